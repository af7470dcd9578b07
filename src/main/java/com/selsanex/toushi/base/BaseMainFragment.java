/*
 * Shared base for the app's main-screen fragments: on load it fetches the signed-in user's
 * profile, caches it, and asks the user to log in again when the server reports no valid user. It
 * also styles the host activity's status bar from a saved preference. It routes the user to the
 * login screen with request code 998 and passes a successful login result to the `toLoginSuccess`
 * hook.
 */
package com.selsanex.toushi.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.melvirio.aframework.fragment.AfFragment;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the presenter type and inherit the login-check, login-redirect and status-bar
 * helpers.
 */
public abstract class  BaseMainFragment<P extends BasePresenter> extends AfFragment<P> implements BaseView {

    protected View rootView;
    /**
     * Set only by `initStatusBar` on Lollipop and later, and read by `setWindowTheme`, so
     * `initStatusBar` must run before `setWindowTheme` is called on its own.
     */
    public Window window;

    /**
     * errorType 为 2 时弹窗提示重新登录
     */
    public void TokenChange(String response, int errorType) {
        // Any other `errorType` returns without doing anything; for type 2 the response must be
        // JSON with a "msg" field, or the exception is printed and no dialog appears.
        if (errorType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String msg = jsonObject.getString("msg");
                HintDialog hintDialog = new HintDialog(context);
                // The two buttons are labelled "exit" and "log in again"; only the dialog's
                // `onFailure` result opens the login screen, and `onSuccess` does nothing.
                hintDialog.showFullTwoButtons("退出", "重新登录", "", msg, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                        toLoginActivity();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void unBindButterKnife() {
    }

    public void getUserInfoFirst() {
        HashMap<String, String> headers = new HashMap<>();
        // Posts an empty parameter map with the auth headers; failures in the network layer are
        // ignored.
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/portal/base_user/index", headers, AppConfig.getAuthHeaders(context), new ApiResponseHandler(BaseMainFragment.this, "获取用户信息", 0, context) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {
                    // 用户信息
                    UserInfoBean infoBean = ResponseParser.parseDataList(response, UserInfoBean.class).get(0);
                    infoBean.saveMineUserInfo(context);
                    // A user id of 0 means the cached session holds no real user. This calls the
                    // handler's base `handleLoginRequired` directly, so the override below and its
                    // dialog are skipped on this path.
                    if (infoBean.user.id == 0){
                        super.handleLoginRequired(response);
                    }
                }
            }
            // When the handler reports that login is required, the re-login dialog is shown by
            // passing error type 2 to `TokenChange`.
            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
    @Override
    public void initData() {
        getUserInfoFirst();
    }
    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }

    /**
     * Clears translucency and lets the window draw its own status-bar background so the colour set
     * in `setWindowTheme` shows; the theme is then applied.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setWindowTheme();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998: 登录页返回
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            toLoginSuccess(data);
        }
    }
    public void setWindowTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The saved "isboolean" flag picks the look: true gives a coloured bar with a white
            // title, false gives a white bar with the light-status-bar flag.
            if ((Boolean) SpUtils.get(context, "isboolean", Boolean.FALSE)) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
    @Override
    public void toLoginActivity() {
        // Request code 998 must match the check in `onActivityResult`, which forwards an OK result
        // to `toLoginSuccess`.
        startActivityForResult(new Intent(context, LoginActivity.class).putExtra("isfirst","1"), 998);
    }

    /**
     * Empty by default; subclasses override it to react after the login screen returns OK.
     */
    @Override
    public void toLoginSuccess(Intent data) {

    }
}
