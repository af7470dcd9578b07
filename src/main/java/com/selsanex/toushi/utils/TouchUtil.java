/*
 * Stores where the screen was last touched into AppConfig for other code to read.
 */
package com.selsanex.toushi.utils;

import android.view.MotionEvent;
import android.view.View;

import com.selsanex.toushi.net.AppConfig;

public class TouchUtil {
    public static void readScreenLocation(View mImageView){
        int[] mScreenLocation = new int[2];
        mImageView.getLocationOnScreen(mScreenLocation);
        int x = mScreenLocation[0];
        int y= mScreenLocation[1];
    }
    // 获取点击位置
    public static void recordTouchPosition(MotionEvent event) {
        try {
            // Only ACTION_DOWN updates the values. Raw screen coordinates are truncated, e.g.
            // 123.7 becomes 123; x goes to AppConfig.latitude and y to AppConfig.longitude.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float X = event.getRawX();
                float Y = event.getRawY();

                AppConfig.latitude = (int) X;
                AppConfig.longitude = (int) Y;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
