/*
 * Lets a logged-in user buy a VIP membership for another person, who is identified by the phone
 * number typed on the screen. initView builds the AliPayHelper, the price list and the
 * PayVipDialog, and initListeners wraps that list in the grid adapter and loads the prices;
 * picking a grid cell updates selectedMarketPrice, selectedPriceId and the pay button label. The
 * pay dialog's callback runs checkUserThenOrder, which refreshes the user and, for a non-zero id,
 * calls createOrder; createOrder stores orderSn and hands the server's pay_sign to WxPayApi or
 * AliPayHelper. The payment callbacks, apart from the WxPayApi cancel, call queryOrder, which on
 * success sets payStatus, posts PayVipModel, opens PaySuccessActivity and finishes with result
 * 102.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.VipRechargeAdapter2;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.bean.VipRechargeBean;
import com.selsanex.toushi.dialog.PayVipDialog;
import com.selsanex.toushi.dialog.InviteWordsDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.PayVipModel;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.PaySuccessActivity;
import com.selsanex.toushi.ui.WebViewActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.PhoneUtils;
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.wxapi.WxPayApi;
import com.selsanex.toushi.pay.AliPayHelper;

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
 * Implements both payment result listeners so that the helpers created in initView and createOrder
 * can report back here, and implements View.OnClickListener for the bound click targets.
 */
public class GiveOtherVipActivity extends BaseActivity implements WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener, View.OnClickListener {



    @BindView(R.id.vip_pay_gridview)
    MyGridView vip_pay_gridview;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.give_receive_record)
    TextView give_receive_record;
    @BindView(R.id.pay_right_now)
    TextView pay_right_now;
    @BindView(R.id.vip_recharge_xieyi_tv)
    TextView vip_recharge_xieyi_tv;
    @BindView(R.id.et_phone_give_other)
    EditText et_phone_give_other;
    @BindView(R.id.give_friend_word_ll)
    LinearLayout give_friend_word_ll;
    @BindView(R.id.word_tv)
    TextView word_tv;
    @BindView(R.id.update_word)
    TextView update_word;
    @BindView(R.id.toushi_vip)
    TextView toushi_vip;
    private VipRechargeAdapter2 priceAdapter;
    /**
     * This one list instance is shared with priceAdapter, and loadPriceList clears and refills it
     * in place so the adapter sees the new contents; replacing the reference would leave the
     * adapter showing the old list.
     */
    private List<VipRechargeBean.PricesBean> priceList;
    private PayVipDialog payTypeDialog; // 付款方式选择对话框

    /**
     * A new instance is built for each order that createOrder routes to the WxPayApi path.
     */
    protected WxPayApi wxPayHelper;

    /**
     * Created once in initView and reused for every order on the AliPayHelper path.
     */
    protected AliPayHelper aliPayHelper;
    /**
     * Set by createOrder from data.sn before a payment starts, and read by queryOrder, so a query
     * always refers to the most recently created order.
     */
    private String orderSn;

    /**
     * Asks the server for the state of orderSn. Only a success response completes the purchase;
     * any other response without a login problem just hides the loading indicator.
     */
    private void queryOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("sn", orderSn);
        NetworkManager.addRequest(new StringParamRequest("https://www.reader-service.example/api/portal/order/orderquery", map, AppConfig.getAuthHeaders(activity),
                (new ApiResponseHandler(this, "查询订单信息", 3, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    // Once this is 1, the back button and the back key also return result 102, so
                    // the caller learns that the purchase happened even if this screen is left
                    // another way.
                    payStatus = 1;
                    // 发布会员购买成功信息
                    EventBus.getInstance().post(new PayVipModel());
                    // 跳转到支付成功界面
                    startActivity(new Intent(activity, PaySuccessActivity.class).putExtra("order_id", com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data").getString("order_id")));
                    // The result is set before finish so that the launching screen receives 102.
                    setResult(102);
                    finish();
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                // The base login handling runs first, then handleErrorCode is called with 2, the
                // same order used in loadPriceList and checkUserThenOrder.
                handleErrorCode(response, 2);
            }
        }
                ), (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        })));


    }

    /**
     * Fetches the prices with no request parameters and uses only the first parsed data element.
     * Its prices replace priceList, and entries flagged is_default == 1 become preselected.
     */
    private void loadPriceList() {
        HashMap<String, String> map = new HashMap<>();
        showLoading("获取价格列表中...");
        NetworkManager.addRequest(new StringParamRequest("https://www.reader-service.example/api/portal/price/index",
                map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取价格列表", 2, activity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.hasDataObject(response)) {
                    VipRechargeBean vipRechargeBean = ResponseParser.parseDataList(response, VipRechargeBean.class).get(0);
                    // The list is cleared first because this runs again from handlePendingIntent
                    // and toLoginSuccess; without the clear, prices would be duplicated.
                    priceList.clear();
                    priceList.addAll(vipRechargeBean.prices);

                    //设置默认，属性1表示默认付款金额
                    for (int i = 0; i < priceList.size(); i++) {
                        // The loop does not stop at the first match, so if several entries are
                        // flagged, each is marked checked and the last one supplies the selected
                        // price, the id and the label.
                        if (priceList.get(i).is_default == 1) {
                            selectedMarketPrice = priceList.get(i).market_price;
                            selectedPriceId = priceList.get(i).id;
                            priceList.get(i).isChecked = true;
                            // The price is split on a literal dot (escaped, because split takes a
                            // regex), so a market_price of "30.00" yields "30" and the label reads
                            // "立即支付¥30 为Ta开通VIP".
                            pay_right_now.setText("立即支付¥" + priceList.get(i).market_price.split("\\.")[0]+" 为Ta开通VIP");
                        }
                    }
                    priceAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * 生成订单号信息
     *
     * @param payType 支付方式类型
     * @param postId  价格表ID
     */
    private void createOrder(int payType, final String postId, final String invoice) {

        // The phone number is read from the EditText when the order is created, not when it was
        // validated in onClick; order_type is always sent as "1".
        Map<String, String> map = new HashMap<>();
        map.put("pay_type", payType + "");
        map.put("order_type", "1");
        map.put("post_id", postId);
        map.put("phone", ToastUtils.getText(et_phone_give_other));
        map.put("invoice", invoice);
        showLoading("生成订单...");
        NetworkManager.addRequest(new StringParamRequest("https://www.reader-service.example/api/portal/order/create", map, AppConfig.getAuthHeaders(activity),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        // Any JSONException raised inside this block is only printed, and the
                        // loading indicator has already been hidden.
                        try {

                            JSONObject mJsonAll;
                            mJsonAll = new JSONObject((response));

                            ToastUtils.log("订单详情",response);
                            if (JsonResponse.isSuccess((response))) {

                                JSONObject jsobj_data = (JSONObject) mJsonAll.getJSONObject("data");
                                // The order number is saved before payment starts because each
                                // payment callback ends in queryOrder, which sends it.
                                orderSn = jsobj_data.getString("sn");

                                // A pay_type of "1" means pay_sign is an object whose fields feed
                                // WxPayApi; any other value is treated as the AliPayHelper path,
                                // where pay_sign is a single string.
                                if (jsobj_data.getString("pay_type").equals("1")) {//微信支付

                                    JSONObject jobj_pay_sign = jsobj_data.getJSONObject("pay_sign");

                                    String wxAppId = jobj_pay_sign.getString("appid");
                                    String wxPartnerId = jobj_pay_sign.getString("partnerid");
                                    String wxPrepayId = jobj_pay_sign.getString("prepayid");
                                    String wxNonceStr = jobj_pay_sign.getString("noncestr");
                                    String wxTimeStamp = jobj_pay_sign.getString("timestamp");
                                    String wxPackage = jobj_pay_sign.getString("package");
                                    String wxSign = jobj_pay_sign.getString("sign");

                                    // The WxPayApi instance is built with the appid from the
                                    // response and registered with this activity, so its result
                                    // callbacks reach onWxPaySuccess and the related methods.
                                    wxPayHelper = new WxPayApi(activity, wxAppId);
                                    wxPayHelper.setOnWxPayResultListener(GiveOtherVipActivity.this);

                                    wxPayHelper.pay(wxAppId, wxPartnerId, wxPrepayId,
                                            wxPackage, wxNonceStr, wxTimeStamp, wxSign);
                                } else {//支付宝支付

                                    String aliSign = jsobj_data.getString("pay_sign");

                                    aliPayHelper.pay(aliSign);

                                }
                            } else {
                                // Code 1001 logs out and opens login, 1002 logs out and hands the
                                // response to handleErrorCode, and 0 shows the server's msg. Any
                                // other code produces no feedback.
                                int noStatue = mJsonAll.getInt("code");


                                if (noStatue == 1001) {
                                    AppConfig.logout(activity);
                                    toLoginActivity();
                                } else if (noStatue == 1002) {
                                    AppConfig.logout(activity);
                                    handleErrorCode(response, 2);
                                } else if (noStatue == 0) {
                                    ToastUtils.showToast(activity, mJsonAll.getString("msg"), true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @Override
    public void onWxPaySuccess() {
        // Payment success is confirmed with the server through queryOrder instead of being trusted
        // locally.
        queryOrder();
    }

    // 检查用户信息
    public void checkUserThenOrder(final int payType, final String postId, final String invoice) {
        HashMap<String, String> map = new HashMap<>();
        NetworkManager.addRequest(new StringParamRequest("https://www.reader-service.example/api/portal/base_user/index", map, AppConfig.getAuthHeaders(activity),
                (new ApiResponseHandler(this, "获取用户信息", 0, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response)) {
                    UserInfoBean userInfoBean = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                    userInfoBean.saveMineUserInfo(activity);
                    if (userInfoBean.user.id == 0) {
                        AppConfig.logout(activity);
                        toLoginActivity();
                    } else {
                        createOrder(payType, postId, invoice);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                handleErrorCode(response, 2);
            }
        }), (new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
            }
        })));
    }

    @Override
    public void onWxPayFailed() {
        // A failed WxPayApi payment also queries the order, so the server's status decides the
        // outcome.
        queryOrder();
    }

    @Override
    public void onWxPayCancel() {
        // This is the only payment outcome that does not call queryOrder.
        ToastUtils.showToast(activity, "支付取消", true);
    }

    @Override
    public void onAliPaySuccess() {
        queryOrder();
    }

    @Override
    public void onAliPayFailed() {
        queryOrder();
    }

    boolean intentReceived = false;

    @Override
    public void handlePendingIntent(Intent intent) {
        super.handlePendingIntent(intent);
        // intentReceived is set only here.
        intentReceived = true;
        // A pending intent triggers both the lock check and a fresh price list.
        checkVipStatus();
        loadPriceList();
    }

    @Override
    public void onAliPayCancel() {
        queryOrder();
    }

    @Override
    public void initView() {
        head_title.setText("赠送好友VIP");
        aliPayHelper = new AliPayHelper(activity);
        aliPayHelper.setOnAliPayV2ResultListener(this); // 为支付设置回调

        toushi_vip.getPaint().setFakeBoldText(true);
        // The list must exist before initListeners builds the adapter around it.
        priceList = new ArrayList<>();
        // The dialog hands back the chosen pay type and price id, and this callback starts the
        // user check that leads to order creation.
        payTypeDialog = new PayVipDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                // Argument order from PayVipDialog is: pay type as int, post id, then the pay
                // sheet's invoice JSON ("" for none).
                int payType = (int) args[0];
                String postId = (String) args[1];
                // 查询用户信息
                checkUserThenOrder(payType, postId, (String) args[2]);
            }
        });
    }

    private InviteWordsDialog giveWordDialog;
    /**
     * Holds the last text returned by InviteWordsDialog, which is also copied at the moment it
     * arrives.
     */
    private String giveWord;

    private ReadLimitDialog2 vipPromptDialog;

    /**
     * Builds a new prompt dialog on each call, replacing the previous reference, then asks the
     * lock endpoint with the position parameters. Network errors are ignored.
     */
    public void checkVipStatus() {
        vipPromptDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                // The prompt's action opens VipRechargeActivity with request code 999 for a
                // logged-in user, and opens login otherwise.
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                Intent it = new Intent(activity, VipRechargeActivity.class);
                startActivityForResult(it, 999);
            }
        });
        Map<String, String> map = com.selsanex.toushi.net.AppConfig.getPositionParams();
        NetworkManager.addRequest(new StringParamRequest("https://www.reader-service.example/api/app_lock_toast", map, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0, activity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {

                    AppLockToastBean bean = ResponseParser.parseData(response, AppLockToastBean.class);

                    // The prompt appears only when the parsed bean has status 1, and it cannot be
                    // cancelled. Its text comes from bean.msg.
                    if (bean != null && bean.status == 1) {
                        vipPromptDialog.setCancelableWithMessage(false, bean.msg);
                        // A VIP user whose membership is no longer valid gets the expired and
                        // renew text with mode 0; every other user gets the not-VIP and open text
                        // with mode 1.
                        if (UserPrefs.isVipUser()
                                && !UserPrefs.isMembershipValid()) {
                            vipPromptDialog
                                    .updateContent("您的VIP已过期", "立即续费", 0);
                        } else {
                            vipPromptDialog.updateContent("您还不是VIP用户",
                                    "立即开通", 1);

                        }

                        vipPromptDialog.showDialog();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                // Result 102 from the request-999 screen closes the prompt; this dismisses only
                // the dialog most recently created by checkVipStatus.
                if (resultCode == 102) {
                    vipPromptDialog.dismissDialog();
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.give_receive_record, R.id.pay_right_now, R.id.vip_recharge_xieyi_tv,
            R.id.give_friend_word_ll, R.id.update_word})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Same exit steps as onKeyDown: return 102 if a purchase succeeded, and open
                // MainActivity with first_enter 1 when isPushMessage is set.
                if (payStatus == 1) {
                    setResult(102);
                }
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).
                            putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.give_receive_record:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                startActivity(new Intent(activity, TakeGiveRecordActivity.class));
                break;
            case R.id.pay_right_now:
                // 购买vip

                // 判断是否登录

                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }

                if (ToastUtils.isEmpty(et_phone_give_other)) {
                    ToastUtils.showToast(activity, "请输入被赠人手机号", true);
                    return;
                } else if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(et_phone_give_other))) {
                    ToastUtils.showToast(activity, "请输入正确的手机号", true);
                    return;
                }

                // 选择对话框
                if (!TextUtils.isEmpty(selectedMarketPrice) && !TextUtils.isEmpty(selectedPriceId)) {
                    payTypeDialog.updatePayInfo(selectedMarketPrice, selectedPriceId);
                }

                break;
            case R.id.give_friend_word_ll:
                // An empty field and a valid number both pass the current text to the dialog; only
                // a non-empty invalid number shows the toast.
                if (ToastUtils.isEmpty(et_phone_give_other)) {
                    giveWordDialog.setPhoneNumber(ToastUtils.getText(et_phone_give_other));
                    giveWordDialog.buildInviteText();
                } else if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(et_phone_give_other))) {
                    ToastUtils.showToast(activity, "请输入正确手机号", true);
                } else {
                    giveWordDialog.setPhoneNumber(ToastUtils.getText(et_phone_give_other));
                    giveWordDialog.buildInviteText();
                }

                break;
            case R.id.update_word:
                // giveWordDialog is created in initListeners, so this case relies on initListeners
                // having run.
                giveWordDialog.showDialog();
                break;
            case R.id.vip_recharge_xieyi_tv:
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("type", "pay_xieyi"));
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles the back key the same way as back_iv and consumes the event; every other key
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (payStatus == 1) {
                setResult(102);
            }
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class).
                        putExtra("first_enter", 1));
            }
            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {

        setContentLayout(R.layout.activity_give_other_vip);
    }

    /**
     * Set either by the default entry in loadPriceList or by a grid click; both values are needed
     * before onClick passes them to the pay dialog.
     */
    private String selectedMarketPrice;
    private String selectedPriceId;
    /**
     * 0 until queryOrder confirms a purchase, and 1 afterwards.
     */
    private int payStatus;

    @Override
    public void initListeners() {
        priceAdapter = new VipRechargeAdapter2(activity, priceList);
        vip_pay_gridview.setAdapter(priceAdapter);
        // Selection is exclusive: every entry is unchecked before the tapped one is checked, and
        // the label is rebuilt with the same dot split used in loadPriceList.
        vip_pay_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedMarketPrice = priceList.get(position).market_price;
                selectedPriceId = priceList.get(position).id;

                //重置之前的选中
                for (int j = 0; j < priceList.size(); j++) {
                    priceList.get(j).isChecked = false;
                }
                priceList.get(position).isChecked = true;
                priceAdapter.notifyDataSetChanged();
                pay_right_now.setText("立即支付¥" + priceList.get(position).market_price.split("\\.")[0]+" 为Ta开通VIP");

            }
        });

        giveWordDialog = new InviteWordsDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {

                // The dialog's first argument is the invite text; it is kept in giveWord and
                // copied through ToastUtils.copyText.
                giveWord = (String) args[0];
                ToastUtils.copyText(activity,giveWord);
            }
        });


        loadPriceList();


    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // The lock check runs here only for a logged-in user.
        if (isLogin()) {
            checkVipStatus();
        }

    }

    @Override
    public void toLoginSuccess(Intent data) {

        // After a successful login the prices are reloaded, and loadPriceList clears the old
        // entries first.
        loadPriceList();

    }


}
