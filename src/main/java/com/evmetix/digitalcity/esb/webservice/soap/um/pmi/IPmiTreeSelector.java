package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface IPmiTreeSelector {
	/**
	 * 获取组织树
	 * @method getDepartmentTree
	 */
	@WebMethod
	public String getDepartmentTree();
	
	
	/**
	 * 获取应用系统树
	 * @method getApplicationTree
	 */
	@WebMethod
	public String getApplicationTree();

	
	/**
	 * 获取车辆树
	 * @method getCarGPSTree
	 */
	@WebMethod
	public String getCarGPSTree();

}
