/*
 * Shows the user's points records as a paged list with pull-to-refresh and load-more.
 * initListeners builds the backing list and adapter and loads the first page. onLoadMore advances
 * the page and appends rows, while onRefresh resets to page one and empties the list first. Each
 * request outcome hides the loading dialog, shows the empty placeholder only when nothing is
 * listed yet, and ends both the refresh and load-more animations.
 */
package com.selsanex.toushi.ui.fouth.activity;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.IntegralInfoAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.IntegralInfoBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 积分明细
 */
public class IntegralInfoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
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
    /**
     * Backing list shared with the adapter. Rows are appended in place and the adapter is
     * notified, so replacing this reference would leave the adapter showing the old list.
     */
    private List<IntegralInfoBean.ListBean> integralList;
    private IntegralInfoAdapter adapter;
    /**
     * 1-based page number sent with each request. Each load-more adds one, and a refresh sets it
     * back to 1. For example, after two load-mores it is 3, and a refresh makes the next request
     * ask for page 1.
     */
    private int pageIndex = 1;

    //获取积分明细服务接口
    private void loadIntegralRecords() {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("page", pageIndex + "");
        // Fixed page size of 13 rows per request.
        params.put("limit", "13");
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/integral/record", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this,
                "获取积分明细", 2, activity) {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // The placeholder is hidden first and shown again below only while the list is
                // still empty, so earlier rows stay visible after a later page comes back empty.
                no_data_rl.setVisibility(View.GONE);
                if (JsonResponse.hasDataObject(result)) {
                    // Only the first parsed bean is used, and its list holds this page's rows.
                    IntegralInfoBean bean = ResponseParser.parseDataList(result, IntegralInfoBean.class).get(0);
                    if (null == bean || null == bean.getList() || bean.getList().size() <= 0) {
                        // An empty page shows the placeholder only if nothing was loaded before.
                        // For example, page 3 returning no rows after 26 rows are shown leaves the
                        // list as it is.
                        if (integralList == null || integralList.size() == 0) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }

                    } else {
                        integralList.addAll(bean.getList());
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    if (integralList == null || integralList.size()==0) {
                        no_data_rl.setVisibility(View.VISIBLE);
                    }
                }
                // Both animations are ended because this request may have been started by either
                // gesture.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void handleLoginRequired(String result) {
                dismissLoading();
                // The base handling runs first, then handleErrorCode with the same code that was
                // passed to the handler's constructor.
                super.handleLoginRequired(result);
                handleErrorCode(result, 2);
                if (integralList == null || integralList.size()==0) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                if (integralList == null || integralList.size()==0) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                // On a network failure the existing rows are kept, and only a toast reports the
                // error.
                ToastUtils.showToast(activity,"网络异常，请稍后再试", true);
            }
        }));
    }


    @Override
    public void initView() {
        head_title.setText("积分明细");
        // Both gestures are enabled, and this activity handles both callbacks.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick(R.id.back_iv)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadIntegralRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        // The list is cleared before loading so that page 1 replaces the old rows instead of being
        // appended after them. This needs initListeners to have created the list and adapter
        // already.
        integralList.clear();
        adapter.notifyDataSetChanged();
        loadIntegralRecords();
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_integral);
    }

    @Override
    public void initListeners() {
        // The list is created before the adapter, which receives this same list, and only then is
        // the first page requested.
        integralList = new ArrayList<>();
        adapter = new IntegralInfoAdapter(0, integralList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        subscribe_rl.setLayoutManager(manager);
        subscribe_rl.setAdapter(adapter);
        loadIntegralRecords();
    }
}
