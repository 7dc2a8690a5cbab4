/*
 * Reports whether a Service class appears among the running services listed by ActivityManager,
 * matching on the class name.
 */
package com.hikvision.kit.util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

public class ContextUtils {
    public static final String TAG = ContextUtils.class.getSimpleName();

    protected ContextUtils() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    public static boolean isServiceRunning(@NonNull Context context, @NonNull Class<? extends
            Service> serviceClass) {
        boolean isServiceRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService
                (Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many running services as the system will report. A null
        // list leaves the result false.
        List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices
                (Integer.MAX_VALUE);
        if (serviceInfoList != null) {
            String serviceClassName = serviceClass.getName();
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfoList) {
                // Only the fully qualified class name is compared, not which app hosts the
                // service.
                if (serviceInfo.service.getClassName().equals(serviceClassName)) {
                    isServiceRunning = true;
                    break;
                }
            }
        }
        return isServiceRunning;
    }
}
