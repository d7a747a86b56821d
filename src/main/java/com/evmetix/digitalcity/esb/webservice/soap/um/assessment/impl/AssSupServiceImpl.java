/*
 * Implements the web-service operations for rectification sheets (AssAndSup), the per-event reply
 * rows attached to them (AssAectification) and the applications filed against those replies
 * (AssAecApp). Every operation works on the Hibernate Session from the inherited getSession(),
 * mostly through hand-built HQL or native SQL whose placeholder text and parameter list grow
 * together, so position i in the list binds the i-th question mark. Paged reads pass a where
 * fragment, a column list and the parameters to the inherited findByHQLPage, then copy each
 * positional Object[] row into fresh objects carrying only the shown fields. Detail reads chain:
 * getAssAppInfo calls getAssAecInfo, which calls getAssSupInfoById, the injected event service and
 * getAnnexeByAecId. Most methods catch any exception, print it and return false, null or whatever
 * was filled so far.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssSupService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecAppInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssSupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssAecApp;
import com.evmetix.kdum2.server.entities.ass.AssAectification;
import com.evmetix.kdum2.server.entities.ass.AssAndSup;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jws.WebMethod;
import javax.jws.WebParam;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Class-level annotation makes each public method run in a transaction marked read-only; the write
 * paths call flush() or executeUpdate themselves, and saveAssSup marks the current transaction
 * rollback-only when it fails.
 */
@Transactional(readOnly = true)
@Controller("assSupService")
public class AssSupServiceImpl extends AssServiceTools implements
		IAssSupService {

	/**
	 * Supplies full event details for getAssAecInfo, which stores the result as the reply's event.
	 */
	@Autowired
	private IAssEventService assEventService;

	/**
	 * 创建整改单
	 */
	public boolean saveAssSup(@WebParam(name = "assSup") AssAndSup assSup) {
		// Despite its name this is the success flag: it turns true only after every linked event
		// has its reply row saved, so a sheet with no events is still stored but false is
		// returned.
		boolean fail = false;
		// The code is generated before the sheet is saved, so getCode's lookup of the newest code
		// of this type finds the previous sheet rather than this one.
		assSup.setAss_code(getCode(assSup.getAss_type()));
		Session session = getSession();
		AssAectification assAec = null;
		try {
			// save assigns the id and flush sends the insert at once, so the sheet row is in the
			// database before any reply row pointing to it is written.
			session.save(assSup);
			session.flush();
			// One reply row per linked event is created with pass_type 1 and db_status 1, stamped
			// with the sheet's creator and the current time.
			if (assSup.getAssEvent() != null && assSup.getAssEvent().size() > 0) {
				for (AssEvent assEvent : assSup.getAssEvent()) {
					assAec = new AssAectification();
					assAec.setAssEvent(assEvent);
					assAec.setAssSup(assSup);
					assAec.setCreate_man(assSup.getCreate_man());
					assAec.setCreate_time(TimeUtil.now());
					assAec.setDb_status(1);
					assAec.setPass_type(1);
					// saveAssAec has no catch of its own, so a failure here jumps to the catch
					// below and undoes the sheet as well.
					saveAssAec(assAec);
				}
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail = false;
			// Rolling back the whole transaction removes the sheet and any replies saved before
			// the failure; the exception is not rethrown, so callers only see false.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}

		return fail;
	}

	/**
	 * 更新 --单位回复
	 */
	public boolean updateAssSup(@WebParam(name = "assSup") AssAndSup assSup) {
		Session session = getSession();
		Query query = null;
		// Only the fields the caller supplied are written; each appends "name = ?," and its value,
		// keeping text and parameters in the same order.
		StringBuffer hql = new StringBuffer("update AssAndSup set ");
		List<Object> params = new ArrayList<Object>();
		boolean fail = false;
		try {
			if (assSup != null) {
				// A blank id means there is no row to target, so nothing runs and false is
				// returned.
				if (!StringUtils.isInvalid(assSup.getId())) {
					if (assSup.getReply_man() != null
							&& !StringUtils.isInvalid(assSup.getReply_man()
									.getId())) {
						// The reply user is bound as an entity and only when it carries a usable
						// id, which avoids overwriting the stored reply user with an empty
						// reference.
						hql.append("reply_man = ?,");
						params.add(assSup.getReply_man());
					}
					if (assSup.getRevert_time() != null) {
						hql.append("revert_time = ?,");
						params.add(assSup.getRevert_time());
					}
					if (assSup.getReply_file() != null
							&& !StringUtils.isInvalid(assSup.getReply_file()
									.getId())) {
						hql.append("reply_file = ?,");
						params.add(assSup.getReply_file());
					}
					// Strips the comma left after the last assignment before the where clause is
					// added.
					hql.deleteCharAt(hql.length() - 1);
					hql.append(" where id = ? ");
					// The id is added last, matching the final placeholder of the where clause.
					params.add(assSup.getId());
					query = session.createQuery(hql.toString());
					if (params != null && params.size() > 0) {
						for (int i = 0; i < params.size(); i++) {
							query.setParameter(i, params.get(i));
						}
					}
					query.executeUpdate();
					fail = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fail;
	}

	/**
	 * 删除整改单
	 */
	public boolean delateAssSup(@WebParam(name = "id") String id) {
		// A transient instance holding only the id is enough for the inherited delete; the false
		// flag is passed through unchanged.
		AssAndSup assSup = new AssAndSup();
		assSup.setId(id);
		return delete(assSup, false);
	}

	/**
	 * 分页查询整改单
	 */
	@SuppressWarnings("unchecked")
	public PageVO<AssSupInfo> getAssSupOnPage(
			@WebParam(name = "assSupInfo") AssSupInfo assSupInfo,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {
		// The PageVO carries page and pageSize into findByHQLPage and receives the result list;
		// when nothing matches its list is never set.
		PageVO<AssSupInfo> vo = new PageVO<AssSupInfo>(page, pageSize);
		AssSupInfo assSup = null;
		List<Object> params = new ArrayList<Object>();
		// The base condition db_status >= 0, bound through the first parameter, leaves out rows
		// with a negative status in every search.
		StringBuffer where = new StringBuffer(" and db_status >=?");
		List<AssSupInfo> assList = null;
		params.add(0);
		// Column order fixes the row layout read below: o[0] is the id and o[6] is create_time.
		String colunms = "id,ass_code,assTask.taskCode,pmiDept.department_name,endTime,revert_time,create_time";
		try {
			if (assSupInfo != null) {
				// Each optional filter appends its fragment and its value together, so a skipped
				// filter shifts neither; a null or blank id means "no filter".
				if (assSupInfo.getAssTask() != null
						&& !StringUtils.isInvalid(assSupInfo.getAssTask()
								.getId())) {
					where.append("and assTask.id = ?");
					params.add(assSupInfo.getAssTask().getId());
				}
				// An ass_type of 0 is treated as "any type".
				if (assSupInfo.getAss_type() != 0) {
					where.append("and ass_type= ?");
					params.add(assSupInfo.getAss_type());
				}
				if (assSupInfo.getDistrict() != null
						&& !StringUtils.isInvalid(assSupInfo.getDistrict()
								.getId())) {
					where.append("and district.id = ?");
					params.add(assSupInfo.getDistrict().getId());
				}
				if (assSupInfo.getStreet() != null
						&& !StringUtils.isInvalid(assSupInfo.getStreet()
								.getId())) {
					where.append("and street.id = ?");
					params.add(assSupInfo.getStreet().getId());
				}
				if (assSupInfo.getCommunity() != null
						&& !StringUtils.isInvalid(assSupInfo.getCommunity()
								.getId())) {
					where.append("and community.id = ?");
					params.add(assSupInfo.getCommunity().getId());
				}
				if (assSupInfo.getPmiDept() != null
						&& !StringUtils.isInvalid(assSupInfo.getPmiDept()
								.getId())) {
					where.append("and pmiDept.id = ?");
					params.add(assSupInfo.getPmiDept().getId());
				}
			}
			// Rows come back as Object[] in the order of colunms, already limited to the requested
			// page and sorted newest first.
			List<Object[]> list = findByHQLPage(AssAndSup.class,
					where.toString(), colunms, params.toArray(),
					"order by create_time desc ", vo);
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssSupInfo>();
				for (Object[] o : list) {
					assSup = new AssSupInfo();
					assSup.setId(o[0] == null ? null : (String) o[0]);
					assSup.setAss_code(o[1] == null ? null : (String) o[1]);
					// Fresh AssTask and PmiDepartment objects carry only the display values, so
					// the result holds no managed entities.
					assSup.setAssTask(new AssTask());
					assSup.getAssTask().setTaskCode(
							o[2] == null ? null : (String) o[2]);
					assSup.setPmiDept(new PmiDepartment());
					assSup.getPmiDept().setDepartment_name(
							o[3] == null ? null : (String) o[3]);
					assSup.setEndTime(o[4] == null ? null : (Timestamp) o[4]);
					assSup.setRevert_time(o[5] == null ? null
							: (Timestamp) o[5]);
					assSup.setCreate_time(o[6] == null ? null
							: (Timestamp) o[6]);
					assList.add(assSup);
				}
				vo.setList(assList);
				return vo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 生成整改单编码
	 */
	private String getCode(int type) {
		// Codes are built as the fixed prefix, the type marker, the fixed text, the current year
		// in square brackets, a running number and the closing suffix.
		Session session = getSession();
		Query query = null;
		StringBuffer code = new StringBuffer();
		String sType = "";
		// Type 1 and type 2 each select a marker; any other type leaves the marker empty, so those
		// codes carry none.
		if (type == 1) {
			sType = "交";
		} else if (type == 2) {
			sType = "督";
		}
		try {
			// Oracle applies rownum before ORDER BY in the same query level, so the ordering is
			// done in the inner select and rownum = 1 then picks the newest code of this type.
			query = session
					.createSQLQuery("select * from (select ass_code from Ass_t_Sup where ass_type=? and DB_STATUS >=?  order by create_time desc) where rownum = ?");
			query.setParameter(0, type);
			query.setParameter(1, 0);
			query.setParameter(2, 1);
			@SuppressWarnings("unchecked")
			List<Object> list = query.list();
			if (list != null && list.size() > 0) {
				// Stripping every fixed piece and bracket leaves the year digits followed by the
				// number, for example "YYYY12" for the twelfth sheet of year YYYY.
				String oldCode = (String) list.get(0);
				oldCode = oldCode.replaceAll("示例局", "");
				oldCode = oldCode.replaceAll(sType, "");
				oldCode = oldCode.replaceAll("办函执字", "");
				oldCode = oldCode.replaceAll("\\[", "");
				oldCode = oldCode.replaceAll("\\]", "");
				oldCode = oldCode.replaceAll("号", "");
				// Same year as now: the number is increased, so "YYYY12" produces a code ending in
				// [YYYY]13; a different year or no earlier sheet starts again at 1.
				if (Integer.parseInt(oldCode.substring(0, 4)) == TimeUtil
						.getCurrentYear()) {
					int n = Integer.parseInt(oldCode.substring(4));
					code.append("示例局" + sType + "办函执字[");
					code.append(TimeUtil.getCurrentYear());
					code.append("]");
					code.append((n + 1));
					code.append("号");
				} else {
					code.append("示例局" + sType + "办函执字[");
					code.append(TimeUtil.getCurrentYear());
					code.append("]1号");
				}

			} else {
				code.append("示例局" + sType + "办函执字[");
				code.append(TimeUtil.getCurrentYear());
				code.append("]1号");
			}
		} catch (Exception e) {
			// If the old code cannot be parsed, the exception is printed and whatever had been
			// appended, possibly an empty string, is returned as the code.
			e.printStackTrace();
		}
		return code.toString();
	}

	/**
	 * 根据id获取整改单信息
	 */
	@SuppressWarnings("unchecked")
	public AssSupInfo getAssSupInfoById(@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query = null;
		AssSupInfo assSupInfo = null;
		// Positions in this projection drive the mapping below: o[2] is the task id, o[7] and o[8]
		// the task dates and o[9] the sheet type.
		String hql = "select  id,ass_code,assTask.id,assTask.taskCode,pmiDept.department_name,endTime,descript,assTask.startDate,assTask.endDate,ass_type,create_time from AssAndSup where id = ?";
		// Native SQL reads the sheet-to-event join table; uptime is formatted as text here and
		// turned back into a time with TimeUtil.parseTime.
		String sql = "select ate.id,ate.descript,ate.evevt_address,to_char(ate.uptime,'yyyy-mm-dd hh24:mi:ss'),atg.groupName  from ASS_T_SUP_ASS_T_EVENT ata left join ASS_T_EVENT ate on ate.id = ata.ASSEVENT_ID left join ass_t_group atg on atg.id = ate.assGroup_id  where ata.ASS_T_SUP_ID = ?";
		AssEventInfo assEvent = null;
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			// Only the first row is used; an unknown id leaves the result null.
			if (list != null && list.size() > 0) {
				assSupInfo = new AssSupInfo();
				Object[] o = list.get(0);
				assSupInfo.setId(o[0] == null ? null : (String) o[0]);
				assSupInfo.setAss_code(o[1] == null ? null : (String) o[1]);
				assSupInfo.setAssTask(new AssTask());
				assSupInfo.getAssTask().setId(o[2] == null ? null : (String) o[2]);
				assSupInfo.getAssTask().setTaskCode(
						o[3] == null ? null : (String) o[3]);
				assSupInfo.setPmiDept(new PmiDepartment());
				assSupInfo.getPmiDept().setDepartment_name(
						o[4] == null ? null : (String) o[4]);
				assSupInfo.setEndTime(o[5] == null ? null : (Timestamp) o[5]);
				assSupInfo.setDescript(o[6] == null ? null : (String) o[6]);
				assSupInfo.getAssTask().setStartDate(
						o[7] == null ? null : (Date) o[7]);
				assSupInfo.getAssTask().setEndDate(
						o[8] == null ? null : (Date) o[8]);
				assSupInfo.setAss_type(o[9] == null ? 0 : (Integer) o[9]);
				assSupInfo.setCreate_time(o[10] == null ? null
						: (Timestamp) o[10]);
				query = session.createSQLQuery(sql);
				query.setParameter(0, id);
				List<Object[]> eList = query.list();
				Number n;
				// The event set and eventNum are filled only when the sheet has linked events;
				// otherwise the sheet comes back with a null set.
				if (eList != null && eList.size() > 0) {
					assSupInfo.setAssEvent(new HashSet<AssEventInfo>());
					for (Object[] e : eList) {
						assEvent = new AssEventInfo();
						assEvent.setId(e[0] == null ? null : (String) e[0]);
						assEvent.setDescript(e[1] == null ? null : (String) e[1]);
						assEvent.setEvevt_address(e[2] == null ? null
								: (String) e[2]);
						assEvent.setUptime(e[3] == null ? null : TimeUtil
								.parseTime((String) e[3]));
						assEvent.setAssGroup(new AssGroup());
						assEvent.getAssGroup().setGroupName(
								e[4] == null ? null : (String) e[4]);
						// One extra count query per event gives that event's attachment number;
						// nvl makes the value 0 when nothing is found.
						query = session
								.createSQLQuery("select nvl(count(*),0)  from ASS_T_EVENT_COM_T_UM_ANNEXE where  ASS_T_EVENT_ID = ?");
						query.setParameter(0, assEvent.getId());
						n = (Number) query.uniqueResult();
						assEvent.setAnn_num(n.intValue());
						assSupInfo.getAssEvent().add(assEvent);
					}
					// eventNum is the size of the set after all events were added.
					assSupInfo.setEventNum(assSupInfo.getAssEvent().size());
					return assSupInfo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assSupInfo;
	}

	/**
	 * 保存整改单回复信息
	 */
	@WebMethod
	public AssAectification saveAssAec(
			@WebParam(name = "assAec") AssAectification assAec) {
		// No exception handling here: failures propagate to the caller, which matters for the
		// rollback in saveAssSup.
		Session session = getSession();
		session.save(assAec);
		session.flush();
		return assAec;
	}

	/**
	 * 更新整改单回复信息
	 */
	@WebMethod
	public boolean updAssAec(@WebParam(name = "assAec") AssAectification assAec) {
		Session session = getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update AssAectification set ");
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		try {
			if (assAec != null) {
				if (!StringUtils.isInvalid(assAec.getId())) {
					// A pass_type of 0 and a blank description mean "leave unchanged".
					if (assAec.getPass_type() != 0) {
						hql.append("pass_type = ?,");
						params.add(assAec.getPass_type());
					}
					if (!StringUtils.isInvalid(assAec.getDescript())) {
						hql.append("descript = ?,");
						params.add(assAec.getDescript());
					}
					// The update runs only when at least one field was supplied.
					if (params.size() > 0) {
					hql.deleteCharAt(hql.length() - 1);
					hql.append(" where id = ?");
					params.add(assAec.getId());
					query = session.createQuery(hql.toString());
					if (params != null && params.size() > 0) {
						for (int i = 0; i < params.size(); i++) {
							query.setParameter(i, params.get(i));
						}
					}
					query.executeUpdate();
					}
					// The reply's attachment links are passed to the inherited updAttaChment with
					// the join table and its owner and attachment columns; this runs even when no
					// scalar field changed, and a null annSet is passed as null.
					updAttaChment(assAec.getId(),
							assAec.getAnnSet() == null ? null : assAec
									.getAnnSet().toArray(),
							"ASS_T_AEC_COM_T_UM_ANNEXE", "ASS_T_AEC_ID",
							"ANNSET_ID");
					fail = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 删除整改回复
	 */
	@WebMethod
	public boolean delAssAec(@WebParam(name = "id") String id) {
		// Same pattern as delateAssSup: an id-only instance is handed to the inherited delete.
		AssAectification assAec = new AssAectification();
		assAec.setId(id);
		boolean fail = delete(assAec, false);
		return fail;
	}

	/**
	 * 分页查询整改回复
	 */
	@WebMethod
	@SuppressWarnings("unchecked")
	public PageVO<AssAectification> getAssAecOnPage(
			@WebParam(name = "assAecInfo") AssAecInfo assAecInfo,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {
		List<Object> params = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer(" and  db_status >=?");
		params.add(0);
		// distinct removes duplicate rows; the twelve columns map to o[0] through o[11] below,
		// with points read as a Double.
		String colunms = "distinct id,create_time,create_man.user_name,assSup.id,assSup.ass_code,pass_type,descript,assEvent.id,assEvent.assEventSClass.smallClass_name,assEvent.evevt_address,assEvent.points,assEvent.assGroup.groupName";
		PageVO<AssAectification> vo = new PageVO<AssAectification>(page,
				pageSize);
		List<AssAectification> assList = null;
		AssAectification assAec = null;
		try {
			if (assAecInfo != null) {
				// Sheet filters apply only when a sheet object is given: by sheet id and by the
				// sheet's task id.
				if (assAecInfo.getAssSup() != null) {
					if (!StringUtils
							.isInvalid(assAecInfo.getAssSup().getId())) {
						hql.append(" and assSup.id = ?");
						params.add(assAecInfo.getAssSup().getId());
					}
					if (assAecInfo.getAssSup().getAssTask() != null
							&& !StringUtils.isInvalid(assAecInfo.getAssSup()
									.getAssTask().getId())) {
						hql.append(" and assSup.assTask.id = ?");
						params.add(assAecInfo.getAssSup().getAssTask().getId());
					}
				}
				// A caller user narrows results to sheets of that user's department; a user
				// without a department is matched to sheets that have no department.
				if (assAecInfo.getSys_man() != null) {
					if (assAecInfo.getSys_man().getDepartment() != null
							&& !StringUtils.isInvalid(assAecInfo.getSys_man()
									.getDepartment().getId())) {
						hql.append(" and assSup.pmiDept.id = ?");
						params.add(assAecInfo.getSys_man().getDepartment()
								.getId());
					} else {
						hql.append(" and assSup.pmiDept.id is null ");
					}
				}
				if (assAecInfo.getAssSup() != null
						&& !StringUtils.isInvalid(assAecInfo.getAssSup()
								.getAss_code())) {
					// Code and user name filters are substring matches, wrapping the value in % on
					// both sides.
					hql.append(" and assSup.ass_code like ?");
					params.add("%" + assAecInfo.getAssSup().getAss_code() + "%");
				}
				if (assAecInfo.getCreate_man() != null
						&& !StringUtils.isInvalid(assAecInfo.getCreate_man()
								.getUser_name())) {
					hql.append(" and create_man.user_name like ?");
					params.add("%" + assAecInfo.getCreate_man().getUser_name()
							+ "%");
				}
				if (assAecInfo.getStartDate() != null) {
					hql.append(" and create_time >=?");
					// Start and end dates are widened to the start and end of their days, so a
					// one-day range includes the whole day.
					params.add(TimeUtil.getDayStart(assAecInfo.getStartDate()));
				}
				if (assAecInfo.getEndDate() != null) {
					hql.append(" and create_time <=?");
					params.add(TimeUtil.getDayEnd(assAecInfo.getEndDate()));
				}
				// Keeps only sheets still lacking a reply time or a reply file.
				if (assAecInfo.isIs_myAec()) {
					hql.append(" and ( assSup.revert_time is null or assSup.reply_file is null) ");
				}
				if (assAecInfo.getPass_type() != 0) {
					hql.append(" and pass_type =?");
					params.add(assAecInfo.getPass_type());
				}
			}

			List<Object[]> list = findByHQLPage(AssAectification.class,
					hql.toString(), colunms, params.toArray(),
					"order by create_time desc ", vo);
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssAectification>();
				for (Object[] o : list) {
					assAec = new AssAectification();
					assAec.setId(o[0] == null ? null : (String) o[0]);
					assAec.setCreate_time(o[1] == null ? null
							: (Timestamp) o[1]);
					assAec.setCreate_man(new PmiUser());
					assAec.getCreate_man().setUser_name(
							o[2] == null ? null : (String) o[2]);
					assAec.setAssSup(new AssAndSup());
					assAec.getAssSup().setId(o[3] == null ? null : (String) o[3]);
					assAec.getAssSup().setAss_code(
							o[4] == null ? null : (String) o[4]);
					assAec.setPass_type(o[5] == null ? null : (Integer) o[5]);
					assAec.setDescript(o[6] == null ? null : (String) o[6]);
					assAec.setAssEvent(new AssEvent());
					assAec.getAssEvent().setId(o[7] == null ? null : (String) o[7]);
					assAec.getAssEvent().setAssEventSClass(
							new AssEventSmallClass());
					assAec.getAssEvent()
							.getAssEventSClass()
							.setSmallClass_name(o[8] == null ? null : (String) o[8]);
					assAec.getAssEvent().setEvevt_address(
							o[9] == null ? null : (String) o[9]);
					assAec.getAssEvent().setPoints(
							o[10] == null ? 0 : (Double) o[10]);
					assAec.getAssEvent().setAssGroup(new AssGroup());
					assAec.getAssEvent().getAssGroup()
							.setGroupName(o[11] == null ? null : (String) o[11]);
					assList.add(assAec);
				}
				vo.setList(assList);
				return vo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 保存申请信息
	 */
	@WebMethod
	public boolean saveAssAecApp(@WebParam(name = "assAecApp") AssAecApp assAecApp) {
		// Delegates to the inherited save and returns its result.
		return save(assAecApp);
	}

	/**
	 * 更新申请信息：若同一整改回复下已没有其他待审(app_type为0)的申请，
	 * 则按审核结果更新整改回复的pass_type；否则把其他待审申请的状态改为1
	 */
	@WebMethod
	@SuppressWarnings("unchecked")
	public boolean updAssAecApp(@WebParam(name = "assAecApp") AssAecApp assAecApp) {
		Session session = getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update AssAecApp set ");
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		try {
			if (assAecApp != null) {
				if (!StringUtils.isInvalid(assAecApp.getId())) {
					// An app_type of 0 is treated as "not supplied"; the field updates follow the
					// same comma-and-trim pattern as updateAssSup.
					if (assAecApp.getApp_type() != 0) {
						hql.append("app_type = ?,");
						params.add(assAecApp.getApp_type());
					}
					if (!StringUtils.isInvalid(assAecApp.getDescript())) {
						hql.append("descript = ?,");
						params.add(assAecApp.getDescript());
					}
					if (assAecApp.getApp_time() != null) {
						hql.append("app_time = ?,");
						params.add(assAecApp.getApp_time());
					}
					hql.deleteCharAt(hql.length() - 1);
					hql.append(" where id = ?");
					params.add(assAecApp.getId());
					query = session.createQuery(hql.toString());
					if (params != null && params.size() > 0) {
						for (int i = 0; i < params.size(); i++) {
							query.setParameter(i, params.get(i));
						}
					}
					query.executeUpdate();
					// After this application's own update, counts the other applications on the
					// same reply that are still at app_type 0; the subquery finds the reply
					// through this application's id.
					String sql = "select count(*)  from  AssAecApp where assAec.id =(select assAec.id from AssAecApp where id = ? ) and id != ? and app_type=?";
					query = session.createQuery(sql);
					query.setParameter(0, assAecApp.getId());
					query.setParameter(1, assAecApp.getId());
					query.setParameter(2, 0);
					Number n = (Number) query.uniqueResult();
					if (n.intValue() <= 0) {
						if (assAecApp.getApp_type() != 0) {
							sql = " update AssAectification set pass_type = ? where id = (select assAec.id from AssAecApp where id = ? )";
							query = session.createQuery(sql);
							// The reply's pass_type becomes app_type + 1: app_type 1 gives
							// pass_type 2 and app_type 2 gives 3, the value is_endAssSupWork
							// treats as finished.
							query.setParameter(0, assAecApp.getApp_type() + 1);
							query.setParameter(1, assAecApp.getId());
							query.executeUpdate();
						}
					} else {
						// Variable sql holds HQL here; this bulk update sets the remaining pending
						// applications of the same reply to app_type 1 and leaves this one as it
						// is.
						sql = "update  AssAecApp set app_type = ? where assAec.id =(select assAec.id from AssAecApp where id = ? ) and id != ? and app_type=?";
						query = session.createQuery(sql);
						query.setParameter(0, 1);
						query.setParameter(1, assAecApp.getId());
						query.setParameter(2, assAecApp.getId());
						query.setParameter(3, 0);
						query.executeUpdate();
					}
					fail = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 删除 申请应用
	 */
	@WebMethod
	public boolean delAssAecApp(@WebParam(name = "id") String id) {
		AssAecApp ass = new AssAecApp();
		ass.setId(id);
		return delete(ass, false);
	}

	/**
	 * 分页查询 申请业务
	 */
	@WebMethod
	@SuppressWarnings("unchecked")
	public PageVO<AssAecApp> getAssAecAppOnPage(
			@WebParam(name = "queryInfo") AssAecAppInfo queryInfo,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {
		List<Object> params = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer(" and  db_status >=?");
		params.add(0);
		// The applicant's name comes from a subselect matched on entity.app_man.id, so a row with
		// no applicant gets null in that column instead of being excluded by a path join; the
		// eleven columns map to o[0] through o[10].
		String colunms = "distinct id,create_time,(select u.user_name from PmiUser u where u.id = entity.app_man.id),app_time,assAec.id,app_type,descript,assAec.create_man.user_name,assAec.assEvent.assEventSClass.smallClass_name,assAec.assEvent.points,assAec.assSup.pmiDept.department_name";
		PageVO<AssAecApp> vo = new PageVO<AssAecApp>(page, pageSize);
		List<AssAecApp> assList = null;
		AssAecApp assAec = null;
		try {
			if (queryInfo != null) {
				if (queryInfo.getAssAec() != null) {
					if (!StringUtils
							.isInvalid(queryInfo.getAssAec().getId())) {
						hql.append(" and assAec.id = ?");
						params.add(queryInfo.getAssAec().getId());
					}
					// The app_type filter sits inside the reply check, so it applies only when the
					// query carries a reply object.
					if (queryInfo.getApp_type() != 0) {
						hql.append(" and app_type = ?");
						params.add(queryInfo.getApp_type());
					}
					if (queryInfo.getAssAec().getAssSup() != null) {
						if (queryInfo.getAssAec().getAssSup().getAssTask() != null
								&& !StringUtils.isInvalid(queryInfo.getAssAec()
										.getAssSup().getAssTask().getId())) {
							hql.append(" and assAec.assSup.assTask.id = ?");
							params.add(queryInfo.getAssAec().getAssSup()
									.getAssTask().getId());
						}
						if (!StringUtils.isInvalid(queryInfo.getAssAec()
								.getAssSup().getId())) {
							hql.append(" and assAec.assSup.id = ?");
							params.add(queryInfo.getAssAec().getAssSup()
									.getId());
						}
						if (!StringUtils.isInvalid(queryInfo.getAssAec()
								.getAssSup().getAss_code())) {
							// The sheet code filter is a substring match, like the applicant name
							// filter further down.
							hql.append(" and assAec.assSup.ass_code like ?");
							params.add("%"
									+ queryInfo.getAssAec().getAssSup()
											.getAss_code() + "%");
						}
					}
				}
				if (queryInfo.getStartDate() != null) {
					hql.append(" and create_time >= ?");
					params.add(TimeUtil.getDayStart(queryInfo.getStartDate()));
				}
				if (queryInfo.getEndDate() != null) {
					hql.append(" and create_time <= ?");
					params.add(TimeUtil.getDayEnd(queryInfo.getEndDate()));
				}
				if (queryInfo.getApp_man() != null
						&& !StringUtils.isInvalid(queryInfo.getApp_man()
								.getUser_name())) {
					hql.append(" and app_man.user_name like ?");
					params.add("%" + queryInfo.getApp_man().getUser_name()
							+ "%");
				}
			}
			// Rows are paged and sorted newest first, like the other paged queries.
			List<Object[]> list = findByHQLPage(AssAecApp.class,
					hql.toString(), colunms, params.toArray(),
					"order by create_time desc ", vo);
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssAecApp>();
				for (Object[] o : list) {
					assAec = new AssAecApp();
					assAec.setId(o[0] == null ? null : (String) o[0]);
					assAec.setCreate_time(o[1] == null ? null
							: (Timestamp) o[1]);
					assAec.setApp_man(new PmiUser());
					assAec.getApp_man().setUser_name(
							o[2] == null ? null : (String) o[2]);
					assAec.setApp_time(o[3] == null ? null : (Timestamp) o[3]);
					assAec.setAssAec(new AssAectification());
					assAec.getAssAec().setId(o[4] == null ? null : (String) o[4]);
					assAec.setApp_type(o[5] == null ? 0 : (Integer) o[5]);
					assAec.setDescript(o[6] == null ? null : (String) o[6]);
					assAec.getAssAec().setCreate_man(new PmiUser());
					assAec.getAssAec()
							.getCreate_man()
							.setUser_name(o[7] == null ? null : (String) o[7]);
					assAec.getAssAec().setAssEvent(new AssEvent());
					assAec.getAssAec().getAssEvent().setAssEventSClass(new AssEventSmallClass());
					assAec.getAssAec()
							.getAssEvent()
							.getAssEventSClass()
							.setSmallClass_name(o[8] == null ? null : (String) o[8]);
					assAec.getAssAec().getAssEvent()
							.setPoints(o[9] == null ? 0 : (Double) o[9]);
					assAec.getAssAec().setAssSup(new AssAndSup());
					assAec.getAssAec().getAssSup().setPmiDept(new PmiDepartment());
					// Only the department name is copied, through new AssAndSup and PmiDepartment
					// holders.
					assAec.getAssAec().getAssSup().getPmiDept().setDepartment_name(o[10] == null ? null : (String)o[10]);
					assList.add(assAec);
				}
				vo.setList(assList);
				return vo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vo;
	}

	/**
	 * 通过id获取整改回复信息
	 */
	@SuppressWarnings("unchecked")
	public AssAecInfo getAssAecInfo(@WebParam(name = "id") String id) {
		Session session = getSession();
		Query query = null;
		// o[3] is the sheet id and o[6] the event id; both are used below to load fuller objects.
		String hql = "select id,create_time,create_man.user_name,assSup.id,pass_type,descript,assEvent.id  from AssAectification where id = ?";
		AssAecInfo assAec = null;
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				Object[] o = list.get(0);
				assAec = new AssAecInfo();
				assAec.setId(o[0] == null ? null : (String) o[0]);
				assAec.setCreate_time(o[1] == null ? null : (Timestamp) o[1]);
				assAec.setCreate_man(new PmiUser());
				assAec.getCreate_man().setUser_name(
						o[2] == null ? null : (String) o[2]);
				assAec.setAssSup(new AssAndSup());
				assAec.getAssSup().setId(o[3] == null ? null : (String) o[3]);
				assAec.setPass_type(o[4] == null ? 0 : (Integer) o[4]);
				assAec.setDescript(o[5] == null ? null : (String) o[5]);
				// The event service supplies the full event view for the event id in o[6].
				assAec.setAssEvent(assEventService.getEventInfoById(o[6] == null ? null : (String)o[6]));
				// Replaces the id-only sheet set above with the full sheet view, which is null
				// when that sheet is not found.
				assAec.setAssSup(getAssSupInfoById(o[3] == null ? null : (String)o[3]));
				// Attachments are read from the reply's join table; with none linked the set is
				// null.
				assAec.setAnnSet(getAnnexeByAecId(id));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assAec;
	}
    
	/**
	 * 通过整改回复ID获取关联的附件
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private Set<UMSystemAnnexe> getAnnexeByAecId(String id) {
		Set<UMSystemAnnexe> annSet = null;
		Session session = getSession();
		Query query = null;
		UMSystemAnnexe annexe = null;
		// Native SQL through the join table; the left join yields a row of nulls for a link whose
		// attachment row is gone.
		String sql = "select ann.id,ann.FILENAME,ann.REALFILEPATH from ASS_T_AEC_COM_T_UM_ANNEXE att left join COM_T_UM_ANNEXE ann on ann.id = att.ANNSET_ID where att.ASS_T_AEC_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			// Returns null rather than an empty set when the reply has no attachments.
			if (list != null && list.size() > 0) {
				annSet = new HashSet<UMSystemAnnexe>();
				for (Object[] o : list) {
					annexe = new UMSystemAnnexe();
					annexe.setId(o[0] == null ? null : (String) o[0]);
					annexe.setFilename(o[1] == null ? null : (String) o[1]);
					annexe.setRealFilePath(o[2] == null ? null : (String) o[2]);
					annSet.add(annexe);
				}
				return annSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return annSet;
	}
	
	/**
	 * 获取任务中有待回复的走访单
	 */
	@SuppressWarnings("unchecked")
	public List<AssTask> getAssTaskBySup(@WebParam(name = "queryInfo") AssTaskInfo queryInfo){
		Session session = getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		// Left joins from task through sheet, reply, application, department and user let one
		// statement serve both filters; "where 1= 1" lets each later condition begin with "and".
		StringBuffer sql = new StringBuffer(
				" select distinct att.id,att.taskcode,att.create_time from  ass_T_task att left join ass_t_sup ats on ats.assTask_id = att.id " +
				"left join ass_t_aec ata on ata.asssup_id = ats.id " +
				"left join ass_aec_app aaa on aaa.assAec_id = ata.id " +
				"left join PMI_T_DEPARTMENT ptd on ats.pmiDept_id = ptd.id " +
				"left join PMI_T_USER ptu on ptu.id = aaa.app_man_id where 1= 1");
		String orderBy = " order by create_time desc ";
		List<AssTask> assList = null;
		AssTask assTask = null;
		sql.append(" and att.db_status>=?");
		params.add(0);
		try {
			if (queryInfo != null) {
				// is_myAec keeps tasks with a sheet for the caller's department that has neither
				// reply file nor reply time; with no department, null is bound and the SQL "=
				// null" test matches no row.
				if (queryInfo.isIs_myAec()) {
					sql.append(" and ats.pmiDept_id = ? and ats.REPLY_FILE_ID is null and ats.REVERT_TIME is null");
					if (queryInfo.getPmiUser() != null && queryInfo.getPmiUser().getDepartment() != null) {
						params.add(queryInfo.getPmiUser().getDepartment().getId());
					}else{
						params.add(null);
					}
				}
				// is_myApp keeps tasks having an application with app_type 1 filed by the caller;
				// a missing user binds null and matches nothing.
				if (queryInfo.isIs_myApp()) {
					sql.append(" and  aaa.app_type=?  and aaa.app_man_id = ? ");
					params.add(1);
					if (queryInfo.getPmiUser()!= null) {
						params.add(queryInfo.getPmiUser().getId());
					}else{
						params.add(null);
					}
				}
			}
			// The distinct query is wrapped so the ordering by create_time is applied on the outer
			// select over the distinct rows.
			query = session.createSQLQuery("select * from (" + sql.toString()
					+ ")" + orderBy);
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssTask>();
				for (Object[] o : list) {
					assTask = new AssTask();
					// create_time is selected for ordering only; just the id and task code are
					// copied.
					assTask.setId(o[0] == null ? null : (String) o[0]);
					assTask.setTaskCode(o[1] == null ? null : (String) o[1]);
					assList.add(assTask);
				}
				return assList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assList;
	}
	
	/**
	 * 获取走访任务中的待回复整改单
	 */
	@SuppressWarnings("unchecked")
	public List<AssAndSup> getAssSupList(@WebParam(name = "queryInfo") AssSupInfo queryInfo){
		Session session = getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		// Same join chain as getAssTaskBySup, starting at the sheet, so distinct collapses the
		// duplicate rows produced by several replies or applications.
		StringBuffer sql = new StringBuffer(
				" select distinct ats.id,ats.ass_code,ats.create_time from ass_t_sup ats " +
				"left join ass_t_aec ata on ata.asssup_id = ats.id " +
				"left join ass_aec_app aaa on aaa.assAec_id = ata.id " +
				"left join PMI_T_DEPARTMENT ptd on ats.pmiDept_id = ptd.id " +
				"left join PMI_T_USER ptu on ptu.id = aaa.app_man_id where 1= 1");
		String orderBy = " order by create_time desc ";
		List<AssAndSup> assList = null;
		AssAndSup ass = null;
		sql.append(" and ats.db_status>=?");
		params.add(0);
		try {
			if (queryInfo != null) {
				if (queryInfo.isIs_myAec()) {
					// Keeps sheets of the caller's department with no reply file and no reply
					// time; no department binds null and matches nothing.
					sql.append(" and ats.REPLY_FILE_ID is null and ats.REVERT_TIME is null  and ats.pmiDept_id = ?");
					if (queryInfo.getPmiUser() != null && queryInfo.getPmiUser().getDepartment() != null) {
						params.add(queryInfo.getPmiUser().getDepartment().getId());
					}else{
						params.add(null);
					}
				}
				if (queryInfo.isIs_myApp()) {
					sql.append(" and  aaa.app_type=?  and aaa.app_man_id = ? ");
					params.add(1);
					if (queryInfo.getPmiUser()!= null) {
						params.add(queryInfo.getPmiUser().getId());
					}else{
						params.add(null);
					}
				}
				// An optional task id further limits the sheets to that task.
				if (queryInfo.getAssTask() != null && !StringUtils.isInvalid(queryInfo.getAssTask().getId())) {
					sql.append(" and  ats.assTask_id = ? ");
					params.add(queryInfo.getAssTask().getId());
				}
			}
			query = session.createSQLQuery("select * from (" + sql.toString()
					+ ")" + orderBy);
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssAndSup>();
				for (Object[] o : list) {
					ass = new AssAndSup();
					ass.setId(o[0] == null ? null : (String) o[0]);
					ass.setAss_code(o[1] == null ? null : (String) o[1]);
					assList.add(ass);
				}
				return assList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assList;
	}
	
	/**
	 * 根据整改单ID或任务ID获取关联的问题
	 */
	@SuppressWarnings("unchecked")
	public List<AssAectification> getEventList(@WebParam(name = "queryInfo") AssSupInfo queryInfo){
		Session session = getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		// Despite the variable name this is HQL; the path expressions read event, uploader and
		// group values for each reply row.
		StringBuffer sql = new StringBuffer("select id,create_time,assEvent.id,assEvent.uptime,assEvent.up_man.user_name,assEvent.assGroup.groupName,assEvent.points,assEvent.descript,assEvent.evevt_address  from AssAectification where db_status >= ?");
		List<AssAectification> assList = null;
		AssAectification assAec = null;
		params.add(0);
		try {
			if (queryInfo != null) {
				// The sheet id and task id filters combine; with neither, every reply with
				// db_status >= 0 is returned.
				if (!StringUtils.isInvalid(queryInfo.getId())) {
					sql.append(" and assSup.id = ?");
					params.add(queryInfo.getId());
				}
				if (queryInfo.getAssTask() != null && !StringUtils.isInvalid(queryInfo.getAssTask().getId())) {
					sql.append(" and assSup.assTask.id = ?");
					params.add(queryInfo.getAssTask().getId());
				}
			}
			query = session.createQuery(sql.toString());
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i , params.get(i));
				}
			}
			List<Object[]> list = query.list();
			// A null list, not an empty one, is returned when nothing matches.
			if (list != null && list.size() > 0) {
				assList = new ArrayList<AssAectification>();
				for (Object[] o : list) {
					assAec = new AssAectification();
					assAec.setId(o[0] == null ? null : (String) o[0]);
					assAec.setCreate_time(o[1] == null ? null : (Timestamp) o[1]);
					assAec.setAssEvent(new AssEvent());
					assAec.getAssEvent().setId(o[2] == null ? null : (String) o[2]);
					assAec.getAssEvent().setUptime(o[3] == null ? null : (Timestamp)o[3]);
					assAec.getAssEvent().setUp_man(new PmiUser());
					assAec.getAssEvent().getUp_man().setUser_name(o[4] == null ? null : (String)o[4]);
					assAec.getAssEvent().setAssGroup(new AssGroup());
					assAec.getAssEvent().getAssGroup().setGroupName(o[5] == null ? null : (String)o[5]);
					assAec.getAssEvent().setPoints(o[6] == null ? 0 : (Double)o[6]);
					assAec.getAssEvent().setDescript(o[7] == null ? null : (String)o[7]);
					assAec.getAssEvent().setEvevt_address(o[8] == null ? null : (String)o[8]);
					assList.add(assAec);
				}
				return assList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assList;
	}
	
	/**
	 * 通过id获取 申请业务的信息
	 */
	@SuppressWarnings("unchecked")
	public AssAecApp getAssAppInfo(@WebParam(name = "id") String id){
		Session session = getSession();
		Query query = null;
		// The explicit left join on app_man keeps the application even when it has no applicant,
		// leaving that name null.
		String hql = "select a.id,a.create_time,a.create_man.user_name,a.app_time,am.user_name,a.assAec.id,a.app_type,a.descript   from AssAecApp a left join a.app_man am where a.id = ?";
		AssAecApp assApp = null;
		try {
			// A blank id returns null without querying.
			if (!StringUtils.isInvalid(id)) {
				query = session.createQuery(hql);
				query.setParameter(0, id);
				List<Object[]>	list = query.list();
				if (list != null && list.size() > 0) {
					Object[] o = list.get(0);
					assApp = new AssAecApp();
					assApp.setId(o[0] == null ? null : (String)o[0]);
					assApp.setCreate_time(o[1] == null ? null : (Timestamp)o[1]);
					assApp.setCreate_man(new PmiUser());
					assApp.getCreate_man().setUser_name(o[2] == null ? null : (String)o[2]);
					assApp.setApp_time(o[3] == null ? null : (Timestamp)o[3]);
					assApp.setApp_man(new PmiUser());
					assApp.getApp_man().setUser_name(o[4] == null ? null : (String)o[4]);
					assApp.setAssAec(new AssAectification());
					assApp.getAssAec().setId(o[5] == null ? null : (String)o[5]);
					assApp.setApp_type(o[6] == null ? 0 : (Integer)o[6]);
					assApp.setDescript(o[7] == null ? null : (String)o[7]);
					// The id-only reply set above is replaced by the full reply view from
					// getAssAecInfo, which also brings the sheet, event and attachments.
					assApp.setAssAec(getAssAecInfo(o[5] == null ? null : (String)o[5]));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assApp;
	}
	
	/**
	 * 判断整改单是否办结
	 */
	@SuppressWarnings("unchecked")
	public boolean is_endAssSupWork(@WebParam(name = "id")String id){
		// Starts as true, so an exception during either query leaves the answer true.
		boolean fail = true;
		Session session = getSession();
		Query query = null;
		// A sheet is finished only when none of its live replies has a pass_type other than 3:
		// replies at 3, 3 and 2 give a count of 1 and the answer false.
		String hql = "select  count(*) from AssAectification where assSup.id= ? and pass_type!=? and db_status >=?"; 
		try {
			query = session.createQuery(hql);
			query.setParameter(0, id);
			query.setParameter(1, 3);
			query.setParameter(2, 0);
			Number n = (Number) query.uniqueResult();
			// With no unfinished replies, including a sheet without any replies, the sheet must
			// also carry both a reply time and a reply file to count as finished.
			if (n.intValue() > 0) {
				fail = false;
			}else{
				//判断整改单是否回复
				query = session.createQuery("select count(*) from  AssAndSup where id = ? and revert_time is not null and reply_file is not null");
				query.setParameter(0, id);
				n = (Number)query.uniqueResult();
				if (n.intValue() <= 0) {
					fail = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}
}
