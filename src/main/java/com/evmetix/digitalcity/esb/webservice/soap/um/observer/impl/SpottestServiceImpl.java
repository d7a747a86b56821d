/*
 * Reads, creates and audits spot tests for observers through SQL run on the Hibernate session's
 * connection. The list and single-record queries read the same 22 columns from
 * V_OBS_SPOTTEST_INFO, and ObjectToVO maps each row by position, so the two column lists and the
 * mapping must keep the same order. Saving looks up observers from work-arrangement ids, then
 * writes one OBS_T_SPOTTEST row plus one OBS_T_SPOTTEST_IMP row per observer in a single
 * transaction. Auditing updates one OBS_T_SPOTTEST_IMP row on a separately opened session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.ISpottestService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.SpottestVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.ObserverSpotTest;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * UM - sprot test
 */
@Transactional(readOnly=true)
@Controller("spottestService")
public class SpottestServiceImpl extends ObsCommonServiceImpl implements
		ISpottestService {
	/**
	 * query spottest list
	 */
	@Override
	public VO<SpottestVO> findSpottestList(Date startDate, Date endDate, int page,
			int pageSize) {
		// The paging info travels in vo, which is also passed to findBySQLPage. If either date is
		// null or no rows come back, vo is returned without a list being set.
		VO<SpottestVO> vo = new VO<SpottestVO>(page, pageSize);
		if (startDate != null && endDate!=null) {
			// The "where 1=1" lets each later condition start with "and". Both date bounds are
			// inclusive.
			StringBuilder sqlBuilder = new StringBuilder("V_OBS_SPOTTEST_INFO where 1=1 ");
			List<Object> parameList = new ArrayList<Object>();
			sqlBuilder.append("and test_time >= ? ");
			parameList.add(startDate);
			sqlBuilder.append("and test_time <= ? ");
			parameList.add(endDate);
			
			// The date columns come back as 'yyyy-mm-dd hh24:mi:ss' text so that ObjectToVO can
			// parse them with TimeUtil.parseTime.
			List<Object[]> objects = findBySQLPage("imptestid,to_char(test_time,'yyyy-mm-dd hh24:mi:ss'),FAIL_TIME,sms_comtent,to_char(create_time,'yyyy-mm-dd hh24:mi:ss'),obsid,OBSNAME,streetID,streetname,code,class_starttime,class_endtime,PDAMOBILEID,st_context,issend,issubmit,VERIFYSTATE,to_char(EXAM_TIME,'yyyy-mm-dd hh24:mi:ss'),note,to_char(back_time,'yyyy-mm-dd hh24:mi:ss'),isonline,gps_signal", 
					sqlBuilder.toString(), "order by test_time desc", parameList.toArray(), vo);
			if (objects!=null && objects.size()>0) {
				List<SpottestVO> list = new ArrayList<SpottestVO>();
				SpottestVO testVo = null;
				for (Object[] o : objects) {
					testVo = ObjectToVO(o, null);
					list.add(testVo);
				}
				vo.setList(list);
				return vo;
			}
			
		}
		return vo;
	}
	
	/**
	 * Maps a 22-column row by index: o[0] is imptestid and o[21] is gps_signal, matching the
	 * select lists in both queries. Numeric columns are expected as BigDecimal, and annexes are
	 * attached only when non-null.
	 */
	private SpottestVO ObjectToVO(Object[] o, List<UMSystemAnnexe> annexes) {
		SpottestVO testVo = new SpottestVO();
		testVo.setId((String) o[0]);
		testVo.setSt_time(o[1]==null?null:TimeUtil.parseTime(String.valueOf(o[1])));
		testVo.setFail_time(SQLUtils.toInt((BigDecimal)o[2]));
		testVo.setSt_sms_context((String) o[3]);
		testVo.setCreate_time(o[4]==null?null:TimeUtil.parseTime(String.valueOf(o[4])));
		testVo.setObsId((String) o[5]);
		testVo.setObsName((String) o[6]);
		testVo.setStreetId((String) o[7]);
		testVo.setStreetName((String) o[8]);
		testVo.setGridCode((String) o[9]);
		// Joins class start and end with "--", for example "08:00" and "17:00" give
		// "08:00--17:00".
		testVo.setWorkTime(new StringBuilder(String.valueOf((String) o[10])).append("--").append((String) o[11]).toString());
		testVo.setPdamoblie((String) o[12]);
		testVo.setSt_context((String) o[13]);
		// Only a stored value of 1 counts as sent. Every other value maps to false.
		testVo.setIssend(SQLUtils.toInt((BigDecimal)o[14])==1);
		testVo.setIssubmit(SQLUtils.toInt((BigDecimal)o[15]));
		testVo.setVerifystate(SQLUtils.toInt((BigDecimal)o[16]));
		testVo.setExam_time(o[17]==null?null:TimeUtil.parseTime(String.valueOf(o[17])));
		testVo.setNote((String) o[18]);
		testVo.setBack_time(o[19]==null?null:TimeUtil.parseTime(String.valueOf(o[19])));
		testVo.setIsOnlie(SQLUtils.toInt((BigDecimal)o[20]));
		testVo.setGps_signal(SQLUtils.toInt((BigDecimal)o[21]));
		if (annexes != null)
			testVo.setAnnexes(annexes);
		return testVo;
	}

	/**
	 * query spottest by spotTest id
	 */
	@Override
	public SpottestVO findSpottById(String id) {
		SpottestVO vo = null;
		// An id that StringUtils rejects returns null without touching the database.
		if (!StringUtils.isInvalid(id)) {
			// Same column order as the list query, so the row can go through ObjectToVO.
			Object[] objects = (Object[]) findBySQLUnique("imptestid,to_char(test_time,'yyyy-mm-dd hh24:mi:ss'),FAIL_TIME,sms_comtent,to_char(create_time,'yyyy-mm-dd hh24:mi:ss'),obsid,OBSNAME,streetID,streetname,code,class_starttime,class_endtime,PDAMOBILEID,st_context,issend,issubmit,VERIFYSTATE,EXAM_TIME,note,to_char(back_time,'yyyy-mm-dd hh24:mi:ss'),isonline,gps_signal", "V_OBS_SPOTTEST_INFO where imptestid=?", 
					new Object[]{id});
			//get annexes info
			List<Object[]> annexesObject = findBySQLAll("ctua.ID,ctua.ANNEX_CONTEXT,ctua.FILENAME,ctua.FILETYPE,ctua.REALFILEPATH", "PMI_T_SPOTTEST_ANNEX ptsa left join OBS_T_SPOTTEST_IMP otsi on otsi.id = ptsa.SPOTTEST_ID left join COM_T_UM_ANNEXE ctua on ptsa.ANNEXE_ID = ctua.id where ptsa.SPOTTEST_ID = ?", null, 
					new Object[]{(String)objects[0]});
			List<UMSystemAnnexe> annexesList = new ArrayList<UMSystemAnnexe>();
			UMSystemAnnexe annexes = null;
			// Only the id, file name, type and real path are copied from each annex row.
			// ANNEX_CONTEXT (o[1]) is read but not set.
			for (Object[] o : annexesObject) {
				annexes = new UMSystemAnnexe();
				annexes.setId(String.valueOf(o[0]));
				annexes.setFilename(String.valueOf(o[2]));
				annexes.setFiletype(String.valueOf(o[3]));
				annexes.setRealFilePath(String.valueOf(o[4]));
				annexesList.add(annexes);
			}
			// The annex list is passed even when empty, so the VO always gets a list here.
			vo = ObjectToVO(objects, annexesList); 
		}
		return vo;
	}
	
	/**
	 * the user id, or null when there is no usable id
	 */
	private String userValue(PmiUser user) {
		String str = null;
		if (user!=null && !StringUtils.isInvalid(user.getId()))
			str = user.getId();
		return str;
	}

	@SuppressWarnings("resource")
	@Override
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public boolean saveSprotTest(ObserverSpotTest spotTest,String[] workArrid) {
		boolean b = false;
		// Returns false at once for a null test, a null array or an empty array.
		if (spotTest==null || workArrid==null || workArrid.length <=0 ) {
			return b;
		}
		Session session = getSession();
		Connection connection = session.connection();
		
		PreparedStatement ps = null;
		PreparedStatement spotPs = null;
		PreparedStatement impPs = null;
		ResultSet rs = null;
		try {
 			// Builds one "?" per valid id, for example ["w1", " w2 "] gives "(?,?," and idList
 			// ["w1","w2"], with the values trimmed.
 			StringBuilder sb = new StringBuilder("(");
 			List<String> idList = new ArrayList<String>();
			for (int i=0; i<workArrid.length;i++) {
				if (!StringUtils.isInvalid(workArrid[i])) {
					sb.append("?,");
					idList.add(workArrid[i].trim());
				}
			}
			// Drops the trailing comma, so the example becomes "(?,?)" after the closing
			// parenthesis.
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
			List<String> observerList = new ArrayList<String>();
			ps = connection.prepareStatement("select id,OBSERVER_ID from OBS_T_OBSERVER_WORK_ARRANGE where id in"+sb.toString());
			for (int i=0; i<idList.size(); i++) {
				ps.setString(i+1, idList.get(i));
			}
			rs = ps.executeQuery();
			// Each arrangement with a usable observer id is kept as "arrangeId|observerId", for
			// example "w1|o9". Arrangements without one are skipped.
			while (rs.next()) {
				if(!StringUtils.isInvalid(rs.getString(2)))
					observerList.add(new StringBuilder(String.valueOf(rs.getString(1))).append("|").append(rs.getString(2)).toString());
			}
			/**
			 * 关闭当前数据库连接资源
			 */
			rs.close();
			if (observerList.size()>0) {
				// Turning off auto-commit makes the parent insert and the batch of child inserts
				// commit together, or be undone together by the rollback in the catch block.
				connection.setAutoCommit(false);
				//save spottest
				String sprotid = UUID.randomUUID().toString();
				// ST_TIME is written into the SQL text from SQLUtils.timeToSql, so it takes no
				// placeholder. The two user ids therefore bind to parameters 5 and 6.
				String insert = new StringBuilder("insert into OBS_T_SPOTTEST(ID,CREATE_TIME,FAIL_TIME,ST_SMS_CONTEXT,ST_TIME,CREATE_MAN_ID,SENDMAN_ID)values(?,").
				append("TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'),?,?,").
				append(SQLUtils.timeToSql(TimeUtil.now())).append(",?,?)").toString();
				spotPs = connection.prepareStatement(insert);
				spotPs.setString(1, sprotid);
				// CREATE_TIME is bound as formatted text and converted by the TO_DATE in the
				// statement.
				spotPs.setString(2, TimeUtil.formatDateTime(TimeUtil.now()));
				spotPs.setString(3, String.valueOf(spotTest.getFail_time()));
				spotPs.setString(4, spotTest.getSt_sms_context());
				// userValue gives null for a missing user or an unusable id, so the column is set
				// to null.
				spotPs.setString(5, userValue(spotTest.getCreate_man()));
				spotPs.setString(6, userValue(spotTest.getSendman()));
				spotPs.executeUpdate();
				String[] arr;
				//save spottestimp
				impPs = connection.prepareStatement("insert into OBS_T_SPOTTEST_IMP(ID,SPOTTEST_ID,ST_OBJECT_ID,WORKARRANGE_ID,ISSEND,ISSUBMIT,VERIFYSTATE)values(?,?,?,?,'0','0','0')");
				for (String s : observerList) {
					// Splitting "w1|o9" gives arr[0] = "w1", the work arrangement, and arr[1] =
					// "o9", the observer. Each child row gets its own UUID and the shared parent
					// id.
					arr = s.split("\\|");
					impPs.setString(1, UUID.randomUUID().toString());
					impPs.setString(2, sprotid);
					impPs.setString(3, arr[1]);
					impPs.setString(4, arr[0]);
					impPs.addBatch();
				}
				impPs.executeBatch();
				connection.commit();
			}
			// Reached when no SQLException occurred, including the case where no observer was
			// found and nothing was inserted.
			b = true;
		} catch (SQLException e) {
			try {
				// Undoes any inserts made after auto-commit was switched off. Failures are only
				// logged, and the method returns false.
				connection.rollback();
			} catch (SQLException e1) {
				logger.error(e1.toString());
			}
			logger.error(e.toString());
		}finally{
			/**
			 * 释放数据库连接资源
			 */
			try{
				// Only the result set and statements are closed here. The connection belongs to
				// the current session and stays open.
				if(rs!=null) rs.close();
			}catch(SQLException e){logger.error(e.toString());}
			try{
				if(ps!=null) ps.close();
			}catch(SQLException e){logger.error(e.toString());}
			try{
				if(spotPs!=null) spotPs.close();
			}catch(SQLException e){logger.error(e.toString());}
			try{
				if(impPs!=null) impPs.close();
			}catch(SQLException e){logger.error(e.toString());}
		}
		return b;
	}

	@SuppressWarnings("resource")
	@Override
	public boolean audit(String id, String note,int ispass) {
		boolean b = false;
		if (!StringUtils.isInvalid(id)) {
			// A new session from the factory gives this update its own connection, separate from
			// the caller's session. That session is closed in the finally block.
			Session session = getSession().getSessionFactory().openSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection.prepareStatement("update OBS_T_SPOTTEST_IMP set verifystate=?,exam_time=?,note=? where id=?");
				// ispass is stored as the verify state unchanged, and exam_time is set to the
				// current time.
				ps.setInt(1,ispass);
				ps.setTimestamp(2, TimeUtil.now());
				ps.setString(3, note);
				ps.setString(4, id);
				ps.executeUpdate();
				b = true;
			} catch (SQLException e) {
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			}
			finally {
				/**
				 * 释放数据库连接资源
				 */
				try{
					if(rs!=null) rs.close();
				}catch(SQLException e){logger.error(e.toString());}
				try{
					if(ps!=null) ps.close();
				}catch(SQLException e){logger.error(e.toString());}
				// Closing the session it opened here ends the connection borrowed at the start of
				// the method.
				if (session !=null)
					session.close();
			}
			
		}
		return b;
	}
	
}
