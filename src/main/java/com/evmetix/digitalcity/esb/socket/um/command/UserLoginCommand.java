/*
 * Handles the login bag. The content is split into login name, password and optional version, and
 * checked remotely through the PDA business proxy; the Observer that comes back drives everything
 * else. A failed check or a repeat login gets an N reply and a log entry, and processing stops
 * there. A success registers a UserSessionWrapper in the SessionContext, saves the online record,
 * may update the stored PDA version, replies Y, logs, and saves a clock-in business message. The
 * parsed fields live on the command instance, so decodeMessage must run before the reply builders
 * and configInfo read them.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessMsgProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.observer.IObsBusinessServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

import java.sql.Timestamp;

import org.apache.mina.core.session.IoSession;

public class UserLoginCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	private IObsBusinessServiceProxy obsBusinessServiceProxy;
	protected IServerContextServiceProxy serverContextServiceProxy;
	private IObsBusinessMsgProxy obsBuServiceProxy;

	/**
	 * Set by decodeMessage and read later in the same execute call; time is the moment of decoding
	 * and is what login and saveLoginInfo receive.
	 */
	private java.sql.Timestamp time;
	private String logname;
	private String password;
	private String version;

	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		// Content is "logname#password[#version]", so "u1#pw#2.3" gives logname u1, password pw
		// and version 2.3. With fewer than two fields, time, logname, password and version are
		// null.
		String data[] = databag.getBagContent().split("#");
		this.time = null;
		this.logname = null;
		this.password = null;
		this.version = null;
		if (data.length >= 2) {
			// 1.解析登录信息
			this.time = TimeUtil.now();
			this.logname = data[0];
			this.password = data[1];
			if (data.length >= 3) {
				try {
					this.version = data[2];
				} catch (Exception e) {
				}
			}
		}
		// The remote check happens during decoding: the proxy's result is returned as is, and
		// execute casts it to Observer, treating null or any exception as wrong credentials.
		return pdaBusinessProxy.login(logname, password, time);

	}

	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		MessageBag databag = (MessageBag) message;
		// Only bags whose code equals getUCmd(), "01", are handled; any other code returns null
		// with no reply.
		if (!databag.getBagCode().equals(this.getUCmd()))
			return null;
		Observer observer = null;
		// 1.调用远程登录验证接口
		try {
			observer = (Observer) decodeMessage(message);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (observer == null) {
			// 如果是用户名或密码错误的情况，将不会有人员信息。
			sendLoginFailMessage(session, "用户名或密码错误");
			// 记录日志
			UserSessionWrapper sw = new UserSessionWrapper(session);
			// A throwaway Observer carrying only the attempted name, as both login and real name,
			// so the failure can still be logged.
			observer = new Observer();
		    observer.setLogin_name(logname);
			observer.setRealname(logname);
			try {
				LogUtil.logObserver(sw, observer,
						"用户名或密码错误，会话ID：【" + session.getId() + "】",this.serverContextServiceProxy);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		UserWrapper user = new UserWrapper();
		user.setUseman(observer);
		user.setLoginname(logname);
		user.setWorkGrid(observer.getWorkgrid());
		// 2.判断当前用户是否重复登录
		boolean logged = this.isLogged(sessionContext, session, logname);
		if (logged) {
			sendLoginFailMessage(session, "不能重复登录！");
			// 记录日志
			UserSessionWrapper sw = null;
			// Looks for the session already holding this login name, so the repeat attempt is
			// logged against it; null entries and non-user wrappers are skipped, and the current
			// session is wrapped only if nothing matches.
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if (sww == null)
					continue;
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					if (logname.equals(us.getUser().getUseman().getLogin_name())) {
						sw = (UserSessionWrapper) sww;
						break;
					}
				}
			}
			if (sw == null) {
				sw = new UserSessionWrapper(session);
			}
			try {
				LogUtil.logObserver(sw, observer,
						"重复登录，会话ID：【" + session.getId() + "】",this.serverContextServiceProxy);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		// 3.配置登录信息
		this.configInfo(sessionContext, session, user);

		// 更新PDA版本号
		if (this.version != null && this.version.trim().length() > 0) {
			// Only a non-blank version triggers the update: "u1#pw#2.3" stores 2.3 for the
			// observer's id, while "u1#pw" leaves it untouched.
			obsBusinessServiceProxy.updPdaVerByObs(observer.getId(), this.version);
		}

		// 4.返回应答信息
		this.sendLoginOkMessage(session, observer);
		// Relies on configInfo, called earlier in execute, having added this session's
		// UserSessionWrapper to the context.
		UserSessionWrapper sw = (UserSessionWrapper) sessionContext.findSession(session.getId());
		try {
			LogUtil.logObserver(sw, observer, "登录成功，会话ID：【" + session.getId() + "】",this.serverContextServiceProxy);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Records the login as a business message of type 1; the logout command writes the
		// matching type 2 message.
		ObserverBusinessMsg msg = new ObserverBusinessMsg();
		msg.setCreate_time(TimeUtil.now());
		msg.setDb_status(1);
		msg.setMsgContent(observer.getRealname() + "【" + observer.getLogin_name() + "】上班打卡。");
		msg.setMsgResults(1);
		msg.setMsgType(1);
		msg.setObserver(observer);
		this.obsBuServiceProxy.saveMsg(msg);
		return null;
	}

	/**
	 * Fills in the connection and timing fields of user, registers it in the session context, then
	 * saves the online record, in that order.
	 */
	private void configInfo(SessionContext sessionContext, IoSession session, UserWrapper user) {
		// 1.获得session的ip，port
		String address[] = this.getIp(session);
		// Replaced by the current time below, while saveLoginInfo still receives this.time from
		// decoding.
		user.setLogtime(this.time);

		if (address != null && address.length == 2) {
			user.setIp(address[0]);
			user.setPort(Integer.parseInt(address[1]));
		} else {
			user.setIp("");
			user.setPort(0);
		}
		user.setLogtime(TimeUtil.now());
		user.setLastgpstime(TimeUtil.now());

		
		if (user.getUseman().getWorkgrid() != null) {
			user.setWorkGrid(user.getUseman().getWorkgrid());
		}
		UserSessionWrapper sw = new UserSessionWrapper(session, user);

		sessionContext.addSession(sw);
		// 3.保存在线人员数据
		this.pdaBusinessProxy.saveLoginInfo(user.getUseman(), user.getUseman().getWorkgrid(), this.time);

	}

	/**
	 * Reply is logname#N#reason, e.g. "u1#N#不能重复登录！"; it reads the logname field, so decoding must
	 * have run.
	 */
	private void sendLoginFailMessage(IoSession session, String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append(this.logname);
		sb.append("#");
		sb.append("N");
		sb.append("#");
		sb.append(msg);
		super.sendCommand(session, sb);
	}

	/**
	 * Reply is id#Y#realname#grid code, so id 7, name Ann and grid G01 give "7#Y#Ann#G01"; without
	 * a work grid the last field is 0000-0000.
	 */
	private void sendLoginOkMessage(IoSession session, Observer observer) {
		StringBuffer sb = new StringBuffer();
		sb.append(observer.getId());
		sb.append("#");
		sb.append("Y");
		sb.append("#");
		sb.append(observer.getRealname());
		sb.append("#");
		
		if(observer.getWorkgrid() != null){
			sb.append(observer.getWorkgrid().getCode());
		}else{
			sb.append("0000-0000");
		}
		super.sendCommand(session, sb);
	}

	public String getUCmd() {
		return "01";
	}

	public String getLCmd() {
		return "02";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IObsBusinessServiceProxy getObsBusinessServiceProxy() {
		return obsBusinessServiceProxy;
	}

	public void setObsBusinessServiceProxy(IObsBusinessServiceProxy obsBusinessServiceProxy) {
		this.obsBusinessServiceProxy = obsBusinessServiceProxy;
	}

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}

	public IObsBusinessMsgProxy getObsBuServiceProxy() {
		return obsBuServiceProxy;
	}

	public void setObsBuServiceProxy(IObsBusinessMsgProxy obsBuServiceProxy) {
		this.obsBuServiceProxy = obsBuServiceProxy;
	}

}
