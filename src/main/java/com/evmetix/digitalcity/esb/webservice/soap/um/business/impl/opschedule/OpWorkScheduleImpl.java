/*
 * Builds day-by-day duty rosters. For each date, every work number whose db_status is 0 is paired
 * with the users scheduled on it that day, with user ids joined by "," and names joined by "、".
 * findByDate expands one date through ScheduleDateUtil, and printByDate pads a date range back to
 * its week's Monday with null slots; both feed the shared private builder. saveSchedule replaces
 * one work number's assignments for a date by deleting the old rows and then saving one row per
 * user id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.opschedule;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OpWorkNoInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.OpWorkScheduleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.opschedule.IOpWorkScheduleService;
import com.evmetix.kdum2.server.entities.event.OpWorkNo;
import com.evmetix.kdum2.server.entities.event.OpWorkSchedule;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("opWorkScheduleService")
@Transactional(readOnly = true)
public class OpWorkScheduleImpl extends KDUMCommonServiceImpl implements IOpWorkScheduleService {

	public List<OpWorkScheduleInfo> findByDate(Date date) {
		// A null date falls back to TimeUtil.now(), so callers may omit the date.
		Date scheduleDate = null;
		if (date == null) {
			scheduleDate = TimeUtil.now();
		} else {
			scheduleDate = date;
		}
		List<Date> scheduleDates = ScheduleDateUtil.getScheduleDates(scheduleDate);
		return findOpWorkScheduleInfoByDate(scheduleDates);
	}

	public List<OpWorkScheduleInfo> printByDate(Date sdate, Date edate) {
		if (sdate != null && edate != null) {
			List<Date> dates = new ArrayList<Date>();
			Date startOfMonday = ScheduleDateUtil.getMonday(sdate);
			// Counts whole days from the week's Monday to sdate (86400000 ms per day, integer
			// division). For example, if getMonday gives Monday 00:00 and sdate is Wednesday
			// 12:00, that is 2.5 days, which truncates to 2.
			int dayNum = (int) ((sdate.getTime() - startOfMonday.getTime()) / 86400000);
			// One is added to countDays' result, and the loop below adds that many dates starting
			// at sdate itself (offset 0).
			int days = ScheduleDateUtil.countDays(sdate, edate) + 1;
			// Null placeholders push the first real date into its weekday slot; the builder turns
			// each null into an entry with no date and no work-number list.
			for (int i = 0; i < dayNum; i++) {
				dates.add(null);
			}
			for (int j = 0; j < days; j++) {
				dates.add(ScheduleDateUtil.after(sdate, j));
			}
			return findOpWorkScheduleInfoByDate(dates);
		} else {
			// A missing bound yields null, not an empty list.
			return null;
		}
	}

	private List<OpWorkScheduleInfo> findOpWorkScheduleInfoByDate(List<Date> scheduleDates) {
		OpWorkScheduleInfo opWorkScheduleInfo = null;
		List<OpWorkScheduleInfo> opWorkScheduleInfos = null;
		OpWorkNoInfo opWorkNoInfo = null;
		List<OpWorkNoInfo> opWorkNoInfos = null;
		if (null != scheduleDates && scheduleDates.size() > 0) {
			// The work numbers are read once, ordered by ID, and reused for every date, so each
			// day lists them in the same order.
			List<Object[]> opWorkNoList = findBySQLAll(" ID,cName ", " evt_t_op_work_no", " where db_status = 0",
					" ORDER BY ID", null);
			opWorkScheduleInfos = new ArrayList<OpWorkScheduleInfo>();
			List<Object> parameList = null;
			for (Date workdate : scheduleDates) {
				opWorkScheduleInfo = new OpWorkScheduleInfo();
				// A null date still appends an empty OpWorkScheduleInfo, which keeps list
				// positions aligned with the weekday padding.
				if (workdate != null) {
					opWorkScheduleInfo.setScheduleDate(TimeUtil.dateToTimestamp(workdate));
					opWorkNoInfos = new ArrayList<OpWorkNoInfo>();
					if (opWorkNoList != null && opWorkNoList.size() > 0) {
						// 处理schedule数据进行存放
						for (Object[] opWorkNoObj : opWorkNoList) {
							parameList = new ArrayList<Object>();
							parameList.add(opWorkNoObj[0].toString());
							String from = new StringBuilder().append(
									" evt_t_op_work_schedule schedule LEFT JOIN pmi_t_user opUser ON schedule.opUser_id = opUser.id")
									.toString();
							// The date goes into to_date as text at midnight, so only schedule
							// rows whose workDate is exactly 00:00:00 on that day match; the work
							// number is bound as the one parameter.
							String where = new StringBuilder().append(" WHERE schedule.workDate = to_date('")
									.append(TimeUtil.formatDate(workdate)).append(" 00:00:00").append("','YYYY-MM-DD HH24:MI:SS') AND schedule.workNo_id = ?").toString();
							List<Object[]> objs = findBySQLAll(" opUser.id,opUser.user_name", from, where, "",
									parameList.toArray());
							opWorkNoInfo = new OpWorkNoInfo();
							opWorkNoInfo.setOpWorkNoId(opWorkNoObj[0].toString());
							opWorkNoInfo.setOpWorkNoName(opWorkNoObj[1].toString());
							// With no scheduled users, the ids and names stay unset on the
							// OpWorkNoInfo, but it is still added.
							if (objs != null && objs.size() > 0) {
								StringBuffer selOpIds = new StringBuffer();
								StringBuffer selOpNames = new StringBuffer();
								for (int i = 0; i < objs.size(); i++) {
									Object[] obj = objs.get(i);
									selOpIds.append(",").append(obj[0].toString());
									selOpNames.append("、").append(obj[1].toString());
								}
								// Each value is appended with a leading separator, and
								// substring(1) drops the first one. For example, users a and b
								// build ",a,b", which becomes "a,b". The "、" separator is also one
								// char, so the same cut applies to names.
								opWorkNoInfo.setOpScheduleIds(selOpIds.toString().substring(1, selOpIds.toString()
										.length()));
								opWorkNoInfo.setOpScheduleNames(selOpNames.toString().substring(1,
										selOpNames.toString().length()));
							}
							opWorkNoInfos.add(opWorkNoInfo);
						}
					}
					opWorkScheduleInfo.setOpWorkNoInfos(opWorkNoInfos);
				}
				opWorkScheduleInfos.add(opWorkScheduleInfo);
			}
			return opWorkScheduleInfos;
		} else {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public List<PmiUser> getAllUserForSchedule() {
		String columns = " id,user_name";
		StringBuffer from = new StringBuffer();
		from.append(" pmi_t_user");
		// Users qualify if any one of the three flags is 1; db_status is bound as 10 below.
		String where = " WHERE db_status = ? AND (is_sly = 1 or is_zbz = 1 or is_pqy = 1)";
		List<Object> parameList = new ArrayList<Object>();
		parameList.add(10);
		List<Object[]> objs = findBySQLAll(columns, from.toString(), where, "", parameList.toArray());
		if (objs != null && objs.size() > 0) {
			List<PmiUser> userList = new ArrayList<PmiUser>();
			PmiUser user = null;
			for (Object[] obj : objs) {
				user = new PmiUser();
				user.setId(obj[0].toString());
				user.setUser_name(obj[1].toString());
				userList.add(user);
			}
			return userList;
		}
		// No matching users returns null rather than an empty list.
		return null;
	}

	
	/**
	 * The delete is committed on the session's JDBC connection before any insert. If the delete
	 * fails it is rolled back, and no rows are inserted.
	 */
	public void saveSchedule(OpWorkSchedule schedule) {
		if (schedule != null) {
			Session session = this.getSession();
			Connection con = session.connection();
			PreparedStatement stmt = null;
			String sql = " DELETE FROM evt_t_op_work_schedule WHERE workNo_ID = ? AND workDate = ?";
			try {
				con.setAutoCommit(false);
				stmt = con.prepareStatement(sql);
				stmt.setString(1, schedule.getWorkNo().getId());
				stmt.setTimestamp(2, schedule.getWorkDate());
				stmt.addBatch();
				stmt.executeBatch();
				con.commit();

			} catch (Exception e) {
				e.printStackTrace();
				try {
					con.rollback();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				return;
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (SQLException e) {
				}
			}
			// 将前台传过来的多个值存放至schedule表
			String[] userIds = schedule.getOpUser().getId().split(",");
			// The incoming user id may hold several comma-separated ids. Blank pieces are skipped,
			// so "u1,,u2" saves rows for u1 and u2 only.
			OpWorkSchedule tmpSchedule = null;
			for (String userId : userIds) {
				if (StringUtils.isInvalid(userId)) {
					continue;
				} else {
					tmpSchedule = new OpWorkSchedule();
					tmpSchedule.setWorkDate(schedule.getWorkDate());
					tmpSchedule.setOpUser(new PmiUser());
					tmpSchedule.getOpUser().setId(userId);
					tmpSchedule.setWorkNo(new OpWorkNo());
					tmpSchedule.getWorkNo().setId(schedule.getWorkNo().getId());
					// Each row gets fresh PmiUser and OpWorkNo objects that carry only ids. These
					// inserts go through save(), not the JDBC connection used for the delete.
					this.save(tmpSchedule);
				}
			}
		}
	}

	/**
	 * Page and size travel to findByHQLPage inside vo; the list is set only when rows come back.
	 */
	public PageVO<OpWorkNo> findByPage(int page, int pageSize) {
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List<Object[]> list = this.findByHQLPage(OpWorkNo.class, " db_status = 0", null, " order by beginTime1 ASC",
				vo);
		if (list != null && list.size() > 0) {
			vo.setList(list);
		}
		return vo;
	}
}
