/*
 * Pages through the locked-event view for one user. findByPage builds the query from the fixed
 * column list, the view name and a WHERE clause; formatWhere appends one condition per filled-in
 * query field and pushes the bind values in the same order. The inherited paging helper runs it,
 * newest receive time first, and objArrayToEntity turns each row into an Event with its current
 * work step and receiving user. Non-admin users only see rows whose CLOCKMANID is their own id.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.ILockedEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("lockedEventService")
@Transactional(readOnly = true)
public class LockedEventServiceImpl extends KDUMCommonServiceImpl implements
		ILockedEventService {
	/**
	 * objArrayToEntity reads these columns by index in this order, so adding or moving one means
	 * shifting those indexes. RECEIVE_TIME is rendered as text so Timestamp.valueOf can parse it
	 * back.
	 */
	private String getColumns() {
		StringBuffer columns = new StringBuffer();
		columns.append(" EVENTID,ACCEPT_CODE,TACHEID,WT_CODE,DEF_NAME,EVENTCLASSNAME,");
		columns.append(" EVENT_RESOURCE,LOCATION,CONTENT,to_char(RECEIVE_TIME,'YYYY-MM-DD HH24:MI:SS'),PUSERID,PUSERNAME");
		return columns.toString();
	}

	private String getFrom() {
		StringBuffer from = new StringBuffer();
		from.append(" V_LOCKED_EVENT_LIST");
		return from.toString();
	}

	/**
	 * Starts with an always-true condition so every filter formatWhere adds can begin with AND,
	 * whichever filters are present.
	 */
	private StringBuffer getWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	/**
	 * A null queryInfo counts as an empty one: no filter is added, but the CLOCKMANID limit for
	 * non-admin users still is. The page list stays unset when no rows match.
	 */
	public PageVO<Event> findByPage(EventQueryInfo queryInfo,PmiUser curUser,int page, int pageSize) {
		PageVO<Event> vo = new PageVO<Event>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		StringBuffer where = getWhere();
		List<Object> parameList = new ArrayList<Object>();
		this.formatWhere(queryInfo != null ? queryInfo : new EventQueryInfo(), curUser,where, parameList);
		// vo goes along with the SQL pieces, so the paging helper sees the page and size set
		// above. Each bind value in parameList must line up with one ? in where.
		List<Object[]> list = this.findBySQLPage(getColumns(), getFrom(), where.toString(), " ORDER BY receive_time DESC",parameList.toArray(), vo);
		if (list != null && list.size() > 0) {
			List<Event> eventList = new ArrayList<Event>();
			for (Object[] objs : list) {
				eventList.add(this.objArrayToEntity(objs));
			}
			vo.setList(eventList);
			eventList = null;
		}
		where = null;
		parameList = null;
		list = null;
		return vo;
	}
	/**
	 * Year "-1" counts as no year chosen. With year 13 and number 45 the accept-code pattern is
	 * the fixed prefix + "13字第%45%号"; with only the year it is prefix + "13字第%"; with only the
	 * number it is "%字第%45%号".
	 */
	private void formatWhere(EventQueryInfo queryInfo,PmiUser curUser, StringBuffer where,List<Object> parameList) {
		// 生成事件单号匹配字符串 “广州城管13字第%数字%号”
		String evtCodeStr = "";
		if (!StringUtils.isInvalid(queryInfo.getEventCodeYear())&& !queryInfo.getEventCodeYear().equals("-1") && !StringUtils.isInvalid(queryInfo.getEventCodeNum())) { 
			evtCodeStr = "广州城管"+ queryInfo.getEventCodeYear()+ "字第" + "%" + queryInfo.getEventCodeNum() + "%" + "号";
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeYear()) && !queryInfo.getEventCodeYear().equals("-1")) {
			evtCodeStr = "广州城管"+ queryInfo.getEventCodeYear()+ "字第" + "%";
		} else if (!StringUtils.isInvalid(queryInfo.getEventCodeNum())) {
			evtCodeStr = "%字第%" + queryInfo.getEventCodeNum() + "%" + "号";
		}
		if (!StringUtils.isInvalid(evtCodeStr)) {
			where.append(" AND ACCEPT_CODE like ?");
			parameList.add(evtCodeStr);
		}
		// Event source 0 means unfiltered and any other value is matched exactly, while bigtype
		// below only filters when greater than zero.
		if (queryInfo.getEvent_resource() != 0) {
			where.append(" AND EVENT_RESOURCE = ?");
			parameList.add(queryInfo.getEvent_resource());
		}
		//所属区
		if (queryInfo.getDistrict() != null && !StringUtils.isInvalid(queryInfo.getDistrict().getName()) && !StringUtils.isInvalid(queryInfo.getDistrict().getId())) {
			where.append(" AND districtId = ?");
			// District, street, community and both event classes filter only when the object, its
			// name and its id are all non-blank; an id without a name is ignored.
			parameList.add(queryInfo.getDistrict().getId());
		}
		//所属街道
		if (queryInfo.getStreet() != null && !StringUtils.isInvalid(queryInfo.getStreet().getName()) && !StringUtils.isInvalid(queryInfo.getStreet().getId())) {
			where.append(" AND streetId = ?");
			parameList.add(queryInfo.getStreet().getId());
		}
		//所属社区
		if (queryInfo.getCommunity() != null && !StringUtils.isInvalid(queryInfo.getCommunity().getName()) && !StringUtils.isInvalid(queryInfo.getCommunity().getId())) {
			where.append(" AND COMMUNITYID = ?");
			parameList.add(queryInfo.getCommunity().getId());
		}
		if (queryInfo.getBigtype() > 0) {
			where.append(" AND bigtype = ?");
			parameList.add(queryInfo.getBigtype());
		}
		//事件大类
		if (queryInfo.getEventBigClass() != null && !StringUtils.isInvalid(queryInfo.getEventBigClass().getName()) && !StringUtils.isInvalid(queryInfo.getEventBigClass().getId())) {
			where.append(" AND bigclassId = ?");
			parameList.add(queryInfo.getEventBigClass().getId());
		}
		// 事件小类
		if (queryInfo.getEventSmallClass() != null && !StringUtils.isInvalid(queryInfo.getEventSmallClass ().getName())&&!StringUtils.isInvalid(queryInfo.getEventSmallClass().getId())) {
			where.append(" AND EVENTSMALLCLASSID = ?");
			parameList.add(queryInfo.getEventSmallClass().getId());
		}
		// 事件接入时间
		if (queryInfo.getReceiveTimeStart() != null) {
			where.append(" AND RECEIVE_TIME >= to_date('"+ TimeUtil.formatDateTime(queryInfo.getReceiveTimeStart())+"','YYYY-MM-DD HH24:MI:SS')");
		}
		// Both receive-time bounds are inclusive and are written into the SQL text as to_date
		// literals, so they add nothing to parameList.
		if (queryInfo.getReceiveTimeEnd() != null) {
			where.append(" AND RECEIVE_TIME <= to_date('"+ TimeUtil.formatDateTime(queryInfo.getReceiveTimeEnd())+ "','YYYY-MM-DD HH24:MI:SS')");
		}
		// 报事人名称
		if (!StringUtils.isInvalid(queryInfo.getObserverName())) {
			where.append(" AND OBSNAME like ?");
			// Name, phone, location and content are substring matches, with the value wrapped in %
			// on both sides.
			parameList.add("%"+queryInfo.getObserverName()+"%");
		}
		// 上报人名称
		if (!StringUtils.isInvalid(queryInfo.getReporter_name())) {
			where.append(" AND REPORTER_NAME like ?");
			parameList.add("%"+queryInfo.getReporter_name()+"%");
		}
		// 上报人电话
		if (!StringUtils.isInvalid(queryInfo.getReporter_tel())) {
			where.append(" AND REPORTER_TEL like ?");
			parameList.add("%"+queryInfo.getReporter_tel()+"%");
		}
		// 事发地点
		if (!StringUtils.isInvalid(queryInfo.getLocation())) {
			where.append(" AND LOCATION like ?");
			parameList.add("%"+queryInfo.getLocation()+"%");
		}
		// 事件内容
		if (!StringUtils.isInvalid(queryInfo.getContent())) {
			where.append(" AND CONTENT like ?");
			parameList.add("%"+queryInfo.getContent()+"%");
		}
		// 接警人
		if(!curUser.getIs_admin()){
			where.append(" AND CLOCKMANID = ?");
			// curUser is read without a null check, so callers must pass one; admins skip this
			// limit and see every locked event.
			parameList.add(curUser.getId());
		}
	}
	/**
	 * Indexes 5, 7 and 8 become empty strings when null. The others are converted directly, so a
	 * null there throws NullPointerException, and a non-numeric EVENT_RESOURCE throws
	 * NumberFormatException.
	 */
	private Event objArrayToEntity(Object[] obj) {
		Event event = new Event();
		event.setId(obj[0].toString());
		event.setAccept_code(obj[1].toString());
		WorkTache tache = new WorkTache();
		tache.setId(obj[2].toString());
		tache.setWt_code(obj[3].toString());
		tache.setDef_name(obj[4].toString());
		event.setCworktache(tache);
		event.setEventclassname(obj[5] != null ? obj[5].toString() : "");
		event.setEvent_resource(Integer.parseInt(obj[6].toString()));
		event.setLocation(obj[7] != null ? obj[7].toString() : "");
		event.setContent(obj[8] != null ? obj[8].toString() : "");
		// Parses the "YYYY-MM-DD HH24:MI:SS" text from to_char, the layout Timestamp.valueOf
		// accepts.
		event.setReceive_time(Timestamp.valueOf(obj[9].toString()));
		PmiUser user = new PmiUser();
		user.setId(obj[10].toString());
		user.setUser_name(obj[11].toString());
		event.setClockman(user);
		return event;
	}
}
