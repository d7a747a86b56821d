/*
 * Builds one exchange_data XML message with dom4j and writes it to a file under the configured
 * upload location. The head holds fixed sender, receiver and business codes, the send time and a
 * sequence number. The body describes two columns, holds one record pairing the given id with the
 * table XML, and lists one attachment per list entry. The sequence number comes from a counter
 * shared by every instance in the process and appears in the head, the file name and each
 * attachment name.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/**
 * 生成交换xml
 *
 */
public class ParseXml {
	
	/**
	 * Last serial handed out; it is static, so all instances share it, and it begins at 0 for each
	 * class load.
	 */
	private static int serial = 0;
	
	/**
	 * Synchronized on the class so two concurrent callers cannot read and bump serial together and
	 * get the same value. Trace: 0 gives 0001, and 9999 % 9999 + 1 gives 0001 again.
	 */
	private static synchronized String nextSerial() {
		serial = serial % 9999 + 1;
		return String.format("%04d", serial);
	}
	
    /**
     * 生成xml文件
     * @param dredge_area_id 临时疏导区大类id  
     * @param um_list 附件列表
     * @param table_xml xml
     * @param version_code 版本号 
     * @return int 成功为1，否则为0
     */
	public int createXMLFile(String dredge_area_id, List<UMVendorAnnexe> um_list, String table_xml, String version_code) {
		String send_sys_code = "000003";
		String receive_sys_code = "000006/000001";
		String business_code = "10_B1";
        String send_time = TimeUtil.formatDateTime(new Date());
        
        // date is the plain 12-digit stamp used inside sn. date_code reuses the formatter with a
        // new pattern; '[' and ']' are not pattern letters, so each two-digit field comes out
        // wrapped in brackets.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String date = dateFormat.format(new Date());
        dateFormat.applyPattern("[yy][MM][dd][HH][mm][ss]");
        String date_code = dateFormat.format(new Date());
        
        StringBuilder sb = new StringBuilder();
		// sn_str is "000003", then the 12 date digits, then a 4-digit serial that runs from
		// 0001 to 9999 and wraps, for 6 + 12 + 4 = 22 characters. Calls made within the same
		// second get different serials and so different sn values and file names.
		sb.append("000003");
		sb.append(date);
		sb.append(nextSerial());
		String sn_str = sb.toString();
		
		// A rejected location ends the call with 0 before any document is built.
		String sysconfigPath = SysConfigUtil.readPoperties("upload.file.location");
		if (StringUtils.isInvalid(sysconfigPath)) {
			return 0;
		}
		// The location is prepended with no separator, so it must end with one for the file to
		// land inside that directory. The name is [sender]_[business]_[sn]_ then date_code and
		// .xml.
		sb = new StringBuilder();
		sb.append(sysconfigPath);
		sb.append("[");
		sb.append(send_sys_code);
		sb.append("]_[");
		sb.append(business_code);
		sb.append("]_[");
		sb.append(sn_str);
		sb.append("]_");
		sb.append(date_code);
		sb.append(".xml");
		String da_pub_file_name = sb.toString();
		
		// Stays 0 unless the write below completes.
		int returnValue = 0;
        Document document = DocumentHelper.createDocument();
        Element exchange_data = document.addElement("exchange_data");
        
        //首部
        Element head = exchange_data.addElement("head");
        Element titleElement = head.addElement("sender");
        titleElement.setText(send_sys_code);
        Element receivers = head.addElement("receivers");
        Element receiver = receivers.addElement("receiver");
        receiver.setText(receive_sys_code);
        Element sn = head.addElement("sn");
        sn.setText(sn_str);
        Element businessCode = head.addElement("businessCode");
        businessCode.setText(business_code);
        Element sendTime = head.addElement("sendTime");
        sendTime.setText(send_time);
        Element version = head.addElement("version");
        version.setText("1.0");
        Element priority = head.addElement("priority");
        priority.setText("1");
        
        
        Element body = exchange_data.addElement("body");
        
        Element errorMsg = body.addElement("errorMsg");
        errorMsg.setText("错误信息定义，预留字段");
        
        Element data = body.addElement("data");
        //表单数据可拓展成n条，此处只插入一条数据
        Element tableData = data.addElement("tableData");
        // Declares the two columns that the single RecordData row below fills; each MaximumSize is
        // left as an empty element.
        Element DataStructure = tableData.addElement("DataStructure");
        Element DataUnit = DataStructure.addElement("DataUnit");
        Element IDName = DataUnit.addElement("IDName");
        IDName.setText("lssdq_id");
        Element DisplayName = DataUnit.addElement("DisplayName");
        DisplayName.setText("临时疏导区公示数据ID");
        Element Comments = DataUnit.addElement("Comments");
        Comments.setText("有服务平台生成的临时疏导区公示数据ID，各系统以该ID为唯一标识符");
        Element Definition = DataUnit.addElement("Definition");
        Definition.setText("XPXT");
        Element Datatype = DataUnit.addElement("Datatype");
        Datatype.setText("字符串");
        Element MaximumSize = DataUnit.addElement("MaximumSize");
        
        DataUnit = DataStructure.addElement("DataUnit");
        IDName = DataUnit.addElement("IDName");
        IDName.setText("lssdq_table");
        DisplayName = DataUnit.addElement("DisplayName");
        DisplayName.setText("临时疏导区公示数据表单XML");
        Comments = DataUnit.addElement("Comments");
        Comments.setText("临时疏导区公示数据表单，包含临时疏导区各项属性字段");
        Definition = DataUnit.addElement("Definition");
        Definition.setText("XPXT");
        Datatype = DataUnit.addElement("Datatype");
        Datatype.setText("XML");
        MaximumSize = DataUnit.addElement("MaximumSize");
        
        Element DataSet = tableData.addElement("DataSet");
        Element RecordData = DataSet.addElement("RecordData");
        
        Element UnitData = RecordData.addElement("UnitData");
        Element UnitIDName = UnitData.addElement("UnitIDName");
        UnitIDName.setText("lssdq_id");
        Element UnitValue = UnitData.addElement("UnitValue");
        UnitValue.setText(dredge_area_id);
        
        UnitData = RecordData.addElement("UnitData");
        UnitIDName = UnitData.addElement("UnitIDName");
        UnitIDName.setText("lssdq_table");
        UnitValue = UnitData.addElement("UnitValue");
        // table_xml goes in as element text, so the writer escapes its markup rather than nesting
        // it as child elements.
        UnitValue.setText(table_xml);
        
        // um_list must not be null: the loop runs outside the try block, so a null list throws out
        // of the method.
        Element contentFiles = data.addElement("contentFiles");
        Element attachments = data.addElement("attachments");
        for (UMVendorAnnexe um : um_list) {
        	// Attachment names take the form [sender][sn]_date_code_[file name], with no
        	// underscore between the first two brackets; displayName keeps the plain name.
        	sb = new StringBuilder();
    		sb.append("[");
    		sb.append(send_sys_code);
    		sb.append("][");
    		sb.append(sn_str);
    		sb.append("]_");
    		sb.append(date_code);
    		sb.append("_[");
    		sb.append(um.getFile_name());
    		sb.append("]");
    		String um_file_name = sb.toString();
			String display_name = um.getFile_name();
        	Element attachment = attachments.addElement("attachment");
        	Element fileName = attachment.addElement("fileName");
        	fileName.setText(um_file_name);
        	Element displayName = attachment.addElement("displayName");
        	displayName.setText(display_name);
        }
        
        
        //将document中的内容写入文件中
        try {
            // Any exception, including a missing directory when the stream opens, is printed and
            // leaves the result at 0. close runs in finally, and the result becomes 1 only after
            // both write and close return.
            XMLWriter writer = new XMLWriter(new FileOutputStream(new File(da_pub_file_name)));
            try {
                writer.write(document);
            } finally {
                writer.close();
            }
            returnValue = 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnValue;
    }
	
}
