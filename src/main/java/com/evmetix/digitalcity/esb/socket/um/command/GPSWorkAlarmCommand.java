/*
 * Records an alarm message that a logged-in socket user sends under bag code "48". execute must
 * call isExisted before decodeMessage and InsertCommunMessage: isExisted stores the matching user
 * in the user field, and decodeMessage stores the raw bag content in alarmmsg. Both fields are
 * then passed on together with the command code, and nothing is sent back on the session.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class GPSWorkAlarmCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;
	private String alarmmsg;

	private UserWrapper user;

	@Override
	public Object decodeMessage(Object message) {
		alarmmsg = ((MessageBag) message).getBagContent();
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		if (isExisted(sessionContext, session)) {
			decodeMessage(message);

			pdaBusinessProxy.InsertCommunMessage(user, alarmmsg,this.getUCmd());

		}
		return null;
	}

	/**
	 * Scans every registered session instead of looking one up by id, and keeps the user of the
	 * first user wrapper bound to this IoSession.
	 */
	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					user = us.getUser();
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public String getUCmd() {
		return "48";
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
