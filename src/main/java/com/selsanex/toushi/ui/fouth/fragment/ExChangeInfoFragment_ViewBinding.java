/*
 * Connects the fragment's webview field to its layout: the constructor finds the view by id and
 * stores it in the field, and unbind clears it.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ExChangeInfoFragment_ViewBinding implements Unbinder {
  private ExChangeInfoFragment target;

  @UiThread
  public ExChangeInfoFragment_ViewBinding(ExChangeInfoFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeInfoFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the WebView.
    target.webview = null;
  }
}
