/*
 * Binds four views from an inflated layout onto fields of a CommentsClickFabulousFragment and
 * later clears them: the constructor looks up each view by id and casts it, and unbind nulls the
 * same fields, so each binding can be unbound only once.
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

public class CommentsClickFabulousFragment_ViewBinding implements Unbinder {
    private CommentsClickFabulousFragment target;

    @UiThread
    public CommentsClickFabulousFragment_ViewBinding(CommentsClickFabulousFragment target, View source) {
        this.target = target;

        // Each lookup throws an error naming the field if the id is missing from the layout or the
        // view there has a different type.
        target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsClickFabulousFragment target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_rl = null;
        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_rl = null;
    }
}
