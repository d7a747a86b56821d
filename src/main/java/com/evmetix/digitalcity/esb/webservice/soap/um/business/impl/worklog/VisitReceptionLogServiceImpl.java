/*
 * Serves the visitor reception log table evt_t_visit_reception_log with a paged listing filtered
 * by log date and a lookup by id. It also updates the reception times, visitor count and four text
 * fields. Both reads build the same SQL from getColumns, getFrom and getWhere, pass it with
 * positional parameters to the inherited findBySQLPage or findBySQLAll, and map each Object[] row
 * to a VisitReceptionLog with objArrayToEntity. The class runs in read-only transactions except
 * updateLog, which writes through the JDBC connection of the current Hibernate session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.worklog;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.LogQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.worklog.IVisitReceptionLogService;
import com.evmetix.kdum2.server.entities.event.VisitReceptionLog;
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
 * 接待群众台账实现
 */
@Transactional(readOnly = true)
@Controller("visitReceptionLogService")
public class VisitReceptionLogServiceImpl extends KDUMCommonServiceImpl implements IVisitReceptionLogService {

    /**
     * objArrayToEntity reads these positions: 0 id, 1 and 2 start and end time as 'YYYY-MM-DD
     * HH24:MI:SS' strings, 3 the raw log_date, 4 visit_num, 5 to 8 the four texts, 9 and 10 the
     * department, 11 and 12 the creating user. The two times are formatted so Timestamp.valueOf
     * can parse them, while log_date stays unformatted and goes through TimeUtil.parse.
     */
    private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" log.id logid,to_char(log.start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(log.end_time,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" log.log_date,log.visit_num,log.text_frist,log.text_second,log.text_third,log.text_fourth,");
		columns.append(" dept.id deptid,dept.department_name,puser.id userid,puser.user_name");
		return columns.toString();
	}
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_visit_reception_log log");
		// LEFT JOINs keep logs without a department or creator; their columns then arrive as null.
		from.append(" LEFT JOIN pmi_t_department dept on dept.id = log.department_id");
		from.append(" LEFT JOIN pmi_t_user puser on puser.id = log.create_man_id");
		return from.toString();
	}
	private StringBuffer getWhere(){
		// A new buffer starting with an always-true condition is returned on each call, so callers
		// can append " AND ..." clauses freely without affecting later queries.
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
        // Placeholders and parameters are appended in lockstep: with both dates set the clause
        // ends "log.log_date >= ? AND log.log_date <= ?" and the list holds the day-start value,
        // then the day-end value, each bound widened to a whole day by TimeUtil.
        List<Object> parameList = new ArrayList<Object>();
        if (queryInfo != null) {
			if(queryInfo.getLog_date_start() != null){
				where.append(" AND log.log_date >= ?");
				parameList.add(TimeUtil.getDayStart(queryInfo.getLog_date_start()));
			}
			if(queryInfo.getLog_date_end() != null){
				where.append(" AND log.log_date <= ?");
				parameList.add(TimeUtil.getDayEnd(queryInfo.getLog_date_end()));
			}
        }
        // The pager reads page and pageSize from vo. If no rows come back, vo is returned without
        // a list.
        List<Object[]> list = findBySQLPage(getColumns(), getFrom(),where.toString(),getOrderby(),parameList.toArray(),vo);
        if (list != null && list.size() > 0) {
            List<VisitReceptionLog> logList = new ArrayList<VisitReceptionLog>();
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
	public VisitReceptionLog getVisitReceptionLogById(String id) {
		StringBuffer where = getWhere();
		where.append(" AND log.id = ?");
		Object[] parames = new Object[1];
		parames[0] = id;
		// An empty order string is passed since at most one row is wanted; only the first row is
		// mapped, and null means no match.
		List<Object[]> objs = findBySQLAll(getColumns(), getFrom(), where.toString(), "", parames);
		if(objs != null && objs.size()>0){
			VisitReceptionLog log = new VisitReceptionLog();
			log = objArrayToEntity(objs.get(0));
			return log;
		}
		return null;
	}
	/**
	 * Overrides the class-wide read-only setting so the update can write. Any exception is printed
	 * and turns into false; otherwise the result is true whether or not a row had the given id.
	 * log_date, department and creator are left unchanged.
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean updateLog(VisitReceptionLog log) {
		StringBuffer sql = new StringBuffer();
		sql.append(" update evt_t_visit_reception_log set start_time = ?,end_time = ?,visit_num = ?,text_frist = ?,");
		sql.append(" text_second = ?,text_third = ?,text_fourth = ? where id = ?"); 
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setTimestamp(1, log.getStart_time());
			pstmt.setTimestamp(2, log.getEnd_time());
			// Placeholder indexes follow the column order in the SQL text above, with the id last
			// at 8; adding a column means renumbering the ones after it.
			pstmt.setInt(3, log.getVisit_num());
			pstmt.setString(4, log.getText_frist());
			pstmt.setString(5, log.getText_second());
			pstmt.setString(6, log.getText_third());
			pstmt.setString(7, log.getText_fourth());
			pstmt.setString(8, log.getId());
			pstmt.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Only the statement is closed here; failures while closing are ignored and do not
			// change the result.
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
		}
		return true;
	}
	private VisitReceptionLog objArrayToEntity(Object[] obj){
		VisitReceptionLog log = new VisitReceptionLog();
		log.setId(obj[0].toString());
		// Null start, end and log dates stay null, but id and visit_num at indexes 0 and 4 are
		// read unchecked, so Integer.parseInt needs a non-null numeric visit count.
		log.setStart_time(obj[1]!=null?Timestamp.valueOf(obj[1].toString()):null);
		log.setEnd_time(obj[2]!=null?Timestamp.valueOf(obj[2].toString()):null);
		log.setLog_date(obj[3]!=null?TimeUtil.parse(obj[3].toString()):null);
		log.setVisit_num(Integer.parseInt(obj[4].toString()));
		log.setText_frist(StringUtils.lobToStr(obj[5]));
		log.setText_second(StringUtils.lobToStr(obj[6]));
		log.setText_third(StringUtils.lobToStr(obj[7]));
		log.setText_fourth(StringUtils.lobToStr(obj[8]));
		// Nested department and user objects are created only when the joined id is non-null; the
		// matching name must then be present as well.
		if(obj[9] != null){
			PmiDepartment department = new PmiDepartment();
			department.setId(obj[9].toString());
			department.setDepartment_name(obj[10].toString());
			log.setDepartment(department);
		}
		if(obj[11] != null){
			PmiUser user = new PmiUser();
			user.setId(obj[11].toString());
			user.setUser_name(obj[12].toString());
			log.setCreate_man(user);
		}
		return log;
	}
}
