package cn.teldenix.go.model.entitiy;

/**
 * Sent over the socket as "deviceReady": whether this device wants broadcasts pushed to it.
 */
public class DeviceStatus extends SocketMessageBase {
    private boolean ready;

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
