/*
 * Builds the summary rows for the message centre from one refresh JSON response, covering four
 * categories: system, order, cash and goods. parseRefreshResponse starts each category with a
 * default type id and empty message and timestamp. It then reads from the "data" object the
 * category's column name, unread count, latest message title, creation time and message type. A
 * category is added to the result only when its latest message is present, and results come back
 * in the order system, order, cash, goods. The class is a lazily created singleton with no state
 * of its own.
 */
package com.wellatra.seltelor.holders;

import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.utils.DateParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * holder for 消息
 * 
 */
public class RefreshMessageHolder {
	private static RefreshMessageHolder holder;

	private RefreshMessageHolder() {
	}

	public static RefreshMessageHolder getHolder() {
		if (holder == null) {
			holder = new RefreshMessageHolder();
		}
		return holder;
	}

	public List<RefreshMessageObject> parseRefreshResponse(JSONObject source) {
		List<RefreshMessageObject> results = new ArrayList<RefreshMessageObject>();
		// One reusable object per category. Fields set after an object is added to the list still
		// show in the result because the list holds the same reference.
		RefreshMessageObject systemMessageCount = new RefreshMessageObject();
		RefreshMessageObject orderCount = new RefreshMessageObject();
		RefreshMessageObject goodsCount = new RefreshMessageObject();
		RefreshMessageObject cashCount = new RefreshMessageObject();
		
		systemMessageCount.setMessage("");
		orderCount.setMessage("");
		goodsCount.setMessage("");
		cashCount.setMessage("");
		
		systemMessageCount.setTimestamp("");
		orderCount.setTimestamp("");
		goodsCount.setTimestamp("");
		cashCount.setTimestamp("");
		
		// Default ids: "126" system, "1" order, "2" goods, "3" cash. The same value goes into
		// message type, user_id and type, and a message_type in the response overrides all three.
		systemMessageCount.setMessageType("126");
		systemMessageCount.setUser_id("126");
		systemMessageCount.setType("126");
		cashCount.setMessageType("3");
		cashCount.setUser_id("3");
		cashCount.setType("3");
		orderCount.setMessageType("1");
		orderCount.setUser_id("1");
		orderCount.setType("1");
		goodsCount.setMessageType("2");
		goodsCount.setUser_id("2");
		goodsCount.setType("2");
		
		try {
			// A missing or non-object "data" throws JSONException here, and the catch below then
			// returns an empty list.
			JSONObject data =source.getJSONObject("data");
			if(data.has("sys_message_column_name")){
				systemMessageCount.setMessageTitle(data.getString("sys_message_column_name"));
			}
			// An empty string in place of the "sys" object means no system message, so the section
			// is skipped.
			if(data.has("sys")&&!data.get("sys").equals("")){
				JSONObject tempMessage = data.getJSONObject("sys");
				if(tempMessage.has("message_ctime")){
					systemMessageCount.setTimestamp(String.valueOf(DateParser.dateString2timestamp(tempMessage.getString("message_ctime").toString(), "yyyy-MM-dd HH:mm:ss")));
				}
				if(tempMessage.has("message")){
					// The message may arrive as an object or as an array; for an array only the
					// first element's title is used.
					Object messageTempJson = tempMessage.get("message");
					JSONObject message = null;
					if(messageTempJson!=null&&messageTempJson instanceof JSONObject){
						message = (JSONObject) messageTempJson;
					}else if(messageTempJson!=null&&messageTempJson instanceof JSONArray){
						message = ((JSONArray) messageTempJson).getJSONObject(0);
					}
					if(message!=null&&message.has("title")){
						systemMessageCount.setMessage(message.getString("title"));
					}
					if(tempMessage.has("message_type")){
						systemMessageCount.setMessageType(tempMessage.getString("message_type").toString());
						systemMessageCount.setUser_id(tempMessage.getString("message_type").toString());
						systemMessageCount.setType(tempMessage.getString("message_type").toString());
					}
					// For system messages the row is added whenever a "message" key exists, even
					// if its value is neither object nor array; in that case the title stays
					// empty.
					results.add(systemMessageCount);
				}
			}
			// Counts are stored as strings and set after the system row may already be in the
			// list, which works because the same object is updated.
			if(data.has("order_count")){
				orderCount.setCount(data.getString("order_count"));
			}
			if(data.has("goods_count")){
				goodsCount.setCount(data.getString("goods_count"));
			}
			if(data.has("cash_count")){
				cashCount.setCount(data.getString("cash_count"));
			}
			if(data.has("sys_count")){
				systemMessageCount.setCount(data.getString("sys_count"));
			}
			if(data.has("order_message_column_name")){
				orderCount.setMessageTitle(data.getString("order_message_column_name"));
			}
			
			if(data.has("order")&&!data.get("order").equals("")){
				JSONObject tempMessage = data.getJSONObject("order");
				// Unlike the system block, an empty-string message is excluded here, so the order
				// row is added only for a real message value.
				if(tempMessage.has("message")&&!tempMessage.get("message").equals("")){
					Object messageTempJson = tempMessage.get("message");
					JSONObject message = null;
					if(messageTempJson!=null&&messageTempJson instanceof JSONObject){
						message = (JSONObject) messageTempJson;
					}else if(messageTempJson!=null&&messageTempJson instanceof JSONArray){
						message = ((JSONArray) messageTempJson).getJSONObject(0);
					}
					if(message!=null&&message.has("title")){
						orderCount.setMessage(message.getString("title"));
					}
					results.add(orderCount);
				}
				// Timestamp and type are applied even when no row was added; they then only affect
				// the unused object.
				if(tempMessage.has("message_ctime")){
					orderCount.setTimestamp(String.valueOf(DateParser.dateString2timestamp(tempMessage.getString("message_ctime").toString(), "yyyy-MM-dd HH:mm:ss")));
				}
				if(tempMessage.has("message_type")){
					orderCount.setMessageType(tempMessage.getString("message_type").toString());
					orderCount.setUser_id(tempMessage.getString("message_type").toString());
					orderCount.setType(tempMessage.getString("message_type").toString());
				}
			}
			
			if(data.has("cash_message_column_name")){
				cashCount.setMessageTitle(data.getString("cash_message_column_name"));
			}
			// The cash block mirrors the order block and is added to the list before goods, which
			// fixes the output order.
			if(data.has("cash")&&!data.get("cash").equals("")){
				JSONObject tempMessage = data.getJSONObject("cash");
				if(tempMessage.has("message")&&!tempMessage.get("message").equals("")){
					Object messageTempJson = tempMessage.get("message");
					JSONObject message = null;
					if(messageTempJson!=null&&messageTempJson instanceof JSONObject){
						message = (JSONObject) messageTempJson;
					}else if(messageTempJson!=null&&messageTempJson instanceof JSONArray){
						message = ((JSONArray) messageTempJson).getJSONObject(0);
					}
					if(message!=null&&message.has("title")){
						cashCount.setMessage(message.getString("title"));
					}
					results.add(cashCount);
				}
				if(tempMessage.has("message_ctime")){
					cashCount.setTimestamp(String.valueOf(DateParser.dateString2timestamp(tempMessage.getString("message_ctime").toString(), "yyyy-MM-dd HH:mm:ss")));
				}
				if(tempMessage.has("message_type")){
					cashCount.setMessageType(tempMessage.getString("message_type").toString());
					cashCount.setUser_id(tempMessage.getString("message_type").toString());
					cashCount.setType(tempMessage.getString("message_type").toString());
				}
			}
			
			if(data.has("goods_message_column_name")){
				goodsCount.setMessageTitle(data.getString("goods_message_column_name"));
			}
			if(data.has("goods")&&!data.get("goods").equals("")){
				JSONObject tempMessage = data.getJSONObject("goods");
				if(tempMessage.has("message")&&!tempMessage.get("message").equals("")){
					Object messageTempJson = tempMessage.get("message");
					JSONObject message = null;
					if(messageTempJson!=null&&messageTempJson instanceof JSONObject){
						message = (JSONObject) messageTempJson;
					}else if(messageTempJson!=null&&messageTempJson instanceof JSONArray){
						message = ((JSONArray) messageTempJson).getJSONObject(0);
					}
					if(message!=null&&message.has("title")){
						goodsCount.setMessage(message.getString("title"));
					}
					results.add(goodsCount);
				}
				if(tempMessage.has("message_ctime")){
					goodsCount.setTimestamp(String.valueOf(DateParser.dateString2timestamp(tempMessage.getString("message_ctime").toString(), "yyyy-MM-dd HH:mm:ss")));
				}
				if(tempMessage.has("message_type")){
					goodsCount.setMessageType(tempMessage.getString("message_type").toString());
					goodsCount.setUser_id(tempMessage.getString("message_type").toString());
					goodsCount.setType(tempMessage.getString("message_type").toString());
				}
			}
		} catch (JSONException e) {
			// The exception is only printed; rows added before the failing key are still returned,
			// so a malformed "goods" section still returns the earlier categories.
			e.printStackTrace();
		}
		return results;
	}

	public List<RefreshMessageObject> orderByTimeStamp(
			List<RefreshMessageObject> temps) {
		return new ArrayList<>();
	}
}
