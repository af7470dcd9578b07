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
 * other row asks them to log in first. The settings row has no screen in the app and does nothing.
 */
public class FouthFragment extends BaseFragment {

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

    private UserInfoBean userInfo;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fouth, container, false);
    }

    @Override
    public void initView(View view) {
    }

    /** The header loads in onResume, which follows. */
    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            loadUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        showHeader(null);
        if (!isLogin()) {
            return;
        }
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/base_user/index", new HashMap<>(),
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "我的", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response) && mine_name != null) {
                    UserInfoBean bean = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                    bean.saveMineUserInfo(mActivity);
                    showHeader(bean);
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                TokenChange(response, 2);
                showHeader(null);
            }
        }, error -> { }));
    }

    /** bean null: the guest header (or the stored one while the reply is on its way). */
    private void showHeader(UserInfoBean bean) {
        userInfo = bean;
        boolean login = isLogin();
        mine_ll_login.setVisibility(login ? View.GONE : View.VISIBLE);
        mine_info_ll.setVisibility(login ? View.VISIBLE : View.GONE);
        String nickname = (String) SpUtils.get(mActivity, "user_nick_name", "");
        mine_name.setText(TextUtils.isEmpty(nickname) ? UserPrefs.getUserPhone() : nickname);
        ImageLoader2.getInstance().loadImage(mActivity, (String) SpUtils.get(mActivity, "user_avatar", ""), mine_avtor, R.drawable.default_avatar);
        boolean vip = login && UserPrefs.isVipUser();
        String expiry = !vip ? "开通VIP会员" : UserPrefs.isMembershipValid() ? SpUtils.get(mActivity, "end_time", "") + "到期" : "已过期";
        vip_style.setText(vip ? "VIP会员" : "未激活");
        vip_style_no_activity.setText(vip ? "VIP会员" : "未激活");
        expire_time_tv.setText(expiry);
        expire_time_tv_no_activity.setText(expiry);
        vip_end_iv.setVisibility(vip && UserPrefs.isMembershipValid() ? View.VISIBLE : View.GONE);
        my_integral_value.setText(bean == null ? "0" : String.valueOf(bean.integral));
        my_coupon_value.setText(bean == null ? "0" : String.valueOf(bean.coupon_num));
        message_red.setVisibility(bean != null && "1".equals(bean.has_message) ? View.VISIBLE : View.GONE);
        boolean words = bean != null && bean.activity_words != null;
        mine_preferential_ll.setVisibility(words ? View.VISIBLE : View.GONE);
        if (words) {
            mine_perferential_title_tv.setText(bean.activity_words.title_first);
            mine_perferential_value_tv.setText(bean.activity_words.title_second);
        }
        boolean banner = bean != null && bean.dec_activity_images != null && !bean.dec_activity_images.isEmpty();
        mine_banner.setVisibility(banner ? View.VISIBLE : View.GONE);
        mine_ll_no_activity.setVisibility(banner ? View.GONE : View.VISIBLE);
        if (banner) {
            mine_banner.setImageLoader(new BannerMineImageLoader(bean.dec_activity_images)).setImages(bean.dec_activity_images).start();
        }
    }

    /** Row → the screen it opens, by class name (many screens wait for other areas to build). */
    private static final Object[][] ROWS = {
            {R.id.mine_info_ll, "ui.fouth.activity.MyNameEditActivity"}, {R.id.mine_bill_ll, "ui.fouth.activity.BillActivity"},
            {R.id.mine_collect_track_ll, "ui.fouth.activity.MyTracksActivity"},
            {R.id.mine_my_custom_ll, "ui.first.activity.MySubscribleActivity"}, {R.id.mine_my_channel_ll, "ui.fouth.activity.MyChannelActivity"},
            {R.id.mine_help_ll, "ui.fouth.activity.HelpCenterActivity"}, {R.id.mine_rel_group_buy_ll, "ui.fouth.activity.GroupBuyActivity"},
            {R.id.push_history_ll, "ui.fouth.activity.PushHistoryActivity"}, {R.id.integral_shop_ll, "ui.fouth.activity.IntegralShopActivity"},
            {R.id.my_integral_value_ll, "ui.fouth.activity.MissionCenterActivity"}, {R.id.mine_comments_ll, "ui.fouth.activity.MyCommentsActivity"},
            {R.id.mine_rel_extension_ll, "ui.fouth.activity.MyExtensionActivity"}, {R.id.mine_about_us_ll, "ui.fouth.activity.HelpFeekActivity"},
            {R.id.iv_recharge_vip, "ui.fouth.activity.VipRechargeActivity"}, {R.id.message_rel, "ui.fouth.activity.MessageListActivity"},
            {R.id.diamond_invitation_iv, "ui.fouth.activity.InvitationFriendsActivity"}, {R.id.mine_give_ll, "ui.fouth.activity.GiveOtherVipActivity"},
            {R.id.settings_give_friends_text_card_ll, "ui.fouth.activity.GiveFriendsTextCardActivity"},
            {R.id.mine_preferential_ll, "ui.fouth.activity.PreferentialActivity"}, {R.id.mine_rel_luck_draw_ll, "ui.fouth.activity.LuckDrawActivity"},
            {R.id.mine_exchangecode_ll, "ui.fouth.activity.ExchangeCodeActivity"}};

    public void onClick(View v) {
        int id = v.getId();
        if (!isLogin() && id != R.id.mine_help_ll && id != R.id.mine_about_us_ll) {
            toLoginActivity();
            return;
        }
        Intent intent = new Intent();
        for (Object[] row : ROWS) {
            if ((int) row[0] == id) intent.setClassName(mActivity, "com.selsanex.toushi." + row[1]);
        }
        if (id == R.id.mine_my_channel_ll) intent.putExtra("type", "4");
        if (id == R.id.mine_preferential_ll) intent.putExtra("id", userInfo == null || userInfo.activity_words == null ? "" : userInfo.activity_words.activity_id);
        if (intent.getComponent() != null) startActivity(intent);
    }
}
