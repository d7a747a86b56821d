/*
 * Answers read and lookup requests about events by forwarding each one to an IEventBasicInfo
 * delegate: event detail and flow history, logs, pictures and audio, annexes, knowledge-base
 * entries, map data, date or grid based searches, paged overtime and urge listings, and PDA
 * queries. Each forwarding method makes exactly one call with its arguments in the same order and
 * returns whatever the delegate returns, adding no filtering, paging or caching of its own. The
 * two writes, saving and deleting an annexe, also go straight through. setEventBasicInfo must run
 * before any query, as the field is dereferenced on every call.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.business.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventBasicInfoProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventDetailInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventFlowInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventFlowSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OperatorTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.event.EventReportInfo;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.KnowledgeBase;
import com.evmetix.kdum2.server.entities.event.ToDoEventLog;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;
import java.util.List;

/**
 * 事件的基本管理(增删改查)Service
 * 
 */
public class EventBasicInfoProxy implements IEventBasicInfoProxy {
    /**
     * Sole field and sole dependency; null until injected through the setter.
     */
    private IEventBasicInfo eventBasicInfo;
    
   

	public EventAcceptFlow getEventInfo(String eventId) {
		return eventBasicInfo.getEventInfo(eventId);
	}



	public List<EventFlowInfo> getEventFlowInfo(String eventId) {
		return eventBasicInfo.getEventFlowInfo(eventId);
	}



	public List<ToDoEventLog> getEventLogInfo(String eventId) {
		return eventBasicInfo.getEventLogInfo(eventId);
	}



	/**
	 * The isAll flag is forwarded untouched; this proxy does not interpret it or choose between
	 * partial and full results.
	 */
	public Event getEventPic(String eventId, boolean isAll) {
		return eventBasicInfo.getEventPic(eventId, isAll);
	}



	public Event getEventAudio(String eventId, boolean isAll) {
		return eventBasicInfo.getEventAudio(eventId, isAll);
	}



	public UMSystemAnnexe getUMSystemAnnexe(String annexeId) {
		return eventBasicInfo.getUMSystemAnnexe(annexeId);
	}



	/**
	 * The result comes from the delegate, not from the argument; the proxy neither returns nor
	 * alters the annexe it was given.
	 */
	public UMSystemAnnexe saveUMSystemAnnexe(UMSystemAnnexe annexe) {
		return eventBasicInfo.saveUMSystemAnnexe(annexe);
	}



	/**
	 * Void passthrough: a failure in the delegate surfaces only as an exception, since nothing is
	 * returned to check.
	 */
	public void delUMSystemAnnexe(UMSystemAnnexe annexe) {
		eventBasicInfo.delUMSystemAnnexe(annexe);
	}



	public KnowledgeBase getEventKnowledgeBase(String smallClassId) {
		return eventBasicInfo.getEventKnowledgeBase(smallClassId);
	}



	public List<UMSystemAnnexe> getEventFlowAnnexe(String eventFlowId) {
		return eventBasicInfo.getEventFlowAnnexe(eventFlowId);
	}



	public EventDetailInfo getEventDetailInfoForAjax(String eventId,
			String tacheId, PmiUser curUser) {
		return eventBasicInfo.getEventDetailInfoForAjax(eventId, tacheId, curUser);
	}



	/**
	 * The int comes straight from the delegate; this class defines no meaning for its values.
	 */
	public int getEventDisposeType(String eventId, String flowId) {
		return eventBasicInfo.getEventDisposeType(eventId, flowId);
	}



	public String getEventInfoForMap(String eventId) {
		return eventBasicInfo.getEventInfoForMap(eventId);
	}



	/**
	 * The array is returned as received, so callers get the delegate's array itself rather than a
	 * copy made here.
	 */
	public String[] getCellGridByCommunityIdForMap(String communityId) {
		return eventBasicInfo.getCellGridByCommunityIdForMap(communityId);
	}



	/**
	 * Dates arrive here as strings (stime, etime) and are passed on unparsed, so their format is
	 * whatever the delegate expects; compare findEventReportInfoForPda, which takes Date objects.
	 */
	public List<EventSimpleInfo> findEventByDate(String obsid, int etype,
			String bigclassname, String smallclassname, String stime,
			String etime) {
		return eventBasicInfo.findEventByDate(obsid, etype, bigclassname, smallclassname, stime, etime);
	}



	public List<EventSimpleInfo> findEventByWGcode(String workgridcode,
			int etype, String bigclassname, String smallclassname,
			String stime, String etime) {
		return eventBasicInfo.findEventByWGcode(workgridcode, etype, bigclassname, smallclassname, stime, etime);
	}



	public List<EventFlowSimpleInfo> findEventFlowByEventIdForPda(String eventId) {
		return eventBasicInfo.findEventFlowByEventIdForPda(eventId);
	}



	public List<EventReportInfo> findEventReportInfoForPda(String observerId,
			int eventtype, Date stime, Date etime) {
		return eventBasicInfo.findEventReportInfoForPda(observerId, eventtype, stime, etime);
	}



	public int findEventSuperviseByEventId(String eventId) {
		return eventBasicInfo.findEventSuperviseByEventId(eventId);
	}



	public int findEventUrgenceByEventId(String eventId) {
		return eventBasicInfo.findEventUrgenceByEventId(eventId);
	}



	public ObserverSendMessageLog getObsReReportInfo(String eventId) {
		return eventBasicInfo.getObsReReportInfo(eventId);
	}



	/**
	 * Returns a list of raw String arrays from the delegate; this proxy sets no layout for their
	 * elements.
	 */
	public List<String[]> findTransactorByType(EventQueryInfo queryInfo) {
		return eventBasicInfo.findTransactorByType(queryInfo);
	}



	/**
	 * Parameters keep their order when forwarded: page and pagesize come right after userId here,
	 * while findEventUrgesByUser takes them first and isclose last, so argument order must be
	 * matched per method.
	 */
	public PageVO<EventSimpleInfo> findDeptOverTimeEvents(String userId,
			int page, int pagesize, int isclose, int etype,
			String bigclassname, String smallclassname, String stime,
			String etime) {
		return eventBasicInfo.findDeptOverTimeEvents(userId, page, pagesize, isclose, etype, bigclassname, smallclassname, stime, etime);
	}



	/**
	 * Takes the same filters as findDeptOverTimeEvents without page and pagesize; a caller pairing
	 * a page with its total must pass matching filter values to both.
	 */
	public int findCountDeptOverTimeEvents(String userId, int isclose,
			int etype, String bigclassname, String smallclassname,
			String stime, String etime) {
		return eventBasicInfo.findCountDeptOverTimeEvents(userId, isclose, etype, bigclassname, smallclassname, stime, etime);
	}



	public List<EventSimpleInfo> findImportantEvents(String userId,
			int isclose, int etype, String bigclassname,
			String smallclassname, String stime, String etime) {
		return eventBasicInfo.findImportantEvents(userId, isclose, etype, bigclassname, smallclassname, stime, etime);
	}



	public PageVO<EventUrge> findEventUrgesByUser(int page, int pagesize,
			String userid, int etype, String bigclassname,
			String smallclassname, String stime, String etime, int isclose) {
		return eventBasicInfo.findEventUrgesByUser(page, pagesize, userid, etype, bigclassname, smallclassname, stime, etime, isclose);
	}



	/**
	 * Eleven arguments are forwarded by position; with several adjacent String parameters, a
	 * swapped pair still compiles and reaches the delegate as is.
	 */
	public PageVO<EventSimpleInfo> findEventsForPDA(int page, int pagesize,
			String userId, String obsId, String workgridcode, int isclose,
			int etype, String bigclassname, String smallclassname,
			String stime, String etime) {
		return eventBasicInfo.findEventsForPDA(page, pagesize, userId, obsId, workgridcode, isclose, etype, bigclassname, smallclassname, stime, etime);
	}

	public List<EventUrge> findUrgesByEvent(String eventId) {
		return eventBasicInfo.findUrgesByEvent(eventId);
	}

	public OperatorTaskInfo getOperatorTaskInfo(PmiUser curUser) {
		return eventBasicInfo.getOperatorTaskInfo(curUser);
	}

	public String findAreaIdByName(String areaName) {
		return eventBasicInfo.findAreaIdByName(areaName);
	}

	public String findClassIdByName(String className) {
		return eventBasicInfo.findClassIdByName(className);
	}

	public Event getEventByExchangeId(String exchangeId) {
		return eventBasicInfo.getEventByExchangeId(exchangeId);
	}

	public List<EventAppendContent> findAppendContentByEventId(String eventId) {
		return eventBasicInfo.findAppendContentByEventId(eventId);
	}

	public List<UMSystemAnnexe> findAnnexesByAppendId(String appendId) {
		return eventBasicInfo.findAnnexesByAppendId(appendId);
	}

	public IEventBasicInfo getEventBasicInfo() {
		return eventBasicInfo;
	}

	/**
	 * Injection point; must be called before any other method.
	 */
	public void setEventBasicInfo(IEventBasicInfo eventBasicInfo) {
		this.eventBasicInfo = eventBasicInfo;
	}

}
