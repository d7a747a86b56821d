/*
 * Maps a row of RES_T_RESIDUECAR. It holds identifying strings such as plate, RFID, GPS and SIM
 * ids, an integer online flag and bookkeeping columns, plus links to the creating PmiUser and to a
 * TransportCompany. Trajectory rows refer back to a car through their car_ID column. JPA uses
 * field access here because @Id is on the field, and the XmlJavaTypeAdapter annotations on the two
 * timestamp getters affect only JAXB output.
 */
package com.evmetix.kdum2.server.entities.residue;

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

@javax.persistence.Entity
@Table(name = "RES_T_RESIDUECAR")
public class ResidueCar implements Entity {

	/**
	 * The generator named uuid assigns the key on first save, so leave it unset on a new car; the
	 * column is capped at 36 characters.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String licenseplate;

	private String qualifications;

	private Timestamp startUsingTime;

	private String site;

	private String driver;

	private String rfid;

	private String gpsid;

	private String simid;

	/**
	 * The flag is an int rather than a boolean, so any integer value is accepted. A new object
	 * starts at 0, and Hibernate cannot load a NULL from this column into the primitive.
	 */
	private int isOnline;

	/**
	 * Length 4000 widens this column beyond the default 255 characters.
	 */
	@Column(length = 4000)
	private String remarks;

	/**
	 * Like isOnline, db_status and order_num are primitives that default to 0 and must not be NULL
	 * in stored rows.
	 */
	private int db_status;

	private int order_num;

	private Timestamp create_date;

	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Many cars can share one company through company_ID. TransportCompany keeps no collection of
	 * cars, so the link can be navigated only from this side.
	 */
	@ManyToOne
	@JoinColumn(name = "company_ID")
	private TransportCompany company;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLicenseplate() {
		return licenseplate;
	}

	public void setLicenseplate(String licenseplate) {
		this.licenseplate = licenseplate;
	}

	public String getQualifications() {
		return qualifications;
	}

	public void setQualifications(String qualifications) {
		this.qualifications = qualifications;
	}

	/**
	 * JAXB converts this value through TimestampAdapter when the car is marshalled or
	 * unmarshalled; the database mapping is unaffected.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getStartUsingTime() {
		return startUsingTime;
	}

	public void setStartUsingTime(Timestamp startUsingTime) {
		this.startUsingTime = startUsingTime;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getRfid() {
		return rfid;
	}

	public void setRfid(String rfid) {
		this.rfid = rfid;
	}

	public String getGpsid() {
		return gpsid;
	}

	public void setGpsid(String gpsid) {
		this.gpsid = gpsid;
	}

	public String getSimid() {
		return simid;
	}

	public void setSimid(String simid) {
		this.simid = simid;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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

	public TransportCompany getCompany() {
		return company;
	}

	public void setCompany(TransportCompany company) {
		this.company = company;
	}

}
