/*
 * Looks up the back icon, the title, two text lines, a message text and the reply web view for
 * FeedBackResultActivity, assigns them to its fields, and forwards back-icon clicks to onClick.
 * The back icon is also stored in viewBackIv, so unbind can remove its listener after the target's
 * fields are cleared.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class FeedBackResultActivity_ViewBinding implements Unbinder {
  private FeedBackResultActivity target;

  private View viewBackIv;

  @UiThread
  public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target) {
    // Uses the activity's decor view as the search root, so the layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackResultActivity_ViewBinding(final FeedBackResultActivity target, View source) {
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
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.feeck_title = Utils.findRequiredViewAsType(source, R.id.feeck_title, "field 'feeck_title'", TextView.class);
    target.feek_time = Utils.findRequiredViewAsType(source, R.id.feek_time, "field 'feek_time'", TextView.class);
    target.feeck_back_message = Utils.findRequiredViewAsType(source, R.id.feeck_back_message, "field 'feeck_back_message'", TextView.class);
    // The web view is found by its declared type; a view of another class under this id fails the
    // cast with a message naming the field.
    target.webView_feedback = Utils.findRequiredViewAsType(source, R.id.webView_feedback, "field 'webView_feedback'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.feeck_title = null;
    target.feek_time = null;
    target.feeck_back_message = null;
    target.webView_feedback = null;

    // Removing the listener here breaks the link from the view back to the activity that runs
    // through the anonymous listener.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
