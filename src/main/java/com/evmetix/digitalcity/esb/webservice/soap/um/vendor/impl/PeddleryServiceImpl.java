/*
 * Handles vendor (peddler) records: deleting by id, saving with a generated eight-digit code,
 * updating, loading one record by id, and four paged list searches. Each list method builds its
 * column list and FROM/WHERE text, then lets a format helper append optional filters, each with
 * its '?' and matching parameter added in step. It then runs the inherited findBySQLPage (native
 * SQL, rows as Object[]) or findByHQLPage (Peddlery entities). SQL rows are mapped by position
 * into beans or entity objects, which are set on the VO that also carries the paging values. Reads
 * run in the class-level read-only transaction; save and update declare their own propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IPeddleryService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.PeddleryQueryInfo;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.Booth;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.Peddlery;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * @function 小摊贩业务处理
 */
@Transactional(readOnly=true)
@Controller("PeddleryServiceImpl")
public class PeddleryServiceImpl extends VendorCommonServiceImpl implements
		IPeddleryService {
	@Override
	public boolean deletePeddlery(String[] ids) {
		// Hands the table name and ids straight to the inherited deleteBySql and returns its
		// boolean.
		return deleteBySql("vdr_t_peddlery", ids, false);
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	public boolean savePeddlery(Peddlery peddlery) {
		// A null argument returns false without touching the database.
		if (peddlery != null) {
			// Every new peddler starts unassigned, with authority 0 and db_status 1, whatever the
			// caller set.
			peddlery.setIs_assign(false);
			Session session = getSession();
			// The code comes from the row count of the whole table, with no db_status filter: a
			// count of 41 gives total 42 and code "00000042". If the count comes back null, total
			// is 0 and the code is "00000000".
			String sql = "select count(*) from vdr_t_peddlery";
			Query query = session.createSQLQuery(sql);
			Number p = (Number) query.uniqueResult();
			Integer total = p != null ? p.intValue() + 1 : 0;
			StringBuilder sb = new StringBuilder();
			// Pads with zeros up to eight characters; a total that already has eight or more
			// digits gets no padding.
			for (int i = 0; i < 8 - total.toString().length(); i++) {
				sb.append("0");
			}
			sb.append(total.toString());
			peddlery.setPeddlery_code(sb.toString());
			peddlery.setRegister_time(TimeUtil.now());
			peddlery.setAuthority(0);
			peddlery.setDb_status(1);
			// Returns the inherited save result.
			return save(peddlery);
		}
		return false;
	}

	@Transactional(propagation=Propagation.SUPPORTS)
	@Override
	@SuppressWarnings("unchecked")
	public boolean updatePeddlery(Peddlery peddlery) {
		// Delegates entirely to the inherited update and returns its result.
		return super.update(peddlery);
	}

	@SuppressWarnings("unchecked")
	@Override
	public VO<PeddleryInfo> findPeddleryInfoList(PeddleryQueryInfo queryInfo, int page, 
			int pageSize) {
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		String column = "p.name as Pname,p.home_address,p.id_card,p.now_address," +
				"d.dredge_code,d.name as Dname,b.booth_code";
		// The conditions on a (the left-joined application table) in WHERE drop peddlers that have
		// no application row, so only peddlers with an application having db_status 1 and
		// apply_status 1 are listed, one row per such application.
		StringBuilder where = new StringBuilder(" vdr_t_peddlery p left join vdr_t_apply_booth a on p.id = a.peddlery_id" +
				" left join vdr_t_booth b on a.dis_booth_id = b.id" +
				" left join vdr_t_dredge_area d on b.dredge_area_id = d.id" +
				" where a.db_status = 1 and a.apply_status = 1");
		List<Object> param = new ArrayList<Object>();		
		if (null != queryInfo) {
			formatPI(queryInfo, where, param);	
		}		
		// An empty order string is passed, so rows come back in no defined order.
		List<Object[]> objects = (List<Object[]>) findBySQLPage(column, 
				where.toString(), "", param.toArray(), vo);	
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();		
		if (null != objects && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();				
				pi.setName((String)obj[0]);
				// Row layout: 0 name, 1 home_address (numeric, read as BigDecimal), 2 id_card, 3
				// now_address, 4 dredge_code, 5 area name, 6 booth_code.
				pi.setHome_address((null != obj[1])?((BigDecimal)obj[1]).intValue():0);
				pi.setId_card((String)obj[2]);
				pi.setNow_address((String)obj[3]);				
				pi.setDredge_code((String)obj[4]);
				pi.setDredge_name((String)obj[5]);				
				pi.setBooth_code((String)obj[6]);
				
				list.add(pi);
			}
			
		}
		
		vo.setList(list);
		return vo;
	}
	
	
	/**
	 * Appends optional filters for findPeddleryInfoList; the aliases p, b and d refer to the joins
	 * built there.
	 */
	public void formatPI(PeddleryQueryInfo queryInfo, StringBuilder where,
			List<Object> param) {
		if (null != queryInfo) {
			
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_name())) {
				where.append(" and p.name like ?");
				param.add(new StringBuilder("%").append(queryInfo.getPeddlery_name()).append("%").toString());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getTelephone())) {
				where.append(" and p.telephone = ?");				
				param.add(queryInfo.getTelephone());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_code())) {
				where.append(" and p.peddlery_code = ?");				
				param.add(queryInfo.getPeddlery_code());
			}
			
			// A condition type of 0 means no filter here.
			if (0 != queryInfo.getCondition_type()) {
				where.append(" and p.condition_type = ?");
				param.add(queryInfo.getCondition_type());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getTemporary_card())) {
				where.append(" and p.temporary_card = ?");				
				param.add(queryInfo.getTemporary_card());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getId_card())) {
				where.append(" and p.id_card = ?");				
				param.add(queryInfo.getId_card());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getNow_address())) {
				where.append(" and p.now_address like ?");
				param.add(new StringBuilder("%").append(queryInfo.getNow_address()).append("%").toString());
			}
			
			// Only a home address of 1 or more filters the results; null, 0 and negative values
			// are ignored.
			if (null != queryInfo.getHome_address() && queryInfo.getHome_address() >= 1) {
				where.append(" and p.home_address = ?");
				param.add(queryInfo.getHome_address());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getDredge_code())) {
				where.append(" and d.dredge_code = ?");				
				param.add(queryInfo.getDredge_code());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getDredge_name())) {
				where.append(" and d.name like ?");
				param.add(new StringBuilder("%").append(queryInfo.getDredge_name()).append("%").toString());
			}
			
			
			if (!StringUtils.isInvalid(queryInfo.getBooth_code())) {
				where.append(" and b.booth_code = ?");
				param.add(queryInfo.getBooth_code());
			}			
			
			if (!StringUtils.isInvalid(queryInfo.getIs_assign())) {
				// "-1" matches peddlers whose own is_assign is 0, while "1" matches rows whose
				// booth has is_assign 1; any other value adds no filter.
				if (queryInfo.getIs_assign().equals("-1")) {
					where.append(" and p.is_assign = ?");
					param.add(0);
				} else if (queryInfo.getIs_assign().equals("1")) {
					where.append(" and b.is_assign = ?");
					param.add(1);
				}
			}
		}
		
	}
	
	/**
	 * @function 根据id获取小摊贩对象
	 */
	@Override
	public Peddlery findPeddleryById(String pid) {
		// A blank or invalid id returns null without a query; otherwise the record is loaded by
		// primary key through the inherited get.
		Peddlery peddlery = null;
		if (!StringUtils.isInvalid(pid)) {
			peddlery = (Peddlery) super.get(Peddlery.class, pid);
		}
		
		return peddlery;
	}
	
	/**
	 * @function 根据查询条件获取小摊贩基本信息列表（一览表）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public VO<PeddleryInfo> findPeddleryBasicInfoList(PeddleryQueryInfo queryInfo, 
			int page, int pageSize) {
		// Only the peddler's db_status is filtered, and the area is joined through
		// pre_dredge_area_id. So a peddler with several application rows appears once per row, and
		// one with none appears once with null area and booth columns.
		VO<PeddleryInfo> vo = new VO<PeddleryInfo>(page, pageSize);
		String column = "p.id,p.name as pname,sex,home_address,id_card,temporary_card," 
				+ "base_condition,da.dredge_code,da.name as daname,b.booth_code,ap.business_type ";
		StringBuilder where = new StringBuilder("vdr_t_peddlery p ");
		where.append("left join vdr_t_apply_booth ap on ap.peddlery_id = p.id ");
		where.append("left join vdr_t_dredge_area da on ap.pre_dredge_area_id = da.id ");
		where.append("left join vdr_t_booth b on ap.dis_booth_id = b.id ");
		where.append("where p.db_status = 1 ");
		// Newest registrations first.
		String orderby = "order by p.register_time desc";
		List<Object> param = new ArrayList<Object>();		
		if (null != queryInfo) {
			formatPBI(queryInfo, where, param);	
		}		
		List<Object[]> objects = (List<Object[]>) findBySQLPage(column, 
				where.toString(), orderby, param.toArray(), vo);		
		// Labels for base_condition codes, looked up by index 0 to 3.
		String[] context = {"低保户","五保户","伤残","其他"};		
		List<PeddleryInfo> list = new ArrayList<PeddleryInfo>();		
		if (null != objects && objects.size() > 0) {
			for (Object[] obj : objects) {
				PeddleryInfo pi = new PeddleryInfo();				
				pi.setId((String)obj[0]);
				pi.setName((String)obj[1]);
				pi.setSex((null != obj[2])?((BigDecimal)obj[2]).intValue():0);
				pi.setHome_address((null != obj[3])?((BigDecimal)obj[3]).intValue():0);
				pi.setId_card((String)obj[4]);
				pi.setTemporary_card((String)obj[5]);
				String condition = (String)obj[6];
				if (!StringUtils.isInvalid(condition)) {
					String[] conditions = condition.split(", ");
					StringBuilder sb = new StringBuilder();
					for (int i = 0;i < conditions.length;i++) {
						sb.append(context[Integer.parseInt(conditions[i])]);
						sb.append(",");
					}
					condition = sb.toString();
					condition = condition.substring(0, condition.length()-1);
				}
				pi.setBase_condition(condition);				
				pi.setDredge_code((String)obj[7]);
				pi.setDredge_name((String)obj[8]);				
				pi.setBooth_code((String)obj[9]);
				// Row layout: 0 id, 1 name, 2 sex, 3 home_address, 4 id_card, 5 temporary_card, 6
				// base_condition, 7 dredge_code, 8 area name, 9 booth_code, 10 business_type.
				pi.setBusiness_type((String)obj[10]);
				
				list.add(pi);
			}
			
		}
		
		vo.setList(list);
		return vo;
	}
	
	public void formatPBI(PeddleryQueryInfo queryInfo, StringBuilder where,
			List<Object> param) {
		
		if (null != queryInfo) {
			
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_name())) {
				where.append(" and p.name like ?");
				param.add(new StringBuilder("%").append(queryInfo.getPeddlery_name()).append("%").toString());
			}
			
			// The LIKE with %code% matches any stored list containing that code, e.g. "2" matches
			// "0, 2".
			if (!StringUtils.isInvalid(queryInfo.getBase_condition()) && 
					!queryInfo.getBase_condition().equals("4")) {
				//值为“4”时不按基本情况过滤
				where.append(" and p.base_condition like ?");
				param.add(new StringBuilder("%").append(queryInfo.getBase_condition()).append("%").toString());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getTemporary_card())) {
				where.append(" and p.temporary_card = ?");				
				param.add(queryInfo.getTemporary_card());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getId_card())) {
				where.append(" and p.id_card = ?");				
				param.add(queryInfo.getId_card());
			}
						
			if (!StringUtils.isInvalid(queryInfo.getDredge_code())) {
				where.append(" and da.dredge_code = ?");				
				param.add(queryInfo.getDredge_code());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getDredge_name())) {
				where.append(" and da.name like ?");
				param.add(new StringBuilder("%").append(queryInfo.getDredge_name()).append("%").toString());
			}			
			
			if (!StringUtils.isInvalid(queryInfo.getIs_assign())) {
				// "1" filters on is_assign true and "2" on false, bound as Boolean values, while
				// formatPI binds integers; other values add no filter.
				if (queryInfo.getIs_assign().equals("1")) {
					where.append(" and p.is_assign = ?");
					param.add(true);
				} else if (queryInfo.getIs_assign().equals("2")) {
					where.append(" and p.is_assign = ?");
					param.add(false);
				}
			}
			
			// Authority filtering applies only for 0, and the 0 is written inline, so no parameter
			// is added.
			if (null != queryInfo.getAuthority() && queryInfo.getAuthority() == 0) {
				where.append(" and p.authority = 0");
			}
		}
		
	}
	
	/**
	 * @function 根据查询条件获取待选择的小摊贩数据列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public VO<Peddlery> findSelectPeddleryList(PeddleryQueryInfo queryInfo, 
			int page, int pageSize) {
		// This query is HQL over the Peddlery entity, so the conditions use property names without
		// aliases. The base condition keeps only active, unassigned peddlers with authority 0.
		VO<Peddlery> vo = new VO<Peddlery>(page, pageSize);
		String orderby = "order by register_time desc";
		StringBuilder where = new StringBuilder("db_status = 1 and is_assign = 0" +
				" and authority = 0 ");
		List<Object> param = new ArrayList<Object>();		
		if (null != queryInfo) {
			formatSelectPd(queryInfo, where, param);	
		}		
		// The entities returned are set on the VO directly, with no row mapping.
		List<Peddlery> list = (List<Peddlery>) findByHQLPage(Peddlery.class, 
				where.toString(), param.toArray(), orderby, vo);
		
		vo.setList(list);
		return vo;
	}
	
	/**
	 * @function 根据查询条件组合待选择小摊贩的hql条件
	 */
	public void formatSelectPd(PeddleryQueryInfo queryInfo,
			StringBuilder where, List<Object> param) {
		
		if (null != queryInfo) {
			
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_name())) {
				where.append(" and name like ?");
				param.add(new StringBuilder("%").append(queryInfo.getPeddlery_name()).append("%").toString());
			}			
			
			if (!StringUtils.isInvalid(queryInfo.getPeddlery_code())) {
				where.append(" and peddlery_code = ?");				
				param.add(queryInfo.getPeddlery_code());
			}
			
			// Unlike formatPI, a condition type of 0 is applied here as a filter (condition_type =
			// 0); only 4 skips it.
			if (queryInfo.getCondition_type() != 4) {//值为4时不按该条件过滤
				where.append(" and condition_type = ?");
				param.add(queryInfo.getCondition_type());
			}
			
			if (!StringUtils.isInvalid(queryInfo.getId_card())) {
				where.append(" and id_card = ?");				
				param.add(queryInfo.getId_card());
			}
		}
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public VO<ApplyBooth> findPedBotRecordById(String pid, int page, int pageSize) {
		VO<ApplyBooth> vo = new VO<ApplyBooth>(page, pageSize);		
		// Dates are turned into text by to_char in SQL and parsed back with TimeUtil.parseTime
		// below, so the text format here and the parser have to agree.
		String column = "p.name as p_name,to_char(a.dis_start_time,"
				+ "'YYYY-MM-DD HH24:MI:SS') as a_dis_start_time,"
				+ "to_char(a.dis_end_time,"
				+ "'YYYY-MM-DD HH24:MI:SS') as a_dis_end_time,"
				+ "d.name as Dname,b.booth_code as b_booth_code,"
				+ "a.apply_status as a_apply_status,"
				+ "to_char(a.pre_start_time,"
				+ "'YYYY-MM-DD HH24:MI:SS') as a_pre_start_time,"
				+ "to_char(a.pre_end_time,"
				+ "'YYYY-MM-DD HH24:MI:SS') as a_pre_end_time,"
				+ "to_char(a.apply_time,"
				+ "'YYYY-MM-DD HH24:MI:SS') as a_apply_time";
		StringBuilder where = new StringBuilder(" vdr_t_apply_booth a left join"
				+ " vdr_t_peddlery p on p.id = a.peddlery_id"
				+ " left join vdr_t_booth b on a.dis_booth_id = b.id " 
				+ "left join vdr_t_dredge_area d on b.dredge_area_id = d.id " 
				+ "where a.db_status = 1 and p.id = ?");
		String orderby = " order by a.apply_time desc";
		
		List<Object[]> objects = (List<Object[]>) findBySQLPage(column, 
				where.toString(), orderby, new String[]{pid}, vo);
		
		List<ApplyBooth> list = new ArrayList<ApplyBooth>();
		
		if (null != objects && objects.size() > 0) {
			for (Object[] obj : objects) {
		    	// The objects built here are new instances that hold only the selected columns,
		    	// for display; all other fields keep their defaults. The area name from column 3,
		    	// joined through the booth, is carried in a new DredgeArea set as pre_dredge_area.
		    	ApplyBooth ap = new ApplyBooth();
		    	Peddlery peddlery = new Peddlery();
		    	peddlery.setName((String)obj[0]);
		    	ap.setPeddlery(peddlery);
		    	ap.setDis_start_time((null != obj[1])?
		    			TimeUtil.parseTime((String)obj[1]):null);
		    	ap.setDis_end_time((null != obj[2])?
		    			TimeUtil.parseTime((String)obj[2]):null);
		    	DredgeArea da = new DredgeArea();
		    	da.setName((String)obj[3]);
		    	ap.setPre_dredge_area(da);
		    	Booth bt = new Booth();
		    	bt.setBooth_code((String)obj[4]);
		    	ap.setDis_booth(bt);
		    	// Row layout: 0 name, 1–2 assigned start/end, 3 area name, 4 booth_code, 5
		    	// apply_status, 6–7 requested start/end, 8 apply_time. A null status becomes 0,
		    	// and null times stay null.
		    	ap.setApply_status((null != obj[5])?((BigDecimal)obj[5]).intValue():0);
		    	ap.setPre_start_time((null != obj[6])?
		    			TimeUtil.parseTime((String)obj[6]):null);
		    	ap.setPre_end_time((null != obj[7])?
		    			TimeUtil.parseTime((String)obj[7]):null);
		    	ap.setApply_time((null != obj[8])?
		    			TimeUtil.parseTime((String)obj[8]):null);
		    	list.add(ap);
			}
			
		}
				
		vo.setList(list);
		return vo;
	}
	
	
}
