/*
 * Singleton that turns a notice-list JSON response into CollegeMessageObject entries with
 * CollegeMessageItemObject children, stores them in two tables and reads them back. parse builds
 * the objects, and save writes messages and items through their own operation classes. list and
 * listPage reload messages and reattach items by querying on each message's notice id and type.
 * Items carry their parent's notice_id and notice_type for exactly that join, so both keys must be
 * set before items are stored.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.database.operation.CollegeMessageItemOperation;
import com.wellatra.seltelor.database.operation.CollegeMessageOperation;
import com.wellatra.seltelor.entities.CollegeMessageItemObject;
import com.wellatra.seltelor.entities.CollegeMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollegeMessageHolder {
    /**
     * Created lazily by getHolder and reused for every later call.
     */
    private static CollegeMessageHolder holder;
    /**
     * Returns a new list, which is empty when data.datalist is missing or is an empty string
     * instead of an array. A JSONException at any point stops parsing and returns the messages
     * completed so far, so a bad entry drops itself and every entry after it.
     */
    public List<CollegeMessageObject> parse(JSONObject json){
        List<CollegeMessageObject> objectList=new ArrayList<CollegeMessageObject>();
        try {
            JSONObject data=json.getJSONObject("data");
            if (data.has("datalist") && !data.get("datalist").equals("")){
                JSONArray array_datalist=data.getJSONArray("datalist");
                if(array_datalist.length()>0) {
                    for (int i = 0; i < array_datalist.length(); i++) {
                        CollegeMessageObject obj = new CollegeMessageObject();
                        JSONObject object = array_datalist.getJSONObject(i);
                        if (object.has("notice_ctime")) {
                            String notice_ctime = object.getString("notice_ctime");
                            // Parsed with the yyyy-MM-dd HH:mm:ss pattern and stored as the string
                            // form of the returned long, which list later logs.
                            long timestamp = DateParser.dateString2timestamp(notice_ctime, "yyyy-MM-dd HH:mm:ss");
                            obj.setNotice_timestamp(String.valueOf(timestamp));
                        }
                        if (object.has("notice_type"))
                            obj.setNotice_type(object.getString("notice_type"));
                        if (object.has("notice_id"))
                            obj.setNotice_id(object.getString("notice_id"));
                        // An empty string in place of the message array is treated as no items,
                        // and the message's item list is left unset rather than empty.
                        if (object.has("message") && !object.get("message").equals("")) {
                            JSONArray messages = object.getJSONArray("message");
                            if (messages.length() > 0) {
                                List<CollegeMessageItemObject> items = new ArrayList<CollegeMessageItemObject>();
                                for (int j = 0; j < messages.length(); j++) {
                                    JSONObject item = messages.getJSONObject(j);
                                    CollegeMessageItemObject itemObject = new CollegeMessageItemObject();
                                    // Copies the parent keys read above. If the message block ran
                                    // before notice_type and notice_id were read, items would get
                                    // null keys and the lookup in list and listPage would miss
                                    // them.
                                    itemObject.setNotice_type(obj.getNotice_type());
                                    itemObject.setNotice_id(obj.getNotice_id());
                                    if (item.has("img"))
                                        itemObject.setImg(item.getString("img"));
                                    if (item.has("url"))
                                        itemObject.setUrl(item.getString("url"));
                                    if (item.has("title"))
                                        itemObject.setTitle(item.getString("title"));
                                    if (item.has("desc"))
                                        itemObject.setDesc(item.getString("desc"));
                                    if (item.has("segue"))
                                        itemObject.setSegue(item.getString("segue"));

                                    items.add(itemObject);
                                }
                                obj.setItemObjects(items);
                            }
                        }
                        objectList.add(obj);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectList;
    }
    /**
     * With isScroll false, both tables are cleared first, so the stored data becomes exactly this
     * batch; with true, entries are added or updated in place. A null or empty list returns at
     * once, so no clearing happens and earlier data stays.
     */
    public void save(boolean isScroll,List<CollegeMessageObject> listObjects){
        if(listObjects!=null && listObjects.size()>0){
            CollegeMessageOperation operationMessage=new CollegeMessageOperation();
            CollegeMessageItemOperation operationMessageItem=new CollegeMessageItemOperation();
            if(!isScroll){
                L.d("[clear]"+listObjects.size());
                boolean b=operationMessage.clearTable();
                L.d("success:"+b);
                operationMessageItem.clearTable();
            }
            operationMessage.addOrUpdateList(listObjects);
            for (int i=0;i<listObjects.size();i++){
                CollegeMessageObject object=listObjects.get(i);
                if(object.getItemObjects()!=null && object.getItemObjects().size()>0) {
                    for (int j = 0; j<object.getItemObjects().size();j++){
                        operationMessageItem.addOrUpdateList(object.getItemObjects());
                    }
                }
            }


        }
    }
    /**
     * Reads every stored message and queries its items by notice id and type, running one item
     * query per message.
     */
    public List<CollegeMessageObject> list(){
        List<CollegeMessageObject> listObjects=new ArrayList<CollegeMessageObject>();
        CollegeMessageOperation operationMessage=new CollegeMessageOperation();
        CollegeMessageItemOperation operationMessageItem=new CollegeMessageItemOperation();
        List<CollegeMessageObject> listMsgs=operationMessage.listAll();
        for(int i=0;i<listMsgs.size();i++){
            CollegeMessageObject obj=listMsgs.get(i);
            L.d("timestamp:"+obj.getNotice_timestamp());
            List<CollegeMessageItemObject> items=operationMessageItem.queryByIds(obj.getNotice_id(),obj.getNotice_type());
            obj.setItemObjects(items);
            listObjects.add(obj);
        }
        return listObjects;
    }
    /**
     * Works like list but is limited to the messages that queryPage returns for the given page
     * number.
     */
    public List<CollegeMessageObject> listPage(int page){
        List<CollegeMessageObject> listObjects=new ArrayList<CollegeMessageObject>();
        CollegeMessageOperation operationMessage=new CollegeMessageOperation();
        CollegeMessageItemOperation operationMessageItem=new CollegeMessageItemOperation();
        List<CollegeMessageObject> listMsgs=operationMessage.queryPage(page);
        for(int i=0;i<listMsgs.size();i++){
            CollegeMessageObject obj=listMsgs.get(i);
            List<CollegeMessageItemObject> items=operationMessageItem.queryByIds(obj.getNotice_id(),obj.getNotice_type());
            obj.setItemObjects(items);
            listObjects.add(obj);
        }
        return listObjects;
    }
    /**
     * Stores a loaded page without clearing what is stored.
     */
    public void addAllAndRenewTime(List<CollegeMessageObject> listObjects, boolean isSuccess) {
        // When isSuccess is false, nothing is stored.
        if (isSuccess) {
            save(true, listObjects);
        }
    }

    /**
     * Private, so instances come only from getHolder.
     */
    private CollegeMessageHolder(){

    }
    public static CollegeMessageHolder getHolder(){
        if(holder==null){
            holder=new CollegeMessageHolder();
        }
        return holder;
    }
}
