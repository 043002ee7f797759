// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): the treasure app's duobao SOA paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * POST /duobao/indexAdapter/<method> and /duobao/goodsSearchAdapter/<method> (the method is the
 * request bean's @BeanName), answered as {"returnCode","returnMsg","responseVo"}.
 * A period is running until its joins fill it, then counts down to its "time" and is drawn: the
 * joins hold the numbers 10000001.. in join order, the lucky number is
 * 10000001 + (draw time in seconds mod total), and its holder wins.
 */
public class DrawApi {

    private static final int PAGE_SIZE = 20;

    private final ApiStore store;

    public DrawApi(ApiStore store) {
        this.store = store;
    }

    public ApiReply answer(ApiCall call) {
        String path = call.getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/duobao/goodsSearchAdapter/")) {
            switch (method) {
                case "getNavList":
                    return ApiReply.ok(store.get("treasureNav"));
                case "getGoodsGroup":
                    return ApiReply.ok(goodsGroups());
                case "getAllGoods":
                    return allGoods(call);
            }
        } else if (path.startsWith("/duobao/indexAdapter/")) {
            switch (method) {
                case "getListPage":
                    return ApiReply.ok(homePage());
                case "getListPageLastAnnouncement": {
                    JsonObject latest = new JsonObject();
                    latest.add("latestAnnouncementList", homeLatest());
                    return ApiReply.ok(latest);
                }
                case "getBannerWinningUserInfo": {
                    JsonObject winners = new JsonObject();
                    winners.add("winningUserInfoList", winners());
                    return ApiReply.ok(winners);
                }
                case "getLatestAnnouncementPage":
                    return latestAnnouncements(call);
                case "getGoodsListStatus":
                    return goodsStatus(call);
                case "getMyDuoBao":
                    return myPage(call);
            }
        }
        return null;
    }

    private int joined(JsonObject period) {
        int joined = 0;
        for (JsonObject join : store.where("joins", "pid", str(period, "pid"))) {
            joined += num(join, "count");
        }
        return joined;
    }

    private boolean isRunning(JsonObject period) {
        return joined(period) < num(period, "total");
    }

    private boolean isCounting(JsonObject period) {
        return !isRunning(period) && num(period, "time") > System.currentTimeMillis();
    }

    private boolean isAnnounced(JsonObject period) {
        if (isRunning(period) || isCounting(period)) {
            return false;
        }
        if (!period.has("lucky_number")) {
            draw(period);
        }
        return true;
    }

    private void draw(JsonObject period) {
        long total = num(period, "total");
        long lucky = 10000001L + (num(period, "time") / 1000L) % total;
        List<JsonObject> joins = store.where("joins", "pid", str(period, "pid"));
        Collections.sort(joins, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "time"), num(b, "time"));
            }
        });
        long first = 10000001L;
        for (JsonObject join : joins) {
            if (lucky < first + num(join, "count")) {
                period.addProperty("winner_wid", str(join, "wid"));
                period.addProperty("winner_count", num(join, "count"));
                break;
            }
            first += num(join, "count");
        }
        period.addProperty("lucky_number", lucky);
    }

    /** Periods that count down or are drawn, latest draw time first. */
    private List<JsonObject> finishedPeriods() {
        List<JsonObject> periods = new ArrayList<JsonObject>();
        for (JsonObject period : store.list("periods")) {
            if (isCounting(period) || isAnnounced(period)) {
                periods.add(period);
            }
        }
        Collections.sort(periods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "time"), num(a, "time"));
            }
        });
        return periods;
    }

    private JsonObject runningPeriod(JsonObject goods) {
        for (JsonObject period : store.where("periods", "goods_id", str(goods, "goods_id"))) {
            if (isRunning(period)) {
                return period;
            }
        }
        return null;
    }

    private String nickname(String wid) {
        JsonObject user = store.find("users", "wid", wid);
        return user == null ? wid : str(user, "nickname");
    }

    private JsonObject segue(JsonObject goods, JsonObject period) {
        JsonObject params = new JsonObject();
        params.addProperty("goods_id", str(goods, "goods_id"));
        params.addProperty("pid", str(period, "pid"));
        params.addProperty("aid", str(period, "pid"));
        params.addProperty("shop_id", str(goods, "shop_id"));
        JsonObject linkInfo = new JsonObject();
        linkInfo.addProperty("shopType", str(goods, "shopType"));
        params.add("linkInfo", linkInfo);
        JsonObject segue = new JsonObject();
        segue.addProperty("dest", "IndGoodsDetailActivity");
        segue.add("segue", params);
        return segue;
    }

    private JsonObject item(JsonObject goods, JsonObject period, String... extInfo) {
        JsonObject item = new JsonObject();
        item.addProperty("title", str(goods, "title"));
        item.addProperty("titleIconUrl", str(goods, "image"));
        item.addProperty("pictureUrl", str(goods, "label"));
        JsonArray ext = new JsonArray();
        for (String s : extInfo) {
            ext.add(s);
        }
        item.add("extInfo", ext);
        item.add("segue", segue(goods, period));
        return item;
    }

    /** A goods item with its running period: period no, total, left, value, progress in percent. */
    private JsonObject goodsItem(JsonObject goods, JsonObject period) {
        long total = num(period, "total");
        long joined = joined(period);
        return item(goods, period, "第" + str(period, "period_no") + "期", "总需" + total + "人次",
                "剩余" + (total - joined) + "人次", "价值¥" + str(goods, "price"),
                String.valueOf(total == 0 ? 0 : joined * 100 / total));
    }

    private JsonArray runningGoods(List<String> groupIds, int page) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject goods : store.list("treasureGoods")) {
            JsonObject period = runningPeriod(goods);
            if (period != null && (groupIds.isEmpty() || groupIds.contains(str(goods, "category")))) {
                items.add(goodsItem(goods, period));
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private long remaining(JsonObject period) {
        return Math.max(0, num(period, "time") - System.currentTimeMillis());
    }

    /** The home block: index 0 counts down (ext: ms left), index 1 is drawn (ext: the winner). */
    private JsonArray homeLatest() {
        JsonArray result = new JsonArray();
        for (JsonObject period : finishedPeriods()) {
            JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
            JsonObject item = isCounting(period)
                    ? item(goods, period, String.valueOf(remaining(period)))
                    : item(goods, period, "恭喜" + nickname(str(period, "winner_wid")) + "获得");
            item.addProperty("index", isCounting(period) ? 0 : 1);
            result.add(item);
            if (result.size() == 4) {
                break;
            }
        }
        return result;
    }

    /** The latest-draws list: index 0 a winner row, index 1 a countdown row. */
    private JsonObject publishItem(JsonObject period) {
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        JsonObject item;
        if (isCounting(period)) {
            item = item(goods, period, "揭晓倒计时", String.valueOf(remaining(period)),
                    "参与人次：" + joined(period), "期号：第" + str(period, "period_no") + "期");
            item.addProperty("index", 1);
        } else {
            JsonObject winner = store.find("users", "wid", str(period, "winner_wid"));
            item = item(goods, period, "揭晓时间：" + ApiStore.format(num(period, "time"), "MM-dd HH:mm"),
                    "获奖者：" + nickname(str(period, "winner_wid")), "幸运号码：" + str(period, "lucky_number"),
                    "本期参与：" + str(period, "winner_count") + "人次");
            item.addProperty("pictureUrl", str(goods, "image"));
            item.addProperty("titleIconUrl", str(winner, "avatar"));
            item.addProperty("index", 0);
        }
        return item;
    }

    private JsonArray winners() {
        JsonArray result = new JsonArray();
        for (JsonObject period : finishedPeriods()) {
            if (!isCounting(period)) {
                JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
                JsonObject item = item(goods, period);
                item.addProperty("title", "恭喜" + nickname(str(period, "winner_wid")) + "获得" + str(goods, "title"));
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject homePage() {
        JsonObject page = new JsonObject();
        page.add("bannerList", store.get("banners"));
        page.add("winningUserInfoList", winners());
        page.add("actionItemList", store.get("homeActions"));
        page.add("latestAnnouncementList", homeLatest());
        JsonArray categories = new JsonArray();
        for (JsonObject category : store.list("categories")) {
            JsonObject cat = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(str(category, "id"));
            cat.add("ids", ids);
            JsonObject params = new JsonObject();
            params.addProperty("pid", "1");
            params.add("cat", cat);
            JsonObject segue = new JsonObject();
            segue.addProperty("dest", "IndianaActivity");
            segue.add("segue", params);
            JsonObject material = new JsonObject();
            material.addProperty("title", str(category, "title"));
            material.addProperty("pictureUrl", str(category, "icon"));
            material.add("segue", segue);
            categories.add(material);
        }
        if (store.get("categoryBlock") != null) {
            JsonObject block = store.get("categoryBlock").getAsJsonObject().deepCopy();
            block.add("materialList", categories);
            JsonArray goodsTypes = new JsonArray();
            goodsTypes.add(block);
            page.add("goodsTypeList", goodsTypes);
        }
        page.add("recommendList", runningGoods(new ArrayList<String>(), 1));
        return page;
    }

    private JsonObject goodsGroups() {
        JsonArray tabs = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("title", "全部");
        all.add("ids", new JsonArray());
        tabs.add(all);
        for (JsonObject category : store.list("categories")) {
            JsonObject tab = new JsonObject();
            tab.addProperty("title", str(category, "title"));
            JsonArray ids = new JsonArray();
            ids.add(str(category, "id"));
            tab.add("ids", ids);
            tabs.add(tab);
        }
        JsonObject groups = new JsonObject();
        groups.add("goodsGroupEntityList", tabs);
        return groups;
    }

    private ApiReply allGoods(ApiCall call) {
        List<String> groupIds = new ArrayList<String>();
        JsonElement ids = call.element("goodsGroupIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                groupIds.add(id.getAsString());
            }
        }
        JsonArray goods = runningGoods(groupIds, Math.max(1, call.intParam("pagenum", 1)));
        JsonObject result = new JsonObject();
        result.add("goods", goods);
        result.addProperty("desc", "共" + goods.size() + "件商品");
        return ApiReply.ok(result);
    }

    /**
     * Pages of the latest draws; the version is the newest draw time. Page 1 with a version gives
     * only what is newer (the list polls with it); later pages keep to the version they started on.
     */
    private ApiReply latestAnnouncements(ApiCall call) {
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("pageCount", PAGE_SIZE));
        String version = call.param("lastVersion");
        long since = version == null || version.length() == 0 ? -1 : Long.parseLong(version);
        List<JsonObject> periods = finishedPeriods();
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject period : periods) {
            long time = num(period, "time");
            if (since >= 0 && page == 1 && time <= since) {
                continue;
            }
            if (since >= 0 && page > 1 && time > since) {
                continue;
            }
            if ((since >= 0 && page == 1) || (index >= (page - 1) * size && index < page * size)) {
                list.add(publishItem(period));
            }
            index++;
        }
        JsonObject result = new JsonObject();
        result.add("lastAnnouncementList", list);
        result.addProperty("lastVersion", String.valueOf(periods.isEmpty() ? 0 : num(periods.get(0), "time")));
        return ApiReply.ok(result);
    }

    private ApiReply goodsStatus(ApiCall call) {
        JsonArray list = new JsonArray();
        JsonElement goodsIds = call.element("goodsIds");
        if (goodsIds != null && goodsIds.isJsonArray()) {
            for (JsonElement e : goodsIds.getAsJsonArray()) {
                JsonObject period = store.find("periods", "pid", str(e.getAsJsonObject(), "pid"));
                if (period != null && !isRunning(period)) {
                    list.add(publishItem(period));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("lastAnnouncementList", list);
        return ApiReply.ok(result);
    }

    private ApiReply myPage(ApiCall call) {
        JsonObject user = call.getUser();
        if (user == null) {
            user = store.find("users", "wid", call.param("wId"));
        }
        if (user == null) {
            return ApiReply.error(ShopApi.TOKEN_INVALID, "请先登录");
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("title", str(user, "nickname"));
        userInfo.addProperty("titleIconUrl", str(user, "avatar"));
        JsonObject result = new JsonObject();
        result.add("userInfo", userInfo);
        result.add("actionItemList", store.get("myActions"));
        return ApiReply.ok(result);
    }
}
