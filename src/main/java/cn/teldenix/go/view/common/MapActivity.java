/*
 * Shows one place on an AMap map. The "location" extra is parsed into a LatLng, marked with the
 * location_marker drawable, and centred at zoom level 16. The MapView is told of each lifecycle
 * step of the activity, starting with onCreate right after the layout is set.
 */
package cn.teldenix.go.view.common;

import android.os.Bundle;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Shows one place on the map: the "location" extra, "lng,lat", gets a marker and the camera.
 */
public class MapActivity extends GoBaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        titleText = "位置";
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);

        // The extra is "longitude,latitude", but LatLng takes latitude first, so "116.4,39.9"
        // becomes LatLng(39.9, 116.4). A missing extra, a missing comma or a value that is not a
        // number throws here.
        String[] lngLat = getIntent().getStringExtra("location").split(",");
        LatLng position = new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim()));
        AMap aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed, paused and destroyed together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
