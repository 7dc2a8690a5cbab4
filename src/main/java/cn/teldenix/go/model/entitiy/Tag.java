package cn.teldenix.go.model.entitiy;

import org.litepal.crud.DataSupport;

/**
 * A tag offered when publishing a broadcast; the server sends them in "systemSetting" and they are
 * stored through LitePal. visible 1 means shown.
 */
public class Tag extends DataSupport {
    private long   tagId;
    private String name;
    private int    visible;

    public long getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public int getVisible() {
        return visible;
    }
}
