package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebParam;

public interface IWorkFlowService {
	/**
	 * 获得方向为不分先后的多个目标节点
	 * @param tacheId	指定节点id
	 * @return
	 */
	public List<WorkTache> getDfsTaches(@WebParam(name="tacheId")String tacheId);

	/**
	 * 通过任务节点 获得该节点的的接收角色
	 * @return
	 */
	public List<PmiRole> getReceiveRolesByTacheId(@WebParam(name="tacheId")String tacheId);

	/**
	 * 当前流程受理对象、任务,查询前一次审核流程
	 * 
	 * @param object
	 * @param objectId
	 * @param tacheId
	 * @return
	 */
	public VdAcceptFlow getPreviousFlowByTache(@WebParam(name="object")String object, @WebParam(name="objectId")String objectId, @WebParam(name="tacheId")String tacheId);
	
	/**
	 * 根据marki获取流程定义表的一条记录，只需要返回定义表对象，不需要定义信息类（extend表）
	 * @param markid
	 * @return
	 */
	public WorkFlow getWorkFlowByMarkid(String markid);

	/**
	 * 根据业务的标记获取流程的初始任务节点
	 * 
	 * @param markid
	 * @return
	 */
	public WorkTache getInitialTacheByMarkid(String markid);
	
	/**
	 * 根据业务的标记获取流程的初始节点的接收角色保留一个
	 * @param markid
	 * @return
	 */
	public List<PmiRole> getInitialReceiveRolesByMarkid(String markid);
	

}
