/*
 * Keeps the rows of evt_t_exchange_website_data, items that arrive from a website exchange, in
 * step with the case system. It lists them with filters and paging, loads one, and converts one
 * into an event, a complaint form or an intserv form. It also records replies and sends feedback
 * XML to a remote web service. Each convert method first checks that the row still has status 1,
 * then saves the new entity through its service, then stamps the row with status 3, the new id and
 * the audit user, department and time. A reply with a status other than 2 leads to
 * feedBackWebsiteData, which reloads the row through the shared query helpers and sends it with
 * sendMsgToWebsite.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.exchange;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.SysConfigUtil;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBusiness;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IComplaintService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.accept.IIntservService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.commons.ExchangeWebsiteData;
import com.evmetix.kdum2.server.entities.event.ComplaintForm;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.IntservForm;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;
import com.kingyea.gzcgw.webservice.bean.ServiceResult;
import com.kingyea.gzcgw.webservice.util.WSInvoker;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

import java.util.Base64;

/**
 * Read-only transactional by default, so every write here opens the session's JDBC connection,
 * turns off autocommit, commits or rolls back by hand and closes the connection in a finally
 * block.
 */
@Controller("processWebsiteDataService")
@Transactional(readOnly=true)
public class ProcessWebsiteDataServiceImpl extends KDUMCommonServiceImpl implements IProcessWebsiteDataService{
	/**
	 * Used only by convertToEvent, to save the new event before the exchange row is linked to it.
	 */
	@Autowired(required=true) private IToDoEventService toDoEventService;
	/**
	 * Used only by convertToIntserv, to save the form and obtain the id that goes into intserv_id.
	 */
	@Autowired(required=true) private IIntservService intservService;
	/**
	 * Used only by convertToComplaint, to save the form and obtain the id that goes into
	 * complaint_id.
	 */
	@Autowired(required=true) private IComplaintService complaintService;
	/**
	 * Used only by sendEventTo12319, which hands it a built EventAcceptFlow and returns its
	 * result.
	 */
	@Autowired(required=true) private IEventBusiness eventBusinessService;

	/**
	 * The order of these 24 columns fixes the indexes 0 to 23 that objArrayToEntity reads, so
	 * adding or moving a column means changing both methods. Times come back as text in the form
	 * that Timestamp.valueOf parses.
	 */
	private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" website.id dataid,website.approvalNo,website.type,website.name,website.phone,website.cellPhone,website.email,");
		columns.append(" website.questionType,website.title,website.content,website.adviceType,website.zone,website.result,website.status,");
		columns.append(" to_char(website.auditTime,'YYYY-MM-DD HH24:MI:SS'),puser.id userid,puser.user_name,pdept.id,");
		columns.append(" pdept.department_name,website.event_id,event.accept_code,to_char(website.create_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" intserv_id,complaint_id");
		return columns.toString();
	}

	/**
	 * Every join is a LEFT JOIN, so rows with no linked event, audit user or audit department are
	 * still returned, with nulls in those columns.
	 */
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_exchange_website_data website");
		from.append(" LEFT JOIN evt_t_event event on event.id = website.event_id");
		from.append(" LEFT JOIN pmi_t_user puser on puser.id = website.auditUser_id");
		from.append(" LEFT JOIN pmi_t_department pdept on pdept.id = website.auditDept_id");
		return from.toString();
	}

	/**
	 * A new buffer on each call lets callers append to it without affecting each other, and the
	 * always-true condition lets every filter start with AND.
	 */
	private StringBuffer getWhere(){
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}

	/**
	 * Returns null on invalid input, when the row has already moved past status 1, or when the row
	 * update fails. Otherwise it returns the event as returned by addNewEvent.
	 */
	@Override
	public Event convertToEvent(String exchangeId,Event event,String receiveRoleId,PmiUser curUser) {
		if(StringUtils.isInvalid(exchangeId)||event==null) return null;
		
		// Any row with this id and a status other than 1 stops the conversion. A missing row does
		// not stop it, because the lookup then finds nothing.
		Object obj = findBySQLUnique(" id", " evt_t_exchange_website_data", " where id=? and status!=?",
				new Object[]{exchangeId, Integer.valueOf(1)});
		
		if(obj!=null) //已被其他用户转为案件
			return null;
		
		event.setExchangeid(exchangeId);
		//首先保存事件
		event = toDoEventService.addNewEvent(event,receiveRoleId, curUser);
		
		// The event is saved above before this update, because its generated id is written into
		// event_id.
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;       
        try{
    		// Autocommit is off so that the update only takes effect on the commit below, and a
    		// failure can be rolled back.
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set status=3,event_id=?,auditUser_id=?," +
        			"auditDept_id=?,auditTime=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setString(1, event.getId());
    		cstmt.setString(2, curUser.getId());
    		cstmt.setString(3, curUser.getDepartment()!=null?curUser.getDepartment().getId():null);
    		// The convert methods stamp the audit time with the current time, while
    		// replyWebsiteData and updateResult take it from the caller's object.
    		cstmt.setTimestamp(4, TimeUtil.now());
    		cstmt.setString(5, exchangeId);
    		
    		cstmt.addBatch();

        	cstmt.executeBatch();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
			} catch (SQLException e) {
			}
        	// A failed update returns null after the rollback. The finally block still closes the
        	// statement and the connection.
        	return null;
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
		
		return event;
	}

	/**
	 * Sends an event on to the processing step: it finds the "Chu_Li" step of the "kdum" workflow
	 * (both db_status 10) and picks a receiving department, then runs the flow through
	 * eventBusinessService. It returns null only when event or curUser is null.
	 */
	@Override
	public String sendEventTo12319(Event event,PmiUser curUser) throws Exception{
		if(event==null||curUser==null) return null;
		
		//设置下一环节为处理环节
		WorkTache nextTache = new WorkTache();
		StringBuffer tacheFrom = new StringBuffer();
		tacheFrom.append(" wf_t_work_tache tache ");
		tacheFrom.append(" left join wf_t_work_flow workflow");
		tacheFrom.append(" on tache.workflow_id = workflow.id");
		
		String tacheWhere = " where wt_code = ? and tache.db_status=10 and workflow.db_status = 10 and workflow.markid = ?";
		
		// The step id is used directly, so this lookup must find exactly one active step.
		Object tacheObj = findBySQLUnique(" tache.id", tacheFrom.toString(), tacheWhere,
				new Object[]{"Chu_Li","kdum"});
		nextTache.setId(tacheObj.toString());
		
		//设置下一环节接件部门为12319
		PmiDepartment recDept = null;
		// The first matching department is used. When none match, recDept stays null and the flow
		// is sent without a receiving department.
		List<Object> deptObj = findBySQLAll( " id", " pmi_t_department", " where department_type_id = 4 and db_status = 10", null);
		if(deptObj!=null&&deptObj.size()>0){
			recDept = new PmiDepartment();
			recDept.setId(deptObj.get(0).toString());
		}
		
		String handidea = "政民互动自动转为案件并转发至12319！";
		// The event's db_status is set to 1 before the flow is processed. The current step comes
		// from the event's own cworktache.
		event.setDb_status(1);
		//调用案件对接的工作流进行流转
		EventAcceptFlow flow = new EventAcceptFlow();
		flow.setEvent(event);
		flow.setCworkFlow(event.getCworktache());
		flow.setNextflow(nextTache);
		flow.setReceive_department(recDept);
		flow.setHandlidea(handidea);
		return eventBusinessService.processEvent(flow, curUser);
	}

	/**
	 * Follows the same check, save, update and close sequence as convertToEvent. Here the saved
	 * complaint's id goes into complaint_id, and the audit user is the form's create_man instead
	 * of a passed user.
	 */
	@Override
	public ComplaintForm convertToComplaint(String exchangeId,
			ComplaintForm complaint) {
		if(StringUtils.isInvalid(exchangeId)||complaint==null) return null;
		
		Object obj = findBySQLUnique(" id", " evt_t_exchange_website_data", " where id=? and status!=?",
				new Object[]{exchangeId, Integer.valueOf(1)});
		
		if(obj!=null) //已被其他用户转为案件
			return null;
		
		complaint.setExchangeid(exchangeId);
		complaintService.saveComplaintForm(complaint);
		
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;       
        try{
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set status=3,complaint_id=?," +
        			"auditUser_id=?,auditDept_id=?,auditTime=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setString(1, complaint.getId());
    		// create_man must be set on the complaint, because its id is read without a null
    		// check.
    		cstmt.setString(2, complaint.getCreate_man().getId());
    		cstmt.setString(3, complaint.getCreate_man().getDepartment()!=null?complaint.getCreate_man().getDepartment().getId():null);
    		cstmt.setTimestamp(4, TimeUtil.now());
    		cstmt.setString(5, exchangeId);
    		
    		cstmt.addBatch();

        	cstmt.executeBatch();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
			} catch (SQLException e) {
			}
        	return null;
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
		
		return complaint;
	}

	/**
	 * Same sequence as convertToComplaint, but the saved form's id goes into intserv_id. The
	 * form's create_man must be non-null, since it supplies the audit user and department.
	 */
	@Override
	public IntservForm convertToIntserv(String exchangeId, IntservForm intserv) {
		if(StringUtils.isInvalid(exchangeId)||intserv==null) return null;
		
		Object obj = findBySQLUnique(" id", " evt_t_exchange_website_data", " where id=? and status!=?",
				new Object[]{exchangeId, Integer.valueOf(1)});
		
		if(obj!=null) //已被其他用户转为案件
			return null;
		
		intserv.setExchangeid(exchangeId);
		intservService.saveIntservForm(intserv);
		
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;       
        try{
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set status=3,intserv_id=?," +
        			"auditUser_id=?,auditDept_id=?,auditTime=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setString(1, intserv.getId());
    		cstmt.setString(2, intserv.getCreate_man().getId());
    		cstmt.setString(3, intserv.getCreate_man().getDepartment()!=null?intserv.getCreate_man().getDepartment().getId():null);
    		cstmt.setTimestamp(4, TimeUtil.now());
    		cstmt.setString(5, exchangeId);
    		
    		cstmt.addBatch();

        	cstmt.executeBatch();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
			} catch (SQLException e) {
			}
        	return null;
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
		
		return intserv;
	}

	/**
	 * The page and page size go into vo before the query, and vo is passed to findBySQLPage along
	 * with the filters. The list is set only when rows come back, so an empty result leaves vo's
	 * list as PageVO created it.
	 */
	@Override
	public PageVO<ExchangeWebsiteData> findByPage(ExchangeWebsiteData info,
			PmiUser curUser, int page, int pageSize) {
		PageVO<ExchangeWebsiteData> vo = new PageVO<ExchangeWebsiteData>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// Placeholders are appended in the same order as their values go into parameList, which
		// keeps each ? matched to its value.
		formatQueryWhere(info, where, parameList, curUser);
		
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where.toString(), " ORDER BY website.create_time DESC",
				parameList.toArray(), vo);
		if(list!=null&&list.size()>0){
			List<ExchangeWebsiteData> dataList = new ArrayList<ExchangeWebsiteData>();
			for(Object[] objs : list){
				dataList.add(objArrayToEntity(objs));
			}
			vo.setList(dataList);
		}
		
		return vo;
	}
	
	/**
	 * Builds AND conditions and their values in matching order. Text filters apply only when
	 * isInvalid is false for them. curUser is read only when questionType is "08".
	 */
	private void formatQueryWhere(ExchangeWebsiteData info,StringBuffer where,List<Object> parameList, PmiUser curUser){
		//不查询已关闭的数据
		where.append(" AND website.status != 2");
		
		// Even with no info, rows with status 2 stay excluded.
		if(info==null) return;

		if(!StringUtils.isInvalid(info.getType())){
			where.append(" AND type = ?");
			parameList.add(info.getType());
		}
		
		if(!StringUtils.isInvalid(info.getName())){
			where.append(" AND name = ?");
			parameList.add(info.getName());
		}
		
		if(!StringUtils.isInvalid(info.getQuestionType())){
			where.append(" AND questionType = ?");
			parameList.add(info.getQuestionType());
			
			// For "08", the zone comes from the current user's district and info's own zone is
			// ignored. If the district lookup finds nothing usable, no zone condition is added.
			if(info.getQuestionType().equals("08")){
				String districtName = (String)findBySQLUnique(" d.name", " pmi_t_user u left join geo_t_district d on d.id=u.district_id",
						" where u.id =?", new String[]{ curUser.getId()});
				if(!StringUtils.isInvalid(districtName)){
					StringBuilder zone = new StringBuilder("");
					String districtStr = "越秀区,荔湾区,海珠区,天河区,白云区,黄埔区,番禺区,花都区,增城市,从化市,南沙区,萝岗区";
					//每个区名3个字加逗号，按位置换算为两位区号
					int index = districtStr.indexOf(districtName);
					// Each district name is three characters plus a comma, so a name starts at a
					// multiple of 4. Offset 0 gives 0/4+1 = 1, written as "01", and offset 44
					// gives 12, written as "12". A name not in the list makes indexOf return -1,
					// and then no zone condition is added.
					index = index / 4 + 1;
					
					// Indexes below 10 get a leading zero, so 5 becomes "05" and 11 stays "11". A
					// name not in the list gives -1/4+1 = 1, so "01" is built but then dropped by
					// the check below.
					if(index < 10){
						zone.append("0").append(index);
					} else {
						zone = zone.append(index);
					}
					
					if(districtStr.indexOf(districtName) >= 0){
						where.append(" AND zone = ?");
						parameList.add(zone.toString());
					}
				}
			} else if(!StringUtils.isInvalid(info.getZone())){
				where.append(" AND zone = ?");
				parameList.add(info.getZone());
			}
		} else if(!StringUtils.isInvalid(info.getZone())){
			where.append(" AND zone = ?");
			parameList.add(info.getZone());
		}
		
		if(!StringUtils.isInvalid(info.getTitle())){
			where.append(" AND website.title like ?");
			parameList.add("%" + info.getTitle() + "%");
		}
				
		// A status of 0 or less adds no filter. 10 matches rows with status 1, 3 or 6, 3 matches 3
		// or 5, and any other positive value matches itself exactly.
		if(info.getStatus()>0){
			if(info.getStatus()==10){
				where.append(" AND (website.status = ? OR website.status = ? OR website.status = ?)");
				parameList.add(Integer.valueOf(1));
				parameList.add(Integer.valueOf(3));
				parameList.add(Integer.valueOf(6));
			} else if(info.getStatus()==3){
				where.append(" AND (website.status = ? OR website.status = ?)");
				parameList.add(Integer.valueOf(3));
				parameList.add(Integer.valueOf(5));
			} else {
				where.append(" AND website.status = ?");
				parameList.add(Integer.valueOf(info.getStatus()));
			}
		}
	}
	
	/**
	 * Reads the columns by the position getColumns gives them. Null text columns become empty
	 * strings. The id, status and create_time are read without null checks, so those columns must
	 * be set.
	 */
	private ExchangeWebsiteData objArrayToEntity(Object[] obj){
		ExchangeWebsiteData data = new ExchangeWebsiteData();
		data.setId(obj[0].toString());
		data.setApprovalNo(obj[1]!=null?obj[1].toString():"");
		data.setType(obj[2]!=null?obj[2].toString():"");
		data.setName(obj[3]!=null?obj[3].toString():"");
		data.setPhone(obj[4]!=null?obj[4].toString():"");
		data.setCellPhone(obj[5]!=null?obj[5].toString():"");
		data.setEmail(obj[6]!=null?obj[6].toString():"");
		data.setQuestionType(obj[7]!=null?obj[7].toString():"");
		data.setTitle(obj[8]!=null?obj[8].toString():"");
		data.setContent(obj[9]!=null?obj[9].toString():"");
		data.setAdviceType(obj[10]!=null?obj[10].toString():"");
		data.setZone(obj[11]!=null?obj[11].toString():"");
		data.setResult(obj[12]!=null?obj[12].toString():"");
		data.setStatus(Integer.parseInt(obj[13].toString()));
		// The to_char format 'YYYY-MM-DD HH24:MI:SS' produces exactly the text that
		// Timestamp.valueOf accepts, for example "2020-01-02 03:04:05".
		data.setAuditTime(obj[14]!=null?Timestamp.valueOf(obj[14].toString()):null);
		// A user name and a department name are read only when the matching id is present. Because
		// of the left joins, a present id comes with its joined row.
		if(obj[15]!=null){
			data.setAuditUser(new PmiUser());
			data.getAuditUser().setId(obj[15].toString());
			data.getAuditUser().setUser_name(obj[16].toString());
		}
		if(obj[17]!=null){
			data.setAuditDept(new PmiDepartment());
			data.getAuditDept().setId(obj[17].toString());
			data.getAuditDept().setDepartment_name(obj[18].toString());
		}
		if(obj[19]!=null){
			data.setEvent(new Event());
			data.getEvent().setId(obj[19]!=null?obj[19].toString():"");
			data.getEvent().setAccept_code(obj[20]!=null?obj[20].toString():"");
		}
		data.setCreate_time(Timestamp.valueOf(obj[21].toString()));
		if(obj[22]!=null){
			data.setIntserv(new IntservForm());
			data.getIntserv().setId(obj[22].toString());
		}
		if(obj[23]!=null){
			data.setComplaint(new ComplaintForm());
			data.getComplaint().setId(obj[23].toString());
		}
		
		return data;
	}

	/**
	 * Returns null for an invalid id or when no row matches. When the stored result is empty but
	 * an event is linked, the result is filled from that event's latest accept flow.
	 */
	@Override
	public ExchangeWebsiteData getWebsiteExchangeDataById(String id) {
		if(StringUtils.isInvalid(id)) return null;
		
		ExchangeWebsiteData webData = null;
		List<Object[]> objects = findBySQLAll(getColumns(), getFrom(), getWhere().append(" AND website.id = ?").toString(), "", new Object[]{id});
		if(objects!=null&&objects.size()>0){
			Object[] obj = objects.get(0);
			webData = objArrayToEntity(obj);
			
			if(StringUtils.isInvalid(webData.getResult())&&webData.getEvent()!=null&&!StringUtils.isInvalid(webData.getEvent().getId())){
				// The ordering sits inside the subquery because Oracle's ROWNUM is assigned before
				// an ORDER BY in the same query. Filtering ROWNUM = 1 outside keeps the most
				// recent handlidea by tache_start_time.
				String sql = " (SELECT handlidea FROM evt_t_event_accept_flow WHERE receive_department_id is not null and EVENT_ID = ? order by tache_start_time DESC)";
				List<Object> deptHandlidea = findBySQLAll(" handlidea", sql, " WHERE ROWNUM = 1", "", new Object[]{webData.getEvent().getId()});
				if(deptHandlidea!=null&&deptHandlidea.size()>0){
					webData.setResult(deptHandlidea.get(0)!=null?deptHandlidea.get(0).toString():"");
				}
			}
		}
		
		return webData;
	}

	@Override
	public boolean replyWebsiteData(ExchangeWebsiteData info) {
		if(info==null) return false;
		
		//首先检查数据状态是否被修改
		Object obj = findBySQLUnique(" id", " evt_t_exchange_website_data", " where id=? and status!=? and status!=?", new Object[]{
				info.getId(), Integer.valueOf(1), Integer.valueOf(6)});
		
		// Writing goes ahead only when the row's status is 1 or 6, or no row matches. Any other
		// status returns true with nothing written or sent.
		if(obj!=null) //已被其他用户反馈或关闭
			return true;
		
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;
        try{
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set status=?,result=?,auditTime=?,auditUser_id=?," +
        			"auditDept_id=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setInt(1, info.getStatus());
    		cstmt.setString(2, info.getResult());
    		// info must carry an audit user, because its id is read without a null check. A user
    		// without a department stores a null auditDept_id.
    		cstmt.setTimestamp(3, info.getAuditTime());
    		cstmt.setString(4, info.getAuditUser().getId());
    		cstmt.setString(5, info.getAuditUser().getDepartment()!=null?info.getAuditUser().getDepartment().getId():null);
    		cstmt.setString(6, info.getId());
    		
    		cstmt.addBatch();

        	cstmt.executeBatch();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
			} catch (SQLException e) {
			}
        	return false;
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
       
        // When the update succeeds and the new status is not 2, feedback is sent. Its boolean
        // result is ignored, and the method returns true either way.
        if(info.getStatus()!=2)
        	//交换已处理数据
        	feedBackWebsiteData(info.getId());
		
		return true;
	}
	
	/**
	 * Reloads the row rather than using the caller's object, so the XML carries the stored values
	 * and the joined audit user and department names.
	 */
	@Override
	public boolean feedBackWebsiteData(String exchangeId){
		if(StringUtils.isInvalid(exchangeId)) return false;
		
		ExchangeWebsiteData data = getWebsiteExchangeDataById(exchangeId);
		return sendMsgToWebsite(data);
	}
	
	//转义XML特殊字符
	private String escapeXml(Object value){
		// "&" is replaced first, so the ampersands in the "&lt;" and "&gt;" added afterwards are
		// not escaped again. A null value becomes the text "null" through String.valueOf.
		String text = String.valueOf(value);
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * Returns true when feedback is switched off, when the call returns no result, or when the
	 * result's retCode is "0". It returns false on any exception or on any other retCode.
	 */
	private boolean sendMsgToWebsite(ExchangeWebsiteData data){
		//整理XML
		StringBuffer xmlstr = new StringBuffer();
		xmlstr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xmlstr.append("<feedback>");
		xmlstr.append("<type>").append(escapeXml(data.getType())).append("</type>");
		xmlstr.append("<approvalNo>").append(escapeXml(data.getApprovalNo())).append("</approvalNo>"); //流水号
		// Only statuses 2, 3 and 4 produce an answerStatus element. For other statuses the element
		// is left out.
		if(data.getStatus() == 2){
			xmlstr.append("<answerStatus>N</answerStatus>");
		} else if(data.getStatus() == 3){
			xmlstr.append("<answerStatus>D</answerStatus>");
		} else if(data.getStatus() == 4){
			xmlstr.append("<answerStatus>P</answerStatus>");
		}
		xmlstr.append("<answerInfo>").append(escapeXml(data.getResult())).append("</answerInfo>");
		xmlstr.append("<auditTime>").append(TimeUtil.formatDateTime(data.getAuditTime())).append("</auditTime>");
		// auditUser must be set on data, since its name is read without a null check. A missing
		// auditDept is sent as an empty element.
		xmlstr.append("<auditUser>").append(escapeXml(data.getAuditUser().getUser_name())).append("</auditUser>");
		xmlstr.append("<auditDept>").append(escapeXml(data.getAuditDept()!=null?data.getAuditDept().getDepartment_name():"")).append("</auditDept>");
		xmlstr.append("</feedback>");
		
		//开始对接
		String openFeedback = SysConfigUtil.readPoperties("website.exchange.feedback.open");
		// A value of "0" skips the remote call, and the method still returns true.
		if(!openFeedback.equals("0")){	
			WSInvoker wsInvoker = new WSInvoker();
			String wsdl = SysConfigUtil.readPoperties("website.exchange.webservcie");
			ServiceResult serviceResult =null;
			try {
				//Base64编码返回数据
				Base64.Encoder encoder = Base64.getEncoder();
				// The whole XML document is encoded as UTF-8 bytes, then as Base64, and sent as
				// the single argument of feedBackQuestionInfo.
				String resultStrBase64 = encoder.encodeToString(xmlstr.toString().getBytes("UTF-8"));

				
				serviceResult = wsInvoker.invokeWS(wsdl, "SPXT_QuestionInfoHandleFeedBack_Service", "feedBackQuestionInfo",
						new Object[]{resultStrBase64});
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			// A null ServiceResult falls through to the final return true.
			if(serviceResult!=null){
				String result = serviceResult.getRetCode();
				if(result.equals("0")) //成功
					return true;
				else
					return false;
			}
		}
		
		return true;
	}

	/**
	 * Status 0 is accepted and only negative values are rejected. No status check or feedback
	 * happens here, unlike replyWebsiteData.
	 */
	@Override
	public boolean updateWebsiteDataStatus(String id, int status) {
		if(StringUtils.isInvalid(id)||status<0)
			return false;
		
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;       
        try{
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set status=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setInt(1, status);
    		cstmt.setString(2, id);
    		
    		cstmt.executeUpdate();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
				// The return inside the catch still runs the finally block, so the statement and
				// connection are closed on failure too.
				return false;
			} catch (SQLException e) {
				return false;
			}
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
		
		return true;
	}
	
	/**
	 * Updates the result and audit fields without changing the status, without checking the
	 * current status and without sending feedback. info's audit user must be set.
	 */
	@Override
	public boolean updateResult(ExchangeWebsiteData info){
		if(info==null) return false;
		
		Session session = getSession();
        Connection con = session.connection();
        PreparedStatement cstmt = null;
        try{
    		con.setAutoCommit(false); 

    		String sql = "update evt_t_exchange_website_data set result=?,auditTime=?,auditUser_id=?," +
        			"auditDept_id=? where id=?";
    		cstmt = con.prepareStatement(sql);
    		cstmt.setString(1, info.getResult());
    		cstmt.setTimestamp(2, info.getAuditTime());
    		cstmt.setString(3, info.getAuditUser().getId());
    		cstmt.setString(4, info.getAuditUser().getDepartment()!=null?info.getAuditUser().getDepartment().getId():null);
    		cstmt.setString(5, info.getId());
    		
    		cstmt.executeUpdate();

        	con.commit();
        }catch(Exception ex){
        	try {
				con.rollback();
				return false;
			} catch (SQLException e) {
				return false;
			}
        }
        finally
        {
        	try {
				if (cstmt != null) cstmt.close();
				if (con != null) con.close();
			} catch (SQLException e) {
				
			}
        }
		
		return true;
	}

}
