/*
 * Maps a GPS_T_PERSON row: card and identity numbers, real name, sex, mobile, cyzgzNo, fzOrgName,
 * login name and password, several integer status fields, creation and modification times, and one
 * link to a GpsEquipment. SINGLE_TABLE inheritance means any entity subclass is stored in this
 * same table. Accessors only copy values; nothing here sets create_time or modify_time.
 */
package com.evmetix.kdum2.server.entities.gps;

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

@javax.persistence.Entity
@Table(name = "GPS_T_PERSON")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class GpsPerson implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String card_id;

	private String realname;

	/**
	 * sex, serial, status, type, isonline, gps_signal and db_status are primitive ints, so a new
	 * person starts with 0 in each and none can hold NULL.
	 */
	private int sex;

	private String mobile;

	private String idCardNo;

	private String driveingNo;

	private String cyzgzNo;

	private String fzOrgName;

	private String login_name;

	private String login_pwd;

	private String description;

	private int serial;

	private int status;

	private int type;

	private int isonline;

	private int gps_signal;

	private int db_status;

	/**
	 * create_time and modify_time are independent columns; no setter here updates modify_time when
	 * other fields change.
	 */
	private Timestamp create_time;

	private Timestamp modify_time;

	/**
	 * equipment_ID foreign key, null when no equipment is assigned; eager by default, so loading a
	 * person also loads the equipment with its department chain and type.
	 */
	@ManyToOne
	@JoinColumn(name = "equipment_ID")
	private GpsEquipment equipment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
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

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getDriveingNo() {
		return driveingNo;
	}

	public void setDriveingNo(String driveingNo) {
		this.driveingNo = driveingNo;
	}

	public String getCyzgzNo() {
		return cyzgzNo;
	}

	public void setCyzgzNo(String cyzgzNo) {
		this.cyzgzNo = cyzgzNo;
	}

	public String getFzOrgName() {
		return fzOrgName;
	}

	public void setFzOrgName(String fzOrgName) {
		this.fzOrgName = fzOrgName;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public GpsEquipment getEquipment() {
		return equipment;
	}

	public void setEquipment(GpsEquipment equipment) {
		this.equipment = equipment;
	}

}
