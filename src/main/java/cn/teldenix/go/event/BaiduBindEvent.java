package cn.teldenix.go.event;

/**
 * Posted by the push receiver once the push service has bound; carries the channel id to report
 * to the server.
 */
public class BaiduBindEvent {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
