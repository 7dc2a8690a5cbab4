/*
 * Stands in for AMap's map view (com.amap.api:3dmap): the served SDK renders through native libraries
 * built for devices, which cannot run on a host. Plain stand-in: an empty FrameLayout holding an inert
 * AMap (see AMap); touches on it reach the map's OnMapTouchListener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map != null) {
            map.touched(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
