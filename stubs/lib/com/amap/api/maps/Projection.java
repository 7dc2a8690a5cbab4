/*
 * Stands in for AMap's screen projection (native renderer; see MapView): linear around the camera
 * target at the view's centre, 256 * 2^zoom pixels per 360 degrees.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final LatLng target;
    private final double pixelsPerDegree;
    private final int centreX;
    private final int centreY;

    Projection(CameraPosition camera, int width, int height) {
        target = camera.target;
        pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360;
        centreX = width / 2;
        centreY = height / 2;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(centreX + (latLng.longitude - target.longitude) * pixelsPerDegree),
                (int) Math.round(centreY - (latLng.latitude - target.latitude) * pixelsPerDegree));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - centreY) / pixelsPerDegree,
                target.longitude + (point.x - centreX) / pixelsPerDegree);
    }
}
