package com.evmetix.digitalcity.esb.webservice.soap.um.business;

import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.TelephoneRecord;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IEventBusiness {
	
	/**
	 * 更新事件流转
	 * @return 如果处理成功则返回移动信息编码（SMS...也是），否则返回一个异常信息
	 */
	@WebMethod
	public String processEvent(
			@WebParam(name = "eventAcceptFlow") EventAcceptFlow eventAcceptFlowNew,
			@WebParam(name = "curUser") PmiUser curUser) throws Exception;
	
	/**
	 * 回退事件
	 * @param eventAcceptFlow 当前回退的事件流转
	 * @param curUser 当前时间处理人
	 * @return boolean 是否回退成功
	 */
	@WebMethod
	public boolean rollBackEvent(@WebParam(name = "eventAcceptFlow") EventAcceptFlow eventAcceptFlow,
			@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * PDA在线回退事件
	 * @param eventId 事件Id
	 * @param observerId 观察员Id
	 * @param handleIdea 处理意见
	 * @return boolean 是否回退成功
	 */
	@WebMethod
	public boolean rollBackEventForPDA(@WebParam(name = "eventId") String eventId,
			@WebParam(name = "observerId") String observerId,
			@WebParam(name = "handlidea") String handleIdea);
	
	/**
	 * 撤回事件
	 * @param eventAcceptFlow 当前撤回的事件流转
	 * @param curUser 当前时间处理人
	 * @return boolean 是否撤回成功
	 */
	@WebMethod
	public boolean recallEvent(@WebParam(name = "eventAcceptFlow") EventAcceptFlow eventAcceptFlow,
			@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 锁定事件
	 * @param eventId 锁定的事件Id
	 * @param curUser 当前时间处理人
	 */
	@WebMethod
	public void lockEvents(@WebParam(name = "eventId") String eventId, @WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 解锁锁定的事件
	 * @param eventIds 解锁的事件数组
	 * @return boolean 是否解锁事件成功
	 */
	@WebMethod
	public boolean unlockEvents(@WebParam(name = "eventIds") String[] eventIds);
	
	/**
	 * 自动解锁所有的事件
	 */
	@WebMethod
	public void autoUnlockEvents();
	
	/**
	 * 挂起事件
	 * @param eventSuspend 事件和挂起原因
	 * @param curUser 当前时间处理人
	 * @return 是否挂起事件成功
	 */
	@WebMethod
	public boolean suspendEvent(@WebParam(name = "eventSuspend") EventSuspend eventSuspend,
			@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 延迟时间成功
	 * @param eventIds 事件Id数组
	 * @param delayToEndTime 拟结束时间
	 * @return 是否延迟时间成功
	 */
	@WebMethod
	public boolean delayEventSuspend(@WebParam(name = "eventIds") String[] eventIds,
			@WebParam(name = "delayToEndTime") Date delayToEndTime);
	
	/**
	 * 结束挂起事件
	 * @param eventIds 挂起事件Id数组
	 * @return boolean 是否结束挂起成功
	 */
	@WebMethod
	public boolean endEventSuspend(@WebParam(name = "eventIds") String[] eventIds,
			@WebParam(name = "curUser") PmiUser curUser) throws Exception;
	
	/**
	 * 根据事件Id获取事件信息
	 * @param eventId 事件Id
	 * @return EventAcceptFlow 督办信息对象
	 */
	@WebMethod
	public EventAcceptFlow getEventUrgencyInfo(@WebParam(name = "eventId") String eventId);
	
	/**
	 * 督办事件
	 * @param urge 事件督办信息
	 * @param curUser 当前时间处理人
	 * @return Boolean 是否督办成功
	 */
	@WebMethod
	public boolean urgeEvent(@WebParam(name = "urge") EventUrge urge, @WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 判断事件当前是否能被处理
	 * @param eventId 事件Id
	 * @return boolean 是否可以被处理
	 */
	@WebMethod
	public boolean canProcessEvent(@WebParam(name = "eventId") String eventId,
			@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 恢复删除的事件
	 * @param curUser 当前时间处理人
	 * @return 是否恢复事件成功
	 */
	@WebMethod
	public boolean restoreEvent(@WebParam(name = "event") Event event, @WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 删除事件
	 * @param eventIds 事件Id数组
	 * @param curUser 当前事件处理人
	 */
	@WebMethod
	public boolean delEvent(@WebParam(name = "eventIds") String[] eventIds,
			@WebParam(name = "curUser") PmiUser curUser);
	
	/**
	 * 返回当前事件是否存在且事件未关闭
	 */
	@WebMethod
	public Object[] isEventLockedOrOver(String eventId);
	
	/**
	 * 转告短信
	 * @param eventId 事件Id
	 * @param receiverIds 接收人Id
	 * @param receiverNames 接收人名称
	 * @param content 短信内容
	 */
	@WebMethod
	public void sendSmsInFlow(String eventId,String[] receiverIds,String[] receiverNames, String content);
	
	@WebMethod
	public TelephoneRecord findTelRecordByCCuser(String userId);
	
	/**
	 * 保存PDA填报信息
	 * 包含事件受理、事件流程的新增（草稿为流转中）
	 * @param obsId 观察员ID
	 * @param eventType 事件类型 0:巡更，1:小区反馈,2:电子巡更6（新增）
	 * @param content 填报内容
	 */
	@WebMethod
	public void saveEventReportInfoByPDA(String obsId, int duty, int eventType,
			String content);
	
	/**
	 * 外部人员重新上报
	 * @param message
	 */
	@WebMethod
	public void sendObsReReportMsg(ObserverSendMessageLog message);
	
	/**
	 * 标记事件在部门的处理状态
	 * @param eventId 事件Id
	 * @param status 处理状态
	 * @return boolean 执行结果
	 */
	@WebMethod
	public boolean markEvtProcessStatusForDept(@WebParam(name = "eventId") String eventId,
			@WebParam(name = "status") int status);
	
	
	/**
	 * 修改最新一条流程信息(不记录日志)
	 * @param event 修改的事件
	 * @return boolean 修改结果
	 */
	@WebMethod
	public boolean updateEventFlowByExchange(@WebParam(name = "event") Event event);
	
	/**
	 * 根据部门PDA执行办结等操作
	 * @param flow 流程对象
	 * @return String "true" 删除执行结果 
	 */
	@WebMethod
	public String updateEventFlowByDeptPDA(@WebParam(name = "flow") EventAcceptFlow flow,
			@WebParam(name = "curUser") PmiUser curUser);
}
