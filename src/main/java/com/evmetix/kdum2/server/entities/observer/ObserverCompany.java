/*
 * Stores a company record in OBS_T_OBSERVER_COMPANY: name and contact strings, two counts, a
 * price, a staff count, a long description, a status code, and creation and modification times. It
 * has no links of its own; ObserverNoticeMessage refers to companies through its
 * OBS_T_NOTICE_COMPANY join table. Each accessor reads or writes one field with no checks, and
 * nothing here sets create_time or modify_time, so validation and timestamp upkeep fall to the
 * caller.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER_COMPANY")
public class ObserverCompany implements Entity {

	/**
	 * The uuid generator fills this key on save, so callers leave it null for a new company.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String name;

	private String address;

	private String manageman;

	/**
	 * Primitive ints such as this one start at 0 on a new instance and cannot take a database NULL
	 * when a row is loaded.
	 */
	private int observernumber;

	private int pdanumber;

	private String linkman;

	private String telephone;

	/**
	 * columnDefinition replaces the generated DDL type with a plain "number" column, but the Java
	 * side is a double, so values carry binary floating-point rounding in memory; for example, 0.1
	 * is not held exactly.
	 */
	@Column(columnDefinition = "number")
	private double price;

	private int deploypersones;

	private String comphone;

	private String faxes;

	/**
	 * A description over 4000 characters will not fit the column.
	 */
	@Column(length = 4000)
	private String descript;

	private int db_status;

	private Timestamp create_time;

	private Timestamp modify_time;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getManageman() {
		return manageman;
	}

	public void setManageman(String manageman) {
		this.manageman = manageman;
	}

	public int getObservernumber() {
		return observernumber;
	}

	public void setObservernumber(int observernumber) {
		this.observernumber = observernumber;
	}

	public int getPdanumber() {
		return pdanumber;
	}

	public void setPdanumber(int pdanumber) {
		this.pdanumber = pdanumber;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getDeploypersones() {
		return deploypersones;
	}

	public void setDeploypersones(int deploypersones) {
		this.deploypersones = deploypersones;
	}

	public String getComphone() {
		return comphone;
	}

	public void setComphone(String comphone) {
		this.comphone = comphone;
	}

	public String getFaxes() {
		return faxes;
	}

	public void setFaxes(String faxes) {
		this.faxes = faxes;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	/**
	 * JAXB marshals both timestamps through TimestampAdapter. The annotation sits on the getter
	 * because that is where JAXB reads the property.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

}
