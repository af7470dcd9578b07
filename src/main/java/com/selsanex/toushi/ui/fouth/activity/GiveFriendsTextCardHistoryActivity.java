/*
 * Shows the history of text cards given to friends. The header is titled, pull gestures are turned
 * off, and a single authenticated request fills a list that the RecyclerView adapter shares. On
 * success the returned entries are copied into that list and the adapter is refreshed. The
 * empty-state panel is shown instead when there is no data, an empty list, a login prompt or a
 * network error. toLoginSuccess repeats the same request, so the list reloads after the user signs
 * in.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.GiveFriendsTextCardHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.GiveFriendsTextCardHistoryListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：赠送好友文本卡片记录
 */
public class GiveFriendsTextCardHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by the binding class below and set back to null when it
     * unbinds.
     */
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    //赠送历史列表数据
    private List<GiveFriendsTextCardHistoryListBean.ListBean> historyList;
    /**
     * The adapter is built over the same historyList instance, so the list is changed in place and
     * then the adapter is notified.
     */
    private GiveFriendsTextCardHistoryAdapter adapter;

    @Override
    public void initView() {
        head_title.setText("赠送历史");

        // Both gestures are off because the whole history is fetched at once, with no refresh or
        // paging.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Only the back icon is handled here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_give_friends_text_card_history);
    }

    @Override
    public void initListeners() {
        // The list is created before the adapter so the adapter and the response callbacks work on
        // one shared instance.
        historyList = new ArrayList<>();
        adapter = new GiveFriendsTextCardHistoryAdapter(0,historyList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(manager);
        subscribe_rl.setAdapter(adapter);
        // The first request goes out as soon as the list and adapter are wired.
        loadHistoryList();

    }

    //请求历史记录数据
    private void loadHistoryList() {
        // The map stays empty, so no request fields are sent; the caller is identified only
        // through the auth headers.
        HashMap<String, String> params = new HashMap<>();
        // Each of the three callbacks below dismisses this loading indicator.
        showLoading("");
        StringParamRequest stringParamRequest = new StringParamRequest("https://www.cardservice.example/api/portal/card/historycardlist", params, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(GiveFriendsTextCardHistoryActivity.this,"获取赠送历史记录",2,activity) {

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.hasDataObject(response)) {
                    // Only the first parsed element is used; its getList holds the actual history
                    // entries.
                    GiveFriendsTextCardHistoryListBean infoListBean = (GiveFriendsTextCardHistoryListBean) ResponseParser.parseDataList(response, GiveFriendsTextCardHistoryListBean.class).get(0);
                    if (infoListBean != null) {
                        // Clearing first means a reload, such as the one after login, replaces the
                        // rows instead of appending to them.
                        historyList.clear();
                        // The null checks matter because a reply can arrive after unbind has
                        // nulled the view fields.
                        if (no_data_rl!=null){
                            no_data_rl.setVisibility(View.GONE);
                        }
                        // For example, a list of 3 entries gives 3 rows with the panel hidden,
                        // while an empty or null list leaves the panel visible.
                        if (infoListBean.getList() != null && infoListBean.getList().size() > 0) {
                            historyList.addAll(infoListBean.getList());
                            adapter.notifyDataSetChanged();
                        }else {
                            if (no_data_rl!=null){
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else {
                    if (no_data_rl!=null){
                        no_data_rl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void handleLoginRequired(String message) {
                dismissLoading();
                if (no_data_rl!=null){
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                // The parent handling runs first, then handleErrorCode gets the same message and
                // the same 2 that was passed to the handler.
                super.handleLoginRequired(message);
                handleErrorCode(message,2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (no_data_rl!=null){
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试",true);
            }
        });
        // The request runs asynchronously, so this method returns before any callback fires.
        NetworkManager.addRequest(stringParamRequest);

    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Reloads the history once login succeeds, replacing whatever the earlier attempt left on
        // screen.
        loadHistoryList();
    }
}
