/*
 * Stand-in for the dashcam vendor's player SDK (com.hikvision.tachograph.player, a closed renderer
 * library): the sound setting of HikPlayer, on or off.
 */
package com.hikvision.tachograph.player;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.device.Switch;

public class Volume {

    @NonNull
    private final Switch mSwitch;

    public Volume(@NonNull Switch sound) {
        this.mSwitch = sound;
    }

    float level() {
        return mSwitch == Switch.ON ? 1f : 0f;
    }
}
