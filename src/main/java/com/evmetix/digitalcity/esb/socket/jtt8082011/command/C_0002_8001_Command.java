/*
 * Handles the terminal's 0x0002 message by sending a 0x8001 general response whose result byte is
 * 0.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;

import org.apache.mina.core.session.IoSession;

/**
 * GPS设备 0x0002 消息，回复成功的通用应答 0x8001
 *
 */
public class C_0002_8001_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;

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
		super.execute(sessionContext, session, message);
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		// A reply is sent only when the packet's code equals this command's uplink code, and any
		// other packet is ignored.
		if (getUCmd().equals(bag.getBagCode())) {
			byte[] array = create8001Message(bag, new byte[]{0});
			sendCommand(session, bag, array);
		}
		return null;
	}

	@Override
	public String getLCmd() {
		return getCodeString(L_0x8001);
	}

	@Override
	public String getUCmd() {
		return getCodeString(U_0x0002);
	}

}
