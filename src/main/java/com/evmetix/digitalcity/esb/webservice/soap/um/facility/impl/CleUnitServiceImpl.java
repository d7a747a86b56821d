/*
 * Reads and writes sanitation-unit rows of FAC_T_CLE_UNIT and district rows of geo_t_district for
 * a Spring bean. It runs native SQL through the Hibernate session and uses the query and
 * persistence helpers inherited from FacCommonServiceImpl. The three list queries select the same
 * 21 columns in the same order and copy each Object[] row into a CleUnit by index. selCleUnitById
 * also reads three district columns through a left join. Save, update and delete hand the entity
 * to the superclass and return its boolean.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.facility.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.facility.ICleUnitService;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleUnit;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * saveCleUnit, updateCleUnit and delCleUnit override the class-level read-only transaction.
 */
@Transactional(readOnly = true)
@Controller(value = "cleUnitServiceImpl")
public class CleUnitServiceImpl extends FacCommonServiceImpl implements
		ICleUnitService {


	/**
	 * Lists districts whose db_status is 10, copying id, code and name by position. The result is
	 * an empty list, never null, when no row matches. Each column is cast to String, so a
	 * non-string column would throw ClassCastException to the caller.
	 */
	@Override
	public List<District> findAllDistricts() {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id, ");
		sb.append(" t.code, ");
		sb.append(" t.name ");
		sb.append(" from geo_t_district t ");
		sb.append(" where db_status = 10 ");
		List<Object[]> objects = getSession().createSQLQuery(sb.toString())
				.list();
		List<District> districts = new ArrayList<District>();
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				District d = new District();
				d.setId((String) o[0]);
				d.setCode((String) o[1]);
				d.setName((String) o[2]);
				districts.add(d);
			}
			return districts;
		}
		return districts;
	}

	/**
	 * 环卫单位删除
	 * */
	@Override
	@Transactional(readOnly = false)
	public boolean delCleUnit(String unit_id) {
		// A null id returns false without touching the database. An empty id is not rejected here
		// and is passed on.
		try {
			if (unit_id == null) {
				return false;
			}

			// Only the id is set on the new CleUnit, and deleteObject receives this bare instance.
			// Any exception it throws is printed and turned into false.
			CleUnit cleunit = new CleUnit();
			cleunit.setUnit_id(unit_id);

			return super.deleteObject(cleunit, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 环卫单位查询所有
	 **/
	@Override
	public List<CleUnit> getCleUnitList(CleUnit cleunit) {
		// Fetches every row through findBySQLAll with no parameters. It returns null, not an empty
		// list, when there are no rows.
		List<Object[]> objList = new ArrayList<Object[]>();

		List<CleUnit> list = null;
		// The column order fixes the o[] indexes used below: UNIT_ID is o[0] and SJUNIT is o[20].
		// Adding or moving a column means shifting every later index, here and in the separate
		// column strings of the two paged queries.
		String columns = " UNIT_ID,APPROVAL_ID,APPROVAL_TIME,ARTISAN_COUNT,BUSINESS_LICENSE_ID,"
				+ "BUSINESS_SCOPE,CAT_CUNT,CLEANING_TYPE,CORPORATION_NAME,LINKMAN_TEL,"
				+ "NODE,PRINCIPAL_NAME,STAFF_COUNT,UNIT_NAME,"
				+ "UNIT_TYPE,VALIDITY,VALIDITY_TO,UTID,ADDRESS,APPROVAL_NAME,SJUNIT ";
		// Holds only the table name, with no condition or parameter, unlike the filtered string
		// built in getSelectCleUnit.
		String where = " FAC_T_CLE_UNIT  ";
		String orderby = "";

		try {
			objList = super.findBySQLAll(columns, where, orderby, null);
			if (objList == null || objList.size() == 0) {
				return null;
			}
			list = new ArrayList<CleUnit>();
			for (Object[] o : objList) {
				// The parameter variable is reassigned to a new object for each row, so the
				// caller's CleUnit is not modified.
				cleunit = new CleUnit();

				// String.valueOf turns a null UNIT_ID into the text "null" rather than null,
				// unlike the cast used in selCleUnitById.
				cleunit.setUnit_id(String.valueOf(o[0]));
				cleunit.setApproval_id(o[1] == null ? null : (String) o[1]);
				cleunit.setApproval_time(o[2] == null ? null : (String) o[2]);
				// Numeric columns are cast to BigDecimal and narrowed with intValue. Any other
				// returned type throws ClassCastException, which the catch passes on to the caller.
				cleunit.setArtisan_count(o[3] == null ? null : ((java.math.BigDecimal) o[3])
						.intValue());
				cleunit.setBusiness_license_id(o[4] == null ? null : (String) o[4]);
				cleunit.setBusiness_scope(o[5] == null ? null : (String) o[5]);
				cleunit.setCat_cunt(o[6] == null ? null : ((java.math.BigDecimal) o[6])
						.intValue());
				cleunit.setCleaning_type(o[7] == null ? null : (String) o[7]);
				cleunit.setCorporation_name(o[8] == null ? null : (String) o[8]);
				cleunit.setLinkman_tel(o[9] == null ? null : (String) o[9]);
				cleunit.setNode(o[10] == null ? null : (String) o[10]);
				cleunit.setPrincipal_name(o[11] == null ? null : (String) o[11]);
				cleunit.setStaff_count(o[12] == null ? null : ((java.math.BigDecimal) o[12])
						.intValue());
				cleunit.setUnit_name(o[13] == null ? null : (String) o[13]);
				cleunit.setUnit_type(o[14] == null ? null : (String) o[14]);
				cleunit.setValidity(o[15] == null ? null : (String) o[15]);
				cleunit.setValidity_to(o[16] == null ? null : (String) o[16]);
				cleunit.setUtid(o[17] == null ? null : (String) o[17]);
				cleunit.setAddress(o[18] == null ? null : (String) o[18]);
				cleunit.setApproval_name(o[19] == null ? null : (String) o[19]);
				cleunit.setSjunit(o[20] == null ? null : (String) o[20]);
				list.add(cleunit);
			}
		} catch (Exception e) {
			// Errors are passed on to the caller, so a partly filled list is never returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return list;
	}

	/**
	 * 环卫单位分页查询
	 **/
	@Override
	public PageVO<CleUnit> getCleUnitOnPage(CleUnit cleunit, int page,
			int pageSize) {
		// vo carries page and pageSize into findBySQLPage. The same instance is returned whether
		// rows are found, none are found or an error occurs.
		PageVO<CleUnit> vo = new PageVO<CleUnit>(page, pageSize);
		List<Object[]> objList = new ArrayList<Object[]>();

		List<CleUnit> list = null;
		String column = " UNIT_ID,APPROVAL_ID,APPROVAL_TIME,ARTISAN_COUNT,BUSINESS_LICENSE_ID,"
				+ "BUSINESS_SCOPE,CAT_CUNT,CLEANING_TYPE,CORPORATION_NAME,LINKMAN_TEL,"
				+ "NODE,PRINCIPAL_NAME,STAFF_COUNT,UNIT_NAME,"
				+ "UNIT_TYPE,VALIDITY,VALIDITY_TO,UTID,ADDRESS,APPROVAL_NAME,SJUNIT ";
		String where = " FAC_T_CLE_UNIT  ";
		String orderby = "";
		try {
			// The parameter array is null because no condition is added to the table name.
			objList = super.findBySQLPage(null, column, where, orderby, vo);
			if (objList == null || objList.size() == 0) {
				// When there are no rows, the page's list is set to null, not to an empty list.
				vo.setList(list);
				return vo;
			}
			list = new ArrayList<CleUnit>();
			for (Object[] o : objList) {
				cleunit = new CleUnit();
				cleunit.setUnit_id(String.valueOf(o[0]));
				cleunit.setApproval_id(o[1] == null ? null : (String) o[1]);
				cleunit.setApproval_time(o[2] == null ? null : (String) o[2]);
				cleunit.setArtisan_count(o[3] == null ? null : ((java.math.BigDecimal) o[3])
						.intValue());
				cleunit.setBusiness_license_id(o[4] == null ? null : (String) o[4]);
				cleunit.setBusiness_scope(o[5] == null ? null : (String) o[5]);
				cleunit.setCat_cunt(o[6] == null ? null : ((java.math.BigDecimal) o[6])
						.intValue());
				cleunit.setCleaning_type(o[7] == null ? null : (String) o[7]);
				cleunit.setCorporation_name(o[8] == null ? null : (String) o[8]);
				cleunit.setLinkman_tel(o[9] == null ? null : (String) o[9]);
				cleunit.setNode(o[10] == null ? null : (String) o[10]);
				cleunit.setPrincipal_name(o[11] == null ? null : (String) o[11]);
				cleunit.setStaff_count(o[12] == null ? null : ((java.math.BigDecimal) o[12])
						.intValue());
				cleunit.setUnit_name(o[13] == null ? null : (String) o[13]);
				cleunit.setUnit_type(o[14] == null ? null : (String) o[14]);
				cleunit.setValidity(o[15] == null ? null : (String) o[15]);
				cleunit.setValidity_to(o[16] == null ? null : (String) o[16]);
				cleunit.setUtid(o[17] == null ? null : (String) o[17]);
				cleunit.setAddress(o[18] == null ? null : (String) o[18]);
				cleunit.setApproval_name(o[19] == null ? null : (String) o[19]);
				cleunit.setSjunit(o[20] == null ? null : (String) o[20]);
				list.add(cleunit);
			}
			// The list is set only after every row converts. An exception from the query or a cast
			// is printed, and vo is returned without a list set by this call.
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	/**
	 * 环卫单位保存信息
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean saveCleUnit(CleUnit cleunit) {
		// A null unit returns false without calling save; otherwise the superclass result is
		// returned as is.
		if (cleunit != null) {
			return super.save(cleunit);
		}
		return false;
	}

	/**
	 * 环卫单位更新信息
	 */
	@Override
	@Transactional(readOnly = false)
	public boolean updateCleUnit(CleUnit cleunit) {
		// As with saveCleUnit, a null unit returns false and nothing reaches updateObject.
		if (cleunit != null) {
			return super.updateObject(cleunit);
		}
		return false;
	}

	// 按ID查询环卫单位及其所属区域
	@Override
	public CleUnit selCleUnitById(String unitId) {
		// Uses a left join, so a unit with no district id, or one with no matching district row,
		// is still found; its d columns then come back null.
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.unit_id, ");
		sb.append(" t.approval_id, ");
		sb.append(" t.approval_time, ");
		sb.append(" t.artisan_count, ");
		sb.append(" t.business_license_id, ");
		sb.append(" t.business_scope, ");
		sb.append(" t.cat_cunt, ");
		sb.append(" t.cleaning_type, ");
		sb.append(" t.corporation_name, ");
		sb.append(" t.linkman_tel, ");
		sb.append(" t.node, ");
		sb.append(" t.principal_name, ");
		sb.append(" t.staff_count, ");
		sb.append(" t.unit_name, ");
		sb.append(" t.unit_type, ");
		sb.append(" t.validity, ");
		sb.append(" t.validity_to, ");
		sb.append(" t.utid, ");
		sb.append(" t.address, ");
		sb.append(" t.approval_name, ");
		sb.append(" t.sjunit, ");
		sb.append(" t.district_id, ");
		sb.append(" d.name, ");
		sb.append(" d.code ");
		sb.append(" from fac_t_cle_unit t ");
		sb.append(" left join geo_t_district d ");
		sb.append(" on t.district_id = d.id ");
		// Positional parameter 0 is bound to the trimmed id, so " U1 " matches U1. A null unitId
		// throws NullPointerException at trim, which the catch prints, leaving null as the result.
		sb.append(" where unit_id= ? ");
		CleUnit cleUnit = null;
		try {
			Session session = getSession();
			Query query = session.createSQLQuery(sb.toString());
			query.setParameter(0, unitId.trim());
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				cleUnit = new CleUnit();
				// Only the first row is read, and a second match for the same id is not reported.
				Object[] o = list.get(0);
				// Here a null id stays null, unlike the String.valueOf used by the list queries.
				cleUnit.setUnit_id(o[0] == null ? null : (String)o[0]);
				cleUnit.setApproval_id(o[1] == null ? null : (String)o[1]);
				cleUnit.setApproval_time(o[2] == null ? null : (String)o[2]);
				cleUnit.setArtisan_count(o[3] == null ? null : ((java.math.BigDecimal)o[3]).intValue());
				cleUnit.setBusiness_license_id(o[4] == null ? null : (String)o[4]);
				cleUnit.setBusiness_scope(o[5] == null ? null : (String)o[5]);
				cleUnit.setCat_cunt(o[6] == null ? null : ((java.math.BigDecimal)o[6]).intValue());
				cleUnit.setCleaning_type(o[7] == null ? null : (String)o[7]);
				cleUnit.setCorporation_name(o[8] == null ? null : (String)o[8]);
				cleUnit.setLinkman_tel(o[9] == null ? null : (String)o[9]);
				cleUnit.setNode(o[10] == null ? null : (String)o[10]);
				cleUnit.setPrincipal_name(o[11] == null ? null : (String)o[11]);
				cleUnit.setStaff_count(o[12] == null ? null : ((java.math.BigDecimal)o[12]).intValue());
				cleUnit.setUnit_name(o[13] == null ? null : (String)o[13]);
				cleUnit.setUnit_type(o[14] == null ? null : (String)o[14]);
				cleUnit.setValidity(o[15] == null ? null : (String)o[15]);
				cleUnit.setValidity_to(o[16] == null ? null : (String)o[16]);
				cleUnit.setUtid(o[17] == null ? null : (String)o[17]);
				cleUnit.setAddress(o[18] == null ? null : (String)o[18]);
				cleUnit.setApproval_name(o[19] == null ? null : (String)o[19]);
				cleUnit.setSjunit(o[20] == null ? null : (String)o[20]);
				//districtID
				District d = new District();
				d.setId(o[21] == null ? null : (String)o[21]);
				d.setName(o[22] == null ? null : (String)o[22]);
				d.setCode(o[23] == null ? null : (String)o[23]);
				// The district is attached only when its id passes the StringUtils.isInvalid
				// check; otherwise no district is set on the unit.
				if(!StringUtils.isInvalid(d.getId())){
					cleUnit.setDistrict(d);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when no row matches or when the query or a cast fails.
		return cleUnit;
	}

	/**
	 * 环卫单位分页带条件查询
	 * @param cleunit
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@Override
	public PageVO<CleUnit> getSelectCleUnit(CleUnit cleunit, int page,
			int pageSize) {
		// Builds optional filters from the probe unit. cleunit must not be null, because its
		// getters run before the try and would throw NullPointerException to the caller.
		PageVO<CleUnit> vo = new PageVO<CleUnit>(page, pageSize);

		String column = " UNIT_ID,APPROVAL_ID,APPROVAL_TIME,ARTISAN_COUNT,BUSINESS_LICENSE_ID,"
				+ "BUSINESS_SCOPE,CAT_CUNT,CLEANING_TYPE,CORPORATION_NAME,LINKMAN_TEL,"
				+ "NODE,PRINCIPAL_NAME,STAFF_COUNT,UNIT_NAME,"
				+ "UNIT_TYPE,VALIDITY,VALIDITY_TO,UTID,ADDRESS,APPROVAL_NAME,SJUNIT ";
		// WHERE 1=1 follows the table name so that each optional filter can start with AND,
		// whatever combination of filters is present.
		StringBuffer sb = new StringBuffer(" FAC_T_CLE_UNIT  WHERE 1=1 ");
		List<Object> params = new ArrayList<Object>();

		List<CleUnit> list = null;

		if (cleunit.getUnit_name() != null && !StringUtils.isInvalid(cleunit.getUnit_name())) {
			sb.append(" AND UNIT_NAME LIKE ? ");
			// Name filters match substrings: a unit_name of "clean" becomes the bound value
			// "%clean%". Values are bound rather than spliced in, so each params entry must be
			// added in the same order as its ?.
			params.add("%" + cleunit.getUnit_name() + "%");
		}

		if (cleunit.getPrincipal_name() != null && !StringUtils.isInvalid(cleunit.getPrincipal_name())) {
			sb.append(" AND PRINCIPAL_NAME LIKE ? ");
			params.add("%" + cleunit.getPrincipal_name() + "%");
		}

		if (cleunit.getCleaning_type() != null && !StringUtils.isInvalid(cleunit.getCleaning_type())) {
			// Cleaning type is matched exactly, without wildcards.
			sb.append(" AND CLEANING_TYPE = ? ");
			params.add(cleunit.getCleaning_type());
		}

		try {
			List<Object[]> objList = new ArrayList<Object[]>();
			// The order clause passed here is null, while getCleUnitOnPage passes an empty string.
			objList = super.findBySQLPage(params.toArray(), column,
					sb.toString(), null, vo);
			if (objList == null || objList.size() == 0) {
				vo.setList(list);
				return vo;
			}
			list = new ArrayList<CleUnit>();
			for (Object[] o : objList) {
				cleunit = new CleUnit();
				cleunit.setUnit_id(String.valueOf(o[0]));
				cleunit.setApproval_id(o[1] == null ? null : (String) o[1]);
				cleunit.setApproval_time(o[2] == null ? null : (String) o[2]);
				cleunit.setArtisan_count(o[3] == null ? null : ((java.math.BigDecimal) o[3])
						.intValue());
				cleunit.setBusiness_license_id(o[4] == null ? null : (String) o[4]);
				cleunit.setBusiness_scope(o[5] == null ? null : (String) o[5]);
				cleunit.setCat_cunt(o[6] == null ? null : ((java.math.BigDecimal) o[6])
						.intValue());
				cleunit.setCleaning_type(o[7] == null ? null : (String) o[7]);
				cleunit.setCorporation_name(o[8] == null ? null : (String) o[8]);
				cleunit.setLinkman_tel(o[9] == null ? null : (String) o[9]);
				cleunit.setNode(o[10] == null ? null : (String) o[10]);
				cleunit.setPrincipal_name(o[11] == null ? null : (String) o[11]);
				cleunit.setStaff_count(o[12] == null ? null : ((java.math.BigDecimal) o[12])
						.intValue());
				cleunit.setUnit_name(o[13] == null ? null : (String) o[13]);
				cleunit.setUnit_type(o[14] == null ? null : (String) o[14]);
				cleunit.setValidity(o[15] == null ? null : (String) o[15]);
				cleunit.setValidity_to(o[16] == null ? null : (String) o[16]);
				cleunit.setUtid(o[17] == null ? null : (String) o[17]);
				cleunit.setAddress(o[18] == null ? null : (String) o[18]);
				cleunit.setApproval_name(o[19] == null ? null : (String) o[19]);
				cleunit.setSjunit(o[20] == null ? null : (String) o[20]);
				list.add(cleunit);
			}
			// As in getCleUnitOnPage, an exception before this line returns vo without a list set
			// by this call.
			vo.setList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

}
