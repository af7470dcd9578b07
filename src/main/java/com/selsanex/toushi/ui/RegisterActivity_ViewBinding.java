/*
 * Connects RegisterActivity's view fields to views in its layout with ButterKnife and sends taps
 * on the send-code label, submit button and back icon to the activity's onClick. Required-view
 * lookups throw when an id is missing or has the wrong type, so a layout mismatch fails at bind
 * time. unbind reverses all of it and can be called only once.
 */
package com.selsanex.toushi.ui;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View mankeCheckView;

  private View commitView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.register_et_phone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'register_et_phone'", EditText.class);
    target.register_et_phonecheck = Utils.findRequiredViewAsType(source, R.id.register_et_phonecheck, "field 'register_et_phonecheck'", EditText.class);
    target.register_et_new_pwd = Utils.findRequiredViewAsType(source, R.id.register_et_new_pwd, "field 'register_et_new_pwd'", EditText.class);
    target.register_et_enter_pwd = Utils.findRequiredViewAsType(source, R.id.register_et_enter_pwd, "field 'register_et_enter_pwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_tv_manke_check, "field 'register_tv_manke_check' and method 'onClick'");
    target.register_tv_manke_check = Utils.castView(view, R.id.register_tv_manke_check, "field 'register_tv_manke_check'", TextView.class);
    mankeCheckView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first is handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_commit, "field 'register_tv_commit' and method 'onClick'");
    target.register_tv_commit = Utils.castView(view, R.id.register_tv_commit, "field 'register_tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.login_title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'login_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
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
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_et_phone = null;
    target.register_et_phonecheck = null;
    target.register_et_new_pwd = null;
    target.register_et_enter_pwd = null;
    target.register_tv_manke_check = null;
    target.register_tv_commit = null;
    target.login_title = null;
    target.back_iv = null;

    // Detaching the listeners drops their references to the activity held by the views.
    mankeCheckView.setOnClickListener(null);
    mankeCheckView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
