/*
 * Reads and writes stored order messages: listAll and queryPage return them ordered by the message
 * id column, and each save first deletes any stored message with the same id and type.
 */
package com.wellatra.indiana.database.operation;

import com.wellatra.indiana.database.operation.base.BaseOperation;
import com.wellatra.indiana.entities.OrderMessageObject;

import java.util.List;

/**
 * 订单消息
 */
public class OrderMessageOperation extends BaseOperation<OrderMessageObject> {

	public List<OrderMessageObject> listAll() {
		return queryRaw("select * from " + tableName + " order by " + OrderMessageObject.ID_NAME);
	}

	/**
	 * 查询前 index 页（每页10条）的信息
	 */
	public List<OrderMessageObject> queryPage(int index) {
		// For example, index 2 binds "limit 0 , 20" and returns the first twenty rows; index 0
		// returns none.
		return queryRaw("select * from " + tableName + " order by " + OrderMessageObject.ID_NAME
				+ " limit 0 , ?", String.valueOf(index * 10));
	}

	/**
	 * A message already stored under the same id and type is replaced.
	 */
	@Override
	protected void addOrUpdate(OrderMessageObject item) {
		executeRaw("delete from " + tableName + " where " + OrderMessageObject.ID_NAME + " = ? AND message_type = ?",
				item.getMessage_id(), item.getMessage_type());
		super.addOrUpdate(item);
	}
}
