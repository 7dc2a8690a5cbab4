package cn.teldenix.go.model.entitiy;

import org.litepal.crud.DataSupport;

/**
 * A searched place; saved through LitePal as destination history. title is the place name and
 * location its address line.
 */
public class Destination extends DataSupport {
    private String title;
    private String location;
    private double latitude;
    private double longitude;

    public Destination(String title, String location) {
        this.title = title;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
