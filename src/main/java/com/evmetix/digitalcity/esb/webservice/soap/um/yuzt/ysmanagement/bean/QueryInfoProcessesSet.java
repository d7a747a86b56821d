/*
 * Adds nothing to YNProcessesSet but its own serialVersionUID, giving route process queries a type
 * of their own.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNProcessesSet;

/**
 * 线路工序设置查询对象
 */
public class QueryInfoProcessesSet extends YNProcessesSet {

	private static final long serialVersionUID = 1L;
}
