package cn.teldenix.go;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.model.entitiy.violationreport.GoCityEntity;
import cn.teldenix.go.viewmodel.observable.UserObservable;

import com.amap.api.location.AMapLocation;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The application: opens LitePal on start and holds the app-wide state the screens share.
 */
public class GoApplication extends Application {

    public static String MOBILE_TYPE = Build.MODEL;
    public static String OS_VERSION  = Build.VERSION.RELEASE;

    /**
     * The last location fix; null until the first one.
     */
    public static AMapLocation currentLocation;
    /**
     * The city the user works in; screens subscribe to its changes.
     */
    public static GoCityEntity currentCity = new GoCityEntity();
    /**
     * Every city the service knows, from report/allCitys.
     */
    public static ArrayList<CityEntity> allCity;
    /**
     * The city of the last location fix.
     */
    public static CityEntity currentLocatedCity;
    public static CityEntity cityEntityForViolationReport;
    public static List<RoadCondition> allCityRoadCondition;
    public static HomeAndOfficeAddress homeAndOfficeAddress;
    public static boolean isHomeAndOfficeAddressSet;
    public static String baiduChannelId;
    /**
     * The DownloadManager id of the app update being downloaded.
     */
    public static long downloadId;
    public static UserObservable currentUserObservable = UserObservable.getInstance();

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        UMShareAPI.get(this);
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
