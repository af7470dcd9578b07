/*
 * Binds MiniVipRechargeFragment's webView field to the view with id webView, failing at bind time
 * if that view is absent or is not a TBSWebView. unbind clears the field and throws if it is
 * called a second time.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.TBSWebView;

public class MiniVipRechargeFragment_ViewBinding implements Unbinder {
  private MiniVipRechargeFragment target;

  @UiThread
  public MiniVipRechargeFragment_ViewBinding(MiniVipRechargeFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", TBSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniVipRechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
