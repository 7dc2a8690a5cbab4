/*
 * Lets the user change the saved home and office addresses for the road condition mode passed in
 * the launch Intent. onCreate binds views, registers with EventBus, then wires each location
 * TextView to open SearchAddressActivity. That activity posts a ChangeHomeAddress or
 * ChangeOfficeAddress event, and the two @Subscribe handlers write it into the shared
 * HomeAndOfficeAddress and show it on screen. A click on the top action submits the four values
 * through TrafficConditionViewModel, but only when all four are filled in. Registering in onCreate
 * and unregistering in onDestroy keeps the handlers live while the search screen is on top.
 */
package cn.teldenix.go.view.traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.SearchAddressEvent;
import cn.teldenix.go.model.entitiy.Destination;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.presenter.ITrafficConditionPresenter;
import cn.teldenix.go.presenter.TrafficConditionPresenter;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.viewmodel.TrafficConditionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditHomeAndOfficeLocationActivity extends GoBaseActivity {

    /**
     * Replaced in onCreate by GoApplication.homeAndOfficeAddress, so after creation the event
     * handlers change that same shared object, not a separate one.
     */
    private HomeAndOfficeAddress homeAndOfficeAddress = new HomeAndOfficeAddress();
    @BindView(R.id.textview_home_location)
    TextView homeLocationTextView;
    @BindView(R.id.textview_office_location)
    TextView officeLocationTextView;
    private ITrafficConditionPresenter trafficConditionPresenter;
    private TrafficConditionViewModel trafficConditionViewModel;

    private static final String ROAD_CONDITION_TYPE_KEY = "road_condition_type_key";
    private String roadConditionType;

    /**
     * The type string picks the screen layout: only "goWork" keeps home in the home view, and any
     * other value, including null, swaps the two.
     */
    public static Intent newIntent(Context context, String roadConditionType) {
        Intent intent = new Intent(context, EditHomeAndOfficeLocationActivity.class);
        intent.putExtra(ROAD_CONDITION_TYPE_KEY, roadConditionType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home_and_office_location);
        titleText = "更换家与公司位置";
        actionText = "下一步";
        roadConditionType = getIntent().getStringExtra(ROAD_CONDITION_TYPE_KEY);
        Util.log(TAG, "roadcondition type:" + roadConditionType);
        trafficConditionPresenter = new TrafficConditionPresenter();
        trafficConditionViewModel = new TrafficConditionViewModel();
        homeAndOfficeAddress = GoApplication.homeAndOfficeAddress;
        // Must run before initHomeAndOfficeAddress, which sets listeners and text on the bound
        // TextViews.
        ButterKnife.bind(this);
        // Registered before either search screen can be opened, so the result event posted there
        // finds this subscriber.
        EventBus.getDefault().register(this);
        initHomeAndOfficeAddress();
    }

    private void initHomeAndOfficeAddress() {
        // Under "goWork" the home view edits the home address. Otherwise each view opens the
        // opposite search, so the labels and the click actions stay swapped together.
        if ("goWork".equals(roadConditionType)) {
            homeLocationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SearchAddressActivity.changeHomeAddressIntent(EditHomeAndOfficeLocationActivity.this);
                    startActivity(intent);
                }
            });

            officeLocationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SearchAddressActivity.changeOfficeAddressIntent(EditHomeAndOfficeLocationActivity.this);
                    startActivity(intent);
                }
            });
            homeLocationTextView.setText(GoApplication.homeAndOfficeAddress.getHomeAddress());
            officeLocationTextView.setText(GoApplication.homeAndOfficeAddress.getCompanyAddress());
        } else {
            homeLocationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SearchAddressActivity.changeOfficeAddressIntent(EditHomeAndOfficeLocationActivity.this);
                    startActivity(intent);
                }
            });
            officeLocationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SearchAddressActivity.changeHomeAddressIntent(EditHomeAndOfficeLocationActivity.this);
                    startActivity(intent);
                }
            });
            homeLocationTextView.setText(GoApplication.homeAndOfficeAddress.getCompanyAddress());
            officeLocationTextView.setText(GoApplication.homeAndOfficeAddress.getHomeAddress());
        }

    }


    @Subscribe
    public void onHomeAddressSelected(SearchAddressEvent.ChangeHomeAddress event) {
        Destination homeAddress = event.getHomeAddress();
        // 非上班路况时两个输入框的位置是对调的
        TextView homeTextView = "goWork".equals(roadConditionType) ? homeLocationTextView : officeLocationTextView;
        homeTextView.setText(homeAddress.getTitle());
        // Both title and coordinates are stored because submission requires both. Coordinates are
        // stored as "longitude,latitude": longitude 116.4 and latitude 39.9 give "116.4,39.9".
        homeAndOfficeAddress.setHomeAddress(homeAddress.getTitle());
        homeAndOfficeAddress.setHomeLocation(homeAddress.getLongitude() + "," + homeAddress.getLatitude());
    }

    @Subscribe
    public void onOfficeAddressSelected(SearchAddressEvent.ChangeOfficeAddress event) {
        Destination officeAddress = event.getOfficeAddress();
        // Same swap as in onHomeAddressSelected: outside "goWork" the office address appears in
        // homeLocationTextView.
        TextView officeTextView = "goWork".equals(roadConditionType) ? officeLocationTextView : homeLocationTextView;
        officeTextView.setText(officeAddress.getTitle());
        homeAndOfficeAddress.setCompanyAddress(officeAddress.getTitle());
        homeAndOfficeAddress.setCompanyLocation(officeAddress.getLongitude() + "," + officeAddress.getLatitude());
    }

    /**
     * 家与公司的地址和坐标都已填写时提交保存
     */
    @OnClick(R.id.top_action_tv)
    public void changeHomeAndOfficeAddress() {

        // Each flag is true only for a non-null, non-empty string, and a value that was already
        // there also counts, so "Changed" here means present rather than edited.
        boolean isHomeAddressChanged = homeAndOfficeAddress.getHomeAddress() != null && !homeAndOfficeAddress.getHomeAddress().isEmpty();
        boolean isHomeLocationChanged = homeAndOfficeAddress.getHomeLocation() != null && !homeAndOfficeAddress.getHomeLocation().isEmpty();
        boolean isOfficeAddressChanged = homeAndOfficeAddress.getCompanyAddress() != null && !homeAndOfficeAddress.getCompanyAddress().isEmpty();
        boolean isOfficeLocationChanged = (homeAndOfficeAddress.getCompanyLocation() != null) && !homeAndOfficeAddress.getCompanyLocation().isEmpty();

        // If any of the four values is missing, the click does nothing and shows no message.
        if (isHomeAddressChanged && isHomeLocationChanged && isOfficeAddressChanged && isOfficeLocationChanged) {
            // The HUD is shown before the request starts, and this method does not hide it.
            Util.showHUD(this);
            trafficConditionViewModel.addHomeAndOfficeAddress(homeAndOfficeAddress, roadConditionType).subscribe(new GoObserver() {
                @Override
                public void onSuccess(Object o) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; EventBus keeps a reference to each registered
        // subscriber until it is unregistered.
        EventBus.getDefault().unregister(this);
    }
}
