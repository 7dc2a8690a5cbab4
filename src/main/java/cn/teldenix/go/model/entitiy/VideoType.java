package cn.teldenix.go.model.entitiy;

/**
 * Sent over the socket as "deviceVolume": "0" no broadcasts, "1" system broadcasts only, "2" all.
 */
public class VideoType extends SocketMessageBase {
    private String volume;

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
