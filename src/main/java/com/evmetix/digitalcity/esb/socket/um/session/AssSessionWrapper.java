/*
 * Binds a MINA IoSession to the AssUserWrapper given at construction; that same wrapper is
 * returned by both getUserObject and getAssUser, while getSessionName always returns a fixed
 * label.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;

import org.apache.mina.core.session.IoSession;

/**
 * 考评用户(会话包装类)
 */
public class AssSessionWrapper extends SessionWrapper {
	private AssUserWrapper assUser;

	public AssSessionWrapper(IoSession session,AssUserWrapper assUser) {
		super(session);
		this.assUser = assUser;
	}

	@Override
	public String getSessionName() {
		return "考评用户";
	}

	@Override
	public Object getUserObject() {
		return assUser;
	}

	public AssUserWrapper getAssUser() {
		return assUser;
	}

}
