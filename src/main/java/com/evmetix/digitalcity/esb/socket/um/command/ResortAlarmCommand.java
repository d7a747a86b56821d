/*
 * Records an alarm text sent by a logged-in user: isExisted is overridden to find the caller's
 * UserSessionWrapper and remember its user, and execute then passes that user, the raw bag content
 * and the code "49" to InsertCommunMessage. The user field is set only by isExisted, so that check
 * must come before the insert.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import java.util.Iterator;
import java.util.List;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class ResortAlarmCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy ;
	
	private String alarmmsg ;
	
	/**
	 * Set by isExisted from the matching session and not cleared afterwards, so it holds the last
	 * matched user between calls.
	 */
	private UserWrapper user;

	@Override
	public Object decodeMessage(Object message) {
		MessageBag bzw = (MessageBag) message;
		
		alarmmsg = bzw.getBagContent();
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag)message;
		if( !databag.getBagCode().equals(this.getUCmd()) ) return null;
		if( this.isExisted(sessionContext, session) ){
			decodeMessage(message);
			pdaBusinessProxy.InsertCommunMessage(user, alarmmsg,this.getUCmd());
		}
		return null;
	}
	
	
	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		List<SessionWrapper> loggedSessions = sessionContext.getSessions();
		UserWrapper us;
		Iterator<SessionWrapper> it = loggedSessions.iterator();
		while(it.hasNext()){
			SessionWrapper sww = it.next();
			if(sww instanceof UserSessionWrapper){
				UserSessionWrapper	sw = (UserSessionWrapper)sww;
				if(sw.getSession().equals(session)){
					us = sw.getUser();
					user = us;
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public String getUCmd() {
		return "49";
	}

	@Override
	public String getLCmd() {
		return null;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

}
