/*
 * Holds one row of YN_T_ENTERPRISE as a JPA entity: plain fields mapped to columns, plus created
 * and last-updated audit pairs of a date and a PmiUser, with getters and setters that only read
 * and write those fields. Other entities in this package point at it: YNPerson and YNTransPortCar
 * through ENTERPRISE_ID, and YNLoadAndUnLoad through YNENTERPRISE_ID. Because @Id sits on a field,
 * Hibernate reads and writes the fields directly, so the accessors add no logic to persistence and
 * any mapping annotation must go on a field.
 */
package com.evmetix.kdum2.server.entities.ynzt;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 渣土运输企业
 */
@javax.persistence.Entity
@Table(name = "YN_T_ENTERPRISE")
public class YNEnterprise implements Entity {

	/**
	 * Filled by Hibernate's uuid generator when the object is first saved, so a new instance has a
	 * null id until it is persisted; the column allows 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String enterprisemc;
	private String location;
	private String phone;
	private String person;
	/**
	 * The 4000-character cap only shapes generated DDL; this class does no length check, so a
	 * longer value is only caught by the database.
	 */
	@Column(length = 4000)
	private String remarks;
	/**
	 * A primitive, so a new instance starts at 0 and a null in the column cannot be loaded into
	 * it; the same holds for db_status and carCount.
	 */
	private int order_num;
	private int db_status;
	@Temporal(TemporalType.TIMESTAMP)
	private Date create_date;
	/**
	 * Many-to-one with no cascade, so the referenced PmiUser must already be persistent when this
	 * row is flushed, and by JPA default it is fetched eagerly with the enterprise; update_user
	 * follows the same rules through UPDATE_USER_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "CREATE_USER_ID")
	private PmiUser create_user;
	@Temporal(TemporalType.TIMESTAMP)
	private Date update_date;
	@ManyToOne
	@JoinColumn(name = "UPDATE_USER_ID")
	private PmiUser update_user;
	private String frName;
	private String frPhone;
	private String zyCode;
	private String registCode;
	@Temporal(TemporalType.TIMESTAMP)
	private Date registVailDate;
	private String dlysCode;
	@Temporal(TemporalType.TIMESTAMP)
	private Date dlysVailDate;
	private String qyLevel;
	private int carCount;
	private String regedit_capital;
	private String parkArea;
	private String post;
	private String fax;
	private String tel;
	private String aogeId;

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

	public String getEnterprisemc() {
		return enterprisemc;
	}

	public void setEnterprisemc(String enterprisemc) {
		this.enterprisemc = enterprisemc;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Date getCreate_date() {
		return create_date;
	}

	/**
	 * Stores the given Date reference as is, so later changes to that Date object show through;
	 * nothing in this class fills create_date or update_date on its own.
	 */
	public void setCreate_date(Date create_date) {
		this.create_date = create_date;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public Date getUpdate_date() {
		return update_date;
	}

	public void setUpdate_date(Date update_date) {
		this.update_date = update_date;
	}

	public PmiUser getUpdate_user() {
		return update_user;
	}

	public void setUpdate_user(PmiUser update_user) {
		this.update_user = update_user;
	}

	public String getFrName() {
		return frName;
	}

	public void setFrName(String frName) {
		this.frName = frName;
	}

	public String getFrPhone() {
		return frPhone;
	}

	public void setFrPhone(String frPhone) {
		this.frPhone = frPhone;
	}

	public String getZyCode() {
		return zyCode;
	}

	public void setZyCode(String zyCode) {
		this.zyCode = zyCode;
	}

	public String getRegistCode() {
		return registCode;
	}

	public void setRegistCode(String registCode) {
		this.registCode = registCode;
	}

	public Date getRegistVailDate() {
		return registVailDate;
	}

	public void setRegistVailDate(Date registVailDate) {
		this.registVailDate = registVailDate;
	}

	public String getDlysCode() {
		return dlysCode;
	}

	public void setDlysCode(String dlysCode) {
		this.dlysCode = dlysCode;
	}

	public Date getDlysVailDate() {
		return dlysVailDate;
	}

	public void setDlysVailDate(Date dlysVailDate) {
		this.dlysVailDate = dlysVailDate;
	}

	public String getQyLevel() {
		return qyLevel;
	}

	public void setQyLevel(String qyLevel) {
		this.qyLevel = qyLevel;
	}

	public int getCarCount() {
		return carCount;
	}

	public void setCarCount(int carCount) {
		this.carCount = carCount;
	}

	public String getRegedit_capital() {
		return regedit_capital;
	}

	public void setRegedit_capital(String regedit_capital) {
		this.regedit_capital = regedit_capital;
	}

	public String getParkArea() {
		return parkArea;
	}

	public void setParkArea(String parkArea) {
		this.parkArea = parkArea;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAogeId() {
		return aogeId;
	}

	public void setAogeId(String aogeId) {
		this.aogeId = aogeId;
	}
}
