/*
 * Builds "exchange_data" XML messages for three record kinds and writes each one to an SMB path.
 * Two kinds take a Feedback bean and the third takes a preformatted code string. Each public
 * builder takes the same path: derive a serial number and a file name from the current time,
 * return false if the target directory is unset, build a head section and then a body, add
 * attachment entries, and write through jcifs. The first two builders copy every attachment to a
 * second SMB directory through copyFile before listing it; the third only lists names. No state is
 * kept between calls, so every call stands alone.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.util;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

public class DredgeAreaUtil {
	/**
	 * Builds the publication message from a dapubbean Feedback and writes it under dapbXmlUrl,
	 * copying attachments into dapbUmUrl. Returns true only after the XML has been written and the
	 * writer closed. It returns false if dapbXmlUrl is invalid or the SMB write throws. Exceptions
	 * from building the document or copying attachments are not caught here.
	 */
	public boolean createPubDAXMLFile(String dredge_area_id, List<UMVendorAnnexe > um_list, com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dapubbean.Feedback pudainfo, String version_code, String business_code, String dapbXmlUrl,String dapbUmUrl)
	{
		boolean flag = false;
		String send_sys_code = "000003";
		String receive_map_code = "000006";
		String receive_net_code = "000001";
		// send_time and date each call new Date() separately, so across a second boundary the
		// header time and the file-name stamp can differ by one second.
		String send_time = TimeUtil.formatDateTime(new Date());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String date = dateFormat.format(new Date());
		//流水号：000003 + yyMMddHHmmss + UUID前4位
		StringBuilder sb = new StringBuilder();
		sb.append("000003");
		sb.append(date);
		// Takes the first four characters of a random UUID, which are hex digits. The same four
		// characters are reused in the file name below, which ties the file to this serial number.
		String randNum = UUID.randomUUID().toString().substring(0, 4);
		sb.append(randNum);
		String sn_str = sb.toString();
		
		// The check comes after the serial number is built but before any element or file is
		// created, so an invalid directory leaves nothing on the share.
		if(StringUtils.isInvalid(dapbXmlUrl))
		{
			return flag;
		}
		// The name is appended directly to dapbXmlUrl and later prefixed with "smb:". The URL must
		// therefore be a "//host/share/dir/" form that ends with a separator. For business code B1
		// and random part 3f2a, the name ends in "000003_B1_3f2a_" plus the yyMMddHHmmss stamp and
		// ".xml".
		sb = new StringBuilder();
		sb.append(dapbXmlUrl);//smb地址
		sb.append(send_sys_code);
		sb.append("_");
		sb.append(business_code);//business_code
		sb.append("_");
		sb.append(randNum);// 流水号的后4位.
		sb.append("_");
		sb.append(date);
		sb.append(".xml");//格式为xml
		String da_pub_file_name = sb.toString();
		
		Document document = DocumentHelper.createDocument();
		
		Element exchange_data = document.addElement("exchange_data");
		Element head = exchange_data.addElement("head");
		Element titleElement = head.addElement("sender");
		titleElement.setText(send_sys_code);
		Element receivers = head.addElement("receivers");
		Element receiver_map = receivers.addElement("receiver");
		receiver_map.setText(receive_map_code);
		Element receiver_net = receivers.addElement("receiver");
		receiver_net.setText(receive_net_code);
		Element sn = head.addElement("sn");
		sn.setText(sn_str);
		Element businessCode = head.addElement("businessCode");
		businessCode.setText(business_code);
		Element sendTime = head.addElement("sendTime");
		sendTime.setText(send_time);
		Element version = head.addElement("version");
		version.setText(version_code);
		Element priority = head.addElement("priority");
		// Priority is always "1" for this message.
		priority.setText("1");
		
		Element body = exchange_data.addElement("body");
		Element errorMsg = body.addElement("errorMsg");
		errorMsg.setText("错误信息定义，预留字段");
		Element data = body.addElement("data");
		Element tableData = data.addElement("tableData");
		// The DataStructure lists two units, an ID and a table. The DataSet below supplies values
		// for the same two unit names in the same order.
		Element DataStructure = tableData.addElement("DataStructure");
		Element DataUnit = DataStructure.addElement("DataUnit");
		Element IDName = DataUnit.addElement("IDName");
		IDName.setText("lssdq_id");
		Element DisplayName = DataUnit.addElement("DisplayName");
		DisplayName.setText("临时疏导区公示数据ID");
		Element Comments = DataUnit.addElement("Comments");
		Comments.setText("由服务平台生成的临时疏导区公示数据ID，各系统以该ID为唯一标识符");
		Element Definition = DataUnit.addElement("Definition");
		Definition.setText("XPXT");
		Element Datatype = DataUnit.addElement("Datatype");
		Datatype.setText("字符串");
		// MaximumSize is added with no text, so it serialises as an empty element.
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
		// The second UnitValue gets no text. Instead the feedback element is nested inside it as
		// child XML.
		UnitValue = UnitData.addElement("UnitValue");
		
		Element feedback = UnitValue.addElement("feedback");
		Element ssq = feedback.addElement("ssq");
		ssq.setText(pudainfo.getSsq());
		Element sdqdz = feedback.addElement("sdqdz");
		sdqdz.setText(pudainfo.getSdqdz());
		Element sdqmz = feedback.addElement("sdqmz");
		sdqmz.setText(pudainfo.getSdqmz());
		Element twsl = feedback.addElement("twsl");
		twsl.setText(pudainfo.getTwsl());
		// Optional fields follow one pattern: the element is always added, but text is set only
		// when StringUtils.isInvalid is false. Missing values therefore appear as empty tags
		// rather than being dropped.
		Element regionPoint = feedback.addElement("regionPoint");
		if(!StringUtils.isInvalid(pudainfo.getRegionPoint()))
		{
			regionPoint.setText(pudainfo.getRegionPoint());
		}
		Element regionPolygon = feedback.addElement("regionPolygon");
		regionPolygon.setText(pudainfo.getRegionPolygon());
		Element op = feedback.addElement("op");
		op.setText(pudainfo.getOp());
		Element gssj = feedback.addElement("gssj");
		gssj.setText(pudainfo.getGssj());													
		Element region_sale_period = feedback.addElement("region_sale_period");
		if(!StringUtils.isInvalid(pudainfo.getRegion_sale_period()))
		{
			region_sale_period.setText(pudainfo.getRegion_sale_period());
		}
		Element region_cleaning_period = feedback.addElement("region_cleaning_time");
		if(!StringUtils.isInvalid(pudainfo.getRegion_cleaning_time()))
		{
			region_cleaning_period.setText(pudainfo.getRegion_cleaning_time());
		}
		Element bt_id = feedback.addElement("bt_id");
		if(!StringUtils.isInvalid(pudainfo.getBt_id()))
		{
			bt_id.setText(pudainfo.getBt_id());
		}
		// contentFiles is always present and always empty.
		data.addElement("contentFiles");
		
		Element attachments = data.addElement("attachments");
		// A null list is allowed and yields an empty attachments element.
		if(um_list != null){
			for(UMVendorAnnexe um : um_list)
			{
				String realFilePath = um.getReal_file_path();
				// Keeps only the last 40 characters of the stored path as the shared file name. A
				// path shorter than 40 characters throws StringIndexOutOfBoundsException, which
				// propagates because it is outside the try below.
				String um_file_name = realFilePath.substring(realFilePath.length()-40);
				// dapbUmUrl is concatenated with no separator added, so it must already end with
				// one.
				String	newFilePath = dapbUmUrl+um_file_name ;
				//复制文件
				copyFile(realFilePath,newFilePath);
				String display_name = um.getFile_name();
				Element attachment = attachments.addElement("attachment");
				Element fileName = attachment.addElement("fileName");
				fileName.setText(um_file_name);
				Element displayName = attachment.addElement("displayName");
				// Strips only the last extension. "report.pdf" becomes "report", "a.b.c" becomes
				// "a.b", and a name with no dot is kept whole.
				Integer index=display_name.lastIndexOf(".");
				displayName.setText(index < 0 ? display_name : display_name.substring(0, index));
			}
		}
		
		//创建XML文件
		try {
			// The target file is prepared through UploadFileUtil before the output stream is
			// opened on the same name.
			UploadFileUtil.smbMkFile(null,da_pub_file_name);
			// The "smb:" prefix turns the stored "//host/..." path into a jcifs URL.
			XMLWriter writer = new XMLWriter(new SmbFileOutputStream(new SmbFile("smb:"+da_pub_file_name)));
			try {
				writer.write(document);
			} finally {
				writer.close();
			}
			// Reached only if both write and close succeed.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * Same steps and return rules as the publication builder, driven by a dabean Feedback with a
	 * larger field set. The only differences are the display texts and how an empty regionPolygon
	 * is handled.
	 */
	public boolean createDAXMLFile(String dredge_area_id, List<UMVendorAnnexe > um_list, com.evmetix.digitalcity.esb.webservice.soap.um.vendor.dabean.Feedback dainfo, String version_code, String business_code , String dapbXmlUrl,String dapbUmUrl) {
		boolean flag = false;
		String send_sys_code = "000003";
		String receive_map_code = "000006";
		String receive_net_code = "000001";
		String send_time = TimeUtil.formatDateTime(new Date());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String date = dateFormat.format(new Date());
		//流水号：000003 + yyMMddHHmmss + UUID前4位
		StringBuilder sb = new StringBuilder();
		sb.append("000003");
		sb.append(date);
		String randNum = UUID.randomUUID().toString().substring(0, 4);
		sb.append(randNum);
		String sn_str = sb.toString();
		
		// An invalid directory returns false before anything is built or copied.
		if(StringUtils.isInvalid(dapbXmlUrl))
		{
			return flag;
		}
		// The file name has the same layout as in the publication builder: sender, business code,
		// the four random characters, then the time stamp.
		sb = new StringBuilder();
		sb.append(dapbXmlUrl);//smb地址
		sb.append(send_sys_code);
		sb.append("_");
		sb.append(business_code);//business_code
		sb.append("_");
		sb.append(randNum);// 流水号的后4位.
		sb.append("_");
		sb.append(date);
		sb.append(".xml");//格式为xml
		String da_pub_file_name = sb.toString();
		
		Document document = DocumentHelper.createDocument();
		
		Element exchange_data = document.addElement("exchange_data");
		Element head = exchange_data.addElement("head");
		Element titleElement = head.addElement("sender");
		titleElement.setText(send_sys_code);
		Element receivers = head.addElement("receivers");
		Element receiver_map = receivers.addElement("receiver");
		receiver_map.setText(receive_map_code);
		Element receiver_net = receivers.addElement("receiver");
		receiver_net.setText(receive_net_code);
		Element sn = head.addElement("sn");
		sn.setText(sn_str);
		Element businessCode = head.addElement("businessCode");
		businessCode.setText(business_code);
		Element sendTime = head.addElement("sendTime");
		sendTime.setText(send_time);
		Element version = head.addElement("version");
		version.setText(version_code);
		Element priority = head.addElement("priority");
		priority.setText("1");
		
		Element body = exchange_data.addElement("body");
		Element errorMsg = body.addElement("errorMsg");
		errorMsg.setText("错误信息定义，预留字段");
		Element data = body.addElement("data");
		Element tableData = data.addElement("tableData");
		Element DataStructure = tableData.addElement("DataStructure");
		Element DataUnit = DataStructure.addElement("DataUnit");
		Element IDName = DataUnit.addElement("IDName");
		IDName.setText("lssdq_id");
		Element DisplayName = DataUnit.addElement("DisplayName");
		DisplayName.setText("临时疏导区ID");
		Element Comments = DataUnit.addElement("Comments");
		Comments.setText("由服务平台生成的临时疏导区ID，各系统以该ID为唯一标识符");
		Element Definition = DataUnit.addElement("Definition");
		Definition.setText("XPXT");
		Element Datatype = DataUnit.addElement("Datatype");
		Datatype.setText("字符串");
		Element MaximumSize = DataUnit.addElement("MaximumSize");

		DataUnit = DataStructure.addElement("DataUnit");
		IDName = DataUnit.addElement("IDName");
		IDName.setText("lssdq_table");
		DisplayName = DataUnit.addElement("DisplayName");
		DisplayName.setText("临时疏导区数据表单XML");
		Comments = DataUnit.addElement("Comments");
		Comments.setText("临时疏导区数据表单，包含临时疏导区各项属性字段");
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
		
		// Fields from ssq to twsl are always set without a check. The fields from jyzl through bz
		// are added empty when invalid.
		Element feedback = UnitValue.addElement("feedback");
		Element ssq = feedback.addElement("ssq");
		ssq.setText(dainfo.getSsq());
		Element sdqbh = feedback.addElement("sdqbh");
		sdqbh.setText(dainfo.getSdqbh());
		Element sdqmc = feedback.addElement("sdqmc");
		sdqmc.setText(dainfo.getSdqmc());
		Element sdqdz = feedback.addElement("sdqdz");
		sdqdz.setText(dainfo.getSdqdz());
		Element ldlb = feedback.addElement("ldlb");
		ldlb.setText(dainfo.getLdlb());
		Element mj = feedback.addElement("mj");
		mj.setText(dainfo.getMj());
		Element twsl = feedback.addElement("twsl");
		twsl.setText(dainfo.getTwsl());
		Element jyzl = feedback.addElement("jyzl");
		if(!StringUtils.isInvalid(dainfo.getJyzl()))
		{
			jyzl.setText(dainfo.getJyzl());
		}
		Element sdsj = feedback.addElement("sdsj");
		if(!StringUtils.isInvalid(dainfo.getSdsj()))
		{
			sdsj.setText(dainfo.getSdsj());
		}
		
		Element cxsj = feedback.addElement("cxsj");
		if(!StringUtils.isInvalid(dainfo.getCxsj()))
		{
			cxsj.setText(dainfo.getCxsj());
		}
		
		Element bmsd = feedback.addElement("bmsd");
		if(!StringUtils.isInvalid(dainfo.getBmsd()))
		{
			bmsd.setText(dainfo.getBmsd());
		}
		
		Element bjsd = feedback.addElement("bjsd");
		if(!StringUtils.isInvalid(dainfo.getBjsd()))
		{
			bjsd.setText(dainfo.getBjsd());
		}
		
		Element glzrdw = feedback.addElement("glzrdw");
		if(!StringUtils.isInvalid(dainfo.getGlzrdw()))
		{
			glzrdw.setText(dainfo.getGlzrdw());
		}
		
		Element glzrr = feedback.addElement("glzrr");
		if(!StringUtils.isInvalid(dainfo.getGlzrr()))
		{
			glzrr.setText(dainfo.getGlzrr());
		}
		
		Element zrrlxdh = feedback.addElement("zrrlxdh");
		if(!StringUtils.isInvalid(dainfo.getZrrlxdh()))
		{
			zrrlxdh.setText(dainfo.getZrrlxdh());
		}
		
		Element bz = feedback.addElement("bz");
		if(!StringUtils.isInvalid(dainfo.getBz()))
		{
			bz.setText(dainfo.getBz());
		}
		// op is set unconditionally, like the leading fields.
		Element op = feedback.addElement("op");
		op.setText(dainfo.getOp());
		Element regionPoint = feedback.addElement("regionPoint");
		if(!StringUtils.isInvalid(dainfo.getRegionPoint())){
		    regionPoint.setText(dainfo.getRegionPoint());
		}	
		Element regionPolygon = feedback.addElement("regionPolygon");
		// Unlike the other optional fields, an invalid regionPolygon gets four spaces as its text
		// rather than staying empty.
		if(StringUtils.isInvalid(dainfo.getRegionPolygon())){
		    regionPolygon.setText("    ");
		}else{
			regionPolygon.setText(dainfo.getRegionPolygon());
		}
		
		// contentFiles is always present and always empty.
		data.addElement("contentFiles");
		
		Element attachments = data.addElement("attachments");
		// A null list is allowed and yields an empty attachments element.
		if(um_list != null){
			for(UMVendorAnnexe um : um_list)
			{
				String realFilePath = um.getReal_file_path();
				// The same last-40-characters rule as above applies. A shorter path throws outside
				// the try.
				String um_file_name = realFilePath.substring(realFilePath.length()-40);
				// dapbUmUrl must end with a separator because the name is appended directly.
				String	newFilePath = dapbUmUrl+um_file_name ;
				//复制文件
				copyFile(realFilePath,newFilePath);
				String display_name = um.getFile_name();
				Element attachment = attachments.addElement("attachment");
				Element fileName = attachment.addElement("fileName");
				fileName.setText(um_file_name);
				Element displayName = attachment.addElement("displayName");
				// Only the text after the last dot is removed. "a.b.c" becomes "a.b".
				Integer index=display_name.lastIndexOf(".");
				displayName.setText(index < 0 ? display_name : display_name.substring(0, index));
			}
		}
		
		//创建XML文件
		try {
			// The file is prepared first, then opened with the "smb:" prefix.
			UploadFileUtil.smbMkFile(null,da_pub_file_name);
			XMLWriter writer = new XMLWriter(new SmbFileOutputStream(new SmbFile("smb:"+da_pub_file_name)));
			try {
				writer.write(document);
			} finally {
				writer.close();
			}
			// Set only after both write and close finish without throwing.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	/**
	 * Builds the forbidden-area message with a fixed business code and a single receiver. The
	 * directory is read from configuration instead of a parameter. The table unit carries
	 * forbidAreaCode as plain text, and attachments are listed but never copied.
	 */
	public boolean createForbidAreaXMLFile(String forbid_area_id, List<UMVendorAnnexe > um_list, String forbidAreaCode, String version_code) {
		boolean flag = false;
		String send_sys_code = "000003";
		String receive_sys_code = "000006";
		String business_code = "10_B5";
		String send_time = TimeUtil.formatDateTime(new Date());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
		String date = dateFormat.format(new Date());
		// Bracket characters are not pattern letters, so SimpleDateFormat copies them literally.
		// date_code therefore wraps each two-digit field in brackets, such as
		// "[yy][MM][dd][HH][mm][ss]" filled with digits.
		dateFormat.applyPattern("[yy][MM][dd][HH][mm][ss]");
		String date_code = dateFormat.format(new Date());
		//流水号：000003 + yyMMddHHmmss + 0001
		StringBuilder sb = new StringBuilder();
		sb.append("000003");
		sb.append(date);
		// The serial always ends in "0001" rather than a random part. Two calls within the same
		// second produce the same serial and the same file name.
		sb.append("0001");
		String sn_str = sb.toString();
		
		// The directory comes from the "upload.file.location" configuration key. An invalid value
		// returns false before anything is built.
		String sysconfigPath = SysConfigUtil.readPoperties("upload.file.location");
		if(StringUtils.isInvalid(sysconfigPath))
		{
			return flag;
		}
		// The name wraps the sender, business code and serial each in brackets, joined by
		// underscores, followed by date_code and ".xml".
		sb = new StringBuilder();
		sb.append(sysconfigPath);//smb地址
		sb.append("[");
		sb.append(send_sys_code);
		sb.append("]_[");
		sb.append(business_code);//business_code
		sb.append("]_[");
		sb.append(sn_str);//流水号
		sb.append("]_");
		sb.append(date_code);// 日期.
		sb.append(".xml");//格式为xml
		String da_pub_file_name = sb.toString();
		
		Document document = DocumentHelper.createDocument();
		
		Element exchange_data = document.addElement("exchange_data");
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
		version.setText(version_code);
		Element priority = head.addElement("priority");
		priority.setText("1");
		
		Element body = exchange_data.addElement("body");
		Element errorMsg = body.addElement("errorMsg");
		errorMsg.setText("错误信息定义，预留字段");
		Element data = body.addElement("data");
		Element tableData = data.addElement("tableData");
		Element DataStructure = tableData.addElement("DataStructure");
		
		Element DataUnit = DataStructure.addElement("DataUnit");
		Element IDName = DataUnit.addElement("IDName");
		IDName.setText("lbmyjq_id");
		Element DisplayName = DataUnit.addElement("DisplayName");
		DisplayName.setText("乱摆卖严禁区ID");
		Element Comments = DataUnit.addElement("Comments");
		Comments.setText("有服务平台生成的乱摆卖严禁区ID，各系统以该ID为唯一标识符");
		Element Definition = DataUnit.addElement("Definition");
		Definition.setText("XPXT");
		Element Datatype = DataUnit.addElement("Datatype");
		Datatype.setText("字符串");
		Element MaximumSize = DataUnit.addElement("MaximumSize");

		DataUnit = DataStructure.addElement("DataUnit");
		IDName = DataUnit.addElement("IDName");
		IDName.setText("lbmyjq_table");
		DisplayName = DataUnit.addElement("DisplayName");
		DisplayName.setText("乱摆卖严禁区数据表单XML");
		Comments = DataUnit.addElement("Comments");
		Comments.setText("乱摆卖严禁区数据表单，包含乱摆卖严禁区各项属性字段");
		Definition = DataUnit.addElement("Definition");
		Definition.setText("XPXT");
		Datatype = DataUnit.addElement("Datatype");
		Datatype.setText("XML");
		MaximumSize = DataUnit.addElement("MaximumSize");
		
		Element DataSet = tableData.addElement("DataSet");
		Element RecordData = DataSet.addElement("RecordData");
		Element UnitData = RecordData.addElement("UnitData");
		Element UnitIDName = UnitData.addElement("UnitIDName");
		UnitIDName.setText("lbmyjq_id");
		Element UnitValue = UnitData.addElement("UnitValue");
		UnitValue.setText(forbid_area_id);
		UnitData = RecordData.addElement("UnitData");
		UnitIDName = UnitData.addElement("UnitIDName");
		UnitIDName.setText("lbmyjq_table");
		// This UnitValue holds forbidAreaCode as text, not as nested elements as in the other two
		// builders.
		UnitValue = UnitData.addElement("UnitValue");
		UnitValue.setText(forbidAreaCode);
		
		data.addElement("contentFiles");
		Element attachments = data.addElement("attachments");
		// Unlike the other builders, there is no null check here. A null um_list throws
		// NullPointerException before the try, so no file is written and no false is returned.
		for(UMVendorAnnexe um : um_list)
		{
			// The attachment name is formed as "[sender][serial]_" plus date_code and "_[" plus
			// the original file name and "]". This puts the same serial and time stamp on every
			// attachment of one message.
			sb = new StringBuilder();		
			sb.append("[");
			sb.append(send_sys_code);
			sb.append("][");
			sb.append(sn_str);//流水号
			sb.append("]_");
			sb.append(date_code);// 日期.
			sb.append("_[");
			sb.append(um.getFile_name());
			sb.append("]");
			String um_file_name = sb.toString();
			String display_name = um.getFile_name();
			Element attachment = attachments.addElement("attachment");
			Element fileName = attachment.addElement("fileName");
			fileName.setText(um_file_name);
			Element displayName = attachment.addElement("displayName");
			// The display name keeps its extension here, unlike the other builders, which strip
			// it.
			displayName.setText(display_name);
		}
		
		//创建XML文件
		try {
			// The file is prepared first and then opened with the "smb:" prefix. A failure in
			// either step is printed and reported as false.
			UploadFileUtil.smbMkFile(null,da_pub_file_name);
			XMLWriter writer = new XMLWriter(new SmbFileOutputStream(new SmbFile("smb:"+da_pub_file_name)));
			try {
				writer.write(document);
			} finally {
				writer.close();
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 复制smb文件
	 * 
	 * @param oldPath 源地址
	 * @param newPath 目标地址
	 */
	public void copyFile(String oldPath, String newPath) {
		// Delegates the whole copy to UploadFileUtil.smbCopyFile. Any error handling is left to
		// that call.
		UploadFileUtil.smbCopyFile(oldPath, newPath);
	}
}
