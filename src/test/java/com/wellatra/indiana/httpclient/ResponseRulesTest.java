/*
 * Drives the app's screens against the stub server held by the test base and checks how its
 * answers are handled. A stored user whose token the tests expect to be refused is signed out, and
 * a logout dialog shows the server's message. A refused draw, or a period the server does not
 * know, ends in a toast. Each test sets up the stored user or the server's store, starts a screen,
 * then waits on await conditions for the sign-out, dialog or toast instead of asserting right
 * after the click.
 */
package com.wellatra.indiana.httpclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.database.GlobalDBController;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.goodsdetail.IndGoodsDetailActivity;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The treasure handlers' rules: an expired session signs out and leads to login (REST and draw envelopes); draw errors are shown. */
public class ResponseRulesTest extends IndianaTestBase {

    /**
     * Stores user 10002 as signed in with a token the tests below expect the server to refuse, so
     * the first call that sends it meets an expired session.
     */
    private static void signInWithAnExpiredSession() {
        GlobalDBController.storeUser("", "13900000002", "expired-token", "10002", null);
    }

    private static void awaitSignOut() {
        await("the sign-out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds once the holder no longer reports a signed-in user.
                return !GlobalHolder.getHolder().hasSignIn();
            }
        });
    }

    /** The sign-out dialog with the server's message (other dialogs, e.g. progress, may be shown after it). */
    private static AlertDialog awaitLogoutDialog(final String message) {
        // A one-slot array lets the anonymous Callable hand the matching dialog back out, since a
        // captured local would have to stay final.
        final AlertDialog[] found = new AlertDialog[1];
        await("the logout dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every shown dialog is scanned, not just the latest, because a progress dialog
                // shown after the logout dialog would be the one getLatestAlertDialog returns.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // ProgressDialog is itself an AlertDialog, so it is excluded by name.
                    // String.valueOf turns a null message into "null", which never equals the
                    // expected text.
                    if (dialog.isShowing() && dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)
                            && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                        // When several dialogs match, the one shown last is kept.
                        found[0] = (AlertDialog) dialog;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Opens the goods detail screen for one period. Goods id and period id are written into JSON
     * with a fixed shop id 20001 and parsed into the segue params passed as the "segue" extra.
     */
    private static Activity period(String goodsId, String pid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndGoodsDetailActivity.class).putExtra("segue",
                new Gson().fromJson("{\"goods_id\":\"" + goodsId + "\",\"pid\":\"" + pid + "\",\"shop_id\":\"20001\"}", BaseSegueParams.class));
        return start(IndGoodsDetailActivity.class, intent);
    }

    private static void awaitToast(final String text) {
        await("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void anExpiredSessionOnARestCallSignsOutAndLeadsToLogin() {
        signInWithAnExpiredSession();
        IndianaActivity home = start(IndianaActivity.class);
        // back on the home tab, it asks for the message count with the session
        home.findViewById(R.id.main_tab_buy).performClick();
        home.findViewById(R.id.main_tab_earn).performClick();
        awaitSignOut();
        // The server's message must appear verbatim. The positive button is pressed to follow on
        // to the login screen.
        awaitLogoutDialog("登录已失效，请重新登录").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Runtime.getRuntime().gc();
        idle();
        // startNext takes the activity the home screen started after the dialog, which must be the
        // login screen.
        assertTrue(startNext(home) instanceof IndianaMainLoginActivity);
    }

    @Test
    public void anExpiredSessionOnADrawCallSignsOutWithTheServersMessage() {
        signInWithAnExpiredSession();
        Activity detail = period("T3", "3001");
        // Waiting for the period's remaining count ensures the detail has loaded before the join
        // button is pressed.
        awaitText(detail, "剩余47人次");
        detail.findViewById(R.id.btnNowParty).performClick();
        // the quantity dialog opens on the answer; its confirm commits with the expired session
        await("the quantity dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && dialog.findViewById(R.id.btnFinish) != null) {
                        // Pressing the button inside the condition confirms in the same poll that
                        // finds the dialog, so it is pressed only once.
                        dialog.findViewById(R.id.btnFinish).performClick();
                        return true;
                    }
                }
                return false;
            }
        });
        awaitSignOut();
        // On the draw path the logout dialog carries a different server message than on the REST
        // path.
        awaitLogoutDialog("请先登录");
        // The refused commit must leave no payment stored for wid 10002.
        assertFalse(stored("payments", "wid", "10002") != null);
    }

    @Test
    public void aDrawCallRefusedByTheServerShowsItsMessage() {
        signIn("13900000002");
        Activity detail = period("T3", "3001");
        awaitText(detail, "剩余47人次");
        // The store is locked while a join is appended, so other code synchronizing on it never
        // sees the list mid-change. The join takes 47 shares, matching the remaining count awaited
        // above, so the period is full when the button is pressed.
        synchronized (server.getStore()) {
            JsonObject join = new JsonObject();
            join.addProperty("pid", "3001");
            join.addProperty("wid", "10004");
            join.addProperty("count", 47);
            join.addProperty("time", System.currentTimeMillis());
            server.getStore().get("joins").getAsJsonArray().add(join);
        }
        detail.findViewById(R.id.btnNowParty).performClick();
        awaitToast("本期已满员，请参与最新一期");
    }

    @Test
    public void aPeriodTheServerDoesNotKnowClosesWithItsMessage() {
        // No sign-in here. The unknown period must be refused with a toast, and the detail screen
        // must finish.
        Activity detail = period("T9", "9999");
        awaitToast("该期不存在");
        assertTrue(detail.isFinishing());
    }
}
