/*
 * Connects ShopFantaikeH5Activity's @BindView fields to views found under the given root. It also
 * routes taps on refresh_text to the activity's onClick through a debouncing listener. unbind
 * clears those fields and the listener, and it can run only once.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.TBSWebView;

public class ShopFantaikeH5Activity_ViewBinding implements Unbinder {
  private ShopFantaikeH5Activity target;

  private View viewRefreshText;

  @UiThread
  public ShopFantaikeH5Activity_ViewBinding(ShopFantaikeH5Activity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFantaikeH5Activity_ViewBinding(final ShopFantaikeH5Activity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
    target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
    viewRefreshText = view;
    // The debouncing listener drops a second tap that comes too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.network_wrong_rl = Utils.findRequiredViewAsType(source, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.tbs_webview, "field 'webview'", TBSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFantaikeH5Activity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_text = null;
    target.network_wrong_rl = null;
    target.webview = null;

    // Removing the listener stops the view from keeping the activity alive through the click
    // callback.
    viewRefreshText.setOnClickListener(null);
    viewRefreshText = null;
  }
}
