/*
 * Binds ProjectActivity's header title and wires the back button to its onClick through a
 * debouncing listener found under the root view; the one-argument constructor uses the window's
 * decor view, so the layout must already be set. unbind clears the title field and detaches the
 * listener, and may run only once.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  private View viewBackIv;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // ProjectActivity has no field for back_iv, so only this binding keeps the view, and only for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectActivity target = this.target;
    // Calling unbind again after target was cleared throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
