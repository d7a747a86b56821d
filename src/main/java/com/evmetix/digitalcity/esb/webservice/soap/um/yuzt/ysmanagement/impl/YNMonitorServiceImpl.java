/*
 * Serves monitoring-unit records stored in yn_t_monunit. findList and getById read raw SQL rows
 * and copy them into YNMonitorUnit objects by column position. deleteByIds marks rows with
 * status=-1 in one JDBC batch on a session it opens itself, and save and update pass entities to
 * inherited helpers. getCompanyTree turns the unit rows into an XML tree string. The class-wide
 * read-only transaction is replaced by SUPPORTS for save and update.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNMonitorServiceImpl")
public class YNMonitorServiceImpl extends YnCommonServiceImpl implements IYNMonitorService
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#deleteByIds(java.lang.String[])
	 */
	@Override
	public boolean deleteByIds(String[] ids)
	{
		boolean result = true;
		// Opens a new session from the factory instead of using getSession(), so the batch runs on
		// its own connection and the commit or rollback below acts only on these updates; the
		// finally block closes this session.
		Session seeion = this.getSession().getSessionFactory().openSession();
		Connection conn = seeion.connection();
		PreparedStatement cstmt = null;
		try
		{
			// With autocommit off, all ids form one unit: either every update is committed
			// together, or the rollback undoes all of them.
			conn.setAutoCommit(false);
			String sql = "update yn_t_monunit set  status=-1 where id=?";
			cstmt = conn.prepareStatement(sql);
			// A null array or a null element throws inside the try, which triggers the rollback
			// and a false result; an empty array adds nothing to the batch.
			for (String id : ids)
			{
				// Ids are trimmed, so " abc " updates the row whose id is abc.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
		}
		catch (Exception ex)
		{
			// Failures are logged, not rethrown; the caller learns of them only from the false
			// return value.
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
	 * Description: 监控单位分页查询
	 * </p>
	 * 
	 * @param object
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#findList(com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit,
	 *      int, int)
	 */
	@Override
	public VO<YNMonitorUnit> findList(YNMonitorUnit object, int page, int pageSize)
	{
		// A null filter yields null, not an empty page.
		if (object == null)
		{
			return null;
		}
		VO<YNMonitorUnit> vo = new VO<YNMonitorUnit>(page, pageSize);
		// The "1=1" condition lets each optional filter be appended the same way, as " and ...".
		StringBuilder sb = new StringBuilder(" yn_t_monunit where 1=1");
		List<Object> l = new ArrayList<Object>();
		// The unit-name filter is a substring match: the name park is bound as the parameter
		// "%park%".
		if (!StringUtils.isInvalid(object.getUnit_name()))
		{
			sb.append(" and unit_name like ?");
			l.add("%" + object.getUnit_name() + "%");
		}
		// Status 0 means no status filter, so rows marked -1 by deleteByIds are returned as well;
		// status 2 appends "and status = ?" bound to 2.
		if (object.getStatus() != 0)
		{
			sb.append(" and status = ?");
			l.add(object.getStatus());
		}
		// This column order fixes the obj[] indexes below. to_char formats create_date in the
		// yyyy-mm-dd hh:mm:ss layout that Timestamp.valueOf parses at index 11. Paging is handed
		// over through vo.
		List<Object[]> objects = this.findBySQLPage("id,unit_id,unit_name,unit_address,longitude,latitude,business_license_id,corporation_name,principal_name,linkman_tel,status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id,description", sb.toString(), " order by create_date,ID asc", l.toArray(), vo);
		List<YNMonitorUnit> list = new ArrayList<YNMonitorUnit>();
		if (objects != null && objects.size() > 0)
		{
			for (Object[] obj : objects)
			{
				YNMonitorUnit entity = new YNMonitorUnit();
				entity.setId((String) obj[0]);
				entity.setUnit_id((String) obj[1]);
				entity.setUnit_name((String) obj[2]);
				entity.setUnit_address((String) obj[3]);
				// Coordinates arrive as BigDecimal; a null coordinate becomes 0.
				entity.setLongitude(obj[4] != null ? ((BigDecimal) obj[4]).doubleValue() : 0);
				entity.setLatitude(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
				entity.setBusiness_license_id( (String) obj[6]);
				entity.setCorporation_name( (String) obj[7]);
				entity.setPrincipal_name( (String) obj[8]);
				entity.setLinkman_tel( (String) obj[9]);
				// Status is parsed from its string form, so any numeric column type works; null
				// becomes 0.
				entity.setStatus(obj[10] != null ? Integer.valueOf(String.valueOf(obj[10])) : 0);
				// A missing create_date is replaced by the current time instead of being left
				// null.
				entity.setCreate_date(obj[11] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[11].toString()));
				// Only the creator's id is known, so a bare PmiUser carries it; with no creator
				// the field stays unset.
				if (obj[12] != null)
				{
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId( (String) obj[12]);
				}
				entity.setDescription((String) obj[13]);
				list.add(entity);
			}
		}
		// The list is set even when it is empty, so a search with no matches returns a VO holding
		// an empty list.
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#getById(java.lang.String)
	 */
	@Override
	public YNMonitorUnit getById(String id)
	{
		String cloumn = "id,unit_id,unit_name,unit_address,longitude,latitude,business_license_id,corporation_name,principal_name,linkman_tel,status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id,description";
		String fromWhere = " yn_t_monunit where id=?";
		// The column list and the row mapping repeat those in findList; both must change together.
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere, new Object[]
				{ id });
		if (obj == null)
		{
			return null;
		}
		YNMonitorUnit entity = new YNMonitorUnit();
		entity.setId((String) obj[0]);
		entity.setUnit_id((String) obj[1]);
		entity.setUnit_name((String) obj[2]);
		entity.setUnit_address((String) obj[3]);
		entity.setLongitude(obj[4] != null ? ((BigDecimal) obj[4]).doubleValue() : 0);
		entity.setLatitude(obj[5] != null ? ((BigDecimal) obj[5]).doubleValue() : 0);
		entity.setBusiness_license_id( (String) obj[6]);
		entity.setCorporation_name((String)obj[7]);
		entity.setPrincipal_name((String) obj[8]);
		entity.setLinkman_tel( (String) obj[9]);
		entity.setStatus(obj[10] != null ? Integer.valueOf(String.valueOf(obj[10])) : 0);
		entity.setCreate_date(obj[11] == null ? new Timestamp(System.currentTimeMillis()) : Timestamp.valueOf(obj[11].toString()));
		if (obj[12] != null)
		{
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId( (String) obj[12]);
		}
		entity.setDescription((String) obj[13]);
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#save(com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNMonitorUnit entity)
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
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#update(com.evmetix.kdum2.server.entities.ynzt.YNMonitorUnit)
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNMonitorUnit entity)
	{
		return this.updateObject(entity);
	}
	
	/**
	 * <p>
	 * Title: getCompanyTree
	 * </p>
	 * <p>
	 * Description: 查询公司列表树
	 * </p>
	 * 
	 * @return
	 * @see com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNMonitorService#getCompanyTree()
	 */
	@Override
	public String getCompanyTree() {
		// Builds a two-level tree: a tree root with id 0, a single item with id root, and under
		// that item one leaf per unit, carrying the unit's id and unit_name.
		Document document = DocumentHelper.createDocument();
		// This only names the encoding in the XML declaration; asXML still returns a Java String.
		document.setXMLEncoding("gbk");
		Element root=document.addElement("tree");
		root.addAttribute("id", "0" );
		Element child=root.addElement("item");
		child.addAttribute("text","运输公司");
		child.addAttribute("id", "root");
		
		child.addAttribute("im0","dhtmlxgrid_icon.gif");
		child.addAttribute("im1","dhtmlxgrid_icon.gif");
		child.addAttribute("im2","dhtmlxgrid_icon.gif");
		
		// This query filters on db_status=1, not on status, binds no parameters, and orders the
		// rows by create_date and then id.
		List<Object[]> objects = findBySQLAll("id,unit_name", "yn_t_monunit WHERE  db_status=1 ", " order by create_date,id asc ", null);
		// With no rows, the result holds only the root and its single item.
		if(objects != null && objects.size() > 0){
			for(Object[] object : objects){
				Element item=child.addElement("item");
				item.addAttribute("text",(String)object[1]);
				item.addAttribute("id",(String)object[0]);
				item.addAttribute("im0","leaf_new.gif");
			}
		}
		return document.asXML();
	}

}
