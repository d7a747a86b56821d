/*
 * Reads and writes solid-waste source records in table res_t_ResidueSource, using SQL helpers
 * inherited from RescommonService. Records are removed softly: a batch update sets db_status to -1
 * on the JDBC connection of a freshly opened Hibernate session, committed by hand. Listing and
 * single lookup share one fourteen-column select and map each row by position onto a
 * ResidueSource, where district, street, community and creator are objects holding only an id.
 * Reads run under the class-level read-only transaction; save and update switch to SUPPORTS
 * propagation and pass the entity to the base class.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.residue.IResidueSourceService;
import com.evmetix.kdum2.server.entities.geo.Community;
import com.evmetix.kdum2.server.entities.geo.District;
import com.evmetix.kdum2.server.entities.geo.Street;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.residue.ResidueSource;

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
 * 固体废物来源接口
 * 
 */

@Transactional(readOnly = true)
@Controller("ResidueSourceServiceImpl")
public class ResidueSourceServiceImpl extends RescommonService implements IResidueSourceService {
	/**
	 * 根据id数组批量删除数据
	 * 
	 * @param ids
	 * @return
	 */
	@Override
	public boolean deleteByIds(String[] ids) {
		// The result is true only after a commit. Any exception, such as a null array or a null id
		// reaching trim, triggers rollback and returns false, so none of the ids are marked. An
		// empty array commits an empty batch and returns true.
		boolean result = true;
		// The session is opened here rather than taken from the current context, so it owns its
		// connection and commit and has to be closed in the finally block.
		Session session = getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;

		try {
			// Disabling auto-commit groups every update, so rollback restores all rows if one
			// fails.
			connection.setAutoCommit(false);
			// Rows are not deleted; db_status -1 marks them as removed.
			cstmt = connection.prepareStatement("update res_t_ResidueSource set  db_status=-1 where id=?");

			for (String id : ids) {
				// Trimming makes "7 " and "7" address the same row.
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
			// The statement, then the connection, then the session are closed; an SQLException
			// here is logged and the method still returns its earlier result.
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
	public VO<ResidueSource> findList(ResidueSource object, int page, int pageSize) {
		// A null filter gives null instead of an empty page.
		if (object == null)
			return null;
		VO<ResidueSource> vo = new VO<ResidueSource>(page, pageSize);
		// The fixed "1=1" condition lets the optional filters start with "and".
		StringBuilder sb = new StringBuilder(" res_t_ResidueSource where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (!StringUtils.isInvalid(object.getName())) {
			sb.append(" and name like ?");
			// The name is a contains-match: "xy" is bound as "%xy%".
			params.add(new StringBuilder("%").append(object.getName()).append("%").toString());
		}
		// A db_status of 0 adds no condition, so soft-deleted rows (-1) appear unless a status is
		// given.
		if (object.getDb_status() != 0) {
			sb.append(" and db_status = ?");
			params.add(object.getDb_status());
		}
		// Rows come back as arrays whose positions follow this select list, so adding or
		// reordering columns means changing every obj[i] below. The formatted create_date text is
		// parsed by toTimestamp.
		List<Object[]> objects = findBySQLPage(
				"id,name,location,x,y,district_id,street_id,community_id,area,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id",
				sb.toString(), " order by ORDER_NUM,ID asc", params.toArray(), vo);
		List<ResidueSource> list = new ArrayList<ResidueSource>();
		// An empty result still sets an empty list on the VO.
		if (objects != null && objects.size() > 0) {
			for (Object[] obj : objects) {
				ResidueSource entity = new ResidueSource();
				entity.setId((String) obj[0]);

				entity.setName((String) obj[1]);

				entity.setLocation((String) obj[2]);

				entity.setX((String) obj[3]);

				entity.setY((String) obj[4]);

				// A non-null key yields a District, Street or Community object with just its id
				// set; a null key leaves the field null.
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
	public ResidueSource getById(String id) {
		// The select list is identical to findList's, so both methods map indexes 0 to 13 the same
		// way.
		String cloumn = "id,name,location,x,y,district_id,street_id,community_id,area,remarks,order_num,db_status,to_char(create_date,'YYYY-MM-DD HH24:MI:SS') ,create_user_id";
		String fromWhere = " res_t_ResidueSource where id=?";
		Object[] obj = (Object[]) findBySQLUnique(cloumn, fromWhere, new Object[] { id });
		// Null when no row has this id; soft-deleted rows are not filtered out.
		if (obj == null)
			return null;
		ResidueSource entity = new ResidueSource();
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
	public boolean save(ResidueSource entity) {
		// SUPPORTS overrides the read-only class default, joining an existing transaction or
		// running without one.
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
	public boolean update(ResidueSource entity) {
		return updateObject(entity);
	}

}
