/*
 * A full-screen video player, started through createIntent with a path and three flags. onCreate
 * reads the extras, sets up the views and the media controller, and then prepares playback. The
 * path is played directly unless a download is requested. In that case a copy in the app cache is
 * played, and the video is downloaded there first if that copy is missing. A loading indicator is
 * shown before playback and dismissed by the prepared, error or download-failure callbacks. The
 * delete icon removes the file and returns a result. Tapping the root layout or pressing back
 * closes the screen, with a zoom animation when the delete icon is hidden.
 */
package cn.teldenix.go.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;

import java.io.File;

import refactor.common.base.BaseActivity;
import refactor.common.baseui.widget.FullVideoView;
import refactor.common.utils.AppLog;
import refactor.common.utils.FileUtils;
import refactor.common.utils.ToastUtils;
import refactor.net.NetBaseSubscription;
import refactor.net.NetManager;

import rx.Subscriber;

public class VideoPlayActivity extends BaseActivity {

    private MediaController mMediaController;
    private String videoPath;
    private Subscriber<Float> mDownloadSubscriber;

    private boolean isNeedDownLoad;
    private boolean isShowDel;
    private boolean isShowProgress;

    public static final String IS_NEED_DOWNLOAD = "is_need_download";
    public static final String VIDEO_PLAY_PATH = "video_play_path";
    public static final String VIDEO_PLAY_IS_SHOW_DEL = "video_play_is_show_del";
    public static final String VIDEO_PLAY_IS_SHOW_PROGRESS = "video_play_is_show_progress";

    @BindView(R.id.video_view)
    FullVideoView videoView;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * The extra keys here match those read in initData, and any boolean left unset there defaults
     * to false.
     */
    public static Intent createIntent(Context context, String videoPath, boolean isNeedDownLoad, boolean isShowDel, boolean isShowProgress) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(IS_NEED_DOWNLOAD, isNeedDownLoad);
        intent.putExtra(VIDEO_PLAY_PATH, videoPath);
        intent.putExtra(VIDEO_PLAY_IS_SHOW_DEL, isShowDel);
        intent.putExtra(VIDEO_PLAY_IS_SHOW_PROGRESS, isShowProgress);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);
        // Binding must come before initView and initEvent, which use videoView and ivDelete.
        ButterKnife.bind(this);

        // initData must run first because the later steps and the enter animation read the flags
        // it sets.
        initData();
        if (!isShowDel) {
            overridePendingTransition(R.anim.zoom_enter, 0);
        }
        initView();
        initEvent();
        preparePlay();
    }

    /**
     * -1 means no saved position. onPause sets it, and onResume uses it and then resets it.
     */
    private int mPositionWhenPaused = -1;

    private void initData() {
        if (this.getIntent() != null) {

            isNeedDownLoad = this.getIntent().getBooleanExtra(IS_NEED_DOWNLOAD, false);
            videoPath = this.getIntent().getStringExtra(VIDEO_PLAY_PATH);

            AppLog.e("VideoPlayActivity:videoPath = " + videoPath);

            isShowDel = this.getIntent().getBooleanExtra(VIDEO_PLAY_IS_SHOW_DEL, false);
            isShowProgress = this.getIntent().getBooleanExtra(VIDEO_PLAY_IS_SHOW_PROGRESS, false);

        }
    }

    private void initView() {
        hideToolbar();

        // finish() does not return, so the rest of initView still runs, and preparePlay checks
        // isFinishing to skip playback.
        if (videoPath == null || StringUtils.isEmpty(videoPath)) {
            ToastUtils.show(this, "视频地址无效");
            finish();
        }

        if (isShowDel) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // Overriding show means no caller can display the controller while isShowProgress is
        // false.
        mMediaController = new MediaController(this) {
            @Override
            public void show() {
                if (isShowProgress) {
                    super.show();
                }
            }
        };


        if (isShowProgress) {
            mMediaController.setVisibility(View.VISIBLE);
        } else {
            mMediaController.setVisibility(View.INVISIBLE);
        }

        videoView.setMediaController(mMediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback loops, and the indicator shown in preparePlay is dismissed once the
                // player is ready.
                mp.setLooping(true);
                Util.dismissHUD();
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Util.dismissHUD();
                boolean isHandled = false;
                // Only extra -1008 is reported as handled. For any other code, false is returned,
                // so VideoView applies its default error handling.
                if (extra == -1008) {
                    mp.setLooping(true);
                    isHandled = true;
                }
                return isHandled;
            }
        });

    }

    private void preparePlay() {
        // initView already closes the screen when the path is invalid
        if (isFinishing()) {
            return;
        }
        Util.showHUD(this, "加载中...");
        if (!isNeedDownLoad) {
            play(videoPath);
            return;
        }
        // The cache key is the text after the last slash. For example, "a/b/clip" gives "clip" and
        // "<cacheDir>/clip.mp4", and a path with no slash gives the whole string.
        String key = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        AppLog.d("cacheVideo key：" + key);
        final String toPath = getCacheDir().getAbsolutePath() + File.separator + key + ".mp4";
        File file = new File(toPath);
        // Two paths that end in the same segment map to the same cached file.
        if (file.exists()) {
            AppLog.d("文件存在，直接播放：" + toPath);
            play(toPath);
        } else {
            AppLog.d("文件不存在，开始下载：" + toPath);
            //文件不存在
            NetBaseSubscription.subscription(NetManager.getInstance().simpleDownload(videoPath, toPath), mDownloadSubscriber = new Subscriber<Float>() {
                @Override
                public void onCompleted() {
                    AppLog.d("下载成功，开始播放");
                    play(toPath);
                }

                @Override
                public void onError(Throwable e) {
                    Util.dismissHUD();
                    showToast("播放失败");
                }

                @Override
                public void onNext(Float progress) {
                    AppLog.d("下载进度：" + progress);
                }
            });
        }
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
        videoView.requestFocus();
    }

    @OnClick(R.id.iv_delete)
    public void deleteImage() {
        // This deletes the launch path, not the cached copy, and returns RESULT_OK with IS_DELETE
        // set to true.
        FileUtils.delete(videoPath);
        Intent intent = new Intent();
        intent.putExtra("IS_DELETE", true);

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @OnClick(R.id.activity_video_play)
    public void goBack() {
        // The exit animation is set right after finish, so it applies to this close.
        finish();
        if (!isShowDel) {
            overridePendingTransition(0, R.anim.zoom_exit);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isShowDel) {
            overridePendingTransition(0, R.anim.zoom_exit);
        }
    }

    @Override
    protected void onPause() {
        // Store the current play position
        mPositionWhenPaused = videoView.getCurrentPosition();
        // The position is read before stopPlayback because that call releases the player.
        videoView.stopPlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resume the play position as appropriate
        if (mPositionWhenPaused >= 0) {
            videoView.seekTo(mPositionWhenPaused);
            // The reset stops a later resume without a pause from seeking again.
            mPositionWhenPaused = -1;
            videoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null unless a download was started.
        if (mDownloadSubscriber != null) {
            mDownloadSubscriber.unsubscribe();
        }
        videoView.stopPlayback();
    }
}
