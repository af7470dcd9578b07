/*
 * Pages through projects ten at a time, keeping one list that both the adapter and the request
 * handlers read. loadProjects picks the endpoint and type from show_type and findType, and its
 * reply either replaces the list (page 1) or appends to it. Every outcome ends in showList, which
 * refreshes the adapter, the empty view and the refresh layout. Refresh, a tab switch and a login
 * success reset pager to 1; load more raises it and a failure steps it back. Item taps open
 * details and heart taps toggle favourites, both after a login check.
 */
package com.selsanex.toushi.ui.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MyFollowProjectAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.ProjectListBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.SearchActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.second.activity.PushProjectActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "项目" page: projects ten a page, either "找项目" (type 1) or "找资金" (type 2), with the search
 * and publish entries. With show_type "2" (viewed projects) or "3" (favourite projects) it is a plain
 * list without the header, as MyTracksActivity uses it.
 */
public class SecondFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, MyFollowProjectAdapter.ProjectActionListener {
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.second_search_ll)
    LinearLayout second_search_ll;
    @BindView(R.id.bottom_find_ll)
    LinearLayout bottom_find_ll;
    @BindView(R.id.tv_find_project)
    TextView tv_find_project;
    @BindView(R.id.tv_find_money)
    TextView tv_find_money;
    @BindView(R.id.secong_money)
    ImageView secong_money;
    @BindView(R.id.second_shadow)
    ImageView second_shadow;
    @BindView(R.id.bottom_find_ll_father)
    LinearLayout bottom_find_ll_father;
    @BindView(R.id.second_top)
    LinearLayout second_top;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.push_project)
    ImageView push_project;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;

    //为空时为项目列表；"2" 为浏览记录，"3" 为收藏
    private String show_type = "";
    // "1" 找项目, "2" 找资金
    private String findType = "1";
    /**
     * Raised before a load-more request and lowered again when that request fails, so the next
     * load more asks for the same page again.
     */
    private int pager = 1;
    /**
     * Handed to the adapter by reference in initView, so changes to it show only after
     * notifyDataSetChanged in showList.
     */
    private final List<ProjectListBean.ProjectListBeans> projects = new ArrayList<>();
    private MyFollowProjectAdapter adapter;

    /**
     * Must be called before the fragment's view is created.
     */
    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.second_fragment, null);
    }

    @Override
    public void initView(View view) {
        // Any non-empty show_type hides the top bar, shadow, find tabs and publish button, leaving
        // just the list.
        if (!TextUtils.isEmpty(show_type)) {
            second_top.setVisibility(View.GONE);
            second_shadow.setVisibility(View.GONE);
            bottom_find_ll_father.setVisibility(View.GONE);
            push_project.setVisibility(View.GONE);
        }
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        adapter = new MyFollowProjectAdapter(0, projects);
        adapter.setOnProjectActionListener(this);
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(adapter);
        // The empty view's refresh button reloads with the current pager and type, resetting
        // neither.
        no_data_refresh.setOnClickListener(v -> loadProjects());
    }

    @Override
    public void initData() {
        loadProjects();
    }

    /**
     * tv_find_money and secong_money both select type 2.
     */
    @OnClick({R.id.second_search_ll, R.id.tv_find_project, R.id.tv_find_money, R.id.secong_money, R.id.push_project})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.second_search_ll:
                startActivity(new Intent(mActivity, SearchActivity.class).putExtra("next_type", 1));
                break;
            case R.id.tv_find_project:
                selectFindType("1");
                break;
            case R.id.tv_find_money:
            case R.id.secong_money:
                selectFindType("2");
                break;
            case R.id.push_project:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                startActivity(new Intent(mActivity, PushProjectActivity.class));
                break;
        }
    }

    /**
     * Resets to page 1 so the reply replaces the list instead of adding the new type's rows to the
     * old ones.
     */
    private void selectFindType(String type) {
        findType = type;
        pager = 1;
        loadProjects();
    }

    private void loadProjects() {
        Map<String, String> params = new HashMap<>();
        // For example, after the first page, the third load more sends page=4 and limit=10, which
        // asks for rows 31 to 40.
        params.put("page", pager + "");
        params.put("limit", "10");
        String url = "https://www.app-host.example/api/portal/clause/index";
        // Projects are type 2 in the user's history and favourites (articles 1, recruitment 3).
        if (show_type.equals("3")) {
            params.put("type", "2");
            url = "https://www.app-host.example/api/portal/user_favorite/index";
        } else if (show_type.equals("2")) {
            params.put("type", "2");
            url = "https://www.app-host.example/api/portal/history/index";
        } else {
            params.put("type", findType);
        }
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取项目列表", 2, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        // Clears only for page 1 and only when the reply arrives, so during a
                        // refresh the old rows stay on screen until the new ones replace them.
                        if (pager == 1) {
                            projects.clear();
                        }
                        if (JsonResponse.hasDataObject(result)) {
                            // The data object parses to a list whose first element holds the page;
                            // a null list adds nothing, which on page 1 leaves the list empty and
                            // shows no_data_rl.
                            ProjectListBean bean = ResponseParser.parseDataList(result, ProjectListBean.class).get(0);
                            if (bean.list != null) {
                                projects.addAll(bean.list);
                            }
                        }
                        showList();
                    }

                    @Override
                    public void onFailure() {
                        // Undoing the load-more increment makes the next load more retry the
                        // failed page; page 1 stays at 1.
                        if (pager > 1) {
                            pager--;
                        }
                        showList();
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        super.handleLoginRequired(result);
                        // TokenChange gets the response after the base handling, and showList
                        // still runs so the refresh indicators stop.
                        TokenChange(result, 2);
                        showList();
                    }
                }, error -> {
            // Same page rollback and showList as onFailure, with a network toast added.
            ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            if (pager > 1) {
                pager--;
            }
            showList();
        }));
    }

    private void showList() {
        // Runs on every outcome, so both the refresh and the load-more indicators stop whichever
        // one started the request. The empty view follows the list size, not the reply.
        adapter.notifyDataSetChanged();
        loading_ll_details.setVisibility(View.GONE);
        no_data_rl.setVisibility(projects.isEmpty() ? View.VISIBLE : View.GONE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pager = 1;
        loadProjects();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pager++;
        loadProjects();
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After login the list reloads from page 1 with the new session's headers.
        pager = 1;
        loadProjects();
    }

    @Override
    public void ItemClickListener(int position) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // The project id is sent as a String extra.
        startActivity(new Intent(mActivity, ProjectInfoActivity.class).putExtra("id", projects.get(position).id + ""));
    }

    @Override
    public void LikeListener(int position) {
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        ProjectListBean.ProjectListBeans project = projects.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("id", project.id + "");
        // The current flag picks the call: "1" cancels the favourite, and any other value, null
        // included, adds it.
        String url = "1".equals(project.is_favorite) ? "https://www.app-host.example/api/portal/clause/cancelfavorite"
                : "https://www.app-host.example/api/portal/clause/dofavorite";
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "收藏", 3, mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        // The favourites list drops the row; the other lists flip its flag.
                        if (show_type.equals("3")) {
                            projects.remove(position);
                        } else {
                            // For example "1" becomes "0", and "0" or any other value becomes "1",
                            // matching the endpoint just called.
                            project.is_favorite = "1".equals(project.is_favorite) ? "0" : "1";
                        }
                        showList();
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        super.handleLoginRequired(result);
                        // No showList here, so the row keeps its old state when the login check
                        // fails.
                        TokenChange(result, 2);
                    }
                }, error -> ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true)));
    }
}
