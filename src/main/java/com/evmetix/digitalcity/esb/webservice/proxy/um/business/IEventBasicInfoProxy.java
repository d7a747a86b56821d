package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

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

/**
 * 
 * <p>Description: 基本信息的拷贝（查询）</p>
 *
 */
@WebService
public interface IEventBasicInfoProxy {

	@WebMethod
	public EventAcceptFlow getEventInfo(@WebParam(name="eventId") String eventId);
	
	/**
	 * Returns all flow records of one event, keyed by the same eventId element as getEventInfo.
	 */
	@WebMethod
	public List<EventFlowInfo> getEventFlowInfo(@WebParam(name="eventId") String eventId);
	
	/**
	 * Returns the to-do log entries for one event. Wire name eventId.
	 */
	@WebMethod
	public List<ToDoEventLog> getEventLogInfo(@WebParam(name="eventId") String eventId);
	
	@WebMethod
	public Event getEventPic(String eventflowId, boolean flag);
	
	/**
	 * Same shape as getEventPic: both take an eventflowId and a boolean flag, and both return an
	 * Event. Parameters use default element names.
	 */
	@WebMethod
	public Event getEventAudio(String eventflowId, boolean flag);
	
	/**
	 * check
	 * 根据附件的ID查找附件对象
	 * @param annexeId
	 * @return
	 */
	@WebMethod
	public UMSystemAnnexe getUMSystemAnnexe(@WebParam(name="annexeId")String annexeId);
	
	/**
	 * check
	 * 保存或更新系统附件对象
	 * @param upload
	 */
	@WebMethod
	public UMSystemAnnexe saveUMSystemAnnexe(UMSystemAnnexe upload);
	
	/**
	 * check
	 * 删除法规制度和用户预定文件保存地址文件夹
	 * @param upload
	 */
	@WebMethod
	public void delUMSystemAnnexe(UMSystemAnnexe upload);
	
	/**
	 * check
	 * 事件类别关联的事件操作规范 
	 * @param smallClassId 事件类别小类ID
	 * @return
	 */
	@WebMethod
	public KnowledgeBase getEventKnowledgeBase(@WebParam(name="smallClassId")String smallClassId);
	
	/**
	 * Attachments are looked up per flow record (eventFlowId), not per event.
	 */
	@WebMethod
	public List<UMSystemAnnexe> getEventFlowAnnexe(@WebParam(name="eventFlowId") String eventFlowId);
	
	@WebMethod
	public EventDetailInfo getEventDetailInfoForAjax(String eventId, String eventFlowId, PmiUser curUser);
	
	/**
	 * Returns an int, not an object. Both string arguments use default element names.
	 */
	@WebMethod
	public int getEventDisposeType(String eventId, String anchor);
	
	/** *********************************************
	 * 事件地图详情添加
	 * **********************************************/
	
	/**
	 * 获取事件地图详情
	 * @param eventId 事件id
	 * @return
	 */
	@WebMethod
	public String getEventInfoForMap(@WebParam(name="eventId") String eventId);
	
	/**
	 * 根据微格编码获取网格底部详情信息
	 * @param workgridcode
	 * @return
	 */
	@WebMethod
	public String[] getCellGridByCommunityIdForMap(@WebParam(name="communityId") String workgridcode);
	
	/**
	 * 根据时间段、事件类型检索事件
	 * @param obsid 网格id
	 * @param etype 事件类型
	 * @param bigclassname 事件大类名称
	 * @param smallcalssname 事件小类名称
	 * @param stime 开始时间
	 * @param etime 结束时间 
	 * @return
	 */
	@WebMethod
	public List<EventSimpleInfo> findEventByDate(@WebParam(name="obsid") String obsid, @WebParam(name="etype") int etype,
			@WebParam(name="bigclassname") String bigclassname, @WebParam(name="smallclassname") String smallcalssname, 
			@WebParam(name="stime") String stime,@WebParam(name="etime") String etime);
	/**
	 * 根据微格查询事件
	 * @param workgridcode 微格编码
	 * @param etype 事件类型
	 * @param bigclassname 事件大类名称
	 * @param smallclassname 事件小类名称
	 * @param stime 事件开始时间
	 * @param etime 事件结束时间
	 * @return
	 */
	@WebMethod
	public List<EventSimpleInfo> findEventByWGcode(@WebParam(name="workgridcode") String workgridcode, @WebParam(name="etype") int etype, 
			@WebParam(name="bigclassname") String bigclassname, @WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime);
	
	/**
	 * @Description: PDA服务-根据事件id查询出事件对象
	 * @param eventId
	 * @return
	 */
	@WebMethod
	List<EventFlowSimpleInfo> findEventFlowByEventIdForPda(@WebParam(name="eventId") String eventId);
	/**
	 * @Description: PDA服务_查询该监督员上报已办结件事件的上报信息
	 * @param observerId 监督员id
	 * @param type 紧急他；件类型(大类（2或7）或者小类)
	 * @return
	 */
	@WebMethod
	List<EventReportInfo> findEventReportInfoForPda(@WebParam(name="observerId") String observerId, @WebParam(name="eventtype")int type,
			@WebParam(name="stime") Date stime, @WebParam(name="etime") Date etime);
	
	/**
	 * @Description: 根据事件id查询出事件是否有被督办过
	 * @param eventId
	 */
	@WebMethod
	int findEventSuperviseByEventId(@WebParam(name="eventId") String eventId);
	
	/**
	 * @Description: 根据事件id查询出事件是否有被催办过
	 * @param eventId
	 */
	@WebMethod
	int findEventUrgenceByEventId(@WebParam(name="eventId") String eventId);
	
	/**
	 * 根据事件id查询出事件被退回信息
	 * @param eventId
	 * @return
	 */
	@WebMethod
	ObserverSendMessageLog getObsReReportInfo(@WebParam(name="eventId") String eventId);
	
	/**
	 * @Description: 查询某个事件所在某个环节的所有办理人（查看该事件被处理过几次）
	 * @param queryInfo
	 * @return
	 */
	@WebMethod
	List<String[]> findTransactorByType(@WebParam(name="queryInfo") EventQueryInfo queryInfo);
	
	/**
	 * @Description: 大数据相关接口--部门工作台需要展示的超时事件
	 * @param deptId 部门id
	 * @param isclose 起始位置
	 * @param pagesize 每页中显示的数量
	 * @param type 历史
	 */
	@WebMethod
	PageVO<EventSimpleInfo> findDeptOverTimeEvents(@WebParam(name="userId") String deptId, @WebParam(name="page") int isclose, 
			@WebParam(name="pagesize") int pagesize, @WebParam(name="isclose") int type, 
			@WebParam(name="etype") int etype, @WebParam(name="bigclassname") String bigclassname, 
			@WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime);
	/**
	 * @Description:大数据相关接口_获取部门工作台需要展示的超时事件数量
	 * @param deptId
	 * @param type 当前办结件
	 */
	@WebMethod
	int findCountDeptOverTimeEvents(@WebParam(name="userId") String deptId, @WebParam(name="isclose") int type, 
			@WebParam(name="etype") int etype, @WebParam(name="bigclassname") String bigclassname, 
			@WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime);
	
	/**
	 * @Description： 查询58门类中的重要事件
	 * @param isclose
	 * @param type
	 * @return
	 */
	@WebMethod
	List<EventSimpleInfo> findImportantEvents(@WebParam(name="userId") String deptId,@WebParam(name="isclose") int type, 
			@WebParam(name="etype") int etype, @WebParam(name="bigclassname") String bigclassname, @WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime);
	
	/**
	 * @Description: 大数据相关接口_个人工作台_查询该用户所有关注的可操作的督办件
	 * @param pagesize
	 * @param userid
	 */
	@WebMethod
	PageVO<EventUrge> findEventUrgesByUser(@WebParam(name="page")int page, @WebParam(name="pagesize") int pagesize, 
			@WebParam(name="userid") String userid, @WebParam(name="etype") int etype, 
			@WebParam(name="bigclassname") String bigclassname, @WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime, @WebParam(name="isclose") int isclose);
	
	/**
	 * @Description:  任务提醒_查询PDA用户可接受的事件信息（根据用户所属的网格或者监督员所属的网格，和用户的角色）
	 * @param userId  用户id
	 * @param obsId	  被监督员id
	 * @param workgridcode 网格code
	 * @param isclose	要查询的结果类型（0,待办件；1,已办件；2已办结件)
	 * @param etype 事件紧急类型
	 * @param bigclassname 事件大类名称（主要包含以下8类：1、群众来电；2、领导留件；3、举报件；4、处置件；5、督办件；6、联席件；7、协办件；8、流转件）
	 * @param smallclassname 事件小类名称
	 * @param stime 开始事件
	 * @param etime 结束事件
	 */
	@WebMethod
	PageVO<EventSimpleInfo> findEventsForPDA(@WebParam(name="page") int page, @WebParam(name="pagesize") int pagesize, 
			@WebParam(name="userId") String userId, @WebParam(name="obsId") String obsId, @WebParam(name="workgridcode") String workgridcode, 
			@WebParam(name="isclose") int isclose, @WebParam(name="etype") int etype, 
			@WebParam(name="bigclassname") String bigclassname, @WebParam(name="smallclassname") String smallclassname, 
			@WebParam(name="stime") String stime, @WebParam(name="etime") String etime);
	
	/**
	 * 根據事件id查詢事件的催辦記錄
	 * @param eventId
	 * @return
	 */
	@WebMethod
	List<EventUrge> findUrgesByEvent(@WebParam(name="eventId") String eventId);
	
	OperatorTaskInfo getOperatorTaskInfo(@WebParam(name="curUser") PmiUser curUser);
	
	/**
	 * Resolves a name to an id. The argument travels as areaName.
	 */
	String findAreaIdByName(@WebParam(name="areaName") String areaName);
	
	/**
	 * Class counterpart of findAreaIdByName. The argument travels as className.
	 */
	String findClassIdByName(@WebParam(name="className") String className);
	
	/**
	 * Looks up an Event by exchangeId rather than by its own id.
	 */
	Event getEventByExchangeId(@WebParam(name="exchangeId")String exchangeId);
	
	/**
	 * Returns all appended content of one event. Its ids feed findAnnexesByAppendId.
	 */
	List<EventAppendContent> findAppendContentByEventId(@WebParam(name="eventId")String eventId);
	
	/**
	 * Attachments here hang off an append record, keyed by appendId, not off the event or a flow.
	 */
	List<UMSystemAnnexe> findAnnexesByAppendId(@WebParam(name="appendId")String appendId);
	
}
