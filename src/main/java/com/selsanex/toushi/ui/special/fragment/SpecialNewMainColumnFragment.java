/*
 * Shows a paged, filterable article list for one category, with three dropdown filter tabs
 * (module, industry, time) above it, inside a host search activity. onCreateView reads the
 * category id and an initial keyword from the arguments bundle. initView builds the refresh
 * layout, the list and the three popups, and initData attaches the adapter and sends one
 * filter-options request and the first page request. Picking a filter, searching a keyword,
 * pulling to refresh, returning from the recharge screen or logging in all reload through
 * refreshData, while load-more only moves to the next page. Picking a filter clears the keyword
 * and a keyword search clears the filter ids, so each request carries whichever of the two was set
 * last.
 */
package com.selsanex.toushi.ui.special.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import app.event.bus.Subscribe;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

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
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.pop.SpecialMainIndustryPopwin;
import com.selsanex.toushi.pop.SpecialMainModularPopwin;
import com.selsanex.toushi.pop.SpecialMainTimePopwin;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.special.activity.SpecialNewMainColumnActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh, load-more, row-click and view-click listener, so every callback
 * reads and writes the same page, list and filter fields.
 */
public class SpecialNewMainColumnFragment extends BaseFragment implements OnLoadMoreListener,
        OnRefreshListener, SpecialMainRecommendListAdapter.RecommendListItemClickListener, View.OnClickListener {
    /**
     * 所有栏目
     */
    @BindView(R.id.view_special_popwin_ll)
    LinearLayout view_special_popwin_ll;

    // 栏目 状态切换图片
    private int[] stateIcons = new int[]{
            R.drawable.special_recommedn_type_normal_iv,
            R.drawable.special_recommedn_type_selected_iv,
            R.drawable.special_recommedn_type_normalnodata_iv
    };
    /**
     * 弹框
     */
    private ProgressDialog progressDialog;
    private String pendingText;
    /**
     * onResume reads this flag: when it is set, the share progress dialog is closed, and the flag
     * is then cleared.
     */
    private boolean sharePending;
    /**
     * Created in initView and dismissed by every list success and by refreshNone, so it must exist
     * before any list response can arrive.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    /**
     * Stays null until the filter request succeeds; onClick and searchByKeyword check it, so the
     * filter tabs do nothing before the options arrive.
     */
    private SpecialFunctionScreenListBean filterListBean;
    /**
     * Holds only the most recent page response; its items are copied into recommendList.
     */
    private SpecialMainRecommendListBean.ListBeanX recommendListBean;
    /**
     * Created in initView and handed to the adapter as the same object, so the shown rows change
     * only through clear or addAll on this list followed by notifyDataSetChanged.
     */
    private List<SpecialMainRecommendListBean.ListBeanX.ListBean> recommendList;
    /**
     * colId, industryId and timeId go into the list request, as empty strings when unset; the
     * matching name fields only drive the tab labels; categoryId and searchKey are first filled
     * from the arguments.
     */
    private String colId,modularName,industryId,industryName,timeId,timeName,categoryId,searchKey,keywordType,provinceName;

    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;

    @BindView(R.id.view_special_popwin_modular_iv)
    ImageView view_special_popwin_modular_iv;
    @BindView(R.id.view_special_popwin_industry_iv)
    ImageView view_special_popwin_industry_iv;
    @BindView(R.id.view_special_popwin_time_iv)
    ImageView view_special_popwin_time_iv;
    @BindView(R.id.view_special_popwin_modular_tv)
    TextView view_special_popwin_modular_tv;
    @BindView(R.id.view_special_popwin_industry_tv)
    TextView view_special_popwin_industry_tv;
    @BindView(R.id.view_special_popwin_time_tv)
    TextView view_special_popwin_time_tv;
    @BindView(R.id.view_special_popwin_modular_ll)
    LinearLayout view_special_popwin_modular_ll;
    @BindView(R.id.view_special_popwin_industry_ll)
    LinearLayout view_special_popwin_industry_ll;
    @BindView(R.id.view_special_popwin_time_ll)
    LinearLayout view_special_popwin_time_ll;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;




    private SpecialMainModularPopwin modularPopwin;
    private SpecialMainIndustryPopwin industryPopwin;
    private SpecialMainTimePopwin timePopwin;
    private SpecialMainRecommendListAdapter recommendAdapter;
    /**
     * 1-based page index: refreshData sets it to 1, onLoadMore increments it before the request,
     * and the failure paths step it back by one when it is above 1, so a failed load-more asks for
     * the same page next time.
     */
    private int page = 1;




    @Override
    public void OnItemClick(int position) {
                // Opens the article detail screen with the clicked item's id under the "id" extra;
                // position indexes recommendList, the list the adapter shows.
                startActivity(new Intent(mActivity, ArticalInfoActivity.class)
                        .putExtra("id", recommendList.get(position).id));
    }




    /**
     * 加载筛选条件
     */
    private void loadFilterConditions() {
        // categoryId + "" sends the text "null" instead of throwing when no category argument was
        // given.
        Map<String, String> map = new HashMap<>();
        map.put("id", categoryId + "");
        NetworkManager.addRequest(new StringParamRequest("https://www.column-app.example/api/feature_pro_filter", map, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this,
                "获取区域专区筛选条件", 2, mActivity) {
            @Override
            public void onSuccess(String responseStr) {
                if (JsonResponse.hasDataObject(responseStr)) {
                    // Only the first parsed element is used; it carries the three option groups
                    // cols, industry and time.
                    filterListBean = ResponseParser.parseDataList(responseStr, SpecialFunctionScreenListBean.class).get(0);
                    if (filterListBean != null) {
                        // A group with options feeds its popup; an empty or missing group greys
                        // the tab text and shows the third state icon, and onClick then refuses to
                        // open that tab.
                        if (filterListBean.cols != null && filterListBean.cols.size() > 0) {
                            modularPopwin.setData(filterListBean.cols);
                        } else {
                            view_special_popwin_modular_tv.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                            view_special_popwin_modular_iv.setImageResource(stateIcons[2]);
                        }
                        if (filterListBean.industry != null && filterListBean.industry.size() > 0) {
                            industryPopwin.setData(filterListBean.industry);
                        } else {
                            view_special_popwin_industry_tv.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                            view_special_popwin_industry_iv.setImageResource(stateIcons[2]);
                        }
                        if (filterListBean.time != null && filterListBean.time.size() > 0) {
                            timePopwin.setData(filterListBean.time);
                        } else {
                            view_special_popwin_time_tv.setTextColor(getResources().getColor(R.color.colorTextLighterGray));
                            view_special_popwin_time_iv.setImageResource(stateIcons[2]);
                        }
                    }
                }
            }

            @Override
            public void handleLoginRequired(String resultMsg) {
                // The base handler reacts first, then TokenChange gets the message with code 2.
                super.handleLoginRequired(resultMsg);
                TokenChange(resultMsg, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only a toast is shown; filterListBean stays null, so every filter tab stays
                // inert until the fragment reloads.
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        }));
    }


    /**
     * Sends the category, the page, a fixed page size of 10, the keyword and the three filter ids,
     * each null or empty value as an empty string so every key is present. Results are appended,
     * so a fresh query needs page 1 and an empty list first, which refreshData arranges.
     */
    private void loadArticleList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", categoryId + "");
        map.put("page", page + "");
        map.put("limit", "10");
        map.put("keyword", TextUtils.isEmpty(searchKey) ? "" : searchKey );
        map.put("col_id", TextUtils.isEmpty(colId) ? "" : colId );
        map.put("industry", TextUtils.isEmpty(industryId) ? "" : industryId );
        map.put("time", TextUtils.isEmpty(timeId) ? "" : timeId);
        NetworkManager.addRequest(new StringParamRequest("https://www.column-app.example/api/feature_pro_list", map, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this,
                "获取区域专区文章列表", 2, mActivity) {
            // Each special result type stops the loading UI, then opens a dialog: type 1 uses code
            // 2 (login button), type 2 uses code 1 (recharge button), type 3 uses code 3
            // (single-button notice).
            @Override
            public void handleType1(String resultMsg) {
                refreshNone();
                TokenChangeCode(resultMsg, 2);
            }

            @Override
            public void handleType2(String resultMsg) {
                refreshNone();
                TokenChangeCode(resultMsg, 1);
            }

            @Override
            public void handleType3(String resultMsg) {
                refreshNone();
                TokenChangeCode(resultMsg, 3);
            }
            @Override
            public void onFailure() {
                // refreshNone runs before page is lowered, so on a failed page-2 load it still
                // sees page 2 and leaves the no-data view hidden.
                refreshNone();
                // Undoes the increment from onLoadMore; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
            @Override
            public void onSuccess(String responseStr) {
                // Loading indicators are cleared first, whatever the response contains.
                clearGifView();
                loadingDialog.dismissDialog();
                if(JsonResponse.hasDataObject(responseStr)) {
                    if (loading_ll_details != null) {
                        loading_ll_details.setVisibility(View.GONE);
                    }
                    if (no_data_rl != null) {
                        no_data_rl.setVisibility(View.GONE);
                    }
                    // Worked case: the list holds 10 rows and page 2 returns 10 items, so addAll
                    // below makes 20 and the adapter is notified at the second size check.
                    recommendListBean = ResponseParser.parseDataList(responseStr, SpecialMainRecommendListBean.ListBeanX.class).get(0);
                    // An empty page still notifies the adapter; the no-data view appears only for
                    // page 1, so an empty later page keeps the rows already loaded.
                    if (recommendListBean.list != null && recommendListBean.list.size() > 0) {
                        recommendList.addAll(recommendListBean.list);
                    } else {
                        recommendAdapter.notifyDataSetChanged();
                        if (page == 1) {
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (recommendListBean.list != null && recommendListBean.list.size() > 0) {
                        recommendAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A response without a data object is handled like an empty page.
                    recommendAdapter.notifyDataSetChanged();
                    if(page == 1){
                        if(no_data_rl != null){
                            no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (smartRefreshLayout != null) {
                    // Load-more is turned off only while the whole list is empty. Both finish
                    // calls run because this one callback serves both pull-to-refresh and
                    // load-more.
                    smartRefreshLayout.setEnableLoadMore(recommendList.size()== 0 ? false : true);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void handleLoginRequired(String resultMsg) {
                super.handleLoginRequired(resultMsg);
                refreshNone();
                TokenChange(resultMsg, 2);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Same rollback as onFailure, plus a toast for the network error.
                refreshNone();
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        }));
    }

    /**
     * 初始化筛选控件
     */
    private void initPopwins() {
        // obj[0] is the chosen column id and obj[1] its display name; an empty name gives the
        // placeholder label in normal colour, a non-empty one highlights the tab and shows the
        // selected icon.
        modularPopwin = new SpecialMainModularPopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... obj) {
                // 点击模块后刷新数据列表 并且调整模块条件
                colId = (String) obj[0];
                modularName = (String) obj[1];
                // Clearing the keyword first makes the following request filter by the selected
                // options only.
                clearSearchKeyword();
                updateFilterTab(1, TextUtils.isEmpty(modularName) ? 0 : 1, TextUtils.isEmpty(modularName) ? false : true, TextUtils.isEmpty(modularName) ? "模块" : modularName);
                refreshData();
            }
        });
        // 移除模块条件--消失调整模块条件
        modularPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Keeps the highlight when a value is chosen but puts the icon back to the
                // unselected state that onClick changed when it opened the popup.
                updateFilterTab(1, TextUtils.isEmpty(modularName) ? 0 : 1, false, TextUtils.isEmpty(modularName) ? "模块" : modularName);
            }
        });

        // Same flow as the module popup, for the industry tab (tab 2) and industryId.
        industryPopwin = new SpecialMainIndustryPopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... obj) {
                // 点击行业后刷新数据列表 并且调整行业条件
                industryId = (String) obj[0];
                industryName = (String) obj[1];
                clearSearchKeyword();
                updateFilterTab(2, TextUtils.isEmpty(industryName) ? 0 : 1, TextUtils.isEmpty(industryName) ? false : true, TextUtils.isEmpty(industryName) ? "行业" : industryName);
                refreshData();
            }
        });
        // 移除行业条件--消失调整行业条件
        industryPopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterTab(2, TextUtils.isEmpty(industryName) ? 0 : 1, false, TextUtils.isEmpty(industryName) ? "行业" : industryName);
            }
        });

        // Same flow again, for the time tab (tab 3) and timeId.
        timePopwin = new SpecialMainTimePopwin(mActivity, new EventCallback() {
            @Override
            public void dispatch(int what, Object... obj) {
                // 点击时间后刷新数据列表 并且调整时间条件
                timeId = (String) obj[0];
                timeName = (String) obj[1];
                clearSearchKeyword();
                updateFilterTab(3, TextUtils.isEmpty(timeName) ? 0 : 1, TextUtils.isEmpty(timeName) ? false : true, TextUtils.isEmpty(timeName) ? "时间" : timeName);
                refreshData();
            }
        });
        // 移除时间条件--消失调整时间条件
        timePopwin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateFilterTab(3, TextUtils.isEmpty(timeName) ? 0 : 1, false, TextUtils.isEmpty(timeName) ? "时间" : timeName);
            }
        });
    }

    /**
     * Stores the choice under "isboolean", sets theme_1 or theme_2 on the activity, then
     * cross-fades: a snapshot of the window is laid over it and faded out over 400 ms while
     * ColorUiUtil repaints the views beneath with the new theme.
     */
    private void applyTheme(boolean result){
        try {
            if (!result) {
                SpUtils.putData(mActivity, "isboolean", false);
                getActivity().setTheme(R.style.theme_1);
                com.smarttop.library.utils.Logger.log("", "theme_1");
            } else {
                // Only the true branch also sets the status bar colour, the title colour and
                // visible system UI flags.
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.linear_bg));
                getActivity().getWindow().setTitleColor(getResources().getColor(R.color.colorWhite));
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.putData(mActivity, "isboolean", true);
                getActivity().setTheme(R.style.theme_2);
                com.smarttop.library.utils.Logger.log("", "theme_2");
            }
            // The snapshot is taken after setTheme but before changeTheme runs at animation start,
            // so the overlay still shows the old colours while the views repaint.
            final View decorView = mActivity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // createBitmap copies the drawing cache, so the copy stays valid after the cache
                // is disabled on the next line.
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (null != bitmap && decorView instanceof ViewGroup) {
                    final View view = new View(mActivity.getApplicationContext());
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    view.setBackgroundDrawable(drawable);
                    ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(view, p);
                    // The overlay is removed and the bitmap recycled only when the fade ends; the
                    // bitmap is not used after that.
                    view.animate().alpha(0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            ColorUiUtil.changeTheme(decorView, mActivity.getTheme());
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ((ViewGroup) decorView).removeView(view);
                            bitmap.recycle();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    }).start();
                }
            } else {
                //旧机型则不展示动画
                ColorUiUtil.changeTheme(decorView, mActivity.getTheme());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the four values under the keys that onCreateView reads; fragment arguments are kept
     * when the framework recreates the fragment.
     */
    public static SpecialNewMainColumnFragment newInstance(String categoryId,String searchKey,String keywordType,String provinceName) {
        SpecialNewMainColumnFragment fragment = new SpecialNewMainColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("search_key", searchKey);
        bundle.putString("keyword_type", keywordType);
        bundle.putString("province_name", provinceName);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Casts the host to SpecialNewMainColumnActivity, so any other host activity fails here; it
     * also empties the host's search box so the box matches searchKey.
     */
    private void clearSearchKeyword(){
        searchKey = "";
        ((SpecialNewMainColumnActivity)getActivity()).clearSearchText();
    }

    // 更新筛选控件的文本
    private void updateFilterTab(int position, int state, boolean isSelected, String text) {
        // position 1 is the module tab, 2 the industry tab and any other value the time tab; state
        // 1 picks the highlight colour, any other state the normal colour; isSelected picks icon 1
        // over icon 0, and the no-options icon 2 is never set here.
        if (position == 1) {
            view_special_popwin_modular_tv.setTextColor(state == 1 ? mActivity.getResources().getColor(R.color.main_tab_select_color) : mActivity.getResources().getColor(R.color.colorText));
            view_special_popwin_modular_tv.setText(text);
            view_special_popwin_modular_iv.setImageResource(isSelected ? stateIcons[1] : stateIcons[0]);
        } else if (position == 2) {
            view_special_popwin_industry_tv.setTextColor(state == 1 ? mActivity.getResources().getColor(R.color.main_tab_select_color) : mActivity.getResources().getColor(R.color.colorText));
            view_special_popwin_industry_tv.setText(text);
            view_special_popwin_industry_iv.setImageResource(isSelected ? stateIcons[1] : stateIcons[0]);
        } else {
            view_special_popwin_time_tv.setTextColor(state == 1 ? mActivity.getResources().getColor(R.color.main_tab_select_color) : mActivity.getResources().getColor(R.color.colorText));
            view_special_popwin_time_tv.setText(text);
            view_special_popwin_time_iv.setImageResource(isSelected ? stateIcons[1] : stateIcons[0]);
        }
    }

    /**
     * The order matters: loadArticleList reads page and only appends, so the reset and the clear
     * must come before the request.
     */
    private void refreshData() {
        page = 1;
        recommendList.clear();
        loadArticleList();
    }

    /**
     * 切换主题
     *
     * @param model
     */
    @SuppressLint("NewApi")
    @Subscribe
    public void ChangeTheme(ThemeChangeModel model) {
        // Event-bus handler: isCheck true applies theme_2, false applies theme_1.
        applyTheme(model.isCheck());
    }


    /**
     * Code 3 shows a single-button notice whose callbacks do nothing, and the cancel label is
     * unused. Any other code shows two buttons where only onFailure acts: code 1 opens
     * VipRechargeActivity with request 101, answered in onActivityResult, and every other code
     * calls toLoginActivity.
     */
    public void ShowChooseDialog(String cancel, String sure, String title, String errormsg, int rescode) {
        if (rescode == 3) {
            new HintDialog(mActivity).showTitleMessageOneButton("好的", title, errormsg, new ResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            new HintDialog(mActivity).showFullTwoButtons(cancel, sure,
                    title, errormsg, new ResultCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure() {
                            if (rescode == 1) {
                                // 只有会员才可以 跳转到我的-->充值会员
                                startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
                            } else {
                                toLoginActivity();
                            }
                        }
                    });
        }
    }

    /**
     * resultMsg must be a JSON object with a "msg" string; if it fails to parse or has no "msg",
     * the exception is printed and no dialog appears. Code 1 puts the recharge label on the
     * confirm button, every other code the login label.
     */
    public void TokenChangeCode(String resultMsg, int rescode) {
        try {
            JSONObject obj = new JSONObject(resultMsg);
            String errormsg = obj.getString("msg");
            ShowChooseDialog("取消", rescode == 1 ? "立即开通" : "去登录", "", errormsg, rescode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 初始化数据
    @Override
    public void initData() {
        // Needs recommendList from initView, because the adapter keeps that exact list object; the
        // two requests below are sent together and can finish in either order.
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        recommendAdapter = new SpecialMainRecommendListAdapter(0, recommendList);
        recommendAdapter.setOnRecommendListItemClickListener(this);
        subscribe_rl.setAdapter(recommendAdapter);
        progressDialog = new ProgressDialog(mActivity);
        loadFilterConditions();
        loadArticleList();
    }


    /**
     * Inflating with a null parent means the layout root's XML layout params are not resolved
     * against a container.
     */
    @Override
    public View initFragment(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_new_main_column, null);
    }

    // 获取控件 点击事件
    @Override
    public void initView(View view) {
        // setTextSize with no unit uses sp.
        view_special_popwin_modular_tv.setTextSize(12);
        view_special_popwin_industry_tv.setTextSize(12);
        view_special_popwin_time_tv.setTextSize(12);
        // 加载gif
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        // DiskCacheStrategy.DATA caches the loading animation's source data on disk so later loads
        // skip decoding it again.
        Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(options).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        recommendList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more starts on and is switched by each list response from then on.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initPopwins();
    }

    /**
     * Pull-to-refresh always restarts from page 1 with the current filters or keyword.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; the failure paths lower it again.
        page++;
        loadArticleList();
    }

    /**
     * Shows progressDialog when sharing starts and closes it on result, error or cancel;
     * progressDialog is created in initData.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    /**
     * Public entry for the host's search: clears the three filter ids and resets to the
     * placeholder only those tabs whose group has options, so greyed tabs stay grey. If the
     * options have not loaded, no tab changes. Then the keyword is stored and the list reloads
     * from page 1.
     */
    public void searchByKeyword(String keyword) {
        colId = "";
        industryId = "";
        timeId = "";
        if (filterListBean != null) {
            if (filterListBean.cols != null && filterListBean.cols.size() > 0) {
                updateFilterTab(1, 0, false, "模块");
            }
        }
        if (filterListBean != null) {
            if (filterListBean.industry != null && filterListBean.industry.size() > 0) {
                updateFilterTab(2, 0, false, "行业");
            }
        }
        if (filterListBean != null) {
            if (filterListBean.time != null && filterListBean.time.size() > 0) {
                updateFilterTab(3, 0, false, "时间");
            }
        }
        searchKey = keyword;
        refreshData();
    }

    /**
     * Only request 101, opened from ShowChooseDialog, with result code 102 reloads the list; the
     * mActivity check skips the reload when no activity is held.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101  && resultCode == 102) {
            if (mActivity == null) {
                return;
            }
            refreshData();
        }
    }

    /**
     * A tab opens only when its option group exists and is non-empty. Before opening, it is
     * highlighted with the selected icon while its current label is kept, and the popup's dismiss
     * listener later resets the icon.
     */
    @OnClick({R.id.view_special_popwin_modular_ll, R.id.view_special_popwin_industry_ll, R.id.view_special_popwin_time_ll, R.id.refresh_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_special_popwin_modular_ll:
                if (filterListBean == null) {
                    return;
                }
                if (filterListBean.cols == null || filterListBean.cols.size()==0) {
                    return;
                }
                updateFilterTab(1, 1, true, ToastUtils.getText(view_special_popwin_modular_tv));
                modularPopwin.showBelow(view_special_popwin_modular_ll);
                break;
            case R.id.view_special_popwin_industry_ll:
                if (filterListBean == null) {
                    return;
                }
                if (filterListBean.industry == null || filterListBean.industry.size()==0) {
                    return;
                }
                updateFilterTab(2, 1, true, ToastUtils.getText(view_special_popwin_industry_tv));
                industryPopwin.showBelow(view_special_popwin_industry_ll);
                break;
            case R.id.view_special_popwin_time_ll:
                if (filterListBean == null) {
                    return;
                }
                if (filterListBean.time == null || filterListBean.time.size()==0) {
                    return;
                }
                updateFilterTab(3, 1, true, ToastUtils.getText(view_special_popwin_time_tv));
                timePopwin.showBelow(view_special_popwin_time_ll);
                break;
        }
    }







    /**
     * The fields are filled before super.onCreateView, so whatever the base class runs from there
     * already sees them; without arguments they all stay null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            this.categoryId = arguments.getString("category_id");
            this.searchKey = arguments.getString("search_key");
            this.keywordType = arguments.getString("keyword_type");
            this.provinceName = arguments.getString("province_name");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the share dialog only when this flag is set, then clears the flag for the next
        // resume.
        if (sharePending) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        sharePending = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearGifView();
    }

    private void releaseResources() {

    }
    private void clearGifView() {
    }
    /**
     * Shared stop path for failures and special results: it ends both refresh animations, notifies
     * the adapter, hides the loading overlay and dismisses the loading dialog.
     */
    public void refreshNone(){
        clearGifView();
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if(recommendAdapter!=null){
            recommendAdapter.notifyDataSetChanged();
        }
        if(loading_ll_details!=null){
            loading_ll_details.setVisibility(View.GONE);
        }
        // On page 1 it also shows the no-data view and turns off load-more, so the user can
        // recover only by pulling to refresh.
        if(page == 1){
            if(no_data_rl!=null){
                no_data_rl.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);//设置true是可以上接,false是不可以上拉
            }
        }
        loadingDialog.dismissDialog();
    }


    /**
     * After a login the list reloads from page 1 so the request carries the new login state.
     */
    @Override
    public void toLoginSuccess(Intent intent) {
        refreshData();
    }
}
