/*
 * Wires the views of an ExChangeInfoActivity layout into its fields, including the tab row and the
 * pager. It also forwards taps on the back icon and the exchange button to the activity's onClick.
 * The constructor binds everything by id under a root view and keeps the two clickable views.
 * unbind, which may run only once, nulls every field and detaches both listeners.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class ExChangeInfoActivity_ViewBinding implements Unbinder {
  private ExChangeInfoActivity target;

  /**
   * Each clickable view is stored only so unbind can later remove its listener.
   */
  private View viewBackIv;

  private View viewRightNow;

  @UiThread
  public ExChangeInfoActivity_ViewBinding(ExChangeInfoActivity target) {
    // The decor view is the root of every lookup, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeInfoActivity_ViewBinding(final ExChangeInfoActivity target, View source) {
    this.target = target;

    View view;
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
    // Both clickable views forward to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.exchange_right_now, "field 'exchange_right_now' and method 'onClick'");
    target.exchange_right_now = Utils.castView(view, R.id.exchange_right_now, "field 'exchange_right_now'", TextView.class);
    viewRightNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get field assignments only; the activity fills in their content later.
    target.exchange_info_name = Utils.findRequiredViewAsType(source, R.id.exchange_info_name, "field 'exchange_info_name'", TextView.class);
    target.exchange_price = Utils.findRequiredViewAsType(source, R.id.exchange_price, "field 'exchange_price'", TextView.class);
    target.exchange_company = Utils.findRequiredViewAsType(source, R.id.exchange_company, "field 'exchange_company'", TextView.class);
    target.exchange_info_iv = Utils.findRequiredViewAsType(source, R.id.exchange_info_iv, "field 'exchange_info_iv'", ImageView.class);
    // Field names differ from ids here: tabLayout comes from first_tab and viewPager from
    // viewpager__whole_callcard, so renaming either side means updating these lookups.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.exchange_right_now = null;
    target.exchange_info_name = null;
    target.exchange_price = null;
    target.exchange_company = null;
    target.exchange_info_iv = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed after the fields are cleared; these stored references are the only way
    // left to reach those views.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewRightNow.setOnClickListener(null);
    viewRightNow = null;
  }
}
