/*
 * Drives the buyer's prize-claim and order screens under Robolectric against the API server, then
 * checks what the server stored. Helpers build a bare host activity and open the claim through the
 * same segue controller the web layer uses. They also host the buyer order list fragment and wait
 * for screens to finish, toasts to show and server fields to change. Store reads and edits hold
 * the store's lock because the server thread uses it too. Album tests register a content provider
 * under the media store authority, so the album screen has rows to list.
 */
package com.wellatra.indiana.ordermanager;

import static com.wellatra.indiana.JobViews.clickDialog;
import static com.wellatra.indiana.JobViews.dialogMessage;
import static com.wellatra.indiana.JobViews.exactText;
import static com.wellatra.indiana.JobViews.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.icenter.IndAlbumsActivity;
import com.wellatra.indiana.icenter.IndShowAlbumsPhotoActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.bask.FillBaskActivity;
import com.wellatra.indiana.view.DragLinearView;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** Area O: claiming a prize, the buyer's orders, their logistics, ratings and show-off posts. */
public class PrizeOrderJobsTest extends IndianaTestBase {

    @Before
    public void signInTheWinner() {
        // Runs before each test so every claim and order request is made as this winning buyer.
        signIn("13900000004");
    }

    private static JsonObject order(String field, String value) {
        synchronized (server.getStore()) {
            // Matches on the order's JSON text as an exact "field":"value" pair, so only
            // string-valued fields can match. The first match wins, and a deep copy is returned so
            // callers can read it after the lock is released. Returns null when no order matches.
            for (JsonObject order : server.getStore().list("buyerOrders")) {
                if (order.toString().contains("\"" + field + "\":\"" + value + "\"")) {
                    return order.deepCopy();
                }
            }
            return null;
        }
    }

    private static Activity host() {
        // A plain activity, created, started and resumed, that serves as the caller starting the
        // screen under test.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void awaitFinish(final Activity activity) {
        await(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void awaitServer(final String what, final String orderNo, final String field, final String value) {
        await(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject order = order("order_no", orderNo);
                // Re-reads the store on each poll, so the wait ends once the server has written
                // the expected value into that order.
                return order != null && value.equals(ApiStore.str(order, field));
            }
        });
    }

    /** The claim segue a won period carries, opened the way the win list opens it. */
    private static Activity openClaim(String goodsId, String periodId) {
        Activity wins = host();
        // The period id is sent both as the SKU and as the business item id, with a quantity of 1.
        GlobalPageSegue segue = new Gson().fromJson("{\"dest\":\"IndianaConfirmOrderTransferActivity\",\"segue\":{"
                + "\"shop_id\":\"20001\",\"goods\":{\"goods_id\":\"" + goodsId + "\",\"goodsSkuId\":\"" + periodId
                + "\",\"goodsNum\":\"1\",\"bizType\":\"3\",\"bizItemId\":\"" + periodId + "\"}}}", GlobalPageSegue.class);
        assertTrue(new WebViewNativeMethodController(wins, null).segueAppSpecifiedPagesForResult(segue, 102));
        Activity transfer = startNext(wins);
        assertTrue(transfer instanceof IndianaConfirmOrderTransferActivity);
        // The transfer screen must finish before the screen it started next can be taken as the
        // confirm screen.
        awaitFinish(transfer);
        Activity confirm = startNext(transfer);
        assertTrue(confirm instanceof IndianaConfirmOrderActivity);
        // The default address's receiver name; once it shows, the addresses have loaded.
        awaitText(confirm, "周幸运");
        return confirm;
    }

    /** A screen of the app's kind to hold the buyer order list, which has no host screen in the app. */
    public static class OrderListHost extends BaseActivity {
    }

    private static FragmentActivity orderList() {
        FragmentActivity host = Robolectric.buildActivity(OrderListHost.class).setup().get();
        // commitNow attaches the fragment at once so its list request starts before the wait. The
        // shop name marks the first page as loaded.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BuyerOrderListFragment.newInstance(null)).commitNow();
        awaitText(host, "林记小店");
        return host;
    }

    private static void tap(Activity activity, String text) {
        TextView view = exactText(activity.getWindow().getDecorView(), text);
        // Fails with the missing text named, instead of a NullPointerException on the click.
        assertTrue("no \"" + text + "\" on screen", view != null);
        view.performClick();
        idle();
    }

    /** Rates every bar 5 stars, writes the text and saves (the rating screen and the show-off screen). */
    private static void rateAndSave(Activity rating, String text) {
        // The three bars rate service, freight and description.
        for (int id : new int[]{R.id.serverGradeRatingBar, R.id.freightGradeRatingBar, R.id.descriptionRatingBar}) {
            ((RatingBar) rating.findViewById(id)).setRating(5);
        }
        ((EditText) rating.findViewById(R.id.evalContentEditTxt)).setText(text);
        rating.findViewById(R.id.saveEvalBtn).performClick();
        awaitFinish(rating);
        // Saving must finish the screen with RESULT_OK so the caller knows the rating went
        // through.
        assertEquals(Activity.RESULT_OK, shadowOf(rating).getResultCode());
    }

    @Test
    public void claimsAPrizeAtTheDefaultAddressAndOpensItsOrder() {
        Activity confirm = openClaim("T2", "2001");
        awaitText(confirm, "移动电源 10000mAh");
        assertEquals("完善订单", ((TextView) confirm.findViewById(R.id.titleTxtView)).getText().toString());

        confirm.findViewById(R.id.okBtn).performClick();
        awaitFinish(confirm);
        // The created order is found by SKU 2001, the period id the claim was opened with.
        JsonObject created = order("sku_id", "2001");
        assertEquals("周幸运", ApiStore.str(created, "receiver_name"));
        assertEquals("文一西路 88 号", ApiStore.str(created, "receiver_address"));
        Activity detail = startNext(confirm);
        assertTrue(detail instanceof IndianaBuyerOrderInfoDetailActivity);
        awaitText(detail, "收货地址：浙江省杭州市西湖区文一西路 88 号");
        await("the confirm tap on the statistics host", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The statistics host must have received a record for the confirm element on the
                // order-confirm page, tagged with the buyer's id 10004.
                JsonObject hit = stored("statistics", "wmelementid", "confirm");
                return hit != null && "orderconfirm".equals(ApiStore.str(hit, "wmpagename")) && "10004".equals(ApiStore.str(hit, "wid"));
            }
        });
    }

    @Test
    public void aClaimKeepsTheChosenAddressWhenTheScreenComesBack() {
        Activity confirm = openClaim("T2", "2001");
        confirm.findViewById(R.id.receiverAddressInfoReLay).performClick();
        Intent choosing = shadowOf(confirm).peekNextStartedActivity();
        Activity choose = startNext(confirm);
        awaitText(choose, "药行街 9 号 公司前台");
        ListView list = (ListView) choose.findViewById(R.id.address_list);
        // Picks the second row, the address whose record is edited below.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        // Hands the chooser's result back to the confirm screen as the answer to the intent it
        // started.
        returnResult(confirm, choosing, choose);
        // The edit comes after the choice but before the resumes, so the new text can only show if
        // the screen reloads the chosen address from the server.
        synchronized (server.getStore()) {
            server.getStore().find("addresses", "address_id", "A42").addProperty("address", "药行街 9 号 二楼");
        }
        // Back from the chooser, then back from another app: the second return reloads the addresses.
        Instrumentation app = ShadowInstrumentation.getInstrumentation();
        for (int i = 0; i < 2; i++) {
            app.callActivityOnPause(confirm);
            app.callActivityOnResume(confirm);
        }
        awaitText(confirm, "药行街 9 号 二楼");
        confirm.findViewById(R.id.okBtn).performClick();
        awaitFinish(confirm);
        assertEquals("药行街 9 号 二楼", ApiStore.str(order("sku_id", "2001"), "receiver_address"));
    }

    @Test
    public void claimingAPrizeTwiceShowsTheServersRefusal() {
        // This period is already claimed in the data, so the server refuses the order.
        Activity confirm = openClaim("T1", "1001");
        confirm.findViewById(R.id.okBtn).performClick();
        await("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogMessage().contains("该奖品已领取");
            }
        });
        // After the refusal the confirm screen stays open.
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void orderDetailShowsTheLatestTraceAndItsLogisticsTheWholeTrace() {
        Activity from = host();
        // Opens the detail by order number and shop id, the way other screens open it.
        IndianaBuyerOrderInfoDetailActivity.startActivity(from, "D6001", "20001");
        Activity detail = startNext(from);
        awaitText(detail, "蓝牙耳机");
        awaitText(detail, "收货地址：浙江省杭州市西湖区文一西路 88 号");
        awaitText(detail, "快件已到达杭州西湖营业点");
        // The detail shows only the latest trace; the logistics screen must list both the latest
        // and the first one.
        detail.findViewById(R.id.logisticsLinLay).performClick();
        Activity logistics = startNext(detail);
        assertTrue(logistics instanceof LogisticsInfoActivity);
        awaitText(logistics, "SF6001");
        awaitText(logistics, "快件已到达杭州西湖营业点");
        awaitText(logistics, "顺丰速运已揽收");
    }

    @Test
    public void orderListConfirmsTheReceiptOfAShippedPrize() {
        FragmentActivity list = orderList();
        awaitText(list, "已发货待收货");
        tap(list, "确认收货");
        assertTrue(dialogMessage().contains("确定要确认收货吗"));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // The wait ends once the server has set D6001's order_status to "1".
        awaitServer("the receipt", "D6001", "order_status", "1");
        awaitToast("确认收货成功");
    }

    @Test
    public void cancelsAnUnpaidOrderWithTheReasonPickedOnTheWheel() {
        FragmentActivity list = orderList();
        tap(list, "取消订单");
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((IndianaWheelView) reasons.findViewById(R.id.selectWheelView)).setCurrentItem(2);
        reasons.findViewById(R.id.bottomOkBtn).performClick();
        awaitServer("the cancel", "D6005", "order_status", "2");
        assertEquals("3", ApiStore.str(order("order_no", "D6005"), "order_cancel_type"));
        awaitToast("取消订单成功");
        // A freshly built list must show the order as closed, proving the state came from the
        // server and not only from the old list's view.
        awaitText(orderList(), "交易关闭");
    }

    @Test
    public void ratesACompletedOrderFromTheList() {
        FragmentActivity list = orderList();
        tap(list, "评价");
        Activity rating = startNext(list);
        assertTrue(rating instanceof IndianBuyerEvaluationActivity);
        awaitText(rating, "龙井新茶 100g");
        rateAndSave(rating, "茶香浓郁");
        JsonObject rated = order("order_no", "D6003");
        // The order must be flagged as rated, and its stored rating must hold the written text.
        assertEquals("1", ApiStore.str(rated, "order_appraise_flag"));
        assertTrue(rated.get("appraise").toString().contains("茶香浓郁"));
    }

    @Test
    public void postsAShowOffForAReceivedPrize() throws Exception {
        FragmentActivity list = orderList();
        tap(list, "晒单");
        Activity bask = startNext(list);
        assertTrue(bask instanceof FillBaskActivity);
        awaitText(bask, "蓝牙耳机");
        assertEquals("晒单", ((TextView) bask.findViewById(R.id.titleTxtView)).getText().toString());
        // The camera tap starts a picker for a result; the test answers that request directly with
        // the path of a real 8x8 PNG.
        bask.findViewById(R.id.cameraImgView).performClick();
        File photo = new File(bask.getCacheDir(), "prize.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(bask).receiveResult(shadowOf(bask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(IndAlbumsActivity.EXTRA_SELECTED_PATH_LIST_KEY, new ArrayList<String>(Arrays.asList(photo.getPath()))));
        final DragLinearView photos = (DragLinearView) bask.findViewById(R.id.evalDragLinearView);
        await("the photo on the post", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The drag view holds one item once the picked photo is added to the post.
                return photos.getItemCount() == 1;
            }
        });
        rateAndSave(bask, "音质很好，感谢夺宝");
        Activity goods = host();
        // Opens the goods' show-off list through a segue to check the new post is listed there.
        assertTrue(new WebViewNativeMethodController(goods, null).segueAppSpecifiedPages(new Gson().fromJson(
                "{\"dest\":\"BaskActivity\",\"segue\":{\"goods_id\":\"T1\",\"shop_id\":\"20001\"}}", GlobalPageSegue.class)));
        awaitText(startNext(goods), "音质很好，感谢夺宝");
    }

    /** The phone's photo library: one album of two pictures, answered as the media store answers the album screen. */
    public static class PhoneGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection. One-column queries get the album name, and
            // all others get two picture rows of three values each (id, path, "0"), so they need a
            // three-column projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (projection.length == 1) {
                cursor.addRow(new Object[]{"Camera"});
            } else {
                cursor.addRow(new Object[]{1, "/sdcard/DCIM/Camera/prize.jpg", "0"});
                cursor.addRow(new Object[]{2, "/sdcard/DCIM/Camera/box.jpg", "0"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The album screen only queries, so the other operations return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksAPhotoFromTheAlbumsForARating() {
        // Registered under MediaStore.AUTHORITY, so the album screen's media queries are answered
        // by PhoneGallery.
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        Activity rating = host();
        IndAlbumsActivity.startActivityForResult(rating, 1, 0, 5);
        final Activity albums = startNext(rating);
        awaitText(albums, "Camera");
        // findViewById returns the first match, which is the first picture, prize.jpg.
        albums.getWindow().getDecorView().findViewById(R.id.selectedImgView).performClick();
        // The title counts one picked photo of a limit of 5, the last argument passed above.
        assertEquals("图片选择(1/5)", ((TextView) albums.findViewById(R.id.titleTxtView)).getText().toString());
        albums.findViewById(R.id.rightBtn).performClick();
        assertTrue(albums.isFinishing());
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/prize.jpg"),
                shadowOf(albums).getResultIntent().getSerializableExtra(IndAlbumsActivity.EXTRA_SELECTED_PATH_LIST_KEY));
    }

    @Test
    public void picksAPhotoInItsFullView() {
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        Activity rating = host();
        IndAlbumsActivity.startActivityForResult(rating, 1, 0, 5);
        Activity albums = startNext(rating);
        awaitText(albums, "Camera");
        // Climbs two parents from the first image view to its row, then taps the image in the
        // row's second cell, which is box.jpg.
        View row = (View) albums.getWindow().getDecorView().findViewById(R.id.imgView).getParent().getParent();
        ((ViewGroup) row).getChildAt(1).findViewById(R.id.imgView).performClick();
        Intent viewing = shadowOf(albums).peekNextStartedActivity();
        Activity photo = startNext(albums);
        assertTrue(photo instanceof IndShowAlbumsPhotoActivity);
        // The right button marks the shown photo, and the send button confirms the pick and
        // finishes the screen.
        photo.findViewById(R.id.rightBtn).performClick();
        photo.findViewById(R.id.sendTxtView).performClick();
        assertTrue(photo.isFinishing());
        returnResult(albums, viewing, photo);
        // The album screen passes on the photo screen's selection as its own result and finishes.
        assertTrue(albums.isFinishing());
        assertEquals(Arrays.asList("/sdcard/DCIM/Camera/box.jpg"),
                shadowOf(albums).getResultIntent().getSerializableExtra(IndAlbumsActivity.EXTRA_SELECTED_PATH_LIST_KEY));
    }

    /** Waits for the captcha the order asks for and its image, types the code (null: the one it shows) and hands it back. */
    private static void answerCaptcha(final Activity confirm, String code) {
        await("the captcha screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the confirm screen has started an activity, which here is the
                // captcha screen.
                return shadowOf(confirm).peekNextStartedActivity() != null;
            }
        });
        Intent asking = shadowOf(confirm).peekNextStartedActivity();
        final IndianaRiskVerCodeActivity captcha = (IndianaRiskVerCodeActivity) startNext(confirm);
        await("the captcha image", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return captcha.verCodeImgView.getDrawable() != null;
            }
        });
        // With a null code, the code the server stored for the captcha is read back by the
        // screen's cookie.
        captcha.verCodeEditTxt.setText(code != null ? code : ApiStore.str(stored("captchas", "cookie", captcha.cookie), "code"));
        captcha.findViewById(R.id.saveBtn).performClick();
        returnResult(confirm, asking, captcha);
    }

    @Test
    public void aBuyerMarkedForTheRiskCheckOrdersWithTheCaptchasCodeAndCookie() {
        synchronized (server.getStore()) {
            // Marks buyer 10004 for the risk check, so the order is only accepted after a captcha.
            server.getStore().find("users", "wid", "10004").addProperty("risk_check", true);
        }
        Activity confirm = openClaim("T2", "2001");
        confirm.findViewById(R.id.okBtn).performClick();
        // A wrong code makes the order ask for a captcha again, which is then answered with the
        // right one.
        answerCaptcha(confirm, "wrong");
        answerCaptcha(confirm, null);
        awaitFinish(confirm);
        assertEquals("周幸运", ApiStore.str(order("sku_id", "2001"), "receiver_name"));
    }

    @Test
    public void extendingTheReceiptTwiceShowsTheServersError() {
        Activity from = host();
        IndianaBuyerOrderInfoDetailActivity.startActivity(from, "D6004", "20001");
        Activity detail = startNext(from);
        awaitText(detail, "保温杯");
        // The first extension succeeds; the second gets the server's error that each order may be
        // extended only once.
        for (String answer : new String[]{"已延长收货时间", "每笔订单只能延长一次收货时间"}) {
            tap(detail, "延长收货");
            clickDialog(AlertDialog.BUTTON_POSITIVE);
            awaitToast(answer);
        }
    }

    private static void awaitToast(final String text) {
        await("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts, so an earlier toast with the same text does not
                // end the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Drags the list up from its end as a finger does, past the footer, and lets go. */
    private static void pullUp(View list) {
        float x = list.getWidth() / 2f;
        // Mirrors the pull-down gesture, starting 10 pixels above the bottom and dragging upward.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }

    @Test
    public void pullingUpTheOrderListLoadsTheSecondPage() {
        // Ten copies of D6001, numbered D810 to D819 and under another shop name, fill the first
        // page so the original orders move to the second.
        synchronized (server.getStore()) {
            for (int i = 0; i < 10; i++) {
                JsonObject order = server.getStore().find("buyerOrders", "order_no", "D6001").deepCopy();
                order.addProperty("order_no", "D81" + i);
                order.addProperty("shop_title", "周记小店");
                server.getStore().get("buyerOrders").getAsJsonArray().add(order);
            }
        }
        FragmentActivity host = Robolectric.buildActivity(OrderListHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BuyerOrderListFragment.newInstance(null)).commitNow();
        awaitText(host, "周记小店");
        // The original shop is not on the first page before the pull.
        assertNull(findText(host.getWindow().getDecorView(), "林记小店"));
        pullUp(host.findViewById(R.id.orderListView));
        awaitText(host, "林记小店");
    }

    @Test
    public void swipingBackToAPhotoKeepsItShownAfterItsOldPageIsReused() throws Exception {
        Activity albums = host();
        ArrayList<String> paths = new ArrayList<String>();
        // Widths 40 to 43 make each of the four images a different picture.
        for (int i = 0; i < 4; i++) {
            File file = new File(albums.getCacheDir(), "album" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40 + i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        IndShowAlbumsPhotoActivity.startActivityForResultPreViewSelected(albums, 1, 0, 9, paths, false);
        final ViewPager pager = (ViewPager) startNext(albums).findViewById(R.id.hackyViewPager);
        // Moving back and forth over pages 0 to 2 takes pages out of the pager's offscreen range,
        // so their views are reused for other positions.
        for (int page : new int[]{1, 0, 1, 2, 1, 0, 1, 2}) {
            pager.setCurrentItem(page, false);
            await("the photos of the pages", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        // A visible progress bar means that page's photo is still loading.
                        if (pager.getChildAt(i).findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
                            return false;
                        }
                    }
                    return true;
                }
            });
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView photo = (ImageView) pager.getChildAt(i).findViewById(R.id.photoView);
                // A reused page must still show a bitmap that has not been recycled.
                assertFalse("a page shows a recycled bitmap after swiping to " + page,
                        ((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
            }
        }
    }
}
