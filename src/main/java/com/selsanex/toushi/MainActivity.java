/*
 * Hosts five tab fragments in one container and swaps them by hiding the current one and showing
 * or adding the next, so each tab keeps its state; a radio group drives the swap, and bus events
 * and some ad types only check a radio button. The hooks depend on order: initView must run before
 * anything calls tabGroup.check, and handleIntent before initListeners, which opens a pending ad
 * for a logged-in user and starts the version check. handleAdClick maps an ad's type code to a
 * screen, a tab, a share or a mini-program launch.
 */
package com.selsanex.toushi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.selsanex.toushi.base.BaseMainActivity;
import com.selsanex.toushi.bean.AdInfoBean;
import com.selsanex.toushi.dialog.ReadLimitDialog2;
import com.selsanex.toushi.dialog.UpdateDialog;
import com.selsanex.toushi.login.ShareHelper;
import com.selsanex.toushi.modle.MessageToSpecialListModel;
import com.selsanex.toushi.modle.MineChannelChangeModel;
import com.selsanex.toushi.modle.MineMonitorClickModel;
import com.selsanex.toushi.modle.MissionCenterTaskToMainModel;
import com.selsanex.toushi.modle.NextMineInfoModel;
import com.selsanex.toushi.modle.ThirdCheckedModel;
import com.selsanex.toushi.net.ApiResponseHandler;
import com.selsanex.toushi.net.AppConfig;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.ADWebViewActivity;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
import com.selsanex.toushi.ui.first.FirstFragment;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.first.activity.CurriculumActivity;
import com.selsanex.toushi.ui.first.activity.SpecialInfoActivity;
import com.selsanex.toushi.ui.fouth.FouthFragment;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.IntegralShopActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationFriendsActivity;
import com.selsanex.toushi.ui.fouth.activity.LuckDrawActivity;
import com.selsanex.toushi.ui.fouth.activity.MissionCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;
import com.selsanex.toushi.ui.monitor.MonitorFragment;
import com.selsanex.toushi.ui.second.activity.ProjectInfoActivity;
import com.selsanex.toushi.ui.special.SpecialMainFragment;
import com.selsanex.toushi.ui.special.activity.SpecialColumnActivity;
import com.selsanex.toushi.ui.special.activity.SpecialZhunActivity;
import com.selsanex.toushi.ui.third.MergeProjectAndRecruitFragment;
import com.selsanex.toushi.ui.third.ToolsFragment;
import com.selsanex.toushi.ui.third.activity.RecruitInfoActivity;
import com.selsanex.toushi.utils.PrefsUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.bus.Subscribe;
import app.net.NetworkManager;
import app.net.request.StringParamRequest;
import cn.melvirio.aframework.response.JsonResponse;
import cn.melvirio.aframework.response.ToastUtils;

/**
 * The main screen: the five tabs (home, VIP zone, monitor, discover, mine) below one container.
 * Other screens switch its tab through events; an ad handed to it (from the splash ad after login,
 * or from the home tab) opens its target on top.
 */
public class MainActivity extends BaseMainActivity {

    /**
     * Radio button ids in tab order; position i selects tabs[i], and position 3 also hosts the
     * tools fragment.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_first, R.id.main_tab_special, R.id.main_tab_monitor,
            R.id.main_tab_third, R.id.main_tab_mine};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Alternative content for the discover button, made on first use and kept outside tabs, so the
     * radio group alone never shows it.
     */
    private Fragment toolsFragment;
    /**
     * The fragment now visible; show hides it before revealing the next one.
     */
    private Fragment shown;
    private RadioGroup tabGroup;
    /**
     * Ad from the launch intent, opened in initListeners when the user is logged in and then
     * cleared so it opens once.
     */
    private AdInfoBean pendingAd;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // Only the layout is set here; the fragments are created and added in initView.
        setContentLayout(R.layout.main_activity);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Null when the intent carries no ad, which leaves nothing to open.
        pendingAd = (AdInfoBean) intent.getSerializableExtra("adInfoBean");
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager brings back the fragments it had
        // in main_container; removing them now keeps them from overlapping the fresh instances
        // made below.
        androidx.fragment.app.FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment old : fragmentManager.getFragments()) {
            if (old != null && old.getId() == R.id.main_container) {
                restored.remove(old);
            }
        }
        // Committed now rather than queued, so the removals finish before the first tab is added.
        restored.commitNowAllowingStateLoss();
        tabs[0] = new FirstFragment();
        tabs[1] = new SpecialMainFragment();
        tabs[2] = new MonitorFragment();
        tabs[3] = new MergeProjectAndRecruitFragment();
        tabs[4] = new FouthFragment();
        tabGroup = findViewById(R.id.main_tab_group);
        // Maps the checked id back to its tabs index; an id not in TAB_IDS shows nothing.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    show(tabs[i]);
                }
            }
        });
        // Must come after the listener is set, since the check fires it and adds the home tab;
        // checking a button that is already checked fires nothing, so the tab events below do
        // nothing for the current tab.
        tabGroup.check(TAB_IDS[0]);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Runs on every call to initListeners; the result arrives in the handler below.
        checkVersion();
        // When the user is not logged in the ad stays pending; onLoginReturned opens an ad only if
        // the login result data carries its own adInfoBean extra.
        if (pendingAd != null && isLogin()) {
            handleAdClick(pendingAd);
            pendingAd = null;
        }
    }

    @Override
    public void onLoginReturned(Intent data) {
        // data must be non-null; a result without the extra opens nothing.
        AdInfoBean ad = (AdInfoBean) data.getSerializableExtra("adInfoBean");
        if (ad != null) {
            handleAdClick(ad);
        }
    }

    /**
     * Starts a screen with no extras.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(activity, screen));
    }

    private void show(Fragment fragment) {
        // Showing the visible fragment again is skipped, so no empty transaction is committed.
        if (fragment == shown) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        // A fragment is added on its first show and only shown afterwards, so its view and state
        // survive tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // Allowing state loss means a switch after the state is saved does not throw, though such
        // a switch may not survive recreation; shown is updated now even though the commit runs
        // later.
        transaction.commitAllowingStateLoss();
        shown = fragment;
    }

    /** The discover tab, showing the tools list. */
    public void selectToolsTab() {
        // Checking the discover button shows tabs[3] through the listener, then the tools fragment
        // replaces it; e.g. after moving to another tab and back, the button shows tabs[3] again,
        // not the tools list. If the button is already checked, the listener does not fire and
        // only the tools fragment is shown.
        tabGroup.check(TAB_IDS[3]);
        if (toolsFragment == null) {
            toolsFragment = new ToolsFragment();
        }
        show(toolsFragment);
    }

    /**
     * Each bus event only checks a radio button and never reads its model, which is why
     * handleAdClick can call these with null.
     */
    @Subscribe
    public void onNextMineInfo(NextMineInfoModel model) {
        tabGroup.check(TAB_IDS[4]);
    }

    @Subscribe
    public void onMessageToSpecialList(MessageToSpecialListModel model) {
        tabGroup.check(TAB_IDS[1]);
    }

    @Subscribe
    public void onMineMonitorClick(MineMonitorClickModel model) {
        tabGroup.check(TAB_IDS[2]);
    }

    @Subscribe
    public void onThirdChecked(ThirdCheckedModel model) {
        tabGroup.check(TAB_IDS[3]);
    }

    @Subscribe
    public void onMissionCenterTask(MissionCenterTaskToMainModel model) {
        tabGroup.check(TAB_IDS[0]);
    }

    @Subscribe
    public void onMineChannelChange(MineChannelChangeModel model) {
        tabGroup.check(TAB_IDS[0]);
    }

    /**
     * Opens the target of an ad the way the splash screen does. Types that only switch a tab
     * switch it here.
     */
    public void handleAdClick(AdInfoBean ad) {
        // A null type is mapped to an empty string because a switch on a null String throws; types
        // without a case do nothing.
        String type = ad.getType() == null ? "" : ad.getType();
        switch (type) {
            case "1":
                // act_type "2" opens SpecialInfoActivity and any other value, null included, opens
                // ArticalInfoActivity, each with object_id as id.
                startActivity(new Intent(activity, "2".equals(ad.getAct_type()) ? SpecialInfoActivity.class
                        : ArticalInfoActivity.class).putExtra("id", ad.getObject_id()));
                break;
            case "2":
                startActivity(new Intent(activity, ProjectInfoActivity.class).putExtra("id", ad.getObject_id()));
                break;
            case "3":
                startActivity(new Intent(activity, RecruitInfoActivity.class).putExtra("id", ad.getObject_id()));
                break;
            case "4":
                startActivity(new Intent(activity, ADWebViewActivity.class).putExtra("type", "ad").putExtra("url", ad.getUrl()));
                break;
            case "5":
            case "23":
                // A zone the user may not see asks for VIP first, as the feeds' zone entries do.
                if ("0".equals(ad.getProfession_show_status())) {
                    boolean expired = UserPrefs.isVipUser() && !UserPrefs.isMembershipValid();
                    new ReadLimitDialog2(activity, (what, args) -> startActivity(new Intent(activity, VipRechargeActivity.class)
                            .putExtra("buy_item_current", 0))).updateContent(expired ? "您的VIP已过期" : "您还不是VIP用户",
                            expired ? "立即续费" : "立即开通", expired ? 0 : 1);
                } else if (type.equals("5")) {
                    startActivity(new Intent(activity, SpecialColumnActivity.class).putExtra("index", ad.getObject_id())
                            .putExtra("province_name", ad.getProfession_name()));
                } else {
                    startActivity(new Intent(activity, SpecialZhunActivity.class).putExtra("profession_id", ad.getObject_id())
                            .putExtra("profession_name", ad.getProfession_name()));
                }
                break;
            case "6":
                open(GiveOtherVipActivity.class);
                break;
            case "7":
                // Switches to the mine tab by the same path as the bus event.
                onNextMineInfo(null);
                break;
            case "8":
            case "14":
                // Type 8 opens recharge on item 0, type 14 on item 1.
                startActivity(new Intent(activity, VipRechargeActivity.class).putExtra("buy_item_current", type.equals("8") ? 0 : 1));
                break;
            case "9":
            case "10":
            case "11":
                // Types 9, 10 and 11 become current_type "0", "1" and "2"; the parse cannot fail,
                // because only these case labels reach it.
                startActivity(new Intent(activity, CardBagActivity.class).putExtra("current_type", String.valueOf(Integer.parseInt(type) - 9)));
                break;
            case "13":
                open(GiveFriendsTextCardActivity.class);
                break;
            case "15":
                open(CurriculumActivity.class);
                break;
            case "16":
            case "25":
                onMessageToSpecialList(null);
                break;
            case "17":
            case "29":
                open(InvitationFriendsActivity.class);
                break;
            case "18":
                // Shares the ad's url through ShareHelper with the activity's share listener.
                ShareHelper.shareEmojiWeixin(ad.getUrl(), activity, shareListener);
                break;
            case "21":
            case "26":
                startActivity(new Intent(activity, PreferentialActivity.class).putExtra("id", ad.getObject_id()));
                break;
            case "22":
                open(ShopFantaikeH5Activity.class);
                break;
            case "24":
                onThirdChecked(null);
                break;
            case "27":
                open(MissionCenterActivity.class);
                break;
            case "28":
                onMineMonitorClick(null);
                break;
            case "30":
                open(IntegralShopActivity.class);
                break;
            case "31":
                open(LuckDrawActivity.class);
                break;
            case "33":
                // Switches to the discover tab and shows the tools list in it.
                selectToolsTab();
                break;
            case "34":
                launchMiniProgram();
                break;
        }
    }

    /** Opens the WeChat mini program named in the prefs files 小程序APP_ID, 小程序HOME_PAGE and 小程序USERNAME. */
    private void launchMiniProgram() {
        // Launches the release build of the mini program; each value read from its prefs file
        // falls back to empty text when missing.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = PrefsUtils.getPrefs(activity, "小程序USERNAME").getString("mini_program_username", "");
        req.path = PrefsUtils.getPrefs(activity, "小程序HOME_PAGE").getString("homepage", "");
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        WXAPIFactory.createWXAPI(activity, PrefsUtils.getPrefs(activity, "小程序APP_ID").getString("appid", "")).sendReq(req);
    }

    /** Asks the server whether a newer version exists, and offers it. */
    private void checkVersion() {
        // Sends AppConfig's position parameters plus this build's version name, with the auth
        // headers.
        java.util.Map<String, String> params = AppConfig.getPositionParams();
        params.put("version", ToastUtils.getAppVersion(activity));
        // The request goes on the shared queue; its error listener is empty, so a failed check
        // shows nothing.
        NetworkManager.addRequest(new StringParamRequest("https://www.app-host.example/api/portal/version/index", params,
                AppConfig.getAuthHeaders(activity), new ApiResponseHandler(this, "版本更新", 0, activity) {
            @Override
            public void onSuccess(String response) {
                // Responses without a data object, as judged by JsonResponse.hasDataObject, are
                // ignored, as is a body that fails to parse.
                if (!JsonResponse.hasDataObject(response)) {
                    return;
                }
                JSONObject version;
                try {
                    version = new JSONObject(response).getJSONObject("data").optJSONObject("version");
                } catch (JSONException e) {
                    return;
                }
                // A missing is_current counts as 1, so only an explicit 0 offers the update; e.g.
                // data.version {is_current: 0, url, version, msg} opens the dialog with that
                // version and msg.
                if (version != null && version.optInt("is_current", 1) == 0) {
                    final String url = version.optString("url");
                    new UpdateDialog(activity, (what, args) -> {
                        // Only callback value 0 opens url with a view intent; other values do
                        // nothing here.
                        if (what == 0) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }).setUpdateInfo(version.optString("version"), version.optString("msg"));
                }
            }
        }, (Response.ErrorListener) error -> { }));
    }
}
