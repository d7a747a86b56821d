/*
 * Defines the SOAP contract for workflow navigation. It lists the tasks reachable from a given
 * tache (serial, parallel and system variants) and the roles, departments and users that receive a
 * tache. It also finds an event's previous or current flow record, loads a workflow or its initial
 * tache by mark id, and answers boolean checks on whether a tache allows rollback, suspension,
 * urging or recall. Some methods identify taches by id and others by code.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 工作流接口
 * 
 */
@WebService
public interface IEventWorkFlow {

	/**
	 * 获取所有启动类型为串行的工作任务<br>
	 * DF:设计下一步 流转类型为串行 受理，退回时
	 */
	@WebMethod
	public List<WorkTacheInfo> getDfsTaches(
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * 获取所有启动类型为并行的工作任务<br>
	 * DF:设计下一步 流转类型为并行 处理时
	 */
	@WebMethod
	public List<WorkTacheInfo> getDpsTaches(
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * Third variant beside getDfsTaches and getDpsTaches; it takes the same tacheId and returns
	 * the same WorkTacheInfo list.
	 */
	@WebMethod
	public List<WorkTacheInfo> getSysTaches(
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * 获取任务的接收角色
	 * 
	 * @param tacheCode
	 *            当前任务编码
	 * @return List<PmiRole> 接收角色列表
	 */
	@WebMethod
	public List<PmiRole> getReceiveRolesByTacheId(
			@WebParam(name = "tacheCode") String tacheCode);

	/**
	 * 获取任务所对应的区域的接收角色(指定区域)
	 */
	@WebMethod
	public List<PmiRole> getReceiveRolesByTacheAndArea(
			@WebParam(name = "tacheCode") String tacheCode,
			@WebParam(name = "areaId") String areaId);

	/**
	 * 
	 * 根据当前事件流转对象查找出上节点的流转对象
	 */
	@WebMethod
	public EventAcceptFlow getPreviousFlowByTache(
			@WebParam(name = "eventId") String eventId,
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * Variant of getPreviousFlowByTache that takes both the current and the last tache id; note
	 * the short wire names cTacheId and lTacheId.
	 */
	@WebMethod
	public EventAcceptFlow getPreviousFlowByTacheNew(
			@WebParam(name = "eventId") String eventId,
			@WebParam(name = "cTacheId") String currentTacheId,
			@WebParam(name = "lTacheId") String lastTacheId);

	@WebMethod
	public EventAcceptFlow getCurrentFlowByEventId(String eventId);

	/**
	 * Loads the workflow definition identified by a mark id.
	 */
	@WebMethod
	public WorkFlow getWorkFlowByMarkid(String markId);

	/**
	 * Returns the starting tache of the workflow identified by the same mark id used by
	 * getWorkFlowByMarkid.
	 */
	@WebMethod
	public WorkTache getInitialTacheByMarkid(String markId);

	/**
	 * Returns the receive roles for that workflow's initial tache.
	 */
	@WebMethod
	public List<PmiRole> getInitialReceiveRolesByMarkid(String markId);

	/**
	 * Finds a tache by its code within one workflow identified by id.
	 */
	@WebMethod
	public WorkTache getWorkTacheByWorkFlowIdAndTacheCode(
			@WebParam(name = "workFlowId") String workFlowId,
			@WebParam(name = "tacheCode") String tacheCode);

	/**
	 * Same lookup by tache code, but the workflow is reached through an event id.
	 */
	@WebMethod
	public WorkTache getWorkTacheByEventIdAndTacheCode(
			@WebParam(name = "eventId") String eventId,
			@WebParam(name = "tacheCode") String tacheCode);

	/**
	 * The rollback check also needs the event id, whereas the suspend and recall checks decide
	 * from the tache id alone.
	 */
	@WebMethod
	public boolean isTacheCanRollBack(@WebParam(name = "eventId") String eventId,
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * Reports whether the given tache permits suspension.
	 */
	@WebMethod
	public boolean isTacheCanSuspend(@WebParam(name = "tacheId") String tacheId);

	/**
	 * The urgency check pairs the tache id with the code of the tache doing the urging.
	 */
	@WebMethod
	public boolean isTacheCanUrgency(@WebParam(name = "tacheId") String tacheId,
			@WebParam(name = "urgeTacheCode") String urgeTacheCode);

	/**
	 * Reports whether the given tache permits recall.
	 */
	@WebMethod
	public boolean isTacheCanRecall(@WebParam(name = "tacheId") String tacheId);

	/**
	 * 查找出当前任务的下一节点中能设定撤回的任务列表
	 * 除删除事件外的工作任务（EventDelete）
	 * @param flowMarkId 流程标识Id
	 * @return List<WorkTache> 符合条件的任务列表
	 */
	@WebMethod
	public List<WorkTache> getNextTacheIsRecall(
			@WebParam(name = "flowMarkId") String flowMarkId);

	/**
	 * 查找出当前任务的下一节点中能设定是否必要的任务列表
	 * 除撤回外的工作任务（EventUncharge）
	 * @param flowMarkId 流程标识Id
	 */
	@WebMethod
	public List<WorkTache> getNextTacheIsUntread(
			@WebParam(name = "flowMarkId") String flowMarkId);

	/**
	 * 获取任务的接收部门
	 * @param tacheId 当前任务Id
	 * @return 接收部门列表
	 */
	@WebMethod
	public List<PmiDepartment> getReceiveDeptsByTacheId(
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * 获取任务的接收人
	 * @param tacheId 当前任务Id
	 * @return 接收人列表
	 */
	@WebMethod
	public List<PmiUser> getReceiveUsersByTacheId(
			@WebParam(name = "tacheId") String tacheId);

	/**
	 * 获取事件交换中心接收任务的与之对应的角色
	 */
	@WebMethod
	public PmiRole getExchangeEventReceivRole();
}
