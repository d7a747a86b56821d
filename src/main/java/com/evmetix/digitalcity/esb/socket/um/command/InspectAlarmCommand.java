/*
 * Receives an alarm message from a user session and passes its full text, the session's user and
 * the command code to pdaBusinessProxy.InsertCommunMessage. The overridden isExisted checks the
 * session and also stores its user, while decodeMessage stores the text. execute must therefore
 * call both before the insert, since the two values are kept in instance fields.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class InspectAlarmCommand extends AbstractUMCommand {
	/**
	 * 序列ID. serialVersionUID:long
	 */
	private static final long serialVersionUID = 1L;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	
	/**
	 * Raw bag content, stored unparsed by decodeMessage.
	 */
	private String alarmmsg;
	private UserWrapper user;

	@Override
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		alarmmsg = databag.getBagContent();
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		// getUCmd returns the empty string, so only bags with an empty code get past this check.
		if (!databag.getBagCode().equals(getUCmd()))
			return null;
		
		if (isExisted(sessionContext,session)) {
			decodeMessage(message);
			pdaBusinessProxy.InsertCommunMessage(user, this.alarmmsg,this.getUCmd());
		}
		
		return null;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if(sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if(us.getSession().equals(session)) {
					this.user = us.getUser();
					return true;
				}
			} 
		}
		return false;
	}
	
	@Override
	public String getUCmd() {
		return "";
	}
	
	@Override
	public String getLCmd() {
		return null;
	}

	/** 
	 * 获取 pdaBusinessProxy 
	 * @return pdaBusinessProxy
	 */
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	/** 
	 * 设置 pdaBusinessProxy 
	 * @param pdaBusinessProxy
	 */
	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
	
}
