/*
 * Stores new-notice rows and reads them back by notice_type, newest notice_ctime first, either all
 * at once or one page at a time. replaceSubscriptionMsgList writes a batch with REPLACE INTO
 * inside one transaction. It turns each notice's message object into JSON with Gson.
 */
package com.wellatra.seltelor.database.operation;

import com.google.gson.Gson;
import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.Model.NewMessageContent;

import java.util.Iterator;
import java.util.List;

public class NewMessageContentOperation extends BaseOperation<NewMessageContent> {

	// 追加检索条件
	private String appendCondition(String type) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" where")
		.append(" notice_type = '" + escapeSql(type) + "'")
		.append(" order by notice_ctime desc");
		return buffer.toString();
	}

	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	public List<NewMessageContent> getNewMessageList(String type) {

		return queryRaw("select * from " + tableName + appendCondition(type));
	}
	
	public List<NewMessageContent> getNewMessageList(String type ,int offset ,int limit) {
		// LIMIT must follow ORDER BY, so it is appended after appendCondition. For example, offset
		// 20 and limit 10 give the 21st to 30th newest notices.
		return queryRaw("select * from " + tableName + appendCondition(type) + " limit " + limit + " offset "+offset );
	}

	public synchronized boolean replaceSubscriptionMsgList(List<NewMessageContent> list) {
		// A null or empty list counts as success and touches nothing.
		if (list == null || list.size() == 0)
			return true;
		
		Gson mGson = new Gson();
		synchronized (_writeLock) {
			try {
				StringBuffer sb = new StringBuffer();
				dbHelper.getWritableDatabase().beginTransaction();
				for (Iterator<NewMessageContent> iterator = list.iterator(); iterator.hasNext();) {
					NewMessageContent bean = iterator.next();
					// The single buffer is cleared and reused for each row's statement.
					sb.delete(0, sb.length());
					sb.append("replace into " + tableName).append(
							" (notice_id, notice_ctime, notice_type, msgContent)").append(" values (")
							.append("'" + escapeSql(bean.getNotice_id()) + "',")
							.append("'" + escapeSql(bean.getNotice_ctime()) + "',")
							.append("'" + escapeSql(bean.getNotice_type()) + "',").append("'" + mGson.toJson(bean.getMessage()).replace("'", "''") + "')");

					dao.executeRawNoArgs(sb.toString());
				}
				dbHelper.getWritableDatabase().setTransactionSuccessful();
			} catch (Exception e) {
				// Returning false here still runs the finally block. That block ends the
				// transaction without it being marked successful, so the batch's rows are rolled
				// back.
				e.printStackTrace();
				return false;
			} finally {
				if (dbHelper != null)
					dbHelper.getWritableDatabase().endTransaction();
			}
		}
		return true;
	}
}
