/*
 * Runs the shop owner's staff, materials and statement screens as the seller, and checks the text,
 * dialogs, toasts and clipboard against the records the app leaves in the store. Cashier tests
 * enter through cashiers(), which waits for the list to load. The mailbox tests walk a chain of
 * screens started for result and hand each result back with returnResult, innermost first.
 */
package com.wellatra.seltelor.module.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.module.v5.CashierVoiceSetActivity;

import org.junit.Before;
import org.junit.Test;

/** The shop owner's cashier accounts, receipt materials, statement assistant and receipt sounds. */
public class CashierJobsTest extends OrderCashierTestBase {

    /**
     * Runs before every test: it signs in as the seller and clears what the login screen started,
     * so those activities are not taken for ones the test opened.
     */
    @Before
    public void signIn() {
        shadowOf(loginBySms(SELLER_MOBILE)).clearNextStartedActivities();
    }

    /**
     * Opens the cashier list and waits for a known cashier's name as the sign that it has loaded.
     */
    private static CashierManageActivity cashiers() {
        CashierManageActivity manage = start(CashierManageActivity.class);
        waitFor("the cashiers", () -> shows(manage, "林小满"));
        return manage;
    }

    @Test
    public void addsACashier() {
        CashierManageActivity manage = cashiers();
        // Cashier accounts are shown as the mobile number and the four-digit cashier number joined
        // by a dash.
        assertTrue(shows(manage, "13800000001－0001"));
        click(manage, R.id.common_toplayout_right);
        EditCashierActivity add = awaitNext(manage, EditCashierActivity.class);
        // The add screen shows the seller's mobile number, which the new account is built on.
        assertTrue(shows(add, SELLER_MOBILE));
        type(add, R.id.etNick, "李收银");
        type(add, R.id.etNumCode, "0002");
        type(add, R.id.etPwd, "654321");
        click(add, R.id.tvConfirm);
        // A cashierId on the record with cashierSn 0002 shows the cashier was created; nickname
        // and password are then read from the same record.
        waitFor("the new cashier", () -> stored("users", "cashierSn", "0002", "cashierId") != null);
        assertEquals("李收银", stored("users", "cashierSn", "0002", "nickname"));
        assertEquals("654321", stored("users", "cashierSn", "0002", "passwd"));
        waitFor("the copy offer", () -> dialogShows("收银员已添加，是否复制账号和密码？"));
        pressDialogButton("一键复制");
        ClipboardManager clipboard = (ClipboardManager) add.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold the account as mobile-0002 and the password 654321; copied
        // doubles as the failure message.
        assertTrue(copied, copied.contains(SELLER_MOBILE + "-0002") && copied.contains("654321"));
    }

    @Test
    public void editsACashiersNameAndKeepsThePassword() {
        CashierManageActivity manage = cashiers();
        clickText(manage, "赵收银");
        EditCashierActivity edit = next(manage, EditCashierActivity.class);
        waitFor("the cashier", () -> shows(edit, "0003"));
        type(edit, R.id.etNick, "赵小收");
        click(edit, R.id.tvConfirm);
        // The edit screen finishing marks the save as done.
        waitFor("the edit", edit::isFinishing);
        assertEquals("赵小收", stored("users", "cashierId", "30002", "nickname"));
        // Only the nickname was typed, so the stored password of cashier 30002 stays 333333.
        assertEquals("333333", stored("users", "cashierId", "30002", "passwd"));
    }

    @Test
    public void deletesACashier() {
        CashierManageActivity manage = cashiers();
        // The delete icon sits in that cashier's row, and the confirm dialog must be accepted
        // before the deletion goes out.
        rowOf(manage, "钱收银").findViewById(R.id.ivDel).performClick();
        pressDialogButton("确定");
        waitFor("the deletion", () -> toasted("删除成功"));
        assertNull(stored("users", "cashierId", "30003", "nickname"));
    }

    @Test
    public void aCashierNumberNeedsFourDigits() {
        CashierManageActivity manage = cashiers();
        click(manage, R.id.common_toplayout_right);
        EditCashierActivity add = awaitNext(manage, EditCashierActivity.class);
        type(add, R.id.etNick, "李收银");
        type(add, R.id.etNumCode, "02");
        type(add, R.id.etPwd, "654321");
        click(add, R.id.tvConfirm);
        // Two digits are refused with a toast, the screen stays open and no cashier with number 02
        // is stored.
        assertTrue(toasted("请输入4位数字"));
        assertFalse(add.isFinishing());
        assertNull(stored("users", "cashierSn", "02", "cashierId"));
    }

    @Test
    public void showsTheReceiptMaterials() {
        MDSUntilsActivity materials = start(MDSUntilsActivity.class);
        waitFor("the materials", () -> shows(materials, "亚克力立牌，顾客扫码即付"));
        assertTrue(shows(materials, "收款音箱"));
    }

    @Test
    public void bindsTheStatementMailboxAndSetsTheCycle() {
        MDSAssistActivity assist = start(MDSAssistActivity.class);
        waitFor("the assistant", () -> shows(assist, "未绑定"));
        click(assist, R.id.tz_mail_layout);
        MDSBindMailActivity bind = nextForResult(assist, MDSBindMailActivity.class);
        type(bind, R.id.tx_editor, "lin@example.com");
        click(bind, R.id.completeTexView);
        // Proceeds once the bind screen has started its next screen for result, which follows the
        // sending of the code.
        waitFor("the mailed code", () -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        SendMailCodeActivity code = nextForResult(bind, SendMailCodeActivity.class);
        // Types the code the server recorded as sent to that address.
        type(code, R.id.tx_editor, server.getSentCode("lin@example.com"));
        click(code, R.id.completeTexView);
        waitFor("the binding", code::isFinishing);
        // Results go back innermost first: the code screen's result goes to the bind screen, then
        // the bind screen's to the assistant, which then shows the bound address.
        returnResult(bind, code);
        returnResult(assist, bind);
        waitFor("the bound mailbox", () -> shows(assist, "lin@example.com"));

        click(assist, R.id.tz_durtion_layout);
        MDSPeriodActivity period = nextForResult(assist, MDSPeriodActivity.class);
        // The second option is stored as statement_cycle "2" and shown as 每月.
        click(period, R.id.cb_status2);
        waitFor("the cycle", period::isFinishing);
        returnResult(assist, period);
        waitFor("the monthly statement", () -> shows(assist, "每月"));
        assertEquals("2", stored("shops", "shop_id", "20001", "statement_cycle"));
    }

    @Test
    public void aWrongMailCodeLeavesTheMailboxUnbound() {
        MDSAssistActivity assist = start(MDSAssistActivity.class);
        waitFor("the assistant", () -> shows(assist, "未绑定"));
        click(assist, R.id.tz_mail_layout);
        MDSBindMailActivity bind = nextForResult(assist, MDSBindMailActivity.class);
        type(bind, R.id.tx_editor, "lin@example.com");
        click(bind, R.id.completeTexView);
        waitFor("the mailed code", () -> shadowOf(bind).peekNextStartedActivityForResult() != null);
        SendMailCodeActivity code = nextForResult(bind, SendMailCodeActivity.class);
        String sent = server.getSentCode("lin@example.com");
        // Types a code certain to differ from the sent one: 111111 when the sent code is 000000,
        // otherwise 000000.
        type(code, R.id.tx_editor, "000000".equals(sent) ? "111111" : "000000");
        click(code, R.id.completeTexView);
        waitFor("the error", () -> toasted("验证码错误，请重新输入"));
        assertFalse(code.isFinishing());
        // A wrong code keeps the code screen open, and the shop gets no statement_mail.
        assertNull(stored("shops", "shop_id", "20001", "statement_mail"));
    }

    @Test
    public void switchesTheSoundOfAReceiptStand() {
        CashierVoiceSetActivity voices = start(CashierVoiceSetActivity.class);
        waitFor("the stands", () -> shows(voices, "NP2000102"));
        // Lets pending main-looper work run after the rows appear, before the switch state is
        // read.
        settle(500);
        SwitchButton second = (SwitchButton) rowOf(voices, "NP2000102").findViewById(R.id.switch_button);
        // The second stand starts switched off. Toggling it should leave its listeners field as a
        // JSON array with the single entry 10001.
        assertFalse(second.isChecked());
        second.toggle();
        settle(500);
        waitFor("the switch", () -> "[\"10001\"]".equals(stored("nameplates", "nameplateNo", "NP2000102", "listeners")));
    }
}
