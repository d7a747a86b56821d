/*
 * Counts violation records for each pair of violation content and car, adds the car's license
 * plate, and returns them as QueryInfoStealDCount beans. The result can be narrowed to contents
 * containing a given text and cut to one page, and the query runs read-only on the session the
 * base class provides.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNStealDCountService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoStealDCount;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 偷电统计
 */
@Transactional(readOnly = true)
@Controller("StealDCounServiceImpl")
public class YNStealDCounServiceImpl extends YnCommonServiceImpl implements IYNStealDCountService{

	/**
	 * 
	 * 方法: findByContent <br>
	 * 描述: 根据查询文本对象查询偷电统计 <br>
	 */
	@Override
	public List<QueryInfoStealDCount> findByContent(QueryInfoStealDCount queryInfoStealDCount,PmiUser curUser, int page, int pageSize) {
		//获取session
		Session session = getSession();
		//创建query
		Query query = null;
		
		// The inner query groups violations by content and car id, so cnt is the number of records
		// for each pair. The left join keeps pairs whose car id has no row in gps_t_car, and those
		// get a null plate. The where 1=1 lets the optional filter begin with and.
		StringBuilder sb = new StringBuilder(" select r.content,r.cnt,c.licenseplate " + 
				" from ( " + 
				"select v.CONTENT as content,v.CAR_ID as car_id,COUNT(v.CAR_ID) as cnt " + 
				"from  YN_T_VIOLATIONCORD v " + 
				" group by  v.CONTENT,v.CAR_ID) r LEFT JOIN  gps_t_car c on  r.CAR_ID=c.id  where 1=1");
		if(queryInfoStealDCount!=null && queryInfoStealDCount.getContent()!=null){
			sb.append(" and  r.content like ?");
		}
		query = session.createSQLQuery(sb.toString());
		// Same test as when the SQL was built, so the placeholder and its parameter are added
		// together or not at all; content abc becomes %abc%.
		if(queryInfoStealDCount!=null && queryInfoStealDCount.getContent()!=null){
			query.setParameter(0, "%"+queryInfoStealDCount.getContent()+"%");
		}
		
		// Pages count from 1 and a page below 1 reads the first, as in findBySQLPage. A pageSize of 0,
		// which a call without paging sends, returns every row.
		if (pageSize > 0) {
			query.setFirstResult((Math.max(page, 1) - 1) * pageSize);
			query.setMaxResults(pageSize);
		}
		List<Object[]> objects = query.list();
		List<QueryInfoStealDCount> list = new ArrayList<QueryInfoStealDCount>();
		// No rows give an empty list, never null.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				QueryInfoStealDCount qInfoStealDCount = new QueryInfoStealDCount();
				qInfoStealDCount.setContent((String)obj[0]);
				qInfoStealDCount.setCount(toint(obj[1]));
				qInfoStealDCount.setLicenseplate((String)obj[2]);
				list.add(qInfoStealDCount);
			}
			return list;
		} else {
			return list;
		}
	}

	
	
}
