/*
 * Binds SpecialNewMainColumnActivity's annotated fields to views found under a root view and
 * routes clicks on the back and search views to its onClick. unbind undoes all of it. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root.
 */
package com.selsanex.toushi.ui.special.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class SpecialNewMainColumnActivity_ViewBinding implements Unbinder {
  private SpecialNewMainColumnActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View backView;

  private View searchView;

  @UiThread
  public SpecialNewMainColumnActivity_ViewBinding(SpecialNewMainColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialNewMainColumnActivity_ViewBinding(final SpecialNewMainColumnActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException when the id is
    // missing, so each of these views must exist under the searched root.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then forwards
    // the accepted click to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toobar_text = Utils.findRequiredViewAsType(source, R.id.toobar_text, "field 'toobar_text'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialNewMainColumnActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.back = null;
    target.toobar_text = null;
    target.tv_search_result = null;
    target.et_search_result = null;

    // Detaching the listeners stops the kept views from calling back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
