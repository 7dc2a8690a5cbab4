/*
 * A service screen: a swipeable card stack of the user's vehicles, buttons to the driving-licence
 * query, violation handling and fine payment screens, add-car entry points, and a list of
 * advertisements. The fragment is registered on the default EventBus from onCreate to onDestroy.
 * It asks VehiclePresenter to refresh the vehicle list, and the results come back as events. On
 * success it reorders the list so the previously shown vehicle stays first, refills the card
 * adapter, and switches layouts by login state and whether any vehicle exists. The
 * isRefreshingVehicle flag stops onResume and setUserVisibleHint from issuing overlapping
 * refreshes, and the reset flag turns the reordering off after a login or an added car.
 */
package cn.teldenix.go.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddVehicleEvent;
import cn.teldenix.go.event.AdvertisementEvent;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.LoginTokenInvalidEvent;
import cn.teldenix.go.event.LogoutEvent;
import cn.teldenix.go.event.VehiclePresentEvent;
import cn.teldenix.go.model.entitiy.Advertisement;
import cn.teldenix.go.model.entitiy.Car;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.presenter.IVehiclePresenter;
import cn.teldenix.go.presenter.VehiclePresenter;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.AdvertisementActivity;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.PunishmentMoneyPaymentActivity;
import cn.teldenix.go.view.SearchDrivingLicenseInfoActivity;
import cn.teldenix.go.view.ViolationListActivity;
import cn.teldenix.go.view.adapter.AdvertisementAdapter;
import cn.teldenix.go.view.adapter.SwipeStackAdapter;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.view.service.AddCarActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ServiceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ServiceFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ServiceFragment";
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.tv_add_car)
    TextView addCarTextView;
    @BindView(R.id.relativelayout_add_car)
    RelativeLayout addCarLayout;
    @BindView(R.id.swipe_deck)
    SwipeFlingAdapterView swipeStack;
    private SwipeStackAdapter swipeStackAdapter;
    @BindView(R.id.imagebutton_query_driving_licence_info)
    ImageButton queryDrivingLicenseInfoImageButton;
    @BindView(R.id.imagebutton_violation_handling)
    ImageButton violationHandlingImageButton;
    @BindView(R.id.imagebutton_punishment_money_payment)
    ImageButton punishmentMoneyPaymentImageButton;

    /**
     * This is the list handed to SwipeStackAdapter. Index 0 is the front card, and the violation
     * and payment buttons act on that vehicle.
     */
    List<Vehicle> vehicleList = new ArrayList<>();
    @BindView(R.id.view_car_number_background)
    View carNumberBackgroundView;
    @BindView(R.id.relativelayout_car_list)
    RelativeLayout carListRelativeLayout;
    @BindView(R.id.imagebutton_add_car)
    ImageButton addCarImageButton;
    private int currentSelectedCarPostion = 0;
    /**
     * When true, updateCarList keeps the server's order. onAddCar and onLogin set it;
     * initServiceView and the launches of the query, violation and payment screens clear it.
     */
    private boolean reset = false;
    /**
     * Set when onResume or setUserVisibleHint starts a refresh, and cleared by the success or
     * failure event, so only one of these requests runs at a time. initServiceView and onLogin
     * refresh without touching it.
     */
    private boolean isRefreshingVehicle;
    /**
     * The vehicle on the front card; updateCarList uses it to put the same vehicle first after the
     * next refresh.
     */
    private Vehicle currentVehicle;

    private IVehiclePresenter vehiclePresenter;
    @BindView(R.id.recyclerview_advertisement_list)
    RecyclerView advertisementRecyclerView;

    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    TextView serviceUsageCountTextView;

    /**
     * Packs both parameters into the arguments Bundle, so the framework can recreate the fragment
     * through the empty constructor and still have them.
     */
    public static ServiceFragment newInstance(String param1, String param2) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Paired with the unregister in onDestroy; every @Subscribe method below receives events
        // only inside that span.
        EventBus.getDefault().register(this);
    }

    private void onAddCarSuccess(Car car) {
        addCarTextView.setVisibility(View.VISIBLE);
        addCarLayout.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Util.log(TAG, "service fragment oncreateview");
        // The presenter must exist before initServiceView runs, because initServiceView calls
        // refreshVehicleList on it.
        vehiclePresenter = new VehiclePresenter();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(getContext());
        View view = initServiceView(inflater, container, savedInstanceState);

        this.advertisementRecyclerView.setFocusable(false);
        // From a card, binding a vehicle opens AddCarActivity with that vehicle as an extra, and
        // "not my car" goes to the presenter. That result comes back as a MarkedAsNotMyCarEvent.
        swipeStackAdapter = new SwipeStackAdapter(vehicleList, new SwipeStackAdapter.OnItemClickListener() {
            @Override
            public void onBindVehicleClicked(Vehicle vehicle) {
                Intent intent = new Intent(getContext(), AddCarActivity.class);
                intent.putExtra("vehicle", vehicle);
                startActivity(intent);

            }

            @Override
            public void onNotMyCarClicked(Vehicle vehicle) {
                vehiclePresenter.markAsNotMyCar(vehicle);
            }
        });
        swipeStack.setAdapter(swipeStackAdapter);
        // Only removeFirstObjectInAdapter does work; the other fling callbacks are required by the
        // interface and left empty.
        swipeStack.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // rotate the swiped card to the end of the stack
                if (vehicleList != null && vehicleList.size() > 0) {
                    // A swiped card is moved to the back instead of dropped: [A, B, C] becomes [B,
                    // C, A], and currentVehicle becomes B. The stack therefore cycles and never
                    // empties.
                    Vehicle v = vehicleList.remove(0);
                    vehicleList.add(v);
                    currentVehicle = vehicleList.get(0);
                    swipeStackAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override
            public void onRightCardExit(Object dataObject) {
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
        swipeStack.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                Vehicle vehicle = (Vehicle) dataObject;
                // Only vehicles whose status is "1" open the violation list; tapping any other
                // card does nothing.
                if ("1".equals(vehicle.getStatus())) {
                    goToViolationListActivity(vehicle);
                }

            }
        });

        return view;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes the attach fail at
        // once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so onButtonPressed cannot call back into a host that has gone.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private View initServiceView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, view);
        // An empty listener still makes the view clickable, so taps on the background are consumed
        // here.
        carNumberBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        reset = false;
        // Starts the first vehicle load; the result comes back in onRefreshCarSuccess or
        // onRefreshVehicleFail.
        vehiclePresenter.refreshVehicleList();
        return view;
    }

    /**
     * No signed-in user goes to LoginActivity, a user without a mobile number goes to
     * BindMobilePhoneActivity, and anyone else goes to AddCarActivity.
     */
    @OnClick({R.id.imagebutton_add_car, R.id.tv_add_car})
    public void goToAddCarActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            // A null number and an empty string both count as unbound.
            if (currentUser.getMobile() == null || "".equals(currentUser.getMobile())) {
                Intent intent = new Intent(getContext(), BindMobilePhoneActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), AddCarActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Unlike the other buttons, this one needs only a signed-in user, not a bound mobile number;
     * the click is reported to the usage statistics before the screen opens.
     */
    @OnClick(R.id.imagebutton_query_driving_licence_info)
    public void goToDrivingLicenseQueryActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            this.functionalityUsageStatisticsViewModel.reportQueryDrivingLicenceButtonClicked();
            reset = false;
            Intent intent = new Intent(getContext(), SearchDrivingLicenseInfoActivity.class);
            startActivity(intent);
        } else {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        }

    }

    /**
     * The click is reported for any signed-in user, even one who is then sent to bind a phone.
     * With an empty vehicle list, a toast is shown and AddCarActivity opens instead.
     */
    @OnClick(R.id.imagebutton_violation_handling)
    public void goToViolationListActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            this.functionalityUsageStatisticsViewModel.reportHandleViolationButtonClicked();
            if (currentUser.getMobile() == null || "".equals(currentUser.getMobile())) {
                Intent intentTemp = new Intent(getContext(), BindMobilePhoneActivity.class);
                startActivity(intentTemp);
            } else {
                if (vehicleList != null && vehicleList.size() > 0) {
                    Intent violationHandlingIntent = new Intent(getContext(), ViolationListActivity.class);
                    // This local shadows the currentVehicle field and always takes the front card
                    // of vehicleList.
                    Vehicle currentVehicle = vehicleList.get(0);
                    if (currentVehicle != null) {
                        violationHandlingIntent.putExtra("car", currentVehicle);
                        violationHandlingIntent.putExtra("carNumber", currentVehicle.getHphm());
                        reset = false;
                        startActivity(violationHandlingIntent);
                    }
                } else {
                    Toast.makeText(getContext(), "请先添加车辆!", Toast.LENGTH_SHORT).show();
                    Intent addCarIntent = new Intent(getContext(), AddCarActivity.class);
                    startActivity(addCarIntent);
                }


            }
        } else {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * Payment opens even with no vehicles; the "vehicle" extra is added only when the list has a
     * front card.
     */
    @OnClick(R.id.imagebutton_punishment_money_payment)
    public void goToPunishmentMoneyPaymentActivity() {

        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            this.functionalityUsageStatisticsViewModel.reportPayPunishmentMoneyButtonClicked();
            if (currentUser.getMobile() == null || "".equals(currentUser.getMobile())) {
                Intent intentTemp = new Intent(getContext(), BindMobilePhoneActivity.class);
                startActivity(intentTemp);
            } else {
                Intent punishmentMoneyPaymentIntent = new Intent(getContext(), PunishmentMoneyPaymentActivity.class);
                if (vehicleList != null && vehicleList.size() > 0) {
                    Vehicle currentVehicleForPayment = vehicleList.get(0);
                    punishmentMoneyPaymentIntent.putExtra("vehicle", currentVehicleForPayment);
                }

                reset = false;
                startActivity(punishmentMoneyPaymentIntent);
            }
        } else {
            Intent loginIntent = new Intent(getContext(), LoginActivity.class);
            startActivity(loginIntent);
        }

    }

    /**
     * Each event replaces the layout manager and the adapter, so the list always shows only the
     * latest advertisements.
     */
    @Subscribe
    public void onGetAdvertisement(AdvertisementEvent event) {
        List<Advertisement> advertisementList = event.getAdvertisementList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);

        this.advertisementRecyclerView.setLayoutManager(layoutManager);
        AdvertisementAdapter advertisementAdapter = new AdvertisementAdapter(advertisementList, new AdvertisementAdapter.OnAdvertisementClickListener() {
            @Override
            public void onAdvertisementClicked(Advertisement advertisement) {
                // An advertisement with a null or empty jump URL ignores clicks.
                if (advertisement != null && !StringUtils.isEmpty(advertisement.getJumpurl())) {
                    Intent intent = new Intent(getContext(), AdvertisementActivity.class);
                    intent.putExtra("jumpUrl", advertisement.getJumpurl());
                    startActivity(intent);
                }
            }
        });
        this.advertisementRecyclerView.setAdapter(advertisementAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            // Skipped while a refresh is pending, so returning to the screen repeatedly sends only
            // one request until its event arrives.
            if (!this.isRefreshingVehicle) {
                vehiclePresenter.refreshVehicleList();
                this.isRefreshingVehicle = true;
            }

        }

    }

    @Subscribe
    public void onRefreshVehicleFail(VehiclePresentEvent.RefreshVehicleFailureEvent event) {
        // Clearing the flag lets the next onResume or visibility change try again.
        this.isRefreshingVehicle = false;


    }

    @Subscribe
    public void onRefreshCarSuccess(VehiclePresentEvent.VehicleEvent event) {
        this.isRefreshingVehicle = false;
        List<Vehicle> vehicleListFromServer = event.getVehicleList();
        // updateCarList runs before currentVehicle is replaced, so it reorders around the vehicle
        // that was showing before this refresh.
        updateCarList(vehicleListFromServer);
        if (vehicleListFromServer != null && vehicleListFromServer.size() > 0) {
            this.currentVehicle = vehicleListFromServer.get(0);

        }

        swipeStackAdapter.clear();
        // The views are removed so that the stack rebuilds its cards from the refilled adapter.
        swipeStack.removeAllViewsInLayout();
        swipeStackAdapter.addAll(vehicleListFromServer);

        // Passes the fragment's own vehicleList, the list the adapter was built with, rather than
        // the server list.
        updateServiceViewAccordingToLoginState(this.vehicleList);

    }

    /**
     * Rotates the list so that the currently shown vehicle stays first.
     */
    private void updateCarList(List<Vehicle> vehicleListFromServer) {
        // The event's list is reordered in place, and only when reordering is allowed and a
        // current vehicle is known.
        if (!this.reset && vehicleListFromServer != null && vehicleListFromServer.size() > 0 && this.currentVehicle != null) {
            // Entries before the first plate (getHphm) equal to the current vehicle's are
            // collected. With server [A, B, C, D] and current C, deletedList is [A, B], and the
            // result is [C, D, A, B]. If no plate matches, every entry is collected and re-added,
            // so the order is unchanged.
            List<Vehicle> deletedList = new ArrayList<>();
            int count = vehicleListFromServer.size();
            for (int i = 0; i < count; i++) {
                if (!currentVehicle.getHphm().equals(vehicleListFromServer.get(i).getHphm())) {
                    Vehicle temp = vehicleListFromServer.get(i);
                    deletedList.add(temp);
                } else {
                    break;
                }

            }

            for (Vehicle item : deletedList
                    ) {
                vehicleListFromServer.remove(item);
            }
            vehicleListFromServer.addAll(deletedList);

        }


    }

    /**
     * Used by card taps; it skips the login and phone checks and the usage report that the button
     * version makes.
     */
    public void goToViolationListActivity(Vehicle car) {
        Intent intent = new Intent(getContext(), ViolationListActivity.class);
        intent.putExtra("carNumber", car.getHphm());
        intent.putExtra("car", car);
        startActivity(intent);
    }

    /**
     * Only a signed-in user with at least one vehicle sees the car list; a null or empty list, or
     * no user, shows the add-car layout instead.
     */
    private void updateServiceViewAccordingToLoginState(List<Vehicle> vehicleList) {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            if (vehicleList != null && vehicleList.size() > 0) {
                addCarTextView.setVisibility(View.VISIBLE);
                addCarLayout.setVisibility(View.GONE);
                carListRelativeLayout.setVisibility(View.VISIBLE);
                addCarTextView.setVisibility(View.VISIBLE);

            } else {
                addCarLayout.setVisibility(View.VISIBLE);
                carListRelativeLayout.setVisibility(View.GONE);
                addCarTextView.setVisibility(View.GONE);

            }

        } else {
            addCarLayout.setVisibility(View.VISIBLE);
            carListRelativeLayout.setVisibility(View.GONE);
            addCarTextView.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void onAddCar(AddVehicleEvent event) {
        User currentUser = Util.getCurrentUser();
        // Only sets reset, so the next refresh keeps the server's order and shows the new list as
        // it arrives.
        this.reset = true;

    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        this.reset = true;
        // Refreshes at once with reset set, so the newly signed-in user's list appears in server
        // order.
        vehiclePresenter.refreshVehicleList();
    }

    @Subscribe
    public void markedAsNotMyCarSuccess(VehiclePresentEvent.MarkedAsNotMyCarEvent event) {
        // The top card is flung out to the left before the vehicle leaves the adapter; visibility
        // is then rechecked, since the list may now be empty.
        swipeStack.getTopCardListener().selectLeft();
        swipeStackAdapter.removeItem(event.getVehicle());
        updateServiceViewAccordingToLoginState(this.vehicleList);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onLogout(LogoutEvent event) {
        Util.log(TAG, "in service fragment, logout event fired");
        Toast.makeText(getContext(), "退出登录成功", Toast.LENGTH_SHORT).show();
        // Passing null takes the empty-list path, so the add-car layout shows whatever the login
        // state.
        updateServiceViewAccordingToLoginState(null);

    }

    @Subscribe
    public void onTokenInvalid(LoginTokenInvalidEvent event) {
        // The stored token is removed first, so the view update and later getCurrentUser calls see
        // the user as signed out.
        Util.removeToken();
        updateServiceViewAccordingToLoginState(null);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Util.log(TAG, "on user visible hint:" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            User currentUser = Util.getCurrentUser();
            // This may be called before onCreateView creates the presenter, so a null presenter
            // skips the refresh; isRefreshingVehicle again prevents overlapping requests.
            if (currentUser != null && vehiclePresenter != null) {
                if (!this.isRefreshingVehicle) {
                    vehiclePresenter.refreshVehicleList();
                    this.isRefreshingVehicle = true;
                }
            }

        }
    }


}
