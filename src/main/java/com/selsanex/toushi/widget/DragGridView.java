/*
 * Inherits MyGridView's full-height measuring and adds only the XML constructor.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The channel grid of the channel manager, shown at full height.
 */
public class DragGridView extends MyGridView {

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
