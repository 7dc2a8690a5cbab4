/*
 * Shows a progress dialog that cannot be cancelled by the user while two DownLoadManager instances
 * download, one given videoInfos and one given coverInfos. Only the video manager gets this dialog
 * as its callback. Its events update the count text and progress bar, and they are then forwarded
 * to the optional outer callback set through setDowanloadCallback. dismissDialog resets the
 * counters and detaches that callback. The dismiss button cancels both managers and closes the
 * dialog.
 */
package refactor.business.hikrecorder.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teldenix.go.R;

import java.util.List;

import refactor.business.hikrecorder.Utils;
import refactor.common.utils.AppLog;
import refactor.common.utils.ToastUtils;
import refactor.net.DownLoadManager;

public class DownLoadDialog implements DownLoadManager.DownloadCallback {
    private String TAG = getClass().getSimpleName();
    private AlertDialog mAlertDialog;
    private DownLoadManager mVideoManager;
    private DownLoadManager mCoverManager;
    @BindView(R.id.tv_download_num)
    TextView mTvDownloadNum;
    @BindView(R.id.tv_download_progress)
    TextView mTvDownloadProgress;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.button_dismiss)
    Button mBtnCancel;
    /**
     * mCurIndex counts finished videos, whether they succeeded or failed; mTotalNum is the size of
     * the video list. Both are shown as "current/total".
     */
    private int mCurIndex;
    private int mTotalNum;
    private Activity mActivity;
    private DownLoadManager.DownloadCallback mCallBack;


    public DownLoadDialog(Activity activity) {
        mActivity = activity;
        mVideoManager = new DownLoadManager();
        mCoverManager =new DownLoadManager();
        initView();
    }

    public void showAlertDialog(List<DownLoadManager.DownloadInfo> videoInfos,List<DownLoadManager.DownloadInfo> coverInfos) {
        // Resets the counters and, if the dialog is already showing, detaches the old callback;
        // mTotalNum must therefore be set after this call.
        dismissDialog();
        // Only videos are counted, so with 3 videos and 3 covers the text reads "0/3".
        mTotalNum = videoInfos.size();
        // The callback is attached before the download starts, so early events still reach this
        // dialog.
        mVideoManager.setDowanloadCallback(this);
        mVideoManager.startDownload(videoInfos);
        mCoverManager.startDownload(coverInfos);

        mAlertDialog.show();
        setDownloadNum(0);
        mProgressBar.setProgress(0);
        mTvDownloadProgress.setText("0%");
    }

    public void setDowanloadCallback(DownLoadManager.DownloadCallback callback){
        mCallBack = callback;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_hik_download, null);
        ButterKnife.bind(this, view);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside tap
        // closes the dialog; only the button or onFinish does.
        builder.setCancelable(false);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.button_dismiss)
    public void cancel(View view){
        cancel();
        dismissDialog();
    }

    private void setDownloadNum(int currentNum) {
        mTvDownloadNum.setText(currentNum + "/" + mTotalNum);
    }

    public void cancel() {
        mVideoManager.cancel();
        mCoverManager.cancel();
    }

    public void dismissDialog() {
        mCurIndex = 0;
        mTotalNum=0;
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            // After dismissal, later video events no longer reach this dialog or mCallBack.
            mVideoManager.setDowanloadCallback(null);
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, String path) {
        AppLog.d(TAG, "下载成功:" + path);
        mProgressBar.setProgress(100);
        // After the second of 3 videos succeeds, the text becomes "2/3".
        mCurIndex++;
        setDownloadNum(mCurIndex);
        if (mCallBack != null) {
            mCallBack.onSuccess(url, path);
        }
    }

    @Override
    public void onFail(String url, String path) {
        AppLog.d(TAG, "下载失败:" + path);
        // A failure also advances the count, so the text still reaches "3/3" when some videos
        // fail.
        mCurIndex++;
        setDownloadNum(mCurIndex);
        ToastUtils.show(mActivity,"下载失败："+ Utils.getNameByVideoUrl(url));

        if (mCallBack != null) {
            mCallBack.onFail(url, path);
        }
    }

    @Override
    public void onPorgress(String url, String path, Float currentProgress) {
        AppLog.d(TAG, "下载进度:" + currentProgress);
        // Values below the bar's current value are dropped, so the bar never moves backward
        // within a video. onSuccess pushes the bar to 100, after which the next video starts over.
        if (currentProgress < mProgressBar.getProgress() && mProgressBar.getProgress() < 100) {
            return;
        }
        // The value is floored for both text and bar, so 42.7 shows as "42%".
        mTvDownloadProgress.setText((int) Math.floor(currentProgress) + "%");
        mProgressBar.setProgress((int) Math.floor(currentProgress));

        if (mCallBack != null) {
            mCallBack.onPorgress(url, path, currentProgress);
        }
    }

    @Override
    public void onCancel() {
        AppLog.d(TAG, "取消下载");
    }

    @Override
    public void onFinish() {
        // Dismisses first, so the counters are reset before the outer callback sees the finish.
        dismissDialog();
        if (mCallBack != null) {
            mCallBack.onFinish();
        }
    }



}
