/*
 * Runs a login screen with two modes that share one submit path. smsMode picks which inputs are
 * shown, which fields login reads and which URL it posts to. Every successful route ends in
 * loggedIn, which sets the result and finishes; that covers a direct login and the register screen
 * coming back. The SMS code path first fetches the captcha setting, then either sends the code
 * directly or goes through CaptchaDialog, whose callback re-enters sendCaptchaSms. Only a
 * successful send starts the 60-second countdown.
 */
package com.selsanex.toushi.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.CaptchaDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.PhoneUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.CountDownTimerUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.event.bus.Subscribe;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

/**
 * Login by password or by SMS code (with the captcha when the server asks for one), or through
 * WeChat (a WeChat account without a phone binds one first). A successful login stores the session
 * and returns RESULT_OK with the ad the caller handed over; opened as the first screen (no
 * "isfirst"), it goes on to MainActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText login_et_username;
    EditText login_et_pwd;
    TextView login_tv;
    ImageView iv_image_weixin;
    ImageView back_iv;
    TextView change_login_type;
    TextView login_title;
    LinearLayout password_login_ll;
    EditText login_et_phone;
    EditText login_et_check_code;
    TextView register_tv_manke_check;
    TextView login_explain;
    LinearLayout note_login_ll;
    LinearLayout login_fa;

    /**
     * Starts false, which is password mode; only the switch button toggles it.
     */
    private boolean smsMode;
    /**
     * Only the value "1" stops loggedIn from opening MainActivity.
     */
    private String isFirst;
    private String enterType;
    /**
     * Passed on unchanged to the result, to MainActivity and to the register screen.
     */
    private AdInfoBean adInfo;
    private CountDownTimerUtils countDownTimer;
    private CaptchaDialog captchaDialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.login_activity);
    }

    @Override
    public void handleIntent(Intent intent) {
        isFirst = intent.getStringExtra("isfirst");
        enterType = intent.getStringExtra("enter_type");
        adInfo = (AdInfoBean) intent.getSerializableExtra("adInfoBean");
    }

    @Override
    public void initView() {
        findViewById(R.id.login_to_register).setOnClickListener(this);
        findViewById(R.id.login_forget_pwd).setOnClickListener(this);
        // 60 s in total with 1 s ticks. It drives the register_tv_manke_check label and is
        // cancelled in onDestroy.
        countDownTimer = new CountDownTimerUtils(register_tv_manke_check, 60000, 1000);
        // what 0 carries the typed code in args[0]. Any other value means the web captcha, with
        // the random string in args[1].
        captchaDialog = new CaptchaDialog(activity, (what, args) -> {
            if (what == 0) {
                sendCaptchaSms("", "", (String) args[0]);
            } else {
                // The web captcha leaves its ticket in AppConfig.captchaTicket.
                sendCaptchaSms(AppConfig.captchaTicket, (String) args[1], "");
            }
        }, 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                login();
                break;
            case R.id.change_login_type:
                // Only visibility and the label change. Text typed in either group is kept, and
                // login reads the group that matches the new mode.
                smsMode = !smsMode;
                password_login_ll.setVisibility(smsMode ? View.GONE : View.VISIBLE);
                note_login_ll.setVisibility(smsMode ? View.VISIBLE : View.GONE);
                change_login_type.setText(smsMode ? "密码登录" : "验证码登录");
                break;
            case R.id.register_tv_manke_check:
                requestSmsCode();
                break;
            case R.id.iv_image_weixin:
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null, true);
                // Without WeChat installed, the click shows a toast and sends no request.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(activity, "您还未安装微信客户端", true);
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // The auth reply is handled elsewhere; an account without a phone reaches
                // onWeChatUser through the event bus.
                req.scope = "snsapi_userinfo";
                api.sendReq(req);
                break;
            case R.id.login_to_register:
            case R.id.login_forget_pwd:
                // Register and forgot-password share RegisterActivity and are told apart by type
                // "1" or "2"; type "3" is used below for WeChat binding.
                startActivity(new Intent(activity, RegisterActivity.class)
                        .putExtra("type", view.getId() == R.id.login_to_register ? "1" : "2"));
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /** The phone the current mode reads, after the checks every send makes; null when one fails. */
    private String checkedPhone() {
        // Password mode uses the username field as the phone, so the username must pass the same
        // phone-number check.
        EditText phone = smsMode ? login_et_phone : login_et_username;
        if (ToastUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, "请输入手机号", true);
            return null;
        }
        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(phone))) {
            ToastUtils.showToast(activity, "请输入正确手机号", true);
            return null;
        }
        return ToastUtils.getText(phone);
    }

    private void login() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        Map<String, String> params = AppConfig.getPositionParams();
        String url;
        // Example: in SMS mode with the phone and code filled in, the params get phone and code
        // and go to the SMS login URL. Password mode sends username and password to the login URL
        // instead. An empty code or password returns before any request.
        if (smsMode) {
            if (ToastUtils.isEmpty(login_et_check_code)) {
                ToastUtils.showToast(activity, "请输入短信验证码", true);
                return;
            }
            params.put("phone", phone);
            params.put("code", ToastUtils.getText(login_et_check_code));
            url = "https://www.backend.example/api/sms_login";
        } else {
            if (ToastUtils.isEmpty(login_et_pwd)) {
                ToastUtils.showToast(activity, "请输入密码", true);
                return;
            }
            params.put("username", phone);
            params.put("password", ToastUtils.getText(login_et_pwd));
            url = "https://www.backend.example/api/login";
        }
        // The handler, with mode 2, hides this loading on any server reply and toasts the message
        // only on failure. The error listener hides it on network failures.
        showLoading("正在登录...");
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "登录", 2, activity) {
                    @Override
                    public void onSuccess(String response) {
                        // Takes the first entry of the data list as the user and saves it before
                        // loggedIn finishes the screen.
                        ResponseParser.parseDataList(response, UserInfoBean.class).get(0).saveUserInfo(activity);
                        loggedIn();
                    }
                }, (Response.ErrorListener) error -> {
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        }));
    }

    private void loggedIn() {
        // The result is set before finish, so the caller receives RESULT_OK together with the ad.
        setResult(Activity.RESULT_OK, new Intent().putExtra("adInfoBean", adInfo));
        if (!"1".equals(isFirst)) {
            startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1)
                    .putExtra("adInfoBean", adInfo));
        }
        finish();
    }

    /** A WeChat account without a phone, handed on by WXEntryActivity. */
    @Subscribe
    public void onWeChatUser(UserInfoBean info) {
        // Started for a result, so a completed binding comes back through onActivityResult and
        // ends this login.
        startActivityForResult(new Intent(activity, RegisterActivity.class).putExtra("type", "3")
                .putExtra("userinfobean", info).putExtra("adInfoBean", adInfo), 1098);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these result codes from the register screen counts as a completed login. Any
        // other result leaves this screen open.
        if (resultCode == 1098 || resultCode == 1099) {
            loggedIn();
        }
    }

    /** Reads the captcha mode from the server, then sends the code or shows the captcha first. */
    private void requestSmsCode() {
        // Final so the response callback can pass it to the captcha dialog.
        final String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        // With mode 0, this user-info request shows no server message, whatever it returns.
        NetworkManager.addRequest(new StringParamRequest("https://www.backend.example/api/portal/base_user/index",
                AppConfig.getPositionParams(), AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "获取用户信息", 0) {
            @Override
            public void onSuccess(String response) {
                UserInfoBean info = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                // captcha_type 0 sends with an empty ticket, random string and code, which
                // sendCaptchaSms treats as no captcha. Any other type lets the dialog collect an
                // answer first.
                if (info.captcha_type == 0) {
                    sendCaptchaSms("", "", "");
                } else {
                    captchaDialog.showCaptcha(phone, info.app_id + "", info.captcha_type);
                }
            }
        }, (Response.ErrorListener) error -> ToastUtils.showToast(activity, "发送验证码失败，请稍后再试！", true)));
    }

    /** Sends the login code; with a captcha answer it goes through the captcha endpoint as type 2 (its type 1 is the register screen's). */
    private void sendCaptchaSms(String ticket, String randStr, String code) {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("phone", ToastUtils.getText(login_et_phone));
        // Example: ("", "", "") gives type 1 and the plain code URL. A code "1234" or a non-empty
        // ticket gives type 2, adds code, ticket and rand_str, and goes to the captcha URL.
        boolean captcha = !code.isEmpty() || !ticket.isEmpty();
        params.put("type", captcha ? "2" : "1");
        if (captcha) {
            params.put("code", code);
            params.put("ticket", ticket);
            params.put("rand_str", randStr);
        }
        NetworkManager.addRequest(new StringParamRequest(captcha ? "https://www.backend.example/api/captcha_sms"
                : "https://www.backend.example/api/sms_login_code", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "发送验证码", 3) {
                    @Override
                    public void onSuccess(String response) {
                        // With mode 3 the server message is toasted whatever the outcome, but only
                        // a success reaches this line and starts the countdown.
                        countDownTimer.start();
                    }
                }, (Response.ErrorListener) error -> ToastUtils.showToast(activity, "验证码发送失败，请重试！", true)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
