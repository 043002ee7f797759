/*
 * Extends BaseEntities with status and createTime strings; only status has a getter.
 */
package com.wellatra.indiana.entities;

public class CusServiceActiveSessions extends BaseEntities {
	private String status;// 客服当前显示的状态
	private String createTime;//创建时间

	public String getStatus() {
		return status;
	}
}
