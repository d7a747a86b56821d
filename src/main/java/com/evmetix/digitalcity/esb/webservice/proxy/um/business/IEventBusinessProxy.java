package com.evmetix.digitalcity.esb.webservice.proxy.um.business;

import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.event.TelephoneRecord;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

/**
 * Plain interface with no JAX-WS annotations. Only processEvent and endEventSuspend declare throws
 * Exception, so callers must handle a checked exception for those two. The other methods declare
 * none.
 */
public interface IEventBusinessProxy {

	// 事件的处理
	public String processEvent(EventAcceptFlow eventFlow, PmiUser curuser) throws Exception;
	/**
	 * 回退事件的细节同时处理回滚标识
	 * @param eventFlow
	 * @param curUser
	 * @return
	 */
	public boolean rollBackEvent(EventAcceptFlow eventFlow, PmiUser curUser);
	/**
	 * PDA服务-回退事件的细节同时处理回滚标识
	 * @param eventFlowId
	 * @param eventId
	 * @param tacheId
	 * @return
	 */
	public boolean rollBackEventForPDA(String eventFlowId, String eventId, String tacheId);
	/**
	 * 事件撤回
	 * 
	 * @param eventFlow
	 * @param curUser
	 * @return
	 */
	public boolean recallEvent(EventAcceptFlow eventFlow, PmiUser curUser);
	/**
	 * 锁定事件
	 * @param eventId
	 * @param curUser
	 */
	public void lockEvents(String eventId, PmiUser curUser);
	/**
	 * 解锁事件
	 * @param ids
	 * @return
	 */
	public boolean unlockEvents(String[] ids);

	/**
	 * 自动解锁事件
	 */
	public void autoUnlockEvents();
	/**
	 * 事件挂起
	 * @param eventSuspend
	 * @param curUser
	 * @return
	 */
	public boolean suspendEvent(EventSuspend eventSuspend,PmiUser curUser);
	
	/**
	 * 事件挂起延时
	 * @param eventIds
	 * @param delayTime
	 * @return
	 */
	public boolean delayEventSuspend(String[] eventIds,Date delayTime);
	
	/**
	 * 事件挂起解除
	 * @param eventIds
	 * @param curUser
	 * @return
	 * @throws Exception 
	 */
	public boolean endEventSuspend(String[] eventIds,PmiUser curUser) throws Exception;
	/**
	 * 根据id查询相关需要显示的信息
	 * @param eventFlowId
	 * @return
	 */
	public EventAcceptFlow getEventUrgencyInfo(String eventFlowId);
	
	/**
	 * 事件催办流程处理
	 * @param eventUrge
	 * @param curUser
	 * @return
	 */
	public boolean urgeEvent(EventUrge eventUrge,PmiUser curUser);
	/**
	 * 判断是否能够处理事件
	 * @param id
	 * @param curUser
	 * @return
	 */
	public boolean canProcessEvent(String id,PmiUser curUser);
	/**
	 * 事件的恢复
	 * @param event
	 * @param curUser
	 */
	public boolean restoreEvent(Event event,PmiUser curUser);
	/**
	 * 删除事件
	 * @param ids
	 * @param curUser
	 * @return
	 */
	public boolean delEvent(String[] ids,PmiUser curUser);
	/**
	 * 判断当前环节锁状态
	 * @param eventFlowId
	 * @return
	 */
	public Object[] isEventLockedOrOver(String eventFlowId);
	/**
	 * 流程短信发送功能函数
	 * @param markId
	 * @param receiveUsers
	 * @param receiveDepts
	 * @param msg
	 */
	public void sendSmsInFlow(String markId,String[] receiveUsers,String[] receiveDepts,String msg );
	
	/**
	 * Returns a single TelephoneRecord for the given ccId, not a list.
	 */
	public TelephoneRecord findTelRecordByCCuser(String ccId);
	
	/**
	 * @Description: 更新事件receiveflag
	 * @param eventId
	 * @param isgddb
	 * @param grade
	 * @param userId
	 */
	void saveEventReportInfoByPDA(String eventId, int isgddb, int grade, String userId);
	
	/**
	 * Takes the ObserverSendMessageLog itself. getObsReReportInfo in IEventBasicInfoProxy returns
	 * this same type for one event.
	 */
	public void sendObsReReportMsg(ObserverSendMessageLog instance);
	
	/**
	 * @Description: 事件处理_企件中心工作人员处理事件更新事件可处理次数
	 * @param eventId
	 * @param status
	 * @return
	 */
	boolean markEvtProcessStatusForDept(String eventId, int status);
	/**
	 * 事件的中转（数据交换使用）
	 * @param eventFlow
	 * @return
	 */
    public boolean updateEventFlowByExchange(Event eventFlow);
	
	/**
	 * Still public, as all interface methods are. Like processEvent it takes an EventAcceptFlow
	 * and PmiUser pair and returns a String, but it declares no checked exception.
	 */
	String updateEventFlowByDeptPDA(EventAcceptFlow eventFlow, PmiUser curUser);
}
