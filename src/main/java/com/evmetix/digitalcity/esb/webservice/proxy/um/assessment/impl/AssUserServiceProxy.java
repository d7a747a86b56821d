/*
 * Forwards assessment user operations to an injected IAssUserService and returns its results
 * unchanged, covering create, update, delete, paging, duplicate-login checks, login, and per-user
 * task lists. The single delegate field must be set through setAssUserService before any call.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssUserServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssUserService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssUser;

import java.util.List;

public class AssUserServiceProxy implements IAssUserServiceProxy {

	/**
	 * Shared delegate, written only by setAssUserService.
	 */
	private IAssUserService assUserService;
	
	@Override
	public boolean saveAssUser(AssUser assUser) {
		return assUserService.saveAssUser(assUser);
	}

	@Override
	public boolean updAssUser(AssUser assUser) {
		return assUserService.updAssUser(assUser);
	}

	@Override
	public boolean delAssUser(String id) {
		return assUserService.delAssUser(id);
	}

	@Override
	public PageVO<AssUserInfo> getAssUserOnPage(AssUserInfo assUserInfo, int page,
			int pageSize) {
		return assUserService.getAssUserOnPage(assUserInfo, page, pageSize);
	}

	@Override
	public List<AssUserInfo> getAssUserByTask(String id) {
		return assUserService.getAssUserByTask(id);
	}

	@Override
	public boolean judgeAssUserDouble(String loginName) {
		return assUserService.judgeAssUserDouble(loginName);
	}

	@Override
	public Object[] doLogin(String loginName, String passWord) {
		return assUserService.doLogin(loginName, passWord);
	}

	@Override
	public List<AssTask> getAssTaskByLoginName(String loginName) {
		return assUserService.getAssTaskByLoginName(loginName);
	}

	@Override
	public List<AssTask> getEndTaskByLoginName(String loginName) {
		return assUserService.getEndTaskByLoginName(loginName);
	}

	public IAssUserService getAssUserService() {
		return assUserService;
	}

	public void setAssUserService(IAssUserService assUserService) {
		this.assUserService = assUserService;
	}

	

}
