/*
 * Holds the response status of a remote synchronization reply; SynUtil.synData1 results are cast
 * to this type.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.syn;

public class synResult {
	/**响应结果，成功返回0，失败返回错误信息*/
	private synResponseStatus ResponseStatus;

	public synResponseStatus getResponseStatus() {
		return ResponseStatus;
	}

	public void setResponseStatus(synResponseStatus responseStatus) {
		ResponseStatus = responseStatus;
	}
	
	
}
