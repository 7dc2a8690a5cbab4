/*
 * Shows a pull-to-refresh list of road conditions in one of three modes (whole city, route to the
 * office, route home), chosen by the integer passed to newInstance and read back in onCreate.
 * onCreate builds the presenter and view models and registers the fragment on the default
 * EventBus; onCreateView binds the views, sets up the header for the mode, builds the adapter and
 * starts the first load. Summary lists come back through view model observables into the
 * onGet…TrafficCondition methods, which refill the adapter and ask the presenter for the first
 * item's detail. Details, failures and "route added" notices arrive as EventBus events until
 * onDestroy unregisters the fragment.
 */
package cn.teldenix.go.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LocationEvent;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.presenter.ITrafficConditionPresenter;
import cn.teldenix.go.presenter.TrafficConditionPresenter;
import cn.teldenix.go.view.RouteSelectionActivity;
import cn.teldenix.go.view.adapter.RoadConditionAdapter;
import cn.teldenix.go.view.adapter.VerticalSpaceItemDecoration;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.traffic.EditHomeAndOfficeLocationActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;
import cn.teldenix.go.viewmodel.TrafficConditionViewModel;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that used for display all kinds of traffic conditions such as all city traffic
 * condition, office traffic condition as well as home traffic condition.
 */
public class TrafficConditionFragment extends Fragment implements OnRefreshListener {

    /**
     * Mode values stored under TRAFFIC_CONDITION_TYPE_KEY; every switch in this class branches on
     * them, so any other value makes loads and buttons do nothing.
     */
    public static final int TRAFFIC_CONDITION_TYPE_ALL_CITY = 1;

    public static final int TRAFFIC_CONDITION_TYPE_TO_OFFICE = 2;

    public static final int TRAFFIC_CONDITION_TYPE_TO_HOME = 3;

    /**
     * The bound fields are package-private so the generated binder in the same package can assign
     * them; they are filled only once onCreateView has run.
     */
    @BindView(R.id.swipe_target)
    RecyclerView roadConditionRecyclerView;

    @BindView(R.id.relativelayout_home_and_office)
    RelativeLayout homeAndOfficeRelativeLayout;

    @BindView(R.id.textview_home_and_office)
    TextView homeAndOfficeTextView;

    @BindView(R.id.relativelayout_add_road)
    RelativeLayout addRoadRelativeLayout;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.btn_add_road_section)
    TextView addRoadSectionButton;

    private static final String TRAFFIC_CONDITION_TYPE_KEY = "key";

    /**
     * Created in initRecyclerView, so it stays null until the first onCreateView; the event
     * handlers test for that.
     */
    private RoadConditionAdapter adapter;

    private int trafficConditionType;

    private ITrafficConditionPresenter trafficConditionPresenter;

    private TrafficConditionViewModel trafficConditionViewModel;

    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    /**
     * The mode is placed in the argument bundle rather than a field so that onCreate can read it
     * back through getArguments().
     */
    public static TrafficConditionFragment newInstance(int trafficConditionType) {
        Bundle args = new Bundle();
        args.putInt(TRAFFIC_CONDITION_TYPE_KEY, trafficConditionType);
        TrafficConditionFragment pageFragment = new TrafficConditionFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trafficConditionPresenter = new TrafficConditionPresenter();
        trafficConditionViewModel = new TrafficConditionViewModel();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(getContext());

        // Expects the fragment to come from newInstance; without arguments getArguments() returns
        // null and this line throws.
        trafficConditionType = getArguments().getInt(TRAFFIC_CONDITION_TYPE_KEY);
        // Registration lasts from here until onDestroy, a span that also covers times when no view
        // exists, which is why several handlers null-check adapter or swipeToLoadLayout.
        EventBus.getDefault().register(this);
    }

    /**
     * Starts one asynchronous fetch for the current mode; on error it only stops the refresh
     * spinner, and on success it forwards the list to the matching onGet…TrafficCondition method.
     */
    private void initTrafficConditionData() {
        switch (trafficConditionType) {
            case TRAFFIC_CONDITION_TYPE_ALL_CITY:

                // The whole-city query needs the current city; when it is null no request is made
                // and the spinner is left as is, and onCurrentLocationLocated retries later.
                CityEntity cityEntityForRoadCondition = GoApplication.currentCity.getCityValue();
                if (cityEntityForRoadCondition != null) {
                    String cityName = cityEntityForRoadCondition.getCityName();
                    String cityAdcode = cityEntityForRoadCondition.getCityAdcode();
                    trafficConditionViewModel.getAllCityConditionSummary(cityName, cityAdcode)
                            .subscribe(new GoObserver<List<RoadCondition>>() {
                                @Override
                                public void onError() {
                                    // Guards against the bound field being null when the error
                                    // arrives.
                                    if (swipeToLoadLayout != null) {
                                        swipeToLoadLayout.setRefreshing(false);
                                    }
                                }

                                @Override
                                public void onSuccess(List<RoadCondition> allCityRoadCondition) {
                                    onGetAllCityTrafficCondition(allCityRoadCondition);
                                }
                            });
                }
                break;

            case TRAFFIC_CONDITION_TYPE_TO_OFFICE:
                trafficConditionViewModel.getGoToOfficeConditionSummary()
                        .subscribe(new GoObserver<List<RoadCondition>>() {
                            @Override
                            public void onError() {
                                if (swipeToLoadLayout != null) {
                                    swipeToLoadLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onSuccess(List<RoadCondition> toOfficeRoadConditionList) {
                                onGetOfficeTrafficCondition(toOfficeRoadConditionList);
                            }
                        });
                break;


            case TRAFFIC_CONDITION_TYPE_TO_HOME:
                trafficConditionViewModel.getGoHomeConditionSummary()
                        .subscribe(new GoObserver<List<RoadCondition>>() {
                            @Override
                            public void onError() {
                                if (swipeToLoadLayout != null) {
                                    swipeToLoadLayout.setRefreshing(false);
                                }
                            }

                            @Override
                            public void onSuccess(List<RoadCondition> toHomeRoadConditionList) {
                                onGetHomeTrafficCondition(toHomeRoadConditionList);
                            }
                        });
                break;


        }
    }

    /**
     * Starts the adapter with an empty list; tapping a route section asks the presenter for that
     * section's detail, which returns later through onGetTrafficConditionDetail.
     */
    private void initRecyclerView() {
        List<RoadCondition> emptyTrafficConditionList = new ArrayList<>();
        adapter =
                new RoadConditionAdapter(getContext(), emptyTrafficConditionList, roadConditionRecyclerView, new RoadConditionAdapter.OnItemClickListener() {
                    @Override
                    public void onRouteSectionClicked(RoadCondition roadCondition) {
                        trafficConditionPresenter.getTrafficConditionDetail(roadCondition.getRouteSection().getId());
                    }
                });

        roadConditionRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        roadConditionRecyclerView.setLayoutManager(layoutManager);

        // The first load runs only after the adapter is attached, because the success handlers
        // call adapter.clear().
        initTrafficConditionData();
    }


    /**
     * When current location is located, reload the traffic condition if nothing is loaded yet
     */
    @Subscribe
    public void onCurrentLocationLocated(LocationEvent.CurrentLocation event) {
        // Reloads only while nothing is shown (no adapter yet or zero items), so a location fix
        // does not overwrite a list that already loaded.
        if (adapter == null || adapter.getItemCount() == 0) {
            // We would get location data after starting the application.
            // (Used for getting the all city traffic condition.)
            // So we'd better get all city traffic condition again after location is ready.
            initTrafficConditionData();
        }
    }

    /**
     * Each result handler stops the spinner first, then applies the list only if it matches this
     * fragment's mode.
     */
    public void onGetAllCityTrafficCondition(List<RoadCondition> allCityTrafficCondition) {
        swipeToLoadLayout.setRefreshing(false);
        if (trafficConditionType == TRAFFIC_CONDITION_TYPE_ALL_CITY) {
            // Clearing before adding replaces the list instead of appending to it on every
            // refresh.
            adapter.clear();
            adapter.addRoadConditionList(allCityTrafficCondition);
            // Get the first road section detail info once get all city road condition success
            if (allCityTrafficCondition != null && allCityTrafficCondition.size() > 0) {
                // The first section's detail is requested right away; for a list of three sections
                // only element 0 is asked for, and its detail arrives as an event.
                trafficConditionPresenter.getTrafficConditionDetail(allCityTrafficCondition.get(0).getRouteSection().getId());
            }
            // Put in the global variable
            GoApplication.allCityRoadCondition = allCityTrafficCondition;
        }
    }

    public void onGetHomeTrafficCondition(List<RoadCondition> homeTrafficCondition) {
        swipeToLoadLayout.setRefreshing(false);
        if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_HOME) {
            adapter.clear();
            adapter.addRoadConditionList(homeTrafficCondition);
            if (homeTrafficCondition != null && homeTrafficCondition.size() > 0) {
                trafficConditionPresenter.getTrafficConditionDetail(homeTrafficCondition.get(0).getRouteSection().getId());
            }
            // Unlike the whole-city mode, the route modes swap in the add-route prompt when the
            // list is empty.
            hideOrDisplayAccording(homeTrafficCondition);
        }
    }

    public void onGetOfficeTrafficCondition(List<RoadCondition> officeTrafficCondition) {
        swipeToLoadLayout.setRefreshing(false);
        if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_OFFICE) {
            adapter.clear();
            adapter.addRoadConditionList(officeTrafficCondition);
            if (officeTrafficCondition != null && officeTrafficCondition.size() > 0) {
                trafficConditionPresenter.getTrafficConditionDetail(officeTrafficCondition.get(0).getRouteSection().getId());
            }
            hideOrDisplayAccording(officeTrafficCondition);
        }

    }

    /**
     * A non-empty list shows the refreshable list and hides the add-route prompt; a null or size-0
     * list does the reverse.
     */
    private void hideOrDisplayAccording(List trafficConditionList) {
        if (trafficConditionList != null && trafficConditionList.size() > 0) {
            addRoadRelativeLayout.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        } else {
            addRoadRelativeLayout.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Show the detail road condition of the provided road section
     */
    @Subscribe
    public void onGetTrafficConditionDetail(TrafficConditionEvent.TrafficConditionDetail event) {
        // Adds the detail to the adapter; a detail that arrives before initRecyclerView has run is
        // dropped.
        RoadCondition roadCondition = event.getRoadCondition();
        if (adapter != null) {
            adapter.addRoadConditionDetail(roadCondition);
        }
    }

    /**
     * Reload traffic condition when a road section for going home added successfully
     */
    @Subscribe
    public void onAddInterestedRoadSectionforGoingHome(TrafficConditionEvent.AddInterestedRoadSectionForGoingHome event) {
        // Both "section added" events reload the current mode, whichever direction the section was
        // added for; the mode check in the result handlers decides what is shown.
        initTrafficConditionData();
    }

    /**
     * Reload traffic condition when an office road section added successfully
     */
    @Subscribe
    public void onAddInterestedRoadSectionforGoingToOffice(TrafficConditionEvent.AddInterestedRoadSectionForGoingToOffice addInterestedRoadSectionForGoingToOfficeEvent) {
        initTrafficConditionData();
    }

    @OnClick(R.id.btn_start_receive_message)
    public void startReceiveMessage() {
        Intent intent = null;
        if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_OFFICE) {
            intent = ReceiveMessageActivity.newIntent(getContext(), "goWork");
        } else if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_HOME) {
            intent = ReceiveMessageActivity.newIntent(getContext(), "goHome");
        }

        if (intent != null) {
            // Report live broadcast clicked action
            functionalityUsageStatisticsViewModel.reportLiveBroadcastClicked();
            startActivity(intent);
        }
    }

    @OnClick(R.id.imagebutton_edit_home_and_office)
    public void editHomeAndOfficeAddress() {
        Intent intent = null;
        switch (trafficConditionType) {
            case TRAFFIC_CONDITION_TYPE_ALL_CITY:
                break;
            case TRAFFIC_CONDITION_TYPE_TO_OFFICE:
                intent = EditHomeAndOfficeLocationActivity.newIntent(getContext(), "goWork");
                break;
            case TRAFFIC_CONDITION_TYPE_TO_HOME:
                intent = EditHomeAndOfficeLocationActivity.newIntent(getContext(), "goHome");
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_add_road_section)
    public void goToAddRoadSectionActivity() {
        Intent intent = null;
        switch (trafficConditionType) {
            case TRAFFIC_CONDITION_TYPE_ALL_CITY:
                break;
            case TRAFFIC_CONDITION_TYPE_TO_OFFICE:
                intent = RouteSelectionActivity.newIntent(getContext(), "goWork");
                break;
            case TRAFFIC_CONDITION_TYPE_TO_HOME:
                intent = RouteSelectionActivity.newIntent(getContext(), "goHome");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The city is read before inflating because it decides which layout is returned in
        // whole-city mode.
        CityEntity cityEntityForRoadCondtion = GoApplication.currentCity.getCityValue();
        View view = inflater.inflate(R.layout.fragment_all_city, container, false);
        // Binding has to come before any bound field is used below.
        ButterKnife.bind(this, view);
        if (trafficConditionType == TRAFFIC_CONDITION_TYPE_ALL_CITY) {

            // When the “isopen” field in the city Entity records the opened road condition, display all city road info
            if (cityEntityForRoadCondtion != null) {
                // A city whose open flag equals "1", or no city at all, hides the home/office
                // header; any other flag replaces the returned view with the not-opened layout,
                // while the calls below still run on the fields bound from the first layout.
                if ("1".equals(cityEntityForRoadCondtion.getLkIsopen())) {
                    homeAndOfficeRelativeLayout.setVisibility(View.GONE);
                } else {
                    // Display all city traffic condition not open yet view
                    view = inflater.inflate(R.layout.fragment_road_condition_not_opened_yet, container, false);
                }
            }else{
                homeAndOfficeRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            HomeAndOfficeAddress homeAndOfficeAddress = GoApplication.homeAndOfficeAddress;
            // With a saved address, the header reads "home--company" in office mode and
            // "company--home" in home mode, e.g. "A--B" for home A and company B, and the button
            // gets a direction-specific label; with no address both keep their layout defaults.
            if (homeAndOfficeAddress != null) {
                if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_OFFICE) {
                    addRoadSectionButton.setText("添加上班路线");
                    homeAndOfficeTextView
                            .setText(homeAndOfficeAddress.getHomeAddress() + "--" + homeAndOfficeAddress.getCompanyAddress());
                } else if (trafficConditionType == TRAFFIC_CONDITION_TYPE_TO_HOME) {
                    addRoadSectionButton.setText("添加下班路线");
                    homeAndOfficeTextView
                            .setText(homeAndOfficeAddress.getCompanyAddress() + "--" + homeAndOfficeAddress.getHomeAddress());
                }
            }
        }


        // Adds vertical spacing between list items; the value 6 is passed as is to
        // VerticalSpaceItemDecoration.
        roadConditionRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(6));
        // Pull-to-refresh calls back into onRefresh on this fragment.
        swipeToLoadLayout.setOnRefreshListener(this);

        // Sets up the list and triggers the first load for the mode.
        initRecyclerView();

        return view;
    }

    @Subscribe
    public void onGetRoadTrafficSummaryFail(TrafficConditionEvent.TrafficConditionSummaryFailure trafficConditionSummaryFailure) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        initTrafficConditionData();
    }
}
