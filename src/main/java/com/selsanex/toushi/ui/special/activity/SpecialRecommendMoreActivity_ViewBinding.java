/*
 * Connects the activity's view fields to views in its layout and sends clicks on the back arrow to
 * the activity's onClick. The constructor looks up each required view by id, casting it where a
 * type is needed. unbind later nulls every field and detaches the click listener, after which this
 * instance cannot be used again.
 */
package com.selsanex.toushi.ui.special.activity;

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

public class SpecialRecommendMoreActivity_ViewBinding implements Unbinder {
  private SpecialRecommendMoreActivity target;

  private View viewBackIv;

  @UiThread
  public SpecialRecommendMoreActivity_ViewBinding(SpecialRecommendMoreActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialRecommendMoreActivity_ViewBinding(final SpecialRecommendMoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.sepcial_more_rl = Utils.findRequiredViewAsType(source, R.id.sepcial_more_rl, "field 'sepcial_more_rl'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout1, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.no_data_refresh = Utils.findRequiredViewAsType(source, R.id.no_data_refresh, "field 'no_data_refresh'", TextView.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
    // The back arrow is kept in viewBackIv so that unbind can remove the listener set on it here.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.loading_ll_details = Utils.findRequiredViewAsType(source, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialRecommendMoreActivity target = this.target;
    // A second unbind fails at once, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sepcial_more_rl = null;
    target.smartRefreshLayout = null;
    target.no_data_refresh = null;
    target.no_data_rl = null;
    target.back_iv = null;
    target.head_title = null;
    target.loading_ll_details = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
