/*
 * Defines the SOAP contract for reading event data: an event's flow record, flow history, logs,
 * pictures, audio, attachments and knowledge base entry, plus searches that list, page or count
 * events by observer, grid code, user, class names and time window. Attachments can also be saved
 * and deleted through it, the only operations here whose names say they write. Paged searches
 * return PageVO wrappers, and findDeptOverTimeEvents has a count twin,
 * findCountDeptOverTimeEvents, that takes the same filters without page and pagesize. Most
 * searches take their time bounds as strings, but findEventReportInfoForPda takes Date values.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business;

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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventBasicInfo {
	
	@WebMethod
	public EventAcceptFlow getEventInfo(@WebParam(name = "eventId") String eventId);
	
	/**
	 * Returns the flow steps of one event as EventFlowInfo objects rather than raw EventAcceptFlow
	 * entities; findEventFlowByEventIdForPda returns the lighter EventFlowSimpleInfo for the same
	 * event id.
	 */
	@WebMethod
	public List<EventFlowInfo> getEventFlowInfo(@WebParam(name = "eventId") String eventId);
	
	@WebMethod
	public List<ToDoEventLog> getEventLogInfo(@WebParam(name = "eventId") String eventId);
	
	@WebMethod
	public Event getEventPic(String eventId, boolean isQueryContent);
	
	/**
	 * Same parameter shape as getEventPic, so the same default wire names apply; the result is
	 * again a whole Event rather than an attachment list.
	 */
	@WebMethod
	public Event getEventAudio(String eventId, boolean isQueryContent);
	
	/**
	 * Fetches a single attachment by its own id, unlike getEventFlowAnnexe, which returns every
	 * attachment of a flow step.
	 */
	@WebMethod
	public UMSystemAnnexe getUMSystemAnnexe(@WebParam(name = "annexeId") String annexeId); 
	
	@WebMethod
	public UMSystemAnnexe saveUMSystemAnnexe(UMSystemAnnexe annexe); 
	
	/**
	 * Deletes by passing the full attachment object, not just its id, and returns nothing, so a
	 * caller gets no success or failure value back.
	 */
	@WebMethod
	public void delUMSystemAnnexe(UMSystemAnnexe annexe); 
	
	/**
	 * Keyed by the event small-class id, not by event id, so events that share a small class
	 * resolve to the same knowledge base lookup.
	 */
	@WebMethod
	public KnowledgeBase getEventKnowledgeBase(@WebParam(name = "smallClassId") String smallClassId);
	
	/**
	 * Returns all attachments tied to one flow step, identified by eventFlowId; use
	 * getUMSystemAnnexe to fetch a single attachment by its own id.
	 */
	@WebMethod
	public List<UMSystemAnnexe> getEventFlowAnnexe(@WebParam(name = "eventFlowId") String eventFlowId);
	/**
	 * Ajax获取详细信息接口
	 * @param type 节点类型
	 * @return 返回处理结果。点击event节点，
	 * @return 点击event节点，返回ECMap中的current返回当前事件对象current，info返回事件对象的信息
	 * @return 点击eventFlow节点，返回ECMap中的info返回事件流水对象
	 */
	@WebMethod
	public EventDetailInfo getEventDetailInfoForAjax(String type, String id, PmiUser current);
	
	/**
	 * 获取事件处理类型：正常、延期、挂起、撤销、退回、拆单、拆单事件暂存
	 * @param eventId 事件Id
	 * @param curActorId 当前处理人Id
	 * @return 0-正常、1-延期、2-挂起、3-撤销、4-退回、5-拆单
	 */
	@WebMethod
	public int getEventDisposeType(String eventId, String curActorId);
	
	/**
	 * 通过事件ID获取事件详细信息（Rest传输map格式）
	 * @param eventId 事件Id
	 */
	@WebMethod
	public String getEventInfoForMap(@WebParam(name = "eventId") String eventId);
	
	/**
	 * 通过小区ID获取其网格信息（Rest传输map格式）
	 * @param communityId 小区Id
	 */
	@WebMethod
	public String[] getCellGridByCommunityIdForMap(@WebParam(name = "communityId") String communityId); 
	
	/**
	 * 通过观察员、时间段、事件类别获取事件列表
	 * @param obsId 观察员ID
	 * @param eventType 事件类型
	 * @param bigClassName 事件大类名称
	 * @param smallClassName 事件小类名称
	 * @param startTime 起始时间
	 * @param endTime 终止时间
	 * @return List<EventSimpleInfo> 事件列表
	 */
	@WebMethod
	public List<EventSimpleInfo> findEventByDate(@WebParam(name = "obsid") String obsId,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime);
	
	/**
	 * 通过网格编码、事件类别获取事件列表
	 * @param workGridCode 网格编码
	 * @param eventType 事件类型
	 * @param bigClassName 事件大类名称
	 * @param smallClassName 事件小类名称
	 * @param startTime 起始时间
	 * @param endTime 终止时间
	 * @return List<EventSimpleInfo> 事件列表
	 */
	@WebMethod
	public List<EventSimpleInfo> findEventByWGcode(
			@WebParam(name = "workgridcode") String workGridCode,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime
			);
	
	/**
	 * 通过事件ID获取事件流转信息列表
	 * @param eventId 事件Id
	 */
	@WebMethod
	public List<EventFlowSimpleInfo> findEventFlowByEventIdForPda(@WebParam(name = "eventId") String eventId);
	
	/**
	 * 外部人员填报查询
	 * @param observerId
	 * 观察员ID
	 * @param eventType
	 * -1：全部、 0 ：未匹配 、 1：已匹配 、2：已删除
	 * @param startTime
	 * @param endTime
	 */
	@WebMethod
	public List<EventReportInfo> findEventReportInfoForPda(
			@WebParam(name = "observerId") String observerId,
			@WebParam(name = "eventtype") int eventType,
			@WebParam(name = "stime") Date startTime,
			@WebParam(name = "etime") Date endTime);

	/**
	 * 根据eventId查询EventSupervise，返回Event.isSuper属性
	 * @param eventId
	 */
	@WebMethod
	public int findEventSuperviseByEventId(@WebParam(name = "eventId") String eventId);

	/**
	 * 根据eventId查询EventUrge，返回Event.isUrge属性
	 * @param eventId
	 */
	@WebMethod
	public int findEventUrgenceByEventId(@WebParam(name = "eventId") String eventId);

	/**
	 * 根据eventId查询相关Event.serial 重新上报时的序列号；事件重新反馈
	 * @param eventId
	 */
	@WebMethod
	public ObserverSendMessageLog getObsReReportInfo(@WebParam(name = "eventId") String eventId);

	/**
	 * 根据类别查询及事件ID、处理人
	 * @param queryInfo
	 * @return String[] [0]处理人，[1]角色ID
	 */
	@WebMethod
	public List<String[]> findTransactorByType(@WebParam(name = "queryInfo") EventQueryInfo queryInfo);
	
	/**
	 * 部门工号已经登录的账号查询事件
	 * @param userId 当前登录人的userId
	 * @return 事件数据
	 */
	@WebMethod
	public PageVO<EventSimpleInfo> findDeptOverTimeEvents(
			@WebParam(name = "userId") String userId,
			@WebParam(name = "page") int page,
			@WebParam(name = "pagesize") int pageSize,
			@WebParam(name = "isclose") int isClose,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime);
	
	/**
	 * 部门工号已经登录的账号查询事件的个数
	 */
	@WebMethod
	public int findCountDeptOverTimeEvents(
			@WebParam(name = "userId") String userId,
			@WebParam(name = "isclose") int isClose,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime);
	
	/**
	 * 根据当前用户条件，查询案件信息
	 * @param userId
	 * @param isClose
	 * @param eventType
	 * @param bigClassName
	 * @param smallClassName
	 * @param startTime
	 * @param endTime
	 */
	@WebMethod
	public List<EventSimpleInfo> findImportantEvents(
			@WebParam(name = "userId") String userId,
			@WebParam(name = "isclose") int isClose,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime);
	
	/**
	 * 根据相关条件，查询督办信息
	 */
	@WebMethod
	public PageVO<EventUrge> findEventUrgesByUser(
			@WebParam(name = "page") int page,
			@WebParam(name = "pagesize") int pageSize,
			@WebParam(name = "userid") String userId,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime,
			@WebParam(name = "isclose") int isClose);
	
	/**
	 * Paged PDA search that accepts user id, observer id and work grid code together, along with
	 * the isclose, etype, class-name and string time filters used by the other finders. Page and
	 * pagesize come first here, while findDeptOverTimeEvents puts userId first; SOAP clients match
	 * by element name, but Java callers must follow each signature's own order.
	 */
	@WebMethod
	public PageVO<EventSimpleInfo> findEventsForPDA(
			@WebParam(name = "page") int page,
			@WebParam(name = "pagesize") int pageSize,
			@WebParam(name = "userId") String userId,
			@WebParam(name = "obsId") String obsId,
			@WebParam(name = "workgridcode") String workGridCode,
			@WebParam(name = "isclose") int isClose,
			@WebParam(name = "etype") int eventType,
			@WebParam(name = "bigclassname") String bigClassName,
			@WebParam(name = "smallclassname") String smallClassName,
			@WebParam(name = "stime") String startTime,
			@WebParam(name = "etime") String endTime);
	
	/**
	 * 根据事件ID查询督办信息
	 * @param eventId 事件Id
	 */
	@WebMethod
	public List<EventUrge> findUrgesByEvent(@WebParam(name = "eventId") String eventId);
	
	/**
	 * 获取当前工号对应待办任务信息
	 */
	public OperatorTaskInfo getOperatorTaskInfo(@WebParam(name = "curUser") PmiUser curUser);
	
	public String findAreaIdByName(
			@WebParam(name = "areaName") String areaName);
	
	/**
	 * Resolves a class name to a class id string, in the same way findAreaIdByName resolves an
	 * area name.
	 */
	public String findClassIdByName(
			@WebParam(name = "className") String className);
	
	/**
	 * Looks up an Event by its exchange id rather than by event id, for callers that hold only the
	 * exchange-side key.
	 */
	public Event getEventByExchangeId(
			@WebParam(name = "exchangeId") String exchangeId);
	
	/**
	 * 根据事件ID获取上报追加详情
	 * @param eventId
	 */
	public List<EventAppendContent> findAppendContentByEventId(
			@WebParam(name = "eventId") String eventId); 
	
	/**
	 * 根据回复关系Id获取回复附件
	 * @param appendId
	 */
	public List<UMSystemAnnexe> findAnnexesByAppendId(
			@WebParam(name = "appendId") String appendId); 
}
