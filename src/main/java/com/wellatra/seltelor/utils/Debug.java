package com.wellatra.seltelor.utils;

/**
 * Debug调试信息
 * 
 */
public class Debug {
	/** 调试本地数据 */
	public static final boolean isDataDebug = false;
}
