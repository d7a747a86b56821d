/*
 * Reads suspend types from evt_t_event_suspend_type as a paged list with the newest first, as a
 * single lookup by id, and as a full id-and-name list through HQL. The private fragment helpers
 * supply the query text to the inherited SQL methods, and objArrayToEntity maps each row by
 * position.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventSuspendTypeService;
import com.evmetix.kdum2.server.entities.event.EventSuspendType;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 事件设置-事件挂起类型实现类
 */
@Controller("eventSuspendTypeService")
@Transactional(readOnly = true)
public class EventSuspendTypeServiceImpl extends KDUMCommonServiceImpl implements IEventSuspendTypeService {
	
	/**
	 * 获取查询字段
	 */
	private String getColumns() {
		
		// create_time is returned as text so that Timestamp.valueOf can parse index 3 in
		// objArrayToEntity; the column order fixes those indexes.
		String columns = " id,name,descript,to_char(create_time,'YYYY-MM-DD HH24:MI:SS')";
		
		return columns;
	}
	
	/**
	 * 获取表名
	 */
	private String getFrom() {
		
		String from = " evt_t_event_suspend_type";
		
		return from;
	}
	
	/**
	 * 获取where子句
	 */
	private String getWhere() {
		
		String where = " WHERE 1 = 1";
		
		return where;
	}
	
	/**
	 * 获取排序字句
	 */
	private String getOrderby() {
		
		String orderby = " ORDER BY create_time DESC";
		
		return orderby;
	}

	@Override
	public PageVO findByPage(int page, int pageSize) {
		PageVO vo = new PageVO();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		//分页查询
		List<Object[]> list = this.findBySQLPage(this.getColumns(), 
				this.getFrom(), 
				this.getWhere(), 
				this.getOrderby(), 
				null, 
				vo);
		
		// With no rows, the list on vo is left unset, and vo is still returned.
		if (list != null && list.size() > 0) {
			List<EventSuspendType> typeList = new ArrayList<EventSuspendType>();
			for (Object[] objs : list) {
				typeList.add(this.objArrayToEntity(objs));
			}
			vo.setList(typeList);
			return vo;
		}
		
		return vo;
	}

	@Override
	public EventSuspendType getEventSuspendTypeById(String id) {
		//拼接条件查询语句
		String where = new StringBuilder(this.getWhere()).append(" AND id = ?").toString();
		Object[] parames = new Object[1];
		parames[0] = id;
		List<Object[]> objs = this.findBySQLAll(this.getColumns(), 
				this.getFrom(), 
				where, 
				"", 
				parames);
		// Returns null when no row has the id; otherwise only the first row is mapped.
		if (objs != null && objs.size() > 0) {
			EventSuspendType type = new EventSuspendType();
			type = this.objArrayToEntity(objs.get(0));
			return type;
		}
		
		return null;
	}

	@Override
	public List<EventSuspendType> getAllEventSuspendTypes() {
		// 拼接语句
		String hql = "select id,name from EventSuspendType";
		
		// 执行方法
		List<Object[]> objList = this.findByHQLAll(hql, null);
		
		if (objList != null && objList.size() > 0) {
			List<EventSuspendType> typeList = new ArrayList<EventSuspendType>();
			for (Object[] obj : objList) {
				EventSuspendType type = new EventSuspendType();
				type.setId(obj[0].toString());
				type.setName(obj[1].toString());
				typeList.add(type);
			}
			return typeList;
		}
		
		// Returns null rather than an empty list when there are no types.
		return null;
	}

	private EventSuspendType objArrayToEntity(Object[] obj) {
		EventSuspendType type = new EventSuspendType();
		type.setId(obj[0].toString());
		type.setName(obj[1].toString());
		// descript may be null, but create_time must be present, or Timestamp.valueOf receives
		// nothing to parse.
		type.setDescript(obj[2] != null ? obj[2].toString() : null);
		type.setCreate_time(Timestamp.valueOf(obj[3].toString()));
		
		return type;
	}
	
	
}
