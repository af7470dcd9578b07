/*
 * Wires the views of an ExChangeRecordActivity layout into its fields and forwards back-icon taps
 * to the activity's onClick. The constructor looks each view up by id under a root view and keeps
 * the back icon. unbind, which may run only once, nulls every field and detaches that listener.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class ExChangeRecordActivity_ViewBinding implements Unbinder {
  private ExChangeRecordActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View viewBackIv;

  @UiThread
  public ExChangeRecordActivity_ViewBinding(ExChangeRecordActivity target) {
    // Lookups start from the decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeRecordActivity_ViewBinding(final ExChangeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // Repeat taps arriving before the previous one is handled are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The list and refresh layout are bound as fields only; the activity attaches their adapter
    // and listeners itself.
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.mSmartRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'mSmartRefreshLayout1'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeRecordActivity target = this.target;
    // A second unbind throws, because the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.subscribe_rl = null;
    target.mSmartRefreshLayout1 = null;

    // Removing the listener drops the view's reference back to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
