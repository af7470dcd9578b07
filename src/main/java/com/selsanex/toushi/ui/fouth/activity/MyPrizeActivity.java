/*
 * Lists the user's lottery prizes in a pull-to-refresh list and shows an empty-state layout when
 * there are none. initListeners creates the prizes list and adapter, then calls loadPrizes. Its
 * success handler appends the entries of the first parsed MyPrizeListBean and shows or hides the
 * empty view, and every response path ends the refresh animation. Pulling down clears the list and
 * loads again, while load-more is switched off and its handler does nothing. The back icon and the
 * go-to-lottery button both just close the activity.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MyPrizeAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.MyPrizeListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;

//我的奖品
public class MyPrizeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView back_iv;

    @BindView(R.id.go_lottery_tv)
    TextView go_lottery_tv;

    @BindView(R.id.prize_mSmartRefreshLayout)
    SmartRefreshLayout prize_mSmartRefreshLayout;

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.prize_rl)
    RecyclerView prize_rl;

    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;//没有数据

    private List<MyPrizeListBean.ListBean> prizes;
    private MyPrizeAdapter prizeAdapter;

    @Override
    public void initView() {
        head_title.setText("我的奖品");
        prize_mSmartRefreshLayout.setEnableRefresh(true);
        prize_mSmartRefreshLayout.setEnableLoadMore(true);
        prize_mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));//设置头部
        prize_mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));//设置底部
        // This later call wins, so only pull-down refresh is active and the footer set above stays
        // unused.
        prize_mSmartRefreshLayout.setEnableLoadMore(false);

        prize_mSmartRefreshLayout.setOnRefreshListener(this);
        prize_mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.go_lottery_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://返回
            // Falls through, so the lottery button also just calls finish.
            case R.id.go_lottery_tv://去抽奖
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 加载中奖数据
     */
    public void loadPrizes() {
        // The loading indicator also shows during a pull-down refresh, alongside the refresh
        // header.
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/lottery_record",
                null,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "获取中奖列表", 2, activity) {

                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // A non-success response leaves both the list and the empty view as they
                        // were, and only ends the refresh.
                        if (JsonResponse.isSuccess(response)) {
                            List<MyPrizeListBean> parseDataList = ResponseParser.parseDataList(response, MyPrizeListBean.class);
                            // Only the first parsed element is used; a null or empty parse result
                            // is handled like an empty prize list.
                            MyPrizeListBean myPrizeListBean = parseDataList != null && !parseDataList.isEmpty() ? parseDataList.get(0) : null;
                            if (myPrizeListBean != null) {
                                List<MyPrizeListBean.ListBean> list = myPrizeListBean.list;
                                if (list != null && list.size() > 0) {
                                    // Appends to whatever prizes already holds; of the two
                                    // callers, only onRefresh empties it first.
                                    prizes.addAll(myPrizeListBean.list);
                                    prizeAdapter.notifyDataSetChanged();
                                    no_data_rl.setVisibility(View.GONE);
                                } else {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                        prize_mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        dismissLoading();
                        prize_mSmartRefreshLayout.finishRefresh();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        // A network error shows the empty view even when entries from an earlier
                        // load are still listed.
                        no_data_rl.setVisibility(View.VISIBLE);
                        prize_mSmartRefreshLayout.finishRefresh();
                        ToastUtils.showToast(activity, "网络异常，请稍后再试", true);


                    }
                }));
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_my_prize);
    }

    @Override
    public void initListeners() {
        // prizes must exist before the adapter is built over it and before loadPrizes appends to
        // it.
        prizes = new ArrayList<>();
        prizeAdapter = new MyPrizeAdapter(0, prizes);
        prize_rl.setLayoutManager(new LinearLayoutManager(activity));
        prize_rl.setAdapter(prizeAdapter);
        loadPrizes();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载更多

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
        // Clearing before the reload keeps entries from duplicating. The adapter is notified of the
        // clear at once.
        prizes.clear();
        prizeAdapter.notifyDataSetChanged();
        loadPrizes();
    }
}
