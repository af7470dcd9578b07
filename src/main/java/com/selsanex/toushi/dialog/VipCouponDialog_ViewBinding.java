/*
 * Connects the coupon dialog's close icon to VipCouponDialog.onClick through a debounced click
 * listener, so rapid repeated taps are ignored, and removes that link on unbind. The constructor
 * fails if source has no view with the close id.
 */
package com.selsanex.toushi.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class VipCouponDialog_ViewBinding implements Unbinder {
  private VipCouponDialog target;

  private View closeView;

  @UiThread
  public VipCouponDialog_ViewBinding(final VipCouponDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.diss, "method 'onClick'");
    closeView = view;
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
    VipCouponDialog target = this.target;
    // Unbind may run only once: a second call throws because target was cleared by the first, and
    // dropping the listener and view lets the dialog be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
