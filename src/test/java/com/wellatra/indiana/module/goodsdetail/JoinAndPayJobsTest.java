package com.wellatra.indiana.module.goodsdetail;

import static com.wellatra.indiana.JobViews.quantityDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.module.usercenter.MyIndRecordActivity;
import com.wellatra.indiana.ordermanager.IndPayResultActivity;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Area P: joining a draw, paying for it (the pay stand-ins answer unpaid) and the pay result. */
public class JoinAndPayJobsTest extends IndianaTestBase {

    @Before
    public void signInTheBuyer() {
        signIn("13900000002");
    }

    /** Opens the quantity dialog on 保温杯's page (its running period). Returns the page. */
    private static Activity openQuantityDialog() {
        IndianaActivity home = start(IndianaActivity.class);
        awaitText(home, "价值¥59");
        tapRow(home, "价值¥59");
        Activity detail = startNext(home);
        awaitText(detail, "剩余47人次");
        detail.findViewById(R.id.btnNowParty).performClick();
        await("the quantity dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quantityDialog() != null;
            }
        });
        Dialog dialog = quantityDialog();
        awaitText(dialog.getWindow().getDecorView(), "包尾");
        assertTrue(findText(dialog.getWindow().getDecorView(), "剩余47人次") != null);
        return detail;
    }

    /** Orders the quantity the dialog shows. Returns the pay screen. */
    private static Activity order(Activity detail) {
        quantityDialog().findViewById(R.id.btnFinish).performClick();
        final Activity page = detail;
        await("the pay screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(page).peekNextStartedActivity() != null;
            }
        });
        Activity pay = startNext(detail);
        assertTrue(pay instanceof IndianaPayActivity);
        return pay;
    }

    /** Joins 保温杯's running period from its page: the quantity dialog, then the order. Returns the pay screen. */
    private static Activity joinOnce() {
        return order(openQuantityDialog());
    }

    @Test
    public void joiningADrawCreatesAnUnpaidOrderForTheChosenQuantity() {
        joinOnce();
        JsonObject payment = stored("payments", "wid", "10002");
        assertEquals("3001", ApiStore.str(payment, "pid"));
        assertEquals(1, ApiStore.num(payment, "quantity"));
        assertEquals("false", ApiStore.str(payment, "paid"));
        assertEquals(12, ApiStore.num(stored("joins", "pid", "3001"), "count"));
    }

    @Test
    public void aChosenOrTypedQuantityStaysCappedAtWhatIsLeftAndIsOrdered() {
        Activity detail = openQuantityDialog();
        Dialog dialog = quantityDialog();
        View quantity = dialog.findViewById(R.id.contentEditTxt);
        dialog.getWindow().getDecorView().findViewWithTag("10").performClick();
        awaitText(quantity, "10");
        ((EditText) quantity).setText("100");
        awaitText(quantity, "47");
        order(detail);
        assertEquals(47, ApiStore.num(stored("payments", "wid", "10002"), "quantity"));
    }

    @Test
    public void weChatPayCannotBeSentHereAndTheDrawStaysUnpaid() {
        Activity pay = joinOnce();
        awaitText(pay, "微信支付");
        tapRow(pay, "微信支付");
        await("the pay error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发起支付异常 -100".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(pay.isFinishing());
        assertEquals("false", ApiStore.str(stored("payments", "wid", "10002"), "paid"));
    }

    @Test
    public void theResultPageOfAnUnpaidDrawSaysItFailedAndLeadsToTheRecords() {
        Activity pay = joinOnce();
        GlobalPageSegue segue = new com.google.gson.Gson().fromJson("{\"dest\":\"PaySuccessActivity\",\"segue\":{\"linkInfo\":"
                + "{\"paymentNo\":\"" + ApiStore.str(stored("payments", "wid", "10002"), "payment_no") + "\"}}}", GlobalPageSegue.class);
        assertTrue(new WebViewNativeMethodController(pay, null).segueAppSpecifiedPages(segue));
        Activity result = startNext(pay);
        assertTrue(result instanceof IndPayResultActivity);
        awaitText(result, "夺宝失败");
        tapRow(result, "查看夺宝记录");
        assertTrue(startNext(result) instanceof MyIndRecordActivity);
    }
}
