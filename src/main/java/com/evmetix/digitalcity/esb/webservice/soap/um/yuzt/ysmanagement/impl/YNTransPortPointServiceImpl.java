/*
 * Serves stops on operating routes stored in yn_t_trspoint: soft deletion, a paged search that
 * shows each stop's route name, single-stop lookup with its route, saving, updating, and a list of
 * routes for selection. A search builds a native table-and-where fragment with positional
 * parameters and passes it, with a page-holding VO, to the inherited findBySQLPage. Lookups use
 * findBySQLUnique and findByHQLAll from the same base class. Reads run read-only, save and update
 * use SUPPORTS, and deleteByIds commits on its own session as the car service does.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoTransPortPoint;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortPoint;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 营运路线站点信息
 */
@Transactional(readOnly = true)
@Controller("YNTransPortPointServiceImpl")
public class YNTransPortPointServiceImpl extends YnCommonServiceImpl implements IYNTransPortPointService {

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#deleteByIds
	 */
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
		// Uses a separate session whose connection commits or rolls back the whole batch on its
		// own; the statement, connection and session are closed in the finally block.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
        PreparedStatement cstmt = null;
        try {
            connection.setAutoCommit(false);  
            // Marks stops as deleted with db_status -1 instead of removing the rows.
            cstmt = connection.prepareStatement("update yn_t_trspoint set  db_status=-1 where id=?");
            for (String id : ids) {
                cstmt.setString(1, id.trim());
                cstmt.addBatch();
            }
            cstmt.executeBatch();
            connection.commit();
        } catch (Exception ex) {
            // Any failure returns false after a rollback, and nothing is thrown.
            result = false;
            try {
                connection.rollback();
            } catch (Exception e) {
                this.logger.error(e.toString());  
            }
            this.logger.error(ex.toString());
        }finally{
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
                this.logger.error(ex.toString());
            }
        }

        return result;
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#findList
	 */
	@Override
	public VO<QueryInfoTransPortPoint> findList(QueryInfoTransPortPoint object, int page, int pageSize) {
		// 检查传入参数
        if(object == null){
            // A null filter returns null instead of an empty VO.
            return null;
        }
        
		//返回对象
		VO<QueryInfoTransPortPoint> vo = new VO<QueryInfoTransPortPoint>(page, pageSize);
		
		//查询列
		String colum = "p.id,p.name,p.longitude,p.latitude,p.marker,p.deviate,p.remarks,p.order_num,p.db_status,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') ,p.create_user_id, r.name as rname";
		
		//查询SQL
		StringBuilder sb = new StringBuilder(" yn_t_trspoint p "+
		                                     " left join yn_t_trs_route r "+
				                             " on  p.transProtRoute_id=r.id "+
		                                     " where  1=1");
		
		//查询条件
		List<Object> l = new ArrayList<Object>();
        
		// The name can match anywhere in the text. The placeholder and its parameter are added
		// together so their positions stay aligned.
		if(!StringUtils.isInvalid(object.getName())){
			sb.append(" and p.name like ?");
		    l.add("%"+object.getName()+"%");
		}
		
		// Status 0 means any status, including deleted rows.
		if(object.getDb_status()!=0){
		  sb.append(" and p.db_status = ?");
	      l.add(object.getDb_status());
		}
		
		//查询并返回结果
		List<Object[]> objects = findBySQLPage(colum, sb.toString(), " order by p.create_date,p.id desc",
				l.toArray(), vo);
	    // Indexes follow the column list: 0 is the id through 10 the creator id, and 11 is the
	    // route name, which is null when the stop has no route.
	    List<QueryInfoTransPortPoint> list = new ArrayList<QueryInfoTransPortPoint>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				QueryInfoTransPortPoint entity = new QueryInfoTransPortPoint();
				entity.setId((String) obj[0]);
				entity.setName((String) obj[1]);
				// Coordinates and deviation come back as BigDecimal, and null becomes 0.
				entity.setLongitude(obj[2]!=null?((BigDecimal)obj[2]).doubleValue():0);
				entity.setLatitude(obj[3]!=null?((BigDecimal)obj[3]).doubleValue():0);
				entity.setMarker((String)obj[4]);
				entity.setDeviate(obj[5]!=null?((BigDecimal)obj[5]).doubleValue():0);
				entity.setRemarks((String) obj[6]);
			    entity.setOrder_num(obj[7]!=null?Integer.valueOf(obj[7].toString()):0);
				entity.setDb_status(obj[8]!=null?Integer.valueOf(obj[8].toString()):0);
				// to_char formatted the date as yyyy-MM-dd HH:mm:ss, the text that
				// Timestamp.valueOf parses; a null date becomes the current time.
				entity.setCreate_date(obj[9]==null?new java.sql.Timestamp(System.currentTimeMillis()):Timestamp.valueOf(obj[9].toString()));
				// Only the creator's id is filled in; with no creator the field is left unset.
				if(obj[10]!=null){
				  entity.setCreate_user(new PmiUser());
			      entity.getCreate_user().setId((String) obj[10]);
				}
				entity.setRoute_name((String) obj[11]);
                list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#getById
	 */
	@Override
	public YNTransPortPoint getById(String id) {
		 //查询列
		String colum = "p.id,p.name,p.longitude,p.latitude,p.marker,p.deviate,p.remarks,p.order_num,p.db_status,to_char(p.create_date,'YYYY-MM-DD HH24:MI:SS') ,p.create_user_id, r.id as rid";
		// 查询SQL
		StringBuilder sb = new StringBuilder(" yn_t_trspoint p "+
	                                          " left join yn_t_trs_route r "+
		                                      " on  p.transProtRoute_id=r.id "+
				                              " where   p.id=? ");
		
		// Uses the same columns as findList except the last, which is the route id; the id binds
		// the single placeholder.
		Object[] obj = (Object[]) findBySQLUnique(colum, sb.toString(), new Object[] { id });
		// Gives null when no stop has that id.
		if(obj==null){
			return null;
		}
		
		// Fields map the same way as in findList; the session fetched next is used only for the
		// route-name query.
		YNTransPortPoint entity = new YNTransPortPoint();
		//获取session
        Session session = getSession();
        //创建query
        Query query = null;
		
		entity.setId((String) obj[0]);
		entity.setName((String) obj[1]);
		entity.setLongitude(obj[2]!=null?((BigDecimal)obj[2]).doubleValue():0);
		entity.setLatitude(obj[3]!=null?((BigDecimal)obj[3]).doubleValue():0);
		entity.setMarker((String)obj[4]);
		entity.setDeviate(obj[5]!=null?((BigDecimal)obj[5]).doubleValue():0);
		entity.setRemarks((String) obj[6]);
	    entity.setOrder_num(obj[7]!=null?Integer.valueOf(obj[7].toString()):0);
		entity.setDb_status(obj[8]!=null?Integer.valueOf(obj[8].toString()):0);
		entity.setCreate_date(obj[9]==null?new java.sql.Timestamp(System.currentTimeMillis()):Timestamp.valueOf(obj[9].toString()));
		if(obj[10]!=null){
		  entity.setCreate_user(new PmiUser());
	      entity.getCreate_user().setId((String) obj[10]);
		}
		
		// The stop always gets a route object. With no route id it stays empty; otherwise it holds
		// the id and a name read by a second query.
		YNTransProtRoute bt= new YNTransProtRoute();
		//将查询出来的路线传到对象中
		if(StringUtils.isInvalid((String)obj[11])){
		} else {
			bt.setId((String)obj[11]);
			String sql="select name from yn_t_trs_route where id = ?";
			query = session.createSQLQuery(sql);
			query.setParameter(0, (String)obj[11]);
			// uniqueResult returns the name, or null if no route has that id.
			String bt_name=(String) query.uniqueResult();
			bt.setName(bt_name);
		}
		
		entity.setTransProtRoute(bt);
		
		return entity;
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#save
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNTransPortPoint entity) {
		return saveObject(entity);
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#update
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNTransPortPoint entity) {
		return updateObject(entity);
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortPointService#getTransPortPoints
	 */
	@Override
	public List<YNTransProtRoute> getTransPortPoints() {
		// HQL over the YNTransProtRoute entity that keeps only routes with db_status 1; each row
		// holds an id and a name.
		String hql=" select  id,name  from YNTransProtRoute where  db_status=1 ";
		List<Object[]> objects= findByHQLAll(hql, null);
		// When there are no active routes the result is null, not a list holding only the leading
		// entry.
		if(objects== null || objects.size()==0 ){ return null; }
		
		List<YNTransProtRoute> list = new ArrayList<YNTransProtRoute>();
		// The list starts with an entry named 全部 that has no id, followed by one entry per route,
		// so two routes yield three entries.
		YNTransProtRoute dis = new YNTransProtRoute();
		dis.setName("全部");
		list.add(dis);
		
		for (Object[] obj : objects) {
			dis = new YNTransProtRoute();
			dis.setId((String)obj[0]);
			dis.setName((String)obj[1]);
			list.add(dis);
        }
		
		
		return list;
	}

}
