/*
 * Wraps a MINA session for one GPS terminal, holding the authentication code it presented and the
 * car bound to it. The car is null until authentication succeeds, and getUserObject exposes that
 * same car.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import org.apache.mina.core.session.IoSession;

public class JTT8082011_SessionWrapper extends SessionWrapper {
	private String validateCode;
	
	private GpsCar gpsCar;
	
	public JTT8082011_SessionWrapper(IoSession session) {
		super(session);
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	@Override
	public Object getUserObject() {
		return gpsCar;
	}

	@Override
	public String getSessionName() {
		// The session label is a fixed string, the same for every wrapper of this type.
		return "伊爱GPS终端用户";
	}

	public GpsCar getGpsCar() {
		return gpsCar;
	}

	public void setGpsCar(GpsCar gpsCar) {
		this.gpsCar = gpsCar;
	}

}
