/*
 * Connects ArticalInfoActivity to the views of its window and to their clicks. The constructor
 * looks up each id under a root view and checks its class. It writes each found view into the
 * activity's matching field. For 33 of them it also keeps its own reference and installs a
 * debounced click listener that forwards to the activity's onClick. unbind reverses this: it
 * clears every activity field the constructor set, detaches each listener and drops its own
 * references. A binding serves one bind and one unbind, and a second unbind throws.
 */
package com.selsanex.toushi.ui.first.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.widget.DireScrollView;
import com.selsanex.toushi.widget.MyListView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the bound activity plus one View reference for each view that received a click listener,
 * so unbind can still reach those views after it has cleared the activity's fields.
 */
public class ArticalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private ArticalInfoActivity activity;

  /**
   * Click-bearing views are kept in binding fields rather than read back from the activity,
   * because unbind nulls the activity's fields before it detaches listeners, and rushPayLlView has
   * no activity field at all.
   */
  private View imageAbTopView;

  /**
   * Like every field in this group, it is set once in the constructor and stays non-null until
   * unbind sets it back to null.
   */
  private View artocalInfoType1View;

  private View artocalInfoType2View;

  private View videoPlayView;

  private View imageAbBottomView;

  private View tvAddTalkView;

  private View ivCollectView;

  private View ivFontSizeChangeView;

  private View ivTalkView;

  private View infoRelOneView;

  private View articalAlonePayOneView;

  private View articalAlonePayOneLeftView;

  private View infoRelTwoView;

  private View articalAlonePayTwoView;

  private View articalAlonePayTwoLeftView;

  private View infoRelThreeView;

  private View articalInfoGoonVopView;

  private View articalAlonePayThreeView;

  private View payRightNowVipView;

  private View vipCouponRlView;

  private View vipCouponRlNoneView;

  private View vipCouponRlAloneView;

  private View infoRelFourView;

  private View rushPayOneView;

  private View textLookMoreTalkView;

  private View refreshTextView;

  private View networkWrongRlView;

  private View logoIvView;

  private View loadingLlDetailsView;

  private View loginTextView;

  private View noLoginRlView;

  private View articelNextSpecialTvView;

  /**
   * The only reference to the rush_pay_ll view anywhere in this binding; the activity receives
   * clicks from it but gets no field for it.
   */
  private View rushPayLlView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. setContentView must already have run, or the first lookup finds nothing and the
   * constructor throws.
   */
  @UiThread
  public ArticalInfoActivity_ViewBinding(ArticalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in order from top to bottom. The first id that is absent from source, or
   * whose view has the wrong class, throws IllegalStateException. Fields before that point stay
   * assigned, later ones stay untouched, and later views get no listener.
   */
  @UiThread
  public ArticalInfoActivity_ViewBinding(final ArticalInfoActivity target, View source) {
    // The same target is also captured by each anonymous listener below, which is why the
    // parameter is final.
    this.activity = target;

    // Reused for every id that also takes clicks: the raw view is found, cast for the activity's
    // field, stored in a binding field, then given its listener.
    View view;
    // The description string goes into the exception message. For example, if the layout lacks
    // image_ab_top, the error names field 'image_ab_top' and method 'onClick'.
    view = Utils.findRequiredView(source, R.id.image_ab_top, "field 'image_ab_top' and method 'onClick'");
    // castView checks the found view against ImageView. If the layout declares, say, a TextView
    // under this id, it throws and names this field and the expected class; a subclass of
    // ImageView passes.
    target.image_ab_top = Utils.castView(view, R.id.image_ab_top, "field 'image_ab_top'", ImageView.class);
    imageAbTopView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the flag it
    // shares across all such listeners is re-enabled on the main thread. A rapid double tap, even
    // across two of these views, therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick with the clicked view, so the
        // activity must tell the 33 sources apart from v itself.
        target.onClick(v);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // the class check in one call. The binding keeps no reference of its own to them, so unbind
    // only nulls their activity fields.
    target.artical_tv_title = Utils.findRequiredViewAsType(source, R.id.artical_tv_title, "field 'artical_tv_title'", TextView.class);
    target.artical_info_time = Utils.findRequiredViewAsType(source, R.id.artical_info_time, "field 'artical_info_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artical_info_type1, "field 'artical_info_type1' and method 'onClick'");
    // The activity field artical_info_type1 and the binding field artocalInfoType1View are spelled
    // differently but hold the same view object.
    target.artical_info_type1 = Utils.castView(view, R.id.artical_info_type1, "field 'artical_info_type1'", TextView.class);
    artocalInfoType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artical_info_type2, "field 'artical_info_type2' and method 'onClick'");
    target.artical_info_type2 = Utils.castView(view, R.id.artical_info_type2, "field 'artical_info_type2'", TextView.class);
    artocalInfoType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each activity field assigned in this constructor has a matching null assignment in unbind. A
    // field added to one list but not the other would either keep a view reachable or leave a
    // reference that unbind never clears.
    target.artical_info_from = Utils.findRequiredViewAsType(source, R.id.artical_info_from, "field 'artical_info_from'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_play, "field 'video_play' and method 'onClick'");
    target.video_play = Utils.castView(view, R.id.video_play, "field 'video_play'", ImageView.class);
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.artical_info_head = Utils.findRequiredViewAsType(source, R.id.artical_info_head, "field 'artical_info_head'", TextView.class);
    target.artical_info_webview = Utils.findRequiredViewAsType(source, R.id.artical_info_webview, "field 'artical_info_webview'", WebView.class);
    // Custom widget classes such as MyListView here, and DireScrollView further down, are checked
    // by class just like platform views. The layout must declare this class or a subclass of it
    // under the id.
    target.artical_info_gridview = Utils.findRequiredViewAsType(source, R.id.artical_info_gridview, "field 'artical_info_gridview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.image_ab_bottom, "field 'image_ab_bottom' and method 'onClick'");
    target.image_ab_bottom = Utils.castView(view, R.id.image_ab_bottom, "field 'image_ab_bottom'", ImageView.class);
    imageAbBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_talk, "field 'tv_add_talk' and method 'onClick'");
    target.tv_add_talk = Utils.castView(view, R.id.tv_add_talk, "field 'tv_add_talk'", TextView.class);
    tvAddTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_share gets no listener here even though its neighbours do, so any click handling for it
    // has to be set up outside this binding.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The font-size text view and the font-size image are bound separately, and only the image
    // iv_font_size_change receives clicks.
    target.tv_font_size_change = Utils.findRequiredViewAsType(source, R.id.tv_font_size_change, "field 'tv_font_size_change'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_font_size_change, "field 'iv_font_size_change' and method 'onClick'");
    target.iv_font_size_change = Utils.castView(view, R.id.iv_font_size_change, "field 'iv_font_size_change'", ImageView.class);
    ivFontSizeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.share_count = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'share_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_talk, "field 'iv_talk' and method 'onClick'");
    target.iv_talk = Utils.castView(view, R.id.iv_talk, "field 'iv_talk'", ImageView.class);
    ivTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // artical_info_listview and talk_rl below are both RecyclerView fields. This binding only
    // assigns them and sets no adapter or layout manager on them.
    target.artical_info_listview = Utils.findRequiredViewAsType(source, R.id.artical_info_listview, "field 'artical_info_listview'", RecyclerView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.info_ll_one = Utils.findRequiredViewAsType(source, R.id.info_ll_one, "field 'info_ll_one'", LinearLayout.class);
    target.info_ll_two = Utils.findRequiredViewAsType(source, R.id.info_ll_two, "field 'info_ll_two'", LinearLayout.class);
    // Container views such as this RelativeLayout also take clicks; the listener sits on the
    // layout itself, not on its children.
    view = Utils.findRequiredView(source, R.id.info_rel_one, "field 'info_rel_one' and method 'onClick'");
    target.info_rel_one = Utils.castView(view, R.id.info_rel_one, "field 'info_rel_one'", RelativeLayout.class);
    infoRelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artical_alone_pay_one, "field 'artical_alone_pay_one' and method 'onClick'");
    target.artical_alone_pay_one = Utils.castView(view, R.id.artical_alone_pay_one, "field 'artical_alone_pay_one'", TextView.class);
    articalAlonePayOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_suo_tv_one = Utils.findRequiredViewAsType(source, R.id.vip_suo_tv_one, "field 'vip_suo_tv_one'", TextView.class);
    target.explain_info_tv_one = Utils.findRequiredViewAsType(source, R.id.explain_info_tv_one, "field 'explain_info_tv_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artical_alone_pay_one_ll_left, "field 'artical_alone_pay_one_ll_left' and method 'onClick'");
    target.artical_alone_pay_one_ll_left = Utils.castView(view, R.id.artical_alone_pay_one_ll_left, "field 'artical_alone_pay_one_ll_left'", LinearLayout.class);
    articalAlonePayOneLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // In each pay row only the left layout gets a listener. The matching _ll_right layout, here
    // and for row two, is bound as a field only.
    target.artical_alone_pay_one_ll_right = Utils.findRequiredViewAsType(source, R.id.artical_alone_pay_one_ll_right, "field 'artical_alone_pay_one_ll_right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.info_rel_two, "field 'info_rel_two' and method 'onClick'");
    target.info_rel_two = Utils.castView(view, R.id.info_rel_two, "field 'info_rel_two'", RelativeLayout.class);
    infoRelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artical_alone_pay_two, "field 'artical_alone_pay_two' and method 'onClick'");
    target.artical_alone_pay_two = Utils.castView(view, R.id.artical_alone_pay_two, "field 'artical_alone_pay_two'", TextView.class);
    articalAlonePayTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_suo_tv_two = Utils.findRequiredViewAsType(source, R.id.vip_suo_tv_two, "field 'vip_suo_tv_two'", TextView.class);
    target.explain_info_tv_two = Utils.findRequiredViewAsType(source, R.id.explain_info_tv_two, "field 'explain_info_tv_two'", TextView.class);
    target.explain_info_tv_two_bottom = Utils.findRequiredViewAsType(source, R.id.explain_info_tv_two_bottom, "field 'explain_info_tv_two_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.artical_alone_pay_two_ll_left, "field 'artical_alone_pay_two_ll_left' and method 'onClick'");
    target.artical_alone_pay_two_ll_left = Utils.castView(view, R.id.artical_alone_pay_two_ll_left, "field 'artical_alone_pay_two_ll_left'", LinearLayout.class);
    articalAlonePayTwoLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.artical_alone_pay_two_ll_right = Utils.findRequiredViewAsType(source, R.id.artical_alone_pay_two_ll_right, "field 'artical_alone_pay_two_ll_right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.info_rel_three, "field 'info_rel_three' and method 'onClick'");
    target.info_rel_three = Utils.castView(view, R.id.info_rel_three, "field 'info_rel_three'", RelativeLayout.class);
    infoRelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artical_info_goon_vop, "field 'artical_info_goon_vop' and method 'onClick'");
    target.artical_info_goon_vop = Utils.castView(view, R.id.artical_info_goon_vop, "field 'artical_info_goon_vop'", LinearLayout.class);
    articalInfoGoonVopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vip_goon_tv_ll is field-only, while artical_info_goon_vop just above it takes clicks.
    target.vip_goon_tv_ll = Utils.findRequiredViewAsType(source, R.id.vip_goon_tv_ll, "field 'vip_goon_tv_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.artical_alone_pay_three, "field 'artical_alone_pay_three' and method 'onClick'");
    target.artical_alone_pay_three = Utils.castView(view, R.id.artical_alone_pay_three, "field 'artical_alone_pay_three'", TextView.class);
    articalAlonePayThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_end_tv = Utils.findRequiredViewAsType(source, R.id.vip_end_tv, "field 'vip_end_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_right_now_vip, "field 'pay_right_now_vip' and method 'onClick'");
    target.pay_right_now_vip = Utils.castView(view, R.id.pay_right_now_vip, "field 'pay_right_now_vip'", TextView.class);
    payRightNowVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three coupon containers, vip_coupon_rl, vip_coupon_rl_none and vip_coupon_rl_alone, get
    // their own listener.
    view = Utils.findRequiredView(source, R.id.vip_coupon_rl, "field 'vip_coupon_rl' and method 'onClick'");
    target.vip_coupon_rl = Utils.castView(view, R.id.vip_coupon_rl, "field 'vip_coupon_rl'", LinearLayout.class);
    vipCouponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The year, saerson and alone coupon name and price text views are bound as fields only and
    // take no clicks through this binding.
    target.vip_goon_year_coupon_price = Utils.findRequiredViewAsType(source, R.id.vip_goon_year_coupon_price, "field 'vip_goon_year_coupon_price'", TextView.class);
    target.vip_goon_saerson_coupon_price = Utils.findRequiredViewAsType(source, R.id.vip_goon_saerson_coupon_price, "field 'vip_goon_saerson_coupon_price'", TextView.class);
    target.vip_goon_year_coupon_name = Utils.findRequiredViewAsType(source, R.id.vip_goon_year_coupon_name, "field 'vip_goon_year_coupon_name'", TextView.class);
    target.vip_goon_saerson_coupon_name = Utils.findRequiredViewAsType(source, R.id.vip_goon_saerson_coupon_name, "field 'vip_goon_saerson_coupon_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_coupon_rl_none, "field 'vip_coupon_rl_none' and method 'onClick'");
    target.vip_coupon_rl_none = Utils.castView(view, R.id.vip_coupon_rl_none, "field 'vip_coupon_rl_none'", LinearLayout.class);
    vipCouponRlNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_coupon_rl_alone, "field 'vip_coupon_rl_alone' and method 'onClick'");
    target.vip_coupon_rl_alone = Utils.castView(view, R.id.vip_coupon_rl_alone, "field 'vip_coupon_rl_alone'", LinearLayout.class);
    vipCouponRlAloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vip_goon_alone_coupon_name = Utils.findRequiredViewAsType(source, R.id.vip_goon_alone_coupon_name, "field 'vip_goon_alone_coupon_name'", TextView.class);
    target.vip_goon_alone_coupon_price = Utils.findRequiredViewAsType(source, R.id.vip_goon_alone_coupon_price, "field 'vip_goon_alone_coupon_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_rel_four, "field 'info_rel_four' and method 'onClick'");
    target.info_rel_four = Utils.castView(view, R.id.info_rel_four, "field 'info_rel_four'", RelativeLayout.class);
    infoRelFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rush_pay_one, "field 'rush_pay_one' and method 'onClick'");
    target.rush_pay_one = Utils.castView(view, R.id.rush_pay_one, "field 'rush_pay_one'", TextView.class);
    rushPayOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rush_pay_price = Utils.findRequiredViewAsType(source, R.id.rush_pay_price, "field 'rush_pay_price'", TextView.class);
    target.rush_old_price = Utils.findRequiredViewAsType(source, R.id.rush_old_price, "field 'rush_old_price'", TextView.class);
    // GifImageView comes from the android-gif-drawable library and is matched by class like any
    // other view.
    target.rush_gif_iv = Utils.findRequiredViewAsType(source, R.id.rush_gif_iv, "field 'rush_gif_iv'", GifImageView.class);
    target.talk_rl = Utils.findRequiredViewAsType(source, R.id.talk_rl, "field 'talk_rl'", RecyclerView.class);
    target.ll_type_info = Utils.findRequiredViewAsType(source, R.id.ll_type_info, "field 'll_type_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_look_more_talk, "field 'text_look_more_talk' and method 'onClick'");
    target.text_look_more_talk = Utils.castView(view, R.id.text_look_more_talk, "field 'text_look_more_talk'", TextView.class);
    textLookMoreTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_file, tv_talk and tv_about are bound as text fields. Their companion line_ views follow
    // further down as plain Views.
    target.artical_info_head_ll = Utils.findRequiredViewAsType(source, R.id.artical_info_head_ll, "field 'artical_info_head_ll'", LinearLayout.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
    target.tv_talk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tv_talk'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_text, "field 'refresh_text' and method 'onClick'");
    target.refresh_text = Utils.castView(view, R.id.refresh_text, "field 'refresh_text'", TextView.class);
    refreshTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.network_wrong_rl, "field 'network_wrong_rl' and method 'onClick'");
    target.network_wrong_rl = Utils.castView(view, R.id.network_wrong_rl, "field 'network_wrong_rl'", RelativeLayout.class);
    networkWrongRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.second_shadow = Utils.findRequiredViewAsType(source, R.id.second_shadow, "field 'second_shadow'", ImageView.class);
    // These three are stored as plain View with no cast, so any view class in the layout satisfies
    // them; only a missing id throws.
    target.line_file = Utils.findRequiredView(source, R.id.line_file, "field 'line_file'");
    target.line_talk = Utils.findRequiredView(source, R.id.line_talk, "field 'line_talk'");
    target.line_about = Utils.findRequiredView(source, R.id.line_about, "field 'line_about'");
    view = Utils.findRequiredView(source, R.id.logo_iv, "field 'logo_iv' and method 'onClick'");
    target.logo_iv = Utils.castView(view, R.id.logo_iv, "field 'logo_iv'", ImageView.class);
    logoIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // details_iv sits next to loading_ll_details, and of the two only the RelativeLayout gets a
    // listener.
    target.details_iv = Utils.findRequiredViewAsType(source, R.id.details_iv, "field 'details_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_ll_details, "field 'loading_ll_details' and method 'onClick'");
    target.loading_ll_details = Utils.castView(view, R.id.loading_ll_details, "field 'loading_ll_details'", RelativeLayout.class);
    loadingLlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.file_top_listview = Utils.findRequiredViewAsType(source, R.id.file_top_listview, "field 'file_top_listview'", MyListView.class);
    target.artical_info_scrollview = Utils.findRequiredViewAsType(source, R.id.artical_info_scrollview, "field 'artical_info_scrollview'", DireScrollView.class);
    // login_text and no_login_rl each forward their own view to onClick, so the activity receives
    // distinct values of v for them.
    view = Utils.findRequiredView(source, R.id.login_text, "field 'login_text' and method 'onClick'");
    target.login_text = Utils.castView(view, R.id.login_text, "field 'login_text'", TextView.class);
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_login_rl, "field 'no_login_rl' and method 'onClick'");
    target.no_login_rl = Utils.castView(view, R.id.no_login_rl, "field 'no_login_rl'", RelativeLayout.class);
    noLoginRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.share_wx_free_look_rl = Utils.findRequiredViewAsType(source, R.id.share_wx_free_look_rl, "field 'share_wx_free_look_rl'", RelativeLayout.class);
    target.preferential_iv = Utils.findRequiredViewAsType(source, R.id.preferential_iv, "field 'preferential_iv'", ImageView.class);
    // articel_next_special_tv takes clicks; the articel_next_special_ll container bound right
    // after it does not.
    view = Utils.findRequiredView(source, R.id.articel_next_special_tv, "field 'articel_next_special_tv' and method 'onClick'");
    target.articel_next_special_tv = Utils.castView(view, R.id.articel_next_special_tv, "field 'articel_next_special_tv'", TextView.class);
    articelNextSpecialTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These last lookups have no listener but still throw if their id is absent. Every id named in
    // this constructor, with or without a listener, must therefore exist in the bound hierarchy.
    target.articel_next_special_ll = Utils.findRequiredViewAsType(source, R.id.articel_next_special_ll, "field 'articel_next_special_ll'", LinearLayout.class);
    target.water_mark = Utils.findRequiredViewAsType(source, R.id.water_mark, "field 'water_mark'", ImageView.class);
    target.get_top_text = Utils.findRequiredViewAsType(source, R.id.get_top_text, "field 'get_top_text'", TextView.class);
    target.article_info_ll = Utils.findRequiredViewAsType(source, R.id.article_info_ll, "field 'article_info_ll'", LinearLayout.class);
    target.talk_ll = Utils.findRequiredViewAsType(source, R.id.talk_ll, "field 'talk_ll'", RelativeLayout.class);
    // This id has only a click binding, so the description names the method alone and no cast or
    // activity field follows. A missing rush_pay_ll still makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.rush_pay_ll, "method 'onClick'");
    // Stored here only, which is why unbind clears this listener through the binding field.
    rushPayLlView = view;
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
    // Read into a local before the field is cleared, because the rest of the method still needs
    // the activity while this.activity is already null.
    ArticalInfoActivity target = this.activity;
    // A second call finds null here and throws instead of silently doing nothing. For example, the
    // sequence construct, unbind, unbind fails on the second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, the binding already counts as
    // released.
    this.activity = null;

    // Nulls each activity field the constructor set, in the same order, so the activity stops
    // pointing at the window's views. Activity code that reads these fields after unbind sees
    // null.
    target.image_ab_top = null;
    target.artical_tv_title = null;
    target.artical_info_time = null;
    target.artical_info_type1 = null;
    target.artical_info_type2 = null;
    target.artical_info_from = null;
    target.video_play = null;
    target.artical_info_head = null;
    target.artical_info_webview = null;
    target.artical_info_gridview = null;
    target.image_ab_bottom = null;
    target.tv_add_talk = null;
    target.iv_collect = null;
    target.iv_share = null;
    target.tv_font_size_change = null;
    target.iv_font_size_change = null;
    target.share_count = null;
    target.iv_talk = null;
    target.artical_info_listview = null;
    target.back_iv = null;
    target.info_ll_one = null;
    target.info_ll_two = null;
    target.info_rel_one = null;
    target.artical_alone_pay_one = null;
    target.vip_suo_tv_one = null;
    target.explain_info_tv_one = null;
    target.artical_alone_pay_one_ll_left = null;
    target.artical_alone_pay_one_ll_right = null;
    target.info_rel_two = null;
    target.artical_alone_pay_two = null;
    target.vip_suo_tv_two = null;
    target.explain_info_tv_two = null;
    target.explain_info_tv_two_bottom = null;
    target.artical_alone_pay_two_ll_left = null;
    target.artical_alone_pay_two_ll_right = null;
    target.info_rel_three = null;
    target.artical_info_goon_vop = null;
    target.vip_goon_tv_ll = null;
    target.artical_alone_pay_three = null;
    target.vip_end_tv = null;
    target.pay_right_now_vip = null;
    target.vip_coupon_rl = null;
    target.vip_goon_year_coupon_price = null;
    target.vip_goon_saerson_coupon_price = null;
    target.vip_goon_year_coupon_name = null;
    target.vip_goon_saerson_coupon_name = null;
    target.vip_coupon_rl_none = null;
    target.vip_coupon_rl_alone = null;
    target.vip_goon_alone_coupon_name = null;
    target.vip_goon_alone_coupon_price = null;
    target.info_rel_four = null;
    target.rush_pay_one = null;
    target.rush_pay_price = null;
    target.rush_old_price = null;
    target.rush_gif_iv = null;
    target.talk_rl = null;
    target.ll_type_info = null;
    target.text_look_more_talk = null;
    target.artical_info_head_ll = null;
    target.tv_file = null;
    target.tv_talk = null;
    target.tv_about = null;
    target.refresh_text = null;
    target.network_wrong_rl = null;
    target.second_shadow = null;
    target.line_file = null;
    target.line_talk = null;
    target.line_about = null;
    target.logo_iv = null;
    target.details_iv = null;
    target.loading_ll_details = null;
    target.file_top_listview = null;
    target.artical_info_scrollview = null;
    target.login_text = null;
    target.no_login_rl = null;
    target.share_wx_free_look_rl = null;
    target.preferential_iv = null;
    target.articel_next_special_tv = null;
    target.articel_next_special_ll = null;
    target.water_mark = null;
    target.get_top_text = null;
    target.article_info_ll = null;
    target.talk_ll = null;

    // Removing each listener drops the anonymous object that captured the activity. A view that
    // outlives the activity then no longer keeps the activity reachable through its click handler.
    imageAbTopView.setOnClickListener(null);
    // Each binding field is nulled right after its listener is removed, so the binding holds no
    // views once unbind returns.
    imageAbTopView = null;
    artocalInfoType1View.setOnClickListener(null);
    artocalInfoType1View = null;
    artocalInfoType2View.setOnClickListener(null);
    artocalInfoType2View = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    imageAbBottomView.setOnClickListener(null);
    imageAbBottomView = null;
    tvAddTalkView.setOnClickListener(null);
    tvAddTalkView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivFontSizeChangeView.setOnClickListener(null);
    ivFontSizeChangeView = null;
    ivTalkView.setOnClickListener(null);
    ivTalkView = null;
    infoRelOneView.setOnClickListener(null);
    infoRelOneView = null;
    articalAlonePayOneView.setOnClickListener(null);
    articalAlonePayOneView = null;
    articalAlonePayOneLeftView.setOnClickListener(null);
    articalAlonePayOneLeftView = null;
    infoRelTwoView.setOnClickListener(null);
    infoRelTwoView = null;
    articalAlonePayTwoView.setOnClickListener(null);
    articalAlonePayTwoView = null;
    articalAlonePayTwoLeftView.setOnClickListener(null);
    articalAlonePayTwoLeftView = null;
    infoRelThreeView.setOnClickListener(null);
    infoRelThreeView = null;
    articalInfoGoonVopView.setOnClickListener(null);
    articalInfoGoonVopView = null;
    articalAlonePayThreeView.setOnClickListener(null);
    articalAlonePayThreeView = null;
    payRightNowVipView.setOnClickListener(null);
    payRightNowVipView = null;
    vipCouponRlView.setOnClickListener(null);
    vipCouponRlView = null;
    vipCouponRlNoneView.setOnClickListener(null);
    vipCouponRlNoneView = null;
    vipCouponRlAloneView.setOnClickListener(null);
    vipCouponRlAloneView = null;
    infoRelFourView.setOnClickListener(null);
    infoRelFourView = null;
    rushPayOneView.setOnClickListener(null);
    rushPayOneView = null;
    textLookMoreTalkView.setOnClickListener(null);
    textLookMoreTalkView = null;
    refreshTextView.setOnClickListener(null);
    refreshTextView = null;
    networkWrongRlView.setOnClickListener(null);
    networkWrongRlView = null;
    logoIvView.setOnClickListener(null);
    logoIvView = null;
    loadingLlDetailsView.setOnClickListener(null);
    loadingLlDetailsView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
    noLoginRlView.setOnClickListener(null);
    noLoginRlView = null;
    articelNextSpecialTvView.setOnClickListener(null);
    articelNextSpecialTvView = null;
    // Detached through the binding field because the activity never had a field for this view.
    rushPayLlView.setOnClickListener(null);
    rushPayLlView = null;
  }
}
