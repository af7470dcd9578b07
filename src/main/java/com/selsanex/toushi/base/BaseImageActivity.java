/*
 * Base activity on the framework's image activity that applies a day or night theme, manages a
 * loading dialog and sends logged-out users to LoginActivity. handleIntent checks login state and,
 * when it is absent, starts login with request code 888; toLoginActivity, used from the re-login
 * dialog in handleTokenError, uses 998. onActivityResult passes an OK result with data to
 * toLoginSuccess for 998 or to onLoginReturned for 888, and both are empty hooks for subclasses.
 * The activity is pushed to ActivityStack in onCreate and removed in onDestroy, and onResume
 * recolours the status bar from a stored preference.
 */
package com.selsanex.toushi.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.view.BaseView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.LoginActivity;
import cn.melvirio.aframework.activity2.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseImageActivity<P extends BasePresenter> extends AfImageActivity<P> implements BaseView {

    private LoadingDialog loadingDialog;
    @Override
    public void setContentLayout(int resId) {
        // The theme has to be set before super.setContentLayout inflates the layout, or the layout
        // would not pick it up.
        if (UserPrefs.isNightMode()){
            setTheme(R.style.theme_2);//设置主题
        }else {
            setTheme(R.style.theme_1);//设置主题
        }
        // showLoading and dismissLoading have no null check, so they require setContentLayout to
        // have run first.
        loadingDialog = new LoadingDialog(activity);
        super.setContentLayout(resId);

    }



    @Override
    public void dismissLoading() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showLoading(CharSequence message) {
        // The message argument is not used; the dialog shows its own content.
        loadingDialog.showDialog();
    }


    /**
     * Acts only when issx is 2. The response must be JSON with a string "msg" field used as the
     * dialog text; a parse error is printed and no dialog appears.
     */
    public void handleTokenError(String response,int issx) {
        switch (issx){
            case 2:
                try {
                    JSONObject object=new JSONObject(response);
                    String msg = object.getString("msg");
                    new HintDialog(activity)
                            .showFullTwoButtons("退出", "重新登录", "", msg, new ResultCallback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onFailure() {
                                    // The second button opens login with code 998, so an OK result
                                    // later reaches toLoginSuccess.
                                    toLoginActivity();
                                }
                            });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }


    @Override
    public void toLoginActivity() {
        startActivityForResult(new Intent(activity, LoginActivity.class)
                .putExtra("isfirst", "1"),998);
    }

    /**
     * Code 888 separates this login launch from the 998 one in toLoginActivity, so its result goes
     * to onLoginReturned instead.
     */
    public void startLoginForResult() {
        startActivityForResult(new Intent(activity, LoginActivity.class)
                .putExtra("isfirst", "1"),888);
    }


    /**
     * 在initData中绑定ButterKnife框架
     */
    @Override
    public void initData() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches also need a non-null data Intent; a result without one, a non-OK result or
        // any other code is ignored.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK && data != null) {
            toLoginSuccess(data);
        }else if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            onLoginReturned(data);
        }
    }
    @Override
    public void toLoginSuccess(Intent intent) {

    }

    @Override
    public void releaseResources() {

    }
    public void onLoginReturned(Intent data) {
        // 默认空实现，子类按需覆盖
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the stack drops this activity once it is
        // destroyed.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }


    public Window window;//获取window对象
    @Override
    protected void onResume() {
        super.onResume();
        // Status-bar colouring needs API 21 or above; on older versions the bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 激活窗口系统为管理状态栏背景
            // The stored flag defaults to false. When it is true the bar takes linear_bg with
            // light icons (flags cleared to 0); otherwise it is white with dark icons through
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            if ((Boolean) SpUtils.get(activity, "isboolean", false)) {//设置颜色
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));//默认颜色
                window.setTitleColor(getResources().getColor(R.color.colorWhite));//状态图标和文字
                window.getDecorView().setSystemUiVisibility(0);
            }else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态图标和文字设置变色
            }

        }
    }


    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // Runs for every intent the framework passes in, so a logged-out user is sent to login
        // each time.
        if (!isLogin()) {
            startLoginForResult();
        }
    }


}
