/*
 * Performs device login, treating the content of a matching packet as the device's SIM number and
 * looking it up through gpsEquipmentService. A session that already holds a device is refused and
 * only logged, and an unknown SIM is printed and logged as a failed login. On success the device
 * is marked online and wrapped in a new SEG_SessionWrapper registered in the SessionContext. It is
 * then answered with its own content echoed back, persisted and logged. Neither refusal path sends
 * a reply, and every path returns null.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.session.SEG_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SEG_Command_80_00 extends AbstractSEGCommand {
	private static final long serialVersionUID = 1522353710763809993L;
	
	@Autowired
	protected IGpsEquipmentService gpsEquipmentService;
	@Autowired
	protected IServerContextServiceProxy serverContextServiceProxy;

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
		String content = this.bag.getBagContent();
		// The session id links this packet to any wrapper created by an earlier login on the same
		// connection.
		SessionWrapper wrapper = sessionContext.findSession(session.getId());

		// 重复login，拒绝login
		if (wrapper instanceof SEG_SessionWrapper) {
			equipment = ((SEG_SessionWrapper) wrapper).getDevice();
			if (equipment != null) {
				LogUtil.logSegGps(
						(SEG_SessionWrapper) wrapper,
						equipment,
						new StringBuilder("重复登录，会话ID：【").append(wrapper.getSessionId()).append("】")
								.toString(), this.serverContextServiceProxy);
				return null;
			}
		}

		// 根据设备号，找设备
		equipment = this.gpsEquipmentService.getGpsEquipmentBySim(content);

		// 设备号不存在，拒绝login
		if (equipment == null) {
			System.out.print(new StringBuilder(String.valueOf(content)).append("：无此设备号。").toString());
			LogUtil.logSegGps(
					(SEG_SessionWrapper) wrapper,
					equipment,
					new StringBuilder("登录失败，无此设备号，会话ID：【").append(session.getId())
							.append("】").toString(), this.serverContextServiceProxy);
			return null;
		}

		// 设置在线
		equipment.setIsOnline(1);

		// 创建会话，并保存设备
		wrapper = new SEG_SessionWrapper(session);
		((SEG_SessionWrapper) wrapper).setDevice(equipment);
		// Registration comes before the reply so that later packets, such as a logout handled by
		// SEG_Command_81_01, find the device under this session id.
		sessionContext.addSession(wrapper);

		// 发送回执
		sendCommand(session, new StringBuffer(this.bag.getBagContent()));

		// 保存在线
		gpsEquipmentService.updateGpsEquipment(equipment);

		// 记录日志
		LogUtil.logSegGps(
				(SEG_SessionWrapper) wrapper,
				equipment,
				new StringBuilder("登录成功，会话ID：【").append(wrapper.getSessionId()).append("】")
						.toString(), this.serverContextServiceProxy);

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(L_00, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_80, 16);
	}
}
