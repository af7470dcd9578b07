/*
 * Binds the four views that CommentsFragment reads through @BindView, matching each field to its
 * layout id, and releases them on unbind so the fragment no longer holds references to its view
 * tree.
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

public class CommentsFragment_ViewBinding implements Unbinder {
    private CommentsFragment target;

    @UiThread
    public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
        this.target = target;

        // Lookups run in field order; the first missing or wrongly typed view throws and leaves
        // the later fields unset.
        target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsFragment target = this.target;
        // Clearing target before the fields makes any repeat call throw instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These four fields match the ones set in the constructor, one for one.
        target.title_rl = null;
        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_rl = null;
    }
}
