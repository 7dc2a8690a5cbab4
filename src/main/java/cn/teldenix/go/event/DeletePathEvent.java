package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.Path;

/**
 * Posted after a user path was deleted on the server; carries the deleted path.
 */
public class DeletePathEvent {
    private Path path;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }
}
