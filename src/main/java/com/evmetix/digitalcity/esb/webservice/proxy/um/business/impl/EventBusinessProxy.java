/*
 * Carries out event workflow actions by forwarding each to an IEventBusiness delegate: moving an
 * event through the flow, rolling back or recalling it, locking and unlocking, suspending,
 * extending and ending suspensions, urging, restoring, deleting, SMS sending and updates from
 * exchange or PDA sources. Each forwarding method is one call with unchanged arguments and an
 * unchanged result. processEvent and endEventSuspend declare throws Exception and let the
 * delegate's checked exceptions pass to the caller, while the rest declare none. The delegate has
 * to be injected through setEventBusiness before use.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBusiness;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.TelephoneRecord;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

/**
 * 事件处理Service
 * 1、流转处理
 * 2、回退
 * 3、锁定/解锁事件
 * 4、申请挂起
 * 5、取消挂起
 * 6、延长挂起
 * 7、判断事件是否是本人提交的下一环节
 */
public class EventBusinessProxy implements IEventBusinessProxy {
    /**
     * Only field; every forwarding method dereferences it, so it must be non-null.
     */
    private IEventBusiness eventBusiness;
    
	public String processEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser)
			throws Exception {
		return eventBusiness.processEvent(eventAcceptFlow, curUser);
	}

	public boolean rollBackEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser) {
		return eventBusiness.rollBackEvent(eventAcceptFlow, curUser);
	}

	public boolean rollBackEventForPDA(String eventId, String observerId,
			String handlidea) {
		return eventBusiness.rollBackEventForPDA(eventId, observerId, handlidea);
	}

	public boolean recallEvent(EventAcceptFlow eventAcceptFlow, PmiUser curUser) {
		return eventBusiness.recallEvent(eventAcceptFlow, curUser);
	}

	/**
	 * Locking takes a single id and a user, but unlockEvents takes an array of ids and no user, so
	 * callers pair the two asymmetrically.
	 */
	public void lockEvents(String eventId, PmiUser curUser) {
		eventBusiness.lockEvents(eventId, curUser);
	}

	public boolean unlockEvents(String[] eventIds) {
		return eventBusiness.unlockEvents(eventIds);
	}

	public void autoUnlockEvents() {
		eventBusiness.autoUnlockEvents();
	}

	public boolean suspendEvent(EventSuspend eventSuspend, PmiUser curUser) {
		return eventBusiness.suspendEvent(eventSuspend, curUser);
	}

	/**
	 * Forwards the new end time as given; the proxy does not compare it with the current
	 * suspension end or with the present time.
	 */
	public boolean delayEventSuspend(String[] eventIds, Date delayToEndTime) {
		return eventBusiness.delayEventSuspend(eventIds, delayToEndTime);
	}

	public boolean endEventSuspend(String[] eventIds, PmiUser curUser)
			throws Exception {
		return eventBusiness.endEventSuspend(eventIds, curUser);
	}

	public EventAcceptFlow getEventUrgencyInfo(String eventId) {
		return eventBusiness.getEventUrgencyInfo(eventId);
	}

	public boolean urgeEvent(EventUrge urge, PmiUser curUser) {
		return eventBusiness.urgeEvent(urge, curUser);
	}

	public boolean canProcessEvent(String eventId, PmiUser curUser) {
		return eventBusiness.canProcessEvent(eventId, curUser);
	}

	public boolean restoreEvent(Event event, PmiUser curUser) {
		return eventBusiness.restoreEvent(event, curUser);
	}

	public boolean delEvent(String[] eventIds, PmiUser curUser) {
		return eventBusiness.delEvent(eventIds, curUser);
	}

	/**
	 * Returns the delegate's Object array unchanged; this proxy defines no layout for its
	 * elements, so callers must rely on the delegate for it.
	 */
	public Object[] isEventLockedOrOver(String eventId) {
		return eventBusiness.isEventLockedOrOver(eventId);
	}

	/**
	 * The address and user arrays are forwarded without checking that their lengths match.
	 */
	public void sendSmsInFlow(String eventId, String[] address, String[] user,
			String message) {
		eventBusiness.sendSmsInFlow(eventId, address, user, message);
	}

	public TelephoneRecord findTelRecordByCCuser(String ccUsername) {
		return eventBusiness.findTelRecordByCCuser(ccUsername);
	}

	public void saveEventReportInfoByPDA(String observerid, int eventtype,
			int issuccess, String eventcontext) {
		eventBusiness.saveEventReportInfoByPDA(observerid, eventtype, issuccess, eventcontext);
	}

	public void sendObsReReportMsg(ObserverSendMessageLog msglog) {
		eventBusiness.sendObsReReportMsg(msglog);
	}

	public boolean markEvtProcessStatusForDept(String eventId, int status) {
		return eventBusiness.markEvtProcessStatusForDept(eventId, status);
	}

	public boolean updateEventFlowByExchange(Event event) {
		return eventBusiness.updateEventFlowByExchange(event);
	}

	public String updateEventFlowByDeptPDA(EventAcceptFlow flow, PmiUser curUser) {
		return eventBusiness.updateEventFlowByDeptPDA(flow, curUser);
	}

	public IEventBusiness getEventBusiness() {
		return eventBusiness;
	}

	/**
	 * Injection point; replacing the delegate affects every later call.
	 */
	public void setEventBusiness(IEventBusiness eventBusiness) {
		this.eventBusiness = eventBusiness;
	}
}
