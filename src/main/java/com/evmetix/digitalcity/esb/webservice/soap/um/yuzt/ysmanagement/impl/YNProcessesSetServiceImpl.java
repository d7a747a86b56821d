/*
 * Serves process-setting records from yn_t_processes_set, each left-joined to its route in
 * yn_t_trs_route so that the route id and name come back in the same row. findList and getById
 * share one nine-column select list and map it by index, turning times and status into values
 * through the inherited toTimestamp and toint helpers. deleteByIds marks rows with db_status=-1 in
 * one JDBC batch on a session it opens itself. save and update pass entities to inherited helpers.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoProcessesSet;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNProcessesSet;
import com.evmetix.kdum2.server.entities.ynzt.YNTransProtRoute;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNProcessesSetServiceImpl")
public class YNProcessesSetServiceImpl extends YnCommonServiceImpl implements IYNProcessesSetService
{

	/**
	 * <p>
	 * Title: deleteByIds
	 * </p>
	 * <p>
	 * Description: 根据ID删除记录(逻辑删除)
	 * </p>
	 * 
	 * @param ids
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService#deleteByIds(java.lang.String[])
	 */
	@Override
	public boolean deleteByIds(String[] ids)
	{
		boolean result = true;
		// A separately opened session and its connection carry the batch, so the commit and the
		// rollback here affect only these updates.
		Session seeion = this.getSession().getSessionFactory().openSession();
		Connection conn = seeion.connection();
		PreparedStatement cstmt = null;
		try
		{
			conn.setAutoCommit(false);
			// Deletion sets db_status; findList called with db_status 0 applies no filter, so
			// these rows still appear.
			String sql = "update yn_t_processes_set  set  db_status=-1  where id =?";
			cstmt = conn.prepareStatement(sql);
			// All ids go into one batch that is committed together; a null array, a null id or an
			// SQL error rolls the batch back and returns false.
			for (String id : ids)
			{
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
		}
		catch (Exception ex)
		{
			result = false;
			try
			{
				conn.rollback();
			}
			catch (Exception e)
			{
				logger.error(e.toString());
			}
			// Errors are logged only as strings; the caller sees failure only as false.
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
				if (conn != null)
				{
					conn.close();
				}
				if (seeion != null)
				{
					seeion.close();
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
	 * <p>
	 * Title: findList
	 * </p>
	 * <p>
	 * Description: 流程设置分页查询
	 * </p>
	 * 
	 * @param object
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService#findList(com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoProcessesSet,
	 *      int, int)
	 */
	@Override
	public VO<QueryInfoProcessesSet> findList(QueryInfoProcessesSet object, int page, int pageSize)
	{
		// A null filter returns null, not an empty page.
		if (object == null)
		{
			return null;
		}

		VO<QueryInfoProcessesSet> vo = new VO<QueryInfoProcessesSet>(page, pageSize);
		// The aliases let the order by clause name columns such as psetprocesstime and pid; obj[0]
		// through obj[8] follow this order.
		String colum = " p.id as pid,p.processescode as pprocessescode,to_char(p.processtime,'YYYY-MM-DD HH24:MI:SS') as pprocesstime,p.db_status as pdb_status,p.remark as premark,p.setUser_id as psetUser_id,to_char(p.setprocesstime,'YYYY-MM-DD HH24:MI:SS') as psetprocesstime,r.id as rid,r.name as rname";
		// The left join keeps settings that have no route; for those, the r columns come back
		// null.
		StringBuilder where = new StringBuilder(" yn_t_processes_set  p  left join  yn_t_trs_route r on  r.id=p.ynTransProtRoute_id where  1=1 ");
		List<Object> l = new ArrayList<Object>();

		// A value of 0 means no filter; db_status 1 appends "and p.db_status = ?" bound to 1.
		if (object.getDb_status() != 0)
		{
			where.append(" and p.db_status = ?");
			l.add(object.getDb_status());
		}
		// The process code must match exactly; no wildcards are added.
		if (!StringUtils.isInvalid(object.getProcessescode()))
		{
			where.append(" and p.processescode = ?");
			l.add(object.getProcessescode());
		}
		// In SQL, desc binds only to pid, so rows are sorted by psetprocesstime ascending and then
		// by pid descending.
		List<Object[]> objects = this.findBySQLPage(colum, where.toString(), " order by psetprocesstime,pid desc", l.toArray(), vo);
		List<QueryInfoProcessesSet> list = new ArrayList<QueryInfoProcessesSet>();
		if (objects != null && objects.size() > 0)
		{
			for (Object[] obj : objects)
			{
				QueryInfoProcessesSet entity = new QueryInfoProcessesSet();
				entity.setId((String) obj[0]);
				entity.setProcessescode((String) obj[1]);
				// Both time columns hold to_char text; index 2 is cast to String before the call,
				// while index 6 is passed as an Object.
				entity.setProcesstime(toTimestamp((String) obj[2]));
				entity.setDb_status(toint(obj[3]));
				entity.setRemark( (String) obj[4]);
				// setUser is created only when a user id is present, and it holds only that id.
				if (obj[5] != null)
				{
					entity.setSetUser(new PmiUser());
					entity.getSetUser().setId((String) obj[5]);
				}
				entity.setSetprocesstime(toTimestamp(obj[6]));
				// The route is attached only when the join found one; its id and name both come
				// from the joined row.
				if (obj[7] != null)
				{
					entity.setYnTransProtRoute(new YNTransProtRoute());
					entity.getYnTransProtRoute().setId((String) obj[7]);
					entity.getYnTransProtRoute().setName( (String) obj[8]);
				}
				list.add(entity);
			}
		}
		// An empty result still yields a VO with an empty list.
		vo.setList(list);
		return vo;
	}

	/**
	 * <p>
	 * Title: getById
	 * </p>
	 * <p>
	 * Description: 根据ID查询单条记录
	 * </p>
	 * 
	 * @param id
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService#getById(java.lang.String)
	 */
	@Override
	public YNProcessesSet getById(String id)
	{
		String colum = " p.id as pid,p.processescode as pprocessescode,to_char(p.processtime,'YYYY-MM-DD HH24:MI:SS') as pprocesstime,p.db_status as pdb_status,p.remark as premark,p.setUser_id as psetUser_id,to_char(p.setprocesstime,'YYYY-MM-DD HH24:MI:SS') as psetprocesstime,r.id as rid,r.name as rname";
		StringBuilder where = new StringBuilder(" yn_t_processes_set  p  left join  yn_t_trs_route r on  r.id=p.ynTransProtRoute_id where  p.id=? ");
		// The entity is created before the query; when no row matches, it is discarded and null is
		// returned.
		YNProcessesSet entity = new YNProcessesSet();
		// This uses the same columns and mapping as findList, filtered by p.id; both must change
		// together.
		Object[] obj = (Object[]) this.findBySQLUnique(colum, where.toString(), new Object[]
				{ id });
		if (obj == null)
			return null;
		entity.setId((String) obj[0]);
		entity.setProcessescode((String) obj[1]);
		entity.setProcesstime(toTimestamp( (String) obj[2]));
		entity.setDb_status(toint(obj[3]));
		entity.setRemark( (String) obj[4]);
		if (obj[5] != null)
		{
			entity.setSetUser(new PmiUser());
			entity.getSetUser().setId((String) obj[5]);
		}
		entity.setSetprocesstime(toTimestamp(obj[6]));
		if (obj[7] != null)
		{
			entity.setYnTransProtRoute(new YNTransProtRoute());
			entity.getYnTransProtRoute().setId( (String) obj[7]);
			entity.getYnTransProtRoute().setName( (String) obj[8]);
		}

		return entity;
	}

	/**
	 * <p>
	 * Title: save
	 * </p>
	 * <p>
	 * Description: 保存记录
	 * </p>
	 * 
	 * @param entity
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService#save(com.evmetix.kdum2.server.entities.ynzt.YNProcessesSet)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNProcessesSet entity)
	{
		return this.saveObject(entity);
	}

	/**
	 * <p>
	 * Title: update
	 * </p>
	 * <p>
	 * Description: 修改记录
	 * </p>
	 * 
	 * @param entity
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNProcessesSetService#update(com.evmetix.kdum2.server.entities.ynzt.YNProcessesSet)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNProcessesSet entity)
	{
		return this.updateObject(entity);
	}

}
