/*
 * Shows the user's card bag: a header card whose background and expiry text follow the VIP state,
 * and a ViewPager with a trial-card tab and a coupon tab, mirrored by a light and a dark
 * TabLayout. handleIntent picks the starting tab from a current_type extra or a push payload, and
 * handlePendingIntent runs the lock check and calls initListeners, which creates the tab lists and
 * fetches the card state through loadVipState. The response goes to applyCardBean, which repaints
 * the header and builds the tabs only while hasRefreshed is false. Later reloads after recharge or
 * a bus event set hasRefreshed, so they only repaint the header. Both exit paths pass a result
 * code derived from the card and coupon state.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.CardBagBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.fragment.CardBagFragment;
import com.selsanex.toushi.ui.fouth.fragment.CouponFragment;
import com.selsanex.toushi.utils.TabLayoutUtil;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡包界面
 */
public class CardBagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to true right after a reload is started from onActivityResult or from the 10101 event;
     * the response arrives later, so applyCardBean sees true and skips setupTabs, keeping the
     * existing pager.
     */
    private boolean hasRefreshed;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.card_title_right)
    TextView card_title_right;

    @BindView(R.id.card_bag_name)
    TextView card_bag_name;

    @BindView(R.id.card_bag_time)
    TextView card_bag_time;

    @BindView(R.id.card_bag_iv_bg)
    RelativeLayout card_bag_iv_bg;

    @BindView(R.id.card_left_top_vip_iv)
    ImageView card_left_top_vip_iv;

    @BindView(R.id.first_tab_light)
    TabLayout tabLayout;

    @BindView(R.id.first_tab_dark)
    TabLayout tabLayoutDark;

    @BindView(R.id.ll_light_tab)
    LinearLayout ll_light_tab;

    @BindView(R.id.ll_dark_tab)
    LinearLayout ll_dark_tab;

    @BindView(R.id.viewpager__whole_callcard)
    ViewPager viewPager;

    /** 卡包背景图 */
    private int[] cardBgDrawables = new int[]{R.drawable.experience_card,R.drawable.not_active_card,R.drawable.vip_card,R.drawable.vip_card_quarter,R.drawable.vip_card_other,R.drawable.vip_card_baoyue};

    /**
     * Value passed to setResult on exit; it is 0 until a zero inactive-card count sets 502, and an
     * exit with coupons not all received sets 503, which replaces 502.
     */
    private int resultCode;
    /**
     * Last card state parsed by loadVipState; setupTabs reads its card list, so it has to be
     * assigned before the tabs are built.
     */
    private CardBagBean cardBagBean;
    private ZmPagerAdapter pagerAdapter;
    /**
     * Kept so both exit paths can read allReceived; it stays null until setupTabs runs, and then
     * no 503 is set.
     */
    private CouponFragment couponFragment;

    private boolean enableTabs = true;

    /**
     * Created in initListeners before the first request, then cleared and refilled by setupTabs;
     * both lists must hold the same number of entries, one title per fragment.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_card_bag);
    }

    @Override
    public void initView() {
        head_title.setText("卡包");
        // Only one tab strip is shown, but setupTabs attaches both to the same pager, so either
        // strip drives the same pages.
        if (UserPrefs.isNightMode()) {
            ll_dark_tab.setVisibility(View.VISIBLE);
            ll_light_tab.setVisibility(View.GONE);
            card_bag_name.setTextColor(getResources().getColor(R.color.color_978C6B));
        } else {
            card_bag_name.setTextColor(getResources().getColor(R.color.colorText));
            ll_light_tab.setVisibility(View.VISIBLE);
            ll_dark_tab.setVisibility(View.GONE);
        }
        // The stored phone number is the fallback when no nickname is saved; both reads default to
        // an empty string.
        if (TextUtils.isEmpty((String) SpUtils.get(activity, "user_nick_name", ""))) {
            card_bag_name.setText((String) SpUtils.get(activity, "user_phone", ""));
        } else {
            card_bag_name.setText((String) SpUtils.get(activity, "user_nick_name", ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the recharge screen opened from the header card; result 102 reloads the
        // card state, and hasRefreshed keeps the tabs from being rebuilt.
        if (requestCode == 101 && resultCode == 102) {
            loadVipState();
            hasRefreshed = true;
        } else if (requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    /**
     * Fetches the card state with empty params and the auth headers, showing a loader that each
     * callback hides. Success with a data object uses only the first parsed element; status 1002
     * logs out and hands the response to handleErrorCode; other failures log out when unauthorized
     * and toast the msg field, and a body without msg only prints the exception.
     */
    private void loadVipState() {
        Map<String, String> params = new HashMap<>();
        String url = "https://www.service.example/api/portal/card/experiencecard";
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                ToastUtils.printLog("获取顶部vip状态", response);
                if (JsonResponse.isSuccess(response)) {
                    if (JsonResponse.hasDataObject(response)) {
                        cardBagBean = ResponseParser.parseDataList(response, CardBagBean.class).get(0);
                        applyCardBean(cardBagBean);
                    }
                } else if (JsonResponse.isStatusCode1002(response)) {
                    AppConfig.logout(activity);
                    CardBagActivity.this.handleErrorCode(response, 2);
                } else {
                    if (JsonResponse.isUnauthorized(response)) {
                        AppConfig.logout(activity);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        ToastUtils.showToast(activity, jsonObject.getString("msg"), true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the loader and shows a generic toast; the current
                // card state and tabs stay as they were.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    private void applyCardBean(CardBagBean cardBagBean){
        // Only a zero inactive-card count changes the result; a non-zero count keeps whatever
        // value was set before.
        if (cardBagBean.getNot_active_num() == 0) {
            resultCode = 502;
        }

        updateCardBackground(cardBagBean);

        // Tabs are built only on the first load; reloads repaint the header and keep the fragments
        // already in the pager.
        if (!hasRefreshed) {
            setupTabs();
        }


    }


    /**
     * Refills both lists with a trial-card fragment and a new coupon fragment, binds them to the
     * pager through one adapter and links both strips to it. The trial fragment gets null when the
     * card list is missing or empty, plus index 0. The start page is currentType when it is 2 or
     * less, otherwise 0; for example currentType 1 opens the coupon tab and 5 opens the trial tab.
     */
    private void setupTabs() {
        tabTitles.clear();
        tabFragments.clear();


        tabTitles.add("体验卡");
        tabTitles.add("优惠券");

        //tab的fragment
        tabFragments.add(CardBagFragment.newInstance(cardBagBean.getCard_list() == null || cardBagBean.getCard_list().size() <= 0 ? null : cardBagBean.getCard_list(), 0));
        couponFragment = CouponFragment.newInstance();
        tabFragments.add(couponFragment);


        // The reflex helper runs on both strips before they are linked to the pager.
        TabLayoutUtil.reflex(tabLayout);
        TabLayoutUtil.reflex(tabLayoutDark);


        // 设置Tab的参数和Fragment
        pagerAdapter = new ZmPagerAdapter(fragmentManager, tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter); // 为viewPager设置adapter
        tabLayout.setupWithViewPager(viewPager); // 设置为tabLayout，同时和viewpager联动
        tabLayoutDark.setupWithViewPager(viewPager); // 设置为tabLayout，同时和viewpager联动
        viewPager.setCurrentItem(currentType <= 2 ? currentType : 0);
    }


    /**
     * Bus handler for a posted card state. A zero inactive count sets result 502 and repaints the
     * header from this event's bean without storing it in the cardBagBean field; 10101 instead
     * starts a full reload that keeps the tabs. Any other count is ignored.
     */
    @Subscribe public void RefreshVipState(CardBagBean cardBagBean) {
        if (cardBagBean.getNot_active_num() == 0) {
            resultCode = 502;
            updateCardBackground(cardBagBean);
        } else if(cardBagBean.getNot_active_num()==10101){
           loadVipState();
            hasRefreshed = true;
        }
    }

    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        // initLockToast runs here as well as in handleIntent for logged-in users, and each call
        // builds a new dialog and sends a new request.
        initLockToast();
        initListeners();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        loadVipState();
    }

    @OnClick({R.id.back_iv, R.id.card_title_right, R.id.card_bag_iv_bg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // When the screen was opened from a push message, the main screen is started
                // before finishing so the user does not leave the app.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                // A coupon page whose allReceived is not 1 turns the result into 503, replacing
                // any 502.
                if (null != couponFragment && couponFragment.allReceived != 1) {
                    resultCode = 503;
                }
                setResult(resultCode);
                finish();
                break;
            case R.id.card_title_right:
                // The visible pager index is passed as tab_position, 0 for trial cards and 1 for
                // coupons.
                startActivity(new Intent(activity, InvalidVolumeActivity.class).putExtra("tab_position", viewPager.getCurrentItem()));
                break;

            case R.id.card_bag_iv_bg:
                // Request 101 is matched in onActivityResult, which reloads the card state when
                // the result is 102.
                startActivityForResult(new Intent(activity, VipRechargeActivity.class), 101);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit path as the back icon, also sets AppConfig.pendingCount
        // to 1 for push launches, and returns true so the default back handling does not run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                    AppConfig.pendingCount=1;
                }
                if (null != couponFragment && couponFragment.allReceived != 1) {
                    resultCode = 503;
                }
                setResult(resultCode);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Raw push extra from the last parsePushMessage call; it stays null when the screen was opened
     * with a current_type extra.
     */
    private String pushMessage = null;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A non-empty current_type extra wins; only when it is missing or empty is the push
        // payload read instead.
        String type = intent.getStringExtra("current_type");
        if (TextUtils.isEmpty(type)) {
            //极光推送消息
            parsePushMessage(intent);
        } else {
            currentType = Integer.valueOf(type);
        }
        // The lock check runs here only for logged-in users.
        if (isLogin()) {
            initLockToast();
        }
    }


    /**
     * 解析极光推送点击消息中的参数
     */
    public void parsePushMessage(Intent intent) {
        // Reads the JMessageExtra JSON and sets currentType from its id, using 0 when id is empty.
        // An empty extra returns early, and a missing id or malformed JSON is caught, leaving
        // currentType unchanged. Example: {"id":"1"} gives currentType 1, which setupTabs turns
        // into the coupon tab.
        try {
            pushMessage = intent.getStringExtra("JMessageExtra");
            ToastUtils.printLog("下发参数", pushMessage);
            if (TextUtils.isEmpty(pushMessage)) {
                return;
            }
            JSONObject json = new JSONObject(pushMessage);
            String id = json.getString("id");
            currentType = Integer.valueOf(TextUtils.isEmpty(id) ? "0" : id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built by initLockToast and dismissed by onActivityResult when request 999 returns 102.
     */
    private ReadLimitDialog2 vipDialog;

    @Override
    public void toLoginSuccess(Intent data) {
        loadVipState();
    }

    /**
     * Builds the VIP dialog, whose action sends logged-out users to login and others to recharge
     * with request 999, then posts the lock request with position params. Only a successful
     * response with status 1 shows the dialog: a VIP whose membership is no longer valid gets the
     * renew text with mode 0, everyone else the open text with mode 1. Request errors are ignored.
     */
    public void initLockToast() {
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... extras) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    startActivityForResult(intent, 999);
                }
            }
        });
        Map<String, String> params = AppConfig.getPositionParams();
        String url = "https://www.service.example/api/app_lock_toast";
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "app锁定接口", 0, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {
                    AppLockToastBean toastBean = ResponseParser.parseData(response, AppLockToastBean.class);
                    if (toastBean != null) {
                        if (toastBean.status == 1) {
                            vipDialog.setCancelableWithMessage(false, toastBean.msg);
                            if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                            } else {
                                vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                            }
                            vipDialog.showDialog();
                        }
                    }
                }
            }

            @Override
            public void handleLoginRequired(String s) {
                super.handleLoginRequired(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Chooses the header background and expiry text from the VIP type. Type 0 shows the trial
     * image only when the first card has status 1, otherwise the inactive image with blank time,
     * and never changes the badge. Types 1 and 4 share image 2, while 2, 3 and 6 use images 3, 4
     * and 5; these paid types store end_time and show the badge. A null vip or another type such
     * as 5 leaves the header unchanged.
     */
    public void updateCardBackground(CardBagBean cardBagBean) {
        if(cardBagBean.getVip()!=null){
            switch (cardBagBean.getVip().getType()){
                case 0: //体验卡
                    if (cardBagBean.getCard_list() == null || cardBagBean.getCard_list().size() <= 0) {
                        card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[1]));
                        card_bag_time.setText("");
                    } else if (cardBagBean.getCard_list().get(0).getStatus() == 1) {
                        // Only an active trial card stores its end time; the other type 0 branches
                        // leave the saved end_time untouched.
                        SpUtils.put(activity, "end_time", cardBagBean.getCard_list().get(0).getEnd_time());
                        card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[0]));
                        card_bag_time.setText("体验卡到期时间：" + cardBagBean.getCard_list().get(0).getEnd_time());
                    } else {
                        card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[1]));
                        card_bag_time.setText("");
                    }
                    break;
                case 1:
                    SpUtils.put(activity, "end_time", cardBagBean.getVip().getEnd_time());
                    card_bag_time.setText("会员服务到期时间：" + cardBagBean.getVip().getEnd_time());
                    card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[2]));
                    card_left_top_vip_iv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    SpUtils.put(activity, "end_time", cardBagBean.getVip().getEnd_time());
                    card_bag_time.setText("会员服务到期时间：" + cardBagBean.getVip().getEnd_time());
                    card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[3]));
                    card_left_top_vip_iv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    SpUtils.put(activity, "end_time", cardBagBean.getVip().getEnd_time());
                    card_bag_time.setText("会员服务到期时间：" + cardBagBean.getVip().getEnd_time());
                    card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[4]));
                    card_left_top_vip_iv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    SpUtils.put(activity, "end_time", cardBagBean.getVip().getEnd_time());
                    card_bag_time.setText("会员服务到期时间：" + cardBagBean.getVip().getEnd_time());
                    card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[2]));
                    card_left_top_vip_iv.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    SpUtils.put(activity, "end_time", cardBagBean.getVip().getEnd_time());
                    card_bag_time.setText("会员服务到期时间：" + cardBagBean.getVip().getEnd_time());
                    card_bag_iv_bg.setBackground(getResources().getDrawable(cardBgDrawables[5]));
                    card_left_top_vip_iv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
