package cn.teldenix.go.utils;

import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress shown while a slow request runs: it fills the bar evenly over the given time and
 * writes the percentage ("35%") into the text view. The caller cancels it when the answer comes.
 */
public class ProgressCount extends CountDownTimer {

    private long millisInFuture;
    private ProgressBar progressBar;
    private TextView textView;

    public ProgressCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
    }

    public void setProgressBarAndTextView(ProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.textView = textView;
        progressBar.setMax(100);
        showProgress(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showProgress((int) ((millisInFuture - millisUntilFinished) * 100 / millisInFuture));
    }

    /**
     * The time is up but the request has not answered yet: the bar stays just short of full.
     */
    @Override
    public void onFinish() {
        showProgress(99);
    }

    private void showProgress(int percent) {
        progressBar.setProgress(percent);
        textView.setText(percent + "%");
    }
}
