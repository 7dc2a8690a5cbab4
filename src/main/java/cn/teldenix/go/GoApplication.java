package cn.teldenix.go;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import cn.teldenix.go.model.entitiy.HomeAndOfficeAddress;
import cn.teldenix.go.model.entitiy.RoadCondition;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.model.entitiy.violationreport.GoCityEntity;
import cn.teldenix.go.viewmodel.observable.UserObservable;

import com.amap.api.location.AMapLocation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import refactor.net.NetManager;

/**
 * The application: opens LitePal and the app's Picasso on start and holds the app-wide state the
 * screens share.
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
        // Pictures on fixed hosts go where the host setting (NetManager.hostUrl) points them.
        Picasso picasso = new Picasso.Builder(this).downloader(new UrlConnectionDownloader(this) {
            @Override
            protected HttpURLConnection openConnection(Uri path) throws IOException {
                return super.openConnection(Uri.parse(NetManager.hostUrl(path.toString())));
            }
        }).build();
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            // A host that makes a new Application in the same process (Robolectric, per test) keeps the first one's.
            picasso.shutdown();
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }
}
