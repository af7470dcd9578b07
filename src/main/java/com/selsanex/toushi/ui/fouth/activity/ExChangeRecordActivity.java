/*
 * Lists the user's points-exchange records in a scrolling list inside a refresh layout, and opens
 * a goods-status screen when a row is tapped. initListeners creates the backing list and adapter,
 * attaches them, then calls loadRecords. loadRecords posts a request built from AppConfig's
 * parameters and auth headers. On success, it refills that same list in place and tells the
 * adapter to redraw.
 */
package com.selsanex.toushi.ui.fouth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ExChangeRecordAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ExChangeRecordBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExChangeRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener,
        ExChangeRecordAdapter.ExChangeRecordClickListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout mSmartRefreshLayout1;

    /**
     * One instance shared with the adapter; loadRecords changes it in place, because assigning a
     * new list here would not reach the adapter.
     */
    private List<ExChangeRecordBean> records;
    private ExChangeRecordAdapter recordAdapter;

    /**
     * Every callback path calls dismissLoading to balance showLoading. A network failure shows a
     * toast; the user's exchange records replace the rows.
     */
    private void loadRecords() {
        Map<String, String> parames = AppConfig.getPositionParams();
        showLoading("");
        NetworkManager
                .addRequest(new StringParamRequest("https://www.shop.example/api/portal/integral/exchange_record", parames, AppConfig.getAuthHeaders(activity),
                        new ApiResponseHandler(this, "兑换记录", 2, activity) {
                            @Override
                            public void handleLoginRequired(String error) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                dismissLoading();
                                // Clear-then-addAll keeps the adapter's list reference; an empty
                                // data array leaves the list empty.
                                records.clear();
                                records.addAll(ResponseParser.parseDataArray(data, ExChangeRecordBean.class));
                                // A full redraw, since the whole row set may have changed.
                                recordAdapter.notifyDataSetChanged();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        // On failure the previous rows stay on screen; only a toast is shown.
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
                    }
                }));
    }

    @Override
    public void onRecordClick(int position) {
        // The position is not used: every row opens the same GoodsStatusActivity, with no extras.
        startActivity(new Intent(activity, GoodsStatusActivity.class));
    }


    @Override
    public void initView() {
        head_title.setText("兑换记录");
        // Both gestures are enabled and delivered to this activity's onRefresh and onLoadMore.
        mSmartRefreshLayout1.setEnableRefresh(true);
        mSmartRefreshLayout1.setEnableLoadMore(true);
        mSmartRefreshLayout1.setOnLoadMoreListener(this);
        mSmartRefreshLayout1.setOnRefreshListener(this);
        
    }

    @Override
    @OnClick({R.id.back_iv})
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
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_exchange_record);
    }

    @Override
    public void initListeners() {
       // The rows come from the server (loadRecords, below).
       records=new ArrayList<>();
       // The adapter is handed records itself, which is why loadRecords must mutate rather than
       // replace it.
       recordAdapter=new ExChangeRecordAdapter(0,records);
       LinearLayoutManager manager=new LinearLayoutManager(activity);
       recordAdapter.setOnExChangeRecordClickListener(this);
       subscribe_rl.setLayoutManager(manager);
       subscribe_rl.setAdapter(recordAdapter);
       // Called last, once records and recordAdapter both exist, because the success callback uses
       // both.
       loadRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
