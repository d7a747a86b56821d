/*
 * Looks up, imports, edits and soft-deletes GPS platform users stored in gps_t_user, joined to
 * gps_t_department and, for one user, to linked equipment through gps_t_user_equipment. Native SQL
 * reads from the inherited query helpers come back as Object[] rows, which are copied into GpsUser
 * objects by column position, so each column string and its array indexes must change together.
 * The class runs in read-only transactions. The write methods use SUPPORTS, so they join a
 * caller's transaction if there is one and otherwise run without one. Deletion marks a row with
 * db_status -1, and login refuses such rows.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsUserService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.entity.ImportResult;
import com.evmetix.kdum2.server.entities.gps.GpsDepartment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gps.GpsEquipmentType;
import com.evmetix.kdum2.server.entities.gps.GpsUser;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * GPS人员接口实现
 */
@Transactional(readOnly = true)
@Controller("GpsUserServiceImpl")
public class GpsUserServiceImpl extends ObsCommonServiceImpl implements IGpsUserService {

	/**
	 * Source of the PMI user that importPmiUserToGpsUser copies from.
	 */
	@Autowired
	private IPmiUser userService;

	@Override
	public VO<GpsUser> findGpsUserList(String dptId, String name, String loginName, int status, int page, int pageSize) {
		// Column order fixes the row indexes read below: id is o[0] and department_name is o[6].
		String column = "u.id,u.user_name,u.login_name,u.role,u.db_status,u.description,d.department_name";
		String orderby = " order by u.order_num,u.id asc";
		String table = " gps_t_user u left join gps_t_department d on u.department_id=d.id ";
		VO<GpsUser> vo = new VO<GpsUser>(page, pageSize);
		// 查询条件
		StringBuilder sb = new StringBuilder(table + "  where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		// 部门
		if (!StringUtils.isInvalid(dptId) && !"root".equals(dptId)) {
			sb.append("and d.id=? ");
			l.add(dptId);
		}
		// 用户名
		if (!StringUtils.isInvalid(name)) {
			sb.append("and u.user_name like ?");
			l.add("%" + name + "%");
		}
		// 登陆名
		if (!StringUtils.isInvalid(loginName)) {
			sb.append("and u.login_name like ?");
			l.add("%" + loginName + "%");
		}

		// 状态
		if (status != 0) {
			sb.append(" and u.db_status = ?");
			l.add(status);
		}

		List<GpsUser> list = null;
		// Parameters are bound in the same order the conditions were appended, so l and sb must
		// stay in step.
		List<Object[]> objects = findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
		// With no rows the list stays null, so callers get a null list in the VO rather than an
		// empty one.
		if (objects != null && objects.size() > 0) {
			list = new ArrayList<GpsUser>();
			for (Object[] o : objects) {
				GpsUser user = new GpsUser();
				user.setId((String) o[0]);
				user.setUser_name((String) o[1]);
				user.setLogin_name((String) o[2]);
				// Numeric columns arrive as BigDecimal; a null role or status becomes 0.
				user.setRole(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
				user.setDb_status(o[4] != null ? ((BigDecimal) o[4]).intValue() : 0);
				user.setDescription((String) o[5]);
				// 部门
				if (o[6] != null) {
					user.setDepartment(new GpsDepartment());
					user.getDepartment().setDepartment_name((String) o[6]);
				}
				list.add(user);
			}
		}
		vo.setList(list);

		return vo;
	}

	@Override
	public GpsUser getGpsUserById(String id) {
		GpsUser user = null;

		String column = "u.id,u.user_name,u.login_name,u.login_password,u.role,u.db_status,u.order_num,u.tel,u.email,u.description,d.id depId,d.department_name";
		String table = " gps_t_user u left join gps_t_department d on u.department_id=d.id ";

		// The department id is selected with alias depId and read as obj[10], with its name at
		// obj[11].
		Object[] obj = (Object[]) findBySQLUnique(column, table + " where u.id=?", new Object[] { id });
		if (obj != null) {
			user = new GpsUser();
			user.setId((String) obj[0]);
			user.setUser_name((String) obj[1]);
			user.setLogin_name((String) obj[2]);
			user.setLogin_password((String) obj[3]);
			user.setRole(obj[4] != null ? ((BigDecimal) obj[4]).intValue() : 0);
			user.setDb_status(obj[5] != null ? ((BigDecimal) obj[5]).intValue() : 0);
			user.setOrder_num(obj[6] != null ? ((BigDecimal) obj[6]).intValue() : 0);
			user.setTel((String) obj[7]);
			user.setEmail((String) obj[8]);
			user.setDescription((String) obj[9]);

			// 部门
			if (obj[10] != null) {
				user.setDepartment(new GpsDepartment());
				user.getDepartment().setId((String) obj[10]);
				user.getDepartment().setDepartment_name((String) obj[11]);
			}

			// 人员相关车辆
			column = " e.id,e.name,e.gpsid,e.state,d.department_name,et.typeName ";
			table = " gps_t_user_equipment gtue join gps_t_equipment e  on gtue.equipment_id=e.id  left join gps_t_department d on e.department_id=d.id left join gps_t_equipment_type et on e.equipmentType_id=et.id";
			// Equipment is reached through the gps_t_user_equipment link table; no ordering is
			// passed, so set order is arbitrary.
			List<Object[]> objects = findBySQLAll(column, table + " where gtue.user_id=? ", null, new Object[] { id });
			Set<GpsEquipment> equset = new HashSet<GpsEquipment>();
			if (objects != null && objects.size() > 0) {
				for (Object[] o : objects) {
					GpsEquipment equ = new GpsEquipment();
					equ.setId((String) o[0]);
					equ.setName((String) o[1]);
					equ.setGpsid((String) o[2]);
					equ.setState(o[3] != null ? ((BigDecimal) o[3]).intValue() : 0);
					// 部门
					if (o[4] != null) {
						equ.setDepartment(new GpsDepartment());
						equ.getDepartment().setDepartment_name((String) o[4]);
					}
					// 车辆类型
					if (o[5] != null) {
						equ.setEquipmentType(new GpsEquipmentType());
						equ.getEquipmentType().setTypeName((String) o[5]);
					}
					equset.add(equ);
				}
			}
			// The set is assigned even when empty, so a found user always has a non-null equipment
			// set.
			user.setEquipment_list(equset);
		}
		return user;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public ImportResult importPmiUserToGpsUser(String id, int orle) {
		PmiUser pmiuser = userService.getUserById(id);
		ImportResult result = new ImportResult();
		result.setName(pmiuser.getUser_name());
		// The result starts as failure and is only switched to success after a successful save.
		result.setResult("失败");
		// 验证是否存在相同的登陆名
		List list = this.findBySQLAll("id", " gps_t_user where login_name =?", null,
				new Object[] { pmiuser.getLogin_name() });
		// An existing login name ends the import early without creating a second account.
		if (list != null && list.size() > 0) {
			result.setContent("用户登陆名己存在");
			return result;
		}
		GpsUser gpsuser = new GpsUser();
		gpsuser.setUser_name(pmiuser.getUser_name());
		gpsuser.setEmail(pmiuser.getEmail());
		gpsuser.setLogin_name(pmiuser.getLogin_name());
		gpsuser.setLogin_password(pmiuser.getLogin_password());
		gpsuser.setTel(pmiuser.getMobile_alias());// 导入tel信息
		gpsuser.setDescription(pmiuser.getMembership().getDescription());// 将业务角色的描述文字导入description
		gpsuser.setRole(orle);
		// Imported users start with db_status 1; deleteGpsUserByIds uses -1 to mark deleted.
		gpsuser.setDb_status(1);
		if (saveObject(gpsuser)) {
			result.setResult("成功");
			result.setContent("^-^");
		} else {
			result.setContent("未知");

		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	@Transactional(propagation = Propagation.SUPPORTS)
	public String modifyGpsUserPassword(String loginname, String oldpwd, String newpwd) {
		// HQL matches login name and old password together; a wrong password and an unknown login
		// both give null.
		GpsUser user = (GpsUser) this
				.getSession()
				.createQuery(
						"FROM " + GpsUser.class.getName()
								+ " AS entity WHERE entity.login_name = ? and entity.login_password = ?")
				.setParameter(0, loginname).setParameter(1, oldpwd).uniqueResult();

		if (user == null) {
			return "用户密码错误";
		} else {
			user.setLogin_password(newpwd);
			// The returned text tells wrong password, update success and update failure apart.
			if (this.updateObject(user)) {
				return "修改成功";
			} else {
				return "修改失败";
			}

		}
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveGpsUser(GpsUser user) {
		return saveObject(user);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateGpsUser(GpsUser user) {
		return updateObject(user);
	}

	@Override
	@SuppressWarnings("unchecked")
	public int validateLoingName(String loginName) {
		List list = this.findBySQLAll("id", " gps_t_user where login_name =?", null, new Object[] { loginName });
		// Returns the count of users with exactly this login name, so 0 means the name is free.
		return list.size();
	}

	@Override
	public boolean deleteGpsUserByIds(String[] ids) {
		boolean result = true;
		// A separate session and its own JDBC connection with manual commit make the whole batch
		// commit or roll back as one unit, outside the read-only class transaction.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();

		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			// Deletion is an update that sets db_status to -1, so rows remain in the table.
			cstmt = connection.prepareStatement("update gps_t_user set  db_status=-1 where id=?");

			for (String id : ids) {
				// Ids are trimmed before binding; a null element throws and rolls back the batch.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			// Any failure in the batch rolls back all updates and makes the method return false.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			// Statement, connection and the opened session are each closed here because this
			// method opened them itself.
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
	public GpsUser login(String loginname, String password) {
		GpsUser user = null;

		String column = "u.id,u.user_name,u.login_name,u.login_password,u.role,u.db_status,u.order_num,u.tel,u.email,u.description,d.id depId,d.department_name";
		String table = " gps_t_user u left join gps_t_department d on u.department_id=d.id ";

		// Rows with db_status -1 are excluded, while a null status still allows login.
		Object[] obj = (Object[]) findBySQLUnique(column, table
				+ " where u.login_name=? and u.login_password=? and (u.db_status is null or u.db_status<>-1)",
				new Object[] { loginname, password });
		if (obj != null) {
			user = new GpsUser();
			user.setId((String) obj[0]);
			user.setUser_name((String) obj[1]);
			user.setLogin_name((String) obj[2]);
			user.setLogin_password((String) obj[3]);
			user.setRole(obj[4] != null ? ((BigDecimal) obj[4]).intValue() : 0);
			user.setDb_status(obj[5] != null ? ((BigDecimal) obj[5]).intValue() : 0);
			user.setOrder_num(obj[6] != null ? ((BigDecimal) obj[6]).intValue() : 0);
			user.setTel((String) obj[7]);
			user.setEmail((String) obj[8]);
			user.setDescription((String) obj[9]);

			// 部门
			if (obj[10] != null) {
				user.setDepartment(new GpsDepartment());
				user.getDepartment().setId((String) obj[10]);
				user.getDepartment().setDepartment_name((String) obj[11]);
			}
		}
		return user;
	}
	
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public GpsUser saveReturnUser(GpsUser user) {
		// Returns the same instance on success, or null if saveObject reports failure.
		if(saveObject(user)){
			return user;
		}
		return null;
	}
	
}
