/*
 * Runs a search screen whose text box switches, by focus and content, between a suggestion list
 * and the search_equ_ll layout; every search path opens SearchResultActivity. initListeners first
 * builds the three backing lists and their adapters, then fills history from the local cache and
 * popular keywords from the network. Typing fetches suggestions, and submitting or tapping a
 * suggestion also records the term in a newest-first history capped at 10, which is written back
 * to the cache. Network replies arrive in ApiResponseHandler callbacks that refill a list in place
 * and notify its adapter. A bus event switches between two themes behind a fading screenshot
 * overlay.
 */
package com.selsanex.toushi.ui.first.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.cache.LocalCache;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.smarttop.library.utils.Logger;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.LinkWordsSearchAdapter;
import com.selsanex.toushi.adapter.MainSearchAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AllSearchListBean;
import com.selsanex.toushi.bean.LinkWordsSearchListBean;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edittext_search)
    EditText edittext_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.all_search_listview)
    ListView all_search_listview;
    @BindView(R.id.link_word_listview)
    ListView link_word_listview;
    @BindView(R.id.search_history_listview_input)
    ListView search_history_listview_input;

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.search_channel_iv)
    ImageView search_channel_iv;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.search_type_hot)
    TextView search_type_hot;
    @BindView(R.id.delete_history)
    TextView delete_history;
    @BindView(R.id.search_equ_ll)
    LinearLayout search_equ_ll;
    @BindView(R.id.search_top_ll)
    LinearLayout search_top_ll;
    @BindView(R.id.search_type_ll)
    LinearLayout search_type_ll;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;

    /**
     * Each adapter is built around one of these same list objects, so the code changes the lists
     * in place (clear, add, remove) and then notifies the adapter rather than replacing the lists.
     */
    private LinkWordsSearchAdapter linkWordAdapter;
    private List<String> linkWordList;
    /**
     * Newest first and at most 10 entries: loadHistory keeps only the first 10 it reads, and both
     * insert paths drop the last entry before adding at the front.
     */
    private List<String> historyList;
    private List<String> hotKeywordList;
    private MainSearchAdapter historyAdapter;
    private MainSearchAdapter hotAdapter;

    /**
     * Page of popular keywords to request; ll_refresh cycles it 1, 2, 3, then back to 1.
     */
    private int page = 1;
    /**
     * Read from the launching intent's next_type extra and passed unchanged to every
     * SearchResultActivity launch.
     */
    private int nextType;
    /**
     * Cache key under which the history list is stored as a JSON string array.
     */
    private static final String HISTORY_KEY = "history_new_list";

    /**
     * Saves the mode under the isboolean preference and sets theme_2 for true or theme_1 for
     * false, then recolors the existing views; on API 14 and above the change is hidden behind a
     * fading screenshot, and any exception is caught.
     */
    private void applyTheme(boolean isDark) {
        try {
            if (!isDark) {
                SpUtils.put(activity,"isboolean",false);
                setTheme(R.style.theme_1);
                Logger.log("", "theme_1");
            } else {
                // Only this branch changes the status bar and title colors and resets the system
                // UI visibility flags to 0.
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(0);
                SpUtils.put(activity,"isboolean",true);
                setTheme(R.style.theme_2);
                Logger.log("", "theme_2");
            }
            //判断API版本，高于14使用动画，低于14不用动画
            View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= 14){
                //获取屏幕快照
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                final Bitmap snapshot = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);

                if (null != snapshot && decorView instanceof ViewGroup) {
                    // A full-size view showing the snapshot is laid over the window, and fading it
                    // from opaque to transparent over 400 ms reveals the recolored views beneath.
                    final View view = new View(activity.getApplicationContext());
                    view.setBackgroundDrawable(new BitmapDrawable(getResources(), snapshot));
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, params);
                    view.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Recoloring runs as the fade starts, while the overlay still
                                    // covers the screen, so the switch happens out of sight.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup) decorView).removeView(view);
                                    snapshot.recycle();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                }
            } else {
                // Below API 14 the views are recolored at once, with no animation.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        }catch (Exception e){}
    }

    /**
     * 联想词搜索
     */
    private void loadLinkWords(String input) {
        // Sends the whole current text as keyword; this runs on every non-empty text change, so
        // each edit issues its own request.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", input);
        String url = "https://www.app-service.example/api/search_key_v2";
        NetworkManager.addRequest(new StringParamRequest(url, params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(SearchActivity.this, "联想词搜索", 2, activity) {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                // On a reply with a data object the suggestions are cleared and refilled from the
                // list of the first parsed element; linkWordAdapter reads linkWordList directly,
                // so notifying it redraws the new items.
                if (JsonResponse.hasDataObject(json)) {
                    linkWordList.clear();
                    LinkWordsSearchListBean listBean = (LinkWordsSearchListBean) ResponseParser.parseDataList(json, LinkWordsSearchListBean.class).get(0);
                    if (listBean != null) {
                        linkWordList.addAll(listBean.list);
                        linkWordAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String json) {
                // Closes the indicator, runs the base login handling, then passes the reply to
                // handleErrorCode with the same value 2 given to the handler's constructor.
                dismissLoading();
                super.handleLoginRequired(json);
                handleErrorCode(json, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A Volley failure only closes the indicator and shows a toast, so the previous
                // suggestions stay on screen.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * 获取热门搜索关键词
     */
    private void loadHotSearches() {
        // The indicator shown here is closed in each of the three callbacks below.
        showLoading("正在搜索中...");
        Map<String, String> params = new HashMap<>();
        // page is sent as a string, and onClick advances it before calling this method.
        params.put("page", page + "");
        String url = "https://www.app-service.example/api/portal/customize/searchbefore";
        NetworkManager.addRequest(new StringParamRequest(url, params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(SearchActivity.this, "大家都在搜索", 2, activity) {
            @Override
            public void onSuccess(String json) {
                dismissLoading();
                if (JsonResponse.hasDataObject(json)) {
                    // Replaces the popular keywords with those of the first parsed element and
                    // refreshes hotAdapter, which reads hotKeywordList directly.
                    hotKeywordList.clear();
                    AllSearchListBean listBean = (AllSearchListBean) ResponseParser.parseDataList(json, AllSearchListBean.class).get(0);
                    if (listBean != null) {
                        hotKeywordList.addAll(listBean.keywords);
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void handleLoginRequired(String json) {
                dismissLoading();
                super.handleLoginRequired(json);
                handleErrorCode(json, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        }));
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // Reads the stored JSON array; an empty or absent value leaves historyList and its adapter
        // untouched.
        String json = LocalCache.getInstance(activity).getString(HISTORY_KEY);
        if (!TextUtils.isEmpty(json)) {
            List<String> tempList = com.alibaba.fastjson.JSON.parseArray(json, String.class);
            // Only the first 10 stored entries are kept, matching the cap used when terms are
            // added; for example, a stored list of 12 yields its first 10.
            if (tempList.size() > 10) {
                List<String> tempSubList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tempSubList.add(tempList.get(i));
                }
                historyList.addAll(tempSubList);
            } else {
                historyList.addAll(tempList);
            }
            // historyList is appended to, not replaced, so this relies on it being empty, as it is
            // right after initListeners creates it.
            historyAdapter.setItems(historyList);
        }
    }

    /**
     * Bus subscriber: the event's isCheck value goes straight to applyTheme, so true selects
     * theme_2 and false selects theme_1.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel event) {
        applyTheme(event.isCheck());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap outside the focused text box drops its focus and
        // the keyboard; the event is passed to super in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            //如果不是落在EditText区域，则需要关闭输入法
            if (isShouldHideKeyboard(v, ev)) {
                v.clearFocus();
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch's raw coordinates fall outside
     * its global visible rectangle; a null or non-EditText focus yields false, so the caller never
     * dereferences a null view.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);
            if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard without the implicit-only restriction.
        im.hideSoftInputFromWindow(token, 0);
    }

    /**
     * 搜索提交
     */
    public void submitSearch() {
        // Empty input shows a toast and launches nothing.
        String content = ToastUtils.getText(edittext_search);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        // A new term goes to the front, and if 10 are already stored the last one is dropped
        // first, so 10 entries plus a new term stay at 10. A repeated term keeps its place and the
        // cache is not rewritten, but the search still runs.
        if (!historyList.contains(content)) {
            if (historyList.size() >= 10) {
                historyList.remove(historyList.size() - 1);
            }
            historyList.add(0, content);
            historyAdapter.setItems(historyList);
            historyAdapter.notifyDataSetChanged();
            LocalCache.getInstance(activity).putString(HISTORY_KEY, com.alibaba.fastjson.JSON.toJSONString(historyList));
        }
        // The extra re-reads the text from the field, and next_type is forwarded unchanged.
        startActivity(new Intent(activity, SearchResultActivity.class)
                .putExtra("content", ToastUtils.getText(edittext_search))
                .putExtra("isSearchResult", true)
                .putExtra("next_type", nextType)
        );
    }

    @Override
    public void initView() {
        head_title.setText("搜索");
    }

    @OnClick({R.id.back_iv, R.id.ll_refresh, R.id.tv_search, R.id.delete_history})
    @Override
    public void onClick(View v) {
        // tv_search has two roles depending on its label: while the box has focus it reads 取消 and
        // cancels, otherwise it submits.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_search:
                // Cancel restores the 搜索 label and the layout shown before focus; the focus
                // listener reacts only to gaining focus, so clearing focus here does not undo
                // these settings.
                if (TextUtils.equals(ToastUtils.getText(tv_search), "取消")) {
                    tv_search.setText("搜索");
                    edittext_search.clearFocus();
                    link_word_listview.setVisibility(View.GONE);
                    search_equ_ll.setVisibility(View.GONE);
                    search_top_ll.setVisibility(View.VISIBLE);
                } else {
                    submitSearch();
                }
                break;
            case R.id.delete_history:
                // Clears the list in memory, the cached entry and the displayed list together so
                // all three stay in step.
                historyList.clear();
                LocalCache.getInstance(activity).remove(HISTORY_KEY);
                historyAdapter.notifyDataSetChanged();
                ToastUtils.showToast(activity, "历史记录已删除", true);
                break;
            case R.id.ll_refresh:
                // Cycles page 1, 2, 3, then 1; because page starts at 1, the first press after
                // opening loads page 2.
                if (page == 3) {
                    page = 1;
                } else {
                    page++;
                }
                loadHotSearches();
                break;
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Sets the layout whose views the @BindView fields are bound to.
        setContentLayout(R.layout.search_activity);
    }

    @Override
    public void initListeners() {
        // 搜索框获得焦点
        edittext_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Acts only on gaining focus: it hides search_top_ll, relabels the button and
                // shows the suggestion list if the trimmed text is non-empty, otherwise
                // search_equ_ll.
                if (b) {
                    tv_search.setText("取消");
                    search_top_ll.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(edittext_search.getText().toString().trim())) {
                        search_equ_ll.setVisibility(View.VISIBLE);
                        link_word_listview.setVisibility(View.GONE);
                    } else {
                        link_word_listview.setVisibility(View.VISIBLE);
                        search_equ_ll.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 搜索内容变化
        edittext_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty change shows the suggestion list and requests suggestions for the
                // full text; an emptied box switches back to search_equ_ll without a request.
                if (!TextUtils.isEmpty(s.toString())) {
                    link_word_listview.setVisibility(View.VISIBLE);
                    search_equ_ll.setVisibility(View.GONE);
                    loadLinkWords(s.toString());
                } else {
                    search_equ_ll.setVisibility(View.VISIBLE);
                    link_word_listview.setVisibility(View.GONE);
                }
            }
        });

        // 搜索键盘点击
        edittext_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action and returns true to consume it; any
                // other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    submitSearch();
                    return true;
                }
                return false;
            }
        });

        // The lists are created here, before the adapters that wrap them and before loadHistory
        // and loadHotSearches fill them; the listeners registered above only read them later, when
        // events fire.
        historyList = new ArrayList<>();
        linkWordList = new ArrayList<>();
        hotKeywordList = new ArrayList<>();

        historyAdapter = new MainSearchAdapter(activity, historyList, 1);
        search_history_listview_input.setAdapter(historyAdapter);

        linkWordAdapter = new LinkWordsSearchAdapter(activity, linkWordList);
        link_word_listview.setAdapter(linkWordAdapter);

        hotAdapter = new MainSearchAdapter(activity, hotKeywordList, 0);
        all_search_listview.setAdapter(hotAdapter);

        link_word_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Applies the same capped, newest-first insert as submitSearch to the tapped
                // suggestion.
                if (!historyList.contains(linkWordList.get(i))) {
                    if (historyList.size() >= 10) {
                        historyList.remove(historyList.size() - 1);
                    }
                    historyList.add(0, linkWordList.get(i));
                    historyAdapter.setItems(historyList);
                    historyAdapter.notifyDataSetChanged();
                    LocalCache.getInstance(activity).putString(HISTORY_KEY, com.alibaba.fastjson.JSON.toJSONString(historyList));
                }
                startActivity(new Intent(activity, SearchResultActivity.class)
                        .putExtra("content", linkWordList.get(i))
                        .putExtra("isSearchResult", true)
                        .putExtra("next_type", nextType)
                );
            }
        });

        all_search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A popular keyword tap is counted with a statistics event and, unlike a
                // suggestion, is not added to history.
                StatService.onEvent(activity, "A2_Click", "热门搜索点击量");
                startActivity(new Intent(activity, SearchResultActivity.class)
                        .putExtra("content", hotKeywordList.get(i))
                        .putExtra("isSearchResult", true)
                        .putExtra("next_type", nextType)
                );
            }
        });

        search_history_listview_input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Launching from history leaves the term where it is in the list.
                startActivity(new Intent(activity, SearchResultActivity.class)
                        .putExtra("content", historyList.get(i))
                        .putExtra("isSearchResult", true)
                        .putExtra("next_type", nextType)
                );
            }
        });

        // History is read from the local cache right away, while popular keywords arrive later
        // through the request callback.
        loadHistory();
        loadHotSearches();
    }

    @Override
    public void handleIntent(Intent intent) {
        // Defaults to 0 when the launcher passes no next_type.
        nextType = intent.getIntExtra("next_type", 0);
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // After a login succeeds the popular keyword request is repeated for the current page.
        loadHotSearches();
    }
}
