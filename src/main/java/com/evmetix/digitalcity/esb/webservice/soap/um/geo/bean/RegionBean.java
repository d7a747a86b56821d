/*
 * Describes one node of a region tree by id and name, plus how many direct sub-regions it has, so
 * a client can tell whether to expand it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.geo.bean;

import java.io.Serializable;

/**
 * 区域树节点：id、名称及直接下级数量(childen)
 */
public class RegionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * A plain count, not the children themselves; an int, so an unset node reads 0 and looks like
	 * a leaf.
	 */
	private int childen;//下级区域数

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getChilden() {
		return childen;
	}
	public void setChilden(int childen) {
		this.childen = childen;
	}
}
