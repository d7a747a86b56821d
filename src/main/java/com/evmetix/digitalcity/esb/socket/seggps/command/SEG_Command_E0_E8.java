/*
 * Handles status packets with upper code 0xE8 exactly as SEG_Command_70_70 handles 0x70. It
 * decodes the bag content into a GpsStatus, resolves the session's device through
 * initGpsEquipment, and passes the status to saveCoord of a GpsCoordParse built for that device
 * with the injected coordService. A wrong code, an undecodable body or a missing device ends the
 * handler, exceptions are printed and swallowed, and every path returns null.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsStatus;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ICoordService;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SEG_Command_E0_E8 extends AbstractSEGCommand {
	private static final long serialVersionUID = 3499872140292796463L;

	@Autowired
	private ICoordService coordService;

	public SEG_Command_E0_E8() {
	}

	@Override
	public Object decodeMessage(Object obj) {
		return CommandParse.decodeToStatus(this.bag.getBagContent());
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object obj) {
		this.bag = (SEG_GPSDataBag) obj;

		// 失败，忽略
		if (!this.getUCmd().equals(this.bag.getBagCode())) {
			return null;
		}

		try {
			// 解析状态
			GpsStatus gpsstauts = (GpsStatus) decodeMessage(obj);

			// 数据异常，终止
			if (gpsstauts == null) {
				return null;
			}

			// 初始终设备号
			this.initGpsEquipment(sessionContext, session);

			if (gpsdevice != null) {
				GpsCoordParse coordParse = new GpsCoordParse(this.gpsdevice);
				coordParse.setCoordService(coordService);
				coordParse.saveCoord(gpsstauts);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(0x10, 16);
	}

	@Override
	public String getUCmd() {
		// 0xE8 becomes the lowercase string "e8", so an uppercase bag code "E8" would fail the
		// equals check in execute.
		return Integer.toString(0xE8, 16);
	}
}
