/*
 * Butter Knife binder for UpdatePhoneActivity. It fills the five view fields from the given root
 * and sends clicks on the code button, commit button and back button to the activity's onClick.
 * unbind nulls those fields, removes the three listeners and may run only once.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind call is detected.
   */
  private UpdatePhoneActivity target;

  /**
   * The three view references below exist only so unbind can detach the listeners set here.
   */
  private View registerCheckView;

  private View commitView;

  private View backView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.register_et_phone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'register_et_phone'", EditText.class);
    target.register_et_phonecheck = Utils.findRequiredViewAsType(source, R.id.register_et_phonecheck, "field 'register_et_phonecheck'", EditText.class);
    // Each clickable view is found as a View, kept for unbind, cast into its field, and given a
    // debouncing listener. The listener calls onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.register_tv_manke_check, "field 'register_tv_manke_check' and method 'onClick'");
    target.register_tv_manke_check = Utils.castView(view, R.id.register_tv_manke_check, "field 'register_tv_manke_check'", TextView.class);
    registerCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_phone_tv_commit, "field 'update_phone_tv_commit' and method 'onClick'");
    target.update_phone_tv_commit = Utils.castView(view, R.id.update_phone_tv_commit, "field 'update_phone_tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    UpdatePhoneActivity target = this.target;
    // A second call throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_et_phone = null;
    target.register_et_phonecheck = null;
    target.register_tv_manke_check = null;
    target.update_phone_tv_commit = null;
    target.back_iv = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    registerCheckView.setOnClickListener(null);
    registerCheckView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
