/*
 * Stands in for MPermissions (com.zhy:mpermission-api, not served by any registry). Small working
 * replacement: results go to the pre-generated "<Activity class>$$PermissionProxy", loaded by reflection.
 * Already granted (or before Android 6) -> grant at once; otherwise Activity.requestPermissions asks and
 * onRequestPermissionsResult reports grant (all granted) or denied.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class MPermissions {

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
            proxy(activity).grant(activity, requestCode);
        } else {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            proxy(activity).grant(activity, requestCode);
        } else {
            proxy(activity).denied(activity, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    private static PermissionProxy<Activity> proxy(Activity activity) {
        String name = activity.getClass().getName() + "$$PermissionProxy";
        try {
            return (PermissionProxy<Activity>) Class.forName(name, true, activity.getClass().getClassLoader()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no " + name, e);
        }
    }
}
