/*
 * Collects the filter values for querying public evaluation records: an event code split into year
 * and number, a receiveSmsId, a send-time window, a district, street and community, event big and
 * small classes, several integer codes and a first-query flag. The geographic and class filters
 * are whole entity objects rather than ids. Its two Timestamp bounds are marshalled through
 * TimestampAdapter. Unlike ComplaintQueryInfo, the class does not implement Serializable.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class EPublicEvaluationQueryInfo {
	
	/**
	 * The year and the number of the event code are kept as two separate strings rather than one
	 * combined code.
	 */
	private String eventCodeYear;
	
	private String eventCodeNum;
	
	private String receiveSmsId;
	
	private Timestamp sendTimeStart;
	
	private Timestamp sendTimeEnd;

	private District district;
	
	private Street street;
	
	private Community community;
	
	/**
	 * bigtype, sendresult, reresult and ptype are primitive ints that default to 0 when unset.
	 * Their code values are not defined in this class.
	 */
	private int bigtype;
	
	private EventBigClass eventBigClass;
	
	private EventSmallClass eventSmallClass;
	
	private int sendresult;
	
	private int reresult;
	
	private int ptype;
	
	/**
	 * An int flag rather than a boolean; it defaults to 0 when unset.
	 */
	private int firstQuery; // 是否首次查询数据

	public String getEventCodeYear() {
		return eventCodeYear;
	}

	public void setEventCodeYear(String eventCodeYear) {
		this.eventCodeYear = eventCodeYear;
	}

	public String getEventCodeNum() {
		return eventCodeNum;
	}

	public void setEventCodeNum(String eventCodeNum) {
		this.eventCodeNum = eventCodeNum;
	}

	public String getReceiveSmsId() {
		return receiveSmsId;
	}

	public void setReceiveSmsId(String receiveSmsId) {
		this.receiveSmsId = receiveSmsId;
	}

	/**
	 * JAXB cannot bind java.sql.Timestamp directly, so both send-time getters and their setter
	 * parameters carry the adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendTimeStart() {
		return sendTimeStart;
	}

	public void setSendTimeStart(
			@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp sendTimeStart) {
		this.sendTimeStart = sendTimeStart;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSendTimeEnd() {
		return sendTimeEnd;
	}

	public void setSendTimeEnd(
			@XmlJavaTypeAdapter(TimestampAdapter.class)Timestamp sendTimeEnd) {
		this.sendTimeEnd = sendTimeEnd;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public EventSmallClass getEventSmallClass() {
		return eventSmallClass;
	}

	public void setEventSmallClass(EventSmallClass eventSmallClass) {
		this.eventSmallClass = eventSmallClass;
	}

	public int getSendresult() {
		return sendresult;
	}

	public void setSendresult(int sendresult) {
		this.sendresult = sendresult;
	}

	public int getReresult() {
		return reresult;
	}

	public void setReresult(int reresult) {
		this.reresult = reresult;
	}

	public int getPtype() {
		return ptype;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public int getFirstQuery() {
		return firstQuery;
	}

	public void setFirstQuery(int firstQuery) {
		this.firstQuery = firstQuery;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}

	public Street getStreet() {
		return street;
	}

	public void setStreet(Street street) {
		this.street = street;
	}

	public int getBigtype() {
		return bigtype;
	}

	public void setBigtype(int bigtype) {
		this.bigtype = bigtype;
	}

	public EventBigClass getEventBigClass() {
		return eventBigClass;
	}

	public void setEventBigClass(EventBigClass eventBigClass) {
		this.eventBigClass = eventBigClass;
	}
}
