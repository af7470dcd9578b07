/*
 * Links MyNameEditActivity's four view fields to views under a layout root and sends back-icon
 * clicks to the activity's onClick; unbind reverses this. Only back_iv gets a listener, so only
 * that view is kept here for unbind to clear.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class MyNameEditActivity_ViewBinding implements Unbinder {
  private MyNameEditActivity target;

  private View backView;

  @UiThread
  public MyNameEditActivity_ViewBinding(MyNameEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNameEditActivity_ViewBinding(final MyNameEditActivity target, View source) {
    this.target = target;

    View view;
    target.name_edit_et = Utils.findRequiredViewAsType(source, R.id.name_edit_et, "field 'name_edit_et'", EditText.class);
    target.tv_enter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tv_enter'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNameEditActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_edit_et = null;
    target.tv_enter = null;
    target.back_iv = null;
    target.head_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
