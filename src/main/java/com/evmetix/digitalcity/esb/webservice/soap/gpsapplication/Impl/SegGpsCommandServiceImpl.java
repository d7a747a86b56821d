package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.socket.seggps.ISEG_Constants;
import com.evmetix.digitalcity.esb.socket.seggps.command.AbstractSEGCommand;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import org.springframework.stereotype.Controller;

/**
 * 主要提供给用户随时配置GPS命令的访问接口
 */
@Controller("SegGpsCommandServiceImpl")
public class SegGpsCommandServiceImpl implements ISegGpsCommandService,
											     ISEG_Constants {
	private static final String sn_0100100001 = "0100100001";
	
	private int codeProduct = 2;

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
		if(speed<10){
			s = "00"+ speed;
		}else if(speed<100){
			s = "0"+ speed;
		}else{
			s = ""+ speed;
		}
		String msg = "(CMD,SPD,"+s+")";
		AbstractSEGCommand.createCommand('[',
				Integer.toString(49,16),
				sn_0100100001, msg.length(), msg, ']');
		return false;
	}
	
}
