/*
 * Soft-deletes, lists, loads, saves and updates rows of res_t_AlarmType. Reads use the base
 * class's native SQL helpers inside the class-level read-only transaction and copy each row's
 * columns by position into an AlarmType. Deletes instead open a separate Hibernate session and
 * commit their own JDBC batch, returning false on any failure.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IAlarmTypeService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.AlarmType;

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
@Controller("ResAlarmTypeServiceImpl")
public class AlarmTypeServiceImpl extends RescommonService implements IAlarmTypeService {

	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
		// A new session has its own connection, so the manual commit below stays apart from the
		// read-only transaction.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// 设置手动提交
			connection.setAutoCommit(false);
			// Rows are kept; db_status -1 matches the deleted key in ResConstants.
			cstmt = connection.prepareStatement("update res_t_AlarmType set " +
					" db_status=-1 where id=?");
			// An empty array commits an empty batch and returns true; a null array or id throws,
			// is rolled back and gives false.
			for(String id : ids){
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

	@SuppressWarnings("unchecked")
	@Override
	public VO<AlarmType> findList(AlarmType object, int page, int pageSize) {
		// A null filter returns null, not an empty page.
		if(object==null){
			return null;
		}
		VO<AlarmType> vo = new VO<AlarmType>(page, pageSize);
		StringBuilder sb = new StringBuilder(" res_t_AlarmType where 1=1");
		List<Object> l = new ArrayList<Object>();
		
		// Name matches as a substring: "abc" becomes the parameter "%abc%".
		if(!StringUtils.isInvalid(object.getName())){
			sb.append(" and name like ?");
			l.add("%"+object.getName()+"%");
		}
		// Status 0 adds no status filter, so deleted (-1) rows come back too unless 1 is set.
		if(object.getDb_status()!=0){
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}
		// Column order fixes the obj indexes below, 0 for id through 7 for creator id; create_date
		// arrives as text for toTimestamp to parse.
		List<Object[]> objects = findBySQLPage("id,name,code,description,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id", sb.toString(), " order by ORDER_NUM,ID asc", l.toArray(), vo);
		List<AlarmType> list = new ArrayList<AlarmType>();
		if(objects!=null && objects.size()>0){
			for (Object[] obj : objects) {
				AlarmType entity = new AlarmType();
				entity.setId((String)obj[0]);
				entity.setName((String)obj[1]);
				entity.setCode((String)obj[2]);
				entity.setDescription((String)obj[3]);
				entity.setOrder_num(toint(obj[4]));
				entity.setDb_status(toint(obj[5]));
				entity.setCreate_date(toTimestamp(obj[6]));
				// The creator is only a PmiUser holding its id; with no creator id, create_user
				// stays unset.
				if(obj[7]!=null){
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String)obj[7]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public AlarmType getById(String id) {
		String cloumn = "id,name,code,description,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_AlarmType where id=?";
		// Same columns and mapping as findList; an unknown id yields null.
		Object[] obj = (Object[])this.findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if(obj==null){
			return null;
		}
		AlarmType entity = new AlarmType();
		entity.setId((String)obj[0]);
		entity.setName((String)obj[1]);
		entity.setCode((String)obj[2]);
		entity.setDescription((String)obj[3]);
		entity.setOrder_num(toint(obj[4]));
		entity.setDb_status(toint(obj[5]));
		entity.setCreate_date(toTimestamp(obj[6]));
		if(obj[7]!=null){
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String)obj[7]);
		}
		return entity;
	}

	/**
	 * This annotation replaces the class-level read-only one, so the write joins a caller's
	 * transaction when one exists and otherwise runs without one.
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean save(AlarmType entity) {
		return this.saveObject(entity);
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean update(AlarmType entity) {
		return this.updateObject(entity);
	}

}
