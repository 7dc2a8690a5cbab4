/*
 * Plays a dashcam video and, on the top-bar action, makes sure a local copy of the video and its
 * cover exists before opening the report form. onCreate reads the four intent extras into fields
 * that every later step uses. report either hands on at once or downloads through DownLoadDialog,
 * whose success callback calls readMediaInfo; that method stores place and time in a
 * HikVideoExtraInfo row and then calls handOn. handOn looks that row up by file name, so the save
 * has to come before it. The video view is paused with the activity and released when the activity
 * is destroyed.
 */
package refactor.business.hikrecorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.teldenix.go.R;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.violationReport.ReportActivity;
import cn.teldenix.go.view.violationReport.ReportViolationActivity;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.hikvision.tachograph.api.PhotoReadCallback;
import com.hikvision.tachograph.api.TachographSDK;
import com.hikvision.tachograph.device.LatLng;
import com.hikvision.tachograph.device.PhotoInfo;
import com.hikvision.tachograph.player.HikPlayer;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import refactor.business.hikrecorder.Utils;
import refactor.business.hikrecorder.model.bean.HikVideoExtraInfo;
import refactor.business.hikrecorder.view.DownLoadDialog;
import refactor.business.hikrecorder.view.HikVideoView;
import refactor.business.report.model.bean.ReportShowInfo;
import refactor.common.utils.AppLog;
import refactor.net.DownLoadManager;

/**
 * Description:海康行车仪视频播放界面
 * Plays one dashcam video: the downloaded copy when there is one, else the file on the device. The
 * top-bar action hands the video on to the form of the flow the list was opened for ("report" →
 * ReportActivity, else ReportViolationActivity); a video still on the device is downloaded with its
 * cover first, and its place and time are stored as the list does.
 */
public class HikPlayerActivity extends GoBaseActivity {

    /**
     * Intent extra keys shared by createIntent and onCreate; renaming one side alone loses the
     * value.
     */
    private static final String REPORT_TYPE = "report_type";
    private static final String TITLE = "title";
    private static final String VIDEO_URL = "video_url";
    private static final String COVER_URL = "cover_url";

    private HikVideoView mHikVideoView;
    private DownLoadDialog mDownLoadDialog;
    private String mReportType;
    private String mVideoUrl;
    private String mCoverUrl;

    /**
     * videoUrl and coverUrl are the device URLs (Utils.getUrl); the video's file name picks the
     * local copy.
     */
    public static Intent createIntent(Context context, String reportType, String title, String videoUrl, String coverUrl) {
        Intent intent = new Intent(context, HikPlayerActivity.class);
        intent.putExtra(REPORT_TYPE, reportType);
        intent.putExtra(TITLE, title);
        intent.putExtra(VIDEO_URL, videoUrl);
        intent.putExtra(COVER_URL, coverUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hik_player);
        mReportType = getIntent().getStringExtra(REPORT_TYPE);
        mVideoUrl = getIntent().getStringExtra(VIDEO_URL);
        mCoverUrl = getIntent().getStringExtra(COVER_URL);
        titleText = getIntent().getStringExtra(TITLE);
        // Any report type other than "report", null included, gets "举报" and later the violation
        // form; handOn makes the same test on mReportType.
        actionText = "report".equals(mReportType) ? "爆料" : "举报";
        // Created once here and dismissed in onDestroy, so an open download dialog closes with the
        // activity.
        mDownLoadDialog = new DownLoadDialog(this);
        findViewById(R.id.top_action_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });

        mHikVideoView = (HikVideoView) findViewById(R.id.hik_video_view);
        // The last path segment of the device URL, e.g. ".../SMCAR/EVENT/x.mp4" gives "x.mp4",
        // which is also the name of the cached copy.
        String name = Utils.getNameByVideoUrl(mVideoUrl);
        // A cached copy wins: it plays from the cache path with x.thm beside it as the cover;
        // otherwise the device URLs from the intent are streamed.
        if (Utils.checkHikVideoIsExist(name)) {
            String path = Utils.getUrlLocal(name);
            mHikVideoView.show(HikPlayer.PlayMode.LOCAL_FILE, path, Utils.getCoverByVideoUrl(path));
        } else {
            mHikVideoView.show(HikPlayer.PlayMode.REMOTE_FILE, mVideoUrl, mCoverUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; this class does not resume it.
        mHikVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Dialog dismissed and player released before super.onDestroy runs.
        mDownLoadDialog.dismissDialog();
        mHikVideoView.onDestory();
        super.onDestroy();
    }

    /**
     * A video already in the cache is handed on at once; otherwise the video and its cover go into
     * separate lists for the dialog to download.
     */
    private void report() {
        final String name = Utils.getNameByVideoUrl(mVideoUrl);
        if (Utils.checkHikVideoIsExist(name)) {
            handOn(name);
            return;
        }
        List<DownLoadManager.DownloadInfo> videoInfos = new ArrayList<>();
        DownLoadManager.DownloadInfo videoInfo = new DownLoadManager.DownloadInfo();
        videoInfo.url = mVideoUrl;
        videoInfo.outputPath = Utils.getUrlLocal(name);
        videoInfos.add(videoInfo);
        List<DownLoadManager.DownloadInfo> coverInfos = new ArrayList<>();
        DownLoadManager.DownloadInfo coverInfo = new DownLoadManager.DownloadInfo();
        coverInfo.url = mCoverUrl;
        // The cover keeps the video's cache name with .thm, e.g. "x.mp4" becomes "x.thm", the path
        // that handOn and the player look for.
        coverInfo.outputPath = Utils.getUrlLocal(Utils.getCoverByVideoUrl(name));
        coverInfos.add(coverInfo);

        // Only onSuccess acts; the other callbacks do nothing, so a failed or cancelled download
        // leaves the user on the player with nothing handed on.
        mDownLoadDialog.setDowanloadCallback(new DownLoadManager.DownloadCallback() {
            @Override
            public void onSuccess(String url, String path) {
                readMediaInfo(name);
            }

            @Override
            public void onFail(String url, String path) {
            }

            @Override
            public void onPorgress(String url, String path, Float percent) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        });
        mDownLoadDialog.showAlertDialog(videoInfos, coverInfos);
    }

    /**
     * Stores the place (GPS converted to the map's coordinates) and time read from the cover on the
     * device, then hands the video on; without them the form uses the current time and place.
     */
    private void readMediaInfo(final String name) {
        // Reads the cover from the device URL, not the downloaded copy; both callbacks end in
        // handOn, so the form opens whether or not a place and time are found.
        TachographSDK.getTachographApi().readMediaInfo(mCoverUrl, new PhotoReadCallback() {
            @Override
            public void onRead(@NonNull PhotoInfo photoInfo) {
                LatLng latLng = photoInfo.getLatLng();
                // Without a position nothing is saved, not even the time, and handOn finds no
                // stored row for this name.
                if (latLng != null) {
                    CoordinateConverter converter = new CoordinateConverter(HikPlayerActivity.this);
                    converter.from(CoordinateConverter.CoordType.GPS);
                    // Conversion or save errors are only printed; handOn still runs after the
                    // catch.
                    try {
                        converter.coord(new DPoint(latLng.getLatitude(), latLng.getLongitude()));
                        DPoint desLatLng = converter.convert();
                        HikVideoExtraInfo videoExtraInfo = new HikVideoExtraInfo();
                        videoExtraInfo.setVideoName(name);
                        videoExtraInfo.setTime(photoInfo.getCreationTime().getTime());
                        videoExtraInfo.setLongitude(desLatLng.getLongitude());
                        videoExtraInfo.setLatitude(desLatLng.getLatitude());
                        // Each pass saves a new row; handOn uses the first row found for the name.
                        videoExtraInfo.save();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handOn(name);
            }

            @Override
            public void onException(@NonNull Exception exception) {
                AppLog.d(TAG, "获取经纬度失败");
                handOn(name);
            }
        });
    }

    /**
     * The downloaded video with its cover as the picture, and the stored place and time if any.
     */
    private void handOn(String name) {
        // Paths are rebuilt from the name, so they point into the cache directory whether or not
        // this run downloaded the file.
        String videoPath = Utils.getUrlLocal(name);
        ReportShowInfo info = new ReportShowInfo();
        info.sourceType = ReportShowInfo.TYPE_HIK_RECORDER;
        info.srcType = ReportShowInfo.SRC_TYPE_BY_VIDEO;
        info.videoPath = videoPath;
        info.imgeList = new ArrayList<>();
        info.imgeList.add(Utils.getCoverByVideoUrl(videoPath));
        // LitePal lookup by file name; findFirst gives null when nothing is stored, and then time,
        // longitude and latitude stay unset on the info.
        HikVideoExtraInfo extraInfo = DataSupport.where("videoName = ?", name).findFirst(HikVideoExtraInfo.class);
        if (extraInfo != null) {
            info.time = extraInfo.getTime();
            // Coordinates go over as strings, e.g. 116.3 becomes "116.3".
            info.longitude = String.valueOf(extraInfo.getLongitude());
            info.latitude = String.valueOf(extraInfo.getLatitude());
        }
        if ("report".equals(mReportType)) {
            startActivity(ReportActivity.newIntent(this, info));
        } else {
            startActivity(ReportViolationActivity.newIntent(this, info));
        }
    }
}
