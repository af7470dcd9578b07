/*
 * Binds the recruitment list activity's title view and sends back-button clicks through a
 * debouncing listener to its onClick; unbind undoes both.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class RecruitListActivity_ViewBinding implements Unbinder {
    private RecruitListActivity target;

    /**
     * The back view is not stored on the activity, only here, so unbind can still detach its
     * listener.
     */
    private View viewBackIv;

    @UiThread
    public RecruitListActivity_ViewBinding(RecruitListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitListActivity_ViewBinding(final RecruitListActivity target, View source) {
        this.target = target;

        View view;
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        // The description names only the method because this view is looked up solely for its
        // click handler.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitListActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_title = null;

        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}
