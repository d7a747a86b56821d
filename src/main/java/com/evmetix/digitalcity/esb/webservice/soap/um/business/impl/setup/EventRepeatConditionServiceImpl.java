/*
 * Reads and updates the repeat-event conditions stored per creating user in
 * evt_t_event_repeat_condition, and uses one condition to find events that resemble a source
 * event. The private fragment helpers build the columns, table, WHERE and ORDER BY text that the
 * inherited findBySQLPage and findBySQLAll take, and objArrayToEntity turns each returned row into
 * an entity by column position. The two update methods bypass those helpers and run prepared
 * statements on the JDBC connection of the current Hibernate session. findRepeatEventsByCondition
 * resolves which condition applies, turns each enabled flag into a clause filled with the source
 * event's values, pages evt_t_event, and attaches images to each hit through
 * eventBasicInfoService.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.RepeatEvtPageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventRepeatConditionService;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventRepeatCondition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 事件设置-事件重复条件接口实现类
 */
@Controller("eventRepeatConditionService")
@Transactional(readOnly = true)
public class EventRepeatConditionServiceImpl extends KDUMCommonServiceImpl
		implements IEventRepeatConditionService {

	/**
	 * Used to load the full source event by id and to fetch before and after images for each
	 * matched event.
	 */
	@Autowired(required = true)
	private IEventBasicInfo eventBasicInfoService;

	/**
	 * 获取查询字段
	 */
	private String getColumns() {

		// The order of these 15 columns fixes the indexes 0 to 14 that objArrayToEntity reads, so
		// adding or moving a column means changing both.
		String columns = " id,name,order_num,inuse," +
				"useClassType,useBigClass,useSmallClass," +
				"useTimeRange,timeRangValue," +
				"useKeyword,useCoord,coordValue," +
				"usePartsCode,useJieAnTache,create_man_id";

		return columns;
	}

	/**
	 * 获取表名
	 */
	private String getFrom() {

		String from = " evt_t_event_repeat_condition";

		return from;
	}

	/**
	 * 获取where条件
	 */
	private StringBuffer getWhere() {

		// A new buffer is built on every call, so callers can append their own conditions without
		// affecting later queries; "1 = 1" lets every extra condition start with AND.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");

		return where;
	}

	/**
	 * 获取排序字段
	 */
	private String getOrderby() {

		String orderby = " ORDER BY order_num";

		return orderby;
	}

	@Override
	public PageVO findByPage(PmiUser curUser, int page, int pageSize) {
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);

		//获取where子句
		StringBuffer where = this.getWhere();
		where.append(" AND create_man_id = ?");
		// Values are bound in the order their placeholders appear in the WHERE text.
		Object[] params = new Object[1];
		params[0] = curUser.getId();

		// vo already holds page and pageSize, so the inherited paging query gets the requested
		// page through it.
		List<Object[]> list = this.findBySQLPage(this.getColumns(), this.getFrom(),
				where.toString(), this.getOrderby(), params, vo);

		// With a null or empty result the list on vo is left unset, and vo is still returned with
		// only its page settings.
		if (list != null && list.size() > 0) {
			List<EventRepeatCondition> conditionList = new ArrayList<EventRepeatCondition>();
			for (Object[] objs : list) {
				conditionList.add(this.objArrayToEntity(objs));
			}
			vo.setList(conditionList);
			return vo;
		}

		return vo;
	}

	@Override
	public List<EventRepeatCondition> findEventRepeatConditionsByUser(PmiUser curUser) {
		//获取where子句
		String where = this.getWhere() + " AND create_man_id = ?";
		Object[] parames = new Object[1];
		parames[0] = curUser.getId();

		List<Object[]> objs = this
				.findBySQLAll(this.getColumns(), this.getFrom(), where.toString(),
						this.getOrderby(), parames);
		if (objs != null && objs.size() > 0) {
			List<EventRepeatCondition> conditionList = new ArrayList<EventRepeatCondition>();
			for (Object[] obj : objs) {
				conditionList.add(this.objArrayToEntity(obj));
			}
			return conditionList;
		}

		// Returns null rather than an empty list when the user has no conditions, so callers must
		// check for null.
		return null;
	}

	@Override
	public EventRepeatCondition getEventRepeatConditionById(String id) {
		//获取where子句
		String where = this.getWhere() + " AND id = ?";
		Object[] parames = new Object[1];
		parames[0] = id;

		List<Object[]> objs = this
				.findBySQLAll(this.getColumns(), this.getFrom(), where.toString(),
						"", parames);
		if (objs != null && objs.size() > 0) {
			EventRepeatCondition condition = new EventRepeatCondition();
			condition = this.objArrayToEntity(objs.get(0));
			return condition;
		}

		return null;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean updateCondition(EventRepeatCondition condition) {
		StringBuffer sql = new StringBuffer();
		sql
				.append(" update evt_t_event_repeat_condition set name = ?,order_num = ?,inuse = ?,useClassType = ?,");
		sql.append(" useBigClass = ?,useSmallClass = ?,useTimeRange = ?,timeRangValue = ?,useKeyword = ?,");
		sql.append(" useCoord = ?,coordValue = ?,usePartsCode = ?,useJieAnTache = ? where id = ?");
		Session session = this.getSession();
		// The connection comes from the Hibernate session and is closed in the finally block
		// together with the statement.
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		try {
			// The parameter indexes 1 to 14 follow the placeholders in the SQL above, with id
			// last. Returns true even when no row has this id, because the update count is not
			// checked.
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setString(1, condition.getName());
			pstmt.setLong(2, condition.getOrder_num());
			pstmt.setBoolean(3, condition.getInuse());
			pstmt.setBoolean(4, condition.getUseClassType());
			pstmt.setBoolean(5, condition.getUseBigClass());
			pstmt.setBoolean(6, condition.getUseSmallClass());
			pstmt.setBoolean(7, condition.getUseTimeRange());
			pstmt.setInt(8, condition.getTimeRangValue());
			pstmt.setBoolean(9, condition.getUseKeyword());
			pstmt.setBoolean(10, condition.getUseCoord());
			pstmt.setInt(11, condition.getCoordValue());
			pstmt.setBoolean(12, condition.getUsePartsCode());
			pstmt.setBoolean(13, condition.getUseJieAnTache());
			pstmt.setString(14, condition.getId());
			pstmt.executeUpdate();
		}catch (Exception e) {
			e.printStackTrace();
			// The exception is only printed; false tells the caller the update failed, and the
			// finally block still closes the statement and connection.
			return false;
		}finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			}catch (SQLException e) {
			}
		}
		return true;
	}

	@Override
	public RepeatEvtPageVO<Event> findRepeatEventsByCondition(PmiUser curUser,
			Event sourceEvent, EventRepeatCondition condition, int queryType,
			int page, int pageSize) {
		// 获取查询条件：0-当前启用的条件，1-根据id查询的条件
		if (queryType == 0) {
			// where子句
			String where = this.getWhere() + " AND inuse = ? AND create_man_id = ?";
			// Type 0 looks for the user's conditions with inuse set to true.
			Object[] parames = new Object[2];
			parames[0] = true;
			parames[1] = curUser.getId();
			List<Object[]> objs = this
					.findBySQLAll(this.getColumns(), this.getFrom(), where.toString(),
							"", parames);
			// The first matching row wins, with no ordering; if the user has none in use, the
			// condition passed in is kept as it was.
			if (objs != null && objs.size() > 0) {
				EventRepeatCondition conditionObj = new EventRepeatCondition();
				conditionObj = this.objArrayToEntity(objs.get(0));
				condition = conditionObj;
			}
		}else if (queryType == 1) {
			//根据id获取条件
			condition = this.getEventRepeatConditionById(condition.getId());
		}
		// 数据校验
		if (condition == null) {
			// Reached when type 1 finds no row for the id, or when type 0 finds none and the
			// caller passed null; any other queryType uses the passed condition unchanged.
			return null;
		}

		// 创建返回值
		RepeatEvtPageVO vo = new RepeatEvtPageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		vo.setCondition(condition);

		// 获取事件详细信息
		Event event = null;
		// When the source event has no usable id, as judged by StringUtils.isInvalid, its own
		// fields are the reference; otherwise the stored event is loaded through getEventInfo and
		// the flow's event is used.
		if (StringUtils.isInvalid(sourceEvent.getId())) {
			event = sourceEvent;
		}else {
			EventAcceptFlow flow = this.eventBasicInfoService.getEventInfo(sourceEvent
					.getId());
			event = flow.getEvent();
		}

		// 拼接sql语句
		StringBuffer column = new StringBuffer();
		// The 11 columns here match indexes 0 to 10 in the mapping loop; register_time is returned
		// as text in a form that Timestamp.valueOf can parse.
		column
				.append(" id,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),event_resource, ");
		column.append(" eventclassname,streetname,event_level,keyword,location,content,note");
		String table = " evt_t_event";
		String order = " order by register_time desc";
		StringBuffer where = new StringBuffer();
		List<Object> parameList = new ArrayList<Object>();
		// A stored source event is left out of its own results; each later clause adds its values
		// to parameList in the same order as its placeholders.
		if (!StringUtils.isInvalid(sourceEvent.getId())) {
			where.append(" where id <> ?");
			parameList.add(sourceEvent.getId());
		}else {
			where.append(" where 1 = 1");
		}
		if (condition.getUseClassType()) {
			where.append(" and bigtype = ?");
			parameList.add(Integer.valueOf(event.getBigtype()));
		}
		// The big-class clause is added only when the small class has a big class, but the
		// small-class clause below reads the small class with no such check.
		if (condition.getUseBigClass() && event.getEventSmallClass().getEventBigClass() != null) {
			where.append(" and eventBigClass_id = ?");
			parameList.add(event.getEventSmallClass().getEventBigClass().getId());
		}
		if (condition.getUseSmallClass()) {
			where.append(" and eventSmallClass_Id = ?");
			parameList.add(event.getEventSmallClass().getId());
		}
		// The window is applied only for a positive day count and spans that many days on each
		// side of the register time; for example, 3 days gives 3 × 86,400,000 = 259,200,000 ms
		// before and after. A missing register time is replaced on the event with the current
		// time.
		if (condition.getUseTimeRange() && condition.getTimeRangValue()>0) {
			where.append(" and register_time >= ?");
			where.append(" and register_time <= ?");
			if (event.getRegister_time() == null) {
				event.setRegister_time(TimeUtil.now());
			}
			//计算符合条件的时间段范围
			// 开始时间
			Timestamp sTime = new Timestamp(event.getRegister_time().getTime()
					- condition.getTimeRangValue() * 1000L * 60 * 60 * 24);
			// 结束时间
			Timestamp eTime = new Timestamp(event.getRegister_time().getTime()
					+ condition.getTimeRangValue() * 1000L * 60 * 60 * 24);
			parameList.add(sTime);
			parameList.add(eTime);
		}
		if (condition.getUseKeyword()) {
			where.append(" and keyword = ?");
			parameList.add(event.getKeyword());
		}
		// The match is a square box, not a circle: each axis is limited to its coordinate plus or
		// minus coordValue, and an axis is skipped when the event has no value for it. For
		// example, abs_x "500.5" with coordValue 20 limits abs_x to 480.5 through 520.5.
		if (condition.getUseCoord() && condition.getCoordValue()>0) {
			BigDecimal bdV = new BigDecimal(condition.getCoordValue());
			if (!StringUtils.isInvalid(event.getAbs_x())) {
				BigDecimal bdx = new BigDecimal(event.getAbs_x());
				where.append(" and abs_x <= ?");
				where.append(" and abs_x >= ?");
				parameList.add(bdx.add(bdV));
				parameList.add(bdx.subtract(bdV));
			}
			if (!StringUtils.isInvalid(event.getAbs_y())) {
				BigDecimal bdy = new BigDecimal(event.getAbs_y());
				where.append(" and abs_y <= ?");
				where.append(" and abs_y >= ?");
				parameList.add(bdy.add(bdV));
				parameList.add(bdy.subtract(bdV));
			}
		}
		
		// 根据拼接好的条件获取符合条件的事件集合
		List<Object[]> list = this
				.findBySQLPage(column.toString(), table, where.toString(), order,
						parameList.toArray(), vo);

		// When nothing matches, the list on vo is left unset, but vo is still returned with the
		// resolved condition.
		if (list != null && list.size() > 0) {
			Event tmpEvent = null;
			List<Event> evtList = new ArrayList<Event>();
			for (Object[] objs : list) {
				tmpEvent = new Event();

				column
						.append(" id,accept_code,to_char(register_time,'YYYY-MM-DD HH24:MI:SS'),event_resource, ");
				column.append(" eventclassname,streetname,event_level,keyword,location,content,note");

				// Id, accept code, register time, resource and level are read without null checks,
				// so those columns must hold values; the text columns below become "" when null.
				tmpEvent.setId(objs[0].toString());
				tmpEvent.setAccept_code(objs[1].toString());
				tmpEvent.setRegister_time(Timestamp.valueOf(objs[2].toString()));
				tmpEvent.setEvent_resource(Integer.parseInt(objs[3].toString()));
				tmpEvent.setEventclassname(objs[4] != null ? objs[4].toString() : "");
				tmpEvent.setStreetname(objs[5] != null ? objs[5].toString() : "");
				tmpEvent.setEvent_level(Integer.parseInt(objs[6].toString()));
				tmpEvent.setKeyword(objs[7] != null ? objs[7].toString() : "");
				tmpEvent.setLocation(objs[8] != null ? objs[8].toString() : "");
				tmpEvent.setContent(objs[9] != null ? objs[9].toString() : "");
				tmpEvent.setNote(objs[10] != null ? objs[10].toString() : "");
				
				//查询图片信息
				Event picEvt = this.eventBasicInfoService.getEventPic(tmpEvent.getId(),true);
				tmpEvent.setEvt_pic_before(picEvt.getEvt_pic_before());
				tmpEvent.setEvt_pic_after(picEvt.getEvt_pic_after());
				
				evtList.add(tmpEvent);
			}

			vo.setList(evtList);
			return vo;
		}

		return vo;

	}

	@Override
	@Transactional(readOnly = false)
	public void updateInuseStatus(PmiUser user) {
		Session session = this.getSession();
		Connection con = session.connection();
		PreparedStatement pstmt = null;
		String sql = "update evt_t_event_repeat_condition set inuse = ? where create_man_id = ?";
		try {
			// Auto-commit is turned off so the update is committed explicitly; on any exception it
			// is rolled back and the exception is not passed on, so the caller gets no sign of
			// failure.
			con.setAutoCommit(false);
			pstmt = con.prepareStatement(sql);
			// This clears the in-use flag on every condition created by this user.
			pstmt.setBoolean(1, false);
			pstmt.setString(2, user.getId());
			pstmt.addBatch();
			pstmt.executeBatch();
			con.commit();
		}catch (Exception e) {
			try {
				con.rollback();
			}catch (SQLException e1) {
			}
		}finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (con != null) {
					con.close();
				}
			}catch (SQLException e) {
			}
		}
	}

	/**
	 * Maps a row selected with getColumns by position; every numeric column except timeRangValue
	 * and coordValue is a flag where 0 means false and any other value, such as 1 or 2, means
	 * true.
	 */
	private EventRepeatCondition objArrayToEntity(Object[] obj) {
		EventRepeatCondition condition = new EventRepeatCondition();
		condition.setId(obj[0].toString());
		condition.setName(obj[1].toString());
		condition.setOrder_num(Integer.parseInt(obj[2].toString()));
		condition.setInuse(Integer.parseInt(obj[3].toString()) == 0 ? false : true);
		condition
				.setUseClassType(Integer.parseInt(obj[4].toString()) == 0 ? false : true);
		condition
				.setUseBigClass(Integer.parseInt(obj[5].toString()) == 0 ? false : true);
		condition
				.setUseSmallClass(Integer.parseInt(obj[6].toString()) == 0 ? false : true);
		condition
				.setUseTimeRange(Integer.parseInt(obj[7].toString()) == 0 ? false : true);
		condition.setTimeRangValue(Integer.parseInt(obj[8].toString()));
		condition
				.setUseKeyword(Integer.parseInt(obj[9].toString()) == 0 ? false : true);
		condition
				.setUseCoord(Integer.parseInt(obj[10].toString()) == 0 ? false : true);
		condition.setCoordValue(Integer.parseInt(obj[11].toString()));
		condition
				.setUsePartsCode(Integer.parseInt(obj[12].toString()) == 0 ? false : true);
		condition
				.setUseJieAnTache(Integer.parseInt(obj[13].toString()) == 0 ? false : true);
		// create_man_id may be null, in which case no creator is set; when present, the creator
		// carries only its id.
		if (obj[14] != null) {
			PmiUser user = new PmiUser();
			user.setId(obj[14].toString());
			condition.setCreate_man(user);
		}

		return condition;
	}

}
