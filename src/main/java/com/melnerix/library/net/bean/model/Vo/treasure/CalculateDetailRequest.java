/*
 * Request object carrying one long periodsId, marked with the BeanName value getCalculateDetail.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

@BeanName("getCalculateDetail")
public class CalculateDetailRequest extends BaseObject {
	
	/**
	 * A primitive long, so it reads 0 rather than null when never set.
	 */
	private long periodsId;

	public long getPeriodsId() {
		return periodsId;
	}

	public void setPeriodsId(long periodsId) {
		this.periodsId = periodsId;
	}
	
}
