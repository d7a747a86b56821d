/*
 * Maps a gas site to table GAS_T_SITE and serves as the base of the site kinds in the site
 * package, each of which may add its own columns. Single-table inheritance keeps every kind in
 * this one table, with JPA's default discriminator column telling Hibernate which class to build
 * for each row. Every site belongs to at most one gas company through GASCOM_ID. All Timestamp
 * getters carry a JAXB adapter, so XML output goes through TimestampAdapter while persistence
 * reads the fields directly.
 */
package com.evmetix.kdum2.server.entities.gas;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 燃气场站
 */
@javax.persistence.Entity
@Table(name = "GAS_T_SITE")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class GasSite implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String aoge_id;
	private String siteName;
	private String siteCode;
	/**
	 * Foreign key GASCOM_ID in GAS_T_SITE; many sites may point at the same company, and a null
	 * value leaves the site without one.
	 */
	@ManyToOne
	@JoinColumn(name = "GASCOM_ID")
	private GasCompany gasCom;
	private String conAddress;
	private String district;
	private String street;
	private String community;
	private String region;
	/**
	 * Primitive fields such as institutions and site_area start at 0 and 0.0 on a new object, so
	 * an unset value is stored as zero rather than NULL.
	 */
	private int institutions;
	private String abs_x;
	private String abs_y;
	private String cret1_code;
	private String cret1_name;
	/**
	 * The cret1 start and end times are separate columns; nothing in this class checks that the
	 * start comes before the end.
	 */
	private Timestamp cret1_start_time;
	/**
	 * Sized for up to 4000 characters, while the other String fields take JPA's default length of
	 * 255.
	 */
	@Column(length = 4000)
	private String descript;
	private String resp_phone;
	private String response_person;
	private String safe_person;
	private String service_phone;
	private double site_area;
	private String site_man;
	/**
	 * create_time is supplied by the caller; nothing in this class fills it on save.
	 */
	private Timestamp create_time;
	private int db_status;
	private Timestamp cret1_end_time;
	private Timestamp comp_date;
	private Timestamp period_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAoge_id() {
		return aoge_id;
	}

	public void setAoge_id(String aoge_id) {
		this.aoge_id = aoge_id;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public GasCompany getGasCom() {
		return gasCom;
	}

	public void setGasCom(GasCompany gasCom) {
		this.gasCom = gasCom;
	}

	public String getConAddress() {
		return conAddress;
	}

	public void setConAddress(String conAddress) {
		this.conAddress = conAddress;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getInstitutions() {
		return institutions;
	}

	public void setInstitutions(int institutions) {
		this.institutions = institutions;
	}

	public String getAbs_x() {
		return abs_x;
	}

	public void setAbs_x(String abs_x) {
		this.abs_x = abs_x;
	}

	public String getAbs_y() {
		return abs_y;
	}

	public void setAbs_y(String abs_y) {
		this.abs_y = abs_y;
	}

	public String getCret1_code() {
		return cret1_code;
	}

	public void setCret1_code(String cret1_code) {
		this.cret1_code = cret1_code;
	}

	public String getCret1_name() {
		return cret1_name;
	}

	public void setCret1_name(String cret1_name) {
		this.cret1_name = cret1_name;
	}

	/**
	 * java.sql.Timestamp has no no-arg constructor, so JAXB needs TimestampAdapter to map it to
	 * XML; every Timestamp getter in this class uses the same adapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCret1_start_time() {
		return cret1_start_time;
	}

	public void setCret1_start_time(Timestamp cret1_start_time) {
		this.cret1_start_time = cret1_start_time;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getResp_phone() {
		return resp_phone;
	}

	public void setResp_phone(String resp_phone) {
		this.resp_phone = resp_phone;
	}

	public String getResponse_person() {
		return response_person;
	}

	public void setResponse_person(String response_person) {
		this.response_person = response_person;
	}

	public String getSafe_person() {
		return safe_person;
	}

	public void setSafe_person(String safe_person) {
		this.safe_person = safe_person;
	}

	public String getService_phone() {
		return service_phone;
	}

	public void setService_phone(String service_phone) {
		this.service_phone = service_phone;
	}

	public double getSite_area() {
		return site_area;
	}

	public void setSite_area(double site_area) {
		this.site_area = site_area;
	}

	public String getSite_man() {
		return site_man;
	}

	public void setSite_man(String site_man) {
		this.site_man = site_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCret1_end_time() {
		return cret1_end_time;
	}

	public void setCret1_end_time(Timestamp cret1_end_time) {
		this.cret1_end_time = cret1_end_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getComp_date() {
		return comp_date;
	}

	public void setComp_date(Timestamp comp_date) {
		this.comp_date = comp_date;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getPeriod_date() {
		return period_date;
	}

	public void setPeriod_date(Timestamp period_date) {
		this.period_date = period_date;
	}
}
