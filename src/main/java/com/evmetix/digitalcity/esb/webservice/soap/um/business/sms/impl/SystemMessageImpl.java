/*
 * Serves system messages over SOAP by building native SQL from column, FROM and WHERE fragments
 * and running it through query and save helpers inherited from KDUMCommonServiceImpl. Each query
 * collects its ? parameters in a list appended in the same order as its WHERE conditions. Both
 * listing methods hand their eight-column rows to findMessageByPage, so they must select matching
 * columns in matching positions. Saving expands recipient users, departments and roles into unique
 * receiver rows flagged display true, the flag that the unread count and received-message filter
 * read and that setSystemMessageNotdisplay clears. Transactions are read-only unless a method
 * declares its own @Transactional.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.SystemMessageInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.sms.ISystemMessage;
import com.evmetix.kdum2.server.entities.commons.SystemMessage;
import com.evmetix.kdum2.server.entities.commons.SystemMessageReceiveObj;
import com.evmetix.kdum2.server.entities.commons.SystemMessageReceiverUser;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统消息Service类的实现
 * 
 */
@Controller("systemMessageService")
@Transactional(readOnly = true)
public class SystemMessageImpl extends KDUMCommonServiceImpl implements
		ISystemMessage {

	@Override
	public boolean delSystemMessage(String messageId) {
		return false;
	}

	/**
	 * Lists messages created by curUser, newest publication first, optionally narrowed by title
	 * and date range; a null user yields null rather than an empty page.
	 */
	@Override
	public PageVO<SystemMessageInfo> findDeployMessage(PmiUser curUser,
			String title, Date startDate, Date endDate, int page, int pageSize) {
		if (curUser == null) {
			return null;
		}
		// page and pageSize are set on the PageVO that findMessageByPage passes to findBySQLPage
		// and then returns.
		PageVO<SystemMessageInfo> vo = new PageVO<SystemMessageInfo>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer columns = new StringBuffer();
		// Column order is fixed: id, title, publish time, creator name, department, finish time,
		// attachment count, display value; both times are rendered as 'YYYY-MM-DD HH24:MI:SS'
		// text, the form Timestamp.valueOf parses.
		columns.append(" msg.id msgid,msg.msg_title,to_char(msg.pubTime,'YYYY-MM-DD HH24:MI:SS'),puser.user_name,pdept.department_name,");
		columns.append(" to_char(msg.finishTime,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" (select count(1) from com_t_sys_msg_annexe annexe where annexe.msg_id = msg.id),");
		// Authored messages have no receiver row to read a flag from, so a constant 0 fills the
		// display position and maps to display false.
		columns.append("0");
		StringBuffer from = new StringBuffer();
		from.append(" com_t_system_message msg ");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = msg.create_user_id");
		// The LEFT JOINs keep messages whose creator or department row is missing; such rows come
		// back with null name columns.
		from.append(" LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id");

		List<Object> parameList = new ArrayList<Object>();
		// The creator id is always the first parameter, matching the first ? in the WHERE clause.
		parameList.add(curUser.getId());
		StringBuffer where = new StringBuffer();
		where.append(" WHERE msg.create_user_id = ?");

		// Title matches as a substring: for "notice" the bound value is "%notice%".
		if (!StringUtils.isInvalid(title)) {
			where.append(" AND msg.msg_title like ?");
			parameList.add(new StringBuilder("%").append(title).append("%")
					.toString());
		}

		// Both date bounds are optional and inclusive; the string from TimeUtil.formatDateTime
		// must follow the to_date pattern in the SQL.
		if (startDate != null) {
			where.append(" AND msg.pubTime >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(startDate));
		}

		if (endDate != null) {
			where.append(" AND msg.pubTime <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(endDate));
		}
		String order = " ORDER BY msg.pubTime DESC";
		return findMessageByPage(columns.toString(), from.toString(),
				where.toString(), order, parameList, vo);
	}

	/**
	 * Lists messages delivered to curUser, newest first, optionally narrowed by title, date range
	 * and display flag; a null user yields null.
	 */
	@Override
	public PageVO<SystemMessageInfo> findReceiveMessage(PmiUser curUser,
			String title, Date startDate, Date endDate, int displayType,
			int page, int pageSize) {

		if (curUser == null) {
			return null;
		}

		PageVO<SystemMessageInfo> vo = new PageVO<SystemMessageInfo>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer columns = new StringBuffer();
		columns.append(" msg.id msgid,msg.msg_title,to_char(msg.pubTime,'YYYY-MM-DD HH24:MI:SS'),puser.user_name,pdept.department_name,");
		columns.append(" to_char(msg.finishTime,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" (select count(1) from com_t_sys_msg_annexe annexe where annexe.msg_id = msg.id),");
		// Here the eighth column is this receiver's own display flag, so each row shows this
		// user's state of the message.
		columns.append(" rec_user.display");
		StringBuffer from = new StringBuffer();
		from.append(" com_t_system_message msg ");
		// The joins run message, link table, receiver row, giving one row per delivery; the
		// receiver_id condition keeps only this user's deliveries.
		from.append(" LEFT JOIN com_t_sys_msg_recuser msg_recuser ON msg_recuser.msg_id = msg.id");
		from.append(" LEFT JOIN com_t_sys_msg_receive_user rec_user ON rec_user.id = msg_recuser.recuser_id");
		from.append(" LEFT JOIN pmi_t_user puser ON puser.id = msg.create_user_id");
		from.append(" LEFT JOIN pmi_t_department pdept ON pdept.id = puser.department_id");

		List<Object> parameList = new ArrayList<Object>();
		parameList.add(curUser.getId());
		StringBuffer where = new StringBuffer();
		where.append(" WHERE rec_user.receiver_id = ?");

		if (!StringUtils.isInvalid(title)) {
			where.append(" AND msg.msg_title like ?");
			parameList.add(new StringBuilder("%").append(title).append("%")
					.toString());
		}

		if (startDate != null) {
			where.append(" AND msg.pubTime >= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(startDate));
		}

		if (endDate != null) {
			where.append(" AND msg.pubTime <= to_date(?,'YYYY-MM-DD HH24:MI:SS')");
			parameList.add(TimeUtil.formatDateTime(endDate));
		}
		// displayType 1 keeps display true and 2 keeps display false, matching the interface's
		// unread and read; any other value adds no condition and returns both.
		if (displayType == 1) {
			where.append(" AND rec_user.display = ?");
			parameList.add(true);
		} else if (displayType == 2) {
			where.append(" AND rec_user.display = ?");
			parameList.add(false);
		}

		String order = " ORDER BY msg.pubTime DESC";
		return findMessageByPage(columns.toString(), from.toString(),
				where.toString(), order, parameList, vo);
	}

	/**
	 * Runs the paged query and turns each row into a SystemMessageInfo; when no rows come back the
	 * PageVO is returned without a list being set here.
	 */
	private PageVO<SystemMessageInfo> findMessageByPage(String columns, String from,
			String where, String order, List<Object> parameList,
			PageVO<SystemMessageInfo> vo) {
		List<Object[]> list = findBySQLPage(columns.toString(),
				from.toString(), where, order, parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<SystemMessageInfo> msgList = new ArrayList<SystemMessageInfo>();
			SystemMessageInfo message = null;
			PmiUser user = null;
			PmiDepartment dept = null;
			for (Object[] obj : list) {
				message = new SystemMessageInfo();
				message.setId(obj[0].toString());
				message.setMsg_title(obj[1].toString());
				message.setPubTime(Timestamp.valueOf(obj[2].toString()));
				// A null creator name means the LEFT JOIN found no user, so no creator is
				// attached; a user without a department still gets a department object with a null
				// name.
				if (obj[3] != null) {
					user = new PmiUser();
					dept = new PmiDepartment();
					user.setUser_name(obj[3].toString());
					dept.setDepartment_name(obj[4] != null ? obj[4].toString() : null);
					user.setDepartment(dept);
					message.setCreate_user(user);
				}
				message.setFinishTime(Timestamp.valueOf(obj[5].toString()));
				message.setAnnexe_num(Integer.parseInt(obj[6].toString()));
				// The display value is parsed as an integer and any nonzero value becomes true, so
				// the constant 0 from findDeployMessage reads as false.
				message.setDisplay((Integer.parseInt(obj[7].toString()) != 0));
				msgList.add(message);
			}
			vo.setList(msgList);
			msgList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}

	/**
	 * Loads one message plus its attachments and recipient objects in three queries; an invalid id
	 * or a missing message row yields null.
	 */
	@Override
	public SystemMessage getSystemMessageById(String msgId) {
		if (StringUtils.isInvalid(msgId)) {
			return null;
		}
		SystemMessage message = new SystemMessage();
		List<UMSystemAnnexe> msg_annexe = null;
		List<SystemMessageReceiveObj> msg_receive_obj = null;
		String columns = " id,msg_title,msg_content,to_char(pubTime,'YYYY-MM-DD HH24:MI:SS'), to_char(finishTime,'YYYY-MM-DD HH24:MI:SS')";
		String from = " com_t_system_message ";
		String where = " WHERE id = ?";
		Object[] msgObj = (Object[]) findBySQLUnique(columns.toString(), from,
				where, new Object[] { msgId });
		if (msgObj != null) {
			message.setId(msgObj[0].toString());
			message.setMsg_title(msgObj[1].toString());
			message.setMsg_content(StringUtils.lobToStr(msgObj[2]));
			message.setPubTime(Timestamp.valueOf(msgObj[3].toString()));
			message.setFinishTime(Timestamp.valueOf(msgObj[4].toString()));

			// 获取关联消息附件表
			columns = " annexe.id,annexe.filename";
			from = " com_t_sys_msg_annexe msg_annexe LEFT JOIN com_t_um_annexe annexe ON msg_annexe.annexe_id = annexe.id";
			where = " WHERE msg_annexe.msg_id = ?";
			List<Object[]> annexeList = findBySQLAll(columns, from, where, "",
					new Object[] { msgId });
			// The attachment and recipient lists are set only when rows exist, so for a message
			// without them those fields are left as constructed.
			if (annexeList != null && annexeList.size() > 0) {
				UMSystemAnnexe annexe = null;
				msg_annexe = new ArrayList<UMSystemAnnexe>();
				for (Object[] obj : annexeList) {
					annexe = new UMSystemAnnexe();
					annexe.setId(obj[0].toString());
					annexe.setFilename(obj[1].toString());
					msg_annexe.add(annexe);
				}
				message.setMsg_annexe(msg_annexe);
			}

			// 获取关联消息接收对象表
			columns = " receiverId,receiverName,receiverType";
			from = " com_t_sys_msg_recobj recobj LEFT JOIN com_t_sys_msg_receive_obj receiver ON recobj.recobj_id = receiver.id";
			where = " WHERE recobj.msg_id = ?";
			List<Object[]> recobjList = findBySQLAll(columns, from, where, "",
					new Object[] { msgId });
			if (recobjList != null && recobjList.size() > 0) {
				SystemMessageReceiveObj recobj = null;
				msg_receive_obj = new ArrayList<SystemMessageReceiveObj>();
				for (Object[] obj : recobjList) {
					recobj = new SystemMessageReceiveObj();
					recobj.setReceiverId(obj[0].toString());
					recobj.setReceiverName(obj[1].toString());
					// receiverType is parsed to the int codes 1, 2 and 3 that saveSystemMessage
					// expands into users, departments and roles.
					recobj.setReceiverType(Integer.parseInt(obj[2].toString()));
					msg_receive_obj.add(recobj);
				}
				message.setMsg_receive_obj(msg_receive_obj);
			}
			return message;
		}
		return null;
	}

	/**
	 * Resolves recipients to unique user ids, saves the recipient objects and one receiver row per
	 * user, then saves the message; a null message or one without recipient objects is not saved
	 * and yields false.
	 */
	@Override
	@Transactional
	public boolean saveSystemMessage(SystemMessage message) {
		boolean result = false;
		if (message != null) {
			List<String> receiveUserIdList = null;
			if (message.getMsg_receive_obj() != null
					&& message.getMsg_receive_obj().size() > 0) {
				receiveUserIdList = new ArrayList<String>();
				List<String> deptList = new ArrayList<String>();
				List<String> roleList = new ArrayList<String>();
				// Type 1 holds a user id, 2 a department id and 3 a role id; any other type is
				// skipped.
				for (SystemMessageReceiveObj recObj : message
						.getMsg_receive_obj()) {
					// 合并接收对象,分别根据接收对象的类别存储接收对象的ID
					// 用户获取唯一接收用户
					if (recObj.getReceiverType() == 1) {
						// contains keeps each user once, and the department and role loops check
						// the same list, so a user reached several ways gets a single receiver
						// row.
						if (!receiveUserIdList.contains(recObj.getReceiverId())) {
							receiveUserIdList.add(recObj.getReceiverId());
						}
					}
					// 部门保存相关的User的ID
					else if (recObj.getReceiverType() == 2) {
						deptList.add(recObj.getReceiverId());
					}
					// 角色保存相关的User的ID
					else if (recObj.getReceiverType() == 3) {
						roleList.add(recObj.getReceiverId());
					}
				}

				// 如果接收对象包含部门,则获取部门下所有用户
				if (deptList.size() > 0) {
					// puser.id is not null drops the null row the LEFT JOIN yields for a
					// department with no users.
					String userInDeptSql_from = "  pmi_t_department dept LEFT JOIN pmi_t_user puser ON dept.id = puser.department_id";
					StringBuffer userInDeptSql_where = new StringBuffer();
					userInDeptSql_where
							.append(" WHERE 1 = 1 AND puser.id is not null AND (");
					for (String deptId : deptList) {
						// One " dept.id = ? OR" is appended per department and the last two
						// characters, the trailing OR, are cut; for two departments the clause
						// ends "( dept.id = ? OR dept.id = ? )", bound from deptList in order.
						userInDeptSql_where.append(" dept.id = ? OR");
					}
					userInDeptSql_where.delete(
							userInDeptSql_where.length() - 2,
							userInDeptSql_where.length());
					userInDeptSql_where.append(")");
					List<Object> objs = findBySQLAll(" puser.id",
							userInDeptSql_from, userInDeptSql_where.toString(),
							"", deptList.toArray());
					if (objs != null && objs.size() > 0) {
						for (Object obj : objs) {
							if (!receiveUserIdList.contains(obj.toString())) {
								receiveUserIdList.add(obj.toString());
							}
						}
					}
				}
				// 如果接收对象包含角色,则获取角色下所有用户
				if (roleList.size() > 0) {
					String userInRoleSql_from = "  pmi_t_role role LEFT JOIN pmi_t_user_role userrole ON role.id = userrole.role_id";
					StringBuffer userInRoleSql_where = new StringBuffer();
					userInRoleSql_where
							.append(" WHERE 1 = 1 AND userrole.user_id is not null AND (");
					for (String roleId : roleList) {
						// Built like the department clause, with ids bound from roleList in order.
						userInRoleSql_where.append(" role.id = ? OR");
					}
					userInRoleSql_where.delete(
							userInRoleSql_where.length() - 2,
							userInRoleSql_where.length());
					userInRoleSql_where.append(")");
					List<Object> objs = findBySQLAll(" userrole.user_id",
							userInRoleSql_from, userInRoleSql_where.toString(),
							"", roleList.toArray());
					if (objs != null && objs.size() > 0) {
						for (Object obj : objs) {
							if (!receiveUserIdList.contains(obj.toString())) {
								receiveUserIdList.add(obj.toString());
							}
						}
					}
				}

				// 保存消息接收对象表
				if (receiveUserIdList != null && receiveUserIdList.size() > 0) {
					// Recipient objects are saved only when at least one user resolved; otherwise
					// the message is still saved below, without recipient objects or receiver
					// rows.
					for (SystemMessageReceiveObj recobj : message
							.getMsg_receive_obj()) {
						save(recobj);
					}
				}

				// 保存系统消息接收用户,以及接收用户与消息的关联表
				if (receiveUserIdList != null && receiveUserIdList.size() > 0) {
					SystemMessageReceiverUser receiverUser = null;
					List<SystemMessageReceiverUser> msg_receive_user = new ArrayList<SystemMessageReceiverUser>();
					for (String userId : receiveUserIdList) {
						receiverUser = new SystemMessageReceiverUser();
						// The receiver points at a PmiUser holding only the id.
						receiverUser.setReceiver(new PmiUser());
						receiverUser.getReceiver().setId(userId);
						// New receivers start with display true, the state findUnreadMessageCount
						// counts and displayType 1 selects.
						receiverUser.setDisplay(true);
						// Each receiver row is saved before the message, so the list set on the
						// message holds rows already passed to save.
						save(receiverUser);
						// 获取系统消息接收用户,后边保存系统消息接收用户与消息的关联
						msg_receive_user.add(receiverUser);
					}
					message.setMsg_receive_user(msg_receive_user);
				}

				return save(message);
			} else {
				return false;
			}
		}
		return result;
	}

	@Override
	@Transactional
	public boolean setSystemMessageNotdisplay(String msgId, String userId) {
		if (!StringUtils.isInvalid(msgId) && !StringUtils.isInvalid(userId)) {
			Session session = getSession();

			Connection con = session.connection();
			PreparedStatement cstmt = null;
			try {
				// Auto-commit is turned off so the update is committed explicitly and can be
				// rolled back on failure.
				con.setAutoCommit(false);
				String sql = "update com_t_sys_msg_receive_user set display = ? "
						+ "where id IN (select recuser_id from com_t_sys_msg_recuser where msg_id = ?) "
						+ "and receiver_id = ?";
				cstmt = con.prepareStatement(sql);
				cstmt.setBoolean(1, false);
				cstmt.setString(2, msgId);
				cstmt.setString(3, userId);
				// The single update is sent as a one-entry batch.
				cstmt.addBatch();
				cstmt.executeBatch();
				con.commit();
				// true means the update committed, even when no row matched.
				return true;
			} catch (Exception ex) {
				// Any failure rolls back and returns false, and a failing rollback also returns
				// false.
				try {
					con.rollback();
					return false;
				} catch (SQLException e) {
					return false;
				}
			} finally {
				// Only the statement is closed; the connection stays with the session.
				try {
					if (cstmt != null) {
						cstmt.close();
					}
				} catch (SQLException e) {
				}
			}
		}

		return false;
	}

	@Override
	public SystemMessage showSystemMessageById(String msgId) {
		return null;
	}

	/**
	 * Counts this user's deliveries whose display flag is still true and whose finishTime is later
	 * than TimeUtil.now(); a null user yields 0.
	 */
	@Override
	public int findUnreadMessageCount(PmiUser curUser) {
		if (curUser == null) {
			return 0;
		}
		String columns = " count(1)";
		StringBuffer from = new StringBuffer();
		from.append(" com_t_system_message msg");
		from.append(" LEFT JOIN  com_t_sys_msg_recuser msg_recuser  ON msg.id = msg_recuser.msg_id");
		from.append(" LEFT JOIN com_t_sys_msg_receive_user recuser ON recuser.id = msg_recuser.recuser_id");
		String where = " WHERE recuser.receiver_id = ? AND finishTime > ? AND display = ?";
		Object obj = findBySQLUnique(columns, from.toString(), where,
				new Object[] { curUser.getId(), TimeUtil.now(),
						Boolean.valueOf(true) });
		// count(1) yields one value, parsed from its text form.
		return Integer.parseInt(obj.toString());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PmiRole> findAllValidRols() {
		List<PmiRole> roleList = null;
		String columns = " id,role_name,description";
		String from = " pmi_t_role";
		String where = " WHERE db_status = 10";
		String order = " ORDER BY order_num";
		List<Object[]> objList = (List<Object[]>) findBySQLAll(columns, from,
				where, order, null);
		if (objList != null && objList.size() > 0) {
			PmiRole role = null;
			roleList = new ArrayList<PmiRole>();
			for (Object[] obj : objList) {
				role = new PmiRole();
				role.setId(obj[0].toString());
				// Name and description columns may be null and then map to null fields.
				role.setRole_name((obj[1] != null ? obj[1].toString() : null));
				role.setDescription((obj[2] != null ? obj[2].toString() : null));
				roleList.add(role);
			}

			return roleList;
		}
		return roleList;
	}
}
