/*
 * Connects a screen to two network paths: a socket service for live GPS and message traffic, and
 * HTTP services built by ServiceGenerator for votes and advertisements. The socket service is
 * handed in later through setSocketService. Most socket methods check for it and only log when it
 * is absent, but sendMessage calls it directly. Advertisement results are not returned to the
 * caller. They are filtered inside the callback and posted on the default EventBus as an
 * AdvertisementEvent.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.event.AdvertisementEvent;
import cn.teldenix.go.model.AdvertisementModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.MessageModel;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Advertisement;
import cn.teldenix.go.model.entitiy.GoMsg;
import cn.teldenix.go.model.entitiy.Message;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.IShareMessageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GoPresenter implements IGoPresenter {
    private MessageModel messageModel;
    private SocketService socketService;
    private MessageReceiverListener listener;
    private IShareMessageView shareMessageView;
    private static final String TAG = "GoPresenter";
    private AdvertisementModel advertisementModel;

    @Override
    public void voteForMessage(String flag) {
        Message m = new Message();
        messageModel.voteForMessage(m);
    }

    public GoPresenter(MessageReceiverListener listener) {
        this.listener = listener;
        // Both HTTP services are created once per presenter and reused by every later call.
        messageModel = ServiceGenerator.createService(MessageModel.class);
        advertisementModel = ServiceGenerator.createService(AdvertisementModel.class);
    }

    @Override
    public void setSocketService(SocketService socketService) {
        this.socketService = socketService;
    }


    @Override
    public void sendMessage(GoMsg gpsInfo) {
        // Needs setSocketService to have run first: unlike the methods below, there is no null
        // check here, so a null socket service throws NullPointerException.
        socketService.sendGPSLocation(gpsInfo);
    }

    @Override
    public void readyForReceiveMessage() {

        if (socketService != null) {
            // Passing true starts delivery; stopReceiveMessage makes the same call with false to
            // stop it.
            socketService.readyForReceiveMessage(true);
        } else {
            Util.log(TAG, "socket not ready, need to wait");
        }

    }

    @Override
    public void stopReceiveMessage() {
        if (socketService != null) {
            socketService.readyForReceiveMessage(false);
        } else {
            Util.log(TAG, "socket not ready, need to wait for stop receive message");
        }
    }

    @Override
    public void setVideoType(String type) {
        if (socketService != null) {
            socketService.setVideoType(type);
        } else {
            Util.log(TAG, "socket还未连接，暂时不设置语音");
        }
    }

    @Override
    public void setShareMessageView(IShareMessageView view) {
        this.shareMessageView = view;
    }

    @Override
    public void getAdvertisement() {
        // The call runs asynchronously and returns nothing here; only onSuccess is overridden, so
        // no AdvertisementEvent is posted from this method on any other callback path.
        Call<List<Advertisement>> call = advertisementModel.getAdvertisement();
        call.enqueue(new GoCallback<List<Advertisement>>() {
            @Override
            public void onSuccess(Response<List<Advertisement>> response) {
                List<Advertisement> advertisementList = response.body();
                // keep only advertisements that have a picture
                List<Advertisement> filteredAdvertisementList = new ArrayList<>();
                // Example: a body of three advertisements where one has a null picurl yields an
                // event carrying the other two, in their original order; an empty body still posts
                // an event with an empty list.
                for (Advertisement item : advertisementList) {
                    if(item.getPicurl() != null) {
                        filteredAdvertisementList.add(item);
                    }
                }
                AdvertisementEvent event = new AdvertisementEvent();
                event.setAdvertisementList(filteredAdvertisementList);
                // Subscribers registered on the default EventBus receive the filtered list; they
                // are the only consumers of this fetch.
                EventBus.getDefault().post(event);
            }
        });
    }
}
