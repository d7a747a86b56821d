/*
 * Serves paged searches and create, update and delete for notice messages in OBS_T_NOTICE_MESSAGE,
 * where prv_type separates file notices (1), conferences (2) and bulletins (3). It also maintains
 * each notice's link tables for attachments, companies and observers, and the attachment rows in
 * COM_T_UM_ANNEXE. The paged finders build a WHERE clause with ? placeholders and a parameter list
 * in the same order. They hand both to the inherited findBySQLPage together with a VO holding page
 * and size, then map the raw Object[] rows into view objects. The writers take the JDBC connection
 * from the Hibernate session, switch off auto-commit, queue every statement in one batch, and
 * commit or roll back as a unit. Ids concatenated into SQL text go through escapeSql first. The
 * public save and update entry points set the type where needed and delegate to the shared private
 * save and update.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsMessageService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Bulletin;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.Conference;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.FileNotice;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObserverVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverCompany;
import com.evmetix.kdum2.server.entities.observer.ObserverNoticeMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import java.sql.Blob;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 信息管理
 */
@Transactional(readOnly=true)
@Controller("ObsMessageService")
public class ObsMessageServiceImpl   extends ObsCommonServiceImpl implements IObsMessageService {

	/*
	 * (non-Javadoc)
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsMessageService#findBulletinByPage(com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean, int, int)
	 */
	@Override
	public VO<Bulletin> findBulletinByPage(NoticeMsgBean bean, int page,
			int pageSize) {
		// The VO carries page and pageSize into findBySQLPage as its last argument; when the query
		// yields null, the VO is returned with no list set.
		VO<Bulletin> vo = new VO<Bulletin>(page,pageSize);
		StringBuffer sqlBuffer = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		// " 1=1 " lets every optional filter begin with " and ". Type 3 marks bulletins, the same
		// value saveBulletin writes.
		sqlBuffer.append(" 1=1 ");
		sqlBuffer.append(" and prv_type = 3");
		if(bean!=null){
			if(!StringUtils.isInvalid(bean.getTitleName())){
				// Placeholders are positional, so the order of appends here must match the order
				// of parameList.add calls.
				sqlBuffer.append(" and titlename like ?");
				// The title is matched as a substring: a title of "fire" becomes the parameter
				// "%fire%".
				parameList.add("%"+bean.getTitleName()+"%");
			}
			// time1 and time2 are inclusive bounds, and either may be null to leave that side of
			// the range open.
			if(bean.getTime1()!=null){
				sqlBuffer.append(" and notice_time >= ?");
				parameList.add(bean.getTime1());
			}
			if(bean.getTime2()!=null){
				sqlBuffer.append(" and notice_time <= ?");
				parameList.add(bean.getTime2());
			}
		}
		// "OBS_T_NOTICE_MESSAGE WHERE" has no trailing space, and the leading space of " 1=1 "
		// keeps the SQL valid. to_char returns the time as text, so the (String) cast on o[2]
		// below works.
		List<Object[]> objects = this.findBySQLPage("ID,TITLENAME,to_char(NOTICE_TIME,'yyyy-mm-dd hh24:mi:ss')",
				"OBS_T_NOTICE_MESSAGE WHERE"+sqlBuffer.toString()," order by NOTICE_TIME desc",parameList.toArray(),vo);
		
		if(objects!=null){
			List<Bulletin> aList = new ArrayList<Bulletin>();
			for(Object[] o:objects){
				// Row columns map by position: o[0] is the id, o[1] the title and o[2] the
				// formatted notice time.
				aList.add(new Bulletin((String)o[0],(String)o[1],(String)o[2]));
			}
			vo.setList(aList);
			return vo;
		}
		return vo;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsMessageService#findConferenceByPage(com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean, int, int)
	 */
	@Override
	public VO<Conference> findConferenceByPage(NoticeMsgBean bean, int page,
			int pageSize) {
		VO<Conference> vo = new VO<Conference>(page,pageSize);
		StringBuffer sqlBuffer = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		sqlBuffer.append(" 1=1 ");
		// Type 2 marks conferences, the value saveConference sets before saving.
		sqlBuffer.append(" and prv_type = 2");
		if(bean!=null){
			if(!StringUtils.isInvalid(bean.getTitleName())){
				sqlBuffer.append(" and titlename like ?");
				parameList.add("%"+bean.getTitleName()+"%");
			}
			if(bean.getTime1()!=null){
				sqlBuffer.append(" and notice_time >= ?");
				parameList.add(bean.getTime1());
			}
			if(bean.getTime2()!=null){
				sqlBuffer.append(" and notice_time <= ?");
				parameList.add(bean.getTime2());
			}
		}
		
		List<Conference> cList = new ArrayList<Conference>();
		// Five columns are selected. PRV_TIME and NOTICE_TIME are both formatted as text, so o[3]
		// and o[4] can be cast to String.
		List<Object[]> objects = this.findBySQLPage("ID,TITLENAME,PRV_ADDRESS,to_char(PRV_TIME,'yyyy-mm-dd hh24:mi:ss'),to_char(NOTICE_TIME,'yyyy-mm-dd hh24:mi:ss')",
				"OBS_T_NOTICE_MESSAGE WHERE "+sqlBuffer.toString()," order by notice_time desc",parameList.toArray(),vo);
		// An empty page also leaves the VO without a list, the same as a null result.
		if(objects!=null &&objects.size()>0){
			Conference c = null;
			for(Object[] o :objects){
				c = new Conference((String)o[0],(String)o[1],(String)o[2],(String)o[3],(String)o[4]);
				// Each conference on the page runs one more query for its receivers, so a page of
				// 10 rows issues 10 extra queries.
				c.setObservers(findReceiveMan((String)o[0]));
				cList.add(c);
			}
			vo.setList(cList);
			return vo;
		}
		return vo;
	}
	/**
	 * 查找接收人
	 * @param id
	 * @return
	 */
	private List<String> findReceiveMan(String id){
		// Returns the realname values that V_CONFERENCE_OBSERVER holds for this notice id; they
		// become the conference's observer list.
		return this.findBySQLAll("realname","V_CONFERENCE_OBSERVER where notice_id=?", null,
				new Object[]{id});
	}

	/*
	 * (non-Javadoc)
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsMessageService#findFileNoticeByPage(com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.NoticeMsgBean, int, int)
	 */
	@Override
	public VO<FileNotice> findFileNoticeByPage(NoticeMsgBean bean, int page,
			int pageSize) {
		VO<FileNotice> vo = new VO<FileNotice>(page,pageSize);
		StringBuffer sqlBuffer = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		sqlBuffer.append(" 1=1 ");
		// Type 1 marks file notices, the value saveFileNOtice sets before saving.
		sqlBuffer.append(" and prv_type = 1");
		if(bean!=null){
			if(!StringUtils.isInvalid(bean.getTitleName())){
				sqlBuffer.append(" and TITLENAME like ?");
				parameList.add("%"+bean.getTitleName()+"%");
			}
			if(bean.getTime1()!=null){
				sqlBuffer.append(" and NOTICE_TIME >= ?");
				parameList.add(bean.getTime1());
			}
			if(bean.getTime2()!=null){
				sqlBuffer.append(" and NOTICE_TIME <= ?");
				parameList.add(bean.getTime2());
			}
		}
		// Column layout and mapping are the same as for bulletins: id, title and formatted notice
		// time.
		List<Object[]> objects = this.findBySQLPage("ID,TITLENAME,to_char(NOTICE_TIME,'yyyy-mm-dd hh24:mi:ss')",
				"OBS_T_NOTICE_MESSAGE WHERE"+sqlBuffer.toString()," order by NOTICE_TIME desc",parameList.toArray(),vo);
		if(objects !=null&& objects.size()>0){
			List<FileNotice> nList = new ArrayList<FileNotice>();
			for(Object[] o :objects){
				nList.add(new FileNotice((String)o[0],(String)o[1],(String)o[2]));
			}
			vo.setList(nList);
			return vo;
		}
		
		return vo;
	}
	@Override
	public String saveAnnexe(UMSystemAnnexe annexe) {
		// id stays null, and null is returned, when filename, filetype or content is missing or
		// when an SQLException occurs.
		String id = null;
		if(annexe!=null&&!StringUtils.isInvalid(annexe.getFilename())&&
				!StringUtils.isInvalid(annexe.getFiletype())&&
				annexe.getAnnex_context()!=null){
			Session session = getSession();
			// Statements run on the session's own connection, which is not closed here; the
			// finally block closes only the statement and result set.
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				// The first insert stores the content bytes directly under a fresh UUID id, with
				// an upload time of TimeUtil.now().
				ps=connection.prepareStatement("insert into COM_T_UM_ANNEXE(ID," +
						"ANNEX_CONTEXT," +
						"FILENAME," +
						"FILETYPE," +
						"UPLOADTIME )values(?,?,?,?,?)");
				id = UUID.randomUUID().toString();
				ps.setString(1, id);
				ps.setBytes(2, annexe.getAnnex_context());
				ps.setString(3, annexe.getFilename());
				ps.setString(4, annexe.getFiletype());
				ps.setTimestamp(5, TimeUtil.now());
				ps.executeUpdate();
				// Auto-commit is switched off before the SELECT ... FOR UPDATE, so the row lock
				// holds until the commit that follows the update.
				connection.setAutoCommit(false);
				ps.close();
				ps = connection.prepareStatement("select ANNEX_CONTEXT from COM_T_UM_ANNEXE where id=? FOR Update ");
				ps.setString(1, id);
				rs = ps.executeQuery();
				Blob blob = null;
				if(rs.next()){
					blob = connection.createBlob();
				}

				ps.close();
				// The content is written again through a Blob created on the connection and set as
				// the update's parameter. The column therefore ends up written by both setBytes
				// and setBlob.
				ps = connection.prepareStatement("update COM_T_UM_ANNEXE set ANNEX_CONTEXT=? where ID=?");
				OutputStream out = blob.setBinaryStream(1);
				try {
					out.write(annexe.getAnnex_context());
				} catch (IOException e) {
					// An IOException while writing or closing the stream is only logged, so the
					// method can still go on to commit and return the id.
					logger.error("保存文件失败"+e.toString());
				}
				try {
					out.close();
				} catch (IOException e) {
					logger.error(e.toString());
				}
				ps.setBlob(1, blob);
				ps.setString(2, id);
				ps.executeUpdate();
				// This commit releases the row lock taken by FOR UPDATE.
				connection.commit();
				InputStream stream = blob.getBinaryStream();
				try {
					stream.read(annexe.getAnnex_context());
				} catch (IOException e) {
					logger.error("保存文件失败"+e.toString());
				}
				try {
					stream.close();
				} catch (IOException e) {
					logger.error(e.toString());
				}
				connection.commit();
				connection.setAutoCommit(false);
				connection.commit();
			} catch (SQLException e) {
				// Only an SQLException turns the result into null; IOExceptions inside the try are
				// logged and do not.
				id = null;
				logger.error(e.toString());
			}finally{
				try {
					if(rs!=null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if(ps!=null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}

		return id;
	}

	@Override
	public boolean delAnnexe(String[] ids) {
		// A null or empty ids array returns true without touching the database.
		boolean result = true;
		if(ids!=null&&ids.length>0){
			if(ids!=null&&ids.length!=0){
				Session session = getSession();
				Connection connection = session.connection();
				PreparedStatement cstmt = null;
				try {
					// All deletes go into one batch in one transaction, so a failure rolls every
					// one of them back and returns false.
					connection.setAutoCommit(false);
					cstmt = connection.prepareStatement("delete from com_t_um_annexe where id=?");
					for(String id:ids){
						// Blank ids are skipped; the others are trimmed before binding, so " x "
						// deletes the row with id "x".
						if(!StringUtils.isInvalid(id)){
							cstmt.setString(1, id.trim());
							cstmt.addBatch();
						}
					}
					cstmt.executeBatch();
					connection.commit();
				} catch (SQLException ex) {
					result = false;
					try {
						connection.rollback();
					} catch (SQLException e) {
						logger.error(e.toString());
					}
					logger.error(ex.toString());
				}finally{
					try {
						if(cstmt!=null)
							cstmt.close();
					} catch (SQLException ex) {
						logger.error(ex.toString());
					}
				}
			}else{
				result = false;
			}
		}
		return result;
	}

	@Override
	public boolean saveBulletin(String title,String context,Set<String> annexeIds) {
		boolean result = false;
		// A blank title or context returns false and saves nothing.
		if(!StringUtils.isInvalid(title)&&!StringUtils.isInvalid(context)){
			ObserverNoticeMessage message = new ObserverNoticeMessage();
			message.setTitlename(title);
			// String.getBytes() encodes with the platform default charset; getMessageById reads
			// the column back through getString and getBytes.
			message.setPrv_context(context.getBytes());
			message.setPrv_type(3);
			result = save(message, annexeIds, null, null);
		}
		return result;
	}
	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value){
		// Doubling each quote keeps a value inside its quoted SQL literal, so a'b becomes a''b;
		// null is returned as null.
		return value==null?null:value.replace("'", "''");
	}
	/**
	 * 保存
	 * */
	private boolean save(ObserverNoticeMessage message,Set<String> annexeIds,Set<String> obcompanyIds,Set<String> observerIds){
		// result becomes true only after executeBatch and commit both succeed; any Exception
		// leaves it false.
		boolean result = false;
		Session session = getSession();
		Connection connection=session.connection();
		Statement ps = null;
		ResultSet rs = null;
		try {
			connection.setAutoCommit(false);
			// One UUID serves as the notice id for the message row and for every link row queued
			// in the same batch.
			String id = UUID.randomUUID().toString();
			ps = connection.createStatement();
			// Values are built as SQL literals with the SQLUtils helpers. NOTICE_TIME is set to
			// now, SIGN_STATE starts at '0', and PRV_TYPE is written as a quoted string.
			String insert = "insert into OBS_T_NOTICE_MESSAGE(ID, NOTICE_ISSUER,NOTICE_TIME,PRV_ADDRESS,PRV_CONTEXT,PRV_SUMMARY,PRV_TIME,PRV_TYPE,SIGN_STATE,SMSCONTEXT,TITLENAME)" +
						"values('"+id+"',"+SQLUtils.strToSQL(message.getNotice_issuer())+","+SQLUtils.timeToSql(TimeUtil.now())+","+
						SQLUtils.strToSQL(message.getPrv_address())+","+SQLUtils.byteToSql(message.getPrv_context())+","+SQLUtils.byteToSql(message.getPrv_summary())+","+SQLUtils.timeToSql(message.getPrv_time())+",'"+
						message.getPrv_type()+"','0',"+
						SQLUtils.strToSQL(message.getSmscontext())+","+
						SQLUtils.strToSQL(message.getTitlename())+")";
			// The message insert is queued first, so the link rows that reference its id come
			// after it in the batch.
			ps.addBatch(insert);
			if(annexeIds!=null && annexeIds.size()>0){
				for(String s:annexeIds){
					// Blank attachment ids are skipped; the rest are trimmed and escaped before
					// being quoted.
					if(!StringUtils.isInvalid(s)){
						insert = "insert into obs_t_notice_annex(notice_id,annexe_id)values('"+id+"','"+escapeSql(s.trim())+"')";
						ps.addBatch(insert);
					}
				}
			}
			// Bulletins pass null for companies and observers, so nothing is queued for those
			// tables.
			if(obcompanyIds!=null&&obcompanyIds.size()>0){
				for(String s:obcompanyIds){
					if(!StringUtils.isInvalid(s)){
						insert = "insert into OBS_T_NOTICE_COMPANY(notice_id,company_id)values('"+id+"','"+escapeSql(s.trim())+"')";
						ps.addBatch(insert);
					}
				}
			}
			if(observerIds!=null&&observerIds.size()>0){
				for(String s:observerIds){
					if(!StringUtils.isInvalid(s)){
						insert = "insert into OBS_T_NOTICE_OBSERVER(notice_id,OBSERVER_ID)values('"+id+"','"+escapeSql(s.trim())+"')";
						ps.addBatch(insert);
					}
				}
			}
			// The whole batch runs with one commit. On any Exception the rollback discards the
			// message row and all its links together.
			ps.executeBatch();
			connection.commit();
			result = true;
		}catch (Exception e) {
			logger.error(e.toString());
			try {
				connection.rollback();
			} catch (SQLException e1) {
				logger.error(e1.toString());
			}
		}finally{
			try {
				if(rs!=null)
					rs.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
			try {
				if(ps!=null)
					ps.close();
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}
		return result;
	}
	/**
	 * 修改
	 * */
	private boolean update(ObserverNoticeMessage message,Set<String> annexeIds,Set<String> obcompanyIds,Set<String> observerIds){
		boolean result = false;
		// A message without an id returns false and runs no SQL.
		if(!StringUtils.isInvalid(message.getId())){
			Session session = getSession();
			Connection connection=session.connection();
			Statement ps = null;
			ResultSet rs = null;
			try {
				String update = null,insert=null,delete=null;
				// The id is escaped once and then reused in every statement of the batch.
				String id = escapeSql(message.getId());
				connection.setAutoCommit(false);
				ps = connection.createStatement();

				// Every listed column is overwritten from the message object, so fields the caller
				// left unset are written from their null or default values. PRV_TYPE and
				// NOTICE_TIME are not touched.
				update = "update OBS_T_NOTICE_MESSAGE set MODIFY_TIME="+SQLUtils.timeToSql(TimeUtil.now())+", NOTICE_ISSUER="+SQLUtils.strToSQL(message.getNotice_issuer())+
						",PRV_ADDRESS="+SQLUtils.strToSQL(message.getPrv_address())+
						",PRV_CONTEXT="+SQLUtils.byteToSql(message.getPrv_context())+
						",PRV_SUMMARY="+SQLUtils.byteToSql(message.getPrv_summary())+
						",PRV_TIME="+SQLUtils.timeToSql(message.getPrv_time())+
						",SIGN_STATE='"+message.getSign_state()+
						"',SMSCONTEXT="+SQLUtils.strToSQL(message.getSmscontext())+
						",TITLENAME="+SQLUtils.strToSQL(message.getTitlename())+
						" where id='"+id+"'";
				ps.addBatch(update);
				//删除原来的附件
				delete = "delete obs_t_notice_annex where notice_id='"+id+"'";
				ps.addBatch(delete);
				if(annexeIds!=null && annexeIds.size()>0){
					for(String s:annexeIds){
						if(!StringUtils.isInvalid(s)){
							// Unlike save, ids are escaped here but not trimmed.
							insert = "insert into obs_t_notice_annex(notice_id,annexe_id)values('"+id+"','"+escapeSql(s)+"')";
							ps.addBatch(insert);
						}
					}
				}
				//删除原来的关联企业
				delete = "delete OBS_T_NOTICE_COMPANY where notice_id='"+id+"'";
				ps.addBatch(delete);
				if(obcompanyIds!=null&&obcompanyIds.size()>0){
					for(String s:obcompanyIds){
						if(!StringUtils.isInvalid(s)){
							insert = "insert into OBS_T_NOTICE_COMPANY(notice_id,company_id)values('"+id+"','"+escapeSql(s)+"')";
							ps.addBatch(insert);
						}
					}
				}
				//删除原来的接收人
				delete = "delete OBS_T_NOTICE_OBSERVER where notice_id='"+id+"'";
				ps.addBatch(delete);
				if(observerIds!=null&&observerIds.size()>0){
					for(String s:observerIds){
						if(!StringUtils.isInvalid(s)){
							insert = "insert into OBS_T_NOTICE_OBSERVER(notice_id,OBSERVER_ID)values('"+id+"','"+escapeSql(s)+"')";
							ps.addBatch(insert);
						}
					}
				}
				// The update, the three deletes and all re-inserts commit together or roll back
				// together.
				ps.executeBatch();
				connection.commit();
				result = true;
			}catch (Exception e) {
				logger.error(e.toString());
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
			}finally{
				try {
					if(rs!=null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if(ps!=null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}

		}
		return result;
	}

	@Override
	public boolean updateBulletin(String id, String title,String context,
			Set<String> annexeIds) {
		boolean result = false;
		// id, title and context must all be non-blank, otherwise false is returned.
		if(!StringUtils.isInvalid(id)&&
				!StringUtils.isInvalid(title)&&
				!StringUtils.isInvalid(context)){
			ObserverNoticeMessage message = new ObserverNoticeMessage();
			message.setId(id);
			message.setTitlename(title);
			message.setPrv_context(context.getBytes());
			// The message carries only id, title and context, so update rewrites the other columns
			// from an otherwise empty object. The null company and observer sets remove those
			// links.
			result = update(message, annexeIds, null, null);
		}
		return result;
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS) 
	public boolean saveConference(ObserverNoticeMessage message,
			Set<String> obcompanyIds, Set<String> observerIds) {
		// The type is set on the caller's object before saving, and no attachments are linked to a
		// conference.
		message.setPrv_type(2);
		return save(message,null,obcompanyIds,observerIds);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS) 
	public boolean updateConference(ObserverNoticeMessage message,
			Set<String> obcompanyIds, Set<String> observerIds) {
		// Null attachments are passed, so update removes any attachment links this notice had.
		return update(message,null,obcompanyIds,observerIds);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS) 
	public boolean saveFileNOtice(ObserverNoticeMessage message,
			Set<String> annexeIds, Set<String> obcompanyIds,
			Set<String> observerIds) {
		// Type 1 is set on the caller's object; file notices may link attachments, companies and
		// observers.
		message.setPrv_type(1);
		return save(message,annexeIds,obcompanyIds,observerIds);
	}
	@Override
	@Transactional(propagation=Propagation.SUPPORTS) 
	public boolean updateFileNOtice(ObserverNoticeMessage message,
			Set<String> annexeIds, Set<String> obcompanyIds,
			Set<String> observerIds) {
		// Whichever of the three sets is null or empty ends up with its links cleared by update.
		return update(message,annexeIds,obcompanyIds,observerIds);
	}

	@Override
	public ObserverNoticeMessage getMessageById(String id) {
		ObserverNoticeMessage message = null;
		// A blank id, a missing row or an SQLException leaves the result null, or partly filled if
		// the failure comes after the first query.
		if(!StringUtils.isInvalid(id)){
			Session session = getSession();
			Connection con = session.connection();
			Statement psmt = null;
			ResultSet rs =null,rs2=null,rs3=null;
			try {
				con.setAutoCommit(false);
				// UTL_RAW.CAST_TO_VARCHAR2 turns the raw content and summary into text in the
				// query, so they can be read with getString and turned back into bytes.
				String sql="select ID,MODIFY_TIME,NOTICE_ISSUER,NOTICE_TIME,PRV_ADDRESS,UTL_RAW.CAST_TO_VARCHAR2(PRV_CONTEXT),"+
						"UTL_RAW.CAST_TO_VARCHAR2(PRV_SUMMARY),PRV_TIME,PRV_TYPE,SIGN_STATE,SMSCONTEXT,TITLENAME "+
						"from OBS_T_NOTICE_MESSAGE where id='"+escapeSql(id)+"'";
				psmt = con.createStatement();
				// One Statement runs all four queries. Re-executing a Statement closes its
				// previous ResultSet, so each result is read fully before the next query runs.
				rs=psmt.executeQuery(sql);
				con.commit();
				if(rs.next()){
					message=new ObserverNoticeMessage();
					message.setId(rs.getString(1));
					message.setModify_time(rs.getTimestamp(2));
					message.setNotice_issuer(rs.getString(3));
					message.setNotice_time(rs.getTimestamp(4));
					message.setPrv_address(rs.getString(5));
					String str = rs.getString(6);
					message.setPrv_context(str!=null?str.getBytes():null);
					str = rs.getString(7);
					message.setPrv_summary(str!=null?str.getBytes():null);
					message.setPrv_time(rs.getTimestamp(8));
					message.setPrv_type(rs.getInt(9));
					message.setSign_state(rs.getInt(10));
					message.setSmscontext(rs.getString(11));
					message.setTitlename(rs.getString(12));
					// The left join starts from the link rows, so a link whose company row is
					// missing yields a company with null id and name.
					sql="select c.id,c.name from OBS_T_NOTICE_COMPANY n left join OBS_T_OBSERVER_COMPANY c on n.company_id=c.id where n.notice_id='"+escapeSql(id)+"'";
					rs2=psmt.executeQuery(sql);
					con.commit();
					ObserverCompany company = null;
					Set<ObserverCompany> comSet = new HashSet<ObserverCompany>();
					while(rs2.next()){
						company = new ObserverCompany();
						company.setId(rs2.getString(1));
						company.setName(rs2.getString(2));
						comSet.add(company);
					}
					// The company set is always assigned, even when it is empty.
					message.setCompany(comSet);

					sql="select a.id,a.filename from obs_t_notice_annex n left join  com_t_um_annexe a on n.annexe_id=a.id where n.notice_id='"+escapeSql(id)+"'";
					rs3=psmt.executeQuery(sql);
					con.commit();
					UMSystemAnnexe annexe = null;
					Set<UMSystemAnnexe> annexes = new HashSet<UMSystemAnnexe>();
					while (rs3.next()) {
						annexe = new UMSystemAnnexe();
						annexe.setId(rs3.getString(1));
						annexe.setFilename(rs3.getString(2));
						annexes.add(annexe);
						// The attachment set is only assigned once a row exists, so a notice with
						// no attachments keeps the message's default value.
						message.setAnnexes(annexes);
					}

					sql="select o.id,o.realname from OBS_T_NOTICE_OBSERVER n "+
							" left join OBS_T_OBSERVER o on n.OBSERVER_ID=o.id where n.notice_id='"+escapeSql(id)+"'";
					// The observer query reuses rs, which is the result set the finally block
					// closes.
					rs=psmt.executeQuery(sql);
					con.commit();
					Observer observer = null;
					Set<Observer> observers = new HashSet<Observer>();
					while (rs.next()) {
						observer = new Observer();
						observer.setId(rs.getString(1));
						observer.setRealname(rs.getString(2));
						observers.add(observer);
					}
					message.setObserveres(observers);
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}finally{
				try {
					if(rs!=null)
						rs.close();
					if(psmt!=null)
						psmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return message;
	}

	@Override
	public VO<ObserverVO> findObserverByPage(String companyId, String obname,
			String obcode,List<String> notInList,int page,int pageSize) {
		VO<ObserverVO> vo = new VO<ObserverVO>(page, pageSize);
		// Only rows with status of 1 or more are ever listed, whatever filters are added.
		StringBuilder sb = new StringBuilder(" where 1=1 and  status>=1 ");
		List<Object> params = new ArrayList<Object>();
		if(!StringUtils.isInvalid(companyId)){
			sb.append(" and COM_ID =?");
			params.add(companyId.trim());
		}
		if(!StringUtils.isInvalid(obname)){
			sb.append(" and REALNAME like ?");
			params.add("%"+obname.trim()+"%");
		}
		if(!StringUtils.isInvalid(obcode)){
			sb.append(" and CARD_NUM=?");
			params.add(obcode.trim());
		}
		if(notInList!=null && notInList.size()>0){
			// One placeholder is added per excluded id: for ["a","b"] the clause becomes " and id
			// not in(?,?)" once the trailing comma is removed.
			sb.append(" and id not in(");
			for(String s:notInList){
				sb.append("?,");
				params.add(s);
			}
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
		}
		// Column order fixes the indexes used below. DB_STATUS and SEX arrive as BigDecimal and
		// are converted with intValue.
		List<Object[]> objects= findBySQLPage("CARD_NUM,REALNAME,DB_STATUS,BITHPACE," +
				"SEX,COM_NAME,MOBILE,STREET_NAME,ID ","V_OBSERVER_LIST "+sb.toString()
				,"order by llast_modify desc",params.toArray(),vo);
		if(objects!=null && objects.size()>0){
			List<ObserverVO> list = new ArrayList<ObserverVO>();
			ObserverVO obVo = null;
			for(Object[] o:objects){
				obVo = new ObserverVO();
				obVo.setCardNum((String)o[0]);
				obVo.setRealName((String)o[1]);
				obVo.setDataStatus(((BigDecimal)o[2]).intValue());
				obVo.setBithpace((String)o[3]);
				obVo.setSex(((BigDecimal)o[4]).intValue());
				obVo.setComName((String)o[5]);
				obVo.setMobile((String)o[6]);
				obVo.setStreetName((String)o[7]);
				obVo.setId((String)o[8]);
				list.add(obVo);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	@Override
	public boolean delMessage(String[] ids) {
		boolean result = false;
		// A null or empty ids array returns false.
		if(ids!=null&&ids.length>0){
			Session session = getSession();
			Connection connection=session.connection();
			Statement ps = null;
			ResultSet rs = null;
			try {
				connection.setAutoCommit(false);
				ps = connection.createStatement();
				String delete= null;
				// For each id, the three link tables are cleared before the message row itself.
				// Two ids therefore queue eight deletes in one batch.
				for(String id:ids){
					delete = "delete OBS_T_NOTICE_OBSERVER where notice_id='"+escapeSql(id)+"'";
					ps.addBatch(delete);
					delete = "delete obs_t_notice_annex where notice_id='"+escapeSql(id)+"'";
					ps.addBatch(delete);
					delete = "delete OBS_T_NOTICE_COMPANY where notice_id='"+escapeSql(id)+"'";
					ps.addBatch(delete);
					delete = "delete OBS_T_NOTICE_MESSAGE where id='"+escapeSql(id)+"'";
					ps.addBatch(delete);
				}
				// All deletes commit together, and any Exception rolls every one of them back and
				// returns false.
				ps.executeBatch();
				connection.commit();
				result = true;
			}catch(Exception e){
				logger.error(e.toString());
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
			}finally{
				try {
					if(rs!=null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if(ps!=null)
						ps.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return result;
	}

	@Override
	public UMSystemAnnexe getAnnexeInfo(String id) {
		// The attachment is loaded through the inherited get, and its result is passed straight
		// back to the caller.
		UMSystemAnnexe annexe =  (UMSystemAnnexe)this.get(UMSystemAnnexe.class, id);
		return annexe;
	}
}
