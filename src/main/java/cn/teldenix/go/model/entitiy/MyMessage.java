package cn.teldenix.go.model.entitiy;

import org.litepal.crud.DataSupport;

/**
 * A notification for a user (uid), stored through LitePal when fetched. pushtime is epoch
 * milliseconds.
 */
public class MyMessage extends DataSupport {
    private long   uid;
    private String title;
    private String content;
    private long   pushtime;

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getPushtime() {
        return pushtime;
    }
}
