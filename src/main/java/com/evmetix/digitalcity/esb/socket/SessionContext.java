package com.evmetix.digitalcity.esb.socket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话上下文：所有端口服务共用的在线会话表
 */
public class SessionContext {
	/**
	 * At most one wrapper per MINA session id. Iterating the list sees a snapshot, so callers may
	 * close sessions while they walk it.
	 */
	private final List<SessionWrapper> sessions = new CopyOnWriteArrayList<SessionWrapper>();

	/** 登记会话，替换同一连接原有的包装 */
	public synchronized void addSession(SessionWrapper wrapper) {
		removeSession(wrapper.getSessionId());
		sessions.add(wrapper);
	}

	public SessionWrapper findSession(long sessionId) {
		for (SessionWrapper sw : sessions) {
			if (sw.getSessionId() == sessionId) {
				return sw;
			}
		}
		return null;
	}

	public synchronized SessionWrapper removeSession(long sessionId) {
		SessionWrapper sw = findSession(sessionId);
		if (sw != null) {
			sessions.remove(sw);
		}
		return sw;
	}

	public List<SessionWrapper> getSessions() {
		return sessions;
	}
}
