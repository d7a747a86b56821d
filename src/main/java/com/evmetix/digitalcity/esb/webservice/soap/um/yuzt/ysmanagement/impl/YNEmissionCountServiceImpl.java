/*
 * Builds and runs a paged, grouped count of YN_T_EMI rows per district, optionally bucketed by the
 * create date formatted for a cycle code. findByCondition picks the date expression from cycle and
 * lets formatBT add time-range and district filters with their bind values. It then passes the
 * select list, from-where clause and group/order clause to the inherited findBySQLPage. Each
 * returned row is mapped into a QueryInfoEmissionCount and stored in the page VO it returns.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNEmissionCountService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoEmissionCount;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNEmissionCountServiceImpl")
public class YNEmissionCountServiceImpl extends YnCommonServiceImpl implements IYNEmissionCountService {

	/**
	 * 分页查询
	 */
	@Override
	public VO<QueryInfoEmissionCount> findByCondition(String cycle,
			QueryInfoEmissionCount queryInfoEmissionCount, PmiUser curUser, int page,
			int pageSize) {
		// cycle must not be null, since each branch calls cycle.equals. Codes "1" and "0" both
		// bucket by day string, "3" by year-month, "6" by year, "4" by year-quarter and "2" by
		// Oracle week-of-year 'ww' alone, without the year. Any other code adds no bucket column.
		StringBuilder column = new StringBuilder();
		VO<QueryInfoEmissionCount> vo = new VO<QueryInfoEmissionCount>(page, pageSize);
		if(cycle.equals("1"))
		{
			column.append(" to_char(p.create_date,'yyyy-mm-dd') MYTIME, ");
		}else if(cycle.equals("3"))
		{
			column.append(" to_char(p.create_date,'yyyy-mm') MYTIME, ");
		}else if(cycle.equals("6"))
		{
			column.append(" to_char(p.create_date,'yyyy') MYTIME, ");
		}else if(cycle.equals("4"))
		{
			column.append(" to_char(p.create_date,'YYYY-q') MYTIME, ");
		}else if(cycle.equals("2"))
		{
			column.append(" to_char(p.create_date,'ww') MYTIME, ");
		}else if(cycle.equals("0"))
		{
			column.append(" to_char(p.create_date,'yyyy-mm-dd') MYTIME, ");
		}
		// The result column order is bucket (when the cycle has one), district name, count. The loop
		// below reads district and count from the end.
		column.append(" d.name,count(p.id) ");   
		
		StringBuilder emiBuilder = new StringBuilder(" YN_T_EMI p " + 
	           " left join  geo_t_district  d  on  p.district_id=d.id  ");
		emiBuilder.append(" where 1=1 ");
		// Bind values are collected in the order formatBT appends its placeholders, so the two
		// must stay in step.
		List<Object> param = new ArrayList<Object>();
		if (queryInfoEmissionCount != null) {
			formatBT(queryInfoEmissionCount, emiBuilder, param);
		}
		StringBuilder grouporderby = new StringBuilder();
		// These branches must match the column branches above, because the GROUP BY needs the
		// exact to_char expression selected as MYTIME. For an unknown code only d.name is grouped,
		// which matches the two-column select.
		if(cycle.equals("1"))
		{
			grouporderby.append(" group by  to_char(p.create_date,'yyyy-mm-dd'), d.name  order by to_char(p.create_date,'yyyy-mm-dd') , d.name ");
		}else if(cycle.equals("3"))
		{
			grouporderby.append(" group by to_char(p.create_date,'yyyy-mm') , d.name  order by  to_char(p.create_date,'yyyy-mm') , d.name ");
		}else if(cycle.equals("6"))
		{
			grouporderby.append(" group by to_char(p.create_date,'yyyy') , d.name  order by  to_char(p.create_date,'yyyy') , d.name ");
		}else if(cycle.equals("4"))
		{
			grouporderby.append(" group by to_char(p.create_date,'YYYY-q') , d.name  order by  to_char(p.create_date,'YYYY-q') , d.name ");
		}else if(cycle.equals("2"))
		{
			grouporderby.append(" group by  to_char(p.create_date,'ww'), d.name  order by to_char(p.create_date,'ww') , d.name ");
		}else if(cycle.equals("0"))
		{
			grouporderby.append(" group by to_char(p.create_date,'yyyy-mm-dd'),  d.name  order by to_char(p.create_date,'yyyy-mm-dd') ,  d.name ");
		}else
		{
			grouporderby.append(" group by d.name  order by d.name ");
		}
		List<Object[]> objects = findBySQLPage(column.toString(), emiBuilder.toString(), grouporderby.toString(),
				param.toArray(), vo);
		List<QueryInfoEmissionCount> list = new ArrayList<>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				QueryInfoEmissionCount pi = new QueryInfoEmissionCount();
				// A three-value row [bucket, district, count] gives cycle=obj[0], district=obj[1]
				// and count=obj[2]. A two-value row from an unknown cycle code leaves cycle null.
				pi.setCycle(obj.length > 2 ? (String) obj[0] : null);
				pi.setDistrict_name((String) obj[obj.length - 2]);
				pi.setEmicount(toint(obj[obj.length - 1]));
                list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * Appends AND conditions to the where clause and their values to param in the same order. The
	 * start and end times are inclusive bounds and are skipped when null; the district filter is
	 * skipped when StringUtils.isInvalid rejects the id.
	 */
	private void formatBT(QueryInfoEmissionCount queryInfo, StringBuilder where, List<Object> param) {
		if (queryInfo.getCountstartTime() != null){
			where.append(" AND p.create_date >= ?");
			param.add(queryInfo.getCountstartTime());
		}
		if (queryInfo.getCountendTime() != null){
			where.append(" AND p.create_date <= ?");
			param.add(queryInfo.getCountendTime());
		}
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())){
			where.append(" AND d.id  = ?");
			param.add(queryInfo.getDistrict_id());
		}
	}
}
