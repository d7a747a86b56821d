/*
 * Implements the transport-application service over raw SQL. It pages and filters application rows
 * into query beans, and it assembles one application with its approver, enterprise, route, cars,
 * construction sites and emission points. Saves, updates and deletes go through inherited helpers.
 * Listing builds one join whose WHERE starts at 1=1, so formatBT can append AND clauses and push
 * matching parameters in the same order. Reads run under the class-level read-only transaction.
 * The simple write methods switch to SUPPORTS propagation, while sendToApproval and planApproval
 * open a separate Hibernate session and commit on its JDBC connection directly.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.exception.AdvException;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNApplicationService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoYsApplication;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNApplication;
import com.evmetix.kdum2.server.entities.ynzt.YNConstructionSite;
import com.evmetix.kdum2.server.entities.ynzt.YNEmission;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNTransPortCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;
import com.evmetix.kdum2.server.entities.ynzt.YNTransportAppCar;
import com.evmetix.kdum2.server.entities.ynzt.YNTransportPlanMessage;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNApplicationServiceImpl")
public class YNApplicationServiceImpl extends YnCommonServiceImpl implements
		IYNApplicationService
{
	/**
	 * 发起申请的删除
	 * @param ids
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean deleteApplication(String[] ids)
	{
		// SUPPORTS replaces the class-level read-only setting: the delete joins a caller's
		// transaction if one exists and otherwise runs without one. The table name and id array go
		// straight to the inherited deleteBySql, and its boolean result is returned unchanged.
		return deleteBySql("YN_T_YNAPP",ids,true);
	}

	/**
	 * 分页查询运输申请列表
	 * @param queryInfoYsApplication
	 *            查询条件
	 * @param curUser
	 *            当前操作员
	 * @param page
	 *            页号
	 * @param pageSize
	 *            页面大小
	 */
	@Override
	public VO<QueryInfoYsApplication> findApplicationInfoList(
			QueryInfoYsApplication queryInfoYsApplication, PmiUser curUser,
			int page, int pageSize)
	{
		VO<QueryInfoYsApplication> vo = new VO<QueryInfoYsApplication>(page,
				pageSize);
		// Sixteen columns, read back by position 0 to 15 in the loop below. Adding, removing or
		// reordering one here means shifting every index there. Dates are turned into text by
		// to_char and converted back for each row.
		String column = "p.id as pid,p.accept_code as paccept_code,p.tonnage as ptonnage,p.declaration_user as pdeclaration_user,"
				+ "to_char(p.declaration_time,'YYYY-MM-DD HH24:MI:SS') as pdeclaration_time,p.db_status as pdb_status,p.approval_status as papproval_status,"
				+ "to_char(p.approval_time,'YYYY-MM-DD HH24:MI:SS')  as papproval_time,p.approval_comments as papproval_comments,cu.user_name as cuuser_name,"
				+ "au.user_name as auuser_name,c.enterprisemc,to_char(p.startTime,'YYYY-MM-DD HH24:MI:SS'),to_char(p.endTime,'YYYY-MM-DD HH24:MI:SS'),p.phone, r.name as rname";
		// Left joins keep applications that have no enterprise, route, creator or approver, and
		// those columns then come back null. The trailing 1=1 lets formatBT append every condition
		// as ' AND ...' without tracking which one comes first.
		StringBuilder where = new StringBuilder(
				" YN_T_YNAPP  p  left join  yn_t_enterprise c on  p.ynEnterprise_id=c.id  left join  yn_t_trs_route  r  on  p.ynTransProtRoute_id=r.id " +
				"  left join  pmi_t_user  cu  on  p.create_user_id=cu.id left join  pmi_t_user  au  on  p.approval_user_id=au.id where   1=1  ");
		List<Object> param = new ArrayList<Object>();
		// With no criteria object the query returns all applications, still paged.
		if (queryInfoYsApplication != null)
		{
			this.formatBT(queryInfoYsApplication, where, param);
		}
		// param.toArray() must list values in the same order in which formatBT appended the ?
		// placeholders. Results come newest declaration first.
		List<Object[]> objects = super.findBySQLPage(column, where.toString(),
				" order by declaration_time  desc", param.toArray(), vo);
		List<QueryInfoYsApplication> list = new ArrayList<QueryInfoYsApplication>();
		if (objects != null && objects.size() > 0)
		{
			for (Object[] obj : objects)
			{
				QueryInfoYsApplication pi = new QueryInfoYsApplication();
				pi.setId((String) obj[0]);
				pi.setAccept_code((String) obj[1]);
				// Numeric columns come back as BigDecimal, and a null tonnage becomes 0.0 rather
				// than staying unset.
				pi.setTonnage(obj[2] != null ? ((BigDecimal) obj[2])
						.doubleValue() : 0.0);
				pi.setDeclaration_user((String) obj[3]);
				pi.setDeclaration_time(toTimestamp(obj[4]));
				// Status values are read through toString, so any numeric type the driver returns
				// parses; null maps to 0.
				pi
						.setDb_status(obj[5] != null ? Integer.valueOf(
								obj[5].toString()).intValue() : 0);
				pi.setApproval_status(obj[6] != null ? Integer.valueOf(
						obj[6].toString()).intValue() : 0);
				// Optional fields are only set when their column is non-null, so the bean keeps
				// its own defaults otherwise.
				if (obj[7] != null)
					pi.setApproval_time(toTimestamp(obj[7]));
				if (obj[8] != null)
					pi.setApproval_comments((String) obj[8]);
				if (obj[9] != null)
					pi.setCreate_username((String) obj[9]);
				if (obj[10] != null)
					pi.setApprove_username((String) obj[10]);
				
				pi.setEnterprise_name((String) obj[11]);
				pi.setStartTime(toTimestamp(obj[12]));
				pi.setEndTime(toTimestamp(obj[13]));
				pi.setPhone((String)obj[14]);
				pi.setTransPortRoute_name((String)obj[15]);
				
				list.add(pi);
			}
		}
		vo.setList(list);
		return vo;
	}

	
	
	/**
	 * 加入条件
	 * 
	 * @param queryInfo
	 *            封装查询条件
	 * @param where
	 *            封装where条件
	 * @param param
	 */
	private void formatBT(QueryInfoYsApplication queryInfo,
			StringBuilder where, List<Object> param)
	{
		// Accept codes are matched by LIKE on a pattern built from year and number. With year Y
		// and number N the pattern is '广城运Y字第%N%号', year alone gives '广城运Y字第%', and number alone
		// gives '%字第%N%号'. A year of '-1' counts as no year.
		String evtCodeStr = "";
		if (!StringUtils.isInvalid(queryInfo.getCodeYear())
				&& (!queryInfo.getCodeYear().equals("-1"))
				&& !StringUtils.isInvalid(queryInfo.getCodeNum()))
		{
			evtCodeStr = "广城运" + queryInfo.getCodeYear() + "字第" + "%"
					+ queryInfo.getCodeNum() + "%" + "号";
		}
		else if (!StringUtils.isInvalid(queryInfo.getCodeYear())
				&& (!queryInfo.getCodeYear().equals("-1")))
		{
			evtCodeStr = "广城运" + queryInfo.getCodeYear() + "字第" + "%";
		}
		else if (!StringUtils.isInvalid(queryInfo.getCodeNum()))
		{
			evtCodeStr = "%字第%" + queryInfo.getCodeNum() + "%" + "号";
		}
		// When neither part is given, evtCodeStr stays empty and no code condition is added.
		if (!StringUtils.isInvalid(evtCodeStr))
		{
			where.append(" AND p.ACCEPT_CODE like ?");
			param.add(evtCodeStr);
		}

		// -1 is the sentinel for any database status; every other value, including 0, becomes an
		// equality filter.
		if (queryInfo.getDb_status() != -1)
		{
			where.append(" AND p.db_status = ?");
			param.add(queryInfo.getDb_status());
		}
		// Approval status uses -2, not -1, as its sentinel for any status, so -1 and all other
		// values become equality filters.
		if (queryInfo.getApproval_status() != -2)
		{
			where.append(" AND p.approval_status = ?");
			param.add(queryInfo.getApproval_status());
		}
		// Filters on the joined enterprise only when one is set with a non-empty id. Its id must
		// not be null here, because equals is called on it.
		if ((queryInfo.getYnEnterprise() != null)
				&& (!queryInfo.getYnEnterprise().getId().equals("")))
		{
			where.append(" AND c.id= ?");
			param.add(queryInfo.getYnEnterprise().getId());
		}
		// Name filters are substring matches: 'abc' becomes '%abc%'.
		if (!StringUtils.isInvalid(queryInfo.getDeclaration_user()))
		{
			where.append(" AND p.declaration_user like ?");
			param.add("%" + queryInfo.getDeclaration_user() + "%");
		}
		// Start and end bound declaration_time inclusively, not the application's own startTime
		// and endTime columns.
		if (queryInfo.getStartTime() != null)
		{
			where.append(" AND p.declaration_time >= ?");
			param.add(queryInfo.getStartTime());
		}
		if (queryInfo.getEndTime() != null)
		{
			where.append(" AND p.declaration_time <= ?");
			param.add(queryInfo.getEndTime());
		}
		if (!StringUtils.isInvalid(queryInfo.getApprove_username()))
		{
			where.append(" AND au.user_name like ?");
			param.add("%" + queryInfo.getApprove_username() + "%");
		}
	}

	/**
	 * 运输申请信息修改
	 * 
	 * @param ysApplication
	 *            运输申请
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updateApplication(YNApplication ysApplication)
	{
		return update(ysApplication);
	}

	/**
	 * 查询运输申请的明细信息
	 * 
	 * @param id
	 *            id值
	 */
	@Override
	public YNApplication findApplicationById(String id)
	{
		// Sixteen positional columns again, but here creator, approver, enterprise and route come
		// back as ids, and their names are fetched with extra queries below.
		String column = "p.id as pid,p.accept_code as paccept_code,p.tonnage as ptonnage,p.declaration_user as pdeclaration_user,"
				+ "to_char(p.declaration_time,'YYYY-MM-DD HH24:MI:SS')  as pdeclaration_time,p.db_status as bdb_status,p.approval_status as papproval_status,"
				+ "to_char(p.approval_time,'YYYY-MM-DD HH24:MI:SS')  as papproval_time,p.approval_comments as papproval_comments,"
				+ "p.create_user_id as pcreate_user_id,p.approval_user_id as papproval_user_id," +
				  "c.id,to_char(p.startTime,'YYYY-MM-DD HH24:MI:SS'),to_char(p.endTime,'YYYY-MM-DD HH24:MI:SS'),p.phone,r.id as routeId";

		StringBuilder where = new StringBuilder(
				" YN_T_YNAPP  p  left join  yn_t_enterprise c on  p.ynEnterprise_id=c.id " +
				"left join  yn_t_trs_route  r  on  p.ynTransProtRoute_id=r.id where    p.id=? ");
		// findBySQLUnique yields one row as an Object[]; when nothing matches it yields null and
		// the method returns null.
		Object[] obj = (Object[]) this.findBySQLUnique(column, where.toString(),
				new Object[]
				{ id });

		if (obj == null)
		{
			return null;
		}
		YNApplication pi = new YNApplication();
		pi.setId((String) obj[0]);
		pi.setAccept_code((String) obj[1]);
		pi.setTonnage(obj[2] != null ? ((BigDecimal) obj[2]).doubleValue()
				: 0.0);
		pi.setDeclaration_user((String) obj[3]);
		pi.setDeclaration_time(toTimestamp(obj[4]));
		pi.setDb_status(obj[5] != null ? Integer.valueOf(obj[5].toString())
				.intValue() : 0);
		pi.setApproval_status(obj[6] != null ? Integer
				.valueOf(obj[6].toString()).intValue() : 0);
		if (obj[7] != null)
			pi.setApproval_time(toTimestamp(obj[7]));
		if (obj[8] != null)
			pi.setApproval_comments((String) obj[8]);
		if (obj[9] != null)
		{
			// The creator is only a stub carrying the id; its name is not loaded.
			pi.setCreate_user(new PmiUser());
			pi.getCreate_user().setId((String) obj[9]);
		}
		Session session = super.getSession();
		Query query = null;

		// The approver object is always attached and stays empty when the application has no
		// approver, so getApproval_user() never returns null from this method.
		PmiUser appUser = new PmiUser();
		if (obj[10] != null)
		{
			// Looked up on the class's current session. uniqueResult gives null when the id
			// matches no user, which leaves the name null.
			String sql = "select user_name from pmi_t_user where id = ?";

			query = session.createSQLQuery(sql);
			query.setString(0, (String) obj[10]);
			String user_name = (String) query.uniqueResult();

			appUser.setId((String) obj[10]);
			appUser.setUser_name(user_name);
		}
		pi.setApproval_user(appUser);
		// Likewise the enterprise is always attached, and it carries an id and name only when the
		// join found one.
		YNEnterprise bt = new YNEnterprise();
		if (!StringUtils.isInvalid((String) obj[11]))
		{
			bt.setId((String) obj[11]);
			String sql = "select enterprisemc from yn_t_enterprise where id = ?";

			query = session.createSQLQuery(sql);
			query.setString(0, (String) obj[11]);
			String bt_name = (String) query.uniqueResult();
			
			bt.setEnterprisemc(bt_name);

		}
		
		pi.setYnEnterprise(bt);
		
		// Timestamp.valueOf expects 'yyyy-mm-dd hh:mm:ss', which is exactly the to_char format
		// used above. A missing start or end time is replaced by the current time, not left null.
		pi.setStartTime(obj[12]==null?new Timestamp(System.currentTimeMillis()):Timestamp.valueOf(obj[12].toString()));
		pi.setEndTime(obj[13]==null?new Timestamp(System.currentTimeMillis()):Timestamp.valueOf(obj[13].toString()));
		pi.setPhone((String)obj[14]);
		
		YNTransProtRoute route = new YNTransProtRoute();
		// The route id came from the same join, so the follow-up lookup expects a row. Its numeric
		// columns get the same treatment as above, where null becomes a default.
		if (!StringUtils.isInvalid((String)obj[15]))
		{
			String sql =
					"select id,order_num,name,deviate from yn_t_trs_route where id = ?";
			
			query = session.createSQLQuery(sql);
			query.setString(0, (String) obj[15]);
			Object[] routeobj = (Object[]) query.uniqueResult();
			
			route.setId((String)routeobj[0]);
			route.setOrder_num(routeobj[1] != null ? Integer.valueOf(routeobj[1].toString()).intValue() : 0);
			route.setName((String)routeobj[2]);
			route.setDeviate(routeobj[3] != null ? ((BigDecimal) routeobj[3]).doubleValue()
					: 0.0); 
		}
		pi.setYnTransProtRoute(route);
		

		// The car set is attached before it is filled, so the application always holds a set,
		// which is empty when no car is linked.
		Set<YNTransportAppCar> ynTransportAppCars = new HashSet<YNTransportAppCar>();
		pi.setTransportAppCar(ynTransportAppCars);

	    column = "a.app_id,ca.id,ca.tonnage,c.id,c.order_num,c.licenseplate,c.tonnage";
	    // Link table YN_T_APP_APPCAR ties the application to transport-car rows. The inner join to
	    // gps_t_car drops any link whose car has no row there.
	    StringBuilder carwhere = new StringBuilder(
		" YN_T_APP_APPCAR  a  left join  yn_t_TransportAppCar ca  on  a.CAR_ID=ca.id   inner join  " +
		" gps_t_car  c  on  ca.ynTransPortCar_id=c.id   where   a.APP_ID=? ");
	    List<Object[]> objects = super.findBySQLAll(column,
		carwhere.toString()," order by ca.id  desc", new Object[]{id});

	    // 施工地和排放地仅在存在运输车辆时加载
	    if (objects != null && objects.size() > 0)
	    {
		for (Object[] carobj : objects)
		{
		    YNTransportAppCar appcar = new YNTransportAppCar();
		    appcar.setId((String) carobj[1]);
		    appcar.setTonnage(carobj[2] != null ? ((BigDecimal) carobj[2])
			    .doubleValue() : 0.0);
		    
		    // Each transport car gets a stub vehicle carrying only its id and order number.
		    appcar.setYnTransPortCar(new YNTransPortCar());
		    appcar.getYnTransPortCar().setId((String)carobj[3]);
		    appcar.getYnTransPortCar().setOrder_num(carobj[4] != null ? Integer.valueOf(carobj[4].toString()).intValue() : 0);
		    
		    ynTransportAppCars.add(appcar);
		}

		// Sites come from link table YN_T_APP_CON. Because of the left join, a link whose site is
		// missing still produces a site object with null fields.
		Set<YNConstructionSite> ynConstructionSites = new HashSet<YNConstructionSite>();
		pi.setYnConstructionSites(ynConstructionSites);
		
		
		

		column = "a.app_id,c.id,c.code,c.name,c.location";
		StringBuilder conwhere = new StringBuilder(
				" YN_T_APP_CON  a  left join YN_T_CONSITE  c  on   a.CON_ID=c.id   where a.APP_ID =? ");
		List<Object[]> conobjects = super.findBySQLAll(column, conwhere
				.toString(), " order by c.id  desc", new Object[] { id });

		if (conobjects != null && conobjects.size() > 0)
		{
			for (Object[] conobj : conobjects)
			{
				YNConstructionSite consite = new YNConstructionSite();
				consite.setId((String) conobj[1]);
				consite.setCode((String) conobj[2]);
				consite.setName((String) conobj[3]);
				consite.setLocation((String) conobj[4]);
				
				ynConstructionSites.add(consite);
			}
		}
			
			// This sits inside the car branch, so emissions, like sites, load only when at least
			// one car exists. Otherwise the collection stays unset.
			Set<YNEmission> ynEmissions = new HashSet<YNEmission>();
			pi.setYnEmissions(ynEmissions);
			
			
			  column = "a.app_id,c.id,c.code,c.name,c.location";
		    StringBuilder emiwhere = new StringBuilder(
			" YN_T_APP_EMI  a  left join yn_t_emi  c  on   a.EMI_ID=c.id   where a.APP_ID =? ");
		    // Emission points are ordered by name descending, but that order, like the site order,
		    // is lost once rows enter the HashSet.
		    List<Object[]> emiobjects = super.findBySQLAll(column,
			    emiwhere.toString(), " order by c.name  desc",
			    new Object[]
			    { id });

		    if (emiobjects != null && emiobjects.size() > 0)
		    {
			for (Object[] emiobj : emiobjects)
			{
			    YNEmission ynEmission = new YNEmission();
			    ynEmission.setId((String) emiobj[1]);
			    ynEmission.setCode((String) emiobj[2]);
			    ynEmission.setName((String) emiobj[3]);
			    ynEmission.setLocation((String) emiobj[4]);
			    
			    ynEmissions.add(ynEmission);
			}
		    }
	    }

	    return pi;
	}

	/**
	 * 保存运输申请
	 * 
	 * @param YsApplication
	 *            运输申请
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean saveEntity(YNApplication YsApplication)
	{
		return this.save(YsApplication);
	}

	/**
	 * 保存车辆
	 * 
	 * @param ynTransportAppCar
	 *            运输车
	 * @return 运输车obj
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public YNTransportAppCar saveAppCar(YNTransportAppCar ynTransportAppCar)
	{
		// The same instance passed in is handed back after the save.
		this.save(ynTransportAppCar);
		return ynTransportAppCar;
	}

	/**
	 * 将申请提交审批
	 * 
	 */
	@Override
	public boolean sendToApproval(String[] ids) {
		boolean result = true;
		// A new Hibernate session is opened instead of reusing the class's session. Its JDBC
		// connection is committed or rolled back directly, and the session is closed in finally.
		Session session=this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try
		{
			// With autocommit off the whole batch is one unit: either every id moves to db_status
			// 1, or on any exception none does.
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update yn_t_ynapp set  db_status=1 where id=?");
			String id = "";
			for (String idd : ids)
			{
				id = idd;
				// Ids are trimmed, so ' abc ' updates row 'abc'. An empty array runs an empty
				// batch, commits and returns true, while a null array throws inside the try and
				// returns false.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		}
		catch (Exception ex)
		{
			result = false;
			try
			{
				connection.rollback();
			}
			catch (Exception e)
			{
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}
		finally
		{
			try
			{
				// Closed in reverse order of acquisition: statement, then connection, then
				// session.
				if (cstmt != null)
				{
					cstmt.close();
				}

				if (connection != null)
				{
					connection.close();
				}
				
				if (session != null)
				{
					session.close();
				}
				
			}
			catch (SQLException ex)
			{
				logger.error(ex.toString());
			}

		}
		return result;
	}

	/**
	 * 运输计划的审批
	 *
	 * @param curUser 当前操作员
	 */
	@Override
	public boolean planApproval(YNApplication plan, PmiUser curUser) throws AdvException,
			Exception {
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT approval_user_id FROM yn_t_ynapp");
		sql.append(" WHERE id = ?");
		
		// First guard: a stored approver means the plan was already approved, and the method stops
		// before opening a connection.
		String approval_user_id = (String)this.getSession().createSQLQuery(sql.toString())
				.setString(0, plan.getId()).uniqueResult();
		if(!StringUtils.isInvalid(approval_user_id)){
			throw new AdvException("当前运输计划己被他人审批！");
		}
		boolean result = true;
		// As in sendToApproval, the write happens on the connection of a separately opened
		// session, with autocommit off.
		Session session=this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try
		{
			connection.setAutoCommit(false);

			// Second guard: the UPDATE only matches while APPROVAL_USER_ID is still null. If two
			// approvers pass the first check at once, only one can win and the other updates zero
			// rows.
			cstmt = connection
					.prepareStatement("update yn_t_ynapp a  set "
									+ "a.APPROVAL_USER_ID=?,a.APPROVAL_TIME=?,a.APPROVAL_STATUS=?,a.APPROVAL_COMMENTS=?,a.DB_STATUS=? where a.id=? and a.APPROVAL_USER_ID is null");

			cstmt.setString(1, curUser.getId());
			cstmt.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
			cstmt.setInt(3, plan.getApproval_status());
			cstmt.setString(4, plan.getApproval_comments());
			// DB_STATUS is always set to 2 on approval, whatever approval_status is passed in.
			cstmt.setInt(5, 2);
			cstmt.setString(6, plan.getId());

			// Zero rows also covers an id that matches no application, and both cases raise the
			// same exception.
			if (cstmt.executeUpdate() == 0)
			{
				throw new AdvException("当前运输计划己被他人审批！");
			}

			// The update is committed only after the message is saved. If saving the message
			// fails, the approval is rolled back and the method returns false.

			// 记录待发送给申报人的审批结果短信
			YNTransportPlanMessage message = new YNTransportPlanMessage();
			message.setPhone(plan.getPhone());
			message.setSend_status(0);
			String content = plan.getDeclaration_user() + "你好，你申报的受理号为【" + plan.getAccept_code() + "】" +
					"的运输计划经领导审批";
			// Only approval_status 1 yields the passed wording; every other value, including 0,
			// yields the rejected wording.
			if(plan.getApproval_status() == 1){
				content += "己通过";
			}else{
				content += "不通过";
			}
			
			message.setContent(content);
			
			message.setYnApplication(plan);
			// Saved through the class's session, not the connection. The update is committed only
			// once the message is saved.
			if (this.save(message))
			{
				connection.commit();
			}
			else
			{
				result = false;
				connection.rollback();
			}

		}
		catch (AdvException ex)
		{
			// AdvException is rethrown unchanged and skips the generic handler, so it reaches the
			// caller instead of becoming a false result. finally still closes the statement,
			// connection and session.
			throw ex;
		}
		catch (Exception ex)
		{
			result = false;
			try
			{

				connection.rollback();
			}
			catch (Exception e)
			{
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		}
		finally
		{
			try
			{
				if (cstmt != null)
				{
					cstmt.close();
				}
				
				if (connection != null)
				{
					connection.close();
				}
				
				if (session != null)
				{
					session.close();
				}
			}
			catch (SQLException ex)
			{
				logger.error(ex.toString());
			}
		}
		// True only when the message was saved and the commit ran; other failures return false
		// rather than throwing.
		return result;
	}
	
	

}
