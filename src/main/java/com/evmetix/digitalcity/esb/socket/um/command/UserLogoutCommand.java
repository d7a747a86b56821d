/*
 * Handles the logout bag. decodeMessage takes the time and login name from the content, then
 * execute asks isLogged about that name. On yes, logout reports to the PDA business proxy, replies
 * Y, closes the session, logs both outcomes and saves a clock-out business message. Otherwise the
 * client gets an N reply, the session is closed and the failure is logged. The parsed fields sit
 * on the command instance and are read by the reply builders, so decoding must happen first.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessMsgProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

import java.sql.Timestamp;

import org.apache.mina.core.session.IoSession;

public class UserLogoutCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	private Timestamp time;
	private String logname;
	private IObsBusinessMsgProxy obsBuServiceProxy;
	protected IServerContextServiceProxy serverContextServiceProxy;
	
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		// Content is "time#logname". The time must be in Timestamp.valueOf form, otherwise the
		// current time is used. With fewer than two fields, logname and time are null.
		String data[] = databag.getBagContent().split("#");
		this.logname = null;
		this.time = null;
		if (data.length >= 2) {
			this.logname = data[1];
			try {
				this.time = Timestamp.valueOf(data[0]);
			} catch (Exception e) {
				this.time = TimeUtil.now();
			}
		}

		// Nothing is returned; execute reads the logname and time fields instead.
		return null;
	}

	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;

		this.decodeMessage(message);

		// isLogged is inherited, and its answer for the parsed name alone picks the branch.
		boolean isLogged = this.isLogged(sessionContext, session, logname);
		if (isLogged) {
			this.logout(sessionContext, session);
		} else {
			sendLogoutFailMessage(session);
			// In MINA, close(false) closes only after pending writes are flushed, so the N reply
			// queued just before still goes out.
			session.close(false);
			SessionWrapper sw = sessionContext.findSession(session.getId());
			Observer o2 = null;
			// Logs against the session's own user when it has one; otherwise a placeholder
			// Observer named after the parsed logname is used.
			if(sw != null && sw instanceof UserSessionWrapper){
			    o2 = ((UserSessionWrapper)sw).getUser().getUseman();
			}else{
				sw = new UserSessionWrapper(session);
				o2 = new Observer();
				o2.setLogin_name(logname);
			}
			LogUtil.logObserver(sw, o2, "退出系统失败，会话ID：【" + session.getId() + "】",this.serverContextServiceProxy);
		}

		return null;
	}

	private void logout(SessionContext sessionContext, IoSession session) {
		SessionWrapper sw = sessionContext.findSession(session.getId());
		// With no user wrapper for this session nothing happens at all: no proxy calls, no reply
		// and no close.
		if (sw != null && sw instanceof UserSessionWrapper) {
			Observer o = ((UserSessionWrapper) sw).getUser().getUseman();
			// Both proxy calls get the decoded time, and their results b and c only shape the log
			// text; true and false give 退出系统成功，写入业务日志失败.
			boolean b = this.pdaBusinessProxy.logout(o, this.time);
			boolean c = false;
			c = pdaBusinessProxy.saveLogoutInfo(o, this.time);
			sendLogoutOkMessage(session);
			session.close(false);
			StringBuffer sb = new StringBuffer();
			sb.append("退出系统" + (b ? "成功" : "失败"));
			sb.append("，写入业务日志" + (c ? "成功" : "失败"));
			LogUtil.logObserver(sw, o, sb.toString() + "，会话ID：【" + session.getId() + "】",this.serverContextServiceProxy);
			
			ObserverBusinessMsg msg = new ObserverBusinessMsg();
			msg.setCreate_time(TimeUtil.now());
			msg.setDb_status(1);
			msg.setMsgContent(o.getRealname() + "【" + o.getLogin_name() + "】下班打卡。");
			msg.setMsgResults(1);
			// Type 2 marks the clock-out, matching the type 1 written at login.
			msg.setMsgType(2);
			msg.setObserver(o);
			this.obsBuServiceProxy.saveMsg(msg);
		}
	}

	/**
	 * Replies logname#Y, e.g. "u1#Y"; the fail form below gives "u1#N".
	 */
	private void sendLogoutOkMessage(IoSession session) {
		StringBuffer sb = new StringBuffer();
		sb.append(this.logname);
		sb.append("#");
		sb.append("Y");

		super.sendCommand(session, sb);
	}

	private void sendLogoutFailMessage(IoSession session) {
		StringBuffer sb = new StringBuffer();
		sb.append(this.logname);
		sb.append("#");
		sb.append("N");

		super.sendCommand(session, sb);
	}

	public String getUCmd() {
		return "03";
	}

	public String getLCmd() {
		return "04";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IObsBusinessMsgProxy getObsBuServiceProxy() {
		return obsBuServiceProxy;
	}

	public void setObsBuServiceProxy(IObsBusinessMsgProxy obsBuServiceProxy) {
		this.obsBuServiceProxy = obsBuServiceProxy;
	}

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}
	
}
