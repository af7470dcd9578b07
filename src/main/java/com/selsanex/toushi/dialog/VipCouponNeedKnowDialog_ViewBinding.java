/*
 * Connects the need-know dialog's acknowledge text to its onClick with a debounced listener, so
 * rapid repeated taps are ignored, and removes the listener on unbind.
 */
package com.selsanex.toushi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class VipCouponNeedKnowDialog_ViewBinding implements Unbinder {
  private VipCouponNeedKnowDialog target;

  private View knowView;

  @UiThread
  public VipCouponNeedKnowDialog_ViewBinding(final VipCouponNeedKnowDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_group_buy_know, "method 'onClick'");
    knowView = view;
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
    VipCouponNeedKnowDialog target = this.target;
    // A second unbind throws because target is already null after the first; clearing knowView
    // drops the last reference to the bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    knowView.setOnClickListener(null);
    knowView = null;
  }
}
