/*
 * Binds InvalidVolumeActivity's back button, title, tab layout, pager and no-data layout by id,
 * and sends back-button clicks through DebouncingOnClickListener to the activity's onClick. Only
 * the back button keeps a separate field, because it alone has a listener that unbind must remove.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class InvalidVolumeActivity_ViewBinding implements Unbinder {
  private InvalidVolumeActivity target;

  private View viewBackIv;

  @UiThread
  public InvalidVolumeActivity_ViewBinding(InvalidVolumeActivity target) {
    // Uses the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvalidVolumeActivity_ViewBinding(final InvalidVolumeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception naming the field.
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
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
    target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidVolumeActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.no_data_rl = null;

    // Detaching the listener drops its reference to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
