/*
 * Reads and writes sanitation-facility person records kept in gps_t_person, left-joined to
 * FAC_T_CLE_UNIT to pick up each person's unit name. Save, update and delete hand a ClePerson
 * straight to the inherited FacCommonServiceImpl helpers. Queries build native SQL with positional
 * "?" placeholders and run it through the inherited paging helper or a Hibernate session. Each
 * returned Object[] row is then copied by index into a new ClePerson holding a nested CleUnit.
 * Because that copy is by index, the column order in each SELECT string has to match the array
 * indexes used when mapping.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.IClePersonService;
import com.evmetix.kdum2.server.entities.sanitationfacility.ClePerson;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly=true)
@Controller("ClePersonServiceImpl")
public class ClePersonServiceImpl extends FacCommonServiceImpl implements IClePersonService{

    
    /**
     * Deletes by building a bare ClePerson that carries only the id and passing it to
     * deleteObject. A null id returns false without querying, and any exception is printed and
     * also reported as false.
     */
    @Override
	public boolean delClePerson(String person_id) {
		try {
			if(person_id==null)
				return false;
			ClePerson clePerson = new ClePerson();
			clePerson.setId(person_id);
			return super.deleteObject(clePerson, true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public List<ClePerson> getClePersonList(ClePerson clePerson) {
		// Asks for page 1 with a page size of Integer.MAX_VALUE so every match comes back in one
		// page. The result can be null when nothing matches, because the paging method then never
		// fills a list.
		return getClePersonOnPage(clePerson, 1, Integer.MAX_VALUE).getList();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public PageVO<ClePerson> getClePersonOnPage(ClePerson clePerson,
			int page, int pageSize) {
		PageVO<ClePerson> vo = new PageVO<ClePerson>(page, pageSize);
		List<ClePerson> list=null;
		@SuppressWarnings("unchecked")
		List<Object[]> objList = new ArrayList<Object[]>();
		CleUnit cleunit =null;
		// 查询条件的参数值
		List<Object> sqlParams = new ArrayList<Object>();
		// Column positions here become o[0]..o[11] below; for example, U.UNIT_NAME is position 9
		// and is copied into the nested CleUnit.
		String columns=" id,DRIVEINGNO,IDCARDNO,realname,sex,mobile,WORK_TYPE,CARD_ID,PERSON_DEPARTMENT_UNIT_ID,U.UNIT_NAME,cyzgzNo,fzOrgName ";
		// The dtype condition limits rows to those whose discriminator equals ClePerson's simple
		// class name.
		String fromAndWhere=new StringBuilder(" gps_t_person P left join FAC_T_CLE_UNIT U ON P.PERSON_DEPARTMENT_UNIT_ID=U.UNIT_ID where dtype='").append(ClePerson.class.getSimpleName()).append("' ").toString();
		if(clePerson!=null){
			// The unit filter applies only when the unit id is non-blank after trimming, but the
			// untrimmed value is what gets bound.
			if(clePerson.getCleUnit()!=null&&clePerson.getCleUnit().getUnit_id() != null && clePerson.getCleUnit().getUnit_id().trim().length()>0){
			fromAndWhere=new StringBuilder(fromAndWhere).append(" and U.UNIT_ID = ? ").toString();
			sqlParams.add(clePerson.getCleUnit().getUnit_id());
			}
			if(clePerson.getRealname()!=null&& clePerson.getRealname().trim().length()>0){
			fromAndWhere=new StringBuilder(fromAndWhere).append(" and p.realname like ? ").toString();
			// The name is wrapped in % for a substring match, so "Li" becomes "%Li%".
			sqlParams.add("%"+clePerson.getRealname()+"%");
			}
		}
		try{
			// Parameters are added in the same order their placeholders were appended: unit id
			// first, then name, which is what positional binding needs.
			objList = super.findBySQLPage(sqlParams.toArray(),columns, fromAndWhere, null,vo);
			// An empty result leaves list null, so the page object ends up holding a null list
			// rather than an empty one.
			if(objList==null || objList.size()==0){
				
			}else{
				list = new ArrayList<ClePerson>();
				for (Object[] o : objList) {
					clePerson = new ClePerson();
					cleunit = new CleUnit();
					clePerson.setId(String.valueOf(o[0]));
					clePerson.setDriveingNo(o[1] == null ? null : (String)o[1]);
					clePerson.setIdCardNo(o[2] == null ? null : (String)o[2]);
					clePerson.setRealname(o[3] == null ? null : (String)o[3]);
					// Numeric columns such as sex and work type arrive as BigDecimal and are
					// narrowed with intValue().
					clePerson.setSex(o[4] == null ? null : ((BigDecimal)o[4]).intValue());
					clePerson.setMobile(o[5] == null ? null : (String)o[5]);
					clePerson.setWork_type(o[6] == null ? null : ((BigDecimal)o[6]).intValue());
					clePerson.setCard_id(o[7] == null ? null : (String)o[7]);
					cleunit.setUnit_id(o[8] == null ? null : (String)o[8]);
					cleunit.setUnit_name(o[9] == null ? null : (String)o[9]);
					clePerson.setCyzgzNo(o[10] == null ? null : (String)o[10]);
					clePerson.setFzOrgName(o[11] == null ? null : (String)o[11]);
					clePerson.setCleUnit(cleunit);
					list.add(clePerson);
				}
			}
			vo.setList(list);
		} catch (Exception e) {
			// On a query or mapping error the exception is passed on to the caller.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return vo;
	}
	
	
	/**
	 * Filters by unit, name and work type, and maps only the first ten columns. Unlike
	 * getClePersonOnPage, query errors are printed and swallowed, so the caller still receives the
	 * page object.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public PageVO<ClePerson> getSelectClePerson(ClePerson clePerson,int page, int pageSize) {
		// 分页结果对象
		PageVO<ClePerson> vo = new PageVO<ClePerson>(page, pageSize);
		//定义查询字段（数据库的列名）
		String column=" id,DRIVEINGNO,IDCARDNO,realname,sex,mobile,WORK_TYPE,CARD_ID,PERSON_DEPARTMENT_UNIT_ID,U.UNIT_NAME ";
		//定义查询语句条件
		StringBuffer sb =new StringBuffer(new StringBuilder(" gps_t_person P left join FAC_T_CLE_UNIT U ON P.PERSON_DEPARTMENT_UNIT_ID=U.UNIT_ID WHERE 1=1 and p.dtype = '").append(ClePerson.class.getSimpleName()).append("'").toString());
		//替换问号参数值
		List<Object> params = new ArrayList<Object>();
		// 定义查询结果的list
		List<ClePerson> list=null;
		//判断cleUnit对象是否为空
		if(clePerson.getCleUnit() != null && clePerson.getCleUnit().getUnit_id() != null && !StringUtils.isInvalid(clePerson.getCleUnit().getUnit_id())){
			sb.append(" AND PERSON_DEPARTMENT_UNIT_ID = ? ");
			params.add(clePerson.getCleUnit().getUnit_id());
		}
		//判断姓名不为空的情况
		if(clePerson.getRealname() != null && !StringUtils.isInvalid(clePerson.getRealname())){
			sb.append(" AND realname LIKE ? ");
			params.add("%"+clePerson.getRealname()+"%");
		}
		//判断工作类型不为空的情况
		if(clePerson.getWork_type() != null && clePerson.getWork_type() > 0){
			sb.append(" AND WORK_TYPE = ? ");
			params.add(clePerson.getWork_type());
		}
		try{
			@SuppressWarnings("unchecked")
			List<Object[]> objList = new ArrayList<Object[]>();
			CleUnit cleunit =null;
			// Bound values follow the order of the appended conditions: unit, name, then work
			// type.
			objList = super.findBySQLPage(params.toArray(),column, sb.toString(), null,vo);
			if(objList==null || objList.size()==0){
				list=null;
			}else{
				list = new ArrayList<ClePerson>();
				for (Object[] o : objList) {
					clePerson = new ClePerson();
					cleunit = new CleUnit();
					clePerson.setId(String.valueOf(o[0]));
					clePerson.setDriveingNo(o[1] == null ? null : (String)o[1]);
					clePerson.setIdCardNo(o[2] == null ? null : (String)o[2]);
					clePerson.setRealname(o[3] == null ? null : (String)o[3]);
					clePerson.setSex(o[4] == null ? null : ((BigDecimal)o[4]).intValue());
					clePerson.setMobile(o[5] == null ? null : (String)o[5]);
					clePerson.setWork_type(o[6] == null ? null: ((BigDecimal)o[6]).intValue());
					clePerson.setCard_id(o[7] == null ? null : (String)o[7]);
					cleunit.setUnit_id(o[8] == null ? null : (String)o[8]);
					cleunit.setUnit_name(o[9] == null ? null : (String)o[9]);
					clePerson.setCleUnit(cleunit);
					list.add(clePerson);
				}
			}
			vo.setList(list);
		} catch (Exception e) {
			// After a failure, the returned page object never has its list set by this call.
			e.printStackTrace();
		}
		return vo;
	}
		
	@Override
	public boolean saveClePerson(ClePerson clePerson) {
		// A null entity returns false without touching the persistence layer; otherwise the result
		// of the inherited save is returned.
		if(clePerson!=null)
			return super.save(clePerson);
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public ClePerson selClePersonById(String person_id) {
		// Looks up a single person by id and uses only the first row returned.
		String sql="select id,DRIVEINGNO,IDCARDNO,realname,sex,mobile,"+
				   "WORK_TYPE,CARD_ID,U.UNIT_ID,U.UNIT_NAME "+
				   "FROM gps_t_person P left join FAC_T_CLE_UNIT U ON P.PERSON_DEPARTMENT_UNIT_ID=U.UNIT_ID where id=?";
		ClePerson cleperson = null;
		CleUnit cleunit=null;
		try{
			Session session = getSession();
			Query query = session.createSQLQuery(sql);
			// The id is trimmed before binding. A null id raises an exception inside the try
			// block, which ends with null being returned.
			query.setParameter(0, person_id.trim());
			@SuppressWarnings({ "unchecked" })
			List<Object[]> list = query.list();
			// No matching row leaves cleperson null, so callers must handle a null result.
			if(null != list && list.size() > 0){
				cleperson = new ClePerson(); 
				cleunit = new CleUnit();
				Object[] o = list.get(0);
				// Unlike the paged queries, a null id column stays null here instead of going
				// through String.valueOf.
				cleperson.setId(o[0] == null ? null : (String)o[0]);
				cleperson.setDriveingNo(o[1] == null ? null : (String)o[1]);
				cleperson.setIdCardNo(o[2] == null ? null : (String)o[2]);
				cleperson.setRealname(o[3] == null ? null : (String)o[3]);
				cleperson.setSex(o[4] == null ? null : ((BigDecimal)o[4]).intValue());
				cleperson.setMobile(o[5] == null ? null : (String)o[5]);
				cleperson.setWork_type(o[6] == null ? null : ((BigDecimal)o[6]).intValue());
				cleperson.setCard_id(o[7] == null ? null : (String)o[7]);
				cleunit.setUnit_id((o[8] == null ? null : (String)o[8]));
				cleunit.setUnit_name((o[9] == null ? null : (String)o[9]));
				cleperson.setCleUnit(cleunit);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return cleperson;
	}
	
	@Override
	public boolean updateClePerson(ClePerson clePerson) {
		// A null entity returns false without touching the persistence layer; otherwise the result
		// of the inherited update is returned.
		if(clePerson!=null)
			return super.updateObject(clePerson);
		return false;	
	}

	@Override
	public List<CleUnit> getCleUnitList() {
		// There is no WHERE clause, so every unit is read.
		String sql = "SELECT UNIT_ID,UNIT_NAME FROM FAC_T_CLE_UNIT ";
		List<Object[]> objects = super.selectInfo(sql, null);
		// An empty table yields null, not an empty list.
		if(objects == null || objects.size() == 0)
			return null;
		List<CleUnit> list = new ArrayList<CleUnit>();
		// The leading entry has no unit id, so passing it back as a filter leaves the unit
		// condition out of getClePersonOnPage and getSelectClePerson.
		CleUnit unit = new CleUnit();
		unit.setUnit_name("全部");
		list.add(unit);
		for (Object[] obj : objects) {
			unit = new CleUnit();
			unit.setUnit_id((String)obj[0]);
			unit.setUnit_name((String)obj[1]);
			list.add(unit);
		}
		return list;
	}

}
