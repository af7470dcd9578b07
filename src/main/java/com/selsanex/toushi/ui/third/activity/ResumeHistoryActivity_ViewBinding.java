/*
 * Binds the resume history activity's list, refresh layout, back button, title and empty-state
 * views, and sends back-button clicks through a debouncing listener to the activity's onClick.
 * Every lookup is required, so binding needs the layout already set and throws on a missing or
 * mistyped view. unbind nulls the five fields and removes the listener, and it can run only once.
 */
package com.selsanex.toushi.ui.third.activity;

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

public class ResumeHistoryActivity_ViewBinding implements Unbinder {

    private ResumeHistoryActivity target;

    /**
     * Kept only so unbind can detach the back listener; the same view is also stored on the
     * activity as back_iv.
     */
    private View viewBackIv;

    @UiThread
    public ResumeHistoryActivity_ViewBinding(ResumeHistoryActivity target) {
        // Searches the window's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeHistoryActivity_ViewBinding(final ResumeHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        // The field name differs from the id, so the description quotes the field name for any
        // error.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeHistoryActivity target = this.target;
        // target is nulled before the fields are cleared, so a second call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.back_iv = null;
        target.head_title = null;
        target.no_data_rl = null;

        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}
