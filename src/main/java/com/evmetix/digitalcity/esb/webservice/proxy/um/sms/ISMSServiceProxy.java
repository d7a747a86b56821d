package com.evmetix.digitalcity.esb.webservice.proxy.um.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSAllEntity;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.evmetix.kdum2.server.entities.sms.SmsInbox;

import java.sql.Timestamp;
import java.util.List;

/**
 *
 * <p>
 * Description:【短信服务代理接口】
 * </p>
 */
public interface ISMSServiceProxy {
	/**
	 *
	 * <p>
	 * Description:【查询所有未分发的短信】
	 * </p>
	 *
	 */
	public List<SMSendEntity> listAllPublicSms();

	/**
	 *
	 * <p>Description:【查询应急事件型的数据】</p>
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> listEventSms();

	/**
	 *
	 * <p>Description:【查询事务处理类型的数据】</p>
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> listCommonSms();
	/**
	 *
	 * <p>Description:【查询观察员类型的数据】</p>
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> listObserverSms();
	/**
	 * <p>
	 * Description:【观察员回复的消息内容】
	 * </p>
	 * @param observerid 被查询观察员id
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> findSmsByObserverId(String observerid);

	/**
	 *
	 * <p>
	 * Description:【观察员发过的全部短信内容】
	 * </p>
	 *
	 * @param observerid
	 *            被查询观察员id
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> findAllSmsByObserverId(String observerid);
	/**
	 *
	 * <p>Description:【查询所有未被回复的公开型短信】</p>
	 *
	 */
	public List<SMSAllEntity> findNoReturnPublicSms();

	/**
	 *
	 * <p>
	 * Description:【查询所有短信】
	 * </p>
	 *
	 */
	public List<SMSAllEntity> findAllSms();

	/**
	 *
	 * <p>
	 * Description:【查询某公民手机所有短信】
	 * </p>
	 *
	 * @param phoneid
	 *            被查询用户手机id
	 * @return List<SMSendEntity> 查询结果
	 */
	public List<SMSendEntity> findSmsByPhoneId(String phoneid);

	/**
	 *
	 * <p>
	 * Description:【查询某公民手机所有短信】
	 * </p>
	 *
	 * @param phoneid
	 *            被查询用户手机id
	 * @return List<SMSAllEntity> 查询结果
	 */
	public List<SMSAllEntity> findAllSmsByPhoneId(String phoneid);
	/**
	 *
	 * <p>Description:【更新公众意见收到反馈情况】</p>
	 * @param smsinboxid 回复的短信主键id
	 * @param reason 回复的短信内容
	 * @param returntime 回复时间
	 * @return void
	 */
	public void updateEPublicEvaluationReceive(String smsinboxid,
			String reason,Timestamp returntime);

	/**
	 *
	 * <p>Description:【收到回复短信，保存回复短信的分发结果】</p>
	 * @param smsinbox 回复的短信对象
	 * @return void
	 */
	public void insertSmsInbox(SmsInbox smsinbox);

	/**
	 *
	 * <p>Description:【接口处理短信发送成功后，修改发送短信的分发结果(公开短信、应急事件、观察员)】</p>
	 * @param id 保存的短信发送记录ID
	 * @param statu 短信处理状态
	 * @param batchID 批次号
	 * @param msgCode 消息Code
	 * @param filtrate 过滤内容
	 * @param sendtime 发送短信时间
	 */
	public void updateEPublicEvaluationSend(String id,int statu,String batchID,String msgCode,String filtrate,Timestamp sendtime);
	/**
	 *
	 * <p>Description:【接口处理短信发送成功后，修改发送短信的分发结果(式务处理短信)】</p>
	 * @param id 保存的短信发送记录ID
	 * @param statu 短信处理状态
	 * @param batchID 批次号
	 * @param msgCode 消息Code
	 * @param filtrate 过滤内容
	 * @param sendtime 发送短信时间
	 */
	public void updateSmsSentboxSend(String id,int statu,String batchID,String msgCode,String filtrate,Timestamp sendtime);
	/**
	 *
	 * <p>Description:【接口处理短信发送成功后，修改发送短信的分发结果(应急事件短信)】</p>
	 * @param id 保存的短信发送记录ID
	 * @param statu 短信处理状态
	 * @param batchID 批次号
	 * @param msgCode 消息Code
	 * @param filtrate 过滤内容
	 * @param sendtime 发送短信时间
	 */
	public void updateEventSmsSend(String id,int statu,String batchID,String msgCode,String filtrate,Timestamp sendtime);
	/**
	 *
	 * <p>Description:【接口处理短信发送成功后，修改发送短信的分发结果(观察员短信)】</p>
	 * @param id 保存的短信发送记录ID
	 * @param statu 短信处理状态
	 * @param batchID 批次号
	 * @param msgCode 消息Code
	 * @param filtrate 过滤内容
	 * @param sendtime 发送短信时间
	 */
	public void updateObserverSmsSend(String id,int statu,String batchID,String msgCode,String filtrate,Timestamp sendtime);
	/**
	 *
	 * <p>Description:【根据公众意见主键，查询短信发送分发的主键id】</p>
	 * @param smsid 公众意见的父表主键
	 * @return String 主键
	 */
	public String findEPublicEvaluationSendBySmsid(String smsid);
	/**
	 *
	 * <p>Description:【根据服务处理短信短信内容ID，查询短信发送分发的主键id】</p>
	 * @param smsid 服务处理短信内容ID
	 * @return String 主键
	 */
	public String findSmsSentboxSendBySmsid(String smsid);
	/**
	 *
	 * <p>Description:【根据应急事件主键，查询短信发送分发的主键id】</p>
	 * @param smsid 应急事件主键
	 * @return String 主键
	 */
	public String findEventSmsSendBySmsid(String smsid);
	/**
	 *
	 * <p>Description:【根据观察员主键，查询短信发送分发的主键id】</p>
	 * @param smsid 观察员父表主键
	 * @return String 主键
	 */
	public String findObserverSmsSendBySmsid(String smsid);
}
