/*
 * Exposes handheld-device web-service operations for urban events, city components, verification
 * logs and device records. Most methods go through the Hibernate session and helpers inherited
 * from DBPersistenceImpl. An event report can be stored in two ways: eventReport saves entities
 * through Hibernate, while sqleventReport writes the same kind of rows with raw JDBC in one manual
 * transaction. Both report paths draw the accept code from the injected IEventCode service. Both
 * also look up the InitialState workflow step and the um_jxy role as the starting point of the
 * acceptance flow.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pda.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.DBPersistenceImpl;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.IEventCode;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaService;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.event.EventSmallClass;
import com.evmetix.kdum2.server.entities.geo.GeoComponent;
import com.evmetix.kdum2.server.entities.geo.UMComponentAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pda.Pda;
import com.evmetix.kdum2.server.entities.pmi.PmiRole;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller(value = "PdaServiceImpl")
public class PdaServiceImpl extends DBPersistenceImpl implements IPdaService {

	/**
	 * Supplies the new accept code for each report, in both the Hibernate and the JDBC path.
	 */
	@Autowired
	private IEventCode eventCodeService;
	
	/**
	 * 添加部件 返回部件id，出错时返回错误信息
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public String addComponent(String bigclass, String smallclass, double mapx, double mapy, double longitude, double latitude, String address,
			String remark, List<UMComponentAnnexe> annexes) {
		// Any exception is caught and its message is returned in place of the id, so callers get
		// either an id or error text in the same String.
		try {
			GeoComponent component = new GeoComponent();
			component.setBigclassname(bigclass);
			component.setSmallclassname(smallclass);
			// Coordinates are stored as text via String.valueOf, e.g. 120.5 becomes "120.5".
			component.setMap_x(String.valueOf(mapx));
			component.setMap_y(String.valueOf(mapy));
			component.setLongitude(String.valueOf(longitude));
			component.setLatitude(String.valueOf(latitude));
			component.setDescript(remark);
			// toSet copies the list into a HashSet, so a null list stays null and entries equal to
			// each other collapse into one.
			component.setAnnexes(toSet(annexes));
			this.saveObject(component);
			// The id is read only after saveObject, so any id assigned during the save is the one
			// returned.
			return component.getId();
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}

	/**
	 * 验证工作人是否考勤（未实现，始终返回 false）
	 */
	@Override
	public boolean checkWork(int checktype) {
		boolean b = false;
		return b;
	}

	/**
	 * 事件上报
	 * 
	 * @param eventtype
	 *            事件类型:1事件/2部件 事件是绑定细分类、部件是绑定部件细分类
	 * @param bigclass
	 *            大分类名称
	 * @param smallclass
	 *            细分类名称
	 * @param mapx
	 *            坐标x
	 * @param mapy
	 *            坐标y
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param address
	 *            位置信息
	 * @param eventdoc
	 *            事件上报文本
	 * @param bfannexes
	 *            事件处理前的附件
	 * @param afannexes
	 *            事件处理后的附件
	 * @param isquick
	 *            是否急件
	 * @return 返回受理编号，出错时返回错误信息
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public String eventReport(int eventtype, String bigclass, String smallclass, double mapx, double mapy, double longitude, double latitude,
			String address, String eventdoc, List<UMSystemAnnexe> bfannexes, List<UMSystemAnnexe> afannexes, boolean isquick) {
		// Holds the accept code once it is drawn; the catch block overwrites it with the exception
		// message.
		String result = "";
		try {
			String hql = "select id from EventSmallClass where name=?";
			// uniqueResult yields null when no small class has this name, which leaves the
			// reference below with a null id; more than one match throws and ends in the catch.
			Object obj = getSession().createQuery(hql).setParameter(0, smallclass).uniqueResult();
			String id = obj == null ? null : obj.toString();
			// A bare entity carrying only the looked-up id is used as a reference to the existing
			// row instead of loading it.
			EventSmallClass evtSml = new EventSmallClass();
			evtSml.setId(id);

			hql = "select id from WorkTache where wt_code = ?";
			// The event starts at the workflow step whose code is InitialState; the same step is
			// both current and last step in the flow row below.
			obj = getSession().createQuery(hql).setParameter(0, "InitialState").uniqueResult();
			id = obj == null ? null : obj.toString();
			WorkTache wt = new WorkTache();
			wt.setId(id);

			hql = "select id from PmiRole where role_code = ?";// 接收角色
			obj = getSession().createQuery(hql).setParameter(0, "um_jxy").uniqueResult();
			id = obj == null ? null : obj.toString();
			PmiRole role = new PmiRole();
			role.setId(id);

			Event evt = new Event();
			// The code is drawn before the quick-report check, so a rejected quick report has
			// still called getNewAcceptCode.
			result = eventCodeService.getNewAcceptCode();
			evt.setAccept_code(result);
			// Builds a path-like name, e.g. eventtype 1 with classes "A" and "B" gives "事件/A/B".
			evt.setEventclassname(this.getTypename(eventtype) + "/" + bigclass + "/" + smallclass);
			evt.setEventSmallClass(evtSml);
			evt.setCworktache(wt);
			evt.setAbs_x(String.valueOf(mapx));
			evt.setAbs_y(String.valueOf(mapy));
			evt.setGeo_x(String.valueOf(longitude));
			evt.setGeo_y(String.valueOf(latitude));
			evt.setLocation(address);
			evt.setContent(eventdoc);
			evt.setEvt_pic_before(toSet(bfannexes));
			// A quick report must carry after-processing attachments; without them the method
			// returns before anything is saved.
			if (isquick) {
				if (afannexes == null || afannexes.size() == 0) {
					return "处理后的附件不存在";
				} else {
					evt.setEvt_pic_after(toSet(afannexes));
				}
			}
			// The event is saved first because the acceptance flow row saved below references it.
			this.saveObject(evt);

			// 事件受理流程
			EventAcceptFlow evtAcceptFlow = new EventAcceptFlow();
			evtAcceptFlow.setEvent(evt);
			evtAcceptFlow.setCworkFlow(wt);
			evtAcceptFlow.setLasteflow(wt);
			evtAcceptFlow.setRecieve_role(role);
			evtAcceptFlow.setTache_start_time(new Timestamp(System.currentTimeMillis()));
			this.saveObject(evtAcceptFlow);

		} catch (Exception ex) {
			result = ex.getMessage();
		}

		return result;
	}

	/**
	 * 手帐交换
	 */
	@Override
	public List<Observer> exchangeNoteBook() {

		return null;
	}

	/**
	 * 查找时间段内登记的事件
	 */
	@Override
	public List<Event> findEventByDatetime(Date stime, Date etime) {
		List<Event> list = null;
		// Both bounds are inclusive.
		String hql = "from Event where register_time >= ? and register_time <= ?";
		list = getSession().createQuery(hql).setParameter(0, stime).setParameter(1, etime).list();
		return list;
	}

	/**
	 * 查找事件按分类名称
	 * 
	 * @param classname
	 *            分类名称
	 * @param classtype
	 *            分类类型 1:大分类/其他:细分类
	 */
	@Override
	public List<Event> findEventByeventClass(String classname, int classtype) {
		List<Event> list = null;
		// By default this matches the small-class name; classtype 1 switches to the big class
		// reached through the small class.
		String hql = "from Event where eventSmallClass.name=?";
		if (classtype == 1) {
			hql = "from Event where eventSmallClass.eventBigClass.name=?";
		}
		list = getSession().createQuery(hql).setParameter(0, classname).list();
		return list;
	}

	/**
	 * 查找事件按事件id
	 */
	@Override
	public Event findEventByeventId(String eventid) {
		Event evt = null;
		String hql = "from Event where id=?";
		// uniqueResult returns null when no event has this id.
		evt = (Event) getSession().createQuery(hql).setParameter(0, eventid).uniqueResult();
		return evt;
	}

	/**
	 * 查找相似事件（同位置同分类）
	 */
	@Override
	public List<Event> findsimilarEvent(double mapx, double mapy, double longitude, double latitude, String bigclass, String smallclass, Date eventtime) {
		List<Event> list = null;
		// Requires exact equality on all four coordinates and both class names; the parameter
		// order (small class at 4, big class at 5) follows the placeholder order in this query.
		String hql = "from Event where abs_x = ? and abs_y = ? and geo_x = ? and geo_y = ? and eventSmallClass.name= ? and eventSmallClass.eventBigClass.name= ? ";
		list = getSession().createQuery(hql).setParameter(0, mapx).setParameter(1, mapy).setParameter(2, longitude).setParameter(3, latitude)
				.setParameter(4, smallclass).setParameter(5, bigclass).list();

		return list;
	}

	/**
	 * 查看核查记录按网格员ID(网格员)
	 */
	@Override
	public List<EventObVerifyLog> getVerifyLogsByObserver(String observerid) {
		List<EventObVerifyLog> list = null;
		String hql = "from EventObVerifyLog where observer.id= ?";
		list = getSession().createQuery(hql).setParameter(0, observerid).list();
		return list;
	}

	/**
	 * 查看核查记录按网格【网格负责人】
	 */
	@Override
	public List<EventObVerifyLog> getVerifyLogsBygrid(String gridid) {
		List<EventObVerifyLog> list = null;
		// Filters through the observer's work grid rather than the observer itself.
		String hql = "from EventObVerifyLog where observer.workgrid.id= ?";
		list = getSession().createQuery(hql).setParameter(0, gridid).list();
		return list;
	}

	/**
	 * 事件核查处理（未实现，始终返回 false）
	 * 
	 * @param verifytype
	 *            核查类型 1:事件核查/2:周期性核查
	 * @param handletype
	 *            处理类型 1:转交上报/2:举报处理
	 * @param verifydoc
	 *            核查说明
	 * @param annexes
	 *            附件列表
	 */
	@Override
	public boolean handleVerify(int verifytype, int handletype, String verifydoc, List<UMSystemAnnexe> annexes) {
		boolean b = false;
		return b;
	}

	/**
	 * 修改部件
	 * 
	 * @param comId
	 *            部件ID
	 * @param bigclass
	 *            大分类
	 * @param smallclass
	 *            小分类
	 * @param mapx
	 *            X地图坐标
	 * @param mapy
	 *            Y地图坐标
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param address
	 *            部件地址
	 * @param remark
	 *            备注
	 * @param annexes
	 *            附件列表
	 * @return 部件ID
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public String modifyComponent(String comId, String bigclass, String smallclass, double mapx, double mapy, double longitude, double latitude,
			String address, String remark, List<UMComponentAnnexe> annexes) {
		try {
			// The existing component is loaded and overwritten field by field, then updated in
			// place.
			GeoComponent component = (GeoComponent) this.get(GeoComponent.class, comId);
			component.setBigclassname(bigclass);
			component.setSmallclassname(smallclass);
			component.setMap_x(String.valueOf(mapx));
			component.setMap_y(String.valueOf(mapy));
			component.setLongitude(String.valueOf(longitude));
			component.setLatitude(String.valueOf(latitude));
			component.setDescript(remark);
			// The annex set is replaced as a whole; a null list sets it to null.
			component.setAnnexes(toSet(annexes));
			this.updateObject(component);
			return component.getId();
		} catch (Exception ex) {
			return ex.getMessage();
		}
	}

	/**
	 * Maps 1 to 事件 and 2 to 部件; any other value, e.g. 0 or 3, falls through to 咨询.
	 */
	private String getTypename(int eventType) {
		if (eventType == 1)
			return "事件";
		if (eventType == 2)
			return "部件";
		return "咨询";
	}

	/**
	 * Raw HashSet copy: null in gives null out, list order is lost and duplicates collapse.
	 */
	private static Set toSet(List<?> list) {
		return list == null ? null : new HashSet(list);
	}

	/**
	 * 事件上报
	 * 
	 * @param eventtype
	 *            事件类型:1事件/2部件 事件是绑定细分类、部件是绑定部件细分类
	 * @param bigclass
	 *            大分类名称
	 * @param smallclass
	 *            细分类名称
	 * @param mapx
	 *            坐标x
	 * @param mapy
	 *            坐标y
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param address
	 *            位置信息
	 * @param eventdoc
	 *            事件上报文本
	 * @param bfannexes
	 *            事件处理前的附件
	 * @param afannexes
	 *            事件处理后的附件
	 * @param isquick
	 *            是否急件
	 * @return 返回事件id，出错时返回错误信息
	 */
	public String sqleventReport(int eventtype, String bigclass, String smallclass, double mapx, double mapy, double longitude, double latitude,
			String address, String eventdoc, List<UMSystemAnnexe> bfannexes, List<UMSystemAnnexe> afannexes, boolean isquick) {
		String result = "";
		Session session = this.getSession();
		// Works on the JDBC connection underneath the Hibernate session, so the inserts below
		// bypass entity mapping.
		Connection con = session.connection();
		PreparedStatement psmt = null;
		ResultSet resultSet = null;
		try {
			// With auto-commit off, every insert and update below is committed together at the end
			// or rolled back on a caught exception.
			con.setAutoCommit(false);
			// Joins small and big class so both names and the small-class id come from one query;
			// only the first matching row is used.
			String sql = " select esc.id,esc.name,ebc.name from evt_t_event_small_class esc join evt_t_event_big_class ebc on esc.eventbigclass_id=ebc.id where esc.name=? ";
			psmt = con.prepareStatement(sql);
			psmt.setString(1, smallclass);
			resultSet = psmt.executeQuery();
			// If no small class matches, nothing is inserted, commit runs on an empty transaction
			// and the result stays "".
			if (resultSet.next()) {
				String smlId = resultSet.getString(1);
				// Unlike eventReport, the class names here come from the database, e.g. eventtype
				// 2 gives "部件/<big name>/<small name>".
				String streetName = getTypename(eventtype) + "/" + resultSet.getString(3) + "/" + resultSet.getString(2);

				psmt.close();
				sql = " select etwt.id from wf_t_work_tache etwt where etwt.wt_code='InitialState' ";
				psmt = con.prepareStatement(sql);
				resultSet = psmt.executeQuery();
				// If the InitialState step is missing, no event is inserted and the result stays
				// "".
				if (resultSet.next()) {
					String workTacheId = resultSet.getString(1);

					psmt.close();
					sql = " insert into evt_t_event(ID,ABS_X,ABS_Y,ACCEPT_CODE,CONTENT,CREATE_TIME,EVENTCLASSNAME,GEO_X,GEO_Y,IS_NEED_REPLAY,ISLOCK,EVENT_LEVEL,LOCATION,REPLAY_MODE,REPORT_TIME,EVENT_RESOURCE,db_status,cworktache_id,EVENTSMALLCLASS_ID,SHOWONWEB ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					psmt = con.prepareStatement(sql);
					// This path returns the generated event UUID, not the accept code that
					// eventReport returns.
					String event_id = UUID.randomUUID().toString();
					result = event_id;
					psmt.setString(1, event_id);
					psmt.setString(2, String.valueOf(mapx));
					psmt.setString(3, String.valueOf(mapy));
					psmt.setString(4, eventCodeService.getNewAcceptCode());
					psmt.setString(5, eventdoc);
					// CREATE_TIME and REPORT_TIME each take their own current time, so they can
					// differ by a few milliseconds.
					psmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
					psmt.setString(7, streetName);
					psmt.setString(8, String.valueOf(longitude));
					psmt.setString(9, String.valueOf(latitude));
					// Columns 10 to 20 take fixed constants, written as-is on every report.
					psmt.setInt(10, 0);
					psmt.setInt(11, 0);
					psmt.setInt(12, 1);
					psmt.setString(13, address);
					psmt.setInt(14, 0);
					psmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
					psmt.setInt(16, 70);
					psmt.setInt(17, 0);
					psmt.setString(18, workTacheId);
					psmt.setString(19, smlId);
					psmt.setInt(20, 0);
					psmt.execute();

					List<UMSystemAnnexe> anxs = bfannexes;
					// Each before-attachment needs an insert, a re-select, a blob update and a
					// link row, in that order.
					if (anxs != null && anxs.size() > 0) {
						java.sql.Blob blob = null;
						String annexe_id = null;
						for (UMSystemAnnexe anx : anxs) {
							// The previous statement is closed before the variable is reused,
							// since each step prepares a new statement.
							psmt.close();
							// The row is inserted with EMPTY_BLOB(). The content is written by the
							// update that follows the re-select, so the insert, select and update
							// must stay in this order.
							sql = " insert into com_t_um_annexe(ID,ANNEX_CONTEXT,FILENAME,FILETYPE,UPLOADTIME) values(?,EMPTY_BLOB(),?,?,?) ";
							psmt = con.prepareStatement(sql);
							annexe_id = UUID.randomUUID().toString();
							psmt.setString(1, annexe_id);
							psmt.setString(2, anx.getFilename());
							psmt.setString(3, anx.getFiletype());
							psmt.setTimestamp(4, anx.getUploadtime());
							psmt.execute();

							psmt.close();
							sql = " select otua.annex_context from com_t_um_annexe otua where otua.id=? ";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, annexe_id);
							resultSet = psmt.executeQuery();
							// If the re-selected row is not found, the content is not written, but
							// the link row is still inserted.
							if (resultSet.next()) {
								blob = con.createBlob();
								// JDBC blob positions are 1-based, so writing starts at the first
								// byte.
								OutputStream out = blob.setBinaryStream(1);
								out.write(anx.getAnnex_context());
								out.close();

								psmt.close();
								sql = " update com_t_um_annexe set ANNEX_CONTEXT=? where ID=? ";
								psmt = con.prepareStatement(sql);
								psmt.setBlob(1, blob);
								psmt.setString(2, annexe_id);
								psmt.execute();
							}

							psmt.close();
							// The link table is filled positionally: event id first, then annexe
							// id.
							sql = " insert into evt_t_pic_before values(?,?) ";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, event_id);
							psmt.setString(2, annexe_id);
							psmt.execute();
						}
					}

					psmt.clearParameters();

					anxs = afannexes;
					// After-attachments are stored only for quick reports; the acceptance flow row
					// is also written only inside this branch.
					if (isquick && anxs != null && anxs.size() > 0) {// 紧急件
						java.sql.Blob blob = null;
						String annexe_id = null;
						for (UMSystemAnnexe anx : anxs) {
							psmt.close();
							sql = " insert into com_t_um_annexe(ID,ANNEX_CONTEXT,FILENAME,FILETYPE,UPLOADTIME) values(?,EMPTY_BLOB(),?,?,?) ";
							psmt = con.prepareStatement(sql);
							annexe_id = UUID.randomUUID().toString();
							psmt.setString(1, annexe_id);
							psmt.setString(2, anx.getFilename());
							psmt.setString(3, anx.getFiletype());
							psmt.setTimestamp(4, anx.getUploadtime());
							psmt.execute();

							psmt.close();
							sql = " select otua.annex_context from com_t_um_annexe otua where otua.id=? ";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, annexe_id);
							resultSet = psmt.executeQuery();
							if (resultSet.next()) {
								blob = con.createBlob();
								OutputStream out = blob.setBinaryStream(1);
								out.write(anx.getAnnex_context());
								out.close();

								psmt.close();
								sql = " update com_t_um_annexe set ANNEX_CONTEXT=? where ID=? ";
								psmt = con.prepareStatement(sql);
								psmt.setBlob(1, blob);
								psmt.setString(2, annexe_id);
								psmt.execute();
							}

							psmt.close();
							sql = " insert into evt_t_pic_after values(?,?) ";
							psmt = con.prepareStatement(sql);
							psmt.setString(1, event_id);
							psmt.setString(2, annexe_id);
							psmt.execute();
						}

						psmt.close();
						// When no role has code um_jxy, recieve_role_id stays null and the flow
						// row is written with a null role.
						sql = " select ptr.id from pmi_t_role ptr where ptr.role_code='um_jxy' ";
						psmt = con.prepareStatement(sql);
						resultSet = psmt.executeQuery();
						String recieve_role_id = null;
						if (resultSet.next()) {
							recieve_role_id = resultSet.getString(1);
						}

						psmt.close();
						// The flow row starts and ends at the InitialState step, with DISPOSETYPE
						// 0.
						sql = "insert into evt_t_event_accept_flow(ID,EVENT_ID,CWORKFLOW_ID,LASTEFLOW_ID,TACHE_START_TIME,RECIEVE_ROLE_ID,DISPOSETYPE) values(?,?,?,?,?,?,?) ";
						psmt = con.prepareStatement(sql);
						psmt.setString(1, UUID.randomUUID().toString());
						psmt.setString(2, event_id);
						psmt.setString(3, workTacheId);
						psmt.setString(4, workTacheId);
						psmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
						psmt.setString(6, recieve_role_id);
						psmt.setInt(7, 0);
						psmt.execute();
					} else if (isquick) {
						// 不提交，直接返回
						return "处理后的附件不存在";
					}
				}
			}
			con.commit();
		} catch (IOException ie) {
			result = ie.toString();
			ie.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} catch (SQLException e) {
			result = e.toString();
			e.printStackTrace();
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			// Closes the result set, statement, connection and the session obtained at the start
			// of the method.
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
		return result;
	}
	
	
	/**
	 * @Method: synchPdaInfo
	 * @Description: 手持设备信息同步
	 * 
	 * @param strArr 依次为 编码、手持设备的标识、品牌、型号、版本
	 * @return 是否同步成功
	 */
	@Override
	public boolean synchPdaInfo(String[] strArr){
		// Values are added in the same order as their placeholders are appended to the HQL, so
		// index i in the query matches params.get(i).
		List<Object> params = new ArrayList<Object>();
		// Becomes true after an update or insert, so true means the device was synced despite the
		// name.
		boolean fail = false;
		Pda pda = new Pda();
		Session session = this.getSession();
		Query query = null;
		StringBuffer hql = new StringBuffer("update Pda set ");
		// At least five elements are required; a null or shorter array returns false.
		if(strArr!=null && strArr.length>4){
			// The entity is filled in on both branches but is saved only when no matching record
			// exists.
			pda.setCreate_time(TimeUtil.now());
			pda.setDb_status(0);
			pda.setPdaStatus(0);
			//2在线
			pda.setPdause(2);
			pda.setCode(strArr[0]);
			pda.setIemi(strArr[1]);
			pda.setBrand(strArr[2]);
			pda.setModel(strArr[3]);
			pda.setVersion(strArr[4]);
			// The device identifier at index 1 is required; an invalid one returns false.
			if(!StringUtils.isInvalid(strArr[1])){
				// Counts records with this identifier whose db_status is 0 or higher.
				query = session.createQuery("select count(*) from Pda where db_status>=? and iemi = ?");
				query.setParameter(0, 0);
				query.setParameter(1, strArr[1]);
				Number n = (Number)query.uniqueResult();
				// Only valid fields are put into the update; e.g. a valid code and version give
				// "update Pda set code = ?,version = ?" before the trailing comma is dropped.
				if(n.intValue()>0){
					//更新
					if(!StringUtils.isInvalid(strArr[0])){
						hql.append("code = ?,");
						params.add(strArr[0]);
					}
					if(!StringUtils.isInvalid(strArr[2])){
						hql.append("brand = ?,");
						params.add(strArr[2]);
					}
					if(!StringUtils.isInvalid(strArr[3])){
						hql.append("model = ?,");
						params.add(strArr[3]);
					}
					if(!StringUtils.isInvalid(strArr[4])){
						hql.append("version = ?,");
						params.add(strArr[4]);
					}
					// When no field is valid, nothing is updated and true is returned.
					if(params.isEmpty()){
						return true;
					}
					hql.deleteCharAt(hql.length()-1);
					// The update matches on the identifier alone, without the db_status filter
					// used by the count.
					hql.append(" where iemi = ? ");
					params.add(strArr[1]);
					query = session.createQuery(hql.toString());
					if(params!=null &&  params.size()>0){
						for(int i=0;i<params.size();i++){
							query.setParameter(i, params.get(i));
						}
					}
					query.executeUpdate();
					fail = true;
				}else{
					//添加记录
					session.save(pda);
					// The flush sends the insert to the database now rather than at session end.
					session.flush();
					fail = true;
				}
			}
		}
		return fail;
	}
	
	/**
	 * @Method: getPdaStatusByIemi
	 * @Description: 根据手持设备的标识判断其状态，返回true表示处在被窃的报警状态（pdaStatus为-1），否则为可用。
	 * 
	 * @param iemi 手持设备的标识 
	 * @return 是否处在报警状态
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaService#getPdaStatusByIemi(java.lang.String)
	 */
	@Override
	public boolean getPdaStatusByIemi(String iemi){
		boolean fail = false;
		Session session = this.getSession();
		Query query = null;
		// Looks for records with this identifier that are in the -1 (stolen-alarm) status and have
		// db_status 0 or higher.
		String hql = "select count(*) from Pda where iemi  = ? and pdaStatus = ? and db_status >=?";
		try{
			query = session.createQuery(hql);
			query.setParameter(0, iemi);
			query.setParameter(1, -1);
			query.setParameter(2, 0);
			Number n = (Number)query.uniqueResult();
			// Any matching record, even just one, marks the device as in alarm.
			if(n.intValue()>0){
				fail = true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return fail;
	}
}
