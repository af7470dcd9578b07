/*
 * Robolectric tests of the points features: the points shop, sign-in, tasks, the lottery wheel,
 * prizes, goods exchange, addresses and the fantaike shop page. They are built on ShopTestBase
 * helpers and a server whose settings can be changed before a test. LotteryView draws on a
 * SurfaceHolder that Robolectric cannot give a canvas. withSurface therefore injects one backed by
 * a bitmap, and sizes the view at 300 by 300 so that tapCentre's point (150, 150) lands in its
 * middle. Screens fill themselves from server responses, so checks poll with Loop.until.
 */
package com.selsanex.toushi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.selsanex.toushi.R;
import com.selsanex.toushi.bean.PrizeBean;
import com.selsanex.toushi.ui.ShopFantaikeH5Activity;
import com.selsanex.toushi.ui.first.activity.ArticalInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.ExChangeInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.ConfirmExchangeActivity;
import com.selsanex.toushi.ui.fouth.activity.ExChangeRecordActivity;
import com.selsanex.toushi.ui.fouth.activity.GoodsStatusActivity;
import com.selsanex.toushi.ui.fouth.activity.IntegralInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.IntegralShopActivity;
import com.selsanex.toushi.ui.fouth.activity.LuckDrawActivity;
import com.selsanex.toushi.ui.fouth.activity.ManageAddressActivity;
import com.selsanex.toushi.ui.fouth.activity.MissionCenterActivity;
import com.selsanex.toushi.ui.fouth.activity.MyPrizeActivity;
import com.selsanex.toushi.widget.LotteryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.melvirio.aframework.Loop;

/** Points, missions, lottery, prizes, goods exchange and shops. */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest extends ShopTestBase {

    /** Robolectric's surfaces have no canvas; this one draws into a bitmap, as the screen would. */
    static LotteryView withSurface(LotteryView wheel) throws Exception {
        // A 300 by 300 bitmap receives everything the wheel draws, so that drawing can run without
        // a real screen.
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The proxy answers lockCanvas with a canvas on that bitmap and null for every other
        // method. A holder method with a primitive return type would therefore throw
        // NullPointerException if called.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? new Canvas(screen) : null);
        // The holder goes into the private field mHolder by reflection, so the wheel draws through
        // the proxy instead of its own holder.
        java.lang.reflect.Field field = LotteryView.class.getDeclaredField("mHolder");
        field.setAccessible(true);
        field.set(wheel, holder);
        // Measuring and laying out at exactly 300 pixels makes the view's centre (150, 150), the
        // point tapCentre touches.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 300);
        // surfaceCreated is called by hand, since no real surface will ever report being created.
        wheel.surfaceCreated(holder);
        return wheel;
    }

    static void tapCentre(View view) {
        // Only an ACTION_DOWN at (150, 150) is sent, with no ACTION_UP, so the view must act on
        // the press alone. idle() then runs what the press posted.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 150, 150, 0));
        idle();
    }

    @Test
    public void pointsShopRefusesGoodsBeyondThePoints() throws Exception {
        login("13800000002", "pass123456");
        IntegralShopActivity screen = open(IntegralShopActivity.class);
        // The account has 50 points, and the goods at position 1 cost more than that.
        Loop.until(() -> text(screen, R.id.integral_value).equals("50"));
        GridView goods = screen.findViewById(R.id.integral_exchange_gridview);
        goods.performItemClick(goods, 1, 1);
        assertTrue(shows(dialog(), "积分不足"));
        // Confirming the shortage dialog sends the user to MissionCenterActivity to earn points.
        click(dialog().findViewById(R.id.tv_hint_confirm));
        assertEquals(MissionCenterActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void pointsHistoryListsTheRecords() throws Exception {
        login("13800000001", "vip123456");
        IntegralInfoActivity screen = open(IntegralInfoActivity.class);
        Loop.until(() -> shows(screen, "阅读文章") && shows(screen, "+10"));
    }

    @Test
    public void signingInForTheDayAddsPoints() throws Exception {
        login("13800000002", "pass123456");
        MissionCenterActivity screen = open(MissionCenterActivity.class);
        // The test waits for both the points value and all seven days of the sign-in table before
        // tapping day 0.
        Loop.until(() -> text(screen, R.id.my_integral_value).equals("50") && ((GridView) screen.findViewById(R.id.signin_table)).getCount() == 7);
        GridView days = screen.findViewById(R.id.signin_table);
        days.performItemClick(days, 0, 0);
        Loop.until(() -> text(screen, R.id.my_integral_value).equals("55"));
        // Signing in adds 5 points: 50 becomes 55.
        assertEquals("+5", text(screen, R.id.integral_today_add));
    }

    @Test
    public void tasksOfferReadingAndSharingAndLeadToTheArticles() throws Exception {
        login("13800000002", "pass123456");
        MissionCenterActivity screen = open(MissionCenterActivity.class);
        Loop.until(() -> shows(screen, "去阅读") && shows(screen, "去分享"));
        View read = find(screen.getWindow().getDecorView(), "去阅读");
        while (read.getId() != R.id.read_make_rl) read = (View) read.getParent();
        click(read);
        // The read task closes the mission screen, which is the only check of where it leads.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readingCommentingAndSharingEarnTheTasksPoints() throws Exception {
        login("13800000002", "pass123456");
        // Two articles are used, with ids "101" and "102", each commented on and shared once.
        for (int shares = 1; shares <= 2; shares++) {
            ActivityController<ArticalInfoActivity> controller = Robolectric.buildActivity(ArticalInfoActivity.class, new Intent().putExtra("id", "10" + shares)).setup();
            ArticalInfoActivity article = controller.get();
            Loop.until(() -> !text(article, R.id.artical_tv_title).isEmpty());
            click(article, R.id.tv_add_talk);
            ((EditText) inDialog(R.id.talk_dialog_et)).setText("值得关注");
            click(inDialog(R.id.send_talk_content));
            Loop.until(() -> shows(article, "值得关注"));
            click(article, R.id.iv_share);
            click(inDialog(R.id.tv_share_wx));
            // shares changes with each loop, so it is copied into a final variable that the lambda
            // can use.
            long shared = shares;
            // The test waits until the share endpoint has answered 200 exactly as many times as
            // shares made so far. This keeps each loop from running ahead of its request.
            Loop.until(() -> server.log().stream().filter(l -> l.contains("/api/portal/share/index -> 200")).count() == shared);
            // Each article screen is destroyed before the next one opens.
            controller.pause().stop().destroy();
        }
        MissionCenterActivity screen = open(MissionCenterActivity.class);
        // The points and the task progress are read on a fresh mission screen, after all reading,
        // commenting and sharing is done.
        Loop.until(() -> text(screen, R.id.my_integral_value).equals("130"));
        assertTrue(shows(screen, "20/50") && shows(screen, "20/20"));
        View comments = find(screen.getWindow().getDecorView(), "评论文章");
        while (comments.findViewById(R.id.read_add_finish) == null) comments = (View) comments.getParent();
        assertTrue(comments.findViewById(R.id.read_add_finish).isShown());
    }

    /** The draw screen's wheel, once its prizes have loaded, drawn on a surface. */
    private LotteryView wheelWithPrizes(LuckDrawActivity screen) throws Exception {
        LotteryView wheel = screen.findViewById(R.id.lotteryView);
        // The wheel's prizes are held in the private field prizeBeans. It stays null until the
        // screen has loaded them.
        java.lang.reflect.Field prizes = LotteryView.class.getDeclaredField("prizeBeans");
        prizes.setAccessible(true);
        // The field read can throw a checked exception, which the lambda cannot throw, so it is
        // rethrown as AssertionError.
        Loop.until(() -> { try { return prizes.get(wheel) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); } });
        withSurface(wheel);
        return wheel;
    }

    @Test
    public void luckyDrawUsesAChanceAndRecordsThePrize() throws Exception {
        login("13800000002", "pass123456");
        LuckDrawActivity screen = open(LuckDrawActivity.class);
        // Three chances before the tap and two after show that the draw used up one chance.
        Loop.until(() -> text(screen, R.id.luck_draw_count).equals("今天还有3次机会"));
        LotteryView wheel = wheelWithPrizes(screen);
        tapCentre(wheel);
        Loop.until(() -> text(screen, R.id.luck_draw_count).equals("今天还有2次机会"));
        // The wheel is told to stop before the test checks that the reward request succeeded.
        wheel.setStartFlags(false);
        assertTrue(logged("lottery_get_reward -> 200"));
        click(screen, R.id.luck_draw_my_bag);
        assertEquals(MyPrizeActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /** A draw the server refuses (no chance left today) leaves the wheel free for the next tap. */
    @Test
    public void refusedDrawLeavesTheWheelToTapAgain() throws Exception {
        // The lottery setting's daily_times is set to 0 before login and opening, so the screen
        // loads with no chance left.
        server.settings().getJSONObject("lottery").put("daily_times", 0);
        login("13800000002", "pass123456");
        LuckDrawActivity screen = open(LuckDrawActivity.class);
        Loop.until(() -> text(screen, R.id.luck_draw_count).equals("今天没有机会了,明天再来吧"));
        LotteryView wheel = wheelWithPrizes(screen);
        tapCentre(wheel);
        // The refusal is shown as a toast with the same text as the counter.
        Loop.until(() -> "今天没有机会了,明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        tapCentre(wheel);
        // Two refused requests logged with result 0 show that the second tap still reached the
        // server after the first was refused.
        Loop.until(() -> server.log().stream().filter(l -> l.contains("lottery_get_reward -> 0")).count() == 2);
    }

    @Test
    public void myPrizesListThePrizes() throws Exception {
        login("13800000001", "vip123456");
        MyPrizeActivity screen = open(MyPrizeActivity.class);
        Loop.until(() -> shows(screen, "50积分"));
    }

    @Test
    public void shippedGoodsAreExchangedToTheAddressAndListed() throws Exception {
        login("13800000001", "vip123456");
        IntegralShopActivity shop = open(IntegralShopActivity.class);
        // This account starts with 1280 points; the exchange below costs 1000, which leaves 1280 −
        // 1000 = 280.
        Loop.until(() -> text(shop, R.id.integral_value).equals("1280"));
        GridView goods = shop.findViewById(R.id.integral_exchange_gridview);
        goods.performItemClick(goods, 0, 0);
        ExChangeInfoActivity info = open(ExChangeInfoActivity.class, started(shop));
        assertEquals("优品定制多功能笔记本礼盒装", text(info, R.id.exchange_info_name));
        assertEquals("199", text(info, R.id.exchange_price));
        click(info, R.id.exchange_right_now);
        ConfirmExchangeActivity confirm = open(ConfirmExchangeActivity.class, started(info));
        assertEquals("1000积分", text(confirm, R.id.confirm_tv_pay_total_money));
        click(confirm, R.id.exchange_right_now);
        GoodsStatusActivity status = open(GoodsStatusActivity.class, started(confirm));
        // This taps the invoice option before submitting; submitting with no name shows the toast
        // checked below.
        click(status, R.id.tv_open_invoice);
        click(status, R.id.goods_tv_submit);
        assertEquals("请填写收货人名称", ShadowToast.getTextOfLatestToast());
        type(status, R.id.goods_tv_name, "张收货");
        type(status, R.id.goods_tv_phone, "13900002222");
        click(status, R.id.goodstv_region);
        // The region is picked as three levels: province, city and district.
        pickRegion("河南省", "洛阳市", "西工区");
        type(status, R.id.goodstv_address, "建国路88号");
        click(status, R.id.goods_tv_submit);
        Loop.until(() -> "兑换成功，等待审核发货".equals(ShadowToast.getTextOfLatestToast()));
        // The shop screen, still open underneath, shows the reduced points once the exchange has
        // succeeded.
        assertEquals("280", text(shop, R.id.integral_value));
        click(shop, R.id.my_exchange);
        ExChangeRecordActivity records = open(ExChangeRecordActivity.class, started(shop));
        // The record must show the goods, the 1000 points taken and its pending state.
        Loop.until(() -> shows(records, "优品定制多功能笔记本礼盒装") && shows(records, "-1000") && shows(records, "待审核"));
    }

    @Test
    public void fantaikeShopOpensTheLinkTheServerGives() throws Exception {
        login("13800000001", "vip123456");
        // The entry extra "1" is passed. The page waits for the link request to be logged and the
        // network panel to hide.
        ShopFantaikeH5Activity screen = open(ShopFantaikeH5Activity.class, new Intent().putExtra("entry", "1"));
        Loop.until(() -> logged("fantac/integral/get_lnk -> 1"));
        Loop.until(() -> screen.findViewById(R.id.network_wrong_rl).getVisibility() == View.GONE);
    }

    @Test
    public void addressNeedsANameThenIsStored() throws Exception {
        login("13800000001", "vip123456");
        // order_id 303 prefills the form with that order's name; it is then cleared to trigger the
        // toast.
        ManageAddressActivity screen = open(ManageAddressActivity.class, new Intent().putExtra("order_id", "303"));
        Loop.until(() -> text(screen, R.id.address_et_name).equals("王会员"));
        type(screen, R.id.address_et_name, "");
        click(screen, R.id.address_submit);
        assertEquals("请填写收货人名称", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.address_et_name, "王收货");
        click(screen, R.id.address_submit);
        Loop.until(() -> shows(dialog(), "添加成功！"));
        // Opening without an order_id shows the stored address, proving that the new name was
        // saved.
        ManageAddressActivity again = open(ManageAddressActivity.class);
        Loop.until(() -> text(again, R.id.address_et_name).equals("王收货"));
    }

    @Test
    public void lotteryWheelStopsOnTheTarget() throws Exception {
        List<PrizeBean> prizes = new ArrayList<>();
        // Nine prizes are made, each with a small bitmap so the wheel has an image to draw for
        // every cell.
        for (int i = 0; i < 9; i++) {
            prizes.add(new PrizeBean(i, "奖品" + i, "", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        }
        LotteryView wheel = new LotteryView(RuntimeEnvironment.getApplication());
        // The wheel is attached to a live activity so that it has a window, as it would on screen.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(wheel);
        wheel.setPrizeBeans(prizes);
        int[] won = {-1};
        // A tap calls this listener, which sets the target cell to 5 and starts the spin.
        wheel.setOnStartClickListener(() -> {
            wheel.setResume(1);
            wheel.setLottery(5);
            wheel.start();
        });
        // The cell where the wheel stops is recorded, and the test waits until it is 5.
        wheel.setOnTransferWinningListener(cell -> won[0] = cell);
        tapCentre(withSurface(wheel));
        Loop.until(() -> won[0] == 5);
    }
}
