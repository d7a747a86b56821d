/*
 * Answers heartbeat packets: when the packet code matches this command's upper code, it sends a
 * heartbeat reply through the inherited sendHeartCommand. There is no decoding, device lookup or
 * storage. Any other code is ignored, and execute always returns null.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;

import org.apache.mina.core.session.IoSession;

public class SEG_Command_F0_FF extends AbstractSEGCommand {
	private static final long serialVersionUID = 1522353710763809993L;

	@Override
	public Object decodeMessage(Object obj) {
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object obj) {
		this.bag = (SEG_GPSDataBag) obj;

		// 失败，忽略
		if (!this.getUCmd().equals(this.bag.getBagCode())) {
			return null;
		}

		sendHeartCommand(session);

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(L_F0, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_FF, 16);
	}
}
