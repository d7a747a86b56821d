/*
 * Receives decoded GPS data bags from a MINA session and hands each one to every registered
 * command in turn, with the base handler's shared session context; a failing command is logged and
 * sends an error reply, and the remaining commands still run.
 */
package com.evmetix.digitalcity.esb.socket.gps.handler;

import com.evmetix.digitalcity.esb.socket.ICommand;
import com.evmetix.digitalcity.esb.socket.SocketHandler;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsBusinessService;

import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * GPS端口处理器
 */
public class GPSHandler extends SocketHandler{
	@Autowired
	private IGpsBusinessService gpsService;
	   
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		// Any message that is not a GPSDataBag throws ClassCastException here, before any command
		// runs.
		GPSDataBag gpsbag = (GPSDataBag)message;
		
		for(ICommand command:getCommands()) {
			try {
				command.execute(sessionContext,session,gpsbag);
			} catch (Exception e) {
				e.printStackTrace();
				command.sendCommand(session,new StringBuffer("处理命令出错。"));
			}
		}
	}
}
