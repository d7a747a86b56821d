/*
 * On code "33" confirming that a device received its short messages, marks each pending message in
 * the session's list with send status 1. The list comes from the session wrapper found by
 * IoSession id: a user session supplies its user's list, and a leader session supplies its own.
 * The body is not read.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;

import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * 移动端已收到平台的短消息
 */
public class ReceivedMessageCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	/**
	 * Reset to null on each call, so a session matching neither branch never reuses an earlier
	 * session's list.
	 */
	private List<SynObserverMessageBean> verlogBeans;

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);

		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		if (isExisted(sessionContext, session)) {
			verlogBeans = null;
			// 支持领导消息读取
			SessionWrapper sww = sessionContext.findSession(session.getId());
			if (sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					UserWrapper user = us.getUser();
					verlogBeans = user.getMsgBeans();
				}
			}
			else if (sww instanceof LDSessionWrapper) {
				LDSessionWrapper ldsw = (LDSessionWrapper) sww;
				verlogBeans = ldsw.getMsgBeans();
			}
			// Its result is discarded, and the list is not changed.
			decodeMessage(message);
			if (verlogBeans != null && verlogBeans.size() > 0) {
				for (int i = 0; i < verlogBeans.size(); i++) {
					SynObserverMessageBean synmsgBean = verlogBeans.get(i);
					// One update per message, each setting send status 1 by message id.
					pdaBusinessProxy.updateMessageLogSendStatus(synmsgBean.getId(), 1);
				}
			}
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "33";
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
