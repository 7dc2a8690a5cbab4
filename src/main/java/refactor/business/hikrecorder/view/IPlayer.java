/*
 * Contract between the video view and its player: lifecycle calls, seeking, position and duration
 * in milliseconds, state, and an integer-coded callback for errors and completion. HikVideoView
 * handles only PLAYER_COMPLETIIONED and PLAYER_ERROR_UNKNOWN.
 */
package refactor.business.hikrecorder.view;

import com.hikvision.tachograph.player.HikPlayer;

public interface IPlayer {

    interface PlayerCallBack {
        void onCallBack(int arg1, String name, IPlayer iPlayer); //回调一些错误
    }
    void setPlayerCallBack(PlayerCallBack callBack);

    public static final int PLAYER_ERROR_UNKNOWN = 104;
    public static final int PLAYER_ERROR_SYSTEM = 105;
    public static final int PLAYER_COMPLETIIONED = 106;

    HikPlayer.State getState();
    void open(HikPlayer.PlayMode mode, String url);
    void open(HikPlayer.PlayMode mode, String url, int startTime);
    void start(boolean isResume);
    void pause();
    void stop();
    void release();
    void seekTo(int msec);
    int getCurrentPosition();
    int getDuration();
    boolean isPlaying();
}
