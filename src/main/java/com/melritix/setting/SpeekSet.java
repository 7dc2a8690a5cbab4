/*
 * Wraps a speech synthesizer that reads text aloud. The constructor builds and configures it
 * through setParam. startSpeek speaks plain text, and startSpeekSys speaks while remembering a
 * layout and a map marker. Both send events to the single mSynListener, and the type field decides
 * what its onCompleted does: in mode "2" a success hides the layout and removes the marker, an
 * error shows a toast, and the caller's OnPlaybackComplete fires either way. stopSpeek runs that
 * same completion path itself.
 */
package com.melritix.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.teldenix.go.utils.TLog;
import cn.teldenix.go.utils.Util;

import com.amap.api.maps.model.Marker;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeekSet {
	
	private Context mContext;
	private SpeechSynthesizer mTts;// 语音合成对象
	/**
	 * Latest buffering and playing percentages; they are written only by the listener callbacks
	 * below.
	 */
	private int mPercentForBuffering = 0;
	private int mPercentForPlaying = 0;
	/**
	 * "1" means plain speech and "2" means speech tied to messageRel and marker; it chooses the
	 * cleanup done in onCompleted.
	 */
	private String type = "1" ;
	/**
	 * Set only by the first startSpeekSys call, then kept.
	 */
	private RelativeLayout messageRel ;
	private Marker marker ;
	 private OnPlaybackComplete completeListener;
	
	public  interface OnPlaybackComplete{
		void onPlaybackComplete();
	}
	
	//合成监听器
	private SynthesizerListener mSynListener = new SynthesizerListener() {
		
		@Override
		public void onSpeakBegin() {
		}
		
		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
			mPercentForBuffering = percent;
		}
		
		@Override
		public void onSpeakPaused() {
		}
		
		@Override
		public void onSpeakResumed() {
		}
		
		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			mPercentForPlaying = percent;
		}
		
		
		@Override
		public void onCompleted(SpeechError speechError) {
			Util.log("texstttt:", "speekset completed called");
			// Cleanup for mode "2" runs only on a successful finish; an error only shows its
			// description.
			if(speechError == null){
				if("2".equals(type)){
					messageRel.setVisibility(View.GONE);
					if(marker != null ){
						marker.remove();
					}
				}
			}else if(speechError != null){
				TLog.Toast(mContext, speechError.getPlainDescription(true));
			}
			if(completeListener != null){
				completeListener.onPlaybackComplete();
			}
		}
		
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};
	
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Log.d(mContext.getClass().getName(), "InitListener init() code = " + code);
			if (code != 0) {
				TLog.Toast(mContext, "初始化失败,错误码："+code);
			} 
		}
	};
	
	public SpeechSynthesizer getmTts(){
		return mTts;
		
	}
	
	/**
	 * Creates and configures the synthesizer before returning, so startSpeek can be called right
	 * away; the init result is reported through mTtsInitListener, which toasts any nonzero code.
	 */
	public SpeekSet(Context context , OnPlaybackComplete completeListener) {
		mContext = context;
		this.completeListener = completeListener;
		setParam();
	}
	public void startSpeek(String ss){
		// Resets the mode so that an earlier startSpeekSys call does not make this completion hide
		// the layout.
		type = "1" ;
		mTts.startSpeaking(ss, mSynListener);
	}
public boolean isSpeeking(){
		
		return mTts != null? mTts.isSpeaking():false;
	}
public void stopSpeek(){
	if(mTts.isSpeaking()){
		mTts.stopSpeaking();
		// Completes with a null error, so a stop counts as success: in mode "2" the layout hides
		// and the marker is removed, and completeListener fires.
		mSynListener.onCompleted(null);
	}
}
public void destorySpeek(){
	
	mTts.destroy();
}

public void startSpeekSys(String ss , RelativeLayout rel , Marker m){
	// While messageRel is set, later rel arguments are ignored; the marker, by contrast, is
	// replaced on every call.
	if(messageRel == null){
		messageRel = rel ;
	}
	marker = m;
	type = "2" ;
	mTts.startSpeaking(ss, mSynListener);
}


	private void setParam() {
		// 使用SpeechSynthesizer 合成语音，不弹出合成Dialog
		mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
		
		                      // 设置在线合成发音人
		mTts.setParameter("voice_name", "xiaoyan");
		                     // 设置合成语速
		mTts.setParameter("speed", "50");
		                     // 设置合成音量
		mTts.setParameter("volume", "80");
		
		// 使用在线合成引擎
		mTts.setParameter("engine_type", "cloud");
	}
}
