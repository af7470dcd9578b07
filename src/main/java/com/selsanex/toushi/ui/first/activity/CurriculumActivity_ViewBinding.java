/*
 * Binds CurriculumActivity's views by resource id, sends back-button clicks to its onClick, and
 * clears those references in unbind. The one-argument constructor binds against the decor view of
 * the activity's window.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class CurriculumActivity_ViewBinding implements Unbinder {
    private CurriculumActivity target;
    /**
     * The back view is kept here so unbind can still remove its click listener after the
     * activity's own field has been set to null.
     */
    private View backView;

    @UiThread
    public CurriculumActivity_ViewBinding(CurriculumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurriculumActivity_ViewBinding(final CurriculumActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing from source, so a layout without back_iv
        // fails at bind time, not on a later click.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        backView = view;
        // The debouncing listener suppresses rapid repeat clicks before handing the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        target.first_tab = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'first_tab'", TabLayout.class);
        target.viewpager__whole_callcard = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewpager__whole_callcard'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurriculumActivity target = this.target;
        // A second unbind throws rather than doing nothing, because target is set to null on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.back_iv = null;
            target.head_title = null;
            target.first_tab = null;
            target.viewpager__whole_callcard = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
