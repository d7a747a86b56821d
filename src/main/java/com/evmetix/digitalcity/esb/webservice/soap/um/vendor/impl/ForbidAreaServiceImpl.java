/*
 * Reads and writes forbidden-area rows in vdr_t_dredge_area using native SQL, and copies each
 * result row by column position onto DredgeArea or DredgeAreaInfo beans. The paged list query
 * starts from a fixed join, and formatDAI appends filters to its WHERE text while adding the bound
 * values to a parameter list in the same order. Saving sets fixed starting status values before
 * the inherited save. Updates, version increments and automatic expiry run raw JDBC statements on
 * the Hibernate session's connection, and lookups go through the inherited findBySQL helpers.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IForbidAreaService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.config.VendorConstants;
import com.evmetix.kdum2.server.entities.geo.Community;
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
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("ForbidAreaService")
public class ForbidAreaServiceImpl extends VendorCommonServiceImpl implements
		IForbidAreaService {

	/**
	 * Deletion and withdrawal both call the inherited deleteBySql on the same table with the same
	 * ids; the only difference is this flag, true here and false in withdrawForbidArea.
	 */
	public boolean deleteForbidArea(String[] ids) {

		return this.deleteBySql("vdr_t_dredge_area", ids,true);
	}

	public DredgeArea findForbidAreaById(String id) {

		// The column order fixes every obj index read below. start_time and end_time come back as
		// text from to_char, so TimeUtil.parseTime can turn them back into times.
		String cloumn = " id,dredge_code,name,district_id,street_id,community_id,address,"
				+ "area,to_char(start_time,'YYYY-MM-DD HH24:MI:SS'),to_char(end_time,'YYYY-MM-DD HH24:MI:SS'),department,manager_address,manager_telephone,"
				+ "manager,polygon,description,complain_telephone,forbid_type,db_status ";
		String fromWhere = " vdr_t_dredge_area where id=? ";

		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere,
				new Object[] { id });

		// An unknown id gives null rather than an empty bean.
		if (obj == null) {

			return null;
		}

		// Values are copied by position. area is read as any Number and becomes 0 when null.
		// db_status is cast to BigDecimal and becomes 0 when null.
		DredgeArea da = new DredgeArea();
		// 编号
		da.setId((String) obj[0]);
		// 疏导编号
		da.setDredge_code((String) obj[1]);
		// 路段名称
		da.setName((String) obj[2]);
		// 所在区域
		if (obj[3] != null) {
			// District, street and community get stub objects that hold only the id; a null column
			// leaves that reference unset.
			da.setDistrict(new District());
			da.getDistrict().setId((String) obj[3]);
		}
		if (obj[4] != null) {
			da.setStreet(new Street());
			da.getStreet().setId((String) obj[4]);
		}
		if (obj[5] != null) {
			da.setCommunity(new Community());
			da.getCommunity().setId((String) obj[5]);
		}
		// 详细地址
		da.setAddress((String) obj[6]);
		// 疏导面积
		da.setArea(obj[7] != null ? ((Number) obj[7]).floatValue() : 0);
		// 疏导开始时间
		da.setStart_time(obj[8] == null ? null : TimeUtil
				.parseTime((String) obj[8]));
		// 疏导结束时间
		da.setEnd_time(obj[9] == null ? null : TimeUtil
				.parseTime((String) obj[9]));
		// 联系部门
		da.setDepartment((String) obj[10]);
		// 联系部门地址
		da.setManager_address((String) obj[11]);
		// 联系电话
		da.setManager_telephone((String) obj[12]);
		// 责任人
		da.setManager((String) obj[13]);
		// 空间范围
		da.setPolygon((String) obj[14]);
		// 描述
		da.setDescription((String) obj[15]);
		// 投诉电话
		da.setComplain_telephone((String) obj[16]);
		// 禁行类别
		da.setForbid_type((String) obj[17]);
		// 申请状态
		da.setDb_status(obj[18] != null ? ((BigDecimal) obj[18]).intValue()
				: 0);

		return da;
	}

	public VO<DredgeAreaInfo> findForbidInfoList(DredgeQueryInfo queryInfo,
			int page, int pageSize) {
		VO<DredgeAreaInfo> vo = new VO<DredgeAreaInfo>(page, pageSize);
		// These eleven columns map to obj[0] through obj[10] in the loop; V.NAME is aliased so it
		// does not clash with D.NAME, the district name.
		String column = "V.ID,V.DREDGE_CODE,V.NAME AS VNAME,V.AREA,D.NAME,V.ADDRESS,V.DEPARTMENT,"
				+ "V.COMPLAIN_TELEPHONE,V.DB_STATUS,V.MANAGER,V.FORBID_TYPE ";
		// The flow join matches only rows for the area's current work step with OBJECT_TYPE 3, and
		// the role join supplies R.ROLE_CODE for formatDAI. The clause ends right after the
		// AREA_STATUS test, so every filter appended later begins with AND.
		StringBuilder where = new StringBuilder(
                " VDR_T_DREDGE_AREA V LEFT JOIN GEO_T_DISTRICT D ON V.DISTRICT_ID = D.ID "
                        + "LEFT JOIN VDR_T_ACCEPT_FLOW F ON (V.CWORKTACHE_ID = F.CURRENT_TACHE_ID AND "
                        + "V.ID = F.OBJECT_ID AND F.OBJECT_TYPE = 3 )"
                        + "LEFT JOIN PMI_T_ROLE R ON F.RECIEVE_ROLE_ID = R.ID WHERE V.AREA_STATUS = 2");
		// Values must be added in the same order as the ? marks that formatDAI appends.
		List<Object> param = new ArrayList<Object>();
		if (queryInfo != null) {
			formatDAI(queryInfo, where, param);
		}
		// Results are sorted newest application first, and vo supplies the page and page size.
		List<Object[]> objects = this.findBySQLPage(column,
				where.toString(), " order by apply_time desc",
				param.toArray(), vo);
		List<DredgeAreaInfo> list = new ArrayList<DredgeAreaInfo>();
		int db_status = 0;
		Object[] obj = null;
		DredgeAreaInfo da = null;
		// A null or empty result still sets an empty list on vo, not null.
		if (objects != null && objects.size() > 0) {
			for (Object[] o : objects) {
				obj = o;
				da = new DredgeAreaInfo();
				// 编号
				da.setId((String) obj[0]);
				// 禁行编号
				da.setDredge_code((String) obj[1]);
				// 名称
				da.setName((String) obj[2]);
				// 面积
				da.setArea(obj[3] != null ? ((Number) obj[3]).floatValue() : 0);
				// 所属区县
				da.setDistrict_name((String) obj[4]);
				// 地址
				da.setAddress((String) obj[5]);
				// 申请部门
				da.setDepartment((String) obj[6]);
				// 投诉电话
				da.setComplain_telephone((String) obj[7]);
				// 申请状态
				db_status = 0;
				// Going through String.valueOf accepts any numeric column type; for example a
				// BigDecimal 3 becomes "3" and then 3. A null status stays 0 before
				// getApplyStatusValue turns it into the displayed value.
				if(obj[8]!=null){
					db_status = Integer.valueOf(String.valueOf(obj[8]));
				}
				da.setApply_status(VendorConstants.getApplyStatusValue(db_status));
				// 管理人
				da.setManager((String) obj[9]);
				// 禁行类型
				da.setForbid_type((String) obj[10]);
				list.add(da);
			}
		}
		vo.setList(list);
		return vo;
	}

	private void formatDAI(DredgeQueryInfo queryInfo, StringBuilder where,
			List<Object> param) {
		if (queryInfo != null) {
            // With no event type, the rows depend on the caller's role flags. Each flag counts
            // only when it equals 1, and null counts as not set; getRole_flag() must be non-null
            // here. Any combination not matched below, such as is_jdgzry with only one of the
            // other two flags, falls through to DB_STATUS > 3. With an event type, the status must
            // be 1 or 2.
            if (queryInfo.getEvent_type() == null) {
                // 街道工作人员
                boolean is_jdgzry = queryInfo.getRole_flag().getIs_jdgzry() != null
                        && queryInfo.getRole_flag().getIs_jdgzry() == 1;
                // 区工作人员
                boolean is_qgzry = queryInfo.getRole_flag().getIs_qgzry() != null
                        && queryInfo.getRole_flag().getIs_qgzry() == 1;
                // 区服务中心领导
                boolean is_qfwzxld = queryInfo.getRole_flag().getIs_qfwzxld() != null
                        && queryInfo.getRole_flag().getIs_qfwzxld() == 1;
                // 仅有街道工作人员
                if (is_jdgzry && !is_qgzry && !is_qfwzxld) {
                    where.append(" AND V.APPLICATOR_ID = ?");
                    // With is_jdgzry alone, the caller sees only their own applications with
                    // status 3.
                    param.add(queryInfo.getCurUser().getId());
                    where.append(" AND V.DB_STATUS = 3");
                } else if (!is_jdgzry && (is_qgzry || is_qfwzxld)) {
                    // One ? is added for each receive code, and the codes go into param in the
                    // same order.
                    List<String> list = queryInfo.getRole_flag().getReceive_code_list();
                    StringBuilder codes = new StringBuilder();
                    for (String code : list) {
                        codes.append("?,");
                        param.add(code);
                    }
                    // The trailing comma is cut off, so codes a and b give "?,?," and then "?,?".
                    // An empty list makes substring(0, -1) throw StringIndexOutOfBoundsException,
                    // so at least one code is required.
                    String codes_str = codes.toString().substring(0, codes.toString().length() - 1);
                    where.append(" AND R.ROLE_CODE IN (" + codes_str + ")");
                    where.append(" AND V.DB_STATUS = 0");
                } else if (is_jdgzry && is_qgzry && is_qfwzxld) {
                    where.append(" AND (V.DB_STATUS = 0 OR V.DB_STATUS = 3)");
                    where.append(" AND (V.APPLICATOR_ID = ?");
                    // When all three flags are set, the caller's id is bound first and the codes
                    // after it, which matches the placeholder order. The two alternatives are
                    // wrapped in one group closed by the final "))", so the status test applies to
                    // both.
                    param.add(queryInfo.getCurUser().getId());
                    List<String> list = queryInfo.getRole_flag().getReceive_code_list();
                    StringBuilder codes = new StringBuilder();
                    for (String code : list) {
                        codes.append("?,");
                        param.add(code);
                    }
                    String codes_str = codes.toString().substring(0, codes.toString().length() - 1);
                    where.append(" OR R.ROLE_CODE IN (" + codes_str + "))");
                } else {
                    where.append(" AND V.DB_STATUS > 3");
                }
            } else {
                where.append(" AND V.DB_STATUS >= 1 AND V.DB_STATUS <= 2");
            }
			// Each optional filter is an exact match, added only when StringUtils.isInvalid
			// rejects nothing.
			if (!StringUtils.isInvalid(queryInfo.getDistrict_id())) {
				where.append(" AND V.DISTRICT_ID = ?");
				param.add(queryInfo.getDistrict_id());
			}
			if (!StringUtils.isInvalid(queryInfo.getDredge_code())) {
				where.append(" AND V.DREDGE_CODE = ?");
				param.add(queryInfo.getDredge_code());
			}
			if (!StringUtils.isInvalid(queryInfo.getForbid_type())) {
				where.append(" AND V.FORBID_TYPE = ?");
				param.add(queryInfo.getForbid_type());
			}
			if (!StringUtils.isInvalid(queryInfo.getName())) {
				where.append(" AND V.NAME = ?");
				param.add(queryInfo.getName());
			}
		}
	}

	/**
	 * The applicator and the starting state are stamped before the save. Any exception is printed
	 * and reported as false instead of being thrown.
	 */
	public Boolean saveForbidArea(DredgeArea da, PmiUser curUser) {
		Boolean flag = true;
		try {
			da.setApplicator(curUser);
			da.setArea_status(2);
			da.setDb_status(3);
			da.setIslock(0);
			da.setVersion("1.0");
			da.setPublic_version("1.0");
			da.setUpdate_flag(false);
			da.setApply_time(TimeUtil.now());
			save(da);
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	public boolean updateForbidArea(DredgeArea forbidArea, PmiUser curUser) {
		boolean flag = false;
		boolean updateFlag = false;
		// update_flag is written as true only when the incoming db_status is between 0 and 2
		// inclusive.
		if (forbidArea.getDb_status() >= 0 && forbidArea.getDb_status() <= 2) {
			updateFlag = true;
		}
		// There are fifteen placeholders, and the setters below fill them in this order. District
		// and street must be non-null because getId() is called on them. Community is not updated.
		String sql = "UPDATE vdr_t_dredge_area SET name = ? , district_id = ? , street_id = ? , "
				+ "address = ? , forbid_type = ? , start_time = ? , end_time = ? , area = ? , "
				+ "street_type = ?, department = ? , manager = ? , complain_telephone = ? , "
				+ "description = ? ,update_flag = ? WHERE ID = ?";
		// The statement runs on the session's own JDBC connection, outside Hibernate's entity
		// tracking.
		Session session = getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql.toString());
			// 路段名称
			pstmt.setString(1, forbidArea.getName());
			// 所在区县
			pstmt.setString(2, forbidArea.getDistrict().getId());
			// 所在街道
			pstmt.setString(3, forbidArea.getStreet().getId());
			// 路段地址
			pstmt.setString(4, forbidArea.getAddress());
			// 禁行类别
			pstmt.setString(5, forbidArea.getForbid_type());
			// 疏导开始时间
			pstmt.setTimestamp(6, forbidArea.getStart_time());
			// 疏导结束时间
			pstmt.setTimestamp(7, forbidArea.getEnd_time());
			// 疏导面积
			pstmt.setFloat(8, forbidArea.getArea());
			// 街道路段类型
			pstmt.setInt(9, forbidArea.getStreet_type());
			// 申请部门
			pstmt.setString(10, forbidArea.getDepartment());
			// 管理人
			pstmt.setString(11, forbidArea.getManager());
			// 投诉电话
			pstmt.setString(12, forbidArea.getComplain_telephone());
			// 描述
			pstmt.setString(13, forbidArea.getDescription());
			pstmt.setBoolean(14, updateFlag);
			pstmt.setString(15, forbidArea.getId());
			pstmt.executeUpdate();
			// This is true once executeUpdate returns, even when no row had the given id.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The statement is closed first and then the connection, and any failure while closing
			// is ignored.
			try {
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException ignore) {
			}
		}
		return flag;
	}

	public boolean withdrawForbidArea(String[] ids) {
		return this.deleteBySql("vdr_t_dredge_area", ids,false);
	}

	/**
	 * Returns 1 when the area has no current step code (the left join yields null), 2 to 4 for the
	 * three known codes, and null for any other code, an invalid id or a failure.
	 */
	public Integer getCTacheFlag(String id) {
		Session session = getSession();
		Query query = null;
		Connection con = session.connection();
		Statement st = null;
		Integer flag = null;
		if (!StringUtils.isInvalid(id)) {
			try {
				st = con.createStatement();
				String sql = "select t.wt_code from vdr_t_dredge_area da left join wf_t_work_tache t "
						+ "on da.cworktache_id = t.id where da.id = ?";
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
					if (st != null)
						st.close();
					if (con != null)
						con.close();
				} catch (SQLException ignore) {
				}
			}
		}
		return flag;
	}

	/**
	 * Each list is loaded with object type 3 and a separate um type (1, 2, 3, 4 and 8) and stored
	 * in its own field.
	 */
	public DredgeAreaUmInfo getForbidAreaUmInfo(String id) {
		DredgeAreaUmInfo daUmInfo = new DredgeAreaUmInfo();
		List<UMVendorAnnexe> list = null;
		// 工作方案
		list = this.getDAUM(3, id, 1);
		daUmInfo.setGzfa_um(list);
		// 人车管理措施
		list = this.getDAUM(3, id, 2);
		daUmInfo.setRcgl_um(list);
		// 人车检查记录
		list = this.getDAUM(3, id, 3);
		daUmInfo.setRcjc_um(list);
		list = this.getDAUM(3, id, 4);
		daUmInfo.setJtxf_um(list);
		// 现状图片
		list = this.getDAUM(3, id, 8);
		daUmInfo.setXztp_um(list);
		return daUmInfo;
	}

	/**
	 * Returns the id and file name of each matching annex, newest upload first. The list is never
	 * null, only empty when nothing matches.
	 */
	public List<UMVendorAnnexe> getDAUM(Integer object_type, String object_id,
			Integer um_tpye) {
		List<UMVendorAnnexe> list = new ArrayList<UMVendorAnnexe>();
		String columns = "id,file_name";
		StringBuilder where = new StringBuilder(
				"vdr_t_um_annexe where object_type = ? and object_id = ? and um_type = ?");
		String orderby = " order by upload_time desc";
		List<Object[]> objects = this.findBySQLAll(columns, where.toString(),
				orderby, new Object[] { object_type, object_id, um_tpye });
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				UMVendorAnnexe um = new UMVendorAnnexe();
				um.setId((String) obj[0]);
				um.setFile_name((String) obj[1]);
				list.add(um);
			}
		} else {
			return list;
		}
		return list;
	}

	/**
	 * Reads the stored version and writes it back plus one; for example 5 becomes 6. A missing row
	 * or a null version counts as 10 and is written as 11. Failures are printed and return false.
	 */
	public Boolean updateFbVersion(String id) {
		Boolean flag = false;
		Session session = getSession();
		String sql = "select version from vdr_t_dredge_area where id = ?";
		Query query = session.createSQLQuery(sql);
		query.setString(0, id);
		Number number = (Number) query.uniqueResult();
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
				if (pstmt != null)
					pstmt.close();
				if (con != null)
					con.close();
			} catch (SQLException ignore) {
			}
		}
		return flag;
	}

	/**
	 * Sets db_status to -1 for every row with area_status 2 and db_status 1 whose end_time is not
	 * later than the database's sysdate. It returns nothing, and errors are only printed.
	 */
	public void autoEndForbidArea() {
		Session session = getSession();
		String sql = "update vdr_t_dredge_area set db_status = -1 where area_status = 2 "
				+ "and db_status = 1 and end_time <= sysdate";
		Connection con = session.connection();
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			stmt.executeUpdate(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (con != null)
					con.close();
			} catch (SQLException ignore) {
			}
		}
	}
}
