/*
 * Turns a notice JSON response into VShopMessageObject lists, each carrying the items from its
 * message array, and stores and reloads them through two table operations. parse copies notice_id
 * and notice_type onto every item it builds. After save, list and listPage use that pair to fetch
 * each notice's items back. save with isNextPage false clears both tables before writing, and
 * getHolder hands out one shared instance with no state of its own.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.database.operation.VShopMessageItemOperation;
import com.wellatra.seltelor.database.operation.VShopMessageOperation;
import com.wellatra.seltelor.entities.VShopMessageItemObject;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageHolder {
	/**
	 * Shared instance, created on the first getHolder call.
	 */
	private static MessageHolder holder = null;

	/**
	 * Returns one VShopMessageObject per datalist element, in array order. A JSONException stops
	 * parsing and keeps only the notices finished before it.
	 */
	public List<VShopMessageObject> parse(JSONObject object) {
		List<VShopMessageObject> objects = new ArrayList<VShopMessageObject>();
		VShopMessageObject item;
		try {
			JSONObject obj = object.getJSONObject("data");
			// datalist may be an empty string rather than an array. Skipping that case avoids a
			// JSONException from getJSONArray.
			if (obj.has("datalist") && !obj.get("datalist").equals("")) {
				JSONArray itemArray = obj.getJSONArray("datalist");
				if (itemArray.length() > 0) {
					for (int i = 0; i < itemArray.length(); i++) {
						item = new VShopMessageObject();
						JSONObject obj_i = itemArray.getJSONObject(i);
						// Only the converted timestamp text is kept; the raw notice_ctime string
						// is not stored on the item.
						if(obj_i.has("notice_ctime")){
							item.setNotice_timestamp(String.valueOf(
									DateParser.dateString2timestamp(obj_i.getString("notice_ctime"), "yyyy-MM-dd HH:mm:ss")));
						}
						if (obj_i.has("notice_type")) {
							item.setNotice_type(obj_i.getString("notice_type"));
						}

						if (obj_i.has("notice_id")) {
							item.setNotice_id(obj_i.getString("notice_id"));
						}
						JSONArray itemArray_message;
						// Each entry of message becomes one item carrying the parent's notice type
						// and id. Those fields are read above, so the pair is already set when the
						// items are built.
						if (obj_i.has("message")
								&& !obj_i.get("message").equals("")) {
							itemArray_message = obj_i.getJSONArray("message");
							if (itemArray_message.length() > 0) {
								List<VShopMessageItemObject> messageObjects = new ArrayList<VShopMessageItemObject>();
								for (int j = 0; j < itemArray_message.length(); j++) {
									JSONObject obj_j = itemArray_message
											.getJSONObject(j);
									VShopMessageItemObject messageObj = new VShopMessageItemObject();
									messageObj.setNotice_type(item.getNotice_type());
									messageObj.setNotice_id(item.getNotice_id());
									if (obj_j.has("img")) {
										messageObj.setImg(obj_j.getString("img"));
									}
									if (obj_j.has("url")) {
										messageObj.setUrl(obj_j.getString("url"));
									}
									if (obj_j.has("title")) {
										messageObj.setTitle(obj_j.getString("title"));
									}
									if (obj_j.has("desc")) {
										messageObj.setDesc(obj_j.getString("desc"));
									}
									if (obj_j.has("segue")) {
										messageObj.setSegue(obj_j.getString("segue"));
									}
									messageObjects.add(messageObj);
								}
								item.setItemObjects(messageObjects);
							}
						}
						objects.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the count and each parsed notice through toString, including when parsing stopped
		// early.
		L.d("消息数目总量：" + objects.size());
		for(int i = 0; i < objects.size(); i ++){
			L.d("第" + i + "条:" + objects.get(i).toString());
		}

		return objects;
	}

	/**
	 * Writes notices first and then their items, emptying both tables beforehand when isNextPage
	 * is false. A null or empty list changes nothing.
	 */
	public void save(boolean isNextPage,List<VShopMessageObject> objects) {
		if (objects != null && objects.size() > 0) {
			VShopMessageOperation operation = new VShopMessageOperation();
			VShopMessageItemOperation itemOperation = new VShopMessageItemOperation();

			if(!isNextPage){
				L.d("[clear]" + objects.size());
				L.d("success:" + operation.clearTable());
				itemOperation.clearTable();
			}
			operation.addOrUpdateList(objects);

			for(int i = 0; i < objects.size(); i ++){
				VShopMessageObject item = objects.get(i);
				if(item.getItemObjects() != null && item.getItemObjects().size() > 0){
					for(int j = 0; j < item.getItemObjects().size(); j ++){
						itemOperation.addOrUpdateList(item.getItemObjects());
					}
				}
			}
		}
	}

	/**
	 * Loads every stored notice and fills its items by querying with the notice's id and type.
	 */
	public List<VShopMessageObject> list(){
		List<VShopMessageObject> objects = new ArrayList<VShopMessageObject>();

		VShopMessageOperation operation = new VShopMessageOperation();
		VShopMessageItemOperation itemOperation = new VShopMessageItemOperation();
		List<VShopMessageObject> temp_objects = operation.listAll();
		VShopMessageObject item_i;
		for(int j = 0; j < temp_objects.size(); j ++){
			item_i = temp_objects.get(j);
			L.d("timestamp:" + item_i.getNotice_timestamp());
			item_i.setItemObjects(itemOperation.queryByIds(item_i.getNotice_id(), item_i.getNotice_type()));
			objects.add(item_i);
		}
		return objects;
	}

	/**
	 * 获取分页消息列表
	 */
	public List<VShopMessageObject> listPage(int page){
		// Loads the notices that queryPage returns for page and attaches their items the same way
		// list does.
		List<VShopMessageObject> objects = new ArrayList<VShopMessageObject>();

		VShopMessageOperation operation = new VShopMessageOperation();
		VShopMessageItemOperation itemOperation = new VShopMessageItemOperation();
		List<VShopMessageObject> temp_objects = operation.queryPage(page);
		VShopMessageObject item_i;
		for(int j = 0; j < temp_objects.size(); j ++){
			item_i = temp_objects.get(j);
			item_i.setItemObjects(itemOperation.queryByIds(item_i.getNotice_id(), item_i.getNotice_type()));
			objects.add(item_i);
		}
		return objects;
	}

	/**
	 * The constructor is private, so instances come only from getHolder.
	 */
	private MessageHolder() {

	}

	/**
	 * Creates the instance on the first call; every later call returns the same one.
	 */
	public static MessageHolder getHolder() {
		if (holder == null) {
			holder = new MessageHolder();
		}
		return holder;
	}

}
