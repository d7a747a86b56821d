/*
 * Maps one row of GEO_T_REGION as a node in a self-referencing tree. parent_ID points to the
 * parent Region, and children is the inverse list of rows whose parent is this one. A region
 * without a parent is stored with a null parent_ID. Each node carries a code, a name, two
 * spellings in pingying and shortPingying, and a status.
 */
package com.evmetix.kdum2.server.entities.geo;

import javax.xml.bind.annotation.XmlTransient;

import com.evmetix.kdum2.server.entities.Entity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 行政区划
 */
@javax.persistence.Entity
@Table(name = "GEO_T_REGION")
public class Region implements Entity {

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid")
	@Column(length = 36)
	private String id;
	private String code;
	private String name;
	private String pingying;
	private String shortPingying;
	private int db_status;

	@ManyToOne
	@JoinColumn(name = "parent_ID")
	private Region parent;

	@OneToMany(mappedBy = "parent")
	private List<Region> children;

	public Region() {
	}

	/**
	 * Sets neither id nor db_status, so id comes from the generator on persist and db_status stays
	 * 0. children is stored as given but is the inverse side, so a child's parent_ID is written
	 * only when that child's own parent field points at this region.
	 */
	public Region(String code, String name, String pingying, String shortPingying, Region parent, List<Region> children) {
		this.code = code;
		this.name = name;
		this.pingying = pingying;
		this.shortPingying = shortPingying;
		this.parent = parent;
		this.children = children;
	}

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

	public String getPingying() {
		return pingying;
	}

	public void setPingying(String pingying) {
		this.pingying = pingying;
	}

	public String getShortPingying() {
		return shortPingying;
	}

	public void setShortPingying(String shortPingying) {
		this.shortPingying = shortPingying;
	}

	public int getDb_status() {
		return db_status;
	}

	public void setDb_status(int db_status) {
		this.db_status = db_status;
	}

	public Region getParent() {
		return parent;
	}

	public void setParent(Region parent) {
		this.parent = parent;
	}

	/**
	 * Kept out of XML because each child's getParent leads back here, which would make a cycle.
	 */
	@XmlTransient
	public List<Region> getChildren() {
		return children;
	}

	public void setChildren(List<Region> children) {
		this.children = children;
	}
}
