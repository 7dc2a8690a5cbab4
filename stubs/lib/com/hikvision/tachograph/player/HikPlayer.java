/*
 * Stand-in for the dashcam vendor's player SDK (com.hikvision.tachograph.player, a closed renderer
 * library that decodes the dashcam's recordings and live stream). This plain replacement wraps
 * android.media.MediaPlayer (under Robolectric its ShadowMediaPlayer drives time and completion)
 * and keeps the vendor player's states; listeners are called on the main thread.
 */
package com.hikvision.tachograph.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import java.io.IOException;

public class HikPlayer {

    public enum State {
        IDLE,
        INITIALIZED,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED,
        ERROR,
        END
    }

    /**
     * Where the data comes from; MediaPlayer opens all three from the path alone.
     */
    public enum PlayMode {
        REMOTE_FILE,
        LOCAL_FILE,
        LIVE
    }

    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile State mState = State.IDLE;
    @Nullable
    private OnErrorListener mOnErrorListener;
    @Nullable
    private PlayCompletedListener mPlayCompletedListener;

    public HikPlayer() {
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = State.COMPLETED;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayCompletedListener != null) {
                            mPlayCompletedListener.onCompletion(HikPlayer.this);
                        }
                    }
                });
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(new PlayerException("Playback error " + what + ", " + extra + "."));
                // Handled: no completion follows the error.
                return true;
            }
        });
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setPlayCompletedListener(@Nullable PlayCompletedListener listener) {
        mPlayCompletedListener = listener;
    }

    public void reset() {
        mMediaPlayer.reset();
        mState = State.IDLE;
    }

    public void setDataSource(@NonNull String path, @NonNull PlayMode mode) {
        try {
            mMediaPlayer.setDataSource(path);
            mState = State.INITIALIZED;
        } catch (IOException | RuntimeException e) {
            fail(new PlayerException("Cannot open " + path + ".", e));
        }
    }

    public void setDisplay(@Nullable SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    /**
     * Synchronous: the player is PREPARED when this returns, or the error listener is told.
     */
    public void prepare() {
        if (mState != State.INITIALIZED && mState != State.STOPPED) {
            return;
        }
        try {
            mMediaPlayer.prepare();
            mState = State.PREPARED;
        } catch (IOException | RuntimeException e) {
            fail(new PlayerException("Cannot prepare.", e));
        }
    }

    /**
     * MediaPlayer chooses its decoder itself.
     */
    public void openHardwareAcceleration() {
    }

    public void setVolume(@NonNull Volume volume) {
        if (mState != State.ERROR && mState != State.END) {
            mMediaPlayer.setVolume(volume.level(), volume.level());
        }
    }

    public void start() {
        mMediaPlayer.start();
        mState = State.STARTED;
    }

    public void pause() {
        mMediaPlayer.pause();
        mState = State.PAUSED;
    }

    public void stop() {
        mMediaPlayer.stop();
        mState = State.STOPPED;
    }

    public void release() {
        mMediaPlayer.release();
        mState = State.END;
    }

    /**
     * Ignored until a source is prepared.
     */
    public void seekTo(int msec) {
        if (mState == State.PREPARED || mState == State.STARTED || mState == State.PAUSED
                || mState == State.COMPLETED) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mState == State.STARTED;
    }

    @NonNull
    public State getState() {
        return mState;
    }

    /**
     * In ms; also called off the main thread.
     */
    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    /**
     * In ms; also called off the main thread.
     */
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    private void fail(@NonNull final PlayerException e) {
        mState = State.ERROR;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(HikPlayer.this, e);
                }
            }
        });
    }
}
