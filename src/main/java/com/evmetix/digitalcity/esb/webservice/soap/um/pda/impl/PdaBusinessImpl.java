/*
 * Serves the handheld-device side of an urban-management system. Through it, observers and staff
 * log in, clock in and out, report events, take verification and inspection tasks, send back
 * results, and poll for messages and spot tests. Reads mostly run on the Spring-bound Hibernate
 * session from getSession(), either as HQL or through findByNativeSql. Most writes instead open a
 * private session from commonsService's session factory and run plain JDBC on its connection with
 * auto-commit off, committing or rolling back themselves. Task rows start at va_status 0 and
 * updateObverifyLogSendTime and updateObverifyLogShowTime move them to 1 and 2, while the
 * not-finished queries exclude 3. Flags one method writes, such as issend, over_send_time,
 * sendcount and send_status, decide which rows the polling queries return next.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.impl;

import com.evmetix.digitalcity.esb.common.UMSystemAnnexeUtils;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventBasicInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventWorkFlow;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.config.BusinessConstants;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.setup.IEventClassService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.IOndutyInfoService;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaBusiness;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.EventBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverMessageBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.event.EventBigClass;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.CellGrid;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.geo.WorkGrid;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.observer.ObserverLeaveLog;
import com.evmetix.kdum2.server.entities.observer.ObserverLoginLog;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;
import com.evmetix.kdum2.server.entities.observer.ObserverSpotTest;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkArrange;
import com.evmetix.kdum2.server.entities.observer.ObserverWorkGrid;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pda.PdaMessage;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkFlow;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;
import com.evmetix.kdum2.server.services.commons.ICommonsService;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import oracle.jdbc.OracleTypes;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Methods without their own annotation run in read-only transactions. A method marked
 * readOnly=false or SUPPORTS changes that, and the JDBC-based writers open their own session from
 * commonsService and commit it themselves.
 */
@Transactional(readOnly = true)
@Controller("pdaBusiness")
public class PdaBusinessImpl extends DBPersistenceImpl implements IPdaBusiness {
	
	/**
	 * Supplies the session factory from which most methods open a private session and JDBC
	 * connection; each such session is closed in that method's finally block.
	 */
	@Autowired
	protected ICommonsService commonsService;
	
	/**
	 * Used by updateTaskVerifyInfo to turn the big and small class names sent by the device into
	 * class ids.
	 */
	@Autowired
	private IEventClassService eventClassService;
	
	/**
	 * Gives eventReport the workflow, the initial tache and the initial receive roles for the mark
	 * "kdum".
	 */
	@Autowired
	protected IEventWorkFlow eventWorkFlowService;
	
	@Autowired
	protected IEventBasicInfo eventBasicInfoService;
	
	/**
	 * updMsg receives the partly filled message-log objects built by the four methods that change
	 * message-log rows.
	 */
	@Autowired
	protected IOndutyInfoService ondutyInfoService;

	/**
	 * Runs native SQL on the bound session and binds every entry of params as a string by 0-based
	 * position, so values must be passed in the order of the question marks. When columns is
	 * given, types needs at least as many entries, and each column is registered as a typed scalar
	 * so rows come back as Object[] in that order. With null columns Hibernate returns a single
	 * value per row for one-column selects, which callers rely on when they call
	 * list.get(0).toString().
	 */
	@SuppressWarnings("rawtypes")
	private List findByNativeSql(String sql, String[] columns, Type[] types, String... params) {
		SQLQuery query = this.getSession().createSQLQuery(sql);
		if (columns != null) {
			for (int i = 0; i < columns.length; i++) {
				query.addScalar(columns[i], types[i]);
			}
		}
		for (int i = 0; i < params.length; i++) {
			query.setString(i, params[i]);
		}
		return query.list();
	}

	/**
	 * Saves each attached verification annex through the bound session, then flushes once. A
	 * failing annex is printed and skipped, so the result is true whenever the set was non-empty,
	 * even if no annex was stored. A null or empty set returns false without touching the session.
	 */
	@Override
	public boolean savePmiUserVerifyLogSystemAnnexes(EventObVerifyLog log) {
		if(log.getVer_annexes() != null && log.getVer_annexes().size() > 0) {
			for (UMSystemAnnexe annx : log.getVer_annexes()) {
				try {
					UMSystemAnnexeUtils.saveUMSystemAnnexe(this.getSession(), annx);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			getSession().flush();
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the result fields of one verification log, matching both its id and its flow id, so a
	 * log whose flow id differs changes nothing and yields false. log.getFlow() must be non-null.
	 * feedback_time comes from the server clock, not from the log, and the flush afterwards sends
	 * any pending entity changes of the session.
	 */
	@Override
	public boolean updatePmiUserEventObVerifyLog(EventObVerifyLog log) {
		String sql = " update EVT_T_EVENT_OB_VERIFY_LOG eov set eov.va_status=?,eov.event_status=?,eov.note=?,eov.feedback_time=?  where eov.id=? and eov.flow_id = ? ";
		Query q = this.getSession().createSQLQuery(sql);
		q.setParameter(0, log.getVa_status());
		q.setParameter(1, log.getEvent_status());
		q.setParameter(2, log.getNote());
		q.setParameter(3, TimeUtil.now());
		q.setParameter(4, log.getId());
		q.setParameter(5, log.getFlow().getId());
		boolean b = q.executeUpdate() > 0;
		this.getSession().flush();
		return b;
	}
	
	/**
	 * Looks the event up by accept_code rather than by id; uniqueResult gives null when none match
	 * and throws when more than one does.
	 */
	@Override
	public Event findEventByEventId(String eventId) {
		String hql = new StringBuilder("FROM ").append(Event.class.getName()).append(" AS e WHERE e.accept_code = ? ").toString();
		return (Event)this.getSession().createQuery(hql).setParameter(0, eventId).uniqueResult();
	}
	
	/**
	 * Same lookup keyed on the primary id, so at most one row can match.
	 */
	@Override
	public Event findEventById(String id) {
		String hql = new StringBuilder("FROM ").append(Event.class.getName()).append(" AS e WHERE e.id = ? ").toString();
		return (Event)this.getSession().createQuery(hql).setParameter(0, id).uniqueResult();
	}
	
	/**
	 * Generic lookup of any mapped entity by its name property. The first match is returned, and
	 * an empty result makes get(0) throw IndexOutOfBoundsException rather than return null.
	 */
	@Override
	public Object findEventClassByName(Class<?> classname, String name) {
		String hql = new StringBuilder("FROM ").append(classname.getName())
				.append(" AS entity WHERE entity.name = ?").toString();
		return getSession().createQuery(hql).setParameter(0, name).list().get(0);
	}
	
	/**
	 * Returns the first WorkTache whose wt_code is "InitialState"; like findEventClassByName, no
	 * match throws instead of returning null.
	 */
	@Override
	public Object findDefaultWorkTache() {
		String hql = new StringBuilder("FROM ").append(WorkTache.class.getName())
				.append(" AS entity WHERE entity.wt_code = ?").toString();
		return getSession().createQuery(hql).setParameter(0, "InitialState").list().get(0);
	}
	
	/**
	 * Returns the first PmiRole whose role_code is "um_jxy"; no match throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Object findDefaultRole() {
		String hql = new StringBuilder("FROM ").append(PmiRole.class.getName())
				.append(" AS entity WHERE entity.role_code = ?").toString();
		return getSession().createQuery(hql).setParameter(0, "um_jxy").list().get(0);
	}

	/*
	 * 判断事件是否重复采集，无重复时返回null，否则返回已存在事件的受理编号
	 */
	@Override
	public String isRepeatedEvent(String value) {
		String accept_code = null;
		// Runs on a private session, so the check does not depend on the caller's transaction.
		// When several events share the same pdauniqueid, only the first row read is returned. A
		// SQLException is printed and leaves accept_code null, so a failed lookup looks the same
		// to the caller as "not repeated".
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			String sql = " select accept_code from evt_t_event evt where evt.pdauniqueid = ? ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, value);
			resultSet = psmt.executeQuery();
			if(resultSet.next()) {
				accept_code = resultSet.getString(1);
			}
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return accept_code;
	}
	
	/**
	 * Builds the next accept code for the current year. It counts events whose accept_code
	 * contains the year digits anywhere, then appends count+1 between the fixed literal pieces,
	 * after the given name. For example, with 41 matching rows the number part becomes 42. A null
	 * name returns null at once, and a SQL failure also returns null because eventCode is only set
	 * after a row is read.
	 */
	@Override
	public String getEventCode(String name) {
		String eventCode = null;
		if (name == null) return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String curYear = String.valueOf(calendar.get(Calendar.YEAR));
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			String sql = " select count(evt.id) from evt_t_event evt where evt.accept_code like ? ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, new StringBuilder("%").append(curYear).append("%").toString());
			resultSet = psmt.executeQuery();
			if(resultSet.next()) {
				eventCode=new StringBuilder(String.valueOf(name)).append("城管").append(curYear).append("字第").append(String.valueOf(resultSet.getInt(1)+1)).append("号").toString();
			}
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return eventCode;
	}

	/**
	 * Saves through the bound session and flushes at once, so database errors surface inside this
	 * try. Any exception becomes false instead of propagating. SUPPORTS joins a surrounding
	 * transaction when there is one and otherwise runs without one.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean saveObject(Object object) {
		try {
			getSession().save(object);
			getSession().flush();
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}

	/**
	 * Same as saveObject but with saveOrUpdate, so a detached entity is updated and a transient
	 * one is inserted; any failure again becomes false.
	 */
	@Override
	@Transactional(propagation=Propagation.SUPPORTS)
	public boolean updateObject(Object object) {
		try {
			getSession().saveOrUpdate(object);
			getSession().flush();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns every verification log assigned to the observer, whatever its va_status or centerVA.
	 */
	@Override
	public List<?> findObVerify(Observer user) {
		String hql = new StringBuilder().append("FROM ").append(EventObVerifyLog.class.getName()).append(" AS entity")
				.append(" WHERE entity.observer.id = ?").toString();

		return this.getSession().createQuery(hql).setParameter(0, user.getId()).list();
	}
	
	/**
	 * Returns only the ids of the observer's logs whose va_status is not 3 and whose centerVA is
	 * 0; user must be non-null.
	 */
	@Override
	public List<String> findObVerifyIdsByNotFinished(Observer user) {
		String hql = new StringBuilder().append("SELECT entity.id FROM ").append(EventObVerifyLog.class.getName()).append(" AS entity")
				.append(" WHERE entity.observer.id = ?")
				.append(" and entity.va_status <> 3 and entity.centerVA = 0 ").toString();

		return this.getSession().createQuery(hql).setParameter(0, user.getId()).list();
	}
	
	/**
	 * Same filter as findObVerifyIdsByNotFinished, keyed on the operator user instead of the
	 * observer.
	 */
	@Override
	public List<String> findPmiVerifyIdsByNotFinished(PmiUser user) {
		String hql = new StringBuilder().append("SELECT entity.id FROM ").append(EventObVerifyLog.class.getName()).append(" AS entity")
				.append(" WHERE entity.operator.id = ?")
				.append(" and entity.va_status <> 3 and entity.centerVA = 0 ").toString();

		return this.getSession().createQuery(hql).setParameter(0, user.getId()).list();
	}
	
	/**
	 * Builds the full view of one task for the device. A stored procedure returns the task's
	 * scalar fields plus two cursors of picture and audio annexes. Further lookups turn component,
	 * work grid and cell grid ids into codes and read bigtype, event source, note and va_status.
	 * Everything runs inside one try, so any failure, including a missing row in a lookup that
	 * calls get(0), rolls back and makes the method return null.
	 */
	@Override
	public LookOverEventObVerifyLogBean findObVerifyLogById(String id) {
		LookOverEventObVerifyLogBean verifyLogBean = null;
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		CallableStatement stmt = null;
		ResultSet pic_resultset = null;
		ResultSet audio_resultset = null;
		try {
			
			// The call has 18 placeholders: parameter 1 is the task id going in, and 2 to 18 are
			// outputs registered below by type, in the order the procedure declares them.
			String sql = "{call PDA_GET_OBVERIFYLOG_BY_ID(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
			stmt = con.prepareCall(sql);
			stmt.setString(1, id);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.registerOutParameter(3, Types.TIMESTAMP);
			// Outputs 4 to 7 are registered as FLOAT but read back with getString, so the bean
			// receives the driver's string form of each coordinate.
			stmt.registerOutParameter(4, Types.FLOAT);
			stmt.registerOutParameter(5, Types.FLOAT);
			stmt.registerOutParameter(6, Types.FLOAT);
			stmt.registerOutParameter(7, Types.FLOAT);
			stmt.registerOutParameter(8, Types.VARCHAR);
			stmt.registerOutParameter(9, Types.VARCHAR);
			stmt.registerOutParameter(10, Types.VARCHAR);
			stmt.registerOutParameter(11, Types.VARCHAR);
			stmt.registerOutParameter(12, Types.VARCHAR);
			// The two cursor outputs carry picture and audio annex rows; only column 1 (file type)
			// and column 3 (file path) are read from them further down.
			stmt.registerOutParameter(13, OracleTypes.CURSOR);
			stmt.registerOutParameter(14, OracleTypes.CURSOR);
			stmt.registerOutParameter(15, Types.VARCHAR);
			stmt.registerOutParameter(16, Types.VARCHAR);
			stmt.registerOutParameter(17, Types.VARCHAR);
			stmt.registerOutParameter(18, Types.VARCHAR);
			stmt.execute();
			if(stmt != null) {
				verifyLogBean = new LookOverEventObVerifyLogBean();
				verifyLogBean.setId(id);
				verifyLogBean.setVa_type(stmt.getInt(2));
				verifyLogBean.setCreate_time(stmt.getTimestamp(3));
				verifyLogBean.setGeo_x(stmt.getString(4));
				verifyLogBean.setGeo_y(stmt.getString(5));
				verifyLogBean.setAbs_x(stmt.getString(6));
				verifyLogBean.setAbs_y(stmt.getString(7));
				verifyLogBean.setBig_class_name(stmt.getString(8));
				verifyLogBean.setSmall_class_name(stmt.getString(9));
				verifyLogBean.setLocation(stmt.getString(10));
				verifyLogBean.setContent(stmt.getString(11));
				verifyLogBean.setAccept_code(stmt.getString(12));
				// The cursors stay open until the finally block, and both are fully read before
				// the statement and connection are closed there.
				pic_resultset = (ResultSet)stmt.getObject(13);
				audio_resultset = (ResultSet)stmt.getObject(14);
				verifyLogBean.setEvent_id(stmt.getString(15));
				// Outputs 16 to 18 hold a component, a work grid and a cell grid id. Each is
				// turned into its code only when non-blank, and a missing row just leaves that
				// field unset. These lookups go through findByNativeSql on the bound session, not
				// through the connection opened here.
				String sid = stmt.getString(16);
				String  scode=null;
				List<?> slist=null;
				if(sid!= null&& sid.trim().length()>0){
					 sql = "select objcode from geo_t_component where id=?";
					 slist=findByNativeSql(sql, null, null, sid);
					if(slist.size()>0){
						scode=slist.get(0).toString();
						verifyLogBean.setComcode(scode);
					}
				}
				
				sid = stmt.getString(17);
				if(sid!= null&& sid.trim().length()>0){
					 sql = "select code from geo_t_workgrid where id=?";
					 slist=findByNativeSql(sql, null, null, sid);
					if(slist.size()>0){
						scode=slist.get(0).toString();
						WorkGrid wg=new WorkGrid();
						wg.setId(sid);
						wg.setCode(scode);
						verifyLogBean.setWorkGrid(wg);
					}
				}
				sid = stmt.getString(18);
				if(sid!= null&& sid.trim().length()>0){
					 sql = "select code from geo_t_cellgrid where id=?";
					 slist=findByNativeSql(sql, null, null, sid);
					if(slist.size()>0){
						scode=slist.get(0).toString();
						CellGrid cg=new CellGrid();
						cg.setId(sid);
						cg.setCode(scode);
						verifyLogBean.setCellGrid(cg);
					}
				}
				// The big class is found by the name from output 8, and its bigtype is stored as
				// event_type; the local named observerId holds that bigtype. If no big class has
				// that name, get(0) throws and the whole method returns null.
				sql="select bigtype from evt_t_event_big_class where name=?";
				String observerId=findByNativeSql(sql, null, null, stmt.getString(8)).get(0).toString();
				verifyLogBean.setEvent_type(observerId);
				sql="select event_resource from evt_t_event where id=?";
				// event_resource is parsed as an integer and turned into display text by
				// BusinessConstants.getEventResourceStr; a null or non-numeric value throws into
				// the catch.
				String ekey=findByNativeSql(sql, null, null, stmt.getString(15)).get(0).toString();
				verifyLogBean.setEvent_resource(BusinessConstants.getEventResourceStr(Integer.valueOf(ekey)));
				sql="select note from EVT_T_EVENT_OB_VERIFY_LOG where id=?";
				Object ob=findByNativeSql(sql, null, null, id).get(0);
				// A null note becomes the empty string, while a null va_status leaves the bean's
				// default untouched.
				String note="";
				if(ob!=null){
					note=ob.toString();
				}
				verifyLogBean.setNote(note);
				sql="select va_status from EVT_T_EVENT_OB_VERIFY_LOG where id=?";
				ob=findByNativeSql(sql, null, null, id).get(0);
				if(ob!=null){
					verifyLogBean.setVa_status(Integer.parseInt(ob.toString()));
				}
				UMSystemAnnexe annexe;
				byte[] bt;
				// Each annex row with a path that StringUtils.isInvalid accepts is read into bytes
				// with UMSystemAnnexeUtils.smbFileToByte and attached. Rows with an invalid path
				// are dropped, and a read failure aborts the whole method with null.
				while(pic_resultset.next()) {
					annexe = new UMSystemAnnexe();
					annexe.setFiletype(pic_resultset.getString(1));
					annexe.setRealFilePath(pic_resultset.getString(3));
					if(!StringUtils.isInvalid(annexe.getRealFilePath())) {
						bt = UMSystemAnnexeUtils.smbFileToByte(annexe.getRealFilePath());
						annexe.setAnnex_context(bt);
						verifyLogBean.getEvt_pic_annexe().add(annexe);
					}
				}
				while(audio_resultset.next()) {
					annexe = new UMSystemAnnexe();
					annexe.setFiletype(audio_resultset.getString(1));
					annexe.setRealFilePath(audio_resultset.getString(3));
					if(!StringUtils.isInvalid(annexe.getRealFilePath())) {
						bt = UMSystemAnnexeUtils.smbFileToByte(annexe.getRealFilePath());
						annexe.setAnnex_context(bt);
						verifyLogBean.getEvt_audio_annexe().add(annexe);
					}
				}
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			e.printStackTrace();
			// Any exception yields null, so a caller cannot tell a missing task from a failed
			// read.
			verifyLogBean = null;
		} finally {
			try {
				if(pic_resultset != null) pic_resultset.close();
				if(audio_resultset != null) audio_resultset.close();
				if(stmt != null) stmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
		return verifyLogBean;
	}

	/**
	 * Builds a detached EventObVerifyLog holding just its id and event_status, the event's id,
	 * accept_code and db_status, and the flow id. That is the data updatePmiUserEventObVerifyLog
	 * needs. Numeric columns come back from the native query as BigDecimal and are narrowed with
	 * intValue, and a null event_status or db_status throws and is caught. Only a single matching
	 * row produces a log; no row or any error returns null.
	 */
	@Override
	public EventObVerifyLog findEventObVerifyLogByTaskId(String taskId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ");
		sb.append(" t.id,  ");
		sb.append(" t.event_status,  ");
		sb.append(" t.event_id,  ");
		sb.append(" e.accept_code,  ");
		sb.append(" e.db_status, ");
		sb.append(" t.flow_id ");
		sb.append(" from EVT_T_EVENT_OB_VERIFY_LOG t ");
		sb.append(" join evt_t_event e ");
		sb.append(" on t.event_id = e.id ");
		sb.append(" where t.id = ? ");
		EventObVerifyLog log = null;
		try {
			List<Object[]> list = getSession().createSQLQuery(sb.toString()).setParameter(0, taskId).list();
			if(list.size() == 1) {
				Object[] obs = list.get(0);
				log = new EventObVerifyLog();
				log.setId((String)obs[0]);
				log.setEvent_status(((BigDecimal)obs[1]).intValue());
				log.setEvent(new Event());
				log.getEvent().setId((String)obs[2]);
				log.getEvent().setAccept_code((String)obs[3]);
				log.getEvent().setDb_status(((BigDecimal)obs[4]).intValue());
				log.setFlow(new EventAcceptFlow());
				log.getFlow().setId((String)obs[5]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return log;
	}

	/**
	 * Tasks of va_type 3 assigned to a PMI user, through findVerifyBeans with userType 2.
	 */
	@Override
	public List<SynObserverTaskBean> findPmiUserVerifyBeans(String userId) {
		return findVerifyBeans(2, userId);
	}

	/**
	 * Lists pending tasks (va_status 0, centerva 0) on events whose db_status is neither -1 nor 2.
	 * userType 1 filters by observer and va_type 1 or 2, and userType 2 by operator and va_type 3.
	 * Any other value adds no user filter and binds no parameter, so every pending task is
	 * returned.
	 */
	@Override
	public List<SynObserverTaskBean> findVerifyBeans(int userType, String userId) {
		List<SynObserverTaskBean> verlogBeans = null;
		List<Object[]> list = new ArrayList<Object[]>();
		StringBuffer str = new StringBuffer();		
		str.append(" SELECT ovl.id,ovl.va_type,ovl.create_time,ovl.send_time,event.accept_code,event.location ");
		str.append(" FROM EVT_T_EVENT_OB_VERIFY_LOG ovl ");
		str.append(" JOIN EVT_T_EVENT event ON ovl.event_id=event.id ");
		if(userType == 1) {
			str.append(" LEFT JOIN OBS_T_OBSERVER obs ON obs.id=ovl.observer_id ");
		} else if(userType == 2) {
			str.append(" LEFT JOIN PMI_T_USER pmi ON pmi.id=ovl.operator_id ");
		}
		str.append(" WHERE ovl.va_status = 0 and ovl.centerva=0 ");
		// params stays empty for other user types, which keeps the bound values in step with the
		// placeholders, since none are added to the SQL then.
		String[] params = new String[0];
		if(userType == 1) {
			str.append(" and  obs.id=? ");
			str.append(" and  (ovl.va_type = 1 or ovl.va_type = 2) ");
			params = new String[] { userId };
		} else if (userType == 2) {
			str.append(" and  pmi.id=? ");
			str.append(" and  ovl.va_type = 3 ");
			params = new String[] { userId };
		}
		str.append(" and event.db_status <> -1 and event.db_status <> 2 ");
		
		// Column aliases and Hibernate types are parallel arrays: position i of each describes the
		// same select item, and the Object[] rows follow this order.
		String[] columns = new String[6];
		columns[0] = "id";
		columns[1] = "va_type";
		columns[2] = "create_time";
		columns[3] = "send_time";
		columns[4] = "accept_code";
		columns[5] = "location";
		
		Type[] type = new Type[6];
		type[0] = Hibernate.STRING;
		type[1] = Hibernate.INTEGER;
		type[2] = Hibernate.TIMESTAMP;
		type[3] = Hibernate.TIMESTAMP;
		type[4] = Hibernate.STRING;
		type[5] = Hibernate.STRING;
		list = findByNativeSql(str.toString(),columns,type,params);
		if(list != null && list.size() > 0)
		{
			verlogBeans = new ArrayList<SynObserverTaskBean>();		
			for(int i=0;i<list.size();i++)
			{
				Object[] obj=list.get(i);
				SynObserverTaskBean synObserverTaskBean = new SynObserverTaskBean();
				// Rows lacking id, va_type, create_time or accept_code are skipped rather than
				// returned half filled; send_time is selected but not copied here.
				// Timestamp.valueOf parses the toString of the TIMESTAMP scalar, which uses the
				// same yyyy-mm-dd hh:mm:ss.fffffffff form, so the value round-trips.
				if(obj[0] != null && obj[1] != null && obj[2] != null && obj[4] != null) {
					synObserverTaskBean.setId(obj[0].toString());
					synObserverTaskBean.setVa_type(Integer.parseInt(obj[1].toString()));
					synObserverTaskBean.setCreate_time(Timestamp.valueOf(obj[2].toString()));
					synObserverTaskBean.setAccept_code(obj[4].toString());
					synObserverTaskBean.setEaddress(obj[5] == null ? "" : obj[5].toString());	
					verlogBeans.add(synObserverTaskBean);
				}								
			}			
		}		
		// null rather than an empty list when nothing matches, so callers must check for null.
		return verlogBeans;
	}

	/**
	 * Observer tasks of va_type 1 or 2, through findVerifyBeans with userType 1.
	 */
	@Override
	public List<SynObserverTaskBean> findObVerifyBeans(String observerId) {
		return findVerifyBeans(1, observerId);
	}

	
	/**
	 * Lists the observer's tasks whose va_status is not 3, with no centerva or event db_status
	 * filter, unlike findVerifyBeans. send_time is copied when present. The same four required
	 * columns decide whether a row is kept, and null is returned when the query finds nothing.
	 */
	@Override
	public List<SynObserverTaskBean> findObVerifyBeansByNotFinished(String observerId) {
		List<SynObserverTaskBean> verlogBeans = null;
		List<?> list = new ArrayList<Object>();
		
		StringBuffer str = new StringBuffer();		
		str.append(" SELECT ovl.id,ovl.va_type,ovl.create_time,ovl.send_time,event.accept_code,event.location ");
		str.append("FROM EVT_T_EVENT_OB_VERIFY_LOG ovl JOIN EVT_T_EVENT event ON "); 
		str.append("ovl.event_id=event.id LEFT JOIN OBS_T_OBSERVER obs ON obs.id=ovl.observer_id ");
		str.append("WHERE ovl.va_status <> 3 and  obs.id=?");
		
		String[] columns = new String[6];
		columns[0] = "id";
		columns[1] = "va_type";
		columns[2] = "create_time";
		columns[3] = "send_time";
		columns[4] = "accept_code";
		columns[5] = "location";
		
		Type[] type = new Type[6];
		type[0] = Hibernate.STRING;
		type[1] = Hibernate.INTEGER;
		type[2] = Hibernate.TIMESTAMP;
		type[3] = Hibernate.TIMESTAMP;
		type[4] = Hibernate.STRING;
		type[5] = Hibernate.STRING;
		
		list = findByNativeSql(str.toString(),columns,type,observerId);
		if(list != null && list.size() > 0) {
			verlogBeans = new ArrayList<SynObserverTaskBean>();
			for(int i=0;i<list.size();i++) {
				Object[] obj = (Object[])list.get(i);
				SynObserverTaskBean synObserverTaskBean = new SynObserverTaskBean();
				if(obj[0] != null && obj[1] != null && obj[2] != null && obj[4] != null) {
					synObserverTaskBean.setId(obj[0].toString());
					synObserverTaskBean.setVa_type(Integer.parseInt(obj[1].toString()));
					synObserverTaskBean.setCreate_time(Timestamp.valueOf(obj[2].toString()));
					if(obj[3] != null) {
						synObserverTaskBean.setSend_time(Timestamp.valueOf(obj[3].toString()));	
					}
					synObserverTaskBean.setAccept_code(obj[4].toString());
					synObserverTaskBean.setEaddress(obj[5] == null ? "" : obj[5].toString());					
					verlogBeans.add(synObserverTaskBean);
				}								
			}			
		}
		return verlogBeans;
	}
	
	/**
	 * Returns the observer's message-log rows with send_status other than 1 and sendcount below 3.
	 * A row drops out once updateMessageLogSendStatus sets status 1 or updateObverifyLogSendCount
	 * sets the count to 3 or more. A null or empty id returns null; otherwise the list may be
	 * empty. Null fields fall back to "", 0 or null.
	 */
	@Override
	public List<SynObserverMessageBean> findObMessages1(String observerId)
	{
		if(observerId != null && observerId.length() > 0)
		{
			String sql ="SELECT id,type,create_time,send_time,content,sendcount FROM OBS_T_OBS_SEND_MS_LOG WHERE OBSERVER_ID =? and send_status <> 1 and sendcount < 3 ";
			List<?> list = new ArrayList<Object>();
			
			List<SynObserverMessageBean> verlogBeans = null;
			String[] columns = new String[6];
			columns[0] = "id";
			columns[1] = "type";
			columns[2] = "create_time";
			columns[3] = "send_time";
			columns[4] = "content";
			columns[5] = "sendcount";
			
			Type[] type = new Type[6];
			type[0] = Hibernate.STRING;
			type[1] = Hibernate.INTEGER;
			type[2] = Hibernate.TIMESTAMP;
			type[3] = Hibernate.TIMESTAMP;
			type[4] = Hibernate.STRING;
			type[5] = Hibernate.INTEGER;
			
			list = findByNativeSql(sql,columns,type,observerId);
			verlogBeans = new ArrayList<SynObserverMessageBean>();
			for(int i=0;i<list.size();i++)
			{
				Object[] obj = (Object[])list.get(i);
				SynObserverMessageBean synObserverTaskBean = new SynObserverMessageBean();
				if(obj.length >= 6) {
					synObserverTaskBean.setId(obj[0] == null ? "" : obj[0].toString());
					synObserverTaskBean.setVa_type(obj[1] == null ? 0 : Integer.parseInt(obj[1].toString()));
					synObserverTaskBean.setCreate_time(obj[2] == null ? null : Timestamp.valueOf(obj[2].toString()));
					synObserverTaskBean.setSend_time(obj[3] == null ? null: Timestamp.valueOf(obj[3].toString()));
					synObserverTaskBean.setContext(obj[4] == null ? "" : obj[4].toString());
					synObserverTaskBean.setSendcount(obj[5] == null ? 0 : Integer.parseInt(obj[5].toString()));
					verlogBeans.add(synObserverTaskBean);				
				}		
			}		
			return verlogBeans;
		} 
		return null;
}

	/**
	 * Same query as findObMessages1, with the id column picked by userType: 0 selects observer_id
	 * and 1 selects pmiUser_id. Any other type returns an empty list, and a null or empty id
	 * returns null. Only these two fixed column names are put into the SQL text; the id itself is
	 * bound.
	 */
	@Override
	public List<SynObserverMessageBean> findObMessages(String userId,int userType){
		if(userId != null && userId.length() > 0)
		{
			String col = null;
			switch(userType){
				case 0 : col=" observer_id "; break;
				case 1: col=" pmiUser_id "; break;
			}
			if(col==null){
				return new ArrayList<SynObserverMessageBean>();
			}
			String sql =new StringBuilder("SELECT id,type,create_time,send_time,content,sendcount FROM OBS_T_OBS_SEND_MS_LOG WHERE ").append(col).append(" =? and send_status <> 1 and sendcount < 3 ").toString();
			List<?> list = new ArrayList<Object>();
			List<SynObserverMessageBean> verlogBeans = null;
			String[] columns = new String[6];
			columns[0] = "id";
			columns[1] = "type";
			columns[2] = "create_time";
			columns[3] = "send_time";
			columns[4] = "content";
			columns[5] = "sendcount";
			
			Type[] type = new Type[6];
			type[0] = Hibernate.STRING;
			type[1] = Hibernate.INTEGER;
			type[2] = Hibernate.TIMESTAMP;
			type[3] = Hibernate.TIMESTAMP;
			type[4] = Hibernate.STRING;
			type[5] = Hibernate.INTEGER;
			
			list = findByNativeSql(sql,columns,type,userId);
			verlogBeans = new ArrayList<SynObserverMessageBean>();
			for(int i=0;i<list.size();i++)
			{
				Object[] obj = (Object[])list.get(i);
				SynObserverMessageBean synObserverTaskBean = new SynObserverMessageBean();
				if(obj.length >= 6) {
					synObserverTaskBean.setId(obj[0] == null ? "" : obj[0].toString());
					synObserverTaskBean.setVa_type(obj[1] == null ? 0 : Integer.parseInt(obj[1].toString()));
					synObserverTaskBean.setCreate_time(obj[2] == null ? null : Timestamp.valueOf(obj[2].toString()));
					synObserverTaskBean.setSend_time(obj[3] == null ? null: Timestamp.valueOf(obj[3].toString()));
					synObserverTaskBean.setContext(obj[4] == null ? "" : obj[4].toString());
					synObserverTaskBean.setSendcount(obj[5] == null ? 0 : Integer.parseInt(obj[5].toString()));
					verlogBeans.add(synObserverTaskBean);
				}				
			}			
			return verlogBeans;
		} 
		return null;
}

	/**
	 * Appends one row to the observer communication log in a private transaction. The row id is a
	 * fresh UUID, PdaId is stored as an empty string, workgridId gets the work grid's code rather
	 * than its id, and isalarm is fixed at 1. Returns false for a null msg or any SQL failure;
	 * user must be non-null.
	 */
	@Override
	public boolean InsertCommunMessage(UserWrapper user, String msg,String code) {
		boolean b = false;
		if(msg == null) return b;
		String sql = " insert into obs_t_observer_communlog(ID,OBSERVER_ID,PdaId,workgridId,logtime,pdacode,isalarm,communnote) values(?,?,?,?,?,?,?,?) ";
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			String annexe_id = UUID.randomUUID().toString();
			psmt.setString(1, annexe_id);
			psmt.setString(2, user.getUseman() == null ? "" : user.getUseman().getId());
			psmt.setString(3, "");
			psmt.setString(4, user.getWorkGrid() == null ?  "" : user.getWorkGrid().getCode());
			psmt.setTimestamp(5, TimeUtil.now());
			psmt.setString(6, code);
			psmt.setInt(7, 1);
			psmt.setString(8, msg);
			psmt.execute();
			tx.commit();
			b = true;
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
			b = false;
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
				b = false;
			}
		}
		return b;
	}
	
	/**
	 * Marks a message log as viewed with send_status 1, which keeps it out of later findObMessages
	 * results. Only the id and these fields are set on the new object; how updMsg treats the rest
	 * is up to that service.
	 */
	@Override
	public void updateMessageLogShow(String ids) {
		if(ids == null) return ;
		ObserverSendMessageLog observerSendMsg = new ObserverSendMessageLog();
		observerSendMsg.setId(ids);
		observerSendMsg.setIs_view(true);
		observerSendMsg.setSend_status(1);
		this.ondutyInfoService.updMsg(observerSendMsg);
	}
	
	/**
	 * The stored send time is taken from TimeUtil.now() at the moment of the call.
	 */
	@Override
	public void updateMessageLogSendTime(String ids, Date sendTime) {
		if(ids == null) return ;
		ObserverSendMessageLog observerSendMsg = new ObserverSendMessageLog();
		observerSendMsg.setId(ids);
		observerSendMsg.setSend_time(TimeUtil.now());
		this.ondutyInfoService.updMsg(observerSendMsg);
	}

	/**
	 * Stores the given counter as sendcount; once it reaches 3 the row no longer matches the
	 * findObMessages queries.
	 */
	@Override
	public void updateObverifyLogSendCount(String id, int sendcount) {
		if(id == null) return;
		ObserverSendMessageLog observerSendMsg = new ObserverSendMessageLog();
		observerSendMsg.setId(id);
		observerSendMsg.setSendcount(sendcount);
		this.ondutyInfoService.updMsg(observerSendMsg);
	}

	/**
	 * Sets send_status and stamps update_status_time with the current time; a status of 1 ends
	 * polling of this row in findObMessages.
	 */
	@Override
	public void updateMessageLogSendStatus(String id, int status) {
		if(id == null) return;
		ObserverSendMessageLog observerSendMsg = new ObserverSendMessageLog();
		observerSendMsg.setId(id);
		observerSendMsg.setSend_status(status);
		observerSendMsg.setUpdate_status_time(TimeUtil.now());
		this.ondutyInfoService.updMsg(observerSendMsg);
	}

	/**
	 * Puts a task back to va_status 0, so findVerifyBeans lists it again, unless its va_status is
	 * already 3. An unknown id updates nothing, and SQL errors are printed without reaching the
	 * caller.
	 */
	@Override
	public void resetInspectTask(String id) {
		if(id == null) return;
		String sql = "UPDATE EVT_T_EVENT_OB_VERIFY_LOG eov SET eov.va_status=? WHERE eov.ID=? AND eov.va_status <> 3 ";
		
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			//事务管理
			con.setAutoCommit(false);
			psmt = con.prepareStatement(sql);
			psmt.setInt(1, 0);
			psmt.setString(2, id);
		    psmt.execute();
		    con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Deletes one verification log in a private transaction and returns true only when a row was
	 * actually removed; a null id or a SQL error gives false.
	 */
	@Override
	public boolean deleteEventObVerifyLog(String id) {
		if(id == null) return false;
		String sql = "DELETE EVT_T_EVENT_OB_VERIFY_LOG eov where eov.ID=?";
		
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		int cnt = 0;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setString(1, id);
		    cnt = psmt.executeUpdate();
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
		if(cnt > 0) return true;
		return false;
	}
	/**
	 * Stamps SEND_TIME and moves the task to va_status 1, which takes it off the pending list of
	 * findVerifyBeans and lets findObVerifyAlarm time it. sendTime must be non-null, and errors
	 * are printed and rolled back.
	 */
	@Override
	public void updateObverifyLogSendTime(String ids, Date sendTime) {
		if(ids == null) return;
		String sql = "update EVT_T_EVENT_OB_VERIFY_LOG eov set eov.SEND_TIME=?, va_status = 1 where eov.ID=?";
		
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setTimestamp(1, new Timestamp(sendTime.getTime()));
			psmt.setString(2, ids);
		    psmt.executeUpdate();
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stamps SHOW_TIME, bound as a java.sql.Date, and moves the task to va_status 2; show_time
	 * must be non-null.
	 */
	@Override
	public void updateObverifyLogShowTime(String id, Date show_time) {
		if(id == null) return ;
		String sql = "update EVT_T_EVENT_OB_VERIFY_LOG eov set eov.SHOW_TIME=?, eov.va_status = 2 where eov.ID=?";
		
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setDate(1, new java.sql.Date(show_time.getTime()));
			psmt.setString(2, id);
		    psmt.executeUpdate();
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * True only when the log exists with centerVA 0 and its observer_id equals obsId. A missing
	 * row, or a log whose centerVA is not 0, returns false. obsId must be non-null whenever a row
	 * is found.
	 */
	@Override
	public boolean isTureObserver(String obsId,String oblId) {
		String sql = "select observer_id from evt_t_event_ob_verify_log where centerVA = 0 AND id=?";
		List<Object> list = findByNativeSql(sql, null, null, oblId);
		if(list != null && list.size() > 0) {
			String observerId = list.get(0).toString();
			return obsId.equals(observerId);
		}
		return false;
	}

	/**
	 * Applies an inspection result in one JDBC transaction. It first takes the receive role from
	 * the newest flow step handing the event to the "He_Cha" tache; without one, nothing is
	 * written. Then it saves the log result and annexes, closes the open "He_Cha" step, points the
	 * event at the next tache, and inserts a new step for that tache assigned to the same role.
	 * Any exception rolls back every step, so log, event and flow change together.
	 */
	@SuppressWarnings("null")
	@Override
	public void updateTaskInspectInfo(LookOverEventObVerifyLogBean obVerifyLogBean) {
		if(obVerifyLogBean == null) return ;
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			// Ordered by tache_end_time descending, so the first row is the most recent hand-over
			// to that tache and older ones are ignored.
			String sql = " select eaf.recieve_role_id from evt_t_event_accept_flow eaf join wf_t_work_tache twt on eaf.nextflow_id = twt.id where eaf.event_id=? and twt.wt_code=? order by eaf.tache_end_time desc ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, obVerifyLogBean.getEvent_id());
			psmt.setString(2, "He_Cha");
			resultSet  = psmt.executeQuery();
			String recieveroleid = null;
			if(resultSet.next()) {
				recieveroleid = resultSet.getString(1);
				psmt.clearParameters();
				
				//保存核查结果
				sql = " update EVT_T_EVENT_OB_VERIFY_LOG eov set eov.va_status=?,eov.event_status=?,eov.note=?,eov.feedback_time=?  where eov.id=? ";
				psmt.close();
				psmt = con.prepareStatement(sql);
				psmt.setInt(1, obVerifyLogBean.getVa_status());
				psmt.setInt(2, obVerifyLogBean.getEvent_status());
				psmt.setString(3, obVerifyLogBean.getNote());
				psmt.setTimestamp(4, TimeUtil.now());
				psmt.setString(5, obVerifyLogBean.getId());
				Set<UMSystemAnnexe> systemAnnexe = obVerifyLogBean.getEvt_pic_annexe();
				psmt.executeUpdate();
				// The annexes go through the same connection with flag false, so they share this
				// transaction; the same set is counted below for the event's after-counts.
				UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, systemAnnexe, obVerifyLogBean.getEvent_id(), false);
				psmt.clearParameters();
				
				//核查后创建下一个流程并更新事件状态
				
				//1.获取当前流程id、下一环节id、当前环节id
				sql = " select eaf.id,eaf.lasteflow_id,twt.id from evt_t_event_accept_flow eaf join wf_t_work_tache twt on eaf.cworkflow_id = twt.id where eaf.event_id=? and twt.wt_code=? and eaf.nextflow_id is null ";
				psmt.close();
				psmt = con.prepareStatement(sql);
				psmt.setString(1, obVerifyLogBean.getEvent_id());
				psmt.setString(2, "He_Cha");
				resultSet = psmt.executeQuery();
				if(resultSet.next()) {
					String cworkflowId = resultSet.getString(1);
					String nextTacheId = resultSet.getString(2);
					String cTacheId = resultSet.getString(3);
					
					//2.创建下一步骤流程
					long currTime = System.currentTimeMillis();
					// Stays 0 when the next tache row is missing or its limit_time is null, since
					// getInt returns 0 for SQL NULL.
					int tache_limit_time = 0;
					psmt.clearParameters();
					// 获取下一流程限制处理时间
					sql = "select limit_time from wf_t_work_tache where id=?";
					psmt.close();
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					resultSet = psmt.executeQuery();
					if(resultSet.next()){
						tache_limit_time = resultSet.getInt(1);
					}
					// fp counts annexes whose file type UMSystemAnnexeUtils.isImage accepts and fa
					// counts the rest. For three annexes of which two are images, fp is 2 and fa
					// is 1. A null set makes this loop throw, which rolls back everything.
					int fp = 0;// 图片数量
					int fa = 0; // 语音数量
					for(UMSystemAnnexe sa : systemAnnexe) {
						if(UMSystemAnnexeUtils.isImage(sa.getFiletype())) fp++;
						else fa++;
					}
					
					psmt.clearParameters();
					// 更新事件主表信息
					sql = "update evt_t_event set cworktache_id=?,receive_time=?,evt_pic_after_num=?,evt_audio_after_num=?, evt_status_str=? where id = ?";
					// The event moves to the next tache with receive_time set to currTime, and its
					// after-picture and after-audio counts are replaced by this submission's
					// counts, not added to.
					psmt.close();
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					psmt.setTimestamp(2, new Timestamp(currTime));
					psmt.setInt(3, fp);
					psmt.setInt(4, fa);
					psmt.setString(5, obVerifyLogBean.getEvt_status_str());
					psmt.setString(6, obVerifyLogBean.getEvent_id());
					psmt.executeUpdate();
					
					// 更新当前处理流程信息,设置下一流程
					psmt.clearParameters();
					// Closing the current step writes the next tache id into nextflow_id and
					// currTime as its end, so the step no longer matches the nextflow_id-is-null
					// query.
					sql = "update evt_t_event_accept_flow set nextflow_id =?,tache_end_time = ?,handlidea=? where id =?";
					psmt.close();
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					psmt.setTimestamp(2, new Timestamp(currTime));
					psmt.setString(3, obVerifyLogBean.getNote());
					psmt.setString(4, cworkflowId);
					psmt.executeUpdate();
					
					// 增加新流程
					psmt.clearParameters();
					// The new step starts one second after currTime, so its start is strictly
					// later than the end recorded for the step it follows. Its DISPOSETYPE is 1,
					// while the first step created by eventReport uses 0.
					sql = " insert into evt_t_event_accept_flow(ID,EVENT_ID,CWORKFLOW_ID,LASTEFLOW_ID,TACHE_START_TIME,RECIEVE_ROLE_ID,RECEIVE_TIME,DISPOSETYPE,tache_limit_time) values(?,?,?,?,?,?,?,?,?) ";
					psmt.close();
					psmt = con.prepareStatement(sql);
					psmt.setString(1, UUID.randomUUID().toString());
					psmt.setString(2, obVerifyLogBean.getEvent_id());
					psmt.setString(3, nextTacheId);
					psmt.setString(4, cTacheId);
					psmt.setTimestamp(5, new Timestamp(currTime+1000L));
					psmt.setString(6, recieveroleid);
					psmt.setTimestamp(7, new Timestamp(currTime+1000L));
					psmt.setInt(8, 1);
					psmt.setInt(9, tache_limit_time);
					psmt.execute();
				}
			}
			con.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same sequence as updateTaskInspectInfo, here for the "He_Shi" tache, with two differences.
	 * Annexes are saved with flag true and counted into the before-counts. The event row is also
	 * rewritten from the bean's coordinates, grids, classes, area, location and content. Any
	 * exception rolls everything back.
	 */
	@SuppressWarnings("null")
	@Override
	public void updateTaskVerifyInfo(LookOverEventObVerifyLogBean obVerifyLogBean) {
		if(obVerifyLogBean == null) return ;
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			String sql = " select eaf.recieve_role_id from evt_t_event_accept_flow eaf join wf_t_work_tache twt on eaf.nextflow_id = twt.id where eaf.event_id=? and twt.wt_code=? order by eaf.tache_end_time desc ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, obVerifyLogBean.getEvent_id());
			psmt.setString(2, "He_Shi");
			resultSet  = psmt.executeQuery();
			String recieveroleid = null;
			if(resultSet.next()) {
				recieveroleid = resultSet.getString(1);
				psmt.clearParameters();
				//保存核实结果
				sql = " update EVT_T_EVENT_OB_VERIFY_LOG eov set eov.va_status=?,eov.event_status=?,eov.note=?,eov.feedback_time=? where eov.id=? ";
				psmt = con.prepareStatement(sql);
				psmt.setInt(1, obVerifyLogBean.getVa_status());
				psmt.setInt(2, obVerifyLogBean.getEvent_status());
				psmt.setString(3, obVerifyLogBean.getNote());
				psmt.setTimestamp(4, TimeUtil.now());
				psmt.setString(5, obVerifyLogBean.getId());
				psmt.executeUpdate();
				Set<UMSystemAnnexe> systemAnnexe = obVerifyLogBean.getEvt_pic_annexe();
				UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, systemAnnexe, obVerifyLogBean.getEvent_id(), true);
				psmt.clearParameters();
				
				//核实完毕并更新事件状态
				//1.获取当前流程id、下一环节id、当前环节id
				sql = " select eaf.id,eaf.lasteflow_id,twt.id from evt_t_event_accept_flow eaf join wf_t_work_tache twt on eaf.cworkflow_id = twt.id where eaf.event_id=? and twt.wt_code=? and eaf.nextflow_id is null ";
				psmt = con.prepareStatement(sql);
				psmt.setString(1, obVerifyLogBean.getEvent_id());
				psmt.setString(2, "He_Shi");
				resultSet = psmt.executeQuery();
				if(resultSet.next()) {
					String cworkflowId = resultSet.getString(1);
					String nextTacheId = resultSet.getString(2);
					String cTacheId = resultSet.getString(3);
					
					//2.创建下一步骤流程
					long currTime = System.currentTimeMillis();
					int tache_limit_time = 0;
					psmt.clearParameters();
					// 获取下一流程限制处理时间
					sql = "select limit_time from wf_t_work_tache where id=?";
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					resultSet = psmt.executeQuery();
					if(resultSet.next()){
						tache_limit_time = resultSet.getInt(1);
					}
					int fp = 0;// 图片数量
					int fa = 0; // 语音数量
					for(UMSystemAnnexe sa : systemAnnexe) {
						if(UMSystemAnnexeUtils.isImage(sa.getFiletype())) fp++;
						else fa++;
					}
					
					psmt.clearParameters();
					// 更新事件主表信息
					sql = "update evt_t_event set cworktache_id=?,receive_time=?,geo_x=?,geo_y=?,abs_x=?,abs_y=?,workgrid_id=?,cellgrid_id=?,evt_pic_before_num=?,evt_audio_before_num=?, evt_status_str=?, bigtype = ?,eventBigClass_id=?,eventSmallClass_id=?,community_id=?,street_id=?,district_id=?,streetname=?,location=?,content=? where id = ?";
					// Besides the tache change, this overwrites the event's coordinates, grids,
					// class and text with what the verifier submitted. A null work grid or cell
					// grid stores a null id.
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					psmt.setTimestamp(2, new Timestamp(currTime));
					psmt.setString(3, obVerifyLogBean.getGeo_x());
					psmt.setString(4, obVerifyLogBean.getGeo_y());
					psmt.setString(5, obVerifyLogBean.getAbs_x());
					psmt.setString(6, obVerifyLogBean.getAbs_y());
					psmt.setString(7, obVerifyLogBean.getWorkGrid() == null ? null : obVerifyLogBean.getWorkGrid().getId());
					psmt.setString(8, obVerifyLogBean.getCellGrid() == null ? null : obVerifyLogBean.getCellGrid().getId());
					psmt.setInt(9, fp);
					psmt.setInt(10, fa);
					psmt.setString(11, obVerifyLogBean.getEvt_status_str());
					// event_type must hold digits; Integer.valueOf throws on null or text and
					// rolls the transaction back. The big class is found by that type and its
					// name, the small class by name alone, and an unknown name stores null.
					int ti=Integer.valueOf(obVerifyLogBean.getEvent_type());
					psmt.setInt(12, ti);
					EventBigClass ebc=eventClassService.findBigClassByName(ti,obVerifyLogBean.getBig_class_name());
					
					EventSmallClass esc=eventClassService.findSmallClassByName(obVerifyLogBean.getSmall_class_name());
					psmt.setString(13, ebc==null?null:ebc.getId());
					psmt.setString(14, esc==null?null:esc.getId());
					// The area comes from the cell grid code through findbyworkgrid, which queries
					// on the bound session rather than this connection. With a match, columns 15
					// to 18 get the community, street and district ids and a streetname such as
					// "D/S/C" for district D, street S and community C. Without a match, all four
					// are set to SQL NULL.
					Community ct=obVerifyLogBean.getCellGrid()==null?null:findbyworkgrid(obVerifyLogBean.getCellGrid()
							.getCode());
					if(ct!=null){
					psmt.setString(15,ct.getId());  //社区
					Street st=ct.getStreet();
					psmt.setString(16, st.getId()); //街道
					District dt=st.getDistrict();
					psmt.setString(17, dt.getId()); //区ID
					psmt.setString(18, new StringBuilder(String.valueOf(dt.getName())).append("/").append(st.getName()).append("/").append(ct.getName()).toString());
					} else {
					psmt.setNull(15, Types.VARCHAR);
					psmt.setNull(16, Types.VARCHAR);
					psmt.setNull(17, Types.VARCHAR);
					psmt.setNull(18, Types.VARCHAR);
					}
					psmt.setString(19, obVerifyLogBean.getLocation());
					
					psmt.setString(20, obVerifyLogBean.getContent());
					psmt.setString(21, obVerifyLogBean.getEvent_id());
					psmt.executeUpdate();
					
					// 更新当前处理流程信息,设置下一流程
					psmt.clearParameters();
					sql = "update evt_t_event_accept_flow set nextflow_id =?,tache_end_time = ?,handlidea=? where id =?";
					psmt =con.prepareStatement(sql);
					psmt.setString(1, nextTacheId);
					psmt.setTimestamp(2, new Timestamp(currTime));
					psmt.setString(3, obVerifyLogBean.getNote());
					psmt.setString(4, cworkflowId);
					psmt.executeUpdate();
					
					// 增加新流程
					psmt.clearParameters();
					sql = " insert into evt_t_event_accept_flow(ID,EVENT_ID,CWORKFLOW_ID,LASTEFLOW_ID,TACHE_START_TIME,RECIEVE_ROLE_ID,RECEIVE_TIME,DISPOSETYPE,tache_limit_time) values(?,?,?,?,?,?,?,?,?) ";
					psmt = con.prepareStatement(sql);
					psmt.setString(1, UUID.randomUUID().toString());
					psmt.setString(2, obVerifyLogBean.getEvent_id());
					psmt.setString(3, nextTacheId);
					psmt.setString(4, cTacheId);
					psmt.setTimestamp(5, new Timestamp(currTime+1000L));
					psmt.setString(6, recieveroleid);
					psmt.setTimestamp(7, new Timestamp(currTime+1000L));
					psmt.setInt(8, 1);
					psmt.setInt(9, tache_limit_time);
					psmt.execute();
				}
			}
			con.commit();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Returns the event's appended contents, each with the event, observer and user it refers to
	 * and its annexes. The annex query runs once for every content row. Create and upload times
	 * are formatted by to_char and parsed back with TimeUtil.parseTime. The result is never null
	 * and is empty when nothing matches.
	 */
	@Override
	public List<EventAppendContent> findAppendContentByEventId(String eventId) {
		List<EventAppendContent> contents = new ArrayList<EventAppendContent>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id, ");
		sb.append(" t.content, ");
		sb.append(" to_char(t.create_time,'yyyy-mm-dd hh24:mi:ss') create_time, ");
		sb.append(" t.event_id, ");
		sb.append(" e.accept_code, ");
		sb.append(" t.observer_id, ");
		sb.append(" o.realname, ");
		sb.append(" t.user_id, ");
		sb.append(" u.user_name ");
		sb.append(" from evt_t_append_content t ");
		sb.append(" left join evt_t_event e ");
		sb.append(" on t.event_id = e.id ");
		sb.append(" left join obs_t_observer o ");
		sb.append(" on t.observer_id = o.id ");
		sb.append(" left join pmi_t_user u ");
		sb.append(" on t.user_id = u.id ");
		sb.append(" where t.event_id = ? ");
		StringBuffer sb1 = new StringBuffer();
		sb1.append(" select a.append_id, ");
		sb1.append(" a.annexe_id, ");
		sb1.append(" u.filename, ");
		sb1.append(" u.filetype, ");
		sb1.append(" u.realfilepath, ");
		sb1.append(" to_char(u.uploadtime,'yyyy-mm-dd hh24:mi:ss') uploadtime ");
		sb1.append(" from evt_t_append_annexes a ");
		sb1.append(" left join com_t_um_annexe u ");
		sb1.append(" on a.annexe_id = u.id ");
		sb1.append(" where a.append_id = ? ");
		List<Object[]> ls = this.getSession().createSQLQuery(sb.toString()).setParameter(0, eventId).list();
		if(ls != null && ls.size() > 0) {
			for (Object[] os : ls) {
				EventAppendContent c = new EventAppendContent();
				c.setId((String)(os[0] == null ? null : os[0]));
				c.setContent((String)os[1]);
				c.setCreate_time(os[2] == null ? null : TimeUtil.parseTime((String)os[2]));
				if(os[3] != null) {
					Event e = new Event();
					e.setId((String)os[3]);
					if(os[4] != null) {
						e.setAccept_code((String)os[4]);
					}
					c.setEvent(e);
				}
				if(os[5] != null) {
					Observer o = new Observer();
					o.setId((String)os[5]);
					if(os[6] != null) {
						o.setRealname((String)os[6]);
					}
					c.setObserver(o);
				}
				if(os[7] != null) {
					PmiUser p = new PmiUser();
					p.setId((String)os[7]);
					if(os[8] != null) {
						p.setUser_name((String)os[8]);
					}
					c.setUser(p);
				}
				
				List<Object[]> als = this.getSession().createSQLQuery(sb1.toString()).setParameter(0, c.getId()).list();
				if(als != null && als.size() > 0) {
					Set<UMSystemAnnexe> annexes = new HashSet<UMSystemAnnexe>();
					for (Object[] aos : als) {
						UMSystemAnnexe a = new UMSystemAnnexe();
						a.setId((String)(aos[1] == null ? null : aos[1]));
						a.setFilename((String)(aos[2] == null ? null : aos[2]));
						a.setFiletype((String)(aos[3] == null ? null : aos[3]));
						a.setRealFilePath((String)(aos[4] == null ? null : aos[4]));
						a.setUploadtime(aos[5] == null ? null : TimeUtil.parseTime((String)aos[5]));
						annexes.add(a);
					}
					c.setAnnexes(annexes);
				}
				contents.add(c);
			}
			return contents;
		}
		return contents;
	}

	/**
	 * Inserts the appended content through the bound session. Only if a row was inserted, it
	 * stores each annex and links it in evt_t_append_annexes on that session's JDBC connection, so
	 * all writes belong to the caller's transaction. A failure on one annex is printed and the
	 * rest still run. The result is true whenever the content row went in, and the content must
	 * carry its own id because none is generated.
	 */
	@Override
	public boolean appendContentReport(EventAppendContent appendContent) {
		Session session = this.getSession();
		String sql = "insert into evt_t_append_content (id,content,create_time,event_id,observer_id,user_id) values (?,?,?,?,?,?)";
		Query q = session.createSQLQuery(sql);
		q.setParameter(0, appendContent.getId());
		q.setParameter(1, appendContent.getContent());
		q.setTimestamp(2, appendContent.getCreate_time());
		q.setParameter(3, appendContent.getEvent() == null ? null : appendContent.getEvent().getId());
		q.setParameter(4, appendContent.getObserver() == null ? null : appendContent.getObserver().getId());
		q.setParameter(5, appendContent.getUser() == null ? null : appendContent.getUser().getId());
		Set<UMSystemAnnexe> anxs = appendContent.getAnnexes();
		if(q.executeUpdate() > 0) {
			if(anxs != null && anxs.size() > 0) {
				Connection con = session.connection();
				PreparedStatement psmt = null;
				String annexe_id;
				// psmt is reset to null after each link, so every saveUMSystemAnnexe call here is
				// handed null.
				for (UMSystemAnnexe anx : anxs) {
					try {
						anx = UMSystemAnnexeUtils.saveUMSystemAnnexe(con, psmt, anx);
						if(anx != null) {
							annexe_id = anx.getId();
							sql = " insert into evt_t_append_annexes values(?,?) ";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, appendContent.getId());
							psmt.setString(2, annexe_id);
							psmt.execute();
							psmt.clearParameters();
							psmt.close();
							psmt = null;
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
			return true;
		}
		return false;
	}

	/**
	 * Creates a device-reported event in one JDBC transaction. It resolves the classes, workflow
	 * and initial tache, maps the cell grid code to its id, inserts the event and saves its four
	 * annex sets. It then stores the annex counts and opens the first flow step. An unknown small
	 * class name, a missing workflow or a missing initial tache returns false with nothing
	 * written. Any exception rolls back and returns false, and true comes only after the commit.
	 */
	@SuppressWarnings("null")
	@Override
	public boolean eventReport(EventBean eventBean) {
		boolean isok = false;
		if(eventBean == null) return false;
		
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			
			// 获取事件小类和事件大类id
			String sql = " select esc.id,esc.name,ebc.name,ebc.id from evt_t_event_small_class esc join evt_t_event_big_class ebc on esc.eventbigclass_id=ebc.id where esc.name=? ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, eventBean.getEventclassname());
			resultSet  = psmt.executeQuery();
			if(resultSet.next()) {
				eventBean.setEventSmallClass_id(resultSet.getString(1));
				// eventclassname is rewritten from the bare small class name to "type/big/small"
				// using the bean's type name for getEventType(). For example, small "S" under big
				// "B" with type name "T" becomes "T/B/S".
				eventBean.setEventclassname(new StringBuilder(String.valueOf(eventBean.getTypename(eventBean.getEventType()))).append("/")
						.append(resultSet.getString(3)).append("/").append(resultSet.getString(2)).toString());
				eventBean.setEventBigClass_id(resultSet.getString(4));
				// 获取工作流程id
				WorkFlow wf = eventWorkFlowService.getWorkFlowByMarkid("kdum");
				if(wf != null) {
					eventBean.setCworkFlow_id(wf.getId());
					// 获取初始化环节
					WorkTache wt = eventWorkFlowService.getInitialTacheByMarkid("kdum");
					if(wt != null) {
						eventBean.setCworkTache_id(wt.getId());
						
						// 流程初始化，更新事件数据
						psmt.clearParameters();
						// workGridCell_id arrives holding a cell grid code and is replaced by that
						// cell grid's id when one matches; otherwise the code itself is inserted
						// into cellGrid_id.
						sql = "select id from geo_t_cellgrid where code = ?";
						psmt = con.prepareStatement(sql);
						psmt.setString(1, eventBean.getWorkGridCell_id());
						resultSet = psmt.executeQuery();
						if(resultSet.next()) {
							eventBean.setWorkGridCell_id(resultSet.getString(1));
						}
						psmt.clearParameters();
						String bj_id = null;
						// Only events of type 2 carry a component, whose objcode is turned into
						// geo_component_id; for other types bj_id stays null.
						if(eventBean.getEventType() == 2) {
							sql = "select id from GEO_T_COMPONENT where objcode = ?";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, eventBean.getComcode());
							resultSet = psmt.executeQuery();
							if(resultSet.next()) {
								bj_id = resultSet.getString(1);
							}
							psmt.clearParameters();
						}
						sql = " insert into evt_t_event(ID,ABS_X,ABS_Y,ACCEPT_CODE,CONTENT,CREATE_TIME,EVENTCLASSNAME,GEO_X,GEO_Y,IS_NEED_REPLAY,ISLOCK,keyword,EVENT_LEVEL,LOCATION,NOTE,RECEIVE_TIME,REGISTER_TIME,REPLAY_ID,REPLAY_MODE,REPORT_TIME,workflow_id,REPORTER_TEL,EVENT_RESOURCE,db_status,STREETNAME,CLOCKMAN_ID,COMMUNITY_ID,CREATE_MAN_ID,cworktache_id,EVENTSMALLCLASS_ID,MODIFY_MAN_ID,OBSERVER_ID,WORKGRID_ID,cellGrid_id,SHOWONWEB,geo_component_id,bigtype,district_id,street_id,eventbigclass_id,pdauniqueid ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
						// A caller-supplied id is kept. A null or blank one is replaced by a new
						// UUID that is also written back into the bean, so the caller can see the
						// id used.
						String event_id = eventBean.getId();
						if(event_id == null || event_id.trim().length() == 0) {
							event_id = UUID.randomUUID().toString();
							eventBean.setId(event_id);
						}
						// The 41 values follow the column list order. IS_NEED_REPLAY, ISLOCK,
						// REPLAY_MODE and SHOWONWEB are fixed at 0 and EVENT_LEVEL at 1, while
						// db_status comes from getEvt_status().
						psmt = con.prepareStatement(sql);
						psmt.setString(1, eventBean.getId());
						psmt.setString(2, eventBean.getAbs_x());
						psmt.setString(3, eventBean.getAbs_y());
						psmt.setString(4, eventBean.getAccept_code());
						psmt.setString(5, eventBean.getContent());
						psmt.setTimestamp(6, eventBean.getCreate_time());
						psmt.setString(7, eventBean.getEventclassname());
						psmt.setString(8, eventBean.getGeo_x());
						psmt.setString(9, eventBean.getGeo_y());
						psmt.setInt(10, 0);
						psmt.setInt(11, 0);
						psmt.setString(12, eventBean.getKeyword());
						psmt.setInt(13, 1);
						psmt.setString(14, eventBean.getLocation());
						psmt.setString(15, eventBean.getNote());
						psmt.setTimestamp(16, eventBean.getReceive_time());
						psmt.setTimestamp(17, eventBean.getRegister_time());
						psmt.setString(18, eventBean.getReplay_id());
						psmt.setInt(19, 0);
						psmt.setTimestamp(20, eventBean.getReport_time());
						psmt.setString(21, eventBean.getCworkFlow_id());
						psmt.setString(22, eventBean.getReporter_tel());
						psmt.setInt(23, eventBean.getResource());
						psmt.setInt(24, eventBean.getEvt_status());
						psmt.setString(25, eventBean.getStreetname());
						psmt.setString(26, eventBean.getClockman_id());
						psmt.setString(27, eventBean.getCommunity_id());
						psmt.setString(28, eventBean.getCreate_man_id());
						psmt.setString(29, eventBean.getCworkTache_id());
						psmt.setString(30, eventBean.getEventSmallClass_id());
						psmt.setString(31, eventBean.getModify_man_id());
						psmt.setString(32, eventBean.getObserver_id());
						psmt.setString(33, eventBean.getWorkGrid_id());
						psmt.setString(34, eventBean.getWorkGridCell_id());
						psmt.setInt(35, 0);
						psmt.setString(36, bj_id);
						psmt.setInt(37, eventBean.getEventType());
						psmt.setString(38, eventBean.getDistrict_id());
						psmt.setString(39, eventBean.getStreet_id());
						psmt.setString(40, eventBean.getEventBigClass_id());
						psmt.setString(41, eventBean.getPdauniqueid());
						psmt.execute();
						
						// 保存处置前后的图片和语音附件
						UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, eventBean.getEvt_pic_before(), event_id, true);
						UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, eventBean.getEvt_audio_before(), event_id, true);
						// After-annexes are saved with flag false and the before-sets above with
						// true. All four use this connection, so they commit or roll back together
						// with the event row.
						UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, eventBean.getEvt_pic_after(), event_id, false);
						UMSystemAnnexeUtils.saveUMSystemAnnexes(con, psmt, eventBean.getEvt_audio_after(), event_id, false);
						
						// The stored counts come from the bean's own count fields, not from the
						// sizes of the annex sets just saved.
						sql = " UPDATE evt_t_event t SET t.Evt_pic_before_num = ?, t.Evt_audio_before_num = ?, t.Evt_pic_after_num = ?, Evt_audio_after_num = ? WHERE t.id = ? ";
						psmt = con.prepareStatement(sql);
						psmt.setInt(1, eventBean.getEvt_pic_before_num());
						psmt.setInt(2, eventBean.getEvt_audio_before_num());
						psmt.setInt(3, eventBean.getEvt_pic_after_num());
						psmt.setInt(4, eventBean.getEvt_audio_after_num());
						psmt.setString(5, event_id);
						psmt.execute();
						// 接受人
						
						String recieve_role_id = null;
						List<PmiRole> rs = eventWorkFlowService.getInitialReceiveRolesByMarkid("kdum");
						// The first initial receive role, if any, gets the step; with none, the
						// step is stored with a null RECIEVE_ROLE_ID.
						if(rs != null && rs.size() > 0) recieve_role_id = rs.get(0).getId();
						
						// 创建初始流程
						psmt.clearParameters();
						// The first step uses the initial tache as both its current and last
						// tache, DISPOSETYPE 0 and the tache's own limit time. Its start and
						// receive times come from two separate clock reads.
						sql = "insert into evt_t_event_accept_flow(ID,EVENT_ID,CWORKFLOW_ID,LASTEFLOW_ID,TACHE_START_TIME,RECIEVE_ROLE_ID,DISPOSETYPE,receive_time,tache_limit_time) values(?,?,?,?,?,?,?,?,?) ";
						psmt = con.prepareStatement(sql);
						psmt.setString(1, UUID.randomUUID().toString());
						psmt.setString(2, event_id);
						psmt.setString(3, eventBean.getCworkTache_id());
						psmt.setString(4, eventBean.getCworkTache_id());
						psmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
						psmt.setString(6, recieve_role_id);
						psmt.setInt(7, 0);
						psmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
						psmt.setInt(9, wt.getLimit_time()); // 处理时间
						psmt.execute();
						con.commit();
						isok = true;
					} else {
						isok = false;
					}
				} else {
					isok = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			isok = false;
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return isok;
	}

	/**
	 * Lists the observer's sent tasks whose verify_time has run out and that have not been
	 * alarmed: send_time set, over_send_time null, va_status neither 0 nor 3. Subtracting
	 * verify_time/24/60 days from sysdate treats verify_time as minutes, so with 30 a task sent
	 * more than 30 minutes ago qualifies. updateInspectVerifyAlarm sets over_send_time, removing
	 * the task from later results. Returns null, not an empty list, when none match.
	 */
	@Override
	public List<SynObserverTaskBean> findObVerifyAlarm(Observer user) {
		List<SynObserverTaskBean> list = null;
		String hql = new StringBuilder().append("select entity.event.accept_code,entity.va_type,entity.id FROM ").append(EventObVerifyLog.class.getName()).append(" AS entity")
		.append(" WHERE entity.observer.id = ?")
		.append(" and  entity.send_time<( sysdate-(entity.verify_time/24/60 ) ) and entity.send_time!=null and entity.over_send_time=null and entity.va_status!=3 and entity.va_status!=0")
		.toString();	
		
		List<Object[]> objs = this.getSession()
				.createQuery(hql).setParameter(0, user.getId()).list();
		if(objs ==null || objs.size() == 0){
			return null;
		}else{
			list = new ArrayList<SynObserverTaskBean>();
			for (final Object[] obj : objs) {
				SynObserverTaskBean bean = new SynObserverTaskBean();
				bean.setAccept_code((String) obj[0]);
				bean.setVa_type(obj[1] == null ? 0 : Integer.parseInt(obj[1].toString()));
				bean.setId((String) obj[2]);
				list.add(bean);
			}
			return list;
		}
	}
	
	/**
	 * Finds the observer's work arrangements for the given date and work grid code. It keeps only
	 * those whose class window contains the current time, meaning withInNowTime returned 1, and
	 * returns the first whose observer password equals password. The observer's Pda, when present,
	 * is copied onto the arrangement's work grid together with its number. Returns null when
	 * nothing fits.
	 */
	@Override
	public ObserverWorkArrange ischeck(String loginname, String password,
			String gridid, Date date) {
		ObserverWorkArrange user;
		List<?> obsworks;
		String hql = new StringBuilder().append("FROM ").append(ObserverWorkArrange.class.getName()).append(" AS u")
				.append(" WHERE u.prep_date = ? and u.observer.login_name = ? and u.workGrid.wkgrid.code = ?")
				.toString();
				obsworks = this.getSession()
						.createQuery(hql).setDate(0, TimeUtil.getFilterDate(date))
						.setParameter(1, loginname).
						setParameter(2, gridid).list();
				if(obsworks==null||obsworks.isEmpty()){
					return null;
				}		
		if (obsworks.size() < 1) {
			return null;
		}
		int isTime =0;
		for (Object object : obsworks) {
			user=(ObserverWorkArrange)object;	
			isTime = TimeUtil.withInNowTime(new Date(),
					user.getOrderClass().getStarttime(),user.getOrderClass().getEndtime());
			if (isTime!=1) {
				continue;
			}
			if(password.equals(user.getObserver().getLogin_pwd())){
				if(user.getObserver().getPda()!=null){
					user.getWorkGrid().setPda(user.getObserver().getPda());
					user.getWorkGrid().setPdamobileId(user.getObserver().getPda().getNum());
				}
				return user;
			}
		}
		
		return null;
	}

	/**
	 * Authenticates an observer with status 1 by matching login name and password in SQL and
	 * builds a detached Observer from the first row. When the observer has a work grid id, a
	 * second HQL query loads that grid's id, name and code. The Pda object carries only its id.
	 * Returns null when no row matches.
	 */
	@Override
	public Observer login(String loginname, String password, Date date) {
		String sql = "select ID,LOGIN_NAME,LOGIN_PWD,REALNAME,WORKGRID_ID,PDA_ID from OBS_T_OBSERVER where LOGIN_NAME = ? and LOGIN_PWD = ? and status = 1";
		Object[] obj;
		List<Object> olist=this.getSession().createSQLQuery(sql).setParameter(0, loginname).setParameter(1, password).list();
		if(olist!=null&&olist.size()>0){
			obj=(Object[])olist.get(0);
			Observer obs=new Observer();
			obs.setId(obj[0].toString());
			obs.setLogin_name(obj[1].toString());
			obs.setLogin_pwd(obj[2].toString());
			obs.setRealname(obj[3].toString());
			if(obj[5]!=null){
				obs.setPda(new Pda());
				obs.getPda().setId(obj[5].toString());
			}
			if(obj[4]!=null){
				String wgid=obj[4].toString();
				sql = "select id,name,code from WorkGrid  where id = ?";
				Object[] o=(Object[]) this.getSession().createQuery(sql).setParameter(0, wgid).uniqueResult();
				WorkGrid wk = new WorkGrid();
				wk.setId((String) o[0]);
				wk.setName((String) o[1]);
				wk.setCode((String) o[2]);
				obs.setWorkgrid(wk);
				
			}else{
				obs.setWorkgrid(null);
			}
			return obs;
		}
		else{
			return null;
		}
	}

	
	/**
	 * Records a login on two different sessions. The login log with logtype 1 is saved through the
	 * bound session under this method's writable transaction, while isonline=1 is committed at
	 * once on a private connection. If the save throws, false is returned before the update. If
	 * the update fails, false is returned while the log stays with the outer transaction. The
	 * passed Observer is also flagged online in memory.
	 */
	@Override
	@Transactional(readOnly=false)
	public boolean saveLoginInfo(Observer name, WorkGrid workgrid, Date time) {
		ObserverLoginLog lg=new ObserverLoginLog();
		name.setIsonline(1);
		lg.setObserver(name);
		lg.setLogtype(1);
		lg.setLogin_time(new Timestamp(time.getTime()));
		lg.setCreate_time(new Timestamp(time.getTime()));
		try{
			this.getSession().save(lg);
		}catch (Exception e) {
			return false;
		}
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			
			String sql = "update obs_t_observer set isonline=1 where id= ?";
			psmt= con.prepareStatement(sql);
			psmt.setString(1, name.getId());
			psmt.executeUpdate();
			
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			return false;
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Sets isonline and gps_signal to 0 in a private transaction. Only a SQL error gives false; an
	 * id matching no row still returns true because the update count is not checked.
	 */
	@Override
	public boolean logout(Observer name, Date time) {
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			String sql = "update obs_t_observer set isonline=0,gps_signal=0 where id= ?";
			psmt= con.prepareStatement(sql);
			psmt.setString(1, name.getId());
			psmt.executeUpdate();
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			return false;
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Writes a logout log row with logtype 2 and sets isonline and gps_signal to 0 in one private
	 * transaction, so both or neither are stored. Coordinates are written as 0 and the work grid
	 * id as an empty string. District and street ids are null when the observer has none, and
	 * LOGIN_TIME holds the given time bound as a java.sql.Date.
	 */
	@Override
	@Transactional(readOnly=false)
	public boolean saveLogoutInfo(Observer name, Date time) {
		boolean result = false;
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			String sql = " insert into obs_t_observer_login_log(ID,CREATE_TIME,GEO_X,GEO_Y,LOGIN_TIME,LOGTYPE,DISTRICT_ID,OBSERVER_ID,STREET_ID,WORKGRID_ID,ABS_X,ABS_Y) values(?,?,?,?,?,?,?,?,?,?,?,?) ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, UUID.randomUUID().toString());
			psmt.setTimestamp(2, TimeUtil.addNow());
			psmt.setFloat(3, 0.0f);
			psmt.setFloat(4, 0.0f);
			psmt.setDate(5, new java.sql.Date(time.getTime()));
			psmt.setInt(6, 2);
			psmt.setString(7, name.getDistrict() == null ? null : name.getDistrict().getId());
			psmt.setString(8, name.getId());
			psmt.setString(9, name.getStreet() == null ? null : name.getStreet().getId());
			psmt.setString(10, "");
			psmt.setFloat(11, 0.0f);
			psmt.setFloat(12, 0.0f);
			psmt.execute();	
			
			sql = " update obs_t_observer oto set oto.isonline=?,oto.gps_signal=? where oto.id=? ";
			psmt= con.prepareStatement(sql);
			psmt.setInt(1, 0);
			psmt.setInt(2, 0);
			psmt.setString(3, name.getId());
			psmt.executeUpdate();
			
			con.commit();
			result = true;
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Delegates to logout with the current time, ignoring its boolean result.
	 */
	@Override
	@Transactional(readOnly=false)
	public void updateObserverStatus(Observer name) {
		logout(name, TimeUtil.now());
	}

	/**
	 * Records a punch for today's arrangement of the given class; without such an arrangement,
	 * nothing is written and null is returned. Otherwise each photo is stored as a "jpg" annex
	 * named by the first 6 characters of a new UUID. The punch log is inserted with today's date
	 * and the given time, and each stored photo is linked to it, all in one transaction. The
	 * arrangement is returned even when the writes failed and were rolled back.
	 */
	@Override
	public ObserverWorkArrange saveCheckInfo(Observer name, String classid,
			Date time, int checktype, double longitude, double latitude,
			double mapx, double mapy, MessageAnnex[] annex) {
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		List<String> anxesIds = new ArrayList<String>();
		ObserverWorkArrange owa=this.findObWorkArrange(name.getId(),classid);
		if (owa == null) return owa;
		try {
			// The earlier auto-commit mode is put back only after a successful commit.
			boolean ac = con.getAutoCommit();
			con.setAutoCommit(false);
			String sql;
			if(annex != null && annex.length > 0) {
				UMSystemAnnexe anx;
				for (MessageAnnex an : annex) {
					anx = new UMSystemAnnexe();
					anx.setAnnex_context(an.getData());
					anx.setFiletype("jpg");
					anx.setFilename(UUID.randomUUID().toString().substring(0, 6));
					anx = UMSystemAnnexeUtils.saveUMSystemAnnexe(con, psmt, anx);
					if(anx != null) {
						anxesIds.add(anx.getId());
					}
				}
			}
			sql = "insert into obs_t_observer_punch_log (id, latitude, longitude, mapx, mapy, punch_date, punch_time, punch_type, observer_id, workarrange_id, workgrid_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			String logid = UUID.randomUUID().toString();
			psmt = con.prepareStatement(sql);
			psmt.setString(1, logid);
			psmt.setDouble(2, latitude);
			psmt.setDouble(3, longitude);
			psmt.setDouble(4, mapx);
			psmt.setDouble(5, mapy);
			Date d = TimeUtil.getFilterDate(null);
			psmt.setDate(6, new java.sql.Date(d.getTime()));
			psmt.setTimestamp(7, new Timestamp(time.getTime()));
			psmt.setInt(8, checktype);
			psmt.setString(9, name.getId());
			psmt.setString(10, owa.getId());
			psmt.setString(11, owa.getWorkGrid() == null ? null : owa.getWorkGrid().getId());
			psmt.execute();
			psmt.clearParameters();
			if(anxesIds.size() > 0) {
				sql = "insert into obs_t_observer_punch_img (img_id, log_id) values (?, ?)";
				for (String imgid : anxesIds) {
					psmt = con.prepareStatement(sql);
					psmt.setString(1, imgid);
					psmt.setString(2, logid);
					psmt.execute();
					psmt.clearParameters();
				}
			}
			con.commit();
			con.setAutoCommit(ac);
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return owa;
	}

	
	/**
	 * Returns the first spot test assigned to obsId whose implementation is not marked issend=1,
	 * with its message text, fail_time and start time; null when none exists.
	 * updateObsSpottestImplementIssend1 sets issend, so a test keeps being offered until that
	 * call.
	 */
	@Override
	public ObsSpottestImplement findObsSpottestImplementById(String obsId) {
		ObsSpottestImplement impl = null;
		String sql = new StringBuilder("select spimp.id,sp.st_sms_context,sp.fail_time, to_char(sp.st_time,'yyyy-mm-dd hh24:mi:ss') from obs_t_spottest_imp spimp")
		.append(" inner join obs_t_spottest sp on(spimp.spottest_id=sp.id) where spimp.issend!=1 and spimp.st_object_id=?").toString();
		List list=findByNativeSql(sql, null, null, obsId);
		Object[] obj;
		if(list!=null&&list.size()>0){
			impl=new ObsSpottestImplement();
			ObserverSpotTest sp = new ObserverSpotTest();
			impl.setSpottest(sp);
			obj=(Object[]) list.get(0);
			impl.setId(obj[0].toString());
			sp.setSt_sms_context(obj[1]==null?"":obj[1].toString());
			sp.setFail_time(Integer.valueOf(obj[2].toString()));
			sp.setSt_time(TimeUtil.getTimeStamp(obj[3].toString()));
			
		}
		return impl;
		
	}


	/**
	 * Stores the spot-test answer (issubmit=1, text and back time) and links each saved annex in
	 * pmi_t_spottest_annex, all in one transaction; any SQL error rolls back and returns false.
	 */
	@Override
	public boolean updateObsSpottestImplement(ObsSpottestImplement spot) {
		boolean result = true;
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			con.setAutoCommit(false);
			String sql = "update obs_t_spottest_imp set issubmit=1,st_context= ? ,back_time=? where id= ? ";
			psmt= con.prepareStatement(sql);
			psmt.setString(1, spot.getSt_context());
			psmt.setTimestamp(2, spot.getBack_time());
			psmt.setString(3, spot.getId());
			psmt.executeUpdate();
			psmt.clearParameters();
			List<UMSystemAnnexe> list = spot.getSt_annexes();
			if(list != null && list.size() > 0) {
				for (UMSystemAnnexe annexe : list) {
					UMSystemAnnexe anx = UMSystemAnnexeUtils.saveUMSystemAnnexe(con, psmt, annexe);
					if(anx != null) {
						String annexe_id = anx.getId();
						sql = " insert into pmi_t_spottest_annex values(?,?) ";
						psmt = con.prepareStatement(sql);
						psmt.setString(1, spot.getId());
						psmt.setString(2, annexe_id);
						psmt.execute();
						psmt.clearParameters();
					}
				}
			}
			con.commit();
		} catch (SQLException e) {
			result = false;
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	

	/**
	 * Sets issubmit=1 and the back time, then saves the annexes through
	 * saveObsSpottestImplementAnnexes in the same transaction. Every exception is caught, rolled
	 * back and reported as false.
	 */
	@Override
	public boolean updateObsSpottestImplementIssend(ObsSpottestImplement o) { 
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		boolean rs = false;
		try {
			con.setAutoCommit(false);
			String sql = "update obs_t_spottest_imp set issubmit=1, Back_time=? where id=?";
			psmt= con.prepareStatement(sql);
			psmt.setTimestamp(1, o.getBack_time());
			psmt.setString(2, o.getId());
			psmt.executeUpdate();
			UMSystemAnnexeUtils.saveObsSpottestImplementAnnexes(con, psmt, o.getSt_annexes(), o.getId());
			con.commit();
			rs = true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return rs;
		
	}
	
	/**
	 * Sets issend=1 so findObsSpottestImplementById stops returning this implementation; errors
	 * are printed and rolled back.
	 */
	@Override
	public void updateObsSpottestImplementIssend1(String id) {
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			con.setAutoCommit(false);
			String sql = "update obs_t_spottest_imp set issend=1 where id=?";
			psmt= con.prepareStatement(sql);
			psmt.setString(1, id);
			psmt.executeUpdate();
			con.commit();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Checks for an earlier punch of the same type on the same day. The date is rendered as
	 * yyyy-MM-dd and the int type is written into the SQL text; only the observer id is bound. Any
	 * matching row counts as a repeat.
	 */
	@Override
	public boolean observerIsRepeated(Observer obs, int type, Date checktime) {
		//查看签到签退是否重复
		String date = TimeUtil.formatDate(checktime, "yyyy-MM-dd");
		String sql = new StringBuilder().append("select t.id from obs_t_observer_punch_log t where t.observer_id = ?")
				.append(" and t.punch_type = to_number(").append(type).append(") and t.punch_date = to_date('")
				.append(date).append("', 'yyyy-MM-dd') ").toString();
		List list = findByNativeSql(sql, null, null, obs.getId());
		if(list != null && list.size() > 0) return true;
		return false;
	}


	/**
	 * Compares the given start time with today's scheduled star_time as strings, which orders
	 * correctly because both are hh24:mi:ss with two-digit hours. "08:31:00" against "08:30:00" is
	 * greater, so the observer is late, while an equal time is not. Only the first arrangement row
	 * for today is used, no arrangement means not late, and starttime must use the same format.
	 */
	@Override
	public boolean ObserverIsLate(Observer obs,String starttime) {
		boolean bl = false;
		String sql = new StringBuilder().append("select to_char(star_time, 'hh24:mi:ss') from V_OBS_WORK_ARRANGE where observer_id =?")
				.append(" and  to_char( prep_date, 'yyyy-mm-dd ') =to_char(sysdate, 'yyyy-mm-dd ')").toString();
		List list = findByNativeSql(sql, null, null, obs.getId());
		if(list != null && list.size() > 0)
		{
			String dstarttime = list.get(0).toString();
			// The zero prefix turns a one-character hour such as "8:30:00" into "08:30:00" so the
			// string comparison stays correct.
			if((dstarttime.split(":")[0]).length()==1)
			{
				dstarttime = new StringBuilder("0").append(dstarttime).toString();
			}		
			if(starttime.compareTo(dstarttime) > 0)
			{
				bl = true;
			}
		}		
		return bl;
	}


	/**
	 * Mirror of ObserverIsLate for leaving: an end time before today's scheduled end_time, such as
	 * "17:59:00" against "18:00:00", counts as leaving early.
	 */
	@Override
	public boolean ObserverIsLeftEarly(Observer obs,String endtime) {
		boolean bl = false;
		String sql = new StringBuilder().append("select to_char(end_time, 'hh24:mi:ss') from V_OBS_WORK_ARRANGE where observer_id =?")
				.append(" and  to_char( prep_date, 'yyyy-mm-dd ') =to_char(sysdate, 'yyyy-mm-dd ')").toString();
		List list = findByNativeSql(sql, null, null, obs.getId());
		if(list != null && list.size() > 0)
		{
			String dendtime = list.get(0).toString();
			if((dendtime.split(":")[0]).length()==1)
			{
				dendtime = new StringBuilder("0").append(dendtime).toString();
			}
			if(endtime.compareTo(dendtime) < 0)
			{
				bl = true;
			}
		}		
		return bl;
	
	}

	/**
	 * Loads a community with its street and district ids and names; only a single matching row
	 * gives a result, otherwise null.
	 */
	@Override
	public Community findCommunityById(String id) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select ");
		sb.append(" com.id      comid, ");
		sb.append(" street.id   stid, ");
		sb.append(" dis.id      disid, ");
		sb.append(" com.name    c, ");
		sb.append(" street.name s, ");
		sb.append(" dis.name    d ");
		sb.append(" from geo_t_community com ");
		sb.append(" inner join geo_t_street street ");
		sb.append(" on (com.street_id = street.id) ");
		sb.append(" inner join geo_t_district dis ");
		sb.append(" on (street.district_id = dis.id) ");
		sb.append(" where com.id = ? ");
		Community community = null;
		List<Object[]> list = this.getSession().createSQLQuery(sb.toString()).setParameter(0, id).list();
		if(list.size() == 1) {
			Object[] obj = list.get(0);
			community = new Community();
			Street street = new Street();
			District district = new District();
			community.setStreet(street);
			street.setDistrict(district);
			community.setId((String)obj[0]);
			street.setId((String)obj[1]);
			district.setId((String)obj[2]);
			community.setName((String)obj[3]);
			street.setName((String)obj[4]);
			district.setName((String)obj[5]);
		}
		return community;
	}
	
	/**
	 * Loads the same community, street and district data through a cell grid code, using the first
	 * row or returning null when none matches.
	 */
	@Override
	public Community findbyworkgrid(String code)
	{
		Community community=null;
		String sql = new StringBuilder("select com.id comid,street.id stid,dis.id disid,com.name c,street.name s,dis.name d from  geo_t_cellgrid  cellgrid")
		.append(" inner join geo_t_community com on(cellgrid.community_id=com.id)")
		.append(" inner join geo_t_street street on(com.street_id=street.id) ")
		.append(" inner join geo_t_district dis on(street.district_id=dis.id)")
		.append(" where cellgrid.code=?").toString();
		List list=findByNativeSql(sql, null, null, code);
		if(list!=null&&list.size()>0){
			Object[] obj=(Object[])list.get(0);
			community=new Community();
			Street street=new Street();
			District district=new District();
			community.setStreet(street);
			street.setDistrict(district);
			community.setId((String)obj[0]);
			street.setId((String)obj[1]);
			district.setId((String)obj[2]);
			community.setName((String)obj[3]);
			street.setName((String)obj[4]);
			district.setName((String)obj[5]);
			
		}
		return community;
	}
	
	/**
	 * Stamps create_time and saves the leave log; the boolean from saveObject is not passed on.
	 */
	@Override
	@Transactional(readOnly=false)
	public void ObserverLeave1(ObserverLeaveLog obsLeave) {
		obsLeave.setCreate_time(TimeUtil.now());
		this.saveObject(obsLeave);
	}


	/**
	 * Returns the observer's first leave log that is audited (isaudit=1) and not yet sent
	 * (issend=0), with only id, ispass and auditlog filled; null when none exists. The loop
	 * returns on its first element.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ObserverLeaveLog ObserverLeave(String obsId) {
		
		List<Object[]> list=this.getSession().createQuery(new StringBuilder("select id,ispass,auditlog from ObserverLeaveLog where issend=0 ")
		.append(" and isaudit=1 and observer_id = ?").toString()).setParameter(0, obsId).list();
		Object[] obj;
		ObserverLeaveLog obsLeave;
		for(Iterator iterator=list.iterator();iterator.hasNext();obsLeave=null)
		{
			 obj=(Object[])iterator.next();
			obsLeave=new ObserverLeaveLog();
			obsLeave.setId((String)obj[0]);
			obsLeave.setIspass((Boolean)obj[1]);
			obsLeave.setAuditlog((String)obj[2]);
			return obsLeave;
		}
		return null;
	}


	/**
	 * Sets issend=1 so ObserverLeave stops returning this leave log; SQL errors are printed only.
	 */
	@Override
	public void updateObserverLeave(String obsLeaveId) {
		
			String sql="update obs_t_observer_leave_log set issend=1 where id=?";
			Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
			Connection con=session.connection();
			PreparedStatement psmt=null;
			try{
				psmt = con.prepareStatement(sql);
				psmt.setString(1, obsLeaveId);
				psmt.executeUpdate();
				con.commit();
			}catch(SQLException e){
				e.printStackTrace();
			}
			finally{
				try{
					if(psmt!=null) psmt.close();
					if(con!=null) con.close();
					if(session!=null) session.close();
				}catch(SQLException e1){
					e1.printStackTrace();
				}
			}
		
	}
	/**
	 * Stamps over_send_time, which takes the task out of findObVerifyAlarm so its alarm is raised
	 * once.
	 */
	@Override
	public void updateInspectVerifyAlarm(String id, Date sendTime)
	{
		if(id == null) return ;
		String sql = "update evt_t_event_ob_verify_log eov set eov.over_send_time=? where eov.ID=?";
		
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con=session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setDate(1, new java.sql.Date(sendTime.getTime()));
			psmt.setString(2, id);
		    psmt.executeUpdate();
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Changes a user's password only when login name and old password both match. Zero updated
	 * rows roll back and return false, as does a SQL error, and the finally block still closes the
	 * session on those early returns.
	 */
	@Override
	public boolean modifyPmiUserPassword(String loginname, String oldpwd, String newpwd) {
		String sql = "UPDATE PMI_T_USER eov SET eov.login_password=? WHERE eov.login_name=? AND eov.login_password=?";
		
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setString(1, newpwd);
			psmt.setString(2, loginname);
			psmt.setString(3, oldpwd);
		    if(psmt.executeUpdate() == 0) {
		    	tx.rollback();
		    	return false;
		    }
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
			return false;
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * Same check-and-change for an observer; true only when a row was updated, false on no match
	 * or a SQL error.
	 */
	@Override
	public boolean modifyObserverPassword(String loginname, String oldpwd, String newpwd) {
		String sql = "update OBS_T_OBSERVER eov set eov.LOGIN_PWD=? where eov.LOGIN_NAME=? and eov.LOGIN_PWD=?";
		
		Session session = commonsService.getHibernateSession().getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		int cnt = 0;
		try {
			psmt = con.prepareStatement(sql);
			psmt.setString(1, newpwd);
			psmt.setString(2, loginname);
			psmt.setString(3, oldpwd);
			cnt = psmt.executeUpdate();
		    tx.commit();
		} catch (SQLException e) {
			tx.rollback();
			e.printStackTrace();
			return false;
		} finally {
			try {
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
			} catch (SQLException e) {
				tx.rollback();
				e.printStackTrace();
			}
		}
		if(cnt > 0) return true;
		return false;
	}

	/**
	 * Saves the message log through saveObject, whose result is not passed on.
	 */
	@Override
	public void saveObsSendMsLog(ObserverSendMessageLog message) {
		saveObject(message);
	}
	

	/**
	 * Finds the observer's arrangement for today and the given class with db_status of at least 0.
	 * It returns a detached object holding the id, work grid id and start and end times. Today's
	 * date comes from TimeUtil.getFilterDate(null) and is written into the SQL as a to_date
	 * literal. Returns null when nothing matches or on a SQL error.
	 */
	@Override
	public ObserverWorkArrange findObWorkArrange(String observerId,String classid){
		Session session=commonsService.getHibernateSession().getSessionFactory().openSession();
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		Date d = TimeUtil.getFilterDate(null);
		try {
			con.setAutoCommit(false);
			String sql = new StringBuilder(" select id,WORKGRID_ID,starttime,endtime from obs_t_observer_work_arrange oowa")
			 .append(" where oowa.observer_id =? and oowa.orderClass_id =? and oowa.prep_date = to_date('")
			 .append(TimeUtil.formatDateTime(d)).append("','YYYY-MM-DD HH24:MI:SS') and oowa.db_status>=?").toString();
			psmt = con.prepareStatement(sql);
			psmt.setString(1, observerId);
			psmt.setString(2, classid);
			psmt.setInt(3, 0);
			resultSet  = psmt.executeQuery();
			ObserverWorkArrange owa = null;
			ObserverWorkGrid owg = null;
			if(resultSet.next()) {
				owa = new ObserverWorkArrange();
				owa.setId(resultSet.getString(1));
				owg = new ObserverWorkGrid();
				owg.setId(resultSet.getString(2));
				owa.setWorkGrid(owg);
				owa.setStartTime(resultSet.getString(3));
				owa.setEndTime(resultSet.getString(4));
			}
			con.commit();
			return owa;
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if(resultSet != null) resultSet.close();
				if(psmt != null) psmt.close();
				if(con != null) con.close();
				if(session != null) session.close();
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Authenticates a user by leader_login_name and login_password and, on a match, sets
	 * is_online=1 in a private transaction. A failure of that update is rolled back silently and
	 * the user is still returned. The returned PmiUser carries the given login name and password
	 * as login_name and login_password.
	 */
	@Override
	public PmiUser LDTlogin(String loginName, String password) {
		PmiUser user = null;
		String sql = "select ID,user_name from pmi_t_user where  leader_login_name = ? and login_password = ?";
		Object[] obj;
		List<Object> olist=this.getSession().createSQLQuery(sql).setParameter(0, loginName).setParameter(1, password).list();
		if(olist!=null&&olist.size()>0){
			obj=(Object[])olist.get(0);
			user = new PmiUser();
			user.setId(obj[0].toString());
			user.setUser_name(obj[1].toString());
			user.setLogin_name(loginName);
			user.setLogin_password(password);		
		}
		if(null!=user){
			 Session session = getSession().getSessionFactory().openSession();
			 Connection connection = session.connection();
			 PreparedStatement cstmt = null;
			 try{
				 connection.setAutoCommit(false);
				 cstmt = connection.prepareStatement("update pmi_t_user  set is_online=1 where id=?");
				cstmt.setString(1, user.getId());
				cstmt.executeUpdate();  
				connection.commit();
			 }catch(Exception ex){
				try{
					connection.rollback();
				}catch(Exception e){}
			 }finally {
					try {
						if (cstmt != null) cstmt.close();
						if (connection != null) connection.close();
						if (session != null) session.close();
					} catch (SQLException e) {
					}
				}
			 return user;
		}
		return null;
	}

	/**
	 * Loads each message with send_status 0 whose received_main_type is not 8, through
	 * commonsService.findByNativeSql. Missing numbers become -1 and missing strings or times
	 * become null. The list is never null.
	 */
	@Override
	public List<PdaMessage> findAllNoSendMessages() {
		List<PdaMessage> list = new ArrayList<PdaMessage>();
		String sql = "select t.id, t.serialNumber, t.send_man_id, t.send_man_type, t.send_time, t.received_man_id, t.received_man_type, t.received_time, t.view_time, t.receivedContent, t.noticeContent, t.send_status from pda_t_pda_message t where t.send_status = 0 and t.received_main_type <> 8 ";
		List<Object[]> olist = commonsService.findByNativeSql(sql);
		if(olist != null && olist.size() > 0) {
			PdaMessage pm;
			for(Object[] obj : olist) {
				pm = new PdaMessage();
				pm.setId(obj[0] == null ? null : obj[0].toString());
				pm.setSerialNumber(obj[1] == null ? null : obj[1].toString());
				pm.setSend_man_id(obj[2] == null ? null : obj[2].toString());
				pm.setSend_man_type(obj[3] == null ? -1 : Integer.valueOf(obj[3].toString()));
				pm.setSend_time(obj[4] == null ? null : Timestamp.valueOf(obj[4].toString()));
				pm.setReceived_man_id(obj[5] == null ? null : obj[5].toString());
				pm.setReceived_man_type(obj[6] == null ? -1 : Integer.valueOf(obj[6].toString()));
				pm.setReceived_time(obj[7] == null ? null : Timestamp.valueOf(obj[7].toString()));
				pm.setView_time(obj[8] == null ? null : Timestamp.valueOf(obj[8].toString()));
				pm.setReceivedContent(obj[9] == null ? null : obj[9].toString());
				pm.setNoticeContent(obj[10] == null ? null : obj[10].toString());
				pm.setSend_status(obj[11] == null ? -1 : Integer.valueOf(obj[11].toString()));
				list.add(pm);
			}
			return list;
		} 
		return list;
	}

	/**
	 * True when the event exists and its db_status is -1 or 2, the same values findVerifyBeans
	 * excludes.
	 */
	@Override
	public boolean eventIsClosed(String eventId) {
		String sql = "select t.id from evt_t_event t where t.id = ? and (t.db_status = -1 or t.db_status = 2) ";
		List<Object[]> ls = this.getSession().createSQLQuery(sql).setParameter(0, eventId).list();
		if(ls != null && ls.size() > 0) return true;
		return false;
	}

	/**
	 * Returns a detached Event with id, accept_code and db_status from the first matching row, or
	 * null. db_status is read as a BigDecimal and must be non-null.
	 */
	@Override
	public Event findEventByAcceptCode(String acceptCode) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select t.id, ");
		sb.append(" t.accept_code, ");
		sb.append(" t.db_status ");
		sb.append(" from evt_t_event t ");
		sb.append(" where t.accept_code = ? ");
		List<Object[]> list = this.getSession().createSQLQuery(sb.toString()).setParameter(0, acceptCode).list();
		if(list != null && list.size() > 0) {
			Object o[] = list.get(0);
			Event e = new Event();
			e.setId((String)o[0]);
			e.setAccept_code((String)o[1]);
			e.setDb_status(((BigDecimal)o[2]).intValue());
			return e;
		}
		return null;
	}
	
   /*
    * 属性注入补全
    */
	 public ICommonsService getCommonsService() {
		return commonsService;
	}

	/**
	 * These setters let the collaborators be assigned directly in place of field injection.
	 */
	public void setCommonsService(ICommonsService commonsService) {
		this.commonsService = commonsService;
	}

	public IEventClassService getEventClassService() {
		return eventClassService;
	}

	public void setEventClassService(IEventClassService eventClassService) {
		this.eventClassService = eventClassService;
	}

	public IEventWorkFlow getEventWorkFlowService() {
		return eventWorkFlowService;
	}

	public void setEventWorkFlowService(IEventWorkFlow eventWorkFlowService) {
		this.eventWorkFlowService = eventWorkFlowService;
	}

	public IEventBasicInfo getEventBasicInfoService() {
		return eventBasicInfoService;
	}

	public void setEventBasicInfoService(IEventBasicInfo eventBasicInfoService) {
		this.eventBasicInfoService = eventBasicInfoService;
	}

	public IOndutyInfoService getOndutyInfoService() {
		return ondutyInfoService;
	}

	public void setOndutyInfoService(IOndutyInfoService ondutyInfoService) {
		this.ondutyInfoService = ondutyInfoService;
	}

	private ObserverSendMessageLog observerSendMsg;
	 
	 public ObserverSendMessageLog getObserverSendMsg() {
		return observerSendMsg;
	}

	public void setObserverSendMsg(ObserverSendMessageLog observerSendMsg) {
		this.observerSendMsg = observerSendMsg;
	}
}
