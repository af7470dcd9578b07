/*
 * Binds the special main screen's views into fields of a fragment and sends clicks on twelve of
 * them to the fragment's onClick through debouncing listeners. Many controls come in light and
 * dark pairs, such as the VIP time, the VIP icon and the customer, shop and card rows, and both
 * members of each pair are bound. Two buy-VIP views get listeners but no fragment field, so only
 * this binding refers to them. Unbind clears the 25 fragment fields, detaches all twelve
 * listeners, and throws if called again.
 */
package com.selsanex.toushi.ui.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.ColorRelativeLayout;

/**
 * Tracks one fragment's bindings from the constructor until unbind.
 */
public class SpecialMainFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks this to reject a repeat call.
     */
    private SpecialMainFragment target;

    /**
     * Fields for the views that got click listeners, kept so unbind can remove each listener,
     * including the two buy-VIP views that have no field on the fragment.
     */
    private View giveOtherVipView;
    private View giveOtherVipDarkView;
    private View customerView;
    private View customerDarkView;
    private View vipSendView;
    private View vipSendDarkView;
    private View shopView;
    private View shopDarkView;
    private View cardView;
    private View cardDarkView;
    private View buyVipDarkView;
    private View buyVipView;

    /**
     * Unlike an activity binding, there is no window to search, so the caller must pass the
     * fragment's inflated root as source. Any required id that is absent or of the wrong class
     * throws at once.
     */
    @UiThread
    public SpecialMainFragment_ViewBinding(final SpecialMainFragment target, View source) {
        this.target = target;

        View view;
        // The three RecyclerViews and the SmartRefreshLayout are only stored; they get no
        // listeners.
        target.special_main_function_rl = Utils.findRequiredViewAsType(source, R.id.special_main_function_rl, "field 'special_main_function_rl'", RecyclerView.class);
        target.special_main_area_rl = Utils.findRequiredViewAsType(source, R.id.special_main_area_rl, "field 'special_main_area_rl'", RecyclerView.class);
        target.special_main_rl = Utils.findRequiredViewAsType(source, R.id.special_main_rl, "field 'special_main_rl'", RecyclerView.class);
        target.mSmartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'mSmartRefreshLayout1'", SmartRefreshLayout.class);
        target.shadowlayout_main_function = Utils.findRequiredViewAsType(source, R.id.shadowlayout_main_function, "field 'shadowlayout_main_function'", ShadowLayout.class);
        target.special_main_vip_time = Utils.findRequiredViewAsType(source, R.id.special_main_vip_time, "field 'special_main_vip_time'", TextView.class);
        // Bound as ColorRelativeLayout, so the layout must declare that exact widget class at this
        // id or castView throws.
        target.rl_vip_bg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'rl_vip_bg'", ColorRelativeLayout.class);
        target.special_main_vip_time_dark = Utils.findRequiredViewAsType(source, R.id.special_main_vip_time_dark, "field 'special_main_vip_time_dark'", TextView.class);
        target.special_main_vip_iv = Utils.findRequiredViewAsType(source, R.id.special_main_vip_iv, "field 'special_main_vip_iv'", ImageView.class);
        target.special_main_vip_iv_dark = Utils.findRequiredViewAsType(source, R.id.special_main_vip_iv_dark, "field 'special_main_vip_iv_dark'", ImageView.class);
        // The light and dark give-VIP texts both get listeners; onClick can tell them apart only
        // by the view it receives.
        view = Utils.findRequiredView(source, R.id.special_main_give_other_vip_tv, "field 'special_main_give_other_vip_tv' and method 'onClick'");
        target.special_main_give_other_vip_tv = Utils.castView(view, R.id.special_main_give_other_vip_tv, "field 'special_main_give_other_vip_tv'", TextView.class);
        giveOtherVipView = view;
        // The debouncing listener forwards the tap to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each dark variant is bound and wired in the same way as its light twin, so both must
        // exist in the layout even if only one is visible.
        view = Utils.findRequiredView(source, R.id.special_main_give_other_vip_tv_dark, "field 'special_main_give_other_vip_tv_dark' and method 'onClick'");
        target.special_main_give_other_vip_tv_dark = Utils.castView(view, R.id.special_main_give_other_vip_tv_dark, "field 'special_main_give_other_vip_tv_dark'", TextView.class);
        giveOtherVipDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_costomer_ll, "field 'special_main_costomer_ll' and method 'onClick'");
        target.special_main_costomer_ll = Utils.castView(view, R.id.special_main_costomer_ll, "field 'special_main_costomer_ll'", LinearLayout.class);
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_costomer_ll_dark, "field 'special_main_costomer_ll_dark' and method 'onClick'");
        target.special_main_costomer_ll_dark = Utils.castView(view, R.id.special_main_costomer_ll_dark, "field 'special_main_costomer_ll_dark'", LinearLayout.class);
        customerDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_vip_send_ll, "field 'special_main_vip_send_ll' and method 'onClick'");
        target.special_main_vip_send_ll = Utils.castView(view, R.id.special_main_vip_send_ll, "field 'special_main_vip_send_ll'", LinearLayout.class);
        vipSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_vip_send_ll_dark, "field 'special_main_vip_send_ll_dark' and method 'onClick'");
        target.special_main_vip_send_ll_dark = Utils.castView(view, R.id.special_main_vip_send_ll_dark, "field 'special_main_vip_send_ll_dark'", LinearLayout.class);
        vipSendDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_shop_ll, "field 'special_main_shop_ll' and method 'onClick'");
        target.special_main_shop_ll = Utils.castView(view, R.id.special_main_shop_ll, "field 'special_main_shop_ll'", LinearLayout.class);
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_shop_ll_dark, "field 'special_main_shop_ll_dark' and method 'onClick'");
        target.special_main_shop_ll_dark = Utils.castView(view, R.id.special_main_shop_ll_dark, "field 'special_main_shop_ll_dark'", LinearLayout.class);
        shopDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.special_main_card_ll, "field 'special_main_card_ll' and method 'onClick'");
        target.special_main_card_ll = Utils.castView(view, R.id.special_main_card_ll, "field 'special_main_card_ll'", LinearLayout.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without listeners are interleaved with clickable ones; the order only decides
        // which missing id is reported first.
        target.tv_special_main_vip = Utils.findRequiredViewAsType(source, R.id.tv_special_main_vip, "field 'tv_special_main_vip'", TextView.class);
        target.tv_special_main_vip_dark = Utils.findRequiredViewAsType(source, R.id.tv_special_main_vip_dark, "field 'tv_special_main_vip_dark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.special_main_card_ll_dark, "field 'special_main_card_ll_dark' and method 'onClick'");
        target.special_main_card_ll_dark = Utils.castView(view, R.id.special_main_card_ll_dark, "field 'special_main_card_ll_dark'", LinearLayout.class);
        cardDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The dark and light VIP containers are both ColorRelativeLayout, matching rl_vip_bg.
        target.ll_vip_dark = Utils.findRequiredViewAsType(source, R.id.ll_vip_dark, "field 'll_vip_dark'", ColorRelativeLayout.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.ll_vip_light = Utils.findRequiredViewAsType(source, R.id.ll_vip_light, "field 'll_vip_light'", ColorRelativeLayout.class);
        // The description names only the method, because this view gets no fragment field; there
        // is no castView, and the View is kept only in buyVipDarkView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_buy_vip_dark, "method 'onClick'");
        buyVipDarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The light buy-VIP view follows the same pattern: it gets a listener but no field.
        view = Utils.findRequiredView(source, R.id.ll_buy_vip, "method 'onClick'");
        buyVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears target first, so any later call sees null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        SpecialMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls all 25 fragment fields set in the constructor; the two buy-VIP views are not among
        // them because they were never assigned to the fragment.
        target.special_main_function_rl = null;
        target.special_main_area_rl = null;
        target.special_main_rl = null;
        target.mSmartRefreshLayout1 = null;
        target.shadowlayout_main_function = null;
        target.special_main_vip_time = null;
        target.rl_vip_bg = null;
        target.special_main_vip_time_dark = null;
        target.special_main_vip_iv = null;
        target.special_main_vip_iv_dark = null;
        target.special_main_give_other_vip_tv = null;
        target.special_main_give_other_vip_tv_dark = null;
        target.special_main_costomer_ll = null;
        target.special_main_costomer_ll_dark = null;
        target.special_main_vip_send_ll = null;
        target.special_main_vip_send_ll_dark = null;
        target.special_main_shop_ll = null;
        target.special_main_shop_ll_dark = null;
        target.special_main_card_ll = null;
        target.tv_special_main_vip = null;
        target.tv_special_main_vip_dark = null;
        target.special_main_card_ll_dark = null;
        target.ll_vip_dark = null;
        target.iv_vip = null;
        target.ll_vip_light = null;

        // Detaches each listener, whose closure holds the fragment, so views that outlive the
        // unbind cannot call back into it.
        giveOtherVipView.setOnClickListener(null);
        giveOtherVipView = null;
        giveOtherVipDarkView.setOnClickListener(null);
        giveOtherVipDarkView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        customerDarkView.setOnClickListener(null);
        customerDarkView = null;
        vipSendView.setOnClickListener(null);
        vipSendView = null;
        vipSendDarkView.setOnClickListener(null);
        vipSendDarkView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        shopDarkView.setOnClickListener(null);
        shopDarkView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        cardDarkView.setOnClickListener(null);
        cardDarkView = null;
        // The two view-only bindings also need their listeners removed, since no fragment field
        // would reach them otherwise.
        buyVipDarkView.setOnClickListener(null);
        buyVipDarkView = null;
        buyVipView.setOnClickListener(null);
        buyVipView = null;
    }
}
