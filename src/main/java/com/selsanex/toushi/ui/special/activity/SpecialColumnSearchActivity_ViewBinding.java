/*
 * Binds SpecialColumnSearchActivity's annotated fields to views in its layout and forwards clicks
 * on back, tv_search_result and subscribe_ll to the activity's onClick. The constructor looks up
 * every view under a root view and fails on a missing or wrongly typed one. It keeps the three
 * clickable views so that unbind can detach their listeners, and unbind clears fields and
 * listeners and may run only once.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class SpecialColumnSearchActivity_ViewBinding implements Unbinder {
  private SpecialColumnSearchActivity target;

  private View backView;

  private View subscribeView;

  private View searchResultView;

  @UiThread
  public SpecialColumnSearchActivity_ViewBinding(SpecialColumnSearchActivity target) {
    // With no root given, the activity's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialColumnSearchActivity_ViewBinding(final SpecialColumnSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception raised when the id is missing or the view
    // has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // current one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_result, "field 'tv_search_result' and method 'onClick'");
    target.tv_search_result = Utils.castView(view, R.id.tv_search_result, "field 'tv_search_result'", TextView.class);
    searchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_search_result = Utils.findRequiredViewAsType(source, R.id.et_search_result, "field 'et_search_result'", EditText.class);
    view = Utils.findRequiredView(source, R.id.subscribe_ll, "field 'subscribe_ll' and method 'onClick'");
    target.subscribe_ll = Utils.castView(view, R.id.subscribe_ll, "field 'subscribe_ll'", LinearLayout.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialColumnSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.back = null;
    target.tv_search_result = null;
    target.et_search_result = null;
    target.subscribe_ll = null;

    // Clearing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchResultView.setOnClickListener(null);
    searchResultView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
