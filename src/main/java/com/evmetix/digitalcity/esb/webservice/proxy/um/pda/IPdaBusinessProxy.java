package com.evmetix.digitalcity.esb.webservice.proxy.um.pda;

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

public interface IPdaBusinessProxy {

	/**
	 * 保存事件任务结果上传时保存的附件记录
	 * @param log
	 * @return
	 */
	public boolean savePmiUserVerifyLogSystemAnnexes(EventObVerifyLog log);
	
	/**
	 * 保存事件任务结果上传
	 * @param log
	 * @return
	 */
	public boolean updatePmiUserEventObVerifyLog(EventObVerifyLog log);
	
	/**
	 * 保存对象
	 * @param obj
	 * @return
	 */
	public boolean saveObject(Object obj);
	
	/**
	 * 事件上报
	 * @param obj
	 * @return
	 */
	public boolean eventReport(EventBean obj);
	
	/**
	 * 事件补充内容上报
	 * @param obj
	 * @return
	 */
	public boolean appendContentReport(EventAppendContent obj);
	
	/**
	 * 根据事件id查找事件补充内容
	 * @param obj
	 * @return
	 */
	public List<EventAppendContent> findAppendContentByEventId(String obj);
	
	/**
	 * 更新对象
	 * @param object
	 * @return
	 */
	public boolean updateObject(Object object);
	
	/**
	 * 修改PMI用户登录密码
	 * @param userAccountId
	 * @param oldPassword
	 * @param newPassword
	 * @return
	 */
	public boolean modifyPmiUserPassword(String userAccountId, String oldPassword, String newPassword) ;
	/**
	 * 修改观察员登录密码
	 * @param observerCode
	 * @param oldPassword
	 * @param newPassword
	 * @return
	 */
	public boolean modifyObserverPassword(String observerCode, String oldPassword, String newPassword);
	
	/**
	 * 根据事件主编码查找事件
	 * @param eventId
	 * @return
	 */
	public Event findEventById(String eventId);
	
	/**
	 * 根据事件id查找事件
	 * @param eventId
	 * @return
	 */
	public Event findEventByEventId(String eventId);
	
	/**
	 * 根据事件类别名查找事件类别对象
	 * @param clazz 类别
	 * @param className 类别名
	 * @return
	 */
	public Object findEventClassByName(Class<?> clazz, String className);
	
	/**
	 * 查找系统默认处置类型的工作任务
	 * @return
	 */
	public Object findDefaultWorkTache();
	
	/**
	 * 查找系统默认角色的对象
	 * @return
	 */
	public Object findDefaultRole();
	
	/**
	 * 获取最新的事件编码
	 * @param amoebaCode
	 * @return
	 */
	public String getEventCode(String amoebaCode);
	
	/**
	 * 根据观察员查找事件任务
	 * @param observer
	 * @return
	 */
	public List<?> findObVerify(Observer observer);
	
	/**
	 * 获取网格观察员未办结的事件审核任务Id
	 * @param observer
	 * @return
	 */
	public List<String> findObVerifyIdsByNotFinished(Observer observer);
	
	/**
	 * 获取指挥人员未办结的事件审核任务Id
	 * @param pmiUser
	 * @return
	 */
	public List<String> findPmiVerifyIdsByNotFinished(PmiUser pmiUser);
	
	/**
	 * 检查是否重复上报事件
	 * @param eventId 事件Id
	 * @return 重复判定字段
	 * <p>notRepeat - 无重复
	 * <p>repeat - 重复
	 * <p>fromSelfRepeat - 自身上报重复
	 */
	public String isRepeatedEvent(String eventId);
	
	/**
	 * 根据主键获取一条巡查历史记录的对象
	 * @param id
	 * @return
	 */
	public LookOverEventObVerifyLogBean findObVerifyLogById(String id);
	
	/**
	 * 查找观察员账号下的事件待办任务任务
	 * @param observerId
	 * @return
	 */
	public List<SynObserverTaskBean> findObVerifyBeans(String observerId);
	
	/**
	 * 查找指挥人员账号下的事件待办任务任务
	 * @param userId
	 * @return
	 */
	public List<SynObserverTaskBean> findPmiUserVerifyBeans(String userId);
	
	/**
	 * 查找观察员或指挥人员账号下的事件待办任务任务
	 * @param type - 0 观察员 其他值：指挥人员
	 * @param id - 观察员或指挥人员主键
	 * @return
	 */
	public List<SynObserverTaskBean> findVerifyBeans(int type, String id);
	
	/**
	 * 根据任务Id查找事件审核日志
	 * @param id
	 */
	public EventObVerifyLog findEventObVerifyLogByTaskId(String id);
	
	/**
	 * 获取网格观察员未办结的事件任务
	 * @param observerId - 观察员主键
	 * @return
	 */
	public List<SynObserverTaskBean> findObVerifyBeansByNotFinished(String observerId);
	
	/**
	 * <b>！！！此方法因数据传输上的问题需要特别注意！！！</b>
	 * 在指挥人员派发任务或反馈修改意见或上报、巡查打回时候需要进行同步派发
	 * @param userId - 被派发人主键
	 * @return
	 * @deprecated
	 */
	@Deprecated 
	public List<SynObserverMessageBean> findObMessages1(String userId);
	
	/**
	 * <b>！！！此方法因数据传输上的问题需要特别注意！！！</b>
	 * 在指挥人员派发任务或反馈修改意见或上报、巡查打回时候需要进行同步派发
	 * @param userId - 被派发人主键
	 * @param type - 消息接收人类型：0 观察员；1 指挥人员；
	 * @return
	 * <p><b>注意：type 指 接收对象，不是同步对象</b>
	 */
	public List<SynObserverMessageBean> findObMessages(String userId, int type);
	
	/**
	 * 获得观察员当前的事件工作排班
	 * @param observerId
	 * @param acceptCode
	 * @return
	 */
	public ObserverWorkArrange findObWorkArrange(String observerId, String acceptCode);
	
	/**
	 * 更新事件审核日志发送时间
	 * @param id 历史记录表主键
	 * @param sendTime 发送时间
	 */
	public void updateObverifyLogSendTime(String id, Date sendTime);
	
	/**
	 * 更新事件审核日志发送次数
	 * @param id 历史记录表主键
	 * @param sendCount 发送次数
	 */
	public void updateObverifyLogSendCount(String id, int sendCount);
	
	/**
	 * 更新消息日志发送时间
	 * @param id - 回馈日志id
	 * @param sendTime - 消息发送时间
	 */
	public void updateMessageLogSendTime(String id, Date sendTime);
	
	/**
	 * 更新消息反馈日志发送状态
	 * @param id - 回馈日志id
	 * @param status - 发送状态
	 */
	public void updateMessageLogSendStatus(String id, int status);
	
	/**
	 * 删除审核日志的记录
	 * @param obverifyId - 工作任务Id
	 */
	public boolean deleteEventObVerifyLog(String obverifyId);
	
	/**
	 * 同步公共消息 - 包含巡查任务，上报任务
	 * @param user - 当前账户
	 * @param obId - 被接收消息的观察员id
	 * @param content - 公共消息内容
	 * @return
	 */
	public boolean InsertCommunMessage(UserWrapper user, String obId, String content);
	
	/**
	 * 更新消息日志阅读状态
	 * @param id 消息主键
	 */
	public void updateMessageLogShow(String id);
	
	/**
	 * 更新指控观察员任务阅读时间
	 * @param id 指控观察员日志
	 * @param showTime 当前时间
	 */
	public void updateObverifyLogShowTime(String id, Date showTime);
	
	/**
	 * 删除上报的工作任务的附件
	 * @param id 
	 */	
	public void resetInspectTask(String id);
	
	/**
	 * 更新核查任务
	 * @param taskBean
	 */
	public void updateTaskVerifyInfo(LookOverEventObVerifyLogBean taskBean);
	
	/**
	 * 更新外来观察员核查任务
	 * @param taskBean
	 */
	public void updateTaskInspectInfo(LookOverEventObVerifyLogBean taskBean);
	
	/**
	 * 是否是观察员 是否能登录
	 * @param observerId
	 * @param password
	 * @return true,能。fasle,不能
	 */
	public boolean isTureObserver(String observerId, String password);
	
	/**
	 * 查找在指定时间内未完成却快要超时的任务
	 * @param observer
	 * @return
	 */
	public List<SynObserverTaskBean> findObVerifyAlarm(Observer observer);
	
	/**
	 * 观察员登录
	 * @param account - 账号
	 * @param password- 密码
	 * @param checkTime - 登录时间
	 */
	public Observer login(String account, String password, Date checkTime);
	
	/**
	 * 保存观察员登录信息
	 * @param observer - 观察员
	 * @param grid - 网格员属性
	 * @param loginTime - 登陆时间
	 * @return
	 */
	public boolean saveLoginInfo(Observer observer, WorkGrid grid, Date loginTime);
	
	/**
	 * 观察员退出登录
	 * @param observer - 观察员对象
	 * @param logoutTime - 退出时间
	 */
	public boolean logout(Observer observer, Date logoutTime);
	
	/**
	 * 保存观察员退出信息
	 * @param observer - 观察员
	 * @param logoutTime - 退出时间
	 * @return
	 */
	public boolean saveLogoutInfo(Observer observer, Date logoutTime);
	
	/**
	 * 检查观察员是否需要签到或签退
	 * @param observerId - 观察员主键
	 * @param type 签到类型
	 * @param checkType
	 * @param checkTime
	 * @return 
	 */
	public ObserverWorkArrange ischeck(String observerId, String type, String checkType, Date checkTime);
	
	/**
	 * 更新观察员信息
	 */
	public void updateObserverStatus(Observer observer);
	
	/**
	 * 保存排班信息
	 * @param observer
	 * @param arrangeId
	 * @param checkTime
	 * @param checktype
	 * @param longitude
	 * @param latitude
	 * @param altitude
	 * @param accuracy
	 * @param messageAnnexArray
	 */
	public ObserverWorkArrange saveCheckInfo(Observer observer, String arrangeId, 
			Date checkTime, int checktype, double longitude, double latitude, double altitude,  double accuracy, MessageAnnex[] messageAnnexArray);
	
	/**
	 * 获取路线监督任务记录对象
	 * @param id Id
	 * @return
	 */
	public ObsSpottestImplement findObsSpottestImplementById(String id);
	
	/**
	 * 保存记录对象
	 * @param obsSpottestImplement
	 * @return
	 */
	public boolean updateObsSpottestImplement(ObsSpottestImplement obsSpottestImplement);
	
	/**
	 * 与EvenctApi检查重复性
	 * @param obsSpottestImplementId
	 */
	public void updateObsSpottestImplementIssend1(String obsSpottestImplementId);
	
	/**
	 * 与EvenctApi检查重复性
	 * @param obsSpottestImplement
	 * @return
	 */
	public boolean updateObsSpottestImplementIssend(ObsSpottestImplement obsSpottestImplement);
	
	/**
	 * 检查observer是否有重复签到(0 签到 1 签退)
	 * @param observer
	 * @param signType
	 * @param checkTime
	 * @return true 无重复，false 重复了
	 * 
	 */
	public boolean observerIsRepeated(Observer observer, int signType, Date checkTime);
	
	/**
	 * 检查observer是否迟到
	 * @param observer
	 * @param arrangeId
	 * @return true 无重复，false 迟到了
	 */
	public boolean ObserverIsLate(Observer observer, String arrangeId);
	
	/**
	 * 检查observer是否早退
	 * @param observer
	 * @param arrangeId
	 * @return true 无重复，false 早退了
	 * 
	 */
	public boolean ObserverIsLeftEarly(Observer observer, String arrangeId);
	
	
	/**
	 * 根据网格id找到小区
	 * 为ObserverIsLate和ObserverIsLeftEarly方法做铺垫
	 * @param workgridId
	 * @return
	 */
	public Community findbyworkgrid(String workgridId);
	
	/**
	 * 根据小区id找到小区对象
	 * 为ObserverIsLate和ObserverIsLeftEarly方法做铺垫
	 * @param communityId
	 * @return
	 */
	public Community findCommunityById(String communityId);
	
	/**
	 * 保存observer请假日志,只保存一次
	 * @param log
	 */
	public void ObserverLeave1(ObserverLeaveLog log);
	
	/**
	 * 根据observerId 得到log 前台用于设置只提交一次
	 * @param observerId
	 * @return
	 */
	public ObserverLeaveLog ObserverLeave(String observerId);
	
	/**
	 * 提交observer请假日志后shownow更新为false
	 * @param logId
	 */
	public void updateObserverLeave(String logId);
	
	/**
	 * 更新消息审核任务完成时间
	 * @param id Id
	 * @param date 当前系统时间
	 */
	public void updateInspectVerifyAlarm(String id, Date date);
	
	/**
	 * 保存观察员与PMI之间所有的消息备份
	 * @param log
	 */
	public void saveObsSendMsLog(ObserverSendMessageLog log);
	
	/**
	 * LDT login
	 * @param account
	 * @param password
	 * @return the instance of {@link PmiUser pmiuser}
	 */
	public PmiUser LDTlogin(String account, String password);
	
	/**
	 * Get all no-send PdaMessage
	 * @return the list of {@link PdaMessage}
	 */
	public List<PdaMessage> findAllNoSendMessages();
	
	
	
	/**
	 * This declaration does not fix which event key id refers to. findEventById,
	 * findEventByEventId and findEventByAcceptCode each use a different key.
	 */
	public boolean eventIsClosed(String id);
	
	/**
	 * 根据受理编号查找事件
	 * @param acceptCode
	 * @return
	 */
	public Event findEventByAcceptCode(String acceptCode);
	
}
