/*
 * Wires the views of a CustomModeActivity layout into the activity's fields and routes taps on
 * three of them to the activity's onClick. The constructor looks each view up by id under a root
 * view and keeps every clickable view. This lets unbind, which may run only once, clear the fields
 * and detach each listener.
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

public class CustomModeActivity_ViewBinding implements Unbinder {
  private CustomModeActivity target;

  /**
   * Each of the three clickable views is stored only so unbind can remove its listener.
   */
  private View viewBackIv;

  private View viewCallOur;

  private View viewXieyi;

  @UiThread
  public CustomModeActivity_ViewBinding(CustomModeActivity target) {
    // Uses the window's decor view as root, so the content layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomModeActivity_ViewBinding(final CustomModeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is bound as a field only, with no listener.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // All three clickable views share the activity's single onClick, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.custom_mode_call_our, "field 'custom_mode_call_our' and method 'onClick'");
    target.custom_mode_call_our = Utils.castView(view, R.id.custom_mode_call_our, "field 'custom_mode_call_our'", TextView.class);
    viewCallOur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_mode_xieyi, "field 'custom_mode_xieyi' and method 'onClick'");
    target.custom_mode_xieyi = Utils.castView(view, R.id.custom_mode_xieyi, "field 'custom_mode_xieyi'", TextView.class);
    viewXieyi = view;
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
    CustomModeActivity target = this.target;
    // Refuses a second unbind, since this.target is already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.custom_mode_call_our = null;
    target.custom_mode_xieyi = null;

    // Every stored view loses its listener, so none of them keeps a path back to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCallOur.setOnClickListener(null);
    viewCallOur = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
