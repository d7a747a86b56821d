/*
 * Reads and writes user records for a user-management service, working on the views V_USER,
 * V_USER_DEPS and V_USER_ROLES and on tables such as pmi_t_user. Reads go through the inherited
 * findBySQLPage, findBySQLAll and findBySQLUnique helpers with "?" parameters. They return rows as
 * Object[], which are mapped by column position into PmiUser objects with a nested department,
 * membership, departments, roles and positions. Writes either run plain JDBC on a newly opened
 * Hibernate session with a manual commit and rollback, call the INSERT_OR_UPDATE_USER procedure
 * through saveOrUpdate, or use saveObject and updateObject. The class-level transaction is
 * read-only, and saveUser and updateUser override it with SUPPORTS.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiUser;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiMembership;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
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

/**
 * <p>Title: 三民-用户实现类</p>
 * <p>Description: 三民-用户实现类</p>
 */
@Transactional(readOnly = true)
@Controller("PmiUserServiceImpl")
public class PmiUserServiceImpl  extends PmicommonService  implements IPmiUser { 
 
  
	/**
	 *删除用户
	 */
     public boolean deleteUserByIds(String [] ids) {  
	  // Starts true and turns false only in the catch block, so any exception during batching,
	  // execution or commit makes the caller get false.
	  boolean result = true;
	  // Opens a new session and uses its raw JDBC connection, so the commit and rollback below are
	  // done by hand; the finally block closes the statement, the connection and then the session.
	  Session session= this.getSession().getSessionFactory().openSession();
	  Connection connection = session.connection();  
	  PreparedStatement cstmt=null;
	  try{ 
		// Autocommit is off so that every id in the batch is committed together or rolled back
		// together.
		connection.setAutoCommit(false);
		// A soft delete: the row is kept and its db_status is set to -20.
		String sql= "update pmi_t_user set  db_status=-20 where id=?";
		cstmt= connection.prepareStatement(sql);
		// Each id is trimmed before it is bound. A null array or a null element throws inside the
		// try, which rolls back and returns false. An empty array runs an empty batch, commits and
		// returns true.
		for (String id : ids) { 
			  //出现异常在catch中自动回滚 
		 
				cstmt.setString(1,id.trim());  
				cstmt.addBatch();
		}
		cstmt.executeBatch(); 
		connection.commit(); 
	  }catch(Exception ex){
	       result=false;
	  	   try{
	  		  connection.rollback(); 
	  	   }catch(Exception e){
	  		  logger.error(e.toString());   
	  	   }
	        logger.error(ex.toString());   	
	  }finally{ 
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
	  * Builds a dynamic WHERE clause over V_USER in which each filter is added only when its
	  * argument is given, then pages the result through the VO made from page and pageSize.
	  */
	 public VO<PmiUser> findUserList(String dptId, String name, String loginName, int status, int page, int pageSize) { 
		  		  
		  VO<PmiUser> vo = new VO<PmiUser>(page, pageSize); 
		  // "1=1" lets every optional filter be appended in the same "and ..." form, whether or
		  // not an earlier filter was added.
		  StringBuilder sb = new StringBuilder(" V_USER where 1=1 ");
		  List<Object> l = new ArrayList<Object>(); 
		  // A department id of "root" is treated like an absent id, so no department filter is
		  // applied.
		  if (!StringUtils.isInvalid(dptId)&& !"root".equals(dptId)) {
			sb.append("and DEPID=? ");
			l.add(dptId);
		  }
		  if (!StringUtils.isInvalid(name)) {
			   sb.append("and USER_NAME like ?");
			   // The value is wrapped in wildcards for a substring match; for example, name "li"
			   // is bound as "%li%".
			   l.add(new StringBuilder("%").append(name).append("%").toString());
		  }
		  
		  if (!StringUtils.isInvalid(loginName)) {
			   sb.append("and LOGIN_NAME like ?");
			   l.add(new StringBuilder("%").append(loginName).append("%").toString());  
		  }
		  
		  // A status of 0 means "any status", so the USER_STATUS filter is added only for a
		  // non-zero value.
		  if (status!=0) {
			   sb.append("and USER_STATUS=?");
			   l.add(status); 
		  } 
		  // The order of this column list fixes the indexes read below: o[0]=ID through
		  // o[7]=DESCRIPT.
		  String column="ID,USER_NAME,LOGIN_NAME,USER_STATUS,ORDER_NUM,DEPID,DEPNAME,DESCRIPT";
		  String orderby=" order by ORDER_NUM,ID asc";
		
		  List<Object[]> objects  = this.findBySQLPage(column, sb.toString(), orderby, l.toArray(), vo); 
		  Object[] o  =null;
		  PmiDepartment dpt=null;
			PmiMembership membership=null;
		  PmiUser user= null;  
		  List<PmiUser> list = new ArrayList<PmiUser>();
			 if(objects!=null&&objects.size()>0){
				 for (Object[] o1 : objects){
					 o = o1; 
					 user= new  PmiUser();
					 user.setId((String)o[0]);
					 user.setUser_name((String)o[1]);
					 user.setLogin_name((String)o[2]); 
					 // Numeric view columns come back as BigDecimal; a null USER_STATUS or
					 // ORDER_NUM becomes 0.
					 user.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0);
					 user.setOrder_num(o[4]!=null?((BigDecimal)o[4]).intValue():0);
					 // Only the department id and name from the row are filled in, and DESCRIPT is
					 // carried in a new membership's description.
					 dpt=new  PmiDepartment();
					 dpt.setId((String)o[5]);
					 dpt.setDepartment_name((String) o[6]);
					 user.setDepartment(dpt);
					membership=new PmiMembership();
					membership.setDescription((String) o[7]);
					user.setMembership(membership);
					 list.add(user); 
				 } 
			 } 
			 vo.setList(list);
			 return vo;
	 }
     /**
      * Runs one single-row query per id and adds only the ids that matched, so the result can be
      * shorter than ids. A null array gives an empty list. Each element is the raw row ID,
      * USER_NAME, LOGIN_NAME, DEPNAME, USER_STATUS.
      */
     public List<Object[]> getAjaxByIds(String [] ids) {   
    	 List<Object[]> objects = new ArrayList<Object[]>();
    	    if(ids!=null)
			for (String id : ids) {
				Object[] o=(Object[]) findBySQLUnique("ID,USER_NAME,LOGIN_NAME,DEPNAME,USER_STATUS" , " V_USER  where id=?", new Object[]{id});
				           if(o!=null&&o.length>0)
				           objects.add(o); 
			} 
			return  objects;
		}
	/**
	 *获取用户信息
	 */

	public PmiUser getUserById(String id) { 
	   
	     // Returns null when no V_USER row has this id. Otherwise it maps the 34 columns with
	     // toEntity and then runs three more queries for departments, roles and positions.
	     PmiUser user =null; 
	       // The column order must match the indexes used in toEntity, from o[0]=ID to
	       // o[33]=nickname; adding or moving a column means changing both places.
	       String column="ID,EMAIL,USER_NAME,USER_STATUS,LOGIN_NAME,LOGIN_PASSWORD,MOBILE_ALIAS,ORDER_NUM,CALLCENTER_LOGIN_NAME,LEADER_LOGIN_NAME,LEADER_TYPE_CODE,DEPID,DEPNAME,DESCRIPT,SHIPID,CREATEMAN,CREATETIME,MOBILE_PIN,IS_APPRAISE,IS_SLY,IS_ZBZ,IS_PQY,IS_ONLINE,IS_ADMIN,refresh_event_time,is_bmld,district_id,street_id,community_id,streetname,is_syn,sex,is_dwld,nickname";
	       String table="V_USER";
	     Object[] obj=(Object[]) this.findBySQLUnique(column, table+" where id=?", new Object[]{id});
		 if(obj!=null){
		   user= this.toEntity(obj); 
		   	//可管理部门
			String  column1="DEP_ID,DEPARTMENT_NAME, DEPARTMENT_STATUS, DEPARTMENT_TYPE";		  
			String table1="V_USER_DEPS where USER_ID=? ";
		   // Passing null as the order-by runs the query without sorting.
		   List<Object[]> objects=this.findBySQLAll(column1, table1, null, new Object[]{id});
			 PmiDepartment dpt =null;
			 Set<PmiDepartment> dptset=new HashSet<PmiDepartment>();
			 if(objects!=null&&objects.size()>0){
				 for(Object[] o:objects){
					 dpt=new  PmiDepartment();
					 dpt.setId((String)o[0]);
					 dpt.setDepartment_name((String) o[1]);
					 dpt.setDb_status(o[2]!=null?((BigDecimal)o[2]).intValue():0);
					 // DEPARTMENT_TYPE is stored as department_type_id, and a null becomes 0.
					 dpt.setDepartment_type_id(o[3]!=null?((BigDecimal)o[3]).intValue():0);
						dptset.add(dpt); 
				 }
			 }
	 
			 // The set is assigned even when no rows matched, so a found user always has a
			 // non-null, possibly empty, department list.
			 user.setDepartment_list(dptset);   

			 //角色
		 		//可管理角色
			 String column2="ROLE_ID, ROLE_NAME, ROLE_STATUS,ROLE_CODE";		  
					String table2="V_USER_ROLES where USER_ID=? ";
				   List<Object[]> objects3 =this.findBySQLAll(column2, table2, null, new Object[]{id});
					 PmiRole role =null;
					 Set<PmiRole> roleset=new HashSet<PmiRole>();
					 if(objects3!=null&&objects3.size()>0){
						 for(Object[] o:objects3){
							 role=new  PmiRole();
							 role.setId((String)o[0]);
							 role.setRole_name((String) o[1]);
							 role.setDb_status(o[2]!=null?((BigDecimal)o[2]).intValue():0);
							 role.setRole_code((String) o[3]);
							 roleset.add(role); 
						 }
					 }
					 user.setRole_list(roleset);
					 
				 //岗位
			 		//可关联岗位
					 String column4="p.id, p.position_name";		  
							// Positions are read from the join table pmi_t_position_user rather
							// than a view, and only the position id and name are filled in.
							String table4="pmi_t_position_user u inner join pmi_t_position p on(u.position_id=p.id)   where u.user_id=? ";
						   List<Object[]> objects4  =this.findBySQLAll(column4, table4, null, new Object[]{id});
							 PmiPosition position =null;
							 Set<PmiPosition> positionset=new HashSet<PmiPosition>();
							 if(objects4!=null&&objects4.size()>0){
								 for(Object[] o:objects4){
									 position=new  PmiPosition();
									 position.setId((String)o[0]);
									 position.setPosition_name((String) o[1]);
									 positionset.add(position); 
								 }
							 }
							 user.setUser_in_position_list(positionset);
		 }			
		  return user;  
	}	
	/**
	 *保存或更新用户 
	 *@param user 用户
	 *@param operationUserId 操作用户id
	 *@param departmentIds 部门id  
	 *@param  roleIds 角色
	 */
	public boolean saveOrUpdateUser(PmiUser user,String operationUserId,String departmentIds,String roleIds,String spit_str ) {
	    // A null user returns false. The membership and department must be non-null, because their
	    // getters are called without checks while the parameters are built.
	    if(user==null) return false;  
		String procedureName="INSERT_OR_UPDATE_USER";
		// The 19 values are positional and must follow the procedure's parameter order. Only the
		// first position in the set's iteration order is passed, or null when the set is null or
		// empty. db_status and order_num are sent as strings.
		String[] params={user.getId(),user.getMembership().getId(),user.getDepartment().getId(),(user.getUser_in_position_list()==null||user.getUser_in_position_list().size()==0)?null:((PmiPosition)user.getUser_in_position_list().toArray()[0]).getId(), user.getUser_name(),user.getLogin_name(),String.valueOf(user.getDb_status()),user.getMembership().getDescription(), user.getLogin_password(),user.getMobile_alias(),user.getEmail(), String.valueOf(user.getOrder_num()),user.getCallcenter_login_name(),user.getLeader_login_name(),user.getLeader_type_code(),operationUserId,departmentIds,roleIds,spit_str};
		return this.saveOrUpdate(procedureName, params);
	}
	//判断用户名是否已经存在
	public  int validateLoingName(String loginName ){
		// Counts pmi_t_user rows whose login_name matches exactly, whatever their db_status, so
		// soft-deleted users count too; 0 means the name is not taken.
		List l=  this.findBySQLAll("id", " pmi_t_user where login_name =?", null, new Object[]{loginName});
		return l.size(); 
	}
	/**
	 * obj转成用户
	 *@param o  
	 */
	private PmiUser toEntity(Object[] o ){
       // Maps a V_USER row in the column order used by getUserById and getUserByLoginName; each
       // index below is tied to that list.
       PmiUser user = new PmiUser();
	   user.setId((String)o[0]);
	   user.setEmail((String)o[1]);
	   user.setUser_name((String)o[2]);
	   user.setDb_status(o[3]!=null?((BigDecimal)o[3]).intValue():0); 
	   user.setLogin_name((String)o[4]);
		user.setLogin_password((String)o[5]);
		user.setMobile_alias((String)o[6]);
		user.setOrder_num(o[7]!=null?((BigDecimal)o[7]).intValue():0);
		user.setCallcenter_login_name((String)o[8]);
		user.setLeader_login_name((String)o[9]);
		user.setLeader_type_code((String)o[10]);
		PmiDepartment dpt= new PmiDepartment();
		dpt.setId((String)o[11]);
		dpt.setDepartment_name((String)o[12]);
		user.setDepartment(dpt);
		PmiMembership mshipvo=new  PmiMembership();
		mshipvo.setDescription((String)o[13]);
		// SHIPID is the membership id, so one row fills both the user and its membership.
		mshipvo.setId((String)o[14]);   
	    user.setMembership(mshipvo); 
		// The creator is linked only when CREATEMAN is present, and it holds just its id.
		if (o[15]!=null){
		 user.setCreate_user(new  PmiUser());
		 user.getCreate_user().setId((String)o[15]);
		}
		// CREATETIME is read as a String and parsed with TimeUtil.parseTime; a null leaves the
		// create date null.
		user.setDb_create_date((o[16]==null?null:TimeUtil.parseTime((String)o[16])));
		user.getMembership().setMobile_pin((String)o[17]);
		// These flag columns are unboxed with no null check, so the view must supply a value for
		// each. Any non-zero value becomes true; for example, 2 becomes true and 0 becomes false.
		user.setIs_appraise(((BigDecimal)o[18]).intValue()==0?false:true);
		user.setIs_sly(((BigDecimal)o[19]).intValue()==0?false:true);
		user.setIs_zbz(((BigDecimal)o[20]).intValue()==0?false:true);
		user.setIs_pqy(((BigDecimal)o[21]).intValue()==0?false:true);
		user.setIs_online(((BigDecimal)o[22]).intValue()==0?false:true);
		user.setIs_admin(((BigDecimal)o[23]).intValue()==0?false:true);
		// The value is parsed from its toString form, so it works whatever numeric type the driver
		// returns; for example, BigDecimal 30 becomes "30" and then 30. A null gives 0.
		user.setRefresh_event_time((o[24]!=null)?Integer.parseInt(o[24].toString()):0);
		user.setIs_bmld(((BigDecimal)o[25]).intValue()==0?false:true); 
		// District, street and community references are created only when their ids are present,
		// and each carries just its id.
		if (o[26]!=null){
			user.setDistrict(new  District());
			 user.getDistrict().setId((String)o[26]);
			}
		if (o[27]!=null){
			user.setStreet(new  Street());
			 user.getStreet().setId((String)o[27]);
			} 
		if (o[28]!=null){
			user.setCommunity(new  Community());
			 user.getCommunity().setId((String)o[28]);
			} 
		user.setStreetname((String)o[29]);
		user.setIs_syn(((BigDecimal)o[30]).intValue()==0?false:true);
		user.setSex(o[31]!=null?((BigDecimal)o[31]).intValue():0);
		user.setIs_dwld(((BigDecimal)o[32]).intValue()==0?false:true);
		user.setNickname((String)o[33]); 
		return user;
	}
	
	
	/**
	 * objectList转成用户list
	 *@param objects  
	 */
	private List<PmiUser> toUserList(List<Object[]> objects ){
	   // Always returns a list, which is empty when objects is null or empty; each row is mapped
	   // by toEntity, so rows must use the full V_USER column layout.
	   List<PmiUser> uList = new ArrayList<PmiUser>();
	   if(objects!=null&&objects.size()>0){
		   for(Object[] o:objects ){
			   uList.add(this.toEntity(o));
		   }
		   return uList;
	   }
	   return uList; 
	}
	/**
	 * 保存用户(会员表和用户表)
	 *@param user 
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveUser(PmiUser user ) {
		boolean result = false;
		result = this.saveObject(user.getMembership());
		if (result) {
			result = this.saveObject(user );
		    if (result)
		    	return true;
		}
		return false;
	}
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateUser(PmiUser user ) {
		return this.updateObject(user);
	}
	
	/**
	 * 根据用户登陆名找到对应的callcenter登陆名
	 *@param loginName 
	 */
	public String getCallCenterNameByLoginName(String loginName){
		// Returns "" when no row matches or when the column is null. Only rows with db_status 10
		// are considered, and the first row wins if there are several.
		String callcenter_login_name = "";
		List<Object> list = this.findBySQLAll("callcenter_login_name", " pmi_t_user where db_status = ? and login_name = ?", null, new Object[]{10,loginName});
		if(list != null && list.size() > 0){
			Object obj =list.get(0);
			callcenter_login_name = obj != null ? obj.toString() : "";
		}
		return callcenter_login_name;
	}
	
	/**
	 * 根据部门code查找用户
	 * @param depCode
	 * @return
	 */
	public List<PmiUser> findUserByDepCode(String depCode){
		// Returns null both for an invalid code and when no row matches, never an empty list. Only
		// rows with USER_STATUS 10 are kept, sorted by ORDER_NUM.
		if(StringUtils.isInvalid(depCode))
		    return null; 
			StringBuilder sb = new StringBuilder(" V_USER where  ");
			List<Object> l = new ArrayList<Object>();	

			sb.append("  DEPCODE= ? ");
			l.add(depCode);
			sb.append(" and USER_STATUS=?");
			l.add(10); 
			String column="ID,USER_NAME,LOGIN_NAME,MOBILE_ALIAS,IS_ONLINE";
			String orderby=" order by ORDER_NUM asc";
			List<PmiUser> list = null;
			List<Object[]> objects  = this.findBySQLAll(column, sb.toString(), orderby, l.toArray());
		    PmiUser user = null;
		    if(objects != null && objects.size() > 0){
		    	list = new ArrayList<PmiUser>();
		    	for(Object[] obj:objects){
		    		user = new PmiUser();
		    		user.setId((String)obj[0]);
		    		user.setUser_name((String)obj[1]);
		    		user.setLogin_name((String)obj[2]);
		    		user.setMobile_alias(((String)obj[3]));
		    		// IS_ONLINE is unboxed without a null check; a non-zero value means online.
		    		user.setIs_online(((BigDecimal)obj[4]).intValue()==0?false:true);
		    		list.add(user);
		    	}
		    	return list;
		    }
			return list;
	}
	
	/**
	 * 根据部门查找用户
	 * @param depId
	 * @param roleName
	 * @param userName
	 * @param loginName
	 * @param status
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public VO<PmiUser> findUserList1(String depId, String roleName, String userName, String loginName, int status,int page, int pageSize) {
		// Left-joins roles so that results can be filtered by role name; a user with several roles
		// would give one row per role, which the DISTINCT in the column list collapses.
		VO<PmiUser> vo = new VO<PmiUser>(page, pageSize);
		StringBuilder sb = new StringBuilder("  pmi_t_user u ");
		sb.append(" left join pmi_t_department d  on u.department_id=d.id");
		sb.append(" left join pmi_t_user_role ur on u.id=ur.user_id ");
		sb.append(" left join pmi_t_role r on ur.role_id=r.id");
		sb.append("  where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		// As in findUserList, "root" or an empty department id applies no department filter, and a
		// status of 0 applies no status filter.
		if (!StringUtils.isInvalid(depId) && !"root".equals(depId)) {
			sb.append(" and u.department_id =? ");
			l.add(depId);
		}
		if (!StringUtils.isInvalid(roleName)) {
			sb.append(" and r.role_name like ?");
			l.add(new StringBuilder("%").append(roleName).append("%")
					.toString());
		}
		if (!StringUtils.isInvalid(userName)) {
			sb.append(" and u.user_name like ?");
			l.add(new StringBuilder("%").append(userName).append("%")
					.toString());
		}
		if (!StringUtils.isInvalid(loginName)) {
			sb.append(" and u.login_name like ?");
			l.add(new StringBuilder("%").append(loginName).append("%")
					.toString());
		}

		if (status != 0) {
			sb.append(" and u.db_status=?");
			l.add(status);
		}
		// DISTINCT covers the whole selected row, and every selected column comes from the user or
		// its department, so the rows added by roles are merged into one.
		String column = " distinct(u.id) as uuid,u.user_name,u.login_name,u.db_status,d.id as did,d.department_name,u.order_num ";
		String orderby = " order by u.order_num,u.id asc";

		List<Object[]> objects = this.findBySQLPage(column, sb.toString(),orderby,
				l.toArray(), vo);
		Object[] o = null;
		PmiDepartment dpt = null;
		PmiUser user = null;
		List<PmiUser> list = new ArrayList<PmiUser>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o1 : objects) {
				o = o1;
				user = new PmiUser();
				user.setId((String) o[0]);
				user.setUser_name((String) o[1]);
				user.setLogin_name((String) o[2]);
				user.setDb_status(o[3] != null ? ((BigDecimal) o[3]).intValue(): 0);
				// The department is set only when the left join found one, so getDepartment() can
				// be null for these users.
				if(o[4]!=null){
					dpt = new PmiDepartment();
					dpt.setId((String)o[4]);
					dpt.setDepartment_name((String) o[5]);
					user.setDepartment(dpt);
				}
				list.add(user);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 *修改个人设置,1.基本设置，2.密码修改 3.设置自动排列刷新频率 
	 */
	public boolean updatePersonalConfig(int edittype,PmiUser user) {
		
		// edittype selects the columns: 1 updates name, email and mobile alias, 2 updates the
		// password and 3 updates refresh_event_time. Any other value, a null user or an invalid id
		// returns false before a session is opened.
		if(user==null||StringUtils.isInvalid(user.getId())) return false;
		String sql = "";
		if(edittype==1){
			//基本
			sql = "update pmi_t_user set user_name=?,email=?,mobile_alias=? where id=?";
		}else if(edittype==2){
			//密码
			sql = "update pmi_t_user set login_password=? where id=?";
		}else if(edittype==3){
			//刷新
			sql = "update pmi_t_user set refresh_event_time=? where id=?";
		}else{
			return false;
		}
	    Session	session = this.getSession().getSessionFactory().openSession();
	    Connection con = session.connection();
	    PreparedStatement cstmt=null;
		try{
			con.setAutoCommit(false);
			cstmt = con.prepareStatement(sql);
			// Parameters are bound in the same edittype branches used to choose the SQL, so the
			// placeholders and values always line up.
			if(edittype==1){
				cstmt.setString(1, user.getUser_name());
				cstmt.setString(2, user.getEmail());
				cstmt.setString(3, user.getMobile_alias()); 
				cstmt.setString(4, user.getId()); 
			}else if(edittype==2){
				cstmt.setString(1, user.getLogin_password());
				cstmt.setString(2, user.getId());
			}else if(edittype==3){
				cstmt.setInt(1, user.getRefresh_event_time());
			    cstmt.setString(2, user.getId());
			}
		   // The single statement is sent as a batch of one and committed by hand, because
		   // autocommit was turned off above.
		   cstmt.addBatch();
		   cstmt.executeBatch();
		   con.commit();
			}catch(Exception ex ){
				// On any failure the update is rolled back and false is returned; the finally
				// block still closes the resources.
				try { //出现异常在catch中自动回滚 
					con.rollback(); 
					return false;
				} catch (SQLException e) { 
					return false;
				} 
			}finally{
				try { 
					if (cstmt != null)
						cstmt.close(); 
					if (con != null)
						con.close();  
					if (session != null)
						session.close();  
				} catch (SQLException e2) { 
				} 
			}
			// Reached only when no exception occurred, that is, after the commit.
			return true;
	}

	/**
	 * 根据部门id查找用户信息，用于接口反馈
	 * @param id
	 * @return
	 */
	public List<PmiUser> findUserByDepId(String id) {
		// Works like findUserByDepCode but filters on DEPID. Null is returned for an invalid id or
		// when no rows match. Query or mapping errors are logged and rethrown as RuntimeException.
		if(StringUtils.isInvalid(id))
			return null;
		    List<PmiUser> list =null;
			StringBuilder sb = new StringBuilder(" V_USER where  ");
			List<Object> l = new ArrayList<Object>();
	        try{
			sb.append("  DEPID= ? ");
			l.add(id);
			sb.append(" and USER_STATUS=?");
			l.add(10); 
			String column="ID,USER_NAME,LOGIN_NAME,MOBILE_ALIAS,IS_ONLINE";
			String orderby=" order by ORDER_NUM asc"; 
			List<Object[]> objects  = this.findBySQLAll(column, sb.toString(), orderby, l.toArray()); 
		    PmiUser user = null;
			    if(objects != null && objects.size() > 0){
			    	list = new ArrayList<PmiUser>();
			    	for(Object[] obj:objects){
			    		user = new PmiUser();
			    		user.setId((String)obj[0]);
			    		user.setUser_name((String)obj[1]);
			    		user.setLogin_name((String)obj[2]);
			    		user.setMobile_alias(((String)obj[3]));
			    		user.setIs_online(((BigDecimal)obj[4]).intValue()==0?false:true);
			    		list.add(user);
			    	}
			    	return list;
			    }
			}
			catch(Exception e)
			{
			logger.error(e.toString());
			throw new RuntimeException(e);
			}
				return list;
			
		}
/**
 * Soft-deletes every pmi_t_user row with this login name by setting db_status to -20. A null
 * loginName throws inside the try and returns false.
 */
public boolean deleteUserByLoginName(String loginName) {
		
		 boolean result = true;
		  Session session= this.getSession().getSessionFactory().openSession();
		  Connection connection = session.connection();  
		  PreparedStatement cstmt=null;
		  try{ 
		  
				String sql= "update pmi_t_user set  db_status=-20 where login_name=?";
				cstmt= connection.prepareStatement(sql);
						 		 
					cstmt.setString(1,loginName.trim());  
				cstmt.executeUpdate();
				connection.commit(); 
			  }catch(Exception ex){
			       result=false;
			  	   try{
			  		  connection.rollback(); 
			  	   }catch(Exception e){
			  		  logger.error(e.toString());   
			  	   }
			        logger.error(ex.toString());   	
			  }finally{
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
 * Works like getUserById but looks up by LOGIN_NAME. The department, role and position queries
 * then use the id from the found row, and null is returned when no row matches.
 */
public PmiUser getUserByLoginName(String loginName) { 
    
    PmiUser user =null; 
      String column="ID,EMAIL,USER_NAME,USER_STATUS,LOGIN_NAME,LOGIN_PASSWORD,MOBILE_ALIAS,ORDER_NUM,CALLCENTER_LOGIN_NAME,LEADER_LOGIN_NAME,LEADER_TYPE_CODE,DEPID,DEPNAME,DESCRIPT,SHIPID,CREATEMAN,CREATETIME,MOBILE_PIN,IS_APPRAISE,IS_SLY,IS_ZBZ,IS_PQY,IS_ONLINE,IS_ADMIN,refresh_event_time,is_bmld,district_id,street_id,community_id,streetname,is_syn,sex,is_dwld,nickname";
      String table="V_USER";
    Object[] obj=(Object[]) this.findBySQLUnique(column, table+" where LOGIN_NAME=?", new Object[]{loginName});
	 if(obj!=null){
	   user= this.toEntity(obj); 
	   String id = user.getId();
	   	//可管理部门
		String  column1="DEP_ID,DEPARTMENT_NAME, DEPARTMENT_STATUS, DEPARTMENT_TYPE";		  
		String table1="V_USER_DEPS where USER_ID=? ";
	   List<Object[]> objects=this.findBySQLAll(column1, table1, null, new Object[]{id});
		 PmiDepartment dpt =null;
		 Set<PmiDepartment> dptset=new HashSet<PmiDepartment>();
		 if(objects!=null&&objects.size()>0){
			 for(Object[] o:objects){
				 dpt=new  PmiDepartment();
				 dpt.setId((String)o[0]);
				 dpt.setDepartment_name((String) o[1]);
				 dpt.setDb_status(o[2]!=null?((BigDecimal)o[2]).intValue():0);
				 dpt.setDepartment_type_id(o[3]!=null?((BigDecimal)o[3]).intValue():0);
					dptset.add(dpt); 
			 }
		 }
 
		 user.setDepartment_list(dptset);   

		 //角色
	 		//可管理角色
		 String column2="ROLE_ID, ROLE_NAME, ROLE_STATUS,ROLE_CODE";		  
				String table2="V_USER_ROLES where USER_ID=? ";
			   List<Object[]> objects3 =this.findBySQLAll(column2, table2, null, new Object[]{id});
				 PmiRole role =null;
				 Set<PmiRole> roleset=new HashSet<PmiRole>();
				 if(objects3!=null&&objects3.size()>0){
					 for(Object[] o:objects3){
						 role=new  PmiRole();
						 role.setId((String)o[0]);
						 role.setRole_name((String) o[1]);
						 role.setDb_status(o[2]!=null?((BigDecimal)o[2]).intValue():0);
						 role.setRole_code((String) o[3]);
						 roleset.add(role); 
					 }
				 }
				 user.setRole_list(roleset);
				 
			 //岗位
		 		//可关联岗位
				 String column4="p.id, p.position_name";		  
						String table4="pmi_t_position_user u inner join pmi_t_position p on(u.position_id=p.id)   where u.user_id=? ";
					   List<Object[]> objects4  =this.findBySQLAll(column4, table4, null, new Object[]{id});
						 PmiPosition position =null;
						 Set<PmiPosition> positionset=new HashSet<PmiPosition>();
						 if(objects4!=null&&objects4.size()>0){
							 for(Object[] o:objects4){
								 position=new  PmiPosition();
								 position.setId((String)o[0]);
								 position.setPosition_name((String) o[1]);
								 positionset.add(position); 
							 }
						 }
						 user.setUser_in_position_list(positionset);
	 }			
	  return user;  
}	

}
