/*
 * Contract implemented by GoPresenter. A socket service is injected and then used to send GPS
 * messages, start or stop receiving, and set a video type. Voting and advertisement fetching sit
 * alongside these socket operations.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.GoMsg;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.view.IShareMessageView;

public interface IGoPresenter {
    void setSocketService(SocketService socketService);

    void sendMessage(GoMsg gpsInfo);

    void readyForReceiveMessage();

    void stopReceiveMessage();

    void setVideoType(String type);

    void voteForMessage(String flag);

    void setShareMessageView(IShareMessageView view);
    void getAdvertisement();
}
