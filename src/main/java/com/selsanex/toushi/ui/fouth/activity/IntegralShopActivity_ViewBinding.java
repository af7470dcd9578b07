/*
 * Binds IntegralShopActivity's views by id and routes clicks on back_iv, integral_info,
 * my_exchange, make_integral and shop_buy_iv to its onClick through DebouncingOnClickListener. The
 * clickable views are also kept in their own fields, so unbind can remove their listeners after it
 * nulls the activity's view fields. The constructor does all the binding at once, and unbind may
 * run only once per instance.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MyGridView;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private IntegralShopActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; head_title, integral_value and the
   * grid have no such field because they get no listener.
   */
  private View viewBackIv;

  private View viewIntegralInfo;

  private View viewMakeIntegral;

  private View viewShopBuyIv;

  private View viewMyExchange;

  @UiThread
  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    // Looks views up from the window's decor view, so the activity's content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralShopActivity_ViewBinding(final IntegralShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, and castView throws if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.integral_value = Utils.findRequiredViewAsType(source, R.id.integral_value, "field 'integral_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_info, "field 'integral_info' and method 'onClick'");
    target.integral_info = Utils.castView(view, R.id.integral_info, "field 'integral_info'", TextView.class);
    viewIntegralInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exchange, "field 'my_exchange' and method 'onClick'");
    target.my_exchange = Utils.castView(view, R.id.my_exchange, "field 'my_exchange'", TextView.class);
    viewMyExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_integral, "field 'make_integral' and method 'onClick'");
    target.make_integral = Utils.castView(view, R.id.make_integral, "field 'make_integral'", ImageView.class);
    viewMakeIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_buy_iv, "field 'shop_buy_iv' and method 'onClick'");
    target.shop_buy_iv = Utils.castView(view, R.id.shop_buy_iv, "field 'shop_buy_iv'", ImageView.class);
    viewShopBuyIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.integral_exchange_gridview = Utils.findRequiredViewAsType(source, R.id.integral_exchange_gridview, "field 'integral_exchange_gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopActivity target = this.target;
    // A second unbind call throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.integral_value = null;
    target.integral_info = null;
    target.my_exchange = null;
    target.make_integral = null;
    target.shop_buy_iv = null;
    target.integral_exchange_gridview = null;

    // Removing the listeners drops their references to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewIntegralInfo.setOnClickListener(null);
    viewIntegralInfo = null;
    viewMyExchange.setOnClickListener(null);
    viewMyExchange = null;
    viewMakeIntegral.setOnClickListener(null);
    viewMakeIntegral = null;
    viewShopBuyIv.setOnClickListener(null);
    viewShopBuyIv = null;
  }
}
