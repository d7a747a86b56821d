package com.evmetix.digitalcity.esb.webservice.proxy.um.pmi;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/** 
 * @描述: 事件管理系统 流程Service接口
 */
public interface IPmiWorkFlowProxy {
	
	/**
	 * @描述:	保存流程
	 * @param w 流程实体
	 * @return
	 */
	boolean saveWorkFlow(WorkFlow w);

	/**
	 * @描述:	更新流程
	 * @param w 流程实体
	 * @param userId 用户id
	 * @return boolean
	 */
	boolean updateWorkFlow(WorkFlow w, String userId);
	
	/**
	 * @描述:	根据ID获取流程
	 * @param id 流程id
	 * @return
	 */
	WorkFlow getWorkFlowById(String id);
	
	/**
	 * Copies the flow with the given id and returns the copy. The interface also declares
	 * cleanCopyWorkFlow for clearing copied flows, so callers that create copies should know it
	 * exists.
	 */
	WorkFlow copyWorkFlowById(String id);

	/**
	 * @描述:	根据ID删除流程
	 * @return
	 */
	boolean deleteWorkFlowByIds(String[] ids);
	
	
	/**
	 * @描述:	获取流程列表
	 * @param name 流程名称
	 * @param code 流程编码
	 * @param pn 第几页
	 * @param ps 页大小
	 * @param orderType 排序类型
	 * @return
	 */
	VO<WorkFlow> findWorkFlowList(String name, String code, int pn, int ps,
			int orderType);
	
	/**
	 * @描述:	保存或更新工作环节
	 * @param tache tache
	 * @param name 环节名称
	 * @param code 环节编码
	 * @param flowId 流程id
	 * @param roleId 角色id
	 * @param workTacheId 环节id
	 * @param workflowDesc 流程描述
	 * @param orders 排序
	 * @param userId 用户id
	 * @return boolean
	 */
	boolean saveOrUpdateWorkTache(WorkTache tache, String name, String code,
			String flowId, String roleId, String workTacheId,
			String workflowDesc, String orders, String userId);
	
	/**
	 * @描述:	根据id 查询环节
	 * @param id 环节id
	 * @return WorkTache
	 */
	WorkTache getWorkTacheById(String id);
	
	/**
	 * @描述:	根据id 删除环节
	 * @param ids
	 * @return boolean
	 */
	boolean deleteWorkTacheByIds(String[] ids);
	
	/**
	 * @描述:	分页查询工作环节列表
	 * @param name 环节名称
	 * @param code 环节编码
	 * @param flowId 流程Id
	 * @param pn 第几页
	 * @param ps 页大小
	 * @param orders 排序
	 * @param orderType 排序类型
	 * @return
	 */
	VO<WorkTache> findWorkTacheList(String name, String code, String flowId,
			int pn, int ps, int orders, int orderType);
	
	/**
	 * @描述:	获取流程及其环节列表，供页面Ajax级联查询操作
	 * @param ids 环节id数组
	 * @return List<Object[]>  
	 */
	List<Object[]> getAjaxWorkTacheByIds(String[] ids);
	
	
	/**
	 * @描述:	保存或更新工作流中工作环节信息
	 * @param t
	 * @return
	 */
	String saveTache(WorkTache t);
	
	/**
	 * @描述:	更新流程中工作环节信息
	 * @param t
	 * @return
	 */
	boolean updateTache(WorkTache t);
	
    /**
     * 清理复制流程
     */
    void cleanCopyWorkFlow();
}
