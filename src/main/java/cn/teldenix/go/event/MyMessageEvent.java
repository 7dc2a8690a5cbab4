/*
 * Carries a list of MyMessage items, set through setMyMessageList and null before that.
 */
package cn.teldenix.go.event;

import cn.teldenix.go.model.entitiy.MyMessage;

import java.util.List;

public class MyMessageEvent {
    private List<MyMessage> myMessageList;

    public void setMyMessageList(List<MyMessage> myMessageList) {
        this.myMessageList = myMessageList;
    }
}
