/*
 * Implements IObsCommonServiceProxy by forwarding each call, with its arguments in the same order,
 * to an injected IObsCommonService and returning that result unchanged. Query fragments,
 * parameters, paging values and attachment entities are neither checked nor altered, so query
 * building and validation rest with the delegate. setObsCommonService must be called before any
 * call; otherwise each method throws NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.observer.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsCommonServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.CompanyVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.EventType;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.StreetVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.observer.ObsAlarmSetting;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGroup;

import java.util.List;

public class ObsCommonServiceProxy implements IObsCommonServiceProxy {

	/**
	 * Only state of the proxy, read by every method without a null check.
	 */
	private IObsCommonService obsCommonService;

	/**
	 * where and orderby reach the delegate as raw fragments, so how they are joined into a query
	 * is up to the delegate.
	 */
	@Override
	public VO<Object> findByHQLPage(Class<?> clazz, String where,
			Object[]parames, String orderby, int page, int pageSize) 
	{
		return obsCommonService.findByHQLPage(clazz, where, parames, orderby, page, pageSize);
	}

	/**
	 * Keeps the interface order, with orderby before params, when calling the delegate; it differs
	 * from findByHQLPage.
	 */
	@Override
	public VO<Object> findBySQLPage(String columns, String fromAndWhere,
			String orderby, Object[] params, int page, int pageSize) 
	{
		return obsCommonService.findBySQLPage(columns, fromAndWhere, orderby, params, page, pageSize);
	}

	@Override
	public Object findUnique(String str, Object[] parames) {
		return obsCommonService.findUnique(str, parames);
	}

	@Override
	public Object findBySQLUnique(String columns, String fromAndWhere,
			Object[] params) 
	{
		return obsCommonService.findBySQLUnique(columns, fromAndWhere, params);
	}

	@Override
	public List findBySQLAll(String columns, String fromAndWhere,
			String orderby, Object[] params) 
	{
		return obsCommonService.findBySQLAll(columns, fromAndWhere, orderby, params);
	}

	/**
	 * top goes over in last position, matching the interface parameter published as page.
	 */
	@Override
	public List findBySQLTop(String columns, String fromAndWhere,
			String orderby, Object[] params, int top) 
	{
		return obsCommonService.findBySQLTop(columns, fromAndWhere, orderby, params, top);
	}

	@Override
	public List<StreetVo> findAllStreet() {
		return obsCommonService.findAllStreet();
	}

	/**
	 * Returns the Street entity itself, not the StreetVo that findAllStreet returns.
	 */
	@Override
	public Street getStreetByID(String id) {
		return obsCommonService.getStreetByID(id);
	}

	
	@Override
	public List<CompanyVO> findAllCompany(){
		return obsCommonService.findAllCompany();
	}

	@Override
	public List<EventType> findAllEventType() {
		return obsCommonService.findAllEventType();
	}

	@Override
	public UMSystemAnnexe getAnnexeById(String id) {
		return obsCommonService.getAnnexeById(id);
	}

	/**
	 * A null or empty ids array is not screened here and goes to the delegate as received.
	 */
	@Override
	public List<UMSystemAnnexe> getAnnexes(String[] ids) {
		return obsCommonService.getAnnexes(ids);
	}

	@Override
	public List<District> getDistricts() {
		return obsCommonService.getDistricts();
	}

	@Override
	public List<ObserverWorkGroup> getGroups() {
		return obsCommonService.getGroups();
	}

	@Override
	public List<ObsAlarmSetting> getAlarmSettings() {
		return obsCommonService.getAlarmSettings();
	}

	
	@Override
	public String getCityName() {
		return obsCommonService.getCityName();
	}

	/**
	 * Returns whatever String the delegate produces for the saved annexe; the proxy does not
	 * inspect it.
	 */
	@Override
	public String saveAnnexes(UMSystemAnnexe annexe) {
		return obsCommonService.saveAnnexes(annexe);
	}

	@Override
	public boolean delAnnexes(UMSystemAnnexe annexe) {
		return obsCommonService.delAnnexes(annexe);
	}
	
	
	/**
	 * Returns null until setObsCommonService has been called.
	 */
	public IObsCommonService getObsCommonService() {
		return obsCommonService;
	}

	/**
	 * Injection point; replacing the delegate later redirects every following call.
	 */
	public void setObsCommonService(IObsCommonService obsCommonService) {
		this.obsCommonService = obsCommonService;
	}

	
}
