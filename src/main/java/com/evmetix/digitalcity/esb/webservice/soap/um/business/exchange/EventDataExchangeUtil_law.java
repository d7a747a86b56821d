/*
 * Builds the outgoing exchange XML for a to-do event and writes it to an SMB share.
 * buildTodoEventXml first assembles a dom4j document with a head: sender, receiver, serial number,
 * business code, send time, version and priority. The body holds the event's case fields. It then
 * copies each before-picture into the files directory, lists the successful copies as attachments,
 * and finally writes the document into the control directory. Invalid input, or an exception while
 * writing the document, returns false; a failed attachment copy only leaves that attachment out.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/**
 * 综合执法系统 事件数据交换 工具类（业务编码 25，文件放在交换目录 SEND/25/ 下）
 */
public class EventDataExchangeUtil_law {

	/**
	 * 根据待办事件，生成交换XML协议文件
	 * 
	 * @param event
	 * @return 是否成功
	 */
	public static boolean buildTodoEventXml(Event event) {
		// A null event, or one whose ID StringUtils reports as invalid, returns false before
		// anything is created or written.
		if (event == null || StringUtils.isInvalid(event.getId()))
			return false;

		// The serial number is sender + yyMMddHHmmss + the fixed suffix 0001, so two calls within
		// the same second get the same serial number and the same file names. The current time is
		// read separately here, at the next line and for sendTime, so the three values can differ
		// if a second boundary passes between the reads.
		String sn = BusinessConstants.EXCHANGE_SENDER + TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss") + "0001";
		// A full 14-digit timestamp that appears in both the attachment file names and the control
		// file name.
		String time = TimeUtil.formatDate(TimeUtil.now(), "yyyyMMddHHmmss");

		// 一、报文头
		Document document = DocumentHelper.createDocument();
		Element exchange_data = document.addElement("exchange_data");
		Element head = exchange_data.addElement("head");
		head.addElement("sender").setText(BusinessConstants.EXCHANGE_SENDER);
		head.addElement("receivers").addElement("receiver").setText(BusinessConstants.EXCHANGE_RECEIVER_000007);
		head.addElement("sn").setText(sn);
		head.addElement("businessCode").setText(BusinessConstants.EXCHANGE_BUSINESSCODE_25);
		head.addElement("sendTime").setText(TimeUtil.formatDateTime(TimeUtil.now()));
		head.addElement("version").setText("1.0");
		head.addElement("priority").setText("1");

		// 二、报文体
		Element body = exchange_data.addElement("body");
		// An errorMsg element is always written, with empty text, for an outgoing case.
		body.addElement("errorMsg").setText("");
		Element data = body.addElement("data");
		// Every case field except caseId and djsj passes through encodeXmlString before being set
		// as text.
		Element _case = data.addElement("tableData").addElement("case");
		_case.addElement("caseId").setText(event.getId());
		_case.addElement("djsj").setText(TimeUtil.formatDateTime(event.getRegister_time()));
		_case.addElement("ajlb").setText(StringUtils.encodeXmlString(event.getEventclassname()));
		_case.addElement("afqy").setText(StringUtils.encodeXmlString(event.getStreetname()));
		// The jd and wd elements take abs_x and abs_y and are escaped like the text fields.
		_case.addElement("jd").setText(StringUtils.encodeXmlString(event.getAbs_x()));
		_case.addElement("wd").setText(StringUtils.encodeXmlString(event.getAbs_y()));
		_case.addElement("afdz").setText(StringUtils.encodeXmlString(event.getLocation()));
		// When StringUtils reports the title invalid, the content is used as afbt instead.
		_case.addElement("afbt").setText(StringUtils.encodeXmlString(StringUtils.isInvalid(event.getTitle())
				? event.getContent() : event.getTitle()));
		_case.addElement("afnr").setText(StringUtils.encodeXmlString(event.getContent()));
		Element fjxx = _case.addElement("fjxx");
		// fjxx starts as 0 and becomes 1 as soon as the event has at least one before-picture. It
		// stays 1 even if every copy later fails and the attachments element ends up empty.
		fjxx.setText("0");
		// 附件列表<attachments>
		if (event.getEvt_pic_before() != null && event.getEvt_pic_before().size() > 0) {
			fjxx.setText("1");
			// The attachments element is a child of data, a sibling of tableData, not nested
			// inside case.
			Element attachments = data.addElement("attachments");
			// The files directory is created before any copy, so the copies have a target folder.
			UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_25_FILES);
			for (UMSystemAnnexe annexe : event.getEvt_pic_before()) {
				String path = annexe.getRealFilePath();
				// The copied name is sn_time_ followed by the part of the source path after the
				// last slash. With no slash, lastIndexOf gives -1 and the whole path is kept.
				String attFileName = sn + "_" + time + "_" + path.substring(path.lastIndexOf("/") + 1);
				// An attachment entry is added only when smbCopyFile reports success, so the XML
				// lists only files that were copied.
				if (UploadFileUtil.smbCopyFile(path, BusinessConstants.EXCHANGE_SEND_25_FILES + attFileName)) {
					Element attachment = attachments.addElement("attachment");
					attachment.addElement("fileName").setText(StringUtils.encodeXmlString(attFileName));
					attachment.addElement("displayName").setText(StringUtils.encodeXmlString(annexe.getFilename()));
				}
			}
		}

		// 输出文件 --- 如:000004_25_0000041007131611060001_20100711161106.xml
		try {
			// The control file is named sender_businessCode_sn_time.xml inside the control
			// directory and is opened through an smb: URL.
			UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_SEND_25_CONTROL);
			XMLWriter output = new XMLWriter(new SmbFileOutputStream(new SmbFile("smb:"
					+ BusinessConstants.EXCHANGE_SEND_25_CONTROL + BusinessConstants.EXCHANGE_SENDER + "_"
					+ BusinessConstants.EXCHANGE_BUSINESSCODE_25 + "_" + sn + "_" + time + ".xml")));
			// Closing in finally releases the SMB stream even when write throws. That exception
			// still reaches the outer catch, which returns false.
			try {
				output.write(document);
			} finally {
				output.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}
}
