/*
 * Connects the activity's annotated fields to views found under a root view. Clicks on the
 * cancel-subscribe, back and settings views go to the activity's onClick, each through
 * ButterKnife's debouncing listener. The one-argument constructor uses the window's decor view as
 * the root. unbind reverses the work: it clears the target's fields and removes the three
 * listeners, and it can run only once.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class MySubscribeSearchKeyActivity_ViewBinding implements Unbinder {
  private MySubscribeSearchKeyActivity target;

  private View cancelSubscribeView;

  private View backView;

  private View subSettingView;

  @UiThread
  public MySubscribeSearchKeyActivity_ViewBinding(MySubscribeSearchKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is absent from source, so the layout must contain all seven
   * views. The three clickable views are kept in fields so unbind can remove their listeners.
   */
  @UiThread
  public MySubscribeSearchKeyActivity_ViewBinding(final MySubscribeSearchKeyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_search_key = Utils.findRequiredViewAsType(source, R.id.tv_search_key, "field 'tv_search_key'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_subscribe, "field 'tv_cancle_subscribe' and method 'onClick'");
    target.tv_cancle_subscribe = Utils.castView(view, R.id.tv_cancle_subscribe, "field 'tv_cancle_subscribe'", TextView.class);
    cancelSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sarech_ll = Utils.findRequiredViewAsType(source, R.id.sarech_ll, "field 'sarech_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_setting, "field 'sub_setting' and method 'onClick'");
    target.sub_setting = Utils.castView(view, R.id.sub_setting, "field 'sub_setting'", ImageView.class);
    subSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.toobar_text = Utils.findRequiredViewAsType(source, R.id.toobar_text, "field 'toobar_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscribeSearchKeyActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search_key = null;
    target.tv_cancle_subscribe = null;
    target.sarech_ll = null;
    target.back_iv = null;
    target.sub_setting = null;
    target.frame_layout = null;
    target.toobar_text = null;

    // Removing the listeners drops their references to the activity.
    cancelSubscribeView.setOnClickListener(null);
    cancelSubscribeView = null;
    backView.setOnClickListener(null);
    backView = null;
    subSettingView.setOnClickListener(null);
    subSettingView = null;
  }
}
