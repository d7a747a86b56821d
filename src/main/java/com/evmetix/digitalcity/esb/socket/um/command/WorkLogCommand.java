/*
 * Saves a work-log text from a logged-in client and answers with the outcome. execute checks
 * isExisted, decodes the second '#' field and looks up this session's user wrapper. When the user
 * has an id, it hands user and text to the PDA business proxy. The reply is Y with a timestamp on
 * success and N otherwise.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.mina.core.session.IoSession;

public class WorkLogCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	/**
	 * Set by decodeMessage within the same execute call and read right after.
	 */
	private String msg;

	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		String data[] = databag.getBagContent().split("#");

		// Only the second field is kept: "a#fixed lamp#b" stores "fixed lamp". Content without a
		// '#' leaves no message.
		this.msg = data.length > 1 ? data[1] : null;
		return null;
	}

	public Object execute(SessionContext sessionContext, IoSession session, Object message) {

		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		// 判断当前用户是否是登录用户状态
		StringBuffer sb = new StringBuffer();
		// When isExisted is false, nothing is decoded, saved or sent.
		if (this.isExisted(sessionContext, session)) {
			this.decodeMessage(message);
			SessionWrapper sw = sessionContext.findSession(session.getId());
			boolean b = false;
			if (sw != null && sw instanceof UserSessionWrapper) {
				UserWrapper user = ((UserSessionWrapper) sw).getUser();
				// Inserted only when the user has an id and there is a message; otherwise the reply is "N".
				if (this.msg != null && user != null && user.getUseman() != null && user.getUseman().getId() != null) {
					b = pdaBusinessProxy.InsertCommunMessage(user, this.msg, this.getUCmd());
				}
			}
			sb.append(b ? "Y" : "N");
			if (b) {
				sb.append("#");
				// The success reply is Y, '#', then the server's current local time as yyyy-MM-dd
				// HH:mm:ss.
				sb.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			}
			super.sendCommand(session, sb);
		}

		return null;
	}

	public String getUCmd() {

		return "39";
	}

	public String getLCmd() {
		return "40";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

}
