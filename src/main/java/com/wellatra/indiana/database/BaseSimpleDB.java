/*
 * Static helpers that store and read typed values in a single private SharedPreferences file. Each
 * write gets a fresh editor and commits it at once. Each typed reader supplies its own fixed
 * default for a missing key. A list of string maps is saved as one JSON array string and parsed
 * back by getList.
 */
package com.wellatra.indiana.database;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地数据库
 * 
 */
public class BaseSimpleDB {

	private final static String WELLATRA_YJSELLER_SHAREPREFERENCE_NAME = "wellatra_yjseller_sharepreference";

	/**
	 * Every method opens this same file, so all keys share one namespace.
	 */
	protected static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(
				WELLATRA_YJSELLER_SHAREPREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	protected static SharedPreferences.Editor getEditor(Context context) {
		return getSharedPreferences(context).edit();
	}

	/**
	 * commit() writes synchronously, and its success flag is not passed back to the caller.
	 */
	public static void store(Context context, String key, boolean value) {
		getEditor(context).putBoolean(key, value).commit();
	}

	public static void store(Context context, String key, int value) {
		getEditor(context).putInt(key, value).commit();
	}

	public static void store(Context context, String key, String value) {
		getEditor(context).putString(key, value).commit();
	}

	/**
	 * The Long is unboxed for putLong, so passing null throws NullPointerException.
	 */
	public static void store(Context context, String key, Long value) {
		getEditor(context).putLong(key, value).commit();
	}

	/**
	 * A missing key reads as true; use getBooleanFalse when the default should be false.
	 */
	public static boolean getBoolean(Context context, String key) {
		return getSharedPreferences(context).getBoolean(key, true);
	}

	public static boolean getBooleanFalse(Context context, String key) {
		return getSharedPreferences(context).getBoolean(key, false);
	}

	/**
	 * A missing key reads as 1, not 0.
	 */
	public static int getInt(Context context, String key) {
		return getSharedPreferences(context).getInt(key, 1);
	}

	public static String getString(Context context, String key) {
		return getSharedPreferences(context).getString(key, null);
	}

	/**
	 * A missing key reads as -1, boxed to a Long.
	 */
	public static Long getLong(Context context, String key) {
		return getSharedPreferences(context).getLong(key, -1);
	}

	/**
	 * 将 Map 列表以 JSON 数组形式保存
	 */
	public static void store(Context context, String key,
			List<Map<String, String>> maps) {
		// Each map becomes one JSON object, in list order; an empty list stores "[]".
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < maps.size(); i++) {
			Iterator<Map.Entry<String, String>> iterator = maps.get(i)
					.entrySet().iterator();
			JSONObject jsonObject = new JSONObject();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				// An entry that put rejects is skipped, and the rest of the map is still saved.
				try {
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
				}
			}
			jsonArray.put(jsonObject);
		}
		getEditor(context).putString(key, jsonArray.toString()).commit();
	}

	public static List<Map<String, String>> getList(Context context, String key) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// A missing key gives "", which JSONArray rejects, so the method returns an empty list.
		String json = getSharedPreferences(context).getString(key, "");
		// On any parse error, the maps read before it are returned. For example, a stored
		// [{"a":"1"}] yields one map with a mapped to 1.
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				JSONArray names = jsonObject.names();
				if (null != names) {
					for (int j = 0; j < names.length(); j++) {
						String innerKey = names.getString(j);
						// getString turns non-string JSON values into their text form.
						String value = jsonObject.getString(innerKey);
						map.put(innerKey, value);
					}
				}
				list.add(map);
			}
		} catch (JSONException e) {
		}
		return list;
	}

	/**
	 * Removes every key in the shared file, not only the keys written by one caller.
	 */
	public static void clearAll(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.clear();
		editor.commit();
	}

}
