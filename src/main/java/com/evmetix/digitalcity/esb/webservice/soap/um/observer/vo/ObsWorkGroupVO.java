/*
 * Describes a work group: id, name, description, leader, street id and name, order, district id,
 * grid count, members and assigned grids. The leader and members are ObserverVO objects and the
 * grids GeoGridVO objects.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 网格员工作组Vo对象
 */
public class ObsWorkGroupVO implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 2784148827870101765L;
	/**工作组id*/
	private String id;
	/**组名*/
	private String groupName;
	/**描述*/
	private String desc;
	/**组长*/
	private ObserverVO admin;
	/**街道id*/
	private String sid;
	/**街道名称*/
	private String sname;
	/**排序*/
	private int order;
	/**城区id*/
	private String districtId;
	/**负责网格数*/
	private int gridCount;
	/**组员*/
	private List<ObserverVO> obList;
	/**负责的网格*/
	private List<GeoGridVO> gridList;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * The leader is held separately from obList; nothing here adds the leader to the members or
	 * removes it from them.
	 */
	public ObserverVO getAdmin() {
		return admin;
	}

	public void setAdmin(ObserverVO admin) {
		this.admin = admin;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	/**
	 * Int, so groups without a set order all read 0.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	/**
	 * Stored independently of gridList; setting a list of 3 grids leaves this at 0 until
	 * setGridCount(3) is also called.
	 */
	public int getGridCount() {
		return gridCount;
	}

	public void setGridCount(int gridCount) {
		this.gridCount = gridCount;
	}

	/**
	 * Null until set; the list reference is shared with the caller.
	 */
	public List<ObserverVO> getObList() {
		return obList;
	}

	public void setObList(List<ObserverVO> obList) {
		this.obList = obList;
	}

	public List<GeoGridVO> getGridList() {
		return gridList;
	}

	public void setGridList(List<GeoGridVO> gridList) {
		this.gridList = gridList;
	}
}
