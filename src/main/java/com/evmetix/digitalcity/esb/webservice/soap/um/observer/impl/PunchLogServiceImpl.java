/*
 * Serves observer attendance queries: a paged punch-log search, per-observer punch statistics,
 * daily shift attendance, a day-by-day log for one observer, and punch image lookup. Filters from
 * a PunchBean become a WHERE fragment with positional parameters. That fragment goes, together
 * with a VO page holder, to inherited query helpers. The resulting page of observers then drives
 * Oracle stored procedures that return cursors. Two private helpers open a transaction on the
 * current Hibernate session, read the cursor into a map keyed by observer id (or by observer id
 * and shift id), and commit; the public methods merge those maps into PunchVO rows.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.DateUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsBusinessService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IPunchLogService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.PunchBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchLogShift;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.PunchVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs read-only by default; the three procedure-backed queries override this with
 * SUPPORTS propagation.
 */
@Transactional(readOnly = true)
@Controller("punchlogService")
public class PunchLogServiceImpl extends ObsCommonServiceImpl implements
		IPunchLogService {
	@Autowired
	private IObsBusinessService observerBusiness;

	/**
	 * Builds the filter one optional clause at a time, appending a parameter for each clause so
	 * placeholders and values stay in the same order; a null bean searches the whole view.
	 */
	@Override
	public VO<PunchVO> findPunchList(PunchBean bean, int page, int pageSize) {
		VO<PunchVO> vo = new VO<PunchVO>(page, pageSize);
		StringBuilder sb = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		sb.append("V_OBS_PUNCH_LOG where 1=1");
		if (bean != null) {
			if (!StringUtils.isInvalid(bean.getMobile())) {
				// The mobile filter is a substring match on the CODE column, so "123" becomes the
				// parameter "%123%".
				sb.append(" and CODE like ? ");
				params.add(new StringBuilder("%").append(bean.getMobile())
						.append("%").toString());
			}
			if (bean.getStrattime() != null) {
				sb.append(" and PUNCH_DATE >=? ");
				params.add(bean.getStrattime());

			}
			if (bean.getEndtime() != null) {
				sb.append(" and PUNCH_DATE <=? ");
				params.add(bean.getEndtime());
			}
			if (!StringUtils.isInvalid(bean.getObsName())) {
				sb.append("and OBSNAME =? ");
				params.add(bean.getObsName().trim());
			}
		}
		// The column list fixes the indexes read below: o[0] is OBSERVER_ID, o[1] PDA_NUM, o[3]
		// OBSNAME, o[4] the formatted PUNCH_TIME, o[5] PUNCH_TYPE.
		List<Object[]> list = this
				.findBySQLPage(
						"OBSERVER_ID,PDA_NUM,to_char(PUNCH_DATE,'yyyy-mm-dd hh24:mi:ss'),OBSNAME,to_char(PUNCH_TIME,'yyyy-mm-dd hh24:mi:ss'),PUNCH_TYPE",
						sb.toString(), "", params.toArray(), vo);
		// With no rows, the VO is returned with its paging data and no list set.
		if (list != null && list.size() > 0) {
			List<PunchVO> values = new ArrayList<PunchVO>();
			PunchVO punchVo = null;
			for (Object[] o : list) {
				punchVo = new PunchVO();
				punchVo.setObsID((String) o[0]);
				punchVo.setPda_mobile((String) o[1]);
				punchVo.setObsName(((String) o[3]));
				punchVo.setPunch_time(TimeUtil.parseTime(((String) o[4])));
				// PUNCH_TYPE comes back as a BigDecimal and is narrowed to int.
				punchVo.setPunch_type(((BigDecimal) o[5]).intValue());
				values.add(punchVo);
			}
			vo.setList(values);
			return vo;
		} else {
			return vo;
		}
	}

	/**
	 * Returns an empty page unless the bean carries both a start and an end date. Otherwise it
	 * pages matching observers, fetches punch counts for that page in one procedure call, and adds
	 * track length and online time per observer.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public VO<PunchVO> findPunchStatistics(PunchBean bean, int page, int pageSize) {
		VO<PunchVO> vo = new VO<PunchVO>(page, pageSize);
		if (bean != null && bean.getStrattime() != null
				&& bean.getEndtime() != null) {
			// The caller's bean is overwritten with TimeUtil's normalized bounds, so the procedure
			// call below uses those values.
			bean.setStrattime(TimeUtil.getFilterDate(bean.getStrattime()));
			bean.setEndtime(TimeUtil.getDayEnd(bean.getEndtime()));
			StringBuilder sb = new StringBuilder(
					"V_OBSERVER_LIST where 1=1 and status>=0 and db_status>0");
			List<Object> params = new ArrayList<Object>();
			if (!StringUtils.isInvalid(bean.getCommunityId())) {
				sb.append(" and community_id=?");
				params.add(bean.getCommunityId());
			}
			if (!StringUtils.isInvalid(bean.getDistrictId())) {
				sb.append(" and district_id=?");
				params.add(bean.getDistrictId());
			}
			if (!StringUtils.isInvalid(bean.getStreetId())) {
				sb.append(" and street_id=?");
				params.add(bean.getStreetId());
			}
			if (bean.getStatus() != null) {
				sb.append(" and isonline=?");
				params.add(bean.getStatus());
			}
			if (!StringUtils.isInvalid(bean.getObsName())) {
				sb.append(" and realname like ?");
				params.add(new StringBuilder("%").append(bean.getObsName())
						.append("%").toString());
			}
			if (!StringUtils.isInvalid(bean.getMobile())) {
				sb.append(" and NUM=?");
				params.add(bean.getMobile());
			}
			if (!StringUtils.isInvalid(bean.getLog_name())) {
				sb.append(" and login_name=?");
				params.add(bean.getLog_name());
			}
			List<Object[]> obs = this
					.findBySQLPage(
							"id,realname,community_code,community_name,street_code,street_name,district_code,district_name",
							sb.toString(), "order by serial", params.toArray(),
							vo);
			if (obs != null && obs.size() > 0) {
				StringBuilder strBd = new StringBuilder();
				for (Object[] o : obs) {
					// Joins the page's ids with commas; for ids a and b this gives "a,b," and the
					// trailing comma is removed next. This is only reached when obs is non-empty,
					// so there is always a character to delete.
					strBd.append(o[0] + ",");
				}
				strBd.deleteCharAt(strBd.length() - 1);
				Map<String, Object[]> maps = findPunchStatistics_proc(
						bean.getStrattime(), bean.getEndtime(), strBd.toString());
				List<PunchVO> values = new ArrayList<PunchVO>();
				PunchVO statistics = null;
				for (Object[] o : obs) {
					statistics = new PunchVO();
					statistics.setObsID((String) o[0]);
					statistics.setObsName((String) o[1]);
					statistics.setCommunityCode((String) o[2]);
					statistics.setCommunity((String) o[3]);
					statistics.setStreetCode((String) o[4]);
					statistics.setStreet((String) o[5]);
					statistics.setDistrictCode((String) o[6]);
					statistics.setDistict((String) o[7]);
					// Track length and online time come from inherited helpers, called once per
					// observer on the page, so a page of 20 makes 40 extra calls.
					double d = getObtracklen(statistics.getObsID(),
							TimeUtil.getFilterDate(bean.getStrattime()),
							TimeUtil.getDayEnd(bean.getEndtime()));
					statistics.setTrackLength(d);
					statistics.setOnLineTime(getOnlineTime(
							statistics.getObsID(),
							TimeUtil.getFilterDate(bean.getStrattime()),
							TimeUtil.getDayEnd(bean.getEndtime())));
					// Observers with no procedure row keep PunchVO's default counts.
					if (maps.containsKey(statistics.getObsID())) {
						Object[] ob = maps.get(statistics.getObsID());
						// These casts hold because the procedure helper stores getInt results as
						// boxed Integers at indexes 1 to 3.
						statistics.setNotPUnch((Integer) ob[1]);
						statistics.setPunchLate((Integer) ob[2]);
						statistics.setPunchBefor((Integer) ob[3]);
					}
					values.add(statistics);
				}
				vo.setList(values);
				return vo;
			} else
				return vo;
		} else
			return vo;
	}

	/**
	 * Calls OB_PUNCH_STATISTICS with the two dates as formatted strings and the comma-joined ids.
	 * It maps each cursor row to [column1, column2, column3, column4], keyed by column 1. Callers
	 * look that key up as the observer id. Blank ids or a null date skip the call and return an
	 * empty map.
	 */
	private Map<String, Object[]> findPunchStatistics_proc(Date start,
			Date end, String ids) {
		Object[] object = null;
		Map<String, Object[]> maps = new HashMap<String, Object[]>();
		if (start != null && end != null && !StringUtils.isInvalid(ids)) {
			Session session = this.getSession();
			// The transaction is opened on the shared session and committed only after every
			// cursor row has been read.
			Transaction tx = session.beginTransaction();
			Connection connection = session.connection();
			CallableStatement cstmt = null;
			ResultSet rs = null;
			String procedure = "{call OB_PUNCH_STATISTICS(?,?,?,?) }";
			try {
				cstmt = connection.prepareCall(procedure);
				cstmt.setString(1, TimeUtil.formatDate(start));
				cstmt.setString(2, TimeUtil.formatDate(end));
				cstmt.setString(3, ids);
				// -10: Oracle cursor out parameter
				cstmt.registerOutParameter(4, -10);
				cstmt.execute();
				// The cursor registered as parameter 4 is read back as a ResultSet.
				rs = (ResultSet) cstmt.getObject(4);
				while (rs.next()) {
					object = new Object[4];
					object[0] = rs.getString(1);
					object[1] = rs.getInt(2);
					object[2] = rs.getInt(3);
					object[3] = rs.getInt(4);
					maps.put(rs.getString(1), object);
				}
				tx.commit();
			} catch (SQLException e) {
				// A SQLException is logged and passed on, so callers never get a partial or empty
				// map in place of the procedure's rows.
				logger.error(e.toString());
				throw new RuntimeException(e);
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (cstmt != null)
						cstmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return maps;
	}

	/**
	 * Lists attendance for one scheduled day. It needs the bean's prepdate and pages only
	 * observers with a work arrangement on that date. For each observer it returns one shift entry
	 * per shift definition, in serial order.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public VO<PunchVO> findOndutyAttentanceLog(PunchBean bean, int page,
			int pageSize) {
		VO<PunchVO> vo = new VO<PunchVO>(page, pageSize);
		if (bean != null && bean.getPrepdate() != null) {
			bean.setPrepdate(TimeUtil.getFilterDate(bean.getPrepdate()));
			StringBuilder sb = new StringBuilder(
					"V_OBSERVER_LIST where id in(select distinct(observer_id) from OBS_T_OBSERVER_WORK_ARRANGE where prep_date=?)");
			List<Object> params = new ArrayList<Object>();
			params.add(bean.getPrepdate());
			if (!StringUtils.isInvalid(bean.getCommunityId())) {
				sb.append(" and community_id=?");
				params.add(bean.getCommunityId());
			}
			if (!StringUtils.isInvalid(bean.getDistrictId())) {
				sb.append(" and district_id=?");
				params.add(bean.getDistrictId());
			}
			if (!StringUtils.isInvalid(bean.getStreetId())) {
				sb.append(" and street_id=?");
				params.add(bean.getStreetId());
			}
			if (bean.getStatus() != null) {
				sb.append(" and isonline=?");
				params.add(bean.getStatus());
			}
			if (!StringUtils.isInvalid(bean.getObsName())) {
				sb.append(" and realname like ?");
				params.add(new StringBuilder("%").append(bean.getObsName())
						.append("%").toString());
			}
			if (!StringUtils.isInvalid(bean.getMobile())) {
				sb.append(" and NUM=?");
				params.add(bean.getMobile());
			}
			if (!StringUtils.isInvalid(bean.getLog_name())) {
				sb.append(" and login_name=?");
				params.add(bean.getLog_name());
			}
			List<Object[]> obs = this
					.findBySQLPage(
							"id,realname,community_code,community_name,street_code,street_name,district_code,district_name",
							sb.toString(), "order by serial", params.toArray(),
							vo);
			if (obs != null && obs.size() > 0) {
				StringBuilder strBd = new StringBuilder();
				for (Object[] o : obs) {
					strBd.append(o[0] + ",");
				}
				strBd.deleteCharAt(strBd.length() - 1);
				// One procedure call covers the whole page of observers for the day.
				Map<String, PunchLogShift> map = AttentanceLog_proc(
						bean.getPrepdate(), strBd.toString());
				// The shift definitions used are those with db_status>=0, plus those with
				// db_status -1 whose create_time is on or before and MODIFYTIME on or after the
				// prep date. The parameter array follows that placeholder order: 0, -1, date,
				// date.
				List<Object[]> classes = findBySQLAll(
						"id,classesname,starttime,endtime",
						"OBS_T_ORDEROFCLASSES where db_status>=? or (db_status =? and create_time <=? "
								+ " and MODIFYTIME >=? )",
						"order by serial", new Object[] { 0, -1,
								bean.getPrepdate(), bean.getPrepdate() });
				List<PunchVO> values = new ArrayList<PunchVO>();
				PunchVO punchLog = null;
				for (Object[] o : obs) {
					punchLog = new PunchVO();
					punchLog.setObsID((String) o[0]);
					punchLog.setObsName((String) o[1]);
					punchLog.setCommunityCode((String) o[2]);
					punchLog.setCommunity((String) o[3]);
					punchLog.setStreetCode((String) o[4]);
					punchLog.setStreet((String) o[5]);
					punchLog.setDistrictCode((String) o[6]);
					punchLog.setDistict((String) o[7]);
					List<PunchLogShift> lists = new ArrayList<PunchLogShift>();
					if (classes != null && classes.size() > 0) {
						for (Object[] ob : classes) {
							PunchLogShift shift = null;
							// keyed as "observerId|shiftId"
							shift = map.get(new StringBuilder(String.valueOf(punchLog
									.getObsID())).append("|").append(ob[0])
									.toString());
							// A shift the observer has no row for becomes a placeholder carrying
							// only the definition's name and times. This keeps every observer's
							// list the same length and order as classes.
							if (shift == null || shift.getShiftId() == null) {
								shift = new PunchLogShift();
								shift.setShiftTimeEnd((String) ob[3]);
								shift.setShiftTimeStart((String) ob[2]);
								shift.setShiftName((String) ob[1]);
							}
							lists.add(shift);
						}
						// If no shift definitions match, the observer's shift list is left unset
						// rather than empty.
						punchLog.setShift(lists);
					}
					values.add(punchLog);
				}
				vo.setList(values);
				return vo;
			} else
				return vo;
		} else
			return vo;
	}

	/**
	 * Calls OB_PUNCH_LOG with the ids and the formatted date and turns each cursor row into a
	 * PunchLogShift. It derives late/before flags and shortens punch times to HH:mm:ss. Rows are
	 * keyed by column 4 plus "|" plus the shift id from column 2.
	 */
	private Map<String, PunchLogShift> AttentanceLog_proc(Date prepDate,
			String ids) {
		Map<String, PunchLogShift> map = new HashMap<String, PunchLogShift>();
		if (prepDate != null && !StringUtils.isInvalid(ids)) {
			Session session = this.getSession();
			Transaction tx = session.beginTransaction();
			Connection connection = session.connection();
			CallableStatement cstmt = null;
			ResultSet rs = null;
			String procedure = "{call OB_PUNCH_LOG(?,?,?) }";
			try {
				cstmt = connection.prepareCall(procedure);
				cstmt.setString(1, ids);
				cstmt.setString(2, TimeUtil.formatDate(prepDate));
				// -10: Oracle cursor out parameter
				cstmt.registerOutParameter(3, -10);
				cstmt.execute();
				rs = (ResultSet) cstmt.getObject(3);
				while (rs.next()) {
					PunchLogShift shift = new PunchLogShift();
					shift.setWorkarrId(rs.getString(1));
					shift.setShiftId(rs.getString(2));
					shift.setShiftName(rs.getString(3));
					shift.setShiftTimeStart(rs.getString(5));
					shift.setShiftTimeEnd(rs.getString(6));
					shift.setPunchTimeStart(rs.getString(7));
					shift.setPunchIdStart(rs.getString(8));
					shift.setPunchTimeEnd(rs.getString(9));
					shift.setPunchIdEnd(rs.getString(10));
					shift.setPunchFileStart(rs.getString(11));
					shift.setPuchFileEnd(rs.getString(12));
					// getDouble returns 0 for SQL NULL, and a coordinate is kept only when its
					// integer part is positive, so 0.7 or a NULL leaves the field unset.
					Double d1 = rs.getDouble(13);
					if (d1 != null && d1.intValue() > 0)
						shift.setGeoX_s(d1);
					Double d2 = rs.getDouble(14);
					if (d2 != null && d2.intValue() > 0)
						shift.setGeoY_s(d2);
					Double d3 = rs.getDouble(15);
					if (d3 != null && d3.intValue() > 0)
						shift.setGeoX_e(d3);
					Double d4 = rs.getDouble(16);
					if (d4 != null && d4.intValue() > 0)
						shift.setGeoY_e(d4);
					// The shift start "HH:mm" is expanded to a full timestamp on the prep date,
					// for example "08:30" becomes "<day> 08:30:00". A punch at 08:25 gives a
					// positive difference and late=1, while a punch at 08:30 or later gives -1.
					if (!StringUtils.isInvalid(shift.getShiftTimeStart())
							&& !StringUtils.isInvalid(shift
									.getPunchTimeStart())) {
						Timestamp s1 = TimeUtil.parseTime(shift
								.getPunchTimeStart());
						Timestamp shift_s = TimeUtil.parseTime(new StringBuilder(
								String.valueOf(TimeUtil.formatDate(prepDate))).append(" ")
								.append(shift.getShiftTimeStart())
								.append(":00").toString());
						long l = shift_s.getTime() - s1.getTime();
						shift.setLate(l > 0 ? 1 : -1);
						// The punch time is cut to HH:mm:ss only after the comparison above, which
						// needs the full timestamp.
						String s = shift.getPunchTimeStart();
						if (!StringUtils.isInvalid(s)) {
							Date sd = TimeUtil.parseTime(s);
							if (sd != null)
								shift.setPunchTimeStart(TimeUtil.formatDate(sd,
										"HH:mm:ss"));
						}
					}
					if (!StringUtils.isInvalid(shift.getShiftTimeEnd())
							&& !StringUtils
									.isInvalid(shift.getPunchTimeEnd())) {
						Timestamp s2 = TimeUtil.parseTime(shift
								.getPunchTimeEnd());
						Timestamp shift_e = TimeUtil.parseTime(new StringBuilder(
								String.valueOf(TimeUtil.formatDate(prepDate))).append(" ")
								.append(shift.getShiftTimeEnd())
								.append(":00").toString());
						// End check mirrors the start check with the sign reversed. For a shift
						// ending "17:30", a punch at 17:45 gives before=1 and a punch at 17:30 or
						// earlier gives -1.
						long l = s2.getTime() - shift_e.getTime();
						shift.setBefore(l > 0 ? 1 : -1);
						String se = shift.getPunchTimeEnd();
						if (!StringUtils.isInvalid(se)) {
							Date d = TimeUtil.parseTime(se);
							if (d != null)
								shift.setPunchTimeEnd(TimeUtil.formatDate(d,
										"HH:mm:ss"));
						}
					}
					// The key uses column 4, not the work-arrangement id in column 1, so it
					// matches the "observerId|shiftId" lookups in the callers.
					String key = new StringBuilder(String.valueOf(rs.getString(4))).append("|")
							.append(shift.getShiftId()).toString();
					map.put(key, shift);
				}
				tx.commit();
			} catch (SQLException e) {
				logger.error(e.toString());
				throw new RuntimeException(e);
			} finally {
				try {
					if (rs != null)
						rs.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				try {
					if (cstmt != null)
						cstmt.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
			}
		}
		return map;
	}

	/**
	 * Builds one entry per day from startDate to endDate for a single observer. Each day calls the
	 * attendance procedure with just that observer id. A day is kept only if at least one shift
	 * has a work-arrangement id.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public List<PunchVO> findPunchLogByOb(String obid, Date startDate,
			Date endDate) {
		List<PunchVO> list = new ArrayList<PunchVO>();
		// Shift ids are loaded before the argument check, so this query runs even when the
		// arguments are invalid.
		List<String> classes = findBySQLAll("id",
				"OBS_T_ORDEROFCLASSES where db_status>=0", "order by serial",
				null);
		if (!StringUtils.isInvalid(obid) && startDate != null && endDate != null) {
			// The loop runs len+1 times, so both end days are visited; a len of 2 visits offsets
			// 0, 1 and 2.
			int len = DateUtils.dayDistance(startDate, endDate);
			PunchVO punchLog = null;
			boolean b = false;
			for (int i = 0; i <= len; i++) {
				punchLog = new PunchVO();
				Date d = DateUtils.after(startDate, i);
				punchLog.setPrep_date(d);
				Map<String, PunchLogShift> map = AttentanceLog_proc(d, obid);
				if (map != null) {
					List<PunchLogShift> l = new ArrayList<PunchLogShift>();
					int nologCount = 0;
					for (String s : classes) {
						PunchLogShift slog = map.get(new StringBuilder(String.valueOf(obid))
								.append("|").append(s).toString());
						// Shifts without a row are added as null, so the list's positions line up
						// with classes.
						l.add(slog);
						if (slog == null
								|| StringUtils.isInvalid(slog.getWorkarrId())) {
							nologCount++;
						}
					}
					// only keep days with at least one arranged shift
					if (nologCount < classes.size()) {
						b = true;
					}
					punchLog.setShift(l);
				}
				// b is reset after each kept day so the next day is judged on its own shifts.
				if (b) {
					list.add(punchLog);
					b = false;
				}
			}
			return list;
		} else
			return list;
	}

	/**
	 * Returns the attachment id and file path for each image row linked to the given punch log id;
	 * a blank id returns an empty list. Because of the left join, an image row with no matching
	 * annexe yields an entry whose id and path are null.
	 */
	@Override
	public List<UMSystemAnnexe> getImgList(String id) {
		List<UMSystemAnnexe> annexe = new ArrayList<UMSystemAnnexe>();
		UMSystemAnnexe um = null;
		if (!StringUtils.isInvalid(id)) {
			String sql = "OBS_T_OBSERVER_PUNCH_IMG obim left join COM_T_UM_ANNEXE ctum "
					+ "on ctum.id = obim.IMG_ID  where obim.LOG_ID=?";
			List<Object[]> list = findBySQLAll(
					"ctum.ID,ctum.REALFILEPATH", sql, null,
					new Object[] { id });
			for (Object[] obj : list) {
				um = new UMSystemAnnexe();
				um.setId((String) obj[0]);
				um.setRealFilePath((String) obj[1]);
				annexe.add(um);
			}
			return annexe;
		} else
			return annexe;
	}

}
