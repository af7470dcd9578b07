/*
 * Fills the fragment's six @BindView fields from a root view and clears them on unbind. The
 * constructor looks up each id and casts the view to the field's type. unbind nulls each field and
 * drops the target reference.
 */
package com.selsanex.toushi.ui.special.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

/**
 * Holds the fragment only between construction and unbind.
 */
public class SpecialColumnFragment_ViewBinding implements Unbinder {
    private SpecialColumnFragment target;

    @UiThread
    public SpecialColumnFragment_ViewBinding(SpecialColumnFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from source or has another type; the
        // quoted field name is for that error message.
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialColumnFragment target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_refresh = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
    }
}
