/*
 * Shows a phone-check dialog in one of two forms: a typed image code fetched from the server, or a
 * web page puzzle loaded into a WebView. The constructor's mode chooses which endpoint loadCaptcha
 * calls, while the mode passed to showCaptcha chooses which view is shown and what gets loaded. A
 * typed code leaves through callbackListener as event 0 when the user confirms. A web puzzle
 * result comes back through the "App" JavaScript bridge, stores its ticket in AppConfig and leaves
 * as event 1. createDialog must run before showCaptcha or loadCaptcha, since both use the views it
 * looks up.
 */
package com.selsanex.toushi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.VolleyResponseListener;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.CaptchaGenerator;
import com.selsanex.toushi.utils.ImageSaveUtils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialog extends BaseDialog implements View.OnClickListener {
    private TextView changeCodeTv,confirmTv;
    private EditText codeEdit;
    private ImageView codeImage;
    /**
     * Raw "code" string from the last successful fetch, kept before its backslashes are stripped.
     */
    private String captchaData;
    private CaptchaGenerator captchaManager;
    private LinearLayout codeCheckLayout;
    private WebView captchaWebView;
    /**
     * Sent as the "type" request parameter; it stays 0 unless setVerifyType is called before
     * loadCaptcha.
     */
    private int verifyType;

    private int mode;// 1: verify_code endpoint, otherwise captcha endpoint

    public CaptchaDialog(Context context, EventCallback callback, int mode) {
        super(context, callback);
        this.mode = mode;
    }




    /**
     * Prepares the WebView for the puzzle page: wide viewport, overview zoom, no cache, JavaScript
     * on, and the bridge object exposed to the page.
     */
    private void initWebView(View rootview){
        captchaWebView = rootview.findViewById(R.id.captcha_webview);
        captchaWebView.setVisibility(View.VISIBLE);

        captchaWebView.getSettings().setUseWideViewPort(true);
        captchaWebView.getSettings().setLoadWithOverviewMode(true);
        captchaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Links the page follows load back into this same WebView, so the puzzle never leaves the
        // dialog.
        captchaWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);  //加载url
                return true;    //消耗掉此事件
            }
        });
        captchaWebView.getSettings().setJavaScriptEnabled(true);
        // A page script can reach checktencode only under the name "App", so this name and the
        // page must agree.
        captchaWebView.addJavascriptInterface(new CaptchaJsBridge(),"App");
    }

    @Override
    public Dialog createDialog(Context context) {
        View rootview = View.inflate(context,R.layout.dialog_phone_check,null);
        codeCheckLayout = rootview.findViewById(R.id.code_check_ll);
        changeCodeTv = rootview.findViewById(R.id.change_check_code);
        confirmTv = rootview.findViewById(R.id.confim_check);
        codeEdit = rootview.findViewById(R.id.ed_check);
        codeImage = rootview.findViewById(R.id.code_check_iv);
        initWebView(rootview);
        changeCodeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeCodeTv.getPaint().setAntiAlias(true);
        captchaManager=CaptchaGenerator.getInstance();
        confirmTv.setOnClickListener(this);
        changeCodeTv.setOnClickListener(this);
        return createWindow(rootview, context, Gravity.CENTER,
                android.R.style.Animation_Toast, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);

    }

    /**
     * Remembered so the "change code" link can fetch a new image for the same phone.
     */
    private String phoneNumber;
    /**
     * Relies on createDialog having looked up the views.
     */
    public void showCaptcha(String phone, String appId, int mode) {
        this.phoneNumber = phone;
        // Mode 1 shows the typed-code layout and hides the WebView; every other value does the
        // reverse.
        codeCheckLayout.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        captchaWebView.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        // Mode 2 loads the puzzle page for appId; any other value besides 1 loads nothing and
        // leaves the WebView showing whatever it last had.
        if (mode == 1) {
            loadCaptcha(phone);
        } else if (mode == 2) {
            captchaWebView.loadUrl(NetworkManager.resolveUrl("https://www.service.example/portal/details/tenimgcode.html?type=android&app_id="+appId));
        }

        showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_check_code:
                loadCaptcha(phoneNumber);
                break;

            case R.id.confim_check:

                // An empty field shows a toast and returns before dismissDialog, so the dialog
                // stays open for another try.
                if(ToastUtils.isTextEmpty(codeEdit)){
                    ToastUtils.showToast(context, "请输入图形验证码",true);
                    return;
                }
                    callbackListener.dispatch(0,ToastUtils.getText(codeEdit));
                    // Cleared before dismissing so the field starts empty the next time the dialog
                    // is shown.
                    codeEdit.setText("");
                    dismissDialog();
                break;
        }
    }

    /**
     * Posts the position params plus phone and type, with the URL picked by the constructor's mode
     * rather than the mode given to showCaptcha. On success the image is decoded and shown. A
     * non-success reply shows its "msg" as a toast, and a network error shows a generic toast.
     */
    public void loadCaptcha(String phone){
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("phone", phone);
        params.put("type",verifyType+"");
        StringParamRequest codeRequest = new StringParamRequest(
                mode == 1 ?
                        "https://www.service.example/api/verify_code" :
                        "https://www.service.example/api/captcha"
                , params, AppConfig.getAuthHeaders(context),
                new VolleyResponseListener((BaseView) context, "获取图形验证码", 0) {
                    @Override
                    public void handleResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (JsonResponse.isSuccess(response)) {

                                JSONObject data = jsonObject.getJSONObject("data");
                                captchaData = data.getString("code");
                                // Backslashes are removed before ImageSaveUtils turns the string
                                // into a bitmap; for example ab\/cd becomes ab/cd.
                                String code = captchaData.replace("\\", "");

                                ToastUtils.log("获取图形验证码",code);

                                Bitmap captcha = ImageSaveUtils.stringToBitmap(code);

                                codeImage.setImageBitmap(captcha);
                            } else {
                                ToastUtils.showToast(CaptchaDialog.this.context, jsonObject.getString("msg"), true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(context,"网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(codeRequest);
    }


    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String pendingPhone;
    public String pendingCode;
    public class CaptchaJsBridge{
        /**
         * Runs once for each puzzle result the page posts. Only errorCode 0 counts as a pass, but
         * every call closes the dialog.
         */
        @JavascriptInterface
        public void checktencode(String ticket, String randstr, int errorCode) {
            // The page calls in on the web view's bridge thread; the dialog and the WebView are
            // used on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (errorCode == 0) {
                    ToastUtils.log("图形验证码",ticket+"****"+randstr);
                    // The ticket goes into shared AppConfig state rather than through the
                    // callback. Only randstr travels with event 1, after an empty string.
                    AppConfig.captchaTicket=ticket;
                    callbackListener.dispatch(1,"",randstr);
                }
                CaptchaDialog.this.dismissDialog();
                // The WebView is kept: the screen shows this dialog again for its next code.
                if(captchaWebView!=null) {
                    // Reloading and clearing the cache and form data resets the page, so a later
                    // showCaptcha starts from a fresh puzzle.
                    captchaWebView.reload();
                    captchaWebView.clearCache(true);
                    captchaWebView.clearFormData();
                }
            });
        }
    }
}
