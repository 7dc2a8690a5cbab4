/*
 * Shows the user's vehicles in a list that runs in one of two modes, violation payment or
 * violation lookup, chosen by a boolean intent extra. onCreate registers with the default
 * EventBus, sets the titles, binds the views and loads the list through CarServiceViewModel. Each
 * load builds a new adapter and wraps it with a header for the current mode and an add-car footer.
 * The item callbacks open a car's violations, check login and a bound mobile number before binding
 * a car, or mark a car as not the user's. An AddVehicleEvent reloads the list, and onDestroy
 * unregisters from the bus.
 */
package cn.teldenix.go.view.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AddVehicleEvent;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.ViolationListActivity;
import cn.teldenix.go.view.adapter.MyCarListAdapter2;
import cn.teldenix.go.view.adapter.VerticalSpaceItemDecoration;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.my.CommonProblemActivity;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.viewmodel.CarServiceViewModel;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCarListActivity extends GoBaseActivity {
    @BindView(R.id.recyclerview_my_car)
    RecyclerView myCarRecyclerView;
    private CarServiceViewModel carServiceViewModel;
    /**
     * Read once in onCreate. It picks the title and the header layout, and it is passed to the
     * adapter and to ViolationListActivity.
     */
    private boolean isViolationPayment;
    /**
     * Replaced each time a load succeeds. The not-my-car callback removes items from whichever
     * adapter is current when its request finishes.
     */
    private MyCarListAdapter2 adapter;

    /**
     * The extra key must match the one read in onCreate, which falls back to false when the extra
     * is absent.
     */
    public static Intent newIntent(Context context, boolean isViolationPayment) {
        Intent intent = new Intent(context, MyCarListActivity.class);
        intent.putExtra("isViolationPayment", isViolationPayment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);

        // Registered before the first load so that an AddVehicleEvent can start a reload. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        isViolationPayment = getIntent().getBooleanExtra("isViolationPayment", false);
        if(isViolationPayment) {
            titleText = "违章缴费";
        } else {
            titleText = "违章查处";
        }
        actionText = "帮助与反馈";
        // Must run before the RecyclerView setup below, because myCarRecyclerView stays null until
        // the binder assigns it.
        ButterKnife.bind(this);

        carServiceViewModel = new CarServiceViewModel();
        myCarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myCarRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(15));
        initCarList();
    }

    /**
     * Shows a HUD and fetches the vehicles. On success it builds and sets a new adapter, so each
     * later call rebuilds the whole list instead of adding to it.
     */
    private void initCarList() {
        Util.showHUD(this);
        carServiceViewModel.getMyCarList().subscribe(new GoObserver<List<Vehicle>>() {
            @Override
            public void onSuccess(List<Vehicle> vehicleList) {

                adapter = new MyCarListAdapter2(vehicleList, isViolationPayment, new MyCarListAdapter2.OnItemClicked() {
                    @Override
                    public void onCarCardClicked(Vehicle vehicle) {
                        // The vehicle is also put under the "car" extra before the activity
                        // starts. A null vehicle starts nothing.
                        Intent violationHandlingIntent = ViolationListActivity.newIntent(MyCarListActivity.this, vehicle, isViolationPayment);
                        if (vehicle != null) {
                            violationHandlingIntent.putExtra("car", vehicle);
                            startActivity(violationHandlingIntent);
                        }
                    }

                    @Override
                    public void onBindCarClicked(Vehicle vehicle) {
                        // No current user goes to login, and a user with a null or empty mobile
                        // goes to phone binding. Otherwise AddCarActivity opens with this vehicle
                        // as the "vehicle" extra.
                        User currentUser= Util.getCurrentUser();
                        if (currentUser!=null){
                            if(currentUser.getMobile()!=null&& !"".equals(currentUser.getMobile())){
                                Intent intent = new Intent(MyCarListActivity.this, AddCarActivity.class);
                                intent.putExtra("vehicle", vehicle);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(MyCarListActivity.this, BindMobilePhoneActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            Intent intent = new Intent(MyCarListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onNotMyCarClicked(Vehicle vehicle) {
                        Util.showHUD(MyCarListActivity.this);
                        // The row is removed only after the request succeeds, so a failed call
                        // leaves the list unchanged.
                        carServiceViewModel.markAsNotMyCar(vehicle).subscribe(new GoObserver() {
                            @Override
                            public void onSuccess(Object o) {
                                adapter.removeItem(vehicle);
                            }
                        });
                    }

                });

                // Wraps the list adapter so that header and footer views can be added around the
                // vehicle rows.
                SmartRecyclerAdapter smartr = new SmartRecyclerAdapter(adapter);

                View header=null;
                // Payment mode inflates the empty header layout and lookup mode the regular one.
                // Both pass attachToRoot false so the wrapper adapter places the view.
                if(isViolationPayment){
                    header=getLayoutInflater().inflate(R.layout.my_car_list_header_empty, myCarRecyclerView, false);
                } else {
                    header=getLayoutInflater().inflate(R.layout.my_car_list_header, myCarRecyclerView, false);
                }
                if (header != null) {
                    smartr.setHeaderView(header);
                }

                // The add-car button uses the same login and mobile checks as onBindCarClicked,
                // but it opens AddCarActivity without a vehicle extra.
                View footer = getLayoutInflater().inflate(R.layout.add_car_footer, myCarRecyclerView, false);
                Button addCarButton = (Button)footer.findViewById(R.id.button_add_car);
                addCarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User currentUser= Util.getCurrentUser();
                        if (currentUser!=null){
                            if(currentUser.getMobile()!=null&& !"".equals(currentUser.getMobile())){
                                Intent intent = new Intent(MyCarListActivity.this, AddCarActivity.class);
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(MyCarListActivity.this, BindMobilePhoneActivity.class);
                                startActivity(intent);
                            }

                        }else{
                            Intent intent = new Intent(MyCarListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }

                    }
                });
                smartr.setFooterView(footer);

                // Replaces any wrapper set by an earlier load.
                myCarRecyclerView.setAdapter(smartr);
            }
        });
    }

    /**
     * Any AddVehicleEvent posted to the default bus reloads the full list from the view model.
     */
    @Subscribe
    public void onNewCarAdded(AddVehicleEvent event) {
        initCarList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The generated binder calls this on debounced clicks of the top action view.
     */
    @OnClick(R.id.top_action_tv)
    public void goToHelpAndFeedbackActivity() {
        Intent intent = new Intent(MyCarListActivity.this, CommonProblemActivity.class);
        startActivity(intent);
    }
}
