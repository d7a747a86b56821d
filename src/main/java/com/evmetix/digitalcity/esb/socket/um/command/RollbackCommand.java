/*
 * Rolls back an event from a PDA and answers "Y#code" or "N#code": decodeMessage splits the bag
 * into event code, user id, content and task id, and execute runs the event rollback and then
 * deletes the task's verify log, answering Y only when both succeed. Nothing is sent if isExisted
 * rejects the session.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class RollbackCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IEventBusinessProxy eventBusinessProxy;

	private IPdaBusinessProxy pdaBusinessProxy;

	private String eventCode;

	private String userId;

	private String content;

	private String taskId;

	@Override
	public String getUCmd() {
		return "29";
	}

	@Override
	public String getLCmd() {
		return "30";
	}

	@Override
	public Object decodeMessage(Object message) {
		MessageBag bzw = (MessageBag) message;
		String[] data = bzw.getBagContent().split("#");

		// Only the event code is required; missing trailing fields become null, so "E9#u7" leaves
		// content and taskId null.
		this.eventCode = data[0];
		this.userId = data.length > 1 ? data[1] : null;
		this.content = data.length > 2 ? data[2] : null;
		this.taskId = data.length > 3 ? data[3] : null;
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {

		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd())) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		if (this.isExisted(sessionContext, session)) {
			decodeMessage(message);
			// Without a task id the rollback is never attempted, because && stops before calling
			// the proxy, and the answer is N.
			boolean eventStatus = this.taskId != null
					&& eventBusinessProxy.rollBackEventForPDA(this.eventCode, this.userId, this.content);
			if (eventStatus) {
				// Reached only after a successful rollback; this result alone decides between Y
				// and N.
				boolean isDeleted = pdaBusinessProxy.deleteEventObVerifyLog(taskId);
				if (isDeleted) {
					sb.append("Y");
				} else {
					sb.append("N");
				}
			} else {
				sb.append("N");
			}
			// The event code follows the flag, giving for example "N#E9".
			sb.append("#");
			sb.append(this.eventCode);
			super.sendCommand(session, sb);
		}
		return null;
	}

	public IEventBusinessProxy getEventBusinessProxy() {
		return eventBusinessProxy;
	}

	public void setEventBusinessProxy(IEventBusinessProxy eventBusinessProxy) {
		this.eventBusinessProxy = eventBusinessProxy;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

}
