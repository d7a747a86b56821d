/*
 * A JAX-WS contract for spot tests. It pages them by date range, saves one with a set of related
 * ids, fetches one by id, and audits one with a remark and a state.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer;

import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.SpottestVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObserverSpotTest;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebService;

@WebService
public interface ISpottestService {
	@WebMethod
	VO<SpottestVO> findSpottestList(Date startDate, Date endDate, int page,int pageSize);
	
	@WebMethod
	boolean saveSprotTest(ObserverSpotTest spottest, String[] ids);
	
	@WebMethod
	SpottestVO findSpottById(String id);
	
	/**
	 * state is a primitive int, so a missing element is read as 0.
	 */
	boolean audit(String id, String remark, int state);
}
