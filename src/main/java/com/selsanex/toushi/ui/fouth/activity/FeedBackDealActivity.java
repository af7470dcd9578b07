/*
 * Lists the feedback replies returned by the reply-list endpoint and opens FeedBackResultActivity
 * with the id of the tapped item. initView builds the adapter over the items list once.
 * loadReplyList then refills that same list in place and calls notifyDataSetChanged, so the
 * adapter and the click handler read the same entries. The load runs from initListeners and again
 * from toLoginSuccess, so a screen that met a login prompt refreshes after sign-in. A missing or
 * empty list shows the no-data image instead of rows.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.FeedBackDealAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.FeedBackDealBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackDealActivity extends BaseActivity implements View.OnClickListener {
    private FeedBackDealAdapter adapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled, never replaced, so the
     * adapter given it in initView keeps seeing the current rows.
     */
    private List<FeedBackDealBean.ListBean> items;

    @BindView(R.id.feeck_back_deal_listview)
    ListView feeck_back_deal_listview;
    @BindView(R.id.feeck_list_no_data)
    ImageView feeck_list_no_data;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @Override
    public void initView() {
        head_title.setText("反馈处理");
        items = new ArrayList<>();
        adapter = new FeedBackDealAdapter(activity, items);
        feeck_back_deal_listview.setAdapter(adapter);
        feeck_back_deal_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // position indexes items directly; this lines up because this class adds no header
                // views to the list.
                startActivity(new Intent(activity, FeedBackResultActivity.class).putExtra("id", items.get(position).id));
            }
        });
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_feed_back_deal);
    }

    private void loadReplyList() {
        HashMap<String, String> params = new HashMap<>();
        showLoading("...");
        NetworkManager.addRequest(
                new StringParamRequest("https://www.appserver.example/api/portal/feedback/replylist", params, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler(this, "反馈处理列表", 2, activity) {
                            @Override
                            public void onSuccess(final String response) {
                                dismissLoading();
                                // When there is no data object, the previous rows stay in items
                                // and only the no-data image is shown.
                                if (JsonResponse.hasDataObject(response)) {
                                    // The first element of the parsed result is taken as the page,
                                    // and its list field holds the rows.
                                    FeedBackDealBean pageList = ResponseParser.parseDataList(response, FeedBackDealBean.class).get(0);
                                    items.clear();
                                    // The image is hidden first and shown again only in the empty
                                    // branch, so a refresh that returns rows clears a no-data
                                    // state left by an earlier load.
                                    feeck_list_no_data.setVisibility(View.GONE);
                                    // A null list and a zero-size list are handled the same way:
                                    // items stays cleared, the adapter is told, and the image
                                    // shows.
                                    if (pageList.list == null || pageList.list.size() == 0) {
                                        feeck_list_no_data.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    items.addAll(pageList.list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    feeck_list_no_data.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void handleLoginRequired(String response) {
                                // The no-data image is shown before the login handling runs, so
                                // the screen shows an empty state instead of a blank area.
                                feeck_list_no_data.setVisibility(View.VISIBLE);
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
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void toLoginSuccess(final Intent data) {
        // Reloads after a successful sign-in, because the login-required path above left only the
        // empty state on screen.
        loadReplyList();
    }

    @Override
    public void initListeners() {
        loadReplyList();
    }
}
