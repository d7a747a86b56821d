/*
 * JPA entity for table OBS_T_OBSERVER describing a person. It holds a card number, login name and
 * password, real name, sex, mobile, several integer state fields, creation and modification times,
 * black_reason and separation_reason with their times, and links to an ObserverCompany, a Pda, a
 * District, a Street and a WorkGrid. Every accessor just reads or writes a field. Nothing here
 * sets modify_time or checks the integer states.
 */
package com.evmetix.kdum2.server.entities.observer;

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
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.pda.Pda;

/**
 * With SINGLE_TABLE inheritance, any subclass entity stores its rows in this same table. JPA tells
 * the row types apart with a discriminator column (DTYPE unless configured), and subclass-only
 * columns must accept NULL for rows of other types.
 */
@javax.persistence.Entity
@Table(name = "OBS_T_OBSERVER")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class Observer implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String card_num;

	private String login_name;

	/**
	 * The class copies the value in and out unchanged, and any encoding is left to callers.
	 */
	private String login_pwd;

	private String realname;

	/**
	 * sex, type, status, isonline, gps_signal and db_status are primitive ints. They default to 0
	 * on a new Observer and cannot be loaded from a NULL column.
	 */
	private int sex;

	private String mobile;

	private int type;

	private int status;

	private int isonline;

	private int gps_signal;

	private int db_status;

	private Timestamp create_time;

	private Timestamp modify_time;

	/**
	 * Each reason has a matching timestamp, but the two are set separately, so a reason can be
	 * stored without its time or the other way round.
	 */
	@Column(length = 4000)
	private String black_reason;

	private Timestamp black_time;

	@Column(length = 4000)
	private String separation_reason;

	private Timestamp separation_time;

	/**
	 * These are five eager many-to-one links by JPA default, so loading an observer also loads its
	 * company, Pda, district, street and work grid rows.
	 */
	@ManyToOne
	@JoinColumn(name = "observerCompany_ID")
	private ObserverCompany observerCompany;

	@ManyToOne
	@JoinColumn(name = "pda_ID")
	private Pda pda;

	@ManyToOne
	@JoinColumn(name = "district_ID")
	private District district;

	@ManyToOne
	@JoinColumn(name = "street_ID")
	private Street street;

	/**
	 * District, street and work grid are independent keys; nothing here checks that they agree
	 * with one another.
	 */
	@ManyToOne
	@JoinColumn(name = "workgrid_ID")
	private WorkGrid workgrid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCard_num() {
		return card_num;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getLogin_pwd() {
		return login_pwd;
	}

	public void setLogin_pwd(String login_pwd) {
		this.login_pwd = login_pwd;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsonline() {
		return isonline;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public int getGps_signal() {
		return gps_signal;
	}

	public void setGps_signal(int gps_signal) {
		this.gps_signal = gps_signal;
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

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}

	public String getBlack_reason() {
		return black_reason;
	}

	public void setBlack_reason(String black_reason) {
		this.black_reason = black_reason;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBlack_time() {
		return black_time;
	}

	public void setBlack_time(Timestamp black_time) {
		this.black_time = black_time;
	}

	public String getSeparation_reason() {
		return separation_reason;
	}

	public void setSeparation_reason(String separation_reason) {
		this.separation_reason = separation_reason;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSeparation_time() {
		return separation_time;
	}

	public void setSeparation_time(Timestamp separation_time) {
		this.separation_time = separation_time;
	}

	public ObserverCompany getObserverCompany() {
		return observerCompany;
	}

	public void setObserverCompany(ObserverCompany observerCompany) {
		this.observerCompany = observerCompany;
	}

	public Pda getPda() {
		return pda;
	}

	public void setPda(Pda pda) {
		this.pda = pda;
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

	public WorkGrid getWorkgrid() {
		return workgrid;
	}

	public void setWorkgrid(WorkGrid workgrid) {
		this.workgrid = workgrid;
	}

}
