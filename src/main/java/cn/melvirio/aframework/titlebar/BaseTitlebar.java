/*
 * A plain LinearLayout with only a Context constructor, so it is built in code rather than
 * inflated from XML.
 */
package cn.melvirio.aframework.titlebar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The bar a screen may put above its content (AfActivity.createTitlebar).
 */
public class BaseTitlebar extends LinearLayout {

    public BaseTitlebar(Context context) {
        super(context);
    }
}
