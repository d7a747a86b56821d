/*
 * Serves the supervisor log table evt_t_complex_inspect_log with a paged listing filtered by log
 * date, a lookup by id, and an update of the text fields. Both reads build the same SQL from
 * getColumns, getFrom and getWhere. They pass it with positional parameters to the inherited
 * findBySQLPage or findBySQLAll, and objArrayToEntity turns each returned Object[] row into a
 * ComplexInspectLog. Reads run in the class-level read-only transaction; only updateLog opens a
 * writable one and writes through the JDBC connection of the current Hibernate session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.worklog;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog.IGeneralSuperLogService;
import com.evmetix.kdum2.server.entities.event.ComplexInspectLog;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 综合监督员台账实现
 */
@Controller("generalSuperLogService")
@Transactional(readOnly = true)
public class GeneralSuperLogServiceImpl extends KDUMCommonServiceImpl implements IGeneralSuperLogService {

    /**
     * The select order is the contract with objArrayToEntity: 0 is the log id, 1 to 3 and 5 are
     * text columns, 4 is log_date as a 'YYYY-MM-DD HH24:MI:SS' string, 6 and 7 the department, 8
     * and 9 the creating user. Reordering or inserting a column shifts every index there.
     */
    private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" log.id logid,log.overall_operation,log.has_problem,log.solutions,");
		columns.append(" to_char(log.log_date,'YYYY-MM-DD HH24:MI:SS'),log.other_conditions,");
		columns.append(" dept.id deptid,dept.department_name,puser.id userid,puser.user_name");
		return columns.toString();
	}
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_complex_inspect_log log");
		// LEFT JOINs keep logs whose department or creator is missing; those columns then come
		// back null, which objArrayToEntity checks before building the nested objects.
		from.append(" LEFT JOIN pmi_t_department dept on dept.id = log.department_id");
		from.append(" LEFT JOIN pmi_t_user puser on puser.id = log.create_man_id");
		return from.toString();
	}
	private StringBuffer getWhere(){
		// The always-true "1 = 1" lets each filter append " AND ..." without tracking whether it
		// is the first condition; a fresh buffer is returned per call because callers append to
		// it.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	private String getOrderby(){
		String orderby = " ORDER BY log.CREATE_TIME DESC";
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
        // Each "?" appended to where gets its value added here in the same order, so placeholders
        // and parameters stay aligned; with only an end date the clause is " WHERE 1 = 1 AND
        // log.log_date <= ?" with one parameter.
        List<Object> parameList = new ArrayList<Object>();
        if (queryInfo != null) {
			if(queryInfo.getLog_date_start() != null){
				where.append(" AND log.log_date >= ?");
				// TimeUtil widens the start to the beginning of its day and the end to the end of
				// its day, so a range of a single calendar day includes all of that day's logs.
				parameList.add(TimeUtil.getDayStart(queryInfo.getLog_date_start()));
			}
			if(queryInfo.getLog_date_end() != null){
				where.append(" AND log.log_date <= ?");
				parameList.add(TimeUtil.getDayEnd(queryInfo.getLog_date_end()));
			}
        }
        // vo carries the requested page and page size into the inherited pager. When no rows come
        // back, the list on vo is left unset rather than set to an empty list.
        List<Object[]> list = findBySQLPage(getColumns(), getFrom(),where.toString(),getOrderby(),parameList.toArray(),vo);
        if (list != null && list.size() > 0) {
            List<ComplexInspectLog> logList = new ArrayList<ComplexInspectLog>();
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
	public ComplexInspectLog getComplexInspectLogById(String id) {
		StringBuffer where = getWhere();
		where.append(" AND log.id = ?");
		Object[] parames = new Object[1];
		parames[0] = id;
		// No ORDER BY is passed for a single id; only the first returned row is mapped, and null
		// is returned when nothing matches.
		List<Object[]> objs = findBySQLAll(getColumns(), getFrom(), where.toString(), "", parames);
		if(objs != null && objs.size()>0){
			ComplexInspectLog log = new ComplexInspectLog();
			log = objArrayToEntity(objs.get(0));
			return log;
		}
		return null;
	}
	/**
	 * Overrides the class-level read-only transaction so the write is allowed. Any exception is
	 * printed and yields false; otherwise the result is true even when no row has the given id,
	 * since the executeUpdate count is not checked. log_date, department and creator are not
	 * written.
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean updateLog(ComplexInspectLog log) {
		StringBuffer sql = new StringBuffer();
		sql.append("update evt_t_complex_inspect_log set overall_operation = ?,has_problem = ?,solutions = ?,other_conditions = ?");
		sql.append("where id = ?"); 
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, log.getOverall_operation());
			pstmt.setString(2, log.getHas_problem());
			pstmt.setString(3, log.getSolutions());
			pstmt.setString(4, log.getOther_conditions());
			pstmt.setString(5, log.getId());
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Both the statement and the connection are closed here; errors while closing are
			// swallowed so the result depends only on the update.
			try {
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException e) {
			}
		}
		return true;
	}

	private ComplexInspectLog objArrayToEntity(Object[] obj){
		ComplexInspectLog log = new ComplexInspectLog();
		// Text columns go through StringUtils.lobToStr rather than toString. obj[0] and obj[4] are
		// dereferenced unchecked, so every row must have an id and a log_date.
		log.setId(obj[0].toString());
		log.setOverall_operation(StringUtils.lobToStr(obj[1]));
		log.setHas_problem(StringUtils.lobToStr(obj[2]));
		log.setSolutions(StringUtils.lobToStr(obj[3]));
		log.setLog_date(TimeUtil.parse(obj[4].toString()));
		log.setOther_conditions(StringUtils.lobToStr(obj[5]));
		
		// A department or user object is built only when its joined id is present; its name at
		// index 7 or 9 is then expected to be non-null too.
		if(obj[6] != null){
			PmiDepartment department = new PmiDepartment();
			department.setId(obj[6].toString());
			department.setDepartment_name(obj[7].toString());
			log.setDepartment(department);
		}
		if(obj[8] != null){
			PmiUser user = new PmiUser();
			user.setId(obj[8].toString());
			user.setUser_name(obj[9].toString());
			log.setCreate_man(user);
		}
		return log;
	}
}
