/*
 * Binds ExchangeCodeRecordActivity's views from its layout. The constructor finds back_iv, the
 * title, the refresh layout, the recycler view and the no-data view, and stores each in the
 * activity's field. Only back_iv gets a DebouncingOnClickListener that forwards to target.onClick.
 * unbind nulls those fields, removes that listener, and throws IllegalStateException if called
 * twice.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class ExchangeCodeRecordActivity_ViewBinding implements Unbinder {
    private ExchangeCodeRecordActivity target;

    private View backIvView;

    @UiThread
    public ExchangeCodeRecordActivity_ViewBinding(ExchangeCodeRecordActivity target) {
        // Searches from the window's decor view, so the activity's content must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCodeRecordActivity_ViewBinding(final ExchangeCodeRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views have no click handler, so findRequiredViewAsType finds and casts each in one
        // call and keeps no reference for unbind.
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.prize_mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prize_mSmartRefreshLayout, "field 'prize_mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.prize_rl = Utils.findRequiredViewAsType(source, R.id.prize_rl, "field 'prize_rl'", RecyclerView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCodeRecordActivity target = this.target;
        // Nulling target first makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.head_title = null;
        target.prize_mSmartRefreshLayout = null;
        target.prize_rl = null;
        target.no_data_rl = null;

        // Removing the listener stops later clicks from reaching the unbound activity.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
