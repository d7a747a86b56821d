/*
 * Adapts a MINA IoHandler to a list of commands and one optional listener that share a
 * SessionContext. Each received message goes to every command in list order, and a command that
 * throws is logged without stopping the others. Session events are forwarded to the listener, and
 * on close the session is removed from the context even if the listener throws. The context,
 * commands and listener are injected through setters.
 */
package com.evmetix.digitalcity.esb.socket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 端口处理器：把每个数据包交给全部命令，会话事件交给监听器
 */
public class SocketHandler extends IoHandlerAdapter {
	private static final Logger logger = Logger.getLogger(SocketHandler.class);

	protected SessionContext sessionContext;
	private List<ICommand> commands = new ArrayList<ICommand>();
	private IHandlerListener listener;

	/**
	 * Every command sees every message and picks its own by code. Bags a command returns (the
	 * frames carried inside a 0x0900 pass-through) are dispatched again afterwards.
	 */
	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		List<Object> again = new ArrayList<Object>();
		for (ICommand command : commands) {
			try {
				Object result = command.execute(sessionContext, session, message);
				// Only Collection results are gathered, and any other return value is ignored.
				if (result instanceof Collection) {
					again.addAll((Collection<?>) result);
				}
			} catch (Exception e) {
				logger.error("命令处理出错：" + command.getClass().getName(), e);
			}
		}
		// Redispatch starts only after every command has seen the original message; it recurses,
		// so nested bags are unwrapped too, and elements that are not DataBag are skipped.
		for (Object bag : again) {
			if (bag instanceof DataBag) {
				messageReceived(session, bag);
			}
		}
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		if (listener != null) {
			listener.fireSessionCreated(sessionContext, session);
		}
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		try {
			if (listener != null) {
				listener.fireSessionClosed(sessionContext, session);
			}
		} finally {
			// This is in finally so a failing listener cannot leave a stale wrapper in the
			// context.
			sessionContext.removeSession(session.getId());
		}
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		if (listener != null) {
			listener.fireSessionIdle(sessionContext, session, status);
		}
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		// The cause is logged here because the listener callback does not receive it.
		logger.warn("会话异常，会话ID：" + session.getId(), cause);
		if (listener != null) {
			listener.fireExceptionCaught(sessionContext, session);
		}
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public List<ICommand> getCommands() {
		return commands;
	}

	/**
	 * This replaces the whole list; with the default empty list every message is dropped without a
	 * log line.
	 */
	public void setCommands(List<ICommand> commands) {
		this.commands = commands;
	}

	public IHandlerListener getListener() {
		return listener;
	}

	public void setListener(IHandlerListener listener) {
		this.listener = listener;
	}
}
