/*
 * Builds, writes and reads the XML files exchanged with the 12319 data platform over SMB shares.
 * Outgoing events are assembled as dom4j trees with a shared head (sender, receiver, serial number
 * sn, business code, send time) and a body holding one case, with attachment files copied into a
 * share folder beside the control file. Incoming files are read with JDOM, turned back into text,
 * and bound by Betwixt to the 12319 exchange beans. Those beans then drive feedback and exception
 * receipts, which are routed by business code 23 or 24 into separate share folders. Each method is
 * static and shares no state.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean.ExchangeFrom12319_ExchangeData;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange.bean.ReplyFrom12319_ExchangeData;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;

import java.io.StringWriter;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileInputStream;
import jcifs.smb.SmbFileOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 12319数据平台 事件数据交换 工具类
 */
public class EventDataExchangeUtil_12319 {

	/**
	 * 根据待办事件，生成交换XML协议文件
	 * 
	 * @param event
	 * @return 是否成功
	 */
	public static boolean buildTodoEventXml(Event event) {
		// An event needs an id and an X coordinate to be sent; the Y coordinate and the other
		// fields are not checked here.
		if (event == null || StringUtils.isInvalid(event.getId())
				|| StringUtils.isInvalid(event.getAbs_x())){
				return false;
		}
			

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		// The root holds a head block and a body block, and the reply, feedback and exception
		// builders below share this head layout.
		Element exchange_data = document.addElement("exchange_data");
		// 一、报文头
		Element head = exchange_data.addElement("head");
		Element sender = head.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receivers = head.addElement("receivers");
		Element receiver = receivers.addElement("receiver");
		receiver.setText(BusinessConstants.EXCHANGE_RECEIVER_000005);
		Element sn = head.addElement("sn");
		// The serial is the sender code, then 12 digits of yyMMddHHmmss, then the fixed suffix
		// "0001". Two calls in the same second therefore get the same sn, and that sn also feeds
		// the control file name and the attachment names.
		sn.setText(BusinessConstants.EXCHANGE_SENDER + TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss")
				+ "0001");
		Element businessCode = head.addElement("businessCode");
		// Code 23 marks a to-do event and code 24 a reply; the receipt builders pick their output
		// folders by comparing against these two constants.
		businessCode.setText(BusinessConstants.EXCHANGE_BUSINESSCODE_23);
		Element sendTime = head.addElement("sendTime");
		sendTime.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element version = head.addElement("version");
		version.setText("1.0");
		Element priority = head.addElement("priority");
		priority.setText("1");

		// 二、报文体
		Element body = exchange_data.addElement("body");
		// (一)错误信息
		Element errorMsg = body.addElement("errorMsg");
		errorMsg.setText("");
		// (二)数据体
		Element data = body.addElement("data");
		Element tableData = data.addElement("tableData");
		Element _case = tableData.addElement("case");
		Element caseId = _case.addElement("caseId");
		// The id and the coordinates are set as they are, while the free-text fields below go
		// through encodeXmlString.
		caseId.setText(event.getId());
		Element tsr = _case.addElement("tsr");
		tsr.setText(StringUtils.encodeXmlString(event.getReporter_name()));
		Element tsrxb = _case.addElement("tsrxb");
		tsrxb.setText("");
		Element tsrsj = _case.addElement("tsrsj");
		tsrsj.setText(StringUtils.encodeXmlString(event.getReporter_tel()));
		Element tsrdh = _case.addElement("tsrdh");
		tsrdh.setText("");
		Element afsj = _case.addElement("afsj");
		// The incident time and the registration time are both filled from the event's
		// registration time.
		afsj.setText(StringUtils.encodeXmlString(TimeUtil.formatDateTime(event.getRegister_time())));
		Element djsj = _case.addElement("djsj");
		djsj.setText(StringUtils.encodeXmlString(TimeUtil.formatDateTime(event.getRegister_time())));
		Element ajdl = _case.addElement("ajdl");
		// The event class name is split at its last "/"; a name with no "/" goes whole to ajxl.
		// For "A/B/C", ajdl gets "A/B" and ajxl gets "C".
		ajdl.setText(StringUtils.encodeXmlString(event.getEventclassname().substring(0,
				Math.max(0, event.getEventclassname().lastIndexOf("/")))));
		Element ajxl = _case.addElement("ajxl");
		ajxl.setText(StringUtils.encodeXmlString(event.getEventclassname().substring(
				event.getEventclassname().lastIndexOf("/") + 1,
				event.getEventclassname().length())));
		Element afqy = _case.addElement("afqy");
		afqy.setText(StringUtils.encodeXmlString(event.getStreetname()));
		Element jd = _case.addElement("jd");
		jd.setText(event.getAbs_x());
		Element wd = _case.addElement("wd");
		wd.setText(event.getAbs_y());
		Element afdz = _case.addElement("afdz");
		afdz.setText(StringUtils.encodeXmlString(event.getLocation()));
		Element afbt = _case.addElement("afbt");
		// When the title is invalid the content is used as the title, so afbt and afnr then carry
		// the same text.
		afbt.setText(StringUtils.encodeXmlString((StringUtils.isInvalid(event.getTitle()) ? event.getContent()
				: event.getTitle())));
		Element afnr = _case.addElement("afnr");
		afnr.setText(StringUtils.encodeXmlString(event.getContent()));
		Element bz = _case.addElement("bz");
		bz.setText(StringUtils.encodeXmlString(event.getNote()));
		Element fjxx = _case.addElement("fjxx");
		// fjxx is "1" whenever the event has before-pictures, even if every copy below fails and
		// the attachments element ends up empty.
		if (event.getEvt_pic_before() == null || event.getEvt_pic_before().size() <= 0) {
			fjxx.setText("0");
		} else {
			fjxx.setText("1");
			// 文档集合<contentFiles>
			data.addElement("contentFiles");
			// 附件列表<attachments>
			Element attachments = data.addElement("attachments");
			// Each before-picture is copied to the outgoing files folder and listed only if the
			// copy succeeded.
			for (UMSystemAnnexe annexe : event.getEvt_pic_before()) {
				// The stored name is the part after the last "/" of the real path, so "/a/b/p.jpg"
				// gives "p.jpg" and becomes sender + sn + "_" + timestamp + "_p.jpg".
				String attFileName = formatExchangeAttachmentName(sn.getText(),
						annexe.getRealFilePath().substring(
								annexe.getRealFilePath().lastIndexOf("/") + 1,
								annexe.getRealFilePath().length()));
				// The folder is ensured on every pass of the loop, so a folder removed between
				// copies is created again.
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_23_FILES);

				boolean copyFileSucc = UploadFileUtil.smbCopyFile(
						annexe.getRealFilePath(),
						BusinessConstants.EXCHANGE_SEND_23_FILES + attFileName);
				// A failed copy only drops that file's entry; the loop carries on with the rest
				// and the method can still return true.
				if (copyFileSucc) {
					Element attachment = attachments.addElement("attachment");
					Element fileName = attachment.addElement("fileName");
					fileName.setText(StringUtils.encodeXmlString(attFileName));
					Element diaplayName = attachment.addElement("displayName");
					diaplayName.setText(StringUtils.encodeXmlString(annexe.getFilename()));
				}
			}
		}

		// 输出文件
		try {
			// The control file name reuses the sn already in the header, so the file name and the
			// head element agree on the serial.
			String xmlFileurl = BusinessConstants.EXCHANGE_SEND_23_CONTROL + formatExchangeXmlFileName(BusinessConstants.EXCHANGE_BUSINESSCODE_23, sn.getText());
			UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_23_CONTROL);
			// The constant paths carry no scheme, so "smb:" is put in front to form the jcifs URL.
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				// Closing in finally releases the SMB stream even when the write throws, and the
				// exception still reaches the catch below.
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Only failures while writing the file become a false result; an exception while
			// building the tree, such as a null event class name, propagates to the caller.
			return result;
		}

		result = true;

		return result;
	}

	/**
	 * 根据已办事件，生成交换XML协议文件
	 * 
	 * @param event
	 * @return 是否成功
	 */
	public static boolean buildReplyEventXml(Event event) {
		// The same guard as the to-do builder, although this body writes no coordinates.
		if (event == null || StringUtils.isInvalid(event.getId())
				|| StringUtils.isInvalid(event.getAbs_x()))
				return false;

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		Element exchange_data = document.addElement("exchange_data");
		// 一、报文头
		Element head = exchange_data.addElement("head");
		Element sender = head.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receivers = head.addElement("receivers");
		Element receiver = receivers.addElement("receiver");
		receiver.setText(BusinessConstants.EXCHANGE_RECEIVER_000005);
		Element sn = head.addElement("sn");
		sn.setText(BusinessConstants.EXCHANGE_SENDER + TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss")
				+ "0001");
		Element businessCode = head.addElement("businessCode");
		// Code 24 sends the reply; apart from this code and the after-pictures, the head matches
		// the to-do message.
		businessCode.setText(BusinessConstants.EXCHANGE_BUSINESSCODE_24);
		Element sendTime = head.addElement("sendTime");
		sendTime.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element version = head.addElement("version");
		version.setText("1.0");
		Element priority = head.addElement("priority");
		priority.setText("1");

		// 二、报文体
		Element body = exchange_data.addElement("body");
		// (一)错误信息
		Element errorMsg = body.addElement("errorMsg");
		errorMsg.setText("");
		// (二)数据体
		Element data = body.addElement("data");
		Element tableData = data.addElement("tableData");
		Element _case = tableData.addElement("case");
		Element caseId = _case.addElement("caseId");
		caseId.setText(event.getId());
		// The reply case carries only the id, an empty note and the attachment flag.
		Element bz = _case.addElement("bz");
		bz.setText("");
		// fjlx follows the after-pictures the way fjxx follows the before-pictures in the to-do
		// message.
		Element fjlx = _case.addElement("fjlx");
		if (event.getEvt_pic_after() == null || event.getEvt_pic_after().size() <= 0) {
			fjlx.setText("0");
		} else {
			fjlx.setText("1");
			// 文档集合<contentFiles>
			data.addElement("contentFiles");
			// 附件列表<attachments>
			Element attachments = data.addElement("attachments");
			// Reply attachments go to the code 24 files folder and are named with this message's
			// sn.
			for (UMSystemAnnexe annexe : event.getEvt_pic_after()) {
				String attFileName = formatExchangeAttachmentName(sn.getText(),
						annexe.getRealFilePath().substring(
								annexe.getRealFilePath().lastIndexOf("/") + 1,
								annexe.getRealFilePath().length()));
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_24_FILES);

				boolean copyFileSucc = UploadFileUtil.smbCopyFile(
						annexe.getRealFilePath(),
						BusinessConstants.EXCHANGE_SEND_24_FILES + attFileName);
				if (copyFileSucc) {
					Element attachment = attachments.addElement("attachment");
					Element fileName = attachment.addElement("fileName");
					fileName.setText(StringUtils.encodeXmlString(attFileName));
					Element diaplayName = attachment.addElement("displayName");
					diaplayName.setText(StringUtils.encodeXmlString(annexe.getFilename()));
				}
			}
		}

		// 输出文件
		try {
			// The control file is written under the code 24 control folder, built by the same name
			// pattern as the to-do message.
			String xmlFileurl = BusinessConstants.EXCHANGE_SEND_24_CONTROL + formatExchangeXmlFileName(BusinessConstants.EXCHANGE_BUSINESSCODE_24, sn.getText());
			UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_24_CONTROL);
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}

		result = true;

		return result;
	}

	/**
	 * 从XML文件接收到待办事件
	 * 
	 * @param xmlUrl
	 * @return 待办事件对象
	 */
	public static ExchangeFrom12319_ExchangeData parseTodoEventFromXml(
			String xmlUrl) {

		// Reads a received control file from the share and binds it to the to-do exchange bean. It
		// returns null when the file is absent, unreadable or unparseable, or when binding yields
		// nothing.
		String xmlstr = "";
		try {

			SmbFile file = new SmbFile("smb:" + xmlUrl);
			// A missing file yields null at once, so callers cannot tell it apart from a parse
			// failure by the return value.
			if (file == null || !file.exists())
				return null;

			SmbFileInputStream in = new SmbFileInputStream(file);

			SAXBuilder sb = new SAXBuilder();
			// 不解析外部实体和外部DTD
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.jdom.Document doc;
			try {
				// The stream is closed in finally so that a malformed document does not leave the
				// SMB handle open.
				doc = sb.build(in); // 构造文档对象
			} finally {
				in.close();
			}

			// The JDOM tree is written back to a string because the binding step below takes XML
			// text rather than a document.
			StringWriter out = new StringWriter();
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(doc, out);

			// 变为字符串
			xmlstr = out.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The bean exposes the case as a _case property, so the tag is renamed to match it. The
		// pattern needs ">" right after "case", so "<caseId>" is left alone, and a case tag
		// carrying attributes would not be renamed.
		xmlstr = xmlstr.replaceAll("<case>", "<_case>");
		xmlstr = xmlstr.replaceAll("</case>", "</_case>");
		// 解析 Object
		ExchangeFrom12319_ExchangeData info = (ExchangeFrom12319_ExchangeData) BetwixtUtil
				.fromXML(xmlstr, "exchange_data",
						ExchangeFrom12319_ExchangeData.class);

		// The binding result is returned as is, so this check does not change the outcome.
		if (info == null)
			return null;

		return info;

	}

	/**
	 * 从XML文件接收到已办事件
	 * 
	 * @param xmlUrl
	 * @return 已办事件对象
	 */
	public static ReplyFrom12319_ExchangeData parseReplyEventFromXml(
			String xmlUrl) {

		// Follows the to-do parser step for step, but binds to the reply bean, whose case also
		// sits under _case.
		String xmlstr = "";
		try {

			SmbFile file = new SmbFile("smb:" + xmlUrl);
			if (file == null || !file.exists())
				return null;

			SmbFileInputStream in = new SmbFileInputStream(file);

			SAXBuilder sb = new SAXBuilder();
			// 不解析外部实体和外部DTD
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.jdom.Document doc;
			try {
				doc = sb.build(in); // 构造文档对象
			} finally {
				in.close();
			}

			StringWriter out = new StringWriter();
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(doc, out);

			// 变为字符串
			xmlstr = out.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		xmlstr = xmlstr.replaceAll("<case>", "<_case>");
		xmlstr = xmlstr.replaceAll("</case>", "</_case>");
		// 解析 Object
		ReplyFrom12319_ExchangeData info = (ReplyFrom12319_ExchangeData) BetwixtUtil
				.fromXML(xmlstr, "exchange_data",
						ReplyFrom12319_ExchangeData.class);

		if (info == null)
			return null;

		return info;

	}

	/**
	 * 根据接收到的文件信息，生成接收xml响应回执
	 * 
	 * @param xmlFileName
	 * @param exchangeData
	 * @return 是否成功
	 */
	public static boolean buildFeedbackXml(String xmlFileName,
			ExchangeFrom12319_ExchangeData exchangeData) {
		// Writes a receipt for a received to-do message back to its sender. It returns false on
		// null input or when the file cannot be written.
		if(exchangeData == null)
			return false;

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		Element feedback = document.addElement("feedback");
		Element sn = feedback.addElement("sn");
		// The receipt echoes the sn of the incoming message so the sender can match it to what it
		// sent.
		sn.setText(exchangeData.getHead().getSn());
		Element exchangeType = feedback.addElement("exchangeType");
		exchangeType.setText("MS");
		Element sender = feedback.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receiver = feedback.addElement("receiver");
		// The receipt goes back to whoever sent the message, and that same value becomes the first
		// part of the file name.
		receiver.setText(exchangeData.getHead().getSender());
		Element businessCode = feedback.addElement("businessCode");
		businessCode.setText(exchangeData.getHead().getBusinessCode());
		Element controlFile = feedback.addElement("controlFile");
		controlFile.setText(xmlFileName);
		Element receiveTime = feedback.addElement("receiveTime");
		receiveTime.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element status = feedback.addElement("status");
		// The status is sent empty, so success is implied by the receipt being a feedback file at
		// all.
		status.setText("");
		Element receiveData = feedback.addElement("receiveData");
		// This chain runs outside the try, so a message without head, body, data, tableData or
		// case throws instead of returning false.
		receiveData.setText(exchangeData.getBody().getData().getTableData().get_case().getCaseId());

		// 输出文件
		try {
			String xmlFileurl = "";
			// The folder is chosen by the incoming business code; for any other code the path
			// stays empty and neither folder is created.
			if(BusinessConstants.EXCHANGE_BUSINESSCODE_23.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_FEEDBACK_23_FILES
				+ formatFeedbackXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_23);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_FEEDBACK_23_FILES);
			}else if(BusinessConstants.EXCHANGE_BUSINESSCODE_24.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_FEEDBACK_24_FILES
				+ formatFeedbackXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_24);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_FEEDBACK_24_FILES);
			}
			UploadFileUtil.smbMkFile(null, xmlFileurl);//写文件以前创建文件
			
			// Written through the same SMB path as the outgoing messages, after the file has been
			// created.
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}

		result = true;

		return result;
	}

	/**
	 * 根据接收到的文件信息以及错误信息，生成异常xml响应回执
	 * 
	 * @param xmlFileName
	 * @param exchangeData
	 * @param errorStr
	 * @return 是否成功
	 */
	public static boolean buildExceptionXml(String xmlFileName,
			ExchangeFrom12319_ExchangeData exchangeData,String errorStr) {
		if(exchangeData == null)
			return false;

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		// The exception receipt mirrors the feedback layout, replacing receiveTime and status with
		// time and the error fields.
		Element exception = document.addElement("exception");
		Element sn = exception.addElement("sn");
		sn.setText(exchangeData.getHead().getSn());
		Element exchangeType = exception.addElement("exchangeType");
		exchangeType.setText("MS");
		Element sender = exception.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receiver = exception.addElement("receiver");
		receiver.setText(exchangeData.getHead().getSender());
		Element businessCode = exception.addElement("businessCode");
		businessCode.setText(exchangeData.getHead().getBusinessCode());
		Element controlFile = exception.addElement("controlFile");
		controlFile.setText(xmlFileName);
		Element time = exception.addElement("time");
		time.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element errorCode = exception.addElement("errorCode");
		errorCode.setText("");
		Element errorStatus = exception.addElement("errorStatus");
		// The caller's error text is the only error detail filled in; errorCode and errorStack
		// stay empty.
		errorStatus.setText(errorStr);
		Element errorStack = exception.addElement("errorStack");
		errorStack.setText("");
		Element errorData = exception.addElement("errorData");
		// The failing case id is read outside the try, just as in the feedback receipt.
		errorData.setText(exchangeData.getBody().getData().getTableData().get_case().getCaseId());

		// 输出文件
		try {
			String xmlFileurl = "";
			// Exception receipts go to their own folders, again chosen by business code 23 or 24.
			if(BusinessConstants.EXCHANGE_BUSINESSCODE_23.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_EXCEPTION_23_FILES
				+ formatExceptionXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_23);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_EXCEPTION_23_FILES);
			}else if(BusinessConstants.EXCHANGE_BUSINESSCODE_24.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_EXCEPTION_24_FILES
				+ formatExceptionXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_24);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_EXCEPTION_24_FILES);
			}
			UploadFileUtil.smbMkFile(null, xmlFileurl);//写文件以前创建文件
			
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}

		result = true;

		return result;
	}
	
	/**
	 * 根据接收到的文件信息，生成接收xml响应回执
	 * 
	 * @param xmlFileName
	 * @param exchangeData
	 * @return 是否成功
	 */
	public static boolean buildReplyFeedbackXml(String xmlFileName,
			ReplyFrom12319_ExchangeData exchangeData) {
		// The same as the to-do feedback receipt, but it takes the reply bean. A reply still lands
		// in the code 24 folder only if its header carries that code.
		if(exchangeData == null)
			return false;

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		Element feedback = document.addElement("feedback");
		Element sn = feedback.addElement("sn");
		sn.setText(exchangeData.getHead().getSn());
		Element exchangeType = feedback.addElement("exchangeType");
		exchangeType.setText("MS");
		Element sender = feedback.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receiver = feedback.addElement("receiver");
		receiver.setText(exchangeData.getHead().getSender());
		Element businessCode = feedback.addElement("businessCode");
		businessCode.setText(exchangeData.getHead().getBusinessCode());
		Element controlFile = feedback.addElement("controlFile");
		controlFile.setText(xmlFileName);
		Element receiveTime = feedback.addElement("receiveTime");
		receiveTime.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element status = feedback.addElement("status");
		status.setText("");
		Element receiveData = feedback.addElement("receiveData");
		// The case id again comes from a chain read outside the try.
		receiveData.setText(exchangeData.getBody().getData().getTableData().get_case().getCaseId());

		// 输出文件
		try {
			String xmlFileurl = "";
			// The folder choice follows the incoming header code rather than the bean type, so the
			// header code alone decides where the receipt goes.
			if(BusinessConstants.EXCHANGE_BUSINESSCODE_23.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_FEEDBACK_23_FILES
				+ formatFeedbackXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_23);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_FEEDBACK_23_FILES);
			}else if(BusinessConstants.EXCHANGE_BUSINESSCODE_24.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_FEEDBACK_24_FILES
				+ formatFeedbackXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_24);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_FEEDBACK_24_FILES);
			}
			UploadFileUtil.smbMkFile(null, xmlFileurl);//写文件以前创建文件
			
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}

		result = true;

		return result;
	}
	
	/**
	 * 根据接收到的文件信息以及错误信息，生成异常xml响应回执
	 * 
	 * @param xmlFileName
	 * @param exchangeData
	 * @param errorStr
	 * @return 是否成功
	 */
	public static boolean buildReplyExceptionXml(String xmlFileName,
			ReplyFrom12319_ExchangeData exchangeData,String errorStr) {
		// The reply-side exception receipt, identical to buildExceptionXml except for the bean
		// type.
		if(exchangeData == null)
			return false;

		boolean result = false;

		// 文件内容
		Document document = DocumentHelper.createDocument();
		Element exception = document.addElement("exception");
		Element sn = exception.addElement("sn");
		sn.setText(exchangeData.getHead().getSn());
		Element exchangeType = exception.addElement("exchangeType");
		exchangeType.setText("MS");
		Element sender = exception.addElement("sender");
		sender.setText(BusinessConstants.EXCHANGE_SENDER);
		Element receiver = exception.addElement("receiver");
		receiver.setText(exchangeData.getHead().getSender());
		Element businessCode = exception.addElement("businessCode");
		businessCode.setText(exchangeData.getHead().getBusinessCode());
		Element controlFile = exception.addElement("controlFile");
		controlFile.setText(xmlFileName);
		Element time = exception.addElement("time");
		time.setText(TimeUtil.formatDateTime(TimeUtil.now()));
		Element errorCode = exception.addElement("errorCode");
		errorCode.setText("");
		Element errorStatus = exception.addElement("errorStatus");
		// A null errorStr is passed straight to setText.
		errorStatus.setText(errorStr);
		Element errorStack = exception.addElement("errorStack");
		errorStack.setText("");
		Element errorData = exception.addElement("errorData");
		errorData.setText(exchangeData.getBody().getData().getTableData().get_case().getCaseId());

		// 输出文件
		try {
			String xmlFileurl = "";
			// The folder choice follows the header business code, as in the other receipts.
			if(BusinessConstants.EXCHANGE_BUSINESSCODE_23.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_EXCEPTION_23_FILES
				+ formatExceptionXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_23);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_EXCEPTION_23_FILES);
			}else if(BusinessConstants.EXCHANGE_BUSINESSCODE_24.equals(exchangeData.getHead().getBusinessCode())){
				xmlFileurl = BusinessConstants.EXCHANGE_SEND_EXCEPTION_24_FILES
				+ formatExceptionXmlFileName(exchangeData.getHead().getSender(),BusinessConstants.EXCHANGE_BUSINESSCODE_24);
				UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_EXCEPTION_24_FILES);
			}
			UploadFileUtil.smbMkFile(null, xmlFileurl);//写文件以前创建文件
			
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile(
					"smb:" + xmlFileurl)));
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}

		result = true;

		return result;
	}

	/**
	 * 格式化生成反馈xml文件时的文件名stringBuffer
	 * 
	 * @param receiver
	 * @param businessCode
	 * @return
	 */
	private static String formatFeedbackXmlFileName(String receiver,
			String businessCode) {
		// 参数执行 --- 如:000001_20_FEEDBACK_20100211172200.xml
		StringBuffer filename = new StringBuffer();
		// The receiver comes from received data, so it is checked before it becomes part of a
		// path; for example "000001" with code "20" at 17:22:00 gives "000001_20_FEEDBACK_" + 14
		// digits + ".xml".
		filename.append(checkFileNamePart(receiver) + "_");
		filename.append(businessCode + "_");
		filename.append("FEEDBACK_");
		// The timestamp has a one-second resolution, so two receipts for the same sender and code
		// in one second share a name.
		filename.append(TimeUtil.formatDate(TimeUtil.now(), "yyyyMMddHHmmss"));
		filename.append(".xml");
		return filename.toString();
	}

	/**
	 * 格式化生成错误xml文件时的文件名stringBuffer
	 * 
	 * @param receiver
	 * @param businessCode
	 * @return
	 */
	private static String formatExceptionXmlFileName(String receiver,
			String businessCode) {
		// 参数执行 --- 如:000001_20_EXCEPTION_20100211172200.xml
		StringBuffer filename = new StringBuffer();
		// The same check and pattern as the feedback name, with EXCEPTION in place of FEEDBACK.
		filename.append(checkFileNamePart(receiver) + "_");
		filename.append(businessCode + "_");
		filename.append("EXCEPTION_");
		filename.append(TimeUtil.formatDate(TimeUtil.now(), "yyyyMMddHHmmss"));
		filename.append(".xml");
		return filename.toString();
	}

	/**
	 * 文件名片段不能包含路径分隔符
	 * 
	 * @param part
	 * @return
	 */
	private static String checkFileNamePart(String part) {
		// Only "/" and "\" are rejected; a null part passes and is then appended as "null".
		if (part != null && (part.indexOf('/') >= 0 || part.indexOf('\\') >= 0)) {
			throw new IllegalArgumentException("Invalid file name part: " + part);
		}
		// A part that passes the check is returned unchanged so it can be used inline in the
		// append.
		return part;
	}

	/**
	 * 格式化生成xml文件时的文件名stringBuffer
	 * 
	 * @param businessCode
	 * @param sn
	 * @return
	 */
	private static String formatExchangeXmlFileName(String businessCode, String sn) {
		// 参数执行 --- 如:000004_20_0000041007131611060002_20100711161106.xml
		StringBuffer filename = new StringBuffer();
		// The name starts with the constant sender, so no check is needed, unlike the receipt
		// names built from received data.
		filename.append(BusinessConstants.EXCHANGE_SENDER + "_");
		filename.append(businessCode + "_");
		filename.append(sn + "_");
		// This timestamp is taken separately from the one in sn and has four more digits, so the
		// two can differ when the calls straddle a second.
		filename.append(TimeUtil.formatDate(TimeUtil.now(), "yyyyMMddHHmmss"));
		filename.append(".xml");
		return filename.toString();
	}

	/**
	 * 格式化生成交换xml文件中附件的文件名stringBuffer
	 * 
	 * @param sn
	 * @param attachmentName
	 * @return
	 */
	private static String formatExchangeAttachmentName(String sn,
			String attachmentName) {
		// 参数执行 --- 如:0000040000041009151859290001_20100915185930_咨询或求助表.doc
		StringBuffer filename = new StringBuffer();
		// The attachment name is sender, then sn, then a 14-digit timestamp, with the original
		// file name last.
		filename.append(BusinessConstants.EXCHANGE_SENDER);
		// The serial passed in already begins with "000004", so the sender code appears twice at
		// the start of the name.
		filename.append(sn + "_");
		filename.append(TimeUtil.formatDate(TimeUtil.now(), "yyyyMMddHHmmss") + "_");
		// The original name is appended as it is, so characters such as spaces or non-ASCII text
		// carry into the shared file name.
		filename.append(attachmentName);
		return filename.toString();
	}

	/**
	 * Runs both parsers against two fixed local files and throws the results away, so it only
	 * shows whether parsing throws or prints a stack trace.
	 */
	public static void main(String[] arg) {
		String url = "D:/000004_23_0000041207191617170001_20120719161718.xml";
		EventDataExchangeUtil_12319.parseTodoEventFromXml(url);
		
		url = "D:/123.XML";
		EventDataExchangeUtil_12319.parseReplyEventFromXml(url);
		
	}

}
