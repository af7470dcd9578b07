/*
 * Wires AdActivity's views. The constructor looks up four required views by id under a source
 * view, stores them in the activity's fields and attaches a debounced click listener to ad_fl that
 * calls AdActivity.onClick. unbind reverses this by nulling the fields and the listener, and
 * throws IllegalStateException when called a second time.
 */
package com.selsanex.toushi.ui;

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
import com.selsanex.toushi.widget.CountDownProgressView;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View adFlView;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    target.ad_imageview = Utils.findRequiredViewAsType(source, R.id.ad_imageview, "field 'ad_imageview'", ImageView.class);
    target.countDownProgressView = Utils.findRequiredViewAsType(source, R.id.countdownProgressView, "field 'countDownProgressView'", CountDownProgressView.class);
    target.ad_next_tv = Utils.findRequiredViewAsType(source, R.id.ad_next_tv, "field 'ad_next_tv'", TextView.class);
    // The ad_fl view is also kept in adFlView, so unbind can still remove its listener after the
    // activity field is nulled.
    view = Utils.findRequiredView(source, R.id.ad_fl, "field 'ad_fl' and method 'onClick'");
    target.ad_fl = Utils.castView(view, R.id.ad_fl, "field 'ad_fl'", FrameLayout.class);
    adFlView = view;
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
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_imageview = null;
    target.countDownProgressView = null;
    target.ad_next_tv = null;
    target.ad_fl = null;

    adFlView.setOnClickListener(null);
    adFlView = null;
  }
}
