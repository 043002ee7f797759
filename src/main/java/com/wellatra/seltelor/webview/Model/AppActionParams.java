/*
 * Holds an action type and its key parameters. Both are set through the constructor or the setters
 * and are null otherwise.
 */
package com.wellatra.seltelor.webview.Model;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

/**
 * An action another app asked for, handed to the page once through "appAction".
 */
public class AppActionParams extends BaseObject {

	private String actionType = null;
	/**
	 * An untyped Object, so the parameters can be any value the caller supplies.
	 */
	private Object keyparams = null;

	public AppActionParams(String actionType, Object keyparams) {
		this.actionType = actionType;
		this.keyparams = keyparams;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public Object getKeyparams() {
		return keyparams;
	}

	public void setKeyparams(Object keyparams) {
		this.keyparams = keyparams;
	}
}
