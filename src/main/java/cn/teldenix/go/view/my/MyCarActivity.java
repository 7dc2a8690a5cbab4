/*
 * Shows the user's vehicles whose status is "1" in a vertical list with an add-car footer, or a
 * no-car message when none qualify. onCreate binds views, registers with EventBus and calls
 * initData, which fetches the list through CarServiceViewModel and hands it to
 * onRefreshCarSuccess. That method rebuilds the filtered list, the adapter and the footer each
 * time it runs. With exactly one matching vehicle it opens that vehicle's detail screen at once.
 * An AddVehicleEvent refetches the list, and an UnBindCarEvent removes one vehicle from the
 * adapter.
 */
package cn.teldenix.go.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.AddVehicleEvent;
import cn.teldenix.go.event.VehiclePresentEvent;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.Vehicle;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.MyCarListAdapter;
import cn.teldenix.go.view.adapter.OnRecyclerViewItemClicked;
import cn.teldenix.go.view.adapter.VerticalSpaceItemDecoration;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.service.AddCarActivity;
import cn.teldenix.go.viewmodel.CarServiceViewModel;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 我的爱车
 */

public class MyCarActivity extends GoBaseActivity {

    @BindView(R.id.recyclerview_car_list)
    RecyclerView carListRecyclerView;

    @BindView(R.id.textview_no_car)
    TextView noCarTextView;

    @BindView(R.id.relativelayout_car_list)
    RelativeLayout carListRelativeLayout;

    /**
     * Holds vehicles with status "1" from the latest result; it is cleared and refilled on each
     * refresh, and onActivityResult reads its size to decide whether to finish.
     */
    private List<Vehicle> filteredVehicleList = new ArrayList<>();


    /**
     * Assigned only in onRefreshCarSuccess, anew each time a list arrives.
     */
    private MyCarListAdapter adapter;
    private CarServiceViewModel carServiceViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        // Registered before the first fetch so add and unbind events arrive while this screen is
        // open; onDestroy unregisters.
        EventBus.getDefault().register(this);
        titleText = "我的爱车";
        carServiceViewModel = new CarServiceViewModel();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        carListRecyclerView.setLayoutManager(layoutManager);
        // Passes 20 to VerticalSpaceItemDecoration for the gap between car items.
        carListRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(20));
        initData();
    }

    private void initData() {
        // Util.showHUD is called before the request starts; the success result goes to
        // onRefreshCarSuccess.
        Util.showHUD(this);
        carServiceViewModel.myCarRefreshVehicleList().subscribe(new GoObserver<List<Vehicle>>() {
            @Override
            public void onSuccess(List<Vehicle> vehicleList) {
                onRefreshCarSuccess(vehicleList);
            }
        });
    }

    /**
     * Also subscribed on EventBus, so a vehicle list posted on the bus takes the same path as the
     * fetch result.
     */
    @Subscribe
    public void onRefreshCarSuccess(List<Vehicle> vehicleList) {
        // Example: statuses "1", "0", "1" leave two vehicles, so the list is shown and no detail
        // screen opens automatically.
        filteredVehicleList.clear();
        for (Vehicle vehicle : vehicleList) {
            if ("1".equals(vehicle.getStatus())) {
                filteredVehicleList.add(vehicle);
            }
        }

        // A single match opens its detail screen with request code 1; unlike a tap, this path does
        // not check the current location.
        if (filteredVehicleList.size() == 1) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("vehicle", filteredVehicleList.get(0));
            Intent intent = new Intent(MyCarActivity.this, MyLoveCarActivity.class);
            intent.putExtras(mBundle);
            startActivityForResult(intent, 1);
        }
        // A tap opens the detail screen only once GoApplication.currentLocation is set; otherwise
        // a toast says location is not ready yet.
        adapter = new MyCarListAdapter(filteredVehicleList, new OnRecyclerViewItemClicked<Vehicle>() {
            @Override
            public void onItemClicked(Vehicle currentItem) {
                if (GoApplication.currentLocation != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("vehicle", currentItem);

                    Intent intent = new Intent(MyCarActivity.this, MyLoveCarActivity.class);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(MyCarActivity.this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // SmartRecyclerAdapter wraps the list adapter so the add-car button appears as a footer
        // after the items.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.add_car_footer, null);
        Button addCarButton = (Button) view.findViewById(R.id.button_add_car);
        addCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no user the button goes to login, with a null or empty mobile to phone
                // binding, and otherwise to AddCarActivity.
                User user = Util.getCurrentUser();
                if (user != null) {
                    if (user.getMobile() == null || "".equals(user.getMobile())) {
                        Intent intent = new Intent(MyCarActivity.this, BindMobilePhoneActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyCarActivity.this, AddCarActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MyCarActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        smartRecyclerAdapter.setFooterView(view);
        carListRecyclerView.setAdapter(smartRecyclerAdapter);
        // An empty filtered list hides the list container and shows the no-car text, including
        // when every vehicle has another status.
        if (filteredVehicleList.size() > 0) {
            noCarTextView.setVisibility(View.GONE);
            carListRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            noCarTextView.setVisibility(View.VISIBLE);
            carListRelativeLayout.setVisibility(View.GONE);
        }

    }

    // 从车辆详情页返回后，车辆不超过一辆时关闭本页
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are ignored, and the count comes from the last refresh, not a
        // new fetch.
        if (filteredVehicleList.size() <= 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no later bus event is delivered to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread because it changes the adapter; removeItem gets the vehicle
     * carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarUnBind(VehiclePresentEvent.UnBindCarEvent unBindCarEvent) {
        Vehicle vehicle = unBindCarEvent.getVehicle();
        adapter.removeItem(vehicle);
    }


    /**
     * No thread mode is given, so by EventBus default this runs on the posting thread and rebuilds
     * the whole list.
     */
    @Subscribe
    public void onAddCarSuccess(AddVehicleEvent addVehicleEvent) {
        initData();
    }
}
