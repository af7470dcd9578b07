/*
 * Keeps a newest-first list of recruitment search keywords, saved as a JSON string array in
 * LocalCache under HISTORY_KEY, and opens SearchRecuritResultActivity with the chosen keyword in
 * the "content" extra. initListeners builds the adapter over historyList and fills it from the
 * cache through loadHistory. After that, keyboard search, the tv_search button, taps and long
 * presses all read or change that one list. Each change is pushed to the adapter with setItems and
 * written back to the cache, so the screen and the stored copy stay in step.
 */
package com.selsanex.toushi.ui.third.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SearchHistoryAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.dialog.HintDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Search recruitment content.
 */
public class SearchRecuritActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cache key for the history JSON; loadHistory reads it, and both submitSearch and the
     * long-press delete overwrite it with the full current list.
     */
    private static final String HISTORY_KEY = "recurit_history_list";

    @BindView(R.id.edittext_search)
    EditText edittext_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.search_recurit_listview)
    ListView search_recurit_listview;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.head_title)
    TextView head_title;

    private SearchHistoryAdapter adapter;
    /**
     * Backing list for the adapter and the source of truth for positions in the ListView; index 0
     * is the newest keyword.
     */
    private List<String> historyList;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.search_recruit_activity);
    }

    @Override
    public void initView() {
        head_title.setText("招聘搜索");
    }

    @Override
    public void initListeners() {
        historyList = new ArrayList<>();
        adapter = new SearchHistoryAdapter(activity, historyList, 2);
        search_recurit_listview.setAdapter(adapter);
        // Must run after the adapter exists, because loadHistory finishes by calling
        // adapter.setItems.
        loadHistory();

        // Submit search from keyboard.
        edittext_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        // Open the selected keyword as a search query.
        search_recurit_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes historyList directly, which works because the adapter is
                // filled from that same list.
                startActivity(new Intent(activity, SearchRecuritResultActivity.class)
                        .putExtra("content", historyList.get(position)));
            }
        });

        // Remove one history item after confirmation.
        search_recurit_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete runs in the dialog's onFailure callback, and onSuccess does nothing,
                // so which button removes the item depends on how HintDialog maps its buttons to
                // these callbacks.
                new HintDialog(activity).showFullTwoButtons("取消", "确定", "", "确认删除？", new ResultCallback() {
                    @Override
                    public void onFailure() {
                        // position is captured from the long press, so the list must not change
                        // between opening the dialog and this callback, or a different keyword is
                        // removed.
                        historyList.remove(position);
                        adapter.setItems(historyList);
                        cn.melvirio.aframework.cache.LocalCache.getInstance(activity).putString(HISTORY_KEY,
                                com.alibaba.fastjson.JSON.toJSONString(historyList));
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the item click and open a search.
                return true;
            }
        });
    }

    /**
     * Back closes the screen, and the search label shares the keyboard path through submitSearch.
     */
    @OnClick({R.id.back_iv, R.id.tv_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_search:
                submitSearch();
                break;
        }
    }

    /**
     * An empty field shows a toast and stops before anything is saved or opened.
     */
    private void submitSearch() {
        String keyword = ToastUtils.getText(edittext_search);
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(activity, "请输入关键词", false);
            return;
        }

        hideSoftKeyboard();
        // A keyword already in the history is neither duplicated nor moved to the top; the search
        // still opens. For example, with history [b, a], searching "a" leaves the list as [b, a].
        if (!historyList.contains(keyword)) {
            historyList.add(0, keyword);
            adapter.setItems(historyList);
            // The whole list is saved, so the stored copy can grow beyond ten entries even though
            // loadHistory shows only ten.
            cn.melvirio.aframework.cache.LocalCache.getInstance(activity).putString(HISTORY_KEY, JSON.toJSONString(historyList));
        }
        startActivity(new Intent(activity, SearchRecuritResultActivity.class)
                .putExtra("content", ToastUtils.getText(edittext_search)));
    }

    /**
     * Returns early when nothing is cached, leaving historyList empty and the adapter untouched.
     */
    private void loadHistory() {
        String historyJson = cn.melvirio.aframework.cache.LocalCache.getInstance(activity).getString(HISTORY_KEY);
        if (TextUtils.isEmpty(historyJson)) {
            return;
        }

        List<String> storedKeywords = JSON.parseArray(historyJson, String.class);
        // Because new keywords go to index 0, the first ten stored items are the ten most recent.
        // For example, 12 stored keywords show indices 0 to 9 and drop the two oldest.
        if (storedKeywords.size() > 10) {
            // Keep only the latest ten search terms.
            List<String> visibleKeywords = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                visibleKeywords.add(storedKeywords.get(i));
            }
            historyList.addAll(visibleKeywords);
        } else {
            historyList.addAll(storedKeywords);
        }
        // Pushes the filled list to the adapter once; callers above rely on this to refresh the
        // view.
        adapter.setItems(historyList);
    }
}
