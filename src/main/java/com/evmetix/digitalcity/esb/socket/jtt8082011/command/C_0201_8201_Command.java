/*
 * Binds the code pair U_0x0201 and L_0x8201: execute runs only the base-class handling, and
 * decodeMessage decodes nothing.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;

import org.apache.mina.core.session.IoSession;

public class C_0201_8201_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;

	@Override
	public Object decodeMessage(Object message) {
		// Nothing is read from the body; callers get null.
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}

		super.execute(sessionContext, session, message);
		
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		// A matching code adds no work beyond super.execute.
		if (getUCmd().equals(bag.getBagCode())) {
		}
		
		return null;
	}
	
	@Override
	public String getLCmd() {
		return getCodeString(L_0x8201);
	}

	@Override
	public String getUCmd() {
		return getCodeString(U_0x0201);
	}
}
