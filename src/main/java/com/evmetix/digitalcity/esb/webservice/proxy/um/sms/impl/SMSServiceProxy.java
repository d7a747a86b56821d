/*
 * Passes each SMS query and status update on to one ISMSService held in a field and hands back its
 * result. Query methods store the delegate's result in a local variable and return it without
 * change; update and insert methods return void, so only an exception from the delegate tells a
 * caller that a write failed. The delegate is injected through setSmsService and must be set
 * before any other method runs, otherwise each call throws NullPointerException.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.sms.impl;

import com.evmetix.digitalcity.esb.webservice.proxy.um.sms.ISMSServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.ISMSService;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSAllEntity;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.evmetix.kdum2.server.entities.sms.SmsInbox;

import java.sql.Timestamp;
import java.util.List;

/**
 *
 * <p>Description:【短信服务代理类】</p>
 */
public class SMSServiceProxy implements ISMSServiceProxy {

	/**
	 * The one delegate for all methods; null until setSmsService is called.
	 */
	private ISMSService smsService;

	public List<SMSendEntity> listAllPublicSms() {
		// The local variable adds nothing: the list is not copied, filtered or null-checked, so an
		// empty or null list from the delegate reaches the caller as is.
		List<SMSendEntity> list=smsService.listAllPublicSms();
		return list;
	}

	public List<SMSendEntity> listEventSms() {
		List<SMSendEntity> list=smsService.listEventSms();
		return list;
	}

	public List<SMSendEntity> listCommonSms(){
		List<SMSendEntity> list=smsService.listCommonSms();
		return list;
	}
	public List<SMSendEntity> listObserverSms() {
		List<SMSendEntity> list=smsService.listObserverSms();
		return list;
	}
	public List<SMSendEntity> findSmsByObserverId(String observerid) {
		List<SMSendEntity> list=smsService.findSmsByObserverId(observerid);
		return list;
	}
	public List<SMSendEntity> findAllSmsByObserverId(String observerid) {
		List<SMSendEntity> list=smsService.findAllSmsByObserverId(observerid);
		return list;
	}
	public List<SMSAllEntity> findNoReturnPublicSms() {
		List<SMSAllEntity> list=smsService.findNoReturnPublicSms();
		return list;
	}
	public List<SMSAllEntity> findAllSms() {
		List<SMSAllEntity> list=smsService.findAllSms();
		return list;
	}
	public List<SMSendEntity> findSmsByPhoneId(String phoneid) {
		List<SMSendEntity> list=smsService.findSmsByPhoneId(phoneid);
		return list;
	}

	public List<SMSAllEntity> findAllSmsByPhoneId(String phoneid) {
		List<SMSAllEntity> list=smsService.findAllSmsByPhoneId(phoneid);
		return list;
	}

	public void updateEPublicEvaluationReceive(String smsinboxid,
			String reason, Timestamp returntime) {
		// The three arguments go on in order; the timestamp is neither checked nor adjusted here.
		smsService.updateEPublicEvaluationReceive(smsinboxid, reason, returntime);
	}

	public void insertSmsInbox(SmsInbox smsinbox) {
		smsService.insertSmsInbox(smsinbox);
	}

	/**
	 * The four update methods share one parameter list and differ only in which delegate method
	 * they call, so values sent to the wrong one are not caught here.
	 */
	public void updateEPublicEvaluationSend(String id, int statu,
			String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		smsService.updateEPublicEvaluationSend(id, statu, batchID,msgCode,filtrate,sendtime);
	}

	public void updateSmsSentboxSend(String id, int statu,
			String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		smsService.updateSmsSentboxSend(id, statu, batchID,msgCode,filtrate,sendtime);
	}

	public void updateEventSmsSend(String id, int statu,
			String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		smsService.updateEventSmsSend(id, statu, batchID,msgCode,filtrate,sendtime);
	}

	public void updateObserverSmsSend(String id, int statu,
			String batchID, String msgCode, String filtrate, Timestamp sendtime) {
		smsService.updateObserverSmsSend(id, statu, batchID,msgCode,filtrate,sendtime);
	}
	public String findEPublicEvaluationSendBySmsid(String smsid) {
		// Returns whatever id the delegate found; when nothing matches, the caller gets the
		// delegate's answer, since this method adds no default.
		String id=smsService.findEPublicEvaluationSendBySmsid(smsid);
		return id;
	}
	public String findSmsSentboxSendBySmsid(String smsid) {
		String id=smsService.findSmsSentboxSendBySmsid(smsid);
		return id;
	}
	public String findEventSmsSendBySmsid(String smsid) {
		String id=smsService.findEventSmsSendBySmsid(smsid);
		return id;
	}
	public String findObserverSmsSendBySmsid(String smsid) {
		String id=smsService.findObserverSmsSendBySmsid(smsid);
		return id;
	}
	public ISMSService getSmsService() {
		return smsService;
	}

	/**
	 * Must run before any other method; setting null makes later calls fail.
	 */
	public void setSmsService(ISMSService smsService) {
		this.smsService = smsService;
	}

}
