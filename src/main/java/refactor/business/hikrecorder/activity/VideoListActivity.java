/*
 * Shows driving-recorder event videos in a two-column grid under date headers, listed either from
 * the connected device (videoType TYPE_ONLINE) or from the local cache folder. Online,
 * initViolationList requests the directory layout, whose reply sets mDirectoryPath for building
 * video and cover URLs, and a page of file names, which onResponse passes to initVideoListData to
 * group by date, rebuild datas and refresh the adapter. Select mode, toggled by the top action
 * text, marks rows for download (online) or deletion (local). onRestart re-checks the last played
 * row's local file, and a disconnect broadcast sends the user back to the main report screen.
 */
package refactor.business.hikrecorder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.Constant;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.violationReport.ViolationReportMainActivity;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hikvision.tachograph.api.CommandListener;
import com.hikvision.tachograph.api.OnDisconnectedListener;
import com.hikvision.tachograph.api.PhotoReadCallback;
import com.hikvision.tachograph.api.SignallingListener;
import com.hikvision.tachograph.api.TachographApi;
import com.hikvision.tachograph.api.TachographSDK;
import com.hikvision.tachograph.communication.CommunicationException;
import com.hikvision.tachograph.communication.OnDisconnectedReceiver;
import com.hikvision.tachograph.device.File;
import com.hikvision.tachograph.device.LatLng;
import com.hikvision.tachograph.device.PhotoInfo;
import com.hikvision.tachograph.signalling.BusinessSignalling;
import com.hikvision.tachograph.signalling.Command;
import com.hikvision.tachograph.signalling.CommandBO;
import com.hikvision.tachograph.signalling.DirectoryStructureBO;
import com.hikvision.tachograph.signalling.FilesBO;
import com.hikvision.tachograph.signalling.FilesGetterDTO;
import com.hikvision.tachograph.signalling.Signalling;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

import refactor.business.hikrecorder.Utils;
import refactor.business.hikrecorder.model.bean.HikVideoExtraInfo;
import refactor.business.hikrecorder.model.bean.HikVideoListInfo;
import refactor.business.hikrecorder.model.bean.PinnedHeaderEntity;
import refactor.business.hikrecorder.view.BaseHeaderAdapter;
import refactor.business.hikrecorder.view.DownLoadDialog;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;
import refactor.common.utils.ToastUtils;
import refactor.net.DownLoadManager;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 * Description:海康行车仪视频列表界面
 */

public class VideoListActivity extends GoBaseActivity implements OnRefreshListener, OnLoadMoreListener, CommandListener, SignallingListener, OnDisconnectedListener {

    /**
     * videoType is always compared with TYPE_ONLINE below: TYPE_ONLINE lists event videos on the
     * device, and any other value lists the local cache.
     */
    public static final int TYPE_ONLINE = 1;
    public static final int TYPE_OFFLINE = 2;

    /**
     * Extra keys used by newIntent and read back in initData; a missing video type reads as -1 and
     * so shows the local list.
     */
    private static final String VEDIO_TYPE_KEY = "video_type_key";
    private static final String REPORT_TYPE = "report_type";

    @BindView(R.id.swipe_target)
    RecyclerView violationListRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.textview_no_data)
    TextView noDataTextView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_hik_download)
    ImageView ivHikDownload;
    @BindView(R.id.iv_hik_delete)
    ImageView ivHikDelete;

    /**
     * Created in loadRecyclerViewData over datas; it stays null until the first list is built,
     * which is why selectBtn checks it.
     */
    private BaseHeaderAdapter<PinnedHeaderEntity<HikVideoListInfo>> mAdapter;
    /**
     * Set to null in onDestroy; getVideoInfo fetches the API afresh instead of using this field.
     */
    private TachographApi mTachographApi = TachographSDK.getTachographApi();
    /**
     * Flat list the adapter shows: each date header entity followed by the data entities for that
     * date, so grid positions are indexes into this list.
     */
    private List<PinnedHeaderEntity<HikVideoListInfo>> datas = new LinkedList<>();
    /**
     * Maps a date key (the second underscore part of a file name) to file names. It keeps growing
     * across loaded pages and is emptied only by clearData, so each page rebuilds datas from every
     * name seen so far.
     */
    private HashMap<String, List<String>> map = new HashMap<>();
    /**
     * Device folder of event videos, set only by the GET_DIRECTORY_STRUCTURE reply; it stays null
     * in local mode.
     */
    private String mDirectoryPath = null;
    /**
     * Zero-based page of 20 names; page 0 means a fresh list and a new adapter.
     */
    private int curPage = 0;
    private int videoType;
    private String reportType;
    private boolean isSelectStatus = false;
    /**
     * Set when a page returns fewer than 20 names; onLoadMore then stops asking the device.
     */
    private boolean isLoadEnd = false;
    /**
     * Grid position of the row last opened in the player, or -1 when there is none; onRestart uses
     * it, and changes to datas reset it.
     */
    private int curPlayVideoFileIndex = -1;
    private DownLoadDialog downLoadDialog;

    /**
     * Registered in initData and again in onRestart and unregistered in onStop, so each start is
     * paired with one stop.
     */
    @NonNull
    private final BroadcastReceiver mEventReceiver = new OnDisconnectedReceiver(this);

    @NonNull
    private final IntentFilter mEventFilter = OnDisconnectedReceiver.intentFilter();

    /**
     * Builds the launch intent; videoType picks device or local listing, and reportType is passed
     * on to the player screen.
     */
    public static Intent newIntent(Context context, int videoType, String reportType) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(VEDIO_TYPE_KEY, videoType);
        intent.putExtra(REPORT_TYPE, reportType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hik_video_list);
        ButterKnife.bind(this);
        // initData must follow ButterKnife.bind, since it uses the bound views.
        initData();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        registerReceiver(mEventReceiver, mEventFilter);
        downLoadDialog = new DownLoadDialog(this);
        videoType = getIntent().getIntExtra(VEDIO_TYPE_KEY, -1);
        reportType = getIntent().getStringExtra(REPORT_TYPE);
        titleText = videoType == TYPE_ONLINE ? "录像" : "我的录像";
        actionText = "选择";

        // Two columns; the decoration pins the date headers and draws the divider drawable between
        // cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this.violationListRecyclerView.getContext(), 2);
        violationListRecyclerView.setLayoutManager(layoutManager);
        violationListRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration
                .Builder(1)
                .setDividerId(R.drawable.hik_video_divider)
                .enableDivider(true)
                .create());

        // Pull-to-refresh and load-more apply only to the device list; the local list is read
        // once.
        if (videoType == TYPE_ONLINE) {
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            initViolationList();
        } else {
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            getLocalVideo();
        }
    }

    /**
     * 获取本地视频文件路径并显示
     */
    private void getLocalVideo() {
        // An empty cache folder shows the no-data text and leaves mAdapter null, so select mode
        // cannot be entered.
        List<String> dataList = Utils.getVideoFileName(Constant.APP_HIK_VIDEO_CACHE_DIR);
        if (dataList.size() <= 0) {
            showNoDataView(true);
        } else {
            initVideoListData(dataList);
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        violationListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Only video rows react. Header rows are ignored.
                switch (mAdapter.getItemViewType(i)) {
                    case BaseHeaderAdapter.TYPE_DATA:
                        // i indexes the adapter data, which was built from datas, and
                        // refreshVideoDownloadStatus later reuses it against datas.
                        PinnedHeaderEntity<HikVideoListInfo> entity = mAdapter.getData().get(i);
                        if (isSelectStatus) {
                            // On the device list, videos already downloaded cannot be selected;
                            // local rows can always be toggled.
                            if (videoType == TYPE_ONLINE) {
                                if (!entity.getData().isDownload) {
                                    entity.getData().isSelect = !entity.getData().isSelect;
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                entity.getData().isSelect = !entity.getData().isSelect ? true : false;
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            AppLog.e("fileName=" + entity.getData().fileName);
                            curPlayVideoFileIndex = i;
                            // Outside select mode a click plays the video. Its URL comes from
                            // mDirectoryPath, and time was filled in when convert bound the row.
                            String videoUrl = Utils.getUrl(mDirectoryPath, entity.getData().fileName);
                            String coverUrl = Utils.getCoverByVideoUrl(videoUrl);
                            //播放并且进行详情界面
                            startActivity(HikPlayerActivity.createIntent(VideoListActivity.this,reportType,entity.getData().headName + " " + entity.getData().time,videoUrl,coverUrl));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 清除数据
     */
    private void clearData() {
        // Resets state for a fresh first page; nulling mAdapter lets loadRecyclerViewData create a
        // new one. datas itself is not touched here.
        map.clear();
        mAdapter = null;
        isSelectStatus = false;
        isLoadEnd = false;
        curPlayVideoFileIndex = -1;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the player, the played row's file may have been downloaded or deleted, so
        // its state is checked before the receiver is registered again.
        refreshVideoDownloadStatus();
        registerReceiver(mEventReceiver, mEventFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mEventReceiver);
    }

    @Override
    public void onDestroy() {
        // Closes any open download dialog so it does not outlive the activity.
        downLoadDialog.dismissDialog();
        mTachographApi = null;
        super.onDestroy();
    }

    @OnClick(R.id.top_action_tv)
    public void selectBtn(View view) {
        // Without an adapter there is no list yet, so the select toggle does nothing.
        if (mAdapter != null) {
            refreshSelectBtn();
        }
    }

    private void refreshSelectBtn() {
        // Entering select mode hides the back icon and blocks refresh and load-more so the list
        // cannot change under a selection. Leaving it clears the marks and turns paging back on
        // only for the device list.
        isSelectStatus = !isSelectStatus;
        if (isSelectStatus) {
            actionText = "取消";
            removeBackIconInBackButton();
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            actionText = "选择";
            resetSelectData();
            showBackIconInBackButton();
            if (videoType == TYPE_ONLINE) {
                swipeToLoadLayout.setRefreshEnabled(true);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
        // Redraws rows so the selection flags show or hide, then updates the bottom bar and the
        // top bar text.
        mAdapter.notifyDataSetChanged();
        showBottom();
        setupTopBar();
    }

    private void measureBottomLayoutHegiht() {
        // UNSPECIFIED specs let rlBottom report its natural height. In select mode that height
        // becomes the grid's bottom margin, so the bar does not cover the last row.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rlBottom.measure(w, h);
        int height = rlBottom.getMeasuredHeight();

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isSelectStatus) {
            lp.setMargins(0, 0, 0, height);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        violationListRecyclerView.setLayoutParams(lp);
    }

    @OnClick(R.id.iv_hik_download)
    public void downloadBtn(View view) {
        // Video and cover download lists are built in step, one pair per selected data row; the
        // cover name comes from the video name through Utils.getCoverByVideoUrl.
        List<DownLoadManager.DownloadInfo> videoInfos = new ArrayList<>();
        List<DownLoadManager.DownloadInfo> coverInfos = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            PinnedHeaderEntity<HikVideoListInfo> temp = datas.get(i);
            if (temp.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                if (temp.getData().isSelect) {
                    DownLoadManager.DownloadInfo videoInfo = new DownLoadManager.DownloadInfo();
                    videoInfo.url = Utils.getUrl(mDirectoryPath, temp.getData().fileName);
                    videoInfo.outputPath = Utils.getUrlLocal(temp.getData().fileName);
                    videoInfos.add(videoInfo);

                    DownLoadManager.DownloadInfo coverInfo = new DownLoadManager.DownloadInfo();
                    coverInfo.url = Utils.getUrl(mDirectoryPath, Utils.getCoverByVideoUrl(temp.getData().fileName));
                    coverInfo.outputPath = Utils.getUrlLocal(Utils.getCoverByVideoUrl(temp.getData().fileName));
                    coverInfos.add(coverInfo);
                }
            }
        }

        // With nothing selected, only a hint is shown and no dialog opens.
        if (videoInfos.size() <= 0) {
            ToastUtils.show(this, "请选择需要下载的视频");
        } else {
            downLoadDialog.showAlertDialog(videoInfos, coverInfos);
            downLoadDialog.setDowanloadCallback(new DownLoadManager.DownloadCallback() {
                @Override
                public void onSuccess(String url, String outputPath) {
                    // Covers finish through the same callback; only URLs ending in mp4 update rows
                    // and start the location lookup.
                    if (url.endsWith("mp4")) {
                        for (int i = 0; i < datas.size(); i++) {
                            PinnedHeaderEntity<HikVideoListInfo> temp = datas.get(i);
                            if (temp.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                                // The finished URL is matched by rebuilding each selected row's
                                // device URL. The row becomes downloaded and unselected, which
                                // also keeps it from being picked again.
                                if (url.equals(Utils.getUrl(mDirectoryPath, temp.getData().fileName)) && temp.getData().isSelect) {
                                    temp.getData().isDownload = true;
                                    temp.getData().isSelect = false;
                                }
                            }
                        }
                        getVideoInfo(url);
                    }
                }

                @Override
                public void onFail(String url, String outputPath) {

                }

                @Override
                public void onPorgress(String url, String outputPath, Float progress) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish() {
                    // The dialog is reachable only from select mode, so this toggle leaves that
                    // mode and clears any remaining marks.
                    refreshSelectBtn();
                }
            });
        }
    }

    /**
     * 获取视频信息
     *
     * @param videoUrl 视频url
     */
    private void getVideoInfo(String videoUrl) {
        if (videoUrl != null) {
            // Media info is read from the .thm file with the video's name, e.g. a/b.mp4 becomes
            // a/b.thm.
            String thumbnailUrl = videoUrl.replace(".mp4", ".thm");
            TachographSDK.getTachographApi().readMediaInfo(thumbnailUrl,
                    new PhotoReadCallback() {
                        @Override
                        public void onRead(@NonNull PhotoInfo photoInfo) {
                            Date creationTime = photoInfo.getCreationTime();
                            long time = creationTime.getTime();
                            LatLng latLng = photoInfo.getLatLng();
                            // Without a position nothing is saved, so the video gets no
                            // HikVideoExtraInfo row.
                            if (latLng != null) {
                                CoordinateConverter converter = new CoordinateConverter(VideoListActivity.this);
                                // Device GPS coordinates are converted to the map library's
                                // coordinate system before saving; a conversion failure is only
                                // printed.
                                converter.from(CoordinateConverter.CoordType.GPS);
                                try {
                                    converter.coord(new DPoint(latLng.getLatitude(), latLng.getLongitude()));
                                    DPoint desLatLng = converter.convert();
                                    AppLog.d(TAG, "经度：" + desLatLng.getLongitude() + ",纬度：" + desLatLng.getLatitude());
                                    HikVideoExtraInfo videoExtraInfo = new HikVideoExtraInfo();
                                    // The row is keyed by video name; deleteBtn removes rows with
                                    // that name when it deletes the local file.
                                    videoExtraInfo.setVideoName(Utils.getNameByVideoUrl(videoUrl));
                                    videoExtraInfo.setTime(time);
                                    videoExtraInfo.setLongitude(desLatLng.getLongitude());
                                    videoExtraInfo.setLatitude(desLatLng.getLatitude());
                                    videoExtraInfo.save();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onException(@NonNull Exception exception) {
                            AppLog.d(TAG, "获取经纬度失败");
                        }
                    }
            );
        }
    }

    /**
     * 刷新视频下载状态
     */
    private void refreshVideoDownloadStatus() {
        // Acts only when a row was opened from this list; -1 means there is nothing to check.
        if (curPlayVideoFileIndex >= 0) {
            PinnedHeaderEntity<HikVideoListInfo> temp = datas.get(curPlayVideoFileIndex);
            if (temp.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                if (Utils.checkHikVideoIsExist(temp.getData().fileName)) {
                    // On the device list, the row's download label follows whether the local copy
                    // exists; on the local list, a missing file means the row is dropped.
                    if (videoType == TYPE_ONLINE) {
                        temp.getData().isDownload = true;
                    }
                } else {
                    if (videoType == TYPE_ONLINE) {
                        temp.getData().isDownload = false;
                    } else {
                        removeDataPre();
                        // After removal the index no longer points at a valid row.
                        curPlayVideoFileIndex = -1;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除该条视频对应的item
     */
    private void removeDataPre() {
        // Removes the played row and, when it was the only video under its date, that date's
        // header too. Index 1 is the first row under the header at 0; with exactly two entries,
        // both are removed.
        if (1 == curPlayVideoFileIndex) {
            if (2 == datas.size()) {
                datas.remove(0);
                datas.remove(0);
            } else {
                // If the next entry is a header, the date had one video, so the header at 0 is
                // removed as well.
                if (datas.get(curPlayVideoFileIndex + 1).getItemType() == BaseHeaderAdapter.TYPE_HEADER) {
                    datas.remove(curPlayVideoFileIndex);
                    datas.remove(0);
                } else {
                    datas.remove(curPlayVideoFileIndex);
                }
            }
        } else {
            if (curPlayVideoFileIndex == datas.size() - 1) {
                if (datas.get(curPlayVideoFileIndex - 1).getItemType() == BaseHeaderAdapter.TYPE_HEADER) {
                    // The higher index is removed first so the lower index still points at the
                    // header.
                    datas.remove(curPlayVideoFileIndex);
                    datas.remove(curPlayVideoFileIndex - 1);
                } else {
                    datas.remove(curPlayVideoFileIndex);
                }
            } else {
                // A middle row with headers on both sides is its date's only video; e.g. at index
                // 5 with headers at 4 and 6, entries 5 and then 4 are removed.
                if (datas.get(curPlayVideoFileIndex - 1).getItemType() == BaseHeaderAdapter.TYPE_HEADER
                        && datas.get(curPlayVideoFileIndex + 1).getItemType() == BaseHeaderAdapter.TYPE_HEADER) {
                    datas.remove(curPlayVideoFileIndex);
                    datas.remove(curPlayVideoFileIndex - 1);
                } else {
                    datas.remove(curPlayVideoFileIndex);
                }
            }
        }
    }

    /**
     * 重置选择数据
     */
    private void resetSelectData() {
        for (int i = 0; i < datas.size(); i++) {
            PinnedHeaderEntity<HikVideoListInfo> temp = datas.get(i);
            if (temp.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                if (temp.getData().isSelect) {
                    temp.getData().isSelect = false;
                }
            }
        }
    }

    @OnClick(R.id.iv_hik_delete)
    public void deleteBtn(View view) {
        // Deletion runs on the calling thread, and the HUD is dismissed as soon as the loop ends.
        Util.showHUD(this, "删除中...");
        int i = 0;
        // i advances only when nothing is removed, because remove shifts the next entry into
        // position i.
        while (i < datas.size()) {
            PinnedHeaderEntity<HikVideoListInfo> temp = datas.get(i);
            if (temp.getItemType() == BaseHeaderAdapter.TYPE_DATA) {
                if (temp.getData().isSelect) {
                    // Deletes the local video, its cover file and its saved location row, all
                    // derived from the same file name.
                    String filePath = Utils.getUrlLocal(temp.getData().fileName);
                    FileUtils.delete(filePath);
                    FileUtils.delete(Utils.getCoverByVideoUrl(filePath));
                    DataSupport.deleteAll(HikVideoExtraInfo.class, "videoName = ?",
                            Utils.getNameByVideoUrl(filePath));
                    datas.remove(i);
                } else {
                    i++;
                }
            } else {
                i++;
            }
        }
        // Positions have shifted, so the played-row index is dropped.
        curPlayVideoFileIndex = -1;
        Util.dismissHUD();
        ToastUtils.show(this, "删除成功");
        mAdapter.notifyDataSetChanged();
    }

    private void showBottom() {
        if (isSelectStatus) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        // Device rows can only be downloaded and local rows can only be deleted; the other icon is
        // greyed out and not clickable.
        if (TYPE_ONLINE == videoType) {
            ivHikDownload.setImageResource(R.drawable.hik_download_able);
            ivHikDelete.setImageResource(R.drawable.hik_delete_unable);
            ivHikDelete.setClickable(false);
            ivHikDownload.setClickable(true);
        } else {
            ivHikDownload.setImageResource(R.drawable.hik_download_unable);
            ivHikDelete.setImageResource(R.drawable.hik_delete_able);
            ivHikDownload.setClickable(false);
            ivHikDelete.setClickable(true);
        }
        // Recomputes the grid margin for the current mode.
        measureBottomLayoutHegiht();
    }

    /**
     * 初始化列表
     */
    private void initViolationList() {
        // Both requests go out together, and their replies arrive through the two onResponse
        // methods. Video URLs depend on the directory reply having set mDirectoryPath.
        mTachographApi.command(Command.GET_DIRECTORY_STRUCTURE, this);
        // The second argument is curPage * 20, e.g. page 2 passes 40.
        mTachographApi.send(new FilesGetterDTO(File.Type.EVENT_VIDEO, curPage * 20), this);
    }

    private void refreshList() {
        // A refresh restarts from page 0, so the reply clears old state and builds a new adapter.
        curPage = 0;
        AppLog.e("refreshList!!!!");
        mTachographApi.send(new FilesGetterDTO(File.Type.EVENT_VIDEO, curPage * 20), this);
    }

    private void loadMoreList() {
        // The page is advanced before the request; once the last short page has arrived, isLoadEnd
        // already blocks this call.
        curPage++;
        AppLog.e("loadMoreList!!!!");
        mTachographApi.send(new FilesGetterDTO(File.Type.EVENT_VIDEO, curPage * 20), this);
    }

    /**
     * 没有任务数据显示
     */
    private void showNoDataView(boolean isNoData) {
        if (isNoData) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据到RecyclerView中
     */
    private void loadRecyclerViewData() {
        // Page 0 always gets a new adapter over datas; later pages only notify, since datas was
        // rebuilt in place.
        if (curPage == 0) {
            mAdapter = new BaseHeaderAdapter<PinnedHeaderEntity<HikVideoListInfo>>(datas) {
                @Override
                protected void addItemTypes() {
                    addItemType(BaseHeaderAdapter.TYPE_HEADER, R.layout.item_hik_video_header);
                    addItemType(BaseHeaderAdapter.TYPE_DATA, R.layout.item_hik_video_list);
                }

                @Override
                protected void convert(BaseViewHolder holder, PinnedHeaderEntity<HikVideoListInfo> item) {
                    switch (holder.getItemViewType()) {
                        case BaseHeaderAdapter.TYPE_HEADER:
                            holder.setText(R.id.tv_date, item.getPinnedHeaderName());
                            break;
                        case BaseHeaderAdapter.TYPE_DATA:
                            String coverUrl;
                            // Device rows load the cover from the device URL, and local rows from
                            // the cached cover file.
                            if (videoType == TYPE_ONLINE) {
                                coverUrl = Utils.getCoverByVideoUrl(Utils.getUrl(mDirectoryPath, item.getData().fileName));
                            } else {
                                coverUrl = Utils.getCoverByVideoUrl(Utils.getUrlLocal(item.getData().fileName));
                            }
                            ImageLoadHelper.getImageLoader().loadImage(DeviceConfig.context,
                                    (ImageView) holder.getView(R.id.iv_hik_report), coverUrl,
                                    R.drawable.img_load_baoguang_list, R.drawable.img_load_baoguang_list);
                            // Fills time from the third file-name part, e.g. 143025 becomes
                            // 14:30:25; the click handler reads it for the player title.
                            item.getData().time = strAppend(getDateByUrl(item.getData().fileName, 2), ":", false);
                            holder.setText(R.id.tv_hik_comment, item.getData().time);
                            if (item.getData().isDownload) {
                                holder.setText(R.id.tv_hik_download, "已下载");
                            } else {
                                holder.setText(R.id.tv_hik_download, "");
                            }
                            // The check mark shows only in select mode and only for marked rows.
                            if (isSelectStatus) {
                                if (item.getData().isSelect) {
                                    holder.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
                                } else {
                                    holder.getView(R.id.iv_flag).setVisibility(View.GONE);
                                }
                            } else {
                                holder.getView(R.id.iv_flag).setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            };
            violationListRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理原始数据(String)
     *
     * @param dataList 文件名称列表
     */
    private void initVideoListData(List<String> dataList) {
        for (String item : dataList) {
            // Names must have exactly four underscore parts, and the second part is the date key;
            // other names are logged and skipped.
            String[] strs = item.split("_");
            if (4 == strs.length) {
                if (!map.containsKey(strs[1])) {
                    map.put(strs[1], new ArrayList<String>());
                }
                map.get(strs[1]).add(item);
            } else {
                AppLog.e("不符合规则的数据：" + item);
            }
        }

        Object key_arr[] = map.keySet().toArray();
        // Keys sort as strings in reverse, so digit dates of equal length come newest first.
        Arrays.sort(key_arr, Collections.reverseOrder());

        for (Object key : key_arr) {
            List<String> val = map.get(key);
            // Header text gets dashes, e.g. key 20180512 becomes 2018-05-12, while data rows keep
            // the raw key as their pinned header name.
            String headName = strAppend((String) key, "-", true);
            datas.add(new PinnedHeaderEntity<HikVideoListInfo>(new HikVideoListInfo(), BaseHeaderAdapter.TYPE_HEADER, headName));
            for (String item : val) {
                PinnedHeaderEntity<HikVideoListInfo> temp = new PinnedHeaderEntity<HikVideoListInfo>();
                HikVideoListInfo info = new HikVideoListInfo();
                info.fileName = item;
                info.headName = headName;
                // A row counts as downloaded when the file already exists in the local cache.
                info.isDownload = Utils.checkHikVideoIsExist(item);
                temp.setData(info);
                temp.setPinnedHeaderName((String) key);
                temp.setItemType(BaseHeaderAdapter.TYPE_DATA);
                datas.add(temp);
            }
        }
        loadRecyclerViewData();
    }

    /**
     * 字符串插入
     *
     * @param str     源字符串
     * @param appends 插入字符串
     * @param isDate  是否为时间字符串
     * @return 插入后的字符串
     */
    private String strAppend(String str, String appends, boolean isDate) {
        // Inserts appends every two characters from the right, starting two from the end. Dates
        // stop above index 2 so the year stays whole: 20180512 gets - at 6 and then at 4, giving
        // 2018-05-12. Times go down to index 2: 143025 gets : at 4 and then at 2, giving 14:30:25.
        // An empty string gives len -2 and is returned unchanged.
        int len = str.length() - 2;
        StringBuilder sb = new StringBuilder(str);
        if (isDate) {
            while (len > 2) {
                sb.insert(len, appends);
                len -= 2;
            }
        } else {
            while (len >= 2) {
                sb.insert(len, appends);
                len -= 2;
            }
        }
        return sb.toString();
    }

    /**
     * type picks which underscore part to return; a null name, or one without exactly four parts,
     * gives an empty string.
     */
    private String getDateByUrl(String url, int type) {
        if (url != null) {
            String[] strs = url.split("_");
            if (strs.length == 4) {
                return strs[type];
            }
        }
        return "";
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onLoadMore() {
        // After the last short page, pulling up only shows a toast and stops the spinner.
        if (!isLoadEnd) {
            loadMoreList();
        } else {
            ToastUtils.show(this, "全部加载完成");
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onResponse(@NonNull Command command, @NonNull CommandBO commandBO) {
        switch (command) {
            // Only the event video folder's path is kept; if several folders have that type, the
            // last one wins.
            case GET_DIRECTORY_STRUCTURE:
                if (commandBO.isSuccess()) {
                    DirectoryStructureBO directoryStructureBO = (DirectoryStructureBO) commandBO;
                    for (File dir : directoryStructureBO.getDirectoryList()) {
                        if (File.Type.EVENT_VIDEO.equals(dir.getType())) {
                            mDirectoryPath = dir.getPath();
                            AppLog.e("GET_ mDirectoryPath=" + mDirectoryPath);
                        }
                    }
                } else {
                    // A failed directory reply turns off refresh and load-more.
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    AppLog.e("" + commandBO.getResultCode());
                    ToastUtils.show(this, "获取设备目录接口失败");
                }
                break;
        }
    }

    @Override
    public void onException(@NonNull CommunicationException e) {

    }

    @Override
    public void onResponse(@NonNull Signalling signalling, @NonNull BusinessSignalling businessObject) {
        switch (signalling) {
            case GET_FILES:
                // Stops whichever spinner started this request: load-more for later pages, refresh
                // for page 0.
                if (curPage != 0) {
                    swipeToLoadLayout.setLoadingMore(false);
                } else {
                    swipeToLoadLayout.setRefreshing(false);
                }

                if (businessObject.isSuccess()) {
                    if (curPage == 0) {
                        // A first page discards map and the old adapter before the new names are
                        // added.
                        clearData();
                    }
                    FilesBO filesBO = (FilesBO) businessObject;
                    List<String> nameList = filesBO.getFileNameList();
                    // A page with fewer than 20 names is treated as the last one.
                    if (nameList.size() < 20) {
                        isLoadEnd = true;
                    }
                    if (nameList.size() > 0) {
                        curPlayVideoFileIndex = -1;
                        // datas is rebuilt from map, which now holds every page loaded since the
                        // last refresh. The played index is dropped because positions change.
                        datas.clear();
                        initVideoListData(nameList);
                    }
                    // An empty page leaves the list as it was and only shows a toast.
                    if (nameList.size() == 0) {
                        ToastUtils.show(this, "全部加载完成");
                    }
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                    AppLog.e("" + businessObject.getResultCode());
                    ToastUtils.show(this, "获取视频列表失败");
                }
                break;
        }
    }

    @Override
    public void onDisconnected() {
        // When the device drops, this closes the download dialog and opens the main report screen.
        ToastUtils.show(this, "设备断开连接,请重新连接");
        downLoadDialog.dismissDialog();
        Intent intent = new Intent(this, ViolationReportMainActivity.class);
        startActivity(intent);
    }
}
