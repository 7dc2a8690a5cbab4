package cn.teldenix.go.model.entitiy;

import org.litepal.crud.DataSupport;

/**
 * A point of a broadcast, stored through LitePal with the LuBo it belongs to. Both values are
 * decimal strings.
 */
public class Coordinate extends DataSupport {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
