/*
 * Forwards event exchange requests over a time window to an injected IEventExchangeService and
 * adds no logic of its own. The service must be set through setEventExchangeService before any
 * build or exchange call. Each method dereferences the field directly, so a null field raises a
 * NullPointerException. Both Timestamp bounds pass through unchanged, and since every method
 * returns void, failures reach the caller only as exceptions.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventExchangeServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.IEventExchangeService;

import java.sql.Timestamp;

/**
 * 事件交换
 */
public class EventExchangeServiceProxy implements IEventExchangeServiceProxy {
	private IEventExchangeService eventExchangeService;

	@Override
	public void build_cgxt_daiban_case(Timestamp startdate, Timestamp enddate) {
		eventExchangeService.build_cgxt_daiban_case(startdate, enddate);
	}

	@Override
	public void build_cgxt_yiban_case(Timestamp startdate, Timestamp enddate) {
		eventExchangeService.build_cgxt_yiban_case(startdate, enddate);
	}
	
	@Override
	public void build_cgxt_yijie_case(Timestamp startdate, Timestamp enddate) {
		eventExchangeService.build_cgxt_yijie_case(startdate, enddate);
	}
	
	@Override
	public void exchange_event_processing(Timestamp startdate, Timestamp enddate) {
		// Gets the same start and end bounds as the build methods; the proxy does not check their
		// order, so an end before the start reaches the delegate as given.
		eventExchangeService.exchange_event_processing(startdate, enddate);
		
	}

	public IEventExchangeService getEventExchangeService() {
		return eventExchangeService;
	}

	public void setEventExchangeService(
			IEventExchangeService eventExchangeService) {
		this.eventExchangeService = eventExchangeService;
	}

}
