/*
 * Pages through rows of the V_RECOVERY_LIST view and turns each row into an Event, newest
 * registration first, inside a read-only transaction. findByPage starts a WHERE clause with an
 * always-true predicate. formatWhere appends optional filters and collects the matching JDBC
 * parameters in placeholder order. findByPage then passes columns, view, clause, ordering,
 * parameters and the PageVO to the inherited findBySQLPage, and maps each returned row through
 * objArrayToEntity. The row mapping reads columns by position, so it depends on the order fixed in
 * getColumns.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IRecoveryService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("recoveryService")
@Transactional(readOnly = true)
public class RecoveryServiceImpl extends KDUMCommonServiceImpl implements
		IRecoveryService 
{
	private String getColumns()
	{
		StringBuffer columns = new StringBuffer();
		// Column order is the contract with objArrayToEntity, which reads each row by index.
		// REGISTERTIME is rendered as text in the yyyy-mm-dd hh:mm:ss shape that Timestamp.valueOf
		// parses.
		columns
				.append(" EVENTID,ACCEPT_CODE,to_char(REGISTERTIME,'YYYY-MM-DD HH24:MI:SS'),TACHEID,EVENT_RESOURCE,SMALLCLASSNAME,");
		columns.append(" LOCATION,CONTENT,EVTLEVEL");
		return columns.toString();
	}

	private String getFrom()
	{
		StringBuffer from = new StringBuffer();
		from.append(" V_RECOVERY_LIST");
		return from.toString();
	}

	private StringBuffer getWhere()
	{
		// The always-true predicate lets every filter begin with AND, whether or not an earlier
		// filter was added.
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}

	public PageVO<Event> findByPage(EventQueryInfo queryInfo, int page,
			int pageSize)
	{
		PageVO<Event> vo = new PageVO<Event>();
		vo.setPage(page);
		vo.setPageSize(pageSize);

		StringBuffer where = getWhere();

		List<Object> parameList = new ArrayList<Object>();
		// With a null query only the always-true predicate remains, so the page covers every row
		// of the view.
		if (queryInfo != null)
		{
			// 2组装查询条件
			formatWhere(queryInfo, where, parameList);
		}

		// Values are bound by position, so the parameter array must list them in the same order as
		// the ? placeholders appended to where.
		List<Object[]> list = findBySQLPage(getColumns(), getFrom(), where.toString(), " ORDER BY REGISTERTIME DESC", 
				parameList.toArray(), vo);

		// 3.实体装配
		if (list != null && list.size() > 0)
		{
			// A null or empty result leaves the PageVO list unset rather than setting an empty
			// list.
			List<Event> eventList = new ArrayList<Event>();
			for (Object[] objs : list)
			{
				eventList.add(objArrayToEntity(objs));
			}
			vo.setList(eventList);
			eventList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}

	// 根据条件组装where语料，并映射jdbc参数
	private void formatWhere(EventQueryInfo queryInfo, StringBuffer where,
			List<Object> parameList)
	{
		// 受理编码
		String evtCodeStr = "";
		// A year of "-1" counts as no year. With year 2015 and number 37 the pattern is prefix,
		// 2015, separator, %37%, suffix, so the number part only has to contain 37. A year alone
		// matches every code of that year.
		if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1")
				&& !StringUtils.isInvalid(queryInfo.getEventCodeNum()))
		{
			evtCodeStr = "广州城管" + queryInfo.getEventCodeYear() + "字第" + "%"
					+ queryInfo.getEventCodeNum() + "%" + "号";
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())
				&& !queryInfo.getEventCodeYear().equals("-1"))
		{
			evtCodeStr = "广州城管" + queryInfo.getEventCodeYear() + "字第" + "%";
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeNum()))
		{
			// A number without a year puts wildcards in place of the prefix and year, so it
			// matches that number in any year.
			evtCodeStr = "%字第%" + queryInfo.getEventCodeNum() + "%" + "号";
		}
		if (!StringUtils.isInvalid(evtCodeStr))
		{
			where.append(" AND ACCEPT_CODE like ?");
			parameList.add(evtCodeStr);
		}

		// 事件来源
		if (queryInfo.getEvent_resource() != 0)
		{
			where.append(" AND EVENT_RESOURCE = ?");
			// A source value of zero means no source filter, so zero itself can never be filtered
			// on.
			parameList.add(queryInfo.getEvent_resource());
		}

		// 事件大类(大类ID、小类NAME...)
		if(queryInfo.getBigtype() > 0)
		{
			where.append(" AND bigtype = ?");
			// Only a positive bigtype filters; zero or a negative value leaves the category open.
			parameList.add(queryInfo.getBigtype());
		}
		
		// Each class and area filter needs a non-null object with both a valid name and a valid
		// id, yet only the id is bound.
		if (queryInfo.getEventBigClass() != null
				&& !StringUtils
						.isInvalid(queryInfo.getEventBigClass().getName())
				&& !StringUtils.isInvalid(queryInfo.getEventBigClass().getId()))
		{
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		if (queryInfo.getEventSmallClass() != null
				&& !StringUtils
						.isInvalid(queryInfo.getEventSmallClass().getName())
				&& !StringUtils.isInvalid(queryInfo.getEventSmallClass()
						.getId()))
		{
			where.append(" AND EVENTSMALLCLASSID = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}

		// 事发区域
		if (queryInfo.getDistrict() != null
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getName())
				&& !StringUtils.isInvalid(queryInfo.getDistrict().getId()))
		{
			where.append(" AND districtId = ?");
			parameList.add(queryInfo.getDistrict().getId());
		}
		if (queryInfo.getStreet() != null
				&& !StringUtils.isInvalid(queryInfo.getStreet().getName())
				&& !StringUtils.isInvalid(queryInfo.getStreet().getId()))
		{
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		if (queryInfo.getCommunity() != null
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getName())
				&& !StringUtils.isInvalid(queryInfo.getCommunity().getId()))
		{
			where.append(" AND COMMUNITYID = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}

		// 登记时间
		if (queryInfo.getRegisterTimeStart() != null)
		{
			where.append(" AND REGISTERTIME >= to_date('"
					+ TimeUtil.formatDateTime(queryInfo.getRegisterTimeStart())
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		// Both time bounds are inclusive and are written into the SQL as literals in the to_date
		// mask rather than bound. They therefore add nothing to parameList and leave the
		// placeholder count unchanged.
		if (queryInfo.getRegisterTimeEnd() != null)
		{
			where.append(" AND REGISTERTIME <= to_date('"
					+ TimeUtil.formatDateTime(queryInfo.getRegisterTimeEnd())
					+ "','YYYY-MM-DD HH24:MI:SS')");
		}

		// 事件地点
		if (!StringUtils.isInvalid(queryInfo.getLocation()))
		{
			where.append(" AND LOCATION like ?");
			// The value is wrapped in % for a substring match; content below is matched the same
			// way.
			parameList.add("%" + queryInfo.getLocation() + "%");
		}

		// 事发内容
		if (!StringUtils.isInvalid(queryInfo.getContent()))
		{
			where.append(" AND CONTENT like ?");
			parameList.add("%" + queryInfo.getContent() + "%");
		}

	}

	// 实体转换
	private Event objArrayToEntity(Object[] obj)
	{
		Event event = new Event();
		// Columns 0 to 4 and 8 are dereferenced without a null check and must be non-null, while
		// small-class name, location and content may be null.
		event.setId(obj[0].toString());
		event.setAccept_code(obj[1].toString());
		event.setRegister_time(Timestamp.valueOf(obj[2].toString()));
		WorkTache tache = new WorkTache();
		tache.setId(obj[3].toString());
		event.setCworktache(tache);
		// Source and level must print as plain integers for Integer.parseInt, otherwise
		// NumberFormatException is thrown.
		event.setEvent_resource(Integer.parseInt(obj[4].toString()));
		if(obj[5] != null)
		{
			EventSmallClass smallClass = new EventSmallClass();
			// Only the small-class name is set, because getColumns selects no small-class id.
			smallClass.setName(obj[5].toString());
			event.setEventSmallClass(smallClass);
		}	
		
		event.setLocation(obj[6] != null ? obj[6].toString() : "");
		event.setContent(obj[7] != null ? obj[7].toString() : "");
		event.setEvent_level(Integer.parseInt(obj[8].toString()));
		return event;
	}
}
