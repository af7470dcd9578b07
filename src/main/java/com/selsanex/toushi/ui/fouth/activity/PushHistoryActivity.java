/*
 * Lists the user's push history in pages of ten. Pull-to-refresh restarts from page one, and
 * load-more fetches the next page. historyList is shared with PushHistoryAdapter, so each page's
 * items are appended to it and the adapter is notified to redraw. pageNumber is the only paging
 * state: refresh and login success reset it to 1, and load-more increments it before requesting.
 * Every request outcome calls finishRefreshing to stop the spinners, and the empty-data view
 * appears when the first page fails or comes back empty, or when login is required. Tapping an
 * item opens an article, project or recruitment detail screen chosen by the item's type.
 */
package com.selsanex.toushi.ui.fouth.activity;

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

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.PushHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.PushHistoryListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushHistoryActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener, PushHistoryAdapter.OnPushHistoryItemClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.push_settings_tv)
    TextView push_settings_tv;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;

    /**
     * A 1-based page number sent as the page parameter; pages past the first are requested only
     * through onLoadMore.
     */
    private int pageNumber = 1;
    /**
     * The same list instance is handed to the adapter, so it has to be changed in place and never
     * replaced.
     */
    private List<PushHistoryListBean.ListBean> historyList;
    private PushHistoryAdapter historyAdapter;

    private void loadHistory(){
        Map<String,String> map = new HashMap<String,String>();
        // The page number and the fixed page size of 10 are both sent as decimal strings.
        map.put("page",pageNumber+"");
        map.put("limit","10");

        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app-portal.example/api/portal/push/history",map,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this,"获取推送历史",2,activity) {
                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // Only the first page shows the empty view; on later pages, the rows
                        // already loaded stay visible.
                        if (pageNumber==1){
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                        finishRefreshing();
                    }

                    @Override
                    public void onSuccess(String response) {
                        finishRefreshing();
                        // Hidden up front so that a refresh which finds data clears an earlier
                        // empty state.
                        no_data_rl.setVisibility(View.GONE);
                        if (JsonResponse.hasDataObject(response)) {
                            PushHistoryListBean pushHistoryListBean = ResponseParser.parseDataList(response, PushHistoryListBean.class).get(0);
                            // A null bean, a null list and an empty list all count as no data. For
                            // example, page 4 returning an empty list leaves the rows unchanged
                            // and the empty view hidden.
                            if ((pushHistoryListBean != null) && (pushHistoryListBean.getList() != null) && (pushHistoryListBean.getList().size() > 0)) {
                                historyList.addAll(pushHistoryListBean.getList());
                                historyAdapter.notifyDataSetChanged();
                            } else {
                                if (pageNumber==1){
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            if (pageNumber==1){
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String error) {
                        // Unlike the other failure paths, this shows the empty view whatever the
                        // page number.
                        no_data_rl.setVisibility(View.VISIBLE);
                        finishRefreshing();
                        super.handleLoginRequired(error);
                        handleErrorCode(error, 2);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (pageNumber==1){
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                finishRefreshing();
                // Network errors also show a toast, on every page.
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * Hides the animated overlay and the loading dialog and ends both the refresh and load-more
     * animations; every request outcome calls this so no spinner is left running.
     */
    private void finishRefreshing(){
        loading_ll_details.setVisibility(View.GONE);
        dismissLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Items of type 1 open articles, 2 projects and 3 recruitment posts, each given the id as a
     * string under "id". Type 1 also logs an analytics click event; any other type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        //1文章2项目3招聘
        if (historyList.get(position).getType()==1){
            StatService.onEvent(activity, "A41_Click","文章点击量");
            startActivity(new Intent(activity, ArticalInfoActivity.class).putExtra("id",historyList.get(position).getId()+""));
        }else if (historyList.get(position).getType()==2){
            startActivity(new Intent(activity, ProjectInfoActivity.class).putExtra("id",historyList.get(position).getId()+""));
        }else if (historyList.get(position).getType()==3){
            startActivity(new Intent(activity, RecruitInfoActivity.class).putExtra("id",historyList.get(position).getId()+""));
        }
    }

    @Override
    public void initView() {
        head_title.setText("推送历史");

        // Caches the original resource data on disk for the animated loading image shown until the
        // first response.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(activity).load(R.drawable.details_gif_iv).apply(requestOptions).into(details_iv);

        // This activity serves as the listener for both refresh and load-more.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.back_iv,R.id.push_settings_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.push_settings_tv:
                startActivity(new Intent(activity, PushSettingsActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so the call asks for the page after the last one loaded.
        pageNumber+=1;
        loadHistory();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Cleared and redrawn before the request so stale rows disappear at once; the first page
        // then refills the list.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        loadHistory();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_push_history);
    }

    @Override
    public void initListeners() {
        // The list and the adapter must exist before loadHistory, because its callbacks append to
        // them.
        historyList = new ArrayList<>();
        historyAdapter = new PushHistoryAdapter(0,historyList);
        subscribe_rl.setLayoutManager(new LinearLayoutManager(activity));
        historyAdapter.setOnPushHistoryItemClickListener(this);
        subscribe_rl.setAdapter(historyAdapter);
        loadHistory();
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Restarts from the first page after login, clearing earlier rows before the reload.
        pageNumber = 1;
        historyList.clear();
        loadHistory();
    }
}
