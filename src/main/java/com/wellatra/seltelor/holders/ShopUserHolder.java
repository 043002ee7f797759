/*
 * Keeps one lazily created shared instance that holds shop-user responses, paging and count
 * values, and turns server JSON into user, user-detail, address and order entities. parse() reads
 * the response stored earlier through setResponse, so setResponse must be called first, while
 * parseDetail, parse(JSONObject) and parseOrderList take the JSON as an argument; the last two
 * also store their result back into the holder. setTotalUserObject both keeps the totals response
 * and derives five count strings from it. Each parser catches JSONException, prints the trace and
 * returns what it built before the failure, so callers get an empty or partial result instead of
 * an exception.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.entities.OrderListItemObject;
import com.wellatra.seltelor.entities.ShopUserAddressObject;
import com.wellatra.seltelor.entities.ShopUserObject;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopUserHolder {
    /**
     * Input of parse(); while it is null, parse() returns an empty list.
     */
    private JSONObject response;

    /**
     * Last list produced by parseOrderList, replaced on every call, including with an empty list
     * when parsing finds nothing.
     */
    private List<OrderListItemObject> orderListItemObjects;

    /**
     * Last list produced by parse(JSONObject), replaced on every call in the same way.
     */
    private List<ShopUserAddressObject> addressObjects;

    private ShopUserObject currentUserObject;

    public ShopUserObject getCurrentUserObject() {
        return currentUserObject;
    }

    public void setCurrentUserObject(ShopUserObject currentUserObject) {
        this.currentUserObject = currentUserObject;
    }

    /**
     * totalUserObject is the raw counts response kept by setTotalUserObject; detailJSONObject is
     * only stored and returned, and parseDetail works on its argument rather than on this field.
     */
    private JSONObject totalUserObject,detailJSONObject;

    /**
     * The single instance, created by the first getHolder call and kept for the life of the class.
     */
    private static ShopUserHolder holder;

    /**
     * page_size does not start from this value; it stays 0 until setPage_size is called.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    private String orderfield;

    /**
     * Counts are kept as strings exactly as the server sends them, except count_other, which
     * setTotalUserObject computes.
     */
    private String count_total, count_wechat,count_other,count_today,count_week;

    public String getCount_total() {
        return count_total;
    }

    public void setCount_total(String count_total) {
        this.count_total = count_total;
    }

    public String getCount_wechat() {
        return count_wechat;
    }

    public void setCount_wechat(String count_wechat) {
        this.count_wechat = count_wechat;
    }

    public String getCount_other() {
        return count_other;
    }

    public void setCount_other(String count_other) {
        this.count_other = count_other;
    }

    public String getCount_today() {
        return count_today;
    }

    public void setCount_today(String count_today) {
        this.count_today = count_today;
    }

    public String getCount_week() {
        return count_week;
    }

    public void setCount_week(String count_week) {
        this.count_week = count_week;
    }

    /**
     * Stores the response, then reads data.all, data.wechat, data.week and data.today. A missing
     * key raises JSONException, which is caught, so counts assigned before the failing key are
     * updated and the later ones keep their earlier values; for example a missing "week" updates
     * total, wechat and other but leaves week and today unchanged. A null argument throws
     * NullPointerException, which is not caught here.
     */
    public void setTotalUserObject(JSONObject totalUserObject) {
        this.totalUserObject = totalUserObject;

        try {
            JSONObject dataObject = totalUserObject.getJSONObject("data");

            setCount_total(dataObject.getString("all"));
            setCount_wechat(dataObject.getString("wechat"));
            // Must run after count_total and count_wechat are set, since it parses those fields:
            // all "120" and wechat "45" give other "75". A non-numeric count throws
            // NumberFormatException, which the JSONException handler does not catch.
            setCount_other(String.valueOf(Integer.parseInt(count_total)-Integer.parseInt(count_wechat)));
            setCount_week(dataObject.getString("week"));
            setCount_today(dataObject.getString("today"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String channel;

    private int order = 3;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getOrderfield() {
        return orderfield;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    /**
     * Paging state for callers; both start at 0 and no method here reads them.
     */
    private int page_num,page_size;

    /**
     * Private so instances come only from getHolder.
     */
    private ShopUserHolder() {

    }
    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    /**
     * Builds one ShopUserObject per element of response.data.datalist, copying only the keys
     * present so absent keys leave the object's defaults. A missing "data" or "datalist" raises
     * JSONException and yields an empty list; an empty array also yields an empty list.
     */
    public List<ShopUserObject> parse() {
        List<ShopUserObject> list = new ArrayList<ShopUserObject>();

        if (response != null) {

            try {
                JSONObject object = response.getJSONObject("data");
                JSONArray array = object.getJSONArray("datalist");
                if ( array!= null && array.length() > 0) {
                    for(int i=0;i<array.length();i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ShopUserObject userObject = new ShopUserObject();

                        if (jsonObject.has("vd_openid")) {
                            userObject.setVd_openid(jsonObject.getString("vd_openid"));
                        }
                        if (jsonObject.has("head_img")) {
                            userObject.setHead_img(jsonObject.getString("head_img"));
                        }
                        if (jsonObject.has("wechat_id")) {
                            userObject.setWechat_id(jsonObject.getString("wechat_id"));
                        }
                        if (jsonObject.has("channel")) {
                            userObject.setChannel(jsonObject.getString("channel"));
                        }
                        if (jsonObject.has("mobile")) {
                            userObject.setMobile(jsonObject.getString("mobile"));
                        }
                        if (jsonObject.has("bind_mobile")) {
                            userObject.setBind_mobile(jsonObject.getString("bind_mobile"));
                        }
                        if (jsonObject.has("nick_name")) {
                            userObject.setNick_name(jsonObject.getString("nick_name"));
                        }
                        if (jsonObject.has("user_id")) {
                            userObject.setUser_id(jsonObject.getString("user_id"));
                        }
                        if (jsonObject.has("password")) {
                            userObject.setPassword(jsonObject.getString("password"));
                        }
                        if (jsonObject.has("ctime")) {
                            userObject.setCtime(jsonObject.getString("ctime"));
                        }
                        if (jsonObject.has("qq_num")) {
                            userObject.setQq_num(jsonObject.getString("qq_num"));
                        }
                        if (jsonObject.has("username")) {
                            userObject.setUsername(jsonObject.getString("username"));
                        }
                        if (jsonObject.has("user_status")) {
                            userObject.setUser_status(jsonObject.getString("user_status"));
                        }
                        if (jsonObject.has("shop_id")) {
                            userObject.setShop_id(jsonObject.getString("shop_id"));
                        }
                        if (jsonObject.has("order_total_amount")) {
                            userObject.setOrder_total_amount(jsonObject.getString("order_total_amount"));
                        }
                        if (jsonObject.has("order_total_quantity")) {
                            userObject.setOrder_total_quantity(jsonObject.getString("order_total_quantity"));
                        }
                        if (jsonObject.has("link_id")) {
                            userObject.setLink_id(jsonObject.getString("link_id"));
                        }
                        if (jsonObject.has("openid")) {
                            userObject.setOpenid(jsonObject.getString("openid"));
                        }
                        if(jsonObject.has("yunjie_id")){
                            userObject.setYunjie_id(jsonObject.getString("yunjie_id"));
                        }
                        if(jsonObject.has("user_type")){
                            // user_type is read as an int, unlike the other fields, so a value
                            // that cannot be converted throws JSONException and ends the loop.
                            userObject.setUser_type(jsonObject.getInt("user_type"));
                        }
                        // An element is added only after all its keys are copied, so a
                        // JSONException on one element drops it and every later one while keeping
                        // those before it.
                        list.add(userObject);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return list;
    }

    public JSONObject getDetailJSONObject() {
        return detailJSONObject;
    }

    public void setDetailJSONObject(JSONObject detailJSONObject) {
        this.detailJSONObject = detailJSONObject;
    }

    /**
     * Reads the "data" object of the given response into a new ShopUserObject; unlike the list
     * parser it also copies order_sum_amount, order_sum_quantity and address, and it does not read
     * yunjie_id or user_type. The object is returned even after a JSONException, holding whatever
     * fields were set before it, and the result is not stored in the holder. A null response
     * throws NullPointerException.
     */
    public ShopUserObject parseDetail(JSONObject response) {
        ShopUserObject object = new ShopUserObject();
        try {
            JSONObject dataObject = response.getJSONObject("data");

            if(dataObject.has("bind_mobile")){
                object.setBind_mobile(dataObject.getString("bind_mobile"));
            }
            if(dataObject.has("vd_openid")){
                object.setVd_openid(dataObject.getString("vd_openid"));
            }
            if (dataObject.has("head_img")) {
                object.setHead_img(dataObject.getString("head_img"));
            }
            if (dataObject.has("wechat_id")) {
                object.setWechat_id(dataObject.getString("wechat_id"));
            }
            if (dataObject.has("channel")) {
                object.setChannel(dataObject.getString("channel"));
            }
            if (dataObject.has("mobile")) {
                object.setMobile(dataObject.getString("mobile"));
            }
            if (dataObject.has("nick_name")) {
                object.setNick_name(dataObject.getString("nick_name"));
            }
            if (dataObject.has("user_id")) {
                object.setUser_id(dataObject.getString("user_id"));
            }
            if (dataObject.has("password")) {
                object.setPassword(dataObject.getString("password"));
            }
            if (dataObject.has("ctime")) {
                object.setCtime(dataObject.getString("ctime"));
            }
            if (dataObject.has("qq_num")) {
                object.setQq_num(dataObject.getString("qq_num"));
            }
            if (dataObject.has("username")) {
                object.setUsername(dataObject.getString("username"));
            }
            if (dataObject.has("user_status")) {
                object.setUser_status(dataObject.getString("user_status"));
            }
            if (dataObject.has("shop_id")) {
                object.setShop_id(dataObject.getString("shop_id"));
            }
            if (dataObject.has("order_sum_amount")) {
                object.setOrder_sum_amount(dataObject.getString("order_sum_amount"));
            }
            if (dataObject.has("order_total_amount")) {
                object.setOrder_total_amount(dataObject.getString("order_total_amount"));
            }
            if (dataObject.has("order_total_quantity")) {
                object.setOrder_total_quantity(dataObject.getString("order_total_quantity"));
            }
            if (dataObject.has("order_sum_quantity")) {
                object.setOrder_sum_quantity(dataObject.getString("order_sum_quantity"));
            }
            if (dataObject.has("address")) {
                object.setAddress(dataObject.getString("address"));
            }
            if (dataObject.has("link_id")) {
                object.setLink_id(dataObject.getString("link_id"));
            }
            if (dataObject.has("openid")) {
                object.setOpenid(dataObject.getString("openid"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static ShopUserHolder getHolder() {
        if (holder == null) {
            holder = new ShopUserHolder();
        }

        return holder;
    }

    public List<ShopUserAddressObject> getAddressObjects() {
        return addressObjects;
    }

    public void setAddressObjects(List<ShopUserAddressObject> addressObjects) {
        this.addressObjects = addressObjects;
    }

    /**
     * Overload of parse that reads a top-level "data" array of addresses, one
     * ShopUserAddressObject per element, with the same only-if-present copying as the user parser.
     */
    public List<ShopUserAddressObject> parse(JSONObject object) {
        List<ShopUserAddressObject> list = new ArrayList<ShopUserAddressObject>();

        if (object != null) {

            try {


                JSONArray array = object.getJSONArray("data");
                if ( array!= null && array.length() > 0) {
                    for(int i=0;i<array.length();i++) {
                        JSONObject jsonObject = array.getJSONObject(i);

                        ShopUserAddressObject addressObject = new ShopUserAddressObject();
                        if(jsonObject.has("zone_name")){
                            addressObject.setZone(jsonObject.getString("zone_name"));
                        }
                        if (jsonObject.has("receiver")) {
                            addressObject.setReceiver(jsonObject.getString("receiver"));
                        }
                        if (jsonObject.has("mobile")) {
                            addressObject.setMobile(jsonObject.getString("mobile"));
                        }
                        if(jsonObject.has("province_name")){
                            addressObject.setProvince(jsonObject.getString("province_name"));
                        }
                        if (jsonObject.has("user_id")) {
                            addressObject.setUser_id(jsonObject.getString("user_id"));
                        }
                        if (jsonObject.has("address_id")) {
                            addressObject.setAddress_id(jsonObject.getString("address_id"));
                        }
                        if (jsonObject.has("address")) {
                            addressObject.setAddress(jsonObject.getString("address"));
                        }
                        if (jsonObject.has("ctime")) {
                            addressObject.setCtime(jsonObject.getString("ctime"));
                        }
                        if(jsonObject.has("city_name")){
                            addressObject.setCity(jsonObject.getString("city_name"));
                        }
                        if (jsonObject.has("is_default")) {
                            addressObject.setIs_default(jsonObject.getString("is_default"));
                        }
                        if (jsonObject.has("country")) {
                            addressObject.setCountry(jsonObject.getString("country"));
                        }

                        // full address: province, city, zone and street, skipping empty or "null" parts
                        StringBuilder builder = new StringBuilder();
                        // Parts are read back through the getters, so a key absent from the
                        // element (left at the object's default) is skipped like an empty one.
                        if(!Util.isEmpty(addressObject.getProvince())&&!addressObject.getProvince().equals("null")){
                            builder.append(addressObject.getProvince());
                        }
                        if(!Util.isEmpty(addressObject.getCity())&&!addressObject.getCity().equals("null")){
                            builder.append(addressObject.getCity());
                        }
                        if(!Util.isEmpty(addressObject.getZone())&&!addressObject.getZone().equals("null")){
                            builder.append(addressObject.getZone());
                        }
                        if(!Util.isEmpty(addressObject.getAddress())&&!addressObject.getAddress().equals("null")){
                            builder.append(addressObject.getAddress());
                        }

                        // Replaces the street address with the joined string, parts concatenated
                        // with no separator: province "P", city "C", zone "null", address "12
                        // Road" give "PC12 Road". After this the object no longer holds the street
                        // part alone.
                        addressObject.setAddress(builder.toString());

                        list.add(addressObject);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs even for a null object or after a parse failure, so the stored list is then
        // replaced by an empty or partial one.
        setAddressObjects(list);
        return list;
    }

    public JSONObject getTotalUserObject() {
        return totalUserObject;
    }

    public List<OrderListItemObject> getOrderListItemObjects() {
        return orderListItemObjects;
    }

    public void setOrderListItemObjects(List<OrderListItemObject> orderListItemObjects) {
        this.orderListItemObjects = orderListItemObjects;
    }

    /**
     * Builds one OrderListItemObject per element of data.datalist, copying top-level order fields
     * when present and, when order_details is a non-empty array, deriving the item count and the
     * first item's title, order number and image.
     */
    public List<OrderListItemObject> parseOrderList(JSONObject object) {
        List<OrderListItemObject> list = new ArrayList<OrderListItemObject>();
        if(object != null){
            try {
                JSONObject dataObject = object.getJSONObject("data");
                JSONArray array = dataObject.getJSONArray("datalist");
                if ( array!= null && array.length() > 0) {
                    for(int i=0;i<array.length();i++) {
                        JSONObject orderObject = array.getJSONObject(i);
                        OrderListItemObject orderListItemObject = new OrderListItemObject();

                        if (orderObject.has("order_create_time")) {
                            orderListItemObject.setOrder_create_time(orderObject.getString("order_create_time"));
                        }
                        if (orderObject.has("order_pay_balance")) {
                            orderListItemObject.setOrder_pay_balance(orderObject.getString("order_pay_balance"));
                        }
                        if (orderObject.has("order_balance")) {
                            orderListItemObject.setOrder_balance(orderObject.getString("order_balance"));
                        }
                        if (orderObject.has("order_income_balance")) {
                            orderListItemObject.setOrder_income_balance(orderObject.getString("order_income_balance"));
                        }
                        if (orderObject.has("order_pay_status")) {
                            orderListItemObject.setOrder_pay_status(orderObject.getString("order_pay_status"));
                        }
                        if (orderObject.has("order_status")) {
                            orderListItemObject.setOrder_status(orderObject.getString("order_status"));
                        }
                        if (orderObject.has("order_type")) {
                            orderListItemObject.setOrder_type(orderObject.getString("order_type"));
                        }

                        if (orderObject.has("shop_logo")) {
                            orderListItemObject.setShop_logo(orderObject.getString("shop_logo"));
                        }

                        // Skips detail handling when order_details is absent or is the empty
                        // string; any other non-array value makes getJSONArray throw, ending the
                        // whole parse.
                        if(orderObject.has("order_details")&&!orderObject.get("order_details").equals("")) {
                            JSONArray detailJSONArray = orderObject.getJSONArray("order_details");
                            int size = 0;
                            for (int index = 0; index < detailJSONArray.length(); index++) {
                                JSONObject itemObject = detailJSONArray.getJSONObject(index);
                                // The first detail must contain goods_title and order_no, since
                                // getString throws when a key is missing.
                                if (index == 0) {
                                    orderListItemObject.setGoods_title(itemObject.getString("goods_title"));
                                    orderListItemObject.setOrder_no(itemObject.getString("order_no"));
                                }
                                // Sums sku_quantity over all details: quantities "2" and "3" give
                                // counts "5". A non-numeric quantity throws NumberFormatException,
                                // which is not caught here.
                                size+=Integer.parseInt(itemObject.getString("sku_quantity"));
                            }
                            orderListItemObject.setCounts(String.valueOf(size));
                            // For an empty order_details array the loop above does nothing, counts
                            // becomes "0", and getJSONObject(0) throws, which stops the parse and
                            // keeps only earlier orders.
                            JSONObject orderDetailObject = orderObject.getJSONArray("order_details").getJSONObject(0);
                            if (orderDetailObject.has("goods_title")) {
                                orderListItemObject.setGoods_title(orderDetailObject.getString("goods_title"));
                            }
                            if (orderDetailObject.has("order_no")) {
                                orderListItemObject.setOrder_no(orderDetailObject.getString("order_no"));
                            }
                            if (orderDetailObject.has("goods_index_image")) {
                                orderListItemObject.setGoods_img(orderDetailObject.getString("goods_index_image"));
                            }
                        }
                        L.d("object:"+orderListItemObject.toString());
                        list.add(orderListItemObject);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Stored on every call, so a null input or failure leaves an empty or partial list in the
        // holder.
        setOrderListItemObjects(list);
        return list;
    }
}
