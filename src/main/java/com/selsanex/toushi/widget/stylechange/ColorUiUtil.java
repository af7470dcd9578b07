/*
 * Pairs reading with applying: themeAttribute pulls a theme reference out of a view's XML once at
 * inflation, and drawable, color and applyBackground resolve that reference against a given theme.
 * changeTheme walks the view tree and calls setTheme on each implementing view, which uses these
 * helpers.
 */
package com.selsanex.toushi.widget.stylechange;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Switches a view tree between the day and the night theme: every ColorUiInterface view in it reads
 * its colours again from the new theme.
 */
public class ColorUiUtil {

    /**
     * The android: namespace, so only attributes such as android:background and android:textColor
     * are read.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public static void changeTheme(View root, Resources.Theme theme) {
        // A parent is restyled before its children, and a ViewGroup that implements the interface
        // is still descended into.
        if (root instanceof ColorUiInterface) {
            ((ColorUiInterface) root).setTheme(theme);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }

    /** The theme attribute an android: attribute of the XML refers to ("?attr/..."), or 0. */
    public static int themeAttribute(AttributeSet attrs, String name) {
        // A compiled layout gives a theme reference as "?" followed by the attribute id in
        // decimal, so "?123" yields 123.
        String value = attrs == null ? null : attrs.getAttributeValue(ANDROID, name);
        if (value != null && value.startsWith("?")) {
            try {
                return Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                // Any other form, or a missing attribute, gives 0, which every caller treats as
                // nothing to restyle.
                return 0;
            }
        }
        return 0;
    }

    public static Drawable drawable(Resources.Theme theme, int attr) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = array.getDrawable(0);
        // The TypedArray comes from a pool and is recycled once the drawable has been read out.
        array.recycle();
        return drawable;
    }

    public static int color(Resources.Theme theme, int attr) {
        TypedArray array = theme.obtainStyledAttributes(new int[]{attr});
        // Gives 0 when the theme does not define the attribute.
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    /** Gives view the background its theme attribute names in theme, if it has one. */
    public static void applyBackground(View view, int backgroundAttr, Resources.Theme theme) {
        if (backgroundAttr != 0) {
            view.setBackground(drawable(theme, backgroundAttr));
        }
    }
}
