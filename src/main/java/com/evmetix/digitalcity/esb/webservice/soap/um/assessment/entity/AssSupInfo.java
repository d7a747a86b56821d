/*
 * Extends the AssAndSup entity with two boolean flags, an event count, a user and a current-time
 * stamp, all held as plain stored values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssAndSup;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class AssSupInfo extends AssAndSup{
	
	private static final long serialVersionUID = 1L;
	private boolean is_myAec;
	private boolean is_myApp;
	private int eventNum;
	private PmiUser pmiUser;
	/**
	 * time_now stays null until it is set; nothing here fills it with the current time.
	 */
	private Timestamp time_now;//当前时间
	public boolean isIs_myAec() {
		return is_myAec;
	}
	public void setIs_myAec(boolean is_myAec) {
		this.is_myAec = is_myAec;
	}
	public boolean isIs_myApp() {
		return is_myApp;
	}
	public void setIs_myApp(boolean is_myApp) {
		this.is_myApp = is_myApp;
	}
	public int getEventNum() {
		return eventNum;
	}
	public void setEventNum(int eventNum) {
		this.eventNum = eventNum;
	}
	public PmiUser getPmiUser() {
		return pmiUser;
	}
	public void setPmiUser(PmiUser pmiUser) {
		this.pmiUser = pmiUser;
	}
	
	/**
	 * JAXB converts this Timestamp property through TimestampAdapter, so changing the type or
	 * dropping the annotation changes how time_now is bound in XML.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTime_now() {
		return time_now;
	}
	public void setTime_now(@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp time_now) {
		this.time_now = time_now;
	}
	
	
	
}
