/*
 * Connects TBSActivity's @BindView fields to the required views under the given root, and unbind
 * sets them back to null. It adds no click listeners; TBSActivity sets those itself in
 * bindListeners.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class TBSActivity_ViewBinding implements Unbinder {
  private TBSActivity target;

  @UiThread
  public TBSActivity_ViewBinding(TBSActivity target) {
    // Uses the window's decor view as the root, so setContentLayout must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBSActivity_ViewBinding(TBSActivity target, View source) {
    this.target = target;

    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.file_share = Utils.findRequiredViewAsType(source, R.id.file_share, "field 'file_share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBSActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.content = null;
    target.head_title = null;
    target.file_share = null;
  }
}
