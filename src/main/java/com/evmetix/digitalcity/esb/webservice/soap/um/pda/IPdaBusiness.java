/*
 * Defines the SOAP contract that PDA clients use for field work. It covers observer and
 * platform-user login and logout, check-in and attendance tests, and event reporting with appended
 * content. It also covers EventObVerifyLog tasks, message logs, leave records, spot tests and
 * password changes. Each method is its own operation, named after the Java method, and its
 * argument elements are named by @WebParam. Renaming either a method or a @WebParam name therefore
 * changes the wire contract that deployed clients depend on.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda;

import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.EventBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverLeaveLog;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.pda.PdaMessage;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IPdaBusiness {
	@WebMethod
	public boolean savePmiUserVerifyLogSystemAnnexes(
			@WebParam(name = "log") EventObVerifyLog log);
	@WebMethod
	public boolean updatePmiUserEventObVerifyLog(
			@WebParam(name = "log") EventObVerifyLog log);
	/**
	 * The argument is typed as plain Object, so its schema type is xs:anyType. The concrete entity
	 * must be one the binding can recognise from the incoming message; updateObject below works
	 * the same way.
	 */
	@WebMethod
	public boolean saveObject(@WebParam(name = "object") Object object) ;
	@WebMethod
	public boolean eventReport(
			@WebParam(name = "eventBean") EventBean eventBean) ;
	@WebMethod
	public boolean appendContentReport(
			@WebParam(name = "appendContent") EventAppendContent appendContent) ;
	@WebMethod
	public List<EventAppendContent> findAppendContentByEventId(
			@WebParam(name = "eventId") String eventId);
	@WebMethod
	public boolean updateObject(@WebParam(name = "object") Object object) ;
	/**
	 * Platform users and observers each get their own password operation with identical wire
	 * parameters loginname, oldpwd and newpwd; only a boolean comes back.
	 */
	@WebMethod
	public boolean modifyPmiUserPassword(
			@WebParam(name = "loginname") String loginname,
			@WebParam(name = "oldpwd") String oldpwd,
			@WebParam(name = "newpwd") String newpwd) ;
	@WebMethod
	public boolean modifyObserverPassword(
			@WebParam(name = "loginname") String loginname,
			@WebParam(name = "oldpwd") String oldpwd,
			@WebParam(name = "newpwd") String newpwd) ;
	/**
	 * findEventById and findEventByEventId expect different element names, id and eventId, so a
	 * client must send the one matching the operation it calls.
	 */
	@WebMethod
	public Event findEventById( @WebParam(name = "id") String id) ;
	@WebMethod
	public Event findEventByEventId( @WebParam(name = "eventId") String eventId) ;
	@WebMethod
	public Object findEventClassByName(
			@WebParam(name = "classname") Class<?> entityClass,
			@WebParam(name = "name") String name);
	@WebMethod
	public Object findDefaultWorkTache();
	@WebMethod
	public Object findDefaultRole();
	@WebMethod
	public String getEventCode(@WebParam(name = "name") String name);
	@WebMethod
	public List<?> findObVerify(@WebParam(name = "user") Observer user);
	/**
	 * The observer and PmiUser variants return bare id strings, not task beans.
	 */
	@WebMethod
	public List<String> findObVerifyIdsByNotFinished(@WebParam(name = "user") Observer user) ;
	@WebMethod
	public List<String> findPmiVerifyIdsByNotFinished(@WebParam(name = "user") PmiUser user) ;
	@WebMethod
	public String isRepeatedEvent( @WebParam(name = "value") String value) ;
	@WebMethod
	public LookOverEventObVerifyLogBean findObVerifyLogById(
			@WebParam(name = "id") String id) ;
	@WebMethod
	public List<SynObserverTaskBean> findObVerifyBeans(
			@WebParam(name = "observerId") String observerId) ;
	
	@WebMethod
	public List<SynObserverTaskBean> findPmiUserVerifyBeans(
			@WebParam(name = "userId") String userId) ;
	/**
	 * Takes the user type as an int alongside the id, unlike the single-type lookups above it; the
	 * accepted values are set by the implementation.
	 */
	@WebMethod
	public List<SynObserverTaskBean> findVerifyBeans( @WebParam(name = "userType") int userType, @WebParam(name = "userId") String userId) ;	
	
	@WebMethod
	public EventObVerifyLog findEventObVerifyLogByTaskId(
			@WebParam(name = "taskId") String taskId) ;
	@WebMethod
	public List<SynObserverTaskBean> findObVerifyBeansByNotFinished(
			@WebParam(name = "observerId") String observerId) ;
	
	@Deprecated
	@WebMethod
	public List<SynObserverMessageBean> findObMessages1(@WebParam(name = "observerId") String observerId) ;
	@WebMethod
	public List<SynObserverMessageBean> findObMessages(@WebParam(name = "userId") String userId,@WebParam(name = "userType") int userType);
	@WebMethod
	public ObserverWorkArrange findObWorkArrange(
			@WebParam(name = "observerId") String observerId,
			@WebParam(name = "classid") String classid) ;
	
	@WebMethod
	public void updateObverifyLogSendTime(@WebParam(name = "ids") String ids,@WebParam(name = "send_time") Date send_time) ;
	@WebMethod
	public void updateObverifyLogSendCount(
			@WebParam(name = "id") String id,
			@WebParam(name = "sendcount") int sendcount) ;
	
	@WebMethod
	public void updateMessageLogSendTime(@WebParam(name = "ids") String ids,
			@WebParam(name = "send_time") Date send_time) ;
	@WebMethod
	public void updateMessageLogSendStatus(
			@WebParam(name = "id") String id,
			@WebParam(name = "status") int status) ;
	@WebMethod
	public boolean deleteEventObVerifyLog(
			@WebParam(name = "eventcode") String eventcode) ;
	
	
	/**
	 * The operation name is taken from the method name, so renaming this method or the other
	 * capitalised ones (ObserverIsLate, ObserverIsLeftEarly, ObserverLeave, LDTlogin) breaks
	 * existing callers.
	 */
	@WebMethod
	public boolean InsertCommunMessage(@WebParam(name = "user") UserWrapper user,
			@WebParam(name = "msg") String msg,
			@WebParam(name = "code") String code);
	@WebMethod
	public void updateMessageLogShow(
			@WebParam(name = "ids") String ids) ;
	@WebMethod
	public void updateObverifyLogShowTime(
			@WebParam(name = "id") String id,
			@WebParam(name = "show_time") Date show_time) ;

	@WebMethod
	public void resetInspectTask(
			@WebParam(name = "id") String id) ;
	@WebMethod
	public void updateTaskVerifyInfo(
			@WebParam(name = "obVerifyLogBean") LookOverEventObVerifyLogBean obVerifyLogBean) ;
	@WebMethod
	public void updateTaskInspectInfo(
			@WebParam(name = "obVerifyLogBean") LookOverEventObVerifyLogBean obVerifyLogBean) ;
	@WebMethod
	public boolean isTureObserver(@WebParam(name = "obsId") String obsId,@WebParam(name = "oblId") String oblId);
	@WebMethod
	public List<SynObserverTaskBean> findObVerifyAlarm(
			@WebParam(name = "user") Observer user) ;
	/**
	 * Observer login takes a Date and returns an Observer; LDTlogin below takes no date and
	 * returns a PmiUser.
	 */
	@WebMethod
	public Observer login(
			@WebParam(name = "loginname") String loginname,
			@WebParam(name = "password") String password,
			@WebParam(name = "date") Date date) ;
	/**
	 * The Observer again travels as the element "name"; the logout and saveLogoutInfo operations
	 * below use the same wire name.
	 */
	@WebMethod
	public boolean saveLoginInfo(@WebParam(name = "name") Observer observer,@WebParam(name = "workGrid") WorkGrid workGrid,@WebParam(name = "time") Date time);
	@WebMethod
	public boolean logout(
			@WebParam(name = "name") Observer observer,
			@WebParam(name = "time") Date time);
	@WebMethod
	public boolean saveLogoutInfo(@WebParam(name = "name") Observer observer,@WebParam(name = "time") Date time);
	/**
	 * The Java parameter pwd is exposed as "password", so clients must send a password element.
	 */
	@WebMethod
	public ObserverWorkArrange ischeck(@WebParam(name = "loginname") String loginname,@WebParam(name = "password") String pwd,@WebParam(name = "gridid") String gridid,@WebParam(name = "date") Date date );
	@WebMethod
	public void updateObserverStatus(@WebParam(name = "name") Observer observer);
	/**
	 * The longitude, latitude, mapx, mapy and checktype values are primitives and cannot be null,
	 * so a client must supply a number for each. Attachments arrive as an array of MessageAnnex.
	 */
	@WebMethod
	public ObserverWorkArrange saveCheckInfo(@WebParam(name = "name") Observer observer,@WebParam(name = "classid") String classid,
			@WebParam(name = "time") Date time, @WebParam(name = "checktype") int checktype,
			@WebParam(name = "longitude") double longitude,
			@WebParam(name = "latitude") double latitude, @WebParam(name = "mapx") double mapx,
			@WebParam(name = "mapy") double mapy,@WebParam(name = "annex") MessageAnnex[] annex);
	@WebMethod
	public ObsSpottestImplement findObsSpottestImplementById(@WebParam(name = "obsId") String obsId);
	@WebMethod
	public boolean updateObsSpottestImplement(
			@WebParam(name = "spot") ObsSpottestImplement spot) ;
	/**
	 * Two variants exist for the same entity: this one takes only an id and returns nothing, while
	 * updateObsSpottestImplementIssend takes the whole ObsSpottestImplement and returns a boolean.
	 */
	@WebMethod
	public void updateObsSpottestImplementIssend1(
			@WebParam(name = "id") String id) ;
	@WebMethod
	public boolean updateObsSpottestImplementIssend(@WebParam(name = "o") ObsSpottestImplement o);
	/**
	 * type is a primitive int, and checktime travels as a Date.
	 */
	@WebMethod
	public boolean observerIsRepeated(@WebParam(name = "obs") Observer obs,
			@WebParam(name = "type") int type,
			@WebParam(name = "checktime") Date checktime);
	/**
	 * The start and end times arrive as Strings, unlike checktime in observerIsRepeated, so their
	 * text format is fixed by the implementation.
	 */
	@WebMethod
	public boolean ObserverIsLate(@WebParam(name = "obs") Observer obs,@WebParam(name = "starttime") String starttime);
	@WebMethod
	public boolean ObserverIsLeftEarly(@WebParam(name = "obs") Observer obs,@WebParam(name = "endtime") String endtime);
	@WebMethod
	public Community findbyworkgrid(@WebParam(name = "code") String code);
	@WebMethod
	public Community findCommunityById(@WebParam(name = "id") String id);
	/**
	 * ObserverLeave1 sends a full ObserverLeaveLog and returns nothing, whereas ObserverLeave
	 * takes only an observer id and returns a log.
	 */
	@WebMethod
	public void ObserverLeave1(@WebParam(name = "obsLeave") ObserverLeaveLog obsLeave);
	@WebMethod
	public ObserverLeaveLog ObserverLeave(@WebParam(name = "obsId") String obsId) ;
	@WebMethod
	public void updateObserverLeave(@WebParam(name = "obsLeaveId") String obsLeaveId) ;
	@WebMethod
	public void updateInspectVerifyAlarm(
			@WebParam(name = "id") String id, @WebParam(name = "send_time") Date send_time) ;

	@WebMethod
	public void saveObsSendMsLog(@WebParam(name = "message") ObserverSendMessageLog message) ;
	@WebMethod
	public PmiUser LDTlogin(@WebParam(name = "loginName") String loginName,
			@WebParam(name = "password") String password) ;
	/**
	 * Takes no arguments and returns a list of PdaMessage entities.
	 */
	@WebMethod
	public List<PdaMessage> findAllNoSendMessages() ;
	@WebMethod
	public boolean eventIsClosed(@WebParam(name = "eventId") String eventId);
	@WebMethod
	public Event findEventByAcceptCode(@WebParam(name = "acceptCode") String acceptCode) ;
}
