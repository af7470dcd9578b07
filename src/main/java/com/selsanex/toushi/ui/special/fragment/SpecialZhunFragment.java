/*
 * Shows one zone's article list, fetched from the server ten items per page, with the response's
 * ads appended after each page's articles. Pull-to-refresh, the no-data retry tap, login, a
 * keyword change and a successful recharge all reset pageNo to 1 and clear items before calling
 * loadArticles. Load-more advances pageNo, and a failed request moves it back. Non-success
 * outcomes go through refreshNone to stop the spinners and, on page 1, show the empty view.
 * Permission replies reach TokenChangeCode, which opens the VIP dialog or a login prompt, and taps
 * are routed by professionShowStatus from the last response and by each item's source code.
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

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's item, ad and tag listener and as the refresh layout's refresh and
 * load-more listener, so every user-triggered reload arrives through one of these callbacks.
 */
public class SpecialZhunFragment extends BaseFragment implements ArticleListAdapter.ArticleActionListener, OnLoadMoreListener, OnRefreshListener,
        ArticleListAdapter.AdClickListener {
    /**
     * The bound views below are assigned by SpecialZhunFragment_ViewBinding and set back to null
     * on unbind, which is why the network callbacks null-check them before use.
     */
    @BindView(R.id.subscribe_rl)
    RecyclerView subscribe_rl;
    @BindView(R.id.mSmartRefreshLayout1)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_data_refresh)
    TextView no_data_refresh;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;
    @BindView(R.id.loading_ll_details)
    RelativeLayout loading_ll_details;
    @BindView(R.id.details_iv)
    ImageView details_iv;

    private LoadingDialog loadingDialog;
    /**
     * One-based page index sent to the server; callers reset it to 1 or increment it, and failed
     * loads roll it back so the same page is retried.
     */
    private int pageNo = 1;
    /**
     * The same list instance is given to the adapter in initData, so any add or clear here must be
     * followed by notifyDataSetChanged to keep the RecyclerView consistent.
     */
    private List<ArticleListBean.ListBean> items;
    private ArticleListAdapter adapter;
    private ArticleListBean articleListBean;
    /**
     * Filled from fragment arguments in onCreateView (keyword can also change through setKeyword);
     * empty values are sent as empty strings in the request.
     */
    private String keyword, professionId, professionShowStatus, provinceName;
    /**
     * Created once in initView and reused; updateContent gets mode 0 for a VIP whose membership is
     * not valid (renew) and mode 1 otherwise (open).
     */
    private ReadLimitDialog2 vipDialog;
    private ProgressDialog progressDialog;
    private boolean shareDialogPending;
    /**
     * Shows the progress dialog when a share starts and closes it on result, error or cancel, so
     * every outcome ends the spinner.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA arg0) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
    };

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_column, null);
    }

    /**
     * Reads "msg" from the server reply. Type 1 shows it in the VIP dialog with the renew-or-open
     * choice, and any other type goes to ShowChooseDialog, where 3 is a one-button notice and the
     * rest offer login. Malformed JSON only prints a stack trace, and no dialog appears.
     */
    public void TokenChangeCode(String data, int type) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            if (type == 1) {
                // 专区文章vip用户
                if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                    vipDialog.updateContent(jsonObject.getString("msg"), "立即续费", 0);
                } else
                    vipDialog.updateContent(jsonObject.getString("msg"), "立即开通", 1);
            } else {
                ShowChooseDialog("取消", "去登录", "", jsonObject.getString("msg"), type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        // Loads the animated loading image from resources with DATA disk caching; the surrounding
        // loading_ll_details is hidden once a response arrives.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(mActivity).load(R.drawable.details_gif_iv).apply(options).into(details_iv);
        loadingDialog = new LoadingDialog(mActivity);
        items = new ArrayList<>();
        // Both refresh and load-more start enabled; load-more is later turned off when the list is
        // empty.
        smartRefreshLayout.setRefreshHeader(new MyRefreshHeader(mActivity));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The retry tap on the empty view shows the blocking loading dialog and restarts from page
        // 1 with a cleared list, the same reset refresh uses.
        no_data_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.showDialog();
                pageNo = 1;
                items.clear();
                loadArticles();
            }
        });
        // The dialog callback ignores its code and data: a logged-out user goes to login, and
        // anyone else opens recharge with request code 101, which onActivityResult matches to
        // reload.
        vipDialog = new ReadLimitDialog2(mActivity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... data) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else
                    startActivityForResult(new Intent(mActivity, VipRechargeActivity.class), 101);
            }
        });
    }

    @Override
    public void initData() {
        // Depends on items created in initView, and the adapter keeps a reference to that same
        // list.
        subscribe_rl.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ArticleListAdapter(items);
        subscribe_rl.setAdapter(adapter);
        adapter.setOnTagClickListener(this);
        adapter.setOnAdClickListener(this);
        progressDialog = new ProgressDialog(mActivity);
        // First load uses pageNo's initial value 1.
        loadArticles();
    }

    @Override
    public void OnItemClick(int position) {
        // Before the first successful response the status is empty, so taps do nothing.
        if (!TextUtils.isEmpty(professionShowStatus)) {
            //是否可查看本专区文章(0:否,1:是,2:匿名可查看)
            if (professionShowStatus.equals("0")) {
                ToastUtils.showToast(mActivity, "您没有文章查看权限", true);
            } else if (professionShowStatus.equals("1")) {
                // With status "1" only items whose is_vip is "0" open, and VIP items raise the VIP
                // dialog with the same renew-or-open choice TokenChangeCode uses.
                if (items.get(position).is_vip.equals("0")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    // Request code 100 is not handled in onActivityResult, so returning from the
                    // article changes nothing here.
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", items.get(position).id), 100);
                } else {
                    if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
                        vipDialog.updateContent("开通VIP，解锁专区", "立即续费", 0);
                    } else
                        vipDialog.updateContent("开通VIP，解锁专区", "立即开通", 1);
                }
            } else if (professionShowStatus.equals("2")) {
                StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", items.get(position).id), 100);
            }
        }
    }

    @Override
    public void OnAdClick(int position) {
        // Login gate: when logged out, sources 2, 3, 5, 6, 8 to 15 and 17 send the user to login
        // and stop. Other sources, such as 0, 1, 7, 16 and 18, fall through to the switch
        // regardless of login.
        if ((items.get(position).source + "" != null &&
                (items.get(position).source + "").equals("2") || (items.get(position).source + "").equals("3") || (items.get(position).source + "").equals("5")
                || (items.get(position).source + "").equals("6") || (items.get(position).source + "").equals("8") || (items.get(position).source + "").equals("9")
                || (items.get(position).source + "").equals("10") || (items.get(position).source + "").equals("11") || (items.get(position).source + "").equals("12") || (items.get(position).source + "").equals("13")
                || (items.get(position).source + "").equals("14") || (items.get(position).source + "").equals("15") || (items.get(position).source + "").equals("17"))
                && !UserPrefs.isLoggedIn()) {
            toLoginActivity();
            return;
        }
        // Sources with no case, such as 4 or 12, reach default and do nothing after passing the
        // gate.
        switch (items.get(position).source) {
            case 0://外链
                startActivity(new Intent(mActivity, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", items.get(position).url).putExtra("ad_title", items.get(position).title));
                break;
            case 1://文章
                // act_type "0" and "1" both open article detail, "2" opens the special topic, and
                // any other value does nothing.
                if (items.get(position).act_type.equals("0")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", items.get(position).id), 100);
                } else if (items.get(position).act_type.equals("2")) {
                    StatService.onEvent(mActivity, "A8_Click", "专题点击量");
                    startActivity(new Intent(mActivity, SpecialInfoActivity.class)
                            .putExtra("id", items.get(position).id));
                } else if (items.get(position).act_type.equals("1")) {
                    StatService.onEvent(mActivity, "A41_Click", "文章点击量");
                    startActivityForResult(new Intent(mActivity, ArticalInfoActivity.class).putExtra("id", items.get(position).id), 100);
                }
                break;
            case 2://项目
                startActivity(new Intent(mActivity, ProjectInfoActivity.class).putExtra("id", items.get(position).id));
                break;
            case 3://招聘
                startActivity(new Intent(mActivity, RecruitInfoActivity.class).putExtra("id", items.get(position).id));
                break;
            case 5://专区
                // Opening a zone is skipped when its profession_name equals the current
                // provinceName, so tapping the zone already shown does nothing.
                if (!items.get(position).profession_name.equals(provinceName
                )) {
                    startActivity(new Intent(mActivity, SpecialColumnActivity.class)
                            .putExtra("index", items.get(position).id)
                            .putExtra("province_name", items.get(position).profession_name));
                    // The host activity is finished so the newly opened zone replaces it rather
                    // than stacking on top.
                    getActivity().finish();
                }
                break;
            case 6://赠送他人会员
                startActivity(new Intent(mActivity, GiveOtherVipActivity.class)
                );
                break;
            case 7:
                // Only posts an event on the app bus, and whatever listens for NextMineInfoModel
                // decides what happens.
                app.event.bus.EventBus.getDefault().post(new NextMineInfoModel());
                break;
            case 8://会员开通/续费
                startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 0));
                break;
            case 9://我的卡包
                // Cases 9, 10 and 11 open the same card bag screen with current_type "0", "1" and
                // "2" respectively.
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "0"));
                break;
            case 10:
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "1"));
                break;
            case 11:
                startActivity(new Intent(mActivity, CardBagActivity.class).putExtra("current_type", "2"));
                break;
            case 13://赠送朋友口令卡
                startActivity(new Intent(mActivity, GiveFriendsTextCardActivity.class)
                );
                break;

            case 14:
                startActivity(new Intent(mActivity, VipRechargeActivity.class).putExtra("buy_item_current", 1));
                break;
            case 15:
                startActivity(new Intent(mActivity, CurriculumActivity.class));
                break;
            case 16:
                getActivity().finish();
                break;
            case 17:
                startActivity(new Intent(mActivity, InvitationFriendsActivity.class));
                break;
            case 18://分享活动
                // Shares the ad's thumb image, and shareListener drives the progress dialog during
                // the share.
                ShareHelper.shareEmojiWeixin(items.get(position).thumb, mActivity, shareListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void TagClick(String title) {
        // A tag tap opens keyword search with type 1 and the tag text as key.
        startActivity(new Intent(mActivity, MySubscribeSearchKeyActivity.class).putExtra("type", 1).putExtra
                ("key", title));
    }

    @Override
    public void toLoginSuccess(Intent data) {
        // The list may differ once logged in (VIP or status checks), so it is rebuilt from page 1.
        pageNo = 1;
        items.clear();
        loadArticles();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        items.clear();
        loadArticles();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example pageNo 2 becomes 3; if that request fails, onFailure or the error listener
        // sets it back to 2.
        pageNo = pageNo + 1;
        loadArticles();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the share progress dialog if the flag is set, and then always clears the flag.
        if (shareDialogPending) {
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        shareDialogPending = false;
    }

    private void loadArticles() {
        Map<String, String> params = new HashMap<>();
        // Page is one-based and page size is fixed at 10.
        params.put("page", pageNo + "");
        params.put("pagesize", 10 + "");
        params.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        params.put("profession_id", !TextUtils.isEmpty(professionId) ? professionId : "");
        NetworkManager.addRequest(new StringParamRequest("https://www.app.example/api/portal/profession/quasiindex", params,
                AppConfig.getAuthHeaders(mActivity),
                new ApiResponseHandler(this, "获取准专区文章列表", 2, mActivity) {
                    @Override
                    public void handleType1(String authKey) {
                        refreshNone();
                        TokenChangeCode(authKey, 2);
                    }

                    @Override
                    public void handleType2(String authKey) {
                        refreshNone();
                        TokenChangeCode(authKey, 1);
                    }

                    @Override
                    public void handleType3(String authKey) {
                        refreshNone();
                        TokenChangeCode(authKey, 3);
                    }

                    @Override
                    public void onFailure() {
                        refreshNone();
                        // Rollback keeps the page index pointing at the last loaded page, e.g. a
                        // failed page 4 leaves pageNo at 3; page 1 is never decremented below 1.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        clearGifView();
                        loadingDialog.dismissDialog();
                        // Without a data object the response is treated as empty, and on page 1
                        // the no-data view is shown.
                        if (JsonResponse.hasDataObject(response)) {
                            if (loading_ll_details != null) {
                                loading_ll_details.setVisibility(View.GONE);
                            }
                            if (no_data_rl != null) {
                                no_data_rl.setVisibility(View.GONE);
                            }
                            // Takes the first parsed element as this page's payload, and
                            // professionShowStatus is overwritten on every successful page.
                            articleListBean = ResponseParser.parseDataList(response, ArticleListBean.class).get(0);
                            professionShowStatus = articleListBean.profession_show_status;
                            if (articleListBean.list != null && articleListBean.list.size() > 0) {
                                items.addAll(articleListBean.list);
                            } else {
                                // An empty later page leaves the existing items and only stops
                                // load-more spinning below.
                                if (pageNo == 1) {
                                    if (no_data_rl != null) {
                                        no_data_rl.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // Ads are converted into list items and appended after this page's
                            // articles, so each page ends with its ads; object_id becomes the
                            // string id and the final argument is always 1.
                            if (articleListBean.ads != null && articleListBean.ads.size() > 0) {
                                for (int i = 0; i < articleListBean.ads.size(); i++) {
                                    ArticleListBean.ListBean bean = new ArticleListBean.ListBean(articleListBean.ads.get(i).thumb
                                            , articleListBean.ads.get(i).url,
                                            articleListBean.ads.get(i).object_id + "", articleListBean.ads.get(i).source, articleListBean.ads.get(i).profession_name
                                            , articleListBean.ads.get(i).act_type, articleListBean.ads.get(i).title,1);
                                    items.add(bean);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (pageNo == 1) {
                                if (no_data_rl != null) {
                                    no_data_rl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        if (smartRefreshLayout != null) {
                            // Load-more stays enabled whenever any item exists, even if the last
                            // page returned nothing.
                            smartRefreshLayout.setEnableLoadMore(items.size() == 0 ? false : true);// true:启用加载更多
                            // Both are finished because either a refresh or a load-more may have
                            // triggered this request.
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String data) {
                        super.handleLoginRequired(data);
                        refreshNone();
                        TokenChange(data, 2);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors get the same page rollback as onFailure, plus a toast.
                refreshNone();
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                ToastUtils.showToast(mActivity,
                        "网络异常，请稍后再试", false);
            }
        }));
    }

    /**
     * Type 3 shows a single-button notice whose callbacks do nothing. Any other type shows two
     * buttons, where the failure callback opens login and success does nothing. TokenChangeCode
     * passes an empty title.
     */
    public void ShowChooseDialog(String leftText, String rightText, String dialogTitle,
                                 String dialogContent, final int type) {
        if (type == 3) {
            new HintDialog(mActivity).showTitleMessageOneButton("好的", dialogTitle, dialogContent
                    , new ResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        } else {
            new HintDialog(mActivity).showFullTwoButtons(leftText, rightText, dialogTitle, dialogContent,
                    new ResultCallback() {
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
     * Shared cleanup for every non-success outcome. On page 1 the caller has already cleared items
     * (or none were loaded yet), so the empty view is shown and load-more is disabled.
     */
    public void refreshNone() {
        clearGifView();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (loading_ll_details != null) {
            loading_ll_details.setVisibility(View.GONE);
        }
        if (pageNo == 1) {
            if (no_data_rl != null) {

                no_data_rl.setVisibility(View.VISIBLE);
                // Load-more is disabled only when no_data_rl is bound, since this sits inside that
                // null check.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
        loadingDialog.dismissDialog();
    }

    /**
     * Stores provinceId under "profession_id", provinceKey under "search_key" and provinceName
     * under "province_name"; onCreateView reads them back into professionId, keyword and
     * provinceName.
     */
    public static SpecialZhunFragment newInstance(String provinceId, String provinceKey,
                                                  String provinceName) {
        SpecialZhunFragment fragment = new SpecialZhunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("profession_id", provinceId);
        bundle.putString("search_key", provinceKey);
        bundle.putString("province_name", provinceName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before delegating to the base class's view creation, so the fields
        // hold them before any load can run.
        Bundle bundle = getArguments();
        if (bundle != null) {
            professionId = bundle.getString("profession_id");
            keyword = bundle.getString("search_key");
            provinceName = bundle.getString("province_name");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Needs items to exist, which it does only after initView; the new keyword then restarts the
     * list from page 1.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        pageNo = 1;
        items.clear();
        loadArticles();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearGifView();
    }

    private void clearGifView(){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode: only result 102 coming back from request 101 (recharge opened by
        // the VIP dialog) reloads from page 1, and other results are ignored.
        switch (resultCode) {
            case 102://充值成功,刷新界面
                if(requestCode==101) {
                    if (mActivity == null) return;
                    items.clear();
                    pageNo = 1;
                    loadArticles();
                }
                break;
        }
    }
}
