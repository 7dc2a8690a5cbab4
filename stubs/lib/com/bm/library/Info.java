/*
 * Stand-in for the PhotoView library (com.bm.photoview:library), not served by any registry: where an
 * ImageView sat on the screen, taken by PhotoView.getImageViewInfo and passed back to
 * PhotoView.animaFrom/animaTo.
 */
package com.bm.library;

import android.graphics.RectF;

public class Info {

    final RectF mRect;

    Info(RectF rect) {
        mRect = rect;
    }
}
