/*
 * Reads goods message headers ordered by message_id: the whole table, a first page that grows with
 * the index, or the newest single row.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.GoodsMessageObject;

import java.util.List;

/**
 * 商品消息
 *
 */
public class GoodsMessageOperation extends BaseOperation<GoodsMessageObject> {

	public List<GoodsMessageObject> listAll() {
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
	public List<GoodsMessageObject> queryPage(int index) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" order by message_id ")
		.append(" limit 0 , "+index*10+";");
		List<GoodsMessageObject> list= queryRaw(buffer.toString());
		return list;
	}
	
	/**
	 * 查询最后一条消息
	 * 
	 * @return
	 */
	public GoodsMessageObject getLastMessage() {
		// An empty object is returned when the table has no rows, so callers never get null.
		GoodsMessageObject message = new GoodsMessageObject();
		StringBuffer buffer = new StringBuffer();
		buffer.append("select * from "+tableName)
		.append(" order by message_id DESC")
		.append(" limit 0 , 1;");
		List<GoodsMessageObject> list= queryRaw(buffer.toString());
		if (list != null && list.size()>0) {
			message = list.get(0);
		}
		return message;
	}
}
