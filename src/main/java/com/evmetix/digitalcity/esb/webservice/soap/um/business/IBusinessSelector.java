package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * EJB选择器webservice接口 
 *
 */

@WebService
public interface IBusinessSelector {
	
	/**
	 * 获取TreeNodeBO xml树
	 */
	@WebMethod
	public String buildTreeXmlStr(); 
}
