/*
 * Computes read-only event statistics from three temporary statistics tables, grouped by area
 * hierarchy, by event class hierarchy or by event source. Each finder builds a column list and a
 * WHERE clause bounded by whole days, looks up the entities to group by, and runs one inherited
 * findBySQLAll query per entity. A private formatter then turns the returned rows into a
 * StandardAppraisal of counts and percentages. Every percentage is Arith.div with 2 as its third
 * argument, multiplied by 100. The two String-date methods only check and parse their dates before
 * delegating.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IStandardStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.StandardAppraisal;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 标准统计服务Impl
 */
@Transactional(readOnly = true)
@Controller("standardStatisticsService")
public class StandardStatisticsServiceImpl extends KDUMCommonServiceImpl implements IStandardStatisticsService {

	/**
	 * Returns null if either date is null. level selects the grouping: 0 city, 1 district, 2
	 * street, 3 community, and any other value the cell grid. A non-blank parentId limits the
	 * children to that parent. A blank one takes every row with db_status 10. Each child gets its
	 * own query, narrowed by one bound "AND <column> = ?" clause. The three city_* totals are only
	 * used by the formatter for levels above 0. An empty list comes back when no child rows are
	 * found.
	 */
	@Override
	public List<StandardAppraisal> findAreaStatistics(Date startDate, Date endDate, String parentId, int level,
			int city_report_num, int city_filing_num, int city_case_closed_num) {
		if (null == startDate || null == endDate) {
			return null;
		}
		List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		String where = "";
		StringBuffer columns = new StringBuffer();
		// Column order is fixed because the formatter reads by index: 2 is EVENTSTATUS and 3 is
		// END_STIME.
		columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),EVENTSTATUS,");
		columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),END_LIMIT_TIME,");
		columns.append(" CITYID,DISTRICTID,STREETID,COMMUNITYID,CELLID");

		StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
		// The bounds are written into the SQL as text produced by TimeUtil, not bound. Day start
		// and day end make both dates inclusive whole days, so equal start and end dates cover
		// that one full day.
		sbWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate)) + "','YYYY-MM-DD HH24:MI:SS')");
		sbWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate)) + "','YYYY-MM-DD HH24:MI:SS')");

		if (level == 0) {
			// 查询市级
			List<Object[]> cityObjs = this.findBySQLAll(" id,name", " geo_t_city", "", "", null);
			if (null != cityObjs && cityObjs.size() > 0) {
				// Only the first row of geo_t_city is used, so exactly one city entry is produced.
				Object[] cityObj = cityObjs.get(0);
				// params is still empty here and the clause has no placeholder, so the query spans
				// the whole date range with no area filter.
				objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_AREA", sbWhere.toString(), "", params.toArray());

				list.add(formatAreaStatisticsInfo(cityObj, level, objs, city_report_num, city_filing_num, city_case_closed_num));
			}
		} else if (level == 1) {
			// 查询区级
			List<Object[]> distinctObjs = null;
			if (StringUtils.isInvalid(parentId)) {
				// Without a parent, every district with db_status 10 is listed, across all cities.
				distinctObjs = this.findBySQLAll(" id,name", " geo_t_district ", " where db_status = ?", "", new Object[] { Integer.valueOf(10) });
			} else {
				distinctObjs = this
						.findBySQLAll(" id,name", " geo_t_district ", " where city_id = ? and db_status = ?", "", new Object[] { parentId, Integer.valueOf(10) });
			}

			if (null != distinctObjs && distinctObjs.size() > 0) {
				where = "";
				for (Object[] distinctObj : distinctObjs) {
					where = " AND DISTRICTID = ?";
					// The id is added just before the query and removed after it. This keeps
					// exactly one bound value for the one "?" on each pass. remove(Object) drops
					// the first equal element, which leaves the list empty again.
					params.add(distinctObj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_AREA", sbWhere.toString() + where, "", params.toArray());
					params.remove(distinctObj[0].toString());

					list.add(formatAreaStatisticsInfo(distinctObj, level, objs, city_report_num, city_filing_num, city_case_closed_num));
				}
				// Returns early only when districts exist. With none, control reaches the final
				// return with an empty list.
				return list;
			}

		} else if (level == 2) {
			// 查询街道级
			List<Object[]> streetObjs = null;
			if (StringUtils.isInvalid(parentId)) {
				streetObjs = this.findBySQLAll(" id,name", " geo_t_street", " where db_status = ?", "", new Object[] { Integer.valueOf(10) });
			} else {
				streetObjs = this
						.findBySQLAll(" id,name", " geo_t_street", " where district_id = ? and db_status = ?", "", new Object[] { parentId, Integer.valueOf(10) });
			}

			if (null != streetObjs && streetObjs.size() > 0) {
				where = "";
				for (Object[] streetObj : streetObjs) {
					where = " AND STREETID = ?";
					params.add(streetObj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_AREA", sbWhere.toString() + where, "", params.toArray());
					params.remove(streetObj[0].toString());

					list.add(formatAreaStatisticsInfo(streetObj, level, objs, city_report_num, city_filing_num, city_case_closed_num));
				}
				return list;
			}

		} else if (level == 3) {
			// 查询社区级
			List<Object[]> communityObjs = null;
			if (StringUtils.isInvalid(parentId)) {
				communityObjs = this.findBySQLAll(" id,name", " geo_t_community", " where db_status = ?", "", new Object[] { Integer.valueOf(10) });
			} else {
				communityObjs = this.findBySQLAll(" id,name", " geo_t_community", " where street_id = ? and db_status = ?", "", new Object[] { parentId,
						Integer.valueOf(10) });
			}

			if (null != communityObjs && communityObjs.size() > 0) {
				where = "";
				for (Object[] communityObj : communityObjs) {
					where = " AND COMMUNITYID = ?";
					params.add(communityObj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_AREA", sbWhere.toString() + where, "", params.toArray());
					params.remove(communityObj[0].toString());

					list.add(formatAreaStatisticsInfo(communityObj, level, objs, city_report_num, city_filing_num, city_case_closed_num));
				}
				return list;
			}

		} else {
			// 查询网格级
			List<Object[]> cellObjs = null;
			if (StringUtils.isInvalid(parentId)) {
				// At grid level the code column takes the place of a name, so the entry's name is
				// the grid code.
				cellObjs = this.findBySQLAll(" id,code", " geo_t_cellgrid", " where db_status = ?", "", new Object[] { Integer.valueOf(10) });
			} else {
				cellObjs = this.findBySQLAll(" id,code", " geo_t_cellgrid", " where community_id = ? and db_status = ?", "", new Object[] { parentId,
						Integer.valueOf(10) });
			}

			if (null != cellObjs && cellObjs.size() > 0) {
				where = "";
				for (Object[] cellObj : cellObjs) {
					where = " AND CELLID = ?";
					params.add(cellObj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_AREA", sbWhere.toString() + where, "", params.toArray());
					params.remove(cellObj[0].toString());

					list.add(formatAreaStatisticsInfo(cellObj, level, objs, city_report_num, city_filing_num, city_case_closed_num));
				}
				return list;
			}

		}
		return list;
	}

	/**
	 * Builds one entry with id from areaObj[0] and name from areaObj[1]. Every row counts as a
	 * report, EVENTSTATUS greater than 0 as filed, and status 2 as closed. A non-null END_STIME
	 * counts toward cases that should be closed. Example: statuses 0, 1, 2, 2 with END_STIME set
	 * on three rows give report 4, filing 3, closed 2, should-close 3. With no rows, only id, name
	 * and level are set.
	 */
	private StandardAppraisal formatAreaStatisticsInfo(Object[] areaObj, int level, List<Object[]> objs, int city_report_num, int city_filing_num,
			int city_case_closed_num) {
		StandardAppraisal info = new StandardAppraisal();
		info.setId(areaObj[0].toString());
		info.setName(areaObj[1].toString());
		info.setLevel(level);

		if (null != objs && objs.size() > 0) {
			int report_num = 0;
			int filing_num = 0;
			int should_case_closed_num = 0;
			int case_closed_num = 0;
			for (Object[] obj : objs) {
				report_num++;
				// EVENTSTATUS is parsed from its string form, so a null or non-numeric status
				// throws instead of being skipped.
				if (Integer.parseInt(obj[2].toString()) > 0) {
					filing_num++;

					// Closed is checked only inside the filed branch, so closed can never exceed
					// filed.
					if (Integer.parseInt(obj[2].toString()) == 2) {
						case_closed_num++;
					}
				}

				if (null != obj[3]) {
					should_case_closed_num++;
				}
			}
			// At city level the entry's own counts become the city totals, so its in-city shares
			// compare the city with itself.
			if (level == 0) {
				info.setCity_report_num(report_num);
				info.setCity_filing_num(filing_num);
				info.setCity_case_closed_num(case_closed_num);
			} else {
				// Below city level the city-wide totals must come from the caller, for example
				// from a level-0 result. If they are zero, the in-city shares are 0.
				info.setCity_report_num(city_report_num);
				info.setCity_case_closed_num(city_case_closed_num);
				info.setCity_filing_num(city_filing_num);
			}
			info.setReport_num(report_num);
			info.setFiling_num(filing_num);
			info.setShould_case_closed_num(should_case_closed_num);
			info.setCase_closed_num(case_closed_num);
			// 辖内上报量占比 = 辖内总上报量 / 全部总上报量 * 100
			info.setReport_percent_in_city(Arith.mul(Arith.div(info.getReport_num(), info.getCity_report_num(), 2), 100));
			// 辖内立案量占比 = 辖内立案量 / 辖内上报量 * 100
			info.setFiling_percent(Arith.mul(Arith.div(info.getFiling_num(), info.getReport_num(), 2), 100));
			// 立案量占比 = 辖内立案量 / 全部立案量 * 100
			info.setFiling_percent_in_city(Arith.mul(Arith.div(info.getFiling_num(), info.getCity_filing_num(), 2), 100));
			// 结案率 = 结案量 / 应结案量 * 100
			info.setCase_closed_percent(Arith.mul(Arith.div(info.getCase_closed_num(), info.getShould_case_closed_num(), 2), 100));
			// 全部结案率占比 = 辖内结案量 / 全部结案量 * 100
			info.setCase_closed_percent_in_city(Arith.mul(Arith.div(info.getCase_closed_num(), info.getCity_case_closed_num(), 2), 100));
			return info;
		}

		return info;
	}

	/**
	 * Returns null if either date is null. Every query keeps only rows with CLASSTYPE above 0.
	 * Level 0 gives one "total" entry and level 1 gives an event entry (type 1) and a part entry
	 * (type 2). Level 2 gives one entry per big class and level 3 one per small class under
	 * parentId. Any other level returns an empty list.
	 */
	@Override
	public List<StandardAppraisal> findEventClassStatistics(Date startDate, Date endDate, String parentId, int level) {
		if (null == startDate || null == endDate) {
			return null;
		}
		List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),EVENTSTATUS,SCLASSID,BCLASSID,CLASSTYPE,");
		columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" to_char(END_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')");

		StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1 AND CLASSTYPE > 0");
		sbWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate)) + "','YYYY-MM-DD HH24:MI:SS')");
		sbWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate)) + "','YYYY-MM-DD HH24:MI:SS')");
		if (level == 0) {
			// 查询事件和部件总和
			Object[] evtAndPartObj = new Object[2];
			// Level 0 has no lookup table, so a fixed id and label stand in as the entity row.
			evtAndPartObj[0] = "total";
			evtAndPartObj[1] = "事部件总和";
			objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_CLASS", sbWhere.toString(), "", params.toArray());

			list.add(formatEventClassStatisticsInfo(evtAndPartObj, level, objs));
		} else if (level == 1) {
			// 查询事件和部件
			sbWhere.append(" AND CLASSTYPE = ?");
			Object[] evtObj = new Object[2];
			evtObj[0] = "event";
			evtObj[1] = "事件";
			params.add(Integer.valueOf(1));
			objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_CLASS", sbWhere.toString(), "", params.toArray());
			// remove(0) with an int literal calls remove(int index), which clears the single bound
			// value before the part query adds its own.
			params.remove(0);

			list.add(formatEventClassStatisticsInfo(evtObj, level, objs));

			Object[] partObj = new Object[2];
			partObj[0] = "part";
			partObj[1] = "部件";
			params.add(Integer.valueOf(2));
			objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_CLASS", sbWhere.toString(), "", params.toArray());
			params.remove(0);

			list.add(formatEventClassStatisticsInfo(partObj, level, objs));

		} else if (level == 2) {
			// 查询大类
			List<Object[]> bClass = null;
			// "event" selects big classes of type 1, and any other value, null included, selects
			// type 2.
			if ("event".equals(parentId)) {
				// parentId "event" picks big classes of bigtype 1, ordered by order_num. Every
				// other value, null included, picks bigtype 2.
				bClass = this.findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 1", " ORDER BY order_num", null);
			} else {
				bClass = this.findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 2", " ORDER BY order_num", null);
			}

			if (null != bClass && bClass.size() > 0) {
				// Appended once outside the loop, so the clause keeps one placeholder while each
				// pass binds a different big class id.
				sbWhere.append(" AND BCLASSID = ?");
				for (Object[] obj : bClass) {
					params.add(obj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_CLASS", sbWhere.toString(), "", params.toArray());
					params.remove(0);

					list.add(formatEventClassStatisticsInfo(obj, level, objs));
				}
				return list;
			}
		} else if (level == 3) {
			// 查询小类
			List<Object[]> sClass = this.findBySQLAll("ID,NAME", " evt_t_event_small_class", " WHERE db_status = 0 AND eventBigClass_id = ?", " ORDER BY order_num",
					new Object[] { parentId });

			// A blank or unknown parentId simply matches no small classes, which leads to the
			// empty list below.
			if (null != sClass && sClass.size() > 0) {
				sbWhere.append(" AND SCLASSID = ?");
				for (Object[] obj : sClass) {
					params.add(obj[0].toString());
					objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_CLASS", sbWhere.toString(), "", params.toArray());
					params.remove(0);

					list.add(formatEventClassStatisticsInfo(obj, level, objs));
				}
				return list;
			}
		}
		return list;
	}

	/**
	 * Same id, name and level setup as the area formatter. valid_report_num increments in exactly
	 * the same case as filing_num, so the valid-report rate equals filed over reported. A case is
	 * closed only when END_STIME and END_ETIME are both present. It is on time when END_ETIME is
	 * not later than END_OVERTIME_POINT.
	 */
	private StandardAppraisal formatEventClassStatisticsInfo(Object[] classObj, int level, List<Object[]> objs) {
		StandardAppraisal info = new StandardAppraisal();
		info.setId(classObj[0].toString());
		info.setName(classObj[1].toString());
		info.setLevel(level);

		if (null != objs && objs.size() > 0) {
			int report_num = 0; // 上报量
			int valid_report_num = 0; // 有效上报量
			int filing_num = 0; // 立案量
			int should_case_closed_num = 0; // 应结案量
			int case_closed_num = 0; // 结案量
			int ontime_case_closed_num = 0; // 按时结案量
			for (Object[] obj : objs) {
				report_num++;

				if (Integer.parseInt(obj[2].toString()) > 0) {
					filing_num++;
					valid_report_num++;
				}
				if (null != obj[6]) {
					should_case_closed_num++;
					if (null != obj[7]) {
						case_closed_num++;

						// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form, which the to_char
						// columns supply. A null END_OVERTIME_POINT on a closed row would throw
						// here.
						Timestamp dept_etime = Timestamp.valueOf(obj[7].toString());
						Timestamp overtime = Timestamp.valueOf(obj[8].toString());
						// Equal times count as on time. Example: closed at 10:00 against a 10:00
						// deadline counts, while 10:01 does not.
						if (dept_etime.getTime() <= overtime.getTime()) {
							ontime_case_closed_num++;
						}
					}
				}
			}
			info.setReport_num(report_num);
			info.setFiling_num(filing_num);
			info.setValid_report_num(valid_report_num);
			info.setShould_case_closed_num(should_case_closed_num);
			info.setCase_closed_num(case_closed_num);
			info.setOntime_case_closed_num(ontime_case_closed_num);
			// 有效上报率 = 有效上报量 / 上报量 * 100
			info.setValid_report_percent(Arith.mul(Arith.div(info.getValid_report_num(), info.getReport_num(), 2), 100));
			// 按时结案率 = 按时结案量 / 结案量 * 100
			info.setOntime_case_closed_percent(Arith.mul(Arith.div(info.getOntime_case_closed_num(), info.getCase_closed_num(), 2), 100));
			// 结案率 = 结案量 / 应结案量 * 100
			info.setCase_closed_percent(Arith.mul(Arith.div(info.getCase_closed_num(), info.getShould_case_closed_num(), 2), 100));
			return info;
		}

		return info;
	}

	/**
	 * Returns null if either date is null or no event sources are configured. Each source from
	 * BusinessConstants.getEventResource is queried on its own and gets its own entry. Its counts
	 * are added to city-wide sums. After the loop, every entry receives its share of those sums. A
	 * summary entry named "全部" with id "0" is then put first.
	 */
	@Override
	public List<StandardAppraisal> findEventResourceStatistics(Date startDate, Date endDate) {
		if (null == startDate || null == endDate) {
			return null;
		}
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<Object>();
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),EVENT_RESOURCE,EVENTSTATUS,");
		columns.append(" to_char(DEPT_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(DEPT_ETIME,'YYYY-MM-DD HH24:MI:SS'),DEPT_LIMIT_TIME,");
		columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),END_LIMIT_TIME");

		StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
		sbWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate)) + "','YYYY-MM-DD HH24:MI:SS')");
		sbWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate)) + "','YYYY-MM-DD HH24:MI:SS')");
		// One bound placeholder for the source key, reused on every pass of the loop below.
		sbWhere.append(" AND EVENT_RESOURCE = ?");

		List<Element> resourceList = BusinessConstants.getEventResource();
		if (null == resourceList || resourceList.size() <= 0) {
			return null;
		}
		int city_dispose_num = 0; // 全部处置量
		int city_should_dispose_num = 0; // 全部应处置量
		int city_should_case_closed_num = 0; // 全部应结案量
		int city_case_closed_num = 0; // 全部结案量
		int city_report_num = 0; // 全部上报量
		int city_filing_num = 0; // 全部立案量

		List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
		for (Element el : resourceList) {
			StandardAppraisal info = new StandardAppraisal();
			info.setId(el.getKey().toString());
			info.setName(el.getValue().toString());
			// The source key must parse as an integer, so a non-numeric key throws before any
			// query runs.
			params.add(Integer.parseInt(el.getKey().toString()));
			objs = this.findBySQLAll(columns.toString(), " TEMP_SE_STATISTICS_RESOURCE", sbWhere.toString(), "", params.toArray());
			params.remove(0);

			if (null != objs && objs.size() > 0) {
				int report_num = 0; // 上报量
				int filing_num = 0; // 立案量
				int dispose_num = 0; // 处置量
				int should_dispose_num = 0; // 应处置量
				int should_case_closed_num = 0; // 应结案量
				int case_closed_num = 0; // 结案量
				for (Object[] obj : objs) {
					report_num++;

					if (Integer.parseInt(obj[3].toString()) > 0) {
						filing_num++;
					}
					// Disposal uses DEPT_STIME as "should dispose" and DEPT_ETIME as "disposed".
					// Closure uses END_STIME and END_ETIME at indexes 7 and 8 in the same way.
					if (null != obj[4]) {
						should_dispose_num++;
						if (null != obj[5]) {
							dispose_num++;
						}
					}
					if (null != obj[7]) {
						should_case_closed_num++;
						if (null != obj[8]) {
							case_closed_num++;
						}
					}
				}
				info.setReport_num(report_num);
				info.setFiling_num(filing_num);
				info.setDispose_num(dispose_num);
				info.setShould_dispose_num(should_dispose_num);
				info.setDispose_percent(Arith.mul(Arith.div(dispose_num, should_dispose_num, 2), 100));
				info.setCase_closed_num(case_closed_num);
				info.setShould_case_closed_num(should_case_closed_num);
				info.setCase_closed_percent(Arith.mul(Arith.div(case_closed_num, should_case_closed_num, 2), 100));
			}
			// Entries are added even for sources with no rows, so the list keeps one entry per
			// configured source.
			list.add(info);

			// 全市总计
			city_report_num += info.getReport_num();
			// Sums read back through the getters, so a source with no rows adds whatever values
			// its fresh StandardAppraisal holds.
			city_filing_num += info.getFiling_num();
			city_dispose_num += info.getDispose_num();
			city_should_dispose_num += info.getShould_dispose_num();
			city_should_case_closed_num += info.getShould_case_closed_num();
			city_case_closed_num += info.getCase_closed_num();
		}

		// Shares need the finished city sums, so they run in this second pass rather than inside
		// the first loop.
		for (StandardAppraisal info : list) {
			// 上报量占比=各个来源上报量/全部来源上报量*100；
			// 立案量占比=各个来源立案量/全部来源立案量*100；
			info.setReport_percent_in_city(Arith.mul(Arith.div(info.getReport_num(), city_report_num, 2), 100));
			info.setFiling_percent_in_city(Arith.mul(Arith.div(info.getFiling_num(), city_filing_num, 2), 100));
		}

		StandardAppraisal totalInfo = new StandardAppraisal();
		totalInfo.setId(String.valueOf(0));
		totalInfo.setName("全部");

		totalInfo.setReport_num(city_report_num);
		// The summary entry's report and filing shares divide a sum by itself. Its disposal and
		// closure rates use the summed "should" counts, which are not stored on the entry.
		totalInfo.setReport_percent_in_city(Arith.mul(Arith.div(totalInfo.getReport_num(), city_report_num, 2), 100));
		totalInfo.setFiling_num(city_filing_num);
		totalInfo.setFiling_percent_in_city(Arith.mul(Arith.div(totalInfo.getFiling_num(), city_filing_num, 2), 100));
		totalInfo.setDispose_num(city_dispose_num);
		totalInfo.setDispose_percent(Arith.mul(Arith.div(totalInfo.getDispose_num(), city_should_dispose_num, 2), 100));
		totalInfo.setCase_closed_num(city_case_closed_num);
		totalInfo.setCase_closed_percent(Arith.mul(Arith.div(totalInfo.getCase_closed_num(), city_should_case_closed_num, 2), 100));
		// Inserting at index 0 puts the summary ahead of the per-source entries in the order they
		// were configured.
		list.add(0, totalInfo);

		return list;
	}

	/**
	 * Returns null when either date string is blank by StringUtils.isInvalid. Otherwise the
	 * strings are parsed with TimeUtil.parse and passed on unchanged with parentId and level.
	 */
	@Override
	public List<StandardAppraisal> findEventClassStatisticsForPublic(String startDate, String endDate, String parentId, int level) {
		if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate)) {
			return null;
		}

		return findEventClassStatistics(TimeUtil.parse(startDate), TimeUtil.parse(endDate), parentId, level);
	}

	/**
	 * Same blank check and parsing as the class variant, delegating to the event-source
	 * statistics.
	 */
	@Override
	public List<StandardAppraisal> findEventResourceStatisticsForPublic(String startDate, String endDate) {
		if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate)) {
			return null;
		}
		return findEventResourceStatistics(TimeUtil.parse(startDate), TimeUtil.parse(endDate));
	}

}
