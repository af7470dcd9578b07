/*
 * Shows the VIP price plans, lets the user pick one and possibly a coupon, then pays for it with
 * WeChat or Alipay and confirms the payment with the server. Loading starts in initData.
 * loadPayTheme reads theme_type, applyTheme shows either the old grid (0) or the new horizontal
 * list (1), and loadPrices fills the shared prices list and makes the first selection. A pay tap
 * with the agreement ticked opens PayVipDialog, whose callback runs checkUserThenCreateOrder, then
 * createOrder, then handleOrderResponse, which starts the payment SDK. All six payment result
 * callbacks call queryOrder, and a successful query leads to onPaySuccess, which finishes the host
 * activity. selectedIndex, payPrice, priceId, couponId and orderSn carry the state between these
 * steps.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.VipPayAdapter;
import com.selsanex.toushi.adapter.VipRechargeAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.bean.VipCouponListBean;
import com.selsanex.toushi.bean.VipRechargeBean;
import com.selsanex.toushi.dialog.AgreementTipsDialog;
import com.selsanex.toushi.dialog.CompanyGroupDialog;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.dialog.ServiceContactDialog;
import com.selsanex.toushi.dialog.VipCouponDialog;
import com.selsanex.toushi.modle.PayVipModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.ui.PaySuccessActivity;
import com.selsanex.toushi.ui.WebViewActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.widget.MyRecyclerView;
import com.selsanex.toushi.wxapi.WxPayApi;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP充值Fragment
 */
public class VipRechargeFragment extends BaseFragment implements WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener, View.OnClickListener, VipRechargeAdapter.VipPriceClickListener {

    /**
     * Sent as enter_id when an order is created; stays "" unless setEnterId is called.
     */
    public String enterId = "";
    /**
     * Set to 1 only when queryOrder gets a success response, just before onPaySuccess runs.
     */
    public int orderState;
    /**
     * Copied from ftk_coupon_des.status in loadPrices, and only when that object is present in the
     * response.
     */
    public String ftkCouponStatus;
    /**
     * Filled by loadPayTheme. 0 sends coupon and pay-button updates to the old-theme views; any
     * other value sends them to the *_new views.
     */
    public int themeType;
    /**
     * Sent as article_id when an order is created; stays "" unless setArticleId is called.
     */
    public String articleId = "";
    /**
     * Chooses which plan loadPrices preselects. When it is empty, loadPrices fills it with the
     * vip_type of the plan marked is_default.
     */
    public String vipType;

    /**
     * walkFinish is passed to PaySuccessActivity as isWalkFinish. cardOnly adds card_type=1 to the
     * price request.
     */
    private boolean walkFinish, cardOnly;
    /**
     * payPrice is the amount shown on the pay button and handed to the pay sheet, with any coupon
     * already taken off. priceId is the selected plan's id. The pay sheet opens only when both are
     * non-empty.
     */
    private String payPrice, priceId;
    /**
     * The sn of the last created order, stored before the payment SDK starts so that queryOrder
     * can send it from the result callbacks.
     */
    private String orderSn;
    /**
     * Index of the chosen plan in prices. It also indexes rechargeBean.prices, because prices is
     * refilled from that list in the same order.
     */
    private int selectedIndex;
    /**
     * Id of the applied coupon, 0 for none. It is reset in loadPrices and updateCouponView, set by
     * applyCoupon or by a default coupon, and sent as coupon_id.
     */
    private int couponId;

    @BindView(R.id.vip_pay_recyclerview)
    MyRecyclerView vip_pay_recyclerview;
    @BindView(R.id.coupon_count_tv)
    TextView coupon_count_tv;
    @BindView(R.id.vip_pay_gridview)
    MyGridView vip_pay_gridview;
    @BindView(R.id.gif_send_iv)
    ImageView gif_send_iv;
    @BindView(R.id.vip_recharge_xieyi_tv)
    TextView vip_recharge_xieyi_tv;
    @BindView(R.id.vip_recharge_baoyue_xieyi_tv)
    TextView vip_recharge_baoyue_xieyi_tv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.vip_pay_old_ll)
    RelativeLayout vip_pay_old_ll;
    @BindView(R.id.vip_pay_new_ll)
    LinearLayout vip_pay_new_ll;
    @BindView(R.id.coupon_vip_pay_ll)
    RelativeLayout coupon_vip_pay_ll;
    @BindView(R.id.coupon_vip_pay_ll_new)
    RelativeLayout coupon_vip_pay_ll_new;
    @BindView(R.id.coupon_count_tv_new)
    TextView coupon_count_tv_new;
    @BindView(R.id.vip_pay_top)
    ImageView vip_pay_top;
    @BindView(R.id.pay_right_now)
    TextView pay_right_now;
    @BindView(R.id.pay_right_now_new)
    TextView pay_right_now_new;
    @BindView(R.id.pay_right_now_ll)
    LinearLayout pay_right_now_ll;
    @BindView(R.id.pay_vip_bottom_ll_new)
    LinearLayout pay_vip_bottom_ll_new;
    @BindView(R.id.vip_recharge_plan_tv)
    TextView vip_recharge_plan_tv;
    @BindView(R.id.preferential_group_buy_ll)
    RelativeLayout preferential_group_buy_ll;
    @BindView(R.id.toushi_shop)
    RelativeLayout toushi_shop;

    /**
     * The list adapter for theme 1. Both it and gridAdapter hold the same prices list, so
     * refilling that list and calling notifyDataSetChanged refreshes whichever one is shown.
     */
    private VipRechargeAdapter adapter;
    private VipPayAdapter gridAdapter;
    private List<VipRechargeBean.PricesBean> prices;
    /**
     * The last parsed price response. It stays null until loadPrices succeeds, and the coupon code
     * reads it directly.
     */
    private VipRechargeBean rechargeBean;
    /**
     * Shown when a share starts and closed when the share ends, from the share result dialog, or
     * in onResume.
     */
    private ProgressDialog progressDialog;
    private CompanyGroupDialog shareResultDialog;
    private AgreementTipsDialog agreementDialog;
    private PayVipDialog payDialog;
    private ServiceContactDialog shareDialog;
    private VipCouponDialog couponDialog;
    protected WxPayApi wxPayHelper;
    protected AliPayHelper aliPayHelper;
    /**
     * Horizontal manager for the theme-1 list. loadPrices sets stack-from-end on it when the
     * default plan is at index 3.
     */
    LinearLayoutManager layoutManager;
    HelpCenterBean helpCenterBean;
    /**
     * Set to true only when plan "6" is chosen in the new theme. A pay tap with the box unticked
     * then opens the agreement dialog instead of showing a toast.
     */
    private boolean agreementRequired = false;

    /**
     * The position of the last onPriceItemClick, recorded before any other handling.
     */
    private int clickedPosition = -1;
    /**
     * When this is true, onResume closes the progress dialog; onResume then always clears it.
     */
    private boolean shareDialogShowing;
    public boolean pendingRefresh;


    /**
     * Inflates the layout with a null parent, so the root's layout params are not resolved against
     * the container.
     */
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_recharge, null);
        return view;
    }

    /**
     * loadPrices reads cardOnly and vipType when it runs, so set them before data loads. enterId
     * and articleId are read only when an order is created.
     */
    public void setWalkFinish(boolean walkFinish) {
        this.walkFinish = walkFinish;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setEnterId(String enterId) {
        this.enterId = enterId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCardOnly(boolean cardOnly) {
        this.cardOnly = cardOnly;
    }

    @Override
    public void initView(View view) {
        // prices is created here before either adapter, because both adapters keep this same list
        // instance.
        progressDialog = new ProgressDialog(mActivity);
        aliPayHelper = new AliPayHelper(mActivity);
        aliPayHelper.setOnAliPayV2ResultListener(this);
        shareDialog = new ServiceContactDialog(mActivity, shareListener);

        prices = new ArrayList<>();
        // The group-buy row is shown only when the stored status is exactly "1"; an empty value or
        // any other value hides it.
        if (!TextUtils.isEmpty(UserPrefs.getGroupBuyStatus()) && UserPrefs.getGroupBuyStatus().equals("1")){
            preferential_group_buy_ll.setVisibility(View.VISIBLE);
        }else {
            preferential_group_buy_ll.setVisibility(View.GONE);
        }


        // The pay sheet's callback does not create the order directly. checkUserThenCreateOrder
        // first refreshes the user and may send them to login instead.
        payDialog = new PayVipDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int eventType, Object... datas) {
                // datas: the pay type, the price id and the pay sheet's invoice JSON ("" for none).
                int payType = (int) datas[0];
                String postId = (String) datas[1];
                String invoice = (String) datas[2];
                //检查用户信息之后生成订单
                checkUserThenCreateOrder(payType, postId, invoice);
            }
        });

        // Confirming the agreement ticks the box and then opens the pay sheet with the current
        // price, which is the same thing a pay tap does with the box already ticked.
        agreementDialog = new AgreementTipsDialog(mActivity, new AgreementTipsDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                checkbox.setChecked(true);
                if (!TextUtils.isEmpty(payPrice) && !TextUtils.isEmpty(priceId)) {
                    payDialog.showPayInfo(payPrice, priceId);
                }
            }
        });


        couponDialog = new VipCouponDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int eventType, Object... datas) {
                // eventType 0 carries the chosen coupon in datas[0]. Any other eventType clears
                // the coupon, and couponListBean stays null, which applyCoupon reads only in its
                // type-0 branch.
                VipCouponListBean couponListBean = null;
                if (eventType == 0) {
                    couponListBean = (VipCouponListBean) datas[0];
                }
                // themeType picks the targets: 0 updates the old-theme views and any other value
                // updates the new-theme views.
                TextView couponTextView = themeType == 0 ? coupon_count_tv : coupon_count_tv_new;
                TextView couponPayTxv = themeType == 0 ? pay_right_now : pay_right_now_new;
                applyCoupon(eventType, couponListBean, couponTextView, couponPayTxv);

            }
        });

        // The result dialog's callback only closes the progress dialog that the share listener may
        // have opened.
        shareResultDialog = new CompanyGroupDialog(mActivity, shareListener, new EventCallback() {
            @Override
            public void dispatch(int eventType, Object... datas) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        });

        // The adapter starts with the prices list while it is still empty; loadPrices fills it
        // later and calls notifyDataSetChanged.
        adapter = new VipRechargeAdapter(0, this.prices);
        adapter.setOnVipRechargeClickListener(this);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vip_pay_recyclerview.setLayoutManager(layoutManager);
        vip_pay_recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Starts the chain that ends in loadPrices. Prices are fetched only after the theme
        // response succeeds.
        loadPayTheme();
    }


    @Override
    @OnClick({R.id.vip_recharge_xieyi_tv, R.id.vip_recharge_baoyue_xieyi_tv, R.id.pay_right_now_ll, R.id.pay_right_now, R.id.preferential_group_buy_ll, R.id.coupon_count_tv, R.id.coupon_count_tv_new, R.id.toushi_shop})
    public void onClick(View v) {
        // A pay tap runs in this order: first login, then the agreement box, then a known price
        // and id. The pay sheet opens only when all three hold.
        switch (v.getId()) {
            case R.id.pay_right_now:
            case R.id.pay_right_now_ll:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                } else {
                    if (checkbox.isChecked()) {
                        if (!TextUtils.isEmpty(payPrice) && !TextUtils.isEmpty(priceId)) {
                            payDialog.showPayInfo(payPrice, priceId);
                        }
                    } else {
                        // Plan "6" sets agreementRequired and unticks the box, so for that plan
                        // the agreement dialog is shown. For other plans only a toast is shown.
                        if (agreementRequired) {
                            agreementDialog.showDialog();
                        } else {
                            Toast.makeText(requireContext(), "请勾选付费用户协议", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                break;
            case R.id.coupon_count_tv:
            case R.id.coupon_count_tv_new:
                // The coupon dialog opens only after prices have loaded and both the years and
                // year lists exist. It receives the applied couponId and the selected plan's
                // vip_type.
                if (rechargeBean != null && rechargeBean.coupons != null && rechargeBean.coupons.years != null && rechargeBean.coupons.year != null) {
                    couponDialog.setCoupons(couponId, rechargeBean.coupons, rechargeBean.prices.get(selectedIndex).vip_type);
                }
                break;
            case R.id.preferential_group_buy_ll:
                shareDialog.loadContactInfo();
                break;
            case R.id.vip_recharge_xieyi_tv:
                // The same web activity serves both agreement pages; the type extra decides which
                // page it shows.
                mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("type", "pay_xieyi"));
                break;
            case R.id.vip_recharge_baoyue_xieyi_tv:
                mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("type", "baoyue"));
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes a progress dialog that can be left open when the user comes back from a share,
        // then clears the flag for the next share.
        if (shareDialogShowing) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareDialogShowing = false;

    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Reloads the price list once login succeeds. Theme setup is not repeated here.
        loadPrices();
    }

    /**
     * 获取支付页面主题（新老支付界面的区分）
     */
    private void loadPayTheme() {
        // Reads data.theme_type and calls applyTheme, which in turn calls loadPrices. A
        // non-success response, a parse error or a network error leaves the theme unapplied and
        // prices unloaded, because the error listener is empty.
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/price_theme", null, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取显示新老支付页面", 0, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.isSuccess(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                themeType = data.getInt("theme_type");
                                applyTheme(themeType);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        super.handleLoginRequired(result);
                        // Both the default handling in super and this fragment's TokenChange run,
                        // with super first.
                        VipRechargeFragment.this.TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        NetworkManager.addRequest(request);
    }


    /**
     * Theme 0 shows the old layout and builds the grid adapter on the shared prices list. Theme 1
     * swaps to the new layout. Any other value changes no visibility, but loadPrices still runs.
     */
    public void applyTheme(int themeType) {
        if (themeType == 0) {
            vip_pay_old_ll.setVisibility(View.VISIBLE);
            gridAdapter = new VipPayAdapter(mActivity, prices);
            vip_pay_gridview.setAdapter(gridAdapter);

            vip_pay_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Plans "1", "2" and "4" show the coupon row when the years or year list is
                    // non-empty, and plan "6" hides it. Any other type leaves the row as it was.
                    // The season list is not checked here.
                    if (prices.get(position).vip_type.equals("1")){
                        if (rechargeBean.coupons != null && (rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0 || rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0)) {
                            coupon_vip_pay_ll.setVisibility(View.VISIBLE);
                        }
                    }else if (prices.get(position).vip_type.equals("2")){
                        if (rechargeBean.coupons != null && (rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0 || rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0)) {
                            coupon_vip_pay_ll.setVisibility(View.VISIBLE);
                        }
                    }else if (prices.get(position).vip_type.equals("4")){
                        if (rechargeBean.coupons != null && (rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0 || rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0)) {
                            coupon_vip_pay_ll.setVisibility(View.VISIBLE);
                        }
                    }else if (prices.get(position).vip_type.equals("6")){
                        coupon_vip_pay_ll.setVisibility(View.GONE);
                    }

                    // Tapping the plan that is already checked does nothing. Otherwise the button
                    // first shows the plan's market price, and updateCouponView may then lower it
                    // with a default coupon: for example, 298 with a default coupon of 50 ends as
                    // 248.
                    if (!prices.get(position).isChecked) {
                        selectedIndex = position;
                        payPrice = prices.get(position).market_price;
                        pay_right_now.setText("立即支付¥" + payPrice + " 成为VIP");
                        priceId = prices.get(position).id;
                        // Clears every flag before setting one, so exactly one plan in the list is
                        // checked.
                        for (int i = 0; i < prices.size(); i++) {
                            prices.get(i).isChecked = false;
                        }
                        prices.get(position).isChecked = true;
                        gridAdapter.notifyDataSetChanged();
                        // 更新优惠券
                        updateCouponView(prices.get(position).vip_type, coupon_count_tv);
                    }
                }
            });
            vip_pay_gridview.setVisibility(View.VISIBLE);
        } else if (themeType == 1) {
            vip_pay_old_ll.setVisibility(View.GONE);
            vip_pay_new_ll.setVisibility(View.VISIBLE);
        }
        //获取支付价格
        loadPrices();
    }


    /**
     * 获取支付价格列表
     */
    public void loadPrices() {
        // cardOnly narrows the request with card_type=1. The loading indicator is dismissed on
        // success, on login-required and on network error.
        Map<String, String> params = AppConfig.getPositionParams();
        if (cardOnly) {
            params.put("card_type", "1");
        }
        showLoading("...");
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/prices", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取价格列表", 2, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        // A response without a data object only dismisses the loading indicator.
                        // The previous prices, selection and rechargeBean stay as they were.
                        if (JsonResponse.hasDataObject(result)) {
                            // The list is refilled in place instead of being replaced, so both
                            // adapters that hold it see the new plans.
                            prices.clear();
                            // Only the first element of the parsed data list is used.
                            rechargeBean = ResponseParser.parseDataList(result, VipRechargeBean.class).get(0);
                            prices.addAll(rechargeBean.prices);
                            // A fresh load never keeps an earlier coupon; updateCouponView may
                            // apply a default one again below.
                            couponId = 0;
                            for (int i = 0; i < prices.size(); i++) {
                                // When vipType is set, every plan of that type is checked and the
                                // last match sets selectedIndex. Otherwise every plan with
                                // is_default 1 is checked and sets vipType. If nothing matches,
                                // selectedIndex keeps its previous value, 0 on the first load.
                                if (!TextUtils.isEmpty(vipType)) {
                                    if (prices.get(i).vip_type.equals(vipType)) {
                                        selectedIndex = i;
                                        payPrice = prices.get(i).market_price;
                                        priceId = prices.get(i).id;
                                        prices.get(i).isChecked = true;

                                        // 设置支付按钮的内容
                                        if (rechargeBean.theme_type == 0) {
                                            pay_right_now.setText("立即支付¥" + prices.get(i).market_price + " 成为VIP");
                                        } else if (rechargeBean.theme_type == 1) {
                                            pay_right_now_new.setText("立即支付¥" + prices.get(i).market_price + " 成为VIP");
                                        }
                                    }
                                } else {
                                    if (prices.get(i).is_default == 1) {
                                        //默认选中
                                        if (i == 3) {
                                            // When the default plan is the fourth item, the
                                            // horizontal list lays out from its end so that the
                                            // later items start in view.
                                            layoutManager.setStackFromEnd(true);
                                        }
                                        selectedIndex = i;
                                        vipType = prices.get(i).vip_type;
                                        payPrice = prices.get(i).market_price;
                                        priceId = prices.get(i).id;
                                        prices.get(i).isChecked = true;

                                        //改变玩法
                                        vip_recharge_plan_tv.setText(prices.get(i).t_content);
                                        // 设置支付按钮的内容
                                        if (rechargeBean.theme_type == 0) {
                                            pay_right_now.setText("立即支付¥" + prices.get(i).market_price + " 成为VIP");
                                        } else if (rechargeBean.theme_type == 1) {
                                            pay_right_now_new.setText("立即支付¥" + prices.get(i).market_price + " 成为VIP");
                                        }
                                    }
                                }
                            }

                            // Clears the WeChat status first. It is set to "0" only in the new
                            // theme when the selected plan is "6".
                            payDialog.setWxPayStatus("");

                            if (rechargeBean.theme_type == 0) {
                                if (gridAdapter != null) {
                                    gridAdapter.notifyDataSetChanged();
                                }
                            } else if (rechargeBean.theme_type == 1) {
                                // Selects by selectedIndex and not by vipType, so after a load
                                // where nothing matched, this reads the plan at the old index.
                                if (rechargeBean.prices.get(selectedIndex).vip_type.equals("6")) {
                                    vip_recharge_baoyue_xieyi_tv.setVisibility(View.VISIBLE);
                                    if (payDialog != null) {
                                        payDialog.setWxPayStatus("0");
                                    }
                                }
                                if (adapter != null) {
                                    // had_period is passed to the adapter as the buy type. Layout
                                    // type 1 is set only when there are exactly three plans;
                                    // otherwise the adapter keeps its current layout type.
                                    adapter.setBuyType(rechargeBean.had_period);
                                    if (prices.size() == 3) {
                                        adapter.setLayoutType(1);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            if (rechargeBean.ftk_coupon_des != null) {
                                ftkCouponStatus = rechargeBean.ftk_coupon_des.status;
                            }
                            //优惠券
                            if (rechargeBean.coupons != null) {
                                // The coupon rows show when the years or year list has items, and
                                // updateCouponView then fills the active theme's label. When
                                // coupons is null, both rows keep their visibility.
                                if (rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0 || rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0) {
                                    coupon_vip_pay_ll.setVisibility(View.VISIBLE);
                                    coupon_vip_pay_ll_new.setVisibility(View.VISIBLE);
                                    updateCouponView(vipType, rechargeBean.theme_type == 0 ? coupon_count_tv : coupon_count_tv_new);
                                } else {
                                    coupon_vip_pay_ll.setVisibility(View.GONE);
                                    coupon_vip_pay_ll_new.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        super.handleLoginRequired(result);
                        VipRechargeFragment.this.TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 创建订单
     */
    private void createOrder(int payType, String model, String invoice) {
        // coupon_id is "0" when no coupon is applied. enter_id and article_id are "" unless they
        // have been set. invoice is "" unless the user filled one on the pay sheet.
        Map<String, String> params = AppConfig.getPositionParams();
        // model is the price id that the pay sheet passes back. order_type is always "1" and phone
        // is always sent empty.
        params.put("pay_type", payType + "");
        params.put("order_type", "1");
        params.put("post_id", model);
        params.put("phone", "");
        params.put("enter_id", enterId);
        params.put("article_id", articleId);
        params.put("coupon_id", couponId + "");
        params.put("invoice", invoice);
        showLoading("生成订单...");
        // This uses a plain listener instead of ApiResponseHandler, so login and error codes in
        // the body are handled by handleOrderResponse.
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/portal/order/create", params, AppConfig.getAuthHeaders(mActivity),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        dismissLoading();
                        handleOrderResponse(result);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * On success it stores sn and starts the payment SDK. pay_type "1" reads pay_sign as an object
     * of WeChat fields; any other pay_type reads pay_sign as a string for Alipay. A JSON error is
     * only printed, and the user sees nothing.
     */
    private void handleOrderResponse(String result) {
        try {
            JSONObject object = new JSONObject(result);
            ToastUtils.printLog("订单详情", result);
            if (JsonResponse.isSuccess(result)) {
                JSONObject data = object.getJSONObject("data");
                orderSn = data.getString("sn");
                if (data.getString("pay_type").equals("1")) {//微信支付
                    JSONObject paySign = data.getJSONObject("pay_sign");
                    String appId = paySign.getString("appid");
                    String partnerId = paySign.getString("partnerid");
                    String prepayId = paySign.getString("prepayid");
                    String nonceStr = paySign.getString("noncestr");
                    String timestamp = paySign.getString("timestamp");
                    String packageValue = paySign.getString("package");
                    String sign = paySign.getString("sign");

                    // 调起微信API支付
                    wxPayHelper = new WxPayApi(mActivity, appId);
                    // A new WxPayApi is built for each order with the appid from the server, and
                    // this fragment is registered to receive its result.
                    wxPayHelper.setOnWxPayResultListener(this);
                    wxPayHelper.pay(appId, partnerId, prepayId, packageValue, nonceStr, timestamp, sign);

                } else {//支付宝支付
                    String payInfo = data.getString("pay_sign");
                    aliPayHelper.pay(payInfo);
                }
            } else {
                // Code 1001 logs out and opens login. Code 1002 logs out and runs TokenChange.
                // Code 0 shows the server's msg. Any other code shows nothing.
                int code = object.getInt("code");
                if (code == 1001) {
                    AppConfig.logout(mActivity);
                    toLoginActivity();
                } else if (code == 1002) {
                    AppConfig.logout(mActivity);
                    TokenChange(result, 2);
                } else if (code == 0) {
                    ToastUtils.showToast(mActivity, object.getString("msg"), true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 支付结果回调后查询订单状态
    @Override
    public void onWxPaySuccess() {
        // Every SDK outcome, success, failure or cancel, leads to the same server query, so what
        // happens next depends only on the order status that the server returns.
        queryOrder();
    }

    @Override
    public void onWxPayFailed() {
        queryOrder();
    }

    @Override
    public void onWxPayCancel() {
        queryOrder();
    }

    @Override
    public void onAliPaySuccess() {
        queryOrder();
    }

    @Override
    public void onAliPayFailed() {
        queryOrder();
    }

    @Override
    public void onAliPayCancel() {
        queryOrder();
    }

    /**
     * Refreshes the user to store the new user_type and end_time, posts PayVipModel, opens
     * PaySuccessActivity with walkFinish, the title and the order id, sets result 102 and finishes
     * the host activity. Without a data object in the response, none of this happens and the
     * screen stays.
     */
    public void onPaySuccess(String title, String orderId) {
        Map<String, String> params = new HashMap<>();
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取用户信息", 2, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.hasDataObject(result)) {
                            UserInfoBean bean = ResponseParser.parseDataList(result, UserInfoBean.class).get(0);
                            SpUtils.put(VipRechargeFragment.this.mActivity, "user_type", bean.user.user_type);
                            SpUtils.put(VipRechargeFragment.this.mActivity, "end_time", bean.user.end_time);
                            EventBus.getDefault().post(new PayVipModel());
                            VipRechargeFragment.this.startActivity(new Intent(VipRechargeFragment.this.mActivity, PaySuccessActivity.class).putExtra("isWalkFinish", walkFinish).putExtra("title", title).putExtra("order_id", orderId));
                            VipRechargeFragment.this.getActivity().setResult(102);
                            VipRechargeFragment.this.getActivity().finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        super.handleLoginRequired(result);
                        VipRechargeFragment.this.TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }


    private void queryOrder() {
        // Sends the orderSn saved by handleOrderResponse. Any success response is treated as a
        // paid order and goes on to onPaySuccess. A non-success response shows nothing.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("sn", orderSn);
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/portal/order/orderquery", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "查询订单信息", 3, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        if (JsonResponse.isSuccess(result)) {
                            try {
                                JSONObject resultObj = new JSONObject(result);
                                JSONObject data = resultObj.getJSONObject("data");
                                String title = data.getString("title");
                                orderState = 1;
                                onPaySuccess(title, data.getString("order_id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        super.handleLoginRequired(result);
                        VipRechargeFragment.this.TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * This field is initialized when the fragment is constructed, before initView hands it to the
     * share dialogs. Start shows the progress dialog, and each of the three end callbacks closes
     * it.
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

    /**
     * 选中(type为0)或取消优惠券后更新优惠券和支付按钮的显示
     */
    public void applyCoupon(int type, VipCouponListBean couponListBean, TextView couponTextView, TextView couponPayBtn) {
        // Type 0 applies the chosen coupon and any other type removes it. The displayed price is
        // the plan's market price minus minus_money, which needs both to be whole-number strings
        // because Integer.valueOf parses them.
        if (type == 0) {
            couponId = couponListBean.id;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("-\uffe5" + couponListBean.minus_money);
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(30);
            // The span covers the first two characters, the minus and the currency sign, and makes
            // them 30 pixels (AbsoluteSizeSpan's default unit), so the amount keeps the view's own
            // size.
            spannableStringBuilder.setSpan(smallSizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponTextView.setMovementMethod(LinkMovementMethod.getInstance());
            couponTextView.setText(spannableStringBuilder);
            couponTextView.setHighlightColor(mActivity.getResources().getColor(android.R.color.transparent));
            couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
            couponTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Example: market_price "298" with minus_money "50" gives payPrice "248" and the
            // button text 立即支付¥248 成为VIP.
            payPrice = (Integer.valueOf(prices.get(selectedIndex).market_price) - Integer.valueOf(couponListBean.minus_money)) + "";
            couponPayBtn.setText("立即支付¥" + (Integer.valueOf(prices.get(selectedIndex).market_price) - Integer.valueOf(couponListBean.minus_money)) + " 成为VIP");
        } else {
            // Removing the coupon shows the number of coupons of the plan's kind again and
            // restores market_price; the label text goes back to normal weight.
            couponId = 0;
            // Plan "1" counts the year list, "2" the season list, and every other plan the years list.
            if (rechargeBean.prices.get(selectedIndex).vip_type.equals("1")) {
                couponTextView.setText(rechargeBean.coupons.year.size() + "张可用");
            } else if (rechargeBean.prices.get(selectedIndex).vip_type.equals("2")) {
                couponTextView.setText(rechargeBean.coupons.season.size() + "张可用");
            } else {
                couponTextView.setText(rechargeBean.coupons.years.size() + "张可用");
            }
            couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
            couponTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            payPrice = rechargeBean.prices.get(selectedIndex).market_price;
            couponPayBtn.setText("立即支付¥" + rechargeBean.prices.get(selectedIndex).market_price + " 成为VIP");
        }

    }


    /**
     * 检查用户信息之后创建订单
     */
    public void checkUserThenCreateOrder(int payType, String model, String invoice) {
        // Refreshes the user and saves it before ordering. A user id of 0 logs out and opens login
        // instead. A response without a data object, or a network error, ends the flow silently.
        Map<String, String> params = new HashMap<>();
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取用户信息", 0, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.hasDataObject(result)) {
                            UserInfoBean bean = ResponseParser.parseDataList(result, UserInfoBean.class).get(0);
                            bean.saveMineUserInfo(VipRechargeFragment.this.mActivity);
                            if (bean.user.id == 0) {
                                AppConfig.logout(VipRechargeFragment.this.mActivity);
                                VipRechargeFragment.this.toLoginActivity();
                            } else {
                                // payType, model and invoice reach createOrder unchanged from the
                                // pay sheet callback.
                                createOrder(payType, model, invoice);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        VipRechargeFragment.this.dismissLoading();
                        super.handleLoginRequired(result);
                        VipRechargeFragment.this.TokenChange(result, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Recomputes payPrice from the selected plan. Example: market_price "198" and minusMoney "30"
     * give "168", and the button reads 立即支付¥168 成为VIP.
     */
    public void updatePayPrice(String minusMoney, TextView payBtn) {
        payPrice = (Integer.valueOf(prices.get(selectedIndex).market_price) - Integer.valueOf(minusMoney)) + "";
        payBtn.setText("立即支付¥" + (Integer.valueOf(prices.get(selectedIndex).market_price) - Integer.valueOf(minusMoney)) + " 成为VIP");
    }

    /**
     * Pulses gif_send_iv forever between full size and 80% on both axes. The set's 1500 ms
     * duration applies to each child, so each shrink and each grow take 1.5 s, with linear timing.
     */
    private void startPulseAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();

        // 创建动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(gif_send_iv, "scaleX", 1.0f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(gif_send_iv, "scaleY", 1.0f, 0.8f);

        // 设置动画属性
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setRepeatMode(ValueAnimator.REVERSE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatMode(ValueAnimator.REVERSE);

        // 设置动画时长和插值器
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new LinearInterpolator());

        // 同时执行动画
        animatorSet.play(scaleX).with(scaleY);

        // 开始动画
        animatorSet.start();
    }

    /**
     * 更新优惠券相关view的显示
     */
    private void updateCouponView(String vipType, TextView couponTextView) {
        // couponId is reset on every call, so changing plan drops any coupon picked earlier. It is
        // then set again only when a coupon in the plan's list is marked is_default 1.
        couponId = 0;
        VipRechargeBean.CouponsBean coupons = rechargeBean.coupons;
        // Nothing changes unless coupons, years and year are all non-null, not even the typeface.
        // rechargeBean must already be loaded.
        if (coupons != null && coupons.years != null && coupons.year != null) {
            if (!TextUtils.isEmpty(vipType)) {
                // Plan "6" takes no coupon. Plan "1" reads the year list, "2" the season list and
                // "4" the years list. Any other non-empty type reads the year list.
                if (vipType.equals("6")) {
                    //包月没有优惠券
                } else if (vipType.equals("1")) {
                    // The label first shows the count of coupons. The first coupon with is_default
                    // 1 replaces the label with its amount, sets couponId and lowers the pay price
                    // on the button of the active theme. An empty list shows the unavailable text
                    // in gray.
                    if (rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0) {
                        couponTextView.setText(rechargeBean.coupons.year.size() + "张可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                        for (int i = 0; i < rechargeBean.coupons.year.size(); i++) {
                            if (1 == rechargeBean.coupons.year.get(i).is_default) {
                                couponTextView.setText("-\uffe5" + rechargeBean.coupons.year.get(i).minus_money);
                                couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                                couponId = rechargeBean.coupons.year.get(i).id;
                                updatePayPrice(rechargeBean.coupons.year.get(i).minus_money, themeType == 0 ? pay_right_now : pay_right_now_new);
                                break;
                            }
                        }
                    } else {
                        couponTextView.setText("无可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                    }
                } else if (vipType.equals("2")) {
                    if (rechargeBean.coupons.season != null && rechargeBean.coupons.season.size() > 0) {
                        couponTextView.setText(rechargeBean.coupons.season.size() + "张可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                        for (int i = 0; i < rechargeBean.coupons.season.size(); i++) {
                            if (1 == rechargeBean.coupons.season.get(i).is_default) {
                                couponTextView.setText("-\uffe5" + rechargeBean.coupons.season.get(i).minus_money);
                                couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                                couponId = rechargeBean.coupons.season.get(i).id;
                                updatePayPrice(rechargeBean.coupons.season.get(i).minus_money, themeType == 0 ? pay_right_now : pay_right_now_new);
                                break;
                            }
                        }
                    } else {
                        couponTextView.setText("无可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                    }
                } else if (vipType.equals("4")) {
                    if (rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0) {
                        couponTextView.setText(rechargeBean.coupons.years.size() + "张可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                        for (int i = 0; i < rechargeBean.coupons.years.size(); i++) {
                            if (1 == rechargeBean.coupons.years.get(i).is_default) {
                                couponTextView.setText("-\uffe5" + rechargeBean.coupons.years.get(i).minus_money);
                                couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                                couponId = rechargeBean.coupons.years.get(i).id;
                                updatePayPrice(rechargeBean.coupons.years.get(i).minus_money, themeType == 0 ? pay_right_now : pay_right_now_new);
                                break;
                            }
                        }
                    } else {
                        couponTextView.setText("无可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                    }
                } else {
                    if (rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0) {
                        couponTextView.setText(rechargeBean.coupons.year.size() + "张可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                        for (int i = 0; i < rechargeBean.coupons.year.size(); i++) {
                            if (1 == rechargeBean.coupons.year.get(i).is_default) {
                                couponTextView.setText("-\uffe5" + rechargeBean.coupons.year.get(i).minus_money);
                                couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                                couponId = rechargeBean.coupons.year.get(i).id;
                                updatePayPrice(rechargeBean.coupons.year.get(i).minus_money, themeType == 0 ? pay_right_now : pay_right_now_new);
                                break;
                            }
                        }
                    } else {
                        couponTextView.setText("无可用");
                        couponTextView.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                    }
                }
            } else {
                // An empty vipType, when no plan type is known, falls back to the year list.
                if (rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0) {
                    couponTextView.setText(rechargeBean.coupons.year.size() + "张可用");
                    couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                    for (int i = 0; i < rechargeBean.coupons.year.size(); i++) {
                        if (1 == rechargeBean.coupons.year.get(i).is_default) {
                            couponTextView.setText("-\uffe5" + rechargeBean.coupons.year.get(i).minus_money);
                            couponTextView.setTextColor(mActivity.getResources().getColor(R.color.red));
                            couponId = rechargeBean.coupons.year.get(i).id;
                            updatePayPrice(rechargeBean.coupons.year.get(i).minus_money, themeType == 0 ? pay_right_now : pay_right_now_new);
                            break;
                        }
                    }
                } else {
                    couponTextView.setText("无可用");
                    couponTextView.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                }
            }
            // Restores normal weight, because applyCoupon makes the label bold when a coupon is
            // chosen.
            couponTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Handles plan taps in the new theme. agreementRequired is cleared first and is set again only
     * for plan "6".
     */
    @Override
    public void onPriceItemClick(int position) {
        clickedPosition = position;
        agreementRequired = false;
        // The new-theme coupon row shows when years or year has items; plan "6" hides it again
        // below.
        if (rechargeBean.coupons != null && rechargeBean.coupons.years != null && rechargeBean.coupons.years.size() > 0) {
            coupon_vip_pay_ll_new.setVisibility(View.VISIBLE);
        } else if (rechargeBean.coupons != null && rechargeBean.coupons.year != null && rechargeBean.coupons.year.size() > 0) {
            coupon_vip_pay_ll_new.setVisibility(View.VISIBLE);
        } else {
            coupon_vip_pay_ll_new.setVisibility(View.GONE);
        }
        //玩法
        if (prices.get(position).vip_type.equals("1")) {
            // Plans "1", "2", "4" and "7" clear the WeChat status, hide the monthly agreement link
            // and show market_price. Any other type except "6" leaves payPrice and the button
            // unchanged.
            payDialog.setWxPayStatus("");
            vip_recharge_baoyue_xieyi_tv.setVisibility(View.GONE);
            payPrice = prices.get(position).market_price;
            pay_right_now_new.setText("立即支付¥" + prices.get(position).market_price + " 成为VIP");
        } else if (prices.get(position).vip_type.equals("2")) {
            payDialog.setWxPayStatus("");
            vip_recharge_baoyue_xieyi_tv.setVisibility(View.GONE);
            payPrice = prices.get(position).market_price;
            pay_right_now_new.setText("立即支付¥" + prices.get(position).market_price + " 成为VIP");
        } else if (prices.get(position).vip_type.equals("4")) {
            payDialog.setWxPayStatus("");
            vip_recharge_baoyue_xieyi_tv.setVisibility(View.GONE);
            payPrice = prices.get(position).market_price;
            pay_right_now_new.setText("立即支付¥" + prices.get(position).market_price + " 成为VIP");
        } else if (prices.get(position).vip_type.equals("7")) {
            payDialog.setWxPayStatus("");
            vip_recharge_baoyue_xieyi_tv.setVisibility(View.GONE);
            payPrice = prices.get(position).market_price;
            pay_right_now_new.setText("立即支付¥" + prices.get(position).market_price + " 成为VIP");
        } else if (prices.get(position).vip_type.equals("6")) {
            // Plan "6" sets WeChat status "0", needs the agreement and unticks the box, so the
            // next pay tap opens the agreement dialog.
            payDialog.setWxPayStatus("0");
            agreementRequired = true;
            //包月优惠券没有优惠券
            coupon_vip_pay_ll_new.setVisibility(View.GONE);
            checkbox.setChecked(false);
            vip_recharge_baoyue_xieyi_tv.setVisibility(View.VISIBLE);
            // When had_period is 0, first_buy_price is charged; otherwise market_price is. For
            // example, had_period 0 with first_buy_price "1" gives the button text 立即支付¥1 成为VIP.
            if (rechargeBean.had_period == 0) {//第一次包月
                payPrice = prices.get(position).first_buy_price;
                pay_right_now_new.setText("立即支付¥" + prices.get(position).first_buy_price + " 成为VIP");
            } else {//已经包月了
                payPrice = prices.get(position).market_price;
                pay_right_now_new.setText("立即支付¥" + prices.get(position).market_price + " 成为VIP");
            }
        }

        // The plan description is updated on every tap, even when the plan is already checked.
        vip_recharge_plan_tv.setText(prices.get(position).t_content);

        // Selection, priceId and the coupon are updated only when the plan changes. For plan "6"
        // the coupon update resets couponId and keeps the price that was set above.
        if (!prices.get(position).isChecked) {
            selectedIndex = position;
            priceId = prices.get(position).id;
            for (int i = 0; i < prices.size(); i++) {
                prices.get(i).isChecked = false;
            }
            prices.get(position).isChecked = true;
            adapter.notifyDataSetChanged();
            // 更新优惠券
            updateCouponView(prices.get(position).vip_type, coupon_count_tv_new);
        }
    }
}
