/*
 * Binds VipRechargeActivity's annotated view fields to views found under a root view. It also
 * routes clicks on back_iv and tv_contact to the activity's onClick through debouncing listeners.
 * unbind reverses this by clearing the fields and removing both listeners, and it can succeed only
 * once per binding.
 */
package com.selsanex.toushi.ui.fouth.activity;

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
import com.selsanex.toushi.widget.MyGridView;

public class VipRechargeActivity_ViewBinding implements Unbinder {
  private VipRechargeActivity target;

  private View backIvView;

  private View tvContactView;

  @UiThread
  public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is absent or the view has the wrong type,
    // so a layout lacking any of these views fails here.
    target.vip_pay_gridview = Utils.findRequiredViewAsType(source, R.id.vip_pay_gridview, "field 'vip_pay_gridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    // The view is kept so unbind can remove its click listener later.
    backIvView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap does not run the back logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pay_right_now = Utils.findRequiredViewAsType(source, R.id.pay_right_now, "field 'pay_right_now'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_pay_top = Utils.findRequiredViewAsType(source, R.id.vip_pay_top, "field 'vip_pay_top'", ImageView.class);
    target.first_tab = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'first_tab'", TabLayout.class);
    target.viewpager__whole_callcard = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewpager__whole_callcard'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRechargeActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_pay_gridview = null;
    target.back_iv = null;
    target.pay_right_now = null;
    target.tv_contact = null;
    target.vip_pay_top = null;
    target.first_tab = null;
    target.viewpager__whole_callcard = null;

    // Removing the listeners stops them from calling back into an activity that no longer has
    // views bound.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
