/*
 * Stands in for AMap's marker image factory (native renderer; see com.amap.api.maps.MapView).
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
