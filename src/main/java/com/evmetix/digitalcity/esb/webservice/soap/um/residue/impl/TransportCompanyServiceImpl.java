/*
 * Manages transport-company records in res_t_TransportCompany with native SQL: a filtered paged
 * search, lookup by id, soft delete, and save or update handed to the inherited RescommonService
 * helpers. Both reads use the same ten-column select list, and each returned Object[] row is
 * copied into a TransportCompany by position, so the column list and the indexes must change
 * together. Deletion does not remove rows; it sets db_status to -1 in one JDBC batch that it
 * commits itself. Reads run in the class-level read-only transaction, while save and update use
 * SUPPORTS propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.ITransportCompanyService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.TransportCompany;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运输公司管理
 * 
 */
@Transactional(readOnly = true)
@Controller("TransportCompanyServiceImpl")
public class TransportCompanyServiceImpl extends RescommonService
		implements ITransportCompanyService {

	@Override
	public boolean deleteByIds(String[] ids) {
		boolean flag = true;
		// Opens a new Hibernate session instead of using the current one, so the batch and its
		// commit run on their own connection, outside the class's read-only transaction.
		Session session = getSession().getSessionFactory().openSession();
		Connection conn = session.connection();
		PreparedStatement cstmt = null;
		try {
			// With auto-commit off, all ids form one unit: if any update fails, the rollback below
			// undoes the whole batch.
			conn.setAutoCommit(false);
			cstmt = conn.prepareStatement(
					"update res_t_TransportCompany set  db_status=-1 where id=?");
			// Each id is trimmed before it is bound, so {" a1", "b2 "} sends updates for "a1" and
			// "b2"; an empty array runs an empty batch and still returns true.
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
		} catch (Exception e) {
			// Any failure makes the method return false; the exception is logged and not rethrown.
			flag = false;
			try {
				conn.rollback();
			} catch (Exception e1) {
				logger.error(e1.toString());
			}
			logger.error(e.toString());
		} finally {
			// Releases the statement, then the connection, then the session, each only if it was
			// created.
			try {
				if (cstmt != null) {
					cstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
				if (session != null) {
					session.close();
				}
			} catch (SQLException e) {
				logger.error(e.toString());
			}
		}

		return flag;
	}

	@Override
	public VO<TransportCompany> findList(TransportCompany object, int page,
			int pageSize) {
		if (object == null)
			return null;
		// The VO carries page and pageSize into findBySQLPage and later holds the mapped rows.
		VO<TransportCompany> vo = new VO<TransportCompany>(page, pageSize);
		// "where 1=1" lets each optional filter be appended the same way, as " and ...".
		StringBuilder sb = new StringBuilder(" res_t_TransportCompany where 1=1");
		// 参数集合
		List<Object> l = new ArrayList<Object>();
		// 运输公司名称
		if (!StringUtils.isInvalid(object.getName())) {
			// The name is wrapped in % for a substring match: "Lin" is bound as "%Lin%".
			sb.append(" and name like ?");
			l.add(new StringBuilder("%").append(object.getName()).append("%")
					.toString());
		}
		// 状态(-1为作废)
		if (object.getDb_status() != 0) {
			// A db_status of 0 means no status filter; any other value must match exactly, so -1
			// lists only voided companies.
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}

		// create_date comes back as text from Oracle to_char and is turned back into a timestamp
		// by toTimestamp at index 8.
		List<Object[]> objects = this
				.findBySQLPage(
						"id,name,location,phone,person,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id",
						sb.toString(), " order by ORDER_NUM,ID asc",
						l.toArray(), vo);
		List<TransportCompany> list = new ArrayList<TransportCompany>();
		// A null or empty result still leaves an empty list in the VO.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				TransportCompany entity = new TransportCompany();
				entity.setId((String) obj[0]);
				entity.setName((String) obj[1]);
				entity.setLocation((String) obj[2]);
				entity.setPhone((String) obj[3]);
				entity.setPerson((String) obj[4]);
				entity.setRemarks((String) obj[5]);
				entity.setOrder_num(toint(obj[6]));
				entity.setDb_status(toint(obj[7]));
				entity.setCreate_date(toTimestamp(obj[8]));
				// A creator is attached only when create_user_id is present, and only its id is
				// filled in.
				if (obj[9] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[9]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public TransportCompany getById(String id) {

		String cloumn = "id,name,location,phone,person,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_TransportCompany where id=?";
		// Uses the same column order as findList, so the index mapping below is identical.
		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		// No matching row gives null instead of an empty entity.
		if (obj == null) {
			return null;
		}
		TransportCompany entity = new TransportCompany();
		entity.setId((String) obj[0]);
		entity.setName((String) obj[1]);
		entity.setLocation((String) obj[2]);
		entity.setPhone((String) obj[3]);
		entity.setPerson((String) obj[4]);
		entity.setRemarks((String) obj[5]);
		entity.setOrder_num(toint(obj[6]));
		entity.setDb_status(toint(obj[7]));
		entity.setCreate_date(toTimestamp(obj[8]));
		if (obj[9] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[9]);
		}
		return entity;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(TransportCompany entity) {
		// SUPPORTS joins a caller's transaction if there is one and otherwise runs without one;
		// the boolean comes from saveObject.
		return super.saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(TransportCompany entity) {
		// Same propagation as save; the result is whatever updateObject reports.
		return super.updateObject(entity);
	}
}
