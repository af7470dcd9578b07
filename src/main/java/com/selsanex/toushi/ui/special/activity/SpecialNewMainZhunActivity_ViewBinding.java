/*
 * Binds SpecialNewMainZhunActivity's annotated fields to views found under a root view and
 * forwards clicks on the back and search views to its onClick; unbind clears the fields and
 * listeners. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SpecialNewMainZhunActivity_ViewBinding implements Unbinder {
  private SpecialNewMainZhunActivity target;

  /**
   * backView and searchView are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View searchView;

  @UiThread
  public SpecialNewMainZhunActivity_ViewBinding(SpecialNewMainZhunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialNewMainZhunActivity_ViewBinding(final SpecialNewMainZhunActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when its id is missing from the searched
    // hierarchy.
    target.frame_layout_special_zhun = Utils.findRequiredViewAsType(source, R.id.frame_layout_special_zhun, "field 'frame_layout_special_zhun'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // Both click listeners drop quick repeat clicks and forward to the same onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result' and method 'onClick'");
    target.tv_search_result = Utils.castView(view, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_search_result = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'et_search_result'", EditText.class);
    target.special_function_top_iv = Utils.findRequiredViewAsType(source, R.id.special_function_top_iv, "field 'special_function_top_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNewMainZhunActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_layout_special_zhun = null;
    target.back = null;
    target.tv_search_result = null;
    target.et_search_result = null;
    target.special_function_top_iv = null;

    // Removing the listeners stops the kept views from calling back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
