/*
 * Robolectric tests of the invitation, promotion and gift text card screens, built on helpers
 * inherited from ShopTestBase. Most tests log in a fixed account, open one screen and poll with
 * Loop.until until the server's data appears in it. They then tap a control and check the
 * clipboard, the intent that was started or a line in the server log. Loop.until is needed because
 * the screens fill themselves from server responses that arrive after the screen opens.
 */
package com.selsanex.toushi.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selsanex.toushi.R;
import com.selsanex.toushi.ui.fouth.activity.ExtensionHistoryActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardActivity;
import com.selsanex.toushi.ui.fouth.activity.GiveFriendsTextCardHistoryActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationFriendsActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationHistoryActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationRiteActivity;
import com.selsanex.toushi.ui.fouth.activity.InvitationRiteShareActivity;
import com.selsanex.toushi.ui.fouth.activity.MyExtensionActivity;
import com.selsanex.toushi.ui.fouth.activity.MyExtensionShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.melvirio.aframework.Loop;

/** Invitations, promotion and gift text cards. */
@RunWith(RobolectricTestRunner.class)
public class InvitationShopTest extends ShopTestBase {

    /**
     * This reads the first item of the system clipboard. If nothing was copied, getPrimaryClip
     * returns null and the call fails with NullPointerException.
     */
    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteFriendsShowsTheCodeAndTheInvited() throws Exception {
        login("13800000001", "vip123456");
        InvitationFriendsActivity screen = open(InvitationFriendsActivity.class);
        // The test waits for the invited count to arrive. The copied link carries the invite code
        // from the same server data.
        Loop.until(() -> text(screen, R.id.invitation_count_tv).equals("2"));
        click(screen, R.id.invitation_copy_url);
        // Only the end of the link is checked: the page name and the code TS1001.
        assertTrue(clipboard().endsWith("invitefive.html?invite_code=TS1001"));
    }

    @Test
    public void inviteHistoryListsRecordsAndRewards() throws Exception {
        login("13800000001", "vip123456");
        InvitationHistoryActivity screen = open(InvitationHistoryActivity.class);
        // Both a record row and its reward text must show, since they may arrive separately.
        Loop.until(() -> shows(screen, "13800000021") && shows(screen, "VIP时长+30天"));
    }

    @Test
    public void invitePosterCountsAndOpensTheShare() throws Exception {
        login("13800000001", "vip123456");
        InvitationFriendsActivity friends = open(InvitationFriendsActivity.class);
        click(friends, R.id.invitation_rite_tv);
        // The tap on the poster entry starts InvitationRiteActivity, and that intent is used to
        // open it.
        Intent rite = started(friends);
        assertEquals(InvitationRiteActivity.class.getName(), rite.getComponent().getClassName());
        InvitationRiteActivity screen = open(InvitationRiteActivity.class, rite);
        // The registered count shows with a leading plus sign, as in "+2", and the paid count as
        // "+1".
        Loop.until(() -> text(screen, R.id.invitation_register_counts).equals("+2"));
        assertEquals("+1", text(screen, R.id.invitation_pay_counts));
        click(screen, R.id.invitation_register_get_vip);
        Intent share = started(screen);
        assertEquals(InvitationRiteShareActivity.class.getName(), share.getComponent().getClassName());
        // The "scrone" extra carries the QR code image path, whose file name holds the user's
        // invite code.
        assertTrue(share.getStringExtra("scrone").endsWith("qrcode-TS1001.png"));
    }

    @Test
    public void posterShareCopiesTheText() {
        // This test runs without a login. The scrone and bg extras are empty, and only share_text
        // is checked, copied to the clipboard unchanged.
        InvitationRiteShareActivity screen = open(InvitationRiteShareActivity.class,
                new Intent().putExtra("scrone", "").putExtra("bg", "").putExtra("share_text", "一起来投实"));
        click(screen, R.id.invitation_share_copy);
        assertEquals("一起来投实", clipboard());
    }

    @Test
    public void myPromotionShowsTheNumbers() throws Exception {
        login("13800000001", "vip123456");
        MyExtensionActivity screen = open(MyExtensionActivity.class);
        // The money figure arrives with two decimals. The people count and the copied link are
        // checked only once it has loaded.
        Loop.until(() -> text(screen, R.id.extension_money).equals("198.00"));
        assertEquals("2", text(screen, R.id.extension_people));
        click(screen, R.id.copy_extension_url);
        assertTrue(clipboard().contains("spread.html?code=TS1001"));
    }

    @Test
    public void promotionRecordsSearchAndGrantATrial() throws Exception {
        login("13800000001", "vip123456");
        ExtensionHistoryActivity screen = open(ExtensionHistoryActivity.class);
        Loop.until(() -> shows(screen, "13800000032（已付费）"));
        // The search runs on the digits typed into R.id.et_feed_back_title. Here "0031" narrows
        // the list to a single row.
        type(screen, R.id.et_feed_back_title, "0031");
        click(screen, R.id.tv_search);
        Loop.until(() -> ((ViewGroup) screen.findViewById(R.id.extension_history_rl)).getChildCount() == 1);
        // The id lookup hits the try button of the one remaining row. The confirm button in the
        // dialog that follows sends the request for the trial.
        click(screen, R.id.item_extension_try_vip);
        click(dialog().findViewById(R.id.tv_hint_confirm));
        Loop.until(() -> shows(screen, "已试用"));
        // The server log must show the trial endpoint answering 200; the "已试用" label alone does
        // not prove it.
        assertTrue(logged("addprobationvip -> 200"));
        // A search that matches nothing empties the list and shows R.id.no_data_rl instead.
        type(screen, R.id.et_feed_back_title, "9999");
        click(screen, R.id.tv_search);
        Loop.until(() -> ((ViewGroup) screen.findViewById(R.id.extension_history_rl)).getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_rl).getVisibility());
    }

    @Test
    public void promotionShareShowsTheServersText() throws Exception {
        login("13800000001", "vip123456");
        MyExtensionShareActivity screen = open(MyExtensionShareActivity.class);
        Loop.until(() -> text(screen, R.id.share_content).equals("投融资专业人士都在用"));
        // The share screen's RecyclerView must hold exactly two items from the server.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.invitation_rl)).getAdapter().getItemCount());
    }

    @Test
    public void giftTextCardSharesALinkAndShowsTheHistory() throws Exception {
        login("13800000001", "vip123456");
        GiveFriendsTextCardActivity screen = open(GiveFriendsTextCardActivity.class);
        Loop.until(() -> text(screen, R.id.give_friends_text_card_count).equals("2"));
        ViewGroup cards = screen.findViewById(R.id.give_friend_gridview);
        // The second card in the grid is tapped; a showing dialog is how a share is offered.
        click(cards.getChildAt(1));
        assertTrue(dialog().isShowing());
        click(screen, R.id.give_history);
        // The history screen is opened with the intent the history button started.
        GiveFriendsTextCardHistoryActivity history = open(GiveFriendsTextCardHistoryActivity.class, started(screen));
        Loop.until(() -> shows(history, "吴朋友"));
    }
}
