/*
 * Looks up the views of the investment tool detail screen by resource id and stores them in the
 * activity's fields, so the activity can use them once this binder is built. Six of those views
 * also get a click listener that forwards to the activity's single onClick method. The views with
 * listeners are also kept in this binder's own fields, because unbind needs them later to remove
 * the listeners. unbind clears the activity's fields and removes the listeners, and it may only be
 * called once per binder.
 */
package com.selsanex.toushi.ui.first.activity;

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

public class TouziToolInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is also how a
     * second unbind call is detected.
     */
    private TouziToolInfoActivity target;
    /**
     * These six fields keep only the clickable views, so that unbind can remove their listeners
     * after the activity's own fields are cleared.
     */
    private View specialShareIvView;
    private View headTitleLinesView;
    private View loginTextView;
    private View noLoginRlView;
    private View refreshTextView;
    private View networkWrongRlView;
    @UiThread
    public TouziToolInfoActivity_ViewBinding(TouziToolInfoActivity target) {
        // Binds against the window's decor view, so every id below must exist somewhere in the
        // activity's inflated content window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TouziToolInfoActivity_ViewBinding(final TouziToolInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the given class.
        // The quoted string only describes the field in that error message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        View view;
        // Lookup and cast are split here, so the same View object can be kept for unbind, cast for
        // the activity field, and given a listener.
        view = Utils.findRequiredView(source, R.id.special_share_iv, "field 'special_share_iv' and method 'onClick'");
        target.special_share_iv = Utils.castView(view, R.id.special_share_iv, "field 'special_share_iv'", ImageView.class);
        specialShareIvView = view;
        // A DebouncingOnClickListener drops a repeat click that arrives before the earlier one has
        // been dispatched. All six clickable views call the same onClick, which has to tell them
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.special_tv_title = Utils.findRequiredViewAsType(source, R.id.special_tv_title, "field 'special_tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_title_lines, "field 'head_title_lines' and method 'onClick'");
        target.head_title_lines = Utils.castView(view, R.id.head_title_lines, "field 'head_title_lines'", TextView.class);
        headTitleLinesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.special_info_head = Utils.findRequiredViewAsType(source, R.id.special_info_head, "field 'special_info_head'", TextView.class);
        target.special_info_ll = Utils.findRequiredViewAsType(source, R.id.special_info_ll, "field 'special_info_ll'", LinearLayout.class);
        target.touzi_tool_info_more_ll = Utils.findRequiredViewAsType(source, R.id.touzi_tool_info_more_ll, "field 'touzi_tool_info_more_ll'", LinearLayout.class);
        target.special_ry = Utils.findRequiredViewAsType(source, R.id.special_ry, "field 'special_ry'", RecyclerView.class);
        target.touzi_tool_info_ry = Utils.findRequiredViewAsType(source, R.id.touzi_tool_info_ry, "field 'touzi_tool_info_ry'", RecyclerView.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        // login_text and no_login_rl both forward to onClick, so a tap on the text or on the
        // surrounding layout reaches the same handler.
        view = Utils.findRequiredView(source, R.id.login_text, "field 'login_text' and method 'onClick'");
        target.login_text = Utils.castView(view, R.id.login_text, "field 'login_text'", TextView.class);
        loginTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_login_rl, "field 'no_login_rl' and method 'onClick'");
        target.no_login_rl = Utils.castView(view, R.id.no_login_rl, "field 'no_login_rl'", RelativeLayout.class);
        noLoginRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
        target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
        refreshTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.network_wrong_rl, "field 'network_wrong_rl' and method 'onClick'");
        target.network_wrong_rl = Utils.castView(view, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
        networkWrongRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TouziToolInfoActivity target = this.target;
        // The first call nulls target, so any later call lands here and throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the activity from pointing at views after unbind. Code in the
        // activity that runs later has to allow for null.
        target.smartRefreshLayout = null;
        target.back_iv = null;
        target.title_tv = null;
        target.special_share_iv = null;
        target.special_tv_title = null;
        target.head_title_lines = null;
        target.special_info_head = null;
        target.special_info_ll = null;
        target.touzi_tool_info_more_ll = null;
        target.special_ry = null;
        target.touzi_tool_info_ry = null;
        target.details_iv = null;
        target.loading_ll_details = null;
        target.login_text = null;
        target.no_login_rl = null;
        target.refresh_text = null;
        target.network_wrong_rl = null;

        // Each anonymous listener captures the final target, so removing the listeners stops the
        // views from keeping the activity reachable.
        specialShareIvView.setOnClickListener(null);
        specialShareIvView = null;
        headTitleLinesView.setOnClickListener(null);
        headTitleLinesView = null;
        loginTextView.setOnClickListener(null);
        loginTextView = null;
        noLoginRlView.setOnClickListener(null);
        noLoginRlView = null;
        refreshTextView.setOnClickListener(null);
        refreshTextView = null;
        networkWrongRlView.setOnClickListener(null);
        networkWrongRlView = null;
    }
}
