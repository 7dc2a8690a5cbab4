/*
 * Shows the user's vehicles as a swipeable card stack next to an advertisement list and three
 * service buttons, and sends each tap to login, phone binding, adding a car or the violation,
 * licence-query or fine-payment screens. onCreate sets the layout, then runs onCreateView to bind
 * the views and build the presenter, the statistics model and the card adapter, and then registers
 * with EventBus; onDestroy unregisters. Data comes in only through the @Subscribe handlers.
 * Vehicle refresh results reorder the list, refill the card stack and switch between the add-car
 * and car-list layouts. The login, logout, token and add-car events change the reset flag or the
 * layout. The first entry of vehicleList counts as the top card, and that is the vehicle the
 * buttons pass on.
 */
package cn.teldenix.go.view.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.PunishmentMoneyPaymentActivity;
import cn.teldenix.go.view.SearchDrivingLicenseInfoActivity;
import cn.teldenix.go.view.ViolationListActivity;
import cn.teldenix.go.view.adapter.AdvertisementAdapter;
import cn.teldenix.go.view.adapter.SwipeStackAdapter;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QueryAndHandleViolation extends GoBaseActivity {

    /**
     * The vehicle last seen on top of the stack. It is set by a swipe rotation or to the first
     * vehicle of a refresh, and updateCarList uses it to keep the same plate on top after the next
     * refresh.
     */
    private Vehicle currentVehicle;

    TextView serviceUsageCountTextView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "ServiceFragment";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_add_car)
    TextView addCarTextView;
    @BindView(R.id.relativelayout_add_car)
    RelativeLayout addCarLayout;
    @BindView(R.id.swipe_deck)
    SwipeFlingAdapterView swipeStack;
    @BindView(R.id.imagebutton_query_driving_licence_info)
    ImageButton queryDrivingLicenseInfoImageButton;
    @BindView(R.id.imagebutton_violation_handling)
    ImageButton violationHandlingImageButton;
    @BindView(R.id.imagebutton_punishment_money_payment)
    ImageButton punishmentMoneyPaymentImageButton;
    @BindView(R.id.view_car_number_background)
    View carNumberBackgroundView;
    @BindView(R.id.relativelayout_car_list)
    RelativeLayout carListRelativeLayout;
    @BindView(R.id.imagebutton_add_car)
    ImageButton addCarImageButton;
    @BindView(R.id.recyclerview_advertisement_list)
    RecyclerView advertisementRecyclerView;
    private SwipeStackAdapter swipeStackAdapter;
    /**
     * Set in onResume when a user is logged in, and cleared by either refresh result event,
     * failure or success.
     */
    private boolean isRefreshingVehicle;

    /**
     * Given to the card adapter at construction. Index 0 is the top card, and that is what the
     * violation and payment buttons send on.
     */
    List<Vehicle> vehicleList = new ArrayList<>();
    private IVehiclePresenter vehiclePresenter;
    private int currentSelectedCarPostion = 0;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    private OnFragmentInteractionListener mListener;
    /**
     * While true, updateCarList keeps the server's order. onAddCar and onLogin set it.
     * initServiceView and opening the licence-query, violation or payment screens clear it.
     */
    private boolean reset = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onCreateView, because its ButterKnife.bind looks the views
        // up in that layout. Registration comes last, so an event handler only runs once the views
        // and the adapter exist.
        setContentView(R.layout.fragment_service);
        onCreateView(getLayoutInflater(), null, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void onAddCarSuccess(Car car) {
        addCarTextView.setVisibility(View.VISIBLE);
        addCarLayout.setVisibility(View.GONE);
    }


    /**
     * This is not a framework callback here: onCreate calls it once with a null container, and the
     * inflater and bundle are only passed on to initServiceView.
     */
    public void onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Util.log(TAG,"service fragment oncreateview");

        vehiclePresenter = new VehiclePresenter();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);
        initServiceView(inflater, container, savedInstanceState);
        advertisementRecyclerView.setFocusable(false);
        // Tapping bind on a card opens AddCarActivity with that vehicle as the "vehicle" extra.
        // Tapping "not my car" goes to the presenter, and markedAsNotMyCarSuccess handles the
        // matching MarkedAsNotMyCarEvent.
        swipeStackAdapter = new SwipeStackAdapter(vehicleList,new SwipeStackAdapter.OnItemClickListener() {
            @Override
            public void onBindVehicleClicked(Vehicle vehicle) {
                Intent intent = new Intent(QueryAndHandleViolation.this,AddCarActivity.class);
                intent.putExtra("vehicle", vehicle);
                startActivity(intent);
            }

            @Override
            public void onNotMyCarClicked(Vehicle vehicle) {
                vehiclePresenter.markAsNotMyCar(vehicle);
            }
        });
        swipeStack.setAdapter(swipeStackAdapter);
        swipeStack.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // rotate the swiped card to the end of the stack
                if (vehicleList != null && vehicleList.size() > 0) {
                    // The swiped card moves to the back rather than being removed. For example,
                    // [A, B, C] becomes [B, C, A] and currentVehicle becomes B. The size check
                    // keeps remove(0) from failing on an empty list.
                    Vehicle v = vehicleList.remove(0);
                    vehicleList.add(v);
                    currentVehicle = vehicleList.get(0);
                    swipeStackAdapter.notifyDataSetChanged();
                }
            }

            // The exit direction doesn't matter: both exits are handled by the rotation above, so
            // these callbacks stay empty.
            @Override
            public void onLeftCardExit(Object o) {
            }

            @Override
            public void onRightCardExit(Object o) {
            }

            @Override
            public void onAdapterAboutToEmpty(int i) {
            }

            @Override
            public void onScroll(float v) {
            }
        });
        swipeStack.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                Vehicle vehicle = (Vehicle) dataObject;
                // Only a vehicle whose status is "1" opens its violation list; a tap on any other
                // card does nothing. The order of the equals call also covers a null status.
                if ("1".equals(vehicle.getStatus())) {
                    goToViolationListActivity(vehicle);
                }
            }
        });
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    private void initServiceView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // An empty listener still makes the view clickable, so taps on it are consumed there and
        // do not pass through to what lies behind it.
        carNumberBackgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        reset = false;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * This handler has three outcomes: no user opens login, a user without a mobile number opens
     * phone binding, and otherwise AddCarActivity opens. A null mobile and an empty mobile count
     * the same.
     */
    @OnClick({R.id.imagebutton_add_car, R.id.tv_add_car})
    public void goToAddCarActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            if(currentUser.getMobile() != null && !"".equals(currentUser.getMobile())){
                Intent intent = new Intent(this, AddCarActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, BindMobilePhoneActivity.class);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imagebutton_query_driving_licence_info)
    public void goToDrivingLicenseQueryActivity() {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            // Usage is reported only for a logged-in user, and before navigation.
            functionalityUsageStatisticsViewModel.reportQueryDrivingLicenceButtonClicked();
            reset = false;
            Intent intent = new Intent(this, SearchDrivingLicenseInfoActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imagebutton_violation_handling)
    public void goToViolationListActivity() {
        User currentUser = Util.getCurrentUser();

        if (currentUser != null) {
            // The click is counted before the phone check, so it is reported even when the user is
            // sent to phone binding or to add a car.
            functionalityUsageStatisticsViewModel.reportHandleViolationButtonClicked();
            if(currentUser.getMobile() != null && !"".equals(currentUser.getMobile())){
                if(vehicleList!= null && vehicleList.size() > 0){
                    Intent violationHandlingIntent = new Intent(this, ViolationListActivity.class);
                    // This local hides the field of the same name and always takes index 0 of the
                    // list, not the currentVehicle field.
                    Vehicle currentVehicle = this.vehicleList.get(0);
                    if (currentVehicle != null) {
                        violationHandlingIntent.putExtra("car", currentVehicle);
                        violationHandlingIntent.putExtra("carNumber", currentVehicle.getHphm());
                        reset = false;
                        startActivity(violationHandlingIntent);
                    }
                }else{
                    // With no vehicles, the user sees a short "add a vehicle first" toast and is
                    // sent straight to AddCarActivity.
                    Toast.makeText(this, "请先添加车辆!",Toast.LENGTH_SHORT).show();
                    Intent addCarIntent = new Intent(this, AddCarActivity.class);
                    startActivity(addCarIntent);
                }

            }else{
                Intent intentTemp = new Intent(this, BindMobilePhoneActivity.class);
                startActivity(intentTemp);
            }



        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    @OnClick(R.id.imagebutton_punishment_money_payment)
    public void goToPunishmentMoneyPaymentActivity() {
        User currentUser = Util.getCurrentUser();

        if (currentUser != null) {
            functionalityUsageStatisticsViewModel.reportPayPunishmentMoneyButtonClicked();
            if(currentUser.getMobile() != null && !"".equals(currentUser.getMobile())){
                Intent punishmentMoneyPaymentIntent = new Intent(this, PunishmentMoneyPaymentActivity.class);
                // With an empty list the payment screen still opens, just without the "vehicle"
                // extra.
                if (vehicleList != null && vehicleList.size() > 0) {
                    Vehicle currentVehicleForPayment = this.vehicleList.get(0);
                    punishmentMoneyPaymentIntent.putExtra("vehicle", currentVehicleForPayment);
                }
                reset = false;
                startActivity(punishmentMoneyPaymentIntent);
            }else{
                Intent intentTemp = new Intent(this, BindMobilePhoneActivity.class);
                startActivity(intentTemp);
            }


        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        }

    }

    @Subscribe
    public void onGetAdvertisement(AdvertisementEvent event) {
        List<Advertisement> advertisementList = event.getAdvertisementList();
        // Each event builds a new layout manager and a new adapter, which replace the previous
        // ones, so the list shows only the latest advertisements.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        advertisementRecyclerView.setLayoutManager(layoutManager);
        AdvertisementAdapter adapter = new AdvertisementAdapter(advertisementList, new AdvertisementAdapter.OnAdvertisementClickListener() {
            @Override
            public void onAdvertisementClicked(Advertisement advertisement) {
                // A null advertisement or an empty jump URL makes the click do nothing.
                if (advertisement != null && !StringUtils.isEmpty(advertisement.getJumpurl())) {
                    Intent intent = new Intent(QueryAndHandleViolation.this, AdvertisementActivity.class);
                    intent.putExtra("jumpUrl", advertisement.getJumpurl());
                    startActivity(intent);
                }
            }
        });
        advertisementRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        User currentUser = Util.getCurrentUser();
        // Only the flag is set here; the refresh result events are what clear it.
        if (  currentUser!= null && !isRefreshingVehicle) {
            isRefreshingVehicle = true;
        }
    }

    @Subscribe
    public void onRefreshVehicleFail(VehiclePresentEvent.RefreshVehicleFailureEvent event) {
        isRefreshingVehicle = false;
    }

    @Subscribe
    public void onRefreshCarSuccess(VehiclePresentEvent.VehicleEvent event) {
        isRefreshingVehicle = false;
        List<Vehicle> vehicleListFromServer = event.getVehicleList();
        // The reorder runs on the server list before the adapter is refilled, so the card that was
        // on top stays on top.
        updateCarList(vehicleListFromServer);
        // An empty or null result leaves currentVehicle as it was.
        if (vehicleListFromServer != null && vehicleListFromServer.size() > 0) {
            currentVehicle = vehicleListFromServer.get(0);
        }
        // The adapter is emptied and the stale card views are removed before the reordered list is
        // added, so no old card stays visible.
        swipeStackAdapter.clear();
        swipeStack.removeAllViewsInLayout();
        swipeStackAdapter.addAll(vehicleListFromServer);

        // This passes the vehicleList field, not the server list, so the layout follows what the
        // adapter holds.
        updateServiceViewAccordingToLoginState(vehicleList);

    }

    // Moves the vehicles before the current one to the end, so the current vehicle stays on top
    private void updateCarList(List<Vehicle> vehicleListFromServer) {
        // Example: the server sends [A, B, C, D] and currentVehicle has C's getHphm. The loop
        // collects A and B and stops at C, which gives [C, D] and then [C, D, A, B]. If no plate
        // matches, every item is moved and the order stays the same.
        if(!reset){
            if (vehicleListFromServer != null && vehicleListFromServer.size() > 0 && currentVehicle != null) {
                List<Vehicle> deletedList = new ArrayList<Vehicle>();
                int count = vehicleListFromServer.size();
                Vehicle temp;
                for (int i = 0; i < count; i++) {
                    if (!currentVehicle.getHphm().equals(vehicleListFromServer.get(i).getHphm())) {
                        temp = vehicleListFromServer.get(i);
                        deletedList.add(temp);
                    } else {
                        break;
                    }
                }
                for (Vehicle item : deletedList) {
                    vehicleListFromServer.remove(item);
                }
                vehicleListFromServer.addAll(deletedList);
            }
        }
    }

    /**
     * A card tap uses this overload. It skips the login and phone checks and sends the tapped
     * vehicle, not index 0.
     */
    public void goToViolationListActivity(Vehicle car) {
        Intent intent = new Intent(this, ViolationListActivity.class);
        intent.putExtra("carNumber", car.getHphm());
        intent.putExtra("car", car);
        startActivity(intent);
    }

    /**
     * A null or empty list, or no logged-in user, shows the add-car prompt and hides the car list.
     * Otherwise the car list and the small add-car text are shown.
     */
    private void updateServiceViewAccordingToLoginState(List<Vehicle> vehicleList) {
        User currentUser = Util.getCurrentUser();
        if (currentUser == null || vehicleList == null || vehicleList.size() <= 0) {
            addCarLayout.setVisibility(View.VISIBLE);
            carListRelativeLayout.setVisibility(View.GONE);
            addCarTextView.setVisibility(View.GONE);
        } else {
            addCarTextView.setVisibility(View.VISIBLE);
            addCarLayout.setVisibility(View.GONE);
            carListRelativeLayout.setVisibility(View.VISIBLE);
            addCarTextView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onAddCar(AddVehicleEvent event) {
        User currentUser = Util.getCurrentUser();
        // The next refresh then keeps the server's order instead of moving the previous top
        // vehicle to the front.
        reset = true;
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        reset = true;
    }

    @Subscribe
    public void markedAsNotMyCarSuccess(VehiclePresentEvent.MarkedAsNotMyCarEvent event) {
        // The top card is first animated out to the left, then the vehicle is removed from the
        // adapter, and then the layout is checked in case no vehicles are left.
        swipeStack.getTopCardListener().selectLeft();
        swipeStackAdapter.removeItem(event.getVehicle());
        updateServiceViewAccordingToLoginState(vehicleList);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy() stops handlers from touching views during
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        Util.log(TAG,"in service fragment, logout event fired");
        Toast.makeText(this,"退出登录成功",Toast.LENGTH_SHORT).show();
        // Passing null always switches the screen to the add-car prompt, whatever vehicles are
        // still held.
        updateServiceViewAccordingToLoginState(null);
    }

    @Subscribe
    public void onTokenInvalid(LoginTokenInvalidEvent event) {
        // The stored token is removed first, then the screen falls back to the add-car prompt,
        // just as on logout but without the toast.
        Util.removeToken();
        updateServiceViewAccordingToLoginState(null);
    }
}
