/*
 * Butter Knife binder for TakeGiveRecordActivity. It looks up the four required views in the given
 * root and assigns them to the activity's fields. It routes back-button clicks to the activity's
 * onClick. unbind clears those fields and the listener, and it may run only once.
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

import com.selsanex.toushi.R;

public class TakeGiveRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TakeGiveRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View backView;

  @UiThread
  public TakeGiveRecordActivity_ViewBinding(TakeGiveRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeGiveRecordActivity_ViewBinding(final TakeGiveRecordActivity target, View source) {
    this.target = target;

    View view;
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    // Found as a plain View first because the same view is both a field and a click target; the
    // cast follows.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backView = view;
    // The debouncing listener passes each accepted click to the activity's onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeGiveRecordActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.back_iv = null;
    target.head_title = null;
    target.no_data_rl = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
