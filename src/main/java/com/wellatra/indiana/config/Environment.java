package com.wellatra.indiana.config;

/**
 * 系统环境，qa and release
 */
public class Environment {
	/**
	 * Development and debug share the value "dev", so the two cannot be told apart by value.
	 */
	public static final String ENVIRONMENT_DEVELOPMENT = "dev";// 开发环境
	public static final String ENVIRONMENT_PRE_RELEASE = "pl";// 预发行环境
	public static final String ENVIRONMENT_RELEASE = "";// 正式环境
	public static final String ENVIRONMENT_DEBUG = "dev";// 开发环境
	public static final String QA_DEVELOPMENT = "qa";// qa环境
}
