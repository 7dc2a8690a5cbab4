package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Path;

/**
 * Posted after a new user path was saved on the server; carries the saved path.
 */
public class AddPathEvent {
    private Path path;

    public void setPath(Path path) {
        this.path = path;
    }
}
