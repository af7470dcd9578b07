/*
 * Shows a paged, pull-to-refresh list of articles for one feature id, which can be narrowed by
 * area and by enterprise category through two popup filters. onCreateView reads the id from the
 * arguments. initView prepares the views, the empty lists, the refresh layout and the popups.
 * initData attaches the adapter and sends the filter-options request and the first list request.
 * Choosing a filter updates its tab label and calls refreshData, which resets to page 1, clears
 * the rows and reloads. pageNo, recommendList, areaCode and categoryIds are shared by the request
 * builder, the callbacks and the listeners, and server error replies are routed to dialogs through
 * TokenChangeCode and ShowChooseDialog.
 */
package com.selsanex.toushi.ui.special.fragment;

import android.app.ProgressDialog;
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

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.SpecialMainRecommendListAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.SpecialFunctionScreenListBean;
import com.selsanex.toushi.bean.SpecialMainRecommendListBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.pop.SpecialMainAreaPopwin;
import com.selsanex.toushi.pop.categorypop.SpecialMainEnterpriseTypesPopwin;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh, load-more, click and list-item listener, so initView and
 * initData register this instance with the layout and the adapter.
 */
public class SpecialFunctionNoSearchFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener
        , View.OnClickListener, SpecialMainRecommendListAdapter.RecommendListItemClickListener {

    /**
     * Hosts the list; its load-more switch is turned off whenever the accumulated list is empty,
     * or when a page-1 request fails.
     */
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.details_iv)         //gif 动态图片
            ImageView details_iv;
    @BindView(R.id.loading_ll_details)  //页面loading图
            RelativeLayout loading_ll_details;
    @BindView(R.id.no_data_rl)  //无数据
            RelativeLayout no_data_rl;
    @BindView(R.id.no_data_refresh)  //无数据 刷新
            TextView no_data_refresh;
    @BindView(R.id.view_special_popwin_ll) //菜单筛选
            LinearLayout view_special_popwin_ll;
    @BindView(R.id.view_special_popwin_area_ll) //菜单筛选 地区
            LinearLayout view_special_popwin_area_ll;  //地区 item
    @BindView(R.id.view_special_popwin_area_iv)  //地区icon
            ImageView view_special_popwin_area_iv;
    @BindView(R.id.view_special_popwin_area_tv)  //地区text
            TextView view_special_popwin_area_tv;

    @BindView(R.id.view_special_popwin_enterprises_types_ll) //菜单筛选  企业类型
            LinearLayout view_special_popwin_enterprises_types_ll; //企业类型 item
    @BindView(R.id.view_special_popwin_enterprises_types_iv)  //企业类型 icon
            ImageView view_special_popwin_enterprises_types_iv;
    @BindView(R.id.view_special_popwin_enterprises_types_tv)  //企业类型 text
            TextView view_special_popwin_enterprises_types_tv;

    @BindView(R.id.view_special_popwin_modular_ll) //菜单筛选 模块
            LinearLayout view_special_popwin_modular_ll;
    @BindView(R.id.view_special_popwin_modular_iv)
            ImageView view_special_popwin_modular_iv;
    @BindView(R.id.view_special_popwin_modular_tv)
            TextView view_special_popwin_modular_tv;

    @BindView(R.id.view_special_popwin_industry_ll) //菜单筛选 行业
            LinearLayout view_special_popwin_industry_ll;
    @BindView(R.id.view_special_popwin_industry_iv)
            ImageView view_special_popwin_industry_iv;
    @BindView(R.id.view_special_popwin_industry_tv)
            TextView view_special_popwin_industry_tv;

    @BindView(R.id.view_special_popwin_time_ll)  //菜单筛选 时间
            LinearLayout view_special_popwin_time_ll;
    @BindView(R.id.view_special_popwin_time_iv)
            ImageView view_special_popwin_time_iv;
    @BindView(R.id.view_special_popwin_time_tv)
            TextView view_special_popwin_time_tv;

    /**
     * Built in initData around recommendList itself, so code that changes recommendList must then
     * call notifyDataSetChanged for the rows to redraw.
     */
    private SpecialMainRecommendListAdapter recommendAdapter;
    /**
     * Rows accumulated across all loaded pages; onSuccess appends to it and only refreshData
     * clears it.
     */
    private List<SpecialMainRecommendListBean.ListBeanX.ListBean> recommendList;
    /**
     * The most recently parsed page, kept only for inspection inside onSuccess.
     */
    private SpecialMainRecommendListBean.ListBeanX recommendData;
    /**
     * Dismissed at the end of every list request, whether it succeeds or fails.
     */
    private LoadingDialog loadingDialog;

    /**
     * One-based page index sent as "page". onLoadMore raises it before requesting, the failure
     * paths lower it again when it is above 1, and refreshData resets it to 1.
     */
    private int pageNo = 1;
    private ProgressDialog progressDialog;
    /**
     * onResume closes progressDialog only while this flag is true, then clears it.
     */
    private boolean isShow = false;
    /**
     * Taken from the "id" argument and sent as "id" in both requests; it stays null if no
     * arguments were set.
     */
    private String specialId;
    //筛选菜单
    private SpecialMainAreaPopwin areaPopwin;   //地区
    private SpecialMainEnterpriseTypesPopwin enterprisePopwin;  //企业类型

    /**
     * Null until the filter request succeeds; onClick opens a popup only once this holds a
     * non-empty list for that filter.
     */
    private SpecialFunctionScreenListBean screenData;
    /**
     * Holds the enterprise categories chosen last, replaced as a whole on each selection.
     */
    private List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> categoryItems;

    /**
     * A null or empty code means no area filter, and is sent as an empty "area" parameter.
     */
    private String areaCode;
    private String areaName;

    /**
     * Comma-joined category ids, for example "3,7", sent as "category_ids".
     */
    private String categoryIds;
    private String categoryName;

    //图标 默认 选中 没有数据
    private int[] iconResIds = {R.drawable.special_recommedn_type_normal_iv, R.drawable.special_recommedn_type_selected_iv,
            R.drawable.special_recommedn_type_normalnodata_iv};

    /**
     * Requests one page of 10 rows for the current pageNo, area and categories; keyword, industry
     * and time are always sent empty. Success appends rows and sets the empty and load-more
     * states, while each failure path ends in refreshNone.
     */
    private void loadRecommendList() {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("id", specialId);
        jsonMap.put("page", "" + pageNo);
        jsonMap.put("limit", "10");
        jsonMap.put("keyword", "");
        jsonMap.put("industry", "");
        jsonMap.put("time", "");
        // Converts a null filter to an empty string so the map never holds null values.
        jsonMap.put("area", TextUtils.isEmpty(areaCode) ? "" : areaCode);
        jsonMap.put("category_ids", TextUtils.isEmpty(categoryIds) ? "" : categoryIds);
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/feature_list", jsonMap,
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取企业名录文章列表", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                clearGifView();
                loadingDialog.dismissDialog();
                if (JsonResponse.hasDataObject(response)) {
                    if (loading_ll_details != null) {
                        loading_ll_details.setVisibility(View.GONE);
                    }
                    if (no_data_rl != null) {
                        no_data_rl.setVisibility(View.GONE);
                    }
                    // The data is parsed as a list and only its first element is used as the page.
                    recommendData = ResponseParser.parseDataList(response, SpecialMainRecommendListBean.ListBeanX.class).get(0);
                    // A non-empty page is appended. An empty page 1 shows the no-data panel, while
                    // an empty later page leaves the existing rows untouched.
                    if (recommendData.list != null && recommendData.list.size() > 0) {
                        recommendList.addAll(recommendData.list);
                    } else {
                        if (pageNo == 1 && no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is told to redraw when this response added rows, or on page 1,
                    // whose old rows were cleared.
                    if (pageNo == 1 || (recommendData.list != null && recommendData.list.size() > 0)) {
                        recommendAdapter.notifyDataSetChanged();
                    }

                } else {
                    if (pageNo == 1) {
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // 告诉用户界面更新完毕
                if (smartRefreshLayout != null) {
                    // Load-more stays off while no rows are held, so a blank list cannot trigger
                    // page 2.
                    smartRefreshLayout.setEnableLoadMore(recommendList.size() == 0 ? false : true);
                    // Both animations are finished because this one callback serves both
                    // pull-to-refresh and load-more.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure() {
                // refreshNone runs before pageNo is lowered, so a failed page 2 is checked as page
                // 2 and does not show the no-data panel. The rollback then makes the next
                // load-more ask for the same page; for example, 3 drops back to 2 and the next
                // swipe requests 3 again.
                refreshNone();
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void handleType2(String errorMessage) {
                // Maps this reply to dialog type 1, whose confirm button reads "立即开通" and leads to
                // the VIP page.
                refreshNone();
                TokenChangeCode(errorMessage, 1);
            }

            @Override
            public void handleType3(String errorMessage) {
                refreshNone();
                // Type 3 gives a single-button informational dialog.
                TokenChangeCode(errorMessage, 3);
            }

            @Override
            public void handleType1(String errorMessage) {
                refreshNone();
                // Type 2 gives a two-button dialog whose action goes to login.
                TokenChangeCode(errorMessage, 2);
            }

            @Override
            public void handleLoginRequired(String errorMessage) {
                // Runs the handler's default handling first, then stops the list states and shows
                // the login prompt.
                super.handleLoginRequired(errorMessage);
                refreshNone();
                TokenChange(errorMessage, 2);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors get the same page rollback as onFailure, plus a toast.
                refreshNone();
                if (pageNo > 1) {
                    pageNo--;
                }
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        // Queued for asynchronous sending; the callbacks above run later, when the reply arrives.
        NetworkManager.addRequest(request);
    }

    /**
     * 筛选条件
     */
    private void loadFilterConditions() {
        // Starts from the position parameters supplied by AppConfig and adds the feature id.
        Map<String, String> jsonMap = AppConfig.getPositionParams();
        jsonMap.put("id", specialId);
        StringParamRequest request = new StringParamRequest("https://www.service.example/api/feature_filter",
                jsonMap, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取筛选条件", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                if (JsonResponse.hasDataObject(response)) {
                    // As with the list, only the first parsed element is used.
                    screenData = ResponseParser.parseDataList(response, SpecialFunctionScreenListBean.class).get(0);
                    if (screenData != null) {
                        // When there are no areas, the tab is greyed out and given the no-data
                        // icon (index 2). Because onClick then never opens the popup, this look
                        // stays in place.
                        if (screenData.areas != null && screenData.areas.size() > 0) {
                            areaPopwin.setData(screenData.areas);
                        } else {
                            //没有数据
                            view_special_popwin_area_tv.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                            view_special_popwin_area_iv.setImageResource(iconResIds[2]);
                        }

                        // Same rule for categories: data feeds the popup, and no data greys the
                        // tab.
                        if (screenData.category != null && screenData.category.size() > 0) {
                            enterprisePopwin.setCategories(screenData.category);
                        } else {
                            view_special_popwin_enterprises_types_iv.setImageResource(iconResIds[2]);
                            view_special_popwin_enterprises_types_tv.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                        }
                    }
                }
            }

            @Override
            public void handleLoginRequired(String errorMessage) {
                super.handleLoginRequired(errorMessage);
                TokenChange(errorMessage, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure only a toast is shown; screenData stays null, so both filter
                // tabs do nothing when tapped.
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * 初始化气泡菜单
     */
    private void initPopwins() {
        //地区 初始化
        areaPopwin = new SpecialMainAreaPopwin(mActivity, (fromWhichPage, intents) -> {
            //设置地区选项  点击item
            areaCode = (String) intents[0];
            // The area popup passes the code at index 0 and the display name at index 1. An empty
            // name counts as no selection, so the label falls back to "地区" in the normal colour.
            areaName = (String) intents[1];
            updateFilterLabel(1, !TextUtils.isEmpty(areaName) ? 1 : 0, !TextUtils.isEmpty(areaName),
                    TextUtils.isEmpty(areaName) ? "地区" : areaName);
            // Any new area choice reloads the list from page 1.
            refreshData();
        });
        // On dismiss the icon returns to the unselected arrow, while the text colour still shows
        // whether an area is chosen.
        areaPopwin.setOnDismissListener(() -> {
            updateFilterLabel(1, !TextUtils.isEmpty(areaName) ? 1 : 0, false,
                    TextUtils.isEmpty(areaName) ? "地区" : areaName);
        });
        // The category popup passes the chosen items as a list at index 0.
        enterprisePopwin = new SpecialMainEnterpriseTypesPopwin(mActivity, (fromWhichPage, intents) -> {
            //设置企业类型选项  点击item
            List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean> items =
                    (List<SpecialFunctionScreenListBean.CategoryBean.ItemsBean>) intents[0];
            categoryItems.clear();
            categoryItems.addAll(items);
            if (categoryItems.size() > 0) {
                // Joins every chosen id with commas; items with ids 3, 7 and 9 give "3,7,9".
                for (int i = 0; i < categoryItems.size(); i++) {
                    if (i == 0) {
                        categoryIds = categoryItems.get(i).id;
                    } else {
                        categoryIds = categoryIds + "," + categoryItems.get(i).id;
                    }

                }
                // The label shows only the first chosen item's name, even when several are chosen.
                categoryName = categoryItems.get(0).name;
                updateFilterLabel(2, !TextUtils.isEmpty(categoryName) ? 1 : 0, !TextUtils.isEmpty(categoryName),
                        !TextUtils.isEmpty(categoryName) ? categoryName : "企业类型");
            } else {
                // An empty selection clears both fields, so the next request sends an empty
                // "category_ids".
                categoryName = "";
                categoryIds = "";
                updateFilterLabel(2, !TextUtils.isEmpty(categoryName) ? 1 : 0, !TextUtils.isEmpty(categoryName),
                        !TextUtils.isEmpty(categoryName) ? categoryName : "企业类型");
            }
            refreshData();
        });
        // Same dismiss rule as the area tab: colour reflects the selection, and the icon returns
        // to unselected.
        enterprisePopwin.setOnDismissListener(() -> {
            updateFilterLabel(2, !TextUtils.isEmpty(categoryName) ? 1 : 0, false,
                    TextUtils.isEmpty(categoryName) ? "企业类型" : categoryName);
        });
    }

    /**
     * Stores the id under "id", the key that onCreateView reads back.
     */
    public static SpecialFunctionNoSearchFragment newInstance(String id) {
        SpecialFunctionNoSearchFragment fragment = new SpecialFunctionNoSearchFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置筛选项
     *
     * @param filterType  1   地区    2    企业类型
     * @param status      1    选中颜色     其他  默认颜色
     * @param isSelected  是否选中  true 选中
     * @param titleSelect 显示文字
     */
    private void updateFilterLabel(int filterType, int status, boolean isSelected,
                                   String titleSelect) {
        // status picks the text colour and isSelected picks the icon (index 1 selected, 0 normal).
        // For example, (1, 1, true, "x") gives the area tab the highlight colour, the text "x" and
        // the selected icon. filterType values other than 1 and 2 change nothing.
        if (filterType == 1) {
            //地区
            view_special_popwin_area_tv.setTextColor(status == 1 ?
                    mActivity.getResources().getColor(R.color.main_tab_select_color) :
                    mActivity.getResources().getColor(R.color.colorText));
            //设置显示文字
            view_special_popwin_area_tv.setText(titleSelect);
            //icon
            view_special_popwin_area_iv.setImageResource(isSelected ? iconResIds[1] : iconResIds[0]);
        } else if (filterType == 2) {
            //企业类型
            view_special_popwin_enterprises_types_tv.setTextColor(status == 1 ?
                    mActivity.getResources().getColor(R.color.main_tab_select_color) :
                    mActivity.getResources().getColor(R.color.colorText));
            //设置显示文字
            view_special_popwin_enterprises_types_tv.setText(titleSelect);
            //icon
            view_special_popwin_enterprises_types_iv.setImageResource(isSelected ? iconResIds[1] : iconResIds[0]);
        }
    }


    //刷新
    private void refreshData() {
        // Resetting the page before loading makes onSuccess apply its page-1 rules; clearing first
        // keeps old rows from mixing with the new first page.
        pageNo = 1;
        recommendList.clear();
        loadRecommendList();
    }

    @Override
    public void OnItemClick(int position) {
        // position indexes recommendList, the same list the adapter displays.
        startActivity(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", recommendList.get(position).id));
    }

    public void ShowChooseDialog(String cancleStr, String affirmStr, String messageStr, String title, int type) {
        // Type 3 shows a one-button notice whose callbacks do nothing.
        if (type == 3) {
            new HintDialog(mActivity).showTitleMessageOneButton("好的", messageStr, title, new ResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // Every other type shows two buttons, and only the onFailure callback acts.
            new HintDialog(mActivity).showFullTwoButtons(cancleStr, affirmStr, messageStr, title, new ResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    if (type == 1) {
                        // Request code 101 is matched in onActivityResult, where result code 102
                        // reloads the list.
                        startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
                    } else {
                        toLoginActivity();
                    }
                }
            });
        }
    }


    //区分状态码
    public void TokenChangeCode(String errorMessage, int type) {
        // Reads "msg" from the JSON error body and shows it as the dialog title with an empty
        // message. If the body is not JSON or has no "msg", no dialog appears and only the stack
        // trace is printed.
        String cancle = "取消";
        String affirm = type == 1 ? "立即开通" : "去登录";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(errorMessage);
            String messageStr = jsonObject.getString("msg");
            ShowChooseDialog(cancle, affirm, "", messageStr, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // recommendList is created in initView, so initView must have run before this point, or
        // the adapter would receive null.
        recommendAdapter = new SpecialMainRecommendListAdapter(0, recommendList);
        recommendAdapter.setOnRecommendListItemClickListener(this);
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(recommendAdapter);

        progressDialog = new ProgressDialog(mActivity);
        // Both requests go out at once and their replies can arrive in either order; the list
        // request does not wait for the filter options.
        loadFilterConditions();
        loadRecommendList();
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without a parent, so root layout parameters from a container are not
        // applied.
        return inflater.inflate(R.layout.fragment_special_new_main_column, null);
    }

    @Override
    public void initView(View mineView) {
        // Both visible filter labels get the same size and a simulated bold weight.
        view_special_popwin_area_tv.setTextSize(14);
        view_special_popwin_enterprises_types_tv.setTextSize(14);

        view_special_popwin_area_tv.getPaint().setFakeBoldText(true); // 加粗
        view_special_popwin_enterprises_types_tv.getPaint().setFakeBoldText(true); // 加粗
        //筛选条
        view_special_popwin_modular_ll.setVisibility(View.GONE);
        view_special_popwin_industry_ll.setVisibility(View.GONE);
        view_special_popwin_time_ll.setVisibility(View.GONE);
        view_special_popwin_area_ll.setVisibility(View.VISIBLE);
        view_special_popwin_enterprises_types_ll.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        // Loads the animated loading image into the loading panel, caching the source data on
        // disk.
        Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(options).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        // Both lists are created here; the adapter and the category callback rely on them being
        // non-null.
        recommendList = new ArrayList<>();
        categoryItems = new ArrayList<>();
        // 初始化列表刷新控件
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more starts on; the first list response then switches it off if no rows came back.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initPopwins();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after VipRechargeActivity, started with 101, returns result 102.
        if (requestCode == 101 && resultCode == 102) {
            if (mActivity == null) {
                return;
            }
            refreshData();
        }
    }

    /**
     * Bound to the two tab layouts. Each tap first highlights the tab, keeping its current text,
     * then opens the matching popup below it, but only when that filter has options.
     */
    @OnClick({R.id.view_special_popwin_area_ll, R.id.view_special_popwin_enterprises_types_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_special_popwin_area_ll:
                if (screenData != null) {
                    if (screenData.areas != null && screenData.areas.size() > 0) {
                        updateFilterLabel(1, 1, true, ToastUtils.getText(view_special_popwin_area_tv));
                        areaPopwin.showBelow(view_special_popwin_area_ll);
                    }
                }

                break;
            case R.id.view_special_popwin_enterprises_types_ll:
                if (screenData != null && screenData.category != null && screenData.category.size() > 0) {
                    updateFilterLabel(2, 1, true, ToastUtils.getText(view_special_popwin_enterprises_types_tv));
                    enterprisePopwin.showBelow(view_special_popwin_enterprises_types_ll);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is read before the base class builds the view, so it is already set when the
        // later setup code sends the requests.
        Bundle bundle = this.getArguments();//得到从Activity传来的数据
        if (bundle != null) {
            specialId = bundle.getString("id");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearGifView();
    }

    private void clearGifView() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading; the failure paths undo this step.
        pageNo++;
        loadRecommendList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh behaves like a filter change: back to page 1 with the rows cleared.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the progress dialog only if the flag is set; the flag is then reset either way.
        if (isShow) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        isShow = false;
    }

    /**
     * Shared end state for failed list requests: it stops both animations, redraws the rows, hides
     * the loading panel and dismisses the loading dialog. On page 1 it also shows the no-data
     * panel and disables load-more.
     */
    public void refreshNone() {
        clearGifView();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
                // Called only inside the no_data_rl null check, with no null check of its own on
                // smartRefreshLayout.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
        loadingDialog.dismissDialog();
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // After a successful login the list is reloaded from page 1.
        refreshData();
    }
}
