/*
 * Builds native SQL reports over garbage-station weigh records, GPS track readings and sanitation
 * work cars, and returns them as beans, paged views or lists that usually end with a 合计 total row.
 * Each query method appends SQL fragments to a buffer while adding positional parameters to a list
 * in the same order, binds them to a query on the inherited session, and folds the result rows
 * into beans. The static date formats are shared across threads and are only used through
 * formatLocked and parseLocked. The chart method calls the per-district method once per day. The
 * clean-car report gets its mileage through addWorkMileage and getCarTacklen.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gts.impl;

import com.evmetix.digitalcity.esb.common.utils.NumberUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.IGtsStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StationTotalStatisticalBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StationTotalStatisticalBeans;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StatisticalCarWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.gts.bean.StatisticalDriverWorkBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.gts.GTSCarWorkWeightRecord;
import com.evmetix.kdum2.server.entities.gts.GTSGarbageStation;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebMethod;

import org.hibernate.Query;
import org.springframework.stereotype.Controller;

/**
 * 统计模块
 */
@Controller("GtsStatisticsServiceImpl")
public class GtsStatisticsServiceImpl extends DBPersistenceImpl implements
		IGtsStatisticsService {

	private static final long serialVersionUID = 1210692513604341855L;
	/**
	 * Shared by every call and every thread using this controller; SimpleDateFormat keeps mutable
	 * state, so each use goes through formatLocked or parseLocked, which lock on the instance.
	 */
	private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static DateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Formats while holding the lock of the given DateFormat instance, so concurrent requests
	 * sharing a static formatter cannot corrupt each other's output.
	 */
	private static String formatLocked(DateFormat f, Date d) {
		synchronized (f) {
			return f.format(d);
		}
	}

	/**
	 * Parses with the full yyyy-MM-dd HH:mm:ss pattern while holding the lock on that shared
	 * instance; a string in another shape raises ParseException to the caller.
	 */
	private static Date parseLocked(String s) throws ParseException {
		synchronized (format) {
			return format.parse(s);
		}
	}
	
	/**
	 * Returns one row per district and station name with summed net weight and record count,
	 * ordered by district order_num, then a 合计 row; adjacent rows of the same district are marked
	 * so a view can span them.
	 */
	@Override
	public List<StationTotalStatisticalBean> statisticalGarbageFlow(
			District district, Date start, Date end) {
		StringBuffer sb = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sb.append(" select  ");
		sb.append(" d.order_num,  ");
		sb.append(" d.name,  ");
		sb.append(" r.station_name,  ");
		sb.append(" sum(r.net_weight), ");
		sb.append(" count(r.net_weight) ");
		
		sb.append(" from geo_t_district d ");
		// The time condition is attached to the ON clause of the left join, so a district with no
		// matching record still yields one row with a null sum and a zero count.
		sb.append(" left join gts_t_car_work_weight_record r ");
		sb.append(" on d.id = r.distinct_id ");
		if(start != null && end != null) {
			// Equal start and end mean a single-day query: out_time is reduced to yyyy-MM-dd and
			// compared with the first ten characters of end's formatted timestamp, so any time on
			// that calendar day matches.
			if(start.getTime() == end.getTime()) {
				sb.append(" and to_char(r.out_time, 'yyyy-MM-dd') = ? ");
				params.add(formatLocked(format, end).subSequence(0, 10));
			} else {
				// Otherwise between is inclusive at both ends, so a record at exactly end is
				// counted.
				sb.append(" and r.out_time between  ? and ? ");
				params.add(start);
				params.add(end);
			}
		}
		sb.append(" group by d.order_num, d.name, r.station_name ");
		sb.append(" order by d.order_num ");
		
		// Parameters are bound by position from zero in the order they were appended, so the
		// params list must stay in step with the question marks in the SQL.
		Query q = this.getSession().createSQLQuery(sb.toString());
		if(params.size() > 0) {
			for(int i=0; i<params.size(); i++) {
				q.setParameter(i, params.get(i));
			}
		}
		
		@SuppressWarnings("unchecked")
		List<Object[]> obs = q.list();
		List<StationTotalStatisticalBean> beans = new ArrayList<StationTotalStatisticalBean>();
		StationTotalStatisticalBean total = new StationTotalStatisticalBean();
		total.setDistrictName("合计");
		
		// No rows give an empty list with no 合计 row.
		if(obs.size() > 0){
			for (Object[] o : obs) {
				StationTotalStatisticalBean bean = new StationTotalStatisticalBean();
				bean.setDistrictName((String)o[1]);
				bean.setStationName((String)o[2]);
				// intValue truncates the decimal sum, e.g. 12.7 becomes 12, and the total row adds
				// these truncated values; a null sum from the left join counts as 0.
				int weight = (o[3] == null ? 0 : (BigDecimal)o[3]).intValue();
				bean.setTotalWeight(weight);
				int count = (o[4] == null ? 0 : (Number)o[4]).intValue();
				bean.setCarCount(count);
				
				total.setTotalWeight(total.getTotalWeight() + weight);
				total.setCarCount(total.getCarCount() + count);
				
				beans.add(bean);
			}
			/**
			 * 合并重复的区域
			 */
			for(int i=0; i<beans.size(); i++) {
				// Rows arrive ordered by district order_num, so rows of one district are adjacent.
				// For the first row of a run whose onSpan is still 0, each following row with the
				// same district name gets onSpan 1 and adds 1 to the first row's spanCount; e.g.
				// districts A, A, A, B give row 0 two added spans and rows 0 to 2 onSpan 1, so
				// rows 1 and 2 are skipped later.
				StationTotalStatisticalBean bean = beans.get(i);
				boolean loop = true;
				StationTotalStatisticalBean b = null;
				int idx = i+1;
				if(bean.getOnSpan() == 0) {
					while (loop) {
						if(idx < beans.size()) {
							b = beans.get(idx);
							if(b.getDistrictName().equals(bean.getDistrictName())) {
								b.setOnSpan(1);
								bean.setOnSpan(1);
								bean.setSpanCount(bean.getSpanCount() + 1);
								idx++;
							} else {
								loop = false;
								break;
							}
						} else {
							loop = false;
							break;
						}
					}
				}
			}
			
			
			// The total is appended only after the merge pass, so it never takes part in the
			// district-name matching.
			beans.add(total);
			
			return beans;
		} else {
			return beans;
		}
		
		
	}
	
	/**
	 * Builds one entry per calendar day from start to end, each holding that day's per-district
	 * totals without a 合计 row.
	 */
	@Override
	public List<StationTotalStatisticalBeans> statisticalDistrictStationTotalWeightsToChart(Date start, Date end,
			District district) {
		List<StationTotalStatisticalBeans> result = new ArrayList<StationTotalStatisticalBeans>();
		
		Calendar cs = Calendar.getInstance();
		cs.setTime(start);
		Calendar ce = Calendar.getInstance();
		ce.setTime(end);
		
		// The do-while runs at least once even when start is after end. The stop test compares
		// full timestamps, so with start at 08:00 on day 1 and end at 07:00 on day 3 only days 1
		// and 2 are produced, because day 3 at 08:00 is after end.
		do {
			// Passing the same instant as start and end selects the single-day branch of the
			// called method and makes its day count 0, so each day's dayWeight equals its
			// totalWeight.
			List<StationTotalStatisticalBean> list = statisticalDistrictStationTotalWeights(cs.getTime(), cs.getTime(), district, false);
			StationTotalStatisticalBeans bs = new StationTotalStatisticalBeans();
			bs.setDate(cs.getTime());
			bs.setBeans(list);
			
			result.add(bs);
			
			cs.add(Calendar.DATE, 1);
		} while (!cs.after(ce));
		
		return result;
	}
	
	/**
	 * 查询各区域垃圾量统计
	 * @param start 开始时间
	 * @param end	结束时间
	 * @param district	区域
	 * @param addTotal	是否添加合计数据
	 */
	@Override
	public List<StationTotalStatisticalBean> statisticalDistrictStationTotalWeights(
			Date start, Date end, District district, boolean addTotal) {
		
		StringBuffer sb = new StringBuffer();
		
		List<Object> params = new ArrayList<Object>();
		
		sb.append(" select  ");
		sb.append(" d.name,  ");
		sb.append(" sum(t.net_weight) total_weight,  ");
		sb.append(" count(t.id) car_count ");
		
		sb.append(" from geo_t_district d ");
		sb.append(" left join gts_t_car_work_weight_record t ");
		sb.append(" on t.distinct_id = d.id ");

		// Unlike statisticalGarbageFlow, the date and district conditions go into WHERE on columns
		// of the joined record table, so when a filter is given a district without a matching
		// record produces no row.
		sb.append(" where 1=1 ");
		if(start != null && end != null) {
			if(start.getTime() == end.getTime()) {
				sb.append(" and to_char(t.out_time, 'yyyy-MM-dd') = ? ");
				params.add(formatLocked(format, end).subSequence(0, 10));
			} else {
				sb.append(" and t.out_time between  ? and ? ");
				params.add(start);
				params.add(end);
			}
		}
		
		if(district != null && !StringUtils.isInvalid(district.getId())) {
			sb.append(" and t.distinct_id = ? ");
			params.add(district.getId());
		}
		
		// Grouping also by order_num allows ordering by it; two districts sharing a name but with
		// different order_num come out as separate rows.
		sb.append(" group by d.name,d.order_num order by d.order_num ");
		
		Query q = this.getSession().createSQLQuery(sb.toString());
		if(params.size() > 0) {
			for(int i=0; i<params.size(); i++) {
				q.setParameter(i, params.get(i));
			}
		}
		
		// day is the whole number of days between the midnights of start and end, e.g. start at
		// 15:30 on day 1 and end at 09:00 on day 4 give 3; it stays 0 when either date is null.
		Calendar cstart = null, cend = null;
		int day = 0;
		if(start != null && end != null) {
			cstart = Calendar.getInstance();
			cstart.setTime(start);
			cstart.set(Calendar.HOUR_OF_DAY, 0);
			cstart.set(Calendar.MINUTE, 0);
			cstart.set(Calendar.SECOND, 0);
			cstart.set(Calendar.MILLISECOND, 0);
			
			cend = Calendar.getInstance();
			cend.setTime(end);
			cend.set(Calendar.HOUR_OF_DAY, 0);
			cend.set(Calendar.MINUTE, 0);
			cend.set(Calendar.SECOND, 0);
			cend.set(Calendar.MILLISECOND, 0);
			
			long ltime = (cend.getTimeInMillis() - cstart.getTimeInMillis()) / (24 * 60 * 60 * 1000);
			day = new Long(ltime).intValue();
		}
		
		
		@SuppressWarnings("unchecked")
		List<Object[]> obs = q.list();
		List<StationTotalStatisticalBean> beans = new ArrayList<StationTotalStatisticalBean>();
		StationTotalStatisticalBean total = new StationTotalStatisticalBean();
		total.setDistrictName("合计");
		
		if(obs.size() > 0){
			for (Object[] o : obs) {
				StationTotalStatisticalBean bean = new StationTotalStatisticalBean();
				bean.setDistrictName((String)o[0]);
				// to2double is applied to the stored weight, while the raw sum stays in weight for
				// the running total.
				double weight = (o[1] == null ? 0.0 : (BigDecimal)o[1]).doubleValue();
				bean.setTotalWeight(NumberUtils.to2double(weight));
				int count = (o[2] == null ? 0 : (Number)o[2]).intValue();
				bean.setCarCount(count);
				// The averages are set only for districts with a positive weight, which keeps the
				// division by carCount off rows without records; other rows keep the bean's
				// default values.
				if(bean.getTotalWeight() > 0) {
					//平均车趟量（吨/车）
					bean.setCarWeight(NumberUtils.to2double(bean.getTotalWeight()/Double.valueOf(bean.getCarCount())));
					//日均量（吨/日）
					if(day > 1) {
						// With day 3 and a total of 45.0, dayWeight is 15.0; a day count of 0 or 1
						// leaves dayWeight equal to totalWeight.
						bean.setDayWeight(NumberUtils.to2double(bean.getTotalWeight()/Double.valueOf(day)));
					} else {
						bean.setDayWeight(bean.getTotalWeight());
					}
				}
				
				// The total adds the unrounded weight to the already rounded running total, then
				// rounds again; its carWeight and dayWeight are sums of the per-district figures,
				// not overall averages, e.g. districts at 5.0 and 3.0 tons per trip give 8.0.
				total.setTotalWeight(NumberUtils.to2double(total.getTotalWeight() + weight));
				total.setCarCount(total.getCarCount() + count);
				//平均车趟量合计
				total.setCarWeight(NumberUtils.to2double(total.getCarWeight() + bean.getCarWeight()));
				//各区域日均量合计
				total.setDayWeight(NumberUtils.to2double(total.getDayWeight() + bean.getDayWeight()));
				
				beans.add(bean);
			}
			
			// The chart method passes false here, so its per-day lists carry district rows only.
			if(addTotal)
				beans.add(total);
			
			return beans;
		} else {
			return beans;
		}
	}
	
	/**
	 * Sums net weight and counts records per station name, optionally limited to one district and
	 * an inclusive out_time range, then appends a 合计 row.
	 */
	@Override
	public List<StationTotalStatisticalBean> statisticalStationTotalWeights(
			District district, Date start, Date end) {

		StringBuffer sb = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sb.append(" select s.name station_name, ");
		sb.append(" sum(t.net_weight) total_weight,  ");
		sb.append(" count(t.id) car_count ");
		
		// Records drive this join, so only stations with records appear, and records whose
		// station_id matches no station are grouped under a null station name.
		sb.append(" from GTS_T_CAR_WORK_WEIGHT_RECORD t ");
		sb.append(" left join gts_t_garbage_station s ");
		sb.append(" on t.station_id = s.id ");
		
		
		sb.append(" where 1=1");
		
		if(district != null && !StringUtils.isInvalid(district.getId())) {
			sb.append(" and t.distinct_id = ? ");
			params.add(district.getId());
		}
		
		if(start != null && end != null) {
			sb.append(" and t.out_time between  ? and ? ");
			params.add(start);
			params.add(end);
		}
		sb.append(" group by s.name ");
		
		Query q = this.getSession().createSQLQuery(sb.toString());
		if(params.size() > 0) {
			for(int i=0; i<params.size(); i++) {
				q.setParameter(i, params.get(i));
			}
		}
		
		@SuppressWarnings("unchecked")
		List<Object[]> obs = q.list();
		List<StationTotalStatisticalBean> beans = new ArrayList<StationTotalStatisticalBean>();
		StationTotalStatisticalBean total = new StationTotalStatisticalBean();
		total.setDistrictName("合计");
		
		if(obs.size() > 0){
			for (Object[] o : obs) {
				StationTotalStatisticalBean bean = new StationTotalStatisticalBean();
				bean.setStationName((String)o[0]);
				// The BigDecimal sum is truncated to an int, e.g. 8.9 becomes 8, and the total row
				// adds these truncated values.
				int weight = ((BigDecimal)o[1]).intValue();
				bean.setTotalWeight(weight);
				int count = ((Number)o[2]).intValue();
				bean.setCarCount(count);
				// Every station row carries the requested district's name, or null when no
				// district was passed; the 合计 row uses districtName as its label.
				bean.setDistrictName(district == null ? null : district.getName());
				
				total.setTotalWeight(total.getTotalWeight() + weight);
				total.setCarCount(total.getCarCount() + count);
				
				beans.add(bean);
			}
			
			beans.add(total);
			
			return beans;
		} else {
			return beans;
		}
	}

	/**
	 * Lists each CleWorkCar whose type is neither 3 nor 4 with its summed net weight, unit,
	 * district and mileage read from temp_car_tack_len, sorted by district order_num and closed by
	 * a 合计 row.
	 */
	@Override
	public List<StatisticalCarWorkBean> statisticalAllCarWork(
			District district, String carId, Date start, Date end) {
		
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" car.id, ");
		sql.append(" car.car_no, ");
		sql.append(" rec.net_weight, ");
		sql.append(" to_char(rec.out_time,'yyyy-MM-dd HH24:mi:ss') out_time, ");
		sql.append(" unit.unit_id, ");
		sql.append(" unit.unit_name, ");
		sql.append(" dis.id district_id, ");
		sql.append(" dis.name district_name, ");
		sql.append(" dis.order_num order_num ");
		
		List<Object> params = new ArrayList<Object>();
		sql.append(" from ");
		sql.append(" gps_t_car car ");
		// Cars left join their records, so the query returns one row per record, or a single row
		// with null record columns for a car without any.
		sql.append(" left join gts_t_car_work_weight_record rec ");
		sql.append(" on car.id = rec.workcar_id ");
		sql.append(" left join fac_t_cle_unit unit ");
		sql.append(" on car.car_department_unit_id = unit.unit_id ");
		sql.append(" left join geo_t_district dis ");
		sql.append(" on unit.district_id = dis.id ");
	
		sql.append(" where 1=1 ");
		// Keeps rows whose dtype holds the simple name of CleWorkCar; types 3 and 4 are left to
		// statisticalAllCleanCarWork.
		sql.append(" and car.dtype = '" + CleWorkCar.class.getSimpleName() + "' ");
		sql.append(" and (car.car_type <> 3 and car.car_type <> 4) ");
		// The printed SQL is the text before the optional filters are appended.
		System.out.println(sql);
		
		// A district id of two characters or fewer adds no district filter.
		if(district != null && !StringUtils.isInvalid(district.getId()) && district.getId().length()>2) {
			sql.append(" and dis.id = ? ");
			params.add(district.getId());
		}
		
		if(!StringUtils.isInvalid(carId)) {
			sql.append(" and car.id = ? ");
			params.add(carId);
		}
		
		// These out_time conditions are in WHERE, so when dates are given a car without a matching
		// record drops out of the result.
		if(start != null && end != null) {
			sql.append(" and rec.out_time between ? and ? ");
			params.add(start);
			params.add(end);
		}else if(start != null ) {
			sql.append(" and  to_char(rec.out_time,'yyyy-MM-dd') = ? ");
			params.add(formatLocked(formatYMD, start));
		}
		
		sql.append(" order by dis.order_num, unit.unit_name ");
		
		Query q = this.getSession().createSQLQuery(sql.toString());

		if(params.size() > 0) {
			for(int i=0; i<params.size(); i++) {
				q.setParameter(i, params.get(i));
			}
		}
		@SuppressWarnings("unchecked")
		List<Object[]> objects = q.list();
		// Rows are folded by car id: the first row of a car creates its bean and reads the
		// mileage, and later rows only add weight. Keys are the id string; the lookup passes
		// obs[0] itself, which matches when the id column comes back as a String.
		Map<String, StatisticalCarWorkBean> beans = new HashMap<String, StatisticalCarWorkBean>();
		StatisticalCarWorkBean total = new StatisticalCarWorkBean();
		total.setCarNo("合计");
		total.setCarId("all");
		double countMileage = 0;//总作业里程
		double countWeight = 0;//总垃圾量
		if(objects != null && objects.size() > 0) {
			for(Object[] obs : objects) {
				StatisticalCarWorkBean bean = beans.get(obs[0]);				
				if(bean == null) {
					
					bean = new StatisticalCarWorkBean();
					bean.setCarId((String)obs[0]);
					bean.setCarNo((String)obs[1]);
					
					// A null net weight from a car with no record counts as 0; this first weight
					// is stored unrounded, while later additions round the car's sum to two
					// places.
					double webightTemp = (obs[2] == null ? 0.0 : (BigDecimal)obs[2]).doubleValue();				
					bean.setTotalWeight(webightTemp);
					countWeight += webightTemp;
					bean.setUnitId((String)obs[4]);
					bean.setUnitName((String)obs[5]);
					bean.setDistrictId((String)obs[6]);
					bean.setDistrictName((String)obs[7]);
					bean.setOrderNum(obs[8] == null ? 0 : ((BigDecimal)obs[8]).intValue());
					
					// Mileage is read once per car, keyed by car id and
					// TimeUtil.getFilterDate(start); nvl turns a missing row into 0 so
					// uniqueResult yields a value.
					String numSql = "select nvl(max(t.num),0.0) from temp_car_tack_len t where t.carid = ? and t.time=?";
					Query numquery = this.getSession().createSQLQuery(numSql);
					numquery.setParameter(0, bean.getCarId());
					try {
						numquery.setParameter(1, TimeUtil.getFilterDate(start));
						
						Object numOjbect  =  numquery.uniqueResult();
						if(numOjbect != null){				
							double numTemp = Double.parseDouble(numOjbect.toString());
							bean.setWorkMileage(numTemp);
							countMileage += numTemp;
						}
					} catch (Exception e) {
						// Any failure here is printed and leaves the bean's mileage and
						// countMileage untouched, so the car still appears.
						e.printStackTrace();
					}
						
					beans.put(obs[0].toString(), bean);
				} else {
					// countWeight adds the raw weight, while the bean's sum is rounded half up to
					// two decimals, e.g. 10.125 plus 2.0 is stored as 12.13; the 合计 weight can
					// therefore differ slightly from the sum of the car rows.
					countWeight +=  (obs[2] == null ? 0.0 : (BigDecimal)obs[2]).doubleValue();				
					double val = bean.getTotalWeight() + (obs[2] == null ? 0.0 : (BigDecimal)obs[2]).doubleValue();
					BigDecimal b = BigDecimal.valueOf(val);
					double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					bean.setTotalWeight(f1);
				}
			}
		}
		
		// The HashMap does not keep the query's ordering, so the list is reordered by the sort
		// below.
		List<StatisticalCarWorkBean> list = new ArrayList<StatisticalCarWorkBean>(beans.values());
		
	
		
		if(list.size() > 0){
			
			// Only order_num is compared; Collections.sort is stable, so cars of the same district
			// keep HashMap iteration order and the unit_name ordering of the SQL is not restored.
			Collections.sort(list, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					
					
					return Integer.compare(((StatisticalCarWorkBean)o1).getOrderNum(), ((StatisticalCarWorkBean)o2).getOrderNum());
				}
			});
			// Totals are rounded to four decimals through text, e.g. 12.345678 becomes "12.3457"
			// and is parsed back as 12.3457; the total row is added only when at least one car was
			// found.
			DecimalFormat df = new  DecimalFormat("#.0000");
			total.setWorkMileage(Double.parseDouble(df.format(countMileage)));
			total.setTotalWeight(Double.parseDouble(df.format(countWeight)));
			list.add(total);
		}
		return list;
	}

	/**
	 * For each bean, sets mileage from the GPS tracks between start and end, or 0 when either date
	 * is missing, rounded half up to two decimals, and adds it and the bean's totalWeight into
	 * total; both totals are rounded the same way once all cars are done.
	 */
	private void addWorkMileage(Map<String, StatisticalCarWorkBean> beans , StatisticalCarWorkBean total , Date start , Date end) {
			for(StatisticalCarWorkBean bean : beans.values()) {
				double len = 0;
				if(start != null && end != null) {
					len = getCarTacklen(bean.getCarId(), start, end);
				}
				BigDecimal b = BigDecimal.valueOf(len);
				double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				
				bean.setWorkMileage(f1);
				
				total.setTotalWeight(total.getTotalWeight() + bean.getTotalWeight());
				total.setWorkMileage(total.getWorkMileage() + bean.getWorkMileage());
			}
			BigDecimal b = BigDecimal.valueOf(total.getTotalWeight());
			double f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			total.setTotalWeight(f1);
			
			b = BigDecimal.valueOf(total.getWorkMileage());
			f1 = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			total.setWorkMileage(f1);
		}
		
	/**
	 * Returns the distance covered between sDate and eDate as the latest minus the earliest range
	 * reading of the car's gps_t_track points in that inclusive window, e.g. 1563.9 minus 1520.4
	 * gives 43.5.
	 */
	@Override
	@WebMethod
	public double getCarTacklen(String car_id,Date sDate,Date eDate){
		String  sql ="";
		Double stat = 0.0;		
		Double end = 0.0;		
		
		// The inner query orders by comptertime and the outer rownum <= 1 keeps the first row of
		// that ordering; ascending here gives the earliest reading.
		sql = "select range from (select t.range from gps_t_track t where 1=1 and t.comptertime >= ? and t.comptertime <= ? and gpscar_id=? order by t.comptertime asc ) where rownum <= 1 " ;			
			List<Object> temList = this.getSession().createSQLQuery(sql)							
					.setParameter(0, sDate)
					.setParameter(1, eDate)
					.setParameter(2, car_id)
					.list();			
			if(temList != null && temList.size() > 0){				
				stat =  temList.get(0) == null ? 0.0:((BigDecimal)temList.get(0)).doubleValue();
			}
			// The same window sorted descending gives the latest reading. A null range or an empty
			// window leaves that side at 0.0.
			sql = "select range from (select t.range from gps_t_track t where 1=1 and t.comptertime >= ? and t.comptertime <= ? and gpscar_id=? order by t.comptertime desc ) where rownum <= 1 " ;			
			List<Object> temListE = this.getSession().createSQLQuery(sql)							
					.setParameter(0, sDate)
					.setParameter(1, eDate)
					.setParameter(2, car_id)
					.list();			
			if(temListE != null && temListE.size() > 0){				
				end =  temListE.get(0) == null ? 0.0:((BigDecimal)temListE.get(0)).doubleValue();
			}
		Double range = end - stat;
		// new BigDecimal(double) takes the exact binary value, and ROUND_UP rounds away from zero
		// at three decimals, e.g. 12.3451 becomes 12.346; a result that is not above 0 returns 0.
		BigDecimal bd = new BigDecimal(range);
		 range = bd.setScale(3, java.math.BigDecimal.ROUND_UP).doubleValue();
		return 	range > 0 ? range : 0;
	}

	/**
	 * Pages per-car weight totals and record counts for CleWorkCar rows whose type is neither 3
	 * nor 4, ordered by car id, with no 合计 row.
	 */
	@Override
	public VO<StatisticalCarWorkBean> statisticalCarWork(District district, String carId, Date start, Date end, int page, int pageSize) {
		StringBuffer colum = new StringBuffer();
		colum.append(" c.car_no, ");
		colum.append(" c.id, ");
		colum.append(" sum(r.net_weight), ");
		colum.append(" count(r.id) ");
		
		List<Object> params = new ArrayList<Object>();
		// The column list, the from-and-where text and the group and order clause are handed
		// separately to the inherited findBySQLPage together with vo, which carries page and
		// pageSize; params are positional in the order their conditions are appended.
		StringBuffer where = new StringBuffer();
		where.append(" gps_t_car c ");
		where.append(" left join gts_t_car_work_weight_record r ");
		where.append(" on c.id = r.workcar_id ");
		where.append(" where 1=1 ");
		where.append(" and c.dtype = '" + CleWorkCar.class.getSimpleName() + "' ");
		where.append(" and (c.car_type <> 3 and c.car_type <> 4) ");
		
		// These filters sit in WHERE on record columns, so with a district or date filter a car
		// without a matching record is left out.
		if(district != null && !StringUtils.isInvalid(district.getId())) {
			where.append(" and r.distinct_id = ? ");
			params.add(district.getId());
		}
		if(!StringUtils.isInvalid(carId)) {
			where.append(" and c.id = ? ");
			params.add(carId);
		}
		
		if(start != null && end != null) {
			if(start.getTime() == end.getTime()) {
				where.append(" and to_char(r.out_time, 'yyyy-MM-dd') = ? ");
				params.add(formatLocked(format, end).subSequence(0, 10));
			} else {
				where.append(" and r.out_time between  ? and ? ");
				params.add(start);
				params.add(end);
			}
		}
		
		
		VO<StatisticalCarWorkBean> vo = new VO<StatisticalCarWorkBean>(page,pageSize);
		
		//查询各车辆工作量
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(),
				" group by c.car_no,c.id  order by c.id ", vo);
		List<StatisticalCarWorkBean> beans = new ArrayList<StatisticalCarWorkBean>();
		// vo's list is set only when rows came back; otherwise vo is returned as findBySQLPage
		// left it.
		if (objects != null && objects.size() > 0) {
			for(Object[] obs : objects) {
				StatisticalCarWorkBean bean = new StatisticalCarWorkBean();
				bean.setCarNo((String)obs[0]);
				bean.setCarId((String)obs[1]);
				bean.setTotalWeight(obs[2] == null ? 0.0 : ((BigDecimal)obs[2]).doubleValue());
				bean.setCarCount(obs[3] == null ? 0 : ((Number)obs[3]).intValue());
				
				beans.add(bean);
			}
			
			vo.setList(beans);
			return vo;
		} else {
			return vo;
		}
	}
	
	@Override
	public VO<StatisticalCarWorkBean> statisticalCleanCarWork(District district, String carId, Date start, Date end,
			int page, int pageSize) {
		
		return null;
	}

	/**
	 * Lists each CleWorkCar of type 3 or 4 with its unit, district, workWidth and GPS mileage for
	 * start to end, sorted by district order_num and closed by a 合计 row carrying the summed
	 * mileage.
	 */
	@Override
	public List<StatisticalCarWorkBean> statisticalAllCleanCarWork(
			District district, String carId, Date start, Date end) {
               
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" car.id, ");
		sql.append(" car.car_no, ");
		sql.append(" car.car_type, ");
		
		sql.append(" unit.unit_id, ");
		sql.append(" unit.unit_name, ");
		sql.append(" dis.id district_id, ");
		sql.append(" dis.name district_name, ");
		sql.append(" car.workWidth, ");
		sql.append(" dis.order_num ");
		
		List<Object> params = new ArrayList<Object>();
		sql.append(" from ");
		sql.append(" gps_t_car car ");
		sql.append(" left join fac_t_cle_unit unit ");
		sql.append(" on car.car_department_unit_id = unit.unit_id ");
		sql.append(" left join geo_t_district dis ");
		sql.append(" on unit.district_id = dis.id ");
		sql.append(" where 1=1 ");
		sql.append(" and car.dtype = '" + CleWorkCar.class.getSimpleName() + "' ");
		// This is the complement of the car_type condition in statisticalAllCarWork and
		// statisticalCarWork.
		sql.append(" and (car.car_type = 3 or car.car_type = 4) ");
		
		if(district != null && !StringUtils.isInvalid(district.getId())) {
			sql.append(" and dis.id = ? ");
			params.add(district.getId());
		}
		
		if(!StringUtils.isInvalid(carId)) {
			sql.append(" and car.id = ? ");
			params.add(carId);
		}
		
		sql.append(" order by dis.order_num, unit.unit_name ");
		
		//查询各个清洗车
		Query query = this.getSession().createSQLQuery(sql.toString());
		if(params.size() > 0) {
			for(int i=0; i<params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
		}
		
		@SuppressWarnings("unchecked")
		List<Object[]> objects = query.list();
		Map<String, StatisticalCarWorkBean> beans = new HashMap<String, StatisticalCarWorkBean>();
		StatisticalCarWorkBean total = new StatisticalCarWorkBean();
		total.setCarNo("合计");
		total.setCarId("all");
		if(objects != null && objects.size() > 0) {
			for(Object[] obs : objects) {
				// Without a record join each car normally yields one row; the map still keeps only
				// the first row per car id should the unit or district join repeat it.
				StatisticalCarWorkBean bean = beans.get(obs[0]);
				if(bean == null) {
					bean = new StatisticalCarWorkBean();
					bean.setCarId((String)obs[0]);
					bean.setCarNo((String)obs[1]);
					bean.setCarType(obs[2] == null ? 0 : ((BigDecimal)obs[2]).intValue());
				
					bean.setUnitId((String)obs[3]);
					bean.setUnitName((String)obs[4]);
					bean.setDistrictId((String)obs[5]);
					bean.setDistrictName((String)obs[6]);
				
					bean.setWorkWidth(obs[7] == null ? 0 : ((BigDecimal)obs[7]).intValue());
					bean.setOrderNum(obs[8] == null ? 0 : ((BigDecimal)obs[8]).intValue());
					
					beans.put(obs[0].toString(), bean);
				}
			}
		}
		//查询车辆作业里程
		if(beans.size() > 0) 
		{
			// Fills workMileage on every bean and the mileage and weight totals on total; it is
			// skipped when no car matched, and then total, like the list, is not returned.
			addWorkMileage(beans , total , start ,end);
		}
		
		List<StatisticalCarWorkBean> list = new ArrayList<StatisticalCarWorkBean>(beans.values());
		if(list.size() > 0){
			
			Collections.sort(list, new Comparator() {

				@Override
				public int compare(Object o1, Object o2) {
					
					
					return Integer.compare(((StatisticalCarWorkBean)o1).getOrderNum(), ((StatisticalCarWorkBean)o2).getOrderNum());
				}
			});
		
			// total is appended after sorting, so it always ends the list.
			list.add(total);
		}
		return list;
	}

	/**
	 * Pages raw weigh records, newest out_time first, filtered by any given district, station,
	 * car, inclusive time range and type_action.
	 */
	@Override
	public VO<GTSCarWorkWeightRecord> carWorkDetails(District district, GTSGarbageStation station, 
			String carId, Integer type, Date start, Date end, int page, int pageSize) {
		
		VO<GTSCarWorkWeightRecord> vo = new VO<GTSCarWorkWeightRecord>(page, pageSize);
		
		StringBuffer colum = new StringBuffer();
		colum.append(" t.id, ");
		colum.append(" t.workcar_id, ");
		colum.append(" t.distinct_id, ");
		colum.append(" t.distinct_code, ");
		colum.append(" t.distinct_name, ");
		colum.append(" t.type_name, ");
		colum.append(" t.station_id, ");
		colum.append(" to_char(t.in_time,'yyyy-MM-dd HH24:mi:ss') in_time, ");
		colum.append(" t.in_weight, ");
		colum.append(" to_char(t.out_time,'yyyy-MM-dd HH24:mi:ss') out_time, ");
		colum.append(" t.out_weight, ");
		colum.append(" t.net_weight, ");
		colum.append(" t.status, ");
		colum.append(" t.unit_id, ");
		colum.append(" t.car_no, ");
		colum.append(" t.getter_name, ");
		colum.append(" t.station_name ");
		
		List<Object> params = new ArrayList<Object>();
		StringBuffer where = new StringBuffer();
		where.append(" gts_t_car_work_weight_record t where 1=1 ");
		
		if(district != null && !StringUtils.isInvalid(district.getId())) {
			where.append(" and t.distinct_id = ? ");
			params.add(district.getId());
		}
		if(station != null && !StringUtils.isInvalid(station.getId())) {
			where.append(" and t.station_id = ? ");
			params.add(station.getId());
		}
		if(!StringUtils.isInvalid(carId)) {
			where.append(" and t.workcar_id = ? ");
			params.add(carId);
		}
		
		if(start != null && end != null) {
			where.append(" and t.out_time between ? and ? ");
			params.add(start);
			params.add(end);
		}
		
		// A null type or a negative one such as -1 means all types.
		if(type != null && type.intValue() > -1) {
			where.append(" and t.type_action = ? ");
			params.add(type);
		}
		
		
		
		List<Object[]> objects = findBySQLPage(params.toArray(), colum.toString(), where.toString(),
				" order by t.out_time desc ", vo);
		
		List<GTSCarWorkWeightRecord> recs = new ArrayList<GTSCarWorkWeightRecord>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obs : objects) {
				GTSCarWorkWeightRecord r = new GTSCarWorkWeightRecord();
				r.setId(obs[0] == null ? null : obs[0].toString());
				r.setDistinct_code(obs[3] == null ? null : obs[3].toString());
				r.setDistinct_name(obs[4] == null ? null : obs[4].toString());
				r.setType_name(obs[5] == null ? null : obs[5].toString());
				try {
					// Times come back as yyyy-MM-dd HH24:mi:ss text and are parsed with the
					// matching shared pattern; a parse failure is swallowed and leaves the time
					// unset.
					r.setIn_time(obs[7] == null ? null : parseLocked(obs[7].toString()));
				} catch (Exception e) {
				}
				r.setIn_weight(obs[8] == null ? 0 : ((BigDecimal)obs[8]).doubleValue());
				
				try {
					r.setOut_time(obs[9] == null ? null : parseLocked(obs[9].toString()));
				} catch (Exception e) { 
				}
				
				r.setOut_weight(obs[10] == null ? 0 : ((BigDecimal)obs[10]).doubleValue());
				r.setNet_weight(obs[11] == null ? 0 : ((BigDecimal)obs[11]).doubleValue());
				r.setStatus(obs[12] == null ? null : obs[12].toString());
				r.setCar_no(obs[14] == null ? null : obs[14].toString());
				r.setGetter_name(obs[15] == null ? null : obs[15].toString());
				r.setStation_name(obs[16] == null ? null : obs[16].toString());
				
				recs.add(r);
			}
		}
		// The list is set even when empty, so callers get an empty page rather than none.
		vo.setList(recs);
		
		return vo;
	}

	@Override
	public VO<StatisticalDriverWorkBean> statisticalDriverWork(
			District district, String driverId, Date start, Date end) {
		
		return null;
	}
	
}
