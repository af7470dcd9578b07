/*
 * A NestedScrollView that adds only the XML constructor; scrolling and nesting behave exactly as
 * in the base class.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The article page's scroll view.
 */
public class DireScrollView extends NestedScrollView {

    public DireScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
