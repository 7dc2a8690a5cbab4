/*
 * Holds one comment on a violation place: the author's avatar and nickname, the text and the
 * publish date, each with a getter and a setter.
 */
package cn.teldenix.go.model.entitiy;

/**
 * A comment on a violation place. publishDate is epoch milliseconds as a string.
 */
public class ViolationAddressComment {
    private String avatar;
    private String nick;
    private String comment;
    /**
     * A string, so Long.parseLong is needed before formatting: "60000" becomes 60000 ms, one
     * minute after the epoch.
     */
    private String publishDate;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
