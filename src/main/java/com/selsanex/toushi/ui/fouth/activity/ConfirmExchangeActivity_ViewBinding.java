/*
 * Binds ConfirmExchangeActivity's annotated fields to views found under a root view, and routes
 * clicks and check changes back to the activity's onClick and onCheckedChanged. The one-argument
 * constructor uses the window's decor view as that root. Views that receive listeners are also
 * kept here, so unbind can detach those listeners after it has nulled the target's fields. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ConfirmExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as released.
   */
  private ConfirmExchangeActivity target;

  /**
   * These five views carry listeners and are held only so unbind can remove those listeners later.
   */
  private View backIvView;
  private View exchangeRightNowView;
  private View integralRadioView;
  private View payMoneyRadioView;
  private View updateAddressView;

  @UiThread
  public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target) {
    // The decor view is the window's root, so every id below is searched for in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmExchangeActivity_ViewBinding(final ConfirmExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to target.onClick, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no listener are found and cast in a single step with findRequiredViewAsType.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_right_now, "field 'exchange_right_now' and method 'onClick'");
    target.exchange_right_now = Utils.castView(view, R.id.exchange_right_now, "field 'exchange_right_now'", TextView.class);
    exchangeRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.exchange_info_name = Utils.findRequiredViewAsType(source, R.id.exchange_info_name, "field 'exchange_info_name'", TextView.class);
    target.exchange_price = Utils.findRequiredViewAsType(source, R.id.exchange_price, "field 'exchange_price'", TextView.class);
    target.exchange_info_iv = Utils.findRequiredViewAsType(source, R.id.exchange_info_iv, "field 'exchange_info_iv'", ImageView.class);
    target.tv_pay_tyep = Utils.findRequiredViewAsType(source, R.id.tv_pay_tyep, "field 'tv_pay_tyep'", TextView.class);
    target.exchange_pay_price = Utils.findRequiredViewAsType(source, R.id.exchange_pay_price, "field 'exchange_pay_price'", TextView.class);
    target.exchange_pay_company = Utils.findRequiredViewAsType(source, R.id.exchange_pay_company, "field 'exchange_pay_company'", TextView.class);
    target.exchange_integral = Utils.findRequiredViewAsType(source, R.id.exchange_integral, "field 'exchange_integral'", TextView.class);
    target.exchange_integral_company = Utils.findRequiredViewAsType(source, R.id.exchange_integral_company, "field 'exchange_integral_company'", TextView.class);
    // The check-change listeners are plain rather than debounced, so every toggle reaches
    // onCheckedChanged, including programmatic setChecked calls made after this constructor has
    // run.
    view = Utils.findRequiredView(source, R.id.confirm_radio_integral, "field 'confirm_radio_integral' and method 'onCheckedChanged'");
    target.confirm_radio_integral = Utils.castView(view, R.id.confirm_radio_integral, "field 'confirm_radio_integral'", RadioButton.class);
    integralRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // Wired like the points button, so both buttons share the single onCheckedChanged handler in
    // the activity.
    view = Utils.findRequiredView(source, R.id.confirm_radio_pay_money, "field 'confirm_radio_pay_money' and method 'onCheckedChanged'");
    target.confirm_radio_pay_money = Utils.castView(view, R.id.confirm_radio_pay_money, "field 'confirm_radio_pay_money'", RadioButton.class);
    payMoneyRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.confirm_tv_integral = Utils.findRequiredViewAsType(source, R.id.confirm_tv_integral, "field 'confirm_tv_integral'", TextView.class);
    target.confirm_tv_pay_money = Utils.findRequiredViewAsType(source, R.id.confirm_tv_pay_money, "field 'confirm_tv_pay_money'", TextView.class);
    target.confirm_tv_pay_total_money = Utils.findRequiredViewAsType(source, R.id.confirm_tv_pay_total_money, "field 'confirm_tv_pay_total_money'", TextView.class);
    target.exchange_company = Utils.findRequiredViewAsType(source, R.id.exchange_company, "field 'exchange_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_address, "field 'update_address' and method 'onClick'");
    target.update_address = Utils.castView(view, R.id.update_address, "field 'update_address'", TextView.class);
    updateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address_et_name = Utils.findRequiredViewAsType(source, R.id.address_et_name, "field 'address_et_name'", TextView.class);
    target.address_et_phone = Utils.findRequiredViewAsType(source, R.id.address_et_phone, "field 'address_et_phone'", TextView.class);
    target.address_et_region = Utils.findRequiredViewAsType(source, R.id.address_et_region, "field 'address_et_region'", TextView.class);
    target.address_et_address = Utils.findRequiredViewAsType(source, R.id.address_et_address, "field 'address_et_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmExchangeActivity target = this.target;
    // Guards against a double release, since target has already been set to null by the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding no longer holds the activity.
    this.target = null;

    // After this, any activity code that touches these view fields gets a NullPointerException, so
    // unbind must follow the last use of the views.
    target.back_iv = null;
    target.head_title = null;
    target.exchange_right_now = null;
    target.exchange_info_name = null;
    target.exchange_price = null;
    target.exchange_info_iv = null;
    target.tv_pay_tyep = null;
    target.exchange_pay_price = null;
    target.exchange_pay_company = null;
    target.exchange_integral = null;
    target.exchange_integral_company = null;
    target.confirm_radio_integral = null;
    target.confirm_radio_pay_money = null;
    target.confirm_tv_integral = null;
    target.confirm_tv_pay_money = null;
    target.confirm_tv_pay_total_money = null;
    target.exchange_company = null;
    target.update_address = null;
    target.address_et_name = null;
    target.address_et_phone = null;
    target.address_et_region = null;
    target.address_et_address = null;

    // Listeners are removed from the kept views so a late click or check change no longer calls
    // into the released activity; each kept reference is then dropped.
    backIvView.setOnClickListener(null);
    backIvView = null;
    exchangeRightNowView.setOnClickListener(null);
    exchangeRightNowView = null;
    ((CompoundButton) integralRadioView).setOnCheckedChangeListener(null);
    integralRadioView = null;
    ((CompoundButton) payMoneyRadioView).setOnCheckedChangeListener(null);
    payMoneyRadioView = null;
    updateAddressView.setOnClickListener(null);
    updateAddressView = null;
  }
}
