/*
 * Links the history activity's view fields to views found under a root view. Clicks on the back
 * icon go through a debouncing listener to the activity's onClick. unbind reverses this by nulling
 * every bound field and detaching the listener, and it may be called only once.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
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

/**
 * 赠送好友文本卡片记录页面的视图绑定
 */
public class GiveFriendsTextCardHistoryActivity_ViewBinding implements Unbinder {
  private GiveFriendsTextCardHistoryActivity activity;

  private View backView;

  @UiThread
  public GiveFriendsTextCardHistoryActivity_ViewBinding(GiveFriendsTextCardHistoryActivity activity) {
    // The window's decor view is used as the root, so every lookup searches the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public GiveFriendsTextCardHistoryActivity_ViewBinding(final GiveFriendsTextCardHistoryActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    activity.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // The back view is kept in backView so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    activity.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that come in quick succession, so finish is not
    // triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    activity.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveFriendsTextCardHistoryActivity target = this.activity;
    // A second call finds activity already null and throws, which makes unbinding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.back_iv = null;
    target.head_title = null;
    target.no_data_rl = null;

    // Removing the listener stops the back view from keeping a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
