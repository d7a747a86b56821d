/*
 * Declares the special-case task support used while an event is being handled. It provides the
 * candidate handling-department list for the current task and the subordinate-dispatch department
 * list, both as ChuLiInfo items. It also provides the default observers for verify or check tasks,
 * the users of a department, every sub-department under a parent, a lightweight event lookup and
 * the event's history of disposal-type changes. Department selection can flow from
 * getAllDeptByParentId into getAllUserByDeptID to choose a handler.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ChuLiInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.ObserverBean;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventChgTime;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 工作流中特殊任务逻辑的处理。
 * 
 * 其中的逻辑全部由业务判断来的，如果业务逻辑更改，该逻辑可能也要更改.
 * 
 */

@WebService
public interface ISpecialTacheSupportService {
	
	/**
	 * 获取当前处理任务的待选处理部门（环节名称）列表,通用。用于JS方面。
	 * 主要处理逻辑有二：
	 * 一：如果之前有部门处理过并回退到当前处理任务时，处理时默认选择上次处理部门。
	 * 二：如果当前处理任务为协办会商，则当前处理时，默认为不选择。
	 * 
	 * 参数queryType为select查询类型，“1”表示查询出所有的部门列表，“2”表示领导指定时，只查询本部门科室课时，“3”表示查询领导科室之上的列表，“4”表示课时系班局（没有系班局）
	 * 无限制条件时，统一置为空串“”或null。 如果部门限制，areaId则传为null。否则areaId当前部门监测区域ID。
	 * 
	 * 注意，返回的集合中包含一个“当前部门”（废弃）
	 * */
	@WebMethod
	public List<ChuLiInfo> getChuLiTacheList(@WebParam(name = "eventId") String eventId, @WebParam(name = "eventSmallClassId") String eventSmallClassId,
			@WebParam(name = "queryType") String queryType,  //查询条件字串
	        @WebParam(name = "deptName") String deptName,
			@WebParam(name = "areaId") String areaId);
	
	/**
	 * 如果当前处理任务为给下属派遣任务（环节），则该任务处理时的所有子部门及部门列表。
	 * 特殊逻辑：如果该事件的小类名字为“非法占道、出店经营、无证摊贩”的话，		 
	 *         该任务处理时的所有子部门只有 区指挥部和其下属的下级部门列表，其它情况为所有下属部门。
	 * 特殊逻辑：如果该事件的大类名字为“其他”的话, 该任务处理时的所有子部门只有 区指挥部、监督室和其下属的下级部门列表，其它情况为所有下属部门。
	 * 
	 * */
	@WebMethod
	public List<ChuLiInfo> getPaiQianXiaShuTacheList(@WebParam(name = "eventId") String eventId, 
			@WebParam(name = "eventSmallClassId") String eventSmallClassId,
			@WebParam(name = "parentDeptId") String parentDeptId);

	/**
	 * Verify:审核通过或审核不通过任务
	 * Checkroom:指挥室核查（区木樨园指挥室核查）
	 * Chairman:木樨园指挥部值班领导审批
	 * 获取任务处理人的默认观察员
	 */
	@WebMethod
	public List<ObserverBean> getDefaultObserverForVerifyOrCheck(@WebParam(name = "eventId") String eventId);
	
	/**
	 * 根据deptId查询部门下的用户
	 * @param deptId 当前任务处理人所在部门Id
	 */
	@WebMethod
	public List<PmiUser> getAllUserByDeptID(@WebParam(name = "deptId") String deptId);
	
	/**
	 * 获取所有下属所有子部门
	 */
	@WebMethod
	public List<PmiDepartment> getAllDeptByParentId(@WebParam(name = "parentDeptId") String parentDeptId);
	
	/**
	 * Returns the Event for an id through this service's own lookup rather than through the event
	 * info service.
	 */
	@WebMethod
	public Event getSimpleEventInfoById(@WebParam(name = "eventId") String eventId); 
	
	/**
	 * 获取事件的所有处理类型记录
	 * @param eventId
	 */
	@WebMethod
	public List<EventChgTime> getAllDisposeTypeByEventId(@WebParam(name = "eventId") String eventId);
	
}
