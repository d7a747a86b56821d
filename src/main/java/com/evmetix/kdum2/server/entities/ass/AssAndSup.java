/*
 * Maps one ASS_T_SUP row: a coded record with a numeric type, tied to an AssTask and a
 * PmiDepartment, with a deadline, creation and reply data, a District/Street/Community location
 * and a set of linked events. Every to-one link is a foreign-key column fetched eagerly by JPA
 * default, so loading one row also loads its task, department, users, reply file and location. The
 * event set is the only collection and lives in its own join table. AssAectification rows point
 * back here through ASSSUP_ID.
 */
package com.evmetix.kdum2.server.entities.ass;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.hibernate.annotations.GenericGenerator;
import org.sourceforge.spring.TimestampAdapter;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核整改单
 */
@javax.persistence.Entity
@Table(name = "ASS_T_SUP")
public class AssAndSup implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	/**
	 * A plain column with no unique constraint declared, so nothing at this level stops two rows
	 * sharing a code.
	 */
	private String ass_code;
	private int ass_type;
	@ManyToOne
	@JoinColumn(name = "ASSTASK_ID")
	private AssTask assTask;
	@ManyToOne
	@JoinColumn(name = "PMIDEPT_ID")
	private PmiDepartment pmiDept;
	private Timestamp endTime;
	@Column(length = 4000)
	private String descript;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private Timestamp revert_time;
	@ManyToOne
	@JoinColumn(name = "REPLY_MAN_ID")
	private PmiUser reply_man;
	/**
	 * A single annexe reference through REPLY_FILE_ID, kept apart from any annexe set. A null
	 * reference stores a NULL foreign key.
	 */
	@ManyToOne
	@JoinColumn(name = "REPLY_FILE_ID")
	private UMSystemAnnexe reply_file;
	/**
	 * District, street and community are three independent foreign keys, and nothing here checks
	 * that they belong to one another.
	 */
	@ManyToOne
	@JoinColumn(name = "DISTRICT_ID")
	private District district;
	@ManyToOne
	@JoinColumn(name = "STREET_ID")
	private Street street;
	@ManyToOne
	@JoinColumn(name = "COMMUNITY_ID")
	private Community community;
	private int db_status;
	/**
	 * targetEntity makes the persistence provider resolve the elements as AssEvent rows, joined
	 * through ASSEVENT_ID in ASS_T_SUP_ASS_T_EVENT. The set is owned here and lazy by default.
	 */
	@ManyToMany(targetEntity = AssEvent.class)
	@JoinTable(name = "ASS_T_SUP_ASS_T_EVENT", joinColumns = @JoinColumn(name = "ASS_T_SUP_ID"), inverseJoinColumns = @JoinColumn(name = "ASSEVENT_ID"))
	private Set<AssEventInfo> assEvent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAss_code() {
		return ass_code;
	}

	public void setAss_code(String ass_code) {
		this.ass_code = ass_code;
	}

	public int getAss_type() {
		return ass_type;
	}

	public void setAss_type(int ass_type) {
		this.ass_type = ass_type;
	}

	public AssTask getAssTask() {
		return assTask;
	}

	public void setAssTask(AssTask assTask) {
		this.assTask = assTask;
	}

	public PmiDepartment getPmiDept() {
		return pmiDept;
	}

	public void setPmiDept(PmiDepartment pmiDept) {
		this.pmiDept = pmiDept;
	}

	/**
	 * JAXB cannot bind java.sql.Timestamp by itself because the type has no no-argument
	 * constructor. For that reason each Timestamp getter in this class goes through
	 * TimestampAdapter when the entity is marshalled.
	 */
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public PmiUser getCreate_man() {
		return create_man;
	}

	public void setCreate_man(PmiUser create_man) {
		this.create_man = create_man;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getRevert_time() {
		return revert_time;
	}

	public void setRevert_time(Timestamp revert_time) {
		this.revert_time = revert_time;
	}

	public PmiUser getReply_man() {
		return reply_man;
	}

	public void setReply_man(PmiUser reply_man) {
		this.reply_man = reply_man;
	}

	public UMSystemAnnexe getReply_file() {
		return reply_file;
	}

	public void setReply_file(UMSystemAnnexe reply_file) {
		this.reply_file = reply_file;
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

	public Community getCommunity() {
		return community;
	}

	public void setCommunity(Community community) {
		this.community = community;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Set<AssEventInfo> getAssEvent() {
		return assEvent;
	}

	public void setAssEvent(Set<AssEventInfo> assEvent) {
		this.assEvent = assEvent;
	}
}
