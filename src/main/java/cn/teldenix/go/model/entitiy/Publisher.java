package cn.teldenix.go.model.entitiy;

/**
 * The user who published a broadcast or comment, as sent over the socket.
 */
public class Publisher {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
