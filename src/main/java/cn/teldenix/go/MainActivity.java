/*
 * Hosts the app's main screen: a view pager of three fragment pages driven by a bottom navigation
 * bar, plus several background jobs started in onCreate. These jobs are a bound socket service
 * whose connection hands the service to the go presenter, a push-service start, a location request
 * that stops after its first good fix, a city list fetch, device info reporting, and an app
 * version check that may download an update APK with a progress dialog. Most results come back as
 * EventBus events handled by the @Subscribe methods. These handlers update shared GoApplication
 * state such as the channel id, current location and located city, or toggle the unread-message
 * dot. onResume and onPause start and stop message receiving on the go presenter, and onDestroy
 * releases the receiver, timer, location client, service binding and speech engine.
 */
package cn.teldenix.go;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.event.AppVersionEvent;
import cn.teldenix.go.event.AudioPlayCompleteEvent;
import cn.teldenix.go.event.BaiduBindEvent;
import cn.teldenix.go.event.JumpToMyMessageEvent;
import cn.teldenix.go.event.LocationEvent;
import cn.teldenix.go.event.LoginEvent;
import cn.teldenix.go.event.LoginTokenInvalidEvent;
import cn.teldenix.go.event.LogoutEvent;
import cn.teldenix.go.event.MyMessageReadedEvent;
import cn.teldenix.go.event.NeedRefreshMyMessageEvent;
import cn.teldenix.go.event.SocketConnectedEvent;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.model.entitiy.MyMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.presenter.DeviceInfoPresenter;
import cn.teldenix.go.presenter.GoPresenter;
import cn.teldenix.go.presenter.IDeviceInfoPresenter;
import cn.teldenix.go.presenter.IGoPresenter;
import cn.teldenix.go.presenter.IUserMessagePresenter;
import cn.teldenix.go.presenter.IVersionCheckPresenter;
import cn.teldenix.go.presenter.MessageReceiverListener;
import cn.teldenix.go.presenter.UserMessagePresenter;
import cn.teldenix.go.presenter.VersionCheckPresenter;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Constant;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.ApkInstallReceiver;
import cn.teldenix.go.view.CustomViewPager;
import cn.teldenix.go.view.SearchDrivingLicenseInfoActivity;
import cn.teldenix.go.view.WelcomeActivity;
import cn.teldenix.go.view.adapter.GoFragmentAdapter;
import cn.teldenix.go.view.adapter.UpgradeContentAdapter;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.fragment.MyInfoFragment;
import cn.teldenix.go.view.fragment.ReceiveMessageActivity;
import cn.teldenix.go.view.fragment.ServiceFragment;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.view.my.MyMessageActivity;
import cn.teldenix.go.view.traffic.TrafficFragment;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;
import cn.teldenix.go.viewmodel.UserViewModel;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.receiver.Utils;
import com.melritix.setting.SpeekSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.tablemanager.Connector;

import refactor.business.news.view.NewsTabFragment;
import refactor.common.base.BaseActivity;
import refactor.common.base.BaseBackHandleInterface;
import refactor.common.base.BaseFragment;
import refactor.common.webview.CommonWebViewActivity;

public class MainActivity extends BaseActivity implements View.OnClickListener, MessageReceiverListener, ReceiveMessageActivity.OnFragmentInteractionListener,
        ServiceFragment.OnFragmentInteractionListener, MyInfoFragment.OnFragmentInteractionListener, BaseBackHandleInterface {

    /**
     * Intent extra keys read in onCreate: when the boolean under SHOW_ADVERTISEMENT is true, the
     * string under ADVERTISEMENT_URL is opened in a web view page with an empty title.
     */
    public static final String ADVERTISEMENT_URL = "advertisement_url";
    public static final String SHOW_ADVERTISEMENT = "show_advertisement";
    private static final String TAG = "MainActivity";

    private UserViewModel userViewModel;
    private ViolationReportViewModel violationReportViewModel;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    @BindView(R2.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R2.id.id_tab_go)
    LinearLayout mLinGo;
    @BindView(R2.id.id_tab_service)
    LinearLayout mLinService;
    @BindView(R2.id.id_tab_my_info)
    RelativeLayout mLinMy;
    @BindView(R2.id.imagbt_go)
    ImageButton mImBtGo;
    @BindView(R2.id.textview_go)
    TextView goTitleTextView;
    @BindView(R2.id.imagbt_service)
    ImageButton mImBtService;
    @BindView(R2.id.textview_service)
    TextView serviceTitleTextView;
    @BindView(R2.id.imagbt_my)
    ImageButton mImBtMy;
    @BindView(R2.id.textview_my)
    TextView myTitleTextView;
    @BindView(R2.id.view_mask)
    View maskView;
    @BindView(R2.id.imageview_unread_dot)
    ImageView unreadDotImageView;

    @BindView(R2.id.main_container)
    RelativeLayout mainContainerRelativeLayout;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    public static AMapLocation currentLocation;
    /**
     * Fragment that gets first chance at the back key; it is set through setSelectedFragment and
     * may be null, in which case back always moves the task to the background.
     */
    private BaseFragment mCurFragment;

    private IGoPresenter goPresenter;

    private IUserMessagePresenter userMessagePresenter;
    private IVersionCheckPresenter versionCheckPresenter;
    private IDeviceInfoPresenter deviceInfoPresenter;

    private TrafficFragment goFragment;

    private List<View> mViews = new ArrayList<>();

    /**
     * Download progress dialog; showDownDialog creates it before polling starts, because getQuery
     * and the handler write to it.
     */
    private ProgressDialog pBar;

    private User currentUser;

    private SpeekSet speekSet;

    /**
     * Registered in onCreate for the download-complete action and unregistered in onDestroy.
     */
    private ApkInstallReceiver apkInstallReceiver = new ApkInstallReceiver();

    @BindView(R2.id.linearlayout_report_violation_tab)
    LinearLayout reportViolationRelativeLayout;
    @BindView(R2.id.textview_report_violation)
    TextView reportViolationTextView;
    @BindView(R2.id.imagebutton_report_violation)
    ImageButton reportViolationImageButton;

    @BindView(R2.id.navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Binding callback for SocketService: the binder is cast to SocketService.SocketBinder to
     * reach the service instance, which the go presenter needs before it can receive messages.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SocketService socketService = ((SocketService.SocketBinder) service).getService();
            Util.log(TAG, "set socket service to go presenter");
            goPresenter.setSocketService(socketService);

            // Calls the event handler directly with null; onSocketConnected never reads its
            // argument, so this starts receiving and sets the voice type as soon as the service is
            // bound.
            onSocketConnected(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Fills the @BindView fields; every later step that touches views depends on this having
        // run first.
        ButterKnife.bind(this);

        currentUser = Util.getCurrentUser();

        Connector.getDatabase();

        boolean jumpToMyMessageActivity = getIntent().getBooleanExtra("goToMyMessage", false);
        // Presenters and view models are created before startSocketService and the event
        // subscriptions, because those callbacks call into goPresenter and the others.
        goPresenter = new GoPresenter(this);
        userMessagePresenter = new UserMessagePresenter();
        versionCheckPresenter = new VersionCheckPresenter();
        deviceInfoPresenter = new DeviceInfoPresenter();
        violationReportViewModel = new ViolationReportViewModel();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);
        userViewModel = new UserViewModel();

        initView();
        initTabbar();
        initEvent();

        speekSet = new SpeekSet(this, new SpeekSet.OnPlaybackComplete() {
            @Override
            public void onPlaybackComplete() {
                goPresenter.readyForReceiveMessage();
            }
        });

        // Registering here, before the version check and location request below, lets their reply
        // events reach the @Subscribe methods.
        EventBus.getDefault().register(this);

        startSocketService();

        PushManager.startWork(getApplicationContext(),
                PushConstants.LOGIN_TYPE_API_KEY,
                Utils.getMetaValue(MainActivity.this, "api_key"));

        initRedDotOnMyTab();

        // When the starter set goToMyMessage, the message list opens on top of the main screen.
        if(jumpToMyMessageActivity){
            Intent intent = new Intent(this, MyMessageActivity.class);
            startActivity(intent);
        }

        versionCheckPresenter.getAppVersionConfiguration();

        initLoc();

        reportDeviceInfo();

        // The city list and the location fix arrive independently and both call
        // setLocatedCityInfo, which does nothing until both are present, so whichever arrives
        // second does the matching.
        initCityData();

        boolean showAdvertisement = getIntent().getBooleanExtra(SHOW_ADVERTISEMENT, false);
        if(showAdvertisement){
            String adUrl = getIntent().getStringExtra(ADVERTISEMENT_URL);
            Intent intent = CommonWebViewActivity.createIntent(this, "", adUrl);
            startActivity(intent);
        }

        // Menu items map to pager indexes 0, 1 and 2 in the order initTabbar adds the pages;
        // returning true marks the tapped item as selected, including unknown ones.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_service:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.item_news:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.item_me:
                        mViewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        // DownloadManager broadcasts this action when an enqueued download finishes, and
        // isCheckApkExist sends the same action for an APK already on disk.
        registerReceiver(apkInstallReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void restartApp() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only action 1 is handled, restarting from the welcome screen; a missing extra defaults
        // to 0 and is ignored.
        int action = intent.getIntExtra("key_home_action", 0);
        switch (action){
            case 1:
                restartApp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the full city list in GoApplication.allCity, then tries to match the current location
     * against it.
     */
    private void initCityData() {
        violationReportViewModel.getAllCities()
                .subscribe(new GoObserver<ArrayList<CityEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<CityEntity> cityList) {
                        GoApplication.allCity = cityList;
                        setLocatedCityInfo();
                    }
                });
    }

    private void reportDeviceInfo() {

        deviceInfoPresenter.reportDeviceInfo(this);
    }

    /**
     * The flag is stored per user under has_new_message_ plus the user id, and only the exact
     * string true shows the dot; with no logged-in user the dot keeps its layout visibility.
     */
    private void initRedDotOnMyTab() {
        User currentUser = Util.getCurrentUser();
        if(currentUser != null){
            String hasNewMessage = Preferences.getString(MainActivity.this, "has_new_message_" + currentUser.getUserId());
            if("true".equals(hasNewMessage)){
                unreadDotImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        bindService(socketServiceIntent, connection, Service.BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        unbindService(connection);
    }

    private void initEvent() {
        mLinGo.setOnClickListener(this);
        mLinService.setOnClickListener(this);
        mLinMy.setOnClickListener(this);
        reportViolationRelativeLayout.setOnClickListener(this);
    }

    /**
     * An update is offered when the installed version name compares lower than the latest one, and
     * it is forced when the installed version is also lower than the minimum version, if one is
     * given. Example: installed 1.2, latest 1.3 and minimum 1.2.5 set both hasNewVersion and
     * forceUpdate.
     */
    @Subscribe
    public void onGetAppVersionConfiguration(final AppVersionEvent event) {
        String latestAppVersion = event.getLatestAppVersion();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentInstalledAppVersion = String.valueOf(packageInfo.versionName);

            boolean hasNewVersion = false;
            int versionCompareResult = compareVersion(currentInstalledAppVersion, latestAppVersion);
            boolean forceUpdate = false;
            if (versionCompareResult < 0) {
                hasNewVersion = true;

                String minVersion = event.getMinVer();

                if (minVersion != null) {
                    versionCompareResult = compareVersion(currentInstalledAppVersion, minVersion);
                    if (versionCompareResult < 0) {
                        forceUpdate = true;
                    }
                }
            }

            if (hasNewVersion) {
                Util.log(TAG, "Has new app version");
                View view = showAlertDialog(R.layout.dialog_upgrade_notice, !forceUpdate);

                Button disMissButton = view.findViewById(R.id.button_dismiss);
                // Under a forced update the dismiss button is hidden, so only the upgrade button
                // remains in the dialog.
                if (forceUpdate) {
                    disMissButton.setVisibility(View.GONE);
                } else {
                    disMissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                        }
                    });
                }

                TextView newVersionTextView = view.findViewById(R.id.textview_new_version_number);
                newVersionTextView.setText(latestAppVersion);

                RecyclerView upgradeContentRecyclerView = view.findViewById(R.id.recyclerview_upgrade_content);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                upgradeContentRecyclerView.setLayoutManager(layoutManager);

                // The list comes straight from the event's update content; the second argument is
                // passed as null.
                UpgradeContentAdapter adapter = new UpgradeContentAdapter(event.getUpdateContentList(), null);

                Button upgradeButton = view.findViewById(R.id.button_upgrade);
                upgradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The APK URL and version come from the same event this handler captured,
                        // so they match the version number shown in the dialog.
                        upgrade(event.getApkUrl(), event.getLatestAppVersion());
                        dismissDialog();
                    }
                });

                upgradeContentRecyclerView.setAdapter(adapter);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Util.log(TAG, "fail to get app version info");
        }
    }

    /**
     * Compares dot-separated versions part by part as numbers and returns -1, 0 or 1, padding the
     * side with fewer parts with 0. Examples: 1.10 against 1.9 gives 1 because 10 is greater than
     * 9, and 2.0 against 2 gives 0.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long p = k < x.length ? versionPart(x[k]) : 0;
            long q = k < y.length ? versionPart(y[k]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Keeps only the digits of one part, so 3-beta2 becomes 32, and a part with no digits counts
     * as 0.
     */
    private static long versionPart(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    private void upgrade(String apkUrl, String version) {
        Util.log(TAG, "upgrade now.....");
        // The file name is the app name, then V, the version and .apk, so version 2.3.1 gives the
        // app name followed by V2.3.1.apk; the same name is used to look for an earlier download.
        String htPath = getString(R.string.app_name) + "V" + version + ".apk";

        // An APK already downloaded for this version goes straight to the install broadcast
        // instead of being fetched again; only a new download updates GoApplication.downloadId.
        if (!isCheckApkExist(htPath)) {
            long downloadId = startDownload(apkUrl, htPath, getString(R.string.app_name), getString(R.string.app_name));
            GoApplication.downloadId = downloadId;
        }
    }

    public boolean isCheckApkExist(String apkPath) {
        // Looks in the app-specific external Downloads folder, the same place startDownload asks
        // DownloadManager to write to.
        String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + apkPath;
        File file = new File(filePath);

        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DOWNLOAD_COMPLETE");
            intent.putExtra("ApkPath", filePath);
            // The action string equals DownloadManager.ACTION_DOWNLOAD_COMPLETE, so
            // apkInstallReceiver receives it, with the file path under the ApkPath extra.
            sendBroadcast(intent);

            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public long startDownload(String uri, String apkPath, String title, String description) {
        DownloadManager dm = (DownloadManager) (MainActivity.this.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(uri));
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        req.setDestinationInExternalFilesDir(MainActivity.this, Environment.DIRECTORY_DOWNLOADS, apkPath);

        req.setTitle(title);
        req.setDescription(description);
        req.setMimeType("application/vnd.android.package-archive");


        long downId = dm.enqueue(req);

        // The dialog must exist before polling begins, because the first poll runs at once and
        // writes to pBar.
        showDownDialog();
        showDownloadBar(dm, downId);
        return downId;
    }

    private float all;
    /**
     * Reads the bytes downloaded so far and the total for one download, updates the dialog's size
     * text in megabytes and returns a whole percent. Example: 5,242,880 of 10,485,760 bytes shows
     * 5.0/10.0M and returns 50. With no matching row the result is 0.
     */
    private int getQuery(DownloadManager dm, long downLoadId) {
        int Percentage = 0;
        DownloadManager.Query mQuery = new DownloadManager.Query();

        Cursor cursor = dm.query(mQuery.setFilterById(downLoadId));

        if (cursor != null && cursor.moveToFirst()) {
            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            all = bytes_total / 1024f / 1024f;
            float percent = bytes_downloaded / 1024f / 1024f;
            pBar.setProgressNumberFormat(String.format("%.1f/%.1fM", percent, all));
            // The int cast truncates, so 99.9 percent reports 99; a total of 0 with nothing
            // downloaded gives NaN, which casts to 0.
            Percentage = (int) ((bytes_downloaded * 1f) / bytes_total * 100);
        }
        if (cursor != null) {
            cursor.close();
        }
        return Percentage;
    }

    /**
     * Built without a looper argument during activity construction, so handleMessage runs on the
     * main thread; messages with what 1001 carry the percent as an Integer in obj and move the
     * progress bar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001)
                pBar.setProgress((Integer) msg.obj);
        }
    };

    private List<LuBoSocketMessage> messageQueue = new ArrayList<>();

    private Timer mTimer;

    // Polls the download progress every 200 ms until it reaches 100 percent
    private void showDownloadBar(final DownloadManager dm, final long downId) {
        // Kept in a field so that onDestroy can cancel polling.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int Percentage = getQuery(dm, downId);
                // At 100 percent the task cancels itself and closes the dialog, but it still posts
                // this last value, so the bar ends at 100.
                if (Percentage >= 100) {
                    cancel();
                    pBar.cancel();
                }
                Message msg = new Message();
                msg.what = 1001;
                msg.obj = Percentage;
                handler.sendMessage(msg);
            }
        }, 0, 200);
    }

    /**
     * Outside touches do not cancel it; progress starts at 0 out of the dialog's default maximum
     * of 100, which matches the percent values getQuery returns.
     */
    void showDownDialog() {
        pBar = new ProgressDialog(this);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setTitle("\u6b63\u5728\u4e0b\u8f7d");
        pBar.setMessage("\u8bf7\u7a0d\u5019...");
        pBar.setProgress(0);
        pBar.setCanceledOnTouchOutside(false);
        pBar.show();
    }

    /**
     * Makes the mask view visible; resetTabbarBackground hides it again with GONE, so it then
     * takes no layout space.
     */
    public void setBackgroundToMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void resetTabbarBackground() {
        maskView.setVisibility(View.GONE);
    }

    /**
     * Starts with the go tab highlighted, using the same selected look that onClick applies to it.
     */
    private void initView() {
        hideToolbar();

        mImBtGo.setBackgroundResource(R.drawable.icon_go);
        goTitleTextView.setTextColor(getResources().getColor(R.color.tab_bar_title));
    }

    /**
     * The pager's pages are, in order, serviceFragment2, newsFragment and myInfoFragment; an
     * offscreen limit of 3 keeps every page alive, so switching tabs never recreates one.
     */
    private void initTabbar() {
        goFragment = new TrafficFragment();
        ViolationReportMainActivity reportViolation = new ViolationReportMainActivity();

        ServiceFragment serviceFragment = new ServiceFragment();
        NewsTabFragment newsFragment = new NewsTabFragment();

        MyInfoFragment myInfoFragment = new MyInfoFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        cn.teldenix.go.view.service.ServiceFragment serviceFragment2 = new cn.teldenix.go.view.service.ServiceFragment();
        fragmentList.add(serviceFragment2);
        fragmentList.add(newsFragment);
        fragmentList.add(myInfoFragment);

        GoFragmentAdapter fragmentAdapter = new GoFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setAdapter(fragmentAdapter);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    protected void onDestroy() {
        Util.log(TAG, "main activity on destory");
        EventBus.getDefault().unregister(this);
        unregisterReceiver(apkInstallReceiver);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mLocationClient.onDestroy();
        super.onDestroy();
        stopSocketService();
        speekSet.getmTts().stopSpeaking();
        speekSet.getmTts().destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Messages are received again only if page 0 is showing when the activity returns, while
        // onPause stops receiving whichever page is shown.
        if (mViewPager.getCurrentItem() == 0) {
            goPresenter.readyForReceiveMessage();
        }
    }

    @Override
    protected void onPause() {
        goPresenter.stopReceiveMessage();
        super.onPause();
    }

    private void playAudio(String audioUrl, final ImageButton imageButton, final AnimationDrawable animDrawable) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onMessageReceived(String messageType, Object messageListItem) {
        // Null items are dropped before the message type is checked.
        if (messageListItem == null) {
            return;
        }

        if ("lubo".equals(messageType)) {

        }
    }

    /**
     * The int argument is applied as top padding in pixels on the inflated image, not as a color.
     */
    private View getMarkerView(int color) {
        View selectMark = getLayoutInflater().inflate(R.layout.marker, null);ImageView imageView = selectMark.findViewById(R.id.imageView);
        imageView.setPadding(0, color, 0, 0);
        return selectMark;
    }

    @Override
    public void onClick(View v) {
        // The user is read on every click, but only the licence query button uses it, opening the
        // login screen when nobody is logged in.
        User user = Util.getCurrentUser();
        switch (v.getId()) {
            case R.id.id_tab_go:
                // Each tab case switches the page, greys every tab with resetImg, then highlights
                // its own icon and title; resetImg must come first or it would undo the highlight.
                mViewPager.setCurrentItem(0);
                resetImg();
                mImBtGo.setBackgroundResource(R.drawable.icon_go);
                goTitleTextView.setTextColor(getResources().getColor(R.color.tab_bar_title));
                break;

            case R.id.linearlayout_report_violation_tab:
                mViewPager.setCurrentItem(1);
                resetImg();
                reportViolationImageButton.setBackgroundResource(R.drawable.icon_jubao);
                reportViolationTextView.setTextColor(getResources().getColor(R.color.tab_bar_title));
                break;

            case R.id.id_tab_service:
                mViewPager.setCurrentItem(2);
                resetImg();
                mImBtService.setBackgroundResource(R.drawable.icon_fw);
                serviceTitleTextView.setTextColor(getResources().getColor(R.color.tab_bar_title));
                break;

            case R.id.id_tab_my_info:
                mViewPager.setCurrentItem(3);
                resetImg();
                mImBtMy.setBackgroundResource(R.drawable.icon_mine);
                myTitleTextView.setTextColor(getResources().getColor(R.color.tab_bar_title));
                break;

            case R.id.relativelayout_query_driving_licence_info:
                Intent intent = new Intent(this, SearchDrivingLicenseInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.imagebutton_query_driving_licence_info:

                if(user != null){
                    Intent queryIntent = new Intent(this, SearchDrivingLicenseInfoActivity.class);
                    startActivity(queryIntent);
                }else{
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }

                break;


        }
    }

    /**
     * Puts all four tab icons in their unselected drawables and all four titles in grey 959595.
     */
    private void resetImg() {
        mImBtGo.setBackgroundResource(R.drawable.icon_go_unset);
        mImBtService.setBackgroundResource(R.drawable.icon_fw_unset);
        mImBtMy.setBackgroundResource(R.drawable.icon_mine_unset);
        reportViolationImageButton.setBackgroundResource(R.drawable.icon_jubao_unset);
        reportViolationTextView.setTextColor(Color.parseColor("#959595"));
        goTitleTextView.setTextColor(Color.parseColor("#959595"));
        serviceTitleTextView.setTextColor(Color.parseColor("#959595"));
        myTitleTextView.setTextColor(Color.parseColor("#959595"));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayComplete(AudioPlayCompleteEvent event) {

    }

    @Subscribe
    public void onSocketConnected(SocketConnectedEvent event) {
        String voiceItem = Preferences.getString(this, "voice_item");
        goPresenter.readyForReceiveMessage();
        if (StringUtils.isEmpty(voiceItem)) {
            goPresenter.setVideoType("2");
        } else {
            goPresenter.setVideoType(voiceItem);
        }
    }

    @Subscribe
    public void onGetChannelId(BaiduBindEvent baiduBindEvent) {
        // The channel id is kept in GoApplication even without a logged-in user, so onLogin can
        // bind it later; with a user present it is bound now.
        final String channelId = baiduBindEvent.getChannelId();
        GoApplication.baiduChannelId = channelId;
        Util.log(TAG, "channel id:" + GoApplication.baiduChannelId);
        User user = Util.getCurrentUser();
        if (user != null) {
            userMessagePresenter.bindChannelId(channelId);
        }
    }

    @Subscribe
    public void onMyMessageReaded(MyMessageReadedEvent event) {
        unreadDotImageView.setVisibility(View.GONE);
    }

    @Subscribe
    public void onNeedRefreshMyMessage(NeedRefreshMyMessageEvent event) {
        // A non-empty unread list shows the dot, and a null or empty one hides it.
        userViewModel.getUnReadMessage().subscribe(new GoObserver<List<MyMessage>>() {

            @Override
            public void onSuccess(List<MyMessage> myMessages) {
                if(myMessages != null && myMessages.size() > 0){
                    unreadDotImageView.setVisibility(View.VISIBLE);
                }else{
                    unreadDotImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void goToMyMessageActivity(JumpToMyMessageEvent event){
        Util.log(TAG, "go to my message activity: jump event");
        Intent intent = new Intent(this, MyMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity(intent);
    }

    @Subscribe
    public void onLoginTokenInvalid(LoginTokenInvalidEvent loginTokenInvalidEvent){
        // Clears the stored token and marks the service page for refresh. It then opens login with
        // the back button hidden and a request to start this activity again after login;
        // single-top reuses a login screen that is already on top.
        Util.removeToken();
        Util.log(TAG, "login token invalid, go to login activity");
        Constant.SERVICE_FRAGMENT_IS_REFRESH = true;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("hide_back_button", true);
        intent.putExtra("start_main_activity_after_login", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The selected fragment handles back first; when there is none or it returns false, the
        // task goes to the background instead of finishing this activity.
        if (mCurFragment == null || !mCurFragment.onBackPressed()) {
            moveTaskToBack(true);
        }
    }

    @Override
    public void setSelectedFragment(BaseFragment exp) {
        // Fragments call this through BaseBackHandleInterface to become the back-key handler.
        this.mCurFragment = exp;
    }

    public RelativeLayout getMainContainer(){
        return mainContainerRelativeLayout;
    }

    @Subscribe
    public void onLogin(LoginEvent loginEvent){
        // Binds the push channel id only if one has already arrived; otherwise onGetChannelId
        // binds it later, since a user is now logged in. It then asks all traffic pages to
        // refresh.
        if(GoApplication.baiduChannelId != null){
            userMessagePresenter.bindChannelId(GoApplication.baiduChannelId);
        }
        EventBus.getDefault().post(new TrafficConditionEvent.RefreshAllViewPager());
    }

    private void initLoc() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only a fix with error code 0 is accepted: the first one is stored globally,
                    // further updates are stopped, and LocationEvent.CurrentLocation triggers city
                    // matching in onGotLocation.
                    if (aMapLocation.getErrorCode() == 0) {
                        GoApplication.currentLocation = aMapLocation;
                        Util.log(TAG, GoApplication.currentLocation.toStr());
                        mLocationClient.stopLocation();
                        EventBus.getDefault().post(new LocationEvent.CurrentLocation());

                    }
                }
            }
        });

        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);


        // Continuous mode, but the listener stops the client after the first good fix, so failed
        // attempts keep retrying until one succeeds.
        mLocationOption.setOnceLocation(false);

        mLocationOption.setWifiActiveScan(true);

        mLocationOption.setMockEnable(false);

        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();
    }

    @Subscribe
    public void onLogout(LogoutEvent logoutEvent){
        // Clears the cached home and office addresses so they do not carry over to the next login.
        GoApplication.homeAndOfficeAddress = null;
        GoApplication.isHomeAndOfficeAddressSet = false;
    }

    @Subscribe
    public void onGotLocation(LocationEvent.CurrentLocation currentLocationEvent){
        setLocatedCityInfo();
    }

    /**
     * Does nothing until both the city list and a location exist, since either may arrive first.
     * The location's ad code goes through Util.getCityAdCode, and the first city with an equal
     * code becomes the located city. That city becomes the current city only when no current city
     * value is set yet, so an existing choice is kept.
     */
    private void setLocatedCityInfo() {
        if(GoApplication.allCity != null && GoApplication.allCity.size() > 0 && GoApplication.currentLocation != null){
            String cityAdCode = Util.getCityAdCode(GoApplication.currentLocation.getAdCode());
            Iterator<CityEntity> i = GoApplication.allCity.iterator();
            CityEntity entity;
            while (i.hasNext()){
                entity = i.next();
                if(cityAdCode != null && cityAdCode.equals(entity.getCityAdcode())){
                    GoApplication.currentLocatedCity = entity;
                    if(GoApplication.currentCity.getCityValue() == null){
                        GoApplication.currentCity.setCityEntity(entity);
                    }
                    break;
                }
            }
        }
    }
}
