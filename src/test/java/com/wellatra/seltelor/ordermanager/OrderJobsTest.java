/*
 * Drives the seller's order screens through Robolectric. Each test signs in by SMS and opens the
 * order list, a detail, the search screens or a refund screen, then clicks through one job, such
 * as shipping, changing freight or consignee, closing, deleting or answering a refund. It then
 * checks both what the screen shows and what was recorded for the order or refund. Tests share the
 * recorded orders, so a change one test makes can show up in another. The last two tests make a
 * request fail inside whileServerIsDown, sign in again and show that the screen can ask again.
 */
package com.wellatra.seltelor.ordermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.customermanager.CustomerDetailActivity;
import com.wellatra.seltelor.market.SearchActivity;
import com.wellatra.seltelor.market.SearchResultActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerRefundInfoDetailActivity;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's orders. */
public class OrderJobsTest extends OrderCashierTestBase {

    /** The screen the seller signed in on; it stands for the screens that open an order by its number. */
    private MainLoginActivity login;

    @Before
    public void signIn() {
        // Signs in before every test, so the login screen can act as the parent of screens a test
        // starts by order number.
        login = loginBySms(SELLER_MOBILE);
        // Drops the activities that signing in started, so next(login, ...) finds the screen the
        // test opened and not one left from the sign-in.
        shadowOf(login).clearNextStartedActivities();
    }

    private static OrderManagerActivity orders() {
        // Opens the order list and waits for its default tab, whose rows show 待发货, before any test
        // clicks in it.
        OrderManagerActivity orders = start(OrderManagerActivity.class);
        waitForList(orders, "待发货");
        return orders;
    }

    /**
     * Waits until the list shows the text and both answers to its first page are handled: a list
     * page asks for it twice, and a late answer would put back the rows a step has changed.
     */
    private static void waitForList(OrderManagerActivity orders, String text) {
        waitFor("the list showing " + text, () -> shows(orders, text));
        waitForAnswers();
    }

    @Test
    public void listsOrdersByStatusTab() {
        OrderManagerActivity orders = orders();
        // The unpaid tab's label 未付款： is not on the default tab, so its later presence proves the
        // click switched tabs.
        assertFalse(shows(orders, "未付款："));
        clickIn(orders.getWindow().getDecorView(), "未付款");
        // Waits for the unpaid goods to show and for the default tab's 待发货 to be gone, so the
        // assert reads the new tab and not a mix of both.
        waitFor("the unpaid orders", () -> shows(orders, "手工核桃酥 250g") && !shows(orders, "待发货"));
        assertTrue(shows(orders, "应付："));
    }

    @Test
    public void detailShowsTheOrder() {
        // Opens the detail by order number straight from the login screen, with no list in
        // between.
        OrderInfoDetailActivity.startActivity(login, "O8005");
        OrderInfoDetailActivity detail = next(login, OrderInfoDetailActivity.class);
        waitFor("the order detail", () -> shows(detail, "SF1234567890"));
        assertTrue(shows(detail, "张三"));
        assertTrue(shows(detail, "浙江省 杭州市 西湖区 文一路 8 号"));
        assertTrue(shows(detail, "待买家确认收货"));
    }

    @Test
    public void shipsAnOrderWithExpressAndWaybill() {
        OrderManagerActivity orders = orders();
        clickIn(rowOf(orders, "张三"), "发货");
        DeliverInfoActivity deliver = nextForResult(orders, DeliverInfoActivity.class);
        // Waits until the title bar's progress bar hides, which the test takes as the express
        // companies having loaded.
        waitFor("the express companies", () -> !deliver.titleProgressBar.isShown());
        click(deliver, R.id.expressReLay);
        ChooseExpressCompanyActivity choose = nextForResult(deliver, ChooseExpressCompanyActivity.class);
        clickText(choose, "顺丰速运");
        // Hands the chosen company back to the delivery form as its activity result.
        returnResult(deliver, choose);
        type(deliver, R.id.deliveryNoEditTxt, "SF9988776655");
        click(deliver, R.id.saveBtn);
        // The form finishes only after the save, so the recorded delivery status, waybill and
        // company code can be read right after.
        waitFor("the shipping", deliver::isFinishing);
        assertEquals("2", recorded("orders", "O8001", "order_delivery_status"));
        assertEquals("SF9988776655", recorded("orders", "O8001", "order_delivery_no"));
        assertEquals("shunfeng", recorded("orders", "O8001", "delivery_company_code"));
        // Returns the form's result to the list, which then shows the order as 待买家确认收货.
        returnResult(orders, deliver);
        assertTrue(shows(orders, "待买家确认收货"));
    }

    @Test
    public void changesTheFreightOfAnUnpaidOrder() {
        OrderManagerActivity orders = orders();
        clickIn(orders.getWindow().getDecorView(), "未付款");
        // Waits for the unpaid tab and both answers to its first page, so a late answer can't
        // replace the row that gets clicked.
        waitForList(orders, "修改运费");
        clickText(orders, "修改运费");
        OrderModifyActivity modify = nextForResult(orders, OrderModifyActivity.class);
        // The form opens on the current freight 10.00. Typing 6 is recorded as 6.00, with two
        // decimals.
        assertTrue(shows(modify, "10.00"));
        type(modify, R.id.valueEditTxt, "6");
        click(modify, R.id.saveBtn);
        waitFor("the new freight", modify::isFinishing);
        assertEquals("6.00", recorded("orders", "O8002", "freight"));
        returnResult(orders, modify);
        // After the result, the row shows the new freight as ￥ 6.00 and the order total as ￥ 42.0,
        // with one decimal.
        assertTrue(shows(orders, "￥ 6.00"));
        assertTrue(shows(orders, "￥ 42.0"));
    }

    @Test
    public void searchesOrdersByBuyerName() {
        OrderManagerActivity orders = orders();
        click(orders, R.id.searchLinLay);
        SearchActivity search = next(orders, SearchActivity.class);
        type(search, R.id.searchEditTxt, "李四");
        // With text typed, clicking searchCancelBtn starts the result screen, as the next step
        // expects.
        click(search, R.id.searchCancelBtn);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        waitFor("the found orders", () -> shows(result, "竹编收纳篮"));
        assertTrue(shows(result, "李四"));
        assertFalse(shows(result, "张三"));
    }

    @Test
    public void changesTheConsignee() {
        OrderManagerActivity orders = orders();
        clickIn(rowOf(orders, "李四"), "修改地址");
        ModifyConsigneeInfoActivity modify = nextForResult(orders, ModifyConsigneeInfoActivity.class);
        assertTrue(shows(modify, "浙江省 宁波市 海曙区"));
        type(modify, R.id.receiverNameEditTxt, "李小四");
        click(modify, R.id.provinceCityTxtView);
        // Wheel positions 2, 1 and 1 select the province, city and zone that the recorded fields
        // below check: 浙江省, 宁波市 and 鄞州区.
        modify.provinceWheelView.setCurrentItem(2);
        modify.cityWheelView.setCurrentItem(1);
        modify.zoneWheelView.setCurrentItem(1);
        type(modify, R.id.addressDetailEditTxt, "天童北路 20 号");
        click(modify, R.id.saveBtn);
        waitFor("the new consignee", modify::isFinishing);
        assertEquals("李小四", recorded("orders", "O8004", "receiver_name"));
        assertEquals("浙江省", recorded("orders", "O8004", "receiver_province"));
        assertEquals("宁波市", recorded("orders", "O8004", "receiver_city"));
        assertEquals("鄞州区", recorded("orders", "O8004", "receiver_contry"));
        assertEquals("天童北路 20 号", recorded("orders", "O8004", "receiver_address"));
        returnResult(orders, modify);
        assertTrue(shows(orders, "李小四"));
    }

    @Test
    public void keepsTheAddressWhenOnlyThePhoneChanges() {
        OrderManagerActivity orders = orders();
        // The buyer 李四, renamed 李小四 where changesTheConsignee ran first.
        clickIn(rowOf(orders, "李"), "修改地址");
        ModifyConsigneeInfoActivity modify = nextForResult(orders, ModifyConsigneeInfoActivity.class);
        // Reads the province, city and zone label before editing. The recorded parts, joined by
        // single spaces, must still equal it when only the phone changes.
        String address = modify.provinceCityTxtView.getText().toString();
        type(modify, R.id.phoneEditTxt, "13900000512");
        click(modify, R.id.saveBtn);
        waitFor("the new phone", modify::isFinishing);
        assertEquals("13900000512", recorded("orders", "O8004", "receiver_mobile"));
        assertEquals(address, recorded("orders", "O8004", "receiver_province") + " "
                + recorded("orders", "O8004", "receiver_city") + " " + recorded("orders", "O8004", "receiver_contry"));
    }

    @Test
    public void tracksTheLogistics() {
        OrderManagerActivity orders = orders();
        clickIn(rowOf(orders, "手工核桃酥 250g"), "查看物流");
        LogisticsInfoActivity logistics = next(orders, LogisticsInfoActivity.class);
        waitFor("the trace", () -> shows(logistics, "快件已由本人签收"));
        assertTrue(shows(logistics, "快件已从杭州转运中心发出"));
        assertTrue(shows(logistics, "SF1234567890"));
    }

    @Test
    public void refusesARefundWithAReason() {
        OrderManagerActivity orders = orders();
        clickIn(orders.getWindow().getDecorView(), "退款单");
        waitForList(orders, "申请退款");
        // Clicks 拒绝 in the row that shows 申请退款 on the refunds tab.
        clickIn(rowOf(orders, "申请退款"), "拒绝");
        RefuseActivity refuse = nextForResult(orders, RefuseActivity.class);
        type(refuse, R.id.contentEditTxt, "商品已发出");
        click(refuse, R.id.saveBtn);
        waitFor("the refusal", refuse::isFinishing);
        assertEquals("4", recordedRefund("O8007", "refund_status"));
        assertEquals("商品已发出", recordedRefund("O8007", "reject_reason"));
        returnResult(orders, refuse);
        assertTrue(shows(orders, "已拒绝"));
    }

    @Test
    public void closesAnUnpaidOrder() {
        OrderManagerActivity orders = orders();
        clickIn(orders.getWindow().getDecorView(), "未付款");
        waitForList(orders, "王五");
        clickIn(rowOf(orders, "王五"), "关闭订单");
        // Confirms the close dialog; the toast awaited next follows that confirmation.
        pressDialogButton("确定");
        waitFor("the closing", () -> toasted("订单关闭成功"));
        // After the toast, the order is recorded with status 2 and its row has left the unpaid
        // tab.
        assertEquals("2", recorded("orders", "O8003", "order_status"));
        assertFalse(shows(orders, "王五"));
    }

    @Test
    public void opensTheBuyerFromAnOrder() {
        OrderManagerActivity orders = orders();
        // Clicking the buyer's name in the row opens a menu, and its 查看客户详情 item opens the
        // customer detail.
        clickIn(rowOf(orders, "张三"), "张三");
        chooseDialogItem("查看客户详情");
        CustomerDetailActivity customer = next(orders, CustomerDetailActivity.class);
        waitFor("the buyer", () -> shows(customer, "13900000501"));
    }

    @Test
    public void cancelsMyPurchaseRefund() {
        // Opens a refund of the seller's own purchase by the three ids the starter takes, from the
        // login screen.
        BuyerRefundInfoDetailActivity.startActivity(login, "O8009", "RF7003", "20002");
        BuyerRefundInfoDetailActivity refund = next(login, BuyerRefundInfoDetailActivity.class);
        waitFor("the refund", () -> shows(refund, "不需要了"));
        clickText(refund, "取消退款");
        pressDialogButton("确定");
        waitFor("the cancelling", () -> toasted("取消成功"));
        assertEquals("6", recordedRefund("O8009", "refund_status"));
    }

    private static OrderManagerActivity refunds() {
        // Opens the refunds tab and waits until 李四's row and the tab's first page answers are in.
        OrderManagerActivity orders = orders();
        clickIn(orders.getWindow().getDecorView(), "退款单");
        waitForList(orders, "李四");
        return orders;
    }

    @Test
    public void agreesToAReturnToTheShopsAddress() {
        OrderManagerActivity orders = refunds();
        clickIn(rowOf(orders, "李四"), "同意");
        // Agreeing first shows a dialog with the shop's return address; the test waits for it
        // before pressing its OK button.
        waitFor("the return address", () -> dialogShows("浙江省 杭州市 西湖区 文三路 100 号"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Waits on the recorded status rather than the screen, then checks that the agreement
        // recorded return address A20001.
        waitFor("the agreement", () -> "1".equals(recordedRefund("O8008", "refund_status")));
        assertEquals("A20001", recordedRefund("O8008", "address_id"));
    }

    @Test
    public void confirmsARefundToTheBuyer() {
        OrderManagerActivity orders = refunds();
        clickIn(rowOf(orders, "王五"), "确认退款");
        pressDialogButton("确定");
        waitFor("the refund", () -> "7".equals(recordedRefund("O8010", "refund_status")));
    }

    @Test
    public void deletesAFinishedOrder() {
        OrderManagerActivity orders = orders();
        clickIn(orders.getWindow().getDecorView(), "已完成");
        waitForList(orders, "删除订单");
        clickIn(rowOf(orders, "王五"), "删除订单");
        pressDialogButton("确定");
        waitFor("the deletion", () -> toasted("订单删除成功"));
        assertEquals("true", recorded("orders", "O8006", "deleted"));
        assertFalse(shows(orders, "王五"));
    }

    @Test
    public void marksAnOrderShippedWithoutLogistics() {
        OrderManagerActivity orders = orders();
        clickIn(rowOf(orders, "赵六"), "无需物流");
        waitFor("the shipping", () -> toasted("发货成功"));
        assertEquals("3", recorded("orders", "O8011", "order_delivery_status"));
        // The same row now shows 待买家确认收货 and no longer offers 无需物流.
        assertNotNull(findText(rowOf(orders, "赵六"), "待买家确认收货", true));
        assertNull(findText(rowOf(orders, "赵六"), "无需物流", true));
    }

    @Test
    public void remindsTheBuyerToReturnTheGoods() {
        OrderManagerActivity orders = refunds();
        // Checks first that 孙七's refund waits for the buyer's return, so the reminder goes to a
        // refund in that state.
        assertNotNull(findText(rowOf(orders, "孙七"), "待买家退货", true));
        clickIn(rowOf(orders, "孙七"), "提醒退货");
        waitFor("the reminder", () -> toasted("提醒成功"));
        assertEquals("1", recordedRefund("O8012", "reminded"));
    }

    @Test
    public void deletesAFinishedRefund() {
        OrderManagerActivity orders = refunds();
        clickIn(rowOf(orders, "周八"), "删除退款单");
        pressDialogButton("确定");
        waitFor("the deletion", () -> toasted("订单删除成功"));
        assertEquals("true", recordedRefund("O8013", "deleted"));
        assertFalse(shows(orders, "周八"));
        // Deleting the refund marks only the refund record. Order O8013 gets no deleted field.
        assertNull(recorded("orders", "O8013", "deleted"));
    }

    @Test
    public void searchesOrdersAgainAfterTheFirstPageFailed() throws Exception {
        OrderManagerActivity orders = orders();
        click(orders, R.id.searchLinLay);
        SearchActivity search = next(orders, SearchActivity.class);
        type(search, R.id.searchEditTxt, "李四");
        // Starts the search inside whileServerIsDown and waits until the list stops refreshing, so
        // its first page has failed before the screen is returned.
        SearchResultActivity result = whileServerIsDown(() -> {
            click(search, R.id.searchCancelBtn);
            SearchResultActivity screen = next(search, SearchResultActivity.class);
            waitFor("the failed search", () -> !((PullToRefreshBase<?>) screen.findViewById(R.id.pullToRefreshListView)).isRefreshing());
            return screen;
        });
        // Clears the toasts left by the failed request before signing in again.
        ShadowToast.reset();
        loginBySms(SELLER_MOBILE);
        // Waits for a recorded token for the seller and then for open answers, so the retry runs
        // in the new session.
        waitFor("the new session", () -> stored("users", "mobile", SELLER_MOBILE, "token") != null);
        waitForAnswers();
        // Pulling up on the result list asks for the page again; the found goods show only if that
        // retry loads.
        pullUp(result.findViewById(R.id.pullToRefreshListView));
        waitFor("the found orders", () -> shows(result, "竹编收纳篮"));
    }

    /** A screen of the app's kind to hold the older order list, which has no host screen in the app. */
    public static class OrderListHost extends BaseActivity {
    }

    @Test
    public void loadsTheNextOrdersAgainAfterAPullUpFailed() throws Exception {
        OrderListHost host = start(OrderListHost.class);
        // Commits the fragment at once into the host's content view, so its list exists when the
        // wait below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OrderManagerFragment2.newInstance(0)).commitNow();
        waitFor("the first orders", () -> shows(host, "赵六"));
        waitForAnswers();
        PullToRefreshListView list = (PullToRefreshListView) host.findViewById(R.id.order_pull_refresh_list);
        whileServerIsDown(() -> {
            pullUp(list); // scrolls the list to its end
            // At the list's end, this pull-up asks for the next page inside whileServerIsDown.
            pullUp(list);
            waitFor("the failed pull-up", () -> !list.isRefreshing());
            return null;
        });
        ShadowToast.reset();
        loginBySms(SELLER_MOBILE);
        waitFor("the new session", () -> stored("users", "mobile", SELLER_MOBILE, "token") != null);
        waitForAnswers();
        pullUp(list);
        // 孙七 is the name awaited from the second page, so seeing it shows that the retried pull-up
        // loaded that page.
        waitFor("the second page's orders", () -> shows(host, "孙七"));
    }
}
