/*
 * Holds one merged event entry in task statistics: the observer or grid id, a grid code, the event
 * itself and how many times it occurred.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo;

import com.evmetix.kdum2.server.entities.event.Event;
import java.io.Serializable;

/**
 * 任务统计事件Vo对象：同一事件合并为一条，count为出现次数
 */
public class EventVo implements Serializable {

	/**
	 * Explicit serialization version used to match serialized instances to this class.
	 */
	private static final long serialVersionUID = 4961749149028858305L;
	/**网格员id或网格id*/
	private String id;
	/**网格编号*/
	private String code;
	/**事件*/
	private Event event;
	/**次数，一条记录即一次*/
	private int count = 1;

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

	public Event getEvent() {
		return event;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	/**
	 * Starts at 1 rather than 0, so a freshly built instance already stands for one record before
	 * any setCount call; for an event seen three times the count must be set to 3.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
