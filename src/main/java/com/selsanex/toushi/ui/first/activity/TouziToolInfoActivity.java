/*
 * Shows one investment tool in one of two layouts, fixed in handleIntent. In list mode, the tool's
 * entries are paged ten at a time into special_ry, with load-more enabled. In entry mode, one
 * entry's title and foldable text are shown, with the tool's other entries below in
 * touzi_tool_info_ry. Both modes use loadTool, the shared entries list and the page counter.
 * Pull-to-refresh, retry and login reset page to 1, and load-more moves it forward.
 */
package com.selsanex.toushi.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.TouziToolInfoMoreAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ArticleInfoBean;
import com.selsanex.toushi.dialog.ShareDialog2;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One investment tool (extras "type_id", "title" and "id"). With the home setting view_type 1 and no
 * "id", the tool's entries are listed page by page; otherwise the entry "id" (the newest one when
 * "id" is empty) is shown with its foldable text, followed by the tool's other entries. Tapping an
 * entry opens it here.
 */
public class TouziToolInfoActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * These view fields are package-private. initView uses them directly, so they must be assigned
     * before it runs.
     */
    SmartRefreshLayout smartRefreshLayout;
    ImageView back_iv;
    TextView title_tv;
    ImageView special_share_iv;
    TextView special_tv_title;
    TextView head_title_lines;
    TextView special_info_head;
    LinearLayout special_info_ll;
    LinearLayout touzi_tool_info_more_ll;
    RecyclerView special_ry;
    RecyclerView touzi_tool_info_ry;
    ImageView details_iv;
    RelativeLayout loading_ll_details;
    TextView login_text;
    RelativeLayout no_login_rl;
    TextView refresh_text;
    RelativeLayout network_wrong_rl;

    /**
     * These come straight from the extras. typeId and title are also passed to the adapter.
     */
    private String typeId, title, id;
    /**
     * Set once in handleIntent. It decides which list gets the adapter and whether load-more is
     * enabled.
     */
    private boolean listMode;
    /**
     * Pages start at 1. Load-more increments page before the request, and a failed reply steps it
     * back.
     */
    private int page = 1;
    /**
     * Holds the last reply in entry mode; sharing reads its title, excerpt and id.
     */
    private ArticleInfoBean entry;
    /**
     * Shared with the adapter. Page 1 replaces its contents, and later pages append.
     */
    private final List<ArticleInfoBean.ListBean> entries = new ArrayList<>();
    private TouziToolInfoMoreAdapter adapter;
    private ShareDialog2 shareDialog;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_touzi_tool_info);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        typeId = intent.getStringExtra("type_id");
        title = intent.getStringExtra("title");
        id = intent.getStringExtra("id");
        // investment_view from the home banner reply: 0 shows an entry, 1 lists the entries.
        listMode = TextUtils.isEmpty(id) && "1".equals(String.valueOf(SpUtils.get(activity, "view_type", 0)));
    }

    @Override
    public void initView() {
        back_iv.setOnClickListener(v -> finish());
        title_tv.setText(title);
        Glide.with(this).load(R.drawable.details_gif_iv).into(details_iv);
        shareDialog = new ShareDialog2(activity, null);
        adapter = new TouziToolInfoMoreAdapter(0, entries);
        adapter.setTypeId(typeId);
        adapter.setTitle(title);
        // Only one of the two lists gets the adapter; the other one stays empty.
        RecyclerView list = listMode ? special_ry : touzi_tool_info_ry;
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        // List mode hides the introduction block and the share button, because it has no single
        // entry to show or share.
        special_info_ll.setVisibility(listMode ? View.GONE : View.VISIBLE);
        special_share_iv.setVisibility(listMode ? View.GONE : View.VISIBLE);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Refresh works in both modes, but load-more only in list mode.
        smartRefreshLayout.setEnableLoadMore(listMode);
    }

    @Override
    public void initListeners() {
        loadTool();
    }

    private void loadTool() {
        Map<String, String> params = new HashMap<>();
        params.put("type_id", typeId);
        // A null id is sent as an empty string.
        params.put("id", id == null ? "" : id);
        // Each request asks for up to 10 entries from the current page.
        params.put("page", page + "");
        params.put("limit", "10");
        NetworkManager.addRequest(new StringParamRequest(AppConfig.appInvestmentUrl, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "投资工具", 2, activity) {
                    @Override
                    public void onSuccess(String json) {
                        // Spinners and the loading panel are cleared first, so they also stop when
                        // the reply has no data object.
                        finishLoading();
                        if (!JsonResponse.hasDataObject(json)) return;
                        ArticleInfoBean info = ResponseParser.parseDataList(json, ArticleInfoBean.class).get(0);
                        // Page 1 replaces the list, and later pages append to it. For example, a
                        // second page adds up to 10 entries after the first 10.
                        if (page == 1) entries.clear();
                        if (info.list != null) entries.addAll(info.list);
                        adapter.notifyDataSetChanged();
                        // In entry mode, the header is filled from the same reply that supplied
                        // the list.
                        if (!listMode) {
                            entry = info;
                            special_tv_title.setText(info.title);
                            special_info_head.setText(info.excerpt);
                            // The section for other entries is hidden when the reply brought none.
                            touzi_tool_info_more_ll.setVisibility(entries.isEmpty() ? View.GONE : View.VISIBLE);
                        }
                        no_login_rl.setVisibility(UserPrefs.isLoggedIn() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        // A failed load-more steps the page back. For example, if page 3 fails,
                        // page becomes 2, so the next load-more asks for 3 again. Page 1 is never
                        // lowered.
                        if (page > 1) page--;
                        finishLoading();
                    }

                    @Override
                    public void handleLoginRequired(String json) {
                        super.handleLoginRequired(json);
                        finishLoading();
                        handleErrorCode(json, 2);
                    }
                }, error -> {
            // The network-error path stops the spinners and shows the retry panel.
            finishLoading();
            network_wrong_rl.setVisibility(View.VISIBLE);
        }));
    }

    /**
     * Every outcome comes through here. It ends both the refresh and the load-more animation,
     * whichever one started the request.
     */
    private void finishLoading() {
        loading_ll_details.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh starts over at page 1, so the reply replaces the list.
        page = 1;
        loadTool();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves page forward before the request; a failed reply rolls it back.
        page++;
        loadTool();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_share_iv:
                // Sharing is ignored until an entry has loaded. The link uses the loaded entry's
                // id, not the id extra.
                if (entry != null) {
                    shareDialog.setShareContent("分享" + title, entry.title + " " + AppConfig.articleDetailLinkUrl + entry.id,
                            entry.title, entry.excerpt, AppConfig.articleDetailLinkUrl + entry.id);
                }
                break;
            case R.id.head_title_lines:
                // Only a max of exactly 3 lines counts as folded; any other value is folded to 3
                // lines on the first tap.
                boolean folded = special_info_head.getMaxLines() == 3;
                special_info_head.setMaxLines(folded ? Integer.MAX_VALUE : 3);
                head_title_lines.setText(folded ? "收起" : "展开");
                break;
            case R.id.login_text:
            case R.id.no_login_rl:
                toLoginActivity();
                break;
            case R.id.refresh_text:
            case R.id.network_wrong_rl:
                network_wrong_rl.setVisibility(View.GONE);
                loading_ll_details.setVisibility(View.VISIBLE);
                // Retry reloads from page 1.
                page = 1;
                loadTool();
                break;
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After a successful login, the tool reloads from page 1, which clears the guest prompt.
        page = 1;
        loadTool();
    }
}
