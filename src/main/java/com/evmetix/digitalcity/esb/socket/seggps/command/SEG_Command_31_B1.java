/*
 * Handles a speed report. When the packet's code matches this command's upper code, it decodes the
 * content into a GpsSpeed and resolves the device bound to the session. It then finds the treaty
 * for this command code and the configured product code, and sets the device's matching dispatch
 * order to flag 0. The current packet is kept in the inherited bag field, so decodeMessage can
 * only run after execute has assigned it. Every path returns null, and any exception is printed
 * and swallowed.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsSpeed;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDispatchOrderService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTreatyService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SEG_Command_31_B1 extends AbstractSEGCommand {
	private static final long serialVersionUID = 1522353710763809993L;
	
	@Autowired
	private IGpsDispatchOrderService2 gpsDispatchOrderService2;
	@Autowired
	private IGpsTreatyService2 gpsTreatyService2;
	@Autowired
	private ISegGpsCommandService segGpsCommandService;

	@Override
	public Object decodeMessage(Object obj) {
		// Reads this.bag rather than obj, so it must run after execute has stored the packet.
		return CommandParse.decodeToSpeedBag(this.bag.getBagContent());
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
			GpsSpeed gpsspeed = (GpsSpeed) decodeMessage(obj);

			// 数据异常，终止
			if (gpsspeed == null) {
				return null;
			}

			// 初始终设备号
			this.initGpsEquipment(sessionContext, session);

			if (gpsdevice != null) {
				GpsTreaty gt = new GpsTreaty();
				gt.setCode(this.getUCmd());
				gt.setCodeProduct(segGpsCommandService.getCodeProduct());
				gt = gpsTreatyService2.findGpsTreaty(gt);

				GpsDispatchOrder gdo = gpsDispatchOrderService2.findGpsDispatchOrderByDevice(null,
						this.gpsdevice, gt, null, 1);

				if (gdo != null) {
					gdo.setFlag(0);// 指令标志,0已发送,1未发送
					gpsDispatchOrderService2.updateGpsDispatchOrderFlag(gdo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(L_31, 16);
	}

	@Override
	public String getUCmd() {
		// Integer.toString with radix 16 gives lowercase hex without padding, so the bag code must
		// match in exactly that form.
		return Integer.toString(U_B1, 16);
	}
}
