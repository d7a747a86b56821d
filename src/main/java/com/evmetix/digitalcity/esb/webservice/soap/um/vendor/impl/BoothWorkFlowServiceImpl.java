/*
 * Drives a booth application through its work-flow stages and reports on its progress. Each stage
 * method first reads the application's current tache from vdr_t_apply_booth. It then finds the
 * next tache through evt_t_tache_dfs and rewrites the application row, and for some outcomes the
 * peddlery, booth and dredge-area rows, with JDBC on the session's connection. Each stage then
 * saves a VdAcceptFlow record with object_type 2. boothApply has to run first, since the later
 * stages look up the tache and the flow record it writes. The read methods rebuild progress,
 * feedback and per-stage details from those flow records, while a separate BTFlowHistory trail
 * treats the entry with no end time as the open one.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.vendor.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IBoothWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IDredgeAreaCodeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.IWorkFlowService;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.apfbbean.Feedback;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaProInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.ProcessInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.ApplyBooth;
import com.evmetix.kdum2.server.entities.vendor.BTFlowHistory;
import com.evmetix.kdum2.server.entities.vendor.VdAcceptFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("BoothWorkFlowServiceImpl")
public class BoothWorkFlowServiceImpl extends VendorCommonServiceImpl
		implements IBoothWorkFlowService {

	/**
	 * Supplies the application code that boothApply writes, derived from the application's
	 * pre-selected dredge area.
	 */
	@Autowired(required = true)
	private IDredgeAreaCodeService daCodeService;

	/**
	 * Used here only to find the initial tache of the work flow marked vd_booth.
	 */
	@Autowired(required = true)
	private IWorkFlowService workFlowService;

	@Override
	@Transactional
	public Boolean boothApply(ApplyBooth applyBooth, PmiUser curUser,
			String advice, PmiUser recUser, PmiRole role) {
		boolean flag = false;
		String WorkFlowMarkId = "vd_booth";
		
		WorkTache initialTache = workFlowService
				.getInitialTacheByMarkid(WorkFlowMarkId);
		// Nothing is written unless the application has an id and the vd_booth flow has an initial
		// tache with an id; otherwise false is returned.
		if (applyBooth != null && initialTache != null
				&& !StringUtils.isInvalid(applyBooth.getId())
				&& !StringUtils.isInvalid(initialTache.getId())) {
			String id = applyBooth.getId();

			/** 申请编号 */
			String code = daCodeService.getApBtCode(applyBooth
					.getPre_dredge_area().getId());
			// Puts the application into the initial tache with status 5, the new code and the
			// current time; later stages read cworktache_id back as their starting point.
			String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , "
					+ "apply_status = ? , apply_code = ? , apply_time = ? WHERE ID = ?";

			Session session = getSession();
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {
				pstmt = con.prepareStatement(sql
						.toString());

				if (initialTache != null
						&& !StringUtils.isInvalid(initialTache.getId())) {
					pstmt.setString(1, initialTache.getId());
					pstmt.setFloat(2, 5);
					pstmt.setString(3, code);
					pstmt.setTimestamp(4, TimeUtil.now());
					pstmt.setString(5, applyBooth.getId());
					pstmt.executeUpdate();
					flag = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failed update returns false before any flow record is saved.
				return false;
			} finally {
				try {
					if (pstmt != null) {
						pstmt.close();
					}
					if (con != null) {
						con.close();
					}
				} catch (SQLException e) {
				}
			}

			// The first flow record has the initial tache as both current and last tache, so later
			// lookups by current_tache_id equal to the application's cworktache_id find it. Its
			// start and end are both the moment of submission.
			VdAcceptFlow acceptFlow = new VdAcceptFlow();
			acceptFlow.setObject_type(2);
			acceptFlow.setObject_id(id);
			acceptFlow.setReceive_time(new Timestamp(System.currentTimeMillis()));
			acceptFlow.setCurrent_tache(initialTache);
			acceptFlow.setLast_tache(initialTache);
			acceptFlow.setTache_start_time(new Timestamp(System
					.currentTimeMillis()));
			acceptFlow.setTache_end_time(new Timestamp(System
					.currentTimeMillis()));
			acceptFlow.setSend_man(curUser);
			acceptFlow.setAdvice(advice);
			acceptFlow.setRecieve_user(recUser);
			acceptFlow.setTache_limit_time(initialTache.getLimit_time());
			// flag ends true only when the update ran and save reported success.
			flag &= this.save(acceptFlow);
		}
		return flag;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public Boolean auditProcess(String id, String is_agree, String advice,
			PmiUser curUser, PmiUser recUser, PmiRole role) {
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		// With an invalid id, nothing is read or written and false is returned.
		if (!StringUtils.isInvalid(id)) {
			// Reads three values in order: the current tache; the end time of the flow record that
			// entered that tache, which becomes the start time of the record written here; and the
			// next tache mapped from it in evt_t_tache_dfs.
			ctache_id = (String) this.findBySQLUnique("cworktache_id",
					"vdr_t_apply_booth where id = ?", new String[] { id });
			if (!StringUtils.isInvalid(ctache_id)) {
				String time = (String) this
						.findBySQLUnique(
								"to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')",
								"vdr_t_accept_flow where object_type = 2 and object_id = ? and current_tache_id = ?",
								new String[] { id, ctache_id });
				tache_end_time = TimeUtil.parseTime(time);

				dfstache_id = (String) this.findBySQLUnique("dfstache_id",
						"evt_t_tache_dfs where flowtache_id = ?",
						new String[] { ctache_id });

			}
			// A WorkTache holding only the id stands for the tache being left and becomes the new
			// record's last tache.
			WorkTache tache = new WorkTache();
			tache.setId(ctache_id);

			// Only agreement with a known next tache advances with status 6. Any other value, or
			// agreement without a next tache, takes the other branch.
			if (is_agree.equals("1")
					&& !StringUtils.isInvalid(dfstache_id)) {
				// prossors accumulates handlers: a stored value u1 with current user u2 becomes
				// u1,u2.
				String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , "
						+ "apply_status = ?, prossors = prossors||? WHERE ID = ?";
				Session session = getSession();
				Connection con = session.connection();
				PreparedStatement pstmt = null;
				try {
					pstmt = con.prepareStatement(sql
							.toString());
					pstmt.setString(1, dfstache_id);
					pstmt.setInt(2, 6);
					pstmt.setString(3, new StringBuilder(",").append(
							curUser.getId()).toString());
					pstmt.setString(4, id);
					pstmt.executeUpdate();
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						if (pstmt != null) {
							pstmt.close();
						}
						if (con != null) {
							con.close();
						}
					} catch (SQLException e) {
						return false;
					}
				}
			
				// The flow record is written only after the update succeeded and names the
				// receiving user. role is passed on, but addacceptFlow does not read it.
				addacceptFlow(id, tache, tache_end_time, dfstache_id, 
						curUser, advice, recUser, role);
				flag = true;
			} else {
				// The peddlery id is read before the update so its authority can be cleared on the
				// same connection.
				String peddlery_id = (String) this.findBySQLUnique(
						"peddlery_id", "vdr_t_apply_booth where id = ?",
						new String[] { id });
				String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , "
						+ "apply_status = ?, prossors = prossors||? WHERE ID = ?";

				Session session = getSession();
				Connection con = session.connection();
				PreparedStatement pstmt = null;
				try {
					pstmt = con.prepareStatement(sql
							.toString());
					// This branch still writes the next tache, which may be null here, but with
					// status 2.
					pstmt.setString(1, dfstache_id);
					pstmt.setInt(2, 2);
					pstmt.setString(3, new StringBuilder(",").append(
							curUser.getId()).toString());
					pstmt.setString(4, id);
					pstmt.executeUpdate();

					pstmt.close();
					// Clearing the peddlery's authority is this branch's extra effect; both
					// statements share the one connection and the one try block.
					sql = "update vdr_t_peddlery set authority = 0 where id = ?";
					pstmt = con.prepareStatement(sql
							.toString());
					pstmt.setString(1, peddlery_id);
					pstmt.executeUpdate();

				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						if (pstmt != null) {
							pstmt.close();
						}
						if (con != null) {
							con.close();
						}
					} catch (SQLException e) {
						return false;
					}
				}
                  
				addacceptFlow(id, tache, tache_end_time, dfstache_id, 
						curUser, advice, recUser, role);
				flag = true;

			}
		}

		return flag;
	}

	@Override
	@Transactional
	public Boolean leaderProcess(String id, String is_agree, String advice,
			PmiUser curUser) {
		
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		if (!StringUtils.isInvalid(id)) {
			// Same three lookups as auditProcess: the current tache, the end time of the record
			// that entered it, and the next tache.
			ctache_id = (String) this.findBySQLUnique("cworktache_id",
					"vdr_t_apply_booth where id = ?", new String[] { id });
			if (!StringUtils.isInvalid(ctache_id)) {
				String time = (String) this
						.findBySQLUnique(
								"to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')",
								"vdr_t_accept_flow where object_type = 2 and object_id = ? and current_tache_id = ?",
								new String[] { id, ctache_id });
				tache_end_time = TimeUtil.parseTime(time);

				dfstache_id = (String) this.findBySQLUnique("dfstache_id",
						"evt_t_tache_dfs where flowtache_id = ?",
						new String[] { ctache_id });

			}
			WorkTache tache = new WorkTache();
			tache.setId(ctache_id);

			// Unlike auditProcess, agreement advances even when no next tache was found;
			// cworktache_id is then written as null and the record's current tache is null.
			if (is_agree.equals("1")) {
				String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , "
						+ "apply_status = ?, prossors = prossors||? WHERE ID = ?";

				Session session = getSession();
				Connection con = session.connection();
				PreparedStatement pstmt = null;
				try {
					// 接收人
					String user_id = (String) this.findBySQLUnique(
							"send_man_id",
							"vdr_t_accept_flow where object_type = ? and object_id = ? and current_tache_id = ?",
							new Object[] { 2, id, ctache_id });
					// The receiver is the user who sent the application into the leader's tache.
					// If there is none, this returns false without saving a record, before the
					// booth row is updated.
					if (StringUtils.isInvalid(user_id)) {
						return false;
					}
					pstmt = con.prepareStatement(sql
							.toString());
					pstmt.setString(1, dfstache_id);
					// The leader's agreement writes status 7.
					pstmt.setInt(2, 7);
					pstmt.setString(3, new StringBuilder(",").append(
							curUser.getId()).toString());
					pstmt.setString(4, id);
					pstmt.executeUpdate();

					// 增加处理记录
					VdAcceptFlow acceptFlow = null;
					Number limit_time = null;
					// The record's fields match addacceptFlow's, except that the receiver is the
					// sender found above rather than a caller-supplied user.
					acceptFlow = new VdAcceptFlow();
					acceptFlow.setObject_type(2);
					acceptFlow.setObject_id(id);
					// 经办工作任务标识
					WorkTache dfsTache = new WorkTache();
					dfsTache.setId(dfstache_id);
					acceptFlow.setCurrent_tache(StringUtils.isInvalid(dfstache_id) ? null : dfsTache);
					acceptFlow.setLast_tache(tache);
					// 领导任务开始时间
					acceptFlow.setTache_start_time(tache_end_time);
					// 处理时限
					limit_time = (Number) this
							.findBySQLUnique(
									"limit_time",
									"wf_t_work_tache where id = ?",
									new String[] { dfstache_id });
					if (limit_time != null) {
						acceptFlow.setTache_limit_time(limit_time.intValue());
					}
					// 领导任务结束时间
					acceptFlow.setTache_end_time(TimeUtil.now());
					// 处理人
					acceptFlow.setSend_man(curUser);
					// 领导批复意见
					acceptFlow.setAdvice(advice);
					PmiUser recieve_user = new PmiUser();
					recieve_user.setId(user_id);
					acceptFlow.setRecieve_user(recieve_user);

					// The save result is not checked; flag becomes true as long as no exception
					// was thrown.
					save(acceptFlow);

				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						if (pstmt != null) {
							pstmt.close();
						}
						if (con != null) {
							con.close();
						}
					} catch (SQLException e) {
						return false;
					}
				}

				flag = true;
			} else {
				// The non-agree branch mirrors auditProcess: status 2, peddlery authority 0, then
				// a flow record with no receiver.
				String peddlery_id = (String) this.findBySQLUnique(
						"peddlery_id", "vdr_t_apply_booth where id = ?",
						new String[] { id });
				String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , "
						+ "apply_status = ?, prossors = prossors||? WHERE ID = ?";

				Session session = getSession();
				Connection con = session.connection();
				PreparedStatement pstmt = null;
				try {
					pstmt = con.prepareStatement(sql
							.toString());
					pstmt.setString(1, dfstache_id);
					pstmt.setInt(2, 2);
					pstmt.setString(3, new StringBuilder(",").append(
							curUser.getId()).toString());
					pstmt.setString(4, id);
					pstmt.executeUpdate();

					pstmt.close();
					sql = "update vdr_t_peddlery set authority = 0 where id = ?";
					pstmt = con.prepareStatement(sql
							.toString());
					pstmt.setString(1, peddlery_id);
					pstmt.executeUpdate();

				} catch (Exception e) {
					e.printStackTrace();
					return false;
				} finally {
					try {
						if (pstmt != null) {
							pstmt.close();
						}
						if (con != null) {
							con.close();
						}
					} catch (SQLException e) {
						return false;
					}
				}

				addacceptFlow(id, tache, tache_end_time, dfstache_id, 
						curUser, advice, null, null);

				flag = true;

			}
		}

		return flag;
	}

	@Override
	@Transactional
	public Boolean managerProcess(ApplyBooth applyBooth, PmiUser curUser) {
		Boolean flag = false;
		String ctache_id = null;
		Timestamp tache_end_time = null;
		String dfstache_id = null;
		// dis_booth, pre_dredge_area and peddlery must all be set on applyBooth, since their ids
		// are read without checks.
		if (!StringUtils.isInvalid(applyBooth.getId())) {
			ctache_id = (String) this.findBySQLUnique("cworktache_id",
					"vdr_t_apply_booth where id = ?",
					new String[] { applyBooth.getId() });
			if (!StringUtils.isInvalid(ctache_id)) {
				String time = (String) this
						.findBySQLUnique(
								"to_char(tache_end_time,'yyyy-mm-dd hh24:mi:ss')",
								"vdr_t_accept_flow where object_type = 2 and object_id = ? and current_tache_id = ?",
								new String[] { applyBooth.getId(), ctache_id });
				tache_end_time = TimeUtil.parseTime(time);

				dfstache_id = (String) this.findBySQLUnique("dfstache_id",
						"evt_t_tache_dfs where flowtache_id = ?",
						new String[] { ctache_id });

			}

			// Four updates run in order on one connection: the application row, the peddlery row,
			// the booth row and the dredge-area row. Any exception returns false before the flow
			// record is saved.
			String sql = "UPDATE vdr_t_apply_booth SET cworktache_id = ? , apply_status = ? "
					+ ",dis_booth_id = ? ,dis_start_time = ? ,dis_end_time = ?,work_time = ? WHERE ID = ?";
			Session session = getSession();
			Connection con = session.connection();
			PreparedStatement pstmt = null;
			try {
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, dfstache_id);
				pstmt.setInt(2, 1);
				pstmt.setString(3, applyBooth.getDis_booth().getId());
				pstmt.setTimestamp(4, applyBooth.getDis_start_time());
				pstmt.setTimestamp(5, applyBooth.getDis_end_time());
				pstmt.setString(6, applyBooth.getWork_time());
				pstmt.setString(7, applyBooth.getId());
				pstmt.executeUpdate();

				pstmt.close();
				sql = "UPDATE vdr_t_peddlery SET is_assign = ?,peddlery_code = ? WHERE id = ?";
				pstmt = con.prepareStatement(sql);
				pstmt.setBoolean(1, true);
				// The peddlery code is computed from the dredge area of the application after the
				// application has been given its booth, which the code's number counts.
				String code = getPeddleryCode(applyBooth.getPre_dredge_area().getId());
				pstmt.setString(2, code);
				pstmt.setString(3, applyBooth.getPeddlery().getId());
				pstmt.executeUpdate();

				pstmt.close();
				sql = "UPDATE vdr_t_booth SET is_occupied = ?,dis_start_time = ?,dis_end_time = ? WHERE id = ?";
				pstmt = con.prepareStatement(sql);
				pstmt.setBoolean(1, true);
				pstmt.setTimestamp(2, applyBooth.getDis_start_time());
				pstmt.setTimestamp(3, applyBooth.getDis_end_time());
				pstmt.setString(4, applyBooth.getDis_booth().getId());
				pstmt.executeUpdate();

				pstmt.close();
				// Counts down the dredge area's free places, for example from 10 to 9, for the
				// area the application chose.
				sql = "UPDATE vdr_t_dredge_area SET unused_num = unused_num-1 WHERE id = ?";
				pstmt = con.prepareStatement(sql);
				pstmt.setString(1, applyBooth.getPre_dredge_area().getId());
				pstmt.executeUpdate();

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (pstmt != null) {
						pstmt.close();
					}
					if (con != null) {
						con.close();
					}
				} catch (SQLException e) {
					return false;
				}
			}
			WorkTache tache = new WorkTache();
			tache.setId(ctache_id);
			// The advice recorded is fixed text; no receiver or role is passed.
			String advice = "摊位已分配";

			addacceptFlow(applyBooth.getId(), tache, tache_end_time,
					dfstache_id, curUser, advice, null, null);
			flag = true;
		}
		return flag;
	}

	@Override
	public DredgeAreaProInfo showBoothProInfo(String id) {
		// An empty DredgeAreaProInfo is returned when the id, the current tache or its wt_code is
		// missing.
		DredgeAreaProInfo proInfo = new DredgeAreaProInfo();
		if (!StringUtils.isInvalid(id)) {
			String tacheId = (String) this.findBySQLUnique("cworktache_id",
					"vdr_t_apply_booth where id = ?", new String[] { id });// 当前任务标识
			if (!StringUtils.isInvalid(tacheId)) {
				String code = (String) this.findBySQLUnique("wt_code",
						"wf_t_work_tache where id=?", new String[] { tacheId });
				VdAcceptFlow vaf = new VdAcceptFlow();
				if (!StringUtils.isInvalid(code)) {
					// The type stays 0 for code jie_dao_ti_jiao. qu_gong_zuo_ren_yuan_shen_he
					// gives 1 and the audit details. Any other code gives 2 and both the leader
					// and audit details.
					proInfo.setPro_tache_type(0);
					if (!code.equals("jie_dao_ti_jiao")) {
						String sendManId = null;
						String user_name = null;
						if (code.equals("qu_gong_zuo_ren_yuan_shen_he")) {
							proInfo.setPro_tache_type(1);
							// sendManId and user_name are passed as null, and neither helper reads
							// them.
							getAuditInfo(proInfo, id, tacheId, vaf, sendManId,
									user_name);
						} else {
							proInfo.setPro_tache_type(2);
							getLeaderInfo(proInfo, id, tacheId, vaf, sendManId,
									user_name);
						}
					}
				}
			}
		}
		return proInfo;
	}

	/**
	 * 保存接收对象
	 * 
	 * @param id
	 * @param tache
	 * @param tache_end_time
	 * @param dfstache_id
	 * @param curUser
	 * @param advice
	 * @param recUser
	 * @param role
	 */
	public void addacceptFlow(String id, WorkTache tache,
			Timestamp tache_end_time, String dfstache_id,
			PmiUser curUser, String advice, PmiUser recUser, PmiRole role) {
		// Writes one flow record for a transition. The current tache is the next one, the last
		// tache is the previous one, and the record runs from the previous tache's end until now.
		// Without a wf_t_work_tache row for dfstache_id, the limit time is left unset.
		VdAcceptFlow acceptFlow = null;
		Number limit_time =null;
		acceptFlow = new VdAcceptFlow();
		acceptFlow.setObject_type(2);
		acceptFlow.setObject_id(id);
		WorkTache dfsTache = new WorkTache();
		dfsTache.setId(dfstache_id);
		acceptFlow.setCurrent_tache(StringUtils.isInvalid(dfstache_id) ? null : dfsTache);
		acceptFlow.setLast_tache(tache);
		acceptFlow.setTache_start_time(tache_end_time);
		// When dfstache_id is null the bound id = ? matches no row in SQL, so the limit stays
		// unset.
		limit_time = (Number) this.findBySQLUnique("limit_time",
				"wf_t_work_tache where id = ?", new String[] { dfstache_id });
		if (limit_time != null) {
			acceptFlow.setTache_limit_time(limit_time.intValue());
		}
		acceptFlow.setTache_end_time(TimeUtil.now());
		acceptFlow.setSend_man(curUser);
		acceptFlow.setAdvice(advice);
		acceptFlow.setRecieve_user(recUser);
		// The save result is discarded, so callers cannot tell whether the record was stored.
		this.save(acceptFlow);
	}

	/**
	 * 获取审核人员信息
	 * 
	 * @param proInfo
	 * @param id
	 * @param tacheId
	 * @param vaf
	 * @param sendManId
	 * @param user_name
	 */
	public void getAuditInfo(DredgeAreaProInfo proInfo,
			String id, String tacheId, VdAcceptFlow vaf,
			String sendManId, String user_name) {
		// Copies the sender's name, the advice and the end time of the flow record whose current
		// tache is tacheId into the audit fields; the vaf argument is overwritten.
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		vaf = (VdAcceptFlow) this.findByHQLUnique(hql, new Object[] { 2, id,
				tacheId });
		proInfo.setAudit_name(vaf.getSend_man()
				.getUser_name());
		proInfo.setAudit_advice(vaf.getAdvice());
		proInfo.setAudit_time(vaf.getTache_end_time().toString());
	}

	/**
	 * 获取领导处理人员信息
	 * 
	 * @param proInfo
	 * @param id
	 * @param tacheId
	 * @param vaf
	 * @param sendManId
	 * @param user_name
	 */
	public void getLeaderInfo(DredgeAreaProInfo proInfo,
			String id, String tacheId, VdAcceptFlow vaf,
			String sendManId, String user_name) {
		String hql = "from VdAcceptFlow where object_type = ? and object_id =? and current_tache_id = ?";
		vaf = (VdAcceptFlow) this.findByHQLUnique(hql, new Object[] { 2, id,
				tacheId });

		proInfo.setLeader_name(vaf.getSend_man()
				.getUser_name());
		proInfo.setLeader_advice(vaf.getAdvice());
		proInfo.setLeader_time(vaf.getTache_end_time().toString());
		// The leader record's last tache leads back to the previous stage, whose record then fills
		// the audit fields.
		String lastTacheId = vaf.getLast_tache().getId();

		getAuditInfo(proInfo, id, lastTacheId, vaf, sendManId, user_name);
	}

	/**
	 * 获取流程处理过程
	 * 
	 * @return
	 */
	@Override
	public List getProcessList(String id, String manager) {
		List<ProcessInfo> list = new ArrayList<ProcessInfo>();
		ProcessInfo first_pi = new ProcessInfo();

		String receiveTime = TimeUtil.formatDateTime(TimeUtil.now());
		// 初始收件
		if (StringUtils.isInvalid(id)) {
			first_pi.setTache_name("服务中心申请或网上申请");
			first_pi.setManager(manager);
			first_pi.setReceive_time(receiveTime);
			first_pi.setProcess_status("处理中");
			list.add(first_pi);
		} else {
			// Each flow record is joined to its current tache's name and its sender's name;
			// ordering by tache_end_time lists the stages as they finished.
			String columns = "t.def_name,p.user_name,a.advice,"
					+ "to_char(a.tache_start_time,'YYYY-MM-DD HH24:MI:SS'),"
					+ "to_char(a.tache_end_time,'YYYY-MM-DD HH24:MI:SS')";
			StringBuilder where = new StringBuilder(
					"vdr_t_accept_flow a left join wf_t_work_tache t on a.current_tache_id = t.id left join pmi_t_user p on a.send_man_id = p.id "
							+ "where a.object_type = 2 and a.object_id = ?");
			String orderby = " order by tache_end_time";
			List<Object[]> objects = (List<Object[]>) this.findBySQLAll(
					columns, where.toString(), orderby, new String[] { id });
			// When the id has no flow records, the list is returned empty.
			if (objects != null && objects.size() > 0) {
				for (Object[] obj : objects) {
					ProcessInfo pi = new ProcessInfo();
					pi.setTache_name((String) obj[0]);
					pi.setManager((String) obj[1]);
					pi.setAdvice((String) obj[2]);
					pi.setReceive_time(obj[3] == null ? "" : (String) obj[3]);
					// After the loop, receiveTime holds the last record's finish time, which the
					// trailing in-progress entry uses as its receive time.
					receiveTime = obj[4] == null ? "" : (String) obj[4];
					pi.setFinish_time(receiveTime);
					pi.setProcess_status("已处理");
					list.add(pi);
				}
				// 最后一个固定为当前正在处理流程
				int num = list.size();
				ProcessInfo last_pi = new ProcessInfo();
				// The stage name follows the record count: one record names the second stage,
				// three name the fourth, and with four or more records nothing is appended.
				if (num < 4) {
					if (num == 0) {
						last_pi.setTache_name("服务中心申请或网上申请");
					} else if (num == 1) {
						last_pi.setTache_name("经办人调查");
					} else if (num == 2) {
						last_pi.setTache_name("领导审批");
					} else if (num == 3) {
						last_pi.setTache_name("经办人授权");
					}
					last_pi.setManager(manager);
					last_pi.setReceive_time(receiveTime);
					last_pi.setProcess_status("处理中");
					list.add(last_pi);
				}
			}
		}
		return list;
	}
@Override
public Feedback getProcessFeedBack(String id) {
	Feedback feedback = new Feedback();
	// An invalid id returns null, while an id with no matching application returns an empty
	// Feedback.
	if (StringUtils.isInvalid(id))
		return null;
	Session session = this.getSession();
	String sql = new StringBuilder(
			"select ap.accept_code,af.advice,p.name,t.def_name,to_char(af.tache_start_time,'YYYY-MM-DD HH24:MI:SS'),af.tache_limit_time,to_char(af.tache_end_time,'YYYY-MM-DD HH24:MI:SS'),u.login_name,d.department_name,ap.pre_apply_code from vdr_t_apply_booth ap ")
			.append("left join vdr_t_peddlery p on ap.peddlery_id = p.id ")
			.append("left join vdr_t_accept_flow af on (af.object_type=2 and af.current_tache_id = ap.cworktache_id and af.object_id = ?) ")
			.append("left join pmi_t_user u on af.send_man_id = u.id ")
			.append("left join pmi_t_user_department ud on ud.user_id = u.id ")
			.append("left join pmi_t_department d on d.id = ud.department_id ")
			.append("left join wf_t_work_tache t on af.current_tache_id = t.id ")
			.append("where ap.id = ?").toString();
	Query query = session.createSQLQuery(sql);
	// The id is bound twice: first to restrict the joined flow record, then to pick the
	// application.
	query.setString(0, id);
	query.setString(1, id);
	List<Object[]> results = query.list();
	// Only the first row is used; joining user departments can give more than one row for a
	// sender.
	Object[] obj = results.isEmpty() ? null : results.get(0);
	if (obj != null) {
		feedback.setApprovalNo((String) obj[0]);
		feedback.setBusinessCode("10_B8");
		// Column 3, the current tache's name, fills both the approval status and the accept name.
		feedback.setApprovalStatus((String) obj[3]);
		feedback.setApprovalInfo((String) obj[1]);
		feedback.setApprovalNotice("");
		feedback.setApplyUnitName((String) obj[2]);
		feedback.setApplyAcceptName((String) obj[3]);
		feedback.setAcceptTime((String) obj[4]);
		// limit_time arrives as a BigDecimal, and a null gives 0. Integer division truncates: 4320
		// gives 3 and 1439 gives 0.
		Integer limitTime = obj[5] != null ? ((BigDecimal) obj[5]).intValue()
				: 0;
		String limitTimeStr = new StringBuilder(String.valueOf(limitTime / 60
				/ 24)).append("天").toString();
		feedback.setAcceptLimitDate(limitTimeStr);
		feedback.setIsAccept("1");
		feedback.setIsDelay("0");
		feedback.setDelayTime("");
		feedback.setFinishTime((String) obj[6]);
		feedback.setPublicTable("");
		// The finish time and the audit time both take the flow record's end time.
		feedback.setAuditTime((String) obj[6]);
		feedback.setAuditUser((String) obj[7]);
		feedback.setAuditDept((String) obj[8]);
		feedback.setAcceptNo((String) obj[9]);
	}
	return feedback;
}

private String getPeddleryCode(String daId) {
	Session session = this.getSession();
	String sql = "select count(*) from vdr_t_apply_booth where dis_booth_id is not null";
	Query query = session.createSQLQuery(sql);
	Number count = (Number) query.uniqueResult();
	// The sequence number is the count of applications given a booth, this one included, as the
	// assignment writes its booth first: the eighth yields 8. A null count gives 0. It is not
	// reserved, so two assignments that run before either update is visible can get the same number.
	Integer total = count != null ? count.intValue() : 0;
	StringBuilder sb = new StringBuilder();
	String daCode = (String) this.findBySQLUnique("dredge_code",
			"vdr_t_dredge_area where id = ?", new String[] { daId });
	sb.append(daCode);
	sb.append("_");
	// Pads the number to three digits: with dredge code AB, 8 gives AB_008, while 1234 gets no
	// padding and gives AB_1234.
	for (int i = 0; i < 3 - total.toString().length(); i++) {
		sb.append("0");
	}
	sb.append(total.toString());
	return sb.toString();
}

//--------------摊位申请工作流处理历史信息---------------
@Override
public boolean saveBTFlowHistory(BTFlowHistory btFlowHistory, int state){
	// State 1 inserts the entry as given. State 2 closes the open entry, then saves this one with
	// advice and end time cleared as the new open entry. State 3 only closes. Any other state does
	// nothing, yet true is returned.
	if(state==1){//第一次插入
		this.save(btFlowHistory);
	}
	else if(state==2){
		updateLastHistory(btFlowHistory);
		// The clearing comes after the close, because updateLastHistory copies these two values
		// from this entry first.
		btFlowHistory.setAdvice(null);
		btFlowHistory.setEndTime(null);
		save(btFlowHistory);
	}
	else if(state==3){
		updateLastHistory(btFlowHistory);
	}
	return true;
}

private boolean updateLastHistory(BTFlowHistory btFlowHistory){
	String daId = btFlowHistory.getBtId();
	if (!StringUtils.isInvalid(daId)) {
		// The open entry for the btId is the one with no end time; it receives this entry's advice
		// and end time and state 1. An invalid btId changes nothing.
		String hql = "from BTFlowHistory where btId = ? and endTime is null";
		BTFlowHistory preBTFlowHistory = (BTFlowHistory) this.findByHQLUnique(hql, new String[]{daId});
		preBTFlowHistory.setAdvice(btFlowHistory.getAdvice());
		preBTFlowHistory.setEndTime(btFlowHistory.getEndTime());
		preBTFlowHistory.setState(1);
		save(preBTFlowHistory);
	}
	return true;
}

@Override
public List<BTFlowHistory> getHistoryList(String id) {
	List<BTFlowHistory> list = new ArrayList<BTFlowHistory>();

	String hql = "from BTFlowHistory where btId = ? order by createTime";
	// The list built above is replaced by the query result, ordered by createTime.
	list = (List<BTFlowHistory>) this.findByHQLAll(hql, new String[] { id });
	return list;
}
}
