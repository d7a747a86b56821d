/*
 * Serves operating vehicles stored in gps_t_car: soft deletion, paged searches, single-record
 * lookup, saving and updating, plus bad-behaviour score totals for each enterprise. A search
 * builds a native SQL table-and-where fragment with positional parameters and passes it, with a VO
 * holding page and pageSize, to the inherited findBySQLPage. It then maps each returned row to an
 * entity and stores the list back in that VO. Reads run in the class-wide read-only transaction,
 * save and update override it with SUPPORTS, and deleteByIds manages its own session, connection
 * and commit.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.YNEnterpriseStatisticsBean;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 营运车辆
 */
@Transactional(readOnly = true)
@Controller("YNTransPortCarServiceImpl")
public class YNTransPortCarServiceImpl extends YnCommonServiceImpl implements IYNTransPortCarService{

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService#deleteByIds
	 */
	@Override
	public boolean deleteByIds(String[] ids) {
		boolean result = true;
		// Opens a new session from the factory instead of using the current one, so the manual
		// commit and rollback on its connection act apart from the surrounding read-only
		// transaction; the finally block closes it.
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
        PreparedStatement cstmt = null;
        try {
            // With auto-commit off the batch commits or rolls back as a whole, so either every id
            // is marked or none is.
            connection.setAutoCommit(false);  
            // Rows stay in the table and are only marked with db_status -1.
            cstmt = connection.prepareStatement("update gps_t_car o set  o.db_status=-1  where id =?");
            for (String id : ids) {
                // Ids are trimmed, so " 7 " matches id 7.
                cstmt.setString(1, id.trim());
                cstmt.addBatch();
            }
            cstmt.executeBatch();
            connection.commit();
        } catch (Exception ex) {
            // Any failure, including one in executeBatch, returns false instead of throwing; the
            // cause is only logged.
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService#findList
	 */
	@Override
	public VO<YNTransPortCar> findList(YNTransPortCar object, int page, int pageSize) {
		//检查传入参数
		if(object == null){
			// A null filter returns null, not an empty VO.
			return null;
		}
		//返回对象
		VO<YNTransPortCar> vo = new VO<YNTransPortCar>(page, pageSize);
		// The column list and the row-to-car conversion further down both come from GpsCarBean, so
		// each row is read in the order this string selects its columns.
		String colum = GpsCarBean.getGpsCarColumnSqlString();
		//查询SQL
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_car t ");
		where.append(" left join fac_t_cle_unit u ");
		where.append(" on t.car_department_unit_id = u.unit_id ");
		where.append(" left join yn_t_enterprise e ");
		where.append(" on t.enterprise_id = e.id ");
		where.append(" left join gps_t_person p ");
		where.append(" on t.driver_id = p.id ");
		where.append(" where 1 = 1 ");
		where.append(" and t.dtype = '" + YNTransPortCar.class.getSimpleName() + "' ");
		
		//查询条件
		List<Object> l = new ArrayList<Object>();
		if(object != null){
			// Each text filter adds a LIKE placeholder and its %value% parameter together, because
			// parameters bind by position; a car number AB becomes %AB%.
			if(!StringUtils.isInvalid(object.getCarNo())){
				where.append(" and t.car_No like ?");
				l.add("%"+object.getCarNo()+"%");
			}
			if(!StringUtils.isInvalid(object.getSimid())){
				where.append(" and t.simid like ?");
				l.add("%" +object.getSimid() + "%");
			}
			if(!StringUtils.isInvalid(object.getVinNo())){
				where.append(" and t.vinno like ?");
				l.add("%"+object.getVinNo()+"%");
			}
			// A status of 0 means no status filter. Any other value, such as -1 for deleted rows,
			// is written into the SQL as a number.
			if(object.getDb_status() != 0){
				where.append(" and t.db_status =" + object.getDb_status());
			}
		}
		// Results sort by order_num, then by car number.
		List<Object[]> objects = findBySQLPage(colum, where.toString(),
				" order by t.order_num, t.car_no asc ", l.toArray(), vo);
		List<YNTransPortCar> list = new ArrayList<YNTransPortCar>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				YNTransPortCar car = GpsCarBean.getGpsCarBean(obj).getYnTransPortCar();
				list.add(car);
			}
		}
		// The list is set even when empty, so the VO holds an empty list when nothing matches.
		vo.setList(list);
		return vo;
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService#getById
	 */
	@Override
	public YNTransPortCar getById(String id) {
		StringBuffer sql = new StringBuffer();
		sql.append(GpsCarBean.getGpsCarFullSqlString());
		// The helper's SQL is extended with and, so it must already end in a where clause.
		sql.append(" and t.id = ?");
		
		
		try{
			// uniqueResult gives null for no row and throws for more than one. The catch below
			// also turns a throw into null, so null covers both not found and every failure.
			Object[] obj = (Object[])getSession().createSQLQuery(sql.toString()).setParameter(0, id).uniqueResult();
			if(obj == null){
				return null;
			}
			
			return GpsCarBean.getGpsCarBean(obj).getYnTransPortCar();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService#save
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNTransPortCar entity) {
		return saveObject(entity);
	}

	/**
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNTransPortCarService#update
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNTransPortCar entity) {
		return updateObject(entity);
	}

	/**
	 * Searches plain GpsCar rows of any dtype and maps ten columns here instead of using
	 * GpsCarBean. Filters and paging work as in findList, but here the status is bound as a
	 * parameter.
	 */
	@Override
	public VO<GpsCar> findgpscarList(GpsCar object, int page, int pageSize) {
		// 检查传入参数
		if (object == null) {
			return null;
		}
		// 返回对象
		VO<GpsCar> vo = new VO<GpsCar>(page, pageSize);
		// Each column carries a p-prefixed alias, and the order by uses pid, the alias of the id.
		String colum = "p.id as pid,p.CAR_NO as pCAR_NO,p.vinNo as pvinNo,p.gpsid as pgpsid,p.validateCode as pvalidateCode,p.mfsCode as pmfsCode,p.simid as psimid,p.doOnline as pdoOnline,p.db_status as pdb_status,p.order_num as porder_num";
		// 查询SQL
		StringBuilder where = new StringBuilder(" GPS_T_CAR  p  where  1=1 ");
		// 查询条件
		List<Object> l = new ArrayList<Object>();

		if (!StringUtils.isInvalid(object.getCarNo())) {
			where.append(" and p.CAR_NO  like ?");
			l.add("%" + object.getCarNo() + "%");
		}

		if (object.getDb_status() != 0) {
			where.append(" and p.db_status = ?");
			l.add(object.getDb_status());
		}

		List<Object[]> objects = findBySQLPage(colum, where.toString(), " order by pid desc", l.toArray(),
				vo);
		List<GpsCar> list = new ArrayList<GpsCar>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				GpsCar entity = new GpsCar();
				entity.setId((String) obj[0]);
				entity.setCarNo((String) obj[1]);
				entity.setVinNo((String) obj[2]);
				entity.setGpsid((String)obj[3]);
				entity.setValidateCode((String) obj[4]);
				entity.setMfsCode((String) obj[5]);
				entity.setSimid((String) obj[6]);
				// doOnline is true only when the column holds the string true; null or any other
				// value gives false.
				if("true".equals(obj[7])){
					entity.setDoOnline(true);
				} else {
					entity.setDoOnline(false);
				}
				// A null status or order number becomes 0; other values are parsed from their
				// text, so a numeric 3 becomes 3.
				entity.setDb_status(obj[8]!=null?Integer.valueOf(obj[8].toString()):0);
				entity.setOrder_num(obj[9]!=null?Integer.valueOf(obj[9].toString()):0);

				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * Sums and counts bad-behaviour scores for each enterprise name, and every enterprise appears
	 * even when it has no records.
	 */
	@Override
	public List<YNEnterpriseStatisticsBean> statisticBadScores(YNEnterprise enterprise, Date start,
			Date end) {
		StringBuffer sql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sql.append(" select "); 
		sql.append(" e.enterprisemc, ");  
		sql.append(" sum(t1.score), ");   
		sql.append(" count(t1.score) ");
		sql.append(" from yn_t_enterprise e left join ");   
		sql.append(" yn_t_badbeh t1 on e.id = t1.ynenterprise_id ");    
		// Dates filter only when both bounds are given. A single bound is ignored. They join the
		// condition of t1's left join, so enterprises without records in the range stay.
		if(start != null && end != null){
			// Equal start and end select one whole day. The end time is formatted and cut to its
			// first ten characters, the yyyy-MM-dd part, and compared with the record time
			// formatted the same way.
			if(start.getTime() == end.getTime()){
				sql.append(" and to_char(t1.badBehav_time, 'yyyy-mm-dd') = ? ");
				params.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end).substring(0, 10));
			} else {
				// Different bounds use between, which includes both ends.
				sql.append(" and t1.badBehav_time between  ? and ? ");
				params.add(start);
				params.add(end);
			}
		}
		// t2 is distinct on badbeh_id, so each record matches at most one t2 row and the join
		// cannot repeat a score in the sum or the count.
		sql.append(" left join (select distinct badbeh_id from yn_t_badbeh_badtype) t2 ");
		sql.append(" on t1.id = t2.badbeh_id ");
		sql.append(" where 1=1 ");
		// Enterprises that share a name are merged into one row.
		sql.append(" group by e.enterprisemc ");
		sql.append(" order by e.enterprisemc ");
		
		List<YNEnterpriseStatisticsBean> beans = new ArrayList<YNEnterpriseStatisticsBean>();
		Query q = this.getSession().createSQLQuery(sql.toString());
		if(params.size() > 0){
			// Parameters bind in the order they were added, which matches the placeholders above.
			for(int i = 0; i < params.size(); i++){
				q.setParameter(i, params.get(i));
			}
		}
		List<Object[]> obs = q.list();
		if(obs.size() > 0){
			for(Object[] o : obs){
				YNEnterpriseStatisticsBean entry = new YNEnterpriseStatisticsBean();
				entry.setBadEnterprise((String)o[0]);
				// An enterprise with no matching records has a null sum, which is read as 0; its
				// count of scores is 0 as well.
				entry.setBadScore(o[1] == null ? 0 : ((BigDecimal)o[1]).doubleValue());
				entry.setBadCount(o[2] == null ? 0 : ((Number)o[2]).intValue());
				beans.add(entry);
			}
			return beans;
		} else {
			return beans;
		}
	}

}
