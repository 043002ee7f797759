/*
 * Turns a server list of cash messages into CashMessageObject entities and persists them in three
 * tables: messages, their content rows and their image rows. It then reads them back with the
 * child rows reattached. parse walks data.datalist, copying top-level fields and the nested
 * message object, and converts message.content and message.img into item objects. Each item
 * carries its parent's message id and type. save either replaces the stored set or adds to it;
 * list reads everything, and listPage reads one page through queryPage.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.database.operation.CashMessageContentOperation;
import com.wellatra.seltelor.database.operation.CashMessageImgOperation;
import com.wellatra.seltelor.database.operation.CashMessageOperation;
import com.wellatra.seltelor.entities.CashMessageItemObject;
import com.wellatra.seltelor.entities.CashMessageObject;
import com.wellatra.seltelor.utils.DateParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashMessageHolder {

    private static CashMessageHolder holder;

    private CashMessageHolder(){

    }

    /**
     * Lazy singleton without synchronization; the holder keeps no state of its own.
     */
    public static CashMessageHolder getHolder(){
        if(holder == null){
            holder = new CashMessageHolder();
        }
        return holder;
    }

    /**
     * Never returns null: missing or empty data yields an empty list. Any exception, such as a
     * missing data key or a non-object array entry, is printed and stops the loop. Messages parsed
     * before the failure are returned and the rest are dropped.
     */
    public List<CashMessageObject> parse(JSONObject response) {
        List<CashMessageObject> mCashMessages = new ArrayList<>();
        try {
            JSONObject jsonObject = response.getJSONObject("data");

            // The server may send datalist as an empty string instead of an array; that case is
            // skipped, since getJSONArray would throw on it.
            if (jsonObject.has("datalist") && !jsonObject.get("datalist").equals("")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datalist");
                if (jsonArray.length() > 0) {
                    CashMessageObject mCashMessageObject;
                    JSONObject tempJson;
                    JSONObject otherJson ;
                    JSONObject messageJson;
                    JSONObject itemJson;

                    JSONArray tempArray;
                    CashMessageItemObject item;
                    List<CashMessageItemObject> mContentObjects;
                    List<CashMessageItemObject> mImgObjects;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mCashMessageObject = new CashMessageObject();
                        messageJson = jsonArray.getJSONObject(i);

                        // Stores both the raw time string and a timestamp derived from it with the
                        // pattern yyyy-MM-dd HH:mm:ss.
                        if (messageJson.has("message_ctime")) {
                            mCashMessageObject.setMessage_ctime(messageJson.getString("message_ctime"));
                            mCashMessageObject.setMessage_timestamp(String.valueOf(DateParser.dateString2timestamp(messageJson.getString("message_ctime"),"yyyy-MM-dd HH:mm:ss")));
                        }
                        if (messageJson.has("message_type")) {
                            mCashMessageObject.setMessage_type(messageJson.getString("message_type"));
                        }
                        if (messageJson.has("message_id")) {
                            mCashMessageObject.setMessage_id(messageJson.getString("message_id"));
                        }
                        if (messageJson.has("is_read")) {
                            mCashMessageObject.setIs_read(messageJson.getString("is_read"));
                        }
                        if (messageJson.has("shop_id")) {
                            mCashMessageObject.setShop_id(messageJson.getString("shop_id"));
                        }

                        // These defaults stay local; an entity field is only set when its key is
                        // present.
                        String segue = "";
                        String footer = "";
                        String subtitle = "";
                        String order_no = "";
                        String title = "";

                        // tempJson is declared outside the loop, so it is reset to null when
                        // message is absent. Otherwise the checks below would copy the previous
                        // message's nested fields into this one.
                        if (messageJson.has("message")) {
                            tempJson = messageJson.getJSONObject("message");
                            if (tempJson.has("segue")) {
                                segue = tempJson.getString("segue");
                                mCashMessageObject.setSegue(segue);
                            }
                        }else{
                            tempJson = null;
                        }
                        if (tempJson != null && tempJson.has("footer")) {
                            footer = tempJson.getString("footer");
                            mCashMessageObject.setFooter(footer);
                        }
                        if (tempJson != null && tempJson.has("subtitle")) {
                            subtitle = tempJson.getString("subtitle");
                            mCashMessageObject.setSubtitle(subtitle);
                        }
                        if (tempJson != null && tempJson.has("order_no")) {
                            order_no = tempJson.getString("order_no");
                            mCashMessageObject.setOrder_no(order_no);
                        }
                        if (tempJson != null && tempJson.has("title")) {
                            title = tempJson.getString("title");
                            mCashMessageObject.setTitle(title);
                        }

                        if (tempJson != null && tempJson.has("content_type")) {
                            mCashMessageObject.setContent_type(tempJson.getString("content_type"));
                        }

                        // mobile and couponSn live one level deeper, under message.other.
                        if (tempJson != null && tempJson.has("other")) {
                            otherJson = tempJson.getJSONObject("other");
                            if(otherJson != null && otherJson.has("mobile")){
                                mCashMessageObject.setMobile(otherJson.getString("mobile"));
                            }
                            if(otherJson != null && otherJson.has("couponSn")){
                                mCashMessageObject.setCouponSn(otherJson.getString("couponSn"));
                            }
                        }


                        // content, like datalist, may arrive as an empty string; that case is
                        // skipped instead of being passed to getJSONArray. An empty array leaves
                        // the content list unset, not empty.
                        if (tempJson != null && tempJson.has("content") && !tempJson.get("content").equals("")) {
                            tempArray = tempJson.getJSONArray("content");
                            if (tempArray.length() > 0) {
                                mContentObjects = new ArrayList<CashMessageItemObject>();
                                for (int j = 0; j < tempArray.length(); j++) {
                                    itemJson = tempArray.getJSONObject(j);
                                    item = new CashMessageItemObject();
                                    // Each item copies its parent's message type and id. These are
                                    // the keys that list and listPage pass to queryByIds to
                                    // reattach the rows to their message. The content rows are
                                    // tagged type "1".
                                    item.setMessage_type(mCashMessageObject.getMessage_type());
                                    item.setMessage_id(mCashMessageObject.getMessage_id());
                                    if (itemJson.has("value")) {
                                        item.setValue(itemJson.getString("value"));
                                    }
                                    if (itemJson.has("key")) {
                                        item.setKey(itemJson.getString("key"));
                                    }
                                    item.setType("1");//content
                                    mContentObjects.add(item);
                                }
                                mCashMessageObject.setContentObjects(mContentObjects);
                            }
                        }





                        // Image entries follow the same pattern as content but read url and title,
                        // and are tagged type "2".
                        if (tempJson != null && tempJson.has("img") && !tempJson.get("img").equals("")) {
                            tempArray = tempJson.getJSONArray("img");
                            if (tempArray.length() > 0) {
                                mImgObjects = new ArrayList<CashMessageItemObject>();
                                for (int j = 0; j < tempArray.length(); j++) {
                                    itemJson = tempArray.getJSONObject(j);
                                    item = new CashMessageItemObject();
                                    item.setMessage_type(mCashMessageObject.getMessage_type());
                                    item.setMessage_id(mCashMessageObject.getMessage_id());
                                    if (itemJson.has("url")) {
                                        item.setUrl(itemJson.getString("url"));
                                    }
                                    if (itemJson.has("title")) {
                                        item.setTitle(itemJson.getString("title"));
                                    }
                                    item.setType("2");//img
                                    mImgObjects.add(item);
                                }
                                mCashMessageObject.setImgObjects(mImgObjects);
                            }
                        }

                        // Added even without a message object, so a message with only top-level
                        // fields still appears.
                        mCashMessages.add(mCashMessageObject);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mCashMessages;
    }

    /**
     * With addPage false, all three tables are cleared before writing, so the stored set becomes
     * this first page. With addPage true, rows are added or updated alongside the existing ones. A
     * null or empty list returns early, so the tables are not cleared in that case either.
     */
    public void save(boolean addPage,List<CashMessageObject> cashMessageList){
        if(cashMessageList != null && cashMessageList.size() > 0){
            CashMessageOperation cashMessageOperation = new CashMessageOperation();
            CashMessageContentOperation cashMessageContentOperation = new CashMessageContentOperation();
            CashMessageImgOperation cashMessageImgOperation = new CashMessageImgOperation();
            if(!addPage){
                cashMessageOperation.clearTable();
                cashMessageContentOperation.clearTable();
                cashMessageImgOperation.clearTable();
            }

            // Parent rows are written before their content and image rows.
            cashMessageOperation.addOrUpdateList(cashMessageList);
            CashMessageObject cashMessageObject;
            for(int i=0;i<cashMessageList.size();i++){
                cashMessageObject = cashMessageList.get(i);
                if(cashMessageObject.getContentObjects() != null && cashMessageObject.getContentObjects().size() > 0){
                    for(int j=0;j<cashMessageObject.getContentObjects().size();j++){
                        cashMessageContentOperation.addOrUpdateList(cashMessageObject.getContentObjects());
                    }
                }
                if(cashMessageObject.getImgObjects() != null && cashMessageObject.getImgObjects().size() > 0){
                    for(int j=0;j<cashMessageObject.getImgObjects().size();j++){
                        cashMessageImgOperation.addOrUpdateList(cashMessageObject.getImgObjects());
                    }
                }
            }
        }
    }

    /**
     * Loads all stored messages and attaches each one's content and image rows, queried by message
     * id and type. A null result from listAll gives an empty list.
     */
    public List<CashMessageObject> list(){
        List<CashMessageObject> cashMessages = new ArrayList<CashMessageObject>();
        CashMessageOperation cashMessageOperation = new CashMessageOperation();
        CashMessageContentOperation cashMessageContentOperation = new CashMessageContentOperation();
        CashMessageImgOperation cashMessageImgOperation = new CashMessageImgOperation();
        List<CashMessageObject> cashMessageObjects = cashMessageOperation.listAll();
        if(cashMessageObjects != null){
            CashMessageObject cashMessageObject;
            for(int i=0;i<cashMessageObjects.size();i++){
                cashMessageObject = cashMessageObjects.get(i);
                cashMessageObject.setContentObjects(cashMessageContentOperation.queryByIds(cashMessageObject.getMessage_id(),cashMessageObject.getMessage_type()));
                cashMessageObject.setImgObjects(cashMessageImgOperation.queryByIds(cashMessageObject.getMessage_id(),cashMessageObject.getMessage_type()));
                cashMessages.add(cashMessageObject);
            }
        }
        return cashMessages;
    }

    /**
     * Same as list, but for the page that queryPage returns for last_time. It iterates that result
     * directly, so queryPage must return a list, possibly empty.
     */
    public List<CashMessageObject> listPage(int last_time){
        List<CashMessageObject> cashMessageList = new ArrayList<>();
        CashMessageOperation cashMessageOperation = new CashMessageOperation();
        CashMessageContentOperation cashMessageContentOperation = new CashMessageContentOperation();
        CashMessageImgOperation cashMessageImgOperation = new CashMessageImgOperation();
        List<CashMessageObject> cashMessageObjectList = cashMessageOperation.queryPage(last_time);
        CashMessageObject cashMessageObject;
        for(int i=0;i<cashMessageObjectList.size();i++){
            cashMessageObject = cashMessageObjectList.get(i);
            cashMessageObject.setContentObjects(cashMessageContentOperation.queryByIds(cashMessageObject.getMessage_id(),cashMessageObject.getMessage_type()));
            cashMessageObject.setImgObjects(cashMessageImgOperation.queryByIds(cashMessageObject.getMessage_id(),cashMessageObject.getMessage_type()));
            cashMessageList.add(cashMessageObject);
        }
        return cashMessageList;
    }


}
