/*
 * SOAP contract with a single operation that returns a tree serialized as an XML string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface ISanitationTree {
	
	/**
	 * 构建树
	 * 
	 * @return 树Xml字符串
	 */
	@WebMethod
	public String buildTreeXmlStr();
}
