/*
 * Declares sending a LuBo message built from picture and video files, a topic and LuBo data, plus
 * a socket service setter.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.service.SocketService;

import java.io.File;

public interface IShareMessagePresenter {
    void sendLuboMessage(File luboPictureFile, File luboVideoFile, String topic, LuBoSocketMessage.LuBo lubo);

    void setSocketService(SocketService socketService);
}
