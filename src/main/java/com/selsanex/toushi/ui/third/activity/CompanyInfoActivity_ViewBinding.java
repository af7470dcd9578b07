/*
 * Connects CompanyInfoActivity's fields to views found by id under a root view, and sends clicks
 * on the back arrow, logo and title to its onClick. The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set. unbind must be called only once; it
 * clears the activity's fields and detaches the click listeners.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  /**
   * These hold the clickable views apart from the target's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewBackIv;

  private View viewCompanyInfoIv;

  private View viewCompanyInfoTitle;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Each required lookup fails if its id is missing from the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_info_iv, "field 'company_info_iv' and method 'onClick'");
    target.company_info_iv = Utils.castView(view, R.id.company_info_iv, "field 'company_info_iv'", ImageView.class);
    viewCompanyInfoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_info_title, "field 'company_info_title' and method 'onClick'");
    target.company_info_title = Utils.castView(view, R.id.company_info_title, "field 'company_info_title'", TextView.class);
    viewCompanyInfoTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.company_info_content = Utils.findRequiredViewAsType(source, R.id.company_info_content, "field 'company_info_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    // target is cleared before anything else, so a second call is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.company_info_iv = null;
    target.company_info_title = null;
    target.company_info_content = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCompanyInfoIv.setOnClickListener(null);
    viewCompanyInfoIv = null;
    viewCompanyInfoTitle.setOnClickListener(null);
    viewCompanyInfoTitle = null;
  }
}
