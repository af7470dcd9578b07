/*
 * Detects a double tap by timing ACTION_DOWN events and calls onDoubleClick when two come less
 * than 800 ms apart. Each tap is counted, and a second tap that comes too late becomes the new
 * first tap. onTouch returns false except on a double tap, where the subclass's return value
 * decides whether the event is consumed.
 */
package cn.melvirio.aframework.listener;

import android.view.MotionEvent;
import android.view.View;

public abstract class DoubleClickListener implements View.OnTouchListener {

    private int clickCount = 0; // 点击次数
    private long firstClickTime = 0, lastClickTime = 0; // 第一次点击时间，最新一次点击时间
    private final int intervalMillis = 800; // 两次点击间隔时间

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only press events are counted, so the time between taps is measured from one touch-down
        // to the next.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                lastClickTime = System.currentTimeMillis();
                long duration = lastClickTime - firstClickTime;
                // Example: downs at 1000 and 1500 ms give 500 < 800, so a double tap fires and the
                // count resets. Downs at 1000 and 2000 ms give 1000, so the second down becomes
                // the new first tap.
                if (duration < intervalMillis) {
                    clickCount = 0;
                    firstClickTime = 0;
                    return onDoubleClick(v);
                } else {
                    clickCount = 1;
                    firstClickTime = lastClickTime;
                    lastClickTime = 0;
                }
            }
        }
        return false;
    }

    public abstract boolean onDoubleClick(View view);
}
