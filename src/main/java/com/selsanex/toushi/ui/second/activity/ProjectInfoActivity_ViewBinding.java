/*
 * Connects the activity's view fields to views found under a root view and sends clicks on four of
 * them to the activity's onClick, then clears all of it on unbind. Each clickable view is also
 * kept in a field of its own so unbind can remove its listener. The click listeners debounce, so a
 * rapid second tap is dropped instead of calling onClick twice. unbind can run only once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.selsanex.toushi.ui.second.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ProjectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what rejects a repeated unbind.
   */
  private ProjectInfoActivity target;

  /**
   * This and the next three fields exist only so unbind can detach the click listeners from these
   * views.
   */
  private View collectView;

  private View backView;

  private View shareView;

  private View refreshView;

  @UiThread
  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target) {
    // With no root given, views are looked up in the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInfoActivity_ViewBinding(final ProjectInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.project_info_iv = Utils.findRequiredViewAsType(source, R.id.project_info_iv, "field 'project_info_iv'", ImageView.class);
    target.project_info_area = Utils.findRequiredViewAsType(source, R.id.project_info_area, "field 'project_info_area'", TextView.class);
    target.project_info_time = Utils.findRequiredViewAsType(source, R.id.project_info_time, "field 'project_info_time'", TextView.class);
    target.project_info_state = Utils.findRequiredViewAsType(source, R.id.project_info_state, "field 'project_info_state'", TextView.class);
    target.project_info_title = Utils.findRequiredViewAsType(source, R.id.project_info_title, "field 'project_info_title'", TextView.class);
    target.project_info_industry = Utils.findRequiredViewAsType(source, R.id.project_info_industry, "field 'project_info_industry'", TextView.class);
    target.project_info_paymode = Utils.findRequiredViewAsType(source, R.id.project_info_paymode, "field 'project_info_paymode'", TextView.class);
    target.project_info_count = Utils.findRequiredViewAsType(source, R.id.project_info_count, "field 'project_info_count'", TextView.class);
    target.project_contect_tv = Utils.findRequiredViewAsType(source, R.id.project_contect_tv, "field 'project_contect_tv'", TextView.class);
    target.project_info_ecplain = Utils.findRequiredViewAsType(source, R.id.project_info_ecplain, "field 'project_info_ecplain'", TextView.class);
    // Looked up as a raw view first because that view also receives the listener and is stored,
    // and is then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.project_info_collect, "field 'project_info_collect' and method 'onClick'");
    target.project_info_collect = Utils.castView(view, R.id.project_info_collect, "field 'project_info_collect'", ImageView.class);
    collectView = view;
    // Every click is routed to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.project_contact = Utils.findRequiredViewAsType(source, R.id.project_contact, "field 'project_contact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
    target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.network_wrong_rl = Utils.findRequiredViewAsType(source, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectInfoActivity target = this.target;
    // Guards against a second unbind, since the field reads and listener removal below need the
    // live target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected and makes any later access through them show
    // up as null.
    target.project_info_iv = null;
    target.project_info_area = null;
    target.project_info_time = null;
    target.project_info_state = null;
    target.project_info_title = null;
    target.project_info_industry = null;
    target.project_info_paymode = null;
    target.project_info_count = null;
    target.project_contect_tv = null;
    target.project_info_ecplain = null;
    target.project_info_collect = null;
    target.project_contact = null;
    target.back_iv = null;
    target.head_title = null;
    target.iv_share = null;
    target.refresh_text = null;
    target.network_wrong_rl = null;
    target.webview = null;
    target.details_iv = null;
    target.loading_ll_details = null;

    // The anonymous listeners hold the activity as target, so removing them keeps the views from
    // keeping the activity alive.
    collectView.setOnClickListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
