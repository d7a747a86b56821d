/*
 * On code "47" from a recognised user session, marks each overdue patrol task held by that
 * session's user as alarmed, stamping each with the current time through updateInspectVerifyAlarm.
 * The overridden isExisted both finds the session and stores its user in a field, and execute
 * reads that field, so isExisted must run before the task list is read. The message body is not
 * read.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;

import java.sql.Timestamp;
import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * 项目名称：城市管理统一协调指挥平台-ESB
 * 类名称：com.evmetix.digitalcity.esb.socket.um.command.ReceiveInspectVerifyAlarmCommand
 * 类描述：巡查任务已逾期,反馈给平台
 */
public class ReceiveInspectVerifyAlarmCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;

	/**
	 * Written by isExisted with the matched session's user and read in execute.
	 */
	private UserWrapper user;

	@Override
	public Object decodeMessage(Object message) {
		// The overdue task list comes from the session's user, so the body is not parsed.
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);

		if (!databag.getBagCode().equals(getUCmd())) { return null; }

		if (isExisted(sessionContext, session)) {
			decodeMessage(message);
			List<SynObserverTaskBean> verlogBeans = user.getOvertimeVerlogBeans();
			if (verlogBeans != null && verlogBeans.size() > 0) {
				for (int i = 0; i < verlogBeans.size(); i++) {
					SynObserverTaskBean verlogBean = verlogBeans.get(i);
					// A new timestamp is made for each task, so entries in one batch can differ by
					// milliseconds.
					pdaBusinessProxy.updateInspectVerifyAlarm(verlogBean.getId(), new Timestamp(System.currentTimeMillis()));
				}
			}
		}

		return null;
	}

	@Override
	public String getUCmd() {
		return "47";
	}

	@Override
	public String getLCmd() {
		return null;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		// Scans every session; only a UserSessionWrapper whose IoSession equals this one matches,
		// and the first match wins.
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					user = us.getUser();
					return true;
				}
			}
		}
		return false;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
