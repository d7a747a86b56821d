/*
 * Reads and writes garbage station records and the district, street and community lookup lists.
 * Queries use native SQL through the inherited session and paging helpers, then copy each result
 * row into objects by column position, so a select list and its index reads must change together.
 * Reads run in the read-only transaction set on the class. update and save join a caller's
 * transaction if one exists, and bulkUpdate opens its own session and commits by hand.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGarbageStationService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoGarbageStation;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 垃圾站相关操作service及其实现
 */
@Transactional(readOnly=true)
@Controller("garbageStationService")
public class GarbageStationServiceImpl extends ObsCommonServiceImpl implements IGarbageStationService{
	private static final Logger logger=LoggerFactory.getLogger(GarbageStationServiceImpl.class);
	@SuppressWarnings("unchecked")
	@Override
	public String findByConditionGTSGarbageStation() {
		// Table and join text shared with findByCondition; the "where 1=1" lets each later
		// condition start with "and".
		StringBuilder sb = new StringBuilder("GTS_T_GARBAGE_STATION s left join geo_t_district d on s.district_id=d.id where 1=1 ");
		String sql = " select ";
		sql += " s.id,s.code,s.name,s.LOCATION,s.longitude,s.latitude,s.capacity,s.responsiblename,s.responsiblephone,s.actualtotal,s.station_state,s.db_status,s.note,s.station_type,s.district_id,d.name d_name,street_id,community_id,unit_id ";
		sql += " from "+sb.toString();
		sql += " and s.name is not null and s.longitude is not null and s.latitude is not null  ";
		sql += " order by s.code asc, s.create_time desc ";
		System.out.println(sql);
		// Each row is an Object array ordered like the select list above, so o[1] is the code and
		// o[4] is the longitude.
		List<Object[]> objects = this.getSession().createSQLQuery(sql).list();
		List<GTSGarbageStation> list = new ArrayList<GTSGarbageStation>();
		GTSGarbageStation e = null;
		if(null != objects && objects.size() > 0){
			for (Object[] o : objects) {
				// Only code, name, longitude and latitude are copied; the id and the other
				// selected columns are left unset.
				e = new GTSGarbageStation();
				e.setCode((String) o[1]);
				e.setName((String) o[2]);
				e.setLongitude(o[4]!=null ? (String)o[4]: null);
				e.setLatitude((String) o[5]);
				list.add(e);
			}
		}
		// With no matching rows, the result is the empty JSON array "[]".
		JSONArray jo = JSONArray.fromObject(list);
		return jo.toString();
	}
	@SuppressWarnings("unchecked")
	@Override
	public VO<GTSGarbageStation> findByCondition(QueryInfoGarbageStation queryBean, int page, int pageSize) {
		// The VO takes the page number and size into findBySQLPage and receives the mapped rows at
		// the end.
		VO<GTSGarbageStation> vo = new VO<GTSGarbageStation>(page, pageSize);
		StringBuilder sb = new StringBuilder("GTS_T_GARBAGE_STATION s left join geo_t_district d on s.district_id=d.id where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		// With a null query bean no filter is added, so rows of every db_status come back; with a
		// bean but no status, only rows with status 1 come back.
		if(null != queryBean){
			if(!StringUtils.isInvalid(queryBean.getName())){
				sb.append(" and s.name like ?");
				// Wraps the text in % so it matches anywhere in the name; for example, "east"
				// becomes "%east%".
				param.add("%"+queryBean.getName()+"%");
			}
			if(!StringUtils.isInvalid(queryBean.getCode())){
				sb.append(" and s.code like ?");
				param.add("%"+queryBean.getCode()+"%");
			}
			if(queryBean.getDbStatus() != null){
				sb.append(" and s.db_status =  ?");
				param.add(queryBean.getDbStatus());
			} else {
				sb.append("  and s.db_status = 1 ");
			}
		}
		// Values in param follow the order in which their placeholders were appended above, and
		// positional binding depends on that order.
		List<Object[]> objects = super.findBySQLPage("s.id,s.code,s.name,s.LOCATION,s.longitude,s.latitude,s.capacity,s.responsiblename,s.responsiblephone,s.actualtotal,s.station_state,s.db_status,s.note,s.station_type,s.district_id,d.name d_name,street_id,community_id,unit_id", sb.toString(),"order by s.code asc, s.create_time desc", param.toArray(), vo);
		if(null != objects && objects.size() > 0){
			List<GTSGarbageStation> list = new ArrayList<GTSGarbageStation>();
			GTSGarbageStation e = null;
			for (Object[] o : objects) {
				e = new GTSGarbageStation();
				e.setId((String) o[0]);
				e.setCode((String) o[1]);
				e.setName((String) o[2]);
				e.setLocation((String) o[3]);
				e.setLongitude(o[4]!=null ? (String)o[4]: null);
				e.setLatitude((String) o[5]);
				// Numeric columns come back as BigDecimal, and a null becomes 0 here, so a missing
				// capacity and a zero capacity look the same.
				BigDecimal b = (BigDecimal) o[6];
				e.setCapacity( b !=null? b.intValue() : 0);
				e.setResponsibleName((String) o[7]);
				e.setResponsiblePhone((String) o[8]);
				b= (BigDecimal) o[9];
				e.setActualtotal(b!= null ? b.intValue() : 0);
				b = (BigDecimal) o[10];
				e.setStation_state(b != null ? b.intValue() : 0 );
				b =(BigDecimal) o[11];
				e.setDb_status(b!=null?b.intValue() : 0);
				e.setNote((String) o[12]);
				b = (BigDecimal) o[13] ;
				e.setStation_type(b != null? b.intValue():0);
				// From the joined district, only its id and name are set; the street, community
				// and unit columns are selected but not mapped.
				District d = new District();
				d.setId((String) o[14]);
				d.setName((String) o[15]);
				e.setDistrict(d);
				list.add(e);
			}
			// The list is set only when rows exist; on an empty page the VO keeps whatever list
			// its constructor gave it.
			vo.setList(list);
		}
		return vo;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean update(GTSGarbageStation bean) {
		// Returns false without touching the database when the bean or its id is missing, and also
		// when updateObject throws, because the exception is only logged.
		boolean r = false;
		if(null != bean && !StringUtils.isInvalid(bean.getId()))
			try {
				r = super.updateObject(bean);
			} catch (Exception e) {
				logger.error(e.toString());
			}
		return r;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public String save(GTSGarbageStation entity) {
		String s = null;
		if(null != entity){
			// Stamps the creation time before saving, then returns the id the save leaves on the
			// entity; a null entity returns null.
			entity.setCreateTime(TimeUtil.now());
			super.saveObject(entity);
			s = entity.getId();
		}
		return s;
	}

	@Override
	public boolean bulkUpdate(String[] ids, Integer status) {
		boolean r = false;
		if(null != ids && ids.length > 0 && null != status){
			// A separate session and its JDBC connection let the batch commit or roll back on its
			// own, apart from the class's read-only transaction.
			Session s = this.getSession().getSessionFactory().openSession();
			Connection conn = s.connection();
			PreparedStatement cstmt = null;
			try {
				conn.setAutoCommit(false);
				// The status value is written into the SQL text, while each id is bound to its own
				// batch entry after trimming spaces.
				cstmt = conn.prepareStatement(new StringBuilder("update GTS_T_GARBAGE_STATION set db_status=").append(status).append(" where id=?").toString());
				for(String id : ids){
					cstmt.setString(1, id.trim());
					cstmt.addBatch();
				}
				cstmt.executeBatch();
				// Commits only after the whole batch runs; any exception rolls all of it back and
				// the method returns false.
				conn.commit();
				r = true;
			} catch (Exception e) {
				try {
					conn.rollback();
				} catch (Exception e1) {
					logger.error(e1.toString());
				}
				logger.error(e.toString());
			} finally {
				try {
					if(cstmt != null)
						cstmt.close();
					if(conn != null)
						conn.close();
					if(s != null)
						s.close();
				} catch (SQLException e) {
					logger.error(e.toString());
				}
				
			}
		}
		return r;
	}

	@Override
	public GTSGarbageStation getEntity(String id) {
		GTSGarbageStation e =null;
		if(!StringUtils.isInvalid(id)){
			 e = (GTSGarbageStation) super.get(GTSGarbageStation.class, id);
		}
		return e;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<District> getAllDistricts() {
		StringBuffer sb = new StringBuffer();
		// Rows with db_status -1 are left out of the district, street and community lists alike.
		sb.append(" select t.id,t.code,t.name from geo_t_district t where t.db_status != -1 ");
		List<Object[]> ls = this.getSession().createSQLQuery(sb.toString()).list();
		List<District> list = new ArrayList<District>();
		// Both paths return the same list, so no rows simply yields an empty list.
		if(ls.size() > 0){
			for(Object[] o : ls){
				District t = new District();
				t.setId((String) o[0]);
				t.setCode((String)o[1]);
				t.setName((String)o[2]);
				list.add(t);
			}
			return list;
		}
		return list;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<Street> getAllStreets(String districtId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id,t.code,t.name from geo_t_street t where 1 = 1 and t.db_status != -1 " );
		// Without a valid district id, every street not marked -1 is returned; one flag decides
		// both the extra condition and the binding of parameter 0, which keeps the two in step.
		boolean byDistrict = !StringUtils.isInvalid(districtId);
		if(byDistrict)
			sb.append(" and t.district_id = ? ");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		if(byDistrict)
			query.setString(0, districtId);
		List<Object[]> ls = query.list();
		List<Street> list = new ArrayList<Street>();
		if(ls.size() > 0){
			for(Object[] o : ls){
				Street t = new Street();
				t.setId((String) o[0]);
				t.setCode((String)o[1]);
				t.setName((String)o[2]);
				list.add(t);
			}
			return list;
		}
		return list;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<Community> getAllCommunitys(String streetId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id,t.code,t.name from geo_t_community t where 1 = 1 and t.db_status != -1 ");
		// Same pattern as getAllStreets, filtering on street_id only when a valid id is given.
		boolean byStreet = !StringUtils.isInvalid(streetId);
		if(byStreet)
			sb.append(" and t.street_id = ?");
		SQLQuery query = this.getSession().createSQLQuery(sb.toString());
		if(byStreet)
			query.setString(0, streetId);
		List<Object[]> ls = query.list();
		List<Community> list = new ArrayList<Community>();
		if(ls.size() > 0){
			for(Object[] o : ls){
				Community t = new Community();
				t.setId((String) o[0]);
				t.setCode((String)o[1]);
				t.setName((String)o[2]);
				list.add(t);
			}
			return list;
		}
		return list;
	}
	
}
