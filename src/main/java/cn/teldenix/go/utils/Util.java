package cn.teldenix.go.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.AudioPlayCompleteEvent;
import cn.teldenix.go.model.entitiy.LuBoCommentVoteType;
import cn.teldenix.go.model.entitiy.Tag;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.view.CircleTransform;
import refactor.net.NetManager;
import refactor.net.UrlPath;

/**
 * App-wide helpers: the signed-in session (token and user, kept in the default
 * SharedPreferences), the loading dialog, voice playback, images and text formats.
 */
public class Util {

    private static final String TAG = "Util";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_CURRENT_USER = "current_user";

    /**
     * Avatars are keys served from the root of this host; third-party avatars are full URLs.
     */
    private static final String AVATAR_BASE_URL = "http://avatar-bucket.example/";

    private static ProgressDialog progressDialog;
    private static MediaPlayer audioPlayer;

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GoApplication.getAppContext());
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    // ---- session ----

    public static void saveToken(String token) {
        getPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * The login token, or null when nobody is signed in.
     */
    public static String getToken() {
        return getPreferences().getString(KEY_TOKEN, null);
    }

    /**
     * Ends the session: the token and the stored user both go, so getCurrentUser() is null after.
     */
    public static void removeToken() {
        getPreferences().edit().remove(KEY_TOKEN).remove(KEY_CURRENT_USER).apply();
    }

    /**
     * The signed-in user as last stored, or null. Each call reads a fresh copy.
     */
    public static User getCurrentUser() {
        String json = getPreferences().getString(KEY_CURRENT_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * Stores the user as the signed-in one. Observers of GoApplication.currentUserObservable are
     * not notified here; the callers that need it publish the user themselves.
     */
    public static void setCurrentUser(User user) {
        if (user == null) {
            getPreferences().edit().remove(KEY_CURRENT_USER).apply();
        } else {
            getPreferences().edit().putString(KEY_CURRENT_USER, new Gson().toJson(user)).apply();
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(GoApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static boolean hasPermission(String permission) {
        return GoApplication.getAppContext().checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    // ---- loading dialog ----

    public static void showHUD(Context context) {
        showHUD(context, "加载中...");
    }

    /**
     * Shows the one loading dialog, replacing any still showing. It can be cancelled with the back
     * key unless setCancellableDialog(false) follows.
     */
    public static void showHUD(Context context, String message) {
        dismissHUD();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void setCancellableDialog(boolean cancellable) {
        if (progressDialog != null) {
            progressDialog.setCancelable(cancellable);
        }
    }

    /**
     * Does nothing when no dialog is showing.
     */
    public static void dismissHUD() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    // ---- files and images ----

    /**
     * The download address of a file the backend stores, e.g. 12 gives ".../go_web/p/download/12".
     */
    public static String getFileUrl(long id) {
        return NetManager.hostUrl(UrlPath.SERVER_BASE_URL) + "p/download/" + id;
    }

    public static void setImage(Long fileId, ImageView imageView) {
        Picasso.with(imageView.getContext())
                .load(getFileUrl(fileId))
                .placeholder(R.drawable.icon_placeholder)
                .into(imageView);
    }

    /**
     * Loads a full image URL; with isCircle the image is cut to a circle. No URL leaves the view
     * empty.
     */
    public static void setImageWithExternalUrl(String url, ImageView imageView, boolean isCircle) {
        RequestCreator request = Picasso.with(imageView.getContext()).load(StringUtils.isEmpty(url) ? null : url);
        if (isCircle) {
            request.transform(new CircleTransform());
        }
        request.into(imageView);
    }

    /**
     * A round avatar: a full URL as it is, a key from the avatar host, and the not-signed-in
     * picture when there is none.
     */
    public static void setAvatar(Context context, String avatar, ImageView imageView) {
        if (StringUtils.isEmpty(avatar)) {
            Picasso.with(context).load(R.drawable.icon_not_login).transform(new CircleTransform()).into(imageView);
            return;
        }
        String url = avatar.startsWith("http") ? avatar : NetManager.hostUrl(AVATAR_BASE_URL) + avatar;
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.icon_not_login)
                .transform(new CircleTransform())
                .into(imageView);
    }

    // ---- voice playback ----

    /**
     * Plays the voice clip with this file id, stopping any clip still playing. When it ends (or
     * fails) the button's animation stops, the button shows the idle audio picture and an
     * AudioPlayCompleteEvent is posted. Button and animation may be null.
     */
    public static void playAudio(long voiceId, final ImageButton button, final AnimationDrawable animationDrawable) {
        stopAudioPlayback();
        final MediaPlayer player = new MediaPlayer();
        audioPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                endPlayback(mp, button, animationDrawable);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // false lets the player go on to the completion listener.
                return false;
            }
        });
        try {
            player.setDataSource(getFileUrl(voiceId));
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play voice " + voiceId, e);
            endPlayback(player, button, animationDrawable);
        }
    }

    private static void endPlayback(MediaPlayer player, ImageButton button, AnimationDrawable animationDrawable) {
        if (animationDrawable != null && button != null) {
            animationDrawable.stop();
            button.setImageResource(R.drawable.audio3_l);
        }
        player.release();
        if (audioPlayer == player) {
            audioPlayer = null;
        }
        EventBus.getDefault().post(new AudioPlayCompleteEvent());
    }

    /**
     * True from playAudio until the clip has ended or was stopped.
     */
    public static boolean isPlaying() {
        return audioPlayer != null;
    }

    public static void stopAudioPlayback() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * The system's notification sound, played once (silently skipped when there is none).
     */
    public static void playNotificationAudio(Context context) {
        MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    // ---- road broadcasts ----

    /**
     * The names of the broadcast types: 1 吐槽, 2 求助, 3 事故, 4 拥堵.
     */
    public static String getShareTypeString(int luboType) {
        switch (luboType) {
            case 1:
                return "吐槽";
            case 2:
                return "求助";
            case 3:
                return "事故";
            case 4:
                return "拥堵";
            default:
                return "";
        }
    }

    /**
     * The colour resource of a broadcast type's label.
     */
    public static int getShareTypeColor(int luboType) {
        switch (luboType) {
            case 1:
                return R.color.lubo_type_tucao;
            case 2:
                return R.color.lubo_type_help;
            case 3:
                return R.color.lubo_type_accident;
            case 4:
                return R.color.lubo_type_jam;
            default:
                return android.R.color.black;
        }
    }

    /**
     * The tags offered when sharing a broadcast. The service sends one tag list for every type,
     * so all stored tags are returned, in tag id order.
     */
    public static List<Tag> getTag(int sharedType) {
        return DataSupport.order("tagId asc").find(Tag.class);
    }

    public static void cleanTag() {
        DataSupport.deleteAll(Tag.class);
    }

    /**
     * The vote as the socket's luboComment message names it: "like" or "dislike".
     */
    public static String getVoteTypeString(LuBoCommentVoteType voteType) {
        return voteType == LuBoCommentVoteType.UPVOTE ? "like" : "dislike";
    }

    public static <T> T convertJSONToObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * The great-circle distance, "850m" below a kilometre and "1.2km" from there on.
     */
    public static String calculateDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }

    // ---- cars and violations ----

    /**
     * A district adcode's city: the last two digits become "00" ("330106" gives "330100"); null
     * for no code.
     */
    public static String getCityAdCode(String districtAdCode) {
        if (districtAdCode == null || districtAdCode.length() < 2) {
            return null;
        }
        return districtAdCode.substring(0, districtAdCode.length() - 2) + "00";
    }

    /**
     * A plate as shown: "浙A12345" gives "浙A·12345".
     */
    public static String formatCarNumber(String carNumber) {
        if (carNumber == null || carNumber.length() <= 2) {
            return carNumber;
        }
        return carNumber.substring(0, 2) + "·" + carNumber.substring(2);
    }

    /**
     * The share of all violations at one place, e.g. 3 of 12 gives "25%".
     */
    public static String violationPercentage(long count, long total) {
        if (total == 0) {
            return "0%";
        }
        return Math.round(count * 100.0 / total) + "%";
    }

    /**
     * A time sent as epoch milliseconds in text, shown as "yyyy-MM-dd HH:mm".
     */
    public static String getViolationTimeString(String millis) {
        return formatDate(Long.parseLong(millis), "yyyy-MM-dd HH:mm");
    }

    // ---- text ----

    public static boolean checkPhoneNumber(String phoneNumber) {
        return UserVerifyUtil.isMobileNO(phoneNumber);
    }

    /**
     * Hides the middle of a mobile number: "13812345678" gives "138****5678".
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() != 11) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }

    public static String getGenderString(String gender) {
        if ("male".equals(gender)) {
            return "男";
        } else if ("female".equals(gender)) {
            return "女";
        }
        return "";
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * How long ago: "刚刚", "5分钟前", "3小时前", "2天前", or the date after 30 days.
     */
    public static String timeFromNow(long millis) {
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        }
        return formatDate(millis, "yyyy-MM-dd");
    }
}
