/*
 * Shows a list of courses one page at a time, with pull-to-refresh and load-more, and opens the
 * course detail screen when an item is tapped. Refresh and load-more change the page counter and
 * then call loadCurriculumList, which sends a paged request. Its success callback appends the
 * results to items and updates the adapter. refreshNone stops the refresh animations and, when the
 * first page fails or comes back empty, hides the list and shows the empty view. When a later page
 * fails or comes back empty, the counter is stepped back, so the next load-more asks for the same
 * page again.
 */
package com.selsanex.toushi.ui.first.fragment;

import com.selsanex.toushi.ui.first.activity.CurriculumInfoActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.CurriculumAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.CurriculumListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurriculumFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, CurriculumAdapter.CurriculumItemClickListener {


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
     * Accumulated rows across all pages loaded so far. It is cleared only by onRefresh, so each
     * successful load adds to the end.
     */
    private List<CurriculumListBean.ListBean> items;
    private CurriculumAdapter adapter;
    private CurriculumListBean listResponse;
    private String courseId;
    /**
     * One-based page number sent with each request. It is raised before load-more and set back to
     * 1 on refresh.
     */
    private int page = 1;


    /**
     * The course id goes into the arguments under "id", so it survives fragment re-creation.
     * onCreateView reads it back.
     */
    public static CurriculumFragment newInstance(String courseId) {
        CurriculumFragment fragment = new CurriculumFragment();
        Bundle args = new Bundle();
        args.putString("id", courseId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so layout parameters from the container are not applied to
        // the root.
        view = inflater.inflate(R.layout.fragment_invalid_volume, null);
        return view;
    }

    @Override
    public void initView(View view) {

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        // This relies on binding having already filled subscribe_rl.
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CurriculumAdapter(0, items);
        adapter.setOnCurriculumItemClickListener(this);
        subscribe_rl.setAdapter(adapter);
        loadCurriculumList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read before super.onCreateView, so courseId is set before the base
        // class builds the view.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.courseId = bundle.getString("id");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // Loads one page of the course list
    private void loadCurriculumList() {
        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 10 rows. The total in the response is compared against
        // items.size() to decide when the list has ended.
        params.put("page", page + "");
        params.put("limit", "10");

        StringParamRequest volleyRequest = new StringParamRequest("https://www.course-portal.example/api/portal/lessons_video/index", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取课程列表", 2, mActivity) {
            @Override
            public void onSuccess(String succeed) {
                // Only a response with a data object is parsed. Anything else is handled like an
                // empty page.
                if (JsonResponse.hasDataObject(succeed)) {
                    List<CurriculumListBean> data = ResponseParser.parseDataList(succeed, CurriculumListBean.class);
                    // Only the first parsed element is used. It carries both the row list and the
                    // total.
                    listResponse = data.get(0);
                    if (listResponse != null && listResponse.getList() != null && listResponse.getList().size() > 0) {
                        // The view fields are null-checked because the response can arrive after
                        // unbind has cleared them.
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.GONE);
                        }
                        items.addAll(listResponse.getList());
                        adapter.notifyDataSetChanged();

                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // For example, with total 25 and a page size of 10, pages 1, 2 and 3 bring
                        // items.size() to 25, so load-more is closed after the third page.
                        if (listResponse.getTotal() <= items.size() && smartRefreshLayout != null) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // refreshNone runs while page still holds the failed number. An empty page
                        // 3 therefore keeps the list visible, and then page drops back to 2.
                        refreshNone();
                        if (page > 1) page--;
                    }
                } else {
                    refreshNone();
                    if (page > 1) page--;
                }
            }

            // Clears the loading state and the list UI before passing the error to the base
            // handler and then to TokenChange, with the same code 2 that the handler was created
            // with.
            @Override
            public void handleLoginRequired(String error) {
                dismissLoading();
                refreshNone();
                super.handleLoginRequired(error);
                TokenChange(error, 2);
            }

            @Override
            public void onFailure() {
                // Unlike the other failure paths, this one does not step page back.
                dismissLoading();
                AppConfig.logout(mActivity);
                refreshNone();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the same page rollback is applied as for an empty result, so
                // a retried load-more asks for that page again.
                refreshNone();
                if (page > 1) page--;
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(volleyRequest);
    }


    @Override
    public void ItemClick(int p) {
        // The tapped position indexes items, and the row's id goes to the detail screen under
        // "id".
        startActivity(new Intent(mActivity, CurriculumInfoActivity.class)
                .putExtra("id", items.get(p).getId()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The counter and the rows are reset before requesting page 1. resetNoMoreData re-enables
        // load-more if an earlier page had closed it.
        page = 1;
        items.clear();
        loadCurriculumList();
        smartRefreshLayout.resetNoMoreData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request, and a failure undoes it.
        page++;
        loadCurriculumList();
    }

    public void refreshNone() {
        // The empty view and the hidden list apply only to page 1. On later pages, rows that are
        // already loaded stay visible.
        if (page == 1) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
            }
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (page == 1) {
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After a successful login, the current page is requested again without clearing items.
        loadCurriculumList();
    }
}
