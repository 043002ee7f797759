// Test/dev stand-in of the treasure app's REST API (not product code): prize orders, real name, phone change, bank cards and order messages.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The treasure buyer's orders are the "buyerOrders" records of a buyer (wid); prize orders (type 7) hold a won
 * treasure goods item ("treasureGoods", sku = the period), shipped to the address the winner gives, and are born
 * paid (the period paid for them). Other orders' detail and waybill paths go on to the seller's
 * {@link OrderCashierApi}, so register this area after it. Bank cards and payment passwords are the "bankCards"
 * and "wallets" records of {@link AccountWalletApi}. The order messages add the buyer's "result" list to the shop's
 * message reply of {@link AccountWalletApi}, so register this area after that one as well. A buyer whose record
 * has "risk_check" places an order only with the code of a captcha ("captchas", served at "riskCaptcha").
 */
public class IndAccountOrderApi extends AreaApi {

    private static final List<String> PATHS = Arrays.asList("/v2/order/split", "/v2/order/add", "/order/list",
            "/order/cancel", "/order/confirmReceipt", "/order/delete", "/order/extendReceipt", "/order/remindDelivery",
            "/orders/detail", "/express/index", "/appraise/appraiseAdd", "/account/getRiskInfo", "/account/checkRisk",
            "/v2/account/checkCode", "/account/checkMobileByWid", "/v2/account/editMobile",
            "/v2/account/getBindBankCardList", "/v2/account/deleteBindBankCard", "/account/getWithdrawList", "/info/bankList",
            "/v2/account/addWithdrawAlipay", "/v2/account/addWithdrawBankCard", "/message/getmessageall",
            "/v2/account/sendBankCardCode", "/v2/account/addBindBankCard", "/v2/account/checkRiskIdentityCard",
            "/v2/account/checkBindBankCardIdentityCard");

    private final AreaApi sellerOrders;
    private final AreaApi sellerMessages;

    public IndAccountOrderApi(ApiStore store) {
        super(store, PATHS);
        this.sellerOrders = new OrderCashierApi(store);
        this.sellerMessages = new AccountWalletApi(store);
    }

    @Override
    public ApiReply answer(ApiCall call, JsonObject user, JsonObject shop) {
        String path = call.getPath();
        switch (path) {
            case "/v2/order/split":
                return split(call);
            case "/v2/order/add":
                return addOrder(call, user);
            case "/order/list":
                return orderList(call, user);
            case "/express/index":
                JsonObject shipped = store.find("buyerOrders", "order_delivery_no", call.param("postid"));
                return shipped == null ? sellerOrders.answer(call, user, shop) : ApiReply.ok(tracking(shipped));
            case "/account/getRiskInfo":
                if (str(user, "idNo") == null) {
                    return ApiReply.error("201002", "您还未进行实名认证");
                }
                JsonObject risk = new JsonObject();
                risk.addProperty("wid", str(user, "wid"));
                risk.addProperty("idname", str(user, "name"));
                risk.addProperty("idnum", str(user, "idNo"));
                return ApiReply.ok(risk);
            case "/account/checkRisk":
                return checkRealName(call, user);
            case "/v2/account/checkCode":
                return store.checkCode(call.param("mobile"), call.param("code")) ? ApiReply.ok("")
                        : ApiReply.error("100002", "验证码错误，请重新输入");
            case "/account/checkMobileByWid":
                JsonObject owner = store.find("users", "mobile", call.param("mobile"));
                return owner != null ? ApiReply.error("100005", "该手机号已被其他账号绑定") : ApiReply.ok("");
            case "/v2/account/editMobile":
                if (!store.checkCode(call.param("mobile"), call.param("code"))) {
                    return ApiReply.error("100002", "验证码错误，请重新输入");
                }
                user.addProperty("mobile", call.param("mobile"));
                return ApiReply.ok("");
            case "/v2/account/getBindBankCardList":
                return ApiReply.ok(cards(user));
            case "/v2/account/deleteBindBankCard":
                return deleteCard(call, user);
            case "/account/getWithdrawList":
                JsonObject ways = new JsonObject();
                ways.add("list", store.get("withdrawWays"));
                return ApiReply.ok(ways);
            case "/info/bankList":
                JsonObject banks = new JsonObject();
                banks.add("datalist", store.get("banks"));
                return ApiReply.ok(banks);
            case "/v2/account/addWithdrawAlipay":
            case "/v2/account/addWithdrawBankCard":
                return bindWithdrawAccount(call, user, path.endsWith("Alipay"));
            case "/v2/account/sendBankCardCode":
            case "/v2/account/addBindBankCard":
                return addCard(call, user, path.endsWith("Code"));
            case "/v2/account/checkRiskIdentityCard":
                return String.valueOf(call.param("identity_card")).equals(str(user, "idNo")) ? ApiReply.ok("")
                        : ApiReply.error("100203", "身份证号与实名信息不一致");
            case "/v2/account/checkBindBankCardIdentityCard":
                JsonObject card = store.find("bankCards", "card_id", call.param("card_id"));
                return card != null && str(user, "wid").equals(str(card, "wid"))
                        && String.valueOf(call.param("identity_card")).equals(str(card, "enc_card_no")) ? ApiReply.ok("")
                        : ApiReply.error("100204", "银行卡号与绑定的银行卡不一致");
            case "/message/getmessageall":
                ApiReply shopMessages = sellerMessages.answer(call, user, shop);
                return (shopMessages == null ? ApiReply.ok(JsonNull.INSTANCE) : shopMessages).withFields(orderMessages(call, user));
        }
        JsonObject order = store.find("buyerOrders", "order_no", call.param("order_no"));
        if (order == null && "/orders/detail".equals(path)) {
            return sellerOrders.answer(call, user, shop);
        }
        if (order == null || !str(user, "wid").equals(str(order, "wid"))) {
            return ApiReply.error("300001", "订单不存在");
        }
        String now = ApiStore.format(System.currentTimeMillis(), TIME);
        switch (path) {
            case "/orders/detail":
                JsonObject detail = order.deepCopy();
                detail.addProperty("current_time", now);
                return ApiReply.ok(detail);
            case "/order/cancel":
                if (!"0".equals(str(order, "order_status")) || !"0".equals(str(order, "order_pay_status"))) {
                    return ApiReply.error("300002", "订单状态已变更");
                }
                order.addProperty("order_status", "2");
                order.addProperty("order_cancel_type", call.param("order_cancel_type"));
                return ApiReply.ok("");
            case "/order/confirmReceipt":
                if (!"0".equals(str(order, "order_status")) || !"2".equals(str(order, "order_delivery_status"))) {
                    return ApiReply.error("300002", "订单状态已变更");
                }
                order.addProperty("order_status", "1");
                order.addProperty("order_finish_time", now);
                return ApiReply.ok("");
            case "/order/delete":
                if ("0".equals(str(order, "order_status"))) {
                    return ApiReply.error("300005", "进行中的订单不能删除");
                }
                store.remove("buyerOrders", order);
                return ApiReply.ok("");
            case "/order/extendReceipt":
                if (!"2".equals(str(order, "order_delivery_status")) || order.has("receipt_extended")) {
                    return ApiReply.error("300003", "每笔订单只能延长一次收货时间");
                }
                order.addProperty("receipt_extended", now);
                return ApiReply.ok("");
            case "/order/remindDelivery":
                if (!"0".equals(str(order, "order_delivery_status"))) {
                    return ApiReply.error("300002", "订单状态已变更");
                }
                order.addProperty("reminded", num(order, "reminded") + 1);
                return ApiReply.ok("");
            case "/appraise/appraiseAdd":
                if (!"1".equals(str(order, "order_status")) || !"0".equals(str(order, "order_appraise_flag"))) {
                    return ApiReply.error("300004", "该订单不能评价");
                }
                order.addProperty("order_appraise_flag", "1");
                order.addProperty("appraise_time", System.currentTimeMillis());
                order.add("appraise", call.getParams().deepCopy());
                return ApiReply.ok("");
        }
        return null;
    }

    /** One order per shop of the winner's goods, each line a prize (sku = the period). */
    private ApiReply split(ApiCall call) {
        JsonArray orders = new JsonArray();
        JsonElement goodsData = call.element("goods_data");
        for (JsonElement e : goodsData == null ? new JsonArray() : goodsData.getAsJsonArray()) {
            JsonObject shopOrder = e.getAsJsonObject();
            JsonObject seller = store.find("shops", "shop_id", str(shopOrder, "shop_id"));
            JsonArray details = new JsonArray();
            for (JsonElement g : shopOrder.getAsJsonArray("goods")) {
                JsonObject line = prizeLine(g.getAsJsonObject());
                if (line == null) {
                    return ApiReply.error("200202", "奖品信息不存在");
                }
                details.add(line);
            }
            JsonObject order = new JsonObject();
            order.addProperty("shop_id", str(shopOrder, "shop_id"));
            order.addProperty("shop_title", str(seller, "title"));
            order.addProperty("order_type", "7");
            order.add("details", details);
            orders.add(order);
        }
        JsonObject group = new JsonObject();
        group.addProperty("place_order_id", "PO" + System.currentTimeMillis());
        group.add("order", orders);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return ApiReply.ok(groups);
    }

    private JsonObject prizeLine(JsonObject sku) {
        JsonObject goods = store.find("treasureGoods", "goods_id", str(sku, "goods_id"));
        if (goods == null || store.find("periods", "pid", str(sku, "good_sku_id")) == null) {
            return null;
        }
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", str(goods, "goods_id"));
        line.addProperty("sku_id", str(sku, "good_sku_id"));
        line.addProperty("sku_quantity", str(sku, "goods_num"));
        line.addProperty("goods_title", str(goods, "title"));
        line.addProperty("unit_price", str(goods, "price"));
        line.addProperty("goods_index_image", str(goods, "image"));
        line.addProperty("is_in_delivery_range", "true");
        return line;
    }

    /** A prize is claimed once: a second order for the same period is refused. */
    private ApiReply addOrder(ApiCall call, JsonObject user) {
        if (call.param("receiver_name") == null || call.param("receiver_address") == null) {
            return ApiReply.error("300006", "请填写收货地址");
        }
        if (user.has("risk_check")) {
            JsonObject captcha = store.find("captchas", "cookie", call.param("app_cookie"));
            store.remove("captchas", captcha);
            if (captcha == null || !str(captcha, "code").equals(call.param("verify_code"))) {
                JsonObject check = new JsonObject();
                check.add("url", store.get("riskCaptcha"));
                return ApiReply.error("300007", "请输入图片中的验证码", check);
            }
        }
        JsonArray details = new JsonArray();
        String shopId = null;
        for (JsonElement e : call.element("order_data").getAsJsonArray()) {
            shopId = str(e.getAsJsonObject(), "shop_id");
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject line = prizeLine(g.getAsJsonObject());
                if (line == null) {
                    return ApiReply.error("200202", "奖品信息不存在");
                }
                for (JsonObject claimed : store.where("buyerOrders", "wid", str(user, "wid"))) {
                    if (str(line, "sku_id").equals(str(claimed.getAsJsonArray("order_details").get(0).getAsJsonObject(), "sku_id"))) {
                        return ApiReply.error("300001", "该奖品已领取，请到订单中查看");
                    }
                }
                line.remove("is_in_delivery_range");
                line.addProperty("wp_goods_id", str(line, "goods_id"));
                line.addProperty("wp_sku_id", str(line, "sku_id"));
                details.add(line);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "D" + (7000 + store.list("buyerOrders").size() + 1));
        order.addProperty("wid", str(user, "wid"));
        order.addProperty("shop_id", shopId);
        order.addProperty("shop_title", str(store.find("shops", "shop_id", shopId), "title"));
        order.addProperty("order_type", "7");
        order.addProperty("order_status", "0");
        order.addProperty("order_pay_status", "1");
        order.addProperty("order_delivery_status", "0");
        order.addProperty("order_appraise_flag", "0");
        for (String field : new String[]{"order_pay_balance", "order_buyer_pay_balance", "order_freight_balance",
                "order_coupon_balance", "order_discount_balance"}) {
            order.addProperty(field, "0.00");
        }
        order.addProperty("order_rights_time", "0");
        for (String field : new String[]{"receiver_name", "receiver_mobile", "receiver_province", "receiver_city",
                "receiver_contry", "receiver_address"}) {
            order.addProperty(field, call.param(field));
        }
        order.add("order_details", details);
        order.add("refund_list", new JsonArray());
        order.addProperty("time", System.currentTimeMillis());
        store.get("buyerOrders").getAsJsonArray().add(order);
        JsonObject created = new JsonObject();
        created.addProperty("order_no", str(order, "order_no"));
        created.addProperty("shop_id", shopId);
        return ApiReply.ok(created);
    }

    /** The buyer's orders, newest first, ten a page. */
    private ApiReply orderList(ApiCall call, JsonObject user) {
        List<JsonObject> mine = new ArrayList<JsonObject>(store.where("buyerOrders", "wid", str(user, "wid")));
        JsonArray page = new JsonArray();
        int from = Math.max((call.intParam("page_num", 1) - 1) * 10, 0);
        for (int i = mine.size() - 1 - from; i >= 0 && i > mine.size() - 1 - from - 10; i--) {
            page.add(mine.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("datalist", page);
        return ApiReply.ok(list);
    }

    private JsonObject tracking(JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : order.has("traces") ? order.getAsJsonArray("traces") : new JsonArray()) {
            JsonObject line = new JsonObject();
            line.addProperty("context", str(e.getAsJsonObject(), "context"));
            line.addProperty("time", ApiStore.format(num(e.getAsJsonObject(), "time"), TIME));
            lines.add(line);
        }
        JsonObject express = new JsonObject();
        express.addProperty("express_title", str(order, "delivery_company_name"));
        express.add("express_data", lines);
        return express;
    }

    /** Real name: an 18-character ID number (digits, the last may be X) with a name is kept on the user. */
    private ApiReply checkRealName(ApiCall call, JsonObject user) {
        String name = call.param("idname");
        String id = call.param("idnum");
        if (name == null || name.trim().length() == 0 || id == null || !id.matches("\\d{17}[\\dXx]")) {
            return ApiReply.error("100301", "姓名或身份证号码有误，请重新输入");
        }
        user.addProperty("name", name.trim());
        user.addProperty("idNo", id.toUpperCase());
        return ApiReply.ok("");
    }

    private JsonArray cards(JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : store.where("bankCards", "wid", str(user, "wid"))) {
            cards.add(card);
        }
        return cards;
    }

    private ApiReply deleteCard(ApiCall call, JsonObject user) {
        JsonObject wallet = store.find("wallets", "wid", str(user, "wid"));
        String password = call.param("payment_password");
        if (password == null || !password.equals(str(wallet, "payment_password"))) {
            return ApiReply.error("100201", "支付密码错误，请重新输入");
        }
        JsonObject card = store.find("bankCards", "card_id", call.param("card_id"));
        if (card == null || !str(user, "wid").equals(str(card, "wid"))) {
            return ApiReply.error("300206", "银行卡不存在");
        }
        store.remove("bankCards", card);
        return ApiReply.ok("");
    }

    /**
     * A card of a known bank (its number starts with one of "bankBins") is added in two calls: the code goes to the
     * phone the bank holds, then the same form comes back with it; the payment password confirms both.
     */
    private ApiReply addCard(ApiCall call, JsonObject user, boolean sendCode) {
        JsonObject wallet = store.find("wallets", "wid", str(user, "wid"));
        String password = call.param("payment_password");
        if (password == null || !password.equals(str(wallet, "payment_password"))) {
            return ApiReply.error("100201", "支付密码错误，请重新输入");
        }
        String number = call.param("account_num");
        JsonObject bin = null;
        for (JsonObject b : store.list("bankBins")) {
            if (number != null && number.startsWith(str(b, "prefix"))) {
                bin = b;
            }
        }
        if (bin == null) {
            return ApiReply.error("200102", "暂不支持该银行卡");
        }
        if (sendCode) {
            store.sendCode(call.param("phone"));
            return ApiReply.ok("");
        }
        if (!store.checkCode(call.param("phone"), call.param("code"))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_id", "C" + (3100 + store.list("bankCards").size() + 1));
        card.addProperty("wid", str(user, "wid"));
        for (String field : new String[]{"bank", "bank_name", "card_type", "card_type_name"}) {
            card.addProperty(field, str(bin, field));
        }
        card.addProperty("account", number);
        card.addProperty("card_no", number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4));
        card.addProperty("account_name", call.param("account_name"));
        card.addProperty("phone", call.param("phone"));
        card.addProperty("is_withdraw", "0");
        store.get("bankCards").getAsJsonArray().add(card);
        // The new card is answered as the pay method it now is (the pay panel pays with it at once).
        JsonObject method = card.deepCopy();
        method.addProperty("id", str(card, "card_id"));
        method.addProperty("name", str(bin, "bank_name") + "(" + number.substring(number.length() - 4) + ")");
        method.addProperty("bank_type", str(bin, "bank"));
        return ApiReply.ok(method);
    }

    /** The withdrawal account (an Alipay account or a card) replaces the user's earlier one; the payment password confirms it. */
    private ApiReply bindWithdrawAccount(ApiCall call, JsonObject user, boolean alipay) {
        JsonObject wallet = store.find("wallets", "wid", str(user, "wid"));
        String password = call.param("payment_password");
        if (password == null || !password.equals(str(wallet, "payment_password"))) {
            return ApiReply.error("100201", "支付密码错误，请重新输入");
        }
        String account = call.param(alipay ? "alipay_account" : "account_num");
        String name = call.param(alipay ? "alipay_name" : "account_name");
        if (account == null || account.length() == 0 || name == null || name.length() == 0) {
            return ApiReply.error("100401", "请填写完整的提现账户");
        }
        for (JsonObject card : store.where("bankCards", "wid", str(user, "wid"))) {
            card.addProperty("is_withdraw", "0");
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_id", "W" + (100 + store.list("bankCards").size()));
        card.addProperty("wid", str(user, "wid"));
        card.addProperty("type", alipay ? "1" : "2");
        card.addProperty("is_withdraw", "1");
        card.addProperty("bank_name", alipay ? "支付宝" : call.param("bank"));
        card.addProperty("account", account);
        card.addProperty("account_name", name);
        store.get("bankCards").getAsJsonArray().add(card);
        return ApiReply.ok("绑定成功");
    }

    /** Order messages of the buyer, newest first, in the older {"error_code","result"} reply shape. */
    private JsonObject orderMessages(ApiCall call, JsonObject user) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject message : store.where("messages", "wid", str(user, "wid"))) {
            if (call.param("message_type") == null || call.param("message_type").equals(str(message, "message_type"))) {
                found.add(0, message);
            }
        }
        int size = call.intParam("page_size", 10);
        int from = Math.max((call.intParam("page_num", 1) - 1) * size, 0);
        JsonArray result = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            JsonObject message = found.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("message_id", str(message, "id"));
            item.addProperty("message_type", str(message, "message_type"));
            item.addProperty("title", str(message, "title"));
            item.addProperty("is_read", "true".equals(str(message, "read")) ? "1" : "0");
            item.addProperty("message_ctime", ApiStore.format(num(message, "time"), TIME));
            item.addProperty("order_no", str(message, "order_no"));
            JsonObject order = store.find("buyerOrders", "order_no", str(message, "order_no"));
            item.addProperty("sell_shop_id", order == null ? null : str(order, "shop_id"));
            result.add(item);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("error_code", 0);
        fields.add("result", result);
        return fields;
    }
}
