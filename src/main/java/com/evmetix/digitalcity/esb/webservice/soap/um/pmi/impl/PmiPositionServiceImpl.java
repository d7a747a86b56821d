/*
 * Handles positions for the pmi web service. Paged and single reads query V_POSITION, a batched
 * soft delete sets db_status to -20 on pmi_t_position, and saves and updates are delegated to
 * saveObject and updateObject. Rows come back as Object[] and are copied by column index into
 * PmiPosition, with numeric columns cast from BigDecimal and department details wrapped in a new
 * PmiDepartment. No department tree is cleared after these writes.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.pmi.impl;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.pmi.IPmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiDepartment;
import com.evmetix.kdum2.server.entities.pmi.PmiPosition;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.math.BigDecimal;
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
@Controller("PmiPositionServiceImpl")
public class PmiPositionServiceImpl extends PmicommonService implements
		IPmiPosition {

	@Override
	public boolean deletePositionByIds(String[] ids) {
		boolean result = true;
		Session session = this.getSession().getSessionFactory().openSession();
		Connection connection = session.connection();
		PreparedStatement cstmt = null;
		try {
			// All ids share one transaction: a failure on any of them rolls back every update in
			// the batch.
			connection.setAutoCommit(false);
			cstmt = connection
					.prepareStatement("update pmi_t_position set  db_status=-20 where id=?");
			for (String id : ids) {
				// Trimming makes padded ids match their rows; a null element throws and the batch
				// is rolled back.
				cstmt.setString(1, id.trim());
				cstmt.addBatch();
			}
			cstmt.executeBatch();
			connection.commit();
		} catch (Exception ex) {
			// The caller sees failure only as false; the cause is logged.
			result = false;
			try {
				connection.rollback();
			} catch (Exception e) {
				logger.error(e.toString());
			}
			logger.error(ex.toString());
		} finally {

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
	public VO<PmiPosition> findPositiontList(String fid, String name,
			int status, int page, int pageSize) {
		VO<PmiPosition> vo = new VO<PmiPosition>(page, pageSize);
		// Example: fid "dep7", name "clerk", status 0 gives "V_POSITION where 1=1 and DEP_ID=? and
		// POSITION_NAME like ?" with parameters dep7, %clerk%; status 0 adds no status filter, and
		// fid "root" adds no department filter.
		StringBuilder sb = new StringBuilder(" V_POSITION where 1=1 ");
		List<Object> l = new ArrayList<Object>();
		if (!StringUtils.isInvalid(fid) && (!"root".equals(fid))) {
			sb.append("and DEP_ID=? ");
			l.add(fid);
		}
		if (!StringUtils.isInvalid(name)) {
			sb.append(" and POSITION_NAME like ?");
			l.add(new StringBuilder().append("%").append(name).append("%")
					.toString());
		}
		if (status != 0) {
			sb.append(" and POSITION_STATUS = ?");
			l.add(status);
		}
		// The department name comes in as DEP_NAME at index 4. No department id is selected, so
		// list entries carry none.
		List<Object[]> objects = this.findBySQLPage(
				"ID,POSITION_NAME,POSITION_STATUS,DESCRIPTION ,DEP_NAME",
				sb.toString(), " order by ORDER_NUM,CREATETIME,ID asc",
				l.toArray(), vo);
		List<PmiPosition> list = new ArrayList<PmiPosition>();
		if (objects != null && objects.size() > 0) {
			PmiPosition po = null;
			for (Object[] o : objects) {
				po = new PmiPosition();
				po.setId((String) o[0]);
				po.setPosition_name((String)o[1]);
				po.setDb_status(o[2] != null ? ((BigDecimal) o[2]).intValue()
						: 0);
				po.setDescription((String) o[3]);
				// Every list row gets its own PmiDepartment holding only the name, even when
				// DEP_NAME is null.
				PmiDepartment dp = new PmiDepartment();
				dp.setDepartment_name((String) o[4]);
				po.setDepartment(dp);
				list.add(po);
			}

		}
		vo.setList(list);
		return vo;
	}

	@Override
	public PmiPosition getPositionById(String id) {
		String cloumn = "ID, POSITION_NAME,POSITION_STATUS,DESCRIPTION,ORDER_NUM,CREATETIME,CREATEUSER,DEP_NAME,DEP_ID";
		String fromWhere = " V_POSITION where ID=?";
		Object[] obj = (Object[]) this.findBySQLUnique(cloumn, fromWhere,
				new Object[] { id });
		// An id with no row yields null.
		if (obj == null) {
			return null;
		}
		PmiPosition position = new PmiPosition();
		position.setId((String) obj[0]);
		position.setPosition_name((String)obj[1]);
		position.setDb_status(obj[2] != null ? ((BigDecimal) obj[2]).intValue()
				: 0);
		position.setDescription((String) obj[3]);
		position.setOrder_num(obj[4] != null ? ((BigDecimal) obj[4]).intValue()
				: 0);
		// CREATETIME is read as a string and parsed by TimeUtil.parseTime; null stays null.
		position.setDb_create_date(obj[5] == null ? null : TimeUtil
				.parseTime((String) obj[5]));
		if (obj[6] != null) {
			position.setCreate_user(new PmiUser());
			position.getCreate_user().setId((String) obj[6]);
		}
		// The department is attached only when DEP_NAME is non-null, and its id is then taken from
		// DEP_ID.
		if (obj[7] != null) {
			PmiDepartment dp = new PmiDepartment();
			dp.setDepartment_name((String) obj[7]);
			dp.setId((String) obj[8]);
			position.setDepartment(dp);
		}

		return position;
	}

	/**
	 * SUPPORTS joins a caller's transaction if there is one, overriding the class-level read-only
	 * setting.
	 */
	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean savePosition(PmiPosition position) {
		return this.saveObject(position);
	}

	@Override
	@Transactional(propagation = Propagation.SUPPORTS)
	public boolean updatePosition(PmiPosition position) {
		return this.updateObject(position);
	}
}
