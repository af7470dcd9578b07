/*
 * Shows the signed-in user's monitored keywords in a three-column grid, recent entries for those
 * keywords, and a paged list of popular keywords. Each view is backed by a list field that server
 * callbacks refill before the adapter is notified or given a mode. initView creates the lists and
 * the VIP dialog, initData wires the adapters and calls UserStatus, and getMyMonitorList then
 * rebuilds the grid, the parallel subScribleModles list and the entries from one response. The
 * type field switches the grid between normal mode, where a blank DataBean at the end is the add
 * tile, and edit mode, where that tile is removed and each deletion is sent through UpdateKeyWord.
 * Results from request codes 201 (only with result 300) and 202, a SubscribleDataChangeModle event
 * and a finished login all call getMyMonitorList again.
 */
package com.selsanex.toushi.ui.monitor;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;

import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.MonitorDynamicAdapter;
import com.selsanex.toushi.adapter.MonitorHotKeyworsAdapter;
import com.selsanex.toushi.adapter.MonitorWidgetFontAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.MonitorWidgetFontListBean;
import com.selsanex.toushi.bean.SearchMonitorHotListBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.SubScribleModle;
import com.selsanex.toushi.modle.SubscribleDataChangeModle;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.monitor.activity.SearchMonitorActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks and callbacks from the three adapters: tapping or deleting a grid tile,
 * tapping an entry row and tapping a popular keyword.
 */
public class MonitorFragment extends BaseFragment
        implements View.OnClickListener, MonitorWidgetFontAdapter.KeyWordsListener, MonitorDynamicAdapter.MonitorDynamicClickListener, MonitorHotKeyworsAdapter.KeywordClickListener {
    /**
     * Prompt shown only in the empty layout set by UiState(0); tapping it checks login and then
     * opens the add screen.
     */
    @BindView(R.id.widget_no_tv)
    TextView widget_no_tv;//有数据时不需要
    @BindView(R.id.monitor_font_rl)
    RecyclerView monitor_font_rl;
    @BindView(R.id.monitor_time_top)
    TextView monitor_time_top;
    @BindView(R.id.monitor_edit_tv)
    TextView monitor_edit_tv;
    @BindView(R.id.monitor_no_data_rl)
    RelativeLayout monitor_no_data_rl;
    @BindView(R.id.monitor_dynamic_rl)
    RecyclerView monitor_dynamic_rl;
    @BindView(R.id.monitor_no_data_refresh)
    TextView monitor_no_data_refresh;
    @BindView(R.id.all_search_listview)
    RecyclerView all_search_listview;
    @BindView(R.id.dynamic_ll)
    LinearLayout dynamic_ll;
    @BindView(R.id.monitor_have_iv)
    ImageView monitor_have_iv;//有无开关 图片 1开
    @BindView(R.id.monitor_have_ll)
    LinearLayout monitor_have_ll;//有无开关
    @BindView(R.id.search_top_ll)
    LinearLayout search_top_ll;
    @BindView(R.id.search_type_hot)
    TextView search_type_hot;
    @BindView(R.id.search_monitor_hot_switch)
    TextView search_monitor_hot_switch;
    private MonitorWidgetFontAdapter monitorWidgetFontAdapter;
    private MonitorDynamicAdapter monitorDynamicAdapter;
    /**
     * Grid items. While type is 0 the last element is a blank DataBean used as the add tile, so
     * the size is the keyword count plus one.
     */
    private List<MonitorWidgetFontListBean.DataBean> monitorWidgetFontListBeans;
    /**
     * Recent entries for the monitored keywords, filled from the monitor array of the same
     * response as the grid.
     */
    private List<MonitorWidgetFontListBean.MonitorBean> monitorDynamicListBeans;
    /**
     * Popular keyword strings for the current page, replaced on each getAllSearch reply that
     * carries data.
     */
    private List<String> allSearchListBeans;
    /**
     * One SubScribleModle (id, title) per real keyword, in grid order and without the add tile, so
     * in edit mode index i here matches index i in monitorWidgetFontListBeans. UpdateKeyWord
     * serializes this list.
     */
    private List<SubScribleModle> subScribleModles;
    private MonitorHotKeyworsAdapter monitorHotKeyworsAdapter;
    /**
     * Push switch icons: index 1 when section_push is 1, index 0 for any other value.
     */
    private int[] monitor_ivs = {R.drawable.keyword_remind, R.drawable.keyword_remind_selected};
    /**
     * Popular keyword page to request. It starts at 1, rises by one on each tap of the switch
     * button and is not reset here.
     */
    private int pager = 1;
    /**
     * Grid mode handed to the adapter: 0 is normal with the add tile, 1 is editing without it.
     */
    private int type;
    /**
     * Root view from initFragment; ChangeTheme snapshots it and lays the fading overlay on it.
     */
    private View view;
    private ReadLimitDialog2 vipPermissionDialog;
    /**
     * Host activity window, set in onCreate only on API 21 and up; ChangeTheme does nothing while
     * it is null.
     */
    private Window window;

    /**
     * Called from deleteKeyWords with the deleted tile's title, before that keyword leaves the
     * grid lists.
     */
    private void UIDynamicList(String key) {
        // Removes every dynamic entry whose title equals key. Once none are left, the empty
        // dynamics view is shown while other keywords remain, else the empty state.
        if (monitorDynamicListBeans.size() > 0) {
            for (int i = 0; i < monitorDynamicListBeans.size(); i++) {
                if (monitorDynamicListBeans.get(i).title.equals(key)) {
                    monitorDynamicListBeans.remove(i);
                }
            }
            // The entry list is refreshed even when no title matched.
            this.monitorDynamicAdapter.notifyDataSetChanged();
            if (monitorDynamicListBeans.size() == 0) {
                // The keyword being deleted is still in monitorWidgetFontListBeans here.
                if (monitorWidgetFontListBeans.size() > 1) {
                    monitor_no_data_rl.setVisibility(View.VISIBLE);
                    monitor_dynamic_rl.setVisibility(View.GONE);
                } else {
                    // With only the deleted keyword left, the whole section switches to the
                    // no-keyword layout.
                    UiState(0);
                }
            }
        }
    }

    /**
     * Flag 0 is the no-keyword layout: the add prompt and popular keywords show while the push
     * switch, edit button and entry section hide. Any other flag gives the reverse;
     * getMyMonitorList passes 1 once the response has at least one keyword.
     */
    private void UiState(int flag) {
        widget_no_tv.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        search_top_ll.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);//整体热搜
        monitor_have_ll.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);//开关推送
        monitor_edit_tv.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);//编辑按钮
        dynamic_ll.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);//动态
    }

    /**
     * 跳转添加删除监控
     */
    private void addWidgetMonitor() {
        // Request code 201; onActivityResult reloads the grid only when this screen returns result
        // 300.
        startActivityForResult(new Intent(mActivity, SearchMonitorActivity.class).putExtra("next_type", 2), 201);
    }

    /**
     * Drops the views a RecyclerView holds for reuse, so rows bound after a theme change are
     * created anew instead of reused. It reads the private mRecycler field by reflection, calls
     * Recycler.clear on it, then clears the RecycledViewPool. Any reflection failure is printed
     * and the method returns before the pool is cleared.
     */
    private void classView(RecyclerView recyclerView) {
        try {
            Field mRecycler = RecyclerView.class.getDeclaredField("mRecycler");
            mRecycler.setAccessible(true);
            Object recyclerObject = mRecycler.get(recyclerView);
            // Class.forName on the class's own name yields RecyclerView.Recycler itself.
            Class recyclerClass = Class.forName(RecyclerView.Recycler.class.getName());
            Method clear = recyclerClass.getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(recyclerObject);
            RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
            viewPool.clear();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有热搜词
     */
    private void getAllSearch() {
        // page follows pager and limit asks for six keywords per page.
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("page", pager + "");
        params.put("limit", "6");
        StringParamRequest request = new StringParamRequest("https://www.server.example/api/portal/customize/popularkeyword", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "大家都在搜索", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // The old page is cleared only when the reply carries data, so an empty reply
                // leaves the previous keywords shown.
                if (JsonResponse.hasDataObject(response)) {
                    allSearchListBeans.clear();
                    List<SearchMonitorHotListBean> searchMonitorHotListBeans = ResponseParser.parseDataList(response, SearchMonitorHotListBean.class);
                    // Only the first parsed element is read; its keywords field holds the page's
                    // entries.
                    SearchMonitorHotListBean searchMonitorHotListBean = searchMonitorHotListBeans.get(0);
                    if (searchMonitorHotListBean != null) {
                        if (searchMonitorHotListBean.keywords != null && searchMonitorHotListBean.keywords.size() > 0) {
                            for (int i = 0; i < searchMonitorHotListBean.keywords.size(); i++) {
                                allSearchListBeans.add(searchMonitorHotListBean.keywords.get(i).keyword);//加载数据
                            }
                        }
                    }
                    // Notified even when the element had no keywords, so the cleared list then
                    // shows empty.
                    monitorHotKeyworsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                // Every request in this class runs TokenChange(response, 2) after the base login
                // handling.
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // A Volley failure hides loading and shows a toast; the list keeps its contents.
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Sends the entry's keyword id to the keywordRead endpoint. Only a success reply opens the
     * keyword screen with type 2, subtype 1 and request code 202, whose result reloads the grid
     * and entries. A failure only shows a toast, so the screen does not open.
     */
    private void readMonitorDynamic(String id, String key) {
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("keyword_id", id);
        StringParamRequest request = new StringParamRequest("https://www.server.example/api/portal/customize/keywordRead", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "读取监控动态", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.isSuccess(response)) {
                    startActivityForResult(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 2).putExtra("key", key).putExtra("subtype", 1), 202);
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 夜间模式用，改变图标
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {
        // Runs on each ThemeChangeModel event. With a window, it sets the status bar and activity
        // theme from UserPrefs.isNightMode, recolors the rows now attached to the three lists by
        // hand and clears their reuse caches. It then covers the root with a bitmap of the current
        // look and fades it out over 400 ms while ColorUiUtil applies the theme underneath. Any
        // exception is printed and the remaining steps are skipped.
        try {
            final View rootView = view;
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (UserPrefs.isNightMode()) {
                        window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                        window.setTitleColor(getResources().getColor(R.color.colorWhite));
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        // The theme set here is what mActivity.getTheme() hands to
                        // ColorUiUtil.changeTheme further down.
                        mActivity.setTheme(R.style.theme_2);
                    } else {
                        window.setStatusBarColor(Color.WHITE);
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons on the white
                        // day bar; the night branch leaves it out for light icons.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        mActivity.setTheme(R.style.theme_1);
                    }
                }
                if (monitorWidgetFontListBeans.size() > 0) {
                    // getChildCount counts only attached rows, and child i is paired with list
                    // item i by index.
                    int childCount = this.monitor_font_rl.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ViewGroup childAt = (ViewGroup) monitor_font_rl.getChildAt(i);
                        TextView textView = (TextView) childAt.findViewById(R.id.my_subscribe_tv_name);
                        LinearLayout item_monitor_widget_ll = (LinearLayout) childAt.findViewById(R.id.item_monitor_widget_ll);//监控小部件
                        // A blank title marks the add tile, which keeps the orange outline and
                        // text in both modes.
                        if (TextUtils.isEmpty(monitorWidgetFontListBeans.get(i).title)) {
                            textView.setTextColor(mActivity.getResources().getColor(R.color.main_tab_select_color));
                            item_monitor_widget_ll.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_stoke_orange_5dp));
                        } else {
                            if (UserPrefs.isNightMode()) {
                                textView.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                                item_monitor_widget_ll.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_dark_5dp));
                            } else {
                                item_monitor_widget_ll.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_feek_back_5dp));
                                textView.setTextColor(mActivity.getResources().getColor(R.color.colorBlack));
                            }
                        }
                    }
                    classView(monitor_font_rl);//我的监控
                }

                // Entry rows get night or day text colors and backgrounds the same way, for every
                // attached row.
                int childCount = this.monitor_dynamic_rl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ViewGroup childAt = (ViewGroup) monitor_dynamic_rl.getChildAt(i);
                    RelativeLayout item_monitor_dynamic_rel = (RelativeLayout) childAt.findViewById(R.id.item_monitor_dynamic_rel);
                    TextView textView1 = (TextView) childAt.findViewById(R.id.item_monitor_dynamic_title);
                    TextView textView2 = (TextView) childAt.findViewById(R.id.item_monitor_dynamic_time);
                    if (UserPrefs.isNightMode()) {
                        textView1.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        textView2.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        item_monitor_dynamic_rel.setBackground(mActivity.getResources().getDrawable(R.drawable.monitor_dynamic_item_bg_iv_anye));
                    } else {
                        textView1.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                        textView2.setTextColor(mActivity.getResources().getColor(R.color.colorTextDarkerGray));
                        item_monitor_dynamic_rel.setBackground(mActivity.getResources().getDrawable(R.drawable.monitor_dynamic_item_bg_iv));
                    }
                }
                classView(monitor_dynamic_rl);//监控动态

                // Popular keyword rows only change their text color.
                int ChildeCountAllSearch = this.all_search_listview.getChildCount();
                for (int i = 0; i < ChildeCountAllSearch; i++) {
                    ViewGroup childAt = (ViewGroup) all_search_listview.getChildAt(i);
                    TextView textView = (TextView) childAt.findViewById(R.id.search_monitor_text);
                    if (UserPrefs.isNightMode()) {
                        textView.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                    } else {
                        textView.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                    }
                }
                classView(all_search_listview);//监控大家在搜
                //*********以上为替换颜色*********//


                if (Build.VERSION.SDK_INT >= 14) {
                    // The drawing cache captures the root as it is drawn at this moment.
                    rootView.setDrawingCacheEnabled(true);
                    rootView.buildDrawingCache(true);

                    // The cache bitmap is copied first, because disabling the cache destroys the
                    // bitmap it returned.
                    final Bitmap snapshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    // If the copy is null or the root is not a ViewGroup, nothing further happens
                    // and ColorUiUtil is not called on this path.
                    if (null != snapshot && rootView instanceof ViewGroup) {
                        final View changeView = new View(mActivity.getApplicationContext());
                        // A plain View with the snapshot as its background is added over every
                        // other child at full size.
                        changeView.setBackgroundDrawable(new BitmapDrawable(getResources(), snapshot));

                        ViewGroup.LayoutParams params =
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);

                        ((ViewGroup) rootView).addView(changeView, params);

                        // Alpha goes from its default of 1 to 0 in 400 ms, revealing the views
                        // beneath.
                        changeView
                                .animate()
                                .alpha(0f)
                                .setDuration(400)
                                .setListener(
                                        new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {
                                                // The theme is applied underneath while the overlay
                                                // is still opaque.
                                                ColorUiUtil.changeTheme(rootView, mActivity.getTheme());
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {
                                                ((ViewGroup) rootView).removeView(changeView);
                                                // The overlay is removed before the copied bitmap is
                                                // recycled, so nothing draws the bitmap after it is
                                                // freed.
                                                snapshot.recycle();
                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {
                                            }
                                        })
                                .start();
                    }
                } else {
                    // Below API 14 the theme is applied at once, with no fade.
                    ColorUiUtil.changeTheme(rootView, mActivity.getTheme());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the dialog text by membership: a user for whom isVipUser holds but isMembershipValid
     * does not gets "立即续费" with 0, anyone else "立即开通" with 1. Called from the handleType5
     * callbacks of Search and getMyMonitorList.
     */
    public void NextVip() {
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
            vipPermissionDialog.updateContent("开通VIP，解锁更多监控", "立即续费", 0);
        } else {
            vipPermissionDialog.updateContent("开通VIP，解锁更多监控", "立即开通", 1);
        }
    }

    /**
     * 添加关键词
     */
    public void Search(String keyWord, String type) {
        // Subscribes one keyword. A logged-out user is sent to login with no request. On success
        // the grid reloads and the keyword screen opens with type 3 through startActivity, so no
        // result returns to onActivityResult.
        if (!UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("keyword", keyWord);
        params.put("type", type);
        showLoading("");
        StringParamRequest request = new StringParamRequest("https://www.server.example/api/portal/customize/subscribe", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "订阅关键词", 0, mActivity) {
            // A handleType5 reply prepares the VIP dialog through NextVip.
            @Override
            public void handleType5(String response) {
                NextVip();
            }

            @Override
            public void onSuccess(String response) {
                dismissLoading();
                if (JsonResponse.isSuccess(response)) {
                    getMyMonitorList();
                    Intent intent = new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 3);
                    intent.putExtra("key", keyWord);
                    startActivity(intent);
                }
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 添加删除监控
     */
    public void UpdateKeyWord() {
        // Posts the whole remaining keyword list instead of a single change, in a plain map
        // without the position params the other requests start from. The reply only hides loading;
        // the grid is not reloaded.
        Map<String, String> params = new HashMap<>();
        // JSON of subScribleModles, or an empty string once no keyword remains.
        String user_subscribe_data = subScribleModles.size() == 0 ? "" : JSONObject.toJSONString(subScribleModles);
        params.put("keywords", user_subscribe_data);
        showLoading("...");
        StringParamRequest request = new StringParamRequest("https://www.server.example/api/portal/customize/updatekeywords", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "修改推送", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
            }

            @Override
            public void handleLoginRequired(String response) {
                dismissLoading();
                super.handleLoginRequired(response);
                TokenChange(response, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * The button reads "管理" again, the add tile goes back at the end of the list and type returns
     * to 0. The list always ends with one empty DataBean while not editing; addKeyWords opens the
     * add screen when an item with an empty title is tapped.
     */
    private void leaveEditMode() {
        monitor_edit_tv.setText("管理");
        monitor_edit_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.main_tab_select_color));
        monitor_edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_stoke_orange_5dp));
        monitorWidgetFontListBeans.add(monitorWidgetFontListBeans.size(), new MonitorWidgetFontListBean.DataBean());
        type = 0;
    }

    /**
     * 状态管理
     */
    public void UserStatus() {
        // Logged in: restores normal mode with the add tile, then reloads; getMyMonitorList clears
        // the lists again on a success reply. Logged out: only the no-keyword layout is shown and
        // the lists stay as they are.
        if (UserPrefs.isLoggedIn()) {
            leaveEditMode();
            getMyMonitorList();
        } else {
            UiState(0);
        }
    }

    /**
     * Tile tap: the blank add tile opens the add screen (request 201), and a keyword opens its
     * screen with type 2, subtype 1 and request code 202.
     */
    @Override
    public void addKeyWords(int position) {
        if (TextUtils.isEmpty(monitorWidgetFontListBeans.get(position).title)) {
            addWidgetMonitor();
        } else {
            startActivityForResult(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 2).putExtra("key", monitorWidgetFontListBeans.get(position).title).putExtra("subtype", 1), 202);
        }
    }

    /**
     * Delete from edit mode, where the grid has no add tile, so position indexes both
     * monitorWidgetFontListBeans and subScribleModles. The entries are pruned first, since
     * UIDynamicList counts the keyword as still present.
     */
    @Override
    public void deleteKeyWords(int position) {
        UIDynamicList(monitorWidgetFontListBeans.get(position).title);
        monitorWidgetFontListBeans.remove(position);
        subScribleModles.remove(position);
        // Deleting the last keyword ends edit mode, which puts the add tile back and sets type to
        // 0.
        if (monitorWidgetFontListBeans.size() == 0) {
            leaveEditMode();
        }
        // The adapter receives the current mode after every delete.
        monitorWidgetFontAdapter.setEditMode(type);
        // The server receives the whole remaining list on each deletion.
        UpdateKeyWord();
    }

    /**
     * Reloads the grid, subScribleModles and entries from one response. On success all three are
     * cleared, then refilled from the first parsed element. A null element, an exception while
     * parsing or a login-required reply shows the no-keyword layout. A network error shows only a
     * toast and leaves the lists unchanged.
     */
    public void getMyMonitorList() {
        StringParamRequest request = new StringParamRequest("https://www.server.example/api/portal/customize/monitorKeyword", null, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取我的监控", 2, mActivity) {
                    @Override
                    public void handleType5(String response) {
                        NextVip();
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (JsonResponse.isSuccess(response)) {
                            monitorWidgetFontListBeans.clear();
                            subScribleModles.clear();
                            monitorDynamicListBeans.clear();
                            try {
                                List<MonitorWidgetFontListBean> parsedBeans = ResponseParser.parseDataList(response, MonitorWidgetFontListBean.class);
                                MonitorWidgetFontListBean monitorWidgetFontListBean = parsedBeans.get(0);
                                if (monitorWidgetFontListBean != null) {//监控开关
                                    // section_push 1 picks the selected icon; any other value
                                    // picks the plain one.
                                    monitor_have_iv.setImageResource(monitorWidgetFontListBean.section_push == 1 ? monitor_ivs[1] : monitor_ivs[0]);
                                    if (monitorWidgetFontListBean.data != null && monitorWidgetFontListBean.data.size() > 0) {
                                        monitorWidgetFontListBeans.addAll(monitorWidgetFontListBean.data);
                                        // subScribleModles is built before the add tile is
                                        // appended, so it holds real keywords only. Example: data
                                        // with 2 keywords gives 2 models and, in normal mode, 3
                                        // grid items.
                                        for (int i = 0; i < MonitorFragment.this.monitorWidgetFontListBeans.size(); i++) {
                                            subScribleModles.add(new SubScribleModle(MonitorFragment.this.monitorWidgetFontListBeans.get(i).id, MonitorFragment.this.monitorWidgetFontListBeans.get(i).title));
                                        }
                                        // In edit mode the tile stays out, matching the layout
                                        // onClick set when editing began.
                                        if (type == 0) {
                                            monitorWidgetFontListBeans.add(monitorWidgetFontListBeans.size(), new MonitorWidgetFontListBean.DataBean());
                                        }
                                        monitorWidgetFontAdapter.setEditMode(type);
                                        UiState(1);
                                    } else {
                                        // With no keywords, leaveEditMode forces type 0 and leaves
                                        // only the add tile in the grid.
                                        leaveEditMode();
                                        monitorWidgetFontAdapter.setEditMode(type);
                                        UiState(0);
                                    }
                                    // Entries are handled apart from the keyword branch: the empty
                                    // entry view shows whenever monitor is null or empty.
                                    if (monitorWidgetFontListBean.monitor != null && monitorWidgetFontListBean.monitor.size() > 0) {
                                        monitorDynamicListBeans.addAll(monitorWidgetFontListBean.monitor);
                                        monitorDynamicAdapter.notifyDataSetChanged();
                                        monitor_no_data_rl.setVisibility(View.GONE);
                                        monitor_dynamic_rl.setVisibility(View.VISIBLE);
                                    } else {
                                        monitor_no_data_rl.setVisibility(View.VISIBLE);
                                        monitor_dynamic_rl.setVisibility(View.GONE);
                                    }
                                } else {
                                    UiState(0);
                                }
                            } catch (Exception e) {
                                UiState(0);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String response) {
                        super.handleLoginRequired(response);
                        TokenChange(response, 2);
                        UiState(0);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Any SubscribleDataChangeModle on the event bus triggers a full reload.
     */
    @Subscribe
    public void getSubChange(SubscribleDataChangeModle modle) {
        getMyMonitorList();
    }

    /**
     * Runs after initView has created the lists the adapters are built on. It requests the first
     * popular page, sets up the grid, entry and popular lists, then applies the login state.
     */
    @Override
    public void initData() {
        getAllSearch();//获取所有热搜词
        monitorWidgetFontAdapter = new MonitorWidgetFontAdapter(0, monitorWidgetFontListBeans);
        // Three tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        monitor_font_rl.setLayoutManager(gridLayoutManager);
        monitor_font_rl.setHasFixedSize(true);
        monitor_font_rl.setNestedScrollingEnabled(false);
        monitorWidgetFontAdapter.setEditMode(type);//监控小部件状态
        monitorWidgetFontAdapter.setKeyWordsListener(this);
        monitor_font_rl.setAdapter(monitorWidgetFontAdapter);
        monitorDynamicAdapter = new MonitorDynamicAdapter(0, monitorDynamicListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setAutoMeasureEnabled(true);
        monitor_dynamic_rl.setLayoutManager(linearLayoutManager);
        monitor_dynamic_rl.setHasFixedSize(true);
        monitor_dynamic_rl.setNestedScrollingEnabled(false);
        monitorDynamicAdapter.setOnMonitorDynamicClickListener(this);
        monitor_dynamic_rl.setAdapter(monitorDynamicAdapter);

        monitorHotKeyworsAdapter = new MonitorHotKeyworsAdapter(0, allSearchListBeans);
        all_search_listview.setLayoutManager(new LinearLayoutManager(mActivity));
        monitor_dynamic_rl.setNestedScrollingEnabled(false);
        monitorHotKeyworsAdapter.setOnKeywordClickListener(this);
        all_search_listview.setAdapter(monitorHotKeyworsAdapter);
        // UserStatus runs last, after the grid adapter exists, because leaveEditMode and
        // getMyMonitorList change the grid list.
        UserStatus();
    }

    /**
     * Inflates with no parent and keeps the root in view for ChangeTheme.
     */
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_monitor, null);
        return view;
    }

    /**
     * Creates the four list fields and the VIP dialog; initData needs the lists before it builds
     * the adapters.
     */
    @Override
    public void initView(View view) {
        monitorWidgetFontListBeans = new ArrayList<>();
        monitorDynamicListBeans = new ArrayList<>();
        subScribleModles = new ArrayList<>();
        allSearchListBeans = new ArrayList<>();
        // NextVip shows this dialog; its button leads to login or to the VIP purchase.
        vipPermissionDialog = new ReadLimitDialog2(mActivity, (what, args) -> {
            if (!UserPrefs.isLoggedIn()) toLoginActivity(); else startActivity(new Intent(mActivity, VipRechargeActivity.class));
        });
    }

    /**
     * 201 (add screen) reloads only with result 300; 202 (keyword screen) reloads with any result,
     * a cancel included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 300) {
            getMyMonitorList();
        } else if (requestCode == 202) {
            getMyMonitorList();
        }
    }


    /**
     * Edit button: from normal mode with at least one keyword (size above 1, counting the tile),
     * the label becomes "完成", the tile is removed and type becomes 1. With only the tile nothing
     * changes. From edit mode it returns to normal, and the adapter then gets the mode.
     */
    @OnClick({R.id.widget_no_tv, R.id.monitor_edit_tv, R.id.monitor_no_data_refresh, R.id.search_monitor_hot_switch})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monitor_edit_tv:
                if (type == 0) {
                    if (monitorWidgetFontListBeans.size() > 1) {
                        monitor_edit_tv.setText("完成");
                        monitor_edit_tv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
                        monitor_edit_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_orange_5dp));
                        // In normal mode the tile is the last item, so removing index size minus
                        // one drops it.
                        monitorWidgetFontListBeans.remove(monitorWidgetFontListBeans.size() - 1);
                        type = 1;
                    }
                } else {
                    leaveEditMode();
                }
                monitorWidgetFontAdapter.setEditMode(type);

                break;
            case R.id.monitor_no_data_refresh:
                getMyMonitorList();
                break;
            case R.id.search_monitor_hot_switch:
                // A logged-out tap goes to login and returns before the page number changes.
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // Moves to the next page; pager keeps growing with each tap.
                pager++;
                getAllSearch();
                break;
            case R.id.widget_no_tv:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }

                addWidgetMonitor();
                break;
        }
    }

    /**
     * On API 21 and up, keeps the window and lets it draw the status bar background, which
     * setStatusBarColor needs; setWindowTheme then colors it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            window = getActivity().getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setWindowTheme();
    }

    /**
     * Tapping a popular keyword subscribes to it with type "hot_search".
     */
    @Override
    public void onMonitorClick(int position) {
        Search(allSearchListBeans.get(position), "hot_search");
    }

    /**
     * An entry with last_view_num 0 opens straight away. Any other value goes through
     * readMonitorDynamic first, which opens the same screen only on a success reply.
     */
    @Override
    public void onMonitorDynamicClick(int position) {
        if (monitorDynamicListBeans.get(position).last_view_num == 0) {
            startActivityForResult(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 2).putExtra("key", monitorDynamicListBeans.get(position).title).putExtra("subtype", 1), 202);
        } else {
            readMonitorDynamic(monitorDynamicListBeans.get(position).id + "", monitorDynamicListBeans.get(position).title);
        }
    }

    /**
     * Applies the same status bar colors as ChangeTheme but leaves the activity theme alone. When
     * called from onCreate on API 21 and up, window is already set.
     */
    public void setWindowTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UserPrefs.isNightMode()) {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * After login, both the monitored keywords and the popular page reload.
     */
    @Override
    public void toLoginSuccess(Intent data) {
        getMyMonitorList();
        getAllSearch();
    }

}
