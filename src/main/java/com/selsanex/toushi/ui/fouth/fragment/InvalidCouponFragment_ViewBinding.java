/*
 * Connects InvalidCouponFragment's five view fields to the views with matching ids inside source,
 * and later releases them. Each lookup fails if its id is missing or the view has another type.
 * unbind may run only once: it clears target first, so a second call throws. It then nulls every
 * field, which is why the fragment's callbacks check no_data_rl for null.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class InvalidCouponFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already released.
   */
  private InvalidCouponFragment target;

  @UiThread
  public InvalidCouponFragment_ViewBinding(InvalidCouponFragment target, View source) {
    this.target = target;

    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any repeated unbind.
    this.target = null;

    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.no_data_rl = null;
    target.details_iv = null;
    target.loading_ll_details = null;
  }
}
