/*
 * Turns an order-message JSON response into OrderMessageObject lists and stores and reloads them
 * through three table operations for messages, content rows and image rows. parse copies
 * message_id and message_type onto every child row. After save, list and listPage use that pair to
 * attach the children again. Beyond the fields shared with goods messages, it reads refund_no,
 * md_order_type and sell_shop_id, plus an actionItems array that Gson converts into ActionItem
 * objects. save with isNextPage false clears all three tables before writing, and getHolder
 * returns one shared instance.
 */
package com.wellatra.seltelor.holders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.database.operation.OrderMessageContentOperation;
import com.wellatra.seltelor.database.operation.OrderMessageImgOperation;
import com.wellatra.seltelor.database.operation.OrderMessageOperation;
import com.wellatra.seltelor.entities.OrderActionItem;
import com.wellatra.seltelor.entities.OrderMessageItemObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageHolder {
	/**
	 * Shared instance, null until the first getHolder call.
	 */
	private static OrderMessageHolder holder = null;

	/**
	 * Returns one message per datalist element, in array order. A JSONException ends parsing and
	 * returns the messages finished before it. A Gson failure on actionItems is caught locally and
	 * does not end parsing.
	 */
	public List<OrderMessageObject> parse(JSONObject object) {
		List<OrderMessageObject> objects = new ArrayList<OrderMessageObject>();
		OrderMessageObject item;
		try {
			JSONObject obj = object.getJSONObject("data");
			// datalist may be an empty string instead of an array. This guard skips that case,
			// since getJSONArray would throw and abort the parse.
			if (obj.has("datalist") && !obj.get("datalist").equals("")) {
				JSONArray itemArray = obj.getJSONArray("datalist");
				if (itemArray.length() > 0) {
					for (int i = 0; i < itemArray.length(); i++) {
						item = new OrderMessageObject();
						JSONObject obj_i = itemArray.getJSONObject(i);
						
						if (obj_i.has("message_ctime")) {
							item.setMessage_ctime(obj_i
									.getString("message_ctime"));
							// Parsed with the "yyyy-MM-dd HH:mm:ss" pattern. The number is logged
							// and kept as decimal text alongside the raw string.
							long timestamp = DateParser.dateString2timestamp(
									obj_i.getString("message_ctime"),
									"yyyy-MM-dd HH:mm:ss");
							L.i("order -> timestamp:" + timestamp);
							item.setMessage_timestamp(String.valueOf(timestamp));
						}
						if (obj_i.has("message_type")) {
							item.setMessage_type(obj_i
									.getString("message_type"));
						}
						if (obj_i.has("message_id")) {
							item.setMessage_id(obj_i.getString("message_id"));
						}
						if (obj_i.has("is_read")) {
							item.setIs_read(obj_i.getString("is_read"));
						}
						if (obj_i.has("shop_id")) {
							item.setShop_id(obj_i.getString("shop_id"));
						}
						// Null when the element has no message object, so every later read of
						// message fields checks it first.
						JSONObject obj_content = null;
						if (obj_i.has("message")) {
							obj_content = obj_i.getJSONObject("message");
							if (obj_content.has("segue")) {
								item.setSegue(obj_content.getString("segue"));
							}
						}
						if (obj_content != null && obj_content.has("footer")) {
							item.setFooter(obj_content.getString("footer"));
						}
						if (obj_content != null
								&& obj_content.has("subtitle")) {
							item.setSubtitle(obj_content.getString("subtitle"));
						}
						if (obj_content != null
								&& obj_content.has("order_no")) {
							item.setOrder_no(obj_content.getString("order_no"));
						}
						// other must be a JSON object here, since getJSONObject throws on any
						// other value and that exception ends the whole parse.
						if (obj_content != null
								&& obj_content.has("other") && obj_content.getJSONObject("other").has("refund_no")) {
							// If "other" lacks "refund_no", the refund number is left unset.
							JSONObject temp_other = obj_content.getJSONObject("other");
							item.setRefund_no(temp_other.getString("refund_no"));
						}
						if (obj_content != null && obj_content.has("title")) {
							item.setTitle(obj_content.getString("title"));
						}
						if (obj_content != null
								&& obj_content.has("content_type")) {
							item.setContent_type(obj_content
									.getString("content_type"));
						}
						if (obj_content != null
								&& obj_content.has("md_order_type")) {
							item.setMd_order_type(obj_content
									.getString("md_order_type"));
						}
						if (obj_content != null
								&& obj_content.has("sell_shop_id")) {
							item.setSell_shop_id(obj_content
									.getString("sell_shop_id"));
						}
						JSONArray itemArray_content;
						JSONArray itemArray_img;
						JSONArray actionItems;
						// Content entries become key/value rows of type "1". Each row carries the
						// parent id and type so list can find it again.
						if (obj_content != null && obj_content.has("content")
								&& !obj_content.get("content").equals("")) {
							itemArray_content = obj_content
									.getJSONArray("content");
							if (itemArray_content.length() > 0) {
								List<OrderMessageItemObject> contents = new ArrayList<OrderMessageItemObject>();
								for (int j = 0; j < itemArray_content.length(); j++) {
									JSONObject obj_j = itemArray_content
											.getJSONObject(j);
									OrderMessageItemObject content = new OrderMessageItemObject();
									content.setMessage_type(item
											.getMessage_type());
									content.setMessage_id(item.getMessage_id());
									if (obj_j.has("value")) {
										content.setValue(obj_j
												.getString("value"));
									}
									if (obj_j.has("key")) {
										content.setKey(obj_j.getString("key"));
									}
									content.setType("1");
									L.d("parse:" + content.toString());
									contents.add(content);
								}
								item.setContentObjects(contents);
							}
						}
						
						// actionItems is turned back into JSON text and handed to Gson, which
						// takes its list element type from ActionItemListTypeToken.
						if (obj_content != null
								&& obj_content.has("actionItems")
								&& !obj_content.get("actionItems").equals("")) {
							actionItems = obj_content.getJSONArray("actionItems");
							if(actionItems.length() > 0) {
								L.v("=itemArray===============> " +  " " + actionItems.toString());    
								String json = actionItems.toString();
								List<com.seltelor.library.net.bean.model.ActionItem> array = null;
								try {
									Gson gson = new Gson();
									array = gson.fromJson(json, new ActionItemListTypeToken(this).getType());
								} catch (Exception e) {
								    e.printStackTrace();
								}
								// If Gson threw, array is still null, so the message gets null
								// action items and parsing goes on with the img array.
								item.setActionItems(array);
							}
						}
						
						// Image rows get type "2" and keep only url and title, sharing the
						// parent's id and type.
						if (obj_content != null && obj_content.has("img")
								&& !obj_content.get("img").equals("")) {
							itemArray_img = obj_content.getJSONArray("img");
							if (itemArray_img.length() > 0) {
								List<OrderMessageItemObject> contents = new ArrayList<OrderMessageItemObject>();
								for (int j = 0; j < itemArray_img.length(); j++) {
									JSONObject obj_j = itemArray_img
											.getJSONObject(j);
									OrderMessageItemObject content = new OrderMessageItemObject();
									content.setMessage_type(item
											.getMessage_type());
									content.setMessage_id(item.getMessage_id());
									if (obj_j.has("url")) {
										content.setUrl(obj_j.getString("url"));
									}
									if (obj_j.has("title")) {
										content.setTitle(obj_j
												.getString("title"));
									}
									content.setType("2");
									contents.add(content);
								}
								item.setImgObjects(contents);
							}
						}
						L.d("list add order : " + item.getMessage_timestamp());
						// The message is added only after every field has parsed, so an element
						// that throws never appears half-filled.
						objects.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return objects;
	}

	/**
	 * Persists messages and their content and image rows, clearing all three tables first when
	 * isNextPage is false. A null or empty list returns without touching stored rows.
	 */
	public void save(boolean isNextPage,List<OrderMessageObject> objects) {
		if (objects != null && objects.size() > 0) {
			OrderMessageOperation operation = new OrderMessageOperation();
			OrderMessageContentOperation content_operation = new OrderMessageContentOperation();
			OrderMessageImgOperation img_operation = new OrderMessageImgOperation();

			if(!isNextPage){
				operation.clearTable();
				content_operation.clearTable();
				img_operation.clearTable();
			}
			// Parent rows are written before any child rows.
			operation.addOrUpdateList(objects);
			for (int i = 0; i < objects.size(); i++) {
				OrderMessageObject item = objects.get(i);
				if (item.getContentObjects() != null) {
					if (item.getContentObjects().size() > 0) {
						for (int j = 0; j < item.getContentObjects().size(); j++) {
							content_operation
									.addOrUpdateList(item.getContentObjects());
						}
					}
				}
				if (item.getImgObjects() != null) {
					if (item.getImgObjects().size() > 0) {
						for (int j = 0; j < item.getImgObjects().size(); j++) {
							img_operation.addOrUpdateList(item.getImgObjects());
						}
					}
				}
			}
		}
	}

	/**
	 * Loads every stored message and refills its content and image lists by querying with its
	 * message id and type. A null result from listAll yields an empty list.
	 */
	public List<OrderMessageObject> list() {
		List<OrderMessageObject> objects = new ArrayList<OrderMessageObject>();

		OrderMessageOperation operation = new OrderMessageOperation();
		OrderMessageContentOperation content_operation = new OrderMessageContentOperation();
		OrderMessageImgOperation img_operation = new OrderMessageImgOperation();
		List<OrderMessageObject> temp_objects = operation.listAll();
		OrderMessageObject item_i;
		if(temp_objects != null){
			for(int j = 0; j < temp_objects.size(); j ++){
				item_i = temp_objects.get(j);
				item_i.setContentObjects(content_operation.queryByIds(item_i.getMessage_id(), item_i.getMessage_type()));
				item_i.setImgObjects(img_operation.queryByIds(item_i.getMessage_id(), item_i.getMessage_type()));
				objects.add(item_i);
			}
		}
		return objects;
	}

	/**
	 * 获取分页消息列表
	 */
	public List<OrderMessageObject> listPage(int page){
		// Loads the messages that queryPage returns for page and attaches their child rows the
		// same way list does.
		List<OrderMessageObject> objects = new ArrayList<OrderMessageObject>();

		OrderMessageOperation operation = new OrderMessageOperation();
		OrderMessageContentOperation content_operation = new OrderMessageContentOperation();
		OrderMessageImgOperation img_operation = new OrderMessageImgOperation();
		List<OrderMessageObject> temp_objects = operation.queryPage(page);
		OrderMessageObject item_i;
		for(int j = 0; j < temp_objects.size(); j ++){
			item_i = temp_objects.get(j);
			item_i.setContentObjects(content_operation.queryByIds(item_i.getMessage_id(), item_i.getMessage_type()));
			item_i.setImgObjects(img_operation.queryByIds(item_i.getMessage_id(), item_i.getMessage_type()));
			objects.add(item_i);
		}
		return objects;
	}

	/**
	 * The constructor is private, so instances come only from getHolder.
	 */
	private OrderMessageHolder() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static OrderMessageHolder getHolder() {
		if (holder == null) {
			holder = new OrderMessageHolder();
		}
		return holder;
	}
}
