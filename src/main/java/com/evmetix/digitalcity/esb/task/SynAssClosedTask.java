/*
 * For each AssSessionWrapper session, asks assUserService for the ended tasks of that session's
 * login name. Their ids go out as one '#'-separated message under command code E6 through the
 * inherited sendCommand. sessionContext and assUserService must be set before run is called.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.assessment.IAssUserServiceProxy;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

public class SynAssClosedTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	
	private SessionContext sessionContext;
	private IAssUserServiceProxy assUserService;
	
	public void run() {
		// Any exception, including one from a null task list, ends the pass over the remaining
		// sessions without being reported.
		try{
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof AssSessionWrapper) {
					AssSessionWrapper us = (AssSessionWrapper) sww;
					List<AssTask> ass = assUserService.getEndTaskByLoginName(us.getAssUser().getLoginName());
					StringBuffer sb = new StringBuffer();
					for(AssTask assTask : ass){
						sb.append(assTask.getId());
						sb.append("#");
					}
					// An empty list leaves the buffer empty and sends nothing; otherwise the
					// trailing '#' is removed first, e.g. ids 11 and 12 give "11#12".
					if(sb != null && sb.length() > 0){
						sb.deleteCharAt(sb.length() - 1);
						sendCommand(sww.getSession(), sb);
					}
				}
			}
		}catch(Exception e){
			
		}
	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public String getLCmd() {
		return "E6";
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
