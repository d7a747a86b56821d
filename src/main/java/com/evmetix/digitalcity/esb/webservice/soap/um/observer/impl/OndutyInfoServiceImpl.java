/*
 * Serves the observer on-duty screens and the observer message log. It lists the observers with a
 * work arrangement on a given date, each with that day's shifts and online and GPS counts. It
 * queues messages to observers and updates or pages through the message log. Messages go either
 * straight in with the given type or, for other types, as type 1 or 2 according to each observer's
 * isonline flag. The shared params field is written by connList and read back under the object's
 * lock in getObsMsgOnPage, so a SQL fragment is always paired with its own arguments.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IOndutyInfoService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.WorkInfoBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.ObsMsgLog;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyDetail;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyPageVo;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.OnDutyVO;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.Query;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 
* @ClassName: OndutyInfoServiceImpl 
* @Description: 巡查状态处理类
*
 */
@Controller("onDutyInfo")
@Transactional(readOnly = true)
public class OndutyInfoServiceImpl extends ObsCommonServiceImpl implements IOndutyInfoService {
	private final static Logger logger = LoggerFactory.getLogger(OndutyInfoServiceImpl.class);

	/**
	 * Bind values for the fragment most recently built by connList, in placeholder order; each
	 * connList call replaces the list, so it must be read before the next call.
	 */
	private List<Object> params = null;

	/**
	 * Builds the FROM/WHERE fragment over V_OBS_MSGLOG and refills params, one value per added
	 * placeholder; a filter is added only when its field is set, so an empty ObsMsgLog yields
	 * every row.
	 */
	private String connList(ObsMsgLog log) {
		this.params = new ArrayList<Object>();
		// WHERE 1=1 lets every optional filter below start with "and" whatever mix of filters is
		// present.
		StringBuffer sb = new StringBuffer(" V_OBS_MSGLOG WHERE 1=1 ");
		if (log.getType() != null) {
			sb.append(" and type = ?");
			params.add(log.getType());
		}
		if (log.getIs_received() != null) {
			sb.append(" and is_received = ?");
			params.add(log.getIs_received());
		}
		if (log.getIs_view() != null) {
			sb.append(" and is_view = ?");
			params.add(log.getIs_view());
		}
		// Dates are widened to whole days: a start and end on the same date cover from that day's
		// start through its end, as TimeUtil computes them.
		if (log.getStartTime() != null) {
			sb.append(" and create_time >=?");
			params.add(TimeUtil.getDayStart(log.getStartTime()));
		}
		if (log.getEndTime() != null) {
			sb.append(" and create_time <=?");
			params.add(TimeUtil.getDayEnd(log.getEndTime()));
		}
		if (log.getSend_status() != null) {
			sb.append(" and SEND_STATUS = ?");
			params.add(log.getSend_status());
		}
		// Name filters are substring matches, so "li" becomes the bind value "%li%".
		if (log.getCreate_man() != null && !StringUtils.isInvalid(log.getCreate_man().getUser_name())) {
			sb.append(" and user_name like ?");
			params.add(new StringBuilder("%").append(log.getCreate_man().getUser_name()).append("%").toString());
		}
		if (log.getObserver() != null && !StringUtils.isInvalid(log.getObserver().getRealname())) {
			sb.append(" and realname like ?");
			params.add(new StringBuilder("%").append(log.getObserver().getRealname()).append("%").toString());
		}
		return sb.toString();
	}

	/**
	 * Pages through observers with a non-deleted arrangement on workInfo's date, applies the
	 * optional filters, attaches each observer's shifts for that date and fills the online and GPS
	 * counts; without a date, or with no arranged observers, the page comes back with no list or
	 * counts set.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public OnDutyPageVo<OnDutyVO> findOndutyInfoList(WorkInfoBean workInfo, int page, int pageSize) {
		OnDutyPageVo<OnDutyVO> vo = new OnDutyPageVo<OnDutyVO>(page, pageSize);
		if (workInfo != null && workInfo.getDate() != null) {
			// Distinct ids of observers arranged on the date with db_status >= 0; they bound every
			// later query in this method.
			List<String> obList = findBySQLAll(" distinct observer_id", "OBS_T_OBSERVER_WORK_ARRANGE where prep_date=? and db_status>=?", null,
					new Object[] { workInfo.getDate(), 0 });
			StringBuilder obBuilder = new StringBuilder("V_OBSERVER_LIST where 1=1 and id in(");
			List<Object> obparams = new ArrayList<Object>();
			// The IN list needs at least one id; with none the placeholder list would be empty, so
			// the whole block is skipped.
			if (obList != null && obList.size() > 0) {
				for (String s : obList) {
					obBuilder.append("?,");
					obparams.add(s);
				}
				// Drops the last comma: three ids give "id in(?,?,?) ".
				obBuilder.deleteCharAt(obBuilder.length() - 1);
				obBuilder.append(") ");
				if (!StringUtils.isInvalid(workInfo.getName())) {
					obBuilder.append("and REALNAME like ? ");
					obparams.add(new StringBuilder("%").append(workInfo.getName().trim()).append("%").toString());
				}
				if (!StringUtils.isInvalid(workInfo.getCardNum())) {
					obBuilder.append("and card_num=? ");
					obparams.add(workInfo.getCardNum().trim());
				}
				if (!StringUtils.isInvalid(workInfo.getCompany())) {
					obBuilder.append("and companyid= ? ");
					obparams.add(workInfo.getCompany().trim());
				}
				if (!StringUtils.isInvalid(workInfo.getDistrict())) {
					obBuilder.append("and DISTRICT_ID =? ");
					obparams.add(workInfo.getDistrict().trim());
				}
				if (!StringUtils.isInvalid(workInfo.getStreet())) {
					obBuilder.append("and street_id =? ");
					obparams.add(workInfo.getStreet().trim());
				}
				if (!StringUtils.isInvalid(workInfo.getCommunity())) {
					obBuilder.append("and community_id =? ");
					obparams.add(workInfo.getCommunity().trim());
				}
				if (!StringUtils.isInvalid(workInfo.getPda_mobile())) {
					obBuilder.append("and num like ? ");
					obparams.add(new StringBuilder("%").append(workInfo.getPda_mobile().trim()).append("%").toString());
				}
				if (workInfo.getStatus() != null) {
					obBuilder.append("and ISONLINE =? ");
					obparams.add(workInfo.getStatus());
				}
				if (workInfo.getGps() != null) {
					obBuilder.append("and GPS_SIGNAL = ? ");
					obparams.add(workInfo.getGps());
				}
				// The numeric columns are cast to BigDecimal below, so the query must return them
				// that way; column order here fixes the obj[] indexes used in the loop.
				List<Object[]> objects = findBySQLPage(
						"id,REALNAME,ISONLINE,GPS_SIGNAL,PDAVERSION,num,"
								+ "street_name,district_name,community_name,street_code,district_code,community_code",
						obBuilder.toString(), "order by CREATE_TIME desc", obparams.toArray(), vo);
				if (objects != null && objects.size() > 0) {
					List<OnDutyVO> list = new ArrayList<OnDutyVO>();
					for (Object[] obj : objects) {
						OnDutyVO onDutyVO = new OnDutyVO();
						onDutyVO.setObId((String) obj[0]);
						onDutyVO.setObname((String) obj[1]);
						onDutyVO.setIsonline(((BigDecimal) obj[2]).intValue());
						onDutyVO.setGpssingle(((BigDecimal) obj[3]).intValue());
						onDutyVO.setPdaversion((String) obj[4]);
						onDutyVO.setPdamoblie((String) obj[5]);
						onDutyVO.setStreetName((String) obj[6]);
						onDutyVO.setDistrict_name((String) obj[7]);
						onDutyVO.setCommunity_name((String) obj[8]);
						onDutyVO.setStreet_code((String) obj[9]);
						onDutyVO.setDistrict_code((String) obj[10]);
						onDutyVO.setCommunity_code((String) obj[11]);
						// One extra query per row for the shift details, using the same date as
						// the outer filter.
						onDutyVO.setDetails(findDutyDetailByObId(onDutyVO.getObId(), workInfo.getDate()));
						list.add(onDutyVO);
					}
					vo.setList(list);
				}
				// With no status filter, the online count is the filtered set narrowed to
				// ISONLINE=1; when filtering on status 1 every filtered row is online, so the
				// plain count is used; for any other status online stays null and goes to
				// SQLUtils.toInt as null.
				BigDecimal online = null;
				if (workInfo.getStatus() == null) {
					online = BigDecimal.valueOf(((Number) findBySQLUnique("count(*)", new StringBuilder(obBuilder.toString()).append(" and ISONLINE=1").toString(),
							obparams.toArray())).longValue());
				} else if (workInfo.getStatus() == 1) {
					online = BigDecimal.valueOf(((Number) findBySQLUnique("count(*)", obBuilder.toString(), obparams.toArray())).longValue());
				}
				vo.setOnline(SQLUtils.toInt(online));
				// Same three-way choice as the online count, applied to GPS_SIGNAL.
				BigDecimal gps = null;
				if (workInfo.getGps() == null) {
					gps = BigDecimal.valueOf(((Number) findBySQLUnique("count(*)", new StringBuilder(obBuilder.toString()).append(" and GPS_SIGNAL=1").toString(),
							obparams.toArray())).longValue());
				} else if (workInfo.getGps() == 1) {
					gps = BigDecimal.valueOf(((Number) findBySQLUnique("count(*)", obBuilder.toString(), obparams.toArray())).longValue());
				}
				vo.setGps(SQLUtils.toInt(gps));
				// Copies the total kept in vo, which was passed to findBySQLPage above.
				vo.setTotal(vo.getTotalRow());
			}

		}
		return vo;
	}

	/**
	 * Returns the observer's non-deleted shifts for the date in serial order, or null when the id
	 * is blank, the date is null or no shift exists.
	 */
	private List<OnDutyDetail> findDutyDetailByObId(String id, Date prep_date) {
		List<OnDutyDetail> list = null;
		if (!StringUtils.isInvalid(id) && prep_date != null) {
			// Times are turned into text in SQL and parsed back by TimeUtil.parse into Date
			// values.
			List<Object[]> objects = findBySQLAll("id,grid_code,grid_name,"
					+ "to_char(star_time,'yyyy-mm-dd hh24:mi:ss'),to_char(end_time,'yyyy-mm-dd hh24:mi:ss'),shift_name",
					"V_OBS_WORK_ARRANGE where observer_id=? and prep_date=? and db_status>=0", "order by serial", new Object[] { id, prep_date });
			if (objects != null && objects.size() > 0) {
				list = new ArrayList<OnDutyDetail>();
				OnDutyDetail detail = null;
				for (Object[] o : objects) {
					detail = new OnDutyDetail();
					detail.setWkarrageID((String) o[0]);
					detail.setGridCode((String) o[1]);
					detail.setGridName((String) o[2]);
					detail.setWorkTimeStar(TimeUtil.parse((String) o[3]));
					detail.setWorkTimeEnd(TimeUtil.parse((String) o[4]));
					detail.setShiftName((String) o[5]);
					// Both ends are inclusive: for a shift from 08:00 to 12:00, a current time of
					// exactly 12:00 still marks it on duty.
					if (TimeUtil.now().getTime() >= detail.getWorkTimeStar().getTime() && TimeUtil.now().getTime() <= detail.getWorkTimeEnd().getTime()) {
						detail.setOnduty(true);
					}
					list.add(detail);
				}
				return list;
			}
		}
		return list;
	}

	/**
	 * Each id must be "pdaId|observerId"; returns false at once for no ids or blank content.
	 */
	@Override
	public boolean saveSendQFMsg(String[] ids, String content, int type) {
		boolean b = false;
		if (ids == null || ids.length <= 0 || StringUtils.isInvalid(content)) {
			return b;
		}
		// Types 1 and 2 are stored as given; any other type is split per observer, with online
		// observers getting type 1 and the rest type 2.
		if (type == 1 || type == 2) {
			b = sendMessage(ids, content, type);
		} else {
			List<String> business = new ArrayList<String>();
			List<String> sms = new ArrayList<String>();
			for (int i = 0; i < ids.length; i++) {
				if (StringUtils.isInvalid(ids[i]) || ids[i].indexOf("|") == -1) {
					continue;
				}
				// arr[1] is the observer id, the part after the first "|".
				String[] arr = ids[i].split("\\|");
				String obid = arr[1];
				if (isOline(obid)) {
					business.add(ids[i]);
				} else {
					sms.add(ids[i]);
				}
			}
			// The non-short-circuit | runs both inserts even if the first fails; the result is
			// true if either returned true, and an empty group returns false.
			b = sendMessage(business.toArray(new String[business.size()]), content, 1) | sendMessage(sms.toArray(new String[sms.size()]), content, 2);
		}
		return b;
	}

	/**
	 * True only when the observer's isonline column equals 1.
	 */
	public boolean isOline(String obid) {
		boolean flag = false;
		BigDecimal b = (BigDecimal) findBySQLUnique("isonline", "obs_t_observer where id=?", new Object[] { obid });
		if (b.intValue() == 1) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Inserts one unread, unsent log row per valid "pdaId|observerId" entry in a single JDBC
	 * batch; returns true only after the commit succeeds.
	 */
	private boolean sendMessage(String[] ids, String content, int type) {
		boolean b = false;
		if (ids != null && ids.length > 0 && !StringUtils.isInvalid(content)) {
			// Uses the JDBC connection behind the current Hibernate session, so the batch runs on
			// the same connection as the session's other work.
			Session session = this.getSession();
			Connection connection = session.connection();
			PreparedStatement ps = null;
			ResultSet rs = null;
			try {
				ps = connection.prepareStatement("insert into OBS_T_OBS_SEND_MS_LOG(ID,CREATE_TIME,CONTENT,PDAID,TYPE,OBSERVER_ID,ISREAD,SEND_STATUS)values(?,?,?,?,?,?,'0','0')");
				// Auto-commit is turned off so the whole batch commits or rolls back together.
				connection.setAutoCommit(false);
				for (int i = 0; i < ids.length; i++) {
					// Entries that are blank or lack "|" are skipped; if every entry is skipped,
					// an empty batch is executed and committed and true is returned.
					if (StringUtils.isInvalid(ids[i]) || ids[i].indexOf("|") == -1) {
						continue;
					}
					String[] arr = ids[i].split("\\|");
					String pdaid = arr[0];
					String obid = arr[1];
					String msgeid = UUID.randomUUID().toString();
					ps.setString(1, msgeid);
					ps.setTimestamp(2, new Timestamp(TimeUtil.now().getTime()));
					ps.setString(3, content);
					ps.setString(4, pdaid);
					ps.setString(5, String.valueOf(type));
					ps.setString(6, obid);
					ps.addBatch();
				}
				ps.executeBatch();
				connection.commit();
				b = true;
			} catch (SQLException e) {
				// Any SQLException in prepare, batch or commit rolls the batch back and returns
				// false; errors are only logged.
				try {
					connection.rollback();
				} catch (SQLException e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
				try {
					if (rs != null) {
						rs.close();
					}
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (ps != null) {
						ps.close();
					}
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}

		}
		return b;
	}

	/**
	 * Saves one log entity per comma-separated observer id, copying create time, content, type and
	 * creator id from the template; true only after every id is saved, false for blank ids or on
	 * any exception, which is printed rather than thrown.
	 */
	@Override
	public boolean SendMsg(String ids, ObserverSendMessageLog log) {
		boolean fail = false;
		ObserverSendMessageLog msgLog = null;
		try {
			if (!StringUtils.isInvalid(ids)) {
				for (String id : ids.split(",")) {
					msgLog = new ObserverSendMessageLog();
					msgLog.setCreate_time(log.getCreate_time());
					msgLog.setObserver(new Observer());
					msgLog.getObserver().setId(id);
					msgLog.setContent(log.getContent());
					msgLog.setType(log.getType());
					msgLog.setCreate_man(new PmiUser());
					// A creator object is always attached, its id null when the template has no
					// creator.
					msgLog.getCreate_man().setId(log.getCreate_man() == null ? null : log.getCreate_man().getId());
					this.save(msgLog);
				}
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * Builds an UPDATE by id that sets only fields holding non-default values: a non-zero status
	 * or count, a non-null time, a true flag, or non-blank text.
	 */
	@Override
	public boolean updMsg(ObserverSendMessageLog log) {
		List<Object> params = new ArrayList<Object>();
		StringBuffer sb = new StringBuffer("update OBS_T_OBS_SEND_MS_LOG set  ");
		Query query = null;
		boolean fail = false;
		try {
			if (log != null) {
				// A zero status or count, and a false flag, are left out, so this method cannot
				// write 0 or false to those columns.
				if (log.getSend_status() != 0) {
					sb.append(" SEND_STATUS = ?,");
					params.add(log.getSend_status());
				}
				if (log.getSend_time() != null) {
					sb.append(" SEND_TIME = ?,");
					params.add(log.getSend_time());
				}
				if (log.isIs_received()) {
					sb.append(" IS_RECEIVED = ?,");
					params.add(log.isIs_received());
				}
				if (log.getReceived_time() != null) {
					sb.append(" RECEIVED_TIME = ?,");
					params.add(log.getReceived_time());
				}
				if (!StringUtils.isInvalid(log.getReceivedContent())) {
					sb.append(" RECEIVEDCONTENT = ?,");
					params.add(log.getReceivedContent());
				}
				if (log.isIs_view()) {
					sb.append(" IS_VIEW = ?,");
					params.add(log.isIs_view());
				}
				if (log.getView_time() != null) {
					sb.append(" VIEW_TIME = ?,");
					params.add(log.getView_time());
				}
				if (!StringUtils.isInvalid(log.getMsgCode())) {
					sb.append(" MSGCODE = ?,");
					params.add(log.getMsgCode());
				}
				if (log.getSendcount() != 0) {
					sb.append(" SENDCOUNT = ?,");
					params.add(log.getSendcount());
				}
				// Removes the comma after the last SET item: status 2 and count 3 give "set
				// SEND_STATUS = ?, SENDCOUNT = ? where id = ?"; when no field qualifies nothing
				// follows "set", the update throws, and false is returned.
				sb.deleteCharAt(sb.length() - 1);
				sb.append(" where id = ?");
				params.add(log.getId());
				query = this.getSession().createSQLQuery(sb.toString());
				if (params != null && params.size() > 0) {
					// Positional parameters start at index 0 and follow the order of the SET
					// items, with the id last.
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				// Runs as a native SQL update and then flushes the session; true is returned only
				// if both complete.
				query.executeUpdate();
				this.getSession().flush();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * Pages through V_OBS_MSGLOG using connList's filters and maps each row to a message-log
	 * entity; any exception is printed and the page is returned with whatever it holds by then.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public PageVO<ObserverSendMessageLog> getObsMsgOnPage(ObsMsgLog log, int page, int pageSize) {
		PageVO<ObserverSendMessageLog> vo = new PageVO<ObserverSendMessageLog>(page, pageSize);
		String columns = "id,to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),SEND_STATUS,to_char(SEND_TIME,'yyyy-mm-dd hh24:mi:ss'),"
				+ "SENDCOUNT,IS_VIEW,to_char(VIEW_TIME,'yyyy-mm-dd hh24:mi:ss'),IS_RECEIVED,to_char(RECEIVED_TIME,'yyyy-mm-dd hh24:mi:ss'),"
				+ "CONTENT,RECEIVEDCONTENT,REPLYMSG,type,REALNAME,USER_NAME";
		ObserverSendMessageLog msgLog = null;
		List<ObserverSendMessageLog> msgLogList = new ArrayList<ObserverSendMessageLog>();
		String sql;
		Object[] args;
		// The lock keeps another call's connList from replacing params between building this SQL
		// and copying its arguments.
		synchronized (this) {
			sql = this.connList(log);
			args = params.toArray();
		}
		try {
			// args holds the params connList just filled for this same sql. Rows come oldest
			// first.
			List<Object[]> list = this.findBySQLPage(args, columns, sql, "order by create_time", vo);
			if (list != null && list.size() > 0) {
				for (Object[] o : list) {
					msgLog = new ObserverSendMessageLog();
					msgLog.setId(String.valueOf(o[0]));
					msgLog.setCreate_time(o[1] == null ? null : TimeUtil.parseTime(String.valueOf(o[1])));
					// Numeric columns are read as BigDecimal; IS_VIEW and IS_RECEIVED count as
					// true only when they equal 1.
					msgLog.setSend_status(((BigDecimal) o[2]).intValue());
					msgLog.setSend_time(o[3] == null ? null : TimeUtil.parseTime(String.valueOf(o[3])));
					msgLog.setSendcount(((BigDecimal) o[4]).intValue());
					msgLog.setIs_view(((BigDecimal) o[5]).intValue() == 1);
					msgLog.setView_time(o[6] == null ? null : TimeUtil.parseTime(String.valueOf(o[6])));
					msgLog.setIs_received(((BigDecimal) o[7]).intValue() == 1);
					msgLog.setReceived_time(o[8] == null ? null : TimeUtil.parseTime(String.valueOf(o[8])));
					msgLog.setContent(o[9] == null ? null : String.valueOf(o[9]));
					msgLog.setReceivedContent(o[10] == null ? null : String.valueOf(o[10]));
					msgLog.setReplyMsg(o[11] == null ? null : String.valueOf(o[11]));
					msgLog.setType(((BigDecimal) o[12]).intValue());
					msgLog.setObserver(new Observer());
					msgLog.getObserver().setRealname(o[13] == null ? null : String.valueOf(o[13]));
					msgLog.setCreate_man(new PmiUser());
					// A null USER_NAME is shown as a fixed label string instead of a creator name.
					msgLog.getCreate_man().setUser_name(o[14] == null ? "系统消息" : String.valueOf(o[14]));
					msgLogList.add(msgLog);
				}
				vo.setList(msgLogList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;

	}

	/**
	 * Loads a single log row by id with the same columns and mapping as the paged query; returns
	 * null if no row matches or on any error.
	 */
	@Override
	public ObserverSendMessageLog getMsgLogById(String logId) {
		String columns = "id,to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),SEND_STATUS,to_char(SEND_TIME,'yyyy-mm-dd hh24:mi:ss'),"
				+ "SENDCOUNT,IS_VIEW,to_char(VIEW_TIME,'yyyy-mm-dd hh24:mi:ss'),IS_RECEIVED,to_char(RECEIVED_TIME,'yyyy-mm-dd hh24:mi:ss'),"
				+ "CONTENT,RECEIVEDCONTENT,REPLYMSG,type,REALNAME,USER_NAME";
		ObserverSendMessageLog msgLog = null;
		String sql = new StringBuilder("select  ").append(columns).append(" from V_OBS_MSGLOG where id = ?").toString();
		Query query = null;
		try {
			query = this.getSession().createSQLQuery(sql);
			query.setParameter(0, logId);
			@SuppressWarnings("unchecked")
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				// Only the first row is read; the id is expected to match at most one row.
				Object[] o = list.get(0);
				msgLog = new ObserverSendMessageLog();
				msgLog.setId(String.valueOf(o[0]));
				msgLog.setCreate_time(o[1] == null ? null : TimeUtil.parseTime(String.valueOf(o[1])));
				msgLog.setSend_status(((BigDecimal) o[2]).intValue());
				msgLog.setSend_time(o[3] == null ? null : TimeUtil.parseTime(String.valueOf(o[3])));
				msgLog.setSendcount(((BigDecimal) o[4]).intValue());
				msgLog.setIs_view(((BigDecimal) o[5]).intValue() == 1);
				msgLog.setView_time(o[6] == null ? null : TimeUtil.parseTime(String.valueOf(o[6])));
				msgLog.setIs_received(((BigDecimal) o[7]).intValue() == 1);
				msgLog.setReceived_time(o[8] == null ? null : TimeUtil.parseTime(String.valueOf(o[8])));
				msgLog.setContent(o[9] == null ? null : String.valueOf(o[9]));
				msgLog.setReceivedContent(o[10] == null ? null : String.valueOf(o[10]));
				msgLog.setReplyMsg(o[11] == null ? null : String.valueOf(o[11]));
				msgLog.setType(((BigDecimal) o[12]).intValue());
				msgLog.setObserver(new Observer());
				msgLog.getObserver().setRealname(o[13] == null ? null : String.valueOf(o[13]));
				msgLog.setCreate_man(new PmiUser());
				msgLog.getCreate_man().setUser_name(o[14] == null ? "系统消息" : String.valueOf(o[14]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null here means either no such log or a swallowed exception; callers cannot tell which.
		return msgLog;
	}
}
