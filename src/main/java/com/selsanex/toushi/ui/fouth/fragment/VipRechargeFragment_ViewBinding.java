/*
 * Connects VipRechargeFragment's view fields to its layout and sends taps on eight of those views
 * to the fragment's single onClick(View). The constructor resolves every field by id and type
 * before the fragment uses them, and fails at bind time if any view is missing. Each clickable
 * view is also kept in a private field here so its listener can be removed later. unbind first
 * nulls all fragment fields, then detaches the listeners, and may run only once.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.widget.MyRecyclerView;

public class VipRechargeFragment_ViewBinding implements Unbinder {
  private VipRechargeFragment target;

  /**
   * The clickable views are held separately from the fragment's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View payRightNowLlView;

  private View payRightNowView;

  private View couponCountTvView;

  private View vipRechargeXieyiTvView;

  private View vipRechargeBaoyueXieyiTvView;

  private View toushiShopView;

  private View couponCountTvNewView;

  private View preferentialGroupBuyLlView;

  @UiThread
  public VipRechargeFragment_ViewBinding(final VipRechargeFragment target, View source) {
    this.target = target;

    View view;
    // Old and new pay layouts are both bound, each with its own pay button, coupon text and coupon
    // container.
    target.vip_pay_old_ll = Utils.findRequiredViewAsType(source, R.id.vip_pay_old_ll, "field 'vip_pay_old_ll'", RelativeLayout.class);
    target.vip_pay_new_ll = Utils.findRequiredViewAsType(source, R.id.vip_pay_new_ll, "field 'vip_pay_new_ll'", LinearLayout.class);
    target.vip_pay_gridview = Utils.findRequiredViewAsType(source, R.id.vip_pay_gridview, "field 'vip_pay_gridview'", MyGridView.class);
    target.vip_pay_recyclerview = Utils.findRequiredViewAsType(source, R.id.vip_pay_recyclerview, "field 'vip_pay_recyclerview'", MyRecyclerView.class);
    // Lookup and cast are separate steps, so a missing view produces an error that names both the
    // field and its onClick method.
    view = Utils.findRequiredView(source, R.id.pay_right_now_ll, "field 'pay_right_now_ll' and method 'onClick'");
    target.pay_right_now_ll = Utils.castView(view, R.id.pay_right_now_ll, "field 'pay_right_now_ll'", LinearLayout.class);
    payRightNowLlView = view;
    // Filters rapid repeat taps before forwarding them to the fragment; every clickable view below
    // follows this same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_right_now, "field 'pay_right_now' and method 'onClick'");
    target.pay_right_now = Utils.castView(view, R.id.pay_right_now, "field 'pay_right_now'", TextView.class);
    payRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no taps use the one-step lookup, which checks id and type together.
    target.vip_pay_top = Utils.findRequiredViewAsType(source, R.id.vip_pay_top, "field 'vip_pay_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_count_tv, "field 'coupon_count_tv' and method 'onClick'");
    target.coupon_count_tv = Utils.castView(view, R.id.coupon_count_tv, "field 'coupon_count_tv'", TextView.class);
    couponCountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_recharge_xieyi_tv, "field 'vip_recharge_xieyi_tv' and method 'onClick'");
    target.vip_recharge_xieyi_tv = Utils.castView(view, R.id.vip_recharge_xieyi_tv, "field 'vip_recharge_xieyi_tv'", TextView.class);
    vipRechargeXieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_recharge_baoyue_xieyi_tv, "field 'vip_recharge_baoyue_xieyi_tv' and method 'onClick'");
    target.vip_recharge_baoyue_xieyi_tv = Utils.castView(view, R.id.vip_recharge_baoyue_xieyi_tv, "field 'vip_recharge_baoyue_xieyi_tv'", TextView.class);
    vipRechargeBaoyueXieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_recharge_plan_tv = Utils.findRequiredViewAsType(source, R.id.vip_recharge_plan_tv, "field 'vip_recharge_plan_tv'", TextView.class);
    target.gif_send_iv = Utils.findRequiredViewAsType(source, R.id.gif_send_iv, "field 'gif_send_iv'", ImageView.class);
    target.coupon_vip_pay_ll = Utils.findRequiredViewAsType(source, R.id.coupon_vip_pay_ll, "field 'coupon_vip_pay_ll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toushi_shop, "field 'toushi_shop' and method 'onClick'");
    target.toushi_shop = Utils.castView(view, R.id.toushi_shop, "field 'toushi_shop'", RelativeLayout.class);
    toushiShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pay_vip_bottom_ll_new = Utils.findRequiredViewAsType(source, R.id.pay_vip_bottom_ll_new, "field 'pay_vip_bottom_ll_new'", LinearLayout.class);
    // Unlike pay_right_now, the new pay button is bound only as a field and gets no click listener
    // here.
    target.pay_right_now_new = Utils.findRequiredViewAsType(source, R.id.pay_right_now_new, "field 'pay_right_now_new'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.coupon_count_tv_new, "field 'coupon_count_tv_new' and method 'onClick'");
    target.coupon_count_tv_new = Utils.castView(view, R.id.coupon_count_tv_new, "field 'coupon_count_tv_new'", TextView.class);
    couponCountTvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.coupon_vip_pay_ll_new = Utils.findRequiredViewAsType(source, R.id.coupon_vip_pay_ll_new, "field 'coupon_vip_pay_ll_new'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.preferential_group_buy_ll, "field 'preferential_group_buy_ll' and method 'onClick'");
    target.preferential_group_buy_ll = Utils.castView(view, R.id.preferential_group_buy_ll, "field 'preferential_group_buy_ll'", RelativeLayout.class);
    preferentialGroupBuyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer refers to any view from this layout.
    target.vip_pay_old_ll = null;
    target.vip_pay_new_ll = null;
    target.vip_pay_gridview = null;
    target.vip_pay_recyclerview = null;
    target.pay_right_now_ll = null;
    target.pay_right_now = null;
    target.vip_pay_top = null;
    target.coupon_count_tv = null;
    target.vip_recharge_xieyi_tv = null;
    target.vip_recharge_baoyue_xieyi_tv = null;
    target.vip_recharge_plan_tv = null;
    target.gif_send_iv = null;
    target.coupon_vip_pay_ll = null;
    target.toushi_shop = null;
    target.pay_vip_bottom_ll_new = null;
    target.pay_right_now_new = null;
    target.checkbox = null;
    target.coupon_count_tv_new = null;
    target.coupon_vip_pay_ll_new = null;
    target.preferential_group_buy_ll = null;

    // The saved view references are used here because the fragment fields are already null; each
    // listener is removed so none of these views keeps forwarding taps to the fragment.
    payRightNowLlView.setOnClickListener(null);
    payRightNowLlView = null;
    payRightNowView.setOnClickListener(null);
    payRightNowView = null;
    couponCountTvView.setOnClickListener(null);
    couponCountTvView = null;
    vipRechargeXieyiTvView.setOnClickListener(null);
    vipRechargeXieyiTvView = null;
    vipRechargeBaoyueXieyiTvView.setOnClickListener(null);
    vipRechargeBaoyueXieyiTvView = null;
    toushiShopView.setOnClickListener(null);
    toushiShopView = null;
    couponCountTvNewView.setOnClickListener(null);
    couponCountTvNewView = null;
    preferentialGroupBuyLlView.setOnClickListener(null);
    preferentialGroupBuyLlView = null;
  }
}
