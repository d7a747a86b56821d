/*
 * Pages through rows of the V_TORECALLEVENT_LIST view that the current user may act on, newest
 * receive time first. It returns them as Events flagged by whether they can be recalled.
 * findByPage creates FROM and WHERE buffers, and formatWhere grows both: it first joins a subquery
 * over evt_t_event_accept_flow restricted to the user's roles and departments, then appends
 * optional query filters. The FROM text precedes the WHERE text, so the join parameters enter
 * parameList first and positional binding lines up. objArrayToEntity maps each row by column index
 * and asks eventWorkFlowService whether its tache can be recalled.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.EventQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IToRecallEventService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("toRecallEventService")
@Transactional(readOnly = true)
public class ToRecallEventServiceImpl extends KDUMCommonServiceImpl implements
		IToRecallEventService 
{
	/**
	 * Consulted once per mapped row to set the recall flag.
	 */
	@Autowired(required = true)
	private IEventWorkFlow eventWorkFlowService;
	
		private String getColumns()
		{
			StringBuffer columns = new StringBuffer();
			// Column order must match the indexes read by objArrayToEntity. RECEIVE_TIME is text
			// in the form Timestamp.valueOf parses.
			columns
					.append(" EVENTID,ACCEPT_CODE,TACHEID,WT_CODE,DEF_NAME,MARKID,EVENTCLASSNAME,EVENT_RESOURCE,");
			columns.append(" LOCATION,CONTENT,to_char(RECEIVE_TIME,'YYYY-MM-DD HH24:MI:SS'),COMMUNITY_ID,SMALLCLASS_ID");
			return columns.toString();
		}

		/**
		 * Returns a buffer rather than a String so formatWhere can append the permission join. The
		 * torecall alias is what that join matches on EVENTID.
		 */
		private StringBuffer getFrom()
		{
			StringBuffer from = new StringBuffer();
			from.append(" V_TORECALLEVENT_LIST torecall");
			return from;
		}

		private StringBuffer getWhere()
		{
			// The always-true predicate lets every filter start with AND.
			StringBuffer where = new StringBuffer(" WHERE 1 = 1");
			return where;
		}

		public PageVO<Event> findByPage(EventQueryInfo queryInfo,
				PmiUser curUser, int page, int pageSize)
		{
			PageVO<Event> vo = new PageVO<Event>();
			vo.setPage(page);
			vo.setPageSize(pageSize);

			StringBuffer from = getFrom();
			StringBuffer where = getWhere();

			List<Object> parameList = new ArrayList<Object>();

			// 2组装查询条件
			formatWhere(queryInfo, curUser, from, where, parameList);

			// from is read only after formatWhere has appended the join. The parameter array holds
			// join values ahead of filter values, matching the order of ? in the final SQL.
			List<Object[]> list = findBySQLPage(getColumns(), from.toString(), where.toString(), " ORDER BY receive_time DESC", 
					parameList.toArray(), vo);

			// 3.实体装配
			if (list != null && list.size() > 0)
			{
				// A null or empty result leaves the PageVO list unset.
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

		/**
		 * 根据条件组装where语料，并映射jdbc参数
		 * 
		 * @param queryInfo
		 * @param curUser
		 * @param from
		 * @param where
		 * @param parameList
		 */
		private void formatWhere(EventQueryInfo queryInfo, PmiUser curUser,
				StringBuffer from, StringBuffer where, List<Object> parameList)
		{
			// 根据角色、机构进行过滤
			Set<PmiRole> rec_roles = curUser.getRole_list();
			// curUser must be non-null. A user whose role and department lists are both null or
			// empty gets the never-true 1 = 2 and no join, so the page is empty. The single
			// department from getDepartment is not counted in this check.
			if ((rec_roles == null && curUser.getDepartment_list() == null)
					|| ((rec_roles == null ? 0 : rec_roles.size()) < 1 && (curUser
							.getDepartment_list() == null ? 0 : curUser
							.getDepartment_list().size()) < 1))
			{
				where.append(" AND 1 = 2");
			} else
			{
				// One ? is built per role and the ids are kept in a separate list, so they reach
				// parameList only if the branch below uses role ids.
				StringBuffer roleIds = new StringBuffer();
				List<Object> roleParams = new ArrayList<Object>();
				int roleListSize = (rec_roles == null ? 0 : rec_roles.size());
				if (roleListSize > 0)
				{
					for (PmiRole role : rec_roles)
					{
						roleIds.append("?,");
						roleParams.add(role.getId());
					}
					// Drops the trailing comma, so three roles give "?,?,?".
					roleIds.deleteCharAt(roleIds.length() - 1);
				}

				StringBuffer deptIds = new StringBuffer();
				List<Object> deptParams = new ArrayList<Object>();
				if (curUser.getDepartment_list() != null)
				{
					int deptListSize = curUser.getDepartment_list().size();
					if (deptListSize > 0)
					{
						for (PmiDepartment dept : curUser.getDepartment_list())
						{
							deptIds.append("?,");
							deptParams.add(dept.getId());
						}
					}
				}
				// The user's own department gets a placeholder next to any listed departments.
				if (curUser.getDepartment() != null)
				{
					deptIds.append("?,");
					deptParams.add(curUser.getDepartment().getId());
				}
				// The guard is needed because department placeholders are empty when the user has
				// only roles.
				if (deptIds.length() > 0)
				{
					deptIds.deleteCharAt(deptIds.length() - 1);
				}

				//已阅流程
				from.append(" INNER JOIN (");
				from.append(" \tselect u.* from (");
				// row_number numbers each event's flow rows by tache_start_time, latest first, and
				// u.rn = 2 keeps the second-latest. With flows started at 09:00, 10:00 and 11:00,
				// the 10:00 row is kept, and its receiving role or department is what the user
				// must match.
				from.append("\t\tselect a.EVENT_ID,a.recieve_role_id,a.receive_department_id,row_number() over(partition by a.EVENT_ID order by a.tache_start_time desc) rn");
				from.append(" \t\tfrom (");
				from.append("\t\t\t\tSELECT last_flow.EVENT_ID,last_flow.recieve_role_id,last_flow.receive_department_id,");
				from.append("\t\t\t\tlast_flow.tache_start_time FROM evt_t_event_accept_flow last_flow");
				// The left join pairs each flow row with the flow whose ID equals its EVENT_ID.
				// The WHERE keeps rows whose paired nextflow_id and tache_end_time are both null,
				// which also holds when no flow matches.
				from.append("\t\t\t\tLEFT JOIN evt_t_event_accept_flow Cur_FLOW ON last_flow.EVENT_ID = Cur_FLOW.ID");
				from.append("\t\t\t\tWHERE Cur_FLOW.nextflow_id is null and Cur_FLOW.tache_end_time is null");
				from.append("\t\t\t  ) a");
				from.append("\t\t)u");
				from.append(" where u.rn = 2");
				// Uses only the IN lists that have placeholders. The final branch is reached only
				// when both are non-empty, because the check above ruled out a user with neither
				// list filled.
				if (roleIds.length() > 0 && deptIds.length() < 1)
				{
					from.append(" AND u.recieve_role_id in (").append(roleIds).append(")");
					parameList.addAll(roleParams);
				}
				else if (roleIds.length() < 1 && deptIds.length() > 0)
				{
					from.append(" AND u.receive_department_id in (")
							.append(deptIds).append(")");
					parameList.addAll(deptParams);
				}
				else
				{
					from.append(" AND( ");
					from.append(" u.recieve_role_id in (").append(roleIds).append(")");
					from.append(" OR u.receive_department_id in (").append(deptIds).append("))");
					// Role values go in before department values, matching the order of the two IN
					// lists inside the OR.
					parameList.addAll(roleParams);
					parameList.addAll(deptParams);
				}
				// The inner join on event id limits the view to events whose second-latest flow
				// passed the role or department test.
				from.append("\t\t) l_flow\tON torecall.EVENTID = l_flow.event_id\t\t");
			}

			// A null query keeps only the permission restriction.
			if (queryInfo == null)
			{
				return;
			}
			// 受理编码
			String evtCodeStr = "";
			// A year of "-1" counts as no year. Year plus number gives prefix, year, separator and
			// then %number%, a year alone matches every code of that year, and a number alone
			// matches it in any year.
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
				evtCodeStr = "%字第%" + queryInfo.getEventCodeNum() + "%" + "号";
			}
			if (!StringUtils.isInvalid(evtCodeStr))
			{
				where.append(" AND accept_code like ?");
				parameList.add(evtCodeStr);
			}

			// 接收时间
			if (queryInfo.getReceiveTimeStart() != null)
			{
				where.append(" AND receive_time >= to_date('"
						+ TimeUtil.formatDateTime(queryInfo
								.getReceiveTimeStart())
						+ "','YYYY-MM-DD HH24:MI:SS')");
			}
			// Receive-time bounds are inclusive literals in the to_date mask and add no entries to
			// parameList.
			if (queryInfo.getReceiveTimeEnd() != null)
			{
				where.append(" AND receive_time <= to_date('"
						+ TimeUtil
								.formatDateTime(queryInfo.getReceiveTimeEnd())
						+ "','YYYY-MM-DD HH24:MI:SS')");
			}

			// 事发区域
			if (queryInfo.getDistrict() != null
					&& !StringUtils
							.isInvalid(queryInfo.getDistrict().getName())
					&& !StringUtils.isInvalid(queryInfo.getDistrict().getId()))
			{
				where.append(" AND districtId = ?");
				parameList.add(queryInfo.getDistrict().getId());
			}
			if (queryInfo.getStreet() != null
					&& !StringUtils
							.isInvalid(queryInfo.getStreet().getName())
					&& !StringUtils.isInvalid(queryInfo.getStreet().getId()))
			{
				where.append(" AND streetId = ?");
				parameList.add(queryInfo.getStreet().getId());
			}
			if (queryInfo.getCommunity() != null
					&& !StringUtils
							.isInvalid(queryInfo.getCommunity().getName())
					&& !StringUtils.isInvalid(queryInfo.getCommunity().getId()))
			{
				where.append(" AND community_id = ?");
				parameList.add(queryInfo.getCommunity().getId());
			}

			// 事件来源
			if (queryInfo.getEvent_resource() != 0)
			{
				where.append(" AND event_resource = ?");
				// A source value of zero means no source filter.
				parameList.add(queryInfo.getEvent_resource());
			}

			// 事件大类(大类ID、小类NAME...)
			if(queryInfo.getBigtype() > 0)
			{
				where.append(" AND bigtype = ?");
				// Only a positive bigtype filters.
				parameList.add(queryInfo.getBigtype());
			}
			
			// Area and class filters need a non-null object with a valid name and id, but only the
			// id is bound. This view names the columns community_id and smallclass_id.
			if (queryInfo.getEventBigClass() != null
					&& !StringUtils.isInvalid(queryInfo.getEventBigClass()
							.getName())
					&& !StringUtils
							.isInvalid(queryInfo.getEventBigClass().getId()))
			{
				where.append(" AND bigclassId = ?");
				parameList.add(queryInfo.getEventBigClass().getId());
			}
			if (queryInfo.getEventSmallClass() != null
					&& !StringUtils.isInvalid(queryInfo.getEventSmallClass()
							.getName())
					&& !StringUtils.isInvalid(queryInfo.getEventSmallClass()
							.getId()))
			{
				where.append(" AND smallclass_id = ?");
				parameList.add(queryInfo.getEventSmallClass().getId());
			}

			// 事件地点
			if (!StringUtils.isInvalid(queryInfo.getLocation()))
			{
				where.append(" AND location like ?");
				// Location is matched as a substring, and content below is matched the same way.
				parameList.add("%" + queryInfo.getLocation() + "%");
			}

			// 事发内容
			if (!StringUtils.isInvalid(queryInfo.getContent()))
			{
				where.append(" AND content like ?");
				parameList.add("%" + queryInfo.getContent() + "%");
			}
		}

		// 实体转换
		private Event objArrayToEntity(Object[] obj)
		{
			Event event = new Event();
			// Columns 0 to 5, 7 and 10 are dereferenced without a null check and must be non-null.
			// Class name, location and content fall back to empty strings.
			event.setId(obj[0].toString());
			event.setAccept_code(obj[1].toString());
			WorkTache tache = new WorkTache();
			tache.setId(obj[2].toString());
			tache.setWt_code(obj[3].toString());
			tache.setDef_name(obj[4].toString());
			tache.setMarkid(obj[5].toString());
			event.setCworktache(tache);
			event.setEventclassname(obj[6] != null ? obj[6].toString() : "");
			// The source must print as a plain integer for Integer.parseInt.
			event.setEvent_resource(Integer.parseInt(obj[7].toString()));
			event.setLocation(obj[8] != null ? obj[8].toString() : "");
			event.setContent(obj[9] != null ? obj[9].toString() : "");
			event.setReceive_time(Timestamp.valueOf(obj[10].toString()));
			// One workflow-service call per row decides the recall flag from the tache id.
			event.setIs_need_replay(eventWorkFlowService.isTacheCanRecall(tache.getId()));
			return event;
		}
	}
