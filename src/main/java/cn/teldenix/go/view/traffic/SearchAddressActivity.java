/*
 * Searches points of interest in the current city as the user types, and returns the chosen one to
 * the screen that opened it. The launch Intent carries one of four mode codes. onCreate reads it,
 * sets the input hint, and installs an item click handler that posts the matching
 * SearchAddressEvent type over EventBus and then finishes. Each text change starts an asynchronous
 * PoiSearch whose results come back to onPoiSearched, which keeps only the newest query's results
 * and turns them into Destination rows for the adapter.
 */
package cn.teldenix.go.view.traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.SearchAddressEvent;
import cn.teldenix.go.model.entitiy.Destination;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.DestinationSelectionAdapter;
import cn.teldenix.go.view.DividerItemDecoration;
import cn.teldenix.go.view.GoBaseActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.uiview.UIButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索地址的页面,获取的结果通过事件返回，填写返回的事件类型和目的地地址，设置完目的地地址之后finish()
 */
public class SearchAddressActivity extends GoBaseActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * The four modes differ only in hint text and in the event type posted: HOME_ADDRESS and
     * OFFICE_ADDRESS post HomeAddress and OfficeAddress, while the CHANGE_ variants post
     * ChangeHomeAddress and ChangeOfficeAddress.
     */
    private static final String SEARCH_KEY = "searchKey";
    private static final int HOME_ADDRESS = 1;
    private static final int OFFICE_ADDRESS = 2;
    private static final int CHANGE_HOME_ADDRESS = 3;
    private static final int CHANGE_OFFICE_ADDRESS = 4;
    /**
     * Used when the Intent lacks the extra. In that case no hint is set, and picking an item posts
     * no event but still closes the screen.
     */
    private static final int INVALID_ADDRESS = -1;
    /**
     * Read once in onCreate, then checked by the item click handler to choose the event type.
     */
    private int source;

    public static Intent homeAddressIntent(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(SEARCH_KEY, HOME_ADDRESS);
        return intent;
    }

    public static Intent officeAddressIntent(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(SEARCH_KEY, OFFICE_ADDRESS);
        return intent;
    }

    /**
     * EditHomeAndOfficeLocationActivity subscribes to the ChangeHomeAddress event that this mode
     * posts.
     */
    public static Intent changeHomeAddressIntent(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(SEARCH_KEY, CHANGE_HOME_ADDRESS);
        return intent;
    }

    public static Intent changeOfficeAddressIntent(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(SEARCH_KEY, CHANGE_OFFICE_ADDRESS);
        return intent;
    }

    @BindView(R.id.recycleview_searched_address)
    RecyclerView searchedAddressRecyclerView;

    private DestinationSelectionAdapter adapter;
    @BindView(R.id.edittext_destination)
    EditText destinationEditText;
    private String currentSearchStr;
    @BindView(R.id.btn_cancel_search)
    UIButton cancelSearchButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Views must be bound before the RecyclerView and EditText are configured below.
        ButterKnife.bind(this);
        source = getIntent().getIntExtra(SEARCH_KEY, INVALID_ADDRESS);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchedAddressRecyclerView.setLayoutManager(linearLayoutManager);
        searchedAddressRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Starts empty; rows appear only once a search result is accepted in onPoiSearched.
        adapter = new DestinationSelectionAdapter(new ArrayList<Destination>(), false);
        if (HOME_ADDRESS == source) {
            destinationEditText.setHint("请输入家的位置");
        } else if (OFFICE_ADDRESS == source) {
            destinationEditText.setHint("请输入公司位置");

        } else if (CHANGE_HOME_ADDRESS == source) {
            destinationEditText.setHint("请输入家的位置");

        } else if (CHANGE_OFFICE_ADDRESS == source) {
            destinationEditText.setHint("请输入公司位置");
        }
        adapter.setOnItemClickListener(new DestinationSelectionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Destination destination) {
                Util.log(TAG, destination.getTitle() + destination.getLocation() + ":" + destination.getLatitude() + "," + destination.getLongitude());
                if (HOME_ADDRESS == source) {
                    SearchAddressEvent.HomeAddress event = new SearchAddressEvent.HomeAddress();
                    event.setHomeAddress(destination);
                    EventBus.getDefault().post(event);

                } else if (OFFICE_ADDRESS == source) {
                    SearchAddressEvent.OfficeAddress event = new SearchAddressEvent.OfficeAddress();
                    event.setOfficeAddress(destination);
                    EventBus.getDefault().post(event);
                } else if (CHANGE_HOME_ADDRESS == source) {
                    SearchAddressEvent.ChangeHomeAddress event = new SearchAddressEvent.ChangeHomeAddress();
                    event.setHomeAddress(destination);
                    EventBus.getDefault().post(event);
                } else if (CHANGE_OFFICE_ADDRESS == source) {
                    SearchAddressEvent.ChangeOfficeAddress event = new SearchAddressEvent.ChangeOfficeAddress();
                    event.setOfficeAddress(destination);
                    EventBus.getDefault().post(event);
                }
                // With EventBus's default thread mode, a subscriber runs inside post, so the
                // launching screen already has the result before this screen closes.
                SearchAddressActivity.this.finish();
            }
        });
        searchedAddressRecyclerView.setAdapter(adapter);

    }

    @OnClick(R.id.btn_cancel_search)
    public void cancelSearch() {
        finish();
    }

    /**
     * 更新搜索结果
     */
    @OnTextChanged(R.id.edittext_destination)
    public void onSearchTextChange(CharSequence charSequence) {
        // With no known location there is no city to scope the search, so the user is asked to
        // wait and no query is sent.
        if (GoApplication.currentLocation != null) {
            // Each keystroke starts a separate async search. Results that arrive for a string
            // other than the current one are dropped.
            currentSearchStr = charSequence.toString();
            String cityCode = GoApplication.currentLocation.getCity();
            // The city from the current location scopes the query, and the category argument is
            // left null.
            PoiSearch.Query query = new PoiSearch.Query(charSequence.toString(), null, cityCode);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } else {
            showToast("定位还未完成，请稍后再试!");
        }
    }


    @Override
    public void onPoiSearched(final PoiResult poiResult, int i) {
        // Example: typing "ab" then "abc" starts two searches. If the "ab" result arrives last,
        // its query string differs from currentSearchStr "abc", so it is dropped and the list
        // keeps the "abc" rows. A null result or query is also ignored.
        if (poiResult != null && poiResult.getQuery() != null
                && currentSearchStr != null && currentSearchStr.equals(poiResult.getQuery().getQueryString())) {
            List<PoiItem> poiItemList = poiResult.getPois();
            populateDestionationSelectionRecyclerView(poiItemList);
        }
    }


    /**
     * This class never requests a single-item lookup, so this callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    private void populateDestionationSelectionRecyclerView(List<PoiItem> poiItemList) {
        List<Destination> destinations = new ArrayList<Destination>();
        // Each PoiItem becomes a Destination with its title, snippet, latitude and longitude, so a
        // picked row carries the coordinates that the change-address screen stores.
        for (PoiItem poiItem : poiItemList) {

            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
            Destination destination = new Destination(poiItem.getTitle(), poiItem.getSnippet());
            destination.setLatitude(latLonPoint.getLatitude());
            destination.setLongitude(latLonPoint.getLongitude());
            destinations.add(destination);
        }
        // The current search string is passed along with the new list, which replaces the
        // adapter's rows.
        adapter.setPoiItemList(destinations, currentSearchStr);
        Util.log("ddddd", destinations.size() + "   " + currentSearchStr);
    }
}
