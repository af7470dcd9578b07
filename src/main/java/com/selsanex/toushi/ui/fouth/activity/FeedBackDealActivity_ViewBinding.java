/*
 * Fills FeedBackDealActivity's list view, back icon, title and no-data image from the layout, and
 * forwards back-icon clicks to the activity's onClick. Only the back icon gets a listener, so only
 * that view is kept in viewBackIv for unbind to detach. The list's item clicks are set by the
 * activity itself in initView, not here.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class FeedBackDealActivity_ViewBinding implements Unbinder {
  private FeedBackDealActivity target;

  private View viewBackIv;

  @UiThread
  public FeedBackDealActivity_ViewBinding(FeedBackDealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackDealActivity_ViewBinding(final FeedBackDealActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout lacks the id, so initView can use the list without a null check.
    target.feeck_back_deal_listview = Utils.findRequiredViewAsType(source, R.id.feeck_back_deal_listview, "field 'feeck_back_deal_listview'", ListView.class);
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
    target.feeck_list_no_data = Utils.findRequiredViewAsType(source, R.id.feeck_list_no_data, "field 'feeck_list_no_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDealActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeck_back_deal_listview = null;
    target.back_iv = null;
    target.head_title = null;
    target.feeck_list_no_data = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
