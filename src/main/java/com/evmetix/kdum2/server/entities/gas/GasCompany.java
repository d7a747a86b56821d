/*
 * Root entity for gas company records, mapped to GAS_T_COMPANY with single-table inheritance.
 * Subtypes such as GasApplCompany are stored as rows of the same table and told apart by a
 * discriminator column, which takes JPA's default name because none is declared. The class is a
 * flat set of stored values: identity and registration codes, address parts, coordinates, contact
 * persons with phone, post and title, and staff and qualification counts paired with text
 * descriptions. JPA reads the fields directly because @Id is on a field. The accessors do no
 * checking, and only the Timestamp getters add a JAXB adapter.
 */
package com.evmetix.kdum2.server.entities.gas;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.Entity;

/**
 * 燃气企业
 */
@javax.persistence.Entity
@Table(name = "GAS_T_COMPANY")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class GasCompany implements Entity {

	/**
	 * Hibernate's "uuid" strategy generates the id at persist time. Subclasses inherit this id and
	 * its generator, so ids are drawn from one sequence for every type in the table.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * This is a free string kept next to the generated id, and nothing in this class ties the two
	 * together or makes it unique.
	 */
	private String aoge_id;
	private String comName;
	private String comCode;
	private String comAddress;
	/**
	 * comStatus and comType are plain ints with no meaning defined here. As primitives, they start
	 * at 0 on new objects and cannot be loaded from a NULL column.
	 */
	private int comStatus;
	private int comType;
	/**
	 * No length or unique constraint is declared, so nothing in the mapping stops regeditCode or
	 * comCode from repeating across rows. Both take the provider's default column size.
	 */
	private String regeditCode;
	/**
	 * This is plain text, not a link to the District entity that GasBadBehavior uses, so changes
	 * to a District row do not reach it.
	 */
	private String district;
	private String street;
	private String community;
	private String region;
	/**
	 * setUpTime and create_time are independent, and neither is filled in automatically when a row
	 * is created.
	 */
	private Timestamp setUpTime;
	private Timestamp create_time;
	/**
	 * The class never reads or changes db_status itself, so its values come only from the code
	 * that sets it.
	 */
	private int db_status;
	/**
	 * The coordinates are held as strings, so any numeric parsing or validation happens outside
	 * this class.
	 */
	private String abs_x;
	private String abs_y;
	/**
	 * area is a primitive double, so a new object reports 0.0 until it is set, and no unit is
	 * fixed here.
	 */
	private double area;
	/**
	 * Apart from id, this is the only String with a declared length. Every other String uses the
	 * provider's default size, so long values in them may not fit.
	 */
	@Column(length = 4000)
	private String comIntrod;
	/**
	 * Contact data is stored as separate fields for each role: contact, legal, response, safe and
	 * skill. Each is a free string, with no format check on phones, email or postal code.
	 */
	private String contact_Phone;
	private String contact_person;
	/**
	 * Counts come in pairs with a text field, such as course_num with course_descript or
	 * safe_senior_num with safe_senior_des. The class does not keep a pair consistent, so a count
	 * can be set without its text, and the other way round.
	 */
	private String course_descript;
	private int course_num;
	/**
	 * cret1_code goes with cret1_start_time and cret1_end_time at the end of the field list, and
	 * nothing checks that the start comes before the end.
	 */
	private String cret1_code;
	/**
	 * cy_man_total, repair_man_total, service_man_total and tech_total_num are stored, not
	 * computed. In particular, tech_total_num is not derived from the tech_senior, tech_middle and
	 * tech_primary counts, so changing one does not update the other.
	 */
	private int cy_man_total;
	private String dispatchPhone;
	private String education_descript;
	private int education_num;
	private String email;
	private String fix;
	/**
	 * This is a primitive int like the other counts, so an unset count and a real zero look the
	 * same.
	 */
	private int institutions;
	private String legal_person;
	private String legal_phone;
	private String legal_post;
	private String legal_title;
	private String manage_range;
	private String master_descript;
	private int master_num;
	private String postalCode;
	/**
	 * Capital is kept as text rather than a number, so any arithmetic on it needs parsing first.
	 */
	private String regedit_capital;
	private int repair_man_total;
	private String rescuePhone;
	private String response_person;
	private String response_phone;
	private String response_post;
	private String response_title;
	private String safe_engineer_des;
	/**
	 * The safe_engineer, safe_senior, safe_middle and safe_primary counts are separate columns,
	 * and this class keeps no total for them.
	 */
	private int safe_engineer_num;
	private String safe_middle_des;
	private int safe_middle_num;
	private String safe_person;
	private String safe_phone;
	private String safe_post;
	private String safe_primary_des;
	private int safe_primary_num;
	private String safe_senior_des;
	private int safe_senior_num;
	private String safe_title;
	private String servicePhone;
	private int service_man_total;
	private String skill_person;
	private String skill_phone;
	private String skill_post;
	private String skill_title;
	private String specialty_descript;
	private int specialty_num;
	private String supply_range;
	private String tech_middle_des;
	private int tech_middle_num;
	private String tech_primary_des;
	private int tech_primary_num;
	private String tech_senior_des;
	private int tech_senior_num;
	private String tech_total_des;
	private int tech_total_num;
	private String website;
	private Timestamp cret1_start_time;
	private Timestamp cret1_end_time;

	/**
	 * Returns null on an object that has not been persisted and had no setId call, because the
	 * generator runs only at persist time.
	 */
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

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getComAddress() {
		return comAddress;
	}

	public void setComAddress(String comAddress) {
		this.comAddress = comAddress;
	}

	public int getComStatus() {
		return comStatus;
	}

	public void setComStatus(int comStatus) {
		this.comStatus = comStatus;
	}

	public int getComType() {
		return comType;
	}

	public void setComType(int comType) {
		this.comType = comType;
	}

	public String getRegeditCode() {
		return regeditCode;
	}

	public void setRegeditCode(String regeditCode) {
		this.regeditCode = regeditCode;
	}

	/**
	 * Returns the stored text as it is, so callers that need a District entity must look it up
	 * themselves.
	 */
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

	/**
	 * Like the other Timestamp getters, JAXB marshals this through TimestampAdapter. That is a
	 * JAXB annotation, so it has no effect on the field-based JPA mapping.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getSetUpTime() {
		return setUpTime;
	}

	public void setSetUpTime(Timestamp setUpTime) {
		this.setUpTime = setUpTime;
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

	/**
	 * Returns 0.0 both when area was never set and when it was stored as 0, with no way to tell
	 * which.
	 */
	public double getArea() {
		return area;
	}

	public void setArea(double area) {
		this.area = area;
	}

	public String getComIntrod() {
		return comIntrod;
	}

	public void setComIntrod(String comIntrod) {
		this.comIntrod = comIntrod;
	}

	public String getContact_Phone() {
		return contact_Phone;
	}

	public void setContact_Phone(String contact_Phone) {
		this.contact_Phone = contact_Phone;
	}

	public String getContact_person() {
		return contact_person;
	}

	public void setContact_person(String contact_person) {
		this.contact_person = contact_person;
	}

	public String getCourse_descript() {
		return course_descript;
	}

	public void setCourse_descript(String course_descript) {
		this.course_descript = course_descript;
	}

	public int getCourse_num() {
		return course_num;
	}

	public void setCourse_num(int course_num) {
		this.course_num = course_num;
	}

	public String getCret1_code() {
		return cret1_code;
	}

	public void setCret1_code(String cret1_code) {
		this.cret1_code = cret1_code;
	}

	public int getCy_man_total() {
		return cy_man_total;
	}

	public void setCy_man_total(int cy_man_total) {
		this.cy_man_total = cy_man_total;
	}

	public String getDispatchPhone() {
		return dispatchPhone;
	}

	public void setDispatchPhone(String dispatchPhone) {
		this.dispatchPhone = dispatchPhone;
	}

	public String getEducation_descript() {
		return education_descript;
	}

	public void setEducation_descript(String education_descript) {
		this.education_descript = education_descript;
	}

	public int getEducation_num() {
		return education_num;
	}

	public void setEducation_num(int education_num) {
		this.education_num = education_num;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFix() {
		return fix;
	}

	public void setFix(String fix) {
		this.fix = fix;
	}

	public int getInstitutions() {
		return institutions;
	}

	public void setInstitutions(int institutions) {
		this.institutions = institutions;
	}

	public String getLegal_person() {
		return legal_person;
	}

	public void setLegal_person(String legal_person) {
		this.legal_person = legal_person;
	}

	public String getLegal_phone() {
		return legal_phone;
	}

	public void setLegal_phone(String legal_phone) {
		this.legal_phone = legal_phone;
	}

	public String getLegal_post() {
		return legal_post;
	}

	public void setLegal_post(String legal_post) {
		this.legal_post = legal_post;
	}

	public String getLegal_title() {
		return legal_title;
	}

	public void setLegal_title(String legal_title) {
		this.legal_title = legal_title;
	}

	public String getManage_range() {
		return manage_range;
	}

	public void setManage_range(String manage_range) {
		this.manage_range = manage_range;
	}

	public String getMaster_descript() {
		return master_descript;
	}

	public void setMaster_descript(String master_descript) {
		this.master_descript = master_descript;
	}

	public int getMaster_num() {
		return master_num;
	}

	public void setMaster_num(int master_num) {
		this.master_num = master_num;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getRegedit_capital() {
		return regedit_capital;
	}

	public void setRegedit_capital(String regedit_capital) {
		this.regedit_capital = regedit_capital;
	}

	public int getRepair_man_total() {
		return repair_man_total;
	}

	public void setRepair_man_total(int repair_man_total) {
		this.repair_man_total = repair_man_total;
	}

	public String getRescuePhone() {
		return rescuePhone;
	}

	public void setRescuePhone(String rescuePhone) {
		this.rescuePhone = rescuePhone;
	}

	public String getResponse_person() {
		return response_person;
	}

	public void setResponse_person(String response_person) {
		this.response_person = response_person;
	}

	public String getResponse_phone() {
		return response_phone;
	}

	public void setResponse_phone(String response_phone) {
		this.response_phone = response_phone;
	}

	public String getResponse_post() {
		return response_post;
	}

	public void setResponse_post(String response_post) {
		this.response_post = response_post;
	}

	public String getResponse_title() {
		return response_title;
	}

	public void setResponse_title(String response_title) {
		this.response_title = response_title;
	}

	public String getSafe_engineer_des() {
		return safe_engineer_des;
	}

	public void setSafe_engineer_des(String safe_engineer_des) {
		this.safe_engineer_des = safe_engineer_des;
	}

	public int getSafe_engineer_num() {
		return safe_engineer_num;
	}

	public void setSafe_engineer_num(int safe_engineer_num) {
		this.safe_engineer_num = safe_engineer_num;
	}

	public String getSafe_middle_des() {
		return safe_middle_des;
	}

	public void setSafe_middle_des(String safe_middle_des) {
		this.safe_middle_des = safe_middle_des;
	}

	public int getSafe_middle_num() {
		return safe_middle_num;
	}

	public void setSafe_middle_num(int safe_middle_num) {
		this.safe_middle_num = safe_middle_num;
	}

	public String getSafe_person() {
		return safe_person;
	}

	public void setSafe_person(String safe_person) {
		this.safe_person = safe_person;
	}

	public String getSafe_phone() {
		return safe_phone;
	}

	public void setSafe_phone(String safe_phone) {
		this.safe_phone = safe_phone;
	}

	public String getSafe_post() {
		return safe_post;
	}

	public void setSafe_post(String safe_post) {
		this.safe_post = safe_post;
	}

	public String getSafe_primary_des() {
		return safe_primary_des;
	}

	public void setSafe_primary_des(String safe_primary_des) {
		this.safe_primary_des = safe_primary_des;
	}

	public int getSafe_primary_num() {
		return safe_primary_num;
	}

	public void setSafe_primary_num(int safe_primary_num) {
		this.safe_primary_num = safe_primary_num;
	}

	public String getSafe_senior_des() {
		return safe_senior_des;
	}

	public void setSafe_senior_des(String safe_senior_des) {
		this.safe_senior_des = safe_senior_des;
	}

	public int getSafe_senior_num() {
		return safe_senior_num;
	}

	public void setSafe_senior_num(int safe_senior_num) {
		this.safe_senior_num = safe_senior_num;
	}

	public String getSafe_title() {
		return safe_title;
	}

	public void setSafe_title(String safe_title) {
		this.safe_title = safe_title;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public int getService_man_total() {
		return service_man_total;
	}

	public void setService_man_total(int service_man_total) {
		this.service_man_total = service_man_total;
	}

	public String getSkill_person() {
		return skill_person;
	}

	public void setSkill_person(String skill_person) {
		this.skill_person = skill_person;
	}

	public String getSkill_phone() {
		return skill_phone;
	}

	public void setSkill_phone(String skill_phone) {
		this.skill_phone = skill_phone;
	}

	public String getSkill_post() {
		return skill_post;
	}

	public void setSkill_post(String skill_post) {
		this.skill_post = skill_post;
	}

	public String getSkill_title() {
		return skill_title;
	}

	public void setSkill_title(String skill_title) {
		this.skill_title = skill_title;
	}

	public String getSpecialty_descript() {
		return specialty_descript;
	}

	public void setSpecialty_descript(String specialty_descript) {
		this.specialty_descript = specialty_descript;
	}

	public int getSpecialty_num() {
		return specialty_num;
	}

	public void setSpecialty_num(int specialty_num) {
		this.specialty_num = specialty_num;
	}

	/**
	 * supply_range and manage_range are free text, and no structure is enforced on them here.
	 */
	public String getSupply_range() {
		return supply_range;
	}

	public void setSupply_range(String supply_range) {
		this.supply_range = supply_range;
	}

	public String getTech_middle_des() {
		return tech_middle_des;
	}

	public void setTech_middle_des(String tech_middle_des) {
		this.tech_middle_des = tech_middle_des;
	}

	public int getTech_middle_num() {
		return tech_middle_num;
	}

	public void setTech_middle_num(int tech_middle_num) {
		this.tech_middle_num = tech_middle_num;
	}

	public String getTech_primary_des() {
		return tech_primary_des;
	}

	public void setTech_primary_des(String tech_primary_des) {
		this.tech_primary_des = tech_primary_des;
	}

	public int getTech_primary_num() {
		return tech_primary_num;
	}

	public void setTech_primary_num(int tech_primary_num) {
		this.tech_primary_num = tech_primary_num;
	}

	public String getTech_senior_des() {
		return tech_senior_des;
	}

	public void setTech_senior_des(String tech_senior_des) {
		this.tech_senior_des = tech_senior_des;
	}

	public int getTech_senior_num() {
		return tech_senior_num;
	}

	public void setTech_senior_num(int tech_senior_num) {
		this.tech_senior_num = tech_senior_num;
	}

	public String getTech_total_des() {
		return tech_total_des;
	}

	public void setTech_total_des(String tech_total_des) {
		this.tech_total_des = tech_total_des;
	}

	public int getTech_total_num() {
		return tech_total_num;
	}

	public void setTech_total_num(int tech_total_num) {
		this.tech_total_num = tech_total_num;
	}

	/**
	 * Returned as stored, with no URL format check.
	 */
	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	/**
	 * The start and end of the cret1 period are returned separately, and nothing here checks
	 * whether a given time falls between them.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCret1_start_time() {
		return cret1_start_time;
	}

	public void setCret1_start_time(Timestamp cret1_start_time) {
		this.cret1_start_time = cret1_start_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCret1_end_time() {
		return cret1_end_time;
	}

	/**
	 * Accepts any value, including one earlier than cret1_start_time.
	 */
	public void setCret1_end_time(Timestamp cret1_end_time) {
		this.cret1_end_time = cret1_end_time;
	}
}
