/*
 * Persists one named observer group in OBS_T_OBSERVER_WORK_GROUP, placed in a District and a
 * Street and given an order_num. The group administrator is held only as a raw id string, so no
 * foreign key or object is loaded for it. District and street are separate many-to-one references
 * with no cascade and no check here that the street lies in the district.
 */
package com.evmetix.kdum2.server.entities.observer;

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
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_WORK_GROUP")
public class ObserverWorkGroup implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String groupname;

	@Column(length = 4000)
	private String descript;

	/**
	 * Primitive int, so a group saved without setting it is stored with 0.
	 */
	private int order_num;

	/**
	 * Plain string id with no mapping to any entity, so renaming or deleting the referenced record
	 * does not update it.
	 */
	private String groupadmin_id;

	private Timestamp create_time;

	private Timestamp modify_time;

	private int db_status;

	/**
	 * Eagerly fetched by JPA default; both district_ID and street_ID may be null because no
	 * optional=false is set.
	 */
	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public String getGroupadmin_id() {
		return groupadmin_id;
	}

	public void setGroupadmin_id(String groupadmin_id) {
		this.groupadmin_id = groupadmin_id;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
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

}
