/*
 * Maps each row of VDR_T_PEDDLERY to a flat bean of fields with no associations; ViolateRecord
 * points back to it through PEDDLERY_ID. Several coded values are primitive ints, so a new object
 * holds 0 in each until set, and the class does not limit their range. JAXB reads the two
 * Timestamp properties through TimestampAdapter.
 */
package com.evmetix.kdum2.server.entities.vendor;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 摊贩
 */
@javax.persistence.Entity
@Table(name = "VDR_T_PEDDLERY")
public class Peddlery implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String peddlery_code;
	private String name;
	/**
	 * sex, nation and home_address are int codes; nation is not joined to the Nation entity, whose
	 * code is a string.
	 */
	private int sex;
	private int nation;
	/**
	 * Stored with its time of day as a Timestamp; nothing here truncates it to a date.
	 */
	private Timestamp birthday;
	/**
	 * Integer rather than int, so education may be null, unlike the other codes.
	 */
	private Integer education;
	/**
	 * Both card numbers are free strings; this class checks no format or uniqueness, and each
	 * column has the default length of 255.
	 */
	private String id_card;
	private String temporary_card;
	/**
	 * home_address is an int code while now_address below is free text, so the two are not
	 * interchangeable.
	 */
	private int home_address;
	private String now_address;
	private String telephone;
	/**
	 * base_condition is text and condition_type is a separate int code; the class does not keep
	 * the two consistent.
	 */
	private String base_condition;
	private int condition_type;
	private int authority;
	/**
	 * Three primitive flags, false on a new object; nothing here makes is_location_street depend
	 * on is_location.
	 */
	private boolean is_assign;
	private boolean is_location;
	private boolean is_location_street;
	private Timestamp register_time;
	/**
	 * A primitive int, so unlike DredgeArea's Integer db_status it cannot hold null, and a NULL
	 * column value cannot be loaded into it.
	 */
	private int db_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPeddlery_code() {
		return peddlery_code;
	}

	public void setPeddlery_code(String peddlery_code) {
		this.peddlery_code = peddlery_code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getNation() {
		return nation;
	}

	public void setNation(int nation) {
		this.nation = nation;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getBirthday() {
		return birthday;
	}

	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public Integer getEducation() {
		return education;
	}

	public void setEducation(Integer education) {
		this.education = education;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getTemporary_card() {
		return temporary_card;
	}

	public void setTemporary_card(String temporary_card) {
		this.temporary_card = temporary_card;
	}

	public int getHome_address() {
		return home_address;
	}

	public void setHome_address(int home_address) {
		this.home_address = home_address;
	}

	public String getNow_address() {
		return now_address;
	}

	public void setNow_address(String now_address) {
		this.now_address = now_address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getBase_condition() {
		return base_condition;
	}

	public void setBase_condition(String base_condition) {
		this.base_condition = base_condition;
	}

	public int getCondition_type() {
		return condition_type;
	}

	public void setCondition_type(int condition_type) {
		this.condition_type = condition_type;
	}

	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public boolean isIs_assign() {
		return is_assign;
	}

	public void setIs_assign(boolean is_assign) {
		this.is_assign = is_assign;
	}

	public boolean isIs_location() {
		return is_location;
	}

	public void setIs_location(boolean is_location) {
		this.is_location = is_location;
	}

	public boolean isIs_location_street() {
		return is_location_street;
	}

	public void setIs_location_street(boolean is_location_street) {
		this.is_location_street = is_location_street;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRegister_time() {
		return register_time;
	}

	public void setRegister_time(Timestamp register_time) {
		this.register_time = register_time;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}
}
