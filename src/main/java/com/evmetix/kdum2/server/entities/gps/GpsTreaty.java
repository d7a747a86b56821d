/*
 * Defines a row in GPS_T_TREATY, which GpsRealtimeCoord points to through treaty_ID. It carries a
 * code and a name plus the integer columns codeProduct, sendtype, db_status and order_num, all
 * stored as set, with no validation or uniqueness checked here.
 */
package com.evmetix.kdum2.server.entities.gps;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_TREATY")
public class GpsTreaty implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	/**
	 * Nothing here makes code unique; duplicates are rejected only if the database has a
	 * constraint on the column.
	 */
	private String code;

	private String treatyName;

	private int codeProduct;

	private int sendtype;

	/**
	 * These int primitives are 0 on a new instance and cannot be loaded from a NULL column.
	 */
	private int db_status;

	private int order_num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTreatyName() {
		return treatyName;
	}

	public void setTreatyName(String treatyName) {
		this.treatyName = treatyName;
	}

	public int getCodeProduct() {
		return codeProduct;
	}

	public void setCodeProduct(int codeProduct) {
		this.codeProduct = codeProduct;
	}

	public int getSendtype() {
		return sendtype;
	}

	public void setSendtype(int sendtype) {
		this.sendtype = sendtype;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

}
