/*
 * Cleans up after PDA-side socket connections end: exception and close events both go to
 * updateAssUserStatus, and creation and idle events are ignored. updateAssUserStatus looks up the
 * session's wrapper in the SessionContext by the MINA session id. Depending on the wrapper's type,
 * it updates an observer's status, logs a PMI user out and writes a closing log entry through
 * LogUtil. The proxies are injected through setters, and pdaBusinessProxy and pmiServiceProxy are
 * called without null checks. Both therefore have to be set before any matching session closes.
 */
package com.evmetix.digitalcity.esb.socket.um.handler;

import com.evmetix.digitalcity.esb.socket.HandlerListenerAdapter;
import com.evmetix.digitalcity.esb.socket.IHandlerListener;
import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.AssSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.AssUserWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pmi.IPmiServiceProxy;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class PdaHandlerListener extends HandlerListenerAdapter implements IHandlerListener {

	private static final long serialVersionUID = 2892250067471732927L;
	
	private IPdaBusinessProxy pdaBusinessProxy;

	private IPmiServiceProxy pmiServiceProxy;
	
	/**
	 * Passed to every LogUtil call as the log target.
	 */
	protected IServerContextServiceProxy serverContextServiceProxy;

	/**
	 * An exception-triggered close passes exception=true, which adds the exception suffix to the
	 * log text.
	 */
	public void fireExceptionCaught(SessionContext sessionContext, IoSession session) throws Exception {
		updateAssUserStatus(sessionContext,session,false,true);
	}
	
	/**
	 * An ordinary close logs without the exception suffix.
	 */
	public void fireSessionClosed(SessionContext sessionContext, IoSession session) throws Exception {
		updateAssUserStatus(sessionContext,session,false,false);
	}

	public void fireSessionCreated(SessionContext sessionContext, IoSession session) throws Exception {
	}

	public void fireSessionIdle(SessionContext sessionContext, IoSession session, IdleStatus status) throws Exception {
	}

	/**
	 * Each branch builds its log text from a connection-closed phrase, then an exception suffix
	 * only when exception is true, then the session id in brackets.
	 */
	private void updateAssUserStatus(SessionContext sessionContext,IoSession session,boolean online,boolean exception) {
		// If no wrapper is registered for this id, findSession's result fails every instanceof
		// test below, and the method does nothing.
		SessionWrapper sw = sessionContext.findSession(session.getId());
		// These are independent ifs, not else-ifs, so a wrapper that is an instance of several of
		// these types is handled by each matching branch in turn.
		if (sw instanceof UserSessionWrapper) {
			UserSessionWrapper uw = (UserSessionWrapper)sw;
			// A wrapper with no user yields a null observer, which is still passed to
			// updateObserverStatus and to the logger.
			Observer obs = uw.getUser() == null? null:uw.getUser().getUseman();
			// 更改用户的在线状态
			pdaBusinessProxy.updateObserverStatus(obs);
			// 记录日志
			LogUtil.logObserver(sw, obs, new StringBuilder("关闭连接").append(exception ?"，异常导致关闭":"").append("，会话ID：【").append(session.getId()).append("】").toString(), serverContextServiceProxy);
		}
		if (sw instanceof LDSessionWrapper) {
			LDSessionWrapper dw = (LDSessionWrapper)sw;
			PmiUser user = dw.getUser();
			// getUser() must be non-null here, because its id is read directly before the logout
			// call.
			pmiServiceProxy.logout(user.getId());
			// 记录日志
			LogUtil.logPmiUser(sw, user, new StringBuilder("关闭连接").append(exception ?"，异常导致关闭":"").append("，会话ID：【").append(session.getId()).append("】").toString(), serverContextServiceProxy);
		}
		// Ass sessions are only logged; no status update or logout is made for them.
		if (sw instanceof AssSessionWrapper) {
			AssSessionWrapper dw = (AssSessionWrapper)sw;
			AssUserWrapper user = dw.getAssUser();
			// 记录日志
			LogUtil.logAssUser(sw, user, new StringBuilder("关闭连接").append(exception ?"，异常导致关闭":"").append("，会话ID：【").append(session.getId()).append("】").toString(), serverContextServiceProxy);
		}
		// PMI user sessions are logged only, with no logout call, unlike the LDSessionWrapper
		// branch.
		if (sw instanceof PmiUserSessionWrapper) {
			PmiUserSessionWrapper dw = (PmiUserSessionWrapper)sw;
			PmiUser user = dw.getUser();
			// 记录日志
			LogUtil.logPmiUser(sw, user, new StringBuilder("关闭连接").append(exception ?"，异常导致关闭":"").append("，会话ID：【").append(session.getId()).append("】").toString(), serverContextServiceProxy);
		}
	}
	
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	/**
	 * @return the pmiServiceProxy
	 */
	public IPmiServiceProxy getPmiServiceProxy() {
		return pmiServiceProxy;
	}

	/**
	 * @param pmiServiceProxy the pmiServiceProxy to set
	 */
	public void setPmiServiceProxy(IPmiServiceProxy pmiServiceProxy) {
		this.pmiServiceProxy = pmiServiceProxy;
	}

	/**
	 * @return the serverContextServiceProxy
	 */
	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	/**
	 * @param serverContextServiceProxy the serverContextServiceProxy to set
	 */
	public void setServerContextServiceProxy(IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}
}
