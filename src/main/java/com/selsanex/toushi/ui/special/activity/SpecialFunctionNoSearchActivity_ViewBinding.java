/*
 * Binds SpecialFunctionNoSearchActivity's three annotated views and sends clicks on back, filtered
 * by a debouncing listener, to the activity's onClick. Only back is also kept as a separate field,
 * so unbind can remove its listener. unbind nulls all fields and throws if it is called again.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SpecialFunctionNoSearchActivity_ViewBinding implements Unbinder {
  private SpecialFunctionNoSearchActivity target;

  private View backView;

  @UiThread
  public SpecialFunctionNoSearchActivity_ViewBinding(SpecialFunctionNoSearchActivity target) {
    // With no root given, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialFunctionNoSearchActivity_ViewBinding(final SpecialFunctionNoSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type raises an exception naming this field.
    target.frame_layout_special_zhun = Utils.findRequiredViewAsType(source, R.id.frame_layout_special_zhun, "field 'frame_layout_special_zhun'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.special_function_top_iv = Utils.findRequiredViewAsType(source, R.id.special_function_top_iv, "field 'special_function_top_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialFunctionNoSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_layout_special_zhun = null;
    target.back = null;
    target.special_function_top_iv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
