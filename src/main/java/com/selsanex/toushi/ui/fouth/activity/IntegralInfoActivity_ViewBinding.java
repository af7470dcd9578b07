/*
 * Binds IntegralInfoActivity's list, refresh layout, title, back button and empty placeholder into
 * its fields. Only the back button gets a listener, which forwards to the activity's onClick.
 * unbind nulls every field, detaches that listener, and throws if it runs twice.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class IntegralInfoActivity_ViewBinding implements Unbinder {
  private IntegralInfoActivity target;

  /**
   * The back button is kept here so unbind can remove its listener after the target's field is
   * nulled.
   */
  private View viewBackIv;

  @UiThread
  public IntegralInfoActivity_ViewBinding(IntegralInfoActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralInfoActivity_ViewBinding(final IntegralInfoActivity target, View source) {
    this.target = target;

    View view;
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    // The field name differs from the layout id, so renaming either one means updating this
    // lookup.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralInfoActivity target = this.target;
    // Nulling target marks the binding as cleared, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.back_iv = null;
    target.head_title = null;
    target.no_data_rl = null;

    // Removing the listener drops the listener's reference to the activity held through the view.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
