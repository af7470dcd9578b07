/*
 * Finds SecondFragment's views in the root view passed in and assigns them to the fragment's
 * fields, including a RecyclerView, a SmartRefreshLayout and several layouts and images. Five
 * views (second_search_ll, tv_find_project, tv_find_money, secong_money, push_project) are also
 * given debounced click listeners that all forward to the fragment's one onClick. There is no
 * constructor that picks a root itself, so the caller must pass the fragment's inflated view.
 * unbind clears the fields first, then removes the five listeners through the separately kept view
 * references, and throws if called again.
 */
package com.selsanex.toushi.ui.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SecondFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private SecondFragment target;

  /**
   * These five fields keep the clickable views reachable for unbind after the fragment's own
   * fields have been nulled.
   */
  private View secondSearchView;

  private View findProjectView;

  private View findMoneyView;

  private View secondMoneyView;

  private View pushProjectView;

  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    // The layout id and the field name differ here (mSmartRefreshLayout1 versus
    // smartRefreshLayout); the id is what the lookup uses.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.second_search_ll, "field 'second_search_ll' and method 'onClick'");
    target.second_search_ll = Utils.castView(view, R.id.second_search_ll, "field 'second_search_ll'", LinearLayout.class);
    secondSearchView = view;
    // Debouncing ignores a repeat tap that comes before the previous click is released, so onClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method; the fragment distinguishes the source by the
        // view argument.
        target.onClick(p0);
      }
    });
    target.bottom_find_ll = Utils.findRequiredViewAsType(source, R.id.bottom_find_ll, "field 'bottom_find_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_project, "field 'tv_find_project' and method 'onClick'");
    target.tv_find_project = Utils.castView(view, R.id.tv_find_project, "field 'tv_find_project'", TextView.class);
    findProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_money, "field 'tv_find_money' and method 'onClick'");
    target.tv_find_money = Utils.castView(view, R.id.tv_find_money, "field 'tv_find_money'", TextView.class);
    findMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secong_money, "field 'secong_money' and method 'onClick'");
    target.secong_money = Utils.castView(view, R.id.secong_money, "field 'secong_money'", ImageView.class);
    secondMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.second_shadow = Utils.findRequiredViewAsType(source, R.id.second_shadow, "field 'second_shadow'", ImageView.class);
    target.bottom_find_ll_father = Utils.findRequiredViewAsType(source, R.id.bottom_find_ll_father, "field 'bottom_find_ll_father'", LinearLayout.class);
    target.second_top = Utils.findRequiredViewAsType(source, R.id.second_top, "field 'second_top'", LinearLayout.class);
    target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.push_project, "field 'push_project' and method 'onClick'");
    target.push_project = Utils.castView(view, R.id.push_project, "field 'push_project'", ImageView.class);
    pushProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // Guards against double release: the first call nulls target, so any later call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.second_search_ll = null;
    target.bottom_find_ll = null;
    target.tv_find_project = null;
    target.tv_find_money = null;
    target.secong_money = null;
    target.second_shadow = null;
    target.bottom_find_ll_father = null;
    target.second_top = null;
    target.no_data_refresh = null;
    target.no_data_rl = null;
    target.push_project = null;
    target.details_iv = null;
    target.loading_ll_details = null;

    // Listeners are detached so that the views no longer reach back to the fragment through the
    // anonymous classes.
    secondSearchView.setOnClickListener(null);
    secondSearchView = null;
    findProjectView.setOnClickListener(null);
    findProjectView = null;
    findMoneyView.setOnClickListener(null);
    findMoneyView = null;
    secondMoneyView.setOnClickListener(null);
    secondMoneyView = null;
    pushProjectView.setOnClickListener(null);
    pushProjectView = null;
  }
}
