// Test/dev stand-in of the shop API (not product code): the seller's wallet, bills, bank cards, payment password, messages and settings paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.amount;
import static com.wellatra.apistub.ApiStore.money;
import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * The wallet of a seller is its "wallets" record (balances, minimum withdrawal, payment password);
 * bills, withdrawals, auto withdrawals and bank cards are records of their own. No bank can be
 * reached here: a withdrawal is refused after its checks and moves no money.
 */
public class AccountWalletApi extends AreaApi {

    private static final String WRONG_PASSWORD = "支付密码错误，请重新输入";
    private static final String NO_SUCH_CARD = "暂不支持该银行卡，请更换其他银行卡";
    private static final List<String> PATHS = Arrays.asList("/prettyStoreApp/bankroll/getFinanceInfo",
            "/v3/frontpage/zhonganbaoxian", "/finance/smallShopBillListConfig", "/finance/smallShopBillLists",
            "/finance/billlistsDelete", "/finance/mxdWithdrawalsLists", "/finance/mxdWithdrawalsDetail",
            "/prettyStoreApp/adapter/getMinAmount", "/prettyStoreApp/adapter/preWithdraw", "/prettyStoreApp/withdrawCash",
            "/prettyStoreApp/withdrawalsBillsList", "/prettyStoreApp/withdrawalsOrderList",
            "/v3/account/getBindBankCardList", "/v3/account/getBankConfig", "/v3/account/deleteBindBankCard",
            "/prettyStoreApp/card/getCertificationInfo", "/prettyStoreApp/card/getBindCardInfo", "/v2/account/getBankCard",
            "/prettyStoreApp/card/bindInternalBankCard", "/prettyStoreApp/card/getSubbranchNoList",
            "/prettyStoreApp/financeBankcard", "/v3/account/bindBankCard", "/v3/account/modifyInternationalBankDetail",
            "/v2/account/hasPaymentPassword", "/account/hasPasswordByWid", "/v2/account/checkPaymentPassword",
            "/v2/account/setPaymentPassword", "/v2/account/editPaymentPassword", "/v2/account/forgetPaymentPassword",
            "/prettyStoreApp/stat/shopIncome", "/static/countOrders", "/static/staticPv", "/message/getmessageall", "/message/getnoticeall",
            "/prettyStoreApp/userProfilePull", "/prettyStoreApp/userProfilePush",
            "/prettyStoreApp/shopAuthCardSupport", "/prettyStoreApp/shopAuthInfoCommit", "/prettyStoreApp/shopAuthResult",
            "/prettyStoreApp/shopStoreAuthVray", "/prettyStoreApp/shopStoreAuthCommit", "/prettyStoreApp/shopStoreAuthResult",
            "/prettyStoreApp/feedBackType", "/prettyStoreApp/sendmail", "/prettyStoreApp/adPositionMaterialList");

    public AccountWalletApi(ApiStore store) {
        super(store, PATHS);
    }

    @Override
    public ApiReply answer(ApiCall call, JsonObject user, JsonObject shop) {
        JsonObject wallet = store.find("wallets", "wid", str(user, "wid"));
        String shopId = str(user, "shop_id");
        switch (call.getPath()) {
            case "/prettyStoreApp/bankroll/getFinanceInfo":
                return ApiReply.ok(wallet == null ? new JsonObject() : wallet.get("balances"));
            case "/v3/frontpage/zhonganbaoxian":
                return ApiReply.ok(store.get("insurance") == null ? new JsonObject() : store.get("insurance"));
            case "/finance/smallShopBillListConfig":
                return ApiReply.ok(store.get("billConfig"));
            case "/finance/smallShopBillLists":
                return billList(shopId, call.intParam("type", 0), call.intParam("date_type", -1), call.intParam("page_num", 1));
            case "/finance/billlistsDelete":
                return deleteBill(shopId, call.param("order_no"));
            case "/finance/mxdWithdrawalsLists":
                return withdrawalList(shopId, call.intParam("date_type", -1), call.intParam("page_num", 1));
            case "/finance/mxdWithdrawalsDetail":
                return withdrawalDetail(shopId, call.param("ww_id"));
            case "/prettyStoreApp/adapter/getMinAmount":
                return minAmount(wallet);
            case "/prettyStoreApp/adapter/preWithdraw":
                return preWithdraw(wallet, user, call);
            case "/prettyStoreApp/withdrawCash":
                return withdraw(wallet, user, call);
            case "/prettyStoreApp/withdrawalsBillsList":
                return autoWithdrawals(shopId, call.intParam("pageNumber", 1));
            case "/prettyStoreApp/withdrawalsOrderList":
                return dailyBills(shopId, call.param("bill_id"));
            case "/v3/account/getBindBankCardList":
                return ApiReply.ok(cardsOf(user, false));
            case "/v3/account/getBankConfig":
                JsonArray mainland = cardsOf(user, true);
                return ApiReply.ok(mainland.size() == 0 ? new JsonObject() : mainland.get(0));
            case "/v3/account/deleteBindBankCard":
                return deleteCard(wallet, user, call);
            case "/prettyStoreApp/card/getCertificationInfo":
                JsonObject real = new JsonObject();
                real.addProperty("real_name", str(user, "name"));
                real.addProperty("identity_card", str(user, "idNo"));
                return ApiReply.ok(real);
            case "/prettyStoreApp/card/getBindCardInfo":
                return boundCardNo(wallet, user, call.param("passcode"));
            case "/v2/account/getBankCard":
                JsonObject bin = cardBin(call.param("card_no"));
                return bin == null ? ApiReply.error("200102", NO_SUCH_CARD) : ApiReply.ok(bin);
            case "/prettyStoreApp/card/bindInternalBankCard":
                return bindMainland(wallet, user, call);
            case "/prettyStoreApp/card/getSubbranchNoList":
                return branches(call.param("bank"), call.param("cityCode"));
            case "/prettyStoreApp/financeBankcard":
                return ApiReply.ok(store.get("overseasCardForm"));
            case "/v3/account/bindBankCard":
            case "/v3/account/modifyInternationalBankDetail":
                return bindOverseas(wallet, user, call);
            case "/v2/account/hasPaymentPassword":
                return ApiReply.ok(str(wallet, "payment_password") == null ? "0" : "1");
            case "/account/hasPasswordByWid":
                return ApiReply.ok(new JsonPrimitive("1".equals(str(wallet, "login_password")) ? 1 : 0));
            case "/v2/account/checkPaymentPassword":
                return passwordMatches(wallet, call.param("payment_password")) ? ApiReply.ok("")
                        : ApiReply.error("100201", WRONG_PASSWORD);
            case "/v2/account/setPaymentPassword":
                if (!store.checkCode(str(user, "mobile"), call.param("code"))) {
                    return ApiReply.error("100002", "验证码错误，请重新输入");
                }
                return setPassword(wallet, call.param("payment_password"));
            case "/v2/account/editPaymentPassword":
                if (!passwordMatches(wallet, call.param("payment_password"))) {
                    return ApiReply.error("100201", WRONG_PASSWORD);
                }
                return setPassword(wallet, call.param("new_payment_password"));
            case "/v2/account/forgetPaymentPassword":
                return forgetPassword(wallet, user, call);
            case "/message/getmessageall":
            case "/message/getnoticeall":
                return messages(shopId, call);
            case "/prettyStoreApp/userProfilePull":
                JsonObject profile = store.find("soundProfiles", "wid", str(user, "wid"));
                return ApiReply.ok(profile == null ? new JsonObject() : profile);
            case "/prettyStoreApp/userProfilePush":
                return soundSetting(user, call.param("node"), call.param("value"));
            case "/prettyStoreApp/shopAuthCardSupport":
                return ApiReply.ok(store.get("personAuthForm"));
            case "/prettyStoreApp/shopStoreAuthVray":
                return ApiReply.ok(store.get("shopAuthForm"));
            case "/prettyStoreApp/shopAuthInfoCommit":
                return submitVerification(shop, "person", call);
            case "/prettyStoreApp/shopStoreAuthCommit":
                return submitVerification(shop, "store", call);
            case "/prettyStoreApp/shopAuthResult":
                return verificationResult(user, shop, "person");
            case "/prettyStoreApp/shopStoreAuthResult":
                return verificationResult(user, shop, "store");
            case "/prettyStoreApp/feedBackType":
                return ApiReply.ok(store.get("feedbackTypes"));
            case "/prettyStoreApp/sendmail":
                return feedback(shopId, call);
            case "/prettyStoreApp/adPositionMaterialList":
                JsonElement materials = store.keyed("materials", call.param("code"));
                return ApiReply.ok(materials == null ? new JsonObject() : materials);
            case "/prettyStoreApp/stat/shopIncome":
                return dailyIncome(shopId, "nearly_a_month".equals(call.param("data_type")) ? 30 : 7);
            case "/static/countOrders":
            case "/static/staticPv":
                return dailyCount(call, shopId, "nearly_a_month".equals(call.param("data_type")) ? 30 : 7);
        }
        return null;
    }

    /**
     * A page of the shop's messages of one kind, newest first; listing them marks them read. System
     * notices (126) come in the notice shape: one article each.
     */
    private ApiReply messages(String shopId, ApiCall call) {
        String type = call.param("message_type");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject m : store.where("messages", "shop_id", shopId)) {
            if (type != null && type.equals(str(m, "message_type"))) {
                found.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : page(found, call.intParam("page_num", 1), call.intParam("page_size", 10))) {
            JsonObject m = e.getAsJsonObject();
            store.find("messages", "id", str(m, "id")).addProperty("read", true);
            JsonObject body = new JsonObject();
            for (String field : new String[]{"title", "subtitle", "footer", "order_no", "content_type", "url"}) {
                if (m.has(field)) {
                    body.add(field, m.get(field));
                }
            }
            if (m.has("segue")) {
                body.add("segue", m.get("segue"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("message_type", type);
            if ("126".equals(type)) {
                body.addProperty("desc", str(m, "subtitle"));
                JsonArray articles = new JsonArray();
                articles.add(body);
                item.addProperty("notice_id", str(m, "id"));
                item.addProperty("notice_ctime", str(m, "create_time"));
                item.add("message", articles);
            } else {
                item.addProperty("message_id", str(m, "id"));
                item.addProperty("message_ctime", str(m, "create_time"));
                item.addProperty("is_read", "true".equals(str(m, "read")) ? "1" : "0");
                item.add("message", body);
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("datalist", list);
        return ApiReply.ok(data);
    }

    /** A switch node takes "1"/"0"; the node "soundFile" takes the audio type, which alone is then checked. */
    private ApiReply soundSetting(JsonObject user, String node, String value) {
        JsonObject profile = store.find("soundProfiles", "wid", str(user, "wid"));
        boolean found = false;
        for (JsonElement e : profile == null ? new JsonArray() : profile.getAsJsonArray("message")) {
            JsonObject item = e.getAsJsonObject();
            if (node != null && node.equals(str(item, "node"))) {
                found = true;
                boolean sound = "soundFile".equals(node);
                item.addProperty("checkStatus", sound ? (value != null && value.equals(str(item, "audioType")) ? "1" : "0") : value);
            }
        }
        return found ? ApiReply.ok(new JsonObject()) : ApiReply.error("300301", "设置项不存在");
    }

    /**
     * A real-name ("person") or shop ("store") verification is kept on the shop's auth record. No
     * verification service can be reached here, so a submission is judged not passed.
     */
    private ApiReply submitVerification(JsonObject shop, String kind, ApiCall call) {
        JsonObject auth = shop.getAsJsonObject("auth");
        JsonObject submission = new JsonObject();
        for (String key : new String[]{"realName", "idCard", "shopName", "licenseNo"}) {
            if (call.param(key) != null) {
                submission.addProperty(key, call.param(key));
            }
        }
        submission.addProperty("status", 4);
        submission.addProperty("statusTip", "认证未通过");
        submission.addProperty("failedReason", "认证信息核验服务暂不可用，未能核验");
        auth.add(kind + "Submission", submission);
        return ApiReply.ok(new JsonObject());
    }

    private ApiReply verificationResult(JsonObject user, JsonObject shop, String kind) {
        JsonObject auth = shop.getAsJsonObject("auth");
        JsonObject result = new JsonObject();
        if (auth.has(kind + "Submission")) {
            result = auth.getAsJsonObject(kind + "Submission").deepCopy();
        } else if ("1".equals(str(auth, "authResult"))) {
            result.addProperty("status", 3);
            result.addProperty("statusTip", "已通过认证");
            JsonArray contains = new JsonArray();
            JsonObject name = new JsonObject();
            name.addProperty("name", "person".equals(kind) ? "姓名" : "店铺");
            name.addProperty("value", "person".equals(kind) ? str(user, "name") : str(shop, "title"));
            contains.add(name);
            result.add("contains", contains);
        } else {
            result.addProperty("status", 1);
            result.addProperty("statusTip", "尚未认证");
        }
        return ApiReply.ok(result);
    }

    private ApiReply feedback(String shopId, ApiCall call) {
        if (call.param("content") == null || call.param("content").isEmpty()) {
            return ApiReply.error("300401", "请填写反馈内容");
        }
        JsonObject record = new JsonObject();
        record.addProperty("shop_id", shopId);
        for (String key : new String[]{"mail_type", "content", "phone", "shop_name"}) {
            record.addProperty(key, call.param(key));
        }
        if (call.element("imgurl") != null) {
            record.add("imgurl", call.element("imgurl"));
        }
        store.get("feedbacks").getAsJsonArray().add(record);
        return ApiReply.ok("");
    }

    /** One point a day, oldest first: the day and the sum of the shop's orders of that day. */
    private ApiReply dailyIncome(String shopId, int days) {
        JsonArray points = new JsonArray();
        for (int i = 1 - days; i <= 0; i++) {
            double sum = 0;
            for (JsonObject order : store.where("orders", "shop_id", shopId)) {
                if (num(order, "time") >= ApiStore.dayStart(i) && num(order, "time") < ApiStore.dayStart(i + 1)) {
                    sum += amount(order, "amount");
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("x", ApiStore.format(ApiStore.dayStart(i), "MM-dd"));
            point.addProperty("static_num", money(sum));
            points.add(point);
        }
        return ApiReply.ok(points);
    }

    /** One point a day, oldest first: the day and how many goods orders (countOrders), visits (pv) or visitors (uv) the shop had. */
    private ApiReply dailyCount(ApiCall call, String shopId, int days) {
        boolean orders = call.getPath().endsWith("countOrders");
        JsonArray points = new JsonArray();
        for (int i = 1 - days; i <= 0; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("x", ApiStore.format(ApiStore.dayStart(i), "MM-dd"));
            point.addProperty("static_num", String.valueOf(count(store, shopId, orders, "uv".equals(call.param("method_type")), i)));
            points.add(point);
        }
        return ApiReply.ok(points);
    }

    /** How many goods orders, visits or (uv) visitors the shop had on the day i days from today (the shop home's today's visitors too). */
    static int count(ApiStore store, String shopId, boolean orders, boolean uv, int i) {
        Collection<String> counted = uv ? new HashSet<String>() : new ArrayList<String>();
        for (JsonObject record : store.where(orders ? "orders" : "visits", "shop_id", shopId)) {
            if (num(record, "time") >= ApiStore.dayStart(i) && num(record, "time") < ApiStore.dayStart(i + 1)
                    && (!orders || "goods".equals(str(record, "kind")))) {
                counted.add(str(record, orders ? "order_id" : "visitor"));
            }
        }
        return counted.size();
    }

    private static boolean passwordMatches(JsonObject wallet, String password) {
        return password != null && password.equals(str(wallet, "payment_password"));
    }

    private static ApiReply setPassword(JsonObject wallet, String password) {
        if (wallet == null || password == null || !password.matches("\\d{6}")) {
            return ApiReply.error("100202", "提现密码须为6位数字");
        }
        wallet.addProperty("payment_password", password);
        return ApiReply.ok("");
    }

    /** The user proves who they are by one of: the SMS code, the ID number, or a card's number (with its card_id). */
    private ApiReply forgetPassword(JsonObject wallet, JsonObject user, ApiCall call) {
        String proof = call.param("identity_card");
        if (call.param("code") != null) {
            if (!store.checkCode(str(user, "mobile"), call.param("code"))) {
                return ApiReply.error("100002", "验证码错误，请重新输入");
            }
        } else if (call.param("card_id") != null) {
            JsonObject card = findCard(user, call.param("card_id"));
            if (card == null || proof == null || !proof.equals(str(card, "enc_card_no"))) {
                return ApiReply.error("100204", "银行卡号与绑定的银行卡不一致");
            }
        } else if (proof == null || !proof.equals(str(user, "idNo"))) {
            return ApiReply.error("100203", "身份证号与实名信息不一致");
        }
        return setPassword(wallet, call.param("new_payment_password"));
    }

    /** Newest first, ten a page; type 0 lists every bill, another type the bills of that list. */
    private ApiReply billList(String shopId, int type, int dateType, int page) {
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonObject bill : store.where("bills", "shop_id", shopId)) {
            if ((type == 0 || type == num(bill, "list_type")) && within(bill, dateType)) {
                bills.add(bill);
            }
        }
        JsonObject data = new JsonObject();
        data.add("datalist", page(bills, page, 10));
        return ApiReply.ok(data);
    }

    /** date_type 0: the last 7 days, 1: the last 30 days, other values: any time. */
    private static boolean within(JsonObject record, int dateType) {
        int days = dateType == 0 ? 7 : dateType == 1 ? 30 : -1;
        return days < 0 || num(record, "time") >= ApiStore.dayStart(1 - days);
    }

    private static JsonArray page(List<JsonObject> records, int page, int size) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "time"), num(a, "time"));
            }
        });
        JsonArray list = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < records.size() && list.size() < size; i++) {
            JsonObject item = records.get(i).deepCopy();
            item.addProperty("create_time", ApiStore.format(num(item, "time"), TIME));
            item.addProperty("apply_time", ApiStore.format(num(item, "time"), TIME));
            list.add(item);
        }
        return list;
    }

    private ApiReply deleteBill(String shopId, String orderNo) {
        for (JsonObject bill : store.where("bills", "order_no", orderNo)) {
            if (shopId.equals(str(bill, "shop_id"))) {
                store.remove("bills", bill);
                return ApiReply.ok("");
            }
        }
        return ApiReply.error("300201", "账单不存在");
    }

    private ApiReply withdrawalList(String shopId, int dateType, int page) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        double total = 0;
        for (JsonObject w : store.where("withdrawals", "shop_id", shopId)) {
            if (within(w, dateType)) {
                found.add(w);
                total += amount(w, "amount");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_amount", money(total));
        data.add("datalist", page(found, page, 10));
        return ApiReply.ok(data);
    }

    private ApiReply withdrawalDetail(String shopId, String wwId) {
        JsonObject w = store.find("withdrawals", "ww_id", wwId);
        if (w == null || !shopId.equals(str(w, "shop_id"))) {
            return ApiReply.error("300202", "提现记录不存在");
        }
        List<JsonObject> one = new ArrayList<JsonObject>();
        one.add(w);
        return ApiReply.ok(page(one, 1, 1).get(0));
    }

    private static ApiReply minAmount(JsonObject wallet) {
        JsonObject data = new JsonObject();
        data.addProperty("min_money", str(wallet, "min_money"));
        data.addProperty("withdrawal_arrival_tips", str(wallet, "arrival_tips"));
        return ApiReply.ok(data);
    }

    private static double balance(JsonObject wallet) {
        return wallet == null ? 0 : amount(wallet.getAsJsonObject("balances"), "cleanAmount");
    }

    /** The amount must lie between the minimum and the balance, to one of the user's cards. */
    private ApiReply checkWithdrawal(JsonObject wallet, JsonObject user, ApiCall call) {
        double wanted = amount(call.getParams(), "amount");
        if (findCard(user, call.param("card_id")) == null) {
            return ApiReply.error("300203", "请选择提现账户");
        }
        if (wanted < amount(wallet, "min_money") || wanted > balance(wallet)) {
            return ApiReply.error("300204", "提现金额须在 " + str(wallet, "min_money") + " 元与账户余额之间");
        }
        return null;
    }

    private ApiReply preWithdraw(JsonObject wallet, JsonObject user, ApiCall call) {
        ApiReply refused = checkWithdrawal(wallet, user, call);
        if (refused != null) {
            return refused;
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", money(balance(wallet)));
        data.addProperty("fee_amount", "0.00");
        data.addProperty("real_amount", money(amount(call.getParams(), "amount")));
        data.addProperty("is_setpassword", str(wallet, "payment_password") == null ? "0" : "1");
        JsonObject card = findCard(user, call.param("card_id"));
        if (card.has("exchange_rate")) {
            data.addProperty("real_income_amount", money(amount(call.getParams(), "amount")));
            data.addProperty("exchange_rate", str(card, "exchange_rate"));
        }
        return ApiReply.ok(data);
    }

    /** After its checks an application is kept as refused: no bank takes it here. */
    private ApiReply withdraw(JsonObject wallet, JsonObject user, ApiCall call) {
        ApiReply refused = checkWithdrawal(wallet, user, call);
        if (refused != null) {
            return refused;
        }
        if (!passwordMatches(wallet, call.param("payment_password"))) {
            return ApiReply.error("100201", WRONG_PASSWORD);
        }
        JsonObject application = new JsonObject();
        application.addProperty("card_id", call.param("card_id"));
        application.addProperty("amount", call.param("amount"));
        application.addProperty("state", "refused");
        if (!wallet.has("applications")) {
            wallet.add("applications", new JsonArray());
        }
        wallet.getAsJsonArray("applications").add(application);
        return ApiReply.error("300205", "银行通道暂不可用，提现未受理");
    }

    /** A total row, then one row per auto withdrawal that opens its daily bills. */
    private ApiReply autoWithdrawals(String shopId, int page) {
        List<JsonObject> records = store.where("autoWithdrawals", "shop_id", shopId);
        JsonArray rows = new JsonArray();
        if (page <= 1) {
            double total = 0;
            for (JsonObject a : records) {
                total += amount(a, "amount");
            }
            rows.add(row("1", "累计自动提现(元)", money(total), null));
        }
        for (JsonElement e : page(records, page, 10)) {
            JsonObject a = e.getAsJsonObject();
            JsonObject segue = new JsonObject();
            segue.addProperty("dest", "DailyBillsActivity");
            JsonObject params = new JsonObject();
            params.addProperty("aid", str(a, "id"));
            segue.add("segue", params);
            rows.add(row("4", str(a, "title"), money(amount(a, "amount")), segue));
        }
        return ApiReply.ok(rows);
    }

    private static JsonObject row(String status, String title, String subtitle, JsonObject segue) {
        JsonObject row = new JsonObject();
        row.addProperty("status", status);
        row.addProperty("title", title);
        row.addProperty("subtitle", subtitle);
        if (segue != null) {
            row.add("segue", segue);
        }
        return row;
    }

    private ApiReply dailyBills(String shopId, String autoId) {
        List<JsonObject> bills = new ArrayList<JsonObject>();
        for (JsonObject bill : store.where("bills", "withdraw_id", autoId)) {
            if (shopId.equals(str(bill, "shop_id"))) {
                bills.add(bill);
            }
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current", 1);
        pagination.addProperty("total_pages", 1);
        pagination.addProperty("total_items", String.valueOf(bills.size()));
        pagination.addProperty("page_size", 20);
        JsonObject data = new JsonObject();
        data.add("data", page(bills, 1, 20));
        data.add("pagination", pagination);
        return ApiReply.ok(data);
    }

    /** The user's cards (mainland ones only: mention_type 4 or 5). */
    private JsonArray cardsOf(JsonObject user, boolean mainland) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : store.where("bankCards", "wid", str(user, "wid"))) {
            long type = num(card, "mention_type");
            if (!mainland || type == 4 || type == 5) {
                cards.add(card);
            }
        }
        return cards;
    }

    private JsonObject findCard(JsonObject user, String cardId) {
        JsonObject card = store.find("bankCards", "card_id", cardId);
        return card != null && str(user, "wid").equals(str(card, "wid")) ? card : null;
    }

    private ApiReply deleteCard(JsonObject wallet, JsonObject user, ApiCall call) {
        if (!passwordMatches(wallet, call.param("payment_password"))) {
            return ApiReply.error("100201", WRONG_PASSWORD);
        }
        JsonObject card = findCard(user, call.param("card_id"));
        if (card == null) {
            return ApiReply.error("300206", "银行卡不存在");
        }
        store.remove("bankCards", card);
        return ApiReply.ok("");
    }

    private ApiReply boundCardNo(JsonObject wallet, JsonObject user, String passcode) {
        if (!passwordMatches(wallet, passcode)) {
            return ApiReply.error("100201", WRONG_PASSWORD);
        }
        JsonArray mainland = cardsOf(user, true);
        JsonObject data = new JsonObject();
        if (mainland.size() > 0) {
            data.addProperty("card_no", str(mainland.get(0).getAsJsonObject(), "enc_card_no"));
        }
        return ApiReply.ok(data);
    }

    /** The bank of a card number, by the longest matching "bankBins" prefix, or null. */
    private JsonObject cardBin(String cardNo) {
        JsonObject found = null;
        for (JsonObject bin : store.list("bankBins")) {
            String prefix = str(bin, "prefix");
            if (cardNo != null && cardNo.startsWith(prefix)
                    && (found == null || prefix.length() > str(found, "prefix").length())) {
                found = bin;
            }
        }
        if (found == null) {
            return null;
        }
        JsonObject card = found.deepCopy();
        card.remove("prefix");
        card.addProperty("card_no", cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4));
        return card;
    }

    /** Binds a mainland debit card; it replaces the mainland card the user had. */
    private ApiReply bindMainland(JsonObject wallet, JsonObject user, ApiCall call) {
        if (!passwordMatches(wallet, call.param("passcode"))) {
            return ApiReply.error("100201", WRONG_PASSWORD);
        }
        if (call.param("identity_card") == null || !call.param("identity_card").equals(str(user, "idNo"))) {
            return ApiReply.error("100203", "身份证号与实名信息不一致");
        }
        String number = call.param("account_num");
        JsonObject card = cardBin(number);
        if (card == null || !"1".equals(str(card, "card_type"))) {
            return ApiReply.error("200102", NO_SUCH_CARD);
        }
        JsonObject branch = store.find("bankBranches", "branchNo", call.param("subbranchNo"));
        if (branch == null || !str(branch, "bank").equals(str(card, "bank"))) {
            return ApiReply.error("200103", "请选择开户支行");
        }
        for (JsonElement old : cardsOf(user, true)) {
            store.remove("bankCards", old.getAsJsonObject());
        }
        card.addProperty("card_id", "C" + store.randomHex(8));
        card.addProperty("wid", str(user, "wid"));
        card.addProperty("mention_type", 4);
        card.addProperty("is_bind", "1");
        card.addProperty("enc_card_no", number);
        card.addProperty("account_name", call.param("account_name"));
        card.addProperty("subbranchNo", str(branch, "branchNo"));
        JsonObject finance = new JsonObject();
        finance.addProperty("mention_cfg", "1");
        card.add("finance", finance);
        store.get("bankCards").getAsJsonArray().add(card);
        return ApiReply.ok("");
    }

    private ApiReply branches(String bank, String cityCode) {
        JsonArray list = new JsonArray();
        for (JsonObject branch : store.where("bankBranches", "bank", bank)) {
            if (cityCode != null && cityCode.equals(str(branch, "cityCode"))) {
                list.add(branch);
            }
        }
        JsonObject data = new JsonObject();
        data.add("subbranchList", list);
        return ApiReply.ok(data);
    }

    /**
     * An overseas card from the fields of the "overseasCardForm" (every required field filled); with a
     * ww_id, the corrected account of a returned withdrawal instead.
     */
    private ApiReply bindOverseas(JsonObject wallet, JsonObject user, ApiCall call) {
        if (!passwordMatches(wallet, call.param("payment_password"))) {
            return ApiReply.error("100201", WRONG_PASSWORD);
        }
        JsonObject card = new JsonObject();
        for (JsonElement group : store.get("overseasCardForm").getAsJsonObject().getAsJsonArray("list")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("contains")) {
                JsonObject field = e.getAsJsonObject();
                String value = call.param(str(field, "keyName"));
                if ((value == null || value.isEmpty()) && num(field, "type") == 0) {
                    return ApiReply.error("200104", str(field, "title") + "不能为空");
                }
                card.addProperty(str(field, "keyName"), value);
            }
        }
        String number = str(card, "accountNumber") == null ? "" : str(card, "accountNumber");
        String tail = number.substring(Math.max(0, number.length() - 4));
        String wwId = call.param("ww_id");
        if (wwId != null) {
            JsonObject withdrawal = store.find("withdrawals", "ww_id", wwId);
            if (withdrawal == null || !str(user, "shop_id").equals(str(withdrawal, "shop_id")) || !"1".equals(str(withdrawal, "update_button"))) {
                return ApiReply.error("300202", "提现记录不存在");
            }
            withdrawal.addProperty("bank", str(card, "bankName"));
            withdrawal.addProperty("last_account_num", "(尾号" + tail + ")");
            withdrawal.addProperty("pay_status", "重新提交");
            withdrawal.addProperty("update_button", "0");
            withdrawal.remove("remark");
            return ApiReply.ok("");
        }
        card.addProperty("card_id", "C" + store.randomHex(8));
        card.addProperty("wid", str(user, "wid"));
        card.addProperty("mention_type", 3);
        card.addProperty("is_bind", "1");
        card.addProperty("bank_name", str(card, "bankName"));
        card.addProperty("card_no", "**** " + tail);
        store.get("bankCards").getAsJsonArray().add(card);
        return ApiReply.ok(new JsonObject());
    }
}
