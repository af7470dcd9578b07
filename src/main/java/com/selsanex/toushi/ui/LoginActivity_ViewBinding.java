/*
 * Wires LoginActivity's layout views into its fields and routes taps on five of them to the
 * activity's single onClick. The constructor looks up each id under a root view and checks its
 * type before assigning the activity field. For clickable ids it also installs a debouncing
 * listener and keeps the view in a private field. unbind reverses this and may run only once after
 * construction: it clears the fourteen activity fields, then detaches and drops the five
 * listeners.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private LoginActivity target;

  /**
   * These five views carry listeners and are held here because unbind has already nulled the
   * activity's own fields by the time it detaches the listeners.
   */
  private View loginTvView;

  private View weixinView;

  private View backView;

  private View changeLoginTypeView;

  private View mankeCheckView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the window's decor view finds the ids only once the activity's content layout
    // has been set, so this must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw IllegalStateException, and
    // the quoted string names the field in that message.
    target.login_et_username = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'login_et_username'", EditText.class);
    target.login_et_pwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'login_et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onClick'");
    target.login_tv = Utils.castView(view, R.id.login_tv, "field 'login_tv'", TextView.class);
    loginTvView = view;
    // DebouncingOnClickListener drops a tap that comes in before the previous one has been
    // handled, so a quick double tap on login calls onClick once. All five listeners feed the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_weixin, "field 'iv_image_weixin' and method 'onClick'");
    target.iv_image_weixin = Utils.castView(view, R.id.iv_image_weixin, "field 'iv_image_weixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_login_type, "field 'change_login_type' and method 'onClick'");
    target.change_login_type = Utils.castView(view, R.id.change_login_type, "field 'change_login_type'", TextView.class);
    changeLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'login_title'", TextView.class);
    target.password_login_ll = Utils.findRequiredViewAsType(source, R.id.password_login_ll, "field 'password_login_ll'", LinearLayout.class);
    target.login_et_phone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'login_et_phone'", EditText.class);
    target.login_et_check_code = Utils.findRequiredViewAsType(source, R.id.login_et_check_code, "field 'login_et_check_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv_manke_check, "field 'register_tv_manke_check' and method 'onClick'");
    target.register_tv_manke_check = Utils.castView(view, R.id.register_tv_manke_check, "field 'register_tv_manke_check'", TextView.class);
    mankeCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_explain = Utils.findRequiredViewAsType(source, R.id.login_explain, "field 'login_explain'", TextView.class);
    target.note_login_ll = Utils.findRequiredViewAsType(source, R.id.note_login_ll, "field 'note_login_ll'", LinearLayout.class);
    target.login_fa = Utils.findRequiredViewAsType(source, R.id.login_fa, "field 'login_fa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here rather than dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_et_username = null;
    target.login_et_pwd = null;
    target.login_tv = null;
    target.iv_image_weixin = null;
    target.back_iv = null;
    target.change_login_type = null;
    target.login_title = null;
    target.password_login_ll = null;
    target.login_et_phone = null;
    target.login_et_check_code = null;
    target.register_tv_manke_check = null;
    target.login_explain = null;
    target.note_login_ll = null;
    target.login_fa = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    backView.setOnClickListener(null);
    backView = null;
    changeLoginTypeView.setOnClickListener(null);
    changeLoginTypeView = null;
    mankeCheckView.setOnClickListener(null);
    mankeCheckView = null;
  }
}
