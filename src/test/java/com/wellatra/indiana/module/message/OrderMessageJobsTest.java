/*
 * Exercises the buyer's order-message list and pushed messages under Robolectric, against the API
 * server shared from IndianaTestBase. Each test first signs the buyer in. It then seeds extra
 * message records into the server's store, broadcasts a push intent and reads the posted
 * notifications, or drives the list with synthetic touches. The push test follows a notification's
 * saved tap intent through the transfer and entry screens to the order detail. The paging test
 * stops the server to make one pull fail, then restarts it on the same port so the next pull
 * succeeds.
 */
package com.wellatra.indiana.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStubServer;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.ordermanager.IndianaBuyerOrderInfoDetailActivity;
import com.wellatra.indiana.utils.NotificationTransferActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Area M: the buyer's order messages and pushed messages. */
public class OrderMessageJobsTest extends IndianaTestBase {

    /** The broadcast the XG push stand-in's receiver base turns into a text message. */
    private static final String PUSH = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    @Before
    public void signInTheBuyer() {
        // Runs before every test, so the message list and order detail requests are made as this
        // buyer.
        signIn("13900000004");
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager keeps every notification posted so far, so the list holds all posts
        // of the current test.
        return shadowOf(manager).getAllNotifications();
    }

    private static void push(String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PUSH).putExtra("content", content));
        // Under Robolectric sendBroadcast only queues delivery; idle() runs the main looper so the
        // receiver has posted its notification before the caller looks.
        idle();
    }

    @Test
    public void orderMessagesListTheBuyersMessages() {
        Activity messages = start(IndOrderMessageActivity.class);
        awaitText(messages, "奖品订单 D6001 已发货，请注意查收");
    }

    @Test
    public void aPushedOrderMessageIsNotifiedAndOpensItsOrder() {
        // The "s" field is itself a JSON string, hence the doubled escaping, holding a segue to
        // order D6001 of shop 20001. The "c" text is what the notification must show.
        push("{\"t\":\"1\",\"n\":\"订单消息\",\"c\":\"您的奖品已发货\",\"s\":\"{\\\"dest\\\":\\\"UserOrderDetailActivity\\\","
                + "\\\"segue\\\":{\\\"shop_id\\\":\\\"20001\\\",\\\"order\\\":{\\\"md_order_type\\\":1,\\\"order_no\\\":\\\"D6001\\\"}}}\"}");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("您的奖品已发货", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The saved intent is what a tap on the notification launches; each following screen is
        // taken from the one before as the next activity it started.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity transfer = start(NotificationTransferActivity.class, tap);
        Activity entry = startNext(transfer);
        Activity detail = startNext(entry);
        assertTrue(detail instanceof IndianaBuyerOrderInfoDetailActivity);
        awaitText(detail, "蓝牙耳机");
    }

    @Test
    public void aPushOfUnknownTypeIsDropped() {
        // Without a "t" field the push has no type, and the test requires that nothing is posted.
        push("{\"n\":\"无类型\",\"c\":\"不应通知\"}");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tappingAnOrderMessageOpensThatMessagesOrder() {
        // The store is shared with the server thread, so edits happen under its lock. The copy of
        // M6 gets its own id, title and order number, which gives two rows and makes the tap below
        // pick a specific one.
        synchronized (server.getStore()) {
            JsonObject later = server.getStore().find("messages", "id", "M6").deepCopy();
            later.addProperty("id", "M7");
            later.addProperty("title", "奖品订单 D6002 已签收");
            later.addProperty("order_no", "D6002");
            server.getStore().get("messages").getAsJsonArray().add(later);
        }
        Activity messages = start(IndOrderMessageActivity.class);
        awaitText(messages, "奖品订单 D6002 已签收");
        tapRow(messages, "奖品订单 D6001 已发货，请注意查收");
        Activity detail = startNext(messages);
        // The detail screen gets the order as a serialized OrderInfo extra; its number must be
        // that of the tapped row (D6001), not of the added D6002.
        assertEquals("D6001", ((OrderInfo) detail.getIntent().getSerializableExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY)).getOrder_no());
        awaitText(detail, "蓝牙耳机");
    }

    /** Ten later messages of the buyer: a full first page, which leaves "D6001" to the second. */
    private static void addLaterMessages() {
        // Copies get ids M10 to M19 and order numbers D610 to D619 in their titles, all held under
        // the store's lock.
        synchronized (server.getStore()) {
            for (int i = 0; i < 10; i++) {
                JsonObject later = server.getStore().find("messages", "id", "M6").deepCopy();
                later.addProperty("id", "M" + (10 + i));
                later.addProperty("title", "奖品订单 D61" + i + " 已签收");
                server.getStore().get("messages").getAsJsonArray().add(later);
            }
        }
    }

    /** Drags the list down from its top as a finger does, past the header, and lets go. */
    private static void pullDown(View list) {
        // Starts 10 pixels below the top and moves 50, 100, then 600 pixels down in 10 ms steps.
        // This passes the touch slop and drags well past the header before the finger lifts.
        float x = list.getWidth() / 2f;
        float y = 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, x, y + 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x, y + 600, 0));
        idle();
    }

    @Test
    public void aFailedPullForOlderMessagesEndsAndTheNextPullLoadsThem() throws Exception {
        addLaterMessages();
        final IndOrderMessageActivity messages = start(IndOrderMessageActivity.class);
        // D610 is on the first page, while D6001 is still held back for the second.
        awaitText(messages, "奖品订单 D610 已签收");
        // The port is kept so the new server can listen where the app already sends its requests.
        int port = server.getPort();
        server.stop();
        pullDown(messages.listView);
        // With the server down the request fails; the test only requires the refreshing state to
        // clear instead of spinning on.
        await("the pull to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !messages.listView.isRefreshing();
            }
        });
        // A new server starts fresh from the default data file, so the session and the added
        // messages are gone; signing in and adding them again restores the earlier state.
        server = new ApiStubServer(port, ApiStubServer.DEFAULT_DATA_FILE).start();
        signInTheBuyer();
        addLaterMessages();
        pullDown(messages.listView);
        // D6001 appearing shows the second pull loaded the older page.
        awaitText(messages, "奖品订单 D6001 已发货，请注意查收");
    }
}
