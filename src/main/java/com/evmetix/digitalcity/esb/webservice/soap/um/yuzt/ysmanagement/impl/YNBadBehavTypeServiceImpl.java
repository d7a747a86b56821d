/*
 * Manages bad-behaviour types in yn_t_badtype. It soft-deletes them in one JDBC batch, searches
 * them page by page, looks one up by id, lists the active ones, and saves or updates them through
 * inherited helpers. findList and getById select the same seven columns and map them by position
 * into YNBadBehavType. Only the creator's id is filled in, wrapped in a bare PmiUser.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNBadBehavTypeService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNBadBehavType;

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
*绵阳运输管理：不良行为类型信息 Service实现类
*/
@Transactional(readOnly = true)
@Controller("YNBadBehavTypeServiceImpl")
public class YNBadBehavTypeServiceImpl extends YnCommonServiceImpl implements IYNBadBehavTypeService {

	/**
	  * 根据不良行为类型信息id逻辑删除-----将状态修改为-1
	  *
	  * @param ids 不良行为类型信息id数组
	  * @return Boolean
	  */
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
	    Session session = this.getSession().getSessionFactory().openSession();
	    Connection connection = session.connection();
	    PreparedStatement cstmt = null;
	    try {
	      // 设置开始事务
	      connection.setAutoCommit(false);
	      // Same batched soft delete as the record service, against yn_t_badtype. Any failure
	      // rolls back and returns false; an empty array commits nothing and returns true.
	      String sql = "update yn_t_badtype set  db_status=-1 where id=?";
	      cstmt = connection.prepareStatement(sql);
	      for (String id : ids) {
	    	  cstmt.setString(1, id.trim());
	          cstmt.addBatch();
	       }
	       // 执行批处理sql
	       cstmt.executeBatch();
	       // 提交事务
	       connection.commit();
	    }catch (Exception ex) {
	        result = false;
	        try {
	          // 回滚事务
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
	
	/**
	 * 根据查询条件,分页查询不良行为类型
	 *
	 * @param  object 查询条件
	 * @param  page 页码
	 * @param  pageSize 页行数
	 * @return VO<YNBadBehavType>
	 */
	@Override
	public VO<YNBadBehavType> findList(YNBadBehavType object, int page, int pageSize) {
		// Unlike the record search, a null filter returns null rather than an unfiltered page.
		if(object == null){
			return null;
		}
		VO<YNBadBehavType> vo = new VO<YNBadBehavType>(page, pageSize);
		StringBuilder sb=new StringBuilder(" yn_t_badtype where 1=1");
		List<Object> l=new ArrayList<Object>();
		if(!StringUtils.isInvalid(object.getBad_type())){
			sb.append(" and bad_type like ?");
			// The name is matched as a substring, so "speed" becomes "%speed%"; any % or _ in the
			// input also acts as a LIKE wildcard.
			l.add("%"+object.getBad_type()+"%");
		}
		// A db_status of 0 means no status filter, so deleted types appear unless -1 or 1 is asked
		// for.
		if(object.getDb_status()!=0){
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}
		// Column order sets indexes 0 to 6 below; the formatted date has no alias and is read by
		// position at index 4.
		List<Object[]> objects= this.findBySQLPage("id,bad_type,score,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id,descript",sb.toString()," order by id asc",l.toArray(),vo);
		List<YNBadBehavType> list=new ArrayList<YNBadBehavType>();
		if(objects!=null&&objects.size()>0){
			for(Object[]  obj:objects){
				YNBadBehavType    entity=new YNBadBehavType();
				entity.setId((String)obj[0]);
				entity.setBad_type((String)obj[1]);
				entity.setScore(todouble(obj[2]));
				entity.setDb_status(toint(obj[3]));
				entity.setCreate_date(toTimestamp(obj[4]));
				// Only the creator's id is selected, so the other user fields stay unset.
				if(obj[5]!=null){
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String)obj[5]);
				}
				entity.setDescript( (String)obj[6]);
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 获取不良行为类型详细信息
	 *
	 * @param  id 不良行为类型id
	 * @return YNBadBehavType
	 */
	@Override
	public YNBadBehavType getById(String id) {
		String cloumn="id,bad_type,score,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id,descript";
		String fromWhere=" yn_t_badtype where id=?";
		// Returns null when no type has this id.
		Object[] obj=(Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});
		if(obj ==null){
			return null;
		}
		YNBadBehavType    entity=new YNBadBehavType();
		entity.setId((String)obj[0]);
		entity.setBad_type((String)obj[1]);
		entity.setScore(todouble(obj[2]));
		entity.setDb_status(toint(obj[3]));
		entity.setCreate_date(toTimestamp(obj[4]));
		if(obj[5]!=null){
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String)obj[5]);
		}
		entity.setDescript( (String)obj[6]);
		return entity;
	}

	/**
	 * 添加不良行为类型信息
	 *
	 * @param entity 不良行为类型信息
	 * @return  boolean
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNBadBehavType  entity) {
		return saveObject(entity);
	}
	
	/**
	 * 编辑不良行为类型
	 *
	 * @param entity 不良行为类型信息
	 * @return boolean
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNBadBehavType entity) {
		return updateObject(entity);
	}
	

	/**
	 * 获取所有状态为1的不良行为类型
	 *
	 * @return List<YNBadBehavType>
	 */
	@Override
	public List<YNBadBehavType> getAll() {
		String cloumn = "id,bad_type";
		String orderby = " order by id asc ";
		String table = " yn_t_badtype ";
		// Only types with db_status 1 are returned, so soft-deleted ones never appear, and only
		// the id and name are filled.
		StringBuilder sb=new StringBuilder(table+"  where db_status=1 ");
		List<YNBadBehavType>    list=new ArrayList<YNBadBehavType>();
		List<Object[]> objects= this.findBySQLAll(cloumn,sb.toString(),orderby,null);
		if(objects!=null&&objects.size()>0){
			for(Object[]  obj:objects){
				YNBadBehavType    entity=new YNBadBehavType();
				entity.setId((String)obj[0]);
				entity.setBad_type((String)obj[1]);
				list.add(entity);
			}
			return list;		
		}
		// With no matching rows the caller gets an empty list, never null.
		return list;
	}

}
