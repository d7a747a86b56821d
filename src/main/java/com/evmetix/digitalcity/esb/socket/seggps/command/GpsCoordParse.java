/*
 * Persists one decoded status frame for a given GPS device. It maps the position fields onto a
 * GpsRealtimeCoord, expands the eight status characters into 32 alarm flags on a GpsAlarm_SEG, and
 * passes both to the coordinate service in one call. The device comes from the constructor and the
 * service from setCoordService, which must be called before saveCoord.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsStatus;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ICoordService;
import com.evmetix.kdum2.server.entities.gps.GpsAlarm_SEG;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsRealtimeCoord;

public class GpsCoordParse extends CommandParse{

	/**
	 * 服务
	 */
	private ICoordService coordService;
	/**
	 * Device that the coordinate and alarms are recorded against, fixed at construction.
	 */
	protected GpsEquipment gpsdevice;
	public GpsCoordParse(GpsEquipment gpsdevice) {
		this.gpsdevice = gpsdevice;
	}
	
	/**
	 * Must be set before saveCoord; otherwise saveCoord throws NullPointerException at its final
	 * call.
	 */
	public void setCoordService(ICoordService coordService) {
		this.coordService = coordService;
	}
	/**
	 * 保存坐标
	 * @param gpsStatus
	 * @return
	 * @throws Exception
	 */
	public boolean saveCoord(GpsStatus gpsStatus) throws Exception{
		/**
		 * 转换成实时坐标
		 */
		GpsRealtimeCoord grc = new GpsRealtimeCoord();
		grc.setEquipment(this.gpsdevice);
		grc.setLatitude(gpsStatus.getLatitude());
		grc.setLongitude(gpsStatus.getLongitude());
		// Both timestamps come from the server clock at save time.
		grc.setGpstime(TimeUtil.now());
		grc.setComptertime(TimeUtil.now());
		grc.setSpeed(gpsStatus.getSpeed());
		grc.setAzimuth(gpsStatus.getDirection());
		// Only fix flag 'A' counts as located (1); 'V' or any other character gives 0.
		grc.setGpsstate(gpsStatus.getLocalStatus() == A?1:0);


		/**保存报警**/
		GpsAlarm_SEG ga = new GpsAlarm_SEG();
		String nStr = String.valueOf(gpsStatus.getStatus1());

		// Each status character goes through Coding.StringToBin, and the first four characters of
		// the result become flags Aram<n>_1 to Aram<n>_4 in order.
		nStr = Coding.StringToBin(nStr);

		// Byte.valueOf accepts only digit text, so the converted string needs at least four
		// numeric characters; otherwise the exception leaves saveCoord and nothing is saved.
		ga.setAram1_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram1_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram1_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram1_4(Byte.valueOf(nStr.substring(3, 4)));


		nStr = String.valueOf(gpsStatus.getStatus2());
		nStr = Coding.StringToBin(nStr);
		ga.setAram2_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram2_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram2_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram2_4(Byte.valueOf(nStr.substring(3, 4)));

		nStr = String.valueOf(gpsStatus.getStatus3());
		nStr = Coding.StringToBin(nStr);
		ga.setAram3_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram3_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram3_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram3_4(Byte.valueOf(nStr.substring(3, 4)));

		nStr = String.valueOf(gpsStatus.getStatus4());
		nStr = Coding.StringToBin(nStr);
		ga.setAram4_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram4_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram4_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram4_4(Byte.valueOf(nStr.substring(3, 4)));


		nStr = String.valueOf(gpsStatus.getStatus5());
		nStr = Coding.StringToBin(nStr);
		ga.setAram5_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram5_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram5_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram5_4(Byte.valueOf(nStr.substring(3, 4)));

		nStr = String.valueOf(gpsStatus.getStatus6());
		nStr = Coding.StringToBin(nStr);
		ga.setAram6_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram6_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram6_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram6_4(Byte.valueOf(nStr.substring(3, 4)));

		nStr = String.valueOf(gpsStatus.getStatus7());
		nStr = Coding.StringToBin(nStr);
		ga.setAram7_1(Byte.valueOf(nStr.substring(0, 1)));
		ga.setAram7_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram7_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram7_4(Byte.valueOf(nStr.substring(3, 4)));

		nStr = String.valueOf(gpsStatus.getStatus8());
		nStr = Coding.StringToBin(nStr);
		ga.setAram8_1(Byte.valueOf(nStr.substring(0, 1)));	
		ga.setAram8_2(Byte.valueOf(nStr.substring(1, 2)));
		ga.setAram8_3(Byte.valueOf(nStr.substring(2, 3)));
		ga.setAram8_4(Byte.valueOf(nStr.substring(3, 4)));
		
		// Returns whatever the service reports for saving the coordinate and the alarm together.
		return coordService.saveGpsRealtimeCoord(grc, ga);
	}
}
