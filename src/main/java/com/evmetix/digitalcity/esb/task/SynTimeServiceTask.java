/*
 * Sends the current time to every user and LD session and drops the sessions that StatusCache
 * rejects. A session that passes checkStatus receives the time, and that same string is then
 * recorded as its latest status. A session that fails has its status removed and is closed after
 * the loop. There is no try here, so an exception goes to the caller of run. Both command codes
 * are "92".
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.mina.core.session.IoSession;

public class SynTimeServiceTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	public void run() {
		// Failed sessions are gathered here and closed in a second loop, so no close happens while
		// getSessions() is still being iterated.
		List<SessionWrapper> removes = new ArrayList<SessionWrapper>();
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper || sww instanceof LDSessionWrapper) {
				SessionWrapper us =  sww;
				IoSession session = us.getSession();
				StringBuffer sb = new StringBuffer();
				// One time string is both sent and stored, so the cache records exactly what the
				// client was sent.
				String time = TimeUtil.formatDateTime(new Date());
				sb.append(time);
				boolean b = StatusCache.getInstance().checkStatus(session);
				if (b) {
					sendCommand(session, sb);
					StatusCache.getInstance().updateStatus(session, time, true);
				} else {
					// sessions failing the status check are closed after the loop
					StatusCache.getInstance().removeStatus(session);
					removes.add(sww);
				}
			}
		}
		for (SessionWrapper s : removes) {
			s.close(false);
		}
	}

	public Object decodeMessage(Object message) {
		return null;
	}

	public String getUCmd() {
		return "92";
	}

	public String getLCmd() {
		return "92";
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

}
