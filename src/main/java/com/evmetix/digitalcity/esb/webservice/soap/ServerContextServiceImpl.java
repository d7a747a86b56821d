/*
 * Serves session administration and user-log queries for a SOAP service layer. Live sessions from
 * the injected SessionContext are turned into UserModel rows by createUserModel, which grouping,
 * kill-by-id and kill-by-login-name all share. Kills close the matching sessions and write a
 * UserLog through log, which persists via the inherited saveObject. Log searches build native SQL
 * with positional parameters; the paged variant delegates to findBySQLPage, which counts first and
 * then fetches one clamped page. Log rows return logTime as text, which parseLogTime turns back
 * into a Date.
 */
package com.evmetix.digitalcity.esb.webservice.soap;

import com.evmetix.digitalcity.esb.common.page.PageInfo;
import com.evmetix.digitalcity.esb.common.utils.Assert;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.UserCategoryModel;
import com.evmetix.digitalcity.esb.socket.UserModel;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.UserLog;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller("ServerContextServiceImpl")
public class ServerContextServiceImpl extends DBPersistenceImpl implements IServerContextService {

	private static final long serialVersionUID = -5933404686656039865L;

	/**
	 * The pattern matches the to_char mask 'yyyy-mm-dd hh24:mi:ss' used in both log queries, so
	 * the text they return parses back exactly.
	 */
	private static final DateFormat FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private static Date parseLogTime(String text) throws ParseException {
		// SimpleDateFormat keeps mutable parse state, so the one shared instance is locked for
		// each parse.
		synchronized (FORMAT) {
			return FORMAT.parse(text);
		}
	}


	@Autowired
	private SessionContext sessionContext;

	@Override
	public List<UserCategoryModel> getUserCategorys() throws Exception {
		// Groups sessions by session name. The HashMap leaves the order of the returned categories
		// unspecified.
		Map<String, UserCategoryModel> models = new HashMap<String, UserCategoryModel>();
		for (SessionWrapper sw : sessionContext.getSessions()) {
			String cateName = sw.getSessionName();
			UserCategoryModel gm = models.get(cateName);
			if (gm == null) {
				gm = new UserCategoryModel();
				gm.setCategory(cateName);
				// The class is taken from the first session seen for each name.
				gm.setUserModelClass(sw.getClass());
				gm.setUsers(new ArrayList<UserModel>());
				models.put(cateName, gm);
			}
			UserModel um = createUserModel(sw);
			gm.getUsers().add(um);
		}
		List<UserCategoryModel> list = new ArrayList<UserCategoryModel>();
		list.addAll(models.values());
		return list;
	}

	
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	/**
	 * 说明:通过session创建UserModel
	 * 
	 * @param sw
	 * @return
	 */
	protected UserModel createUserModel(SessionWrapper sw) {
		Object user = sw.getUserObject();
		UserModel um = new UserModel();
		um.setCategory(sw.getSessionName());
		// If the user object is none of the four handled types, only category, online and session
		// id are set, and the name fields stay null.
		um.setOnline(true);
		um.setSessionId(sw.getSessionId());
		if (user instanceof PmiUser) { // 普通用户
			PmiUser u = (PmiUser) user;
			um.setLoginName(u.getLogin_name());
			um.setUserId(u.getId());
			um.setUserName(u.getUser_name());
		} else if (user instanceof UserWrapper) { // VIP用户
			Observer u = ((UserWrapper) user).getUseman();
			um.setLoginName(u.getLogin_name());
			um.setUserId(u.getId());
			um.setUserName(u.getRealname());
		} else if (user instanceof GpsEquipment) { // 执法用户
			GpsEquipment u = (GpsEquipment) user;
			um.setLoginName(u.getSimid());
			um.setUserId(u.getId());
			um.setUserName(u.getName());
		} else if (user instanceof GpsCar) { // 执法车
			GpsCar u = (GpsCar) user;
			um.setLoginName(u.getSimid());
			um.setOnline(true);
			um.setSessionId(sw.getSessionId());
			um.setUserId(u.getId());
			um.setUserName(u.getCarNo());
		}
		return um;
	}

	/**
	 * 说明:查找日志
	 * 
	 * @param user
	 * @param start
	 * @param end
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<UserLog> findLogs(UserLog user, Date start, Date end)
			throws Exception {
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" to_char(logTime,'yyyy-mm-dd hh24:mi:ss') logTime, ");
		sql.append(" userType, ");
		sql.append(" userName, ");
		sql.append(" userLoginName, ");
		sql.append(" logText ");
		sql.append(" from t_sys_user_log where 1 = 1 ");
		// Each filter is appended only when Assert.isNotEmptyText accepts its value, and its
		// parameter is added in the same order, so placeholder index i binds params[i].
		if (user != null) {
			if (Assert.isNotEmptyText(user.getUserType())) {
				sql.append(" and userType = ? ");
				params.add(user.getUserType());
			}
			if (Assert.isNotEmptyText(user.getUserLoginName())) {
				sql.append(" and userLoginName = ? ");
				params.add(user.getUserLoginName());
			}
			if (Assert.isNotEmptyText(user.getUserName())) {
				sql.append(" and userName = ? ");
				params.add(user.getUserName());
			}
		}
		// The range applies only when both dates are given. With either one null, the query falls
		// back to rows whose logTime is on the database's current day.
		if (start != null && end != null) {
			sql.append(" and logTime  between  ? and ? ");
			params.add(start);
			params.add(end);
		} else {
			sql.append(" and to_char(sysdate, 'yyyy-MM-dd') = to_char(logTime, 'yyyy-MM-dd') ");
		}
		sql.append(" order by logTime ");
		Query query = this.getSession().createSQLQuery(sql.toString());
		if (params.size() > 0) {
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
		}
		List<Object[]> ls = query.list();
		List<UserLog> logs = new ArrayList<UserLog>();
		if (ls != null) {
			for (Object[] os : ls) {
				UserLog log = new UserLog();
				// Column positions follow the select list: 0 time text, 1 type, 2 name, 3 login
				// name, 4 text.
				log.setLogTime(os[0] == null ? null : parseLogTime(os[0]
						.toString()));
				log.setUserType(os[1] == null ? null : os[1].toString());
				log.setUserName(os[2] == null ? null : os[2].toString());
				log.setUserLoginName(os[3] == null ? null : os[3].toString());
				log.setLogText(os[4] == null ? null : os[4].toString());
				logs.add(log);
			}
			return logs;
		}
		return logs;
	}

	/**
	 * 说明:查找日志
	 * 
	 * @param user
	 * @param start
	 * @param end
	 * @param pageInfo
	 * @return
	 * @throws Exception
	 */
	@Override
	public VO<UserLog> findLogsByPage(UserLog user, Date start, Date end,
			VO<UserLog> pageInfo) throws Exception {
		List<Object> params = new ArrayList<Object>();
		StringBuffer columns = new StringBuffer();
		columns.append(" to_char(logTime,'yyyy-mm-dd hh24:mi:ss') logTime, ");
		columns.append(" userType, ");
		columns.append(" userName, ");
		columns.append(" userLoginName, ");
		columns.append(" logText ");
		// This text is used twice in findBySQLPage, after "select count(*) from" and after "select
		// columns from", so it must begin with the table name.
		StringBuffer where = new StringBuffer(" t_sys_user_log where 1 = 1 ");
		if (user != null) {
			if (Assert.isNotEmptyText(user.getUserType())) {
				where.append(" and userType = ? ");
				params.add(user.getUserType());
			}
			if (Assert.isNotEmptyText(user.getUserLoginName())) {
				where.append(" and userLoginName = ? ");
				params.add(user.getUserLoginName());
			}
			if (Assert.isNotEmptyText(user.getUserName())) {
				where.append(" and userName = ? ");
				params.add(user.getUserName());
			}
		}
		if (start != null && end != null) {
			where.append(" and logTime  between  ? and ? ");
			params.add(start);
			params.add(end);
		} else {
			where.append(" and to_char(sysdate, 'yyyy-MM-dd') = to_char(logTime, 'yyyy-MM-dd') ");
		}
		String orderby = " order by logTime ";
		// The VO is passed as the PageInfo argument. findBySQLPage writes the total row count and
		// the clamped page back into it before the values are read below.
		List<Object[]> ls = (List<Object[]>) this.findBySQLPage(
				columns.toString(), where.toString(), orderby, params.toArray(),
				pageInfo);
		List<UserLog> logs = new ArrayList<UserLog>();
		if (ls != null) {
			for (Object[] os : ls) {
				UserLog log = new UserLog();
				log.setLogTime(os[0] == null ? null : parseLogTime(os[0]
						.toString()));
				log.setUserType(os[1] == null ? null : os[1].toString());
				log.setUserName(os[2] == null ? null : os[2].toString());
				log.setUserLoginName(os[3] == null ? null : os[3].toString());
				log.setLogText(os[4] == null ? null : os[4].toString());
				logs.add(log);
			}
		}

		// The result VO carries the clamped page, not the page the caller asked for.
		VO<UserLog> vo = new VO<UserLog>(pageInfo.getPage(),
				pageInfo.getPageSize());
		vo.setTotalRow(pageInfo.getTotalRow());
		vo.setList(logs);
		return vo;
	}

	/**
	 * Paged native SQL query: counts the rows first, clamps the page number
	 * into range, then fetches that page.
	 * 
	 * @param columns
	 * @param fromAndWhere
	 * @param orderby
	 * @param params
	 * @param pageInfo
	 * @return
	 */
	public List<?> findBySQLPage(String columns, String fromAndWhere,
			String orderby, Object[] params, PageInfo pageInfo) {
		StringBuilder sb = new StringBuilder();
		sb.append(fromAndWhere);
		Session session = this.getSession();
		// The count runs with the same parameters as the page query, so totalRow matches the rows
		// the page query can reach.
		Query query = session.createSQLQuery("select count(*) from "
				+ fromAndWhere);
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		Number p = (Number) query.uniqueResult();
		pageInfo.setTotalRow(p != null ? p.intValue() : 0);

		// Example: page 5 with totalPage 3 becomes 3, and with pageSize 10 the offset is (3-1)*10
		// = 20. A total of 0 first clamps the page to 0, and the next check then raises it to 1.
		int page = pageInfo.getPage();
		if (page > pageInfo.getTotalPage()) {
			page = pageInfo.getTotalPage();
		}
		if (page < 1) {
			page = 1;
		}
		pageInfo.setPage(page);
		if (p == null) {
			return Collections.EMPTY_LIST;
		}

		// The order clause is added only to the page query, never to the count.
		if (!StringUtils.isInvalid(orderby)) {
			sb.append(" ").append(orderby);
		}
		query = session.createSQLQuery("select " + columns + " from "
				+ sb.toString());
		if (params != null) {
			for (int i = 0; i < params.length; i++) {
				query.setParameter(i, params[i]);
			}
		}
		return query.setFirstResult((page - 1) * pageInfo.getPageSize())
				.setMaxResults(pageInfo.getPageSize()).list();
	}

	/**
	 * 说明:ID剔除用户
	 * 
	 * @param sessionId
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean killBySessionId(long sessionId) throws Exception {
		for (SessionWrapper sw : sessionContext.getSessions()) {
			// Every session with this id is closed, and true is returned even when none matches.
			if (sessionId == sw.getSessionId()) {
				// The model is built before close and then used for the log entry.
				UserModel model = this.createUserModel(sw);
				sw.close(false);
				this.doKillLog(model, sw.getSessionName());
			}
		}
		return true;
	}

	/**
	 * 说明:用户名剔除用户
	 * 
	 * @param userLoginName
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean killByUserName(String userLoginName) throws Exception {
		for (SessionWrapper sw : sessionContext.getSessions()) {
			// A model is built for each session just to compare login names. A null userLoginName
			// throws NullPointerException on the first session.
			UserModel model = this.createUserModel(sw);
			if (userLoginName.equals(model.getLoginName())) {
				sw.close(false);
				this.doKillLog(model, sw.getSessionName());
			}
		}
		return true;
	}

	private boolean doKillLog(UserModel model, String sessionName)
			throws Exception {
		UserLog log = new UserLog();
		log.setLogTime(new Date());
		log.setUserLoginName(model.getLoginName());
		log.setUserName(model.getUserName());
		// The session name goes into userType, so kill entries can be filtered by category in
		// findLogs. The text embeds the session id.
		log.setUserType(sessionName);
		log.setLogText("被监管系统强制退出登录，会话ID：【" + model.getSessionId() + "】。");
		return this.log(log);
	}

	/**
	 * 说明:记录日志
	 * 
	 * @param log
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean log(UserLog log) throws Exception {
		this.saveObject(log);
		return true;
	}

}
