/*
 * Pairs a RefreshMessageObject with an EaseMessageObject in one Serializable holder. Both start
 * null, and either may be left unset. Serializing an instance needs both referenced types to be
 * Serializable as well.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class MsgAssistResponse implements Serializable {
	private RefreshMessageObject refreshMessageObject;
	private EaseMessageObject easeMessageObject;

	public RefreshMessageObject getRefreshMessageObject() {
		return refreshMessageObject;
	}

	public void setRefreshMessageObject(
			RefreshMessageObject refreshMessageObject) {
		this.refreshMessageObject = refreshMessageObject;
	}

	public EaseMessageObject getEaseMessageObject() {
		return easeMessageObject;
	}

	public void setEaseMessageObject(EaseMessageObject easeMessageObject) {
		this.easeMessageObject = easeMessageObject;
	}

}
