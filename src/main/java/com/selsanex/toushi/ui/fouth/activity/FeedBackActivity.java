/*
 * Collects a contact value and a message, checks that neither is empty, and posts both with the
 * app's version code to the feedback endpoint through the shared network queue. Clicks on the
 * commit text, the back icon and the list row all arrive in onClick, which submits, closes the
 * screen, or opens FeedBackDealActivity. A successful post closes the screen. A network error only
 * dismisses the loading indicator and shows a toast, so the typed text stays in place for another
 * try.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_feed_back_title)
    EditText et_feed_back_title;
    @BindView(R.id.et_feed_back_message)
    EditText et_feed_back_message;
    @BindView(R.id.feekback_tv_commit)
    TextView feekback_tv_commit;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.feek_back_iv)
    ImageView feek_back_iv;
    @BindView(R.id.feek_back_list_rl)
    LinearLayout feek_back_list_rl;

    @Override
    public void initView() {
        head_title.setText("意见反馈");
    }

    /**
     * initView reads head_title, so this layout has to be in place and bound before initView runs.
     */
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_feed_back);
    }

    private void submitFeedback() {
        // The checks run in order and stop at the first empty field, so only one toast appears
        // even when both fields are blank.
        if (ToastUtils.isTextEmpty(et_feed_back_title)) {
            ToastUtils.showToast(activity, "请输入联系方式", true);
            return;
        }
        if (ToastUtils.isTextEmpty(et_feed_back_message)) {
            ToastUtils.showToast(activity, "请输入反馈内容", true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", ToastUtils.getText(et_feed_back_title));
        params.put("content", ToastUtils.getText(et_feed_back_message));
        // The version code is sent as text; for example, version code 12 becomes "12".
        params.put("version", String.valueOf(ToastUtils.getVersionCode(activity)));
        showLoading("提交反馈内容");
        // The loading indicator shown above is dismissed on each of the three outcomes handled
        // here: success, login required, and network error.
        NetworkManager.addRequest(
                new StringParamRequest("https://www.appserver.example/api/portal/feedback/index", params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler(this, "意见反馈", 3, activity) {
                            @Override
                            public void onSuccess(final String response) {
                                dismissLoading();
                                finish();
                            }

                            @Override
                            public void handleLoginRequired(String response) {
                                dismissLoading();
                                // dismissLoading runs before the inherited handling, so the
                                // indicator is gone whatever that handling does next.
                                super.handleLoginRequired(response);
                                handleErrorCode(response, 2);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @OnClick({R.id.feekback_tv_commit, R.id.back_iv, R.id.feek_back_list_rl})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feekback_tv_commit://提交
                submitFeedback();
                break;
            case R.id.back_iv://退出
                finish();
                break;
            case R.id.feek_back_list_rl:
                // Nothing in this class makes this marker visible again after the list is opened.
                feek_back_iv.setVisibility(View.GONE);
                startActivity(new Intent(activity, FeedBackDealActivity.class));
                break;
        }
    }
}
