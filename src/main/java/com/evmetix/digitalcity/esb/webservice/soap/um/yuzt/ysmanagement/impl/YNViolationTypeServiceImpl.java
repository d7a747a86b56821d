/*
 * Serves violation types: a paged search by name and status, a single lookup, the full list of
 * active types, and save and update through the inherited helpers. Deletion is soft, setting
 * db_status to -1 in a JDBC batch on a separately opened session. getAll treats db_status 1 as
 * active, so a deleted type drops out of it but stays in the table.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNViolationTypeService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNViolationType;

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
 * 违章类型Service实现类
 * @ClassName: YNViolationTypeServiceImpl
 */
@Transactional(readOnly = true)
@Controller("YNViolationTypeServiceImpl")
public class YNViolationTypeServiceImpl extends YnCommonServiceImpl
		implements IYNViolationTypeService {
	@Override
	public boolean deleteByIds(String[] ids) {
		// Becomes false on any exception in the batch, after a rollback attempt; details go only
		// to the log.
		boolean result=true;
		    final Session session=getSession().getSessionFactory().openSession();
	        final Connection connection = session.connection();
	        PreparedStatement   cstmt = null;
	        try
	        {
	            connection.setAutoCommit(false); 
	            // The row is only marked, so getById still finds it, and findList returns it when
	            // asked for status -1.
	            cstmt = connection.prepareStatement("update yn_t_violationType set  db_status=-1 where id=?");  
	            for (String id : ids) {  
	                // Ids are trimmed; a null element or a null array ends in rollback and a false
	                // result.
	                cstmt.setString(1, id.trim());//id[]：要删除的id的集合  
	                cstmt.addBatch();  
	            }  
	            cstmt.executeBatch();  
	            connection.commit();  
	        } catch (Exception ex) {  
	        	result=false;//回滚  
	        	try {
					connection.rollback();
				} catch (Exception e) {
					logger.error(e.toString());
				}
	        	logger.error(ex.toString());
	        } finally {
	        	try {
	        		if (cstmt != null)  cstmt.close(); 
	        		if (connection != null)  connection.close(); 
	        		if (session != null)  session.close(); 
				} catch (SQLException ex) {
					logger.error(ex.toString());
				}
	        }	//释放连接  
	        return result;
	}

	@Override
	public VO<YNViolationType> findList(YNViolationType object,int page, int pageSize) {
		// A null query object yields null rather than an empty page.
		if(object==null)return null;
		VO<YNViolationType> vo=new VO<>(page,pageSize);
		StringBuilder sb=new StringBuilder(" yn_t_violationType where 1=1");
		List<Object> l=new ArrayList<>();
		 if (!StringUtils.isInvalid(object.getName())) {
			 sb.append(" and name like ?");
			 // The name is matched as a substring, so "load" is bound as "%load%".
			 l.add(new StringBuilder("%").append(object.getName()).append("%").toString());
	 	 }
		 // A status of 0 means no status filter; any other value, for example -1, lists only rows
		 // with exactly that status.
		 if (object.getDb_status()!=0) {
			 sb.append(" and db_status = ?");
			 l.add(object.getDb_status());
	 	 }
		 // Indexes below: 0 id, 1 name, 2 remarks, 3 order, 4 status, 5 create-date text, 6
		 // creator id; rows sort by order_num, then by id.
		 List<Object[]> ss=findBySQLPage("id,name,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id", sb.toString()," order by order_num,id asc", l.toArray(), vo);
		 List<YNViolationType> list=new ArrayList<>();
		 if (ss!=null&&ss.size()>0)
		 {
			 for (Object[] obj : ss) 
			 {
				 YNViolationType entity=new YNViolationType();
				 entity.setId((String) obj[0]);
				 entity.setName((String) obj[1]);
				 entity.setRemarks((String) obj[2]);
				 entity.setOrder_num(toint(obj[3]));
				 entity.setDb_status(toint(obj[4]));
				 entity.setCreate_date(toTimestamp(obj[5]));
				 // Only the creator's id is set, and only when the column is not null.
				 if(obj[6]!=null)
				 {
					 entity.setCreate_user(new PmiUser());
					 entity.getCreate_user().setId((String) obj[6]);
				 }
				 list.add(entity);
			 }
		 }
		 vo.setList(list);
		return vo;
	}

	@Override
	public YNViolationType getById(String id) {
		// Uses the same columns as findList but applies no status filter, so deleted types are
		// returned too.
		String cloumn="id,name,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere=" yn_t_violationType where id=?";
		Object[] obj=(Object[]) findBySQLUnique(cloumn,fromWhere, new Object[]{id});
		if(obj==null)return null;
		YNViolationType entity=new YNViolationType();
		entity.setId((String) obj[0]);
		entity.setName((String) obj[1]);
		entity.setRemarks((String) obj[2]);
		entity.setOrder_num(toint(obj[3]));
		entity.setDb_status(toint(obj[4]));
		entity.setCreate_date(toTimestamp(obj[5]));
		if(obj[6]!=null)
		{
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[6]);
		}
		return entity;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNViolationType entity) {
		return saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNViolationType entity) {
		return updateObject(entity);
	}

	@Override
	public List<YNViolationType> getAll() {
		String cloumn="id,name,order_num";
		String orderby=" order by order_num asc ";
		String table= " yn_t_violationType ";
		// Only active types are listed, in ascending order_num, which is the same filter and order
		// the violation statistics use for their columns.
		StringBuilder sb=new StringBuilder(table+"  where db_status=1 ");
		List<YNViolationType> list=new ArrayList<>();
		List<Object[]> ss=findBySQLAll(cloumn, sb.toString(), orderby, null);
		// A null or empty result gives an empty list, never null; each entity holds only id, name
		// and order.
		if(ss!=null&&ss.size()>0)
		{
			for (Object[] obj : ss) 
			{
				YNViolationType entity=new YNViolationType();
				entity.setId((String) obj[0]);
				entity.setName((String) obj[1]);
				entity.setOrder_num(toint(obj[2]));
				list.add(entity);
			}
		}
		else{
			return list;
		}
		return list;
	}
}
