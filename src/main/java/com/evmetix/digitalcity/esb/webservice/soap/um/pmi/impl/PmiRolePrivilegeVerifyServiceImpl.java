/*
 * Handles requests to change a role's privileges, which are read from the V_ROLEPRIVEGECHANGE view
 * and the pmi_t_privilegeChange table. A list method pages the requests, and a lookup method loads
 * one request with its role and its set of privilege changes. verify calls that lookup first, then
 * opens a separate session and JDBC transaction to record the verdict. When the verdict is 2,
 * verify also inserts or deletes role-privilege rows in the same transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiRolePrivilegeVerify;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilege;
import com.evmetix.kdum2.server.entities.pmi.PmiPrivilegeChange;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiRolePrivilegeVerify;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("PmiRolePrivilegeVerifyServiceImpl")
public class PmiRolePrivilegeVerifyServiceImpl extends PmicommonService  implements IPmiRolePrivilegeVerify {

	/**
	 * A status of 0 lists every request, and any other value filters on STATUS. Newest requests
	 * come first. Only the role name and requester name are filled in on the nested objects.
	 */
	@Override
	public VO<PmiRolePrivilegeVerify> findRolePrivilegeVerifyList(int status, int page, int pageSize) {
		VO<PmiRolePrivilegeVerify> vo = new VO<PmiRolePrivilegeVerify>(page, pageSize);
		StringBuilder sb = new StringBuilder(" V_ROLEPRIVEGECHANGE ");
		List<Object> l = new ArrayList<Object>();
		if (status != 0) {
			sb.append(" where  STATUS=? ");
			l.add(status);
		}
		List<Object[]> objects = super.findBySQLPage("ID,ROLENAME,REQUESTUSER,REQUESTTIME,STATUS", sb.toString(),
				" order by REQUESTTIME desc ", l.toArray(), vo);
		List<PmiRolePrivilegeVerify> list = new ArrayList<PmiRolePrivilegeVerify>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				PmiRolePrivilegeVerify verify = new PmiRolePrivilegeVerify();
				verify.setId((String) o[0]);
				verify.setRole(new PmiRole());
				verify.getRole().setRole_name((String) o[1]);
				verify.setRequestuser(new PmiUser());
				verify.getRequestuser().setUser_name((String) o[2]);
				verify.setRequesttime(o[3] == null ? null : TimeUtil.parseTime((String) o[3]));
				verify.setDb_status(o[4] != null ? ((BigDecimal) o[4]).intValue() : 0);
				list.add(verify);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * Returns null when no request has this id. Otherwise each change row yields a privilege (id
	 * and name only) plus a type, with a null type becoming 0.
	 */
	@Override
	public PmiRolePrivilegeVerify getRolePrivilegeVerifyById(String id) {
		PmiRolePrivilegeVerify verify = new PmiRolePrivilegeVerify();
		Object[] obj = (Object[]) super.findBySQLUnique("ROLEID,ROLENAME,STATUS",
				" V_ROLEPRIVEGECHANGE where ID=?", new Object[] { id });
		if (obj == null)
			return null;
		verify.setId(id);
		verify.setRole(new PmiRole());
		verify.getRole().setId((String) obj[0]);
		verify.getRole().setRole_name((String) obj[1]);
		verify.setDb_status(obj[2] != null ? ((BigDecimal) obj[2]).intValue() : 0);
		String colum = "p.id,p.privilege_name,c.type ";
		// The left join keeps a change row even when its privilege no longer exists, in which case
		// the privilege id and name are null.
		String table = " pmi_t_privilegeChange c left join pmi_t_privilege p on c.privilege_id=p.id ";
		List<Object[]> objects = super.findBySQLAll(colum,
				new StringBuilder(table).append(" where c.verify_id=? ").toString(), null, new Object[] { id });
		Set<PmiPrivilegeChange> set = new HashSet<PmiPrivilegeChange>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				PmiPrivilegeChange change = new PmiPrivilegeChange();
				PmiPrivilege privilege = new PmiPrivilege();
				privilege.setId((String) o[0]);
				privilege.setPrivilege_name((String) o[1]);
				change.setPrivilege(privilege);
				change.setType(o[2] != null ? ((BigDecimal) o[2]).intValue() : 0);
				set.add(change);
			}
		}
		verify.setPrivilegeChanges(set);
		return verify;
	}
	
	/**
	 * The request and its changes are loaded before the separate session is opened. The status
	 * update and any role-privilege edits then commit together, or roll back together and return
	 * false. When status is 2 the lookup must find the request, because a null result throws
	 * inside the try and leads to rollback.
	 */
	@Override
	public boolean verify(String id, int status, String verifyUser) {
		PmiRolePrivilegeVerify verify = this.getRolePrivilegeVerifyById(id);
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;

		try {
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update pmi_t_rolePrivilegeVerify set db_status=?,verifyuser_id=?,verifytime=? where id=?");
			cstmt.setInt(1, status);
			cstmt.setString(2, verifyUser);
			// The verification time comes from the application server's clock, not the database
			// clock.
			cstmt.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
			cstmt.setString(4, id);
			cstmt.executeUpdate();
			// 审核通过时，将权限变更（1 新增，2 删除）应用到角色
			if (status == 2) {
				for (PmiPrivilegeChange change : verify.getPrivilegeChanges()) {
					// The previous statement is closed before a new one replaces it. A change type
					// other than 1 or 2 leaves it closed, and the finally block then closes it
					// again.
					cstmt.close();
					if (change.getType() == 1) {
						cstmt = connection.prepareStatement("insert into pmi_t_role_privilege(role_id,privilege_id) values(?,?)");
						cstmt.setString(1, verify.getRole().getId());
						cstmt.setString(2, change.getPrivilege().getId());
						cstmt.execute();
					} else if (change.getType() == 2) {
						cstmt = connection.prepareStatement("delete from pmi_t_role_privilege where role_id=? and privilege_id=?");
						cstmt.setString(1, verify.getRole().getId());
						cstmt.setString(2, change.getPrivilege().getId());
						cstmt.execute();
					}
				}
			}

			connection.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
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
}
