/*
 * Pairs an event major category's id with its name for transfer.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import java.io.Serializable;

/**
 * 事件大类Vo对象
 *
 */
public class EventType implements Serializable {
	private static final long serialVersionUID = -2207937014519617452L;
	/**大类id*/
	private String id;
	/**大类名称*/
	private String name;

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
