package com.wellatra.indiana;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wellatra.indiana";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "1.5.0";
  public static final boolean DEBUG_MODE = false;
  public static final String H5_BASE_URL = "http://m.duobao.example";
  public static final String BASE_URL = "http://api.duobao.example";
  public static final String FORTUNE_BASE_URL = "http://fortune.example/seller/earnHelp";
  public static final String COMMUNITY_BASE_URL = "http://community.duobao.example";
  public static final String PUSH_STATISTIC_BASE_URL = "http://push.statistic.example";
  public static final String STATISTIC_BASE_URL = "https://statistic.example/stats.js";
  public static final Long XGPUSH_ID = 0L;
  public static final String XGPUSH_KEY = "YOUR_XGPUSH_KEY";
}
