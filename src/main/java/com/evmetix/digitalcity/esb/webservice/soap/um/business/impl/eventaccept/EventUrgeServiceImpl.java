/*
 * Pages through the urge records of one event with a given urge type, newest first, and turns each
 * row into an EventUrge. findByPage builds a joined query over the urge, accept-flow, event and
 * user tables and runs it through the inherited findBySQLPage. It then maps each row with
 * objArrayToEntity, whose indices follow its column list.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IEventUrgeService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventUrge;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("eventUrgeService")
@Transactional(readOnly = true)
public class EventUrgeServiceImpl extends KDUMCommonServiceImpl implements IEventUrgeService
{
	/**
	 * 查询督办信息
	 * 
	 * @param eventId
	 *            eventID 事件ID
	 * @param urgeType
	 *            督办类型
	 * @param page
	 *            当前页
	 * @param pageSize
	 *            分页页大小
	 * @return 返回的督办集合
	 */
	@Override
	public PageVO<EventUrge> findByPage(String eventId, int urgeType, int page, int pageSize)
	{
		String columns = " evt.id,evt.accept_code,urg.notion,puser.user_name,"
				+ "to_char(urg.create_time,'YYYY-MM-DD HH24:MI:SS'),urg.type";
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_urg urg ");
		from.append(" LEFT JOIN evt_t_event_accept_flow evt_flow ON evt_flow.id = urg.eventflow_id");
		from.append(" LEFT JOIN evt_t_event evt on urg.event_id = evt.id");
		from.append(" LEFT JOIN pmi_t_user puser on urg.monitor_id = puser.id");
		// Only urges linked to a flow record with no next flow are kept. The event is matched
		// through that flow record's event id.
		StringBuffer where = new StringBuffer();
		where.append(" WHERE evt_flow.nextflow_id is null");
		where.append(" AND urg.type = ?");
		where.append(" AND evt_flow.event_id = ?");
		String orderby = " ORDER BY urg.create_time DESC";
		List<Object> parameList = new ArrayList<Object>();
		// Values are added in the order of the two placeholders: the type first, then the event
		// id.
		parameList.add(urgeType);
		parameList.add(eventId);
		PageVO<EventUrge> vo = new PageVO<EventUrge>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		List<Object[]> list = findBySQLPage(columns, from.toString(), where.toString(), orderby,
				parameList.toArray(), vo);
		// With no rows the page gets no list, only the page number and page size.
		if (list != null && list.size() > 0)
		{
			List<EventUrge> urgeList = new ArrayList<EventUrge>();
			for (Object[] objs : list)
			{
				urgeList.add(objArrayToEntity(objs));
			}
			vo.setList(urgeList);
			urgeList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}

	/**
	 * 
	 * 将查询出来的字段赋值给Bean
	 * 
	 * @param obj
	 *            查询的字段信息
	 * @return 由查询信息构成的Bean
	 */
	private EventUrge objArrayToEntity(Object[] obj)
	{
		EventUrge urge = new EventUrge();
		Event evt = new Event();
		PmiUser monitor = new PmiUser();
		// Indices follow the column list: 0 event id, 1 accept code, 2 notion, 3 user name, 4
		// create time as text for Timestamp.valueOf, 5 type parsed as an int. Every column is read
		// with toString, so none may be null.
		evt.setId(obj[0].toString());
		evt.setAccept_code(obj[1].toString());
		urge.setEvent(evt);
		monitor.setUser_name(obj[3].toString());
		urge.setMonitor(monitor);
		urge.setNotion(obj[2].toString());
		urge.setCreate_time(Timestamp.valueOf(obj[4].toString()));
		urge.setType(Integer.parseInt(obj[5].toString()));
		return urge;
	}
}
