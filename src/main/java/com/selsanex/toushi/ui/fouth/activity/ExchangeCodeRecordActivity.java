/*
 * Shows the user's redeem-code history in a RecyclerView with pull-to-refresh. initListeners
 * creates recordList and an adapter over that same list, then calls loadRecords. onRefresh empties
 * the list and calls loadRecords again. loadRecords sends one authenticated request, appends the
 * parsed entries and toggles the no-data view. Only back_iv has a click handler.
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

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ExchangeCodeRecordAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExchangeCodeRecordListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换码兑换记录
 *
 */

public class ExchangeCodeRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.prize_rl)
    RecyclerView prize_rl;
    @BindView(R.id.prize_mSmartRefreshLayout)
    SmartRefreshLayout prize_mSmartRefreshLayout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    private ExchangeCodeRecordAdapter adapter;
    /**
     * The adapter shares this list, so changes to it appear on screen only after
     * notifyDataSetChanged.
     */
    private List<ExchangeCodeRecordListBean.ListBean> recordList;

    @Override
    public void initView() {
        head_title.setText("兑换记录");

        // The later setEnableLoadMore(false) overrides this call, which leaves only pull-down
        // refresh active.
        prize_mSmartRefreshLayout.setEnableRefresh(true);
        prize_mSmartRefreshLayout.setEnableLoadMore(true);
        prize_mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        prize_mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        prize_mSmartRefreshLayout.setEnableLoadMore(false);
        // This activity is the refresh listener, so a pull-down calls onRefresh.
        prize_mSmartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initListeners() {
        recordList = new ArrayList<>();
        // The adapter receives the same list instance, so loadRecords can fill recordList
        // directly.
        adapter = new ExchangeCodeRecordAdapter(0, recordList);
        prize_rl.setLayoutManager(new LinearLayoutManager(activity));
        prize_rl.setAdapter(adapter);
        loadRecords();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is cleared before reloading because loadRecords only appends; for example, 3
        // shown records drop to 0 and are then replaced by whatever the server returns.
        recordList.clear();
        adapter.notifyDataSetChanged();
        loadRecords();
    }

    /**
     * Loads all records in one request without paging parameters. Every outcome calls
     * dismissLoading and prize_mSmartRefreshLayout.finishRefresh().
     */
    private void loadRecords() {
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/exchange_record",
                null,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "兑换码兑换记录", 2, activity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // A response that JsonResponse.isSuccess rejects changes neither the list
                        // nor the no-data view, but the refresh is still finished below.
                        if (JsonResponse.isSuccess(response)) {
                            // The first element of the parsed data list is taken as the whole
                            // result, and its list field holds the records.
                            ExchangeCodeRecordListBean bean = (ExchangeCodeRecordListBean) ResponseParser.parseDataList(response, ExchangeCodeRecordListBean.class).get(0);
                            // A null bean, a null list or an empty list shows the no-data view and
                            // adds nothing; otherwise the records are appended and the no-data
                            // view is hidden.
                            if (null != bean && null != bean.list && bean.list.size() > 0) {
                                recordList.addAll(bean.list);
                                adapter.notifyDataSetChanged();
                                no_data_rl.setVisibility(View.GONE);
                            } else {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                        prize_mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        // The loading indicator and the refresh are ended before handing off to
                        // the base login handling and handleErrorCode.
                        dismissLoading();
                        prize_mSmartRefreshLayout.finishRefresh();
                        super.handleLoginRequired(json);
                        handleErrorCode(json, 2);
                    }
                },
                error -> {
                    dismissLoading();
                    // A network error shows the no-data view even if rows from an earlier load are
                    // still in recordList.
                    no_data_rl.setVisibility(View.VISIBLE);
                    prize_mSmartRefreshLayout.finishRefresh();
                    ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                }));
    }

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
        // Supplies the layout that holds the title, refresh layout, recycler view and no-data view
        // bound by the companion binding class.
        setContentLayout(R.layout.activity_exchange_code_record);
    }
}
