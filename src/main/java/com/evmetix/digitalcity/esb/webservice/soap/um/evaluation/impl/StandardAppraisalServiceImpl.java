/*
 * Scores appraisal subjects (areas, departments, observers, operators and dispatchers) over a date
 * range and ranks them. Each find method reads event rows from its TEMP_SE_STANDARD_* table whose
 * OPTIME lies between the start of startDate's day and the end of endDate's day. It counts those
 * rows per subject and turns the counts into percentages, and most kinds then combine the
 * percentages with weights from appraisalSettingService into a comprehensive index.
 * fixLevelByScore maps each index to a result level, and every list is sorted by index, highest
 * first. The String-date variants parse their inputs and delegate, and the only state shared
 * between calls is the injected settings service.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IAppraisalSetting;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IStandardAppraisalService;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.StandardAppraisal;
import com.evmetix.kdum2.server.entities.appraisal.AppraisalResultLevel;
import com.evmetix.kdum2.server.entities.appraisal.StandardAreaAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDeptAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDispatcherAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardObserverAppraisalWeight;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 标准化考评数据处理
 */
@Transactional(readOnly = true)
@Controller("standardAppraisalService")
public class StandardAppraisalServiceImpl extends KDUMCommonServiceImpl implements IStandardAppraisalService {
    /**
     * Supplies the weight settings for each appraisal kind and the list of result levels; every
     * scoring path reads from it, and required = true makes Spring refuse to start the bean
     * without it.
     */
    @Autowired(required = true)
    private IAppraisalSetting appraisalSettingService;

    /**
     * 获取考评数据：按区域层级
     *
     * @param startDate
     * @param endDate
     * @param parentId  父级节点id
     * @param level     区域等级
     * @return
     */
    @Override
    public List<StandardAppraisal> findAreaAppraisal(Date startDate, Date endDate, String parentId, int level) {

        // A missing date yields null rather than an empty list, so callers must handle null here
        // as well as the empty list returned when no areas are found.
        if (startDate == null || endDate == null) {
            return null;
        }
        List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();

        List<Object[]> objs = null;
        // Shared bind list: each loop below adds one area id before its query and removes it
        // afterwards, so every query binds exactly one value matching its single placeholder; the
        // city branch binds none.
        List<Object> params = new ArrayList<Object>();
        StringBuffer columns = new StringBuffer();
        // Time columns are rendered with to_char as 'YYYY-MM-DD HH24:MI:SS' because
        // formatAreaAppraisalInfo reads them with Timestamp.valueOf, which accepts that layout;
        // the column order fixes its indexes: 2 source, 3 status, 4 to 6 dispose start, end and
        // deadline, 7 to 9 close start, end and deadline.
        columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),EVENT_RESOURCE,EVENTSTATUS,");
        columns.append(" to_char(DEPT_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(DEPT_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(DEPT_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(END_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" CITYID,DISTRICTID,STREETID,COMMUNITYID,CELLID");

        // The range is widened to whole days and both bounds are inclusive, e.g. a startDate on
        // the 3rd and endDate on the 5th cover three full days of OPTIME.
        StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
        sbWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        sbWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        // 城市
        if (level == 0) {
            // Level 0 reads every city row but scores only the first one returned, against all
            // event rows in the range with no area filter.
            List<Object[]> cityObjs = findBySQLAll(" id,name", " geo_t_city", "", "", null);
            if (cityObjs != null && cityObjs.size() > 0) {
                Object[] cityObj = cityObjs.get(0);

                objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString(), "",
                        params.toArray());

                list.add(formatAreaAppraisalInfo(cityObj, level, objs));
            }

        } else if (level == 1)// 区
        {
            // With an unusable parentId every district with db_status 10 is scored; otherwise only
            // the districts whose city_id equals parentId.
            List<Object[]> distinctObjs = null;
            if (StringUtils.isInvalid(parentId)) {
                distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where city_id = ? and db_status = ?", "",
                        new Object[]{parentId, 10});
            }
            if (distinctObjs != null && distinctObjs.size() > 0) {
                String where = "";
                for (Object[] distinctObj : distinctObjs) {
                    where = " AND DISTRICTID = ?";
                    // params is empty at this point, so after this add it holds only this district
                    // id for the DISTRICTID placeholder.
                    params.add(distinctObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());

                    // List.remove(Object) drops the first equal element, which is the only one,
                    // leaving params empty for the next district.
                    params.remove(distinctObj[0].toString());
                    // Added even when objs is empty, so every selected district appears in the
                    // result, carrying only id, name, level and a looked-up level.
                    list.add(formatAreaAppraisalInfo(distinctObj, level, objs));
                }
            }
        } else if (level == 2) // 街道
        {
            // Same pattern as districts: all active streets, or only those whose district_id
            // equals parentId, each scored by STREETID.
            List<Object[]> streetObjs = null;
            if (StringUtils.isInvalid(parentId)) {
                streetObjs = findBySQLAll(" id,name", " geo_t_street", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                streetObjs = findBySQLAll(" id,name", " geo_t_street", " where district_id = ? and db_status = ?", "",
                        new Object[]{parentId, 10});
            }
            if (streetObjs != null && streetObjs.size() > 0) {
                String where = "";
                for (Object[] streetObj : streetObjs) {
                    where = " AND STREETID = ?";
                    params.add(streetObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());
                    params.remove(streetObj[0].toString());

                    list.add(formatAreaAppraisalInfo(streetObj, level, objs));
                }
            }
        } else if (level == 3) {
            // Communities are chosen by street_id when parentId is usable and scored by
            // COMMUNITYID.
            List<Object[]> communityObjs = null;
            if (StringUtils.isInvalid(parentId)) {
                communityObjs = findBySQLAll(" id,name", " geo_t_community", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                communityObjs = findBySQLAll(" id,name", " geo_t_community", " where street_id = ? and db_status = ?",
                        "", new Object[]{parentId, 10});
            }
            if (communityObjs != null && communityObjs.size() > 0) {
                String where = "";
                for (Object[] communityObj : communityObjs) {
                    where = " AND COMMUNITYID = ?";
                    params.add(communityObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());
                    params.remove(communityObj[0].toString());

                    list.add(formatAreaAppraisalInfo(communityObj, level, objs));
                }
            }
        } else // 网格
        {
            // Any level outside 0 to 3, not only 4, reaches this branch and scores grid cells;
            // cells are filtered by community_id and take their name from the code column.
            List<Object[]> cellObjs = null;
            if (StringUtils.isInvalid(parentId)) {
                cellObjs = findBySQLAll(" id,code", " geo_t_cellgrid", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                cellObjs = findBySQLAll(" id,code", " geo_t_cellgrid", " where community_id = ? and db_status = ?", "",
                        new Object[]{parentId, 10});
            }
            if (cellObjs != null && cellObjs.size() > 0) {
                String where = "";
                for (Object[] cellObj : cellObjs) {
                    where = " AND CELLID = ?";
                    params.add(cellObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());
                    params.remove(cellObj[0].toString());

                    list.add(formatAreaAppraisalInfo(cellObj, level, objs));
                }
            }
        }
        // Double.compare with p2 before p1 gives descending order; Collections.sort is stable, so
        // areas with equal indexes keep their query order.
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                StandardAppraisal p1 = (StandardAppraisal) o1;
                StandardAppraisal p2 = (StandardAppraisal) o2;
                // 按综合考评指数降序
                return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
            }
        };
        Collections.sort(list, comp);
        // An empty list, not null, comes back when the geo query finds no areas.
        return list;
    }

    /**
     * Builds one area's result from its geo row (id at 0, name or code at 1) and its event rows:
     * one pass counts events, the counts then become percentages and weighted terms summed into
     * the index, and the level is assigned last.
     */
    private StandardAppraisal formatAreaAppraisalInfo(Object[] areaObj, int level, List<Object[]> objs) {
        StandardAppraisal info = new StandardAppraisal();
        info.setId(areaObj[0].toString());
        info.setName(areaObj[1].toString());
        info.setLevel(level);

        // With no event rows all counters, percentages and the index are left as the new
        // StandardAppraisal holds them; only the level lookup below still runs.
        if (objs != null && objs.size() > 0) {
            int report_num = 0;// 上报总量
            int public_report_num = 0;// 公众上报数量
            int obs_report_num = 0;// 观察员上报量
            int obs_report_valid_num = 0;// 观察员有效上报量
            int public_report_valid_num = 0;// 公众有效上报量
            int filing_num = 0;// 立案数量
            double filing_score = 0;// 立案分值
            int case_closed_num = 0;// 实际已结案
            int should_case_closed_num = 0;// 应结案
            int ontime_case_closed_num = 0;// 按时结案

            int dispose_num = 0;// 实际已处理
            int should_dispose_num = 0;// 应按时处理
            int ontime_dispose_num = 0;// 按时处理

            Timestamp dept_etime = null;
            Timestamp end_etime = null;
            Timestamp overTimePoint = null;
            for (Object[] obj : objs) {
                // 上报量
                report_num = report_num + 1;

                // 公众有效上报量和观察量上报量
                if (Integer.parseInt(obj[2].toString()) == 10)// 公众上报数量
                {
                    public_report_num = public_report_num + 1;
                    // A report is valid when EVENTSTATUS is above zero; the same test drives
                    // filing_num, so filing_num also counts valid rows whose source is neither 10
                    // nor 20.
                    if (Integer.parseInt(obj[3].toString()) > 0) // 公众有效上报量
                    {
                        public_report_valid_num = public_report_valid_num + 1;
                    }
                }
                if (Integer.parseInt(obj[2].toString()) == 20)// 观察员上报数量
                {
                    obs_report_num = obs_report_num + 1;
                    if (Integer.parseInt(obj[3].toString()) > 0)// 观察员有效上报量
                    {
                        obs_report_valid_num = obs_report_valid_num + 1;
                    }
                }
                // 立案数量
                if (Integer.parseInt(obj[3].toString()) > 0) {
                    filing_num = filing_num + 1;
                }

                // 应按时处理量
                if (obj[4] != null) {
                    // Any row with a dispose start time adds to the on-time dispose denominator,
                    // whether or not it also has a close start time.
                    should_dispose_num = should_dispose_num + 1;
                }
                // 应结案量同时也是按时处理量的计算
                if (obj[7] != null) {
                    // Only rows that have END_STIME reach the dispose counting below, so a row
                    // with DEPT_ETIME but no END_STIME is due for disposal yet never counted as
                    // disposed or on time.
                    should_case_closed_num = should_case_closed_num + 1;
                    // 处理量及按时处理量
                    if (obj[5] != null) {
                        dispose_num = dispose_num + 1;
                        // DEPT_ETIME at 5 and DEPT_OVERTIME_POINT at 6 must both be set here;
                        // equal times count as on time, e.g. done at 10:00:00 against a 10:00:00
                        // deadline.
                        dept_etime = Timestamp.valueOf(obj[5].toString());
                        overTimePoint = Timestamp.valueOf(obj[6].toString());
                        if (dept_etime.getTime() <= overTimePoint.getTime())// 不晚于处理截止点为按时
                        {
                            ontime_dispose_num = ontime_dispose_num + 1;
                        }
                    }

                }
                // 按时结案量
                if (obj[8] != null || Integer.parseInt(obj[3].toString()) == 2)// 点击结案或者异常结案
                {
                    // A row counts as closed when it has END_ETIME or status 2; a status-2 row
                    // without END_ETIME adds to closed but can never be on time, since the
                    // deadline check needs END_ETIME at 8 and END_OVERTIME_POINT at 9.
                    case_closed_num = case_closed_num + 1;
                    if (obj[8] != null) {
                        end_etime = Timestamp.valueOf(obj[8].toString());
                        overTimePoint = Timestamp.valueOf(obj[9].toString());
                        if (end_etime.getTime() <= overTimePoint.getTime())// 不晚于结案截止点为按时
                        {
                            ontime_case_closed_num = ontime_case_closed_num + 1;
                        }
                    }
                }
            }

            // Report total counts every row, whatever its source or status.
            info.setReport_num(report_num);

            // 有效立案量
            info.setFiling_num(filing_num);
            // 有效立案分值
            if (info.getFiling_num() >= 9) {
                // Fewer filed events score higher: 0 gives 100, 1 to 2 give 90, 3 to 4 give 75, 5
                // to 6 give 60, 7 to 8 give 40, 9 or more give 0; e.g. 4 filed events score 75.
                filing_score = 0;
            } else if (info.getFiling_num() >= 7 && info.getFiling_num() <= 8) {
                filing_score = 40;
            } else if (info.getFiling_num() >= 5 && info.getFiling_num() <= 6) {
                filing_score = 60;
            } else if (info.getFiling_num() >= 3 && info.getFiling_num() <= 4) {
                filing_score = 75;
            } else if (info.getFiling_num() >= 1 && info.getFiling_num() <= 2) {
                filing_score = 90;
            } else {
                filing_score = 100;
            }

            // 公众有效上报占比
            info.setPublic_report_percent(Arith.round(Arith.mul(
                    Arith.div(public_report_valid_num, Arith.add(public_report_valid_num, obs_report_valid_num)), 100),
                    2));
            // 实际结案占比
            info.setCase_closed_percent(
                    Arith.round(Arith.mul(Arith.div(case_closed_num, should_case_closed_num, 2), 100), 2));
            // 按时结案占比
            info.setOntime_case_closed_percent(
                    Arith.round(Arith.mul(Arith.div(ontime_case_closed_num, should_case_closed_num, 2), 100), 2));
            // 按时处理率
            info.setOntime_dispose_percent(
                    Arith.round(Arith.mul(Arith.div(ontime_dispose_num, should_dispose_num, 2), 100), 2));

            // 权重
            StandardAreaAppraisalWeight weight = appraisalSettingService.findStandardAreaAppraisalWeight();
            // The percentages set just above divide as follows: the public share is valid public /
            // (valid public + valid observer) * 100, e.g. 3 and 1 give 75; closed and on-time
            // closed both divide by should-close rows, and on-time dispose divides by
            // should-dispose rows.
            int public_report_weight = weight.getPublic_report_weight();// 公众上报
            // Weights are whole numbers divided by 100, so a weight of 20 multiplies its indicator
            // by 0.2; all five are fetched again for every area scored.
            int filing_weight = weight.getFiling_weight();// 立案量
            int case_closed_weight = weight.getCase_closed_weight();// 实际结案率
            int ontime_case_closed_weight = weight.getOntime_case_closed_weight();// 按时结案率
            int ontime_dispose_weight = weight.getOntime_dispose_weight();// 按时处理率

            // 计算值
            BigDecimal public_report_weight_result = new BigDecimal(
                    Arith.mul(Arith.sub(100, info.getPublic_report_percent()), Arith.div(public_report_weight, 100)));// 公众上报
            // The public term above is inverted, so a larger public share lowers it: a 75 share
            // with weight 20 adds (100 - 75) * 0.2 = 5; the filing term uses the band score, e.g.
            // 75 with weight 20 adds 15.
            BigDecimal filing_weight_result = new BigDecimal(Arith.mul(filing_score, Arith.div(filing_weight, 100)));// 立案量
            // Closing, on-time closing and on-time dispose terms scale directly, e.g. 80 with
            // weight 20 adds 16; the five BigDecimal terms are summed and the total passes through
            // Arith.round with 2.
            BigDecimal case_closed_weight_result = new BigDecimal(
                    Arith.mul(info.getCase_closed_percent(), Arith.div(case_closed_weight, 100)));// 实际结案率
            BigDecimal ontime_case_closed_weight_result = new BigDecimal(
                    Arith.mul(info.getOntime_case_closed_percent(), Arith.div(ontime_case_closed_weight, 100)));// 按时结案率
            BigDecimal ontime_dispose_weight_result = new BigDecimal(
                    Arith.mul(info.getOntime_dispose_percent(), Arith.div(ontime_dispose_weight, 100)));// 按时处理率
            // 综合考评指数：各项指标按配置的权重加权求和
            info.setComprehensive_index_value(Arith.round(public_report_weight_result.add(filing_weight_result)
                    .add(case_closed_weight_result).add(ontime_case_closed_weight_result)
                    .add(ontime_dispose_weight_result).doubleValue(), 2));
        }

        // Runs for every area, including those with no event rows, so each result carries a level.
        info.setAppraisalLevel(fixLevelByScore(info.getComprehensive_index_value()));
        return info;
    }

    /**
     * 获取考评数据：各社区下的网格，用于导出
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findAreaAppraisalForExport(Date startDate, Date endDate) {
        // Null for a missing date, matching findAreaAppraisal.
        if (startDate == null || endDate == null) {
            return null;
        }

        // Although written as a LEFT JOIN, the where condition on community.db_status drops
        // streets without an active community, so each row is one active community: street name at
        // 0, community id at 1, community name at 2.
        StringBuffer sbCommunity = new StringBuffer();
        sbCommunity.append(" geo_t_street street");
        sbCommunity.append(" LEFT JOIN geo_t_community community ON street.id = community.street_id");
        List<Object[]> communityObjs = findBySQLAll(" street.name sname,community.id,community.name cname",
                sbCommunity.toString(), " where street.db_status = 10 and community.db_status = 10", "", null);
        if (communityObjs != null && communityObjs.size() > 0) {
            List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
            for (Object[] communityObj : communityObjs) {
                // Level 4 selects the grid-cell branch with the community id as parent, so each
                // community costs one cell query plus one event query per cell.
                List<StandardAppraisal> cellAppraisalList = findAreaAppraisal(startDate, endDate,
                        communityObj[1].toString(), 4);
                if (cellAppraisalList != null && cellAppraisalList.size() > 0) {
                    // Ranks the cells of this community highest index first; the combined list is
                    // therefore grouped by community in query order and ranked only within each
                    // group.
                    Comparator comp = new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            StandardAppraisal p1 = (StandardAppraisal) o1;
                            StandardAppraisal p2 = (StandardAppraisal) o2;
                            // 按综合考评指数降序
                            return Double.compare(p2.getComprehensive_index_value(),
                                    p1.getComprehensive_index_value());
                        }
                    };
                    Collections.sort(cellAppraisalList, comp);
                    for (StandardAppraisal appraisal : cellAppraisalList) {
                        // other1 and other2 carry the street and community names that the export
                        // rows show beside each cell.
                        appraisal.setOther1(communityObj[0].toString());
                        appraisal.setOther2(communityObj[2].toString());
                        list.add(appraisal);
                    }
                }
            }
            // An empty list when communities exist but none has cells; null when the join returns
            // no community.
            return list;
        }
        return null;
    }

    /**
     * 获取考评数据：按部门
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findDeptAppraisal(Date startDate, Date endDate) {
        // Null for a missing date, like the other Date-based finders.
        if (startDate == null || endDate == null) {
            return null;
        }

        List<Object[]> objs = null;
        List<Object> params = new ArrayList<Object>();
        StringBuffer columns = new StringBuffer();
        // Column indexes used below: 2 DEPTID, 3 DEPT_ETIME (only null-checked, so no to_char is
        // needed), 4 DISPOSE_COUNT, 5 to 7 close start, end and deadline as strings for
        // Timestamp.valueOf.
        columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),DEPTID,DEPT_ETIME,DISPOSE_COUNT,");
        columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(END_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')");

        // Same whole-day OPTIME range as the area queries, plus one DEPTID placeholder filled per
        // department.
        StringBuffer where = new StringBuffer(" WHERE 1 = 1");
        where.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        where.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        where.append(" AND DEPTID = ?");

        // Only departments flagged isappraisal = 1 with db_status 10 are scored; with none the
        // method returns null.
        List<Object[]> deptObjs = findBySQLAll(" id,department_name", " pmi_t_department",
                " WHERE isappraisal = 1 AND db_status = 10", "", null);
        if (deptObjs != null && deptObjs.size() > 0) {
            List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
            for (Object[] deptObj : deptObjs) {
                // Add then remove by value keeps params at exactly one bound id per query.
                params.add(deptObj[0].toString());
                objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_DEPT", where.toString(), "",
                        params.toArray());
                params.remove(deptObj[0].toString());

                StandardAppraisal info = new StandardAppraisal();
                info.setId(deptObj[0].toString());
                info.setName(deptObj[1].toString());

                // Departments with no rows keep their initial counts and percentages but still
                // receive an index and level in the weighting loop.
                if (objs != null && objs.size() > 0) {
                    for (Object[] obj : objs) {
                        // 立案量
                        info.setFiling_num(info.getFiling_num() + 1);
                        // 按时结案量
                        if (obj[5] != null) {
                            // Every row is one filed case; a row with END_STIME is due to close,
                            // and only with END_ETIME is it counted as closed and checked against
                            // its deadline, where equal times count as on time.
                            info.setShould_case_closed_num(info.getShould_case_closed_num() + 1);
                            if (obj[6] != null) {
                                Timestamp etime = Timestamp.valueOf(obj[6].toString());
                                Timestamp overtime = Timestamp.valueOf(obj[7].toString());
                                if (etime.getTime() <= overtime.getTime())
                                    info.setOntime_case_closed_num(info.getOntime_case_closed_num() + 1);

                                // 结案量 累计
                                info.setCase_closed_num(info.getCase_closed_num() + 1);
                            }
                        }
                        // 处理量 累计
                        if (obj[3] != null) {
                            info.setDispose_num(info.getDispose_num() + 1);
                        }
                        // 返工量 累计
                        if (Integer.parseInt(obj[4].toString()) > 1) {
                            // DISPOSE_COUNT above 1 means repeated handling, and each handling
                            // after the first is rework, e.g. a count of 3 adds 2.
                            info.setRework_num(info.getRework_num() + Integer.parseInt(obj[4].toString()) - 1);
                        }
                    }

                    // Each percent is a ratio times 100, e.g. 6 closed of 8 due gives 75; rework
                    // percent divides reworks by disposed rows, e.g. 2 of 10 gives 20.
                    info.setCase_closed_percent(Arith.mul(
                            Arith.div(info.getCase_closed_num(), info.getShould_case_closed_num(), 2), 100));
                    info.setOntime_case_closed_percent(Arith.mul(
                            Arith.div(info.getOntime_case_closed_num(), info.getShould_case_closed_num(), 2), 100));
                    info.setRework_percent(
                            Arith.mul(Arith.div(info.getRework_num(), info.getDispose_num(), 2), 100));
                }
                list.add(info);
            }
            // Weights are fetched once for all departments; the rework term uses 100 minus the
            // rework percent, so 20 percent rework with weight 30 adds 24.
            StandardDeptAppraisalWeight weight = appraisalSettingService.findStandardDeptAppraisalWeight();
            for (StandardAppraisal info : list) {
                BigDecimal case_closed_weight_result = new BigDecimal(
                        Arith.mul(info.getCase_closed_percent(), Arith.div(weight.getCase_closed_weight(), 100)));
                BigDecimal ontime_case_closed_weight_result = new BigDecimal(Arith
                        .mul(info.getOntime_case_closed_percent(), Arith.div(weight.getOntime_case_closed_weight(), 100)));
                BigDecimal rework_weight_result = new BigDecimal(
                        Arith.mul(Arith.sub(100, info.getRework_percent()), Arith.div(weight.getRework_weight(), 100)));

                // 综合考评指数：实际结案率、按时结案率、(100-返工率)按配置的权重加权求和
                info.setComprehensive_index_value(Arith.round(case_closed_weight_result
                        .add(ontime_case_closed_weight_result).add(rework_weight_result).doubleValue(), 2));
                // Level is assigned right after each department's index, in the same loop.
                info.setAppraisalLevel(fixLevelByScore(info.getComprehensive_index_value()));
            }

            // Descending by index, as in the other finders.
            Comparator comp = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    StandardAppraisal p1 = (StandardAppraisal) o1;
                    StandardAppraisal p2 = (StandardAppraisal) o2;
                    // 按综合考评指数降序
                    return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
                }
            };
            Collections.sort(list, comp);
            return list;
        }
        return null;
    }

    /**
     * 获取考评数据：按观察员
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findObserverAppraisal(Date startDate, Date endDate) {
        // Null for a missing date.
        if (startDate == null || endDate == null) {
            return null;
        }

        List<Object[]> observers = new ArrayList<Object[]>();
        // Only observers with is_appraise = 1 and db_status 1 are scored; the empty list created
        // above is replaced by the query result.
        observers = findBySQLAll(" id,realName", " obs_t_observer",
                " WHERE is_appraise = 1 AND db_status = 1", "", null);
        if (observers != null && observers.size() >= 1) {
            List<Object[]> obsEvtObjs = null;
            List<Object> params = new ArrayList<Object>();
            StringBuffer columns = new StringBuffer();
            // Column indexes used below: 2 REPORT_OBSERVER, 3 EVENTSTATUS, 4 FLOWID, 5 TACHE_CODE,
            // 6 to 8 tache start, end and deadline, 9 OBSERVERID.
            columns.append(
                    " EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),REPORT_OBSERVER,EVENTSTATUS,FLOWID,TACHE_CODE,");
            columns.append(" to_char(TACHE_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(TACHE_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
            columns.append(" to_char(TACHE_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),OBSERVERID");

            // Two placeholders select rows that the observer reported or that name the observer in
            // OBSERVERID; both receive the same id.
            StringBuffer where = new StringBuffer(" WHERE 1 = 1");
            where.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                    + "','YYYY-MM-DD HH24:MI:SS')");
            where.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                    + "','YYYY-MM-DD HH24:MI:SS')");
            where.append(" AND ( REPORT_OBSERVER = ?");
            where.append(" \t    OR OBSERVERID = ?)");
            // 公众上报数量
            List<Object> params_ = new ArrayList<Object>();
            // A second filter for the public-report table, with its own one-value bind list
            // params_ so it does not disturb params.
            StringBuffer pubEvtWhere = new StringBuffer(" WHERE 1 = 1");
            pubEvtWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                    + "','YYYY-MM-DD HH24:MI:SS')");
            pubEvtWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                    + "','YYYY-MM-DD HH24:MI:SS')");
            pubEvtWhere.append(" AND OBSERVERID = ?");

            List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();

            for (Object[] observer : observers) {
                // Added twice to fill both placeholders, then removed twice after the query,
                // leaving params empty for the next observer.
                params.add(observer[0].toString());
                params.add(observer[0].toString());

                obsEvtObjs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_OB_FLOW", where.toString(), "",
                        params.toArray());
                params.remove(observer[0].toString());
                params.remove(observer[0].toString());

                int obs_report_num = 0;// 观察员上报数量(非公众流程)
                int obs_report_valid_num = 0;// 观察员有效上报(非公众流程)
                int should_verify_num = 0;// 应核实
                int ontime_verified_num = 0;// 按时核实
                int should_inspect_num = 0;// 应核查
                int ontime_inspect_num = 0;// 按时核查

                StandardAppraisal info = new StandardAppraisal();
                info.setId(observer[0].toString());
                info.setName(observer[1].toString());

                if (obsEvtObjs != null && obsEvtObjs.size() > 0) {
                    for (Object[] obsEvtObj : obsEvtObjs) {
                        // 无流程id的记录为观察员上报，有流程id的记录为核实/核查环节
                        if (obsEvtObj[4] == null) {
                            // 观察员上报数量
                            obs_report_num = obs_report_num + 1;
                            // 观察员有效上报
                            if (Integer.parseInt(obsEvtObj[3].toString()) > 0) {
                                // Rows without FLOWID are the observer's own reports; a status
                                // above zero makes one valid.
                                obs_report_valid_num = obs_report_valid_num + 1;
                            }

                            // continue skips the tache checks, so only rows with a FLOWID reach
                            // the verify and inspect counting.
                            continue;
                        } else {
                            // TACHE_OVERTIME_POINT is parsed for every flow row, so it must be set
                            // even when the tache code is neither He_Shi nor He_Cha.
                            Timestamp overtime = Timestamp.valueOf(obsEvtObj[8].toString());

                            // 核实
                            if (obsEvtObj[5].toString().equals("He_Shi")) {
                                // A He_Shi tache is always due; without an end time it is never
                                // counted as on time, and an end equal to the deadline counts as
                                // on time.
                                should_verify_num = should_verify_num + 1;
                                if (obsEvtObj[7] != null) {
                                    Timestamp etime = Timestamp.valueOf(obsEvtObj[7].toString());
                                    if (etime.getTime() <= overtime.getTime())
                                        ontime_verified_num = ontime_verified_num + 1;
                                }
                            }

                            // 核查
                            if (obsEvtObj[5].toString().equals("He_Cha")) {
                                // He_Cha taches follow the same due and on-time rule for
                                // inspections.
                                should_inspect_num = should_inspect_num + 1;
                                if (obsEvtObj[7] != null) {
                                    Timestamp etime = Timestamp.valueOf(obsEvtObj[7].toString());
                                    if (etime.getTime() <= overtime.getTime())
                                        ontime_inspect_num = ontime_inspect_num + 1;
                                }
                            }
                        }
                    }
                }

                // Report count here covers only rows without a flow id.
                info.setObs_report_num(obs_report_num);

                // 公众上报数量
                params_.add(observer[0].toString());
                // Counts this observer's rows in the public table within the same whole-day range;
                // the value's text is parsed as an int, so the query must return one numeric
                // value.
                Object obj = findBySQLUnique("count(OBSERVERID)", " TEMP_SE_STANDARD_OB_PUB", pubEvtWhere.toString(),
                        params_.toArray());
                params_.remove(observer[0].toString());

                info.setPublic_report_valid_num(Integer.parseInt(obj.toString()));

                // On-time verify and inspect percents divide on-time by due, e.g. 9 of 10 gives
                // 90; valid-report percent divides valid reports by reports.
                info.setObs_valid_report_percent(
                        Arith.mul(Arith.div(obs_report_valid_num, obs_report_num, 2), 100));
                info.setOntime_verifyied_percent(
                        Arith.mul(Arith.div(ontime_verified_num, should_verify_num, 2), 100));
                info.setOntime_inspect_percent(
                        Arith.mul(Arith.div(ontime_inspect_num, should_inspect_num, 2), 100));
                // Public share is public / (valid observer + public) * 100, e.g. 1 public and 3
                // valid observer reports give 25.
                info.setPublic_report_percent(Arith.mul(
                        Arith.div(info.getPublic_report_valid_num(), Arith.add(obs_report_valid_num, info.getPublic_report_valid_num()), 2), 100));

                // 综合考评指数：核实及时性、核查及时性、有效上报率、公众上报量占比按配置的权重加权求和
                StandardObserverAppraisalWeight weight = appraisalSettingService.findStandardObserverAppraisalWeight();
                // Weights are fetched for each observer; the public term uses 100 minus the public
                // share, so a 25 share with weight 10 adds 7.5.
                BigDecimal ontime_verifyied_percent_weight = new BigDecimal(
                        Arith.mul(info.getOntime_verifyied_percent(), Arith.div(weight.getOntime_verifyied_weight(), 100)));
                BigDecimal ontime_inspect_percent_weight = new BigDecimal(
                        Arith.mul(info.getOntime_inspect_percent(), Arith.div(weight.getOntime_inspect_weight(), 100)));
                BigDecimal obs_valid_report_percent_weight = new BigDecimal(
                        Arith.mul(info.getObs_valid_report_percent(), Arith.div(weight.getObs_valid_report_weight(), 100)));
                BigDecimal public_report_percent_weight = new BigDecimal(
                        Arith.mul(Arith.sub(100, info.getPublic_report_percent()), Arith.div(weight.getPublic_report_weight(), 100)));

                // The nested add yields the same sum of the four terms as a flat chain would; the
                // total passes through Arith.round with 2.
                info.setComprehensive_index_value(Arith.round(
                        ontime_verifyied_percent_weight.add(ontime_inspect_percent_weight.add(obs_valid_report_percent_weight).add(public_report_percent_weight))
                                .doubleValue(),
                        2));
                list.add(info);
            }
            // Levels are assigned in a second pass once every index is set; fixLevelByScore reads
            // the level list again for each observer.
            for (StandardAppraisal info : list) {
                info.setAppraisalLevel(fixLevelByScore(info.getComprehensive_index_value()));
            }

            Comparator comp = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    StandardAppraisal p1 = (StandardAppraisal) o1;
                    StandardAppraisal p2 = (StandardAppraisal) o2;
                    // 按综合考评指数降序
                    return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
                }
            };
            Collections.sort(list, comp);
            return list;
        }
        return null;
    }

    /**
     * 获取考评数据：按权责单位操作员
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findOperatorAppraisal(Date startDate, Date endDate) {
        // Null for a missing date.
        if (startDate == null || endDate == null) {
            return null;
        }

        List<Object[]> objs = null;
        List<Object> params = new ArrayList<Object>();
        StringBuffer columns = new StringBuffer();
        // Column indexes: 0 USERID, 1 USERNAME, 2 IS_SLY, 3 IS_ZBZ, 4 FLOWID, 5 to 7 filing start,
        // end and deadline.
        columns.append(" USERID,USERNAME,IS_SLY,IS_ZBZ,FLOWID,");
        columns.append(" to_char(LIAN_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(LIAN_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(LIAN_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS')");

        // Rows pass when OPTIME is in the whole-day range or when LIAN_STIME is null; the OR sits
        // outside the parentheses, so rows without a filing start are kept whatever their date.
        StringBuffer where = new StringBuffer(" WHERE 1 = 1");
        where.append(" AND (OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        where.append(" \t\tand OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                + "','YYYY-MM-DD HH24:MI:SS'))");
        where.append(" OR LIAN_STIME IS NULL");
        // No placeholders: params stays empty, and the result rows are grouped per user in memory
        // below.
        objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_OPERATOR", where.toString(), "", params.toArray());

        if (objs != null && objs.size() > 0) {
            List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
            // Keyed by USERID, this merges the many rows of one user into a single result.
            Map<String, StandardAppraisal> map = new HashMap<String, StandardAppraisal>();
            for (Object[] obj : objs) {
                StandardAppraisal info = new StandardAppraisal();

                // Any non-zero flag counts as set.
                boolean is_sly = Integer.parseInt(obj[2].toString()) != 0 ? true : false;
                boolean is_zbz = Integer.parseInt(obj[3].toString()) != 0 ? true : false;

                if (map.containsKey(obj[0].toString())) {
                    info = map.get(obj[0].toString());

                    // A role label, once set by any of the user's rows, is never cleared by later
                    // rows.
                    if (is_sly)
                        info.setOther1("受理员");
                    if (is_zbz)
                        info.setOther2("值班长");

                    // Only rows with FLOWID count as filings; LIAN_ETIME at 6 and its deadline at
                    // 7 must then be set, and an end equal to the deadline counts as on time.
                    if (obj[4] != null) {
                        Timestamp etime = Timestamp.valueOf(obj[6].toString());
                        Timestamp overtime = Timestamp.valueOf(obj[7].toString());

                        // 立案量
                        info.setFiling_num(info.getFiling_num() + 1);
                        // 按时立案
                        if (etime.getTime() <= overtime.getTime()) {
                            info.setOntime_filing_num(info.getOntime_filing_num() + 1);
                        }
                    }
                } else {
                    // First row for a user: the counts start at 1 directly instead of
                    // incrementing.
                    info.setId(obj[0].toString());
                    info.setName(obj[1].toString());

                    if (is_sly)
                        info.setOther1("受理员");
                    if (is_zbz)
                        info.setOther2("值班长");

                    if (obj[4] != null) {
                        Timestamp etime = Timestamp.valueOf(obj[6].toString());
                        Timestamp overtime = Timestamp.valueOf(obj[7].toString());

                        // 立案量
                        info.setFiling_num(1);
                        // 按时立案
                        if (etime.getTime() <= overtime.getTime()) {
                            info.setOntime_filing_num(1);
                        }
                    }
                }
                // Replaces an existing entry with the same object, or registers a new user.
                map.put(info.getId(), info);
            }

            // HashMap iteration has no defined order; the sort below sets the final order, but
            // users with equal scores keep this arbitrary order.
            for (String key : map.keySet()) {
                list.add(map.get(key));
            }

            for (StandardAppraisal info : list) {
                // Operators use no weights: the on-time filing percent is the whole index, e.g. 3
                // of 4 filed on time gives 75.
                info.setOntime_filing_percent(
                        Arith.mul(Arith.div(info.getOntime_filing_num(), info.getFiling_num(), 2), 100));

                info.setComprehensive_index_value(info.getOntime_filing_percent());

                info.setAppraisalLevel(fixLevelByScore(info.getComprehensive_index_value()));
            }

            Comparator comp = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    StandardAppraisal p1 = (StandardAppraisal) o1;
                    StandardAppraisal p2 = (StandardAppraisal) o2;
                    // 按综合考评指数降序
                    return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
                }
            };
            Collections.sort(list, comp);

            return list;
        }
        return null;
    }

    /**
     * 获取考评数据：按分发员
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findDispatcherAppraisal(Date startDate, Date endDate) {
        // Null for a missing date.
        if (startDate == null || endDate == null) {
            return null;
        }

        List<Object[]> objs = null;
        List<Object> params = new ArrayList<Object>();
        StringBuffer columns = new StringBuffer();
        // Column indexes: 0 USERID, 1 USERNAME, 2 to 4 send start, end and deadline, 5
        // LASTE_TACHE_CODE.
        columns.append(" USERID,USERNAME,to_char(SEND_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(SEND_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(SEND_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),LASTE_TACHE_CODE");

        // As for operators, rows without a send start pass regardless of date because the OR sits
        // outside the parentheses.
        StringBuffer where = new StringBuffer(" WHERE 1 = 1");
        where.append(" AND (OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))
                + "','YYYY-MM-DD HH24:MI:SS')");
        where.append(" \t\tand OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))
                + "','YYYY-MM-DD HH24:MI:SS'))");
        where.append(" OR SEND_STIME IS NULL");

        objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_DISPATCHER", where.toString(), "", params.toArray());

        if (objs != null && objs.size() > 0) {
            List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();
            Map<String, StandardAppraisal> map = new HashMap<String, StandardAppraisal>();
            for (Object[] obj : objs) {
                StandardAppraisal info = new StandardAppraisal();

                // Rows are merged per USERID, the same way as in findOperatorAppraisal.
                if (map.containsKey(obj[0].toString())) {
                    info = map.get(obj[0].toString());

                    // A row with SEND_STIME is due to be sent; with SEND_ETIME it is sent and
                    // checked against the deadline at 4, which must then be set, and
                    // LASTE_TACHE_CODE at 5 must be non-null there too.
                    if (obj[2] != null) {
                        info.setShould_send_num(info.getShould_send_num() + 1);

                        if (obj[3] != null) {
                            info.setSend_num(info.getSend_num() + 1);

                            Timestamp etime = Timestamp.valueOf(obj[3].toString());
                            Timestamp overtime = Timestamp.valueOf(obj[4].toString());

                            if (etime.getTime() <= overtime.getTime()) {
                                info.setOntime_send_num(info.getOntime_send_num() + 1);
                            }

                            // A last tache of UntreadState marks the send as returned, which
                            // lowers the first-correct percent.
                            if (obj[5].toString().equals("UntreadState"))// 退回
                                info.setError_send_num(info.getError_send_num() + 1);
                        }
                    }
                } else {
                    // First row for a user: counts start at 1 under the same conditions as the
                    // increments above.
                    info.setId(obj[0].toString());
                    info.setName(obj[1].toString());

                    if (obj[2] != null) {
                        info.setShould_send_num(1);

                        if (obj[3] != null) {
                            info.setSend_num(1);

                            Timestamp etime = Timestamp.valueOf(obj[3].toString());
                            Timestamp overtime = Timestamp.valueOf(obj[4].toString());

                            if (etime.getTime() <= overtime.getTime()) {
                                info.setOntime_send_num(1);
                            }

                            if (obj[5].toString().equals("UntreadState"))// 退回
                                info.setError_send_num(1);
                        }
                    }
                }
                map.put(info.getId(), info);
            }

            for (String key : map.keySet()) {
                list.add(map.get(key));
            }

            // Weights are fetched once for all dispatchers.
            StandardDispatcherAppraisalWeight weight = appraisalSettingService.findStandardDispatcherAppraisalWeight();
            for (StandardAppraisal info : list) {
                info.setOntime_send_percent(
                        Arith.mul(Arith.div(info.getOntime_send_num(), info.getShould_send_num(), 2), 100));
                // First-correct percent is (sent - returned) / sent * 100, e.g. 10 sent with 2
                // returned gives 80.
                info.setFirst_correct_send_percent(Arith.mul(
                        Arith.div(Arith.sub(info.getSend_num(), info.getError_send_num()),
                                info.getSend_num(), 2),
                        100));

                // Index = on-time percent times its weight / 100 plus first-correct percent times
                // its weight / 100, e.g. 90 and 80 with weights 50 and 50 give 85; this sum is not
                // passed through Arith.round.
                info.setComprehensive_index_value(Arith.add(
                        Arith.mul(info.getOntime_send_percent(), Arith.div(weight.getOntime_send_weight(), 100)),
                        Arith.mul(info.getFirst_correct_send_percent(), Arith.div(weight.getFirst_correct_send_weight(), 100))));

                info.setAppraisalLevel(fixLevelByScore(info.getComprehensive_index_value()));
            }

            Comparator comp = new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    StandardAppraisal p1 = (StandardAppraisal) o1;
                    StandardAppraisal p2 = (StandardAppraisal) o2;
                    // 按综合考评指数降序
                    return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
                }
            };
            Collections.sort(list, comp);

            return list;
        }
        return null;
    }

    /**
     * 根据分值获取综合考评等级
     */
    private AppraisalResultLevel fixLevelByScore(double socre) {
        // The level bands are read on every call; both bounds are inclusive, and the first band in
        // list order that holds the score wins, so overlapping bands resolve to the earlier one.
        List<AppraisalResultLevel> levels = appraisalSettingService.findAllAppraisalResultLevels();
        if (levels != null && levels.size() > 0) {
            // Score and bounds are compared as BigDecimal built from their values, e.g. 60 falls
            // in a band with minScore 60 and in a band with maxScore 60, whichever comes first.
            BigDecimal tmpScore = new BigDecimal(socre);
            BigDecimal min = null;
            BigDecimal max = null;
            for (AppraisalResultLevel level : levels) {
                min = new BigDecimal(level.getMinScore());
                max = new BigDecimal(level.getMaxScore());
                if (max.compareTo(tmpScore) >= 0 && tmpScore.compareTo(min) >= 0) {
                    return level;
                }
            }
        }
        // 未匹配到等级时返回默认等级
        AppraisalResultLevel level = new AppraisalResultLevel();
        // Fallback when no band matches or none are configured: a fresh level with this fixed
        // color and an empty name.
        level.setColor("#FFFFCC");
        level.setLevelName("");
        return level;
    }

    /**
     * 获取考评数据：按区域层级（字符串日期）
     *
     * @param startDate
     * @param endDate
     * @param parentId  父级节点id
     * @param level     区域等级
     * @return
     */
    @Override
    public List<StandardAppraisal> findAreaAppraisalForPublic(String startDate, String endDate, String parentId,
                                                              int level) {
        // When StringUtils.isInvalid flags either string the result is null; otherwise
        // TimeUtil.parse converts both and findAreaAppraisal does the work.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        return findAreaAppraisal(TimeUtil.parse(startDate), TimeUtil.parse(endDate), parentId, level);
    }

    /**
     * 获取考评数据：按部门（字符串日期）
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findDeptAppraisalForPublic(String startDate, String endDate) {
        // Null for an unusable date string; otherwise parses and delegates to findDeptAppraisal.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        return findDeptAppraisal(TimeUtil.parse(startDate), TimeUtil.parse(endDate));
    }

    /**
     * 获取考评数据：按分发员（字符串日期）
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findDispatcherAppraisalForPublic(String startDate, String endDate) {
        // Null for an unusable date string; otherwise parses and delegates to
        // findDispatcherAppraisal.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        return findDispatcherAppraisal(TimeUtil.parse(startDate), TimeUtil.parse(endDate));
    }

    /**
     * 获取考评数据：按观察员（字符串日期）
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findObserverAppraisalForPublic(String startDate, String endDate) {
        // Null for an unusable date string; otherwise parses and delegates to
        // findObserverAppraisal.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        return findObserverAppraisal(TimeUtil.parse(startDate), TimeUtil.parse(endDate));
    }

    /**
     * 获取考评数据：按权责单位操作员（字符串日期）
     *
     * @param startDate
     * @param endDate
     * @return
     */
    @Override
    public List<StandardAppraisal> findOperatorAppraisalForPublic(String startDate, String endDate) {
        // Null for an unusable date string; otherwise parses and delegates to
        // findOperatorAppraisal.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        return findOperatorAppraisal(TimeUtil.parse(startDate), TimeUtil.parse(endDate));
    }

    /**
     * 获取考评数据：按区域层级
     *
     * @param startDate
     * @param endDate
     * @param areaName  区域名称
     * @param areaLevel 区域等级
     */
    @Override
    public List<StandardAppraisal> findAreaAppraisalByAreaName(String startDate, String endDate, String areaName,
                                                               int areaLevel) {
        // Mirrors findAreaAppraisal, except that areas are picked by exact name instead of by
        // parent id.
        if (StringUtils.isInvalid(startDate) || StringUtils.isInvalid(endDate))
            return null;

        List<StandardAppraisal> list = new ArrayList<StandardAppraisal>();

        List<Object[]> objs = null;
        List<Object> params = new ArrayList<Object>();
        StringBuffer columns = new StringBuffer();
        columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),EVENT_RESOURCE,EVENTSTATUS,");
        columns.append(" to_char(DEPT_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(DEPT_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(DEPT_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(END_STIME,'YYYY-MM-DD HH24:MI:SS'),to_char(END_ETIME,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" to_char(END_OVERTIME_POINT,'YYYY-MM-DD HH24:MI:SS'),");
        columns.append(" CITYID,DISTRICTID,STREETID,COMMUNITYID,CELLID");

        StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
        // Parses the strings here and applies the same whole-day widening as findAreaAppraisal.
        sbWhere.append(" AND OPTIME >= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayStart(TimeUtil.parse(startDate)))
                + "','YYYY-MM-DD HH24:MI:SS')");
        sbWhere.append(" AND OPTIME <= to_date('" + TimeUtil.formatDateTime(TimeUtil.getDayEnd(TimeUtil.parse(endDate)))
                + "','YYYY-MM-DD HH24:MI:SS')");
        // 城市
        if (areaLevel == 0) {
            // As at level 0 above, only the first city row is scored, against all events in the
            // range.
            List<Object[]> cityObjs = findBySQLAll(" id,name", " geo_t_city", "", "", null);
            if (cityObjs != null && cityObjs.size() > 0) {
                Object[] cityObj = cityObjs.get(0);

                objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString(), "",
                        params.toArray());

                list.add(formatAreaAppraisalInfo(cityObj, areaLevel, objs));
            }

        } else if (areaLevel == 1)// 区
        {
            List<Object[]> distinctObjs = null;
            // An unusable areaName scores every active district; otherwise only districts whose
            // name matches exactly, and several active districts sharing that name are each
            // scored.
            if (StringUtils.isInvalid(areaName)) {
                distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where name = ? and db_status = ?", "",
                        new Object[]{areaName, 10});
            }
            if (distinctObjs != null && distinctObjs.size() > 0) {
                String where = "";
                for (Object[] distinctObj : distinctObjs) {
                    where = " AND DISTRICTID = ?";
                    // Same add, query, remove cycle, keeping one bound id per query.
                    params.add(distinctObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());

                    params.remove(distinctObj[0].toString());
                    list.add(formatAreaAppraisalInfo(distinctObj, areaLevel, objs));
                }
            }
        } else if (areaLevel == 2) // 街道
        {
            List<Object[]> streetObjs = null;
            if (StringUtils.isInvalid(areaName)) {
                streetObjs = findBySQLAll(" id,name", " geo_t_street", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                // Streets are matched by name, with the same one-id bind cycle as districts.
                streetObjs = findBySQLAll(" id,name", " geo_t_street", " where name = ? and db_status = ?", "",
                        new Object[]{areaName, 10});
            }
            if (streetObjs != null && streetObjs.size() > 0) {
                String where = "";
                for (Object[] streetObj : streetObjs) {
                    where = " AND STREETID = ?";
                    params.add(streetObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());
                    params.remove(streetObj[0].toString());

                    list.add(formatAreaAppraisalInfo(streetObj, areaLevel, objs));
                }
            }
        } else if (areaLevel == 3) {
            List<Object[]> communityObjs = null;
            if (StringUtils.isInvalid(areaName)) {
                communityObjs = findBySQLAll(" id,name", " geo_t_community", " where db_status = ?", "",
                        new Object[]{10});
            } else {
                // Communities are matched by name in the same way.
                communityObjs = findBySQLAll(" id,name", " geo_t_community", " where name = ? and db_status = ?", "",
                        new Object[]{areaName, 10});
            }
            if (communityObjs != null && communityObjs.size() > 0) {
                String where = "";
                for (Object[] communityObj : communityObjs) {
                    where = " AND COMMUNITYID = ?";
                    params.add(communityObj[0].toString());

                    objs = findBySQLAll(columns.toString(), " TEMP_SE_STANDARD_AREA", sbWhere.toString() + where, "",
                            params.toArray());
                    params.remove(communityObj[0].toString());

                    list.add(formatAreaAppraisalInfo(communityObj, areaLevel, objs));
                }
            }
        }
        // Level 4 and any value outside 0 to 3 match no branch, so the list stays empty and an
        // empty list is returned.
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                StandardAppraisal p1 = (StandardAppraisal) o1;
                StandardAppraisal p2 = (StandardAppraisal) o2;
                // 按综合考评指数降序
                return Double.compare(p2.getComprehensive_index_value(), p1.getComprehensive_index_value());
            }
        };
        // Descending by index, as in findAreaAppraisal.
        Collections.sort(list, comp);
        return list;
    }
}
