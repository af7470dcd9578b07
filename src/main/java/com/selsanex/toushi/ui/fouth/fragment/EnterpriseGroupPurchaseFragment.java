/*
 * Drives an enterprise group-purchase screen: it loads a group price plan, lets the user pick a
 * head count between the plan's minimum and maximum, shows the total, and pays through WeChat Pay
 * or Alipay. A purchase flows from the pay dialog callback to checkUserThenPay, which refreshes
 * the user record, then to createOrder, whose response startPay hands to the matching payment SDK.
 * SDK callbacks call queryOrder with the stored orderSn. A successful query leads to
 * showPaySuccess, which reloads user info, opens the success screen and finishes the host activity
 * with result 602. The fields price, buyCount, totalPrice and priceId are shared by the text
 * watcher, the plus/minus buttons and refreshPriceSummary, which must run after each count change
 * to keep the labels in step.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.GroupBuyInfoBean;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.bean.PreferentialBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.CompanyGroupDialog;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.dialog.ServiceContactDialog;
import com.selsanex.toushi.modle.GroupBuyLoginForVipBuyChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.ui.PaySuccessActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.SoftKeyboardObserver;
import com.selsanex.toushi.wxapi.WxPayApi;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both payment helpers' result interfaces so the SDK outcome comes back here, and
 * View.OnClickListener for the three buttons bound through the annotated onClick.
 */
public class EnterpriseGroupPurchaseFragment extends BaseFragment implements WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener, View.OnClickListener {


    @BindView(R.id.group_buy_mark_second)
    TextView group_buy_mark_second;
    @BindView(R.id.group_buy_vip_type_and_time)
    TextView group_buy_vip_type_and_time;
    @BindView(R.id.group_buy_save_money_tv)
    TextView group_buy_save_money_tv;
    @BindView(R.id.group_buy_count_tv)
    TextView group_buy_count_tv;
    @BindView(R.id.group_buy_total_tv)
    TextView group_buy_total_tv;
    @BindView(R.id.group_buy_count_add)
    TextView group_buy_count_add;
    @BindView(R.id.group_buy_count_reduce)
    TextView group_buy_count_reduce;
    @BindView(R.id.group_buy_now)
    TextView group_buy_now;
    @BindView(R.id.group_buy_et_count)
    EditText group_buy_et_count;
    /**
     * Current head count. It is seeded from per_min_buy in applyPrice and then changed by the text
     * watcher, the plus/minus buttons and the keyboard-hide reset.
     */
    private int buyCount;
    private PayVipDialog payDialog;
    /**
     * Set by startPay from the create-order response and read by queryOrder, so a query only
     * carries a real sn after an order has been created.
     */
    private String orderSn;
    /**
     * Filled only by refreshPriceSummary and passed to the pay dialog when the buy button is
     * pressed.
     */
    private String totalPrice, priceId;
    /**
     * First plan from loadGroupPriceDetail; it stays null until that request succeeds, which is
     * why every count action checks it first.
     */
    private GroupBuyInfoBean.PricesBean price;
    /**
     * Forwarded unchanged as the isWalkFinish extra to PaySuccessActivity.
     */
    private boolean walkFinish;
    private ServiceContactDialog maxCountDialog;
    private HintDialog tipDialog;
    /**
     * Created in initData; the share listener shows it and closes it on every outcome, and the
     * contact dialog callback and onResume also close it.
     */
    private ProgressDialog progressDialog;
    protected WxPayApi wxPayApi;
    protected AliPayHelper aliPay;



    private CompanyGroupDialog contactDialog;

    // 返回本页时是否需要关闭加载框
    private boolean shareDialogShown;

    /**
     * Shared by contactDialog and maxCountDialog: the progress dialog appears when sharing starts
     * and is closed on result, error or cancel alike.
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
     * Asks the server for the order identified by orderSn. On success it reads data.order_id as an
     * int and passes it to showPaySuccess as a string. A non-success reply that is not a login
     * problem only dismisses the loading view, and a JSON error is only printed.
     */
    private void queryOrder() {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("sn", orderSn);
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/order/orderquery", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(EnterpriseGroupPurchaseFragment.this, "查询订单信息", 3, mActivity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        JSONObject object = obj.getJSONObject("data");
                        String orderId = String.valueOf(object.getInt("order_id"));
                        showPaySuccess(orderId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Builds a GroupBean from the first help-centre entry's contact (tel, name, QR code URL,
     * WeChat id) so CompanyGroupDialog can show it in mode 1. It returns quietly when that entry
     * or its contact is null.
     */
    private void loadServiceContact() {
        HashMap<String, String> params = new HashMap<>();
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/help/index", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(EnterpriseGroupPurchaseFragment.this, "获取机构客服信息", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.hasDataObject(response)) {
                    List<HelpCenterBean> helpCenterInfo = ResponseParser.parseDataList(response, HelpCenterBean.class);
                    HelpCenterBean helpCenterB = helpCenterInfo.get(0);
                    if (helpCenterB == null) return;
                    HelpCenterBean.ContactBean contact = helpCenterB.contact;
                    if (contact == null) return;
                    PreferentialBean.ActivityBean.GroupBean contactB = new PreferentialBean.ActivityBean.GroupBean( 
                            contact.service_tel,
                            contact.service_name,
                            contact.service_qrcode_url,
                            contact.service_wechat
                    );
                    contactDialog.showGroup(contactB, 1);
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Posts a new order. order_type is fixed at "1", post_id is the id picked in the pay dialog,
     * and total is the raw text of the count field rather than buyCount. It uses a plain listener
     * instead of ApiResponseHandler, so startPay must interpret error codes itself.
     */
    private void createOrder(int payType, String payId, String invoice) {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("pay_type", payType + "");
        params.put("order_type", "1");
        params.put("post_id", payId);
        params.put("phone", "");
        params.put("total", ToastUtils.getText(group_buy_et_count));
        params.put("invoice", invoice);
        showLoading("生成订单...");
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/order/create", params, AppConfig.getAuthHeaders(mActivity), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                startPay(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * A success reply must carry data.sn and data.pay_type. Pay type "1" selects WeChat, where
     * pay_sign is an object with seven signing fields; any other value is treated as Alipay, where
     * pay_sign is one string.
     */
    private void startPay(String orderInfo) {
        try {
            JSONObject obj_order = new JSONObject(orderInfo);
            ToastUtils.logResponse("订单详情", orderInfo);
            if (JsonResponse.isSuccess(orderInfo)) {
                JSONObject object = obj_order.getJSONObject("data");
                // Stored before the branch so that the later SDK callback's queryOrder asks about
                // this order.
                orderSn = object.getString("sn");
                String payType = object.getString("pay_type");
                if (payType.equals("1")) {//微信
                    JSONObject pay_sign = object.getJSONObject("pay_sign");
                    String appid = pay_sign.getString("appid");
                    String partnerid = pay_sign.getString("partnerid");
                    String prepayid = pay_sign.getString("prepayid");
                    String noncestr = pay_sign.getString("noncestr");
                    String timestamp = pay_sign.getString("timestamp");
                    String packageX = pay_sign.getString("package");
                    String sign = pay_sign.getString("sign");
                    // A new WxPayApi is built for each payment using the appid from the response,
                    // and this fragment is registered as its listener before pay is called.
                    wxPayApi = new WxPayApi(mActivity, appid);
                    wxPayApi.setOnWxPayResultListener(this);
                    wxPayApi.pay(appid, partnerid, prepayid, packageX, noncestr, timestamp, sign);
                } else {//支付宝
                    String pay_sign = object.getString("pay_sign");
                    aliPay.pay(pay_sign);
                }
            } else {
                // Code 1001 logs out and opens login, 1002 logs out and calls TokenChange, and 0
                // shows the server's msg; any other code is silently ignored.
                int code = obj_order.getInt("code");
                if (code == 1001) {
                    AppConfig.logout(mActivity);
                    toLoginActivity();
                } else if (code == 1002) {
                    AppConfig.logout(mActivity);
                    TokenChange(orderInfo, 2);
                } else if (code == 0) {
                    String msg = obj_order.getString("msg");
                    ToastUtils.showToast(mActivity, msg, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the count to the plan minimum, puts the cursor at the end of the field, shows the
     * plan text and limits typed input to 0..per_max_buy. For example, with per_min_buy 5 the
     * field shows "5" with the cursor at index 1. setText also fires the text watcher, which sets
     * buyCount and refreshes too.
     */
    private void applyPrice(GroupBuyInfoBean.PricesBean price) {
        /*****************根据接口数据设定起购人数和会员类型******************/
        buyCount = price.per_min_buy;
        group_buy_et_count.setText(buyCount + "");
        group_buy_et_count.setSelection(ToastUtils.getText(group_buy_et_count).length());
        group_buy_vip_type_and_time.setText(price.content);
        //设定输入项的限制范围
        group_buy_et_count.setFilters(new InputFilter[]{new DecimalRangeFilter(0, price.per_max_buy)});
        refreshPriceSummary();
    }

    /**
     * Success and failure both query the order, so the server's order status decides the outcome
     * rather than the SDK callback. The same applies to the Alipay callbacks.
     * Only onWxPayCancel skips the query.
     */
    @Override
    public void onWxPaySuccess() {
        queryOrder();
    }

    @Override
    public void onWxPayFailed() {
        queryOrder();
    }


    /**
     * Uses only the first plan of the first info entry. It passes that plan's wechat_pay flag to
     * the pay dialog as a string, so payDialog must already exist from initView when the reply
     * arrives. When login is required, the total label is reset to "0".
     */
    public void loadGroupPriceDetail() {
        Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/price/group", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(EnterpriseGroupPurchaseFragment.this, "团购详细信息", 2, mActivity) {
            @Override
            public void onSuccess(String data) {
                if (JsonResponse.hasDataObject(data)) {
                    List<GroupBuyInfoBean> groupBuyInfo = ResponseParser.parseDataList(data, GroupBuyInfoBean.class);
                    GroupBuyInfoBean obj = groupBuyInfo.get(0);
                    if (obj == null) return;
                    List<GroupBuyInfoBean.PricesBean> priceList = obj.prices;
                    if (priceList == null || priceList.size() <= 0) return;
                    price = obj.prices.get(0);
                    payDialog.setWxPayStatus(price.wechat_pay + "");
                    applyPrice(price);
                }
            }

            @Override
            public void handleLoginRequired(String data) {
                super.handleLoginRequired(data);
                TokenChange(data, 2);
                group_buy_total_tv.setText("0");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Saves the refreshed user_type and end_time to preferences before opening PaySuccessActivity
     * with the order id. It then sets result 602 on the host activity and finishes it.
     */
    public void showPaySuccess(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(EnterpriseGroupPurchaseFragment.this, "获取用户信息", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response)) {
                    List<UserInfoBean> userInfoBean = ResponseParser.parseDataList(response, UserInfoBean.class);
                    UserInfoBean infoBean = userInfoBean.get(0);
                    SpUtils.put(mActivity, "user_type", infoBean.user.user_type);
                    SpUtils.put(mActivity, "end_time", infoBean.user.end_time);
                    startActivity(new Intent(mActivity, PaySuccessActivity.class).putExtra("isWalkFinish", walkFinish).putExtra("order_id", orderId));
                    getActivity().setResult(602);
                    getActivity().finish();
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    @Override
    public void onAliPaySuccess() {
        queryOrder();
    }

    @Override
    public void onAliPayFailed() {
        queryOrder();
    }

    /**
     * Android calls filter for each edit. Returning null accepts the typed text and returning ""
     * drops it. The candidate value is dest followed by source, parsed as a float and checked
     * against the inclusive range.
     */
    public class DecimalRangeFilter implements InputFilter {

        private float minValue;
        private float maxValue;

        public DecimalRangeFilter(float minValue, float maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Typing "." into an empty field becomes "0.", so the text still parses.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Allows at most two decimals: with dest "12.34" the part from the dot is ".34",
                // of length 3, so any further input is rejected, while "12.3" (".3", length 2)
                // accepts one more digit.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (length == 3) {
                        return "";
                    }
                }
                //小数保留两位，如果保留一位或者三位 修改length即可
                String destString = dest.toString() + source.toString();
                // With max 100, dest "10" plus "0" gives 100 and is accepted, but one more "0"
                // gives 1000 and is rejected. A parse failure falls into the catch and is also
                // rejected.
                float input = Float.valueOf(destString);
                if (isInRange(minValue, maxValue, input)) {
                    return null;
                }
            } catch (Exception e) {
            }
            return "";
        }

        /**
         * Float.valueOf throws NumberFormatException here if either bound is not a number.
         */
        public DecimalRangeFilter(String minValue, String maxValue) {
            this.minValue = Float.valueOf(minValue);
            this.maxValue = Float.valueOf(maxValue);
        }

        /**
         * Treats a and b as bounds in either order and includes both ends, so (0, 50) and (50, 0)
         * accept the same values.
         */
        private boolean isInRange(float a, float b, float c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    /******************** 触摸输入框以外的区域时收起键盘***********/
    public void bindTouchToHideKeyboard(View view) {
        // Each non-EditText view in the tree gets a listener that hides the keyboard. Returning
        // false leaves the touch unconsumed so normal click handling still runs. Any earlier touch
        // listener on these views is replaced.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }
        // Recurses into every child, so nested layouts are covered too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                bindTouchToHideKeyboard(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Fetches and saves the current user before ordering. A user id of 0 is treated as logged out
     * and sends the user to login instead of creating an order. Network errors are ignored without
     * feedback.
     */
    public void checkUserThenPay(int payType, String payId, String invoice) {
        HashMap<String, String> params = new HashMap<>();
        StringParamRequest request = new StringParamRequest("https://www.app-host.example/api/portal/base_user/index", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(EnterpriseGroupPurchaseFragment.this, "获取用户信息", 0, mActivity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response)) {
                    List<UserInfoBean> userInfos = ResponseParser.parseDataList(response, UserInfoBean.class);
                    UserInfoBean infobean = userInfos.get(0);
                    infobean.saveMineUserInfo(mActivity);
                    if (infobean.user.id == 0) {
                        AppConfig.logout(mActivity);
                        toLoginActivity();
                    } else {
                        createOrder(payType, payId, invoice);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        NetworkManager.addRequest(request);
    }


    public void setWalkFinish(boolean walkFinish) {
        this.walkFinish = walkFinish;
    }

    @Override
    public void onAliPayCancel() {
        queryOrder();
    }


    @Override
    public void initData() {
        // Created first because the share listener and the contact dialog callback both use it.
        progressDialog = new ProgressDialog(mActivity);

        /************* 设置输入框文本监听，及时刷新价格 ***********/
        group_buy_et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped so clearing the field does not reset buyCount; a non-empty
                // value is parsed as an integer and the summary is recomputed.
                if (!TextUtils.isEmpty(s)) {
                    buyCount = Integer.valueOf(s.toString());
                    refreshPriceSummary();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /* 键盘收起时，输入为空或少于5人则恢复为起购人数 */
        SoftKeyboardObserver.attach(mActivity, new SoftKeyboardObserver.SoftKeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            // On keyboard hide an empty field is restored to the plan minimum, and so is any count
            // below 5. For example, typing "3" and closing the keyboard puts per_min_buy back into
            // the field. Both checks need price to be loaded.
            @Override
            public void keyBoardHide(int height) {
                if (!ToastUtils.isEmpty(group_buy_et_count)) {
                } else {
                    if (price != null) {
                        buyCount = price.per_min_buy;
                        group_buy_et_count.setText(buyCount + "");
                        refreshPriceSummary();
                    }
                }
                if (!ToastUtils.isEmpty(group_buy_et_count)) {
                    int count = Integer.valueOf(ToastUtils.getText(group_buy_et_count));
                    if (count < 5) {
                        if (price != null) {
                            buyCount = price.per_min_buy;
                            group_buy_et_count.setText(buyCount + "");
                            refreshPriceSummary();
                        }
                    }
                }
            }
        });

        //客服联系
        contactDialog = new CompanyGroupDialog(mActivity, shareListener, new EventCallback() {
            @Override
            public void dispatch(int code, Object... params) {
                SocializeUtils.safeCloseDialog(progressDialog);
            }
        });
        // Requested last, after the watcher is attached, so that applyPrice's setText in the reply
        // also runs through the watcher.
        loadGroupPriceDetail();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the whole tree then gets the keyboard-hiding touch handling.
        View v = inflater.inflate(R.layout.fragment_enterprise_group_purchase, null);
        bindTouchToHideKeyboard(v);
        return v;
    }


    @Override
    public void initView(View view) {
        tipDialog = new HintDialog(mActivity);
        maxCountDialog = new ServiceContactDialog(mActivity, shareListener);

        aliPay = new AliPayHelper(mActivity);
        aliPay.setOnAliPayV2ResultListener(EnterpriseGroupPurchaseFragment.this);
        /******************** 创建支付弹窗***********/
        payDialog = new PayVipDialog(mActivity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... params) {
                // The pay dialog reports the pay type as params[0], the id as params[1] and the
                // pay sheet's invoice JSON ("" for none) as params[2].
                int payType = (int) params[0];
                String payId = (String) params[1];
                checkUserThenPay(payType, payId, (String) params[2]);
            }
        });
        group_buy_mark_second.setText("当前团购优惠方案为每张年卡加送1个月VIP时长,\n权益价值=单月价格*团购人数");
    }


    /**
     * Computes both labels from price and buyCount. For example, market_price "99" and buyCount 5
     * show "99*5=" and a total of "495.0", because the double product is turned into a string. The
     * same string is kept in totalPrice, and the plan id in priceId, for the buy button.
     */
    public void refreshPriceSummary() {
        if (price != null) {
            group_buy_save_money_tv.setText("赠送权益价值" + (buyCount * price.discount_price) + "元");
            group_buy_count_tv.setText(price.market_price + "*" + buyCount + "=");
            group_buy_total_tv.setText((Double.parseDouble(price.market_price) * buyCount) + "");
            totalPrice = (Double.parseDouble(price.market_price) * buyCount) + "";
            priceId = price.id;
        }
    }

    @Override
    @OnClick({R.id.group_buy_now, R.id.group_buy_count_add, R.id.group_buy_count_reduce})
    public void onClick(View v) {
        // Every button first requires login; otherwise it opens login and does nothing else.
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.group_buy_count_add:
                if (price != null) {
                    // Plus stops at per_max_buy and shows the contact dialog instead of
                    // incrementing.
                    if (buyCount >= price.per_max_buy) {
                        maxCountDialog.showDialog();
                        return;
                    }
                    buyCount++;
                    group_buy_et_count.setText(buyCount + "");
                    refreshPriceSummary();
                }
                break;
            case R.id.group_buy_count_reduce:
                if (price != null) {
                    // Minus stops at per_min_buy with a toast.
                    if (buyCount <= price.per_min_buy) {
                        ToastUtils.showToast(mActivity, "团购人数已达下限", true);
                        return;
                    }
                    buyCount--;
                    refreshPriceSummary();
                    group_buy_et_count.setText(buyCount + "");
                }
                break;
            case R.id.group_buy_now:
                if (price != null) {
                    // Hands the last computed total and plan id to the pay dialog; the dialog's
                    // callback from initView then starts the purchase.
                    payDialog.updatePayInfo(totalPrice, priceId);
                }
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        /* 关闭加载页 */
        if (shareDialogShown) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        // Cleared on every resume, so the progress dialog is closed at most once per share.
        shareDialogShown = false;
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // Posts a login event, then reloads the plan so the count and price fields are filled
        // again after login.
        app.event.bus.EventBus.getDefault().post(new GroupBuyLoginForVipBuyChangeModel());
        loadGroupPriceDetail();
    }

    @Override
    public void onWxPayCancel() {
        // Unlike the other payment callbacks, a WeChat cancel only shows a toast and does not
        // query the order.
        ToastUtils.showToast(mActivity, "支付取消", true);

    }
}
