package cn.teldenix.go.model.entitiy;

/**
 * One location fix sent over the socket while a trip runs; time is epoch milliseconds.
 */
public class GPS {
    private String lat;
    private String lng;
    private long   time;

    public GPS(String lat, String lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }
}
