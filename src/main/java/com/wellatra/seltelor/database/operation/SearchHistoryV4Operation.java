/*
 * Keeps search history in its own SearchHistoryV4 table, one row per text and type; the
 * constructor creates the table with raw SQL. Adding a text that exists only refreshes its time,
 * and each query returns at most LIMIT texts of one type, newest first.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.SearchHistoryV4;

import java.util.List;

/**
 * 搜索记录, kept per search type, newest first.
 */
public class SearchHistoryV4Operation extends BaseOperation<SearchHistoryV4> {

    private static final int LIMIT = 10;

    public SearchHistoryV4Operation() {
        super();
        // Set by hand to the name the raw SQL below is written against.
        tableName = "SearchHistoryV4";
        synchronized (_writeLock) {
            dbHelper.getWritableDatabase().execSQL("create table if not exists SearchHistoryV4 (id integer primary key autoincrement, content text, type integer, time integer)");
        }
    }

    /**
     * Stores the text under the type; when it is there already, only moves it to the front and
     * gives false.
     */
    public boolean addIfNoExitsByType(String content, int type) {
        // The select and the following insert or update run under one hold of the shared write
        // lock, so two adds of the same text through these operations cannot both insert. The
        // nested executeRaw takes the same lock again, which Java's reentrant monitors allow.
        synchronized (_writeLock) {
            String now = String.valueOf(System.currentTimeMillis());
            List<String> ids = queryRawArgumentsOneField("select id from " + tableName + " where content = ? and type = ?", content, String.valueOf(type));
            if (ids.size() > 0) {
                executeRaw("update " + tableName + " set time = ? where id = ?", now, ids.get(0));
                return false;
            }
            // True only when the insert ran without error.
            return executeRaw("insert into " + tableName + " (content, type, time) values (?, ?, ?)", content, String.valueOf(type), now);
        }
    }

    public List<SearchHistoryV4> queryAllLimitByType(int type) {
        return queryRawArguments("select content from " + tableName + " where type = ? order by time desc limit " + LIMIT, String.valueOf(type));
    }

    public List<SearchHistoryV4> queryFuzzyByConType(String content, int type) {
        // The text is wrapped in %, so "ab" finds both "cab" and "abc". A % or _ inside content
        // also acts as a wildcard.
        return queryRawArguments("select content from " + tableName + " where content like ? and type = ? order by time desc limit " + LIMIT, "%" + content + "%", String.valueOf(type));
    }

    public boolean clearByType(int type) {
        return executeRaw("delete from " + tableName + " where type = ?", String.valueOf(type));
    }
}
