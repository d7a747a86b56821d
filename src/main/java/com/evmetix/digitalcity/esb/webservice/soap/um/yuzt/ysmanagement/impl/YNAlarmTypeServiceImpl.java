/*
 * Manages alarm type rows in yn_t_AlarmType. It offers a paged, filtered search, lookup by id, a
 * list of active types, and save and update through inherited helpers. Soft delete sets db_status
 * to -1 through a JDBC batch on its own session. The readers select fixed column lists and map
 * positional Object[] values back to YNAlarmType. The creator becomes a PmiUser stub holding only
 * its id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNAlarmTypeService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNAlarmType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("YNAlarmTypeServiceImpl")
public class YNAlarmTypeServiceImpl extends YnCommonServiceImpl implements IYNAlarmTypeService {

	@Override
	public boolean  deleteByIds(String[] ids) {
		// soft delete: marks every given id with db_status=-1 in one batch
		boolean result = true;
	 	// A separate session is opened from the factory, so the update runs on its own connection
	 	// and commits on its own; it must be closed in the finally block.
	 	Session session = getSession().getSessionFactory().openSession();
	    Connection connection = session.connection();
	    PreparedStatement cstmt = null;
		try {
			// With auto-commit off, the whole batch commits or rolls back as one unit.
			connection.setAutoCommit(false);
		    cstmt = connection.prepareStatement("update yn_t_AlarmType set  db_status=-1 where id=?");
		    for (String id : ids) {
                // Ids are trimmed, e.g. " 7a " binds "7a". A null array or null element throws
                // inside the try and ends in a rollback and false.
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
		}finally {
	        // Resources close in reverse order of opening: statement, connection, then session.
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
	        } catch(SQLException ex) {
	           logger.error(ex.toString());
	        }
		}
		
		return result;
	 }

	@SuppressWarnings("unchecked")
	@Override
	public VO<YNAlarmType> findList(YNAlarmType object, int page, int pageSize) {
		
		// A null filter returns null rather than an empty page.
		if(object==null) {return null;}
		VO<YNAlarmType> vo = new VO<YNAlarmType>(page,pageSize);
		StringBuilder sb = new StringBuilder(" yn_t_AlarmType where 1=1");
		List<Object> l = new ArrayList<Object>();
	
		if(!StringUtils.isInvalid(object.getName())){
    	  sb.append(" and name like ?");
          l.add("%"+(object.getName())+"%");
		}
      // A status of 0 means no status filter; any other value, such as 1 or -1, must match
      // exactly.
      if(object.getDb_status()!=0){
  	  sb.append(" and db_status = ?");
        l.add(object.getDb_status());
	  }
	
		
		// Column positions 0 to 7 are read below; create_date comes back as to_char text for
		// toTimestamp to parse.
		List<Object[]> objects = this.findBySQLPage("id,name,code,description,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id", sb.toString(), " order by order_num,ID asc", l.toArray(), vo);
				
  		List<YNAlarmType> list = new ArrayList<YNAlarmType>();
		if(objects!=null && objects.size()>0){
			for (Object[] obj : objects) {
				YNAlarmType entity=new YNAlarmType();
				entity.setId((String)obj[0]);
				entity.setName((String)obj[1]);
				entity.setCode((String)obj[2]);
				entity.setDescription((String)obj[3]);	
				entity.setOrder_num(toint(obj[4]));
				entity.setDb_status(toint(obj[5]));
				entity.setCreate_date(toTimestamp(obj[6]));
				// The creator stub is set only when create_user_id is not null.
				if (obj[7] != null) {
				entity.setCreate_user(new PmiUser());
				entity.getCreate_user().setId((String) obj[7]);
		    }
				list.add(entity);
			}
		}
		
		vo.setList(list);
		return vo;
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public YNAlarmType getById(String id) {
		
		String cloumn ="id,name,code,description,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " yn_t_AlarmType where id=?"; 
		
		// The single row comes back as Object[], or null when no row has this id, in which case
		// null is returned.
		Object[] obj =(Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]{id});		
		if(obj==null) return null;
		
		YNAlarmType entity=new YNAlarmType();
		entity.setId((String)obj[0]);
		entity.setName((String)obj[1]);
		entity.setCode((String)obj[2]);
		entity.setDescription((String)obj[3]);	
		entity.setOrder_num(toint(obj[4]));
		entity.setDb_status(toint(obj[5]));
		entity.setCreate_date(toTimestamp(obj[6]));
		if (obj[7] != null) {
		entity.setCreate_user(new PmiUser());
		entity.getCreate_user().setId((String) obj[7]);
	}
		return entity;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNAlarmType entity) {
		return this.saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNAlarmType entity) {
		
		return this.updateObject(entity);
	
	}



	@SuppressWarnings("unchecked")
	@Override
	public List<YNAlarmType> getAll() {
		
		String cloumn = "id,name,code";
		String orderby = " order by order_num asc ";
		
		String table = " yn_t_AlarmType ";
		// Only rows with db_status 1 are listed, so soft-deleted types never appear.
		StringBuilder sb = new StringBuilder(table + "  where db_status=1 ");
		
		List<YNAlarmType> list = new ArrayList<YNAlarmType>();
				
		// No placeholders are used, so null is passed as the parameter array.
		List<Object[]> objects = this.findBySQLAll(cloumn, sb.toString(), orderby,null);
		if(objects!=null && objects.size()>0){
			for (Object[] obj : objects) {
				YNAlarmType entity=new YNAlarmType();
				entity.setId((String)obj[0]);
				entity.setName((String)obj[1]);
				entity.setCode((String)obj[2]);
				list.add(entity);
			}
			// With no rows, the empty list is returned.
			return list;
		}
		 return list;
	}
}
