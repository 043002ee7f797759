/*
 * Looks up the item rows of an order message that match a message id and a message type, placing
 * both as quoted literals in the SELECT text. queryByIdsMustTitle adds the condition type = 1 to
 * the same lookup.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.OrderMessageItemObject;

import java.util.List;

/**
 * 订单消息
 *
 */
public class OrderMessageContentOperation extends BaseOperation<OrderMessageItemObject> {

	public List<OrderMessageItemObject> queryByIds(String messageId, String messageType) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" where message_id = '"+escapeSql(messageId)+"'")
		.append(" AND message_type = '")
		.append(escapeSql(messageType)).append("'");
		return queryRaw(buffer.toString());
	}

	/**
	 * Doubles each single quote, e.g. it's becomes it''s, so the value cannot close its literal
	 * early; a null becomes the text "null".
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	public List<OrderMessageItemObject> queryByIdsMustTitle(String messageId, String messageType){
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" where message_id = '"+escapeSql(messageId)+"'")
		.append(" AND type = 1")
		.append(" AND message_type = '")
		.append(escapeSql(messageType)).append("'");
		return queryRaw(buffer.toString());
	}
}
