/*
 * Lets the user enter a redeem code, submit it, and open the redeem record list. The exchange
 * button first checks that the input is not blank, then submitExchangeCode posts the code with
 * AppConfig's position parameters and auth headers through NetworkManager. On a success response
 * the keyboard is hidden, and a background thread waits two seconds before calling finish(). The
 * back button and the hardware back key both close the screen, first starting MainActivity with
 * first_enter=1 when isPushMessage is set.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.Map;

/**
 * 兑换码兑换
 *
 */

public class ExchangeCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are assigned by ExchangeCodeActivity_ViewBinding after the layout is
     * inflated, and are set back to null by its unbind.
     */
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.et_exchange)
    EditText et_exchange;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.tv_exchange_record)
    TextView tv_exchange_record;

    @Override
    public void initView() {
    }

    private boolean exchangeFlag = false;
    private void submitExchangeCode() {
        // The request parameters start from AppConfig.getPositionParams(), and the typed code is
        // added under the "code" key as read by ToastUtils.getInputText.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("code", ToastUtils.getInputText(et_exchange));
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/exchange",
                params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "兑换码兑换", 3, activity) {
                    @Override
                    public void onSuccess(String response) {
                        // Only a response that JsonResponse.isSuccess accepts leads to closing the
                        // screen; any other response leaves the page open for another try.
                        if (JsonResponse.isSuccess(response)) {
                            hideSoftKeyboard();
                            // close the page after a short delay
                            new Thread(() -> {
                                try {
                                    // The 2000 ms wait runs off the UI thread, so it does not
                                    // block the UI thread; if the thread is interrupted, the stack
                                    // trace is printed and finish() is not reached.
                                    Thread.sleep(2000);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        // A login-required reply runs the base handler first and then
                        // handleErrorCode with mode 2, and the screen stays open.
                        super.handleLoginRequired(json);
                        handleErrorCode(json, 2);
                    }
                },
                error -> ToastUtils.showToast(activity, "网络异常，请稍后再试", true)));
    }

    @OnClick({R.id.back_iv, R.id.tv_exchange, R.id.tv_exchange_record})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // When isPushMessage is set, MainActivity is started with first_enter=1 before
                // this screen finishes.
                if (isPushMessage) {
                    startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                }
                finish();
                break;
            case R.id.tv_exchange:
                // Blank or whitespace-only input is rejected with a toast before any request is
                // built.
                if (TextUtils.isEmpty(et_exchange.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "请输入兑换码，区分大小写", true);
                    return;
                }
                submitExchangeCode();
                break;
            case R.id.tv_exchange_record:
                startActivity(new Intent(activity,ExchangeCodeRecordActivity.class));
                break;
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the back button, but in the push case it also sets
        // AppConfig.pendingCount to 1; returning true consumes the event so the default back
        // handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isPushMessage){
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
                AppConfig.pendingCount = 1;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Supplies the layout that holds back_iv, et_exchange, tv_exchange and tv_exchange_record,
        // the ids the binding class looks up.
        setContentLayout(R.layout.activity_exchange_code);
    }

}
