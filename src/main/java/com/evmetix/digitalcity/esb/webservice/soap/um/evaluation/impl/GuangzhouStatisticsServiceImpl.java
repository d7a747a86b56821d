/*
 * Counts event records from the TEMP_SE_GZ_STATISTICS table into per-class, per-area and top-10
 * small-class summaries, and lists the event ids behind any one summary cell. Each public method
 * builds a WHERE string and a params list in the same order, since binding is by position, then
 * passes both to the inherited findBySQLAll. Summary rows go to one of two private formatters,
 * which read status, dispose flag and time columns by index, so each query's column list must keep
 * that order. Percentages divide by a total of status 1 or 2 rows, fetched first with the same
 * area and date filters. findHotCaseStatisticsByAreaName turns an area name into an id and then
 * calls findHotCaseStatistics.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSimpleInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IGuangzhouStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzEventPartStatistics;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.GzHotCaseStatistics;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 广州统计
 *
 */
@Transactional(readOnly = true)
@Controller("guangzhouStatisticsService")
public class GuangzhouStatisticsServiceImpl extends KDUMCommonServiceImpl implements IGuangzhouStatisticsService {
	
	/**
	 * Returns one GzEventPartStatistics per class at classLevel: two rows ("event" and "part") for
	 * level 1, one per big class for level 2, one per small class under big class classId for
	 * level 3. Any other classLevel, or no classes found, gives an empty list; null comes back for
	 * missing dates, a bad area or a comma-only id list.
	 */
	public List<GzEventPartStatistics> findEventPartStatistics(Date startDate, Date endDate, String areaId,
			int areaLevel, String classId, int classLevel, String smallClassIds) {
		// Missing dates give null, not an empty list, so callers must test for null.
		if ((startDate == null) || (endDate == null)) return null;
		
		startDate = TimeUtil.getDayStart(startDate);
		endDate = TimeUtil.getDayEnd(endDate);
		// Blank classId becomes "" so the equals calls below are safe; "" matches neither "event"
		// nor "part", so level 2 falls to the join query.
		classId = StringUtils.isInvalid(classId) ? "" : classId;
		String[] smallClassIdArr = null;
		if (!StringUtils.isInvalid(smallClassIds)) {
			// Ids are split but not trimmed here; only the level 3 class lookup trims them, so "a,
			// b" binds " b" with its space in the level 2 queries.
			smallClassIdArr = smallClassIds.split(",");
			// String.split drops trailing empty strings, so smallClassIds "," yields a length-0
			// array and the method returns null.
			if ((smallClassIdArr == null) || (smallClassIdArr.length < 1)) return null;
		}
		GzEventPartStatistics statisticsInfo = null;
		List<GzEventPartStatistics> statisticsList = new ArrayList<GzEventPartStatistics>();
		
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		// Column order is fixed: formatEventClassStatisticsInfo reads status at 1, dispose flag at
		// 2 and the two times at 3 and 4. to_char gives 'YYYY-MM-DD HH24:MI:SS' text, which
		// Timestamp.valueOf can parse.
		String columns = " EVENT_RESOURCE,EVENT_STATUS,ISDISPOSE,to_char(DEPT_E_TIME,'YYYY-MM-DD HH24:MI:SS'),to_char(OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')";
		String from = " TEMP_SE_GZ_STATISTICS";
		// "1 = 1" lets every later filter start with AND, whichever filters are added.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		// Level 1 adds no area filter; levels 2, 3 and 4 filter DISTRICTID, STREETID or
		// COMMUNITYID, and any other level, or a level 2 to 4 without a valid areaId, returns
		// null.
		if (areaLevel != 1) {
			if ((areaLevel == 2) && (!(StringUtils.isInvalid(areaId)))) {
				where.append(" AND DISTRICTID = ?");
				params.add(areaId);
			} else if ((areaLevel == 3) && (!(StringUtils.isInvalid(areaId)))) {
				where.append(" AND STREETID = ?");
				params.add(areaId);
			} else if ((areaLevel == 4) && (!(StringUtils.isInvalid(areaId)))) {
				where.append(" AND COMMUNITYID = ?");
				params.add(areaId);
			} else {
				return null;
			}
		}
		
		where.append(" AND OPTIME >= ?");
		// Each placeholder appended above is matched by one params.add in the same order; adding
		// one without the other shifts every later bind value.
		params.add(startDate);
		where.append(" AND OPTIME <= ?");
		params.add(endDate);
		
		int totalLian = 0;//连值事件总数
		// totalLian counts status 1 or 2 rows over the area and dates only, before any class
		// filter, and is the divisor of every row's lian_percent_inarea. The status clause goes
		// only into this query string, so where itself stays unchanged.
		objs = findBySQLAll(columns, from, (where.toString() + " AND (EVENT_STATUS = 1 OR EVENT_STATUS = 2)"), "", params.toArray());
		if ((objs != null) && (objs.size() > 0)) {
			totalLian = objs.size();
		}

		if (classLevel == 1) {//查询事件部件
			//查询真实事件
			Object[] evtObj = new Object[2];
			// A two-slot array [id, name] stands in for a class row, since the formatter takes its
			// class id and name from slots 0 and 1.
			evtObj[0] = "event";
			evtObj[1] = "事件";
			where.append(" AND EVENT_TYPE = ?");
			params.add(1);  
			// The EVENT_TYPE placeholder stays in where; only its value 1 is bound for this query.
			objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
			// Dropping the last value leaves params at area and dates, so the part query can bind
			// 2 to the same placeholder.
			params.remove(params.size() - 1);  
			statisticsInfo = formatEventClassStatisticsInfo(evtObj, classLevel, objs);
			// The area share is lian_count over totalLian by Arith.div at scale 4, times 100; the
			// closed share divides closed_count by the row's own lian_count the same way.
			statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
			statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
			statisticsList.add(statisticsInfo);
			//查询真实部件
			Object[] partObj = new Object[2];
			partObj[0] = "part";
			partObj[1] = "部件";
			// where already ends with EVENT_TYPE = ?, so adding 2 is enough to switch the query to
			// parts.
			params.add(2);  
			objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
			params.remove(params.size() - 1);  
			statisticsInfo = formatEventClassStatisticsInfo(partObj, classLevel, objs);
			statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
			statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
			statisticsList.add(statisticsInfo);
		} else if (classLevel == 2) {
			//查询大类信息
			List<Object[]> bClass = null;
			// classId "event" or "part" picks big classes by bigtype 1 or 2, with db_status 0, in
			// order_num order.
			if (classId.equals("event")) {//真实事件
				bClass = findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 1", " ORDER BY order_num", null);
			} else if (classId.equals("part")) {//真实部件
				bClass = findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 2", " ORDER BY order_num", null);
			} else {
				// With any other classId, a subquery of distinct big classes is built; with small
				// class ids given, it keeps only big classes that own one of them.
				StringBuffer class_from = new StringBuffer();
				class_from.append("( select distinct bigclass.ID,bigclass.NAME,bigclass.order_num");
				class_from.append(" from evt_t_event_big_class bigclass");
				class_from.append(" left join evt_t_event_small_class smallclass on smallclass.eventBigClass_id = bigclass.id");
				class_from.append(" WHERE bigclass.db_status = 0 ");
				if (smallClassIdArr != null) {
					class_from.append(" AND (");
					for (String sClassId : smallClassIdArr) {
						class_from.append(" smallclass.id = ? OR");
					}
					// Deleting the last two characters removes the trailing "OR"; two ids give "
					// AND ( smallclass.id = ? OR smallclass.id = ?  )".
					class_from.delete(class_from.length() - 2, class_from.length());
					class_from.append(" )");
				}
				class_from.append(" ORDER BY bigclass.order_num)");
				// The id array itself is the bind array, one value per placeholder; with no ids
				// there are no placeholders and null is passed.
				bClass = findBySQLAll(" * ", class_from.toString(), "", "", smallClassIdArr);
			}
			if ((bClass != null) && (bClass.size() > 0)) {//判断大类信息
				// The same small class filter goes on the event query, so each big class row
				// counts only events in the chosen small classes. It is added before BIGCLASSID so
				// the placeholder order matches params.
				if ((smallClassIdArr != null) && (smallClassIdArr.length > 0)) {
					where.append(" AND (");
					for (String sClassId : smallClassIdArr) {
						where.append(" SMALLCLASSID = ? OR");
						params.add(sClassId);
					}
					where.delete(where.length() - 2, where.length());
					where.append(" )");
				}
				where.append(" AND BIGCLASSID = ?");
				// Each big class id is bound to BIGCLASSID for one query and then removed, so
				// params is back to its base values for the next class.
				for (Object[] obj : bClass) {
					params.add(obj[0].toString());
					objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
					params.remove(params.size() - 1);
					statisticsInfo = formatEventClassStatisticsInfo(obj, classLevel, objs);
					statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
					statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
					statisticsList.add(statisticsInfo);
				}
			} else {
				// No big class found gives an empty list, not null.
				return statisticsList;
			}
		} else if (classLevel == 3) {
			//查询小类信息
			List<Object> sClassParam = new ArrayList<Object>();
			StringBuffer class_where = new StringBuffer();
			// Small classes are read under big class classId, with db_status 0; listed ids,
			// trimmed, narrow the set further.
			class_where.append("  WHERE db_status = 0 AND eventBigClass_id = ?");
			sClassParam.add(classId);
			if ((smallClassIdArr != null) && (smallClassIdArr.length > 0)) {
				class_where.append(" AND (");
				for (String sClassId : smallClassIdArr) {
					class_where.append(" id = ? OR");
					sClassParam.add(sClassId.trim());
				}
				class_where.delete(class_where.length() - 2, class_where.length());
				class_where.append(" )");
			}
			// Bind values are classId and then each id, in the same order as the placeholders
			// built above.
			List<Object[]> sClass = findBySQLAll("ID,NAME", " evt_t_event_small_class", class_where.toString(), " ORDER BY order_num", sClassParam.toArray());
			if ((sClass != null) && (sClass.size() > 0)) {//判断小类信息
				where.append(" AND SMALLCLASSID = ?");
				// Each small class id is bound to SMALLCLASSID in turn; obj[0] and obj[1] serve as
				// the row's class id and name.
				for (Object[] obj : sClass) {
					params.add(obj[0].toString());
					objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
					params.remove(params.size() - 1);
					statisticsInfo = formatEventClassStatisticsInfo(obj, classLevel, objs);
					statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
					statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
					statisticsList.add(statisticsInfo);
				}
			} else {
				return statisticsList;
			}
		} 
		// Reached for classLevel 1, for a filled level 2 or 3, and for any other classLevel, which
		// adds no rows.
		return statisticsList;
	}

	/**
	 * Lists id and code of the events behind one cell of findEventPartStatistics. coltype 1 takes
	 * all rows, 2 and 3 status 1 or 2, 4 disposed, 5 disposed on time, 6 status 2. Unlike the
	 * summary, an unknown areaLevel adds no area filter and areaId is not checked.
	 */
	public List<EventSimpleInfo> findEventPartStatistics_events(
			Date startDate, Date endDate, String areaId, int areaLevel,
			String classId, int classLevel, int coltype, String smallClassIds) {
		if ((startDate == null) || (endDate == null)) return null;
		
		startDate = TimeUtil.getDayStart(startDate);
		endDate = TimeUtil.getDayEnd(endDate);
		String[] smallClassIdArr = null;
		if (!StringUtils.isInvalid(smallClassIds)) {
			smallClassIdArr = smallClassIds.split(",");
			if ((smallClassIdArr == null) || (smallClassIdArr.length < 1)) return null;
		}
		EventSimpleInfo info = null;
		List<EventSimpleInfo> eventList = new ArrayList<EventSimpleInfo>();
		
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		// Indices 0 and 1 are id and code, 3 to 6 are status, dispose flag and the two times;
		// EVENT_RESOURCE at 2 is not read.
		String columns = " EVENTID,EVENTCODE,EVENT_RESOURCE,EVENT_STATUS,ISDISPOSE,to_char(DEPT_E_TIME,'YYYY-MM-DD HH24:MI:SS'),to_char(OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')";
		String from = " TEMP_SE_GZ_STATISTICS";
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		if (areaLevel != 1) {
			if (areaLevel == 2) {
				where.append(" AND DISTRICTID = ?");
				params.add(areaId);
			} else if (areaLevel == 3) {
				where.append(" AND STREETID = ?");
				params.add(areaId);
			} else if (areaLevel == 4) {
				where.append(" AND COMMUNITYID = ?");
				params.add(areaId);
			}
		}
		
		where.append(" AND OPTIME >= ?");
		params.add(startDate);
		where.append(" AND OPTIME <= ?");
		params.add(endDate);

		if (classLevel == 1) {
			// Values other than "event" and "part" add no EVENT_TYPE filter at level 1.
			if (classId.equals("event")) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(1);  
			}  else if (classId.equals("part")) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(2);
			}
		} else if (classLevel == 2) {
			where.append(" AND BIGCLASSID = ?");
			params.add(classId);
			if ((smallClassIdArr != null) && (smallClassIdArr.length > 0)) {
				where.append(" AND (");
				for (String sClassId : smallClassIdArr) {
					where.append(" SMALLCLASSID = ? OR");
					params.add(sClassId);
				}
				where.delete(where.length() - 2, where.length());
				where.append(" )");
			}
		} else if (classLevel == 3) {
			where.append(" AND SMALLCLASSID = ?");
			params.add(classId);
		} 
		objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
		//设置返回值，判断数据是否为空
		if ((objs == null) || (objs.size() <= 0)) return eventList;
		
		//返回结果
		String eventId = "";//事件ID
		String eventCode = "";//事件编码
		int event_status = 0;//事件状态	1-有效	2-已结案
		int isdispose = 0;//是否处置	1-是	0-否
		Date dept_e_time = null;//部门处置结束时间
		Date overtime_point = null;//超时时间点
		// Each coltype test stands alone, but the values are distinct, so a row is added at most
		// once.
		for (Object[] obj : objs) {
			eventId = obj[0].toString();
			eventCode = obj[1].toString();
			event_status = Integer.parseInt(obj[3].toString());
			isdispose = Integer.parseInt(obj[4].toString());
			dept_e_time = (obj[5] == null ? null : Timestamp.valueOf(obj[5].toString()));
			overtime_point = (obj[6] == null ? null : Timestamp.valueOf(obj[6].toString()));
			info = new EventSimpleInfo();
			info.setEventId(eventId);
			info.setEventCode(eventCode);
			if (coltype == 1) {//上报量
				eventList.add(info);
			}
			if (coltype == 2) {//有效事件
				if ((event_status == 1) || (event_status == 2)) {
					eventList.add(info);
				}
			}
			if (coltype == 3) {//连值事件=连值=有效事件+已结案事件
				if ((event_status == 1) || (event_status == 2)) {
					eventList.add(info);
				}
			}
			if (((coltype == 4) || (coltype == 5))) {//按是否处置筛选
				if (isdispose == 1) {
					if (coltype == 4) {//已处置
						eventList.add(info);
					} else {//按时处置
						// Equal times count as on time: end 10:00:00 against a deadline of
						// 10:00:00 is kept.
						if (dept_e_time.getTime() <= overtime_point.getTime()) {
							eventList.add(info);
						}
					}
				}
			}
			if (((coltype == 6))) {//结案量
				if (event_status == 2) {
					eventList.add(info);
				}
			}
		}
		
		// Other coltype values give an empty list.
		return eventList;
	}

	/**
	 * 格式化事件分类统计信息
	 * @param classObj 分类（区域）ID与名称
	 * @param level 级别
	 * @param objs 事件记录
	 * @return 统计信息
	 */
	private GzEventPartStatistics formatEventClassStatisticsInfo(Object[] classObj, int level, List<Object[]> objs) {
		GzEventPartStatistics info = new GzEventPartStatistics();
		info.setClassId(classObj[0].toString());
		info.setClassName(classObj[1].toString());
		info.setClassLevel(level);
		// With no rows only the class fields are set; callers still build percentages from the
		// count getters.
		if ((objs == null) || (objs.size() <= 0)) return info;
		
		int report_count = 0;//上报量
		int valid_report_count = 0;//有效事件量
		int lian_count = 0;//连值事件量
		int disposed_count = 0;//已处置事件量
		int ontime_disposed_count = 0;//按时处置量
		int closed_count = 0;//结案量
		
		int event_status = 0;//	事件状态	1-有效	2-已结案
		int isdispose = 0;//是否处置	1-是	0-否
		Date dept_e_time = null;//部门处置结束时间
		Date overtime_point = null;//超时时间点
		// Example: rows (status, dispose, end, deadline) (1,1,09:00,10:00), (2,1,11:00,10:00),
		// (2,0,-,-), (0,0,-,-) give report 4, valid and lian 3, disposed 2, on-time 1, closed 2.
		for (Object[] obj : objs) {
			// Indices 1 to 4 follow the summary column lists; slot 0, EVENT_RESOURCE, is not used.
			event_status = Integer.parseInt(obj[1].toString());
			isdispose = Integer.parseInt(obj[2].toString());
			dept_e_time = (obj[3] == null ? null : Timestamp.valueOf(obj[3].toString()));
			overtime_point = (obj[4] == null ? null : Timestamp.valueOf(obj[4].toString()));
			
			report_count++;//上报量
			// Both counters test the same status set, so valid_report_count and lian_count end
			// equal.
			if ((event_status == 1) || (event_status == 2)) {//有效事件量
				valid_report_count++;
			}
			if ((event_status == 1) || (event_status == 2)) {//连值事件量
				lian_count++;
			}
			// On-time counts only among disposed rows, comparing the department end time with the
			// overtime point in milliseconds.
			if (isdispose == 1) {//已处置事件量
				disposed_count++;
				//按时处置
				if (dept_e_time.getTime() <= overtime_point.getTime()) {
					ontime_disposed_count++;
				}
			}
			if (event_status == 2) {//结案量
				closed_count++;
			}
		}
		
		info.setReport_count(report_count);
		info.setValid_report_count(valid_report_count);
		info.setLian_count(lian_count);
		info.setDisposed_count(disposed_count);
		info.setOntime_disposed_count(ontime_disposed_count);
		info.setClosed_count(closed_count);
		return info;
	}

	/**
	 * Finds the ten small classes with the most events under the area, date, source and type
	 * filters, builds one summary row per class and then one total row. evtresource 0 excludes 90,
	 * 1 excludes 20 and 90, 2 keeps only 20, and other values add no source filter. evttype 0 adds
	 * no type filter, 1 or 2 filters EVENT_TYPE, and other values return null.
	 */
	public List<GzHotCaseStatistics> findHotCaseStatistics(Date startDate,
			Date endDate, String areaId, int areaLevel, int evtresource,
			int evttype) {
		if ((startDate == null) || (endDate == null)) return null;
		startDate = TimeUtil.getDayStart(startDate);
		endDate = TimeUtil.getDayEnd(endDate);
		
		GzHotCaseStatistics statisticsInfo = null;
		List<GzHotCaseStatistics> statisticsList = new ArrayList<GzHotCaseStatistics>();
		
		List<Object[]> top10Objs = null;
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		// formatHotCaseStatisticsInfo reads status, dispose flag and times at 0 to 3 and class
		// names and id at 4 to 6.
		String columns = " EVENT_STATUS,ISDISPOSE,to_char(DEPT_E_TIME,'YYYY-MM-DD HH24:MI:SS'),to_char(OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),BIGCLASSNAME,SMALLCLASSID,SMALLCLASSNAME";
		String from = " TEMP_SE_GZ_STATISTICS";
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		// Unknown levels return null, but unlike findEventPartStatistics areaId is not checked
		// here.
		if (areaLevel != 1) {
			if (areaLevel == 2) {
				where.append(" AND DISTRICTID = ?");
				params.add(areaId);
			} else if (areaLevel == 3) {
				where.append(" AND STREETID = ?");
				params.add(areaId);
			} else if (areaLevel == 4) {
				where.append(" AND COMMUNITYID = ?");
				params.add(areaId);
			} else {
				return null;
			}
		}
		
		where.append(" AND OPTIME >= ?");
		params.add(startDate);
		where.append(" AND OPTIME <= ?");
		params.add(endDate);

		// Source values are bound in the same order as the placeholders: 20 before 90 for modes 1
		// and 2.
		if (evtresource == 0) {
			where.append(" AND EVENT_RESOURCE <> ? ");// 市民热线
			params.add(90);
		} else if (evtresource == 1) {
			where.append(" AND EVENT_RESOURCE <> ?");// 市民热线
			where.append(" AND EVENT_RESOURCE <> ? ");// 随手拍
			params.add(20);
			params.add(90); 
		} else if (evtresource == 2) {
			where.append(" AND EVENT_RESOURCE = ? ");// 随手拍
			where.append(" AND EVENT_RESOURCE <> ? ");// 市民热线
			params.add(20);
			params.add(90);
		}

		if (evttype == 0) {
			// 不需要拼接
		} else {
			if (evttype == 1) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(evttype);
			} else if (evttype == 2) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(evttype);
			} else {
				return null;
			}
		}

		//top10热点
		String count_column = " (select count(EVENTID) totalC,SMALLCLASSID from TEMP_SE_GZ_STATISTICS " + where.toString() + "group by SMALLCLASSID order by totalC desc)";
		// Oracle applies rownum to the sorted inline view, so "rownum <= 10" keeps the ten largest
		// groups.
		top10Objs = findBySQLAll(" * ", count_column, " where rownum <= 10", " ", params.toArray());
		if ((top10Objs != null) && (top10Objs.size() > 0)) {
			int totalLian = 0;//连值事件总数
			// totalLian spans all small classes, not just the top ten, so the ten shares can sum
			// below 100.
			objs = findBySQLAll(columns, from, (where.toString() + " AND (EVENT_STATUS = 1 OR EVENT_STATUS = 2)"), "", params.toArray());
			if ((objs != null) && (objs.size() > 0)) {
				totalLian = objs.size();
			}
			//top10总计
			int totalReport_top10 = 0;
			int totalLian_top10 = 0;
			double totalLianPercent_top10 = 0d;
			int totalDisposed_top10 = 0;
			int totalOntimeClosed_top10 = 0;
			int totalOvertimeClosed_top10 = 0;
			int totalUndisposed_top10 = 0;
			
			where.append(" AND SMALLCLASSID = ?");
			for (Object[] obj : top10Objs) {
				params.add(obj[1].toString());
				objs = findBySQLAll(columns, from, where.toString(), " ", params.toArray());
				params.remove(params.size() - 1);
				statisticsInfo = formatHotCaseStatisticsInfo(objs);
				statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
				// The closed share adds on-time and overtime closed counts and divides by
				// lian_count, at scale 4, times 100.
				statisticsInfo.setClosed_percent(Arith.mul(Arith.div(Arith.add(statisticsInfo.getOntime_closed_num(), statisticsInfo.getOvertime_closed_num()),statisticsInfo.getLian_count(), 4), 100d));
				statisticsList.add(statisticsInfo);
				
				//top10总计
				totalReport_top10 += statisticsInfo.getReport_count();
				totalLian_top10 += statisticsInfo.getLian_count();
				// The total's lian share is the sum of the rounded row shares, not recomputed from
				// totalLian.
				totalLianPercent_top10 = Arith.add(totalLianPercent_top10, statisticsInfo.getLian_percent_inarea());
				totalDisposed_top10 += statisticsInfo.getDisposed_count();
				totalOntimeClosed_top10 += statisticsInfo.getOntime_closed_num();
				totalOvertimeClosed_top10 += statisticsInfo.getOvertime_closed_num();
				totalUndisposed_top10 += statisticsInfo.getUndisposed_count();
			}
			//top10总计
			statisticsInfo = new GzHotCaseStatistics();
			statisticsInfo.setBigClassName("");
			statisticsInfo.setSmallClassId("9999");
			statisticsInfo.setSmallClassName("总计");
			statisticsInfo.setReport_count(totalReport_top10);
			statisticsInfo.setLian_count(totalLian_top10);
			statisticsInfo.setLian_percent_inarea(totalLianPercent_top10);
			statisticsInfo.setDisposed_count(totalDisposed_top10);
			statisticsInfo.setUndisposed_count(totalUndisposed_top10);
			statisticsInfo.setOntime_closed_num(totalOntimeClosed_top10);
			statisticsInfo.setOvertime_closed_num(totalOvertimeClosed_top10);
			// The total closed share is recomputed from the summed counts, unlike the summed lian
			// share.
			statisticsInfo.setClosed_percent(Arith.mul(Arith.div(Arith.add(totalOntimeClosed_top10, totalOvertimeClosed_top10),totalLian_top10, 4), 100d));
			statisticsList.add(statisticsInfo);
		} else {
			// No small class in range gives an empty list, with no total row.
			return statisticsList;
		}
		
		return statisticsList;
	}

	/**
	 * Turns an area name at areaLevel into an id, calls findHotCaseStatistics with the parsed
	 * dates, and stamps id, level and name on every row. An empty result becomes one row holding
	 * only the area fields. Null comes back for blank inputs, an unknown level, an unmatched name,
	 * or a null result.
	 */
	public List<GzHotCaseStatistics> findHotCaseStatisticsByAreaName(
			String startDate, String endDate, String areaName, int areaLevel,
			int evtresource, int evttype) {
		if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate) || StringUtils.isInvalid(areaName)) return null;

		String areaId = "";
		if (areaLevel == 1) {
			// Level 1 ignores areaName and takes the first geo_t_city row as the area id.
			List<Object> cityObjs = findBySQLAll(" id", " geo_t_city", "", "", null);
			if ((cityObjs != null) && (cityObjs.size() > 0)) {
				areaId = cityObjs.get(0).toString();
			}
		} else if (areaLevel == 2) {
			List<Object> distinctObjs = null;
			// Names are matched with db_status 10; if several share a name, the first returned row
			// wins.
			distinctObjs = findBySQLAll(" id", " geo_t_district ", " where name = ? and db_status = ?", "", new Object[] { areaName, 10 });
			if ((distinctObjs != null) && (distinctObjs.size() > 0)) {//判断区域信息
				areaId = distinctObjs.get(0).toString();
			}
		} else if (areaLevel == 3) {
			List<Object> streetObjs = null;
			streetObjs = findBySQLAll(" id", " geo_t_street", " where name = ? and db_status = ?", "", new Object[] { areaName, 10 });
			if ((streetObjs != null) && (streetObjs.size() > 0)) {//判断区域信息
				areaId = streetObjs.get(0).toString();
			}
		} else if (areaLevel == 4) {
			List<Object> communityObjs = null;
			communityObjs = findBySQLAll(" id", " geo_t_community", " where name = ? and db_status = ?", "", new Object[] { areaName, 10 });
			if ((communityObjs != null) && (communityObjs.size() > 0)) {//判断区域信息
				areaId = communityObjs.get(0).toString();
			}
		} 
		// Unknown levels leave areaId as "", which is rejected here, as is an unmatched name.
		if (StringUtils.isInvalid(areaId)) return null;
		
		// The strings go through TimeUtil.parse; findHotCaseStatistics then applies the day start
		// and end.
		List<GzHotCaseStatistics> list = findHotCaseStatistics(TimeUtil.parse(startDate),TimeUtil.parse(endDate), areaId, areaLevel, evtresource, evttype);
		if (list != null) {
			if (list.size() > 0) {
				for (GzHotCaseStatistics info : list) {
					info.setAreaId(areaId);
					info.setAreaLevel(areaLevel);
					info.setAreaName(areaName);
				}
			} else {
				// A row with only area fields lets the caller still show the area when no events
				// matched.
				GzHotCaseStatistics info = new GzHotCaseStatistics();
				info.setAreaId(areaId);
				info.setAreaLevel(areaLevel);
				info.setAreaName(areaName);
				list.add(info);
			}
		}
			
		return list;
	}

	/**
	 * 格式化热点案件统计信息
	 * @param objs 事件记录
	 * @return 统计信息
	 */
	private GzHotCaseStatistics formatHotCaseStatisticsInfo(List<Object[]> objs) {
		// No class row is passed in; class names and id come from the rows, each row overwriting
		// them, so the last row's values remain.
		GzHotCaseStatistics info = new GzHotCaseStatistics();
		if ((objs == null) || (objs.size() <= 0)) return info;
		
		int report_count = 0;//上报量
		int lian_count = 0;//连值事件量
		int disposed_count = 0;//已处置事件量
		int undisposed_count = 0;//未处置事件量
		int ontime_closed_count = 0;//按时结案量
		int overtime_closed_count = 0;//超时结案量
		
		int event_status = 0;//	事件状态	1-有效	2-已结案
		int isdispose = 0;//是否处置	1-是	0-否
		Date dept_e_time = null;//部门处置结束时间
		Date overtime_point = null;//超时时间点
		for (Object[] obj : objs) {
			event_status = Integer.parseInt(obj[0].toString());
			isdispose = Integer.parseInt(obj[1].toString());
			dept_e_time = (obj[2] == null ? null : Timestamp.valueOf(obj[2].toString()));
			overtime_point = (obj[3] == null ? null : Timestamp.valueOf(obj[3].toString()));
			
			info.setBigClassName(obj[4].toString());
			info.setSmallClassId(obj[5].toString());
			info.setSmallClassName(obj[6].toString());
			
			report_count++;//上报量
			if ((event_status == 1) || (event_status == 2)) {//连值事件量
				lian_count++;
			}
			// Every row is either disposed (flag 1) or undisposed (any other flag), so the two
			// counts sum to report_count.
			if (isdispose == 1) {//已处置事件量
				disposed_count++;
			} else {
				undisposed_count++;
			}
			// A closed row with an end time at or before its overtime point is on time; a later or
			// missing end time counts as overtime. Example: end 10:00:01 against a 10:00:00
			// deadline is overtime.
			if (event_status == 2) {//结案量
				if ((dept_e_time != null) && (dept_e_time.getTime() <= overtime_point.getTime())) {
					ontime_closed_count++;
				} else {
					overtime_closed_count++;
				}
			}
		}
		
		info.setReport_count(report_count);
		info.setLian_count(lian_count);
		info.setDisposed_count(disposed_count);
		info.setUndisposed_count(undisposed_count);
		info.setOntime_closed_num(ontime_closed_count);
		info.setOvertime_closed_num(overtime_closed_count);
		return info;
	}
	
	/**
	 * Lists id and code of the events behind one cell of findHotCaseStatistics for small class
	 * classId. coltype 1 takes all rows, 2 status 1 or 2, 3 disposed, 6 flag 0, and 4 and 5 split
	 * closed rows with the formatter's on-time rule. Other coltypes give an empty list.
	 */
	public List<EventSimpleInfo> findHotCaseStatistics_events(Date startDate, Date endDate, String areaId, int areaLevel, String classId, int evtresource, int evttype,int coltype) {
		// Unlike the other event lists, a blank classId also returns null, since the query always
		// filters one small class.
		if ((startDate == null) || (endDate == null) || (StringUtils.isInvalid(classId))) return null;
		
		startDate = TimeUtil.getDayStart(startDate);
		endDate = TimeUtil.getDayEnd(endDate);
		
		EventSimpleInfo info = null;
		List<EventSimpleInfo> eventList = new ArrayList<EventSimpleInfo>();
		
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		// Indices 0 to 5 are id, code, status, dispose flag, department end time and overtime
		// point.
		String columns = " EVENTID,EVENTCODE,EVENT_STATUS,ISDISPOSE,to_char(DEPT_E_TIME,'YYYY-MM-DD HH24:MI:SS'),to_char(OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')";
		String from = " TEMP_SE_GZ_STATISTICS";
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		// Unknown area levels add no area filter here, where findHotCaseStatistics returns null.
		if (areaLevel != 1) {
			if (areaLevel == 2) {
				where.append(" AND DISTRICTID = ?");
				params.add(areaId);
			} else if (areaLevel == 3) {
				where.append(" AND STREETID = ?");
				params.add(areaId);
			} else if (areaLevel == 4) {
				where.append(" AND COMMUNITYID = ?");
				params.add(areaId);
			}
		}
		
		where.append(" AND OPTIME >= ?");
		params.add(startDate);
		where.append(" AND OPTIME <= ?");
		params.add(endDate);

		// Source and type rules copy findHotCaseStatistics, so the list matches the filters behind
		// that summary row.
		if (evtresource == 0) {
			where.append(" AND EVENT_RESOURCE <> ? ");// 市民热线
			params.add(90);
		} else if (evtresource == 1) {
			where.append(" AND EVENT_RESOURCE <> ?");// 市民热线
			where.append(" AND EVENT_RESOURCE <> ? ");// 随手拍
			params.add(20);
			params.add(90);
		} else if (evtresource == 2) {
			where.append(" AND EVENT_RESOURCE = ? ");// 随手拍
			where.append(" AND EVENT_RESOURCE <> ? ");// 市民热线
			params.add(20);
			params.add(90);
		}

		if (evttype == 0) {
			// 不需要拼接
		} else {
			if (evttype == 1) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(evttype);
			} else if (evttype == 2) {
				where.append(" AND EVENT_TYPE = ?");
				params.add(evttype);
			} else {
				return null;
			}
		}
		

		where.append(" AND SMALLCLASSID = ?");
		// SMALLCLASSID is bound last, after every other filter value.
		params.add(classId);
		
		objs = findBySQLAll(columns, from, where.toString(), "", params.toArray());
		//设置返回值，判断数据是否为空
		if ((objs == null) || (objs.size() <= 0)) return eventList;
		
		
		//返回结果
		String eventId = "";
		String evtCode = "";
		int event_status = 0;//事件状态	1-有效	2-已结案
		int isdispose = 0;//是否处置	1-是	0-否
		Date dept_e_time = null;//部门处置结束时间
		Date overtime_point = null;//超时时间点
		// Only one coltype branch can match each row, so a row appears at most once.
		for (Object[] obj : objs) {
			eventId = obj[0].toString();
			evtCode = obj[1].toString();
			event_status = Integer.parseInt(obj[2].toString());
			isdispose = Integer.parseInt(obj[3].toString());
			dept_e_time = (obj[4] == null ? null : Timestamp.valueOf(obj[4].toString()));
			overtime_point = (obj[5] == null ? null : Timestamp.valueOf(obj[5].toString()));
			info = new EventSimpleInfo();
			info.setEventId(eventId);
			info.setEventCode(evtCode);
			if (coltype == 1) {//上报
				eventList.add(info);
			} else if (coltype == 2) {//连值
				if ((event_status == 1) || (event_status == 2)) {
					eventList.add(info);
				}
			} else if (coltype == 3 || coltype == 6) {//已处置，未处置
				if (coltype == 3) {
					if (isdispose == 1) {
						eventList.add(info);
					}
				} else {
					if (isdispose == 0) {
						eventList.add(info);
					}
				}
			} else if (coltype == 4 || coltype == 5) {//按时结案，超时结案
				if (event_status == 2) {
					if (coltype == 4) {
						// Equal times count as on time; a strictly later or missing end time counts
						// as overtime.
						if ((dept_e_time != null) && (dept_e_time.getTime() <= overtime_point.getTime())) {
							eventList.add(info);
						}
					}
					if (coltype == 5) {
						// This test is the exact complement of the on-time test for closed rows,
						// so each closed row falls in one of lists 4 and 5.
						if ((dept_e_time == null) || (dept_e_time.getTime() > overtime_point.getTime())) {
							eventList.add(info);
						}
					}
				}
			}
		}
			
		
		return eventList;
	}

	
	/**
	 * Turns the summary around: class is fixed by classId at classLevel (1 EVENT_TYPE, 2 big
	 * class, 3 small class, other values no filter) and one row is built per area unit at
	 * areaLevel. Level 1 yields at most one city row; levels 2 to 4 list units by parent id, by
	 * name, or all with db_status 10. Unknown areaLevel returns null.
	 */
	public List<GzEventPartStatistics> findEventPartStatisticsByAreaAndClass(
			String startDate, String endDate, String areaId, int areaLevel, String areaName,
			String classId, int classLevel) {
		if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate)) return null;
		
		// Date strings are parsed, then set to day start and end to bound OPTIME.
		Date startD = TimeUtil.getDayStart(TimeUtil.parse(startDate));
		Date endD = TimeUtil.getDayEnd(TimeUtil.parse(endDate));

		GzEventPartStatistics statisticsInfo = null;
		List<GzEventPartStatistics> statisticsList = new ArrayList<GzEventPartStatistics>();
		
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		// Same column order as findEventPartStatistics, as formatEventClassStatisticsInfo
		// requires.
		String columns = " EVENT_RESOURCE,EVENT_STATUS,ISDISPOSE,to_char(DEPT_E_TIME,'YYYY-MM-DD HH24:MI:SS'),to_char(OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')";
		String from = " TEMP_SE_GZ_STATISTICS";
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		where.append(" AND OPTIME >= ?");
		params.add(startD);
		where.append(" AND OPTIME <= ?");
		params.add(endD);

		if (classLevel == 1) {
			where.append(" AND EVENT_TYPE = ?");
			params.add(classId);  
		} else if (classLevel == 2) {
			where.append(" AND BIGCLASSID = ?");
			params.add(classId);
		} else if (classLevel == 3) {
			where.append(" AND SMALLCLASSID = ?");
			params.add(classId);
		} 
		//查询连值数量
		int totalLian = 0;//连值事件总数
		// totalLian has class and date filters but no area, so each unit's share is out of the
		// whole city.
		objs = findBySQLAll(columns, from, (where.toString() + " AND (EVENT_STATUS = 1 OR EVENT_STATUS = 2)"), "", params.toArray());
		if ((objs != null) && (objs.size() > 0)) {
			totalLian = objs.size();
		}
		
		if (areaLevel == 1) {
			List<Object[]> cityObjs = findBySQLAll(" id,name", " geo_t_city", "", "", null);
			if ((cityObjs != null) && (cityObjs.size() > 0)) {
				// The first geo_t_city row's id and name label the single row; its event query
				// adds no area filter.
				Object[] cityObj = cityObjs.get(0);
				objs = findBySQLAll(columns.toString(), from, where.toString(), "", params.toArray());
				statisticsInfo = formatEventClassStatisticsInfo(cityObj, areaLevel, objs);
				statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
				statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
				statisticsList.add(statisticsInfo);
			}
		} else if (areaLevel == 2) {
			List<Object[]> distinctObjs = null;
			// With neither id nor name, every district with db_status 10 is listed.
			if (StringUtils.isInvalid(areaId) && StringUtils.isInvalid(areaName)) {
				distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where db_status = ?", "", new Object[] { 10 });
			} else {
				if (!StringUtils.isInvalid(areaId)) {
					// A given areaId is used as the parent city_id, listing that city's districts.
					distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where city_id = ? and db_status = ?", "", new Object[] { areaId, 10 });
				}
				if (!StringUtils.isInvalid(areaName)) {
					// A name, when given, replaces the parent-id result, since this query runs
					// second.
					distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where name = ? and db_status = ?", "", new Object[] { areaName, 10 });
				}
			}
			if ((distinctObjs != null) && (distinctObjs.size() > 0)) {//判断区域信息
				String areaWhere = "";
				for (Object[] distinctObj : distinctObjs) {
					// areaWhere is added to a copy of the where string, so where itself never
					// grows inside the loop.
					areaWhere = " AND DISTRICTID = ?";
					params.add(distinctObj[0].toString());
					objs = findBySQLAll(columns.toString(), from, (where.toString() + areaWhere), "", params.toArray());
					// List.remove(Object) drops the first element equal to this id string.
					params.remove(distinctObj[0].toString());
					statisticsInfo = formatEventClassStatisticsInfo(distinctObj, areaLevel, objs);
					statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
					statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
					statisticsList.add(statisticsInfo);
				}
			} else {
				return statisticsList;
			}
		} else if (areaLevel == 3) {
			List<Object[]> streetObjs = null;
			if (StringUtils.isInvalid(areaId) && StringUtils.isInvalid(areaName)) {
				streetObjs = findBySQLAll(" id,name", " geo_t_street", " where db_status = ?", "", new Object[] { 10 });
			} else {
				if (!StringUtils.isInvalid(areaId)) {
					// A given areaId is the parent district_id; a given name again overrides it
					// below.
					streetObjs = findBySQLAll(" id,name", " geo_t_street", " where district_id = ? and db_status = ?", "", new Object[] { areaId, 10 });
				}
				if (!StringUtils.isInvalid(areaName)) {
					streetObjs = findBySQLAll(" id,name", " geo_t_street", " where name = ? and db_status = ?", "",new Object[] { areaName, 10 });
				}
			}
			if ((streetObjs != null) && (streetObjs.size() > 0)) {//判断区域信息
				String areaWhere = "";
				for (Object[] streetObj : streetObjs) {
					areaWhere = " AND STREETID = ?";
					params.add(streetObj[0].toString());
					objs = findBySQLAll(columns.toString(), from, (where.toString() + areaWhere), "", params.toArray());
					// Same removal by value as for districts: the first params element equal to
					// the id goes.
					params.remove(streetObj[0].toString());
					statisticsInfo = formatEventClassStatisticsInfo(streetObj, areaLevel, objs);
					statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
					statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
					statisticsList.add(statisticsInfo);
				}
			} else {
				return statisticsList;
			}
		} else if (areaLevel == 4) {
			List<Object[]> communityObjs = null;
			if (StringUtils.isInvalid(areaId) && StringUtils.isInvalid(areaName)) {
				communityObjs = findBySQLAll(" id,name", " geo_t_community", " where db_status = ?", "", new Object[] { 10 });
			} else {
				if (!StringUtils.isInvalid(areaId)) {
					// A given areaId is the parent street_id; a given name again overrides it
					// below.
					communityObjs = findBySQLAll(" id,name", " geo_t_community", " where street_id = ? and db_status = ?", "", new Object[] { areaId, 10 });
				}
				if (!StringUtils.isInvalid(areaName)) {
					communityObjs = findBySQLAll(" id,name", " geo_t_community", " where name = ? and db_status = ?", "", new Object[] { areaName, 10 });
				}
			}
			if ((communityObjs != null) && (communityObjs.size() > 0)) {//判断区域信息
				String areaWhere = "";
				for (Object[] communityObj : communityObjs) {
					areaWhere = " AND COMMUNITYID = ?";
					params.add(communityObj[0].toString());
					objs = findBySQLAll(columns.toString(), from, (where.toString() + areaWhere), "", params.toArray());
					// Same removal by value as for districts and streets.
					params.remove(communityObj[0].toString());
					statisticsInfo = formatEventClassStatisticsInfo(communityObj, areaLevel, objs);
					statisticsInfo.setLian_percent_inarea(Arith.mul(Arith.div(statisticsInfo.getLian_count(), totalLian, 4), 100d));//占比
					statisticsInfo.setClosed_percent(Arith.mul(Arith.div(statisticsInfo.getClosed_count(),statisticsInfo.getLian_count(), 4), 100d));
					statisticsList.add(statisticsInfo);
				}
			} else {
				return statisticsList;
			}
		} else {
			// Area levels outside 1 to 4 return null, not an empty list.
			return null;
		}
		return statisticsList;
	}

}
