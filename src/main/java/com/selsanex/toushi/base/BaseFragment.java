/*
 * Base fragment that connects the framework's presenter-driven fragment to this app's login flow,
 * loading dialog and user profile fetch. When the framework calls initData, the fragment queues a
 * user-info request. A successful response is parsed and saved, and a login-required response
 * reaches TokenChange, which shows a two-button dialog whose second button opens LoginActivity.
 * That activity is started with request code 998, and onActivityResult passes only an OK result
 * for that code to toLoginSuccess, which subclasses may override. The loading dialog is created in
 * onCreateView, so showLoading and dismissLoading do nothing before the view exists.
 */
package com.selsanex.toushi.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.melvirio.aframework.fragment.AfFragment;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.view.BaseView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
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

public abstract class BaseFragment<P extends BasePresenter> extends AfFragment<P> implements BaseView {

    protected View view;
    private LoadingDialog loadingDialog;
    /**
     * Only issx value 2 is handled, and any other value does nothing. The response must be JSON
     * with a string "msg" field, which becomes the dialog text; a parse failure or a missing field
     * is printed and no dialog is shown.
     */
    public void TokenChange(String response,int issx){
        switch (issx){
            case 2:
                try {
                    JSONObject object=new JSONObject(response);
                    String msg = object.getString("msg");
                    new HintDialog(mActivity)
                            .showFullTwoButtons("退出", "重新登录", "", msg, new ResultCallback() {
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
                break;
        }

    }

    @Override
    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }
    @Override
    public  void toLoginActivity(){
        // Request code 998 is what onActivityResult checks to recognise the return from this login
        // screen.
        startActivityForResult(new Intent(mActivity, LoginActivity.class)
                .putExtra("isfirst", "1"),998);
    }



    public void getUserInfoFirst() {
        HashMap<String, String> map = new HashMap<>();
        // The request carries an empty parameter map and the auth headers built from the current
        // activity; the ApiResponseHandler overrides below decide what happens with each response.
        StringParamRequest request = new StringParamRequest("https://www.app.example/api/portal/base_user/index", map, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this,"获取用户信息",
                        0,mActivity) {

                    @Override
                    public void onSuccess(String result) {
                        if (JsonResponse.hasDataObject(result)) {
                            // Only the first parsed UserInfoBean is used, and it is saved before
                            // its user id is checked.
                            UserInfoBean userInfoBean = ResponseParser.parseDataList(result,UserInfoBean.class).get(0);
                            userInfoBean.saveMineUserInfo(mActivity);
                            // A user id of 0 is treated as not logged in. It calls the handler
                            // superclass method directly, skipping the override below, so
                            // TokenChange is not reached on this path.
                            if (userInfoBean.user.id==0){
                                super.handleLoginRequired(result);
                            }
                        }
                    }
                    @Override
                    public void handleLoginRequired(String errorMessage) {
                        // Runs the handler's own login-required handling first, then shows the
                        // re-login dialog built from the same response text.
                        super.handleLoginRequired(errorMessage);
                        TokenChange(errorMessage,2);
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored here, so a failed fetch leaves the previously saved user
            // info in place.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        NetworkManager.addRequest(request);
    }
    @Override
    public void initData() {
        // Every initData call fetches the user info again.
        getUserInfoFirst();
    }

    @Override
    public boolean isLogin() {
        return UserPrefs.isLoggedIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login or any other request code is ignored.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            toLoginSuccess(data);
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Created each time the view is created, so a recreated view replaces the earlier dialog
        // instance.
        loadingDialog = new LoadingDialog(mActivity);
        return view;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showLoading(CharSequence message) {
        // The message argument is not passed on; the dialog is shown with its own content.
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }


}
