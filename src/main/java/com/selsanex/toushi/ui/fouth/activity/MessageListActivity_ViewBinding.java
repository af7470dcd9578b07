/*
 * Binds MessageListActivity's annotated view fields to views found in the layout, and forwards
 * clicks on the four clickable views to the activity's onClick. Each clickable view is kept in its
 * own field so unbind can detach its listener later. unbind also nulls every bound field of the
 * activity, and the activity's network callbacks check some of those views for null.
 */
package com.selsanex.toushi.ui.fouth.activity;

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

public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private MessageListActivity target;

  private View viewMessageDeleteTv;

  private View viewMessageManage;

  private View viewMessageDeleteAllLl;

  private View viewBackIv;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the root that all ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout, so a mismatch fails at bind time rather than on first use.
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener drops clicks that arrive before the main loop runs again, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_manage, "field 'message_manage' and method 'onClick'");
    target.message_manage = Utils.castView(view, R.id.message_manage, "field 'message_manage'", TextView.class);
    viewMessageManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    target.message_delete_rel = Utils.findRequiredViewAsType(source, R.id.message_delete_rel, "field 'message_delete_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_delete_all_ll, "field 'message_delete_all_ll' and method 'onClick'");
    target.message_delete_all_ll = Utils.castView(view, R.id.message_delete_all_ll, "field 'message_delete_all_ll'", LinearLayout.class);
    viewMessageDeleteAllLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message_delete_all = Utils.findRequiredViewAsType(source, R.id.message_delete_all, "field 'message_delete_all'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_delete_tv, "field 'message_delete_tv' and method 'onClick'");
    target.message_delete_tv = Utils.castView(view, R.id.message_delete_tv, "field 'message_delete_tv'", TextView.class);
    viewMessageDeleteTv = view;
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
    // Clears target before anything else so that a repeated call throws. It then drops the fields
    // and listeners, and the views no longer reach the activity.
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.back_iv = null;
    target.head_title = null;
    target.message_manage = null;
    target.no_data_rl = null;
    target.message_delete_rel = null;
    target.message_delete_all_ll = null;
    target.message_delete_all = null;
    target.message_delete_tv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewMessageManage.setOnClickListener(null);
    viewMessageManage = null;
    viewMessageDeleteAllLl.setOnClickListener(null);
    viewMessageDeleteAllLl = null;
    viewMessageDeleteTv.setOnClickListener(null);
    viewMessageDeleteTv = null;
  }
}
