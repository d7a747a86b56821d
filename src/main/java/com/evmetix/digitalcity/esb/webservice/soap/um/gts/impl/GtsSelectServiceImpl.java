/*
 * Backs GTS selection lists with paged native SQL over garbage stations, bound areas and cars,
 * plus a full unit list. The station and car searches build a from/where fragment with optional
 * filters from the query bean. Each paged method passes columns, fragment, ordering, parameters
 * and a VO holding page and pageSize to the inherited findBySQLPage. It then maps the rows, by
 * position, into beans, and sets the VO list only when rows exist.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.common.utils.Element;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGtsSelectService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoGarbageStation;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.QueryInfoTransPortRoute;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl.ObsCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNBoundAriesSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("gtsSelectService")
public class GtsSelectServiceImpl extends ObsCommonServiceImpl implements IGtsSelectService {

	public VO<GTSGarbageStation> findByCondition(QueryInfoGarbageStation queryBean,
			int page, int pageSize) throws Exception {
		VO<GTSGarbageStation> vo = new VO<GTSGarbageStation>(page, pageSize);
		// Stations are left-joined to districts so a station with no district still appears, with
		// a null d_name; 1=1 lets every filter start with 'and'.
		StringBuilder sb = new StringBuilder("GTS_T_GARBAGE_STATION s left join geo_t_district d on s.district_id=d.id where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		if (queryBean != null) {
			if (!StringUtils.isInvalid(queryBean.getName())) {
				sb.append(" and s.name like ?");
				// Name and code match anywhere in the text, e.g. code "01" is bound as %01%.
				param.add(new StringBuilder("%").append(queryBean.getName())
						.append("%").toString());
			}

			if (!StringUtils.isInvalid(queryBean.getCode())) {
				sb.append(" and s.code like ?");
				param.add(new StringBuilder("%").append(queryBean.getCode())
						.append("%").toString());
			}
			// A null dbStatus adds no status filter.
			if (queryBean.getDbStatus() != null) {
				sb.append("and s.db_status = ?");
				param.add(queryBean.getDbStatus());
			}
		}
		// The newest stations come first. Only indexes 0 to 14 of the selected columns are read
		// below.
		List<Object[]> objects = super
				.findBySQLPage("s.id,s.code,s.name,s.address,s.longitude,s.latitude,s.capacity,s.responsiblename,s.responsiblephone,s.actualtotal," +
						"s.station_state,s.db_status,s.note,s.district_id,d.name d_name,street_id,community_id,station_type_id,unit_id", sb.toString(),
						"order by s.create_time desc", param.toArray(), vo);
		if (objects != null && objects.size() > 0) {
			List<GTSGarbageStation> list = new ArrayList<GTSGarbageStation>();
			GTSGarbageStation entity = null;
			for (Object[] o : objects) {
				entity = new GTSGarbageStation();
				entity.setId((String) o[0]);
				entity.setCode((String) o[1]);
				entity.setName((String) o[2]);
				entity.setLocation((String) o[3]);
				entity.setLongitude((String) o[4]);
				entity.setLatitude((String) o[5]);
				// Numeric columns come back as BigDecimal; capacity, actualtotal, station_state
				// and db_status fall back to 0 when null.
				BigDecimal b = (BigDecimal) o[6];
				entity.setCapacity(b != null ? b.intValue() : 0);
				entity.setResponsibleName((String) o[7]);
				entity.setResponsiblePhone((String) o[8]);
				b = (BigDecimal) o[9];
				entity.setActualtotal(b != null ? b.intValue() : 0);
				b = (BigDecimal) o[10];
				entity.setStation_state(b != null ? b.intValue() : 0);
				b = (BigDecimal) o[11];
				entity.setDb_status(b != null ? b.intValue() : 0);
				entity.setNote((String) o[12]);
				// The district holds only the id and the joined name.
				District d = new District();
				d.setId((String) o[13]);
				d.setName((String) o[14]);
				entity.setDistrict(d);
				list.add(entity);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	//转运路线绑定区域
	@Override
	public VO<YNBoundAriesSet> findList(QueryInfoTransPortRoute object,int page,int pageSize) {
		VO<YNBoundAriesSet> vo = new VO<YNBoundAriesSet>(page, pageSize);
		String colum = "p.id as pid,p.code as pcode,p.db_status as db_status,p.remarks as premarks,"
				+ "p.linePoints as plinePoint,p.type as ptype,p.name as name ";
		StringBuilder sb = new StringBuilder(" yn_t_bound_set  p ");
		// No where clause, parameters or order are passed, so every row of yn_t_bound_set is paged
		// in whatever order the database returns.
		List<Object[]> objects = this.findBySQLPage(colum, sb.toString(), null, null, vo);
		if(objects !=null && objects.size()>0){
			YNBoundAriesSet entity = null;
			List<YNBoundAriesSet> list = new ArrayList<YNBoundAriesSet>();
			for(Object[] obj : objects){
				entity = new YNBoundAriesSet();
				entity.setId((String)obj[0]);
				// code, db_status and type are converted with the inherited toint helper.
				entity.setCode(toint(obj[1]));
				entity.setDb_status(toint(obj[2]));
				entity.setRemarks((String) obj[3]);
				entity.setLinePoints((String) obj[4]);
				entity.setType(toint(obj[5]));
				entity.setName((String) obj[6]);
				list.add(entity);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	//车辆信息
	@Override
	public VO<CleWorkCar> carList(QueryInfoTransPortRoute bean,int page, int pageSize){
		VO<CleWorkCar> vo = new VO<CleWorkCar>(page, pageSize);
		// The same filter rules as the station search, applied to GPS_T_CAR.
		StringBuilder sb = new StringBuilder("GPS_T_CAR s where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		if (bean != null) {
			if (!StringUtils.isInvalid(bean.getName())) {
				sb.append(" and name like ?");
				param.add(new StringBuilder("%").append(bean.getName())
						.append("%").toString());
			}

			if (!StringUtils.isInvalid(bean.getCode())) {
				sb.append(" and s.code like ?");
				param.add(new StringBuilder("%").append(bean.getCode())
						.append("%").toString());
			}
			if (bean.getDbStatus() != null) {
				sb.append("and s.db_status = ?");
				param.add(bean.getDbStatus());
			}
		}
		// Only id and car_no are fetched, with no ordering.
		List<Object[]> objects = super
				.findBySQLPage("s.id,s.car_no", sb.toString(),
						null, param.toArray(), vo);
		if (objects != null && objects.size() > 0) {
			List<CleWorkCar> list = new ArrayList<CleWorkCar>();
			CleWorkCar entity = null;
			for (Object[] o : objects) {
				entity = new CleWorkCar();
				entity.setId((String) o[0]);
				entity.setCarNo((String) o[1]);
				list.add(entity);
			}
			vo.setList(list);
			return vo;
		}
		return vo;
	}

	//单位信息
	@Override
    public List<Element> unitList(){
    	List<Element> list = null;
    	// Loads every unit with no filter; each row becomes an Element of unit_id and unit_name.
    	List<Object[]> objects = super.findBySQLAll("unit_id,unit_name", "FAC_T_CLE_UNIT", "", null);
    	if(objects!=null && objects.size()>0){
    		list = new ArrayList<Element>();
    		for(Object[] o : objects){
    			list.add(new Element(o[0],o[1]));
    		}
    		return list;
    	}
		// With no rows this returns null, not an empty list.
		return list;
    }
}
