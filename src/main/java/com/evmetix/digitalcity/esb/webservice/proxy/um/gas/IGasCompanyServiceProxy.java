package com.evmetix.digitalcity.esb.webservice.proxy.um.gas;

import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebService;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           IGasCompanyServiceProxy 
 *
 */
@WebService
public interface IGasCompanyServiceProxy {
	/**
	 * 描述：获取所有燃气公司接口
	 * @methodName getAllGasCompany
	 * @return List<GasComInfo>
	 */
	@WebMethod
	List<GasComInfo> getAllGasCompany();
	
}
