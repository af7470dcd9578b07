/*
 * Binds the views of an inflated layout into fields of SpecialFunctionNoSearchFragment, and later
 * releases them. The constructor finds each view by resource id inside source and writes it into
 * the matching fragment field. It also gives the area row and the enterprises-types row debounced
 * click listeners, and both forward to target.onClick. unbind undoes all of this: it nulls every
 * field the constructor set and detaches both listeners. The required order is to construct once
 * and then call unbind exactly once.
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
 * Keeps the fragment and the two clickable views, so that unbind can reverse exactly what the
 * constructor attached.
 */
public class SpecialFunctionNoSearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. Null afterwards marks the bindings as cleared,
     * and unbind checks this to reject a second call.
     */
    private SpecialFunctionNoSearchFragment target;

    /**
     * These two views are kept only so unbind can remove their click listeners. The matching
     * fragment fields are nulled separately.
     */
    private View enterprisesTypesView;
    private View areaView;

    /**
     * Runs on the main thread because it touches views and sets listeners. Each lookup throws
     * IllegalStateException with the quoted field description when the id is absent from source or
     * the view has another type. A layout missing any of these ids therefore fails here, not later
     * with a NullPointerException.
     */
    @UiThread
    public SpecialFunctionNoSearchFragment_ViewBinding(final SpecialFunctionNoSearchFragment target, View source) {
        this.target = target;

        // Scratch reference for each view that needs both a typed field and a listener.
        View view;
        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        target.view_special_popwin_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_ll, "field 'view_special_popwin_ll'", LinearLayout.class);
        target.view_special_popwin_modular_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_ll, "field 'view_special_popwin_modular_ll'", LinearLayout.class);
        target.view_special_popwin_modular_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_tv, "field 'view_special_popwin_modular_tv'", TextView.class);
        target.view_special_popwin_modular_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_modular_iv, "field 'view_special_popwin_modular_iv'", ImageView.class);
        // The area row is found as a plain View first, so one reference can be cast for the field,
        // stored in areaView and given a listener. The description names both the field and
        // onClick, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_area_ll, "field 'view_special_popwin_area_ll' and method 'onClick'");
        // Throws IllegalStateException if the view at this id is not a LinearLayout.
        target.view_special_popwin_area_ll = Utils.castView(view, R.id.view_special_popwin_area_ll, "field 'view_special_popwin_area_ll'", LinearLayout.class);
        areaView = view;
        // After one click is handled, the debouncing listener drops further clicks until the main
        // thread resets it. A quick double tap therefore reaches onClick once. The listener
        // captures target, so this view keeps the fragment reachable until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable rows share target.onClick, which has to tell them apart from the
                // view it is passed, for example by its id.
                target.onClick(v);
            }
        });
        target.view_special_popwin_area_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_area_tv, "field 'view_special_popwin_area_tv'", TextView.class);
        target.view_special_popwin_area_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_area_iv, "field 'view_special_popwin_area_iv'", ImageView.class);
        target.view_special_popwin_industry_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_industry_ll, "field 'view_special_popwin_industry_ll'", LinearLayout.class);
        target.view_special_popwin_industry_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_industry_tv, "field 'view_special_popwin_industry_tv'", TextView.class);
        target.view_special_popwin_industry_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_industry_iv, "field 'view_special_popwin_industry_iv'", ImageView.class);
        target.view_special_popwin_time_ll = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_time_ll, "field 'view_special_popwin_time_ll'", LinearLayout.class);
        target.view_special_popwin_time_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_time_tv, "field 'view_special_popwin_time_tv'", TextView.class);
        target.view_special_popwin_time_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_time_iv, "field 'view_special_popwin_time_iv'", ImageView.class);
        // The enterprises-types row gets the same find, cast, store and listen pattern as the area
        // row. Its field, the stored view and the listener all use one reference.
        view = Utils.findRequiredView(source, R.id.view_special_popwin_enterprises_types_ll, "field 'view_special_popwin_enterprises_types_ll' and method 'onClick'");
        target.view_special_popwin_enterprises_types_ll = Utils.castView(view, R.id.view_special_popwin_enterprises_types_ll, "field 'view_special_popwin_enterprises_types_ll'", LinearLayout.class);
        enterprisesTypesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_special_popwin_enterprises_types_tv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_enterprises_types_tv, "field 'view_special_popwin_enterprises_types_tv'", TextView.class);
        target.view_special_popwin_enterprises_types_iv = Utils.findRequiredViewAsType(source, R.id.view_special_popwin_enterprises_types_iv, "field 'view_special_popwin_enterprises_types_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialFunctionNoSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so every later call fails the check above.
        this.target = null;

        // Nulls every field the constructor set, so the fragment no longer refers to the old view
        // hierarchy. Fragment code that reads these fields after unbind gets null.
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
        target.view_special_popwin_enterprises_types_ll = null;
        target.view_special_popwin_enterprises_types_tv = null;
        target.view_special_popwin_enterprises_types_iv = null;

        // The views may outlive this binding, and each anonymous listener holds the fragment
        // through its captured target. Removing the listeners breaks that link, and nulling the
        // fields drops the binding's own references.
        areaView.setOnClickListener(null);
        areaView = null;
        enterprisesTypesView.setOnClickListener(null);
        enterprisesTypesView = null;
    }
}
