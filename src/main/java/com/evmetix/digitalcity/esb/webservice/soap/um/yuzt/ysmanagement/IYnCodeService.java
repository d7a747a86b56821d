/*
 * Declares a two-operation SOAP contract: one generates a new accept code as a string, and the
 * other lists the accept-code years as strings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface IYnCodeService {

	/**
	 * 生成新的暂存单编码
	 */
	@WebMethod
	public String getNewAcceptCode();

	/**
	 * 返回所有年度
	 */
	@WebMethod
	public List<String> getAcceptCodeYears();

}
