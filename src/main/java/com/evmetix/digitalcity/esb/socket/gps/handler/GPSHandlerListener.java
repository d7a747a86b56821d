/*
 * Reacts to MINA session lifecycle events on GPS connections by updating, through the GPS service,
 * the observer behind the session. An exception or a close sets the observer's login status to 0,
 * a reader-idle timeout updates the observer's GPS signal, and session creation does nothing. Each
 * path first looks up the session wrapper in the shared session context by session id. It acts
 * only when that wrapper is a user session whose stored IoSession matches the current one.
 */
package com.evmetix.digitalcity.esb.socket.gps.handler;

import com.evmetix.digitalcity.esb.socket.HandlerListenerAdapter;
import com.evmetix.digitalcity.esb.socket.IHandlerListener;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IGPSService;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * GPS监听器
 *
 */
public class GPSHandlerListener extends HandlerListenerAdapter implements IHandlerListener{
	private static final long serialVersionUID = 2892250067471732927L;
	@Autowired
	private IGPSService gpsService;
	
	@Override
	public void fireExceptionCaught(SessionContext sessionContext,
			IoSession session) throws Exception {
		updateGpsStatus(sessionContext,session,0);
		
	}

	@Override
	public void fireSessionClosed(SessionContext sessionContext,
			IoSession session) throws Exception {
		updateGpsStatus(sessionContext,session,0);
	}
	
	@Override
	public void fireSessionCreated(SessionContext sessionContext,
			IoSession session) throws Exception {
	}

	@Override
	public void fireSessionIdle(SessionContext sessionContext,
			IoSession session, IdleStatus status) throws Exception {
		// Only read-side idleness counts, so writer-idle and both-idle events leave the observer
		// untouched.
		if(status==IdleStatus.READER_IDLE){
			SessionWrapper sww = sessionContext.findSession(session.getId());
			if (sww!=null&&sww instanceof UserSessionWrapper) {
						if(sww instanceof UserSessionWrapper){
							UserSessionWrapper us = (UserSessionWrapper)sww;
							if(us.getSession().equals(session)){
								gpsService.updateObserverGpsSignal(us.getUser().getUseman().getId());
							}
						}
						
			}
		}
		
	}
	/**
	 * 更新状态
	 * @param sessionContext
	 * @param session
	 * @param status
	 */
	private void updateGpsStatus(SessionContext sessionContext, IoSession session, int status) {
		
		SessionWrapper sww = sessionContext.findSession(session.getId());
		if (sww!=null&&sww instanceof UserSessionWrapper) {
					if(sww instanceof UserSessionWrapper){
						UserSessionWrapper us = (UserSessionWrapper)sww;
						// Matches by numeric session id, while fireSessionIdle compares the
						// IoSession objects with equals.
						if(us.getSession().getId()==session.getId()){
							// The status is passed on unchanged, and both callers in this class
							// pass 0.
							gpsService.updateObserverLoginById(us.getUser().getUseman().getId(),status);
						}
					}
		}
		
	}
}
