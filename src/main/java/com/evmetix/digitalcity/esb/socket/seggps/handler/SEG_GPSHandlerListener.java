/*
 * Reacts to socket session events for GPS devices. On an exception or a close, it finds the
 * session's wrapper in the SessionContext by session id. If that wrapper is a SEG_SessionWrapper,
 * its bound GpsEquipment is marked offline, saved through the GPS equipment service and logged.
 * Session creation and idle events change no state. Both services are injected by Spring, so the
 * listener must come from the Spring context for these paths to work.
 */
package com.evmetix.digitalcity.esb.socket.seggps.handler;

import com.evmetix.digitalcity.esb.socket.HandlerListenerAdapter;
import com.evmetix.digitalcity.esb.socket.IHandlerListener;
import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.seggps.session.SEG_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 会话异常或关闭时将GPS设备置为离线并记录日志
 */
public class SEG_GPSHandlerListener extends HandlerListenerAdapter implements IHandlerListener{

	private static final long serialVersionUID = 2892250067471732927L;

	@Autowired
	private IGpsEquipmentService gpsService;
	
	@Autowired
	protected IServerContextServiceProxy serverContextServiceProxy;

	@Override
	public void fireExceptionCaught(SessionContext sessionContext, IoSession session) throws Exception {
		updateGpsStatus(sessionContext, session, 0, true);
	}

	@Override
	public void fireSessionClosed(SessionContext sessionContext, IoSession session) throws Exception {
		updateGpsStatus(sessionContext, session, 0, false);
	}

	@Override
	public void fireSessionCreated(SessionContext sessionContext, IoSession session) throws Exception {
	}

	@Override
	public void fireSessionIdle(SessionContext sessionContext, IoSession session, IdleStatus idleStatus)
			throws Exception {
		IdleStatus idleState = IdleStatus.READER_IDLE;
	}

	/**
	 * Sessions with no wrapper, a wrapper of another type, or no bound device are skipped without
	 * any log entry. The flag e only appends the exception note to the log text, so an exception
	 * and a plain close store the same offline state.
	 */
	private void updateGpsStatus(SessionContext sessionContext, IoSession session, int isOnLine, boolean e) {
		SessionWrapper sessionWrapper = sessionContext.findSession(session.getId());
		if(sessionWrapper != null && sessionWrapper instanceof SEG_SessionWrapper){
			GpsEquipment gpsEquipment = ((SEG_SessionWrapper) sessionWrapper).getDevice();
			if(gpsEquipment != null){
				gpsEquipment.setIsOnline(0);
				gpsService.updateGpsEquipment(gpsEquipment);
				LogUtil.logSegGps(sessionWrapper, gpsEquipment, "关闭连接"+(e?"，异常导致关闭":"")+"，会话ID：【"+session.getId()+"】",serverContextServiceProxy);
			}
		}
	}
}
