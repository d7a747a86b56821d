/*
 * Answers read-only statistics queries about dredge areas, their booths, the vendors placed in
 * them and public advice, by assembling native SQL at runtime and mapping raw Object[] rows into
 * bean objects. Each query method starts from a fixed table-and-WHERE fragment and lets a private
 * format helper append " AND ... ?" clauses while adding values to a parameter list in the same
 * order. It then hands both to the inherited findBySQLPage together with the paging holder. Rows
 * are read by column position, so a select list and its index-based mapping must always change
 * together. Some methods run extra aggregate or per-row queries through the current Hibernate
 * session, all inside the class-level read-only transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IVendorStatisticsService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DAStatisticsVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.EvaluateInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.EvaluateQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PublicAdviceInfo;
import com.evmetix.kdum2.server.entities.comment.PublicAdvice;
import com.evmetix.kdum2.server.entities.vendor.Advice;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 疏导区所有查询
 * @ClassName: VendorStatisticsServiceImpl
 *
 */
@Transactional(readOnly=true)
@Controller("VendorStatisticsServiceImpl")
public class VendorStatisticsServiceImpl extends VendorCommonServiceImpl implements IVendorStatisticsService {	
	
	/* 
	 * (非 Javadoc)
	 * @Title: findDredgeInfoList
	 * @Description: TODO(疏导区信息查询（疏导区名字，位置，开始使用日期，摊位数目，空位数目，已用摊位数目,所属城管部门）)
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return 
	 */
	@Override
	public DAStatisticsVO<DredgeAreaInfo> findDredgeInfoList(DredgeQueryInfo queryInfo,int page, int pageSize){
		// Besides paging, this holder carries the four grand totals that are filled in at the end
		// of the method.
		DAStatisticsVO<DredgeAreaInfo> vo = new DAStatisticsVO<DredgeAreaInfo>(page, pageSize);
		
		String column = "V.NAME AS VNAME,V.AREA,V.BOOTH_NUM,V.UNUSED_NUM,D.NAME AS DNAME";
		
		// The fragment begins with the joined tables rather than a WHERE, so the same text can
		// follow "from" in the paged query and in both aggregate queries below; every "?" appended
		// to it must line up with the param list by position.
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V LEFT JOIN GEO_T_DISTRICT D ON V.DISTRICT_ID = D.ID " +
			"WHERE V.AREA_STATUS = 1");
		List<Object> param = new ArrayList<Object>();
		// With no criteria only the active-record filter DB_STATUS = 1 is added; formatSTDAI
		// otherwise chooses the DB_STATUS clause itself.
		if (queryInfo != null){			
			formatSTDAI(queryInfo, where, param);
		}else{
			where.append(" AND V.DB_STATUS = 1 ");
		}		
		// The returned rows are only the current page, newest START_TIME first; the totals further
		// down cover every matching row, not just this page.
		List<Object[]> objects = findBySQLPage(column, where.toString(), " order by START_TIME desc", param.toArray(),vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		// These variables are overwritten for each row and never summed; the totals come from the
		// separate SUM and COUNT queries.
		int bt_num = 0;//摊位数量
		int unuse_bt_num = 0;//未用摊位数量
		int used_bt_num = 0;//已用摊位数量
		float area = 0;
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				DredgeAreaInfo dai = new DredgeAreaInfo();
				dai.setName((String)obj[0]);
				area = obj[1] != null ? ((Number) obj[1]).floatValue() : 0f;
				dai.setArea(area);							
				// Going through String.valueOf lets any numeric type returned by the driver be
				// parsed, e.g. a BigDecimal 12 becomes "12" and then 12; a null column becomes 0.
				bt_num = obj[2] != null ? Integer.valueOf(String.valueOf(obj[2])) : 0;
				dai.setBooth_num(bt_num);
				unuse_bt_num = obj[3] != null ? Integer.valueOf(String.valueOf(obj[3])) : 0;
				dai.setUnused_num(unuse_bt_num);	
				// Used booths are derived only when both counts are present, e.g. 20 booths with 5
				// unused gives 15; if either column is null the used count is 0 rather than a
				// difference against 0.
				if ((obj[2] != null)&&(obj[3] != null)) {
					used_bt_num = Integer.valueOf(String.valueOf(obj[2]))- Integer.valueOf(String.valueOf(obj[3]));
				}else{
					used_bt_num = 0;
				}
				dai.setUsed_booth_num(used_bt_num);
				dai.setDistrict_name((String)obj[4]);
				list.add(dai);
			}
		}
		//下面为总计疏导区个数，占地总面积，所有摊位数，空位数
		Object[] params = param.toArray();
		int total_da = 0;
		float total_area = 0;
		int total_bt_num = 0;
		int total_unuse_bt_num = 0;
		// The totals query reuses the same where text and the same params, so its filters match
		// the paged list exactly.
		StringBuilder sql = new StringBuilder("select sum(area) as area,sum(booth_num) as btn,sum(unused_num) from").append(where);
		Session session = getSession();
		Query query = session.createSQLQuery(sql.toString());
		// Parameters are bound positionally from index 0, in the order the format helper appended
		// the placeholders.
		if(params != null){
			for(int i=0;i<params.length;i++){
				query.setParameter(i, params[i]);
			}
		}
		List<Object[]> results = query.list();
		// An aggregate without GROUP BY returns one row even when nothing matches, but its sums
		// are then null, which is why each column is null-checked before conversion.
		Object[] obj = results.get(0);
		if (obj != null) {
			total_area = obj[0] != null ? ((Number) obj[0]).floatValue() : 0f;
			// The booth sums are cast to BigDecimal, while the area sum is read through Number.
			total_bt_num = obj[1] != null ? ((BigDecimal) obj[1]).intValue() : 0;
			total_unuse_bt_num = obj[2] != null ? ((BigDecimal) obj[2]).intValue() : 0;
		}
		
		//计算总疏导区个数
		sql = new StringBuilder("select count(*) from").append(where);
		// The count query is built on the same where text and params, so total_da counts exactly
		// the rows the page and the sums were drawn from.
		query = session.createSQLQuery(sql.toString());
		if(params != null){
			for(int i=0;i<params.length;i++){
				query.setParameter(i, params[i]);
			}
		}
		// count(*) always yields one row, so the unique result is never null here.
		Number p = (Number) query.uniqueResult();
		total_da = p.intValue();

		vo.setDa_num(total_da);				
		vo.setArea_num(total_area);
		vo.setBt_num(total_bt_num);
		vo.setUnuse_bt_num(total_unuse_bt_num);
		vo.setList(list);
		return vo;
	}

	@Override
	public VO<EvaluateInfo>findEvaluateInfoList(EvaluateQueryInfo queryInfo,int page, int pageSize){

		return null;
		
	}
	
	/** 
	 * @Title: showDaInfoList
	 * @Description: TODO(疏导区查看（可查看疏导区名字，面积，地址，编号，摊位数，未使用摊位数，类别，开始使用日期）)
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 */ 
	@Override
	public VO<DredgeArea> showDaInfoList(DredgeQueryInfo queryInfo,int page, int pageSize){
		// Same pattern as findDredgeInfoList but with formatDA criteria, no district join and no
		// totals; rows are ordered by apply_time, newest first.
		VO<DredgeArea> vo = new VO<DredgeArea>(page, pageSize);
		// START_TIME is rendered as text by the database and turned back into a time value through
		// TimeUtil.parseTime during mapping, so the pattern here and that parse have to stay
		// consistent.
		String column = "V.ID,V.DREDGE_CODE,V.NAME AS VNAME,V.ADDRESS,V.AREA,V.BOOTH_NUM,V.UNUSED_NUM,V.CATEGORY," +
				"to_char(V.START_TIME,'YYYY-MM-DD HH24:MI:SS')";
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V WHERE V.AREA_STATUS = 1");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null){
			formatDA(queryInfo, where, param);	
		}else{
			where.append(" AND V.DB_STATUS = 1 ");
		}
		List<Object[]> objects = findBySQLPage(column, where.toString(), " order by apply_time desc", param.toArray(),vo);
		List<DredgeArea> list = new ArrayList<DredgeArea>();
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				// A DredgeAreaInfo is added to a List<DredgeArea>, which compiles only because
				// DredgeAreaInfo is a subtype of DredgeArea.
				DredgeAreaInfo dai = new DredgeAreaInfo();
				dai.setId((String)obj[0]);
				dai.setDredge_code((String)obj[1]);
				dai.setName((String)obj[2]);
				dai.setAddress((String)obj[3]);
				dai.setArea(obj[4]!=null?((Number)obj[4]).floatValue():0f);
				// Booth counts use the same String-then-Integer conversion as above, with null
				// mapped to 0.
				dai.setBooth_num(obj[5] != null ? Integer.valueOf(String.valueOf(obj[5])) : 0);
				int unuse_bt_num = obj[6] != null ? Integer.valueOf(String.valueOf(obj[6])) : 0;
				dai.setUnused_num(unuse_bt_num);	
				dai.setCategory((String)obj[7]);				
				// A null start time stays null instead of being parsed.
				dai.setStart_time(obj[8]!=null?TimeUtil.parseTime((String)obj[8]):null);				
				list.add(dai);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/** 
	 * @Title: showDABoothList
	 * @Description: TODO(根据疏导区的所属城管部门，街道和摊位搜索摊位的查询，摊位所属疏导区，可查看总摊位，已用摊位，空摊位)
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 */ 
	@Override
	public VO<DredgeAreaInfo> showDABoothList(DredgeQueryInfo queryInfo,int page, int pageSize){
		// The base WHERE already fixes DB_STATUS = 1 and AREA_STATUS = 1, so a null queryInfo
		// needs no extra clause and formatDABT adds no status filter.
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		// District and street names come from LEFT JOINs, so an area with no matching district or
		// street still appears with null names.
		String column = "V.ID,D.NAME AS DNAME,S.NAME AS SNAME,V.NAME AS VNAME,V.BOOTH_NUM,V.UNUSED_NUM";
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V LEFT JOIN GEO_T_DISTRICT D ON V.DISTRICT_ID = D.ID "
				+ "LEFT JOIN GEO_T_STREET S ON V.STREET_ID = S.ID WHERE V.DB_STATUS = 1 AND V.AREA_STATUS = 1");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null){
			formatDABT(queryInfo, where, param);	
		}

		List<Object[]> objects = findBySQLPage(column, where.toString(), " order by apply_time desc", param.toArray(),vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		int boothNum = 0;       //总的摊位数
		int unusedNum = 0;     //为使用的摊位数	
		int usedBoothNum = 0;	//已用摊位
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				DredgeAreaInfo dai = new DredgeAreaInfo();
				dai.setId((String)obj[0]);
				dai.setDistrict_name((String)obj[1]);
				dai.setStreet_name((String)obj[2]);
				dai.setName((String)obj[3]);
								
				boothNum = obj[4]!=null ? (Integer.valueOf(String.valueOf(obj[4]))) : 0;      //总的摊位数
				dai.setBooth_num(boothNum);
				
				unusedNum = obj[5]!=null ? (Integer.valueOf(String.valueOf(obj[5]))) : 0;     //未使用的摊位数
				dai.setUnused_num(unusedNum);
				
				// Here null counts have already become 0 before the subtraction, e.g. 30 booths
				// with 12 unused gives 18.
				usedBoothNum = boothNum- unusedNum;	                                     	  //已用摊位=总摊位-空位
				dai.setUsed_booth_num(usedBoothNum);
				
				list.add(dai);
			}
		}
		vo.setList(list);
		return vo;
	}	
	
	/** 
	 * @Title: showDAAdviceList
	 * @Description: TODO(查询一段时间内公示本要约日期时三种意见的百分比，疏导区所属城管部门，可查看疏导区，公示开始日期，三种意见的百分比)
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 */ 
	@Override
	public VO<DredgeAreaInfo> showDAAdviceList(DredgeQueryInfo queryInfo,int page, int pageSize){
		
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		// V.ID is selected last and becomes the key for the three advice counts per row.
		String column = "D.NAME AS DNAME,V.NAME AS VNAME,to_char(V.PUBLIC_START_TIME,'YYYY-MM-DD HH24:MI:SS'),V.ID";
		// Only areas that have a publication start time are listed, on top of the active and
		// area-status filters.
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V LEFT JOIN GEO_T_DISTRICT D ON V.DISTRICT_ID = D.ID WHERE V.DB_STATUS = 1 AND V.AREA_STATUS = 1"
				+ "  AND  V.PUBLIC_START_TIME is not null ");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null){
			formatDAAdvice(queryInfo, where, param);	
		}

		List<Object[]> objects = findBySQLPage(column, where.toString(), " order by apply_time desc", param.toArray(),vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		int agreeNum = 0;    //同意人数
		int disagreeNum = 0;   //部分同意人数
		int otherNum = 0;   //还有不同意人数
		int totalNum = 0;
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				DredgeAreaInfo dai = new DredgeAreaInfo();
				dai.setDistrict_name((String)obj[0]);
				dai.setName((String)obj[1]);	
				dai.setPublic_start_time(obj[2]==null?null:TimeUtil.parseTime((String)obj[2]));	
				// Each row triggers three further count queries through getAdviceNum, one per
				// advice type 0, 1 and 2.
				String daId = (String)obj[3];
				otherNum = getAdviceNum(daId, 2);       //不同意的数目
				dai.setOther_num(otherNum);
				
				agreeNum = getAdviceNum(daId, 0);       //同意的数目
				dai.setAgree_num(agreeNum);
				
				disagreeNum = getAdviceNum(daId, 1);    //部分同意的数目
				dai.setDisagree_num(disagreeNum);		
				
				// The total counts only advice types 0, 1 and 2; rows of any other type stay
				// outside both the total and the percentage.
				totalNum = otherNum + agreeNum + disagreeNum;	    //提意见的总人数
				dai.setTotal_num(totalNum);
				
				// getPercent(agree, total), e.g. 3 agreeing out of 4 gives 75 formatted plus "%",
				// and "-" when either number is 0.
				dai.setPercent(getPercent(agreeNum,totalNum));        //同意的比例
				
				dai.setId(daId);
				
				list.add(dai);
			}
		}

		vo.setList(list);
		return vo;
	}
	
	/**
	 * @Title: showPeddleryList 
	 * @Description: TODO(摊贩查询)
	 * @param queryInfo  
	 * @param page
	 * @param pageSize 
	 */ 
	@Override
	public VO<PeddleryInfo> showPeddleryList(PeddleryQueryInfo queryInfo,int page, int pageSize){
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		// Positions 0 to 7 of each row follow this column order; position 1 is the home address
		// code and position 7 is the application id.
		String column = "p.name as Pname,p.home_address,p.id_card,p.now_address,d.dredge_code,d.name as Dname,b.booth_code,a.id as aid";
		// The tables are LEFT JOINed, but the WHERE tests columns of the application row, so only
		// vendors with an application at db_status 1 and apply_status 1 are returned.
		StringBuilder where = new StringBuilder(" vdr_t_peddlery p " +
				"left join vdr_t_apply_booth a on p.id = a.peddlery_id " +
				"left join vdr_t_booth b on a.dis_booth_id = b.id " +
				"left join vdr_t_dredge_area d on b.dredge_area_id = d.id " +
				"where a.db_status = 1 and a.apply_status = 1");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null){
			formatPI(queryInfo, where, param);	
		}		
		// An empty order clause leaves the row order to the database.
		List<Object[]> objects = findBySQLPage(column, where.toString(), "", param.toArray(),vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		String addressName = null;
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				PeddleryInfo pi = new PeddleryInfo();
				pi.setName((String)obj[0]);
				// The home address is a numeric code turned into its string form for the address
				// lookup; a null code becomes "0".
				Integer code_num = obj[1]!=null?((BigDecimal)obj[1]).intValue():0;
				String code= code_num.toString();
				// One extra lookup query runs per row to resolve the code into an address name.
				addressName = (String)findBySQLUnique("address_name", "vdr_t_address where code = ?",new String[]{code});
				pi.setAddress_name(addressName);
				pi.setId_card((String)obj[2]);
				pi.setNow_address((String)obj[3]);
				pi.setDredge_code((String)obj[4]);
				pi.setDredge_name((String)obj[5]);
				pi.setBooth_code((String)obj[6]);
				pi.setId((String)obj[7]);
				list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/** 
	 * @Title: getAdviceNum
	 * @Description: TODO(获取某类意见的数目)
	 * @param id
	 * @param type
	 * @return 
	 */ 
	public int getAdviceNum(String id,int type){

		// Counts the advice rows of one area and one type; the id is bound as a parameter while
		// the int type is appended directly to the SQL text.
		int count=0;
		Session session = getSession();
		StringBuilder sql = new StringBuilder("select count(*) from VDR_T_ADVICE where dredge_area_id = ?")
		.append(" and advice_type = ").append(type);
		SQLQuery query = session.createSQLQuery(sql.toString());
		query.setParameter(0, id);
        // count(*) always returns exactly one row, so num is not null.
        Number num = (Number)query.uniqueResult();
        count = num.intValue();

		return count;
	}

	/** 
	 * @Title: getPercent
	 * @Description: TODO(计算比例)
	 * @param chu
	 * @param beichu
	 * @return 
	 */ 
	public String getPercent(int chu,int beichu){
		// Returns "-" unless both numbers are positive; otherwise the float ratio times 100 is
		// formatted and "%" appended, e.g. 1 of 3 gives about 33.333336 before formatting.
		String result="-";
		if(chu>0&&beichu>0){
			result = StringUtils.formatNumberFloat((float)chu/beichu * 100)+ "%";
		}
		return result;
	}

	/** 
	 * @Title: formatDA
	 * @Description: TODO(根据输入条件格式化独需的语句)
	 * @param queryInfo
	 * @param where
	 * @param param 
	 */ 
	private void formatDA(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		// Every clause appended here is paired with one param.add in the same order, keeping
		// placeholders and values aligned.
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())){
			where.append(" AND V.DISTRICT_ID = ?");
			param.add(queryInfo.getDistrict_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getName())){
			where.append(" AND V.NAME like ?");
			// Text criteria are wrapped in % on both sides for a contains match.
			param.add("%" + queryInfo.getName() + "%");
		}
		if (!StringUtils.isInvalid(queryInfo.getAddress())){
			where.append(" AND V.ADDRESS like ?");
			param.add("%" + queryInfo.getAddress() + "%");
		}
		if (!StringUtils.isInvalid(queryInfo.getStart_time())){
			where.append(" AND V.START_TIME = to_date(?,'yyyy-mm-dd')");
			param.add(queryInfo.getStart_time());
		}
		// A requested db_status of 1 selects stored DB_STATUS 2; null or any other value selects
		// DB_STATUS 1.
		if (queryInfo.getDb_status()!=null&&queryInfo.getDb_status() == 1) {
			where.append(" AND V.DB_STATUS = 2 "); 
		}else{
			where.append(" AND V.DB_STATUS = 1 ");                //已通过的
		}

	}	
	
	/** 
	 * @Title: formatDABT
	 * @Description: TODO(根据输入条件格式化独需的语句)
	 * @param queryInfo
	 * @param where
	 * @param param 
	 */ 
	private void formatDABT(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		// District and street are exact matches and the name is a contains match; status is
		// already fixed by the caller's base WHERE.
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())){
			where.append(" AND V.DISTRICT_ID = ?");
			param.add(queryInfo.getDistrict_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getStreet_id())){
			where.append(" AND V.STREET_ID = ?");
			param.add(queryInfo.getStreet_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getName())){
			where.append(" AND V.NAME like ?");
			param.add("%" + queryInfo.getName() + "%");
		}

	}
	/** 
	 * @Title: formatDAAdvice
	 * @Description: TODO(根据输入条件格式化独需的语句)
	 * @param queryInfo
	 * @param where
	 * @param param 
	 */ 
	private void formatDAAdvice(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		// The publication window keeps areas whose publication starts on or after the given start
		// and ends on or before the given end; both bounds are optional and use full date-time
		// strings.
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())){
			where.append(" AND V.DISTRICT_ID = ?");
			param.add(queryInfo.getDistrict_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getName())){
			where.append(" AND V.NAME like ?");
			param.add("%" + queryInfo.getName() + "%");
		}
		if (!StringUtils.isInvalid(queryInfo.getPublic_start_time())){
			where.append(" AND V.PUBLIC_START_TIME >= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getPublic_start_time());
		}
		if (!StringUtils.isInvalid(queryInfo.getPublic_end_time())){
			where.append(" AND V.PUBLIC_END_TIME <= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getPublic_end_time());
		}
	}
	
	/**
	 * @Title: formatPI 
	 * @Description: TODO(摊贩格式化)
	 * @param queryInfo
	 * @param where
	 * @param param 
	 */ 
	public void formatPI(PeddleryQueryInfo queryInfo, StringBuilder where, List<Object> param){
		// A null queryInfo appends nothing, so the caller's base WHERE is used as it is.
		if (queryInfo != null){
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_name())){
				where.append(" and p.name like ?");
				param.add("%" + (queryInfo.getPeddlery_name()) + "%");
			}
			if (!StringUtils.isInvalid(queryInfo.getId_card())){
				where.append(" and p.id_card = ?");
				param.add(queryInfo.getId_card());
			}
			// The home address filter is an integer code applied only when it is 1 or more; 0,
			// negatives and null add no clause.
			if (queryInfo.getHome_address()!=null&&queryInfo.getHome_address()>=1){
				where.append(" and p.home_address = ?");
				param.add(queryInfo.getHome_address());
			}
			if(!StringUtils.isInvalid(queryInfo.getNow_address())){
				where.append(" and p.now_address like ?");
				param.add("%" + queryInfo.getNow_address() + "%");
			}
			// The area code is an exact match while the area name is a contains match, both
			// against the joined dredge area table.
			if(!StringUtils.isInvalid(queryInfo.getDredge_code())){
				where.append(" and d.dredge_code = ?");
				param.add(queryInfo.getDredge_code());
			}
			if(!StringUtils.isInvalid(queryInfo.getDredge_name())){
				where.append(" and d.name like ?");
				param.add("%" + queryInfo.getDredge_name() + "%");
			}

		}
	}
	
	/** 
	 * @Title: formatSTDAI
	 * @Description: TODO(根据输入条件格式化独需的语句)
	 * @param queryInfo
	 * @param where
	 * @param param 
	 */ 
	private void formatSTDAI(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		// Combines the district, street, name, address, date, publication-window and status
		// filters of the other helpers with the numeric range filters that follow.
		if (!StringUtils.isInvalid(queryInfo.getDistrict_id())){
			where.append(" AND V.DISTRICT_ID = ?");
			param.add(queryInfo.getDistrict_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getStreet_id())){
			where.append(" AND V.STREET_ID = ?");
			param.add(queryInfo.getStreet_id());
		}
		if (!StringUtils.isInvalid(queryInfo.getName())){
			where.append(" AND V.NAME like ?");
			param.add("%" + queryInfo.getName() + "%");
		}
		if (!StringUtils.isInvalid(queryInfo.getAddress())){
			where.append(" AND V.ADDRESS like ?");
			param.add("%" + queryInfo.getAddress() + "%");
		}
		if (!StringUtils.isInvalid(queryInfo.getStart_time())){
			where.append(" AND V.START_TIME = to_date(?,'yyyy-mm-dd')");
			param.add(queryInfo.getStart_time());
		}
		if (!StringUtils.isInvalid(queryInfo.getPublic_start_time())){
			where.append(" AND V.PUBLIC_START_TIME >= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getPublic_start_time());
		}
		if (!StringUtils.isInvalid(queryInfo.getPublic_end_time())){
			where.append(" AND V.PUBLIC_END_TIME <= to_date(?,'yyyy-MM-dd HH24:mi:ss')");
			param.add(queryInfo.getPublic_end_time());
		}
		if (queryInfo.getDb_status()!=null&&queryInfo.getDb_status() == 1) {
			where.append(" AND V.DB_STATUS = 2 ");               //暂存的
		}else{
			where.append(" AND V.DB_STATUS = 1 ");
		}
		// Null bounds are replaced with 0 and written back into queryInfo, so the caller's object
		// is changed by this call.
		if (queryInfo.getStart_booth_num()==null){
			queryInfo.setStart_booth_num(0);
		}
		if (queryInfo.getEnd_booth_num()==null){
			queryInfo.setEnd_booth_num(0);
		}
		// For each range 0 means unset: only a start gives ">=", only an end gives "<=", and both
		// give both bounds when start <= end; e.g. start 10 and end 5 adds no booth filter at all.
		if ((queryInfo.getStart_booth_num()!= 0)&&(queryInfo.getEnd_booth_num() == 0)) {
			where.append(" AND V.BOOTH_NUM >= ?");
			param.add(queryInfo.getStart_booth_num());
		}
		if ((queryInfo.getStart_booth_num()== 0)&&(queryInfo.getEnd_booth_num() != 0)) {
			where.append(" AND V.BOOTH_NUM <= ?"); 
			param.add(queryInfo.getEnd_booth_num());                   //最多摊位数
		}
		// When both bounds are set but reversed, nothing is appended and no param is added, so
		// placeholder alignment is kept.
		if ((queryInfo.getStart_booth_num()!= 0)&&(queryInfo.getEnd_booth_num() != 0)) {
			if (queryInfo.getStart_booth_num() <= queryInfo.getEnd_booth_num()) {
				where.append(" AND V.BOOTH_NUM >= ?");                 //最少摊位数
				param.add(queryInfo.getStart_booth_num());
				where.append(" AND V.BOOTH_NUM <= ?");                 //最多摊位数
				param.add(queryInfo.getEnd_booth_num());				
			}
		}
		if (queryInfo.getStart_unused_num()==null){
			queryInfo.setStart_unused_num(0);
		}
		if (queryInfo.getEnd_unused_num()==null){
			queryInfo.setEnd_unused_num(0);
		}		
		// The unused-booth range follows the same 0-means-unset rules as the booth range.
		if ((queryInfo.getStart_unused_num()!= 0)&&(queryInfo.getEnd_unused_num() == 0)) {
			where.append(" AND V.UNUSED_NUM >= ?");
			param.add(queryInfo.getStart_unused_num());
		}
		if ((queryInfo.getStart_unused_num()== 0)&&(queryInfo.getEnd_unused_num() != 0)) {
			where.append(" AND V.UNUSED_NUM <= ?");  
			param.add(queryInfo.getEnd_unused_num());                 //最多空位数
		}
		if ((queryInfo.getStart_unused_num()!= 0)&&(queryInfo.getEnd_unused_num() != 0)) {
			if(queryInfo.getStart_unused_num() <= queryInfo.getEnd_unused_num()) {
				where.append(" AND V.UNUSED_NUM >= ?");            //最少空位数
				param.add(queryInfo.getStart_unused_num());
				where.append(" AND V.UNUSED_NUM <= ?");            //最多空位数
				param.add(queryInfo.getEnd_unused_num());				
			}
		}	
		
		if (queryInfo.getStart_used_num()==null){
			queryInfo.setStart_used_num(0);
		}
		if (queryInfo.getEnd_used_num()==null){
			queryInfo.setEnd_used_num(0);
		}	
		// Used booths are computed in SQL as BOOTH_NUM minus UNUSED_NUM, matching the difference
		// shown in the results.
		if ((queryInfo.getStart_used_num()!= 0)&&(queryInfo.getEnd_used_num() == 0)) {
			where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM >= ?");
			param.add(queryInfo.getStart_used_num());
		}
		if ((queryInfo.getStart_used_num()== 0)&&(queryInfo.getEnd_used_num() != 0)) {
			where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM <= ?");  
			param.add(queryInfo.getEnd_used_num());               //最多已用摊位数
		}
		if ((queryInfo.getStart_used_num()!= 0)&&(queryInfo.getEnd_used_num() != 0)) {
			if (queryInfo.getStart_used_num() <= queryInfo.getEnd_used_num()) {
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM >= ?");    //最少已用摊位数
				param.add(queryInfo.getStart_used_num());
				where.append(" AND V.BOOTH_NUM-V.UNUSED_NUM <= ?");    //最多已用摊位数
				param.add(queryInfo.getEnd_used_num());				
			}
		}	
		if (queryInfo.getStart_area()==null){
			queryInfo.setStart_area(0f);
		}
		if (queryInfo.getEnd_area()==null){
			queryInfo.setEnd_area(0f);
		}
		// Area bounds are floats compared against 0f, so only an exactly zero bound counts as
		// unset.
		if ((queryInfo.getStart_area()!= 0)&&(queryInfo.getEnd_area() == 0)) {
			where.append(" AND V.AREA >= ?");
			param.add(queryInfo.getStart_area());
		}
		if ((queryInfo.getStart_area()== 0)&&(queryInfo.getEnd_area() != 0)) {
			where.append(" AND V.AREA <= ?");  
			param.add(queryInfo.getEnd_area());                 //最多面积
		}
		if ((queryInfo.getStart_area()!= 0)&&(queryInfo.getEnd_area() != 0)) {
			// Like the count ranges above, equal start and end areas select that exact area.
			if (queryInfo.getStart_area() <= queryInfo.getEnd_area()) {
				where.append(" AND V.AREA >= ?");                //最少面积
				param.add(queryInfo.getStart_area());
				where.append(" AND V.AREA <= ?");                 //最多面积
				param.add(queryInfo.getEnd_area());				
			}
		}

	}	
	
	/**
	 * @Title: showPublicAdviceList 
	 * @Description: TODO(疏导区公示添加意见查询)
	 * @param districtCode
	 * @param year
	 * @param page
	 * @param pageSize
	 * @return 
	 */ 
	@Override
	public VO<PublicAdviceInfo> showPublicAdviceList(String districtCode,String year,
			int page, int pageSize) {
		// Reads a statistics view with "*", so the mapping relies on the view's column order:
		// district, year-month, advice count, on-time replies and overdue replies.
		VO<PublicAdviceInfo> vo = new VO<PublicAdviceInfo>(page, pageSize);
		String column = " * ";
		StringBuilder where = new StringBuilder(" v_vdr_public_advice_statis where 1=1 ");
		List<Object> param = new ArrayList<Object>();
		if(!StringUtils.isInvalid(districtCode)){
			where.append(" and zone = ?");
			param.add(districtCode);
		}
		if(!StringUtils.isInvalid(year)){
			where.append(" and submittime like ?");
			// The year is matched as a prefix of submittime.
			param.add("" + year + "%");
		}
		List<Object[]> objects = super.findBySQLPage(column, where.toString(), " order by submittime ", param.toArray(),vo);
		List<PublicAdviceInfo> list = new ArrayList<PublicAdviceInfo>();
		Integer advice_num = 0;
		Integer on_time_num = 0;
		Integer out_time_num = 0;
		Integer other_num = 0;
		Integer process_num = 0;
		Float rate = 0f;
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				PublicAdviceInfo pai = new PublicAdviceInfo();
				pai.setDistrict_code((String)obj[0]);
				pai.setYear_month((String)obj[1]);
				// Counts are cast to BigDecimal, and a null count becomes 0.
				advice_num = obj[2]!=null?((BigDecimal)obj[2]).intValue():0;
				pai.setAdvice_num(advice_num);
				on_time_num = obj[3]!=null?((BigDecimal)obj[3]).intValue():0;
				pai.setReply_ontime_num(on_time_num);
				out_time_num = obj[4]!=null?((BigDecimal)obj[4]).intValue():0;
				pai.setReply_outtime_num(out_time_num);
				other_num = (advice_num-on_time_num-out_time_num);
				if(other_num<0){
					other_num = 0;//已办结公示意见条数-按时反馈意见条数-超时反馈意见条数出现负数，则置0
				}
				pai.setOther_num(other_num);;
				// Processed advice is the total minus the rest, e.g. 10 advices with 6 on time and
				// 2 overdue gives other 2, processed 8 and a rate of 80.0.
				process_num = (advice_num-other_num);
				rate = (process_num.floatValue()/advice_num)*100f;
				// Rounds to two decimals by scaling by 100, e.g. 66.6667 becomes 6667 and then
				// 66.67.
				rate = (float)Math.round(rate * 100) / 100;				
				pai.setProcess_rate(rate.toString()+"%");
				// The evaluation level is the truncated rate divided by 20, plus 1, e.g. 80.0
				// gives 5, 66.67 gives 4 and 100.0 gives 6.
				rate = (rate/20f);
				pai.setEvaluate(rate.intValue()+1);
				list.add(pai);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * @Title: showDABtUseInfo 
	 * @Description: TODO(查看摊位使用情况)
	 * @param id
	 * @param page
	 * @param pageSize
	 * @return 
	 */ 
	@Override
	public VO<PeddleryInfo> showDABtUseInfo(String id,int page, int pageSize){
		// Lists the vendors holding approved, active booth applications in one area; the area id
		// is the only bound parameter.
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		String column = "p.name as Pname,d.name as Dname,b.booth_code,a.id as aid";
		StringBuilder where = new StringBuilder(" vdr_t_peddlery p " +
				"left join vdr_t_apply_booth a on p.id = a.peddlery_id " +
				"left join vdr_t_booth b on a.dis_booth_id = b.id " +
				"left join vdr_t_dredge_area d on b.dredge_area_id = d.id " +
				"where d.id = ? and a.db_status = 1 and a.apply_status = 1");
		List<Object> param = new ArrayList<Object>();
		param.add(id);		
		List<Object[]> objects = findBySQLPage(column, where.toString(), "", param.toArray(),vo);
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				PeddleryInfo pi = new PeddleryInfo();
				pi.setName((String)obj[0]);
				pi.setDredge_name((String)obj[1]);
				pi.setBooth_code((String)obj[2]);
				pi.setId((String)obj[3]);
				list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/**
	 * 疏导区巡视查询
	 */
	@Override
	public VO<PublicAdvice> findPAInfo(String zone, String yearMonth,int page, int pageSize) {
	
		// Returns zone and content of public advice rows with a fixed question type code, for one
		// zone and one month.
		VO<PublicAdvice> vo = new VO<PublicAdvice>(page, pageSize);
		String column = "zone,content";
		// yearMonth is compared with accepttime rendered as yyyy-mm, so it must be supplied in
		// that same text form.
		String where = " com_t_public_advice where questionType = '08' and zone = ? and to_char(accepttime, 'yyyy-mm') = ?";
		String orderby = "order by acceptTime desc";
		
		List<Object> param = new ArrayList<Object>();
		param.add(zone);
		param.add(yearMonth);
		
		List<Object[]> objects = findBySQLPage(column, where,orderby, param.toArray(),vo);
		List<PublicAdvice> list = new ArrayList<PublicAdvice>();
		if (objects != null && objects.size() > 0) {
			for(Object[] obj : objects){
				PublicAdvice pa = new PublicAdvice();
				pa.setZone((String)obj[0]);
				pa.setContent((String)obj[1]);
				list.add(pa);
			}
		}
		vo.setList(list);
		return vo;
	}
	
	/** 
	 * @Title: findAdviceByDAId
	 * @Description: TODO(用id获取疏导区的意见)
	 * @param id
	 * @param page
	 * @param pageSize
	 * @return 
	 */ 
	@Override
	public VO<Advice>findAdviceByDAId(String id, int page, int pageSize){
		VO<Advice> vo = new VO<Advice>(page, pageSize);
		
		// An invalid id returns null rather than an empty page.
		if(StringUtils.isInvalid(id))
			return null;
		Session session = getSession();
		// Rows are counted first so the total is known and the requested page can be clamped
		// before fetching.
		StringBuilder sql = new StringBuilder("select count(*) from vdr_t_advice where dredge_area_id = ?");
		Query query = session.createSQLQuery(sql.toString());
		query.setParameter(0, id);
        Number p = (Number) query.uniqueResult();
        Integer total = (p != null ? p.intValue() : 0);
        vo.setTotalRow(total);
        
        // The page is first capped at the total page count and then raised to at least 1, so a
        // total of zero pages still ends up on page 1.
        if (page > vo.getTotalPage())
			page = vo.getTotalPage();
		if (page < 1)
			page = 1;
		vo.setPage(page);
        // Column positions 0 to 6 are mapped in this order below; the advice time is rendered as
        // text and parsed back during mapping.
        sql= new StringBuilder("select id,context,name,mobile,to_char(advice_time,'YYYY-MM-DD HH24:MI:SS'),"
        		+ "advice_type,address from vdr_t_advice where dredge_area_id = ?")
        .append(" order by advice_time desc");
        query = session.createSQLQuery(sql.toString());
        query.setParameter(0, id);
        // The offset is (page - 1) * pageSize, e.g. page 3 with size 10 starts at row 20 and reads
        // up to 10 rows.
        query.setFirstResult((page - 1) * pageSize);
        query.setMaxResults(pageSize);
        List<Object[]> objects = query.list();
		List<Advice> list = new ArrayList<Advice>();
		if (objects != null) {
				for(Object[] o : objects){
					Advice advice = new Advice();
					advice.setId((String)o[0]);					
					advice.setContext((String)o[1]);
					advice.setName((String)o[2]);
					advice.setMobile((String)o[3]);
					advice.setAdvice_time(o[4]!=null?TimeUtil.parseTime((String)o[4]):null);
					// A null advice type becomes 0; otherwise the value is read as a BigDecimal.
					advice.setAdvice_type(o[5]!=null?((BigDecimal)o[5]).intValue():0);
					advice.setAddress((String)o[6]);
					
					list.add(advice);
				}
			}
			vo.setList(list);
			return vo;
	}

}
