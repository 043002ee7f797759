/*
 * Loads a JSON asset of nested string maps once into a static map and builds region lists from it.
 * Outer keys are comma-joined paths: "0" for the top level, "0,<province>" for cities and
 * "0,<province>,<city>" for areas. Each inner map pairs a child key with its name. Name lookups
 * must run province first, then city, then area, because each stores the key it found in a static
 * field that the next level uses to build its path. All state is static and shared by every
 * caller, and clear drops the parsed map so the next list call reads the asset again.
 */
package com.wellatra.seltelor.utils;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.ProvinceCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class AllCityDataUtil {
	/**
	 * The asset file name that getJsonString opens.
	 */
	public static String PROVINCE_CITY_FILE_NAME = "province_4_0";
	/**
	 * Stays null until the first list call parses the asset, and becomes null again after clear.
	 */
	private static TreeMap<String, Map<String, String>> mProvinceCityMap;
	// 缓存当前Key
	private static String tempProvinceKey;
	private static String tempCityKey;
	private static String tempAreaKey;
	/**
	 * A value of -1 means no match. The key lookups only write these fields on a match, so the
	 * getXxxPosition methods reset them first.
	 */
	private static int provincePositon = -1;
	private static int cityPositon = -1;
	private static int areaPosition = -1;

	/**
	 * 初始化
	 */
	private static void init() {
		parseAllData();
	}

	/**
	 * 关键在于这里面的解析
	 */
	private static void parseAllData() {
		// 如果已经解析过就不必再次做工作
		if (mProvinceCityMap == null) {
			// 程序初始，获取全部数据。
			String s = getJsonString();
			// The type token tells Gson the nested map type to build from the whole JSON text.
			mProvinceCityMap = new Gson().fromJson(s, new NestedStringMapTypeToken().getType());
		}
	}

	/**
	 * 返回所有省
	 */
	public static List<ProvinceCity> getProviceList() {
		init();
		// "0" is the top-level path whose map lists the provinces.
		return processData("0");
	}


	/**
	 * Returns an empty string when no name matches. tempProvinceKey is overwritten even then, so a
	 * later city lookup builds its path from the empty key.
	 */
	public static String getProvinceKeyByName(String provinceName) {
		String key = "";
		List<ProvinceCity> provinces = getProviceList();
		for (ProvinceCity province : provinces) {
			if (provinceName.equals(province.getName())) {
				key = province.getKey();
				// The position is the index in the list built by processData. It is left unchanged
				// when nothing matches.
				provincePositon = provinces.indexOf(province);
				break;
			}
		}
		tempProvinceKey = key;
		return key;
	}

	public static int getProvincePositon(String provinceName) {
		// Resetting to -1 makes a missing name report -1 instead of an earlier match.
		provincePositon = -1;
		getProvinceKeyByName(provinceName);
		return provincePositon;
	}

	/**
	 * Returns the key and the position as strings, with "" and "-1" when nothing matches. It
	 * updates tempProvinceKey but not provincePositon.
	 */
	public static String[] getProvinceKeyAndPosition(String provinceName) {
		int position = -1;
		String key = "";
		List<ProvinceCity> provinces = getProviceList();
		for (ProvinceCity province : provinces) {
			if (province.getName().equals(provinceName)) {
				key = province.getKey();
				position = provinces.indexOf(province);
				break;
			}
		}
		tempProvinceKey = key;
		return new String[]{key, position + ""};
	}

	public static String getCityKeyByName(String cityName) {

		String key = "";
		// The city path uses the province key cached by the last province lookup, so call one of
		// those first.
		List<ProvinceCity> citys = getCityList("0" + "," + tempProvinceKey);
		for (ProvinceCity city : citys) {
			if (cityName.equals(city.getName())) {
				key = city.getKey();
				cityPositon = citys.indexOf(city);
				break;
			}
		}

		tempCityKey = key;
		return key;
	}

	public static int getCityPosition(String cityName) {
		cityPositon = -1;
		getCityKeyByName(cityName);
		return cityPositon;
	}

	/**
	 * Works like getProvinceKeyAndPosition one level down: it caches tempCityKey and returns "-1"
	 * as the position when nothing matches.
	 */
	public static String[] getCityKeyAndPositon(String cityName) {
		int position = -1;
		String key = "";
		List<ProvinceCity> citys = getCityList("0" + "," + tempProvinceKey);
		for (ProvinceCity city : citys) {
			if (cityName.equals(city.getName())) {
				key = city.getKey();
				position = citys.indexOf(city);
				break;
			}
		}

		tempCityKey = key;
		return new String[]{key, position + ""};
	}

	/**
	 * 根据地区名称获取地区的key
	 *
	 * @param areaName 地区名称
	 * @return 地区的key，找不到时为空串
	 */
	public static String getAreaKeyByName(String areaName) {
		String key = "";
		// The area path needs both the cached province key and the cached city key.
		List<ProvinceCity> areas = getAreaList("0" + "," + tempProvinceKey + "," + tempCityKey);
		for (ProvinceCity area : areas) {
			if (areaName.equals(area.getName())) {
				key = area.getKey();
				areaPosition = areas.indexOf(area);
				break;
			}
		}

		tempAreaKey = key;
		return key;
	}

	public static int getAreaPosition(String areaName) {
		areaPosition = -1;
		getAreaKeyByName(areaName);
		return areaPosition;
	}

	public static String[] getAreaKeyAndPosition(String areaName) {
		String key = "";
		int position = -1;
		List<ProvinceCity> areas = getAreaList("0" + "," + tempProvinceKey + "," + tempCityKey);
		for (ProvinceCity area : areas) {
			if (areaName.equals(area.getName())) {
				key = area.getKey();
				position = areas.indexOf(area);
				break;
			}
		}

		tempAreaKey = key;
		return new String[]{key, position + ""};
	}

	/**
	 * 返回所有市
	 */
	public static List<ProvinceCity> getCityList(String key) {
		init();
		return processData(key);

	}

	public static List<ProvinceCity> getAreaList(String key) {
		init();
		return processData(key);
	}

	/**
	 * Copies each entry of the inner map stored under the given path into a ProvinceCity. A null
	 * path, or a path with no map or an empty one, gives an empty list, never null.
	 */
	private static List<ProvinceCity> processData(String key) {

		List<ProvinceCity> citys = new ArrayList<ProvinceCity>();
		if (key != null) {
			Map<String, String> citysMap = mProvinceCityMap.get(key);
			if (citysMap != null && !citysMap.isEmpty()) {
				Set<Entry<String, String>> set = citysMap.entrySet();
				for (Iterator<Entry<String, String>> it = set.iterator(); it.hasNext(); ) {
					ProvinceCity item = new ProvinceCity();
					Map.Entry<String, String> entry = it.next();
					item.setKey(entry.getKey());
					item.setName(entry.getValue());
					citys.add(item);
				}
			}
		}

		return citys;

	}

	/**
	 * 省份和城市地区等 一系列信息
	 */
	private static String getJsonString() {
		// Reads the asset as UTF-8, one character at a time, into a single string. On an
		// IOException it returns null, because result is only set after the read completes.
		String result = null;
		InputStream is = null;
		// 读取文本
		try {
			is = MdSellerApplication.getInstance().getAssets().open(PROVINCE_CITY_FILE_NAME);
			if (is != null) {
				StringBuffer sb = new StringBuffer();
				InputStreamReader isr = new InputStreamReader(is, "utf-8");
				BufferedReader br = new BufferedReader(isr);
				// 不需要一行一行读取,直接读取文本,因为是json串
				int ch = 0;
				while ((ch = br.read()) > -1) {
					sb.append((char) ch);
				}

				br.close();

				result = sb.toString();
			}
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	/**
	 * Clears the map and drops it so the next list call parses the asset again. The cached keys
	 * and positions are kept.
	 */
	public static void clear() {
		if (mProvinceCityMap != null) {
			mProvinceCityMap.clear();
		}
		mProvinceCityMap = null;
	}
}
