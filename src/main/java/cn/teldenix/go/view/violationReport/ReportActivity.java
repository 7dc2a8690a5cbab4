/*
 * Screen where the user completes a report for media that was already captured, described by a
 * ReportShowInfo passed in the intent. onCreate binds views, reads that info and calls init, which
 * shows the time and starts location. It also hooks the anonymous switch, description counter and
 * media list. A location fix either fills the address directly or, when the info carries
 * coordinates, reverse-geocodes them, which also yields districtAdcode. Capture, image pager and
 * video player return through request codes 0, 1 and 2, each rebuilding the adapter. submitReport
 * validates in order, uploads through the view model, and on success cleans up and returns to
 * ViolationReportMainActivity.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.ViolationReportEvent;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.adapter.ViolationReportPictureAdapter2;
import cn.teldenix.go.view.common.GoObserver;
import cn.teldenix.go.view.common.ImagePager3Activity;
import cn.teldenix.go.view.common.VideoPlayActivity;
import cn.teldenix.go.viewmodel.ViolationReportViewModel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.kyleduo.switchbutton.SwitchButton;
import com.yangchangfu.pickview_lib.Item;
import com.yangchangfu.pickview_lib.PickView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

import org.greenrobot.eventbus.EventBus;

import refactor.business.report.model.bean.ReportShowInfo;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;

public class ReportActivity extends GoBaseActivity {
    /**
     * Milliseconds the success dialog stays up before the screen navigates away.
     */
    private static final int DIALOG_SHOWING_TIME = 2000;

    private ViolationReportViewModel violationReportViewModel;

    /**
     * Extra key for the launch intent and for the result of the capture screen (request 0).
     */
    public static final String REPORT_DATA_KEY = "report_data_key";

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and after unbinding.
     */
    @BindView(R.id.textview_report_violation_notice_1)
    TextView reportViolationNotice1TextView;

    @BindView(R.id.textview_report_violation_notice_2)
    TextView reportViolationNotice2TextView;

    @BindView(R.id.textview_date_time)
    TextView dateTimeTextView;

    @BindView(R.id.textview_address)
    TextView addressTextView;

    @BindView(R.id.textview_remainning_words_count)
    TextView remainningWordCountTextView;

    @BindView(R.id.edittext_report_description)
    EditText reportDescriptionEditText;

    @BindView(R.id.switchbutton_is_ayonymous)
    SwitchButton isAnonymousSwitchButton;

    @BindView(R.id.textview_violation_report_type)
    TextView violationReportTypeTextView;

    @BindView(R.id.recyclerview_image)
    RecyclerView imageRecyclerView;

    @BindView(R.id.imagebutton_add_image)
    ImageView addImageImageButton;

    private AMapLocationClient mapLocClient;

    private AMapLocationClientOption mapLocOption;

    /**
     * Source of media type, file list, output directory, time and optional coordinates; replaced
     * wholesale by a capture result.
     */
    private ReportShowInfo dataInfo;

    /**
     * Fixed once in init; submit sends its epoch milliseconds as a string.
     */
    private Date reportTime;

    private boolean isAnonymousReport;

    /**
     * Null until a picker choice is made; submit refuses while it is empty.
     */
    private String reportType;

    private ViolationReportPictureAdapter2 adapter;

    /**
     * Set only by a successful location fix; the geocode fallbacks and submit's adcode fallback
     * read it.
     */
    private AMapLocation currentLocation;

    /**
     * Set only by a successful reverse geocode; otherwise submit takes the device location's
     * adcode.
     */
    private String districtAdcode;

    /**
     * Wraps a bare picture list as SRC_TYPE_BY_IMGE info; time, coordinates and video path keep
     * their defaults.
     */
    public static Intent newIntent(Context context, ArrayList<String> violationPictureList) {
        ReportShowInfo info = new ReportShowInfo();
        info.srcType = ReportShowInfo.SRC_TYPE_BY_IMGE;
        info.imgeList = violationPictureList;
        return newIntent(context, info);
    }

    public static Intent newIntent(Context context, ReportShowInfo info) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(REPORT_DATA_KEY, info);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Must precede any use of the view fields below.
        ButterKnife.bind(this);
        titleText = "填写爆料信息";

        reportViolationNotice1TextView.setText(Html.fromHtml(getString(R.string.report_notice_1)));
        reportViolationNotice2TextView.setText(Html.fromHtml(getString(R.string.report_notice_2)));

        // init reads this object's fields without a null check, so the intent must carry it.
        dataInfo = (ReportShowInfo) getIntent().getSerializableExtra(REPORT_DATA_KEY);
        violationReportViewModel = new ViolationReportViewModel();

        init();
    }

    private void init() {
        // The button shows only for srcType 1 with a non-null list under 3 entries. With 2
        // pictures it is visible; with 3, or a null list, it is gone.
        if (1 == dataInfo.srcType && dataInfo.imgeList != null && dataInfo.imgeList.size() < 3) {
            addImageImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageImageButton.setVisibility(View.GONE);
        }

        // A time of 0 means none was supplied, so the current time is used.
        if (0 != dataInfo.time) {
            reportTime = new Date(dataInfo.time);
        } else {
            reportTime = Calendar.getInstance().getTime();
        }

        dateTimeTextView.setText(Util.formatDate(reportTime.getTime(), "yyyy年MM月dd日 HH时mm分"));

        initLoc();

        isAnonymousSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only stored here; it is read when submitting.
                isAnonymousReport = isChecked;
            }
        });

        reportDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 140 minus the current length, e.g. 25 characters shows 115.
                int remainningCount = 140 - s.toString().length();
                remainningWordCountTextView.setText(String.valueOf(remainningCount));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Horizontal list of the report's media. The callback keeps the add button in step with
        // the adapter's count, using the same limit of 3 as init.
        adapter = new ViolationReportPictureAdapter2(dataInfo.sourceType, dataInfo.srcType, dataInfo.imgeList, dataInfo.outputDirectory, new ViolationReportPictureAdapter2.OnImageChanged() {
            @Override
            public void onImageCountChange(int imageCount) {
                Util.log(TAG, "image count:" + imageCount);
                if (imageCount >= 3) {
                    addImageImageButton.setVisibility(View.GONE);
                } else {
                    addImageImageButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onImageClicked(int position) {
                // srcType 1 opens the image pager on the current files as request 1, whose result
                // replaces the list. Any other type plays videoPath as request 2, whose result may
                // delete it.
                if (1 == dataInfo.srcType) {
                    Intent it = new Intent(ReportActivity.this, ImagePager3Activity.class);
                    it.putExtra("image", adapter.getFileList());
                    startActivityForResult(it, 1);
                } else {
                    boolean isShowDel = true;
                    // For sourceType 2 the player is opened without its delete option.
                    if (2 == dataInfo.sourceType) {
                        isShowDel = false;
                    }

                    Intent intent = VideoPlayActivity.createIntent(ReportActivity.this, dataInfo.videoPath, false, isShowDel, false);
                    startActivityForResult(intent, 2);
                }
            }
        });
        imageRecyclerView.setAdapter(adapter);
    }

    private void initLoc() {
        //初始化定位
        mapLocClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mapLocClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Null or failed fixes are ignored and updates continue; the first successful fix
                // stops the client, so the address is filled only once.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        GoApplication.currentLocation = amapLocation;
                        currentLocation = amapLocation;
                        mapLocClient.stopLocation();
                        // When the report carries its own coordinates, the address comes from
                        // reverse-geocoding them rather than from the device position.
                        if (dataInfo.latitude != null) {
                            formatAddress(Double.parseDouble(dataInfo.latitude), Double.parseDouble(dataInfo.longitude));
                        } else {
                            String address = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
                            addressTextView.setText(address);
                        }
                    }
                }
            }
        });
        //初始化定位参数
        mapLocOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mapLocOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置返回地址信息
        mapLocOption.setNeedAddress(true);
        //设置不只定位一次
        mapLocOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mapLocOption.setWifiActiveScan(true);
        //不允许模拟位置
        mapLocOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mapLocClient.setLocationOption(mapLocOption);
        //启动定位
        mapLocClient.startLocation();
    }

    /**
     * Starts an asynchronous reverse geocode whose result arrives in onRegeocodeSearched. Both
     * fallback branches read currentLocation, which is set because this is called only from the
     * location listener after that assignment.
     */
    private void formatAddress(double latitude, double longitude) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                AppLog.e(TAG, "rCode:" + rCode);
                // Only rCode 1000 is treated as success. Any other code shows the device location's
                // address and leaves districtAdcode untouched.
                if (rCode == 1000) {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // An empty formatted address falls back to the device location's address
                    // parts.
                    if (StringUtils.isEmpty(formatAddress)) {
                        formatAddress = currentLocation.getProvince() + currentLocation.getCity() + currentLocation.getDistrict() + currentLocation.getStreet() + currentLocation.getStreetNum();
                    }
                    addressTextView.setText(formatAddress);
                    AppLog.e(TAG, "formatAddress:" + formatAddress);
                    // Kept so submit can derive the city and district codes.
                    districtAdcode = regeocodeResult.getRegeocodeAddress().getAdCode();
                } else {
                    String address = currentLocation.getProvince() + currentLocation.getCity() + currentLocation.getDistrict() + currentLocation.getStreet() + currentLocation.getStreetNum();
                    addressTextView.setText(address);
                }
            }
        });
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(lp, 50f, "autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Shows a single-choice picker of three report types; the choice sets reportType and the
     * label.
     */
    @OnClick(R.id.linearlayout_violation_report_type)
    public void selectCity() {
        String[] data = {"路况分享", "路怒吐槽", "违法曝光"};
        List<Item> items = new ArrayList<>();
        PickView pickView = new PickView(this);
        for (int i = 0; i < data.length; i++) {
            Item item = new Item();
            item.name = data[i];
            items.add(item);
        }
        pickView.setPickerView(items, PickView.Style.SINGLE);
        pickView.setShowSelectedTextView(true);
        pickView.setOnSelectListener(new PickView.OnSelectListener() {
            @Override
            public void OnSelectItemClick(View view, int[] selectedIndexs, String selectedText) {
                // Picker positions map to codes out of order: position 0 gives "1", position 1
                // gives "3", position 2 gives "2".
                if (selectedIndexs[0] == 0) {
                    reportType = "1";
                } else if (selectedIndexs[0] == 1) {
                    reportType = "3";
                } else if (selectedIndexs[0] == 2) {
                    reportType = "2";
                }
                violationReportTypeTextView.setText(selectedText);
            }
        });

        pickView.show();
    }

    /**
     * Checks run in this order: address, type, description, media. Each failure shows a toast and
     * returns before the HUD appears, and reportTime is recorded before any check.
     */
    @OnClick(R.id.btn_submit_report)
    public void submitReport() {
        // 数据校验
        ViolationReport violationReport = new ViolationReport();
        violationReport.setBlsj(String.valueOf(reportTime.getTime()));

        String address = addressTextView.getText().toString();
        // An empty label means neither the location fix nor the geocode has filled it yet.
        if (StringUtils.isEmpty(address)) {
            showToast("正在定位，请在定位完成后提交");
            return;
        }

        // Without a geocoded code, the device location's adcode is used.
        if (StringUtils.isEmpty(districtAdcode)) {
            districtAdcode = currentLocation.getAdCode();
        }
        // The city code is the district code with its last two characters replaced by "00", e.g.
        // "123456" becomes "123400"; this needs at least two characters.
        String cityAdcode = districtAdcode.substring(0, districtAdcode.length() - 2) + "00";

        violationReport.setCityAdcode(cityAdcode);
        violationReport.setDistrictAdcode(districtAdcode);
        violationReport.setBldz(address);
        if (StringUtils.isEmpty(reportType)) {
            showToast("请选择爆料类型");
            return;
        }
        violationReport.setBlzl(reportType);

        String reportDescription = reportDescriptionEditText.getText().toString();
        // A whitespace-only description is rejected as well as an empty one.
        if (StringUtils.isEmpty(reportDescription) || "".equals(reportDescription.trim())) {
            showToast("请输入爆料内容");
            return;
        }
        violationReport.setXqms(reportDescription);

        // Anonymous reports send "0"; named ones send "1".
        if (isAnonymousReport) {
            violationReport.setBlfs("0");
        } else {
            violationReport.setBlfs("1");
        }

        List<String> filePathList = new ArrayList<>();
        // A new list is built so that appending the video path below does not touch the list
        // returned by the adapter.
        filePathList = new ArrayList<>(adapter.getFileList());

        // This check runs before the video path is appended, so srcType 2 still needs at least one
        // adapter entry.
        if (null == filePathList || 0 == filePathList.size()) {
            showToast("请至少拍摄一张照片或一段视频");
            return;
        }

        violationReport.setSrcType(dataInfo.srcType);
        // For srcType 2 the video file is uploaded along with the adapter's files.
        if (2 == dataInfo.srcType) {
            filePathList.add(dataInfo.videoPath);
        }

        Util.showHUD(this);

        violationReportViewModel.submitReport(filePathList, violationReport)
                .subscribe(new GoObserver() {
                    @Override
                    public void onSuccess(Object response) {
                        // The success dialog layout is reused: its second notice is hidden and the
                        // first gets the submitted message.
                        View view = showAlertDialog(R.layout.dialog_submit_violation_reporter_info_success, false);

                        TextView textViewToHide = (TextView) view.findViewById(R.id.textview_restart_date_notice2);
                        TextView noticeTextView = (TextView) view.findViewById(R.id.textview_restart_date_notice);
                        textViewToHide.setVisibility(View.GONE);
                        noticeTextView.setText("爆料内容已经提交审核");

                        //清除拍摄的缓存
                        FileUtils.delFolder(dataInfo.outputDirectory);

                        // After DIALOG_SHOWING_TIME the dialog closes and the main report screen
                        // comes forward. CLEAR_TOP finishes activities above an existing instance,
                        // and SINGLE_TOP reuses that instance instead of creating a new one.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                Intent intent = new Intent(ReportActivity.this, ViolationReportMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }, DIALOG_SHOWING_TIME);

                        // The refresh event is posted right away, before the delayed navigation
                        // runs.
                        EventBus.getDefault().post(new ViolationReportEvent.NeedRefreshViolationReportMainPage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the capture screen. Its returned info replaces dataInfo, and the adapter is
        // reloaded with the new type, directory and list.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            dataInfo = (ReportShowInfo) data.getSerializableExtra(REPORT_DATA_KEY);
            adapter.clear();
            adapter.setSrcType(dataInfo.srcType);
            adapter.setSrcDir(dataInfo.outputDirectory);
            adapter.addFileList(dataInfo.imgeList);

            if (1 == dataInfo.srcType && dataInfo.imgeList != null && dataInfo.imgeList.size() < 3) {
                addImageImageButton.setVisibility(View.VISIBLE);
            } else {
                addImageImageButton.setVisibility(View.GONE);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request 1 is the image pager. Only the file list changes, since the source type and
            // directory stay the same.
            dataInfo.imgeList = data.getStringArrayListExtra("imageList");
            adapter.clear();
            adapter.addFileList(dataInfo.imgeList);

            if (1 == dataInfo.srcType && dataInfo.imgeList != null && dataInfo.imgeList.size() < 3) {
                addImageImageButton.setVisibility(View.VISIBLE);
            } else {
                addImageImageButton.setVisibility(View.GONE);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request 2 is the video player. When IS_DELETE is true, the output folder and list
            // are emptied and the add button is shown so the user can capture again.
            boolean isDelete = data.getBooleanExtra("IS_DELETE", false);
            if (isDelete) {
                FileUtils.delFolder(dataInfo.outputDirectory);
                dataInfo.imgeList.clear();
                adapter.clear();
                adapter.addFileList(dataInfo.imgeList);
                addImageImageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops updates and releases the location client before the activity goes away.
        if (mapLocClient != null) {
            mapLocClient.stopLocation();
            mapLocClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.imagebutton_add_image)
    public void retakePhoto() {
        // Capture settings: 480×640 video, 1500 to 10000 ms per recording, at most 20 frames per
        // second.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .setMediaBitrateConfig(new AutoVBRMode())
                .smallVideoWidth(480)
                .smallVideoHeight(640)
                .recordTimeMax(10000)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                .recordTimeMin(1500)
                .build();

        // The capture screen receives the current files, and its result returns here as request 0.
        Intent intent = TakePictureRecorderActivity.createIntent(this, config, "report", true, adapter.getFileList());
        startActivityForResult(intent, 0);
    }

}
