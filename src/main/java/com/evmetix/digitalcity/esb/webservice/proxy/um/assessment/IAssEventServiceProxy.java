/*
 * Declares the JAX-WS contract for assessment events: create, update, delete, single and list
 * lookups, app status changes and assignment. Most operations exchange whole AssEvent or
 * AssEventInfo objects, while getAssEventListPDA flattens its filter into fifteen named scalar
 * parameters. Only that operation names its parameters with @WebParam, and the rest use the
 * default part names arg0, arg1 and so on.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssEvent;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssEventServiceProxy {
	@WebMethod
	public boolean  saveAssEvent(AssEvent assEvent);
	
	@WebMethod
	public boolean updateAssEvent(AssEvent AssEvent);
	
	@WebMethod
	public boolean delAssEvent(String id);
	
	/**
	 * By default naming, the filter, page and pageSize travel as arg0, arg1 and arg2.
	 */
	@WebMethod
	public PageVO<AssEvent> findAssEventList(AssEventInfo assEvent, int page, int pageSize);
	
	@WebMethod
	public List<AssEventInfo>  findAssEventByTaskId(String taskId);
	
	@WebMethod
	public AssEvent getEventInfoById(String id);
	
	
	/**
	 * Returns an untyped Object[] rather than a boolean, so the layout of its elements is fixed
	 * only by the implementation.
	 */
	@WebMethod
	public Object[] saveAssEventFromPDA(AssEvent assEvent);
	
	@WebMethod
	public List<AssEvent> getAssEventList(AssEventInfo assEventInfo);
			
	@WebMethod
	public List<AssEvent> getEventListForApp(AssEventInfo assEvent);
			
	/**
	 * id and status arrive as arg0 and arg1, and status is a bare int whose accepted values this
	 * signature does not limit.
	 */
	@WebMethod
	public boolean updAppStatus(String id,int status);
	
	
	@WebMethod
	public  boolean assignedEvent(AssEvent assEvent);
	
	/**
	 * Dates travel as strings, so their format is agreed with the implementation rather than
	 * checked by type, and assigned and status are plain ints.
	 */
	@WebMethod
	public PageVO<AssEvent> getAssEventListPDA(
			@WebParam(name = "up_man")String up_man,
			@WebParam(name = "assTask")String assTask,
			@WebParam(name = "assigned")int assigned,
			@WebParam(name = "assEventSClass")String assEventSClass,
            @WebParam(name = "assEventBClass")String assEventBClass,
            @WebParam(name = "assContent")String assContent,
            @WebParam(name = "assType")String assType,
            @WebParam(name = "district")String district,
            @WebParam(name = "street")String street,
            @WebParam(name = "community")String community,
            @WebParam(name = "status")int status,
            @WebParam(name = "startDate")String startDate,
            @WebParam(name = "endDate")String endDate,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);


	
}
