/*
 * Persists one department row in PMI_T_DEPARTMENT with code, name and lower-cased name, a numeric
 * type id, an area id and name held as plain strings, a user limit, ordering, a creation time and
 * seven boolean flags. Departments form a tree through a self-referencing parent link, and each
 * records the PmiUser that created it. Both links are eager many-to-one references without
 * cascade, so their targets must be saved first.
 */
package com.evmetix.kdum2.server.entities.pmi;

import com.evmetix.kdum2.server.entities.Entity;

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

/**
 * 部门
 */
@javax.persistence.Entity
@Table(name = "PMI_T_DEPARTMENT")
public class PmiDepartment implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String department_code;
	private String department_name;
	private String lowered_department_name;
	/**
	 * A long value, not a link to any entity, so no foreign key ties it to a type table.
	 */
	private long department_type_id;

	@Column(length = 4000)
	private String description;
	/**
	 * areaId and areaName are copied strings with no entity link, so a renamed area leaves
	 * areaName stale until callers update it.
	 */
	private String areaId;
	private String areaName;
	/**
	 * Primitive int; this class does not compare it with the number of users in the department.
	 */
	private int max_user_num;
	private int order_num;
	private int db_status;
	/**
	 * All seven flags are primitive booleans that start false and cannot load a NULL column. Their
	 * getters mix is- and get- prefixes, which matters only to callers and bean tools, because
	 * Hibernate reads the fields.
	 */
	private boolean is_syn;
	private boolean isappraisal;
	private boolean isass;
	private boolean isfillman;
	private boolean isreceivecase;
	private boolean issend;
	private boolean isupsend;
	/**
	 * Only a creation time is recorded; this entity has no modify timestamp.
	 */
	private Timestamp create_time;

	/**
	 * Eager by JPA default, so loading a department also fetches its creator.
	 */
	@ManyToOne
	@JoinColumn(name = "create_user_ID")
	private PmiUser create_user;

	/**
	 * Self-reference; a root department has a null parent_ID, and eager fetching loads each
	 * department's whole chain of ancestors.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_ID")
	private PmiDepartment parent;

	public PmiDepartment() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartment_code() {
		return department_code;
	}

	public void setDepartment_code(String department_code) {
		this.department_code = department_code;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public String getLowered_department_name() {
		return lowered_department_name;
	}

	public void setLowered_department_name(String lowered_department_name) {
		this.lowered_department_name = lowered_department_name;
	}

	public long getDepartment_type_id() {
		return department_type_id;
	}

	public void setDepartment_type_id(long department_type_id) {
		this.department_type_id = department_type_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getMax_user_num() {
		return max_user_num;
	}

	public void setMax_user_num(int max_user_num) {
		this.max_user_num = max_user_num;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public boolean isIs_syn() {
		return is_syn;
	}

	public void setIs_syn(boolean is_syn) {
		this.is_syn = is_syn;
	}

	public boolean getIsappraisal() {
		return isappraisal;
	}

	public void setIsappraisal(boolean isappraisal) {
		this.isappraisal = isappraisal;
	}

	public boolean isIsass() {
		return isass;
	}

	public void setIsass(boolean isass) {
		this.isass = isass;
	}

	public boolean isIsfillman() {
		return isfillman;
	}

	public void setIsfillman(boolean isfillman) {
		this.isfillman = isfillman;
	}

	public boolean getIsreceivecase() {
		return isreceivecase;
	}

	public void setIsreceivecase(boolean isreceivecase) {
		this.isreceivecase = isreceivecase;
	}

	public boolean isIssend() {
		return issend;
	}

	public void setIssend(boolean issend) {
		this.issend = issend;
	}

	public boolean getIsupsend() {
		return isupsend;
	}

	public void setIsupsend(boolean isupsend) {
		this.isupsend = isupsend;
	}

	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public PmiUser getCreate_user() {
		return create_user;
	}

	public void setCreate_user(PmiUser create_user) {
		this.create_user = create_user;
	}

	public PmiDepartment getParent() {
		return parent;
	}

	public void setParent(PmiDepartment parent) {
		this.parent = parent;
	}
}
