package com.evmetix.digitalcity.esb.webservice.soap.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPmiWorkFlow {
	/**
	 * 保存流程
	 * @param 	workFlow 流程
	 * @return 	是否操作成功
	 */
	@WebMethod
	boolean saveWorkFlow(@WebParam(name="workflow")WorkFlow workFlow);
	
	/**
	 * 修改流程
	 * @param 	workFlow 流程
	 * @return 	是否操作成功
	 */
	@WebMethod
	boolean updateWorkFlow(@WebParam(name="workflow")WorkFlow workFlow,
			               @WebParam(name="oldFlowId")String oldFlowId);
	
	/**
	 * 根据流程ID获取流程
	 * @param 	id 流程ID
	 * @return 	流程
	 */
	@WebMethod
	WorkFlow getWorkFlowById(@WebParam(name="id")String id);
	
	/**
	 * 根据流程ID复制流程
	 * @param 	id 流程ID
	 * @return 	流程
	 */
	@WebMethod
	WorkFlow copyWorkFlowById(@WebParam(name="id")String id);
	
	/**
	 * 根据流程ID删除流程
	 * @param 	workIds 流程ID
	 * @return 	是否操作成功
	 */
	@WebMethod
	boolean deleteWorkFlowByIds(@WebParam(name="ids")String[] workIds);
	
	/**
	 * 根据查询条件分页查询流程
	 * @param 	dpt_id      流程所属部门ID
	 * @param 	name        流程名称
	 * @param 	status      流程状态
	 * @param 	currentNum  当前页
	 * @param 	pageSize    页记录数
	 * @return  VO
	 */
	@WebMethod
	VO<WorkFlow> findWorkFlowList(
			@WebParam(name="dptId"    )String  dpt_id,
			@WebParam(name="name"     )String  name,
			@WebParam(name="status"   )int     status,
			@WebParam(name="page"     )int     currentNum,
			@WebParam(name="pageSize" )int     pageSize);
	
	/**
	 * 保存或修改节点
	 * @param 	tache      保存或者修改的节点
	 * @param 	userId     当前登录用户ID
	 * @param 	departments 选择的节点
	 * @param 	postTypes  选择的节点类别
	 * @param 	postNodes  选择的岗位
	 * @param 	userNodes  选择的用户
	 * @param 	departmentNodes  选择的部门
	 * @param 	publicRoleNode  选择的公共角色
	 * @param 	uid        节点ID
	 * @return boolean
	 */
	@WebMethod
	boolean saveOrUpdateWorkTache(
			@WebParam(name="tache"           )WorkTache tache, 
			@WebParam(name="operationUserId" )String userId, 
			@WebParam(name="t_df"            )String departments, 
			@WebParam(name="t_dp"            )String postTypes, 
			@WebParam(name="t_sys"           )String postNodes, 
			@WebParam(name="t_dep"           )String userNodes, 
			@WebParam(name="t_user"          )String departmentNodes, 
			@WebParam(name="t_role"          )String publicRoleNode, 
			@WebParam(name="spit_str"        )String uid);
	
	/**
	 * 根据节点ID获取节点
	 * @param 	id 节点ID
	 * @return WorkTache
	 */
	@WebMethod
	WorkTache getWorkTacheById(@WebParam(name="id")String id);
	
	/**
	 * 根据节点ID删除节点
	 * @param 	workTacheIds 节点ID
	 * @return 	是否操作成功
	 */
	@WebMethod
	boolean deleteWorkTacheByIds(@WebParam(name="ids")String[] workTacheIds);
	
	/**
	 * 根据查询条件分页查询节点
	 * @param 	wf_id 	 所属流程id
	 * @param 	name 	 节点名称
	 * @param 	code 	 节点编号
	 * @param 	status 	 节点状态
	 * @param 	type 	 节点关联
	 * @param 	currentNum    当前页
	 * @param 	pageSize 页记录数
	 * @return  VO
	 */
	@WebMethod
	VO<WorkTache> findWorkTacheList(
			@WebParam(name="wfId"     )String  wf_id,
			@WebParam(name="name"     )String  name,
			@WebParam(name="code"     )String  code,
			@WebParam(name="status"   )int     status,
			@WebParam(name="type"     )int     type,
			@WebParam(name="page"     )int     currentNum,
			@WebParam(name="pageSize" )int     pageSize);
	
	
	/**
	 * 获取节点json数据设置到前台
	 * @method getAjaxWorkTacheByIds
	 */
	@WebMethod
	List<Object[]> getAjaxWorkTacheByIds(@WebParam(name="ids")String[] ids);
	
	
	
	/**
	 * 保存节点
	 * @param 	tache 节点
	 */
	@WebMethod
	String saveTache(@WebParam(name="tache")WorkTache tache);
	
	
	/**
	 * 修改节点
	 * @param 	tache 节点
	 * @return 	是否操作成功
	 */
	@WebMethod
	boolean updateTache(@WebParam(name="tache")WorkTache tache);
	
	
	
	
	/**
	 * 清除所有流程副本
	 * @method cleanCopyWorkFlow
	 */
	@WebMethod
	void cleanCopyWorkFlow();
	
	
}
