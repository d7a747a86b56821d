/*
 * Reads and writes vendor dredge-area rows in vdr_t_dredge_area for a Spring bean, using Hibernate
 * native SQL queries and raw JDBC statements on the session's connection. Single-row reads map
 * numbered result columns into DredgeArea entities. Paged list queries build a FROM/WHERE text and
 * a parameter list side by side, then map each row into DredgeAreaInfo. Some writes also update or
 * delete the matching map-layer entry through LayerEdit, keyed by the area id. Methods run
 * read-only transactional by default, and the per-area um_condition string holds one flag
 * character per material type, set by setEleData and setPaperData.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.esri.sde.devhelp.kingdom.LayerEdit;
import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config.VendorConstants;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;
import com.evmetix.kdum2.server.entities.vendor.UMVendorAnnexe;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 疏导区服务接口实现
 * 
 */
@Transactional(readOnly = true)
@Controller("dredgeAreaService")
public class DredgeAreaServiceImpl extends VendorCommonServiceImpl implements IDredgeAreaService {

	/**
	 * 根据ID删除疏导区域信息
	 */
	@Override
	public boolean deleteDredgeArea(String id) {
		// Deletes the single id through the inherited deleteBySql. The third argument is true here
		// and false in withdrawDredgeArea; what it changes is decided by that inherited method.
		return deleteBySql("vdr_t_dredge_area", new String[] { id }, true);
	}

	/**
	 * 根据ID修改疏导区域信息
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public boolean updateDredgeArea(DredgeArea dredgeArea, PmiUser curUser) {
		// update_flag is written as true only when db_status is 0, 1 or 2. A null status or a
		// value such as 3 or -1 writes false.
		boolean flag = false;
		boolean updateFlag = false;
		if (dredgeArea.getDb_status() != null && dredgeArea.getDb_status().intValue() >= 0 && dredgeArea.getDb_status().intValue() <= 2) {
			updateFlag = true;
		}
		// The placeholders are bound by position below, so indexes 1 to 20 must follow this column
		// order and the id in the WHERE clause must stay last at 21.
		String sql = "UPDATE vdr_t_dredge_area SET apply_time = ? , name = ? , district_id = ? , street_id = ? , address = ? , street_type = ? , category = ? , START_TIME = ? , END_TIME = ? , work_time = ? , clean_time = ? , area = ? , booth_num = ? , department = ? , manager = ? , telephone = ? , description = ? , update_flag = ? , last_time = ? , unused_num = ? WHERE ID = ?";
		Session session = this.getSession();
		// The statement runs on the Hibernate session's own JDBC connection rather than through a
		// Hibernate query.
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setTimestamp(1, dredgeArea.getApply_time());
			pstmt.setString(2, dredgeArea.getName());
			// getDistrict() and getStreet() must not be null. An entity built by
			// findDredgeAreaById always has both objects, though their ids may be unset.
			pstmt.setString(3, dredgeArea.getDistrict().getId());
			pstmt.setString(4, dredgeArea.getStreet().getId());
			pstmt.setString(5, dredgeArea.getAddress());
			pstmt.setInt(6, dredgeArea.getStreet_type());
			pstmt.setString(7, dredgeArea.getCategory());
			pstmt.setTimestamp(8, dredgeArea.getStart_time());
			pstmt.setTimestamp(9, dredgeArea.getEnd_time());
			pstmt.setString(10, dredgeArea.getWork_time());
			pstmt.setString(11, dredgeArea.getClean_time());
			pstmt.setFloat(12, dredgeArea.getArea());
			pstmt.setInt(13, dredgeArea.getBooth_num());
			pstmt.setString(14, dredgeArea.getDepartment());
			pstmt.setString(15, dredgeArea.getManager());
			pstmt.setString(16, dredgeArea.getTelephone());
			pstmt.setString(17, dredgeArea.getDescription());
			pstmt.setBoolean(18, updateFlag);
			// last_time is stamped with the current time on every update; the list queries sort on
			// it, newest first.
			pstmt.setTimestamp(19, TimeUtil.now());
			pstmt.setInt(20, dredgeArea.getUnused_num());
			pstmt.setString(21, dredgeArea.getId());
			pstmt.executeUpdate();
			// Success means only that executeUpdate returned without an exception; an id that
			// matches no row still yields true.
			flag = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Errors while closing are swallowed so they cannot change the returned flag.
			try {
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e1) {
			}
		}
		return flag;
	}

	/**
	 * 添加摆摊设点疏导区域信息
	 */
	@Override
	public String saveDredgeArea(DredgeArea da) {
		// The id is read after save has run, and the flush sends the pending insert to the
		// database before the id goes back to the caller.
		if (save(da)) {
			String daId = da.getId();
			getSession().flush();
			return daId;
		}
		// null tells the caller that save reported failure.
		return null;
	}

	/**
	 * 根据id查询摆摊设点详情
	 */
	@Override
	public DredgeArea findDredgeAreaById(String id) {
		// An id that StringUtils.isInvalid rejects returns null without running a query.
		if (StringUtils.isInvalid(id))
			return null;
		Session session = getSession();
		// The three date columns come back as text through to_char in 'YYYY-MM-DD HH24:MI:SS' form
		// and are parsed again with TimeUtil.parseTime. The 27 selected columns fix the obj
		// indexes 0 to 26 used below, so any change to this list must shift those indexes.
		String sql = "select dredge_code,name,address,area,category,to_char(start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(end_time,'YYYY-MM-DD HH24:MI:SS'),work_time,clean_time,department,manager,telephone,description,booth_num,unused_num,street_type,manager_telephone,applicator_id,polygon,district_id,street_id,"
				+ "is_send_public,db_status,islock,is_end_public,um_condition,to_char(apply_time,'YYYY-MM-DD HH24:MI:SS') from vdr_t_dredge_area where id = ?";
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		List<Object[]> results = query.list();
		// The row may be missing. An empty result returns null, as for an invalid id.
		if (results == null || results.isEmpty())
			return null;
		Object[] obj = results.get(0);
		DredgeArea dredgeArea = new DredgeArea();
		if (obj != null) {
			dredgeArea.setId(id);
			dredgeArea.setDredge_code((String) obj[0]);
			dredgeArea.setName((String) obj[1]);
			dredgeArea.setAddress((String) obj[2]);
			// area is read through Number, so any numeric column type converts; a null area
			// becomes 0.
			dredgeArea.setArea(obj[3] != null ? ((Number) obj[3]).floatValue() : 0f);
			dredgeArea.setCategory((String) obj[4]);
			dredgeArea.setStart_time(obj[5] != null ? TimeUtil.parseTime((String) obj[5]) : null);
			dredgeArea.setEnd_time(obj[6] != null ? TimeUtil.parseTime((String) obj[6]) : null);
			dredgeArea.setWork_time((String) obj[7]);
			dredgeArea.setClean_time((String) obj[8]);
			dredgeArea.setDepartment((String) obj[9]);
			dredgeArea.setManager((String) obj[10]);
			dredgeArea.setTelephone((String) obj[11]);
			dredgeArea.setDescription((String) obj[12]);
			// The count columns are cast to BigDecimal, so the driver must return them as that
			// type. Null booth_num and unused_num become 0, and a null street_type becomes 1.
			dredgeArea.setBooth_num(obj[13] != null ? ((BigDecimal) obj[13]).intValue() : 0);
			dredgeArea.setUnused_num(obj[14] != null ? ((BigDecimal) obj[14]).intValue() : 0);
			dredgeArea.setStreet_type(obj[15] != null ? ((BigDecimal) obj[15]).intValue() : 1);
			dredgeArea.setManager_telephone((String) obj[16]);
			// An applicator object is always attached. Its id and user name are filled only when
			// applicator_id is valid, and the name needs a second query on pmi_t_user.
			PmiUser applicator = new PmiUser();
			if (!StringUtils.isInvalid((String) obj[17])) {
				applicator.setId((String) obj[17]);
				String userName = (String) findBySQLUnique("user_name", "pmi_t_user where id = ?", new String[] { (String) obj[17] });
				applicator.setUser_name(userName);
			}
			dredgeArea.setApplicator(applicator);
			dredgeArea.setPolygon((String) obj[18]);
			// District and Street are always non-null, with ids set only when the column is valid,
			// so later code can call getDistrict().getId() without a null check on the object.
			District district = new District();
			if (!StringUtils.isInvalid((String) obj[19])) {
				district.setId((String) obj[19]);
			}
			dredgeArea.setDistrict(district);
			Street street = new Street();
			if (!StringUtils.isInvalid((String) obj[20])) {
				street.setId((String) obj[20]);
			}
			dredgeArea.setStreet(street);
			// The two public flags are true only when the column equals exactly 1; null or any
			// other value gives false.
			dredgeArea.setIs_send_public(obj[21] != null && ((BigDecimal) obj[21]).intValue() == 1 ? true : false);
			// A null db_status defaults to 0 and a null islock defaults to 1.
			dredgeArea.setDb_status(obj[22] != null ? ((BigDecimal) obj[22]).intValue() : 0);
			dredgeArea.setIslock(obj[23] != null ? ((BigDecimal) obj[23]).intValue() : 1);
			dredgeArea.setIs_end_public(obj[24] != null && ((BigDecimal) obj[24]).intValue() == 1 ? true : false);
			dredgeArea.setUm_condition((String) obj[25]);
			dredgeArea.setApply_time(obj[26] != null ? TimeUtil.parseTime((String) obj[26]) : null);
		}
		// If the row array itself were null, the entity returns with no fields set, not even the
		// id.
		return dredgeArea;
	}

	/**
	 * 查询摆摊设点列表
	 */
	@Override
	public VO<DredgeAreaInfo> findDredgeInfoList(DredgeQueryInfo queryInfo, int page, int pageSize) {
		// The VO carries the paging values into findBySQLPage and receives the mapped list at the
		// end.
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		// The LASTTIME and APPLYTIME aliases are what the ORDER BY refers to. DISTINCT merges the
		// repeated area rows that the flow join in the default branch can produce.
		String column = " DISTINCT V.DREDGE_CODE,V.NAME AS VNAME,V.AREA,V.BOOTH_NUM,V.MANAGER,V.DEPARTMENT,V.TELEPHONE,V.UNUSED_NUM,V.DB_STATUS,V.ID,V.MANAGER_TELEPHONE,V.ISLOCK,V.LAST_TIME AS LASTTIME,V.APPLY_TIME AS APPLYTIME ";
		StringBuilder where = new StringBuilder();
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null) {
			// event_type 1 lists active areas with db_status above 1 whose prossors text contains
			// the current user's id. Type 2 does the same for db_status 1. Any other value,
			// including null, lists areas the user applied for at status 3, or areas whose current
			// flow step the user received at a status above 2.
			if (queryInfo.getEvent_type() != null && queryInfo.getEvent_type().intValue() == 1) {
				where.append(" VDR_T_DREDGE_AREA V ");
				where.append(" where v.area_status = 1 and v.db_status > 1 and v.prossors like ?");
				// queryInfo.getCurUser() must be non-null in every branch. The id is wrapped in %
				// signs, so LIKE matches it anywhere inside prossors.
				param.add(new StringBuilder("%").append(queryInfo.getCurUser().getId()).append("%").toString());
			} else if (queryInfo.getEvent_type() != null && queryInfo.getEvent_type().intValue() == 2) {
				where.append(" VDR_T_DREDGE_AREA V ");
				where.append(" where v.area_status = 1 and v.db_status = 1 and v.prossors like ?");
				param.add(new StringBuilder("%").append(queryInfo.getCurUser().getId()).append("%").toString());
			} else {
				where.append(" VDR_T_DREDGE_AREA V ");
				where.append("LEFT JOIN VDR_T_ACCEPT_FLOW F ON (V.CWORKTACHE_ID = F.CURRENT_TACHE_ID AND V.ID = F.OBJECT_ID AND F.OBJECT_TYPE = 1 )");
				where.append("WHERE V.AREA_STATUS = 1");
				where.append(" AND ((V.APPLICATOR_ID = ? AND V.DB_STATUS = 3)");
				// Both placeholders get the same user id, in the order the two ? marks appear.
				param.add(queryInfo.getCurUser().getId());
				where.append(" OR (F.RECIEVE_USER_ID = ? AND V.DB_STATUS > 2)) ");
				param.add(queryInfo.getCurUser().getId());
			}
			// formatDAI only appends AND clauses, so it relies on the branch above having already
			// opened a WHERE.
			formatDAI(queryInfo, where, param);
			// The where text starts with the table name, so findBySQLPage receives the FROM part
			// and the filters as one string.
			List<Object[]> objects = this.findBySQLPage(column, where.toString(), " order by LASTTIME desc,APPLYTIME desc", param.toArray(), vo);
			List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
			DredgeAreaInfo dai = null;
			int used_bt_num = 0;
			int db_status = 0;
			if (objects != null && objects.size() > 0) {
				for (Object[] obj : objects) {
					dai = new DredgeAreaInfo();
					dai.setDredge_code((String) obj[0]);
					dai.setName((String) obj[1]);
					dai.setArea(obj[2] != null ? ((Number) obj[2]).floatValue() : 0f);
					// booth_num is printed to text and parsed as an Integer, so the column value
					// must print as a whole number.
					dai.setBooth_num(obj[3] != null ? (Integer.valueOf(String.valueOf(obj[3])).intValue()) : 0);
					dai.setManager((String) obj[4]);
					dai.setDepartment((String) obj[5]);
					dai.setTelephone((String) obj[6]);
					// Both counters are reset for each row so that a row with null columns does
					// not inherit the previous row's values.
					used_bt_num = 0;
					db_status = 0;
					if (obj[3] != null && obj[7] != null) {
						// The used count is booth_num minus unused_num; for example, 10 booths
						// with 3 unused gives 7. If either column is null the count stays 0.
						used_bt_num = Integer.valueOf(String.valueOf(obj[3])).intValue() - Integer.valueOf(String.valueOf(obj[7])).intValue();
					}
					dai.setUsed_booth_num(used_bt_num);
					dai.setDb_status(obj[8] != null ? ((BigDecimal) obj[8]).intValue() : 0);
					if (obj[8] != null) {
						db_status = Integer.valueOf(String.valueOf(obj[8]));
					}
					// The status label comes from VendorConstants for db_status, and a null status
					// maps as 0.
					dai.setApply_status(VendorConstants.getApplyStatusValue(db_status));
					dai.setId((String) obj[9]);
					dai.setManager_telephone((String) obj[10]);
					dai.setIslock(obj[11] != null ? ((BigDecimal) obj[11]).intValue() : 1);
					list.add(dai);
				}
			}
			vo.setList(list);
		} else {
			// A null queryInfo runs no query and leaves the list null, not empty, so callers must
			// check for null.
			vo.setList(null);
		}

		return vo;
	}

	/**
	 * Each filter appends its SQL text and its parameter together, so the positional ? order
	 * always matches the list. For a range, only a start gives >=, only an end gives <=, and both
	 * give the two bounds only when start <= end; for example, start 5 and end 3 add no booth
	 * filter at all.
	 */
	private void formatDAI(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		if (queryInfo != null) {
			if (!StringUtils.isInvalid(queryInfo.getDistrict_id())) {
				where.append(" AND V.DISTRICT_ID = ?");
				param.add(queryInfo.getDistrict_id());
			}
			if (!StringUtils.isInvalid(queryInfo.getDredge_code())) {
				where.append(" AND V.DREDGE_CODE = ?");
				param.add(queryInfo.getDredge_code());
			}
			if (!StringUtils.isInvalid(queryInfo.getName())) {
				where.append(" AND V.NAME like ?");
				// The name is wrapped in % signs, so it matches as a substring.
				param.add(new StringBuilder("%").append(queryInfo.getName()).append("%").toString());
			}
			if (queryInfo.getStart_booth_num() != null && queryInfo.getEnd_booth_num() == null) {
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
			}
			if (queryInfo.getStart_booth_num() == null && queryInfo.getEnd_booth_num() != null) {
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			// Example: start 2 and end 6 append two clauses and add the parameters 2 then 6.
			if (queryInfo.getStart_booth_num() != null && queryInfo.getEnd_booth_num() != null && (queryInfo.getStart_booth_num().intValue() <= (queryInfo.getEnd_booth_num().intValue()))) {
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			// The unused-booth range follows the same three cases as the booth range above.
			if (queryInfo.getStart_unused_num() != null && queryInfo.getEnd_unused_num() == null) {
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
			}
			if (queryInfo.getStart_unused_num() == null && queryInfo.getEnd_unused_num() != null) {
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
			if (queryInfo.getStart_unused_num() != null && queryInfo.getEnd_unused_num() != null && (queryInfo.getStart_unused_num().intValue() <= (queryInfo.getEnd_unused_num().intValue()))) {
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
		}
	}

	/**
	 * 查询可供摊贩挑选的经营区域
	 */
	@Override
	public VO<DredgeAreaInfo> findSelectDAList(DredgeQueryInfo queryInfo, int page, int pageSize) {
		// The fixed base filter keeps only active areas with db_status 1 and at least one unused
		// booth. A null queryInfo is allowed here and gives an unfiltered, non-null list.
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		String column = "V.DREDGE_CODE,V.NAME AS VNAME,V.AREA,V.BOOTH_NUM,V.MANAGER,V.DEPARTMENT,V.TELEPHONE,V.UNUSED_NUM,V.DB_STATUS,V.ID,V.MANAGER_TELEPHONE,V.ISLOCK,V.POLYGON,V.STREET_ID ";
		StringBuilder where = new StringBuilder(" VDR_T_DREDGE_AREA V WHERE V.AREA_STATUS = 1 AND V.DB_STATUS = 1 AND V.UNUSED_NUM >0");
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null) {
			// formatSelectDA appends AND clauses to the WHERE already in the base text.
			formatSelectDA(queryInfo, where, param);
		}
		// ORDER BY uses the raw column names because this column list defines no aliases for them.
		List<Object[]> objects = this.findBySQLPage(column, where.toString(), " order by last_time desc,apply_time desc", param.toArray(), vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		DredgeAreaInfo dai = null;
		int used_bt_num = 0;
		int db_status = 0;
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				dai = new DredgeAreaInfo();
				dai.setDredge_code((String) obj[0]);
				dai.setName((String) obj[1]);
				dai.setArea(obj[2] != null ? ((Number) obj[2]).floatValue() : 0f);
				dai.setBooth_num(obj[3] != null ? (Integer.valueOf(String.valueOf(obj[3])).intValue()) : 0);
				dai.setManager((String) obj[4]);
				dai.setDepartment((String) obj[5]);
				dai.setTelephone((String) obj[6]);
				used_bt_num = 0;
				db_status = 0;
				if (obj[3] != null && obj[7] != null) {
					used_bt_num = Integer.valueOf(String.valueOf(obj[3])).intValue() - Integer.valueOf(String.valueOf(obj[7])).intValue();
				}
				dai.setUsed_booth_num(used_bt_num);
				dai.setDb_status(obj[8] != null ? ((BigDecimal) obj[8]).intValue() : 0);
				if (obj[8] != null) {
					db_status = Integer.valueOf(String.valueOf(obj[8]));
				}
				dai.setApply_status(VendorConstants.getApplyStatusValue(db_status));
				dai.setId((String) obj[9]);
				dai.setManager_telephone((String) obj[10]);
				dai.setIslock(obj[11] != null ? ((BigDecimal) obj[11]).intValue() : 1);
				dai.setPolygon((String) obj[12]);
				// A Street is always attached, even when street_id is null, in which case its id
				// stays null.
				Street street=new Street();
				street.setId((String) obj[13]);
				dai.setStreet(street);
				list.add(dai);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * Uses the same filter and range rules as formatDAI: each clause is appended together with its
	 * parameter, and a reversed range adds no clause.
	 */
	private void formatSelectDA(DredgeQueryInfo queryInfo, StringBuilder where, List<Object> param) {
		if (queryInfo != null) {
			if (!StringUtils.isInvalid(queryInfo.getDistrict_id())) {
				where.append(" AND V.DISTRICT_ID = ?");
				param.add(queryInfo.getDistrict_id());
			}
			if (!StringUtils.isInvalid(queryInfo.getDredge_code())) {
				where.append(" AND V.DREDGE_CODE = ?");
				param.add(queryInfo.getDredge_code());
			}
			if (!StringUtils.isInvalid(queryInfo.getName())) {
				where.append(" AND V.NAME like ?");
				param.add(new StringBuilder("%").append(queryInfo.getName()).append("%").toString());
			}
			if (queryInfo.getStart_booth_num() != null && queryInfo.getEnd_booth_num() == null) {
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
			}
			if (queryInfo.getStart_booth_num() == null && queryInfo.getEnd_booth_num() != null) {
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			if (queryInfo.getStart_booth_num() != null && queryInfo.getEnd_booth_num() != null && (queryInfo.getStart_booth_num().intValue() <= (queryInfo.getEnd_booth_num().intValue()))) {
				where.append(" AND V.BOOTH_NUM >= ?");
				param.add(queryInfo.getStart_booth_num());
				where.append(" AND V.BOOTH_NUM <= ?");
				param.add(queryInfo.getEnd_booth_num());
			}
			if (queryInfo.getStart_unused_num() != null && queryInfo.getEnd_unused_num() == null) {
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
			}
			if (queryInfo.getStart_unused_num() == null && queryInfo.getEnd_unused_num() != null) {
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
			if (queryInfo.getStart_unused_num() != null && queryInfo.getEnd_unused_num() != null && (queryInfo.getStart_unused_num().intValue() <= (queryInfo.getEnd_unused_num().intValue()))) {
				where.append(" AND V.UNUSED_NUM >= ?");
				param.add(queryInfo.getStart_unused_num());
				where.append(" AND V.UNUSED_NUM <= ?");
				param.add(queryInfo.getEnd_unused_num());
			}
		}
	}

	/**
	 * 摆摊设点区域摊位图片
	 */
	@Override
	public String findDredgeAreaBoothPic(String id) {
		return null;
	}

	/**
	 * 根据ID列表批量撤销疏导区域信息
	 */
	@Override
	public boolean withdrawDredgeArea(String[] dredgeAreaIds) {
		// The layer entry for each id is deleted before the table rows. A null array throws, and
		// an exception from LayerEdit stops the loop before any table delete runs.
		for (String id : dredgeAreaIds) {
			LayerEdit layerEdit = new LayerEdit();
			layerEdit.deleteData("流动商贩疏导区", id);
		}
		return deleteBySql("vdr_t_dredge_area", dredgeAreaIds, false);
	}	

	/**
	 * 查询区域的当前工作任务流程
	 */
	@Override
	public Integer getCTacheFlag(String id) {
		// Maps the area's current work-step code to a number: a code that StringUtils.isInvalid
		// rejects gives 1, and the three known codes give 2, 3 and 4. Any other code, an invalid
		// id, or a failure gives null.
		Session session = this.getSession();
		Query query = null;
		Connection con = session.connection();
		Statement st = null;
		Integer flag = null;
		if (!StringUtils.isInvalid(id)) {
			try {
				st = con.createStatement();
				// The left join keeps the area row even when no work step matches cworktache_id,
				// which yields a null code.
				String sql = "select t.wt_code from vdr_t_dredge_area da left join wf_t_work_tache t on da.cworktache_id = t.id where da.id = ?";
				query = session.createSQLQuery(sql);
				query.setString(0, id);
				String wt_code = (String) query.uniqueResult();
				if (StringUtils.isInvalid(wt_code)) {
					flag = 1;
				} else if (wt_code.equals("jie_dao_ti_jiao")) {
					flag = 2;
				} else if (wt_code.equals("qu_gong_zuo_ren_yuan_shen_he")) {
					flag = 3;
				} else if (wt_code.equals("qu_fu_wu_zhong_xin_yi_jian")) {
					flag = 4;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (st != null) {
						st.close();
						st = null;
					}
					if (con != null) {
						con.close();
						con = null;
					}
				} catch (SQLException e1) {
				}
			}
		}
		return flag;
	}

	@Override
	public DredgeAreaUmInfo getDredgeAreaUmInfo(String id) {
		// Runs eight queries, one for each um_type from 1 to 8, all with object_type 1. Each list
		// goes into its own setter, and none of the lists is null.
		DredgeAreaUmInfo daUmInfo = new DredgeAreaUmInfo();
		List<UMVendorAnnexe> list = null;

		list = getDAUM(1, id, 1);
		daUmInfo.setGzfa_um(list);

		list = getDAUM(1, id, 2);
		daUmInfo.setRcgl_um(list);

		list = getDAUM(1, id, 3);
		daUmInfo.setRcjc_um(list);

		list = getDAUM(1, id, 4);
		daUmInfo.setJtxf_um(list);

		list = getDAUM(1, id, 5);
		daUmInfo.setPmbz_um(list);

		list = getDAUM(1, id, 6);
		daUmInfo.setGsyj_um(list);

		list = getDAUM(1, id, 7);
		daUmInfo.setJycr_um(list);

		list = getDAUM(1, id, 8);
		daUmInfo.setXztp_um(list);

		return daUmInfo;
	}

	/**
	 * Only id and file_name are filled on each attachment, newest upload first. When nothing
	 * matches, the result is an empty list, not null.
	 */
	public List<UMVendorAnnexe> getDAUM(Integer object_type, String object_id, Integer um_tpye) {
		List<UMVendorAnnexe> list = new ArrayList<UMVendorAnnexe>();
		String columns = "id,file_name";
		StringBuilder where = new StringBuilder("vdr_t_um_annexe where object_type = ? and object_id = ? and um_type = ?");
		String orderby = " order by upload_time desc";
		// The parameter order matches the three ? marks: object_type, object_id, um_type.
		List<Object[]> objects = this.findBySQLAll(columns, where.toString(), orderby, new Object[] { object_type, object_id, um_tpye });
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				UMVendorAnnexe um = new UMVendorAnnexe();
				um.setId((String) obj[0]);
				um.setFile_name((String) obj[1]);
				list.add(um);
			}
		}
		return list;
	}

	@Override
	public Boolean endPub(String id) {
		// An invalid id returns false without any update. Otherwise the row gets public_type 0,
		// the four boolean columns set to true, and shoudong_date set to now.
		boolean flag = false;
		if (!StringUtils.isInvalid(id)) {
			String sql = "UPDATE vdr_t_dredge_area SET public_type = ? , is_agree_public = ? , is_send_public = ? , is_shoudong = ?, shoudong_date = ? , is_end_public = ? WHERE ID = ?";
			Session session = this.getSession();
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {
				pstmt = con.prepareStatement(sql.toString());
				pstmt.setInt(1, 0);
				pstmt.setBoolean(2, true);
				pstmt.setBoolean(3, true);
				pstmt.setBoolean(4, true);
				pstmt.setTimestamp(5, TimeUtil.now());
				pstmt.setBoolean(6, true);
				pstmt.setString(7, id);
				pstmt.executeUpdate();
				flag = true;

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (pstmt != null) {
						pstmt.close();
						pstmt = null;
					}
					if (con != null) {
						con.close();
						con = null;
					}
				} catch (SQLException e1) {
				}
			}
		}
		return flag;
	}

	@Override
	public Boolean updateDaPbVersion(String id) {
		// version is bumped only when update_flag is non-zero, and false comes back when it is
		// zero.
		Boolean flag = false;
		Session session = this.getSession();
		// 查询数据更新标识
		String sql = "select update_flag from vdr_t_dredge_area where id = ?";
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		// A missing row or a null update_flag makes the conversion below throw.
		Boolean updateFlag = ((Number) query.uniqueResult()).intValue() != 0;
		// 有更新
		if (updateFlag) {
			sql = "select version from vdr_t_dredge_area where id = ?";
			query = session.createSQLQuery(sql);
			query.setString(0, id);
			Number number = (Number) query.uniqueResult();
			// A null version is treated as 10, so the first bump writes 11; a stored 4 becomes 5.
			Integer version = number != null ? number.intValue() : 10;
			sql = "UPDATE vdr_t_dredge_area SET version = ? WHERE ID = ?";
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {
				pstmt = con.prepareStatement(sql.toString());
				pstmt.setInt(1, version + 1);
				pstmt.setString(2, id);
				pstmt.executeUpdate();
				flag = true;

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (pstmt != null) {
						pstmt.close();
						pstmt = null;
					}
					if (con != null) {
						con.close();
						con = null;
					}
				} catch (SQLException e1) {
				}
			}
		}
		return flag;
	}

	@Override
	public Boolean updateDaVersion(String id) {
		// public_version is bumped on every call. A null value is treated as 10 and becomes 11.
		Boolean flag = false;
		Session session = this.getSession();
		// 查询当前版本号
		String sql = "select public_version from vdr_t_dredge_area where id = ?";
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		Number number = (Number) query.uniqueResult();
		Integer version = number != null ? number.intValue() : 10;
		sql = "UPDATE vdr_t_dredge_area SET public_version = ? WHERE ID = ?";
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setInt(1, version + 1);
			pstmt.setString(2, id);
			pstmt.executeUpdate();
			flag = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e1) {
			}
		}
		return flag;
	}

	// 自动结束到期的公示
	@Override
	public void autoEndPub() {
		Session session = this.getSession();
		Connection con = session.connection();
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			// sysdate is the database clock, so expiry is judged by the database's time rather
			// than the JVM's.
			String sql = "update vdr_t_dredge_area set is_end_public = 1 where db_status = 0 and public_end_time <= sysdate";
			stmt.executeUpdate(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e1) {
			}
		}
	}

	// 自动结束疏导区域
	@Override
	public void autoEndDredgeArea() {
		// The same condition selects the ids for layer removal here and ends the rows in the
		// update below. Setting db_status to -1 removes those areas from every query here that
		// requires db_status 1.
		List<String> dredgeAreaIds = this.findBySQLAll("id", "vdr_t_dredge_area where area_status = 1 and db_status = 1 and end_time <= sysdate", "", null);
		if (dredgeAreaIds != null && dredgeAreaIds.size() > 0) {
			for (String dredgeAreaId : dredgeAreaIds) {
				LayerEdit layerEdit = new LayerEdit();
				layerEdit.deleteData("流动商贩疏导区", dredgeAreaId);
			}
		}
		Session session = this.getSession();
		String sql = "update vdr_t_dredge_area set db_status = -1 where area_status = 1 and db_status = 1 and end_time <= sysdate";
		Connection con = session.connection();
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			stmt.executeUpdate(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
					stmt = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e1) {
			}
		}
	}

	@Override
	public String setEleData(String objectId, Integer objectType,
			Integer umType, String um_condition) {
		// Replaces the character at position umType-1 with '0'; for example, "1111" with umType 3
		// becomes "1101". umType must lie between 1 and the string's length, or StringBuffer
		// throws. The new string is returned only if exactly one row was updated, and ""
		// otherwise.
		StringBuffer sb = new StringBuffer(um_condition);
		sb.deleteCharAt(umType - 1);
		sb.insert(umType - 1, '0');
		um_condition = sb.toString();
		boolean flag = updateUMCondition(objectId,objectType,um_condition);
		if (flag) {
			return um_condition;
		}
		return "";
	}

	@Override
	public String setPaperData(String objectId, Integer objectType,
			Integer umType, String um_condition) {
		// Same as setEleData but writes '1'; for example, "0000" with umType 2 becomes "0100".
		StringBuffer sb = new StringBuffer(um_condition);
		sb.deleteCharAt(umType - 1);
		sb.insert(umType - 1, '1');
		um_condition = sb.toString();
		boolean flag = updateUMCondition(objectId,objectType,um_condition);
		if (flag) {
			return um_condition;
		}
		return "";
	}
	/**
	 * The type argument is bound to area_status. The result is true only when exactly one row
	 * changed, so zero rows or several rows both give false.
	 */
	public boolean updateUMCondition(String id,Integer type,String um_condition) {
		Session session = this.getSession();
		Query query = null;
		String sql = "update vdr_t_dredge_area set um_condition = ? where id = ? and area_status = ?";
		query = session.createSQLQuery(sql);
		query.setParameter(0, um_condition);
		query.setParameter(1, id);
		query.setParameter(2, type);
		int result = query.executeUpdate();
		if (result == 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean setPolygon(DredgeArea dredgeArea) {
		// Only rows with area_status 1 are updated, and the result is true only when exactly one
		// row changed.
		Session session = this.getSession();
		Query query = null;
		String sql = "update vdr_t_dredge_area set polygon = ?,change_polygon = ?,change_point = ? where id = ? and area_status = 1";
		query = session.createSQLQuery(sql);
		query.setParameter(0, dredgeArea.getPolygon());
		query.setParameter(1, dredgeArea.getChange_polygon());
		query.setParameter(2, dredgeArea.getChange_point());
		query.setParameter(3, dredgeArea.getId());
		int result = query.executeUpdate();
		if (result == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 信息档案浏览查询
	 */
	@Override
	public VO<DredgeAreaInfo> findDABaseInfoList(int page, int pageSize) {
		// Takes no filters beyond active status and db_status 1, so the parameter array is empty.
		// District and Street objects are always attached, even when their ids are null.
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		String column = "V.ID,V.DREDGE_CODE,V.NAME AS VNAME,V.DISTRICT_ID,V.STREET_ID,V.ADDRESS,V.AREA,V.BOOTH_NUM,to_char(start_time,'YYYY-MM-DD HH24:MI:SS'),V.WORK_TIME,V.DEPARTMENT,V.MANAGER,V.TELEPHONE,V.MANAGER_TELEPHONE ";
		String where = " VDR_T_DREDGE_AREA V WHERE V.AREA_STATUS = 1 AND V.DB_STATUS = 1";
		List<Object> param = new ArrayList<Object>();
		List<Object[]> objects = this.findBySQLPage(column, where, " order by v.last_time desc,v.apply_time desc", param.toArray(), vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		DredgeAreaInfo dai = null;
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				dai = new DredgeAreaInfo();
				dai.setId((String) obj[0]);
				dai.setDredge_code((String) obj[1]);
				dai.setName((String) obj[2]);
				District district = new District();
				district.setId((String) obj[3]);
				dai.setDistrict(district);
				Street street = new Street();
				street.setId((String) obj[4]);
				dai.setStreet(street);
				dai.setAddress((String) obj[5]);
				dai.setArea(obj[6] != null ? ((Number) obj[6]).floatValue() : 0f);
				dai.setBooth_num(obj[7] != null ? (Integer.valueOf(String.valueOf(obj[7])).intValue()) : 0);
				dai.setStart_time(obj[8] != null ? TimeUtil.parseTime((String) obj[8]) : null);
				dai.setWork_time((String) obj[9]);
				dai.setDepartment((String) obj[10]);
				dai.setManager((String) obj[11]);
				dai.setTelephone((String) obj[12]);
				dai.setManager_telephone((String) obj[13]);
				list.add(dai);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * 修改疏导区信息并同步更新图层数据
	 */
	@Override
	public boolean updateSentDA(DredgeArea dredgeArea, PmiUser curUser) {
		// Updates fewer columns than updateDredgeArea, leaving name, district, street, booth and
		// unused counts untouched, and then pushes seven attributes to the map layer. The
		// update_flag rule is the same: true only for db_status 0 to 2.
		boolean flag = false;
		boolean updateFlag = false;
		if (dredgeArea.getDb_status() != null && dredgeArea.getDb_status().intValue() >= 0 && dredgeArea.getDb_status().intValue() <= 2) {
			updateFlag = true;
		}
		String sql = "UPDATE vdr_t_dredge_area SET address = ? , area = ? , category = ? , "
				+ "START_TIME = ? , END_TIME = ? , work_time = ? , clean_time = ? , department = ? , manager = ? , telephone = ? , description = ? , "
				+ "update_flag = ? , last_time = ? " + "WHERE ID = ?";
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, dredgeArea.getAddress());
			pstmt.setFloat(2, dredgeArea.getArea());
			pstmt.setString(3, dredgeArea.getCategory());
			pstmt.setTimestamp(4, dredgeArea.getStart_time());
			pstmt.setTimestamp(5, dredgeArea.getEnd_time());
			pstmt.setString(6, dredgeArea.getWork_time());
			pstmt.setString(7, dredgeArea.getClean_time());
			pstmt.setString(8, dredgeArea.getDepartment());
			pstmt.setString(9, dredgeArea.getManager());
			pstmt.setString(10, dredgeArea.getTelephone());
			pstmt.setString(11, dredgeArea.getDescription());
			pstmt.setBoolean(12, updateFlag);
			pstmt.setTimestamp(13, TimeUtil.now());
			pstmt.setString(14, dredgeArea.getId());
			pstmt.executeUpdate();
			LayerEdit layerEdit = new LayerEdit();
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A null end_time makes format throw after the table update has already run, so the
			// method returns false without updating the layer.
			String endTime = df.format(dredgeArea.getEnd_time());
			// Attribute names and values pair by position, so both arrays must keep the same
			// length and order.
			String[] updateObject = { "疏导区地址", "撤销时间", "摆卖时间", "保洁时间", "管理单位", "管理责任人", "联系电话" };
			String[] updateContent = { dredgeArea.getAddress(), endTime,dredgeArea.getWork_time(),dredgeArea.getClean_time(), dredgeArea.getDepartment(), dredgeArea.getManager(), dredgeArea.getTelephone()};
			layerEdit.updataData("流动商贩疏导区", updateObject, dredgeArea.getId(), updateContent);
			
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
					pstmt = null;
				}
				if (con != null) {
					con.close();
					con = null;
				}
			} catch (SQLException e1) {
			}
		}
		return flag;
	}

	@Override
	public boolean findbyDredgeAreaName(String name) {
		boolean flag = false;
		if (!StringUtils.isInvalid(name)) {
			List list=this.findBySQLAll("id", "vdr_t_dredge_area where name=?", " ", new String[]{name});
			if (list !=null && list.size()>=1) {
				flag=true;
			}
		}
		return flag;
	}

}
