/*
 * Shows the current user's stored messages and marks them as read. onCreate clears the user's
 * has_new_message_ preference, posts MyMessageReadedEvent, then loads MyMessage rows whose uid
 * matches the user through LitePal into MyMessageAdapter. When a ServiceMessageEvent arrives, the
 * list is replaced with the presenter's messages and the empty layout is toggled to match. The
 * activity is registered with EventBus from onCreate to onDestroy.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.event.MyMessageReadedEvent;
import cn.teldenix.go.event.ServiceMessageEvent;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.IServiceMessagePresenter;
import cn.teldenix.go.presenter.ServiceMessagePresenter;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class MyMessageActivity extends GoBaseActivity {

    @BindView(R.id.recycleview_my_message)
    RecyclerView myMessageRecycleView;
    @BindView(R.id.relativelayout_no_message)
    RelativeLayout noMessageRelativeLayout;
    private IServiceMessagePresenter serviceMessagePresenter;
    private MyMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titleText = "我的消息";
        serviceMessagePresenter = new ServiceMessagePresenter();
        User user = Util.getCurrentUser();
        // The key is per user; for example, user id 42 gives has_new_message_42. The value is
        // stored as the string "false", not as a boolean.
        Preferences.putStringPreferences(this, "has_new_message_" + user.getUserId(), "false");
        EventBus.getDefault().post(new MyMessageReadedEvent());
        initMyMessageRecycleView();
    }

    private void initMyMessageRecycleView() {
        User user = Util.getCurrentUser();
        // The id is concatenated onto an empty string so that it binds to the placeholder as a
        // String argument.
        List<MyMessage> list = DataSupport.where("uid = ?", "" + user.getUserId()).find(MyMessage.class);
        myMessageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMessageAdapter(list);
        myMessageRecycleView.setAdapter(adapter);
        // The empty view is set here and again whenever onReceiveSystemMessage replaces the
        // list.
        if (adapter.getItemCount() == 0) {
            noMessageRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            noMessageRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes the adapter and view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSystemMessage(ServiceMessageEvent event) {
        List<MyMessage> serviceMessageList = serviceMessagePresenter.getServiceMessage();
        // clear followed by addAll replaces the whole list with the presenter's messages rather
        // than appending to it.
        adapter.clear();
        adapter.addAll(serviceMessageList);
        noMessageRelativeLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistration comes before super.onDestroy, so no event is delivered during the base
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
