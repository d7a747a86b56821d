/*
 * Decodes a location report and stores it as a GpsTrack for a car whose session is already
 * registered. The body holds alarm and status words, latitude and longitude in millionths of a
 * degree, altitude, speed in tenths, azimuth, a 6-byte BCD timestamp and an optional first
 * additional item. execute logs the raw body, looks up the session wrapper, copies the decoded
 * Info fields into a GpsTrack and saves it through the proxy. Any exception is logged with the SIM
 * number and nothing is saved.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.google.gson.Gson;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.DataBagUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class C_0200_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;
	public static final Logger logger = Logger.getLogger(C_0200_Command.class);
	public static final Gson gson = new Gson();

	private IGpsCommonServiceProxy gpsCommonServiceProxy;

	/**
	 * Carries the decoded values from decodeMessage to execute.
	 */
	class Info {
		String alarm;
		String status;
		double latitude;
		double longitude;
		int altitude;
		int speed;
		int azimuth;
		Timestamp time;
		double range;
		String databag;
	}

	public Object decodeMessage(Object message) {
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
		io.put(bag.getMsgBodyArray());
		io.flip();
		Info info = new Info();
		// Taken before any read, so the dump covers the whole body and is stored with the track.
		info.databag = io.getHexDump();
		info.alarm = Coding.integer2binary(io.getInt());
		info.status = Coding.integer2binary(io.getInt());
		// Millionths of a degree: 31234567 gives 31.234567.
		info.latitude = Double.valueOf(io.getInt()) / 1000000;
		info.longitude = Double.valueOf(io.getInt()) / 1000000;
		info.altitude = io.getShort();
		int speed = io.getShort();
		// Tenths with integer division: 605 gives 60. A raw value of 0x8000 or more reads as
		// negative and is stored as 0.
		info.speed = speed > 0 ? speed / 10 : 0;
		info.azimuth = io.getShort();

		byte[] t = new byte[6];
		io.get(t);
		// Parsed as yyMMddHHmmss; if parsing fails, the server's current time is used instead.
		String s = Coding.bcd2Str(t);
		DateFormat f = new SimpleDateFormat("yyMMddHHmmss");
		Date d = new Date();
		try {
			d = f.parse(s);
			info.time = new Timestamp(d.getTime());
		} catch (ParseException e) {
			info.time = TimeUtil.now();
		}

		// Only the first additional item is examined. ID 0x01 is a 4-byte value in tenths, e.g.
		// 12345 gives 1234.5; any other ID leaves range 0. A body with no additional items
		// also leaves range 0.
		byte additional = 0;
		// Needs at least the ID and length bytes; a shorter remainder leaves range at 0.
		if (io.remaining() >= 2) {
			additional = io.get(); // 附加信息ID
			io.get(); // 附加信息长度
		}
		double rangeTem = 0;
		if (additional == (byte) 0x01) {
			rangeTem = io.getInt() * 0.1;
		}
		info.range = rangeTem;
		return info;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}

		super.execute(sessionContext, session, message);

		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		
		logger.info("轨迹添加……"+bag.getSimNo()+DataBagUtil.Bytes2HexString(bag.getMsgBodyArray()));
		
		if (getUCmd().equals(bag.getBagCode())) {
			try {
				// Only sessions already known to the context get a track; an unknown session is
				// silently ignored.
				JTT8082011_SessionWrapper sw = (JTT8082011_SessionWrapper) sessionContext.findSession(session.getId());
				if (sw != null) {
					Info info = (Info) decodeMessage(message);
					
					logger.info("info……"+info.databag);

					GpsTrack gt = new GpsTrack();
					gt.setGpsCar(sw.getGpsCar());
					// The track counts as an alarm when any bit in the alarm string is 1.
					gt.setAlarm(!(info.alarm.indexOf("1") < 0));
					if (gt.isAlarm()) {
						gt.setAlarmString(info.alarm);
					}
					gt.setStatusString(info.status);
					gt.setGpsstate(DataBagUtil.isLocated(info.status) ? 1 : 0);
					gt.setAltitude(info.altitude);
					gt.setAzimuth(info.azimuth);
					// Server receive time, kept apart from the terminal's own timestamp in
					// gpstime.
					gt.setComptertime(TimeUtil.now());
					gt.setGpstime(info.time);
					gt.setLatitude(info.latitude);
					gt.setLongitude(info.longitude);
					gt.setSpeed(info.speed);
					gt.setRange(info.range);
					gt.setDatabag(info.databag);
					gpsCommonServiceProxy.addGpsTrack(gt);
					
					logger.info("轨迹保存……"+info.databag);
				}
			} catch (Exception e) {
				logger.error("轨迹保存失败……" + bag.getSimNo(), e);
			}
		}
		return null;
	}

	public String getLCmd() {
		return null;
	}

	public String getUCmd() {
		return getCodeString(U_0x0200);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
