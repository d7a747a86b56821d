/*
 * Sets MINA's KeepAliveFilter to exchange PDA heartbeat packets from PdaKeepAliveMessageFactory
 * when a session is idle in both directions. A session whose heartbeat is not answered within the
 * timeout is closed at once.
 */
package com.evmetix.digitalcity.esb.socket.um.handler;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;

public class PdaKeepAliveFilter extends KeepAliveFilter {
	public final static String FILTER_NAME = "keepAliveFilter";

	static class ExceptionHandler implements KeepAliveRequestTimeoutHandler {

		/**
		 * close(true) closes immediately, dropping any writes still queued on the session.
		 */
		public void keepAliveRequestTimedOut(KeepAliveFilter filter,
				IoSession session) throws Exception {
			// close timed out sessions explicitly
			session.close(true);
		}
	}

	/**
	 * MINA's KeepAliveFilter reads the interval and the timeout in seconds.
	 */
	public PdaKeepAliveFilter(int keepALiveInterval, int to) {
		super(new PdaKeepAliveMessageFactory(),
				IdleStatus.BOTH_IDLE, new ExceptionHandler(),
				keepALiveInterval, to);
		// Forwarding lets the idle events reach later filters and the handler instead of being
		// consumed here.
		setForwardEvent(true);
	}
}
