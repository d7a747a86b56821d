/*
 * Stores and queries GPS department rows in gps_t_department. It offers paged and single lookups
 * that join each row to its parent row, soft deletion by status, saves and updates through the
 * inherited persistence helpers, and import of a department copied from the PMI department
 * service. Each method that changes departments, except the import, also calls
 * GpsBasicServiceImpl.cleanTree(). Queries return Object[] rows whose positions follow the column
 * strings, so a column string and the index reads after it must change together. Reads run under
 * the class-level read-only transaction, while save, update and import override it with SUPPORTS.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.GpsBasicServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsDepartmentService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiDepartment;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("GpsDepartmentServiceImpl")
public class GpsDepartmentServiceImpl extends ObsCommonServiceImpl implements
		IGpsDepartmentService {

	@Autowired
	private IPmiDepartment depService;

	@Override
	public boolean deleteGPsDepartmentByIds(String[] ids) {
		boolean result = true;
		// Opens a new session instead of using the current one, so the batch runs on its own
		// connection and commits itself.
		Session session = getSession().getSessionFactory()
				.openSession();
		Connection conn = session.connection();
		PreparedStatement cstmt = null;
		try {
			conn.setAutoCommit(false);
			cstmt = conn
					.prepareStatement("update gps_t_department set  db_status=-1 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
			// The cached tree is cleared only after a successful commit.
			GpsBasicServiceImpl.cleanTree();
		} catch (Exception e) {
			// Any failure returns false and rolls back the whole batch, so no id in the call stays
			// marked.
			result = false;
			try {
				conn.rollback();
			} catch (Exception e1) {
				logger.error(e1.toString());
			}
			logger.error(e.toString());
		} finally {
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (conn != null) {
					conn.close();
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
	public VO<GpsDepartment> findGPsDepartmentList(String fid, String name,
			int status, int page, int pageSize) {
		// Column order fixes the indexes read below: 0 id, 1 name, 2 code, 3 status, 4
		// description.
		String column = " d.id,d.department_name,d.department_code,d.db_status,d.description ";
		String orderby = " order by d.order_num,d.id asc ";
		String table = " gps_t_department d left join gps_t_department pd on d.parent_id=pd.id ";
		VO<GpsDepartment> vo = new VO<GpsDepartment>(page, pageSize);
		StringBuilder sb = new StringBuilder(table + "  where 1=1 ");
		List<Object> paramList = new ArrayList<Object>();
		// A blank fid or "root" lists departments under every parent. Any other fid keeps only
		// direct children of that parent.
		if (!StringUtils.isInvalid(fid) && !"root".equals(fid)) {
			sb.append("and pd.id=? ");
			paramList.add(fid);
		}
		if (!StringUtils.isInvalid(name)) {
			// The name is matched as a substring, so "road" becomes the pattern "%road%".
			sb.append("and d.department_name like ?");
			paramList.add("%" + name + "%");
		}
		// A status of 0 means no status filter.
		if (status != 0) {
			sb.append(" and d.db_status = ?");
			paramList.add(status);
		}

		List<GpsDepartment> list = null;
		List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby,
				paramList.toArray(), vo);
		// When nothing matches, the list stays null, so callers get a null list in vo rather than
		// an empty one.
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsDepartment>();
			for (Object[] o : objects) {
				GpsDepartment dep = new GpsDepartment();
				dep.setId((String) o[0]);
				dep.setDepartment_name((String) o[1]);
				dep.setDepartment_code((String) o[2]);
				// Numeric columns arrive as BigDecimal, and a null status is read as 0.
				dep.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue()
						: 0);
				dep.setDescription((String) o[4]);
				list.add(dep);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public GpsDepartment getGPsDepartmentById(String id) {
		GpsDepartment dep = null;

		// The parent's id and name come back at indexes 8 and 9 through the self-join.
		String column = " d.id,d.department_name,d.department_code,d.db_status,d.description,d.order_num,d.areaId,d.areaName,pd.id pdId,pd.department_name pdName";
		String table = " gps_t_department d left join gps_t_department pd on d.parent_id=pd.id ";
		Object[] obj = (Object[]) findBySQLUnique(column, table
				+ " where d.id=?", new Object[] { id });
		if (obj != null) {
			dep = new GpsDepartment();
			dep.setId((String) obj[0]);
			dep.setDepartment_name((String) obj[1]);
			dep.setDepartment_code((String) obj[2]);
			dep.setDb_status(obj[3] != null ? ((BigDecimal) obj[3]).intValue()
					: 0);
			dep.setDescription((String) obj[4]);
			dep.setOrder_num(obj[5] != null ? ((BigDecimal) obj[5]).intValue()
					: 0);
			dep.setAreaId((String) obj[6]);
			dep.setAreaName((String) obj[7]);
			// A parent is attached only when the joined parent row exists, so a top-level
			// department has no parent object.
			if (obj[8] != null) {
				dep.setParent(new GpsDepartment());
				dep.getParent().setId((String) obj[8]);
				dep.getParent().setDepartment_name((String) obj[9]);
			}
		}
		return dep;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveGPsDepartment(GpsDepartment dep) {
		// The tree is cleared before saving, so it is cleared even when the save fails.
		GpsBasicServiceImpl.cleanTree();
		return saveObject(dep);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateGPsDepartment(GpsDepartment dep) {
		GpsBasicServiceImpl.cleanTree();
		return updateObject(dep);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public ImportResult importPmiDepToGpsDep(String id) {
		PmiDepartment pmidep = depService.getDepartmentById(id);
		ImportResult result = new ImportResult();
		result.setName(pmidep.getDepartment_name());
		// The result starts as a failure and is switched to success only after saveObject returns
		// true.
		result.setResult("失败");
		// Any existing GPS department with exactly the same name, whatever its db_status, stops
		// the import.
		List list = findBySQLAll("id",
				" gps_t_department where department_name = ?", null,
				new Object[] { pmidep.getDepartment_name() });
		if (list != null && list.size() > 0) {
			result.setContent("该部门己存在");
			return result;
		}
		GpsDepartment gpsdep = new GpsDepartment();
		gpsdep.setDepartment_name(pmidep.getDepartment_name());
		gpsdep.setDepartment_code(pmidep.getDepartment_code());
		gpsdep.setOrder_num(pmidep.getOrder_num());
		// The copy is created with status 1 and with no parent or area.
		gpsdep.setDb_status(1);
		gpsdep.setDescription(pmidep.getDescription());
		if (saveObject(gpsdep)) {
			result.setResult("成功");
			result.setContent("^-^");
		} else {
			result.setContent("未知");
		}
		return result;
	}

}
