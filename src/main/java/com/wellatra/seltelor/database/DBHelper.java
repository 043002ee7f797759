/*
 * Opens the app's single SQLite database and makes sure every entity table exists. getInstance
 * keeps one helper built on the application context. The constructor opens the writable database
 * at once and runs initTable, so the tables exist before any DAO is used. initTable goes through a
 * fixed list of ORMLite entity classes and creates only the tables whose names sqlite_master
 * lacks; it never alters tables already there. onUpgrade repeats the same pass, so raising the
 * version only adds missing tables.
 */
package com.wellatra.seltelor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.wellatra.seltelor.database.model.RbiModel;
import com.wellatra.seltelor.database.model.SearchHistoryObject;
import com.wellatra.seltelor.entities.CashMessageItemObject;
import com.wellatra.seltelor.entities.CashMessageObject;
import com.wellatra.seltelor.entities.ChatGroup;
import com.wellatra.seltelor.entities.ChatGroupSetting;
import com.wellatra.seltelor.entities.ChatGroupUser;
import com.wellatra.seltelor.entities.CollegeMessageItemObject;
import com.wellatra.seltelor.entities.CollegeMessageObject;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.GoodsMessageItemObject;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.entities.LocalOperateObject;
import com.wellatra.seltelor.entities.Model.NewMessageContent;
import com.wellatra.seltelor.entities.OrderMessageItemObject;
import com.wellatra.seltelor.entities.OrderMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.entities.VShopMessageItemObject;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.push.PushInfo;
import com.wellatra.seltelor.utils.Util;

import java.sql.SQLException;

/**
 * Open helper of the seller app's database; each table is created from its ORMLite
 * annotations when it is missing.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name of the database. Changing it opens a different, empty database.
     */
    public static final String DB_NAME = "yjseller";
    /**
     * Raising this makes the open helper call onUpgrade on devices that hold an older file.
     */
    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance;

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The helper is built on the application context, so it holds no screen's context.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        initTable(getWritableDatabase());
    }

    private void initTable(SQLiteDatabase database) {
        // A new entity needs its class added here. A class without a DatabaseTable annotation is
        // skipped by createTableIfNotExists and gets no table.
        Class<?>[] tables = new Class<?>[]{RefreshMessageObject.class, EaseMessageObject.class, ContactsObjectV3.class,
                CollegeMessageObject.class, CollegeMessageItemObject.class, VShopMessageObject.class, VShopMessageItemObject.class,
                OrderMessageObject.class, OrderMessageItemObject.class, CashMessageObject.class, CashMessageItemObject.class,
                GoodsMessageObject.class, GoodsMessageItemObject.class, LocalOperateObject.class, NewMessageContent.class,
                ChatGroup.class, ChatGroupSetting.class, ChatGroupUser.class, SearchHistoryObject.class, PushInfo.class, RbiModel.class};
        for (Class<?> table : tables) {
            // Each table is tried on its own, so a failing class is logged and the rest are still
            // created.
            try {
                createTableIfNotExists(database, table);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because initTable, run right after the database opens, creates the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        initTable(sqLiteDatabase);
    }

    private boolean checkTableExists(SQLiteDatabase sqLiteDatabase, String tableName) {
        Cursor cursor = null;
        try {
            // The name is bound as an argument. The count is 1 when such a table exists and 0
            // otherwise.
            cursor = sqLiteDatabase.rawQuery("select count(*) from sqlite_master where type='table' and name= ? ", new String[]{tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed check counts as a missing table, which sends the class on to
            // TableUtils.createTableIfNotExists.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void createTableIfNotExists(SQLiteDatabase sqLiteDatabase, Class<?> cls) throws SQLException {
        DatabaseTable databaseTable = cls.getAnnotation(DatabaseTable.class);
        // The table is looked up under the exact tableName written in the class's annotation.
        if (databaseTable != null && !checkTableExists(sqLiteDatabase, databaseTable.tableName())) {
            TableUtils.createTableIfNotExists(getConnectionSource(), cls);
        }
    }

    /**
     * 替换数据库操作中的敏感字符
     */
    public static String replaceSensitiveChar(String original) {
        // Each single quote becomes a double quote, so it's becomes it"s. Input for which
        // Util.isEmpty holds comes back as it was.
        if (!Util.isEmpty(original)) {
            return original.replace("'", "\"");
        }
        return original;
    }
}
