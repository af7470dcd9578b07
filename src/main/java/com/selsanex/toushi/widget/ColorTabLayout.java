/*
 * Records at inflation which theme attribute the XML background refers to, and reloads that
 * background from the new theme through ColorUiUtil each time the theme is switched.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.widget.stylechange.ColorUiInterface;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

/**
 * A TabLayout whose background follows the day/night theme.
 */
public class ColorTabLayout extends TabLayout implements ColorUiInterface {

    private final int backgroundAttr;

    public ColorTabLayout(Context context, AttributeSet attrs) {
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
