/*
 * Manages bad-behaviour records in yn_t_badbeh. It soft-deletes them in one JDBC batch, lists them
 * page by page with optional filters, and loads one record in full. The list and the detail query
 * both left-join the car and enterprise tables. Each row's columns are copied by position into a
 * QueryInfoBadBehav, and a car or enterprise object is created only when its id column is
 * non-null. findList builds its WHERE clause through formatBT, which appends each condition and
 * its bound value in the same order. getById adds the creating user and runs a second query for
 * the linked behaviour types.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNBadBehavService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoBadBehav;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNBadBehav;
import com.evmetix.kdum2.server.entities.ynzt.YNBadBehavType;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
*绵阳运输管理：不良行为记录信息 Service实现类
*/
@Transactional(readOnly = true)
@Controller("YNBadBehavServiceImpl")
public class YNBadBehavServiceImpl extends YnCommonServiceImpl implements IYNBadBehavService {

	/**
	  * 根据不良行为记录信息id逻辑删除-----将状态修改为-1
	  *
	  * @param ids 不良行为记录信息id数组
	  * @return Boolean
	  */
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
	    // A new session, not the current one, supplies the connection, so the commit and rollback
	    // below act on this connection alone and not on the class-level read-only transaction.
	    Session session = this.getSession().getSessionFactory().openSession();
	    Connection connection = session.connection();
	    PreparedStatement cstmt = null;
	    try {
	      // 设置开始事务
	      connection.setAutoCommit(false);
	      // Rows are not removed; each id becomes one batched update setting db_status to -1, and
	      // the whole batch is committed or rolled back together.
	      String sql = "update  yn_t_badbeh set db_status=-1 where id=?";
	      cstmt = connection.prepareStatement(sql);
	      for (String id : ids) {
	    	  // Ids are trimmed, so " a1 " matches a1; a null element or a null array throws
	    	  // inside the try and ends in rollback and false.
	    	  cstmt.setString(1, id.trim());
	          cstmt.addBatch();
	       }
	       // 执行批处理sql
	       cstmt.executeBatch();
	       // 提交事务
	       connection.commit();
	    }catch (Exception ex) {
	        // Failures are logged and reported only through the false return; the caller never
	        // sees the exception. An empty array runs an empty batch, commits, and returns true.
	        result = false;
	        try {
	          // 回滚事务
	          connection.rollback();
	        } catch (Exception e) {
	          logger.error(e.toString());
	        }
	        logger.error(ex.toString());
	      } finally {
	        // Resources are closed whether or not the batch succeeded, statement first and session
	        // last.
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
	
	/**
	 * 根据查询条件,分页查询不良行为记录
	 *
	 * @param  object 查询条件对象
	 * @param  page 页码
	 * @param  pageSize 页行数
	 * @return VO<QueryInfoBadBehav>
	 */
	@Override
	public VO<QueryInfoBadBehav> findList(QueryInfoBadBehav object, int page, int pageSize) {
		VO<QueryInfoBadBehav> vo = new VO<QueryInfoBadBehav>(page, pageSize);
		// Column order fixes the array indexes read below: 0 to 7 come from the record, 8 and 9
		// from the car, 10 and 11 from the enterprise. Dates leave the query as formatted text and
		// are passed to toTimestamp.
		String colum=" v.id as vid,v.code as vcode,v.db_status as vdb_status,v.type as vtype," +
				"to_char(v.badBehav_time,'YYYY-MM-DD HH24:MI:SS') as vbadBehav_time, " +
				"to_char(v.create_time,'YYYY-MM-DD HH24:MI:SS') as vcreate_time,v.score as vscore," +
				"v.descript as vdescript," +
				"  c.id as cid,c.car_no  as ccar_no," +
				" e.id as eid,e.enterprisemc as ename";
		// "where 1=1" lets formatBT start every condition with "and", whether or not another
		// condition came before it.
		StringBuilder sb=new StringBuilder(" yn_t_badbeh  v " +
				" left join gps_t_car c  on v.ynTransPortCar_id=c.id " +
				" left join  yn_t_enterprise   e  on  v.ynEnterprise_id=e.id  " +
				" where 1=1");
		List<Object> param=new ArrayList<Object>();
		// With a null filter no condition is added, so every record is listed, including those
		// with db_status -1.
		if(object!=null){
			formatBT(object, sb, param);
		}
		// Ordering by create_time and then id keeps the paging order stable when creation times
		// tie.
		List<Object[]> objects = this.findBySQLPage(colum,sb.toString()," order by v.create_time,v.id asc",param.toArray(),vo);
		List<QueryInfoBadBehav> list=new ArrayList<QueryInfoBadBehav>();
		if(objects!=null&&objects.size()>0){
			for(Object[]  obj:objects){
				QueryInfoBadBehav    entity=new QueryInfoBadBehav();
				entity.setId((String)obj[0]);
				entity.setCode((String)obj[1]);
				entity.setDb_status(toint(obj[2]));
				entity.setType(toint(obj[3]));
				entity.setBadBehav_time(toTimestamp(obj[4]));
				entity.setCreate_time( toTimestamp(obj[5]));
				entity.setScore(todouble(obj[6]));
				entity.setDescript( (String)obj[7]);
			   // A left join gives null car columns when the record has no car; the car object is
			   // then left unset rather than created empty.
			   if(obj[8]!=null){
			    	entity.setYnTransPortCar(new YNTransPortCar());
			    	entity.getYnTransPortCar().setId((String)obj[8]);
			    	entity.getYnTransPortCar().setCarNo((String) obj[9]);
			    	}	
			   if(obj[10]!=null){
				   entity.setYnEnterprise(new YNEnterprise());
				   entity.getYnEnterprise().setId((String)obj[10]);
				   entity.getYnEnterprise().setEnterprisemc((String)obj[11]);
			   }
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}


	
	/**
	 * Appends one condition for each filter field that is set, and adds its value to param in the
	 * same order, so the n-th ? binds the n-th parameter. A type or db_status of 0 means no
	 * filter. For example, type 2 with db_status 0 adds only "and v.type= ?" with the parameter 2.
	 */
	private void formatBT(QueryInfoBadBehav queryInfo, StringBuilder sb,
			List<Object> param) {  
		if (!StringUtils.isInvalid(queryInfo.getCar_licenseplate())) {
			sb.append(" and c.licenseplate = ?");
			param.add(queryInfo.getCar_licenseplate());
		}
		// Both time bounds are inclusive, and either may be given alone for an open-ended range.
		if (queryInfo.getStime() != null) {
			sb.append(" and v.badBehav_time>=?");
			param.add(queryInfo.getStime());
		}
		if (queryInfo.getEtime() != null) {
			sb.append(" AND v.badBehav_time <= ?");
			param.add(queryInfo.getEtime());
		}
		if(queryInfo.getType()!=0){
			sb.append(" and  v.type= ?");
			param.add(queryInfo.getType());
		}
		if (queryInfo.getDb_status() != 0) {
			sb.append(" and v.db_status=?");
			param.add( queryInfo.getDb_status());
		} 
	}

	/**
	 * 获取不良行为记录详细信息
	 *
	 * @param  id 不良行为记录id
	 * @return QueryInfoBadBehav
	 */
	@Override
	public QueryInfoBadBehav getById(String id) {
		// Same columns as findList, plus the creator's id and name at indexes 12 and 13.
		String colum=" v.id as vid,v.code as vcode,v.db_status as vdb_status,v.type as vtype," +
				"to_char(v.badBehav_time,'YYYY-MM-DD HH24:MI:SS') as vbadBehav_time, " +
				"to_char(v.create_time,'YYYY-MM-DD HH24:MI:SS') as vcreate_time," +
				" v.score as vscore,v.descript as vdescript," +
				"  c.id as cid,c.car_no  as ccar_no," +
				" e.id as eid,e.enterprisemc as ename," +
				" ur.id as urid,ur.user_name as uruser_name";
		StringBuilder sb=new StringBuilder(" yn_t_badbeh  v " +
				" left join gps_t_car c  on v.ynTransPortCar_id=c.id " +
				" left join  yn_t_enterprise   e  on  v.ynEnterprise_id=e.id" +
				" left join  pmi_t_user   ur  on  v.CREATE_USER_ID=ur.id " +
				" where v.id=?");
		// Returns null when no record has this id.
		Object[] obj = (Object[]) findBySQLUnique(colum, sb.toString(), new Object[]{id});
		if(obj ==null){
			return null;
		}
		QueryInfoBadBehav    entity=new QueryInfoBadBehav();
		entity.setId((String)obj[0]);
		entity.setCode((String)obj[1]);
		entity.setDb_status(toint(obj[2]));
		entity.setType(toint(obj[3]));
		entity.setBadBehav_time(toTimestamp(obj[4]));
		entity.setCreate_time( toTimestamp(obj[5]));
		entity.setScore(todouble(obj[6]));
		entity.setDescript( (String)obj[7]);
	    if(obj[8]!=null){
	    	entity.setYnTransPortCar(new YNTransPortCar());
	    	entity.getYnTransPortCar().setId((String)obj[8]);
	    	entity.getYnTransPortCar().setCarNo((String) obj[9]);
	    	}	
	    if(obj[10]!=null){
	    	entity.setYnEnterprise(new YNEnterprise());
	    	entity.getYnEnterprise().setId((String)obj[10]);
	    	entity.getYnEnterprise().setEnterprisemc((String)obj[11]);
	    	}
	    if(obj[12]!=null){
	    	entity.setCreate_user(new PmiUser());
	    	entity.getCreate_user().setId((String)obj[12]);
	    	entity.getCreate_user().setUser_name((String)obj[13]);
	    	}
	    // Types are fetched through the link table yn_t_badbeh_badtype with no ordering. A record
	    // with no linked types gets an empty list, never null.
	    List<Object[]> objects=this.findBySQLAll("badtype.id,badtype.bad_type,badtype.score", 
	    		"yn_t_badbeh_badtype bad inner join yn_t_badtype badtype on(badtype.id=bad.badtype_id)  where bad.badbeh_id=? ",null,new Object[]{id});
	    List<YNBadBehavType> typeList = new ArrayList<YNBadBehavType>();
		if(objects!=null&&objects.size()>0){
			for(Object[]  o:objects){
				YNBadBehavType type = new YNBadBehavType();
				type.setId((String)o[0]);
				type.setBad_type((String)o[1]);
				type.setScore(todouble(o[2]));
				typeList.add(type);
			}
		}
		entity.setYnBadBehavTypes(typeList);
		return entity;
	}



	/**
	 * 添加不良行为记录
	 *
	 * @param entity 不良行为记录信息
	 * @return  boolean
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNBadBehav  entity) {
		// SUPPORTS replaces the class-level read-only setting, so the write joins the caller's
		// transaction if there is one and otherwise runs without one.
		return saveObject(entity);
	}
	/**
	 * 编辑不良行为记录
	 *
	 * @param entity 不良行为记录信息
	 * @return boolean
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNBadBehav entity) {
		// Delegates to the inherited updateObject under the same SUPPORTS rule as save.
		return updateObject(entity);
	}


}
