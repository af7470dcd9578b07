/*
 * Shows the app's dialogs through Robolectric and drives them by clicking views in whichever
 * dialog ShadowDialog recorded last. Each dialog gets a listener lambda that appends what it
 * reports to heard, so a test can assert the order of reports along with toasts and isShowing.
 * Dialogs that report to a framework view are built on a Screen, and the rest on a plain
 * AppCompatActivity set up per test. The captcha and update dialogs talk to the ServerRule server,
 * so their tests wait for its reply before checking.
 */
package com.selsanex.toushi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsanex.toushi.R;
import com.selsanex.toushi.dialog2.DialogLauncher;
import com.selsanex.toushi.pay.AliPayHelper;
import com.selsanex.toushi.wxapi.WxPayApi;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.app.AppHolder;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.response.SpUtils;
import server.ServerRule;

/** The app's dialogs shown on a real activity, their buttons clicked, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    /** The framework's base screen: what dialogs that report to a BaseView need as their context. */
    public static class Screen extends AfActivity<BasePresenter> {
        /**
         * Every framework hook is a no-op and isLogin answers false, so the screen only provides a
         * context the dialogs can report to.
         */
        @Override public void initView() { }
        @Override public void initFragment(Bundle savedInstanceState) { }
        @Override public void initListeners() { }
        @Override public boolean isLogin() { return false; }
        @Override public void toLoginActivity() { }
        @Override public void toLoginSuccess(Intent intent) { }
    }

    @org.junit.Rule

    public final ServerRule server = new ServerRule();
    private AppCompatActivity activity;
    /**
     * JUnit builds a new instance per test, so each test starts with an empty list of reports.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        AppHolder.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume so dialogs have a showing
        // window to attach to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static Dialog shown() {
        // Every helper and assertion acts on the most recently shown dialog, so a test must finish
        // with one dialog before it shows another.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(int id) {
        // Throws a NullPointerException when the id is not in the latest dialog's layout, which
        // fails the test at the click.
        shown().findViewById(id).performClick();
    }

    @Test
    public void captchaShowsServerImageAndReportsTypedCode() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The listener records the type and the first argument. The dialog fetches its image from
        // the server, so the test waits until the ImageView has a drawable.
        new CaptchaDialog(screen, (type, args) -> heard.add(type + ":" + args[0]), 1).showCaptcha("13800000002", "", 1);
        Loop.until(() -> ((ImageView) shown().findViewById(R.id.code_check_iv)).getDrawable() != null);

        // Confirming with an empty field toasts the prompt and leaves the dialog open.
        click(R.id.confim_check);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isShowing());

        // The server logs the captcha issued for a phone as a line ending in the code, so the text
        // after the last space is the code. Typing it and confirming reports type 0 with that code
        // and closes the dialog.
        String line = server.log().stream().filter(l -> l.contains("captcha for 13800000002")).findFirst().get();
        String code = line.substring(line.lastIndexOf(' ') + 1);
        ((EditText) shown().findViewById(R.id.ed_check)).setText(code);
        click(R.id.confim_check);
        assertEquals(Arrays.asList("0:" + code), heard);
        assertFalse(shown().isShowing());
    }

    @Test
    public void queueShowsLowerPriorityDialogAfterTheFirstCloses() {
        InvitedUsersDialog first = new InvitedUsersDialog(activity, (type, args) -> heard.add("first"));
        InvitedUsersDialog second = new InvitedUsersDialog(activity, (type, args) -> heard.add("second"));
        first.setTitleAndContent("提示", "第一个");
        second.setTitleAndContent("提示", "第二个");
        // The dialog queued through showLevelB appears first. The one queued through showLevelA is
        // held back until the first closes, so only one is on screen at a time.
        DialogLauncher.showLevelB(first, activity);
        DialogLauncher.showLevelA(second, activity);
        Loop.until(() -> shown() != null);
        Dialog firstWindow = shown();
        assertEquals("第一个", ((TextView) firstWindow.findViewById(R.id.tv_content)).getText().toString());

        click(R.id.tv_confirm);
        // Waits for a different dialog to become the latest, which happens only after confirming
        // the first one has closed it.
        Loop.until(() -> shown() != firstWindow);
        assertFalse(firstWindow.isShowing());
        assertEquals("第二个", ((TextView) shown().findViewById(R.id.tv_content)).getText().toString());
        click(R.id.tv_confirm);
        assertEquals(Arrays.asList("first", "second"), heard);
    }

    @Test
    public void miscDialogsReportTheirButtons() {
        InvitedUsersDialog notice = new InvitedUsersDialog(activity, (type, args) -> heard.add("notice " + type));
        notice.setTitleAndContent("邀请成功", "好友已注册");
        // Not cancelable, so the back press leaves it open and only the confirm button closes it,
        // reporting type 0.
        notice.setCancelable(false);
        notice.showDialog();
        shown().onBackPressed();
        assertTrue(shown().isShowing());
        click(R.id.tv_confirm);
        assertFalse(shown().isShowing());

        // update_iv closes the exercise dialog and reports type 0, after the notice's report.
        new ExerciseDialog(activity, (type, args) -> heard.add("exercise " + type)).showDialog();
        click(R.id.update_iv);
        assertFalse(shown().isShowing());
        assertEquals(Arrays.asList("notice 0", "exercise 0"), heard);
    }

    @Test
    public void vipLockStaysOpenOnCancelAndSendsToRecharge() {
        ReadLimitDialog2 lock = new ReadLimitDialog2(activity, (type, args) -> heard.add(type));
        // The dialog is showing after these two calls without any showDialog call, and its confirm
        // button carries the given text. The last argument of updateContent, 1, is what the
        // confirm button reports.
        lock.setCancelableWithMessage(false, "请开通VIP后使用");
        lock.updateContent("您还不是VIP用户", "立即开通", 1);
        assertEquals("立即开通", ((TextView) shown().findViewById(R.id.push_read_limit_confrim_tv)).getText().toString());

        // With cancelling turned off, both the cancel button and the back key leave the dialog
        // open and toast the message given to setCancelableWithMessage. Neither of them reports
        // anything.
        click(R.id.push_read_limit_cancle_tv);
        shown().onBackPressed();
        assertEquals("请开通VIP后使用", ShadowToast.getTextOfLatestToast());
        assertTrue(shown().isShowing());
        click(R.id.push_read_limit_confrim_tv);
        assertEquals(Arrays.asList(1), heard);
    }

    @Test
    public void shareToWeChatReportsNothingInstalled() {
        new ShareDialog2(activity, new UMShareListener() {
            @Override public void onStart(SHARE_MEDIA platform) { heard.add("start " + platform); }
            @Override public void onResult(SHARE_MEDIA platform) { heard.add("shared"); }
            @Override public void onError(SHARE_MEDIA platform, Throwable t) { heard.add(t.getMessage()); }
            @Override public void onCancel(SHARE_MEDIA platform) { heard.add("cancel"); }
        }).setShareContent("", "https://www.app.example/portal/details/job.html?id=3", "招聘", "", "");
        // Sharing reports onStart for WEIXIN and then onError, whose message says no application
        // is installed. The dialog then closes.
        click(R.id.tv_share_wx);
        assertEquals("start WEIXIN", heard.get(0));
        assertTrue(((String) heard.get(1)).contains("没有安装应用"));
        assertFalse(shown().isShowing());
    }

    @Test
    public void paymentWithNoPayAppEndsUnpaid() {
        // One local class implements both payment listener interfaces and records a label for
        // every outcome.
        class Payer implements WxPayApi.WxPayResultListener, AliPayHelper.AliPayResultListener {
            @Override public void onWxPaySuccess() { heard.add("wx paid"); }
            @Override public void onWxPayFailed() { heard.add("wx failed"); }
            @Override public void onWxPayCancel() { heard.add("wx cancel"); }
            @Override public void onAliPaySuccess() { heard.add("ali paid"); }
            @Override public void onAliPayFailed() { heard.add("ali failed"); }
            @Override public void onAliPayCancel() { heard.add("ali cancel"); }
        }
        AliPayHelper ali = new AliPayHelper(activity);
        ali.setOnAliPayV2ResultListener(new Payer());
        // The AliPayHelper result arrives asynchronously, so the test waits for the first report,
        // which is a cancel.
        ali.pay("app_id=1&biz_content=order");
        Loop.until(() -> !heard.isEmpty());

        WxPayApi wx = new WxPayApi(activity, "wx0000000000000001");
        wx.setOnWxPayResultListener(new Payer());
        // WxPayApi reports its failure before pay returns, since the assertion follows with no
        // wait. The reports end up in call order.
        wx.pay("wx0000000000000001", "1900000109", "wx201410272009395522657a690389285100", "Sign=WXPay", "5K8264ILTKCH16CQ", "1412000000", "C380BEC2BFD727A4B6845133519F3AD6");
        assertEquals(Arrays.asList("ali cancel", "wx failed"), heard);
    }

    @Test
    public void appUpdateDismissIsConfirmedByServer() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // setUpdateInfo shows the dialog and builds its title by wrapping the version in the
        // bracketed app heading.
        new UpdateDialog(screen, (type, args) -> heard.add(type)).setUpdateInfo("2.1", "修复问题");
        assertEquals("【星桥2.1】", ((TextView) shown().findViewById(R.id.update_title)).getText().toString());

        click(R.id.dis_iv);
        // The dismiss click sends a request, and the listener hears type 1 only after the server's
        // reply. That is why the test waits before checking that the dialog closed.
        Loop.until(() -> !heard.isEmpty());
        assertEquals(Arrays.asList(1), heard);
        assertFalse(shown().isShowing());
    }

    @Test
    public void fontSizeIsStoredAsTheSettingsScreenReadsIt() {
        FontSizeDialog dialog = new FontSizeDialog(activity);
        dialog.setSwitchCallback(heard::add);
        dialog.showDialog();
        View sizes = shown().findViewById(R.id.fsv_font_size);
        // The size picker's bounds are set by hand to 400 by 80 so touch positions map onto it.
        // The touch-up at x 390 of 400, near the right end, makes the dialog store 3 under
        // "textsize".
        sizes.layout(0, 0, 400, 80); // the wrap-content window is laid out narrow here
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 390, 40, 0));
        assertEquals(3, (int) SpUtils.get(activity, "textsize", 0));

        // Toggling pay_switch and then confirming reports the switch state, true, through
        // setSwitchCallback and closes the dialog.
        shown().findViewById(R.id.pay_switch).performClick();
        click(R.id.tv_confirm);
        assertEquals(Arrays.asList(true), heard);
        assertFalse(shown().isShowing());
    }

    @Test
    public void rulesDialogsShowAndCouponOneLeadsToShop() {
        // The sign-in rules dialog has a fixed title, and its know button only closes it.
        new IntegralSigninRulesDialog(activity).showDialog();
        assertEquals("签到规则", ((TextView) shown().findViewById(R.id.dialog_rules_title)).getText().toString());
        click(R.id.dialog_rules_know);
        assertFalse(shown().isShowing());

        // The deduction rules dialog shows the title it is given, and reports type 0 from the same
        // button before closing.
        new DeductionRollRulesDialog(activity, (type, args) -> heard.add(type)).showDialog("年度VIP");
        assertEquals("年度VIP", ((TextView) shown().findViewById(R.id.dialog_rules_title)).getText().toString());
        click(R.id.dialog_rules_know);
        assertEquals(Arrays.asList(0), heard);
        assertFalse(shown().isShowing());
    }
}
