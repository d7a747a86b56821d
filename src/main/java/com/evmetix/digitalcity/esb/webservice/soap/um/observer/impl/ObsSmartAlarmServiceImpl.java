/*
 * Serves paged and single-record reads of alarm log rows and alarm settings, plus one write that
 * replaces a setting's XML value. The read methods build SQL pieces (a column list, a
 * from-and-where clause, an order clause and positional parameters) and pass them to finder
 * methods inherited from ObsCommonServiceImpl. They then copy each returned Object[] row into
 * value objects by column position. Each paged query builds one VO from page and count, passes it
 * to the finder and returns it. The class-level read-only transaction covers every method except
 * updateSetting, whose own annotation replaces it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.observer.impl;

import com.evmetix.digitalcity.esb.common.utils.SQLUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IObsSmartAlarmService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.querybean.AlarmBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.AlarmVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.observer.ObsAlarmSetting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("smartAlarmService")
public class ObsSmartAlarmServiceImpl extends ObsCommonServiceImpl implements
		IObsSmartAlarmService {

	@Override
	public VO<AlarmVO> findAlarmList(AlarmBean bean, int page, int count) {
		VO<AlarmVO> vo = new VO<AlarmVO>(page, count);
		StringBuilder sb = new StringBuilder();
		List<Object> ps = new ArrayList<Object>();
		// Only rows whose db_status is zero or more are read, and the 1=1 lets every optional
		// filter below start with " and".
		sb.append("V_OBS_ALARM_LOG where 1=1 and db_status>=0 ");
		// Each filter appends a placeholder and pushes its value onto ps in the same step, so ps
		// order matches the ? order. For example, district " 12 " and status 1 give " and
		// district_id=? and MSG_STATUS = ?" with ps ["12", 1]. A null bean returns the unfiltered
		// list.
		if (bean != null) {
			//行政区划。
			if (!StringUtils.isInvalid(bean.getDistrict())) {
				// 增加查询条件。
				sb.append(" and district_id=?");
				ps.add(bean.getDistrict().trim());
			}
			
			//街道
			if (!StringUtils.isInvalid(bean.getStreet())) {
				// 增加查询条件。
				sb.append(" and STREET_ID =?");
				ps.add(bean.getStreet().trim());
			}
			// 社区
			if (!StringUtils.isInvalid(bean.getCommunity())) {
				// 增加查询条件。
				sb.append(" and community_id=?");
				ps.add(bean.getCommunity().trim());
			}
			
			//开始时间
			if(bean.getStrattime()!=null) {
				// Both time bounds are inclusive, and either may be given alone for an open-ended
				// range.
				sb.append(" and CREATE_TIME >= ?");
				ps.add(bean.getStrattime());
				
			}
			
			//结束时间
			if(bean.getEndtime()!=null) {
				sb.append(" and CREATE_TIME <= ?");
				ps.add(bean.getEndtime());
				
			}
			
		
			//报警类型编码。
			if(bean.getType()!=null) {
			sb.append(" and TYPECODE=?");
			ps.add(bean.getType());
			}
			
			//报警源
			if(!StringUtils.isInvalid(bean.getObsName())) {
				sb.append(" and obs_name like ?");
				// The name is wrapped for a contains match, so "pump" becomes "%pump%"; unlike the
				// area ids, it is not trimmed.
				ps.add(new StringBuilder("%").append(bean.getObsName()).append("%").toString());
			}
			
			//报警状态
			if(bean.getStatus() != null) {
				sb.append(" and MSG_STATUS = ?");
				ps.add(bean.getStatus() );
			}
		}
		// Columns are read back by index, so this select list must keep the order that o[0] to
		// o[5] expect below; the newest alarms come first.
		List<Object[]> list = this
				.findBySQLPage("log_id,TYPE_NAME,MSG_BODY,to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),MSG_STATUS,obs_name",
						sb.toString(), "order by CREATE_TIME desc", ps
								.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<AlarmVO> tmpList = new ArrayList<AlarmVO>();
			AlarmVO alarmVO = null;
			for (Object[] o : list) {
				alarmVO = new AlarmVO();
				alarmVO.setId((String) o[0]);
				alarmVO.setAlarm_type((String) o[1]);
				alarmVO.setAlarm_content((String) o[2]);
				// CREATE_TIME arrives as text formatted by to_char and is parsed back by TimeUtil,
				// while MSG_STATUS arrives as a BigDecimal and is converted to int.
				alarmVO.setAlarm_time(TimeUtil.parseTime((String) o[3]));
				alarmVO.setMsg_status(SQLUtils.toInt((BigDecimal)o[4])); 
				alarmVO.setName((String) o[5]);
				tmpList.add(alarmVO);
			}
			vo.setList(tmpList);
			return vo;
		}
		// With no rows, the same VO is returned without a list being set on it.
		return vo;
	}

	@Override
	public VO<ObsAlarmSetting> findAlarmSettingList(int page, int count) {
		VO<ObsAlarmSetting> vo=new VO<ObsAlarmSetting>(page,count);
		// No parameters and no order clause are passed, and only the first three columns are
		// copied into each setting.
		List<Object[]> list=this.findBySQLPage("ID,TYPE_NAME,TYPE_DESC,DISTRICT_ID", "V_OBS_ALARM_SETTING where DB_STATUS >= 0", null, null, vo);
		if(list!=null&&list.size()>0){
			List<ObsAlarmSetting> tmpList = new ArrayList<ObsAlarmSetting>();
			ObsAlarmSetting tmp=null;
			for(Object[] o:list){
				tmp=new ObsAlarmSetting();
				tmp.setId((String)o[0]);
				tmp.setType_name((String)o[1]);
				tmp.setType_desc((String)o[2]);
				tmpList.add(tmp);
			}
			vo.setList(tmpList);
			return vo;
		}
		return vo;
	}

	@Override
	public ObsAlarmSetting getAlarmSettingById(String id) {
		ObsAlarmSetting obsAlertSetting = null;
		// A blank id returns null without running the query.
		if(!StringUtils.isInvalid(id)){
			obsAlertSetting = (ObsAlarmSetting)this.findUnique("from ObsAlertSetting where id = ?", new Object[]{id});
		}
		return obsAlertSetting;
	}

	@Override
	public AlarmVO getAlarmLogById(String id) {
		AlarmVO alarmvo = null;
		if(!StringUtils.isInvalid(id)){
			// The three timestamps are formatted to text in SQL and parsed back below, and a
			// missing row leaves the result null.
			Object[] o = (Object[])this.findBySQLUnique("log_id,TYPE_NAME,TYPE_DESC,MSG_BODY,to_char(CREATE_TIME,'yyyy-mm-dd hh24:mi:ss'),to_char(START_SEND_TIME,'yyyy-mm-dd hh24:mi:ss'),to_char(FAIL_TIME,'yyyy-mm-dd hh24:mi:ss'),MSG_STATUS,obs_name", "V_OBS_ALARM_LOG where log_id=?", new Object[]{id});
			if(o!=null){
				alarmvo=new AlarmVO();
				alarmvo.setId((String)o[0]);
				alarmvo.setAlarm_type((String)o[1]);
				alarmvo.setAlarm_desc((String)o[2]);
				alarmvo.setAlarm_content((String)o[3]);
				alarmvo.setAlarm_time(TimeUtil.parseTime((String)o[4]));
				alarmvo.setStart_send_time(TimeUtil.parseTime((String)o[5]));
				alarmvo.setFail_time(TimeUtil.parseTime((String)o[6]));
				alarmvo.setMsg_status(SQLUtils.toInt((BigDecimal)o[7]));
			}
		}
		return alarmvo;
	}

	@Override
	public String getSettingXML(String id) {
		String s=null;
		if(!StringUtils.isInvalid(id)){
			Object o  = this.findBySQLUnique("value", "OBS_T_ALARM_SETTING where id=?", new Object[]{id});
			if(o != null){
				// The value column is read as a LOB, converted to text and trimmed; a blank id or
				// an absent row yields null.
				s=StringUtils.lobToStr(o).trim();
			}
		}
		return s;
	}

	/**
	 * The method-level annotation replaces the class's read-only setting and joins a caller's
	 * transaction if one exists.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateSetting(String id, String xml) {
		boolean b=false;
		// A blank xml or a null id returns false without loading the setting.
		if(!StringUtils.isInvalid(xml)&&id!=null){
			// The entity is loaded by primary key and only its value changes, so the result is
			// what updateObject reports; a missing row gives false.
			ObsAlarmSetting setting=(ObsAlarmSetting)super.get(ObsAlarmSetting.class, id);
			if(setting!=null){
				setting.setValue(xml);
				b=this.updateObject(setting);
			}
		}
		return b;
	}
}
