/*
 * Maps a row of WEB_T_INSTITUTION_LEADER to a JPA entity that carries a person's profile fields,
 * an ordering number, a read count, a status and audit times. JPA reads the annotated fields
 * directly, while JAXB serialises through the getters and converts the birthday and the two audit
 * timestamps with TimestampAdapter. The persistence annotation on the class is fully qualified
 * because the imported Entity interface shares its simple name.
 */
package com.evmetix.kdum2.server.entities.web;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 机构领导
 */
@javax.persistence.Entity
@Table(name = "WEB_T_INSTITUTION_LEADER")
public class WebInstitutionLeader implements Entity {

	/**
	 * Assigned key with no generator: it must be set, up to 36 characters, before the entity is
	 * saved.
	 */
	@Id
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	private String sex;
	/**
	 * Stored as a full Timestamp, so any time-of-day part is kept along with the date.
	 */
	private Timestamp birthday;
	private String nation;
	private String hometown;
	private String education;
	/**
	 * The backticks make Hibernate quote the column name in its SQL, so position is sent as an
	 * identifier and is not read as an SQL keyword.
	 */
	@Column(name = "`position`")
	private String position;
	/**
	 * Kept as free text, not as a timestamp, so no TimestampAdapter conversion applies to it.
	 */
	private String workTime;
	/**
	 * Widened to 4000 characters; the other strings use the JPA default length of 255.
	 */
	@Column(length = 4000)
	private String management;
	private String resource;
	private String pic;
	private int serial;
	/**
	 * An Integer rather than an int, so it may be null both in memory and in the column; unboxing
	 * it without a null check throws a NullPointerException.
	 */
	private Integer readCount;
	/**
	 * Primitive, so a new instance holds 0, and a NULL column value cannot be loaded into it.
	 */
	private int db_status;
	private Timestamp create_time;
	private Timestamp modify_time;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBirthday() {
		return birthday;
	}

	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getManagement() {
		return management;
	}

	public void setManagement(String management) {
		this.management = management;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public Integer getReadCount() {
		return readCount;
	}

	public void setReadCount(Integer readCount) {
		this.readCount = readCount;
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
}
