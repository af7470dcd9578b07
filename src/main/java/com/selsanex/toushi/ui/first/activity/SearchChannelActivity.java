/*
 * Lets the user pick a channel to add by searching. The screen shows a locally stored search
 * history and a list of hot channels fetched from the server. Every search path (search button,
 * keyboard search key, hot item, history item) first checks login and then opens
 * SearchResultActivity with the chosen text and type 1. The history lives in historyList: it is
 * filtered as the user types, capped at ten entries and persisted as a JSON string array under
 * HISTORY_KEY. A chosen channel comes back through the event bus and is handed to the caller as an
 * activity result.
 */
package com.selsanex.toushi.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.cache.LocalCache;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.AllSearchAdapter;
import com.selsanex.toushi.adapter.SearchHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.modle.AddChannelModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.widget.MyGridView;
import com.selsanex.toushi.widget.MyListView;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchChannelActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edittext_search)
    EditText edittext_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.all_search_gridview)
    MyGridView all_search_gridview;
    @BindView(R.id.search_history_listview)
    MyListView search_history_listview;
    @BindView(R.id.search_history_listview_input)
    MyListView search_history_listview_input;

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.delete_history)
    ImageView delete_history;

    @BindView(R.id.search_equ_ll)
    LinearLayout search_equ_ll;
    @BindView(R.id.search_top_ll)
    LinearLayout search_top_ll;
    @BindView(R.id.search_type_ll)
    LinearLayout search_type_ll;

    @BindView(R.id.search_type_hot)
    TextView search_type_hot;

    @BindView(R.id.search_channel_iv)
    ImageView search_channel_iv;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.channel_article)
    TextView channel_article;
    @BindView(R.id.channel_searcy)
    TextView channel_searcy;

    /**
     * Recent search texts, newest first, at most ten. It is created in initListeners, so the
     * delete and search handlers rely on initListeners having run.
     */
    private List<String> historyList;
    private List<String> hotKeywords;
    /**
     * Reused buffer for the history entries that match the current input. The history list's click
     * handler indexes into it whenever the input is not empty.
     */
    private List<String> filteredHistory;
    private SearchHistoryAdapter historyAdapter;
    private AllSearchAdapter hotAdapter;

    /**
     * Cache key of the persisted history JSON: doSearch writes it, loadSearchHistory reads it and
     * the delete button removes it.
     */
    private static final String HISTORY_KEY = "history_new_channel_list";

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_search_channel_or_keyword);
    }

    @Override
    public void initView() {
        // Adapts the shared search layout to channel mode by showing the channel labels, hint and
        // icon and hiding the local, article and type-row views.
        head_title.setText("添加频道");

        search_type_hot.setText("热门频道");
        edittext_search.setHint("输入你想要添加的频道");
        search_channel_iv.setVisibility(View.VISIBLE);
        tv_local.setVisibility(View.GONE);
        channel_article.setVisibility(View.GONE);
        channel_searcy.setVisibility(View.VISIBLE);
        filteredHistory = new ArrayList<>();
        search_type_ll.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_iv, R.id.delete_history, R.id.tv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_history:
                // 清空历史搜索
                historyList.clear();
                LocalCache.getInstance(activity).remove(HISTORY_KEY);
                historyAdapter.notifyDataSetChanged();
                ToastUtils.showToast(activity, "历史记录已删除", true);
                break;
            case R.id.tv_search:
                // 登录状态校验
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    doSearch();
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        // Tapping the field, or any edit, swaps search_top_ll out for search_equ_ll.
        edittext_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_equ_ll.setVisibility(View.VISIBLE);
                search_top_ll.setVisibility(View.GONE);
            }
        });
        edittext_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets their default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    hideSoftKeyboard();
                    if (!UserPrefs.isLoggedIn()) {
                        toLoginActivity();
                    } else {
                        doSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        edittext_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                search_equ_ll.setVisibility(View.VISIBLE);
                search_top_ll.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty input shows the full history again.
                if (TextUtils.isEmpty(s)) {
                    historyAdapter.setItems(historyList);
                } else {
                    filteredHistory.clear();
                    for (int i = 0; i < historyList.size(); i++) {
                        // Only the part before the first space is matched, as a case-sensitive
                        // substring. With the entry "news today", typing "ews" keeps it but typing
                        // "today" does not.
                        String[] strings = historyList.get(i).split(" ");
                        if (strings[0].contains(s)) {
                            filteredHistory.add(historyList.get(i));
                        }
                    }
                    historyAdapter.setItems(filteredHistory);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The text watcher above reads historyList and historyAdapter, which exist only from here
        // on.
        historyList = new ArrayList<>();
        hotKeywords = new ArrayList<>();

        historyAdapter = new SearchHistoryAdapter(activity, historyList, 2);
        search_history_listview_input.setAdapter(historyAdapter);

        hotAdapter = new AllSearchAdapter(activity, hotKeywords);
        all_search_gridview.setAdapter(hotAdapter);

        all_search_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // A hot item opens results for that keyword directly; unlike doSearch, it does
                    // not add the keyword to the history.
                    startActivity(new Intent(activity, SearchResultActivity.class)
                            .putExtra("content", hotKeywords.get(position))
                            .putExtra("searchresult_type", 1));
                }
            }
        });
        search_history_listview_input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // Picks the same list that onTextChanged gave the adapter, so the clicked
                    // position indexes the entry actually shown.
                    List<String> shown = TextUtils.isEmpty(edittext_search.getText()) ? historyList : filteredHistory;
                    startActivity(new Intent(activity, SearchResultActivity.class)
                            .putExtra("content", shown.get(position))
                            .putExtra("searchresult_type", 1));
                }
            }
        });

        // History is read from the local cache right away, while the hot channels arrive later
        // from the network.
        loadSearchHistory();
        loadHotSearch();
    }

    // 加载搜索历史
    private void loadSearchHistory() {
        String historyJson = LocalCache.getInstance(activity).getString(HISTORY_KEY);
        // Nothing is loaded when no history is cached.
        if (!TextUtils.isEmpty(historyJson)) {
            List<String> allHistory = JSON.parseArray(historyJson, String.class);

            // 只取前10项
            if (allHistory.size() > 10) {
                List<String> sublist = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    sublist.add(allHistory.get(i));
                }
                historyList.addAll(sublist);
            } else {
                historyList.addAll(allHistory);
            }
            historyAdapter.setItems(historyList);
        }
    }

    // 加载热门搜索
    private void loadHotSearch() {
        // Sends no parameters, only the auth headers. A successful reply is read as a "data" array
        // of strings.
        HashMap<String, String> params = new HashMap<>();
        NetworkManager.addRequest(new StringParamRequest("https://api.service.example/api/portal/customize/popularsection",
                params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "大家都在搜索", 2, activity) {
                    @Override
                    public void onSuccess(String response) {
                        SearchChannelActivity.this.dismissLoading();
                        //请求成功
                        if (JsonResponse.isSuccess(response)) {
                            // Old keywords are cleared only on a successful reply, so a failed
                            // request leaves the previous list in place.
                            hotKeywords.clear();
                            try {
                                JSONArray data = new JSONObject(response).getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    String content = (String) data.get(i);
                                    hotKeywords.add(content);
                                }
                            } catch (JSONException e) {
                                // On a parse error the keywords read so far are kept, and the
                                // adapter is still notified below.
                                e.printStackTrace();
                            }

                            hotAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        SearchChannelActivity.this.dismissLoading();
                        // A login-required reply goes to the base handler first and then to
                        // handleErrorCode, with the same 2 that was passed to the handler's
                        // constructor.
                        super.handleLoginRequired(response);
                        SearchChannelActivity.this.handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    // 执行搜索
    public void doSearch() {
        String content = ToastUtils.getText(edittext_search);
        // A blank input only shows a toast; history and navigation are skipped.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        // A text already in the history is left in its place and nothing is written. A new text
        // goes to the front; when ten entries already exist, the last (oldest) is removed first,
        // so the size goes 10 → 9 → 10 and never exceeds ten.
        if (!historyList.contains(content)) {
            if (historyList.size() >= 10) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, content);
            historyAdapter.setItems(historyList);

            // The whole list is rewritten as a JSON array, which loadSearchHistory parses back on
            // the next visit.
            LocalCache.getInstance(activity).putString(HISTORY_KEY, JSON.toJSONString(historyList));
        }
        // The text is read again from the field rather than reusing content.
        startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra("content", ToastUtils.getText(edittext_search))
                .putExtra("searchresult_type", 1));
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Reloads the hot list once login succeeds.
        loadHotSearch();
    }

    /**
     * Event bus handler: a posted AddChannelModel is returned to the opener under
     * "addChannelModel" with result code 601, and this screen closes.
     */
    @Subscribe
    public void AddChannelModelSearch(AddChannelModel model) {
        Intent intent = new Intent();
        intent.putExtra("addChannelModel", model);
        setResult(601, intent);
        finish();
    }
}
