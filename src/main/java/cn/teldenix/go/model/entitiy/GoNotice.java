package cn.teldenix.go.model.entitiy;

/**
 * A notice on the home page. type "html" opens url plainly, "auth" with the login token; time is
 * epoch milliseconds as a string.
 */
public class GoNotice {
    private long   id;
    private String type;
    private String url;
    private String avatar;
    private String name;
    private String time;
    private String text;
    private String messageImage;
    private String buttonText;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public String getButtonText() {
        return buttonText;
    }
}
