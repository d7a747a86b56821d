/*
 * Takes GPS fixes sent with code "99" by a recognised user session and builds an ObserverTrack
 * from the user's profile and the "#"-separated fix. The track is saved through the GPS proxy, and
 * the device is warned when the reported speed is above 20. isExisted stores the matching user in
 * a field, and decodeMessage(IoSession, Object) reads it and writes the speed field that execute
 * then tests, so the calls must run in that order. A body with fewer than eight fields gets an
 * error notice instead of a saved track.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IGPSServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;

import java.sql.Timestamp;

import org.apache.mina.core.session.IoSession;

/**
 * 项目名称：城市管理统一协调指挥平台-ESB
 * 类名称：com.evmetix.digitalcity.esb.socket.um.command.ReceiveObserverTrackCommand
 * 类描述：协管员巡查轨迹
 */
public class ReceiveObserverTrackCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	private IGPSServiceProxy gpsServiceProxy;
	/**
	 * Per-call state: user is written by isExisted, and speed by the two-argument decodeMessage.
	 */
	private UserWrapper user;
	private double speed;

	@Override
	public Object decodeMessage(Object message) {
		// execute calls the two-argument overload instead, which needs the session for its error
		// reply.
		return null;
	}

	public Object decodeMessage(IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);

		ObserverTrack observerTrack = new ObserverTrack();
		observerTrack.setOid(user.getUseman().getId());
		// A user with no PDA or work grid gets a null id in the track rather than an exception.
		observerTrack.setPdaid(user.getUseman().getPda() == null ? null : user.getUseman().getPda().getId());
		observerTrack.setWorkid(user.getWorkGrid() == null ? null : user.getWorkGrid().getId());
		observerTrack.setName(user.getUseman().getRealname());
		observerTrack.setSex(user.getUseman().getSex());
		observerTrack.setState(user.getUseman().getStatus());
		// Field order: 0 time, 1 geo_x, 2 geo_y, 3 latitude, 4 longitude, 5 altitude, 6 direction,
		// 7 speed, and an optional 8 a_v.
		String[] data = databag.getBagContent().split("#");
		if (data.length >= 8) {
			try {
				// Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss[.f]; any other text falls
				// back to the current time.
				observerTrack.setGpstime(Timestamp.valueOf(data[0]));
			} catch (IllegalArgumentException e) {
				observerTrack.setGpstime(new Timestamp(System.currentTimeMillis()));
			}
			// A blank field becomes 0; non-numeric text makes Double.valueOf throw
			// NumberFormatException, which this method does not catch.
			observerTrack.setLatitude(Double.valueOf(data[3]!=null&&data[3].trim().length()!=0?data[3]:"0"));
			observerTrack.setLongitude(Double.valueOf(data[4]!=null&&data[4].trim().length()!=0?data[4]:"0"));
			observerTrack.setGeo_x(Double.valueOf(data[1]!=null&&data[1].trim().length()!=0?data[1]:"0"));
			observerTrack.setGeo_y(Double.valueOf(data[2]!=null&&data[2].trim().length()!=0?data[2]:"0"));
			observerTrack.setAltitude(Double.valueOf(data[5]!=null&&data[5].trim().length()!=0?data[5]:"0"));
			observerTrack.setDirection(Double.valueOf(data[6]!=null&&data[6].trim().length()!=0?data[6]:"0"));
			observerTrack.setSpeed(Double.valueOf(data[7]!=null&&data[7].trim().length()!=0?data[7]:"0"));
			observerTrack.setA_v(data.length > 8 ? data[8] : null);
			speed = observerTrack.getSpeed();
			// The last GPS time is updated only when a fix is parsed.
			user.setLastgpstime(TimeUtil.now());
			return observerTrack;
		} else {
			// Because split drops trailing empty strings, "a#b#c#d#e#f#g#" gives seven fields and
			// lands here; the device gets "<local time>,<message>".
			StringBuffer sb = new StringBuffer();
			sb.append(TimeUtil.now().toLocaleString());
			sb.append(",");
			sb.append("请检查你的GPS是否正常,平台收到错误的GPS信息。");
			sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);

		// 确认是否为ReceiveObserverTrackCommand的Command
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		if (isExisted(sessionContext, session)) {
			ObserverTrack observerTrack = (ObserverTrack) decodeMessage(session, message);
			// 设置为有信号
			user.getUseman().setGps_signal(1);
			if (observerTrack == null) {
				return null;
			}
			observerTrack.setGps_signal(1);
			// 保存GPS轨迹
			gpsServiceProxy.saveGPSTrack(observerTrack);
			// The speed from this fix is compared: 25 triggers the warning, while exactly 20 does
			// not.
			if (speed > 20) {// 设置20为超过速度
				StringBuffer sb = new StringBuffer();
				// The warning is logged through the proxy under this command's code before it is
				// sent to the device.
				pdaBusinessProxy.InsertCommunMessage(user, "", getUCmd());
				sb.append("警告提示：平台检测到你巡查速度过快，请减速！");
				sendCommand(session, sb);
			}
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "99";
	}

	@Override
	public String getLCmd() {
		return "48";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IGPSServiceProxy getGpsServiceProxy() {
		return gpsServiceProxy;
	}

	public void setGpsServiceProxy(IGPSServiceProxy gpsServiceProxy) {
		this.gpsServiceProxy = gpsServiceProxy;
	}

	@Override
	public boolean isExisted(SessionContext sessionContext, IoSession session) {
		// Same matching as the other user commands: the first UserSessionWrapper holding this
		// IoSession supplies the user.
		for (SessionWrapper sww : sessionContext.getSessions()) {
			if (sww instanceof UserSessionWrapper) {
				UserSessionWrapper us = (UserSessionWrapper) sww;
				if (us.getSession().equals(session)) {
					user = us.getUser();
					return true;
				}
			}
		}
		return false;
	}
}
