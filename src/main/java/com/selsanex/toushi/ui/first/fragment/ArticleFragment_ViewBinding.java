/*
 * Binds the article list fragment's views from a root view that the caller supplies, writing each
 * one into the matching fragment field. Five of the views also get a debouncing click listener
 * that calls the fragment's onClick. Those five views are kept here so unbind can detach them.
 * unbind clears every fragment field and listener, and a second call throws.
 */
package com.selsanex.toushi.ui.first.fragment;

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

import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that null is what marks this binder as
     * already cleared.
     */
    private com.selsanex.toushi.ui.first.fragment.ArticleFragment target;
    /**
     * These fields hold the clickable views only for unbind. They are not read anywhere else in
     * this class.
     */
    private View specialLlView;
    private View noDataRefreshView;
    private View tvLoginOrOpenVipView;
    private View touziMoreView;
    private View mainListAdIvView;
    @UiThread
    public ArticleFragment_ViewBinding(final com.selsanex.toushi.ui.first.fragment.ArticleFragment target, View source) {
        this.target = target;

        target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
        // The field smartRefreshLayout is bound to the id mSmartRefreshLayout1, so the field name
        // and the layout id differ here.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Both banner containers are required as RatioRelativeLayout. The cast fails if the layout
        // declares a different class for either id.
        target.rel_banner = Utils.findRequiredViewAsType(source, R.id.rel_banner, "field 'rel_banner'", RatioRelativeLayout.class);
        target.rel_banner2 = Utils.findRequiredViewAsType(source, R.id.rel_banner2, "field 'rel_banner2'", RatioRelativeLayout.class);
        target.special_iv = Utils.findRequiredViewAsType(source, R.id.special_iv, "field 'special_iv'", ImageView.class);
        View view;
        // For a clickable view, the lookup, the cast, the stored reference and the listener all
        // use this same View object.
        view = Utils.findRequiredView(source, R.id.special_ll, "field 'special_ll' and method 'onClick'");
        target.special_ll = Utils.castView(view, R.id.special_ll, "field 'special_ll'", LinearLayout.class);
        specialLlView = view;
        // Each listener forwards the clicked view to onClick, so that one method branches over
        // special_ll, no_data_refresh, tv_login_or_open_vip, touzi_more and main_list_ad_iv.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_data_refresh, "field 'no_data_refresh' and method 'onClick'");
        target.no_data_refresh = Utils.castView(view, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
        noDataRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
        target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
        // The text view and the clickable view with almost the same id are separate bindings. Only
        // the one without the _text suffix receives clicks.
        target.tv_login_or_open_vip_text = Utils.findRequiredViewAsType(source, R.id.tv_login_or_open_vip_text, "field 'tv_login_or_open_vip_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_or_open_vip, "field 'tv_login_or_open_vip' and method 'onClick'");
        target.tv_login_or_open_vip = Utils.castView(view, R.id.tv_login_or_open_vip, "field 'tv_login_or_open_vip'", TextView.class);
        tvLoginOrOpenVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.article_bottom_ll = Utils.findRequiredViewAsType(source, R.id.article_bottom_ll, "field 'article_bottom_ll'", LinearLayout.class);
        target.main_touzi_tool_ll = Utils.findRequiredViewAsType(source, R.id.main_touzi_tool_ll, "field 'main_touzi_tool_ll'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.touzi_more, "field 'touzi_more' and method 'onClick'");
        target.touzi_more = Utils.castView(view, R.id.touzi_more, "field 'touzi_more'", TextView.class);
        touziMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.main_touzi_tool_rlv = Utils.findRequiredViewAsType(source, R.id.main_touzi_tool_rlv, "field 'main_touzi_tool_rlv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.main_list_ad_iv, "field 'main_list_ad_iv' and method 'onClick'");
        target.main_list_ad_iv = Utils.castView(view, R.id.main_list_ad_iv, "field 'main_list_ad_iv'", ImageView.class);
        mainListAdIvView = view;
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
        com.selsanex.toushi.ui.first.fragment.ArticleFragment target = this.target;
        // This guard makes unbind usable only once: the target was already nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null, so any of its callbacks that run
        // later must check them before use, as CurriculumFragment does.
        target.subscribe_rl = null;
        target.smartRefreshLayout = null;
        target.rel_banner = null;
        target.rel_banner2 = null;
        target.special_iv = null;
        target.special_ll = null;
        target.no_data_refresh = null;
        target.no_data_rl = null;
        target.details_iv = null;
        target.loading_ll_details = null;
        target.tv_login_or_open_vip_text = null;
        target.tv_login_or_open_vip = null;
        target.article_bottom_ll = null;
        target.main_touzi_tool_ll = null;
        target.touzi_more = null;
        target.main_touzi_tool_rlv = null;
        target.main_list_ad_iv = null;

        // Removing the listeners releases the fragment, which the anonymous listeners capture
        // through target.
        specialLlView.setOnClickListener(null);
        specialLlView = null;
        noDataRefreshView.setOnClickListener(null);
        noDataRefreshView = null;
        tvLoginOrOpenVipView.setOnClickListener(null);
        tvLoginOrOpenVipView = null;
        touziMoreView.setOnClickListener(null);
        touziMoreView = null;
        mainListAdIvView.setOnClickListener(null);
        mainListAdIvView = null;
    }
}
