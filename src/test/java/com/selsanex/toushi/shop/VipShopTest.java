/*
 * Drives the shop screens end to end against the local server: VIP plans, group and gift
 * purchases, coupon and card lists, redeem codes, bills, invoices and deals. Each test logs in as
 * one of two accounts, opens a screen, waits with Loop.until for server data to reach the views,
 * then taps through dialogs and checks toasts, started intents or the server log. Payments stop at
 * "unpaid" unless PayTask is given a result first, as paidOrderOnSuccess does. Order ids come from
 * the server: the first order created in a test is 305, and each further order in the same test
 * adds one.
 */
package com.selsanex.toushi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.selsanex.toushi.R;
import com.selsanex.toushi.dialog.PreferentialDialog2;
import com.selsanex.toushi.dialog.ShareDialog3;
import com.selsanex.toushi.net.UserPrefs;
import com.selsanex.toushi.ui.MakeInvoiceSuccessActivity;
import com.selsanex.toushi.ui.PaySuccessActivity;
import com.selsanex.toushi.ui.PreferentialPaySuccessActivity;
import com.selsanex.toushi.ui.fouth.activity.AddGroupBuyActivity;
import com.selsanex.toushi.ui.fouth.activity.BillActivity;
import com.selsanex.toushi.ui.fouth.activity.CardBagActivity;
import com.selsanex.toushi.ui.fouth.activity.ExchangeCodeActivity;
import com.selsanex.toushi.ui.fouth.activity.ExchangeCodeRecordActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveOtherVipActivity;
import com.selsanex.toushi.ui.fouth.activity.GroupBuyActivity;
import com.selsanex.toushi.ui.fouth.activity.InvalidVolumeActivity;
import com.selsanex.toushi.ui.fouth.activity.InvoiceInfoActivity;
import com.selsanex.toushi.ui.fouth.activity.InvoiceMoreMessageActivity;
import com.selsanex.toushi.ui.fouth.activity.MakeInvoiceActivity;
import com.selsanex.toushi.ui.fouth.activity.ManageAddressActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialActivity;
import com.selsanex.toushi.ui.fouth.activity.PreferentialOrderActivity;
import com.selsanex.toushi.ui.fouth.activity.TakeGiveRecordActivity;
import com.selsanex.toushi.ui.fouth.activity.VipRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.melvirio.aframework.Loop;
import cn.melvirio.aframework.response.SpUtils;

/** VIP purchase, gifting, group purchase, cards, coupons, bills, invoices and deals. */
@RunWith(RobolectricTestRunner.class)
public class VipShopTest extends ShopTestBase {

    private static void toast(String text) {
        // Holds once the newest toast equals the text exactly; an earlier identical toast that is
        // still the newest satisfies it at once.
        Loop.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipBuyWithTheDefaultCouponLeavesAnUnpaidOrder() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        // Waiting for the button label means the plans and default coupon have loaded; ¥168 is the
        // default annual plan after its coupon.
        Loop.until(() -> text(screen, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        click(screen, R.id.pay_right_now);
        // The first tap is made with the agreement box unticked, so the screen only shows this
        // toast and opens no pay sheet.
        toast("请勾选付费用户协议");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        click(screen, R.id.pay_right_now);
        // The tap goes into the pay sheet the second tap opened; inDialog skips any loading dialog
        // layered over it.
        click(inDialog(R.id.ll_pay_type_ali));
        // No result is given to PayTask here, so the order-status check reports the order as not
        // paid.
        toast("订单未支付");
        // The server logs each created order with its plan name, price and paid state.
        assertTrue(logged("年卡 168.00 (unpaid)"));
        // An unpaid order must leave the stored VIP flag off.
        assertFalse(UserPrefs.isVipUser());
    }

    @Test
    public void vipSeasonPlanIsOrderedAtThePriceShown() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // The plan grid sits inside the view pager page, so it is found through that page.
        android.widget.GridView plans = screen.findViewById(R.id.viewpager__whole_callcard).findViewById(R.id.vip_pay_gridview);
        // performItemClick(view, position, id) selects grid position 0, the season plan.
        plans.performItemClick(plans, 0, 0);
        assertEquals("-￥10", text(screen, R.id.coupon_count_tv));
        // The season plan shows ¥58, which is its ¥68 price less the ¥10 coupon shown just above.
        assertEquals("立即支付¥58 成为VIP", text(screen, R.id.pay_right_now));
        click(screen, R.id.pay_right_now);
        // The pay sheet must repeat the discounted price from the button.
        assertEquals("￥58", ((android.widget.TextView) inDialog(R.id.pay_price_tv)).getText().toString());
        click(inDialog(R.id.ll_pay_type_ali));
        toast("订单未支付");
        assertTrue(logged("季卡 58.00 (unpaid)"));
        // Choosing position 2 after an order was placed must still refresh the button, to ¥498.
        plans.performItemClick(plans, 2, 2);
        assertEquals("立即支付¥498 成为VIP", text(screen, R.id.pay_right_now));
    }

    @Test
    public void seasonPlanWithoutACouponCountsItsOwnCoupons() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        android.widget.GridView plans = screen.findViewById(R.id.viewpager__whole_callcard).findViewById(R.id.vip_pay_gridview);
        // Same season plan as above, but the agreement box is never ticked; the coupon dialog does
        // not need it.
        plans.performItemClick(plans, 0, 0);
        click(screen, R.id.coupon_count_tv);
        // Tapping the first row's choose area clears the applied coupon before confirming.
        click(((android.view.ViewGroup) inDialog(R.id.dialog_vip_coupon_lv_use)).getChildAt(0).findViewById(R.id.coupon_choose_ll));
        click(inDialog(R.id.confim_vip_coupon));
        assertEquals("1张可用", text(screen, R.id.coupon_count_tv));
        // With no coupon applied the label falls back to the usable count and the price returns to
        // the full ¥68 (58 + 10).
        assertEquals("立即支付¥68 成为VIP", text(screen, R.id.pay_right_now));
    }

    @Test
    public void paySheetInvoiceLeftWithoutFillingIsUnticked() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        click(screen, R.id.pay_right_now);
        // Ticking the invoice box makes the sheet start MakeInvoiceActivity; Robolectric does not
        // launch it, so the test builds it from the started intent.
        CheckBox invoice = inDialog(R.id.invoice_radio);
        invoice.setChecked(true);
        org.robolectric.android.controller.ActivityController<MakeInvoiceActivity> form =
                org.robolectric.Robolectric.buildActivity(MakeInvoiceActivity.class, started(screen)).setup();
        click(form.get(), R.id.back_iv);
        // Driving the form through pause, stop and destroy after backing out is what returns
        // control to the pay sheet; the box must then be unticked since nothing was filled.
        form.pause().stop().destroy();
        assertFalse(invoice.isChecked());
    }

    @Test
    public void paySheetInvoiceReachesTheOrder() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        click(screen, R.id.pay_right_now);
        ((CheckBox) inDialog(R.id.invoice_radio)).setChecked(true);
        org.robolectric.android.controller.ActivityController<MakeInvoiceActivity> form =
                org.robolectric.Robolectric.buildActivity(MakeInvoiceActivity.class, started(screen)).setup();
        MakeInvoiceActivity invoice = form.get();
        click(invoice, R.id.invoice_radio_personself);
        click(invoice, R.id.invoice_commit);
        // Committing a personal invoice with no title is refused with this toast before any
        // request.
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.invoice_et_rise, "李读者");
        click(invoice, R.id.invoice_et_region);
        // Picks province, city and district in turn, each level appearing in the region dialog
        // after the previous tap.
        pickRegion("河南省", "洛阳市", "西工区");
        type(invoice, R.id.invoice_et_address, "建国路88号");
        click(invoice, R.id.invoice_commit);
        // Committing opens a confirmation dialog; its commit button is what finishes the form.
        click(inDialog(R.id.dialog_invoice_tv_commit));
        assertTrue(invoice.isFinishing());
        // The form is torn down before paying so the pay sheet is the newest showing dialog again.
        form.pause().stop().destroy();
        click(inDialog(R.id.ll_pay_type_ali));
        toast("订单未支付");
        // 305 is the order this test just created, so its invoice holds what the form entered.
        InvoiceInfoActivity info = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "305"));
        Loop.until(() -> text(info, R.id.invoice_tv_rise).equals("李读者"));
        // The saved address is region then street with no separator.
        assertEquals("河南省洛阳市西工区建国路88号", text(info, R.id.invoice_tv_address));
    }

    @Test
    public void couponDialogReceivesACoupon() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        // A coupon of ¥30 is applied by default once the screen loads; the dialog's confirm label
        // repeats that amount.
        Loop.until(() -> text(screen, R.id.coupon_count_tv).equals("-￥30"));
        click(screen, R.id.coupon_count_tv);
        assertTrue(shows(dialog(), "确认（优惠30元）"));
        android.view.ViewGroup rows = inDialog(R.id.dialog_vip_coupon_lv_use);
        // Only rows whose pick button is visible can still be received, so hidden ones are
        // skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View pick = rows.getChildAt(i).findViewById(R.id.item_vip_coupon_pick_tv);
            if (pick.getVisibility() == android.view.View.VISIBLE) click(pick);
        }
        toast("领取成功");
    }

    @Test
    public void groupPurchaseCountsSeatsAndOrdersThemUnpaid() throws Exception {
        // The VIP account is used here; group purchase opens on tab 1 through the extra.
        login("13800000001", "vip123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class, new Intent().putExtra("buy_item_current", 1));
        // Five seats is the starting count, shown as unit price times seats.
        Loop.until(() -> text(screen, R.id.group_buy_count_tv).equals("168*5="));
        click(screen, R.id.group_buy_count_reduce);
        // Five is also the lower bound, so reducing shows this toast and leaves the count at 5.
        assertEquals("团购人数已达下限", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.group_buy_count_add);
        // Adding one seat gives 6, and 168 × 6 = 1008, shown in floating-point form.
        assertEquals("1008.0", text(screen, R.id.group_buy_total_tv));
        click(screen, R.id.group_buy_now);
        // This purchase goes through the WeChat row instead of Alipay; it stays unpaid the same
        // way.
        click(inDialog(R.id.ll_pay_type_wx));
        toast("订单未支付");
        assertTrue(logged("企业团购年卡 1008.00 (unpaid)"));
    }

    @Test
    public void giftVipNeedsThePhoneThenOrdersForIt() throws Exception {
        login("13800000001", "vip123456");
        GiveOtherVipActivity screen = open(GiveOtherVipActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).contains("为Ta开通VIP"));
        click(screen, R.id.pay_right_now);
        // Without the recipient's phone the gift is refused with this toast and no pay sheet
        // opens.
        assertEquals("请输入被赠人手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_phone_give_other, "13800000002");
        click(screen, R.id.pay_right_now);
        click(inDialog(R.id.ll_pay_type_ali));
        toast("订单未支付");
        // The order is created for the logged-in buyer, user 1, at the gift plan price of ¥198.
        assertTrue(logged("created for user 1: 年卡 198.00 (unpaid)"));
    }

    /**
     * Ticks the pay sheet's invoice box, fills the form it opens as a personal invoice with the title and an address,
     * pays by Alipay (unpaid) and waits for the new order's invoice to show the title.
     */
    private static void invoiceFromPaySheetReachesTheOrder(Activity screen, String title) {
        ((CheckBox) inDialog(R.id.invoice_radio)).setChecked(true);
        // The caller must already have the pay sheet open; the form is built from the intent the
        // sheet started.
        org.robolectric.android.controller.ActivityController<MakeInvoiceActivity> form =
                org.robolectric.Robolectric.buildActivity(MakeInvoiceActivity.class, started(screen)).setup();
        // The personal type is chosen before typing so the personal rows are the ones in use.
        click(form.get(), R.id.invoice_radio_personself);
        type(form.get(), R.id.invoice_et_rise, title);
        // No region is picked here, so the street address is enough for the form to be accepted.
        type(form.get(), R.id.invoice_et_address, "建国路88号");
        click(form.get(), R.id.invoice_commit);
        click(inDialog(R.id.dialog_invoice_tv_commit));
        form.pause().stop().destroy();
        click(inDialog(R.id.ll_pay_type_ali));
        toast("订单未支付");
        // The order created by this payment is the test's first, 305.
        InvoiceInfoActivity info = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "305"));
        Loop.until(() -> text(info, R.id.invoice_tv_rise).equals(title));
    }

    @Test
    public void groupPurchaseInvoiceReachesTheOrder() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity screen = open(VipRechargeActivity.class, new Intent().putExtra("buy_item_current", 1));
        Loop.until(() -> text(screen, R.id.group_buy_count_tv).equals("168*5="));
        // Group purchase at the starting five seats goes straight to the pay sheet.
        click(screen, R.id.group_buy_now);
        invoiceFromPaySheetReachesTheOrder(screen, "团购读者");
    }

    @Test
    public void giftVipInvoiceReachesTheOrder() throws Exception {
        login("13800000002", "pass123456");
        GiveOtherVipActivity screen = open(GiveOtherVipActivity.class);
        Loop.until(() -> text(screen, R.id.pay_right_now).contains("为Ta开通VIP"));
        // Any registered phone works as recipient; here the gift goes to the other account.
        type(screen, R.id.et_phone_give_other, "13800000001");
        click(screen, R.id.pay_right_now);
        invoiceFromPaySheetReachesTheOrder(screen, "送礼读者");
    }

    @Test
    public void giveRecordsListTheGivenVip() throws Exception {
        login("13800000001", "vip123456");
        TakeGiveRecordActivity screen = open(TakeGiveRecordActivity.class);
        // The record shows the recipient's phone masked in the middle.
        Loop.until(() -> shows(screen, "赠送138****0002 VIP季卡"));
    }

    /** Pays by Alipay from the pay sheet, the test paying the order itself, and answers the order id the success screen gets. */
    private String paidOrderOnSuccess(Activity screen) {
        // The result code and the server's payOrders method are given to PayTask before the tap,
        // so they are in place when the sheet starts the Alipay call.
        com.alipay.sdk.app.PayTask.setNextResultForTest("9000", server::payOrders);
        click(inDialog(R.id.ll_pay_type_ali));
        // The screen finishes itself once payment succeeds.
        Loop.until(screen::isFinishing);
        Intent next = started(screen);
        while (!next.getComponent().getClassName().equals(PaySuccessActivity.class.getName())) next = started(screen);
        return next.getStringExtra("order_id");
    }

    @Test
    public void paySuccessGetsTheOrderOfEachPurchase() throws Exception {
        login("13800000002", "pass123456");
        VipRechargeActivity vip = open(VipRechargeActivity.class);
        Loop.until(() -> text(vip, R.id.pay_right_now).equals("立即支付¥168 成为VIP"));
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);
        click(vip, R.id.pay_right_now);
        // All three purchases run in one test, so their orders are 305, 306 and 307 in turn.
        assertEquals("305", paidOrderOnSuccess(vip));
        VipRechargeActivity group = open(VipRechargeActivity.class, new Intent().putExtra("buy_item_current", 1));
        Loop.until(() -> text(group, R.id.group_buy_count_tv).equals("168*5="));
        click(group, R.id.group_buy_now);
        assertEquals("306", paidOrderOnSuccess(group));
        GiveOtherVipActivity gift = open(GiveOtherVipActivity.class);
        Loop.until(() -> text(gift, R.id.pay_right_now).contains("为Ta开通VIP"));
        type(gift, R.id.et_phone_give_other, "13800000001");
        click(gift, R.id.pay_right_now);
        assertEquals("307", paidOrderOnSuccess(gift));
    }

    @Test
    public void paySuccessOpensTheInvoice() throws Exception {
        login("13800000001", "vip123456");
        // Opened directly with an order id and title, without a purchase, to check only the
        // success screen.
        PaySuccessActivity screen = open(PaySuccessActivity.class, new Intent().putExtra("order_id", "302").putExtra("title", "年卡"));
        assertEquals("支付成功", text(screen, R.id.head_title));
        click(screen, R.id.look_invoice);
        // The invoice link passes the same order id on.
        assertEquals("302", started(screen).getStringExtra("order_id"));
    }

    @Test
    public void subAccountsListAndAddOne() throws Exception {
        login("13800000001", "vip123456");
        GroupBuyActivity screen = open(GroupBuyActivity.class);
        // Waits for both the sub-account list and the count of sub-accounts still allowed.
        Loop.until(() -> shows(screen, "13800000011（投资部）") && shows(screen, "可添加子账号：3"));
        click(screen, R.id.item_group_buy_add);
        android.widget.ListView groups = inDialog(R.id.dialog_add_group_buy_lv);
        // Picking the first group in the dialog starts the add screen with that group's id, 501.
        groups.performItemClick(groups, 0, 0);
        Intent add = started(screen);
        assertEquals("501", add.getStringExtra("id"));
        AddGroupBuyActivity adding = open(AddGroupBuyActivity.class, add);
        type(adding, R.id.add_group_buy_phone, "13800000013");
        click(adding, R.id.add_group_buy_commit);
        Loop.until(adding::isFinishing);
        // Checks the whole log as one string for the add endpoint answering 200.
        assertTrue(server.log().toString().contains("order_group/add -> 200"));
    }

    @Test
    public void cardBagShowsTheUserAndTheCards() throws Exception {
        login("13800000002", "pass123456");
        CardBagActivity screen = open(CardBagActivity.class);
        // Checked without waiting, so the name must be set during setup from the stored user info.
        assertEquals("李读者", text(screen, R.id.card_bag_name));
        Loop.until(() -> shows(screen, "7天VIP体验卡"));
    }

    @Test
    public void activatingACardMakesTheUserVip() throws Exception {
        login("13800000002", "pass123456");
        CardBagActivity screen = open(CardBagActivity.class);
        Loop.until(() -> shows(screen, "7天VIP体验卡"));
        // Tapping the first card row activates it.
        click(((android.view.ViewGroup) screen.findViewById(R.id.subscribe_rl)).getChildAt(0));
        Loop.until(() -> shows(dialog(), "激活成功"));
        // Activation stores the VIP flag, unlike the unpaid purchases above.
        assertTrue(UserPrefs.isVipUser());
    }

    @Test
    public void couponsTabReceivesACoupon() throws Exception {
        login("13800000002", "pass123456");
        // current_type 1 opens the coupons tab instead of the cards.
        CardBagActivity screen = open(CardBagActivity.class, new Intent().putExtra("current_type", 1));
        Loop.until(() -> shows(screen, "年卡立减20元"));
        // The first view whose text contains the receive label is tapped.
        click(find(screen.getWindow().getDecorView(), "可领取"));
        toast("领取成功");
    }

    @Test
    public void shopCouponsShowWhenTheyEnd() throws Exception {
        login("13800000002", "pass123456");
        CardBagActivity screen = open(CardBagActivity.class, new Intent().putExtra("current_type", 1));
        Loop.until(() -> shows(screen, "年卡立减20元"));
        // Switches the list to the shop's coupons, which are shown with their end date.
        click(screen, R.id.quanyi_shop_ll);
        Loop.until(() -> shows(screen, "权益商城满100减20"));
        assertTrue(shows(screen, "到期时间：2099-12-31"));
    }

    @Test
    public void shopCouponsAreListedOnceAfterLoggingInAgain() throws Exception {
        login("13800000002", "pass123456");
        CardBagActivity screen = open(CardBagActivity.class, new Intent().putExtra("current_type", 1));
        Loop.until(() -> shows(screen, "年卡立减20元"));
        click(screen, R.id.quanyi_shop_ll);
        Loop.until(() -> shows(screen, "权益商城满100减20"));
        // Replacing the token makes the next request be rejected, which brings up the hint dialog.
        SpUtils.put(screen, "user_token", "expired");
        click(find(screen.getWindow().getDecorView(), "可领取"));
        Loop.until(() -> inDialog(R.id.tv_hint_confirm) != null);
        click(inDialog(R.id.tv_hint_confirm));
        // The hint's confirm starts login for a result; the test logs in itself and then answers
        // that request with RESULT_OK.
        Intent toLogin = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        login("13800000002", "pass123456");
        org.robolectric.Shadows.shadowOf(screen).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        // Waits for the coupon list to be fetched a second time and every dialog to close.
        Loop.until(() -> server.log().stream().filter(l -> l.contains("couponsList")).count() == 2
                && org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        // After the reload the list must hold the one shop coupon, not that coupon twice.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.shop_rl)).getAdapter().getItemCount());
    }

    @Test
    public void invalidCardsAndCouponsAreListed() throws Exception {
        login("13800000002", "pass123456");
        InvalidVolumeActivity cards = open(InvalidVolumeActivity.class);
        Loop.until(() -> shows(cards, "3天VIP体验卡"));
        // tab_position 1 opens the coupons tab of the same screen.
        InvalidVolumeActivity coupons = open(InvalidVolumeActivity.class, new Intent().putExtra("tab_position", 1));
        Loop.until(() -> shows(coupons, "年卡立减50元"));
    }

    @Test
    public void redeemCodeChecksTheCodeWithTheServer() throws Exception {
        login("13800000002", "pass123456");
        ExchangeCodeActivity screen = open(ExchangeCodeActivity.class);
        click(screen, R.id.tv_exchange);
        // An empty code is refused locally with this toast, before any request.
        assertEquals("请输入兑换码，区分大小写", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_exchange, "NOPE123");
        click(screen, R.id.tv_exchange);
        // An unknown code reaches the server, and its error text is shown as the toast.
        toast("兑换码不存在，请检查后重新输入");
        type(screen, R.id.et_exchange, "TS2024VIP7");
        click(screen, R.id.tv_exchange);
        toast("兑换成功，7天VIP体验卡已放入卡包");
    }

    @Test
    public void redeemHistoryListsTheCodes() throws Exception {
        login("13800000001", "vip123456");
        ExchangeCodeRecordActivity screen = open(ExchangeCodeRecordActivity.class);
        Loop.until(() -> shows(screen, "30天VIP体验卡"));
    }

    @Test
    public void billsOfferAnInvoiceForThePaidOrderUntilItIsSubmitted() throws Exception {
        login("13800000001", "vip123456");
        BillActivity screen = open(BillActivity.class);
        // The paid order in the bill list offers an invoice link and shows its pending state.
        Loop.until(() -> shows(screen, "开发票") && shows(screen, "待开票"));
        click(find(screen.getWindow().getDecorView(), "开发票"));
        Intent make = started(screen);
        assertEquals(MakeInvoiceActivity.class.getName(), make.getComponent().getClassName());
        // The bill passes the order number as "sn", 301.
        assertEquals("301", make.getStringExtra("sn"));
        org.robolectric.android.controller.ActivityController<MakeInvoiceActivity> form = org.robolectric.Robolectric.buildActivity(MakeInvoiceActivity.class, make).setup();
        // The form fills the title from saved invoice data; committing before that would send an
        // empty title.
        Loop.until(() -> !text(form.get(), R.id.invoice_et_rise).isEmpty());
        click(form.get(), R.id.invoice_commit);
        // The confirmation is the newest dialog, so dialog() is used directly.
        click(dialog().findViewById(R.id.dialog_invoice_tv_commit));
        Loop.until(form.get()::isFinishing);
        form.pause().stop().destroy();
        // Once the invoice is submitted the bill must stop offering the link.
        Loop.until(() -> !shows(screen, "开发票"));
    }

    @Test
    public void invoiceApplicationNeedsATitleAndSendsTheAddress() throws Exception {
        login("13800000001", "vip123456");
        MakeInvoiceActivity screen = open(MakeInvoiceActivity.class, new Intent().putExtra("sn", "301").putExtra("money", "198.00"));
        Loop.until(() -> !text(screen, R.id.invoice_et_rise).isEmpty());
        // The prefilled title is cleared to check that it is required.
        type(screen, R.id.invoice_et_rise, "");
        click(screen, R.id.invoice_commit);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.invoice_et_rise, "示例科技有限公司");
        click(screen, R.id.invoice_et_region);
        pickRegion("河南省", "洛阳市", "西工区");
        type(screen, R.id.invoice_et_address, "建国路88号");
        click(screen, R.id.invoice_commit);
        click(inDialog(R.id.dialog_invoice_tv_commit));
        Loop.until(screen::isFinishing);
        // A successful company invoice moves on to the success screen.
        assertEquals(MakeInvoiceSuccessActivity.class.getName(), started(screen).getComponent().getClassName());
        InvoiceInfoActivity invoice = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "301"));
        Loop.until(() -> text(invoice, R.id.invoice_tv_address).equals("河南省洛阳市西工区建国路88号"));
    }

    /** Choosing a personal invoice shows the personal rows (remarks, more information) in place of the company's. */
    @Test
    public void personalInvoiceShowsItsOwnRows() throws Exception {
        login("13800000002", "pass123456");
        MakeInvoiceActivity screen = open(MakeInvoiceActivity.class, new Intent().putExtra("sn", "305").putExtra("money", "168.00"));
        // Waits for the form's invoice load to finish so it cannot reset the type after the tap.
        Loop.until(() -> logged("/api/portal/invoice/getinvoice -> "));
        click(screen, R.id.invoice_radio_personself);
        // isShown needs the view and every ancestor visible, so a hidden company section fails it.
        assertFalse(screen.findViewById(R.id.invoice_company).isShown());
        assertTrue(screen.findViewById(R.id.invoice_personself).isShown());
    }

    @Test
    public void invoiceEditKeepsNamePhoneRegionAndAddress() throws Exception {
        login("13800000001", "vip123456");
        InvoiceInfoActivity info = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "302"));
        Loop.until(() -> text(info, R.id.invoice_tv_rise).equals("示例投资有限公司"));
        click(info, R.id.invoice_bad);
        // The invalidate link starts the form with the existing invoice, whose contact and address
        // fields must carry over.
        MakeInvoiceActivity edit = open(MakeInvoiceActivity.class, started(info));
        assertEquals("王会员", text(edit, R.id.invoice_et_name));
        assertEquals("13812345678", text(edit, R.id.invoice_et_phone));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.invoice_et_region));
        assertEquals("建国路1号", text(edit, R.id.invoice_et_address));
        type(edit, R.id.invoice_et_duty_paragraph, "");
        click(edit, R.id.invoice_commit);
        // A company invoice needs the tax number; clearing it is refused with this toast.
        assertEquals("请填写税号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.invoice_et_duty_paragraph, "91110000MA00000002");
        type(edit, R.id.invoice_et_address, "建国路2号");
        click(edit, R.id.invoice_commit);
        click(inDialog(R.id.dialog_invoice_tv_commit));
        Loop.until(edit::isFinishing);
        InvoiceInfoActivity again = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "302"));
        // The reopened invoice shows the new street while name and phone stay as before.
        Loop.until(() -> text(again, R.id.invoice_tv_address).equals("北京市北京市朝阳区建国路2号"));
        assertEquals("王会员", text(again, R.id.dialog_invoice_tv_name));
        assertEquals("13812345678", text(again, R.id.dialog_invoice_tv_phone));
    }

    @Test
    public void extraInvoiceFieldsAreCounted() {
        // Runs without a login; the screen only stores fields locally.
        InvoiceMoreMessageActivity screen = open(InvoiceMoreMessageActivity.class);
        type(screen, R.id.invoice_more_open_bank, "示例银行");
        click(screen, R.id.invoice_more_tv_save);
        assertEquals("示例银行", SpUtils.get(screen, "open_bank", ""));
        // With one field filled, the result reports size 1 to the caller.
        assertEquals(1, org.robolectric.Shadows.shadowOf(screen).getResultIntent().getIntExtra("size", 0));
    }

    @Test
    public void invoiceStatusShowsWhatWasApplied() throws Exception {
        login("13800000001", "vip123456");
        InvoiceInfoActivity screen = open(InvoiceInfoActivity.class, new Intent().putExtra("order_id", "302"));
        Loop.until(() -> text(screen, R.id.invoice_tv_rise).equals("示例投资有限公司"));
        assertEquals("待开票", text(screen, R.id.invoice_tv_state));
    }

    @Test
    public void invoiceDoneLeadsToTheInvoice() {
        // Runs without a login; only the link and its extra are checked.
        MakeInvoiceSuccessActivity screen = open(MakeInvoiceSuccessActivity.class, new Intent().putExtra("order_id", "301"));
        click(screen, R.id.look_invoice);
        assertEquals("301", started(screen).getStringExtra("order_id"));
    }

    @Test
    public void dealBuysForTwoPhonesAndStaysUnpaid() throws Exception {
        login("13800000001", "vip123456");
        PreferentialActivity screen = open(PreferentialActivity.class, new Intent().putExtra("id", "401"));
        // Deal 401 is loaded from the server before its buttons are used.
        Loop.until(() -> text(screen, R.id.preferential_title).equals("限时特惠：年卡+好书"));
        click(screen, R.id.preferential_buy_now_ll);
        click(inDialog(R.id.dialog_preferential_buy_now_ll));
        android.app.Dialog phones = dialog();
        click(phones.findViewById(R.id.dialog_preferential_buy_now));
        // Every phone row starts empty, so buying is refused with this toast.
        assertEquals("手机号不可为空", ShadowToast.getTextOfLatestToast());
        android.view.ViewGroup rows = phones.findViewById(R.id.dialog_preferential_open_phone_lv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_et_friends_phone_one)).setText("1380000000" + (i + 1));
        }
        click(phones.findViewById(R.id.dialog_preferential_buy_now));
        click(inDialog(R.id.ll_pay_type_ali));
        // The order query is logged with status 0 and the unpaid text, which marks the end of the
        // payment attempt.
        Loop.until(() -> logged("dec_query_order -> 0 订单未支付"));
        // Two phones at this deal come to ¥299 in the logged order.
        assertTrue(logged("限时特惠：年卡+好书 299.00 (unpaid)"));
    }

    @Test
    public void dealSentToAFriendOrdersForTheFriendAndThenForOneself() throws Exception {
        login("13800000001", "vip123456");
        PreferentialActivity screen = open(PreferentialActivity.class, new Intent().putExtra("id", "401"));
        Loop.until(() -> text(screen, R.id.preferential_title).equals("限时特惠：年卡+好书"));
        click(screen, R.id.preferential_send_friends);
        android.widget.ListView goods = inDialog(R.id.dialog_preferential_lv);
        // Row 1 of the goods list is the item sent to the friend; it is ordered at ¥168.
        click(goods.getChildAt(1).findViewById(R.id.item_dialog_preferential_tv));
        click(inDialog(R.id.dialog_preferential_buy_now_ll));
        // Without the friend's phone buying is refused with this toast.
        assertEquals("请输入好友手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.et_friends_phone)).setText("13900001111");
        click(inDialog(R.id.dialog_preferential_buy_now_ll));
        click(inDialog(R.id.ll_pay_type_ali));
        Loop.until(() -> logged("限时特惠：年卡+好书 168.00 (unpaid)"));
        org.robolectric.android.controller.ActivityController<PreferentialOrderActivity> order =
                org.robolectric.Robolectric.buildActivity(PreferentialOrderActivity.class, new Intent().putExtra("id", "305")).setup();
        // Order 305 is the friend's and must list the friend's phone as beneficiary.
        Loop.until(() -> shows(order.get(), "VIP年卡") && shows(order.get(), "13900001111"));
        order.pause().stop().destroy();
        click(screen, R.id.preferential_specifications_choose);
        // The same goods row is chosen again for the buyer's own order.
        click(((android.widget.ListView) inDialog(R.id.dialog_preferential_lv)).getChildAt(1).findViewById(R.id.item_dialog_preferential_tv));
        click(inDialog(R.id.dialog_preferential_buy_now_ll));
        click(inDialog(R.id.ll_pay_type_ali));
        // The second order, 306, is created for the buyer, user 1.
        Loop.until(() -> logged("000306 created for user 1"));
        PreferentialOrderActivity own = open(PreferentialOrderActivity.class, new Intent().putExtra("id", "306"));
        Loop.until(() -> shows(own, "VIP年卡"));
        // The buyer's own order must not carry the friend's phone.
        assertFalse(shows(own, "13900001111"));
    }

    @Test
    public void dealPopupOpensTheDeal() {
        Activity host = open(InvoiceMoreMessageActivity.class);
        // Any activity can host the popup; the image link is not loaded for the check.
        new PreferentialDialog2(host).setPreferentialInfo("http://127.0.0.1/files/deal.png", "401");
        click(inDialog(R.id.preferential_dialog_iv));
        Intent deal = started(host);
        assertEquals(PreferentialActivity.class.getName(), deal.getComponent().getClassName());
        // Tapping the image opens the deal screen with the deal id.
        assertEquals("401", deal.getStringExtra("id"));
    }

    @Test
    public void invoiceShareWritesAnEmail() {
        Activity host = open(InvoiceMoreMessageActivity.class);
        // The second argument is null here; only the email row is used.
        new ShareDialog3(host, null).showDialog();
        click(inDialog(R.id.tv_share_email));
        Intent mail = started(host);
        // The email row starts a SENDTO intent with the invoice subject.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("发票文本", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void dealPaidAsksForTheAddress() {
        PreferentialPaySuccessActivity screen = open(PreferentialPaySuccessActivity.class, new Intent().putExtra("order_id", "303"));
        assertEquals("购买成功", text(screen, R.id.head_title));
        // After a deal is paid, the bottom button asks for a delivery address for that order.
        click(screen, R.id.back_text);
        Intent next = started(screen);
        assertEquals(ManageAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("303", next.getStringExtra("order_id"));
    }

    @Test
    public void dealOrderShowsGoodsAndBeneficiaries() throws Exception {
        login("13800000001", "vip123456");
        PreferentialOrderActivity screen = open(PreferentialOrderActivity.class, new Intent().putExtra("id", "303"));
        // The order lists the goods with their count and each beneficiary's phone.
        Loop.until(() -> shows(screen, "VIP年卡 × 2") && shows(screen, "13800000001"));
    }

    @Test
    public void miniVipTabShowsWhenSwitchedOn() throws Exception {
        login("13800000002", "pass123456");
        // The switch is stored before the screen opens, because the tabs are built during setup.
        SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "minivip_status", "1");
        VipRechargeActivity screen = open(VipRechargeActivity.class);
        TabLayout tabs = screen.findViewById(R.id.first_tab);
        assertEquals("miniVIP", tabs.getTabAt(1).getText());
    }
}
