/*
 * Reports this device to the server once per call. It starts from the Android id, the model and
 * the OS version, then tries to add the channel, app version, manufacturer and WebView user agent.
 * Whatever it has gathered is sent with no result handling.
 */
package cn.teldenix.go.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.model.DeviceModel;
import cn.teldenix.go.model.GoCallback;
import cn.teldenix.go.model.ServiceGenerator;
import cn.teldenix.go.model.entitiy.Device;
import cn.teldenix.go.utils.Util;

import retrofit2.Call;
import retrofit2.Response;

public class DeviceInfoPresenter implements IDeviceInfoPresenter {
    private DeviceModel deviceModel;

    public DeviceInfoPresenter() {
        this.deviceModel = ServiceGenerator.createService(DeviceModel.class);
    }

    /**
     * 上报设备信息
     */
    @Override
    public void reportDeviceInfo(Context context) {
        // These three values come from Util and GoApplication and are set before the try block, so
        // they are sent even if the lookups below fail.
        Device device = new Device(Util.getAndroidId(), GoApplication.MOBILE_TYPE, GoApplication.OS_VERSION);
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            // This is the first call in the try block. If the package lookup throws
            // NameNotFoundException, none of the fields below get set, but the device is still
            // reported after the catch.
            info = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The channel is read from the app's manifest meta-data under the "UMENG_CHANNEL" key.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            device.setChannel(channel);
            String appVersion = info.versionName;
            device.setAppVersion(appVersion);
            String manufacturer = Build.MANUFACTURER;
            device.setManufacturer(manufacturer);
            // A temporary WebView is created only to read the default user agent and is destroyed
            // at once. Android requires WebView work on the UI thread, so this method must be
            // called from there.
            WebView webview = new WebView(context);
            WebSettings settings = webview.getSettings();
            String userAgent = settings.getUserAgentString();
            webview.destroy();
            device.setRom(userAgent);
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
            // 这个异常发生的唯一可能
            // 就是获取自己的版本信息, 但是结果是找不到
        }
        // The report is fire-and-forget: success does nothing, and failure is left to GoCallback.
        Call<Void> call = deviceModel.reportDeviceInfo(device);
        call.enqueue(new GoCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response) {
                // do nothing
            }
        });
    }
}
