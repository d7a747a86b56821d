/*
 * Extends ObserverBusinessMsg with a startTime and endTime pair, so a query can carry a time
 * window alongside the inherited message fields. Both getters are mapped for XML through
 * TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean;

import com.evmetix.kdum2.server.entities.observer.ObserverBusinessMsg;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class ObsBuMsgInfo extends ObserverBusinessMsg {
	/**
	 * The explicit UID keeps serialized forms matching only as long as it is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private Timestamp startTime;
	private Timestamp endTime;
	
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartTime() {
		return startTime;
	}
	public void setStartTime(@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp startTime) {
		this.startTime = startTime;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}
	public void setEndTime(@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp endTime) {
		this.endTime = endTime;
	}
}
