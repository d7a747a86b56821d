/*
 * Lists, fetches and renames event favourite types stored in evt_t_event_favourite_type, each tied
 * to the user who created it through create_man_id. Reads go through the inherited native-SQL
 * helpers with shared column, table, condition and ordering fragments, and objArrayToEntity
 * converts each row by position. The update writes through the session's JDBC connection inside a
 * writable transaction.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.setup;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventFavouriteTypeService;
import com.evmetix.kdum2.server.entities.event.EventFavouriteType;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("eventFavouriteTypeService")
@Transactional(readOnly = true)
public class EventFavouriteTypeServiceImpl extends KDUMCommonServiceImpl implements
		IEventFavouriteTypeService {

	private  String getColumns() {
		// create_time is formatted as text in the shape Timestamp.valueOf accepts, so
		// objArrayToEntity can parse it back.
		String columns = " id,name,descript,to_char(create_time,'YYYY-MM-DD HH24:MI:SS')";
		return columns;
	}
	
	private  String getFrom() {
		String from = " evt_t_event_favourite_type";
		return from;
	}
	/**
	 * A new buffer on each call keeps one method's appended clauses out of another's query; "1 =
	 * 1" lets every clause start with AND.
	 */
	private  StringBuffer getWhere() {
		StringBuffer where = new StringBuffer(" WHERE 1 = 1");
		return where;
	}
	private  String getOrderby() {
		String orderby = " ORDER BY create_time DESC";
		return orderby;
	}
	
	/**
	 * Pages favourite types, newest first; with a user only that user's types are included, and
	 * with null every user's types are. Empty results leave the page without a list.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public PageVO findByPage(PmiUser curUser, int page, int pageSize) {
		PageVO vo = new PageVO();
		
		vo.setPage(page);
		vo.setPageSize(pageSize);
		
		StringBuffer where = getWhere();

List<Object> parameList = new ArrayList();		
if(curUser != null) {
	
	where.append(" AND create_man_id = ?");
	parameList.add(curUser.getId());
}

List<Object[]> list = findBySQLPage(getColumns(), getFrom(),
		where.toString(), getOrderby(), parameList.toArray(), vo);
if(list != null && list.size() > 0) {
	List<EventFavouriteType> typeList = new ArrayList<EventFavouriteType>();
	for(Object[] objs : list) {
		typeList.add(objArrayToEntity(objs));
	}
	vo.setList(typeList);
	return vo;
}
return vo;
}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public EventFavouriteType getEventFavouriteTypeById(String id) {
		
		// The StringBuffer is turned into text by concatenation, so the id filter joins a single
		// string.
		String where = getWhere() + " AND id = ?";
		Object[] parames = new Object[1];
		parames[0] = id;
		
		List<Object[]> objs = findBySQLAll(getColumns(), getFrom(), where.toString(), "", parames);
		if(objs != null && objs.size() > 0) {
			EventFavouriteType type = new EventFavouriteType();
			type = objArrayToEntity(objs.get(0));
			return type;
		}
		return null;
	}
	/**
	 * curUser must not be null because its id is read directly; returns the user's types newest
	 * first, or null when there are none.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<EventFavouriteType> findEventFavouriteTypesByUser(
			PmiUser curUser) {
		String where = getWhere() + " AND create_man_id = ?";
		Object[] parames = new Object[1];
		parames[0] = curUser.getId();
		
		List<Object[]> objs = findBySQLAll(getColumns(), getFrom(), where.toString(), getOrderby(), parames);
		if(objs != null && objs.size() > 0) {
			List<EventFavouriteType> typeList = new ArrayList<EventFavouriteType>();
			for(Object[] obj : objs) {
				typeList.add(objArrayToEntity(obj));
			}
			return typeList;
		}
		return null;
	}
	/**
	 * Overwrites name and description of the type with the given id; returns false on any
	 * exception and true otherwise, even if no row matched.
	 */
	@Transactional(readOnly = false)
	public boolean updateType(EventFavouriteType type) {
		
		String sql = "update evt_t_event_favourite_type set name = ?,descript = ? where id = ?";
	    Session session = this.getSession();
	    Connection con = session.connection();
	    PreparedStatement pstmt = null;
	    try {
	     pstmt = con.prepareStatement(sql.toString());
	     pstmt.setString(1, type.getName());
	     pstmt.setString(2, type.getDescript());
	     pstmt.setString(3, type.getId());
	     
	     pstmt.executeUpdate();
	    } catch (Exception e) {
	     e.printStackTrace();
	       return false;       
	    } finally {
	     try {
	         if(pstmt != null) pstmt.close();
	        if(con != null) con.close();
	   } catch(SQLException e) {}
	  }
		return true;
	}
	
	/**
	 * Description may be null; id, name and the formatted create_time must be present.
	 */
	private EventFavouriteType objArrayToEntity(Object[] objs) {
		EventFavouriteType type = new EventFavouriteType();
		type.setId(objs[0].toString());
		type.setName(objs[1].toString());
		type.setDescript(objs[2] != null ? objs[2].toString() : null);
		type.setCreate_time(Timestamp.valueOf(objs[3].toString()));
		return type;
	}
	
}
