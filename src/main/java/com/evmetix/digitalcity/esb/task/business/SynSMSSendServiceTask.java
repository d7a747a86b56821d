/*
 * Fetches pending messages from several queues through ISMSService, sends each through a SOAP web
 * service, and marks each one as sent with that queue's own update call. sendSms reads the gateway
 * settings from configuration, builds an XML envelope with escaped content and number,
 * Base64-encodes it as UTF-8 and passes it as the single argument to WSInvoker. A failed
 * invocation is rethrown as a RuntimeException, which stops run partway: records already sent stay
 * marked, and the rest of that queue and the queues after it wait for the next run.
 */
package com.evmetix.digitalcity.esb.task.business;

import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.ISMSService;
import com.evmetix.digitalcity.esb.webservice.soap.um.sms.entity.SMSendEntity;
import com.kingyea.gzcgw.webservice.bean.ServiceResult;
import com.kingyea.gzcgw.webservice.util.WSInvoker;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

import java.util.Base64;

public class SynSMSSendServiceTask {
    /**
     * Supplies both the pending-message lists and the per-queue update methods that record a
     * message as sent.
     */
    @Autowired
    ISMSService smsService;
    
    /**
     * 任务执行函数.
     */
    public void run() throws Exception {
    	List<SMSendEntity> list = null;
    	// All queues are read before any sending starts, so records added while this run is
    	// sending are picked up only on a later run.
    	List<SMSendEntity> e_p_list = smsService.listAllPublicSms();
    	List<SMSendEntity> e_l = smsService.listEventSms();
    	List<SMSendEntity> commonSms = smsService.listCommonSms();
    	List<SMSendEntity> assSms = smsService.listAssMessage();
    	
    	// Each record is marked sent right after sendSms returns. sendSms rethrows its
    	// invocation errors, so a record is marked only when the gateway call succeeded.
    	if(e_p_list!=null && e_p_list.size()>0){
    		// A null list from the service skips this queue instead of throwing.
    		for (SMSendEntity smSendEntity : e_p_list) {
    			sendSms(smSendEntity.getPhoneid(), smSendEntity.getSmscontext());
    			// The status value passed differs per queue (3 here, 1 or 2 in the other loops);
    			// keep each value paired with its own update method when editing.
    			smsService.updateEPublicEvaluationSend(smSendEntity.getId(), 3, "", "", "", TimeUtil.now());
            }
    	}
    	if(e_l!=null && e_l.size()>0){
    		for (SMSendEntity smSendEntity : e_l) {
    			sendSms(smSendEntity.getPhoneid(), smSendEntity.getSmscontext());
    			smsService.updateEventSmsSend(smSendEntity.getId(), 1, "", "", "", TimeUtil.now());
            }
    	}
    	if(commonSms!=null && commonSms.size()>0){
    		for (SMSendEntity smSendEntity : commonSms) {
    			sendSms(smSendEntity.getPhoneid(), smSendEntity.getSmscontext());
    			smsService.updateSmsSentboxSend(smSendEntity.getId(), 1, "", "", "", TimeUtil.now());
            }
    	}
    	if(list!=null && list.size()>0){
    		for (SMSendEntity smSendEntity : list) {
    			sendSms(smSendEntity.getPhoneid(), smSendEntity.getSmscontext());
    			smsService.updateObserverSmsSend(smSendEntity.getId(), 1, "", "", "", TimeUtil.now());
            }
    	}
    	if(assSms!=null && assSms.size()>0){
    		for (SMSendEntity smSendEntity : assSms) {
    			sendSms(smSendEntity.getPhoneid(), smSendEntity.getSmscontext());
    			smsService.updateAssMessageSend(smSendEntity.getId(), 2, "", "", "", TimeUtil.now());
            }
    	}
    	
    }
    /**
     * 发送短信
    * @param phoneNo  手机号码
    * @param context  短信内容
     */
    private void sendSms(String phoneNo, String context) {

		// 读取短信接口配置
		String url = SysConfigUtil.readPoperties("sms.send.webservice");
		String point = SysConfigUtil.readPoperties("sms.send.point");
		String method = SysConfigUtil.readPoperties("sms.send.method");
		String senderCode = SysConfigUtil.readPoperties("sms.senderCode");
		String senderIp = SysConfigUtil.readPoperties("sms.senderIp");
		String userIp = SysConfigUtil.readPoperties("sms.userIp");
		String sendPhone = SysConfigUtil.readPoperties("sms.sendPhone");
		
		Base64.Encoder base64 = Base64.getEncoder();

		// Only content and mobiles pass through escapeXml; the configured values are inserted as
		// read, so they must already be valid XML text.
		StringBuffer xmlsb = new StringBuffer();
		xmlsb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlsb.append("<info>");
		xmlsb.append("<senderCode>").append(senderCode).append("</senderCode>");
		xmlsb.append("<userIp>").append(userIp).append("</userIp>");
		xmlsb.append("<senderIp>").append(senderIp).append("</senderIp>");
	    // Escaping keeps characters such as & or < in the message text from breaking the envelope,
	    // so the gateway receives well-formed XML.
	    xmlsb.append("<content>").append(escapeXml(context)).append("</content>");
		xmlsb.append("<mobiles>").append(escapeXml(phoneNo)).append("</mobiles>"); 
		xmlsb.append("<sendTime></sendTime>");
		xmlsb.append("<sendPhone>").append(sendPhone).append("</sendPhone>");
		xmlsb.append("<loginName></loginName>");
		xmlsb.append("</info>");

		String xmlinfo = "";
		try {
			// UTF-8 is a charset every Java platform must support, so the catch does not run in
			// practice; if it did, xmlinfo would stay empty and that empty string would be sent.
			xmlinfo = new String(base64.encode(xmlsb.toString().trim().getBytes(
					"UTF-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		ServiceResult sr = null;
		WSInvoker wi = new WSInvoker();
		
		try {
			// The Base64 text is the only argument; url, point and method select the endpoint and
			// the operation to call.
			sr = wi.invokeWS(url, point, method, new Object[] { xmlinfo });
			
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping in an unchecked exception lets the failure leave sendSms without a throws
			// clause and ends run before the caller's update line executes.
			throw new RuntimeException(e);
		}

		if (sr != null) {
			sr.getRetMessage();
		}
	}

    /**
     * 转义XML特殊字符，null原样返回
     */
    private static String escapeXml(String value) {
		// A null value stays null, and StringBuffer.append then writes the four characters null
		// into the envelope.
		if (value == null) {
			return null;
		}
		// & must be replaced first, or the & in entities added by later replacements would be
		// escaped again. For example, a<b&c becomes a&lt;b&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
