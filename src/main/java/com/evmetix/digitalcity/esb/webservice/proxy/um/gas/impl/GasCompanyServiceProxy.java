/*
 * Exposes the list of all gas companies to web-service clients by forwarding getAllGasCompany to
 * the same-named method of an injected IGasCompanyService.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gas.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasCompanyServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasCompanyService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasComInfo;

import java.util.List;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           GasCompanyServiceProxy 
 *
 */

public class GasCompanyServiceProxy implements IGasCompanyServiceProxy {
	/**
	 * Must be set through setGasComService before getAllGasCompany is called, or that call throws
	 * a NullPointerException.
	 */
	private IGasCompanyService gasComService ;

	@Override
	public List<GasComInfo> getAllGasCompany() {
		// Returns the delegate's list with no filtering or conversion.
		return gasComService.getAllGasCompany();
	}

	public IGasCompanyService getGasComService() {
		return gasComService;
	}

	public void setGasComService(IGasCompanyService gasComService) {
		this.gasComService = gasComService;
	}

}
