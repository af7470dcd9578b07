/*
 * Binds BillFragment's three view fields to views found by ID in the inflated layout, and clears
 * them again. The constructor looks each one up with findRequiredViewAsType, which fails when an
 * ID is missing or the view has another type. unbind nulls the same fields and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class BillFragment_ViewBinding implements Unbinder {
    private BillFragment target;

    @UiThread
    public BillFragment_ViewBinding(BillFragment target, View source) {
        this.target = target;

        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_rl = null;
    }
}
