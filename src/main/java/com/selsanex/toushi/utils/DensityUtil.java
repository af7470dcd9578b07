/*
 * Converts between dp and pixels using the display density; the dp2px overloads differ only in
 * argument order.
 */
package com.selsanex.toushi.utils;

import android.content.Context;

/**
 * Converts between dp and pixels for the screen's density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp, Context context) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static float px2dp(Context context, int px) {
        // Not rounded: the result keeps the fraction, so 28 px at density 2.75 is about 10.18 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
