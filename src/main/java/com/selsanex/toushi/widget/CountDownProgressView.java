/*
 * Adds nothing to AppCompatTextView but the XML constructor, so its text is whatever callers set.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The splash screen's count-down control: shows the seconds left.
 */
public class CountDownProgressView extends AppCompatTextView {

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
