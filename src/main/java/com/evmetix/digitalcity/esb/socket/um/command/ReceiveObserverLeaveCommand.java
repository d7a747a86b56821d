/*
 * On code "45" from a session that isExisted recognises, passes the message body as a leave record
 * id to updateObserverLeave. Nothing is sent back, and the result is always null.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

/**
 * 通知移动端，请假工单撤销或请假结束。
 */
public class ReceiveObserverLeaveCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;

	@Override
	public Object decodeMessage(Object message) {
		return ((MessageBag) message).getBagContent();
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		// Messages from unrecognised sessions are dropped without any update.
		if (isExisted(sessionContext, session)) {
			// The whole body is the id; nothing is split or trimmed.
			String obsLeaveId = (String) decodeMessage(message);
			pdaBusinessProxy.updateObserverLeave(obsLeaveId);
		}
		return null;
	}

	@Override
	public String getLCmd() {
		return null;
	}

	@Override
	public String getUCmd() {
		return "45";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

}
