/*
 * Builds XML exchange files about pending, handled and received events and writes them to an SMB
 * share. It also sends per-record handling feedback to a remote web service and answers a
 * Base64-encoded pending-event query for one user. The three build methods share one shape: query
 * rows through the inherited findBySQLAll, assemble a dom4j document, add one item per event, then
 * write the file under EXCHANGE_TASK_SEND with a name from formatExchangeXmlFileName. The document
 * head carries sender, receiver, serial number and business code. The feedback and query methods
 * instead build XML by string concatenation and Base64-encode it; the only state the calls share
 * is the two injected services.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.common.utils.UploadFileUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.ToDoEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.kingyea.gzcgw.webservice.bean.ServiceResult;
import com.kingyea.gzcgw.webservice.util.WSInvoker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jcifs.smb.SmbFile;
import jcifs.smb.SmbFileOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;
import org.sourceforge.spring.TimestampAdapter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

import java.util.Base64;

/**
 * Registered as the Spring bean eventExchangeService; findBySQLAll, used by every export, comes
 * from KDUMCommonServiceImpl and takes column, from, where and optional order fragments plus
 * positional parameters.
 */
@Controller("eventExchangeService")
public class EventExchangeServiceImpl extends KDUMCommonServiceImpl implements
		IEventExchangeService {
	/**
	 * Supplies a user's pending events; used by both the pending-event export and getDaiBanInfo.
	 */
	@Autowired(required = true)
	private IToDoEventService toDoEventService;
	/**
	 * Resolves users by id in the pending export and by login name in getDaiBanInfo.
	 */
	@Autowired(required = true)
	private IPmiUser userService;

	/**
	 * Exports the pending events of every user with is_syn true and db_status 10, received between
	 * startdate and enddate, into one file tagged with EXCHANGE_BUSINESSCODE_17; no file is
	 * written unless some user yields a non-null event list.
	 */
	@Override
	public void build_cgxt_daiban_case(
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp startdate,
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp enddate) {

		// The filter holds only the receive-time window and is reused for every user, so each user
		// is queried over the same range.
		EventQueryInfo queryInfo = new EventQueryInfo();
		
		queryInfo.setReceiveTimeStart(startdate) ;
		
		queryInfo.setReceiveTimeEnd(enddate) ;
		
		// Both are overwritten on each pass of the user loop below.
		PmiUser curUser = null;
		PageVO<ToDoEventInfo> eventInfo = null;

		//查找需同步的有效用户
		List<Object> parameList = new ArrayList<Object>();

		String columns = " id";
		String from = " pmi_t_user";
		String where = " WHERE is_syn = ? AND db_status = ?";
		// Parameters bind in the order of the ? marks: true for is_syn, then 10 for db_status.
		parameList.add(true);
		parameList.add(10);

		// Only the id column is selected, so each element is a single value, turned into a string
		// for getUserById.
		List<Object> userObjs = findBySQLAll(columns, from, where,
				parameList.toArray());

		// 创建请求文件
		if (userObjs != null && userObjs.size() > 0) {
			// Set once any user returns a non-null list; it gates the write so a document holding
			// only the head and an empty db_table is not sent.
			boolean isExist_daiban_case = false;
			
			// Layout: exchange_data holds head (sender, receivers, sn, businessCode, sendTime,
			// version, priority) and body (errorMsg and RecordData with two UnitData). The first
			// UnitData holds the time; the second ends in db_table, which receives one user
			// element per user.
			Document document = DocumentHelper.createDocument();
			//创建根节点
			Element exchange_data = document.addElement("exchange_data");
			//创建头节点
			Element head = exchange_data.addElement("head");
			//创建发送者结点
			Element sender = head.addElement("sender");
			sender.addText(BusinessConstants.EXCHANGE_SENDER);
			//创建接收系统结点
			Element receivers = head.addElement("receivers");
			Element receive = receivers.addElement("receive");
			receive.addText(BusinessConstants.EXCHANGE_RECEIVER_000007);
			//创建SN结点
			Element sn = head.addElement("sn");
			// Serial number is the sender constant, then the current time as yyMMddHHmmss (twelve
			// digits), then a fixed 0001; its text is reused in the file name below.
			sn.setText(BusinessConstants.EXCHANGE_SENDER+TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss")+"0001");
			//创建BusinessCode结点
			Element businessCode = head.addElement("businessCode");
			businessCode.addText(BusinessConstants.EXCHANGE_BUSINESSCODE_17);
			//创建sendTime结点
			Element sendTime = head.addElement("sendTime");
			// sendTime and the first UnitValue each read TimeUtil.now() separately, so they can
			// differ slightly from the time inside the serial number.
			sendTime.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建version结点
			Element version = head.addElement("version");
			version.setText("1.0");
			//创建priority结点
			Element priority = head.addElement("priority");
			priority.setText("1");
			//创建body结点
			Element body = exchange_data.addElement("body");
			//创建ErrorMsg
			Element errorMsg = body.addElement("errorMsg");
			errorMsg.setText("");
			//创建RecordData
			Element RecordData = body.addElement("RecordData");
			//创建UnitData-1
			Element UnitData1 = RecordData.addElement("UnitData");
			//创建UnitIDName-1
			Element UnitIDName1 = UnitData1.addElement("UnitIDName");
			UnitIDName1.addText("time");
			//创建UnitValue-1
			Element UnitValue = UnitData1.addElement("UnitValue");
			UnitValue.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建UnitData-2
			Element UnitData2 = RecordData.addElement("UnitData");
			//创建UnitIDName-2
			Element UnitIDName2 = UnitData2.addElement("UnitIDName");
			UnitIDName2.addText("db_table");
			//创建UnitValue-2
			Element UnitValue2 = UnitData2.addElement("UnitValue");
			//创建db_table
			Element db_table = UnitValue2.addElement("db_table");
		
			// Each row id is resolved to a user and passed with the shared filter to findByPage
			// with arguments 1 and 999; only what that single call returns is exported for the
			// user.
			for (Object userObj : userObjs) {
				
				curUser = this.userService.getUserById(userObj.toString()) ;
			
				eventInfo =this.toDoEventService.findByPage(queryInfo, curUser, 1, 999) ;
				//判断件数,并且记录所有件id 状态等参数
				if(eventInfo!=null && eventInfo.getList()!=null ){
					
					isExist_daiban_case = true ;
					
					// The user element carries the login name as an attribute; its item children
					// follow.
					Element user = db_table.addElement("user");
					user.addAttribute("login_name", curUser.getLogin_name()) ;
					for(ToDoEventInfo info : eventInfo.getList()){
						Element item = user.addElement("item");
						//创建id
						Element id = item.addElement("id");
						id.addText(info.getId());
						//创建event_status
						Element status = item.addElement("status");
						// Remain-time level 3 maps to 已超时; every other level maps to 未超时.
						status.addText(info.getRemainTimeLevel()==3 ? "已超时" : "未超时");
						//创建source
						Element source = item.addElement("source");
						source.addText(BusinessConstants.getEventResourceStr(info.getResource()));
						//创建number
						Element number = item.addElement("number");
						number.addText(info.getAccept_code());
						//创建type
						Element type = item.addElement("type");
						// type and current dereference the event's small class and work step
						// directly; a null there throws and ends the method before anything is
						// written.
						type.addText(info.getEventSmallClass().getName());
						//创建receive_date
						Element receive_date = item.addElement("receive_date");
						receive_date.addText(TimeUtil.formatDateTime(info.getReceive_time()));
						//创建current
						Element current = item.addElement("current");
						current.addText(info.getCworkTache().getDef_name());
						//创建link
						Element link = item.addElement("link");
						// The link is the configured kdum.client.url plus the preProcess action
						// with the event id as its query parameter.
						link.addText(SysConfigUtil.readPoperties("kdum.client.url")+"/business/processEventAction!preProcess.action?event.id="+info.getId());
						//创建create_date
						Element create_date = item.addElement("create_date");
						create_date.addText(TimeUtil.formatDateTime(info.getRegister_time()));
					
					}
				}
			}
			
			if(isExist_daiban_case){
				try {
					// The target is the send directory plus the generated name; the directory is
					// created first so opening the stream does not fail on a missing folder.
					String xmlFileurl = BusinessConstants.EXCHANGE_TASK_SEND + formatExchangeXmlFileName("db_", BusinessConstants.EXCHANGE_BUSINESSCODE_17,sn.getText()) ;
	
					UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_TASK_SEND); 
					
					// The smb: scheme is prepended here, so the constant supplies the rest of the
					// SMB location.
					SmbFileOutputStream out = new SmbFileOutputStream(new SmbFile("smb:" + xmlFileurl));
					try {
						// Closing the writer flushes the serialized document; the finally block
						// still closes the stream if writing throws.
						XMLWriter writer = new XMLWriter(out);
	
						writer.write(document);
						writer.close();
					} finally {
						out.close();
					}
				} catch (Exception ex) {
					// Any failure here, including directory creation, is printed and swallowed;
					// the caller sees a normal return.
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Exports events whose current work step has wt_type 5 and that have a flow step ended within
	 * the window, with each event's handler steps, under EXCHANGE_BUSINESSCODE_18 and file prefix
	 * yb_; the file is written whenever at least one event row is found.
	 */
	@Override
	public void build_cgxt_yiban_case(
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp startdate,
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp enddate) {

		//查找已办事件
		List<Object> parameList = new ArrayList<Object>();

		// distinct collapses the repeats produced by joining many flow rows per event;
		// register_time is selected so the ORDER BY column is in the select list. Positions: 0 id,
		// 1 resource, 2 accept code, 3 class name, 4 receive time text, 5 register time text, 6
		// step name.
		String columns = " distinct event.id,event_resource,accept_code,eventclassname,to_char(event.receive_time,'YYYY-MM-DD HH24:MI:SS'),to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),ctache.def_name,register_time";
		String from = " evt_t_event event "+
				" LEFT JOIN wf_t_work_tache ctache ON ctache.id = event.cworktache_id"+
				" LEFT JOIN evt_t_event_accept_flow flow ON flow.event_id = event.id";
		String where = " WHERE ctache.wt_type = 5 ";

		// A null bound drops its condition, and both null means no time filter; each added value
		// matches the ? appended with it.
		if(startdate!=null){
			where += " AND flow.tache_end_time >= ?";
			parameList.add(startdate);
		}
		if(enddate!=null){
			where += " AND flow.tache_end_time <= ?";
			parameList.add(enddate);
		}
		
		String order = " ORDER BY register_time DESC";
		
		//查找已办事件步骤
		String flowColumns = " puser.login_name,ctache.def_name,to_char(flow.tache_end_time,'YYYY-MM-DD HH24:MI:SS')";
		
		// Per-event step query returning login name, step name and end-time text, with steps
		// ordered by start time.
		String flowFrom = " evt_t_event_accept_flow flow"+
				" LEFT JOIN pmi_t_user puser ON flow.send_man_id = puser.id"+
				" LEFT JOIN wf_t_work_tache ctache ON ctache.id = flow.cworkFlow_id" ;
		
		// Rows without a sender are excluded; the single ? is bound to the event id for each item.
		String flowWhere = " WHERE flow.send_man_id IS NOT NULL AND flow.event_id = ?" ;
		
		String flowOrder = " ORDER BY tache_start_time" ;
		
		// 创建请求文件
			Document document = DocumentHelper.createDocument();
			//创建根节点
			Element exchange_data = document.addElement("exchange_data");
			//创建头节点
			Element head = exchange_data.addElement("head");
			//创建发送者结点
			Element sender = head.addElement("sender");
			sender.addText(BusinessConstants.EXCHANGE_SENDER);
			//创建接收系统结点
			Element receivers = head.addElement("receivers");
			Element receive = receivers.addElement("receive");
			receive.addText(BusinessConstants.EXCHANGE_RECEIVER_000007);
			//创建SN结点
			Element sn = head.addElement("sn");
			sn.setText(BusinessConstants.EXCHANGE_SENDER+TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss")+"0001");
			//创建BusinessCode结点
			Element businessCode = head.addElement("businessCode");
			businessCode.addText(BusinessConstants.EXCHANGE_BUSINESSCODE_18);
			//创建sendTime结点
			Element sendTime = head.addElement("sendTime");
			sendTime.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建version结点
			Element version = head.addElement("version");
			version.setText("1.0");
			//创建priority结点
			Element priority = head.addElement("priority");
			priority.setText("1");
			//创建body结点
			Element body = exchange_data.addElement("body");
			//创建ErrorMsg
			Element errorMsg = body.addElement("errorMsg");
			errorMsg.setText("");
			//创建RecordData
			Element RecordData = body.addElement("RecordData");
			//创建UnitData-1
			Element UnitData1 = RecordData.addElement("UnitData");
			//创建UnitIDName-1
			Element UnitIDName1 = UnitData1.addElement("UnitIDName");
			UnitIDName1.addText("time");
			//创建UnitValue-1
			Element UnitValue = UnitData1.addElement("UnitValue");
			UnitValue.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建UnitData-2
			Element UnitData2 = RecordData.addElement("UnitData");
			//创建UnitIDName-2
			Element UnitIDName2 = UnitData2.addElement("UnitIDName");
			UnitIDName2.addText("yb_table");
			//创建UnitValue-2
			Element UnitValue2 = UnitData2.addElement("UnitValue");
			//创建yb_table
			Element yb_table = UnitValue2.addElement("yb_table");
			
			// The query runs after the skeleton is built; with no rows the skeleton is discarded
			// and nothing is written.
			List<Object[]> evtObjs = findBySQLAll(columns, from, where, order,
					parameList.toArray());
			List<Object[]> flowObjs = null ;

			// 创建请求文件
			if (evtObjs != null && evtObjs.size() > 0) {
			
				for(Object[] evtObj : evtObjs){
					Element item = yb_table.addElement("item");
					//创建id
					Element id = item.addElement("id");
					id.addText(evtObj[0].toString());
					//创建event_status
					Element status = item.addElement("status");
					// Status is left empty for handled events.
					status.addText("");
					//创建source
					Element source = item.addElement("source");
					// The resource column is parsed as an integer before lookup; a non-numeric
					// value throws NumberFormatException out of the method.
					source.addText(BusinessConstants.getEventResourceStr(Integer.parseInt(evtObj[1].toString())));
					//创建number
					Element number = item.addElement("number");
					number.addText(evtObj[2].toString());
					//创建type
					Element type = item.addElement("type");
					type.addText(evtObj[3].toString());
					//创建receive_date
					Element receive_date = item.addElement("receive_date");
					// The SQL formats times as YYYY-MM-DD HH24:MI:SS text, which matches the
					// yyyy-mm-dd hh:mm:ss form Timestamp.valueOf accepts.
					receive_date.addText(TimeUtil.formatDateTime(Timestamp.valueOf(evtObj[4].toString())));
					//创建current
					Element current = item.addElement("current");
					current.addText(evtObj[6].toString());
					//创建link
					Element link = item.addElement("link");
					// Handled events link to the detail view, not to the preProcess action used
					// for pending events.
					link.addText(SysConfigUtil.readPoperties("kdum.client.url")+"/business/eventBasicInfoAction!showEventDetail.action?event.id="+evtObj[0].toString());
					//创建create_date
					Element create_date = item.addElement("create_date");
					create_date.addText(TimeUtil.formatDateTime(Timestamp.valueOf(evtObj[5].toString())));
					//查找处理流程步骤
					flowObjs = findBySQLAll(flowColumns, flowFrom, flowWhere, flowOrder,
							new Object[]{evtObj[0].toString()});
					
					// user_set is added only when the event has at least one step with a sender.
					if(flowObjs!=null && flowObjs.size()>0){
						//创建user_set
						Element user_set = item.addElement("user_set");
						for(Object[] flowObj : flowObjs){
							//创建user
							Element user = user_set.addElement("user");
							//创建login_name
							Element login_name = user.addElement("login_name");
							login_name.addText(flowObj[0].toString());
							//创建step
							Element step = user.addElement("step");
							step.addText(flowObj[1].toString());
							//创建handle_time
							Element handle_time = user.addElement("handle_time");
							handle_time.addText(TimeUtil.formatDateTime(Timestamp.valueOf(flowObj[2].toString())));
						}
					}
				}
				
				try {
					// File prefix yb_ with business code 18; the serial number text is reused in
					// the name.
					String xmlFileurl = BusinessConstants.EXCHANGE_TASK_SEND + formatExchangeXmlFileName("yb_", BusinessConstants.EXCHANGE_BUSINESSCODE_18,sn.getText()) ;
	
					UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_TASK_SEND); 
					
					SmbFileOutputStream out = new SmbFileOutputStream(new SmbFile("smb:" + xmlFileurl));
					try {
						XMLWriter writer = new XMLWriter(out);
	
						writer.write(document);
						writer.close();
					} finally {
						out.close();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
	}
	
	/**
	 * Exports events with db_status 2 received within the window, with their handler steps, under
	 * EXCHANGE_BUSINESSCODE_19 and file prefix yj_; the items use the same layout as the handled
	 * export.
	 */
	@Override
	public void build_cgxt_yijie_case(
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp startdate,
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp enddate) {

		//查找已接事件
		List<Object> parameList = new ArrayList<Object>();

		// No flow join here, so there is one row per event and no distinct is needed; column
		// positions match the handled export.
		String columns = "event.id,event_resource,accept_code,eventclassname,to_char(receive_time,'YYYY-MM-DD HH24:MI:SS'),to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),ctache.def_name,register_time";
		String from = " evt_t_event event"+
				" LEFT JOIN wf_t_work_tache ctache ON ctache.id = event.cworktache_id";
		String where = " WHERE event.db_status = 2";

		// The window filters on receive_time, not on step end time as the handled export does.
		if(startdate!=null){
			where += " AND receive_time >= ?";
			parameList.add(startdate);
		}
		if(enddate!=null){
			where += " AND receive_time <= ?";
			parameList.add(enddate);
		}
		
		String order = " ORDER BY register_time DESC";
		
		//查找事件处理步骤
		String flowColumns = " puser.login_name,ctache.def_name,to_char(flow.tache_end_time,'YYYY-MM-DD HH24:MI:SS')";
		
		String flowFrom = " evt_t_event_accept_flow flow"+
				" LEFT JOIN pmi_t_user puser ON flow.send_man_id = puser.id"+
				" LEFT JOIN wf_t_work_tache ctache ON ctache.id = flow.cworkFlow_id" ;
		
		String flowWhere = " WHERE flow.send_man_id IS NOT NULL AND flow.event_id = ?" ;
		
		String flowOrder = " ORDER BY tache_start_time" ;
		
		// 创建请求文件
			Document document = DocumentHelper.createDocument();
			//创建根节点
			Element exchange_data = document.addElement("exchange_data");
			//创建头节点
			Element head = exchange_data.addElement("head");
			//创建发送者结点
			Element sender = head.addElement("sender");
			sender.addText(BusinessConstants.EXCHANGE_SENDER);
			//创建接收系统结点
			Element receivers = head.addElement("receivers");
			Element receive = receivers.addElement("receive");
			receive.addText(BusinessConstants.EXCHANGE_RECEIVER_000007);
			//创建SN结点
			Element sn = head.addElement("sn");
			sn.setText(BusinessConstants.EXCHANGE_SENDER+TimeUtil.formatDate(TimeUtil.now(), "yyMMddHHmmss")+"0001");
			//创建BusinessCode结点
			Element businessCode = head.addElement("businessCode");
			businessCode.addText(BusinessConstants.EXCHANGE_BUSINESSCODE_19);
			//创建sendTime结点
			Element sendTime = head.addElement("sendTime");
			sendTime.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建version结点
			Element version = head.addElement("version");
			version.setText("1.0");
			//创建priority结点
			Element priority = head.addElement("priority");
			priority.setText("1");
			//创建body结点
			Element body = exchange_data.addElement("body");
			//创建ErrorMsg
			Element errorMsg = body.addElement("errorMsg");
			errorMsg.setText("");
			//创建RecordData
			Element RecordData = body.addElement("RecordData");
			//创建UnitData-1
			Element UnitData1 = RecordData.addElement("UnitData");
			//创建UnitIDName-1
			Element UnitIDName1 = UnitData1.addElement("UnitIDName");
			UnitIDName1.addText("time");
			//创建UnitValue-1
			Element UnitValue = UnitData1.addElement("UnitValue");
			UnitValue.addText(TimeUtil.formatDateTime(TimeUtil.now()));
			//创建UnitData-2
			Element UnitData2 = RecordData.addElement("UnitData");
			//创建UnitIDName-2
			Element UnitIDName2 = UnitData2.addElement("UnitIDName");
			// The unit name and table element are both yb_table, the same as in the handled
			// export.
			UnitIDName2.addText("yb_table");
			//创建UnitValue-2
			Element UnitValue2 = UnitData2.addElement("UnitValue");
			//创建yb_table
			Element yb_table = UnitValue2.addElement("yb_table");
			
			StringBuffer xmlSb = new StringBuffer();
			xmlSb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			
			List<Object[]> evtObjs = findBySQLAll(columns, from, where, order,
					parameList.toArray());
			List<Object[]> flowObjs = null ;

			// 创建请求文件
			if (evtObjs != null && evtObjs.size() > 0) {
			
				for(Object[] evtObj : evtObjs){
					Element item = yb_table.addElement("item");
					//创建id
					Element id = item.addElement("id");
					id.addText(evtObj[0].toString());
					//创建event_status
					Element status = item.addElement("status");
					status.addText("");
					//创建source
					Element source = item.addElement("source");
					source.addText(BusinessConstants.getEventResourceStr(Integer.parseInt(evtObj[1].toString())));
					//创建number
					Element number = item.addElement("number");
					number.addText(evtObj[2].toString());
					//创建type
					Element type = item.addElement("type");
					type.addText(evtObj[3].toString());
					//创建receive_date
					Element receive_date = item.addElement("receive_date");
					receive_date.addText(TimeUtil.formatDateTime(Timestamp.valueOf(evtObj[4].toString())));
					//创建current
					Element current = item.addElement("current");
					current.addText(evtObj[6].toString());
					//创建link
					Element link = item.addElement("link");
					link.addText(SysConfigUtil.readPoperties("kdum.client.url")+"/business/eventBasicInfoAction!showEventDetail.action?event.id="+evtObj[0].toString());
					//创建create_date
					Element create_date = item.addElement("create_date");
					create_date.addText(TimeUtil.formatDateTime(Timestamp.valueOf(evtObj[5].toString())));
					//查找处理流程步骤
					flowObjs = findBySQLAll(flowColumns, flowFrom, flowWhere, flowOrder,
							new Object[]{evtObj[0].toString()});
					
					if(flowObjs!=null && flowObjs.size()>0){
						//创建user_set
						Element user_set = item.addElement("user_set");
						for(Object[] flowObj : flowObjs){
							//创建user
							Element user = user_set.addElement("user");
							//创建login_name
							Element login_name = user.addElement("login_name");
							login_name.addText(flowObj[0].toString());
							//创建step
							Element step = user.addElement("step");
							step.addText(flowObj[1].toString());
							//创建handle_time
							Element handle_time = user.addElement("handle_time");
							handle_time.addText(TimeUtil.formatDateTime(Timestamp.valueOf(flowObj[2].toString())));
						}
					}
				}
				
				try {
					// File prefix yj_ with business code 19.
					String xmlFileurl = BusinessConstants.EXCHANGE_TASK_SEND + formatExchangeXmlFileName("yj_", BusinessConstants.EXCHANGE_BUSINESSCODE_19,sn.getText()) ;
	
					UploadFileUtil.smbMkDir(BusinessConstants.EXCHANGE_TASK_SEND); 
					
					SmbFileOutputStream out = new SmbFileOutputStream(new SmbFile("smb:" + xmlFileurl));
					try {
						XMLWriter writer = new XMLWriter(out);
	
						writer.write(document);
						writer.close();
					} finally {
						out.close();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
	}

	/**
	 * Joins type, sender, code, serial number and a fresh yyyyMMddHHmmss stamp with underscores
	 * and adds .xml; for example, type db_, sender S, code C and serial N give db_S_C_N_ followed
	 * by 14 digits and .xml.
	 */
	private static String formatExchangeXmlFileName(String type,String businessCode,String sn){
		//创建请求文件名
		StringBuffer filename = new StringBuffer();
		filename.append(type);
		filename.append(BusinessConstants.EXCHANGE_SENDER + "_");
		filename.append(businessCode+"_");
		filename.append(sn +"_");
		
		filename.append(TimeUtil.formatDate(TimeUtil.now(),"yyyyMMddHHmmss"));
		filename.append(".xml");
		
		return filename.toString();
	}
	
	/**
	 * 通过WebService逐条反馈指定时间段内的事件处理情况
	 *  @param startdate 起始时间
	 *  @param enddate 终止时间
	 * */
	@Override
	public void exchange_event_processing(
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp startdate,
			@XmlJavaTypeAdapter(value = TimestampAdapter.class)Timestamp enddate) {
		//查找同步用户的处理记录
		List<Object> parameList = new ArrayList<Object>();
		
		// One row per flow record: event id, end-time text and the sender's login name.
		String columns = " flow.event_id,to_char(flow.tache_end_time,'YYYY-MM-DD HH24:MI:SS'),puser.login_name";
		
		String from = " evt_t_event_accept_flow flow"+
				" LEFT JOIN pmi_t_user puser ON flow.send_man_id = puser.id";
		// The first parameter is true for is_syn; the optional bounds follow in order.
		String where = " WHERE puser.is_syn = ? ";
		
		parameList.add(true);

		if(startdate!=null){
			where += " AND flow.tache_end_time >= ?";
			parameList.add(startdate);
		}
		if(enddate!=null){
			where += " AND flow.tache_end_time <= ?";
			parameList.add(enddate);
		}
		
		String order = " ORDER BY flow.tache_start_time";
		
		List<Object[]> evtObjs = findBySQLAll(columns, from, where, order,
				parameList.toArray());
		
		// Each record gets its own feedback document and web service call, so one event handled
		// several times is sent several times.
		if(evtObjs!=null && evtObjs.size()>0){
			StringBuffer xmlSb = null;
			for(Object[] evtObj : evtObjs){
				xmlSb = new StringBuffer();
				xmlSb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				
				// Each document holds one feedback element: caseId, loginName, handleStatus fixed
				// to F, systemCode set to the sender constant, and handleTime.
				xmlSb.append("<feedback>");
				//caseId   
				xmlSb.append("<caseId>")
				.append(evtObj[0].toString())
				.append("</caseId>");
				//loginName
				xmlSb.append("<loginName>")
				.append(evtObj[2].toString())
				.append("</loginName>");
				//handleStatus
				xmlSb.append("<handleStatus>F</handleStatus>");
				//systemCode
				xmlSb.append("<systemCode>")
				.append(BusinessConstants.EXCHANGE_SENDER)
				.append("</systemCode>");
				//handleTime
				xmlSb.append("<handleTime>")
				.append(TimeUtil.formatDateTime(Timestamp.valueOf(evtObj[1].toString())))
				.append("</handleTime>");
				
				xmlSb.append("</feedback>");

				
				WSInvoker wsInvoker = new WSInvoker();
				// The WSDL address is read from configuration for each record.
				String wsdl = SysConfigUtil.readPoperties("event.processing.exchange.webservice");
				ServiceResult serviceResult = null;
				try {
					//调用WebService接口反馈
					Base64.Encoder encoder = Base64.getEncoder();
					// The XML is encoded to UTF-8 bytes, then to Base64, and passed as the only
					// argument to feedBackDaiBanInfo of NBMH_DaiBanFeedBack_Service; an exception
					// is printed and the loop moves to the next record.
					String resultStrBase64 = encoder.encodeToString(xmlSb.toString().getBytes("UTF-8"));
					serviceResult = wsInvoker.invokeWS(
							wsdl, "NBMH_DaiBanFeedBack_Service", "feedBackDaiBanInfo", new Object[]{resultStrBase64});
					if (serviceResult != null) {
						String result = serviceResult.getRetCode();
						if(result.equals("0")){
							
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * 获取指定用户的待办事件信息
	 * @param loginName base64编码的用户登录名
	 * @return base64编码的xml结果字符串
	 */
	@Override
	public String getDaiBanInfo(String loginName) {
		// Shared error reply with retCode 1, returned Base64-encoded for three cases: a login name
		// rejected by isInvalid, input that is not Base64, and an unknown user.
		StringBuffer errorMsg = new StringBuffer();
		errorMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		errorMsg.append("<result>");
		errorMsg.append("\t<ResponseStatus>");
		errorMsg.append("\t\t<retCode>1</retCode>");
		errorMsg.append("\t\t<retMessage>未找到匹配的用户！</retMessage>");
		errorMsg.append("\t</ResponseStatus>");
		errorMsg.append("</result>");
		Base64.Encoder encoder = Base64.getEncoder();
		if (StringUtils.isInvalid(loginName)) {
			try {
				// UTF-8 is always available in the JVM, so this catch is not reached and the
				// method returns here.
				return encoder.encodeToString(errorMsg.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
		// The MIME decoder skips characters outside the Base64 alphabet, such as line breaks;
		// malformed input still throws IllegalArgumentException, which leads to the error reply.
		Base64.Decoder decoder = Base64.getMimeDecoder();
		try {
			loginName = new String(decoder.decode(loginName), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			try {
				return encoder.encodeToString(errorMsg.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e1) {
			}
		}
		// Lookup uses the decoded login name; a null user gets the error reply.
		PmiUser user = userService.getUserByLoginName(loginName);
		if (user == null) {
			try {
				return encoder.encodeToString(errorMsg.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
			}
		}
		//查找当前用户待办
		StringBuffer taskMsg = new StringBuffer();
		taskMsg.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		taskMsg.append("<result>");
		taskMsg.append("\t<ResponseStatus>");
		// retCode 0 marks success even when the user has no pending events.
		taskMsg.append("\t<retCode>0</retCode>"); 
		taskMsg.append("\t<retMessage>");
		// A null filter is passed with arguments 1 and 1000, for the user alone.
		PageVO<ToDoEventInfo> vo = toDoEventService.findByPage(null, user, 1, 1000);
		if(vo != null && vo.getList() != null){
			// All ids go inside one item element; with a null list, retMessage stays empty.
			taskMsg.append("\t<item>");
			for (ToDoEventInfo info : vo.getList()) {
				taskMsg.append("\t<id>")
				.append(info.getId())
				.append("</id>");
			}
			taskMsg.append("\t</item>");
		}
		taskMsg.append("</retMessage>");
		taskMsg.append("</ResponseStatus>");
		taskMsg.append("</result>");
		try {
			// Returns the UTF-8 bytes Base64-encoded, matching how the login name arrives; the
			// null return below is reached only if this encoding throws.
			return encoder.encodeToString(taskMsg.toString().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}
		return null;
	}

}
