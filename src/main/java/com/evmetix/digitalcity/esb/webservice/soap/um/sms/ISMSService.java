/*
 * Declares a JAX-WS SOAP contract for SMS data. List operations return SMSendEntity or
 * SMSAllEntity records, either by message category or by observer or phone id. Update operations
 * record send or receive results against a key. The find...BySmsid operations return one String
 * per id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.sms;

import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSAllEntity;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.evmetix.kdum2.server.entities.sms.SmsInbox;

import java.sql.Timestamp;
import java.util.List;

import javax.jws.WebService;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.sourceforge.spring.TimestampAdapter;

@WebService
public interface ISMSService {

	public List<SMSendEntity> listAllPublicSms();

	public List<SMSendEntity> listEventSms();

	public List<SMSendEntity> listCommonSms();
	
	public List<SMSendEntity> listObserverSms();
	
	public List<SMSendEntity> listAssMessage();

	public List<SMSendEntity> findSmsByObserverId(String observerId);
	
	public List<SMSendEntity> findAllSmsByObserverId(String observerId);

	public List<SMSAllEntity> findNoReturnPublicSms();

	public List<SMSAllEntity> findAllSms();

	public List<SMSendEntity> findSmsByPhoneId(String phoneId);

	public List<SMSAllEntity> findAllSmsByPhoneId(String phoneId);

	/**
	 * JAXB cannot map java.sql.Timestamp directly, so this value is bound through
	 * TimestampAdapter, as is every Timestamp parameter below.
	 */
	public void updateEPublicEvaluationReceive(String filekey, String filtrate, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);

	public void insertSmsInbox(SmsInbox smsInbox);

	/**
	 * The update...Send operations share one parameter shape, whose filtrate, msgCode and batchID
	 * match fields of SMSAllEntity.
	 */
	public void updateEPublicEvaluationSend(String key, int result, String filtrate, String msgCode, String batchID, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);

	public void updateSmsSentboxSend(String filekey, int result, String filtrate, String msgCode, String batchID, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);

	public void updateEventSmsSend(String filekey, int result, String filtrate, String msgCode, String batchID, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);
	
	public void updateObserverSmsSend(String filekey, int result, String filtrate, String msgCode, String batchID, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);
	
	public void updateAssMessageSend(String filekey, int result, String filtrate, String msgCode, String batchID, @XmlJavaTypeAdapter(TimestampAdapter.class) Timestamp time);
	
	/**
	 * Each of these lookups takes an sms id and returns a plain String, not an entity.
	 */
	public String findEPublicEvaluationSendBySmsid(String id);

	public String findSmsSentboxSendBySmsid(String id);

	public String findEventSmsSendBySmsid(String id);
	
	public String findObserverSmsSendBySmsid(String id);
}
