/*
 * A single callback that ColorUiUtil.changeTheme calls on each implementing view when the theme
 * switches.
 */
package com.selsanex.toushi.widget.stylechange;

import android.content.res.Resources;

/**
 * A view whose colours come from theme attributes and are read again when the theme changes.
 */
public interface ColorUiInterface {
    void setTheme(Resources.Theme theme);
}
