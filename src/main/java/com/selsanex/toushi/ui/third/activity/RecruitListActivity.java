/*
 * Shows the recruitment list screen and asks a server whether the app is locked for the current
 * user. handleIntent runs that lock check only for a logged-in user. handlePendingIntent runs it
 * unconditionally and also posts a list refresh event on the event bus. A locked response shows a
 * dialog whose button leads to a VIP recharge screen, and coming back from that screen with result
 * 102 closes the dialog. Back, by button or key, may first open the main activity and then
 * finishes this one.
 */
package com.selsanex.toushi.ui.third.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;

import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AppLockToastBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.RecruitListRefreshModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.event.bus.EventBus;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.Map;

public class RecruitListActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView head_title;

    /**
     * Recreated on each checkAppLock call; onActivityResult dismisses whichever instance was
     * created last.
     */
    private ReadLimitDialog2 vipDialog;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (isLogin()) {
            checkAppLock();
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_recruit_list);
    }


    @Override
    public void handlePendingIntent(Intent pendingIntent) {
        super.handlePendingIntent(pendingIntent);
        // Unlike handleIntent, this path checks the lock without looking at login state first.
        checkAppLock();
        EventBus.getInstance().post(new RecruitListRefreshModel());
    }

    @Override
    public void initView() {
        head_title.setText("招聘");
    }

    // app是否需要锁定
    public void checkAppLock() {
        // The dialog is built before the request so the response handler can configure and show
        // it. Its callback sends a logged-in user to recharge with request code 999, which
        // onActivityResult matches, and anyone else to login.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... args) {
                if (UserPrefs.isLoggedIn()) {
                    Intent intent = new Intent(activity, VipRechargeActivity.class);
                    RecruitListActivity.this.startActivityForResult(intent, 999);
                } else {
                    toLoginActivity();
                }
            }
        });
        // The request carries position parameters and auth headers from AppConfig. Network errors
        // go to an empty handler, so no dialog appears in that case.
        Map<String, String> paramsMap = AppConfig.getPositionParams();
        NetworkManager.addRequest(new StringParamRequest("https://www.recruit-app.example/api/app_lock_toast", paramsMap,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "app锁定接口", 0, activity) {
                    @Override
                    public void onSuccess(String response) {
                        if (JsonResponse.isSuccess(response)) {
                            AppLockToastBean appLockToastBean = ResponseParser.parseData(response, AppLockToastBean.class);
                            if (appLockToastBean != null) {
                                // Only status 1 shows the dialog; any other status, a failed
                                // response or a null parse leaves it hidden.
                                if (appLockToastBean.status == 1) {
                                    // 锁定
                                    vipDialog.setCancelableWithMessage(false, appLockToastBean.msg);
                                    // Only a VIP whose membership is no longer valid gets the
                                    // first text pair with code 0. For example, isVipUser false
                                    // gives code 1, and so does a VIP with valid membership.
                                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                                        vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                                    } else {
                                        vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                                    }
                                    vipDialog.showDialog();
                                }
                            }

                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        super.handleLoginRequired(response);
                    }
                }, error -> {
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 999 is the request code checkAppLock starts recharge with, and
        // 102 is the result this check waits for.
        if (requestCode == 999 && resultCode == 102) {
            vipDialog.dismissDialog();
        }
    }

    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            // isPushMessage comes from the base class. When it is set, the main activity is
            // started with first_enter 1 as this one finishes.
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }

            finish();
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back itself and returns true, so the default back handling in super is skipped;
        // other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPushMessage) {
                startActivity(new Intent(activity, MainActivity.class).putExtra("first_enter", 1));
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
