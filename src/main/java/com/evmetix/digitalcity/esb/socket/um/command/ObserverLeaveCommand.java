/*
 * Files an observer leave request. isExisted finds the caller's user session and keeps its user on
 * the instance. decodeMessage reads five fields into an ObserverLeaveLog, with that user as the
 * observer. execute hands the log to the PDA business proxy and replies Y or N with its id.
 * isExisted must run before decodeMessage, because decodeMessage reads the stored user.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.ObserverLeaveLog;

import java.sql.Timestamp;

import org.apache.mina.core.session.IoSession;

/**
 *描述:观察员请假命令
 * 输入RES		=开始时间#结束时间#请假类型#请假天数#请假事由描述
 *输出RES 	=操作结果(Y/N)#请假单ID
 */
public class ObserverLeaveCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 6742284294003429782L;

	private IPdaBusinessProxy pdaBusinessProxy;

    /**
     * Written by isExisted and read by decodeMessage; it holds the last matched user for this
     * command instance.
     */
    private UserWrapper user;

	@Override
	public Object decodeMessage(Object message) {
		ObserverLeaveLog obsLeave = new ObserverLeaveLog();
		// All five fields are required; with -1 an empty trailing reason is kept as "", but fewer
		// separators make the indexed reads throw.
		String[] data = ((MessageBag) message).getBagContent().split("#", -1);
		// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
		// IllegalArgumentException otherwise; the leave type must parse as an int.
		obsLeave.setStarttime(Timestamp.valueOf(data[0]));
		obsLeave.setEndtime(Timestamp.valueOf(data[1]));
		obsLeave.setLeavetype(Integer.parseInt(data[2]));
		obsLeave.setApply_day(data[3]);
		obsLeave.setLeavelog(data[4]);
		obsLeave.setObserver(user.getUseman());
		obsLeave.setCreate_time(TimeUtil.now());
		return obsLeave;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		if (isExisted(sessionContext, session)) {
			StringBuffer sb = new StringBuffer();
			ObserverLeaveLog obsLeave = (ObserverLeaveLog) this
					.decodeMessage(message);
			pdaBusinessProxy.ObserverLeave1(obsLeave);
			// Success is judged by whether the proxy call left a valid id on the log object, not
			// by a return value.
			if (!StringUtils.isInvalid(obsLeave.getId())) {
				sb.append("Y");

			} else {
				sb.append("N");

			}
			sb.append("#");
			sb.append(obsLeave.getId());
			sendCommand(session, sb);
		}
		return null;
	}

	/**
	 * 查找当前会话对应的用户，找到时记下该用户
	 */
	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		// Matches by comparing each user wrapper's own IoSession with the caller's, rather than
		// looking the session up by id.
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

	@Override
	public String getUCmd() {
		return "41";
	}

	@Override
	public String getLCmd() {
		return "42";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
