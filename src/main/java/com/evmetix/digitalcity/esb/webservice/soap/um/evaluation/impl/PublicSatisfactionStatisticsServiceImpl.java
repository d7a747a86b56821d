/*
 * Builds public-satisfaction statistics for a date range, grouped either by administrative area or
 * by event class. Each public method first resolves the group rows (id and name pairs) for the
 * requested level. For each group it then runs a separate query on TEMP_SE_PUBLIC_SATISFACTION,
 * filtered by the time window plus that group's id, and hands the rows to formatStatisticsInfo,
 * which counts them into one PublicSatisfactionStatistics. The area result is finally sorted by
 * survey messages sent, descending, while the class result keeps lookup order. Both methods return
 * null when either date is missing and an empty list for an unknown level.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IPublicSatisfactionStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.entity.PublicSatisfactionStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 类功能描叙：公众满意度统计信息业务实现类
 */

@Transactional(readOnly = true)
@Controller("publicSatisfactionStatisticsService")
public class PublicSatisfactionStatisticsServiceImpl extends KDUMCommonServiceImpl implements IPublicSatisfactionStatisticsService  {

	/**
     * 根据起始时间及辖区查询公众满意度统计信息
	 * @param startDate
	 * @param endDate
	 * @param parentId  区域父ID
	 * @param level  查询层级
	 *               0 查询本地市     	          按层级具体区域
	 *               1查询下属区县                  按层级具体区域
	 *               2查询下属机务街道              按层级具体区域
	 *               3查询下属社区/科村            按层级具体区域
	 * @return
	 */
	@Override
	public List<PublicSatisfactionStatistics> findStatisticsByArea(Date startDate, Date endDate, String parentId, int level) {
		// Without both bounds no time window can be built, so null rather than an empty list is
		// returned, and callers must check for null.
		if(startDate==null || endDate==null){return null;}
		List<PublicSatisfactionStatistics> list = new ArrayList<PublicSatisfactionStatistics>();
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<>();
		StringBuffer columns = new StringBuffer();
		// Column order matters: formatStatisticsInfo reads index 2 as EPUBLICMSGID, 3 as
		// MSG_SENDRESULT and 4 as MSG_RERESULT.
		columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),"); //---EVENTID/OPTIME
		columns.append(" EPUBLICMSGID,MSG_SENDRESULT,MSG_RERESULT"); //---公众满意度相关字段
		//where 条件
		StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
		// Both bounds are formatted with TimeUtil.formatDateTime into the text that to_date parses
		// with 'YYYY-MM-DD HH24:MI:SS', so the two patterns must stay in step; both comparisons
		// are inclusive.
		sbWhere.append(" AND OPTIME >= to_date('"+TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))+"','YYYY-MM-DD HH24:MI:SS')"); //OPTIME大于等于起始时间
		sbWhere.append(" AND OPTIME <= to_date('"+TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))+"','YYYY-MM-DD HH24:MI:SS')"); //OPTIME 小于等于终止时间
	
		switch(level){
		case 0: //查询本地市
			// Level 0 takes only the first row of geo_t_city, with no filter, and ignores
			// parentId; the whole table is then counted under that one city, with no area column
			// in the where clause.
			List<Object[]> cityObjs = findBySQLAll(" id,name", " geo_t_city", "", "", null);
			if(cityObjs!=null&&cityObjs.size()>0){
				Object[] cityObj = cityObjs.get(0);
				objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray()); //---都在一个表里，没必要分次查询
				list.add(formatStatisticsInfo(cityObj, level, objs)); //转换创建为 信息rank对象
			}
			
			break;
		case 1: //查询下属区县			
			//FROM 该表SELECT 条件 sb 排序
			List<Object[]> distinctObjs = null;
			// A missing parentId widens the lookup to every district whose db_status is 10;
			// otherwise only districts of the given city_id are listed.
			if(StringUtils.isInvalid(parentId)){ //未上送具体区域父id，则查询全部
				distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where db_status = ?", "", new Object[]{Integer.valueOf(10)});
			}else{
				distinctObjs = findBySQLAll(" id,name", " geo_t_district ", " where city_id = ? and db_status = ?", "", new Object[]{parentId,Integer.valueOf(10)});
			}
					
			if(distinctObjs!=null&&distinctObjs.size()>0){
				String where = "";
				for(Object[] distinctObj : distinctObjs){
					where = " AND DISTRICTID = ?";
					// params is shared across iterations: the id is added before the query and
					// removed after it, so each query binds exactly one value for the single '?'
					// in where.
					params.add(distinctObj[0].toString());
					objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString()+where, "", params.toArray());
					params.remove(distinctObj[0].toString());
					// One statistics object per district is added even when its query returns no
					// rows; such an object carries only id, name and level.
					list.add(formatStatisticsInfo(distinctObj, level, objs)); //转换创建为 信息rank对象
				}		
			}			
			break;
		case 2: //查询下属机务街道
			
			//FROM 该表SELECT 条件 sb 排序
			List<Object[]> streetObjs = null;
			// Same pattern as districts, one level down: streets of the given district_id, or
			// every street with db_status 10 when no parent is given.
			if(StringUtils.isInvalid(parentId)){ //未上送具体区域父id，则查询全部
				streetObjs = findBySQLAll(" id,name", " geo_t_street", " where db_status = ?", "", new Object[]{Integer.valueOf(10)});
			}else{
				streetObjs = findBySQLAll(" id,name", " geo_t_street", " where district_id = ? and db_status = ?", "", new Object[]{parentId,Integer.valueOf(10)});
			}
			if(streetObjs!=null&&streetObjs.size()>0){
				
				String where = "";
				for(Object[] streetObj : streetObjs){
					where = " AND STREETID = ?";
					params.add(streetObj[0].toString());
					objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString()+where, "", params.toArray());
					params.remove(streetObj[0].toString());
					list.add(formatStatisticsInfo(streetObj, level, objs)); //转换创建为 信息rank对象
				}
			}		

			break;
		case 3: //查询下属社区/科村
			
			//FROM 该表SELECT 条件 sb 排序
			List<Object[]> communityObjs = null;
			// Communities are listed by street_id, or every community with db_status 10 when no
			// parent is given.
			if(StringUtils.isInvalid(parentId)){ //未上送具体区域父id，则查询全部
				communityObjs = findBySQLAll(" id,name", " geo_t_community", " where db_status = ?", "", new Object[]{Integer.valueOf(10)});
			}else{
				communityObjs = findBySQLAll(" id,name", " geo_t_community", " where street_id = ? and db_status = ?", "", new Object[]{parentId,Integer.valueOf(10)});
			}

			if(communityObjs!=null&&communityObjs.size()>0){
				
				String where = "";
				for(Object[] communityObj : communityObjs){
					where = " AND COMMUNITYID = ?";
					params.add(communityObj[0].toString());
					objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString()+where, "", params.toArray());
					params.remove(communityObj[0].toString());
					list.add(formatStatisticsInfo(communityObj, level, objs)); //转换创建为 信息rank对象
				}
			}	
			break;
		default:
			break;
		}
		//按发起满意度调查数降序排序
		 Comparator comp = new Comparator() {
	            @Override
	            public int compare(Object o1,
	                    Object o2) {

	            	PublicSatisfactionStatistics p1= (PublicSatisfactionStatistics)o1;
	            	PublicSatisfactionStatistics p2= (PublicSatisfactionStatistics)o2;
	                return Integer.compare(p2.getSend_satisfaction_msg_num(), p1.getSend_satisfaction_msg_num());
	            }
	        };
		Collections.sort(list, comp);
		return list;
	}
	
	/**
	 * Turns the rows of one group into counters; areaObj supplies id at index 0 and name at index
	 * 1, which both the geo lookups and the class lookups put first. When objs is null or empty,
	 * only id, name and level are set, and every counter and percentage keeps the entity's
	 * default.
	 */
	private PublicSatisfactionStatistics formatStatisticsInfo(Object[] areaObj, int level, List<Object[]> objs) {
		PublicSatisfactionStatistics info = new PublicSatisfactionStatistics();
			info.setId(areaObj[0].toString());
			info.setName(areaObj[1].toString());
			info.setLevel(level);
		
		if(objs!=null&&objs.size()>0){

			int public_report_num = 0; //事件上报总数			
			int send_satisfaction_msg_num = 0; //发起满意度调查数
			int public_feedback_num = 0; //公众回访受理数
			int public_reresult_1_num = 0; //公众回访受理结果极好数
			int public_reresult_2_num = 0; //公众回访受理结果满意数		
			int public_reresult_3_num = 0; //公众回访受理结果一般数 
			int public_reresult_4_num = 0; //公众回访受理结果不满意数 
			int send_msg_fail_num = 0; //满意度短信息发送失败数

			for(Object[] obj : objs){

				// Every row counts as a report; only rows with a non-null EPUBLICMSGID count as a
				// survey sent and are examined further.
				public_report_num ++;
				
				if(obj[2] != null){

					send_satisfaction_msg_num ++;
					// A MSG_SENDRESULT other than 3 counts as a failed send; for a row with a
					// message id, both result columns are parsed as integers.
					if(Integer.parseInt(obj[3].toString())!=3){send_msg_fail_num ++;}
					// A positive MSG_RERESULT counts as feedback, and values 1 to 4 fill the four
					// result buckets; a larger value counts as feedback without a bucket, so the
					// buckets may sum to less than public_feedback_num.
					if(Integer.parseInt(obj[4].toString())>0){
						public_feedback_num ++;
						if(Integer.parseInt(obj[4].toString()) == 1){public_reresult_1_num ++;};
						if(Integer.parseInt(obj[4].toString()) == 2){public_reresult_2_num ++;};
						if(Integer.parseInt(obj[4].toString()) == 3){public_reresult_3_num ++;};
						if(Integer.parseInt(obj[4].toString()) == 4){public_reresult_4_num ++;};
					}		
				
				}			

			}				
			info.setPublic_report_num(public_report_num);	
			info.setSend_satisfaction_msg_num(send_satisfaction_msg_num);
			info.setPublic_feedback_num(public_feedback_num);
			// Feedback rate is feedback over surveys sent, passed to Arith.div with 2, then
			// multiplied by 100 and rounded to 2 with Arith.round.
			info.setPublic_feedback_percent(Arith.round(Arith.mul(Arith.div(public_feedback_num, send_satisfaction_msg_num, 2), 100.0), 2));
			info.setPublic_reresult_1_num(public_reresult_1_num);
			info.setPublic_reresult_2_num(public_reresult_2_num);
			info.setPublic_reresult_3_num(public_reresult_3_num);
			info.setPublic_reresult_4_num(public_reresult_4_num);
			// The first result percentage combines buckets 1 and 2 over all feedback; for example,
			// 3 excellent and 2 satisfied out of 10 feedback gives 5/10, which becomes 50. Bucket
			// 3 alone gives the other percentage, and bucket 4 gets none.
			info.setPublic_reresult_1_percent(Arith.round(Arith.mul(Arith.div(Arith.add(public_reresult_1_num,public_reresult_2_num), public_feedback_num, 2), 100.0), 2));
			info.setPublic_reresult_3_percent(Arith.round(Arith.mul(Arith.div(public_reresult_3_num, public_feedback_num, 2), 100.0), 2));
			info.setSend_msg_fail_num(send_msg_fail_num);
		}
		return info;
	}



	/**
     * 根据起始时间及分类统计公众满意度统计信息
	 * @param startDate
	 * @param endDate
	 * @param parentId  分类父ID	
	 * @param level  查询层级
	 *               0表示全部统计                 按层级具体类别
	 *               1查询下属分类                  按层级具体类别
	 *               2查询下属分类                  按层级具体类别	
	 *               3查询下属分类                  按层级具体类别
	 * @return
	 */
	@Override
	public List<PublicSatisfactionStatistics> findStatisticsByEventClass(Date startDate, Date endDate, String parentId,int level) {
		if(startDate==null || endDate==null){return null;}
		List<PublicSatisfactionStatistics> list = new ArrayList<PublicSatisfactionStatistics>();
		List<Object[]> objs = null;
		List<Object> params = new ArrayList<>();
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,to_char(OPTIME,'YYYY-MM-DD HH24:MI:SS'),"); //---EVENTID/OPTIME
		columns.append(" EPUBLICMSGID,MSG_SENDRESULT,MSG_RERESULT"); //---公众满意度相关字段
		//where 条件
		StringBuffer sbWhere = new StringBuffer(" WHERE 1 = 1");
		sbWhere.append(" AND OPTIME >= to_date('"+TimeUtil.formatDateTime(TimeUtil.getDayStart(startDate))+"','YYYY-MM-DD HH24:MI:SS')"); //OPTIME大于等于起始时间
		sbWhere.append(" AND OPTIME <= to_date('"+TimeUtil.formatDateTime(TimeUtil.getDayEnd(endDate))+"','YYYY-MM-DD HH24:MI:SS')"); //OPTIME 小于等于终止时间
	
		switch(level){
		case 0: //全部统计

			// Level 0 uses a synthetic group with id 'total' so that formatStatisticsInfo can read
			// id and name from the same positions as a lookup row; the whole window is counted
			// without a class filter.
			Object[] evtAndPartObj = new Object[2];
			evtAndPartObj[0] = "total";
			evtAndPartObj[1] = "事部件总和";
			objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray()); //---都在一个表里，没必要分次查询
			list.add(formatStatisticsInfo(evtAndPartObj, level, objs)); //转换创建为 信息对象
			break;
		case 1: //查询下属分类
			// The CLASSTYPE filter is appended once and bound twice, with 1 for events and then 2
			// for parts; params.remove(0) empties the list between the two queries so each binds
			// one value.
			sbWhere.append(" AND CLASSTYPE = ?");
			Object[] evtObj = new Object[2];
			evtObj[0] = "event";
			evtObj[1] = "事件";
			params.add(Integer.valueOf(1));
			objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray());
			params.remove(0);
			list.add(formatStatisticsInfo(evtObj, level, objs)); //--事部件分开查
			Object[] partObj = new Object[2];
			partObj[0] = "part";
			partObj[1] = "部件";
			params.add(Integer.valueOf(2));
			objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray());
			params.remove(0);
			list.add(formatStatisticsInfo(partObj, level, objs));

			break;
		case 2: //查询下属分类			
			//FROM 该表SELECT 条件 sb 排序
			List<Object[]> bClass = null;
			//判断是由下属事件触发还是部件触发
			if("event".equals(parentId)){//事件
				bClass = findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 1", " ORDER BY order_num", null);
			}else{ //部件
				bClass = findBySQLAll("ID,NAME", " evt_t_event_big_class", " WHERE db_status = 0 AND bigtype = 2", " ORDER BY order_num", null);
			}
			if(bClass!=null&&bClass.size()>0){
				// Appended once before the loop, so every iteration reuses the same single
				// BCLASSID placeholder with the current class id.
				sbWhere.append(" AND BCLASSID = ?");
				for(Object[] obj : bClass){
					params.add(obj[0].toString());
					objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray());
					params.remove(0);
					list.add(formatStatisticsInfo(obj, level, objs));
				}
			}		

			break;
		case 3: //查询下属分类			
			//FROM 该表SELECT 条件 sb 排序
			List<Object[]> sClass = findBySQLAll("ID,NAME", " evt_t_event_small_class", " WHERE db_status = 0 AND eventBigClass_id = ?", " ORDER BY order_num", new Object[]{parentId});
			if(sClass!=null&&sClass.size()>0){
				sbWhere.append(" AND SCLASSID = ?");
				for(Object[] obj : sClass){
					params.add(obj[0].toString());
					objs = findBySQLAll(columns.toString(), " TEMP_SE_PUBLIC_SATISFACTION", sbWhere.toString(), "", params.toArray());
					params.remove(0);
					list.add(formatStatisticsInfo(obj, level, objs));
				}
			}		
			break;
			default:
			break;
		}
		// Unlike findStatisticsByArea, this list is not re-sorted, so groups keep the order of the
		// class lookup.
		return list;
	}
	

}
