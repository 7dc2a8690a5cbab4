package cn.teldenix.go.model.entitiy;

/**
 * A named route the user saved from road sections.
 */
public class Path {
    private long   pathId;
    private String name;

    public long getPathId() {
        return pathId;
    }

    public String getName() {
        return name;
    }
}
