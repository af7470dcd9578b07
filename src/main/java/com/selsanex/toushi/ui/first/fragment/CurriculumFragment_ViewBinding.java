/*
 * Binds the course list fragment's five views from a supplied root view into the matching fragment
 * fields, throwing if an id is missing or has the wrong type. None of them gets a click listener.
 * unbind clears the fields and can be called only once.
 */
package com.selsanex.toushi.ui.first.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
    private CurriculumFragment target;
    @UiThread
    public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
        this.target = target;

        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CurriculumFragment target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here. Afterwards the
        // fragment's callbacks see null views, which is why CurriculumFragment checks them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
    }
}
