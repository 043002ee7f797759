/*
 * Reads the item rows of a goods message that match both a message id and a message type, with the
 * values quoted into the SQL text.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.GoodsMessageItemObject;

import java.util.List;

/**
 * 商品消息
 *
 */
public class GoodsMessageImgOperation extends BaseOperation<GoodsMessageItemObject> {

	public List<GoodsMessageItemObject> queryByIds(String messageId, String messageType) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" where message_id = '"+escapeSql(messageId)+"'")
		.append(" AND message_type = '")
		.append(escapeSql(messageType)).append("'");
		return queryRaw(buffer.toString());
	}

	/**
	 * Doubles single quotes so a value such as a'b is sent as 'a''b'; a null is sent as the text
	 * "null".
	 */
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
}
