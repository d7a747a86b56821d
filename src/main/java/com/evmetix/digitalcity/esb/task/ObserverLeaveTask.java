/*
 * Command task that reports leave-log results to connected mobile users under command code 44. For
 * each user session that has an Observer, it asks the PDA business proxy for that Observer's leave
 * log by id. When a log comes back, it sends a single '#'-joined message over the session through
 * the inherited sendCommand. sessionContext and pdaBusiness must be set through their setters
 * before run is called.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverLeaveLog;

import org.apache.mina.core.session.IoSession;

public class ObserverLeaveTask extends AbstractUMCommand {


	private static final long serialVersionUID = 1L;
	private SessionContext sessionContext;
	private IPdaBusinessProxy pdaBusiness;

	public void run() {
		// A single try covers the loop, so an exception ends the pass for all later sessions.
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					// Sessions whose wrapper has no Observer are skipped, since the lookup needs
					// its id.
					if(us.getUser().getUseman()!=null){
						IoSession session = us.getSession();
						
						UserWrapper userwrapper = us.getUser();
						Observer user = userwrapper.getUseman();
						ObserverLeaveLog obsLeave = pdaBusiness.ObserverLeave((user.getId()));
						StringBuffer sb = new StringBuffer();
						if(obsLeave != null){
							// Builds the pass flag, log id and audit text; e.g. passed, id L3 and
							// audit "ok" give "Y#L3#ok".
							if(obsLeave.getIspass()){
								sb.append("Y");
							}else{
								sb.append("N");
							}
							sb.append("#");
							sb.append(obsLeave.getId());
							sb.append("#");
							sb.append(obsLeave.getAuditlog());
						}
						// When no log is returned the buffer stays empty, so this check sends
						// nothing for that session.
						if(sb !=null && sb.length() >0){
							sendCommand(session, sb);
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
		return "44";
	}

	/**
	 * @return the sessionContext
	 */
	public SessionContext getSessionContext() {
		return sessionContext;
	}

	/**
	 * @param sessionContext
	 *            the sessionContext to set
	 */
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	

	public IPdaBusinessProxy getPdaBusiness() {
		return pdaBusiness;
	}



	public void setPdaBusiness(IPdaBusinessProxy pdaBusiness) {
		this.pdaBusiness = pdaBusiness;
	}

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

}
