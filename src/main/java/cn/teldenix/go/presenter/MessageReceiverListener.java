package cn.teldenix.go.presenter;

/**
 * Callback for incoming messages: an action name and its payload.
 */
public interface MessageReceiverListener {

    void onMessageReceived(String action, Object message);

}
