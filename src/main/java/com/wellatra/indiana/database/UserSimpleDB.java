/*
 * Stores per-shop user values as a list of string maps under SAVED_USER_MEMORY_ID, each map tagged
 * with its shop id under SHOP_ID. Readers load the whole list, find a map whose SHOP_ID equals the
 * current user's shop_id and convert its value. The writer updates or adds that shop's map and
 * stores the full list back. Every method returns a default or does nothing when there is no user
 * or the user has no shop_id.
 */
package com.wellatra.indiana.database;

import android.content.Context;

import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSimpleDB extends BaseSimpleDB {

	public static final String SAVED_USER_MEMORY_ID = "SAVED_USER_MEMORY_ID";

	public static final String SHOP_ID = "shop_id";
	public static final String AB_UUID = "abtest_uuid";
	public static final String CUSTOM_GOODS_SORT = "custom_goods_sort";


	public static final String TAOBAO_ID="taobao_id";
	public static final String SHELVES_ID ="shelves_id";//商品ID

	public static final String MOVE_ALL_ID = "move_all_id";
	public static final String MOVE_HOUSE_ID = "move_house_id";
	public static final String MOVE_HOUSE_TIME_OUT = "time_out";

	/**
	 * 获取 Boolean类型的 用户数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getUserBooleanFalse(Context context, String key) {
		// Returns true only when the stored value is the text "true"; the first map for the shop
		// decides, even if it lacks the key.
		if (GlobalHolder.getHolder().getUser() == null|| GlobalHolder.getHolder().getUser().shop_id == null) {
			return false;
		}
		List<Map<String, String>> list = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
		String flag = "false";
		for (Map<String, String> map : list) {
			if (GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID))) {
				flag = map.get(key);
				return "true".equals(flag);
			}
		}
		return false;

	}
	/**
	 * 获取 Long类型的 用户数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static Long getUserLong(Context context, String key) {
		// Missing values give 0L; a stored value that is not a valid long makes Long.parseLong
		// throw NumberFormatException.
		if (GlobalHolder.getHolder().getUser() == null|| GlobalHolder.getHolder().getUser().shop_id == null) {
			return 0L;
		}
		List<Map<String, String>> list = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
		String flag = "";
		for (Map<String, String> map : list) {
			// Unlike the boolean reader, a map for the shop that lacks this key is passed over and
			// the search goes on.
			if (GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID)) && map.get(key) != null) {
				flag = map.get(key);
				return Long.parseLong(flag);
			}
		}
		return 0L;

	}
	/**
	 * 获取String类型的 用户数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getUserString(Context context, String key) {
		if (GlobalHolder.getHolder().getUser() == null|| GlobalHolder.getHolder().getUser().shop_id == null) {
			return "";
		}
		List<Map<String, String>> list = GlobalSimpleDB.getList(context, SAVED_USER_MEMORY_ID);
		for (Map<String, String> map : list) {
			// Returns the first non-null value for this key among the shop's maps, or an empty
			// string when none has one.
			if (GlobalHolder.getHolder().getUser().shop_id != null && (GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID)) && map.get(key) != null)) {
				return map.get(key);
			}
		}
		return "";

	}

	/**
	 * 保存 String类型的 用户数据
	 *
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void saveUserString(Context context, String key, String value) {
		// A null value is ignored, so a key cannot be cleared by saving null.
		if (value != null) {
			if (GlobalHolder.getHolder().getUser() == null || GlobalHolder.getHolder().getUser().shop_id == null) {
				return;
			}
			List<Map<String, String>> list = getList(context, SAVED_USER_MEMORY_ID);
			boolean isExist = false;
			// Only the first map for the shop is updated; a new map holding the shop id and this
			// key is added when none exists.
			for (Map<String, String> map : list) {
				if (GlobalHolder.getHolder().getUser().shop_id != null && GlobalHolder.getHolder().getUser().shop_id.equals(map.get(SHOP_ID))) {
					map.put(key, value);
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(SHOP_ID, GlobalHolder.getHolder().getUser().shop_id);
				map.put(key, value);
				list.add(map);
			}

			if (L.isDebug) {
				for (Map<String, String> tmap : list) {
					L.wd("saveTaobaoIdFalg:" + SHOP_ID + ":" + tmap.get(SHOP_ID) + " " + key + " :" + tmap.get(key));
				}
			}

			// The whole list is rewritten, so the values of other shops are stored again
			// unchanged.
			store(context, SAVED_USER_MEMORY_ID, list);
		}
	}

}
