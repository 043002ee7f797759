// Test/dev stand-in of the shop API (not product code): the seller's orders, refunds, customers and cashier paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.amount;
import static com.wellatra.apistub.ApiStore.money;
import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Goods orders are the "orders" records of kind "goods" (state fields named as the app reads them,
 * buyer = a "customers" record, goods = a "goods" record, amount = goods total); refunds live on
 * their order under "refund". Payments have no service here: a receipt waits unpaid until its time runs out.
 */
public class OrderCashierApi extends AreaApi {

    private static final String SELLER_ORDERS = "/orders/";
    private static final String RECEIPT = "/prettyStoreApp/";
    private static final List<String> PATHS = Arrays.asList("/order/detail", "/order/cancelRefund", "/order/deleteRefund",
            "/order/refundDelivery", "/order/refundWithoutDelivery", "/express/expresslist", "/express/index",
            "/shop/getAddressAll", "/shopuser/totalshopuser", "/shopuser/getshopuser", "/shopuser/getshopuserone");
    private static final List<String> RECEIPT_PATHS = Arrays.asList("tradeLimit", "setAmount", "scan", "payStatus",
            "noticeRaiseLimit", "cashier/tradeLimit", "cashier/setAmount", "cashier/scan", "cashier/payStatus", "orderList",
            "billDetail", "orderMail", "assist/pageInfo", "assist/statementCustom", "cashier/stat", "shop/cashier/list",
            "shop/cashier/addcheck", "shop/cashier/add", "shop/cashier/detail", "shop/cashier/edit", "shop/cashier/remove",
            "nameplateIntro", "msgservice/cashier/getNameplateList", "msgservice/cashier/openNameplate",
            "orderInfoByNumber4Refund", "refundCommit", "cashier/modifyInfo", "cashier/channelInfo", "cashier/feedbackType",
            "cashier/feedback");

    public OrderCashierApi(ApiStore store) {
        super(store, PATHS);
    }

    @Override
    public boolean handles(String path) {
        return path.startsWith(SELLER_ORDERS) || super.handles(path)
                || (path.startsWith(RECEIPT) && RECEIPT_PATHS.contains(path.substring(RECEIPT.length())));
    }

    @Override
    public ApiReply answer(ApiCall call, JsonObject user, JsonObject shop) {
        String path = call.getPath();
        switch (path) {
            case "/orders/lists":
            case "/orders/userLists":
                return orderList(call, shop, false);
            case "/orders/refundLists":
                return orderList(call, shop, true);
            case "/express/expresslist":
                return ApiReply.ok(store.get("expressCompanies"));
            case "/express/index":
                return tracking(call.param("postid"), call.param("express"));
            case "/shop/getAddressAll":
                return returnAddresses(shop);
            case "/shopuser/totalshopuser":
                return customerTotals(shop);
            case "/shopuser/getshopuser":
                return customerList(call, shop);
            case "/shopuser/getshopuserone":
                return customerDetail(shop, call.param("user_id"));
        }
        if (path.startsWith(RECEIPT)) {
            return receipts(call, user, shop, path.substring(RECEIPT.length()));
        }
        JsonObject order = store.find("orders", "order_id", call.param("order_no"));
        if (order == null && call.param("refund_no") != null) {
            for (JsonObject o : store.where("orders", "kind", "goods")) {
                if (o.has("refund") && call.param("refund_no").equals(str(o.getAsJsonObject("refund"), "refund_no"))) {
                    order = o;
                }
            }
        }
        boolean buyer = path.startsWith("/order/");
        String shopId = str(shop, "shop_id");
        if (order == null || !(shopId.equals(str(order, buyer ? "buyer_shop_id" : "shop_id"))
                || ("/orders/detail".equals(path) && shopId.equals(str(order, "buyer_shop_id"))))) {
            return ApiReply.error("300001", "订单不存在");
        }
        JsonObject refund = order.has("refund") ? order.getAsJsonObject("refund") : null;
        String now = ApiStore.format(System.currentTimeMillis(), TIME);
        switch (path) {
            case "/orders/detail":
            case "/order/detail":
                return ApiReply.ok(orderInfo(order));
            case "/orders/delivery":
            case "/orders/editWithoutDelivery":
                if (!"1".equals(str(order, "order_pay_status")) || !"0".equals(str(order, "order_delivery_status"))) {
                    return ApiReply.error("300002", "订单状态已变更，无法发货");
                }
                boolean logistics = path.endsWith("/delivery");
                order.addProperty("order_delivery_status", logistics ? "2" : "3");
                if (logistics) {
                    order.addProperty("order_delivery_no", call.param("order_delivery_no"));
                    order.addProperty("delivery_company_name", call.param("delivery_company_name"));
                    order.addProperty("delivery_company_code", call.param("delivery_company_code"));
                }
                order.addProperty("order_delivery_time", now);
                if (refund != null && "0".equals(str(refund, "refund_status"))) {
                    refund.addProperty("refund_status", "4");
                }
                return ApiReply.ok(orderInfo(order));
            case "/orders/editFreight":
                if (!"0".equals(str(order, "order_pay_status"))) {
                    return ApiReply.error("300003", "买家已付款，不能修改运费");
                }
                order.addProperty("freight", money(amount(call.getParams(), "order_freight_balance")));
                return ApiReply.ok("");
            case "/orders/editAddress":
                for (String field : new String[]{"receiver_name", "receiver_mobile", "receiver_province", "receiver_city",
                        "receiver_contry", "receiver_address", "id_num"}) {
                    if (call.param(field) != null && call.param(field).length() > 0) {
                        order.addProperty(field, call.param(field));
                    }
                }
                return ApiReply.ok("");
            case "/orders/close":
                if (order.has("order_status") && !"0".equals(str(order, "order_status")) || !"0".equals(str(order, "order_pay_status"))) {
                    return ApiReply.error("300004", "只能关闭未付款的订单");
                }
                order.addProperty("order_status", "2");
                order.addProperty("order_close_time", now);
                order.addProperty("order_seller_remark", "卖家关闭订单");
                return ApiReply.ok("");
            case "/orders/delete":
                if (!order.has("order_status") || "0".equals(str(order, "order_status"))) {
                    return ApiReply.error("300005", "进行中的订单不能删除");
                }
                order.addProperty("deleted", true);
                return ApiReply.ok("");
        }
        if (refund == null) {
            return ApiReply.error("300006", "退款单不存在");
        }
        String status = str(refund, "refund_status");
        String type = str(refund, "refund_type");
        switch (path) {
            case "/orders/refuseRefund":
                if (!"0".equals(status) && !"2".equals(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("refund_status", "4");
                refund.addProperty("reject_reason", call.param("reject_reason"));
                refund.addProperty("confirm_time", now);
                return ApiReply.ok("");
            case "/orders/agreeRefund":
                if (!"1".equals(type) || !"0".equals(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("refund_status", "1");
                refund.addProperty("address_id", call.param("address_id"));
                refund.addProperty("confirm_time", now);
                return ApiReply.ok("");
            case "/orders/confirmRefund":
                if (!("0".equals(type) && "0".equals(status)) && !"2".equals(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("refund_status", "7");
                refund.addProperty("refund_time", now);
                return ApiReply.ok("");
            case "/orders/remindRefundDelivery":
                if (!"1".equals(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("reminded", num(refund, "reminded") + 1);
                return ApiReply.ok("");
            case "/orders/deleteRefund":
            case "/order/deleteRefund":
                if (!Arrays.asList("3", "4", "6").contains(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty(buyer ? "buyer_deleted" : "deleted", true);
                return ApiReply.ok("");
            case "/order/cancelRefund":
                if (!Arrays.asList("0", "1", "2").contains(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("refund_status", "6");
                refund.addProperty("close_time", now);
                return ApiReply.ok("");
            case "/order/refundDelivery":
            case "/order/refundWithoutDelivery":
                if (!"1".equals(status)) {
                    return ApiReply.error("300007", "退款单状态已变更");
                }
                refund.addProperty("refund_status", "2");
                refund.addProperty("delivery_status", path.endsWith("refundDelivery") ? "1" : "0");
                refund.addProperty("delivery_no", call.param("delivery_no"));
                refund.addProperty("delivery_company_name", call.param("delivery_company_name"));
                refund.addProperty("delivery_company_code", call.param("delivery_company_code"));
                refund.addProperty("delivery_time", now);
                return ApiReply.ok(refund);
        }
        return null;
    }

    /** The shop's orders (or its refund orders), by tab status, buyer or search, a page at a time. */
    private ApiReply orderList(ApiCall call, JsonObject shop, boolean refunds) {
        String status = call.param("status");
        String customer = call.param("user_id");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : store.where("orders", "shop_id", str(shop, "shop_id"))) {
            JsonObject refund = order.has("refund") ? order.getAsJsonObject("refund") : null;
            JsonObject info = orderInfo(order);
            if (!"goods".equals(str(order, "kind")) || order.has("deleted")
                    || (refunds && (refund == null || refund.has("deleted")))
                    || (status != null && !status.equals(tabOf(order)))
                    || (customer != null && customer.length() > 0 && !customer.equals(str(order, "user_id")))
                    || !contains(str(info, "receiver_name"), call.param("search_uname"))
                    || !contains(str(info, "receiver_mobile"), call.param("search_mobile"))) {
                continue;
            }
            found.add(info);
        }
        JsonObject page = new JsonObject();
        page.add("datalist", page(found, call));
        return ApiReply.ok(page);
    }

    private static boolean contains(String value, String part) {
        return part == null || part.length() == 0 || (value != null && value.contains(part));
    }

    /** The list tab of an order: 0 to handle (paid, running), 1 unpaid, 2 finished, 3 closed. */
    private static String tabOf(JsonObject order) {
        if ("1".equals(str(order, "order_status"))) {
            return "2";
        }
        if ("2".equals(str(order, "order_status"))) {
            return "3";
        }
        return "1".equals(str(order, "order_pay_status")) ? "0" : "1";
    }

    private JsonArray page(List<JsonObject> records, ApiCall call) {
        int size = call.intParam("page_size", 10);
        int from = (call.intParam("page_num", 1) - 1) * size;
        JsonArray array = new JsonArray();
        for (int i = Math.max(from, 0); i < records.size() && i < from + size; i++) {
            array.add(records.get(i));
        }
        return array;
    }

    /** An order as the app reads it: state from the record, goods, sums and buyer worked out. */
    private JsonObject orderInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        JsonObject goods = store.find("goods", "goods_id", str(order, "goods_id"));
        JsonObject buyer = store.find("customers", "user_id", str(order, "user_id"));
        double price = amount(goods, "price");
        double total = amount(order, "amount");
        double freight = amount(order, "freight");
        boolean paid = !"0".equals(str(order, "order_pay_status"));
        info.addProperty("order_no", str(order, "order_id"));
        info.addProperty("shop_id", str(order, "shop_id"));
        info.addProperty("sell_shop_id", str(order, "shop_id"));
        info.addProperty("order_type", "0");
        info.addProperty("is_delivery", "1");
        info.addProperty("user_id", str(order, "user_id"));
        info.addProperty("order_create_time", ApiStore.format(num(order, "time"), TIME));
        info.addProperty("order_goods_balance", money(total));
        info.addProperty("order_freight_balance", money(freight));
        info.addProperty("order_balance", money(total + freight));
        info.addProperty("order_pay_balance", paid ? money(total + freight) : "0.00");
        info.addProperty("order_income_balance", money(total + freight));
        info.addProperty("order_payment_name", paid ? "微信支付" : "");
        info.addProperty("order_pay_time", paid ? ApiStore.format(num(order, "time"), TIME) : "");
        for (String field : new String[]{"order_status", "order_pay_status", "order_delivery_status", "confirm_receipt_status"}) {
            info.addProperty(field, str(order, field) == null ? "0" : str(order, field));
        }
        String[][] receiver = {{"receiver_name", "nick_name"}, {"receiver_mobile", "mobile"}, {"receiver_province", "province"},
                {"receiver_city", "city"}, {"receiver_contry", "area"}, {"receiver_address", "address"}};
        for (String[] field : receiver) {
            info.addProperty(field[0], order.has(field[0]) ? str(order, field[0]) : str(buyer, field[1]));
        }
        info.addProperty("receiver_nickname", str(buyer, "wechat_id"));
        for (String field : new String[]{"id_num", "order_delivery_no", "delivery_company_name", "delivery_company_code",
                "order_delivery_time", "order_close_time", "order_seller_remark", "order_buyer_remark", "buyer_shop_id", "other_info"}) {
            if (order.has(field)) {
                info.add(field, order.get(field));
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("order_no", str(order, "order_id"));
        detail.addProperty("goods_id", str(goods, "goods_id"));
        detail.addProperty("goods_title", str(goods, "title"));
        detail.addProperty("goods_index_image", "");
        detail.addProperty("unit_price", money(price));
        detail.addProperty("sku_quantity", String.valueOf(price > 0 ? Math.round(total / price) : 1));
        detail.addProperty("income_total", money(total));
        if (order.has("refund")) {
            JsonObject refund = order.getAsJsonObject("refund").deepCopy();
            refund.addProperty("order_no", str(order, "order_id"));
            refund.addProperty("goods_pay_balance", money(total));
            refund.addProperty("create_time", ApiStore.format(num(refund, "time"), TIME));
            refund.remove("time");
            refund.remove("minutes_ago");
            info.add("refund_info", refund);
            detail.add("refund_info", refund);
        }
        JsonArray details = new JsonArray();
        details.add(detail);
        info.add("order_details", details);
        return info;
    }

    /** The courier's trace of a waybill: the trace of the order shipped with it. */
    private ApiReply tracking(String deliveryNo, String companyCode) {
        JsonObject express = new JsonObject();
        JsonArray lines = new JsonArray();
        for (JsonObject order : store.where("orders", "order_delivery_no", deliveryNo)) {
            if (companyCode != null && companyCode.equals(str(order, "delivery_company_code")) && order.has("traces")) {
                for (JsonElement e : order.getAsJsonArray("traces")) {
                    JsonObject trace = e.getAsJsonObject();
                    JsonObject line = new JsonObject();
                    line.addProperty("context", str(trace, "context"));
                    line.addProperty("time", ApiStore.format(num(trace, "time"), TIME));
                    lines.add(line);
                }
                express.addProperty("express_title", str(order, "delivery_company_name"));
            }
        }
        express.add("express_data", lines);
        return ApiReply.ok(express);
    }

    /** The shop's own address is where buyers send goods back. */
    private ApiReply returnAddresses(JsonObject shop) {
        JsonObject address = new JsonObject();
        address.addProperty("address_id", "A" + str(shop, "shop_id"));
        address.addProperty("province_name", str(shop, "province"));
        address.addProperty("city_name", str(shop, "city"));
        address.addProperty("zone_name", str(shop, "area"));
        address.addProperty("address", str(shop, "street_address"));
        address.addProperty("nickname", str(shop, "title"));
        address.addProperty("mobile", str(shop, "phone"));
        JsonArray list = new JsonArray();
        list.add(address);
        return ApiReply.ok(list);
    }

    private List<JsonObject> customersOf(JsonObject shop) {
        return store.where("customers", "shop_id", str(shop, "shop_id"));
    }

    /** Customers: all, from WeChat (channel -1), new today and this week. */
    private ApiReply customerTotals(JsonObject shop) {
        int wechat = 0;
        int today = 0;
        int week = 0;
        for (JsonObject customer : customersOf(shop)) {
            wechat += "-1".equals(str(customer, "channel")) ? 1 : 0;
            today += num(customer, "time") >= ApiStore.dayStart(0) ? 1 : 0;
            week += num(customer, "time") >= ApiStore.dayStart(-6) ? 1 : 0;
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("all", String.valueOf(customersOf(shop).size()));
        totals.addProperty("wechat", String.valueOf(wechat));
        totals.addProperty("today", String.valueOf(today));
        totals.addProperty("week", String.valueOf(week));
        return ApiReply.ok(totals);
    }

    private ApiReply customerList(ApiCall call, JsonObject shop) {
        String channel = call.param("channel");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject customer : customersOf(shop)) {
            boolean other = !"-1".equals(str(customer, "channel"));
            if ((channel == null || channel.length() == 0 || channel.equals(str(customer, "channel"))
                    || ("-3".equals(channel) && other))
                    && contains(str(customer, "nick_name"), call.param("nick"))
                    && contains(str(customer, "mobile"), call.param("mobile"))
                    && inPeriod(num(customer, "time"), call.param("start_time"), call.param("end_time"))) {
                found.add(customerInfo(customer));
            }
        }
        JsonObject page = new JsonObject();
        page.add("datalist", page(found, call));
        return ApiReply.ok(page);
    }

    /** Start and end come as "yyyy-M-d HH:mm:ss". */
    private static boolean inPeriod(long time, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA);
        try {
            return (start == null || start.length() == 0 || time >= format.parse(start).getTime())
                    && (end == null || end.length() == 0 || time <= format.parse(end).getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    private ApiReply customerDetail(JsonObject shop, String userId) {
        JsonObject customer = store.find("customers", "user_id", userId);
        if (customer == null || !str(shop, "shop_id").equals(str(customer, "shop_id"))) {
            return ApiReply.error("300101", "客户不存在");
        }
        JsonObject detail = customerInfo(customer);
        detail.addProperty("order_sum_quantity", str(detail, "order_total_quantity"));
        detail.addProperty("order_sum_amount", str(detail, "order_total_amount"));
        detail.addProperty("address", str(customer, "province") + str(customer, "city") + str(customer, "area")
                + str(customer, "address"));
        return ApiReply.ok(detail);
    }

    /** A customer with the count and sum of the paid orders placed. */
    private JsonObject customerInfo(JsonObject customer) {
        JsonObject info = customer.deepCopy();
        int count = 0;
        double sum = 0;
        for (JsonObject order : store.where("orders", "user_id", str(customer, "user_id"))) {
            if ("1".equals(str(order, "order_pay_status"))) {
                count++;
                sum += amount(order, "amount") + amount(order, "freight");
            }
        }
        info.addProperty("order_total_quantity", String.valueOf(count));
        info.addProperty("order_total_amount", money(sum));
        info.addProperty("ctime", ApiStore.format(num(customer, "time"), TIME));
        info.remove("time");
        info.remove("minutes_ago");
        return info;
    }

    /** Receipts (orders of kind "receipt"), their payment requests, statements, cashier accounts and the cashier's own pages. */
    private ApiReply receipts(ApiCall call, JsonObject user, JsonObject shop, String path) {
        boolean cashier = path.startsWith("cashier/");
        switch (path) {
            case "tradeLimit":
            case "cashier/tradeLimit":
                return tradeLimit(shop, call.param("balance") == null ? 0 : Double.parseDouble(call.param("balance")));
            case "setAmount":
            case "cashier/setAmount":
                return newPayment(user, shop, call.param("pay_amount"), null);
            case "scan":
            case "cashier/scan":
                return scan(user, shop, call.param("qrcode"), call.param("pay_amount"));
            case "payStatus":
            case "cashier/payStatus":
                JsonObject payment = store.find("receiptPayments", "payment_no", call.param("payment_no"));
                if (payment == null || !str(shop, "shop_id").equals(str(payment, "shop_id"))) {
                    return ApiReply.error("400002", "收款单不存在");
                }
                return ApiReply.ok(paymentInfo(payment, shop));
            case "noticeRaiseLimit":
                JsonObject notices = new JsonObject();
                notices.add("notices", "1".equals(str(shop, "limit_raised")) ? new JsonArray() : store.get("limitNotices"));
                return ApiReply.ok(notices);
            case "orderList":
                return gatheringList(call, user, shop);
            case "billDetail":
                return billDetail(shop, call.param("bill_biz_id"));
            case "orderMail":
                return orderMail(call, shop);
            case "assist/pageInfo":
                JsonObject assist = new JsonObject();
                assist.addProperty("mailAddress", str(shop, "statement_mail"));
                assist.addProperty("cycle", str(shop, "statement_cycle") == null ? "0" : str(shop, "statement_cycle"));
                return ApiReply.ok(assist);
            case "assist/statementCustom":
                return statementCustom(call, shop);
            case "cashier/stat":
                return cashStatistic(user, shop, call.param("type"));
            case "shop/cashier/list":
                JsonArray cashiers = new JsonArray();
                for (JsonObject member : store.where("users", "shop_id", str(shop, "shop_id"))) {
                    cashiers.add(cashierInfo(member, shop));
                }
                return ApiReply.ok(cashiers);
            case "shop/cashier/addcheck":
                JsonObject check = new JsonObject();
                check.addProperty("shopSn", str(shop, "phone"));
                return ApiReply.ok(check);
            case "shop/cashier/add":
                return addCashier(call, shop);
            case "msgservice/cashier/getNameplateList":
                return nameplates(user, shop);
            case "msgservice/cashier/openNameplate":
                return openNameplate(user, shop, call.param("nameplateCode"), call.intParam("isOpen", 0));
            case "nameplateIntro":
                return ApiReply.ok(store.get("receiptMaterials"));
            case "orderInfoByNumber4Refund":
            case "refundCommit":
                return refund(shop, call.param("number"), path.equals("refundCommit"));
            case "cashier/modifyInfo":
                return modifyCashier(call, user);
            case "cashier/channelInfo":
                return cashierChannel(user, shop, call.param("channel"));
            case "cashier/feedbackType":
                return ApiReply.ok(store.get("feedbackTypes"));
            case "cashier/feedback":
                JsonObject feedback = new JsonObject();
                feedback.addProperty("wid", str(user, "wid"));
                for (String key : new String[]{"mail_type", "content", "phone", "shop_name"}) {
                    feedback.addProperty(key, call.param(key));
                }
                if (call.element("imgurl") != null) {
                    feedback.add("imgurl", call.element("imgurl"));
                }
                store.get("feedbacks").getAsJsonArray().add(feedback);
                return ApiReply.ok("");
        }
        JsonObject member = store.find("users", "cashierId", call.param("cashierId"));
        if (member == null || !str(shop, "shop_id").equals(str(member, "shop_id")) || cashier) {
            return ApiReply.error("400301", "收银员不存在");
        }
        switch (path) {
            case "shop/cashier/detail":
                return ApiReply.ok(cashierInfo(member, shop));
            case "shop/cashier/edit":
                member.addProperty("nickname", call.param("nickname"));
                if (call.param("passwd") != null && call.param("passwd").length() > 0) {
                    member.addProperty("passwd", call.param("passwd"));
                }
                return ApiReply.ok("");
            case "shop/cashier/remove":
                if (str(member, "token") != null) {
                    store.endSession(str(member, "token"));
                }
                store.remove("users", member);
                return ApiReply.ok("");
        }
        return null;
    }

    /** A single receipt may not pass the shop's limit; the answer offers to raise it. */
    private ApiReply tradeLimit(JsonObject shop, double balance) {
        double limit = amount(shop, "receipt_limit");
        if (limit > 0 && balance > limit) {
            JsonObject info = store.get("limitPrompt").getAsJsonObject().deepCopy();
            info.addProperty("title", "单笔收款不能超过" + money(limit) + "元");
            return ApiReply.error("400101", str(info, "title"), info);
        }
        return ApiReply.ok(new JsonObject());
    }

    /** A payment request of the shop (by its cashier, if one asks): the payer pays it by the code, or is charged by his own code. */
    private ApiReply newPayment(JsonObject user, JsonObject shop, String payAmount, String payerCode) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_no", "P" + System.currentTimeMillis() + store.randomHex(4));
        payment.addProperty("shop_id", str(shop, "shop_id"));
        if (str(user, "cashierId") != null) {
            payment.addProperty("cashierId", str(user, "cashierId"));
        }
        if (payAmount != null && Double.parseDouble(payAmount) > 0) {
            payment.addProperty("pay_amount", money(Double.parseDouble(payAmount)));
        }
        if (payerCode != null) {
            payment.addProperty("qrcode", payerCode);
        }
        payment.addProperty("payment_status", "0");
        payment.addProperty("time", System.currentTimeMillis());
        store.get("receiptPayments").getAsJsonArray().add(payment);
        return ApiReply.ok(paymentInfo(payment, shop));
    }

    /** A payer's code is 18 digits, 10-15 for WeChat, 25-30 for Alipay; no payment service answers here, so the charge stays unpaid. */
    private ApiReply scan(JsonObject user, JsonObject shop, String code, String payAmount) {
        int head = code != null && code.matches("\\d{18}") ? Integer.parseInt(code.substring(0, 2)) : 0;
        if (!(head >= 10 && head <= 15) && !(head >= 25 && head <= 30)) {
            return ApiReply.error("400001", "付款码无效，请顾客刷新付款码后重新扫码");
        }
        return newPayment(user, shop, payAmount, code);
    }

    private JsonObject paymentInfo(JsonObject payment, JsonObject shop) {
        JsonObject info = new JsonObject();
        info.addProperty("payment_no", str(payment, "payment_no"));
        info.addProperty("payment_status", str(payment, "payment_status"));
        info.addProperty("url", "pay:" + str(payment, "payment_no"));
        info.addProperty("logo", str(shop, "logo"));
        if (payment.has("pay_amount")) {
            info.addProperty("pay_amount", str(payment, "pay_amount"));
        }
        info.add("payment_list", store.get("payChannels"));
        info.add("material", store.get("receiptCardOffer"));
        return info;
    }

    private List<JsonObject> receiptsOf(JsonObject user, JsonObject shop) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject order : store.where("orders", "shop_id", str(shop, "shop_id"))) {
            if ("receipt".equals(str(order, "kind")) && num(order, "time") <= System.currentTimeMillis()
                    && (num(user, "role") != 2 || str(user, "cashierId").equals(str(order, "cashierId")))) {
                found.add(order);
            }
        }
        java.util.Collections.sort(found, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "time"), num(a, "time"));
            }
        });
        return found;
    }

    /** Receipt records newest first, ten a page, each day led by its total (flag 2). */
    private ApiReply gatheringList(ApiCall call, JsonObject user, JsonObject shop) {
        List<JsonObject> receipts = receiptsOf(user, shop);
        int size = 10;
        int pageNumber = call.intParam("pageNumber", 1);
        JsonArray rows = new JsonArray();
        String lastDay = call.param("last_day");
        for (int i = (pageNumber - 1) * size; i >= 0 && i < receipts.size() && i < pageNumber * size; i++) {
            JsonObject receipt = receipts.get(i);
            String day = ApiStore.format(num(receipt, "time"), "yyyy-MM-dd");
            if (!day.equals(lastDay)) {
                double sum = 0;
                int count = 0;
                for (JsonObject other : receipts) {
                    if (day.equals(ApiStore.format(num(other, "time"), "yyyy-MM-dd"))) {
                        sum += amount(other, "amount");
                        count++;
                    }
                }
                JsonObject head = new JsonObject();
                head.addProperty("flag", "2");
                head.addProperty("status", day);
                head.addProperty("order_balance", money(sum));
                head.addProperty("order_num", String.valueOf(count));
                rows.add(head);
                lastDay = day;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(receipt, "order_id"));
            row.addProperty("flag", "1");
            row.addProperty("desc", str(receipt, "channel"));
            row.addProperty("create_time", ApiStore.format(num(receipt, "time"), TIME));
            row.addProperty("order_balance", str(receipt, "amount"));
            row.addProperty("bill_type", "13");
            row.addProperty("order_no", str(receipt, "order_id"));
            row.addProperty("img", "");
            if (receipt.has("refund_amount")) {
                row.addProperty("refund_amount", "已退款 ¥" + str(receipt, "refund_amount"));
            }
            rows.add(row);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current", pageNumber);
        pagination.addProperty("total_items", String.valueOf(receipts.size()));
        pagination.addProperty("page_size", size);
        pagination.addProperty("last_day", lastDay);
        JsonObject page = new JsonObject();
        page.add("data", rows);
        page.add("pagination", pagination);
        return ApiReply.ok(page);
    }

    private ApiReply billDetail(JsonObject shop, String orderId) {
        JsonObject receipt = store.find("orders", "order_id", orderId);
        if (receipt == null || !"receipt".equals(str(receipt, "kind")) || !str(shop, "shop_id").equals(str(receipt, "shop_id"))) {
            return ApiReply.error("400201", "账单不存在");
        }
        JsonObject cashier = store.find("users", "cashierId", str(receipt, "cashierId"));
        String[][] fields = {{"收款金额", "¥" + str(receipt, "amount")}, {"支付方式", str(receipt, "channel")},
                {"收款方式", str(receipt, "source")}, {"收款时间", ApiStore.format(num(receipt, "time"), TIME)},
                {"收银员", cashier == null ? "店主" : str(cashier, "nickname")}, {"订单号", orderId}};
        JsonArray contains = new JsonArray();
        for (String[] field : fields) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 0);
            item.addProperty("name", field[0]);
            item.addProperty("value", field[1]);
            contains.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.add("contains", contains);
        return ApiReply.ok(detail);
    }

    /** A statement of the days asked for is queued for the mailbox. */
    private ApiReply orderMail(ApiCall call, JsonObject shop) {
        JsonObject mail = new JsonObject();
        mail.addProperty("shop_id", str(shop, "shop_id"));
        mail.addProperty("email", call.param("email"));
        mail.addProperty("startDay", call.param("startDay"));
        mail.addProperty("endDay", call.param("endDay"));
        store.get("statementMails").getAsJsonArray().add(mail);
        JsonObject info = new JsonObject();
        info.addProperty("title", "对账单将发送至" + call.param("email") + "，请注意查收");
        JsonArray actions = new JsonArray();
        JsonObject ok = new JsonObject();
        ok.addProperty("text", "我知道了");
        actions.add(ok);
        info.add("actionItems", actions);
        return ApiReply.ok(info);
    }

    /** The statement mailbox: a code is mailed, the code binds the box; the cycle needs a bound box. */
    private ApiReply statementCustom(ApiCall call, JsonObject shop) {
        String email = call.param("email");
        JsonObject answer = new JsonObject();
        switch (String.valueOf(call.param("bizType"))) {
            case "email":
                store.sendCode(email);
                answer.addProperty("mxId", "MX" + str(shop, "shop_id"));
                answer.addProperty("email", email);
                return ApiReply.ok(answer);
            case "emailVcode":
                if (!("MX" + str(shop, "shop_id")).equals(call.param("mxId")) || !store.checkCode(email, call.param("vcode"))) {
                    return ApiReply.error("100002", "验证码错误，请重新输入");
                }
                shop.addProperty("statement_mail", email);
                answer.addProperty("mxId", call.param("mxId"));
                answer.addProperty("email", email);
                return ApiReply.ok(answer);
            case "emailCycle":
                if (str(shop, "statement_mail") == null) {
                    return ApiReply.error("400401", "请先绑定邮箱");
                }
                shop.addProperty("statement_cycle", call.param("cycle"));
                answer.addProperty("title", "设置成功");
                return ApiReply.ok(answer);
            case "emailTips":
                return ApiReply.ok(store.get("mailTips"));
        }
        return ApiReply.error("400402", "不支持的设置");
    }

    /** Trades, channels, sources and income of the receipts per day (week, month) or per month (year). */
    private ApiReply cashStatistic(JsonObject user, JsonObject shop, String type) {
        boolean year = "nearly_a_year".equals(type);
        int points = year ? 12 : "nearly_a_month".equals(type) ? 30 : 7;
        long[] starts = new long[points + 1];
        for (int i = 0; i <= points; i++) {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTimeInMillis(year ? ApiStore.monthStart() : ApiStore.dayStart(0));
            calendar.add(year ? java.util.Calendar.MONTH : java.util.Calendar.DAY_OF_MONTH, i - points + 1);
            starts[i] = calendar.getTimeInMillis();
        }
        List<JsonObject> receipts = new ArrayList<JsonObject>();
        for (JsonObject receipt : receiptsOf(user, shop)) {
            if (num(receipt, "time") >= starts[0]) {
                receipts.add(receipt);
            }
        }
        JsonArray items = new JsonArray();
        items.add(statItem(receipts, starts, null, "交易明细", false));
        items.add(statItem(receipts, starts, "channel", "渠道", false));
        items.add(statItem(receipts, starts, "source", "来源", false));
        items.add(statItem(receipts, starts, null, "收入", true));
        return ApiReply.ok(items);
    }

    private JsonObject statItem(List<JsonObject> receipts, long[] starts, String groupBy, String title, boolean income) {
        List<String> groups = new ArrayList<String>();
        for (JsonObject receipt : receipts) {
            String group = groupBy == null ? title : str(receipt, groupBy);
            if (!groups.contains(group)) {
                groups.add(group);
            }
        }
        JsonArray xvals = new JsonArray();
        JsonArray yVals = new JsonArray();
        JsonArray popData = new JsonArray();
        JsonArray listData = new JsonArray();
        listData.add(pair(title, null, null));
        for (String group : groups) {
            yVals.add(new JsonArray());
        }
        for (int i = 0; i + 1 < starts.length; i++) {
            xvals.add(ApiStore.format(starts[i], "yyyy年MM月dd日"));
            JsonArray pop = new JsonArray();
            for (int g = 0; g < groups.size(); g++) {
                double sum = 0;
                int count = 0;
                for (JsonObject receipt : receipts) {
                    if (num(receipt, "time") >= starts[i] && num(receipt, "time") < starts[i + 1]
                            && groups.get(g).equals(groupBy == null ? title : str(receipt, groupBy))) {
                        sum += amount(receipt, "amount");
                        count++;
                    }
                }
                yVals.get(g).getAsJsonArray().add(income ? sum : count);
                pop.add(pair(groups.get(g), income ? "¥" + money(sum) : count + "笔", null));
            }
            popData.add(pop);
        }
        for (String group : groups) {
            double sum = 0;
            int count = 0;
            for (JsonObject receipt : receipts) {
                if (group.equals(groupBy == null ? title : str(receipt, groupBy))) {
                    sum += amount(receipt, "amount");
                    count++;
                }
            }
            listData.add(pair(groupBy == null ? (income ? "收入合计" : "交易合计") : group, "¥" + money(sum), count + "笔"));
        }
        JsonObject item = new JsonObject();
        item.add("xvals", xvals);
        item.add("yVals", yVals);
        item.add("popData", popData);
        item.add("listData", listData);
        return item;
    }

    private static JsonObject pair(String title, String value, String descript) {
        JsonObject pair = new JsonObject();
        pair.addProperty("title", title);
        pair.addProperty("value", value);
        pair.addProperty("descript", descript);
        return pair;
    }

    /** The shop's people as the cashier list shows them: the owner (role 1) and the cashiers (role 2). */
    private JsonObject cashierInfo(JsonObject member, JsonObject shop) {
        JsonObject cashier = new JsonObject();
        cashier.addProperty("cashierId", num(member, "role") == 2 ? str(member, "cashierId") : "");
        cashier.addProperty("shopId", str(shop, "shop_id"));
        cashier.addProperty("nickname", str(member, "nickname"));
        cashier.addProperty("shopSn", str(shop, "phone"));
        cashier.addProperty("cashierSn", str(member, "cashierSn"));
        cashier.addProperty("role", num(member, "role"));
        cashier.addProperty("avatar", str(member, "avatar"));
        return cashier;
    }

    private ApiReply addCashier(ApiCall call, JsonObject shop) {
        String sn = call.param("cashierSn");
        for (JsonObject member : store.where("users", "shop_id", str(shop, "shop_id"))) {
            if (sn != null && sn.equals(str(member, "cashierSn"))) {
                return ApiReply.error("400302", "收银员编号已存在");
            }
        }
        int n = 30001;
        while (store.find("users", "cashierId", String.valueOf(n)) != null) {
            n++;
        }
        JsonObject member = new JsonObject();
        member.addProperty("wid", String.valueOf(n + 10000));
        member.addProperty("role", 2);
        member.addProperty("shop_id", str(shop, "shop_id"));
        member.addProperty("cashierId", String.valueOf(n));
        member.addProperty("cashierSn", sn);
        member.addProperty("passwd", call.param("passwd"));
        member.addProperty("nickname", call.param("nickname"));
        member.addProperty("avatar", "");
        store.get("users").getAsJsonArray().add(member);
        return ApiReply.ok(cashierInfo(member, shop));
    }

    /** The shop's receipt stands; each says whether it reads payments out to the asking person. */
    private ApiReply nameplates(JsonObject user, JsonObject shop) {
        String listener = str(user, num(user, "role") == 2 ? "cashierId" : "wid");
        JsonArray list = new JsonArray();
        for (JsonObject plate : store.where("nameplates", "shop_id", str(shop, "shop_id"))) {
            JsonObject voice = new JsonObject();
            voice.addProperty("nameplateNo", str(plate, "nameplateNo"));
            voice.addProperty("isOpen", plate.getAsJsonArray("listeners").contains(new com.google.gson.JsonPrimitive(listener)) ? 1 : 0);
            list.add(voice);
        }
        JsonObject voices = new JsonObject();
        voices.add("mxdQrCodeList", list);
        return ApiReply.ok(voices);
    }

    private ApiReply openNameplate(JsonObject user, JsonObject shop, String code, int open) {
        JsonObject plate = store.find("nameplates", "nameplateNo", code);
        if (plate == null || !str(shop, "shop_id").equals(str(plate, "shop_id"))) {
            return ApiReply.error("400501", "台卡不存在");
        }
        com.google.gson.JsonPrimitive listener = new com.google.gson.JsonPrimitive(str(user, num(user, "role") == 2 ? "cashierId" : "wid"));
        plate.getAsJsonArray("listeners").remove(listener);
        if (open == 1) {
            plate.getAsJsonArray("listeners").add(listener);
        }
        return ApiReply.ok(new JsonObject());
    }

    /** A receipt found by its number can be refunded only through the payment service, which this stand-in does not have. */
    private ApiReply refund(JsonObject shop, String number, boolean commit) {
        JsonObject receipt = store.find("orders", "order_id", number);
        if (receipt == null || !"receipt".equals(str(receipt, "kind")) || !str(shop, "shop_id").equals(str(receipt, "shop_id"))) {
            return ApiReply.error("400601", "未找到该笔收款订单");
        }
        if (commit) {
            return ApiReply.error("400602", "支付通道暂不可用，退款未受理");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("number", number);
        detail.addProperty("orderAmount", amount(receipt, "amount"));
        return ApiReply.ok(detail);
    }

    private ApiReply modifyCashier(ApiCall call, JsonObject user) {
        if (num(user, "role") != 2) {
            return ApiReply.error("400301", "收银员不存在");
        }
        String act = String.valueOf(call.param("act"));
        if ("passwd".equals(act)) {
            if (!String.valueOf(call.param("passwdOld")).equals(str(user, "passwd"))) {
                return ApiReply.error("100008", "原密码错误");
            }
            user.addProperty("passwd", call.param("passwdNew"));
        } else if ("nickname".equals(act) || "avatar".equals(act)) {
            user.addProperty(act, call.param(act));
        } else {
            return ApiReply.error("400402", "不支持的设置");
        }
        return ApiReply.ok("");
    }

    /** The cashier's pages: "My" carries the cashier, "ShopInfo" the shop; other channels are plain page data. */
    private ApiReply cashierChannel(JsonObject user, JsonObject shop, String channel) {
        JsonElement page = store.keyed("cashierChannels", channel);
        if ("My".equals(channel)) {
            JsonObject my = page.getAsJsonObject().deepCopy();
            my.add("cashierInfo", cashierInfo(user, shop));
            return ApiReply.ok(my);
        }
        if ("ShopInfo".equals(channel)) {
            String[][] rows = {{"店铺名称", str(shop, "title")}, {"店铺电话", str(shop, "phone")},
                    {"店铺地址", str(shop, "province") + str(shop, "city") + str(shop, "area") + str(shop, "street_address")}};
            JsonArray list = new JsonArray();
            for (String[] row : rows) {
                JsonObject item = new JsonObject();
                item.addProperty("title", row[0]);
                item.addProperty("subtitle", row[1]);
                list.add(item);
            }
            return ApiReply.ok(list);
        }
        return ApiReply.ok(page);
    }
}
