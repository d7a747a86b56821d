/*
 * Session wrapper for a system user's mobile terminal, holding the PmiUser given at construction
 * and exposing it as the session's user object.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IoSession;

/**
 * 系统用户(会话包装类)：协管员及系统用户的移动终端
 */
public class PmiUserSessionWrapper extends SessionWrapper {
	private PmiUser user;

	public PmiUserSessionWrapper(IoSession session, PmiUser user) {
		super(session);
		this.user = user;
	}

	@Override
	public String getSessionName() {
		return "系统用户";
	}

	@Override
	public Object getUserObject() {
		return user;
	}

	public PmiUser getUser() {
		return user;
	}
}
