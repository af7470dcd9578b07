/*
 * Like Banner, it adds only the XML constructor over the library banner; all behaviour is
 * inherited.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The mine tab's banner of VIP cards.
 */
public class MineBanner extends com.youth.banner.Banner {

    public MineBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
