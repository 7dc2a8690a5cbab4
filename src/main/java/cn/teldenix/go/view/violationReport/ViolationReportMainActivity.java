/*
 * Shows the violation report home page for one city: a notice marquee and four two-column grids,
 * all filled from one index request per city. It also starts video capture or a dashcam flow. The
 * city comes from application state at start, or later from EventBus events such as a city change,
 * a refresh request or a location fix. Each of these sets currentCity and calls initData, which
 * fills the marquee, labels and adapters in onNext. On the take-photo path, a dialog sets
 * isReport, then an ActionSheet offers recording, the online dashcam list (after a Wi-Fi poll and
 * connect if needed) or the offline list. onDestroy unregisters EventBus and the receiver,
 * disconnects and nulls the API, and that null also stops a running poll.
 */
package cn.teldenix.go.view.violationReport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LocationEvent;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.dto.ViolationReportIndexDataDTO;
import cn.teldenix.go.model.entitiy.violationreport.CityEntity;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReportNotice;
import cn.teldenix.go.utils.DensityUtil;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportAdapter;
import cn.teldenix.go.view.common.GridSpacingItemDecoration;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baoyz.actionsheet.ActionSheet;
import com.hikvision.tachograph.api.ConnectListener;
import com.hikvision.tachograph.api.OnDisconnectedListener;
import com.hikvision.tachograph.api.TachographApi;
import com.hikvision.tachograph.api.TachographSDK;
import com.hikvision.tachograph.communication.OnDisconnectedReceiver;
import com.hikvision.tachograph.signalling.SessionBO;
import com.hikvision.tachograph.util.NetworkUtil;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import refactor.business.hikrecorder.activity.VideoListActivity;
import refactor.common.utils.ToastUtils;
import refactor.common.webview.CommonWebViewActivity;

import rx.Observable;
import rx.Observer;

public class ViolationReportMainActivity extends GoBaseActivity implements ActionSheet.ActionSheetListener, ConnectListener, OnDisconnectedListener {
    /**
     * Upper bound on device Wi-Fi checks in one polling run. With the 500 ms period, 12 checks run
     * from 0 ms to 5500 ms, and the 13th tick at about 6000 ms gives up with a toast.
     */
    private static final int MAX_CHECK_DEVICE_WIFI_NUM = 12;
    private ViolationReportViewModel viewModel;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;

    @BindView(R.id.recyclerview_yjjb)
    RecyclerView yjjbRecyclerView;

    @BindView(R.id.recyclerview_lkfx)
    RecyclerView lkfxRecyclerView;

    @BindView(R.id.recyclerview_lntc)
    RecyclerView lntcRecyclerView;

    @BindView(R.id.recyclerview_wfbg)
    RecyclerView wfbgRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.textview_yjjb_showall)
    TextView yjjbShowAllTextView;

    @BindView(R.id.textview_lkfx_showall)
    TextView lkfxShowAllTextView;

    @BindView(R.id.textview_lntc_showall)
    TextView lntcShowAllTextView;

    @BindView(R.id.textview_wfbg_showall)
    TextView wfbgShowAllTextView;

    @BindView(R.id.imagebutton_my_violation_report)
    AppCompatImageButton myViolationReportImageButton;

    @BindView(R.id.imagebutton_take_photo)
    AppCompatImageButton takePhotoImageButton;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.relativelayout_marqueeView)
    RelativeLayout marqueeViewRelativeLayout;

    @BindView(R.id.textview_see_detail)
    TextView seeDetailTextView;

    private ActionSheet selectReportMode;
    /**
     * Request code for the system Wi-Fi settings opened from the action sheet; onActivityResult
     * matches it to start polling. Settings opened from gotoWifiCenterDialog use 1000 instead.
     */
    private int WIFI_CONNECT_REQUEST_CODE = 88;

    private ArrayList<CityEntity> allCityList;
    /**
     * currentCity is the city whose data is shown, and initData does nothing while it is null.
     * locationCity is the city matched from the device location, and only it gates report and
     * reportViolation.
     */
    private CityEntity currentCity;
    private CityEntity locationCity;
    /**
     * Notices from the last successful load, in the same order as the marquee strings, so the
     * marquee position indexes into this list.
     */
    private List<ViolationReportNotice> reportNoticeList;

    /**
     * Fetched when the activity is constructed. onDestroy sets it to null, which the polling
     * handler treats as a stop signal, and selectReportMode fetches it again if it is null.
     */
    private TachographApi mTachographApi = TachographSDK.getTachographApi();
    /**
     * Label of the second action sheet button. onOtherButtonClick compares against this saved
     * label, not a fresh connection check, to choose between the online list and connecting.
     */
    private String mTachographConnectStatus;
    /**
     * Set by the choose-type dialog before the sheet opens: true routes to report() and the
     * "report" type, false to reportViolation() and "violation_report".
     */
    private boolean isReport = false;
    /**
     * Guards mEventReceiver so it is registered at most once and unregistered only if it was
     * registered.
     */
    private boolean isRegister = false;
    private int mConnectNum = 0;
    /**
     * Number of checks in the current polling run; reset to 0 whenever a run ends, by success,
     * give-up or destroy.
     */
    private int mCheckDeviceWifiNum = 0;

    @NonNull
    private final BroadcastReceiver mEventReceiver = new OnDisconnectedReceiver(this);
    @NonNull
    private final IntentFilter mEventFilter = OnDisconnectedReceiver.intentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the @BindView ids
        // in it.
        setContentView(R.layout.fragment_violation_report);
        titleText = "曝光台";
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT < 21) {
            // Pre-Lollipop: apply the button background tint through the support library
            ColorStateList csl = ColorStateList.valueOf(0xFF0099FF);
            myViolationReportImageButton.setSupportBackgroundTintList(csl);
            takePhotoImageButton.setSupportBackgroundTintList(csl);
        }

        // Runs after binding because it uses the bound views straight away.
        onCreateView();
    }

    public void onCreateView() {
        // Enables the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        viewModel = new ViolationReportViewModel();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a city, initData sends no request and no callback would end the refresh
                // spinner, so it is stopped here.
                if (currentCity == null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                initData();
            }
        });

        initRecyclerViewLayout();
        // On each marquee flip, the detail link is shown when the current notice's isUrl is "1"
        // and hidden when it is "0". Any other value leaves the link as it was.
        marqueeView.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                int position = marqueeView.getPosition();
                if (reportNoticeList != null) {
                    ViolationReportNotice notice = reportNoticeList.get(position);
                    if ("0".equals(notice.getIsUrl())) {
                        seeDetailTextView.setVisibility(View.GONE);
                    } else if ("1".equals(notice.getIsUrl())) {
                        seeDetailTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // initCityData loads at once when the application already has a current city. Without one,
        // the initData call here does nothing and loading waits for an event.
        initCityData();
        initData();
    }

    /**
     * Takes the city list, the located city and the starting city from the application if set.
     * Otherwise loading waits for a CityChanged or location event.
     */
    private void initCityData() {
        // These are copied even when null. A null locationCity lets both capture paths past their
        // open checks.
        this.allCityList = GoApplication.allCity;
        this.locationCity = GoApplication.currentLocatedCity;
        if (GoApplication.currentCity != null) {
            this.currentCity = GoApplication.currentCity.getCityValue();
            initData();
        }
    }

    private void initRecyclerViewLayout() {
        // Each grid gets its own layout manager, since RecyclerView does not allow one to be
        // shared. Decorations are added only here, once, because adding them on every load would
        // stack the spacing.
        final GridLayoutManager layoutManager = new GridLayoutManager(yjjbRecyclerView.getContext(), 2);
        yjjbRecyclerView.setLayoutManager(layoutManager);
        yjjbRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        final GridLayoutManager layoutManager2 = new GridLayoutManager(lkfxRecyclerView.getContext(), 2);
        lkfxRecyclerView.setLayoutManager(layoutManager2);
        lkfxRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        final GridLayoutManager layoutManager3 = new GridLayoutManager(lntcRecyclerView.getContext(), 2);
        lntcRecyclerView.setLayoutManager(layoutManager3);
        lntcRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));

        final GridLayoutManager layoutManager4 = new GridLayoutManager(wfbgRecyclerView.getContext(), 2);
        wfbgRecyclerView.setLayoutManager(layoutManager4);
        wfbgRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
    }

    /**
     * A new adapter over the list as returned, which may be null, replaces the previous one on
     * every load.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<ViolationReport> violationReportList) {
        ViolationReportAdapter adapter = new ViolationReportAdapter(this, violationReportList);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        if (this.currentCity != null) {
            // Requests the index data by the city's adcode. Every callback stops the spinner, so a
            // failure still ends the refresh.
            Observable<ViolationReportIndexDataDTO> observable = viewModel.getViolationReportIndexData(this.currentCity.getCityAdcode());
            observable.subscribe(new Observer<ViolationReportIndexDataDTO>() {
                @Override
                public void onCompleted() {
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    swipeToLoadLayout.setRefreshing(false);
                }

                @Override
                public void onNext(ViolationReportIndexDataDTO data) {
                    swipeToLoadLayout.setRefreshing(false);

                    List<ViolationReport> yjjbList = data.getYjjb();
                    List<ViolationReport> lkfxList = data.getLkfx();
                    List<ViolationReport> lntcList = data.getLntc();
                    List<ViolationReport> wfbgList = data.getWfbg();
                    reportNoticeList = data.getReportNotice();
                    // The marquee row is shown only when there is at least one notice; a null or
                    // empty list hides it. reportNoticeList is still assigned, so it can be null
                    // afterwards.
                    if (reportNoticeList != null && reportNoticeList.size() > 0) {
                        marqueeViewRelativeLayout.setVisibility(View.VISIBLE);
                        List<String> noticeStrList = new ArrayList<>();
                        for (ViolationReportNotice notice : reportNoticeList) {
                            noticeStrList.add(notice.getText());
                        }
                        marqueeView.startWithList(noticeStrList);
                    } else {
                        marqueeViewRelativeLayout.setVisibility(View.GONE);
                    }


                    // Label rule: a flag of "0" shows the not-open text. A flag of "1" shows the
                    // no-data text for a null or empty list and the show-all text otherwise. Any
                    // other value keeps the label from the previous load. yjjb uses JbIsopen and
                    // the other three share BlIsopen.
                    if ("0".equals(currentCity.getJbIsopen())) {
                        yjjbShowAllTextView.setText("暂未开通");
                    } else if ("1".equals(currentCity.getJbIsopen())) {
                        if (yjjbList == null || yjjbList.size() == 0) {
                            yjjbShowAllTextView.setText("暂无数据");
                        } else {
                            yjjbShowAllTextView.setText("显示全部");
                        }
                    }

                    if ("0".equals(currentCity.getBlIsopen())) {
                        lkfxShowAllTextView.setText("暂未开通");
                        lntcShowAllTextView.setText("暂未开通");
                        wfbgShowAllTextView.setText("暂未开通");
                    } else if ("1".equals(currentCity.getBlIsopen())) {
                        if (lkfxList == null || lkfxList.size() == 0) {
                            lkfxShowAllTextView.setText("暂无数据");
                        } else {
                            lkfxShowAllTextView.setText("显示全部");
                        }
                        if (lntcList == null || lntcList.size() == 0) {
                            lntcShowAllTextView.setText("暂无数据");
                        } else {
                            lntcShowAllTextView.setText("显示全部");
                        }
                        if (wfbgList == null || wfbgList.size() == 0) {
                            wfbgShowAllTextView.setText("暂无数据");
                        } else {
                            wfbgShowAllTextView.setText("显示全部");
                        }
                    }

                    // Adapters are set whatever the open flags say, so a closed category still
                    // shows the items it was sent.
                    initRecyclerView(yjjbRecyclerView, yjjbList);
                    initRecyclerView(lkfxRecyclerView, lkfxList);
                    initRecyclerView(lntcRecyclerView, lntcList);
                    initRecyclerView(wfbgRecyclerView, wfbgList);
                }
            });
        }
    }

    @OnClick({R.id.relativelayout_my_violation_report, R.id.imagebutton_my_violation_report})
    public void showSelectOption() {
        // Opens the menu dialog anchored at the top right; see showAlertDialog2.
        showAlertDialog2(R.layout.dialog_violation_report, true);
    }

    @OnClick({R.id.relativelayout_take_photo, R.id.imagebutton_take_photo})
    public void goToReportViolationActivity(){
        // showAlertDialog returns the inflated dialog view. Each option records isReport, closes
        // the dialog and then opens the action sheet, which reads that flag.
        View view = showAlertDialog(R.layout.dialog_choose_report_type, true);
        RelativeLayout reportRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_report);
        RelativeLayout reportViolationRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativelayout_violation_report);

        reportRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReport = true;
                dismissDialog();
                selectReportMode();
            }
        });

        reportViolationRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReport = false;
                dismissDialog();
                selectReportMode();
            }
        });
    }

    private void selectReportMode(){
        mTachographConnectStatus = "程序异常";
        if (mTachographApi == null) {
            mTachographApi = TachographSDK.getTachographApi();
        }
        // The label reflects the connection at the moment the sheet is built. After a connect,
        // onConnected rebuilds the sheet so the label changes.
        if (mTachographApi.isConnected()) {
            mTachographConnectStatus = "进入记录仪";
        } else {
            mTachographConnectStatus = "连接记录仪";
        }
        // The buttons map to indexes 0, 1 and 2 in onOtherButtonClick. The sheet is stored so that
        // only clicks from this sheet are handled.
        selectReportMode = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍摄", mTachographConnectStatus, "记录仪离线")
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    private void report() {
        // The usage statistic is recorded on every press, even when the city check below blocks
        // recording.
        this.functionalityUsageStatisticsViewModel.reportReportButtonClicked();

        // Blocked only when the located city is known and its flag is "0"; with no location, the
        // recorder opens.
        if (this.locationCity != null && "0".equals(this.locationCity.getBlIsopen())) {
            Toast.makeText(this, "暂未开通，敬请期待...", Toast.LENGTH_SHORT).show();
        } else {
            // Portrait 480x640; recordTimeMax 10 * 1000 = 10000 ms and recordTimeMin (int)(1.5 *
            // 1000) = 1500 ms. reportViolation uses 480x360 with the same limits.
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .setMediaBitrateConfig(new AutoVBRMode())
                    .smallVideoWidth(480)
                    .smallVideoHeight(640)
                    .recordTimeMax(10 * 1000)
                    .maxFrameRate(20)
                    .captureThumbnailsTime(1)
                    .recordTimeMin((int) (1.5 * 1000))
                    .build();
            Intent intent = TakePictureRecorderActivity.createIntent(this, config, "report", false);
            startActivity(intent);
        }
    }

    private void reportViolation() {
        this.functionalityUsageStatisticsViewModel.reportReportViolationClicked();

        // Same gate as report, but on JbIsopen instead of BlIsopen.
        if (this.locationCity != null && "0".equals(this.locationCity.getJbIsopen())) {
            Toast.makeText(this, "暂未开通，敬请期待...", Toast.LENGTH_SHORT).show();
        } else {
            MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                    .setMediaBitrateConfig(new AutoVBRMode())
                    .smallVideoWidth(480)
                    .smallVideoHeight(360)
                    .recordTimeMax(10 * 1000)
                    .maxFrameRate(20)
                    .captureThumbnailsTime(1)
                    .recordTimeMin((int) (1.5 * 1000))
                    .build();
            // The "violation_report" tag matches the type strings passed to VideoListActivity and
            // MyViolationReportActivity.
            Intent intent = TakePictureRecorderActivity.createIntent(this, config, "violation_report", false);
            startActivity(intent);
        }
    }

    public void showAlertDialog2(int layout, boolean cancelOnTouchOutside) {
        // Inflated with a null parent, so the layout's root layout_ attributes are ignored; the
        // width is set on the window below instead.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // TOP|RIGHT gravity with y places the dialog 50 dp below the top at the right edge, 150 dp
        // wide; dp values go through DensityUtil.dip2px.
        wlp.gravity = Gravity.TOP | Gravity.RIGHT;
        wlp.width = DensityUtil.dip2px(this, 150);

        wlp.y = DensityUtil.dip2px(this, 50);
        window.setAttributes(wlp);

        LinearLayout violationReportUsageStatementLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_violation_report_usage_statement);
        violationReportUsageStatementLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry closes the menu before starting its screen. The two list entries open
                // MyViolationReportActivity with the same type strings used elsewhere.
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                Intent intent = new Intent(ViolationReportMainActivity.this,ViolationReportUsageStatementActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout violationReportLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_my_violation_report);
        violationReportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                Intent intent = MyViolationReportActivity.newIntent(ViolationReportMainActivity.this, "violation_report");
                startActivity(intent);
            }
        });

        LinearLayout reportLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_my_report);
        reportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null){
                    alertDialog.dismiss();
                }

                Intent intent = MyViolationReportActivity.newIntent(ViolationReportMainActivity.this, "report");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.relativelayout_yjjb, R.id.relativelayout_lkfx, R.id.relativelayout_lntc, R.id.relativelayout_wfbg})
    public void showAllViolationReport(View view) {
        Intent intent = null;
        if (this.currentCity != null) {
            if (view.getId() == R.id.relativelayout_yjjb) {
                if ("1".equals(currentCity.getJbIsopen())) {
                    intent = ViolationReportActivity.newIntent(this, 0, "违章举报");
                }
            } else if (view.getId() == R.id.relativelayout_lkfx) {
                if ("1".equals(currentCity.getBlIsopen())) {
                    intent = ViolationReportActivity.newIntent(this, 1, "路况分享");
                }
            } else if (view.getId() == R.id.relativelayout_lntc) {
                if ("1".equals(currentCity.getBlIsopen())) {
                    intent = ViolationReportActivity.newIntent(this, 3, "路怒吐槽");
                }
            } else if (view.getId() == R.id.relativelayout_wfbg) {
                if ("1".equals(currentCity.getBlIsopen())) {
                    intent = ViolationReportActivity.newIntent(this, 2, "违法曝光");
                }
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Subscribe
    public void onCityChanged(ViolationReportEvent.CityChanged event) {
        // Replaces only currentCity. locationCity is unchanged, so capture gating still follows
        // the device location.
        this.currentCity = event.getCity();
        initData();
    }

    @Subscribe
    public void needRefresh(ViolationReportEvent.NeedRefreshViolationReportMainPage event) {
        // Reloads the current city; this does nothing while there is no city.
        initData();
    }

    @Subscribe
    public void onGotLocation(LocationEvent.CurrentLocation event) {
        // Runs only once the city list exists. The first city whose adcode equals
        // Util.getCityAdCode of the current location becomes both the current and the located
        // city. With no match the previous city stays, and initData runs either way.
        if (allCityList != null && allCityList.size() > 0) {
            Util.getCityAdCode(GoApplication.currentLocation.getAdCode());

            //根据位置选择城市
            for (CityEntity entity : allCityList) {
                if (GoApplication.currentLocation == null) {
                    continue;
                }

                String cityCode2 = Util.getCityAdCode(GoApplication.currentLocation.getAdCode());
                if (cityCode2 != null && cityCode2.equals(entity.getCityAdcode())) {
                    this.currentCity = entity;
                    this.locationCity = entity;
                    break;
                }
            }
            initData();
        }
    }

    @OnClick(R.id.textview_see_detail)
    public void onViolationReportNoticeClicked() {
        if (marqueeView != null) {
            // The marquee position indexes reportNoticeList, as in the animation listener. Only a
            // notice whose isUrl is "1" opens its url in CommonWebViewActivity.
            int position = marqueeView.getPosition();
            ViolationReportNotice notice = reportNoticeList.get(position);
            if (notice != null && "1".equals(notice.getIsUrl())) {
                Intent intent = CommonWebViewActivity.createIntent(this, "", notice.getUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Order: EventBus, then the receiver if registered, then disconnect. Nulling the API stops
        // any pending poll, and super runs last.
        EventBus.getDefault().unregister(this);
        if (isRegister) {
            unregisterReceiver(mEventReceiver);
        }
        mTachographApi.disconnect();
        mTachographApi = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 records according to isReport. Index 1 opens the online list if the saved label
        // shows a connection. Otherwise it polls and connects when already on the device Wi-Fi, or
        // opens Wi-Fi settings for a result. Index 2 opens the offline list.
        if (actionSheet == selectReportMode) {
            if (index == 0) {
                if (isReport) {
                    report();
                } else {
                    reportViolation();
                }
            } else if (index == 1) {
                if (mTachographConnectStatus.equals("进入记录仪")) {
                    Intent intent = VideoListActivity.newIntent(this, VideoListActivity.TYPE_ONLINE, isReport ? "report" : "violation_report");
                    startActivity(intent);
                } else {
                    if (NetworkUtil.isDeviceWifiAvailable(this)) {
                        checkDeviceWifiAvailable();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, WIFI_CONNECT_REQUEST_CODE);
                    }
                }
            } else if (2 == index) {
                Intent intent = VideoListActivity.newIntent(this, VideoListActivity.TYPE_OFFLINE, isReport ? "report" : "violation_report");
                startActivity(intent);
            }
        }
    }

    @Override
    public void finish() {
        // While the phone is on the device Wi-Fi, finish shows a switch-network dialog instead of
        // closing, so the activity closes only off that network.
        if (NetworkUtil.isDeviceWifiAvailable(this)) {
            gotoWifiCenterDialog();
        } else {
            super.finish();
        }
    }

    private void checkDeviceWifiAvailable() {
        // The HUD is not cancellable. It is dismissed on give-up, or later in onConnected or
        // onConnectException, not on the success branch here.
        Util.showHUD(this, "设备连接中...");
        Util.setCancellableDialog(false);
        final Timer timer = new Timer();
        // A Handler built without a Looper uses the creating thread's Looper, here the UI thread.
        // Timer ticks are handled there, where connect, registerReceiver and the HUD calls run.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (mTachographApi == null) {
                        // The activity has been destroyed: stop polling.
                        timer.cancel();
                        mCheckDeviceWifiNum = 0;
                        return;
                    }
                    // On each tick under the limit: if the device Wi-Fi is found, connect with
                    // this activity as listener, register the receiver once and stop the timer;
                    // otherwise wait for the next tick. At the limit, give up.
                    if (mCheckDeviceWifiNum < MAX_CHECK_DEVICE_WIFI_NUM) {
                        boolean isDeviceWifi = NetworkUtil.isDeviceWifiAvailable(ViolationReportMainActivity.this);
                        mCheckDeviceWifiNum++;
                        if (isDeviceWifi) {
                            mTachographApi.connect(ViolationReportMainActivity.this, ViolationReportMainActivity.this);
                            if (!isRegister) {
                                registerReceiver(mEventReceiver, mEventFilter);
                                isRegister = true;
                            }
                            timer.cancel();
                            mCheckDeviceWifiNum = 0;
                        }
                    } else {
                        Util.dismissHUD();
                        ToastUtils.show(ViolationReportMainActivity.this, R.string.toast_wifi_connect_exception);
                        timer.cancel();
                        mCheckDeviceWifiNum = 0;
                    }
                }
                super.handleMessage(msg);
            }
        };

        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // The first tick fires at once (delay 0), then every 500 ms.
        timer.schedule(task, 0, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == WIFI_CONNECT_REQUEST_CODE) {
            // 0 is Activity.RESULT_CANCELED, the default when the launched screen sets no result;
            // that case starts polling. Any other code shows the Wi-Fi error toast.
            if (resultCode == 0) {
                checkDeviceWifiAvailable();
            } else {
                ToastUtils.show(this, R.string.toast_wifi_connect_exception);
            }
        } else if (requestCode == 1000) {
            if (NetworkUtil.isDeviceWifiAvailable(this)) {
                gotoWifiCenterDialog();
            }
        }
    }

    private void gotoWifiCenterDialog() {
        // The dialog is not cancellable. Confirm opens Wi-Fi settings with code 1000 and closes
        // the dialog; dismiss only closes the dialog and the activity stays open.
        View view = showAlertDialog(R.layout.common_dialog_confirm_cancel, false);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText("记录仪wifi连接中，请切换网络");
        Button disMissButton = (Button) view.findViewById(R.id.button_dismiss);
        Button confirmButton = (Button) view.findViewById(R.id.button_confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(wifiSettingsIntent, 1000);
                dismissDialog();
            }
        });

        disMissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onConnected(@NonNull SessionBO sessionBO) {
        // Closes the HUD and rebuilds the sheet, which now queries isConnected again for its
        // second label, so the user chooses again.
        Util.dismissHUD();
        selectReportMode();
    }

    @Override
    public void onConnectException(@NonNull Exception e) {
        // Ends the connect attempt with a toast. There is no retry, and another attempt needs a
        // new choice from the sheet.
        Util.dismissHUD();
        mConnectNum = 0;
        ToastUtils.show(this, R.string.toast_connect_exception);
    }

    @Override
    public void onDisconnected() {
        // Only shows a toast. Later sheet rebuilds read the connection state afresh.
        ToastUtils.show(this, "设备断开连接,请重新连接");
    }
}
