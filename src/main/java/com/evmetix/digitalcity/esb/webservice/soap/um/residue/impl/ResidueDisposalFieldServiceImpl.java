/*
 * Reads and writes disposal-field records in table res_t_ResidueDisposalField through SQL helpers
 * inherited from RescommonService. Deletion is soft: deleteByIds sets db_status to -1 in one
 * batch, on the JDBC connection of a separately opened Hibernate session, and commits it there.
 * findList and getById select the same fourteen columns in the same order. Each row is mapped by
 * position onto a ResidueDisposalField, with district, street, community and creator reduced to
 * objects that carry only an id. The class defaults to read-only transactions; save and update
 * override this with SUPPORTS propagation and delegate to the base class.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IResidueDisposalFieldService;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.ResidueDisposalField;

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
 * 处理场地
 * 
 */

@Transactional(readOnly = true)
@Controller("ResidueDisposalFieldServiceImpl")
public class ResidueDisposalFieldServiceImpl extends RescommonService implements IResidueDisposalFieldService {
	/**
	 * 根据id数组批量删除数据
	 * 
	 * @param ids
	 * @return
	 */
	@Override
	public boolean deleteByIds(String[] ids) {
		// Returns true only when the whole batch commits. Any exception rolls back and returns
		// false, so no id from the call is marked; this includes a null array or a null element
		// reaching trim. An empty array runs an empty batch and returns true.
		boolean result = true;
		// A new session is opened from the factory instead of reusing the current one, so the
		// commit below applies to this connection alone, and the session must be closed in the
		// finally block.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;

		try {
			// With auto-commit off, all updates form one unit, so a failure part way through
			// leaves every row unchanged after rollback.
			connection.setAutoCommit(false);
			// This is a soft delete: rows stay in the table and only their db_status becomes -1.
			cstmt = connection.prepareStatement("update res_t_ResidueDisposalField set  db_status=-1 where id=?");

			for (String id : ids) {
				// Ids are trimmed, so " 42 " and "42" hit the same row.
				cstmt.setString(1, id.trim());
				cstmt.addBatch(); // 加到批处理
			}
			cstmt.executeBatch(); // 执行批处理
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
			// The statement, connection and session are closed in that order; a close failure is
			// only logged and does not change the returned result.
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

	/**
	 * 根据对象分页列表查询
	 * 
	 * @param object
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@Override
	public VO<ResidueDisposalField> findList(ResidueDisposalField object, int page, int pageSize) {
		// A null filter object gives null, not an empty page.
		if (object == null)
			return null;
		VO<ResidueDisposalField> vo = new VO<ResidueDisposalField>(page, pageSize);
		// "where 1=1" lets each optional condition be appended with a leading "and".
		StringBuilder sb = new StringBuilder(" res_t_ResidueDisposalField where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getName())) {
			sb.append(" and name like ?");
			// The name is matched as a substring: "abc" becomes the parameter "%abc%".
			params.add(new StringBuilder("%").append(object.getName()).append("%").toString());
		}
		// A db_status of 0 means no status filter, so rows of every status are returned,
		// soft-deleted -1 included.
		if (object.getDb_status() != 0) {
			sb.append(" and db_status = ?");
			params.add(object.getDb_status());
		}
		// The select list is read by index below, so its order must stay in step with obj[0] to
		// obj[13]. create_date is turned into text by to_char and parsed back by toTimestamp. The
		// VO built from page and pageSize goes to the paging helper.
		List<Object[]> objects = findBySQLPage(
				"id,name,location,x,y,district_id,street_id,community_id,area,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id",
				sb.toString(), " order by ORDER_NUM,ID asc", params.toArray(), vo);
		List<ResidueDisposalField> list = new ArrayList<ResidueDisposalField>();
		// With no rows the VO still gets an empty list, not null.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				ResidueDisposalField entity = new ResidueDisposalField();
				entity.setId((String) obj[0]);

				entity.setName((String) obj[1]);

				entity.setLocation((String) obj[2]);

				entity.setX((String) obj[3]);

				entity.setY((String) obj[4]);

				// Each foreign key becomes a new District, Street or Community object holding only
				// the id; a null key leaves that reference unset.
				if (obj[5] != null) {
					entity.setDistrict(new District());
					entity.getDistrict().setId((String) obj[5]);
				}

				if (obj[6] != null) {
					entity.setStreet(new Street());
					entity.getStreet().setId((String) obj[6]);
				}

				if (obj[7] != null) {
					entity.setCommunity(new Community());
					entity.getCommunity().setId((String) obj[7]);
				}

				entity.setArea((String) obj[8]);

				entity.setRemarks((String) obj[9]);

				entity.setOrder_num(toint(obj[10]));

				entity.setDb_status(toint(obj[11]));

				entity.setCreate_date(toTimestamp(obj[12]));

				if (obj[13] != null) {
					entity.setCreate_user(new PmiUser());
					entity.getCreate_user().setId((String) obj[13]);
				}

				list.add(entity);
			}
		}
		vo.setList(list);
		return vo;
	}

	/**
	 * 根据id得到数据对象
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public ResidueDisposalField getById(String id) {
		// Uses the same fourteen columns as findList, so the index mapping below matches that
		// method's.
		String cloumn = "id,name,location,x,y,district_id,street_id,community_id,area,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_ResidueDisposalField where id=?";
		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		// An unknown id gives null. db_status is not checked here, so soft-deleted rows are still
		// returned.
		if (obj == null)
			return null;
		ResidueDisposalField entity = new ResidueDisposalField();
		entity.setId((String) obj[0]);

		entity.setName((String) obj[1]);

		entity.setLocation((String) obj[2]);

		entity.setX((String) obj[3]);

		entity.setY((String) obj[4]);

		if (obj[5] != null) {
			entity.setDistrict(new District());
			entity.getDistrict().setId((String) obj[5]);
		}

		if (obj[6] != null) {
			entity.setStreet(new Street());
			entity.getStreet().setId((String) obj[6]);
		}

		if (obj[7] != null) {
			entity.setCommunity(new Community());
			entity.getCommunity().setId((String) obj[7]);
		}

		entity.setArea((String) obj[8]);

		entity.setRemarks((String) obj[9]);

		entity.setOrder_num(toint(obj[10]));

		entity.setDb_status(toint(obj[11]));

		entity.setCreate_date(toTimestamp(obj[12]));

		if (obj[13] != null) {
			entity.setCreate_user(new PmiUser());
			entity.getCreate_user().setId((String) obj[13]);
		}

		return entity;
	}

	/**
	 * 添加对象
	 * 
	 * @param entity
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean save(ResidueDisposalField entity) {
		// SUPPORTS replaces the class-level read-only setting for this method: it joins a caller's
		// transaction if there is one and otherwise runs without one.
		return saveObject(entity);
	}

	/**
	 * 更新对象
	 * 
	 * @param entity
	 * @return
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean update(ResidueDisposalField entity) {
		return updateObject(entity);
	}

}
