/*
 * Connects SpecialInfoActivity to views in its window: each required view is looked up by resource
 * id, checked against the field's type and stored in that field. Six of those views (share icon,
 * title lines, login text, no-login panel, refresh text, network-error panel) also get a click
 * listener that forwards to the activity's single onClick method. The constructor must run before
 * the activity touches those fields. unbind() then undoes both steps, and it may be called only
 * once per binding.
 */
package com.selsanex.toushi.ui.first.activity;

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

import com.selsanex.toushi.R;

public class SpecialInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private SpecialInfoActivity target;

  /**
   * The six view fields keep the views that received listeners so that unbind() can detach those
   * listeners without looking the ids up again.
   */
  private View viewSpecialShareIv;

  private View viewHeadTitleLines;

  private View viewLoginText;

  private View viewNoLoginRl;

  private View viewRefreshText;

  private View viewNetworkWrongRl;

  @UiThread
  public SpecialInfoActivity_ViewBinding(SpecialInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialInfoActivity_ViewBinding(final SpecialInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an ImageView; the quoted text names the field
    // in that error message.
    target. back_iv = Utils. findRequiredViewAsType(source, R. id. back_iv, "field 'back_iv'", ImageView. class);
    // Found and cast in two steps because the untyped view is also kept in viewSpecialShareIv for
    // listener cleanup.
    view = Utils. findRequiredView(source, R. id. special_share_iv, "field 'special_share_iv' and method 'onClick'");
    target. special_share_iv = Utils. castView(view, R. id. special_share_iv, "field 'special_share_iv'", ImageView. class);
    viewSpecialShareIv = view;
    // The debouncing listener ignores clicks that arrive before it re-arms, so a quick double tap
    // reaches onClick once rather than twice.
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to the same onClick and passes itself in, so the handler
        // gets the view that was clicked.
        target. onClick(clickedView);
      }
    });
    target. special_tv_title = Utils. findRequiredViewAsType(source, R. id. special_tv_title, "field 'special_tv_title'", TextView. class);
    view = Utils. findRequiredView(source, R. id. head_title_lines, "field 'head_title_lines' and method 'onClick'");
    target. head_title_lines = Utils. castView(view, R. id. head_title_lines, "field 'head_title_lines'", TextView. class);
    viewHeadTitleLines = view;
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target. onClick(clickedView);
      }
    });
    target. special_info_ll = Utils. findRequiredViewAsType(source, R. id. special_info_ll, "field 'special_info_ll'", LinearLayout. class);
    target. special_info_head = Utils. findRequiredViewAsType(source, R. id. special_info_head, "field 'special_info_head'", TextView. class);
    target. special_ry = Utils. findRequiredViewAsType(source, R. id. special_ry, "field 'special_ry'", RecyclerView. class);
    target. details_iv = Utils. findRequiredViewAsType(source, R. id. details_iv, "field 'details_iv'", ImageView. class);
    target. loading_ll_details = Utils. findRequiredViewAsType(source, R. id. loading_ll_details, "field 'loading_ll_details'", RelativeLayout. class);
    // The login and network-error views follow the same pattern: a required lookup, a typed field,
    // a kept reference and a forwarding click listener.
    view = Utils. findRequiredView(source, R. id. login_text, "field 'login_text' and method 'onClick'");
    target. login_text = Utils. castView(view, R. id. login_text, "field 'login_text'", TextView. class);
    viewLoginText = view;
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target. onClick(clickedView);
      }
    });
    view = Utils. findRequiredView(source, R. id. no_login_rl, "field 'no_login_rl' and method 'onClick'");
    target. no_login_rl = Utils. castView(view, R. id. no_login_rl, "field 'no_login_rl'", RelativeLayout. class);
    viewNoLoginRl = view;
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target. onClick(clickedView);
      }
    });
    view = Utils. findRequiredView(source, R. id. refresh_text, "field 'refresh_text' and method 'onClick'");
    target. refresh_text = Utils. castView(view, R. id. refresh_text, "field 'refresh_text'", TextView. class);
    viewRefreshText = view;
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target. onClick(clickedView);
      }
    });
    view = Utils. findRequiredView(source, R. id. network_wrong_rl, "field 'network_wrong_rl' and method 'onClick'");
    target. network_wrong_rl = Utils. castView(view, R. id. network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout. class);
    viewNetworkWrongRl = view;
    view. setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target. onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialInfoActivity target = this.target;
    // On the second call target is already null, so a repeated unbind() fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity once
    // unbinding has begun.
    this.target = null;

    // Setting each bound field to null releases the activity's references to these views after
    // unbinding.
    target. back_iv = null;
    target. special_share_iv = null;
    target. special_tv_title = null;
    target. head_title_lines = null;
    target. special_info_ll = null;
    target. special_info_head = null;
    target. special_ry = null;
    target. details_iv = null;
    target. loading_ll_details = null;
    target. login_text = null;
    target. no_login_rl = null;
    target. refresh_text = null;
    target. network_wrong_rl = null;

    // Removing each listener stops the view from holding the anonymous listener, which still
    // refers to the activity.
    viewSpecialShareIv. setOnClickListener(null);
    viewSpecialShareIv = null;
    viewHeadTitleLines. setOnClickListener(null);
    viewHeadTitleLines = null;
    viewLoginText. setOnClickListener(null);
    viewLoginText = null;
    viewNoLoginRl. setOnClickListener(null);
    viewNoLoginRl = null;
    viewRefreshText. setOnClickListener(null);
    viewRefreshText = null;
    viewNetworkWrongRl. setOnClickListener(null);
    viewNetworkWrongRl = null;
  }
}
