/*
 * Names one filter service by display name and id, both plain strings that stay null until set.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class FilterService extends BaseObject {
	// 服务名
	private String serverName;
	// 服务id
	private String serviceId;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

}
