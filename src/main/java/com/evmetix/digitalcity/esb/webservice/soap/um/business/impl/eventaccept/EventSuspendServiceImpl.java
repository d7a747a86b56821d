/*
 * Serves read-only queries over suspended events: a paged search, an export, a lookup by event ids
 * and a list of suspensions that end today. The paged search and the export share one column list,
 * source view and base WHERE clause. Both add filters through formatWhere, which fills the clause
 * text and its bound values in step, and both turn each row into an EventSuspend with
 * objArrayToEntity, whose array indices follow the column order of getColumns. The other two
 * queries build their own joins over the suspend, suspend type and event tables and map rows
 * inline. All SQL runs through the inherited findBySQLPage and findBySQLAll helpers.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventSuspendInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IEventSuspendService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventSuspend;
import com.evmetix.kdum2.server.entities.event.EventSuspendType;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring registers the bean under the name eventSuspendService, and the class-level read-only
 * transaction applies to each public method.
 */
@Controller("eventSuspendService")
@Transactional(readOnly = true)
public class EventSuspendServiceImpl extends KDUMCommonServiceImpl implements
	IEventSuspendService
{
	/**
	 * 公共查询字段
	 */
	private String getColumns()
	{
		StringBuffer columns = new StringBuffer();
		// The 15 columns are read back by position in objArrayToEntity (0 event id through 14
		// content), so adding or reordering a column means updating those indices. The to_char
		// format yields text that Timestamp.valueOf can parse.
		columns.append(" EVENTID,ACCEPT_CODE,to_char(REGISTER_TIME,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" TACHEID,TACHENAME,EVENT_RESOURCE,EVENTCLASSNAME,");
		columns.append(
				" SUSPENDID,to_char(SUSPENDSTIME,'YYYY-MM-DD HH24:MI:SS'),to_char(SUSPENDETIME,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" SUSPENDREASON,SUSPENDTYPEID,SUSPENDTYPENAME,LOCATION,CONTENT");
		return columns.toString();
	}

	/**
	 * 查询的表
	 */
	private String getFrom()
	{
		StringBuffer from = new StringBuffer();
		from.append(" V_SUSPEND_EVENT_LIST");
		return from.toString();
	}

	/**
	 * 
	 * 公共where条件
	 */
	private StringBuffer getWhere()
	{
		// A new buffer is built on each call, so callers can append to it without affecting each
		// other. The always-true 1 = 1 lets every later filter begin with AND.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}

	/**
	 * 
	 * 事件暂挂信息
	 * 
	 * @param queryInfo
	 *            事件暂挂信息查询条件
	 * @param page
	 *            分页当前页
	 * @param pageSize
	 *            分页页大小
	 */
	@Override
	public PageVO<EventSuspend> findByPage(EventQueryInfo queryInfo, int page, int pageSize)
	{

		PageVO<EventSuspend> vo = new PageVO<EventSuspend>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		// Null criteria mean no filters, so every row in the view is paged.
		if (queryInfo != null)
		{
			formatWhere(queryInfo, where, parameList);
		}
		// The clause text and the parameter list were filled together, so their ? placeholders and
		// values line up in order. Rows are sorted with the newest suspension first.
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where.toString(),
				" ORDER BY SUSPENDSTIME DESC", parameList.toArray(), vo);
		// With no rows the list is never set, so the returned page carries only the page number
		// and page size set above.
		if (list != null && list.size() > 0)
		{
			List<EventSuspend> eventList = new ArrayList<EventSuspend>();
			for (Object[] objs : list)
			{
				eventList.add(objArrayToEntity(objs));
			}
			vo.setList(eventList);
		}
		return vo;
	}

	/**
	 * 
	 * 获取所有需要延时的事件
	 * 
	 * @param eventIds
	 *            所有延时的eventIds
	 */
	@Override
	public List<EventSuspend> getAllToDelayEvents(String[] eventIds)
	{
		List<EventSuspend> suspendList = new ArrayList<EventSuspend>();
		StringBuffer columns = new StringBuffer();
		columns.append(
				" event.accept_code,suspendtype.name,suspend.id,to_char(suspend.suspendStartTime,'YYYY-MM-DD HH24:MI:SS'),");
		columns.append(" to_char(suspend.suspendEndTime,'YYYY-MM-DD HH24:MI:SS'),suspend.reason");
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_suspend suspend");
		from.append(
				" LEFT JOIN evt_t_event_suspend_type suspendtype on suspendtype.id = suspend.suspendType_id");
		from.append(" LEFT JOIN evt_t_event event on suspend.event_id = event.id");
		StringBuffer where = new StringBuffer();
		where.append(" WHERE");
		List<Object> parameList = new ArrayList<Object>();
		// Builds event.id = ? OR event.id = ? and so on, one placeholder per id. For example,
		// three ids give two ORs and three trimmed values.
		for (int i = 0; i < eventIds.length; i++)
		{
			where.append(" event.id = ?");
			parameList.add(eventIds[i].trim());
			if (i < (eventIds.length - 1))
			{
				where.append(" OR ");
			}
		}
		String order = " ORDER BY suspend.suspendStartTime";
		List<Object[]> objs = findBySQLAll(columns.toString(), from.toString(), where.toString(),
				order, parameList.toArray());
		if (objs != null && objs.size() > 0)
		{
			EventSuspend suspend = null;
			Event evt = null;
			EventSuspendType type = null;
			// Columns by position: 0 accept code, 1 type name, 2 suspend id, 3 and 4 start and end
			// times as text, 5 reason. Each is read with toString, so a row must have all six
			// present.
			for (Object[] obj : objs)
			{
				suspend = new EventSuspend();
				evt = new Event();
				type = new EventSuspendType();
				evt.setAccept_code(obj[0].toString());
				type.setName(obj[1].toString());
				suspend.setEvent(evt);
				suspend.setSuspendType(type);
				suspend.setId(obj[2].toString());
				suspend.setSuspendStartTime(Timestamp.valueOf(obj[3].toString()));
				suspend.setSuspendEndTime(Timestamp.valueOf(obj[4].toString()));
				suspend.setReason(obj[5].toString());
				suspendList.add(suspend);
			}
			return suspendList;
		}
		// An empty list, not null, is returned when nothing matches.
		return suspendList;
	}

	/**
	 * 获取暂挂结束时间在今天的事件
	 */
	@Override
	public List<EventSuspendInfo> getAllEndSuspendInToday()
	{
		String column = "event.id evtid,"
				+ "event.accept_code evtcode," + "to_char(suspend.suspendEndTime,'YYYY-MM-DD HH24:MI:SS') suspendEtime";
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_suspend suspend");
		from.append(" LEFT JOIN evt_t_event event on suspend.event_id = event.id");
		// The day string is wrapped in 00:00:00 and 23:59:59 so the range covers the whole current
		// day. The bounds are written into the SQL text, which is why null is passed as parameters
		// below.
		String nowDate = TimeUtil.formatDate(new Date());
		StringBuffer where = new StringBuffer();
		where.append(
				new StringBuilder(" WHERE suspend.suspendEndTime >=to_date('").append(nowDate)
						.append(" 00:00:00").append("','YYYY-MM-DD HH24:MI:SS')").toString());
		where.append(
				new StringBuilder(" AND suspend.suspendEndTime <=to_date('").append(nowDate)
						.append(" 23:59:59").append("','YYYY-MM-DD HH24:MI:SS')").toString());
		String order = " order by suspend.suspendStartTime desc";
		List<Object[]> objs = findBySQLAll(column, from.toString(), where.toString(), order, null);
		if (objs != null && objs.size() > 0)
		{
			List<EventSuspendInfo> events = new ArrayList<EventSuspendInfo>();
			EventSuspendInfo event = null;
			for (Object[] obj : objs)
			{
				event = new EventSuspendInfo();
				event.setEventId(obj[0].toString());
				event.setEventCode(obj[1].toString());
				event.setSuspendEndTime(obj[2].toString());
				events.add(event);
			}
			return events;
		}
		// Unlike getAllToDelayEvents, this returns null rather than an empty list when nothing
		// matches.
		return null;
	}

	/**
	 * 
	 * 导出界面bean
	 * 
	 * @param eventIds
	 *            导出的eventIds
	 * @param queryInfo
	 *            当前查询条件
	 */
	@Override
	public List<EventSuspend> exportEvent(String[] eventIds, EventQueryInfo queryInfo)
	{
		List<Object[]> list = null;
		// Explicit ids take priority: queryInfo is ignored whenever eventIds is non-null.
		if (eventIds != null)
		{
			StringBuffer evtsWhere = new StringBuffer();
			List<Object> parameList = new ArrayList<Object>();
			for (int i = 0; i < eventIds.length; i++)
			{
				evtsWhere.append("eventid = ?");
				parameList.add(eventIds[i].trim());
				if (i < (eventIds.length - 1))
				{
					evtsWhere.append(" OR ");
				}
			}
			StringBuffer where = getWhere();
			where.append(" AND (").append(evtsWhere).append(")");
			// No ORDER BY text is passed for the export, unlike the paged search.
			list = this.findBySQLAll(getColumns(), getFrom(), where.toString(), "",
					parameList.toArray());
		}
		else
		{
			StringBuffer where = getWhere();
			List<Object> parameList = new ArrayList<Object>();
			if (queryInfo != null)
			{
				formatWhere(queryInfo, where, parameList);
			}
			list = this.findBySQLAll(getColumns(), getFrom(), where.toString(), "",
					parameList.toArray());
		}
		if (list != null && list.size() > 0)
		{
			List<EventSuspend> eventList = new ArrayList<EventSuspend>();
			for (Object[] objs : list)
			{
				eventList.add(objArrayToEntity(objs));
			}
			return eventList;
		}
		// Null is returned when no rows match on either branch.
		return null;
	}

	/**
	 * 
	 * 拼接Where条件
	 * 
	 * @param queryInfo
	 *            事件暂挂信息查询条件
	 * @param where
	 *            满足的条件
	 * @param parameList
	 *            查询条件的对应值
	 */
	private void formatWhere(EventQueryInfo queryInfo, StringBuffer where, List<Object> parameList)
	{
		String evtCodeStr = "";
		// A year of -1 counts as no year chosen. With year 2016 and number 123 the pattern is the
		// fixed prefix + 2016字第%123%号. Year only gives the prefix + 2016字第%, and number only gives
		// %字第%123%号.
		if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1")
				&& !StringUtils.isInvalid(queryInfo.getEventCodeNum()))
		{
			evtCodeStr = new StringBuilder("广州城管").append(queryInfo.getEventCodeYear())
					.append("字第").append("%").append(queryInfo.getEventCodeNum()).append("%")
					.append("号").toString();
		}
		else if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1"))
		{
			evtCodeStr = new StringBuilder("广州城管").append(queryInfo.getEventCodeYear())
					.append("字第").append("%").toString();
		}
		else if (!StringUtils.isInvalid(queryInfo.getEventCodeNum()))
		{
			evtCodeStr = new StringBuilder("%字第%").append(queryInfo.getEventCodeNum()).append("%")
					.append("号").toString();
		}
		// The ACCEPT_CODE filter is added only when one of the three branches above built a
		// pattern.
		if (!StringUtils.isInvalid(evtCodeStr))
		{
			where.append(" AND ACCEPT_CODE like ?");
			parameList.add(evtCodeStr);
		}
		// An event source of 0 means no source filter.
		if (queryInfo.getEvent_resource() != 0)
		{
			where.append(" AND EVENT_RESOURCE = ?");
			parameList.add(queryInfo.getEvent_resource());
		}
		// The filter is applied only when the chosen small class has a name, but it binds the
		// class id. The community filter below works the same way.
		if (queryInfo.getEventSmallClass() != null
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass().getName()))
		{
			where.append(" AND EVENTSMALLCLASSID = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
		if (queryInfo.getCommunity() != null
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getName()))
		{
			where.append(" AND COMMUNITYID = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		// Date bounds are written into the SQL text instead of being bound. The start bound has no
		// time part, while the end bound gets 23:59:59 appended so the whole end day is included.
		// The suspension end time filters below follow the same pattern.
		if (queryInfo.getSuspendTimeStart() != null)
		{
			where.append(new StringBuilder(" AND SUSPENDSTIME >= to_date('")
					.append(TimeUtil.formatDate(queryInfo.getSuspendTimeStart()))
					.append("','YYYY-MM-DD HH24:MI:SS')").toString());
		}
		if (queryInfo.getSuspendTimeEnd() != null)
		{
			where.append(new StringBuilder(" AND SUSPENDSTIME <= to_date('")
					.append(TimeUtil.formatDate(queryInfo.getSuspendTimeEnd())).append(" 23:59:59")
					.append("','YYYY-MM-DD HH24:MI:SS')").toString());
		}
		if (queryInfo.getSuspendEndTimeStart() != null)
		{
			where.append(new StringBuilder(" AND SUSPENDETIME >= to_date('")
					.append(TimeUtil.formatDate(queryInfo.getSuspendEndTimeStart()))
					.append("','YYYY-MM-DD HH24:MI:SS')").toString());
		}
		if (queryInfo.getSuspendEndTimeEnd() != null)
		{
			where.append(new StringBuilder(" AND SUSPENDETIME <= to_date('")
					.append(TimeUtil.formatDate(queryInfo.getSuspendEndTimeEnd())).append(" 23:59:59")
					.append("','YYYY-MM-DD HH24:MI:SS')").toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getSuspendType()))
		{
			where.append(" AND SUSPENDTYPEID = ?");
			parameList.add(queryInfo.getSuspendType());
		}
		// Free-text fields match anywhere because the value is wrapped in % on both sides.
		if (!StringUtils.isInvalid(queryInfo.getSuspendReason()))
		{
			where.append(" AND SUSPENDREASON like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getSuspendReason()).append("%")
					.toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getLocation()))
		{
			where.append(" AND LOCATION like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getLocation()).append("%")
					.toString());
		}
		if (!StringUtils.isInvalid(queryInfo.getContent()))
		{
			where.append(" AND CONTENT like ?");
			parameList.add(new StringBuilder("%").append(queryInfo.getContent()).append("%")
					.toString());
		}
	}

	/**
	 * 
	 * 将sql的值转为对象
	 * 
	 * @param obj
	 *            sql的值
	 */
	private EventSuspend objArrayToEntity(Object[] obj)
	{
		// Reads a getColumns row by index. Only the event class name, location and content (6, 13,
		// 14) fall back to an empty string when null. The other columns go through toString, so
		// they must be present.
		EventSuspend suspend = new EventSuspend();
		Event event = new Event();
		event.setId(obj[0].toString());
		event.setAccept_code(obj[1].toString());
		// The register, start and end times are parsed back from their to_char text, which only
		// works while getColumns keeps that format.
		event.setRegister_time(Timestamp.valueOf(obj[2].toString()));
		WorkTache tache = new WorkTache();
		tache.setId(obj[3].toString());
		tache.setDef_name(obj[4].toString());
		event.setCworktache(tache);
		// The event source column must hold digits, or Integer.parseInt throws
		// NumberFormatException.
		event.setEvent_resource(Integer.parseInt(obj[5].toString()));
		event.setEventclassname(obj[6] != null ? obj[6].toString() : "");
		event.setLocation(obj[13] != null ? obj[13].toString() : "");
		event.setContent(obj[14] != null ? obj[14].toString() : "");
		suspend.setEvent(event);
		suspend.setId(obj[7].toString());
		suspend.setSuspendStartTime(Timestamp.valueOf(obj[8].toString()));
		suspend.setSuspendEndTime(Timestamp.valueOf(obj[9].toString()));
		suspend.setReason(obj[10].toString());
		EventSuspendType suspendType = new EventSuspendType();
		suspendType.setId(obj[11].toString());
		suspendType.setName(obj[12].toString());
		suspend.setSuspendType(suspendType);
		return suspend;
	}

}
