/*
 * Performs device logout for a packet with the matching code. It looks up the device stored on the
 * session's SEG_SessionWrapper, marks it offline, echoes the packet content back, closes the
 * connection and persists the offline state. Sessions without a SEG wrapper, or whose wrapper
 * holds no device, are ignored with no reply.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.session.SEG_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SEG_Command_81_01 extends AbstractSEGCommand {
	private static final long serialVersionUID = 1522353710763809993L;
	@Autowired
	protected IGpsEquipmentService gpsEquipmentService;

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

		GpsEquipment equipment = null;
		SessionWrapper wrapper = sessionContext.findSession(session.getId());
		if (wrapper instanceof SEG_SessionWrapper) {
			equipment = ((SEG_SessionWrapper) wrapper).getDevice();
		}

		// 未登录的会话，忽略
		if (equipment == null) {
			return null;
		}

		equipment.setIsOnline(0);// 修改为离线状态

		// 响应GPS logout
		sendCommand(session, new StringBuffer(this.bag.getBagContent()));

		// 关闭long
		session.close(false);

		// MINA's close(false) closes only after queued writes are flushed, so the echo sent just
		// before still reaches the device. The equipment is then saved even though the connection
		// is closing.
		this.gpsEquipmentService.updateGpsEquipment(equipment);

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(L_01, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_81, 16);
	}
}
