/*
 * Lets the user pick a home and an office address, then saves both for the commute tab this page
 * stands in for. A tap on either text opens SearchAddressActivity, and the pick comes back as an
 * EventBus event. That event fills the shared HomeAndOfficeAddress field and the matching text.
 * Once both address names are set, the save button sends that object to TrafficConditionViewModel
 * with the tab type from the arguments. The fragment stays registered with EventBus from onCreate
 * to onDestroy, so picks are kept even while its view is gone.
 */
package cn.teldenix.go.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.teldenix.go.R;
import cn.teldenix.go.event.SearchAddressEvent;
import cn.teldenix.go.model.entitiy.Destination;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.traffic.SearchAddressActivity;
import cn.teldenix.go.viewmodel.TrafficConditionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The 上班/下班 tab while no home and office address is set: both places are picked on
 * SearchAddressActivity and then saved together. The saved address makes TrafficFragment swap this
 * page for the commute roads.
 */
public class AddHomeAndOfficeLocationFragment extends Fragment {

    private static final String ROAD_CONDITION_TYPE_KEY = "road_condition_type_key";

    private String roadConditionType;
    /**
     * Starts empty and is filled only by the two event handlers. onCreateView copies its names
     * into the texts, so a rebuilt view shows earlier picks.
     */
    private HomeAndOfficeAddress homeAndOfficeAddress = new HomeAndOfficeAddress();
    private TextView homeLocationTextView;
    private TextView officeLocationTextView;

    /**
     * roadConditionType: "goWork" or "goHome", the tab this page stands in for.
     */
    public static Fragment newInstance(String roadConditionType) {
        Bundle args = new Bundle();
        args.putString(ROAD_CONDITION_TYPE_KEY, roadConditionType);
        AddHomeAndOfficeLocationFragment fragment = new AddHomeAndOfficeLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by newInstance; a fragment built any other way has none and fails
        // here.
        roadConditionType = getArguments().getString(ROAD_CONDITION_TYPE_KEY);
        // Registering here rather than in onCreateView means events that arrive while no view
        // exists still update the address.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_home_and_office_location, container, false);
        homeLocationTextView = (TextView) view.findViewById(R.id.textview_home_location);
        officeLocationTextView = (TextView) view.findViewById(R.id.textview_office_location);
        homeLocationTextView.setText(homeAndOfficeAddress.getHomeAddress());
        officeLocationTextView.setText(homeAndOfficeAddress.getCompanyAddress());
        homeLocationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAddressActivity.homeAddressIntent(getContext()));
            }
        });
        officeLocationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchAddressActivity.officeAddressIntent(getContext()));
            }
        });
        view.findViewById(R.id.btn_save_home_and_office).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveHomeAndOfficeAddress();
            }
        });
        return view;
    }

    /**
     * Both commute tabs hear the pick, so either one can save it.
     */
    @Subscribe
    public void onHomeAddressSelected(SearchAddressEvent.HomeAddress event) {
        Destination home = event.getHomeAddress();
        homeAndOfficeAddress.setHomeAddress(home.getTitle());
        // "longitude,latitude", as EditHomeAndOfficeLocationActivity stores it
        homeAndOfficeAddress.setHomeLocation(home.getLongitude() + "," + home.getLatitude());
        // The view may not exist yet when the event arrives, because registration starts in
        // onCreate, before onCreateView.
        if (homeLocationTextView != null) {
            homeLocationTextView.setText(home.getTitle());
        }
    }

    @Subscribe
    public void onOfficeAddressSelected(SearchAddressEvent.OfficeAddress event) {
        Destination office = event.getOfficeAddress();
        homeAndOfficeAddress.setCompanyAddress(office.getTitle());
        // Uses the same "longitude,latitude" order as the home location, e.g. "121.47,31.23".
        homeAndOfficeAddress.setCompanyLocation(office.getLongitude() + "," + office.getLatitude());
        if (officeLocationTextView != null) {
            officeLocationTextView.setText(office.getTitle());
        }
    }

    private void saveHomeAndOfficeAddress() {
        // Only the names are checked. Both stay null until their pick event arrives, so saving
        // before either pick only shows the toast.
        if (homeAndOfficeAddress.getHomeAddress() == null || homeAndOfficeAddress.getCompanyAddress() == null) {
            Toast.makeText(getContext(), "请设置家和公司的位置", Toast.LENGTH_SHORT).show();
            return;
        }
        // The HUD is shown before the request is sent, and onSuccess below does nothing in this
        // page.
        Util.showHUD(getActivity());
        new TrafficConditionViewModel().addHomeAndOfficeAddress(homeAndOfficeAddress, roadConditionType)
                .subscribe(new GoObserver() {
                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }
}
