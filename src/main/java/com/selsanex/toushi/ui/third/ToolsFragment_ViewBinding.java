/*
 * The constructor finds each required view in source and writes it into the target fragment's
 * fields. The two clickable views are also kept in this binding's own fields so that unbind can
 * detach their listeners. unbind nulls the fragment's fields and this binding's fields, and it may
 * run only once.
 */
package com.selsanex.toushi.ui.third;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.ColorLinerLayout;
import com.selsanex.toushi.widget.ColorTextView;
import com.selsanex.toushi.widget.VerticalTextview;

/**
 * Binds ToolsFragment's @BindView fields and sends its two @OnClick ids (the search bar and its
 * button) to onClick.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ToolsFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View searchBarView;

  private View searchButtonView;

  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the message names the field and
    // method to report.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", ColorLinerLayout.class);
    searchBarView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both bound views call the same target.onClick and pass the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", ColorTextView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler; findRequiredViewAsType finds and casts each one in a
    // single step.
    target.tv_static_search = Utils.findRequiredViewAsType(source, R.id.tv_static_search, "field 'tv_static_search'", TextView.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_recycle_view, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recycle_view, "field 'rightRecyclerView'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    target.tv_all_search = Utils.findRequiredViewAsType(source, R.id.tv_all_search, "field 'tv_all_search'", VerticalTextview.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.tv_search = null;
    target.tv_static_search = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.ll_content = null;
    target.no_data_rl = null;
    target.tv_all_search = null;
    target.loading_ll_details = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
