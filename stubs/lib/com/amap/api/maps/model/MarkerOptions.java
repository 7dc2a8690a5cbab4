/*
 * Stands in for AMap's marker options (native renderer; see com.amap.api.maps.MapView).
 */
package com.amap.api.maps.model;

/**
 * Keeps only position and icon; AMap's MarkerOptions also sets title, snippet and anchor.
 */
public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
