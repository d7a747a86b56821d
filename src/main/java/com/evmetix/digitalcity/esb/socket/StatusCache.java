package com.evmetix.digitalcity.esb.socket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.session.IoSession;

/**
 * 会话状态缓存：记录每个连接最近一次的状态值，以及它是服务端发出(待应答)还是终端送来的
 */
public class StatusCache {
	private static final StatusCache INSTANCE = new StatusCache();

	private final Map<Long, Status> status = new ConcurrentHashMap<Long, Status>();

	private StatusCache() {
	}

	public static StatusCache getInstance() {
		return INSTANCE;
	}

	/**
	 * sent = true: the server has just sent value and waits for the terminal; sent = false: the
	 * terminal has just sent something.
	 */
	public void updateStatus(IoSession session, String value, boolean sent) {
		status.put(session.getId(), new Status(value, sent));
	}

	/**
	 * False when the last record is one the server sent and nothing has come from the terminal
	 * since; a session with no record yet passes.
	 */
	public boolean checkStatus(IoSession session) {
		Status s = status.get(session.getId());
		return s == null || !s.sent;
	}

	public void removeStatus(IoSession session) {
		status.remove(session.getId());
	}

	private static class Status {
		final String value;
		final boolean sent;

		Status(String value, boolean sent) {
			this.value = value;
			this.sent = sent;
		}
	}
}
