/*
 * Adds personal, employment and location detail to Observer as a JPA subclass entity. The detail
 * covers address and ID strings, age, integer codes for education and political landscape, an
 * image blob, an appraisal flag, and links to a Community, a work group and the users who created
 * and last modified the record. It declares no @Table or @Id, so its key and base columns come
 * from Observer, and its table layout follows the inheritance strategy in effect for Observer.
 * Each accessor is a plain field read or write.
 */
package com.evmetix.kdum2.server.entities.observer;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

@javax.persistence.Entity
public class ObserverExtend extends Observer {

	private String addr;

	private int age;

	/**
	 * award and note each hold at most 4000 characters.
	 */
	@Column(length = 4000)
	private String award;

	private String bithpace;

	private int education;

	private Timestamp employed_time;

	private String id_card;

	private String interest;

	@Column(length = 4000)
	private String note;

	private int political_landscape;

	private String specialty;

	private String temporarily_addr;

	private String zip_code;

	/**
	 * This serial is an int, unlike the string serial in ObserverDictionaryGroup, and a new
	 * instance starts at 0.
	 */
	private int serial;

	/**
	 * Mapped as a large object. The getter and setter hand over the array itself, so changing its
	 * bytes after a read changes the entity's state.
	 */
	@Lob
	private byte[] images;

	/**
	 * JavaBeans naming makes the getter isIs_appraise, and a new instance starts as false.
	 */
	private boolean is_appraise;

	/**
	 * Each of the four many-to-one links below has its own foreign key column and loads eagerly by
	 * default. One ObserverExtend read therefore pulls in its Community, both PmiUser records and
	 * its ObserverWorkGroup.
	 */
	@ManyToOne
	@JoinColumn(name = "community_ID")
	private Community community;

	/**
	 * create_man and modify_man point to PmiUser through separate columns. Nothing here updates
	 * modify_man when the record changes, so the caller must set it.
	 */
	@ManyToOne
	@JoinColumn(name = "create_man_ID")
	private PmiUser create_man;

	@ManyToOne
	@JoinColumn(name = "modify_man_ID")
	private PmiUser modify_man;

	@ManyToOne
	@JoinColumn(name = "workgroup_ID")
	private ObserverWorkGroup workgroup;

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

	public String getBithpace() {
		return bithpace;
	}

	public void setBithpace(String bithpace) {
		this.bithpace = bithpace;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	/**
	 * JAXB converts employed_time through TimestampAdapter.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEmployed_time() {
		return employed_time;
	}

	public void setEmployed_time(Timestamp employed_time) {
		this.employed_time = employed_time;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getPolitical_landscape() {
		return political_landscape;
	}

	public void setPolitical_landscape(int political_landscape) {
		this.political_landscape = political_landscape;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getTemporarily_addr() {
		return temporarily_addr;
	}

	public void setTemporarily_addr(String temporarily_addr) {
		this.temporarily_addr = temporarily_addr;
	}

	public String getZip_code() {
		return zip_code;
	}

	public void setZip_code(String zip_code) {
		this.zip_code = zip_code;
	}

	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public byte[] getImages() {
		return images;
	}

	public void setImages(byte[] images) {
		this.images = images;
	}

	public boolean isIs_appraise() {
		return is_appraise;
	}

	public void setIs_appraise(boolean is_appraise) {
		this.is_appraise = is_appraise;
	}

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	public PmiUser getModify_man() {
		return modify_man;
	}

	public void setModify_man(PmiUser modify_man) {
		this.modify_man = modify_man;
	}

	public ObserverWorkGroup getWorkgroup() {
		return workgroup;
	}

	public void setWorkgroup(ObserverWorkGroup workgroup) {
		this.workgroup = workgroup;
	}

}
