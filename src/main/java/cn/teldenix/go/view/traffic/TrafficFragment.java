package cn.teldenix.go.view.traffic;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.presenter.ITrafficConditionPresenter;
import cn.teldenix.go.presenter.TrafficConditionPresenter;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.TrafficConditionViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The traffic screen (an Activity, despite its name): the tabs 全城, 直播, 上班 and 下班. It loads the
 * user's saved home and office address on start; once that is known, the commute tabs show their
 * roads instead of the address prompt.
 */
public class TrafficFragment extends GoBaseActivity {

    private TrafficConditionViewPagerAdapter adapter;
    private ITrafficConditionPresenter trafficConditionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        titleText = "实时路况";

        adapter = new TrafficConditionViewPagerAdapter(getSupportFragmentManager(), this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_traffic);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout_traffic)).setupWithViewPager(viewPager);

        EventBus.getDefault().register(this);
        trafficConditionPresenter = new TrafficConditionPresenter();
        trafficConditionPresenter.getHomeAndOfficeAddress();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The saved address (null when none is saved) decides what the commute tabs show.
     */
    @Subscribe
    public void onGetHomeAndOfficeAddress(TrafficConditionEvent.HomeAndOfficeAddress event) {
        HomeAndOfficeAddress address = event.getHomeAndOfficeAddress();
        GoApplication.homeAndOfficeAddress = address;
        GoApplication.isHomeAndOfficeAddressSet = address != null;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onSetHomeAndOfficeAddress(TrafficConditionEvent.SetHomeAndOfficeAddress event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted after a log-in: the address belongs to the user now signed in.
     */
    @Subscribe
    public void onRefreshAllViewPager(TrafficConditionEvent.RefreshAllViewPager event) {
        trafficConditionPresenter.getHomeAndOfficeAddress();
    }
}
