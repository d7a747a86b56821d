/*
 * Soft-deletes, lists, loads, saves and updates rows of res_t_IllegalCategory. Reads use the base
 * class's native SQL helpers within the class-level read-only transaction, then copy each row's
 * seven columns by position into an IllegalCategory. Deletes open a separate Hibernate session and
 * commit one JDBC batch themselves, reporting any failure as false.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IIllegalCategoryService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.IllegalCategory;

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
@Controller("IllegalCategoryServiceImpl")
public class IllegalCategoryServiceImpl extends RescommonService implements IIllegalCategoryService {

	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
		// A separate session brings its own connection, so the manual commit and rollback below do
		// not touch the read-only transaction.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// 设置手动提交
			connection.setAutoCommit(false);
			// Rows stay in the table with db_status -1, the same value ResConstants uses as its
			// deleted key.
			cstmt = connection.prepareStatement("update res_t_IllegalCategory set " +
					" db_status=-1 where id=?");
			// An empty array commits an empty batch and returns true; a null array or a null id
			// throws inside the try, is rolled back and gives false.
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
	public VO<IllegalCategory> findList(IllegalCategory object, int page, int pageSize) {
		// A null filter gives null rather than an empty page.
		if(object==null){
			return null;
		}
		VO<IllegalCategory> vo = new VO<IllegalCategory>(page, pageSize);
		StringBuilder sb = new StringBuilder(" res_t_IllegalCategory where 1=1");
		List<Object> l = new ArrayList<Object>();
		
		// Name is matched anywhere in the text: "abc" is sent as "%abc%".
		if(!StringUtils.isInvalid(object.getName())){
			sb.append(" and name like ?");
			l.add("%"+object.getName()+"%");
		}
		// Leaving status at 0 skips this filter, so deleted (-1) rows are listed too unless 1 is
		// set.
		if(object.getDb_status()!=0){
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}
		// Column order fixes the obj indexes below, 0 for id through 6 for creator id; create_date
		// is returned as text for toTimestamp to parse back.
		List<Object[]> objects = findBySQLPage("id,name,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id", sb.toString(), " order by order_num,id asc", l.toArray(), vo);
		List<IllegalCategory> list = new ArrayList<IllegalCategory>();
		if(objects!=null && objects.size()>0){
			for (Object[] obj : objects) {
				IllegalCategory entity = new IllegalCategory();
				entity.setId((String)obj[0]);
				entity.setName((String)obj[1]);
				entity.setRemarks((String)obj[2]);
				entity.setOrder_num(toint(obj[3]));
				entity.setDb_status(toint(obj[4]));
				entity.setCreate_date(toTimestamp(obj[5]));
				// Only the creator's id is kept, on a new PmiUser; a null creator id leaves
				// create_user unset.
				if(obj[6]!=null){
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String)obj[6]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public IllegalCategory getById(String id) {
		String cloumn = "id,name,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_IllegalCategory where id=?";
		// Same columns and index mapping as findList; no matching row returns null.
		Object[] obj = (Object[])this.findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		if(obj==null){
			return null;
		}
		IllegalCategory entity = new IllegalCategory();
		entity.setId((String)obj[0]);
		entity.setName((String)obj[1]);
		entity.setRemarks((String)obj[2]);
		entity.setOrder_num(toint(obj[3]));
		entity.setDb_status(toint(obj[4]));
		entity.setCreate_date(toTimestamp(obj[5]));
		if(obj[6]!=null){
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String)obj[6]);
		}
		return entity;
	}

	/**
	 * The method annotation replaces the class's read-only setting, so the save joins a caller's
	 * transaction if there is one and otherwise runs without one.
	 */
	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean save(IllegalCategory entity) {
		return this.saveObject(entity);
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean update(IllegalCategory entity) {
		return this.updateObject(entity);
	}

}
