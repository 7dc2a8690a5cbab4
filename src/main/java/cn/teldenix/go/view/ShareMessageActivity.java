/*
 * Screen for publishing a photo together with a recorded voice clip, the chosen tags and the
 * current place name, sent through a bound socket service. onCreate reads the share type, photo
 * path and photo bytes from the launching Intent, fills the tag grid, binds the service whose
 * binder is handed to the presenter, wires the press-and-hold record button and starts a
 * reverse-geocode lookup of the last known location. While the button is held, ObtainDecibelThread
 * polls the recorder and posts level indexes to showVolumeHander, which swaps the cancel icon on
 * the main thread. The send button packs the fields into a LuBo message for the presenter, and
 * EventBus success or failure events later close the screen or show an error.
 */
package cn.teldenix.go.view;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.teldenix.go.GoApplication;
import cn.teldenix.go.R;
import cn.teldenix.go.event.SocketEvent;
import cn.teldenix.go.model.entitiy.LuBoSocketMessage;
import cn.teldenix.go.model.entitiy.Tag;
import cn.teldenix.go.model.entitiy.User;
import cn.teldenix.go.presenter.IShareMessagePresenter;
import cn.teldenix.go.presenter.ShareMessagePresenter;
import cn.teldenix.go.presenter.audio.GoPlayer;
import cn.teldenix.go.presenter.audio.MyRecorder;
import cn.teldenix.go.service.SocketService;
import cn.teldenix.go.utils.Util;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录制电台页面
 */
public class ShareMessageActivity extends GoBaseActivity implements View.OnClickListener,
        IShareMessageView, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = ShareMessageActivity.class.getSimpleName();
    @BindView(R.id.imageview_cancel_send)
    ImageView cancelSendImageButton;
    @BindView(R.id.address_imgv)
    ImageView localImage;
    /**
     * Volume icons ordered from quietest to loudest. ObtainDecibelThread sends an index from 0 to
     * 3 as msg.what, so the array must keep exactly four entries in this order.
     */
    private int[] res = new int[]{
            R.drawable.icon_cancel_send_4,
            R.drawable.icon_cancel_send_3,
            R.drawable.icon_cancel_send_2,
            R.drawable.icon_cancel_send};
    private Bitmap mBitmap;
    private MyRecorder mRecorder;
    private ObtainDecibelThread micThread;
    private GoPlayer mPlayer;
    private ImageView mImageView;
    private ImageButton mBtSend;
    private TextView mTvReRecorder;
    private TextView mTvTopUsePhoto;
    private RelativeLayout addressSection;
    private TextView addressTextView;
    private RelativeLayout cancelTextView;
    private TextView audioLengthTextView;
    private IShareMessagePresenter shareMessagePresenter;
    private ServiceConnection serviceConnection;
    private String photoPath;
    /**
     * Tags the user has ticked in the grid, in tap order. getSelectedTagString reads it when
     * sending, and TagAdapter reads it to restore checkbox state.
     */
    private List<Tag> selectedTag = new ArrayList<>();
    /**
     * Share type from the Intent; it picks the tag list, the title text and the message's lubo
     * type.
     */
    private int sharedType;
    private TagAdapter adapter;
    private ImageButton mBtnRecorder;
    //动态更换取消上传icon
    @SuppressLint("HandlerLeak")
    private Handler showVolumeHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelSendImageButton.setImageResource(res[msg.what]);
        }
    };

    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recorder);
        ButterKnife.bind(this);// 初始化
        shareMessagePresenter = new ShareMessagePresenter(this);

        EventBus.getDefault().register(this);
        Intent mIntent = getIntent();
        // Falls back to 1 when the caller sets no "sharedType" extra.
        sharedType = mIntent.getIntExtra("sharedType", 1);

        List<Tag> tagList = Util.getTag(sharedType);
        // Util.getTag may return null; an empty list keeps the adapter's getCount from failing.
        if (tagList == null) {
            tagList = new ArrayList<>();
        }

        adapter = new TagAdapter(this, tagList);
        GridView gridView = (GridView) findViewById(R.id.gridview_tag);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag item = adapter.getItem(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_tag_name);
                // The checkbox's current state decides whether the tag is removed or added, which
                // keeps selectedTag and the visible ticks in step.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    selectedTag.remove(item);
                } else {
                    checkBox.setChecked(true);
                    selectedTag.add(item);
                }
            }
        });

        // The service reaches the presenter only in onServiceConnected, which arrives
        // asynchronously after bindService, so binding starts early in onCreate.
        startSocketService();

        photoPath = mIntent.getStringExtra("photopath");
        byte[] Bis = mIntent.getByteArrayExtra("photo");
        // The photo bytes are optional, and mBitmap stays null when the extra is absent. The
        // preview shown below comes from photoPath, not from these bytes.
        if (Bis != null) {
            // 把图片字节数组转换成bitmap位图
            mBitmap = BitmapFactory.decodeByteArray(Bis, 0, Bis.length);
        }
        mPlayer = new GoPlayer();
        mImageView = (ImageView) findViewById(R.id.myphoto_img);
        mBtSend = (ImageButton) findViewById(R.id.send_btn);
        mTvReRecorder = (TextView) findViewById(R.id.reRecorder_tv);
        mTvTopUsePhoto = (TextView) findViewById(R.id.top_action_tv);
        mBtSend.setOnClickListener(this);
        mTvReRecorder.setOnClickListener(this);
        mTvTopUsePhoto.setVisibility(View.GONE);
        mBtnRecorder = (ImageButton) findViewById(R.id.recorder_btn);
        mBtnRecorder.setOnClickListener(this);
        addressTextView = (TextView) findViewById(R.id.address_textview);
        cancelTextView = (RelativeLayout) findViewById(R.id.top_cancel_tv);
        cancelTextView.setOnClickListener(this);
        audioLengthTextView = (TextView) findViewById(R.id.audio_length);
        // 录音
        mBtnRecorder.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A press starts a fresh recorder and the volume poller; a release or cancel stops
                // both and switches the bar to the send state.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 改变录制按钮背景
                    ((ImageButton) v).setBackgroundResource(R.drawable.icon_yylzing);
                    mRecorder = new MyRecorder();
                    mRecorder.startRecorder();
                    cancelSendImageButton.setVisibility(View.VISIBLE);
                    micThread = new ObtainDecibelThread();
                    micThread.start();

                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 复原录制按钮背景
                    ((ImageButton) v).setBackgroundResource(R.drawable.icon_lzyy);
                    // Stops the recorder created on ACTION_DOWN of the same gesture.
                    mRecorder.stopRecorder();
                    // exit() only sets a flag, so the thread ends after its current 200 ms sleep.
                    // Clearing the reference lets the next press start a new thread.
                    if (micThread != null) {
                        micThread.exit();
                        micThread = null;
                    }
                    cancelSendImageButton.setVisibility(View.GONE);
                    // 设置发送
                    changeUIAfterAudioRecordDone();
                }

                // Returning false leaves the event unconsumed, so the button's normal pressed and
                // click handling still runs.
                return false;
            }
        });

        // The preview is loaded straight from the file path passed in "photopath".
        File file = new File(photoPath);
        file.exists();
        Uri uri = Uri.fromFile(file);
        mImageView.setImageURI(uri);
        addressSection = (RelativeLayout) findViewById(R.id.address);
        addressSection.setOnClickListener(this);

        titleText = Util.getShareTypeString(sharedType);
        ButterKnife.bind(this);

        backButtonText = "取消";
        setupTopBar();
        retrieveCurrentAddress();

        //初始化录音设备
        try {
            // Starting and stopping once here prepares the recorder before the first press. Any
            // exception is swallowed so the screen still opens.
            mRecorder = new MyRecorder();
            mRecorder.startRecorder();
            mRecorder.stopRecorder();
        } catch (Exception e) {

        }
    }

    /**
     * Shows a loading animation and placeholder text, then asks AMap to reverse-geocode the
     * location only if GoApplication holds one; onRegeocodeSearched replaces the text later. With
     * no location, the spinner and placeholder stay until an address is picked by hand.
     */
    private void retrieveCurrentAddress() {
        localImage.setImageResource(R.drawable.bg_loading);
        localImage.setBackground(null);
        // getDrawable is cast to AnimationDrawable, so bg_loading must be an animation-list
        // drawable for the cast to succeed.
        animationDrawable = (AnimationDrawable) localImage.getDrawable();
        animationDrawable.start();
        addressTextView.setText("获取位置中...");
        AMapLocation currentLocation = GoApplication.currentLocation;
        if (currentLocation != null) {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
            LatLonPoint latLonPoint = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
            // 50 is the search radius around the point; results arrive through
            // onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP); // 逆转换时的经纬度
            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImageView.setImageURI(null);
        // Undoes the bind made in onCreate, and the EventBus registration is dropped right after
        // so no events reach a destroyed screen.
        stopSocketService();
        EventBus.getDefault().unregister(this);
    }

    private void startSocketService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                SocketService socketService = ((SocketService.SocketBinder) service).getService();
                shareMessagePresenter.setSocketService(socketService);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        Intent socketServiceIntent = new Intent(this, SocketService.class);
        bindService(socketServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void stopSocketService() {
        // Pairs with the bindService in startSocketService; serviceConnection is set only by that
        // call.
        unbindService(serviceConnection);
    }

    /**
     * Runs on every button release. It shows the length the recorder reports and swaps the record
     * button for the send button, so a new take needs the re-record link.
     */
    private void changeUIAfterAudioRecordDone() {
        mTvReRecorder.setText("重新录音");

        String audioDurationStr = String.valueOf(mRecorder.getAudioDuration());
        audioLengthTextView.setText(audioDurationStr);
        mBtSend.setVisibility(View.VISIBLE);
        mBtnRecorder.setVisibility(View.GONE);
    }

    /**
     * Returns the bar to the record state. The send button is hidden again, so nothing can be sent
     * until the next release calls changeUIAfterAudioRecordDone.
     */
    private void restartAudioRecord() {
        mTvReRecorder.setText("");
        audioLengthTextView.setText("");
        mBtSend.setVisibility(View.GONE);
        mBtnRecorder.setVisibility(View.VISIBLE);
        mRecorder = new MyRecorder();
    }

    /**
     * 获取录音音量并更新图标的线程
     */
    private class ObtainDecibelThread extends Thread {
        /**
         * Volatile so that exit(), called from the main thread, is seen by run() on this thread.
         */
        private volatile boolean running = true;

        public void exit() {
            this.running = false;
        }

        public void run() {
            // Every 200 ms, reads the recorder's level and maps it to a volume icon index.
            while (running) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again after the sleep, so a thread told to stop during the sleep posts
                // nothing more.
                if (mRecorder == null || !running) {
                    break;
                }
                int x = mRecorder.getRecordMx();
                // A level of zero is skipped because log(0) is negative infinity.
                if (x != 0) {
                    // f is ten times the base-10 log of the level. For example, x = 100 gives 20
                    // and index 0, x = 1000 gives 30 and index 1, and x = 10000 gives 40 and index
                    // 3.
                    int f = (int) (10 * Math.log(x) / Math.log(10));
                    if (f < 26) {
                        showVolumeHander.sendEmptyMessage(0);
                    } else if (f < 32) {
                        showVolumeHander.sendEmptyMessage(1);
                    } else if (f < 38) {
                        showVolumeHander.sendEmptyMessage(2);
                    } else {
                        showVolumeHander.sendEmptyMessage(3);
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult for the address row in onClick; a
        // cancelled pick leaves the current text.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("addressInfo");
            // Stops the loading animation in case the reverse geocode never finished, then shows
            // the picked place name.
            animationDrawable.stop();
            localImage.setImageResource(R.drawable.icon_td);
            addressTextView.setText(address.getPoiName());
        }
    }

    /**
     * Joins tag names with "|": tags "a" and "b" give "a|b", and with nothing selected the result
     * is empty.
     */
    private String getSelectedTagString() {
        String[] tagStrArr = new String[selectedTag.size()];
        for (int i = 0; i < selectedTag.size(); i++) {
            Tag tag = selectedTag.get(i);
            tagStrArr[i] = tag.getName();
        }
        String tagStr = TextUtils.join("|", tagStrArr);
        return tagStr;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.address:
                intent = new Intent(this, AddressSelectionActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.reRecorder_tv:
                restartAudioRecord();
                break;
            case R.id.send_btn:
                // 已经录制完成
                //参数处理
                LuBoSocketMessage.LuBo luboMessage = new LuBoSocketMessage.LuBo();
                luboMessage.setLuboType(sharedType);

                // Sending needs a known location; otherwise only a toast is shown and nothing is
                // sent.
                if (GoApplication.currentLocation != null) {
                    // 显示加载框
                    Util.showHUD(this);
                    // Points are written longitude first, so longitude 116.4 and latitude 39.9
                    // give "116.4:39.9".
                    String currentLocationStr = GoApplication.currentLocation.getLongitude() + ":" + GoApplication.currentLocation.getLatitude();
                    // The address is whatever the label shows, which is still the loading
                    // placeholder if no place was found.
                    String address = addressTextView.getText().toString();
                    luboMessage.setAddress(address);

                    int duration = mRecorder.getAudioDuration();
                    luboMessage.setVoiceLength(duration);

                    luboMessage.setPoints(currentLocationStr);
                    // The publish time is the device clock in epoch milliseconds, as text.
                    luboMessage.setPublishTime(String.valueOf(System.currentTimeMillis()));

                    User currentUser = Util.getCurrentUser();

                    luboMessage.setPublisher(currentUser.getUserId());
                    String tagStr = getSelectedTagString();
                    luboMessage.setTag(tagStr);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // The audio comes from the current recorder, which holds the last completed
                    // take.
                    File audioFile = mRecorder.getPath();
                    String audioFileName = mRecorder.getFileName();
                    File photoFile = new File(photoPath);

                    // The outcome comes back later as a SocketEvent on EventBus, handled by the
                    // two subscriber methods below.
                    shareMessagePresenter.sendLuboMessage(photoFile,
                            audioFile,
                            audioFileName,
                            luboMessage);
                } else {
                    Toast.makeText(this, "定位还未完成，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.top_cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMessageSuccess(SocketEvent.MessageSuccessEvent event) {
        String eventType = event.getEventType();
        // Only success events of type "lubo" close this screen; other success types are ignored.
        if ("lubo".equals(eventType)) {
            Toast.makeText(getApplicationContext(), "分享消息成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareMessageFail(SocketEvent.MessageFailEvent event) {
        // Failure events are not filtered by type, so any message failure shows this toast.
        Toast.makeText(ShareMessageActivity.this, "分享消息失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapter for the tag grid. Each row's checkbox state is derived from selectedTag on every
     * bind rather than stored in the row.
     */
    public class TagAdapter extends BaseAdapter {

        private Context context;
        private List<Tag> tagList;

        public TagAdapter(Context context, List<Tag> tagList) {
            this.context = context;
            this.tagList = tagList;
        }

        @Override
        public int getCount() {
            return tagList.size();
        }

        @Override
        public Tag getItem(int position) {
            return tagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Tag tag = getItem(position);
            // Reuses a recycled row when one is given. The label and checked state are reset here.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_tag_item, null);
            }
            CheckBox tagCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox_tag_name);
            tagCheckBox.setText(tag.getName());
            // Reading from selectedTag makes a recycled row show the right state for its new tag.
            tagCheckBox.setChecked(selectedTag.contains(tag));
            return convertView;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // A null result or address, or a result with no POIs, leaves the placeholder and the
        // animation as they are.
        if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        List<PoiItem> pois = regeocodeAddress.getPois();
        if (pois != null && pois.size() > 0) {
            // The title of the first nearby POI becomes the shown address.
            String addressStr = pois.get(0).getTitle();
            animationDrawable.stop();
            localImage.setImageResource(R.drawable.icon_td);
            addressTextView.setText(addressStr);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
