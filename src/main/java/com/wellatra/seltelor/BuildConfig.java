package com.wellatra.seltelor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellatra.seltelor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "t_group_1_5_0";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "1.5.0";
  public static final boolean DEBUG_MODE = false;
  public static final String H5_BASE_URL = "http://m.shop.example";
  public static final String BASE_URL = "http://api.shop.example";
  public static final String FORTUNE_BASE_URL = "http://fortune.example/seller/earnHelp";
  public static final String COMMUNITY_BASE_URL = "http://community.shop.example";
  public static final String MI_APPID = "YOUR_MI_APPID";
  public static final String MI_APPKEY = "YOUR_MI_APPKEY";
  public static final String STATISTIC_BASE_URL = "https://statistic.example/stats.js";
}
