/*
 * Shows a paged, pull-to-refresh list of articles for one category, filtered by an optional search
 * key and keyword type taken from the fragment arguments. Each load posts the current page to the
 * server. A successful reply appends that page's articles and then its ads to the shared
 * articleList, which the adapter renders. Refresh, retry, login, VIP-recharge return and new
 * searches set page to 1 and clear the list before reloading; load-more advances page, and
 * refreshNone steps it back when a load fails. Taps route to detail screens by a server-sent
 * viewing status or by an ad's source code.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.listener.ResultCallback;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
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
import com.selsanex.toushi.adapter.ArticleListAdapter;
import com.selsanex.toushi.base.BaseFragment;
import com.selsanex.toushi.bean.ArticleListBean;
import com.selsanex.toushi.dialog.HintDialog;
import com.selsanex.toushi.dialog.LoadingDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.modle.NextMineInfoModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumActivity;
import com.selsanex.toushi.ui.first.activity.MySubscribeSearchKeyActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationFriendsActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.special.activity.SpecialColumnActivity;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.smartfreshview.MyRefreshHeader;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import app.event.bus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own refresh and load-more listener and also the adapter's tag, item and ad
 * click listener, so every list action comes back into this class.
 */
public class SpecialColumnFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ArticleListAdapter.ArticleActionListener, ArticleListAdapter.AdClickListener {

    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;

    private ArticleListAdapter adapter;
    /**
     * Given to the adapter in initData. Each page's articles come first, followed by that page's
     * ad entries, so positions mix both kinds. Every change is followed by notifyDataSetChanged.
     */
    private List<ArticleListBean.ListBean> articleList;
    /**
     * Payload of the latest successful page; only its profession_show_status is kept beyond
     * onSuccess.
     */
    private ArticleListBean articleListBean;
    private LoadingDialog loadingDialog;
    /**
     * 1-based page number sent with each request. Full reloads reset it to 1, onLoadMore
     * increments it, and refreshNone decrements it after a failed page above 1.
     */
    private int page = 1;
    private String searchKey;
    private String categoryId;

    /**
     * Viewing permission from the latest successful reply. OnItemClick treats "0" as no access,
     * "1" as VIP-gated per article and "2" as open; null or empty makes item taps do nothing.
     */
    private String professionShowStatus;

    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    @BindView(R.id.details_iv)
    ImageView details_iv;

    // 创建实例
    public static SpecialColumnFragment newInstance(String categoryId,String key,String typeName, String provinceName) {
        SpecialColumnFragment fragment = new SpecialColumnFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putString("search_key", key);
        args.putString("keyword_type", typeName);
        args.putString("province_name", provinceName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initData; shown and closed only through shareListener and onResume.
     */
    private ProgressDialog progressDialog;
    private boolean shareDialogOpen;

    /**
     * Keeps the progress dialog up for the duration of a share started from an ad with source 18:
     * shown on start, closed on result, error or cancel.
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


    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the base fragment decides where the returned view is
        // attached.
        return inflater.inflate(R.layout.fragment_special_column, null);
    }

    @Override
    public void initView(View rootView) {
        // Caches the raw source data of the loading animation on disk. It plays in details_iv
        // until a reply hides loading_ll_details.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(mActivity)
                .load(R.drawable.details_gif_iv)
                .apply(options)
                .into(details_iv);

        // 使用自定义的 LoadingDialog
        loadingDialog = new LoadingDialog(mActivity);
        articleList = new ArrayList<>();
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // The empty-state retry restarts from page 1 behind the loading dialog. The list is
        // cleared first because onSuccess only appends, so a reload without clearing would
        // duplicate rows.
        no_data_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showDialog();
                page = 1;
                articleList.clear();
                loadArticles();
            }
        });

    }

    @Override
    public void initData() {
        // 设置RecyclerView
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound to the same list instance that loadArticles fills and the click
        // handlers index by position.
        adapter = new ArticleListAdapter(articleList);
        subscribe_rl.setAdapter(adapter);
        adapter.setOnTagClickListener(this);
        adapter.setOnAdClickListener(this);

        progressDialog = new ProgressDialog(mActivity);
        // Created here, so OnItemClick and TokenChangeCode depend on initData having run. The
        // callback sends logged-out users to login; otherwise it opens VIP recharge with request
        // code 101, which onActivityResult pairs with result 102 to reload.
        vipDialog = new ReadLimitDialog2(mActivity, new EventCallback() {
            @Override
            public void dispatch(int type, Object... objs) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
            }
        });

        // 加载文章数据
        loadArticles();
    }

    /**
     * Requests one page of 10 entries for the current page, search key, category and keyword type;
     * null or empty values are sent as empty strings. To restart, callers must reset page and
     * clear articleList first, because a successful reply is appended.
     */
    private void loadArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", 10 + "");
        params.put("keyword", TextUtils.isEmpty(searchKey) ? "" : searchKey);
        params.put("category_id", TextUtils.isEmpty(categoryId) ? "" : categoryId);
        params.put("keyword_type", TextUtils.isEmpty(keywordType) ? "" : keywordType);
        params.put("multipart", "1");
        // ApiResponseHandler dispatches a server reply to onSuccess, a handleType callback,
        // handleLoginRequired or onFailure. Transport errors go to the Volley error listener
        // instead.
        StringParamRequest jsonRequest = new StringParamRequest("https://www.portal-host.example/api/portal/profession/index", params, AppConfig.getAuthHeaders(mActivity), new ApiResponseHandler(this, "获取专区文章列表", 2, mActivity) {
            @Override
            public void onSuccess(String response) {
                clearGifView();
                loadingDialog.dismissDialog();
                // Only a reply that has a data object is parsed. Without one, page 1 shows the
                // empty state, and later pages keep the rows already listed.
                if (JsonResponse.hasDataObject(response)) {
                    if (loading_ll_details != null) {
                        loading_ll_details.setVisibility(View.GONE);
                    }
                    if (no_data_rl != null) {
                        no_data_rl.setVisibility(View.GONE);
                    }
                    // The first element of the parsed data list is taken as this page's payload.
                    articleListBean = ResponseParser.parseDataList(response, ArticleListBean.class).get(0);

                    professionShowStatus = articleListBean.profession_show_status;
                    // An empty article list on page 1 shows the empty state, but this page's ads
                    // are still appended after it.
                    if (articleListBean.list != null && articleListBean.list.size() > 0) {
                        articleList.addAll(articleListBean.list);
                    } else {
                        if (page == 1) {
                            if (no_data_rl != null)
                                no_data_rl.setVisibility(View.VISIBLE);
                        }
                    }
                    if (articleListBean.ads != null && articleListBean.ads.size() > 0) {
                        for (int i = 0; i < articleListBean.ads.size(); i++) {
                            // Each ad becomes a list entry built from its thumb, url, object id as
                            // text, source, profession name, act type and title, with 1 as the
                            // last argument. The source value stored here is what OnAdClick
                            // switches on.
                            articleList.add(new ArticleListBean.ListBean(articleListBean.ads.get(i).thumb,
                                    articleListBean.ads.get(i).url, articleListBean.ads.get(i).object_id + "",
                                    articleListBean.ads.get(i).source, articleListBean.ads.get(i).profession_name,
                                    articleListBean.ads.get(i).act_type, articleListBean.ads.get(i).title, 1));
                        }
                    }
                } else {
                    if (page == 1) {
                        if (no_data_rl != null)
                            no_data_rl.setVisibility(View.VISIBLE);
                    }
                }
                // Notified once, after the articles and ads of the page have both been added.
                adapter.notifyDataSetChanged();

                if (smartRefreshLayout != null) {
                    // Load-more stays enabled while the list holds any entry, ads included. For
                    // example, page 1 with no articles but two ads leaves it enabled.
                    smartRefreshLayout.setEnableLoadMore(articleList.size() == 0 ? false : true);
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            // Each of these outcomes first winds the list down through refreshNone and then shows
            // a dialog built from the reply's msg. Type 1 maps to path 2 (login prompt), type 2 to
            // path 1 (VIP dialog) and type 3 to path 3 (one-button notice).
            @Override
            public void handleType1(String responseString) {
                refreshNone();
                TokenChangeCode(responseString, 2);
            }

            @Override
            public void handleType2(String responseString) {
                refreshNone();
                TokenChangeCode(responseString, 1);
            }

            @Override
            public void handleType3(String responseString) {
                refreshNone();
                TokenChangeCode(responseString, 3);
            }

            // The base handling runs first; then the list state is wound down and the reply goes
            // to TokenChange with path 2.
            @Override
            public void handleLoginRequired(String responseString) {
                super.handleLoginRequired(responseString);
                refreshNone();
                TokenChange(responseString, 2);
            }

            @Override
            public void onFailure() {
                refreshNone();
            }
        }, new Response.ErrorListener() {
            // A transport failure gets the same wind-down as a server failure, plus a
            // network-error toast.
            @Override
            public void onErrorResponse(VolleyError arg0) {
                refreshNone();
                ToastUtils.showToast(mActivity, "网络异常，请稍后再试", false);
            }
        });
        NetworkManager.addRequest(jsonRequest);
    }


    /**
     * position indexes articleList, which also holds ad entries. With status "1", an article whose
     * is_vip is "0" opens directly; any other is_vip value opens the VIP dialog instead. Article
     * detail is started with request code 100.
     */
    @Override
    public void OnItemClick(int position) {
        if (!TextUtils.isEmpty(professionShowStatus)) {
            if (professionShowStatus.equals("0")) {
                ToastUtils.showToast(mActivity, "您没有文章查看权限", true);
            } else if (professionShowStatus.equals("1")) {
                if (articleList.get(position).is_vip.equals("0")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", articleList.get(position).id), 100);
                } else {
                    // A VIP user whose membership is no longer valid sees the renewal text with
                    // type 0. Everyone else, logged out included, sees the open-VIP text with type
                    // 1.
                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                        vipDialog.updateContent("您的VIP已过期", "立即续费", 0);
                    } else {
                        vipDialog.updateContent("您还不是VIP用户", "立即开通", 1);
                    }
                }
            } else if (professionShowStatus.equals("2")) {
                StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", articleList.get(position).id), 100);
            }
        }
    }

    @Override
    public void OnAdClick(int position) {
        // The int source is converted to text for the login check. Sources 2, 3, 5, 6, 8–15 and 17
        // send a logged-out user to login and stop there.
        String source = articleList.get(position).source + "";
        if (source != null && (source.equals("2") || source.equals("3") || source.equals("5") || source.equals("6") || source.equals("8") || source.equals("9")
                || source.equals("10") || source.equals("11") || source.equals("12") || source.equals("13") || source.equals("14") || source.equals("15") || source.equals("17"))) {
            if (!UserPrefs.isLoggedIn()) {
                toLoginActivity();
                return;
            }
        }
        // The same int source picks the destination; a source with no case below leads to no
        // action.
        switch (articleList.get(position).source) {
            case 0:
                startActivity(new Intent(mActivity, ADWebViewActivity.class).putExtra("type", "ad")
                        .putExtra("url", articleList.get(position).url)
                        .putExtra("ad_title", articleList.get(position).title));
                break;
            case 1:
                // act_type "0" and "1" both open the article detail, while "2" opens the topic
                // page. Any other value does nothing.
                if (articleList.get(position).act_type.equals("0")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", articleList.get(position).id), 100);
                } else if (articleList.get(position).act_type.equals("2")) {
                    StatService.onEvent(mActivity, "A8_Click", "专题点击量");
                    startActivity(new Intent(mActivity, SpecialInfoActivity.class).putExtra("id", articleList.get(position).id));
                } else if (articleList.get(position).act_type.equals("1")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", articleList.get(position).id), 100);
                }
                break;
            case 2:
                startActivity(new Intent(mActivity, ProjectInfoActivity.class)
                        .putExtra("id", articleList.get(position).id));
                break;
            case 3:
                startActivity(new Intent(mActivity, RecruitInfoActivity.class)
                        .putExtra("id", articleList.get(position).id));
                break;
            case 5:
                // Opens the column for a different profession name and finishes the current host
                // activity. Tapping the entry whose name equals provinceName, the column already
                // shown, does nothing.
                if (!articleList.get(position).profession_name.equals(provinceName)) {
                    startActivity(new Intent(mActivity, SpecialColumnActivity.class)
                            .putExtra("index", articleList.get(position).id)
                            .putExtra("province_name", articleList.get(position).profession_name)
                    );
                    getActivity().finish();
                }
                break;
            case 6:
                startActivity(new Intent(mActivity, GiveOtherVipActivity.class));
                break;
            case 7:
                // Posts an event instead of navigating; the subscriber to NextMineInfoModel
                // decides what happens.
                EventBus.getDefault().post(new NextMineInfoModel());
                break;
            case 8:
                startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 0));
                break;
            case 9:
                // Sources 9, 10 and 11 open the same card screen with current_type "0", "1" and
                // "2".
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "0"));
                break;
            case 10:
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "1"));
                break;
            case 11:
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "2"));
                break;
            case 13:
                startActivity(new Intent(mActivity, GiveFriendsTextCardActivity.class));
                break;
            case 14:
                startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 1));
                break;
            case 15:
                startActivity(new Intent(mActivity, CurriculumActivity.class));
                break;
            case 16:
                // Only closes the host activity.
                getActivity().finish();
                break;
            case 17:
                startActivity(new Intent(mActivity, InvitationFriendsActivity.class));
                break;
            case 18:
                // Shares the entry's thumb to WeChat; shareListener manages the progress dialog
                // during the share.
                ShareHelper.shareEmojiWeixin(articleList.get(position).thumb, mActivity, shareListener);
                break;
        }
    }

    /**
     * Built in initData; null until then.
     */
    private ReadLimitDialog2 vipDialog;
    /**
     * Copied from the arguments in onCreateView and sent as keyword_type on every request.
     */
    private String keywordType;

    /**
     * Type 3 shows a one-button notice whose callbacks do nothing, and leftBtn and rightBtn are
     * ignored. Any other type shows two buttons, where only the onFailure callback leads to login.
     */
    public void ShowChooseDialog(String leftBtn, String rightBtn, String title, String content, int type) {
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
            new HintDialog(mActivity).showFullTwoButtons(leftBtn, rightBtn, title, content, new ResultCallback() {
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
     * Opens the search screen for the tapped tag, with type 1.
     */
    @Override
    public void TagClick(String tag) {
        startActivity(new Intent(mActivity, MySubscribeSearchKeyActivity.class)
                .putExtra("type", 1)
                .putExtra("key", tag));
    }

    /**
     * A pull-down always restarts from page 1 with an empty list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        articleList.clear();
        loadArticles();
    }

    /**
     * page is advanced before the request. If it fails, refreshNone steps it back, so a failure on
     * page 3 returns page to 2 and the next pull asks for page 3 again.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        loadArticles();
    }

    /**
     * Reloads from page 1 after login, since the viewing status and results can depend on the
     * user.
     */
    @Override
    public void toLoginSuccess(Intent intent) {
        page = 1;
        articleList.clear();
        loadArticles();
    }

    /**
     * Reads msg from the JSON reply. Path 1 fills the VIP dialog with renew or open text chosen as
     * in OnItemClick; paths 2 and 3 go to ShowChooseDialog, where 3 becomes a one-button notice. A
     * reply that is not JSON or lacks msg is only printed, and no dialog appears.
     */
    public void TokenChangeCode(String response, int path_id) {
        try {
            JSONObject object = new JSONObject(response);
            if (path_id == 1) {
                if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                    vipDialog.updateContent(object.getString("msg"), "立即续费", 0);
                } else {
                    vipDialog.updateContent(object.getString("msg"), "立即开通", 1);
                }
            } else {
                ShowChooseDialog("取消", "去登录", "", object.getString("msg"), path_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from VIP recharge (request 101) with result 102 triggers a reload; a
        // detached fragment skips it.
        if (requestCode == 101 && resultCode == 102) {
            if (mActivity == null) return;
            articleList.clear();
            page = 1;
            loadArticles();
        }
    }


    /**
     * Common wind-down for every unsuccessful load: it stops both refresh animations, hides the
     * loading view and dismisses the loading dialog. Rows already listed stay. On page 1 the empty
     * state shows and load-more is disabled; on a later page, page is decremented so the failed
     * page is requested again.
     */
    public void refreshNone() {
        clearGifView();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (page == 1) {
            if (no_data_rl != null) {
                no_data_rl.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
        if (page > 1) {
            page--;
        }
        loadingDialog.dismissDialog();
    }

    private void clearGifView() {

    }

    /**
     * Copies the newInstance arguments into fields, then delegates view creation to the base
     * class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("category_id");
            searchKey = bundle.getString("search_key");
            keywordType = bundle.getString("keyword_type");
            provinceName = bundle.getString("province_name");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Read from the arguments; ad source 5 compares it with the entry's profession name.
     */
    private String provinceName;


    @Override
    public void onDestroy() {
        super.onDestroy();
        clearGifView();
    }

    @Override
    public void onResume() {
        // The share progress dialog is closed on return only when shareDialogOpen is set; the flag
        // is then cleared.
        super.onResume();
        if (shareDialogOpen) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareDialogOpen = false;
    }

    /**
     * Replaces only the search key and reloads from page 1. Category and keyword type keep the
     * values given at creation.
     */
    public void searchArticles(String key) {
        this.searchKey = key;
        page = 1;
        articleList.clear();
        loadArticles();
    }
}
