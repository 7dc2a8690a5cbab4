/*
 * Stands in for AMap's marker (native renderer; see com.amap.api.maps.AMap): a position on the inert
 * map; remove() takes it off the map's list.
 */
package com.amap.api.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> map;
    private final BitmapDescriptor icon;
    private LatLng position;

    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.map = map;
        this.icon = options.getIcon();
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        map.remove(this);
    }
}
