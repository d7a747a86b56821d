/*
 * Declares four void exchange operations that share one signature of two Timestamp arguments, so a
 * caller sees any outcome only through side effects, not return values.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import java.sql.Timestamp;

public interface IEventExchangeServiceProxy {

	public void exchange_event_processing(final Timestamp CA101, final Timestamp GOOPERSON3);
	
	public void build_cgxt_daiban_case(final Timestamp CA101, final Timestamp GOOPERSON3);
	
	public void build_cgxt_yiban_case(final Timestamp CA101, final Timestamp GOOPERSON3);
	
	public void build_cgxt_yijie_case(final Timestamp CA101, final Timestamp GOOPERSON3);
	
}
