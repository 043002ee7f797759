// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): account, shop, cashier and message paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.amount;
import static com.wellatra.apistub.ApiStore.money;
import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map.Entry;

/**
 * The REST paths ({"code","message","data"}) of the shop app; the account and message paths serve
 * the treasure app too. Everything but the start-up and sign-in paths needs a session token.
 */
public class ShopApi {

    static final String TOKEN_INVALID = "103005";

    private static final List<String> REQUEST_FIELDS = Arrays.asList("_sign_", "_token_", "_wid_", "shop_id",
            "cashierId", "appIdentifier", "BaseAppType", "BaseAppVersion", "SystemVersion", "timeStamp", "wid");

    private static final List<String> SESSION_PATHS = Arrays.asList("/prettyStoreApp/channelInfo",
            "/prettyStoreApp/cashier/channelInfo", "/prettyStoreApp/appnotice", "/prettyStoreApp/cashier/appnotice",
            "/prettyStoreApp/shopAuthStatus", "/prettyStoreApp/cashier/shopAuthStatus",
            "/prettyStoreApp/appHomePopupDay", "/prettyStoreApp/cashier/indexStat",
            "/prettyStoreApp/shopStat/index", "/prettyStoreApp/cashier/daytrade", "/shop/detail", "/v2/shop/edit",
            "/message/totalmessage", "/message/delmessagebytype", "/user/reportUserInfo", "/faceAuth/login",
            "/faceAuth/check", "/account/editPassword", "/v3/account/resetPasswordByWid",
            "/prettyStoreApp/msgpoint/report");

    private final ApiStore store;
    private final List<AreaApi> areas = new ArrayList<AreaApi>();

    public ShopApi(ApiStore store) {
        this.store = store;
        areas.add(new OrderCashierApi(store));
        areas.add(new ShopGoodsApi(store));
        areas.add(new AccountWalletApi(store));
        areas.add(new IndAccountOrderApi(store));
    }

    public ApiReply answer(ApiCall call) {
        String path = call.getPath();
        switch (path) {
            case "/prettyStoreApp/bottomTabbar":
                return ApiReply.ok(store.get("sellerNav"));
            case "/prettyStoreApp/appVersionCheck":
                return checkVersion(call);
            case "/v2/account/sendCode":
                return sendCode(call);
            case "/v3/account/login":
                return login(call);
            case "/v2/account/login":
                return passwordLogin(call);
            case "/account/checkThirdLogin":
                return checkThirdLogin(call);
            case "/account/checkmobilestatus":
                return checkMobileStatus(call);
            case "/v2/account/checkCode":
                return checkCode(call);
            case "/v3/account/register":
                return register(call);
            case "/v2/account/resetPassword":
                return resetPassword(call);
            case "/region/getRegionList":
                JsonObject regions = new JsonObject();
                regions.add("regionList", store.get("regions"));
                return ApiReply.ok(regions);
            case "/prettyStoreApp/cashier/login":
                return cashierLogin(call);
            case "/account/logout":
            case "/prettyStoreApp/cashier/logout":
                store.endSession(call.param("_token_"));
                return ApiReply.ok("");
        }
        AreaApi area = null;
        for (AreaApi a : areas) {
            if (a.handles(path)) {
                area = a;
            }
        }
        if (area == null && !SESSION_PATHS.contains(path)) {
            return null;
        }
        JsonObject user = call.getUser();
        if (user == null) {
            return ApiReply.error(TOKEN_INVALID, "登录已失效，请重新登录");
        }
        JsonObject shop = store.find("shops", "shop_id", str(user, "shop_id"));
        if (area != null) {
            return area.answer(call, user, shop);
        }
        switch (path) {
            case "/prettyStoreApp/channelInfo":
                return ApiReply.ok(store.keyed("channels", call.param("channel")));
            case "/prettyStoreApp/cashier/channelInfo":
                return ApiReply.ok(store.keyed("cashierChannels", call.param("channel")));
            case "/prettyStoreApp/appnotice":
                return ApiReply.ok(store.keyed("notices", call.param("channel")));
            case "/prettyStoreApp/cashier/appnotice":
                return ApiReply.ok(store.keyed("cashierNotices", call.param("channel")));
            case "/prettyStoreApp/shopAuthStatus":
            case "/prettyStoreApp/cashier/shopAuthStatus":
                return authState(shop, call.param("sceneId"));
            case "/prettyStoreApp/appHomePopupDay":
                return homePopup(shop);
            case "/prettyStoreApp/cashier/indexStat":
                return receiptStat(shop);
            case "/prettyStoreApp/shopStat/index":
                return shopStat(shop);
            case "/prettyStoreApp/cashier/daytrade":
                return dayTrade(user);
            case "/shop/detail":
                return shopDetail(shop, call.param("alias_shop_id"));
            case "/v2/shop/edit":
                return shopEdit(shop, call);
            case "/message/totalmessage":
                return totalMessage(user);
            case "/message/delmessagebytype":
                for (JsonObject message : messagesOf(user, call.param("message_type"))) {
                    store.remove("messages", message);
                }
                return ApiReply.ok(new JsonObject());
            case "/user/reportUserInfo":
                return reportPushIds(user, call);
            case "/prettyStoreApp/msgpoint/report":
                return reportPushReceipts(user, call);
            case "/faceAuth/login":
                return faceSign(user);
            case "/faceAuth/check":
                return ApiReply.ok(false);
            case "/account/editPassword":
                if (!String.valueOf(call.param("old_password")).equals(str(user, "password"))) {
                    return ApiReply.error("100008", "原密码错误");
                }
                return setPassword(user, call.param("new_password"));
            case "/v3/account/resetPasswordByWid":
                return setPassword(user, call.param("password"));
        }
        return null;
    }

    private ApiReply checkVersion(ApiCall call) {
        JsonObject latest = store.find("appVersions", "appId", call.param("appId"));
        if (latest == null || compareVersions(call.param("_version_"), str(latest, "version")) >= 0) {
            return ApiReply.ok(new JsonObject());
        }
        JsonObject info = new JsonObject();
        info.addProperty("download_url", str(latest, "download_url"));
        info.addProperty("message", str(latest, "message"));
        info.addProperty("update_desc", str(latest, "update_desc"));
        info.addProperty("uuid", store.randomHex(32));
        return ApiReply.error(str(latest, "code"), str(latest, "message"), info);
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parse(x[i]) : 0;
            int v = i < y.length ? parse(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private ApiReply sendCode(ApiCall call) {
        String mobile = call.param("mobile");
        if (mobile == null || mobile.length() == 0) {
            return ApiReply.error("100001", "请输入手机号");
        }
        String mode = call.param("mode");
        if (store.find("users", "mobile", mobile) == null
                && !Arrays.asList("editMobile", "register", "editContactPhone", "newLogin").contains(mode)) {
            return ApiReply.error("100003", "该手机号未注册");
        }
        store.sendCode(mobile);
        return ApiReply.ok("");
    }

    /** Mode "newLogin" with a phone that has no account registers it (a new seller) and signs in. */
    private ApiReply login(ApiCall call) {
        String mobile = call.param("mobile");
        JsonObject user = store.find("users", "mobile", mobile);
        if (user == null && !"newLogin".equals(call.param("mode"))) {
            return ApiReply.error("100003", "该手机号未注册");
        }
        if (!store.checkCode(mobile, call.param("code"))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        JsonObject login = loginOf(bindThird(user == null ? newSeller(call) : user, call));
        login.addProperty("is_register_and_login", user == null ? 1 : 0);
        return ApiReply.ok(login);
    }

    private ApiReply passwordLogin(ApiCall call) {
        JsonObject user = store.find("users", "mobile", call.param("mobile"));
        if (user == null || str(user, "password") == null || !str(user, "password").equals(call.param("password"))) {
            return ApiReply.error("100006", "手机号或密码错误");
        }
        return ApiReply.ok(loginOf(bindThird(user, call)));
    }

    /** A sign-in after a third-party bind keeps the platform id on the user, as "third_" + type. */
    private JsonObject bindThird(JsonObject user, ApiCall call) {
        if (call.param("third_uuid") != null) {
            user.addProperty("third_" + call.param("third_type"), call.param("third_uuid"));
        }
        return user;
    }

    /** The user bound to the platform id signs in; for another id the app goes on to bind a phone. */
    private ApiReply checkThirdLogin(ApiCall call) {
        JsonObject user = store.find("users", "third_" + call.param("type"), call.param("uuid"));
        JsonObject third = user == null ? new JsonObject() : loginOf(user);
        third.addProperty("mode", user == null ? "bind" : "login_success");
        for (String field : new String[]{"type", "uuid", "unionid"}) {
            third.addProperty(field, call.param(field));
        }
        return ApiReply.ok(third);
    }

    /** is_bind "1": the phone's user is bound to an account of that platform already. */
    private ApiReply checkMobileStatus(ApiCall call) {
        JsonObject user = store.find("users", "mobile", call.param("mobile"));
        JsonObject status = new JsonObject();
        status.addProperty("is_bind", user != null && user.has("third_" + call.param("uuid_type")) ? "1" : "0");
        return ApiReply.ok(status);
    }

    /** A code check before the step that uses the code; mode "login" tells the phone has an account. */
    private ApiReply checkCode(ApiCall call) {
        String mobile = call.param("mobile");
        if (call.param("code") == null || !call.param("code").equals(store.getSentCode(mobile))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        JsonObject account = new JsonObject();
        account.addProperty("mode", store.find("users", "mobile", mobile) != null ? "login" : "register");
        return ApiReply.ok(account);
    }

    private ApiReply register(ApiCall call) {
        String mobile = call.param("mobile");
        if (store.find("users", "mobile", mobile) != null) {
            return ApiReply.error("100007", "该手机号已注册，请直接登录");
        }
        if (!store.checkCode(mobile, call.param("code"))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        return ApiReply.ok(loginOf(newSeller(call)));
    }

    /** A new seller with a shop of its own. */
    private JsonObject newSeller(ApiCall call) {
        String mobile = call.param("mobile");
        int n = store.list("users").size() + 1;
        JsonObject user = new JsonObject();
        user.addProperty("wid", String.valueOf(10000 + n * 100));
        user.addProperty("mobile", mobile);
        user.addProperty("phone_region", call.param("phone_region"));
        user.addProperty("role", 1);
        user.addProperty("shop_id", String.valueOf(20000 + n * 100));
        user.addProperty("password", call.param("password"));
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", str(user, "shop_id"));
        shop.addProperty("wid", str(user, "wid"));
        shop.addProperty("phone", mobile);
        shop.addProperty("title", "");
        store.get("users").getAsJsonArray().add(user);
        store.get("shops").getAsJsonArray().add(shop);
        return user;
    }

    private ApiReply resetPassword(ApiCall call) {
        JsonObject user = store.find("users", "mobile", call.param("mobile"));
        if (user == null) {
            return ApiReply.error("100003", "该手机号未注册");
        }
        if (!store.checkCode(call.param("mobile"), call.param("code"))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        return setPassword(user, call.param("password"));
    }

    /** The login password; the wallet's record tells the settings screens that one is set. */
    private ApiReply setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
        JsonObject wallet = store.find("wallets", "wid", str(user, "wid"));
        if (wallet != null) {
            wallet.addProperty("login_password", "1");
        }
        return ApiReply.ok(new JsonObject());
    }

    private ApiReply cashierLogin(ApiCall call) {
        JsonObject shop = store.find("shops", "phone", call.param("shopSn"));
        if (shop != null) {
            for (JsonObject cashier : store.where("users", "shop_id", str(shop, "shop_id"))) {
                if (num(cashier, "role") == 2 && call.param("cashierSn") != null
                        && call.param("cashierSn").equals(str(cashier, "cashierSn"))
                        && call.param("passwd") != null && call.param("passwd").equals(str(cashier, "passwd"))) {
                    return ApiReply.ok(loginOf(cashier));
                }
            }
        }
        return ApiReply.error("100004", "店铺手机号、收银员编号或密码错误");
    }

    private JsonObject loginOf(JsonObject user) {
        JsonObject login = new JsonObject();
        login.addProperty("token", store.newSession(user));
        for (String field : new String[]{"wid", "mobile", "phone_region", "shop_id", "cashierId", "cashierSn"}) {
            login.addProperty(field, str(user, field));
        }
        login.addProperty("role", num(user, "role"));
        login.addProperty("shopFromPartner", false);
        login.addProperty("is_register_and_login", 0);
        return login;
    }

    private ApiReply authState(JsonObject shop, String sceneId) {
        JsonObject auth = shop != null && shop.has("auth") ? shop.getAsJsonObject("auth").deepCopy() : new JsonObject();
        JsonElement prompt = store.keyed("authPrompts", sceneId);
        if (!"1".equals(str(auth, "authResult")) && prompt != null) {
            for (Entry<String, JsonElement> entry : prompt.getAsJsonObject().entrySet()) {
                auth.add(entry.getKey(), entry.getValue());
            }
        }
        return ApiReply.ok(auth);
    }

    /** A shop's popup is shown once a day: the day it was given out is kept on its record. */
    private ApiReply homePopup(JsonObject shop) {
        String today = ApiStore.format(System.currentTimeMillis(), "yyyy-MM-dd");
        JsonObject popup = store.find("popups", "shop_id", str(shop, "shop_id"));
        if (popup == null || today.equals(str(popup, "shown_day"))) {
            return ApiReply.ok((JsonElement) null);
        }
        popup.addProperty("shown_day", today);
        return ApiReply.ok(popup.get("detail"));
    }

    private List<JsonObject> ordersOf(JsonObject shop, String kind, long since) {
        List<JsonObject> result = new java.util.ArrayList<JsonObject>();
        for (JsonObject order : store.where("orders", "shop_id", str(shop, "shop_id"))) {
            if ((kind == null || kind.equals(str(order, "kind"))) && num(order, "time") >= since
                    && num(order, "time") <= System.currentTimeMillis()) {
                result.add(order);
            }
        }
        return result;
    }

    private static double sum(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject order : orders) {
            sum += amount(order, "amount");
        }
        return sum;
    }

    /** Receipts: today's sum and count, and the last seven days' sum, count and mean. */
    private ApiReply receiptStat(JsonObject shop) {
        List<JsonObject> today = ordersOf(shop, "receipt", ApiStore.dayStart(0));
        List<JsonObject> week = ordersOf(shop, "receipt", ApiStore.dayStart(-6));
        JsonObject stat = new JsonObject();
        stat.addProperty("todayIncome", money(sum(today)));
        stat.addProperty("todayOrderNum", String.valueOf(today.size()));
        stat.addProperty("income", money(sum(week)));
        stat.addProperty("orderNum", String.valueOf(week.size()));
        stat.addProperty("orderPriceAvg", money(week.isEmpty() ? 0 : sum(week) / week.size()));
        return ApiReply.ok(stat);
    }

    /** The shop home: today's income of all orders, this month's goods orders and turnover, today's visits. */
    private ApiReply shopStat(JsonObject shop) {
        List<JsonObject> month = ordersOf(shop, "goods", ApiStore.monthStart());
        JsonObject stat = new JsonObject();
        stat.addProperty("todayIncome", money(sum(ordersOf(shop, null, ApiStore.dayStart(0)))));
        stat.addProperty("orderNum", String.valueOf(month.size()));
        stat.addProperty("turnover", money(sum(month)));
        stat.addProperty("todayUV", String.valueOf(AccountWalletApi.count(store, str(shop, "shop_id"), false, true, 0)));
        return ApiReply.ok(stat);
    }

    /** The signed-in cashier's own receipts of today. */
    private ApiReply dayTrade(JsonObject cashier) {
        double sum = 0;
        int count = 0;
        for (JsonObject order : store.where("orders", "cashierId", str(cashier, "cashierId"))) {
            if ("receipt".equals(str(order, "kind")) && num(order, "time") >= ApiStore.dayStart(0)) {
                sum += amount(order, "amount");
                count++;
            }
        }
        JsonObject trade = new JsonObject();
        trade.addProperty("receiptAmount", money(sum));
        trade.addProperty("receiptCount", String.valueOf(count));
        return ApiReply.ok(trade);
    }

    private ApiReply shopDetail(JsonObject shop, String aliasShopId) {
        if (aliasShopId != null && aliasShopId.length() > 0) {
            shop = store.find("shops", "shop_id", aliasShopId);
        }
        if (shop == null) {
            return ApiReply.error("103001", "店铺不存在");
        }
        JsonObject detail = shop.deepCopy();
        detail.remove("auth");
        detail.addProperty("GoodsCount", String.valueOf(store.where("goods", "shop_id", str(shop, "shop_id")).size()));
        return ApiReply.ok(detail);
    }

    private ApiReply shopEdit(JsonObject shop, ApiCall call) {
        if (shop == null) {
            return ApiReply.error("103001", "店铺不存在");
        }
        if (call.param("contact_phone") != null && !store.checkCode(call.param("contact_phone"), call.param("code"))) {
            return ApiReply.error("100002", "验证码错误，请重新输入");
        }
        for (Entry<String, JsonElement> entry : call.getParams().entrySet()) {
            if (!REQUEST_FIELDS.contains(entry.getKey()) && !entry.getValue().isJsonNull()) {
                shop.add(entry.getKey(), entry.getValue());
            }
        }
        return ApiReply.ok(JsonNull.INSTANCE);
    }

    private List<JsonObject> messagesOf(JsonObject user, String type) {
        String owner = str(user, "shop_id") != null ? "shop_id" : "wid";
        List<JsonObject> result = new java.util.ArrayList<JsonObject>();
        for (JsonObject message : store.where("messages", owner, str(user, owner))) {
            if (type == null || type.equals(str(message, "message_type"))) {
                result.add(message);
            }
        }
        return result;
    }

    /** Per kind (system 126, order 1, goods 2, cash 3): the unread count and the latest message. */
    private ApiReply totalMessage(JsonObject user) {
        String[][] kinds = {{"126", "sys"}, {"1", "order"}, {"2", "goods"}, {"3", "cash"}};
        JsonObject data = new JsonObject();
        for (String[] kind : kinds) {
            JsonObject latest = null;
            int unread = 0;
            for (JsonObject message : messagesOf(user, kind[0])) {
                if (!"true".equals(str(message, "read"))) {
                    unread++;
                }
                if (latest == null || num(message, "time") > num(latest, "time")) {
                    latest = message;
                }
            }
            data.addProperty(kind[1] + "_count", String.valueOf(unread));
            JsonElement column = store.keyed("messageColumns", kind[0]);
            if (column != null) {
                data.add(kind[1] + "_message_column_name", column);
            }
            if (latest == null) {
                data.addProperty(kind[1], "");
            } else {
                JsonObject section = new JsonObject();
                section.addProperty("message_ctime", ApiStore.format(num(latest, "time"), "yyyy-MM-dd HH:mm:ss"));
                section.addProperty("message_type", kind[0]);
                JsonObject message = new JsonObject();
                message.addProperty("title", str(latest, "title"));
                section.add("message", message);
                data.add(kind[1], section);
            }
        }
        return ApiReply.ok(data);
    }

    private ApiReply reportPushIds(JsonObject user, ApiCall call) {
        String deviceSn = call.param("deviceSn");
        if (deviceSn == null || deviceSn.length() == 0) {
            deviceSn = "D" + store.randomHex(15);
        }
        user.addProperty("deviceSn", deviceSn);
        if (call.element("cid") != null) {
            user.add("pushIds", call.element("cid"));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("deviceSn", deviceSn);
        return ApiReply.ok(bean);
    }

    /** Keeps each push receipt (message id, channel, event) the app reports, with the reporting user. */
    private ApiReply reportPushReceipts(JsonObject user, ApiCall call) {
        JsonElement list = call.element("msgList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement receipt : list.getAsJsonArray()) {
                JsonObject kept = receipt.getAsJsonObject().deepCopy();
                kept.addProperty("wid", str(user, "wid"));
                store.get("pushReceipts").getAsJsonArray().add(kept);
            }
        }
        return ApiReply.ok(new JsonObject());
    }

    /** Opens a face-check order for the user; no face-verification service can check its result here, so /faceAuth/check never passes. */
    private ApiReply faceSign(JsonObject user) {
        JsonObject config = store.get("faceAuth") == null ? new JsonObject() : store.get("faceAuth").getAsJsonObject();
        String orderNo = "FO" + System.currentTimeMillis();
        user.addProperty("faceOrderNo", orderNo);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("orderNo", orderNo);
        userInfo.addProperty("name", str(user, "name"));
        userInfo.addProperty("idType", str(user, "idType"));
        userInfo.addProperty("idNo", str(user, "idNo"));
        JsonObject sign = new JsonObject();
        sign.addProperty("appid", str(config, "appid"));
        sign.addProperty("apiVersion", str(config, "apiVersion"));
        sign.addProperty("sdkLicense", str(config, "sdkLicense"));
        sign.addProperty("userId", str(user, "wid"));
        sign.addProperty("nonce", store.randomHex(32));
        sign.addProperty("loginSign", store.randomHex(40));
        sign.addProperty("type", "0");
        sign.add("userInfo", userInfo);
        return ApiReply.ok(sign);
    }
}
