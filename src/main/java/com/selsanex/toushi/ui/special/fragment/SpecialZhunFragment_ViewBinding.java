/*
 * Links the six view fields of SpecialZhunFragment to views found by id under a given root view,
 * and later releases them. The constructor fills every field, and unbind nulls them and drops the
 * target, so a binding can be released only once.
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

public class SpecialZhunFragment_ViewBinding implements Unbinder {
    private SpecialZhunFragment target;

    /**
     * Each lookup requires the view to exist with the stated type, and the quoted field name
     * appears in the error if it does not.
     */
    @UiThread
    public SpecialZhunFragment_ViewBinding(SpecialZhunFragment target, View source) {
        this.target = target;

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
        SpecialZhunFragment target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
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
