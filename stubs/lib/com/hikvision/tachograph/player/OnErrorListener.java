/*
 * Stand-in for the dashcam vendor's player SDK (com.hikvision.tachograph.player, a closed renderer
 * library): error callback of HikPlayer, delivered on the main thread.
 */
package com.hikvision.tachograph.player;

import android.support.annotation.NonNull;

public interface OnErrorListener {

    void onError(@NonNull HikPlayer hikPlayer, @NonNull PlayerException e);
}
