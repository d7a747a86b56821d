/*
 * Answers FacAssess queries for the IFacAssessService interface under a read-only transaction. For
 * any arguments, both the list method and the paged method return null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.IFacAssessService;
import com.evmetix.kdum2.server.entities.sanitationfacility.FacAssess;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name FacAssessServiceImpl, which lookups by name must match exactly.
 */
@Transactional(readOnly = true)
@Controller(value = "FacAssessServiceImpl")
public class FacAssessServiceImpl implements IFacAssessService{

	@Override
	public List<FacAssess> getFacAssessList(FacAssess facAssess) {
		return null;
	}

	@Override
	public PageVO<FacAssess> getFacAssessOnPage(FacAssess facAssess, int page,
			int pageSize) {
		return null;
	}

}
