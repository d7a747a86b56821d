/*
 * For each AssSessionWrapper session, fetches the tasks for that login name from assUserService
 * and sends them as one message under command code E4 through the inherited sendCommand.
 * sessionContext and assUserService must be set before run is called. An exception is printed and
 * ends the pass over the remaining sessions.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssUserServiceProxy;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

/**
 * 考评信息下发任务
 */
public class SynAssSendTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;
	private IAssUserServiceProxy assUserService;

	public void run() {

		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof AssSessionWrapper) {
					AssSessionWrapper us = (AssSessionWrapper) sww;
					List<AssTask> ass = assUserService.getAssTaskByLoginName(us.getAssUser().getLoginName());
					StringBuffer sb = new StringBuffer();
					// A null list is skipped, and an empty one leaves the buffer empty, so nothing
					// is sent.
					if(ass != null){
						for (AssTask assTask : ass) {
							sb.append(assTask.getId());
							sb.append("#");
							sb.append(assTask.getTaskCode());
							sb.append(",");
						}
						if (sb != null && sb.length() > 0) {
							// Each task contributes its id, '#', its task code and ',', and the
							// last comma is dropped; e.g. tasks (1, A) and (2, B) give "1#A,2#B".
							sb.deleteCharAt(sb.length() - 1);
							sendCommand(sww.getSession(), sb);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public String getLCmd() {
		return "E4";
	}

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public IAssUserServiceProxy getAssUserService() {
		return assUserService;
	}

	public void setAssUserService(IAssUserServiceProxy assUserService) {
		this.assUserService = assUserService;
	}
}
