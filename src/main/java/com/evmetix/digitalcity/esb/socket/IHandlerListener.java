/*
 * Callbacks through which SocketHandler hands MINA session events, each with the shared
 * SessionContext, to one pluggable listener; every one of them may throw.
 */
package com.evmetix.digitalcity.esb.socket;

import java.io.Serializable;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 会话事件监听器
 */
public interface IHandlerListener extends Serializable {

	void fireSessionCreated(SessionContext sessionContext, IoSession session) throws Exception;

	void fireSessionClosed(SessionContext sessionContext, IoSession session) throws Exception;

	void fireSessionIdle(SessionContext sessionContext, IoSession session, IdleStatus status) throws Exception;

	void fireExceptionCaught(SessionContext sessionContext, IoSession session) throws Exception;
}
