/*
 * Carries an operation's outcome: success and network-error flags, a flag about calling the super
 * UI refresh, a message, a code, a result object and optional raw response or error data. Each
 * constructor sets a different subset of fields. Fields left unset keep their defaults: false,
 * false and true for the three flags, and null for everything else. Setters return this, so they
 * can be chained after a constructor, as in new MSG(true, obj).setCode(c).
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class MSG implements Serializable {
	private Boolean isSuccess = false;
	private Boolean isNetworkError = false;
	private Boolean isCallSuperRefreshUI = true;
	private String msg;
	private String code;
	private Object obj;
	private Object targetObj;
	private String responseData;
	private Object errorResponseObj;

	public MSG() {
	}

	public MSG(Boolean isSuccess, String msg) {
		this.isSuccess = isSuccess;
		this.msg = msg;
	}

	/**
	 * Java picks this constructor for any second argument that is not a String; a String goes to
	 * the (Boolean, String) constructor and lands in msg, not obj, unless it is cast to Object.
	 */
	public MSG(Boolean isSuccess, Object obj) {
		this.isSuccess = isSuccess;
		this.obj = obj;
	}

	public MSG(Boolean isSuccess, Object obj, Boolean isCallSuperRefreshUI) {
		this.isSuccess = isSuccess;
		this.obj = obj;
		this.isCallSuperRefreshUI = isCallSuperRefreshUI;
	}

	public MSG(Boolean isSuccess, Boolean isNetworkError, String msg) {
		this.isSuccess = isSuccess;
		this.isNetworkError = isNetworkError;
		this.msg = msg;
	}

	public MSG(Boolean isSuccess, Boolean isNetworkError, Boolean isCallSuperRefreshUI, String msg) {
		this.isSuccess = isSuccess;
		this.isNetworkError = isNetworkError;
		this.isCallSuperRefreshUI = isCallSuperRefreshUI;
		this.msg = msg;
	}

	public MSG(Boolean isSuccess, Boolean isNetworkError, Boolean isCallSuperRefreshUI, String msg, String code) {
		this(isSuccess, isNetworkError, isCallSuperRefreshUI, msg);
		this.code = code;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public MSG setIsCallSuperRefreshUI(Boolean isCallSuperRefreshUI) {
		this.isCallSuperRefreshUI = isCallSuperRefreshUI;
		return this;
	}

	public String getMsg() {
		return msg;
	}

	public String getCode() {
		return code;
	}

	public MSG setCode(String code) {
		this.code = code;
		return this;
	}

	public Object getObj() {
		return obj;
	}

	public Object getTargetObj() {
		return targetObj;
	}

	public MSG setTargetObjSelf(Object targetObj) {
		this.targetObj = targetObj;
		return this;
	}

	public String getResponseData() {
		return responseData;
	}

	public MSG setResponseData(String responseData) {
		this.responseData = responseData;
		return this;
	}

	public Object getErrorResponseObj() {
		return errorResponseObj;
	}

	public MSG setErrorResponseObj(Object errorResponseObj) {
		this.errorResponseObj = errorResponseObj;
		return this;
	}
}
