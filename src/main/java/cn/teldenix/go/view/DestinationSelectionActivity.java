/*
 * Screen where the user picks where to go: typing runs an AMap POI search in the current city, and
 * tapping a search result, a history destination or a stored route sends a start-trip request
 * through the route presenter. Answers come back asynchronously: POI hits through onPoiSearched;
 * user routes, route deletions and trip start through EventBus subscriber methods. onCreate binds
 * views and creates both presenters before registering with EventBus and binding SocketService,
 * whose connection hands the service to the go presenter. Once the trip starts, the current
 * position is sent as a gps message and the screen closes.
 */
package cn.teldenix.go.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.DeletePathEvent;
import cn.teldenix.go.event.StartTripEvent;
import cn.teldenix.go.event.UserPathEvent;
import cn.teldenix.go.model.entitiy.Destination;
import cn.teldenix.go.model.entitiy.GPS;
import cn.teldenix.go.model.entitiy.GoMsg;
import cn.teldenix.go.model.entitiy.Path;
import cn.teldenix.go.presenter.GoPresenter;
import cn.teldenix.go.presenter.IGoPresenter;
import cn.teldenix.go.presenter.IRoutePresenter;
import cn.teldenix.go.presenter.MessageReceiverListener;
import cn.teldenix.go.presenter.RoutePresenter;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.crud.DataSupport;

public class DestinationSelectionActivity extends GoBaseActivity implements PoiSearch.OnPoiSearchListener, MessageReceiverListener {

    private static final String TAG = "DestinationSelection";

    /**
     * 引入ButterKnife简化findViewById初始化UI操作
     */
    @BindView(R.id.recycleview_search_destination)
    RecyclerView searchDestinationRecyclerView;
    @BindView(R.id.relativelayout_history_destination)
    RelativeLayout historyDestinationRelativeLayout;
    @BindView(R.id.relativelayout_search_destination)
    RelativeLayout searchDestionationRelativeLayout;
    @BindView(R.id.edittext_destination)
    EditText destinationEditText;
    @BindView(R.id.recyclerview_route)
    RecyclerView routeRecyclerView;
    @BindView(R.id.recyclerview_history_destination)
    RecyclerView historyDestinationRecyclerView;


    /**
     * 用户当前输入的搜索关键字，用于在搜索结果中高亮显示
     */
    private String currentSearchStr;

    /**
     * 选择目的地的RecyclerView的适配器
     */
    private DestinationSelectionAdapter adapter;

    /**
     * 选择路线的RecyclerView的适配器
     */
    private RouteAdapter routeAdapter;

    /**
     * 历史目的地的RecyclerView的适配器
     */
    private DestinationSelectionAdapter historyDestinationAdapter;

    /**
     * 路线相关的逻辑，放在RoutePresenter类中，降低Activity代码耦合
     */
    private IRoutePresenter routePresenter;

    /**
     * 与后台相关的业务逻辑，放在GoPresenter中，降低Activity代码耦合
     */
    private IGoPresenter goPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_selection);
        // Binding must come before everything below, since every @BindView field stays null until
        // then.
        ButterKnife.bind(this);

        // 初始化RoutePresenter和GoPresenter
        routePresenter = new RoutePresenter();
        // Created before startSocketService runs at the end of onCreate, so goPresenter is already
        // set when onServiceConnected passes it the service.
        goPresenter = new GoPresenter(this);

        // 初始化用户输入完目的地之后的RecyclerView；
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchDestinationRecyclerView.setLayoutManager(linearLayoutManager);
        searchDestinationRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The search list starts empty and shows the destination-address icon (useDefaultIcon
        // false); its contents are replaced on each matching POI result.
        adapter = new DestinationSelectionAdapter(new ArrayList<Destination>(), false);
        adapter.setOnItemClickListener(new DestinationSelectionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Destination destination) {
                // Saving through LitePal stores the picked search result, so it shows up in the
                // history list, read newest id first, the next time this screen is created.
                destination.save();
                Map map = new HashMap<String, String>();
                // Without a location fix no request is sent and the user only sees a toast,
                // although the destination has already been saved above.
                if (GoApplication.currentLocation != null) {
                    String address = GoApplication.currentLocation.getCity();
                    String district = GoApplication.currentLocation.getDistrict();
                    // City and district are joined with no separator.
                    map.put("address", address + district);
                    map.put("deviceCode", Util.getAndroidId());
                    map.put("lat", destination.getLatitude());
                    map.put("lng", destination.getLongitude());
                    map.put("type", "point");
                    // 上传服务器，开始行程
                    routePresenter.startTrip(map);
                    // The screen closes in onStartTripSuccess, once StartTripEvent has arrived.
                } else {
                    Toast.makeText(DestinationSelectionActivity.this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        searchDestinationRecyclerView.setAdapter(adapter);

        // 初始化查看固定线路的RecyclerView
        initRouteRecyclerView();

        //初始化历史目的地的RecyclerView
        initDestinationHistoryRecyclerView();

        // 注册EventBus
        EventBus.getDefault().register(this);

        // 启动Socket Service
        startSocketService();
    }

    private void initDestinationHistoryRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // History is read only here, highest id first, so the most recently saved destinations
        // lead; the list is not refreshed while this screen stays open.
        List<Destination> destinationList = DataSupport.order("id desc").find(Destination.class);
        historyDestinationAdapter = new DestinationSelectionAdapter(destinationList);
        historyDestinationAdapter.setOnItemClickListener(new DestinationSelectionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Destination destination) {
                destination.save();
                Map map = new HashMap<String, String>();
                if (GoApplication.currentLocation != null) {
                    String address = GoApplication.currentLocation.getCity();
                    String district = GoApplication.currentLocation.getDistrict();
                    map.put("address", address + district);
                    map.put("deviceCode", Util.getAndroidId());
                    map.put("lat", destination.getLatitude());
                    map.put("lng", destination.getLongitude());
                    map.put("type", "point");
                    // 上传服务器，开始行程
                    routePresenter.startTrip(map);
                } else {
                    Toast.makeText(DestinationSelectionActivity.this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        historyDestinationRecyclerView.setLayoutManager(linearLayoutManager);
        historyDestinationRecyclerView.setAdapter(historyDestinationAdapter);
    }

    /**
     * 初始化预设线路的RecyclerView
     */
    private void initRouteRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The route list starts empty and is filled when UserPathEvent arrives after the
        // getUserPath call below.
        List<Path> routeList = new ArrayList<>();
        routeAdapter = new RouteAdapter(routeList, new RouteAdapter.OnRouteItemClick() {
            @Override
            public void onRouteItemClick(Path path) {
                Map map = new HashMap<String, String>();

                // 添加type字段
                map.put("type", "route");

                // 添加行程id字段
                map.put("userRouteId", path.getPathId());

                // 添加设备id字段
                map.put("deviceCode", Util.getAndroidId());

                // As with the destination lists, the screen stays open here. It closes in
                // onStartTripSuccess.
                if (GoApplication.currentLocation != null) {
                    // 添加城市和区县字段
                    String address = GoApplication.currentLocation.getCity();
                    String district = GoApplication.currentLocation.getDistrict();
                    map.put("address", address + district);

                    // 上传服务器，开始行程
                    routePresenter.startTrip(map);
                } else {
                    Toast.makeText(DestinationSelectionActivity.this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDeleteRouteItem(Path path) {
                // The row is not removed here; removal happens in onDeletePathSuccess when
                // DeletePathEvent arrives.
                routePresenter.deleteUserPath(path);
            }
        });
        routeRecyclerView.setLayoutManager(linearLayoutManager);
        routeRecyclerView.setAdapter(routeAdapter);
        Util.showHUD(this);
        routePresenter.getUserPath();
    }

    private void startSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        // BIND_AUTO_CREATE creates SocketService if needed; the matching unbindService is in
        // onDestroy, through stopSocketService.
        bindService(socketServiceIntent, connection, BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        unbindService(connection);
    }

    /**
     * Initialized with the activity, so it already exists when onCreate passes it to bindService;
     * unbinding must use this same instance.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SocketService.SocketBinder binder = (SocketService.SocketBinder) service;
            SocketService socketService = binder.getService();
            Util.log(TAG, "set socket service to go presenter in destination selection activity");
            goPresenter.setSocketService(socketService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 当用户点击edittext的时候，显示查找目的地的布局，隐藏查看历史记录的布局
     *
     * @param hasFocus edittext是否获得焦点
     */
    @OnFocusChange(R.id.edittext_destination)
    public void openDestinationSearchView(boolean hasFocus) {
        // Both layouts are switched on every focus change; the only way back to the history layout
        // is cancelDestinationSearch.
        historyDestinationRelativeLayout.setVisibility(View.GONE);
        searchDestionationRelativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 当用户在edittext中输入文字时，调用高德SDK发起搜索请求
     *
     * @param charSequence 用户输入的文字
     */
    @OnTextChanged(R.id.edittext_destination)
    public void onSearchTextChange(CharSequence charSequence) {
        // Stored before the location check, so onPoiSearched compares each answer against the
        // newest text even when no search is started here.
        currentSearchStr = charSequence.toString();
        if (GoApplication.currentLocation == null) {
            return;
        }
        String locationCity = GoApplication.currentLocation.getCity();
        // Searches the typed text with no category, limited to the current city; searchPOIAsyn
        // returns at once and the answer arrives in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(charSequence.toString(), null, locationCity);
        PoiSearch poiSearch = new PoiSearch(DestinationSelectionActivity.this, query);
        poiSearch.setOnPoiSearchListener(DestinationSelectionActivity.this);
        poiSearch.searchPOIAsyn();
    }

    @OnClick(R.id.btn_cancel_destination_search)
    public void cancelDestinationSearch() {
        // Cancel works in two steps: while the search layout is visible it resets to the history
        // layout, otherwise it closes the screen.
        if (searchDestionationRelativeLayout.getVisibility() == View.VISIBLE) {
            // setText("") fires onSearchTextChange, which sets currentSearchStr to "" before the
            // list is emptied below, so the empty list gets no highlight keyword and a late answer
            // for the old text no longer matches.
            destinationEditText.setText("");
            destinationEditText.clearFocus();
            historyDestinationRelativeLayout.setVisibility(View.VISIBLE);
            searchDestionationRelativeLayout.setVisibility(View.GONE);
            populateDestionationSelectionRecyclerView(new ArrayList<PoiItem>());
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard that was open for the destination box.
            inputmanger.hideSoftInputFromWindow(destinationEditText.getWindowToken(), 0);
        } else {
            finish();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Answers for older text are dropped: typing "ab" then "abc" makes currentSearchStr "abc",
        // so a late answer whose query string is "ab" fails the equals check and cannot overwrite
        // the newer list.
        if (poiResult != null && poiResult.getQuery() != null
                && poiResult.getQuery().getQueryString().equals(currentSearchStr)) {
            // 高德SDK返回搜索结果
            List<PoiItem> poiItemList = poiResult.getPois();
            populateDestionationSelectionRecyclerView(poiItemList);
        }
    }

    /**
     * Turns each POI into a Destination, with the snippet as its location plus its coordinates,
     * and hands the list over with currentSearchStr as the highlight keyword; an empty input list
     * clears the search list.
     */
    private void populateDestionationSelectionRecyclerView(List<PoiItem> poiItemList) {
        List<Destination> destinationList = new ArrayList<>();
        for (PoiItem item : poiItemList) {
            LatLonPoint latLonPoint = item.getLatLonPoint();
            Destination destination = new Destination(item.getTitle(), item.getSnippet());
            destination.setLatitude(latLonPoint.getLatitude());
            destination.setLongitude(latLonPoint.getLongitude());
            destinationList.add(destination);
        }
        adapter.setPoiItemList(destinationList, currentSearchStr);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick(R.id.relativelayout_add_route)
    public void goToRouteSelectionActivity() {
        // Requires a non-empty city, a stricter check than the trip requests, which only test that
        // a location exists.
        if (GoApplication.currentLocation != null && GoApplication.currentLocation.getCity() != null &&
                !"".equals(GoApplication.currentLocation.getCity())) {
            // At most five routes: with 4 rows the route screen opens, with 5 the toast is shown;
            // before UserPathEvent arrives the adapter may still hold 0.
            if (routeAdapter.getItemCount() < 5) {
                Intent intent = new Intent(this, RouteSelectionActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(this, "最多只能设置5条常用线路", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "定位还未完成，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onGetUserPathSuccess(UserPathEvent event) {
        List<Path> userPathList = event.getUserPathList();
        // Appends the fetched paths to the adapter's list, which started empty.
        routeAdapter.addPath(userPathList);
    }

    @Subscribe
    public void onStartTripSuccess(StartTripEvent event) {
        Toast.makeText(DestinationSelectionActivity.this, "开始行程成功", Toast.LENGTH_SHORT).show();
        // 成功开始行程之后，将当前GPS信息封装在message中，发送到后台
        if (GoApplication.currentLocation != null) {
            Util.log(TAG, "send gps location after start trip success");
            Gson gson = new Gson();
            List<GPS> gpsList = new ArrayList<GPS>();
            GPS gps = new GPS(String.valueOf(GoApplication.currentLocation.getLatitude()),
                    String.valueOf(GoApplication.currentLocation.getLongitude()), System.currentTimeMillis());
            gpsList.add(gps);
            GoMsg gpsInfo = new GoMsg("gps", gson.toJson(gpsList));
            goPresenter.sendMessage(gpsInfo);
        }

        // The screen closes on success whether or not a position could be sent.
        finish();
    }

    @Subscribe
    public void onDeletePathSuccess(DeletePathEvent event) {
        Path path = event.getPath();
        routeAdapter.removePath(path);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so subscriber methods stop receiving events
        // once the activity is destroyed.
        EventBus.getDefault().unregister(this);
        stopSocketService();
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(String type, Object o) {

    }
}
