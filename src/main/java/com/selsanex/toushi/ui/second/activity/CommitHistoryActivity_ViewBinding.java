/*
 * Binds CommitHistoryActivity's views into its fields by looking up each id under a root view.
 * Only back_iv gets a debounced click listener, which forwards to the activity's onClick. unbind
 * nulls the fields, detaches that listener, and throws if called a second time.
 */
package com.selsanex.toushi.ui.second.activity;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;

public class CommitHistoryActivity_ViewBinding implements Unbinder {
  private CommitHistoryActivity target;

  /**
   * Kept so unbind can detach the listener after target.back_iv has been nulled.
   */
  private View backIvView;

  @UiThread
  public CommitHistoryActivity_ViewBinding(CommitHistoryActivity target) {
    // Uses the whole window as the lookup root, so the activity's content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitHistoryActivity_ViewBinding(final CommitHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.subscribe_rl = Utils.findRequiredViewAsType(source, R.id.subscribe_rl, "field 'subscribe_rl'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // Debouncing drops a repeat tap that arrives before the first is released, so the activity is
    // not finished twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitHistoryActivity target = this.target;
    // The first unbind nulls target, so any repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribe_rl = null;
    target.smartRefreshLayout = null;
    target.back_iv = null;
    target.head_title = null;
    target.no_data_rl = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
