/*
 * Collects the details of a violation report (photos or a video, the violation type, time, address
 * and a description) and hands them to the reporter-info screen. onCreate reads a ReportShowInfo
 * from the intent, then initViolationReportInfo fills in the time, starts a location fix and sets
 * up the media list adapter. The location listener and the reverse-geocode callback fill
 * currentLocation, the address text and districtAdcode. getViolationReportToSubmit later reads
 * these together with violationBehavior, which comes from the type-selection result.
 * onActivityResult keeps dataInfo, the adapter and the add-image button in step after the camera,
 * image pager or video player returns.
 */
package cn.teldenix.go.view.violationReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.model.entitiy.violationreport.ViolationBehavior;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReport;
import cn.teldenix.go.model.entitiy.violationreport.ViolationReporter;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.BindMobilePhoneActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

import org.greenrobot.eventbus.EventBus;

import refactor.business.report.model.bean.ReportShowInfo;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;

public class ReportViolationActivity extends GoBaseActivity {

    /**
     * Request code for the type-selection screen; the other screens use 0 for capture, 1 for the
     * image pager and 2 for the video player, and onActivityResult tells them apart by these
     * values.
     */
    private static final int VIOLATION_REPORT_TYPE_REQUEST = 999;
    private static final int DIALOG_SHOWING_TIME = 2000;

    /**
     * 举报数据
     */
    public static final String REPORT_VIOLATION_DATA_KEY = "report_violation_data_key";

    /**
     * Describes the media being reported; srcType 1 is handled as a photo list and 2 as a video,
     * and the whole object is replaced when the capture screen returns.
     */
    private ReportShowInfo dataInfo;

    @BindView(R.id.textview_report_violation_notice_1)
    TextView reportViolationNotice1TextView;
    @BindView(R.id.textview_report_violation_notice_2)
    TextView reportViolationNotice2TextView;
    @BindView(R.id.recyclerview_image)
    RecyclerView imageRecyclerView;
    @BindView(R.id.textview_violation_report_type)
    TextView violationReportTypeTextView;
    @BindView(R.id.textview_date_time)
    TextView dateTimeTextView;
    @BindView(R.id.textview_address)
    TextView addressTextView;
    @BindView(R.id.textview_remainning_words_count)
    TextView remainningWordCountTextView;
    @BindView(R.id.edittext_report_description)
    EditText reportDescriptionEditText;
    @BindView(R.id.imagebutton_add_image)
    ImageView addImageImageButton;

    private ViolationReportPictureAdapter2 adapter;

    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays null until the first successful fix; getViolationReportToSubmit refuses to build a
     * report before then.
     */
    private AMapLocation currentLocation;
    private ViolationBehavior violationBehavior;
    /**
     * Set only by a successful reverse geocode; when it is empty at submit time, the device
     * location's adcode is used instead.
     */
    private String districtAdcode;

    private ViolationReportViewModel violationReportViewModel;
    private Date reportTime;


    /**
     * Wraps a plain photo list in a ReportShowInfo marked as image-sourced, leaving its other
     * fields at their defaults.
     */
    public static Intent newIntent(Context context, ArrayList<String> violationPictureList) {
        ReportShowInfo info = new ReportShowInfo();
        info.srcType = ReportShowInfo.SRC_TYPE_BY_IMGE;
        info.imgeList = violationPictureList;
        return newIntent(context, info);
    }

    public static Intent newIntent(Context context, ReportShowInfo data) {
        Intent intent = new Intent(context, ReportViolationActivity.class);
        intent.putExtra(REPORT_VIOLATION_DATA_KEY, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_violation);
        ButterKnife.bind(this);
        titleText = "填写举报信息";

        // The activity requires this extra, because initViolationReportInfo reads dataInfo without
        // a null check.
        dataInfo = (ReportShowInfo) getIntent().getSerializableExtra(REPORT_VIOLATION_DATA_KEY);

        violationReportViewModel = new ViolationReportViewModel();

        reportViolationNotice1TextView.setText(Html.fromHtml(getString(R.string.report_violation_notice_1)));
        reportViolationNotice2TextView.setText(Html.fromHtml(getString(R.string.report_violation_notice_2)));

        initViolationReportInfo();
    }

    private void initViolationReportInfo() {
        // The add button shows only for photo sources with fewer than three images, e.g. two
        // photos show it and three hide it; a video source never shows it here.
        if (1 == dataInfo.srcType && null != dataInfo.imgeList && dataInfo.imgeList.size() < 3) {
            addImageImageButton.setVisibility(View.VISIBLE);
        } else {
            addImageImageButton.setVisibility(View.GONE);
        }

        reportDescriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is 140 minus the current text length, e.g. 25 characters show 115;
                // it is recomputed on every change.
                int remainningCount = 140 - s.toString().length();
                remainningWordCountTextView.setText(String.valueOf(remainningCount));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // A time of 0 means the media carries no capture time, so the report uses the moment this
        // screen opened.
        if (0 != dataInfo.time) {
            reportTime = new Date(dataInfo.time);
        } else {
            reportTime = Calendar.getInstance().getTime();
        }

        dateTimeTextView.setText(Util.formatDate(reportTime.getTime(), "yyyy年MM月dd日 HH时mm分"));

        // The fix is started before the adapter is set up, and the address text fills in
        // asynchronously once it arrives.
        initLoc();

        imageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the source details and reports back through this callback, which keeps
        // the add button's visibility in line with the image count.
        adapter = new ViolationReportPictureAdapter2(dataInfo.sourceType, dataInfo.srcType, dataInfo.imgeList, dataInfo.outputDirectory, new ViolationReportPictureAdapter2.OnImageChanged() {
            @Override
            public void onImageCountChange(int imageCount) {
                Util.log(TAG, "image count:" + imageCount);
                // Three images is the limit, matching the check in initViolationReportInfo.
                if (imageCount >= 3) {
                    addImageImageButton.setVisibility(View.GONE);
                } else {
                    addImageImageButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onImageClicked(int position) {

                // Photos open in the pager under request code 1 with the current file list. A
                // video opens in the player under request code 2, with deletion hidden when
                // sourceType is 2.
                if (1 == dataInfo.srcType) {
                    Intent intent = new Intent(ReportViolationActivity.this, ImagePager3Activity.class);
                    intent.putExtra("image", adapter.getFileList());
                    startActivityForResult(intent, 1);
                } else {
                    boolean isShowDel = true;
                    if (2 == dataInfo.sourceType) {
                        isShowDel = false;
                    }
                    Intent intent = VideoPlayActivity.createIntent(ReportViolationActivity.this,
                            dataInfo.videoPath, false, isShowDel, false);
                    startActivityForResult(intent, 2);
                }
            }
        });
        imageRecyclerView.setAdapter(adapter);
    }

    private void initLoc() {
        // Uses the application context so the location client does not keep a reference to this
        // activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());

        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        GoApplication.currentLocation = aMapLocation;
                        currentLocation = aMapLocation;

                        // Updates stop after the first good fix, so only one location is used
                        // despite continuous mode; fixes with a nonzero error code are ignored and
                        // updates keep running.
                        mLocationClient.stopLocation();
                        // Coordinates carried by the media take priority and are reverse-geocoded;
                        // longitude is parsed alongside, so it must be set whenever latitude is.
                        // Otherwise the address is built from the device fix, from province down
                        // to street number.
                        if (null != dataInfo.latitude) {
                            formatAddress(Double.parseDouble(dataInfo.latitude), Double.parseDouble(dataInfo.longitude));
                        } else {
                            String address =
                                    aMapLocation.getProvince() +
                                            aMapLocation.getCity() +
                                            aMapLocation.getDistrict() +
                                            aMapLocation.getStreet() +
                                            aMapLocation.getStreetNum();

                            addressTextView.setText(address);
                        }
                    }
                }
            }
        });

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    /**
     * Reverse-geocodes the point asynchronously into the address text; the location listener sets
     * currentLocation before calling this, which the fallbacks below rely on.
     */
    private void formatAddress(double lat, double lng) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                AppLog.e("formatAddress", "rCode:" + rCode);
                // 1000 is the search SDK's success code. On any other code, the address text shows
                // the device location's address and districtAdcode stays as it was.
                if (rCode == 1000) {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    // An empty formatted address still counts as success: the text falls back to
                    // the device address, but districtAdcode is still taken from the geocode
                    // result.
                    if (StringUtils.isEmpty(formatAddress)) {
                        formatAddress = currentLocation.getProvince() +
                                currentLocation.getCity() +
                                currentLocation.getDistrict() +
                                currentLocation.getStreet() +
                                currentLocation.getStreetNum();
                    }
                    addressTextView.setText(formatAddress);
                    AppLog.e("formatAddress", "formatAddress:" + formatAddress);
                    districtAdcode = regeocodeResult.getRegeocodeAddress().getAdCode();
                } else {
                    String address = currentLocation.getProvince() + currentLocation.getCity() + currentLocation.getDistrict() + currentLocation.getStreet() + currentLocation.getStreetNum();
                    addressTextView.setText(address);
                }

            }
        });
        LatLonPoint lp = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, "autonavi");//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // The result arrives later in onRegeocodeSearched, so the address text can still be empty
        // if the user submits before then.
        geocoderSearch.getFromLocationAsyn(query);

    }

    @OnClick(R.id.linearlayout_violation_report_type)
    public void goToViolationReportTypeSelectionActivity() {
        Intent intent = new Intent(this, ViolationReportTypeSelectionActivity.class);
        startActivityForResult(intent, VIOLATION_REPORT_TYPE_REQUEST);
    }

    @OnClick(R.id.button_real_identifier_report)
    public void goToRealIdentifierReport() {
        // Validation shows a toast and returns null at the first missing piece, and in that case
        // no reporter request is made.
        final ViolationReport violationReport = getViolationReportToSubmit();
        if (null != violationReport)
            violationReportViewModel.getViolationReporter()
                    .subscribe(new GoObserver<ViolationReporter>() {
                        @Override
                        public void onSuccess(ViolationReporter reporter) {
                            String reporterPhoneNumber = reporter.getReportSjhm();
                            // A reporter with no phone number on file is sent to bind one first;
                            // the report is not carried over, so the user must submit again
                            // afterwards.
                            if (reporterPhoneNumber == null || "".equals(reporterPhoneNumber.trim())) {
                                Intent intent = new Intent(ReportViolationActivity.this, BindMobilePhoneActivity.class);
                                startActivity(intent);
                            } else {

                                ArrayList<String> imgeList = null;
                                if (null != violationReport) {
                                    // 从列表中提取文件
                                    imgeList = new ArrayList<>(adapter.getFileList());
                                }

                                // The adapter's list is copied first, so appending the video path
                                // does not change the adapter. For a video source, the video path
                                // is appended after the adapter's files before moving to the
                                // reporter-info screen.
                                if (imgeList != null && imgeList.size() != 0) {
                                    violationReport.setSrcType(dataInfo.srcType);
                                    if (2 == dataInfo.srcType) {
                                        imgeList.add(dataInfo.videoPath);
                                    }
                                    Intent intent = ViolationReporterInfoActivity.newIntent(ReportViolationActivity.this, imgeList, violationReport, dataInfo.outputDirectory);
                                    startActivity(intent);
                                } else {
                                    showToast("请至少拍摄一张照片");
                                }
                            }
                        }
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == VIOLATION_REPORT_TYPE_REQUEST) {
                // The whole behavior is kept: its code is what getViolationReportToSubmit checks
                // and sends, and its name is shown here.
                violationBehavior = (ViolationBehavior) data.getSerializableExtra("violation_report_type");
                violationReportTypeTextView.setText(violationBehavior.getWfxwmc());
            } else if (requestCode == 0) {
                // The capture screen returns a full ReportShowInfo, so dataInfo, including srcType
                // and the output directory, is replaced and the adapter is refilled from it.
                dataInfo = (ReportShowInfo) data.getSerializableExtra(REPORT_VIOLATION_DATA_KEY);
                adapter.clear();
                adapter.setSrcType(dataInfo.srcType);
                adapter.setSrcDir(dataInfo.outputDirectory);
                adapter.addFileList(dataInfo.imgeList);
                if (1 == dataInfo.srcType && null != dataInfo.imgeList && dataInfo.imgeList.size() < 3) {
                    addImageImageButton.setVisibility(View.VISIBLE);
                } else {
                    addImageImageButton.setVisibility(View.GONE);
                }
            } else if (requestCode == 1) {  // 照片查看或删除
                // The pager returns the surviving image paths; only the list changes, not the
                // source type.
                dataInfo.imgeList = data.getStringArrayListExtra("imageList");
                adapter.clear();
                adapter.addFileList(dataInfo.imgeList);
                if (1 == dataInfo.srcType && null != dataInfo.imgeList && dataInfo.imgeList.size() < 3) {
                    addImageImageButton.setVisibility(View.VISIBLE);
                } else {
                    addImageImageButton.setVisibility(View.GONE);
                }
            } else if (requestCode == 2) {  // 视频查看或删除
                boolean isDelete = data.getBooleanExtra("IS_DELETE", false);
                if (isDelete) {
                    // Deleting the video removes its whole output directory and empties the list,
                    // and the add button is shown so new media can be captured.
                    FileUtils.delFolder(dataInfo.outputDirectory);
                    dataInfo.imgeList.clear();
                    adapter.clear();
                    adapter.addFileList(dataInfo.imgeList);
                    addImageImageButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds the report from screen state, checking in order the location fix, the violation type,
     * then the address; the first missing one shows a toast and yields null. Wfsj holds the report
     * time as epoch milliseconds in string form.
     */
    private ViolationReport getViolationReportToSubmit() {
        ViolationReport violationReport = new ViolationReport();
        violationReport.setJblx("0");
        violationReport.setWfsj(String.valueOf(reportTime.getTime()));

        if (null == currentLocation) {
            showToast("正在定位，请在定位完成后提交");
            violationReport = null;
        } else {
            // Location is sent as longitude first, then latitude, separated by a comma.
            String location = currentLocation.getLongitude() + "," + currentLocation.getLatitude();
            violationReport.setLocation(location);

            if (null != violationBehavior && violationBehavior.getWfxw() != null && !"".equals(violationBehavior.getWfxw())) {
                violationReport.setWfxw(violationBehavior.getWfxw());
            } else {
                showToast("请选择违章类型");
                violationReport = null;
                return violationReport;
            }

            String address = addressTextView.getText().toString();

            if (StringUtils.isEmpty(address)) {
                showToast("正在定位，请在定位完成后提交");
                violationReport = null;
            } else {
                violationReport.setWfdz(address);

                if (StringUtils.isEmpty(districtAdcode)) {
                    districtAdcode = currentLocation.getAdCode();
                }

                // The city code is the district code with its last two characters replaced by 00,
                // e.g. 110105 becomes 110100; this needs districtAdcode to have at least two
                // characters.
                String cityAdcode =
                        districtAdcode.substring(0, districtAdcode.length() - 2) + "00";
                violationReport.setCityAdcode(cityAdcode);
                violationReport.setDistrictAdcode(districtAdcode);

                String reportDescription =
                        reportDescriptionEditText.getText().toString();

                // The description is sent exactly as typed and may be empty.
                violationReport.setXqms(reportDescription);

            }
        }

        return violationReport;
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before the base onDestroy, so no further fixes reach
        // this activity.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.imagebutton_add_image)
    public void retakePhoto() {
        // Recording runs at 480 by 640, at most 20 frames per second, between 1.5 and 10 seconds
        // long, with automatic variable bitrate.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .setMediaBitrateConfig(new AutoVBRMode())
                .smallVideoWidth(480)
                .smallVideoHeight(640)
                .recordTimeMax(10 * 1000)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                .recordTimeMin(1500)
                .build();
        // The current files are passed so the capture screen can add to them; its result arrives
        // under request code 0 and replaces dataInfo.
        Intent intent = TakePictureRecorderActivity.createIntent(this, config, "violation_report", true, adapter.getFileList());
        startActivityForResult(intent, 0);
    }

}
