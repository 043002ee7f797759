/*
 * Moves order messages between a server JSON response and local storage. parse turns each entry of
 * data.datalist into an OrderMessageObject with its content rows, image rows and action items.
 * save writes such a list through three operation classes (messages, content rows, images). list
 * and listPage read messages back and reattach the rows found by each message's id and type. The
 * shared instance comes from getHolder, and the holder keeps no other state.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.database.operation.OrderMessageContentOperation;
import com.wellatra.indiana.database.operation.OrderMessageImgOperation;
import com.wellatra.indiana.database.operation.OrderMessageItemObject;
import com.wellatra.indiana.database.operation.OrderMessageOperation;
import com.wellatra.indiana.entities.OrderMessageObject;
import com.wellatra.indiana.utils.DateParser;
import com.wellatra.indiana.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageHolder {
	/**
	 * Created lazily on the first getHolder call and reused afterwards.
	 */
	private static OrderMessageHolder holder;

	private OrderMessageHolder() {
	}

	public static OrderMessageHolder getHolder() {
		if(holder == null) {
			holder = new OrderMessageHolder();
		}
		return holder;
	}

	/**
	 * Any JSONException ends parsing at the outer catch, for example a "message" that is not an
	 * object or a "content" that is not an array. The returned list then holds only the messages
	 * completed before the bad entry. A missing or empty-string datalist gives an empty list, and
	 * absent keys simply leave their fields unset.
	 */
	public List<OrderMessageObject> parse(JSONObject obj) {
		List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();
		try {
			JSONObject ob = obj.getJSONObject("data");
			
			// The equals("") check covers a response that sends an empty string in place of the
			// array, which getJSONArray would reject.
			if (ob.has("datalist") && !ob.get("datalist").equals("")) {
				
				JSONArray array = ob.getJSONArray("datalist");
			
				if (array.length() > 0) {
					for (int i = 0; i < array.length(); i ++) {
						OrderMessageObject ordermessage = new OrderMessageObject();
						
						JSONObject jsObj = array.getJSONObject(i);
						if(jsObj.has("message_ctime")) {
							ordermessage.setMessage_ctime(jsObj.getString("message_ctime"));
							// Besides the raw string, the creation time is stored as a timestamp
							// string, parsed with the pattern yyyy-MM-dd HH:mm:ss.
							long t = DateParser.dateString2timestamp(jsObj.getString("message_ctime"), "yyyy-MM-dd HH:mm:ss");
							L.i("order -> timestamp:"+t);
							ordermessage.setMessage_timestamp(String.valueOf(t));
						}
						if(jsObj.has("message_type")) {
							ordermessage.setMessage_type(jsObj.getString("message_type"));
						}
						if(jsObj.has("message_id")) {
							ordermessage.setMessage_id(jsObj.getString("message_id"));
						}
						if(jsObj.has("is_read")) {
							ordermessage.setIs_read(jsObj.getString("is_read"));
						}
						if(jsObj.has("shop_id")) {
							ordermessage.setShop_id(jsObj.getString("shop_id"));
						}
						// messageObj stays null when there is no "message" key, and every
						// following check tests for null, so such entries keep only the top-level
						// fields.
						JSONObject messageObj = null ;
						if(jsObj.has("message")) {
							messageObj = jsObj.getJSONObject("message");
							if(messageObj.has("segue")) {
								ordermessage.setSegue(messageObj.getString("segue"));
							}
							
						}
						if(messageObj != null && messageObj.has("footer")) {
							ordermessage.setFooter(messageObj.getString("footer"));
						}
						if(messageObj != null && messageObj.has("subtitle")) {
							ordermessage.setSubtitle(messageObj.getString("subtitle"));
						}
						if(messageObj != null&& messageObj.has("order_no")) {
							ordermessage.setOrder_no(messageObj.getString("order_no"));
						}
						if(messageObj != null&& messageObj.has("other") && messageObj.getJSONObject("other").has("refund_no")) {
							// If other lacks refund_no, the refund number is left unset.
							ordermessage.setRefund_no( messageObj.getJSONObject("other").getString("refund_no"));
						}
						
						if(messageObj != null&&messageObj.has("title")) {
							ordermessage.setTitle(messageObj.getString("title"));
						}
						if(messageObj != null&&messageObj.has("content_type")) {
							ordermessage.setContent_type(messageObj.getString("content_type"));
						}
						if(messageObj != null&&messageObj.has("md_order_type")) {
							ordermessage.setMd_order_type(messageObj.getString("md_order_type"));
						}
						if(messageObj != null&&messageObj.has("sell_shop_id")) {
							ordermessage.setSell_shop_id(messageObj.getString("sell_shop_id"));
						}
						if (messageObj != null && messageObj.has("content") && !messageObj.get("content").equals("")) {
							JSONArray itemArray = messageObj.getJSONArray("content");
							if (itemArray.length() > 0) {
								List<OrderMessageItemObject> items = new ArrayList<OrderMessageItemObject>();
			
								for (int j = 0; j < itemArray.length(); j ++) {
									JSONObject itemObj = itemArray.getJSONObject(j);
									OrderMessageItemObject item = new OrderMessageItemObject();
									// Each content row copies the parent's message id and type,
									// which is why those fields are read before this block; list
									// and listPage later find rows by that pair. Type "1" marks a
									// content row, and "2" marks an image row below.
									item.setMessage_type(ordermessage.getMessage_type());
									item.setMessage_id(ordermessage.getMessage_id());
									if(itemObj.has("value")) {
										item.setValue(itemObj.getString("value"));
									}
									if(itemObj.has("key")) {
										item.setKey(itemObj.getString("key"));
									}
									item.setType("1");
									L.d("parse:"+item.toString());
									items.add(item);
								}
								ordermessage.setContentObjects(items);
							}
						}
						
						if(messageObj != null&&  messageObj.has("actionItems") && !messageObj.get("actionItems").equals("")){
							JSONArray itemArray = messageObj.getJSONArray("actionItems");
							if (itemArray.length() > 0) {
								L.v("=itemArray===============>  " + itemArray.toString());
								List<ActionItem> items;
								
								String json = itemArray.toString();
								// Gson needs a TypeToken to keep the List<ActionItem> element
								// type. A Gson failure only sets this message's action items to
								// null and does not stop the parse.
								try {
									 Gson gson = new Gson();
									 java.lang.reflect.Type t = new TypeToken<List<ActionItem>>() {
								      }.getType();
								      items = gson.fromJson(json, t);
								} catch (Exception e) {
									e.printStackTrace();
									items = null;
								}
								
								ordermessage.setActionItems(items);
								
							}
						}
						
						
						if(messageObj != null &&  messageObj.has("img") && !messageObj.get("img").equals("")) {
							JSONArray itemArray = messageObj.getJSONArray("img");
							
							if (itemArray.length() > 0) {
								List<OrderMessageItemObject> items = new ArrayList<OrderMessageItemObject>();
		
								for (int j = 0; j < itemArray.length(); j ++) {
									JSONObject itemObj = itemArray.getJSONObject(j);
									OrderMessageItemObject item = new OrderMessageItemObject();
									// Image rows are keyed by the same message id and type as
									// content rows.
									item.setMessage_type(ordermessage.getMessage_type());
									item.setMessage_id(ordermessage.getMessage_id());
									if(itemObj.has("url")) {
										item.setUrl(itemObj.getString("url"));
									}
									if(itemObj.has("title")) {
										item.setTitle(itemObj.getString("title"));
									}
									item.setType("2");
									items.add(item);
								}
								ordermessage.setImgObjects(items);
							}
						}
						
						L.d("list add order : "+ordermessage.getMessage_timestamp());
						list.add(ordermessage);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * With isrefresh false, stored data is replaced: all three tables are cleared before writing.
	 * With true, the list is merged into existing rows through addOrUpdateList. A null or empty
	 * list returns before any clearing, so stored messages survive an empty response.
	 */
	public void save(boolean isrefresh, List<OrderMessageObject> list) {
		if(list == null || list.size() <= 0 ) {
			return ;
		}
		OrderMessageOperation system_operation = new OrderMessageOperation();

		OrderMessageContentOperation item_operation = new OrderMessageContentOperation();
		OrderMessageImgOperation img_operation = new OrderMessageImgOperation();
		if(!isrefresh) {
			system_operation.clearTable();
			item_operation.clearTable();
			img_operation.clearTable();
		}
		// Messages are written first, then each message's content and image rows.
		system_operation.addOrUpdateList(list);
		for (int i = 0; i < list.size(); i++) {
			OrderMessageObject obj = list.get(i);
			if ( obj.getContentObjects() != null && obj.getContentObjects().size() > 0) {
				for (int j = 0; j < obj.getContentObjects().size(); j ++) {
					item_operation.addOrUpdateList(obj.getContentObjects());
				}
			}
			if (obj.getImgObjects() != null && obj.getImgObjects().size() > 0) {
				for (int j = 0; j < obj.getImgObjects().size(); j ++) {
					img_operation.addOrUpdateList(obj.getImgObjects());
				}
			}

		}
	}

	/**
	 * Builds the full stored list by attaching to each message the content and image rows queried
	 * with its message id and type. A null result from listAll yields an empty list.
	 */
	public List<OrderMessageObject> list() {
		List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();
		
		OrderMessageOperation system_operation = new OrderMessageOperation();
		OrderMessageContentOperation item_operation = new OrderMessageContentOperation();
		OrderMessageImgOperation img_operation = new OrderMessageImgOperation();
		List<OrderMessageObject> objects = system_operation.listAll();
		if (objects != null) {
			for (int i =0 ; i < objects.size(); i ++) {
				OrderMessageObject obj = objects.get(i);
				obj.setContentObjects(item_operation.queryByIds(obj.getMessage_id(), obj.getMessage_type()));
				obj.setImgObjects(img_operation.queryByIds(obj.getMessage_id(),obj.getMessage_type()));
				list.add(obj);
			}
		}
		return list;
		
	}
	
	/**
	 * Same assembly as list, but only for the messages that queryPage returns for the given page.
	 */
	public List<OrderMessageObject> listPage(int page) {
		List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();
		OrderMessageOperation system_operation = new OrderMessageOperation();
		OrderMessageContentOperation item_operation = new OrderMessageContentOperation();
		OrderMessageImgOperation img_operation = new OrderMessageImgOperation();
		List<OrderMessageObject> objects = system_operation.queryPage(page);
		for (int i =0 ; i < objects.size(); i ++) {
			OrderMessageObject obj = objects.get(i);
			
			obj.setContentObjects(item_operation.queryByIds(obj.getMessage_id(), obj.getMessage_type()));
			obj.setImgObjects(img_operation.queryByIds(obj.getMessage_id(),obj.getMessage_type()));
			
			list.add(obj);
		}
		return list;
	}
	
	/**
	 * 标记一条消息已读
	 */
	public void markReadOneMessage(Integer id) {
		if (id == null) {
			return;
		}
		OrderMessageOperation system_operation = new OrderMessageOperation();
		// Scans every stored message for the one whose getId() equals id, sets is_read to "1" and
		// writes that single message back. The loop stops at the first match, and no match changes
		// nothing.
		List<OrderMessageObject> objects = system_operation.listAll();
		for (OrderMessageObject obj : objects) {
			if (id.equals(obj.getId())) {
				obj.setIs_read("1");
				List<OrderMessageObject> list = new ArrayList<OrderMessageObject>();
				list.add(obj);
				system_operation.addOrUpdateList(list);
				break;
			}
		}
	}

}
