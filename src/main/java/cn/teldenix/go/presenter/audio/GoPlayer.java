/*
 * Plays an audio file from a path through one MediaPlayer kept in a static field, so every
 * GoPlayer shares the same player. startPlayer does its work on a new background thread: it claims
 * a volatile flag under a lock, swaps in a fresh player, attaches prepared, completion and error
 * listeners, and prepares the player synchronously, and the prepared listener starts playback.
 * Completion and error clear the flag, stop the supplied animation and reset the button image, and
 * completion also posts an AudioPlayCompleteEvent on the default EventBus. reset, stopPlayback and
 * stopPlayer clear the flag, so a later startPlayer can claim playback again.
 */
package cn.teldenix.go.presenter.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import cn.teldenix.go.R;
import cn.teldenix.go.event.AudioPlayCompleteEvent;
import cn.teldenix.go.utils.Util;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class GoPlayer {

    /**
     * Static, so all instances and getOurInstance see the same player. startPlayer and stopPlayer
     * replace the object, so a reference obtained earlier can point to a released player.
     */
    private static MediaPlayer ourInstance = new MediaPlayer();

    /**
     * Set when a request claims playback. It is cleared by completion, error, IOException, reset,
     * stopPlayback and stopPlayer. It is volatile so the worker thread and the listener callbacks
     * see each other's writes.
     */
    private volatile boolean isStartPlayer = false;
    private String path;
    private Context context;

    public GoPlayer() {
        // When playback on the current shared player ends, this listener stops and resets it.
        // startPlayer installs its own listeners on each new player it creates.
        ourInstance.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.reset();
            }
        });
    }

    public GoPlayer(String path, Context context) {
        this.path = path;
        this.context = context;
        ourInstance.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.reset();
            }
        });
    }

    public static MediaPlayer getOurInstance() {
        return ourInstance;
    }


    /**
     * 播放语音
     *
     * @param path               voice path
     * @param audioPlayButton    button
     * @param animationFrameList animation
     */
    public void startPlayer(final String path, final ImageButton audioPlayButton, final AnimationDrawable animationFrameList) {
        // Runs off the caller's thread because prepare() blocks until the data source is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Once playback has been requested, further calls are ignored until completion
                    // or error clears the flag.
                    boolean claimed;
                    // The check and the set happen together under the instance lock, so two
                    // overlapping calls on one GoPlayer cannot both find the flag clear. For
                    // example, a second tap while the first thread is still preparing finds the
                    // flag true, and its thread exits without touching the player.
                    synchronized (GoPlayer.this) {
                        claimed = !isStartPlayer;
                        isStartPlayer = true;
                    }
                    if (claimed) {
                        Util.log("dddafd",path);
                        // The old player is released and replaced rather than reused, so
                        // setDataSource is always called on a player in its idle state.
                        ourInstance.release();
                        ourInstance = new MediaPlayer();
                        ourInstance.reset();
                        ourInstance.setDataSource(path);
                        ourInstance.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Playback starts only here, after prepare() has finished.
                                ourInstance.start();

                                isStartPlayer = true;
                            }
                        });

                        ourInstance.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                isStartPlayer = false;

                                // Both UI objects are optional; the animation stop and the image
                                // reset happen only when both were passed in.
                                if (animationFrameList != null && audioPlayButton != null) {
                                    animationFrameList.stop();
                                    audioPlayButton.setImageResource(R.drawable.audio3_l);
                                }
                                AudioPlayCompleteEvent event = new AudioPlayCompleteEvent();
                                EventBus.getDefault().post(event);
                            }
                        });

                        ourInstance.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                isStartPlayer = false;

                                if (animationFrameList != null && audioPlayButton != null) {
                                    animationFrameList.stop();
                                    audioPlayButton.setImageResource(R.drawable.audio3_l);
                                }
                                // Returning false tells MediaPlayer the error was not handled, so
                                // it also calls the completion listener, which then posts the
                                // completion event.
                                return false;
                            }
                        });
                        ourInstance.prepare();
                    }
                } catch (IOException e) {
                    // A failure in setDataSource or prepare clears the flag so the next request
                    // can claim playback.
                    isStartPlayer = false;
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * 重置播放
     */
    public void reset() {
        // Clears the flag and returns the existing player to idle; the player object is kept.
        if (ourInstance != null) {
            isStartPlayer = false;
            ourInstance.reset();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // stop followed by reset leaves the same player idle and ready for a new data source.
        if (ourInstance != null) {
            isStartPlayer = false;
            ourInstance.stop();
            ourInstance.reset();
        }
    }

    /**
     * 停止播放录音
     */
    public void stopPlayer() {
        // Acts only while a request holds the flag. It then releases the shared player and
        // replaces it with a new one; otherwise it only prints a message.
        if (isStartPlayer) {
            ourInstance.stop();
            ourInstance.release();
            ourInstance = new MediaPlayer();
            isStartPlayer = false;
        } else {
            System.out.print("you have stopted");
        }
    }

    public boolean isPlaying() {
        // Reports false when no player exists.
        return ourInstance != null ? ourInstance.isPlaying() : false;
    }

}
