/*
 * Binds the seven views of the feedback form to FeedBackActivity's fields and sends clicks on the
 * commit text, the back icon and the list row to its onClick. Views that take a click are found
 * with findRequiredView and then cast in a separate step, so the same View can fill the field and
 * also be kept privately for unbind. Views without a click handler use findRequiredViewAsType,
 * which does both in one step. unbind nulls the fields first, then detaches the three listeners,
 * and throws if it is called again.
 */
package com.selsanex.toushi.ui.fouth.activity;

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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewCommit;

  private View viewBackIv;

  private View viewFeedBackList;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // This is the one-argument form for activities; lookups start at the decor view of the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.et_feed_back_title = Utils.findRequiredViewAsType(source, R.id.et_feed_back_title, "field 'et_feed_back_title'", EditText.class);
    target.et_feed_back_message = Utils.findRequiredViewAsType(source, R.id.et_feed_back_message, "field 'et_feed_back_message'", EditText.class);
    // The description names both the field and the method, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.feekback_tv_commit, "field 'feekback_tv_commit' and method 'onClick'");
    target.feekback_tv_commit = Utils.castView(view, R.id.feekback_tv_commit, "field 'feekback_tv_commit'", TextView.class);
    viewCommit = view;
    // A debouncing listener ignores a repeat click that comes before the first is handled; without
    // it, a double tap on commit could call submitFeedback twice and queue two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    target.feek_back_iv = Utils.findRequiredViewAsType(source, R.id.feek_back_iv, "field 'feek_back_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feek_back_list_rl, "field 'feek_back_list_rl' and method 'onClick'");
    target.feek_back_list_rl = Utils.castView(view, R.id.feek_back_list_rl, "field 'feek_back_list_rl'", LinearLayout.class);
    viewFeedBackList = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feed_back_title = null;
    target.et_feed_back_message = null;
    target.feekback_tv_commit = null;
    target.back_iv = null;
    target.head_title = null;
    target.feek_back_iv = null;
    target.feek_back_list_rl = null;

    // The kept views are used here because the target's fields were nulled above. Detaching the
    // listener drops the view's reference to the anonymous listener and, through it, to the
    // activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewFeedBackList.setOnClickListener(null);
    viewFeedBackList = null;
  }
}
