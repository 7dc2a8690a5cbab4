/*
 * Declares one synchronous call that returns service messages as a list.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.MyMessage;

import java.util.List;

public interface IServiceMessagePresenter {
    List<MyMessage> getServiceMessage();

}
