/*
 * Binds ADWebViewActivity's annotated fields to views found by id under a source view, which is
 * the window's decor view by default. The back, share and refresh views also get debouncing click
 * listeners that forward to the activity's onClick. unbind clears the fields and listeners and
 * throws if called twice.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.TBSWebView;

public class ADWebViewActivity_ViewBinding implements Unbinder {
  private ADWebViewActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View shareView;

  private View refreshView;

  @UiThread
  public ADWebViewActivity_ViewBinding(ADWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADWebViewActivity_ViewBinding(final ADWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // Repeated clicks in quick succession are dropped before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
    target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.network_wrong_rl = Utils.findRequiredViewAsType(source, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.tbs_webview, "field 'webview'", TBSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADWebViewActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.iv_share = null;
    target.refresh_text = null;
    target.network_wrong_rl = null;
    target.webview = null;

    // Removing the listeners drops the references that would otherwise keep the activity alive
    // through the views.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
