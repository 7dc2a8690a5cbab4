/*
 * Adapts HikPlayer to IPlayer for playback on the given SurfaceView. open resets the player, sets
 * the source and display, prepares it and turns the sound on. start then plays, optionally seeking
 * to the position saved by open, seekTo or pause. Exceptions in start, pause and stop, and player
 * errors, reach the PlayerCallBack as code 104, and completion as code 106. getDuration and
 * getCurrentPosition log failures and return 0 instead.
 */
package refactor.business.hikrecorder.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.SurfaceView;

import com.hikvision.tachograph.device.Switch;
import com.hikvision.tachograph.player.HikPlayer;
import com.hikvision.tachograph.player.OnErrorListener;
import com.hikvision.tachograph.player.PlayCompletedListener;
import com.hikvision.tachograph.player.PlayerException;
import com.hikvision.tachograph.player.Volume;

import refactor.common.utils.AppLog;

public class HikVideoPlayer implements IPlayer, OnErrorListener, PlayCompletedListener {

    private HikPlayer mHikPlayer;
    private SurfaceView mSurfaceView;
    private String TAG = getClass().getSimpleName();
    private Context mContext;


    /**
     * Last known position in milliseconds, set by open, seekTo and getCurrentPosition; start(true)
     * seeks here.
     */
    private int mCurrentPosition;
    private PlayerCallBack mCallBack;
    private String mUrl;

    public HikVideoPlayer(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        mHikPlayer = new HikPlayer();
        mHikPlayer.setOnErrorListener(this);
        mHikPlayer.setPlayCompletedListener(this);
    }

    @Override
    public void open(HikPlayer.PlayMode playMode, String path, int currentPosition) {
        // A null path does nothing, and the previous source stays loaded.
        if (path != null) {
            mCurrentPosition = currentPosition;
            mUrl = path;
            // Resetting first lets open be called again on a player that was already used.
            mHikPlayer.reset();
            mHikPlayer.setDataSource(path, playMode);
            mHikPlayer.setDisplay(mSurfaceView.getHolder());
            mHikPlayer.prepare();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                //openHardwareAcceleration()方法只适用于4.1以上
                mHikPlayer.openHardwareAcceleration();
            }
            mHikPlayer.setVolume(new Volume(Switch.ON));
        }
    }

    @Override
    public void open(HikPlayer.PlayMode playMode, String path) {
        // Opening without a position stores 0, so a later start(true) skips the seek.
        open(playMode, path, 0);

    }

    @Override
    public void start(boolean fromSeek) {
        try {
            // If the player is already playing, start neither seeks nor restarts.
            if (!mHikPlayer.isPlaying()) {
                if (fromSeek) {
                    // A stored position of 0 means playback starts without a seek.
                    if (mCurrentPosition > 0) {
                        mHikPlayer.seekTo(mCurrentPosition);
                    }
                }
                mHikPlayer.start();
            }
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.onCallBack(104, e.getMessage(), this);
            }
        }
    }

    @Override
    public void pause() {
        try {
            if (mHikPlayer != null) {
                if (mHikPlayer.isPlaying()) {
                    mHikPlayer.pause();
                    // Called for its side effect of storing the paused position, so start(true)
                    // resumes from there.
                    getCurrentPosition();
                }
            }
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.onCallBack(104, e.getMessage(), this);
            }
        }
    }

    @Override
    public void stop() {
        try {
            HikPlayer.State state = mHikPlayer.getState();
            // stop is called only in these four states; in any other state the call is skipped.
            if (state == HikPlayer.State.PREPARED || state == HikPlayer.State.STARTED || state == HikPlayer.State.COMPLETED || state == HikPlayer.State.PAUSED) {
                mHikPlayer.stop();
            }
        } catch (Exception e) {
            if (mCallBack != null) {
                mCallBack.onCallBack(104, e.getMessage(), this);
            }
        }
    }

    @Override
    public void release() {
        mHikPlayer.release();
    }

    @Override
    public void seekTo(int msec) {
        if (mHikPlayer != null) {
            // Stored so that a later start(true) seeks to this point again.
            mCurrentPosition = msec;
            mHikPlayer.seekTo(msec);
        }
    }

    @Override
    public int getDuration() {
        int duration = 0;
        try {
            if (mHikPlayer != null) {
                duration = mHikPlayer.getDuration();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "getDuration Exception:" + e.getMessage());
        }
        return duration;
    }

    @Override
    public int getCurrentPosition() {
        try {
            if (mHikPlayer != null) {
                mCurrentPosition = mHikPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            AppLog.e(TAG, "getCurrentPosition Exception:" + e.getMessage());
            // Returns 0 but leaves the stored position as it was.
            return 0;
        }
        return mCurrentPosition;
    }

    @Override
    public boolean isPlaying() {
        return mHikPlayer != null ? mHikPlayer.isPlaying() : false;
    }

    @Override
    public HikPlayer.State getState() {
        // Returns IDLE when there is no player.
        return mHikPlayer != null ? mHikPlayer.getState() : HikPlayer.State.IDLE;
    }

    @Override
    public void setPlayerCallBack(PlayerCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onError(@NonNull HikPlayer hikPlayer, @NonNull PlayerException e) {
        if (mHikPlayer != null) {
            // Resets the player after an error; open sets it up again before the next start.
            mHikPlayer.reset();
            if (mCallBack != null) {
                mCallBack.onCallBack(104, e.getMessage(), this);
            }
        }

    }

    @Override
    public void onCompletion(@NonNull HikPlayer hikPlayer) {
        AppLog.d(TAG, "onCompletion...");
        if (mCallBack != null) {
            mCallBack.onCallBack(106, null, this);
        }

    }
}
