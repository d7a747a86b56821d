/*
 * Serializable value object holding one work-grid record as strings plus a patrol flag, with plain
 * getters and setters and no checks or derived values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * @类名: ObWorkGridVO
 */
public class ObWorkGridVO implements Serializable {

	/**
	 * Changing this value makes earlier serialized copies of the class fail to deserialize.
	 */
	private static final long	serialVersionUID	= -675776185068488042L;

	/**
	 * Code, id and name fields are independent strings; nothing here keeps wkcode, wkid and wkname
	 * consistent, so the caller must set them together.
	 */
	private String						wkcode;

	private String						wkid;

	private String						gid;

	private String						wkname;

	private String						sid;

	private String						sname;

	private String						groupid;

	/**
	 * Primitive boolean, so an unset record reads false; its accessor is isIspatrol, which bean
	 * introspection maps to the property name ispatrol.
	 */
	private boolean						ispatrol;

	private String						padmobileId;

	private String						com_context;

	private String						ct_context;

	public String getWkcode() {
		return wkcode;
	}

	public void setWkcode(String wkcode) {
		this.wkcode = wkcode;
	}

	public String getWkname() {
		return wkname;
	}

	public void setWkname(String wkname) {
		this.wkname = wkname;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public boolean isIspatrol() {
		return ispatrol;
	}

	public void setIspatrol(boolean ispatrol) {
		this.ispatrol = ispatrol;
	}

	public String getPadmobileId() {
		return padmobileId;
	}

	public void setPadmobileId(String padmobileId) {
		this.padmobileId = padmobileId;
	}

	public String getCom_context() {
		return com_context;
	}

	public void setCom_context(String com_context) {
		this.com_context = com_context;
	}

	public String getCt_context() {
		return ct_context;
	}

	public void setCt_context(String ct_context) {
		this.ct_context = ct_context;
	}

	public String getWkid() {
		return wkid;
	}

	public void setWkid(String wkid) {
		this.wkid = wkid;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

}
