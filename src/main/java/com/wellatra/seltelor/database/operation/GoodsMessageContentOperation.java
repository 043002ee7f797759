/*
 * Looks up the stored item rows of a goods message by message id and message type. Each SELECT is
 * built as text with both values quoted into it. queryByIdsMustTitle narrows the same lookup to
 * rows whose type column is 1.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.GoodsMessageItemObject;

import java.util.List;

/**
 * 商品消息
 *
 */
public class GoodsMessageContentOperation extends BaseOperation<GoodsMessageItemObject> {

	public List<GoodsMessageItemObject> queryByIds(String messageId, String messageType) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" where message_id = '"+escapeSql(messageId)+"'")
		.append(" AND message_type = '")
		.append(escapeSql(messageType)).append("'");
		return queryRaw(buffer.toString());
	}

	/**
	 * Doubles each single quote so the value stays inside its quoted literal, e.g. O'Neil becomes
	 * O''Neil; a null becomes the text "null".
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	public List<GoodsMessageItemObject> queryByIdsMustTitle(String messageId, String messageType){
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" where message_id = '"+escapeSql(messageId)+"'")
		.append(" AND type = 1")
		.append(" AND message_type = '")
		.append(escapeSql(messageType)).append("'");
		return queryRaw(buffer.toString());
	}
}
