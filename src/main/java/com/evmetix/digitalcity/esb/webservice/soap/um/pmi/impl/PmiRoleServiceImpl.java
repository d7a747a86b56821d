/*
 * Role administration service: it soft-deletes roles by a batch JDBC update, pages and loads roles
 * from the V_ROLE view, and writes roles and privilege-change requests through the inherited
 * PmicommonService helpers. Query methods pass raw Object[] rows to toEntity, whose positional
 * mapping fixes the column order every role query must select. Reads run under the class-level
 * read-only transaction, while the save, update and change methods override it with SUPPORTS
 * propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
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
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("PmiRoleServiceImpl")
public class PmiRoleServiceImpl extends PmicommonService implements IPmiRole{
	/**
	 * 根据id数组删除角色,这里是将角色状态改为-20(删除状态).
	 * @param ids 需要被删除的id数组.
	 * @return 删除是否成功.
	 */
	public boolean deleteRoleByIds(String[] ids){
		boolean result=true;
		// A separate session is opened so that this method controls commit and rollback on its own
		// connection; the finally block closes it again.
		Session session=getSession().getSessionFactory().openSession();
		Connection conn=session.connection();
		PreparedStatement cstmt=null;
		try{
			// With auto-commit off, either every id is marked deleted or, on any exception, the
			// rollback below undoes them all.
			conn.setAutoCommit(false);
			// This is a soft delete: the row stays and only db_status becomes -20, and
			// getRoleIdByName matches only status 10, so a deleted role no longer resolves by
			// name.
			String destroyPrivilege="update pmi_t_role set  db_status=-20 where id=?";
			cstmt=conn.prepareStatement(destroyPrivilege);
			for(String id:ids){
				// Ids are trimmed, so a value such as " r1" from a split list still matches.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
		}catch(Exception ex){
			// Failures are logged and reported as false rather than thrown to the caller.
			result=false;
			try{
				conn.rollback();
			}catch(Exception e){
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}finally{
			// The statement, connection and session are closed in that order; a SQLException here
			// is only logged and does not change the returned result.
			try{
				if(cstmt!=null){
					cstmt.close();
				}
				if(conn!=null){
					conn.close();
				}
				if(session!=null){
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			} 
		}
		return result;
	}
	
	@SuppressWarnings("unchecked")
	public VO<PmiRole> findRoleList(String dptId,String name,int status,int type,int useType,int visibility,int page,int pageSize){
		VO<PmiRole> vo=new VO<PmiRole>(page, pageSize);
		// "1=1" lets every optional filter start with "and". Example: dptId "d1", name "ad" and
		// all ints 0 give " V_ROLE where 1=1 and DEPARTMENT_ID=? and ROLE_NAME like ? " with
		// parameters ["d1", "%ad%"].
		StringBuilder sb=new StringBuilder(" V_ROLE where 1=1 ");
		List<Object> l=new ArrayList<Object>();
		// A blank id or "root" adds no department filter, and a value of 0 likewise disables each
		// int filter below.
		if(!StringUtils.isInvalid(dptId) && !"root".equals(dptId)){
			sb.append("and DEPARTMENT_ID=? ");
			l.add(dptId);
		}if(!StringUtils.isInvalid(name)){
			sb.append("and ROLE_NAME like ? ");
			l.add(new StringBuilder("%").append(name).append("%").toString());
		}if(status!=0){
			sb.append("and ROLE_STATUS=? ");
			l.add(status);
		}if(type!=0){
			sb.append("and ROLE_TYPE_ID=? ");
			l.add(type);
		}if(useType!=0){
			sb.append("and ROLE_USE_TYPE_ID=? ");
			l.add(useType);
		}if(visibility!=0){
			sb.append("and ROLE_VISIBILITY_ID=? ");
			l.add(visibility);
		}
		// The column order must match the indexes read in toEntity.
		String column="ID,ROLE_CODE,ROLE_NAME, ROLE_STATUS,ROLE_TYPE_ID, DESCRIPTION, "
				+ "ROLE_USE_TYPE_ID, ROLE_VISIBILITY_ID,ORDER_NUM,DEPARTMENT_ID,DEPARTMENT_NAME,AREA_ID,AREA_NAME," +
				"CREATEMAN,CREATETIME";
		String orderby="  order by ORDER_NUM,CREATETIME,ID asc";
		// vo carries page and pageSize into findBySQLPage, and the mapped rows are stored back
		// into the same vo.
		List<Object[]> objects=findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo);
		vo.setList(toRoleList(objects));
		return vo;
	}
	/**
	 * 根据id数组获得查询到的PmiRole对象.(供List中的删除按钮使用)
	 * 包括id、名称、状态和编码.
	 * @param ids PmiRole的id数组.
	 * @return 查询到的PmiRole对象,其中包含着PmiRole的id、name、状态和编码.
	 */
	public List<Object[]> getAjaxByIds(String[] ids){
		List<Object[]> objects=new ArrayList<Object[]>();
		if(ids!=null){
			// Each id gets its own unique lookup, and ids with no matching row are skipped, so the
			// result can be shorter than ids; a null array yields an empty list.
			for(String id:ids){
				Object[] o=(Object[]) findBySQLUnique("ID,ROLE_NAME,ROLE_STATUS,ROLE_CODE", " V_ROLE "
						+" where ID=?", new Object[]{id});
				if(o!=null && o.length>0){
					objects.add(o);
				}
			}
			return objects;
		}else{
			return objects;
		}
	}

	/**
	 * 根据角色的id获得查询到的PmiRole对象
	 * 包括PmiRole中的普通属性，用户集合userSet，权限集合priSet。
	 * @param id 角色的id
	 * @return 角色对象.
	 */
	@SuppressWarnings("unchecked")
	public PmiRole getRoleById(String id){
		PmiRole role=null;
		String column="ID,ROLE_CODE,ROLE_NAME, ROLE_STATUS,ROLE_TYPE_ID, DESCRIPTION, " +
					"ROLE_USE_TYPE_ID, ROLE_VISIBILITY_ID,ORDER_NUM," +
					"DEPARTMENT_ID,DEPARTMENT_NAME,AREA_ID,AREA_NAME,CREATEMAN,CREATETIME";
		// The method returns null when no role has this id; the user and privilege queries run
		// only after a row is found.
		Object[] obj=(Object[]) findBySQLUnique(column," V_ROLE where id=?",new Object[]{id});
		if(obj!=null){
			role=toEntity(obj);
			/* role_user */
			List<Object[]> objects=findBySQLAll("USER_ID,USER_NAME,LOGIN_NAME,USER_STATUS,DEP_NAME",
					"V_ROLE_USER where ROLE_ID=? ", null, 
					new Object[]{id});
			// Users are partial entities holding only the selected columns, and a null status
			// becomes 0.
			Set<PmiUser> userSet=new HashSet<PmiUser>();
			
			if(objects!=null && objects.size()>0){
				for(Object[] o:objects){
					PmiUser user=new PmiUser();
					user.setId((String) o[0]);
					user.setUser_name((String) o[1]);
					user.setLogin_name((String) o[2]);
					user.setDb_status(o[3]!=null? ((BigDecimal) o[3]).intValue() : 0);
					PmiDepartment dpt=new PmiDepartment();
					dpt.setDepartment_name((String) o[4]);
					user.setDepartment(dpt);
					userSet.add(user);
				}
			}
			// The sets are assigned even when empty, so the role never carries null here.
			role.setUser_list(userSet);
			/* role_privilege */
			objects=findBySQLAll("PRIVILEGE_ID,PRIVILEGE_NAME,PRIVILEGE_STATUS,APPLICATION_NAME", 
					"V_ROLE_PRIVILEGE where ROLE_ID=? ", null, new Object[]{id});
			Set<PmiPrivilege> priSet=new HashSet<PmiPrivilege>();
			
			if(objects!=null && objects.size()>0){
				for(Object[] o:objects){
					PmiPrivilege pri=new PmiPrivilege();
					pri.setId((String) o[0]);
					pri.setPrivilege_name((String) o[1]);
					pri.setDb_status(o[2]!=null? ((BigDecimal) o[2]).intValue() : 0);
					if(o[3]!=null){
						PmiApplication app=new PmiApplication();
						app.setApplication_name((String) o[3]);
						pri.setApplication(app);
					}
					
					priSet.add(pri);
				}
			}
			role.setPrivileges(priSet);
		}
		return role;
	}
	
	/**
	 * 对想要修改或者新增的PmiRole进行保存 
	 * @param role 想要被修改或者新增的角色对象
	 * @param operationUserId 操作用户的id
	 * @param userIds 被选中的用户ids
	 * @param privilegeIds 被选中的权限ids
	 * @param spitStr 分割字符串
	 * @return 修改或者新增是否成功.
	 */
	public boolean saveOrUpdateRole(PmiRole role,String operationUserId,String userIds,String privilegeIds,String spitStr){
		if(role==null){
			return false;
		}
		// All sixteen values go to saveOrUpdate by position under the name INSERT_OR_UPDATE_ROLE,
		// so their order must not change. Int fields become text such as "0", a missing department
		// becomes null, and userIds and privilegeIds travel with spitStr as their separator.
		return saveOrUpdate("INSERT_OR_UPDATE_ROLE", new String[]{role.getId(),role.getRole_name(),role.getRole_code(),
				String.valueOf(role.getDb_status()),role.getAreaId(),role.getAreaName(),
				String.valueOf(role.getRole_visibility_id()),String.valueOf(role.getRole_type_id()),
				String.valueOf(role.getRole_use_type_id()),String.valueOf(role.getOrder_num()),role.getDescription(),
				role.getDepartment()==null?null:role.getDepartment().getId(),operationUserId,userIds,privilegeIds,spitStr});
	}

	/**
	 * 将数组结果集转化成PmiRole对象
	 * @param o 数组
	 * @return 转化后的对象.
	 */
	public static PmiRole toEntity(Object[] o){
		PmiRole role=new PmiRole();
		role.setId((String) o[0]);
		role.setRole_code((String) o[1]);
		role.setRole_name((String) o[2]);
		// The indexes follow the column lists in findRoleList and getRoleById. Numeric columns
		// arrive as BigDecimal, and indexes 6 to 8 fall back to 0 when null.
		role.setDb_status(((BigDecimal)o[3]).intValue());
		role.setRole_type_id(((BigDecimal)o[4]).intValue());
		role.setDescription((String) o[5]);
		role.setRole_use_type_id(o[6]!=null?((BigDecimal)o[6]).intValue():0);
		role.setRole_visibility_id(o[7]!=null?((BigDecimal)o[7]).intValue():0);
		role.setOrder_num(o[8]!=null?((BigDecimal)o[8]).intValue():0);
		PmiDepartment dpt=new PmiDepartment();
		dpt.setId((String) o[9]);
		dpt.setDepartment_name((String) o[10]);
		role.setDepartment(dpt);
		role.setAreaId((String) o[11]);
		role.setAreaName((String) o[12]);
		// The creator is a stub holding only its id, and it is created only when CREATEMAN is
		// present.
		if(o[13]!=null){
			role.setCreate_user(new PmiUser());
			role.getCreate_user().setId((String)o[13]);
		}
		role.setDb_create_date(o[14]==null?null:TimeUtil.parseTime((String)o[14]));
		return role;
	}
	
	/**
	 * 将数组结果集转化成PmiRole对象集合
	 * @param objects 数组集合
	 * @return 转化后的对象集合.
	 */
	public static List<PmiRole> toRoleList(List<Object[]> objects){
		List<PmiRole> rList=new ArrayList<PmiRole>();
		// Null or empty input yields an empty list, never null.
		if(objects!=null && objects.size()>0){
			for(Object[] o:objects){
				rList.add(toEntity(o));
			}
			return rList;
		}else{
			return rList;
		}
	}

	/**
	 * 角色权限发生变动时通知审核部门.
	 * @param roleid 被修改或者新增的角色的id
	 * @param userid 发起请求的用户的id
	 * @param changes 角色的权限变更对象集合
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean changePrivilege(String roleid,String userid, List<PmiPrivilegeChange> changes){
		// The verify record is saved first, with status 1, the current time, and role and user
		// stubs holding only ids; each change is then linked to it.
		PmiRolePrivilegeVerify verify=new PmiRolePrivilegeVerify();
		verify.setRole(new PmiRole());
		verify.getRole().setId(roleid);
		verify.setRequestuser(new PmiUser());
		verify.getRequestuser().setId(userid);
		verify.setRequesttime(new Timestamp(System.currentTimeMillis()));
		verify.setDb_status(1);
		boolean result=saveObject(verify);
		if(changes!=null && changes.size()>0){
			for(PmiPrivilegeChange change:changes){
				change.setVerify(verify);
				// Once a save fails, && short-circuits, so the remaining changes are not saved and
				// false is returned. With no changes, the result is that of the verify save alone.
				result=result&&saveObject(change);
			}
			return result;
		}
		return result;
	}
	
	/**
	 * 保存PmiRole对象
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveRole(PmiRole role){
		return saveObject(role);
	}
	
	/**
	 * 更新PmiRole对象
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateRole(PmiRole role){
		return updateObject(role);
	}

	/**
	 * 根据角色name获取角色id.
	 * @param name 角色name
	 * @return 角色id
	 */
	public String getRoleIdByName(String name) {
		String roleId = "";
		// Only roles with db_status 10 match. If several share the name, the first returned id is
		// used, and an empty string means there was no match.
		List<String> roleIds = findBySQLAll("id", "pmi_t_role where db_status=10 and role_name = ?", "", new String[]{name});
		if (roleIds != null && roleIds.size() > 0) {
			roleId = roleIds.get(0);
		}
		return roleId;
	}
}
