/*
 * Turns a goods-message JSON response into GoodsMessageObject lists, writes them through three
 * table operations (messages, content rows and image rows), and reads them back with their child
 * rows attached again. parse copies each message's message_id and message_type onto every child
 * row it builds. After save, list and listPage use that same id and type pair to find each
 * message's children. save with isNextPage false empties all three tables first, so a first page
 * replaces what was stored and later pages add to it. The single instance from getHolder keeps no
 * state of its own between calls.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.database.operation.GoodsMessageContentOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageImgOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageOperation;
import com.wellatra.seltelor.entities.GoodsMessageItemObject;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.utils.DateParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsMessageHolder {
	/**
	 * Shared instance returned by getHolder; it stays null until the first call.
	 */
	private static GoodsMessageHolder holder = null;

	/**
	 * Reads data.datalist and returns one GoodsMessageObject per array element, in array order. A
	 * JSONException anywhere stops parsing and returns only the messages finished before it, so a
	 * malformed element and every element after it are dropped.
	 */
	public List<GoodsMessageObject> parse(JSONObject object) {
		List<GoodsMessageObject> objects = new ArrayList<GoodsMessageObject>();
		GoodsMessageObject item;
		try {
			JSONObject obj = object.getJSONObject("data");
			// datalist may hold an empty string instead of an array. This check skips that case,
			// since getJSONArray on a string would throw and end the whole parse.
			if (obj.has("datalist") && !obj.get("datalist").equals("")) {
				JSONArray itemArray = obj.getJSONArray("datalist");
				if (itemArray.length() > 0) {
					for (int i = 0; i < itemArray.length(); i++) {
						item = new GoodsMessageObject();
						JSONObject obj_i = itemArray.getJSONObject(i);
						// A top-level segue is stored as the message type only until message_type
						// is read below and overwrites it, so segue decides the type only when
						// message_type is absent.
						if (obj_i.has("segue")) {
							item.setMessage_type(obj_i.getString("segue"));
						}
						if (obj_i.has("message_ctime")) {
							item.setMessage_ctime(obj_i
									.getString("message_ctime"));
							// The creation time is kept twice: as the raw string, and as the
							// DateParser number for the "yyyy-MM-dd HH:mm:ss" pattern, stored as
							// decimal text.
							item.setMessage_timestamp(String.valueOf(DateParser.dateString2timestamp(
													obj_i.getString("message_ctime"),
													"yyyy-MM-dd HH:mm:ss")));
						}
						if (obj_i.has("message_type")) {
							item.setMessage_type(obj_i
									.getString("message_type"));
						}
						if (obj_i.has("message_id")) {
							item.setMessage_id(obj_i.getString("message_id"));
						}
						if(obj_i.has("is_read")){
							item.setIs_read(obj_i.getString("is_read"));
						}
						if(obj_i.has("shop_id")){
						item.setShop_id(obj_i.getString("shop_id"));
						}
						// Stays null when the element has no message object, which is why every
						// later read of message fields checks it first.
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
						if (obj_content != null && obj_content.has("title")) {
							item.setTitle(obj_content.getString("title"));
						}
						if (obj_content != null
								&& obj_content.has("content_type")) {
							item.setContent_type(obj_content.getString("content_type"));
						}
						if(obj_content != null &&
								obj_content.has("other")){
							JSONObject obj_other = obj_content.getJSONObject("other");
							if(obj_other != null && obj_other.has("shelves")){
								item.setShelves(obj_other.getString("shelves"));
							}
						}
						JSONArray itemArray_content;
						JSONArray itemArray_img;
						// Content entries become key/value child rows. They are built after
						// message_id and message_type are set, so each row carries the pair that
						// list uses to find it again.
						if (obj_content != null && obj_content.has("content")
								&& !obj_content.get("content").equals("")) {
							itemArray_content = obj_content
									.getJSONArray("content");
							if (itemArray_content.length() > 0) {
								List<GoodsMessageItemObject> contents = new ArrayList<GoodsMessageItemObject>();
								for (int j = 0; j < itemArray_content.length(); j++) {
									JSONObject obj_j = itemArray_content
											.getJSONObject(j);
									GoodsMessageItemObject content = new GoodsMessageItemObject();
									content.setMessage_type(item.getMessage_type());
									content.setMessage_id(item.getMessage_id());
									if(obj_j.has("value")){
										content.setValue(obj_j.getString("value"));
									}
									if(obj_j.has("key")){
										content.setKey(obj_j.getString("key"));
									}
									// Type "1" marks rows that came from the content array; rows
									// from the img array get "2".
									content.setType("1");
									contents.add(content);
								}
								item.setContentObjects(contents);
							}
						}
						// Uses the same empty-string guard as content. Image rows keep url, title
						// and segue and share the parent's id and type.
						if (obj_content != null && obj_content.has("img")
								&& !obj_content.get("img").equals("")) {
							itemArray_img = obj_content.getJSONArray("img");
							if (itemArray_img.length() > 0) {
								List<GoodsMessageItemObject> contents = new ArrayList<GoodsMessageItemObject>();
								for (int j = 0; j < itemArray_img.length(); j++) {
									JSONObject obj_j = itemArray_img
											.getJSONObject(j);
									GoodsMessageItemObject content = new GoodsMessageItemObject();
									content.setMessage_type(item.getMessage_type());
									content.setMessage_id(item.getMessage_id());
									if(obj_j.has("url")){
										content.setUrl(obj_j.getString("url"));
									}
									if(obj_j.has("title")){
										content.setTitle(obj_j.getString("title"));
									}
									if(obj_j.has("segue")){
										content.setSegue(obj_j.getString("segue"));
									}
									content.setType("2");
									contents.add(content);
								}
								item.setImgObjects(contents);
							}
						}
						// The message is added only after all its fields have parsed, so an
						// element that throws never appears half-filled.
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
	 * Persists parsed messages and their child rows, clearing all three tables first when
	 * isNextPage is false. A null or empty list returns at once and leaves the stored rows in
	 * place, even when isNextPage is false.
	 */
	public void save(boolean isNextPage,List<GoodsMessageObject> objects){
		if(objects != null && objects.size() > 0){
			GoodsMessageOperation operation = new GoodsMessageOperation();
			GoodsMessageContentOperation content_operation = new GoodsMessageContentOperation();
			GoodsMessageImgOperation img_operation = new GoodsMessageImgOperation();
			
			if(!isNextPage){
				operation.clearTable();
				content_operation.clearTable();
				img_operation.clearTable();
			}
			// Parent rows are written before any child rows.
			operation.addOrUpdateList(objects);
			for(int i = 0; i < objects.size(); i ++){
				GoodsMessageObject item = objects.get(i);
				if(item.getContentObjects() != null && item.getContentObjects().size() > 0){
					for(int j = 0; j < item.getContentObjects().size(); j ++){
						content_operation.addOrUpdateList(item.getContentObjects());
					}
				}
				if(item.getImgObjects() != null && item.getImgObjects().size() > 0){
					for(int j = 0; j < item.getImgObjects().size(); j ++){
						img_operation.addOrUpdateList(item.getImgObjects());
					}
				}
			}
		}
	}

	/**
	 * Loads every stored message and fills its content and image lists by querying each child
	 * table with the message's id and type. A null result from listAll yields an empty list.
	 */
	public List<GoodsMessageObject> list(){
		List<GoodsMessageObject> objects = new ArrayList<GoodsMessageObject>();

		GoodsMessageOperation operation = new GoodsMessageOperation();
		GoodsMessageContentOperation content_operation = new GoodsMessageContentOperation();
		GoodsMessageImgOperation img_operation = new GoodsMessageImgOperation();
		List<GoodsMessageObject> temp_objects = operation.listAll();
		GoodsMessageObject item_i;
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
	public List<GoodsMessageObject> listPage(int page){
		// Loads only the messages that queryPage returns for the given page, then attaches their
		// child rows the same way list does.
		List<GoodsMessageObject> objects = new ArrayList<GoodsMessageObject>();

		GoodsMessageOperation operation = new GoodsMessageOperation();
		GoodsMessageContentOperation content_operation = new GoodsMessageContentOperation();
		GoodsMessageImgOperation img_operation = new GoodsMessageImgOperation();
		List<GoodsMessageObject> temp_objects = operation.queryPage(page);
		GoodsMessageObject item_i;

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
	private GoodsMessageHolder() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static GoodsMessageHolder getHolder() {
		if (holder == null) {
			holder = new GoodsMessageHolder();
		}
		return holder;
	}
}
