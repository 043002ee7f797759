/*
 * Loads a province, city and area table from a bundled asset once and parses it with Gson into a
 * TreeMap. Each key is a comma-joined path, and each value maps child keys to names; any one entry
 * can be turned into a ProvinceCity list. Lookups must run in order: a province lookup stores its
 * key, city lookups append it to "0,", and area lookups append the stored city key as well. Keys
 * and positions found by name live in static fields shared by every caller, and clear drops the
 * table so the next call reads the asset again.
 */
package com.wellatra.indiana.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.entities.ProvinceCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 所有城市数据
 */
public final class AllCityDataUtil {

	/**
	 * Name of the asset opened through the application's assets in getJsonString.
	 */
	private static final String PROVINCE_CITY_FILE_NAME = "province_4_0";

	/**
	 * Parsed table, null until the first list call; key "0" lists the provinces, and each value
	 * maps child keys to names.
	 */
	private static TreeMap<String, Map<String, String>> mProvinceCityMap;

	/**
	 * Last matched index for each level; the Position methods reset theirs to -1 first, so a miss
	 * returns -1.
	 */
	private static int provincePositon = -1,cityPositon = -1,areaPosition = -1;

	/**
	 * Keys from the last lookup at each level, or an empty string after a miss; the lower levels
	 * build their map keys from these.
	 */
	private static String tempProvinceKey,tempCityKey,tempAreaKey;

	private static void init() {
		parseAllData();
	}

	/**
	 * 获取省市级联数据<br>
	 * 或者其它的省市数据，需要另外改变调用的方法
	 */
	private static void parseAllData() {
		// Only the first call, or the first call after clear, reads and parses the asset.
		if (mProvinceCityMap == null) {
			String jsonStr = getJsonString();
			// 解析所有数据
			mProvinceCityMap = new Gson().fromJson(jsonStr,
					new TypeToken<TreeMap<String, Map<String, String>>>() {
					}.getType());
		}
	}

	/**
	 * 根据省份名称得到该省份的key
	 *
	 * @param name
	 * @return
	 */
	public static String getProvinceKeyByName(String name) {
		String key = "";
		List<ProvinceCity> mList = getProviceList();
		for (ProvinceCity provinceCity : mList) {
			// A null name throws here, and the first matching entry wins.
			if (name.equals(provinceCity.getName())) {
				key = provinceCity.getKey();
				// The index follows the inner map's iteration order, which is the same order
				// processData lists the entries in.
				provincePositon = mList.indexOf(provinceCity);
				break;
			}
		}
		// Kept even on a miss, so a following city lookup asks for key "0," and gets an empty list
		// unless the table has that key.
		tempProvinceKey = key;
		return key;
	}

	/**
	 *
	 * @param name
	 * @return 根据省份名称得到省份列表的位置
	 */
	public static int getProvincePositon(String name){
		provincePositon = -1;
		getProvinceKeyByName(name);
		return provincePositon;
	}

	/**
	 *
	 * @param name
	 * @return 0 key
	 * 1 position
	 */
	public static String[] getProvinceKeyAndPosition(String name){
		String key = "";
		int position = -1;
		List<ProvinceCity> mList = getProviceList();
		for (ProvinceCity provinceCity : mList) {
			if (provinceCity.getName().equals(name)) {
				key = provinceCity.getKey();
				position = mList.indexOf(provinceCity);
				break;
			}
		}
		tempProvinceKey = key;
		// The position goes back as text, so index 3 becomes "3" and a miss becomes "-1".
		return new String[]{key,position+""};
	}//～～～获取省/市的key和位置

	/**
	 * 根据地级市名称得到该地级市的key
	 *
	 * @param name
	 * @return
	 */
	public static String getCityKeyByName(String name) {
		String key = "";
		// Cities sit under "0," plus the stored province key, so getProvinceKeyByName or
		// getProvinceKeyAndPosition must run first.
		List<ProvinceCity> mList = getCityList("0,"+tempProvinceKey);
		for (ProvinceCity cityCity : mList) {
			if (name.equals(cityCity.getName())) {
				key = cityCity.getKey();
				cityPositon = mList.indexOf(cityCity);
				break;
			}
		}
		tempCityKey = key;
		return key;
	}

	/**
	 *
	 * @param name
	 * @return 根据地级市名称得到城市列表的位置
	 */
	public static int getCityPosition(String name){
		cityPositon = -1;
		getCityKeyByName(name);
		return cityPositon;
	}

	/**
	 * 根据地级市名称得到key和position
	 * @param name
	 * @return string[] 0 key,1 position
	 */
	public static String[] getCityKeyAndPositon(String name){
		String key = "";
		int position = -1;
		List<ProvinceCity> mList = getCityList("0,"+tempProvinceKey);
		for (ProvinceCity cityCity : mList) {
			if (name.equals(cityCity.getName())) {
				key = cityCity.getKey();
				position = mList.indexOf(cityCity);
				break;
			}
		}
		tempCityKey = key;
		return new String[]{key,position+""};
	}

	/**
	 * 根据县级市名称得到该县级市的key
	 *
	 * @param name
	 * @return
	 */
	public static String getAreaKeyByName(String name) {
		String key = "";
		// Areas sit under "0,<province>,<city>", so the province and city lookups must both have
		// run for the same place.
		List<ProvinceCity> mList = getAreaList("0,"+tempProvinceKey+","+tempCityKey);
		for (ProvinceCity cityCity : mList) {
			if (name.equals(cityCity.getName())) {
				key = cityCity.getKey();
				areaPosition = mList.indexOf(cityCity);
				break;
			}
		}
		tempAreaKey = key;
		return key;
	}

	public static int getAreaPosition(String name){
		areaPosition = -1;
		getAreaKeyByName(name);
		return areaPosition;
	}

	/**
	 *
	 * @param name
	 * @return 0 key
	 * 1 position
	 */
	public static String[] getAreaKeyAndPosition(String name){
		String key = "";
		int position = -1;
		List<ProvinceCity> mList = getAreaList("0,"+tempProvinceKey+","+tempCityKey);
		for (ProvinceCity cityCity : mList) {
			if (name.equals(cityCity.getName())) {
				key = cityCity.getKey();
				position = mList.indexOf(cityCity);
				break;
			}
		}
		tempAreaKey = key;
		return new String[]{key,position+""};
	}

	/**
	 * 获取所有省份类
	 * @return
	 */
	public static List<ProvinceCity> getProviceList() {
		init();
		return processData("0");
	}

	/**
	 * 获取某一省份下面的所有城市
	 * @param proviceKey
	 * @return
	 */
	public static List<ProvinceCity> getCityList(String proviceKey) {
		init();
		return processData(proviceKey);
	}

	/**
	 * 获取某地级市下面的区县级市
	 * @param cityKey
	 * @return
	 */
	public static List<ProvinceCity> getAreaList(String cityKey) {
		init();
		return processData(cityKey);
	}

	/**
	 * 返回某一个city/area列表数据
	 * @param key
	 * @return
	 */
	private static List<ProvinceCity> processData(String key) {
		// Each call builds a new list of new objects, so callers may change it without touching
		// the table.
		List<ProvinceCity> mList = new ArrayList<ProvinceCity>();
		// A null key gives an empty list, and so does a key whose entry is missing or empty.
		if (key == null) {
			return mList;
		}
		Map<String, String> map = mProvinceCityMap.get(key);
		if (map != null && !map.isEmpty()) {
			ProvinceCity provinceCity;
			Iterator<Map.Entry<String, String>> iter = map
					.entrySet().iterator();
			while (iter.hasNext()) {
				provinceCity = new ProvinceCity();
				Map.Entry<String, String> entry = iter
						.next();
				provinceCity.setKey(entry.getKey());
				provinceCity.setName(entry.getValue());
				mList.add(provinceCity);
			}
		}
		return mList;
	}

	private static String getJsonString() {
		String jsonStr = null;
		StringBuffer sb = null;
		InputStream in = null;
		try {
			in = IndApplication.getInstance().getAssets().open(PROVINCE_CITY_FILE_NAME);
			if (in != null) {
				sb = new StringBuffer();
				InputStreamReader streamReader = new InputStreamReader(in,
						"utf-8");
				BufferedReader reader = new BufferedReader(streamReader);
				int word = -1;
				while ((word = reader.read()) > -1) {
					sb.append((char) word);
				}
				reader.close();
				jsonStr = sb.toString();
			}
		} catch (IOException e) {
		} finally {
			// The stream is closed here too, because a read error skips reader.close.
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					// ignored
				}
		}

		// Returns null if the asset cannot be opened or read; Gson then gives null, so the table
		// stays unloaded and the next call tries again.
		return jsonStr;
	}

	/**
	 * Releases the table; the stored keys and positions stay as they were.
	 */
	public static void clear() {
		if (mProvinceCityMap != null)
			mProvinceCityMap.clear();
		mProvinceCityMap = null;
	}

}
