/*
 * Declares the SOAP contract for ToBeEvent records. It pages them by user and filter, fetches one
 * by ID in plain or detailed form, saves one for a user, and turns one into an Event through
 * process. It also returns a call date looked up by a unique ID.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.IKDUMCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.ToBeEvent;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

@WebService
public interface IToBeEventService extends IKDUMCommonService{

	@WebMethod
	public PageVO<ToBeEvent> findByPage(@WebParam(name = "curUser")PmiUser curUser,@WebParam(name = "queryInfo")EventQueryInfo queryInfo, 
			@WebParam(name = "page")int pageIndex, @WebParam(name = "pageSize")int pageSize);

	/**
	 * Takes a ToBeEvent and returns an Event. receiveRoleId and the acting user travel with the
	 * call.
	 */
	@WebMethod
	public Event process(@WebParam(name = "toBeEvent")ToBeEvent toBeEvent, @WebParam(name = "receiveRoleId") String receiveRoleId,
			@WebParam(name = "curUser")PmiUser curUser);

	@WebMethod
	public ToBeEvent getToBeEventById(@WebParam(name = "eventId")String eventId);
	
	@WebMethod
	public ToBeEvent getToBeEventDeatilById(@WebParam(name = "eventId")String eventId);
	
	/**
	 * The Timestamp result is bound through TimestampAdapter, because JAXB has no built-in mapping
	 * for java.sql.Timestamp.
	 */
	@WebMethod
	@XmlJavaTypeAdapter(TimestampAdapter.class)
	public Timestamp getCalldateByUniqueid(@WebParam(name = "uniqueid")String uniqueid);
	
	@WebMethod
	public ToBeEvent saveToBeEvent(@WebParam(name = "toBeEvent")ToBeEvent toBeEvent,@WebParam(name = "curUser") PmiUser user);
}
