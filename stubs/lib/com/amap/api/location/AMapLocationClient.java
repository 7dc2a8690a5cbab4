/*
 * Stands in for AMap's location client (com.amap.api:location): the served SDK locates only through
 * AMap's service and network, so it never fixes here. Plain stand-in, timed like a device: after
 * startLocation() the first fix reaches the listener 1 s later (a network round trip) on the main
 * looper, then one every option interval (2000 ms by default) unless the option is once-only, until
 * stopLocation() or onDestroy(). Each delivery hands over a copy of the fix configured at that moment;
 * with none configured that delivery is skipped.
 * The fix: a test's AMapLocationClient.setTestLocation(AMapLocation) (null = none), else the system
 * property go.location = "lng,lat,adcode,city[,province,district,street,streetNum]" (set by the start command).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static volatile AMapLocation testLocation;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            AMapLocation fix = currentFix();
            if (fix != null && listener != null) {
                listener.onLocationChanged(fix);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Test hook: the fix every client delivers from now on; null = no fix. */
    public static void setTestLocation(AMapLocation location) {
        testLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.postDelayed(deliver, 1000);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentFix() {
        AMapLocation set = testLocation;
        if (set != null) {
            AMapLocation copy = new AMapLocation(set);
            copy.setTime(System.currentTimeMillis());
            return copy;
        }
        String property = System.getProperty("go.location");
        if (property == null || property.trim().isEmpty()) {
            return null;
        }
        String[] p = property.split(",", -1);
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLongitude(Double.parseDouble(p[0].trim()));
        fix.setLatitude(Double.parseDouble(p[1].trim()));
        fix.setAdCode(p.length > 2 ? p[2].trim() : "");
        fix.setCity(p.length > 3 ? p[3].trim() : "");
        fix.setProvince(p.length > 4 ? p[4].trim() : "");
        fix.setDistrict(p.length > 5 ? p[5].trim() : "");
        fix.setStreet(p.length > 6 ? p[6].trim() : "");
        fix.setStreetNum(p.length > 7 ? p[7].trim() : "");
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
