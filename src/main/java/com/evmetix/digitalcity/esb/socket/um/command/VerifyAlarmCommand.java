/*
 * Stores an alarm text sent by a logged-in client. execute finds the user wrapper whose IoSession
 * matches the sender, then passes that user and the whole bag content to the PDA business proxy.
 * No reply is sent either way.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class VerifyAlarmCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	private String alarmmsg;
	/**
	 * Set by isExisted and read by execute right after, so isExisted must run first; a miss leaves
	 * the previous value untouched.
	 */
	private UserWrapper user;

	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		this.alarmmsg = databag.getBagContent();
		return null;
	}

	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		if (this.isExisted(sessionContext, session)) {
			this.decodeMessage(message);
			this.pdaBusinessProxy.InsertCommunMessage(user, alarmmsg, this.getUCmd());
		}
		return null;

	}

	/**
	 * Linear scan of all sessions that stops at the first UserSessionWrapper for this IoSession;
	 * as a side effect it records that wrapper's user.
	 */
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					this.user = us.getUser();
					return true;
				}
			}
		}
		return false;
	}

	public String getUCmd() {
		return "";
	}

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
