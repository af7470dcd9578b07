/*
 * Binds views from an inflated layout into SpecialNewMainColumnFragment's fields, and releases
 * them again in unbind. The constructor looks each view up by id in source and assigns it to the
 * target. Four views get debounced listeners that forward to target.onClick: the no-data container
 * and the modular, industry and time rows. unbind clears the fields, then detaches and drops those
 * four listener-bearing views. It must follow the constructor and may run only once.
 */
package com.selsanex.toushi.ui.special.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Holds the target plus the four views that carry listeners. Area and enterprises-types views are
 * not bound here.
 */
public class SpecialNewMainColumnFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings are gone, and a
     * repeated unbind then throws.
     */
    private SpecialNewMainColumnFragment target;

    /**
     * Each of these four fields exists only so unbind can call setOnClickListener(null) on the
     * same view it registered.
     */
    private View noDataView;
    private View industryView;
    private View modularView;
    private View timeView;

    /**
     * Must run on the main thread. Any missing id or wrong view type makes the helper throw
     * IllegalStateException with the quoted description, so layout mismatches surface at bind
     * time.
     */
    @UiThread
    public SpecialNewMainColumnFragment_ViewBinding(final SpecialNewMainColumnFragment target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click source.
        View view;
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
        // Unlike the sibling bindings, no_data_rl is clickable here. It is found untyped, then
        // cast to RelativeLayout for the field and kept in noDataView for unbind.
        view = Utils.findRequiredView(source, R.id.no_data_rl, "field 'no_data_rl' and method 'onClick'");
        target.no_data_rl = Utils.castView(view, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        noDataView = view;
        // The debounced listener ignores repeat clicks until the main thread resets it, so one tap
        // produces one onClick call. It captures target, which keeps the fragment reachable
        // through the view until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four click sources call the same target.onClick, which must distinguish them
                // by the view passed in.
                target.onClick(v);
            }
        });
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        target.view_special_popwin_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_ll, "field 'view_special_popwin_ll'", LinearLayout.class);
        // The modular row is clickable in this binding. The same untyped lookup feeds the
        // LinearLayout cast, modularView and the listener.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_modular_ll, "field 'view_special_popwin_modular_ll' and method 'onClick'");
        target.view_special_popwin_modular_ll = Utils.castView(view, R.id.view_special_popwin_modular_ll, "field 'view_special_popwin_modular_ll'", LinearLayout.class);
        modularView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_special_popwin_modular_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_tv, "field 'view_special_popwin_modular_tv'", TextView.class);
        target.view_special_popwin_modular_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_iv, "field 'view_special_popwin_modular_iv'", ImageView.class);
        // The industry row follows the same pattern, so one reference serves the field,
        // industryView and the listener.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_industry_ll, "field 'view_special_popwin_industry_ll' and method 'onClick'");
        target.view_special_popwin_industry_ll = Utils.castView(view, R.id.view_special_popwin_industry_ll, "field 'view_special_popwin_industry_ll'", LinearLayout.class);
        industryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_special_popwin_industry_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_industry_tv, "field 'view_special_popwin_industry_tv'", TextView.class);
        target.view_special_popwin_industry_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_industry_iv, "field 'view_special_popwin_industry_iv'", ImageView.class);
        // The time row is the last clickable view, wired the same way as the rows above.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_time_ll, "field 'view_special_popwin_time_ll' and method 'onClick'");
        target.view_special_popwin_time_ll = Utils.castView(view, R.id.view_special_popwin_time_ll, "field 'view_special_popwin_time_ll'", LinearLayout.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_special_popwin_time_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_time_tv, "field 'view_special_popwin_time_tv'", TextView.class);
        target.view_special_popwin_time_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_time_iv, "field 'view_special_popwin_time_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialNewMainColumnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so later calls fail the guard above.
        this.target = null;

        // Nulls each field assigned in the constructor, so the fragment drops its references to
        // the old views. Later reads of these fields in the fragment yield null.
        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.no_data_refresh = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
        target.view_special_popwin_ll = null;
        target.view_special_popwin_modular_ll = null;
        target.view_special_popwin_modular_tv = null;
        target.view_special_popwin_modular_iv = null;
        target.view_special_popwin_industry_ll = null;
        target.view_special_popwin_industry_tv = null;
        target.view_special_popwin_industry_iv = null;
        target.view_special_popwin_time_ll = null;
        target.view_special_popwin_time_tv = null;
        target.view_special_popwin_time_iv = null;

        // Detaching the listeners stops views that outlive the binding from keeping the fragment
        // alive through the captured target. The stored references are dropped afterward.
        noDataView.setOnClickListener(null);
        noDataView = null;
        modularView.setOnClickListener(null);
        modularView = null;
        industryView.setOnClickListener(null);
        industryView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
