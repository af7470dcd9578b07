/*
 * Looks up the views of the fragment's layout by resource id, stores them in the fragment's
 * fields, and sends clicks on 25 of them to the fragment's single onClick method. The constructor
 * does all lookups and listener wiring in one pass from a given root view. unbind undoes it: it
 * clears the fragment's view fields, then detaches every listener through references this binding
 * keeps for itself. Calls must come in the order construct, then unbind once; a second unbind
 * throws, because the nulled target field doubles as the "already unbound" marker.
 */
package com.selsanex.toushi.ui.fouth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.aframework.widget.image.SuperImageView;
import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.MineBanner;
import com.youth.banner.Banner;

public class FouthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and handles the clicks; unbind sets it to null, and
   * that null is the only record that bindings were cleared.
   */
  private FouthFragment target;

  /**
   * Clickable views are held here as well as in the fragment, because unbind nulls the fragment's
   * fields first and still needs these references afterwards to remove the listeners.
   */
  private View loginView;

  private View infoView;

  private View billView;

  private View collectTrackView;

  private View customView;

  private View settingView;

  private View channelView;

  private View helpView;

  private View groupBuyView;

  private View pushHistoryView;

  private View integralShopView;

  private View commentsView;

  private View extensionView;

  /**
   * Each of these per-row fields is written once in the constructor and read once in unbind, where
   * it is cleared; nothing else touches them.
   */
  private View aboutUsView;

  private View rechargeVipView;

  private View messageView;

  private View diamondInvitationView;

  private View integralValueView;

  private View giveView;

  private View textCardView;

  private View preferentialView;

  private View luckDrawView;

  private View exchangeCodeView;

  /**
   * This and activityTwoView are the only clickable views with no matching fragment field, so this
   * binding holds the only reference used to detach their listeners.
   */
  private View activityOneView;

  private View activityTwoView;

  /**
   * Must run on the UI thread because it attaches listeners to live views. Every lookup is
   * "required": if an id is absent from source, or the view found is not the declared class, the
   * library's Utils throws IllegalStateException, with a message built from the description string
   * that names the field and/or method. For example, a layout without R.id.mine_name stops
   * construction before any later fields are set. Assignments that already ran stay in place and
   * there is no binding object to unbind.
   */
  @UiThread
  public FouthFragment_ViewBinding(final FouthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call; it is used for views that only need a
    // field and get no click listener.
    target.mine_avtor = Utils.findRequiredViewAsType(source, R.id.mine_avtor, "field 'mine_avtor'", SuperImageView.class);
    // Scratch variable reused for every clickable view, since each one needs the uncast View both
    // for its listener field and for setOnClickListener.
    View view;
    // The description names both the field and onClick, so a missing id reports both uses. The
    // uncast view is then passed to castView for the typed fragment field.
    view = Utils.findRequiredView(source, R.id.mine_ll_login, "field 'mine_ll_login' and method 'onClick'");
    target.mine_ll_login = Utils.castView(view, R.id.mine_ll_login, "field 'mine_ll_login'", LinearLayout.class);
    // Stored before the listener is set, so unbind can always reach every view that got a
    // listener.
    loginView = view;
    // The library's debouncing listener drops a click that arrives before the main thread has run
    // its re-enable step. That flag is shared by all such listeners, so two quick taps on
    // different rows here deliver only the first to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, so onClick must tell the 25 sources apart
        // by the view (for example its id), since every listener calls the same method.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_ll, "field 'mine_info_ll' and method 'onClick'");
    target.mine_info_ll = Utils.castView(view, R.id.mine_info_ll, "field 'mine_info_ll'", LinearLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These text and image views are bound for display only. The fragment gets no clicks from them
    // through this binding.
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.mine_next_infoiv = Utils.findRequiredViewAsType(source, R.id.mine_next_infoiv, "field 'mine_next_infoiv'", TextView.class);
    target.vip_style = Utils.findRequiredViewAsType(source, R.id.vip_style, "field 'vip_style'", TextView.class);
    target.expire_time_tv = Utils.findRequiredViewAsType(source, R.id.expire_time_tv, "field 'expire_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_bill_ll, "field 'mine_bill_ll' and method 'onClick'");
    target.mine_bill_ll = Utils.castView(view, R.id.mine_bill_ll, "field 'mine_bill_ll'", LinearLayout.class);
    billView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect_track_ll, "field 'mine_collect_track_ll' and method 'onClick'");
    target.mine_collect_track_ll = Utils.castView(view, R.id.mine_collect_track_ll, "field 'mine_collect_track_ll'", LinearLayout.class);
    collectTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_custom_ll, "field 'mine_my_custom_ll' and method 'onClick'");
    target.mine_my_custom_ll = Utils.castView(view, R.id.mine_my_custom_ll, "field 'mine_my_custom_ll'", LinearLayout.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rel_setting_ll, "field 'mine_rel_setting_ll' and method 'onClick'");
    target.mine_rel_setting_ll = Utils.castView(view, R.id.mine_rel_setting_ll, "field 'mine_rel_setting_ll'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vip_pay_rel is bound as a field only. Any click handling for it would have to be set by the
    // fragment itself, because no listener is added here.
    target.vip_pay_rel = Utils.findRequiredViewAsType(source, R.id.vip_pay_rel, "field 'vip_pay_rel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_my_channel_ll, "field 'mine_my_channel_ll' and method 'onClick'");
    target.mine_my_channel_ll = Utils.castView(view, R.id.mine_my_channel_ll, "field 'mine_my_channel_ll'", LinearLayout.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_help_ll, "field 'mine_help_ll' and method 'onClick'");
    target.mine_help_ll = Utils.castView(view, R.id.mine_help_ll, "field 'mine_help_ll'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The card bag row is field-only, unlike the neighbouring rows that are also LinearLayouts but
    // route clicks to onClick.
    target.mine_rel_card_bag_ll = Utils.findRequiredViewAsType(source, R.id.mine_rel_card_bag_ll, "field 'mine_rel_card_bag_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_rel_group_buy_ll, "field 'mine_rel_group_buy_ll' and method 'onClick'");
    target.mine_rel_group_buy_ll = Utils.castView(view, R.id.mine_rel_group_buy_ll, "field 'mine_rel_group_buy_ll'", LinearLayout.class);
    groupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_history_ll, "field 'push_history_ll' and method 'onClick'");
    target.push_history_ll = Utils.castView(view, R.id.push_history_ll, "field 'push_history_ll'", LinearLayout.class);
    pushHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop_ll, "field 'integral_shop_ll' and method 'onClick'");
    target.integral_shop_ll = Utils.castView(view, R.id.integral_shop_ll, "field 'integral_shop_ll'", LinearLayout.class);
    integralShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_comments_ll, "field 'mine_comments_ll' and method 'onClick'");
    target.mine_comments_ll = Utils.castView(view, R.id.mine_comments_ll, "field 'mine_comments_ll'", LinearLayout.class);
    commentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rel_extension_ll, "field 'mine_rel_extension_ll' and method 'onClick'");
    target.mine_rel_extension_ll = Utils.castView(view, R.id.mine_rel_extension_ll, "field 'mine_rel_extension_ll'", LinearLayout.class);
    extensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us_ll, "field 'mine_about_us_ll' and method 'onClick'");
    target.mine_about_us_ll = Utils.castView(view, R.id.mine_about_us_ll, "field 'mine_about_us_ll'", LinearLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vip_end_iv is field-only, while the next view, iv_recharge_vip, is an ImageView that also
    // receives clicks.
    target.vip_end_iv = Utils.findRequiredViewAsType(source, R.id.vip_end_iv, "field 'vip_end_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_recharge_vip, "field 'iv_recharge_vip' and method 'onClick'");
    // Cast to ImageView rather than LinearLayout. If the layout declares this id with another view
    // class, castView throws here.
    target.iv_recharge_vip = Utils.castView(view, R.id.iv_recharge_vip, "field 'iv_recharge_vip'", ImageView.class);
    rechargeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rel, "field 'message_rel' and method 'onClick'");
    target.message_rel = Utils.castView(view, R.id.message_rel, "field 'message_rel'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The red-dot and renewal indicators below are display-only fields. The no_login variants are
    // bound alongside the logged-in ones, so both sets must exist in the same layout.
    target.message_red = Utils.findRequiredViewAsType(source, R.id.message_red, "field 'message_red'", ImageView.class);
    target.card_new_red = Utils.findRequiredViewAsType(source, R.id.card_new_red, "field 'card_new_red'", ImageView.class);
    target.renew_vip_iv = Utils.findRequiredViewAsType(source, R.id.renew_vip_iv, "field 'renew_vip_iv'", ImageView.class);
    target.give_other_vip_tv = Utils.findRequiredViewAsType(source, R.id.give_other_vip_tv, "field 'give_other_vip_tv'", TextView.class);
    target.renew_vip_iv_no_login = Utils.findRequiredViewAsType(source, R.id.renew_vip_iv_no_login, "field 'renew_vip_iv_no_login'", ImageView.class);
    target.give_other_vip_tv_no_login = Utils.findRequiredViewAsType(source, R.id.give_other_vip_tv_no_login, "field 'give_other_vip_tv_no_login'", TextView.class);
    // The invitation image is one of the few ImageViews that route clicks to onClick.
    view = Utils.findRequiredView(source, R.id.diamond_invitation_iv, "field 'diamond_invitation_iv' and method 'onClick'");
    target.diamond_invitation_iv = Utils.castView(view, R.id.diamond_invitation_iv, "field 'diamond_invitation_iv'", ImageView.class);
    diamondInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mine_wallet_tv = Utils.findRequiredViewAsType(source, R.id.mine_wallet_tv, "field 'mine_wallet_tv'", TextView.class);
    target.my_function_tv = Utils.findRequiredViewAsType(source, R.id.my_function_tv, "field 'my_function_tv'", TextView.class);
    // The integral row is clickable, but its value text bound just after it is not. Taps on the
    // text reach the row only if the layout lets them pass to the parent.
    view = Utils.findRequiredView(source, R.id.my_integral_value_ll, "field 'my_integral_value_ll' and method 'onClick'");
    target.my_integral_value_ll = Utils.castView(view, R.id.my_integral_value_ll, "field 'my_integral_value_ll'", LinearLayout.class);
    integralValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_integral_value = Utils.findRequiredViewAsType(source, R.id.my_integral_value, "field 'my_integral_value'", TextView.class);
    // The coupon row and its value are bound without a listener, unlike the give and text-card
    // rows around them.
    target.mine_coupon_ll = Utils.findRequiredViewAsType(source, R.id.mine_coupon_ll, "field 'mine_coupon_ll'", LinearLayout.class);
    target.my_coupon_value = Utils.findRequiredViewAsType(source, R.id.my_coupon_value, "field 'my_coupon_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_give_ll, "field 'mine_give_ll' and method 'onClick'");
    target.mine_give_ll = Utils.castView(view, R.id.mine_give_ll, "field 'mine_give_ll'", LinearLayout.class);
    giveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_give_value = Utils.findRequiredViewAsType(source, R.id.my_give_value, "field 'my_give_value'", TextView.class);
    // The longest id in this binding. The description string must match it exactly for the failure
    // message to name the right field.
    view = Utils.findRequiredView(source, R.id.settings_give_friends_text_card_ll, "field 'settings_give_friends_text_card_ll' and method 'onClick'");
    target.settings_give_friends_text_card_ll = Utils.castView(view, R.id.settings_give_friends_text_card_ll, "field 'settings_give_friends_text_card_ll'", LinearLayout.class);
    textCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_text_card_value = Utils.findRequiredViewAsType(source, R.id.my_text_card_value, "field 'my_text_card_value'", TextView.class);
    target.mine_vip_ll = Utils.findRequiredViewAsType(source, R.id.mine_vip_ll, "field 'mine_vip_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_preferential_ll, "field 'mine_preferential_ll' and method 'onClick'");
    target.mine_preferential_ll = Utils.castView(view, R.id.mine_preferential_ll, "field 'mine_preferential_ll'", LinearLayout.class);
    preferentialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_rel_luck_draw_ll, "field 'mine_rel_luck_draw_ll' and method 'onClick'");
    target.mine_rel_luck_draw_ll = Utils.castView(view, R.id.mine_rel_luck_draw_ll, "field 'mine_rel_luck_draw_ll'", LinearLayout.class);
    luckDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The outer exchange-code container is field-only; the inner mine_exchangecode_ll below is the
    // view that receives clicks.
    target.mine_exchangecode_ll_fa = Utils.findRequiredViewAsType(source, R.id.mine_exchangecode_ll_fa, "field 'mine_exchangecode_ll_fa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_exchangecode_ll, "field 'mine_exchangecode_ll' and method 'onClick'");
    target.mine_exchangecode_ll = Utils.castView(view, R.id.mine_exchangecode_ll, "field 'mine_exchangecode_ll'", LinearLayout.class);
    exchangeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The no_activity views duplicate the VIP style and expiry texts bound earlier. Both sets must
    // be present because every lookup here is required.
    target.mine_ll_no_activity = Utils.findRequiredViewAsType(source, R.id.mine_ll_no_activity, "field 'mine_ll_no_activity'", LinearLayout.class);
    target.vip_style_no_activity = Utils.findRequiredViewAsType(source, R.id.vip_style_no_activity, "field 'vip_style_no_activity'", TextView.class);
    target.expire_time_tv_no_activity = Utils.findRequiredViewAsType(source, R.id.expire_time_tv_no_activity, "field 'expire_time_tv_no_activity'", TextView.class);
    target.vip_style_line = Utils.findRequiredViewAsType(source, R.id.vip_style_line, "field 'vip_style_line'", TextView.class);
    target.mine_perferential_title_tv = Utils.findRequiredViewAsType(source, R.id.mine_perferential_title_tv, "field 'mine_perferential_title_tv'", TextView.class);
    target.mine_perferential_value_tv = Utils.findRequiredViewAsType(source, R.id.mine_perferential_value_tv, "field 'mine_perferential_value_tv'", TextView.class);
    // RatioRelativeLayout, Banner and MineBanner come from the imported widget classes. The layout
    // must declare these exact classes or subclasses for each id, or the typed lookup fails.
    target.rel_banner1 = Utils.findRequiredViewAsType(source, R.id.rel_banner1, "field 'rel_banner1'", RatioRelativeLayout.class);
    // The two banners are bound in pairs with their containers and activity image and text. Each
    // pair must be present even when only one is shown.
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.mBanner1, "field 'mBanner1'", Banner.class);
    target.activity_iv_one = Utils.findRequiredViewAsType(source, R.id.activity_iv_one, "field 'activity_iv_one'", ImageView.class);
    target.activity_tv_one = Utils.findRequiredViewAsType(source, R.id.activity_tv_one, "field 'activity_tv_one'", TextView.class);
    target.rel_banner2 = Utils.findRequiredViewAsType(source, R.id.rel_banner2, "field 'rel_banner2'", RatioRelativeLayout.class);
    target.mBanner2 = Utils.findRequiredViewAsType(source, R.id.mBanner2, "field 'mBanner2'", Banner.class);
    target.activity_iv_two = Utils.findRequiredViewAsType(source, R.id.activity_iv_two, "field 'activity_iv_two'", ImageView.class);
    target.activity_tv_two = Utils.findRequiredViewAsType(source, R.id.activity_tv_two, "field 'activity_tv_two'", TextView.class);
    target.mine_banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'mine_banner'", MineBanner.class);
    // The description mentions only the method because no fragment field is assigned. The view
    // stays uncast, since setOnClickListener needs only View.
    view = Utils.findRequiredView(source, R.id.activity_rel_one, "method 'onClick'");
    activityOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same pattern as activity_rel_one: the listener is reachable for removal only through
    // activityTwoView.
    view = Utils.findRequiredView(source, R.id.activity_rel_two, "method 'onClick'");
    activityTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled just below.
    FouthFragment target = this.target;
    // A second unbind throws instead of passing silently. Callers must pair exactly one unbind
    // with each construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other clearing, so a repeated or re-entrant call hits the guard above,
    // even if a later step throws.
    this.target = null;

    // Clearing every bound field removes the fragment's references to the view tree. The fragment
    // object can then outlive its views without keeping them reachable. This list must stay in
    // step with the assignments in the constructor.
    target.mine_avtor = null;
    target.mine_ll_login = null;
    target.mine_info_ll = null;
    target.mine_name = null;
    target.mine_next_infoiv = null;
    target.vip_style = null;
    target.expire_time_tv = null;
    target.mine_bill_ll = null;
    target.mine_collect_track_ll = null;
    target.mine_my_custom_ll = null;
    target.mine_rel_setting_ll = null;
    target.vip_pay_rel = null;
    target.mine_my_channel_ll = null;
    target.mine_help_ll = null;
    target.mine_rel_card_bag_ll = null;
    target.mine_rel_group_buy_ll = null;
    target.push_history_ll = null;
    target.integral_shop_ll = null;
    target.mine_comments_ll = null;
    target.mine_rel_extension_ll = null;
    target.mine_about_us_ll = null;
    target.vip_end_iv = null;
    target.iv_recharge_vip = null;
    target.message_rel = null;
    target.message_red = null;
    target.card_new_red = null;
    target.renew_vip_iv = null;
    target.give_other_vip_tv = null;
    target.renew_vip_iv_no_login = null;
    target.give_other_vip_tv_no_login = null;
    target.diamond_invitation_iv = null;
    target.mine_wallet_tv = null;
    target.my_function_tv = null;
    target.my_integral_value_ll = null;
    target.my_integral_value = null;
    target.mine_coupon_ll = null;
    target.my_coupon_value = null;
    target.mine_give_ll = null;
    target.my_give_value = null;
    target.settings_give_friends_text_card_ll = null;
    target.my_text_card_value = null;
    target.mine_vip_ll = null;
    target.mine_preferential_ll = null;
    target.mine_rel_luck_draw_ll = null;
    target.mine_exchangecode_ll_fa = null;
    target.mine_exchangecode_ll = null;
    target.mine_ll_no_activity = null;
    target.vip_style_no_activity = null;
    target.expire_time_tv_no_activity = null;
    target.vip_style_line = null;
    target.mine_perferential_title_tv = null;
    target.mine_perferential_value_tv = null;
    // Banner containers and banners are cleared like any other field. Stopping any banner activity
    // is outside this method.
    target.rel_banner1 = null;
    target.mBanner1 = null;
    target.activity_iv_one = null;
    target.activity_tv_one = null;
    target.rel_banner2 = null;
    target.mBanner2 = null;
    target.activity_iv_two = null;
    target.activity_tv_two = null;
    // mine_banner is the last field bound and cleared. The two activity rows have no fragment
    // fields, so nothing else remains on the fragment side.
    target.mine_banner = null;

    // Each anonymous listener captures target. Setting it to null removes the link from a view
    // back to the fragment; the binding's reference is dropped right after.
    loginView.setOnClickListener(null);
    loginView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    billView.setOnClickListener(null);
    billView = null;
    collectTrackView.setOnClickListener(null);
    collectTrackView = null;
    customView.setOnClickListener(null);
    customView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    groupBuyView.setOnClickListener(null);
    groupBuyView = null;
    pushHistoryView.setOnClickListener(null);
    pushHistoryView = null;
    integralShopView.setOnClickListener(null);
    integralShopView = null;
    commentsView.setOnClickListener(null);
    commentsView = null;
    extensionView.setOnClickListener(null);
    extensionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    // The ImageView rows are detached the same way as the LinearLayout rows; only the type of the
    // fragment field differed.
    rechargeVipView.setOnClickListener(null);
    rechargeVipView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    diamondInvitationView.setOnClickListener(null);
    diamondInvitationView = null;
    integralValueView.setOnClickListener(null);
    integralValueView = null;
    giveView.setOnClickListener(null);
    giveView = null;
    textCardView.setOnClickListener(null);
    textCardView = null;
    preferentialView.setOnClickListener(null);
    preferentialView = null;
    luckDrawView.setOnClickListener(null);
    luckDrawView = null;
    exchangeCodeView.setOnClickListener(null);
    exchangeCodeView = null;
    // The two activity rows are cleared only here, because the fragment never held them.
    activityOneView.setOnClickListener(null);
    activityOneView = null;
    activityTwoView.setOnClickListener(null);
    activityTwoView = null;
  }
}
