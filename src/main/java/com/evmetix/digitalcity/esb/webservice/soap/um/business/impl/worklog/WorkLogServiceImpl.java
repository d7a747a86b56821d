/*
 * Serves the daily work log table evt_t_common_log, whose rows carry a numeric type plus log and
 * error sub-types. It offers a paged listing filtered by type, date and sub-types, a lookup by id,
 * and an update of times, sub-types and text fields. Reads share one SQL built from getColumns,
 * getFrom and getWhere, run it through the inherited findBySQLPage or findBySQLAll, and map each
 * Object[] row with objArrayToEntity. Reads stay in the class-level read-only transaction, while
 * updateLog declares a writable one and writes through the current Hibernate session's JDBC
 * connection.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.worklog;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog.IWorkLogService;
import com.evmetix.kdum2.server.entities.event.CommonLog;
import com.evmetix.kdum2.server.entities.event.LogComments;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 日常工作台账实现
 */
@Transactional(readOnly = true)
@Controller("workLogService")
public class WorkLogServiceImpl extends KDUMCommonServiceImpl implements IWorkLogService {

    /**
     * objArrayToEntity reads these indexes: 0 id, 1 and 2 start and end time, 3 type, 4 log_type,
     * 5 log_date, 6 error_type, 7 to 11 text columns, 12 and 13 department, 14 and 15 creating
     * user, 16 create_time. Times are formatted as 'YYYY-MM-DD HH24:MI:SS' so Timestamp.valueOf
     * and TimeUtil.parse can read them; the final create_time column is selected but not mapped.
     */
    private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" comlog.id logid,to_char(comlog.start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(comlog.end_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" comlog.type,comlog.log_type,to_char(comlog.log_date,'YYYY-MM-DD HH24:MI:SS'),comlog.error_type,");
		columns.append(" comlog.induction_conditions,comlog.operationg_conditions,comlog.reception_conditions,comlog.cases_of_statistical_sitation,");
		columns.append(" comlog.other_conditions,dept.id deptid,dept.department_name,puser.id userid,puser.user_name,to_char(comlog.create_time,'YYYY-MM-DD HH24:MI:SS')");
		return columns.toString();
	}
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_common_log comlog");
		// LEFT JOINs keep logs whose department or creator row is absent, yielding null ids that
		// the mapper checks.
		from.append(" LEFT JOIN pmi_t_department dept on dept.id = comlog.department_id");
		from.append(" LEFT JOIN pmi_t_user puser on puser.id = comlog.create_man_id");
		return from.toString();
	}
	private StringBuffer getWhere(){
		// The always-true condition lets every filter start with " AND", and a fresh buffer per
		// call keeps one query's filters out of the next.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	private String getOrderby(){
		String orderby = " ORDER BY comlog.create_time DESC";
		return orderby;
	}
    /**
     *通过条件分页查询
     */
    @Override
    public PageVO findByPage(LogQueryInfo queryInfo, int page,int pageSize) {

        PageVO vo = new PageVO();
        vo.setPage(page);
        vo.setPageSize(pageSize);
        //--------查询条件----------------
        StringBuffer where = getWhere();
        List<Object> parameList = new ArrayList<Object>();
        // Whenever queryInfo is given, the type filter is applied unconditionally; a null
        // queryInfo applies no filter at all and lists every type.
        if (queryInfo != null) {
        	where.append(" AND comlog.type = ?");
        	parameList.add(queryInfo.getType());
			if(queryInfo.getLog_date_start() != null){
				where.append(" AND comlog.log_date >= ?");
				// TimeUtil widens the date bounds to whole days, and each value is added right
				// after its placeholder so the parameter order matches the SQL.
				parameList.add(TimeUtil.getDayStart(queryInfo.getLog_date_start()));
			}
			if(queryInfo.getLog_date_end() != null){
				where.append(" AND comlog.log_date <= ?");
				parameList.add(TimeUtil.getDayEnd(queryInfo.getLog_date_end()));
			}
			// The log_type and error_type filters apply only to type 2, and -1 in either means no
			// filter on it. Example: type 2, log_type 3, error_type -1 and no dates give " WHERE 1
			// = 1 AND comlog.type = ? AND comlog.log_type = ?" with parameters 2 and 3.
			if(queryInfo.getType() == 2){
				if(queryInfo.getLog_type() != -1){
					where.append(" AND comlog.log_type = ?");
					parameList.add(queryInfo.getLog_type());
				}
				if(queryInfo.getError_type() != -1){
					where.append(" AND comlog.error_type = ?");
					parameList.add(queryInfo.getError_type());
				}
			}
        }
        // page and pageSize travel to the pager in vo; with no rows the list on vo stays unset.
        List<Object[]> list = findBySQLPage(getColumns(), getFrom(),where.toString(),getOrderby(),parameList.toArray(),vo);
        if (list != null && list.size() > 0) {
            List<CommonLog> logList = new ArrayList<CommonLog>();
            for(Object[] objs:list){
                logList.add(objArrayToEntity(objs));
            }
            vo.setList(logList);
            return vo;
        }
        return vo;
    }

	/***
	 * 通过主键获取台账
	 */
	@Override
	public CommonLog getCommonLogById(String id) {
		StringBuffer where = getWhere();
		where.append(" AND comlog.id = ?");
		Object[] parames = new Object[1];
		parames[0] = id;
		// No ordering is given because only the first matching row is mapped; null is returned
		// when the id is absent.
		List<Object[]> objs = findBySQLAll(getColumns(), getFrom(), where.toString(), "", parames);
		if(objs != null && objs.size()>0){
			CommonLog log = new CommonLog();
			log = objArrayToEntity(objs.get(0));
			return log;
		}
		return null;
	}
	
	@Override
	@Transactional
	public boolean updateLog(CommonLog log) {
		StringBuffer sql = new StringBuffer();
		sql.append("update evt_t_common_log set start_time = ?,end_time = ?,log_type = ?,induction_conditions = ?,");
		sql.append("operationg_conditions = ?,reception_conditions = ?,cases_of_statistical_sitation = ?,");
		sql.append("other_conditions = ?,error_type = ? where id = ?"); 
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			// Parameter indexes follow the column order in the SQL string, ending with the id at
			// 10.
			pstmt.setTimestamp(1, log.getStart_time());
			pstmt.setTimestamp(2, log.getEnd_time());
			pstmt.setInt(3, log.getLog_type());
			pstmt.setString(4, log.getInduction_conditions());
			pstmt.setString(5, log.getOperationg_conditions());
			pstmt.setString(6, log.getReception_conditions());
			pstmt.setString(7, log.getCases_of_statistical_sitation());
			pstmt.setString(8, log.getOther_conditions());
			pstmt.setInt(9, log.getError_type());
			pstmt.setString(10, log.getId());
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Only the statement is closed; a failure while closing is ignored and does not change
			// the result.
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
		return true;
	}
	/**
	 * 对象转换
	 */
	private CommonLog objArrayToEntity(Object[] obj) {
		CommonLog log = new CommonLog();
		log.setId(obj[0].toString());
		log.setStart_time(obj[1]!=null?Timestamp.valueOf(obj[1].toString()):null);
		log.setEnd_time(obj[2]!=null?Timestamp.valueOf(obj[2].toString()):null);
		// type, log_type and error_type are parsed without a null check, so those columns must
		// hold numbers; only the time columns tolerate null.
		log.setType(Integer.parseInt(obj[3].toString()));
		log.setLog_type(Integer.parseInt(obj[4].toString()));
		log.setLog_date(obj[5]!=null?TimeUtil.parse(obj[5].toString()):null);
		log.setError_type(Integer.parseInt(obj[6].toString()));
		log.setInduction_conditions(StringUtils.lobToStr(obj[7]));
		log.setOperationg_conditions(StringUtils.lobToStr(obj[8]));
		log.setReception_conditions(StringUtils.lobToStr(obj[9]));
		
		log.setCases_of_statistical_sitation(StringUtils.lobToStr(obj[10]));
		log.setOther_conditions(StringUtils.lobToStr(obj[11]));
		// Department and user objects are built only when their joined id is non-null, and then
		// expect the name beside it to be non-null.
		if(obj[12] != null){
			PmiDepartment department = new PmiDepartment();
			department.setId(obj[12].toString());
			department.setDepartment_name(obj[13].toString());
			log.setDepartment(department);
		}
		if(obj[14] != null){
			PmiUser user = new PmiUser();
			user.setId(obj[14].toString());
			user.setUser_name(obj[15].toString());
			log.setCreate_man(user);
		}
		return log;
	}

	@Override
	public LogComments getLogComments() {
		return null;
	}

}
