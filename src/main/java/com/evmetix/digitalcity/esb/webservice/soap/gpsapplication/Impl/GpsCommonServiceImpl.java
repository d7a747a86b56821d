/*
 * Records GPS data for vehicles and answers queries over it. Each incoming track point is stored,
 * its decoded alarm bits become monitor rows, and one live-status row per SIM is kept up to date.
 * Outgoing device commands (parameter changes, text messages, questions, parameter requests) are
 * queued as GpsCommand rows, and paged and map queries are served over monitors, commands,
 * questions and tracks. Most work goes through the inherited Hibernate session as native SQL with
 * positional parameters, so each parameter list must be filled in the same order as its filter
 * clauses are appended. Map views read two static JSON strings that the updateGpsCar…Cache methods
 * rebuild. A parameter read is a three-step exchange: requestGpsParameters inserts a request row
 * and queues a command, cacheGpsParameters fills the row when the device answers, and
 * getGpsParameters returns the row and deletes it.
 */
package com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.Impl;

import com.google.gson.Gson;
import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.common.utils.GeographicUtil;
import com.evmetix.digitalcity.esb.common.utils.GpsUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.DataBagUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.GpsStatusCache;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_CommandBuilder;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.IGpsCommonService;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCommandBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsMonitorBean1;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsParameterBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsPersonBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionContentBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionContentBean.Content;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsQuestionReplyBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsStaticBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsTrackBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.OnlineCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.UnitCarBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ICleUnitService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGtsStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl.PmiTreeSelectorImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNEnterPriseService;
import com.evmetix.kdum2.server.entities.gps.Gps;
import com.evmetix.kdum2.server.entities.gps.GpsCarTempOnline;
import com.evmetix.kdum2.server.entities.gps.GpsCommand;
import com.evmetix.kdum2.server.entities.gps.GpsMonitor;
import com.evmetix.kdum2.server.entities.gps.GpsParameter;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;
import com.evmetix.kdum2.server.entities.gps.GpsQuestion;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebMethod;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * gps公共接口实现
 */
@Transactional(readOnly=true)
@Controller("GpsCommonServiceImpl")
public class GpsCommonServiceImpl extends DBPersistenceImpl implements
		IGpsCommonService {

	/**
	 * One formatter is shared by every instance and thread. Its pattern matches the 'yyyy-MM-dd
	 * HH24:mi:ss' strings the SQL to_char calls produce, so those columns parse back into Dates.
	 * DateFormat.parse(String) and format(Date) delegate to the two overridden methods, so all
	 * callers serialize on this instance's monitor.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
		@Override
		public synchronized Date parse(String source, ParsePosition pos) {
			return super.parse(source, pos);
		}
		@Override
		public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
			return super.format(date, toAppendTo, pos);
		}
	};
	public static final Logger logger = Logger.getLogger(GpsCommonServiceImpl.class);
	/**
	 * Used only to dump GpsTrack objects into log lines.
	 */
	public static final Gson gson = new Gson();
	/**
	 * Holds the online/offline map JSON built by updateGpsCarOnlineCache and returned as-is by
	 * onlineEquInfoForMap. It is static, so the last refresh wins for every car type. It stays
	 * null until a refresh finds at least one row.
	 */
	private static String GPS_CAR_ONLINE_JSON_TEXT;
	
	/**
	 * Holds today's alarm JSON built by updateGpsCarAlarmCache and returned by
	 * onlineEquAlarmToDayForMap. An empty refresh leaves the previous text in place.
	 */
	private static String GPS_CAR_ALARM_JSON_TEXT;
	
	@Autowired
	protected SessionContext sessionContext;
	
	/**
	 * Used only by gpsTatolCarTrack, to get each car's distance for the current day.
	 */
	@Autowired
	private IGtsStatisticsService GtsStatisticsServiceImpl;
	/**
	 * These two services are read only by initAtrributes, which picks one of them according to
	 * carType.
	 */
	private ICleUnitService cleUnitService;
	private IYNEnterPriseService ynEnterPriseService;
	/**
	 * Instance state; initAtrributes reads carType. The query methods take parameters with the
	 * same names, which shadow these fields inside their bodies.
	 */
	private Date start;
	private Date end;
	private String carNo;
	private int alarmType;
	private int carType;
	/**
	 * Static, so it is shared across instances. It is filled by initAtrributes and by main from
	 * GpsUtils.getAlarmIndexBeans.
	 */
	private static List<GpsAlarmIndexBean> indexBeans;
	
	@Override
	public Serializable add(Object entity) throws Exception {
		Serializable rs = getSession().save(entity);
		getSession().flush();
		return rs;
	}

	@Override
    public List<Gps> findGps(Gps gps) throws Exception {
    	StringBuilder hql = new StringBuilder("FROM ").append(Gps.class.getName()).append(" WHERE 1 = 1 ");
    	List<Object> params = new ArrayList<Object>();
    	if(gps.getId() != null){
    		hql.append(" AND id = ? ");
    		params.add(gps.getId());
    	}
    	if(gps.getGpsid() != null){
    		hql.append(" AND gpsid = ? ");
    		params.add(gps.getGpsid());
    	}
    	if(gps.getName() != null){
    		hql.append(" AND name = ? ");
    		params.add(gps.getName());
    	}
    	if(gps.getSimid() != null){
    		hql.append(" AND simid = ? ");
    		params.add(gps.getSimid());
    	}
    	if(gps.getUserType() != 0){
    		hql.append(" AND userType = ? ");
    		params.add(gps.getUserType());
    	}
    	Query q = getSession().createQuery(hql.toString());
    	if(params.size() > 0){
    		// Positions follow the order of appends above. For example, a probe with only gpsid
    		// and simid binds gpsid at 0 and simid at 1.
    		for (int i = 0; i < params.size(); i++) {
    			q.setParameter(i, params.get(i));
    		}
    	}
		return q.list();
	}
	/**
	 * 修改车辆在线状态
	 */
	@Override
	public boolean updateGpsCarOnline(String simid, boolean online) throws Exception{
		// The flag comes from a boolean, so only 1 or 0 is inlined; the SIM is bound as a
		// parameter. Both the car table and the temp online table are updated, so map views that
		// read either one agree.
		String sql = new StringBuilder("UPDATE GPS_T_CAR t SET t.doonline = "+(online ? 1 : 0)+" WHERE t.simid = ? ")
		.toString();
		getSession().createSQLQuery(sql).setParameter(0, simid).executeUpdate();
		sql = new StringBuilder("UPDATE temp_gps_online_car t SET t.doonline = "+(online ? 1 : 0)+" WHERE t.simid = ? ")
		.toString();
		getSession().createSQLQuery(sql).setParameter(0, simid).executeUpdate();
		// True is returned even when no row matched the SIM.
		return true;
	}
	/**
	 * 修改鉴权码 鉴权码
	 */
	@Override
	public boolean updateGpsCarValidateCode(String simid, String validateCode) throws Exception{
		// Only the car table is updated here; the temp online table does not carry this value.
		String sql = new StringBuilder("UPDATE GPS_T_CAR t SET t.validateCode = ? WHERE t.simid = ? ").toString();
		getSession().createSQLQuery(sql).setParameter(0, validateCode).setParameter(1, simid).executeUpdate();
		return true;
	}
	
	@Override
	public GpsCar findCarByGpsSim(String sim) throws Exception{
		StringBuffer sql = new StringBuffer();
		// The SIM filter is appended straight after the shared full-car SELECT from GpsCarBean,
		// which the filter clause relies on.
		sql.append(GpsCarBean.getGpsCarFullSqlString());
		boolean bySim = sim != null && sim.trim().length() > 0;
		if(bySim){
			sql.append("AND t.simid = ?");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		if(bySim){
			query.setParameter(0, sim.trim());
		}
		List<Object[]> obs = query.list();
		// Zero rows give null (an unknown SIM); duplicate rows throw. A blank sim adds no filter, so
		// it matches every car and normally throws the duplicate error.
		if(obs.size() > 1){
			throw new RuntimeException(new StringBuilder("GPS号码重复【").append(sim).append("】，【").append(obs.size()).append("】个重复的号码。").toString());
		}
		// The row is mapped to a GpsCarBean, and getGpsCar(dtype) builds the concrete car subtype
		// named in the dtype column.
		if(obs != null && obs.size() == 1){
			GpsCarBean bean = GpsCarBean.getGpsCarBean(obs.get(0));
			return bean.getGpsCar(bean.getDtype());
		}
		return null;
	}
	
	@Override
	public GpsCar findCarByCarNo(String carNo) throws Exception{
		StringBuffer sql = new StringBuffer();
		sql.append(GpsCarBean.getGpsCarFullSqlString());
		boolean byCarNo = carNo != null && carNo.trim().length() > 0;
		if(byCarNo){
			sql.append("AND t.car_no = ?");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		if(byCarNo){
			query.setParameter(0, carNo.trim());
		}
		List<Object[]> obs = query.list();
		if(obs == null || obs.size() == 0){
			throw new RuntimeException(new StringBuilder("无此车牌号码【").append(carNo).append("】").toString());
		}
		if(obs.size() > 1){
			throw new RuntimeException(new StringBuilder("车牌号码重复【").append(carNo).append("】，【").append(obs.size()).append("】个重复的号码。").toString());
		}
		if(obs != null && obs.size() == 1){
			GpsCarBean bean = GpsCarBean.getGpsCarBean(obs.get(0));
			return bean.getGpsCar(bean.getDtype());
		}
		return null;
	}
	
	@Override
	public Gps findGpsBySim(String sim) throws Exception {
		List<Gps> ls = getSession()
				.createQuery(
						new StringBuilder("FROM ").append(Gps.class.getName())
								.append(" AS t WHERE t.simid = ? ").toString())
				.setParameter(0, sim).list();
		return ls.size() > 0 ? ls.get(0) : null;
	}

	/**
	 * 保存车辆轨迹，及生成实时车辆监控。
	 */
	@Override
	public boolean addGpsTrack(GpsTrack track) throws Exception{
		// The order matters: the alarm and status flags are set before the track is saved, so they
		// go out in the insert. The track is flushed so its id exists for the online row. One
		// monitor per alarm is then written, and finally the single live-status row for the SIM is
		// upserted. Any exception is logged and turns into false; nothing is rethrown to the
		// caller.
		try {
			// Without a car there is no SIM to key the cache or the online row, so the track is
			// logged and dropped.
			if(track == null || track.getGpsCar() == null){
				logger.info("track.getGpsCar():null");
				logger.info(new StringBuilder("track:").append(gson.toJson(track)).toString());
				return false;
			}
			// 车辆状态缓存记录;
			GpsStatusCache.GpsStatusEntry entry = GpsStatusCache.getGpsEntry(track.getGpsCar().getSimid());
			// One status entry per SIM lives in GpsStatusCache across calls. It is created on
			// first sight and passed to both description helpers below.
			if(entry == null){
				entry = new GpsStatusCache.GpsStatusEntry(track.getGpsCar().getSimid());
				GpsStatusCache.cacheTo(track.getGpsCar().getSimid(), entry);
			}
			
			// A non-empty alarm list marks the track as an alarm, and a non-blank status
			// description marks it as a status track.
			List<GpsAlarmIndexBean> alarms = DataBagUtil.getAlaramDescription(track, entry);
			String sdesc = DataBagUtil.getStatusDescription(track, entry);
			
			if(alarms != null && alarms.size() > 0){
				track.setAlarm(true);
			}
			if(sdesc != null && sdesc.trim().length() > 0){
				track.setStatus(true);
			}
			
			// save assigns the id that later becomes the online row's trackId. flush writes the
			// row before the monitor and online writes.
			getSession().save(track);
			getSession().flush();
			
			logger.info(new StringBuilder(" track Action ").append(track.getGpsCar().getSimid()).append(" track: ").append(track.getDatabag()).toString());
			
			GpsMonitor gm = null;
			//告警记录保存；
			if(alarms != null && alarms.size() > 0){
				// gm is overwritten on each pass, so after the loop it holds the monitor of the
				// last alarm in the list, or null when there were none.
				for (GpsAlarmIndexBean gpsAlarmIndexBean : alarms) {
					
					// The alarm index is passed as a decimal string, which findlastGpsMonitor
					// parses back to an Integer.
					gm = findlastGpsMonitor(track.getGpsCar().getCarNo(), new StringBuilder(gpsAlarmIndexBean.getIndex() + "").toString());
					
					// A recent monitor of the same car and index is reused, and only its
					// lastalarmtime moves forward. Otherwise a new row is built from this track.
					if (gm != null) {
						gm.setLastalarmtime(new Timestamp(new Date().getTime()));
					} else {
						// A 32-character bit string with a single '1' for the alarm, counted from
						// the right. Index 0 sets position 31, the last character. Index 2 sets
						// position 29, the third character from the right.
						StringBuffer alaStr = new StringBuffer("00000000000000000000000000000000");
						int alaInserInt = gpsAlarmIndexBean.getIndex();
						alaStr.replace(32 - alaInserInt - 1, (32 - alaInserInt - 1) + 1, "1");
						
						gm = new GpsMonitor();
						gm.setDescription(gpsAlarmIndexBean.getName());
						gm.setAlarmindex(gpsAlarmIndexBean.getIndex());
						gm.setAlarmString(alaStr.toString());
						gm.setAlarmTime(track.getGpstime());
						gm.setAltitude(track.getAltitude());
						gm.setAzimuth(track.getAzimuth());
						gm.setCar(track.getGpsCar());
						gm.setLatitude(track.getLatitude());
						gm.setLongitude(track.getLongitude());
						gm.setSpeed(track.getSpeed());
						if(track.getGpsCar().getDriver_id() != null){
							gm.setDriverid(track.getGpsCar().getDriver_id());
						}
					}
					// Runs for both the reused and the new monitor. The flush after the loop
					// writes them all.
					getSession().save(gm);
				}
			}
			
			getSession().flush();
			
			//保存车辆监控状态；
			GpsCarTempOnline online = null;
			// Finds the live-status rows for this SIM by HQL.
			StringBuffer hql = new StringBuffer();
			hql.append(new StringBuilder(" FROM ").append(GpsCarTempOnline.class.getName()).toString());
			hql.append(" WHERE simid = ? ");
			Query q = getSession().createQuery(hql.toString());
			q.setParameter(0, track.getGpsCar().getSimid());
			List<GpsCarTempOnline> ls = q.list();
			// With two or more rows, all rows for the SIM are deleted. ls still has more than one
			// element, so the check below does not pick one, online stays null, and a fresh row is
			// inserted.
			if(ls != null && ls.size() > 1){
				hql = new StringBuffer();
				hql.append(new StringBuilder(" DELETE ").append(GpsCarTempOnline.class.getName()).toString());
				hql.append(" WHERE simid = ? ");
				q = getSession().createQuery(hql.toString());
				q.setParameter(0, track.getGpsCar().getSimid());
				q.executeUpdate();
			}
			// A single existing row is reused and updated in place.
			if(ls.size() == 1){
				online = ls.get(0);
			}
			if(online == null){
				online = new GpsCarTempOnline();
			}
			
			GpsCar car = track.getGpsCar();
			if(car != null){
				// The car is reloaded to get its concrete subtype (CleWorkCar or YNTransPortCar)
				// and the unit or enterprise fields. A missing simid gives null and a duplicated one
				// throws. Either failure is caught below, leaving the track and monitors
				// already flushed, and the method returns false.
				car = this.findCarByGpsSim(car.getSimid());
				
				online.setCar_id(car.getId());
				online.setCar_no(car.getCarNo());
				online.setSimid(car.getSimid());
				
				// For a CleWorkCar, the unit id, unit name and district come from its CleUnit,
				// each null when the unit or district is missing.
				if(car instanceof CleWorkCar){
					online.setDtype(CleWorkCar.class.getSimpleName());
					online.setUnit_id(((CleWorkCar)car).getCleUnit() == null ? null : ((CleWorkCar)car).getCleUnit().getUnit_id());
					online.setUnit_name(((CleWorkCar)car).getCleUnit() == null ? null : ((CleWorkCar)car).getCleUnit().getUnit_name());
					online.setDistrict_id(((CleWorkCar)car).getCleUnit() == null ? null :
						((CleWorkCar)car).getCleUnit().getDistrict() == null ? null : ((CleWorkCar)car).getCleUnit().getDistrict().getId());
				}
				// For a YNTransPortCar, the enterprise id and name fill the unit fields. District
				// is not set on this path.
				if(car instanceof YNTransPortCar){
					online.setDtype(YNTransPortCar.class.getSimpleName());
					online.setUnit_id(((YNTransPortCar)car).getEnterprise() == null ? null : ((YNTransPortCar)car).getEnterprise().getId());
					online.setUnit_name(((YNTransPortCar)car).getEnterprise() == null ? null : ((YNTransPortCar)car).getEnterprise().getEnterprisemc());
				}
				
			}
			
			// Position, times and state always come from the current track.
			online.setAlarmString(track.getAlarmString());
			online.setAltitude(track.getAltitude());
			online.setAzimuth(track.getAzimuth());
			online.setComptertime(track.getComptertime());
			// The description, monitor id and status string come from the last monitor written
			// above, or are null when this track raised no alarm.
			online.setDescription(gm == null ? null : gm.getDescription());
			online.setGpsstate(track.getGpsstate());
			online.setGpstime(track.getGpstime());
			online.setLatitude(track.getLatitude());
			online.setLongitude(track.getLongitude());
			online.setMonitorId(gm == null ? null : gm.getId());
			online.setSpeed(track.getSpeed());
			online.setStatusString(gm == null ? null : gm.getStatusString());
			online.setTrackId(track.getId());
			// Every stored track marks its car as online in this table.
			online.setDoOnline(true);
			
			// A row loaded from the database has an id and is updated. A new row is saved.
			if(online.getId() != null){
				getSession().update(online);
				getSession().flush();
			}else{
				getSession().save(online);
				getSession().flush();
			}
			// Runs only on the success path, after the online row is flushed.
			PmiTreeSelectorImpl.clearCarGPSTree();
			
			return true;
		} catch (Exception e) {
			// The caught exception is logged here and the method returns false. Writes flushed
			// before the failure were already sent to the database.
			logger.info(new StringBuilder("track:").append(gson.toJson(track)).toString());
			logger.info(new StringBuilder("e.toString:").append(e.toString()).toString());
			logger.info(new StringBuilder("e.getMessage:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The correlated subquery keeps, for each gps_id, the rows at that device's latest gpstime,
	 * and only for devices flagged online. Two rows with the same latest gpstime both come back.
	 */
	@Override
	public List<GpsTrack> findAllNewGpsTrack() throws Exception {
		String hql = new StringBuilder(" FROM ").append(GpsTrack.class.getName())
				.append(" AS t1 WHERE t1.gpstime = (SELECT MAX(t2.gpstime) FROM ")
				.append(GpsTrack.class.getName())
				.append(" AS t2 WHERE t1.gps_id = t2.gps_id AND t2.gps.doOnline = ?) ").toString();
		List<GpsTrack> gts = getSession().createQuery(hql).setParameter(0, true).list();
		return gts;
	}

	@Override
	public boolean addCommands(String code, byte[] command, Gps[] gps) throws Exception {
		GpsCommand cmd = new GpsCommand();
		cmd.setCode(code);
		cmd.setCommand(command);
		if(gps != null){
			for (int i = 0; i < gps.length; i++) {
			}
		}
			return true;
	}

	/**
	 * Rows with db_status 1 are always excluded. A blank factoryId and a userType of 0 or less
	 * each drop their filter. Parameter positions follow the order in which the clauses are added.
	 */
	@Override
	public List<GpsParameter> findAllGpsParameterByUserType(String factoryId, int userType) throws Exception {
		String hql = new StringBuilder("FROM ").append(GpsParameter.class.getName())
				.append(" AS t WHERE 1 = 1 ")
				.append(" AND t.db_status != 1 ").toString();
		List<Object> params = new ArrayList<Object>();
		if(factoryId != null && factoryId.trim().length() > 0){
			hql = new StringBuilder(hql).append(" AND t.factoryId = ? ").toString();
			params.add(factoryId);
		}
		if(userType > 0){
			hql = new StringBuilder(hql).append(" AND t.userType = ? ").toString();
			params.add(userType);
		}
		Query q = getSession().createQuery(hql);
		for (int i = 0; i < params.size(); i++) {
			q.setParameter(i, params.get(i));
		}
		return q.list();
	}
	
	/**
	 * Matches on parameterId and returns the first row, or null when none match.
	 */
	@Override
	public GpsParameter findParameterByCode(String code) throws Exception{
		String hql = new StringBuilder("FROM ").append(GpsParameter.class.getName())
				.append(" AS t WHERE 1 = 1 ")
				.append("AND t.parameterId = ?").toString();
		List<GpsParameter> list = getSession().createQuery(hql).setParameter(0, code).list();
		if(list.size() > 0){
			return list.get(0);
		}
		return null;
	}

	/**
	 * Reattaches the entity for update and flushes at once, so errors surface here.
	 */
	@Override
	public boolean update(Object entity) throws Exception {
		getSession().update(entity);
		getSession().flush();
		return true;
	}

	/**
	 * First the stored value is set by a bulk HQL update, then commands carrying the new value are
	 * queued. sendUser must be non-null, because its id is read for every command.
	 */
	@Override
	public boolean updateGpsParameter(PmiUser sendUser, GpsParameter param, String[] simids) throws Exception{
		String hql = new StringBuilder("UPDATE ").append(GpsParameter.class.getName())
				.append(" AS t SET t.value = ? WHERE t.id = ?").toString();
		Query q = getSession().createQuery(hql);
		q.setParameter(0, param.getValue());
		q.setParameter(1, param.getId());
		q.executeUpdate();
		getSession().flush();
		
		List<GpsCommand> cmds = new ArrayList<GpsCommand>();
		GpsCommand c = null;
		// Each SIM is trimmed before the command is built. A null from the builder skips that SIM
		// without an error.
		if(simids != null && simids.length > 0){
			for (int i = 0; i < simids.length; i++) {
				c = JTT8082011_CommandBuilder.createGpsParameterCommand(param, simids[i].trim());
				if(c != null){
					c.setSendUser_id(sendUser.getId());
					c.setCommandString(param.getValue());
					cmds.add(c);
				}
			}
		}else{
			// With no SIMs given, one template command is built and cloned to every car that has a
			// SIM.
			GpsCommand g = JTT8082011_CommandBuilder.createGpsParameterCommand(param, null);
			if(g != null){
				g.setSendUser_id(sendUser.getId());
				g.setCommandString(param.getValue());
				GpsCommand[] copy = copyToAllCar(g);
				cmds.addAll(Arrays.asList(copy));
			}
		}
		//向gps 发送参数更新命令；
		sendCommand(cmds.toArray(new GpsCommand[cmds.size()]));
		return true;
	}

	/**
	 * One template is built without a SIM and cloned per target, so every copy carries the same
	 * message payload. With no SIMs the template is broadcast through copyToAllCar.
	 */
	@Override
	public boolean sendTextMessage(GpsMessageBean message, String[] simids) throws Exception{
		
		GpsCommand g = JTT8082011_CommandBuilder.createGpsMessageCommand(message, null);
		if(simids != null && simids.length > 0){
			GpsCommand[] commands = new GpsCommand[simids.length];
			
			for (int i = 0; i < simids.length; i++) {
				// Each clone gets its own SIM and the sender id, which is null when the message
				// has no sender.
				GpsCommand gc = (GpsCommand) g.clone();
				gc.setSendUser_id(message.getSendUser() == null ? null : message.getSendUser().getId());
				gc.setSimno(simids[i]);
				commands[i] = gc;
			}
			sendCommand(commands);
			return true;
		}else{
			sendCommand(copyToAllCar(g));
			return true;
		}
		
	}
	
	/**
	 * Clones the command once per non-null SIM in gps_t_car, each with that SIM set. No SIMs give
	 * an empty array, and a SIM that appears twice gets two commands.
	 */
	public GpsCommand[] copyToAllCar(GpsCommand cmd){
		List<GpsCommand> cmds = new ArrayList<GpsCommand>();
		String sql = "select t.simid from gps_t_car t where t.simid is not null ";
		List<String> sims = getSession().createSQLQuery(sql).list();
		if(sims.size() > 0){
			GpsCommand g = null;
			for (String sim : sims) {
				g = (GpsCommand)cmd.clone();
				g.setSimno(sim);
				cmds.add(g);
			}
		}
		
		return cmds.toArray(new GpsCommand[cmds.size()]);
	}

	/**
	 * The question is saved and flushed first, then the device payload is built from it and queued
	 * per SIM or for every car.
	 */
	@Override
	public boolean sendQuestion(GpsQuestionBean question, String[] simids) throws Exception{
		
		GpsQuestion q = new GpsQuestion();
		q.setQuestion(question.getQuestion());
		q.setQuestionMan(question.getQuestionMan());
		q.setQuestionTime(question.getQuestionTime());
		q.setReceives(question.getReceives());
		q.setReply(question.getReplyString());
		q.setSn(question.getSn());
		
		getSession().save(q);
		getSession().flush();
		
		GpsQuestionContentBean bean = new GpsQuestionContentBean();
		// If the question does not end in one of these ASCII or full-width marks, "。" is appended.
		// For example, "去哪里" becomes "去哪里。", while "好吗？" is left as it is.
		String mk = "!,.?:;！，。？：；";
		String qs = question.getQuestion();
		// The question must be non-empty: for an empty string, substring(-1, 0) throws.
		String ss = qs.substring(qs.length() - 1, qs.length());
		int idx = mk.indexOf(ss);
		if(idx == -1){
			qs += "。";
		}
		bean.setQuestionContent(qs);
		bean.setContents(new ArrayList<Content>());
		// Each non-blank reply of the five becomes one option with its id, wrapped as "：" + text +
		// "；". For example, reply "是" is sent as "：是；".
		if(Assert.isNotEmptyText(question.getReply1())){
			bean.getContents().add(new Content(question.getReplyId1(), new StringBuilder("：").append(question.getReply1()).append("；").toString()));
		}
		if(Assert.isNotEmptyText(question.getReply2())){
			bean.getContents().add(new Content(question.getReplyId2(), new StringBuilder("：").append(question.getReply2()).append("；").toString()));
		}
		if(Assert.isNotEmptyText(question.getReply3())){
			bean.getContents().add(new Content(question.getReplyId3(), new StringBuilder("：").append(question.getReply3()).append("；").toString()));
		}
		if(Assert.isNotEmptyText(question.getReply4())){
			bean.getContents().add(new Content(question.getReplyId4(), new StringBuilder("：").append(question.getReply4()).append("；").toString()));
		}
		if(Assert.isNotEmptyText(question.getReply5())){
			bean.getContents().add(new Content(question.getReplyId5(), new StringBuilder("：").append(question.getReply5()).append("；").toString()));
		}
		List<GpsCommand> cmds = new ArrayList<GpsCommand>();
		GpsCommand c = null;
		// A fresh command is built for each SIM rather than cloned, and each gets the question
		// text and the sender id.
		if(simids != null && simids.length > 0){
			for (int i = 0; i < simids.length; i++) {
				c = JTT8082011_CommandBuilder.createQuestionCommand(bean);
				if(c != null){
					c.setSimno(simids[i]);
					c.setCommandString(bean.getQuestionContent());
					c.setSendUser_id(question.getQuestionMan() == null ? null : question.getQuestionMan().getId());
					cmds.add(c);
				}
			}
		}else{
			GpsCommand g = JTT8082011_CommandBuilder.createQuestionCommand(bean);
			if(g != null){
				g.setCommandString(bean.getQuestionContent());
				GpsCommand[] copy = copyToAllCar(g);
				cmds.addAll(Arrays.asList(copy));
			}
		}
		//向gps 发送命令；
		sendCommand(cmds.toArray(new GpsCommand[cmds.size()]));
		return true;
	}

	/**
	 * Every command is stamped with the current time, and then each is saved on its own.
	 */
	@Override
	public boolean sendCommand(GpsCommand... commands)throws Exception {
		if(commands != null && commands.length > 0){
			for (int i = 0; i < commands.length; i++) {
				commands[i].setSettime(new Date());
				// A failing save is swallowed, so one bad command does not stop the others. A null
				// element would still throw at setSettime, which is outside the try.
				try {
					getSession().save(commands[i]);
				} catch (Exception e) {
				}
			}
			// One flush writes all saved commands. True is returned on every path, including an
			// empty or null array.
			getSession().flush();
			return true;
		}
		return true;
	}

	/**
	 * Returns commands whose sendStatus is 0, limited to one SIM when simNo is non-null, or unsent
	 * commands for all SIMs otherwise.
	 */
	@Override
	public List<GpsCommand> findNoSendCommands(String simNo) throws Exception {
		String hql = new StringBuilder(" FROM ").append(GpsCommand.class.getName()).append(" AS t WHERE t.sendStatus = 0 ").toString();
		if(simNo != null){
			hql = new StringBuilder(hql).append(" AND t.simno = ?").toString();
		}
		Query q = getSession().createQuery(hql);
		if(simNo != null){
			q.setParameter(0, simNo);
		}
		return q.list();
	}

	/**
	 * Builds a paged native query over monitor rows joined to their car, adding one clause per
	 * active filter and binding values in the same order. The rows are then mapped to
	 * GpsMonitorBean in the order of the column list.
	 */
	@Override
	public VO<GpsMonitorBean> findGpsMonitorInfo(Date start, Date end, String carNo, int carType,
			GpsAlarmIndexBean alarmIndexBean, CleUnit cleUnit, int page, int pageSize) throws Exception {
		StringBuffer colum = new StringBuffer();
		colum.append("c.car_No, ");
		colum.append("c.simid, ");
		colum.append("m.longitude, ");
		colum.append("m.latitude, ");
		colum.append("m.speed, ");
		colum.append("m.altitude, ");
		colum.append("m.azimuth, ");
		colum.append("to_char(m.alarmtime,'yyyy-MM-dd HH24:mi:ss') alarmtime, ");
		colum.append("m.alarmString, ");
		colum.append("m.statusString, ");
		colum.append("m.description, ");
		colum.append("m.processStatus,");
		colum.append("m.businessAlramType,");
		colum.append("m.id ");
		
		VO<GpsMonitorBean> vo = new VO<GpsMonitorBean>(page, pageSize);
		StringBuffer where = new StringBuffer(" gps_t_monitor m left join gps_t_car c on m.car_id = c.id where 1 = 1 ");
		
		// carType 1 or 2 limits the results to one car subtype; any other value keeps all types.
		switch (carType) {
		case 1:
			where.append(new StringBuilder(" and c.dtype = '").append(CleWorkCar.class.getSimpleName()).append("' ").toString());
			break;
		case 2:
			where.append(new StringBuilder(" and c.dtype = '").append(YNTransPortCar.class.getSimpleName()).append("' ").toString());
			break;
		}
		List<Object> params = new ArrayList<Object>();
		
		// The date range is applied only when both ends are given, and both bounds are inclusive.
		if(start != null && end != null){
			where.append(" and (m.alarmtime >= ? and m.alarmtime <= ?) ");
			params.add(start);
			params.add(end);
		}
		// Matches the car number as a substring anywhere in car_no.
		if(carNo != null && carNo.trim().length() > 0){
			where.append(" and c.car_no like ? ");
			params.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		if(alarmIndexBean != null && alarmIndexBean.getIndex() >= 0 && alarmIndexBean.getType() == 0){
			// GpsUtils maps one index to a set of bit positions, each tested with a 1-based substr
			// at position + 1. When the set is exactly [1003], the group opens with 1=1 (always
			// true) and businessalramtype 101 does the filtering. Otherwise it opens with 1=0, so
			// at least one bit must be set. For [2,5] the clause is "( 1= 0 or
			// substr(m.alarmstring,3,1) = 1 or substr(m.alarmstring,6,1) = 1 )".
			Integer[] indexArray = GpsUtils.getAlarmIndex(alarmIndexBean.getIndex());
			where.append(indexArray.length == 1 && indexArray[0] == 1003 ? " and ( 1= 1 " : " and ( 1= 0 ");
			for (Integer indexK : indexArray) {
				where.append(new StringBuilder(" or substr(m.alarmstring,").append(indexK + 1).append(",1) = 1 ").toString());
			}
			
			where.append(" ) ");
			
			if(indexArray != null && indexArray.length == 1 && indexArray[0] == 1003){
			where.append(" and  m.businessalramtype = 101  ");
			}
		}
		
		if(cleUnit != null && cleUnit.getUnit_id() != null){
			String unit_id = cleUnit.getUnit_id();
			// The unit filter is applied only when unit_id is longer than 10 characters; shorter
			// ids leave the results unfiltered by unit.
			if(unit_id != null && unit_id.length() > 10){
				where.append(" and m.car_id in (select car_id from gps_v_onlineEquInfoForMap where unit_id = ?) ");
				params.add(unit_id);
			}
		}
		
		// The parameters are bound positionally, so their order must match the order in which the
		// placeholders were appended above.
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(), " order by m.alarmTime desc ", vo);
		List<GpsMonitorBean> gmbs = new ArrayList<GpsMonitorBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsMonitorBean gmb = new GpsMonitorBean();
				gmb.setCarNo(obs[0] == null ? null : obs[0].toString());
				gmb.setSimid(obs[1] == null ? null : obs[1].toString());
				// The numeric columns arrive as BigDecimal from the native query and are narrowed
				// to double or int.
				gmb.setLongitude(((BigDecimal)obs[2]).doubleValue());
				gmb.setLatitude(((BigDecimal)obs[3]).doubleValue());
				gmb.setSpeed(((BigDecimal)obs[4]).doubleValue());
				gmb.setAltitude(((BigDecimal)obs[5]).doubleValue());
				gmb.setAzimuth(((BigDecimal)obs[6]).doubleValue());
				try {
					// A time that fails to parse is printed and leaves alarmTime unset, and the
					// row is still returned.
					gmb.setAlarmTime(obs[7] == null ? null : format.parse(obs[7].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setDescription(obs[10] == null ? null : obs[10].toString());
				gmb.setProcessStatus(((BigDecimal)obs[11]).intValue());
				gmb.setBusinessAlramType(((BigDecimal)obs[12]).intValue());
				gmb.setId(obs[13] == null ? null : obs[13].toString());
				gmbs.add(gmb);
			}
		}
		vo.setList(gmbs);
		return vo;
	}
	
	/**
	 * Works like findGpsMonitorInfo but adds the unit, process and handler columns, filters by a
	 * plain alarmindex column, and always drops alarm index 11 and speeds of 120 or more.
	 */
	@Override
	public VO<GpsMonitorBean1> findGpsMonitorInfo1(Date start, Date end, String carNo, int carType,
			int alarmIndex, String unitname, int status, int page, int pageSize) throws Exception {
		StringBuffer colum = new StringBuffer();
		colum.append("c.car_No, ");
		colum.append("c.simid, ");
		colum.append("m.longitude, ");
		colum.append("m.latitude, ");
		colum.append("m.speed, ");
		colum.append("m.altitude, ");
		colum.append("m.azimuth, ");
		colum.append("to_char(m.alarmtime,'yyyy-MM-dd HH24:mi:ss') alarmtime, ");
		colum.append("m.alarmString, ");
		colum.append("m.statusString, ");
		colum.append("m.description, ");
		colum.append("m.processStatus,");
		colum.append("m.businessAlramType,");
		colum.append("m.id,");
		colum.append("u.UNIT_NAME, ");
		colum.append("to_char(m.processtime,'yyyy-MM-dd HH24:mi:ss') processtime, ");
		colum.append("m.processtext, ");
		colum.append("pu.user_name, ");
		colum.append("m.alarmindex ");
		// The date difference is in days, so multiplying by 1440 gives minutes. For example, a gap
		// of 0.5 day gives 720. A null lastalarmtime yields null, which becomes 0 below.
		colum.append(",   abs(round(to_number(m.lastalarmtime-m.alarmtime)*1440)) AS minite ");
		
		VO<GpsMonitorBean1> vo = new VO<GpsMonitorBean1>(page, pageSize);
		System.out.println(colum.toString());
		// The inner join on the unit drops monitors whose car has no matching unit. The handler is
		// left-joined, so unprocessed alarms remain.
		StringBuffer where = new StringBuffer(" gps_t_monitor m Inner Join gps_t_car c on c.id = m.car_id Inner Join FAC_T_CLE_UNIT u on u.unit_id = CAR_DEPARTMENT_UNIT_ID left JOIN pmi_t_user pu on pu.id = m.processman where 1 = 1 and m.ALARMTIME is not null ");
		
		switch (carType) {
		case 1:
			where.append(new StringBuilder(" and c.dtype = '").append(CleWorkCar.class.getSimpleName()).append("' ").toString());
			break;
		case 2:
			where.append(new StringBuilder(" and c.dtype = '").append(YNTransPortCar.class.getSimpleName()).append("' ").toString());
			break;
		}
		List<Object> params = new ArrayList<Object>();
		
		if(start != null && end != null){
			where.append(" and (m.alarmtime >= ? and m.alarmtime <= ?) ");
			params.add(start);
			params.add(end);
		}
		if(carNo != null && carNo.trim().length() > 0){
			where.append(" and c.car_no like ? ");
			params.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		// 32 selects indices 4 through 11, and 16 selects 21 or 23. Any other value of 0 or more
		// matches exactly, and a negative value adds no filter. Because index 11 is always
		// excluded later, 32 effectively returns indices 4 through 10.
		if(alarmIndex == 32){
			where.append(" and (m.alarmindex = ? or m.alarmindex = ? or m.alarmindex = ? "
					+ "or m.alarmindex = ? or m.alarmindex = ? or m.alarmindex = ? or m.alarmindex = ? or m.alarmindex = ? )");
			params.add(4);
			params.add(5);
			params.add(6);
			params.add(7);
			params.add(8);
			params.add(9);
			params.add(10);
			params.add(11);
		}else if(alarmIndex == 16){
			where.append(" and (m.alarmindex = ? or m.alarmindex = ? ) ");
			params.add(21);
			params.add(23);
		}else{
			if(alarmIndex >= 0){
				where.append(" and m.alarmindex = ? ");
				params.add(alarmIndex);
			}
		}
		// unitname is compared with UNIT_ID and is used only when it is at least 30 characters
		// long.
		if(unitname != null && unitname.length() >= 30){
			where.append(" and u.UNIT_ID = ? ");
			params.add(unitname);
		}
		
		// A negative status leaves processing status unfiltered.
		if(status >= 0){
			where.append(" and  m.processstatus =  ? ");
			params.add(status);
		}
		//忽略告警序号 11 及车速达到 120 KM/H 的报警
		where.append(" and  m.alarmindex != 11 ");
		where.append(" and  m.speed < 120 ");
		
		// m.id breaks ties between alarms with the same time, so paging stays stable.
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString()
				, " order by  m.alarmTime desc,m.id desc ", vo);
		List<GpsMonitorBean1> gmbs = new ArrayList<GpsMonitorBean1>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsMonitorBean1 gmb = new GpsMonitorBean1();
				gmb.setCarNo(obs[0] == null ? null : obs[0].toString());
				gmb.setSimid(obs[1] == null ? null : obs[1].toString());
				gmb.setLongitude(((BigDecimal)obs[2]).doubleValue());
				gmb.setLatitude(((BigDecimal)obs[3]).doubleValue());
				gmb.setSpeed(((BigDecimal)obs[4]).doubleValue());
				gmb.setAltitude(((BigDecimal)obs[5]).doubleValue());
				gmb.setAzimuth(((BigDecimal)obs[6]).doubleValue());
				try {
					gmb.setAlarmTime(obs[7] == null ? null : format.parse(obs[7].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setDescription(obs[10] == null ? null : obs[10].toString());
				gmb.setProcessStatus(((BigDecimal)obs[11]).intValue());
				gmb.setBusinessAlramType(((BigDecimal)obs[12]).intValue());
				gmb.setId(obs[13] == null ? null : obs[13].toString());
				
				gmb.setUnitname(obs[14] == null ? null : obs[14].toString());
				gmb.setAlarmindex(0);
				try {
					gmb.setProcesstime((obs[15] == null) ? null : format.parse(obs[15].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setProcesstext(obs[16] == null ? null : obs[16].toString());
				gmb.setProcessman(obs[17] == null ? null : obs[17].toString());
				// Overwrites the 0 set above with the stored alarm index.
				gmb.setAlarmindex(((BigDecimal)obs[18]).intValue());
				// The minute difference from the minite column, or 0 when it is null.
				gmb.setMistiming((obs[19] == null) ? 0 : ((BigDecimal)obs[19]).intValue());
				gmbs.add(gmb);
			}
		}
		vo.setList(gmbs);
		return vo;
	}
	/**
	 * 初始化属性;
	 */
	protected void initAtrributes() {
		// Always reloads the alarm index beans. Then carType 1 loads all clean units and 2 loads
		// all enterprises; any other value loads neither list.
		indexBeans = GpsUtils.getAlarmIndexBeans();
		if (1 == carType) {
			celUnits = cleUnitService.getCleUnitList(null);
		} else if (2 == carType) {
			ynztUnits = ynEnterPriseService.findAllList(null);
		}
	}
	
	/**
	 * Holds the alarm index used by main.
	 */
	private static GpsAlarmIndexBean indexBean;
	private List<CleUnit> celUnits;
	private List<YNEnterprise> ynztUnits;
	private CleUnit cleUnit;
	private YNEnterprise ynEnterprise;
	
	/**
	 * Runs page 1 of 20 for car type 2 with no date range and the first alarm index. The empty
	 * carNo adds no filter.
	 */
	public static void main(String[] args) throws Exception {
		indexBeans = GpsUtils.getAlarmIndexBeans();
		indexBean = indexBeans.get(0);
		new GpsCommonServiceImpl().findGpsStaticInfo(null, null, "", 2, indexBean, 1, 20);
	}
	
	
	/**
	 * Same columns and mapping as findGpsMonitorInfo, but the alarm filter tests a single bit. For
	 * index 4 it adds "substr(m.alarmstring,5,1) = 1".
	 */
	@Override
	public VO<GpsStaticBean> findGpsStaticInfo(Date start, Date end, String carNo, int carType,
			GpsAlarmIndexBean alarmIndexBean, int page, int pageSize) throws Exception {
		StringBuffer colum = new StringBuffer();
		colum.append("c.car_No, ");
		colum.append("c.simid, ");
		colum.append("m.longitude, ");
		colum.append("m.latitude, ");
		colum.append("m.speed, ");
		colum.append("m.altitude, ");
		colum.append("m.azimuth, ");
		colum.append("to_char(m.alarmtime,'yyyy-MM-dd HH24:mi:ss') alarmtime, ");
		colum.append("m.alarmString, ");
		colum.append("m.statusString, ");
		colum.append("m.description, ");
		colum.append("m.processStatus,");
		colum.append("m.businessAlramType,");
		colum.append("m.id ");
		
		VO<GpsStaticBean> vo = new VO<GpsStaticBean>(page, pageSize);
		StringBuffer where = new StringBuffer(" gps_t_monitor m left join gps_t_car c on m.car_id = c.id where 1 = 1 ");
		
		switch (carType) {
		case 1:
			where.append(new StringBuilder(" and c.dtype = '").append(CleWorkCar.class.getSimpleName()).append("' ").toString());
			break;
		case 2:
			where.append(new StringBuilder(" and c.dtype = '").append(YNTransPortCar.class.getSimpleName()).append("' ").toString());
			break;
		}
		List<Object> params = new ArrayList<Object>();
		
		if(start != null && end != null){
			where.append(" and (m.alarmtime >= ? and m.alarmtime <= ?) ");
			params.add(start);
			params.add(end);
		}
		if(carNo != null && carNo.trim().length() > 0){
			where.append(" and c.car_no like ? ");
			params.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		if(alarmIndexBean != null && alarmIndexBean.getIndex() >= 0 && alarmIndexBean.getType() == 0){
			where.append(new StringBuilder(" and substr(m.alarmstring,").append(alarmIndexBean.getIndex() + 1).append(",1) = 1 ").toString());
		}
		
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(), " order by m.alarmTime desc ", vo);
		List<GpsStaticBean> gmbs = new ArrayList<GpsStaticBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsStaticBean gmb = new GpsStaticBean();
				gmb.setCarNo(obs[0] == null ? null : obs[0].toString());
				gmb.setSimid(obs[1] == null ? null : obs[1].toString());
				gmb.setLongitude(((BigDecimal)obs[2]).doubleValue());
				gmb.setLatitude(((BigDecimal)obs[3]).doubleValue());
				gmb.setSpeed(((BigDecimal)obs[4]).doubleValue());
				gmb.setAltitude(((BigDecimal)obs[5]).doubleValue());
				gmb.setAzimuth(((BigDecimal)obs[6]).doubleValue());
				try {
					gmb.setAlarmTime(obs[7] == null ? null : format.parse(obs[7].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setDescription(obs[10] == null ? null : obs[10].toString());
				gmb.setProcessStatus(((BigDecimal)obs[11]).intValue());
				gmb.setBusinessAlramType(((BigDecimal)obs[12]).intValue());
				gmb.setId(obs[13] == null ? null : obs[13].toString());
				gmbs.add(gmb);
			}
		}
		vo.setList(gmbs);
		return vo;
	}

	/**
	 * Lists queued commands with their car and sender. The car is joined by SIM, so a command
	 * whose SIM matches no car still appears, with null car fields.
	 */
	@Override
	public VO<GpsCommandBean> findGpsCommands(PmiUser user, Date start, Date end,
			String carNo, int carType, int page, int pageSize)throws Exception {
		StringBuffer colum = new StringBuffer();
		colum.append("t.code,");
		colum.append("t.commandstring,");
		colum.append("t.sendstatus,");
		colum.append(" to_char(t.settime,'yyyy-MM-dd HH24:mi:ss') settime, ");
		colum.append(" to_char(t.sendtime,'yyyy-MM-dd HH24:mi:ss') sendtime, ");
		colum.append("t.desctiption,");
		colum.append("c.simid,");
		colum.append("c.car_no,");
		colum.append("u.user_name");
		
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_command t");
		where.append(" left join gps_t_car c");
		where.append(" on t.simno = c.simid");
		where.append(" left join pmi_t_user u");
		where.append(" on t.senduser_id = u.id");
		where.append(" where 1 = 1");
		
		switch (carType) {
		case 1:
			where.append(new StringBuilder(" and c.dtype = '").append(CleWorkCar.class.getSimpleName()).append("' ").toString());
			break;
		case 2:
			where.append(new StringBuilder(" and c.dtype = '").append(YNTransPortCar.class.getSimpleName()).append("' ").toString());
			break;
		}
		
		VO<GpsCommandBean> vo = new VO<GpsCommandBean>(page, pageSize);
		List<Object> params = new ArrayList<Object>();
		if(start != null && end != null){
			where.append(" and (t.settime >= ? and t.settime <= ?) ");
			params.add(start);
			params.add(end);
		}
		
		if(!StringUtils.isInvalid(carNo)){
			where.append(" and c.car_no like ? ");
			params.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		
		// Limits the results to commands sent by this user when the user has a valid id.
		if(user != null && !StringUtils.isInvalid(user.getId())){
			where.append(" and u.id = ? ");
			params.add(user.getId());
		}
		
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(), " order by t.settime desc ", vo);
		List<GpsCommandBean> list = new ArrayList<GpsCommandBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsCommandBean g = new GpsCommandBean();
				g.setCode(obs[0] == null ? null : (String)obs[0]);
				g.setCommandString(obs[1] == null ? null : (String)obs[1]);
				g.setSendStatus(((BigDecimal)obs[2]).intValue());
				// These parse failures propagate to the caller, unlike the monitor queries, which
				// catch them.
				g.setSettime(obs[3] == null ? null : format.parse(obs[3].toString()));
				g.setSendtime(obs[4] == null ? null : format.parse(obs[4].toString()));
				g.setDesctiption(obs[5] == null ? null : (String)obs[5]);
				g.setSimno(obs[6] == null ? null : (String)obs[6]);
				g.setCarNo(obs[7] == null ? null : (String)obs[7]);
				g.setSendUserName(obs[8] == null ? null : (String)obs[8]);
				list.add(g);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * sn must match exactly and simid need only appear somewhere in receives. A null argument
	 * drops its filter, so with both null the first question of the whole table is returned.
	 */
	@Override
	public GpsQuestion findReplyQuestion(String sn, String simid)throws Exception {
		String hql = new StringBuilder("FROM ")
				.append(GpsQuestion.class.getName())
				.append(" AS t WHERE 1 = 1 ")
				.toString();
		List<Object> params = new ArrayList<Object>();
		if(sn != null){
			hql = new StringBuilder(hql).append(" AND t.sn = ?").toString();
			params.add(sn);
		}
		if(simid != null){
			hql = new StringBuilder(hql).append(" AND t.receives LIKE ?").toString();
			params.add(new StringBuilder("%").append(simid).append("%").toString());
		}
		
		Query q = getSession().createQuery(hql);
		for (int i = 0; i < params.size(); i++) {
			q.setParameter(i, params.get(i));
		}
		List<GpsQuestion> ls = q.list();
		if(ls.size() > 0){
			return ls.get(0);
		}
		return null;
	}

	/**
	 * Each question is left-joined to its replies and the replying car, so a question yields one
	 * row per reply, or one row with null reply fields. A carNo filter keeps only questions that
	 * have a reply from a matching car.
	 */
	@Override
	public VO<GpsQuestionReplyBean> findGpsoQuestionReply(Date start,
			Date end, String carNo, int page, int pageSize) throws Exception {
		StringBuffer colum = new StringBuffer();
		colum.append("q.id questionid,");
		colum.append("q.question,");
		colum.append(" to_char(q.questiontime,'yyyy-MM-dd HH24:mi:ss') questiontime, ");
		colum.append("q.receives,");
		colum.append("q.reply,");
		colum.append("u.id userid,");
		colum.append("u.user_name,");
		colum.append("r.replaycontent,");
		colum.append(" to_char(r.replaytime,'yyyy-MM-dd HH24:mi:ss') replaytime, ");
		colum.append("c.id,");
		colum.append("c.car_no");
		VO<GpsQuestionReplyBean> vo = new VO<GpsQuestionReplyBean>(page, pageSize);
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_question q");
		where.append(" left join pmi_t_user u");
		where.append(" on q.questionman_id = u.id");
		where.append(" left join gps_t_question_reply r");
		where.append(" on q.id = r.question_id");
		where.append(" left join gps_t_car c");
		where.append(" on r.gpscar_id = c.id");
		where.append(" where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if(start != null && end != null){
			where.append(" and (q.questiontime >= ? and q.questiontime <= ?) ");
			params.add(start);
			params.add(end);
		}
		if(!StringUtils.isInvalid(carNo)){
			where.append(" and c.car_no like ? ");
			params.add(new StringBuilder("%").append(carNo).append("%").toString());
		}
		
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(), " order by q.questiontime desc ", vo);
		List<GpsQuestionReplyBean> gmbs = new ArrayList<GpsQuestionReplyBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsQuestionReplyBean gmb = new GpsQuestionReplyBean();
				gmb.setQuestionId(obs[0] == null ? null : obs[0].toString());
				gmb.setQuestion(obs[1] == null ? null : obs[1].toString());
				gmb.setQuestionTime(obs[2] == null ? null : format.parse(obs[2].toString()));
				gmb.setReceives(obs[3] == null ? null : obs[3].toString());
				gmb.setReply(obs[4] == null ? null : obs[4].toString());
				gmb.setQuestionManId(obs[5] == null ? null : obs[5].toString());
				gmb.setQuestionManName(obs[6] == null ? null : obs[6].toString());
				gmb.setReplayTime(obs[8] == null ? null : format.parse(obs[8].toString()));
				gmb.setGpsCarId(obs[9] == null ? null : obs[9].toString());
				gmb.setGpsCarNo(obs[10] == null ? null : obs[10].toString());
				gmbs.add(gmb);
			}
		}
		vo.setList(gmbs);
		return vo;
	}

	/**
	 * Looks a person up by card id and/or driving number, taking the first row. With both invalid
	 * there is no filter, and the first person in the table comes back.
	 */
	@Override
	public GpsPerson findGpsPersonByDriveingNo(String driveingName,
			String driveingCarId, String driveingNo) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append(" select  ");
		sql.append(" t.dtype, ");
		sql.append(" t.id, ");
		sql.append(" t.description, ");
		sql.append(" t.driveingno, ");
		sql.append(" t.isonline, ");
		sql.append(" t.mobile, ");
		sql.append(" t.realname, ");
		sql.append(" t.serial, ");
		sql.append(" t.sex, ");
		sql.append(" t.status, ");
		sql.append(" t.card_id, ");
		sql.append(" t.idcardno, ");
		sql.append(" t.work_type, ");
		sql.append(" t.person_department_unit_id, ");
		sql.append(" t.fzorgname, ");
		sql.append(" t.cyzgzno, ");
		sql.append(" t.enterprise_id ");
		sql.append(" from gps_t_person t ");
		sql.append(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		// Parameter positions follow the order of these two optional clauses.
		if(!StringUtils.isInvalid(driveingCarId)){
			sql.append(" and t.card_id = ? ");
			params.add(driveingCarId);
		}
		if(!StringUtils.isInvalid(driveingNo)){
			sql.append(" and t.driveingno = ? ");
			params.add(driveingNo);
		}
		
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(i, params.get(i));
		}
		List<Object[]> objs = query.list();
		if(objs != null && objs.size() > 0){
			Object[] obs = objs.get(0);
			GpsPersonBean g = new GpsPersonBean();
			g.setDtype(obs[0] == null ? null : (String)obs[0]);
			g.setId(obs[1] == null ? null : (String)obs[1]);
			g.setDescription(obs[2] == null ? null : (String)obs[2]);
			g.setDriveingNo(obs[3] == null ? null : (String)obs[3]);
			g.setIsonline(((BigDecimal)obs[4]).intValue());
			g.setMobile(obs[5] == null ? null : (String)obs[5]);
			g.setRealname(obs[6] == null ? null : (String)obs[6]);
			g.setSerial(((BigDecimal)obs[7]).intValue());
			g.setSex(((BigDecimal)obs[8]).intValue());
			g.setStatus(((BigDecimal)obs[9]).intValue());
			g.setCard_id(obs[10] == null ? null : (String)obs[10]);
			g.setIdCardNo(obs[11] == null ? null : (String)obs[11]);
			g.setWork_type(obs[12] == null ? null : ((BigDecimal)obs[12]).intValue());
			// The unit and enterprise are rebuilt as stubs holding only their ids, and no other
			// fields are loaded.
			if(!StringUtils.isInvalid((String)obs[13])){
				CleUnit u = new CleUnit();
				u.setUnit_id(obs[13].toString());
				g.setCleUnit(u);
			}
			g.setFzOrgName(obs[14] == null ? null : (String)obs[14]);
			g.setCyzgzNo(obs[15] == null ? null : (String)obs[15]);
			if(!StringUtils.isInvalid((String)obs[16])){
				YNEnterprise e = new YNEnterprise();
				e.setId(obs[16].toString());
				g.setEnterprise(e);
			}
			// The dtype column picks which concrete GpsPerson subtype is built.
			return g.getGpsPerson(g.getDtype());
		}
		return null;
	}

	/**
	 * Returns the cached text without reading carType. It is null until updateGpsCarOnlineCache
	 * has run with rows.
	 */
	@Override
	public String onlineEquInfoForMap(int carType) throws Exception {
		return GPS_CAR_ONLINE_JSON_TEXT;
	}

	/**
	 * Returns the cached alarm text and ignores carType, as above.
	 */
	@Override
	public String onlineEquAlarmToDayForMap(int carType) throws Exception {
		return GPS_CAR_ALARM_JSON_TEXT;
	}

	/**
	 * 查询车辆轨迹，返回 JSON
	 */
	@Override
	public String findGpsTracks(Date start, Date end, String carNo) throws Exception {
		// Returns the car's track points in time order as a JSON array of GpsTrackBean. Only
		// points with gpsstate 1 and speed under 120 are included, and an empty result gives ""
		// rather than "[]".
		StringBuffer s = new StringBuffer();
		s.append(" select ");
		s.append(" c.car_no car_no,");
		s.append(" c.simid simid,");
		s.append(" t.altitude altitude,");
		s.append(" t.azimuth azimuth,");
		s.append(" TO_CHAR(t.gpstime,'yyyy-MM-dd HH24:mi:ss') gpstime,");
		s.append(" t.latitude latitude,");
		s.append(" t.longitude longitude,");
		s.append(" t.speed speed,");
		s.append(" t.gpscar_id gpscar_id,");
		s.append(" p.realname realname,");
		s.append(" p.mobile mobile,");
		s.append(" c.id id ");
		if(start != null){
			// 轨迹表按天分区，分区名取次日日期
			// No PARTITION clause (H2 has none): the gpstime range below selects the rows, and Oracle
			// prunes the day partitions by it.
			s.append(" FROM gps_t_track t");
		}else{
			s.append(" FROM gps_t_track t");
		}
		s.append(" LEFT JOIN gps_t_car c");
		s.append(" ON t.gpscar_id = c.id");
		s.append(" LEFT JOIN gps_t_person p");
		s.append(" ON c.driver_id = p.id");
		s.append(" WHERE 1  = 1");
		// Points marked with gpsstate 0 by trackDriftThread are left out here.
		s.append(" AND t.gpsstate = 1");
		if(start != null && end != null){
			s.append(" AND t.gpstime BETWEEN ? AND ?  ");
		}
		if(Assert.isNotEmptyText(carNo)){
			s.append(" and c.car_no = ?");
		}
		s.append(" and  t.speed < 120 ");
		s.append(" order by t.gpstime asc ");
		System.out.println(s.toString());
		Query q = getSession().createSQLQuery(s.toString());
		// idx advances only when the date pair is bound, so the car number lands at 0 without
		// dates and at 2 with them.
		int idx = 0;
		if(start != null && end != null){
			q.setParameter(idx++, start);
			q.setParameter(idx++, end);
		}
		if(Assert.isNotEmptyText(carNo)){
			q.setParameter(idx, carNo);
		}
		List<Object[]> objects = q.list();
		List<GpsTrackBean> list = new ArrayList<GpsTrackBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsTrackBean g = new GpsTrackBean();
				g.setCarNo(obs[0] == null ? null : obs[0].toString());
				g.setSimid(obs[1] == null ? null : obs[1].toString());
				// Missing numbers become 0 and missing strings become "". The gpstime column fills
				// comptertime.
				g.setAzimuth(obs[3] == null ? 0 : ((BigDecimal)obs[3]).doubleValue());
				g.setComptertime(obs[4] == null ? null : GpsCommonServiceImpl.format.parse(obs[4].toString()));
				g.setLatitude(obs[5] == null ? 0 : ((BigDecimal)obs[5]).doubleValue());
				g.setLongitude(obs[6] == null ? 0 : ((BigDecimal)obs[6]).doubleValue());
				g.setSpeed(obs[7] == null ? 0 : ((BigDecimal)obs[7]).doubleValue());
				g.setCarId(obs[8] == null ? "" : obs[8].toString());
				g.setDriverName(obs[9] == null ? "" : obs[9].toString());
				g.setDriverMobile(obs[10] == null ? "" : obs[10].toString());
				list.add(g);
			}
			StringBuffer sb = new StringBuffer();
			if(start != null && end != null){
				sb.append(new StringBuilder(GpsCommonServiceImpl.format.format(start)).append("至")
						.append(GpsCommonServiceImpl.format.format(end)).toString());
			}
			// json-lib serializes the beans through their getters.
			JSONArray jo = JSONArray.fromObject(list);
			String json = jo.toString();
			return json;
		}
		return "";
	}

	/**
	 * 从轨迹视图查询车辆轨迹，返回 JSON
	 */
	@Override
	public String findGpsTracksByOld(Date start, Date end, String carNo) throws Exception {
		// Same output as findGpsTracks, but read from a view and without the gpsstate or speed
		// filters.
		StringBuffer s = new StringBuffer();
		s.append(" select ");
		s.append(" tv.car_no, ");
		s.append(" tv.simid, ");
		s.append(" tv.altitude, ");
		s.append(" tv.azimuth, ");
		s.append(" to_char(tv.gpstime,'yyyy-MM-dd HH24:mi:ss') gpstime, ");
		s.append(" tv.latitude, ");
		s.append(" tv.longitude, ");
		s.append(" tv.speed, ");
		s.append(" tv.gpscar_id, ");
		s.append(" tv.realname, ");
		s.append(" tv.mobile ");
		s.append(" from GPS_V_findGpsTracks tv ");
		s.append(" where 1=1 ");
		if(start != null && end != null){
			s.append(" and tv.gpstime between  ? and ? ");
		}
		if(Assert.isNotEmptyText(carNo)){
			s.append("and tv.car_no = ?");
		}
		s.append(" order by tv.gpstime asc ");
		Query q = getSession().createSQLQuery(s.toString());
		int idx = 0;
		if(start != null && end != null){
			q.setParameter(idx++, start);
			q.setParameter(idx++, end);
		}
		if(Assert.isNotEmptyText(carNo)){
			q.setParameter(idx, carNo);
		}
		List<Object[]> objects = q.list();
		List<GpsTrackBean> list = new ArrayList<GpsTrackBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsTrackBean g = new GpsTrackBean();
				g.setCarNo(obs[0] == null ? null : obs[0].toString());
				g.setSimid(obs[1] == null ? null : obs[1].toString());
				g.setAzimuth(obs[3] == null ? 0 : ((BigDecimal)obs[3]).doubleValue());
				g.setComptertime(obs[4] == null ? null : format.parse(obs[4].toString()));
				g.setLatitude(obs[5] == null ? 0 : ((BigDecimal)obs[5]).doubleValue());
				g.setLongitude(obs[6] == null ? 0 : ((BigDecimal)obs[6]).doubleValue());
				g.setSpeed(obs[7] == null ? 0 : ((BigDecimal)obs[7]).doubleValue());
				g.setCarId(obs[8] == null ? "" : obs[8].toString());
				g.setDriverName(obs[9] == null ? "" : obs[9].toString());
				g.setDriverMobile(obs[10] == null ? "" : obs[10].toString());
				list.add(g);
			}
			StringBuffer sb = new StringBuffer();
			if(start != null && end != null){
				sb.append(new StringBuilder(format.format(start)).append("至")
						.append(format.format(end)).toString());
			}
			JSONArray jo = JSONArray.fromObject(list);
			String json = jo.toString();
			return json;
		}
		return "";
	}

	/**
	 * 刷新当天告警车辆的缓存 JSON
	 */
	@Override
	public void updateGpsCarAlarmCache(int carType) {
		// Rebuilds the cached alarm JSON with at most 50 rows of the view for one car type.
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" tv.car_No, ");
		sql.append(" tv.simid, ");
		sql.append(" tv.longitude, ");
		sql.append(" tv.latitude, ");
		sql.append(" tv.speed, ");
		sql.append(" tv.altitude, ");
		sql.append(" tv.azimuth, ");
		sql.append(" to_char(tv.alarmtime,'yyyy-MM-dd HH24:mi:ss') alarmtime, ");
		sql.append(" tv.description, ");
		sql.append(" tv.processStatus, ");
		sql.append(" tv.businessAlramType, ");
		sql.append(" tv.id ");
		sql.append(" from gps_v_onlineEquAlarmToDayMap tv ");
		sql.append(" where 1=1 ");
		// 1 selects CleWorkCar, and any other value selects YNTransPortCar.
		sql.append(new StringBuilder(" and tv.dtype = '").
				append(carType == 1 ? CleWorkCar.class.getSimpleName() : YNTransPortCar.class.getSimpleName())
				.append("' ").toString());
		// rownum caps the rows, and no ORDER BY decides which 50 are kept.
		sql.append(" and rownum <= 50 ");
		List<Object[]> objects = getSession().createSQLQuery(sql.toString()).list();
		List<GpsMonitorBean> list = new ArrayList<GpsMonitorBean>();
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsMonitorBean gmb = new GpsMonitorBean();
				gmb.setCarNo(obs[0] == null ? null : obs[0].toString());
				gmb.setSimid(obs[1] == null ? null : obs[1].toString());
				gmb.setLongitude(((BigDecimal)obs[2]).doubleValue());
				gmb.setLatitude(((BigDecimal)obs[3]).doubleValue());
				gmb.setSpeed(((BigDecimal)obs[4]).doubleValue());
				gmb.setAltitude(((BigDecimal)obs[5]).doubleValue());
				gmb.setAzimuth(((BigDecimal)obs[6]).doubleValue());
				try {
					gmb.setAlarmTime(obs[7] == null ? null : format.parse(obs[7].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setDescription(obs[8] == null ? null : obs[8].toString());
				gmb.setProcessStatus(((BigDecimal)obs[9]).intValue());
				gmb.setBusinessAlramType(((BigDecimal)obs[10]).intValue());
				gmb.setId(obs[11] == null ? null : obs[11].toString());
				list.add(gmb);
			}
			JSONArray jo = JSONArray.fromObject(list);
			// Assigned only when rows exist, so an empty result keeps the older cache.
			GPS_CAR_ALARM_JSON_TEXT = jo.toString();
		}
	}

	/**
	 * 刷新在线/离线车辆的缓存 JSON
	 */
	@Override
	public void updateGpsCarOnlineCache(int carType) {
		// Rebuilds the cached map JSON: an array of exactly two entries, online then offline, each
		// holding per-unit car groups plus an "其他" group for cars without a unit.
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" tv.car_id, ");
		sql.append(" tv.car_No, ");
		sql.append(" tv.simid, ");
		sql.append(" to_char(tv.gpstime,'yyyy-MM-dd HH24:mi:ss') gpstime, ");
		sql.append(" tv.longitude, ");
		sql.append(" tv.latitude, ");
		sql.append(" tv.speed, ");
		sql.append(" tv.altitude, ");
		sql.append(" tv.azimuth, ");
		sql.append(" tv.unit_id, ");
		sql.append(" tv.unit_name, ");
		sql.append(" tv.doonline ");
		sql.append(" from gps_v_onlineEquInfoForMap tv ");
		sql.append(" where 1=1 ");
		sql.append(new StringBuilder(" and tv.dtype = '").
				append(carType == 1 ? CleWorkCar.class.getSimpleName() : YNTransPortCar.class.getSimpleName())
				.append("'").toString());
		
		List<Object[]> objs = getSession().createSQLQuery(sql.toString()).list();
		
		OnlineCarBean online = new OnlineCarBean();
		online.setOnline(true);
		online.setOnlineText("在线");
		
		OnlineCarBean offline = new OnlineCarBean();
		offline.setOnline(false);
		offline.setOnlineText("离线");
		// Records car ids already seen, so for a car with several view rows only the first one
		// counts.
		Map<String, String> idMap = new HashMap<String, String>();
		
		Map<String, UnitCarBean> onlineUnitCars = new HashMap<String, UnitCarBean>();
		Map<String, UnitCarBean> offlineUnitCars = new HashMap<String, UnitCarBean>();
		
		// Cars with an invalid unit id are collected here. The group is appended only when
		// non-empty.
		UnitCarBean onlineOrderCars = new UnitCarBean();
		onlineOrderCars.setUnitName("其他");
		
		UnitCarBean offlineOrderCars = new UnitCarBean();
		offlineOrderCars.setUnitName("其他");
		
		if(objs != null && objs.size() > 0){
			List<GpsTrackBean> list = new ArrayList<GpsTrackBean>();
			for (Object[] obs : objs) {
				GpsTrackBean g = new GpsTrackBean();
				g.setCarId(obs[0] == null ? null : (String)obs[0]);
				g.setCarNo(obs[1] == null ? null : (String)obs[1]);
				g.setSimid(obs[2] == null ? null : (String)obs[2]);
				try {
					g.setComptertime(obs[3] == null ? null : format.parse(obs[3].toString()));
				} catch (Exception e) {
				}
				g.setLongitude(((BigDecimal)obs[4]).doubleValue());
				g.setLatitude(((BigDecimal)obs[5]).doubleValue());
				// Speed is truncated to a whole number, so 45.7 becomes 45.
				g.setSpeed(((BigDecimal)obs[6]).intValue());
				g.setAzimuth(((BigDecimal)obs[8]).doubleValue());
				g.setUnitId(obs[9] == null ? null : (String)obs[9]);
				g.setUnitName(obs[10] == null ? null : (String)obs[10]);
				g.setDoOnline(((BigDecimal)obs[11]).intValue() == 1);
				
				if(idMap.get(g.getCarId()) == null){
					list.add(g);
					idMap.put(g.getCarId(), g.getCarId());
					if(g.isDoOnline()){
						if(StringUtils.isInvalid(g.getUnitId())){
							onlineOrderCars.getCars().add(g);
						}else{
							UnitCarBean bean = onlineUnitCars.get(g.getUnitId());
							if(bean == null){
								bean = new UnitCarBean();
								bean.setUnitId(g.getUnitId());
								bean.setUnitName(g.getUnitName());
								onlineUnitCars.put(g.getUnitId(), bean);
							}
							bean.getCars().add(g);
						}
					}else{
						if(StringUtils.isInvalid(g.getUnitId())){
							offlineOrderCars.getCars().add(g);
						}else{
							UnitCarBean bean = offlineUnitCars.get(g.getUnitId());
							if(bean == null){
								bean = new UnitCarBean();
								bean.setUnitId(g.getUnitId());
								bean.setUnitName(g.getUnitName());
								offlineUnitCars.put(g.getUnitId(), bean);
							}
							bean.getCars().add(g);
						}
					}
				}
			}
			
			// Unit groups come from HashMap values, so their order is not fixed. The "其他" group
			// always follows them.
			online.getCarBeans().addAll(onlineUnitCars.values());
			if(onlineOrderCars.getCars().size() > 0){
				online.getCarBeans().add(onlineOrderCars);
			}
			
			offline.getCarBeans().addAll(offlineUnitCars.values());
			if(offlineOrderCars.getCars().size() > 0){
				offline.getCarBeans().add(offlineOrderCars);
			}
			List<OnlineCarBean> beans = new ArrayList<OnlineCarBean>();
			beans.add(online);
			beans.add(offline);
			
			JSONArray jo = JSONArray.fromObject(beans);
			GPS_CAR_ONLINE_JSON_TEXT = jo.toString();
		}
	}

	/**
	 * Builds the same online/offline JSON as the cache, live, for one user. For carType 1 the
	 * user's department area decides what is visible, unless the user is an admin or holds an
	 * all-car privilege. Other car types skip the user checks entirely.
	 */
	@Override
	public String getEquByGpsUserForMap(String userid, int carType) {
		Object[] objUser = null;
		boolean is_admin=false; 
		String  areaId=null;
		int depType = 0;
		if(carType==1){
			//用户信息获取 
			if(StringUtils.isInvalid(userid)){
				return "";
			}
			  // A user id with no row returns "".
			  objUser =(Object[]) findBySQLUnique("u.is_admin,ud.areaId,ud.department_type_id" ,"  " +
			  		" PMI_T_USER u left JOIN PMI_T_DEPARTMENT ud  on  u.department_id=ud.id  " +
			  		"where u.id=?" , new Object[]{userid});
			if(objUser==null){
				return "";
			}
			
			// Any non-zero is_admin counts as an admin.
			is_admin=((BigDecimal)objUser[0]).intValue()==0?false:true;
			areaId=(String) objUser[1];
			depType=objUser[2]==null?0:((BigDecimal)objUser[2]).intValue();
		
			// 拥有全部车辆监控权限的用户按管理员处理
			String sql = " " ;
			sql += ( " select pr.privilege_code,pr.privilege_name from pmi_t_user u ") ;
			
			sql += (" left join pmi_t_user_role ur on u.id = ur.user_id  ");
			sql += (" left join pmi_t_role r on ur.role_id = r.id ");
			sql += (" left join pmi_t_role_privilege rp on r.id = rp.role_id ");
			sql += (" left join pmi_t_privilege pr on rp.privilege_id = pr.id ");
			
			sql += (" where u.id = ? ");
			
			// One row per privilege reached through the user's roles.
			List<Object[]> objs = getSession().createSQLQuery(sql.toString()).setParameter(0, userid).list();
			
			if(objs != null && objs.size() > 0){
				for (Object[] obs : objs){
					String prstr = (obs[0] == null ? null : (String)obs[0]);
					
					// Either all-car privilege promotes the user to admin and clears the area, so
					// no district filter is applied.
					if(prstr != null && prstr.length() > 0 && 
							("envgps.all_car_monitor".equals(prstr) || "residue.all_car_monitor".equals(prstr))){
						
						areaId = null;
						
						is_admin = true;
						
						break;
					}
				}
			}
			
			// A non-admin without an area sees nothing.
			if(!is_admin && StringUtils.isInvalid(areaId)){
				return "";
			}
		}
		
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" tv.car_id, "); 
		sql.append(" tv.car_No, ");
		sql.append(" tv.simid, ");
		sql.append(" to_char(tv.gpstime,'yyyy-MM-dd HH24:mi:ss') gpstime, ");
		sql.append(" tv.longitude, "); 
		sql.append(" tv.latitude, "); 
		sql.append(" tv.speed, ");
		sql.append(" tv.altitude, ");
		sql.append(" tv.azimuth, ");
		sql.append(" tv.unit_id, ");
		sql.append(" tv.unit_name, ");
		sql.append(" tv.doonline, ");
		sql.append(" tv.realname, ");
		sql.append(" tv.mobile ");
		sql.append(" from gps_v_onlineEquInfoForMap tv ");
		sql.append(" where 1=1 and tv.gpstime is not null  ");
		sql.append(new StringBuilder(" and tv.dtype = '").
				append(carType == 1 ? CleWorkCar.class.getSimpleName() : YNTransPortCar.class.getSimpleName())
				.append("'").toString());
		// Department type 1 is not filtered by district even when it has an area.
		boolean byArea = carType==1 && !is_admin&&  !StringUtils.isInvalid(areaId) && depType != 1;
		if(byArea){
			sql.append(" and tv.DISTRICT_ID = ? ");
		}
		// Cars are sorted by number, so each group lists its cars in that order.
		sql.append("  order by tv.car_no asc nulls last  ");
		Query areaQuery = getSession().createSQLQuery(sql.toString());
		if(byArea){
			areaQuery.setParameter(0, areaId);
		}
		List<Object[]> objs = areaQuery.list();
		
		OnlineCarBean online = new OnlineCarBean();
		online.setOnline(true);
		online.setOnlineText("在线");
		
		OnlineCarBean offline = new OnlineCarBean();
		offline.setOnline(false);
		offline.setOnlineText("离线");
		Map<String, String> idMap = new HashMap<String, String>();
		
		Map<String, UnitCarBean> onlineUnitCars = new HashMap<String, UnitCarBean>();
		Map<String, UnitCarBean> offlineUnitCars = new HashMap<String, UnitCarBean>();
		
		UnitCarBean onlineOrderCars = new UnitCarBean();
		onlineOrderCars.setUnitName("其他");
		
		UnitCarBean offlineOrderCars = new UnitCarBean();
		offlineOrderCars.setUnitName("其他");
		
		if(objs != null && objs.size() > 0){
			List<GpsTrackBean> list = new ArrayList<GpsTrackBean>();
			for (Object[] obs : objs) {
				GpsTrackBean g = new GpsTrackBean();
				g.setCarId(obs[0] == null ? null : (String)obs[0]);
				g.setCarNo(obs[1] == null ? null : (String)obs[1]);
				g.setSimid(obs[2] == null ? null : (String)obs[2]);
				try {
					g.setComptertime(obs[3] == null ? null : format.parse(obs[3].toString()));
				} catch (Exception e) {
				}
				g.setLongitude(((BigDecimal)obs[4]).doubleValue());
				g.setLatitude(((BigDecimal)obs[5]).doubleValue());
				g.setSpeed(((BigDecimal)obs[6]).intValue());
				g.setAzimuth(((BigDecimal)obs[8]).doubleValue());
				g.setUnitId(obs[9] == null ? null : (String)obs[9]);
				g.setUnitName(obs[10] == null ? null : (String)obs[10]);
				g.setDoOnline(((BigDecimal)obs[11]).intValue() == 1);
				//联系人和联系电话
				g.setDriverName(obs[12] == null ? null : (String)obs[12]);
				g.setDriverMobile(obs[13] == null ? null : (String)obs[13]);
				
				// Grouping is the same as in updateGpsCarOnlineCache, with the driver name and
				// mobile added.
				if(idMap.get(g.getCarId()) == null){
					list.add(g);
					idMap.put(g.getCarId(), g.getCarId());
					if(g.isDoOnline()){
						if(StringUtils.isInvalid(g.getUnitId())){
							onlineOrderCars.getCars().add(g);
						}else{
							UnitCarBean bean = onlineUnitCars.get(g.getUnitId());
							if(bean == null){
								bean = new UnitCarBean();
								bean.setUnitId(g.getUnitId());
								bean.setUnitName(g.getUnitName());
								onlineUnitCars.put(g.getUnitId(), bean);
							}
							bean.getCars().add(g);
						}
					}else{
						if(StringUtils.isInvalid(g.getUnitId())){
							offlineOrderCars.getCars().add(g);
						}else{
							UnitCarBean bean = offlineUnitCars.get(g.getUnitId());
							if(bean == null){
								bean = new UnitCarBean();
								bean.setUnitId(g.getUnitId());
								bean.setUnitName(g.getUnitName());
								offlineUnitCars.put(g.getUnitId(), bean);
							}
							bean.getCars().add(g);
						}
					}
				}
			}
			
			online.getCarBeans().addAll(onlineUnitCars.values());
			if(onlineOrderCars.getCars().size() > 0){
				online.getCarBeans().add(onlineOrderCars);
			}
			
			offline.getCarBeans().addAll(offlineUnitCars.values());
			if(offlineOrderCars.getCars().size() > 0){
				offline.getCarBeans().add(offlineOrderCars);
			}
			List<OnlineCarBean> beans = new ArrayList<OnlineCarBean>();
			beans.add(online);
			beans.add(offline);
			
			JSONArray jo = JSONArray.fromObject(beans);
			String json = jo.toString();
			
			return json;
		}
		return "";
	}

	/**
	 * An empty alarm list becomes "" rather than "[]".
	 */
	@Override
	public String getEquAlarmToDayForMap(String userid, int carType) {
		List<GpsMonitorBean> list = getEquAlarmToDayForMonitorBeanList(userid,carType);
		
		if(list!=null&&list.size()>0){
			JSONArray jo = JSONArray.fromObject(list);
			String json = jo.toString();
			return json;
		}
		return "";
	}
	/**
	 * Same access rules as getEquByGpsUserForMap except that here a non-admin with department type
	 * 0 sees nothing. Type 1 with an area is filtered by district, and type 1 without one sees
	 * all.
	 */
	@Override
	public List<GpsMonitorBean> getEquAlarmToDayForMonitorBeanList(String userid, int carType) {
		System.out.println("*****userid:" + userid);
		Object[] objUser=null;
		boolean is_admin=false; 
		String  areaId=null;
		int depType = 0;
		if(carType==1){
			//用户信息获取 
			if(StringUtils.isInvalid(userid)){
				// The shared immutable empty list is returned, so callers cannot add to the result
				// on these paths.
				return Collections.EMPTY_LIST;
			}
			  objUser =(Object[]) findBySQLUnique("u.is_admin,ud.areaId,ud.department_type_id" ,"  " +
			  		" PMI_T_USER u left JOIN PMI_T_DEPARTMENT ud  on  u.department_id=ud.id  " +
			  		"where u.id=?" , new Object[]{userid});
			if(objUser==null){
				return Collections.EMPTY_LIST;
			}
			is_admin=((BigDecimal)objUser[0]).intValue()==0?false:true;
			areaId=(String) objUser[1];
			depType = objUser[2]==null ? 0 : ((BigDecimal)objUser[2]).intValue();
			System.out.println("*****areaId:" + areaId);
			// For a non-admin, department type 0 returns empty, and any type other than 1 without
			// an area returns empty.
			if(!is_admin && (depType == 0 
					|| (depType != 1 
					&& StringUtils.isInvalid(areaId)))){
				return Collections.EMPTY_LIST;
			}
		}
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" tv.car_No, ");
		sql.append(" tv.simid, ");
		sql.append(" tv.longitude, ");
		sql.append(" tv.latitude, ");
		sql.append(" tv.speed, ");
		sql.append(" tv.altitude, ");
		sql.append(" tv.azimuth, ");
		sql.append(" to_char(tv.alarmtime,'yyyy-MM-dd HH24:mi:ss') alarmtime, ");
		sql.append(" tv.description, ");
		sql.append(" tv.processStatus, ");
		sql.append(" tv.businessAlramType, ");
		sql.append(" tv.id ");
		sql.append(" from gps_v_onlineEquAlarmToDayMap tv ");
		sql.append(" where 1=1 and tv.alarmtime is not null ");
		
		sql.append(" and tv.speed < 120  ");
		
		sql.append(new StringBuilder(" and tv.dtype = '").
				append(carType == 1 ? CleWorkCar.class.getSimpleName() : YNTransPortCar.class.getSimpleName())
				.append("' ").toString());
		
		sql.append(" and rownum <= 50 ");
		
		// Here depType is not checked, so any non-admin with an area is limited to that district.
		boolean byArea = carType==1 && !is_admin&& !StringUtils.isInvalid(areaId);
		if(byArea){
			sql.append(" and tv.DISTRICT_ID = ? ");
		}
		Query areaQuery = getSession().createSQLQuery(sql.toString());
		if(byArea){
			areaQuery.setParameter(0, areaId);
		}
		List<Object[]> objects = areaQuery.list();
		List<GpsMonitorBean> list = new ArrayList<GpsMonitorBean>();
		
		System.out.println(sql.toString());
		System.out.println("*****list:" + list.size());
		
		if(objects != null && objects.size() > 0){
			for (Object[] obs : objects) {
				GpsMonitorBean gmb = new GpsMonitorBean();
				gmb.setCarNo(obs[0] == null ? null : obs[0].toString());
				gmb.setSimid(obs[1] == null ? null : obs[1].toString());
				gmb.setLongitude(((BigDecimal)obs[2]).doubleValue());
				gmb.setLatitude(((BigDecimal)obs[3]).doubleValue());
				gmb.setSpeed(((BigDecimal)obs[4]).doubleValue());
				gmb.setAltitude(((BigDecimal)obs[5]).doubleValue());
				gmb.setAzimuth(((BigDecimal)obs[6]).doubleValue());
				try {
					gmb.setAlarmTime(obs[7] == null ? null : format.parse(obs[7].toString()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				gmb.setDescription(obs[8] == null ? null : obs[8].toString());
				gmb.setProcessStatus(((BigDecimal)obs[9]).intValue());
				gmb.setBusinessAlramType(((BigDecimal)obs[10]).intValue());
				gmb.setId(obs[11] == null ? null : obs[11].toString());
				list.add(gmb);
			}
			return  list;
		}
		return list;
	}

	/**
	 * carType 1 limits the results to one unit's clean cars and 2 to one enterprise's cars. Any
	 * other value lists every car and binds nothing.
	 */
	@Override
	public List<GpsCarBean> findAllGpsCar(int carType, String departmentId) {
		List<GpsCarBean> list = null;
		List<Object[]> objList = new ArrayList<Object[]>();
		StringBuffer columns = new StringBuffer();
		columns.append(GpsCarBean.getGpsCarColumnSqlString());
		
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_car t ");
		where.append(" left join fac_t_cle_unit u ");
		where.append(" on t.car_department_unit_id = u.unit_id ");
		where.append(" left join yn_t_enterprise e ");
		where.append(" on t.enterprise_id = e.id ");
		where.append(" left join gps_t_person p ");
		where.append(" on t.driver_id = p.id ");
		where.append(" where 1 = 1 ");
		
		List<Object> params = new ArrayList<Object>();
		switch (carType) {
		case 1:
			where.append(new StringBuilder(" and t.dtype = '").append(CleWorkCar.class.getSimpleName()).append("' ").toString());
			where.append(" and t.car_department_unit_id = ? ");
			params.add(departmentId);
			break;
		case 2:
			where.append(new StringBuilder(" and t.dtype = '").append(YNTransPortCar.class.getSimpleName()).append("' ").toString());
			where.append(" and t.enterprise_id = ? ");
			params.add(departmentId);
			break;
		}
		String orderby = " order by t.order_num, t.car_no asc ";
		try {
			// No rows give null rather than an empty list. An exception is printed and returns
			// whatever was built so far, which may be null or partial.
			objList =  super.findBySQLAll(columns.toString(), where.toString(), orderby, params.toArray());
			if(objList == null || objList.size() == 0){
				return list;
			}
			list = new ArrayList<GpsCarBean>();
			for (Object[] o : objList) {
				GpsCarBean bean = GpsCarBean.getGpsCarBean(o);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Counts six alarm groups per car, optionally within a time range, and maps them to fixed bean
	 * fields. The groups are indices 1, 2, 20, {21,23}, 4 through 11, and 31.
	 */
	@Override
	public List<GpsAlarmStaticBean> gpsAlarmStatic(int carType, String departmentId, Date start, Date end) {
		StringBuffer sb = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		
		boolean onTime = start != null && end != null;
		
		sb.append(" select c.car_no,c.id,");
		if(onTime){
			// Each of the six subqueries binds start and end, so a timed query carries 12 date
			// parameters before any department parameters.
			sb.append(" (select count(m1.id) from gps_t_monitor m1 where  m1.alarmindex =  1  and m1.car_id = c.id and m1.alarmtime between ? and ? ) cnt1,");
				params.add(start);
				params.add(end);
			sb.append(" (select count(m2.id) from gps_t_monitor m2 where m2.alarmindex =  2 and m2.car_id = c.id and m2.alarmtime between ? and ? ) cnt2,");
				params.add(start);
				params.add(end);
			sb.append(" (select count(m3.id) from gps_t_monitor m3 where  m3.alarmindex =  20 and m3.car_id = c.id and m3.alarmtime between ? and ? ) cnt3,");
				params.add(start);
				params.add(end);
			sb.append(" (select count(m4.id) from gps_t_monitor m4 where  m4.alarmindex in  (21,23) and m4.car_id = c.id and m4.alarmtime between ? and ? ) cnt4,");
				params.add(start);
				params.add(end);
			sb.append(" (select count(m5.id) from gps_t_monitor m5 where m5.alarmindex in  (4,5,6,7,8,9,10,11) " +
					"  and m5.car_id = c.id and m5.alarmtime between ? and ? )  cnt5,");
				params.add(start);
				params.add(end);
			sb.append(" (select count(m6.id) from gps_t_monitor m6 where   m6.alarmindex =  31  and m6.car_id = c.id and m6.alarmtime between ? and ? )  cnt6");
				params.add(start);
				params.add(end);
		}else{
			sb.append(" (select count(m1.id) from gps_t_monitor m1 where  m1.alarmindex =  1  and m1.car_id = c.id)  cnt1,");
			sb.append(" (select count(m2.id) from gps_t_monitor m2 where  m2.alarmindex =  2  and m2.car_id = c.id)  cnt2,");
			sb.append(" (select count(m3.id) from gps_t_monitor m3 where  m3.alarmindex =  20  and m3.car_id = c.id)  cnt3,");
			sb.append(" (select count(m4.id) from gps_t_monitor m4 where  m4.alarmindex in  (21,23)  and m4.car_id = c.id)  cnt4,");
			sb.append(" (select count(m5.id) from gps_t_monitor m5 where ");
			sb.append(" m5.alarmindex in  (4,5,6,7,8,9,10,11) ");
			sb.append(" and m5.car_id = c.id)  cnt5,");
			sb.append(" (select count(m6.id) from gps_t_monitor m6 where  m6.alarmindex =  31  and m6.car_id = c.id)  cnt6");
		}
		sb.append(" from gps_t_car c ");
		sb.append(" where 1 = 1 ");

		// The department id is bound twice, once for the enterprise test and once for the unit
		// test.
		if(departmentId != null && departmentId.trim().length() > 30
            && !"0".equals(departmentId)){
			sb.append(" and (c.dtype = 'YNTransPortCar' and c.enterprise_id = ?) or (c.dtype='CleWorkCar' and c.car_department_unit_id = ?)");
			params.add(departmentId);
			params.add(departmentId);
		}
		sb.append(" group by c.id, c.car_no");
		Query q = getSession().createSQLQuery(sb.toString());
		if(params.size() > 0){
			for (int i = 0; i < params.size(); i++) {
				q.setParameter(i, params.get(i));
			}
		}
		
		List<GpsAlarmStaticBean> beans = new ArrayList<GpsAlarmStaticBean>();
		List<Object[]> res = q.list();
		for (Object[] obs : res) {
			GpsAlarmStaticBean bean = new GpsAlarmStaticBean();
			bean.setCarno(obs[0] == null ? "" : obs[0].toString());
			bean.setCarid(obs[1] == null ? "" : obs[1].toString());
			// The counts go to A30, A29, A11, A10, A27 and A0 in subquery order. Number is used so
			// any numeric type from the driver works.
			bean.setA30(obs[2] == null ? 0 : ((Number)obs[2]).intValue());
			bean.setA29(obs[3] == null ? 0 : ((Number)obs[3]).intValue());
			bean.setA11(obs[4] == null ? 0 : ((Number)obs[4]).intValue());
			bean.setA10(obs[5] == null ? 0 : ((Number)obs[5]).intValue());
			bean.setA27(obs[6] == null ? 0 : ((Number)obs[6]).intValue());
			
			bean.setA0(obs[7] == null ? 0 : ((Number)obs[7]).intValue());
			beans.add(bean);
		}
		return beans;
	}

	/**
	 * Handles each live-status row older than the cutoff. Its position is refreshed from the
	 * latest track, and then the car's monitor row is flagged as type 101 with index 31, or a new
	 * type-101 monitor is inserted. Afterwards actionOpenCar clears the flag for cars newer than
	 * the same cutoff. Always returns 0.
	 */
	@Override
	public int gpsAlarm24() {
		StringBuffer sql = new StringBuffer();
		sql.append(" select C.CAR_ID,C.CAR_NO,C.SIMID,C.GPSTIME,C.LONGITUDE,C.LATITUDE,C.SPEED,C.ALTITUDE,C.AZIMUTH,C.DTYPE,C.UNIT_ID,C.UNIT_NAME,C.DOONLINE,C.ID,C.COMPTERTIME,C.GPSSTATE,C.ALARMSTRING,C.STATUSSTRING,C.DESCRIPTION,C.MONITORID,C.TRACKID,C.DISTRICT_ID,C.DISTRICT_NAME ");
		sql.append(" from TEMP_GPS_ONLINE_CAR C ");
		sql.append(" where gpstime < sysdate - 0.968773148148148 ");
		
		List<GpsCarTempOnline> objects = getSession().createSQLQuery(sql.toString()).addEntity(GpsCarTempOnline.class).list();
		
		if(objects != null && objects.size() > 0){
			for (GpsCarTempOnline obs : objects) {
				carLaLo(obs);
				// Looks up a monitor row for the car; when there is none, a new one is created
				// from the live-status row.
				GpsMonitor entity = newHGPSM(obs.getCar_id());
				if(entity == null){
					GpsMonitorByGpsCarTempOnline(obs);
				}else{
					entity.setBusinessAlramType(101);
					try {
						// The flag, description and index are written by native SQL against the id
						// found.
						String upsql="UPDATE GPS_T_MONITOR SET BUSINESSALRAMTYPE='101',DESCRIPTION='设备关机报警；',ALARMINDEX=31 WHERE ID = ?";
						getSession().createSQLQuery(upsql).setParameter(0, entity.getId()).executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		actionOpenCar();
		return 0;
	}
	/**
	 * Returns a detached stub with only the id and type of a monitor row for the car. The query
	 * has no ORDER BY, so which row is picked is not fixed.
	 */
	private GpsMonitor newHGPSM(String car_id) {
		String sql="select id,businessAlramType from GPS_T_MONITOR where car_id = ?";
		GpsMonitor entity = new GpsMonitor();
		List<Object[]> objects = getSession().createSQLQuery(sql.toString()).setParameter(0, car_id).list();
		if(objects!=null&&objects.size()>0){
			Object[] obj = objects.get(0);
			entity.setId(obj[0].toString());
			entity.setBusinessAlramType(Integer.parseInt(obj[1].toString()));
			return entity;
		}
		
		return null;
	}
	/**
	 * Loads a car by id through HQL and returns the first match or null.
	 */
	private GpsCar newHCar(String id){
		String sql = " from " + GpsCar.class.getName() + "  where ID =  ?";
		List<GpsCar> list =getSession().createQuery(sql).setParameter(0, id).list();
		
		if(list != null && list.size() > 0){
			return list.get(0);
		}
		
		return null;
	}
	private int GpsMonitorByGpsCarTempOnline(GpsCarTempOnline obs){
		try {
			GpsMonitor entity = new GpsMonitor();
			// The car is attached as a stub carrying only its id, which is enough to set the
			// foreign key.
			GpsCar carEntity = new GpsCar();
			carEntity.setId(obs.getCar_id());
			entity.setCar(carEntity);
			entity.setAlarmString(obs.getAlarmString());
			entity.setAltitude(obs.getAltitude());
			entity.setAzimuth(obs.getAzimuth());
			entity.setDescription(obs.getDescription());
			entity.setLatitude(obs.getLatitude());
			entity.setLongitude(obs.getLongitude());
			entity.setSpeed(obs.getSpeed());
			entity.setStatusString(obs.getStatusString());
			// The alarm time is the moment of this run, not the last GPS time.
			entity.setAlarmTime(new Timestamp(System.currentTimeMillis()));
			entity.setBusinessAlramType(101);
			
			getSession().save(entity);
			getSession().flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 1;
	
	}
	
	/**
	 * Uses the same cutoff as gpsAlarm24 with the opposite comparison, so a car is either flagged
	 * or cleared. Type 0 is written to the monitor row chosen by newHGPSM.
	 */
	private int actionOpenCar() {
		String sql = "select * from TEMP_GPS_ONLINE_CAR where gpstime >= sysdate - 0.968773148148148 ";
		List<GpsCarTempOnline> objects = getSession().createSQLQuery(sql.toString()).addEntity(GpsCarTempOnline.class).list();
		
		if(objects != null && objects.size() > 0){
			
			for (GpsCarTempOnline obs : objects) {
				GpsMonitor entity = newHGPSM(obs.getCar_id());
				if(entity != null && entity.getId() != null){
					entity.setBusinessAlramType(0);
					String upsql="UPDATE GPS_T_MONITOR SET BUSINESSALRAMTYPE='0' WHERE ID = ?";
					getSession().createSQLQuery(upsql).setParameter(0, entity.getId()).executeUpdate(); 			
				}
			}
		return 1;	
		}
		return 1;
		
	}
	/**
	 * Copies latitude and longitude from the car's newest track row, by comptertime, onto the
	 * given entity. No row leaves the entity unchanged.
	 */
	private int carLaLo(GpsCarTempOnline entity) {
		// The inner query orders by comptertime and the outer rownum keeps only the first row, so
		// the newest point is taken.
		String sql="select latitude,longitude  from (select latitude,longitude  from gps_t_track where gpscar_id = ? order by comptertime desc ) where rownum <=1";
		List<Object[]> objects = getSession().createSQLQuery(sql).setParameter(0, entity.getCar_id()).list();
		
		if(objects != null && objects.size() > 0 && objects.get(0) != null){
			Object[] obj = objects.get(0);
			entity.setLatitude(Double.parseDouble(obj[0].toString()));
			entity.setLongitude(Double.parseDouble(obj[1].toString()));
		}
		return 1;
	}


	
	/**
	 * The simid argument is not used; the lookup is by user. A result is returned only once,
	 * because the user's request rows are deleted before the JSON is produced.
	 */
	@Override
	public String getGpsParameters(String simid, String userId) {
		// Ascending order puts null parameters last, so a row the device has already answered is
		// preferred.
		String sql = "select t.userid, t.simid, t.carno, t.parameters, to_char(t.requesttime, 'yyyy-MM-dd HH24:mi:ss') requesttime, to_char(t.responsetime, 'yyyy-MM-dd HH24:mi:ss') responsetime from (select * from GPS_T_PARAMETERREQUEST where  userid = ? order by  parameters asc) t  where rownum <=1";
		Query q = getSession().createSQLQuery(sql);
		q.setParameter(0, userId);
		List<Object[]> res = q.list();
		GpsParameterBean bean = new GpsParameterBean();
		if(res != null && res.size() > 0){
			Object[] obs = res.get(0);
			bean.setUserId(obs[0] == null ? null : obs[0].toString());
			bean.setSimId(obs[1] == null ? null : obs[1].toString());
			bean.setCarNo(obs[2] == null ? null : obs[2].toString());
			bean.setParameters(obs[3] == null ? null : obs[3].toString());
			bean.setRequestTime(obs[4] == null ? null : obs[4].toString());
			bean.setResponseTime(obs[5] == null ? null : obs[5].toString());
		}
		
		if(bean == null){
			return null;
		}
		// An unanswered request returns null and the row is kept for a later poll.
		if(StringUtils.isInvalid(bean.getParameters())){
			return null;
		}
		// The JSON is returned only when the delete removed a row.
		sql = "delete from GPS_T_PARAMETERREQUEST t where t.userId = ?";
		q = getSession().createSQLQuery(sql);
		q.setParameter(0, userId);
		if(q.executeUpdate() > 0){
			getSession().flush();
			String json = JSONObject.fromObject(bean).toString();
			return json;
		}
		getSession().flush();
		return null;
	}

	/**
	 * At most one pending request per user is kept, since the user's earlier rows are deleted
	 * before the new one is inserted.
	 */
	@Override
	public void requestGpsParameters(String simid, String userId) {
		//先删除待缓存的记录，
		String sql = "delete from GPS_T_PARAMETERREQUEST t where t.userId = ?";
		Query q = getSession().createSQLQuery(sql);
		q.setParameter(0, userId);
		q.executeUpdate();
		getSession().flush();
		//插入待缓存的记录
		GpsCar car = null;
		// A lookup failure is ignored and the request row is stored with a null car number.
		try {
			car = findCarByGpsSim(simid);
		} catch (Exception e) {
		}
		sql = "insert into GPS_T_PARAMETERREQUEST (userId,simId,carNo,requestTime) values (?,?,?,?)";
		q = getSession().createSQLQuery(sql);
		q.setParameter(0, userId);
		q.setParameter(1, simid);
		q.setParameter(2, car == null ? null : car.getCarNo());
		q.setParameter(3, new Date());
		
		// The device command is queued only after the request row is stored, and a failure to
		// queue it is ignored.
		if(q.executeUpdate() > 0){
			GpsCommand cmd = JTT8082011_CommandBuilder.createGpsParameterRequestCommand(simid);
			cmd.setSendUser_id(userId);
			try {
				sendCommand(cmd);
			} catch (Exception e) {
			}
		}
		
		getSession().flush();
	}

	/**
	 * Fills every request row for this SIM, so all users waiting on the same SIM receive the same
	 * answer.
	 */
	@Override
	public void cacheGpsParameters(String simid, String parameters) {
		String sql = "update GPS_T_PARAMETERREQUEST t set t.parameters = ?, t.responseTime = ? where t.simId = ?";
		Query q = getSession().createSQLQuery(sql);
		q.setParameter(0, parameters);
		q.setParameter(1, new Date());
		q.setParameter(2, simid);
		q.executeUpdate();
		getSession().flush();
	}

	/**
	 * Marks one monitor as processed, with status 1, the text, the time and the handler. The time
	 * defaults to now, and us must be non-null. Returns 1 when a row was updated and 0 otherwise.
	 */
	@Override
	public int sendProcessText(String gpsmonitorid, String text, Timestamp sendtime, PmiUser us) {
		String sql="update GPS_T_MONITOR t set t.Processtext = ?, t.Processtime = ?,t.Processman = ?,t.processStatus = 1 where t.Id = ?";
		Query q = getSession().createSQLQuery(sql);
		
		q.setParameter(0, text);
		if (sendtime != null) {
			q.setParameter(1, sendtime);
		} else {
			q.setParameter(1, new Date());
		}
		q.setParameter(2, us.getId());
		q.setParameter(3, gpsmonitorid);
		
		if (q.executeUpdate() > 0) {
			getSession().flush();
			return 1;
		}
		
		getSession().flush();
		return 0;
	}
	
	// 查询该车辆当天同类告警的最近一条记录，告警序号为 1 时仅取三分钟内的记录
	@Override
	public GpsMonitor findlastGpsMonitor(String carNo, String alarmString) { 
		// alarmString must hold a decimal integer, or Integer.valueOf throws. Only alarms from the
		// current calendar day, by the database clock, are matched.
		List<Object> os = getSession().createQuery(
				new StringBuilder("FROM ").append(GpsMonitor.class.getName()).append(" AS entity WHERE entity.car.carNo = ?")
						.append(" and entity.alarmindex = ?")
						.append(" and trunc(sysdate)=trunc(entity.alarmTime) order by entity.alarmTime desc").toString())
				.setParameter(0, carNo).setParameter(1, Integer.valueOf(alarmString.trim())).list();
		
		
		getSession().flush();
		
		if (os != null && os.size() > 0) {
			GpsMonitor gm = (GpsMonitor) os.get(0);
			if (gm.getAlarmindex() != 1) {
				return gm;
			}
			// Minutes are floored, so a gap of 239999 ms is 3 minutes and the monitor is returned,
			// while 240000 ms is 4 minutes and gives null.
			long diff = new Date().getTime() - gm.getAlarmTime().getTime();
			long min = diff/(1000 * 60);
			if (min <= 3) {
				return gm;
			}
		}
		
		return null;
	}
	
	
	/*
	 * 查询所有 GPS 车辆的 id 与车牌号
	 * */
	@Override
	@WebMethod
	public List<GpsCarBean> getAllGpsCar(){
		// Lists id and car number for cars with db_status 0 or more. No rows give null, and an
		// exception returns null or the partial list.
		Session session = getSession();
		Query query = null;
		String sql = "select id,car_no from gps_t_car where  db_status>=?";
		List<GpsCarBean> beanList = null;
		GpsCarBean bean = null;
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, 0);
			@SuppressWarnings("unchecked")
			List<Object[]> list = query.list();
			if(list==null || list.size()<=0){
				return beanList;
			}
			beanList = new ArrayList<GpsCarBean>();
			for (Object[] s : list) {
				bean = new GpsCarBean();
				bean.setId(s[0] == null ? null : (String)s[0]);
				bean.setCarNo(s[1] == null ? null : (String)s[1]);
				beanList.add(bean);
			}
			return beanList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return beanList;
	}
	
	
	/**
	 * 统计当天车辆行驶里程
	 * */
	@Override
	@WebMethod
	public boolean gpsTatolCarTrack(){
		// For each car, the day's distance is stored in TEMP_CAR_TACK_LEN keyed by car and filter
		// date: the row is updated if present, else inserted. Errors stop the loop and are
		// printed.
		Session session = getSession();
		Query query = null;
		
		// 总里程
		double len = 0;
		try {
			List<GpsCarBean> list = getAllGpsCar();
			if(list == null || list.size() <= 0){
				return false;
			}
			for (int i = 0; i < list.size(); i++) {
				GpsCarBean bean = list.get(i);
				
				if(bean!=null && !StringUtils.isInvalid(bean.getId())){
					
					// Distance covers the current day, from its start to its end.
					len = GtsStatisticsServiceImpl.getCarTacklen(bean.getId(), TimeUtil.getDayStart(new Date()),TimeUtil.getDayEnd(new Date()));
					// 行车总里程临时表
					query = session.createSQLQuery("select count(*) from TEMP_CAR_TACK_LEN where CARID = ? and TIME = ?");
					query.setParameter(0,bean.getId());
					query.setParameter(1, TimeUtil.getFilterDate(new Date()));
					// The count decides between update and insert, so there is one row per car and
					// date.
					Number n = (Number) query.uniqueResult();
					if(n.intValue() > 0){
						query = session.createSQLQuery("update  TEMP_CAR_TACK_LEN  set num = ? where CARID = ? and TIME = ?");
						query.setParameter(0,len);
						query.setParameter(1,bean.getId());
						query.setParameter(2, TimeUtil.getFilterDate(new Date()));
						query.executeUpdate();
					}else{
						query = session.createSQLQuery("insert into TEMP_CAR_TACK_LEN(CARID,TIME,NUM) values(?,?,?)");
						query.setParameter(0,bean.getId());
						query.setParameter(1, TimeUtil.getFilterDate(new Date()));
						query.setParameter(2, len);
						query.executeUpdate();
					}
					session.flush();
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// False is returned on every path, including after all cars are written.
		return false;
	}
	
	
	/**
	 * 处理超过160公里
	 * */
	@Override
	@WebMethod
	public boolean trackDriftThread(GpsTrack track){
		// Logs any reported speed over 120, then recomputes the speed from the previous stored
		// point. A current point implying more than 160 km/h is deleted, or set to gpsstate 0 when
		// the delete fails. Always returns true.
		Session session = getSession();
		
		// 获取解析后的速度并记录;
		if(track.getSpeed() > 120){
			try {
				logger.info(new StringBuilder("GPS飘移 :").append(track.getSpeed()).append(" 车辆ID:").append(track.getGpsCar().getCarNo()).toString());
				logger.info(new StringBuilder("track:").append(gson.toJson(track)).toString());
			} catch (Exception e) {
				logger.info(new StringBuilder("GPS飘移 track:").append(gson.toJson(track)).toString());
			}
		}
		
		// 按当前点与上一个点的距离和时间重新计算速度，超过 160KM/H 的当前点视为飘移点并删除
		DateFormat formathms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// No PARTITION clause (H2 has none): the newest two rows of the car are read from the table.
		String fromstr = " FROM gps_t_track t ";
		// Reads the car's two newest rows by gpstime. One of them may be the track just saved.
		String pyStr = new StringBuilder("select  *  from (select t.latitude,t.longitude, to_char(t.gpstime,'yyyy-MM-dd HH24:mi:ss') gpstim,t.id ")
				.append(fromstr)
				.append(" where GPSCAR_ID = ? ")
				.append("and gpscar_id is not null order by t.gpstime desc ").append(") where rownum <= 2 ").toString();
		
		List<Object[]> objs = session.createSQLQuery(pyStr.toString()).setParameter(0, track.getGpsCar().getId()).list();
		session.flush();
		//如果这个车辆没有上一个点就不用处理
		if(objs != null && objs.size() >=2){
			// Fewer than two rows means there is no earlier point to compare with. The newest row
			// is used unless its id is null or it is the current track, in which case the second
			// row is used.
			Object[] objectPy = objs.get(0);
			
			String temId = objectPy[3] == null ? null : objectPy[3].toString();
			if(temId == null || track.getId().equals(temId)){
				objectPy = objs.get(1);
			}
			
			GpsTrackBean g = new GpsTrackBean();
			g.setLatitude(objectPy[0] == null ? 0 : ((BigDecimal)objectPy[0]).doubleValue());
			g.setLongitude(objectPy[1] == null ? 0 : ((BigDecimal)objectPy[1]).doubleValue());
			try {
				g.setComptertime(objectPy[2] == null ? null : formathms.parse(objectPy[2].toString()));
			} catch (ParseException e) {
				logger.info(new StringBuilder("GPS飘移 objectPy[2]:时间异常").append(objectPy[2]).toString());				
				e.printStackTrace();
			}
			// len is later divided by 1000 and logged as kilometres. mint is the gap in
			// milliseconds from the previous point to the current gpstime.
			Double len = GeographicUtil.calculateDistance(g.getLongitude(), g.getLatitude(), track.getLongitude(), track.getLatitude());
			Long mint = track.getGpstime().getTime()-g.getComptertime().getTime();
			
			// 计算速度；
			if(len > 0 && mint > 0){
				// For example, len 5000 and mint 60000 give 5 / (60000 / 3600000) = 5 / 0.0167 =
				// 300, which is above 160, so the point is removed. A zero distance or a
				// non-positive gap skips the check.
				Double speed = len/1000/(mint.floatValue()/3600000);
				int speedint = speed.intValue();
				if(speedint > 160){
					try {
						String deleteSql=" DELETE FROM GPS_T_TRACK WHERE ID = ? and ( ID is null or ID is not null ) ";
						session.createSQLQuery(deleteSql).setParameter(0, track.getId()).executeUpdate();
						session.flush();
					} catch (Exception e) {
						logger.info(new StringBuilder("删除失败：").append(gson.toJson(track)).toString());
						e.printStackTrace();
						
						try {
							// gpsstate 0 keeps the row out of findGpsTracks, which reads only
							// gpsstate 1.
							String updateSql=" UPDATE GPS_T_TRACK SET GPSSTATE = '0' WHERE ID = ? ";
							session.createSQLQuery(updateSql).setParameter(0, track.getId()).executeUpdate();
							session.flush();
						} catch (Exception e2) {
							logger.info(new StringBuilder("更新失败：").append(gson.toJson(track)).toString());
							e2.printStackTrace();
						}
					}
					
					logger.info(new StringBuilder("GPS飘移时 上传速度:").append(track.getSpeed()).append(" 车辆ID:").append(track.getGpsCar().getCarNo()).toString());
					logger.info(new StringBuilder("参数： 飘移速度： ").append(speedint).append("KM/H  距离KM： ").append(len/1000).append(" 时间H :").append(mint.floatValue()/3600000).toString());
					logger.info(new StringBuilder("track(删除):").append(gson.toJson(track)).toString());
					logger.info(new StringBuilder("track:").append(track.getGpstime()).append(" old: ").append(g.getComptertime()).toString());
				}
			}
			
		}
		return true;
	}
}
