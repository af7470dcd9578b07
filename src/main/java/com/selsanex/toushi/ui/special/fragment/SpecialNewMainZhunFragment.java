/*
 * Shows a paged list of articles for one feature id, filtered by area, industry, time and a search
 * keyword, with pull-to-refresh and load-more. newInstance stores the id and starting keyword, and
 * onCreateView reads them back. initView styles the three filter tabs and creates their popups,
 * and initData attaches the adapter and sends the filter-options request and the first list
 * request. Picking a filter or searching resets to page 1, clears the shared recommendList and
 * requests again; each successful page is appended to that list, which the adapter reads directly.
 * Denied responses open a login, membership or notice dialog.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.EventCallback;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import com.selsanex.toushi.pop.SpecialMainIndustryPopwin;
import com.selsanex.toushi.pop.SpecialMainTimePopwin;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainZhunActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialNewMainZhunFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, SpecialMainRecommendListAdapter.RecommendListItemClickListener {
    /**
     * Page number sent with each list request, starting at 1. refreshData resets it to 1 and
     * onLoadMore raises it before requesting. A failed or errored request lowers it again when it
     * is above 1, so the next load-more asks for the same page. Example: at page 3 a load-more
     * sets 4, and if that fails it returns to 3.
     */
    private int page = 1;

    /**
     * 刷新
     */
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 推荐列表
     */
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;

    /**
     * Empty-state panel, shown when page 1 returns no items or when refreshNone runs while page is
     * 1.
     */
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * Loading panel holding the animated image; hidden by any list success that carries data and
     * by refreshNone.
     */
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    /**
     * Target of the animated loading drawable loaded in initView.
     */
    @BindView(R.id.details_iv)
    ImageView details_iv;

    @BindView(R.id.view_special_popwin_ll)
    LinearLayout view_special_popwin_ll;
    /**
     * Module tab container; initView hides it, so only the area, industry and time tabs are shown.
     */
    @BindView(R.id.view_special_popwin_modular_ll)
    LinearLayout view_special_popwin_modular_ll;
    @BindView(R.id.view_special_popwin_modular_tv)
    TextView view_special_popwin_modular_tv;
    @BindView(R.id.view_special_popwin_modular_iv)
    ImageView view_special_popwin_modular_iv;
    @BindView(R.id.view_special_popwin_area_ll)
    LinearLayout view_special_popwin_area_ll;
    /**
     * Area tab label; updateFilterTab sets its text to the chosen area name or the default label,
     * and sets its colour.
     */
    @BindView(R.id.view_special_popwin_area_tv)
    TextView view_special_popwin_area_tv;
    @BindView(R.id.view_special_popwin_industry_tv)
    TextView view_special_popwin_industry_tv;
    @BindView(R.id.view_special_popwin_time_tv)
    TextView view_special_popwin_time_tv;
    @BindView(R.id.view_special_popwin_industry_ll)
    LinearLayout view_special_popwin_industry_ll;
    @BindView(R.id.view_special_popwin_time_ll)
    LinearLayout view_special_popwin_time_ll;


    /**
     * Arrow icons of the three tabs; their drawable comes from filterIconStates, set by
     * updateFilterTab or, when the server offers no options for a tab, by the filter request.
     */
    @BindView(R.id.view_special_popwin_area_iv)
    ImageView view_special_popwin_area_iv;
    @BindView(R.id.view_special_popwin_industry_iv)
    ImageView view_special_popwin_industry_iv;
    @BindView(R.id.view_special_popwin_time_iv)
    ImageView view_special_popwin_time_iv;

    /**
     * 数据为空刷新
     */
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;

    /**
     * 推荐列表
     */
    private List<SpecialMainRecommendListBean.ListBeanX.ListBean> recommendList;
    /**
     * Last parsed list response; only its list field is used, appended to recommendList.
     */
    private SpecialMainRecommendListBean.ListBeanX recommendBean;
    private SpecialMainRecommendListAdapter recommendAdapter;
    /**
     * Feature id read from the arguments and sent as "id" in both the filter request and the list
     * request.
     */
    private String featureId;
    /**
     * Keyword sent with list requests, with null or empty sent as an empty string. Picking any
     * filter clears it, and searchWithKeyword replaces it.
     */
    private String searchKeyword;

    /**
     * 弹窗
     */
    private SpecialFunctionScreenListBean screenFilter;
    /**
     * Popups built once in initPopwins. They receive their options only after the filter request
     * succeeds, and onClick opens one only when screenFilter holds options for it.
     */
    private SpecialMainAreaPopwin areaPopwin;
    private SpecialMainIndustryPopwin industryPopwin;
    private SpecialMainTimePopwin timePopwin;

    /**
     * 筛选项记录
     */
    private String selectedArea;
    /**
     * Each filter is kept as a value and name pair: the value goes into list requests, and the
     * name is shown on the tab. An empty name counts as no selection, so the tab falls back to its
     * default label.
     */
    private String selectedAreaName;
    private String selectedIndustry;
    private String selectedIndustryName;
    private String selectedTime;
    private String selectedTimeName;

    /**
     * Arrow drawables by state: index 0 normal, 1 selected or open, 2 used when the server returns
     * no options for that filter.
     */
    private int[] filterIconStates = {R.drawable.special_recommedn_type_normal_iv, R.drawable.special_recommedn_type_selected_iv, R.drawable.special_recommedn_type_normalnodata_iv};
    /**
     * Created in initView; dismissed by each list success and by refreshNone, so initView must run
     * before any list response arrives.
     */
    private LoadingDialog loadingDialog;

    /**
     * 分享
     */
    private String cachedTitle;
    /**
     * Created in initData; shareListener shows it when a share starts and closes it when the share
     * ends.
     */
    private ProgressDialog shareDialog;
    /**
     * Read in onResume, where a true value closes shareDialog; every resume sets it back to false.
     */
    private boolean shouldCloseShareDialog;
    /**
     * onStart shows shareDialog, and each way a share ends (cancel, error, result) closes it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(shareDialog);

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(shareDialog);
        }
    };

    /**
     * Puts the feature id under "id" and the starting keyword under "search_key"; onCreateView
     * reads them under the same keys. A null keyword is later sent as an empty string.
     */
    public static SpecialNewMainZhunFragment newInstance(String param1, String param2) {
        SpecialNewMainZhunFragment fragment = new SpecialNewMainZhunFragment();
        Bundle args = new Bundle();
        args.putString("id", param1);
        args.putString("search_key", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before delegating to the base class. If they are absent,
        // featureId and searchKeyword stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            featureId = arguments.getString("id");
            searchKeyword = arguments.getString("search_key");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fetches the area, industry and time options available for featureId. The first parsed item
     * becomes screenFilter, and each non-empty option list is handed to its popup. Each missing or
     * empty list greys out its tab label and sets the no-data arrow, and from then on onClick
     * never opens that popup.
     */
    private void requestFilterConditions() {
        Map<String, String> params = new HashMap<>();
        params.put("id", featureId);

        StringParamRequest request = new StringParamRequest("https://www.research-portal.example/api/feature_filter", params,
                AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取筛选条件", 2, mActivity) {
                    @Override
                    public void onSuccess(String response) {
                        // A response without a data object changes nothing, so screenFilter stays
                        // null and none of the three tabs will open.
                        if (JsonResponse.hasDataObject(response)) {
                            screenFilter = ResponseParser.parseDataList(response, SpecialFunctionScreenListBean.class).get(0);
                            if (screenFilter != null) {
                                if (screenFilter.areas != null && screenFilter.areas.size() > 0) {
                                    areaPopwin.setData(screenFilter.areas);
                                } else {
                                    view_special_popwin_area_tv.setTextColor(getActivity().getResources().getColor(R.color.colorTextLighterGray));
                                    view_special_popwin_area_iv.setImageResource(filterIconStates[2]);
                                }
                                if (screenFilter.industry != null && screenFilter.industry.size() > 0) {
                                    industryPopwin.setData(screenFilter.industry);
                                } else {
                                    view_special_popwin_industry_tv.setTextColor(getActivity().getResources().getColor(R.color.colorTextLighterGray));
                                    view_special_popwin_industry_iv.setImageResource(filterIconStates[2]);
                                }
                                if (screenFilter.time != null && screenFilter.time.size() > 0) {
                                    timePopwin.setData(screenFilter.time);
                                } else {
                                    view_special_popwin_time_tv.setTextColor(getActivity().getResources().getColor(R.color.colorTextLighterGray));
                                    view_special_popwin_time_iv.setImageResource(filterIconStates[2]);
                                }
                            }
                        }
                    }

                    // A login-required response goes through the base handling first and then to
                    // TokenChange with type 2.
                    @Override
                    public void handleLoginRequired(String response) {
                        super.handleLoginRequired(response);

                        TokenChange(response, 2);
                    }

                }, new Response.ErrorListener() {

            // A network error only shows a toast; the tabs keep their default look and stay closed
            // to clicks.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        NetworkManager.addRequest(request);
    }

    /**
     * Requests one page of up to 10 articles for featureId with the current keyword and filter
     * values, each empty or null value sent as an empty string. A success appends the new items to
     * recommendList, so pages build up until refreshData or onActivityResult clears it. Every
     * outcome ends by stopping the refresh and load-more indicators, either here or through
     * refreshNone.
     */
    private void requestArticleList() {

        Map<String, String> params = new HashMap<>();
        params.put("id", featureId);
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("keyword", TextUtils.isEmpty(searchKeyword) ? "" : searchKeyword);
        params.put("industry", TextUtils.isEmpty(selectedIndustry) ? "" : selectedIndustry);
        params.put("time", TextUtils.isEmpty(selectedTime) ? "" : selectedTime);
        params.put("area", !TextUtils.isEmpty(selectedArea) ? selectedArea : "");

        StringParamRequest request = new StringParamRequest("https://www.research-portal.example/api/feature_list", params,
                AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取准专区文章列表", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                // The loading dialog is closed on every success, even when the response holds no
                // data.
                clearGifView();
                loadingDialog.dismissDialog();
                if (JsonResponse.hasDataObject(response)) {
                    if (loading_ll_details != null) {
                        loading_ll_details.setVisibility(View.GONE);
                    }
                    if (no_data_rl != null) {
                        no_data_rl.setVisibility(View.GONE);
                    }
                    // Only the first parsed item is used; its list holds this page's articles.
                    recommendBean = ResponseParser.parseDataList(response, SpecialMainRecommendListBean.ListBeanX.class).get(0);
                    if (recommendBean.list != null && recommendBean.list.size() > 0) {
                        recommendList.addAll(recommendBean.list);
                    } else {
                        // An empty later page leaves the items already shown and the empty panel
                        // as they are; only an empty first page shows the empty panel.
                        if (page == 1) {
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The adapter is notified when this page added items or when it is page 1.
                    if (page == 1 || (recommendBean.list != null && recommendBean.list.size() > 0)) {
                        recommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (page == 1) {
                        if (no_data_rl != null) {
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (smartRefreshLayout != null) {
                    // Load-more stays enabled only while the list holds at least one item.
                    // Example: page 1 with 0 items disables it, page 1 with 10 items enables it,
                    // and an empty page 3 leaves it enabled because earlier items remain. Both
                    // indicators are then stopped, whichever one started this request.
                    smartRefreshLayout.setEnableLoadMore(recommendList.size() == 0 ? false : true);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            // Stops loading through refreshNone, which shows the empty panel on page 1, and then
            // hands the response to TokenChange with type 2.
            @Override
            public void handleLoginRequired(String response) {
                super.handleLoginRequired(response);
                refreshNone();
                TokenChange(response, 2);
            }

            // Each of the three handlers stops loading through refreshNone and passes the response
            // to TokenChangeCode. Type 2 here leads to the login dialog, type 1 (handleType2) to
            // the membership dialog, and type 3 (handleType3) to a one-button notice.
            @Override
            public void handleType1(String response) {
                refreshNone();
                TokenChangeCode(response, 2);
            }

            @Override
            public void handleType2(String response) {
                refreshNone();
                //会员，
                TokenChangeCode(response, 1);
            }

            @Override
            public void handleType3(String response) {
                refreshNone();
                TokenChangeCode(response, 3);
            }

            // Rolls back the page raised by onLoadMore; page 1 is never lowered.
            @Override
            public void onFailure() {
                refreshNone();
                if (page > 1) {
                    page--;
                }
            }
        }, new Response.ErrorListener() {

            // Same rollback as onFailure, plus a toast for the network error.
            @Override
            public void onErrorResponse(VolleyError error) {
                refreshNone();
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        NetworkManager.addRequest(request);
    }


    /**
     * Creates the three filter popups. Each selection callback receives the value in args[0] and
     * the display name in args[1]. It stores both, clears the keyword, highlights the tab, then
     * reloads from page 1 with the new filter. Each dismiss listener puts the arrow back to
     * normal, and the label stays highlighted while a name is chosen.
     */
    private void initPopwins() {
        areaPopwin = new SpecialMainAreaPopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                selectedArea = (String) args[0];
                selectedAreaName = (String) args[1];

                resetSearchKeyword();
                // Example: picking an area named X gives text colour state 1, the selected arrow
                // and the label X. Picking an entry with an empty name gives colour state 0, the
                // normal arrow and the default label "地区".
                updateFilterTab(1, TextUtils.isEmpty(selectedAreaName) ? 0 : 1, !TextUtils.isEmpty(selectedAreaName), TextUtils.isEmpty(selectedAreaName) ? "地区" : selectedAreaName);
                refreshData();
            }
        });
        areaPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Passing false means the arrow always returns to its normal state once the popup
                // closes, whatever was picked.
                updateFilterTab(1, TextUtils.isEmpty(selectedAreaName) ? 0 : 1, false, TextUtils.isEmpty(selectedAreaName) ? "地区" : selectedAreaName);
            }
        });
        industryPopwin = new SpecialMainIndustryPopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                selectedIndustry = (String) args[0];
                selectedIndustryName = (String) args[1];

                resetSearchKeyword();
                updateFilterTab(2, TextUtils.isEmpty(selectedIndustryName) ? 0 : 1, !TextUtils.isEmpty(selectedIndustryName), TextUtils.isEmpty(selectedIndustryName) ? "行业" : selectedIndustryName);
                refreshData();
            }
        });
        industryPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterTab(2, TextUtils.isEmpty(selectedIndustryName) ? 0 : 1, false, TextUtils.isEmpty(selectedIndustryName) ? "行业" : selectedIndustryName);
            }
        });
        timePopwin = new SpecialMainTimePopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... args) {
                selectedTime = (String) args[0];
                selectedTimeName = (String) args[1];

                resetSearchKeyword();
                updateFilterTab(3, TextUtils.isEmpty(selectedTimeName) ? 0 : 1, !TextUtils.isEmpty(selectedTimeName), TextUtils.isEmpty(selectedTimeName) ? "时间" : selectedTimeName);
                refreshData();
            }
        });
        timePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterTab(3, TextUtils.isEmpty(selectedTimeName) ? 0 : 1, false, TextUtils.isEmpty(selectedTimeName) ? "时间" : selectedTimeName);
            }
        });
    }

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_special_new_main_column, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // The three tab labels share one size and the fake-bold paint flag.
        view_special_popwin_area_tv.setTextSize(14);
        view_special_popwin_industry_tv.setTextSize(14);
        view_special_popwin_time_tv.setTextSize(14);
        view_special_popwin_area_tv.getPaint().setFakeBoldText(true);
        view_special_popwin_industry_tv.getPaint().setFakeBoldText(true);
        view_special_popwin_time_tv.getPaint().setFakeBoldText(true);
        view_special_popwin_modular_ll.setVisibility(View.GONE);
        view_special_popwin_area_ll.setVisibility(View.VISIBLE);

        // The animated drawable is cached on disk as its original data.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(options).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        // The shared list must exist before initData hands it to the adapter and before any
        // response appends to it.
        recommendList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        // Pull-to-refresh and load-more both call back into this fragment, at onRefresh and
        // onLoadMore.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initPopwins();
    }

    /**
     * Opens a filter popup below its tab only when screenFilter holds options for that filter;
     * until the filter request succeeds, or when the options are empty, a click does nothing.
     * Before showing, the tab is highlighted with the selected arrow, and its current label text
     * is kept.
     */
    @Override
    @OnClick({R.id.view_special_popwin_area_ll, R.id.view_special_popwin_industry_ll, R.id.view_special_popwin_time_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_special_popwin_area_ll:
                if (screenFilter != null && screenFilter.areas != null && screenFilter.areas.size() > 0) {
                    updateFilterTab(1, 1, true, ToastUtils.getText(view_special_popwin_area_tv));
                    areaPopwin.showBelow(view_special_popwin_area_ll);
                }
                break;
            case R.id.view_special_popwin_industry_ll:
                if (screenFilter != null && screenFilter.industry != null && screenFilter.industry.size() > 0) {
                    updateFilterTab(2, 1, true, ToastUtils.getText(view_special_popwin_industry_tv));
                    industryPopwin.showBelow(view_special_popwin_industry_ll);
                }
                break;
            case R.id.view_special_popwin_time_ll:
                if (screenFilter != null && screenFilter.time != null && screenFilter.time.size() > 0) {
                    updateFilterTab(3, 1, true, ToastUtils.getText(view_special_popwin_time_tv));
                    timePopwin.showBelow(view_special_popwin_time_ll);
                }
                break;
        }
    }

    /**
     * Clears the keyword here and in the hosting activity's search box. The cast needs the
     * fragment to be hosted by SpecialNewMainZhunActivity.
     */
    private void resetSearchKeyword() {
        searchKeyword = "";
        ((SpecialNewMainZhunActivity) getActivity()).clearSearchText();
    }

    /**
     * type 1 is area, 2 is industry, and any other value is time. screen_txt_color 0 gives the
     * normal text colour and any other value the highlight colour. screen_icon_color true gives
     * the selected arrow, false the normal one.
     */
    private void updateFilterTab(int type, int screen_txt_color, boolean screen_icon_color, String tabTitle) {
        if (type == 1) {
            view_special_popwin_area_tv.setTextColor(screen_txt_color == 0 ? mActivity.getResources().getColor(R.color.colorText) : mActivity.getResources().getColor(R.color.main_tab_select_color));
            view_special_popwin_area_tv.setText(tabTitle);
            view_special_popwin_area_iv.setImageResource(screen_icon_color ? filterIconStates[1] : filterIconStates[0]);
        } else if (type == 2) {
            view_special_popwin_industry_tv.setTextColor(screen_txt_color == 0 ? mActivity.getResources().getColor(R.color.colorText) : mActivity.getResources().getColor(R.color.main_tab_select_color));
            view_special_popwin_industry_tv.setText(tabTitle);
            view_special_popwin_industry_iv.setImageResource(screen_icon_color ? filterIconStates[1] : filterIconStates[0]);
        } else {
            view_special_popwin_time_tv.setTextColor(screen_txt_color == 0 ? mActivity.getResources().getColor(R.color.colorText) : mActivity.getResources().getColor(R.color.main_tab_select_color));
            view_special_popwin_time_tv.setText(tabTitle);
            view_special_popwin_time_iv.setImageResource(screen_icon_color ? filterIconStates[1] : filterIconStates[0]);
        }
    }

    /**
     * Sets page to 1 and empties the shared list before the request is sent. The adapter is not
     * notified here; a page-1 success or refreshNone notifies it.
     */
    private void refreshData() {
        page = 1;
        recommendList.clear();
        requestArticleList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and the failure handlers lower it again.
        page++;
        requestArticleList();
    }

    @Override
    public void OnItemClick(int position) {
        // The position indexes recommendList directly because the adapter reads that same list;
        // the clicked item's id is passed to the article screen under "id".
        startActivity(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", recommendList.get(position).id));
    }

    /**
     * 是否登录，是否是会员，是否是专家
     */
    public void ShowChooseDialog(String cancel, String sure, String title, String content, int type) {
        // Type 3 shows a one-button notice whose callbacks do nothing. Any other type shows a
        // two-button dialog where only onFailure acts: type 1 opens the recharge screen with
        // request code 101, and every other type goes to login.
        if (type == 3) {
            new HintDialog(mActivity).showTitleMessageOneButton("好的", title, content, new ResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });


        } else {
            new HintDialog(mActivity).showFullTwoButtons(cancel, sure, title, content, new ResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                    if (type == 1) {
                        // onActivityResult reloads the list only when code 101 comes back with
                        // result 102.
                        startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
                    } else {
                        toLoginActivity();
                    }
                }
            });

        }
    }

    /**
     * Reads "msg" from the response JSON and shows it as the dialog content with an empty title.
     * The confirm label is "立即开通" for type 1 and "去登录" otherwise. If the JSON is malformed or has
     * no "msg", the exception is printed and no dialog appears.
     */
    public void TokenChangeCode(String result, int type) {
        JSONObject dataObj;
        try {
            dataObj = new JSONObject(result);
            String msg = dataObj.getString("msg");
            ShowChooseDialog("取消", type == 1 ? "立即开通" : "去登录", "", msg, type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void toLoginSuccess(Intent data) {
        // After a successful login, the list is reloaded from page 1 so it reflects the new
        // session.
        refreshData();
    }

    public void searchWithKeyword(String keyword) { // 搜索的时候非搜索选中项要恢复为全部或清空
        // The three filter values are cleared. Only tabs whose filter has options are reset to
        // their default label, colour and arrow, because tabs without options keep their greyed
        // look. The new keyword is stored before the page-1 reload, so that reload uses it.
        selectedArea = "";
        selectedIndustry = "";
        selectedTime = "";

        if (screenFilter != null) {
            if (screenFilter.areas != null && screenFilter.areas.size() > 0) {
                updateFilterTab(1, 0, false, "地区");
            }
            if (screenFilter.industry != null && screenFilter.industry.size() > 0) {
                updateFilterTab(2, 0, false, "行业");
            }
            if (screenFilter.time != null && screenFilter.time.size() > 0) {
                updateFilterTab(3, 0, false, "时间");
            }
        }
        searchKeyword = keyword;
        refreshData();
    }

    @Override
    public void initData() {
        // The adapter is given recommendList itself, so later appends and clears show up after
        // each notify.
        recommendAdapter = new SpecialMainRecommendListAdapter(0, recommendList);
        recommendAdapter.setOnRecommendListItemClickListener(this);
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(recommendAdapter);
        shareDialog = new ProgressDialog(mActivity);
        // The filter request and the first list request are sent together, and the list request
        // does not wait for the filter options.
        requestFilterConditions();
        requestArticleList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 only for the recharge request (101) returning 102, and only while
        // mActivity is still set.
        if (requestCode == 101 && resultCode == 102) {
            if (mActivity == null) return;

            //重新加载推荐列表
            recommendList.clear();
            page = 1;
            requestArticleList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The share dialog is closed here only when the flag was set, and every resume clears the
        // flag.
        if (shouldCloseShareDialog) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }
        shouldCloseShareDialog = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearGifView();
    }

    /**
     * Shared cleanup for requests that fail or are denied. It stops both indicators, notifies the
     * adapter and hides the loading panel. On page 1 it also shows the empty panel and disables
     * load-more. It calls loadingDialog directly, so initView must already have run.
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

        if (page == 1) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
        loadingDialog.dismissDialog();
    }

    private void clearGifView() {
    }
}
