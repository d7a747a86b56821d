/*
 * Queries alarms left-joined to their car and alarm type, and saves alarms. Each finder builds a
 * WHERE clause and a matching list of bind values from an optional QueryInfoAlarm filter. It runs
 * them through the inherited findBySQLPage or findBySQLAll helper and maps each Object[] row back
 * to a YNAlarm with stub car and type objects. The two finders share the column list and joins.
 * They differ only in paging and in how the time bounds are bound: one binds the raw values, the
 * other binds formatted text parsed by to_date.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNAlarmService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoAlarm;
import com.evmetix.kdum2.server.entities.ynzt.YNAlarm;
import com.evmetix.kdum2.server.entities.ynzt.YNAlarmType;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-wide read-only transaction covers every method unless it declares its own, as save
 * does.
 */
@Transactional(readOnly=true)
@Controller("YNAlarmServiceImpl")
public class YNAlarmServiceImpl extends YnCommonServiceImpl implements IYNAlarmService {
	
	@SuppressWarnings("unchecked")
	@Override
	public VO<YNAlarm> findList(QueryInfoAlarm object, int page, int pageSize) {
		VO<YNAlarm> vo = new VO<YNAlarm>(page,pageSize);
		// Alias order fixes the row indices read below: 0 id, 1 time as text, 2 longitude, 3
		// latitude, 4 and 5 car, 6 and 7 type.
		String colum = " a.id as aid,to_char(a.alarmTime,'YYYY-MM-DD HH24:MI:SS') as aalarmTime,a.longitude as alongitude,a.latitude as alatitude, c.id as cid,c.licenseplate as clicenseplate, t.id as tid,t.name as tname";
		// The constant "where 1=1" lets each filter append " and ..." without tracking whether it
		// is the first condition.
		StringBuilder sb = new StringBuilder(" yn_t_Alarm  a  left join  gps_t_car c  on  a.CAR_ID=c.id left join  yn_t_AlarmType t on a.ALARMTYPE_ID=t.id  where 1=1");
		// Bind values must be added in the same order as the ? placeholders are appended.
		List<Object> l = new ArrayList<Object>();
		
	    if(object!=null){
		      if(!StringUtils.isInvalid(object.getCar())){
		    	  // Substring match, e.g. getCar() "A12" binds "%A12%" and matches any plate
		    	  // containing A12.
		    	  sb.append(" and c.licenseplate like ?");
                  l.add("%"+(object.getCar())+"%");
			  }
	    	  if(!StringUtils.isInvalid(object.getType())){
		    	  sb.append(" and t.id = ?");
                  l.add(object.getType());
			   }
                  
	    	  if(object.getStime()!=null){
		    	  // Both time bounds are strict, so an alarm exactly at stime or etime is left
		    	  // out.
		    	  sb.append(" and a.alarmTime > ?");
                  l.add(object.getStime());
			   }
		       if(object.getEtime()!=null){
		    	  sb.append(" and a.alarmTime < ? ");
                  l.add(object.getEtime());
			   }
       }
		// Sorting by time and then id gives ties a fixed order, so the same rows are not split
		// differently across pages.
		List<Object[]> objects = this.findBySQLPage(colum, sb.toString(), " order by a.alarmTime,a.id asc", l.toArray(), vo);
		
        List<YNAlarm> list = new ArrayList<YNAlarm>();
		if(objects!=null && objects.size()>0){
			for (Object[] obj : objects) {
				YNAlarm entity=new YNAlarm();
				 entity.setId((String)obj[0]);
				 // The time comes back as the text made by to_char and is parsed back by
				 // toTimestamp.
				 entity.setAlarmTime(toTimestamp(obj[1]));
				 entity.setLongitude(todouble(obj[2]));
				 entity.setLatitude(todouble(obj[3]));
			 // A car stub holding only the id is set only when the left join found a car;
			 // otherwise car stays unset.
			 if (obj[4] != null) {
				 entity.setCar(new YNTransPortCar());
				 entity.getCar().setId((String) obj[4]);
			 }
		    // Type id and name are filled only when the join matched a type row.
		    if (obj[6] != null) {
				 entity.setAlarmType(new YNAlarmType());
				 entity.getAlarmType().setId((String) obj[6]);
				 entity.getAlarmType().setName((String) obj[7]);
		    }
				 list.add(entity);
			}
		}
		
		vo.setList(list);
		return vo;
	}
	
	
	/**
	 * SUPPORTS overrides the read-only default: it joins a caller's transaction if there is one,
	 * and otherwise runs without one.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNAlarm entity) {
		return saveObject(entity);
	}
	
   @SuppressWarnings("unchecked")
	@Override
	public List<YNAlarm> findListNoPage(QueryInfoAlarm object) {
	   String colum = " a.id as aid,to_char(a.alarmTime,'YYYY-MM-DD HH24:MI:SS') as aalarmTime,a.longitude as alongitude,a.latitude as alatitude, c.id as cid,c.licenseplate as clicenseplate, t.id as tid,t.name as tname";
		StringBuilder sb = new StringBuilder(" yn_t_Alarm  a  left join  gps_t_car c  on  a.CAR_ID=c.id left join  yn_t_AlarmType t on a.ALARMTYPE_ID=t.id  where 1=1");
	List<Object> l = new ArrayList<Object>();
	    if(object!=null){
		      if(!StringUtils.isInvalid(object.getCar())){
		    	  sb.append(" and c.licenseplate like ?");
                  l.add("%"+(object.getCar())+"%");
			  }
	    	  if(!StringUtils.isInvalid(object.getType())){
		    	  sb.append(" and t.id = ?");
                  l.add(object.getType());
			   }
                  
	    	  if(object.getStime()!=null){
	    		  // The bound is sent as text from TimeUtil.formatDateTime, so that text must fit
	    		  // the to_date mask 'yyyy-mm-dd hh24:mi:ss'.
	    		  sb.append(" and a.alarmTime > to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
                  l.add(TimeUtil.formatDateTime(object.getStime()));
			   }
		       if(object.getEtime()!=null){
		    	  sb.append(" and a.alarmTime < to_date(?, 'yyyy-mm-dd hh24:mi:ss')");
                  l.add(TimeUtil.formatDateTime(object.getEtime()));
			   }
      }
	// Returns every matching row with no paging; an empty result leads to an empty list, not null.
	List<Object[]> objects = this.findBySQLAll(colum, sb.toString(), " order by a.alarmTime,a.id asc", l.toArray());

	   List<YNAlarm> list = new ArrayList<YNAlarm>();
	 if(objects!=null && objects.size()>0){
		for (Object[] obj : objects) {
			YNAlarm entity=new YNAlarm();
			 entity.setId((String)obj[0]);
			 entity.setAlarmTime(toTimestamp(obj[1]));
			 entity.setLongitude(todouble(obj[2]));
			 entity.setLatitude(todouble(obj[3]));
			 if (obj[4] != null) {
				 entity.setCar(new YNTransPortCar());
				 entity.getCar().setId((String) obj[4]);
			 }
			 if (obj[6] != null) {
				 entity.setAlarmType(new YNAlarmType());
				 entity.getAlarmType().setId((String) obj[6]);
				 entity.getAlarmType().setName((String) obj[7]);
		 }
			 list.add(entity);
		}
		return list;
	}
		 return list;
	}
	
}
