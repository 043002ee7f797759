package com.wellatra.seltelor.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.adapters.SubscriberAdapter;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.easemob.EaseService;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.easemob.SingleChatSelecteProductActivity;
import com.wellatra.seltelor.easemob.group.PersonalSettingActivity;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.MDMessageData;
import com.wellatra.seltelor.fortune.FortuneListActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.icenter.settings.NewMsgNotifyActivity;
import com.wellatra.seltelor.icenter.settings.SettingActivity;
import com.wellatra.seltelor.icenter.settings.SoundSettingActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.ordermanager.OrderInfoDetailActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.subscription.SubscriberListActivity;
import com.wellatra.seltelor.utils.NotificationTransferActivity;
import com.wellatra.seltelor.view.SwitchButton;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MessageJobsTest extends SellerAccountTestBase {

    private static boolean unread(String id) {
        synchronized (server.getStore()) {
            return !record("messages", "id", id).get("read").getAsBoolean();
        }
    }

    @Test
    public void messageTabListsTheKindsAndDeletesOne() {
        // The message tab lists four kinds: orders, cash, goods and system notices; all four must
        // show before the swipe menu is used.
        VDNewMainActivity main = openTab("消息");
        waitFor("the message kinds", () -> shows(main, "订单消息") && shows(main, "收款消息")
                && shows(main, "商品消息") && shows(main, "系统通知"));
        // The main screen and the tab each ask for the kinds, and each answer reloads the rows (through
        // the app's task thread): let all of it land, or a reload read before the swipe brings the kind back.
        waitForAnswers();

        clickSwipeMenu(main, "订单消息", 0);
        assertFalse(shows(main, "订单消息"));
        waitFor("the deleted order messages", () -> record("messages", "id", "M1") == null);
        // Only the deleted kind's records go: M1 is removed, M2 must still exist.
        assertTrue(record("messages", "id", "M2") != null);
    }

    @Test
    public void orderMessagesOpenTheirOrder() {
        VDNewMainActivity main = openTab("消息");
        waitFor("the order messages", () -> shows(main, "订单消息"));
        clickRow(main, "订单消息");
        OrderMessageActivityV2 orders = next(main, OrderMessageActivityV2.class);
        waitFor("the order message", () -> shows(orders, "您有一笔新订单 O8002，请及时发货"));
        assertFalse(unread("M1"));

        clickRow(orders, "您有一笔新订单 O8002，请及时发货");
        Intent order = startedIntent(orders, OrderInfoDetailActivity.class);
        // The tapped message hands its order number to the order detail screen as an extra.
        assertEquals("O8002", order.getStringExtra(OrderInfoDetailActivity.EXTRA_ORDER_NO_KEY));
    }

    @Test
    public void goodsMessagesOpenTheGoodsTheyName() {
        GoodsMessageActivityV2 goods = openGoodsMessages();
        // The tap goes to the row's message body view rather than the row itself; the goods screen
        // must then start the shop manager.
        row(goods, "竹编收纳篮库存不足 20 件").findViewById(R.id.layout_message_body).performClick();
        startedIntent(goods, ShopManagerActivity.class);
    }

    @Test
    public void cashMessagesOpenTheWithdrawalRecords() {
        VDNewMainActivity main = openTab("消息");
        waitFor("the cash messages", () -> shows(main, "收款消息"));
        clickRow(main, "收款消息");
        CashMessageActivityV2 cash = next(main, CashMessageActivityV2.class);
        // The cash kind's row opens the withdrawal records, which load their own data; a bank card
        // line proves the list arrived.
        waitFor("the cash message", () -> shows(cash, "收款到账 12.50 元"));
        clickRow(cash, "收款到账 12.50 元");
        FortuneListActivity records = next(cash, FortuneListActivity.class);
        waitFor("the withdrawal records", () -> shows(records, "人民币招商银行(尾号6789)"));
    }

    @Test
    public void systemNoticesOpenTheirPage() {
        VDNewMainActivity main = openTab("消息");
        waitFor("the notices", () -> shows(main, "系统通知"));
        clickRow(main, "系统通知");
        VCMessageActivity notices = next(main, VCMessageActivity.class);
        waitFor("the notice", () -> shows(notices, "系统维护通知：本周日凌晨 2 点至 4 点"));
        assertTrue(shows(notices, "维护期间暂停提现"));
        // The notice row's own single-news layout takes the tap, not the list row.
        row(notices, "系统维护通知：本周日凌晨 2 点至 4 点").findViewById(R.id.pushmsg_wellatra_news_single_layout).performClick();
        Intent page = startedIntent(notices, BaseWebViewActivity.class);
        BaseSegueParams segue = (BaseSegueParams) page.getSerializableExtra("segue");
        assertEquals(server.getBaseUrl() + "/h5/notice/M4.html", segue.getWeb().getUrl());
    }

    /** A pass-through push as the push service hands it to the app's receiver. */
    private static void push(String json) {
        // The push service's receive action with the JSON in "content", limited to the app's
        // package so only its own receiver gets the broadcast.
        Intent push = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("content", json)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Runs the receiver and the notification it posts before the caller checks the
        // notification manager.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushShowsOnceAndOpensItsPage() {
        // The push text in "c" becomes the notification's content text, and "s.dest" names the
        // screen a tap leads to.
        String json = "{\"messageId\": \"P9001\", \"t\": 3, \"c\": \"收款到账 12.50 元\", \"s\": {\"dest\": \"WalletViewActivity\"}}";
        push(json);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("收款到账 12.50 元", shadowOf(notification).getContentText().toString());

        // The same messageId pushed again must not post a second notification: the count stays at
        // one.
        push(json);
        assertEquals(1, shadowOf(manager).size());

        // The saved intent of the notification's PendingIntent is what a tap sends; the transfer
        // screen forwards it to the wallet, finishes itself and clears the notification, leaving
        // zero.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationTransferActivity transfer = start(NotificationTransferActivity.class, tap);
        startedIntent(transfer, WalletViewActivity.class);
        assertTrue(transfer.isFinishing());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void soundSettingsSwitchAReminderOnTheServer() {
        VDNewMainActivity main = openTab("我的");
        waitFor("the my tab", () -> shows(main, "设置"));
        clickRow(main, "设置");
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings, R.id.layout_new_msg);
        NewMsgNotifyActivity notify = next(settings, NewMsgNotifyActivity.class);
        click(notify, R.id.layout_sound);
        SoundSettingActivity sound = next(notify, SoundSettingActivity.class);
        waitFor("the reminders", () -> shows(sound, "顾客付款语音播报"));

        // Lets delayed main looper work of the sound screen run before the switch is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The switch sits in the same row as the reminder's label, so it is looked up from the
        // label's parent.
        android.view.View row = (android.view.View) findText(sound.getWindow().getDecorView(), "顾客付款语音播报", true).getParent();
        com.suke.widget.SwitchButton toggle = (com.suke.widget.SwitchButton) row.findViewById(R.id.tzsz_xdytxx_check);
        toggle.setChecked(true);
        JsonObject customer = server.getStore().find("soundProfiles", "wid", "10001").getAsJsonArray("message")
                .get(2).getAsJsonObject();
        waitFor("the saved reminder", () -> "1".equals(customer.get("checkStatus").getAsString()));
        // Switched off again within 500 ms: not sent, so the switch goes back to the saved "on".
        toggle.setChecked(false);
        // One second passes the 500 ms window, so any send the quick switch-off had scheduled
        // would already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(toggle.isChecked());
    }

    @Test
    public void goodsMessagesTakeALoadMoreReplyWithNoList() {
        GoodsMessageActivityV2 goods = openGoodsMessages();
        // The screen's load-more request (1002) answered with success and a payload holding no list.
        new GsonHttpResponseHandler<MDMessageData>(1002, goods.getIdentification(), MDMessageData.class, false)
                .onSuccess(200, new HashMap<String, List<String>>(), "{\"code\":\"0\",\"message\":\"success\",\"data\":{}}");
        // Runs what the handler posted; the first page's row must still show, so a success reply
        // with an empty data object neither clears the list nor fails.
        idle();
        assertTrue(shows(goods, "竹编收纳篮库存不足 20 件"));
    }

    @Test
    public void theChatGoodsPickerAsksForTheFirstPageAgainAfterItFails() {
        // The null record stays in the store until the first page has failed, then is taken out so
        // the retry succeeds.
        JsonArray goods = server.getStore().get("goods").getAsJsonArray();
        // A record the server cannot read makes it answer the first page with its error envelope.
        synchronized (server.getStore()) {
            goods.add(JsonNull.INSTANCE);
        }
        SingleChatSelecteProductActivity picker = start(SingleChatSelecteProductActivity.class);
        // Lets the failing first-page reply land, including anything it runs on the app's task
        // thread.
        waitForAnswers();
        assertFalse(shows(picker, "手工核桃酥 250g"));
        synchronized (server.getStore()) {
            goods.remove(goods.size() - 1);
        }

        // With no page loaded, a pull-up on the list must ask for the first page again, and this
        // time its goods show.
        pullUp(picker.findViewById(R.id.selected_list_listview));
        waitForAnswers();
        assertTrue(shows(picker, "手工核桃酥 250g"));
    }

    /** A contact of the seller's address book, kept on the phone as the contacts sync keeps it. */
    private static ContactsObjectV3 contact(String shopId, String name, String isBlackList) {
        // Builds a contact whose chat id is "imuc_" plus the shop id, e.g. 30001 gives imuc_30001,
        // and writes it to the phone's contact database.
        ContactsObjectV3 contact = new ContactsObjectV3();
        contact.setShopId(shopId);
        contact.setImucUid("imuc_" + shopId);
        contact.setName(name);
        contact.setIsBlackList(isBlackList);
        new ContactsOperation().addOrUpdateContactsObjectV3(contact);
        return contact;
    }

    @Test
    public void turningTheBlacklistSwitchOffTakesTheContactOutOfTheBlacklist() {
        ContactsObjectV3 contact = contact("30001", "王五", "1");
        try {
            // Started for a result from the host screen with request code 1, as the chat settings
            // open it.
            PersonalSettingActivity.startActivityForResult(host, 1, contact);
            PersonalSettingActivity settings = next(host, PersonalSettingActivity.class);
            SwitchButton blacklist = (SwitchButton) settings.findViewById(R.id.sb_person_setting_black_list);
            // A contact stored with isBlackList "1" opens with the blacklist switch on.
            assertTrue(blacklist.isChecked());

            blacklist.setChecked(false);
            // Switching off writes "0" into the stored contact; the change is waited for, then the
            // screen must still be open.
            waitFor("the contact out of the blacklist",
                    () -> "0".equals(new ContactsOperation().getContactObjectByShopId("30001").getIsBlackList()));
            assertFalse(settings.isFinishing());
        } finally {
            // The phone's database outlives the test; the other jobs expect no contacts.
            new ContactsOperation().delByShopId("30001");
        }
    }

    /** The failure mark of the chat row that shows the message. */
    private static View findFailed(SingleChatActivity chat, EaseMessageObject message) {
        // Checks only rows currently laid out in the chat list, and compares the status view's tag
        // with the message by identity.
        ViewGroup list = (ViewGroup) chat.findViewById(R.id.chatlistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.msg_status);
            if (mark != null && mark.getTag() == message) {
                return mark;
            }
        }
        throw new AssertionError("no row shows the message");
    }

    @Test
    public void aMessageThatFailedIsResentOnlyOnATap() {
        // Creates the chat service and binds it, so that the chat screen's bindService gets this
        // service's binder.
        EaseService service = Robolectric.setupService(EaseService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), EaseService.class), service.onBind(null));
        // Opens a chat with imuc_30002 from the host screen; the message sent there ends in the
        // failed state this test waits for.
        SingleChatActivity.goChat(host, "imuc_30002", null, null, null, "0", "赵六", null, null, null, null, null, null);
        SingleChatActivity chat = next(host, SingleChatActivity.class);
        type(chat, R.id.edittext, "在吗");
        click(chat, R.id.sendBtn);
        // With one message in the chat, the first status view found belongs to its row.
        View failed = chat.findViewById(R.id.msg_status);
        waitFor("the failed message", () -> failed.isShown());
        EaseMessageObject message = (EaseMessageObject) failed.getTag();
        // Kept to check by identity whether the message was sent again: a resend gives the message
        // object a new EMMessage.
        EMMessage sent = message.getEmMessage();

        // The next message refreshes the list, so the failed one is shown again.
        type(chat, R.id.edittext, "还在吗");
        click(chat, R.id.sendBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Sending another message refreshes the list but must not resend the failed one: its
        // EMMessage is still the same object.
        assertSame(sent, message.getEmMessage());
        findFailed(chat, message).performClick();
        // A tap on the failure mark resends, replacing the EMMessage.
        assertNotSame(sent, message.getEmMessage());
    }

    /** A cash push whose text is its id; tapped through its notification when read. */
    private static void push(String id, boolean read) {
        // The content text equals the id so the notification can be found by its text; the JSON
        // matches the single-push test's shape.
        push("{\"messageId\": \"" + id + "\", \"t\": 3, \"c\": \"" + id + "\", \"s\": {\"dest\": \"WalletViewActivity\"}}");
        if (read) {
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // findFirst().get() throws if no notification shows the id.
            Notification notification = shadowOf(manager).getAllNotifications().stream()
                    .filter(n -> id.equals(shadowOf(n).getContentText().toString())).findFirst().get();
            // Starting the transfer screen with the saved tap intent reads the push as a tap
            // would.
            start(NotificationTransferActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        }
    }

    @Test
    public void readingAPushKeepsTheUnreadOnesShown() {
        push("P9011", true);
        push("P9012", false);
        push("P9013", true);
        push("P9014", false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes read and two not: reading clears only its own notification, so two remain.
        assertEquals(2, shadowOf(manager).size());
    }

    @Test
    public void closingTheShoppingAccountListEndsItsMessageWorker() {
        // Threads alive before the list opens, so only workers it starts are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<SubscriberListActivity> list = Robolectric.buildActivity(SubscriberListActivity.class).setup();
        List<Thread> workers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof SubscriberAdapter.SubMsgThread && !before.contains(t)).collect(Collectors.toList());
        // Building, creating and resuming the list starts exactly one message worker.
        assertEquals(1, workers.size());
        list.pause().stop().destroy();
        // Destroying the screen must end the worker; its end comes from another thread, so it is
        // waited for.
        waitFor("the worker to end", () -> !workers.get(0).isAlive());
    }

    /** Opens the goods messages from the message tab, once their first page is shown. */
    private GoodsMessageActivityV2 openGoodsMessages() {
        VDNewMainActivity main = openTab("消息");
        waitFor("the goods messages", () -> shows(main, "商品消息"));
        clickRow(main, "商品消息");
        GoodsMessageActivityV2 goods = next(main, GoodsMessageActivityV2.class);
        waitFor("the goods message", () -> shows(goods, "竹编收纳篮库存不足 20 件"));
        return goods;
    }

    @Test
    public void aPullUpAfterTheLastGoodsMessagesEndsAtOnce() {
        GoodsMessageActivityV2 goods = openGoodsMessages();
        PullToRefreshListView list = (PullToRefreshListView) goods.findViewById(R.id.vshop_message_listView);
        // The first pull-up asks for the second page, which is empty, so the list learns it has
        // reached the end.
        pullUp(list); // the second page is empty: every message is shown
        waitForAnswers();
        waitFor("the empty page", () -> !list.isRefreshing());
        pullUp(list);
        // Checked at once without waiting: after the empty page a further pull-up must not start
        // refreshing at all.
        assertFalse(list.isRefreshing());
    }

    @Test
    public void goodsMessagesAreNotShownTwiceAfterAFailedRefresh() {
        JsonArray messages = server.getStore().get("messages").getAsJsonArray();
        synchronized (server.getStore()) {
            // Ten copies of M3 with ids M3-1 to M3-10 give eleven goods messages.
            for (int i = 1; i <= 10; i++) { // eleven goods messages: two pages
                JsonObject message = record("messages", "id", "M3").deepCopy();
                message.addProperty("id", "M3-" + i);
                messages.add(message);
            }
        }
        GoodsMessageActivityV2 goods = openGoodsMessages();
        // load_more fetches the second page, bringing the list to all eleven messages.
        goods.load_more(); // as a pull up does
        waitForAnswers();
        assertEquals(11, goods.list.size());
        // A record the server cannot read makes it answer the refresh with its error envelope.
        synchronized (server.getStore()) {
            messages.add(JsonNull.INSTANCE);
        }
        // The failed refresh must leave the shown list and its paging as they were.
        goods.refresh(); // as a pull down does
        waitForAnswers();
        synchronized (server.getStore()) {
            // The store is back to eleven readable messages before the next load-more.
            messages.remove(messages.size() - 1);
        }
        goods.load_more();
        waitForAnswers();
        // The load-more after the failed refresh must not add the second page again: the list
        // stays at eleven.
        assertEquals(11, goods.list.size());
    }
}
