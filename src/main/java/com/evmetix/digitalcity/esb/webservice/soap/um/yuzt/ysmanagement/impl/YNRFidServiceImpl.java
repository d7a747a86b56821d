/*
 * Serves RFID records from yn_t_rfid, left-joined to yn_t_monunit for the owning unit. findList
 * returns QueryInfoRFid rows that carry the unit name directly. getById instead selects the unit
 * id and then runs a second query for that unit's name. deleteByIds marks rows with status=-1 in
 * one JDBC batch on a session it opens itself, and save and update pass entities to inherited
 * helpers.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoRFid;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;
import com.evmetix.kdum2.server.entities.ynzt.YNRFid;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNRFidServiceImpl")
public class YNRFidServiceImpl extends YnCommonServiceImpl implements IYNRFidService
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService#deleteByIds(java.lang.String[])
	 */
	@Override
	public boolean deleteByIds(String[] ids)
	{
		boolean result = true;
		// A separately opened session supplies the connection, so this commit and rollback cover
		// only the batch below.
		Session seeion = this.getSession().getSessionFactory().openSession();
		Connection conn = seeion.connection();
		PreparedStatement cstmt = null;
		try
		{
			conn.setAutoCommit(false);
			// Deletion sets status=-1; findList called with status 0 applies no filter, so these
			// rows still appear.
			String sql = "update yn_t_rfid set  status=-1 where id=?";
			cstmt = conn.prepareStatement(sql);
			// A null array or a null id throws inside the try, which rolls back and returns false;
			// an empty array adds nothing to the batch.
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
			// The exception is only logged; false is the caller's only signal.
			result = false;
			try
			{
				conn.rollback();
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
	 * Description: RFID分页查询
	 * </p>
	 * 
	 * @param object
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService#findList(com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.bean.QueryInfoRFid,
	 *      int, int)
	 */
	@Override
	public VO<QueryInfoRFid> findList(QueryInfoRFid object, int page, int pageSize)
	{
		// A null filter returns null, not an empty page.
		if (object == null)
		{
			return null;
		}

		VO<QueryInfoRFid> vo = new VO<QueryInfoRFid>(page, pageSize);
		// This column order fixes the indexes below: id, code, status, approval time text,
		// description and unit_name.
		String colum = "p.id as pid,p.code as pcode,p.status as pstatus,to_char(p.approval_time,'YYYY-MM-DD HH24:MI:SS') as papproval_time,p.description as pdescription,m.unit_name as munit_name";
		// The left join keeps RFID rows that have no unit; their unit_name is null.
		StringBuilder sb = new StringBuilder(" yn_t_rfid  p  left join  yn_t_monunit  m on  m.id=p.ynMonitorUnit_id where  1=1 ");
		List<Object> l = new ArrayList<Object>();
		// The code is wrapped in % signs, so "A1" matches any code that contains A1.
		if (!StringUtils.isInvalid(object.getCode()))
		{
			sb.append(" and p.code like ?");
			l.add("%" + object.getCode() + "%");
		}
		// Status 0 means no status filter; status 3 appends "and p.status = ?" bound to 3.
		if (object.getStatus() != 0)
		{
			sb.append(" and p.status = ?");
			l.add(object.getStatus());
		}
		List<Object[]> objects = this.findBySQLPage(colum, sb.toString(), " order by p.ID asc", l.toArray(), vo);
		List<QueryInfoRFid> list = new ArrayList<QueryInfoRFid>();
		if (objects != null && objects.size() > 0)
		{
			for (Object[] obj : objects)
			{
				QueryInfoRFid entity = new QueryInfoRFid();
				entity.setId((String) obj[0]);
				entity.setCode((String) obj[1]);
				// A null status becomes 0.
				entity.setStatus(obj[2] != null ? Integer.valueOf(obj[2].toString()) : 0);
				// A null approval time is replaced by the current time.
				entity.setApproval_time(obj[3] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[3].toString()));
				entity.setDescription((String) obj[4]);
				entity.setUnit_name((String) obj[5]);
				list.add(entity);
			}
		}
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService#getById(java.lang.String)
	 */
	@Override
	public YNRFid getById(String id)
	{
		// Unlike findList, the sixth column is the unit id (mid), not the unit name.
		String colum = "p.id as pid,p.code as pcode,p.status as pstatus,to_char(p.approval_time,'YYYY-MM-DD HH24:MI:SS') as papproval_time,p.description as pdescription,m.id as mid";
		StringBuilder sb = new StringBuilder(" yn_t_rfid  p  left join  yn_t_monunit  m on  m.id=p.ynMonitorUnit_id where  p.id=? ");
		// A QueryInfoRFid is built but returned as YNRFid, which compiles only because it is a
		// subtype of YNRFid.
		QueryInfoRFid entity = new QueryInfoRFid();
		// Any exception from either query or from a cast is printed and returned as null, the same
		// value used for "not found".
		try{
			Object[] obj = (Object[]) this.findBySQLUnique(colum, sb.toString(), new Object[]
					{ id });
			if (obj == null)
				return null;
			entity.setId((String) obj[0]);
			entity.setCode((String) obj[1]);
			entity.setStatus(obj[2] != null ? Integer.valueOf(obj[2].toString()) : 0);
			entity.setApproval_time(obj[3] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[3].toString()));
			entity.setDescription((String) obj[4]);
			// The name lookup runs on the current session from getSession(), not on a newly opened
			// one.
			Session sess = this.getSession();
			Query query = null;
			YNMonitorUnit ynMonitorUnit = new YNMonitorUnit();
			// The name is looked up only when a unit id is present; otherwise an empty
			// YNMonitorUnit is still attached.
			if(StringUtils.isInvalid((String) obj[5]) == false)
			{
				ynMonitorUnit.setId((String) obj[5]);
				String  sql = "select unit_name  from  yn_t_monunit  where id=?";
				query = sess.createSQLQuery(sql);
				query.setString(0, (String) obj[5]);
				// uniqueResult returns null when the unit row is missing, which leaves unit_name
				// null.
				String bt_name = (String)query.uniqueResult();
				ynMonitorUnit.setUnit_name(bt_name);
			}
			entity.setYnMonitorUnit(ynMonitorUnit);
		}catch(Exception e){
			e.printStackTrace();
			return null;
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService#save(com.evmetix.kdum2.server.entities.ynzt.YNRFid)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNRFid entity)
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNRFidService#update(com.evmetix.kdum2.server.entities.ynzt.YNRFid)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNRFid entity)
	{
		return this.updateObject(entity);
	}

}
