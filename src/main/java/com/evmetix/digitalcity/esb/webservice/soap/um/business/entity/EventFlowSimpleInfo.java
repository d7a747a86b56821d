/*
 * Holds a flattened, display-ready view of one flow step: node name, sender name, receiver text,
 * entry and exit times, time used and handling opinion. Everything is a plain string except the
 * two timestamps, which JAXB binds through TimestampAdapter.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

/**
 * The class relies on the implicit no-arg constructor. Adding a constructor with parameters
 * without also declaring a no-arg one would stop JAXB and bean tooling from creating instances.
 */
public class EventFlowSimpleInfo implements Serializable {
	private static final long serialVersionUID = 436957693952787340L;

	private String cworkTacheName;
	private String senderName;
	private String recObj;
	private Timestamp tache_start_time;
	private Timestamp tache_end_time;
	/**
	 * Time used is text supplied by the caller; it is not computed from tache_start_time and
	 * tache_end_time here.
	 */
	private String tache_use_time;
	private String handlidea;

	public String getCworkTacheName() {
		return cworkTacheName;
	}

	public void setCworkTacheName(String cworkTacheName) {
		this.cworkTacheName = cworkTacheName;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getRecObj() {
		return recObj;
	}

	public void setRecObj(String recObj) {
		this.recObj = recObj;
	}

	/**
	 * The adapter on the getter governs how JAXB converts this Timestamp to and from XML; the end
	 * time below works the same way.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_start_time() {
		return tache_start_time;
	}

	public void setTache_start_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp tache_start_time) {
		this.tache_start_time = tache_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getTache_end_time() {
		return tache_end_time;
	}

	public void setTache_end_time(@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp tache_end_time) {
		this.tache_end_time = tache_end_time;
	}

	public String getTache_use_time() {
		return tache_use_time;
	}

	public void setTache_use_time(String tache_use_time) {
		this.tache_use_time = tache_use_time;
	}

	public String getHandlidea() {
		return handlidea;
	}

	public void setHandlidea(String handlidea) {
		this.handlidea = handlidea;
	}

}
