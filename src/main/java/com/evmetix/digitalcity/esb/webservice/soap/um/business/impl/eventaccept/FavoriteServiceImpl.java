/*
 * Manages a user's favourite events. It pages the user's favourites joined with event and
 * favourite-type data, optionally narrowed to one type, and maps each row by position into an
 * EventFavourite. addEventsToFavourite inserts rows for comma-separated event ids the user has not
 * yet favourited. The description is read through HQL and written through a JDBC update on the
 * session's connection. Other methods resolve event ids to accept codes and list the types a user
 * created. Transactions are read-only at class level, and the two write methods override that.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.eventaccept;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.eventaccept.IFavoriteService;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.impl.KDUMCommonServiceImpl;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventFavourite;
import com.evmetix.kdum2.server.entities.event.EventFavouriteType;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

@Controller("favoriteService")
@Transactional(readOnly = true)
public class FavoriteServiceImpl extends KDUMCommonServiceImpl implements IFavoriteService{

	/**
	 * Column order must match objArrayToEntity, which reads indexes 0 to 6. The receive time is
	 * selected as text so Timestamp.valueOf can parse it.
	 */
	private String getColumns(){
		StringBuffer columns = new StringBuffer();
		columns.append(" event.id evtId,event.accept_code,to_char(event.receive_time,'YYYY-MM-DD HH24:MI:SS'),event.content,");
		columns.append(" favtype.name,favourite.id favid,favourite.description");
		return columns.toString();
	}
	private String getFrom(){
		StringBuffer from = new StringBuffer();
		from.append(" evt_t_event_favourite favourite");
		from.append(" LEFT JOIN evt_t_event event ON event.id = favourite.events_id");
		from.append(" LEFT JOIN evt_t_event_favourite_type favtype ON favtype.id = favourite.favtype_id");
		return from.toString();
	}
	private String getWhere(){
		String where = " where favourite.user_id = ?";
		return where;
	}
	private String getOrderby(){
		String orderby = " order by event.register_time desc";
		return orderby;
	}
	
	@Override
	public PageVO<EventFavourite> findByPage(PmiUser curUser,EventFavouriteType favouriteType, int page,int pageSize) {
		PageVO<EventFavourite> vo = new PageVO<EventFavourite>();
		vo.setPage(page);
		vo.setPageSize(pageSize);
		// The user id goes in first to fill the placeholder from getWhere, followed by the
		// optional type id for the appended condition.
		List<Object> parameList = new ArrayList<Object>();
		parameList.add(curUser.getId());
		StringBuffer whereSb =new StringBuffer();
		whereSb.append(getWhere());
		if(favouriteType != null && !StringUtils.isInvalid(favouriteType.getId())){
			whereSb.append(" AND favourite.favtype_id = ?");
			parameList.add(favouriteType.getId());
		}
		List<Object[]> list = super.findBySQLPage(getColumns(), getFrom(), whereSb.toString(), 
				getOrderby(), parameList.toArray(), vo);
		// With no rows, the page list is left unset.
		if(list != null && list.size() > 0){
			List<EventFavourite> favouriteList = new ArrayList<EventFavourite>();
			for(Object[] objs : list){
				favouriteList.add(objArrayToEntity(objs));
			}
			vo.setList(favouriteList);
			favouriteList = null;
		}
		list = null;
		return vo;
	}

	@Override
	public List<Event> getFavoriteEvents(String[] eventIds) {
		List<Event> eventList = new ArrayList<Event>();
		// One query runs per id, so the result keeps the input order. Each id is expected to
		// exist, since the returned row is indexed directly.
		for(String eventId : eventIds){
			Object[] obj = (Object[])super.findBySQLUnique("id,accept_code", "evt_t_event", " WHERE id = ?", 
					new Object[]{eventId});
			Event eventObj = new Event();
			eventObj.setId(obj[0].toString());
			eventObj.setAccept_code(obj[1].toString());
			eventList.add(eventObj);
		}
		return eventList;
	}

	@Override
	@Transactional(readOnly = false)
	public boolean addEventsToFavourite(EventFavourite favourite, PmiUser curUser) {
		if(favourite == null || curUser == null)
			return false;
		// The event carried by the argument holds ids joined by commas, so "a,b" becomes two ids.
		// The pieces are not trimmed.
		String[] eventIds = favourite.getEvents().getId().split(",");
		Event event = null;
		EventFavourite toFavourite = null;
		StringBuffer exisitEventsSql = new StringBuffer();
		exisitEventsSql.append(" select favourite.events_id from evt_t_event_favourite favourite");
		exisitEventsSql.append(" LEFT JOIN pmi_t_user puser ON puser.id = favourite.user_id");
		exisitEventsSql.append(" WHERE puser.id = ?");
		Session session = getSession();
		Query query = session.createSQLQuery(exisitEventsSql.toString());
		query.setParameter(0, curUser.getId());
		// Holds every event this user has favourited, across all favourite types, so an event
		// already saved under any type is skipped.
		List<Object> hasFavouriteList = query.list();
		for(String eventId : eventIds){
			// A matched id is removed from the list, so each existing row covers one occurrence of
			// that id in the input.
			if(hasFavouriteList.contains(eventId)){
				hasFavouriteList.remove(eventId);
			}else{
				// Each new row copies the type, fraud flag, depict and description from the
				// argument and takes the current time as its create time.
				toFavourite = new EventFavourite();
				event = new Event();
				event.setId(eventId);
				toFavourite.setEvents(event);
				toFavourite.setUser(curUser);
				toFavourite.setFavtype(favourite.getFavtype());
				toFavourite.setIsfraud(favourite.getIsfraud());
				toFavourite.setDepict(favourite.getDepict());
				toFavourite.setDescription(favourite.getDescription());
				toFavourite.setUser(curUser);
				toFavourite.setCreate_time(new Timestamp(System.currentTimeMillis()));
				super.save(toFavourite);
			}
		}
		// Returns false only for null arguments. Otherwise it returns true, even when every id was
		// already a favourite.
		return true;
	}
	@Override
	public EventFavourite getFavouriteDesc(String favouriteId) {
		String hql = "select description from EventFavourite where id = ?";
		Object obj = super.findByHQLUnique(hql, new Object[]{favouriteId});
		EventFavourite favourite = new EventFavourite();
		favourite.setId(favouriteId);
		// A missing description comes back as an empty string, and the returned object carries
		// only the id and the description.
		favourite.setDescription((obj != null ? obj.toString() : ""));
		return favourite;
	}
	@Override
	@Transactional(readOnly = false)
	public void updateFavouriteDesc(EventFavourite favourite){
		Session session = getSession();
		// The update issues no commit of its own, so it relies on this method's read-write
		// transaction. Failures are rethrown unchecked, and a failed close is ignored.
		Connection con=session.connection();
		PreparedStatement pstmt=null;
		String sql = "update evt_t_event_favourite set description = ? where id = ?";
		try{
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1, favourite.getDescription());
			pstmt.setString(2, favourite.getId());
			pstmt.executeUpdate();
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			try {
				if(pstmt != null){
					pstmt.close();
				}
			} catch (SQLException e) {
				// 关闭失败时忽略
			}
		}
	}
	@Override
	public List<EventFavouriteType> getFavouriteTypesByUser(PmiUser curUser) {
		// Always returns a list, empty when the user created no types, ordered by creation time. A
		// null descript stays null.
		List<EventFavouriteType> typeList = new ArrayList<EventFavouriteType>();
		List<Object[]> objs = super.findBySQLAll(" id,name,descript", " evt_t_event_favourite_type", 
				" where create_man_id = ?", " order by create_time", new Object[]{curUser.getId()});
		if(objs != null && objs.size() > 0){
			for(Object obj[] : objs){
				EventFavouriteType type = new EventFavouriteType();
				type.setId(obj[0].toString());
				type.setName(obj[1].toString());
				type.setDescript(obj[2] != null ? obj[2].toString() : null);
				typeList.add(type);
			}
			return typeList;
		}
		return typeList;
	}
	
	/**
	 * Indexes follow getColumns: 0 to 3 are event fields, 4 is the type name, 5 the favourite id
	 * and 6 the description, which may be null.
	 */
	private EventFavourite objArrayToEntity(Object[] obj){
		EventFavourite favourite = new EventFavourite();
		Event event = new Event();
		EventFavouriteType favType = new EventFavouriteType();
		event.setId(obj[0].toString());
		event.setAccept_code(obj[1].toString());
		event.setReceive_time(Timestamp.valueOf(obj[2].toString()));
		event.setContent(obj[3].toString());
		favourite.setEvents(event);
		favType.setName(obj[4].toString());
		favourite.setFavtype(favType);
		favourite.setId(obj[5].toString());
		favourite.setDescription(obj[6] != null ? obj[6].toString() : null);
		return favourite;
	}

}
