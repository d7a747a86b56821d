/*
 * Runs a paged native SQL search over dredge areas (VDR_T_DREDGE_AREA, left-joined to
 * GEO_T_DISTRICT) and turns each result row into a DredgeAreaInfo with booth counts and area.
 * findDredgeInfoList builds the column list and the base FROM/WHERE text. formatSTDAI then appends
 * optional filters, adding each '?' placeholder to the StringBuilder at the same time as its value
 * goes into the parameter list. The inherited findBySQLPage runs the query for the page held in
 * the VO, and the mapped list is stored back into that VO.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.ILayerService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * The read-only transaction covers every public method of this class.
 */
@Transactional(readOnly=true)
@Controller("LayerServiceImpl")
public class LayerServiceImpl extends VendorCommonServiceImpl implements ILayerService {
	
	/**
	 * @function 根据查询条件获取禁限占区、圈店区信息列表 
	 */
	@Override
	public VO<DredgeAreaInfo> findDredgeInfoList(DredgeQueryInfo queryInfo, int page, int pageSize) {
		
		// vo brings page and pageSize into findBySQLPage and is returned with the mapped rows set
		// as its list.
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		String column = "V.NAME AS VNAME,V.AREA,V.BOOTH_NUM,V.UNUSED_NUM,D.NAME AS DNAME";
		// Only rows with DB_STATUS 1 are kept; the LEFT JOIN keeps areas that have no matching
		// district, and for those DNAME comes back null.
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V LEFT JOIN GEO_T_DISTRICT D ON V.DISTRICT_ID = D.ID WHERE V.DB_STATUS = 1");
		// Values must be added in the same order as their '?' placeholders appear in the WHERE
		// text, or the wrong values get bound.
		List<Object> param = new ArrayList<Object>();		
		if (null != queryInfo) {
			// With a null queryInfo only the base DB_STATUS condition applies.
			formatSTDAI(queryInfo, where, param);
		}
		
		// Each row is an Object[] in column order: 0 VNAME, 1 AREA, 2 BOOTH_NUM, 3 UNUSED_NUM, 4
		// DNAME.
		List<Object[]> objects = (List<Object[]>) findBySQLPage(column, 
				where.toString(), " order by START_TIME desc", param.toArray(), vo);
		
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		
		int bt_num = 0;
		int unuse_bt_num = 0;
		int used_bt_num = 0;
		float area = 0.0f;
		
		if (null != objects && objects.size() > 0) {
			for (Object[] obj : objects) {
				DredgeAreaInfo dai = new DredgeAreaInfo();
				dai.setName((String)obj[0]);
				// AREA is read through Number so any numeric type the driver returns is accepted;
				// a null column becomes 0.
				area = (null != obj[1])?((Number)obj[1]).floatValue():0.0f;
		    	dai.setArea(area);
		    	// Going through String.valueOf accepts whatever numeric object the driver returns,
		    	// e.g. BigDecimal 12 becomes "12" and then 12; null becomes 0.
		    	bt_num = (null != obj[2])?Integer.valueOf(String.valueOf(obj[2])):0;
				dai.setBooth_num(bt_num);
				unuse_bt_num = (null != obj[3])?Integer.valueOf(String.valueOf(obj[3])):0;
				dai.setUnused_num(unuse_bt_num);
				
		    	
		    	// Used booths = BOOTH_NUM minus UNUSED_NUM, e.g. 20 and 5 give 15. If either
		    	// column is null the result is 0, so 20 booths with a null unused count give 0,
		    	// not 20.
		    	if (null != obj[2] && null != obj[3]) {
		    		used_bt_num = Integer.valueOf(String.valueOf(obj[2]))
							- Integer.valueOf(String.valueOf(obj[3]));
				} else {
					used_bt_num = 0;
				}
		    	dai.setUsed_booth_num(used_bt_num);
		    	
		    	dai.setDistrict_name((String)obj[4]);
		    	list.add(dai);
			}
			
		}
		
		// An empty result still sets an empty list, never null.
		vo.setList(list);
		return vo;
	}
	
	/**
	 * @function 根据查询条件组合sql
	 */
	private void formatSTDAI(DredgeQueryInfo queryInfo, StringBuilder where,
			List<Object> param) {
		
		// A blank forbid type selects AREA_STATUS 1 rows, which support all the range and text
		// filters. Any forbid type selects AREA_STATUS 2 rows, which are filtered only by that
		// type and by address.
		if (StringUtils.isInvalid(queryInfo.getForbid_type())) {
			where.append(" AND V.AREA_STATUS = 1");
			
			if (!StringUtils.isInvalid(queryInfo.getDistrict_id())) {
				where.append(" AND V.DISTRICT_ID = ?");
				param.add(queryInfo.getDistrict_id());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getStreet_id())) {
				where.append(" AND V.STREET_ID = ?");
				param.add(queryInfo.getStreet_id());
			}
			
			// Zero means "bound not given" for every range here. With only a start, a >= filter is
			// added; with only an end, a <= filter; with both and start <= end, both are added.
			// With both and start > end, e.g. 30 to 10, no booth filter is added at all.
			if (0 != queryInfo.getStart_booth_num() && 0 == queryInfo.getEnd_booth_num()) {//起始摊位号
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
			}
			
			if (0 == queryInfo.getStart_booth_num() && 0 != queryInfo.getEnd_booth_num()) {//终止摊位号
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			
			if (0 != queryInfo.getStart_booth_num() && 0 != queryInfo.getEnd_booth_num() 
					&& queryInfo.getStart_booth_num() <= queryInfo.getEnd_booth_num()) {
				
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
				
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			
			// The unused-booth range follows the same zero-means-unset rules as the booth range.
			if (0 != queryInfo.getStart_unused_num() && 0 == queryInfo.getEnd_unused_num()) {//起始剩余摊位号
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
			}
			
			if (0 == queryInfo.getStart_unused_num() && 0 != queryInfo.getEnd_unused_num()) {//终止剩余摊位号
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
			
			if (0 != queryInfo.getStart_unused_num() && 0 != queryInfo.getEnd_unused_num()
					&& queryInfo.getStart_unused_num() <= queryInfo.getEnd_unused_num()) {
				
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
				
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
			
			// The used count is computed in SQL as BOOTH_NUM-UNUSED_NUM, matching how
			// findDredgeInfoList derives used_booth_num.
			if (0 != queryInfo.getStart_used_num() && 0 == queryInfo.getEnd_used_num()) {//起始已使用摊位号
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_used_num());
			}
			
			if (0 == queryInfo.getStart_used_num() && 0 != queryInfo.getEnd_used_num()) {//终止已使用摊位号
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_used_num());
			}
			
			if (0 != queryInfo.getStart_used_num() && 0 != queryInfo.getEnd_used_num()
					&& queryInfo.getStart_used_num() <= queryInfo.getEnd_used_num()) {
				
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_used_num());
				
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_used_num());
			}
			
			// The area bounds follow the same zero-means-unset rules, so an area bound of exactly
			// 0 cannot be used as a filter.
			if (0 != queryInfo.getStart_area() && 0 == queryInfo.getEnd_area()) {//起始面积
				where.append(" AND V.AREA >= ?");
				param.add(queryInfo.getStart_area());
			}
			
			if (0 == queryInfo.getStart_area() && 0 != queryInfo.getEnd_area()) {//终止面积
				where.append(" AND V.AREA <= ?");
				param.add(queryInfo.getEnd_area());
			}
			
			// Both bounds apply only when start <= end, so equal bounds such as 10 to 10 select
			// that exact area, like the other ranges.
			if (0 != queryInfo.getStart_area() && 0 != queryInfo.getEnd_area()
					&& queryInfo.getStart_area() <= queryInfo.getEnd_area()) {
				
				where.append(" AND V.AREA >= ?");
				param.add(queryInfo.getStart_area());
				
				where.append(" AND V.AREA <= ?");
				param.add(queryInfo.getEnd_area());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getWork_model())) {
				where.append(" AND V.WORK_MODEL like ?");
				// The value is wrapped in % so it matches anywhere in the column, e.g. "fruit"
				// becomes "%fruit%"; any % or _ typed by the caller also acts as a wildcard.
				param.add(new StringBuilder("%").append(queryInfo.getWork_model()).append("%").toString());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getAddress())) {
				where.append(" AND V.ADDRESS like ?");
				param.add(new StringBuilder("%").append(queryInfo.getAddress()).append("%").toString());
			}
		} else {
			where.append(" AND V.AREA_STATUS = 2");
			where.append(" AND V.FORBID_TYPE = ?");
			// In this branch the booth, area, district, street and work-model criteria in
			// queryInfo are ignored.
			param.add(queryInfo.getForbid_type());
			if (!StringUtils.isInvalid(queryInfo.getAddress())) {
				where.append(" AND V.ADDRESS like ?");
				param.add(new StringBuilder("%").append(queryInfo.getAddress()).append("%").toString());
			}
		}
		
	}

}
