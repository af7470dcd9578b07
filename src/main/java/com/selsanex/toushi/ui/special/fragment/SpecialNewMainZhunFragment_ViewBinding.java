/*
 * Binds views from an inflated layout into SpecialNewMainZhunFragment's fields, and clears them in
 * unbind. The constructor resolves every id against source and assigns the typed view to the
 * fragment. Three rows get debounced listeners that forward to target.onClick: area, industry and
 * time. The modular row is bound as a field only, with no listener. unbind nulls the fields and
 * removes the three listeners, and it must run once, after construction.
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
 * Tracks the target and the three views that carry listeners, so unbind can reverse the
 * constructor.
 */
public class SpecialNewMainZhunFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. A null value signals cleared bindings and makes a repeated unbind
     * throw.
     */
    private SpecialNewMainZhunFragment target;

    /**
     * These three fields are kept only for listener removal in unbind. The fragment's own fields
     * for the same views are nulled separately.
     */
    private View areaView;
    private View industryView;
    private View timeView;

    /**
     * Main-thread only. Each lookup throws IllegalStateException with the quoted description if
     * the id is absent from source or the view has another type, so a mismatched layout fails
     * here.
     */
    @UiThread
    public SpecialNewMainZhunFragment_ViewBinding(final SpecialNewMainZhunFragment target, View source) {
        this.target = target;

        // One scratch reference is shared by every view that needs both a field and a listener.
        View view;
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        target.view_special_popwin_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_ll, "field 'view_special_popwin_ll'", LinearLayout.class);
        // The modular row is assigned but not clickable in this binding. Its views are only
        // fields, and unbind just nulls them.
        target.view_special_popwin_modular_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_ll, "field 'view_special_popwin_modular_ll'", LinearLayout.class);
        target.view_special_popwin_modular_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_tv, "field 'view_special_popwin_modular_tv'", TextView.class);
        target.view_special_popwin_modular_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_iv, "field 'view_special_popwin_modular_iv'", ImageView.class);
        // The area row is found untyped, so the same reference can be cast to LinearLayout, stored
        // in areaView and given a listener.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_area_ll, "field 'view_special_popwin_area_ll' and method 'onClick'");
        target.view_special_popwin_area_ll = Utils.castView(view, R.id.view_special_popwin_area_ll, "field 'view_special_popwin_area_ll'", LinearLayout.class);
        areaView = view;
        // The debounced listener drops repeat clicks until the main thread resets it, so a double
        // tap reaches onClick once. The captured target keeps the fragment reachable from the view
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Area, industry and time all call one target.onClick, which must tell them apart
                // from the view argument.
                target.onClick(v);
            }
        });
        target.view_special_popwin_area_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_area_tv, "field 'view_special_popwin_area_tv'", TextView.class);
        target.view_special_popwin_area_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_area_iv, "field 'view_special_popwin_area_iv'", ImageView.class);
        // The industry row follows the same find, cast, store and listen sequence as the area row.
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
        // The time row is wired the same way as the area and industry rows.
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
        SpecialNewMainZhunFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call trips the null check.
        this.target = null;

        // Nulls every field the constructor filled, releasing the fragment's hold on the old
        // views. Code that reads them after unbind gets null.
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
        target.view_special_popwin_area_ll = null;
        target.view_special_popwin_area_tv = null;
        target.view_special_popwin_area_iv = null;
        target.view_special_popwin_industry_ll = null;
        target.view_special_popwin_industry_tv = null;
        target.view_special_popwin_industry_iv = null;
        target.view_special_popwin_time_ll = null;
        target.view_special_popwin_time_tv = null;
        target.view_special_popwin_time_iv = null;

        // Removing the three listeners breaks the view-to-fragment link held through the captured
        // target. Clearing the stored views then releases the binding's own references.
        areaView.setOnClickListener(null);
        areaView = null;
        industryView.setOnClickListener(null);
        industryView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
