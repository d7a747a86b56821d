/*
 * Turns a test packet into a pending dispatch order. It decodes the full bag text into a GpsTest,
 * finds the equipment by the SIM it carries, and finds the treaty by its code plus the configured
 * product code. It then saves a new GpsDispatchOrder with a random id, the current time, the test
 * command as its code and flag 1. If either lookup returns null, the handler ends without saving.
 * Unlike the other handlers it decodes getBagAllContent rather than getBagContent and never
 * consults the session. Exceptions are printed and swallowed, and every path returns null.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.bags.GpsTest;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDispatchOrderService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsEquipmentService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTreatyService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.util.Date;
import java.util.UUID;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

public class SEG_Command_99_98 extends AbstractSEGCommand {
	private static final long serialVersionUID = 1522353710763809993L;

	@Autowired
	private IGpsDispatchOrderService2 dispatchOrderService2;
	@Autowired
	protected IGpsEquipmentService gpsEquipmentService;
	@Autowired
	private ISegGpsCommandService segGpsCommandService;
	@Autowired
	private IGpsTreatyService2 gpsTreatyService2;

	@Override
	public Object decodeMessage(Object obj) {
		// Parses the string form of its argument; execute passes getBagAllContent, so this works
		// on the whole packet text rather than only the content.
		return CommandParse.decodeToGpsTest(obj.toString());
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object obj) {
		this.bag = (SEG_GPSDataBag) obj;

		// 失败，忽略
		if (!this.getUCmd().equals(this.bag.getBagCode())) {
			return null;
		}

		try {
			GpsTest gpsTest = (GpsTest) decodeMessage(this.bag.getBagAllContent());
			GpsEquipment e = this.gpsEquipmentService.getGpsEquipmentBySim(gpsTest.getSimId());

			if (e == null) {
				return null;
			}

			GpsTreaty gt = new GpsTreaty();
			gt.setCode(gpsTest.getCode());
			gt.setCodeProduct(segGpsCommandService.getCodeProduct());
			gt = gpsTreatyService2.findGpsTreaty(gt);

			if (gt == null) {
				return null;
			}

			GpsDispatchOrder order = new GpsDispatchOrder();
			// A random UUID gives each saved order its own id, so two identical test packets
			// create two separate orders.
			order.setId(UUID.randomUUID().toString());
			order.setSettime(new Date());
			order.setCode(gpsTest.getTestCommand());
			order.setEquipment(e);
			order.setTreaty(gt);
			order.setFlag(1);// 指令标志,0已发送,1未发送

			dispatchOrderService2.saveGpsDispatchOrder(order);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public String getLCmd() {
		return Integer.toString(L_98, 16);
	}

	@Override
	public String getUCmd() {
		return Integer.toString(U_99, 16);
	}
}
