/*
 * Builds per-area advertisement and event statistics for a reporting web service. It first lists
 * the child areas of a given area, then runs count queries for each child area. Three methods
 * share that first step: the level picks which geo table to list, and also names the area column
 * that filters the detail rows. classifiedStatistics and illegalStatistics count advertisements
 * and sum length*width for four advType values per area, differing only in a db_status filter,
 * while illegalStatisticsBySmallID counts events per event small class. findEvent instead lists
 * event rows from a query view, filtered by small class and area.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.impl;

import com.evmetix.digitalcity.esb.common.part.PartStatisticsDetailInfo;
import com.evmetix.digitalcity.esb.common.part.PartStatisticsInfo;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.entity.classifiedInfo;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;

/**
 * 
    * 类描述：广告牌匾相关信息统计Service实现类
    * 项目名称：digitalcity-esb-webservice
    */
@Controller("AdvStatisticsServiceImpl")
public class AdvStatisticsServiceImpl extends AdvCommonServiceImpl implements IAdvStatisticsService{

	/**
	 * Returns one classifiedInfo per child area of areaid, each holding a count and a summed
	 * length*width for four advType values. advUse and sitetype narrow the counts only when they
	 * pass the StringUtils.isInvalid check.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<classifiedInfo> classifiedStatistics(String areaid,
			int level,String advUse,String sitetype) {
		//存放各个区域总计统计数
		List<classifiedInfo> list = new ArrayList<classifiedInfo>();
		//获取区域列的值
		String cloumn = " id,name ";
		//获取区域From & Where 对象
		StringBuffer sql = new StringBuffer("");
		//根据对应区域查询对应下一级别区域的统计数---level = 3、4 都是到社区级别
		List<Object> param = new ArrayList<Object>();
		//对应区、街道或者社区的列名
		String areaColumn =  "";
		//level = 0 时获取所有市级数据
		if (level == 0) {
			// Level 0 lists all cities and leaves areaColumn empty, so the advertisement queries
			// below get no area filter and every city row receives the same totals.
			sql.append(" geo_t_city where 1=1");
		}else if (level == 1) {
			// For levels 1 to 3 the listed rows are the children of areaid, and areaColumn names
			// the advertisement column matching those children; e.g. level 2 with a district id
			// lists its streets and later filters by street_id.
			sql.append("geo_t_district where city_id=? ");
			param.add(areaid);
			areaColumn = "district_id";
		}else if (level == 2) {
			sql.append("geo_t_street where district_id = ? ");
			param.add(areaid);
			areaColumn = "street_id";
		}else if (level == 3) {
			sql.append("geo_t_community where street_id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}else if (level == 4) {
			// Level 4 lists only the community whose id is areaid, so the result has at most one
			// entry.
			sql.append("geo_t_community where id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}
		// Every level appends this condition, which is why the level 0 branch ends in where 1=1,
		// giving the and something to attach to.
		sql.append(" and db_status=10 ");
		// The column list, the from/where part and the order clause are passed separately; param
		// holds areaid for levels 1 to 4 and nothing for level 0, matching the single placeholder
		// in the chosen where clause.
		List<Object[]> objects = findBySQLAll(cloumn,sql.toString()," order by code desc",param.toArray());
		if (objects!=null&&objects.size()>0) {
			// The same variable now holds the aggregate columns for the advertisement queries: row
			// count and total length*width.
			cloumn = " count(id),Sum(length*width) ";
			//获取广告Form From & Where 对象
			String basicsql = "  adv_t_advertisement where 1=1 ";
			// filterParams collects bind values in the order their placeholders are appended to
			// basicsql; the area placeholder, added last, gets its value per area inside the loop.
			List<Object> filterParams = new ArrayList<Object>();
			if (!StringUtils.isInvalid(advUse)) {
				basicsql += " AND advUse = ?";
				filterParams.add(advUse);
			}
			if (!StringUtils.isInvalid(sitetype)) {
				basicsql += " AND sitetype = ?";
				filterParams.add(sitetype);
			}
			if (!StringUtils.isInvalid(areaColumn)) {
				// Because this placeholder comes after the advUse and sitetype ones, the area id
				// must be the last bind value.
				basicsql += " AND "+areaColumn+" = ? ";
			}
			//广告牌匾
			String sql1 = basicsql+" AND advType ='广告牌匾'";
			//招牌
			String sql2 = basicsql+" AND advType ='招牌'";
			//灯箱霓虹灯
			String sql3 = basicsql+" AND advType ='灯箱霓虹灯'";
			//户外电子屏
			String sql4 = basicsql+" AND advType ='户外电子屏'";
			Object[] params = null;
			for (Object[] object : objects) {
				// Reset each pass so an area never carries the previous area's arguments; it stays
				// null when no filter and no area column apply, e.g. level 0 with blank advUse and
				// sitetype.
				params = null;
				// Copies filterParams so that adding this area's id does not grow the shared list;
				// with advUse "A", no sitetype and level 2, a street with id S gets ["A", S].
				List<Object> queryParams = new ArrayList<Object>(filterParams);
				if (!StringUtils.isInvalid(areaColumn)) {
					queryParams.add(object[0]);
				}
				if (!queryParams.isEmpty()) {
					params = queryParams.toArray();
				}
				classifiedInfo info = new classifiedInfo();
				// object[0] and object[1] are the id and name from the area query, cast straight
				// to String.
				info.setAreaId((String)object[0]);
				info.setAreaName((String) object[1]);
				// Four separate aggregate queries run per area, one per advType literal appended
				// above, so N areas cost 4N queries; each unique result is read as one row of
				// count and sum.
				Object[] obj = (Object[])findBySQLUnique(cloumn,sql1,params);
				// A null or empty row leaves that pair of fields unset on the info.
				if (obj!=null&&obj.length>0) {
					info.setNum1(toint(obj[0]));
					info.setArea1(tofloat(obj[1]));
				}
				
				obj = (Object[])findBySQLUnique(cloumn,sql2,params);
				if (obj!=null&&obj.length>0) {
					info.setNum2(toint(obj[0]));
					info.setArea2(tofloat(obj[1]));
				}
				obj = (Object[])findBySQLUnique(cloumn,sql3,params);
				if (obj!=null&&obj.length>0) {
					info.setNum3(toint(obj[0]));
					info.setArea3(tofloat(obj[1]));
				}
				obj = (Object[])findBySQLUnique(cloumn,sql4,params);
				if (obj!=null&&obj.length>0) {
					info.setNum4(toint(obj[0]));
					info.setArea4(tofloat(obj[1]));
				}
				list.add(info);
			}
			return list;
		}
		// Also reached when the area query returns null or no rows, giving an empty list rather
		// than null.
		return list;
	}
	
	/**
	 * Same flow as classifiedStatistics, except the advertisement queries count only rows with
	 * db_status = -1 instead of all rows; the bind order and the four queries per area are
	 * identical.
	 */
	@Override
	public List<classifiedInfo> illegalStatistics(String areaid,
			int level,String advUse,String sitetype) {
		//存放各个区域总计统计数
		List<classifiedInfo> list = new ArrayList<classifiedInfo>();
		//获取区域列的值
		String cloumn = " id,name ";
		//获取区域From & Where 对象
		StringBuffer sql = new StringBuffer("");
		//根据对应区域查询对应下一级别区域的统计数---level = 3、4 都是到社区级别
		List<Object> param = new ArrayList<Object>();
		//对应区、街道或者社区的列名
		String areaColumn =  "";
		//level = 0 时获取所有市级数据
		if (level == 0) {
			sql.append(" geo_t_city where 1=1");
		}else if (level == 1) {
			sql.append("geo_t_district where city_id=? ");
			param.add(areaid);
			areaColumn = "district_id";
		}else if (level == 2) {
			sql.append("geo_t_street where district_id = ? ");
			param.add(areaid);
			areaColumn = "street_id";
		}else if (level == 3) {
			sql.append("geo_t_community where street_id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}else if (level == 4) {
			sql.append("geo_t_community where id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}
		sql.append(" and db_status=10 ");
		List<Object[]> objects = findBySQLAll(cloumn,sql.toString()," order by code desc",param.toArray());
		if (objects!=null&&objects.size()>0) {
			cloumn = " count(id),Sum(length*width) ";
			//获取广告Form From & Where 对象
			String basicsql = "  adv_t_advertisement where db_status=-1 ";
			List<Object> filterParams = new ArrayList<Object>();
			if (!StringUtils.isInvalid(advUse)) {
				basicsql += " AND advUse = ?";
				filterParams.add(advUse);
			}
			if (!StringUtils.isInvalid(sitetype)) {
				basicsql += " AND sitetype = ?";
				filterParams.add(sitetype);
			}
			if (!StringUtils.isInvalid(areaColumn)) {
				basicsql += " AND "+areaColumn+" = ? ";
			}
			//广告牌匾
			String sql1 = basicsql+" AND advType ='广告牌匾'";
			//招牌
			String sql2 = basicsql+" AND advType ='招牌'";
			//灯箱霓虹灯
			String sql3 = basicsql+" AND advType ='灯箱霓虹灯'";
			//户外电子屏
			String sql4 = basicsql+" AND advType ='户外电子屏'";
			Object[] params = null;
			for (Object[] object : objects) {
				params = null;
				List<Object> queryParams = new ArrayList<Object>(filterParams);
				if (!StringUtils.isInvalid(areaColumn)) {
					queryParams.add(object[0]);
				}
				if (!queryParams.isEmpty()) {
					params = queryParams.toArray();
				}
				classifiedInfo info = new classifiedInfo();
				info.setAreaId((String)object[0]);
				info.setAreaName((String) object[1]);
				Object[] obj = (Object[])findBySQLUnique(cloumn,sql1,params);
				if (obj!=null&&obj.length>0) {
					info.setNum1(toint(obj[0]));
					info.setArea1(tofloat(obj[1]));
				}
				
				obj = (Object[])findBySQLUnique(cloumn,sql2,params);
				if (obj!=null&&obj.length>0) {
					info.setNum2(toint(obj[0]));
					info.setArea2(tofloat(obj[1]));
				}
				obj = (Object[])findBySQLUnique(cloumn,sql3,params);
				if (obj!=null&&obj.length>0) {
					info.setNum3(toint(obj[0]));
					info.setArea3(tofloat(obj[1]));
				}
				obj = (Object[])findBySQLUnique(cloumn,sql4,params);
				if (obj!=null&&obj.length>0) {
					info.setNum4(toint(obj[0]));
					info.setArea4(tofloat(obj[1]));
				}
				list.add(info);
			}
			return list;
		}
		return list;
	}

	/**
	 * Returns one PartStatisticsInfo per child area, each holding one PartStatisticsDetailInfo per
	 * entry of the comma-separated smallId, in input order. For example, smallId "101,102" with
	 * three areas gives three entries of two counts each, from six count queries.
	 */
	@Override
	public List<PartStatisticsInfo> illegalStatisticsBySmallID(String areaid,
			int level, String smallId) {
		//传入的小类标识集合，以逗号分隔，例如：101,102...
		String[] smaillids = smallId.split(",");
		PartStatisticsInfo statisticsInfo = null;
		PartStatisticsDetailInfo info = null;
		List<PartStatisticsDetailInfo> infoList = null;
		List<PartStatisticsInfo> result = new ArrayList<PartStatisticsInfo>();
		Object num = null;
		//获取区域列的值
		String cloumn = " id,name ";
		//获取区域From & Where 对象
		StringBuffer sql = new StringBuffer("");
		//根据对应区域查询对应下一级别区域的统计数---level = 3、4 都是到社区级别
		List<Object> param = new ArrayList<Object>();
		//对应区、街道或者社区的列名
		String areaColumn =  "";
		//level = 0 时获取所有市级数据
		if (level == 0) {
			sql.append(" geo_t_city where 1=1");
		}else if (level == 1) {
			sql.append("geo_t_district where city_id=? ");
			param.add(areaid);
			areaColumn = "district_id";
		}else if (level == 2) {
			sql.append("geo_t_street where district_id = ? ");
			param.add(areaid);
			areaColumn = "street_id";
		}else if (level == 3) {
			sql.append("geo_t_community where street_id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}else if (level == 4) {
			sql.append("geo_t_community where id = ? ");
			param.add(areaid);
			areaColumn = "community_id";
		}
		sql.append(" and db_status=10 ");
		List<Object[]> objects = findBySQLAll(cloumn,sql.toString()," order by code desc",param.toArray());
		if (objects!=null&&objects.size()>0) {
			// Only a row count is selected; no size is summed for events.
			cloumn = " count(id)";
			// basicsql is rebuilt for each area, so each pass carries only its own area condition;
			// at level 0 there is none and every city gets the same counts.
			for (Object[] object : objects) {
				//获取事件 From & Where 对象
				String basicsql = "  evt_t_event where db_status=1 and eventSmallClass_id=?";
				// The area id is written into the SQL text as a quoted literal, leaving
				// eventSmallClass_id as the only placeholder, filled per small class below.
				if (!StringUtils.isInvalid(areaColumn)) {
					basicsql += " AND "+areaColumn+" = '"+object[0].toString()+"'";
				}
				statisticsInfo = new PartStatisticsInfo();
				// Unlike the advertisement methods, id and name are read through toString, and the
				// caller's level is stored on each entry.
				statisticsInfo.setAreaId(object[0].toString());
				statisticsInfo.setAreaLevel(level);
				statisticsInfo.setAreaName(object[1].toString());
				infoList = new ArrayList<PartStatisticsDetailInfo>();
				for(String smaillid : smaillids){
					// The count is converted through its string form, so any numeric type the
					// query returns parses to an int; a null result is recorded as 0.
					num = findBySQLUnique(cloumn,basicsql,new Object[]{smaillid});
					info = new PartStatisticsDetailInfo();
					info.setObjname(smaillid);
					if (num != null) {
						info.setObjnum(Integer.parseInt(num.toString()));
					}else {
						info.setObjnum(0);
					}
					infoList.add(info);
				}
				statisticsInfo.setStatisticsInfo(infoList);
				result.add(statisticsInfo);
			}
			return result;
		}
		return result;
	}
	/**
	 * Lists events of one small class from V_ADVANCED_QUERY_LIST ordered by register_time,
	 * optionally limited to one district, street or community; returns null, not an empty list,
	 * when nothing matches.
	 */
	@Override
	public List<com.evmetix.kdum2.server.entities.event.Event> findEvent(
			String areaid, int level, String smallId) {
		List<com.evmetix.kdum2.server.entities.event.Event> list = null;
		// Column order fixes the indexes read below: 0 to 9 are event fields, 10 is the register
		// time and 11 to 13 are the current work step. register_time is formatted in SQL as
		// YYYY-MM-DD HH24:MI:SS so Timestamp.valueOf can parse it.
		String column = " eventid,accept_code,event_resource,location,content,eventclassname,streetname,abs_x, abs_y,event_level,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),tache_id,tache_code,tache_name";
		StringBuffer fromWhere = new StringBuffer(" V_ADVANCED_QUERY_LIST  where EVT_STATUS=1 and  EVENTSMALLCLASSID =? ");
		List<Object> param = new ArrayList<Object>();
		param.add(smallId);
		//判断是否按区域进行查询
		if (level != 0) {
			// Level 0 adds no area condition; levels 3 and 4 both filter by COMMUNITYID, so the
			// same areaid gives the same result at either level.
			if (level == 1) {
				fromWhere.append(" and DISTRICTID=? ");
				param.add(areaid);
			}else if (level == 2) {
				fromWhere.append(" and STREETID = ? ");
				param.add(areaid);
			}else if (level == 3) {
				fromWhere.append(" and COMMUNITYID = ? ");
				param.add(areaid);
			}else if (level == 4) {
				fromWhere.append(" and COMMUNITYID = ? ");
				param.add(areaid);
			}
		}
		List<Object[]> objects = findBySQLAll(column, fromWhere.toString(), " order by register_time",param.toArray());
		if (objects!=null&&objects.size()>0) {
			list = new ArrayList<com.evmetix.kdum2.server.entities.event.Event>();
			for (Object[] obj : objects) {
				com.evmetix.kdum2.server.entities.event.Event event = new com.evmetix.kdum2.server.entities.event.Event();
				// Indexes 0, 1, 2, 9 and 10 to 13 are dereferenced without a null check, so those
				// columns must be non-null; indexes 3 to 8 may be null and map to null.
				event.setId(obj[0].toString());
				event.setAccept_code(obj[1].toString());
				event.setEvent_resource(Integer.parseInt(obj[2].toString()));
				event.setLocation(obj[3]!=null ? obj[3].toString() : null);
				event.setContent(obj[4] != null ? obj[4].toString() : null);
				event.setEventclassname(obj[5] != null ? obj[5].toString() : null);
				event.setStreetname(obj[6] != null ? obj[6].toString() : null);
				event.setAbs_x(obj[7]  != null ? obj[7].toString() : null);
				event.setAbs_y(obj[8]  != null ? obj[8].toString() : null);
				event.setEvent_level(Integer.parseInt(obj[9].toString()));
				event.setRegister_time(Timestamp.valueOf(obj[10].toString()));
				// The tache columns fill a WorkTache that is attached as the event's current
				// tache.
				WorkTache ctache = new WorkTache();
				ctache.setId(obj[11].toString());
				ctache.setWt_code(obj[12].toString());
				ctache.setDef_name(obj[13].toString());
				event.setCworktache(ctache);
				list.add(event);
			}
			return list;
		}
		return list;
	}
}
