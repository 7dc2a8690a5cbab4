/*
 * Reports the result of a photo info read: a PhotoInfo, or the failure.
 */
package com.hikvision.tachograph.api;

import android.support.annotation.NonNull;

import com.hikvision.tachograph.device.PhotoInfo;

public interface PhotoReadCallback {

    void onRead(@NonNull PhotoInfo photoInfo);

    void onException(@NonNull Exception e);

}
