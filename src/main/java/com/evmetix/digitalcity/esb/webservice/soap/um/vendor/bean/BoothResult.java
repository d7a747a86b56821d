/*
 * Result of saving a stall application: a success flag, a message, and the ids of the application
 * and the vendor plus the vendor code. success is a primitive that defaults to false, so a result
 * whose flag was never set reads as a failure.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

/**
 * 摊位申请保存结果
 */
public class BoothResult {
	private boolean success;
	private String msg;
	private String apId;//摊位申请id
	private String pdId;//摊贩id
	private String pdCode;//摊贩编号
	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getApId() {
		return apId;
	}
	public void setApId(String apId) {
		this.apId = apId;
	}
	public String getPdId() {
		return pdId;
	}
	public void setPdId(String pdId) {
		this.pdId = pdId;
	}
	public String getPdCode() {
		return pdCode;
	}
	public void setPdCode(String pdCode) {
		this.pdCode = pdCode;
	}
}
