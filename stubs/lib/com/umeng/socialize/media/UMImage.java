/*
 * Stands in for UMeng Social's share image (vendor SDK, not served by any registry; see com.umeng.socialize.ShareAction).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
