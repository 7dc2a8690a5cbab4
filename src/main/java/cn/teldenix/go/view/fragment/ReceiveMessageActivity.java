/*
 * Shows a map that follows the device location and plays road-condition broadcasts received over a
 * bound socket service during a trip. onCreate creates the presenters, binds views, sets up the
 * map and location client, registers for EventBus events, binds SocketService and then requests
 * the trip start. Broadcasts from onMessageReceived or the EventBus socket event go into
 * messageQueue. playMessage takes one at a time, and only when neither audio playback nor speech
 * is running; playback-complete callbacks call it again to drain the queue. Each successful
 * location fix is saved, may recentre the camera, and is sent to the server as a gps message.
 */
package cn.teldenix.go.view.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.AudioPlayCompleteEvent;
import cn.teldenix.go.event.SocketConnectedEvent;
import cn.teldenix.go.event.SocketEvent;
import cn.teldenix.go.event.StartTripEvent;
import cn.teldenix.go.event.TouchOnMapEvent;
import cn.teldenix.go.event.TrafficConditionEvent;
import cn.teldenix.go.model.entitiy.Coordinate;
import cn.teldenix.go.model.entitiy.GPS;
import cn.teldenix.go.model.entitiy.GoMsg;
import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.GoPresenter;
import cn.teldenix.go.presenter.IGoPresenter;
import cn.teldenix.go.presenter.ILuBoPresenter;
import cn.teldenix.go.presenter.IRoutePresenter;
import cn.teldenix.go.presenter.ITrafficConditionPresenter;
import cn.teldenix.go.presenter.LuBoPresenter;
import cn.teldenix.go.presenter.MessageReceiverListener;
import cn.teldenix.go.presenter.RoutePresenter;
import cn.teldenix.go.presenter.TrafficConditionPresenter;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.DensityUtil;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.StringUtils;
import cn.teldenix.go.utils.Util;
import cn.teldenix.go.utils.VideoSetRunable;
import cn.teldenix.go.view.CircleTransform;
import cn.teldenix.go.view.GoBaseActivity;
import cn.teldenix.go.view.GoTcDialog;
import cn.teldenix.go.view.MessageHistoryActivity;
import cn.teldenix.go.view.SimpleCustomPop;
import cn.teldenix.go.view.my.LoginActivity;
import cn.teldenix.go.viewmodel.FunctionalityUsageStatisticsViewModel;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.flyco.animation.SlideEnter.SlideLeftEnter;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.melritix.setting.SpeekSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnTopPos2Callback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * Acts as its own map LocationSource: the map hands its listener to activate, and fixes from the
 * AMap location client arrive in onLocationChanged, which forwards them to that listener.
 */
public class ReceiveMessageActivity extends GoBaseActivity implements MessageReceiverListener, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ROAD_CONDITION_TYPE_KEY = "road_condition_type_key";
    private static final String TAG = "GoGragment";
    /**
     * Static copy of the most recent fix whose error code was 0; it stays null until the first
     * such fix, and setSenderInfo checks for that.
     */
    public static AMapLocation currentLocation;
    @BindView(R.id.btn_video_set)
    ImageView audioMessageSettingImageView;
    private IGoPresenter goPresenter;
    private IRoutePresenter routePresenter;
    private ILuBoPresenter luBoPresenter;
    private GoTcDialog goTcDialog;
    private SimpleCustomPop mSimplePup;
    private VideoSetRunable videoSetRun;
    private String mParam1;
    private String mParam2;
    /**
     * Cleared while the user moves the map and set again 5 s after the camera stops, so location
     * fixes do not pull the view back during panning.
     */
    private boolean isAllowedToUpdateMap = true;
    private boolean isFirstLocationChange = true;

    /**
     * Counter and buffer for outgoing GPS reports; onLocationChanged resets both after each send.
     */
    private int gpsReportCount = 0;
    private List<GPS> gpsInfoList = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private String voiceItem;
    private View goView;
    @BindView(R.id.message_section)
    LinearLayout messageSection;
    @BindView(R.id.rel_radio)
    RelativeLayout messageRel;
    @BindView(R.id.rel_top)
    RelativeLayout topRel;
    /**
     * FIFO of pending broadcasts: both receive paths append, and playMessage removes index 0.
     */
    private List<LuBoSocketMessage> messageQueue = new ArrayList<>();
    private SpeekSet speekSet;

    @BindView(R.id.imagebutton_show_message_history)
    ImageButton showMessageHistoryImageButton;
    private VideoSetRunable messageRun;
    @BindView(R.id.imagebutton_unlike)
    ImageButton unlikeImageButton;
    @BindView(R.id.imagebutton_like)
    Button likeImageButton;
    @BindView(R.id.imageView_mask)
    ImageView maskImageView;
    @BindView(R.id.linearLayout_mask)
    RelativeLayout maskLinearLayout;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.btn_start_trip)
    Button startTripButton;
    @BindView(R.id.btn_stop_trip)
    Button stopTripButton;
    private AMap map;
    /**
     * Set by activate; until the map calls activate, onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener listener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private HighLight mHightLight;
    private Marker marker;
    private MarkerOptions markerOption;
    private FunctionalityUsageStatisticsViewModel functionalityUsageStatisticsViewModel;
    private ITrafficConditionPresenter trafficConditionPresenter;
    private String roadConditionType;

    /**
     * Once the bind succeeds, both presenters share the same SocketService instance, and the ready
     * and voice-type messages are sent straight away.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SocketService socketService = ((SocketService.SocketBinder) service).getService();
            Util.log(TAG, "set socket service to go presenter");
            goPresenter.setSocketService(socketService);
            luBoPresenter.setSocketService(socketService);
            // Passes null because onSocketConnected never reads its event argument.
            onSocketConnected(null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The extra is read back in onCreate and passed to trafficConditionPresenter.startTrip; if it
     * is absent, roadConditionType is null.
     */
    public static Intent newIntent(Context context, String roadConditionType) {
        Intent intent = new Intent(context, ReceiveMessageActivity.class);
        intent.putExtra(ROAD_CONDITION_TYPE_KEY, roadConditionType);
        return intent;
    }

    public static ReceiveMessageActivity newInstance(String param1, String param2) {
        ReceiveMessageActivity fragment = new ReceiveMessageActivity();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        return fragment;
    }

    /**
     * Presenters are created before initGoView because that method hands goPresenter to the popup
     * and the speech callback. initMap runs after binding because it needs the bound mapView.
     * EventBus registration comes before startTrip so the trip-result subscribers are in place
     * when the presenter reports back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Util.log(TAG, "go fragment oncreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_go);
        roadConditionType = getIntent().getStringExtra(ROAD_CONDITION_TYPE_KEY);

        Util.log(TAG, "go fragment oncreateview");
        goPresenter = new GoPresenter(this);
        routePresenter = new RoutePresenter();
        luBoPresenter = new LuBoPresenter();
        trafficConditionPresenter = new TrafficConditionPresenter();
        functionalityUsageStatisticsViewModel = new FunctionalityUsageStatisticsViewModel(this);
        initGoView();
        initMap(savedInstanceState);
        boolean isAlreadyShowFunctionIntro = Preferences.getBoolean(this, "isAlreadyShowFunctionIntro");
        if (!isAlreadyShowFunctionIntro) {
            Preferences.putBooleanPreferences(this, "isAlreadyShowFunctionIntro", true);
        }

        EventBus.getDefault().register(this);
        startSocketService();

        startTrip();
    }

    private void startTrip() {
        trafficConditionPresenter.startTrip(roadConditionType);
    }

    /**
     * Runs when the trip request succeeds. It swaps the start button for the stop button and
     * speaks a fixed start phrase; speekSet already exists because initGoView ran earlier in
     * onCreate.
     */
    @Subscribe
    public void onStartTripSuccess(TrafficConditionEvent.StartTrip event) {
        startTripButton.setVisibility(View.GONE);
        stopTripButton.setVisibility(View.VISIBLE);
        speekSet.startSpeek("开始播报沿途路况");
    }

    /**
     * Speaks a fixed end phrase and finishes the activity; onDestroy then unbinds the service and
     * stops location updates.
     */
    @Subscribe
    public void onStopTripSuccess(TrafficConditionEvent.StopTrip event) {
        speekSet.startSpeek("沿途路况播报结束");
        finish();
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed; the service is handed over later, in
     * connection.onServiceConnected.
     */
    private void startSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        bindService(socketServiceIntent, connection, BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        unbindService(connection);
    }

    /**
     * Tells the server the client is ready, then sends the saved voice mode. An empty saved value
     * falls back to "2", the same mode initGoView treats as its default.
     */
    public void onSocketConnected(SocketConnectedEvent event) {
        goPresenter.readyForReceiveMessage();

        if (StringUtils.isEmpty(voiceItem)) {
            goPresenter.setVideoType("2");
        } else {
            goPresenter.setVideoType(voiceItem);
        }
    }

    private View initGoView() {
        ButterKnife.bind(this);

        voiceItem = Preferences.getString(this, "voice_item");
        videoSetRun = new VideoSetRunable(audioMessageSettingImageView);
        messageRun = new VideoSetRunable(showMessageHistoryImageButton);
        showMessageHistoryImageButton.postDelayed(messageRun, 3000);

        audioMessageSettingImageView.setVisibility(View.VISIBLE);

        if ("2".equals(voiceItem) || voiceItem.isEmpty()) {
            //话音设置
            audioMessageSettingImageView.setImageResource(R.drawable.icon_voice_all);
            audioMessageSettingImageView.setTag(R.drawable.icon_voice_all);
            audioMessageSettingImageView.postDelayed(videoSetRun, 3000);
        } else if ("1".equals(voiceItem)) {
            audioMessageSettingImageView.setImageResource(R.drawable.icon_voice_sys);
            audioMessageSettingImageView.setTag(R.drawable.icon_voice_sys);
            audioMessageSettingImageView.postDelayed(videoSetRun, 3000);
        } else if ("0".equals(voiceItem)) {
            audioMessageSettingImageView.setImageResource(R.drawable.icon_voice_close);
            audioMessageSettingImageView.setVisibility(View.VISIBLE);
            audioMessageSettingImageView.setTag(R.drawable.icon_voice_close);
        }
        // When speech finishes, signals readiness again and tries the next queued broadcast; this
        // is one of the two paths that keep the queue draining.
        speekSet = new SpeekSet(this, new SpeekSet.OnPlaybackComplete() {
            @Override
            public void onPlaybackComplete() {
                goPresenter.readyForReceiveMessage();
                playMessage();
            }
        });

        // Of the three choices, only closing the voice does anything here: it cuts off speech
        // already in progress.
        mSimplePup = new SimpleCustomPop(this, audioMessageSettingImageView, videoSetRun, goPresenter, new SimpleCustomPop.AudioSetting() {
            @Override
            public void onAllVoiceSelected() {
            }

            @Override
            public void onSystemVoiceSelected() {
            }

            @Override
            public void onCloseVoiceSelected() {
                if (speekSet.isSpeeking()) {
                    speekSet.stopSpeek();
                }
            }
        });
        return goView;
    }


    /**
     * Hides the picture overlay before its timer ends; the delayed runnable from showLuBoPicture
     * still runs later and repeats the clearing.
     */
    @OnClick(R.id.imagebutton_dismiss)
    public void dismissMessage() {
        maskLinearLayout.setVisibility(View.GONE);
        topRel.setBackgroundColor(Color.TRANSPARENT);
        maskImageView.setImageDrawable(null);
    }

    /**
     * Only sends the request; the screen changes wait for the StopTrip event handled in
     * onStopTripSuccess.
     */
    @OnClick(R.id.btn_stop_trip)
    public void stopTrip() {
        trafficConditionPresenter.stopTrip();
    }

    /**
     * Cancels the pending runnable so it cannot run while the popup is open. The offset is half
     * the screen width in dp minus 125, and minus (half the height in dp minus 100); for example,
     * if px2dip returns 180 and 320, the offset is (55, -220).
     */
    @OnClick(R.id.btn_video_set)
    public void setVideoType() {
        audioMessageSettingImageView.removeCallbacks(videoSetRun);
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        mSimplePup
                .alignCenter(true)
                .anchorView(audioMessageSettingImageView)
                .offset((DensityUtil.px2dip(this, screenWidth / 2) - 125), -(DensityUtil.px2dip(this, screenHeight / 2) - 100))
                .showAnim(new SlideLeftEnter())
                .dismissAnim(new SlideLeftExit())
                .dimEnabled(false)
                .show();
    }

    /**
     * Without a logged-in user this only opens login; otherwise it records the click and shows a
     * fresh dialog, which showLuBoPicture dismisses when a broadcast arrives.
     */
    @OnClick(R.id.imagebutton_share)
    public void chooseLuBoType(View view) {

        User currentUser = Util.getCurrentUser();
        if (currentUser == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            functionalityUsageStatisticsViewModel.reportShareButtonInLiveBroadcastClicked();
            goTcDialog = new GoTcDialog(this, R.style.dialog);
            goTcDialog.show();
        }
    }

    /**
     * Keeps at most one broadcast marker on the map by removing the previous one. The coordinates
     * are strings, and parseDouble throws NumberFormatException on a non-numeric value.
     */
    private void addMarker(Coordinate coordinate) {
        if (marker != null) {
            marker.remove();
        }
        markerOption = new MarkerOptions();
        markerOption.position(new LatLng(Double.parseDouble(coordinate.getLatitude()), Double.parseDouble(coordinate.getLongitude())));
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.message));
        marker = map.addMarker(markerOption);
        jumpPoint(marker);
    }

    /**
     * marker跳动一下
     */
    public void jumpPoint(final Marker marker) {
        // Drops the marker onto its position from a point 300 px higher on screen. Over 5000 ms
        // the bounce interpolator maps the time fraction to t, and the position blends from the
        // start point (t = 0) to the real point (t = 1).
        final LatLng currentPosition = marker.getPosition();
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        Point startPoint = proj.toScreenLocation(currentPosition);
        startPoint.offset(0, -300);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 5000;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // For example, 2500 ms in, the fraction is 0.5 and the bounce curve gives t; when
                // elapsed is 0, t is 0 and the marker sits at startLatLng.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * currentPosition.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * currentPosition.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // Reschedules about every 16 ms (roughly 60 frames a second) until the
                    // interpolated value reaches 1.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    /**
     * synchronized on the activity, like onRecevieAudioMessage, so a queue add on that path and
     * the removal here do not overlap. It plays at most one broadcast per call and otherwise
     * leaves the queue for a later call.
     */
    private synchronized void playMessage() {
        // 只有有消息才需要播放
        if (messageQueue != null && messageQueue.size() > 0 && (!Util.isPlaying()) && (!speekSet.isSpeeking())) {
            final LuBoSocketMessage msg = messageQueue.remove(0);
            msg.getPublisher();
            Util.playNotificationAudio(this);

            // The UI work is moved to the main thread because this method can be reached from the
            // EventBus posting thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Waits 1000 ms after starting the notification sound before showing the
                    // sender and playing the broadcast itself.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSenderInfo(msg);
                            //if lubo type == 0, play system notification
                            if (msg.getLubo().getLuboType() == 0) {
                                speekSet.startSpeekSys(msg.getLubo().getText(), messageRel, marker);
                            } else {
                                if (msg.getLubo().getPointList() != null && !msg.getLubo().getPointList().isEmpty() && msg.getLubo().getPointList().get(0) != null) {
                                    Coordinate coordinate = msg.getLubo().getPointList().get(0);
                                    addMarker(coordinate);
                                }
                                playAudio(msg.getLubo().getVoiceId(), null, null);
                                showLuBoPicture(msg);

                            }
                        }
                    }, 1000);
                }
            });

        }
    }


    /**
     * Shows the broadcast picture as a full overlay and wires the like and unlike buttons to this
     * message's id.
     */
    private void showLuBoPicture(final LuBoSocketMessage msg) {

        // Resets the like button's background left from the previous broadcast.
        likeImageButton.setBackgroundResource(R.drawable.icon_ungood_n);

        int luBoVoiceLengthInSecond = msg.getLubo().getVoiceLength();

        Picasso.with(this).load("https://api.roadshare.example/go_web/p/download/" + msg.getLubo().getPicId()).into(maskImageView);
        maskLinearLayout.setVisibility(View.VISIBLE);

        // Closes the share dialog and the voice popup so the overlay is not covered.
        if (goTcDialog != null && goTcDialog.isShowing()) {
            goTcDialog.dismiss();
        }
        if (mSimplePup != null && mSimplePup.isShowing()) {
            mSimplePup.dismiss();
        }

        // The overlay stays for the voice length in seconds, but never less than 3: a length of 2
        // gives 3 s, and a length of 8 gives 8 s.
        int delay = 3;
        if (luBoVoiceLengthInSecond >= delay) {
            delay = luBoVoiceLengthInSecond;
        }

        // When the timer fires, clears the picture, removes the marker and signals the server that
        // the client is ready for the next broadcast.
        maskLinearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                maskImageView.setImageDrawable(null);
                maskLinearLayout.setVisibility(View.GONE);
                if (marker != null) {
                    marker.remove();
                }
                goPresenter.readyForReceiveMessage();
            }
        }, delay * 1000);

        // The user is read once, when the picture is shown, so logging in while the overlay is up
        // does not change what these buttons do.
        final User currentUser = Util.getCurrentUser();
        unlikeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    luBoPresenter.unlikeLuBo(msg.getLubo().getLuBoId());
                } else {
                    Intent intent = new Intent(ReceiveMessageActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The liked background is set before the login check, so it changes even when the tap only
        // opens login.
        likeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeImageButton.setBackgroundResource(R.drawable.icon_like);
                if (currentUser != null) {
                    luBoPresenter.likeLuBo(msg.getLubo().getLuBoId());
                } else {
                    Intent intent = new Intent(ReceiveMessageActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Delegates to Util.playAudio; this screen passes no button and no animation.
     */
    private void playAudio(final long voiceId, ImageButton button, AnimationDrawable animationDrawable) {
        Util.playAudio(voiceId, button, animationDrawable);
    }

    /**
     * Shows the sender panel: type 0 gets the fixed road-condition label and the app icon, and
     * other types get the user label and the publisher's avatar when a publisher is present.
     */
    private void setSenderInfo(LuBoSocketMessage msg) {
        msg.getPublisher();
        if (msg.getLubo().getPublishTime() != null) {

        }
        Util.getShareTypeString(msg.getLubo().getLuboType());
        if (currentLocation != null && msg.getLubo().getPointList() != null && !msg.getLubo().getPointList().isEmpty()
                && msg.getLubo().getPointList().get(0) != null) {

            Coordinate coordinate = msg.getLubo().getPointList().get(0);
            LatLng startPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            LatLng endPoint = new LatLng(Double.parseDouble(coordinate.getLatitude()),
                    Double.parseDouble(coordinate.getLongitude()));
            Util.calculateDistance(startPoint, endPoint);
        }

        Util.log(TAG, "set message section to visible");
        messageSection.setVisibility(View.VISIBLE);
        ImageView voiceImg = (ImageView) messageRel.findViewById(R.id.video_an);
        TextView messageSourceTextView = (TextView) messageRel.findViewById(R.id.voice_image);
        ImageView circleImg = (ImageView) messageRel.findViewById(R.id.profile_image);
        if (msg.getLubo().getLuboType() == 0) {
            messageSourceTextView.setText("路况消息");
            Picasso.with(this).load(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform()).into(circleImg);
        } else {
            messageSourceTextView.setText("网友消息");
            if (msg.getPublisher() != null) {
                Picasso.with(this).load("http://avatar.roadshare.example/" + msg.getPublisher().getAvatar()).placeholder(R.mipmap.ic_launcher).transform(new CircleTransform()).into(circleImg);
            }
        }
        // The cast requires the drawable of video_an to be an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        AnimationDrawable animationDrawableImg = (AnimationDrawable) voiceImg.getDrawable();
        animationDrawableImg.start();
        messageRel.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the history screen for a logged-in user and the login screen otherwise.
     */
    @OnClick(R.id.imagebutton_show_message_history)
    public void goToMessageHistoryActivity(View view) {
        User currentUser = Util.getCurrentUser();
        if (currentUser != null) {
            Intent intent = new Intent(this, MessageHistoryActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * First step of a two-step highlight guide: the start-trip button is highlighted, and tapping
     * the known image moves on to showFirstTimeShareNotice.
     */
    private void showFirstTimeUsageNotice() {
        mHightLight = new HighLight(this);
        mHightLight.autoRemove(false);
        mHightLight.anchor(goView.findViewById(R.id.relative_top_container));
        mHightLight.addHighLight(R.id.btn_start_trip, R.layout.info_known, new OnLeftPosCallback(-126), new CircleLightShape());
        mHightLight.show();

        ImageView knownImageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_known);
        knownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();
                showFirstTimeShareNotice();
            }
        });
    }

    /**
     * Second step, which highlights the share button; dismissing it clears mHightLight.
     */
    private void showFirstTimeShareNotice() {
        mHightLight = new HighLight(this);
        mHightLight.autoRemove(false);
        mHightLight.anchor(goView.findViewById(R.id.relative_top_container));
        mHightLight.addHighLight(R.id.imagebutton_share, R.layout.info_share, new OnTopPos2Callback(1), new CircleLightShape());
        mHightLight.show();

        ImageView knownImageView = (ImageView) mHightLight.getHightLightView().findViewById(R.id.iv_known);
        knownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHightLight.remove();
                mHightLight = null;
            }
        });
    }

    /**
     * The preference is re-read on every tap because the popup can change it. In mode "0" the
     * settings button is forced visible and only the history button toggles; in other modes both
     * toggle together, following the settings button's current visibility.
     */
    @Subscribe
    public void onMapTouch(TouchOnMapEvent event) {
        int visibility = audioMessageSettingImageView.getVisibility();
        int showHistoryMessageButtonVisibility = showMessageHistoryImageButton.getVisibility();
        voiceItem = Preferences.getString(this, "voice_item");
        if ("0".equals(voiceItem)) {
            audioMessageSettingImageView.setVisibility(View.VISIBLE);
            if (showHistoryMessageButtonVisibility == View.VISIBLE) {
                showMessageHistoryImageButton.setVisibility(View.GONE);
            } else {
                showMessageHistoryImageButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (visibility == View.VISIBLE) {
                audioMessageSettingImageView.setVisibility(View.GONE);
                showMessageHistoryImageButton.setVisibility(View.GONE);
            } else {
                audioMessageSettingImageView.setVisibility(View.VISIBLE);
                showMessageHistoryImageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * mapView.onCreate must receive the saved state before getMap is called. The last position is
     * stored as "lat,lng" by onLocationChanged; for example, "12.5,45.25" splits into two parts
     * and the camera animates there.
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();

        String lastPositionStr = Preferences.getString(this, "lastPosition");
        if (lastPositionStr != null) {
            String[] latlong = lastPositionStr.split(",");
            if (latlong != null && latlong.length == 2) {
                LatLng latLng = new LatLng(Double.parseDouble(latlong[0]), Double.parseDouble(latlong[1]));
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(0);

        map.setMyLocationStyle(myLocationStyle);
//        the zoom controls add by the map itself
        map.getUiSettings().setZoomControlsEnabled(false);
        // With this activity as the location source, the map's my-location layer is driven by the
        // fixes passed to the listener from activate.
        map.setOnMapLoadedListener(this);
// self-define location
        map.setLocationSource(this);
// normal navigation
        map.setMyLocationEnabled(true);
// locating mode
        map.setMyLocationType(2);
//set if need to show traffic
        map.setTrafficEnabled(true);

//监听地图拖动事件

        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            // Each camera-change listener keeps its own handler and runnable, so removeCallbacks
            // cancels only the re-enable posted by this listener.
            private Handler handler = new Handler();

            private Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    isAllowedToUpdateMap = true;
                }
            };

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Every new movement cancels a pending re-enable, so updates resume only 5 s after
                // the last movement finishes.
                handler.removeCallbacks(runnable);
                isAllowedToUpdateMap = false;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                handler.postDelayed(runnable, 5000);
            }
        });

        // Only ACTION_UP posts the event, so one touch toggles the buttons in onMapTouch once
        // rather than on every move.
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                Util.log(TAG, "ddadfsfsafdsa");
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    EventBus.getDefault().post(new TouchOnMapEvent());
                }
            }
        });

        initLoc();

    }

    /**
     * Starts continuous fixes every 15000 ms in battery-saving mode with mock locations off; each
     * result arrives in onLocationChanged.
     */
    private void initLoc() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        //设置电池模式为低电耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //返回中文地址信息
        mLocationOption.setNeedAddress(true);


        //设置是否单次定位
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟定位
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(15000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * Forwards the uri only when a listener has been set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Null messages and every type other than "lubo" are ignored; a "lubo" message is cast, queued
     * and then offered to playMessage.
     */
    @Override
    public void onMessageReceived(String messageType, Object message) {

        if (message == null)
            return;

        if ("lubo".equals(messageType)) {
            LuBoSocketMessage luBoSocketMessage = (LuBoSocketMessage) message;
            messageQueue.add(luBoSocketMessage);
            playMessage();

        }
    }

    /**
     * Sets the same 16.5 zoom that onLocationChanged uses when it moves the camera.
     */
    @Override
    public void onMapLoaded() {
        map.moveCamera(CameraUpdateFactory.zoomTo(16.5f));
    }

    /**
     * MapView must receive the activity's resume and pause calls to run its rendering correctly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Unbinds the service, stops event delivery and releases speech and location before the map,
     * and the map before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        Util.log(TAG, "go fragment on destory");
        stopSocketService();
        EventBus.getDefault().unregister(this);
        if (speekSet != null) {
            speekSet.destorySpeek();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Stores the map's listener. deactivate does nothing, so the listener is kept until the
     * activity ends.
     */
    @Override
    public void activate(final OnLocationChangedListener onLocationChangedListener) {
        this.listener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }


    /**
     * Callback type used by onButtonPressed through mListener.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }


    /**
     * POSTING mode runs this on the thread that posted the event, which need not be the main
     * thread; playMessage moves its UI work onto the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public synchronized void onRecevieAudioMessage(SocketEvent.LuboMessageEvent event) {
        messageQueue.add(event.getMessage());
        playMessage();
    }

    /**
     * Hides both message panels 100 ms after playback ends, then tries the next queued broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayComplete(AudioPlayCompleteEvent event) {
        messageSection.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageSection.setVisibility(View.GONE);
            }
        }, 100);

        messageRel.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageRel.setVisibility(View.GONE);
            }
        }, 100);
        playMessage();
    }


    /**
     * Only fixes with error code 0 are used, and only after the map has called activate. Each such
     * fix updates both stored locations and the saved last position.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (listener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                GoApplication.currentLocation = aMapLocation;
                currentLocation = aMapLocation;
                //save last position
                String lastPosition = currentLocation.getLatitude() + "," + currentLocation.getLongitude();
                Preferences.putStringPreferences(this, "lastPosition", lastPosition);

                // isFirstLocationChange lets the first fix move the camera even while the map is
                // being moved.
                if (isAllowedToUpdateMap || isFirstLocationChange) {
                    isFirstLocationChange = false;
                    // Moves the my-location marker and centres the camera on the fix at zoom 16.5.
                    listener.onLocationChanged(aMapLocation);
                    CameraUpdateFactory cameraUpdateFactory = new CameraUpdateFactory();
                    CameraUpdate cameraUpdate = cameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 16.5f);

                    map.moveCamera(cameraUpdate);
                }
                gpsReportCount++;

                GPS gps = new GPS(String.valueOf(aMapLocation.getLatitude()),
                        String.valueOf(aMapLocation.getLongitude()),
                        System.currentTimeMillis());
                gpsInfoList.add(gps);
                // The counter is incremented before this check, so the threshold of 1 is met on
                // every successful fix, and each fix is sent alone as a one-element JSON array.
                if (gpsReportCount >= 1) {
                    Gson gson = new Gson();
                    List<GPS> gpsList = new ArrayList<>();
                    gpsList.add(gps);
                    // The message type is "gps" and the body is the Gson JSON of the list holding
                    // only this fix.
                    GoMsg gpsInfo = new GoMsg("gps", gson.toJson(gpsList));
                    goPresenter.sendMessage(gpsInfo);

                    gpsInfoList.clear();
                    gpsReportCount = 0;
                }
            }
        }

    }

    /**
     * Overload for StartTripEvent, a different event from the TrafficConditionEvent handler. When
     * the voice is muted ("0") it switches to system voice ("1"), updates the icon and tag, and
     * replaces the popup with a new instance bound to the same views.
     */
    @Subscribe()
    public void onStartTripSuccess(StartTripEvent event) {
        String audioSetting = Preferences.getString(this, "voice_item");
        if ("0".equals(audioSetting)) {
            Preferences.putStringPreferences(this, "voice_item", "1");
            audioMessageSettingImageView.setVisibility(View.VISIBLE);
            audioMessageSettingImageView.setImageResource(R.drawable.icon_voice_sys);
            audioMessageSettingImageView.setTag(R.drawable.icon_voice_sys);
            audioMessageSettingImageView.postDelayed(videoSetRun, 3000);

            mSimplePup = new SimpleCustomPop(this, audioMessageSettingImageView, videoSetRun, goPresenter, new SimpleCustomPop.AudioSetting() {
                @Override
                public void onAllVoiceSelected() {
                }

                @Override
                public void onSystemVoiceSelected() {
                }

                @Override
                public void onCloseVoiceSelected() {
                    if (speekSet.isSpeeking()) {
                        speekSet.stopSpeek();
                    }
                }
            });
        }
    }

}
