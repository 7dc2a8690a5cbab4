package cn.teldenix.go.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The "get verification code" countdown: while it runs the button is disabled and shows the
 * seconds left ("60s", "59s", ...); at the end it shows its own text again and is enabled.
 */
public class TimeCount extends CountDownTimer {

    private Button verBtn;
    private CharSequence buttonText;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setVerBtn(Button verBtn) {
        this.verBtn = verBtn;
        this.buttonText = verBtn.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        verBtn.setEnabled(false);
        // Rounded up, so a fresh 60000 ms countdown shows "60s" first.
        verBtn.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        verBtn.setText(buttonText);
        verBtn.setEnabled(true);
    }
}
