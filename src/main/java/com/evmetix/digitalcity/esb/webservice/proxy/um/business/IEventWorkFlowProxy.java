package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/**
 * Plain interface. markId identifies a workflow, as getWorkFlowByMarkid shows.
 */
public interface IEventWorkFlowProxy {
	/**
	 * @Description:获取指定工作流中的分发环节
	 * @param markId
	 * @return List<WorkTacheInfo>
	 */
	public List<WorkTacheInfo> getDfsTaches(String markId);
	
	/**
	 * @Description:获取指定工作流中的处置环节
	 * @param markId
	 * @return List<WorkTacheInfo>
	 */
	public List<WorkTacheInfo> getDpsTaches(String markId);
	
	/**
	 * @Description:获取指定工作流中的系统分发环节
	 * @param markId
	 * @return List<WorkTacheInfo>
	 */
	public List<WorkTacheInfo> getSysTaches(String markId);
	
	/**
	 * Looks up roles by tacheId alone. getReceiveRolesByTacheAndArea also takes the event's area.
	 */
	public List<PmiRole> getReceiveRolesByTacheId(String tacheId);
	
	/**
	 * 通过环节的步骤号以及事件的区域获得多个角色集合
	 * 
	 * @param tacheId
	 *            环节的步骤号
	 * @param areaId
	 *            事件的区域
	 * @return
	 */
	public List<PmiRole> getReceiveRolesByTacheAndArea(String tacheId, String areaId);
	/**
	 * Takes no markId; getPreviousFlowByTacheNew takes the workflow markId as well.
	 * IComplaintServiceProxy declares the same signature.
	 */
	EventAcceptFlow getPreviousFlowByTache(String eventId, String startTacheId);
	/**
	 * 根据当前环节的步骤号,获得上一环节（业务中用于回退事件）
	 * @param eventId:事件id
	 * @param startTacheId:当前流程环节id
	 * @param markId:工作流id
	 * @return EventAcceptFlow
	 */
	EventAcceptFlow getPreviousFlowByTacheNew(String eventId, String startTacheId, String markId);
	/**
	 * 通过事件Id,得到当前的流程
	 * 
	 * @param eventId
	 * @return
	 */
	public EventAcceptFlow getCurrentFlowByEventId(String eventId);
	/**
	 * 通过markId获得工作流
	 * 
	 * @param markId
	 * @return
	 */
	public WorkFlow getWorkFlowByMarkid(String markId);
	
	/**
	 * 获得工作流的初始化环节（做判断用,不受区域控制）
	 * 
	 * @param markId
	 * @return
	 */
	public WorkTache getInitialTacheByMarkid(String markId);
	
	/**
	 * 通过工作流的标识获得这个工作流的初始化的角色
	 * 
	 * @param markId
	 * @return
	 */
	public List<PmiRole> getInitialReceiveRolesByMarkid(String markId);
	
	/**
	 * Here the first argument is a workflow id. The next method resolves the tache from an event
	 * id instead, with the same tacheCode.
	 */
	public WorkTache getWorkTacheByWorkFlowIdAndTacheCode(String id, String tacheCode);
	public WorkTache getWorkTacheByEventIdAndTacheCode(String eventId, String tacheCode);
	/**
	 * 判断事件回退的环节是否可被回退
	 * @param markid 事件工作流Id
	 * @param tacheId 要回退的环节Id
	 * @return boolean :true 可被回退
	 */
	public boolean isTacheCanRollBack(String markid,String tacheId);
	/**
	 * 判断事件环节是否可被挂起
	 * @param tacheId 环节Id
	 * @return boolean
	 */
	public boolean isTacheCanSuspend(String tacheId);
	
	/**
	 * 判断事件环节是否可被催办
	 * @param markid 事件工作流Id
	 * @param tacheId 环节Id
	 * @return boolean :true 可被催办
	 */
	public boolean isTacheCanUrgency(String markid,String tacheId);
	/**
	 * 判断事件环节是否可被撤回
	 * @param tacheId 环节Id
	 * @return boolean :true 可被撤回
	 */
	public boolean isTacheCanRecall(String tacheId);
	/**
	 * 获得下一个允许回退撤回的环节 取代原工作流的中的环节撤回的判断
	 * @param tacheid 当前环节
	 * @return
	 */
	public List<WorkTache> getNextTacheIsRecall(String tacheid);
	/**
	 * 获得下一个允许回退不受理的环节 取代原工作流的中的环节不受理的判断
	 * @param tacheid 当前环节
	 * @return
	 */
	public List<WorkTache> getNextTacheIsUntread(String tacheid);
	
	/**
	 * 得到准备接受环节关联的部门集合
	 * @param tacheId :环节id
	 * @return
	 */
	public List<PmiDepartment> getReceiveDeptsByTacheId(String tacheId);

	/**
	 * 得到准备接受环节关联的用户集合
	 * @param tacheId :环节id
	 * @return
	 */
	public List<PmiUser> getReceiveUsersByTacheId(String tacheId);
	
	/**
	 * Takes no arguments and returns a single role, not a list like the other role lookups.
	 */
	public PmiRole getExchangeEventReceivRole();
}
