/*
 * Gives every listener callback an empty body, so a listener can extend this and override only the
 * session events it handles.
 */
package com.evmetix.digitalcity.esb.socket;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 监听器适配器(空实现)
 */
public class HandlerListenerAdapter implements IHandlerListener {
	private static final long serialVersionUID = 1L;

	public void fireSessionCreated(SessionContext sessionContext, IoSession session) throws Exception {
	}

	public void fireSessionClosed(SessionContext sessionContext, IoSession session) throws Exception {
	}

	public void fireSessionIdle(SessionContext sessionContext, IoSession session, IdleStatus status) throws Exception {
	}

	/**
	 * No Throwable is passed in, and SocketHandler logs the cause before it calls this.
	 */
	public void fireExceptionCaught(SessionContext sessionContext, IoSession session) throws Exception {
	}
}
