/*
 * Records GPS track points from handheld devices and keeps observer rows' GPS-signal and online
 * flags current. saveGPSTrack reads the device's newest logged position through the current
 * Hibernate session, then inserts the new point with that prior position attached. The writes in
 * saveGPSTrack, updateObserverGpsSignal and updateObserverLoginById run plain JDBC on a separately
 * opened session with its own transaction, committed or rolled back locally. updateObserverStatus
 * instead goes through the Spring-managed current session.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.impl;

import com.evmetix.digitalcity.esb.common.utils.NumberUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IGPSService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.ObserverTrack;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.services.commons.ICommonsService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;

/**
 * GPS服务类
 */
@Transactional(readOnly = true)
@Controller("GPSServiceImpl")
public class GPSServiceImpl implements IGPSService {

	/**
	 * Backs getSession and the previous-position query in saveGPSTrack.
	 */
	@Autowired(required = true)
	private SessionFactory sessionFactory;
	
	/**
	 * Source of the session factory from which the JDBC write methods open their own sessions.
	 */
	@Autowired
	protected ICommonsService service;

	/**
	 * Bound to the Spring transaction around the caller, so it works only inside a transactional
	 * method.
	 */
	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Has an empty body, so calling it stores nothing.
	 */
	@Override
	public void saveGPSTrack1(Observer name, GPSDataBag bag) {
	}


	@Override
	public void saveGPSTrack(ObserverTrack observerTrack) {
		// A null track is ignored without error.
		if (observerTrack == null){
			return;
		}
		//取上一次记录的经纬度(sql写互换了)
		String lastsql = "select * from (select longitude,latitude,geo_x,geo_y from obs_t_observer_track_log where pdaid=?  order by create_time desc) tb where rownum=1";
		// The inner query sorts this device's rows newest first and rownum=1 keeps the top one;
		// with no earlier rows uniqueResult gives null and all four previous values stay 0.
		Object[] obj = (Object[])sessionFactory.getCurrentSession().createSQLQuery(lastsql)
				.setString(0, observerTrack.getPdaid()).uniqueResult();
		double lastLatitude = 0;
		double lastLongitude = 0;
		double lastGeo_x = 0;
		double lastGeo_y = 0;
		// Each column is parsed on its own: null or blank becomes "0" and unparsable text falls
		// back to 0, so one bad column never stops the insert. obj[0] is the longitude column even
		// though it lands in lastLatitude.
		if (obj != null && obj.length > 0){
			try{lastLatitude = Double.valueOf((obj[0] == null || obj[0].toString().trim().length() == 0) ? "0" : obj[0].toString());}catch(NumberFormatException e){lastLatitude = 0;}
			try{lastLongitude = Double.valueOf((obj[1] == null || obj[1].toString().trim().length() == 0) ? "0" : obj[1].toString());}catch(NumberFormatException e){lastLongitude = 0;}
			try{lastGeo_x = Double.valueOf((obj[2] == null || obj[2].toString().trim().length() == 0) ? "0" : obj[2].toString());}catch(NumberFormatException e){lastGeo_x = 0;}
			try{lastGeo_y = Double.valueOf((obj[3] == null || obj[3].toString().trim().length() == 0) ? "0" : obj[3].toString());}catch(NumberFormatException e){lastGeo_y = 0;}
		}
		String sql = "insert into obs_t_observer_track_log("
				+ "ID,A_V,ALTITUDE,CREATE_TIME,DIRECATION,LATITUDE,LONGITUDE,PDA_TIME,PDAID,SPEED,WORKGRIDID,OBSERVER_ID,geo_x,geo_y,last_longitude,last_latitude,Last_geo_x,last_geo_y,is_in_grid,type)"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The write runs on a new session, not the current one; all three objects are closed in
		// the finally block.
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			// Each log row gets a random UUID as its key.
			psmt.setString(1, UUID.randomUUID().toString());
			psmt.setString(2, observerTrack.getA_v());
			psmt.setDouble(3, observerTrack.getAltitude());
			psmt.setTimestamp(4, TimeUtil.now());
			psmt.setDouble(5, NumberUtils.toDouble(observerTrack.getDirection()));
			psmt.setDouble(6, NumberUtils.toDouble(observerTrack.getLatitude()));
			psmt.setDouble(7, NumberUtils.toDouble(observerTrack.getLongitude()));
			psmt.setTimestamp(8, TimeUtil.dateToTimestamp(observerTrack.getGpstime()));
			psmt.setString(9, observerTrack.getPdaid());
			psmt.setDouble(10, observerTrack.getSpeed());
			psmt.setString(11, observerTrack.getWorkid());
			psmt.setString(12, observerTrack.getOid());
			psmt.setDouble(13, NumberUtils.toDouble(observerTrack.getGeo_x()));
			psmt.setDouble(14, NumberUtils.toDouble(observerTrack.getGeo_y()));
			// Bound to last_longitude, so the previous row's longitude column ends up in
			// last_longitude; likewise lastLongitude (the latitude column) goes to last_latitude.
			psmt.setDouble(15, lastLatitude);
			psmt.setDouble(16, lastLongitude);
			psmt.setDouble(17, lastGeo_x);
			psmt.setDouble(18, lastGeo_y);
			// is_in_grid and type are always written as 0 here.
			psmt.setInt(19, 0);
			psmt.setInt(20, 0);
			psmt.executeUpdate();
			// 更新GPS信号
			// 0 无信号
			// 1 有信号
			if (observerTrack.getGps_signal() == 1) {
				// Only a signal value of 1 touches the observer row, setting gps_signal to 1; any
				// other value leaves it unchanged. updateObserverGpsSignal is what sets it back to
				// 0.
				sql = " update obs_t_observer oto set oto.gps_signal=? where oto.id=? ";
				// The insert statement is closed before the variable is reused, so the finally
				// block closes only the update statement.
				psmt.close();
				psmt = con.prepareStatement(sql);
				psmt.setInt(1, 1);
				psmt.setString(2, observerTrack.getOid());
				psmt.executeUpdate();
			}
			// The log insert and the signal update commit together, so a failed update also undoes
			// the insert.
			tx.commit();
		} catch (SQLException e) {
			// The error is printed and swallowed, so the caller sees a normal return.
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if (psmt != null) {
					psmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
	}

	@Override
	public ObserverTrack getLastTrackerByObserverID(String id) {
		// Returns null for any id, so callers must handle null.
		return null;
	}

	@Override
	public List<ObserverTrack> listLastTracker() {
		// Returns null, not an empty list.
		return null;
	}

	@Override
	public List<ObserverTrack> queryTracker(String id, Date stime, Date etime) {
		// Returns null whatever the id or time range.
		return null;
	}
	
	@Override
	public void updateObserverGpsSignal(String observerId){
		// A null id skips the update.
		if (observerId == null){
			return ;
		}
		String sql = "update obs_t_observer set gps_signal=? where id=?";
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			// Always writes 0, the no-signal value, to gps_signal.
			psmt.setInt(1, 0);
			psmt.setString(2, observerId);
			psmt.executeUpdate();
			tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if (psmt != null) {
					psmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新现场服务人员状态
	 */
	@Override
	@Transactional(readOnly = false)
	public void updateObserverStatus(Observer name) {
		// readOnly=false on this method overrides the class-level read-only setting so the update
		// can be flushed.
		getSession().update(name);
	}
	
	/**
	 * 更新收场服务人员上线，下线状态
	 */
	@Override
	public void updateObserverLoginById(String id, int isonline) {
		if (id == null){
			return ;
		}
		String sql = "update obs_t_observer set ISONLINE=? where id=?";
		Session session = service.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setInt(1, isonline);
			psmt.setString(2, id);
			psmt.executeUpdate();
			tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
			// Unlike the other writers, this one rethrows after rollback; the finally block still
			// closes the resources first.
			throw new RuntimeException(e);
		} finally {
			try {
				if (psmt != null) {
					psmt.close();
				}
				if (con != null) {
					con.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
	}
}
