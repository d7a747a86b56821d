/*
 * Declares the SOAP contract for assessment events. It covers save, update and delete by id; paged
 * and unpaged listings filtered by an AssEventInfo sample; listing by task id and fetch by id; a
 * PDA save; assignment; a bulk status update; and fetching attached annexes as a Set. Every method
 * except getAppEvent carries @WebMethod, but getAppEvent is published too, because JAX-WS exposes
 * all methods of an endpoint interface.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssGroupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 事件列表
 */
@WebService
public interface IAssEventService {
	
	/**
	 * 保存
	 * @param assEvent
	 * @return
	 */
	@WebMethod
	public boolean saveAssEvent(@WebParam(name = "assEvent")AssEvent assEvent);
	
	/**
	 * 更新
	 * @param assEvent
	 * @return
	 */
	@WebMethod
	public boolean updateAssEvent(@WebParam(name = "assEvent")AssEvent assEvent);
	
	/**
	 * 删除
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delAssEvent(@WebParam(name = "id")String id);
	
	/**
	 * 查询
	 * @return
	 */
	@WebMethod
	public PageVO<AssEvent> findAssEventList(@WebParam(name = "assEventInfo")AssEventInfo assEventInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	/**
	 * 根据考核任务ID获取事件信息
	 * @param taskId
	 * @return
	 */
	@WebMethod
	public List<AssEventInfo> findAssEventByTaskId(@WebParam(name = "taskId")String taskId);
	/**
	 * 根据记录ID获取一条记录的详情
	 * @param eventId
	 * @return
	 */
	@WebMethod
	public AssEvent getEventInfoById(@WebParam(name = "eventId")String eventId);
	
	/**
	 * Returns an untyped Object[] instead of the boolean that saveAssEvent returns, so the client
	 * must know the element layout the implementing class fills in.
	 */
	@WebMethod
	public Object[] saveAssEventFromPDA(@WebParam(name = "assEvent")AssEvent assEvent);
	
	/**
	 * The filter element is spelled "assEvenInfo", as in getEventListForApp, not "assEventInfo" as
	 * in findAssEventList. Clients must use this exact spelling.
	 */
	@WebMethod
	public List<AssEvent> getAssEventList(@WebParam(name = "assEvenInfo")AssEventInfo assEventInfo);
	
	/**
	 * Uses the same "assEvenInfo" element spelling as getAssEventList.
	 */
	@WebMethod
	public List<AssEvent> getEventListForApp(@WebParam(name = "assEvenInfo")AssEventInfo assEventInfo);
	
	/**
	 * One String "ids" and one int "status" come in the same call, so the String's format is
	 * whatever the implementing class parses.
	 */
	@WebMethod
	public boolean updAppStatus(@WebParam(name = "ids")String ids,@WebParam(name = "status")int status);
	
	/**
	 * 指派事件给考核责任单位（立即指派）
	 * @param assEvent
	 * @return
	 */
	@WebMethod
	public boolean assignedEvent(@WebParam(name = "assEvent") AssEvent assEvent);
	
	/**
	 * 通过事件ID获取相片
	 * @param id
	 * @return
	 */
	@WebMethod
    public Set<UMSystemAnnexe> getAnnexeByEventId(@WebParam(name = "id") String id);
	
	/**
	 * Passes the filter as fifteen scalar elements instead of an AssEventInfo. The Java parameter
	 * uMan binds to the element "up_man", the dates travel as plain strings, and assigned, status,
	 * page and pageSize travel as ints.
	 */
	@WebMethod
	public PageVO<AssEvent> getAssEventListPDA(@WebParam(name = "up_man")String uMan,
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
	
	/**
	 * @param queryInfo
	 * @return
	 */
	public List<AssGroupInfo> getAppEvent(@WebParam(name = "queryInfo")AssGroupInfo queryInfo);
	
	@WebMethod
	public List<AssGroupInfo> testggg();
}
