/*
 * Custom video player view that inflates its own layout and wraps a HikVideoPlayer, which is
 * created on the first show call and reused afterwards. show opens a URL and shows a cover image,
 * and taps then toggle play or pause, the bottom control bar, or full screen. While playing, a
 * runnable posted on the UI thread polls position and duration every 500 ms to update the seek bar
 * and time labels. Until the first position above zero, a Timer polls every 200 ms behind a
 * loading spinner. The bottom bar hides itself 5 s after it is shown, using this view's own run
 * method, and onDestory cancels the timer and releases the player.
 */
package refactor.business.hikrecorder.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;

import com.hikvision.tachograph.player.HikPlayer;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import refactor.common.utils.AppLog;
import refactor.common.utils.ToastUtils;
import refactor.thirdpart.image.ImageLoadHelper;

/**
 *  controller of video will be shown when you click the surfaceView and hidden in 5s without doing anything
 * */
public class HikVideoView extends LinearLayout implements IPlayer.PlayerCallBack, Runnable, ViewTreeObserver.OnGlobalLayoutListener{
    @BindView(R.id.layout_video) View mVideoParent;
    @BindView(R.id.surfaceView) SurfaceView mSurfaceView;
    @BindView(R.id.layout_controller) View mLayoutController;
    @BindView(R.id.viewBottomBar) View mVideoControlView;
    @BindView(R.id.video_hSeekBar) SeekBar mSeekBar;
    @BindView(R.id.imgPlay) ImageView mImgBigPlay;//beginning of playing or ending of playing  not show period
    @BindView(R.id.video_play_control) ImageView mBtnControlPlay;
    @BindView(R.id.imgCover) ImageView mImgCover;
    @BindView(R.id.video_played_time) public TextView mVideoPlayedTime;
    @BindView(R.id.video_total_time) public TextView mVideoTotalTime;
    @BindView(R.id.viewProgress) public LinearLayout mViewProgress;
    @BindView(R.id.imgProgress) public ImageView mImgProgress;
    @BindView(R.id.video_whole_screen) public ImageView mBtnWhole;

    /**
     * Reused buffer for stringForTime; it is cleared before each format because the Formatter
     * appends to it.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private boolean mIsLand = false;
    /**
     * Set once getDuration or getCurrentPosition throws; after that the seek bar maximum and total
     * time are no longer refreshed, and the total shows 00:00.
     */
    private boolean mIsGetTotalFail;
    public HikVideoPlayer mVideoPlayer;

    private UpdateProgressRunnable mUpdateProgress;
    /**
     * Polls the player on the UI thread and reschedules itself every 500 ms until playback
     * completes or stopProgressUpdate removes it.
     */
    private class UpdateProgressRunnable implements Runnable{

        @Override
        public void run() {
            if(mVideoPlayer != null){
                try {
                    // A COMPLETED state ends polling: playFinish removes pending callbacks and
                    // this branch does not repost.
                    if(mVideoPlayer.getState() == HikPlayer.State.COMPLETED){
                        playFinish();
                    }else {
                        int position = mVideoPlayer.getCurrentPosition();
                        setPlayedTime(position);
                        if (!mIsGetTotalFail){
                            int total = mVideoPlayer.getDuration();
                            mSeekBar.setMax(total);
                            setTotalTime(total);
                            mSeekBar.setProgress(position);
                        }
                        postDelayed(mUpdateProgress, 500);
                    }
                }catch (Exception e){
                    AppLog.e(e.getMessage());
                    mIsGetTotalFail = true;
                    setTotalTime(0);
                    postDelayed(mUpdateProgress, 500);
                }
            }
        }
    }

    public HikVideoView(Context context) {
        super(context);
        init(context);
    }

    public HikVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HikVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public HikVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * All four constructors funnel here, so the layout and bindings exist however the view is
     * created.
     */
    private void init(Context context){
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_hik_video_view, null);
        // -1 is MATCH_PARENT, so the inflated layout fills this LinearLayout in both directions.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        view.setLayoutParams(layoutParams);
        addView(view);

        // Binding must come before the seek bar listener below, because mSeekBar is only assigned
        // by this call.
        ButterKnife.bind(this, view);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

        anima_in = R.anim.video_bottom_bar_in;
        anima_out = R.anim.video_bottom_bar_out;

        mUpdateProgress = new UpdateProgressRunnable();

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; programmatic setProgress calls from the
                // polling loop already set the played time themselves.
                if(fromUser){
                    setPlayedTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling is paused while the thumb is held so the 500 ms updates do not pull it
                // back to the playing position.
                stopProgressUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the thumb position, which is in the same milliseconds as getDuration,
                // and resumes polling after 500 ms.
                mVideoPlayer.seekTo(seekBar.getProgress());
                postDelayed(mUpdateProgress, 500);
                showOrHide();
                showBottomBar();
            }
        });
        // Listens once for the first layout so onGlobalLayout can capture the portrait layout
        // params.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @OnClick({R.id.surfaceView, R.id.imgPlay, R.id.video_play_control, R.id.video_whole_screen})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.surfaceView:
                showOrHide();
                break;
            case R.id.imgPlay:
            case R.id.video_play_control:
                // isResume is false here, so a tap always calls start(false) when the player is
                // not playing.
                startOrPause(false);
                break;
            case R.id.video_whole_screen:
                switchScreen();
                break;
        }
    }

    /**
     * Resets the UI to its pre-play look: cover and big play icon shown, seek bar at 0, bottom bar
     * gone, and polling stopped.
     */
    public void playFinish() {
        mImgCover.setVisibility(View.VISIBLE);
        mImgBigPlay.setBackgroundResource(R.drawable.video_icon_play_big);
        mImgBigPlay.setVisibility(View.VISIBLE);
        setControlVideoStatus();
        mSeekBar.setProgress(0);
        mVideoControlView.setVisibility(View.GONE);
        stopProgressUpdate();
    }

    /**
     * Toggles playback and then redraws the UI from the player's resulting state; any exception is
     * logged and shown to the user as a toast.
     */
    public void startOrPause(boolean isResume) {
        try{
            if(mVideoPlayer == null){
                return;
            }
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else {
                mVideoPlayer.start(isResume);
            }
            setVideoStatus(mVideoPlayer.getState());
        }catch(Exception e){
            AppLog.e(getClass().getSimpleName(), "startOrPause-error: "+e.getMessage());
            String message = "播放错误,请重新尝试!";
            ToastUtils.show(getContext(), message);
        }
    }

    /**
     * STARTED kicks off the loading timer, hides the big icon and the cover, and starts polling
     * immediately. IDLE, PREPARED and COMPLETED reset to the start screen, and PAUSED only shows
     * the big icon and stops polling. The small control icon is refreshed in every case.
     */
    private void setVideoStatus(HikPlayer.State state) {
        switch (state) {
            case IDLE:
            case PREPARED:
            case COMPLETED:
                mImgBigPlay.setBackgroundResource(R.drawable.video_icon_play_big);
                mImgBigPlay.setVisibility(View.VISIBLE);
                stopProgressUpdate();
                mSeekBar.setProgress(0);
                mVideoControlView.setVisibility(View.GONE);
                break;
            case PAUSED:
                mImgBigPlay.setBackgroundResource(R.drawable.video_icon_play_big);
                mImgBigPlay.setVisibility(View.VISIBLE);
                stopProgressUpdate();
                break;
            case STARTED:
                startTimer();
                mImgBigPlay.setVisibility(View.GONE);
                hideCover();
                startProgressUpdate(0);
                break;
        }
        setControlVideoStatus();
    }

    public boolean isLandState(){
        return mIsLand;
    }

    /** change the state of full screen or non full screen of video */
    public void switchScreen() {
        mIsLand = !mIsLand;
        // The context must be an Activity, otherwise this cast throws; the requested orientation
        // change leads to onConfigurationChanged, which swaps the layout params.
        Activity context = (Activity) getContext();
        if (mIsLand) {
            mBtnWhole.setImageResource(R.drawable.video_icon_shrink);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mBtnWhole.setImageResource(R.drawable.video_icon_full);
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** start update progress */
    public void startProgressUpdate(int delay){
        // Removes any pending poll first so repeated calls never leave two polling chains running;
        // a delay of 0 or less posts at once.
        if(mUpdateProgress != null){
            stopProgressUpdate();
            if(delay > 0){
                postDelayed(mUpdateProgress, delay);
            }else{
                post(mUpdateProgress);
            }
        }
    }

    /** stop update progress  */
    private void stopProgressUpdate(){
        if(mUpdateProgress != null){
            removeCallbacks(mUpdateProgress);
        }
    }

    private void setControlVideoStatus() {
        // Requires mVideoPlayer to be non-null, which holds on every path that reaches here after
        // show.
        if (mVideoPlayer.isPlaying()) {
            mBtnControlPlay.setImageResource(R.drawable.video_icon_suspend);
        } else {
            mBtnControlPlay.setImageResource(R.drawable.video_icon_play);
        }
    }

    public void show(HikPlayer.PlayMode mode, String url, String imageUrl ) {
        setVisibility(View.VISIBLE);
        requestFocus();
        showCover(imageUrl);
        // The player is created once and bound to this view's surface, and later show calls reopen
        // the same instance with the new URL.
        if(mVideoPlayer == null){
            mVideoPlayer = new HikVideoPlayer(mSurfaceView);
            mVideoPlayer.setPlayerCallBack(this);
        }
        mVideoPlayer.open(mode, url);
        // Reflects whatever state open left the player in; only STARTED begins playback UI.
        setVideoStatus(mVideoPlayer.getState());
    }

    public void pause() {
        try{
            if(mVideoPlayer == null){
                return;
            }
            if(mVideoPlayer.isPlaying()){
                mVideoPlayer.pause();
                setVideoStatus(mVideoPlayer.getState());
            }
        }catch(Exception e){
            AppLog.e(getClass().getSimpleName(), "start: "+e.getMessage());
            ToastUtils.show(getContext(), "播放错误,请重新尝试!");
        }
    }

    /**
     * Pauses through the UI path first so icons and polling are updated, then stops the player,
     * ignoring any exception from either step.
     */
    public void stop(){
        try{
            pause();
            if(mVideoPlayer != null)
                mVideoPlayer.stop();
        }catch (Exception e){}
    }

    /** if you want to release the HikVideoView ,you should call this method*/
    public void onDestory(){
        cancleTimer();
        try{
            if(mVideoPlayer != null)
                mVideoPlayer.release();
        }catch (Exception e){
        }
        // Nulling the player makes a later show build a fresh one, and makes startOrPause and
        // pause return early until then.
        mVideoPlayer = null;
    }

    /** show or hide controller of video */
    public void showController(boolean isShow){
        if(isShow){
            mLayoutController.setVisibility(View.VISIBLE);
        }else
            mLayoutController.setVisibility(View.GONE);
    }

    private void showProgress(){
        try{
            mViewProgress.setVisibility(View.VISIBLE);
            // Clearing first restarts the spinner animation from the beginning if it is already
            // running.
            mImgProgress.clearAnimation();//先停止动画,然后再启动动画
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.video_progress);
            mImgProgress.startAnimation(animation);
        }catch(Exception e){
            AppLog.e(getClass().getSimpleName(), "showProgress-error: "+e.getMessage());
        }
    }

    public void hideProgress(){
        try{
            mViewProgress.setVisibility(View.GONE);
            mImgProgress.clearAnimation();
        }catch(Exception e){
            AppLog.e(getClass().getSimpleName(), "hideProgress-error: "+e.getMessage());
        }
    }

    private void showCover(String coverUrl) {
        // An empty or null URL hides the cover instead of loading an image.
        if( TextUtils.isEmpty(coverUrl)) {
            mImgCover.setVisibility(View.GONE);
        } else {
            mImgCover.setVisibility(View.VISIBLE);
            ImageLoadHelper.getImageLoader().loadImage(getContext(), mImgCover, coverUrl);
        }
    }

    private void hideCover() {
        mImgCover.setVisibility(View.GONE);
    }

    @Override
    public void run() {//hide步骤,为了方便任何时候可以做隐藏操作
        hideBottomBar();
    }

    // hide or show bottom bar part
    public static int ACTION_BAR_SHOW_TIME = 5000;// if bar shown ,it will hide again in 5000 ms
    /**
     * Static, so the value captured by the last instance to finish a first layout is shared by all
     * instances.
     */
    public static RelativeLayout.LayoutParams defaultHeightLayoutParams;
    public static RelativeLayout.LayoutParams defaultFullScreenLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    protected int anima_in;
    protected int anima_out;

    @Override
    public void onGlobalLayout() {
        // The cast needs the parent to supply RelativeLayout.LayoutParams; the listener is removed
        // so only the first layout's params are kept.
        defaultHeightLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Landscape fills the parent, and any other orientation restores the params captured in
        // onGlobalLayout.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            setLayoutParams(defaultFullScreenLayoutParams);
        else
            setLayoutParams(defaultHeightLayoutParams);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCallBack(int arg1, String name, IPlayer iPlayer) {
        AppLog.e(getClass().getSimpleName(), "video-onCallBack: "+iPlayer.getClass().getSimpleName()+":"+name);
        // Only completion and unknown-error codes are acted on; any other code, such as
        // PLAYER_ERROR_SYSTEM, is only logged.
        switch (arg1) {
            case IPlayer.PLAYER_COMPLETIIONED: // play finish (at the end of the player will perform this method)
                playFinish();
                break;
            case IPlayer.PLAYER_ERROR_UNKNOWN: //
                ToastUtils.show(getContext(), "播放错误,请重新尝试!");
                break;
        }
    }

    /**
     * show or hide bottom bar
     * **/
    public void showOrHide(){
        if(mVideoControlView.getVisibility() == GONE){
            showBottomBar();
        }else {
            hideBottomBar();
        }
    }

    public void showBottomBar(){
        // The entry animation plays only if the bar was hidden, but the 5 s hide timer is reset
        // either way, so each tap or seek keeps the bar up longer.
        if(mVideoControlView.getVisibility() == GONE) {
            mVideoControlView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation( getContext(), anima_in );
            mVideoControlView.setVisibility( VISIBLE );
            mVideoControlView.startAnimation(anim);
        }
        removeCallbacks(this);
        postDelayed(this, ACTION_BAR_SHOW_TIME);
    }

    /** 隐藏 */
    public void hideBottomBar(){
        // Visibility becomes GONE only when the out animation ends, so the bar still reads as
        // VISIBLE during it; the pending auto-hide is cancelled because the hide is already under
        // way.
        if(mVideoControlView.getVisibility() == VISIBLE) {
            mVideoControlView.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation( getContext(), anima_out );
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    mVideoControlView.setVisibility( GONE );
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            mVideoControlView.startAnimation(anim);
            removeCallbacks(this);
        }
    }

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss under an hour. For example, 3725000 ms gives 3725
     * s, which is 1 h, 2 min and 5 s, shown as "1:02:05", while 65000 ms shows as "01:05".
     */
    private String stringForTime(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", new Object[]{hours, minutes, seconds}).toString()
                : mFormatter.format("%02d:%02d", new Object[]{minutes, seconds}).toString();
    }

    public void setPlayedTime(long time){
        mVideoPlayedTime.setText(stringForTime(time));
    }

    public void setTotalTime(long time){
        mVideoTotalTime.setText(stringForTime(time));
    }

    protected Timer timer;
    protected TimerTask timerTask;
    // start timer to control the loading...
    private void startTimer() {
        // If playback already has a position, no loading wait is needed and the bar is just shown.
        if(mVideoPlayer.getCurrentPosition() > 0){
            showBottomBar();
        }else{
            // Any earlier timer is cancelled before a new one replaces it in the timer and
            // timerTask fields.
            cancleTimer();
            showProgress();
            timer = new Timer();
            // The task captures its own timer so that it cancels only that timer, not one created
            // by a later startTimer call.
            final Timer ownTimer = timer;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs off the UI thread, so it reads the player once into a local
                    // and sends all view changes through post.
                    HikVideoPlayer player = mVideoPlayer;
                    if(player != null && player.getCurrentPosition() > 0){
                        post(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                showBottomBar();
                                startProgressUpdate(0);
                            }
                        });
                        ownTimer.cancel();
                    }
                }
            };
            // First check after 200 ms, then every 200 ms until the position rises above zero.
            timer.schedule(timerTask, 200, 200);
        }
    }

    /**
     * Does nothing when no timer exists; otherwise cancels and nulls both the timer and its task,
     * swallowing any exception.
     */
    protected void cancleTimer() {
        if(timer!=null){
            try{
                timer.cancel();
                timer = null;
            }catch(Exception e){}
            try{
                timerTask.cancel();
                timerTask = null;
            }catch(Exception e){}
        }
    }
}
