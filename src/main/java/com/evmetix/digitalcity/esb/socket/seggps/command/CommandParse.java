/*
 * Turns the text of SEG frames into bag objects, by fixed character positions or by comma fields.
 * Each decoder catches any exception, prints it and returns null. decodeToSpeedBag also returns
 * null when the field count is wrong, so callers must check for null.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.seggps.ISEG_Constants;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsSpeed;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsStatus;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsTest;

import java.util.Date;

/**
 * 命令解析
 */
public class CommandParse implements ISEG_Constants{

	/**
	 * 原始数据：时速、定位标志、方向、日期、纬度、状态、时间、经度
	 * @param t
	 * @return
	 */
	public static GpsStatus decodeToStatus(String t){
		try {
			GpsStatus bag = new GpsStatus();

			bag.setAllContent(t);
			
			// The status text is read by fixed offsets: 1-3 code, 4-9 time HHmmss, 10 fix flag,
			// 11-19 latitude, 20 its mark, 21-30 longitude, 31 its mark, 32-36 speed, 37-38
			// direction, 39-44 date ddMMyy and 45-52 eight status characters, so it needs at least
			// 53 characters.
			int pos = 1;
			String code = t.substring(pos, pos+3);
			bag.setCode(code);
			
			pos = 4;
			String timeStr = t.substring(pos, pos+2) + ":";
			pos = 6;
			timeStr += t.substring(pos, pos+2) + ":";
			pos = 8;
			timeStr += t.substring(pos, pos+2);
			
			pos = 10;
			char lStatus = t.charAt(pos);
			bag.setLocalStatus(lStatus);
			
			pos = 11;
			String d1 = t.substring(pos, pos+2);
			pos = 13;
			String d2 = t.substring(pos, pos+7);
			// The value is degrees plus minutes over 60, so "31" and "12.3456" give 31.20576; it
			// stays positive, and the hemisphere is kept only in the mark.
			double xy = Double.valueOf(d1)+ Double.valueOf(d2)/60.0;
			bag.setLatitude(xy);
			
			pos = 20;
			char latiMark = t.charAt(pos);
			bag.setLatitudeMark(latiMark);
			
			pos = 21;
			d1 = t.substring(pos, pos+3);
			pos = 24;
			d2 = t.substring(pos, pos+7);
			xy = Double.valueOf(d1) + Double.valueOf(d2)/60.0;
			bag.setLongitude(xy);
			
			pos = 31;
			char longiMark = t.charAt(pos);
			bag.setLongitudeMark(longiMark);
			
			//速度
			pos = 32;
			// Speed arrives in knots and is stored in km/h, so "010.0" becomes 18.52.
			double speed = Double.valueOf(t.substring(pos, pos+5));
			speed = knotToKm(speed);
			bag.setSpeed(speed);
			
			pos = 37;
			double direct = Double.valueOf(t.substring(pos, pos+2));
			bag.setDirection(direct);
			
			pos = 39;
			String yearMonth = t.substring(pos, pos+6);
			String year = yearMonth.substring(4, 6);
			String month = yearMonth.substring(2, 4);
			String day = yearMonth.substring(0, 2);
			// The date digits are reordered into yy-MM-dd and joined to the time built above.
			timeStr = year + "-" + month + "-" + day + " " + timeStr;
			Date date = TimeUtil.fromDateString("yy-MM-dd HH:mm:ss", timeStr);
			bag.setTime(date);
			
			pos = 45;
			char status1 = t.charAt(pos++);
			bag.setStatus1(status1);
			
			char status2 = t.charAt(pos++);
			bag.setStatus2(status2);
			
			char status3 = t.charAt(pos++);
			bag.setStatus3(status3);
			
			char status4 = t.charAt(pos++);
			bag.setStatus4(status4);
			
			char status5 = t.charAt(pos++);
			bag.setStatus5(status5);
			
			char status6 = t.charAt(pos++);
			bag.setStatus6(status6);
			
			char status7 = t.charAt(pos++);
			bag.setStatus7(status7);
			
			char status8 = t.charAt(pos++);
			bag.setStatus8(status8);
			return bag;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 车速
	 * @param t
	 * @return
	 */
	public static GpsSpeed decodeToSpeedBag(String t) {
		try {
			GpsSpeed bag = new GpsSpeed();

			bag.setAllContent(t);

			// Needs exactly three comma-separated parts: the code is characters 1-3 of the first
			// part, and the speed is the first three characters of the third, kept as text.
			String[] ts = t.split(COMMA);
			if(ts.length != 3) return null;
			String code = ts[0].trim().substring(1, 4);
			bag.setCode(code);

			String constCode = ts[1].trim();
			bag.setConstCode(constCode);

			String speed = ts[2].trim().substring(0, 3);
			bag.setSpeed(speed);
			
			return bag;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 发送测试指令
	 * @param t
	 * @return
	 */
	public static GpsTest decodeToGpsTest(String t) {
		try {
			GpsTest bag = new GpsTest();

			bag.setAllContent(t);
			
			// Offsets here index the whole text: 26-47 hold the SIM id, 48 up to the last two
			// characters hold the command, and the code is read from 50-51.
			String code = t.substring(50, 52);
			bag.setCode(code);
			
			String simIdStr = t.substring(26, 48);
			String simId = Coding.toStringHex(simIdStr);
			bag.setSimId(simId);
			
			String cmd = t.substring(48, t.length()-2);
			bag.setTestCommand(cmd);
			
			return bag;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * kmToKnot and knotToKm are inverses, using 1.852 km/h per knot.
	 */
	public static double kmToKnot(double km) {
		return km / 1.852;
	}

	public static double knotToKm(double knot) {
		return knot * 1.852;
	}
}
