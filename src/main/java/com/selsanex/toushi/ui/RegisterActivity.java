/*
 * Runs one phone-number form in four modes, picked by the "type" intent extra, which sets the
 * submit URL, loading text, button label and title. Tapping the send-code label checks the phone,
 * fetches the user's profile to learn the captcha type, then opens a captcha dialog or asks for a
 * plain SMS code. The dialog's result is posted to the captcha SMS endpoint. A successful send
 * starts a 60-second countdown on the label. handleIntent must run before initView, which switches
 * on registerType (a null type throws there), and initListeners must run before onDestroy, which
 * cancels the timer it creates.
 */
package com.selsanex.toushi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.VolleyResponseListener;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * These view fields are filled by RegisterActivity_ViewBinding from the layout set in
     * initFragment, so they are null before binding and again after unbind.
     */
    @BindView(R.id.register_et_phone)
    EditText register_et_phone;
    @BindView(R.id.register_et_phonecheck)
    EditText register_et_phonecheck;
    @BindView(R.id.register_et_new_pwd)
    EditText register_et_new_pwd;
    @BindView(R.id.register_et_enter_pwd)
    EditText register_et_enter_pwd;
    @BindView(R.id.register_tv_manke_check)
    TextView register_tv_manke_check;
    @BindView(R.id.register_tv_commit)
    TextView register_tv_commit;
    @BindView(R.id.login_title)
    TextView login_title;
    @BindView(R.id.back_iv)
    ImageView back_iv;

    /**
     * Created in initListeners; started after a successful send and cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimer;
    /**
     * Built in initView and opened from the profile response when the captcha type is 1 or 2; its
     * callback is the only caller of sendCaptchaSms.
     */
    private CaptchaDialog captchaDialog;

    /**
     * Expected to be "1" to "4"; any other value reaches the default case and leaves requestUrl
     * and loadingMessage null for submitRegister.
     */
    private String registerType;
    private UserInfoBean userInfo;
    private AdInfoBean adInfo;
    private String requestUrl;
    private String loadingMessage;
    private int sendCount = 0;
    /**
     * Epoch milliseconds of the last send by sendSmsCode or sendLoginSmsCode; 0 means never, so
     * the first three-minute check always passes.
     */
    private long lastSendTime = 0;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.register_activity);
    }

    @Override
    public void initView() {

        // Modes "2" and "4" post to the same password-update URL and differ only in the title
        // text.
        switch (registerType) {
            case "1"://注册
                requestUrl = "https://www.backend.example/api/register";
                loadingMessage = "正在注册...";
                register_tv_commit.setText("注册并登录");
                login_title.setText("注册账号");
                break;
            case "2"://忘记密码
                requestUrl = "https://www.backend.example/api/password/update";
                loadingMessage = "正在修改密码...";
                register_tv_commit.setText("修改密码");
                login_title.setText("忘记密码");
                break;
            case "3"://绑定手机号码与微信
                requestUrl = "https://www.backend.example/api/bind_phone";
                loadingMessage = "正在确认信息...";
                register_tv_commit.setText("确认并登录");
                login_title.setText("确认信息");
                break;
            case "4"://修改密码
                requestUrl = "https://www.backend.example/api/password/update";
                loadingMessage = "正在修改密码...";
                register_tv_commit.setText("修改密码");
                login_title.setText("修改密码");
                break;
            default:
                login_title.setText("");
                break;
        }

        // Both branches build the same callback and differ only in the last constructor argument:
        // 2 in mode "3", 1 otherwise.
        if(registerType.equals("3")){
            captchaDialog = new CaptchaDialog(activity, new EventCallback() {
                @Override
                public void dispatch(int what, Object... arg) {
                    // A what of 0 carries one string, the code, and leaves ticket and rand_str
                    // empty; any other what carries a ticket and a random string and leaves code
                    // empty.
                    if(what == 0){
                        String code = (String) arg[0];
                        sendCaptchaSms("","",code);
                    }else{

                        String ticket = (String) arg[0];
                        String rand_str = (String) arg[1];
                        sendCaptchaSms(ticket,rand_str,"");
                    }
                }
            },2);
        }else{
            captchaDialog = new CaptchaDialog(activity, new EventCallback() {
                @Override
                public void dispatch(int what, Object... arg) {
                    if(what == 0){
                        String code = (String) arg[0];
                        sendCaptchaSms("","",code);
                    }else{

                        String ticket = (String) arg[0];
                        String rand_str = (String) arg[1];
                        sendCaptchaSms(ticket,rand_str,"");
                    }
                }
            },1);
        }
        captchaDialog.setVerifyType(1);
    }

    @Override
    public void initListeners() {
        SpUtils.put(activity,"dialog_xieyi","xieyi2");

        // The submit button starts disabled and gray and stays so until the SMS code field has
        // text.
        register_tv_commit.setEnabled(false);
        register_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_5dp));

        // Counts down 60,000 ms in 1,000 ms ticks on the send-code label.
        countDownTimer = new CountDownTimerUtils(register_tv_manke_check, 60000, 1000);

        register_et_phonecheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the code field's emptiness is watched; the phone format is checked when a
                // code is sent or the form is submitted.
                if (TextUtils.isEmpty(s)) {
                    register_tv_commit.setEnabled(false);
                    register_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_5dp));
                } else {
                    register_tv_commit.setEnabled(true);
                    register_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void handleIntent(Intent intent) {
        // All three values come from the activity's own intent; the two beans are null when the
        // extras are absent, and mode "3" needs userInfo on submit.
        registerType = getIntent().getStringExtra("type");
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("userinfobean");
        adInfo = (AdInfoBean) getIntent().getSerializableExtra("adInfoBean");
    }

    @Override
    @OnClick({R.id.register_tv_manke_check, R.id.register_tv_commit, R.id.back_iv})
    public void onClick(View view) {
        // Clicks arrive through the ButterKnife binding's debounced listeners as well as through
        // this View.OnClickListener.
        switch (view.getId()) {
            case R.id.register_tv_manke_check:
                //发送验证码
                if (ToastUtils.isEmpty(register_et_phone)) {
                    ToastUtils.showToast(activity, "请输入手机号", true);
                    return;
                }

                if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(register_et_phone))) {
                    ToastUtils.showToast(activity, "请输入正确手机号", true);
                    return;
                }

                Map<String, String> map = AppConfig.getPositionParams();
                // The profile is fetched first because its captcha_type and app_id decide which
                // send path runs; the profile is also saved locally on every successful fetch.
                NetworkManager.addRequest(new StringParamRequest("https://www.backend.example/api/portal/base_user/index", map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this,"获取用户信息", 0) {

                    @Override
                    public void onSuccess(String response) {
                        // Only the first element of the data list is used; without a data object
                        // nothing is sent and no message is shown.
                        if (JsonResponse.hasDataObject(response)) {
                            UserInfoBean userInfoBean = ResponseParser.parseDataList(response,UserInfoBean.class).get(0);
                            userInfoBean.saveMineUserInfo(activity);

                            // A code sent less than three minutes ago is still valid: none is sent again.
                            long duration = System.currentTimeMillis() - lastSendTime;
                            // Example: with lastSendTime 100,000 ms ago, 100,000 < 180,000, so a
                            // toast is shown and no code is sent; at 200,000 ms the check passes.
                            if( duration < 3 * 60 * 1000){
                                ToastUtils.showToast(activity, "验证码三分钟内有效，不重复发送", true);
                                return;
                            }

                            // Types 2 and 1 both open the captcha dialog with the phone, app id
                            // and type, 0 sends a plain SMS code, and any other value does
                            // nothing.
                            int captcha_type = userInfoBean.captcha_type;
                            if (captcha_type == 2){
                                captchaDialog.showCaptcha(ToastUtils.getText(register_et_phone),userInfoBean.app_id + "", userInfoBean.captcha_type);
                                return;
                            }
                            if (captcha_type == 1){
                                captchaDialog.showCaptcha(ToastUtils.getText(register_et_phone),userInfoBean.app_id + "", userInfoBean.captcha_type);
                                return;
                            }

                            if(captcha_type == 0){
                                sendSmsCode();
                                return;
                            }
                        }
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }));
                break;
            case R.id.register_tv_commit:
                submitRegister();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Only one of code or randstr is filled, depending on which dialog result arrived. The
     * "ticket" field is filled from AppConfig.captchaTicket.
     */
    private void sendCaptchaSms(String ticket,String randstr, String code){
        // With no network the method returns silently, with no toast.
        if (NetworkManager.isNetworkAvailable(activity)) {
            Map<String, String> map = AppConfig.getPositionParams();
            map.put("phone", ToastUtils.getText(register_et_phone));
            map.put("code", code);
            // Every send path here uses type "1", whatever the activity's registerType is.
            map.put("type", "1");
            map.put("ticket", AppConfig.captchaTicket);
            map.put("rand_str",randstr);

            StringParamRequest request = new StringParamRequest("https://www.backend.example/api/captcha_sms", map, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ToastUtils.logResponse("发送验证码", response);
                    try {
                        // The countdown starts only on success, but the server's msg is toasted
                        // either way; a response without msg throws JSONException after the
                        // countdown may already have started.
                        boolean success = JsonResponse.isSuccess(response);
                        if (success) {
                            countDownTimer.start();
                        }
                        JSONObject json = new JSONObject(response);
                        String msg = json.getString("msg");
                        ToastUtils.showToast(activity, msg, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.logError("发送验证码", error);
                    ToastUtils.showToast(activity, "发送验证码失败，请稍后再试！", true);
                }
            });
            NetworkManager.addRequest(request);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks so they no longer update the label after the activity is
        // gone.
        countDownTimer.cancel();
    }

    /**
     * 发送登录短信验证码
     */
    private void sendLoginSmsCode(int code) {
        Map<String, String> map = AppConfig.getPositionParams();
        map.put("phone", ToastUtils.getText(register_et_phone));
        map.put("code", "" + code);
        map.put("type", "1");
        showLoading("正在发送验证码，请稍后...");
        StringParamRequest request = new StringParamRequest("https://www.backend.example/api/sms_login_code", map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissLoading();
                ToastUtils.logResponse("发送验证码", response);
                try {
                    JSONObject json = new JSONObject(response);
                    String msg = json.getString("msg");
                    ToastUtils.showToast(activity, msg, true);
                    if (JsonResponse.isSuccess(response)) {
                        countDownTimer.start();
                        lastSendTime = System.currentTimeMillis();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.logError("发送验证码", error);
                ToastUtils.showToast(activity, "发送验证码失败，请稍后再试！", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Skipped silently with no network; the loading dialog is shown only once the request is
        // built.
        if (NetworkManager.isNetworkAvailable(activity)) {
            Map<String, String> map = AppConfig.getPositionParams();
            map.put("phone", ToastUtils.getText(register_et_phone));
            map.put("type", "1");
            showLoading("正在发送验证码，请稍后...");
            StringParamRequest request = new StringParamRequest("https://www.backend.example/api/sms_code", map, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissLoading();
                    ToastUtils.logResponse("发送验证码", response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String msg = json.getString("msg");
                        // The server message is shown before the success check, so failures also
                        // show the server's own text.
                        ToastUtils.showToast(activity, msg, true);
                        if (JsonResponse.isSuccess(response)) {
                            countDownTimer.start();
                            // Recording the time here is what arms the three-minute resend guard
                            // in the profile response.
                            lastSendTime = System.currentTimeMillis();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoading();
                    ToastUtils.logError("发送验证码", error);
                    ToastUtils.showToast(activity, "验证码发送失败，请重试！", true);
                }
            });
            NetworkManager.addRequest(request);
        }
    }


    /**
     * 将毫秒数换算成x天x时x分x秒x毫秒，只返回其中的秒数部分
     * @param millis 毫秒数
     * @return 秒数部分
     */
    public static String formatDuration(Long millis) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Example: 3,723,500 ms gives 0 days, 1 hour, 2 minutes, 3 seconds and 500 ms, and the
        // method returns "3".
        Long day = millis / dd;
        Long hour = (millis - day * dd) / hh;
        Long minute = (millis - day * dd - hour * hh) / mi;
        Long second = (millis - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = millis - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if(day > 0) {
            sb.append(day + "天");
        }
        if(hour > 0) {
            sb.append(hour + "小时");
        }
        if(minute > 0) {
            sb.append(minute + "分");
        }
        if(second > 0) {
            sb.append(second + "秒");
        }
        if(milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return second + "";
    }


    /**
     * 提交注册、修改密码或绑定手机号
     */
    private void submitRegister() {
        // Checks run in order (phone present, phone valid, code present) and the first failure
        // shows a toast and stops. Password fields are not checked here; both are sent as typed.
        if (ToastUtils.isEmpty(register_et_phone)) {
            ToastUtils.showToast(activity, "请输入手机号", true);
            return;
        }

        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(register_et_phone))) {
            ToastUtils.showToast(activity, "请输入正确手机号", true);
            return;
        }

        if (ToastUtils.isEmpty(register_et_phonecheck)) {
            ToastUtils.showToast(activity, "请输入短信验证码", true);
            return;
        }

        // LinkedHashMap keeps the headers in insertion order.
        Map<String, String> headers = new LinkedHashMap<>();
        Map<String, String> params = AppConfig.getPositionParams();
        // Mode "3" authenticates with the token from the passed-in UserInfoBean and sends phone
        // and code. Every other mode uses the stored user_token, with "" if absent, and sends the
        // username, both password fields and sms_code.
        if (registerType.equals("3")) {
            headers.put("XX-Token", userInfo.token);
            headers.put("XX-Device-Type", "android");
            headers.put("XX-Device-ID", AppConfig.getDeviceId(activity));
            params.put("phone", ToastUtils.getText(register_et_phone));
            params.put("code", ToastUtils.getText(register_et_phonecheck));
        } else {
            headers.put("XX-Token", (String) SpUtils.get(activity, "user_token", ""));
            headers.put("XX-Device-Type", "android");
            headers.put("XX-Device-ID", AppConfig.getDeviceId(activity));
            params.put("username", ToastUtils.getText(register_et_phone));
            params.put("password", ToastUtils.getText(register_et_new_pwd));
            params.put("password_copy", ToastUtils.getText(register_et_enter_pwd));
            params.put("sms_code", ToastUtils.getText(register_et_phonecheck));
        }
        // The same loadingMessage picked in initView is shown here and passed to the response
        // listener.
        showLoading(loadingMessage);
        NetworkManager.addRequest(new StringParamRequest(requestUrl, params, headers, new VolleyResponseListener(this, loadingMessage, 2) {
            @Override
            public void handleResponse(String response) {
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response);
                    ToastUtils.showToast(RegisterActivity.this, json.getString("msg"), true);
                    // On success, mode "2" clears all stored preferences and opens LoginActivity.
                    // Mode "3" saves the user info, phone and wx_bind flag and sets result 1099
                    // when ad info was passed, or 1098 otherwise. Modes "1" and "4" just close.
                    if (JsonResponse.isSuccess(response)) {
                        if (registerType.equals("2")) {
                            SpUtils.clear(RegisterActivity.this);
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        } else if (registerType.equals("3")) {
                            userInfo.saveUserInfo(RegisterActivity.this);
                            SpUtils.put(RegisterActivity.this, "user_phone", ToastUtils.getText(register_et_phone));
                            SpUtils.put(RegisterActivity.this, "wx_bind", "1");
                            setResult(adInfo != null ? 1099 : 1098);
                        }
                        // Every successful response closes the screen; a failed one leaves it open
                        // with the server's message shown.
                        finish();
                    }
                } catch (JSONException e) {
                    // A response without msg lands here before the success check, so the screen
                    // stays open with the loading dialog already dismissed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Any Volley error shows one generic network message; the server's text, if any,
                // is not read.
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

}
