/*
 * Binds CouponFragment's views for ButterKnife. The constructor looks up each required view in the
 * inflated source view, casts it and stores it in the fragment's fields. It also attaches
 * debounced click listeners to the two tab headers, which forward to CouponFragment.onClick.
 * unbind undoes this by setting every bound field to null and removing both listeners, so the
 * fragment's callbacks null-check views that may already be gone. A binding can be unbound only
 * once.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

/**
 * Keeps the fragment and the two header views from binding until unbind.
 */
public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View vipCouponView;
    private View quanyiShopView;

    @UiThread
    public CouponFragment_ViewBinding(final CouponFragment target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if the id is missing from the layout or the view has a
        // different type. A layout that drops any of these ids therefore fails as soon as it is
        // bound.
        target.coupon_rl = Utils.findRequiredViewAsType(source, R.id.coupon_rl, "field 'coupon_rl'", RecyclerView.class);
        target.shop_rl = Utils.findRequiredViewAsType(source, R.id.shop_rl, "field 'shop_rl'", RecyclerView.class);
        target.shop_refresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'shop_refresh'", SmartRefreshLayout.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", ImageView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        target.shop_down = Utils.findRequiredViewAsType(source, R.id.shop_down, "field 'shop_down'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.vip_coupon_ll, "field 'vip_coupon_ll' and method 'onClick'");
        target.vip_coupon_ll = Utils.castView(view, R.id.vip_coupon_ll, "field 'vip_coupon_ll'", LinearLayout.class);
        vipCouponView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
        // main thread, has run. A fast double tap on a header therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vip_coupon_tv = Utils.findRequiredViewAsType(source, R.id.vip_coupon_tv, "field 'vip_coupon_tv'", TextView.class);
        target.vip_coupon_line = Utils.findRequiredViewAsType(source, R.id.vip_coupon_line, "field 'vip_coupon_line'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quanyi_shop_ll, "field 'quanyi_shop_ll' and method 'onClick'");
        target.quanyi_shop_ll = Utils.castView(view, R.id.quanyi_shop_ll, "field 'quanyi_shop_ll'", LinearLayout.class);
        quanyiShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.quanyi_shop_tv = Utils.findRequiredViewAsType(source, R.id.quanyi_shop_tv, "field 'quanyi_shop_tv'", TextView.class);
        target.quanyi_shop_line = Utils.findRequiredViewAsType(source, R.id.quanyi_shop_line, "field 'quanyi_shop_line'", TextView.class);
        target.coupon_top_ll = Utils.findRequiredViewAsType(source, R.id.coupon_top_ll, "field 'coupon_top_ll'", LinearLayout.class);
        target.coupon_scrollView = Utils.findRequiredViewAsType(source, R.id.coupon_scrollView, "field 'coupon_scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null is what the fragment's null checks detect when a network
        // callback arrives after the view is gone.
        target.coupon_rl = null;
        target.shop_rl = null;
        target.shop_refresh = null;
        target.no_data = null;
        target.no_data_rl = null;
        target.shop_down = null;
        target.vip_coupon_ll = null;
        target.vip_coupon_tv = null;
        target.vip_coupon_line = null;
        target.quanyi_shop_ll = null;
        target.quanyi_shop_tv = null;
        target.quanyi_shop_line = null;
        target.coupon_top_ll = null;
        target.coupon_scrollView = null;

        // Removing the listeners drops the header views' references to this binding and, through
        // it, to the fragment.
        vipCouponView.setOnClickListener(null);
        vipCouponView = null;
        quanyiShopView.setOnClickListener(null);
        quanyiShopView = null;
    }
}
