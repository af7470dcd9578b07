/*
 * Runs a keyword search from the search button or the keyboard's search action. search checks the
 * keyword, hides the keyboard, shows the loading view and posts the request. The response refills
 * the results list in place and then refreshes the adapter, which holds that same list, and the
 * empty view is toggled. Row clicks are attached as rows appear, and each click reads its tool
 * from results by adapter position.
 */
package com.selsanex.toushi.ui.third;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ToolsSearchAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.ToolsSearchResultBean;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the discover tools by keyword and lists the matching tools. A tapped tool opens its
 * articles in ToolsSearchResultActivity, as a tool tapped in ToolsFragment does.
 */
public class ToolsSearchActivity extends BaseActivity {

    private EditText edittext_search;
    private View no_data_rl;
    /**
     * Final and handed to the adapter by reference, so it is cleared and refilled rather than
     * replaced; a new list would not reach the adapter.
     */
    private final List<ToolsSearchResultBean.ToolsResult> results = new ArrayList<>();
    private ToolsSearchAdapter adapter;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_tools_search);
    }

    @Override
    public void initView() {
        edittext_search = findViewById(R.id.edittext_search);
        no_data_rl = findViewById(R.id.no_data_rl);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        edittext_search.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            search();
            return true;
        });
        RecyclerView list = findViewById(R.id.recyclerView);
        adapter = new ToolsSearchAdapter(0, results);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Each row view gets its click listener when it attaches; a recycled view that attaches
        // again gets a new listener in place of the old one.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    // The view's current adapter position indexes results, which is the list the
                    // adapter shows.
                    ToolsSearchResultBean.ToolsResult tool = results.get(list.getChildAdapterPosition(v));
                    // The tool's id and title travel as the "id" and "title" extras.
                    startActivity(new Intent(activity, ToolsSearchResultActivity.class).putExtra("id", tool.id).putExtra("title", tool.title));
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void search() {
        String keyword = ToastUtils.getText(edittext_search);
        // An empty keyword only shows a toast; no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        hideSoftKeyboard();
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // The error callback dismisses this loading view.
        showLoading("");
        NetworkManager.addRequest(new StringParamRequest("https://www.service.example/api/explore_search", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "发现工具搜索", 2, activity) {
                    @Override
                    public void onSuccess(String result) {
                        // Clearing before filling means a response with no data leaves no old rows
                        // and shows the empty view.
                        results.clear();
                        if (JsonResponse.hasDataObject(result)) {
                            // The first parsed element holds the tool list; it is read only when
                            // the response has a data object.
                            ToolsSearchResultBean bean = ResponseParser.parseDataList(result, ToolsSearchResultBean.class).get(0);
                            if (bean.list != null) {
                                results.addAll(bean.list);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view shows exactly when the refreshed list has no rows.
                        no_data_rl.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void handleLoginRequired(String result) {
                        super.handleLoginRequired(result);
                        handleErrorCode(result, 2);
                    }
                }, error -> {
            // On a network error the previous results stay on screen; only the loading view is
            // removed and a toast shown.
            dismissLoading();
            ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
        }));
    }
}
