/*
 * Scroller that overrides the requested scroll length: if more than 2000 ms have passed since the
 * touch time given at construction, the five-argument call uses mDuration (1500 ms unless
 * setDuration changes it); otherwise it halves the requested duration, for example 600 becomes
 * 300.
 */
package com.selsanex.toushi.widget.scrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1500;
    private long mRecentTouchTime;
    FixedSpeedScroller(Context context, Interpolator interpolator,long recentTouchTime) {
        super(context,interpolator);
        mRecentTouchTime= recentTouchTime;

    }
    void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        //如果手工滚动,则加速滚动
        if (System.currentTimeMillis()-mRecentTouchTime > 2000) {
            duration = mDuration;
        } else {
            duration = duration/2;
        }
        super.startScroll(startX, startY, dx, dy, duration);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form always uses mDuration and ignores the touch time.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }


}
