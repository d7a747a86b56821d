package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;

import org.apache.mina.core.session.IoSession;

/**
 * 监督员(会话包装类)
 */
public class UserSessionWrapper extends SessionWrapper {
	/**
	 * Null for the wrappers made only to log a failed login; those are never added to the context.
	 */
	private UserWrapper user;

	public UserSessionWrapper(IoSession session) {
		super(session);
	}

	public UserSessionWrapper(IoSession session, UserWrapper user) {
		super(session);
		this.user = user;
	}

	@Override
	public String getSessionName() {
		return "监督员";
	}

	@Override
	public Object getUserObject() {
		return user;
	}

	public UserWrapper getUser() {
		return user;
	}
}
