/*
 * Reuses the content operation's query and its replace-on-save, both of which filter on itemType,
 * for image rows.
 */
package com.wellatra.indiana.database.operation;

/**
 * 订单消息的图片（type 为 "2" 的行）
 */
public class OrderMessageImgOperation extends OrderMessageContentOperation {

	@Override
	protected String itemType() {
		return "2";
	}
}
