package com.evmetix.digitalcity.esb.socket;

import org.apache.mina.core.session.IoSession;

/**
 * 命令基类
 */
public abstract class AbstractCommand implements ICommand {
	private static final long serialVersionUID = 1L;

	/**
	 * The connection is still open. Commands that need a logged-in user override this and look
	 * the session up in the context.
	 */
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		return session != null && session.isConnected();
	}

	public String[] getIp(IoSession session) {
		String address = session.getRemoteAddress() == null ? "" : session.getRemoteAddress().toString();
		return address.replaceAll("/", "").split(":");
	}
}
