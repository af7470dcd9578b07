/*
 * Shows the user's own comments as a paged list that grows when pulled up and starts over when
 * pulled down. initData creates the shared list and adapter and then calls loadComments for the
 * current page, and onLoadMore and onRefresh change pageNumber before they call it. Each reply
 * adds rows to commentsList, shows or hides the empty placeholder and ends the refresh indicators.
 * When a request fails, pageNumber steps back so the same page is asked for again.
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
import com.selsanex.toushi.adapter.CommentsAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.MyCommentsListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    private CommentsAdapter commentsAdapter;
    /**
     * One-based page index sent as "page"; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNumber = 1;
    /**
     * The adapter holds this same list, so rows are changed here and then announced with
     * notifyDataSetChanged.
     */
    private List<MyCommentsListBean> commentsList;

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_commit_history, null);
    }

    @Override
    public void initView(View view) {
        title_rl.setVisibility(View.GONE);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        //!!! 设置RefreshHeader
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        //!!! 设置RefreshFooter
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public void initData() {
        super.initData();
        commentsList = new ArrayList<>();
        // The adapter must be built over the same list that loadComments fills, or added rows
        // would not appear.
        commentsAdapter = new CommentsAdapter(0, commentsList);

        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(commentsAdapter);
        loadComments();
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageNumber + "");
        params.put("pagesize", "10");
        // The loading dialog is closed in onSuccess, handleLoginRequired and the Volley error
        // listener, but not in onFailure.
        showLoading("");
        String url = "https://www.app-server.example/api/portal/articles/commentmy";
        // The handler routes each server reply to one of three callbacks, while the separate error
        // listener handles Volley network errors.
        StringParamRequest request = new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取我的评论", 2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(response)) {
                            List<MyCommentsListBean> myCommentsListBeans = ResponseParser.parseDataArray(response, MyCommentsListBean.class);
                            // Rows are added to the end rather than replacing the list; onRefresh
                            // clears the list first when a fresh page 1 is wanted.
                            if (myCommentsListBeans != null && myCommentsListBeans.size() > 0) {
                                no_data_rl.setVisibility(View.GONE);
                                commentsList.addAll(myCommentsListBeans);
                                commentsAdapter.notifyDataSetChanged();
                            } else {
                                // The placeholder appears only when no rows were ever loaded, for
                                // example when page 1 returns an empty array. pageNumber is not
                                // stepped back here, so after an empty page 3 the next pull-up
                                // asks for page 4.
                                if (commentsList.size() <= 0) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }

                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            // A reply that is not a success shows the placeholder only while the
                            // list is still empty.
                            if (commentsList.size() <= 0) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Stepping back keeps the page count in line with the rows actually
                        // loaded: a failed request for page 3 leaves pageNumber at 2, so the next
                        // pull-up asks for page 3 again, and page 1 is never lowered.
                        if (pageNumber > 1) {
                            pageNumber = pageNumber - 1;
                        }
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void handleLoginRequired(String resultJson) {
                        no_data_rl.setVisibility(View.VISIBLE);
                        dismissLoading();
                        // The base handler runs before TokenChange, which receives the same reply
                        // JSON and the code 2 that was also passed to the handler constructor.
                        super.handleLoginRequired(resultJson);
                        TokenChange(resultJson, 2);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the placeholder is shown even when rows are already listed,
                // and a toast tells the user the network failed.
                no_data_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
        NetworkManager.addRequest(request);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //上拉加载
        pageNumber = pageNumber + 1;
        loadComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        pageNumber = 1;
        // The list is emptied and the adapter notified before page 1 is requested.
        commentsList.clear();
        // Notifying before the request makes the adapter drop the old rows at once instead of
        // showing them until page 1 arrives.
        commentsAdapter.notifyDataSetChanged();
        loadComments();
    }
}
