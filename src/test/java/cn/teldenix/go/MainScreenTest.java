/*
 * Checks the main screen under Robolectric against the test backend: launch from WelcomeActivity,
 * the tabs, the service home page per city, the news channels, and the app-update dialog. Each
 * test reads and changes the backend's Store and waits on polling conditions for asynchronous
 * loads. @Before places the device in the default city and @After resets shared state, so tests do
 * not depend on their order. The update tests set the offered version in the Store before opening
 * MainActivity, which asks for it when it opens.
 */
package cn.teldenix.go;

import static cn.teldenix.go.Screens.find;
import static cn.teldenix.go.Screens.tab;
import static cn.teldenix.go.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.AllApplicationActivity;
import cn.teldenix.go.view.SearchDrivingLicenseInfoActivity;
import cn.teldenix.go.view.WelcomeActivity;
import cn.teldenix.go.view.common.CitySelectionActivity;
import cn.teldenix.go.view.fragment.MyInfoFragment;
import cn.teldenix.go.view.service.ServiceFragment;

import com.baidu.receiver.MyPushMessageReceiver;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import refactor.business.news.view.NewsTabFragment;
import refactor.common.webview.CommonWebViewActivity;
import standin.backend.HomeRoutes;
import standin.backend.Store;

/** The main screen: a logged-in start, the home service page, news, app update. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Both are taken when each test instance is built: the Store is read and changed directly, and
     * the URL prefixes every expected page address.
     */
    private final Store store = StandIns.backend().store();
    private final String backend = StandIns.backend().url();

    @Before
    public void locateInHangzhou() {
        StandIns.locateInHangzhou();
    }

    @After
    public void reset() {
        StandIns.reset();
    }

    /** A stored user's launch: the launch ad, tapped, leads to MainActivity showing its page; the tabs switch. */
    @Test
    public void loggedInLaunchReachesMainWithItsTabs() {
        final User user = Screens.signIn("13700000001", "secret1");
        // The device count is taken before launch, so the later wait can see the one new report.
        final int devices = store.table("devices").size();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(Preferences.FIRST_TIME, true).commit();
        // Launched like the home-screen icon, with ACTION_MAIN and the launcher category.
        final Activity welcome = Screens.open(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return welcome.findViewById(R.id.relativelayout_advertisement).getVisibility() == View.VISIBLE;
            }
        });
        welcome.findViewById(R.id.imageview_advertisement_img).performClick();
        // Tapping the ad finishes the welcome screen, then opens MainActivity, then the ad's web
        // page, in that order.
        assertTrue(welcome.isFinishing());

        FragmentActivity main = (FragmentActivity) Screens.next();
        assertTrue(main instanceof MainActivity);
        Intent adPage = Screens.nextIntent();
        assertEquals(CommonWebViewActivity.class.getName(), adPage.getComponent().getClassName());
        assertEquals(backend + "/go_web/p/page/launch", adPage.getStringExtra("url"));

        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // tab() taps a bottom item and returns its fragment; the pager index follows each tap:
        // news 1, me 2, service 0.
        assertTrue(tab(main, R.id.item_news) instanceof NewsTabFragment);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab(main, R.id.item_me) instanceof MyInfoFragment);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(main, R.id.item_service) instanceof ServiceFragment);
        assertEquals(0, pager.getCurrentItem());
        // The start-up work: the device reported itself; the push service's bind reaches the server.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return store.table("devices").size() > devices;
            }
        });
        // A bind result from the push receiver. The JSON content carries the channel id that must
        // reach the server for the signed-in user.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MyPushMessageReceiver.ACTION_RECEIVE)
                .putExtra(MyPushMessageReceiver.EXTRA_METHOD, MyPushMessageReceiver.METHOD_BIND)
                .putExtra(MyPushMessageReceiver.EXTRA_CONTENT, "{\"response_params\":{\"channel_id\":\"ch-701\"}}".getBytes()));
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                for (JsonObject channel : store.table("channels")) {
                    // Only this user's row counts; it must carry the pushed id and the android
                    // channel type.
                    if (channel.get("userId").getAsLong() == user.getUserId()) {
                        return "ch-701".equals(channel.get("channelId").getAsString())
                                && "android".equals(channel.get("channelType").getAsString());
                    }
                }
                return false;
            }
        });
    }

    /** The located city's banners, grid and notices; a grid item opens its screen; another city reloads. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void homePageShowsCityBannersGridAndNotices() {
        Screens.signIn("13700000002", "secret2");
        FragmentActivity main = Screens.openMain();
        final View home = tab(main, R.id.item_service).getView();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(home, "全部") != null && find(home, "雨季行车安全提示。") != null && banner(home) != null;
            }
        });
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.textview_current_city)).getText().toString());
        // The located city has 2 banner pages and 8 grid entries.
        assertEquals(2, banner(home).getCount());
        assertEquals(8, ((RecyclerView) home.findViewById(R.id.recyclerview_app)).getAdapter().getItemCount());

        tapText(home, "车险到期提醒：在线续保享优惠。");
        Intent notice = Screens.nextIntent();
        assertEquals(backend + "/go_web/p/page/insurance", notice.getStringExtra("url"));
        // The notice's web page receives the user's token as an authtoken header.
        assertEquals(Util.getToken(), ((Map<?, ?>) notice.getSerializableExtra("headers")).get("authtoken"));
        tapText(home, "驾照查分");
        assertEquals(SearchDrivingLicenseInfoActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        tapText(home, "全部");
        Activity all = Screens.next();
        assertTrue(all instanceof AllApplicationActivity);
        tapText(all.getWindow().getDecorView(), "事故快处");
        // This entry starts no activity from the all-apps screen, so no intent is queued.
        assertNull(Screens.nextIntent());
        tapText(all.getWindow().getDecorView(), "车险服务");
        Intent insurance = Screens.nextIntent();
        assertEquals(backend + "/go_web/p/page/insurance", insurance.getStringExtra("url"));

        home.findViewById(R.id.relativelayout_city).performClick();
        Activity cities = Screens.next();
        assertTrue(cities instanceof CitySelectionActivity);
        tapText(cities.getWindow().getDecorView(), "宁波市");
        // Picking a city finishes the selection screen. The home page then reloads that city's
        // grid and notices.
        assertTrue(cities.isFinishing());
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // The other city's grid has no all-apps entry but shows this one directly, which
                // marks the reload as done.
                return find(home, "全部") == null && find(home, "事故快处") != null;
            }
        });
        assertEquals("宁波市", ((TextView) home.findViewById(R.id.textview_current_city)).getText().toString());
        assertNull(find(home, "雨季行车安全提示。"));
        // One notice is specific to the first city and gone; the insurance notice appears in both
        // cities.
        assertNotNull(find(home, "车险到期提醒：在线续保享优惠。"));
    }

    /** The CMS channels as tabs; the home channel's banner, headline and list; an article opens. */
    @Test
    public void newsListsChannelsAndArticles() {
        FragmentActivity main = Screens.openMain();
        final View news = tab(main, R.id.item_news).getView();
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(news, "新能源车牌申领流程") != null;
            }
        });
        assertNotNull(find(news, "交通"));
        assertNotNull(find(news, "汽车"));
        assertNotNull(find(news, "端午假期出行指南"));
        assertNotNull(find(news, "全市新增智能信号灯"));
        tapText(news, "新能源车牌申领流程");
        // Articles open by URL on the backend's article route, here for id 4.
        assertEquals(backend + "/api/article/4", Screens.nextIntent().getStringExtra("url"));

        ((ViewPager) news.findViewById(R.id.viewpager_news)).setCurrentItem(1);
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(news, "主城区限行时间调整") != null;
            }
        });
        // Channel 77's normal-type article is not of the picture type a channel page lists.
        assertNull(find(news, "交通违法处理窗口迁址"));
    }

    /**
     * An older installed version is offered the update; its download is installed. Offered
     * again, the APK already downloaded is installed through the app's FileProvider.
     */
    @Test
    public void olderVersionDownloadsAndInstallsTheUpdate() throws Exception {
        // Latest 1.1.0 with a minimum of 1.0.0, so the installed version is offered the update
        // without it being forced.
        HomeRoutes.setAppVersion(store, "1.1.0", "1.0.0");
        Screens.openMain();
        final Dialog dialog = awaitDialog();
        View upgrade = dialog.findViewById(R.id.button_upgrade);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_dismiss).getVisibility());
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.textview_new_version_number)).getText().toString());
        upgrade.performClick();

        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = Shadows.shadowOf(dm);
        // The application keeps the id of the download it enqueued, and the shadow request under
        // that id is completed by hand below.
        long id = GoApplication.downloadId;
        ShadowDownloadManager.ShadowRequest request = Shadows.shadowOf(shadowDm.getRequest(id));
        assertEquals(backend + "/apk/go.apk", request.getUri().toString());
        request.setTotalSize(100);
        request.setBytesSoFar(100);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast for that id is what leads the app to start the installer with
        // the APK's MIME type.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        assertEquals("application/vnd.android.package-archive", awaitInstall().getType());

        // A file with the expected name in the app's external downloads folder counts as already
        // downloaded for 1.1.0.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "GoV1.1.0.apk");
        Files.write(apk.toPath(), new byte[]{1});
        Screens.openMain();
        awaitDialog().findViewById(R.id.button_upgrade).performClick();
        Intent install = awaitInstall();
        assertEquals("content://cn.teldenix.go.easyphotopicker.fileprovider/download/GoV1.1.0.apk", install.getData().toString());
        // The installer gets read permission on the FileProvider URI of the existing file.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stored download id is unchanged, which shows no second download was enqueued.
        assertEquals(id, GoApplication.downloadId);
    }

    /**
     * The update rule: below minVer the dialog cannot be dismissed; the current version sees none;
     * a newer version above minVer is offered.
     */
    @Test
    public void updateIsForcedBelowMinVersionAndAbsentWhenCurrent() {
        HomeRoutes.setAppVersion(store, "1.2.0", "1.1.0");
        Screens.openMain();
        Dialog forced = awaitDialog();
        // 1.1.0 is below the minimum, so the dismiss button is hidden and back does not close the
        // dialog.
        assertEquals(View.GONE, forced.findViewById(R.id.button_dismiss).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // Closed by hand, so that ShadowDialog's latest dialog is not this one when the next part
        // checks for no dialog.
        forced.dismiss();

        HomeRoutes.setAppVersion(store, "1.0.0", "1.0.0");
        final FragmentActivity main = Screens.openMain();
        // Once the home page has its data, the version answer (asked first) is in too.
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                return find(tab(main, R.id.item_service).getView(), "全部") != null;
            }
        });
        Dialog latest = ShadowDialog.getLatestDialog();
        // The dialog may exist but must not be showing when installed and latest versions are
        // equal.
        assertFalse(latest != null && latest.isShowing());

        // Versions compare part by part as numbers: 1.10.0 is newer than 1.9.0, which is its minVer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        // As text, "1.10.0" sorts before "1.9.0"; compared part by part, 10 > 9 makes it newer.
        // 1.9.0 is not below the minimum 1.9.0, so dismiss stays visible.
        HomeRoutes.setAppVersion(store, "1.10.0", "1.9.0");
        Screens.openMain();
        assertEquals(View.VISIBLE, awaitDialog().findViewById(R.id.button_dismiss).getVisibility());
    }

    /** The pages of the home page's banner, once it has them; or null. */
    private static PagerAdapter banner(View home) {
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager; before the banner view exists this returns
        // null, so callers keep waiting.
        return banner == null ? null : ((ViewPager) banner.getChildAt(0)).getAdapter();
    }

    /** Waits for the installer's intent. */
    private static Intent awaitInstall() {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                // Peeks without taking the intent, so the wait goes on until an ACTION_VIEW intent
                // is next. That intent is then taken.
                Intent next = Screens.peekNextIntent();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            }
        });
        return Screens.nextIntent();
    }

    /** Waits for the update notice (an earlier download's progress dialog may still be showing). */
    private static Dialog awaitDialog() {
        StandIns.await(new StandIns.Condition() {
            @Override
            public boolean holds() {
                Dialog latest = ShadowDialog.getLatestDialog();
                // Requiring the upgrade button tells the update dialog apart from other dialogs,
                // such as a download progress dialog.
                return latest != null && latest.isShowing() && latest.findViewById(R.id.button_upgrade) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
