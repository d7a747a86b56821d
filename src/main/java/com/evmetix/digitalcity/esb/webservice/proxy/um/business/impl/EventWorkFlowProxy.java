/*
 * Exposes workflow lookups for events by passing each call straight to an injected IEventWorkFlow.
 * These cover taches, receiving roles, departments and users, accept flows, workflow definitions
 * and yes/no checks on what a tache allows. No method filters, caches or converts anything, so
 * whatever list, entity, null or exception the delegate produces reaches the caller unchanged. The
 * delegate must be injected through setEventWorkFlow before the first call; otherwise any lookup
 * throws a NullPointerException on the null field.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventWorkFlowProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.WorkTacheInfo;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/**
 * 公共流程代理
 *
 */
public class EventWorkFlowProxy implements IEventWorkFlowProxy{
    /**
     * Single delegate shared by all lookups; the proxy keeps no other state, so its behaviour
     * under concurrent calls is that of the injected implementation.
     */
    private IEventWorkFlow eventWorkFlow;

	@Override
	public List<WorkTacheInfo> getDfsTaches(String tacheId) {
		return eventWorkFlow.getDfsTaches(tacheId);
	}

	@Override
	public List<WorkTacheInfo> getDpsTaches(String tacheId) {
		return eventWorkFlow.getDpsTaches(tacheId);
	}

	@Override
	public List<WorkTacheInfo> getSysTaches(String tacheId) {
		return eventWorkFlow.getSysTaches(tacheId);
	}

	@Override
	public List<PmiRole> getReceiveRolesByTacheId(String tacheId) {
		return eventWorkFlow.getReceiveRolesByTacheId(tacheId);
	}

	@Override
	public List<PmiRole> getReceiveRolesByTacheAndArea(String tacheId,
			String areaId) {
		// Unlike getReceiveRolesByTacheId, this also forwards areaId; both ids reach the delegate
		// unchanged and in this order.
		return eventWorkFlow.getReceiveRolesByTacheAndArea(tacheId, areaId);
	}

	@Override
	public EventAcceptFlow getPreviousFlowByTache(String eventId, String tacheId) {
		return eventWorkFlow.getPreviousFlowByTache(eventId, tacheId);
	}

	@Override
	public EventAcceptFlow getPreviousFlowByTacheNew(String eventId,String cTacheId,String lTacheId) {
		// Takes two tache ids, cTacheId and lTacheId, where getPreviousFlowByTache takes one. They
		// are forwarded in the same positions, so swapping them at a call site changes the query
		// without any compile error, since both are Strings.
		return eventWorkFlow.getPreviousFlowByTacheNew(eventId, cTacheId,lTacheId);
	}
	
	@Override
	public EventAcceptFlow getCurrentFlowByEventId(String eventId) {
		return eventWorkFlow.getCurrentFlowByEventId(eventId);
	}

	@Override
	public WorkFlow getWorkFlowByMarkid(String markid) {
		return eventWorkFlow.getWorkFlowByMarkid(markid);
	}

	@Override
	public WorkTache getInitialTacheByMarkid(String markid) {
		return eventWorkFlow.getInitialTacheByMarkid(markid);
	}

	@Override
	public List<PmiRole> getInitialReceiveRolesByMarkid(String markid) {
		return eventWorkFlow.getInitialReceiveRolesByMarkid(markid);
	}

	@Override
	public WorkTache getWorkTacheByWorkFlowIdAndTacheCode(String workFlowId,
			String tacheCode) {
		return eventWorkFlow.getWorkTacheByWorkFlowIdAndTacheCode(workFlowId, tacheCode);
	}

	@Override
	public WorkTache getWorkTacheByEventIdAndTacheCode(String eventId,
			String tacheCode) {
		return eventWorkFlow.getWorkTacheByEventIdAndTacheCode(eventId, tacheCode);
	}

	@Override
	public boolean isTacheCanRollBack(String eventId, String tacheId) {
		// The delegate's boolean is returned as is; the proxy supplies no default for an unknown
		// eventId or tacheId.
		return eventWorkFlow.isTacheCanRollBack(eventId, tacheId);
	}

	@Override
	public boolean isTacheCanSuspend(String tacheId) {
		return eventWorkFlow.isTacheCanSuspend(tacheId);
	}

	@Override
	public boolean isTacheCanUrgency(String tacheId, String urgeTacheCode) {
	    // urgeTacheCode is forwarded untouched next to tacheId; the proxy does not compare or
	    // validate the two.
	    return eventWorkFlow.isTacheCanUrgency(tacheId, urgeTacheCode);
	}
	
	@Override
	public boolean isTacheCanRecall(String tacheId) {
		return eventWorkFlow.isTacheCanRecall(tacheId);
	}

	@Override
	public List<WorkTache> getNextTacheIsRecall(String flowMarkId) {
		// getNextTacheIsRecall and getNextTacheIsUntread both key on a flow mark id, not a tache
		// id, and return the delegate's list directly.
		return eventWorkFlow.getNextTacheIsRecall(flowMarkId);
	}

	@Override
	public List<WorkTache> getNextTacheIsUntread(String flowMarkId) {
		return eventWorkFlow.getNextTacheIsUntread(flowMarkId);
	}

	@Override
	public List<PmiDepartment> getReceiveDeptsByTacheId(String tacheId) {
		return eventWorkFlow.getReceiveDeptsByTacheId(tacheId);
	}

	@Override
	public List<PmiUser> getReceiveUsersByTacheId(String tacheId) {
		return eventWorkFlow.getReceiveUsersByTacheId(tacheId);
	}
	@Override
	public PmiRole getExchangeEventReceivRole() {
		// Takes no arguments, so which role receives exchanged events is decided entirely by the
		// delegate.
		return eventWorkFlow.getExchangeEventReceivRole();
	}
    public IEventWorkFlow getEventWorkFlow() {
		return eventWorkFlow;
	}

	/**
	 * Injection point for the delegate; it must run before any lookup. The field is not final, so
	 * replacing it later changes the target of every following call.
	 */
	public void setEventWorkFlow(IEventWorkFlow eventWorkFlow) {
		this.eventWorkFlow = eventWorkFlow;
	}

}
