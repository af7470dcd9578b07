/*
 * Adds only the XML constructor over the library banner, so all behaviour is the library's.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The limited-time deal page's banner.
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
