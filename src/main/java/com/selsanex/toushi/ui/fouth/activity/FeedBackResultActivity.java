/*
 * Shows one feedback entry and its reply, fetched by the id passed in the starting intent.
 * handleIntent stores the id, and both initListeners and toLoginSuccess call loadInfo. When the
 * response carries an info object, its content and phone go into two text views and its reply goes
 * into a web view. The reply is treated as an HTML fragment and wrapped in a page with a viewport
 * and styles before it is loaded. On failure the loading indicator is dismissed, and the
 * network-error case also shows a toast.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.FeedBackResultBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedBackResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the intent's "id" extra. loadInfo sends it as the id parameter, so handleIntent has
     * to run before the first load.
     */
    private String feedbackId;
    @BindView(R.id.feeck_title)
    TextView feeck_title;
    @BindView(R.id.feek_time)
    TextView feek_time;
    @BindView(R.id.feeck_back_message)
    TextView feeck_back_message;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.webView_feedback)
    WebView webView_feedback;

    @Override
    public void initView() {
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_feed_back_result);
    }

    /**
     * Wraps the reply fragment in a full page. The viewport meta fits it to the device width with
     * zooming off, and images are capped at the view width. Paragraphs and sections get a 30px
     * line height and 10px top padding, and all default margins are zeroed.
     */
    private String buildHtml(String data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<html><head>");
        buffer.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; height:auto;}p{line-height:30px!important;" +
                "padding:10px 0 0 0!important}Section{line-height:30px!important;padding:10px 0 0 0!important}*{margin:0px;}" +
                "</style></head><body>");
        buffer.append(data);
        buffer.append("</body></html>");
        return buffer.toString();
    }
    private void showInfo(final FeedBackResultBean.InfoBean bean) {
        feeck_title.setText(bean.content);
        feek_time.setText(bean.phone);
        final String reply = buildHtml(bean.reply);
        // The reply page is loaded as UTF-8 text/html with no base URL, so relative links in the
        // reply resolve against about:blank.
        webView_feedback.loadDataWithBaseURL(null, reply, "text/html", "UTF-8", null);
    }

    public void loadInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", feedbackId);
        showLoading("");
        NetworkManager.addRequest(
                new StringParamRequest("https://www.appserver.example/api/portal/feedback/info", params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler(this, "意见反馈详情", 2, activity) {
                            @Override
                            public void onSuccess(final String response) {
                                dismissLoading();
                                // A response with no data object, or with a null info, leaves the
                                // views unchanged; only the indicator is dismissed.
                                if (JsonResponse.hasDataObject(response)) {
                                    FeedBackResultBean pageList = ResponseParser.parseDataList(response, FeedBackResultBean.class).get(0);
                                    if (pageList.info != null) {
                                        showInfo(pageList.info);
                                    }
                                }
                            }

                            @Override
                            public void handleLoginRequired(String response) {
                                dismissLoading();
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


    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://退出
                finish();
                break;
        }
    }

    @Override
    public void toLoginSuccess(Intent data) {
        loadInfo();
    }

    @Override
    public void initListeners() {
        loadInfo();
    }

    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra returns null when the starting intent has no "id" extra, and loadInfo
        // passes the value on unchanged.
        feedbackId = intent.getStringExtra("id");
    }

}
