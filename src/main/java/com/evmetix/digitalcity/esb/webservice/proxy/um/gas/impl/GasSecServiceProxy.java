package com.evmetix.digitalcity.esb.webservice.proxy.um.gas.impl;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasSecCheService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.SecurityCheInfo;

import java.util.List;

/**
 * <h2>功能模块说明：</h2>
 * <p>查询燃气综合管理对接业务获取接口</p>
 * @ClassName          GasSecServiceProxy  
 *
 */


public class GasSecServiceProxy implements IGasSecServiceProxy {
	/**
	 * Single backing service for every method in this class. It is injected through
	 * setGasSecService and null until then, so any call before wiring throws NullPointerException.
	 */
	private IGasSecCheService gasSecService ;
	/**
	 * (非 Javadoc) <p>Title: getGasSecInfoById</p>
	 * @param id
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#getGasSecInfoById(java.lang.String)
	 */
	@Override
	public SecurityCheInfo getGasSecInfoById(String id) {
		// The id passes straight through; a missing record is handled by the backing service, not
		// here.
		return gasSecService.getGasSecInfoById(id);
	}

	/**
	 * (非 Javadoc) <p>Title: saveGasSec</p>
	 * @param comId
	 * @param secFac
	 * @param fac_type
	 * @param pmiDeptId
	 * @param manId
	 * @param itemId
	 * @param discript
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#saveGasSec(java.lang.String, java.lang.String, int, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public Object[] saveGasSec(String comId, String secFac, int fac_type,
			String pmiDeptId, String manId, String itemId, String discript) {
		// Arguments are passed by position, so this order must match saveGasSecForPDA. Swapping
		// two of the String ids would still compile but send the wrong data.
		return gasSecService.saveGasSecForPDA(comId, secFac, fac_type, pmiDeptId, manId,itemId,discript);
	}

	/**
	 * (非 Javadoc) <p>Title: saveSecRes</p>
	 * @param secId
	 * @param itemId
	 * @param cheResult
	 * @param result
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#saveSecRes(java.lang.String, java.lang.String, java.lang.String, int,java.lang.String)
	 */
	@Override
	public Object[] saveSecRes(String secId, String itemId, String cheResult,
			int result,String manId) {
		// Passes secId, itemId, cheResult and result to the PDA variant, in that order.
		return gasSecService.saveSecResForPDA(secId, itemId, cheResult, result);
	}

	/**
	 * (非 Javadoc) <p>Title: updateSecDis</p>
	 * @param secId
	 * @param discript
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#updateSecDis(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean updateSecDis(String secId, String discript) {
		// The boolean comes straight from the backing service; this proxy adds no retry or
		// fallback.
		return gasSecService.updateSecDisForPDA(secId, discript);
	}

	/**
	 * Getter paired with the setter below for bean-style injection.
	 */
	public IGasSecCheService getGasSecService() {
		return gasSecService;
	}

	/**
	 * Replacing the service here redirects every later call in this class.
	 */
	public void setGasSecService(IGasSecCheService gasSecService) {
		this.gasSecService = gasSecService;
	}

	/**
	 * (非 Javadoc) <p>Title: getGasFacTypeList</p>
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#getGasFacTypeList()
	 */
	@Override
	public List<Element> getGasFacTypeList() {
		// Fetched from the backing service on each call; nothing is cached here.
		return gasSecService.getGasFacTypeList();

	}

	/**
	 * (非 Javadoc) <p>Title: updGasSec</p>
	 * @param comId
	 * @param secFac
	 * @param fac_type
	 * @param pmiDeptId
	 * @param manId
	 * @param itemId
	 * @param discript
	 * @param id
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#updGasSec(java.lang.String, java.lang.String, int, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public Object[] updGasSec(String comId, String secFac, int fac_type,
			String pmiDeptId, String manId, String itemId, String discript,
			String id) {
		// id goes last, after the same seven fields in the same order as saveGasSec. Keep both
		// signatures aligned with their PDA counterparts.
		return gasSecService.updGasSecForPDA(comId, secFac, fac_type, pmiDeptId, manId, itemId, discript, id);
	}

	/**
	 * (非 Javadoc) <p>Title: updSecRes</p>
	 * @param secId
	 * @param itemId
	 * @param cheResult
	 * @param result
	 * @param manId
	 * @param id
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.proxy.um.gas.IGasSecServiceProxy#updSecRes(java.lang.String, java.lang.String, java.lang.String, int, java.lang.String, java.lang.String)
	 */
	@Override
	public Object[] updSecRes(String secId, String itemId, String cheResult,
			int result, String manId, String id) {
		 // Passes secId, itemId, cheResult, result and id to the PDA update, in that order.
		 return gasSecService.updSecResForPDA(secId, itemId, cheResult, result, id);
	}



}
