package com.wellatra.seltelor.utils;

/**
 * The province, city and area lookups under their shorter name.
 */
public class CityDataUtil extends AllCityDataUtil {
}
