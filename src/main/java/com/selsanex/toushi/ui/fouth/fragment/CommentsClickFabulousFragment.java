/*
 * Shows a paged, pull-to-refresh list from the commentlikemy endpoint inside a layout shared with
 * an activity, whose title bar it hides. initView configures refresh and load-more, and initData
 * creates the list and adapter and loads page 1. Both gestures call requestLikedComments with the
 * page field. Each page of 10 is appended to comments; refresh clears the list and resets to page
 * 1, load-more advances the page, and failures step it back so the same page is retried.
 */
package com.selsanex.toushi.ui.fouth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.selsanex.toushi.adapter.MyCommentsZanAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.MyCommentsZanBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsClickFabulousFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    /**
     * Page sent with each request; advanced before load-more and stepped back on failure, never
     * below 1.
     */
    private int page = 1;//请求的页数
    /**
     * Created in initData, so the refresh and load-more callbacks rely on initData having run.
     */
    private List<MyCommentsZanBean> comments;
    private MyCommentsZanAdapter adapter;

    /**
     * 获取我的点赞
     */
    private void requestLikedComments() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "" + page);
        // Fixed page size of 10 rows.
        params.put("pagesize", "10");
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.app-service.example/api/portal/articles/commentlikemy", params,
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取我的点赞", 2, mActivity) {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                if (JsonResponse.isSuccess(json)) {
                    List<MyCommentsZanBean> zanBeans = ResponseParser.parseDataArray(json, MyCommentsZanBean.class);
                    // A non-empty page is appended; an empty one shows the placeholder only if
                    // nothing is loaded yet, so reaching the end of a long list keeps its rows.
                    if (zanBeans != null && zanBeans.size() > 0) {
                        no_data_rl.setVisibility(View.GONE);
                        comments.addAll(zanBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (comments.size() <= 0) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();//如果成功了，关闭刷新动画
                } else {
                    if (comments.size() <= 0) {
                        no_data_rl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure() {
                // Rolls back the load-more increment, e.g. page 3 failing returns to 2 so the next
                // load-more asks for 3 again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();//关闭刷新动画
            }

            @Override
            public void handleLoginRequired(String json) {
                // Shows the placeholder and clears loading, then runs the base handler and
                // TokenChange before stopping both animations.
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                super.handleLoginRequired(json);
                TokenChange(json, 2);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();//关闭刷新动画
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors show the placeholder and a toast, undo the page increment as
                // onFailure does and stop both animations.
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();//关闭刷新动画
            }
        });
        NetworkManager.addRequest(request);
    }

    @Override
    public void initData() {
        // The base setup runs before the list and adapter are created.
        super.initData();
        comments = new ArrayList<>();
        adapter = new MyCommentsZanAdapter(0, comments);
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(adapter);
        requestLikedComments();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses an activity layout; its title bar is hidden in initView.
        View view = inflater.inflate(R.layout.activity_commit_history, null);
        return view;
    }

    @Override
    public void initView(View view) {
        title_rl.setVisibility(View.GONE);//隐藏标题栏
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));//设置下拉刷新
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));//设置上拉加载
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 and clears the rows before requesting, so the reload replaces the rows
        // instead of appending to them.
        page = 1;
        comments.clear();
        adapter.notifyDataSetChanged();
        requestLikedComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; a failed request steps it back.
        page++;
        requestLikedComments();
    }
}
