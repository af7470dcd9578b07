/*
 * Subclasses the library's standard video player with only its two constructors, so every
 * behaviour comes unchanged from JzvdStd.
 */
package com.selsanex.toushi.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The course player: the library's standard player, declared in the layout under the app's own
 * name.
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
