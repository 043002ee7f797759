/*
 * Opens the app's local SQLite database through ORMLite, makes sure each entity table in a fixed
 * list exists, and moves older schemas forward to version 11. The constructor forces the database
 * open, which makes the SQLiteOpenHelper base run onUpgrade when the stored version is lower. It
 * then turns on write-ahead logging and creates any table still missing. onUpgrade first creates
 * missing tables, then runs each version block whose number is above the old version, in ascending
 * order. A column is added only when checkColumnExists does not find its name, and indexes use IF
 * NOT EXISTS, so a block can run again without raising an error.
 */
package com.wellatra.indiana.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.wellatra.indiana.database.operation.OrderMessageItemObject;
import com.wellatra.indiana.entities.CashMessageItemObject;
import com.wellatra.indiana.entities.CashMessageObject;
import com.wellatra.indiana.entities.CollegeMessageItemObject;
import com.wellatra.indiana.entities.CollegeMessageObject;
import com.wellatra.indiana.entities.ContactsObjectV3;
import com.wellatra.indiana.entities.CustomerService;
import com.wellatra.indiana.entities.EaseMessageObject;
import com.wellatra.indiana.entities.GoodsMessageItemObject;
import com.wellatra.indiana.entities.GoodsMessageObject;
import com.wellatra.indiana.entities.LocalOperateObject;
import com.wellatra.indiana.entities.Model.SubscriptionMsgContent;
import com.wellatra.indiana.entities.Model.marketing.SubscriberInfo;
import com.wellatra.indiana.entities.OrderMessageObject;
import com.wellatra.indiana.entities.RefreshMessageObject;
import com.wellatra.indiana.entities.SearchHistoryV4;
import com.wellatra.indiana.entities.VShopMessageItemObject;
import com.wellatra.indiana.entities.VShopMessageObject;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 数据库文件存储路径
     */
    public static final String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath() + "//databases/";
    /**
     * Database file name handed to the open helper in the constructor.
     */
    public static final String DB_NAME = "vk_wemob";
    /**
     * Each constant marks the schema version whose block in onUpgrade brings a database up to it.
     * The constructor passes the highest one, 11. A further schema change needs a new constant, a
     * new block at the end of onUpgrade, and that new constant passed in the constructor;
     * otherwise no existing install runs the block.
     */
    private static final int DATABASE_VERSION_2 = 2;
    private static final int DATABASE_VERSION_3 = 3;
    private static final int DATABASE_VERSION_4 = 4;
    private static final int DATABASE_VERSION_5 = 5;
    private static final int DATABASE_VERSION_6 = 6;
    private static final int DATABASE_VERSION_7 = 7;
    private static final int DATABASE_VERSION_8 = 8;
    private static final int DATABASE_VERSION_9 = 9;
    private static final int DATABASE_VERSION_10 = 10;
    private static final int DATABASE_VERSION_11 = 11;

    /**
     * Opening the database here means any migration has finished before the helper is handed back
     * to a caller.
     */
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION_11);
        // getWritableDatabase creates or opens the file and, as SQLiteOpenHelper does, runs
        // onCreate or onUpgrade before it returns. WAL is enabled on that opened connection, and
        // the second getWritableDatabase call below returns the same open database.
        getWritableDatabase().enableWriteAheadLogging();
        // Needed because onCreate does nothing: on a fresh install this is what creates every
        // table. It also creates a table that was added to the list without a version bump.
        initTable(getWritableDatabase());
    }

    /**
     * All creations share one try block, so an exception for one class skips every class after it
     * in the list. The error is only printed and the constructor carries on, so the order of this
     * list matters.
     */
    private void initTable(SQLiteDatabase database) {
        try {
            createTableIfNotExists(database, RefreshMessageObject.class);
            createTableIfNotExists(database, CustomerService.class);
            createTableIfNotExists(database, EaseMessageObject.class);
            createTableIfNotExists(database, ContactsObjectV3.class);
            createTableIfNotExists(database, CollegeMessageObject.class);
            createTableIfNotExists(database, CollegeMessageItemObject.class);
            createTableIfNotExists(database, VShopMessageObject.class);
            createTableIfNotExists(database, VShopMessageItemObject.class);
            createTableIfNotExists(database, OrderMessageObject.class);
            createTableIfNotExists(database, OrderMessageItemObject.class);
            createTableIfNotExists(database, CashMessageObject.class);
            createTableIfNotExists(database, CashMessageItemObject.class);
            createTableIfNotExists(database, GoodsMessageObject.class);
            createTableIfNotExists(database, GoodsMessageItemObject.class);
            createTableIfNotExists(database, LocalOperateObject.class);
            createTableIfNotExists(database, SubscriberInfo.class);
            createTableIfNotExists(database, SubscriptionMsgContent.class);
            createTableIfNotExists(database, SearchHistoryV4.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty on purpose: table creation is done by initTable from the constructor, which runs
     * after this callback has returned.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        L.v("DBHelper=================> oldVersion:" + oldVersion);
        L.v("DBHelper=================> newVersion:" + newVersion);

        // Runs first so that every listed table exists before the ALTER statements below. An ALTER
        // TABLE on a missing table would throw out of onUpgrade.
        initTable(sqLiteDatabase);
        // The blocks are not exclusive. For example, a database at version 7 skips the blocks for
        // 2 to 7 and then runs the blocks for 8, 9, 10 and 11 in that order. Every change made
        // since its version is therefore applied.
        if (oldVersion < DATABASE_VERSION_2) {
            // Each ALTER is guarded because SQLite rejects adding a column that already exists. A
            // table freshly created by initTable may already carry the column.
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "bizTypeId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD bizTypeId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "user_id")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD user_id TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "user_nickname")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD user_nickname TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "user_head_img")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD user_head_img TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "shop_id")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD shop_id TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "online_wid")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD online_wid TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "introduce")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD introduce TXT");
            }
        }

        // These columns go to the EaseMessageObject table. The name is spelled exactly as SQLite
        // stores it, since checkColumnExists matches the name exactly.
        if (oldVersion < DATABASE_VERSION_3) {
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "order_refund_status")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD order_refund_status TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "order_no")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD order_no TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "refund_no")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD refund_no TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "title")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD title TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "content")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD content TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "url")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD url TXT");
            }
        }

        if (oldVersion < DATABASE_VERSION_4) {
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "top")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD top TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "bizId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD bizId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "last_open_speech_time_stamp")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD last_open_speech_time_stamp TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "product_type")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD product_type TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "gid")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD gid TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "seller_url")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD seller_url TXT");
            }
        }

        // This block touches three different tables. Each check and each ALTER names its own
        // table, so a table that already has the column is simply left alone.
        if (oldVersion < DATABASE_VERSION_5) {
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "relation")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD relation TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "CashMessageObject", "mobile")) {
                sqLiteDatabase.execSQL("ALTER TABLE CashMessageObject ADD mobile TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "GoodsMessageObject", "shelves")) {
                sqLiteDatabase.execSQL("ALTER TABLE GoodsMessageObject ADD shelves TXT");
            }
        }

        if (oldVersion < DATABASE_VERSION_6) {
            if (!checkColumnExists(sqLiteDatabase, "OrderMessageObject", "md_order_type")) {
                sqLiteDatabase.execSQL("ALTER TABLE OrderMessageObject ADD md_order_type TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "OrderMessageObject", "sell_shop_id")) {
                sqLiteDatabase.execSQL("ALTER TABLE OrderMessageObject ADD sell_shop_id TXT");
            }
            // This targets the table named ContactsObject, which is not the table listed in
            // initTable.
            if (!checkColumnExists(sqLiteDatabase, "ContactsObject", "nickname_cpy")) {
                sqLiteDatabase.execSQL("ALTER TABLE ContactsObject ADD nickname_cpy TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "ContactsObject", "group_title")) {
                sqLiteDatabase.execSQL("ALTER TABLE ContactsObject ADD group_title TXT");
            }
        }

        // This block adds a single column, couponSn, to CashMessageObject.
        if (oldVersion < DATABASE_VERSION_7) {
            if (!checkColumnExists(sqLiteDatabase, "CashMessageObject", "couponSn")) {
                sqLiteDatabase.execSQL("ALTER TABLE CashMessageObject ADD couponSn TXT");
            }
        }

        if (oldVersion < DATABASE_VERSION_8) {
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "lineQueueId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD lineQueueId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "supplierImucId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD supplierImucId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "serviceSessionId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD serviceSessionId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "currCusServiceImgUrl")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD currCusServiceImgUrl TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "currCusServiceImucId")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD currCusServiceImucId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "toCusServiceImucId")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD toCusServiceImucId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "cmd_type")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD cmd_type TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "relation")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD relation TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "postscript_msg")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD postscript_msg TXT");
            }

            // The indexes cover the columns used for lookups on the session table. Each index is
            // created only if it is absent, so repeating this block leaves the existing indexes as
            // they are.
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_imucid_index ON REFRESH_MESSAGE_OBJECT (user_id)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_bizid_index ON REFRESH_MESSAGE_OBJECT (bizId)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_online_wid_index ON REFRESH_MESSAGE_OBJECT (online_wid)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_type_index ON REFRESH_MESSAGE_OBJECT (type)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_line_queue_id_index ON REFRESH_MESSAGE_OBJECT (lineQueueId)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_supplier_imucid_index ON REFRESH_MESSAGE_OBJECT (supplierImucId)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS user_info_curr_cusservice_imucid_index ON REFRESH_MESSAGE_OBJECT (currCusServiceImucId)");

            // These three indexes go on the message table. Each one covers one lookup column of
            // that table.
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS message_info_imucid_index ON EaseMessageObject (user_id)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS message_msg_id_index ON EaseMessageObject (ease_msg_id)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS message_wid_index ON EaseMessageObject (wid)");

            // These indexes cover the customer_service table, which initTable creates before this
            // block runs.
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS customer_service_imucid_index ON customer_service (imucId)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS customer_service_parent_biz_type_index ON customer_service (parentBizType)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS customer_service_parent_biz_id_index ON customer_service (parentBizId)");
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS customer_service_parent_imucid_index ON customer_service (parentImucId)");
        }

        // Adds the same segue column to five parent message tables. Each table is checked on its
        // own, so one that already has the column is skipped.
        if (oldVersion < DATABASE_VERSION_9) {
            if (!checkColumnExists(sqLiteDatabase, "OrderMessageObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE OrderMessageObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "CashMessageObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE CashMessageObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "VShopMessageObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE VShopMessageObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "CollegeMessageObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE CollegeMessageObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "GoodsMessageObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE GoodsMessageObject ADD segue TXT");
            }
        }

        if (oldVersion < DATABASE_VERSION_10) {
            try {
                // The table is dropped and rebuilt from its entity class, so every stored row of
                // it is lost. Passing true makes dropTable ignore errors such as a missing table.
                // A failure here is caught, so the ALTERs after it in this block still run.
                TableUtils.dropTable(getConnectionSource(), ContactsObjectV3.class, true);
                TableUtils.createTableIfNotExists(getConnectionSource(), ContactsObjectV3.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "atTipTxt")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD atTipTxt TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "troubleFree")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD troubleFree TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "draftTipTxt")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD draftTipTxt TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "fromUserImucId")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD fromUserImucId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "personalHeaderImg")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD personalHeaderImg TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "personalNickName")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD personalNickName TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "personalShopKey")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD personalShopKey TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "personalShopId")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD personalShopId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "personalImucId")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD personalImucId TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "EaseMessageObject", "shareType")) {
                sqLiteDatabase.execSQL("ALTER TABLE EaseMessageObject ADD shareType TXT");
            }
            // The index goes on the fromUserImucId column added just above. It must therefore come
            // after that ALTER.
            sqLiteDatabase.execSQL("CREATE INDEX if NOT EXISTS message_info_from_user_imucid_index ON EaseMessageObject (fromUserImucId)");
        }

        // Final block. It adds affiliationsCount to the session table and the segue column to
        // three item tables, matching what block 9 did for the parent tables.
        if (oldVersion < DATABASE_VERSION_11) {
            if (!checkColumnExists(sqLiteDatabase, "REFRESH_MESSAGE_OBJECT", "affiliationsCount")) {
                sqLiteDatabase.execSQL("ALTER TABLE REFRESH_MESSAGE_OBJECT ADD affiliationsCount TXT");
            }

            if (!checkColumnExists(sqLiteDatabase, "GoodsMessageItemObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE GoodsMessageItemObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "VShopMessageItemObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE VShopMessageItemObject ADD segue TXT");
            }
            if (!checkColumnExists(sqLiteDatabase, "CollegeMessageItemObject", "segue")) {
                sqLiteDatabase.execSQL("ALTER TABLE CollegeMessageItemObject ADD segue TXT");
            }
        }
    }

    /**
     * Returns true when the sqlite_master row for tableName has a CREATE statement containing
     * columnName as a substring. Any query error yields false, and the caller then tries the
     * ALTER.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName
            , String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Both values are bound as parameters. The column is wrapped in % wildcards, so for
            // example "top" becomes the pattern "%top%". SQLite's LIKE ignores ASCII letter case.
            cursor = db.rawQuery(" select * from sqlite_master where name = ? and sql like ? "
                    , new String[]{tableName, "%" + columnName + "%"});
            // True when at least one row matched. Any match counts, and the row's contents are
            // never read.
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Counts the sqlite_master rows of type 'table' with the exact given name. It returns false on
     * no row, a zero count or any exception, and the cursor is always closed.
     */
    private boolean checkTableExists(SQLiteDatabase sqLiteDatabase, String tableName) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery("select count(*) as tableCount from sqlite_master where type='table' and name= ? ",
                    new String[]{tableName});
            if (cursor != null && cursor.moveToFirst()) {
                // Reads the aliased tableCount column and reports true when the count is above
                // zero.
                return cursor.getInt(cursor.getColumnIndex("tableCount")) > 0;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public void createTableIfNotExists(SQLiteDatabase sqLiteDatabase, Class<?> cls) throws SQLException {
        DatabaseTable databaseTable = cls.getAnnotation(DatabaseTable.class);
        if (databaseTable != null) {
            boolean isTableExists = checkTableExists(sqLiteDatabase, databaseTable.tableName());
            if (!isTableExists) {
                // Reached only when the lookup found no table. ORMLite's own
                // createTableIfNotExists is an IF NOT EXISTS create, so a lookup that failed and
                // returned false still leaves an existing table unchanged.
                TableUtils.createTableIfNotExists(getConnectionSource(), cls);
            }
        }
    }

    public static void copyDataBase() {
    }

    /**
     * 替换数据库操作中的敏感字符
     */
    public static String replaceSensitiveChar(String original) {
        // Turns each single quote into a double quote, for example it's becomes it"s. Input that
        // Util.isEmpty rejects, including null, comes back unchanged.
        if (!Util.isEmpty(original)) {
            original = original.replace("'", "\"");
            return original.replace("", "");
        } else {
            return original;
        }
    }


    /**
     * 打开数据库文件（不做复制）
     */
    public static void copyDataBaseToSDCard() {
        try {
            File file = new File(new File(DB_PATH), DB_NAME);
            FileInputStream inputStream = new FileInputStream(file);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
