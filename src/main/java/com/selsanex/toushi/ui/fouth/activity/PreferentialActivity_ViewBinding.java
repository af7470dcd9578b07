/*
 * Connects PreferentialActivity's fields to views in its layout and routes clicks on eleven of
 * them to the activity's single onClick. The constructor looks up each view by id under source and
 * stores it on the target. Each clickable view is also kept in its own field here, so that unbind
 * can detach its listener after every target field has been nulled. Lookups run in a fixed
 * sequence, and the first missing or wrongly typed view ends the constructor with an error naming
 * its field.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.Banner;
import com.selsanex.toushi.widget.SnapUpCountDownTimerView;

public class PreferentialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. When it is null, the binding has already been
   * cleared.
   */
  private PreferentialActivity target;

  /**
   * This field and the ten below it hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View shareIvView;

  private View specificationsNameView;

  private View specificationsChooseView;

  private View sendFriendsView;

  private View buyNowLlView;

  private View stateView;

  private View sendTopLlView;

  private View buyTopLlView;

  private View srcoSendTopLlView;

  private View srcoBuyTopLlView;

  private View groupBuyLlView;

  @UiThread
  public PreferentialActivity_ViewBinding(PreferentialActivity target) {
    // Uses the decor view as the search root, so call it only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialActivity_ViewBinding(final PreferentialActivity target, View source) {
    this.target = target;

    View view;
    // back_iv is only looked up here. Unlike share_iv, it gets no click listener in this class.
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    // Throws if share_iv is absent. The description text appears only in that error message.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'onClick'");
    target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
    shareIvView = view;
    // Debounced listener, so a quick repeat tap is dropped. Every listener in this class passes
    // the tapped view to the same onClick, which must tell the eleven views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here, plain lookups only assign fields. A view that is absent, or not of the field's
    // type, throws with the field named.
    target.preferential_scrollview = Utils.findRequiredViewAsType(source, R.id.preferential_scrollview, "field 'preferential_scrollview'", ScrollView.class);
    target.imbibition_ll = Utils.findRequiredViewAsType(source, R.id.imbibition_ll, "field 'imbibition_ll'", LinearLayout.class);
    target.banner_preferential = Utils.findRequiredViewAsType(source, R.id.banner_preferential, "field 'banner_preferential'", Banner.class);
    target.activity_rl = Utils.findRequiredViewAsType(source, R.id.activity_rl, "field 'activity_rl'", RelativeLayout.class);
    target.count_down_view = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'count_down_view'", SnapUpCountDownTimerView.class);
    target.days_ll = Utils.findRequiredViewAsType(source, R.id.days_ll, "field 'days_ll'", LinearLayout.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
    target.preferential_title = Utils.findRequiredViewAsType(source, R.id.preferential_title, "field 'preferential_title'", TextView.class);
    target.preferential_money = Utils.findRequiredViewAsType(source, R.id.preferential_money, "field 'preferential_money'", TextView.class);
    target.preferential_other = Utils.findRequiredViewAsType(source, R.id.preferential_other, "field 'preferential_other'", TextView.class);
    target.preferential_open_tv = Utils.findRequiredViewAsType(source, R.id.preferential_open_tv, "field 'preferential_open_tv'", TextView.class);
    target.preferential_end_time = Utils.findRequiredViewAsType(source, R.id.preferential_end_time, "field 'preferential_end_time'", TextView.class);
    // The specification name and choose views each get their own listener but share the onClick
    // handler.
    view = Utils.findRequiredView(source, R.id.preferential_specifications_name, "field 'preferential_specifications_name' and method 'onClick'");
    target.preferential_specifications_name = Utils.castView(view, R.id.preferential_specifications_name, "field 'preferential_specifications_name'", TextView.class);
    specificationsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preferential_specifications_choose, "field 'preferential_specifications_choose' and method 'onClick'");
    target.preferential_specifications_choose = Utils.castView(view, R.id.preferential_specifications_choose, "field 'preferential_specifications_choose'", TextView.class);
    specificationsChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.preferential_send_friends, "field 'preferential_send_friends' and method 'onClick'");
    target.preferential_send_friends = Utils.castView(view, R.id.preferential_send_friends, "field 'preferential_send_friends'", TextView.class);
    sendFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole buy-now row takes the click. The text views inside it are bound below without
    // listeners.
    view = Utils.findRequiredView(source, R.id.preferential_buy_now_ll, "field 'preferential_buy_now_ll' and method 'onClick'");
    target.preferential_buy_now_ll = Utils.castView(view, R.id.preferential_buy_now_ll, "field 'preferential_buy_now_ll'", LinearLayout.class);
    buyNowLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.preferential_buy_now = Utils.findRequiredViewAsType(source, R.id.preferential_buy_now, "field 'preferential_buy_now'", TextView.class);
    target.preferential_buy_now_marker_tv = Utils.findRequiredViewAsType(source, R.id.preferential_buy_now_marker_tv, "field 'preferential_buy_now_marker_tv'", TextView.class);
    // The state text is clickable on its own, separate from the buy-now row.
    view = Utils.findRequiredView(source, R.id.preferential_state, "field 'preferential_state' and method 'onClick'");
    target.preferential_state = Utils.castView(view, R.id.preferential_state, "field 'preferential_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // perferential_top_ll itself has no listener, while its send and buy rows below do. The srco
    // rows later repeat this pattern with their own ids.
    target.perferential_top_ll = Utils.findRequiredViewAsType(source, R.id.perferential_top_ll, "field 'perferential_top_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.perferential_send_top_ll, "field 'perferential_send_top_ll' and method 'onClick'");
    target.perferential_send_top_ll = Utils.castView(view, R.id.perferential_send_top_ll, "field 'perferential_send_top_ll'", LinearLayout.class);
    sendTopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.perferential_send_top_tv = Utils.findRequiredViewAsType(source, R.id.perferential_send_top_tv, "field 'perferential_send_top_tv'", TextView.class);
    // The line views are typed as TextView, so the layout must declare them as TextView or a
    // subclass, or the cast fails.
    target.perferential_send_top_line = Utils.findRequiredViewAsType(source, R.id.perferential_send_top_line, "field 'perferential_send_top_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perferential_buy_top_ll, "field 'perferential_buy_top_ll' and method 'onClick'");
    target.perferential_buy_top_ll = Utils.castView(view, R.id.perferential_buy_top_ll, "field 'perferential_buy_top_ll'", LinearLayout.class);
    buyTopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.perferential_buy_top_tv = Utils.findRequiredViewAsType(source, R.id.perferential_buy_top_tv, "field 'perferential_buy_top_tv'", TextView.class);
    target.perferential_buy_top_line = Utils.findRequiredViewAsType(source, R.id.perferential_buy_top_line, "field 'perferential_buy_top_line'", TextView.class);
    // Second set of top rows: the container is bound without a listener, and its send and buy rows
    // each forward clicks.
    target.perferential_srco_top_ll = Utils.findRequiredViewAsType(source, R.id.perferential_srco_top_ll, "field 'perferential_srco_top_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.perferential_srco_send_top_ll, "field 'perferential_srco_send_top_ll' and method 'onClick'");
    target.perferential_srco_send_top_ll = Utils.castView(view, R.id.perferential_srco_send_top_ll, "field 'perferential_srco_send_top_ll'", LinearLayout.class);
    srcoSendTopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.perferential_srco_send_top_tv = Utils.findRequiredViewAsType(source, R.id.perferential_srco_send_top_tv, "field 'perferential_srco_send_top_tv'", TextView.class);
    target.perferential_srco_send_top_line = Utils.findRequiredViewAsType(source, R.id.perferential_srco_send_top_line, "field 'perferential_srco_send_top_line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.perferential_srco_buy_top_ll, "field 'perferential_srco_buy_top_ll' and method 'onClick'");
    target.perferential_srco_buy_top_ll = Utils.castView(view, R.id.perferential_srco_buy_top_ll, "field 'perferential_srco_buy_top_ll'", LinearLayout.class);
    srcoBuyTopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.perferential_srco_buy_top_tv = Utils.findRequiredViewAsType(source, R.id.perferential_srco_buy_top_tv, "field 'perferential_srco_buy_top_tv'", TextView.class);
    target.perferential_srco_buy_top_line = Utils.findRequiredViewAsType(source, R.id.perferential_srco_buy_top_line, "field 'perferential_srco_buy_top_line'", TextView.class);
    target.preferential_ll_send = Utils.findRequiredViewAsType(source, R.id.preferential_ll_send, "field 'preferential_ll_send'", LinearLayout.class);
    // Two separate WebViews are bound, one under the send id and one under the buy id. This class
    // only stores them.
    target.preferential_webview_send = Utils.findRequiredViewAsType(source, R.id.preferential_webview_send, "field 'preferential_webview_send'", WebView.class);
    target.preferential_webview_buy = Utils.findRequiredViewAsType(source, R.id.preferential_webview_buy, "field 'preferential_webview_buy'", WebView.class);
    target.network_wrong_rl = Utils.findRequiredViewAsType(source, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
    target.refresh_text = Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'refresh_text'", TextView.class);
    // Last binding: the group buy view is a RelativeLayout, unlike the LinearLayout rows above,
    // and the cast checks that type.
    view = Utils.findRequiredView(source, R.id.preferential_group_buy_ll, "field 'preferential_group_buy_ll' and method 'onClick'");
    target.preferential_group_buy_ll = Utils.castView(view, R.id.preferential_group_buy_ll, "field 'preferential_group_buy_ll'", RelativeLayout.class);
    groupBuyLlView = view;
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
    PreferentialActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.back_iv = null;
    target.share_iv = null;
    target.preferential_scrollview = null;
    target.imbibition_ll = null;
    target.banner_preferential = null;
    target.activity_rl = null;
    target.count_down_view = null;
    target.days_ll = null;
    target.tv_days = null;
    target.preferential_title = null;
    target.preferential_money = null;
    target.preferential_other = null;
    target.preferential_open_tv = null;
    target.preferential_end_time = null;
    target.preferential_specifications_name = null;
    target.preferential_specifications_choose = null;
    target.preferential_send_friends = null;
    target.preferential_buy_now_ll = null;
    target.preferential_buy_now = null;
    target.preferential_buy_now_marker_tv = null;
    target.preferential_state = null;
    target.perferential_top_ll = null;
    target.perferential_send_top_ll = null;
    target.perferential_send_top_tv = null;
    target.perferential_send_top_line = null;
    target.perferential_buy_top_ll = null;
    target.perferential_buy_top_tv = null;
    target.perferential_buy_top_line = null;
    target.perferential_srco_top_ll = null;
    target.perferential_srco_send_top_ll = null;
    target.perferential_srco_send_top_tv = null;
    target.perferential_srco_send_top_line = null;
    target.perferential_srco_buy_top_ll = null;
    target.perferential_srco_buy_top_tv = null;
    target.perferential_srco_buy_top_line = null;
    target.preferential_ll_send = null;
    target.preferential_webview_send = null;
    target.preferential_webview_buy = null;
    target.network_wrong_rl = null;
    target.refresh_text = null;
    target.preferential_group_buy_ll = null;

    // Detaches each listener before dropping its view, because every anonymous listener captures
    // the activity and would keep it reachable through the view.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    specificationsNameView.setOnClickListener(null);
    specificationsNameView = null;
    specificationsChooseView.setOnClickListener(null);
    specificationsChooseView = null;
    sendFriendsView.setOnClickListener(null);
    sendFriendsView = null;
    buyNowLlView.setOnClickListener(null);
    buyNowLlView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    sendTopLlView.setOnClickListener(null);
    sendTopLlView = null;
    buyTopLlView.setOnClickListener(null);
    buyTopLlView = null;
    srcoSendTopLlView.setOnClickListener(null);
    srcoSendTopLlView = null;
    srcoBuyTopLlView.setOnClickListener(null);
    srcoBuyTopLlView = null;
    // groupBuyLlView is the last of the eleven kept views. After this, all of them are null along
    // with target.
    groupBuyLlView.setOnClickListener(null);
    groupBuyLlView = null;
  }
}
