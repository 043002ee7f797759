/*
 * Reads order message headers ordered by message_id: all of them, a first page that grows with the
 * index, or the newest one, which it also logs.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.utils.L;

import java.util.List;

/**
 * 订单消息
 *
 */
public class OrderMessageOperation extends BaseOperation<OrderMessageObject> {

	public List<OrderMessageObject> listAll() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" order by message_id ;");
		return queryRaw(buffer.toString());
	}
	
	/**
	 * 查询每页的信息
	 * 
	 * @param index
	 * @return
	 */
	public List<OrderMessageObject> queryPage(int index) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" order by message_id ")
		.append(" limit 0 , "+index*10+";");
		List<OrderMessageObject> list= queryRaw(buffer.toString());
		return list;
	}
	
	/**
	 * 查询最后一条消息
	 * 
	 * @return
	 */
	public OrderMessageObject getLastMessage() {
		// Starting from an empty object means an empty table yields that object rather than null,
		// so the log line and callers can call methods on it.
		OrderMessageObject message = new OrderMessageObject();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" order by message_id DESC")
		.append(" limit 0 , 1;");
		List<OrderMessageObject> list= queryRaw(buffer.toString());
		if (list != null && list.size()>0) {
			message = list.get(0);
		}
		L.d("OrderMessageOperation -> getLastMessage : " + message.toString());
		return message;
	}
}
