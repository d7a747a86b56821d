/*
 * Adapts the PDA-facing proxy interface onto an IPdaBusiness service by forwarding each call to
 * the single pdaBusiness field. Arguments go through unchanged and results come back as is. No
 * method adds checks, caching, conversion or exception handling, so the behaviour on null, empty
 * or failing input is whatever the delegate does. setPdaBusiness must run before any other call;
 * until then every forwarding method throws NullPointerException. The calls cover event reporting,
 * verification and inspection tasks, message logs, observer login, check-in and leave, and
 * spot-test records.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.pda.impl;

import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaBusiness;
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

public class PdaBusinessProxy implements IPdaBusinessProxy{

	/**
	 * The proxy's only state. It starts null and is assigned only through setPdaBusiness, and
	 * every overridden method dereferences it.
	 */
	private IPdaBusiness pdaBusiness;

	@Override
	public boolean savePmiUserVerifyLogSystemAnnexes(EventObVerifyLog log) {
		return pdaBusiness.savePmiUserVerifyLogSystemAnnexes(log);
	}
	@Override
	public boolean updatePmiUserEventObVerifyLog(EventObVerifyLog log) {
		return pdaBusiness.updatePmiUserEventObVerifyLog(log);
	}
	@Override
	public boolean saveObject(Object object) {
		return pdaBusiness.saveObject(object);
	}
	@Override
	public boolean eventReport(EventBean eventBean) {
		return pdaBusiness.eventReport(eventBean);
	}
	@Override
	public boolean appendContentReport(EventAppendContent appendContent) {
		return pdaBusiness.appendContentReport(appendContent);
	}
	@Override
	public List<EventAppendContent> findAppendContentByEventId(String eventId) {
		return pdaBusiness.findAppendContentByEventId(eventId);
	}

	@Override
	public boolean updateObject(Object object) {
		return pdaBusiness.updateObject(object);
	}

	@Override
	public boolean modifyPmiUserPassword(String loginname,
			String oldpwd, String newpwd) {
		return pdaBusiness.modifyPmiUserPassword(loginname, oldpwd, newpwd);
	}

	@Override
	public boolean modifyObserverPassword(String loginname,
			String oldpwd, String newpwd) {
		return pdaBusiness.modifyObserverPassword(loginname, oldpwd, newpwd);
	}

	@Override
	public Event findEventById(String id) {
		return pdaBusiness.findEventById(id);
	}

	@Override
	public Event findEventByEventId(String eventId) {
		return pdaBusiness.findEventByEventId(eventId);
	}

	/**
	 * The Class argument is forwarded as given and the result is typed only as Object, so a caller
	 * needing the concrete type has to cast it.
	 */
	@Override
	public Object findEventClassByName(Class<?> classname,
			String name) {
		return pdaBusiness.findEventClassByName(classname, name);
	}

	@Override
	public Object findDefaultWorkTache() {
		return pdaBusiness.findDefaultWorkTache();
	}
	@Override
	public Object findDefaultRole() {
		return pdaBusiness.findDefaultRole();
	}

	@Override
	public String getEventCode(String name) {
		return pdaBusiness.getEventCode(name);
	}

	@Override
	public List<?> findObVerify(Observer user) {
		return pdaBusiness.findObVerify(user);
	}

	/**
	 * Observer and PmiUser variants are kept apart: each takes its own user type and calls the
	 * matching delegate method.
	 */
	@Override
	public List<String> findObVerifyIdsByNotFinished(Observer user) {
		return pdaBusiness.findObVerifyIdsByNotFinished(user);
	}
	@Override
	public List<String> findPmiVerifyIdsByNotFinished(PmiUser user) {
		return pdaBusiness.findPmiVerifyIdsByNotFinished(user);
	}
	@Override
	public String isRepeatedEvent(String value) {
		return pdaBusiness.isRepeatedEvent(value);
	}
	@Override
	public LookOverEventObVerifyLogBean findObVerifyLogById(String id) {
		return pdaBusiness.findObVerifyLogById(id);
	}

	@Override
	public List<SynObserverTaskBean> findObVerifyBeans(String observerId) {
		return pdaBusiness.findObVerifyBeans(observerId);
	}

	@Override
	public List<SynObserverTaskBean> findPmiUserVerifyBeans(String userId) {
		return pdaBusiness.findPmiUserVerifyBeans(userId);
	}
	/**
	 * userType is passed through with no range check, so an unknown value reaches the delegate as
	 * is.
	 */
	@Override
	public List<SynObserverTaskBean> findVerifyBeans(int userType, String userId) {
		return pdaBusiness.findVerifyBeans(userType, userId);
	}
	@Override
	public EventObVerifyLog findEventObVerifyLogByTaskId(String taskId) {
		return pdaBusiness.findEventObVerifyLogByTaskId(taskId);
	}

	@Override
	public List<SynObserverTaskBean> findObVerifyBeansByNotFinished(
			String observerId) {
		return pdaBusiness.findObVerifyBeansByNotFinished(observerId);
	}

	/**
	 * findObMessages1 takes only an observer id, while findObMessages below also takes a user
	 * type. Each simply calls the delegate method of the same name.
	 */
	@Override
	public List<SynObserverMessageBean> findObMessages1(String observerId) {
		return pdaBusiness.findObMessages1(observerId);
	}
	@Override
	public List<SynObserverMessageBean> findObMessages(String userId,int userType) {
		return pdaBusiness.findObMessages(userId,userType);
	}
	@Override
	public ObserverWorkArrange findObWorkArrange(String observerId,
			String classid) {
		return pdaBusiness.findObWorkArrange(observerId, classid);
	}
	
	/**
	 * ids arrives as one String and is forwarded unchanged. Any splitting of several ids inside it
	 * happens in the delegate, not here. updateMessageLogSendTime follows the same pattern.
	 */
	@Override
	public void updateObverifyLogSendTime(String ids, Date send_time) {
		pdaBusiness.updateObverifyLogSendTime(ids, send_time);
	}
	/**
	 * Takes a single id and an int count rather than the ids string and date used by the send-time
	 * update above.
	 */
	@Override
	public void updateObverifyLogSendCount(String id, int sendcount) {
		pdaBusiness.updateObverifyLogSendCount(id, sendcount);
	}
	@Override
	public void updateMessageLogSendTime(String ids, Date send_time) {
		pdaBusiness.updateMessageLogSendTime(ids, send_time);
	}
	@Override
	public void updateMessageLogSendStatus(String id, int status) {
		pdaBusiness.updateMessageLogSendStatus(id, status);
	}
	@Override
	public boolean deleteEventObVerifyLog(String eventcode) {
		return pdaBusiness.deleteEventObVerifyLog(eventcode);
	}
	/**
	 * The method name keeps its capital first letter because it must match the interface it
	 * overrides.
	 */
	@Override
	public boolean InsertCommunMessage(UserWrapper user, String msg, String code) {
		return pdaBusiness.InsertCommunMessage(user, msg, code);
	}
	@Override
	public void updateMessageLogShow(String ids) {
		pdaBusiness.updateMessageLogShow(ids);
	}
	@Override
	public void updateObverifyLogShowTime(String id,Date show_time){
		// Using this.pdaBusiness reaches the same field as the other methods; the qualifier
		// changes nothing.
		this.pdaBusiness.updateObverifyLogShowTime(id, show_time);
	}
	@Override
	public void resetInspectTask(String id) {
		 pdaBusiness.resetInspectTask(id);
	}
	@Override
	public void updateTaskVerifyInfo(LookOverEventObVerifyLogBean obVerifyLogBean) {
		pdaBusiness.updateTaskVerifyInfo(obVerifyLogBean);
	}
	@Override
	public void updateTaskInspectInfo(
			LookOverEventObVerifyLogBean obVerifyLogBean) {
		pdaBusiness.updateTaskInspectInfo(obVerifyLogBean);
	}
	@Override
	public boolean isTureObserver(String obsId, String oblId) {
		return pdaBusiness.isTureObserver(obsId, oblId);
	}
	@Override
	public List<SynObserverTaskBean> findObVerifyAlarm(Observer user) {
		return pdaBusiness.findObVerifyAlarm(user);
	}
	/**
	 * The login credentials and date go to the delegate exactly as received. This class does not
	 * transform the password or look at the returned Observer.
	 */
	@Override
	public Observer login(String loginname, String password,Date date){
		return pdaBusiness.login(loginname, password,date);
	}
	@Override
	public boolean saveLoginInfo(Observer name, WorkGrid workGrid, Date time) {
		return pdaBusiness.saveLoginInfo(name, workGrid, time);
	}
	@Override
	public boolean logout(Observer name,Date time) {
		return pdaBusiness.logout(name,time);
	}
	@Override
	public boolean saveLogoutInfo(Observer name, Date time) {
		return pdaBusiness.saveLogoutInfo(name, time);
	}
	/**
	 * Returns the delegate's ObserverWorkArrange for the given credentials, grid and date; nothing
	 * about the result is checked here.
	 */
	@Override
	public ObserverWorkArrange ischeck(String loginname, String password,
			String gridid,Date date) {
		return pdaBusiness.ischeck(loginname, password, gridid,date);
	}
	@Override
	public void updateObserverStatus(Observer name) {
		pdaBusiness.updateObserverStatus(name);
	}
	/**
	 * All nine arguments are forwarded in the same order they arrive. This method passes the annex
	 * array reference itself, without copying it.
	 */
	@Override
	public ObserverWorkArrange saveCheckInfo(Observer name, String classid,
			Date time, int checktype, double longitude, double latitude,double mapx,double mapy,MessageAnnex[] annex) {
		return pdaBusiness.saveCheckInfo(name, classid, time, checktype,longitude,latitude,mapx,mapy,annex);
	}
	@Override
	public ObsSpottestImplement findObsSpottestImplementById(String obsId) {
		return pdaBusiness.findObsSpottestImplementById( obsId);
	}
	@Override
	public boolean updateObsSpottestImplement(ObsSpottestImplement spot) {
		return pdaBusiness.updateObsSpottestImplement(spot);
	}
	/**
	 * The id-based form returns nothing, while updateObsSpottestImplementIssend below takes the
	 * whole entity and reports a boolean.
	 */
	@Override
	public void updateObsSpottestImplementIssend1(String id) {
		pdaBusiness.updateObsSpottestImplementIssend1(id);
		
	}
	@Override
	public boolean updateObsSpottestImplementIssend(ObsSpottestImplement o ) {
		return pdaBusiness.updateObsSpottestImplementIssend(o);
	}
	@Override
	public boolean observerIsRepeated(Observer obs,int type,Date checktime) {
		return pdaBusiness.observerIsRepeated(obs,type,checktime);
	}
	/**
	 * starttime and endtime are Strings here and go to the delegate unparsed, so their format is
	 * set by the delegate.
	 */
	@Override
	public boolean ObserverIsLate(Observer obs,String starttime) {
		return pdaBusiness.ObserverIsLate(obs,starttime);
	}
	@Override
	public boolean ObserverIsLeftEarly(Observer obs,String endtime) {
		return pdaBusiness.ObserverIsLeftEarly(obs,endtime);
	}
	@Override
	public Community findbyworkgrid(String code) {
		return pdaBusiness.findbyworkgrid(code);
	}
	@Override
	public Community findCommunityById(String id) {
		return pdaBusiness.findCommunityById(id);
	}
	/**
	 * ObserverLeave1 takes a leave log and returns nothing. ObserverLeave below takes an observer
	 * id and returns an ObserverLeaveLog from the delegate.
	 */
	@Override
	public void ObserverLeave1(ObserverLeaveLog obsLeave) {
		 pdaBusiness.ObserverLeave1(obsLeave);
	}
	@Override
	public ObserverLeaveLog ObserverLeave(String obsId) {
		return pdaBusiness.ObserverLeave(obsId);
	}
	@Override
	public void updateObserverLeave(String obsLeaveId) {
		pdaBusiness.updateObserverLeave(obsLeaveId);
		
	}
	@Override
	public void updateInspectVerifyAlarm(String id, Date send_time) {
		pdaBusiness.updateInspectVerifyAlarm(id,send_time);
	}
	@Override
	public void saveObsSendMsLog(ObserverSendMessageLog message) {
		pdaBusiness.saveObsSendMsLog(message);
		
	}
	/**
	 * Unlike login, this takes no date and returns a PmiUser rather than an Observer.
	 */
	@Override
	public PmiUser LDTlogin(String loginName,String password) {
		return pdaBusiness.LDTlogin(loginName, password);
	}
	@Override
	public List<PdaMessage> findAllNoSendMessages() {
		return pdaBusiness.findAllNoSendMessages();
	}
	@Override
	public boolean eventIsClosed(String eventId) {
		return pdaBusiness.eventIsClosed(eventId);
	}
	@Override
	public Event findEventByAcceptCode(String acceptCode) {
		return pdaBusiness.findEventByAcceptCode(acceptCode);
	}

	/**
	 * Exposes the delegate currently in use; returns null if the setter has not been called.
	 */
	public IPdaBusiness getPdaBusiness() {
		return pdaBusiness;
	}

	/**
	 * Replaces the delegate for all later calls. Passing null puts the proxy back into the state
	 * where every forwarding method fails.
	 */
	public void setPdaBusiness(IPdaBusiness pdaBusiness) {
		this.pdaBusiness = pdaBusiness;
	}

}
