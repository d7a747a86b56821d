/*
 * When a device acknowledges a pushed case task with code "23", takes the body as the task id and
 * sets its send time to now through updateObverifyLogSendTime. Unrecognised sessions are ignored,
 * and no reply is sent.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

/**
 * 推送案件工单到移动端设备时，回执状态到平台。
 */
public class ReceiveTaskCommand extends AbstractUMCommand {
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
		if (isExisted(sessionContext, session)) {
			// The whole body is the id; nothing is split or trimmed.
			String synObserverTaskBeanID = (String) decodeMessage(message);
			// The stored time is when this acknowledgement reached the ESB, not a time reported by
			// the device.
			pdaBusinessProxy.updateObverifyLogSendTime(synObserverTaskBeanID, TimeUtil.now());
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "23";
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
