/*
 * Callbacks that report whether sharing a message failed or succeeded, each carrying its
 * SocketEvent.
 */
package cn.teldenix.go.view;

import cn.teldenix.go.event.SocketEvent;

public interface IShareMessageView {
    void onShareMessageFail(SocketEvent.MessageFailEvent evt);
    void onShareMessageSuccess(SocketEvent.MessageSuccessEvent evt);
}
