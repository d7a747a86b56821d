/*
 * Reacts to MINA session events for GPS terminal connections, mainly to take a car offline when
 * its connection ends. A normal close always runs the offline update, and an exception runs it
 * only if the session is already closing. The update finds the session wrapper that the shared
 * SessionContext holds under the MINA session id. It marks that wrapper's car offline, sends the
 * offline state to the remote GPS service, drops the car's cached status and writes a log entry.
 * Both proxies are injected through the setters and must be set before any session closes.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.HandlerListenerAdapter;
import com.evmetix.digitalcity.esb.socket.IHandlerListener;
import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class JTT8082011_GPSHandlerListener extends HandlerListenerAdapter implements
		IHandlerListener {
	
	private static final long serialVersionUID = 2892250067471732927L;
	
	protected IServerContextServiceProxy serverContextServiceProxy;
	
	private IGpsCommonServiceProxy gpsCommonServiceProxy;

	@Override
	public void fireExceptionCaught(SessionContext sessionContext,
			IoSession session) throws Exception {
		// Only exceptions that have already put the session into closing state trigger the update,
		// and passing true adds the exception note to the log text.
		if (session.isClosing()) {
			updateGpsStatus(sessionContext, session, true);
		}
	}

	@Override
	public void fireSessionClosed(SessionContext sessionContext,
			IoSession session) throws Exception {
		updateGpsStatus(sessionContext, session, false);
	}

	@Override
	public void fireSessionCreated(SessionContext sessionContext,
			IoSession session) throws Exception {
		System.out.println("GPS 连接上来了！");
	}

	@Override
	public void fireSessionIdle(SessionContext sessionContext,
			IoSession session, IdleStatus status) throws Exception {
		if (IdleStatus.READER_IDLE == status) {
			// 读空闲不做处理
		}
	}
	
	private void updateGpsStatus(SessionContext sessionContext,
			IoSession session, boolean exception) {
		// Sessions with no wrapper in the context, or with a wrapper of another session type, are
		// skipped without any update.
		SessionWrapper sww = sessionContext.findSession(session.getId());
		if (sww != null && sww instanceof JTT8082011_SessionWrapper) {
			GpsCar c = ((JTT8082011_SessionWrapper) sww).getGpsCar();
			if (null != c) {
				// The local car object is marked offline before the remote call, so it stays
				// offline even if that call throws.
				c.setDoOnline(false);
				try {
					gpsCommonServiceProxy.updateGpsCarOnline(c.getSimid(), false);
					
					// The cache entry is removed and the success text is logged only when the
					// remote update did not throw; otherwise the catch block logs a separate
					// failure text.
					GpsStatusCache.remove(c.getSimid());
					
					// For an abnormal close of session 12, the text is "关闭连接，异常导致关闭，会话ID：【12】".
					LogUtil.logEyeGps(sww, c,
							new StringBuilder("关闭连接")
									.append(exception ? "，异常导致关闭" : "")
									.append("，会话ID：【")
									.append(session.getId())
								.append("】").toString(), serverContextServiceProxy);
				} catch (Exception e1) {
					e1.printStackTrace();
					LogUtil.logEyeGps(sww, c,
							new StringBuilder("关闭连接，修改退出状态失败")
									.append(exception ? "，异常导致关闭" : "")
									.append("，会话ID：【")
									.append(session.getId())
								.append("】").toString(), serverContextServiceProxy);
				}
			}
		}
	}
	
	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(
			IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
