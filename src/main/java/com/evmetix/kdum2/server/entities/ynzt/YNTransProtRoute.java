/*
 * Maps one route in YN_T_TRS_ROUTE linking a YNConstructionSite to a YNEmission, with a name, a
 * deviate value, an order number, remarks and creation fields. YNTransPortPoint, YNProcessesSet
 * and YNLoadAndUnLoad rows refer to a route, but the route holds no collection of them, so it
 * never loads them itself.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 运输线路
 */
@javax.persistence.Entity
@Table(name = "YN_T_TRS_ROUTE")
public class YNTransProtRoute implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String name;
	/**
	 * Both links are many-to-one without cascade: several routes can share a site or a YNEmission,
	 * each must be persistent before save, and both load eagerly by JPA default.
	 */
	@ManyToOne
	@JoinColumn(name = "YNCONSTRUCTIONSITE_ID")
	private YNConstructionSite ynConstructionSite;
	@ManyToOne
	@JoinColumn(name = "YNEMISSION_ID")
	private YNEmission ynEmission;
	/**
	 * Typed number in DDL and a primitive double, so it is 0.0 until set; YNTransPortPoint has its
	 * own deviate, and nothing here relates the two.
	 */
	@Column(columnDefinition = "number")
	private double deviate;
	/**
	 * An int here, so 0 on a new route and no null from the column; the point's order_num is an
	 * Integer.
	 */
	private int order_num;
	@Column(length = 4000)
	private String remarks;
	/**
	 * An Integer, so null is allowed.
	 */
	private Integer db_status;
	private Timestamp create_date;
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public YNConstructionSite getYnConstructionSite() {
		return ynConstructionSite;
	}

	public void setYnConstructionSite(YNConstructionSite ynConstructionSite) {
		this.ynConstructionSite = ynConstructionSite;
	}

	public YNEmission getYnEmission() {
		return ynEmission;
	}

	public void setYnEmission(YNEmission ynEmission) {
		this.ynEmission = ynEmission;
	}

	public double getDeviate() {
		return deviate;
	}

	public void setDeviate(double deviate) {
		this.deviate = deviate;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Integer getDb_status() {
		return db_status;
	}

	public void setDb_status(Integer db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}
}
