package com.wellatra.indiana.database.operation;

import com.wellatra.indiana.database.operation.base.BaseOperation;

import java.util.List;

/**
 * 订单消息的内容（type 为 "1" 的行）
 */
public class OrderMessageContentOperation extends BaseOperation<OrderMessageItemObject> {

	/**
	 * This is the row type used to filter queryByIds; subclasses override it.
	 */
	protected String itemType() {
		return "1";
	}

	public List<OrderMessageItemObject> queryByIds(String messageId, String messageType) {
		return queryRaw("select * from " + tableName + " where message_id = ? AND message_type = ? AND type = ?",
				messageId, messageType, itemType());
	}

	/**
	 * The rows of a message are replaced as a whole, so saving the same list again adds nothing.
	 */
	@Override
	public void addOrUpdateList(List<OrderMessageItemObject> list) {
		// Rows are deleted by each item's own message id, message type and row type, not by
		// itemType().
		if (list == null || list.size() == 0) return;
		// The lock is the same object that executeRaw and super.addOrUpdateList take, and Java
		// locks are re-entrant, so the deletes and the inserts run under one hold.
		synchronized (_writeLock) {
			for (OrderMessageItemObject item : list) {
				executeRaw("delete from " + tableName + " where message_id = ? AND message_type = ? AND type = ?",
						item.getMessage_id(), item.getMessage_type(), item.getType());
			}
			super.addOrUpdateList(list);
		}
	}
}
