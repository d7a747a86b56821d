/*
 * Maps one ASS_T_GROUP row: a named group with an integer type, three user roles and five owned
 * many-to-many sets. Each set has its own join table and lists districts, member users, AssContent
 * entries, AssEventBigClass entries or departments. AssEvent rows refer back to a group through
 * ASSGROUP_ID. The three user links are eager by JPA default while the sets are lazy, so a loaded
 * group has its users at once but its sets only inside an open session.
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

import com.evmetix.kdum2.server.entities.Entity;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

/**
 * 考核组
 */
@javax.persistence.Entity
@Table(name = "ASS_T_GROUP")
public class AssGroup implements Entity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String groupName;
	private int groupType;
	@Column(length = 4000)
	private String descript;
	/**
	 * Three separate foreign keys into PmiUser. The same user may fill more than one role, and
	 * none of these users has to appear in assUser.
	 */
	@ManyToOne
	@JoinColumn(name = "RESP_MAN_ID")
	private PmiUser resp_man;
	@ManyToOne
	@JoinColumn(name = "APP_MAN_ID")
	private PmiUser app_man;
	@ManyToOne
	@JoinColumn(name = "CREATE_MAN_ID")
	private PmiUser create_man;
	private Timestamp create_time;
	private int db_status;
	/**
	 * Every set is keyed by ASS_T_GROUP_ID in its own join table. Replacing a whole set makes
	 * Hibernate rewrite that group's rows in the matching join table on flush.
	 */
	@ManyToMany
	@JoinTable(name = "ASS_T_GROUP_GEO_T_DISTRICT", joinColumns = @JoinColumn(name = "ASS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "DISTRICT_ID"))
	private Set<District> district;
	@ManyToMany
	@JoinTable(name = "ASS_T_GROUP_PMI_T_USER", joinColumns = @JoinColumn(name = "ASS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "ASSUSER_ID"))
	private Set<PmiUser> assUser;
	/**
	 * assContent and assBClass are independent sets. A big class listed here need not belong to
	 * any content listed here, because nothing cross-checks them.
	 */
	@ManyToMany
	@JoinTable(name = "ASS_T_GROUP_CONTENT", joinColumns = @JoinColumn(name = "ASS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "ASSCONTENT_ID"))
	private Set<AssContent> assContent;
	@ManyToMany
	@JoinTable(name = "ASS_T_GROUP_BCLASS", joinColumns = @JoinColumn(name = "ASS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "ASSBCLASS_ID"))
	private Set<AssEventBigClass> assBClass;
	@ManyToMany
	@JoinTable(name = "ASS_T_GROUP_PMI_T_DEPARTMENT", joinColumns = @JoinColumn(name = "ASS_T_GROUP_ID"), inverseJoinColumns = @JoinColumn(name = "ASSDEPT_ID"))
	private Set<PmiDepartment> assDept;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public PmiUser getResp_man() {
		return resp_man;
	}

	public void setResp_man(PmiUser resp_man) {
		this.resp_man = resp_man;
	}

	public PmiUser getApp_man() {
		return app_man;
	}

	public void setApp_man(PmiUser app_man) {
		this.app_man = app_man;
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

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Set<District> getDistrict() {
		return district;
	}

	/**
	 * The setter stores the caller's Set reference itself. Later changes the caller makes to that
	 * set are seen by this entity and written on flush.
	 */
	public void setDistrict(Set<District> district) {
		this.district = district;
	}

	public Set<PmiUser> getAssUser() {
		return assUser;
	}

	public void setAssUser(Set<PmiUser> assUser) {
		this.assUser = assUser;
	}

	public Set<AssContent> getAssContent() {
		return assContent;
	}

	public void setAssContent(Set<AssContent> assContent) {
		this.assContent = assContent;
	}

	public Set<AssEventBigClass> getAssBClass() {
		return assBClass;
	}

	public void setAssBClass(Set<AssEventBigClass> assBClass) {
		this.assBClass = assBClass;
	}

	public Set<PmiDepartment> getAssDept() {
		return assDept;
	}

	public void setAssDept(Set<PmiDepartment> assDept) {
		this.assDept = assDept;
	}
}
