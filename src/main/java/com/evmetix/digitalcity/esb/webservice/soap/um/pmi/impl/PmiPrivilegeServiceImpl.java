/*
 * Serves privilege data for a permission-management web service by reading the V_PRIVILEGE and
 * V_PRIVILEGE_ROLES views and the pmi_t_application and pmi_t_privilege tables through the
 * inherited SQL helpers. Query results come back as Object[] rows that toEntity maps by column
 * position into PmiPrivilege objects. Deletion uses its own Hibernate session and a hand-managed
 * JDBC transaction instead of the class-level read-only transaction. The permission methods walk
 * the application tree and build one PermissionInfo per application that has active privileges,
 * with the granted role ids joined into one string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiPrivilege;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.PermissionInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("PmiPrivilegeServiceImpl")
public class PmiPrivilegeServiceImpl extends PmicommonService  implements IPmiPrivilege {

	/**
	 * Soft-deletes by setting db_status to -20 in one JDBC batch and a single commit. Any failure
	 * rolls back every id and returns false, including a null id, where trim throws inside the
	 * try. An empty array commits an empty batch and returns true.
	 */
	@Override
	public boolean deletePrivilegeByIds(String[] ids) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;

		try {
			// Auto-commit is turned off so the whole batch commits or rolls back as one unit.
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update pmi_t_privilege set  db_status=-20 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if (cstmt != null)
					cstmt.close();
				if (connection != null)
					connection.close();
				if (session != null)
					session.close();
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
	}

	/**
	 * A null or invalid appId, or "root", means no application filter. Otherwise a row matches
	 * when appId is either APPID or APPFID. Name and code become substring matches, so "adm" binds
	 * "%adm%". A status of 0 means no status filter.
	 */
	@Override
	public VO<PmiPrivilege> findPrivilegeList(String appId, String name, String code, int status,
			int page, int pageSize) {
		VO<PmiPrivilege> vo = new VO<PmiPrivilege>(page, pageSize);
		StringBuilder sb = new StringBuilder(" V_PRIVILEGE where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		// Each appended condition adds its parameters to l in the same order as its placeholders,
		// which is why appId is added twice.
		if (!StringUtils.isInvalid(appId) && !"root".equals(appId)) {
			sb.append(" and (APPID= ? or APPFID =?) ");
			l.add(appId);
			l.add(appId);
		}
		if (!StringUtils.isInvalid(name)) {
			sb.append("and PNAME like ? ");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}
		if (!StringUtils.isInvalid(code)) {
			sb.append("and PCODE like ? ");
			l.add(new StringBuilder("%").append(code).append("%").toString());
		}
		if (status != 0) {
			sb.append("and PSTATUES = ? ");
			l.add(status);
		}
		String column = "PID,PNAME,PCODE,PSTATUES,PDESCRIPTION,ORDER_NUM,APPID,APPNAME,CREATEMAN,CREATETIME";
		String orderby = " order by ORDER_NUM,CREATETIME,PID asc";
		List<Object[]> objects = super.findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
		vo.setList(toPrivilegeList(objects));
		return vo;
	}

	/**
	 * Runs one single-row query per id and skips ids that find no row. A null array gives an empty
	 * list.
	 */
	@Override
	public List<Object[]> getAjaxByIds(String[] ids) {
		List<Object[]> objects = new ArrayList<Object[]>();
		if (ids != null) {
			for (String id : ids) {
				Object[] o = (Object[]) super.findBySQLUnique("PID,PNAME,APPNAME,PSTATUES", " V_PRIVILEGE  where PID=?",
						new Object[] { id });
				if (o != null && o.length > 0) {
					objects.add(o);
				}
			}
			return objects;
		}
		return objects;
	}

	/**
	 * Returns null when no view row has this id. Otherwise the privilege comes back with its roles
	 * loaded from V_PRIVILEGE_ROLES, and an empty set when it has none.
	 */
	@Override
	public PmiPrivilege getPrivilegeById(String id) {
		PmiPrivilege pri = null;
		String column = "PID,PNAME,PCODE,PSTATUES,PDESCRIPTION,ORDER_NUM,APPID,APPNAME,CREATEMAN,CREATETIME";
		Object[] obj = (Object[]) super.findBySQLUnique(column, " V_PRIVILEGE where PID=?", new Object[] { id });
		if (obj != null) {
			pri = toEntity(obj);
			List<Object[]> objects = super.findBySQLAll(
					"ROLE_ID, ROLE_NAME, ROLE_STATUS, ROLE_CODE", "V_PRIVILEGE_ROLES where PRIVILEGE_ID=? ", null,
					new Object[] { id });
			Set<PmiRole> roleset = new HashSet<PmiRole>();
			if (objects != null && objects.size() > 0) {
				for (Object[] o : objects) {
					PmiRole role = new PmiRole();
					role.setId((String) o[0]);
					role.setRole_name((String) o[1]);
					// Numeric view columns arrive as BigDecimal, and a null status becomes 0.
					role.setDb_status(o[2] != null ? ((BigDecimal) o[2]).intValue() : 0);
					role.setRole_code(((String) o[3]));
					roleset.add(role);
				}
			}
			pri.setRoles(roleset);
		}
		return pri;
	}

	@Override
	public boolean saveOrUpdatePrivilege(PmiPrivilege privilege, String operationUserId, String roleIds,
			String spitStr) {
		return false;
	}

	/**
	 * The indexes must match the column order
	 * "PID,PNAME,PCODE,PSTATUES,PDESCRIPTION,ORDER_NUM,APPID,APPNAME,CREATEMAN,CREATETIME" used by
	 * the callers. The application holds only its id and name, and the creator holds only its id.
	 */
	public static PmiPrivilege toEntity(Object[] o) {
		PmiPrivilege p = new PmiPrivilege();
		p.setId((String) o[0]);
		p.setPrivilege_name((String) o[1]);
		p.setPrivilege_code((String) o[2]);
		p.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
		p.setDescriptioin((String) o[4]);
		p.setOrder_num(o[5] != null ? ((BigDecimal) o[5]).intValue() : 0);
		PmiApplication app = new PmiApplication();
		app.setId((String) o[6]);
		app.setApplication_name((String) o[7]);
		p.setApplication(app);
		if (o[8] != null) {
			p.setCreate_user(new PmiUser());
			p.getCreate_user().setId((String) o[8]);
		}
		// CREATETIME is read as a string and parsed, so the view must return it as text.
		p.setDb_create_date(o[9] == null ? null : TimeUtil.parseTime((String) o[9]));
		return p;
	}

	public static List<PmiPrivilege> toPrivilegeList(List<Object[]> objects) {
		List<PmiPrivilege> pList = new ArrayList<PmiPrivilege>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				pList.add(toEntity(o));
			}
			return pList;
		}
		return pList;
	}
	
	/**
	 * SUPPORTS joins a caller's transaction when one exists and runs without one otherwise. The
	 * class-level read-only setting does not apply to this method.
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public boolean savePrivilege(PmiPrivilege privilege) {
		return super.saveObject(privilege);
	}
	
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public boolean updatePrivilege(PmiPrivilege privilege) {
		return super.updateObject(privilege);
	}
	
	/**
	 * Depth-first walk of the active children of applicationId, ordered by order_num. For each
	 * child, its own permission (if any) comes first, followed by everything found under that
	 * child through recursion. A null app_path is stored as "".
	 */
	@Override
	public List<PermissionInfo> findPermissionBySystem(String applicationId) {
		List<PermissionInfo> permissionList = new ArrayList<PermissionInfo>();
		
		String applicationSqlColumns = " id,application_name,app_path,app_type";
		String applicationSqlFrom = " pmi_t_application where db_status = 10 and parent_id = ?";
		List<Object[]> appList = super.findBySQLAll(applicationSqlColumns, applicationSqlFrom, " order by order_num asc", new Object[] { applicationId });
		
		if(appList != null && appList.size() >0){
			PmiApplication application;
			PermissionInfo permission = null;
			for (Object[] appObj : appList) {
				application = new PmiApplication();
				application.setId(appObj[0].toString());
				application.setApplication_name(appObj[1].toString());
				application.setApp_path(appObj[2]!= null ? appObj[2].toString():"");
				application.setApp_type(Integer.parseInt(appObj[3].toString()));
				
				permission = findPermisionByApp(application);
				if(permission != null){
					permissionList.add(permission);
				}
				permissionList.addAll(this.findPermissionBySystem(application.getId()));
			}
			
		}else{
			return permissionList;
		}
		
		return permissionList;
	}
	
	/**
	 * Only active top-level applications of app_type 1 that have a non-null app_path produce
	 * entries. Returns null, not an empty list, when no such application exists.
	 */
	@Override
	public List<PermissionInfo> findSystemPermission() {
		String applicationSqlColumns = " id,application_name,app_path,app_type";
		String applicationSqlFrom = " pmi_t_application where db_status=10 and parent_id is null and app_type = 1";
		List<Object[]> appList = super.findBySQLAll(applicationSqlColumns, applicationSqlFrom, " order by order_num asc", null);
		
		if(appList != null && appList.size() >0){
			PmiApplication application = null;
			PermissionInfo permission = null;
			List<PermissionInfo> permissionList = new ArrayList<PermissionInfo>();
			for (Object[] appObj : appList) {
				if(appObj[2] != null){
					application = new PmiApplication();
					application.setId(appObj[0].toString());
					application.setApplication_name(appObj[1].toString());
					application.setApp_path(appObj[2].toString());
					application.setApp_type(Integer.parseInt(appObj[3].toString()));
					permission = findPermisionByApp(application);
					if(permission != null){
						permissionList.add(permission);
					}
				}
			}
			return permissionList;
		}else{
			return null;
		}
		
	}
	
	/**
	 * Joins active privileges of the application to their role grants. Every row overwrites
	 * privilegeId, so the id from the last row wins. Rows that have a role append that role id
	 * followed by a comma. For example, rows (p1,r1),(p1,null),(p1,r2) give privilegeId "p1" and
	 * roles "r1,r2,". Returns null when the application has no active privilege.
	 */
	private PermissionInfo findPermisionByApp(PmiApplication application) {
		String privilegeId = "";
		String roleIds = "";
		String priv_rolesSqlColumns = " privilege.id,role_privilege.role_id";
		String priv_rolesSqlFrom = " pmi_t_privilege privilege left join pmi_t_role_privilege role_privilege on privilege.id = role_privilege.privilege_id where privilege.db_status = 10 and application_id = ?";
		List<Object[]> priv_rolesList = super.findBySQLAll(priv_rolesSqlColumns, priv_rolesSqlFrom,"", new Object[] { application.getId() });
		if(priv_rolesList != null && priv_rolesList.size() >0){
			for (Object[] priv_rolesObj : priv_rolesList) {
				privilegeId = priv_rolesObj[0].toString();
				if(priv_rolesObj[1] != null)
					roleIds +=  priv_rolesObj[1].toString() + ",";
			}
		}else{
			return null;
		}
		PermissionInfo permission = new PermissionInfo();
		permission.setApplicationId(application.getId());
		permission.setAppName(application.getApplication_name());
		permission.setAppUrl(application.getApp_path());
		permission.setType(application.getApp_type());
		permission.setPrivilegeId(privilegeId);
		permission.setRoles(roleIds);
		return permission;
	}
	
}
