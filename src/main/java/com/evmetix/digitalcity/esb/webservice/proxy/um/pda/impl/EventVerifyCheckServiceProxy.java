/*
 * Implements IEventVerifyCheckServiceProxy by forwarding every call unchanged to an
 * IEventVerifyCheckService and returning its result. This includes the generic SQL and HQL query,
 * save, update and delete methods that come with IKDUMCommonService. The target is injected
 * through setEventVerifyCheckService and must be set before any call, or the field dereference
 * throws NullPointerException. Nothing is cached, filtered or converted here, so query strings,
 * parameter arrays and paging info reach the service exactly as passed.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pda.impl;

import com.evmetix.digitalcity.esb.common.page.StdPageInfo;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IEventVerifyCheckServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.VerifyAndCheckInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IEventVerifyCheckService;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

public class EventVerifyCheckServiceProxy implements IEventVerifyCheckServiceProxy {

	/**
	 * The only state; every method reads it without a null check.
	 */
	private IEventVerifyCheckService eventVerifyCheckService;
	
	/**
	 * The column, from, where and order fragments and the parameter array are forwarded as
	 * separate pieces; no statement is built in this class.
	 */
	@Override
	public List<Object[]> findBySQLPage(String selectcolumn, String fromimplement, String where, String orderImplement,Object[] param, StdPageInfo pageinfo){
		return eventVerifyCheckService.findBySQLPage(selectcolumn, fromimplement, where, orderImplement, param, pageinfo);
	}

    public List<Object[]> findByHQLPage(Class<?> objectClass,String where,Object[] param,String orderImplement, StdPageInfo pageinfo){
    	return eventVerifyCheckService.findByHQLPage(objectClass, where, param, orderImplement, pageinfo);
    }

    public Object findByHQLUnique(String hqlstr, Object[] param){
    	return eventVerifyCheckService.findByHQLUnique(hqlstr, param);
    }

    /**
     * Returns a raw List, so callers must cast the element type themselves.
     */
    public List findByHQLAll(String hqlstr, Object[] param){
    	return eventVerifyCheckService.findByHQLAll(hqlstr, param);
    }

    public Object findBySQLUnique(String columns, String sqlstr,String where, Object[] param){
    	return eventVerifyCheckService.findBySQLUnique(columns, sqlstr, where, param);
    }

    
    public List findBySQLAll(String columns, String sqlstr,String where, String orderby, Object[] param){
    	return eventVerifyCheckService.findBySQLAll(columns, sqlstr, where, orderby, param);
    }

    public boolean save(Object entity){
    	return eventVerifyCheckService.save(entity);
    }

    public boolean update(Object entity){
    	return eventVerifyCheckService.update(entity);
    }	
    
    /**
     * isRaw is passed through untouched; its effect is decided by the service.
     */
    public boolean delete(Object obejct,boolean isRaw)
    {
    	return eventVerifyCheckService.delete(obejct, isRaw);
    }
    
    public boolean deleteBySql(String tableName,String ids,boolean safe)
    {
    	return eventVerifyCheckService.deleteBySql(tableName, ids, safe);
    }
    
    public EventAcceptFlow getFlowForFreqWords(String flowId) {
    	return eventVerifyCheckService.getFlowForFreqWords(flowId);
    }
	public PageVO<VerifyAndCheckInfo> findVerifyAndCheckByPage(
			EventQueryInfo queryInfo, int pIndex, int pSize) {
		return eventVerifyCheckService.findVerifyAndCheckByPage(queryInfo, pIndex, pSize);
	}
	/**
	 * The interface names the last parameter opinion; here it is content, and it reaches the
	 * service unchanged in the same position.
	 */
	public void reSendObserver(PmiUser user, String flowId, String obIds,
			String content) {
		eventVerifyCheckService.reSendObserver(user, flowId, obIds, content);
		
	}
	public IEventVerifyCheckService getEventVerifyCheckService() {
		return eventVerifyCheckService;
	}

	public void setEventVerifyCheckService(
			IEventVerifyCheckService eventVerifyCheckService) {
		this.eventVerifyCheckService = eventVerifyCheckService;
	}

	@Override
	public List<VerifyAndCheckInfo> exportEvent(String[] flowIds,
			EventQueryInfo queryInfo) {
		return eventVerifyCheckService.exportEvent(flowIds, queryInfo);
	}

}
