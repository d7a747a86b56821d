/*
 * Extends the AssType entity with a list of AssContentInfo entries, which is stored by reference
 * and is null until set.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity;

import com.evmetix.kdum2.server.entities.ass.AssType;

import java.util.List;

public class AssTypeInfo extends AssType{
	private static final long serialVersionUID = 1L;
	private List<AssContentInfo> assConList;

	public List<AssContentInfo> getAssConList() {
		return assConList;
	}
	public void setAssConList(List<AssContentInfo> assConList) {
		this.assConList = assConList;
	}
}
