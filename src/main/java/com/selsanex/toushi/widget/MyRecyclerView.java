/*
 * Adds only the XML constructor to RecyclerView; the layout manager, adapter and measuring are set
 * and done as for the base class.
 */
package com.selsanex.toushi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's RecyclerView.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
