/*
 * Sync reply holding a return code, the string "0" on success, and a message; the code is text, so
 * compare it with "0", not 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

/**
 * 同步响应状态
 */
public class synResponseStatus {
	/**响应码，成功为0*/
	private String retCode;
	/**响应信息*/
	private String retMessage;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMessage() {
		return retMessage;
	}

	public void setRetMessage(String retMessage) {
		this.retMessage = retMessage;
	}
}
