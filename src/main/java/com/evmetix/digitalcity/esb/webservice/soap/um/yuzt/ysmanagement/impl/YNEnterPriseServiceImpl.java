/*
 * Reads, saves and soft-deletes enterprise rows in yn_t_enterprise and person rows in gps_t_person
 * using native SQL. Each result row comes back as an Object[], and the code maps it into a
 * YNEnterprise or YNPerson by column position, so every select list and the index reads after it
 * must stay in the same order. Paging, single-row and all-row queries, saving, updating and the
 * current session all come from YnCommonServiceImpl. Deletes set db_status to -1 instead of
 * removing rows. getCompanyTree turns the enterprises whose db_status is 1 into an XML tree
 * string.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.yuzt.ysmanagement.IYNEnterPriseService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.ynzt.YNEnterprise;
import com.evmetix.kdum2.server.entities.ynzt.YNPerson;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Controller("YNEnterPriseServiceImpl")
public class YNEnterPriseServiceImpl extends YnCommonServiceImpl implements
		IYNEnterPriseService {

	@SuppressWarnings("deprecation")
	@Override
	public boolean deleteByIds(String ids[]) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With auto-commit off, the soft-delete of every id commits together or rolls back
			// together.
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update yn_t_enterprise set  db_status=-1 where id=?");
			for (String id : ids) {
				// Ids are trimmed, so " abc " matches the row with id "abc".
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {
			// The statement, connection and session are closed in that order because the statement
			// belongs to the connection and the connection comes from the session.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (connection != null) {
					connection.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException ex) {
				logger.error(ex.toString());
			}
		}

		return result;
	}

	@Override
	public VO<YNEnterprise> findList(YNEnterprise object, int page, int pageSize) {
		if (object == null) {
			return null;
		}
		VO<YNEnterprise> vo = new VO<YNEnterprise>(page, pageSize);
		// This fragment becomes the FROM/WHERE part given to findBySQLPage, and "1=1" lets each
		// optional filter start with " and".
		StringBuilder sb = new StringBuilder(" yn_t_enterprise where 1=1");
		List<Object> l = new ArrayList<Object>();

		if (!StringUtils.isInvalid(object.getEnterprisemc())) {
			sb.append(" and enterprisemc like ?");
			// The name is wrapped for a substring match: "abc" becomes "%abc%".
			l.add(new StringBuilder("%").append(object.getEnterprisemc()).append("%").toString());
		}
		// A db_status of 0 means "no status filter", so soft-deleted rows (-1) are returned unless
		// the caller asks for a particular status.
		if (object.getDb_status() != 0) {
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}

		// The column order fixes indexes 0 to 10 below. create_date is formatted as text in the
		// form "2020-01-02 03:04:05", which Timestamp.valueOf can parse.
		List<Object[]> objects = this
				.findBySQLPage(
						"id,code,enterprisemc,location,phone,person,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id",
						sb.toString(), " order by order_num,ID asc",
						l.toArray(), vo);
		List<YNEnterprise> list = new ArrayList<YNEnterprise>();
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				YNEnterprise entity = new YNEnterprise();
				entity.setId((String) obj[0]);
				entity.setCode((String) obj[1]);
				entity.setEnterprisemc((String) obj[2]);
				entity.setLocation((String) obj[3]);
				entity.setPhone((String) obj[4]);
				entity.setPerson((String) obj[5]);
				entity.setRemarks((String) obj[6]);
				// Numeric columns are read through toString so the mapping does not depend on
				// which Number type the driver returns, and null becomes 0.
				entity.setOrder_num(obj[7] != null ? Integer.valueOf(obj[7]
						.toString()) : 0);
				entity.setDb_status(obj[8] != null ? Integer.valueOf(obj[8]
						.toString()) : 0);
				// A null create_date is replaced with the current time, not left null.
				entity.setCreate_date(obj[9] == null ? new Timestamp(System
						.currentTimeMillis()) : Timestamp.valueOf(obj[9]
						.toString()));
				// The creator is only a PmiUser that carries the id; no other user fields are
				// loaded.
				if (obj[10] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[10]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public List<YNEnterprise> findAllList(YNEnterprise object) {

		StringBuilder sb = new StringBuilder("");
		List<Object> l = new ArrayList<Object>();
		if (object != null) {
			
			if (!StringUtils.isInvalid(object.getEnterprisemc())) {
				sb.append(" and enterprisemc like ?");
				l.add(new StringBuilder("%").append(object.getEnterprisemc()).append("%").toString());
			}
			if (object.getDb_status() != 0) {
				sb.append(" and db_status = ?");
				l.add(object.getDb_status());
			}
		
		}
		List<Object[]> objects;

		Query q = this
				.getSession()
				.createSQLQuery(
						new StringBuilder(
								"select id,code,enterprisemc,location,phone,person,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id from  yn_t_enterprise where 1=1 ")
								.append(sb.toString()).toString());
		// Parameters are bound by zero-based position in the order their " and ... ?" clauses were
		// appended, so the two lists must grow together.
		if (!l.isEmpty()) {
			for (int i = 0; i < l.size(); i++) {
				q.setParameter(i, l.get(i));
			}
		}
		objects = q.list();

		List<YNEnterprise> list = new ArrayList<YNEnterprise>();

		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				YNEnterprise entity = new YNEnterprise();
				entity.setId((String) obj[0]);
				entity.setCode((String) obj[1]);
				entity.setEnterprisemc((String) obj[2]);
				entity.setLocation((String) obj[3]);
				entity.setPhone((String) obj[4]);
				entity.setPerson((String) obj[5]);
				entity.setRemarks((String) obj[6]);
				entity.setOrder_num(obj[7] != null ? Integer.valueOf(obj[7]
						.toString()) : 0);
				entity.setDb_status(obj[8] != null ? Integer.valueOf(obj[8]
						.toString()) : 0);
				entity.setCreate_date(obj[9] == null ? new Timestamp(System
						.currentTimeMillis()) : Timestamp.valueOf(obj[9]
						.toString()));
				if (obj[10] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[10]);
				}
				list.add(entity);
			}
		} else {
			return list;
		}

		return list;
	}

	@Override
	public YNEnterprise getById(String id) {
		StringBuffer cloumn = new StringBuffer();
		cloumn.append(" t.id, ");
		cloumn.append(" t.code, ");
		cloumn.append(" to_char(t.create_date,'YYYY-MM-DD HH24:MI:SS'), ");
		cloumn.append(" t.db_status, ");
		cloumn.append(" t.enterprisemc, ");
		cloumn.append(" t.location, ");
		cloumn.append(" t.order_num, ");
		cloumn.append(" t.person, ");
		cloumn.append(" t.phone, ");
		cloumn.append(" t.remarks, ");
		cloumn.append(" to_char(t.update_date,'YYYY-MM-DD HH24:MI:SS'), ");
		cloumn.append(" t.create_user_id, ");
		cloumn.append(" t.update_user_id, ");
		cloumn.append(" t.frname, ");
		cloumn.append(" t.frphone, ");
		cloumn.append(" t.zycode, ");
		cloumn.append(" t.registcode, ");
		// The two validity dates are formatted as date only, so they are parsed with dateFormat
		// below and not with the date-time format.
		cloumn.append(" to_char(t.registvaildate,'YYYY-MM-DD') registvaildate, ");
		cloumn.append(" t.dlyscode, ");
		cloumn.append(" to_char(t.dlysvaildate,'YYYY-MM-DD') dlysvaildate, ");
		// 信用等级，车辆数，注册资金，停车场面积，邮编，传真，电话
		cloumn.append(" t.qylevel, ");
		cloumn.append(" t.carcount, ");
		cloumn.append(" t.regedit_capital, ");
		cloumn.append(" t.parkarea, ");
		cloumn.append(" t.post, ");
		cloumn.append(" t.fax, ");
		cloumn.append(" t.tel, ");
		// 公司对应的上车采集机构编码
		cloumn.append(" t.aogeId ");
		String fromWhere = " yn_t_enterprise t where t.id=?";
		// The id is bound as the single positional parameter of the WHERE clause.
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn.toString(),
				fromWhere, new Object[] { id });
		if (obj == null) {
			return null;
		}
		// This pattern matches the to_char format 'YYYY-MM-DD HH24:MI:SS' used for create_date and
		// update_date in the query.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 仅日期的字段（查询中格式化为 YYYY-MM-DD）
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		YNEnterprise e = new YNEnterprise();
		e.setId((String) obj[0]);
		e.setCode((String) obj[1]);
		// If parsing fails, the exception is swallowed and the date is left unset instead of
		// failing the whole lookup.
		try {
			e.setCreate_date(obj[2] == null ? null : format.parse(obj[2]
					.toString()));
		} catch (Exception e1) {
		}
		// db_status, order_num and carcount are cast straight to BigDecimal, so these columns must
		// be non-null for this method to return.
		e.setDb_status(((BigDecimal) obj[3]).intValue());
		e.setEnterprisemc((String) obj[4]);
		e.setLocation((String) obj[5]);
		e.setOrder_num(((BigDecimal) obj[6]).intValue());
		e.setPerson((String) obj[7]);
		e.setPhone((String) obj[8]);
		e.setRemarks((String) obj[9]);
		try {
			e.setUpdate_date(obj[10] == null ? null : format
					.parse(obj[10].toString()));
		} catch (Exception e1) {
		}
		if (obj[11] != null) {
			e.setCreate_user(new PmiUser());
			e.getCreate_user().setId((String) obj[11]);
		}
		if (obj[12] != null) {
			e.setUpdate_user(new PmiUser());
			e.getUpdate_user().setId((String) obj[12]);
		}
		e.setFrName((String) obj[13]);
		e.setFrPhone((String) obj[14]);
		e.setZyCode((String) obj[15]);
		e.setRegistCode((String) obj[16]);
		try {
			e.setRegistVailDate(obj[17] == null ? null : dateFormat
					.parse(obj[17].toString()));
		} catch (Exception e1) {
		}
		e.setDlysCode((String) obj[18]);
		try {
			e.setDlysVailDate(obj[19] == null ? null : dateFormat
					.parse(obj[19].toString()));
		} catch (Exception e1) {
		}
		// 信用等级，车辆数，注册资金，停车场面积，邮编，传真，电话
		e.setQyLevel((String) obj[20]);
		e.setCarCount(((BigDecimal) obj[21]).intValue());
		e.setRegedit_capital((String) obj[22]);
		e.setParkArea((String) obj[23]);
		e.setPost((String) obj[24]);
		e.setFax((String) obj[25]);
		e.setTel((String) obj[26]);
		// 上车采集机构编码
		e.setAogeId((String) obj[27]);
		return e;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(YNEnterprise entity) {
		return this.saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(YNEnterprise entity) {
		return this.updateObject(entity);
	}

	@Override
	public String getCompanyTree() {
		Document document = DocumentHelper.createDocument();
		// The encoding is declared in the XML header that asXML writes.
		document.setXMLEncoding("gbk");
		Element root = document.addElement("tree");//xml节点
		root.addAttribute("id", "0");
		Element child = root.addElement("item");
		child.addAttribute("text", "运输企业");
		child.addAttribute("id", "root");
		child.addAttribute("im0", "dhtmlxgrid_icon.gif");
		child.addAttribute("im1", "dhtmlxgrid_icon.gif");
		child.addAttribute("im2", "dhtmlxgrid_icon.gif");
		
		// Only rows with db_status 1 are listed, ordered by order_num and then id, and no
		// parameters are bound.
		List<Object[]> objects =this.findBySQLAll("id,enterprisemc", "yn_t_enterprise WHERE  db_status=1 ",
							" order by order_num,id asc ", null);
		if (objects != null && objects.size() > 0) {
			for (Object[] object : objects) {
				Element item = child.addElement("item");
				// Index 1 is enterprisemc and index 0 is id, in the order of the column list given
				// above.
				item.addAttribute("text", (String) object[1]);
				item.addAttribute("id", (String) object[0]);
				item.addAttribute("im0", "leaf_new.gif");
				
			}
		}
		return document.asXML();
	}
/********************************************司机信息***********************************************************************************/
	/**
	 * 根据ID删除司机信息
	 * @param ids
	 * @return
	 */
	@Override
	public boolean deletePsersonByIds(String[] ids) {
		Session session = this.getSession();
		if (ids != null && ids.length > 0) {
			for (int i = 0; i < ids.length; i++) {
				Query q=session.createSQLQuery("update gps_t_person t set t.db_status = -1 where t.id = ?");
				q.setString(0, ids[i]);
				q.executeUpdate();
			}
			return true;
		}
		return true;
	}

	/**
	 * 通过司机POJO查找司机信息
	 * @param person
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public VO<YNPerson> findPersonList(YNPerson person, int page, int pageSize)
	{
		VO<YNPerson> vo = new VO<YNPerson>(page, pageSize);
		StringBuffer column = new StringBuffer();
		column.append(" p.id, ");
		column.append(" p.driveingno, ");
		column.append(" p.idcardno, ");
		column.append(" p.realname, ");
		column.append(" p.sex, ");	
		column.append(" p.mobile, ");
		column.append(" p.work_type, ");
		column.append(" p.card_id, ");
		column.append(" p.cyzgzno, ");
		column.append(" p.fzorgname, ");
		column.append(" p.enterprise_id, ");
		column.append(" e.enterprisemc ");
		StringBuffer sb = new StringBuffer();
		sb.append(" gps_t_person p ");
		sb.append(" left join yn_t_enterprise e ");
		sb.append(" on p.enterprise_id = e.id ");
		// The dtype condition limits rows to the discriminator value "YNPerson", the simple class
		// name, so other person types in the same table are skipped.
		sb.append(" where 1 = 1 and p.db_status <> -1 and p.dtype = '").append(YNPerson.class.getSimpleName()).append("'");
		List<Object> params = new ArrayList<Object>();
		List<YNPerson> list = null;
		if (null != person.getEnterprise() && !StringUtils.isInvalid(person.getEnterprise().getId())) {
			// The filter columns are unqualified, so they work only while the joined enterprise
			// table has no column with the same name.
			sb.append(" AND enterprise_id = ? ");
			params.add(person.getEnterprise().getId());
		}
		if (null != person.getRealname() && !StringUtils.isInvalid(person.getRealname())) {
			sb.append(" AND realname LIKE ? ");
			params.add("%" + person.getRealname() + "%");
		}
		// A null or non-positive work type means "any type".
		if (null != person.getWork_type() && person.getWork_type() > 0) {
			sb.append(" AND WORK_TYPE = ? ");
			params.add(person.getWork_type());
		}
		try {
			// 初始化
			List<Object[]> objList = new ArrayList<Object[]>();
			YNPerson p = null;
			YNEnterprise enterprise = null;
			// The ORDER BY part is empty, so the row order within a page is whatever the database
			// returns.
			objList = this.findBySQLPage(column.toString(), sb.toString(), "",
					params.toArray(), vo);
			// When no rows match, list stays null and the VO gets a null list rather than an empty
			// one.
			if (objList != null && objList.size() != 0) {
				list = new ArrayList<YNPerson>();
				for (Object[] o : objList) {
					p = new YNPerson();
					enterprise = new YNEnterprise();
					p.setId(String.valueOf(o[0]));
					p.setDriveingNo(null == o[1] ? null : (String)o[1]);
					p.setIdCardNo(null == o[2] ? null : (String)o[2]);
					p.setRealname(null == o[3] ? null : (String)o[3]);
					// sex and work_type are numeric columns read as BigDecimal, and null is kept
					// as null.
					p.setSex(null == o[4] ? null : ((BigDecimal)o[4]).intValue());
					p.setMobile(null == o[5] ? null : (String)o[5]);
					p.setWork_type(null == o[6] ? null : ((BigDecimal)o[6]).intValue());
					p.setCard_id(null == o[7] ? null : (String)o[7]);
					p.setCyzgzNo(null == o[8] ? null : (String)o[8]);
					p.setFzOrgName(null == o[9] ? null : (String)o[9]);
					// An enterprise object is always attached, even when the left join finds no
					// enterprise; in that case its id and name are null.
					enterprise.setId(null == o[10] ? null : (String)o[10]);
					enterprise.setEnterprisemc(null == o[11] ? null : (String)o[11]);
					p.setEnterprise(enterprise);
					list.add(p);
				}
			}
			vo.setList(list);
		} catch (Exception e) {
			// Any failure, including a ClassCastException from the mapping, is rethrown unchecked.
			throw new RuntimeException(e);
		}
		return vo;
	}

	/**
	 * 通过司机POJO查找所有司机信息
	 * @param person
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<YNPerson> findAllPersonList(YNPerson person) {
		StringBuffer column = new StringBuffer();
		column.append(" p.id, ");
		column.append(" p.driveingno, ");
		column.append(" p.idcardno, ");
		column.append(" p.realname, ");
		column.append(" p.sex, ");
		column.append(" p.mobile, ");
		column.append(" p.work_type, ");
		column.append(" p.card_id, ");
		column.append(" p.cyzgzno, ");
		column.append(" p.fzorgname, ");
		column.append(" e.id, ");
		column.append(" e.enterprisemc ");
		StringBuffer sb = new StringBuffer();
		sb.append(" gps_t_person p ");
		sb.append(" left join yn_t_enterprise e ");
		sb.append(" on p.enterprise_id = e.id ");
		sb.append(" where 1 = 1 and p.db_status <> -1  and p.dtype = '").append(YNPerson.class.getSimpleName()).append("'");
		List<Object> params = new ArrayList<Object>();
		List<YNPerson> list = null;
		if (person != null) {
			if (null != person.getEnterprise() && !StringUtils.isInvalid(person.getEnterprise().getId())) {
				sb.append(" AND enterprise_id = ? ");
				params.add(person.getEnterprise().getId());
			}
			if (null != person.getRealname() && !StringUtils.isInvalid(person.getRealname())) {
				sb.append(" AND realname LIKE ? ");
				params.add("%" + person.getRealname() + "%");
			}
			if (null != person.getWork_type() && person.getWork_type() > 0) {
				sb.append(" AND WORK_TYPE = ? ");
				params.add(person.getWork_type());
			}
		}
		try {
			// 初始化
			List<Object[]> objList = new ArrayList<Object[]>();
			YNPerson p = null;
			YNEnterprise enterprise = null;
			// The empty string is passed as the ORDER BY part, so the row order is not defined.
			objList = this .findBySQLAll(column.toString(), sb.toString(), "", params.toArray());
			if (objList != null && objList.size() != 0) {
				list = new ArrayList<YNPerson>();
				for (Object[] o : objList) {
					p = new YNPerson();
					enterprise = new YNEnterprise();
					p.setId(String.valueOf(o[0]));
					p.setDriveingNo(null == o[1] ? null : (String)o[1]);
					p.setIdCardNo(null == o[2] ? null : (String)o[2]);
					p.setRealname(null == o[3] ? null : (String)o[3]);
					p.setSex(null == o[4] ? null : ((BigDecimal)o[4]).intValue());
					p.setMobile(null == o[5] ? null : (String)o[5]);
					p.setWork_type(null == o[6] ? null : ((BigDecimal)o[6]).intValue());
					p.setCard_id(null == o[7] ? null : (String)o[7]);
					p.setCyzgzNo(null == o[8] ? null : (String)o[8]);
					p.setFzOrgName(null == o[9] ? null : (String)o[9]);
					enterprise.setId(null == o[10] ? null : (String)o[10]);
					enterprise.setEnterprisemc(null == o[11] ? null : (String)o[11]);
					p.setEnterprise(enterprise);
					list.add(p);
				}
				return list;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Returns null when no rows match, not an empty list.
		return list;
	}

	/**
	 * 根据ID查司机信息
	 * @param id
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public YNPerson getPersonById(String id)
	{
		StringBuffer sql = new StringBuffer();
		sql.append(" select ");
		sql.append(" p.id, ");
		sql.append(" p.driveingno, ");
		sql.append(" p.idcardno, ");
		sql.append(" p.realname, ");
		sql.append(" p.sex, ");
		sql.append(" p.mobile, ");
		sql.append(" p.work_type, ");
		sql.append(" p.card_id, ");
		sql.append(" p.cyzgzno, ");
		sql.append(" p.fzorgname, ");
		sql.append(" e.id, ");
		sql.append(" e.enterprisemc ");
		sql.append(" from gps_t_person p ");
		sql.append(" left join yn_t_enterprise e ");
		sql.append(" on p.enterprise_id = e.id ");
		sql.append(" where 1 = 1 and p.db_status <> -1  and p.dtype = '").append(YNPerson.class.getSimpleName()).append("'");
		sql.append(" and p.id=?");
		List<Object[]> ls = null;
		Session session = this.getSession();
		// The id is bound as parameter 0, which is the only placeholder, in "p.id=?".
		ls = session.createSQLQuery(sql.toString()).setString(0, id).list();
		if(null!=ls && ls.size()>0){
			Object [] o = ls.get(0);
			YNPerson p = new YNPerson();
			YNEnterprise enterprise = new YNEnterprise();
			p.setId(String.valueOf(o[0]));
			p.setDriveingNo(null == o[1] ? null : (String)o[1]);
			p.setIdCardNo(null == o[2] ? null : (String)o[2]);
			p.setRealname(null == o[3] ? null : (String)o[3]);
			p.setSex(null == o[4] ? null : ((BigDecimal)o[4]).intValue());
			p.setMobile(null == o[5] ? null : (String)o[5]);
			p.setWork_type(null == o[6] ? null : ((BigDecimal)o[6]).intValue());
			p.setCard_id(null == o[7] ? null : (String)o[7]);
			p.setCyzgzNo(null == o[8] ? null : (String)o[8]);
			p.setFzOrgName(null == o[9] ? null : (String)o[9]);
			enterprise.setId(null == o[10] ? null : (String)o[10]);
			enterprise.setEnterprisemc(null == o[11] ? null : (String)o[11]);
			p.setEnterprise(enterprise);
			return p;
		}
		return null;
	}

	
	/**
	 * Delegates to the base saveObject; unlike save, no propagation is declared here, so the
	 * class-level read-only setting applies.
	 */
	@Override
	public boolean savePerson(YNPerson entity)
	{
		return this.saveObject(entity);
	}

	/**
	 * Delegates to the base updateObject, with the class-level read-only setting in force as for
	 * savePerson.
	 */
	@Override
	public boolean updatePerson(YNPerson entity)
	{
		return this.updateObject(entity);
	}
}
