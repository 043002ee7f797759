/*
 * Gives each subclass ORMLite and raw-SQL access to one entity table. The constructor finds the
 * entity class from the subclass's type argument, takes the table name from its DatabaseTable
 * annotation and gets the DAO from the shared DBHelper. Raw queries read every cursor column as
 * text and pass each row to a row mapper. Writes go through one static lock, and failures are
 * logged and turned into false, an empty list, null or 0.
 */
package com.wellatra.seltelor.database.operation.base;

import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.DBHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite access to the table of the entity the subclass names as its type argument.
 */
@SuppressWarnings("unchecked")
public class BaseOperation<T> implements IBaseOperation<T> {

    /**
     * Because the lock is static, writes from all operation classes are serialized on one monitor.
     * It is reentrant, so a locked method may call another locked one.
     */
    protected static final Object _writeLock = new Object();

    protected DBHelper dbHelper;

    protected Class<T> entityClass;

    protected String tableName;

    protected Dao<T, String> dao;

    protected Dao<T, Integer> daoInt;

    public BaseOperation() {
        dbHelper = DBHelper.getInstance(MdSellerApplication.getInstance());
        Type type = getClass().getGenericSuperclass();
        Class<?> cls = getClass();
        // Walks up until a superclass carries a type argument. For a class extending
        // CustomerServiceOperation, the first step sees none and the next finds
        // BaseOperation<CustomerService>.
        while (!(type instanceof ParameterizedType) && cls.getSuperclass() != null) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        // The argument found must be a concrete class; a type variable there makes this cast fail
        // in the constructor.
        entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        DatabaseTable table = entityClass.getAnnotation(DatabaseTable.class);
        // A non-empty tableName in the annotation is used; otherwise the class's simple name is.
        tableName = table != null && table.tableName().length() > 0 ? table.tableName() : entityClass.getSimpleName();
        try {
            Dao<T, ?> entityDao = dbHelper.getDao(entityClass);
            // Both fields hold the same DAO object, cast for String and Integer ids. If getDao
            // fails, both stay null, and each later DAO call ends in its catch with the failure
            // value.
            dao = (Dao<T, String>) entityDao;
            daoInt = (Dao<T, Integer>) entityDao;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTableName() {
        return tableName;
    }

    public Dao<T, String> getDao() {
        return dao;
    }

    public Dao<T, Integer> getDaoInt() {
        return daoInt;
    }

    public List<T> queryRaw(String sql) {
        return queryRawArguments(sql);
    }

    public List<T> queryRawArguments(String sql, String... arguments) {
        return (List<T>) (List<?>) mapRows(sql, arguments, new EntityRowMapper(this));
    }

    /**
     * Runs sql with no arguments and returns the first mapped row, or null when there is none.
     */
    public T queryObjArguments(String sql) {
        List<T> list = queryRaw(sql);
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<String> queryRawArgumentsOneField(String sql, String... arguments) {
        return (List<String>) (List<?>) mapRows(sql, arguments, new FirstColumnRowMapper(this));
    }

    private List<Object> mapRows(String sql, String[] arguments, RawRowMapper mapper) {
        List<Object> rows = new ArrayList<Object>();
        Cursor cursor = null;
        try {
            // Every value is read with getString, so numbers come back as text and SQL NULL as
            // null. A failure midway keeps the rows read so far.
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, arguments);
            String[] columnNames = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                String[] values = new String[columnNames.length];
                for (int i = 0; i < columnNames.length; i++) {
                    values[i] = cursor.getString(i);
                }
                rows.add(mapper.mapRow(columnNames, values));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return rows;
    }

    public Long getCountBySql(String sql, String... arguments) {
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, arguments);
            // Returns the first column of the first row, such as 42 from select count(*) on a
            // 42-row table. No row, or an error, gives 0.
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    public boolean executeRaw(String sql, String... arguments) {
        synchronized (_writeLock) {
            try {
                // True only means execSQL threw nothing; an update that matches no rows also gives
                // true.
                dbHelper.getWritableDatabase().execSQL(sql, arguments);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean addOrUpdateObj(T obj) {
        if (obj == null) {
            return false;
        }
        synchronized (_writeLock) {
            try {
                getDao().createOrUpdate(obj);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean addOrUpdateList(List<T> list) {
        if (list == null) {
            return false;
        }
        boolean isSuccess = true;
        synchronized (_writeLock) {
            for (T obj : list) {
                // addOrUpdateObj comes before the &&, so a failed object does not skip the rest.
                // For [ok, fail, ok] all three are tried and the result is false, and an empty
                // list gives true.
                isSuccess = addOrUpdateObj(obj) && isSuccess;
            }
        }
        return isSuccess;
    }

    @Override
    public T queryObj(String id) {
        try {
            // Uses the String-keyed DAO. It gives null when no row has the id or on error.
            return getDao().queryForId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<T> queryAll() {
        try {
            return getDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    @Override
    public boolean delete(T obj) {
        synchronized (_writeLock) {
            try {
                getDao().delete(obj);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean clearTable() {
        synchronized (_writeLock) {
            try {
                TableUtils.clearTable(dbHelper.getConnectionSource(), entityClass);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean clearTableZero() {
        boolean isSuccess = clearTable();
        if (isSuccess) {
            synchronized (_writeLock) {
                try {
                    // Removing the table's sqlite_sequence row makes AUTOINCREMENT ids start again
                    // from 1. An error here is only logged, and the result still reports the
                    // clear.
                    dbHelper.getWritableDatabase().execSQL("delete from sqlite_sequence where name = ?", new Object[]{tableName});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    @Override
    public Long getCount() {
        try {
            // An error gives 0, the same as an empty table.
            return getDao().countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }
}
