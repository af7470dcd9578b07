/*
 * Connects GiveFriendsTextCardActivity's annotated fields to views in its layout. Clicks on the
 * back icon, the history text and the open-VIP text all go to the activity's single onClick, which
 * tells them apart by view id. Every lookup is required and typed; clickable views are fetched as
 * plain views, cast, and kept in their own fields so unbind can detach their listeners. unbind
 * clears all eleven view fields, then the three listeners, and throws IllegalStateException if
 * called twice.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;

public class GiveFriendsTextCardActivity_ViewBinding implements Unbinder {
  private GiveFriendsTextCardActivity target;

  /**
   * These three saved click views let unbind set their listeners to null before dropping them.
   */
  private View backIvView;

  private View giveHistoryView;

  private View openVipView;

  @UiThread
  public GiveFriendsTextCardActivity_ViewBinding(GiveFriendsTextCardActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveFriendsTextCardActivity_ViewBinding(final GiveFriendsTextCardActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onClick'");
    target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.give_history, "field 'give_history' and method 'onClick'");
    target.give_history = Utils.castView(view, R.id.give_history, "field 'give_history'", TextView.class);
    giveHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.give_friend_end_time = Utils.findRequiredViewAsType(source, R.id.give_friend_end_time, "field 'give_friend_end_time'", TextView.class);
    target.give_friends_text_card_count_left = Utils.findRequiredViewAsType(source, R.id.give_friends_text_card_count_left, "field 'give_friends_text_card_count_left'", TextView.class);
    target.give_friends_text_card_count = Utils.findRequiredViewAsType(source, R.id.give_friends_text_card_count, "field 'give_friends_text_card_count'", TextView.class);
    target.give_friends_text_card_count_right = Utils.findRequiredViewAsType(source, R.id.give_friends_text_card_count_right, "field 'give_friends_text_card_count_right'", TextView.class);
    // The grid is bound like the other plain fields; the activity sets its adapter later in
    // initListeners.
    target.give_friend_gridview = Utils.findRequiredViewAsType(source, R.id.give_friend_gridview, "field 'give_friend_gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'open_vip' and method 'onClick'");
    target.open_vip = Utils.castView(view, R.id.open_vip, "field 'open_vip'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.give_text_card_no_vip_ll = Utils.findRequiredViewAsType(source, R.id.give_text_card_no_vip_ll, "field 'give_text_card_no_vip_ll'", LinearLayout.class);
    target.give_text_card_vip_ll = Utils.findRequiredViewAsType(source, R.id.give_text_card_vip_ll, "field 'give_text_card_vip_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveFriendsTextCardActivity target = this.target;
    // target is the bound flag: it is set to null first, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv = null;
    target.head_title = null;
    target.give_history = null;
    target.give_friend_end_time = null;
    target.give_friends_text_card_count_left = null;
    target.give_friends_text_card_count = null;
    target.give_friends_text_card_count_right = null;
    target.give_friend_gridview = null;
    target.open_vip = null;
    target.give_text_card_no_vip_ll = null;
    target.give_text_card_vip_ll = null;

    // Listeners are cleared after the fields, so the views no longer call into the activity once
    // it is unbound.
    backIvView.setOnClickListener(null);
    backIvView = null;
    giveHistoryView.setOnClickListener(null);
    giveHistoryView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
  }
}
