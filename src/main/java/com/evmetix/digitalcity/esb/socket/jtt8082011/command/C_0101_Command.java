/*
 * Handles terminal deregistration (0x0101) by marking the car bound to the session offline,
 * locally and in the remote service, and then closing the session. No reply is sent, so getLCmd
 * returns null.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import org.apache.mina.core.session.IoSession;

/**
 * GPS设备 注销
 *
 */
public class C_0101_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;

	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		if (getUCmd().equals(bag.getBagCode())) {
			try {
				// The wrapper is found in the shared context by the MINA session id, and a car is
				// attached to it only after a successful authentication.
				JTT8082011_SessionWrapper sw = (JTT8082011_SessionWrapper) sessionContext.findSession(session.getId());
				GpsCar gps = sw.getGpsCar();
				if (gps != null) {
					gps.setDoOnline(false);
					gpsCommonServiceProxy.updateGpsCarOnline(gps.getSimid(), false);
				} // END if
				
				// With close(false), MINA flushes pending writes before it closes, and the close
				// also runs when the car is null.
				session.close(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public String getLCmd() {
		return null;
	}

	@Override
	public String getUCmd() {
		return getCodeString(U_0x0101);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(
			IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
