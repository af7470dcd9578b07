/*
 * Connects MyTracksActivity's tab strip, pager, back button and header fields to views found by
 * id, and clears them again on unbind. No listeners are attached here; the activity sets up its
 * own back click.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;

public class MyTracksActivity_ViewBinding implements Unbinder {
  private MyTracksActivity target;

  @UiThread
  public MyTracksActivity_ViewBinding(MyTracksActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTracksActivity_ViewBinding(MyTracksActivity target, View source) {
    // Each lookup throws if its id is missing or the view has another type.
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTracksActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.back_iv = null;
    target.head_title = null;
  }
}
