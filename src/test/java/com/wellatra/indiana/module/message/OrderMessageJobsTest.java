package com.wellatra.indiana.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.ordermanager.IndianaBuyerOrderInfoDetailActivity;
import com.wellatra.indiana.utils.NotificationTransferActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Area M: the buyer's order messages and pushed messages. */
public class OrderMessageJobsTest extends IndianaTestBase {

    /** The broadcast the XG push stand-in's receiver base turns into a text message. */
    private static final String PUSH = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    @Before
    public void signInTheBuyer() {
        signIn("13900000004");
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static void push(String content) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PUSH).putExtra("content", content));
        idle();
    }

    @Test
    public void orderMessagesListTheBuyersMessages() {
        Activity messages = start(IndOrderMessageActivity.class);
        awaitText(messages, "奖品订单 D6001 已发货，请注意查收");
    }

    @Test
    public void aPushedOrderMessageIsNotifiedAndOpensItsOrder() {
        push("{\"t\":\"1\",\"n\":\"订单消息\",\"c\":\"您的奖品已发货\",\"s\":\"{\\\"dest\\\":\\\"UserOrderDetailActivity\\\","
                + "\\\"segue\\\":{\\\"shop_id\\\":\\\"20001\\\",\\\"order\\\":{\\\"md_order_type\\\":1,\\\"order_no\\\":\\\"D6001\\\"}}}\"}");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("您的奖品已发货", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        Activity transfer = start(NotificationTransferActivity.class, tap);
        Activity entry = startNext(transfer);
        Activity detail = startNext(entry);
        assertTrue(detail instanceof IndianaBuyerOrderInfoDetailActivity);
        awaitText(detail, "蓝牙耳机");
    }

    @Test
    public void aPushOfUnknownTypeIsDropped() {
        push("{\"n\":\"无类型\",\"c\":\"不应通知\"}");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tappingAnOrderMessageOpensThatMessagesOrder() {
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
        Intent next = shadowOf(messages).getNextStartedActivity();
        assertEquals(IndianaBuyerOrderInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D6001", ((OrderInfo) next.getSerializableExtra(IndianaBuyerOrderInfoDetailActivity.EXTRA_ORDER_INFO_KEY)).getOrder_no());
    }
}
