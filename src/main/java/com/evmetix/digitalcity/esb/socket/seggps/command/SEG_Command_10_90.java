/*
 * Handles a position status frame: execute checks the frame code, parses the content into a
 * GpsStatus and, when the session has a SEG device, saves the coordinate and alarms through
 * GpsCoordParse. Its result is null on every path that returns, and exceptions raised after the
 * code check are printed.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsStatus;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ICoordService;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 定位状态数据指令：解析状态并保存实时坐标
 * 
 *
 */
public class SEG_Command_10_90 extends AbstractSEGCommand{

	private static final long serialVersionUID = 3499872140292796463L;


	/**
	 * 自动注入服务
	 */
	@Autowired
	private ICoordService coordService;
	
	@Override
	public Object decodeMessage(Object message) {
		// Ignores its argument and parses bag's content, so execute must assign bag first.
		return CommandParse.decodeToStatus(bag.getBagContent());
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		this.bag = (SEG_GPSDataBag)message;
		// Only code text equal to getUCmd, "90" here, is handled; the subclasses change just the
		// two codes.
		if(!this.getUCmd().equals(bag.getBagCode())) return null;
		try {
			GpsStatus gpsStatus = (GpsStatus)this.decodeMessage(message);
			if(gpsStatus == null) return null;
			this.initGpsEquipment(sessionContext, session);
			if(this.gpsdevice != null){
				GpsCoordParse coordParse = new GpsCoordParse(this.gpsdevice);
				coordParse.setCoordService(this.coordService);
				coordParse.saveCoord(gpsStatus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String getLCmd() {
		return Integer.toString(L_10, 16);
	}
	@Override
	public String getUCmd() {
		return Integer.toString(U_90, 16);
	}

}
