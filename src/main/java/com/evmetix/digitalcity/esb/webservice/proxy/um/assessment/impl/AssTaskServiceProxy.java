/*
 * Passes assessment task operations through to an injected IAssTaskService and returns each result
 * unchanged. These cover create, update, delete, paged and filtered lists, per-user lookups, and
 * the parameterless operations automaticStratTask, generationTaskOnMouth and
 * generationStartOrEndTask. The proxy adds no checks, so all rules live in the delegate.
 * setAssTaskService must be called first, because the field starts null.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssTaskServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

public class AssTaskServiceProxy implements IAssTaskServiceProxy {

	/**
	 * Only state of the proxy; read by every method and written only by setAssTaskService.
	 */
	private IAssTaskService assTaskService;
	
	@Override
	public boolean savaAssTask(AssTask assTask) {
		return assTaskService.savaAssTask(assTask);
	}

	@Override
	public boolean updateAssTask(AssTask assTask) {
		return assTaskService.updateAssTask(assTask);
	}

	@Override
	public boolean delAssTask(String id) {
		return assTaskService.delAssTask(id);
	}

	@Override
	public PageVO<AssTaskInfo> findAssTaskOnPage(AssTaskInfo assTask, int pageNo,
			int pageSize) {
		return assTaskService.findAssTaskOnPage(assTask, pageNo, pageSize);
	}

	@Override
	public List<String> getEndDateBeforNow() {
		return assTaskService.getEndDateBeforNow();
	}

	@Override
	public List<AssTask> findAssTasksByUser(String user) {
		return assTaskService.findAssTasksByUser(user);
	}

	@Override
	public AssTaskInfo getAssTaskInfoById(String id) {
		return assTaskService.getAssTaskInfoById(id);
	}

	@Override
	public boolean automaticStratTask() {
		return assTaskService.automaticStratTask();
	}

	@Override
	public boolean startOrEndTask(String id, int choice) {
		return assTaskService.startOrEndTask(id, choice);
	}

	@Override
	public boolean saveOrUpdUser(AssTask assTask) {
		return assTaskService.saveOrUpdUser(assTask);
	}

	@Override
	public boolean testingUserIsReg(String id, String user) {
		return assTaskService.testingUserIsReg(id, user);
	}

	@Override
	public List<AssUserInfo> getAssUserByTask(String id) {
		return assTaskService.getAssUserByTask(id);
	}

	@Override
	public boolean updAssTaskStatus(AssTask assTask) {
		return assTaskService.updAssTaskStatus(assTask);
	}

	@Override
	public boolean generationTaskOnMouth() {
		return assTaskService.generationTaskOnMouth();
	}

	@Override
	public boolean generationStartOrEndTask() {
		return assTaskService.generationStartOrEndTask();
	}

	@Override
	public List<AssTask> getAssTaskList(AssTaskInfo assTaskInfo) {
		return assTaskService.getAssTaskList(assTaskInfo);
	}

	public IAssTaskService getAssTaskService() {
		return assTaskService;
	}

	public void setAssTaskService(IAssTaskService assTaskService) {
		this.assTaskService = assTaskService;
	}

}
