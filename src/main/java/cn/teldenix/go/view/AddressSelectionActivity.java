/*
 * Fills a two-line list with places from an asynchronous reverse-geocode of the app's last stored
 * location fix, and the row tapped becomes the activity's result. onCreate builds the adapter and
 * click handler before any search starts, so onRegeocodeSearched appends to an adapter that
 * already exists. The text view for the empty state doubles as the status line for a missing fix,
 * a failed search or no places, and it is hidden only once places arrive.
 */
package cn.teldenix.go.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places around the current location (reverse geocoding); the one tapped is returned as
 * the Address extra "addressInfo".
 */
public class AddressSelectionActivity extends GoBaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private TextView noAddressTextView;
    private ArrayAdapter<PoiItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selection);
        titleText = "选择位置";
        noAddressTextView = (TextView) findViewById(R.id.textview_no_address);
        // simple_list_item_2 holds two text views, and passing text1 as the field id keeps the
        // base adapter from casting the whole row to a TextView; getView then overwrites both
        // lines with the place's title and snippet.
        adapter = new ArrayAdapter<PoiItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, new ArrayList<PoiItem>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getSnippet());
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.listview_address);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Only the title reaches the caller; the snippet and coordinates of the PoiItem
                // are not passed on.
                data.putExtra("addressInfo", new Address(adapter.getItem(position).getTitle()));
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // The fix is read once here, so a fix that arrives later does not start a search on this
        // screen.
        AMapLocation location = GoApplication.currentLocation;
        if (location == null) {
            noAddressTextView.setText("定位还未完成，请稍后再试！");
            return;
        }
        // The search answers on this activity through onRegeocodeSearched.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // The places within 1000 m of the fix.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Success is judged only by what the result holds, not by rCode.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            noAddressTextView.setText("获取位置失败，请稍后再试！");
            return;
        }
        List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
        if (pois == null || pois.isEmpty()) {
            noAddressTextView.setText("附近没有可选的位置");
            return;
        }
        // addAll appends to the list, which starts empty, and the ArrayAdapter notifies the list
        // view, so the rows appear without a further call.
        noAddressTextView.setVisibility(View.GONE);
        adapter.addAll(pois);
    }

    /**
     * This activity only asks for reverse geocoding, so the forward-geocoding callback has nothing
     * to do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
