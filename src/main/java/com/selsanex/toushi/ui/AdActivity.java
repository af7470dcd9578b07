/*
 * Shows a launch advertisement image with a three-step skip countdown, then moves on to
 * MainActivity when UserPrefs reports a login, or to LoginActivity otherwise. handleIntent
 * supplies the image url and the AdInfoBean. initView loads the image and attaches the image tap
 * handler, and initListeners starts countdownHandler. Countdown expiry, the ad_fl skip tap and a
 * qualifying image tap each start the next screen, finish this activity and clear
 * countdownHandler, so no queued tick can start a second screen. handleAdClick maps the bean's
 * type string to a destination screen, a share or a mini program launch, and switchTheme swaps
 * between two themes with a fading snapshot.
 */
package com.selsanex.toushi.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.bus.Subscribe;
import cn.melvirio.aframework.response.SpUtils;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.smarttop.library.utils.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.selsanex.toushi.MainActivity;
import com.selsanex.toushi.R;
import com.selsanex.toushi.base.BaseActivity;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.modle.ThemeChangeModel;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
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
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.utils.PrefsUtils;
import com.selsanex.toushi.widget.CountDownProgressView;
import com.selsanex.toushi.widget.stylechange.ColorUiUtil;

/**
 * Also serves as the click listener for ad_fl, which the view binding routes to onClick.
 */
public class AdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ad_imageview)
    ImageView ad_imageview;//广告图片
    @BindView(R.id.countdownProgressView)
    CountDownProgressView countDownProgressView;//倒计时控件
    @BindView(R.id.ad_next_tv)
    TextView ad_next_tv;//跳过
    @BindView(R.id.ad_fl)
    FrameLayout ad_fl;

    /**
     * Counts 3, 2, 1. Each tick shows the current value and decrements it, and the tick that shows
     * 1 navigates away.
     */
    private int countdownSeconds = 3;//倒计时3秒
    /**
     * Image address from the launching intent's "url" extra. initView loads it, and a type "18"
     * bean gets it as its url.
     */
    private String adUrl;
    /**
     * Ad target from the "adInfoBean" extra, which may be null. With null, the skip tap does
     * nothing and the image tap navigates without a target.
     */
    private AdInfoBean adInfo;

    /**
     * Starts at 0 and is written only when canClickAd refuses a tap.
     */
    private long lastAdClickTime;

    /**
     * Allows the tap when more than 3000 ms lie between now and lastAdClickTime. Otherwise it
     * records now and refuses.
     */
    private boolean canClickAd() {
        long now = System.currentTimeMillis();
        if (now - lastAdClickTime > 3000) {
            return true;
        }
        lastAdClickTime = now;
        return false;
    }

    /**
     * Reads the app id, page path and mini program user name from three separate preference files,
     * each defaulting to an empty string, then sends the launch request through the WeChat SDK.
     */
    private void launchMiniProgram() {
        // 初始化一个WXLaunchMiniProgram.Req 填充数据
        String app_id = PrefsUtils.getPrefs(activity,"小程序APP_ID").getString("appid","");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, app_id);
        String hompage = PrefsUtils.getPrefs(activity,"小程序HOME_PAGE").getString("homepage","");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = PrefsUtils.getPrefs(activity,"小程序USERNAME").getString("mini_program_username",""); // 填小程序原始id
        req.path = hompage;  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    public void initView() {
        //百度统计
        StatService.start(activity);

        // shareDialog must exist before a type "18" share, because shareListener shows and closes
        // it.
        shareDialog = new ProgressDialog(this);

        // DiskCacheStrategy.DATA keeps the downloaded source data in Glide's disk cache. adUrl is
        // only set if handleIntent ran before this.
        RequestOptions myOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(activity).load(adUrl).apply(myOptions).into(ad_imageview);

        ad_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps inside the click window are dropped.
                if (!canClickAd()) {
                    return;
                }

                // An empty "dialog_xieyi" preference stops the tap. Navigation happens only when
                // the value is set to something other than "xieyi".
                if (TextUtils.isEmpty((String) SpUtils.getData(activity,"dialog_xieyi",""))) {
                    return;
                }

                if (!SpUtils.getData(activity,"dialog_xieyi","").equals("xieyi")) {
                    // Type "0" ads are not tappable.
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.getType())&&adInfo.getType().equals("0")) {
                        return;
                    }
                    // Type "18" shares by url, so the bean's url is replaced with the intent's
                    // image url before the bean is forwarded.
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.getType())&&adInfo.getType().equals("18")) {
                        adInfo.setUrl(adUrl);
                    }
                    StatService.onEvent(activity,"ADClick","广告图点击",1);
                    // A logged-in user gets MainActivity with the bean, which opens the ad
                    // target on top of it. A logged-out user gets LoginActivity carrying the
                    // bean, and MainActivity opens the target after login.
                    if (UserPrefs.isLoggedIn()) {
                        Intent intent = new Intent(AdActivity.this, MainActivity.class);
                        intent.putExtra("first_enter",1);
                        intent.putExtra("adInfoBean",adInfo);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(AdActivity.this, LoginActivity.class).putExtra("enter_type", "first_open").putExtra("adInfoBean", adInfo));
                    }
                    // Finishing does not stop countdownHandler. If its queue were left, the next
                    // tick would keep running and the final one would start another screen.
                    AdActivity.this.finish();
                    if (countdownHandler != null) {
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler = null;
                    }
                }else {
                    return;
                }
            }
        });
    }

    /**
     * Routes the bean by its type string. Nothing happens when the bean or its type is null.
     */
    public void handleAdClick() {
        if (adInfo != null && adInfo.getType() != null) {
            // Because && binds tighter than ||, only "2" and "3" sit inside the null test. getType
            // is already known non-null, so the whole test is true for 2, 3, 5, 6, 8 to 15, 17,
            // 22, 23, 27, 30, 31, 33 or 34.
            if (adInfo.getType() != null && (adInfo.getType().equals("2") || adInfo.getType().equals("3"))||adInfo.getType().equals("5")||adInfo.getType().equals("6")||adInfo.getType().equals("8")||adInfo.getType().equals("9")||adInfo.getType().equals("10")||adInfo.getType().equals("11")||adInfo.getType().equals("12")||adInfo.getType().equals("13")||adInfo.getType().equals("14")||adInfo.getType().equals("15")||adInfo.getType().equals("17")||adInfo.getType().equals("22")||adInfo.getType().equals("23")||adInfo.getType().equals("27")||adInfo.getType().equals("30")||adInfo.getType().equals("31")||adInfo.getType().equals("33")||adInfo.getType().equals("34")) {
                // Logged-out users go to LoginActivity with request code 108 and enter_type
                // "project" instead of the target. Types 5, 12, 23 and 33 pass this test but have
                // no case below, so a logged-in user gets no action.
                if (!UserPrefs.isLoggedIn()) {
                    startActivityForResult(new Intent(activity, LoginActivity.class).putExtra("adInfoBean", adInfo).putExtra("enter_type", "project"), 108);
                    return;
                }
            }
            // Types without a case, such as "0" or "7", do nothing.
            switch (adInfo.getType()) {
                case "1":
                    // act_type "0" and "1" both open the article screen for a result with code
                    // 108, and "2" opens the special topic screen. Any other act_type does
                    // nothing.
                    if (adInfo.getAct_type().equals("0")) {
                        StatService.onEvent(activity, "A41_Click", "文章点击量");
                        startActivityForResult(new Intent(activity, ArticalInfoActivity.class).putExtra("id", adInfo.getObject_id()), 108);
                    }else if (adInfo.getAct_type().equals("2")) {
                        StatService.onEvent(activity, "A8_Click", "专题点击量");
                        startActivity(new Intent(activity, SpecialInfoActivity.class).putExtra("id",adInfo.getObject_id()));
                    }else if (adInfo.getAct_type().equals("1")) {
                        StatService.onEvent(activity, "A41_Click", "文章点击量");
                        startActivityForResult(new Intent(activity, ArticalInfoActivity.class).putExtra("id", adInfo.getObject_id()), 108);
                    }
                    break;
                case "2":
                    startActivity(new Intent(activity, ProjectInfoActivity.class).putExtra("id", adInfo.getObject_id()));
                    break;
                case "3":
                    startActivity(new Intent(activity, RecruitInfoActivity.class).putExtra("id", adInfo.getObject_id()));
                    break;
                case "4":
                    // Type "4" opens the bean's url in ADWebViewActivity without a login check.
                    startActivity(new Intent(activity, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", adInfo.getUrl()));
                    break;
                case "6"://赠送会员
                    startActivity(new Intent(activity, GiveOtherVipActivity.class));
                    break;
                case "8"://开通VIP
                    // Types "8" and "14" open the same VIP screen, passing buy_item_current 0 and
                    // 1.
                    startActivity(new Intent(activity, VipRechargeActivity.class).putExtra("buy_item_current", 0));
                    break;
                case "9"://向上复利卡
                    // Types "9", "10" and "11" open CardBagActivity with current_type "0", "1" and
                    // "2".
                    startActivity(new Intent(activity, CardBagActivity.class).putExtra("current_type", "0"));
                    break;
                case "10"://永续积分卡
                    startActivity(new Intent(activity, CardBagActivity.class).putExtra("current_type", "1"));
                    break;
                case "11"://积分转赠卡
                    startActivity(new Intent(activity, CardBagActivity.class).putExtra("current_type", "2"));
                    break;
                case "13"://成长值
                    startActivity(new Intent(activity, GiveFriendsTextCardActivity.class));
                    break;
                case "14":
                    startActivity(new Intent(activity, VipRechargeActivity.class).putExtra("buy_item_current", 1));
                    break;
                case "15"://我要学习
                    startActivity(new Intent(activity, CurriculumActivity.class));
                    break;
                case "17"://邀请好友
                    startActivity(new Intent(activity, InvitationFriendsActivity.class));
                    break;
                case "18"://分享
                    // For a bean that came through the image tap, this url was set to adUrl.
                    // shareListener drives shareDialog.
                    ShareHelper.shareEmojiWeixin(adInfo.getUrl(), activity, shareListener);
                    break;
                case "21":
                    // Types "21" and "26" both open PreferentialActivity with the object id and
                    // skip the login check.
                    startActivity(new Intent(activity, PreferentialActivity.class).putExtra("id", adInfo.getObject_id()));
                    break;
                case "22"://全部特惠
                    startActivity(new Intent(activity, ShopFantaikeH5Activity.class));
                    break;
                case "26"://限时特惠
                    startActivity(new Intent(activity, PreferentialActivity.class).putExtra("id", adInfo.getObject_id()));
                    break;
                case "27"://任务中心
                    startActivity(new Intent(activity, MissionCenterActivity.class));
                    break;
                case "30"://积分商城
                    startActivity(new Intent(activity, IntegralShopActivity.class));
                    break;
                case "34"://打开小程序
                    // Type "34" has passed the login check above before the mini program is
                    // launched.
                    launchMiniProgram();
                    break;
                case "31"://积分抽奖
                    startActivity(new Intent(activity, LuckDrawActivity.class));
                    break;
            }
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Supplies the layout that holds the four views bound through AdActivity_ViewBinding.
        setContentLayout(R.layout.ad_activity);
    }

    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //更新UI
            ad_next_tv.setText(countdownSeconds + " 跳过");
            // Only the tick that displayed 1 leaves the screen.
            if (countdownSeconds == 1) {
                //倒计时已经正常结束，没有手动跳转过
                //跳转到指定界面
                if (UserPrefs.isLoggedIn()) {
                    Logger.log("ssad","buzou");
                    startActivity(new Intent(AdActivity.this, MainActivity.class).putExtra("first_enter",1));
                } else {
                    startActivity(new Intent(AdActivity.this, LoginActivity.class).putExtra("enter_type", "first_open"));
                }
                AdActivity.this.overridePendingTransition(R.anim.start_alpha, R.anim.end_alpha);
                AdActivity.this.finish();
                // Nulling the field makes the cleanup in onClick and onDestroy skip it.
                if (countdownHandler != null) {
                    countdownHandler.removeCallbacksAndMessages(null);
                    countdownHandler = null;
                }
            }
            // The decrement still runs after navigation and takes the count from 1 to 0. The check
            // below therefore never reaches the now-null countdownHandler.
            countdownSeconds--;
            if (countdownSeconds > 0) {
                // Reposts after 1000 ms, with the remaining count as the message code.
                countdownHandler.sendEmptyMessageDelayed(countdownSeconds, 1000);
            }
        }
    };

    @Override
    public void initListeners() {
        // Posts the first tick immediately. Later ticks are chained from handleMessage.
        countdownHandler.sendEmptyMessage(countdownSeconds);
    }

    @Override
    @OnClick({R.id.ad_fl})
    public void onClick(View v) {
        // With no AdInfoBean the skip tap is ignored and only the countdown moves the screen on.
        if (adInfo==null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ad_fl://点击跳过，跳转到指定界面
                if (UserPrefs.isLoggedIn()) {
                    startActivity(new Intent(AdActivity.this, MainActivity.class).putExtra("first_enter",1));
                } else {
                    startActivity(new Intent(AdActivity.this, LoginActivity.class).putExtra("enter_type", "first_open"));
                }
                // Same fade transition as the countdown exit. The image tap path uses the default
                // transition.
                AdActivity.this.overridePendingTransition(R.anim.start_alpha, R.anim.end_alpha);
                AdActivity.this.finish();
                if (countdownHandler != null) {
                    //移除Handler发送的任务和消息
                    countdownHandler.removeCallbacksAndMessages(null);
                    countdownHandler =null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created in initView. It is shown when a share starts and closed on result, error or cancel.
     */
    ProgressDialog shareDialog;
    public UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(shareDialog);
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }
    };

    /**
     * Stores the choice under "isboolean" through SpUtils and sets theme_1 for false or theme_2
     * for true. Only the true branch also recolors the status bar and title and resets the system
     * UI flags to 0.
     */
    private void switchTheme(boolean check){
        //--换肤--//
        try {
            if (!check) {
                SpUtils.putData(activity,"isboolean",false);
                setTheme(R.style.theme_1);
                Logger.log("","theme_1");
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.linear_bg));
                window.setTitleColor(getResources().getColor(R.color.colorWhite));
                window.getDecorView().setSystemUiVisibility(0);
                SpUtils.putData(activity,"isboolean",true);
                setTheme(R.style.theme_2);
                Logger.log("","theme_2");
            }
            // Cross-fade: a bitmap of the current decor view is laid over the window, the views
            // beneath are recolored for the new theme, and the overlay fades to transparent over
            // 400 ms.
            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                decorView.setDrawingCacheEnabled(true);
                decorView.buildDrawingCache(true);
                final Bitmap snapshot = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (null != snapshot && decorView instanceof ViewGroup) {
                    final View tmpView = new View(activity.getApplicationContext());
                    final BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), snapshot);
                    tmpView.setBackgroundDrawable(bitmapDrawable);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) decorView).addView(tmpView, layoutParams);
                    tmpView.animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Recolors beneath the still-opaque overlay, so the switch
                                    // stays hidden until the fade reveals it.
                                    ColorUiUtil.changeTheme(decorView, activity.getTheme());
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ((ViewGroup) decorView).removeView(tmpView);
                                    // Recycled only after removal, because tmpView draws this
                                    // bitmap until then.
                                    snapshot.recycle();

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .start();
                }
            } else {
                // Below API 14 the theme is applied at once, without the fade.
                ColorUiUtil.changeTheme(decorView, activity.getTheme());
            }
        }catch (Exception ex){

        }
    }

    @SuppressLint({ "NewApi" })
    @Subscribe
    public void ChangeTheme(ThemeChangeModel themeChangeModel) {
        switchTheme(themeChangeModel.isCheck());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache when the image view was bound.
        if (ad_imageview!=null) {
            Glide.get(this).clearMemory();
        }
        // Drops any queued tick, so the handler cannot start a screen after this activity is
        // destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }


    @Override
    public void handleIntent(Intent intent) {
        // getStringExtra and getSerializableExtra return null for absent extras, leaving adUrl or
        // adInfo null.
        adUrl = intent.getStringExtra("url");
        adInfo = (AdInfoBean) intent.getSerializableExtra("adInfoBean");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with StatService.start in initView for the Baidu statistics session.
        StatService.onPause(activity);
    }
}
