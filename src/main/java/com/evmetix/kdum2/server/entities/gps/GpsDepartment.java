/*
 * Maps a GPS_T_DEPARTMENT row: name, code, description, integer status and ordering values, an
 * area id and name, and a link to a parent department. The parent link makes departments a tree
 * within one table, with parent null at a root. GpsEquipment points at this entity through its
 * department_ID column.
 */
package com.evmetix.kdum2.server.entities.gps;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import com.evmetix.kdum2.server.entities.Entity;

@javax.persistence.Entity
@Table(name = "GPS_T_DEPARTMENT")
public class GpsDepartment implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;

	private String department_name;

	private String department_code;

	private String description;

	/**
	 * db_status and order_num are primitive ints, so a new department starts with 0 in both.
	 */
	private int db_status;

	private int order_num;

	private String areaId;

	private String areaName;

	/**
	 * Stored as the parent_ID foreign key into this same table; ManyToOne is eager by default, so
	 * loading a department also loads its chain of ancestors, and code walking up parent links
	 * relies on the data having no cycle.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_ID")
	private GpsDepartment parent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

	public String getDepartment_code() {
		return department_code;
	}

	public void setDepartment_code(String department_code) {
		this.department_code = department_code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public int getOrder_num() {
		return order_num;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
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

	public GpsDepartment getParent() {
		return parent;
	}

	public void setParent(GpsDepartment parent) {
		this.parent = parent;
	}

}
