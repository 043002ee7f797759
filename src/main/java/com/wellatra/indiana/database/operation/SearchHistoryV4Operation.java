package com.wellatra.indiana.database.operation;

import com.wellatra.indiana.database.operation.base.BaseOperation;
import com.wellatra.indiana.entities.SearchHistoryV4;

/**
 * 搜索记录
 */
public class SearchHistoryV4Operation extends BaseOperation<SearchHistoryV4> {

	/**
	 * Stores the text under the history type unless it is already there; false when it was.
	 */
	public boolean addIfNoExitsByType(String content, int type) {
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
}
