/*
 * Stands in for AMap's coordinate converter (com.amap.api:location, whose SDK only works through AMap's
 * service). Plain stand-in: convert() returns the point unchanged.
 */
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public enum CoordType { GPS }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) throws Exception {
        this.point = point;
        return this;
    }

    public DPoint convert() throws Exception {
        if (point == null) {
            throw new IllegalStateException("no point set");
        }
        return new DPoint(point.getLatitude(), point.getLongitude());
    }
}
