/*
 * Wires the views of an ExtensionHistoryActivity layout into the activity's fields and sends
 * clicks on the back icon and the search text to the activity's onClick. The two-argument
 * constructor does all the lookups, and the one-argument form passes the window's decor view as
 * the root. unbind undoes the bindings once. The private viewBackIv and viewTvSearch fields keep
 * the clickable views, so unbind can still remove their listeners after it has nulled the
 * activity's own fields.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.EditText;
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

public class ExtensionHistoryActivity_ViewBinding implements Unbinder {
  private ExtensionHistoryActivity target;

  private View viewBackIv;

  private View viewTvSearch;

  @UiThread
  public ExtensionHistoryActivity_ViewBinding(ExtensionHistoryActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionHistoryActivity_ViewBinding(final ExtensionHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without
    // back_iv fails here rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.et_feed_back_title = Utils.findRequiredViewAsType(source, R.id.et_feed_back_title, "field 'et_feed_back_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.extension_history_rl = Utils.findRequiredViewAsType(source, R.id.extension_history_rl, "field 'extension_history_rl'", RecyclerView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionHistoryActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.et_feed_back_title = null;
    target.tv_search = null;
    target.extension_history_rl = null;
    target.no_data_rl = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
