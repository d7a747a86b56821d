/*
 * Reads observer track points from the V_OBSERVER_TRACKER view and returns them as JSON text: the
 * latest point for one id, the latest point for each id in a comma-separated list, the latest
 * point for every observer, or all points for one id between two times. Each method opens its own
 * Hibernate session from the commons service's factory, takes its JDBC connection, turns
 * autocommit off, runs a prepared query and maps columns 1 to 17 by position into ObserverTrack.
 * It then commits, and the finally block closes the result set, statement, connection and session.
 * json-lib serializes the results, and an empty result becomes the literal text "null".
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.impl;

import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IObserverService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.kdum2.server.services.commons.ICommonsService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * 执法对象轨迹相关接口
 */
@Transactional(readOnly = true)
@Controller("observerWebService")
public class ObserverServiceImpl implements IObserverService {
	/**
	 * Backs getSession, which returns the factory's current session; the query methods instead
	 * open separate sessions through the injected commons service.
	 */
	@Autowired(required = true)
	private SessionFactory sessionFactory;

	private Session getSession() {
		return this.sessionFactory.getCurrentSession();
	}
	@Autowired(required = true)
	protected ICommonsService service;
	
	/**
	 * 通过执法对象id获得最新轨迹信息
	 */
	@Override
	public String getLastTrackerByObserverID(String id) {
		ObserverTrack observerTrack = null;
		// openSession creates a session not bound to any transaction context, so this method owns
		// it and must close it in the finally block.
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			// Autocommit is switched off here and the read is ended by the explicit commit after
			// mapping.
			con.setAutoCommit(false);
			// Oracle applies rownum before an ORDER BY at the same level, so the ordering sits in
			// the subquery and the outer rownum <= 1 keeps only the newest pda_time row.
			String sql = " select * from (select * from V_OBSERVER_TRACKER where observer_id=? order by pda_time desc) where rownum <=1";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, id);
			resultSet = psmt.executeQuery();
			if(resultSet.next()){
				observerTrack = new ObserverTrack();
				// Columns are read by position, so the view's column order must stay 1 to 17 as
				// mapped here; reordering the view would silently put values into the wrong
				// fields.
				observerTrack.setA_v(resultSet.getString(1));
				observerTrack.setAltitude(resultSet.getDouble(2));
				observerTrack.setDirection(resultSet.getDouble(3));
				observerTrack.setLatitude(resultSet.getDouble(4));
				observerTrack.setLongitude(resultSet.getDouble(5));
				observerTrack.setGpstime(resultSet.getTimestamp(6));
				observerTrack.setPdaid(resultSet.getString(7));
				observerTrack.setSpeed(resultSet.getDouble(8));
				observerTrack.setGridcode(resultSet.getString(9));
				observerTrack.setOid(resultSet.getString(10));
				observerTrack.setName(resultSet.getString(11));
				observerTrack.setSex(resultSet.getInt(12));
				observerTrack.setGps_signal(resultSet.getInt(13));
				// Builds the work address from columns 14, 15 and 16 plus the grid code from
				// column 9, joined by "/". A null column becomes the text "null", for example
				// "A/B/null/G1".
				String address = resultSet.getString(14);
				address+="/"+resultSet.getString(15);
				address+="/"+resultSet.getString(16);
				address+="/"+resultSet.getString(9);
				observerTrack.setWorkaddress(address);
				observerTrack.setWorkid(resultSet.getString(17));
			}
			con.commit();
		} catch (SQLException e) {
			// Errors are rethrown unchecked, so a failed query is not mistaken for an
			// observer with no track.
			throw new RuntimeException(e);
		} finally {
			// All closes share one try, so if one throws, the ones after it are skipped and the
			// error is only printed.
			try {
				if (resultSet != null)
					resultSet.close();
				if (psmt != null)
					psmt.close();
				if (con != null)
					con.close();
				if (session != null)
					session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// An observer with no rows yields the four-character string "null", not a Java null.
		if(observerTrack!=null){
			JSONObject obj = JSONObject.fromObject(observerTrack);
			return obj.toString();
		}
		else
			return "null";
	}

	/**
	 * 通过执法对象id集合获得执法对象的最新轨迹信息
	 */
	@Override
	public String getLastTrackerByObserverIDS(String ids) {
		// A null list gives the same "null" text as an empty result.
		if (ids == null)
			return "null";
		ObserverTrack observerTrack = null;
		List<ObserverTrack> observerTrackList = new ArrayList<ObserverTrack>();
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			// The split does not trim, so "a, b" queries " b" with a leading space, and an empty
			// string becomes a single empty id.
			String[] idArray = ids.split(",");
			for (int i = 0; i < idArray.length; i++) {
				// Runs one query per id, each with its own statement. Ids with no track are
				// skipped, so the JSON array can be shorter than the input while keeping the
				// input's order.
				String sql = " select * from (select * from V_OBSERVER_TRACKER where observer_id=? order by pda_time desc) where rownum <=1";
				psmt = con.prepareStatement(sql);
				psmt.setString(1, idArray[i]);
				resultSet = psmt.executeQuery();
				if(resultSet.next()){
					// A fresh object for each id keeps list entries distinct, because the same
					// variable is reused across iterations.
					observerTrack = new ObserverTrack();
					observerTrack.setA_v(resultSet.getString(1));
					observerTrack.setAltitude(resultSet.getDouble(2));
					observerTrack.setDirection(resultSet.getDouble(3));
					observerTrack.setLatitude(resultSet.getDouble(4));
					observerTrack.setLongitude(resultSet.getDouble(5));
					observerTrack.setGpstime(resultSet.getTimestamp(6));
					observerTrack.setPdaid(resultSet.getString(7));
					observerTrack.setSpeed(resultSet.getDouble(8));
					observerTrack.setGridcode(resultSet.getString(9));
					observerTrack.setOid(resultSet.getString(10));
					observerTrack.setName(resultSet.getString(11));
					observerTrack.setSex(resultSet.getInt(12));
					observerTrack.setGps_signal(resultSet.getInt(13));
					String address = resultSet.getString(14);
					address+="/"+resultSet.getString(15);
					address+="/"+resultSet.getString(16);
					address+="/"+resultSet.getString(9);
					observerTrack.setWorkaddress(address);
					observerTrack.setWorkid(resultSet.getString(17));
					observerTrackList.add(observerTrack);
				}
				// release this id's cursor before the next query
				resultSet.close();
				// The finally block closes the last statement and result set a second time. Under
				// JDBC, closing an already-closed object has no effect.
				psmt.close();
			}
			con.commit();
		} catch (SQLException e) {
			// If any id fails, the error is rethrown and no partial list is returned.
			throw new RuntimeException(e);
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (psmt != null)
					psmt.close();
				if (con != null)
					con.close();
				if (session != null)
					session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		if(observerTrackList!=null && observerTrackList.size()>0){
			JSONArray array = JSONArray.fromObject(observerTrackList);
			return array.toString();
		}
		else
			return "null";
	}
	
	/**
	 * 获得所有轨迹的最新点
	 */
	@Override
	public String listLastTracker() {
		
		List<ObserverTrack> observerTrackList = new ArrayList<ObserverTrack>();
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			// For each observer, the subquery finds the maximum PDA_TIME in
			// obs_t_observer_track_log, and the join keeps the view rows matching that id and
			// time. If two rows share the maximum time, both are returned.
			String sql = " select * from V_OBSERVER_TRACKER  join (select lg.OBSERVER_ID obid,max(lg.PDA_TIME)  maxtime from obs_t_observer_track_log lg group by lg.OBSERVER_ID) maxg on  observer_id=maxg.obid and pda_time=maxg.maxtime ";
			psmt = con.prepareStatement(sql);
			resultSet = psmt.executeQuery();
			ObserverTrack observerTrack = null;
			// Unlike the single-id lookups, every matching row is mapped and added, so one entry
			// is produced per joined row.
			while (resultSet.next()) {
				observerTrack = new ObserverTrack();
				observerTrack.setA_v(resultSet.getString(1));
				observerTrack.setAltitude(resultSet.getDouble(2));
				observerTrack.setDirection(resultSet.getDouble(3));
				observerTrack.setLatitude(resultSet.getDouble(4));
				observerTrack.setLongitude(resultSet.getDouble(5));
				observerTrack.setGpstime(resultSet.getTimestamp(6));
				observerTrack.setPdaid(resultSet.getString(7));
				observerTrack.setSpeed(resultSet.getDouble(8));
				observerTrack.setGridcode(resultSet.getString(9));
				observerTrack.setOid(resultSet.getString(10));
				observerTrack.setName(resultSet.getString(11));
				observerTrack.setSex(resultSet.getInt(12));
				observerTrack.setGps_signal(resultSet.getInt(13));
				String address = resultSet.getString(14);
				address+="/"+resultSet.getString(15);
				address+="/"+resultSet.getString(16);
				address+="/"+resultSet.getString(9);
				observerTrack.setWorkaddress(address);
				observerTrack.setWorkid(resultSet.getString(17));
				observerTrackList.add(observerTrack);
			}
			con.commit();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (psmt != null)
					psmt.close();
				if (con != null)
					con.close();
				if (session != null)
					session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		if(observerTrackList!=null && observerTrackList.size()>0){
			JSONArray array = JSONArray.fromObject(observerTrackList);
			return array.toString();
		}
		else
			return "null";
	}
	
	/**
	 * 查询时间段内轨迹，注意时间格式yyyy-MM-dd HH:mm:ss
	 */
	@Override
	public String queryTracker(String id, String stime,String etime) {
		// Here a missing argument returns a Java null, not the "null" text the other paths return.
		if(id==null || stime==null || etime==null)
			return null;
		List<ObserverTrack> observerTrackList = new ArrayList<ObserverTrack>();
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			// BETWEEN includes both endpoints, and the rows come back newest first.
			String sql = " select * from V_OBSERVER_TRACKER  where observer_id=? and pda_time  between ? and ? order by pda_time desc";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, id);
			// Timestamp.valueOf accepts only the yyyy-mm-dd hh:mm:ss[.fffffffff] form. A value
			// without the time part throws IllegalArgumentException, which the SQLException
			// handler does not catch, though the finally block still releases the resources.
			psmt.setTimestamp(2, Timestamp.valueOf(stime));
			psmt.setTimestamp(3, Timestamp.valueOf(etime));
			resultSet = psmt.executeQuery();
			ObserverTrack observerTrack = null;
			while (resultSet.next()) {
				observerTrack = new ObserverTrack();
				observerTrack.setA_v(resultSet.getString(1));
				observerTrack.setAltitude(resultSet.getDouble(2));
				observerTrack.setDirection(resultSet.getDouble(3));
				observerTrack.setLatitude(resultSet.getDouble(4));
				observerTrack.setLongitude(resultSet.getDouble(5));
				observerTrack.setGpstime(resultSet.getTimestamp(6));
				observerTrack.setPdaid(resultSet.getString(7));
				observerTrack.setSpeed(resultSet.getDouble(8));
				observerTrack.setGridcode(resultSet.getString(9));
				observerTrack.setOid(resultSet.getString(10));
				observerTrack.setName(resultSet.getString(11));
				observerTrack.setSex(resultSet.getInt(12));
				observerTrack.setGps_signal(resultSet.getInt(13));
				String address = resultSet.getString(14);
				address+="/"+resultSet.getString(15);
				address+="/"+resultSet.getString(16);
				address+="/"+resultSet.getString(9);
				observerTrack.setWorkaddress(address);
				observerTrack.setWorkid(resultSet.getString(17));
				observerTrackList.add(observerTrack);
			}
			con.commit();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
				if (psmt != null)
					psmt.close();
				if (con != null)
					con.close();
				if (session != null)
					session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		// An empty range returns the "null" text rather than an empty JSON array.
		if(observerTrackList!=null && observerTrackList.size()>0){
			JSONArray array = JSONArray.fromObject(observerTrackList);
			return array.toString();
		}
		else
			return "null";
	}
}
