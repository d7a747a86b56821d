/*
 * Base for one logged-in connection: it holds the MINA session whose id keys it in SessionContext,
 * plus the peer ip and port set after construction. Subclasses supply the category name and the
 * user object.
 */
package com.evmetix.digitalcity.esb.socket;

import org.apache.mina.core.session.IoSession;

/**
 * 会话包装类：一个已登录终端/用户的连接
 */
public abstract class SessionWrapper {
	protected IoSession session;
	private String ip;
	private int port;

	public SessionWrapper(IoSession session) {
		this.session = session;
	}

	/** 会话类别名称 */
	public abstract String getSessionName();

	/** 会话所属的用户对象 */
	public abstract Object getUserObject();

	public IoSession getSession() {
		return session;
	}

	/**
	 * The id is read from the session on each call, so the wrapper needs a non-null session.
	 */
	public long getSessionId() {
		return session.getId();
	}

	/** 关闭连接 */
	public void close(boolean immediately) {
		session.close(immediately);
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
