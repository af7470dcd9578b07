/*
 * Shows article search results for a keyword taken from the launching Intent, and lets the user
 * subscribe to that keyword or add it as a channel. handleIntent stores the keyword and mode flags
 * that initView and setupFragments rely on. setupFragments either fills a three-tab ViewPager with
 * ArticleFragment pages (isSearchResult true) or puts one ArticleFragment in the frame layout, and
 * a new search pushes the keyword into whichever set exists. The subscribe row sends either a
 * subscribe or an add-section request through NetworkManager, and some server result types open
 * the VIP dialog or load a help contact into the share dialog. Theme-change bus events re-style
 * the window behind a fading screenshot.
 */
package com.selsanex.toushi.ui.first.activity;

import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.adapter.ZmPagerAdapter;
import cn.melvirio.aframework.listener.EventCallback;
import cn.melvirio.aframework.response.ToastUtils;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.SpUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.HelpCenterBean;
import com.selsanex.toushi.dialog.ContactServiceDialog;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.modle.AddChannelModel;
import com.selsanex.toushi.modle.CloseSearch;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.fragment.ArticleFragment;
import cn.melvirio.aframework.activity2.ActivityStack;
import com.selsanex.toushi.utils.ResponseParser;
import com.selsanex.toushi.widget.ColorTabLayout;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

import app.net.NetworkManager;
import app.net.request.StringParamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife fills these fields through SearchResultActivity_ViewBinding, so they are null
     * before binding and again after unbind.
     */
    @BindView(R.id.back_iv) ImageView back_iv;
    @BindView(R.id.edittext_search_result) TextView edittext_search_result;
    @BindView(R.id.tv_local_result) TextView tv_local_result;
    @BindView(R.id.tv_cancle) TextView tv_cancle;
    @BindView(R.id.subscribe_ll) LinearLayout subscribe_ll;
    @BindView(R.id.head_title) TextView head_title;
    @BindView(R.id.sub_text) TextView sub_text;
    @BindView(R.id.search_channel_iv) ImageView search_channel_iv;
    @BindView(R.id.sub_remind) ImageView sub_remind;
    @BindView(R.id.article_viewpager) ViewPager viewPager;
    @BindView(R.id.search_tab) ColorTabLayout tabLayout;
    /**
     * Tab labels in the same order as pageFragments: index 0 all, 1 title search, 2 full-text
     * search.
     */
    private List<String> tabTitles;
    private ZmPagerAdapter pagerAdapter;
    private List<Fragment> pageFragments;
    private String searchKeyword;
    /**
     * Only one fragment set is ever built. singleFragment is used when isSearchResult is false,
     * and the three below are used when it is true. The unused set stays null, so any code that
     * touches these fields must branch on isSearchResult first.
     */
    private ArticleFragment singleFragment;
    private ArticleFragment allFragment;
    private ArticleFragment titleFragment;
    private ArticleFragment fullTextFragment;
    /**
     * Read from the "isSearchResult" extra and false when the extra is absent; it selects tabbed
     * or single-fragment layout.
     */
    private boolean isSearchResult;
    /**
     * Index 0 is the subscribe-row icon in channel mode (searchType 1); index 1 is used for every
     * other searchType.
     */
    private int[] tabIconIds = new int[] {R.drawable.search_result_add_channel_iv, R.drawable.add_follow};
    /**
     * From "searchresult_type", default 0. A value of 0 makes the subscribe row subscribe to the
     * keyword, and any other value adds a channel. A value of 1 also changes labels and names the
     * single fragment "sub".
     */
    private int searchType;
    /**
     * From "next_type", default 0. After a successful subscribe, 2 only finishes this screen, and
     * any other value returns to MainActivity.
     */
    private int nextType;
    /**
     * Created in initView with shareListener; loadHelpContact passes the fetched contact to it.
     */
    private ContactServiceDialog shareDialog;
    private ProgressDialog progressDialog;
    /**
     * Set when a contact is shown; onResume uses it once to close progressDialog and then clears
     * it.
     */
    private boolean contactLoaded;

    /**
     * 加载联系方式
     */
    private void loadHelpContact() {
        // Posts AppConfig position parameters with the auth headers. Only a response with a data
        // object whose parsed HelpCenterBean has a non-null contact reaches shareDialog, and every
        // callback path calls dismissLoading.
        Map<String, String> options = AppConfig.getPositionParams();
        String url = "https://www.portal-host.example/api/portal/help/index";
        StringParamRequest request = new StringParamRequest(url, options, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "常见问题列表", 0, activity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.hasDataObject(response)) {
                            HelpCenterBean helpBean = ResponseParser.parseData(response, HelpCenterBean.class);
                            if (helpBean != null && helpBean.contact!=null) {
                                // Marks that the contact dialog was shown, so the next onResume
                                // closes the share progress dialog.
                                contactLoaded = true;
                                shareDialog.showContact(helpBean.contact);
                            }
                        }
                    }

                    @Override
                    public void handleLoginRequired(String resultJson) {
                        dismissLoading();
                        // Runs the base handler's login handling first, then passes the same JSON
                        // to handleErrorCode with mode 2.
                        super.handleLoginRequired(resultJson);
                        handleErrorCode(resultJson, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the loading indicator; nothing is shown to
                        // the user.
                        dismissLoading();
                    }
                });
        NetworkManager.addRequest(request);
    }

    /**
     * Must run after pageFragments is filled, because the adapter takes that list. The titles line
     * up with fragment types "0", "1" and "2".
     */
    private void setupViewPager(){
        tabTitles = new ArrayList<String>();
        tabTitles.add("全部");
        tabTitles.add("搜标题");
        tabTitles.add("搜全文");

        pagerAdapter=new ZmPagerAdapter(fragmentManager,pageFragments,tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3 and only three pages, no page is torn down while swiping, so
        // notifyData calls reach live fragments.
        viewPager.setOffscreenPageLimit(3);
        // The tab layout builds its tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * isSwitchOn true selects theme_2 and stores "isboolean" as true, and false selects theme_1
     * and stores false. The screen is then re-styled under a screenshot overlay that fades out
     * over 400 ms.
     */
    private void applyTheme(final boolean isSwitchOn){
        try{
            if (isSwitchOn) {
                // Only the switch-on branch sets the status bar, title colour and system UI flags.
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite),
                        getResources().getColor(R.color.main_tab_select_color));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                SpUtils.putData(activity, "isboolean", true);
                // setTheme must come before ColorUiUtil.changeTheme, which reads the new
                // attributes from activity.getTheme().
                setTheme(R.style.theme_2);
                com.smarttop.library.utils.Logger.log("","theme_2");
            } else {
                SpUtils.putData(activity, "isboolean", false);
                setTheme(R.style.theme_1);
                tabLayout.setTabTextColors(getResources().getColor(R.color.colorText),
                        getResources().getColor(R.color.main_tab_select_color));
                com.smarttop.library.utils.Logger.log("","theme_1");
            }

            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Snapshot the current screen and fade it out over the re-themed views
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                // The drawing cache is copied into its own bitmap before the cache is disabled,
                // because disabling the cache releases the cached bitmap.
                final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (bitmap != null && decorView instanceof ViewGroup) {
                    final View localView = new View(activity.getApplicationContext());
                    localView.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
                    ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(localView, localLayoutParams);
                    // The overlay starts fully opaque and fades to alpha 0 over 400 ms, revealing
                    // the re-themed views underneath.
                    localView.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Re-theming happens at animation start, while the snapshot
                                    // still hides the change.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup)decorView).removeView(localView);
                                    // The bitmap is recycled only after the overlay is removed, so
                                    // nothing still draws it.
                                    bitmap.recycle();
                                }
                                @Override public void onAnimationCancel(Animator animation) {}
                                @Override public void onAnimationRepeat(Animator animation) {}
                            }).start();
                }
            } else {
                // Below API 14 the theme is applied directly, with no fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        } catch (Exception e){

        }
    }

    /**
     * Bus subscriber; the event's isCheck value picks between the two themes in applyTheme.
     */
    @Subscribe
    @SuppressLint("NewApi")
    public void ChangeTheme(ThemeChangeModel model){
        applyTheme(model.isCheck());
    }

    /**
     * Builds the result pages from searchKeyword and isSearchResult. It is called from initView
     * after the dialogs exist.
     */
    private void setupFragments(){
        if(isSearchResult){
            allFragment=new ArticleFragment();
            titleFragment=new ArticleFragment();
            fullTextFragment =new ArticleFragment();
            // Each tab page gets name "search", an empty area and the keyword; only the type
            // differs: 0 all, 1 title, 2 full text.
            allFragment.setName("search");
            allFragment.setArea("");
            allFragment.setType("0");
            allFragment.setSearch_key(searchKeyword);
            allFragment.setSearchResult(isSearchResult);

            titleFragment.setName("search");
            titleFragment.setArea("");
            titleFragment.setType("1");
            titleFragment.setSearch_key(searchKeyword);
            titleFragment.setSearchResult(isSearchResult);

            fullTextFragment.setName("search");
            fullTextFragment.setArea("");
            fullTextFragment.setType("2");
            fullTextFragment.setSearch_key(searchKeyword);
            fullTextFragment.setSearchResult(isSearchResult);

            pageFragments=new ArrayList<Fragment>();
            pageFragments.add(allFragment);
            pageFragments.add(titleFragment);
            pageFragments.add(fullTextFragment);

            setupViewPager();

        }
        else {
            singleFragment =new ArticleFragment();
            // searchType 1 (channel mode) names the single fragment "sub"; every other value uses
            // "search".
            if (searchType == 1) {
                singleFragment.setName("sub");
            } else {
                singleFragment.setName("search");
            }
            Bundle bundle=new Bundle();
            bundle.putBoolean("isSearchResult",isSearchResult);
            singleFragment.setArea("");
            singleFragment.setSearch_key(searchKeyword);
            singleFragment.setSearchResult(isSearchResult);
            // Single mode places the fragment in frame_layout and never calls setupViewPager, so
            // the tab layout gets no pages.
            fragmentManager.beginTransaction().replace(R.id.frame_layout, singleFragment).commit();
        }

    }

    /**
     * 添加频道
     */
    private void addChannel() {
        // Serialises AddChannelModel(0, keyword, "") with fastjson into the "section" parameter
        // and sends it with "multipart" set to "1".
        Map<String, String> params = new HashMap<>();
        AddChannelModel model = new AddChannelModel(0, searchKeyword, "");
        String section = com.alibaba.fastjson.JSON.toJSONString(model);
        params.put("section", section);
        params.put("multipart", "1");
        showLoading("");
        String url = "https://www.portal-host.example/api/portal/customize/addSection";
        StringParamRequest request = new StringParamRequest(url, params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "添加频道", 3, activity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(response)) {
                            // On success, the same model is posted on the event bus so other
                            // screens can add the channel, and then this screen closes.
                            app.event.bus.EventBus.getDefault().post(new AddChannelModel(0, searchKeyword, ""));
                            finish();
                        }
                    }

                    @Override
                    public void handleLoginRequired(String resultJson) {
                        dismissLoading();
                        super.handleLoginRequired(resultJson);
                        handleErrorCode(resultJson, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        // A transport failure closes loading and shows a retry toast.
                        ToastUtils.showToast(activity, "添加频道设置失败，请重试", true);
                    }
                });
        NetworkManager.addRequest(request);
    }

    /**
     * Subscribes the current keyword. The loading text is shown until a callback dismisses it.
     */
    private void subscribeKeyword() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", searchKeyword);
        showLoading("正在订阅...");
        StringParamRequest request = new StringParamRequest("https://www.portal-host.example/api/portal/customize/subscribe", params, AppConfig.getAuthHeaders(activity),
                new ApiResponseHandler(this, "订阅关键词", 3, activity) {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        if (JsonResponse.isSuccess(response)) {
                            // CloseSearch is posted on every successful subscribe, before nextType
                            // chooses where to go.
                            app.event.bus.EventBus.getDefault().post(new CloseSearch());
                            // For example, next_type 2 simply finishes this screen. Any other
                            // value posts MineMonitorClickModel and pops the activity stack back
                            // to MainActivity.
                            if(nextType==2){
                                finish();
                            }else{
                                app.event.bus.EventBus.getDefault().post(new MineMonitorClickModel());
                                ActivityStack.getInstance().returnTo(MainActivity.class);
                            }

                        }
                    }

                    @Override
                    public void handleType5(String resultJson) {
                        // Server result type 5 opens the VIP prompt instead of the default
                        // handling.
                        showVipDialog();
                    }

                    @Override
                    public void handleType6(String resultJson) {
                        // Result type 6 fetches the help contact; that request's callbacks dismiss
                        // the loading indicator.
                        loadHelpContact();
                    }

                    @Override
                    public void handleLoginRequired(String resultJson) {
                        dismissLoading();
                        super.handleLoginRequired(resultJson);
                        handleErrorCode(resultJson, 2);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        ToastUtils.showToast(activity, "添加监控设置失败，请重试", true);
                    }
                });
        NetworkManager.addRequest(request);
    }
    //分享进度框
    private UMShareListener shareListener = new UMShareListener() {
        // Keeps progressDialog open for the length of a share: it is shown at start and closed on
        // result, error or cancel.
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
     * Created in initView; its callback sends logged-out users to login and others to
     * VipRechargeActivity.
     */
    private ReadLimitDialog2 vipDialog;

    public void showVipDialog() {
        // A VIP user whose membership is no longer valid gets the renew label with code 0.
        // Everyone else, including non-VIP users, gets the open label with code 1.
        if (UserPrefs.isVipUser() && !UserPrefs.isMembershipValid()) {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即续费", 0);
        } else {
            vipDialog.updateContent("开通VIP，解锁更多监控", "立即开通", 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the share progress dialog only when a contact was loaded since the last resume,
        // then clears the flag so later resumes do nothing.
        if(contactLoaded){
            SocializeUtils.safeCloseDialog(progressDialog);
        }
        contactLoaded=false;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Only sets the content layout; fragments are created later in initView.
        setContentLayout(R.layout.search_result_activity);
    }

    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra returns null when the "content" extra is absent.
        searchKeyword = intent.getStringExtra("content");
        isSearchResult=intent.getBooleanExtra("isSearchResult",false);
        searchType=intent.getIntExtra("searchresult_type",0);
        nextType=intent.getIntExtra("next_type",0);
    }

    @Override
    public void initView() {
        head_title.setText("搜索");
        // Channel mode (searchType 1) changes the row label, shows the channel icon, hides
        // tv_local_result and uses tabIconIds[0].
        if (searchType == 1) {
            sub_text.setText("添加为我的频道");
            search_channel_iv.setVisibility(View.VISIBLE);
            tv_local_result.setVisibility(View.GONE);
            sub_remind.setImageResource(tabIconIds[0]);
        } else {
            sub_remind.setImageResource(tabIconIds[1]);
        }
        // The dialogs are created before setupFragments so the request callbacks always find them
        // set.
        progressDialog = new ProgressDialog(activity);
        shareDialog = new ContactServiceDialog(activity, shareListener);
        // The callback ignores its code and arguments: login state alone decides where the user
        // goes.
        vipDialog = new ReadLimitDialog2(activity, new EventCallback() {
            @Override
            public void dispatch(int code, Object... args) {
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                } else {
                    Intent intentVip=new Intent(activity, VipRechargeActivity.class);
                    startActivity(intentVip);
                }
            }
        });
        setupFragments();
        edittext_search_result.setText(searchKeyword);
        edittext_search_result.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed and returns true; any other action
                // returns false and gets the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = ToastUtils.getText(textView);
                    hideSoftKeyboard();
                    // Same refresh as the tv_cancle click: update the keyword on the active
                    // fragments and ask each to reload.
                    if(isSearchResult){
                        allFragment.setSearch_key(searchKeyword);
                        allFragment.notifyData();

                        titleFragment.setSearch_key(searchKeyword);
                        titleFragment.notifyData();

                        fullTextFragment.setSearch_key(searchKeyword);
                        fullTextFragment.notifyData();
                    }else {
                        singleFragment.setSearch_key(searchKeyword);
                        singleFragment.notifyData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * ButterKnife routes clicks on these three views here through debouncing listeners set up in
     * SearchResultActivity_ViewBinding.
     */
    @OnClick({R.id.back_iv, R.id.tv_cancle, R.id.subscribe_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.subscribe_ll://添加监控
                // The statistics event is recorded before the login check, so taps by logged-out
                // users are counted too.
                StatService.onEvent(activity, "A36_Click", "搜索栏搜索添加监控行为");
                if (!UserPrefs.isLoggedIn()) {
                    toLoginActivity();
                    return;
                }
                // Keywords longer than 10 characters are refused: an 11-character keyword shows
                // the toast and sends no request.
                if(searchKeyword.length()>10){
                    ToastUtils.showMessage(activity,"仅支持10个字以内",true);
                    return;
                }
                // searchType 0 subscribes the keyword; any other value adds it as a channel.
                if (searchType == 0) {
                    subscribeKeyword();
                } else {
                    addChannel();
                }
                break;
            case R.id.tv_cancle:
                // Re-runs the search with the trimmed text from the search field, then refreshes
                // whichever fragment set exists.
                searchKeyword = edittext_search_result.getText().toString().trim();
                hideSoftKeyboard();
                if(isSearchResult){
                    allFragment.setSearch_key(searchKeyword);
                    allFragment.notifyData();

                    titleFragment.setSearch_key(searchKeyword);
                    titleFragment.notifyData();

                    fullTextFragment.setSearch_key(searchKeyword);
                    fullTextFragment.notifyData();
                }else {
                    singleFragment.setSearch_key(searchKeyword);
                    singleFragment.notifyData();
                }
                break;
        }
    }


}
