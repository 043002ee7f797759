package com.wellatra.seltelor.home.message;

/**
 * 消息搜索的模式: which search runs for the typed text.
 */
enum SearchModel {
	GLOBAL_MESSAGE, CONTACTS, CHAT_GROUP_USER, GROUP_MESSAGE, UNKNOWN
}
