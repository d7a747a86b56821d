/*
 * Forwards requests for a new event accept code, the list of code years and the current
 * EventAcceptCode record to an IEventCode delegate, returning each result unchanged; setEventCode
 * must run first.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventCodeProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventCode;
import com.evmetix.kdum2.server.entities.event.EventAcceptCode;

import java.util.List;

/**
 * 事件受理编码生成
 * 
 * 
 */
public class EventCodeProxy implements IEventCodeProxy {
    /**
     * Null until injected through the setter.
     */
    private IEventCode eventCode;
    
	public String getNewAcceptCode() {
		return eventCode.getNewAcceptCode();
	}

	public List<String> getAcceptCodeYears() {
		return eventCode.getAcceptCodeYears();
	}

	public EventAcceptCode getEventAcceptCode() {
		return eventCode.getEventAcceptCode();
	}

	public IEventCode getEventCode() {
		return eventCode;
	}

	public void setEventCode(IEventCode eventCode) {
		this.eventCode = eventCode;
	}
}
