/*
 * Keeps the subscriber list of the signed-in account, identified by its wid. Queries are built
 * from small fragments in a fixed order: the select head, a where on wid with an optional status
 * '0' filter, newest update_time first, then a limit. Each fragment is padded with spaces so the
 * pieces join cleanly. replaceSubscriberList writes a batch in one transaction and stamps every
 * row with the current wid. deleteByAid and getLastestItem reuse the same where fragment without
 * the status filter.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.Model.marketing.SubscriberInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.util.Iterator;
import java.util.List;

public class SubscriberOperation extends BaseOperation<SubscriberInfo> {

	private String getSelectHeaderSql() {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("select * from ");
		sbSql.append(tableName).append(" ");		
		return sbSql.toString();
	}
	
	private String getWhereSql(boolean onlyWorkingData) {
		StringBuffer sbSql = new StringBuffer();
		// The trailing space lets callers append "and ..." conditions directly after this
		// fragment.
		sbSql.append(" where wid = '").append(escapeSql(GlobalHolder.getHolder().getUser().wid)).append("' ");
		if(onlyWorkingData) {
			sbSql.append("and status = '0' ");
		}
		return sbSql.toString();
	}
	
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	private String getOrderBySql() {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("order by update_time desc ");
		return sbSql.toString();
	}
	
	private String getLimitSql(int count, int offset) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("limit ");
		// Offset comes before count in this LIMIT form: getLimitSql(20, 40) gives "limit 40,20 ",
		// which skips 40 rows and returns the next 20.
		sbSql.append(offset).append(",");
		sbSql.append(count).append(" ");
		return sbSql.toString();
	}
	
	/** 获取订阅用户列表 */
	public List<SubscriberInfo> getSubscriberList() {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(getSelectHeaderSql());
		sbSql.append(getWhereSql(true));
		sbSql.append(getOrderBySql());		
		return queryRaw(sbSql.toString());
	}
	
	/** 获取订阅用户列表 */
	public List<SubscriberInfo> getSubscriberListByAid(String aid) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(getSelectHeaderSql());
		sbSql.append(getWhereSql(true));
		sbSql.append("and aid = '").append(escapeSql(aid)).append("'");
		return queryRaw(sbSql.toString());
	}
	
	/** 根据名字获取订阅用户列表 */
	public List<SubscriberInfo> getSubscriberListByName(String name) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(getSelectHeaderSql());
		sbSql.append(getWhereSql(true));

		// An empty name adds no filter, so every working subscriber is returned.
		if(!Util.isEmpty(name)) {
			sbSql.append("and name like '%").append(name.replace("'", "''")).append("%'");
		}
		sbSql.append(getOrderBySql());		
		return queryRaw(sbSql.toString());
	}

	/** 获取订阅用户列表 */
	public List<SubscriberInfo> getSubscriberList(int offset, int count) {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append(getSelectHeaderSql());
		sbSql.append(getWhereSql(true));
		sbSql.append(getOrderBySql());
		sbSql.append(getLimitSql(count, offset));
		return queryRaw(sbSql.toString());
	}

	/** 同步订阅用户列表 */
	public synchronized boolean replaceSubscriberList(List<SubscriberInfo> list) {
		if (list == null || list.size() == 0)
			return true;
		
		// Read once before the loop and written into every row, so the whole batch belongs to the
		// current account.
		String strWID = GlobalHolder.getHolder().getUser().wid;
		synchronized (_writeLock) {
			try {
				StringBuffer sb = new StringBuffer();
				dbHelper.getWritableDatabase().beginTransaction();
				for (Iterator<SubscriberInfo> iterator = list.iterator(); iterator.hasNext();) {
					SubscriberInfo bean = iterator.next();
					sb.delete(0, sb.length());
					sb.append("replace into " + tableName).append(" (wid, aid, name, head_img, status, update_time)").append(" values (").append(
							"'" + escapeSql(strWID) + "'" + ",").append("'" + escapeSql(bean.getAid()) + "'" + ",").append(
							"'" + String.valueOf(bean.getName()).replace("'", "''") + "'" + ",").append("'" + escapeSql(bean.getHead_img()) + "'" + ",").append(
							"'" + escapeSql(bean.getStatus()) + "'" + ",").append("'" + escapeSql(bean.getUpdate_time()) + "')");

					dao.executeRawNoArgs(sb.toString());
				}				
				dbHelper.getWritableDatabase().setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				// The finally block still ends the transaction, which was never marked successful,
				// so none of the batch is kept.
				return false;
			} finally {
				if (dbHelper != null)
					dbHelper.getWritableDatabase().endTransaction();
			}
		}
		return true;
	}
	
	public boolean deleteByAid(String aid) {
		boolean isSuccess = true;
		// An empty aid skips the delete and still reports true.
		if(!Util.isEmpty(aid)) {
			try {
				StringBuffer sbSql = new StringBuffer();
				sbSql.append("delete from ").append(tableName);
				sbSql.append(getWhereSql(false));
				sbSql.append("and aid = '").append(escapeSql(aid)).append("'");
				dao.executeRaw(sbSql.toString());
			} catch (Exception e) {
				isSuccess = false;
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	/** 获取更新时间最新的订阅用户 */
	public SubscriberInfo getLastestItem(){
		// An empty object, not null, is returned when the dao is missing, no row exists or the
		// query fails. Status is not filtered, so an inactive subscriber can be the latest.
		SubscriberInfo info = new SubscriberInfo();
		if(dao != null) {
			StringBuffer sbSql = new StringBuffer();
			sbSql.append(getSelectHeaderSql());
			sbSql.append(getWhereSql(false));
			sbSql.append(getOrderBySql());
			sbSql.append(getLimitSql(1, 0));
			try {
				List<SubscriberInfo> list = queryRaw(sbSql.toString());
				if(list != null && list.size() != 0) {
					info = list.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return info;
	}
	
}
