/*
 * Reads all stored MyMessage rows through LitePal, newest pushtime first, synchronously on the
 * calling thread.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.MyMessage;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ServiceMessagePresenter implements IServiceMessagePresenter{


	@Override
	public List<MyMessage> getServiceMessage() {
		List<MyMessage> serviceMessageList = DataSupport.order("pushtime desc").find(MyMessage.class);
		return serviceMessageList;
	}

}
