// Test/dev stand-in of the shop API (not product code): the shop's goods, categories, addresses and the supplier (sourcing) paths.
package com.wellatra.apistub;

import static com.wellatra.apistub.ApiStore.num;
import static com.wellatra.apistub.ApiStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Goods records ("goods": goods_id, shop_id, title, price, stock, shelves, product_type, category ids,
 * is_top, is_recommend, images…) are listed, counted, added, edited, shelved and deleted per shop;
 * "shopCategories" are the shops' own categories; "addresses" the users' receiving addresses.
 * Sourcing: supplier shops ("supplier": "1") offer their goods by "foundCategories"; storing one
 * (wpStorage) adds a distribution copy (product_type "2", master_goods_id) to the signed-in shop;
 * "shopAttentions" are the users' followed supplier shops.
 */
public class ShopGoodsApi extends AreaApi {

    private static final List<String> PATHS = Arrays.asList("/goods/weiCustomer", "/goods/shopGoodsCount",
            "/goods/delete", "/goods/upShelves", "/goods/downShelves", "/goods/detail", "/goods/detailall",
            "/goods/edit", "/goods/add", "/goods/addVirtual", "/goods/pushCategory", "/goods/pushTop", "/goods/batchSetGoodsAttr",
            "/goods/goodsDetailShare", "/goods/taobaoConfig", "/decorate/decorateLists", "/category/lists", "/category/add", "/category/del", "/category/sort",
            "/user/getuseraddressall", "/user/adduseraddress", "/user/edituseraddress", "/user/deleteuseraddress",
            "/found/category", "/found/search", "/v2/goods/search", "/found/shopList", "/found/shopGoodsList",
            "/found/shopDetail", "/found/wpStorage", "/found/supplierShopCategory", "/collect/appCheckAndAttention",
            "/collect/appAttentionShopNum", "/collect/appCollectShopAdd", "/collect/appCollectShopCancel");

    private static final String GOODS_NOT_FOUND = "商品不存在";

    private int nextId = 1;

    public ShopGoodsApi(ApiStore store) {
        super(store, PATHS);
    }

    @Override
    public ApiReply answer(ApiCall call, JsonObject user, JsonObject shop) {
        String shopId = str(shop, "shop_id");
        switch (call.getPath()) {
            case "/goods/weiCustomer":
                return goodsList(call, shopId);
            case "/goods/shopGoodsCount":
                return goodsCount(call, shopId);
            case "/goods/delete":
                return delete(call, shopId);
            case "/goods/upShelves":
            case "/goods/downShelves":
                return shelves(call, shopId, "/goods/upShelves".equals(call.getPath()) ? "1" : "0");
            case "/goods/detail":
            case "/goods/detailall":
                return detail(call, shopId);
            case "/goods/edit":
                return edit(call, shopId);
            case "/goods/add":
                return add(call, shopId);
            case "/goods/addVirtual":
                return addVirtual(call, shopId);
            case "/goods/pushCategory":
                return pushCategory(call, shopId);
            case "/goods/pushTop":
                return pushAttribute(call, shopId);
            case "/goods/batchSetGoodsAttr":
                return setSort(call, shopId);
            case "/goods/goodsDetailShare":
                return shareData(call);
            case "/goods/taobaoConfig":
                return ApiReply.ok(store.get("taobaoConfig"));
            case "/decorate/decorateLists":
                return ApiReply.ok(store.get("decorateTemplates"));
            case "/category/lists":
                return categoryList(shopId);
            case "/category/add":
                return categoryAdd(call, shopId);
            case "/category/del":
                return categoryDel(call, shopId);
            case "/category/sort":
                for (JsonElement e : array(call.element("data"))) {
                    JsonObject category = category(shopId, str(e.getAsJsonObject(), "id"));
                    if (category != null) {
                        category.addProperty("sort", str(e.getAsJsonObject(), "sort"));
                    }
                }
                return ApiReply.ok("");
            case "/user/getuseraddressall":
                return ApiReply.ok(addresses(user));
            case "/user/adduseraddress":
            case "/user/edituseraddress":
                return saveAddress(call, user);
            case "/user/deleteuseraddress":
                JsonObject address = address(user, call.param("address_id"));
                if (address == null) {
                    return ApiReply.error("106001", "地址不存在");
                }
                store.remove("addresses", address);
                return ApiReply.ok("");
            case "/found/category":
                return foundCategories(call.param("parent_id"));
            case "/found/search":
            case "/v2/goods/search":
            case "/found/shopGoodsList":
                return supplierGoods(call, shopId);
            case "/found/shopList":
                return supplierShops(call);
            case "/found/shopDetail":
                return supplierShop(call.param("aid"));
            case "/found/wpStorage":
                return storeSupplierGoods(call, shopId);
            case "/found/supplierShopCategory":
                JsonArray categories = new JsonArray();
                for (JsonObject category : store.where("supplierCategories", "vd_aid", call.param("vd_aid"))) {
                    categories.add(category);
                }
                return ApiReply.ok(categories);
            case "/collect/appCheckAndAttention":
            case "/collect/appAttentionShopNum":
            case "/collect/appCollectShopAdd":
            case "/collect/appCollectShopCancel":
                return attention(call, user);
        }
        return null;
    }

    /* ---------------------------------------------------------------- goods */

    private List<JsonObject> goodsOf(String shopId) {
        return store.where("goods", "shop_id", shopId);
    }

    private JsonObject goods(String shopId, String goodsId) {
        for (JsonObject goods : goodsOf(shopId)) {
            if (str(goods, "goods_id").equals(goodsId)) {
                return goods;
            }
        }
        return null;
    }

    /** The goods named by the call's goods_id: one id, a comma list or a JSON list. */
    private List<JsonObject> named(ApiCall call, String shopId) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (String id : ids(call.element("goods_id"))) {
            JsonObject goods = goods(shopId, id);
            if (goods != null) {
                result.add(goods);
            }
        }
        return result;
    }

    private static List<String> ids(JsonElement element) {
        List<String> ids = new ArrayList<String>();
        if (element == null || element.isJsonNull()) {
            return ids;
        }
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                ids.add(e.getAsString());
            }
        } else {
            for (String id : element.getAsString().split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static JsonArray array(JsonElement element) {
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static List<String> categoriesOf(JsonObject goods) {
        return ids(goods.get("category"));
    }

    /** "1" the shop's own goods, "2" a distribution copy of a supplier's goods. */
    private static String typeOf(JsonObject goods) {
        return str(goods, "product_type") == null ? "1" : str(goods, "product_type");
    }

    private static boolean flag(JsonObject goods, String field) {
        return "1".equals(str(goods, field));
    }

    /** A goods record as the app's MarketProduct reads it (wk_itemid is the id every goods call sends). */
    private JsonObject product(JsonObject goods, boolean detail) {
        JsonObject p = new JsonObject();
        String id = str(goods, "goods_id");
        p.addProperty("id", id);
        p.addProperty("wk_itemid", id);
        p.addProperty("goods_id", id);
        p.addProperty("title", str(goods, "title"));
        p.addProperty("sale_price", str(goods, "price"));
        p.addProperty("stock", str(goods, "stock"));
        p.addProperty("shelves", str(goods, "shelves"));
        p.addProperty("status", str(goods, "shelves"));
        p.addProperty("product_type", typeOf(goods));
        p.addProperty("is_top", flag(goods, "is_top") ? "1" : "0");
        p.addProperty("is_recommend", flag(goods, "is_recommend") ? "1" : "0");
        p.addProperty("isNeedIdentityCard", flag(goods, "isNeedIdentityCard") ? "1" : "0");
        p.addProperty("sales_num", str(goods, "sales_num") == null ? "0" : str(goods, "sales_num"));
        p.addProperty("commission", str(goods, "commission"));
        p.addProperty("index_image", str(goods, "index_image"));
        p.addProperty("shop_id", str(goods, "shop_id"));
        p.addProperty("aid", str(goods, "shop_id"));
        p.addProperty("buy_url", ApiStubServer.PAGES_PATH + "goods/" + id + ".html");
        if (str(goods, "master_goods_id") != null) {
            p.addProperty("master_goods_id", str(goods, "master_goods_id"));
            p.addProperty("wp_goods_id", str(goods, "master_shop_id") + "_" + str(goods, "master_goods_id"));
        }
        JsonArray sku = new JsonArray();
        JsonObject one = new JsonObject();
        one.addProperty("id", id + "-1");
        one.addProperty("wk_itemid", id + "-1");
        one.addProperty("sku_name", str(goods, "sku_name") == null ? "默认规格" : str(goods, "sku_name"));
        one.addProperty("sku_num", str(goods, "stock"));
        one.addProperty("sale_price", str(goods, "price"));
        sku.add(one);
        p.add("sku", sku);
        p.add("images", goods.has("images") ? goods.get("images") : new JsonArray());
        if (detail) {
            p.add("desc_images", goods.has("desc_images") ? goods.get("desc_images") : new JsonArray());
            p.addProperty("context", str(goods, "context"));
            p.addProperty("postage_amount", str(goods, "postage_amount") == null ? "0" : str(goods, "postage_amount"));
            JsonArray categoryList = new JsonArray();
            for (String categoryId : categoriesOf(goods)) {
                JsonObject category = category(str(goods, "shop_id"), categoryId);
                if (category != null) {
                    categoryList.add(categoryItem(category));
                }
            }
            p.add("category_list", categoryList);
        }
        return p;
    }

    /** /goods/weiCustomer: a shop's goods filtered by shelves, type, keyword, categories and flags, sorted, one page. */
    private ApiReply goodsList(ApiCall call, String shopId) {
        String owner = call.param("other_shop_id") != null ? call.param("other_shop_id") : shopId;
        String shelves = call.param("shelves");
        String keyword = call.param("title");
        List<String> categorys = ids(call.element("categorys"));
        boolean notIn = "1".equals(call.param("is_not_in_current_categorys"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject goods : goodsOf(owner)) {
            if (shelves != null && shelves.length() > 0 && !shelves.equals(str(goods, "shelves"))) {
                continue;
            }
            if ("1".equals(call.param("isIllegalShelves")) != flag(goods, "illegal")) {
                continue;
            }
            if (call.param("product_type") != null && !call.param("product_type").equals(typeOf(goods))) {
                continue;
            }
            if (keyword != null && !str(goods, "title").contains(keyword)) {
                continue;
            }
            if (!categorys.isEmpty() && notIn == !Collections.disjoint(categorys, categoriesOf(goods))) {
                continue;
            }
            if (call.param("is_recommend") != null && !call.param("is_recommend").equals(flag(goods, "is_recommend") ? "1" : "0")) {
                continue;
            }
            if (call.param("is_top") != null && !call.param("is_top").equals(flag(goods, "is_top") ? "1" : "0")) {
                continue;
            }
            found.add(goods);
        }
        sort(found, call.param("order_field"), !"ASC".equalsIgnoreCase(call.param("order_type")));
        JsonObject data = new JsonObject();
        data.add("data_lists", page(found, call));
        data.addProperty("total_results", found.size());
        return ApiReply.ok(data);
    }

    private static void sort(List<JsonObject> goods, final String field, final boolean descending) {
        if (field == null) {
            return;
        }
        final String key = "sale_price".equals(field) ? "price" : "id".equals(field) ? "goods_id" : field;
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c;
                if ("goods_id".equals(key)) {
                    c = str(a, key).compareTo(str(b, key));
                } else {
                    c = Double.compare(ApiStore.amount(a, key), ApiStore.amount(b, key));
                }
                return descending ? -c : c;
            }
        });
    }

    private JsonArray page(List<JsonObject> goods, ApiCall call) {
        int size = call.intParam("page_size", 10);
        int from = (Math.max(call.intParam("page_num", 1), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < goods.size() && i < from + size; i++) {
            list.add(product(goods.get(i), false));
        }
        return list;
    }

    /** /goods/shopGoodsCount: how many goods (of a shelves state) the shop has, and its recommended and pinned ones. */
    private ApiReply goodsCount(ApiCall call, String shopId) {
        String shelves = call.param("shelves");
        int count = 0;
        int recommend = 0;
        int top = 0;
        for (JsonObject goods : goodsOf(shopId)) {
            if (shelves == null || shelves.equals(str(goods, "shelves"))) {
                count++;
            }
            recommend += flag(goods, "is_recommend") ? 1 : 0;
            top += flag(goods, "is_top") ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        data.addProperty("total_count", String.valueOf(goodsOf(shopId).size()));
        data.addProperty("recommend_count", String.valueOf(recommend));
        data.addProperty("top_count", String.valueOf(top));
        return ApiReply.ok(data);
    }

    private ApiReply delete(ApiCall call, String shopId) {
        List<JsonObject> goods = named(call, shopId);
        if (goods.isEmpty()) {
            return ApiReply.error("104001", GOODS_NOT_FOUND);
        }
        JsonArray deleted = new JsonArray();
        for (JsonObject g : goods) {
            store.remove("goods", g);
            deleted.add(str(g, "goods_id"));
        }
        return ApiReply.ok(deleted);
    }

    private ApiReply shelves(ApiCall call, String shopId, String shelves) {
        List<JsonObject> goods = named(call, shopId);
        if (goods.isEmpty()) {
            return ApiReply.error("104001", GOODS_NOT_FOUND);
        }
        for (JsonObject g : goods) {
            if ("1".equals(shelves) && flag(g, "illegal")) {
                return ApiReply.error("104003", "违规商品不能上架");
            }
        }
        JsonArray changed = new JsonArray();
        for (JsonObject g : goods) {
            g.addProperty("shelves", shelves);
            changed.add(str(g, "goods_id"));
        }
        if ("0".equals(shelves)) {
            return ApiReply.ok(changed);
        }
        JsonObject p = product(goods.get(0), false);
        p.addProperty("rc_code_url", "/goods/qrcode/" + str(goods.get(0), "goods_id"));
        return ApiReply.ok(p);
    }

    private ApiReply detail(ApiCall call, String shopId) {
        JsonObject goods = goods(shopId, call.param("goods_id"));
        if (goods == null) {
            return ApiReply.error("104001", GOODS_NOT_FOUND);
        }
        return ApiReply.ok(product(goods, true));
    }

    /** Copies the fields the call carries onto the record (the first spec gives price and stock). */
    private void apply(JsonObject goods, ApiCall call) {
        for (String field : new String[]{"title", "index_image", "context", "postage_amount", "is_recommend", "is_top",
                "isNeedIdentityCard", "shelves"}) {
            if (call.param(field) != null) {
                goods.addProperty(field, call.param(field));
            }
        }
        for (String field : new String[]{"images", "desc_images", "category"}) {
            if (call.element(field) != null && call.element(field).isJsonArray()) {
                goods.add(field, call.element(field));
            }
        }
        JsonArray sku = array(call.element("sku"));
        if (sku.size() > 0) {
            JsonObject first = sku.get(0).getAsJsonObject();
            goods.addProperty("sku_name", str(first, "sku_name"));
            goods.addProperty("price", str(first, "sale_price"));
            goods.addProperty("stock", str(first, "sku_num"));
        }
    }

    private ApiReply edit(ApiCall call, String shopId) {
        JsonObject goods = goods(shopId, call.param("goods_id"));
        if (goods == null) {
            return ApiReply.error("104001", GOODS_NOT_FOUND);
        }
        if (call.param("title") != null && call.param("title").trim().length() == 0) {
            return ApiReply.error("104002", "商品名称不能为空");
        }
        apply(goods, call);
        return ApiReply.ok(product(goods, true));
    }

    private ApiReply add(ApiCall call, String shopId) {
        if (call.param("title") == null || call.param("title").trim().length() == 0) {
            return ApiReply.error("104002", "商品名称不能为空");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", "G" + (9000 + nextId++));
        goods.addProperty("shop_id", shopId);
        goods.addProperty("product_type", "1");
        goods.addProperty("shelves", "0");
        apply(goods, call);
        store.get("goods").getAsJsonArray().add(goods);
        return ApiReply.ok(product(goods, true));
    }

    /** A collect-money goods item of the title and price, on sale at once (is_delivery "1": the buyer gives an address). */
    private ApiReply addVirtual(ApiCall call, String shopId) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", "G" + (9000 + nextId++));
        goods.addProperty("shop_id", shopId);
        goods.addProperty("shelves", "1");
        goods.addProperty("title", call.param("title"));
        goods.addProperty("price", call.param("sale_price"));
        goods.addProperty("is_delivery", call.param("is_delivery"));
        store.get("goods").getAsJsonArray().add(goods);
        return ApiReply.ok(product(goods, true));
    }

    /** /goods/pushCategory: renames a category and puts goods into it / takes goods out of it. */
    private ApiReply pushCategory(ApiCall call, String shopId) {
        JsonObject category = category(shopId, call.param("category_id"));
        if (category == null) {
            return ApiReply.error("105001", "分类不存在");
        }
        if (call.param("name") != null && call.param("name").length() > 0) {
            category.addProperty("name", call.param("name"));
        }
        String id = str(category, "id");
        for (String goodsId : ids(call.element("goods_id_insert"))) {
            JsonObject goods = goods(shopId, goodsId);
            if (goods != null && !categoriesOf(goods).contains(id)) {
                JsonArray list = array(goods.get("category"));
                list.add(id);
                goods.add("category", list);
            }
        }
        for (String goodsId : ids(call.element("goods_id_delete"))) {
            JsonObject goods = goods(shopId, goodsId);
            if (goods != null && goods.has("category")) {
                goods.getAsJsonArray("category").remove(new JsonPrimitive(id));
            }
        }
        return ApiReply.ok(categoryItem(category));
    }

    /** /goods/pushTop: sets (close_attribute "0") or clears an attribute (is_top, is_recommend) on goods. */
    private ApiReply pushAttribute(ApiCall call, String shopId) {
        String attribute = "is_recommend".equals(call.param("attribute_name")) ? "is_recommend" : "is_top";
        String value = "1".equals(call.param("close_attribute")) ? "0" : "1";
        for (JsonObject goods : named(call, shopId)) {
            goods.addProperty(attribute, value);
        }
        return ApiReply.ok(new JsonObject());
    }

    /** /goods/batchSetGoodsAttr: the custom order of goods (goods_attr.id[i] gets goods_attr.attr.sort[i]). */
    private ApiReply setSort(ApiCall call, String shopId) {
        JsonElement attr = call.element("goods_attr");
        if (attr == null || !attr.isJsonObject() || !attr.getAsJsonObject().has("attr")) {
            return ApiReply.error("104004", "参数错误");
        }
        JsonArray goodsIds = array(attr.getAsJsonObject().get("id"));
        JsonArray sorts = array(attr.getAsJsonObject().getAsJsonObject("attr").get("sort"));
        for (int i = 0; i < goodsIds.size() && i < sorts.size(); i++) {
            JsonObject goods = goods(shopId, goodsIds.get(i).getAsString());
            if (goods != null) {
                goods.addProperty("sort", sorts.get(i).getAsString());
            }
        }
        return ApiReply.ok("");
    }

    /** The share platforms offered for a goods item (by the app's share keys: WeChat, moments, multi-picture, link), with the link to its page. */
    private ApiReply shareData(ApiCall call) {
        JsonObject share = new JsonObject();
        for (String key : new String[]{"weixin", "timeline", "multi", "copy"}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", "好物推荐");
            item.addProperty("link", ApiStubServer.PAGES_PATH + "goods/" + call.param("goods_id") + ".html");
            share.add(key, item);
        }
        JsonObject data = new JsonObject();
        data.add("webViewShare", share);
        return ApiReply.ok(data);
    }

    /* ----------------------------------------------------------- categories */

    private List<JsonObject> categoriesOfShop(String shopId) {
        return store.where("shopCategories", "shop_id", shopId);
    }

    private JsonObject category(String shopId, String id) {
        for (JsonObject category : categoriesOfShop(shopId)) {
            if (str(category, "id").equals(id)) {
                return category;
            }
        }
        return null;
    }

    private JsonObject categoryItem(JsonObject category) {
        int count = 0;
        for (JsonObject goods : goodsOf(str(category, "shop_id"))) {
            count += categoriesOf(goods).contains(str(category, "id")) ? 1 : 0;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", str(category, "id"));
        item.addProperty("name", str(category, "name"));
        item.addProperty("sort", str(category, "sort"));
        item.addProperty("count", String.valueOf(count));
        item.addProperty("notClass", String.valueOf(notClassified(str(category, "shop_id"))));
        return item;
    }

    private int notClassified(String shopId) {
        int count = 0;
        for (JsonObject goods : goodsOf(shopId)) {
            count += categoriesOf(goods).isEmpty() ? 1 : 0;
        }
        return count;
    }

    /** The shop's categories, highest sort first, with their goods counts. */
    private ApiReply categoryList(String shopId) {
        List<JsonObject> categories = categoriesOfShop(shopId);
        Collections.sort(categories, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "sort"), num(a, "sort"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject category : categories) {
            list.add(categoryItem(category));
        }
        JsonObject data = new JsonObject();
        data.add("datalist", list);
        data.addProperty("notClass", String.valueOf(notClassified(shopId)));
        return ApiReply.ok(data);
    }

    private ApiReply categoryAdd(ApiCall call, String shopId) {
        String name = call.param("name");
        if (name == null || name.trim().length() == 0) {
            return ApiReply.error("105002", "请输入分类名称");
        }
        long sort = 0;
        for (JsonObject category : categoriesOfShop(shopId)) {
            if (name.equals(str(category, "name"))) {
                return ApiReply.error("105003", "分类名称已存在");
            }
            sort = Math.max(sort, num(category, "sort") + 1);
        }
        JsonObject category = new JsonObject();
        category.addProperty("id", "C" + (100 + nextId++));
        category.addProperty("shop_id", shopId);
        category.addProperty("name", name);
        category.addProperty("sort", String.valueOf(sort));
        store.get("shopCategories").getAsJsonArray().add(category);
        return ApiReply.ok(str(category, "id"));
    }

    private ApiReply categoryDel(ApiCall call, String shopId) {
        JsonObject category = category(shopId, call.param("id"));
        if (category == null) {
            return ApiReply.error("105001", "分类不存在");
        }
        store.remove("shopCategories", category);
        for (JsonObject goods : goodsOf(shopId)) {
            if (goods.has("category")) {
                goods.getAsJsonArray("category").remove(new JsonPrimitive(str(category, "id")));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("notClass", String.valueOf(notClassified(shopId)));
        return ApiReply.ok(data);
    }

    /* ------------------------------------------------------------ addresses */

    private static final String[] ADDRESS_FIELDS = {"receiver", "mobile", "province", "city", "zone", "province_name",
            "city_name", "zone_name", "address", "id_num", "IDPhotoFront", "IDPhotoBack", "is_default"};

    private JsonObject address(JsonObject user, String id) {
        for (JsonObject address : store.where("addresses", "wid", str(user, "wid"))) {
            if (str(address, "address_id").equals(id)) {
                return address;
            }
        }
        return null;
    }

    /** The user's addresses, the default one first. */
    private JsonArray addresses(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject address : store.where("addresses", "wid", str(user, "wid"))) {
            if ("1".equals(str(address, "is_default"))) {
                list.add(address);
            }
        }
        for (JsonObject address : store.where("addresses", "wid", str(user, "wid"))) {
            if (!"1".equals(str(address, "is_default"))) {
                list.add(address);
            }
        }
        return list;
    }

    /** Adds (no address_id) or edits an address; a new default one clears the user's other default. */
    private ApiReply saveAddress(ApiCall call, JsonObject user) {
        boolean adding = "/user/adduseraddress".equals(call.getPath());
        JsonObject address = adding ? new JsonObject() : address(user, call.param("address_id"));
        if (address == null) {
            return ApiReply.error("106001", "地址不存在");
        }
        for (String field : new String[]{"receiver", "mobile", "address"}) {
            String value = call.param(field) != null ? call.param(field) : str(address, field);
            if (value == null || value.trim().length() == 0) {
                return ApiReply.error("106002", "收货人、联系电话和详细地址不能为空");
            }
        }
        if ("1".equals(call.param("is_default"))) {
            for (JsonObject other : store.where("addresses", "wid", str(user, "wid"))) {
                other.addProperty("is_default", "0");
            }
        }
        for (String field : ADDRESS_FIELDS) {
            if (call.param(field) != null) {
                address.addProperty(field, call.param(field));
            }
        }
        if (!adding) {
            return ApiReply.ok("");
        }
        address.addProperty("address_id", "A" + (100 + nextId++));
        address.addProperty("wid", str(user, "wid"));
        store.get("addresses").getAsJsonArray().add(address);
        JsonObject data = new JsonObject();
        data.addProperty("address_id", str(address, "address_id"));
        return ApiReply.ok(data);
    }

    /* ------------------------------------------------------------- sourcing */

    private JsonObject supplier(String aid) {
        JsonObject shop = store.find("shops", "shop_id", aid);
        return shop != null && "1".equals(str(shop, "supplier")) ? shop : null;
    }

    private ApiReply foundCategories(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject category : store.list("foundCategories")) {
            String parent = str(category, "parent_id");
            if (parentId == null || parentId.length() == 0 ? "0".equals(parent) : parentId.equals(parent)) {
                list.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add("category_lists", list);
        return ApiReply.ok(data);
    }

    /** The signed-in shop's distribution copy of a supplier's goods item, or null. */
    private JsonObject copyOf(String shopId, String goodsId) {
        for (JsonObject goods : goodsOf(shopId)) {
            if (goodsId.equals(str(goods, "master_goods_id"))) {
                return goods;
            }
        }
        return null;
    }

    /** A supplier's goods item as the sourcing screens read it, with the seller's stored copy (if any). */
    private JsonObject supplierProduct(JsonObject goods, String shopId) {
        JsonObject p = product(goods, false);
        p.addProperty("id", str(goods, "goods_id"));
        p.addProperty("pic_url", str(goods, "index_image"));
        p.remove("wk_itemid");
        JsonObject copy = copyOf(shopId, str(goods, "goods_id"));
        p.addProperty("storage_status", copy == null ? "0" : "1");
        p.addProperty("approve_status", copy == null ? "0" : str(copy, "shelves"));
        if (copy != null) {
            p.addProperty("wk_itemid", str(copy, "goods_id"));
        }
        return p;
    }

    /** Goods of supplier shops by found category, keyword, shop (aid) or id, one page. */
    private ApiReply supplierGoods(ApiCall call, String shopId) {
        String category = call.param("category_id");
        String keyword = call.param("keyword");
        String aid = call.param("aid");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject goods : store.list("goods")) {
            if (supplier(str(goods, "shop_id")) == null || "0".equals(str(goods, "shelves"))) {
                continue;
            }
            if ((category != null && !category.equals(str(goods, "found_category")))
                    || (keyword != null && !str(goods, "title").contains(keyword))
                    || (aid != null && !aid.equals(str(goods, "shop_id")))
                    || (call.param("id") != null && !call.param("id").equals(str(goods, "goods_id")))) {
                continue;
            }
            found.add(goods);
        }
        int size = call.intParam("page_size", 10);
        int from = (Math.max(call.intParam("page_num", 1), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            list.add(supplierProduct(found.get(i), shopId));
        }
        JsonObject data = new JsonObject();
        data.add("goods_lists", list);
        data.addProperty("total_results", found.size());
        return ApiReply.ok(data);
    }

    private JsonObject shopItem(JsonObject shop) {
        JsonObject item = shop.deepCopy();
        item.remove("auth");
        item.addProperty("GoodsCount", String.valueOf(goodsOf(str(shop, "shop_id")).size()));
        return item;
    }

    /** Supplier shops whose name holds the keyword (all when none). */
    private ApiReply supplierShops(ApiCall call) {
        String name = call.param("name");
        JsonArray list = new JsonArray();
        for (JsonObject shop : store.where("shops", "supplier", "1")) {
            if (name == null || str(shop, "Name").contains(name)) {
                list.add(shopItem(shop));
            }
        }
        JsonObject data = new JsonObject();
        data.add("shop_lists", list);
        data.addProperty("total_results", list.size());
        return ApiReply.ok(data);
    }

    private ApiReply supplierShop(String aid) {
        JsonObject shop = supplier(aid);
        if (shop == null) {
            return ApiReply.error("103001", "店铺不存在");
        }
        return ApiReply.ok(shopItem(shop));
    }

    /** Stores a supplier's goods item into the shop (shelves "1" also puts it on sale). */
    private ApiReply storeSupplierGoods(ApiCall call, String shopId) {
        String goodsId = call.param("goods_id");
        JsonObject goods = goodsId == null ? null : store.find("goods", "goods_id", goodsId);
        if (goods == null || supplier(str(goods, "shop_id")) == null) {
            return ApiReply.error("104001", GOODS_NOT_FOUND);
        }
        if (copyOf(shopId, goodsId) != null) {
            return ApiReply.error("104005", "该商品已入库");
        }
        JsonObject copy = new JsonObject();
        copy.addProperty("goods_id", "W" + (9000 + nextId++));
        copy.addProperty("shop_id", shopId);
        copy.addProperty("product_type", "2");
        copy.addProperty("master_goods_id", goodsId);
        copy.addProperty("master_shop_id", str(goods, "shop_id"));
        for (String field : new String[]{"title", "price", "stock", "index_image", "commission"}) {
            copy.addProperty(field, str(goods, field));
        }
        copy.add("images", goods.has("images") ? goods.get("images") : new JsonArray());
        copy.addProperty("shelves", "1".equals(call.param("shelves")) ? "1" : "0");
        store.get("goods").getAsJsonArray().add(copy);
        return ApiReply.ok(product(copy, false));
    }

    /** Following a supplier shop: state, add (collect_data) and cancel (del_data) by supplier_id. */
    private ApiReply attention(ApiCall call, JsonObject user) {
        String wid = str(user, "wid");
        String path = call.getPath();
        boolean add = path.endsWith("ShopAdd");
        String supplierId = call.param("supplier_id");
        if (add || path.endsWith("ShopCancel")) {
            for (JsonElement e : array(call.element(add ? "collect_data" : "del_data"))) {
                supplierId = str(e.getAsJsonObject(), "supplier_id");
                JsonObject followed = followed(wid, supplierId);
                if (add && followed == null) {
                    JsonObject attention = new JsonObject();
                    attention.addProperty("wid", wid);
                    attention.addProperty("supplier_id", supplierId);
                    store.get("shopAttentions").getAsJsonArray().add(attention);
                } else if (!add && followed != null) {
                    store.remove("shopAttentions", followed);
                }
            }
        }
        int followers = 0;
        for (JsonObject attention : store.list("shopAttentions")) {
            followers += supplierId != null && supplierId.equals(str(attention, "supplier_id")) ? 1 : 0;
        }
        if (path.endsWith("AttentionShopNum")) {
            return ApiReply.ok(String.valueOf(followers));
        }
        JsonObject state = new JsonObject();
        state.addProperty("is_collect", supplierId != null && followed(wid, supplierId) != null);
        state.addProperty("collectNum", String.valueOf(followers));
        return ApiReply.ok(state);
    }

    private JsonObject followed(String wid, String supplierId) {
        for (JsonObject attention : store.where("shopAttentions", "wid", wid)) {
            if (str(attention, "supplier_id").equals(supplierId)) {
                return attention;
            }
        }
        return null;
    }
}
