/*
 * Attaches SearchRecuritResultActivity's five view fields from a root view, and routes clicks on
 * tv_cancle and back_iv to the activity's onClick through DebouncingOnClickListener, which ignores
 * rapid repeat taps. The binder keeps the target and both clickable views so that unbind can null
 * every bound field and remove both listeners. A second unbind throws, because the target
 * reference is cleared on the first call.
 */
package com.selsanex.toushi.ui.third.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class SearchRecuritResultActivity_ViewBinding implements Unbinder {
  private SearchRecuritResultActivity target;

  private View tvCancelView;

  private View backIvView;

  @UiThread
  public SearchRecuritResultActivity_ViewBinding(SearchRecuritResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecuritResultActivity_ViewBinding(final SearchRecuritResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The search box is bound as a TextView here, matching the field type in the activity; a
    // missing id throws at bind time.
    target.edittext_search = Utils.findRequiredViewAsType(source, R.id.edittext_search, "field 'edittext_search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    // Stored only so unbind can clear its click listener.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_fragments = Utils.findRequiredViewAsType(source, R.id.fl_fragments, "field 'fl_fragments'", FrameLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecuritResultActivity target = this.target;
    // Guards against a double unbind: target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_search = null;
    target.tv_cancle = null;
    target.fl_fragments = null;
    target.back_iv = null;
    target.head_title = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
