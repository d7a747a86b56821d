package com.evmetix.digitalcity.esb.webservice.proxy.um.gas;

import javax.jws.WebService;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           IGasSynDataServiceProxy 
 *
 */
@WebService
public interface IGasSynDataServiceProxy {
	
	/**
	 * 描述：燃气系统同步燃气公司数据接口
	 * @methodName synGasCompanyData
	 * @return boolean
	 */
	boolean synGasCompanyData();
	
	/**
	 * 描述：燃气系统同步液化石油气气源厂数据接口
	 * @methodName sysnYnYsqyDatas
	 * @return Boolean
	 */
	Boolean sysnYnYsqyDatas();
	
	/**
	 * 描述：燃气系统同步液化石油气运输车数据接口
	 * @methodName sysnYnCarDatas
	 * @return Boolean
	 */
	Boolean sysnYnCarDatas();
}
