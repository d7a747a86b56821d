/*
 * Extends the YNRFid entity with one extra unit_name string, so RFid query results can carry a
 * unit's name next to the entity fields.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean;

import com.evmetix.kdum2.server.entities.ynzt.YNRFid;

/**
 * RFid查询对象
 */
public class QueryInfoRFid extends YNRFid {
	
	private static final long serialVersionUID = -662660402915590450L;
	
	private String unit_name;

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unitName) {
		unit_name = unitName;
	}
	
	 
	
}
