/*
 * Shows the user's billing records in a vertical list, or an empty-state message when there are
 * none. onCreate binds the views, registers on the EventBus and asks the presenter for page 1. The
 * list is filled only when a BillingEvent is received, on the main thread. That handler either
 * installs a new BillingAdapter or hides the list and shows the message.
 */
package cn.teldenix.go.view.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.R;
import cn.teldenix.go.event.BillingEvent;
import cn.teldenix.go.model.entitiy.Billing;
import cn.teldenix.go.presenter.BillingPresenter;
import cn.teldenix.go.presenter.IBillingPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBillingActivity extends GoBaseActivity {

    @BindView(R.id.recycleview_billing)
    RecyclerView           billingRecycleView;

    @BindView(R.id.textview_no_billing)
    TextView               noBillingTextView;

    private IBillingPresenter billingPresenter;
    private BillingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_billing);
        ButterKnife.bind(this);
        titleText = "我的账单";
        setupTopBar();

        // Registered before the request is made, so a BillingEvent posted in reply is not missed.
        EventBus.getDefault().register(this);
        billingPresenter = new BillingPresenter();
        getBillingData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getBillingData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        billingRecycleView.setLayoutManager(layoutManager);
        Util.showHUD(this);
        // Only the first page is requested; nothing here loads later pages.
        billingPresenter.getBillingList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotBillingData(BillingEvent billingEvent) {
        List<Billing> billingList = billingEvent.getBillingList();
        // Null and an empty list are treated alike: the list is hidden and the no-billing message
        // is shown.
        if (billingList != null && billingList.size() > 0) {
            adapter = new BillingAdapter(billingEvent.getBillingList());
            billingRecycleView.setAdapter(adapter);
        }else {
            noBillingTextView.setVisibility(View.VISIBLE);
            billingRecycleView.setVisibility(View.GONE);
        }
    }

}
