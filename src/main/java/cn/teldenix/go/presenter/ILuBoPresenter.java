/*
 * Declares liking and unliking a LuBo by numeric id, plus a socket service setter.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.service.SocketService;

public interface ILuBoPresenter {
    void likeLuBo(long luBoId);
    void unlikeLuBo(long luBoId);

    void setSocketService(SocketService socketService);
}
