/*
 * Session wrapper for a SEG GPS terminal that reports a fixed session name and exposes the
 * logged-in GpsEquipment as the session's user object.
 */
package com.evmetix.digitalcity.esb.socket.seggps.session;

import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import org.apache.mina.core.session.IoSession;

/**
 * SEG GPS设备会话
 */
public class SEG_SessionWrapper extends SessionWrapper {
	/** 登录的设备 */
	private GpsEquipment device;

	public SEG_SessionWrapper(IoSession session) {
		super(session);
	}

	@Override
	public String getSessionName() {
		return "SEG GPS终端用户";
	}

	/**
	 * Returns null until setDevice has been called on this session.
	 */
	@Override
	public Object getUserObject() {
		return device;
	}

	public GpsEquipment getDevice() {
		return device;
	}

	public void setDevice(GpsEquipment device) {
		this.device = device;
	}
}
