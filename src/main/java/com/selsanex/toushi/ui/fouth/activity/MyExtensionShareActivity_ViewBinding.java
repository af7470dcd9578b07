/*
 * Links MyExtensionShareActivity's annotated fields to views in a layout and sends clicks on five
 * of those views to the activity's onClick; unbind undoes all of this. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any root it is
 * given. Each clickable view is also kept in a field here, so unbind can still remove its listener
 * after the activity's fields are nulled.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.RecyclerCoverFlow;

public class MyExtensionShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private MyExtensionShareActivity target;

  private View backView;
  private View wxView;
  private View wzoneView;
  private View saveView;
  private View copyView;

  @UiThread
  public MyExtensionShareActivity_ViewBinding(MyExtensionShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExtensionShareActivity_ViewBinding(final MyExtensionShareActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, so a layout missing any of these ids
    // fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has moved on, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "field 'tv_share_wx' and method 'onClick'");
    target.tv_share_wx = Utils.castView(view, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wzone, "field 'tv_share_wzone' and method 'onClick'");
    target.tv_share_wzone = Utils.castView(view, R.id.tv_share_wzone, "field 'tv_share_wzone'", TextView.class);
    wzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_local, "field 'tv_save_local' and method 'onClick'");
    target.tv_save_local = Utils.castView(view, R.id.tv_save_local, "field 'tv_save_local'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_share_copy, "field 'invitation_share_copy' and method 'onClick'");
    target.invitation_share_copy = Utils.castView(view, R.id.invitation_share_copy, "field 'invitation_share_copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get fields but no listener, so unbind only nulls them.
    target.share_content = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'share_content'", TextView.class);
    target.invitation_rl = Utils.findRequiredViewAsType(source, R.id.invitation_rl, "field 'invitation_rl'", RecyclerCoverFlow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExtensionShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.tv_share_wx = null;
    target.tv_share_wzone = null;
    target.tv_save_local = null;
    target.invitation_share_copy = null;
    target.share_content = null;
    target.invitation_rl = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wzoneView.setOnClickListener(null);
    wzoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
