package com.wellatra.indiana.database.operation;

import com.wellatra.indiana.database.operation.base.BaseOperation;
import com.wellatra.indiana.entities.SearchHistoryV4;

import java.util.List;

/**
 * 搜索记录
 */
public class SearchHistoryV4Operation extends BaseOperation<SearchHistoryV4> {

	/**
	 * Stores the text under the history type unless it is already there; false when it was.
	 */
	public boolean addIfNoExitsByType(String content, int type) {
		// The check and the insert share one lock, so two calls with the same text cannot both
		// insert it.
		synchronized (_writeLock) {
			if (queryRaw("select * from " + tableName + " where content = ? AND type = ?",
					content, String.valueOf(type)).size() > 0) {
				return false;
			}
			SearchHistoryV4 history = new SearchHistoryV4(content);
			history.setType(type);
			addOrUpdate(history);
			return true;
		}
	}

	/**
	 * The last ten texts stored under the history type, newest first.
	 */
	public List<SearchHistoryV4> queryAllLimitByType(int type) {
		// The type is passed as text and compared with the stored column.
		return queryRaw("select * from " + tableName + " where type = ? order by id desc limit 10", String.valueOf(type));
	}

	public boolean clearByType(int type) {
		return executeRaw("delete from " + tableName + " where type = ?", String.valueOf(type));
	}
}
