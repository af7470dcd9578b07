/*
 * Shows a paged list of the user's past submissions, either projects or positions depending on the
 * commit_type extra, with pull-to-refresh and load-more. handleIntent must run before initView and
 * loadHistory, since both call equals on commitType. initListeners builds the adapter over the
 * shared dataList and fires the first request. Refresh, load-more and a successful login all
 * funnel into loadHistory, which uses pageIndex and appends each returned page to dataList. The
 * response callbacks then update the empty-state view and the refresh layout's footer state.
 */
package com.selsanex.toushi.ui.second.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.CommitHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.CommitHistoryListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommitHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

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

    private CommitHistoryAdapter adapter;
    /**
     * Shared with the adapter; changes here show up in the list only after notifyDataSetChanged.
     */
    private List<CommitHistoryListBean.ListBean> dataList;
    /**
     * One-based page number sent to the server; it goes up on load-more and goes back down when a
     * request fails.
     */
    private int pageIndex = 1;
    /**
     * Holds the most recently parsed page; its total decides when loading stops.
     */
    private CommitHistoryListBean historyBean;
    private String commitType;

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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; the failure callbacks step it back so the same
        // page is retried next time.
        pageIndex++;
        loadHistory();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // Clearing before the request makes a refresh replace the list instead of appending page 1
        // again.
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadHistory();
        // Clears the no-more-data footer state that an earlier full load may have set, so
        // load-more works again.
        smartRefreshLayout.resetNoMoreData();
    }



    @Override
    public void initView() {

        // A value of "1" selects project history and "2" selects position history; any other value
        // leaves the title unchanged.
        if(commitType.equals("1")){
            head_title.setText("项目提交历史");
        }else if(commitType.equals("2")){
            head_title.setText("职位提交历史");
        }

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_commit_history);
    }

    @Override
    public void initListeners() {

        dataList = new ArrayList<>();
        // The adapter gets the same list instance that loadHistory later appends to.
        adapter = new CommitHistoryAdapter(0, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(layoutManager);
        subscribe_rl.setAdapter(adapter);

        loadHistory();

    }

    @Override
    public void handleIntent(Intent intent) {
        commitType = intent.getStringExtra("commit_type");
    }

    /**
     * After a login, the list is reloaded from page 1 in the same way as a refresh.
     */
    @Override
    public void toLoginSuccess(Intent intent) {
        pageIndex = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadHistory();

    }


    // 加载历史记录
    private void loadHistory() {
        Map<String, String> map = new HashMap<String, String>();
        // Ten items per page, so page 3 asks for items 21 to 30.
        map.put("page", "" + pageIndex);
        map.put("limit", 10 + "");
        String url = "";
        // The loading indicator is dismissed in each of the three callbacks below.
        showLoading("");
        String userTag = "";
        // The same commitType check as in initView; any other value leaves url and userTag empty.
        if(commitType.equals("1")){
            url = "https://www.app-portal.example/api/portal/clause/history"; // 项目提交历史
            userTag = "项目上传历史";
        }else if(commitType.equals("2")){
            url = "https://www.app-portal.example/api/portal/recruit/history"; // 职位提交历史
            userTag = "职位上传历史";
        }
        NetworkManager.addRequest(new StringParamRequest(url, map, AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, userTag, 2, activity) {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                if (JsonResponse.hasDataObject(result)) {
                    // The parsed result is a list, and only its first element is used as the page.
                    historyBean = ResponseParser.parseDataList(result, CommitHistoryListBean.class).get(0);
                    no_data_rl.setVisibility(View.GONE);

                    if(historyBean != null){
                        if(historyBean.getList() != null && historyBean.getList().size() > 0 ){
                            dataList.addAll(historyBean.getList());
                            adapter.notifyDataSetChanged();
                        }else {
                           // Empty-state is shown only when nothing was loaded at all; an empty
                           // later page keeps the rows already shown.
                           if(dataList != null && dataList.size() == 0){
                               no_data_rl.setVisibility(View.VISIBLE);
                           }
                        }
                    }

                }else{
                    if(dataList != null && dataList.size() == 0){
                        no_data_rl.setVisibility(View.VISIBLE);
                    }
                }
                // Load-more is switched off while the list is empty, so there is no footer when
                // there is nothing to page through.
                smartRefreshLayout.setEnableLoadMore(dataList.size() != 0);
                smartRefreshLayout.finishRefresh();
                if (historyBean != null) {
                    // Compares the server's total with the rows held so far; with a total of 23,
                    // pages of 10, 10 and 3 bring the size to 23, and the footer then switches to
                    // no-more-data.
                    if (historyBean.getTotal() <= dataList.size()) {
                        // 全部加载完成
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }

            }

            @Override
            public void handleLoginRequired(String result) {
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                // The page number never goes below 1, so a failed first load retries page 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                super.handleLoginRequired(result);
                // Runs the activity's own error-code handling after the handler's default
                // handling.
                CommitHistoryActivity.this.handleErrorCode(result, 2);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                // Both finish calls are made because the failed request may have come from either
                // a refresh or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }));
    }

}
