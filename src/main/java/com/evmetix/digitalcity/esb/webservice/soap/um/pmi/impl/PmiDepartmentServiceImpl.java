/*
 * Serves department reads and writes for the pmi web service on top of the SQL helpers inherited
 * from PmicommonService. Reads query V_DEPARTMENT or pmi_t_department and copy each Object[] row
 * into a PmiDepartment by column position, with numeric columns cast from BigDecimal. Deletion is
 * soft: a raw JDBC batch sets db_status to -20 on a separately opened session. Saves and updates
 * go through saveObject and updateObject. Each of the four write methods calls
 * PmiTreeSelectorImpl.clearDepartmentTree once its write succeeds.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only by default; the save and update methods override this with SUPPORTS, and the delete
 * method opens its own session.
 */
@Transactional(readOnly = true)
@Controller("PmiDepartmentServiceImpl")
public class PmiDepartmentServiceImpl extends PmicommonService implements
		IPmiDepartment {
	public static final Logger logger = LoggerFactory
			.getLogger(PmiDepartmentServiceImpl.class);

	@Override
	public boolean deleteDepartmentByIds(String[] ids) {
		boolean result = true;
		// A fresh session from the factory gives the delete its own JDBC connection, which it
		// commits or rolls back itself instead of going through the class's read-only transaction.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With auto-commit off the batch is one unit: either every id is marked or, through
			// the rollback below, none is.
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update pmi_t_department set  db_status=-20 where id=?");
			for (String id : ids) {
				// Ids are trimmed, so " a1 " and "a1" reach the same row; a null element throws
				// here and the whole batch is rolled back.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
			// Reached only after the commit succeeds, so a failed batch leaves the department tree
			// alone.
			PmiTreeSelectorImpl.clearDepartmentTree();
		} catch (Exception ex) {
			// Failures surface only as the false return and the log; no exception reaches the
			// caller.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {

			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}

			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	@Override
	public VO<PmiDepartment> findDepartmentList(String fid, String name,
			int status, int page, int pageSize) {
		VO<PmiDepartment> vo = new VO<PmiDepartment>(page, pageSize);
		// Starting with 1=1 lets each optional filter begin with "and". Example: fid "d1", name
		// "road", status 10 gives "V_DEPARTMENT where 1=1 and PARENTID=? and NAME like ? and
		// STATUS = ?" with parameters d1, %road%, 10; fid "root" drops the parent filter and
		// status 0 drops the status filter.
		StringBuilder sb = new StringBuilder(" V_DEPARTMENT where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(fid) && (!"root".equals(fid))) {
			sb.append("and PARENTID=? ");
			l.add(fid);
		}
		if (!StringUtils.isInvalid(name)) {
			sb.append(" and NAME like ?");
			l.add(new StringBuilder().append("%").append(name).append("%")
					.toString());
		}
		if (status != 0) {
			sb.append(" and STATUS = ?");
			l.add(status);
		}
		// The indexes o[0] to o[7] below follow this column order; rows are sorted by ORDER_NUM,
		// then CREATETIME, then ID.
		List<Object[]> objects = this
				.findBySQLPage(
						"ID,NAME,CODE,STATUS,TYPE,DESCRIPT,PARENTID,PARENTNAME",
						sb.toString(),
						" order by ORDER_NUM,CREATETIME,ID asc", l.toArray(),
						vo);
		List<PmiDepartment> list = new ArrayList<PmiDepartment>();
		if (objects != null && objects.size() > 0) {
			PmiDepartment dep = null;
			for (Object[] o : objects) {
				dep = new PmiDepartment();
				dep.setId((String) o[0]);
				dep.setDepartment_name((String) o[1]);
				dep.setDepartment_code((String) o[2]);
				// A null status or type becomes 0.
				dep.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue()
						: 0);
				dep.setDepartment_type_id(o[4] != null ? ((BigDecimal) o[4])
						.intValue() : 0);
				dep.setDescription((String) o[5]);
				// A parent holding only id and name is attached only when PARENTID passes the
				// isInvalid check.
				if (!StringUtils.isInvalid((String) o[6])) {
					dep.setParent(new PmiDepartment());
					dep.getParent().setId((String) o[6]);
					dep.getParent().setDepartment_name((String) o[7]);
				}
				list.add(dep);
			}

		}
		vo.setList(list);
		return vo;
	}

	@Override
	public PmiDepartment getDepartmentById(String id) {
		String cloumn = "ID, NAME, CODE, STATUS, TYPE, MAXNUM, LNAME,DESCRIPT, ORDER_NUM, ISRECEIVECASE,ISAPPRAISAL,ISFILLMAN,ISSEND,ISUPSEND,CREATETIME,CREATEUSER,PARENTID,PARENTNAME,AREAID,AREANAME,ISASS,IS_SYN ";
		String fromWhere = " V_DEPARTMENT where ID=?";
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere,
				new Object[] { id });
		// An id with no row yields null rather than an empty department.
		if (obj == null) {
			return null;
		}
		PmiDepartment dep = new PmiDepartment();
		dep.setId((String) obj[0]);
		dep.setDepartment_name((String) obj[1]);
		dep.setDepartment_code((String) obj[2]);
		dep.setDb_status(obj[3] != null ? ((BigDecimal) obj[3]).intValue() : 0);
		dep.setDepartment_type_id(obj[4] != null ? ((BigDecimal) obj[4])
				.intValue() : 0);
		dep.setMax_user_num(obj[5] != null ? ((BigDecimal) obj[5]).intValue()
				: 0);
		dep.setLowered_department_name((String) obj[6]);
		dep.setDescription((String) obj[7]);
		dep.setOrder_num(obj[8] != null ? ((BigDecimal) obj[8]).intValue() : 0);
		// The flag columns are cast without a null check; any nonzero value, such as 1 or 2, means
		// true.
		dep.setIsreceivecase(((BigDecimal) obj[9]).intValue() == 0 ? false
				: true);
		dep.setIsappraisal(((BigDecimal) obj[10]).intValue() == 0 ? false
				: true);
		dep.setIsfillman(((BigDecimal) obj[11]).intValue() == 0 ? false : true);
		dep.setIssend(((BigDecimal) obj[12]).intValue() == 0 ? false : true);
		dep.setIsupsend(((BigDecimal) obj[13]).intValue() == 0 ? false : true);
		// CREATETIME arrives from the view as a string and is parsed by TimeUtil.parseTime.
		dep.setCreate_time(obj[14] == null ? null : TimeUtil
				.parseTime((String) obj[14]));
		// Only the creator's id is filled in on the new PmiUser.
		if (obj[15] != null) {
			dep.setCreate_user(new PmiUser());
			dep.getCreate_user().setId((String) obj[15]);
		}
		if (obj[16] != null) {
			dep.setParent(new PmiDepartment());
			dep.getParent().setId((String) obj[16]);
			dep.getParent().setDepartment_name((String) obj[17]);
		}
		dep.setAreaId((String) obj[18]);
		dep.setAreaName((String) obj[19]);
		dep.setIsass(((BigDecimal) obj[20]).intValue() == 0 ? false : true);
		dep.setIs_syn(((BigDecimal) obj[21]).intValue() == 0 ? false : true);
		return dep;
	}

	@Override
	public List<Object[]> getAjaxByIds(String[] ids) {
		List<Object[]> objects = new ArrayList<Object[]>();
		// One query per id, in the given order; ids with no row are skipped, so the result can be
		// shorter than ids. There is no db_status filter, so soft-deleted rows are returned too.
		for (int i = 0; i < ids.length; i++) {
			String id = ids[i];
			Object[] o = (Object[]) this.findBySQLUnique(
					"id,department_name,db_status,department_type_id",
					" pmi_t_department where id=?", new Object[] { id });
			if (o != null && o.length > 0) {
				objects.add(o);

			}
		}
		return objects;
	}

	/**
	 * SUPPORTS joins a caller's transaction if there is one and otherwise runs without one,
	 * overriding the class-level read-only setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveDepartment(PmiDepartment dep) {
		boolean r = this.saveObject(dep);
		if (r) {
			PmiTreeSelectorImpl.clearDepartmentTree();
		}
		return r;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateDepartment(PmiDepartment dep) {
		boolean r = this.updateObject(dep);
		if (r) {
			PmiTreeSelectorImpl.clearDepartmentTree();
		}
		return r;
	}

	@Override
	public List<PmiDepartment> getDepListByParentId(String id) {
		List<PmiDepartment> list = new ArrayList<PmiDepartment>();
		String column = "id,department_name,db_status";
		// Only children with db_status 10 are returned, ordered by order_num then id; no match
		// gives an empty list, not null.
		String fromWhere = " pmi_t_department where db_status=10 and parent_id=? ";
		String orderby = " order by order_num,id asc";
		List<Object[]> objects = this.findBySQLAll(column, fromWhere, orderby,
				new Object[] { id });
		if (objects != null && objects.size() > 0) {
			PmiDepartment dep = null;
			for (Object[] o : objects) {
				dep = new PmiDepartment();
				dep.setId((String) o[0]);
				dep.setDepartment_name((String) o[1]);
				dep.setDb_status(o[2] != null ? ((BigDecimal) o[2]).intValue()
						: 0);

				list.add(dep);

			}
			return list;
		}
		return list;

	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public PmiDepartment saveDepartment1(PmiDepartment dep) {
		boolean r = this.saveObject(dep);
		if (r) {
			PmiTreeSelectorImpl.clearDepartmentTree();
		}
		// Like saveDepartment but returns dep instead of the boolean; dep is returned even when
		// saveObject reports false.
		return dep;
	}

}
