/*
 * Reads and updates appraisal settings. Three update methods switch the appraisal flag on
 * departments, users or observers, each in one JDBC batch committed as a single transaction. Two
 * XML builders list users or observers as tree items that carry their current flag. The remaining
 * readers map result levels and single-row weight tables into entity objects, using the inherited
 * findBySQLAll and findBySQLUnique helpers. The class keeps no state of its own, so the methods
 * can be called in any order.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.evaluation.IAppraisalSetting;
import com.evmetix.kdum2.server.entities.appraisal.AppraisalResultLevel;
import com.evmetix.kdum2.server.entities.appraisal.ChenZhouDeptAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardAreaAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDeptAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardDispatcherAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardObserverAppraisalWeight;
import com.evmetix.kdum2.server.entities.appraisal.StandardOperatorAppraisalWeight;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("AppraisalSetting")
@Transactional(readOnly = true)
public class AppraisalSettingImpl extends KDUMCommonServiceImpl implements
		IAppraisalSetting {

	@Override
	@Transactional(readOnly = false)
	public boolean updateDeptIsAppraisal(String[] noIds, String[] yesIds) {
		boolean result = true;
		// The call fails only when both arrays are null. If one array is null or empty, the other
		// is still applied, and two empty arrays run an empty batch that commits and returns true.
		if(noIds == null && yesIds == null){
			result = false;
			return result;
		}
		Session session = getSession(); 
        // The JDBC connection comes from the Hibernate session, and both it and the statement are
        // closed in the finally block whatever the outcome.
        Connection con = session.connection();
		PreparedStatement ps = null;
		try {
			 String sql = "update pmi_t_department set isappraisal=? where id=?";
			 // With autocommit off, every row in the batch commits or rolls back together.
			 con.setAutoCommit(false);  
			 ps = con.prepareStatement(sql);  
			 // The "no" updates are batched before the "yes" ones. With noIds {"a"} and yesIds
			 // {"a","b"}, the batch holds three updates and "a" is set true last.
			 if(noIds!=null&&noIds.length>0){
				for(String id:noIds){
					ps.setBoolean(1, false);
					ps.setString(2, id);
			        ps.addBatch();  
				} 
			 }
			 if(yesIds!=null&&yesIds.length>0){
				 for(String id:yesIds){
						ps.setBoolean(1, true);
						ps.setString(2, id);
				        ps.addBatch();  
					} 
			 }
             // If any statement in the batch throws, control jumps to the catch, where the batch
             // is rolled back and false is returned.
             ps.executeBatch();  
             con.commit();  
		} catch (SQLException e) {
			e.printStackTrace();
			result = false;
			try {
				// A failed rollback is ignored, so the result stays false with nothing more
				// reported.
				con.rollback();
			} catch (SQLException e1) {
			}
		} finally{
			// Errors while closing are only logged and never change the returned result.
			try {
				if(ps != null){
					ps.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e1) {
				logger.error(e1.toString());
			}
		}
		return result;
	}

	@Override
	public String getOperatorXml() {
		// Only users with db_status 10 are listed, and only those with at least one of is_sly,
		// is_zbz or is_pqy equal to 1.
		String where = " where db_status = 10 AND (is_sly = 1 or is_zbz = 1 or is_pqy = 1)";
		String order = " ORDER BY order_num";
		// Column order fixes the row indexes used below: 0 is id, 1 is the display name, 2 is the
		// flag.
		String column = "id,user_name,is_appraise";
		List<Object[]> objs = findBySQLAll(column, " pmi_t_user", where,
				order, null);
		if (objs!=null&&objs.size()>0) {
			StringBuffer buf = new StringBuffer();
			buf.append("<tree id=\"0\">");
			for (Object[] obj : objs) {
				// The name is XML-escaped but the id is appended as it stands.
				buf.append(" <item text=\"").append(StringUtils.escapeXml(obj[1].toString()))
						.append("\" id=\"").append(obj[0].toString()).append("\">");
				// The flag is written as "true" or "false": "1" gives true, "0" gives false. A
				// null flag or a non-numeric value throws instead.
				buf.append(" \t<userdata name=\"isappraisal\">").append(Integer.parseInt(obj[2].toString()) != 0).append("</userdata>");
				buf.append(" </item>");
			}
			buf.append("</tree>");
			return buf.toString();
		}
		// With no matching rows the caller gets null, not an empty tree.
		return null;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean updateOperatorIsAppraisal(String[] noIds, String[] yesIds) {
		boolean result = true;
		if(noIds == null && yesIds == null){
			result = false;
			return result;
		}
		Session session = getSession(); 
		Connection con = session.connection();
		PreparedStatement ps = null;
		try {
			// This matches updateDeptIsAppraisal except for the table and column names.
			String sql = "update pmi_t_user set is_appraise=? where id=?";
			con.setAutoCommit(false);
			ps = con.prepareStatement(sql);
			if (noIds != null && noIds.length > 0) {
				for (String id : noIds) {
					ps.setBoolean(1, false);
					ps.setString(2, id);
					ps.addBatch();
				}
			}
			if (yesIds != null && yesIds.length > 0) {
				for (String id : yesIds) {
					ps.setBoolean(1, true);
					ps.setString(2, id);
					ps.addBatch();
				}
			}
			ps.executeBatch();
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			result = false;
			try {
				con.rollback();
			} catch (SQLException e1) {
			}
		} finally{
			try {
				if(ps != null){
					ps.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e1) {
				logger.error(e1.toString());
			}
		}
		return result;
	}

	@Override
	public String getObserverXml() {
		// Observers are filtered on db_status 1 and ordered by serial. The rows use the same id,
		// name, flag layout and the same tree markup as getOperatorXml.
		String where = " where db_status = 1";
		String order = " ORDER BY serial";
		String column = "id,realname,is_appraise";
		List<Object[]> objs = findBySQLAll(column,
				" obs_t_observer", where, order, null);
		if (objs!=null&&objs.size()>0) {
			StringBuffer buf = new StringBuffer();
			buf.append("<tree id=\"0\">");
			for (Object[] obj : objs) {
				buf.append(" <item text=\"").append(StringUtils.escapeXml(obj[1].toString()))
						.append("\" id=\"").append(obj[0].toString()).append("\">");
				buf.append(" \t<userdata name=\"isappraisal\">").append(Integer.parseInt(obj[2].toString()) != 0).append("</userdata>");
				buf.append(" </item>");
			}
			buf.append("</tree>");
			return buf.toString();
		}
		return null;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean updateObserverIsAppraisal(String[] noIds, String[] yesIds) {
		boolean result = true;
		if(noIds == null && yesIds == null){
			result = false;
			return result;
		}
		Session session = getSession(); 
		Connection con = session.connection();
		PreparedStatement ps = null;
		try {
			String sql = "update obs_t_observer set is_appraise=? where id=?";
			con.setAutoCommit(false);
			ps = con.prepareStatement(sql);
			if (noIds != null && noIds.length > 0) {
				for (String id : noIds) {
					// This method writes the flag as an integer, 0 or 1, where the other two
					// update methods bind a boolean.
					ps.setInt(1, 0);
					ps.setString(2, id);
					ps.addBatch();
				}
			}
			if (yesIds != null && yesIds.length > 0) {
				for (String id : yesIds) {
					ps.setInt(1, 1);
					ps.setString(2, id);
					ps.addBatch();
				}
			}
			ps.executeBatch();
			con.commit();
		} catch (Exception e) {
			result = false;
			try {
				con.rollback();
			} catch (SQLException e1) {
			}
		} finally{
			try {
				if(ps != null){
					ps.close();
				}
				if(con != null){
					con.close();
				}
			} catch (SQLException e1) {
				logger.error(e1.toString());
			}
		}
		return result;
	}

	@Override
	public List<AppraisalResultLevel> findAllAppraisalResultLevels() {
		// The indexes follow this list: 0 id, 1 levelName, 2 minScore, 3 maxScore, 4 color.
		String column = " id,levelName,minScore,maxScore,color";
		List<Object[]> objs = findBySQLAll(column, " se_t_appraisal_result_level", 
				"", " ORDER BY maxScore DESC", null);
		if(objs!=null&&objs.size()>0){
			List<AppraisalResultLevel> levels = new ArrayList<AppraisalResultLevel>();
			for(Object[] obj : objs){
				AppraisalResultLevel level = new AppraisalResultLevel();
				level.setId(obj[0].toString());
				level.setLevelName(obj[1].toString());
				// Both score bounds must be non-null integer strings, or parseInt throws.
				level.setMinScore(Integer.parseInt(obj[2].toString()));
				level.setMaxScore(Integer.parseInt(obj[3].toString()));
				level.setColor(obj[4].toString());
				levels.add(level);
			}
			return levels;
		}
		// With no rows the result is null rather than an empty list.
		return null;
	}

	@Override
	public AppraisalResultLevel findAppraisalResultLevelById(String id) {
		String column = " id,levelName,minScore,maxScore,color";
		// The id is bound as the single query parameter. A missing row gives null.
		Object[] obj = (Object[]) findBySQLUnique(column, " se_t_appraisal_result_level", 
				" WHERE id = ?", new Object[]{id});
		if(obj != null){
			AppraisalResultLevel level = new AppraisalResultLevel();
			level.setId(obj[0].toString());
			level.setLevelName(obj[1].toString());
			level.setMinScore(Integer.parseInt(obj[2].toString()));
			level.setMaxScore(Integer.parseInt(obj[3].toString()));
			level.setColor(obj[4].toString());
			return level;
		}
		return null;
	}

	@Override
	public StandardAreaAppraisalWeight findStandardAreaAppraisalWeight() {
		// The weight tables are read as one row with no filter. The object is created up front so
		// the caller always receives one, never null.
		StandardAreaAppraisalWeight weight = new StandardAreaAppraisalWeight();
		String column = " id,descript,public_report_weight,filing_weight,case_closed_weight,ontime_case_closed_weight,ontime_dispose_weight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_area_weight", " ", null);
		if(obj!=null){
			weight.setId(obj[0].toString());
			// Only descript may be null. Every weight column must be a non-null integer string.
			weight.setDescript(obj[1]!=null?obj[1].toString():null);
			weight.setPublic_report_weight(Integer.parseInt(obj[2].toString()));
			weight.setFiling_weight(Integer.parseInt(obj[3].toString()));
			weight.setCase_closed_weight(Integer.parseInt(obj[4].toString()));
			weight.setOntime_case_closed_weight(Integer.parseInt(obj[5].toString()));
			weight.setOntime_dispose_weight(Integer.parseInt(obj[6].toString()));
		} else{
			// With no row, every weight is set to zero while id and descript stay unset. The
			// callers therefore get a usable all-zero weighting instead of null.
			weight.setPublic_report_weight(0);
			weight.setFiling_weight(0);
			weight.setCase_closed_weight(0);
			weight.setOntime_case_closed_weight(0);
			weight.setOntime_dispose_weight(0);
		}
		return weight;
	}

	@Override
	public StandardDeptAppraisalWeight findStandardDeptAppraisalWeight() {
		StandardDeptAppraisalWeight weight = new StandardDeptAppraisalWeight();
		// Indexes run 0 id, 1 descript, 2 case closed, 3 on-time case closed, 4 rework.
		String column = " id,descript,case_closed_weight,ontime_case_closed_weight,rework_weight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_dept_weight", " ", null);
		if(obj!=null){
			weight.setId(obj[0].toString());
			weight.setDescript(obj[1]!=null?obj[1].toString():null);
			weight.setCase_closed_weight(Integer.parseInt(obj[
			              2].toString()));
			weight.setOntime_case_closed_weight(Integer.parseInt(obj[
			          3].toString()));
			weight.setRework_weight(Integer.parseInt(obj[
			                    	  4].toString()));
		} else{
			// With no row, all three weights default to zero.
			weight.setCase_closed_weight(0);
			weight.setOntime_case_closed_weight(0);
			weight.setRework_weight(0);
		}
		return weight;
	}

	@Override
	public StandardDispatcherAppraisalWeight findStandardDispatcherAppraisalWeight() {
		StandardDispatcherAppraisalWeight weight = new StandardDispatcherAppraisalWeight();
		// Indexes run 0 id, 1 descript, 2 on-time send, 3 first correct send.
		String column = " id,descript,ontime_send_weight,first_correct_send_weight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_dispatcher_weight", " ", null);
		if(obj!=null){
			weight.setId(obj[0].toString());
			weight.setDescript(obj[1]!=null?obj[1].toString():null);
			weight.setOntime_send_weight(Integer.parseInt(obj[
			                       	  2].toString()));
			weight.setFirst_correct_send_weight(Integer.parseInt(obj[
			                 	  3].toString()));
		} else{
			// With no row, both weights default to zero and id and descript stay unset.
			weight.setOntime_send_weight(0);
			weight.setFirst_correct_send_weight(0);
		}
		return weight;
	}

	@Override
	public StandardObserverAppraisalWeight findStandardObserverAppraisalWeight() {
		StandardObserverAppraisalWeight weight = new StandardObserverAppraisalWeight();
		// Indexes run 0 id, 1 descript, 2 on-time verified, 3 on-time inspect, 4 valid report, 5
		// public report.
		String column = " id,descript,ontime_verifyied_weight,ontime_inspect_weight,obs_valid_report_weight,public_report_weight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_observer_weight", " ", null);
		if(obj!=null){
			weight.setId(obj[0].toString());
			weight.setDescript(obj[1]!=null?obj[1].toString():null);
			weight.setOntime_verifyied_weight(Integer.parseInt(obj[
			                       	  2].toString()));
			weight.setOntime_inspect_weight(Integer.parseInt(obj[
			          				3].toString()));
			weight.setObs_valid_report_weight(Integer.parseInt(obj[
			               4].toString()));
			weight.setPublic_report_weight(Integer.parseInt(obj[
			                                          5].toString()));
		} else{
			// With no row, all four weights default to zero.
			weight.setOntime_verifyied_weight(0);
			weight.setOntime_inspect_weight(0);
			weight.setObs_valid_report_weight(0);
			weight.setPublic_report_weight(0);
		}
		return weight;
	}

	@Override
	public StandardOperatorAppraisalWeight findStandardOperatorAppraisalWeight() {
		StandardOperatorAppraisalWeight weight = new StandardOperatorAppraisalWeight();
		// Only one weight column follows id and descript here, so index 2 is the last one read.
		String column = " id,descript,ontime_filing_weight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_operator_weight", " ", null);
		if(obj!=null){
			weight.setId(obj[0].toString());
			weight.setDescript(obj[1]!=null?obj[1].toString():null);
			weight.setOntime_filing_weight(Integer.parseInt(obj[
			         	                      2].toString()));
		} else{
			// With no row, the single weight defaults to zero.
			weight.setOntime_filing_weight(0);
		}
		return weight;
	}

	@Override
	public ChenZhouDeptAppraisalWeight findChenZhouDeptAppraisalWeight() {
		ChenZhouDeptAppraisalWeight weight = new ChenZhouDeptAppraisalWeight();
		// Unlike the other weight tables, the column names are camel case. The indexes run 0 id, 1
		// descript, then five weights from 2 to 6 in the order listed.
		String column = " id,descript,ontimeCaseClosedNumWeight,ontimeCaseClosedPercentWeight,caseClosedPercentWeight,overtimeClosedANDLegacyWeight,basicStandardWeight";
		Object[] obj = (Object[]) findBySQLUnique(column, 
				" se_t_chenzhou_dept_weight", " ", null);
		if (obj != null) {
			weight.setId(obj[0].toString());
			weight.setDescript(obj[1] != null ? obj[1].toString() : null);
			weight.setOntimeCaseClosedNumWeight(Integer.parseInt(obj[
                    2].toString()));
			weight.setOntimeCaseClosedPercentWeight(Integer.parseInt(obj[
            	                             3].toString()));
			weight.setCaseClosedPercentWeight(Integer.parseInt(obj[
   				4].toString()));
			weight.setOvertimeClosedANDLegacyWeight(Integer.parseInt(obj[
      			5].toString()));
			weight.setBasicStandardWeight(Integer.parseInt(obj[
			      			6].toString()));
		} else {
			// With no row, all five weights default to zero.
			weight.setOntimeCaseClosedNumWeight(0);
			weight.setOntimeCaseClosedPercentWeight(0);
			weight.setCaseClosedPercentWeight(0);
			weight.setOvertimeClosedANDLegacyWeight(0);
			weight.setBasicStandardWeight(0);
		}
		return weight;
	}
}
