/*
 * Lists the user's feedback records, or an empty-state layout when there are none. onCreate binds
 * views and registers with EventBus, then initMyFeedback attaches an empty adapter and asks
 * HelpAndFeedbackPresenter for the records. The result comes back as a
 * HelpAndFeedbackEvent.MyFeedback event, which onGetMyFeedback uses to fill the adapter and switch
 * which view is visible.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.event.HelpAndFeedbackEvent;
import cn.teldenix.go.model.entitiy.Feedback;
import cn.teldenix.go.presenter.HelpAndFeedbackPresenter;
import cn.teldenix.go.presenter.IHelpAndFeedbackPresenter;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.MyFeedbackAdapter;
import cn.teldenix.go.view.adapter.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc: 我的反馈
 */

public class MyFeedbackActivity extends GoBaseActivity {

    @BindView(R.id.recyclerview_my_feedback)
    RecyclerView myFeedbackRecyclerView;

    @BindView(R.id.linearlayout_no_record)
    LinearLayout noRecordLinearLayout;

    private IHelpAndFeedbackPresenter helpAndFeedbackPresenter;
    private MyFeedbackAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        titleText = "我的反馈";
        ButterKnife.bind(this);
        // Registered before getMyFeedback is called in initMyFeedback, so the reply event is not
        // missed.
        EventBus.getDefault().register(this);
        helpAndFeedbackPresenter = new HelpAndFeedbackPresenter();
        initMyFeedback();
    }

    private void initMyFeedback() {

        // Starts empty so the list can be attached before any records exist; records are added
        // later through addFeedback.
        List<Feedback> feedbackList = new ArrayList<>();
        adapter = new MyFeedbackAdapter(this, feedbackList);
        myFeedbackRecyclerView.setAdapter(adapter);
        myFeedbackRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        myFeedbackRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        myFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        helpAndFeedbackPresenter.getMyFeedback();
    }

    @Subscribe
    public void onGetMyFeedback(HelpAndFeedbackEvent.MyFeedback myFeedbackEvent) {
        List<Feedback> feedbackList = myFeedbackEvent.getMyFeedback();

        // A null or empty result shows the no-record layout and leaves the adapter unchanged.
        if (feedbackList != null && feedbackList.size() > 0) {
            myFeedbackRecyclerView.setVisibility(View.VISIBLE);
            noRecordLinearLayout.setVisibility(View.GONE);
            adapter.addFeedback(feedbackList);
        } else {
            myFeedbackRecyclerView.setVisibility(View.GONE);
            noRecordLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no later feedback event reaches this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
