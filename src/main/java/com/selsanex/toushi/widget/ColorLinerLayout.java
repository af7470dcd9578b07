/*
 * Records at inflation which theme attribute the XML background refers to, and reloads that
 * background from the new theme through ColorUiUtil each time the theme is switched.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selsanex.toushi.widget.stylechange.ColorUiInterface;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

/**
 * A LinearLayout whose background follows the day/night theme.
 */
public class ColorLinerLayout extends LinearLayout implements ColorUiInterface {

    private final int backgroundAttr;

    public ColorLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Zero when the background is missing or is not a theme reference; setTheme then leaves
        // the background as it is.
        backgroundAttr = ColorUiUtil.themeAttribute(attrs, "background");
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        ColorUiUtil.applyBackground(this, backgroundAttr, theme);
    }
}
