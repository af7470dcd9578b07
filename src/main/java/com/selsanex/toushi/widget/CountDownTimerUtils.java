/*
 * Drives a button from the platform CountDownTimer: onTick relabels it with the whole seconds left
 * and locks it, and onFinish restores the label and unlocks it; the caller starts it with start().
 */
package com.selsanex.toushi.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: it shows the seconds left and stays disabled until the time
 * is up, then offers to send the code again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView button;

    public CountDownTimerUtils(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Rounds up, so 59,001 ms left shows 60 and 1 ms left shows 1.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
    }
}
