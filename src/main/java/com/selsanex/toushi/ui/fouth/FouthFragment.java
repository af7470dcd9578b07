/*
 * Fills the account tab and sends its rows to their screens. Each time the tab becomes visible,
 * loadUserInfo first shows the header from stored values with zero counts. For a logged-in user,
 * it then requests the profile, stores it and calls showHeader again with the reply. showHeader
 * takes the nickname, avatar and expiry from SpUtils and takes the counts, message dot, offer and
 * banner from the bean. onClick sends guests to login unless they tapped help or about. It then
 * finds the screen for the tapped row in ROWS and adds any extras that row needs.
 */
package com.selsanex.toushi.ui.fouth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.widget.image.SuperImageView;
import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;

import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.MySubscribleActivity;
import com.selsanex.toushi.ui.fouth.activity.BillActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.ExchangeCodeActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.GroupBuyActivity;
import com.selsanex.toushi.ui.fouth.activity.HelpCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.HelpFeekActivity;
import com.selsanex.toushi.ui.fouth.activity.IntegralShopActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationFriendsActivity;
import com.selsanex.toushi.ui.fouth.activity.LuckDrawActivity;
import com.selsanex.toushi.ui.fouth.activity.MessageListActivity;
import com.selsanex.toushi.ui.fouth.activity.MissionCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.MyChannelActivity;
import com.selsanex.toushi.ui.fouth.activity.MyCommentsActivity;
import com.selsanex.toushi.ui.fouth.activity.MyExtensionActivity;
import com.selsanex.toushi.ui.fouth.activity.MyNameEditActivity;
import com.selsanex.toushi.ui.fouth.activity.MyTracksActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialActivity;
import com.selsanex.toushi.ui.fouth.activity.PushHistoryActivity;
import com.selsanex.toushi.ui.fouth.activity.SettingsActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.BannerMineImageLoader;
import com.selsanex.toushi.utils.ImageLoader2;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.MineBanner;
import com.youth.banner.Banner;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;

/**
 * The mine tab: a profile header filled from portal/base_user/index (login state, nickname, VIP
 * state and expiry, points, coupons, unread messages, activity banner) and a row for each account
 * feature. It reloads whenever it comes into view. Guests may open help and the terms; every
 * other row asks them to log in first.
 */
public class FouthFragment extends BaseFragment {

    /**
     * These view fields are package-private, and initView and showHeader use them directly.
     */
    SuperImageView mine_avtor;
    LinearLayout mine_ll_login, mine_info_ll, mine_bill_ll, mine_collect_track_ll, mine_my_custom_ll, mine_rel_setting_ll,
            vip_pay_rel, mine_my_channel_ll, mine_help_ll, mine_rel_card_bag_ll, mine_rel_group_buy_ll, push_history_ll,
            integral_shop_ll, mine_comments_ll, mine_rel_extension_ll, mine_about_us_ll, message_rel, my_integral_value_ll,
            mine_coupon_ll, mine_give_ll, settings_give_friends_text_card_ll, mine_vip_ll, mine_preferential_ll,
            mine_rel_luck_draw_ll, mine_exchangecode_ll_fa, mine_exchangecode_ll, mine_ll_no_activity;
    TextView mine_name, mine_next_infoiv, vip_style, expire_time_tv, give_other_vip_tv, give_other_vip_tv_no_login,
            mine_wallet_tv, my_function_tv, my_integral_value, my_coupon_value, my_give_value, my_text_card_value,
            vip_style_no_activity, expire_time_tv_no_activity, vip_style_line, mine_perferential_title_tv,
            mine_perferential_value_tv, activity_tv_one, activity_tv_two;
    ImageView vip_end_iv, iv_recharge_vip, message_red, card_new_red, renew_vip_iv, renew_vip_iv_no_login,
            diamond_invitation_iv, activity_iv_one, activity_iv_two;
    RatioRelativeLayout rel_banner1, rel_banner2;
    Banner mBanner1, mBanner2;
    MineBanner mine_banner;

    /**
     * The last reply, kept so onClick can read the offer's activity id. It is null for guests and
     * before a reply arrives.
     */
    private UserInfoBean userInfo;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fouth, container, false);
    }

    /** The binding leaves the card bag and coupon rows and the favourites row to the fragment. */
    @Override
    public void initView(View view) {
        // These three rows are wired up here, and they share the same onClick as the rest.
        mine_rel_card_bag_ll.setOnClickListener(this::onClick);
        mine_coupon_ll.setOnClickListener(this::onClick);
        view.findViewById(R.id.mine_collect_ll).setOnClickListener(this::onClick);
    }

    /** The header loads in onResume, which follows. */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume skips loading while the tab is hidden; onHiddenChanged loads it when the tab is
        // shown again.
        if (!isHidden()) {
            loadUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Switching back to this tab reloads the header, because onResume does not run for a
        // hide-and-show change.
        if (!hidden) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        // Resets the header to stored values with zero counts, even for a logged-in user, until
        // the reply arrives.
        showHeader(null);
        // Guests send no request, so they keep the header set just above.
        if (!isLogin()) {
            return;
        }
        // The request goes to a fixed address with no parameters, only the auth headers.
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/base_user/index", new HashMap<>(),
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "我的", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                // The reply is skipped when it has no data object or when the view field is null.
                if (JsonResponse.hasDataObject(response) && mine_name != null) {
                    UserInfoBean bean = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                    // The reply is stored before showHeader runs. showHeader reads the nickname,
                    // avatar and end_time from SpUtils, not from the bean.
                    bean.saveMineUserInfo(mActivity);
                    showHeader(bean);
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                // Handles the token reply with code 2, then shows the header again with no bean.
                TokenChange(response, 2);
                showHeader(null);
            }
        }, error -> { }));
    }

    /** bean null: the guest header (or the stored one while the reply is on its way). */
    private void showHeader(UserInfoBean bean) {
        // Saving the bean, or null, here keeps onClick's offer id in step with what is shown.
        userInfo = bean;
        boolean login = isLogin();
        mine_ll_login.setVisibility(login ? View.GONE : View.VISIBLE);
        mine_info_ll.setVisibility(login ? View.VISIBLE : View.GONE);
        String nickname = (String) SpUtils.get(mActivity, "user_nick_name", "");
        // When there is no stored nickname, the phone number is shown instead.
        mine_name.setText(TextUtils.isEmpty(nickname) ? UserPrefs.getUserPhone() : nickname);
        ImageLoader2.getInstance().loadImage(mActivity, (String) SpUtils.get(mActivity, "user_avatar", ""), mine_avtor, R.drawable.default_avatar);
        boolean vip = login && UserPrefs.isVipUser();
        // The expiry text has three cases. A guest or non-VIP sees "开通VIP会员". A VIP with a valid
        // membership sees the stored end_time followed by "到期". An expired VIP sees "已过期".
        String expiry = !vip ? "开通VIP会员" : UserPrefs.isMembershipValid() ? SpUtils.get(mActivity, "end_time", "") + "到期" : "已过期";
        vip_style.setText(vip ? "VIP会员" : "未激活");
        vip_style_no_activity.setText(vip ? "VIP会员" : "未激活");
        expire_time_tv.setText(expiry);
        expire_time_tv_no_activity.setText(expiry);
        // This icon appears only for a VIP whose membership is still valid.
        vip_end_iv.setVisibility(vip && UserPrefs.isMembershipValid() ? View.VISIBLE : View.GONE);
        // Without a bean, points and coupons both show "0".
        my_integral_value.setText(bean == null ? "0" : String.valueOf(bean.integral));
        my_coupon_value.setText(bean == null ? "0" : String.valueOf(bean.coupon_num));
        // The message dot appears only when has_message is exactly "1".
        message_red.setVisibility(bean != null && "1".equals(bean.has_message) ? View.VISIBLE : View.GONE);
        // The offer row appears only when the reply includes activity_words; its two lines fill
        // the row.
        boolean words = bean != null && bean.activity_words != null;
        mine_preferential_ll.setVisibility(words ? View.VISIBLE : View.GONE);
        if (words) {
            mine_perferential_title_tv.setText(bean.activity_words.title_first);
            mine_perferential_value_tv.setText(bean.activity_words.title_second);
        }
        // The banner needs a non-empty image list; otherwise the no-activity layout is shown in
        // its place.
        boolean banner = bean != null && bean.dec_activity_images != null && !bean.dec_activity_images.isEmpty();
        mine_banner.setVisibility(banner ? View.VISIBLE : View.GONE);
        mine_ll_no_activity.setVisibility(banner ? View.GONE : View.VISIBLE);
        if (banner) {
            // The image loader and the banner are given the same image list.
            mine_banner.setImageLoader(new BannerMineImageLoader(bean.dec_activity_images)).setImages(bean.dec_activity_images).start();
        }
    }

    /** Row → the screen it opens. */
    private static final Object[][] ROWS = {
            {R.id.mine_info_ll, MyNameEditActivity.class}, {R.id.mine_bill_ll, BillActivity.class},
            {R.id.mine_collect_track_ll, MyTracksActivity.class}, {R.id.mine_collect_ll, MyTracksActivity.class},
            {R.id.mine_rel_card_bag_ll, CardBagActivity.class}, {R.id.mine_coupon_ll, CardBagActivity.class},
            {R.id.mine_my_custom_ll, MySubscribleActivity.class}, {R.id.mine_my_channel_ll, MyChannelActivity.class},
            {R.id.mine_help_ll, HelpCenterActivity.class}, {R.id.mine_rel_group_buy_ll, GroupBuyActivity.class},
            {R.id.push_history_ll, PushHistoryActivity.class}, {R.id.integral_shop_ll, IntegralShopActivity.class},
            {R.id.my_integral_value_ll, MissionCenterActivity.class}, {R.id.mine_comments_ll, MyCommentsActivity.class},
            {R.id.mine_rel_extension_ll, MyExtensionActivity.class}, {R.id.mine_about_us_ll, HelpFeekActivity.class},
            {R.id.iv_recharge_vip, VipRechargeActivity.class}, {R.id.message_rel, MessageListActivity.class},
            {R.id.diamond_invitation_iv, InvitationFriendsActivity.class}, {R.id.mine_give_ll, GiveOtherVipActivity.class},
            {R.id.settings_give_friends_text_card_ll, GiveFriendsTextCardActivity.class},
            {R.id.mine_preferential_ll, PreferentialActivity.class}, {R.id.mine_rel_luck_draw_ll, LuckDrawActivity.class},
            {R.id.mine_exchangecode_ll, ExchangeCodeActivity.class},
            {R.id.mine_rel_setting_ll, SettingsActivity.class}};

    /**
     * Every row in ROWS is checked, and each match sets the target screen, so the last match wins.
     * When no row matches, no component is set and nothing opens. The track and favourites rows
     * open the same screen, as do the card bag and coupon rows; the extras below tell them apart.
     */
    public void onClick(View v) {
        int id = v.getId();
        // Guests may open only help and about; any other row sends them to login.
        if (!isLogin() && id != R.id.mine_help_ll && id != R.id.mine_about_us_ll) {
            toLoginActivity();
            return;
        }
        Intent intent = new Intent();
        for (Object[] row : ROWS) {
            if ((int) row[0] == id) intent.setClass(mActivity, (Class<?>) row[1]);
        }
        // The channel screen is opened with type 4.
        if (id == R.id.mine_my_channel_ll) intent.putExtra("type", 4);
        // The coupon row opens the card bag on tab "1", and the card bag row opens it on tab "0".
        if (id == R.id.mine_rel_card_bag_ll || id == R.id.mine_coupon_ll) intent.putExtra("current_type", id == R.id.mine_coupon_ll ? "1" : "0");
        // The favourites row adds collect=true, which is the only difference from the track row.
        if (id == R.id.mine_collect_ll) intent.putExtra("collect", true);
        // The offer id comes from the last reply. It is sent as an empty string when there is no
        // reply or no offer.
        if (id == R.id.mine_preferential_ll) intent.putExtra("id", userInfo == null || userInfo.activity_words == null ? "" : userInfo.activity_words.activity_id);
        // Only a view whose id appears in ROWS starts an activity.
        if (intent.getComponent() != null) startActivity(intent);
    }
}
