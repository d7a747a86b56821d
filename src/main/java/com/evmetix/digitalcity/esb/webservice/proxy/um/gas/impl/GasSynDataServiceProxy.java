/*
 * Triggers the gas system's data syncs for gas companies, liquefied petroleum gas source plants
 * and transport vehicles by forwarding each call to the same-named method of an injected
 * IGasSynDataService and returning its result.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.gas.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSynDataServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSynDataService;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName           GasSynDataServiceProxy 
 *
 */
public class GasSynDataServiceProxy implements IGasSynDataServiceProxy {
	/**
	 * Shared by all three sync methods; it must be injected through setGasSynDataService first, or
	 * each of them throws a NullPointerException.
	 */
	private IGasSynDataService gasSynDataService;

	/**
	 * (非 Javadoc) <p>Title: synGasCompanyData</p>
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSynDataServiceProxy#synGasCompanyData()
	 */
	@Override
	public boolean synGasCompanyData() {
		// The delegate's result is handed straight back as the sync outcome.
		return gasSynDataService.synGasCompanyData();
	}
	/**
	 * (非 Javadoc) <p>Title: sysnYnYsqyDatas</p>
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSynDataServiceProxy#sysnYnYsqyDatas()
	 */
	@Override
	public Boolean sysnYnYsqyDatas() {
		// Declared as a boxed Boolean, unlike synGasCompanyData, so callers unboxing the result
		// must allow for null.
		return gasSynDataService.sysnYnYsqyDatas();
	}
	/**
	 * (非 Javadoc) <p>Title: sysnYnCarDatas</p>
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSynDataServiceProxy#sysnYnCarDatas()
	 */
	@Override
	public Boolean sysnYnCarDatas() {
		return gasSynDataService.sysnYnCarDatas();
	}
	public IGasSynDataService getGasSynDataService() {
		return gasSynDataService;
	}

	public void setGasSynDataService(IGasSynDataService gasSynDataService) {
		this.gasSynDataService = gasSynDataService;
	}
	
}
