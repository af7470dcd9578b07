/*
 * Binds CardBagActivity's view fields to views found under a root view and sends clicks on the
 * back icon, right title and header card to its onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls every bound
 * field and detaches the three listeners, and it can succeed only once per binding.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CardBagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private CardBagActivity target;

  /**
   * The three clickable views are kept apart from the target's fields so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewBackIv;

  private View viewCardTitleRight;

  private View viewCardBagIvBg;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(final CardBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener collapses rapid repeated clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_title_right, "field 'card_title_right' and method 'onClick'");
    target.card_title_right = Utils.castView(view, R.id.card_title_right, "field 'card_title_right'", TextView.class);
    viewCardTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card_bag_name = Utils.findRequiredViewAsType(source, R.id.card_bag_name, "field 'card_bag_name'", TextView.class);
    target.card_bag_time = Utils.findRequiredViewAsType(source, R.id.card_bag_time, "field 'card_bag_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_bag_iv_bg, "field 'card_bag_iv_bg' and method 'onClick'");
    target.card_bag_iv_bg = Utils.castView(view, R.id.card_bag_iv_bg, "field 'card_bag_iv_bg'", RelativeLayout.class);
    viewCardBagIvBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.card_left_top_vip_iv = Utils.findRequiredViewAsType(source, R.id.card_left_top_vip_iv, "field 'card_left_top_vip_iv'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab_light, "field 'tabLayout'", TabLayout.class);
    target.tabLayoutDark = Utils.findRequiredViewAsType(source, R.id.first_tab_dark, "field 'tabLayoutDark'", TabLayout.class);
    target.ll_light_tab = Utils.findRequiredViewAsType(source, R.id.ll_light_tab, "field 'll_light_tab'", LinearLayout.class);
    target.ll_dark_tab = Utils.findRequiredViewAsType(source, R.id.ll_dark_tab, "field 'll_dark_tab'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager__whole_callcard, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.card_title_right = null;
    target.card_bag_name = null;
    target.card_bag_time = null;
    target.card_bag_iv_bg = null;
    target.card_left_top_vip_iv = null;
    target.tabLayout = null;
    target.tabLayoutDark = null;
    target.ll_light_tab = null;
    target.ll_dark_tab = null;
    target.viewPager = null;

    // Listeners are cleared on the saved views, because the target's fields no longer reference
    // them at this point.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCardTitleRight.setOnClickListener(null);
    viewCardTitleRight = null;
    viewCardBagIvBg.setOnClickListener(null);
    viewCardBagIvBg = null;
  }
}
