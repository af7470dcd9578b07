/*
 * Lets the user change their bound phone number after an SMS check. Pressing the code button first
 * loads the user's profile, which decides whether an image captcha dialog or a plain SMS request
 * comes next. It also refuses a resend within three minutes of the last successful send. Both send
 * paths start the 60-second countdown on the button and record the send time on success. The
 * commit button is only enabled while the code field has text. It posts the new number and code,
 * and on success it stores the number locally, sets result 202 and closes.
 */
package com.selsanex.toushi.ui.fouth.activity;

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
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.CaptchaDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.PhoneUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.CountDownTimerUtils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.register_et_phone)
    EditText register_et_phone;
    @BindView(R.id.register_et_phonecheck)
    EditText register_et_phonecheck;
    @BindView(R.id.register_tv_manke_check)
    TextView register_tv_manke_check;
    @BindView(R.id.update_phone_tv_commit)
    TextView update_phone_tv_commit;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    /**
     * Built in initView over the code button with 60000 ms total and 1000 ms ticks. It is started
     * only after a send succeeds.
     */
    private CountDownTimerUtils countDownTimer;


    /**
     * Built in initView. Its callback feeds the captcha result into sendCaptchaSms.
     */
    private CaptchaDialog captchaDialog;
    /**
     * Time of the last successful code send. It starts at 0, so the first press always passes the
     * three-minute (180000 ms) check.
     */
    private long lastCodeSentTime;

    /**
     * Validates the phone again and, when the network is available, posts it to the captcha SMS
     * endpoint with type 0. With no network it returns without any message. Depending on the
     * dialog branch, either code or ticket and rand_str are empty.
     */
    private void sendCaptchaSms(String ticket, String rand_str, String code) {

        if (ToastUtils.isEditEmpty(register_et_phone)) {
            ToastUtils.showToast(activity, "请输入手机号", true);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(register_et_phone))) {
            ToastUtils.showToast(activity, "请输入正确手机号", true);
            return;
        }
        if (NetworkManager.isNetworkAvailable(activity)) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", ToastUtils.getText(register_et_phone));
            params.put("code", code);
            params.put("type", "0");
            // The ticket value sent is read from AppConfig.captchaTicket, while rand_str and code
            // come from the arguments.
            params.put("ticket", AppConfig.captchaTicket);
            params.put("rand_str", rand_str);
            String url = "https://www.app-host.example/api/captcha_sms";
            StringParamRequest request = new StringParamRequest(url,
                    params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ToastUtils.log("发送验证码", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // The server's msg is shown whether or not the send succeeded. A reply
                        // that is not JSON or lacks msg goes to the catch, so the timer is not
                        // started.
                        ToastUtils.showToast(activity, object.getString("msg"), true);
                        if (JsonResponse.isSuccess(response)) {
                            // The countdown and the resend timestamp change only on success, so a
                            // failed send can be retried at once.
                            countDownTimer.start();
                            lastCodeSentTime=System.currentTimeMillis();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ToastUtils.logError("发送验证码", volleyError);
                    ToastUtils.showToast(activity, "发送验证码失败，请稍后再试！", true);
                }
            });
            NetworkManager.addRequest(request);
        }
    }

    /**
     * Direct SMS request with type 2, used when the profile's captcha_type is 0. It does not
     * validate the phone itself; onClick has already done so. It shows a loading dialog that both
     * callbacks dismiss.
     */
    private void sendVerifyCode() {
        if (NetworkManager.isNetworkAvailable(activity)) {
            Map<String, String> params = new HashMap<>();

            params.put("phone", ToastUtils.getText(register_et_phone));
            params.put("type", "2");

            showLoading("正在发送验证码，请稍后...");
            String url = "https://www.app-host.example/api/sms_code";
            StringParamRequest request = new StringParamRequest(url,
                    params, AppConfig.getAuthHeaders(activity), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissLoading();
                    ToastUtils.log("发送验证码", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        ToastUtils.showToast(activity, object.getString("msg"), true);
                        if (JsonResponse.isSuccess(response)) {
                            countDownTimer.start();
                            lastCodeSentTime=System.currentTimeMillis();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dismissLoading();
                    ToastUtils.logError("发送验证码", volleyError);
                    ToastUtils.showToast(activity, "验证码发送失败，请重试！", true);
                }
            });
            NetworkManager.addRequest(request);
        }
    }

    /**
     * Splits ms into days, hours, minutes, seconds and milliseconds by subtracting each larger
     * unit. For example, 90061001 gives 1 day (86400000), 1 hour, 1 minute, 1 second and 1 ms, and
     * "1" is returned. A null argument throws when it is unboxed.
     */
    public static String formatDuration(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        // only the seconds part is returned
        return second+"";
    }
    /**
     * Checks the phone format and a non-empty code before posting. This repeats the enable rule on
     * the button and also covers a number edited after the code was sent.
     */
    private void submitPhoneUpdate() {

        if (ToastUtils.isEditEmpty(register_et_phone)) {
            ToastUtils.showToast(activity, "请输入手机号", true);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(register_et_phone))) {
            ToastUtils.showToast(activity, "请输入正确手机号", true);
            return;
        }
        if (ToastUtils.isEditEmpty(register_et_phonecheck)) {
            ToastUtils.showToast(activity, "请输入短信验证码", true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", ToastUtils.getText(register_et_phone));
        params.put("code", ToastUtils.getText(register_et_phonecheck));
        // Avatar and nickname are sent as empty strings alongside the new mobile and code.
        params.put("avatar", "");
        params.put("nickname", "");
        showLoading("");
        String url = "https://www.app-host.example/api/portal/base_user/update";
        StringParamRequest request = new StringParamRequest(url,
                params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "绑定手机号", 2) {
                    @Override
                    public void onSuccess(String responseObj) {
                        dismissLoading();
                        // Only a success reply stores the number, returns 202 to the caller and
                        // finishes. On any other reply the loading indicator is dismissed and the
                        // screen stays open.
                        if (JsonResponse.isSuccess(responseObj)) {
                            SpUtils.putString(activity, "user_phone", ToastUtils.getText(register_et_phone));
                            setResult(202);
                            finish();
                        }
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

    @Override
    public void initView() {
        // Starts disabled and grey until the code field gets text.
        update_phone_tv_commit.setEnabled(false);
        update_phone_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_5dp));
        // Callback code 0 carries a typed code in args[0]. Any other code carries ticket and
        // randstr in args[0] and args[1]. Both paths end in sendCaptchaSms.
        captchaDialog = new CaptchaDialog(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... args) {
                if (code == 0) {
                    String code1 = (String) args[0];
                    sendCaptchaSms("", "", code1);
                } else {
                    String ticket = (String) args[0];
                    String randstr = (String) args[1];
                    sendCaptchaSms(ticket, randstr, "");
                }
            }
        },1);
        captchaDialog.setVerifyType(1);
        countDownTimer =new CountDownTimerUtils(register_tv_manke_check, 60000, 1000);
    }

    @Override
    @OnClick({R.id.register_tv_manke_check
            , R.id.update_phone_tv_commit
            ,R.id.back_iv
    })
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_iv:
                this.finish();
                break;

            // Validates the phone, then fetches the profile, because the captcha type and app_id
            // it holds decide how the code is requested.
            case R.id.register_tv_manke_check:

                if (ToastUtils.isEditEmpty(register_et_phone)) {
                    ToastUtils.showToast(activity, "请输入手机号", true);
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(ToastUtils.getText(register_et_phone))) {
                    ToastUtils.showToast(activity, "请输入正确手机号", true);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                String url = "https://www.app-host.example/api/portal/base_user/index";
                StringParamRequest request = new StringParamRequest(url,
                        params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler(this, "获取用户信息", 0) {
                            @Override
                            public void onSuccess(String responseObj) {
                                if (JsonResponse.hasDataObject(responseObj)) {
                                    List<UserInfoBean> userInfoBeanList = ResponseParser.parseDataList(responseObj, UserInfoBean.class);
                                    UserInfoBean userInfoBean = userInfoBeanList.get(0);
                                    // The profile is saved locally on every successful fetch, even
                                    // when no code is sent.
                                    userInfoBean.saveMineUserInfo(activity);
                                    // For example, a send at T followed by a press at T+120000
                                    // gives 120000 < 180000, so only the toast is shown.
                                    if(System.currentTimeMillis()-lastCodeSentTime >= 3 * 60 * 1000){
                                        // Types 2 and 1 both open the captcha dialog, and type 0
                                        // sends the SMS directly. Any other value sends nothing
                                        // and shows nothing.
                                        if (userInfoBean.captcha_type == 2) {
                                            captchaDialog.showCaptcha(ToastUtils.getText(register_et_phone), userInfoBean.app_id+"", userInfoBean.captcha_type);
                                        } else if (userInfoBean.captcha_type == 1) {
                                            captchaDialog.showCaptcha(ToastUtils.getText(register_et_phone), userInfoBean.app_id+"", userInfoBean.captcha_type);
                                        } else if (userInfoBean.captcha_type == 0) {
                                            sendVerifyCode();
                                        }
                                    }else{
                                        ToastUtils.showToast(activity, "验证码三分钟内有效，不重复发送", true);
                                    }



                                }
                            }

                        }, new Response.ErrorListener() {
                    // A failed profile request leaves the screen unchanged with no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                NetworkManager.addRequest(request);

                break;

            case R.id.update_phone_tv_commit:
                submitPhoneUpdate();

                break;

            default:
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.update_phone_activity);
    }

    @Override
    public void initListeners() {

        // Only onTextChanged is used. Each change re-evaluates emptiness, so clearing the field
        // disables the commit button again and turns it grey.
        register_et_phonecheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    update_phone_tv_commit.setEnabled(false);
                    update_phone_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_gray_5dp));

                } else {
                    update_phone_tv_commit.setEnabled(true);
                    update_phone_tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));

                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
