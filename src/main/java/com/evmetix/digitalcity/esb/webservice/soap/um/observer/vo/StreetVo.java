/*
 * Serializable value object pairing a street id with its name; both constructors call the Object
 * constructor, and the two-argument form sets both fields at once.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 街道Vo对象
 *
 */
public class StreetVo implements Serializable {
	private static final long serialVersionUID = 3418706526129815734L;
	/**街道id*/
	private String id;
	/**街道名称*/
	private String name;

	public StreetVo() {
		super();
	}

	public StreetVo(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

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
}
