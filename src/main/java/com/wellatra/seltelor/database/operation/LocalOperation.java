/*
 * Keeps one snapshot row of local operations for each pair of signed-in shop and identity, keyed
 * by the shop id joined directly to the identity. getOperationObject reads the row and deletes it
 * once it has aged out, updateOperateInfo rewrites it with the current time, and delateData
 * removes it by key.
 */
package com.wellatra.seltelor.database.operation;

import com.wellatra.seltelor.database.operation.base.BaseOperation;
import com.wellatra.seltelor.entities.LocalOperateObject;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 本地操作的快照
 *
 */
public class LocalOperation extends BaseOperation<LocalOperateObject> {

	/**
	 * 根据标示，获取此标示打开的和上次一样不
	 * 
	 * @param identity
	 * @return
	 */
	public LocalOperateObject getOperationObject(String identity) {
		LocalOperateObject operateObject = null;
		String shopId = GlobalHolder.getHolder().getUser().shop_id;
		// The key is a plain concatenation, e.g. shop "12" and identity "ab" give "12ab"; the
		// first matching row is used.
		List<LocalOperateObject> data = queryRaw("select * from " + tableName + " where onlineShopIdentity = '" + escapeSql(shopId+identity) + "';");

		if (data != null && data.size() > 0) {
			operateObject = data.get(0);
			// The time column must hold numeric milliseconds, as updateOperateInfo writes; any
			// other text throws NumberFormatException.
			long operateTime = Long.valueOf(operateObject.getTime());
			long offLineTime = System.currentTimeMillis() - operateTime;
			// 过期的记录删除
			if (offLineTime / 3.6288E7f > 7) {
				delateData(operateObject.getOnlineShopIdentity());
				operateObject = null;
			}
		}
		return operateObject;
	}

	/**
	 * 更新 本地操作时间
	 * 
	 * @param identity
	 */
	public void updateOperateInfo(String identity) {
		try {
			dbHelper.getWritableDatabase().beginTransaction();
			StringBuffer buffer = new StringBuffer();
			String shopId = GlobalHolder.getHolder().getUser().shop_id;
			// With an empty shop id or identity nothing is written, yet the empty transaction is
			// still marked successful.
			if (!Util.isEmpty(shopId) && !TextUtils.isEmpty(identity)) {
				buffer.append("replace into " + tableName).append(
						" ( onlineShopIdentity,shopId,identity,validType,status,onlineShopId,time)").append(" values (").append("'" + escapeSql(shopId + identity) + "',").append("'" + escapeSql(identity) + "',").
				append("'" + "" + "',").
						append("'" + "" + "',").
						append("'" + "1" + "',").append("'" + escapeSql(shopId) + "',").// 店铺id
						// 操作时间
						append("'" + System.currentTimeMillis() + "' );");

				L.v("更新 本地操作 =====> " + buffer.toString());

				dao.executeRaw(buffer.toString());
			}
			dbHelper.getWritableDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			// Errors are only printed; the finally block ends the transaction, which is left
			// unmarked when this path was taken.
			e.printStackTrace();
		} finally {
			if (dbHelper != null)
				dbHelper.getWritableDatabase().endTransaction();
		}

	}

	public boolean  delateData(String onlineShopIdentity) {
		// An empty key returns false without running a statement.
		if(!TextUtils.isEmpty(onlineShopIdentity)){
		return executeRaw("delete from " + tableName + " where onlineShopIdentity = '" + escapeSql(onlineShopIdentity)+ "';");
		}
		return false;
	}

	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

}
