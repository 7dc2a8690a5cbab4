/*
 * Stands in for AMap's place search (com.amap.api:search): a network-only vendor service. Plain stand-in
 * over a seed of places in one static list, which tests and the start command fill with
 * PoiSearch.addPlace(city, adCode, title, snippet, latitude, longitude) (PoiSearch.clearPlaces() empties it);
 * geocoder.GeocodeSearch reads the same list. searchPOIAsyn() answers, posted to the main looper with
 * rCode 1000, the seeded places whose title or snippet contains the keyword (ignoring case) and whose
 * city name or adcode is the query's city (any city when the query names none), in seeding order;
 * an empty keyword gets rCode 1901 (invalid parameter) and no result, as from the SDK.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    private static final List<PoiItem> PLACES = new ArrayList<PoiItem>();

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Seeds a place for searches and reverse geocoding. */
    public static synchronized void addPlace(String city, String adCode, String title, String snippet, double latitude, double longitude) {
        PoiItem item = new PoiItem(String.valueOf(PLACES.size() + 1), new LatLonPoint(latitude, longitude), title, snippet);
        item.setCityName(city);
        item.setAdCode(adCode);
        PLACES.add(item);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    /** A copy of the seeded places. */
    public static synchronized List<PoiItem> getPlaces() {
        return new ArrayList<PoiItem>(PLACES);
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim().toLowerCase(Locale.ROOT);
        final PoiResult result;
        if (keyword.isEmpty()) {
            result = null;
        } else {
            ArrayList<PoiItem> found = new ArrayList<PoiItem>();
            String city = query.getCity();
            for (PoiItem place : getPlaces()) {
                boolean inCity = city == null || city.isEmpty() || city.equals(place.getCityName()) || city.equals(place.getAdCode());
                if (inCity && (place.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                        || (place.getSnippet() != null && place.getSnippet().toLowerCase(Locale.ROOT).contains(keyword)))) {
                    found.add(place);
                }
            }
            result = new PoiResult(query, found);
        }
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onPoiSearched(result, result == null ? 1901 : 1000);
                }
            });
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }
    }
}
