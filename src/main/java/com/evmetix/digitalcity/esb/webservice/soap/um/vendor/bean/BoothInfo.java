/*
 * Extends the Booth entity with display data for one booth: the names of its dredge area and stall
 * holder, the holder's code, and two start/end pairs of timestamps, one for occupation and one for
 * a second period. Only the added fields are handled here; everything else comes from Booth.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.vendor.Booth;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class BoothInfo extends Booth{
	/**
	 * A fixed serialVersionUID keeps the serialized class identity stable, instead of letting the
	 * JVM compute one from the class shape.
	 */
	private static final long serialVersionUID = -2959784832411010690L;

	private String dredge_name;//疏导区域名称
	private String peddlery_name;//摊主名称
	private String peddlery_code;//摊主编码
	
	/**
	 * Each timestamp may be null, and nothing ties a start to its end.
	 */
	private Timestamp occupy_start_time;
	private Timestamp occupy_end_time;
	private Timestamp dis_start_time;
	private Timestamp dis_end_time;
	
	public String getDredge_name() {
		return dredge_name;
	}
	public void setDredge_name(String dredge_name) {
		this.dredge_name = dredge_name;
	}
	public String getPeddlery_name() {
		return peddlery_name;
	}
	public void setPeddlery_name(String peddlery_name) {
		this.peddlery_name = peddlery_name;
	}
	public String getPeddlery_code() {
		return peddlery_code;
	}
	public void setPeddlery_code(String peddlery_code) {
		this.peddlery_code = peddlery_code;
	}
	/**
	 * java.sql.Timestamp has no no-arg constructor, so JAXB cannot bind it directly; the getter
	 * routes it through TimestampAdapter. Every timestamp property repeats this annotation on both
	 * its getter and its setter parameter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getOccupy_start_time() {
		return occupy_start_time;
	}
	public void setOccupy_start_time(@XmlJavaTypeAdapter(TimestampAdapter.class)
	Timestamp occupy_start_time) {
		this.occupy_start_time = occupy_start_time;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getOccupy_end_time() {
		return occupy_end_time;
	}
	public void setOccupy_end_time(@XmlJavaTypeAdapter(TimestampAdapter.class)
	Timestamp occupy_end_time) {
		this.occupy_end_time = occupy_end_time;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDis_start_time() {
		return dis_start_time;
	}
	public void setDis_start_time(@XmlJavaTypeAdapter(TimestampAdapter.class)
	Timestamp dis_start_time) {
		this.dis_start_time = dis_start_time;
	}
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDis_end_time() {
		return dis_end_time;
	}
	public void setDis_end_time(@XmlJavaTypeAdapter(TimestampAdapter.class)
	Timestamp dis_end_time) {
		this.dis_end_time = dis_end_time;
	}
}
