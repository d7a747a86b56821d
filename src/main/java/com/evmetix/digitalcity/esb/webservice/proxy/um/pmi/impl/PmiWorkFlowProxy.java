/*
 * Forwards each workflow and work tache operation to one IPmiWorkFlow held in a field, with the
 * arguments in the same order and the result returned unchanged. The delegate is set through
 * setPmiWorkFlow and must be set before any other call, or that call throws NullPointerException;
 * paging values, id arrays and status codes are passed through without any check.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.IPmiWorkFlowProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiWorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

public class PmiWorkFlowProxy implements IPmiWorkFlowProxy{
	
	/**
	 * Shared by every method and null until injected.
	 */
	private IPmiWorkFlow pmiWorkFlow;
	
	public boolean saveWorkFlow(WorkFlow workflow) {
		return pmiWorkFlow.saveWorkFlow(workflow);
	}

	public boolean updateWorkFlow(WorkFlow workflow, String oldFlowId) {
		return pmiWorkFlow.updateWorkFlow(workflow, oldFlowId);
	}

	public WorkFlow getWorkFlowById(String id) {
		return pmiWorkFlow.getWorkFlowById(id);
	}

	public WorkFlow copyWorkFlowById(String id) {
		return pmiWorkFlow.copyWorkFlowById(id);
	}

	public boolean deleteWorkFlowByIds(String[] ids) {
		return pmiWorkFlow.deleteWorkFlowByIds(ids);
	}

	/**
	 * status, page and pageSize go through as ints with no bounds check here, so zero or negative
	 * values reach the delegate as given.
	 */
	public VO<WorkFlow> findWorkFlowList(String dptId, String name, int status,
			int page, int pageSize) {
		return pmiWorkFlow.findWorkFlowList(dptId, name, status, page, pageSize);
	}

	public boolean saveOrUpdateWorkTache(WorkTache tache,
			String operationUserId, String t_df, String t_dp, String t_sys,
			String t_dep, String t_user, String t_role, String spit_str) {
		return pmiWorkFlow.saveOrUpdateWorkTache(tache, operationUserId, t_df, t_dp, t_sys, t_dep, t_user, t_role, spit_str);
	}

	public WorkTache getWorkTacheById(String id) {
		return pmiWorkFlow.getWorkTacheById(id);
	}

	public boolean deleteWorkTacheByIds(String[] ids) {
		return pmiWorkFlow.deleteWorkTacheByIds(ids);
	}

	public VO<WorkTache> findWorkTacheList(String wfId, String name,
			String code, int status, int type, int page, int pageSize) {
		return pmiWorkFlow.findWorkTacheList(wfId, name, code, status, type, page, pageSize);
	}

	/**
	 * Each Object[] row is returned exactly as the delegate built it; this method does not read or
	 * reshape the rows.
	 */
	public List<Object[]> getAjaxWorkTacheByIds(String[] ids) {
		return pmiWorkFlow.getAjaxWorkTacheByIds(ids);
	}

	public String saveTache(WorkTache tache) {
		return pmiWorkFlow.saveTache(tache);
	}

	public boolean updateTache(WorkTache tache) {
		return pmiWorkFlow.updateTache(tache);
	}

	/**
	 * Returns nothing, so a caller learns of a failure only through an exception thrown by the
	 * delegate.
	 */
	public void cleanCopyWorkFlow() {
		pmiWorkFlow.cleanCopyWorkFlow();
	}

	public IPmiWorkFlow getPmiWorkFlow() {
		return pmiWorkFlow;
	}

	/**
	 * Must run before any other method; passing null makes every later call throw.
	 */
	public void setPmiWorkFlow(IPmiWorkFlow pmiWorkFlow) {
		this.pmiWorkFlow = pmiWorkFlow;
	}


}
