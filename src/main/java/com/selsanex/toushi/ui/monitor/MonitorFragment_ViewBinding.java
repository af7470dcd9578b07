/*
 * Binds the views of a MonitorFragment's layout into that fragment's fields, sends clicks on four
 * of them to its onClick, and undoes all of this in unbind. The constructor looks up each view by
 * id under the source view, casts it to the field's type and assigns it. For the four clickable
 * views it also keeps its own reference, so unbind can remove their listeners after the fragment's
 * fields are gone. unbind may run only once per binding: it clears the stored target first, nulls
 * every bound field, then detaches the four listeners.
 */
package com.selsanex.toushi.ui.monitor;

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

import com.selsanex.toushi.R;

public class MonitorFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks this binding as
     * released.
     */
    private MonitorFragment target;

    /**
     * This and the next three fields hold the click-bound views, kept only so unbind can detach
     * their listeners.
     */
    private View viewMonitorEditTv;

    private View viewNoDataRefresh;

    private View viewHotSwitch;

    private View viewWidgetNoTv;

    @UiThread
    public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
        this.target = target;

        target.monitor_time_top = Utils.findRequiredViewAsType(source, R.id.monitor_time_top, "field 'monitor_time_top'", TextView.class);
        // Reused for each clickable view: it is fetched once untyped, cast for the fragment's
        // field, and that same untyped reference is stored for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.monitor_edit_tv, "field 'monitor_edit_tv' and method 'onClick'");
        target.monitor_edit_tv = Utils.castView(view, R.id.monitor_edit_tv, "field 'monitor_edit_tv'", TextView.class);
        viewMonitorEditTv = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled. Each listener passes the tapped view itself, which is how one
        // shared onClick can tell the four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.widget_no_tv, "field 'widget_no_tv' and method 'onClick'");
        target.widget_no_tv = Utils.castView(view, R.id.widget_no_tv, "field 'widget_no_tv'", TextView.class);
        viewWidgetNoTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.monitor_have_ll = Utils.findRequiredViewAsType(source, R.id.monitor_have_ll, "field 'monitor_have_ll'", LinearLayout.class);
        target.dynamic_ll = Utils.findRequiredViewAsType(source, R.id.dynamic_ll, "field 'dynamic_ll'", LinearLayout.class);
        target.monitor_have_iv = Utils.findRequiredViewAsType(source, R.id.monitor_have_iv, "field 'monitor_have_iv'", ImageView.class);
        target.monitor_font_rl = Utils.findRequiredViewAsType(source, R.id.monitor_font_rl, "field 'monitor_font_rl'", RecyclerView.class);
        target.monitor_dynamic_rl = Utils.findRequiredViewAsType(source, R.id.monitor_dynamic_rl, "field 'monitor_dynamic_rl'", RecyclerView.class);
        target.monitor_no_data_rl = Utils.findRequiredViewAsType(source, R.id.monitor_no_data_rl, "field 'monitor_no_data_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.monitor_no_data_refresh, "field 'monitor_no_data_refresh' and method 'onClick'");
        target.monitor_no_data_refresh = Utils.castView(view, R.id.monitor_no_data_refresh, "field 'monitor_no_data_refresh'", TextView.class);
        viewNoDataRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.search_top_ll = Utils.findRequiredViewAsType(source, R.id.search_top_ll, "field 'search_top_ll'", LinearLayout.class);
        target.search_type_hot = Utils.findRequiredViewAsType(source, R.id.search_type_hot, "field 'search_type_hot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_monitor_hot_switch, "field 'search_monitor_hot_switch' and method 'onClick'");
        target.search_monitor_hot_switch = Utils.castView(view, R.id.search_monitor_hot_switch, "field 'search_monitor_hot_switch'", TextView.class);
        viewHotSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.all_search_listview = Utils.findRequiredViewAsType(source, R.id.all_search_listview, "field 'all_search_listview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonitorFragment target = this.target;
        // A second call finds target already null and throws, so the owner must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as released even if a later
        // step throws.
        this.target = null;

        target.monitor_time_top = null;
        target.monitor_edit_tv = null;
        target.widget_no_tv = null;
        target.monitor_have_ll = null;
        target.dynamic_ll = null;
        target.monitor_have_iv = null;
        target.monitor_font_rl = null;
        target.monitor_dynamic_rl = null;
        target.monitor_no_data_rl = null;
        target.monitor_no_data_refresh = null;
        target.search_top_ll = null;
        target.search_type_hot = null;
        target.search_monitor_hot_switch = null;
        target.all_search_listview = null;

        // Each anonymous listener captures the fragment, so it is removed from its view before the
        // saved reference is dropped.
        viewMonitorEditTv.setOnClickListener(null);
        viewMonitorEditTv = null;
        viewWidgetNoTv.setOnClickListener(null);
        viewWidgetNoTv = null;
        viewNoDataRefresh.setOnClickListener(null);
        viewNoDataRefresh = null;
        viewHotSwitch.setOnClickListener(null);
        viewHotSwitch = null;
    }
}
