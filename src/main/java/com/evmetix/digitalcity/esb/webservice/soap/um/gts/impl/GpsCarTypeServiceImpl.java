/*
 * Keeps the GPS car type table: a paged, filtered search that turns native SQL rows into
 * GpsCarType beans, single-record load, insert and partial update through the inherited
 * persistence helpers, and a batch status change on its own session and JDBC connection. Reads run
 * in the class-level read-only transaction, update and save use SUPPORTS propagation, and
 * bulkUpdate commits or rolls back by itself.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGpsCarTypeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.gpscar.GpsCarType;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("gpsCarTypeService")
public class GpsCarTypeServiceImpl extends ObsCommonServiceImpl implements IGpsCarTypeService{

	@Override
	public VO<GpsCarType> findByCondition(String carNo,
			Integer dbStatus, int page, int pageSize)
			throws Exception {
		VO<GpsCarType> vo = new VO<GpsCarType>(page, pageSize);
		// The from/where fragment starts with 1=1 so each optional filter can begin with 'and';
		// param holds the bound values in the same order as the ? marks.
		StringBuilder sb = new StringBuilder("GPS_T_CAR_TYPE where 1=1");
		List<Object> param = new ArrayList<Object>();
		//按车辆名称
		if (!StringUtils.isInvalid(carNo)) {
			sb.append(" and name like ?");
			// The % wrapping matches carNo anywhere in name, and the value is bound as a
			// parameter.
			param.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		//按状态
		if (dbStatus!=null) {
			sb.append(" and db_status = ?");
			param.add(dbStatus);
		}
		
		// Columns come back by position; to_char turns create_time into text that
		// TimeUtil.parseTime reads at index 2, and rows are sorted by order_num. The vo carries
		// page and pageSize into the helper.
		List<Object[]> objects = super
				.findBySQLPage("id,name,to_char(create_time,'yyyy-mm-dd hh24:mi:ss'),db_status,note", sb.toString(),
						"order by order_num", param.toArray(), vo);
		if(objects!=null && objects.size()>0){
			List<GpsCarType> list = new ArrayList<GpsCarType>();
			GpsCarType car = null;
			for(Object[] o:objects){
				car = new GpsCarType();
				car.setId((String) o[0]);
				car.setName((String) o[1]);
				car.setCreateTime(TimeUtil.parseTime((String) o[2]));
				// A numeric db_status comes back from native SQL as a BigDecimal; null is stored
				// as 0.
				BigDecimal b = (BigDecimal) o[3];
				car.setDb_status(b!=null?b.intValue():0);
				car.setNote((String) o[4]);
				list.add(car);
			}
			vo.setList(list);
			return vo;
		}
		// With no rows the vo is returned with no list set.
		return vo;
	}

	
	@Override
 	@Transactional(propagation=Propagation.SUPPORTS)
	public void update(GpsCarType bean) {
    	// A null bean or an invalid id changes nothing. Only name, orderNum and db_status are
    	// copied onto the loaded entity, and no save call is made here.
    	if(bean!=null && !StringUtils.isInvalid(bean.getId())){
    		GpsCarType entity = (GpsCarType) super.get(GpsCarType.class, bean.getId());
    		entity.setName(bean.getName());
    		entity.setOrderNum(bean.getOrderNum());
    		entity.setDb_status(bean.getDb_status());
    	}
	}

	
	@Override
 	@Transactional(propagation=Propagation.SUPPORTS)
	public String save(GpsCarType entity) {
		String s = null;
		if(entity!=null){
			// createTime is stamped here, replacing any value the caller set; the id is read back
			// after saveObject, and a null entity gives null.
			entity.setCreateTime(TimeUtil.now());
			super.saveObject(entity);
			s = entity.getId();
		}
		return s;
	}

	
	@Override
	public void bulkUpdate(String[] ids,Integer status) {
		if(ids!=null && ids.length>0 && status!=null){
			String sql = "";
			// A separate session and connection are opened so the batch commits on its own;
			// auto-commit is off so all ids land in one commit.
			Session session = this.getSession().getSessionFactory().openSession();
			Connection	connection = session.connection();
			PreparedStatement cstmt  = null;
			try
			{
				connection.setAutoCommit(false);
				// status is an Integer, so only its number enters the SQL text; ids are bound and
				// trimmed, e.g. ["a", " b"] adds two batch entries, for a and b.
				sql = "update GPS_T_CAR_TYPE set db_status="+status+" where id=?";
				cstmt = connection.prepareStatement(sql);
				for(String id : ids){
					cstmt.setString(1, id.trim());
					cstmt.addBatch();
				}
				cstmt.executeBatch();
				connection.commit();
			}
			catch (Exception ex)
			{
				// Failures are rolled back, logged and rethrown so the caller can tell a failed
				// update from a successful one.
				try
				{
					connection.rollback();
				}
				catch (Exception e)
				{
					logger.error(e.toString());
				}
				logger.error(ex.toString());
				throw new RuntimeException(ex);
			}
			finally
			{
				try
				{
					// Statement, connection and session are closed in that order.
					if (cstmt != null)
					{
						cstmt.close();
					}
					if (connection != null)
					{
						connection.close();
					}
					
					if (session != null)
					{
						session.close();
					}
				}
				catch (SQLException ex)
				{
					logger.error(ex.toString());
				}
			}
		}
	}

	@Override
	public GpsCarType getEntity(String id) {
		GpsCarType entity = null;
		if(!StringUtils.isInvalid(id)){
			entity = (GpsCarType) super.get(GpsCarType.class, id);
		}
		return entity;
	}
	
	
	
	
}
