/*
 * Forwards assessment event operations to an injected IAssEventService and returns each result
 * unchanged, covering save, update, delete, paged and unpaged lists, assignment, and the calls for
 * PDA and app clients. The one field is the only state; setAssEventService must set it before any
 * call, or a NullPointerException results. getAssEventListPDA carries @WebMethod and @WebParam
 * annotations, which under JAX-WS fix the published operation and its parameter element names.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssEventServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssEvent;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

public class AssEventServiceProxy implements IAssEventServiceProxy {
	/**
	 * Shared delegate for every method; it is written only by setAssEventService.
	 */
	private IAssEventService assEventService;
	
	@Override
	public boolean saveAssEvent(AssEvent assEvent) {
		return assEventService.saveAssEvent(assEvent);
	}

	@Override
	public boolean updateAssEvent(AssEvent assEvent) {
		return assEventService.updateAssEvent(assEvent);
	}

	@Override
	public boolean delAssEvent(String id) {
		return assEventService.delAssEvent(id);
	}

	@Override
	public PageVO<AssEvent> findAssEventList(AssEventInfo assEventInfo, int pageNo,
			int pageSize) {
		return assEventService.findAssEventList(assEventInfo, pageNo, pageSize);
	}

	@Override
	public List<AssEventInfo> findAssEventByTaskId(String taskId) {
		return assEventService.findAssEventByTaskId(taskId);
	}

	@Override
	public AssEvent getEventInfoById(String id) {
		return assEventService.getEventInfoById(id);
	}

	@Override
	public Object[] saveAssEventFromPDA(AssEvent assEvent) {
		return assEventService.saveAssEventFromPDA(assEvent);
	}

	@Override
	public List<AssEvent> getAssEventList(AssEventInfo assEventInfo) {
		return assEventService.getAssEventList(assEventInfo);
	}

	@Override
	public List<AssEvent> getEventListForApp(AssEventInfo assEventInfo) {
		return assEventService.getEventListForApp(assEventInfo);
	}

	@Override
	public boolean updAppStatus(String ids, int app_status) {
		return assEventService.updAppStatus(ids, app_status);
	}

	@Override
	public boolean assignedEvent(AssEvent assEvent) {
		return assEventService.assignedEvent(assEvent);
	}

	public IAssEventService getAssEventService() {
		return assEventService;
	}

	public void setAssEventService(IAssEventService assEventService) {
		this.assEventService = assEventService;
	}

	/**
	 * Under JAX-WS the name attributes, such as up_man and assTask, are the element names clients
	 * send, so renaming a Java parameter is harmless but changing a name attribute alters the
	 * contract.
	 */
	@Override
	@WebMethod
	public PageVO<AssEvent> getAssEventListPDA(
			@WebParam(name = "up_man") String up_man,
			@WebParam(name = "assTask") String assTask, 
			@WebParam(name = "assigned") int assigned,
			@WebParam(name = "assEventSClass") String assEventSClass, 
			@WebParam(name = "assEventBClass") String assEventBClass,
			@WebParam(name = "assContent") String assContent, 
			@WebParam(name = "assType") String assType, 
			@WebParam(name = "district") String district, 
			@WebParam(name = "street") String street,
			@WebParam(name = "community") String community, 
			@WebParam(name = "status") int status, 
			@WebParam(name = "startDate") String startDate, 
			@WebParam(name = "endDate") String endDate,
			@WebParam(name = "page") int page, 
			@WebParam(name = "pageSize") int pageSize) {
		// All fifteen arguments are forwarded by position in their declared order; many neighbours
		// are Strings, so reordering them would still compile but would mix up filters such as
		// district, street and community.
		return assEventService.getAssEventListPDA(up_man, assTask, assigned, assEventSClass, 
				assEventBClass, assContent, assType, district, street, community, status, startDate, endDate, page, pageSize);
	}


	
}
