/*
 * Pushes new GPS dispatch orders to SEG devices over their open sessions. run fetches the orders
 * for the product code reported by segGpsCommandService. For each order it scans every session and
 * writes the order's code, turned into bytes by Coding, straight to each SEG session whose device
 * id equals the order's equipment id. The write goes through the raw IoSession rather than
 * sendCommand, and nothing catches exceptions, so a failure propagates out of run.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.seggps.command.AbstractSEGCommand;
import com.evmetix.digitalcity.esb.socket.seggps.session.SEG_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDispatchOrderService2;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.ISegGpsCommandService;
import com.evmetix.kdum2.server.entities.gps.GpsDispatchOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * SegCommand 发送任务
 *
 */
public class SegCommandSendTask extends AbstractSEGCommand {

    private static final long serialVersionUID = 5684976737041853547L;

    @Autowired
    private IGpsDispatchOrderService2 gpsDispatchOrderService2;
    @Autowired
    private ISegGpsCommandService segGpsCommandService;
    @Autowired
    private SessionContext sessionContext;

    /** Writes each unsent dispatch order (flag 1, until its device answers B1) to its device's SEG session. */
    public void run() {
	for (GpsDispatchOrder order : gpsDispatchOrderService2.findAllNewGpsDispatchOrder(segGpsCommandService.getCodeProduct())) {
	    for (SessionWrapper sw : sessionContext.getSessions()) {
		// Every matching session gets the order, so a device with two sessions receives it twice,
		// and an order with no matching session is skipped; each SEG session's device must be
		// non-null.
		if (sw instanceof SEG_SessionWrapper && ((SEG_SessionWrapper) sw).getDevice().getId().equals(order.getEquipment().getId())) {
		    sw.getSession().write(IoBuffer.wrap(Coding.toByteArray(order.getCode())));
		}
	    }
	}
    }

   

    @Override
    public String getUCmd() {
	return null;
    }

    @Override
    public String getLCmd() {
	return null;
    }
    
    @Override
    public Object decodeMessage(Object message) {
	
	return null;
    }


    @Override
    public Object execute(SessionContext sessionContext,
	    IoSession session, Object message) {
	return null;
    }

}
