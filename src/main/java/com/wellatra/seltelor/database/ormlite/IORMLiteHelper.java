/*
 * Opens the app's SQLite database through OrmLite and hands out cached DAOs for two entity tables.
 * On first creation, onCreate builds a search-history table and a message table. Callers then
 * fetch each table's DAO through its getter, which creates the DAO on first use and keeps it in a
 * field. onUpgrade changes no tables and only writes a log line when the version number rises.
 */
package com.wellatra.seltelor.database.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.wellatra.seltelor.database.model.SearchHistoryObject;
import com.wellatra.seltelor.entities.EaseMessageObject;

import java.sql.SQLException;

public class IORMLiteHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "hs_yjseller.db";
    private static final String DATABASE_TAG  = "ease";
    private static final boolean isDebug = true;
    /**
     * Raising this number makes the framework call onUpgrade with the old and new values on an
     * existing database, rather than onCreate.
     */
    private static final int DATABASE_VERSION = 2;
    private Dao<SearchHistoryObject, Integer> searchHistoryDao;
    private Dao<EaseMessageObject, Integer> easeMessageDao;

    public IORMLiteHelper(Context context) {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
    }

    /**
     * Each table gets its own try block, so a failure creating the search-history table is logged
     * and the message table is still attempted.
     */
    public void onCreate(SQLiteDatabase db,ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, SearchHistoryObject.class);
        } catch (SQLException e) {
            Log.e(DATABASE_TAG, "Unable to create datbases", e);
        }
        try {
            TableUtils.createTable(connectionSource, EaseMessageObject.class);
            Log.e(DATABASE_TAG, "TableUtils.createTable(connectionSource, EaseMessageObject.class)");
        } catch (SQLException e) {
            Log.e(DATABASE_TAG, "Unable to create datbases", e);
        }

    }

    /**
     * No tables are altered or dropped here, so rows and schema from the old version stay as they
     * were; with isDebug fixed at true the log line is written on every upgrade.
     */
    public void onUpgrade(SQLiteDatabase db,ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (isDebug) {
            Log.e(DATABASE_TAG, "Unable to upgrade database from version " + oldVersion + " to new " + newVersion);
        }
    }

    /**
     * The DAO is built once and reused; if getDao throws, the trace is printed, null is returned
     * and the field stays null, so the next call tries again.
     */
    public Dao<SearchHistoryObject, Integer> getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            try {
                searchHistoryDao = getDao(SearchHistoryObject.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return searchHistoryDao;
    }

    /**
     * Same lazy caching as the search-history getter: null comes back on failure, and the next
     * call retries.
     */
    public Dao<EaseMessageObject, Integer> getEaseMessageDao() {
        if (easeMessageDao == null) {
            try {
                easeMessageDao = getDao(EaseMessageObject.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return easeMessageDao;
    }

}
