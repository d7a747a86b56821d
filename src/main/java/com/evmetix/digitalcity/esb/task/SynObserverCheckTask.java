/*
 * Sends each connected observer their pending spot-check and then marks it as sent. For every user
 * session with an observer, run looks up an ObsSpottestImplement by the observer's id and sends
 * "id#sms text#fail time#start time". After the send it calls updateObsSpottestImplementIssend1
 * for that implement. Other session kinds, users without an observer, and observers with no
 * implement get nothing. getUCmd returns null and getLCmd returns "52".
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;
import com.evmetix.kdum2.server.entities.observer.Observer;

import org.apache.mina.core.session.IoSession;

public class SynObserverCheckTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	private IPdaBusinessProxy pdaBusiness;

	public void run() {
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					if (us.getUser().getUseman()==null){
						continue;
					}
					
					IoSession session = us.getSession();
					UserWrapper userwrapper = us.getUser();
					Observer user=userwrapper.getUseman();
					// The lookup is keyed by the observer's id, and a null result means nothing is
					// sent to this user.
					ObsSpottestImplement spotImpl=pdaBusiness.findObsSpottestImplementById(user.getId());
					StringBuffer sb = new StringBuffer();
					if (spotImpl!=null) {
								sb.append(spotImpl.getId());
								sb.append("#");
								// Three fields of the linked spottest are read here, so an
								// implement without one throws. The single outer catch then ends
								// the pass for every remaining session.
								sb.append(spotImpl.getSpottest().getSt_sms_context());
								sb.append("#");
								sb.append(spotImpl.getSpottest().getFail_time());
								sb.append("#");
								sb.append(spotImpl.getSpottest().getSt_time().toLocaleString());
								if (sb != null && sb.length() > 0) {
									// The issend update runs only after sendCommand returns, so a
									// send that throws leaves the implement unmarked.
									sendCommand(session, sb);
									pdaBusiness.updateObsSpottestImplementIssend1(spotImpl.getId());
							}
						}
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object decodeMessage(Object message) {
		return null;
	}

	public String getUCmd() {
		return null;
	}

	public String getLCmd() {
		return "52";
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public IPdaBusinessProxy getPdaBusiness() {
		return pdaBusiness;
	}

	public void setPdaBusiness(IPdaBusinessProxy pdaBusiness) {
		this.pdaBusiness = pdaBusiness;
	}
	
}
