/*
 * Keeps the seconds left in one field, plus a main-thread runnable that shows them and then either
 * stops or decrements and reposts itself a second later. setTime cancels any running chain before
 * starting a new one, and stop cancels without reporting completion.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A flash-sale count-down shown as hours:minutes:seconds, ticking each second from the time given
 * to setTime until zero.
 */
public class SnapUpCountDownTimerView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;
    private OnCountDownTimerListener listener;

    /**
     * The display is updated before the check, so the last frame shown is 00:00:00 and onComplete
     * follows it at once.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (secondsLeft <= 0) {
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down. With mode 1 the time is given in hours (which may pass 24), minutes
     * and seconds; any other mode reads the hours as days.
     */
    public SnapUpCountDownTimerView setTime(int mode, int hours, int minutes, int seconds) {
        // Removing first keeps a single chain, so calling setTime twice does not make it tick
        // twice a second.
        handler.removeCallbacks(tick);
        // Other modes multiply by 24: setTime(0, 2, 0, 0) gives 48 hours, 172,800 seconds, shown
        // as 48:00:00.
        long totalHours = mode == 1 ? hours : hours * 24L;
        // With mode 1, the values 1, 2, 3 give 3723 seconds, shown as 01:02:03; long arithmetic
        // keeps large inputs from overflowing an int.
        secondsLeft = totalHours * 3600 + minutes * 60L + seconds;
        if (listener != null) {
            listener.onStart();
        }
        handler.post(tick);
        return this;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onStop();
        }
    }

    private void show() {
        // Hours do not wrap at 24, so past 99 hours they take more than two digits.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
    }

    public interface OnCountDownTimerListener {
        void onStart();

        void onStop();

        void onComplete();
    }
}
