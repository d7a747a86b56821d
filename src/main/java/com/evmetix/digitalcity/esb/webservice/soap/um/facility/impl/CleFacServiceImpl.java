/*
 * Manages sanitation work facilities (CleWorkFacility) stored in FAC_T_CLE_WORK_FACILITY,
 * left-joined to FAC_T_CLE_UNIT to get each unit's name. The two paged queries pass SQL fragments
 * and a PageVO to the inherited findBySQLPage. Each returned row is then rebuilt by column
 * position into a facility with a nested CleUnit. Numeric columns are read as BigDecimal and
 * converted to int. Save, update and delete are handed to base-class methods, and the unit
 * dropdown starts with an id-less "全部" entry.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ICleFacService;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkFacility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("CleFacServiceImpl")
public class CleFacServiceImpl extends FacCommonServiceImpl implements
		ICleFacService {

	public boolean delCleFac(String personId) {
		try {
			// A null id returns false. Otherwise a new entity that carries only workfac_id is
			// passed to deleteObject with the flag true.
			if(personId==null){
				return false;
			}
			CleWorkFacility clefac=new CleWorkFacility();
			clefac.setWorkfac_id(personId);
			return super.deleteObject(clefac,true);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public List<CleWorkFacility> getCleFacList(CleWorkFacility cleFac) {
		// Page 1 with size Integer.MAX_VALUE returns every facility in one page. getCleFacOnPage
		// applies no filter from cleFac's fields.
		return getCleFacOnPage(cleFac, 1, Integer.MAX_VALUE).getList();
	}

	public PageVO<CleWorkFacility> getCleFacOnPage(CleWorkFacility cleFac,
			int page, int pageSize) {
		PageVO<CleWorkFacility> vo=new PageVO<CleWorkFacility>(page,pageSize);
		List<Object[]> objList=new ArrayList<Object[]>();
		List<CleWorkFacility> list=null;
		CleUnit cleunit = null;
		// The column order fixes the indexes read below: 0 id through 7 vender, 8 unit id, 9
		// FAC_CODE, 10 unit name.
		String columns=" WORKFAC_ID,WORKFAC_MODEL,WORKFAC_NAME,WORKFAC_NODE,WORKFAC_STATE,WORKFAC_TIME,WORKFAC_TYPE,WORKFAC_VENDER,WORKFAC_DEPARTMENT_UNIT_ID,FAC_CODE,U.UNIT_NAME ";
		String fromAndWhere=" FAC_T_CLE_WORK_FACILITY P left join FAC_T_CLE_UNIT U ON P.WORKFAC_DEPARTMENT_UNIT_ID=U.UNIT_ID ";
		try {
			// Null parameters and a null order clause mean no filtering and no explicit ordering.
			objList=super.findBySQLPage(null, columns, fromAndWhere, null, vo);
			
			if(objList!=null&&objList.size()!=0){
				list=new ArrayList<CleWorkFacility>();
				for(Object[] o:objList) {
					// A new facility and unit are built for each row, so the list entries share no
					// objects.
					cleFac=new CleWorkFacility();
					cleunit = new CleUnit();
					
					// String.valueOf turns a null id into the text "null" instead of leaving it
					// null.
					cleFac.setWorkfac_id(String.valueOf(o[0]));
					cleFac.setWorkfac_model(o[1]==null?null:(String)o[1]);
					cleFac.setWorkfac_name(o[2]==null?null:(String)o[2]);
					cleFac.setWorkfac_node(o[3]==null?null:(String)o[3]);
					// Numeric columns come back as BigDecimal; intValue drops any fraction, so 2.7
					// becomes 2.
					cleFac.setWorkfac_state(o[4]==null?null:((BigDecimal)o[4]).intValue());
					cleFac.setWorkfac_time(o[5]==null?null:(String)o[5]);
					cleFac.setWorkfac_type(o[6]==null?null:((BigDecimal)o[6]).intValue());
					cleFac.setWorkfac_vender(o[7]==null?null:(String)o[7]);
					cleunit.setUnit_id(o[8]==null?null:(String)o[8]);
					cleFac.setFac_code(o[9]==null?null:(String)o[9]);
					cleunit.setUnit_name(o[10]==null?null:(String)o[10]);
					cleFac.setCleUnit(cleunit);
					list.add(cleFac);
				}
			}
			// The list stays null when the query returns no rows.
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	public List<CleUnit> getCleUnitList() {
		String sql = "SELECT UNIT_ID,UNIT_NAME FROM FAC_T_CLE_UNIT ";
		List<Object[]> objects = super.selectInfo(sql, null);
		if(objects!=null&&objects.size()!=0){
			List<CleUnit> list=new ArrayList<CleUnit>();
			
			// The leading entry has only the name "全部" and a null id. The method returns null when
			// there are no units.
			CleUnit unit=new CleUnit();
			
			unit.setUnit_name("全部");
			
			list.add(unit);
			
			for(Object[] obj:objects){
				unit=new CleUnit();
				unit.setUnit_id((String)obj[0]);
				unit.setUnit_name((String)obj[1]);
				list.add(unit);
			}
			
			return list;
		}
		
		return null;
	}

	
	
	/**
	 * Filtered paged search. Its column list has no FAC_CODE, so the unit name is read at index 9
	 * here, not 10.
	 */
	public PageVO<CleWorkFacility> getSelectCleFac(CleWorkFacility cleFac,
			int page, int pageSize) {
		
		PageVO<CleWorkFacility> vo=new PageVO<CleWorkFacility>(page,pageSize);
		String column=" WORKFAC_ID,WORKFAC_MODEL,WORKFAC_NAME,WORKFAC_NODE,WORKFAC_STATE,WORKFAC_TIME,WORKFAC_TYPE,WORKFAC_VENDER,WORKFAC_DEPARTMENT_UNIT_ID,U.UNIT_NAME ";
		StringBuffer sb=new StringBuffer(" FAC_T_CLE_WORK_FACILITY P left join FAC_T_CLE_UNIT U ON P.WORKFAC_DEPARTMENT_UNIT_ID=U.UNIT_ID WHERE 1=1 ");
		List<Object> params=new ArrayList<Object>();
		List<CleWorkFacility> list=null;
		// cleFac and its CleUnit must both be non-null, because they are dereferenced before any
		// check. A blank unit id adds no unit filter.
		if(cleFac.getCleUnit().getUnit_id()!=null&&!StringUtils.isInvalid(cleFac.getCleUnit().getUnit_id())){
			sb.append(" AND WORKFAC_DEPARTMENT_UNIT_ID = ? ");
			params.add(cleFac.getCleUnit().getUnit_id());
		}
		if(cleFac.getWorkfac_name()!=null&&!StringUtils.isInvalid(cleFac.getWorkfac_name())){
			sb.append(" AND WORKFAC_NAME LIKE ? ");
			// Surrounding the name with wildcards gives a substring match on WORKFAC_NAME.
			params.add("%"+cleFac.getWorkfac_name()+"%");
		}
		// A type or state of 0 or less means "any", so only positive values filter.
		if(cleFac.getWorkfac_type()>0){
			sb.append(" AND WORKFAC_TYPE = ? ");
			params.add(cleFac.getWorkfac_type());
		}
		if(cleFac.getWorkfac_state()>0){
			sb.append(" AND WORKFAC_STATE = ? ");
			params.add(cleFac.getWorkfac_state());
		}
		
		try {
			List<Object[]> objList=new ArrayList<Object[]>();
			CleUnit cleunit = null;
			// The parameter array follows the order in which the "?" placeholders were appended
			// above.
			objList=super.findBySQLPage(params.toArray(), column, sb.toString(), null, vo);
			if(objList!=null&&objList.size()!=0){
				list=new ArrayList<CleWorkFacility>();
				for(Object[] o:objList) {
					cleFac=new CleWorkFacility();
					cleunit = new CleUnit();
					
					cleFac.setWorkfac_id(String.valueOf(o[0]));
					cleFac.setWorkfac_model(o[1]==null?null:(String)o[1]);
					cleFac.setWorkfac_name(o[2]==null?null:(String)o[2]);
					cleFac.setWorkfac_node(o[3]==null?null:(String)o[3]);
					cleFac.setWorkfac_state(o[4]==null?null:((BigDecimal)o[4]).intValue());
					cleFac.setWorkfac_time(o[5]==null?null:(String)o[5]);
					cleFac.setWorkfac_type(o[6]==null?null:((BigDecimal)o[6]).intValue());
					cleFac.setWorkfac_vender(o[7]==null?null:(String)o[7]);
					cleunit.setUnit_id(o[8]==null?null:(String)o[8]);
					cleunit.setUnit_name(o[9]==null?null:(String)o[9]);
					cleFac.setCleUnit(cleunit);
					list.add(cleFac);
				}
			}
			// A null list means nothing matched, or that an exception was printed before the list
			// was set.
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return vo;
	}
	
	public boolean saveCleFac(CleWorkFacility cleFac) {
		if(cleFac!=null){
			return super.save(cleFac);
		}
		return false;
	}

	
	/**
	 * personId must be non-null because it is trimmed. Only the first matching row is used, and
	 * any exception leaves the result null.
	 */
	public CleWorkFacility selCleFacById(String personId) {
		String sql="select WORKFAC_ID,WORKFAC_MODEL,WORKFAC_NAME,WORKFAC_NODE,WORKFAC_STATE,WORKFAC_TIME,WORKFAC_TYPE,WORKFAC_VENDER,WORKFAC_DEPARTMENT_UNIT_ID,FAC_CODE,U.UNIT_NAME FROM FAC_T_CLE_WORK_FACILITY P left join FAC_T_CLE_UNIT U ON P.WORKFAC_DEPARTMENT_UNIT_ID=U.UNIT_ID where WORKFAC_ID=?";
		CleWorkFacility clefac=null;
		CleUnit cleunit = null;
		try {
			Session session=getSession();
			Query query=session.createSQLQuery(sql);

			query.setParameter(0, personId.trim());
			
			List<Object[]> list=query.list();
			if(list!=null&&list.size()>0){
				clefac=new CleWorkFacility();
				cleunit = new CleUnit();
				Object[] o =list.get(0);
				// Unlike the paged mappers, a null id stays null here instead of becoming "null".
				clefac.setWorkfac_id(o[0]==null?null:(String)o[0]);
				clefac.setWorkfac_model(o[1]==null?null:(String)o[1]);
				clefac.setWorkfac_name(o[2]==null?null:(String)o[2]);
				clefac.setWorkfac_node(o[3]==null?null:(String)o[3]);
				clefac.setWorkfac_state(o[4]==null?null:((BigDecimal)o[4]).intValue());
				clefac.setWorkfac_time(o[5]==null?null:(String)o[5]);
				clefac.setWorkfac_type(o[6]==null?null:((BigDecimal)o[6]).intValue());
				clefac.setWorkfac_vender(o[7]==null?null:(String)o[7]);
				cleunit.setUnit_id(o[8]==null?null:(String)o[8]);
				clefac.setFac_code(o[9]==null?null:(String)o[9]);
				cleunit.setUnit_name(o[10]==null?null:(String)o[10]);
				clefac.setCleUnit(cleunit);
			}
			
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		return clefac;
	}
	
	public boolean updateCleFac(CleWorkFacility cleFac) {
		// A null facility returns false; otherwise the base class's updateObject result is
		// returned.
		if(cleFac!=null){
			return super.updateObject(cleFac);
		}
		return false;
	}

}
