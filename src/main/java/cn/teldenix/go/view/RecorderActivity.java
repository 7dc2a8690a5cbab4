/*
 * Shows a photo whose path is passed in and lets the user record audio by holding a button.
 * onCreate reads the "sharedType" and "photopath" extras, decodes the photo, creates the recorder
 * and a player aimed at the recorder's file, and wires the views. Pressing the record button
 * starts recording and swaps its icon; releasing or cancelling stops it and restores the icon.
 */
package cn.teldenix.go.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teldenix.go.R;
import cn.teldenix.go.presenter.audio.GoPlayer;
import cn.teldenix.go.presenter.audio.MyRecorder;

public class RecorderActivity extends Activity implements View.OnClickListener{
	private ImageButton mBtnRecorder, mBtSend;// 录音按钮、发送按钮
	private MyRecorder mRecorder;	//录音类封装对象
	private GoPlayer mPlayer;  //播放类封装对象
	private ImageView mImageView;
	private Bitmap mBitmap;
	private TextView mTvReRecorder,mTvTopUsePhoto;
	private String photoPath;	//传递过来的拍照或者图片路径信息
	private int sharedType ;
	private static final String TAG = "RecorderActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder);
		Intent mIntent = getIntent();
		// Falls back to 1 when the caller sets no "sharedType" extra.
		sharedType = mIntent.getIntExtra("sharedType", 1);
		photoPath = mIntent.getStringExtra("photopath");

		mRecorder = new MyRecorder();
		// The player is given the recorder's own file path, so it plays back whatever the recorder
		// last wrote.
		mPlayer = new GoPlayer(mRecorder.getPath().getAbsolutePath(), this);
		// decodeFile returns null when the path is missing or undecodable, and the image view then
		// shows nothing.
		mBitmap = BitmapFactory.decodeFile(photoPath);
		mImageView = (ImageView) findViewById(R.id.myphoto_img);
		mBtSend = (ImageButton) findViewById(R.id.send_btn);
		mTvReRecorder = (TextView)findViewById(R.id.reRecorder_tv);
		mTvTopUsePhoto = (TextView)findViewById(R.id.top_action_tv);
		mBtSend.setOnClickListener(this);
		mTvReRecorder.setOnClickListener(this);
		mTvTopUsePhoto.setVisibility(View.GONE);
		mBtnRecorder = (ImageButton) findViewById(R.id.recorder_btn);
		mBtnRecorder.setOnClickListener(this);
		mBtnRecorder.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_CANCEL is also handled so recording stops when the gesture is taken away
				// from the button, not just on release.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 开始录音
					ImageButton imgBtn = (ImageButton) v;
					imgBtn.setBackgroundResource(R.drawable.icon_yylzing);
					mRecorder.startRecorder();
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 停止录音
					ImageButton imgBtn = (ImageButton) v;
					imgBtn.setBackgroundResource(R.drawable.icon_lzyy);
					mRecorder.stopRecorder();
				}
				// Returning false leaves the event unconsumed, so the button's normal handling,
				// including click dispatch to onClick, still runs.
				return false;
			}
		});
		mImageView.setImageBitmap(mBitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}
	}
}
