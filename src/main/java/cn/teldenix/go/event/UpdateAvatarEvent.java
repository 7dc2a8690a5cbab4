package cn.teldenix.go.event;

/**
 * Posted after the avatar was uploaded; carries the avatar key the server returned.
 */
public class UpdateAvatarEvent {
    private String avatar;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
