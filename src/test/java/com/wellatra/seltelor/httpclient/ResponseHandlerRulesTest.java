package com.wellatra.seltelor.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.task.IUIController;
import com.wellatra.seltelor.task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules GsonHttpResponseHandler applies to the server's {"code","message","data"} envelope. */
public class ResponseHandlerRulesTest extends SellerAppTestBase {

    /**
     * Collects every MSG the handler delivers, in order, so delivered.get(0) is the first reply.
     */
    private final List<MSG> delivered = new ArrayList<MSG>();

    /**
     * Records the delivered message and does nothing else.
     */
    private final IUIController screen = new IUIController() {
        public void initUI() {
        }

        public void refreshUI(int taskId, MSG msg) {
            delivered.add(msg);
        }

        public String getIdentification() {
            return "rules";
        }
    };

    /**
     * TaskManager is a single shared instance, so the controller is registered for each test and
     * removed again in stopListening so it cannot pick up deliveries from later tests.
     */
    @Before
    public void listen() {
        TaskManager.getInstance().registerUIController(screen);
    }

    @After
    public void stopListening() {
        TaskManager.getInstance().unRegisterUIController(screen);
    }

    /**
     * Skips the network entirely by calling onSuccess with HTTP 200, no headers and the given
     * body. The idle call then runs what the handler posted to the main looper, so delivery is
     * complete before the test asserts. A null host is enough when the reply never needs to show a
     * dialog.
     */
    private static void reply(GsonHttpResponseHandler<?> handler, Activity host, String body) {
        handler.setActivity(host);
        handler.onSuccess(200, new HashMap<String, List<String>>(), body);
        idle();
    }

    @Test
    public void anEmptyPayloadIsDeliveredAsAFreshObjectOrAnEmptyList() {
        // A null data field with a class type still produces a non-null Shop rather than a null
        // payload.
        reply(new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false), null, "{\"code\":\"0\",\"message\":\"success\",\"data\":null}");
        // The list type comes from a type token; an empty JSON array is delivered as an empty
        // list.
        reply(new GsonHttpResponseHandler<Object>(2, "rules", new PictureInfoListToken().getType(), false), null,
                "{\"code\":\"0\",\"message\":\"success\",\"data\":[]}");
        assertTrue(delivered.get(0).getIsSuccess() && delivered.get(0).getObj() instanceof Shop);
        assertTrue(delivered.get(1).getIsSuccess() && ((List<?>) delivered.get(1).getObj()).isEmpty());
    }

    @Test
    public void anErrorCarriesTheServersCodeMessageAndTypedPayload() {
        GsonHttpResponseHandler<String> handler = new GsonHttpResponseHandler<String>(1, "rules", String.class, false);
        // Without an error class the data object of an error reply would have no type to be parsed
        // into; with it, the url field ends up on getErrorResponseObj.
        handler.setErrorClazz(SendCodeResponse.class);
        reply(handler, null, "{\"code\":\"200002\",\"message\":\"请先完成图形验证\",\"data\":{\"url\":\"http://check.example/v\"}}");
        MSG msg = delivered.get(0);
        assertFalse(msg.getIsSuccess());
        assertEquals("200002", msg.getCode());
        assertEquals("请先完成图形验证", msg.getMsg());
        assertEquals("http://check.example/v", ((SendCodeResponse) msg.getErrorResponseObj()).getUrl());
    }

    @Test
    public void imCodesAreFlattenedBeforeTheSuccessCheck() {
        GsonHttpResponseHandler<Shop> handler = new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false);
        // In IM mode the code field is an object; the check below shows errcode 0 being treated as
        // success and data being parsed.
        handler.setCallIM(true);
        reply(handler, null, "{\"code\":{\"errcode\":0,\"errmsg\":\"ok\"},\"data\":{\"title\":\"林记小店\"}}");
        assertEquals("林记小店", ((Shop) delivered.get(0).getObj()).getTitle());
    }

    @Test
    public void aServerErrorStatusReadsAsServiceDown() {
        // No reply is sent; a 500 status alone produces the message, and the assertion runs
        // without idling.
        new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false).onFailure(500, null, "", null);
        assertEquals("服务端开小差", delivered.get(0).getMsg());
    }

    @Test
    public void aTokenCodeReachesNobodyWhenSignedOut() {
        // freshInstall has already cleared the user, so this code arrives while no one is signed
        // in.
        MainLoginActivity host = start(MainLoginActivity.class);
        reply(new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false), host, "{\"code\":\"103005\",\"message\":\"登录已失效\"}");
        assertTrue(delivered.isEmpty());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aClosedShopSignsOutAndOffersCustomerService() {
        // Logging in queues the main screen; clearing that queue first means the intents checked
        // below are only those the handler starts.
        shadowOf(loginBySms(SELLER_MOBILE)).clearNextStartedActivities();
        MainLoginActivity host = start(MainLoginActivity.class);
        reply(new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false), host, "{\"code\":\"103404\",\"message\":\"店铺已关闭\"}");
        assertTrue(delivered.isEmpty());
        assertFalse(signedIn());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the message taken from the reply.
        assertEquals("店铺已关闭", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Intents come off newest first: the dial intent from the positive button, then the login
        // screen started when the user was signed out.
        assertEquals(Intent.ACTION_DIAL, shadowOf(host).getNextStartedActivity().getAction());
        startedIntent(host, MainLoginActivity.class);
    }

    @Test
    public void aRemovedCashierIsSignedOutAndSentToLogin() {
        shadowOf(loginAsCashier()).clearNextStartedActivities();
        MainLoginActivity host = start(MainLoginActivity.class);
        reply(new GsonHttpResponseHandler<Shop>(1, "rules", Shop.class, false), host, "{\"code\":\"200404\",\"message\":\"收银员账号已被删除\"}");
        assertFalse(signedIn());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("收银员账号已被删除"));
        // Here it is the negative button that leads back to the login screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        startedIntent(host, MainLoginActivity.class);
    }
}
