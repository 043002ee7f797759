/*
 * Keeps per-shop settings in one list of string maps stored under SAVED_USER_MEMORY_ID. Each map
 * holds a shop_id entry plus that shop's keys. The getters load the list and read from the first
 * map whose shop_id equals the current user's. saveUserString reads the whole list, updates or
 * appends that shop's map, and writes the whole list back. With no current user or shop_id, the
 * getters return defaults and the save does nothing.
 */
package com.wellatra.seltelor.database;

import android.content.Context;

import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 掌柜端UserSimpleDB
 */
public class UserSimpleDB extends BaseSimpleDB {
	/** 文件SAVED_USER_MEMORY_ID中指定的键值对数据key值 */
	public static final String AB_UUID="abtest_uuid";
	public static final String CUSTOM_GOODS_SORT = "custom_goods_sort";
	public static final String SAVED_USER_MEMORY_ID="SAVED_USER_MEMORY_ID";

    public static final String SHOP_ID = "shop_id";
    /**
     * 取存储在文件的Boolean
     * @param context
     * @param key
     */
	public static boolean getUserBooleanFalse(Context context,String key) {
        List<Map<String, String>> saveTaobaoIdFalgeList;
        if(GlobalHolder.getHolder().getUser() !=null && GlobalHolder.getHolder().getUser().shop_id!=null) {
            saveTaobaoIdFalgeList = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
            for (Map<String, String> map : saveTaobaoIdFalgeList) {
                if (GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID))) {
                    // Values are stored as strings, so only an exact "true" counts. A missing map
                    // or key returns false.
                    return  "true".equals(map.get(key));
                }
            }
        }
		return false;
	}
    /**
     * 取存储在文件的Long
     * @param context
     * @param key
     */
    public static Long getUserLong(Context context,String key) {
        List<Map<String, String>> saveTaobaoIdFalgeList;
        if(GlobalHolder.getHolder().getUser() !=null && GlobalHolder.getHolder().getUser().shop_id!=null) {
            saveTaobaoIdFalgeList = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
            for (Map<String, String> map : saveTaobaoIdFalgeList) {
                if (GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID)) && map.get(key)!=null) {
                    // A stored "1700" returns 1700L. A non-numeric value makes parseLong throw
                    // NumberFormatException. A missing value returns 0.
                    return Long.parseLong(map.get(key));
                }
            }
        }
        return (long) 0;
    }
	/**
	 * 取存储在SharedPreferences文件中String
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getUserString(Context context,String key) {
		List<Map<String, String>> saveTaobaoIdFalgeList;
		if(GlobalHolder.getHolder().getUser() !=null && GlobalHolder.getHolder().getUser().shop_id!=null) {
			saveTaobaoIdFalgeList = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
			for (Map<String, String> map : saveTaobaoIdFalgeList) {
				if (GlobalHolder.getHolder().getUser().shop_id!=null && GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID)) && map.get(key)!=null) {
					return map.get(key);
				}
			}
		}
		// Returns "" rather than null when nothing matches.
		return "";
	}
	/**
	 * 保存到文件SharedPreferences文件中String
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void saveUserString(Context context,String key,String value) {
		// A null value is ignored and nothing is written, so this call cannot remove a key.
		if(value !=null && GlobalHolder.getHolder().getUser() !=null && GlobalHolder.getHolder().getUser().shop_id!=null) {
			boolean isTrue=true;
			List<Map<String, String>> saveTaobaoIdFalgeList = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
			for (Map<String, String> map : saveTaobaoIdFalgeList) {
				if (GlobalHolder.getHolder().getUser().shop_id!=null && GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID))) {
					// getList builds new HashMaps, so this edit changes only the list that is
					// written back below.
					map.put(key,value);
					isTrue=false;
					break;
				}
			}
			// No map exists yet for this shop, so a new one starts with its shop_id and the key.
			if (isTrue) {
				Map<String, String> map = new HashMap<String, String>();
				map.put(SHOP_ID, GlobalHolder.getHolder().getUser().shop_id);
				map.put(key,value);
				saveTaobaoIdFalgeList.add(map);
			}
			// Debug builds log every shop's value for this key.
			if(L.isDebug){
				for (Map<String, String> map : saveTaobaoIdFalgeList) {
					L.wd("saveTaobaoIdFalg:shop_id:" + map.get(SHOP_ID)+" "+key+" :"+map.get(key));
				}
			}
			// Replaces the stored JSON with the whole list, keeping the other shops' maps
			// unchanged.
			GlobalSimpleDB.store(context,
					SAVED_USER_MEMORY_ID, saveTaobaoIdFalgeList );
		}
	}
}
