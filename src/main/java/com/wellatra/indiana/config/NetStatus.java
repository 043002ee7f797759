/*
 * Three network states: Wi-Fi, mobile data, or an error.
 */
package com.wellatra.indiana.config;

/**
 * Description：网络状态
 */
public enum NetStatus {
	WIFI, MOBILE, ERROR;
}
