package cn.teldenix.go;

import android.os.Looper;

import cn.teldenix.go.model.entitiy.violationreport.GoCityEntity;
import cn.teldenix.go.service.SocketService;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.poisearch.PoiSearch;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import io.socket.client.Socket;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

import standin.backend.Backend;
import standin.backend.HomeRoutes;
import standin.dashcam.FakeDashcam;
import standin.socket.SocketStandIn;

/**
 * The stand-in servers for tests: started on first use once per Robolectric sandbox (each sandbox
 * loads this class anew, so its fields are the sandbox's own), and a way to wait for the app. The
 * setting "go.hosts" is one for the whole JVM: each call of backend(), socket() or dashcam() writes
 * it from this sandbox's hosts, so the app talks to the servers of the test that runs.
 */
public final class StandIns {

    public interface Condition {
        boolean holds();
    }

    private static final Map<String, String> HOSTS = new LinkedHashMap<>();
    private static Backend backend;
    private static SocketStandIn socket;
    private static FakeDashcam dashcam;

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = new Backend().start();
            host("api.app-server.example", backend.url());
            host("cms.app-server.example", backend.url());
            host("avatar-bucket.example", backend.url());
            host("avatar.roadshare.example", backend.url());
            host("api.roadshare.example", backend.url());
        }
        writeHosts();
        return backend;
    }

    /**
     * The fake dashcam, started once; each call points the device's command port and HTTP server at
     * it. While it is pointed at, the app counts as on the dashcam's Wi-Fi: dashcamOff() after use.
     */
    public static synchronized FakeDashcam dashcam() {
        if (dashcam == null) {
            dashcam = new FakeDashcam();
            try {
                dashcam.start();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        host(FakeDashcam.DEVICE_HOST + ":" + FakeDashcam.DEVICE_CMD_PORT, "tcp://127.0.0.1:" + dashcam.cmdPort());
        host(FakeDashcam.DEVICE_HOST, "http://127.0.0.1:" + dashcam.httpPort());
        return dashcam;
    }

    public static synchronized void dashcamOff() {
        host(FakeDashcam.DEVICE_HOST + ":" + FakeDashcam.DEVICE_CMD_PORT, null);
        host(FakeDashcam.DEVICE_HOST, null);
    }

    /** The socket.io stand-in, standing for SocketService's socket.example:9443. */
    public static synchronized SocketStandIn socket() {
        if (socket == null) {
            socket = new SocketStandIn(backend()).start();
            host("socket.example:9443", socket.url());
        }
        writeHosts();
        return socket;
    }

    /** Points a default host (optionally "host:port") at url ("http://127.0.0.1:<port>"); null takes it off. */
    public static synchronized void host(String defaultHost, String url) {
        if (url == null) {
            HOSTS.remove(defaultHost);
        } else {
            HOSTS.put(defaultHost, url);
        }
        writeHosts();
    }

    private static void writeHosts() {
        StringBuilder setting = new StringBuilder();
        for (Map.Entry<String, String> entry : HOSTS.entrySet()) {
            setting.append(setting.length() == 0 ? "" : ",").append(entry.getKey()).append('=').append(entry.getValue());
        }
        System.setProperty("go.hosts", setting.toString());
    }

    /** Gives the location stand-in a fix in Hangzhou (文三路, 西湖区); a test may change it before the app locates. */
    public static AMapLocation locateInHangzhou() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setAdCode("330106");
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        fix.setStreet("文三路");
        fix.setStreetNum("90号");
        AMapLocationClient.setTestLocation(fix);
        return fix;
    }

    /**
     * After a test: the stand-ins' test hooks (location fix, places, third-party accounts and shares,
     * the offered app version), the app's sockets and its static state of the city, location
     * and commute.
     */
    public static synchronized void reset() {
        AMapLocationClient.setTestLocation(null);
        PoiSearch.clearPlaces();
        UMShareAPI.clearTestAccounts();
        ShareAction.clearShares();
        if (backend != null) {
            HomeRoutes.setAppVersion(backend.store(), "1.0.0", "1.0.0");
        }
        closeSockets();
        GoApplication.currentCity = new GoCityEntity();
        GoApplication.allCity = null;
        GoApplication.currentLocatedCity = null;
        GoApplication.currentLocation = null;
        GoApplication.allCityRoadCondition = null;
        GoApplication.homeAndOfficeAddress = null;
        GoApplication.isHomeAndOfficeAddressSet = false;
    }

    /**
     * Closes the socket of each SocketService (which registers itself on the test's event bus). The
     * test's app goes with the test, but its socket would live on, connect again in a later test
     * under the same Android id and push that test's socket off the stand-in.
     */
    private static void closeSockets() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Field serviceSocket = SocketService.class.getDeclaredField("socket");
            serviceSocket.setAccessible(true);
            EventBus bus = EventBus.getDefault();
            synchronized (bus) {
                for (Object subscriber : ((Map<?, ?>) subscribers.get(bus)).keySet()) {
                    if (subscriber instanceof SocketService) {
                        ((Socket) serviceSocket.get(subscriber)).close();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's due tasks until the condition holds; fails after about 10 s. */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The app's clock moves on with the wait, so delayed work (Picasso's batches, timers) runs too.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
