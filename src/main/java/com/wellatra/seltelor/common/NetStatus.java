/*
 * Network state reported to listeners: Wi-Fi, mobile data or error.
 */
package com.wellatra.seltelor.common;

public enum NetStatus {
    WIFI, MOBILE, ERROR
}
