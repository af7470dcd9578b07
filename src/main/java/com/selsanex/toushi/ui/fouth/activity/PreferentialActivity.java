/*
 * Shows one promotional activity's detail page and runs its purchase flow through to the
 * pay-success screen. handleIntent takes the activity id from the "id" extra or from push JSON,
 * and loadActivityDetail stores the first returned PreferentialBean in preferentialBean.
 * bindActivityData then fills the banner, the two HTML WebViews, the countdown and the buy
 * buttons. A buy click sets buyType and goes to the spec dialog, then for several items the phone
 * dialog, then the pay dialog, then fetchUserAndCreateOrder, createOrder and handleOrderResponse.
 * Every payment callback runs queryOrderStatus, which leads to navigateToPaySuccess. specId,
 * goodsId, giftId, phone, buyType and orderSn are written by earlier steps and read by later ones.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.listener.OnBannerListener;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.PreferentialBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.CompanyGroupDialog;
import com.selsanex.toushi.dialog.OpenPhoneDialog;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.dialog.PreferentialDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.modle.PayVipModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.ui.PreferentialPaySuccessActivity;
import com.selsanex.toushi.ui.bigimage.ShowBigImageListActivity;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.BannerPreferentialImageLoader;
import com.selsanex.toushi.utils.DateUtils;
import com.selsanex.toushi.utils.ProxyUtil;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.Banner;
import com.selsanex.toushi.widget.SnapUpCountDownTimerView;
import com.selsanex.toushi.wxapi.WxPayApi;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠
 */
public class PreferentialActivity extends BaseActivity implements View.OnClickListener, WxPayApi.WxPayResultListener
        , AliPayHelper.AliPayResultListener {


    @BindView(R.id.refresh_text)
    TextView refresh_text;
    @BindView(R.id.network_wrong_rl)
    RelativeLayout network_wrong_rl;
    /**
     * Timer shown only while less than one day remains; updateCountDown hides it in favour of
     * days_ll/tv_days when one day or more is left.
     */
    @BindView(R.id.count_down_view)
    SnapUpCountDownTimerView count_down_view;

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.share_iv)
    ImageView share_iv;
    /**
     * Its scroll listener (set in initView) shows the sticky tab row and picks the selected tab
     * from the scroll offset.
     */
    @BindView(R.id.preferential_scrollview)
    ScrollView preferential_scrollview;
    @BindView(R.id.preferential_group_buy_ll)
    RelativeLayout preferential_group_buy_ll;
    @BindView(R.id.perferential_top_ll)
    LinearLayout perferential_top_ll;
    @BindView(R.id.perferential_buy_top_tv)
    TextView perferential_buy_top_tv;
    @BindView(R.id.perferential_buy_top_line)
    TextView perferential_buy_top_line;
    @BindView(R.id.perferential_send_top_tv)
    TextView perferential_send_top_tv;
    @BindView(R.id.perferential_send_top_line)
    TextView perferential_send_top_line;
    /**
     * Its height is the scroll offset where the inline tab row reaches the top; both the scroll
     * listener and the tab clicks measure from it.
     */
    @BindView(R.id.imbibition_ll)
    LinearLayout imbibition_ll;
    @BindView(R.id.banner_preferential)
    Banner banner_preferential;
    @BindView(R.id.preferential_title)
    TextView preferential_title;
    @BindView(R.id.preferential_money)
    TextView preferential_money;
    @BindView(R.id.activity_rl)
    RelativeLayout activity_rl;
    @BindView(R.id.preferential_end_time)
    TextView preferential_end_time;
    @BindView(R.id.preferential_open_tv)
    TextView preferential_open_tv;
    @BindView(R.id.preferential_state)
    TextView preferential_state;
    @BindView(R.id.preferential_specifications_name)
    TextView preferential_specifications_name;
    @BindView(R.id.preferential_specifications_choose)
    TextView preferential_specifications_choose;
    @BindView(R.id.preferential_other)
    TextView preferential_other;
    /**
     * Sticky copy of the inline tab row (perferential_top_ll); switchTopTab always restyles both
     * rows together.
     */
    @BindView(R.id.perferential_srco_top_ll)
    LinearLayout perferential_srco_top_ll;
    @BindView(R.id.perferential_srco_buy_top_tv)
    TextView perferential_srco_buy_top_tv;
    @BindView(R.id.perferential_srco_buy_top_line)
    TextView perferential_srco_buy_top_line;
    @BindView(R.id.perferential_srco_send_top_tv)
    TextView perferential_srco_send_top_tv;
    @BindView(R.id.perferential_srco_send_top_line)
    TextView perferential_srco_send_top_line;
    /**
     * Shows activity.details, wrapped by wrapHtml, with tapped images opened through
     * DetailImageBridge.
     */
    @BindView(R.id.preferential_webview_send)
    WebView preferential_webview_send;
    /**
     * Shows activity.rule, wrapped by wrapHtml, with tapped images opened through RuleImageBridge.
     */
    @BindView(R.id.preferential_webview_buy)
    WebView preferential_webview_buy;
    @BindView(R.id.perferential_srco_buy_top_ll)
    LinearLayout perferential_srco_buy_top_ll;
    @BindView(R.id.perferential_srco_send_top_ll)
    LinearLayout perferential_srco_send_top_ll;
    @BindView(R.id.perferential_buy_top_ll)
    LinearLayout perferential_buy_top_ll;
    @BindView(R.id.perferential_send_top_ll)
    LinearLayout perferential_send_top_ll;
    @BindView(R.id.preferential_buy_now_ll)
    LinearLayout preferential_buy_now_ll;
    @BindView(R.id.preferential_buy_now_marker_tv)
    TextView preferential_buy_now_marker_tv;
    @BindView(R.id.preferential_buy_now)
    TextView preferential_buy_now;
    @BindView(R.id.preferential_send_friends)
    TextView preferential_send_friends;
    @BindView(R.id.preferential_ll_send)
    LinearLayout preferential_ll_send;

    //倒计时
    @BindView(R.id.tv_days)
    TextView tv_days;
    /**
     * Visible instead of count_down_view when the remaining time is at least one day.
     */
    @BindView(R.id.days_ll)
    LinearLayout days_ll;


    /**
     * The spec dialog's callback sets specId, goodsId and giftId; createOrder sends goodsId and
     * giftId, and payChooseDialog.showPayInfo gets specId.
     */
    private String specId = "";//规格ID
    private String goodsId = "";
    private String giftId = "";
    /**
     * Friend's phone for a single-item gift, the number from OpenPhoneDialog for several items, or
     * "" for one item bought for oneself.
     */
    private String phone = "";

    // 活动id
    private String activityId;

    //优惠活动详情
    private PreferentialBean preferentialBean;
    //弹框
    private PreferentialDialog specChooseDialog;
    /**
     * Opened only when more than one item is chosen; its callback stores phone and then shows the
     * pay dialog.
     */
    private OpenPhoneDialog phoneInputDialog;
    /**
     * Rebuilt on every checkAppLockToast call; onActivityResult dismisses it when the recharge
     * screen returns 102.
     */
    private ReadLimitDialog2 vipDialog;

    /**
     * Receives shareListener so that group sharing drives the same progress dialog as the share
     * button.
     */
    private CompanyGroupDialog groupBuyDialog;
    //订单状态查询
    private String orderSn;
    //支付
    private PayVipDialog payChooseDialog;
    /**
     * Set by onClick before the spec dialog opens. The spec callback reads it to pick the phone,
     * and navigateToPaySuccess reads it to decide whether to save user info.
     */
    private int buyType;//1:送朋友2:立即购买
    /**
     * Created anew for each order in handleOrderResponse, using the appid sent by the server.
     */
    protected WxPayApi wxPayApi;
    protected AliPayHelper aliPayApi;

    /**
     * Shown and closed by shareListener and onResume; it is created in initView, and the listener
     * reads the field only when a share event fires.
     */
    private ProgressDialog progressDialog;
    private ShareDialog2 shareDialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Only sets the content layout; the views are bound to the fields above.
        setContentLayout(R.layout.activity_preferential);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // An explicit "id" extra takes priority; push JSON is parsed only when the extra is
        // missing or empty.
        activityId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(activityId)) {
            readPushMessage(intent);
        }
        // The lock check runs here only for logged-in users; handlePendingIntent runs it without
        // that check.
        if (isLogin()) {
            checkAppLockToast();
        }
    }

    /**
     * 接受推送
     */
    private String pushExtra = null;//极光推送Extra

    /**
     * 推送过来的消息内容
     */
    public void readPushMessage(Intent intent) {
        try {
            // If the extra is missing, activityId keeps its empty value. If the JSON is malformed
            // or has no "id", getString throws, the catch prints the error and activityId is left
            // unchanged.
            pushExtra = intent.getStringExtra("JMessageExtra");
            ToastUtils.log("下发参数", pushExtra);
            if (!TextUtils.isEmpty(pushExtra)) {
                JSONObject node = new JSONObject(pushExtra);
                activityId = node.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlePendingIntent(Intent pendingIntent) {
        // A pending intent repeats the lock check and reloads the detail, keeping the activityId
        // already stored.
        super.handlePendingIntent(pendingIntent);
        checkAppLockToast();
        loadActivityDetail();
    }

    public void checkAppLockToast() {
        // Dialog button: a logged-out user goes to login; otherwise VipRechargeActivity opens with
        // request code 999, which onActivityResult matches.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                Intent intent = new Intent(activity, VipRechargeActivity.class);
                startActivityForResult(intent, 999);
            }
        });
        // 获取app锁定接口
        Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/app_lock_toast",
                params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0, activity) {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog is shown only when the request succeeds, the data parses and
                        // status is 1. Every other outcome, including network errors (the error
                        // listener is empty), leaves the page usable.
                        if (JsonResponse.isSuccess(result)) {
                            AppLockToastBean appLockToastBean = ResponseParser.parseData(result, AppLockToastBean.class);
                            if (appLockToastBean != null) {
                                if (appLockToastBean.status == 1) {
                                    // Passing false with the server message makes the dialog
                                    // non-cancelable, so the page stays blocked until recharge
                                    // succeeds.
                                    vipDialog.setCancelableWithMessage(false, appLockToastBean.msg);
                                    // Only a VIP user whose membership is no longer valid gets the
                                    // renewal text with mode 0; every other user gets the "not
                                    // VIP" text with mode 1.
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
                    public void handleLoginRequired(String info) {
                        super.handleLoginRequired(info);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 获取优惠活动详情
     */
    private void loadActivityDetail() {
        {//判断是否连接了代理
            // With a proxy enabled, the app shows a toast, finishes every activity on the stack
            // and this one, and returns before any request is made.
            if (ProxyUtil.isProxyEnabled(activity)) {
                ToastUtils.showToast(activity, "请检查网络设置是否正常,程序退出！", true);
                try {
                    ActivityStack.getInstance().finishAllActivities();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        Map<String, String> params = AppConfig.getPositionParams();
        // activityId is whatever handleIntent or readPushMessage left; it may still be empty or
        // null at this point.
        params.put("activity_id", activityId);

        // Each path through the response and error listeners calls dismissLoading before anything
        // else.
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/dec_activity",
                params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ToastUtils.log("获取活动详情", response);
                    if (JsonResponse.isSuccess(response)) {
                        toggleNetworkError(0);//成功
                        // Only the first list element is used. An empty list makes get(0) throw,
                        // and the catch below shows the error layout and the network toast.
                        List<PreferentialBean> preferentialBeans = ResponseParser.parseDataList(response, PreferentialBean.class);
                        preferentialBean = preferentialBeans.get(0);
                        // Runs only after preferentialBean is set, and needs specChooseDialog,
                        // which initListeners builds before it calls this method.
                        bindActivityData();
                    } else {
                        // The error layout also blocks onClick, which returns early while
                        // network_wrong_rl is visible.
                        toggleNetworkError(1);//网路失败的动画
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showToast(activity, msg, true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    toggleNetworkError(1);//网路失败
                    ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                toggleNetworkError(1);//网路失败
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 包装html，图片宽度自适应
     *
     * @param html 详情的html内容
     */
    private String wrapHtml(String html) {
        // The viewport meta stops the page from scaling, and img max-width 100% with height:auto
        // shrinks wide images to the WebView width while keeping their aspect ratio.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; height:auto;}</style>" +
                "</head><body style=text-align:justify;margin:0;>" + html + "</body></html>";
    }

    /**
     * Order matters: payChooseDialog is built before the spec and phone dialogs because their
     * callbacks call it, and loadActivityDetail runs last because bindActivityData fills
     * specChooseDialog.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        //支付宝
        aliPayApi = new AliPayHelper(activity);
        // This activity receives every AliPay outcome; each one leads to queryOrderStatus.
        aliPayApi.setOnAliPayV2ResultListener(this);
        //支付封装
        payChooseDialog = new PayVipDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                // args[0] is the pay type as an int, 1 for the Wx path, and is passed on
                // unchanged.
                int pay_type = (int) args[0];
                fetchUserAndCreateOrder(pay_type);
            }
        });
        //拼团
        groupBuyDialog = new CompanyGroupDialog(activity, shareListener, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        });

        //选择规格
        specChooseDialog = new PreferentialDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                //返回规格数据
                specId = (String) args[0];
                // Callback arguments by position: 0 spec id, 1 display name, 2 goods id, 3 gift
                // id, 4 friend's phone, 5 image URL, 6 quantity as a string.
                String name = (String) args[1];
                goodsId = (String) args[2];
                giftId = (String) args[3];
                String imgUrl = (String) args[5];
                String nums = (String) args[6];//购买数量

                //选择规格
                preferential_specifications_name.setText(name);
                // nums is parsed as an int. For example "3" opens the phone dialog with three
                // rows, whose callback then sets phone and shows the pay dialog; "1" goes straight
                // to the pay dialog.
                if (Integer.valueOf(nums) > 1) {
                    phoneInputDialog.fillPhoneRows(imgUrl, nums);//填写手机
                } else {
                    // One seat goes to the friend's phone (args[4]) when sending to a friend. Buying
                    // for oneself clears the phone, so a number entered for an earlier multi-item
                    // purchase is not sent with this order.
                    phone = buyType == 1 ? (String) args[4] : "";
                    payChooseDialog.showPayInfo(specId, "");
                }
            }
        });
        //输入手机号
        phoneInputDialog = new OpenPhoneDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int requestCode, Object... args) {
                // Replaces any phone set by the single-item branch, then opens the same pay dialog
                // with the specId chosen before.
                phone = (String) args[0];
                payChooseDialog.showPayInfo(specId, "");
            }
        });

        loadActivityDetail();
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Shares shareListener with groupBuyDialog, so both kinds of sharing show and close
        // progressDialog.
        shareDialog = new ShareDialog2(activity, shareListener);
        progressDialog = new ProgressDialog(this);

        preferential_scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example with imbibition 600, top row 100 and send section 900 px: at scrollY 650
                // only the sticky row appears, at 700 the send tab is picked, at 1500 the buy tab.
                // The buy check runs second, so it wins when both hold.
                if (scrollY > imbibition_ll.getHeight()) {
                    perferential_srco_top_ll.setVisibility(View.VISIBLE);//悬浮布局
                    if (scrollY >= imbibition_ll.getHeight() + perferential_top_ll.getHeight()) {
                        switchTopTab(1);//送好友
                    }
                    if (scrollY >= imbibition_ll.getHeight() + preferential_ll_send.getHeight()) {
                        switchTopTab(2);//立即购买
                    }
                } else {
                    perferential_srco_top_ll.setVisibility(View.GONE);//悬浮布局
                }
            }
        });

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isPushMessage comes from BaseActivity; when it is set, MainActivity is opened
                // with first_enter 1 before this screen closes.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class)
                            .putExtra("first_enter", 1));
                }
                finish();
            }
        });

        refresh_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error layout repeats the whole detail request, including the
                // proxy check.
                loadActivityDetail();
            }
        });

        WebSettings webSettings = preferential_webview_buy.getSettings();
        // JavaScript is needed so that the script injected in ImageClickWebViewClient can call the
        // "imagelistener" bridge, and text zoom 100 keeps the system font scale from resizing the
        // HTML.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);

        // Same settings as the buy WebView, so both HTML sections render and react to taps alike.
        WebSettings webSettings2 = preferential_webview_send.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setAllowFileAccess(true);
        webSettings2.setSupportZoom(false);
        webSettings2.setTextZoom(100);
    }


    /**
     * 切换顶部Tab的选中状态
     *
     * @param type 1:送好友 其他:立即购买
     */
    private void switchTopTab(int type) {
        // Any value other than 1 selects the buy tab, so callers pass 2 only by convention.
        if (type == 1) {
            perferential_srco_send_top_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
            perferential_srco_send_top_line.setVisibility(View.VISIBLE);
            // Both the sticky and the inline tab rows are updated together, so they always show
            // the same selection. The unselected colour depends on UserPrefs.isNightMode().
            perferential_srco_buy_top_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(activity, R.color.colorWhite) : ContextCompat.getColor(activity, R.color.colorTextLighterGray));
            perferential_srco_buy_top_line.setVisibility(View.INVISIBLE);


            perferential_send_top_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
            perferential_send_top_line.setVisibility(View.VISIBLE);
            perferential_buy_top_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(activity, R.color.colorWhite) : ContextCompat.getColor(activity, R.color.colorTextLighterGray));
            perferential_buy_top_line.setVisibility(View.INVISIBLE);

        } else {
            perferential_srco_buy_top_line.setVisibility(View.VISIBLE);
            perferential_srco_buy_top_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
            perferential_srco_send_top_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(activity, R.color.colorWhite) : ContextCompat.getColor(activity, R.color.colorTextLighterGray));
            perferential_srco_send_top_line.setVisibility(View.INVISIBLE);

            perferential_buy_top_line.setVisibility(View.VISIBLE);
            perferential_buy_top_tv.setTextColor(ContextCompat.getColor(activity, R.color.main_tab_select_color));
            perferential_send_top_tv.setTextColor(UserPrefs.isNightMode() ? ContextCompat.getColor(activity, R.color.colorWhite) : ContextCompat.getColor(activity, R.color.colorTextLighterGray));
            perferential_send_top_line.setVisibility(View.INVISIBLE);

        }
    }


    @Override
    @OnClick({R.id.preferential_specifications_choose, R.id.preferential_specifications_name
            , R.id.perferential_srco_send_top_ll, R.id.perferential_srco_buy_top_ll
            , R.id.perferential_send_top_ll, R.id.perferential_buy_top_ll
            , R.id.preferential_buy_now_ll, R.id.preferential_send_friends
            , R.id.preferential_group_buy_ll, R.id.share_iv, R.id.preferential_state})
    public void onClick(View v) {
        // While the error layout is visible every click is ignored, because buying and sharing
        // need preferentialBean and the dialogs filled with it.
        if (network_wrong_rl.getVisibility() == View.VISIBLE) {// 联网失败布局显示状态
            return;
        }
        switch (v.getId()) {
            case R.id.preferential_specifications_name://规格选择
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // buyType 2 makes the spec callback send an empty phone for a single item; the 0
                // passed below matches that mode.
                buyType = 2;
                specChooseDialog.setFriendsPhoneVisible(0);
                break;
            case R.id.preferential_specifications_choose://规格选择
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                buyType = 2;
                specChooseDialog.setFriendsPhoneVisible(0);
                break;
            case R.id.perferential_srco_send_top_ll://送好友-吸附
                //调整界面显示状态
                switchTopTab(1);
                // The send tab scrolls smoothly to the section top. The buy tab below jumps at
                // once past imbibition_ll plus the send WebView's height.
                preferential_scrollview.smoothScrollTo(0, imbibition_ll.getHeight());
                break;
            case R.id.perferential_srco_buy_top_ll://立即购买-吸附
                //调整界面显示状态
                switchTopTab(2);
                preferential_scrollview.scrollTo(0, imbibition_ll.getHeight() + preferential_webview_send.getHeight());
                break;
            case R.id.perferential_send_top_ll://送好友
                //切换状态至送好友
                switchTopTab(1);
                preferential_scrollview.smoothScrollTo(0, imbibition_ll.getHeight());
                break;
            case R.id.perferential_buy_top_ll://立即购买
                switchTopTab(2);
                preferential_scrollview.scrollTo(0, imbibition_ll.getHeight() + preferential_webview_send.getHeight());
                break;
            case R.id.preferential_send_friends://送好友
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // buyType 1 makes the spec callback take the friend's phone from args[4] for a
                // single item; the 1 passed below matches that mode.
                buyType = 1;
                specChooseDialog.setFriendsPhoneVisible(1);
                break;
            case R.id.preferential_buy_now_ll://立即购买
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                buyType = 2;
                specChooseDialog.setFriendsPhoneVisible(0);
                break;
            case R.id.preferential_group_buy_ll:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // Group data is shown only when the detail, its activity and the group are all
                // present; otherwise the click does nothing.
                if (preferentialBean != null) {
                    if (preferentialBean.activity != null) {
                        if (preferentialBean.activity.group != null) {
                            groupBuyDialog.showGroup(preferentialBean.activity.group, 0);
                        }
                    }
                }

                break;

            case R.id.share_iv://分享
                // Set before sharing so that onResume closes the progress dialog when the user
                // comes back from the share target.
                isPage = true;

                if (preferentialBean != null) {
                    if (preferentialBean.activity != null) {
                        if (preferentialBean.activity.share != null) {
                            // The link carries activityId, and title and content come from the
                            // server's share block. Nothing is set while the detail has not
                            // loaded.
                            shareDialog.setShareContent("", "https://www.app.example/portal/details/actgoods.html?aid=" + activityId
                                    , preferentialBean.activity.share.title
                                    , preferentialBean.activity.share.content, "");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

//-------------------------------------------------------------------------------设置视图


    /**
     * 绑定优惠活动详情数据
     */
    private void bindActivityData() {

        // Also reached with a null activity when the server's first element has no activity; the
        // page then stays empty.
        if (preferentialBean == null || preferentialBean.activity == null) {
            return;
        }

        //规格弹框赋值
        specChooseDialog.loadPreferential(preferentialBean);

        preferential_title.setText(preferentialBean.activity.title);
        preferential_money.setText(preferentialBean.activity.price);
        preferential_other.setText(preferentialBean.activity.remark);

        if (preferentialBean.activity.goods != null) {
            if (preferentialBean.activity.goods.size() > 0) {
                // Until the user picks a spec, the label shows the first goods title.
                preferential_specifications_name.setText(preferentialBean.activity.goods.get(0).title);
            }
        }

        //详情图片处理
        String[] images_details = extractImageUrls(preferentialBean.activity.details);
        // The name "imagelistener" must match window.imagelistener in the script that
        // ImageClickWebViewClient injects.
        preferential_webview_send.addJavascriptInterface(new DetailImageBridge(this, images_details), "imagelistener");
        preferential_webview_send.setWebViewClient(new ImageClickWebViewClient());
        // With a null base URL, relative links in the HTML have nothing to resolve against; only
        // absolute image URLs load.
        preferential_webview_send.loadDataWithBaseURL(null, wrapHtml(preferentialBean.activity.details), "text/html", "UTF-8", null);
        //立即购买详情
        String[] images = extractImageUrls(preferentialBean.activity.rule);
        preferential_webview_buy.addJavascriptInterface(new RuleImageBridge(this, images), "imagelistener");
        preferential_webview_buy.setWebViewClient(new ImageClickWebViewClient());
        preferential_webview_buy.loadDataWithBaseURL(null, wrapHtml(preferentialBean.activity.rule), "text/html", "UTF-8", null);

        // 限时倒计时状态
        if (preferentialBean.activity.clock != null) {
            // Clock status 0 hides the timer. Status 1 counts down to the start and status 2 to
            // the end; both count to clock.clock_end in updateCountDown.
            if (preferentialBean.activity.clock.status == 0) {
                activity_rl.setVisibility(View.GONE);
            } else if (preferentialBean.activity.clock.status == 1) {
                updateCountDown(1);
                activity_rl.setVisibility(View.VISIBLE);
                preferential_open_tv.setText("据活动开始");
                preferential_end_time.setText(preferentialBean.activity.clock.clock_end_str);
            } else if (preferentialBean.activity.clock.status == 2) {
                updateCountDown(2);
                activity_rl.setVisibility(View.VISIBLE);
                preferential_open_tv.setText("据活动结束");
                preferential_end_time.setText(preferentialBean.activity.clock.clock_end_str);
            }
        }

        //活动状态：0-已截止，1-开始，2-未开始，3-已结束
        if (preferentialBean.activity.status == 0) {
            setBuyButtonsState(2);
            preferential_state.setText("已结束");

        } else if (preferentialBean.activity.status == 1) {
            setBuyButtonsState(1);

        } else if (preferentialBean.activity.status == 2) {
            setBuyButtonsState(2);
            // setBuyButtonsState(2) has already hidden this button, so this line changes nothing
            // visible.
            preferential_send_friends.setVisibility(View.GONE);
            preferential_state.setText("未开始");
        } else if (preferentialBean.activity.status == 3) {
            setBuyButtonsState(2);
            preferential_state.setText("已结束");
        }
        // Called last, and only when activity is non-null, because setupBanner reads
        // preferentialBean.activity.images without a null check.
        setupBanner();
    }


    /**
     * 网络加载失败
     *
     * @param type 0:加载成功1:加载失败
     */
    private void toggleNetworkError(int type) {
        // The null check covers calls that arrive after the views are unbound.
        if (network_wrong_rl != null) {
            if (type == 1) {
                network_wrong_rl.setVisibility(View.VISIBLE);
            } else {
                network_wrong_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示banner
     */

    private void setupBanner() {
        if (preferentialBean.activity.images != null) {
            if (preferentialBean.activity.images.size() > 0) {
                // Each image URL is paired with its index, so the loader can place it.
                List<PreferentialBean.ActivityBean.BannerBean> bannerBeanList = new ArrayList<>();
                for (int i = 0; i < preferentialBean.activity.images.size(); i++) {
                    bannerBeanList.add(new PreferentialBean.ActivityBean.BannerBean(preferentialBean.activity.images.get(i), i));
                }
                if (bannerBeanList.size() > 0) {
                    banner_preferential.setImages(bannerBeanList)
                            .setImageLoader(new BannerPreferentialImageLoader(bannerBeanList))
                            .setOnBannerListener(new OnBannerListener() {
                                // Banner taps are received but do nothing.
                                @Override
                                public void OnBannerClick(int position) {
                                }
                            });
                    banner_preferential.start();
                    banner_preferential.setBannerStyle(0);
                }
            }
        }
    }

    //设置倒计时
    private void startCountDown(String day, String hours, String minutes, String seconds) {
        //按小时设置
        int total_hour = Integer.parseInt(day) * 24 + Integer.parseInt(hours);
        count_down_view.setOnCountDownTimerListener(new SnapUpCountDownTimerView.OnCountDownTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        String currentTime = DateUtils.formatDateTime(new Date());
                        if (DateUtils.isAfterSecondWithMode(currentTime, preferentialBean.activity.end_time, 1)) {
                            //结束时间倒计时 重置状态
                            activity_rl.setVisibility(View.GONE);
                            setBuyButtonsState(2);
                            preferential_state.setText("已结束");
                            count_down_view.stop();
                        } else {
                            //切换为结束倒计时
                            setBuyButtonsState(1);
                            // Status 3 only resets the time, so this listener stays attached for
                            // the end countdown.
                            updateCountDown(3);
                            preferential_open_tv.setText("据活动结束");
                            preferential_end_time.setText(preferentialBean.activity.end_time);
                        }
                    }

                    @Override
                    public void onStop() {

                    }
                });
        // The first argument is always 1 here and in updateCountDown.
        count_down_view.setTime(1, total_hour, Integer.parseInt(minutes), Integer.parseInt(seconds));
    }

    /**
     * 设置限时两个按钮显示样式
     *
     * @param status 1:显示购买按钮 其他:显示活动状态
     */
    private void setBuyButtonsState(int status) {

        // Any status other than 1 hides both buy buttons and shows preferential_state instead.
        boolean flag = status == 1;

        preferential_send_friends.setVisibility(flag ? View.VISIBLE : View.GONE);
        preferential_buy_now_ll.setVisibility(flag ? View.VISIBLE : View.GONE);
        preferential_state.setVisibility(flag ? View.GONE : View.VISIBLE);

        // Disabled views deliver no clicks, so the spec labels cannot open the spec dialog while
        // the activity is not running.
        preferential_specifications_name.setEnabled(flag);
        preferential_specifications_choose.setEnabled(flag);
    }

    /**
     * 更新倒计时间 1开始时间 2 结束时间 3 活动结束时间
     */
    private void updateCountDown(int status) {
        try {
            //倒计时
            long end_time = 0;

            // date_start parses activity.end_time and date_end parses clock.clock_end; only status
            // 3 uses date_start.
            Date date_start = DateUtils.parseDateTime(preferentialBean.activity.end_time);
            Date date_end = DateUtils.parseDateTime(preferentialBean.activity.clock.clock_end);

            // Any exception here, such as a date that fails to parse or a null clock, goes to the
            // catch, which prints it, and the method stops.
            if (status == 3) {
                //切换为活动结束时间的倒计时
                end_time = date_start.getTime() - new Date().getTime();
            } else {
                end_time = date_end.getTime() - new Date().getTime();
            }

            // Time in milliseconds
            long MILLI_SECOND = 1000L;
            long MILI_SECOND_OF_MINUTE = 60 * MILLI_SECOND;
            long MILI_SECOND_OF_HOUR = 60 * MILI_SECOND_OF_MINUTE;
            long MILI_SECOND_OF_DAY = 24 * MILI_SECOND_OF_HOUR;
            long day = 0;
            long hours = 0;
            long minutes = 0;
            long seconds = 0;
            // Example: 93,784,000 ms gives day 1, hours 2, minutes 3, seconds 4, so only the day
            // count shows; 5,025,000 ms gives 0 days, 1 hour, 23 minutes, 45 seconds, which goes
            // to the timer.
            day = end_time / MILI_SECOND_OF_DAY;
            hours = (end_time % MILI_SECOND_OF_DAY) / MILI_SECOND_OF_HOUR;
            minutes = (end_time % MILI_SECOND_OF_DAY) % MILI_SECOND_OF_HOUR / MILI_SECOND_OF_MINUTE;
            seconds = (end_time % MILI_SECOND_OF_DAY) % MILI_SECOND_OF_HOUR % MILI_SECOND_OF_MINUTE / MILLI_SECOND;

            // With one day or more left, only the whole-day count is shown and the timer stays
            // hidden, so onComplete is not reached from this branch.
            if (day >= 1) {
                days_ll.setVisibility(View.VISIBLE);
                count_down_view.setVisibility(View.GONE);
                tv_days.setText(day + "");
            } else {
                days_ll.setVisibility(View.GONE);
                count_down_view.setVisibility(View.VISIBLE);
                if (status == 3) {
                    //活动结束倒计时
                    int total_hour = Integer.parseInt(String.valueOf(day)) * 24 + Integer.parseInt(String.valueOf(hours));
                    count_down_view.setTime(1, total_hour, Integer.valueOf(String.valueOf(minutes)), Integer.valueOf(String.valueOf(seconds)));
                } else {
                    //已开始 结束时候
                    startCountDown(String.valueOf(day), String.valueOf(hours), String.valueOf(minutes), String.valueOf(seconds));
                }
            }

            ToastUtils.log("相差时间", day + "天" + hours + "小时" + minutes + "分" + seconds + "秒");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//---------------------------------------------------------------------------生命周期

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and banner autoplay ends their callbacks once the screen is gone.
        if (count_down_view != null) {
            count_down_view.stop();
        }
        if (banner_preferential != null) {
            banner_preferential.stopAutoPlay();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 from the recharge screen opened with 999 means the block is lifted, so the
        // lock dialog is closed.
        if (requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as the back icon: when opened from a push, MainActivity is opened with
            // first_enter 1; super then still receives the key.
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class)
                        .putExtra("first_enter", 1));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

//-------------------------------------------------------------------------------友盟分享
    /**
     * 分享必须标记这个页面 因为系统回调onResume
     */
    private boolean isPage;
    /**
     * Every share event shows or closes progressDialog, and only onStart shows it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a share target may not fire onResult or onCancel, so the dialog is closed
        // here when isPage is set; the flag is then cleared.
        if (isPage) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        isPage = false;
    }

    //-------------------------------------------------------------------------------支付


    @Override
    public void onAliPaySuccess() {
        // Every pay outcome, success, cancel or failure, on both paths asks the server for the
        // order, so the server's answer alone decides whether the success screen opens.
        queryOrderStatus();
    }

    @Override
    public void onAliPayCancel() {
        queryOrderStatus();
    }

    @Override
    public void onWxPayCancel() {
        queryOrderStatus();
    }

    @Override
    public void onAliPayFailed() {
        queryOrderStatus();
    }

    @Override
    public void onWxPayFailed() {
        queryOrderStatus();
    }

    @Override
    public void onWxPaySuccess() {
        queryOrderStatus();
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {
        //订单状态查询接口
        Map<String, String> params = AppConfig.getPositionParams();
        // orderSn is the sn stored by handleOrderResponse for the most recent order.
        params.put("sn", orderSn);
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/dec_query_order", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "查询订单信息", 3, activity) {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // Only a response with a data object and an int order_id leads on; anything else
                // leaves the user on this screen without a message.
                if (JsonResponse.hasDataObject(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        int order_id = data.getInt("order_id");
                        navigateToPaySuccess(order_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String s) {
                dismissLoading();
                super.handleLoginRequired(s);
                // Mode 2 is the same value the other login-required handlers in this class pass to
                // handleErrorCode.
                handleErrorCode(s, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);

            }
        });
        NetworkManager.addRequest(request);
    }
//-----------------------------------------------------------------------------------请求支付参数

    /**
     * 先从服务器获取最新的用户信息，再生成订单
     *
     * @param payType 1:微信支付 其他:支付宝支付
     */
    public void fetchUserAndCreateOrder(int payType) {
        //从服务器获取最新的用户信息
        HashMap<String, String> params = new HashMap<>();
        // Fresh user info is fetched first so that a stale session is caught before an order is
        // created; the request sends no parameters.
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取用户信息", 0, activity) {
            @Override
            public void onSuccess(String result) {
                if (JsonResponse.hasDataObject(result)) {
                    List<UserInfoBean> infos = ResponseParser.parseDataList(result, UserInfoBean.class);
                    UserInfoBean info = infos.get(0);
                    // The server's user info is saved before the id check, including when the id
                    // is 0.
                    info.saveMineUserInfo(activity);
                    // A user id of 0 means the session is invalid: the app logs out and opens
                    // login, and no order is created.
                    if (info.user.id == 0) {
                        //需要重新登录
                        AppConfig.logout(activity);
                        toLoginActivity();
                    } else {
                        //已经登录
                        createOrder(payType);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String info) {
                dismissLoading();
                super.handleLoginRequired(info);
                handleErrorCode(info, 2);
            }
        }, new Response.ErrorListener() {
            // Network errors are not reported here; the pay dialog has already closed and nothing
            // follows.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * 生成订单
     *
     * @param pay_type 1:微信 其他:支付宝
     */
    private void createOrder(final int pay_type) {
        Map<String, String> params = AppConfig.getPositionParams();
        // pay_type is sent as a string; handleOrderResponse later compares the server's echoed
        // value with "1".
        params.put("pay_type", pay_type + "");
        params.put("activity_id", activityId);
        params.put("goods_id", goodsId);
        params.put("gift_id", giftId);
        // phone is empty for one item bought for oneself.
        params.put("phone", phone);

        // The loading indicator shown here is dismissed in both listeners before the response is
        // handled.
        showLoading("生成订单...");
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/dec_order",
                params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                handleOrderResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 处理下单结果并发起支付
     */
    private void handleOrderResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            ToastUtils.log("订单详情", response);
            if (JsonResponse.isSuccess(response)) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The order number is stored before payment starts, because every pay callback
                // queries the order by this value.
                this.orderSn = data.getString("sn");
                String pay_type = data.getString("pay_type");
                // The server's pay_type decides the path: "1" reads the sign fields from a
                // pay_sign object for the Wx path; any other value treats pay_sign as a single
                // string for AliPay.
                if (pay_type.equals("1")) {//微信支付
                    JSONObject pay = data.getJSONObject("pay_sign");
                    String appid = pay.getString("appid");
                    String partnerid = pay.getString("partnerid");
                    String prepayid = pay.getString("prepayid");
                    String noncestr = pay.getString("noncestr");
                    String timestamp = pay.getString("timestamp");
                    String wx_package = pay.getString("package");
                    String sign = pay.getString("sign");
                    // The payment API is built with the appid from this response, and this
                    // activity is set as its listener before pay runs.
                    wxPayApi = new WxPayApi(activity, appid);
                    wxPayApi.setOnWxPayResultListener(this);
                    wxPayApi.pay(appid, partnerid, prepayid,
                            wx_package, noncestr, timestamp, sign);
                } else {
                    //支付宝
                    String pay_sign = data.getString("pay_sign");
                    aliPayApi.pay(pay_sign);
                }
            } else {
                // 1001 means not logged in: logout, then login. 1002 means signed in elsewhere:
                // logout, then handleErrorCode. 0 shows the server message, and any other code is
                // silent.
                int code = jsonObject.getInt("code");
                if (code == 1001) {
                    // 没有登录
                    AppConfig.logout(activity);
                    toLoginActivity();
                } else if (code == 1002) {
                    //账号在其他设备登录
                    AppConfig.logout(activity);
                    handleErrorCode(response, 2);
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showToast(activity, msg, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到支付成功界面
     *
     * @param orderId
     */

    public void navigateToPaySuccess(final int orderId) {
        //从服务器获取最新的用户信息
        HashMap<String, String> params = new HashMap<>();
        // User info is fetched again so that a successful buy can update the cached membership
        // before the success screen opens.
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "支付成功修改用户信息", 2, activity) {
            @Override
            public void onSuccess(String result) {
                if (JsonResponse.hasDataObject(result)) {
                    // Only buyType 2 refreshes the cached user_type and end_time and posts
                    // PayVipModel; a gift to a friend leaves the buyer's cache as it was.
                    if (buyType == 2) {
                        //立即购买：保存服务端的用户信息
                        List<UserInfoBean> infoBeans = ResponseParser.parseDataList(result, UserInfoBean.class);
                        UserInfoBean infoBean = infoBeans.get(0);
                        SpUtils.putData(activity, "user_type", infoBean.user.user_type);
                        SpUtils.putData(activity, "end_time", infoBean.user.end_time);
                        // 更新支付页面
                        PayVipModel payVipModel = new PayVipModel();
                        EventBus.getInstance().post(payVipModel);
                    }
                    // The order id goes as a string extra. setResult(102) is the same code this
                    // screen accepts from the recharge screen in onActivityResult.
                    startActivity(new Intent(activity, PreferentialPaySuccessActivity.class)
                            .putExtra("order_id", orderId + ""));
                    setResult(102);
                }
            }

            @Override
            public void handleLoginRequired(String info) {
                dismissLoading();
                super.handleLoginRequired(info);
                handleErrorCode(info, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

//-------------------------图片

    //返回所有图片Url
    public String[] extractImageUrls(String html) {
        List<String> imageSrcList = new ArrayList<>();

        // Matches each img tag and captures its src into group 2, ending at a known image
        // extension or a word boundary; group 1 holds the opening quote, if any.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(html);

        while (m.find()) {
            String quote = m.group(1);
            // 没有引号时src后面可能还跟着其他属性，取第一个空白前的部分
            String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        String[] images = null;
        // Returns null, not an empty array, when no image is found.
        if (imageSrcList.size() == 0) {
            return null;
        } else {
            images = new String[imageSrcList.size()];
            for (int i = 0; i < images.length; i++) {
                images[i] = imageSrcList.get(i);
            }
        }
        return images;
    }


    /**
     * 送好友-图片相应JS
     */
    public class DetailImageBridge {
        private String[] imageUrls;
        private Activity activity;

        public DetailImageBridge(Activity activity, String[] imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // The URLs are extracted again from the current details rather than taken from the
            // array given to the constructor, so the list always matches the HTML being shown.
            String[] images = extractImageUrls(preferentialBean.activity.details);
            ArrayList<String> imagesList = new ArrayList<>();
            int page = 0;
            for (int i = 0; i < images.length; i++) {
                // Exact string match; if a URL appears twice the last index wins, and if none
                // matches the viewer opens at page 0.
                if (img.equals(images[i])) {
                    page = i;
                }
                imagesList.add(images[i]);
            }
            // The viewer gets the full list and the start page, so the user can swipe through
            // every image in the section.
            startActivity(new Intent(PreferentialActivity.this.activity, ShowBigImageListActivity.class)
                    .putExtra("page", page).putExtra("images", imagesList));
        }
    }

    /**
     * 立即购买-图片相应JS
     */
    public class RuleImageBridge {
        private String[] imageUrls;
        private Activity activity;

        public RuleImageBridge(Activity activity, String[] imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @JavascriptInterface
        public void openImage(String img) {
            // Same lookup as DetailImageBridge, but over activity.rule, the HTML shown in the buy
            // WebView.
            String[] images = extractImageUrls(preferentialBean.activity.rule);
            ArrayList<String> imagesList = new ArrayList<>();
            int page = 0;
            for (int i = 0; i < images.length; i++) {
                if (img.equals(images[i])) {
                    page = i;
                }
                imagesList.add(images[i]);
            }

            startActivity(new Intent(PreferentialActivity.this.activity, ShowBigImageListActivity.class)
                    .putExtra("page", page).putExtra("images", imagesList));
        }
    }

    /**
     * 点击字图片放大
     */
    public class ImageClickWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // The click handlers can be attached only after the page has loaded, because the
            // script looks up the img elements that exist at that moment.
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListener(view);
        }


        /**
         * 图片点击的回调
         */
        private void addImageClickListener(WebView webView) {
            // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在执行的时候调用本地接口传递url过去
            webView.loadUrl("javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].pos = i;" +
                    "imgs[i].onclick=function(){" +
                    "window.imagelistener.openImage(this.src);" +
                    "}" +
                    "}" +
                    "})()");
        }
    }


}
