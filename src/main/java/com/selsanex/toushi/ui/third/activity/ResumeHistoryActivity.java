/*
 * Shows the user's submitted-resume history as a paged list with pull-to-refresh and load-more.
 * initListeners sets up an adapter over a shared list and fetches page 1. Load-more moves to the
 * next page and appends to the list. Refresh and a successful login reset to page 1 and clear the
 * list first. The response handler appends items, switches the empty-state view and ends both
 * refresh animations, and the login-required and error paths also show the empty state.
 */
package com.selsanex.toushi.ui.third.activity;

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

import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ResumeHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ResumeHistoryBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    // 刷新控件
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * The adapter is built over resumeList itself, so filling that list in place and notifying is
     * what updates the screen.
     */
    private ResumeHistoryAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;
    // 集合
    private List<ResumeHistoryBean.ListBean> resumeList;
    /**
     * Last parsed page bean; it keeps its previous value when a response has no data object.
     */
    private ResumeHistoryBean historyBean;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_commit_history);
    }

    @Override
    public void initView() {
        head_title.setText("简历提交历史");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        ClassicsHeader header = new ClassicsHeader(activity);
        smartRefreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(activity);
        smartRefreshLayout.setRefreshFooter(footer);
        // This activity is both listener types, so pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initListeners() {
        // The list and adapter must exist before loadHistory runs, because its success path
        // appends to the list and notifies the adapter.
        resumeList = new ArrayList<>();
        adapter = new ResumeHistoryAdapter(0, resumeList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(manager);
        subscribe_rl.setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + pageIndex);
        // The page size is fixed at 10, and both values are sent as strings.
        params.put("limit", "" + 10);
        // The loading indicator is dismissed on every path: success, login-required and network
        // error.
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.recruit-app.example/api/portal/recruit/submithistory", params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "简历上传历史", 2, activity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(response)) {
                            // The data is parsed as a list, and only its first element is used as
                            // the page bean.
                            List<ResumeHistoryBean> list_temp = ResponseParser.parseDataList(response, ResumeHistoryBean.class);
                            historyBean = list_temp.get(0);
                            // The empty view is hidden first and shown again only when this page
                            // has no items and nothing was loaded before. For example, an empty
                            // page 3 after 20 loaded items keeps the list visible.
                            no_data_rl.setVisibility(View.GONE);
                            if (historyBean != null) {
                                if (historyBean.getList() != null && historyBean.getList().size() > 0) {
                                    resumeList.addAll(historyBean.getList());
                                    adapter.notifyDataSetChanged();

                                } else if (resumeList != null && resumeList.size() == 0) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Without a data object, the empty view appears only if the list is
                            // still empty.
                            if (resumeList != null && resumeList.size() == 0) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                        // 刷新
                        smartRefreshLayout.finishRefresh();
                        // Load-more is finished only when historyBean is set, and that field may
                        // still hold a bean from an earlier response.
                        if (historyBean != null) {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        // A login-required response shows the empty state and lets the base
                        // handler and handleErrorCode react. It then stops both animations so
                        // neither keeps spinning.
                        no_data_rl.setVisibility(View.VISIBLE);
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                }, error -> {
            // On a network failure, shows the empty state, toasts a network message and stops both
            // animations.
            no_data_rl.setVisibility(View.VISIBLE);
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }));
    }

    @OnClick({R.id.back_iv})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the fetch, so the request asks for the next page; its items are
        // appended to what is already listed.
        pageIndex++;
        loadHistory();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing before the fetch keeps the refreshed page 1 from being appended after stale
        // items.
        pageIndex = 1;
        resumeList.clear();
        loadHistory();
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After a login, reloads from page 1 the same way a refresh does.
        pageIndex = 1;
        resumeList.clear();
        loadHistory();
    }
}
