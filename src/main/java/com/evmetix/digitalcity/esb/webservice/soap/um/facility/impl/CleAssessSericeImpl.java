/*
 * Spring controller bean running in a read-only transaction that implements ICleAssessSerice's
 * list and paged lookups for CleAssess records. Both methods return null without querying
 * anything.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ICleAssessSerice;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleAssess;

import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("CleAssessSericeImpl")
public class CleAssessSericeImpl implements ICleAssessSerice {
	public List<CleAssess> getCleAssessList(CleAssess cleAssess) {
		return null;
	}

	public PageVO<CleAssess> getCleAssessOnPage(CleAssess cleAssess, int page,
			int pageSize) {
		return null;
	}

}
