/*
 * Serializable wrapper whose only content is the BillConfig held in data.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class BillConfigResponse implements Serializable {
	
	private BillConfig data;

	public BillConfig getData() {
		return data;
	}

	public void setData(BillConfig data) {
		this.data = data;
	}

}
