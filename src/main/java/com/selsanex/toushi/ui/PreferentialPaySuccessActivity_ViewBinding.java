/*
 * Binds PreferentialPaySuccessActivity's three view fields and routes taps on the back icon and
 * back text to its onClick. The constructor finds and type-checks each view under a root and keeps
 * the two clickable ones. unbind is valid once: it nulls the activity fields, then detaches and
 * drops those listeners.
 */
package com.selsanex.toushi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class PreferentialPaySuccessActivity_ViewBinding implements Unbinder {
  private PreferentialPaySuccessActivity target;

  private View backIvView;

  private View backTextView;

  @UiThread
  public PreferentialPaySuccessActivity_ViewBinding(PreferentialPaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialPaySuccessActivity_ViewBinding(final PreferentialPaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_text, "field 'back_text' and method 'onClick'");
    target.back_text = Utils.castView(view, R.id.back_text, "field 'back_text'", TextView.class);
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialPaySuccessActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here instead of
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.back_text = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
  }
}
