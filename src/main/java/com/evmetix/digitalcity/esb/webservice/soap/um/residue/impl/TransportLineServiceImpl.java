/*
 * Manages towing-line records in res_t_TransportLine with native SQL: a filtered paged search,
 * lookup by id, soft delete, and save or update handed to the inherited RescommonService helpers.
 * Both reads select the same nine columns and copy each Object[] row into a TransportLine by
 * position, with deviate read as a double and linePoints kept as a string. Deletion only sets
 * db_status to -1, in one JDBC batch committed on its own session. Reads run in the class-level
 * read-only transaction, while save and update use SUPPORTS propagation.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.ITransportLineService;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.TransportLine;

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
 * 拖运线路管理
 * 
 */
@Transactional(readOnly = true)
@Controller("TransportLineServiceImpl")
public class TransportLineServiceImpl extends RescommonService
		implements ITransportLineService {

	@Override
	public boolean deleteByIds(String[] ids) {
		boolean flag = true;
		// A new Hibernate session, not the current one, so this batch commits independently of the
		// read-only transaction.
		Session session = getSession().getSessionFactory().openSession();
		Connection conn = session.connection();
		PreparedStatement cstmt = null;
		try {
			// Auto-commit is off so that one failed id rolls back every update in the batch.
			conn.setAutoCommit(false);
			cstmt = conn.prepareStatement(
					"update res_t_TransportLine set  db_status=-1 where id=?");
			// Ids are trimmed before binding; an empty array commits nothing and returns true.
			for (String id : ids) {
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			conn.commit();
		} catch (Exception e) {
			// Errors are logged and reported only through the false return value.
			flag = false;
			try {
				conn.rollback();
			} catch (Exception e1) {
				logger.error(e1.toString());
			}
			logger.error(e.toString());
		} finally {
			// Closes the statement, the connection and then the session, skipping any that were
			// never created.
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
	public VO<TransportLine> findList(TransportLine object, int page,
			int pageSize) {
		if (object == null)
			return null;
		VO<TransportLine> vo = new VO<TransportLine>(page, pageSize);
		// The 1=1 base lets both optional conditions be appended with a leading " and".
		StringBuilder sb = new StringBuilder(" res_t_TransportLine where 1=1");
		// 参数集合
		List<Object> l = new ArrayList<Object>();
		// 拖运线路名称
		if (!StringUtils.isInvalid(object.getName())) {
			// Substring match on the name: "East" is bound as "%East%".
			sb.append(" and name like ?");
			l.add(new StringBuilder("%").append(object.getName()).append("%")
					.toString());
		}
		// 状态(-1为作废)
		if (object.getDb_status() != 0) {
			// 0 disables the status filter; for example 1 returns only rows whose db_status is 1.
			sb.append(" and db_status = ?");
			l.add(object.getDb_status());
		}

		// Column order fixes the indexes below: deviate is at index 4, and the formatted
		// create_date is at index 7.
		List<Object[]> objects = this
				.findBySQLPage(
						"id,name,remarks,linePoints,deviate,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id",
						sb.toString(), " order by order_num,ID asc",
						l.toArray(), vo);
		List<TransportLine> list = new ArrayList<TransportLine>();
		// With no rows, the VO still gets an empty list, never null.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				TransportLine entity = new TransportLine();
				entity.setId((String) obj[0]);
				entity.setName((String) obj[1]);
				entity.setRemarks((String) obj[2]);
				entity.setLinePoints((String) obj[3]);
				entity.setDeviate(todouble(obj[4]));
				entity.setOrder_num(toint(obj[5]));
				entity.setDb_status(toint(obj[6]));
				entity.setCreate_date(toTimestamp(obj[7]));
				// The creator is set only when create_user_id is non-null, and it carries just the
				// id.
				if (obj[8] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[8]);
				}
				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	@Override
	public TransportLine getById(String id) {
		// Matches findList's columns, so both mappings read the same indexes.
		String cloumn = "id,name,remarks,linePoints,deviate,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_TransportLine where id=?";
		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		// Returns null when the id matches no row.
		if (obj == null) {
			return null;
		}
		TransportLine entity = new TransportLine();
		entity.setId((String) obj[0]);
		entity.setName((String) obj[1]);
		entity.setRemarks((String) obj[2]);
		entity.setLinePoints((String) obj[3]);
		entity.setDeviate(todouble(obj[4]));
		entity.setOrder_num(toint(obj[5]));
		entity.setDb_status(toint(obj[6]));
		entity.setCreate_date(toTimestamp(obj[7]));
		if (obj[8] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[8]);
		}
		return entity;
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(TransportLine entity) {
		// Runs in the caller's transaction if one exists and without one otherwise; returns
		// saveObject's result.
		return super.saveObject(entity);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(TransportLine entity) {
		// Delegates to updateObject under the same SUPPORTS propagation as save.
		return super.updateObject(entity);
	}
}
