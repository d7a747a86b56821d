/*
 * Builds a speed-limit command for a GPS device and queues it as an unsent dispatch order rather
 * than sending it directly. The command text is wrapped by AbstractSEGCommand.createCommand with
 * the protocol constants from ISEG_Constants. The order is linked to the B1 treaty chosen by its
 * code together with codeProduct, then saved through the dispatch order service.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.socket.seggps.ISEG_Constants;
import com.evmetix.digitalcity.esb.socket.seggps.command.AbstractSEGCommand;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDispatchOrderService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsTreatyService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsTreaty;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * 主要提供给用户随时配置GPS命令的访问接口
 */
@Controller("SegGpsCommandServiceImpl")
public class SegGpsCommandServiceImpl implements ISegGpsCommandService,
											     ISEG_Constants {
	/**
	 * Fixed serial value placed in every command this class builds.
	 */
	private static final String sn_0100100001 = "0100100001";
	
	/**
	 * Selects which product's treaty record is used; defaults to 2 and can be changed through the
	 * setter.
	 */
	private int codeProduct = 2;

	@Autowired
	private IGpsDispatchOrderService2 gpsDispatchOrderService2;
	@Autowired
	private IGpsTreatyService2 gpsTreatyService2;

	@Override
	public int getCodeProduct() {
		return codeProduct;
	}

	public void setCodeProduct(int codeProduct) {
		this.codeProduct = codeProduct;
	}
	
	@Override
	public boolean sendLimitSpeedCommand(GpsEquipment gps, int speed) {
		// 速度补足为三位
		String s = "";
		// Pads to three digits: 5 becomes "005", 45 becomes "045", and 120 stays "120"; values of
		// 1000 or more keep all their digits.
		if(speed<10){
			s = "00"+ speed;
		}else if(speed<100){
			s = "0"+ speed;
		}else{
			s = ""+ speed;
		}
		// For a speed of 45 the message is "(CMD,SPD,045)", and its length, 13, is passed to
		// createCommand.
		String msg = "(CMD,SPD,"+s+")";
		// queued as an unsent dispatch order of the B1 treaty: SegCommandSendTask writes it to the
		// device, whose B1 answer marks it sent
		GpsTreaty gt = new GpsTreaty();
		// The treaty code is stored as the hexadecimal text of U_B1.
		gt.setCode(Integer.toString(U_B1, 16));
		gt.setCodeProduct(codeProduct);
		GpsDispatchOrder order = new GpsDispatchOrder();
		order.setId(UUID.randomUUID().toString());
		order.setCode(AbstractSEGCommand.createCommand(B_H,
				Integer.toString(L_31,16),
				sn_0100100001, msg.length(), msg, B_C));
		order.setEquipment(gps);
		// gt serves only as lookup criteria; the saved order references the treaty returned by the
		// search.
		order.setTreaty(gpsTreatyService2.findGpsTreaty(gt));
		order.setFlag(1);// 指令标志,0已发送,1未发送
		// Returns whether the queued order was saved, not whether the device received it.
		return gpsDispatchOrderService2.saveGpsDispatchOrder(order);
	}
	
}
