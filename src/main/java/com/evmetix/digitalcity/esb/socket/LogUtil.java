/*
 * Builds a UserLog entry for an action by a connected terminal or user and passes it to the server
 * context proxy. Each public method takes the login name and display name from its own kind of
 * user object, accepting null, and forwards to one shared writer. The user type comes from the
 * session wrapper's name.
 */
package com.evmetix.digitalcity.esb.socket;

import com.evmetix.digitalcity.esb.socket.um.session.AssUserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.kdum2.server.entities.UserLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 端口用户日志：写入用户操作日志(用户类别取会话名称)
 */
public class LogUtil {
	private static final Logger logger = Logger.getLogger(LogUtil.class);

	/** 伊爱(JT/T 808)车载终端 */
	public static void logEyeGps(SessionWrapper sw, GpsCar car, String text, IServerContextServiceProxy proxy) {
		// For vehicles the SIM id is logged as the login name and the plate number as the user
		// name.
		log(sw, car == null ? null : car.getSimid(), car == null ? null : car.getCarNo(), text, proxy);
	}

	/** SEG GPS设备 */
	public static void logSegGps(SessionWrapper sw, GpsEquipment equipment, String text, IServerContextServiceProxy proxy) {
		log(sw, equipment == null ? null : equipment.getSimid(), equipment == null ? null : equipment.getName(), text, proxy);
	}

	/** 监督员 */
	public static void logObserver(SessionWrapper sw, Observer observer, String text, IServerContextServiceProxy proxy) {
		log(sw, observer == null ? null : observer.getLogin_name(), observer == null ? null : observer.getRealname(), text, proxy);
	}

	/** 系统用户 */
	public static void logPmiUser(SessionWrapper sw, PmiUser user, String text, IServerContextServiceProxy proxy) {
		log(sw, user == null ? null : user.getLogin_name(), user == null ? null : user.getUser_name(), text, proxy);
	}

	/** 考评用户 */
	public static void logAssUser(SessionWrapper sw, AssUserWrapper user, String text, IServerContextServiceProxy proxy) {
		log(sw, user == null ? null : user.getLoginName(), user == null ? null : user.getName(), text, proxy);
	}

	/**
	 * A failed write is only logged, so the connection work that called this goes on.
	 */
	private static void log(SessionWrapper sw, String loginName, String userName, String text,
			IServerContextServiceProxy proxy) {
		// The log time is when this call runs, not when the described event happened.
		UserLog ul = new UserLog();
		ul.setLogTime(new Date());
		// A null wrapper leaves the user type null instead of failing.
		ul.setUserType(sw == null ? null : sw.getSessionName());
		ul.setUserLoginName(loginName);
		ul.setUserName(userName);
		ul.setLogText(text);
		try {
			// A null proxy throws NullPointerException here, and the catch turns that into an
			// error log line too.
			proxy.log(ul);
		} catch (Exception e) {
			logger.error("记录日志失败：" + text, e);
		}
	}
}
