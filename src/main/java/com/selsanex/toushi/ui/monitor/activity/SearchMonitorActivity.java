/*
 * A screen where the user types or picks a keyword to subscribe to monitoring. It shows up to ten
 * locally saved past keywords and a paged list of popular keywords fetched from the server.
 * initListeners creates the dialogs, lists and adapters, then loads history and the first hot
 * page. Each list is given to its adapter once and afterwards changed in place, followed by a
 * notify. searchKeyword records keywords that did not come from the hot list, saves them to
 * LocalCache as JSON, and sends a subscribe request. Depending on how the handler routes the
 * response, it opens the subscription screen, sets the VIP dialog's text, or fetches help-center
 * contacts for the contact dialog.
 */
package com.selsanex.toushi.ui.monitor.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.cache.LocalCache;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SearchMonitorAdapter;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.bean.SearchMonitorHotListBean;
import com.selsanex.toushi.dialog.ContactServiceDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.SubscribleDataChangeModle;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;

import app.event.bus.EventBus;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchMonitorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * LocalCache key holding the history as a JSON array of strings; searchKeyword writes it and
     * the delete button removes it.
     */
    private static final String HISTORY_KEY = "history_new_list_monitor";
    @BindView(R.id.edittext_search)
    EditText edittext_search;
    @BindView(R.id.delete_history)
    TextView delete_history;
    @BindView(R.id.search_monitor_hot_switch)
    TextView search_monitor_hot_switch;

    @BindView(R.id.search_history_listview_input)
    ListView search_history_listview_input;

    @BindView(R.id.all_search_listview)
    ListView all_search_listview;


    @BindView(R.id.toobar_text)
    TextView toobar_text;
    @BindView(R.id.search_monitor_title)
    TextView search_monitor_title;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.search_channel_iv)
    ImageView search_channel_iv;

    @BindView(R.id.search_equ_ll)
    LinearLayout search_equ_ll;
    @BindView(R.id.search_type_hot)
    TextView search_type_hot;

    @BindView(R.id.search_top_ll)
    LinearLayout search_top_ll;
    /**
     * History, newest first, at most ten entries; this same list object backs historyAdapter.
     */
    private List<String> historyKeywords;
    /**
     * Filled together with hotKeywordBeans and in the same order, so one row position indexes both
     * lists; the strings back hotAdapter.
     */
    private List<String> hotKeywords;
    private List<SearchMonitorHotListBean.KeywordsBean>hotKeywordBeans;//对应热门数据的bean
    private SearchMonitorAdapter historyAdapter;
    private SearchMonitorAdapter hotAdapter;
    private int nextType;
    private ContactServiceDialog contactDialog;
    private ReadLimitDialog2 vipDialog;
    /**
     * Starts at 1 and grows by one on each switch click. Goes back to 1 when a later page has no
     * keywords.
     */
    private int hotPage=1;
    /**
     * Set once help-center contact data has been passed to the contact dialog; onResume reads it
     * once and clears it.
     */
    private boolean contactFetched;

    /**
     * Requests six popular keywords for page hotPage. Any response with data first empties both
     * hot lists, so the old page disappears even if the new one has no keywords. If a later page
     * is empty, hotPage goes back to 1 and the request is repeated. An empty first page leaves the
     * list empty, which ends the recursion. For example, page 4 with no keywords resets to page 1
     * and fetches it.
     */
    private void loadHotKeywords() {
        Map<String, String> params = AppConfig.getPositionParams();
        // The page number is sent as a decimal string, so 3 becomes "3".
        params.put("page", ""+hotPage);
        params.put("limit", "6");//每次返回的数量可修改
        StringParamRequest request = new StringParamRequest("https://www.service-host.example/api/portal/customize/popularkeyword",params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "大家都在搜索", 2, activity) {
                    @Override
                    public void onSuccess(String success) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(success)) {
                            hotKeywords.clear();
                            hotKeywordBeans.clear();
                            hotAdapter.notifyDataSetChanged();
                            List<SearchMonitorHotListBean> beans = ResponseParser.parseDataList(success, SearchMonitorHotListBean.class);
                            // Only the first parsed element carries the keyword list.
                            final SearchMonitorHotListBean bean = beans.get(0);
                            if (bean != null) {
                                if (bean.keywords != null && bean.keywords.size() > 0) {
                                        for (int i = 0; i < bean.keywords.size(); i++) {
                                            hotKeywords.add(bean.keywords.get(i).keyword);
                                        }
                                        // The beans are appended after the loop has added the
                                        // strings, so both lists stay aligned index for index.
                                        hotKeywordBeans.addAll(bean.keywords);
                                        hotAdapter.notifyDataSetChanged();
                                } else if (hotPage > 1) {
                                    hotPage = 1;
                                    loadHotKeywords();
                                }
                            }
                        }
                    }
                    @Override
                    public void handleLoginRequired(String response) {
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows a retry-later toast and keeps the keywords already
                // shown.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Fetches help-center data and passes its contact section to the contact dialog; it runs when
     * a subscribe response reaches handleType6. A network error only ends loading and shows no
     * toast.
     */
    private void loadHelpCenter() {
        Map<String, String> params = AppConfig.getPositionParams();
        StringParamRequest request = new StringParamRequest("https://www.service-host.example/api/portal/help/index", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "常见问题列表", 0, activity) {
                    @Override
                    public void onSuccess(String success) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(success)) {
                            List<HelpCenterBean> beans = ResponseParser.parseDataList(success, HelpCenterBean.class);
                            HelpCenterBean bean = beans.get(0);
                            if (bean != null && bean.contact != null) {
                                // Lets the next onResume close the share progress dialog.
                                contactFetched = true;
                                contactDialog.showContact(bean.contact);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Reads the saved JSON array and appends at most its first ten entries to the field list.
     * Nothing happens when the key is missing or empty. The local variable has the same name as
     * the field, hence the this. qualifiers. For example, a saved list of 12 keeps entries 0 to 9.
     */
    private void loadHistory() {
        String history = LocalCache.getInstance(activity).getString(HISTORY_KEY);
        if (!TextUtils.isEmpty(history)) {
            List<String> historyKeywords = JSON.parseArray(history, String.class);
            if (historyKeywords.size() > 10) {
                List<String> newData = new ArrayList<String>();
                for (int i = 0; i < 10; i++) {
                    newData.add(historyKeywords.get(i));
                }
                this.historyKeywords.addAll(newData);
            } else {
                this.historyKeywords.addAll(historyKeywords);
            }
            // setItems receives the same field list the adapter was created with.
            historyAdapter.setItems(this.historyKeywords);
        }
    }

    @SuppressLint("NewApi")
    private void applyWindowStyle(int... colors) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (Build.VERSION.SDK_INT >= 26) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (colors != null && colors.length > 0) {
                    window.setStatusBarColor(colors[0]);
                    window.setNavigationBarColor(colors[0]);
                } else {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                //状态栏使用深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    public void toLoginSuccess(Intent intent) {
        // Reloads the current hot page once login succeeds.
        loadHotKeywords();
    }

    @Override
    public void handleIntent(Intent intent) {
        // next_type is 0 when the extra is absent.
        nextType = intent.getIntExtra("next_type", 0);
    }

    /**
     * Sets the VIP dialog's text. A VIP whose membership is no longer valid gets the renew label
     * and action code 0; every other user gets the open label and code 1. The method only updates
     * the dialog's content.
     */
    public void showVipDialog() {
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {//过期VIP
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即续费", 0);
        } else {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即开通", 1);
        }
    }

    @Override
    public void initView() {
        // The toolbar spacer is set to the status bar's height because onResume makes the layout
        // extend under the status bar.
        toobar_text.getLayoutParams().height=ToastUtils.getStatusBarHeight(activity);
    }
    /**
     * Given to the contact dialog: it shows the progress dialog when a share starts and closes it
     * on result, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        applyWindowStyle(Color.TRANSPARENT);
        if (contactFetched) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        contactFetched = false;
    }
    @Override
    public void initFragment(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_search_monitor);
    }

    /**
     * Created in initListeners just before the contact dialog, which receives shareListener.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initListeners() {
        progressDialog = new ProgressDialog(activity);
        contactDialog = new ContactServiceDialog(activity, shareListener);
        // Tapping the search box swaps the top section for the input area and relabels the search
        // button.
        edittext_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_equ_ll.setVisibility(View.VISIBLE);
                search_top_ll.setVisibility(View.GONE);
                tv_search.setText("确定");
            }
        });
        edittext_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning true consumes it; any other
                // action is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard();
                    searchKeyword(ToastUtils.getText(edittext_search), "search_history");
                    return true;
                }
                return false;
            }
        });
        historyKeywords = new ArrayList<String>();
        hotKeywords = new ArrayList<String>();
        hotKeywordBeans= new ArrayList<SearchMonitorHotListBean.KeywordsBean>();
        historyAdapter = new SearchMonitorAdapter(activity, historyKeywords,1);
        search_history_listview_input.setAdapter(historyAdapter);
        hotAdapter = new SearchMonitorAdapter(activity, hotKeywords,0);
        all_search_listview.setAdapter(hotAdapter);
        // A hot row whose is_subscribe is 1 opens the subscription screen for that keyword and
        // closes this one. Any other row subscribes with type hot_search, which never enters
        // history.
        all_search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatService.onEvent(activity, "A2_Click", "热门搜索点击量");
                if(hotKeywordBeans.get(position).is_subscribe == 1){
                    startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type",3).putExtra("key",hotKeywords.get(position)));
                    finish();
                }else{
                    searchKeyword(hotKeywords.get(position), "hot_search");
                }
            }
        });

        search_history_listview_input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Submitting a keyword from history does not move it, because searchKeyword skips
                // keywords already in the list.
                searchKeyword(historyKeywords.get(position), "search_history");
            }
        });

        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int actionType, Object... params) {

                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    startActivity(new Intent(activity, VipRechargeActivity.class));
                }
            }
        });
        loadHistory();
        loadHotKeywords();
    }

    /**
     * ButterKnife routes these four ids here, and the switch tells them apart.
     */
    @OnClick({R.id.search_monitor_title, R.id.tv_search, R.id.search_monitor_hot_switch,R.id.delete_history})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_history:
                // The list is cleared in place so historyAdapter sees the change; the cache key is
                // removed too.
                historyKeywords.clear();
                LocalCache.getInstance(activity).remove(HISTORY_KEY);
                historyAdapter.notifyDataSetChanged();
                ToastUtils.showToast(activity, "历史记录已删除", true);
                break;
            case R.id.search_monitor_title:
                finish();
                break;
            case R.id.search_monitor_hot_switch:
                // Moves to the next hot page; loadHotKeywords goes back to page 1 when that page
                // comes back empty.
                hotPage++;
                loadHotKeywords();
                break;

            case R.id.tv_search:
                searchKeyword(ToastUtils.getText(edittext_search), "search_history");
                break;

            default:
                break;
        }
    }

    /**
     * Empty input stops with a toast, before any history change or request. A keyword of any type
     * except hot_search is added to the front of history, dropping the oldest entry when ten are
     * already held. For example, with ten entries k1 to k10, a new k11 removes k10, giving k11, k1
     * to k9. The request then sends the keyword and type, with loading shown.
     */
    public void searchKeyword(String keyword, String type) {
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(activity, "请输入关键词", true);
            return;
        }
        if (!type.equals("hot_search")) {
            if (!historyKeywords.contains(keyword)) {//不重复
                if (historyKeywords.size() < 10) {//不足10个关键字
                    historyKeywords.add(0, keyword);
                    historyAdapter.setItems(historyKeywords);
                    historyAdapter.notifyDataSetChanged();
                } else {
                        historyKeywords.remove(historyKeywords.size() - 1);
                        historyKeywords.add(0, keyword);
                    historyAdapter.setItems(historyKeywords);
                    historyAdapter.notifyDataSetChanged();
                }
                // Written only when the list has changed; a repeated keyword writes nothing.
                LocalCache.getInstance(activity).putString(HISTORY_KEY, JSON.toJSONString(historyKeywords));
            }
        }

        Map<String, String> params = AppConfig.getPositionParams();
        params.put("keyword", keyword);
        params.put("type", type);

        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.service-host.example/api/portal/customize/subscribe", params,
                AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "订阅关键词", 0, activity) {
                    @Override
                    public void handleType5(String response) {
                        showVipDialog();
                    }
                    @Override
                    public void handleType6(String response) {
                        loadHelpCenter();
                    }
                    @Override
                    public void handleType7(String response) {
                        startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type",3).putExtra("key",keyword));
                        finish();
                    }

                    @Override
                    public void onSuccess(String success) {
                        dismissLoading();
                        // On success, an event tells listeners the subscriptions changed, a toast
                        // names the keyword, and the subscription screen replaces this one.
                        if (JsonResponse.isSuccess(success)) {
                            EventBus.getInstance().post(new SubscribleDataChangeModle());
                            ToastUtils.showToast(activity, "设置成功，将收到"+keyword+",消息监控",true);
                            startActivity(new Intent(activity, MySubscribeSearchKeyActivity.class).putExtra("type",3).putExtra("key",keyword));
                            finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        dismissLoading();
                        super.handleLoginRequired(response);
                        handleErrorCode(response, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only ends loading and shows a toast; a keyword already added to
                // history stays there.
                dismissLoading();
                ToastUtils.showToast(activity, "网络异常，请稍后再试", true);
            }
        })

                ;
        NetworkManager.addRequest(request);
    }

}
