/*
 * Declares two SOAP operations: one returns a newly generated code and the other returns a list of
 * year strings.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService //指明要发布成webservice的类 
public abstract interface IWorkPlanCodeService {
	
	/**
	 * 生成编码
	 * @return String
	 */
	@WebMethod
	public abstract String getNewCode();
	
	@WebMethod
	public abstract List<String> getCodeYears();
}
