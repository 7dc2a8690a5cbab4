/*
 * Declares binding a channel id, given as a string.
 */
package cn.teldenix.go.presenter;

public interface IUserMessagePresenter {
    void bindChannelId(String channelId);
}
