/*
 * Confirmation screen that reads an order id, an optional title and a flag from its launching
 * intent. It hides the invoice link when there is no order id. When a title was given, it asks the
 * server whether to show a coupon rules dialog, whose callback opens ShopFantaikeH5Activity.
 * Leaving through the back controls or the hardware back key also reopens MainActivity when
 * isPushMessage is set.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.DeductionRollRulesDialog;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.fouth.activity.InvoiceInfoActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.back_text)
    TextView back_text;
    @BindView(R.id.look_invoice)
    TextView look_invoice;

    private String orderId;

    private String title;

    @Override
    public void handleIntent(Intent intent) {
        orderId = intent.getStringExtra("order_id");
        walkFinish = intent.getBooleanExtra("isWalkFinish", false);
        // A null or empty title skips the coupon request in initListeners.
        title = intent.getStringExtra("title");
    }
    private boolean walkFinish;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_pay_success);
    }

    @Override
    public void initView() {
        head_title.setText("支付成功");
    }

    @Override
    public void initListeners() {
        // With a null or empty order id the link is hidden instead of opening InvoiceInfoActivity
        // without one.
        if (TextUtils.isEmpty(orderId)) {
            look_invoice.setVisibility(View.GONE);
        }
        look_invoice.getPaint().setAntiAlias(true);
        look_invoice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        if(!TextUtils.isEmpty(title)){
            loadCouponTips();
        }
    }

    private DeductionRollRulesDialog rulesDialog;
    private void loadCouponTips(){
        // Posts with the auth headers from AppConfig and parses the reply as JSON. Code 200 counts
        // as success, and only data.status == 1 opens the dialog, which receives title as its
        // text.
        OkHttpUtils.post().url("https://www.shop-service.example/api/fantac/coupon/tips")
                .headers(AppConfig.getAuthHeaders(activity))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast; nothing else on the screen changes.
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        ToastUtils.log("获取优惠券面额",response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Any code other than 200 shows the server's msg as a toast, and a 200
                            // reply whose status is not 1 shows nothing. Malformed JSON or a
                            // missing key is caught and only printed.
                            if(json.getInt("code") == 200){
                                JSONObject data = json.getJSONObject("data");
                                if(data.getInt("status") == 1) {
                                    rulesDialog = new DeductionRollRulesDialog(activity,new EventCallback() {
                                        @Override
                                        public void dispatch(int requestCode, Object... args) {
                                            // Tapping through the dialog opens the H5 screen with
                                            // entry "1", and this screen itself stays open.
                                            startActivity(new Intent(activity, ShopFantaikeH5Activity.class).putExtra("entry","1"));
                                        }
                                    });
                                    rulesDialog.showDialog(title);
                                }
                            }else{
                                ToastUtils.showToast(activity, json.getString("msg"), true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.back_text, R.id.look_invoice})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
            case R.id.back_text:
               // The back icon and back text share this branch. With isPushMessage set,
               // MainActivity is started with first_enter 1 before this screen finishes.
               if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }

                finish();
                break;
            case R.id.look_invoice://查看发票
                startActivity(new Intent(activity, InvoiceInfoActivity.class).putExtra("order_id", orderId));
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyCharacterMap) {
        // Only when isPushMessage is set does the hardware back key take this path. It sets
        // AppConfig.pendingCount to 1 and returns true so default back handling does not run; any
        // other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPushMessage) {
            startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            AppConfig.pendingCount = 1;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, keyCharacterMap);
    }
}
