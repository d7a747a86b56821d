/*
 * Session wrapper for a leader logged in from the mobile client, exposing the PmiUser as the
 * session's user object under a fixed session name.
 */
package com.evmetix.digitalcity.esb.socket.um.session;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * 领导(会话包装类)：领导通手机端登录的系统用户
 */
public class LDSessionWrapper extends SessionWrapper {
	private PmiUser user;

	/** 已下发、待确认的消息(领导端尚无下发，始终为空) */
	private List<SynObserverMessageBean> msgBeans;

	/**
	 * Leaves user null, so getUserObject and getUser return null for a wrapper built this way.
	 */
	public LDSessionWrapper(IoSession session) {
		super(session);
	}

	public LDSessionWrapper(IoSession session, PmiUser user) {
		super(session);
		this.user = user;
	}

	@Override
	public String getSessionName() {
		return "领导";
	}

	@Override
	public Object getUserObject() {
		return user;
	}

	public PmiUser getUser() {
		return user;
	}

	public List<SynObserverMessageBean> getMsgBeans() {
		return msgBeans;
	}
}
