/*
 * Stores, lists and reviews bad-behaviour records of gas companies and their approvals, exposed as
 * web-service operations. List and detail reads run native SQL through the inherited findBySQLPage
 * and findBySQLUnique helpers and map each fourteen-column row into entity objects, while status
 * changes use HQL on the shared Hibernate session. A record's app_status is driven by two paths:
 * submit sets it to 1, and saving an approval copies the approval's result onto it. Deletion is
 * logical, setting db_status to -1, which the list query excludes by requiring db_status = 0.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.gas.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.IGasBadBehaviorService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadBehaviorStatisticsByArea;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.GasBadInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl.YnCommonServiceImpl;
import com.evmetix.kdum2.server.entities.gas.GasBadApproval;
import com.evmetix.kdum2.server.entities.gas.GasBadBehavior;
import com.evmetix.kdum2.server.entities.gas.GasCompany;
import com.evmetix.kdum2.server.entities.geo.District;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/*燃气企业不良行为记录*/
@Transactional(readOnly = true)
@Controller("gasBadBehaviorServiceImpl")
public class GasBadBehaviorServiceImpl extends YnCommonServiceImpl implements IGasBadBehaviorService {

	/**
	 * Runs all updates as one JDBC batch with auto-commit off, so either every id is marked
	 * deleted or the rollback leaves all unchanged; each id is trimmed first. Returns false on any
	 * failure, including a null id in the array.
	 */
	@Override
	public boolean deleteByIds(String[] ids) {  //逻辑删除
		boolean result = true;
		Connection connection = getSession().connection();
		PreparedStatement cstmt = null;
		try {
			connection.setAutoCommit(false);
			cstmt = connection.prepareStatement("update GAS_T_BADBEHAVIOR set db_status=-1 where id=?");
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			try {
				if (cstmt != null) {
					cstmt.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}
		return result;
		
	}

	@Override
	public VO<GasBadBehavior> findList(GasBadBehavior object, Date start, Date end, int page, int pageSize) {
		VO<GasBadBehavior> vo = new VO<GasBadBehavior>(page, pageSize);
		// Column order fixes the indexes read below: 0 id, 1 and 2 company id and name, 3 time as
		// text, 6 and 7 district id and name, 8 and 9 warning flags, 12 app_status, 13 bad_type.
		String colum = " v.id,gasCompany_id,com.comName,to_char(badBehav_time,'YYYY-MM-DD HH24:MI:SS'),badBehav_address,case_resource,"
				+ "district_id,district.name,direct_warning,general_warning,badvehavior,accordingto,app_status,bad_type";
		StringBuilder from = new StringBuilder();
		from.append(" gas_t_badbehavior v");
		//关联燃气企业
		from.append(" left join GAS_T_COMPANY com on v.gasCompany_id = com.id");
		//关联区县
		from.append(" left join geo_t_district district on v.district_id = district.id");
		// 1 = 1 lets each optional filter be appended with a leading AND; values go into param in
		// the same order as their placeholders.
		from.append(" where 1 = 1 and v.db_status = 0");
		List<Object> param = new ArrayList<Object>();
		//查询条件  企业id，区县id,不良行为描述，审核状态,燃气行为类型，不良行为发生时间开始与结束
		if(object != null){
			if(object.getGasCompany() != null && !StringUtils.isInvalid(object.getGasCompany().getId())){
				from.append(" AND gasCompany_id = ?");
				param.add(object.getGasCompany().getId());
			}
			if(object.getDistrict() != null && !StringUtils.isInvalid(object.getDistrict().getId())){
				from.append(" AND district_id = ?");
				param.add(object.getDistrict().getId());
			}
			if(!StringUtils.isInvalid(object.getBadvehavior())){
				from.append(" AND badvehavior like ?");
				param.add("%"+object.getBadvehavior()+"%");
			}
			// Zero in app_status or bad_type means no filter on that column.
			if(object.getApp_status() != 0){
				from.append(" AND app_status = ?");
				param.add(object.getApp_status());
			}
			if(object.getBad_type() != 0){
				from.append(" AND bad_type = ?");
				param.add(object.getBad_type());
			}
		}
		
		if(start != null){
			
			from.append(" and badBehav_time >= ?");
			param.add(start);
		}
		if(end != null){
			
			from.append(" and badBehav_time <= ?");
			param.add(end);
		}
		// Paging and the newest-created-first order are applied by the inherited helper, using the
		// page and size that vo was built with.
		List<Object[]> objects = this.findBySQLPage(colum,from.toString()," order by v.create_time desc",param.toArray(),vo);
		List<GasBadBehavior> list = new ArrayList<GasBadBehavior>();
		if(objects != null && objects.size() > 0){
			GasBadBehavior info = null;
			GasCompany com = null;
			District district = null;
			for (Object[] obj : objects) {
				info = new GasBadBehavior();
				com = new GasCompany();
				district = new District();
				info.setId(obj[0].toString());
				// Company and district objects are attached only when the joined id is present, so
				// a row without a company leaves getGasCompany null.
				if( obj[1] != null ){
					com.setId(obj[1].toString());
					com.setComName(obj[2] != null ? obj[2].toString() : null);
					info.setGasCompany(com);
				}
				// to_char produced text in the YYYY-MM-DD HH24:MI:SS form, which is the form
				// Timestamp.valueOf parses.
				info.setBadBehav_time(obj[3] != null ? Timestamp.valueOf(obj[3].toString()) : null);
				info.setBadBehav_address(obj[4] != null ? obj[4].toString() : null);
				info.setCase_resource(obj[5] != null ? obj[5].toString() : null);
				if(obj[6] != null){
					district.setId(obj[6].toString());
					district.setName(obj[7] != null ? obj[7].toString() : null);
					info.setDistrict(district);
				}
				// The two warning columns are read without a null check, and any non-zero number
				// becomes true, e.g. 1 gives true and 0 gives false.
				info.setDirect_warning(Integer.parseInt(obj[8].toString()) != 0);
				info.setGeneral_warning(Integer.parseInt(obj[9].toString()) != 0);
				info.setBadvehavior(obj[10] != null ? obj[10].toString() : null);
				info.setAccordingto(obj[11] != null ? obj[11].toString() : null);
				// The cast assumes these numeric columns come back as BigDecimal; a null becomes
				// 0.
				info.setApp_status(obj[12] == null ?0:(((BigDecimal)obj[12]).intValue()));
				info.setBad_type(obj[13] == null ?0:(((BigDecimal)obj[13]).intValue()));
				list.add(info);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Uses the same columns and mapping as findList but has no db_status condition, so a logically
	 * deleted record is still returned; an invalid id or no matching row gives null.
	 */
	@Override
	public GasBadBehavior getById(String id) {
		//根据id查出不良行为记录信息
		if(StringUtils.isInvalid(id)){return null;}
		String colum = " v.id,gasCompany_id,com.comName,to_char(badBehav_time,'YYYY-MM-DD HH24:MI:SS'),badBehav_address,case_resource,"
				+ "district_id,district.name,direct_warning,general_warning,badvehavior,accordingto,app_status,bad_type";
		StringBuilder from = new StringBuilder();
		from.append(" gas_t_badbehavior v");
		from.append(" left join GAS_T_COMPANY com on v.gasCompany_id = com.id");
		from.append(" left join geo_t_district district on v.district_id = district.id");
		from.append(" where v.id = ?");
		Object[] obj  = (Object[]) this.findBySQLUnique(colum, from.toString(), new Object[]{id});
		if(obj == null){return null;}
		GasBadBehavior info = new GasBadBehavior();
		GasCompany com = new GasCompany();
		District district = new District();
		info.setId(obj[0].toString());
		if( obj[1] != null ){
			com.setId(obj[1].toString());
			com.setComName(obj[2] != null ? obj[2].toString() : null);
			info.setGasCompany(com);
		}
		info.setBadBehav_time(obj[3] != null ? Timestamp.valueOf(obj[3].toString()) : null);
		info.setBadBehav_address(obj[4] != null ? obj[4].toString() : null);
		info.setCase_resource(obj[5] != null ? obj[5].toString() : null);
		if(obj[6] != null){
			district.setId(obj[6].toString());
			district.setName(obj[7] != null ? obj[7].toString() : null);
			info.setDistrict(district);
		}
		info.setDirect_warning(Integer.parseInt(obj[8].toString()) != 0);
		info.setGeneral_warning(Integer.parseInt(obj[9].toString()) != 0);
		info.setBadvehavior(obj[10] != null ? obj[10].toString() : null);
		info.setAccordingto(obj[11] != null ? obj[11].toString() : null);
		info.setApp_status(obj[12] == null ?0:(((BigDecimal)obj[12]).intValue()));
		info.setBad_type(obj[13] == null ?0:(((BigDecimal)obj[13]).intValue()));
		return info;
	}

	@Override
	public boolean save(GasBadBehavior entity) {
		//新增不良行为记录
		return this.saveObject(entity);
	}

	/**
	 * Returns null when no district has db_status 10; otherwise one entry per such district in
	 * order_num order, followed by a total row with id total.
	 */
	@Override
	public List<GasBadBehaviorStatisticsByArea> statisticsByArea(Date start,
			Date end) {  //根据区域统计燃气企业和不良行为
		List<GasBadBehaviorStatisticsByArea> sList = null;
		GasBadBehaviorStatisticsByArea statis = null;
		District district = null;
		List<Object[]> list = this.findBySQLAll("id,name", " geo_t_district WHERE db_status = 10 ", " ORDER BY order_num", null);
		if(list != null && list.size() > 0){ //查询出所有区县
			sList = new ArrayList<GasBadBehaviorStatisticsByArea>();
			
			//统计出各区县的数据
			for (Object[] obj : list) {
				district = new District();
				statis = new GasBadBehaviorStatisticsByArea();
				district.setId(obj[0].toString());
				district.setName(obj[1] != null ? obj[1].toString(): null);
				statis.setDistrict(district);
				sList.add(statis);
			}
			
			int totalGasCom = 0;
			int totalWaring = 0;
			//统计各区县的燃气企业数量
			list = this.findBySQLAll("district,count(id)", " GAS_T_COMPANY group by district", "", null);
			if(list != null && list.size() > 0){
				for (Object[] obj : list) {
					for (GasBadBehaviorStatisticsByArea st : sList) {
						if (obj[0] != null && obj[0].toString().equals(st.getDistrict().getId())) {
							st.setGascom_num(Integer.parseInt(obj[1].toString()));  //设置企业数量
							totalGasCom += st.getGascom_num();
						}
					}
				}
				
				// Warning counts are taken only when both dates are given and at least one company
				// group was found; they count approved records (app_status 2) that are not
				// deleted.
				if(start != null && end != null){
					//统计各个区县已审核的不良行为数量
					list = this.findBySQLAll("district_id,count(id)", " GAS_T_BADBEHAVIOR where db_status >=0 and app_status=2 and badBehav_time >= ? and badBehav_time <= ? group by district_id", "", new Object[]{start, end});
					for (Object[] obj : list) {
						for (GasBadBehaviorStatisticsByArea st : sList) {
							if (obj[0] != null && obj[0].toString().equals(st.getDistrict().getId())) {
								st.setWarning_num(Integer.parseInt(obj[1].toString())); //设置警示数量
								totalWaring += st.getWarning_num();
							}
						}
					}
				}
			}
			
			// Example: districts A and B with 3 and 2 companies and 1 and 0 approved records give
			// a total row of 5 companies and 1 warning.
			district = new District();
			district.setId("total");
			district.setName("合计");
			statis = new GasBadBehaviorStatisticsByArea();
			statis.setDistrict(district);
			statis.setGascom_num(totalGasCom);
			statis.setWarning_num(totalWaring);
			sList.add(statis);
			
			return sList;//返回统计信息
		}
		return sList;
	}

	@Override
	public List<GasBadBehavior> statisticsByList(GasCompany gasCompany, Date start,
			Date end) {
		return null;
	}

	@Override
	public boolean update(GasBadBehavior entity) {  //不良行为修改
		return this.updateObject(entity);
	}

	@Override
	@WebMethod
	public boolean saveGasBadApp(@WebParam(name="gasBadApp")GasBadApproval gasBadApp) {
		boolean fail= false;
		fail = save(gasBadApp);
		if(fail){
			fail = relationAppCon(gasBadApp);
		}
		return fail;
	}

	@Override
	@WebMethod
	public boolean updGasBadApp(@WebParam(name="gasBadApp")GasBadApproval gasBadApp) {
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update GasBadApproval set ");
		List<Object> params = new ArrayList<Object>();
		try {
			// Nothing is updated and false is returned unless the approval has a valid id; only
			// set fields (approver with an id, non-null time, non-zero result, valid description)
			// are written.
			if(gasBadApp != null && !StringUtils.isInvalid(gasBadApp.getId())){
				if(gasBadApp.getApp_man() != null && !StringUtils.isInvalid(gasBadApp.getApp_man().getId())){
					hql.append("app_man=?,");
					params.add(gasBadApp.getApp_man());
				}
				if(gasBadApp.getApp_time() != null ){
					hql.append("app_time=?,");
					params.add(gasBadApp.getApp_time());
				}
				
				if(gasBadApp.getApp_result() != 0 ){
					hql.append("app_result=?,");
					params.add(gasBadApp.getApp_result());
				}
				if(!StringUtils.isInvalid(gasBadApp.getDescript())){
					hql.append("descript=?,");
					params.add(gasBadApp.getDescript());
				}
				// Each appended assignment ends in a comma, so dropping the last character removes
				// the one before the where clause.
				hql.deleteCharAt(hql.length() - 1);
				hql.append(" where id = ?");
				params.add(gasBadApp.getId());
				
				query = session.createQuery(hql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						// Positional parameters are bound by zero-based index in the order they
						// were added.
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				fail = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	@Override
	@WebMethod
	public GasBadApproval getGasBadInfo(@WebParam(name="gasBadApp")GasBadApproval gasBadApp) {
		Session session = getSession();
		Query query = null;
		String hql = "select id,create_time,create_man.user_name,app_man.user_name,app_time,app_result,descript,gasBad.id,gasBad.gasCompany.id,"
				+ "gasBad.gasCompany.comName,gasBad.badBehav_time,gasBad.badBehav_address,gasBad.case_resource,gasBad.district.id,gasBad.district.name,"
				+ "gasBad.direct_warning,gasBad.general_warning,gasBad.badvehavior,gasBad.accordingto,gasBad.create_user.user_name,"
				+ "gasBad.create_user.id,gasBad.create_time,gasBad.app_status,gasBad.bad_type, "
				+ "  from where id  = ?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, gasBadApp.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns false without updating when the approval or its linked record is null; exceptions
	 * are printed and also give false.
	 */
	private boolean relationAppCon(GasBadApproval gasBadApp){
		boolean fail=false;
		Session session=getSession();
		Query query = null;
		String hql="update  GasBadBehavior set app_status=? where id = ?";
		try {
			if(gasBadApp != null&& gasBadApp.getGasBad() != null){
				query=session.createQuery(hql);
				query.setParameter(0, gasBadApp.getApp_result());
				query.setParameter(1, gasBadApp.getGasBad().getId());
				query.executeUpdate();
				fail = true ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * Marks the record submitted by setting app_status to 1; returns true once the update runs
	 * without an exception.
	 */
	@Override
	@WebMethod
	public boolean submit(@WebParam(name="entity")GasBadBehavior entity) {
		boolean fail = false;
		Session session = getSession();
		Query query = null;
		String hql = "update GasBadBehavior set app_status=? where id=?";
		try {
			query = session.createQuery(hql);
			query.setParameter(0, 1);
			query.setParameter(1, entity.getId());
			query.executeUpdate();
			fail = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	@Override
	@WebMethod
	public List<GasBadInfo> publicity(@WebParam(name="object")GasBadInfo object) {
		Session session = getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		List<GasBadInfo> list = new ArrayList<GasBadInfo>();
		GasBadInfo gasBadInfo = null;
		String[] arr =null;
		int num = 0;
		// Groups records per company and counts direct and general warnings in the select list;
		// those two placeholders come first in the SQL, so the two 1 values must be added before
		// any filter value.
		StringBuffer where = new StringBuffer("select  c.id,c.comName,count(case when b.direct_warning =? then 1 else null end ),count(case when b.general_warning =? then 1 else null end)  from gas_t_badbehavior  b left join gas_t_company c on c.id = b.gasCompany_id where 1=1");
		params.add(1);
		params.add(1);
		try {
			if(object != null){
				if(object.getStartDate() != null){
					where.append(" and b.badBehav_time >=?");
					params.add(object.getStartDate());
				}
				if(object.getEndDate() != null){
					where.append(" and b.badBehav_time <=?");
					params.add(object.getEndDate());
				}
				if(object.getDistrict() != null && !StringUtils.isInvalid(object.getDistrict().getId())){
					where.append(" and b.district_id =?");
					params.add(object.getDistrict().getId());
				}
				if(object.getApp_status() != 0){
					where.append(" and b.app_status =?");
					params.add(object.getApp_status());
				}

				if(object.getDistrict() != null && !StringUtils.isInvalid(object.getDistrict().getId())){
					where.append(" and b.District_id =?");
					params.add(object.getDistrict().getId());
				}
				if(!StringUtils.isInvalid(object.getBadvehavior())){
					where.append(" and b.Badvehavior like ?");
					params.add("%"+object.getBadvehavior()+"%");
				}
			}
			
			where.append(" group by c.id,c.comName");
			// Runs as native SQL, since the statement names tables and columns rather than
			// entities.
			query = session.createSQLQuery(where.toString());  
			
			if ( params!= null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> bList = query.list();
			if(bList != null && bList.size() > 0){
				for (Object[] o : bList) {
					num = 0;
					gasBadInfo = new GasBadInfo();
					gasBadInfo.setGasCompany(new GasCompany());
					gasBadInfo.getGasCompany().setId(o[0] == null ? null : (String)o[0]);//燃气企业Id
					gasBadInfo.getGasCompany().setComName(o[1] == null ? null :(String)o[1] );//燃气企业名字
					gasBadInfo.setDirect_num(o[2] == null ? 0 : ((Number)o[2]).intValue());//直接警告
					// Every four general warnings convert into one direct warning and the
					// remainder stays general: 2 direct and 9 general give direct_num 4 and
					// general_num 1.
					num = o[3] == null ? 0 : ((Number)o[3]).intValue();  //统计
					gasBadInfo.setGeneral_num(num%4);//整改警示次数
					gasBadInfo.setDirect_num(gasBadInfo.getDirect_num() + num/4);//总直接警告
					// The arrays are sized by the counts, one slot per warning, and their entries
					// are left null.
					arr = new String[gasBadInfo.getDirect_num()];
					gasBadInfo.setDirect_arr(arr);
					arr = new String[gasBadInfo.getGeneral_num()];
					gasBadInfo.setGeneral_arr(arr);
					list.add(gasBadInfo);
				}
				return list;
			}
		} catch (Exception e) {
			// Unlike the other methods here, failures are rethrown wrapped in a RuntimeException
			// instead of being printed.
			throw new RuntimeException(e);
		}
		return list;
	}

	
}
