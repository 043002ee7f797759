// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): the treasure app's duobao SOA paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * POST /duobao/indexAdapter/<method> and /duobao/goodsSearchAdapter/<method> (the method is the
 * request bean's @BeanName), answered as {"returnCode","returnMsg","responseVo"}.
 * A period is running until its joins fill it, then counts down to its "time" and is drawn: the
 * joins hold the numbers 10000001.. in join order, the lucky number is 10000001 + (A mod total),
 * A being the sum of the join times (HHmmssSSS) of its last 50 joins, and its holder wins.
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
                case "getGoodsDetail":
                    return goodsDetail(call);
                case "getGoodsWebViewShare":
                    return share(call);
                case "searchGoods":
                    return search(call);
                case "getRecommendGoodsAdapter": {
                    JsonObject list = new JsonObject();
                    list.add("pictureInfoList", runningGoods(new ArrayList<String>(), 1));
                    return ApiReply.ok(list);
                }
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
                case "selectPeriods":
                    return periodList(call);
                case "getJoinDetail":
                    return joinDetail(call);
                case "getMyDBNum":
                    return userNumbers(call);
                case "getCalculateDetail":
                    return calculation(call);
                case "selectJoinNum":
                    return joinChoices(call);
                case "commit":
                    return commit(call);
                case "checkPay":
                    return checkPay(call);
                case "getPayDetail":
                    return payDetail(call);
                case "getDBRecord":
                    return records(call);
                case "getDBDetail":
                    return recordDetail(call);
                case "getDBPrizeRecord":
                    return prizes(call);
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
        long lucky = 10000001L + calcSum(period) % num(period, "total");
        long first = 10000001L;
        for (JsonObject join : joinsOf(str(period, "pid"))) {
            if (lucky < first + num(join, "count")) {
                period.addProperty("winner_wid", str(join, "wid"));
                period.addProperty("winner_count", num(join, "count"));
                break;
            }
            first += num(join, "count");
        }
        period.addProperty("lucky_number", lucky);
    }

    /** The joins of a period in join order; each holds the numbers first..first+count-1. */
    private List<JsonObject> joinsOf(String pid) {
        List<JsonObject> joins = store.where("joins", "pid", pid);
        Collections.sort(joins, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "time"), num(b, "time"));
            }
        });
        return joins;
    }

    /** The (at most 50) joins the draw sums: the period's last ones. */
    private List<JsonObject> calcJoins(JsonObject period) {
        List<JsonObject> joins = joinsOf(str(period, "pid"));
        return joins.subList(Math.max(0, joins.size() - 50), joins.size());
    }

    private static long hhmmssSSS(long time) {
        return Long.parseLong(ApiStore.format(time, "HHmmssSSS"));
    }

    private long calcSum(JsonObject period) {
        long sum = 0;
        for (JsonObject join : calcJoins(period)) {
            sum += hhmmssSSS(num(join, "time"));
        }
        return sum;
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

    private static JsonObject picture(String title, String subtitle, String descript, String... extInfo) {
        JsonObject info = new JsonObject();
        info.addProperty("title", title);
        info.addProperty("subtitle", subtitle);
        info.addProperty("descript", descript);
        JsonArray ext = new JsonArray();
        for (String s : extInfo) {
            ext.add(s);
        }
        info.add("extInfo", ext);
        return info;
    }

    private static JsonObject segueTo(String dest, JsonObject params) {
        JsonObject segue = new JsonObject();
        segue.addProperty("dest", dest);
        segue.add("segue", params);
        return segue;
    }

    /** The segue params of a period: goods, period, shop and the goods' shop type. */
    private JsonObject periodParams(JsonObject period) {
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        return segue(goods, period).getAsJsonObject("segue");
    }

    private static String label(JsonObject period) {
        return "第" + str(period, "period_no") + "期";
    }

    /** The period a call names (periodsId), else the goods' running period, else its last one. */
    private JsonObject periodOf(ApiCall call) {
        JsonObject period = store.find("periods", "pid", call.param("periodsId"));
        if (period == null) {
            JsonObject goods = store.find("treasureGoods", "goods_id", call.param("goodsId"));
            period = goods == null ? null : runningPeriod(goods);
            List<JsonObject> periods = store.where("periods", "goods_id", call.param("goodsId"));
            if (period == null && !periods.isEmpty()) {
                period = periods.get(periods.size() - 1);
            }
        }
        return period;
    }

    /** Status of a period as the screens index it: 3 running, 1 counting down, 2 drawn. */
    private String index(JsonObject period) {
        return isRunning(period) ? "3" : isCounting(period) ? "1" : isAnnounced(period) ? "2" : "";
    }

    /** The numbers a user holds in a period, per join (join order). */
    private List<List<String>> numbersOf(JsonObject period, String wid) {
        List<List<String>> result = new ArrayList<List<String>>();
        long first = 10000001L;
        for (JsonObject join : joinsOf(str(period, "pid"))) {
            if (wid.equals(str(join, "wid"))) {
                List<String> numbers = new ArrayList<String>();
                for (long n = first; n < first + num(join, "count"); n++) {
                    numbers.add(String.valueOf(n));
                }
                result.add(numbers);
            }
            first += num(join, "count");
        }
        return result;
    }

    private JsonObject winnerOf(JsonObject period) {
        JsonObject winner = new JsonObject();
        winner.addProperty("title", nickname(str(period, "winner_wid")));
        JsonObject user = store.find("users", "wid", str(period, "winner_wid"));
        winner.addProperty("titleIconUrl", str(user, "avatar"));
        winner.addProperty("descript", "揭晓时间：" + ApiStore.format(num(period, "time"), "yyyy-MM-dd HH:mm:ss"));
        JsonArray ext = new JsonArray();
        ext.add("本期参与：" + str(period, "winner_count") + "人次");
        ext.add("幸运号码：" + str(period, "lucky_number"));
        winner.add("extInfo", ext);
        winner.add("segue", segueTo("CalcIndDetailActivity", periodParams(period)));
        return winner;
    }

    private ApiReply goodsDetail(ApiCall call) {
        JsonObject period = periodOf(call);
        if (period == null) {
            return ApiReply.error("400001", "该期不存在");
        }
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        long total = num(period, "total");
        long joined = joined(period);
        String index = index(period);
        JsonObject detail = new JsonObject();
        detail.addProperty("desc", label(period));
        JsonObject info = picture(str(goods, "title"), label(period), "价值¥" + str(goods, "price"),
                "总需" + total + "人次", "已参与" + joined + "人次", "剩余" + (total - joined) + "人次",
                String.valueOf(total == 0 ? 0 : joined * 100 / total));
        info.addProperty("index", index);
        info.add("segue", segue(goods, period));
        detail.add("goods", info);
        JsonArray pictures = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("pictureUrl", str(goods, "image"));
        pictures.add(picture);
        detail.add("goodsPictureList", pictures);
        String wid = call.getUser() == null ? call.param("wid") : str(call.getUser(), "wid");
        if (wid != null) {
            List<String> mine = new ArrayList<String>();
            for (List<String> numbers : numbersOf(period, wid)) {
                mine.addAll(numbers);
            }
            if (!mine.isEmpty()) {
                JsonObject numbers = picture("您参与了" + mine.size() + "人次", null, null, mine.toArray(new String[0]));
                JsonObject params = periodParams(period);
                params.addProperty("aid", wid);
                numbers.add("segue", segueTo("ViewAllNumActivity", params));
                detail.add("periodsInfo", numbers);
            }
        }
        JsonObject shown = "2".equals(index) ? period : null;
        for (JsonObject other : store.where("periods", "goods_id", str(goods, "goods_id"))) {
            if (shown == null && num(other, "period_no") < num(period, "period_no") && isAnnounced(other)) {
                shown = other;
            }
        }
        if (shown != null) {
            detail.add("lastAnnouncement", winnerOf(shown));
            JsonObject params = periodParams(shown);
            params.addProperty("aid", str(shown, "winner_wid"));
            detail.add("seeTaNum", segueTo("ViewAllNumActivity", params));
            detail.add("prevsAnnouncement", segueTo("IndGoodsDetailActivity", periodParams(shown)));
        }
        JsonObject bottom = new JsonObject();
        JsonObject running = runningPeriod(goods);
        if ("3".equals(index)) {
            bottom.addProperty("index", "1");
            bottom.addProperty("title", "立即夺宝");
        } else if (running != null) {
            bottom.addProperty("index", "2");
            bottom.addProperty("subtitle", "新的一期正在火热进行中");
            bottom.addProperty("title", "前往" + label(running));
            bottom.add("segue", segueTo("IndGoodsDetailActivity", periodParams(running)));
        } else {
            bottom.addProperty("index", "3");
        }
        detail.add("bottomModule", bottom);
        if ("1".equals(index)) {
            detail.add("toBeUnveiled", picture("揭晓倒计时", null, null, "即将揭晓", String.valueOf(remaining(period))));
        }
        JsonObject params = periodParams(period);
        detail.add("allJoinRecord", segueTo("AttendRecordActivity", params));
        detail.add("shareBaskCtl", segueTo("BaskActivity", params));
        detail.add("selectPeriods", segueTo("SelectPeriodActivity", params));
        return ApiReply.ok(detail);
    }

    private ApiReply share(ApiCall call) {
        JsonObject period = periodOf(call);
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        JsonObject share = new JsonObject();
        share.addProperty("title", "1元夺" + str(goods, "title"));
        share.addProperty("desc", label(period) + "，总需" + str(period, "total") + "人次");
        share.addProperty("link", "/duobao/goods/" + str(period, "pid"));
        share.addProperty("imgUrl", str(goods, "image"));
        JsonObject map = new JsonObject();
        map.add("weixin", share);
        map.add("timeline", share);
        map.add("copy", share);
        JsonObject result = new JsonObject();
        result.add("webViewShareMap", map);
        return ApiReply.ok(result);
    }

    private ApiReply periodList(ApiCall call) {
        JsonArray list = new JsonArray();
        List<JsonObject> periods = store.where("periods", "goods_id", call.param("goodsId"));
        for (int i = periods.size() - 1; i >= 0; i--) {
            JsonObject item = picture(label(periods.get(i)) + ("3".equals(index(periods.get(i))) ? "(进行中)" : ""),
                    label(periods.get(i)), null);
            item.add("segue", segueTo("IndGoodsDetailActivity", periodParams(periods.get(i))));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("periodslist", list);
        return ApiReply.ok(result);
    }

    /** The joins of the goods' current period, latest first, ten a page. */
    private ApiReply joinDetail(ApiCall call) {
        JsonObject period = periodOf(call);
        List<JsonObject> joins = period == null ? new ArrayList<JsonObject>() : joinsOf(str(period, "pid"));
        Collections.reverse(joins);
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(joins.size(), page * 10); i++) {
            JsonObject join = joins.get(i);
            JsonObject user = store.find("users", "wid", str(join, "wid"));
            JsonObject row = picture(str(user, "nickname"), ApiStore.format(num(join, "time"), "yyyy-MM-dd HH:mm:ss.SSS"),
                    "(手机号 " + str(user, "mobile").substring(0, 3) + "****" + str(user, "mobile").substring(7) + ")",
                    "参与了" + num(join, "count") + "人次");
            row.addProperty("titleIconUrl", str(user, "avatar"));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("joinDetailListAll", list);
        return ApiReply.ok(result);
    }

    private ApiReply userNumbers(ApiCall call) {
        JsonObject period = store.find("periods", "pid", call.param("periodsId"));
        String wid = call.param("wid");
        if (period == null || wid == null) {
            return ApiReply.error("400001", "该期不存在");
        }
        JsonArray list = new JsonArray();
        int count = 0;
        long first = 10000001L;
        for (JsonObject join : joinsOf(str(period, "pid"))) {
            if (wid.equals(str(join, "wid"))) {
                JsonObject record = new JsonObject();
                record.add("dbTimeAndNumInfo", picture(ApiStore.format(num(join, "time"), "yyyy-MM-dd HH:mm:ss"),
                        num(join, "count") + "人次", null));
                JsonArray numbers = new JsonArray();
                for (long n = first; n < first + num(join, "count"); n++) {
                    JsonObject number = new JsonObject();
                    number.addProperty("title", String.valueOf(n));
                    numbers.add(number);
                }
                record.add("dbNumList", numbers);
                list.add(record);
                count += num(join, "count");
            }
            first += num(join, "count");
        }
        JsonObject result = new JsonObject();
        result.add("desc", picture(nickname(wid) + "本期共参与" + count + "人次", null, null));
        result.add("dbNumRecordList", list);
        return ApiReply.ok(result);
    }

    private ApiReply calculation(ApiCall call) {
        JsonObject period = store.find("periods", "pid", call.param("periodsId"));
        if (period == null || !isAnnounced(period)) {
            return ApiReply.error("400002", "该期尚未揭晓");
        }
        JsonArray middle = new JsonArray();
        for (JsonObject join : calcJoins(period)) {
            JsonObject row = new JsonObject();
            row.addProperty("nickname", nickname(str(join, "wid")));
            row.addProperty("timeStamp", ApiStore.format(num(join, "time"), "yyyy-MM-dd HH:mm:ss.SSS"));
            row.addProperty("millisecond", hhmmssSSS(num(join, "time")));
            middle.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("top", new JsonArray());
        result.add("middle", middle);
        result.add("last", new JsonArray());
        result.add("desc", picture("截止揭晓前最后" + middle.size() + "条参与记录，时间求和 A = " + calcSum(period), null,
                "幸运号码 = A % " + str(period, "total") + " + 10000001 = " + str(period, "lucky_number")));
        return ApiReply.ok(result);
    }

    /** The quantities one can join with; the last entry's index is what is left of the period. */
    private ApiReply joinChoices(ApiCall call) {
        JsonObject period = periodOf(call);
        if (period == null || !isRunning(period)) {
            return ApiReply.error("400003", "本期已满员，请参与最新一期");
        }
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        long left = num(period, "total") - joined(period);
        JsonArray choices = new JsonArray();
        for (long n : new long[]{5, 10, 20}) {
            JsonObject choice = new JsonObject();
            choice.addProperty("title", String.valueOf(n));
            choice.addProperty("index", String.valueOf(n));
            choice.addProperty("subtitle", n <= left ? "1" : "0");
            choices.add(choice);
        }
        JsonObject all = new JsonObject();
        all.addProperty("title", "包尾");
        all.addProperty("index", String.valueOf(left));
        all.addProperty("subtitle", "1");
        choices.add(all);
        JsonObject info = picture(str(goods, "title"), str(goods, "title") + " " + label(period), null,
                "总需" + str(period, "total") + "人次", "剩余" + left + "人次", label(period), "共@@@元",
                "1人次 = 1元", "1", "0");
        info.addProperty("titleIconUrl", str(goods, "image"));
        JsonObject result = new JsonObject();
        result.add("goods", info);
        result.add("actionItemList", choices);
        return ApiReply.ok(result);
    }

    /** An unpaid order for the joins; they count once it is paid (nothing here pays it). */
    private ApiReply commit(ApiCall call) {
        JsonElement list = call.element("goodsList");
        if (call.getUser() == null) {
            return ApiReply.error(ShopApi.TOKEN_INVALID, "请先登录");
        }
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return ApiReply.error("400004", "请选择参与的商品");
        }
        JsonObject line = list.getAsJsonArray().get(0).getAsJsonObject();
        JsonObject period = store.find("periods", "pid", str(line, "periodsId"));
        if (period == null) {
            JsonObject goods = store.find("treasureGoods", "goods_id", str(line, "goodsId"));
            period = goods == null ? null : runningPeriod(goods);
        }
        long quantity = num(line, "quantity");
        if (period == null || !isRunning(period)) {
            return ApiReply.error("400003", "本期已满员，请参与最新一期");
        }
        if (quantity <= 0 || quantity > num(period, "total") - joined(period)) {
            return ApiReply.error("400005", "本期剩余人次不足");
        }
        JsonObject payment = new JsonObject();
        long paymentNo = 7000000L + store.list("payments").size() + 1;
        payment.addProperty("payment_no", String.valueOf(paymentNo));
        payment.addProperty("order_no", "DB" + paymentNo);
        payment.addProperty("wid", str(call.getUser(), "wid"));
        payment.addProperty("pid", str(period, "pid"));
        payment.addProperty("quantity", quantity);
        payment.addProperty("amount", quantity);
        payment.addProperty("paid", false);
        store.get("payments").getAsJsonArray().add(payment);
        JsonObject result = new JsonObject();
        result.addProperty("paymentNo", paymentNo);
        JsonArray orderNos = new JsonArray();
        orderNos.add(str(payment, "order_no"));
        result.add("orderNos", orderNos);
        result.addProperty("buyerWId", num(call.getUser(), "wid"));
        result.addProperty("quantity", quantity);
        result.addProperty("amount", (double) quantity);
        result.addProperty("isSupportBank", num(store.find("treasureGoods", "goods_id", str(period, "goods_id")), "isSupportBank"));
        return ApiReply.ok(result);
    }

    private ApiReply checkPay(ApiCall call) {
        JsonObject payment = store.find("payments", "payment_no", call.param("payment_no"));
        if (payment == null) {
            return ApiReply.error("400006", "支付单不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("paymentResult", "true".equals(str(payment, "paid")) ? "1" : "0");
        return ApiReply.ok(result);
    }

    private ApiReply payDetail(ApiCall call) {
        JsonObject payment = store.find("payments", "payment_no", call.param("paymentNo"));
        if (payment == null) {
            return ApiReply.error("400006", "支付单不存在");
        }
        boolean paid = "true".equals(str(payment, "paid"));
        JsonObject period = store.find("periods", "pid", str(payment, "pid"));
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        JsonObject result = new JsonObject();
        result.addProperty("payStatus", paid ? 0 : 1);
        result.add("status", picture(paid ? "0" : "1", paid ? "支付成功" : "支付未完成", null));
        result.add("desc", picture(paid ? "您成功参与了1件商品共" + str(payment, "quantity") + "人次夺宝"
                : "支付未完成，" + str(goods, "title") + " " + label(period) + "的" + str(payment, "quantity")
                + "人次未能参与", null, null));
        JsonArray actions = new JsonArray();
        String[][] buttons = {{"查看夺宝记录", "MyIndRecordActivity", "record"}, {"继续夺宝", "IndianaActivity", "home"}};
        for (String[] button : buttons) {
            JsonObject params = new JsonObject();
            params.addProperty("pid", "0");
            JsonObject linkInfo = new JsonObject();
            linkInfo.addProperty("elementid", button[2]);
            params.add("linkInfo", linkInfo);
            JsonObject action = new JsonObject();
            action.addProperty("title", button[0]);
            action.add("segue", segueTo(button[1], params));
            actions.add(action);
        }
        result.add("actionList", actions);
        result.add("pictureInfoList", runningGoods(new ArrayList<String>(), 1));
        if (paid) {
            result.add("dBDetailList", joinedNumbers(payment, period, goods));
        }
        return ApiReply.ok(result);
    }

    /** The goods a paid payment joined and the numbers its joins (those naming its payment_no) hold. */
    private JsonArray joinedNumbers(JsonObject payment, JsonObject period, JsonObject goods) {
        JsonArray numbers = new JsonArray();
        long first = 10000001L;
        for (JsonObject join : joinsOf(str(period, "pid"))) {
            for (long n = first; n < first + num(join, "count") && str(payment, "payment_no").equals(str(join, "payment_no")); n++) {
                numbers.add(picture(String.valueOf(n), null, null));
            }
            first += num(join, "count");
        }
        JsonObject detail = new JsonObject();
        detail.add("goodsInfo", picture(str(goods, "title"), "期号：" + label(period), "本期参与" + numbers.size() + "人次"));
        detail.add("periodsList", numbers);
        JsonArray details = new JsonArray();
        details.add(detail);
        return details;
    }

    /** A user's participation of a period as a record row, labelled by the period's status. */
    private JsonObject record(JsonObject period, String wid) {
        JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
        int mine = 0;
        for (List<String> numbers : numbersOf(period, wid)) {
            mine += numbers.size();
        }
        String index = index(period);
        JsonObject info;
        JsonArray actions = new JsonArray();
        if ("3".equals(index)) {
            long total = num(period, "total");
            info = picture(str(goods, "title"), "进行中", null, "本期参与：" + mine + "人次",
                    String.valueOf(joined(period) * 100 / total), label(period), "总需" + total + "人次",
                    "剩余" + (total - joined(period)) + "人次");
            JsonObject again = new JsonObject();
            again.addProperty("title", "追加");
            again.addProperty("index", "3");
            actions.add(again);
        } else if ("1".equals(index)) {
            info = picture(str(goods, "title"), "即将揭晓", null, label(period), "本期参与：" + mine + "人次", "",
                    String.valueOf(remaining(period)));
        } else {
            info = picture(str(goods, "title"), wid.equals(str(period, "winner_wid")) ? "获奖" : "已揭晓", null,
                    label(period), "本期参与：" + mine + "人次", "获奖者：" + nickname(str(period, "winner_wid")),
                    "揭晓时间：" + ApiStore.format(num(period, "time"), "yyyy-MM-dd HH:mm"));
        }
        info.addProperty("titleIconUrl", str(goods, "image"));
        JsonObject params = periodParams(period);
        params.addProperty("aid", wid);
        info.add("segue", segueTo("MyIndDetailActivity", params));
        JsonObject record = new JsonObject();
        record.add("pictureInfo", info);
        record.add("actionList", actions);
        record.addProperty("shopId", str(goods, "shop_id"));
        record.addProperty("goodsId", str(goods, "goods_id"));
        record.addProperty("periodsId", num(period, "pid"));
        return record;
    }

    /** The user's periods, newest join first; findType 1 running ones, 2 drawn ones. */
    private List<JsonObject> periodsJoinedBy(String wid) {
        List<JsonObject> periods = new ArrayList<JsonObject>();
        List<JsonObject> joins = store.where("joins", "wid", wid);
        Collections.sort(joins, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "time"), num(a, "time"));
            }
        });
        for (JsonObject join : joins) {
            JsonObject period = store.find("periods", "pid", str(join, "pid"));
            if (period != null && !periods.contains(period)) {
                periods.add(period);
            }
        }
        return periods;
    }

    private ApiReply records(ApiCall call) {
        String wid = call.param("wId");
        if (wid == null || store.find("users", "wid", wid) == null) {
            return ApiReply.error(ShopApi.TOKEN_INVALID, "请先登录");
        }
        int findType = call.intParam("findType", 0);
        JsonArray list = new JsonArray();
        for (JsonObject period : periodsJoinedBy(wid)) {
            String index = index(period);
            if (findType == 0 || (findType == 1 && !"2".equals(index)) || (findType == 2 && "2".equals(index))) {
                list.add(record(period, wid));
            }
        }
        JsonArray tabs = new JsonArray();
        for (String title : new String[]{"全部", "进行中", "已揭晓"}) {
            JsonObject tab = new JsonObject();
            tab.addProperty("text", title);
            tabs.add(tab);
        }
        JsonObject result = new JsonObject();
        result.add("getDBRecordList", Math.max(1, call.intParam("page", 1)) == 1 ? list : new JsonArray());
        result.add("actionItemList", tabs);
        return ApiReply.ok(result);
    }

    private ApiReply recordDetail(ApiCall call) {
        JsonObject period = store.find("periods", "pid", call.param("periodsId"));
        String wid = call.param("wid");
        if (period == null || wid == null) {
            return ApiReply.error("400001", "该期不存在");
        }
        JsonObject record = record(period, wid);
        JsonObject info = record.getAsJsonObject("pictureInfo");
        int mine = 0;
        for (List<String> numbers : numbersOf(period, wid)) {
            mine += numbers.size();
        }
        if ("1".equals(index(period))) {
            JsonArray ext = new JsonArray();
            ext.add(label(period));
            ext.add("本期参与：" + mine + "人次");
            ext.add(String.valueOf(remaining(period)));
            info.add("extInfo", ext);
        }
        JsonObject result = new JsonObject();
        result.add("pictureInfo", info);
        result.add("actionItemList", record.get("actionList"));
        result.add("desc", picture("本期参与" + mine + "人次", null, null));
        result.add("dbDetailTitle", picture(label(period) + " 参与记录", null, null));
        JsonArray numbers = new JsonArray();
        long first = 10000001L;
        for (JsonObject join : joinsOf(str(period, "pid"))) {
            if (wid.equals(str(join, "wid"))) {
                JsonObject row = new JsonObject();
                row.add("dbTimeAndNumInfo", picture(ApiStore.format(num(join, "time"), "yyyy-MM-dd HH:mm:ss"),
                        num(join, "count") + "人次", null));
                JsonArray list = new JsonArray();
                for (long n = first; n < first + num(join, "count"); n++) {
                    JsonObject number = new JsonObject();
                    number.addProperty("title", String.valueOf(n));
                    list.add(number);
                }
                row.add("dbNumList", list);
                numbers.add(row);
            }
            first += num(join, "count");
        }
        result.add("dbNumRecordList", numbers);
        return ApiReply.ok(result);
    }

    /** The periods the user won: the row claims the prize (result 102) until a prize order exists; the button shares. */
    private ApiReply prizes(ApiCall call) {
        String wid = call.param("wid");
        JsonArray list = new JsonArray();
        for (JsonObject period : periodsJoinedBy(wid == null ? "" : wid)) {
            if ("2".equals(index(period)) && wid.equals(str(period, "winner_wid"))) {
                JsonObject goods = store.find("treasureGoods", "goods_id", str(period, "goods_id"));
                JsonObject info = picture(str(goods, "title"), null, null, "期号：" + label(period),
                        "本期参与：" + str(period, "winner_count") + "人次", "幸运号码：" + str(period, "lucky_number"),
                        "揭晓时间：" + ApiStore.format(num(period, "time"), "yyyy-MM-dd HH:mm"));
                info.addProperty("titleIconUrl", str(goods, "image"));
                boolean claimed = false;
                for (JsonObject order : store.where("buyerOrders", "wid", wid)) {
                    claimed |= order.toString().contains("\"sku_id\":\"" + str(period, "pid") + "\"");
                }
                if (claimed) {
                    info.add("segue", segueTo("IndGoodsDetailActivity", periodParams(period)));
                } else {
                    JsonObject prize = new JsonObject();
                    prize.addProperty("goods_id", str(goods, "goods_id"));
                    prize.addProperty("goodsSkuId", str(period, "pid"));
                    prize.addProperty("goodsNum", "1");
                    prize.addProperty("bizType", "3");
                    prize.addProperty("bizItemId", str(period, "pid"));
                    JsonObject params = new JsonObject();
                    params.addProperty("shop_id", str(goods, "shop_id"));
                    params.add("goods", prize);
                    info.add("segue", segueTo("IndianaConfirmOrderTransferActivity", params));
                }
                JsonObject linkInfo = new JsonObject();
                linkInfo.addProperty("color", "#fb6947");
                linkInfo.add("webViewShareMap", share(periodCall(period)).envelope(true).getAsJsonObject("responseVo")
                        .get("webViewShareMap"));
                JsonObject params = new JsonObject();
                params.add("linkInfo", linkInfo);
                JsonObject shareButton = new JsonObject();
                shareButton.addProperty("title", "炫耀一下");
                shareButton.add("segue", segueTo("", params));
                JsonArray actions = new JsonArray();
                actions.add(shareButton);
                JsonObject record = new JsonObject();
                record.add("pictureInfo", info);
                record.add("actionList", actions);
                record.addProperty("goodsId", str(goods, "goods_id"));
                record.addProperty("shopId", str(goods, "shop_id"));
                record.addProperty("periodsId", num(period, "pid"));
                list.add(record);
            }
        }
        JsonObject result = new JsonObject();
        result.add("getDBPrizeRecordList", Math.max(1, call.intParam("page", 1)) == 1 ? list : new JsonArray());
        return ApiReply.ok(result);
    }

    private static ApiCall periodCall(JsonObject period) {
        JsonObject params = new JsonObject();
        params.addProperty("periodsId", str(period, "pid"));
        return new ApiCall("", params, null);
    }

    /** Running goods whose title holds the words; none found: type 0 and the recommendation text. */
    private ApiReply search(ApiCall call) {
        String words = call.param("searchCode") == null ? "" : call.param("searchCode").trim();
        JsonArray found = new JsonArray();
        for (JsonElement item : runningGoods(new ArrayList<String>(), 1)) {
            if (words.length() > 0 && str(item.getAsJsonObject(), "title").contains(words)) {
                found.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("goods", call.intParam("pageNum", 0) > 1 ? new JsonArray() : found);
        result.addProperty("type", found.size() == 0 ? 0 : 1);
        result.addProperty("desc", "没有找到“" + words + "”相关的夺宝商品，为你推荐以下商品");
        return ApiReply.ok(result);
    }

    /** The treasure app's REST paths of its draw, pay and show-off jobs and its statistics hits ({"code","message","data"}). */
    public ApiReply rest(ApiCall call) {
        String path = call.getPath();
        if ("/stats.js".equals(path)) {
            store.get("statistics").getAsJsonArray().add(call.getParams());
            return ApiReply.ok(new JsonObject());
        }
        if ("/appraise/appraiseList".equals(path)) {
            return basks(call.param("goods_id"));
        }
        if (!"/order/paymentLists".equals(path) && !"/order/pay".equals(path) && !"/order/surePay".equals(path)) {
            return null;
        }
        if (call.getUser() == null) {
            return ApiReply.error(ShopApi.TOKEN_INVALID, "登录已失效，请重新登录");
        }
        JsonObject payment = store.find("payments", "payment_no", call.param("payment_no"));
        if (payment == null || !str(call.getUser(), "wid").equals(str(payment, "wid"))) {
            return ApiReply.error("400006", "支付单不存在");
        }
        if ("/order/paymentLists".equals(path)) {
            JsonArray methods = new JsonArray();
            for (JsonObject method : store.list("payMethods")) {
                methods.add(method);
            }
            return ApiReply.ok(methods);
        }
        // A bound card (payment_id = its card_id) pays with the code sent to its phone; no bank can be reached
        // here, so the confirm with the right code answers the payment failed and it stays unpaid.
        if ("/order/surePay".equals(path)) {
            return store.checkCode(str(payment, "card_phone"), call.param("card_vcode")) ? ApiReply.error("400008", "银行卡支付失败")
                    : ApiReply.error("100002", "验证码错误，请重新输入");
        }
        JsonObject card = store.find("bankCards", "card_id", call.param("payment_id"));
        if (card != null && str(call.getUser(), "wid").equals(str(card, "wid"))) {
            payment.addProperty("card_phone", str(card, "phone"));
            store.sendCode(str(card, "phone"));
            return ApiReply.ok("");
        }
        JsonObject method = store.find("payMethods", "id", call.param("payment_id"));
        if (method == null) {
            return ApiReply.error("400007", "不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("payment_no", str(payment, "payment_no"));
        order.addProperty("order_no", str(payment, "order_no"));
        if ("newweipay".equals(str(method, "pc_type"))) {
            JsonObject info = new JsonObject();
            info.addProperty("appid", call.param("wechat_id"));
            info.addProperty("partnerid", str(method, "partner"));
            // The prepay id and the sign are random hex made here, so they match no real order. A
            // real WeChat Pay prepay id comes back from WeChat's order call. A real sign is a
            // digest of these fields made with the merchant's key, and WeChat checks it when the
            // app pays. So a pay started with this payinfo cannot succeed against WeChat.
            info.addProperty("prepayid", "wx" + store.randomHex(28));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("noncestr", store.randomHex(32));
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
            info.addProperty("sign", store.randomHex(32).toUpperCase());
            order.addProperty("payinfo", info.toString());
        } else {
            order.addProperty("payinfo", "partner=\"" + str(method, "partner") + "\"&out_trade_no=\""
                    + str(payment, "payment_no") + "\"&total_fee=\"" + str(payment, "amount") + "\"");
        }
        return ApiReply.ok(order);
    }

    /** Show-off posts of a goods item: the data file's and those posted on prize orders. */
    private ApiReply basks(String goodsId) {
        List<JsonObject> posts = new ArrayList<JsonObject>(store.where("basks", "goods_id", goodsId));
        for (JsonObject order : store.list("buyerOrders")) {
            if ("7".equals(str(order, "order_type")) && order.has("appraise")) {
                JsonElement items = order.getAsJsonObject("appraise").get("appraise_data");
                for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    if (goodsId != null && goodsId.equals(str(item.getAsJsonObject(), "goods_id"))) {
                        JsonObject post = item.getAsJsonObject().deepCopy();
                        post.addProperty("wid", str(order, "wid"));
                        post.addProperty("appraise_content", str(post, "content"));
                        post.addProperty("time", num(order, "appraise_time") > 0 ? num(order, "appraise_time") : System.currentTimeMillis());
                        posts.add(post);
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            JsonObject user = store.find("users", "wid", str(post, "wid"));
            JsonObject goods = store.find("treasureGoods", "goods_id", goodsId);
            JsonObject row = new JsonObject();
            row.addProperty("wid", str(post, "wid"));
            row.addProperty("goods_id", goodsId);
            row.addProperty("nick_name", str(user, "nickname"));
            row.addProperty("head_img", str(user, "avatar"));
            row.addProperty("text", str(user, "nickname") + " 晒 " + str(goods, "title"));
            row.addProperty("appraise_content", str(post, "appraise_content"));
            row.addProperty("CreateTime", ApiStore.format(num(post, "time"), "yyyy-MM-dd HH:mm"));
            row.addProperty("appraise_time", str(row, "CreateTime"));
            // The app posts the image URLs as a JSON string; the list hands them back as the list it reads.
            JsonElement voucher = post.has("appraise_voucher") ? post.get("appraise_voucher") : new JsonArray();
            row.add("appraise_voucher", voucher.isJsonPrimitive() ? JsonParser.parseString(voucher.getAsString()) : voucher);
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("data_lists", list);
        return ApiReply.ok(result);
    }
}
