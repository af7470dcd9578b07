/*
 * Wires the popup's bottom area, reset and confirm views to
 * SpecialMainEnterpriseTypesPopwin.onClick through ButterKnife's DebouncingOnClickListener, and
 * keeps each view so unbind can detach it again. Utils.findRequiredView fails when an id is
 * missing from source.
 */
package com.selsanex.toushi.pop.categorypop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SpecialMainEnterpriseTypesPopwin_ViewBinding implements Unbinder {
  private SpecialMainEnterpriseTypesPopwin target;

  private View popBottomView;

  private View resetView;

  private View confirmView;

  @UiThread
  public SpecialMainEnterpriseTypesPopwin_ViewBinding(SpecialMainEnterpriseTypesPopwin target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pop_bottom, "method 'onClick'");
    popBottomView = view;
    // Each listener passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_enterprise_types_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_enterprise_types_confim, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are cleared and the view references dropped, so the views no longer call into
    // the popup.
    popBottomView.setOnClickListener(null);
    popBottomView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
