/*
 * Generic reply envelope for the mobile interface, set field by field through setters. Until set,
 * success is false, errorCode is 0 and errorMsg and data are null.
 */
package com.evmetix.digitalcity.esb.webservice.rest.um.web.dto;

/**
 * 移动端接口的应答，由 json-lib 按 getter 转成 JSON：{"data":..,"errorCode":..,"errorMsg":..,"success":..}
 */
public class JsonResult<T> {
	private boolean success; // 是否成功
	/**
	 * Keeps the default 0 unless a caller sets it, which makes 0 the value read on success.
	 */
	private int errorCode; // 错误码（失败时为负数）
	private String errorMsg; // 错误信息
	/**
	 * Typed by T, so one envelope class serves every reply payload.
	 */
	private T data; // 成功时的数据

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
