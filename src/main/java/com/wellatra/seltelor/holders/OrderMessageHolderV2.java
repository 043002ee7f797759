/*
 * Turns a parsed message response into a flat list of order-message objects, one per data entry
 * that has a message body. For each entry, parse copies the header fields and converts the
 * creation time string into a timestamp. It serialises the segue block back to JSON text and
 * rebuilds the content and image lists as typed item objects that carry their parent's message
 * type and id. The class is a lazily created singleton with a shared Gson instance, and it keeps
 * no other state between calls.
 */
package com.wellatra.seltelor.holders;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.entities.AllMessageObject;
import com.wellatra.seltelor.entities.Datalist;
import com.wellatra.seltelor.entities.OrderMessageItemObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * message protocol holder for 消息
 */
public class OrderMessageHolderV2 {
	/**
	 * Created on the first getHolder call and returned by every later call.
	 */
	private static OrderMessageHolderV2 holder;
	/**
	 * Used only to turn the segue object back into a JSON string for storage on the result.
	 */
	private Gson gson = new Gson();

	public static OrderMessageHolderV2 getHolder() {
		if (holder == null) {
			holder = new OrderMessageHolderV2();
		}
		return holder;
	}

	private OrderMessageHolderV2() {
	}

	/**
	 * parse origin source to Object list.<br>
	 * 解析 消息协议
	 */
	public List<OrderMessageObject> parse(AllMessageObject source) {
		// A null source or null data section gives an empty list rather than null, so callers can
		// iterate without checks.
		List<OrderMessageObject> results = new ArrayList<OrderMessageObject>();
		if (source == null || source.getData() == null) {
			return results;
		}
		List<Datalist> dataList = source.getData().getDatalist();
		if (dataList != null && dataList.size() > 0) {

			OrderMessageObject object;
			for (Datalist data : dataList) {
				object = new OrderMessageObject();
				object.setMessage_ctime(data.getMessage_ctime());
				// The creation time is read as "yyyy-MM-dd HH:mm:ss" and the resulting long is
				// stored as a string, so a later sort or display reads it as text.
				long timestamp = DateParser.dateString2timestamp(
						object.getMessage_ctime(), "yyyy-MM-dd HH:mm:ss");
				L.i("order -> timestamp:" + timestamp);
				object.setMessage_timestamp(timestamp + "");
				object.setMessage_type(data.getMessage_type());
				object.setMessage_id(data.getMessage_id());
				object.setIs_read(data.getIs_read());
				object.setShop_id(data.getShop_id());
				// Only entries with a non-null message are added to the results, so a data list of
				// three entries where one lacks a message yields two objects.
				if (data.getMessage() != null) {

					// The segue is kept as JSON text rather than as an object; a null segue leaves
					// the field unset.
					if (data.getMessage().getSegue() != null) {
						object.setSegue(gson.toJson(data.getMessage()
								.getSegue()));
					}
					object.setFooter(data.getMessage().getFooter());
					object.setSubtitle(data.getMessage().getSubtitle());
					object.setOrder_no(data.getMessage().getOrder_no());
					object.setTitle(data.getMessage().getTitle());
					object.setContent_type(data.getMessage().getContent_type());
					object.setMd_order_type(data.getMessage()
							.getMd_order_type());
					object.setSell_shop_id(data.getMessage().getSell_shop_id());
					if (data.getMessage().getOther() != null) {
						object.setRefund_no(data.getMessage().getOther()
								.getRefund_no());
					}
					List<OrderMessageItemObject> contentList = data.getMessage()
							.getContent();
					if (contentList != null && contentList.size() > 0) {
						List<OrderMessageItemObject> contentItemObjects = new ArrayList<OrderMessageItemObject>();
						// Each content entry becomes a type "1" item holding only key and value,
						// plus the parent's message type and id so the item can be matched back to
						// its message.
						for (OrderMessageItemObject itemObject : contentList) {
							OrderMessageItemObject itemObject2 = new OrderMessageItemObject();
							itemObject2.setMessage_type(object
									.getMessage_type());
							itemObject2
									.setMessage_id(object.getMessage_id());
							itemObject2.setValue(itemObject.getValue());
							itemObject2.setKey(itemObject.getKey());
							itemObject2.setType("1");
							L.d("parse:" + itemObject2.toString());
							contentItemObjects.add(itemObject2);
						}
						object.setContentObjects(contentItemObjects);
					}
					List<OrderMessageItemObject> imgList = data.getMessage()
							.getImg();
					if (imgList != null && imgList.size() > 0) {
						List<OrderMessageItemObject> imgItemObjects = new ArrayList<OrderMessageItemObject>();

						// Image entries become type "2" items that keep only url and title; an
						// empty or null list leaves the image list unset.
						for (OrderMessageItemObject imgItem : imgList) {
							OrderMessageItemObject itemObject2 = new OrderMessageItemObject();
							itemObject2.setMessage_type(object
									.getMessage_type());
							itemObject2
									.setMessage_id(object.getMessage_id());
							itemObject2.setUrl(imgItem.getUrl());
							itemObject2.setTitle(imgItem.getTitle());
							itemObject2.setType("2");
							L.d("parse:" + itemObject2.toString());
							imgItemObjects.add(itemObject2);
						}
						object.setImgObjects(imgItemObjects);
					}
					List<ActionItem> actionItems = data.getMessage()
							.getActionItems();
					// Action items are passed through as the same list, and only when non-empty.
					if (actionItems != null && actionItems.size() > 0) {
						object.setActionItems(actionItems);
					}

					results.add(object);
				}
			}
		}
		return results;
	}
}
