/*
 * Exposes the gas system's consumables list to web-service clients by forwarding getItemList to
 * the getItemListForPDA method of an injected IGasCommService.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gas.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasCommServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasItemInfo;

import java.util.List;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           GasCommServiceProxy 
 *
 */
public class GasCommServiceProxy implements IGasCommServiceProxy {
	/**
	 * Filled only through setGasCommService, so it must be injected before getItemList runs, or
	 * that call throws a NullPointerException.
	 */
	private IGasCommService gasCommService;
	@Override
	public List<GasItemInfo> getItemList() {
		// The delegate's list goes back to the caller as is.
		return gasCommService.getItemListForPDA();
	}
	public IGasCommService getGasCommService() {
		return gasCommService;
	}
	public void setGasCommService(IGasCommService gasCommService) {
		this.gasCommService = gasCommService;
	}
	
	
}
