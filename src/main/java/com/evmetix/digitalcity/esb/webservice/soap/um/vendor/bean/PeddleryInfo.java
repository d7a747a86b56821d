/*
 * Extends the Peddlery entity with extra fields that it does not carry, so one object can hold a
 * vendor record together with organization, booth, approval status, road-section name, usage
 * status and business period. Each added field is a private value read and written only through
 * its own getter and setter, with no checks, so null is stored and returned as given. The three
 * Timestamp properties carry TimestampAdapter on both the getter and the setter parameter, so JAXB
 * converts them through that adapter when the bean is written to or read from XML.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean;

import com.evmetix.kdum2.server.entities.vendor.Peddlery;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

public class PeddleryInfo extends Peddlery {
	private static final long serialVersionUID = 302581823225173695L;
	/**
	 * Its note names the same source column as booth_code, yet the two are separate fields with
	 * separate accessors, so setting one leaves the other unchanged.
	 */
	private String apply_booth_id;// bt_info中的booth_code
	private String dredge_code;// 组织表dredge_id
	private String dredge_name;// 组织name
	private String booth_code;// bt_info中的booth_code
	private String business_type;
	private String apply_status;
	private Timestamp start_time;
	private Timestamp end_time;
	private Timestamp dis_end_time;// 流动经营停止时间
	private String address_name;// peddlery中的address_now对应的路段名称
	/**
	 * An Integer used by mobile-vendor queries, separate from the String apply_status above; the
	 * two are never synchronized, so a maintainer must pick the right one by type and name.
	 */
	private Integer applyStatus;// 流动摊贩查询使用状态
	/**
	 * 流动摊贩组织机构
	 * @return
	 */
	public String getDredge_code() {
		return dredge_code;
	}

	public void setDredge_code(String dredge_code) {
		this.dredge_code = dredge_code;
	}

	/**
	 * 流动摊贩组织
	 * @return
	 */
	public String getDredge_name() {
		return dredge_name;
	}

	public void setDredge_name(String dredge_name) {
		this.dredge_name = dredge_name;
	}

	/**
	 * 摊位编号
	 * @return
	 */
	public String getBooth_code() {
		return booth_code;
	}

	public void setBooth_code(String booth_code) {
		this.booth_code = booth_code;
	}

	/**
	 * 经营类型
	 * @return
	 */
	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	/**
	 * 审批状态
	 * @return
	 */
	public String getApply_status() {
		return apply_status;
	}

	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}

	/**
	 * 经营起期
	 * @return
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStart_time() {
		return start_time;
	}

	/**
	 * The parameter annotation repeats the getter's adapter; keep both in step if the adapter for
	 * this property changes, and likewise for end_time and dis_end_time.
	 */
	public void setStart_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp start_time) {
		this.start_time = start_time;
	}

	/**
	 * 经营止期
	 * @return
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEnd_time() {
		return end_time;
	}

	public void setEnd_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp end_time) {
		this.end_time = end_time;
	}

	/**
	 * 摊位区域:bt_info中的booth_code
	 * @return
	 */
	public String getApply_booth_id() {
		return apply_booth_id;
	}

	public void setApply_booth_id(String apply_booth_id) {
		this.apply_booth_id = apply_booth_id;
	}

	/**
	 * 流动摊贩当前住址对应的路段名称
	 * @return
	 */
	public String getAddress_name() {
		return address_name;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	/**
	 * 流动摊贩-使用状态
	 * @return
	 */
	public Integer getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(Integer applyStatus) {
		// Accepts null, which a caller reading getApplyStatus must handle since the field is a
		// boxed Integer.
		this.applyStatus = applyStatus;
	}

	/**
	 * 流动经营停止时间
	 * @return
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getDis_end_time() {
		return dis_end_time;
	}

	public void setDis_end_time(
			@XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp dis_end_time) {
		// Like the other setters, no ordering against start_time or end_time is checked here.
		this.dis_end_time = dis_end_time;
	}

}
