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
public class OrderCashierApi implements AreaApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SELLER_ORDERS = "/orders/";
    private static final List<String> PATHS = Arrays.asList("/order/detail", "/order/cancelRefund", "/order/deleteRefund",
            "/order/refundDelivery", "/order/refundWithoutDelivery", "/express/expresslist", "/express/index",
            "/shop/getAddressAll", "/shopuser/totalshopuser", "/shopuser/getshopuser", "/shopuser/getshopuserone");

    private final ApiStore store;

    public OrderCashierApi(ApiStore store) {
        this.store = store;
    }

    @Override
    public boolean handles(String path) {
        return path.startsWith(SELLER_ORDERS) || PATHS.contains(path);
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
                return tracking(call.param("post_id"), call.param("express"));
            case "/shop/getAddressAll":
                return returnAddresses(shop);
            case "/shopuser/totalshopuser":
                return customerTotals(shop);
            case "/shopuser/getshopuser":
                return customerList(call, shop);
            case "/shopuser/getshopuserone":
                return customerDetail(shop, call.param("user_id"));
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
                if (!"0".equals(str(order, "order_status")) || !"0".equals(str(order, "order_pay_status"))) {
                    return ApiReply.error("300004", "只能关闭未付款的订单");
                }
                order.addProperty("order_status", "2");
                order.addProperty("order_close_time", now);
                order.addProperty("order_seller_remark", "卖家关闭订单");
                return ApiReply.ok("");
            case "/orders/delete":
                if ("0".equals(str(order, "order_status"))) {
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
                "order_delivery_time", "order_close_time", "order_seller_remark", "order_buyer_remark", "buyer_shop_id"}) {
            if (order.has(field)) {
                info.add(field, order.get(field));
            }
        }
        JsonObject detail = new JsonObject();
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
}
