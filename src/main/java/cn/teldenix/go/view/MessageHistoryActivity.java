/*
 * Shows a list of LuBo messages with voice playback, tags, distance, votes and a tap-to-enlarge
 * photo, and records a voice comment while a button is held down. onCreate builds an empty
 * MessageAdapter and asks the presenter for history, then binds SocketService; the service
 * connection hands the service to the presenter and may start a server fetch. EventBus events and
 * presenter callbacks lead back to presenter.getHistoryMessage(0), and the results delivered to
 * onHistoryMessage replace the adapter contents on the UI thread. The fields photoViewInfo and
 * currentAudioPlayingAnimationDrawable are shared between list rows and the activity, so the
 * full-screen image and the one playing animation can be undone later.
 */
package cn.teldenix.go.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.LuBoCommentSuccessEvent;
import cn.teldenix.go.event.SocketEvent;
import cn.teldenix.go.model.entitiy.Coordinate;
import cn.teldenix.go.model.entitiy.LuBo;
import cn.teldenix.go.model.entitiy.LuBoComment;
import cn.teldenix.go.model.entitiy.LuBoCommentVoteType;
import cn.teldenix.go.presenter.IMessageHistoryPresenter;
import cn.teldenix.go.presenter.MessageHistoryPresenter;
import cn.teldenix.go.presenter.audio.MyRecorder;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Preferences;
import cn.teldenix.go.utils.Util;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageHistoryActivity extends GoBaseActivity implements IMessageHistoryView {

    private static final String TAG = "MessageHistoryActivity";
    @BindView(R.id.imageview_background)
    ImageView backgroundImageView;
    @BindView(R.id.photoview_full_screen)
    PhotoView fullScreenPhotoView;
    @BindView(R.id.relativelayout_empty)
    RelativeLayout emptyRelativeLayout;
    @BindView(R.id.message_list)
    ListView messageListView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.btn_send_comment)
    Button sendCommentButton;
    @BindView(R.id.relative_send_comment)
    RelativeLayout sendCommentRelativeLayout;
    MyRecorder mRecorder;
    /**
     * Animation of the voice button that is currently playing; it is shared by all rows so that a
     * new playback can stop the previous one.
     */
    AnimationDrawable currentAudioPlayingAnimationDrawable;
    /**
     * Fade used when the full-screen photo opens, going from 0 to 1 alpha; onCreate sets both this
     * and out to 300 ms.
     */
    AlphaAnimation in = new AlphaAnimation(0, 1);
    AlphaAnimation out = new AlphaAnimation(1, 0);
    private MessageAdapter adapter;
    /**
     * Index of the adapter item that a held-down send button records its comment for.
     */
    private int currentIndexForComment;
    private IMessageHistoryPresenter messageHistoryPresenter;
    /**
     * Thumbnail position captured when a row image is tapped; dismissFullScreenImage animates back
     * to it, or hides the photo at once while it is null.
     */
    private Info photoViewInfo;
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The presenter receives the service before any server request is made through it.
            SocketService socketService = ((SocketService.SocketBinder) service).getService();
            messageHistoryPresenter.setSocketService(socketService);
            // The flag is stored as true in onGetHistoryMessageFromServer, so the server fetch
            // below runs only while it still reads false; once a history event has arrived, later
            // connections skip it.
            boolean isFirstTimeFetch = Preferences.getBoolean(MessageHistoryActivity.this, "historyMessageFetch");
            Util.log(TAG, "try to fetch message history for the first time:" + isFirstTimeFetch);
            if (!isFirstTimeFetch) {
                initHistoryMessage();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history);
        // Binding must happen before any use of the @BindView fields below, such as refreshLayout.
        ButterKnife.bind(this);
        mRecorder = new MyRecorder();

        // Created before retrieveMessage and bindSocketService, because both of them call into it.
        messageHistoryPresenter = new cn.teldenix.go.presenter.MessageHistoryPresenter(this);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // Neither handler reloads data: each one waits 2000 ms on a Handler tied to the main
            // looper and then calls refreshFinish(0) or loadmoreFinish(0) to end the pull gesture.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // refresh complete
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // load more complete
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });

        // Installs the adapter before the service binds, so that a history callback has an adapter
        // to fill.
        retrieveMessage();
        bindSocketService();
        initSendCommentButton();
        titleText = "消息列表";
        // Registered after the adapter and views exist, because the subscribers below call
        // retrieveMessage and the presenter.
        EventBus.getDefault().register(this);
        fullScreenPhotoView.enable();
        in.setDuration(300);
        out.setDuration(300);
    }

    private void initHistoryMessage() {
        messageHistoryPresenter.getHistoryMessageFromServer();
    }

    public void initSendCommentButton() {

        // Press-and-hold recording: ACTION_DOWN starts the recorder, ACTION_CANCEL stops it
        // without sending, and ACTION_UP stops it, sends the file as a comment on the item at
        // currentIndexForComment, and hides the send panel.
        sendCommentButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRecorder.startRecorder();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mRecorder.stopRecorder();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mRecorder.stopRecorder();

                    final LuBo lubo = adapter.getItem(currentIndexForComment);


                    File audioFile = mRecorder.getPath();
                    mRecorder.getFileName();
                    messageHistoryPresenter.sendLuBoComment(lubo.getLuBoId(), audioFile);
                    sendCommentRelativeLayout.setVisibility(View.GONE);
                }


                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {

        Util.stopAudioPlayback();
        // Pairs with the register in onCreate; without it the bus would keep a reference to this
        // finished activity. The service connection is released last.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stopSocketService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHistoryMessageFromServer(SocketEvent.HistoryMessageEvent historyMessageEvent) {
        Util.log(TAG, "message get from xxxxxx:");

        Preferences.putBooleanPreferences(this, "historyMessageFetch", true);
        retrieveMessage();
    }

    private void bindSocketService() {
        Intent socketServiceIntent = new Intent(this, SocketService.class);
        // BIND_AUTO_CREATE starts SocketService if it is not already running, and
        // onServiceConnected fires once the binding is up.
        bindService(socketServiceIntent, connection, Context.BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        // Must match the bindService call made in onCreate and uses the same connection object.
        unbindService(connection);
    }


    private void retrieveMessage() {
        //初始化消息adapter列
        ArrayList<LuBo> arrayOfMessage = new ArrayList<>();
        // Each call installs a fresh, empty adapter, so rows from an earlier load are dropped
        // before getHistoryMessage(0) refills it through onHistoryMessage.
        adapter = new MessageAdapter(this, arrayOfMessage);
        messageListView.setAdapter(adapter);
        messageHistoryPresenter.getHistoryMessage(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/up arrow closes the screen; every other item is also reported as handled by
        // returning true.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onHistoryMessage(final List<LuBo> allLuBo) {
        // Posted to the UI thread because the presenter may call back from another thread, and the
        // adapter and views are touched here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                adapter.notifyDataSetChanged();

                // A null or empty list hides the list and shows the empty layout; a list of 3
                // items instead shows the refresh layout with those 3 rows.
                if (allLuBo != null && allLuBo.size() > 0) {
                    //显示listview
                    MessageHistoryActivity.this.emptyRelativeLayout.setVisibility(View.GONE);
                    MessageHistoryActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                    adapter.addAll(allLuBo);
                } else {
                    MessageHistoryActivity.this.emptyRelativeLayout.setVisibility(View.VISIBLE);
                    MessageHistoryActivity.this.refreshLayout.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    public void onVoteSuccess(cn.teldenix.go.model.entitiy.Message message) {
        // Redraws the visible rows with the items' current values; the passed message is not read
        // here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLuBoCommentReceived(List<LuBoComment> commentList) {
        // A received comment list triggers a full reload rather than merging the comments into
        // rows.
        messageHistoryPresenter.getHistoryMessage(0);
    }

    /**
     * Without a threadMode this runs on the thread that posted the event; the reload's result
     * still reaches the views through runOnUiThread in onHistoryMessage.
     */
    @Subscribe
    public void CommentReceived(SocketEvent.CommentMessageEvent commentMessageEvent) {
        messageHistoryPresenter.getHistoryMessage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendLuBoCommentSuccess(LuBoCommentSuccessEvent luBoCommentSuccessEvent) {
        Util.log(TAG, "自己点赞或踩成功");
        messageHistoryPresenter.getHistoryMessage(0);
    }

    @OnClick(R.id.photoview_full_screen)
    public void dismissFullScreenImage() {
        backgroundImageView.startAnimation(out);
        backgroundImageView.setVisibility(View.GONE);
        if (photoViewInfo != null) {
            fullScreenPhotoView.animaTo(photoViewInfo, new Runnable() {
                @Override
                public void run() {
                    fullScreenPhotoView.setVisibility(View.GONE);
                }
            });
        } else {
            fullScreenPhotoView.setVisibility(View.GONE);
        }
    }

    class MessageAdapter extends ArrayAdapter<LuBo> {
        public MessageAdapter(Context context, ArrayList<LuBo> luBoList) {
            // Resource id 0 is passed because getView inflates activity_message_list_item itself.
            super(context, 0, luBoList);
        }

        /**
         * Stops the last started voice animation and leaves frame 2 as its still image, so only
         * one row animates at a time.
         */
        private void resetAudioPlayingAnimation() {
            if (currentAudioPlayingAnimationDrawable != null) {
                currentAudioPlayingAnimationDrawable.stop();
                currentAudioPlayingAnimationDrawable.selectDrawable(2);
            }
        }

        /**
         * The listener is set again on every getView, so a recycled button plays the voiceId of
         * the row it now shows.
         */
        private void setupLuBoVoiceButton(final ImageButton button, final long voiceId) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //播放录音前, 先重置录音播放动画
                    resetAudioPlayingAnimation();
                    // Setting bg_record first means getDrawable() below returns that resource, and
                    // the cast to AnimationDrawable works only if it is an animation drawable.
                    button.setImageResource(R.drawable.bg_record);

                    AnimationDrawable animationDrawable = (AnimationDrawable) button.getDrawable();
                    animationDrawable.start();


                    Util.playAudio(voiceId, button, animationDrawable);

                    // Remembered so that the next click on any row can stop this animation through
                    // resetAudioPlayingAnimation.
                    currentAudioPlayingAnimationDrawable = animationDrawable;
                }
            });
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            final LuBo msg = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            ViewHolder viewHolder; // view lookup cache stored in tag

            // A row is inflated only when the list has no view to recycle; its child lookups are
            // cached in a ViewHolder stored in the view's tag.
            if (convertView == null) {
                // If there's no view to re-use, inflate a brand new view for row
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.activity_message_list_item, parent, false);

                // Lookup view for data population
                viewHolder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
                viewHolder.nameTextView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.messageTypeTextView = (TextView) convertView.findViewById(R.id.tv_message_type);
                viewHolder.msgImage = (ImageView) convertView.findViewById(R.id.messageImg);
                viewHolder.downvoteImageView = (ImageView) convertView.findViewById(R.id.downvote);
                viewHolder.upvoteImageView = (ImageView) convertView.findViewById(R.id.upvote);
                // The original upvote background is saved so that a recycled row can be reset
                // before it shows another item.
                viewHolder.upvoteDefaultBackground = viewHolder.upvoteImageView.getBackground();
                final View v = (View) viewHolder.upvoteImageView.getParent();
                final ViewHolder holder = viewHolder;

                // Enlarge the touch area of the upvote button
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect r = new Rect();
                        holder.upvoteImageView.getHitRect(r);
                        r.top -= 200;//更改触摸热区的位置
                        r.left -= 200;//左方向 扩展，负值
                        r.bottom += 200;
                        r.right += 200;
                        v.setTouchDelegate(new TouchDelegate(r, holder.upvoteImageView));
                    }
                });
                viewHolder.downVoteCountTextView = (TextView) convertView.findViewById(R.id.downvoteCount);
                viewHolder.upvoteCountTextView = (TextView) convertView.findViewById(R.id.upvoteCount);
                viewHolder.timeFromNowTextView = (TextView) convertView.findViewById(R.id.tv_time_from_now);
                viewHolder.tagFlowLayout = (FlowLayout) convertView.findViewById(R.id.relative_label);
                viewHolder.distanceTextView = (TextView) convertView.findViewById(R.id.tv_distance);
                viewHolder.luBoVoiceImageButton = (ImageButton) convertView.findViewById(R.id.audioButton);
                viewHolder.voiceLengthTextView = (TextView) convertView.findViewById(R.id.tv_voice_length);
                viewHolder.addressTextView = (TextView) convertView.findViewById(R.id.address);
                // Cache the viewHolder object inside the fresh view
                convertView.setTag(viewHolder);
            } else {
                // View is being recycled, retrieve the viewHolder object from tag
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Populate the data from the data object via the viewHolder object
            // into the template view.

            setupLuBoVoiceButton(viewHolder.luBoVoiceImageButton, msg.getVoiceId());
            String luBoTypeStr = Util.getShareTypeString(msg.getLuboType());
            int color = Util.getShareTypeColor(msg.getLuboType());

            // getShareTypeColor yields a color resource id that is resolved here; the type name is
            // shown inside square brackets.
            viewHolder.messageTypeTextView.setTextColor(getResources().getColor(color));
            viewHolder.messageTypeTextView.setText("[" + luBoTypeStr + "]");
            //显示录音时长
            viewHolder.voiceLengthTextView.setText(String.valueOf(msg.getVoiceLength()) + "''");

            String address = msg.getAddress();
            // Addresses longer than 15 characters are cut to their first 15 followed by "..."; a
            // 20-character address shows 15 characters and three dots.
            viewHolder.addressTextView.setText(address.length() > 15 ? address.substring(0, 15) + "..." : address);

            msg.getLuBoCommentList();
            // Both vote counts are rewritten on every bind, so a recycled row shows the counts of
            // its current item.
            viewHolder.downVoteCountTextView.setText(String.valueOf(msg.getDisLikeNum()));
            viewHolder.upvoteCountTextView.setText(String.valueOf(msg.getLikeNum()));

            //显示距离

            AMapLocation currentPosition = GoApplication.currentLocation;
            // Distance is measured to the item's first point, when it has one.
            Coordinate luBoPosition = msg.getPointList() != null && !msg.getPointList().isEmpty() ? msg.getPointList().get(0) : null;
            // Distance is shown only when both the device location and the item's first point
            // exist; the point's coordinates are strings, and parseDouble throws if one is not
            // numeric.
            if (currentPosition != null && luBoPosition != null) {
                LatLng startPoint = new LatLng(currentPosition.getLatitude(), currentPosition.getLongitude());

                LatLng endPoint = new LatLng(Double.parseDouble(luBoPosition.getLatitude()), Double.parseDouble(luBoPosition.getLongitude()));
                String distanceStr = Util.calculateDistance(startPoint, endPoint);
                viewHolder.distanceTextView.setText(distanceStr);


            }


            //显示头像
            Picasso.with(MessageHistoryActivity.this)
                    .load("http://avatar-bucket.example/" + msg.getAvatar())
                    .transform(new CircleTransform())
                    .into(viewHolder.avatarImageView);

            //显示时间
            viewHolder.timeFromNowTextView.setText(Util.timeFromNow(msg.getPublishTime()));

            //显示用户名
            viewHolder.nameTextView.setText(msg.getNickname());
            Util.log(TAG, "Util.getFileUrl(msg.getPicId()):" + Util.getFileUrl(msg.getPicId()));
            // The row thumbnail and the full-screen view load the same URL, built from the item's
            // picId.
            Picasso.with(MessageHistoryActivity.this).load(Util.getFileUrl(msg.getPicId())).into(viewHolder.msgImage);
            viewHolder.msgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.log(TAG, "image clicked");

                    // Captures where the thumbnail sits on screen before the full-screen view
                    // appears, so animaFrom grows the photo from that spot and
                    // dismissFullScreenImage can shrink it back.
                    Info info = PhotoView.getImageViewInfo((ImageView) v);
                    photoViewInfo = info;
                    backgroundImageView.startAnimation(in);
                    backgroundImageView.setVisibility(View.VISIBLE);
                    fullScreenPhotoView.setVisibility(View.VISIBLE);
                    Picasso.with(MessageHistoryActivity.this).load(Util.getFileUrl(msg.getPicId())).into(fullScreenPhotoView);
                    fullScreenPhotoView.animaFrom(info);
                }
            });
            String tagStr = msg.getTag();
            // Starts empty so that a null tag string adds no tag views.
            String[] tags = {};
            if (tagStr != null) {
                // The bar is escaped because split takes a regex in which a bare | means
                // alternation; "park|food" gives two tags.
                tags = tagStr.split("\\|");
            }
            // An empty string still splits into one empty element, but the layout is hidden in
            // that case.
            if (tagStr == null || tagStr.isEmpty()) {
                viewHolder.tagFlowLayout.setVisibility(View.GONE);
            } else {
                viewHolder.tagFlowLayout.setVisibility(View.VISIBLE);
            }
            // Clearing first keeps a recycled row from adding its tags to those of the item it
            // showed before.
            viewHolder.tagFlowLayout.removeAllViews();
            for (final String tag : tags) {
                TextView tagTextView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.activity_tag_textview_item, viewHolder.tagFlowLayout, false);
                tagTextView.setText(tag);
                viewHolder.tagFlowLayout.addView(tagTextView);

            }

            // The vote goes straight to the presenter, and the list is redrawn when onVoteSuccess
            // is called.
            viewHolder.downvoteImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    messageHistoryPresenter.voteForMessage(msg, LuBoCommentVoteType.DOWNVOTE);
                }
            });

            final ViewHolder holder = viewHolder;
            // Restores the saved background before binding, because an earlier upvote on this
            // recycled view may have changed it.
            viewHolder.upvoteImageView.setBackgroundDrawable(viewHolder.upvoteDefaultBackground);
            viewHolder.upvoteImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The highlighted background is set on tap, before the presenter reports any
                    // vote result.
                    holder.upvoteImageView.setBackgroundResource(R.drawable.icon_xxlbgood);
                    messageHistoryPresenter.voteForMessage(msg, LuBoCommentVoteType.UPVOTE);
                }
            });
            // Return the completed view to render on screen
            return convertView;
        }


        // View lookup cache
        class ViewHolder {
            ImageView avatarImageView;
            TextView nameTextView;
            TextView messageTypeTextView;
            ImageView msgImage;
            ImageView downvoteImageView;
            ImageView upvoteImageView;
            Drawable upvoteDefaultBackground;
            TextView downVoteCountTextView;
            TextView upvoteCountTextView;
            TextView voiceLengthTextView;
            TextView timeFromNowTextView;
            FlowLayout tagFlowLayout;
            TextView distanceTextView;
            ImageButton luBoVoiceImageButton;
            TextView addressTextView;
        }
    }
}
