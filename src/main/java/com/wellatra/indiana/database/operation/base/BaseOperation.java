/*
 * Generic DAO base. The constructor walks up the class tree to the first parameterized superclass
 * and takes its type argument as the entity class. It reads the table name from that class's
 * DatabaseTable annotation, or falls back to the simple class name, and gets an ORMLite DAO from
 * one shared DBHelper. Writes are serialised on one lock, SQL errors are printed and swallowed,
 * and raw queries bind their values as arguments.
 */
package com.wellatra.indiana.database.operation.base;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.DBHelper;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite access to one table of the "vk_wemob" database; the table is the subclass's type
 * argument.
 */
public abstract class BaseOperation<T> {

	private static DBHelper helper;

	/**
	 * BaseOperation.class is the same object for every subclass, so all tables share one write
	 * lock, and because the lock is reentrant a subclass's synchronized block can call inherited
	 * writes.
	 */
	protected final Object _writeLock = BaseOperation.class;
	protected Class<T> clazz;
	protected String tableName;
	protected Dao<T, Integer> dao;

	@SuppressWarnings("unchecked")
	public BaseOperation() {
		Class<?> type = getClass();
		// The walk covers subclasses of subclasses, such as OrderMessageImgOperation, whose direct
		// superclass is not parameterized.
		while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
			type = type.getSuperclass();
		}
		clazz = (Class<T>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
		DatabaseTable table = clazz.getAnnotation(DatabaseTable.class);
		// An annotation without a table name, or no annotation at all, falls back to the class's
		// simple name.
		tableName = table != null && table.tableName().length() > 0 ? table.tableName() : clazz.getSimpleName();
		try {
			dao = getHelper().getDao(clazz);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized, so threads that build operations at the same time still share a single helper.
	 */
	protected static synchronized DBHelper getHelper() {
		if (helper == null) {
			helper = new DBHelper(IndApplication.getInstance());
		}
		return helper;
	}

	public void clearTable() {
		synchronized (_writeLock) {
			try {
				TableUtils.clearTable(getHelper().getConnectionSource(), clazz);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void addOrUpdateList(List<T> list) {
		if (list == null) return;
		synchronized (_writeLock) {
			for (T item : list) {
				addOrUpdate(item);
			}
		}
	}

	protected void addOrUpdate(T item) {
		try {
			dao.createOrUpdate(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs a select whose values are passed as arguments.
	 */
	protected List<T> queryRaw(String sql, String... args) {
		try {
			return dao.queryRaw(sql, dao.getRawRowMapper(), args).getResults();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// An error yields an empty list, never null.
		return new ArrayList<T>();
	}

	protected boolean executeRaw(String sql, String... args) {
		synchronized (_writeLock) {
			try {
				dao.executeRaw(sql, args);
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
