/*
 * Forwards each complaint-form operation to an IComplaintService held in one field: saving,
 * updating and deleting forms, paged queries, flow processing, locking and unlocking, attachment
 * lookups and lookups of department and unit users. Every method apart from the getter and setter
 * is a single call whose result passes back to the caller unchanged, with no checks or conversion
 * of its own. The delegate must be set through setComplaintService before any other method runs,
 * since each forwarding call dereferences the field.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IComplaintServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IComplaintService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ComplaintQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.ComplaintAcceptFlow;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

/**
 * 投诉单Service代理
 * 
 */
public class ComplaintServiceProxy implements IComplaintServiceProxy {
    /**
     * The only state; it stays null until the setter runs, so a call made earlier throws
     * NullPointerException.
     */
    private IComplaintService complaintService;
    
	public boolean saveComplaintForm(ComplaintForm complaint) {
		return complaintService.saveComplaintForm(complaint);
	}

	public boolean updateComplaintForm(ComplaintForm complaint) {
		return complaintService.updateComplaintForm(complaint);
	}

	/**
	 * The array of ids goes to the delegate as given; an empty or null array is not screened here.
	 */
	public boolean delComplaintForm(String[] complaintIds) {
		return complaintService.delComplaintForm(complaintIds);
	}

	public ComplaintForm getComplaintFormById(String id) {
		return complaintService.getComplaintFormById(id);
	}

	public ComplaintAcceptFlow getAllComplaintFormInfoById(String complaintId,
			String flowId) {
		return complaintService.getAllComplaintFormInfoById(complaintId, flowId);
	}

	public PageVO<ComplaintAcceptFlow> findByPage(
			ComplaintQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		return complaintService.findByPage(queryInfo, curUser, page, pageSize);
	}

	public String process(ComplaintAcceptFlow acceptflow, PmiUser curUser) {
		return complaintService.process(acceptflow, curUser);
	}

	public List<WorkTache> getTachesForQuery() {
		return complaintService.getTachesForQuery();
	}

	public void lockComplaint(String complaintId, PmiUser curUser) {
		complaintService.lockComplaint(complaintId, curUser);
	}

	public PageVO<ComplaintForm> findByPageForQuery(
            ComplaintQueryInfo queryInfo, PmiUser curUser, int page, int pageSize) {
		return complaintService.findByPageForQuery(queryInfo, curUser, page, pageSize);
	}

	public List<UMSystemAnnexe> findAnnexesByComplaintId(String complaintId) {
		return complaintService.findAnnexesByComplaintId(complaintId);
	}

	public List<ComplaintAcceptFlow> getComplaintFlowInfo(String complaintId) {
		return complaintService.getComplaintFlowInfo(complaintId);
	}

	public void autoUnlockComplaints() {
		complaintService.autoUnlockComplaints();
	}

	/**
	 * Unlike the other methods, this one does not simply pass its own arguments through: it always
	 * adds false as the third argument, so callers of the proxy cannot reach the delegate's
	 * variant that takes true.
	 */
	public ComplaintAcceptFlow getPreviousFlowByTache(String complaintId,
			String tacheId) {
		return complaintService.getPreviousFlowByTache(complaintId, tacheId, false);
	}

	public List<PmiUser> findDeptUserList(String userId, String deptId,
			boolean is_bmld) {
		return complaintService.findDeptUserList(userId, deptId, is_bmld);
	}

	public List<PmiUser> findUnitUserList(String userId, String deptId,
			boolean is_dwld) {
		return complaintService.findUnitUserList(userId, deptId, is_dwld);
	}

	public PmiUser findComplaintCreateman(String complaintId) {
		return complaintService.findComplaintCreateman(complaintId);
	}

	public IComplaintService getComplaintService() {
		return complaintService;
	}

	/**
	 * Injection point for the delegate; replacing it later redirects every subsequent call.
	 */
	public void setComplaintService(IComplaintService complaintService) {
		this.complaintService = complaintService;
	}
}
