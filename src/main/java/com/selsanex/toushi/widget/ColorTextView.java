/*
 * Records the theme attributes behind its XML background and text colour at inflation, and reloads
 * both from the theme passed to setTheme, so ColorUiUtil.changeTheme can restyle it along with the
 * rest of the tree.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selsanex.toushi.widget.stylechange.ColorUiInterface;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

/**
 * A TextView whose background and text colour follow the day/night theme.
 */
public class ColorTextView extends AppCompatTextView implements ColorUiInterface {

    private final int backgroundAttr;
    private final int textColorAttr;

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ColorUiUtil.themeAttribute(attrs, "background");
        textColorAttr = ColorUiUtil.themeAttribute(attrs, "textColor");
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        ColorUiUtil.applyBackground(this, backgroundAttr, theme);
        // A zero attribute means the XML colour was fixed or absent, so the colour set at
        // inflation is kept.
        if (textColorAttr != 0) {
            setTextColor(ColorUiUtil.color(theme, textColorAttr));
        }
    }
}
