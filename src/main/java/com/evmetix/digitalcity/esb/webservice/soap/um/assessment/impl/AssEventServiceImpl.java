/*
 * Stores, edits, lists and reports assessment events through Hibernate sessions and the
 * persistence helpers inherited from AssServiceTools (getSession, save, delete, findByHQLPage).
 * Query methods build HQL or native SQL piece by piece and collect positional parameters in a list
 * whose order matches the placeholders, then bind them by index. Read methods project chosen
 * columns into Object[] rows and rebuild light AssEvent graphs that hold only those fields.
 * Reporting to the general event system goes through upToEvent, which gets a receiving role from
 * the workflow service and a new Event from the to-do service; the Event's id and accept code are
 * then stored on the assessment event. Most methods catch exceptions, print them, and return
 * false, null or whatever result was already built.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.assessment.impl;

import com.evmetix.digitalcity.esb.common.utils.Arith;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskCommService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.IAssTaskService;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssEventInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssGroupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToDoEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.gas.entity.DistrictInfo;
import com.evmetix.kdum2.server.entities.ass.AssContent;
import com.evmetix.kdum2.server.entities.ass.AssEvent;
import com.evmetix.kdum2.server.entities.ass.AssEventBigClass;
import com.evmetix.kdum2.server.entities.ass.AssEventSmallClass;
import com.evmetix.kdum2.server.entities.ass.AssGroup;
import com.evmetix.kdum2.server.entities.ass.AssPoints;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssType;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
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

@Controller("assEventService")
@Transactional(readOnly = true)
public class AssEventServiceImpl extends AssServiceTools implements IAssEventService {
	
	/**
	 * Creates the general Event in upToEvent from the mapped assessment event, the receiving role
	 * and the reporting user.
	 */
	@Autowired(required = true)
	private IToDoEventService toDoEventService;
	/**
	 * Supplies the list of initial receiving roles in upToEvent; only the first role in that list
	 * is used.
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	
	/**
	 * Checks the submitted points in saveAssEventFromPDA and returns a [Boolean, message] pair
	 * that seeds this class's own result pair.
	 */
	@Autowired
	private IAssCommService assCommService;
	
	@Autowired
	private IAssTaskService assTaskService;
	
	/**
	 * Returns the districts of an assessment group, which getAppEvent walks one by one to count
	 * and sum events.
	 */
	@Autowired
	private IAssTaskCommService assTaskCommService;

	/**
	 * 添加考评事件
	 */
	@SuppressWarnings({ "hiding", "static-access", "unused" })
	@Override
	public boolean saveAssEvent(AssEvent assEvent) {
		Session session = this.getSession();
		Query query = null;
		boolean fail = false;
		// Status and upload time are set before reporting because upToEvent copies uptime into the
		// Event's report time.
		assEvent.setDb_status(1);
		assEvent.setUptime(TimeUtil.now());
		try {
			// Resolves a grid that the caller gives only by code. It selects the id of a WorkGrid
			// row with that code and db_status >= 0, copies the id into the attached grid when one
			// is found, and otherwise drops the grid so the record is saved without it.
			if (assEvent.getWorkGrid() != null) {
				query = session.createQuery("select id from WorkGrid where code = ? and db_status>=?");
				query.setParameter(0, assEvent.getWorkGrid().getCode());
				query.setParameter(1, 0);
				// String.valueOf turns a missing row into the text "null" rather than null, so
				// whether the grid is kept depends on how StringUtils.isInvalid treats that text.
				String id = String.valueOf(query.uniqueResult());
				if (!StringUtils.isInvalid(id)) {
					assEvent.getWorkGrid().setId(id);
				} else {
					assEvent.setWorkGrid(null);
				}
			}
			// The cell grid is resolved by code in the same way as the work grid: the id is copied
			// in when a row is found, otherwise the reference is cleared.
			if (assEvent.getCellGrid() != null) {
				query = session.createQuery("select id from CellGrid where code = ? and db_status>=?");
				query.setParameter(0, assEvent.getCellGrid().getCode());
				query.setParameter(1, 0);
				String id = String.valueOf(query.uniqueResult());
				if (!StringUtils.isInvalid(id)) {
					assEvent.getCellGrid().setId(id);
				} else {
					assEvent.setCellGrid(null);
				}
			}
			// For a reported event the general Event must exist first. If upToEvent returns null,
			// nothing is saved and the method returns false.
			if (assEvent.isIs_UpEvent()) {// 判断是否上报
				Event event = upToEvent(assEvent);
				if (event != null) {// 判断是否事件添加成功
					assEvent.setEventCode(event.getAccept_code());// 设置事件Code
					assEvent.setEventId(event.getId());// 事件Id
					assEvent.setToEventTime(TimeUtil.now());
					// Despite its name, fail carries the result of save, so true means the record
					// was stored.
					fail = this.save(assEvent);// 将事件添加到事件表
				}
			} else {
				fail = this.save(assEvent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 修改考评事件
	 */
	@Override
	public boolean updateAssEvent(AssEvent assEvent) {
		Session session = this.getSession();
		Query query = null;
		List<Object> params = new ArrayList<Object>();
		boolean fail = false;
		Event event = null;
		// Builds a partial update with one "field = ?," per supplied value and pushes each value
		// onto params in the same order. For example, with a description and points of 2.5 the
		// text becomes "descript = ?,points = ?," and, after the comma is trimmed and the id is
		// added, params is [descript, 2.5, id].
		StringBuffer sql = new StringBuffer(" update AssEvent set  ");
		try {
			if (assEvent != null) {// 判断参数assEvent是否为空

				if (!StringUtils.isInvalid(assEvent.getDescript())) {// 事件描述
					sql.append("descript = ?,");
					params.add(assEvent.getDescript());
				}
				// Zero counts as "not supplied", so this method cannot set an event's points to
				// zero.
				if (assEvent.getPoints() != 0) {// 积分
					sql.append("points = ?,");
					params.add(assEvent.getPoints());
				}
				if (!StringUtils.isInvalid(assEvent.getEvevt_address())) {// 地址
					sql.append("evevt_address = ?,");
					params.add(assEvent.getEvevt_address());
				}
				// Reference fields are updated only when the passed object carries a usable id.
				// The whole object is bound as the parameter, and Hibernate stores it as a foreign
				// key.
				if (assEvent.getAssEventSClass() != null && !StringUtils.isInvalid(assEvent.getAssEventSClass().getId())) {// 考评小类
					sql.append("assEventSClass = ?,");
					params.add(assEvent.getAssEventSClass());
				}
				if (assEvent.getDistrict() != null && !StringUtils.isInvalid(assEvent.getDistrict().getId())) {
					sql.append("district = ?,");
					params.add(assEvent.getDistrict());
				}
				if (assEvent.getStreet() != null && !StringUtils.isInvalid(assEvent.getStreet().getId())) {
					sql.append("street = ?,");
					params.add(assEvent.getStreet());
				}
				if (assEvent.getCommunity() != null && !StringUtils.isInvalid(assEvent.getCommunity().getId())) {
					sql.append("community = ?,");
					params.add(assEvent.getCommunity());
				}
				// Removes the trailing comma of the last assignment. If no field was supplied, it
				// removes the trailing space of the base text instead, which leaves "set where";
				// the query then fails, the exception is caught, and false is returned.
				sql.deleteCharAt(sql.length() - 1);
				sql.append(" where id = ?");
				params.add(assEvent.getId());
				query = session.createQuery(sql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();

				// 图片
				updAttaChment(assEvent.getId(), assEvent.getAss_pic_before() == null ? null : assEvent.getAss_pic_before().toArray(), "ASS_T_EVENT_COM_T_UM_ANNEXE", "ASS_T_EVENT_ID",
						"ASS_PIC_BEFORE_ID");
				// 积分项
				updAttaChment(assEvent.getId(), assEvent.getAssPoint() == null ? null : assEvent.getAssPoint().toArray(), "ASS_T_EVENT_ASS_EVENT_POINTS", "ASS_T_EVENT_ID", "ASSPOINT_ID");
				// True is reached only when the update and both join-table calls finish without an
				// exception.
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 删除考评事件
	 */
	@Override
	public boolean delAssEvent(String id) {
		// Only the id is needed, so a new AssEvent carrying just that id is passed with false to
		// the inherited delete, and its result is returned.
		AssEvent assEvent = new AssEvent();
		assEvent.setId(id);
		return this.delete(assEvent, false);
	}

	/**
	 * 分页查询事件列表
	 */
	@SuppressWarnings("deprecation")
	@Override
	public PageVO<AssEvent> findAssEventList(AssEventInfo assEventInfo, int page, int pageSize) {
		List<Object> params = new ArrayList<Object>();
		AssEvent assEvent = null;
		List<AssEvent> eventList = null;
		String colnums = "id,assTask.id,assTask.taskCode,assPmiDept.department_name,points,status,district.name,uptime,assEventSClass.smallClass_name,eventCode,eventId";
		PageVO<AssEvent> vo = new PageVO<AssEvent>(page, pageSize);
		StringBuffer where = null;
		// db_status -2 selects only records with exactly that value and uses a shorter column
		// list; any other value lists records with db_status >= 0. Row positions 0 to 5 mean the
		// same in both column lists, which the mapping loop relies on.
		if (assEventInfo.getDb_status() == -2) {
			colnums = "id,points,status,district.name,uptime,assEventSClass.smallClass_name,assPmiDept.department_name";
			where = new StringBuffer(" and db_status =?");
			params.add(-2);
		} else {
			where = new StringBuffer(" and db_status >=?");
			// Positions 6 to 10 of this list (task id, task code, event code, event id, reported
			// flag) are read only when db_status is not -2.
			colnums = "id,points,status,district.name,uptime,assEventSClass.smallClass_name,assTask.id,assTask.taskCode,eventCode,eventId,is_UpEvent";
			params.add(0);
		}
		try {
			// Each filter appends an " and" clause and pushes its value immediately, so
			// placeholders and params stay in step for findByHQLPage.
			if (assEventInfo != null) {
				if (assEventInfo.getAssTask() != null) {
					if (!StringUtils.isInvalid(assEventInfo.getAssTask().getId())) {// 任务id
						where.append(" and assTask.id = ?");
						params.add(assEventInfo.getAssTask().getId());
					}
					if (!StringUtils.isInvalid(assEventInfo.getAssTask().getTaskCode())) {// 任务code
						where.append(" and assTask.taskCode like ?");
						// Task code is matched as a substring by wrapping the value in % on both
						// sides.
						params.add("%" + assEventInfo.getAssTask().getTaskCode() + "%");
					}
					if (assEventInfo.getAssTask().getStatus() != 0) {// 任务状态
						where.append(" and assTask.status = ?");
						params.add(assEventInfo.getAssTask().getStatus());
					}
				}
				// assigned 1 keeps records not yet reported, 2 keeps reported ones, and any other
				// value adds no filter.
				if (assEventInfo.getAssigned() == 1) { // 未上报
					where.append(" and is_UpEvent = ?");
					params.add(0);
				}
				if (assEventInfo.getAssigned() == 2) { // 已上报
					where.append(" and is_UpEvent = ?");
					params.add(1);
				}
				if (assEventInfo.getAssPmiDept() != null) { // 机构
					if (!StringUtils.isInvalid(assEventInfo.getAssPmiDept().getId())) { // 机构id
						where.append(" and assPmiDept.id = ?");
						params.add(assEventInfo.getAssPmiDept().getId());
					}
					if (!StringUtils.isInvalid(assEventInfo.getAssPmiDept().getDepartment_name())) { // 机构名称(可模糊查询)
						where.append(" and assPmiDept.department_name like ?");
						params.add("%" + assEventInfo.getAssPmiDept().getDepartment_name() + "%");
					}
				}
				// 上报用户
				if (assEventInfo.getUp_man() != null && !StringUtils.isInvalid(assEventInfo.getUp_man().getId())) {
					// In PDA mode the user filter widens to events the user reported or whose
					// group names the user as resp_man or app_man, so the same id is bound three
					// times.
					if (assEventInfo.isIs_pda()) {
						where.append(" and (up_man.id = ? or assGroup.resp_man.id = ?  or assGroup.app_man.id = ?)");
						params.add(assEventInfo.getUp_man().getId());
						params.add(assEventInfo.getUp_man().getId());
						params.add(assEventInfo.getUp_man().getId());
					} else {
						where.append(" and up_man.id = ?");
						params.add(assEventInfo.getUp_man().getId());
					}
				}
				if (assEventInfo.getAssEventSClass() != null) { // 事件类型
					if (!StringUtils.isInvalid(assEventInfo.getAssEventSClass().getId())) { // 考评对象类别
						where.append(" and assEventSClass.id = ?");
						params.add(assEventInfo.getAssEventSClass().getId());
					}
					// Class filters nest: content is checked only when a big class id is set, and
					// type only when content is set. A caller that supplies only a type id, as
					// getAssEventListPDA does when just assType is given, therefore gets no class
					// filter at all.
					if (assEventInfo.getAssEventSClass().getAssEventBigClass() != null && !StringUtils.isInvalid(assEventInfo.getAssEventSClass().getAssEventBigClass().getId())) { // 考评内容
						where.append(" and assEventSClass.assEventBigClass.id = ?");
						params.add(assEventInfo.getAssEventSClass().getAssEventBigClass().getId());
						if (assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent() != null && !StringUtils.isInvalid(assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent().getId())) { // 考评内容类别
							where.append(" and assEventSClass.assEventBigClass.assContent.id = ?");
							params.add(assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent().getId());
							if (assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent().getAssType() != null
									&& !StringUtils.isInvalid(assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent().getAssType().getId())) { // 考评主题
								where.append(" and assEventSClass.assEventBigClass.assContent.assType.id = ?");
								params.add(assEventInfo.getAssEventSClass().getAssEventBigClass().getAssContent().getAssType().getId());
							}
						}
					}
				}
				if (assEventInfo.getDistrict() != null && !StringUtils.isInvalid(assEventInfo.getDistrict().getId())) {
					where.append(" and district.id = ?");
					params.add(assEventInfo.getDistrict().getId());
				}
				if (assEventInfo.getStreet() != null && !StringUtils.isInvalid(assEventInfo.getStreet().getId())) {
					where.append(" and street.id = ?");
					params.add(assEventInfo.getStreet().getId());
				}
				if (assEventInfo.getCommunity() != null && !StringUtils.isInvalid(assEventInfo.getCommunity().getId())) {
					where.append(" and community.id = ?");
					params.add(assEventInfo.getCommunity().getId());
				}
				if (assEventInfo.getStatus() != 0) {// 事件状态
					where.append(" and status = ?");
					params.add(assEventInfo.getStatus());
				}
				// Dates are widened with TimeUtil.getDayStart and getDayEnd, so that whole
				// calendar days are covered, before being compared with uptime.
				if (assEventInfo.getStartDate() != null) {
					where.append(" and uptime >= ?");
					params.add(TimeUtil.getDayStart(assEventInfo.getStartDate()));
				}
				if (assEventInfo.getEndDate() != null) {
					where.append(" and uptime <= ?");
					params.add(TimeUtil.getDayEnd(assEventInfo.getEndDate()));
				}
				if (assEventInfo.getBusinessList() != null && assEventInfo.getBusinessList().size() > 0) { // 业务类型
					// Remembers where the business clause starts so it can be rolled back. Zeros
					// in the list are skipped: for [0, 3, 5] the clause ends "in(?,?)" with params
					// 3 and 5, while for [0] the last character is '(' and the clause is cut back
					// to businessStart.
					int businessStart = where.length();
					where.append("and assEventSClass.business in(");
					for (int i : assEventInfo.getBusinessList()) {
						if (i != 0) {
							where.append("?,");
							params.add(i);
						}
					}
					if (where.charAt(where.length() - 1) == ',') {
						where.deleteCharAt(where.length() - 1);
						where.append(")");
					} else {
						where.setLength(businessStart);
					}
				}
				// The inherited pager receives the filter text, column list, parameters, ordering
				// and vo; each row it returns is an Object[] in colnums order.
				List<Object[]> list = this.findByHQLPage(AssEvent.class, where.toString(), colnums, params.toArray(), " order by uptime desc ", vo);
				if (list != null && list.size() > 0) {
					eventList = new ArrayList<AssEvent>();
					for (Object o[] : list) {
						assEvent = new AssEvent();
						assEvent.setId(o[0] == null ? null : (String) o[0]);
						assEvent.setPoints(o[1] == null ? 0 : (Double) o[1]);
						assEvent.setStatus(o[2] == null ? null : (Integer) o[2]);
						assEvent.setDistrict(new District());
						assEvent.getDistrict().setName(o[3] == null ? null : (String) o[3]);
						assEvent.setUptime(o[4] == null ? null : (Timestamp) o[4]);
						assEvent.setAssEventSClass(new AssEventSmallClass());
						assEvent.getAssEventSClass().setSmallClass_name(o[5] == null ? null : (String) o[5]);
						assEvent.setAssTask(new AssTask());
						// Rows read at db_status -2 have no task columns, so the task gets a fixed
						// label in place of a code.
						if (assEventInfo.getDb_status() != -2) {
							assEvent.getAssTask().setId(o[6] == null ? null : (String) o[6]);
							assEvent.getAssTask().setTaskCode(o[7] == null ? null : (String) o[7]);
							assEvent.setEventCode(o[8] == null ? null : (String) o[8]);
							assEvent.setEventId(o[9] == null ? null : (String) o[9]);
							assEvent.setIs_UpEvent(o[10] == null ? false : (boolean) o[10]);
						} else {
							assEvent.getAssTask().setTaskCode("自身考评结果");
						}
						eventList.add(assEvent);
					}
					vo.setList(eventList);
					return vo;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no matching rows, or after an exception, vo is returned with its paging values but
		// no list set.
		return vo;
	}

	/**
	 * 根据任务Id查询事件列表
	 */
	@Override
	public List<AssEventInfo> findAssEventByTaskId(String taskId) {
		return null;
	}

	/**
	 * 根据事件id得到事件对象
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AssEvent getEventInfoById(String eventId) {
		Session session = this.getSession();
		AssEvent assEvent = null;
		Query query = null;
		// Twenty-one projected columns. Each index read below must match its position here (0 is
		// id, 1 is task id, through 20, the reporter id), so a column added or moved here needs
		// the setters renumbered.
		String colnums = "id," + "assTask.id," + "points," + "descript," + "status," + "community.id," + "street.id," + "district.id," + "evevt_address," + "uptime," + "assEventSClass.smallClass_name,"
				+ "up_man.user_name," + "assGroup.groupName," + "assGroup.id," + "assEventSClass.id," + "assEventSClass.assEventBigClass.id," + "assEventSClass.assEventBigClass.bigClass_name,"
				+ "assEventSClass.assEventBigClass.assContent.id," + "assEventSClass.assEventBigClass.assContent.content_name," + "assTask.assType.id," + "up_man.id";
		try {
			query = session.createQuery("select " + colnums + " from AssEvent where id = ?");
			query.setParameter(0, eventId);
			List<Object[]> list = query.list();
			// Ids are unique, so only the first row is mapped.
			if (list != null && list.size() > 0) {
				assEvent = new AssEvent();
				Object o[] = list.get(0);
				//0
				assEvent.setId(o[0] == null ? null : (String) o[0]);
				assEvent.setAssTask(new AssTask());
				assEvent.getAssTask().setId(o[1] == null ? null : (String) o[1]); // taskid
				assEvent.setPoints(o[2] == null ? 0 : (Double) o[2]);// 积分
				assEvent.setDescript(o[3] == null ? null : (String) o[3]);// 描述
				assEvent.setStatus(o[4] == null ? 0 : (Integer) o[4]);// 状态码
				assEvent.setCommunity(new Community());
				assEvent.getCommunity().setId(o[5] == null ? null : (String) o[5]);// 社区id
				assEvent.setStreet(new Street());
				assEvent.getStreet().setId(o[6] == null ? null : (String) o[6]);// 街道id
				assEvent.setDistrict(new District());
				assEvent.getDistrict().setId(o[7] == null ? null : (String) o[7]);// 行政区id
				assEvent.setEvevt_address(o[8] == null ? null : (String) o[8]); // 事件地址
				assEvent.setUptime(o[9] == null ? null : (Timestamp) o[9]);// 上报时间
				assEvent.setAssEventSClass(new AssEventSmallClass());
				assEvent.getAssEventSClass().setSmallClass_name(o[10] == null ? null : (String) o[10]);// 事件小类
				assEvent.setUp_man(new PmiUser());
				assEvent.getUp_man().setUser_name(o[11] == null ? null : (String) o[11]);// 上报用户
				assEvent.setAssGroup(new AssGroup());
				assEvent.getAssGroup().setGroupName(o[12] == null ? null : (String) o[12]);
				assEvent.getAssGroup().setId(o[13] == null ? null : (String) o[13]); // 考评组id
				assEvent.getAssEventSClass().setId(o[14] == null ? null : (String) o[14]); // 考评小类id
				assEvent.getAssEventSClass().setAssEventBigClass(new AssEventBigClass());
				assEvent.getAssEventSClass().getAssEventBigClass().setId(o[15] == null ? null : (String) o[15]); // 考评内容id
				assEvent.getAssEventSClass().getAssEventBigClass().setBigClass_name(o[16] == null ? null : (String) o[16]);
				assEvent.getAssEventSClass().getAssEventBigClass().setAssContent(new AssContent());
				assEvent.getAssEventSClass().getAssEventBigClass().getAssContent().setId(o[17] == null ? null : (String) o[17]); // 考评内容类别id
				assEvent.getAssEventSClass().getAssEventBigClass().getAssContent().setContent_name(o[18] == null ? null : (String) o[18]);
				assEvent.getAssTask().setAssType(new AssType());
				assEvent.getAssTask().getAssType().setId(o[19] == null ? null : (String) o[19]); // 任务类型id
				assEvent.getUp_man().setId(o[20] == null ? null : (String) o[20]); // 上报人id

				// District, street and community names come from separate lookups keyed by the ids
				// just read. Each lookup runs uniqueResult twice: once for the null check and once
				// for the value.
				query = session.createQuery("select name from District where id = ?");
				query.setParameter(0, assEvent.getDistrict().getId());
				assEvent.getDistrict().setName(query.uniqueResult() == null ? null : String.valueOf(query.uniqueResult()));
				query = session.createQuery("select name from Street where id = ?");
				query.setParameter(0, assEvent.getStreet().getId());
				assEvent.getStreet().setName(query.uniqueResult() == null ? null : String.valueOf(query.uniqueResult()));
				query = session.createQuery("select name from Community where id = ?");
				query.setParameter(0, assEvent.getCommunity().getId());
				assEvent.getCommunity().setName(query.uniqueResult() == null ? null : String.valueOf(query.uniqueResult()));
				// Pictures and point items are loaded through the native-SQL helpers below; each
				// helper returns null when the event has no links.
				assEvent.setAss_pic_before(this.getAnnexeByEventId(assEvent.getId())); // 图片
				assEvent.setAssPoint(getAssPointByEventId(assEvent.getId())); // 积分项
				// Events with no task id get a fixed label as their task code, matching the label
				// style used in findAssEventList.
				if (!StringUtils.isInvalid(assEvent.getAssTask().getId())) {
					query = session.createQuery("select taskCode from AssTask where id = ?");
					query.setParameter(0, assEvent.getAssTask().getId());
					assEvent.getAssTask().setTaskCode(query.uniqueResult() == null ? null : String.valueOf(query.uniqueResult()));
				} else {
					assEvent.getAssTask().setTaskCode("自身考评项");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assEvent;
	}

	/**
	 * 根据事件ID得到事件图片
	 * 
	 * @param id
	 *            事件Id
	 * @return 事件图片集合
	 */
	@Override
	public Set<UMSystemAnnexe> getAnnexeByEventId(String id) {
		Session session = this.getSession();
		Query query = null;
		Set<UMSystemAnnexe> annSet = null;
		UMSystemAnnexe um = null;
		// Native SQL over the picture join table. The left join means a link row whose annexe row
		// is missing still produces an entry, with null id, name and path.
		String sql = "select um.id,um.FILENAME,um.REALFILEPATH  from ASS_T_EVENT_COM_T_UM_ANNEXE ate left join COM_T_UM_ANNEXE  um on um.id = ate.ASS_PIC_BEFORE_ID where ate.ASS_T_EVENT_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				annSet = new HashSet<UMSystemAnnexe>();
				for (Object o[] : list) {
					um = new UMSystemAnnexe();
					um.setId(o[0] == null ? null : (String) o[0]);
					um.setFilename(o[1] == null ? null : (String) o[1]);
					um.setRealFilePath(o[2] == null ? null : (String) o[2]);
					annSet.add(um);
				}
				return annSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return annSet;
	}

	/**
	 * 根据事件ID得到事件对应积分项
	 */
	@SuppressWarnings("unchecked")
	private Set<AssPoints> getAssPointByEventId(String id) {
		Set<AssPoints> pointSet = null;
		Session session = this.getSession();
		Query query = null;
		AssPoints assPoint = null;
		// Reads the event's point items through the join table. A left join keeps link rows even
		// when the point row is missing, and such rows map to null fields with 0 points.
		String sql = "select aep.id,aep.POINT_NAME,aep.POINTS from ASS_T_EVENT_ASS_EVENT_POINTS ap left join ASS_EVENT_POINTS aep on ap.ASSPOINT_ID = aep.id where ap.ASS_T_EVENT_ID = ?";
		try {
			query = session.createSQLQuery(sql);
			query.setParameter(0, id);
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				pointSet = new HashSet<AssPoints>();
				for (Object o[] : list) {
					assPoint = new AssPoints();
					assPoint.setId(o[0] == null ? null : (String) o[0]);
					assPoint.setPoint_name(o[1] == null ? null : (String) o[1]);
					// POINTS is read through Number, so whatever numeric type the driver returns
					// converts to double.
					assPoint.setPoints(o[2] == null ? 0 : ((Number) o[2]).doubleValue());
					pointSet.add(assPoint);
				}
				return pointSet;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pointSet;
	}

	/**
	 * 手机端添加事件
	 */
	@Override
	public Object[] saveAssEventFromPDA(AssEvent assEvent) {
		Session session = this.getSession();
		Query query = null;
		String str = "";
		boolean fail = false;
		try {
			// Checks run in order and the first failure sets the message. fail stays false, so the
			// caller receives {false, message} and nothing is saved.
			if (assEvent == null) {
				str = "传值为空 !";
			} else if (assEvent.getAssTask() == null || StringUtils.isInvalid(assEvent.getAssTask().getId())) { // task
				str = "未指定所属任务 !";
			} else if (assEvent.getAssGroup() == null || StringUtils.isInvalid(assEvent.getAssGroup().getId())) {// group
				str = "未指定考评组 !";
			} else if (assEvent.getDistrict() == null || StringUtils.isInvalid(assEvent.getDistrict().getId())) { // district
				str = "必须指定行政区 !";
			} else if (assEvent.getAssEventSClass() == null || StringUtils.isInvalid(assEvent.getAssEventSClass().getId())) {
				str = "必须指定考评小类 !";
			} else if (assEvent.getAssPoint() == null || assEvent.getAssPoint().size() == 0) { // point
				str = "必须指定考评评分项 !";
			} else if (assEvent.getUp_man() == null || StringUtils.isInvalid(assEvent.getUp_man().getId())) {// up_man
				str = "必须指定上报用户 !";
			} else if (assEvent.isIs_UpEvent() && (StringUtils.isInvalid(assEvent.getEventId()) || StringUtils.isInvalid(assEvent.getEventCode()))) { // 已上报事件需带事件id与编号
				str = "必须指定上报用户 !";
			} else {
				// 验证积分项
				Object[] arr = assCommService.valiAssPoint(assEvent.getAssEventSClass().getId(), assEvent.getAssTask().getId(), 5, assEvent.getPoints(), assEvent.getDistrict().getId());
				fail = (Boolean) arr[0];
				str = String.valueOf(arr[1]);
				if (fail) { // 验证用户
					// The reporting user must exist; a count of zero overrides the validation
					// result with a failure.
					query = session.createQuery("select count(*) from PmiUser where id = ?");
					query.setParameter(0, assEvent.getUp_man().getId());
					Number n = ((Number) query.uniqueResult());
					if (n.intValue() == 0) {
						fail = false;
						str = "用户不存在!";
					}
				}
				if (fail) { // 验证task
					// The task must exist with status 3, otherwise the request fails with the task
					// message.
					query = session.createQuery("select count(*) from AssTask where id = ? and status = ?");
					query.setParameter(0, assEvent.getAssTask().getId());
					query.setParameter(1, 3);
					Number n = ((Number) query.uniqueResult());
					if (n.intValue() == 0) {
						fail = false;
						str = "不存在此任务或任务不在进行中!";
					}
				}
				if (fail) {
					// Each picture is saved first, and the saved copies replace the incoming set.
					// The first picture that cannot be saved stops the loop and fails the request
					// before the event itself is saved.
					if (assEvent.getAss_pic_before() != null && assEvent.getAss_pic_before().size() > 0) {
						Set<UMSystemAnnexe> annSet = new HashSet<UMSystemAnnexe>();
						for (UMSystemAnnexe ann : assEvent.getAss_pic_before()) {
							ann = this.saveUMSystemAnnexe(ann);
							if (ann == null) {
								fail = false;
								str = "保存图片失败!";
								break;
							} else {
								annSet.add(ann);
							}
						}
						assEvent.setAss_pic_before(annSet);
					}
					if (fail) {
						assEvent.setDb_status(1);
						assEvent.setUptime(TimeUtil.now());
						// The outcome of save changes only the message text; the returned array is
						// always {fail, message}.
						if (this.save(assEvent)) {
							str = "添加成功!";
						} else {
							str = "添加失败!";
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Object[] { fail, str };
	}

	/**
	 * 不区分其他 事件直接使用该方法为事件寻找上报人添加到系统事件表
	 */
	private Event upToEvent(AssEvent assEvent) {
		Event event = null;
		try {
			// Copies class, text, location, area, grid, coordinates and pictures from the
			// assessment event into a new general Event. The report time is the assessment event's
			// uptime.
			event = new Event();

			event.setEventSmallClass(assEvent.getSmallClass());
			event.setEventBigClass(assEvent.getBigClass());
			// A bigType of 0 means none was given, so the Event keeps its own default.
			if (assEvent.getBigType() != 0) {
				event.setBigtype(assEvent.getBigType());
			}
			event.setEventclassname(assEvent.getFullClassName());
			event.setContent(assEvent.getDescript());
			event.setLocation(assEvent.getEvevt_address());
			event.setKeyword(null);
			event.setEvent_resource(110);
			event.setEvent_level(1);
			event.setReport_time(assEvent.getUptime());
			event.setLocation(assEvent.getEvevt_address());
			event.setCommunity(assEvent.getCommunity());
			event.setStreet(assEvent.getStreet());
			event.setDistrict(assEvent.getDistrict());
			event.setCellGrid(assEvent.getCellGrid());
			event.setWorkGrid(assEvent.getWorkGrid());
			event.setAbs_x(assEvent.getAbs_x());
			event.setAbs_y(assEvent.getAbs_y());
			event.setIs_need_replay(false);
			event.setGeo_x(assEvent.getGeo_x());
			event.setGeo_y(assEvent.getGeo_y());
			event.setEvt_pic_before(assEvent.getAss_pic_before());

			// A null street makes this line throw, and the catch then turns it into a null return,
			// so callers must pass a street.
			event.setStreetname(assEvent.getStreet().getName());
			event.setEventclassname(assEvent.getFullClassName());

			// Only the first initial receiving role for the "kdum" mark is used. An empty list
			// throws and yields null.
			List<PmiRole> pmiRList = eventWorkFlowService.getInitialReceiveRolesByMarkid("kdum");
			String receiveRoleId = pmiRList.get(0).getId();
			// 添加新事件
			event = toDoEventService.addNewEvent(event, receiveRoleId, assEvent.getUp_man());
		} catch (Exception e) {
			e.printStackTrace();
			event = null;
		}
		return event;
	}

	/**
	 * 获取事件列表（末尾附扣分合计）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AssEvent> getAssEventList(@WebParam(name = "assEvenInfo") AssEventInfo assEventInfo) {
		List<Object> params = new ArrayList<Object>();
		Session session = this.getSession();
		Query query = null;
		AssEvent assEvent = null;
		List<AssEvent> eventList = null;
		double points = 0;
		// Unlike findAssEventList, this query is unpaged and uses the start and end dates exactly
		// as given, without widening them to whole days.
		StringBuffer hql = new StringBuffer(" from AssEvent where db_status>=? ");
		String colums = "id," + "assTask.taskCode," + "points," + "descript," + "evevt_address," + "uptime," + "assEventSClass.smallClass_name," + "up_man.user_name";
		params.add(0);
		try {
			if (assEventInfo != null) {
				if (assEventInfo.getAssTask() != null && !StringUtils.isInvalid(assEventInfo.getAssTask().getId())) { // 任务id
					hql.append(" and assTask.id = ?");
					params.add(assEventInfo.getAssTask().getId());
				}
				if (assEventInfo.getAssGroup() != null && !StringUtils.isInvalid(assEventInfo.getAssGroup().getId())) { // 考评组
					hql.append(" and assGroup.id = ?");
					params.add(assEventInfo.getAssGroup().getId());
				}
				if (assEventInfo.getStartDate() != null) { // 开始时间
					hql.append(" and uptime >= ?");
					params.add(assEventInfo.getStartDate());
				}
				if (assEventInfo.getEndDate() != null) { // 结束时间
					hql.append(" and uptime <= ?");
					params.add(assEventInfo.getEndDate());
				}
				if (assEventInfo.getDistrict() != null && !StringUtils.isInvalid(assEventInfo.getDistrict().getId())) {
					hql.append(" and district.id = ?");
					params.add(assEventInfo.getDistrict().getId());
				}
				if (assEventInfo.getStatus() != 0) {// 事件状态
					hql.append(" and status = ?");
					params.add(assEventInfo.getStatus());
				}
				// The group flag further limits results to statuses 2 and 3, on top of any single
				// status filter above.
				if (assEventInfo.isIs_group()) {
					hql.append(" and (status = ? or status = ?)");
					params.add(2);
					params.add(3);
				}
				query = session.createQuery("select " + colums + hql.toString() + " order by uptime desc");
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				List<Object[]> list = query.list();
				if (list != null && list.size() > 0) {
					eventList = new ArrayList<AssEvent>();
					for (Object o[] : list) {
						assEvent = new AssEvent();
						assEvent.setId(o[0] == null ? null : (String) o[0]);
						assEvent.setAssTask(new AssTask());
						assEvent.getAssTask().setTaskCode(o[1] == null ? null : (String) o[1]);
						assEvent.setPoints(o[2] == null ? 0 : (Double) o[2]);
						assEvent.setDescript(o[3] == null ? null : (String) o[3]);
						assEvent.setEvevt_address(o[4] == null ? null : (String) o[4]);
						assEvent.setUptime(o[5] == null ? null : (Timestamp) o[5]);
						assEvent.setAssEventSClass(new AssEventSmallClass());
						assEvent.getAssEventSClass().setSmallClass_name(o[6] == null ? null : (String) o[6]);
						assEvent.setUp_man(new PmiUser());
						assEvent.getUp_man().setUser_name(o[7] == null ? null : (String) o[7]);
						// Points are added up through Arith.add while the rows are mapped.
						points = Arith.add(points, assEvent.getPoints());
						eventList.add(assEvent);
					}
					// A last pseudo-row with no id carries the total in its points. For example,
					// rows of 2.0 and 1.5 end the list with a row of 3.5. No rows means null
					// rather than a list holding only the total.
					assEvent = new AssEvent();
					assEvent.setDescript("扣分情况合计");
					assEvent.setPoints(points);
					eventList.add(assEvent);
					return eventList;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventList;
	}
	/**
	 * app获取各种状态的事件
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AssEvent> getEventListForApp(@WebParam(name = "assEvenInfo") AssEventInfo assEventInfo) {
		List<Object> params = new ArrayList<Object>();
		Session session = this.getSession();
		Query query = null;
		AssEvent assEvent = null;
		List<AssEvent> eventList = null;
		// Reads the V_ASS_EVENT_LIST view and keeps rows in status 1 whose guser is the caller, or
		// in status 2 whose tuser is the caller. up_man is read before the try, so it must be set.
		// uptime comes back as text from the Oracle to_char and is parsed again below.
		StringBuffer sql = new StringBuffer("select id,EVEVT_ADDRESS,POINTS,STATUS,SMALLCLASS_NAME,TASKCODE,TASKTITLE,dname,sname,cname,user_name,GROUPNAME,to_char(uptime,'yyyy-mm-dd hh24:mi:ss')  from V_ASS_EVENT_LIST where ((status = ?  and  guser = ?)  or (status = ? and tuser = ?))");
		params.add(1);
		params.add(assEventInfo.getUp_man().getId());
		params.add(2);
		params.add(assEventInfo.getUp_man().getId());
		try {
			if (assEventInfo.getAssTask() != null && !StringUtils.isInvalid(assEventInfo.getAssTask().getId())) { // 任务id
				sql.append(" and tid = ? ");
				// The task id is trimmed before binding, so a padded id still matches tid.
				params.add(assEventInfo.getAssTask().getId().trim());
			}
			sql.append(" order by uptime desc");
			query = session.createSQLQuery(sql.toString());
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				eventList = new ArrayList<AssEvent>();
				for (Object o[] : list) {
					assEvent = new AssEvent();
					//0
					assEvent.setId(o[0] == null ? null : (String) o[0]);
					//1
					assEvent.setEvevt_address(o[1] == null ? null : (String) o[1]);
					//2
					assEvent.setPoints(o[2] == null ? 0 : ((Number)o[2]).doubleValue());
					//3
					assEvent.setStatus(o[3] == null ? 0 : ((BigDecimal)o[3]).intValue());
					//4
					assEvent.setAssEventSClass(new AssEventSmallClass());
					// Positions 4 to 12 follow the select list: small class, task code and title,
					// district, street and community names, user, group, then upload time.
					assEvent.getAssEventSClass().setSmallClass_name(o[4] == null ? null : (String) o[4]);
					//5 6
					assEvent.setAssTask(new AssTask());
					assEvent.getAssTask().setTaskCode(o[5] == null ? null : (String) o[5]);
					assEvent.getAssTask().setTaskTitle(o[6] == null ? null : (String)o[6]);
					//7 8 9
					assEvent.setDistrict(new District());
					assEvent.getDistrict().setName(o[7] == null ? null : (String)o[7]);
					assEvent.setStreet(new Street());
					assEvent.getStreet().setName(o[8] == null ? null : (String)o[8]);
					assEvent.setCommunity(new Community());
					assEvent.getCommunity().setName(o[9] == null ? null : (String)o[9]);
					//10
					assEvent.setUp_man(new PmiUser());
					assEvent.getUp_man().setUser_name(o[10] == null ? null : (String) o[10]);
					//11
					assEvent.setAssGroup(new AssGroup());
					assEvent.getAssGroup().setGroupName(o[11] == null ? null : (String) o[11]);
					//12
					assEvent.setUptime(o[12] == null ? null : TimeUtil.parseTime((String) o[12]));
					eventList.add(assEvent);
				}
			 return eventList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean updAppStatus(@WebParam(name = "ids") String ids, @WebParam(name = "status") int status) {
		Session session = this.getSession();
		Query query = null;
		boolean fail = false;
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer();
		try {
			// Status 1 adds 1 to each listed event's status, status 2 adds 3, and -1 subtracts 1.
			if (ids != null && ids.length() > 0) {
				if (status == 1) {
					sql.append("update Ass_t_Event set status = status+1 where id  in ");
				} else if (status == 2) {
					sql.append("update Ass_t_Event set status = status+3 where id  in ");
				} else if (status == -1) {
					sql.append("update Ass_t_Event set status = status-1 where id  in ");
				}
				// ids is a comma-separated list, and each piece gets its own placeholder; for
				// "a,b" the text ends "in (?,?)" with params a and b.
				String[] strArr = ids.split(",");
				if (strArr != null && strArr.length > 0) {
					sql.append("(");
					for (String id : strArr) {
						sql.append("?,");
						params.add(id);
					}
					sql.deleteCharAt(sql.length() - 1);
					sql.append(")");
				}
				query = session.createSQLQuery(sql.toString());
				if (params != null && params.size() > 0) {
					for (int i = 0; i < params.size(); i++) {
						query.setParameter(i, params.get(i));
					}
				}
				query.executeUpdate();
				// True means the statement ran, even if no row matched the ids.
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	/**
	 * 将事件上报
	 */
	@Override
	public boolean assignedEvent(@WebParam(name = "assEvent") AssEvent assEvent) {
		Session session = this.getSession();
		boolean fail = false;
		Query query = null;
		String hql = "update  AssEvent set eventId =?,eventCode = ?,is_UpEvent = ?,geo_x=?,geo_y=?,abs_x=?,abs_y=?,community=?,street=?,workGrid=?,cellGrid=?,fullClassName=?,bigClass=?,smallClass=?,bigType=? where id = ?";
		try {
			// Reloads the stored event and overlays the caller's location, grid, class and
			// coordinate fields. A missing id yields null here, which throws, and the method
			// returns false.
			AssEvent ae = this.getEventInfoById(assEvent.getId());
			ae.setStreet(assEvent.getStreet());
			ae.setCommunity(assEvent.getCommunity());
			ae.setEvevt_address(assEvent.getEvevt_address());
			ae.setCellGrid(assEvent.getCellGrid());
			ae.setWorkGrid(assEvent.getWorkGrid());
			ae.setBigType(assEvent.getBigType());
			ae.setBigClass(assEvent.getBigClass());
			ae.setSmallClass(assEvent.getSmallClass());
			ae.setFullClassName(assEvent.getFullClassName());
			ae.setGeo_x(assEvent.getGeo_x());
			ae.setGeo_y(assEvent.getGeo_y());
			ae.setAbs_x(assEvent.getAbs_x());
			ae.setAbs_y(assEvent.getAbs_y());
			// The street comes from the argument, so its name must be filled in for upToEvent to
			// read it.
			Event event = this.upToEvent(ae);
			if (event != null) {
				// Writes back the new event id, accept code, the reported flag and the values read
				// from the created Event, bound in placeholder order 0 to 15.
				query = session.createQuery(hql);
				query.setParameter(0, event.getId());
				query.setParameter(1, event.getAccept_code());
				query.setParameter(2, true);
				query.setParameter(3, event.getGeo_x());
				query.setParameter(4, event.getGeo_y());
				query.setParameter(5, event.getAbs_x());
				query.setParameter(6, event.getAbs_y());
				query.setParameter(7, event.getCommunity());
				query.setParameter(8, event.getStreet());
				query.setParameter(9, event.getWorkGrid());
				query.setParameter(10, event.getCellGrid());
				query.setParameter(11, event.getEventclassname());
				query.setParameter(12, event.getEventBigClass());
				query.setParameter(13, event.getEventSmallClass());
				query.setParameter(14, event.getBigtype());
				query.setParameter(15, assEvent.getId());
				query.executeUpdate();
				fail = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fail;
	}

	@SuppressWarnings("deprecation")
	@WebMethod
	@Override
	public PageVO<AssEvent> getAssEventListPDA(@WebParam(name = "up_man") String up_man, @WebParam(name = "assTask") String assTask, @WebParam(name = "assigned") int assigned,
			@WebParam(name = "assEventSClass") String assEventSClass, @WebParam(name = "assEventBClass") String assEventBClass, @WebParam(name = "assContent") String assContent,
			@WebParam(name = "assType") String assType, @WebParam(name = "district") String district, @WebParam(name = "street") String street, @WebParam(name = "community") String community,
			@WebParam(name = "status") int status, @WebParam(name = "startDate") String startDate, @WebParam(name = "endDate") String endDate, @WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize) {
		AssEventInfo ass = new AssEventInfo();
		// A page size of 0 with no user returns null; with a user the search runs and the page
		// size is passed on as 0.
		if (pageSize == 0) {
			if (StringUtils.isInvalid(up_man)) {
				return null;
			}
		}
		ass.setUp_man(new PmiUser());
		ass.getUp_man().setId(up_man);// 用户id
		ass.setStatus(status); // 状态
		ass.setAssigned(assigned); // 是否上报(或者是否处置中)
		// Marks the search as PDA, which in findAssEventList widens the user filter to group
		// responsibility.
		ass.setIs_pda(true);
		if (!StringUtils.isInvalid(assTask)) { // 考评任务
			ass.setAssTask(new AssTask());
			ass.getAssTask().setId(assTask);
		}
		// Class filters are built top-down: content only inside a type, big class only inside
		// content, small class only inside big class. Lower ids given without their parents are
		// ignored.
		if (!StringUtils.isInvalid(assType)) {
			ass.setAssEventSClass(new AssEventSmallClass());
			ass.getAssEventSClass().setAssEventBigClass(new AssEventBigClass());
			ass.getAssEventSClass().getAssEventBigClass().setAssContent(new AssContent());
			ass.getAssEventSClass().getAssEventBigClass().getAssContent().setAssType(new AssType());
			ass.getAssEventSClass().getAssEventBigClass().getAssContent().getAssType().setId(assType);// 考评主题
			if (!StringUtils.isInvalid(assContent)) {
				ass.getAssEventSClass().getAssEventBigClass().getAssContent().setId(assContent); // 考评内容类别
				if (!StringUtils.isInvalid(assEventBClass)) {
					ass.getAssEventSClass().getAssEventBigClass().setId(assEventBClass); // 考评内容
					if (!StringUtils.isInvalid(assEventSClass)) {
						ass.getAssEventSClass().setId(assEventSClass); // 考评对象类别
					}
				}
			}
		}
		if (!StringUtils.isInvalid(district)) {
			ass.setDistrict(new District());
			ass.getDistrict().setId(district);
		}
		if (!StringUtils.isInvalid(street)) {
			ass.setStreet(new Street());
			ass.getStreet().setId(street);
		}
		if (!StringUtils.isInvalid(community)) {
			ass.setCommunity(new Community());
			ass.getCommunity().setId(community);
		}
		// Dates arrive as text and are parsed with TimeUtil.parse before findAssEventList widens
		// them to whole days.
		if (!StringUtils.isInvalid(startDate)) { // 开始时间
			ass.setStartDate(TimeUtil.parse(startDate));
		}
		if (!StringUtils.isInvalid(endDate)) {
			ass.setEndDate(TimeUtil.parse(endDate));
		}
		PageVO<AssEvent> vo = this.findAssEventList(ass, page, pageSize);
		return vo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AssGroupInfo> getAppEvent(@WebParam(name = "queryInfo") AssGroupInfo queryInfo) {
		List<Object> params = new ArrayList<Object>();
		List<AssGroupInfo> groupList = null;
		AssGroupInfo group = null;
		DistrictInfo disInfo = null;
		AssEvent assEvent = null;
		// Selects groups where the caller is app_man or resp_man; create_man must be set because
		// its id is read before the try.
		StringBuffer gSql = new StringBuffer("select id,groupName from AssGroup where app_man.id = ? or resp_man.id = ? ");
		params.add(queryInfo.getCreate_man().getId());
		params.add(queryInfo.getCreate_man().getId());
		Session session = this.getSession();
		Query query = null;
		try {
			if (queryInfo != null && queryInfo.getAssTask() != null && !StringUtils.isInvalid(queryInfo.getAssTask().getId())) {
				// With a task id, groups are further limited to those whose groupType equals the
				// type_type of the task's type.
				gSql.append(" and groupType = (select assType.type_type from AssTask where id = ?)");
				params.add(queryInfo.getAssTask().getId());
			}
			query = session.createQuery(gSql.toString());
			if (params != null && params.size() > 0) {
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
			}
			List<Object[]> list = query.list();
			if (list != null && list.size() > 0) {
				groupList = new ArrayList<AssGroupInfo>();
				for (Object o[] : list) {
					group = new AssGroupInfo();
					group.setId(o[0] == null ? null : (String) o[0]);
					group.setGroupName(o[1] == null ? null : (String) o[1]);
					// 考评组下所有区
					Set<District> disSet = assTaskCommService.getDisSetByGroup(group.getId());
					if (disSet != null && disSet.size() > 0) {
						group.setDisList(new ArrayList<DistrictInfo>());
						for (District d : disSet) {
							params = new ArrayList<Object>();
							disInfo = new DistrictInfo();
							disInfo.setId(d.getId());
							disInfo.setName(d.getName());
							
							// Keeps view rows where the caller is tuser with status 2 or guser
							// with status 1, limited to this district and this group.
							StringBuffer sql = new StringBuffer("select id,EVEVT_ADDRESS,POINTS,STATUS,to_char(uptime,'yyyy-mm-dd hh24:mi:ss'),SMALLCLASS_NAME,TASKTITLE,TASKCODE,dname  from  V_ASS_EVENT_LIST where "
									+ "((tuser=? and status = ?)or(guser = ? and status = ?)) and did = ? and gid = ?");
							params.add(queryInfo.getCreate_man().getId());
							params.add(2);
							params.add(queryInfo.getCreate_man().getId());
							params.add(1);
							params.add(disInfo.getId());
							params.add(group.getId());
							if (queryInfo != null && queryInfo.getAssTask() != null && !StringUtils.isInvalid(queryInfo.getAssTask().getId())) { // 任务id
								sql.append(" and tid = ? ");
								params.add(queryInfo.getAssTask().getId());
							}
							query = session.createSQLQuery(sql.toString());
							if (params != null && params.size() > 0) {
								for (int i = 0; i < params.size(); i++) {
									query.setParameter(i, params.get(i));
								}
							}
							List<Object[]> eList = query.list();
							if (eList != null && eList.size() > 0) {
								disInfo.setEventList(new ArrayList<AssEvent>());
								for (Object e[] : eList) {
									assEvent = new AssEvent();
									//0
									assEvent.setId(e[0] == null ? null : (String) e[0]);
									//1
									assEvent.setEvevt_address(e[1] == null ? null : (String) e[1]);
									//2
									assEvent.setPoints(e[2] == null ? 0 : ((Number) e[2]).doubleValue());
									//3
									assEvent.setStatus(e[3] == null ? 0 : ((BigDecimal) e[3]).intValue());
									//4
									assEvent.setUptime(e[4] == null ? null : TimeUtil.parseTime((String) e[4]));
									//5
									assEvent.setAssEventSClass(new AssEventSmallClass());
									assEvent.getAssEventSClass().setSmallClass_name(e[5] == null ? null	: (String) e[5]);
									//6 7
									assEvent.setAssTask(new AssTask());
									assEvent.getAssTask().setTaskTitle(e[6] == null ? null : (String) e[6]);
									assEvent.getAssTask().setTaskCode(e[7] == null ? null : (String) e[7]);
									//8
									assEvent.setDistrict(new District());
									assEvent.getDistrict().setName(e[8] == null ? null	: (String) e[8]);
									
									// Counts and sums are kept per district and rolled up into the
									// group only when the district has events.
									disInfo.setEventNum(disInfo.getEventNum() + 1);
									disInfo.setPoints(Arith.add(disInfo.getPoints(), assEvent.getPoints()));
									disInfo.getEventList().add(assEvent);
									
								}
							}
							// For a group with district A (events of 1.0 and 2.0) and district B
							// (none), the group ends with eventNum 2, points 3.0 and only A in
							// disList.
							if (disInfo.getEventNum() > 0) {
								group.setPoints(Arith.add(group.getPoints(), disInfo.getPoints()));
								group.setEventNum(group.getEventNum() + disInfo.getEventNum());
								group.getDisList().add(disInfo);
							}
						}
					}
					// Groups with no events are left out, so an empty list, not null, can be
					// returned when groups exist but none have events.
					if (group.getEventNum() > 0) {
						groupList.add(group);
					}
				}
				return groupList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupList;
	}
	
	@WebMethod
	@Override
	public List<AssGroupInfo> testggg(){
		// Builds a query with fixed user and task ids and passes it to getAppEvent.
		AssGroupInfo queryInfo = new AssGroupInfo();
		queryInfo.setCreate_man(new PmiUser());
		queryInfo.getCreate_man().setId("4028b2ca38e0f6430138e0f9d8af00bd");
		queryInfo.setAssTask(new AssTask());
		queryInfo.getAssTask().setId("4028c63f3b165063013b1654c1820003");
		return this.getAppEvent(queryInfo);
	}
}
