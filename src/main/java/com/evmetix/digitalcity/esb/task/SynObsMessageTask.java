/*
 * Pushes pending messages to connected observers. For each user session that has an attached
 * observer, run fetches that observer's messages through pdaBusiness and hands the list to the
 * user wrapper. It then sends each message as "id#va_type#context" and writes the message's send
 * count back. The session context and the business proxy come through setters and must be set
 * before run.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.kdum2.server.entities.observer.Observer;

import java.util.List;

import org.apache.mina.core.session.IoSession;

public class SynObsMessageTask extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	private IPdaBusinessProxy pdaBusiness;

	public void run() {
		// One try covers every session, so an exception for one user ends the pass for the
		// remaining sessions.
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					// Users without an observer are skipped before any lookup is made.
					if (us.getUser().getUseman()==null){
						continue;
					}
					
					IoSession session = us.getSession();
					UserWrapper userwrapper = us.getUser();
					Observer user=userwrapper.getUseman();
					List<SynObserverMessageBean> verlogBeans=pdaBusiness.findObMessages1(user.getId());
					// A null or empty list sends nothing and leaves the user wrapper unchanged.
					if (verlogBeans != null && verlogBeans.size() > 0) {
						userwrapper.setMsgBeans(verlogBeans);
						for(int i=0;i<verlogBeans.size();i++){
							SynObserverMessageBean msgbean=verlogBeans.get(i);
							StringBuffer sb = new StringBuffer();
							sb.append(msgbean.getId());
							sb.append("#");
							sb.append(msgbean.getVa_type());
							sb.append("#");
							sb.append(msgbean.getContext());
							if (sb != null && sb.length() > 0) {
								sendCommand(session, sb);
							}
							// The count goes up by one per send until it reaches 3 and is written
							// back every time. For example, a count of 2 becomes 3 and 3 is
							// stored; at 3 the message is still sent and 3 is written again.
							if(msgbean.getSendcount()<3){
								msgbean.setSendcount(msgbean.getSendcount()+1);
							}
							pdaBusiness.updateObverifyLogSendCount(msgbean.getId(),msgbean.getSendcount());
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
		return "32";
	}

	public String getLCmd() {
		return "32";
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
