/*
 * Wraps one app-private SharedPreferences file, whose name is the constant below, in static typed
 * store and get helpers that every subclass shares, so keys from all subclasses live in the same
 * file. Each write opens an editor and commits it synchronously before returning. Lists of string
 * maps are stored as one JSON array string and parsed back into fresh HashMaps.
 */
package com.wellatra.seltelor.database;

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
 * SharedPreferences 的封装,用于存储键值对类的操作
 */
public class BaseSimpleDB {
	/** 应用自己的配置文件,里面存放了一些应用自己的数据 */
	private static final String WELLATRA_YJSELLER_SHAREPREFERENCE_NAME = "wellatra_yjseller_sharepreference";


	protected static SharedPreferences getSharedPreferences(Context con){
		// MODE_PRIVATE keeps the file readable only by this app; every helper below resolves it
		// through here.
		return con.getSharedPreferences(WELLATRA_YJSELLER_SHAREPREFERENCE_NAME,Context.MODE_PRIVATE);
	}
	protected static SharedPreferences.Editor getEditor(Context con){
		return getSharedPreferences(con).edit();
	}
	/**
	 * 存Boolean
	 */
	public static void store(Context con,String key,boolean value){
		// commit() writes synchronously on the calling thread, so the value is on disk when store
		// returns.
		getEditor(con).putBoolean(key, value).commit();
	}
	/**
	 * 存Int类型
	 */
	public static void store(Context con,String key,int value){
		getEditor(con).putInt(key, value).commit();
	}
	/**
	 * 存String
	 */
	public static void store(Context con,String key,String value){
		getEditor(con).putString(key, value).commit();
	}
	/**
	 * 存Long类型
	 */
	public static void store(Context con,String key,Long value){
		// The boxed value is unboxed for putLong, so callers must pass a non-null Long.
		getEditor(con).putLong(key, value).commit();
	}
	/**
	 * 取Boolean
	 */
	public static boolean getBoolean(Context con,String key){
		// An unset key reads as true here, unlike getBooleanFalse, which reads it as false.
		return getSharedPreferences(con).getBoolean(key, true);
	}
	/**
	 * Boolean默认为false
	 */
	public static boolean getBooleanFalse(Context con,String key){
		return getSharedPreferences(con).getBoolean(key, false);
	}
	/**
	 * 取Boolean 默认Boolean
	 */
	public static boolean getBoolean(Context con,String key,boolean defaultBoolean){
		return getSharedPreferences(con).getBoolean(key, defaultBoolean);
	}
	/**
	 * 取Int
	 */
	public static int getInt(Context con,String key){
		// Unset keys read as 1, not 0.
		return getSharedPreferences(con).getInt(key, 1);
	}
	/**
	 * 取String
	 */
	public static String getString(Context con,String key){
		return getSharedPreferences(con).getString(key, null);
	}
	/**
	 * 取Long
	 */
	public static Long getLong(Context con,String key){
		// Unset keys read as -1.
		return getSharedPreferences(con).getLong(key, (long) -1);
	}

	/** 存放list键值对 */
	//用于map数据
	public static void store(Context con,String key,List<Map<String, String>> list){
		JSONArray jsonList = new JSONArray();
		// Each map becomes one JSONObject in list order, e.g. [{shop_id=7, k=true}] is stored as
		// [{"shop_id":"7","k":"true"}].
		for(int posi=0;posi < list.size();posi++){
			Iterator<Map.Entry<String, String>> itName = list.get(posi).entrySet().iterator(); 
			JSONObject mapjObj = new JSONObject();
			  while (itName.hasNext()) {
				  Map.Entry<String, String> entry = itName.next();
				  String keyjson = entry.getKey(); 
				  String value = entry.getValue(); 
				  try {
					  // A JSONException on put is swallowed, so that entry is left out and the
					  // rest of the map is still stored.
					  mapjObj.put(keyjson, value);
				    } catch (JSONException e) {
				    }
			  }
			  jsonList.put(mapjObj);
		}
	    getEditor(con).putString(key, jsonList.toString()).commit();
	}
	/** 取list键值对 */
	//用于存放 map数据
	public static List<Map<String, String>> getList(Context con,String key){
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// A missing key yields "", which fails to parse as an array, so the catch below returns an
		// empty list.
		String jsonString = getSharedPreferences(con).getString(key,"");
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(jsonString);
			for(int posi=0;posi<jsonArray.length();posi++ ){
				   JSONObject jobj= jsonArray.getJSONObject(posi);
				   Map<String, String> map = new HashMap<String, String>();
				   JSONArray mapNames = jobj.names();
					if(mapNames != null){
						 for (int idx=0; idx< mapNames.length(); idx++) {
							  String str = mapNames.getString(idx);
							   // Values come back as strings; getString can also coerce non-string
							   // JSON values.
							   map.put(str, jobj.getString(str));
						}
					}
				list.add(map);
			}
		} catch (JSONException e) {
		}
		return list;
	}
	/**
	 * 清除当前所有的存储数据
	 */
	public static void clearAll(Context con){
		// Clears the whole shared file, including the keys of every subclass.
		getEditor(con).clear().commit();
	}
}
