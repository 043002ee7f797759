/*
 * Wraps android.util.Log behind a static switch, so every call stays silent until
 * writeDebugLogs(true). It adds sub-tags under one shared tag for storage writes, statistics and
 * messages.
 */
package com.wellatra.indiana.utils;

import android.util.Log;

/**
 * 日志：只在调试模式下输出
 */
public class L {

	/**
	 * The default tag for the overloads that take none.
	 */
	private static final String TAG = "indiana";

	/**
	 * Set from the build's debug mode at start-up.
	 */
	public static boolean isDebug = false;

	public static void writeDebugLogs(boolean debug) {
		isDebug = debug;
	}

	public static void v(String msg) {
		// String.valueOf logs a null message as the text "null".
		if (isDebug) Log.v(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		if (isDebug) Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (isDebug) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		if (isDebug) Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (isDebug) Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		if (isDebug) Log.e(TAG, String.valueOf(msg));
	}

	/**
	 * Debug output of local storage writes.
	 */
	public static void wd(String msg) {
		// Tags such as "indiana.write" let logcat filter each kind of output separately.
		if (isDebug) Log.w(TAG + ".write", String.valueOf(msg));
	}

	/**
	 * Debug output of the statistics posts.
	 */
	public static void psd(String msg) {
		if (isDebug) Log.d(TAG + ".statistic", String.valueOf(msg));
	}

	public static void msg(String msg) {
		if (isDebug) Log.i(TAG + ".msg", String.valueOf(msg));
	}
}
