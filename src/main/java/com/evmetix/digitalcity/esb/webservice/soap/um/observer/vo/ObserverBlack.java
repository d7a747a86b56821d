/*
 * Extends AbstractObserver with the time and reason an observer was blacklisted, both kept as
 * plain strings with no parsing or checks.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

public class ObserverBlack extends AbstractObserver {

	
	private static final long serialVersionUID = -2410211305771064681L;
	private String blackTime;
	private String blackReason;
	public String getBlackTime() {
		return blackTime;
	}
	public void setBlackTime(String blackTime) {
		this.blackTime = blackTime;
	}
	public String getBlackReason() {
		return blackReason;
	}
	public void setBlackReason(String blackReason) {
		this.blackReason = blackReason;
	}
	
}
