/*
 * Shows a paged, pull-to-refresh list of articles, and one fragment class serves both the home
 * feed tabs and the search, history, favourites and subscription lists; the `name` field and
 * `typeposition` choose which. initData builds the adapters and calls getMainList, which sends
 * page and mode parameters to a mode-specific endpoint and appends the parsed rows to
 * atricalListBeans. onRefresh, notifyData, the broadcast receiver, the VIP purchase event and some
 * activity results reset page to 1 and clear the list before calling getMainList again, while
 * onLoadMore only increments page. On the home tab getBannerList also fills two banners and a tool
 * grid and caches mini-program and VIP values in preferences. Taps on rows, ads, banners and tools
 * pass login and VIP checks, then open a screen, post an event bus model or show the shared
 * vipPermissionDialog.
 */
package com.selsanex.toushi.ui.first.fragment;

import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.IntegralShopActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationFriendsActivity;
import com.selsanex.toushi.ui.fouth.activity.LuckDrawActivity;
import com.selsanex.toushi.ui.fouth.activity.MissionCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.special.activity.SpecialColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialZhunActivity;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import app.event.bus.Subscribe;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.BaseView;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.widget.layout.RatioRelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.adapter.MainTouziToolAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.bean.BannerList;
import com.selsanex.toushi.bean.UserInfoBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.modle.MessageToSpecialListModel;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.modle.NextMineInfoModel;
import com.selsanex.toushi.modle.PayVipModel;
import com.selsanex.toushi.modle.SettingShared;
import com.selsanex.toushi.modle.ThirdCheckedModel;
import com.selsanex.toushi.modle.TouziMoveModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumActivity;
import com.selsanex.toushi.ui.first.activity.MainTouziMoreActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
import com.selsanex.toushi.ui.first.activity.TouziToolInfoActivity;
import com.selsanex.toushi.utils.BannerImageLoader;
import com.selsanex.toushi.utils.PrefsUtils;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.utils.TouziDecoration;
import com.selsanex.toushi.widget.RecyclerviewTuoZhuai.NoScrollGridLayoutManager;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshFooter;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;
import com.youth.banner.Banner;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for refresh, load-more, row, ad, tag, view and tool-grid callbacks, so
 * all of them read and write the same fields. The mode string in `name` has to be set through
 * setName before initData runs, because initData, getMainList, onRefresh and setUserVisibleHint
 * branch on it; an empty name means a home feed tab.
 */
public class ArticleFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ArticleListAdapter.ArticleActionListener, ArticleListAdapter.AdClickListener, View.OnClickListener,
        MainTouziToolAdapter.MainTouziItemClickListener {
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.touzi_more)
    TextView touzi_more;
    @BindView(R.id.details_iv)
    ImageView details_iv;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    @BindView(R.id.rel_banner)
    RatioRelativeLayout rel_banner;

    @BindView(R.id.rel_banner2)
    RatioRelativeLayout rel_banner2;
    @BindView(R.id.special_iv)
    ImageView special_iv;
    @BindView(R.id.special_ll)
    LinearLayout special_ll;
    @BindView(R.id.tv_login_or_open_vip)
    TextView tv_login_or_open_vip;
    @BindView(R.id.tv_login_or_open_vip_text)
    TextView tv_login_or_open_vip_text;
    @BindView(R.id.article_bottom_ll)
    LinearLayout article_bottom_ll;
    @BindView(R.id.main_list_ad_iv)
    ImageView main_list_ad_iv;
    @BindView(R.id.main_touzi_tool_rlv)
    RecyclerView main_touzi_tool_rlv;
    @BindView(R.id.main_touzi_tool_ll)
    RelativeLayout main_touzi_tool_ll;

    /**
     * Grid adapter built over tool_list itself, so refilling that list and calling
     * notifyDataSetChanged is enough to redraw the grid.
     */
    private MainTouziToolAdapter mainTouziToolAdapter;
    /**
     * Visible tool cells: the first 9 of all_tool_list when collapsed, or all of them when
     * expanded, followed by one toggle cell labelled "更多" or "收起"; ItemClick and
     * setTouziTextChange treat the last element as that toggle.
     */
    private List<BannerList.TopicsBean> tool_list;
    /**
     * Full topic list from the last banner response, kept so setTouziTextChange can rebuild
     * tool_list without a new request.
     */
    private List<BannerList.TopicsBean> all_tool_list;
    /**
     * mBanner1 also works as a readiness flag: getBannerList, setUserVisibleHint and
     * toLoginSuccess return early while it is null, which it is until initView assigns it.
     */
    private Banner mBanner1;
    private Banner mBanner2;
    /**
     * Top banner items; getBannerList sets each entry's position field to its index, and a tap
     * replayed after login reads this list at position_atrival.
     */
    private List<BannerList.BannerBean> bannerLists;
    /**
     * Second-banner items, refilled in place by getBannerList and toLoginSuccess and passed to
     * BannerNext when a second-banner tap is handled.
     */
    private List<BannerList.BannerBean> bannerNewLists;
    /**
     * Last parsed page response. Each later page overwrites it, and its is_henan, user_id, type,
     * user_type, profession_show_status and sign fields drive the load-more state, the
     * special-zone entry and the scroll hint.
     */
    private ArticleListBean articleListBean;
    /**
     * name holds the list mode ("search", "track", "collect", "sub", or empty for the home feed).
     * type_artical holds the banner type waiting to be opened; BannerNext clears it at its end
     * unless its login check returned first. area and search_key are sent as request parameters.
     */
    private String name, type_artical, area, area_id, search_key;
    private MyArticleBroadcastReciver myArticleBroadcastReciver;
    private ArticleListAdapter articleListAdapter;
    /**
     * Rows shown by articleListAdapter, which is built over this same list instance, so changes
     * appear after notifyDataSetChanged. Pages are appended to it, and every reload clears it
     * first.
     */
    private List<ArticleListBean.ListBean> atricalListBeans;
    private LoadingDialog loadingDialog;
    /**
     * page starts at 1 and is the page number sent to the server. nextPosition remembers the last
     * tapped row so a favourites result can remove it. position_atrival is the tapped banner
     * index, kept so the tap can be replayed after login.
     */
    private int typeposition, page = 1, nextPosition, position_atrival;
    /**
     * Set once a handleType4 response arrives. After that, the VIP dialog's callback sends
     * from_type "8" instead of "13" to the recharge screen, and nothing in this class sets it back
     * to false.
     */
    private boolean isCover = false;
    private boolean isSearchResult;
    /**
     * Search type: sent as search_type, given to the adapter as its extra keyword in search mode,
     * and appended to the request label. It defaults to "0".
     */
    private String type = "0";
    /**
     * Arguments kept so onSaveInstanceState can write them back under "bundle" and onCreateView
     * can read them when getArguments returns null.
     */
    private Bundle mBundle;
    View fotterView;
    /**
     * One dialog shared by every VIP prompt; callers change its wording through updateContent. Its
     * callback sends the user to login or to VipRechargeActivity with request code 999.
     */
    private ReadLimitDialog2 vipPermissionDialog;
    private ProgressDialog dialog;
    /**
     * Only case "18" of BannerNext sets it; onResume then closes the share progress dialog once
     * and clears the flag.
     */
    private boolean isSharing;//标记是否正在分享
    /**
     * True when the pending banner tap came from mBanner2; toLoginSuccess uses it to decide which
     * list the replayed BannerNext call reads.
     */
    private boolean isIndexAdvClick;
    /**
     * Second-banner block from the last banner response; BannerNext reads its object_id, url,
     * thumb and profession fields when nextID is not 0.
     */
    private BannerList.IndexAdvBean index_adv;

    /**
     * Stores the tab index, area and search text as arguments so onCreateView can restore them
     * after the system recreates the fragment; name, type and the other setter-only values are not
     * stored there.
     */
    public static ArticleFragment newInstance(int typeposition, String search_text, String area) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeposition", typeposition);
        bundle.putString("area", area);
        bundle.putString("search_key", search_text);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    /**
     * These setters have no side effects and only affect the next initData or getMainList call, so
     * a caller that changes them after the list has loaded must also trigger a reload, for example
     * through notifyData.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public void setTypeposition(int typeposition) {
        this.typeposition = typeposition;
    }

    public void setSearchResult(boolean isSearchResult) {
        this.isSearchResult = isSearchResult;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inflates without a parent view, so the root's layout parameters in artical_fragment are not
     * resolved against a container.
     */
    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.artical_fragment, null);
    }


    /**
     * Reads the arguments first and falls back to the bundle saved by onSaveInstanceState. When
     * both are absent the fields keep whatever the setters assigned, and with nothing set the home
     * request goes out as type "0", keyword "" and region "0".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mBundle = getArguments();
            typeposition = getArguments().getInt("typeposition");
            search_key = getArguments().getString("search_key");
            area = getArguments().getString("area");
        } else if (savedInstanceState != null) {
            mBundle = savedInstanceState.getBundle("bundle");
            if (mBundle != null) {
                typeposition = mBundle.getInt("typeposition");
                search_key = mBundle.getString("search_key");
                area = mBundle.getString("area");
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same bundle back; if mBundle is null this stores null, and the next
        // onCreateView then skips the restore.
        outState.putBundle("bundle", mBundle);
    }

    /**
     * Prepares objects tied to the view. The three lists created here must exist before initData
     * builds the adapters over them and before any request callback appends to them.
     */
    @Override
    public void initView(View view) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        // The loading animation is cached on disk as source data, and clearGifView clears Glide's
        // memory cache whenever a list request finishes.
        com.bumptech.glide.Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(options).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        mBanner1 = view.findViewById(R.id.mBanner1);
        mBanner2 = view.findViewById(R.id.mBanner2);
        subscribe_rl = view.findViewById(R.id.subscribe_rl);
        atricalListBeans = new ArrayList<>();
        tool_list = new ArrayList<>();
        all_tool_list = new ArrayList<>();
        //设置 Header
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        //设置 Footer
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Callback of the shared VIP dialog: a logged-out user is sent to login; otherwise the
        // recharge screen opens with buy_item_current 0 and request code 999, so onActivityResult
        // can dismiss the dialog when the screen returns 102.
        vipPermissionDialog = new ReadLimitDialog2(mActivity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... values) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // In search mode a statistics event is recorded before the recharge screen
                    // opens.
                    if (!TextUtils.isEmpty(name) && name.equals("search")) {
                        StatService.onEvent(mActivity, "A37_Click", "搜索栏搜索进入充值页面行为");
                    }
                    Intent intent = new Intent(mActivity, VipRechargeActivity.class);
                    intent.putExtra("buy_item_current", 0);
                    if (isCover) {
                        intent.putExtra("from_type", "8");
                    } else {
                        intent.putExtra("from_type", "13");
                    }
                    startActivityForResult(intent, 999);
                }

            }
        });
    }

    /**
     * Handles three request codes: 100 is an opened article, 101 reloads everything on result 102,
     * and 999 is the recharge screen started from the VIP dialog, which dismisses the dialog on
     * result 102.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // Only the favourites list drops a row. On result 200 the row at nextPosition, which
            // OnItemClick saved before launching, is removed, and the empty view appears if no
            // rows are left.
            if (name != null && name.equals("collect")) {
                atricalListBeans.remove(nextPosition);
                articleListAdapter.notifyDataSetChanged();
                if (atricalListBeans.size() == 0) {
                    no_data_rl.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // Reloads from page 1, but does nothing while mActivity is null.
            if (mActivity == null) return;
            atricalListBeans.clear();
            page = 1;
            getMainList();

        } else if (requestCode == 999 && resultCode == 102) {
            vipPermissionDialog.dismissDialog();
        }
    }

    /**
     * Every named mode hides the banner and tool areas. Only the unnamed home feed can load
     * banners and registers the reload broadcast receiver.
     */
    @Override
    public void initData() {

        if (!TextUtils.isEmpty(name)) {
            if (name.equals("search")) {
                setBannerAndTouzi();
            } else if (name.equals("track")) {
                setBannerAndTouzi();
            } else if (name.equals("collect")) {
                setBannerAndTouzi();
            } else if (name.equals("sub")) {//我的订阅
                setBannerAndTouzi();
            }
        } else {
            // Banners and tools load only on tab 0; the other home tabs keep the visibility set in
            // the layout.
            if (typeposition == 0) {
                //加载首页轮播图
                rel_banner.setVisibility(View.VISIBLE);
                main_touzi_tool_ll.setVisibility(View.VISIBLE);
                bannerLists = new ArrayList<>();
                getBannerList();


            }

            // The receiver reloads the list on a "com.main.article" broadcast and is unregistered
            // in onDestroyView. Named modes never register one, so myArticleBroadcastReciver stays
            // null for them.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.main.article");
            myArticleBroadcastReciver = new MyArticleBroadcastReciver();
            mActivity.registerReceiver(myArticleBroadcastReciver, intentFilter);
        }
        // Progress dialog that umShareListener shows while a share is in progress.
        dialog = new ProgressDialog(mActivity);
        // The tool adapter starts with the empty tool_list; getBannerList fills that list later
        // and calls notifyDataSetChanged.
        mainTouziToolAdapter = new MainTouziToolAdapter(0, tool_list);
        // Five-column grid with its own scrolling turned off, so every cell of tool_list is laid
        // out inside the surrounding page rather than scrolling separately.
        NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(mActivity, 5);
        layoutManager.setScrollEnabled(false);
        main_touzi_tool_rlv.setLayoutManager(layoutManager);
        main_touzi_tool_rlv.addItemDecoration(new TouziDecoration(5, 20, 50, false));
        main_touzi_tool_rlv.setNestedScrollingEnabled(false);
        mainTouziToolAdapter.setOnTouziItemClickListener(this);
        main_touzi_tool_rlv.setAdapter(mainTouziToolAdapter);

        subscribe_rl.setNestedScrollingEnabled(false);
        articleListAdapter = new ArticleListAdapter(atricalListBeans);
        // In search mode the adapter receives the search type. The list type follows typeposition
        // on home tabs and is 0 for every named mode.
        if (!TextUtils.isEmpty(name) && name.equals("search")) {
            articleListAdapter.setExtraKeyword(type);
        }
        if (TextUtils.isEmpty(name)) {
            articleListAdapter.setListType(typeposition);
        } else articleListAdapter.setListType(0);

        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        subscribe_rl.setAdapter(articleListAdapter);
        articleListAdapter.setOnTagClickListener(this);
        articleListAdapter.setOnAdClickListener(this);
        // First page request, sent only after the adapter exists so the success callback can
        // notify it.
        getMainList();
        subscribe_rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A state of 2 is RecyclerView.SCROLL_STATE_SETTLING, which follows a fling. Only
                // then, and only when the last response was not a special-zone one (is_henan other
                // than 1), the shared dialog is given the non-VIP wording, depending on the two
                // UserPrefs checks.
                if (newState == 2) {
                    if (articleListBean != null && articleListBean.is_henan != 1) {
                        if (!UserPrefs.isVipUser() || UserPrefs.isMembershipValid()) {
                            vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds one request for the current page. The mode in name picks the endpoint and parameter
     * names, with "limit" or "pagesize" fixed at 10. This method never clears atricalListBeans:
     * callers that want a fresh list clear it and set page to 1 first, and the success callback
     * appends.
     */
    private void getMainList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        String url = "";
        // Search mode sends the keyword and the search type set through setType.
        if (!TextUtils.isEmpty(name) && name.equals("search")) {
            params.put("limit", "10");
            params.put("search_type", type);
            params.put("keyword", !TextUtils.isEmpty(search_key) ? search_key : "");
            url = "https://www.newsportal.example/api/multi_search";
        } else if (!TextUtils.isEmpty(name) && name.equals("track")) {
            params.put("pagesize", "10");
            params.put("type", "1");
            url = "https://www.newsportal.example/api/portal/history/index";
        } else if (!TextUtils.isEmpty(name) && name.equals("collect")) {
            params.put("pagesize", "10");
            params.put("type", "1");
            url = "https://www.newsportal.example/api/portal/user_favorite/index";
        } else if (!TextUtils.isEmpty(name) && name.equals("sub")) {//我的订阅
            params.put("limit", "10");
            params.put("keyword", !TextUtils.isEmpty(search_key) ? search_key : "");
            params.put("multipart", "1");
            url = "https://www.newsportal.example/api/portal/articles/tagrelate";
        } else {//首页文章列表
            // Home feed: tabs 5 and 6 both request type "3"; every other tab sends its own index,
            // so tab 2 sends "2".
            params.put("limit", "10");

            if (typeposition == 6) {
                params.put("type", "3");
            } else if (typeposition == 5) {
                params.put("type", "3");
            } else {
                params.put("type", typeposition + "");
            }

            // area is sent as keyword, search_key as region (or "0" when empty), and the stored
            // coordinates as "latitude,longitude".
            params.put("keyword", !TextUtils.isEmpty(area) ? area : "");
            params.put("region", !TextUtils.isEmpty(search_key) ? search_key : "0");
            params.put("position", AppConfig.latitude + "," + AppConfig.longitude);
            params.put("multipart", "1");
            url = "https://www.newsportal.example/api/portal/articles/index";
        }

        // Every non-success callback first ends the refresh state through refreshNone. Types 1, 2
        // and 3 go to TokenChangeCode with codes 2, 1 and 3, so type 2 gives the VIP prompt, type
        // 3 a one-button notice and type 1 the login prompt.
        NetworkManager.addRequest(new StringParamRequest(url, params, AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取文章列表" + type, 2, mActivity) {
                    @Override
                    public void handleType1(String data) {
                        refreshNone();
                        TokenChangeCode(data, 2);
                    }

                    @Override
                    public void handleType2(String data) {
                        refreshNone();
                        TokenChangeCode(data, 1);
                    }

                    @Override
                    public void handleType3(String data) {
                        refreshNone();
                        TokenChangeCode(data, 3);
                    }

                    // Type 4 shows the server message in the VIP dialog and sets isCover, which
                    // changes the from_type the dialog later sends.
                    @Override
                    public void handleType4(String data) {
                        refreshNone();
                        try {
                            isCover = true;
                            JSONObject jsonObject = new JSONObject(data);
                            vipPermissionDialog.updateContent(jsonObject.getString("msg"), "立即开通", 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        refreshNone();
                    }

                    // Hides the loading indicators, appends the parsed page and then decides
                    // whether load-more stays on, based on the response.
                    @Override
                    public void onSuccess(String result) {
                        clearGifView();
                        loadingDialog.dismissDialog();
                        if (loading_ll_details != null)
                            loading_ll_details.setVisibility(View.GONE);
                        // Without a data object the rows are left untouched, and the empty view
                        // shows only if no rows were loaded before.
                        if (JsonResponse.hasDataObject(result)) {
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Only the first parsed element is used, and it replaces
                            // articleListBean for every later check.
                            articleListBean = ResponseParser
                                    .parseDataList(result, ArticleListBean.class)
                                    .get(0);
                            if (articleListBean.list != null && articleListBean.list.size() > 0) {
                                // A special-zone response (is_henan 1) adds at most the first 8
                                // items, turns load-more off, shows special_ll and replaces any
                                // footer with one naming the area; for example 12 items add
                                // indexes 0 to 7 only.
                                if (articleListBean.is_henan == 1) {
                                    if (articleListBean.list.size() >= 8) {
                                        for (int i = 0; i < 8; i++) {
                                            atricalListBeans.add(articleListBean.list.get(i));
                                        }
                                    } else {
                                        atricalListBeans.addAll(articleListBean.list);
                                    }
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                    if (special_ll != null) {
                                        special_ll.setVisibility(View.VISIBLE);
                                    }
                                    if (articleListAdapter != null) {
                                        articleListAdapter.removeAllFooterView();
                                    }
                                    // A new footer is inflated for each such response; the earlier
                                    // ones were removed just above, so only one footer stays.
                                    fotterView = LayoutInflater.from(getActivity()).inflate(R.layout.artical_fragment_footer_view, null);
                                    TextView textView = fotterView.findViewById(R.id.henan_bottom);
                                    textView.setText("进入" + area + "专区，查看更多信息");
                                    if (articleListAdapter != null) {
                                        articleListAdapter.addFooterView(fotterView);
                                    }
                                } else {
                                    // Regular pages append the articles and then one row per ad,
                                    // each built from the ad's thumb, url, object_id, source,
                                    // profession name, act type and title plus a final 1, so a
                                    // page's ads follow its articles.
                                    atricalListBeans.addAll(articleListBean.list);
                                    if (articleListBean.ads != null && articleListBean.ads.size() > 0) {
                                        for (int i = 0; i < articleListBean.ads.size(); i++) {
                                            atricalListBeans.add(new ArticleListBean.ListBean(articleListBean.ads.get(i).thumb,
                                                    articleListBean.ads.get(i).url, articleListBean.ads.get(i).object_id,
                                                    articleListBean.ads.get(i).source, articleListBean.ads.get(i).profession_name,
                                                    articleListBean.ads.get(i).act_type, articleListBean.ads.get(i).title,
                                                    1));
                                        }
                                    }

                                    // Home tabs then apply setStateRefresh, which uses
                                    // article_bottom_ll and smartRefreshLayout without null
                                    // checks; the rel_banner check confirms the bound views still
                                    // exist.
                                    if (rel_banner != null && TextUtils.isEmpty(name)) {
                                        setStateRefresh();
                                    }
                                }

                            } else {
                                // An empty page keeps the earlier rows. The empty view shows only
                                // when no rows exist at all, and a special-zone response still
                                // turns load-more off.
                                if (atricalListBeans != null && atricalListBeans.size() == 0) {
                                    if (no_data_rl != null) {
                                        no_data_rl.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (articleListBean.is_henan == 1) {
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                            if (articleListAdapter != null) {
                                articleListAdapter.notifyDataSetChanged();
                            }

                        } else {
                            if (atricalListBeans != null && atricalListBeans.size() == 0) {
                                if (no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Ends both the refresh and the load-more animation, whichever one started
                        // this request.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    // After the base handling, shows the login prompt through TokenChange with
                    // code 2.
                    @Override
                    public void handleLoginRequired(String data) {
                        super.handleLoginRequired(data);
                        refreshNone();
                        TokenChange(data, 2);
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        refreshNone();
                        ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);

                    }
                }));

        // Runs right after the request is queued and before its response can be delivered, so the
        // highlight keyword is already set when rows bind. The else branch creates an adapter only
        // if initData has not created one yet.
        if (!TextUtils.isEmpty(name) && name.equals("search")) {
            if (articleListAdapter != null) {
                articleListAdapter.setHighlightKeyword(search_key);
            } else {
                articleListAdapter = new ArticleListAdapter(atricalListBeans);
                articleListAdapter.setHighlightKeyword(search_key);
            }
        }
    }


    /**
     * Clears Glide's memory cache, which frees the loading animation. It runs when a list request
     * ends and when the view is destroyed.
     */
    private void clearGifView() {
        com.bumptech.glide.Glide.get(getContext()).clearMemory();
    }


    /**
     * Type 0 hides the bottom bar and sets VIP wording; any other value shows the bar with login
     * wording. Both turn load-more off.
     */
    private void setNoVipUiChange(int type) {
        tv_login_or_open_vip_text.setText(type == 0 ? "开通VIP后可无限查看" : "登录后可继续查看");
        tv_login_or_open_vip.setText(type == 0 ? "立即开通VIP" : "去登录");
        article_bottom_ll.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Decides load-more from the last response and page. An anonymous user (user_id 0) on a type
     * other than 4 may keep loading after page 1, but once page 2 is handled sees the login bar
     * and loading stops. A logged-in user gets load-more, except on type 4 with user_type 0.
     * Anonymous type-4 responses leave the state unchanged.
     */
    private void setStateRefresh() {
        if (articleListBean.user_id == 0) {
            if (articleListBean.type != 4) {
                if (page == 1) {
                    article_bottom_ll.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(true);
                } else if (page == 2) {
                    setNoVipUiChange(1);
                }
            }
        } else if (articleListBean.type == 4) {
            if (articleListBean.user_type != 0) {
                article_bottom_ll.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            article_bottom_ll.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }


    @Override
    @OnClick({R.id.no_data_refresh, R.id.special_ll, R.id.touzi_more, R.id.main_list_ad_iv, R.id.tv_login_or_open_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_data_refresh:
                // The retry link reloads page 1 behind the loading dialog.
                loadingDialog.showDialog();
                notifyData();
                break;
            case R.id.special_ll:
                // The special-zone entry needs the last response for its statistics event and its
                // profession_show_status, so a tap before any page has loaded does nothing.
                if (articleListBean == null) return;
                StatService.onEvent(mActivity, articleListBean.sign_id, articleListBean.sign_name, 1);
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // Mode 0 opens the column screen with an empty index and the current area as
                    // the province name, after NextSpecial has fetched the user.
                    NextSpecial(articleListBean.profession_show_status, "", area, 0);
                }
                break;
            case R.id.touzi_more:
                startActivity(new Intent(mActivity, MainTouziMoreActivity.class));
                break;

            case R.id.tv_login_or_open_vip:
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    // Opens recharge without a request code, so onActivityResult is not involved.
                    startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 0));
                }
                break;
        }
    }

    /**
     * Routes a row tap by act_type: "0" and "1" open the article screen with request code 100; "2"
     * opens a special topic, with VIP checks when is_vip is not "0". Any other value does nothing.
     */
    @Override
    public void OnItemClick(int position) {
        // Saved before launching so that a favourites result in onActivityResult removes this same
        // row.
        nextPosition = position;
        if (atricalListBeans.get(position).act_type.equals("0")) {
            StatService.onEvent(mActivity, "A41_Click", "文章点击量");
            Intent intent = new Intent(mActivity, ArticalInfoActivity.class);
            intent.putExtra("id", atricalListBeans.get(position).id);
            intent.putExtra("isSearchResult", isSearchResult);
            if (!TextUtils.isEmpty(name) && name.equals("search")) {
                intent.putExtra("searchText", search_key);
            }
            startActivityForResult(intent, 100);

        } else if (atricalListBeans.get(position).act_type.equals("2")) {
            StatService.onEvent(mActivity, "A8_Click", "专题点击量");
            // Free topics open directly. Paid ones open only for a VIP with valid membership;
            // otherwise the shared dialog shows renewal or purchase wording.
            if (atricalListBeans.get(position).is_vip.equals("0")) {
                startActivity(new Intent(mActivity, SpecialInfoActivity.class).putExtra("id", atricalListBeans.get(position).id));
            } else {
                if (UserPrefs.isVipUser()) {//vip用户
                    if (!UserPrefs.isMembershipValid()) {//vip 到期
                        vipPermissionDialog.updateContent("您的VIP已过期", "立即续费", 0);
                    } else {
                        startActivity(new Intent(mActivity, SpecialInfoActivity.class)
                                .putExtra("id", atricalListBeans.get(position).id));
                    }

                } else {//不是vip用户
                    vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                }
            }
        } else if (atricalListBeans.get(position).act_type.equals("1")) {
            StatService.onEvent(mActivity, "A41_Click", "文章点击量");
            Intent intent = new Intent(mActivity, ArticalInfoActivity.class);
            intent.putExtra("id", atricalListBeans.get(position).id);
            intent.putExtra("isSearchResult", isSearchResult);
            if (!TextUtils.isEmpty(name) && name.equals("search")) {
                intent.putExtra("searchText", search_key);
            }
            startActivityForResult(intent, 100);
        }
    }

    /**
     * @param mode 0：专栏 1：专注
     */
    public void NextSpecial(String source, String type_id, String professioName, int mode) {
        // Fetches and saves the current user first, then decides. A user id of 0 goes to login.
        // Source "0" shows the VIP dialog. Any other non-empty source opens SpecialZhunActivity
        // for mode 1 or SpecialColumnActivity otherwise, passing type_id and professioName. An
        // empty source opens nothing.
        NetworkManager.addRequest(new

                StringParamRequest("https://www.newsportal.example/api/portal/base_user/index", new HashMap<String, String>(),
                AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler((BaseView) mActivity, "获取用户信息", 0, mActivity) {
                    @Override
                    public void onSuccess(String data) {
                        if (JsonResponse.hasDataObject(data)) {
                            UserInfoBean userInfoBean = ResponseParser
                                    .parseDataList(data, UserInfoBean.class)
                                    .get(0);
                            userInfoBean.saveMineUserInfo(mActivity);
                            if (userInfoBean.user.id == 0) {
                                super.handleLoginRequired(data);
                                toLoginActivity();
                            } else {
                                if (!TextUtils.isEmpty(source)) {
                                    // Source "0" never opens the screen: a VIP with expired
                                    // membership is offered renewal, and every other user gets the
                                    // purchase wording.
                                    if (source.equals("0")) {//不显示
                                        if (UserPrefs.isVipUser()) {//vip用户
                                            if (!UserPrefs.isMembershipValid()) {//vip 到期
                                                vipPermissionDialog.updateContent("您的VIP已过期", "立即续费", 0);
                                            } else {
                                                vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                                            }

                                        } else {//不是vip用户
                                            vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                                        }
                                    } else {//显示
                                        // Mode 1 sends the id as profession_id and the name as
                                        // profession_name; mode 0 sends them as index and
                                        // province_name.
                                        if (mode == 1) {
                                            startActivity(new Intent(mActivity, SpecialZhunActivity.class)
                                                    .putExtra("profession_id", type_id)
                                                    .putExtra("profession_name", professioName));
                                        } else {
                                            startActivity(new Intent(mActivity, SpecialColumnActivity.class)
                                                    .putExtra("index", type_id)
                                                    .putExtra("province_name", professioName));
                                        }

                                    }
                                }

                            }

                        }
                    }

                    // A login-required response shows the login prompt through TokenChange with
                    // code 2 after the base handling.
                    @Override
                    public void handleLoginRequired(String data) {
                        super.handleLoginRequired(data);
                        TokenChange(data, 2);
                    }
                }, error -> {
            // Network failures only show a toast; no screen opens.
            ToastUtils.showToast(mActivity, "网络异常，请稍后再试", true);
        }));
    }

    /**
     * Handles taps on ad rows. Sources that need an account send logged-out users to login first.
     * Otherwise source picks the target: 0 a web page, 1 an article or topic by act_type, 2 a
     * project, 3 a recruitment page, and 5 to 27 the screens and events in the inner switch.
     */
    @Override
    public void OnAdClick(int position) {
        // source is an int, so concatenation turns it into its decimal string for the login check;
        // for example 5 becomes "5".
        String type = atricalListBeans.get(position).source + "";
        if ((type != null && (type.equals("2") || type.equals("3")) || type.equals("5") || type.equals("6") || type.equals("8") || type.equals("9") ||
                type.equals("10") || type.equals("11") || type.equals("12") || type.equals("13") || type.equals("14") || type.equals("15") || type.equals("17") ||
                type.equals("27"))
                && !UserPrefs.isLoggedIn()) {
            toLoginActivity();
        } else {
            switch (atricalListBeans.get(position).source) {
                case 0:
                    Intent intent0 = new Intent(mActivity, ADWebViewActivity.class);
                    intent0.putExtra("type", "ad");
                    intent0.putExtra("url", atricalListBeans.get(position).url);
                    intent0.putExtra("ad_title", atricalListBeans.get(position).title);
                    startActivity(intent0);
                    break;
                case 1:
                    // Source 1 routes by act_type like OnItemClick, but topics open without a VIP
                    // check and no searchText is passed.
                    if (atricalListBeans.get(position).act_type.equals("0")) {
                        StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                        Intent intent = new Intent(mActivity, ArticalInfoActivity.class);
                        intent.putExtra("id", atricalListBeans.get(position).id);
                        intent.putExtra("isSearchResult", isSearchResult);
                        startActivityForResult(intent, 100);
                    } else if (atricalListBeans.get(position).act_type.equals("2")) {
                        StatService.onEvent(mActivity, "A8_Click", "专题点击量");
                        startActivity(new Intent(mActivity, SpecialInfoActivity.class)
                                .putExtra("id", atricalListBeans.get(position).id));
                    } else if (atricalListBeans.get(position).act_type.equals("1")) {
                        StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                        Intent intent = new Intent(mActivity, ArticalInfoActivity.class);
                        intent.putExtra("id", atricalListBeans.get(position).id);
                        intent.putExtra("isSearchResult", isSearchResult);
                        startActivityForResult(intent, 100);
                    }
                    break;
                case 2:
                    intent0 = new Intent(mActivity, ProjectInfoActivity.class);
                    intent0.putExtra("id", atricalListBeans.get(position).id);
                    startActivity(intent0);
                    break;
                case 3:
                    intent0 = new Intent(mActivity, RecruitInfoActivity.class);
                    intent0.putExtra("id", atricalListBeans.get(position).id);
                    startActivity(intent0);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 27:
                    // A second switch on the same source splits the grouped cases. Sources with no
                    // case in either switch, such as 4 and 12, do nothing.
                    switch (atricalListBeans.get(position).source) {
                        case 5:
                            // Columns need profession_show_status from the last page response, so
                            // a tap before any response is ignored.
                            if (articleListBean == null) {
                                return;
                            }
                            NextSpecial(articleListBean.profession_show_status, atricalListBeans.get(position).id,
                                    atricalListBeans.get(position).profession_name, 0);
                            break;
                        case 6: {
                            Intent intent1 = new Intent(mActivity, GiveOtherVipActivity.class);//会员激活送好友
                            startActivity(intent1);
                            break;
                        }
                        case 7:
                            // Posted on the event bus; nothing in this class subscribes to
                            // NextMineInfoModel.
                            EventBus.getInstance().post(new NextMineInfoModel());//会员信息
                            break;
                        case 8: {//vip充值
                            Intent intent1 = new Intent(mActivity, VipRechargeActivity.class);
                            intent1.putExtra("buy_item_current", 0);
                            startActivity(intent1);
                        }
                        break;
                        case 9:
                            // Sources 9, 10 and 11 open the card bag with current_type "0", "1"
                            // and "2".
                            startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "0"));
                            break;
                        case 10:
                            startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "1"));
                            break;
                        case 11:
                            startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "2"));
                            break;
                        case 13:
                            Intent intent = new Intent(mActivity, GiveFriendsTextCardActivity.class);//送好友测试卡
                            startActivity(intent);
                            break;
                        case 14:
                            startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 1));
                            break;
                        case 15:
                            Intent intent1 = new Intent(mActivity, CurriculumActivity.class);//课程
                            startActivity(intent1);
                            break;
                        case 16:
                            EventBus.getInstance().post(new MessageToSpecialListModel());
                            break;
                        case 17:
                            Intent intent2 = new Intent(mActivity, InvitationFriendsActivity.class);
                            startActivity(intent2);//邀请好友
                            break;
                        // Shares the row's thumbnail to WeChat, and umShareListener shows and
                        // closes the progress dialog around it.
                        case 18:
                            //分享给朋友
                            ShareHelper.shareEmojiWeixin(atricalListBeans.get(position).thumb, mActivity, umShareListener);
                            break;
                        case 27:
                            startActivity(new Intent(mActivity, MissionCenterActivity.class));
                            break;
                    }
                    break;

            }
        }
    }

    /**
     * Opens the subscription search screen with type 1 and the tapped tag as the key.
     */
    @Override
    public void TagClick(String key) {
        startActivity(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra("key", key));
    }

    /**
     * Runs when a pager shows or hides this tab. A visible tab re-enables refresh and recomputes
     * load-more, and only tab 0 keeps the top banner playing. A hidden home tab stops the banner,
     * and every hidden home tab except tab 4 also turns refresh and load-more off.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mBanner1 is null until initView runs, so a hint delivered before the view exists is
        // ignored.
        if (mBanner1 == null) return;
        if (isVisibleToUser) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableRefresh(true);
                if (TextUtils.isEmpty(name)) {
                    if (articleListBean != null) {
                        // Special-zone pages keep load-more off as the success callback left it.
                        // Other home pages reapply setStateRefresh, and tabs with no response yet
                        // allow load-more.
                        if (articleListBean.is_henan != 1) {
                            setStateRefresh();
                        }
                    } else {
                        smartRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    smartRefreshLayout.setEnableLoadMore(true);
                }
            }
            if (!TextUtils.isEmpty(name)) {
                if (name.equals("search")) {
                    setBannerAndTouzi();
                } else if (name.equals("track")) {
                    setBannerAndTouzi();
                } else if (name.equals("collect")) {
                    setBannerAndTouzi();
                } else if (name.equals("sub")) {//我的订阅
                    setBannerAndTouzi();
                }
            } else {
                if (mBanner1 != null) {
                    // Only tab 0 loads banners, so other tabs stop auto-play.
                    if (typeposition == 0) {
                        mBanner1.startAutoPlay();
                    } else {
                        mBanner1.stopAutoPlay();
                    }
                }
            }
        } else {
            if (mBanner1 != null) mBanner1.stopAutoPlay();
            if (TextUtils.isEmpty(name)) {
                if (smartRefreshLayout != null && typeposition != 4) {
                    smartRefreshLayout.setEnableRefresh(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }

    }


    /**
     * Hides the banner and tool areas. Every named mode calls it when the list is initialised,
     * shown or refreshed.
     */
    public void setBannerAndTouzi() {
        if (rel_banner != null)
            rel_banner.setVisibility(View.GONE);
        if (main_touzi_tool_ll != null)
            main_touzi_tool_ll.setVisibility(View.GONE);
    }

    //vip科购买成功
    @Subscribe
    public void VipBuyChange(PayVipModel nextMineInfo) {
        // Event bus handler for PayVipModel: reloads the list from page 1, but is skipped while
        // mActivity is null.
        if (mActivity == null) return;
        atricalListBeans.clear();
        page = 1;
        getMainList();
    }


    /**
     * Home feed only: when UserPrefs reports the index page limit, non-VIPs and expired VIPs get
     * the dialog and the load-more animation ends without changing page. In every other case page
     * grows by one and the next page is appended.
     */
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(name)) {
            if (UserPrefs.isIndexPageLimited()) {
                if (!UserPrefs.isVipUser()) {
                    vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                    smartRefreshLayout.finishLoadMore();
                    return;
                } else if (!UserPrefs.isMembershipValid()) {//vip 到期
                    vipPermissionDialog.updateContent("您的VIP已过期", "立即续费", 0);
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
            }

        }
        // page is incremented before the request, so setStateRefresh sees 2 while the second page
        // is handled.
        page++;
        getMainList();
    }

    /**
     * Pull-to-refresh reloads the banners on tab 0 and then restarts the list at page 1. Clearing
     * first means the success callback's appends rebuild the list from nothing.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("search")) {
                setBannerAndTouzi();
            } else if (name.equals("track")) {
                setBannerAndTouzi();
            } else if (name.equals("collect")) {
                setBannerAndTouzi();
            } else if (name.equals("sub")) {//我的订阅
                setBannerAndTouzi();
            }
        } else {
            if (typeposition == 0) {
                //加载首页轮播图
                getBannerList();
            }
        }

        atricalListBeans.clear();
        page = 1;
        getMainList();
    }

    /**
     * Public reload used by the retry link. It shows the loading dialog, which the request
     * callbacks dismiss through onSuccess or refreshNone.
     */
    public void notifyData() {
        loadingDialog.showDialog();
        atricalListBeans.clear();
        page = 1;
        getMainList();
    }

    /**
     * Shared cleanup for non-success outcomes: stops the refresh and load-more animations, redraws
     * the list, hides the loading layout, shows the empty view when no rows are held and dismisses
     * the loading dialog.
     */
    public void refreshNone() {
        clearGifView();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if (articleListAdapter != null) {
            articleListAdapter.notifyDataSetChanged();
        }
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (atricalListBeans != null && atricalListBeans.size() == 0) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
            }
        }
        loadingDialog.dismissDialog();
    }

    /**
     * Reads the server message from the raw JSON and picks a dialog. Code 1 uses the shared VIP
     * dialog, with renewal wording for an expired VIP and purchase wording otherwise; any other
     * code goes to ShowChooseDialog with the same code. Malformed JSON or a missing msg only
     * prints the stack trace.
     */
    public void TokenChangeCode(String data, int code) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            if (code == 1) {
                if (UserPrefs.isVipUser()) {//vip用户
                    if (!UserPrefs.isMembershipValid()) {//vip 到期
                        vipPermissionDialog.updateContent(jsonObject.getString("msg"), "立即续费", 0);
                    } else {
                        vipPermissionDialog.updateContent(jsonObject.getString("msg"), "立即开通", 1);
                    }

                } else {//不是vip用户
                    vipPermissionDialog.updateContent(jsonObject.getString("msg"), "立即开通", 1);
                }
            } else {
                ShowChooseDialog("取消", "去登录", "", jsonObject.getString("msg"), code);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 3 shows a one-button notice with "好的" whose callbacks do nothing. Other codes show a
     * two-button dialog whose onFailure path opens login and whose onSuccess does nothing.
     */
    public void ShowChooseDialog(String cancel, String confirm, String title, String msg, int code) {
        if (code == 3) {
            new HintDialog(mActivity).showTitleMessageOneButton("好的", title, msg, new ResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            new HintDialog(mActivity).showRedConfirm(cancel, confirm, title, msg, new ResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {
                    toLoginActivity();
                }
            });
        }

    }

    /**
     * Share progress: the dialog appears on start and closes on result, error or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }

    };

    /**
     * Loads the home banner configuration. It stores mini-program and minivip values in
     * preferences, fills mBanner1 from banner, the tool grid from topics and mBanner2 from
     * index_adv.new_ads_list, and hides each area whose data is missing. An unsuccessful response
     * or a network error clears the minivip values and stores view_type 0.
     */
    public void getBannerList() {
        // Needs the views from initView; before then no request is sent.
        if (mBanner1 == null) return;
        Map<String, String> params = AppConfig.getPositionParams();
        params.put("multipart", "1");
        NetworkManager.addRequest(new StringParamRequest("https://www.newsportal.example/api/app_banner", params,
                AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "首页顶部轮播", 2, mActivity) {
                    @Override
                    public void onSuccess(String data) {
                        if (JsonResponse.isSuccess(data)) {
                            BannerList bannerList = ResponseParser
                                    .parseDataList(data, BannerList.class)
                                    .get(0);
                            if (bannerList != null) {


                                // minivip values are stored when present and blanked through
                                // resetMinVipStatus otherwise, so values from an older response do
                                // not remain.
                                if (bannerList.minivip != null) {
                                    SpUtils.putData(context, "minivip_status", bannerList.minivip.status);
                                    SpUtils.putData(context, "mini_upurl", bannerList.minivip.mini_upurl);
                                    SpUtils.putData(context, "mini_weburl", bannerList.minivip.mini_weburl);
                                } else {
                                    resetMinVipStatus();
                                }
                                // A missing mini_program block is replaced by a new empty object,
                                // so the three preference entries that jumpToWechatMiniProgram
                                // reads are still overwritten on each response.
                                BannerList.MiniProgram miniProgram = bannerList.mini_program != null ? bannerList.mini_program : new BannerList.MiniProgram();
                                PrefsUtils.getPrefs(context, "小程序APP_ID").edit().putString("appid", miniProgram.appid).apply();
                                PrefsUtils.getPrefs(context, "小程序HOME_PAGE").edit().putString("homepage", miniProgram.homepage).apply();
                                PrefsUtils.getPrefs(context, "小程序USERNAME").edit().putString("mini_program_username", miniProgram.username).apply();
                                // view_type is stored from investment_view; the failure paths
                                // store 0 instead.
                                SpUtils.putData(context, "view_type", bannerList.investment_view);
                                // The banner list is refilled in place, and each item's position
                                // is set to its index; three banners get 0, 1 and 2.
                                if (bannerList.banner != null && bannerList.banner.size() > 0) {
                                    if (bannerLists == null) {
                                        bannerLists = new ArrayList<>();
                                    } else {
                                        bannerLists.clear();
                                    }
                                    bannerLists.addAll(bannerList.banner);
                                    for (int i = 0; i < bannerLists.size(); i++) {
                                        bannerLists.get(i).position = i;
                                    }
                                    // A tap records the type, the index and that it came from the
                                    // top banner before routing, so toLoginSuccess can replay it
                                    // if BannerNext stops for login.
                                    mBanner1.setImages(bannerLists).setImageLoader(new BannerImageLoader(bannerList.banner)).setOnBannerListener(position -> {
                                        type_artical = bannerList.banner.get(position).type;
                                        position_atrival = position;
                                        isIndexAdvClick = false;
                                        BannerNext(false, type_artical, bannerLists, position, 0);// 0：轮播 1：精选
                                    });
                                    mBanner1.start();
                                    mBanner1.updateBannerStyle(1);
                                    rel_banner.setVisibility(View.VISIBLE);
                                } else {
                                    if (rel_banner != null) rel_banner.setVisibility(View.GONE);
                                }
                                // The tool grid follows the saved expand setting. Expanded shows
                                // every topic plus "收起"; collapsed shows the first 9 plus "更多".
                                // For 12 topics that gives 13 or 10 cells.
                                if (bannerList.topics != null && bannerList.topics.size() > 0) {
                                    if (tool_list == null) {
                                        tool_list = new ArrayList<>();
                                    } else tool_list.clear();
                                    all_tool_list.clear();
                                    all_tool_list.addAll(bannerList.topics);
                                    boolean isExpand = SettingShared.isExpand(getActivity().getApplicationContext());
                                    if (isExpand) {
                                        tool_list.addAll(bannerList.topics);
                                        tool_list.add(new BannerList.TopicsBean("", "收起", ""));
                                    } else {
                                        if (bannerList.topics.size() > 9) {
                                            for (int i = 0; i < 9; i++) {
                                                tool_list.add(bannerList.topics.get(i));
                                            }
                                        } else {
                                            tool_list.addAll(bannerList.topics);
                                        }
                                        tool_list.add(new BannerList.TopicsBean("", "更多", ""));
                                    }
                                    mainTouziToolAdapter.notifyDataSetChanged();
                                    // The header link reads "管理" whenever topics exist.
                                    touzi_more.setText("管理");
                                    main_touzi_tool_ll.setVisibility(View.VISIBLE);
                                } else {
                                    main_touzi_tool_ll.setVisibility(View.GONE);//首页投资工具
                                }
                                // The second banner shows only when index_adv has a non-empty
                                // new_ads_list. Its block is kept in index_adv for BannerNext.
                                if (bannerList.index_adv != null) {
                                    if (bannerList.index_adv.new_ads_list != null && bannerList.index_adv.new_ads_list.size() > 0) {
                                        index_adv = bannerList.index_adv;
                                        if (bannerNewLists == null) {
                                            bannerNewLists = new ArrayList<>();
                                        } else {
                                            bannerNewLists.clear();
                                        }
                                        bannerNewLists.addAll(bannerList.index_adv.new_ads_list);
                                        rel_banner2.setVisibility(View.VISIBLE);
                                        BannerImageLoader loader = new BannerImageLoader(bannerList.index_adv.new_ads_list);
                                        loader.setHasTitle(false);

                                        String new_ads_list_time = bannerList.index_adv.new_ads_list_time;
                                        if (!TextUtils.isEmpty(new_ads_list_time)) {
                                            // new_ads_list_time is multiplied by 1000 for
                                            // setDelayTime, which takes milliseconds, so "4"
                                            // becomes 4000. A non-numeric value makes
                                            // Integer.valueOf throw NumberFormatException.
                                            int intTime = Integer.valueOf(new_ads_list_time) * 1000;
                                            mBanner2.setDelayTime(intTime);
                                        }




                                        // Second-banner taps set isIndexAdvClick so that a replay
                                        // after login reads bannerNewLists.
                                        mBanner2.setImages(bannerList.index_adv.new_ads_list).setImageLoader(loader).setOnBannerListener(position -> {
                                            type_artical = bannerList.index_adv.new_ads_list.get(position).type;
                                            position_atrival = position;
                                            isIndexAdvClick = true;
                                            BannerNext(true, type_artical, bannerNewLists, position, 0);// 0：轮播 1：精选
                                        });

                                        mBanner2.start();
                                        mBanner2.updateBannerStyle(0);
                                    } else {
                                        rel_banner2.setVisibility(View.GONE);
                                    }
                                } else {
                                    rel_banner2.setVisibility(View.GONE);
                                }
                            } else {
                                // A null parsed object hides all three areas and clears the cached
                                // minivip values and view_type.
                                rel_banner.setVisibility(View.GONE);
                                rel_banner2.setVisibility(View.GONE);
                                main_touzi_tool_ll.setVisibility(View.GONE);
                                resetMinVipStatus();
                                SpUtils.putData(context, "view_type", 0);
                            }


                        } else {
                            // An unsuccessful response leaves the banner views as they were but
                            // still resets the cached values.
                            resetMinVipStatus();
                            SpUtils.putData(context, "view_type", 0);
                        }
                    }
                }, new VolleyErrorListener((BaseView) getActivity(), "首页顶部轮播") {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also resets the cached values after the base listener's
                // handling.
                super.onErrorResponse(error);
                resetMinVipStatus();
                SpUtils.putData(mActivity, "view_type", 0);
            }
        }));
    }

    /**
     * 轮播点击后按类型跳转
     */
    private void BannerNext(boolean isIndexAdvList, String type, List<BannerList.BannerBean> data, int position, int nextID) {
        // Routes a banner tap by its type string. Types that need an account send a logged-out
        // user to login and return early, which leaves type_artical set for toLoginSuccess to
        // replay. Otherwise type_artical is cleared after the switch. nextID 0 reads ids and urls
        // from data at position; any other value reads them from index_adv.
        if (nextID == 0) {
            StatService.onEvent(mActivity, "banner", "轮播跳转", 1);
        }
        // The login gate covers types 2, 3, 5, 6, 8 to 15, 17, 22, 23, 27, 29 to 31, 33 and 34;
        // types such as 1, 4, 7 and 18 open without login.
        if (type != null && (type.equals("2") || type.equals("3")) ||
                type.equals("5") || type.equals("6") || type.equals("8") || type.equals("9") ||
                type.equals("10") || type.equals("11") || type.equals("12") || type.equals("13") || type.equals("14")
                || type.equals("15") || type.equals("17") || type.equals("22") || type.equals("23") || type.equals("27")
                || type.equals("29") || type.equals("30") || type.equals("31") || type.equals("33") || type.equals("34")) {
            if (!UserPrefs.isLoggedIn()) {
                toLoginActivity();
                return;
            }
        }
        Intent intent = null;
        switch (type) {//跳转内线
            case "1"://文章详情
                // Article banners open ArticalInfoActivity with request code 100 for act_type "0"
                // and a topic screen for "2"; other act_type values do nothing.
                if (nextID == 0) {//轮播图
                    if (data.get(position).act_type.equals("0")) {
                        startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).
                                putExtra("isSearchResult", isSearchResult).
                                putExtra("id", data.get(position).object_id), 100);
                    } else if (data.get(position).act_type.equals("2")) {
                        startActivity(new Intent(mActivity, SpecialInfoActivity.class).putExtra("id", data.get(position).object_id));
                    }
                } else {//精选文章
                    if (index_adv.act_type.equals("0")) {
                        startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).
                                putExtra("isSearchResult", isSearchResult).
                                putExtra("id", index_adv.object_id), 100);
                    } else if (index_adv.act_type.equals("2")) {
                        startActivity(new Intent(mActivity, SpecialInfoActivity.class).putExtra("id", index_adv.object_id));
                    }
                }
                break;
            case "2"://项目详情
                intent = new Intent(mActivity, ProjectInfoActivity.class);
                intent.putExtra("id", nextID == 0 ? data.get(position).object_id : index_adv.object_id);
                startActivity(intent);
                break;
            case "3"://招商详情
                intent = new Intent(mActivity, RecruitInfoActivity.class);
                intent.putExtra("id", nextID == 0 ? data.get(position).object_id : index_adv.object_id);
                startActivity(intent);
                break;
            // External links open in the web view, tagged "ad" with the banner title for banner
            // items, or "main_ad" with a fixed title for index_adv.
            case "4"://外链接
                intent = new Intent(mActivity, ADWebViewActivity.class);
                intent.putExtra("type", nextID == 0 ? "ad" : "main_ad");
                intent.putExtra("url", nextID == 0 ? data.get(position).url : index_adv.url);
                intent.putExtra("ad_title", nextID == 0 ? data.get(position).title : "广告");
                startActivity(intent);
                break;
            case "5"://专栏
                if (nextID == 0) {
                    NextSpecial(data.get(position).profession_show_status, data.get(position).object_id,
                            data.get(position).profession_name, 0);
                } else {
                    NextSpecial(index_adv.profession_show_status, index_adv.object_id + "", index_adv.profession_name, 0);
                }
                break;
            case "6"://会员激活送好友
                intent = new Intent(mActivity, GiveOtherVipActivity.class);
                startActivity(intent);
                break;
            case "7"://会员信息
                EventBus.getInstance().post(new NextMineInfoModel());
                break;
            // from_type "4" marks a recharge opened from the second banner; top-banner taps send
            // no from_type.
            case "8"://VIP充值
                intent = new Intent(mActivity, VipRechargeActivity.class);
                intent.putExtra("buy_item_current", 0);
                if (isIndexAdvList == true) {
                    intent.putExtra("from_type", "4");
                }
                startActivity(intent);
                break;
            case "9"://优惠券
                intent = new Intent(mActivity, CardBagActivity.class);
                intent.putExtra("current_type", "0");
                startActivity(intent);
                break;
            case "10"://折扣券
                intent = new Intent(mActivity, CardBagActivity.class);
                intent.putExtra("current_type", "1");
                startActivity(intent);
                break;
            case "11"://保单级别
                intent = new Intent(mActivity, CardBagActivity.class);
                intent.putExtra("current_type", "2");
                startActivity(intent);
                break;
            case "13":
                intent = new Intent(mActivity, GiveFriendsTextCardActivity.class);//送好友测试卡
                startActivity(intent);
                break;
            case "14":
                intent = new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 1);
                startActivity(intent);
                break;
            case "15":
                intent = new Intent(mActivity, CurriculumActivity.class);//课程
                startActivity(intent);
                break;
            case "16":
                EventBus.getInstance().post(new MessageToSpecialListModel());
                break;
            case "17":
                intent = new Intent(mActivity, InvitationFriendsActivity.class);
                startActivity(intent);//邀请好友
                break;
            case "18":
                // Sets the flag so onResume closes the progress dialog when the user comes back.
                isSharing = true;
                //分享给朋友
                ShareHelper.shareEmojiWeixin(nextID == 0 ? data.get(position).thumb : index_adv.thumb, mActivity, umShareListener);
                break;
            case "21"://专区科购详情只需要条id
                intent = new Intent(mActivity, PreferentialActivity.class);
                intent.putExtra("id", nextID == 0 ? data.get(position).object_id : index_adv.object_id);
                startActivity(intent);
                break;
            case "22":
                intent = new Intent(mActivity, ShopFantaikeH5Activity.class);
                startActivity(intent);
                break;
            case "23"://专注
                NextSpecial(nextID == 0 ? data.get(position).profession_show_status : index_adv.profession_show_status, nextID == 0 ? data.get(position).object_id : index_adv.object_id,
                        nextID == 0 ? data.get(position).profession_name : index_adv.profession_name, 1);
                break;
            case "24":
                EventBus.getInstance().post(new ThirdCheckedModel());
                break;
            case "25":
                EventBus.getInstance().post(new MessageToSpecialListModel());
                break;
            case "26"://专区科购详情只需要条id
                intent = new Intent(mActivity, PreferentialActivity.class);
                intent.putExtra("id", nextID == 0 ? data.get(position).object_id : index_adv.object_id);
                startActivity(intent);
                break;
            case "27":

                intent = new Intent(mActivity, MissionCenterActivity.class);
                startActivity(intent);
                break;
            case "28":
                EventBus.getInstance().post(new MineMonitorClickModel());
                break;
            case "29":
                intent = new Intent(mActivity, InvitationFriendsActivity.class);
                startActivity(intent);//邀请好友
                break;
            case "30"://积分商城
                intent = new Intent(mActivity, IntegralShopActivity.class);
                startActivity(intent);
                break;
            case "31"://幸运大转盘
                intent = new Intent(mActivity, LuckDrawActivity.class);
                startActivity(intent);
                break;
            // Calls selectToolsTab on the host, which is cast to MainActivity, so this case works
            // only when MainActivity hosts the fragment.
            case "33"://投资工具
                ((MainActivity) getActivity()).selectToolsTab();
                break;
            case "34"://一键跳转小程序
                // Launches the mini program configured by the last getBannerList response.
                jumpToWechatMiniProgram();
                break;
        }

        // Cleared after routing so that toLoginSuccess does not replay a tap that has already
        // opened its target.
        type_artical = "";

    }

    /**
     * Reads the app id, home page path and username cached by getBannerList and sends a launch
     * request through the WeChat SDK. Each value falls back to an empty string when nothing was
     * cached.
     */
    private void jumpToWechatMiniProgram() {
        String appId = PrefsUtils.getPrefs(mActivity, "小程序APP_ID").getString("appid", "");
        // IWXAPI 是第三方app和微信通信的openapi接口
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId);

        String home_page = PrefsUtils.getPrefs(mActivity, "小程序HOME_PAGE").getString("homepage", "");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = PrefsUtils.getPrefs(mActivity, "小程序USERNAME").getString("mini_program_username", ""); // 填小程序原始 id
        req.path = home_page; //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * Closes the share progress dialog only when a BannerNext share was started, then clears the
     * flag so later resumes leave the dialog alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isSharing) {
            SocializeUtils.safeCloseDialog(dialog);
        }
        isSharing = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.isArticleVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only home-feed instances registered a receiver in initData; the null check covers the
        // named modes.
        if (myArticleBroadcastReciver != null)
            mActivity.unregisterReceiver(myArticleBroadcastReciver);
        clearGifView();
    }

    /**
     * Blanks the three minivip preference values that getBannerList writes. It runs whenever the
     * banner response lacks them or fails.
     */
    public void resetMinVipStatus() {
        SpUtils.putData(mActivity, "minivip_status", "");
        SpUtils.putData(mActivity, "mini_upurl", "");
        SpUtils.putData(mActivity, "mini_weburl", "");

    }

    /**
     * After login, a pending banner tap (non-empty type_artical) is replayed: the banner data is
     * fetched again, the lists are refilled, and BannerNext is called for whichever banner was
     * tapped, at position_atrival. Named modes also reload their list from page 1.
     */
    @Override
    public void toLoginSuccess(Intent res) {
        if (!TextUtils.isEmpty(type_artical)) {
            if (mBanner1 == null) return;
            // The token headers are sent as the request parameters, together with the usual auth
            // headers.
            Map<String, String> params = UserPrefs.getTokenHeaders();
            NetworkManager.addRequest(new StringParamRequest("https://www.newsportal.example/api/app_banner", params,
                    AppConfig.getAuthHeaders(mActivity),
                    new ApiResponseHandler(this, "首页顶部轮播", 2, mActivity) {
                        @Override
                        public void onSuccess(String data) {
                            if (JsonResponse.isSuccess(data)) {
                                BannerList bannerList = ResponseParser
                                        .parseDataList(data, BannerList.class)
                                        .get(0);
                                if (bannerList != null) {
                                    if (bannerList.banner != null && bannerList.banner.size() > 0) {
                                        if (bannerLists == null) {
                                            bannerLists = new ArrayList<>();
                                        } else bannerLists.clear();
                                        bannerLists.addAll(bannerList.banner);
                                        // A top-banner tap is replayed from the refreshed
                                        // bannerLists at the saved index.
                                        if (!isIndexAdvClick) {
                                            BannerNext(false, type_artical, bannerLists, position_atrival, 0);
                                        }
                                    }
                                    if (bannerList.topics != null && bannerList.topics.size() > 0) {
                                        if (tool_list == null) {
                                            tool_list = new ArrayList<>();
                                        } else tool_list.clear();
                                        all_tool_list.clear();
                                        all_tool_list.addAll(bannerList.topics);
                                        // Here the tool grid is always rebuilt collapsed, with the
                                        // first 9 topics and "更多", whatever the saved expand
                                        // setting.
                                        if (bannerList.topics.size() > 9) {
                                            for (int i = 0; i < 9; i++) {
                                                tool_list.add(bannerList.topics.get(i));
                                            }
                                        } else {
                                            tool_list.addAll(bannerList.topics);
                                        }
                                        tool_list.add(new BannerList.TopicsBean("", "更多", ""));
                                        mainTouziToolAdapter.notifyDataSetChanged();
                                        touzi_more.setText("管理");
                                        main_touzi_tool_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        main_touzi_tool_ll.setVisibility(View.GONE);//首页投资工具
                                    }
                                    if (bannerList.index_adv != null) {
                                        if (bannerList.index_adv.new_ads_list != null && bannerList.index_adv.new_ads_list.size() > 0) {
                                            if (bannerNewLists == null) {
                                                bannerNewLists = new ArrayList<>();
                                            } else {
                                                bannerNewLists.clear();
                                            }
                                            bannerNewLists.addAll(bannerList.index_adv.new_ads_list);
                                            // A second-banner tap is replayed here, before the
                                            // second banner is rebuilt.
                                            if (isIndexAdvClick && !TextUtils.isEmpty(type_artical)) {
                                                BannerNext(true, type_artical, bannerNewLists, position_atrival, 0);
                                            }
                                            rel_banner2.setVisibility(View.VISIBLE);
                                            BannerImageLoader loader = new BannerImageLoader(bannerList.index_adv.new_ads_list);
                                            loader.setHasTitle(false);
                                            // This listener updates only type_artical, not
                                            // position_atrival or isIndexAdvClick.
                                            mBanner2.setImages(bannerList.index_adv.new_ads_list).setImageLoader(loader).setOnBannerListener(position -> {
                                                type_artical = bannerList.index_adv.new_ads_list.get(position).type;
                                                BannerNext(true, type_artical, bannerNewLists, position, 0);// 0：轮播 1：精选
                                            });
                                            mBanner2.start();
                                            mBanner2.updateBannerStyle(0);
                                        } else {
                                            rel_banner2.setVisibility(View.GONE);
                                        }
                                    } else {
                                        rel_banner2.setVisibility(View.GONE);
                                    }
                                } else {
                                    rel_banner2.setVisibility(View.GONE);
                                    rel_banner.setVisibility(View.GONE);
                                    main_touzi_tool_ll.setVisibility(View.GONE);
                                }


                            }
                        }
                    }, new VolleyErrorListener((BaseView) getActivity(), "首页顶部轮播") {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            }));
        }
        // Named modes reload from page 1 so that the list is fetched again after login.
        if (!TextUtils.isEmpty(name)) {
            atricalListBeans.clear();
            page = 1;
            getMainList();
        }
    }

    /**
     * The last cell is the expand/collapse toggle and needs login. Other cells open
     * TouziToolInfoActivity directly when view_type is "1"; otherwise they open only for a VIP
     * with valid membership, and everyone else gets the shared dialog.
     */
    @Override
    public void ItemClick(int position) {
        if (position == tool_list.size() - 1) {
            if (!UserPrefs.isLoggedIn()) {
                toLoginActivity();
            } else {//无跳转
                setTouziTextChange();
            }
        } else {
            if (tool_list.get(position).view_type.equals("1")) {
                startActivity(new Intent(mActivity, TouziToolInfoActivity.class)
                        .putExtra("type_id", tool_list.get(position).id)
                        .putExtra("title", tool_list.get(position).name)
                        .putExtra("id", ""));
            } else {
                if (UserPrefs.isVipUser()) {//vip用户
                    if (!UserPrefs.isMembershipValid()) {//vip 到期
                        vipPermissionDialog.updateContent("您的VIP已过期", "立即续费", 0);
                    } else {
                        startActivity(new Intent(mActivity, TouziToolInfoActivity.class)
                                .putExtra("type_id", tool_list.get(position).id)
                                .putExtra("title", tool_list.get(position).name)
                                .putExtra("id", ""));
                    }

                } else {//不是vip用户
                    vipPermissionDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                }
            }

        }
    }

    /**
     * Recolours the rows currently attached to subscribe_rl for night or day mode, then empties
     * RecyclerView's internal caches so rows shown later are created and bound again rather than
     * reused with the old colours.
     */
    public void setThemeChange() {
        if (subscribe_rl != null) {
            int childCount = subscribe_rl.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewGroup viewGroup = (ViewGroup) subscribe_rl.getChildAt(i);
                // Each row is cast to ViewGroup and searched by id inside the try block; a row
                // that lacks one of these views throws, and is skipped after its stack trace is
                // printed.
                try {
                    TextView textView = viewGroup.findViewById(R.id.artical_tv_title);
                    TextView textView1 = viewGroup.findViewById(R.id.artical_tv_time);
                    TextView textView2 = viewGroup.findViewById(R.id.artical_tv_type1);
                    TextView textView3 = viewGroup.findViewById(R.id.artical_tv_type2);
                    TextView artical_view = viewGroup.findViewById(R.id.split_artical_view);
                    LinearLayout artical_ll_fa = viewGroup.findViewById(R.id.artical_ll_fa);
                    if (UserPrefs.isNightMode()) {//夜间模式
                        artical_ll_fa.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_drak_10dp));
                        artical_view.setTextColor(mActivity.getResources().getColor(R.color.dark_color));
                        textView.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        textView1.setTextColor(mActivity.getResources().getColor(R.color.colorWhite));
                        textView2.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_black_bg_50dp_stroke_grays));
                        textView3.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_black_bg_50dp_stroke_grays));
                    } else {//正常模式
                        artical_ll_fa.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_white_10dp));
                        artical_view.setTextColor(mActivity.getResources().getColor(R.color.colorDivider));
                        textView.setTextColor(mActivity.getResources().getColor(R.color.colorText));
                        textView1.setTextColor(mActivity.getResources().getColor(R.color.colorTextLighterGray));
                        textView2.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_orange_50dp));
                        textView3.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_solid_orange_50dp));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reflection reaches the private mRecycler field and invokes Recycler.clear to empty
            // its caches; the RecycledViewPool is then cleared too. If any reflective step fails,
            // the error is printed and the pool is not cleared.
            Field mRecycler;
            try {
                mRecycler = RecyclerView.class.getDeclaredField("mRecycler"); //next settings will grant you access to private member
                mRecycler.setAccessible(true);
                Class[] arg = new Class[0];
                Method clear = Class.forName(RecyclerView.Recycler.class.getName()).getDeclaredMethod("clear", arg);
                clear.setAccessible(true);
                clear.invoke(mRecycler.get(subscribe_rl));
                RecyclerView.RecycledViewPool recycledViewPool = subscribe_rl.getRecycledViewPool();
                recycledViewPool.clear();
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


    }

    /**
     * Event bus handler for TouziMoveModel: tab 0 reloads its banners and tools; other tabs ignore
     * it.
     */
    @Subscribe
    public void refreshTouzi(TouziMoveModel touziMoveModel) {
        if (typeposition == 0) {
            //加载首页轮播图
            getBannerList();
        }
    }

    /**
     * Flips the tool grid by the label of its last cell. "更多" expands to every topic plus "收起";
     * anything else collapses to the first 9 plus "更多". The choice is saved through SettingShared
     * for getBannerList to restore. tool_list must not be empty, because its last element is read
     * first.
     */
    public void setTouziTextChange() {
        String textString = tool_list.get(tool_list.size() - 1).name;
        tool_list.clear();
        if (textString.equals("更多")) {
            tool_list.addAll(all_tool_list);
            tool_list.add(new BannerList.TopicsBean("", "收起", ""));
            SettingShared.setIsExpand(getActivity(), true);
        } else {
            if (all_tool_list.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    tool_list.add(all_tool_list.get(i));
                }
            } else {
                tool_list.addAll(all_tool_list);
            }
            tool_list.add(new BannerList.TopicsBean("", "更多", ""));
            SettingShared.setIsExpand(getActivity(), false);

        }
        mainTouziToolAdapter.notifyDataSetChanged();

    }


    /**
     * Inner receiver with direct access to the fragment's rows and page; on the matching action it
     * reloads from page 1.
     */
    public class MyArticleBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.main.article")) {
                atricalListBeans.clear();
                page = 1;
                getMainList();
            }
        }
    }


}
