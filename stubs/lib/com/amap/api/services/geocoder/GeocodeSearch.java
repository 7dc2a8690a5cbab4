/*
 * Stands in for AMap's geocoder (com.amap.api:search): a network-only vendor service. Plain stand-in over
 * the places seeded with poisearch.PoiSearch.addPlace: getFromLocationAsyn answers, posted to the main
 * looper with rCode 1000, the address of the nearest seeded place within 5 km (formatted address =
 * its city + snippet, its city and adcode; all "" when there is none) and, as pois, the seeded places
 * within the query's radius, nearest first.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final float ADDRESS_RANGE = 5000f;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint at = query.getPoint();
        List<PoiItem> places = PoiSearch.getPlaces();
        Collections.sort(places, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Float.compare(distance(at, a.getLatLonPoint()), distance(at, b.getLatLonPoint()));
            }
        });
        List<PoiItem> pois = new ArrayList<PoiItem>();
        for (PoiItem place : places) {
            if (distance(at, place.getLatLonPoint()) <= query.getRadius()) {
                pois.add(place);
            }
        }
        PoiItem nearest = places.isEmpty() || distance(at, places.get(0).getLatLonPoint()) > ADDRESS_RANGE ? null : places.get(0);
        final RegeocodeResult result = new RegeocodeResult(query, nearest == null
                ? new RegeocodeAddress("", "", "", pois)
                : new RegeocodeAddress(nearest.getCityName() + (nearest.getSnippet() == null ? "" : nearest.getSnippet()),
                        nearest.getCityName(), nearest.getAdCode(), pois));
        final OnGeocodeSearchListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onRegeocodeSearched(result, 1000);
                }
            });
        }
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), metres);
        return metres[0];
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
